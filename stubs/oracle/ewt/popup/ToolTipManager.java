// Stand-in for the outside UI toolkit's tool tip manager, built on java.awt.
package oracle.ewt.popup;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Timer;

import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.util.WindowUtils;

/**
 * Shows tool tips of registered components: after the mouse rests on one
 * for a moment, a small window below the mouse shows the component's tool
 * tip value (LWComponent.getToolTipValue(), which may be a ToolTipClient) or
 * what its ToolTipClient answers for the place.
 */
public class ToolTipManager implements MouseListener, MouseMotionListener, ActionListener
{
  private ToolTipManager()
  {
    _timer = new Timer(_DELAY, this);
    _timer.setRepeats(false);
  }

  public static synchronized ToolTipManager getToolTipManager()
  {
    if (_sManager == null)
      _sManager = new ToolTipManager();
    return _sManager;
  }

  /**
   * Registers a component whose tip is its tool tip value.
   */
  public void registerComponent(Component c)
  {
    registerComponent(c, null);
  }

  /**
   * Registers a component whose tips come from a client.
   */
  public void registerComponent(Component c, ToolTipClient client)
  {
    if (!_clients.containsKey(c))
    {
      c.addMouseListener(this);
      c.addMouseMotionListener(this);
    }
    _clients.put(c, (client == null) ? (Object)_NONE : client);
  }

  public void unregisterComponent(Component c)
  {
    if (_clients.remove(c) != null)
    {
      c.removeMouseListener(this);
      c.removeMouseMotionListener(this);
      if (c == _component)
        _hide();
    }
  }

  /**
   * Shows the tip of the component for x, y at once.
   */
  public void show(Component c, int x, int y)
  {
    _component = c;
    _point = new Point(x, y);
    _showTip();
  }

  public void mouseEntered(MouseEvent e)
  {
    _component = e.getComponent();
    _point = e.getPoint();
    _timer.restart();
  }

  public void mouseMoved(MouseEvent e)
  {
    _point = e.getPoint();
    if ((_window != null) && _window.isVisible())
    {
      if ((_area != null) && !_area.contains(_point))
        _hide();
    }
    else
    {
      _component = e.getComponent();
      _timer.restart();
    }
  }

  public void mouseExited(MouseEvent e)
  {
    _hide();
  }

  public void mousePressed(MouseEvent e)
  {
    _hide();
  }

  public void mouseDragged(MouseEvent e)
  {
    _hide();
  }

  public void mouseReleased(MouseEvent e)
  {
  }

  public void mouseClicked(MouseEvent e)
  {
  }

  /**
   * The rest timer ran out: show the tip.
   */
  public void actionPerformed(ActionEvent e)
  {
    if ((_component != null) && _component.isShowing())
      _showTip();
  }

  private void _showTip()
  {
    _hide();
    Component c = _component;
    Object client = _clients.get(c);
    Object value = null;
    Object renderer = null;
    Point at = new Point(_point.x, _point.y + 20);
    _area = null;
    if (!(client instanceof ToolTipClient) && (c instanceof LWComponent))
      client = ((LWComponent)c).getToolTipValue();
    if (client instanceof ToolTipClient)
    {
      ToolTipSite site = ((ToolTipClient)client).getToolTipSite(c, _point.x, _point.y);
      if (site != null)
      {
        value = site.getValue();
        renderer = site.getToolTip();
        _area = site.getArea();
        if (site.getLocation() != null)
          at = site.getLocation();
      }
    }
    else if (client != _NONE)
    {
      value = client;
    }
    if ((value == null) || (value.toString().trim().length() == 0) || !c.isShowing())
      return;
    Window owner = WindowUtils.getWindow(c);
    _window = new TipWindow(owner, c.getFont(), value.toString(),
                            renderer instanceof MLLabelToolTip);
    Point screen = c.getLocationOnScreen();
    _window.setLocation(screen.x + at.x, screen.y + at.y);
    _window.setVisible(true);
  }

  private void _hide()
  {
    _timer.stop();
    if (_window != null)
    {
      _window.dispose();
      _window = null;
    }
  }

  /**
   * The little window showing the tip text.
   */
  private static class TipWindow extends Window
  {
    TipWindow(Window owner, Font font, String text, boolean wrap)
    {
      super(owner);
      setFocusableWindowState(false);
      setBackground(UIManager.getDefaults().getColor("info"));
      setForeground(UIManager.getDefaults().getColor("infoText"));
      setFont((font != null) ? font : new Font("Dialog", Font.PLAIN, 12));
      FontMetrics fm = getFontMetrics(getFont());
      if (wrap)
      {
        _lines = ((MLLabelToolTip)MLLabelToolTip.getToolTip()).getLines(text, fm);
      }
      else
      {
        _lines = new Vector();
        _lines.addElement(text);
      }
      int w = 0;
      for (int i = 0; i < _lines.size(); i++)
        w = Math.max(w, fm.stringWidth((String)_lines.elementAt(i)));
      setSize(new Dimension(w + 8, _lines.size() * fm.getHeight() + 4));
    }

    public void paint(Graphics g)
    {
      FontMetrics fm = g.getFontMetrics();
      for (int i = 0; i < _lines.size(); i++)
        g.drawString((String)_lines.elementAt(i), 4, 2 + fm.getAscent() + i * fm.getHeight());
      g.setColor(Color.black);
      g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
    }

    private final Vector _lines;
  }

  private static final int _DELAY = 750;
  private static final Object _NONE = new Object();
  private static ToolTipManager _sManager;

  private final Hashtable _clients = new Hashtable();
  private final Timer _timer;
  private Component _component;
  private Point _point = new Point();
  private Rectangle _area;
  private Window _window;
}
