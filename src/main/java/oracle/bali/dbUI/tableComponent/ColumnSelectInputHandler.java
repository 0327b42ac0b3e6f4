package oracle.bali.dbUI.tableComponent;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.Locale;

import oracle.ewt.grid.BooleanInputHandler;
import oracle.ewt.grid.Grid;

/**  This class enables the user to select the first column whose display name starts with the
 *   characters the user entered at the keyboard.  */
class ColumnSelectInputHandler
  extends BooleanInputHandler
{
  public ColumnSelectInputHandler(TableComponent parent)
  {
    _parent = parent;
  }//constructor


  /**  Returns true if the amount of time between the current time and the last key stroke has been
   *   exceeded.  */
  private boolean _checkTime(long time)
  {
    long current = System.currentTimeMillis();
    if ((current - _currentTime) > time)
      return true;
    else
      return false;
  }//_checkTime()


  /**  Searches the column names for a column section that begins with the string passed into this
   *   method for display names that start with the specified attribute name.  This method starts
   *   its search at the specified index.  This method wraps back to the start of the array if
   *   necessary.
   *   @return -1 if the specified string is not a display name.  Otherwise returns the first index
   *           that matches */
  private int _findItem(int start, String searchName)
  {
    // first search from the specified start point to the end of the array
    int columnCount = _parent.getTable().getColumnCount();
    Locale locale = ((Component)_parent).getLocale();
    // Both the search text and each display name are upper-cased with the component's locale, so
    // the match ignores case.
    searchName = searchName.toUpperCase(locale);
    int index = start;
    for ( ; index < columnCount; index++)
    {
      if (_parent.getColumn(index).getDisplayName(locale).toUpperCase(locale).startsWith(searchName))
        return index;
    }//for

    // then search from the start of the array to the start point
    for (index = 0; index < start; index++)
    {
      if (_parent.getColumn(index).getDisplayName(locale).toUpperCase(locale).startsWith(searchName))
        return index;
    }//for

    return -1;
  }//_findItem()


  /**  Gets the lazily created StringBuffer that is used to accumulate key presses.  */
  private StringBuffer _getBuffer()
  {
    if (_buffer == null)
    {
      _buffer = new StringBuffer();
    }

    return _buffer;
  }//_getBuffer()


  /**  Stores the current system time.  */
  private void _storeTime()
  {
    _currentTime = System.currentTimeMillis();
  }//_storeTime()


  public void keyTyped(KeyEvent event, Grid grid, int row, int column)
  {
    // let the superclass handle the key first.
    super.keyTyped(event, grid, row, column);

    // The typed prefix restarts when more than 750 ms have passed since the previous key. Typing
    // "a", pausing, then "b" searches for "b" rather than "ab". The first key always starts a new
    // prefix.
    if (_checkTime(_TYPE_AHEAD_TIME))
    {
      _buffer = null;
    }

    StringBuffer buffer = _getBuffer();
    buffer.append(event.getKeyChar());

    int[] rows = grid.getGridSelection().getSelectedRows();
    // With no selection the search begins at index 0. With several selected rows only the first
    // one counts.
    int index = (rows == null) ? 0 : rows[0];

    // The search starts at the current row itself, so extending the prefix keeps the selection
    // while the current name still matches.
    int match = _findItem((index == -1) ? 0 : index, buffer.toString());

    // Reselect only when the match moved. No match leaves the selection unchanged.
    if ((match != -1) && (match != index))
    {
      _parent.selectRow(match, event);
    }//if

    // The time is stored after every key, so the 750 ms limit applies between consecutive keys,
    // not to the whole prefix.
    _storeTime();
  }//keyTyped()


  private long _currentTime;
  private static final long _TYPE_AHEAD_TIME = 750l;

  private TableComponent _parent;
  private StringBuffer _buffer;
}//ColumnSelectInputHandler
