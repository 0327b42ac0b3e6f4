package oracle.sysman.oii.oiif.oiifw;

import java.util.Vector;

import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifb.OiifbWizChainDlgElem;
import oracle.sysman.oii.oiif.oiifp.OiifpNodeSelPanel;
import oracle.sysman.oii.oiii.OiiiOracleHomeInfo;
import oracle.sysman.oii.oiip.oiipg.OiipgDetectCluster;
import oracle.sysman.oii.oiis.OiisDlgInOutElem;
import oracle.sysman.oii.oiis.OiisVariableOwner;
import oracle.sysman.oii.oiix.OiixFunctionOps;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * This Class handles the Node Selection panel for the Cluster Installation
 */
public class OiifwNodeSelWCDE extends OiifbWizChainDlgElem
{
  private static final boolean s_debug = false;
  private static final int s_debugCategory = 1024;

  //array used to store the nodes needed for cluster installation
  private String[] m_nodeList = null;

  //next dialog to be shown
  private int m_nextInd;

  OiisVariableOwner m_vo;

  /**
   * Constructor for OiifwNodeSelWCDE class.
   * @param vo OiisVariableOwner
   * @param nextInd int
   */
  public OiifwNodeSelWCDE(OiisVariableOwner vo, int nextInd)
  {
    super(vo);

    m_vo = vo;

    // Set up dialog elements and dialog help data
    m_dlgInOutElems.addElement(new OiisDlgInOutElem("ClusterNodes",
        OiicSessionContext.CLUSTER_NODE_NAMES));

    setHelpKey("OiifwNodeSelWCDE");

    m_nextInd = nextInd;
  }

 /**
  * getDisplayName method of the dialog
  * @return String
  */
  public String getDisplayName()
  {
    // The display name comes from the S_NODE_SELECTION resource
    return OiixResourceBundle.getString("S_NODE_SELECTION");
  }

   /**
    * This method will be used to set the Wizard panel for this
    * wizard dialog.
    */
  public void setWizPanel()
  {
    // The node list is filled only by initialize() on a detected cluster; otherwise it stays null
    // when passed to the panel.
    m_wizPanel = new OiifpNodeSelPanel(m_vo.getSession(), m_vo, m_nodeList);
  }

  /**
   * This method is used to initialize the member variables
   */
  public void initialize()
  {
    //is it a cluster?
    if (OiipgDetectCluster.checkCluster())
    {
      m_nodeList = OiipgDetectCluster.getNodeNames();
    }
    else
    {
      try
      {
        // On a single node the session variable gets an empty array, so readers see zero nodes; a
        // failure here is ignored and the properties below are still set.
        m_vo.getVariable(OiicSessionContext.CLUSTER_NODE_NAMES).
            setValue(new String[0]);
      }
      catch (Exception e)
      {
      }

      //now add the system properties to the system
      System.setProperty("oracle.installer.clusterswitch", "OFF");
      // Switch OFF with an empty list marks single-node mode for anything reading these system
      // properties.
      System.setProperty("oracle.installer.clusterlist", "");
    }
  }

  /**
   * getNext for the class
   * @return int
   */
  public int getNext()
  {
    return m_nextInd;
  }

  /**
   * onNext method is extended for validations
   * @return boolean
   * @throws OiifbCancelException
   */
  public boolean onNext() throws OiifbCancelException
  {
    OiifpNodeSelPanel panel = null;
    //check for clusters only if it is a cluster
    if (OiipgDetectCluster.isCluster())
    {
      String nodeNames[];
      if (isThisDialogDisplayed())
      {
        //update the variable with the selected list of cluster nodes
        panel = (OiifpNodeSelPanel)m_wizPanel;
        nodeNames = panel.getClusterNodes();
      }
      else
      {
        // The page was skipped (the variable was given, e.g. by a response file): as the page
        // does, the first node of the list (the local one) comes first, then the given others.
        String[] given = (String[])m_vo.getVariable(
            OiicSessionContext.CLUSTER_NODE_NAMES).getValue();
        Vector nodes = new Vector();
        nodes.addElement(m_nodeList[0]);
        for (int i = 0; i < given.length; i++)
        {
          if (!given[i].equals(m_nodeList[0]))
            nodes.addElement(given[i]);
        }
        nodeNames = new String[nodes.size()];
        nodes.copyInto(nodeNames);
      }

      //set the cluster node names variable in the session context
      try
      {
        // Any failure storing the selection is ignored; the properties and default node list below
        // are still updated.
        m_vo.getVariable(OiicSessionContext.CLUSTER_NODE_NAMES).
        setValue(nodeNames);
      }
      catch (Exception e)
      {
      }

      //join all the elements in the array
      String nodeStr = OiixFunctionOps.implodeList(nodeNames, "|");

      //now add the system properties to the system
      System.setProperty("oracle.installer.clusterswitch", "ON");
      // Nodes are joined with '|', e.g. {"n1", "n2"} gives "n1|n2".
      System.setProperty("oracle.installer.clusterlist", nodeStr);

      // The same selected array also becomes the default node list for Oracle home information.
      OiiiOracleHomeInfo.setDefaultNodeList(nodeNames);
    }//if cluster
    // Always true: this panel never blocks moving on, and on a non-cluster it changes nothing.
    return true;
  }//onNext

}//class
