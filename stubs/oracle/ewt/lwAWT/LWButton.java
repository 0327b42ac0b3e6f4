// Stand-in for the outside UI toolkit's lightweight push button, built on java.awt.
package oracle.ewt.lwAWT;

import oracle.ewt.button.PushButton;

/**
 * Push button with a text label; callers treat it as a PushButton as well.
 */
public class LWButton extends PushButton
{
  public LWButton(String label)
  {
    super(label);
  }
}
