// Stand-in for the outside UI toolkit's dialog push button, built on java.awt.
package oracle.ewt.button;

import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.painter.PaintContext;

/**
 * LWButton that can be marked as the default button of its dialog; the
 * default button has a heavier frame.
 */
public class PushButton extends LWButton
{
  public PushButton(String label)
  {
    super(label);
  }

  public void setDefault(boolean isDefault)
  {
    _default = isDefault;
    repaint();
  }

  protected boolean isDefault()
  {
    return _default;
  }

  protected int getPaintState()
  {
    return super.getPaintState() | (_default ? PaintContext.STATE_DEFAULT : 0);
  }

  private boolean _default;
}
