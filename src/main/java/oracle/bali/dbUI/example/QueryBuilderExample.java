package oracle.bali.dbUI.example;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Locale;

import oracle.bali.dbUI.db.Relationship;
import oracle.bali.dbUI.db.Schema;
import oracle.bali.dbUI.db.Table;
import oracle.bali.dbUI.graph.EdgeImpl;
import oracle.bali.dbUI.graph.jle.GraphCanvas;
import oracle.bali.dbUI.graph.jle.JLENodeWindow;
import oracle.bali.dbUI.queryBuilder.QueryBuilder;
import oracle.bali.dbUI.util.jdbc.JDBCDataSourceFactory;
import oracle.bali.dbUI.util.sql.SQLGenerator;
import oracle.ewt.tabPanel.TabPanel;

/**
 * Does a host's part for the query builder and the graph editor: opens the
 * JDBC URL given on the command line, builds the Database model from the
 * connection's metadata and shows a QueryBuilder on it (results through a
 * JDBCDataSourceFactory) and, as a GraphCanvas, the tables of one schema
 * with their foreign keys.
 * <p>
 * Usage: QueryBuilderExample jdbc-url [user [password [schema]]]
 */
public class QueryBuilderExample
{
  public static void main(String[] args) throws SQLException
  {
    if (args.length == 0)
    {
      System.err.println("usage: QueryBuilderExample jdbc-url [user [password [schema]]]");
      System.exit(2);
    }
    final Connection connection = DriverManager.getConnection(args[0],
                                    (args.length > 1) ? args[1] : null,
                                    (args.length > 2) ? args[2] : null);
    JDBCDatabase database = new JDBCDatabase(connection.getMetaData());

    QueryBuilder builder = new QueryBuilder(database, new JDBCDataSourceFactory(connection));
    // the SQL page quotes names as the results do, for this database
    builder.setSQLGenerator(new SQLGenerator(connection.getMetaData()));
    TabPanel tabs = new TabPanel();
    tabs.addPage("Query Builder", builder);
    tabs.addPage("Graph", createGraph(database.findSchema((args.length > 3) ? args[3] : null)));

    Frame frame = new Frame("Query Builder - " + args[0]);
    frame.add(BorderLayout.CENTER, tabs);
    frame.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        e.getWindow().dispose();
        try
        {
          connection.close();
        }
        catch (SQLException ex)
        {
          System.err.println(ex);
        }
        System.exit(0);
      }
    });
    frame.setSize(1000, 700);
    frame.setVisible(true);
  }

  /**
   * Shows the tables of the schema (at most 30) as nodes whose ports are
   * their columns, and their foreign keys as edges.
   */
  static GraphCanvas createGraph(Schema schema)
  {
    GraphCanvas canvas = new GraphCanvas();
    int count = (schema == null) ? 0 : Math.min(30, schema.getTableCount());
    TableNode[] nodes = new TableNode[count];
    for (int i = 0; i < count; i++)
    {
      nodes[i] = new TableNode(schema.getTable(i));
      JLENodeWindow window = canvas.addNode(nodes[i]);
      window.setTitle(nodes[i].getDisplayName(Locale.getDefault()));
      window.setItemLocation(20 + (i % 4) * 230, 20 + (i / 4) * 220);
    }
    for (int i = 0; i < count; i++)
    {
      Table table = nodes[i].getTable();
      for (int k = 0; k < table.getForeignKeyCount(); k++)
      {
        Relationship key = table.getForeignKey(k);
        TableNode target = _find(nodes, key.getReferencedColumn(0).getTable());
        if (target != null)
          canvas.addEdge(new EdgeImpl(nodes[i].getPort(key.getColumn(0)),
                                      target.getPort(key.getReferencedColumn(0)),
                                      key.getDisplayName(null)));
      }
    }
    return canvas;
  }

  private static TableNode _find(TableNode[] nodes, Table table)
  {
    for (int i = 0; i < nodes.length; i++)
      if (nodes[i].getTable() == table)
        return nodes[i];
    return null;
  }
}
