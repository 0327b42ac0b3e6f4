package oracle.sysman.oii.oiis;

import java.util.Vector;

import oracle.sysman.oii.oiix.OiixJarResourceBundle;

/**
 * The dependency rules and install types of a component, with the name of the install type
 * chosen for it.
 */
public class OiisDepInfo
{
  private OiisDeps m_deps;
  private String   m_depModeName = "";

  public OiisDepInfo(OiisDeps deps)
  {
    m_deps = deps;
  }

  /**
   * The rules and modes, or null once released.
   */
  public OiisDeps getDeps()
  {
    return m_deps;
  }

  /**
   * The install type whose internal name, display name or name ID equals the given name (case
   * ignored), or null when there is none (or the deps are released). A component without install
   * types has one, Custom, as the install type pages name it.
   */
  public OiisDepMode getDepMode(String internalName)
  {
    if (m_deps == null || m_deps.getDepModes() == null)
      return null;
    Vector modes = m_deps.getDepModes();
    if (modes.isEmpty())
      return new OiisDepMode("Custom", null, null);
    for (int i = 0; i < modes.size(); i++)
    {
      OiisDepMode mode = (OiisDepMode)modes.elementAt(i);
      if (internalName.equalsIgnoreCase(mode.getInternalName())
          || internalName.equalsIgnoreCase(mode.getName())
          || internalName.equalsIgnoreCase(mode.getNameID()))
        return mode;
    }
    return null;
  }

  public String getDepModeName()
  {
    return m_depModeName;
  }

  public void setDepModeName(String name)
  {
    m_depModeName = (name == null) ? "" : name;
  }

  /**
   * Frees the rules and modes; the chosen install type name is kept.
   */
  public void releaseDeps()
  {
    m_deps = null;
  }

  public void setResourceBundle(OiixJarResourceBundle jrb)
  {
    if (m_deps != null)
      m_deps.setResourceBundle(jrb);
  }
}
