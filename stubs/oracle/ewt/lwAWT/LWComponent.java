// Stand-in for the outside UI toolkit's lightweight component base class, built on java.awt.
package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.swing.plaf.ComponentUI;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.UIManager;
import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.popup.ToolTipManager;
import oracle.ewt.util.ImmInsets;
import oracle.ewt.util.LocaleUtils;

/**
 * Base of every lightweight widget. paint() fills the background, runs the
 * fill painter, paintInterior(), the border painter, the children and then
 * paintOverChildren(). Events go through the public processEvent() to the
 * processEventImpl() hook; every key event is offered afterwards to
 * postProcessKey() of the LWComponents that contain its target.
 */
public class LWComponent extends Container implements Accessible
{
  public LWComponent()
  {
    setFocusable(false);
    enableEvents(AWTEvent.FOCUS_EVENT_MASK);
  }

  public void paint(Graphics g)
  {
    Dimension size = getSize();
    PaintContext pc = getPaintContext();
    if (isBackgroundSet())
    {
      g.setColor(getBackground());
      g.fillRect(0, 0, size.width, size.height);
    }
    g.setColor(getForeground());
    g.setFont(getFont());
    Painter fill = getFill();
    if (fill != null)
      fill.paint(pc, g, 0, 0, size.width, size.height);
    g.setColor(getForeground());
    paintInterior(g);
    BorderPainter border = getBorderPainter();
    if (border != null)
    {
      g.setColor(getForeground());
      border.paint(pc, g, 0, 0, size.width, size.height);
    }
    super.paint(g);
    paintOverChildren(g);
  }

  public void update(Graphics g)
  {
    paint(g);
  }

  /**
   * Returns the font, the inherited one, or the default dialog font while
   * none is known yet.
   */
  public Font getFont()
  {
    Font f = super.getFont();
    return (f != null) ? f : _DEFAULT_FONT;
  }

  /**
   * Paints the inside of the component before its children; widgets paint
   * their look here.
   */
  public void paintInterior(Graphics g)
  {
  }

  /**
   * Paints on top of the children.
   */
  protected void paintOverChildren(Graphics g)
  {
  }

  /**
   * Paints at once rather than through the repaint queue.
   */
  public void paintImmediate()
  {
    Graphics g = getGraphics();
    if (g != null)
    {
      try
      {
        paint(g);
      }
      finally
      {
        g.dispose();
      }
    }
  }

  /**
   * Enables or disables the component and repaints it in its new state (a lightweight
   * component is not repainted by AWT when only its enabled state changes).
   */
  public void setEnabled(boolean enabled)
  {
    boolean changed = (isEnabled() != enabled);
    super.setEnabled(enabled);
    if (changed)
      repaint();
  }

  public void repaint(long tm, int x, int y, int width, int height)
  {
    if (_freezeCount > 0)
      _repaintPending = true;
    else
      super.repaint(tm, x, y, width, height);
  }

  /**
   * Holds back repaints until the matching unfreezeRepaints().
   */
  public void freezeRepaints()
  {
    _freezeCount++;
  }

  public void unfreezeRepaints()
  {
    if (_freezeCount > 0)
      _freezeCount--;
    if ((_freezeCount == 0) && _repaintPending)
    {
      _repaintPending = false;
      repaint();
    }
  }

  public Painter getFill()
  {
    return _fill;
  }

  public void setFill(Painter fill)
  {
    _fill = fill;
    repaint();
  }

  /**
   * Returns the border painted around the component; none here.
   */
  protected BorderPainter getBorderPainter()
  {
    return null;
  }

  public Insets getInsets()
  {
    BorderPainter border = getBorderPainter();
    if (border == null)
      return new Insets(0, 0, 0, 0);
    ImmInsets in = border.getInsets(getPaintContext());
    return new Insets(in.top, in.left, in.bottom, in.right);
  }

  /**
   * Returns the size inside the insets.
   */
  public Dimension getInnerSize()
  {
    Dimension d = getSize();
    Insets in = getInsets();
    return new Dimension(Math.max(0, d.width - in.left - in.right),
                         Math.max(0, d.height - in.top - in.bottom));
  }

  public PaintContext getPaintContext()
  {
    if (_paintContext == null)
      _paintContext = new ComponentPaintContext(this);
    return _paintContext;
  }

  /**
   * Returns the PaintContext state bits: disabled (1) and focused (0x20).
   */
  protected int getPaintState()
  {
    int state = 0;
    if (!isEnabled())
      state |= PaintContext.STATE_DISABLED;
    if (hasFocus())
      state |= PaintContext.STATE_FOCUSED;
    return state;
  }

  /**
   * Returns the data painters ask for by key; none here.
   */
  public Object getPaintData(Object key)
  {
    return null;
  }

  public UIDefaults getUIDefaults()
  {
    return UIManager.getDefaults();
  }

  public ComponentUI getUI()
  {
    return _ui;
  }

  public void setUI(ComponentUI ui)
  {
    _ui = ui;
    invalidate();
    repaint();
  }

  /**
   * Takes up changed look and feel values: lets updateUI(LookAndFeel) set
   * up the component for the current look and feel.
   */
  public void updateUI()
  {
    updateUI(UIManager.getLookAndFeel());
    invalidate();
    repaint();
  }

  /**
   * Hook for subclasses that install a UI of their own for a look and feel
   * (called by updateUI()).
   */
  protected void updateUI(LookAndFeel laf)
  {
  }

  /**
   * Returns the reading direction set here: 0 (inherit), 1 (left to right)
   * or 2 (right to left).
   */
  public int getReadingDirection()
  {
    return _readingDirection;
  }

  public void setReadingDirection(int direction)
  {
    int old = getActualReadingDirection();
    _readingDirection = direction;
    int now = getActualReadingDirection();
    if (old != now)
      _fireReadingDirection(this, now);
  }

  /**
   * Returns the reading direction in force: the own one, else the parent's,
   * else the one of the component orientation.
   */
  public int getActualReadingDirection()
  {
    if (_readingDirection != 0)
      return _readingDirection;
    Container p = getParent();
    if (p instanceof LWComponent)
      return ((LWComponent)p).getActualReadingDirection();
    if (p instanceof BufferedFrame)
      return ((BufferedFrame)p).getActualReadingDirection();
    if (p instanceof BufferedDialog)
      return ((BufferedDialog)p).getActualReadingDirection();
    ComponentOrientation o = getComponentOrientation();
    return o.isLeftToRight() ? 1 : 2;
  }

  /**
   * Called when the reading direction in force changes.
   */
  protected void updateReadingDirection(int direction)
  {
    invalidate();
    repaint();
  }

  public void setLocale(Locale locale)
  {
    Locale old = _localeShown ? LocaleUtils.getDefaultableLocale(this) : null;
    super.setLocale(locale);
    _localeShown = true;
    if (!locale.equals(old))
      updateLocale(old, locale);
  }

  /**
   * The first time the component is shown, updateLocale(null, locale) tells
   * it the locale it inherited, so it can set up its texts.
   */
  public void addNotify()
  {
    super.addNotify();
    if (!_localeShown)
    {
      _localeShown = true;
      updateLocale(null, LocaleUtils.getDefaultableLocale(this));
    }
  }

  /**
   * Called when the locale changes.
   */
  protected void updateLocale(Locale oldLocale, Locale newLocale)
  {
    invalidate();
    repaint();
  }

  /**
   * Passes every event to processEventImpl().
   */
  public void processEvent(AWTEvent e)
  {
    processEventImpl(e);
  }

  protected void processEventImpl(AWTEvent e)
  {
    super.processEvent(e);
  }

  protected void processFocusEvent(FocusEvent e)
  {
    super.processFocusEvent(e);
    repaint();
  }

  /**
   * Called with every key event of this component or its descendants, after
   * the target has handled it.
   */
  public void postProcessKey(KeyEvent e)
  {
  }

  public boolean requestFocus(boolean temporary)
  {
    return super.requestFocus(temporary);
  }

  /**
   * Returns the focus owner when it is an LWComponent.
   */
  public static LWComponent getFocusedComponent()
  {
    Component c = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
    return (c instanceof LWComponent) ? (LWComponent)c : null;
  }

  /**
   * Returns a non-null value once the component is displayable.
   */
  public Object getPeer()
  {
    return isDisplayable() ? this : null;
  }

  /**
   * Tells whether a sibling painted above this one overlaps it.
   */
  public boolean isClippedBySibling()
  {
    Container p = getParent();
    if (p == null)
      return false;
    Rectangle r = getBounds();
    for (int i = 0; i < p.getComponentCount(); i++)
    {
      Component c = p.getComponent(i);
      if (c == this)
        return false;
      if (c.isVisible() && c.getBounds().intersects(r))
        return true;
    }
    return false;
  }

  public Object getToolTipValue()
  {
    return _toolTip;
  }

  /**
   * Sets the tool tip: a String, or a ToolTipClient that answers per place.
   */
  public void setToolTipValue(Object value)
  {
    _toolTip = value;
    if (value != null)
      ToolTipManager.getToolTipManager().registerComponent(this);
    else
      ToolTipManager.getToolTipManager().unregisterComponent(this);
  }

  public char getMnemonicChar()
  {
    return _mnemonicChar;
  }

  public void setMnemonicChar(char c)
  {
    _mnemonicChar = c;
    repaint();
  }

  public void setMnemonicIndex(int index)
  {
    _mnemonicIndex = index;
    repaint();
  }

  /**
   * Does what pressing the mnemonic asks for; here, takes the focus.
   */
  protected void activateMnemonic()
  {
    requestFocus();
  }

  public Object getEWTDropTarget()
  {
    return _dropTarget;
  }

  public void setEWTDropTarget(Object target)
  {
    _dropTarget = target;
  }

  public AccessibleContext getAccessibleContext()
  {
    if (accessibleContext == null)
      accessibleContext = createAccessibleContext();
    return accessibleContext;
  }

  /**
   * Returns the accessible context if it has been made, without making it.
   */
  public AccessibleContext accessAccessibleContext()
  {
    return accessibleContext;
  }

  protected AccessibleContext createAccessibleContext()
  {
    return new AccessibleLWComponent(this);
  }

  /**
   * Draws text with the mnemonic underlined; a helper for widgets.
   */
  protected void drawMnemonicString(Graphics g, String text, int x, int y)
  {
    g.drawString(text, x, y);
    int i = _mnemonicIndex;
    if ((i < 0) && (_mnemonicChar != 0))
      i = text.toLowerCase().indexOf(Character.toLowerCase(_mnemonicChar));
    if ((i >= 0) && (i < text.length()))
    {
      FontMetrics fm = g.getFontMetrics();
      int x0 = x + fm.stringWidth(text.substring(0, i));
      g.drawLine(x0, y + 1, x0 + fm.charWidth(text.charAt(i)) - 1, y + 1);
    }
  }

  private static LWComponent _findMnemonic(Container c, char ch)
  {
    for (int i = 0; i < c.getComponentCount(); i++)
    {
      Component k = c.getComponent(i);
      if (!k.isShowing() || !k.isEnabled())
        continue;
      if (k instanceof LWComponent)
      {
        LWComponent lw = (LWComponent)k;
        if ((lw.getMnemonicChar() != 0) && (Character.toLowerCase(lw.getMnemonicChar()) == ch))
          return lw;
      }
      if (k instanceof Container)
      {
        LWComponent found = _findMnemonic((Container)k, ch);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  private static void _fireReadingDirection(Component c, int direction)
  {
    if (c instanceof LWComponent)
      ((LWComponent)c).updateReadingDirection(direction);
    if (c instanceof Container)
    {
      Container k = (Container)c;
      for (int i = 0; i < k.getComponentCount(); i++)
      {
        Component child = k.getComponent(i);
        if (!(child instanceof LWComponent) || (((LWComponent)child).getReadingDirection() == 0))
          _fireReadingDirection(child, direction);
      }
    }
  }

  static
  {
    KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventPostProcessor(
      new KeyEventPostProcessor()
      {
        public boolean postProcessKeyEvent(KeyEvent e)
        {
          Component top = null;
          for (Component c = e.getComponent(); c != null; c = c.getParent())
          {
            if (c instanceof LWComponent)
              ((LWComponent)c).postProcessKey(e);
            top = c;
          }
          if ((e.getID() == KeyEvent.KEY_PRESSED) && e.isAltDown() && !e.isConsumed()
              && (top instanceof Container))
          {
            LWComponent target = _findMnemonic((Container)top,
                                               Character.toLowerCase((char)e.getKeyCode()));
            if (target != null)
            {
              target.activateMnemonic();
              e.consume();
            }
          }
          return false;
        }
      });
  }

  private static final Font _DEFAULT_FONT = new Font("Dialog", Font.PLAIN, 12);

  private Painter _fill;
  private PaintContext _paintContext;
  private ComponentUI _ui;
  private Object _toolTip;
  private Object _dropTarget;
  private int _readingDirection;
  private int _freezeCount;
  private boolean _repaintPending;
  private boolean _localeShown;
  private char _mnemonicChar;
  private int _mnemonicIndex = -1;
}
