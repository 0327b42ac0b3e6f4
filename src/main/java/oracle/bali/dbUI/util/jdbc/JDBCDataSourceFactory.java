package oracle.bali.dbUI.util.jdbc;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.bali.dbUI.constraint.DataConstraint;
import oracle.bali.dbUI.db.Column;
import oracle.bali.dbUI.db.OuterJoin;
import oracle.bali.dbUI.db.Relationship;
import oracle.bali.dbUI.resultsTable.DataSourceFactory;
import oracle.ewt.dataSource.TwoDDataSource;

/**  Implementation of DataSourceFactory that creates JDBC DataSources.  */
public class JDBCDataSourceFactory
  implements DataSourceFactory
{
  public JDBCDataSourceFactory()
  {
    // With no connection, createDataSource returns null until setConnection is called.
    this(null);
  }//constructor()


  public JDBCDataSourceFactory(Connection connection)
  {
    this.setConnection(connection);
  }//constructor


  public TwoDDataSource createDataSource(Column[] columns, DataConstraint constraint, Relationship[] relationships, OuterJoin[] outerJoins)
  {
    // Without a connection, null is returned and no query is attempted.
    JDBCDataSource dataSource = null;

    // create a data source if possible.
    if (_connection != null)
    {
      try
      {
        dataSource = new JDBCDataSource(_connection, columns, constraint, relationships, outerJoins);
      }//try
      catch (SQLException sqlexception)
      {
        // A failed query also returns null, which callers cannot tell apart from a missing
        // connection.
        dataSource = null;
      }//catch
    }//if

    return dataSource;
  }//createDataSource()


  public Connection getConnection()
  {
    return _connection;
  }//getConnection()


  public void setConnection(Connection connection)
  {
    // Only data sources created afterwards use the new connection. Existing ones keep the one they
    // were given.
    _connection = connection;
  }//setConnection()


  private Connection _connection;
}//JDBCDataSourceFactory
