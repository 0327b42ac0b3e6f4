package oracle.sysman.oii.oiis;

/**
 * The installation of a staged patch set: its component jar, properties and the patch
 * dependencies it brings.
 */
public class OiisPatchSetInstallation extends OiisStagedCompRep
{
  private OiisPatchDeps m_patchDeps;

  public OiisPatchSetInstallation()
  {
    super();
  }

  /**
   * The patches of the set and their dependees, read from the component jar on first use; null
   * when the jar has none.
   */
  public OiisPatchDeps getPatchDeps()
  {
    if (m_patchDeps == null)
    {
      try
      {
        m_patchDeps = getCompJarLoader().loadPatchDeps();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    return m_patchDeps;
  }
}
