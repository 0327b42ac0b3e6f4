// Stand-in for the outside UI toolkit's dialog button bar, built on java.awt.
package oracle.ewt.button;

import oracle.ewt.layout.EqualRowLayout;
import oracle.ewt.lwAWT.LWContainer;

/**
 * Row of equally wide dialog buttons at the trailing edge.
 */
public class ButtonBar extends LWContainer
{
  public ButtonBar()
  {
    super(new EqualRowLayout(5));
  }
}
