/*
 * Wraps one Port as a row of a hierarchical grid, caching the port's display name for a locale
 * together with the row's nesting depth. As a leaf it reports no children and is never expanded.
 */
package oracle.bali.dbUI.graph;

import java.util.Locale;

import oracle.ewt.grid.hGrid.HDataObject;

class Data implements HDataObject
{
    public Data(Port port, Locale locale, int depth)
    {
        _depth = depth;
        _port = port;

        updateData(locale);
    }
    
    public void dispose()
    {
        _port = null;
    }
    
    public Object getData()
    {
        return _data;
    }

    public int getDepth()
    {
        return _depth;
    }

    public Port getPort()
    {
        return _port;
    }

    public boolean hasChildren()
    {
        return false;
    }

    public boolean isExpanded()
    {
        return false;
    }

    public void updateData(Locale locale)
    {
        // Reads through _port, so it must be called before dispose clears it.
        _data = _port.getDisplayName(locale);
    }

    private int _depth;
    private Port _port;
    private String _data;
}
