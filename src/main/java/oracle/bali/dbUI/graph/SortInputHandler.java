package oracle.bali.dbUI.graph;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import oracle.ewt.dataSource.Sortable;
import oracle.ewt.header.Header;
import oracle.ewt.header.HeaderItemInputHandler;
import oracle.ewt.header.StandardHeaderKeyHandler;

/**
 * Used by NodeComponent to perform sorting when the user selects the header.
 */
class SortInputHandler
extends StandardHeaderKeyHandler
implements HeaderItemInputHandler
{
  //
  //  CONSTRUCTOR
  //
  
  /**
   * Constructor.  Creates a new input handler with the specified data source.
   * @param ds 
   */
  public SortInputHandler(
     Sortable ds
     )
  {
    _ds = ds;
    // One flag per column, matching the six columns of NodeDataSource; a column of 6 or more
    // throws. All flags start false, so the first sort of a column is descending.
    _order = new boolean[6];
  }
    
  /**
   * Gets the last column for which a sort was performed.
   * @return The last column sorted.  Returns -1 if no sort performed.
   */
   public int getLastColumn(
     )
   {
    return _lastColumn;
   }
   
  /**
   * Gets the ascending/descending state of a specified column.
   * @param column The column requested.
   * @return True if the column is sorted ascending.
   */
    public boolean getColumnAscending(
       int column
       )
    {
      return !_order[column];
    }
  
  /**
   * Sorts the column of the focused header item when the space bar is
   * released, then applies the standard header key handling.
   * @param header The header.
   * @param k The key event.
   * @see Header#getFocusItem
   */
    public void handleKeyEvent(
       Header header, 
       KeyEvent k
       ) 
    { 
      // Releasing space sorts the focused item before the standard header key handling runs.
      if ( ( k.getID() == KeyEvent.KEY_RELEASED ) && ( k.getKeyCode()== KeyEvent.VK_SPACE ) )
      {
        sort(header.getFocusItem());
      }
      super.handleKeyEvent(header,k);
    }  

  //
  // HeaderItemInputHandler implementation
  //
   public void mouseClicked(MouseEvent e, Header header, int item)
    {
    }
    
   public void mouseDragged(MouseEvent e, Header header, int item)
   {
   }
    
   public void mouseEntered(MouseEvent e, Header header, int item)
   {
     // _inside tracks whether the pointer is over the item that was pressed.
     _inside = (item==_item);
   }

   public void mouseExited(MouseEvent e, Header header, int item)
   {
    _inside = !(item==_item);
   }
    
   public void mouseMoved(MouseEvent e, Header header, int item)
   {                
   }
    
  /**
    * Sets the state of the mouse and item where it was pressed.
    */
  public void mousePressed(MouseEvent e, Header header, int item)
  {
    _inside = true;
    _item = item;
   }         
    
    public void mouseReleased(MouseEvent e, Header header, int item)
    {     
      // A release with no matching press does nothing. _item is reset below so a later release
      // cannot reuse it.
      if ( _item == -1 )
        return;

      //check that item is same that was pressed and that release is still inside
      if (_inside && _item==item)
      {
        sort(item);
       }
       _item = -1;
    }
    
  //
  // PUBLIC
  //
  
  /**
  * Perform a sort on a specFied column. 
  * Toggles the acending/decending status to sort in the opposite order than last sorted.
  */
  public void sort(
    int col
    )
  {  
    sort(col, _order[col]);    
  }
  
  /**
  * Perform a sort on a specFied column, and specifies the direction to sort by.
  */
  public void sort(
    int col, 
    boolean ascending
  )
  {
     _lastColumn = col;
     _ds.sort(col,ascending);                   
     // Stores the opposite direction so the next sort(col) toggles. Example: sort(2, true) leaves
     // _order[2] false, so the next sort(2) is descending.
     _order[col]= !ascending;
  }
    
  //
  // PRIVATE MEMBERS
  //
  
  /**
   * The model.  An object implementing the Sortable api. 
   */
  private Sortable _ds;
  
  /**
   * Stores the ascending or descending order for each column.
   */
    private boolean[] _order;
    
   /**
   * The item being pressed.
   */
  private int _item = -1;
    
  /**
   * The current state of the mouse
   */
  private boolean _inside;

   
  /**
   * The last column that was sorted. -1 if no sort performed.
   */
    private int _lastColumn = -1;

}
