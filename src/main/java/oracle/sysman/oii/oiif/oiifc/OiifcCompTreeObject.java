package oracle.sysman.oii.oiif.oiifc;

import java.text.MessageFormat;
import java.util.Vector;

import oracle.ewt.grid.hGrid.HDataObject;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * One row of the component tree: a node of the dependency engine, its place
 * in the tree and whether it is expanded. Selections made through it are
 * marked as made by the user.
 */
public class OiifcCompTreeObject implements HDataObject
{
  private OiifcIDepBaseObject m_node;
  private int m_depth;
  private Vector m_children;
  private boolean m_bExpanded = false;
  private boolean m_bUserDetermined = false;

  /**
   * @param node the dependency node shown
   * @param depth the level in the tree (0 for a top-level product)
   */
  public OiifcCompTreeObject(OiifcIDepBaseObject node, int depth)
  {
    m_node = node;
    m_depth = depth;
  }

  /**
   * The dependency node shown.
   */
  public OiifcIDepBaseObject getInterfaceObject()
  {
    return m_node;
  }

  public Object getData()
  {
    return this;
  }

  public int getDepth()
  {
    return m_depth;
  }

  public boolean hasChildren()
  {
    return getChildren().size() > 0;
  }

  public boolean isExpanded()
  {
    return m_bExpanded;
  }

  /**
   * Expands or collapses the row (the data source updates the rows shown).
   */
  public void setExpanded(boolean expanded)
  {
    m_bExpanded = expanded;
  }

  /**
   * The rows below this one.
   */
  public Vector getChildren()
  {
    if (m_children == null)
    {
      m_children = new Vector();
      Vector nodes = m_node.getChildren();
      for (int i = 0; nodes != null && i < nodes.size(); i++)
        m_children.addElement(new OiifcCompTreeObject((OiifcIDepBaseObject)nodes.elementAt(i),
                                                      m_depth + 1));
    }
    return m_children;
  }

  /**
   * True when the component may be (de)selected; rules are always enabled.
   */
  public boolean isEnabled()
  {
    if (m_node instanceof OiifcIDepCompObject)
      return ((OiifcIDepCompObject)m_node).isSelectable();
    return true;
  }

  /**
   * True when a patch level may be chosen: a selected patch with more than
   * one level.
   */
  public boolean isPatchEnabled()
  {
    if (!(m_node instanceof OiifcIDepPatchObject))
      return false;
    OiifcIDepPatchObject patch = (OiifcIDepPatchObject)m_node;
    Vector levels = patch.getPatchLevels();
    return patch.isSelected() && levels != null && levels.size() > 1;
  }

  /**
   * True once the user changed the selection of this component.
   */
  public boolean isUserDetermined()
  {
    return m_bUserDetermined;
  }

  /**
   * True when every component below this one is selected.
   */
  public boolean areAllSubCmpsSelected()
  {
    Vector children = getChildren();
    for (int i = 0; i < children.size(); i++)
    {
      OiifcCompTreeObject child = (OiifcCompTreeObject)children.elementAt(i);
      if (child.m_node instanceof OiifcIDepCompObject
          && !((OiifcIDepCompObject)child.m_node).isSelected())
        return false;
      if (!child.areAllSubCmpsSelected())
        return false;
    }
    return true;
  }

  /**
   * The install status shown for the component (empty for a rule).
   */
  public String getCompStatusDisplayString()
  {
    if (!(m_node instanceof OiifcIDepCompObject))
      return "";
    OiifcIDepCompObject comp = (OiifcIDepCompObject)m_node;
    String prefix = (m_node instanceof OiifcIDepPatchObject) ? "S_CTPATCH_" : "S_CTCMP_";
    switch (comp.getInstallStatus())
    {
      case OiifcIDepCompObject.NEW_INSTALL:
        return OiixResourceBundle.getString(prefix + "NEW_INST");
      case OiifcIDepCompObject.REINSTALL:
        return OiixResourceBundle.getString(prefix + "REINST");
      case OiifcIDepCompObject.UPGRADE:
        return OiixResourceBundle.getString(prefix.equals("S_CTCMP_") ? "S_CTCMP_UPGRADE"
                                                                      : "S_CTPATCH_NEW_INST");
      case OiifcIDepCompObject.ALREADY_INSTALLED:
        return OiixResourceBundle.getString(prefix + "ALREADY_INST");
      case OiifcIDepCompObject.VERSION_INSTALLED:
        OiiiVersion v = comp.getInstalledVersion();
        return MessageFormat.format(OiixResourceBundle.getString(prefix + "VERSION_INST"),
                                    new Object[] { (v == null) ? "" : v.toString() });
      default:
        return OiixResourceBundle.getString(prefix + "NOT_INST");
    }
  }

  /**
   * Selects or deselects the component for the user.
   */
  public void setSelected(boolean selected)
  {
    m_bUserDetermined = true;
    ((OiifcIDepCompObject)m_node).setSelected(selected);
  }

  /**
   * Chooses the patch level of a patch.
   */
  public void selectPatchLevel(OiiiVersion level)
  {
    ((OiifcIDepPatchObject)m_node).selectPatchLevel(level);
  }

  /**
   * The name of the node.
   */
  public String toString()
  {
    return m_node.getName();
  }
}
