/*
 * Checks that when a vetoable change listener refuses a node deletion, the canvas keeps the node
 * and its place in focus traversal. Box is a minimal Node with no ports, a fixed display name and
 * no parent.
 */
package oracle.bali.dbUI.graph.jle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.Locale;

import oracle.bali.dbUI.graph.Node;
import oracle.bali.dbUI.graph.Port;

import org.junit.Test;

/**
 * Deleting nodes of a graph. Runs under a display (Xvfb).
 */
public class GraphCanvasTest
{
  /**
   * A node without ports.
   */
  private static class Box implements Node
  {
    public Port getPort(int index) { return null; }
    public int getPortCount() { return 0; }
    public String getDisplayName(Locale locale) { return "box"; }
    public boolean isTargetable() { return false; }
    public boolean isSourceable() { return false; }
    public boolean isKey() { return false; }
    public Class getDataType() { return null; }
    public Node getParent() { return null; }
    public void addPropertyChangeListener(PropertyChangeListener listener) { }
    public void removePropertyChangeListener(PropertyChangeListener listener) { }
  }

  @Test
  public void aVetoedDeleteKeepsTheNodeInTheFocusCycle()
  {
    GraphCanvas canvas = new GraphCanvas();
    JLENodeWindow first = canvas.addNode(new Box());
    JLENodeWindow second = canvas.addNode(new Box());
    // This listener vetoes every change, so any deletion the bounds tool attempts must be refused.
    canvas.addVetoableChangeListener(e -> { throw new PropertyVetoException("kept", e); });

    // processDelete reports the refused deletion as false, and the node count stays at two.
    assertFalse(((NodeTool)canvas.getTool()).getBoundsTool().processDelete(first, null));
    assertEquals(2, canvas.getNodeCount());
    // Asking for the focus neighbour of the second node must still give the first, which shows the
    // first is still in the focus cycle.
    assertSame(first, canvas.getFocusNext(second, true));
  }
}
