package oracle.bali.dbUI.resultsTable;

import oracle.bali.dbUI.constraint.DataConstraint;
import oracle.bali.dbUI.db.Column;
import oracle.bali.dbUI.db.OuterJoin;
import oracle.bali.dbUI.db.Relationship;
import oracle.ewt.dataSource.TwoDDataSource;

/**
 * Creates a data source for the results table.
 */
public interface DataSourceFactory
{
  /**
   * Creates a data source for the results table
   * 
   * @param columns              columns that must to appear in the result set
   * @param condition            data constraints on the result set,
   *        such as filter conditions and sort criteria.
   * @param implicitJoins        implicit joins among the tables referenced
   *                             in the columns 
   * @param outerJoins           explicit outer joins among the tables referenced
   *                             in the columns 
   * @return the data source for a results table, an object that knows how to
   *         fetch data.
   */
  public TwoDDataSource createDataSource(
    Column[]        columns,
    DataConstraint  condition,
    Relationship[]  implicitJoins,
    OuterJoin[]     outerJoins
  );
}
