// Stand-in for the outside UI toolkit's sortable data source interface, built on java.awt.
package oracle.ewt.dataSource;

/**
 * A data source whose rows can be put in the order of one column.
 */
public interface Sortable
{
  public void sort(int column, boolean ascending);
}
