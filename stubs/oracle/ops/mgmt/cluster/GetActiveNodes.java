// Stand-in for the cluster software's active-node query, built on the JDK. When the system property
// oracle.ops.mgmt.cluster.nodes lists nodes (see Cluster), the active nodes are this machine, first,
// and the other nodes listed, in their order.
package oracle.ops.mgmt.cluster;

import java.util.Vector;

public class GetActiveNodes
{
  private String[] m_nodes;
  private String   m_localNode;

  private GetActiveNodes()
  {
    m_localNode = Cluster.getLocalNodeName();
    String[] configured = Cluster.getConfiguredNodes();
    if (configured.length == 0)
    {
      m_nodes = configured;
      return;
    }
    // a cluster's software counts the machine it runs on among the nodes
    Vector nodes = new Vector();
    nodes.addElement(m_localNode);
    for (int i = 0; i < configured.length; i++)
    {
      if (!configured[i].equalsIgnoreCase(m_localNode))
        nodes.addElement(configured[i]);
    }
    m_nodes = new String[nodes.size()];
    nodes.copyInto(m_nodes);
  }

  public static GetActiveNodes create()
  {
    return new GetActiveNodes();
  }

  public boolean isCluster()
  {
    return m_nodes.length > 0;
  }

  /**
   * Position (1-based) of this node in the node list; 0 when this node is not a member.
   */
  public int getNodeNumber()
  {
    for (int i = 0; i < m_nodes.length; i++)
    {
      if (m_nodes[i].equalsIgnoreCase(m_localNode))
        return i + 1;
    }
    return 0;
  }

  public String[] getNodeList()
  {
    return (String[])m_nodes.clone();
  }

  public String getNodeName()
  {
    return m_localNode;
  }
}
