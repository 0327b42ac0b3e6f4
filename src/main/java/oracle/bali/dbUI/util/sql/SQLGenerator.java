package oracle.bali.dbUI.util.sql;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.Locale;
import java.util.Vector;

import oracle.bali.dbUI.constraint.DCBooleanExpression;
import oracle.bali.dbUI.constraint.DCComparison;
import oracle.bali.dbUI.constraint.DCUnaryExpression;
import oracle.bali.dbUI.constraint.DataConstraint;
import oracle.bali.dbUI.db.Column;
import oracle.bali.dbUI.db.DataDescriptor;
import oracle.bali.dbUI.db.OuterJoin;
import oracle.bali.dbUI.db.Relationship;
import oracle.bali.dbUI.db.Table;
import oracle.bali.dbUI.db.TableAlias;

/**
 * Builds SELECT statements from columns, a condition tree, relationships and
 * outer joins. Values of conditions never enter the SQL text: each one is a
 * "?" parameter, and the overload taking a Vector hands back the values in
 * parameter order.
 * <p>
 * The tables are joined with ANSI joins: the first table is placed, then
 * each further table is joined on all its relationships with the tables
 * placed before it, as an INNER JOIN, or as a LEFT OUTER JOIN when an outer
 * join names it as destination (its source is placed first); a table
 * without such relationships is a CROSS JOIN.
 * <p>
 * A name that is not a plain SQL name, in the case the database stores
 * unquoted names in, is quoted with the database's identifier quote; the
 * shared generator quotes with '"' and takes names of any case as plain.
 */
public class SQLGenerator
{
  /**
   * Returns the shared generator.
   */
  public static SQLGenerator getSQLGenerator()
  {
    if (_sGenerator == null)
      _sGenerator = new SQLGenerator();
    return _sGenerator;
  }

  public SQLGenerator()
  {
    _quote = "\"";
  }

  /**
   * A generator for the database the metadata describes: its identifier
   * quote, and the case it stores unquoted names in.
   */
  public SQLGenerator(DatabaseMetaData metaData) throws SQLException
  {
    _quote = metaData.getIdentifierQuoteString();
    _upperCase = metaData.storesUpperCaseIdentifiers();
    _lowerCase = metaData.storesLowerCaseIdentifiers();
  }

  /**
   * Returns the SQL of the query, with a "?" for each value. With null
   * columns only the condition is returned (null without condition), for
   * use after WHERE.
   */
  public String getSQLString(Column[] columns, DataConstraint constraint,
                             Relationship[] relationships, OuterJoin[] outerJoins)
  {
    return getSQLString(columns, constraint, relationships, outerJoins, new Vector());
  }

  /**
   * Like getSQLString(Column[], DataConstraint, Relationship[], OuterJoin[]),
   * and appends the values of the "?" parameters, in order, to parameters.
   */
  public String getSQLString(Column[] columns, DataConstraint constraint,
                             Relationship[] relationships, OuterJoin[] outerJoins,
                             Vector parameters)
  {
    if (columns == null)
    {
      if (constraint == null)
        return null;
      StringBuffer where = new StringBuffer();
      appendConstraint(where, constraint, parameters);
      return where.toString();
    }

    Vector tables = new Vector();
    StringBuffer sql = new StringBuffer("SELECT ");
    for (int i = 0; i < columns.length; i++)
    {
      if (i > 0)
        sql.append(", ");
      sql.append(getColumnName(columns[i]));
      String display = columns[i].getDisplayName(Locale.getDefault());
      if ((display != null) && (display.length() != 0) &&
          !display.equals(columns[i].getName()))
        sql.append(" AS ").append(quoteAlways(display));
      _addTable(tables, columns[i].getTable());
    }
    if (columns.length == 0)
      sql.append('*');

    int relCount = (relationships == null) ? 0 : relationships.length;
    for (int i = 0; i < relCount; i++)
    {
      _addTable(tables, relationships[i].getColumn(0).getTable());
      _addTable(tables, relationships[i].getReferencedColumn(0).getTable());
    }
    _addConstraintTables(tables, constraint);

    sql.append(" FROM ");
    _appendFrom(sql, tables, relationships, outerJoins);

    if (constraint != null)
    {
      sql.append(" WHERE ");
      appendConstraint(sql, constraint, parameters);
    }
    return sql.toString();
  }

  /**
   * Appends the SQL of a condition; its values go to parameters.
   */
  protected void appendConstraint(StringBuffer sql, DataConstraint constraint,
                                  Vector parameters)
  {
    if (constraint instanceof DCBooleanExpression)
    {
      DCBooleanExpression expr = (DCBooleanExpression)constraint;
      sql.append('(');
      for (int i = 0; i < expr.getOperandCount(); i++)
      {
        if (i > 0)
          sql.append(expr.isAnd() ? " AND " : " OR ");
        appendConstraint(sql, expr.getOperand(i), parameters);
      }
      sql.append(')');
    }
    else if (constraint instanceof DCUnaryExpression)
    {
      sql.append("NOT (");
      appendConstraint(sql, ((DCUnaryExpression)constraint).getOperand(), parameters);
      sql.append(')');
    }
    else if (constraint instanceof DCComparison)
    {
      DCComparison comp = (DCComparison)constraint;
      sql.append(getColumnName(comp.getDescriptor())).append(' ');
      sql.append(DCComparison.OPERATORS[comp.getOperator()]);
      if (comp.hasValue())
      {
        sql.append(" ?");
        parameters.addElement(comp.getValue());
      }
    }
    else
    {
      throw new IllegalArgumentException("unknown constraint " + constraint);
    }
  }

  /**
   * Returns the name a column is referred to by: table (or alias) and
   * column, unless the name is qualified already.
   */
  public String getColumnName(DataDescriptor descriptor)
  {
    String name = descriptor.getName();
    if (descriptor instanceof Column)
    {
      Table table = ((Column)descriptor).getTable();
      if ((table != null) && (name.indexOf('.') == -1))
        return quote(table.getName()) + "." + quote(name);
    }
    return name;
  }

  /**
   * Returns how a table appears in FROM: its schema and name, and for an
   * alias the alias after it.
   */
  protected String getTableName(Table table)
  {
    Table base = table;
    while (base instanceof TableAlias)
      base = ((TableAlias)base).getTable();
    String name = quote(base.getName());
    String schema = (base.getSchema() == null) ? null : base.getSchema().getName();
    if ((schema != null) && (schema.length() != 0))
      name = quote(schema) + "." + name;
    if (base != table)
      name = name + " " + quote(table.getName());
    return name;
  }

  /**
   * Quotes an identifier that is not a plain SQL name in the case the
   * database stores.
   */
  public String quote(String identifier)
  {
    int len = identifier.length();
    boolean plain = (len != 0) && (Character.isLetter(identifier.charAt(0)) ||
                                   identifier.charAt(0) == '_');
    for (int i = 1; plain && (i < len); i++)
    {
      char c = identifier.charAt(i);
      plain = Character.isLetterOrDigit(c) || (c == '_') || (c == '$');
    }
    if (_upperCase)
      plain = plain && identifier.equals(identifier.toUpperCase(Locale.ENGLISH));
    if (_lowerCase)
      plain = plain && identifier.equals(identifier.toLowerCase(Locale.ENGLISH));
    return plain ? identifier : quoteAlways(identifier);
  }

  protected String quoteAlways(String identifier)
  {
    StringBuffer b = new StringBuffer(_quote);
    for (int i = 0; i < identifier.length(); i++)
    {
      char c = identifier.charAt(i);
      if (_quote.indexOf(c) != -1)
        b.append(c);
      b.append(c);
    }
    return b.append(_quote).toString();
  }

  private void _appendFrom(StringBuffer sql, Vector tables,
                           Relationship[] relationships, OuterJoin[] outerJoins)
  {
    int count = tables.size();
    Vector placed = new Vector();
    while (placed.size() < count)
    {
      Table next = null;
      // prefer a table related to the placed ones whose outer join source
      // (if any) is placed already
      for (int i = 0; (i < count) && (next == null); i++)
      {
        Table t = (Table)tables.elementAt(i);
        if (_contains(placed, t) || !_sourcesPlaced(t, placed, outerJoins))
          continue;
        if (placed.isEmpty() ? !_isOuterDestination(t, outerJoins)
                             : _related(t, placed, relationships))
          next = t;
      }
      for (int i = 0; (i < count) && (next == null); i++)
      {
        Table t = (Table)tables.elementAt(i);
        if (!_contains(placed, t))
          next = t;
      }

      if (placed.isEmpty())
      {
        sql.append(getTableName(next));
      }
      else
      {
        StringBuffer on = new StringBuffer();
        for (int r = 0; (relationships != null) && (r < relationships.length); r++)
          _appendJoinCondition(on, relationships[r], next, placed);
        if (on.length() == 0)
          sql.append(" CROSS JOIN ").append(getTableName(next));
        else
        {
          sql.append(_isOuterDestination(next, placed, outerJoins) ? " LEFT OUTER JOIN "
                                                                   : " INNER JOIN ");
          sql.append(getTableName(next)).append(" ON ").append(on);
        }
      }
      placed.addElement(next);
    }
  }

  /**
   * Appends the column pairs of the relationship when it links table with
   * one of the placed tables.
   */
  private void _appendJoinCondition(StringBuffer on, Relationship rel,
                                    Table table, Vector placed)
  {
    Table a = rel.getColumn(0).getTable();
    Table b = rel.getReferencedColumn(0).getTable();
    if (!((_same(a, table) && _contains(placed, b)) ||
          (_same(b, table) && _contains(placed, a))))
      return;
    String op = DCComparison.OPERATORS[rel.getRelationshipType()];
    for (int i = 0; i < rel.getColumnCount(); i++)
    {
      if (on.length() != 0)
        on.append(" AND ");
      on.append(getColumnName(rel.getColumn(i))).append(' ').append(op).append(' ');
      on.append(getColumnName(rel.getReferencedColumn(i)));
    }
  }

  private boolean _related(Table t, Vector placed, Relationship[] relationships)
  {
    for (int r = 0; (relationships != null) && (r < relationships.length); r++)
    {
      Table a = relationships[r].getColumn(0).getTable();
      Table b = relationships[r].getReferencedColumn(0).getTable();
      if ((_same(a, t) && _contains(placed, b)) || (_same(b, t) && _contains(placed, a)))
        return true;
    }
    return false;
  }

  private boolean _isOuterDestination(Table t, OuterJoin[] outerJoins)
  {
    for (int i = 0; (outerJoins != null) && (i < outerJoins.length); i++)
      if (_same(outerJoins[i].getDestination(), t))
        return true;
    return false;
  }

  private boolean _isOuterDestination(Table t, Vector placed, OuterJoin[] outerJoins)
  {
    for (int i = 0; (outerJoins != null) && (i < outerJoins.length); i++)
      if (_same(outerJoins[i].getDestination(), t) &&
          _contains(placed, outerJoins[i].getSource()))
        return true;
    return false;
  }

  private boolean _sourcesPlaced(Table t, Vector placed, OuterJoin[] outerJoins)
  {
    for (int i = 0; (outerJoins != null) && (i < outerJoins.length); i++)
      if (_same(outerJoins[i].getDestination(), t) &&
          !_contains(placed, outerJoins[i].getSource()))
        return false;
    return true;
  }

  private void _addConstraintTables(Vector tables, DataConstraint constraint)
  {
    if (constraint instanceof DCBooleanExpression)
    {
      DCBooleanExpression expr = (DCBooleanExpression)constraint;
      for (int i = 0; i < expr.getOperandCount(); i++)
        _addConstraintTables(tables, expr.getOperand(i));
    }
    else if (constraint instanceof DCUnaryExpression)
      _addConstraintTables(tables, ((DCUnaryExpression)constraint).getOperand());
    else if ((constraint instanceof DCComparison) &&
             (((DCComparison)constraint).getDescriptor() instanceof Column))
      _addTable(tables, ((Column)((DCComparison)constraint).getDescriptor()).getTable());
  }

  private static void _addTable(Vector tables, Table table)
  {
    if ((table != null) && !_contains(tables, table))
      tables.addElement(table);
  }

  private static boolean _contains(Vector tables, Table table)
  {
    for (int i = 0; i < tables.size(); i++)
      if (_same((Table)tables.elementAt(i), table))
        return true;
    return false;
  }

  private static boolean _same(Table a, Table b)
  {
    return (a == b) || ((a != null) && a.equals(b));
  }

  private static SQLGenerator _sGenerator;

  private String _quote;
  private boolean _upperCase;
  private boolean _lowerCase;
}
