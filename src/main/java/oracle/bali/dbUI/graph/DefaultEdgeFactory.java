package oracle.bali.dbUI.graph;

import java.awt.Cursor;
import java.util.Vector;

/**
 * An edge counts as valid when the source port is sourceable and the target is targetable. Nothing
 * checks that the two ports differ or belong to different nodes.
 */
public class DefaultEdgeFactory implements EdgeFactory
{
    protected DefaultEdgeFactory()
    {
        ;
    }

    /**
     * Create a new edge with a source and target port.  By default,
     * EdgeImpl is used and returned.  Subclasses
     * can optionally override this to provide their own Edge type, however.
     */
    public Edge createEdge(Port sourcePort, Port targetPort)
    {
        // Null ports yield null here rather than reaching EdgeImpl, which rejects them with
        // IllegalArgumentException.
        if ((sourcePort == null) || (targetPort == null))
            return null;

        return new EdgeImpl(sourcePort, targetPort);
    }
    
    
    public Cursor getCursor(Port sourcePort, Port targetPort)
    {
        // The crosshair marks a valid drop. Null ports count as invalid and get the default
        // cursor.
        return isEdgeValid(sourcePort, targetPort)
               ? Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR)
               : Cursor.getDefaultCursor();
    }
    
    
    /**
     * Get the default EdgeFactory.
     */
    public static EdgeFactory getEdgeFactory()
    {
        // One lazily created instance is shared by every caller.
        if (_sEdgeFactory == null)
            _sEdgeFactory = new DefaultEdgeFactory();
        return _sEdgeFactory;
    }
    
    
    /**
     * Returns all ports on this Node that can be targets of
     * this Port.  By default that would be all targetable
     * ports on this Node.  However subclasses can implement
     * new logic here to implement the same new validation
     * on their targets.  Returns <code>null</code> if none
     * of the ports of the Node are valid targets of this Port.
     */
    public Port[]  getTargetablePorts(Port sourcePort, Node targetNode)
    {
        Vector ports = new Vector();
        for (int i = 0, n = targetNode.getPortCount(); i < n; ++i)
        {
            Port target = targetNode.getPort(i);
            if (isEdgeValid(sourcePort, target))
                ports.addElement(target);
        }
        int count = ports.size();
        // An empty result is reported as null, not as a zero-length array, so callers must check
        // for null.
        if (count == 0)
            return null;

        Port[] target_ports = new Port[count];
        ports.copyInto(target_ports);

        return target_ports;
    }
    
    public boolean isEdgeValid(Port sourcePort, Port targetPort)
    {
        if ((sourcePort == null) || (targetPort == null))
            return false;

        // determine if an edge from the source port to the
        // target port is valid
        return sourcePort.isSourceable() &&
               targetPort.isTargetable();
    }

    private static EdgeFactory _sEdgeFactory;
}
