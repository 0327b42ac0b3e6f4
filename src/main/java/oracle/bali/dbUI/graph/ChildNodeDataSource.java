/*
 * A Data row for a Node that owns ports. It keeps the node's port count, a sort order for those
 * ports taken from the parent NodeDataSource, its expanded state and two arrays of child rows.
 * setNode refreshes the count and the order together, and getPort reads ports through that order.
 */
package oracle.bali.dbUI.graph;

final class ChildNodeDataSource extends Data
{
    public ChildNodeDataSource(NodeDataSource parent,
                               Node node,
                               int depth)
    {
        // Data's constructor reads the display name through the node as a Port, so the node must
        // not be null here.
        super(node, parent.getLocale(), depth);
        _parent = parent;

        // Fills _node, _portCount and _indicies, which getPort, getPortCount and hasChildren
        // depend on.
        setNode(node);
    }

    private void _calculateIndicies()
    {
        _indicies = _parent.__calculateSortedIndicies(getNode());
    }

    public void dispose()
    {
        super.dispose();

        // If this has already been disposed, just return
        if (_node == null)
        {
            return;
        }

        // Clearing _node marks this row as disposed, so a second dispose call returns early at the
        // check above.
        _node = null;
        _indicies = null;
        _parent = null;
        _children = null;
        _sortedChildren = null;
    }

    public Data[] getChildren()
    {
        return _children;
    }

    public Node getNode()
    {
        return _node;
    }

    /**
     * When a sort order exists, i is a sorted position: with _indicies {2,0,1}, getPort(0) returns
     * the node's port 2.
     */
    public Port getPort(int i)
    {
        if (_indicies != null)
            i = _indicies[i];

        return getNode().getPort(i);
    }

    public int getPortCount()
    {
        return _portCount;
    }

    public Data[] getSortedChildren()
    {
        return _sortedChildren;
    }

    public boolean hasChildren()
    {
        return (getPortCount() > 0);
    }

    public boolean isExpanded()
    {
        return _expanded;
    }

    public void setExpanded(boolean expanded, Data[] children)
    {
        _expanded = expanded;
        _children = children;
    }

    public void setNode(Node node)
    {
        _node = node;
        _portCount = NodeDataSource.getPortCount(node);

        _calculateIndicies();
    }

    public void setSortedChildren(Data[] children)
    {
        // An expanded row keeps the sorted array apart from _children, while a collapsed row
        // stores it directly as its children.
        if (isExpanded())
            _sortedChildren = children;
        else
            _children = children;
    }

    public void updatePortCount(int portCount)
    {
        // Adds a delta rather than setting a value: a count of 3 updated with -1 becomes 2.
        _portCount += portCount;
    }

    private Node _node;
    private int _portCount;
    private int[] _indicies;
    /**
     * Rows start expanded.
     */
    private boolean _expanded = true;
    
    private NodeDataSource _parent;
    
    private Data[] _children;
    private Data[] _sortedChildren;
}
