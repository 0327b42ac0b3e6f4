package oracle.bali.dbUI.graph.jle;

import javax.accessibility.AccessibleContext;

import oracle.ewt.lwAWT.LWContainer;

// Content - container subclass used to set up the content pane for the window
class Content extends LWContainer
{
  // Flag associated State info with the active or inactive state
  protected int getPaintState()
  {
    // While the window is selected, bit 0x80 is ORed into the inherited paint state.
    int state = super.getPaintState();
    if (_window.isSelected())
      state |= 0x80;
    return state;
  }

  protected AccessibleContext createAccessibleContext()
  {
    return new AccessibleJLEWindow(_window);
  }

  // Set the window reference for this item
  public void setWindow(JLEWindow window)
  {
    // This must be set before painting or accessibility lookups, since _window is dereferenced
    // without a null check.
    _window = window;
  }

  private JLEWindow _window; // reference to associated window item
}
