// Stand-in for the outside UI toolkit's internal window kind, built on java.awt.
package oracle.ewt.lwAWT.lwWindow;

/**
 * A kind of LWWindow: sets up a window's decorations and behaviour when
 * given to LWWindow.setType.
 */
public interface WindowType
{
  public void setDefaults(LWWindow window);
}
