// Stand-in for the outside UI toolkit's combined tree decoration, built on java.awt.
package oracle.ewt.dTree;

/**
 * Decoration drawing a line decoration with a button decoration on top.
 */
public class DTreeStackingDecoration
{
  public DTreeStackingDecoration(DTreeLineDecoration lines, DTreeButtonDecoration buttons)
  {
    _lines = lines;
    _buttons = buttons;
  }

  public DTreeLineDecoration getLineDecoration()
  {
    return _lines;
  }

  public DTreeButtonDecoration getButtonDecoration()
  {
    return _buttons;
  }

  private DTreeLineDecoration _lines;
  private DTreeButtonDecoration _buttons;
}
