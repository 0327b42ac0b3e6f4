// Stand-in for the outside UI toolkit's tree item base class, built on java.awt.
package oracle.ewt.dTree;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Base of the DTree items: parent link, index in the parent, expansion,
 * label, icon, font, colour and tool tip, and the mouse/key hooks the tree
 * calls for the highlighted item.
 */
public abstract class DTreeBaseItem implements DTreeItem
{
  public DTreeBaseItem()
  {
  }

  public abstract String getLabel();

  /**
   * Returns the icon drawn before the label; none here.
   */
  public Image getIcon()
  {
    return null;
  }

  public DTreeItem getParent()
  {
    return _parent;
  }

  /**
   * Returns the index of this item in its parent.
   */
  public int getIndex()
  {
    return _index;
  }

  /**
   * Returns the DTree showing this item's tree, or null.
   */
  public DTree getTree()
  {
    DTreeBaseItem item = this;
    while (item._parent != null)
      item = item._parent;
    return item._tree;
  }

  public int getItemCount()
  {
    return 0;
  }

  public DTreeItem getItem(int index)
  {
    throw new ArrayIndexOutOfBoundsException(index);
  }

  /**
   * Tells whether the item shows an expand button.
   */
  public boolean isExpandable()
  {
    return getItemCount() > 0;
  }

  public boolean isExpanded()
  {
    return _expanded;
  }

  /**
   * Expands or collapses the item, telling the tree's expansion listeners
   * before and after.
   */
  public void setExpanded(boolean expanded)
  {
    if (expanded == _expanded)
      return;
    DTree tree = getTree();
    if (tree != null)
      tree.fireItemEvent(expanded ? DTreeItemEvent.ITEM_EXPANDING
                                  : DTreeItemEvent.ITEM_COLLAPSING, this);
    _expanded = expanded;
    if (tree != null)
    {
      tree.itemsChanged();
      tree.fireItemEvent(expanded ? DTreeItemEvent.ITEM_EXPANDED
                                  : DTreeItemEvent.ITEM_COLLAPSED, this);
    }
  }

  public int getX()
  {
    return _x;
  }

  public Font getFont()
  {
    return _font;
  }

  public void setFont(Font font)
  {
    _font = font;
    _changed();
  }

  public Color getForeground()
  {
    return _foreground;
  }

  public void setForeground(Color color)
  {
    _foreground = color;
    _changed();
  }

  public String getToolTipText()
  {
    return _toolTip;
  }

  public void setToolTipText(String text)
  {
    _toolTip = text;
  }

  /**
   * Returns what drag and drop takes from this item: the item itself when it
   * is a DTreeDragSource.
   */
  public DTreeDragSource getDragSource()
  {
    return (this instanceof DTreeDragSource) ? (DTreeDragSource)this : null;
  }

  /**
   * Does the item's action (double click, Enter): toggles the expansion.
   */
  public void activate()
  {
    if (isExpandable() || isExpanded())
      setExpanded(!isExpanded());
  }

  protected void processMouseEvent(MouseEvent e)
  {
    if (e.getID() == MouseEvent.MOUSE_PRESSED)
      mousePressed(e);
  }

  protected void mousePressed(MouseEvent e)
  {
    if ((e.getClickCount() == 2) && ((e.getModifiers() & MouseEvent.BUTTON1_MASK) != 0))
    {
      e.consume();
      activate();
    }
  }

  protected void processKeyEvent(KeyEvent e)
  {
    if (e.getID() == KeyEvent.KEY_PRESSED)
      keyPressed(e);
  }

  protected void keyPressed(KeyEvent e)
  {
    if (e.getKeyCode() == KeyEvent.VK_ENTER)
    {
      e.consume();
      activate();
    }
  }

  void setParent(DTreeBaseItem parent, int index)
  {
    _parent = parent;
    _index = index;
  }

  void setIndex(int index)
  {
    _index = index;
  }

  void setTree(DTree tree)
  {
    _tree = tree;
  }

  void setX(int x)
  {
    _x = x;
  }

  /**
   * Marks the item expanded without telling anyone (for the tree root).
   */
  void initExpanded()
  {
    _expanded = true;
  }

  void _changed()
  {
    DTree tree = getTree();
    if (tree != null)
      tree.itemsChanged();
  }

  private DTreeBaseItem _parent;
  private DTree _tree;
  private int _index;
  private int _x;
  private boolean _expanded;
  private Font _font;
  private Color _foreground;
  private String _toolTip;
}
