// Stand-in for the cluster software's remote Windows-registry operations, built on the JDK. There
// is no Windows registry on the platforms this build runs on, so every remote write reports that
// with an IOException naming the node.
package oracle.ops.mgmt.cluster;

import java.io.IOException;

public class ClusterWindows
{
  private int m_mode;

  public ClusterWindows(int mode)
  {
    m_mode = mode;
  }

  public void createRegKeyOnNode(String hive, String key, String node) throws IOException
  {
    throw new IOException("No Windows registry on node " + node + " (mode " + m_mode + "): "
                          + hive + "\\" + key);
  }

  public void setRegValueOnNode(String key, String valueName, String value, String node)
    throws IOException
  {
    throw new IOException("No Windows registry on node " + node + " (mode " + m_mode + "): "
                          + key + "\\" + valueName);
  }
}
