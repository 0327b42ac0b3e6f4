/*
 * Runs QueryBuilder against an in-memory H2 database created once for the class, with DEPT and EMP
 * linked by a foreign key and WIDE holding 257 integer columns. Most tests share one builder and
 * reset its view with setTables(null) before adding tables. They then check the SQL text it
 * generates, the count of selected columns, or the names given to tables added more than once.
 * AliasManager is also tested on its own.
 */
package oracle.bali.dbUI.queryBuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import oracle.bali.dbUI.columnPropertyEditor.ColumnPropertyEditor;
import oracle.bali.dbUI.constraint.DCBooleanExpression;
import oracle.bali.dbUI.constraint.DCComparison;
import oracle.bali.dbUI.constraint.DCUnaryExpression;
import oracle.bali.dbUI.constraint.DataConstraint;
import oracle.bali.dbUI.db.Schema;
import oracle.bali.dbUI.db.Table;
import oracle.bali.dbUI.db.TableAlias;
import oracle.bali.dbUI.example.JDBCDatabase;
import oracle.bali.dbUI.propertyTable.PropertyTable;
import oracle.ewt.tabPanel.TabPanel;
import oracle.bali.dbUI.util.jdbc.JDBCDataSourceFactory;
import oracle.bali.dbUI.viewBuilder.ViewBuilder;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The SQL of a query built in the QueryBuilder, and the aliases of tables
 * added twice. Runs under a display (Xvfb).
 */
public class QueryBuilderTest
{
  @BeforeClass
  public static void createDatabase() throws Exception
  {
    // DB_CLOSE_DELAY=-1 keeps the named in-memory database alive after connections close, for as
    // long as the JVM runs.
    _connection = DriverManager.getConnection("jdbc:h2:mem:qb;DB_CLOSE_DELAY=-1");
    Statement s = _connection.createStatement();
    s.execute("CREATE TABLE DEPT(ID INT PRIMARY KEY, NAME VARCHAR(30))");
    s.execute("CREATE TABLE EMP(ID INT PRIMARY KEY, ENAME VARCHAR(30), SAL INT, " +
              "DEPT_ID INT REFERENCES DEPT(ID))");
    StringBuffer wide = new StringBuffer("CREATE TABLE WIDE(C1 INT");
    // C1 plus C2 through C257 gives 257 columns, one more than 256.
    for (int i = 2; i <= 257; i++)
      wide.append(", C").append(i).append(" INT");
    s.execute(wide.append(")").toString());
    s.close();
    JDBCDatabase db = new JDBCDatabase(_connection.getMetaData());
    // The created tables live in the schema named PUBLIC, which is the only schema _table
    // searches.
    for (int i = 0; i < db.getSchemaCount(); i++)
      if ("PUBLIC".equals(db.getSchema(i).getName()))
        _schema = db.getSchema(i);
    _builder = new QueryBuilder(db, new JDBCDataSourceFactory(_connection));
  }

  @AfterClass
  public static void closeDatabase() throws Exception
  {
    _connection.close();
  }

  @Test
  public void testSQLOfJoinedTablesWithConditionsAndOuterJoin()
  {
    ViewBuilder vb = _builder.getViewBuilder();
    // Clears tables left on the shared builder by an earlier test, since JUnit does not fix the
    // order tests run in.
    vb.setTables(null);
    Table dept = _table("DEPT");
    Table emp = _table("EMP");
    vb.addTable(dept);
    vb.addTable(emp);
    // The EMP.DEPT_ID foreign key is found as the single relationship between the two added
    // tables.
    assertEquals(1, vb.getRelationships().length);
    // Columns are indexed from 0 in creation order: DEPT column 1 is NAME, EMP column 1 is ENAME
    // and EMP column 2 is SAL.
    vb.setColumnSelected(dept.getColumn(1), true);
    vb.setColumnSelected(emp.getColumn(1), true);
    assertEquals(1, vb.getIncludedRelationships().length);

    DataConstraint salary = new DCComparison(emp.getColumn(2), DCComparison.GREATER,
                                             Integer.valueOf(2500));
    DataConstraint name = new DCComparison(emp.getColumn(1), DCComparison.LIKE, "S%");
    _builder.getConstraintBuilder().setDataConstraint(
      new DCBooleanExpression(new DataConstraint[] { salary, new DCUnaryExpression(name, DCUnaryExpression.NOT) },
                              DCBooleanExpression.AND));
    // Condition values are written as ? placeholders rather than inline.
    assertEquals("SELECT DEPT.NAME, EMP.ENAME FROM PUBLIC.DEPT INNER JOIN PUBLIC.EMP " +
                 "ON EMP.DEPT_ID = DEPT.ID WHERE (EMP.SAL > ? AND NOT (EMP.ENAME LIKE ?))",
                 _builder.getSQLString());

    // Making the join outer changes only the join keyword; the FROM tables and the WHERE clause
    // stay the same.
    vb.createOuterJoin(dept, emp);
    assertEquals("SELECT DEPT.NAME, EMP.ENAME FROM PUBLIC.DEPT LEFT OUTER JOIN PUBLIC.EMP " +
                 "ON EMP.DEPT_ID = DEPT.ID WHERE (EMP.SAL > ? AND NOT (EMP.ENAME LIKE ?))",
                 _builder.getSQLString());
  }

  @Test
  public void testMoreThan256ColumnsSelected()
  {
    ViewBuilder vb = _builder.getViewBuilder();
    vb.setTables(null);
    Table wide = _table("WIDE");
    vb.addTable(wide);
    for (int i = 0; i < wide.getColumnCount(); i++)
      vb.setColumnSelected(wide.getColumn(i), true);
    // All 257 selected columns are kept, so nothing is cut off at 256.
    assertEquals(257, vb.getSelectedColumns().length);
  }

  @Test
  public void testColumnsPageRenamesColumn()
  {
    // A separate builder on the same database, so the shared one is left as it is.
    QueryBuilder builder = new QueryBuilder(_schema.getDatabase(), new JDBCDataSourceFactory(_connection));
    Table emp = _table("EMP");
    builder.getViewBuilder().addTable(emp);
    builder.getViewBuilder().setColumnSelected(emp.getColumn(2), true);
    ColumnPropertyEditor editor = builder.getColumnPropertyEditor();
    TabPanel tabs = (TabPanel)editor.getParent();
    int page = 0;
    // Walks the pages from 0 until it reaches the one holding the column editor, then selects that
    // page.
    while (tabs.getPage(page).getContent() != editor)
      page++;
    tabs.getPage(page).setSelected(true);
    PropertyTable table = editor.getPropertyTable();
    for (int i = 0; i < table.getGrid().getColumnCount(); i++)
      if (table.getPropertyAt(i).getName().equals("displayName"))
        table.getGrid().getDataSource().setData(i, 0, "Total");
    // Setting the displayName property to Total turns it into a quoted column alias in the SQL.
    assertEquals("SELECT EMP.SAL AS \"Total\" FROM PUBLIC.EMP", builder.getSQLString());
  }

  @Test
  public void testTableAddedTwiceGetsAlias()
  {
    ViewBuilder vb = _builder.getViewBuilder();
    vb.setTables(null);
    Table emp = _table("EMP");
    // Each call adds EMP again: the first keeps its own name, and later ones become TableAlias
    // objects named AAA, then BBB.
    _builder.tableSelected(emp);
    _builder.tableSelected(emp);
    _builder.tableSelected(emp);
    Table[] tables = vb.getTables();
    assertEquals(3, tables.length);
    assertTrue(tables[1] instanceof TableAlias);
    assertEquals("AAA", tables[1].getName());
    assertEquals("EMP (AAA)", tables[1].getDisplayName(null));
    assertEquals("BBB", tables[2].getName());
    // the alias's columns are its own, so they join as the alias
    assertEquals("AAA.ENAME", tables[1].getColumn(1).toString());
    // Identity check that the alias's column belongs to the alias itself, not to EMP.
    assertTrue(tables[1].getColumn(1).getTable() == tables[1]);
  }

  @Test
  public void testAliasNamesGrowAndAreReused()
  {
    AliasManager manager = new AliasManager();
    Table emp = _table("EMP");
    String name = null;
    // Twenty-seven requests from a fresh manager: the expected result shows that the 27th name has
    // grown to four letters, AAAA.
    for (int i = 0; i < 27; i++)
      name = manager.getAliasName(emp);
    assertEquals("AAAA", name);
    // Removing the BBB alias frees its name, so the next request gets BBB again and the one after
    // continues with BBBB.
    manager.removeAlias(new TableAlias(emp, "BBB", null));
    assertEquals("BBB", manager.getAliasName(emp));
    assertEquals("BBBB", manager.getAliasName(emp));
  }

  private static Table _table(String name)
  {
    for (int t = 0; t < _schema.getTableCount(); t++)
      if (_schema.getTable(t).getName().equals(name))
        return _schema.getTable(t);
    throw new AssertionError(name);
  }

  private static Connection _connection;
  private static Schema _schema;
  private static QueryBuilder _builder;
}
