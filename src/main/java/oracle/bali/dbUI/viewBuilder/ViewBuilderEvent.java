package oracle.bali.dbUI.viewBuilder;

import java.awt.AWTEvent;

import oracle.bali.dbUI.db.OuterJoin;
import oracle.bali.dbUI.db.Relationship;
import oracle.bali.dbUI.db.Table;

/**
 * An event of a ViewBuilder about a table (TABLE_ADDING to TABLE_REMOVED), a
 * relationship (RELATIONSHIP_ADDING to RELATIONSHIP_REMOVED) or an outer join
 * (OUTER_JOIN_ADDED, OUTER_JOIN_REMOVED).
 */
public class ViewBuilderEvent extends AWTEvent
{
  public static final int TABLE_ADDING = 2000;
  public static final int TABLE_ADDED = 2001;
  public static final int TABLE_REMOVING = 2002;
  public static final int TABLE_REMOVED = 2003;
  public static final int RELATIONSHIP_ADDING = 2004;
  public static final int RELATIONSHIP_ADDED = 2005;
  public static final int RELATIONSHIP_REMOVING = 2006;
  public static final int RELATIONSHIP_REMOVED = 2007;
  public static final int OUTER_JOIN_ADDED = 2008;
  public static final int OUTER_JOIN_REMOVED = 2009;

  public ViewBuilderEvent(ViewBuilder source, int id, Table table)
  {
    super(source, id);
    _table = table;
  }

  public ViewBuilderEvent(ViewBuilder source, int id, Relationship relationship)
  {
    super(source, id);
    _relationship = relationship;
  }

  public ViewBuilderEvent(ViewBuilder source, int id, OuterJoin outerJoin)
  {
    super(source, id);
    _outerJoin = outerJoin;
  }

  /**
   * Returns the table of a table event.
   */
  public Table getTable()
  {
    return _table;
  }

  /**
   * Returns the relationship of a relationship event.
   */
  public Relationship getRelationship()
  {
    return _relationship;
  }

  /**
   * Returns the outer join of an outer join event.
   */
  public OuterJoin getOuterJoin()
  {
    return _outerJoin;
  }

  private Table _table;
  private Relationship _relationship;
  private OuterJoin _outerJoin;
}
