package oracle.bali.dbUI.constraintBuilder;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

import oracle.bali.dbUI.constraint.DataConstraint;
import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.util.LocaleUtils;

/**
 * Base of the nodes of a ConstraintBuilder's tree: the root, the AND/OR
 * groups and the leaves. A node has its preorder number in the tree, a
 * selected state, and handles the selection clicks and the pop-up menu.
 */
abstract class ConstraintBuilderComp extends LWComponent
{
  ConstraintBuilderComp()
  {
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
  }

  /**
   * Returns the condition of this node and the nodes below it, or null when
   * it holds no complete condition.
   */
  public abstract DataConstraint getDataConstraint();

  public void setConstraintBuilder(ConstraintBuilder builder)
  {
    _builder = builder;
  }

  public ConstraintBuilder getConstraintBuilder()
  {
    return _builder;
  }

  /**
   * Returns the group holding this node, or null for the root.
   */
  public ParentComponent getParentComponent()
  {
    Container parent = getParent();
    return (parent instanceof ParentComponent) ? (ParentComponent)parent : null;
  }

  /**
   * Returns the preorder number of this node (the root is 0).
   */
  public int getIndex()
  {
    return _index;
  }

  public void setIndex(int index)
  {
    _index = index;
  }

  public boolean isSelected()
  {
    return _selected;
  }

  public void setSelected(boolean selected)
  {
    if (_selected != selected)
    {
      _selected = selected;
      repaint();
    }
  }

  /**
   * Negates this node: a node that is the only child of a group toggles the
   * group's NOT, any other node is put into a new NOT group of its own.
   */
  public void performNot()
  {
    ParentComponent parent = getParentComponent();
    if ((parent instanceof AndOrComponent) && (parent.getChildCount() == 1))
    {
      AndOrComponent group = (AndOrComponent)parent;
      group.setNot(!group.isNot());
    }
    else if (parent != null)
    {
      int index = parent.getIndex(this);
      parent.removeChild(this);
      AndOrComponent group = new AndOrComponent(true);
      group.setConstraintBuilder(getConstraintBuilder());
      group.setNot(true);
      group.addChild(this);
      parent.addChild(group, index);
      getConstraintBuilder().tryInvalidateLeafLocation();
    }
  }

  /**
   * Returns the component that takes the focus for this node.
   */
  public Component getFocusComponent()
  {
    return this;
  }

  public void requestFocus()
  {
    requestFocus_2(false);
  }

  public boolean requestFocus(boolean temporary)
  {
    requestFocus_2(temporary);
    return getFocusComponent().isFocusable();
  }

  /**
   * Gives the focus to the focus component of this node.
   */
  public void requestFocus_2(boolean temporary)
  {
    Component focus = getFocusComponent();
    if (focus == this)
      super.requestFocus(temporary);
    else
      focus.requestFocus();
  }

  /**
   * Returns a text of the AccessibleBundle in this node's locale.
   */
  public String getTranslatedAccessibleString(String key)
  {
    return ResourceBundle.getBundle("oracle.bali.dbUI.resource.AccessibleBundle",
                                    LocaleUtils.getDefaultableLocale(this)).getString(key);
  }

  /**
   * Returns the name of the class without its package.
   */
  public String getBaseClassName()
  {
    String name = getClass().getName();
    return name.substring(name.lastIndexOf('.') + 1);
  }

  /**
   * Returns the name used when the node has no other: its class and number.
   */
  protected String getDefaultName()
  {
    return getBaseClassName() + getIndex();
  }

  /**
   * Returns the accessible name of the node.
   */
  protected String getAccessName()
  {
    return getDefaultName();
  }

  /**
   * Returns the number of accessible actions: select and delete.
   */
  protected int getAccessActionCount()
  {
    return _ACTION_KEYS.length;
  }

  protected String getAccessActionDescription(int index)
  {
    return ((index < 0) || (index >= _ACTION_KEYS.length)) ? null
             : getTranslatedAccessibleString(_ACTION_KEYS[index]);
  }

  /**
   * Does an accessible action; returns whether it was done.
   */
  protected boolean doAccessAction(int index)
  {
    ConstraintBuilder builder = getConstraintBuilder();
    switch (index)
    {
      case 0:
        builder.toggleSelection(this);
        return true;
      case 1:
        if (getParentComponent() == null)
          return false;
        builder.setSelection(this);
        builder.deleteSelectedComponents();
        return true;
    }
    return false;
  }

  protected AccessibleContext createAccessibleContext()
  {
    return new AccessibleCBComp(this);
  }

  /**
   * Selection clicks: a plain click selects this node alone, Ctrl toggles
   * it and Shift selects the range from the anchor; the pop-up trigger shows
   * the node's menu.
   */
  protected void processMouseEvent(MouseEvent e)
  {
    super.processMouseEvent(e);
    ConstraintBuilder builder = getConstraintBuilder();
    if (e.isConsumed() || (builder == null) || !isEnabled())
      return;
    if (e.isPopupTrigger())
    {
      builder.showMenu(this, e.getX(), e.getY());
      e.consume();
    }
    else if (e.getID() == MouseEvent.MOUSE_PRESSED)
    {
      if ((e.getModifiers() & InputEvent.CTRL_MASK) != 0)
        builder.toggleSelection(this);
      else if ((e.getModifiers() & InputEvent.SHIFT_MASK) != 0)
        builder.addToSelection(this);
      else if (!isSelected() || (builder.getSelectionCount() > 1))
        builder.setSelection(this);
      builder.tryRequestFocus();
      e.consume();
    }
  }

  /**
   * Shift+F10 shows the menu of the node; space toggles its selection.
   */
  protected void processKeyEvent(KeyEvent e)
  {
    super.processKeyEvent(e);
    ConstraintBuilder builder = getConstraintBuilder();
    if (e.isConsumed() || (builder == null) || (e.getID() != KeyEvent.KEY_PRESSED))
      return;
    if ((e.getKeyCode() == KeyEvent.VK_F10) && e.isShiftDown())
    {
      builder.showMenu(this, getWidth() / 2, getHeight() / 2);
      e.consume();
    }
    else if (e.getKeyCode() == KeyEvent.VK_SPACE)
    {
      builder.toggleSelection(this);
      e.consume();
    }
  }

  /**
   * Returns where this node lies in the ConstraintBuilder.
   */
  Point getLocationInBuilder()
  {
    int x = 0;
    int y = 0;
    for (Component c = this; (c != null) && (c != getConstraintBuilder()); c = c.getParent())
    {
      x += c.getX();
      y += c.getY();
    }
    return new Point(x, y);
  }

  /**
   * Accessible context offering the node's actions.
   */
  private static class AccessibleCBComp extends AccessibleLWComponent
    implements AccessibleAction
  {
    AccessibleCBComp(ConstraintBuilderComp comp)
    {
      super(comp);
      _comp = comp;
    }

    public String getAccessibleName()
    {
      String name = super.getAccessibleName();
      return ((name == null) || (name.length() == 0)) ? _comp.getAccessName() : name;
    }

    public AccessibleStateSet getAccessibleStateSet()
    {
      AccessibleStateSet set = super.getAccessibleStateSet();
      set.add(AccessibleState.SELECTABLE);
      if (_comp.isSelected())
        set.add(AccessibleState.SELECTED);
      return set;
    }

    public AccessibleAction getAccessibleAction()
    {
      return this;
    }

    public int getAccessibleActionCount()
    {
      return _comp.getAccessActionCount();
    }

    public String getAccessibleActionDescription(int index)
    {
      return _comp.getAccessActionDescription(index);
    }

    public boolean doAccessibleAction(int index)
    {
      return _comp.doAccessAction(index);
    }

    private final ConstraintBuilderComp _comp;
  }

  private static final String[] _ACTION_KEYS = { "TOGGLE_SELECT", "DELETE" };

  private ConstraintBuilder _builder;
  private int _index;
  private boolean _selected;
}
