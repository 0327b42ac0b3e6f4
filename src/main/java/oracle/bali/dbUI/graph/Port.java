package oracle.bali.dbUI.graph;

import java.beans.PropertyChangeListener;
import java.util.Locale;

/**
 * Port.
 */
public interface Port
{

  /**
   * Returns the name of this port.
   * @param locale Localized information required to generate the name for this port.
   * May be <code>null</code>.
   * @return The port's name.
   */
  public String getDisplayName(
    Locale locale
    );    
      
  //
  //  PROPERTIES
  //
  /**
   * Property name for targetability
   * @see #isTargetable
   */
  public static final String PROPERTY_TARGETABLE = "targetable";

  /**
   * Returns whether this port can be the target of a link.
   * @return Whether this port can be the target of a link.
   * If <code>false</code> is returned, no link can have this port as a target.
   * A {@link java.beans.PropertyChangeListener} should be notified of a change to this
   * property with the name {@link #PROPERTY_TARGETABLE}.
   * @see #isSourceable
   */
  public boolean isTargetable(
    );  

  /**
   * Property name for sourceability
   * @see #isSourceable
   */
  public static final String PROPERTY_SOURCEABLE = "sourceable";

  /**
   * Returns whether this port can be the source of a link.
   * @return Whether this port can be the source of a link.
   * If <code>false</code> is returned, no link can have this port as a source.
   * A {@link java.beans.PropertyChangeListener} should be notified of a change to this
   * property with the name {@link #PROPERTY_SOURCEABLE}.
   * @see #isTargetable
   */
  public boolean isSourceable(
    );

  /**
   * Property name for key.
   * @see #isKey
   */
  public static final String PROPERTY_KEY = "key";
  
  /**
   * Returns whether this port is a key.
   * @return Returns whether this port is a key.
   * A {@link java.beans.PropertyChangeListener} should be notified of a change to this
   * property with the name {@link #PROPERTY_KEY}.
   * @see #getDataType
   */
  public boolean isKey(
    );
    
  /**
   * Property name for dataType
   * @see #getDataType
   */
  public static final String PROPERTY_DATATYPE = "dataType"; 
      
  /**
   * Returns the data type for data or services that meet this port.
   * The {@link java.beans.PropertyChangeListener} should be notified 
   * of a change to this property with the name {@link #PROPERTY_DATATYPE}.
   * @return The data type.
   * @see #isKey
   */
  public Class getDataType(
    );    
        
  /**
   * Returns the node holding this port.  If no node is holding this port, 
   * <code>null</code> is returned.
   * @return The parent node.
   */
  public Node getParent(
    );   


  /**
   * Property name for display name
   * @see #getDisplayName
   */
  public static final String PROPERTY_DISPLAY_NAME = "displayName";  

  /**
   * Registers a listener for updates to port properties.
   * Clients should listen to the following properties:
   * <ul>
   * <li>{@link #PROPERTY_TARGETABLE}</li>
   * <li>{@link #PROPERTY_SOURCEABLE}</li>
   * <li>{@link #PROPERTY_KEY}</li>
   * <li>{@link #PROPERTY_DISPLAY_NAME}</li>
   * <li>{@link #PROPERTY_DATATYPE}</li>
   * </ul>      
   * @param listener The change listener.
   */
  public void addPropertyChangeListener(
    PropertyChangeListener listener
    );

  /**
   * Unregisters a listener for updates to port properties.
   * @param listener The change listener.
   */
  public void removePropertyChangeListener(
    PropertyChangeListener listener
    );  
    
}
