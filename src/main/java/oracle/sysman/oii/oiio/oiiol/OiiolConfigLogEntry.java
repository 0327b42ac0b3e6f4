package oracle.sysman.oii.oiio.oiiol;

import java.io.Serializable;

/**
 * A configuration tool recorded for a component: the command lines that deconfigure it, silently
 * (when the tool supports it) and interactively.
 */
public class OiiolConfigLogEntry implements Serializable
{
  static final long serialVersionUID = 6046158745329927391L;

  private String  m_name;
  private boolean m_bSilent;
  private String  m_silentCL;
  private String  m_interactiveCL;

  public OiiolConfigLogEntry(String name, boolean bSilent, String silentCL, String interactiveCL)
  {
    m_name = (name == null) ? "" : name;
    m_bSilent = bSilent;
    m_silentCL = (silentCL == null) ? "" : silentCL;
    m_interactiveCL = (interactiveCL == null) ? "" : interactiveCL;
  }

  public String getName()
  {
    return m_name;
  }

  /**
   * True when the tool can be run silently.
   */
  public boolean isToolSilentMode()
  {
    return m_bSilent;
  }

  public String getSilentCL()
  {
    return m_silentCL;
  }

  public String getInteractiveCL()
  {
    return m_interactiveCL;
  }

  public String toString()
  {
    return m_name + " [" + m_silentCL + "] [" + m_interactiveCL + "]";
  }
}
