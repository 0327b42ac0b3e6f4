package oracle.bali.dbUI.graph;

/**
 * A node is composed of a set of Ports.  Ports represent connection
 * points between two Nodes.  Edges are structured to be
 * connected between ports.
 */
public interface Node extends Port
{
     /** Change in the port count */
    static final String PROPERTY_PORT_COUNT = "portCount";
    
    /**
     * Get the Port within Node located at the specified index.
     */
    public Port    getPort(int index);
    
    /**
     * Get count of child ports.
     */
    public int     getPortCount();
}
