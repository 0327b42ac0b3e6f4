/*
 * AWT event whose source is a PropertyTable and which carries a column index; its two ids mark the
 * stages before and after that column is sorted.
 */
package oracle.bali.dbUI.propertyTable;

import java.awt.AWTEvent;

public class PropertyTableEvent extends AWTEvent
{

  public PropertyTableEvent(PropertyTable parent, int id, int column)
  {
    super(parent, id);
    _column = column;
  }

  public int getColumn()
  {
    return _column;
  }

  public PropertyTable getPropertyTable()
  {
    return (PropertyTable)getSource();
  }

  private int _column;
  /**
   * Ids start at 2000, just above the range AWTEvent reserves for its own event types.
   */
  private static final int EVENT_START = 2000;
  public static final int COLUMN_SORTING = EVENT_START;
  public static final int COLUMN_SORTED = EVENT_START + 1;
}
