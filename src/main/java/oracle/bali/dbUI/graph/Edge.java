package oracle.bali.dbUI.graph;

import java.beans.PropertyChangeListener;

/**
 * An edge is a connection between one Port (source Port) on a Node
 * to another Port (target Port) either on the same or on another Node.
 */
public interface Edge
{
    /** Change in the ToolTipText. */
    static final String PROPERTY_TOOLTIP_TEXT = "toolTipText";

    /**
     * Listeners registered here are notified of bound properties such as PROPERTY_TOOLTIP_TEXT.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener);
    
    //
    // --------- Edge Source Model Interface ------
    //
    /**
     * Get the source Port at a specified index. If there are multiple
     * source ports returned from getSourcePortCount(), this method
     * should return the different port at each index.  This method
     * should not return null but instead has to return valid ports
     * greater >=0 and < getSourcePortCount() when requested.
     */
    public Port    getSourcePort(int index);

    /**
     * Get the number of source Ports in this Edge.
     */
    public int     getSourcePortCount();

    /**
     * Get the target Port at a specified index.
     */
    public Port    getTargetPort(int index);

    /**
     * Get the tool tip text for this edge.
     */
    public String getToolTipText();

    /**
     * This removes a listener previously passed to addPropertyChangeListener.
     */
    public void removePropertyChangeListener(PropertyChangeListener listener);
}
