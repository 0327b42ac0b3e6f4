// Stand-in for the outside UI toolkit's tabbed panel, built on java.awt.
package oracle.ewt.tabPanel;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import oracle.ewt.EwtComponent;

/**
 * Panel of pages with a row of tabs on top; the content of the selected page
 * fills the rest. A click on a tab, Left/Right on the focused panel or
 * Alt+mnemonic selects a page, after the listeners agree.
 */
public class TabPanel extends EwtComponent
{
  public TabPanel()
  {
    setFocusable(true);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
  }

  /**
   * Adds a page showing the content; the first page is selected.
   */
  public TabPanelPage addPage(String label, Component content)
  {
    TabPanelPage page = new TabPanelPage(this, label, content);
    _pages.addElement(page);
    add(content);
    if (_selected == null)
      _selected = page;
    else
      content.setVisible(false);
    pageChanged();
    return page;
  }

  public TabPanelPage getPage(int index)
  {
    return (TabPanelPage)_pages.elementAt(index);
  }

  public TabPanelPage getSelectedPage()
  {
    return _selected;
  }

  public void addTabPanelListener(TabPanelListener listener)
  {
    if (!_listeners.contains(listener))
      _listeners.addElement(listener);
  }

  public Dimension getPreferredSize()
  {
    Insets in = getInsets();
    int w = _tabsWidth() + 8;
    int h = 0;
    for (int i = 0; i < _pages.size(); i++)
    {
      Dimension d = getPage(i).getContent().getPreferredSize();
      w = Math.max(w, d.width + 4);
      h = Math.max(h, d.height);
    }
    return new Dimension(w + in.left + in.right, h + _tabHeight() + 4 + in.top + in.bottom);
  }

  public void doLayout()
  {
    Insets in = getInsets();
    int top = in.top + _tabHeight() + 2;
    for (int i = 0; i < _pages.size(); i++)
    {
      Component c = getPage(i).getContent();
      c.setBounds(in.left + 2, top, Math.max(0, getWidth() - in.left - in.right - 4),
                  Math.max(0, getHeight() - top - in.bottom - 2));
    }
  }

  public void paintInterior(Graphics g)
  {
    Insets in = getInsets();
    int th = _tabHeight();
    int right = getWidth() - in.right - 1;
    int bottom = getHeight() - in.bottom - 1;
    g.setColor(SystemColor.controlLtHighlight);
    g.drawLine(in.left, in.top + th, in.left, bottom);
    g.setColor(SystemColor.controlShadow);
    g.drawLine(right, in.top + th, right, bottom);
    g.drawLine(in.left, bottom, right, bottom);
    FontMetrics fm = g.getFontMetrics();
    int x = in.left + 2;
    int selX = -1;
    int selW = 0;
    for (int i = 0; i < _pages.size(); i++)
    {
      TabPanelPage page = getPage(i);
      int w = _tabWidth(fm, page);
      boolean sel = (page == _selected);
      int y = in.top + (sel ? 0 : 2);
      int h = th - (sel ? 0 : 2);
      g.setColor(SystemColor.control);
      g.fillRect(x, y, w, h);
      g.setColor(SystemColor.controlLtHighlight);
      g.drawLine(x, y + 2, x, y + h);
      g.drawLine(x + 2, y, x + w - 3, y);
      g.drawLine(x + 1, y + 1, x + 1, y + 1);
      g.setColor(SystemColor.controlShadow);
      g.drawLine(x + w - 1, y + 2, x + w - 1, y + h);
      g.drawLine(x + w - 2, y + 1, x + w - 2, y + 1);
      String label = (page.getLabel() == null) ? "" : page.getLabel();
      g.setColor((page.isEnabled() && isEnabled()) ? getForeground() : SystemColor.textInactiveText);
      int ty = y + (h - fm.getHeight()) / 2 + fm.getAscent();
      g.drawString(label, x + 8, ty);
      int m = page.getMnemonicIndex();
      if ((m >= 0) && (m < label.length()))
      {
        int mx = x + 8 + fm.stringWidth(label.substring(0, m));
        g.drawLine(mx, ty + 1, mx + fm.charWidth(label.charAt(m)) - 1, ty + 1);
      }
      if (sel)
      {
        selX = x;
        selW = w;
        if (hasFocus())
        {
          for (int k = x + 4; k < x + w - 4; k += 2)
            g.fillRect(k, ty + 2, 1, 1);
        }
      }
      x += w;
    }
    g.setColor(SystemColor.controlLtHighlight);
    int base = in.top + th;
    if (selX < 0)
      g.drawLine(in.left, base, right, base);
    else
    {
      g.drawLine(in.left, base, selX, base);
      g.drawLine(selX + selW - 1, base, right, base);
    }
  }

  /**
   * Selects Alt+mnemonic's page.
   */
  public void postProcessKey(KeyEvent e)
  {
    super.postProcessKey(e);
    if (e.isConsumed() || !e.isAltDown() || (e.getID() != KeyEvent.KEY_PRESSED) || !isShowing())
      return;
    char c = Character.toLowerCase((char)e.getKeyCode());
    for (int i = 0; i < _pages.size(); i++)
    {
      TabPanelPage page = getPage(i);
      String label = page.getLabel();
      int m = page.getMnemonicIndex();
      if ((label != null) && (m >= 0) && (m < label.length())
          && (Character.toLowerCase(label.charAt(m)) == c))
      {
        selectPage(page);
        e.consume();
        return;
      }
    }
  }

  protected void processEventImpl(AWTEvent e)
  {
    if (e instanceof TabPanelEvent)
      processTabPanelEvent((TabPanelEvent)e);
    else
      super.processEventImpl(e);
  }

  protected void processTabPanelEvent(TabPanelEvent e)
  {
    Vector list = (Vector)_listeners.clone();
    for (int i = 0; i < list.size(); i++)
    {
      TabPanelListener l = (TabPanelListener)list.elementAt(i);
      if (e.getID() == TabPanelEvent.SELECTION_CHANGING)
        l.tabPanelSelectionChanging(e);
      else
        l.tabPanelSelectionChanged(e);
    }
  }

  protected void processMouseEvent(MouseEvent e)
  {
    super.processMouseEvent(e);
    if ((e.getID() != MouseEvent.MOUSE_PRESSED) || e.isConsumed() || !isEnabled())
      return;
    Insets in = getInsets();
    if ((e.getY() < in.top) || (e.getY() > in.top + _tabHeight()))
      return;
    FontMetrics fm = getFontMetrics(_font());
    int x = in.left + 2;
    for (int i = 0; i < _pages.size(); i++)
    {
      int w = _tabWidth(fm, getPage(i));
      if ((e.getX() >= x) && (e.getX() < x + w))
      {
        requestFocus();
        selectPage(getPage(i));
        return;
      }
      x += w;
    }
  }

  protected void processKeyEvent(KeyEvent e)
  {
    super.processKeyEvent(e);
    if ((e.getID() != KeyEvent.KEY_PRESSED) || e.isConsumed() || !isEnabled())
      return;
    int step = (e.getKeyCode() == KeyEvent.VK_LEFT) ? -1
             : ((e.getKeyCode() == KeyEvent.VK_RIGHT) ? 1 : 0);
    if ((step == 0) || (_selected == null))
      return;
    e.consume();
    int n = _pages.size();
    for (int i = 1; i < n; i++)
    {
      TabPanelPage page = getPage((_pages.indexOf(_selected) + step * i + n * i) % n);
      if (page.isEnabled())
      {
        selectPage(page);
        return;
      }
    }
  }

  /**
   * Makes the page the selected one unless a listener cancels.
   */
  void selectPage(TabPanelPage page)
  {
    if ((page == _selected) || !page.isEnabled())
      return;
    TabPanelEvent e = new TabPanelEvent(this, TabPanelEvent.SELECTION_CHANGING, page);
    processEvent(e);
    if (e.isCancelled())
      return;
    TabPanelPage old = _selected;
    _selected = page;
    page.getContent().setVisible(true);
    if (old != null)
      old.getContent().setVisible(false);
    validate();
    repaint();
    processEvent(new TabPanelEvent(this, TabPanelEvent.SELECTION_CHANGED, page));
  }

  void pageChanged()
  {
    if (isShowing())
      revalidate();
    else
      invalidate();
    repaint();
  }

  private Font _font()
  {
    Font f = getFont();
    return (f != null) ? f : new Font("Dialog", Font.PLAIN, 12);
  }

  private int _tabHeight()
  {
    return getFontMetrics(_font()).getHeight() + 8;
  }

  private int _tabWidth(FontMetrics fm, TabPanelPage page)
  {
    String label = page.getLabel();
    return ((label == null) ? 0 : fm.stringWidth(label)) + 16;
  }

  private int _tabsWidth()
  {
    FontMetrics fm = getFontMetrics(_font());
    int w = 0;
    for (int i = 0; i < _pages.size(); i++)
      w += _tabWidth(fm, getPage(i));
    return w;
  }

  private Vector _pages = new Vector();
  private TabPanelPage _selected;
  private Vector _listeners = new Vector();
}
