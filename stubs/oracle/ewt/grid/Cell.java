// Stand-in for the outside UI toolkit's grid cell address, built on java.awt.
package oracle.ewt.grid;

/**
 * A (column, row) position in a Grid.
 */
public class Cell
{
  public Cell(int column, int row)
  {
    this.column = column;
    this.row = row;
  }

  public boolean equals(Object o)
  {
    return (o instanceof Cell) && (((Cell)o).column == column) && (((Cell)o).row == row);
  }

  public int hashCode()
  {
    return (column << 16) ^ row;
  }

  public String toString()
  {
    return "Cell[" + column + "," + row + "]";
  }

  public int column;
  public int row;
}
