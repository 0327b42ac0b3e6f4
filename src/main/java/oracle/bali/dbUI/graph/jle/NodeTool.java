/*
 * Bundles a tooltip tool, an event passthrough tool, a node link tool and a node bounds tool into
 * one compound tool. Drawing, pickup, drop and enabling are forwarded to that compound.
 */
package oracle.bali.dbUI.graph.jle;

import java.awt.Graphics;

import oracle.bali.jle.JLECanvas;
import oracle.bali.jle.LayoutTool;
import oracle.bali.jle.event.JLEEventSource;
import oracle.bali.jle.tool.CompoundTool;
import oracle.bali.jle.tool.EventPassthroughTool;
import oracle.bali.jle.tool.LinkTool;

class NodeTool implements LayoutTool
{
  public NodeTool()
  {
    // getLinkTool and getBoundsTool cast entries 2 and 3 of the compound's tool array, so they
    // depend on this order.
    LayoutTool[] tools = {
            new ToolTipTool(),
            new EventPassthroughTool(),
            new NodeLinkTool(),
            new NodeBoundsTool()
        };
    _compound = new CompoundTool(tools);
  }

  public void drawHighlight(Graphics gfx)
  {
    _compound.drawHighlight(gfx);
  }

  public void drop()
  {
    _compound.drop();
  }

  public NodeBoundsTool getBoundsTool()
  {
    LayoutTool[] tools = _compound.getTools();

    // Throws ClassCastException if the entry at index 3 is not a NodeBoundsTool.
    return (NodeBoundsTool)(tools[3]);
  }
  
  public LinkTool getLinkTool()
  {
    LayoutTool[] tools = _compound.getTools();

    return (LinkTool)(tools[2]);
  }

  public boolean isEnabled()
  {
    return _compound.isEnabled();
  }

  public void pickup(JLECanvas canvas, JLEEventSource eventSource)
  {
    _compound.pickup(canvas, eventSource);
  }

  public void setEnabled(boolean enabled)
  {
    _compound.setEnabled(enabled);
  }

  private CompoundTool _compound;
}
