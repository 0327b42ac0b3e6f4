/*
 * Decides whether the installer runs in cluster mode and records the cluster's node names. A
 * platform check runs once at class load: Cluster.isCluster on Unix, or the presence of a registry
 * key on Windows. isCluster combines that result with the oracle.installer.clusterEnabled system
 * property. checkCluster then asks GetActiveNodes to confirm, and it can clear the flag or store
 * the full node list, the remote nodes and the local node name. The node getters are meaningful
 * only after a checkCluster call that found one or more nodes.
 */
package oracle.sysman.oii.oiip.oiipg;

import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.cluster.GetActiveNodes;
import oracle.sysman.oii.oiip.osd.win32.OiipwWin32NativeCalls;
import oracle.sysman.oii.oiix.OiixPlatform;

public class OiipgDetectCluster {

    private static String[] m_clusterNodeNames = null, m_remoteNodeNames = null;
    private static String m_localNodeName = null;
    /**
     * Set once when the class loads. Only checkCluster changes it afterwards.
     */
    private static boolean m_bOPS = isClusterMode();

    public static final String S_CLUSTER_SWITCH = "oracle.installer.clusterEnabled";

    /**
     * If the node count is zero, m_bOPS stays true and no names are stored. Any exception from
     * GetActiveNodes clears the flag to false.
     */
    public static boolean checkCluster() {
        if (isCluster() == false) 
            return false;
        GetActiveNodes ganObj = null;

        try {
            ganObj = GetActiveNodes.create();
        } catch (Exception ex) {
            m_bOPS = false;
            return m_bOPS;
        }

        if (ganObj.isCluster() == false) {
            m_bOPS = false;
            return m_bOPS;
        } 

        try {
            if (ganObj.getNodeNumber() > 0) {
                m_bOPS = true;
                setNodeNames(ganObj.getNodeList());
                setLocalNodeName(ganObj.getNodeName());
            }
        } catch (Exception e) {
            m_bOPS = false;
            return m_bOPS;
        }
        return m_bOPS;
    }

    /**
     * A missing property counts as "true". Any other value, for example
     * -Doracle.installer.clusterEnabled=false, gives false whatever detection found.
     */
    public static boolean isCluster() {
        boolean retval = false;
        // if the system property is not defined then assume the cluster option is true
        String strCluster = System.getProperty(S_CLUSTER_SWITCH, "true");
        //If the system property is defined, then take this value as the cluster option
        if(strCluster.equalsIgnoreCase ("true")) {
          retval = m_bOPS;
        }
        return retval;
    }

    /**
     * Platform groups other than Unix and Windows return false. A registry error on Windows is
     * swallowed and also gives false.
     */
    private static boolean isClusterMode() {
      boolean retval = false;
      int plat = OiixPlatform.getPlatGroup(
          OiixPlatform.getCurrentPlatform());
      switch(plat) {
        case OiixPlatform.UNIX_GROUP : // unix platform group
          retval = Cluster.isCluster();
          break;
        case OiixPlatform.WINDOWS_GROUP : // windows platform group
          String key   = "HKEY_LOCAL_MACHINE";
          String subKey = "Software\\oracle\\osd9i";
          try{
            retval = OiipwWin32NativeCalls.RegKeyExists( key, subKey );
          } catch (Exception exObj) {
          }
          break;
       }
       return retval;
    }

    private static void setNodeNames(String[] str) {
        m_clusterNodeNames = str;
        setRemoteNodeNames(str);
    }

    /**
     * Reorders the shared array in place by swapping the local node into index 0. For example, [a,
     * b, c] with local node c becomes [c, b, a], and later calls see that order.
     */
    public static String[] getNodeNames() {
        String[] retStr = m_clusterNodeNames;
        String localNodeName = getLocalNodeName();
        String swap = null;
        // move the local node to the front of the list
        for (int i = 0; i < retStr.length; i++) {
            if (retStr[i].equals(localNodeName)) {
                if (i != 0) {
                    swap = retStr[i];
                    retStr[i] = retStr[0];
                    retStr[0] = swap;
                }
                break;
            }
        }
    return retStr;
    }

    /**
     * Copies every element except index 0 of the list as received from GetActiveNodes. The list
     * needs at least one element.
     */
    private static void setRemoteNodeNames(String[] str) {
        int size = str.length;
        String[] strTmp = new String[size - 1];
        for (int i = 1; i < size; i++) {
            strTmp[i - 1] = str[i];
        }
        m_remoteNodeNames = strTmp;
    }

    public static String[] getRemoteNodeNames() {
        return m_remoteNodeNames;
    }

    private static void setLocalNodeName(String str) {
        m_localNodeName = str;        
    }

    public static String getLocalNodeName() {
        return m_localNodeName;
    }

}
