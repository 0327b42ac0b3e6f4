// Stand-in for the outside UI toolkit's container base class, built on java.awt.
package oracle.ewt;

import java.awt.LayoutManager;

import oracle.ewt.lwAWT.LWContainer;

/**
 * Lightweight container of the toolkit's bigger widgets.
 */
public class EwtContainer extends LWContainer
{
  public EwtContainer()
  {
  }

  public EwtContainer(LayoutManager layout)
  {
    super(layout);
  }
}
