package oracle.sysman.oii.oiif.oiifc;

import java.util.Vector;

import oracle.ewt.dataSource.AbstractTwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.grid.hGrid.HTwoDDataSource;

/**
 * The rows of the component tree grid: the tree objects shown, in tree
 * order, each row holding its object in every column (the component column
 * and the install status column).
 */
public class OiifcCTTwoDDataSource extends AbstractTwoDDataSource implements HTwoDDataSource
{
  private static final int COLUMNS = 2;

  private Vector m_rows = new Vector();

  /**
   * @param roots the tree objects of the top level (OiifcCompTreeObject)
   */
  public OiifcCTTwoDDataSource(Vector roots)
  {
    for (int i = 0; i < roots.size(); i++)
      addVisible((OiifcCompTreeObject)roots.elementAt(i), m_rows);
  }

  public int getColumnCount()
  {
    return COLUMNS;
  }

  public int getRowCount()
  {
    return m_rows.size();
  }

  public Object getData(int column, int row)
  {
    return (row >= 0 && row < m_rows.size()) ? m_rows.elementAt(row) : null;
  }

  /**
   * An edited cell keeps its object (the edit changed the node itself);
   * the rows are shown again.
   */
  public void setData(int column, int row, Object data)
  {
    invalidateVisibleCell(row, column);
  }

  public void expandRow(int column, int row)
  {
    OiifcCompTreeObject obj = (OiifcCompTreeObject)m_rows.elementAt(row);
    if (obj.isExpanded())
      return;
    obj.setExpanded(true);
    Vector added = new Vector();
    Vector children = obj.getChildren();
    for (int i = 0; i < children.size(); i++)
      addVisible((OiifcCompTreeObject)children.elementAt(i), added);
    for (int i = 0; i < added.size(); i++)
      m_rows.insertElementAt(added.elementAt(i), row + 1 + i);
    if (added.size() > 0)
      fireDataSourceEvent(TwoDDataSourceEvent.ROWS_ADDED, row + 1, added.size());
  }

  public void collapseRow(int column, int row)
  {
    OiifcCompTreeObject obj = (OiifcCompTreeObject)m_rows.elementAt(row);
    if (!obj.isExpanded())
      return;
    int count = 0;
    while (row + 1 + count < m_rows.size()
           && ((OiifcCompTreeObject)m_rows.elementAt(row + 1 + count)).getDepth() > obj.getDepth())
      count++;
    obj.setExpanded(false);
    for (int i = 0; i < count; i++)
      m_rows.removeElementAt(row + 1);
    if (count > 0)
      fireDataSourceEvent(TwoDDataSourceEvent.ROWS_REMOVED, row + 1, count);
  }

  /**
   * The selection of a row changed, and with it possibly the selection of
   * the components it depends on: every row shown is painted again.
   * @param row the row changed
   * @param column the column changed
   */
  public void invalidateVisibleCell(int row, int column)
  {
    fireDataSourceEvent(0, COLUMNS, 0, m_rows.size());
  }

  /**
   * Adds the object and, when it is expanded, the rows below it.
   */
  private static void addVisible(OiifcCompTreeObject obj, Vector rows)
  {
    rows.addElement(obj);
    if (obj.isExpanded())
    {
      Vector children = obj.getChildren();
      for (int i = 0; i < children.size(); i++)
        addVisible((OiifcCompTreeObject)children.elementAt(i), rows);
    }
  }
}
