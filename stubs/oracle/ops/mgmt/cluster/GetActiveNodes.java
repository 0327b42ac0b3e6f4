// Stand-in for the cluster software's active-node query, built on the JDK. The active nodes are the
// ones listed in the system property oracle.ops.mgmt.cluster.nodes (see Cluster).
package oracle.ops.mgmt.cluster;

public class GetActiveNodes
{
  private String[] m_nodes;
  private String   m_localNode;

  private GetActiveNodes()
  {
    m_nodes = Cluster.getConfiguredNodes();
    m_localNode = Cluster.getLocalNodeName();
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
