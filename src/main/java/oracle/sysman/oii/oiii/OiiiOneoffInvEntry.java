package oracle.sysman.oii.oiii;

import java.io.Serializable;
import java.util.Vector;

/**
 * Inventory entry of a oneoff (interim patch): its id, the bugs it fixes, the
 * components it patches and whether it can be rolled back.
 */
public abstract class OiiiOneoffInvEntry implements Serializable, Cloneable
{
  static final long serialVersionUID = -1419127376120467823L;

  private OiiiOneoffInstallID m_id;
  private Vector m_vBugs;
  private Vector m_vBaseComps;
  private boolean m_bRollbackable;
  private String m_sDescription;

  /**
   * @param id the oneoff id
   * @param bugs the bug numbers (Strings) fixed by the oneoff
   * @param rollbackable whether the oneoff can be rolled back
   * @param description description of the oneoff
   * @exception OiiiOneoffException if the id is empty
   */
  public OiiiOneoffInvEntry(String id, Vector bugs, boolean rollbackable, String description)
    throws OiiiOneoffException
  {
    if ((id == null) || (id.trim().length() == 0))
      throw new OiiiOneoffException("Invalid oneoff id: " + id);

    m_id = new OiiiOneoffInstallID(id.trim());
    m_vBugs = (bugs == null) ? new Vector() : bugs;
    m_bRollbackable = rollbackable;
    m_sDescription = (description == null) ? "" : description;
    m_vBaseComps = new Vector();
  }

  public OiiiOneoffInstallID getID()
  {
    return m_id;
  }

  /**
   * @return the bug numbers (Strings) fixed by this oneoff
   */
  public Vector getBugs()
  {
    return m_vBugs;
  }

  /**
   * @return the patched components, as OiiiCompIdOhPair
   */
  public Vector getBaseComps()
  {
    return m_vBaseComps;
  }

  /**
   * Adds a patched component unless it is listed already.
   */
  public void addBaseComp(OiiiCompIdOhPair baseComp)
  {
    if (!m_vBaseComps.contains(baseComp))
      m_vBaseComps.addElement(baseComp);
  }

  public boolean isRollbackable()
  {
    return m_bRollbackable;
  }

  public String getDescription()
  {
    return m_sDescription;
  }

  /**
   * @return whether this oneoff fixes at least one of the given bugs
   */
  public boolean anyBugsPatched(Vector bugs)
  {
    for (int i = 0; i < bugs.size(); i++)
    {
      if (m_vBugs.contains(bugs.elementAt(i)))
        return true;
    }
    return false;
  }

  /**
   * @return whether the given bugs include every bug this oneoff fixes
   */
  public boolean isBugsSuperset(Vector bugs)
  {
    for (int i = 0; i < m_vBugs.size(); i++)
    {
      if (!bugs.contains(m_vBugs.elementAt(i)))
        return false;
    }
    return true;
  }

  /**
   * The bugs conflict when they share some bugs with this oneoff without
   * covering all of them: a new oneoff must fix other bugs, or be a superset.
   */
  public boolean bugsHaveConflicts(Vector bugs)
  {
    return anyBugsPatched(bugs) && !isBugsSuperset(bugs);
  }

  public Object clone()
  {
    try
    {
      OiiiOneoffInvEntry copy = (OiiiOneoffInvEntry)super.clone();
      copy.m_vBugs = (Vector)m_vBugs.clone();
      copy.m_vBaseComps = (Vector)m_vBaseComps.clone();
      return copy;
    }
    catch (CloneNotSupportedException e)
    {
      throw new InternalError(e.getMessage());
    }
  }

  /**
   * Same id, bugs, base components, rollback flag and description.
   */
  public boolean equals(OiiiOneoffInvEntry other)
  {
    if (other == null)
      return false;
    return m_id.equals(other.getID()) &&
           m_vBugs.equals(other.getBugs()) &&
           m_vBaseComps.equals(other.getBaseComps()) &&
           (m_bRollbackable == other.isRollbackable()) &&
           m_sDescription.equals(other.getDescription());
  }

  public boolean equals(Object other)
  {
    return (other instanceof OiiiOneoffInvEntry) && equals((OiiiOneoffInvEntry)other);
  }

  public int hashCode()
  {
    return m_id.hashCode();
  }

  public String toString()
  {
    return m_id.getID() + " " + m_vBugs;
  }
}
