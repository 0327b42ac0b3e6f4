// Stand-in for the outside UI toolkit's radio button group, built on java.awt.
package oracle.ewt.lwAWT;

/**
 * Keeps at most one of its LWCheckboxes checked.
 */
public class LWCheckboxGroup
{
  public LWCheckboxGroup()
  {
  }

  public LWCheckbox getSelectedCheckbox()
  {
    return _selected;
  }

  /**
   * Checks the box and unchecks the one checked before.
   */
  public void setSelectedCheckbox(LWCheckbox box)
  {
    if (_selected == box)
      return;
    if (_selected != null)
      _selected._setState(false);
    _selected = box;
    if (box != null)
      box._setState(true);
  }

  private LWCheckbox _selected;
}
