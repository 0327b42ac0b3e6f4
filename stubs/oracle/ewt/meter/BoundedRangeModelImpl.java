// Stand-in for the outside UI toolkit's range model, built on java.awt.
package oracle.ewt.meter;

import javax.swing.DefaultBoundedRangeModel;

/**
 * Range model of a meter: a value between a minimum and a maximum.
 */
public class BoundedRangeModelImpl extends DefaultBoundedRangeModel
{
  public BoundedRangeModelImpl(int minimum, int maximum, int value)
  {
    super(value, 0, minimum, maximum);
  }
}
