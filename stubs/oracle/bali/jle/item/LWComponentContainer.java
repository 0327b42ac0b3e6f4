// Stand-in for the outside layout engine's holder of lightweight components, built on java.awt.
package oracle.bali.jle.item;

import java.awt.BorderLayout;

import oracle.ewt.lwAWT.LWContainer;

/**
 * The lightweight container that holds an LWComponent shown on a canvas
 * (register it with CompContainerFactory); the component fills it.
 */
public class LWComponentContainer extends LWContainer
{
  public LWComponentContainer()
  {
    super(new BorderLayout());
  }
}
