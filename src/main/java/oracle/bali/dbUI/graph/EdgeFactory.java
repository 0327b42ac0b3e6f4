package oracle.bali.dbUI.graph;

import java.awt.Cursor;

/**
 * A factory used to create Edges for the Graph.  Applications
 * can provide their own Edge implementations to the Graph by implementing
 * this interface.  Edge dragging operations including
 * validity checks will use the methods of this factory.
 * 
 * @see Graph#getEdgeFactory
 */
public interface EdgeFactory
{
    /**
     * Create a new edge with a source and target port.
     */
    public Edge createEdge(Port sourcePort, Port targetPort);
    
    
    /**
     * Get the cursor for dragging from the source port to the
     * target port.
     */
    public Cursor getCursor(Port sourcePort, Port targetPort);
    
    
    /**
     * Returns all ports on this Node that can be targets of
     * this Port.  Returns <code>null</code> if none
     * of the ports of the Node are valid targets of this Port.
     */
    public Port[] getTargetablePorts(Port sourcePort, Node targetNode);
    
    
    /**
     * Determines whether an edge from the source port to the target
     * port is valid.
     */
    public boolean isEdgeValid(Port sourcePort, Port targetPort);
}
