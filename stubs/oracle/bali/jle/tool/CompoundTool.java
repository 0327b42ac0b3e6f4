// Stand-in for the outside layout engine's tool combining tools, built on java.awt.
package oracle.bali.jle.tool;

import java.awt.Graphics;

import oracle.bali.jle.JLECanvas;
import oracle.bali.jle.LayoutTool;
import oracle.bali.jle.event.JLEEventSource;

/**
 * Several tools working as one: they are picked up in order (so they see
 * each event in that order, and a tool sees what the ones before it
 * consumed), dropped in reverse order, and all draw their highlight.
 */
public class CompoundTool implements LayoutTool
{
  public CompoundTool(LayoutTool[] tools)
  {
    _tools = tools;
  }

  public LayoutTool[] getTools()
  {
    return _tools;
  }

  public void pickup(JLECanvas canvas, JLEEventSource source)
  {
    for (int i = 0; i < _tools.length; i++)
      _tools[i].pickup(canvas, source);
  }

  public void drop()
  {
    for (int i = _tools.length - 1; i >= 0; i--)
      _tools[i].drop();
  }

  public void drawHighlight(Graphics g)
  {
    for (int i = 0; i < _tools.length; i++)
      _tools[i].drawHighlight(g);
  }

  /**
   * True while any of the tools is enabled.
   */
  public boolean isEnabled()
  {
    for (int i = 0; i < _tools.length; i++)
    {
      if (_tools[i].isEnabled())
        return true;
    }
    return false;
  }

  public void setEnabled(boolean enabled)
  {
    for (int i = 0; i < _tools.length; i++)
      _tools[i].setEnabled(enabled);
  }

  private final LayoutTool[] _tools;
}
