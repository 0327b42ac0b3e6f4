/*
 * Creates an in-memory H2 database with DEPT, EMP and a mixed-case "Regions" table, then drives
 * JDBCDataSource both from plain SQL and through JDBCDataSourceFactory. Rows load asynchronously
 * through the AWT event queue, so every check first polls with _waitFor until the row count and
 * the first row's value match. Cells are then read as (column, row). The tests cover sorting,
 * filters set as a DataConstraint, NULL and BIGINT values, joins built from a foreign key, and
 * quoted names.
 */
package oracle.bali.dbUI.util.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.EventQueue;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import oracle.bali.dbUI.constraint.DCComparison;
import oracle.bali.dbUI.constraint.DataConstraint;
import oracle.bali.dbUI.db.Column;
import oracle.bali.dbUI.db.Relationship;
import oracle.bali.dbUI.db.Schema;
import oracle.bali.dbUI.db.Table;
import oracle.bali.dbUI.example.JDBCDatabase;
import oracle.bali.dbUI.resultsTable.DataSourceFactory;
import oracle.ewt.dataSource.TwoDDataSource;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Rows of an embedded database through JDBCDataSource: loading, sorting,
 * filtering (values bound as parameters) and the query built from columns.
 */
public class JDBCDataSourceTest
{
  @BeforeClass
  public static void createDatabase() throws Exception
  {
    _connection = DriverManager.getConnection("jdbc:h2:mem:jdbcds;DB_CLOSE_DELAY=-1");
    Statement s = _connection.createStatement();
    s.execute("CREATE TABLE DEPT(ID INT PRIMARY KEY, NAME VARCHAR(30))");
    s.execute("CREATE TABLE EMP(ID INT PRIMARY KEY, ENAME VARCHAR(30), SAL INT, " +
              "DEPT_ID INT REFERENCES DEPT(ID))");
    s.execute("INSERT INTO DEPT VALUES (10, 'Accounting'), (20, 'Research')");
    // Row 5 has a quote in its name, doubled in the SQL literal, and no department, so joins and
    // the DEPT_ID conditions leave it out.
    s.execute("INSERT INTO EMP VALUES (1, 'King', 5000, 10), (2, 'Clark', 2450, 10), " +
              "(3, 'Jones', 2975, 20), (4, 'Scott', 3000, 20), (5, 'O''Brien', 1500, NULL)");
    s.execute("CREATE TABLE \"Regions\"(ID BIGINT PRIMARY KEY, \"Name\" VARCHAR(30), STAFF INT)");
    // 41791234567 is beyond the int range, so ID must load as Long; the first row's STAFF is NULL.
    s.execute("INSERT INTO \"Regions\" VALUES (1, 'North', NULL), (41791234567, 'South', 12)");
    s.close();
  }

  @AfterClass
  public static void closeDatabase() throws Exception
  {
    _connection.close();
  }

  @Test
  public void testRowsSortedAndFiltered() throws Exception
  {
    JDBCDataSource ds = new JDBCDataSource(_connection, "SELECT ID, ENAME FROM EMP");
    _waitForRows(ds, 5);
    assertEquals(2, ds.getColumnCount());
    assertEquals("EMP.ENAME", ds.getDescriptor(1).getName());

    // false sorts descending, as the checks show: of King, Clark, Jones, Scott and O'Brien, Scott
    // comes first and Clark last.
    ds.sort(1, false);
    _waitFor(ds, 5, 1, "Scott");
    assertEquals("Clark", ds.getData(1, 4));

    // ID > 2 keeps Jones, Scott and O'Brien. The descending sort still applies, so the order is
    // Scott, O'Brien, Jones, and Jones sits at row 2.
    DataConstraint filter = new DCComparison(ds.getDescriptor(0), DCComparison.GREATER, Integer.valueOf(2));
    ds.setDataConstraint(filter);
    _waitFor(ds, 3, 1, "Scott");
    assertSame(filter, ds.getDataConstraint());
    assertEquals("Jones", ds.getData(1, 2));

    // a quote in a value is data, not SQL
    ds.setDataConstraint(new DCComparison(ds.getDescriptor(1), DCComparison.EQUAL, "O'Brien"));
    // Only O'Brien, whose ID is 5, matches.
    _waitFor(ds, 1, 0, Integer.valueOf(5));

    // Removing the filter brings back all five rows, and the sort is kept.
    ds.setDataConstraint(null);
    _waitFor(ds, 5, 1, "Scott");
    assertNull(ds.getDataConstraint());
  }

  @Test
  public void testFilterAppliesToEveryTermOfTheQueryCondition() throws Exception
  {
    // The query's own WHERE contains an OR, and the filter must apply to the whole condition.
    // DEPT_ID 10 or 20 gives four rows, ID > 2 leaves Jones (3) and Scott (4), and the ascending
    // sort by ID puts Jones first.
    JDBCDataSource ds = new JDBCDataSource(_connection,
                                           "SELECT ID, ENAME FROM EMP WHERE DEPT_ID = 10 OR DEPT_ID = 20");
    _waitForRows(ds, 4);
    ds.setDataConstraint(new DCComparison(ds.getDescriptor(0), DCComparison.GREATER, Integer.valueOf(2)));
    ds.sort(0, true);
    _waitFor(ds, 2, 1, "Jones");
    assertEquals("Scott", ds.getData(1, 1));
  }

  @Test
  public void testFactoryQueriesJoinedColumnsWithCondition() throws Exception
  {
    Table emp = _table("EMP");
    // EMP's only foreign key leads to DEPT through its referenced column.
    Relationship fk = emp.getForeignKey(0);
    Table dept = fk.getReferencedColumn(0).getTable();
    Column[] columns = { dept.getColumn(1), emp.getColumn(1) };
    // SAL >= 2975 keeps King (5000), Jones (2975) and Scott (3000). Sorted by name they are Jones,
    // King, Scott, joined to Research, Accounting, Research.
    DataConstraint condition = new DCComparison(emp.getColumn(2), DCComparison.GREATER_OR_EQUAL,
                                                Integer.valueOf(2975));
    DataSourceFactory factory = new JDBCDataSourceFactory(_connection);
    JDBCDataSource ds = (JDBCDataSource)factory.createDataSource(columns, condition,
                                                                new Relationship[] { fk }, null);
    _waitForRows(ds, 3);
    ds.sort(1, true);
    _waitFor(ds, 3, 1, "Jones");
    assertEquals("Research", ds.getData(0, 0));
    assertEquals("Accounting", ds.getData(0, 1));
    assertEquals("King", ds.getData(1, 1));
    assertEquals("DEPT.NAME", ds.getDescriptor(0).getName());
  }

  @Test
  public void testNullStaysNullAndBigintLoads() throws Exception
  {
    JDBCDataSource ds = new JDBCDataSource(_connection, "SELECT ID, STAFF FROM \"Regions\" ORDER BY ID");
    // ORDER BY ID puts ID 1 first, and its NULL STAFF must come back as null rather than as 0.
    _waitFor(ds, 2, 0, Long.valueOf(1));
    assertNull(ds.getData(1, 0));
    assertEquals(Long.valueOf(41791234567L), ds.getData(0, 1));
    assertEquals(Integer.valueOf(12), ds.getData(1, 1));
    assertEquals(Long.class, ds.getDescriptor(0).getDataType());
  }

  @Test
  public void testMixedCaseTableIsQuoted() throws Exception
  {
    Table regions = _table("Regions");
    Column[] columns = { regions.getColumn(1) };
    DataSourceFactory factory = new JDBCDataSourceFactory(_connection);
    // Given only columns, the factory builds a plain select of "Name" from "Regions".
    JDBCDataSource ds = (JDBCDataSource)factory.createDataSource(columns, null, null, null);
    _waitForRows(ds, 2);
    // a click on the Results title sorts by the name the query quotes
    ds.sort(0, false);
    // A descending sort by name puts South before North.
    _waitFor(ds, 2, 0, "South");
    assertEquals("\"Regions\".\"Name\"", ds.getDescriptor(0).getName());
  }

  private static Table _table(String name) throws Exception
  {
    // Rebuilds the metadata model from the live connection on each call and looks only in the
    // PUBLIC schema.
    JDBCDatabase db = new JDBCDatabase(_connection.getMetaData());
    for (int i = 0; i < db.getSchemaCount(); i++)
    {
      Schema schema = db.getSchema(i);
      if ("PUBLIC".equals(schema.getName()))
        for (int t = 0; t < schema.getTableCount(); t++)
          if (schema.getTable(t).getName().equals(name))
            return schema.getTable(t);
    }
    throw new AssertionError(name);
  }

  static void _waitForRows(TwoDDataSource ds, int rows) throws Exception
  {
    _waitFor(ds, rows, -1, null);
  }

  /**
   * Rows are loaded by a task on the event queue: waits until there are
   * that many rows and the first has the value in column (if any).
   */
  static void _waitFor(TwoDDataSource ds, int rows, int column, Object first) throws Exception
  {
    // Polls up to 200 times with 20 ms pauses, roughly four seconds, before failing on the last
    // values seen.
    for (int i = 0; i < 200; i++)
    {
      // Reads on the event queue, where the rows are loaded, and blocks until the read is done.
      // The results go through static fields because the anonymous class cannot assign local
      // variables.
      EventQueue.invokeAndWait(new Runnable()
      {
        public void run()
        {
          _rows = ds.getRowCount();
          // A negative column means only the row count is checked, and no cell is read.
          _first = ((column >= 0) && (_rows > 0)) ? ds.getData(column, 0) : null;
        }
      });
      // first.equals is reached only when column >= 0, so first may be null for a wait on the row
      // count alone.
      if ((_rows == rows) && ((column < 0) || first.equals(_first)))
        return;
      Thread.sleep(20);
    }
    // After the timeout these report the expected values against the last ones seen; for a wait on
    // the row count alone, both first and _first are null.
    assertEquals(rows, _rows);
    assertEquals(first, _first);
  }

  private static int _rows;
  private static Object _first;

  private static Connection _connection;
}
