/*
 * Drives a ConstraintBuilder through its public calls. Conditions become editor components made by
 * the ConstraintCompFactory and are added one by one. Leaves are then picked out of the AWT
 * component tree by their position, and selections of them are grouped into OR or NOT or deleted.
 * Each result is checked through the toString text of the DataConstraint the builder returns.
 * _root and _findLeaf walk the container hierarchy to reach the RootComponent and count
 * DragComponent leaves depth first, and _threeConditionsWithOr builds the starting tree that two
 * tests share.
 */
package oracle.bali.dbUI.constraintBuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import oracle.bali.dbUI.constraint.DCBooleanExpression;
import oracle.bali.dbUI.constraint.DCComparison;
import oracle.bali.dbUI.constraint.DCUnaryExpression;
import oracle.bali.dbUI.constraint.DataConstraint;
import oracle.bali.dbUI.constraintComponent.ConstraintCompFactory;
import oracle.bali.dbUI.db.Column;
import oracle.bali.dbUI.db.impl.ColumnImpl;

import org.junit.Test;

/**
 * Conditions grouped in a ConstraintBuilder and the DataConstraint it gives
 * back. Runs under a display (Xvfb).
 */
public class ConstraintBuilderTest
{
  @Test
  public void testTwoConditionsGroupIntoAnd()
  {
    ConstraintBuilder builder = new ConstraintBuilder();
    final Vector events = new Vector();
    // Records only property names, so the checks at the end show that each name was fired at least
    // once, not how often or in what order.
    builder.addPropertyChangeListener(new PropertyChangeListener()
    {
      public void propertyChange(PropertyChangeEvent e)
      {
        events.addElement(e.getPropertyName());
      }
    });
    DCComparison a = new DCComparison(_SAL, DCComparison.GREATER, Integer.valueOf(100));
    DCComparison b = new DCComparison(_NAME, DCComparison.IS_NOT_NULL, null);
    builder.addConstraintComponent(_editor(a));
    // One condition alone is a single leaf; the AND checked below is only expected once a second
    // condition has been added.
    assertEquals(1, builder.getLeafCount());
    builder.addConstraintComponent(_editor(b));

    DataConstraint result = builder.getDataConstraint();
    assertTrue(result instanceof DCBooleanExpression);
    DCBooleanExpression and = (DCBooleanExpression)result;
    assertTrue(and.isAnd());
    assertEquals(2, and.getOperandCount());
    assertEquals(a.toString(), and.getOperand(0).toString());
    assertEquals(b.toString(), and.getOperand(1).toString());
    assertTrue(events.contains("dataConstraint"));
    assertTrue(events.contains(ConstraintBuilder.PROPERTY_LEAF_COUNT));
  }

  @Test
  public void testSelectionGroupedAsOrAndNegated()
  {
    ConstraintBuilder builder = new ConstraintBuilder();
    DCComparison a = new DCComparison(_SAL, DCComparison.LESS, Integer.valueOf(10));
    DCComparison b = new DCComparison(_SAL, DCComparison.GREATER, Integer.valueOf(20));
    DCComparison c = new DCComparison(_NAME, DCComparison.EQUAL, "x");
    builder.addConstraintComponent(_editor(a));
    builder.addConstraintComponent(_editor(b));
    builder.addConstraintComponent(_editor(c));
    // select a and b, make them an OR inside the AND
    builder.clearSelection();
    builder.toggleSelection(_leaf(builder, 0));
    builder.toggleSelection(_leaf(builder, 1));
    // false yields OR, as the expected text shows; the new group takes the place of the selected
    // leaves inside the top-level AND.
    builder.createAndOrOnSelection(false);
    assertEquals("((SAL < 10 OR SAL > 20) AND NAME = x)", builder.getDataConstraint().toString());

    builder.clearSelection();
    // Leaf 2 is still c, because _leaf counts leaves depth first: after grouping, a is 0 and b is
    // 1 inside the OR, then c is 2.
    builder.toggleSelection(_leaf(builder, 2));
    builder.createNotOnSelection();
    DCBooleanExpression and = (DCBooleanExpression)builder.getDataConstraint();
    // Operand 1 of the top AND is the slot that held c, now wrapped in NOT; operand 0 is still the
    // OR group.
    assertTrue(and.getOperand(1) instanceof DCUnaryExpression);

    // the tree read back from its own constraint gives the same constraint
    DataConstraint before = builder.getDataConstraint();
    // Feeding the builder its own constraint rebuilds the tree, and the round trip must keep both
    // the text and all three leaves.
    builder.setDataConstraint(before);
    assertEquals(before.toString(), builder.getDataConstraint().toString());
    assertEquals(3, builder.getLeafCount());
  }

  @Test
  public void testGroupAndLeafGroupedKeepTheirConditions()
  {
    ConstraintBuilder builder = _threeConditionsWithOr();
    // select the OR group and the third condition, make them an OR
    builder.clearSelection();
    // The parent of leaf 0 is the OR group made by _threeConditionsWithOr, so the selection holds
    // one group and one leaf.
    builder.toggleSelection(_leaf(builder, 0).getParentComponent());
    builder.toggleSelection(_leaf(builder, 2));
    builder.createAndOrOnSelection(false);
    assertEquals(3, builder.getLeafCount());
    // The OR group stays nested as an operand of the new OR instead of being merged into it.
    assertEquals("((SAL < 10 OR SAL > 20) OR NAME = x)", builder.getDataConstraint().toString());
  }

  @Test
  public void testGroupDeletedWithItsConditionsSelected()
  {
    ConstraintBuilder builder = _threeConditionsWithOr();
    // a range from the OR group to its last condition covers the group and its children
    builder.setSelection(_leaf(builder, 0).getParentComponent());
    builder.addToSelection(_leaf(builder, 1));
    builder.deleteSelectedComponents();
    assertEquals(1, builder.getLeafCount());
    // With one condition left, the constraint prints as the bare comparison with no AND around it.
    assertEquals("NAME = x", builder.getDataConstraint().toString());
  }

  /**
   * Returns a builder holding ((SAL < 10 OR SAL > 20) AND NAME = x).
   */
  private static ConstraintBuilder _threeConditionsWithOr()
  {
    ConstraintBuilder builder = new ConstraintBuilder();
    builder.addConstraintComponent(_editor(new DCComparison(_SAL, DCComparison.LESS, Integer.valueOf(10))));
    builder.addConstraintComponent(_editor(new DCComparison(_SAL, DCComparison.GREATER, Integer.valueOf(20))));
    builder.addConstraintComponent(_editor(new DCComparison(_NAME, DCComparison.EQUAL, "x")));
    builder.clearSelection();
    builder.toggleSelection(_leaf(builder, 0));
    builder.toggleSelection(_leaf(builder, 1));
    builder.createAndOrOnSelection(false);
    assertEquals("((SAL < 10 OR SAL > 20) AND NAME = x)", builder.getDataConstraint().toString());
    return builder;
  }

  /**
   * Returns the n-th leaf, in tree order.
   */
  private static DragComponent _leaf(ConstraintBuilder builder, int n)
  {
    // The one-element array is a countdown shared by every level of the recursion. For n = 2 over
    // the tree OR(a, b), c: a sees 2, b sees 1, and c sees 0 and is returned.
    return _findLeaf(_root(builder), new int[] { n });
  }

  private static ParentComponent _root(Container c)
  {
    // Depth-first search of the container tree that returns the first RootComponent found, or null
    // if there is none.
    for (int i = 0; i < c.getComponentCount(); i++)
    {
      Component child = c.getComponent(i);
      if (child instanceof RootComponent)
        return (ParentComponent)child;
      if (child instanceof Container)
      {
        ParentComponent found = _root((Container)child);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  private static DragComponent _findLeaf(ParentComponent parent, int[] n)
  {
    for (int i = 0; i < parent.getChildCount(); i++)
    {
      ConstraintBuilderComp child = parent.getChild(i);
      if (child instanceof DragComponent)
      {
        if (n[0]-- == 0)
          return (DragComponent)child;
      }
      else
      {
        // Any child that is not a DragComponent is searched as a ParentComponent, so the countdown
        // runs on across group boundaries.
        DragComponent found = _findLeaf((ParentComponent)child, n);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  private static oracle.bali.dbUI.constraintComponent.ConstraintComponent _editor(DataConstraint c)
  {
    return ConstraintCompFactory.getConstraintCompFactory().createConstraintComponent(null, null, c);
  }

  /**
   * These column names are what appear in the expected strings, as in SAL < 10 and NAME = x.
   */
  private static final Column _SAL = new ColumnImpl("SAL", "Salary", Integer.class, null);
  private static final Column _NAME = new ColumnImpl("NAME", "Name", String.class, null);
}
