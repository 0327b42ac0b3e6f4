package oracle.bali.dbUI.graph;

import java.util.Locale;

import oracle.bali.share.sort.Comparator;

/**
 * Orders Ports by the value they show in one column of a NodeComponent,
 * compared by another comparator, ascending or descending. Without a
 * comparator all ports are equal, so they keep their order.
 */
class PortComparator implements Comparator
{
  public PortComparator(Comparator comparator, int column, boolean ascending, Locale locale)
  {
    _comparator = comparator;
    _column = column;
    _ascending = ascending;
    _locale = locale;
  }

  public int compare(Object o1, Object o2)
  {
    if (_comparator == null)
      return 0;
    int result = _comparator.compare(_value((Port)o1), _value((Port)o2));
    return _ascending ? result : -result;
  }

  private Object _value(Port port)
  {
    switch (_column)
    {
      case NodeComponent.COLUMN_TARGETABLE:
        return Boolean.valueOf(port.isTargetable());
      case NodeComponent.COLUMN_KEY:
        return Boolean.valueOf(port.isKey());
      case NodeComponent.COLUMN_SOURCEABLE:
        return Boolean.valueOf(port.isSourceable());
      case NodeComponent.COLUMN_DATATYPE:
        return port.getDataType();
      default:
        return port.getDisplayName(_locale);
    }
  }

  private Comparator _comparator;
  private int _column;
  private boolean _ascending;
  private Locale _locale;
}
