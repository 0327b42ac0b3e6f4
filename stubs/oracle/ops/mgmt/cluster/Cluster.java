// Stand-in for the cluster software's Cluster class, built on the JDK. The cluster is described by
// the system property oracle.ops.mgmt.cluster.nodes (comma-separated node names), to which this
// machine (oracle.ops.mgmt.cluster.localNode, default its host name) always belongs; without that
// setting this machine is not part of a cluster.
package oracle.ops.mgmt.cluster;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.Vector;

public class Cluster
{
  /** System property listing the cluster's node names, comma-separated. */
  public static final String NODES_PROPERTY = "oracle.ops.mgmt.cluster.nodes";
  /** System property naming this node; default: the local host name. */
  public static final String LOCAL_NODE_PROPERTY = "oracle.ops.mgmt.cluster.localNode";

  /**
   * True when cluster nodes are configured.
   */
  public static boolean isCluster()
  {
    return getConfiguredNodes().length > 0;
  }

  static String[] getConfiguredNodes()
  {
    Vector nodes = new Vector();
    StringTokenizer st = new StringTokenizer(System.getProperty(NODES_PROPERTY, ""), ",");
    while (st.hasMoreTokens())
    {
      String node = st.nextToken().trim();
      if (node.length() > 0)
        nodes.addElement(node);
    }
    String[] result = new String[nodes.size()];
    nodes.copyInto(result);
    return result;
  }

  static String getLocalNodeName()
  {
    String name = System.getProperty(LOCAL_NODE_PROPERTY);
    if (name != null)
      return name;
    try
    {
      name = InetAddress.getLocalHost().getHostName();
    }
    catch (UnknownHostException e)
    {
      name = "localhost";
    }
    int dot = name.indexOf('.');
    return (dot > 0) ? name.substring(0, dot) : name;
  }
}
