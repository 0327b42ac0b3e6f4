// Stand-in for the outside UI toolkit's empty two-dimensional data source, built on java.awt.
package oracle.ewt.dataSource;

/**
 * Gives the shared TwoDDataSource without rows or columns.
 */
public class NullTwoDDataSource
{
  private NullTwoDDataSource()
  {
  }

  public static TwoDDataSource getTwoDDataSource()
  {
    return _sEMPTY;
  }

  private static final TwoDDataSource _sEMPTY = new ArrayTwoDDataSource(0, 0);
}
