package oracle.bali.dbUI.graph;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;

import oracle.bali.share.sort.Sort;
import oracle.bali.share.util.IntegerUtils;
import oracle.ewt.dataSource.AbstractTwoDDataSource;
import oracle.ewt.dataSource.Sortable;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.hGrid.HTwoDDataSource;
import oracle.ewt.util.LocaleUtils;

/**
 * Node DataSource used by NodeComponent
 */
class NodeDataSource
extends AbstractTwoDDataSource
implements HTwoDDataSource, Sortable
{
  //
  //  CONSTRUCTOR
  //
  public NodeDataSource(
     NodeComponent component
     )
  {
    _component = component;
    _listener = new Listener();
  }

  //
  //  TwoDDataSource methods
  //
  /**
   * Overloaded method, please see {@link TwoDDataSource}.
   * @see TwoDDataSource
   */
  public int getColumnCount(
     )
  {
    // Six columns, matching cases 0 to 5 in getData. SortInputHandler keeps one order flag per
    // column and sizes its array to this same number.
    return 6;
  }

  /**
   * Overloaded method, please see {@link TwoDDataSource}.
   * @see TwoDDataSource
   */
  public int getRowCount(
     )
  {
    // Kept equal to _hdata.length after every rebuild or splice. Only visible rows count, so rows
    // cached inside collapsed sub nodes are excluded.
    return _rowCount;
  }

  /**
   * Overloaded method, please see {@link TwoDDataSource}.
   * @see TwoDDataSource
   */
  public Object getData(
     int column,
     int row
     )
  {
    // no Node then no data
    if ( _node == null )
      return null;
    // row is greater than the row count then return null
    if ( row >= _rowCount )
      return null;
    // this method may get called a certain number of times per row while a row
    // is being rendered so it pays to make sure the most used objects are
    // retrived from the arrays once
    Data data = _hdata[row];
    Port port = data.getPort();
    // Column 3 carries the Data row itself; setNodeExpanded also passes 3 as the column.
    switch ( column )
    {
      // the port itself
      // Port
      case 0:
        return port;
      // the image depicting whether port is targetable and if it is being
      // targeted specifically
      // Image
      case 1:
        return port.isTargetable() ?
               (_isTargeted(port) ?
                getComponent().getTargetedImage(port) :
                getComponent().getTargetableImage(port)) :
               null;
      // the image depicting whether port is a key
      // Image
      case 2:
        return port.isKey() ? getComponent().getKeyImage(port) : null;
      // the object wrapping a port and providing data parsing for sub nodes
      // Data
      case 3:
        return data;
      // the image depicting the port's data type
      // Image
      case 4:
        return getComponent().getDataTypeImage(port, port.getDataType());
      // the image depicting whether port is sourceable and if it is being
      // sourced specifically
      // Image
      case 5:
        return port.isSourceable() ?
               (_isSourced(port) ?
                getComponent().getSourcedImage(port) :
                getComponent().getSourceableImage(port)) :
               null;
      default:
        return null;
    }
  }

  /**
   * Overloaded method, please see {@link TwoDDataSource}.
   * @see TwoDDataSource
   */
  public void setData(
     int column,
     int row,
     Object value
     )
  {
  }

  //
  // PUBLIC METHODS
  //

  /**
   * Collapses a node's data in a row
   * @param column The column index.
   * @param row The row index.
   */
  public void collapseRow(
     int column,
     int row
     )
  {
    // Removes the contiguous run of descendant rows after a sub node row and passes it to
    // setExpanded as the node's cache, including rows of nested sub nodes that are themselves
    // expanded. Example: collapsing row 2 whose node has 3 visible descendants in a 10 row array
    // leaves 7 rows; rows 0 to 2 stay and old rows 6 to 9 move to 3 to 6.
    Data[] data = _hdata;
    Data d = data[row];
    // only sub nodes can be collapsed
    if ( d.getClass() != ChildNodeDataSource.class )
      return;
    ChildNodeDataSource cp = (ChildNodeDataSource) d;
    // if it is already collapsed then return
    if ( !cp.isExpanded() )
      return;
    // get the child count for removal purposes
    int childCount = _getChildCount(cp,
                                    _hdata,
                                    row + 1);
    int nextRow = row + 1;
    // cut the rows to be removed and cached into a new array
    Data[] children = new Data[childCount];
    System.arraycopy(_hdata,
                     nextRow,
                     children,
                     0,
                     childCount);
    cp.setExpanded(false, children);
    int carrayCount = data.length;
    Data[] narray = new Data[carrayCount - childCount];
    // copy the rows above and including the node row
    System.arraycopy(data,
                     0,
                     narray,
                     0,
                     row + 1);
    // copy the remaining children
    System.arraycopy(data,
                     nextRow + childCount,
                     narray,
                     row + 1,
                     carrayCount - nextRow - childCount);
    _hdata = narray;
    // update the row count
    _rowCount = _hdata.length;
    // because no row is selected in the grid it won't invalidate unless it
    // requests focus
    Grid grid = getComponent().getSpreadTable().getGrid();
    // The array and row count are replaced before the event fires, so listeners already see the
    // shorter data.
    fireDataSourceEvent(2005,row+1,childCount);
    grid.requestFocus(3,row,null);
    // update the component so it can repaint the links properly
    getComponent().__fireExpansionChanged(cp.getNode(), false);
    getComponent().locationChanged();
  }

  /**
   * Disposes the data source.
   */
  public void dispose(
     )
  {
    // Listeners are detached from the whole port tree while _node still references it. Every row
    // is disposed and the array dropped, so expandRow and collapseRow need setNode to run again
    // first.
    if ( _node != null )
      // remove the listeners on the node
      _removePortListeners(_node);
    _node = null;
    // set the rows to null
    int rowCount = _hdata == null ? 0 : _hdata.length;
    Data row;
    for ( int i = 0; i < rowCount; i++ )
    {
      row = _hdata[i];
      row.dispose();
      _hdata[i] = null;
    }
    _hdata = null;
  }

  /**
   * Expand a node's child data in a row.
   * @param column The column index.
   * @param row The row index.
   */
  public void expandRow(
     int column,
     int row
     )
  {
    // Inserts the rows returned by getChildren directly after the sub node row. Example: expanding
    // row 2 of a 7 row array with 3 cached rows gives 10 rows; rows 0 to 2 stay, the cache fills 3
    // to 5, and old rows 3 to 6 move to 6 to 9.
    Data[] data = _hdata;
    Data cell = data[row];
    // only sub nodes can be expanded
    if ( cell.getClass() != ChildNodeDataSource.class )
      return;
    ChildNodeDataSource cp = (ChildNodeDataSource) cell;
    // already expanded
    if ( cp.isExpanded() )
      return;
    int cArrayCount = data.length;
    // retrive the children count
    Data[] children = cp.getChildren();
    int cCount = children.length;
    // create a new array big enough to store the children
    Data[] naca = new Data[cArrayCount + cCount];
    // get the children data
    cp.setExpanded(true, null);
    // copy the rows above and including the node
    System.arraycopy(data,
                     0,
                     naca,
                     0,
                     row + 1);
    // copy the children
    System.arraycopy(children,
                     0,
                     naca,
                     row + 1,
                     cCount);
    // copy the remaining rows
    System.arraycopy(data,
                     row + 1,
                     naca,
                     row + 1 + cCount,
                     cArrayCount - (row + 1));
    // assign the new array taking into account any children thare are
    // themselves expanded
    _hdata = naca;
    // recalculate the row count
    _rowCount = _hdata.length;
    // once again it won't invalidate unless a row has the focus in the grid
    Grid grid = getComponent().getSpreadTable().getGrid();
    // As in collapseRow, the array and count are replaced before the event fires.
    fireDataSourceEvent(2004,row+1,cCount);
    grid.requestFocus(3,row,null);
    // update the component so it can repaint the links properly
    getComponent().__fireExpansionChanged(cp.getNode(), true);
    getComponent().locationChanged();
  }

  /**
   * Returns the {@link NodeComponent}.
   * @return The {@link NodeComponent}.
   * @see NodeComponent
   */
  public NodeComponent getComponent(
     )
  {
    return _component;
  }

  /**
   * Returns the node that is currently associated with this component.
   * @return The associated node.
   * @see Node
   */
  public Node getNode(
     )
  {
    return _node;
  }

  /**
   * Test whether the associated component is an HGrid instance or not.
   * @return <code>true</code> if the component is an HGrid instance.
   */
  public boolean isHGrid(
     )
  {
    // True when the last setNode or base node update found at least one sub node row.
    return _subNodesFound;
  }

  /**
   * Checks whether a node's child data is expanded.
   * @param node
   * @return <code>true</code> if the node is expanded.
   */
  public boolean isNodeExpanded(
     Node node
     )
  {
    // Only visible rows are searched, so a sub node inside a collapsed parent yields false.
    int index = getPortIndex(node);
    if ( index == -1 )
      return false;
    // A port found here is assumed to be a sub node row; a plain port fails the cast.
    ChildNodeDataSource cp = (ChildNodeDataSource) _hdata[index];
    return cp.isExpanded();
  }

  /**
   * Sets the node to be associated with this component. All data is cleared
   * and repopulated using the node properties.
   * @param node The node to be associated with the component.
   * @see Node
   */
  public void setNode(
     Node node
     )
  {
    // no point having the data source to render the same node over and over.
    if ( _node == node )
      return;
    // make sure we notify any listeners that all the rows in the data source
    // will no longer be valid.
    fireDataSourceEvent(2005,0,getRowCount());
    // The removal event above uses the old row count, so it must fire before dispose drops the
    // rows and detaches listeners from the previous node.
    dispose();
    _node = node;
    // add a listener to the node
    if ( _node != null )
      _addPortListeners(_node);
    // this returns the full count of the array taking into account any sub
    // nodes and their children.
    int rowCount = getPortCount(_node);
    // Every descendant port gets a row. Example: top level ports A, S (with 2 ports) and B give 5
    // rows.
    Data[] data = new Data[rowCount];
    _hdata = data;
    Port port = null;
    int portCount = node == null ? 0 : node.getPortCount();
    boolean findsSubNode = false;
    int index = 0;
    Locale locale = getLocale();
    // Null when no column is sorted. Otherwise map[i] is the index of the top level port shown at
    // position i. Only top level order comes from the map; sub node ports are added in the order
    // dc.getPort gives.
    int[] map = __calculateSortedIndicies(getNode());
    if ( map == null )
    {
      for ( int i = 0; i < portCount; i++ )
      {
        port = node.getPort(i);
        if ( port instanceof Node )
        {
          // Top level sub nodes get depth 1 and their ports depth 2, while top level plain ports
          // get depth 0.
          index = _addNode((Node) port, data, index, 1, locale);
          findsSubNode = true;
        }
        else
        {
          data[index] = new Data(port, locale, 0);
          index++;
        }
      }
    }
    else
    {
      for ( int i = 0; i < portCount; i++ )
      {
        port = node.getPort(map[i]);
        if ( port instanceof Node )
        {
          index = _addNode((Node) port, data, index, 1, locale);
          findsSubNode = true;
        }
        else
        {
          data[index] = new Data(port, locale, 0);
          index++;
        }
      }
    }
    _subNodesFound = findsSubNode;
    // The row count is set before the insert event so listeners read the new size.
    _rowCount = rowCount;
    fireDataSourceEvent(2004,0,rowCount);
  }

  /**
   * Expands or collapses a sub node. If the row retrieved for the specified
   * index is not a sub node then nothing happens, similarly if it is already
   * in its target state then nothing happens.
   * @param node The node to be expanded or collapsed.
   * @param expand expands if <code>true</code>.
   * @see #expandRow
   * @see #collapseRow
   */
  public void setNodeExpanded(
     Node node,
     boolean expand
     )
  {
    // expandRow and collapseRow ignore the column argument. A node without a visible row, or one
    // already in the requested state, leaves the data unchanged.
    int index = getPortIndex(node);
    if ( index != -1 )
    {
      if ( expand )
        expandRow(3, index);
      else
        collapseRow(3, index);
    }
  }

  public void sort(
     int column,
     boolean ascending
     )
  {
    // Stored before _sortNode runs because __calculateSortedIndicies reads both fields.
    _sortedColumn = column;
    _ascending = ascending;
    // resort the parent and then each expanded subnode
    _hdata = _sortNode(getNode(),_hdata);
    // column may not change when resorted so have to fire an update event
    fireDataSourceEvent(2006,0,_rowCount);
    getComponent().locationChanged();
    // The old value is always -1 rather than the previous column, so old and new differ whenever a
    // real column is sorted.
    getComponent().__firePropertyChanged("sortedColumn",
                                         IntegerUtils.getInteger(-1),
                                         IntegerUtils.getInteger(column));
  }

  int[] __calculateSortedIndicies(
     Node parent
     )
  {
    // Null means keep the node's own port order; setNode branches on it.
    if ( _sortedColumn == -1 || parent == null )
      return null;
    int count = parent.getPortCount();
    Port[] ports = new Port[count];
    for ( int i = 0; i < count; i++ )
      ports[i] = parent.getPort(i);
    return Sort.indirectQSort(ports,
                              count,
                              NodeComponent.__getComparator(_sortedColumn,_ascending,getLocale()));
  }

  int[] __calculateSortedIndicies(
     Data[] data
     )
  {
    // Unlike the Node overload, this never returns null. An unsorted state yields the identity
    // map, e.g. {0, 1, 2} for three rows, so _sortNode can index it unconditionally.
    if ( _sortedColumn == -1 )
    {
      int[] map = new int[data.length];
      for ( int i = 0; i < map.length; i++ )
        map[i] = i;
      return map;
    }
    int count = data.length;
    Port[] ports = new Port[count];
    for ( int i = 0; i < count; i++ )
      ports[i] = data[i].getPort();
    return Sort.indirectQSort(ports,
                              count,
                              NodeComponent.__getComparator(_sortedColumn,_ascending,getLocale()));
  }
  
  //
  // PRIVATE METHODS
  //
  /**
   * Adds a node's contents recursively into a data array.
   * @param node The node to add.
   * @param crows The array data.
   * @param index The index of the passed <code>node</code> in the array.
   * @param depth The depth of the <code>node</code> within the hierachy.
   * @param locale The locale.
   * @return The next free index after the <code>node</code> in the passed
   *  array.
   */
  private int _addNode(
     Node node,
     Data[] crows,
     int index,
     int depth,
     Locale locale
     )
  {
    // create a new data instance for the node
    ChildNodeDataSource dc = new ChildNodeDataSource(this, node, depth);
    // Writes the node row and then all descendants depth first, so the array needs
    // getPortCount(node) + 1 free slots from index. Example: a node with ports A, S (2 ports) and
    // B at index 4 fills 4 to 9 and returns 10.
    crows[index] = dc;
    int next = index + 1;
    // get the child port count for the passed node and iterate through the
    // ports checking for nodes and recursively retrieving their data
    int portCount = node.getPortCount();
    Port port;
    for ( int i = 0; i < portCount; i++ )
    {
      port = dc.getPort(i);
      if ( port instanceof Node )
        next = _addNode((Node) port, crows, next, depth + 1, locale);
      else
      {
        crows[next] = new Data(port, locale, depth + 1);
        next++;
      }
    }
    return next;
  }

  /**
   * Adds this data source as property change listener to a port. Recursivly
   * adds itself to its children so that dynamic changes to all ports under the
   * node being listened to are nodified.
   * @param port
   */
  private void _addPortListeners(
     Port port
     )
  {
    // Recurses into sub nodes so port changes at any depth reach the listener.
    // _removePortListeners walks the same tree.
    port.addPropertyChangeListener(_listener);
    if ( port instanceof Node )
    {
      Node node = (Node) port;
      int portCount = node.getPortCount();
      for ( int i = 0; i < portCount; i++ )
        _addPortListeners(node.getPort(i));
    }
  }

  /**
   * Checks the data array to see if at least one node exists.
   * @return <code>true</code> if a node is found in the array.
   */
  private boolean _findSubNode(
     )
  {
    for ( int i = 0; i < _hdata.length; i++ )
    {
      // Exact class match, the same test the expand and collapse code uses.
      if ( _hdata[i].getClass() == ChildNodeDataSource.class )
        return true;
    }
    return false;
  }

  /**
   * Returns the port count for the node without including the node itself. It
   * does include all sub nodes and their children.
   * @param node The node to get the count for.
   * @return The number of ports for the node.
   */
  public final static int getPortCount(Node node)
  {
    if ( node == null )
      return 0;
    // Counts each port once and adds the full subtree of every sub node regardless of expansion; a
    // null node gives 0.
    int portCount = 0;
    Port port = null;
    int count = node.getPortCount();
    for ( int i = 0; i < count; i++ )
    {
      portCount++;
      port = node.getPort(i);
      if ( port instanceof Node )
        portCount += getPortCount((Node) port);
    }
    return portCount;
  }

  /**
   * Returns the number of children that the specified node has, this includes
   * all its children and children of its children.
   * @param node
   * @param carray
   * @param beginIndex
   * @return
   */
  private int _getChildCount(
     ChildNodeDataSource node,
     Data[] carray,
     int beginIndex
     )
  {
    int childCount = 0;
    Node n = node.getNode();
    // Relies on a sub node's visible descendants sitting contiguously right after it. Counting
    // stops at the first row whose parent chain does not reach the node, or at the array end.
    for ( int i = beginIndex; i < carray.length; )
    {
      if ( !_isAncestor(n, carray[i].getPort()) )
        break;
      childCount++;
      i++;
    }
    return childCount;
  }

  /**
   * Returns the index of a port by searching the data array.
   * @param port The port to retrive the index for.
   * @param data The data array to iterate.
   * @param startIndex The index to start searching from.
   * @return -1 if the port is not found.
   */
  private static int _getPortIndex(
     Port port,
     Data[] data,
     int startIndex
     )
  {
    for ( int i = startIndex; i < data.length; i++ )
    {
      // The first row whose port equals the argument wins. Every entry from startIndex on must be
      // non-null.
      if ( data[i].getPort().equals(port) )
        return i;
    }
    return -1;
  }

  /**
   * Returns a new array with the removal of the specified port from the passed
   * array. If and only if the port is a node should the method recursively
   * search the array to find any of its children and remove them too. Also,
   * only if the port is a node should the method check for newly added ports.
   * @param type The type of update to perform. If it is less than zero, then
   * the implication is that the port has been removed. If it is greater than
   * zero, the implication is that the port has been added.
   * @param port The port to update.
   * @param array The data array to update.
   * @param depth The depth of the array.
   * @return The updated array.
   */
  private Data[] _getUpdatedArray(
     int type,
     Port port,
     Data[] array,
     int depth
     )
  {
    Data[] narray = null;
    // less than zero imply that the port has been removed
    if ( type < 0 )
    {
      // the port has to exist in the array
      int childPortIndex = _getPortIndex(port, array, 0);
      // A port with no row in the passed array leaves it as is.
      if ( childPortIndex == -1 )
        return array;
      // get the data object
      Data delChild = array[childPortIndex];
      // The removed span is the port's row plus, for a sub node, its contiguous visible
      // descendants. Example: removing index 3 with 2 descendants from 10 rows copies rows 0 to 2,
      // then old rows 6 to 9 into 3 to 6.
      int delChildCount = 1;
      if ( delChild.getClass() == ChildNodeDataSource.class )
      {
        // found a child node so have to count up all its children.
        delChildCount += _getChildCount((ChildNodeDataSource) delChild,
                                        array,
                                        childPortIndex + 1);
      }
      // now that we know how big the array that requires removal is, remove
      // the port.
      delChild.dispose();
      int ncSize = array.length;
      narray = new Data[ncSize - delChildCount];
      // if the index of the port in the passed array is not == to zero then
      // copy over the records before the port.
      if ( childPortIndex != 0 )
        System.arraycopy(array, 0, narray, 0, childPortIndex);
      // find the beginning of the children and iterate all their children so
      // that they can be removed as well
      int absOffset = childPortIndex + delChildCount;
      if ( absOffset != ncSize )
      {
        // now copy any remaining records into the new array taking into account
        // that the child node was removed
        System.arraycopy(array,
                         absOffset,
                         narray,
                         childPortIndex,
                         ncSize - absOffset);
      }
    }
    else if ( type > 0 )
    {
      // port has been added
      // determine if the port is a node and if so then add it to the array
      // recursively
      if ( port instanceof Node )
      {
        Node node = (Node) port;
        Data[] nrows;
        // Added ports are appended after the last row, not at their index in the parent or in
        // sorted order. Example: a new sub node with 3 descendant ports adds 4 rows.
        int count = getPortCount(node) + 1;
        nrows = new Data[count];
        _addNode(node, nrows, 0, depth, getLocale());
        int ocount = array.length;
        int nCount = ocount + count;
        narray = new Data[nCount];
        System.arraycopy(array, 0, narray, 0, ocount);
        System.arraycopy(nrows, 0, narray, ocount, count);
      }
      else
      {
        // the port is not a node so simply add it to the array
        Data data = new Data(port, getLocale(), depth);
        int ocount = array.length;
        Data[] nrows = new Data[ocount + 1];
        System.arraycopy(array, 0, nrows, 0, ocount);
        nrows[ocount] = data;
        narray = nrows;
      }
    }
    return narray;
  }

  /**
   * Tests whether a node is the parent or ancestor of a port.
   * @param pnode
   * @param port
   * @return <code>true</code> if the node is an ancestor.
   */
  private boolean _isAncestor(
     Node pnode,
     Port port
     )
  {
    // Walks the parent chain. A port counts as its own ancestor, and a chain ending in null gives
    // false.
    if ( port == null )
      return false;
    if ( port == pnode )
      return true;
    return _isAncestor(pnode, port.getParent());
  }

  /**
   * Determines whether the passed port is sourced by a link in its graph.
   * @param port
   * @return <code>true</code> if a graph has been set and the port is a
   *  source in it.
   */
  private boolean _isSourced(
     Port port
     )
  {
    // Without a graph no port counts as sourced, so column 5 then shows the sourceable image.
    return getComponent().getGraph() == null ?
           false :
           getComponent().getGraph().isSource(port);
  }

  /**
   * Determines whether the passed port is targeted by a link in its graph.
   * @param port
   * @return <code>true</code> if a graph has been set and the port is a
   *  target in it.
   */
  private boolean _isTargeted(
     Port port
     )
  {
    // Without a graph no port counts as targeted, so column 1 then shows the targetable image.
    return getComponent().getGraph() == null ?
           false :
           getComponent().getGraph().isTarget(port);
  }

  /**
   * Removes all related listeners, from the port, recursively.
   * @param port
   */
  private void _removePortListeners(
     Port port
     )
  {
    port.removePropertyChangeListener(_listener);
    if ( port instanceof Node )
    {
      Node node = (Node) port;
      int portCount = node.getPortCount();
      for ( int i = 0; i < portCount; i++ )
        _removePortListeners(node.getPort(i));
    }
  }

  private Data[] _sortNode(
     Node parent,
     Data[] children
     )
  {
    // children holds the parent's direct ports, each expanded sub node followed by its visible
    // descendants. The first pass must meet exactly parent.getPortCount() direct rows to fill
    // nodes.
    int portCount = parent.getPortCount();
    Data[] nodes = new Data[portCount];
    int childCount = children.length;
    Data[] returnedChildren = new Data[childCount];
    int nodeIndex = 0;
    
    for (int i = 0; i < childCount; i++)
    {
      // Only direct rows go into nodes. An expanded sub node's run is cut out, sorted recursively,
      // parked on the node and skipped via i. A collapsed sub node's cache is sorted too and
      // stored via setSortedChildren, but it is not added to the returned array.
      nodes[nodeIndex++] = children[i];
      if ( children[i].getClass() == ChildNodeDataSource.class )
      {
        ChildNodeDataSource child = (ChildNodeDataSource) children[i];
        if ( child.isExpanded() )
        {
          // get the child count for removal purposes
          int childChildCount = _getChildCount(child,
                                               children,
                                               i + 1);
          Data[] twoD = new Data[childChildCount];
          System.arraycopy(children,
                           i + 1,
                           twoD,
                           0,
                           childChildCount);
          child.setSortedChildren(_sortNode(child.getNode(),twoD));
          i += childChildCount;
        }
        else
          child.setSortedChildren(_sortNode(child.getNode(),child.getChildren()));
      }
    }
    // Indices into nodes; this is the identity map when no column is sorted.
    int[] sorted = __calculateSortedIndicies(nodes);

    int childIndex = 0;
    for ( int i = 0; i < portCount; i++ )
    {
      // Each direct row is written in sorted order, followed by its parked run if expanded, so the
      // result is as long as children.
      Data node = nodes[sorted[i]];
      returnedChildren[childIndex++] = node;
      if ( node.getClass() == ChildNodeDataSource.class )
      {
        ChildNodeDataSource child = (ChildNodeDataSource) node;
        if ( child.isExpanded() )
        {
          Data[] dataChildren = child.getSortedChildren();
          
          for ( int j = 0; j < dataChildren.length; j++ )
            returnedChildren[childIndex++] = dataChildren[j];
          child.setSortedChildren(null);          
        }
      }
    }
    return returnedChildren;
  }

  /**
   * Internal method that is called as a result of an inserted or removed port
   * in the base node. These changes will either be added to the data array, if
   * they are inserted, or removed from the array, if they are removed.
   * @param type The type of update to perform. If it is less than zero, then
   * the implication is that the port has been removed. If it is greater than
   * zero, the implication is that the port has been added.
   * @param port The specific port has been removed.
   */
  private void _updateBaseNode(
     int type,
     Port port
     )
  {
    // The base node has no row of its own, so its ports are spliced directly in _hdata, plain
    // ports at depth 0 and sub nodes at depth 1 as in setNode. The row count moves by the size
    // change.
    int ooca = _hdata.length;
    _hdata = _getUpdatedArray(type, port, _hdata, port instanceof Node ? 1 : 0);
    int nca = _hdata.length;
    _subNodesFound = _findSubNode();
    _rowCount += (nca - ooca);
    // fire the data source event so that any active observers can react
    // accordingly
    if ( nca > ooca )
      fireDataSourceEvent(2004,0,nca-ooca);
    else
      fireDataSourceEvent(2005,0,ooca-nca);
    getComponent().__updateUI();
  }

  /**
   * Find the node to be updated and calls the necessary methods to perform the
   * data update.
   * @param node
   * @param type The type of update to perform. If it is less than zero, then
   * the implication is that the port has been removed. If it is greater than
   * zero, the implication is that the port has been added.
   * @param port The specific port has been removed.
   */
  private void _updateNode(
     Node node,
     int type,
     Port port
     )
  {
    // The base node owns no row, so it is handled by _updateBaseNode.
    if ( node == getNode() )
    {
      _updateBaseNode(type, port);
      return;
    }
    int index = getPortIndex(node);
    // A sub node without a visible row, such as one inside a collapsed parent, is not updated
    // here.
    if ( index == -1 )
      return;
    ChildNodeDataSource cp = (ChildNodeDataSource) _hdata[index];
    // ensures that it's current port cache is up
    cp.updatePortCount(type);
    // expanded nodes have their children in the data array, collapsed nodes
    // keep them cached
    if ( cp.isExpanded() )
    {
      // The visible descendant run is cut out, updated at the child depth and spliced back,
      // shifting later rows by the change. Example: index 2 with 4 descendants and one port added
      // gives a 5 row run, and rows from old index 7 move down by one.
      int nextRow = index + 1;
      // get the last child of the node found
      int childCount = _getChildCount(cp, _hdata, nextRow);
      Data[] children = new Data[childCount];
      System.arraycopy(_hdata, nextRow, children, 0, childCount);
      // cache the current array size
      int cArrayCount = _hdata.length;
      int childArrayCount = children.length;
      // now send the child array to the normalised method to process in case
      // the newly inserted or removed child is one of the child node's many
      // children.
      children = _getUpdatedArray(type,
                                  port,
                                  children,
                                  cp.getDepth() + 1);
      int newChildArrayCount = children.length;
      int changeCount = newChildArrayCount - childArrayCount;
      int narrayCount = cArrayCount + changeCount;
      Data[] narray = new Data[narrayCount];
      // copy all the rows before the sub node insert
      System.arraycopy(_hdata, 0, narray, 0, nextRow);
      // copy the modified child array into the new array
      System.arraycopy(children, 0, narray, nextRow, newChildArrayCount);
      // copy the rest of the old array after the newly adjusted child array
      System.arraycopy(_hdata,
                       nextRow + childCount,
                       narray,
                       nextRow + newChildArrayCount,
                       cArrayCount - (nextRow + childCount));
      // assign the new adjusted array to the internal data pointer
      _hdata = narray;
      // update the row count
      _rowCount += changeCount;
      // The event is reported at the old run's last row, index + childCount.
      if ( changeCount > 0 )
        fireDataSourceEvent(2004,index+childCount,changeCount);
      else if ( changeCount < 0 )
        fireDataSourceEvent(2005,index+childCount,-changeCount);
    }
    else
    {
      // update the port cache for the child node
      Data[] children = cp.getChildren();
      children = _getUpdatedArray(type,
                                  port,
                                  children,
                                  cp.getDepth() + 1);
      // Only the cache is rewritten; the visible rows and row count are untouched.
      cp.setExpanded(false, children);
    }
  }

  /**
   * Returns the {@link Locale} from the associated {@link NodeComponent}, or
   * the default if one hasn't been set.
   * @return The {@link Locale}.
   * @see LocaleUtils#getDefaultableLocale
   * @see NodeComponent
   */
  public Locale getLocale(
     )
  {
    return LocaleUtils.getDefaultableLocale(getComponent());
  }
  
  /**
   * Returns the index of a port in the data array.
   * @param port
   * @return A value of -1 is returned when a port has not been found.
   */
  public int getPortIndex(
     Port port
     )
  {
    // Searches visible rows only.
    return _getPortIndex(port, _hdata, 0);
  }

  void repaintRows (
     int index, 
     int length 
     )
  {
    // The same event code sort fires after reordering rows in place.
    fireDataSourceEvent(2006, index, length);
  }
       
  //
  // PRIVATE INSTANCE MEMBERS
  //
  
  /**
   * The associated component.
   * @see #getComponent
   */
  private NodeComponent _component;

  /**
   * The listener for dynamic insertions and removals of ports from the
   * assigned node.
   * @see NodeComponent
   */
  private Listener _listener;

  /**
   * The associated node.
   * @see #getNode
   */
  private Node _node;
  
  /**
   * The record dimension of the data sensitive on whether the internal array
   * has null records in.
   * @see #getRowCount
   */
  private int _rowCount;

  /**
   * Internal record data containing object graphs that define the view of the
   * records.
   */
  private Data[] _hdata;

  /**
   * Test whether the associated component is an HGrid instance or not.
   * @see #isHGrid
   */
  private boolean _subNodesFound;    
  
  private int _sortedColumn = -1;
  private boolean _ascending = false;

  /**
   * Listener responsible for updating and notifying graph update objects upon
   * a change in the node ports.
   */
  private class Listener
  implements PropertyChangeListener
  {
    //
    // CONSTRUCTOR
    //
    
    /**
     * Constructor.
     */
    Listener(
      )
    {
    }

    //
    // METHODS
    //
    
    /**
     * Handles dynamic updates to a port.
     * @param evt The property change event.
     * @see PropertyChangeEvent
     */
    public void propertyChange(
        PropertyChangeEvent evt
        )
    {
      // no need to handle such changes during instantiation
      if ( _component.isCreateMode() )
        return;
      String propName = evt.getPropertyName();
      Object oldValue = evt.getOldValue();
      Object newValue = evt.getNewValue();
      // Check whether a port has been inserted into or deleted from the
      // aggregate.  Also check for any updates on specific node properties
      // such as its current name.
      if ( "portCount".equals(propName) )
      {
        // A null old value marks an added port and a null new value a removed one. Listeners are
        // attached to or detached from its whole subtree before the rows are updated.
        if ( oldValue == null )
          // add any listeners to the port
          _addPortListeners((Port) newValue);
        else if ( newValue == null )
          _removePortListeners((Port) oldValue);
        // if the old value is null it means a new port has been added
        int type;
        Port port;
        if ( oldValue == null )
        {
          type = 1;
          port = (Port) newValue;
        }
        else
        {
          type = -1;
          port = (Port) oldValue;
        }
        // __portRemoved is called while the port's rows are still in the array.
        if ( type < 0 )
          _component.__portRemoved(port);
        // The source is the node whose ports changed, either the base node or any sub node.
        Node node = (Node) evt.getSource();
        // this method will recursively remove and add ports for each node.
        _updateNode(node, type, port);
        // this will invoke the layout manager to position the component and
        // update the graph so that any changes to its positions are reflected.
        _component.__invalidate();
      }
      else if ( Port.PROPERTY_TARGETABLE.equals(propName)
                || Port.PROPERTY_SOURCEABLE.equals(propName)
                || Port.PROPERTY_KEY.equals(propName)
                || Port.PROPERTY_DATATYPE.equals(propName)
                || Port.PROPERTY_DISPLAY_NAME.equals(propName) )
      {
        Port port = (Port) evt.getSource();
        // The base node has no row, so changes to its own properties need no repaint.
        if ( port != _node )
        {
          int index = getPortIndex(port);
          // ports inside collapsed sub nodes have no row
          if ( index != -1 )
          {
            // Only a display name change refreshes the row's cached data. The other properties are
            // read from the port in getData, so a repaint suffices.
            if ( Port.PROPERTY_DISPLAY_NAME.equals(propName) )
              _hdata[index].updateData(getLocale());
            repaintRows(index, 1);
          }
        }
      }
    }
  }
}
