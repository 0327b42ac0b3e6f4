package oracle.bali.dbUI.db;

/**
 * Marks an outer join: every row of the source (driving) table is kept, with
 * the matching rows of the destination table or nulls.
 */
public class OuterJoin
{
  public OuterJoin(Table source, Table destination)
  {
    _source = source;
    _destination = destination;
  }

  public Table getSource()
  {
    return _source;
  }

  public Table getDestination()
  {
    return _destination;
  }

  private Table _source;
  private Table _destination;
}
