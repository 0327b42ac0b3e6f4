/*
 * Shows one AND/OR group of the condition tree and converts it to and from DCBooleanExpression and
 * DCUnaryExpression trees. The group kind and its NOT live only in the label's group number, which
 * isAnd and isNot read and _group writes. setDataConstraint rebuilds the children through the
 * builder's parseConstraint, and getDataConstraint folds the children's conditions back up.
 * paintInterior draws the bracket from the children's laid-out bounds, so it depends on doLayout
 * having run.
 */
package oracle.bali.dbUI.constraintBuilder;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import oracle.bali.dbUI.constraint.DCBooleanExpression;
import oracle.bali.dbUI.constraint.DCUnaryExpression;
import oracle.bali.dbUI.constraint.DataConstraint;

/**
 * An AND or OR group, possibly negated. The group column on the left holds a
 * choice of AND, OR, NOT AND and NOT OR and a bracket joining the children,
 * which are stacked to its right; leaves line up at the leaf location.
 */
class AndOrComponent extends ParentComponent
{
  public AndOrComponent()
  {
    this(true);
  }

  public AndOrComponent(boolean isAnd)
  {
    _label = new GroupPainterComponent(isAnd ? GroupPainterComponent.AND_COMPONENT
                                             : GroupPainterComponent.OR_COMPONENT);
    add(_label, 0);
    // Only an ItemSelectable first component of the label gets the listener that repaints and
    // reports the changed condition to the builder.
    Component choice = _label.getComponent(0);
    if (choice instanceof ItemSelectable)
    {
      ((ItemSelectable)choice).addItemListener(new ItemListener()
      {
        public void itemStateChanged(ItemEvent e)
        {
          repaint();
          if (getConstraintBuilder() != null)
            getConstraintBuilder().fireDataConstraintChanged();
        }
      });
    }
  }

  public boolean isAnd()
  {
    // AND and NOT AND both count as AND; isNot reads the NOT separately.
    int group = _label.getGroup();
    return (group == GroupPainterComponent.AND_COMPONENT) ||
           (group == GroupPainterComponent.NOT_AND_COMPONENT);
  }

  public void setAnd(boolean and)
  {
    _label.setGroup(_group(and, isNot()));
    repaint();
  }

  public boolean isNot()
  {
    // Relies on both NOT kinds being numbered at or above NOT_AND_COMPONENT.
    return _label.getGroup() >= GroupPainterComponent.NOT_AND_COMPONENT;
  }

  public void setNot(boolean not)
  {
    _label.setGroup(_group(isAnd(), not));
    invalidate();
    repaint();
  }

  /**
   * Negating a group toggles its NOT.
   */
  public void performNot()
  {
    setNot(!isNot());
  }

  /**
   * Rebuilds the children from a DCBooleanExpression, or a DCUnaryExpression
   * (NOT) of one; any other condition becomes the only child.
   */
  public void setDataConstraint(DataConstraint constraint)
  {
    // Existing children are dropped first, so the group holds only what the new condition yields.
    removeAll();
    boolean not = false;
    // Only one NOT is unwrapped. A NOT over a condition that is not AND or OR becomes a NOT group
    // with that condition as its only child.
    if (constraint instanceof DCUnaryExpression)
    {
      not = true;
      constraint = ((DCUnaryExpression)constraint).getOperand();
    }
    boolean and = true;
    // The builder must be set before this call, because parseConstraint is called on it without a
    // null check.
    ConstraintBuilder builder = getConstraintBuilder();
    if (constraint instanceof DCBooleanExpression)
    {
      DCBooleanExpression expr = (DCBooleanExpression)constraint;
      and = expr.isAnd();
      for (int i = 0; i < expr.getOperandCount(); i++)
        addChild(builder.parseConstraint(expr.getOperand(i)));
    }
    else
    {
      addChild(builder.parseConstraint(constraint));
    }
    _label.setGroup(_group(and, not));
  }

  /**
   * Returns the complete conditions of the children joined by AND or OR
   * (one alone stays as it is), negated for a NOT group; null if none.
   */
  public DataConstraint getDataConstraint()
  {
    Vector operands = new Vector();
    for (int i = 0; i < getChildCount(); i++)
    {
      DataConstraint c = getChild(i).getDataConstraint();
      // Children with no complete condition are skipped, so a group holding leaf a and an
      // unfinished leaf gives just a.
      if (c != null)
        operands.addElement(c);
    }
    if (operands.size() == 0)
      return null;
    DataConstraint result;
    if (operands.size() == 1)
      result = (DataConstraint)operands.elementAt(0);
    else
    {
      DataConstraint[] array = new DataConstraint[operands.size()];
      operands.copyInto(array);
      result = new DCBooleanExpression(array, isAnd() ? DCBooleanExpression.AND
                                                      : DCBooleanExpression.OR);
    }
    // For example, a NOT OR group whose children yield a and b returns NOT (a OR b).
    return isNot() ? new DCUnaryExpression(result, DCUnaryExpression.NOT) : result;
  }

  public Component getFocusComponent()
  {
    return (_label.getComponentCount() > 0) ? _label.getComponent(0) : this;
  }

  protected String getAccessName()
  {
    // The group number indexes _NAMES, so the order of _NAMES must match the GroupPainterComponent
    // constants.
    return _NAMES[_label.getGroup()];
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    _label.setEnabled(enabled);
    if (_label.getComponentCount() > 0)
      _label.getComponent(0).setEnabled(enabled);
    for (int i = 0; i < getChildCount(); i++)
      getChild(i).setEnabled(enabled);
  }

  public Dimension getPreferredSize()
  {
    int gw = getGroupWidth();
    int width = gw;
    int height = _VGAP;
    int leafX = _leafX(gw);
    if (isExpanded())
    {
      for (int i = 0; i < getChildCount(); i++)
      {
        Dimension p = getChild(i).getPreferredSize();
        int x = (getChild(i) instanceof ParentComponent) ? gw : leafX;
        width = Math.max(width, x + p.width);
        height += p.height + _VGAP;
      }
    }
    Dimension label = _label.getPreferredSize();
    // For example, a group column of 80, a leaf location of 120 and two 100x20 leaves give width
    // 220 and height 3+23+23=49. The result is 223 wide by the larger of 49 and the label height
    // plus 6.
    return new Dimension(width + _VGAP, Math.max(height, label.height + 2 * _VGAP));
  }

  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }

  public void doLayout()
  {
    int gw = getGroupWidth();
    int leafX = _leafX(gw);
    int y = _VGAP;
    int top = -1;
    int bottom = 0;
    for (int i = 0; isExpanded() && (i < getChildCount()); i++)
    {
      ConstraintBuilderComp child = getChild(i);
      Dimension p = child.getPreferredSize();
      // Subgroups are stretched across the rest of the width, while leaves keep their preferred
      // width.
      if (child instanceof ParentComponent)
        child.setBounds(gw, y, Math.max(p.width, getWidth() - gw), p.height);
      else
        child.setBounds(leafX, y, p.width, p.height);
      if (top == -1)
        top = y;
      bottom = y + p.height;
      y += p.height + _VGAP;
    }
    Dimension label = _label.getPreferredSize();
    // The label is centred on the span of the children. For example, children at y 3..23 and
    // 26..46 with a 20-high label give (3+46-20)/2 = 14. With no children laid out, the label sits
    // at the top gap.
    int labelY = (top == -1) ? _VGAP : (top + bottom - label.height) / 2;
    // The label stops _BRACKET short of the group column, which leaves room for the bracket.
    _label.setBounds(0, labelY, gw - _BRACKET, label.height);
  }

  public void paintInterior(Graphics g)
  {
    int gw = getGroupWidth();
    ConstraintBuilder builder = getConstraintBuilder();
    if (isSelected() && (builder != null))
    {
      g.setColor(builder.SELECTION_COLOR);
      g.fillRect(0, 0, gw - _BRACKET / 2, getHeight());
    }
    g.setColor(getForeground());
    int bx = gw - _BRACKET / 2;
    int count = getChildCount();
    if (isExpanded() && (count != 0))
    {
      Component first = getChild(0);
      Component last = getChild(count - 1);
      // Draws a vertical bracket from the first child's centre to the last child's, then a short
      // stub to the label's centre, then a tick to each child.
      g.drawLine(bx, first.getY() + first.getHeight() / 2, bx,
                 last.getY() + last.getHeight() / 2);
      g.drawLine(bx - 4, _label.getY() + _label.getHeight() / 2, bx,
                 _label.getY() + _label.getHeight() / 2);
      for (int i = 0; i < count; i++)
      {
        Component child = getChild(i);
        int cy = child.getY() + child.getHeight() / 2;
        g.drawLine(bx, cy, child.getX() - 1, cy);
      }
    }
    else if (!isExpanded())
    {
      // A collapsed group shows its child count, such as (3), beside the label.
      g.drawString("(" + count + ")", gw + 2,
                   _label.getY() + g.getFontMetrics().getAscent() + 2);
    }
    paintDragFeedback(g);
  }

  private int _leafX(int gw)
  {
    ConstraintBuilder builder = getConstraintBuilder();
    boolean align = (builder == null) || builder.isAlignLeaves();
    // Leaves never sit left of the group column. Without a builder, leaves are aligned.
    return align ? Math.max(gw, getLeafLocation()) : gw;
  }

  private static int _group(boolean and, boolean not)
  {
    if (not)
      return and ? GroupPainterComponent.NOT_AND_COMPONENT : GroupPainterComponent.NOT_OR_COMPONENT;
    return and ? GroupPainterComponent.AND_COMPONENT : GroupPainterComponent.OR_COMPONENT;
  }

  private static final String[] _NAMES = { "AND", "OR", "NOT AND", "NOT OR" };
  private static final int _VGAP = 3;
  private static final int _BRACKET = 12;

  private GroupPainterComponent _label;
}
