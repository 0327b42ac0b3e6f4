package oracle.bali.dbUI.db;

/**
 * A column of a Table.
 */
public interface Column extends DataDescriptor
{
  public Table getTable();
}
