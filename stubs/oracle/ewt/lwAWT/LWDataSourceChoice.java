// Stand-in for the outside UI toolkit's data source driven choice, built on java.awt.
package oracle.ewt.lwAWT;

import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.ewt.dataSource.OneDDataSourceListener;

/**
 * LWChoice whose items are the data of a OneDDataSource, kept up to date
 * as the data source changes.
 */
public class LWDataSourceChoice extends LWChoice
{
  public LWDataSourceChoice()
  {
  }

  public void setDataSource(OneDDataSource source)
  {
    if (_source != null)
      _source.removeDataSourceListener(_listener);
    _source = source;
    if (source != null)
      source.addDataSourceListener(_listener);
    _reload();
  }

  private void _reload()
  {
    int selected = getSelectedIndex();
    removeAll();
    int n = (_source == null) ? 0 : _source.getItemCount();
    for (int i = 0; i < n; i++)
    {
      Object o = _source.getData(i);
      add((o == null) ? "" : o.toString());
    }
    if ((selected >= 0) && (selected < n))
      select(selected);
  }

  private final OneDDataSourceListener _listener = new OneDDataSourceListener()
  {
    public void itemsAdded(OneDDataSourceEvent e)
    {
      _reload();
    }

    public void itemsRemoved(OneDDataSourceEvent e)
    {
      _reload();
    }

    public void invalidateItems(OneDDataSourceEvent e)
    {
      _reload();
    }
  };

  private OneDDataSource _source;
}
