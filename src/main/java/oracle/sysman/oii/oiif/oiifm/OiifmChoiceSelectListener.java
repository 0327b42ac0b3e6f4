package oracle.sysman.oii.oiif.oiifm;

import oracle.ewt.grid.ChoiceInputHandler;

/**
 * Told when a choice cell of a grid gains the selection, so that the items
 * of the choice can be filled for that cell.
 */
public interface OiifmChoiceSelectListener
{
  /**
   * @param handler the choice input handler of the cell
   * @param row the first position passed by the handler
   * @param col the second position passed by the handler
   */
  public void selectionGained(ChoiceInputHandler handler, int row, int col);
}
