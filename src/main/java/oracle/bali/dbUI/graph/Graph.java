package oracle.bali.dbUI.graph;

import java.beans.PropertyChangeListener;
import java.beans.VetoableChangeListener;

/**
 * An interface implemented by containers of Nodes and Edges.
 */
public interface Graph
{
    /** Change in edge count. */
    static final String PROPERTY_EDGE_COUNT = "edgeCount";

    /** Change in node count. */
    static final String PROPERTY_NODE_COUNT = "nodeCount";

    //
    // --------- Change Notification ---------
    //
    public void addPropertyChangeListener(PropertyChangeListener listener);
    /**
     * A vetoable listener can refuse a change by throwing PropertyVetoException. Ordinary
     * listeners hear of edgeCount and nodeCount changes.
     */
    public void addVetoableChangeListener(VetoableChangeListener listener);

    //
    // ------------ General Accessors --------
    //
    /**
     * Get an Edge at specified index == [0,getEdgeCount()-1].
     */
    public Edge    getEdge(int i);

    /**
     * Get total number of Edges in Graph.
     */
    public int     getEdgeCount();

    //
    // ------------ Edge Creation & Validation ---------
    //
    /**
     * Get the edge factory for this graph.
     */
    public EdgeFactory getEdgeFactory();

    /**
     * Get an Node at a specified index <code>[0,getNodeCount()-1]</code>.
     */
    public Node  getNode(int i);

    /**
     * Get total number of Nodes in Graph.
     */
    public int     getNodeCount();
    
    
    /**
     * Determines whether the port is a valid source port in the graph.
     */
    public boolean isSource(Port port);
    
    
    /**
     * Determines whether the port is a valid target port in the graph.
     */
    public boolean isTarget(Port port);

    /**
     * Each kind of listener is removed through its own method, matching the add that registered
     * it.
     */
    public void removePropertyChangeListener(PropertyChangeListener listener);
    public void removeVetoableChangeListener(VetoableChangeListener listener);
    
    
    /**
     * Show context (popup) menu.
     */
    public void showMenuForPort(
        Port port, NodeComponent nodeComponent, int x, int y);
}
