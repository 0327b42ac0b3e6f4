// Stand-in for the outside layout engine's tool interface, built on java.awt.
package oracle.bali.jle;

import java.awt.Graphics;

import oracle.bali.jle.event.JLEEventSource;

/**
 * An interaction tool of a JLECanvas. The canvas picks the tool up when it
 * becomes current (the tool then listens to the event source) and drops it
 * when replaced; drawHighlight paints the tool's feedback over the items in
 * device coordinates.
 */
public interface LayoutTool
{
  public void pickup(JLECanvas canvas, JLEEventSource source);

  public void drop();

  public void drawHighlight(Graphics g);

  public boolean isEnabled();

  public void setEnabled(boolean enabled);
}
