// Stand-in for the outside UI toolkit's tool bar item interface, built on java.awt.
package oracle.ewt.toolBar;

/**
 * Something a ToolBar holds.
 */
public interface ToolBarItem
{
}
