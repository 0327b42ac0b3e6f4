package oracle.sysman.oii.oiic;

import java.io.Serializable;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * This wraps the oracle.sysman.oii.oiii.OiiiStageCompInvEntry object
 * with additional information (its entry number, the platforms
 * it is to acquire, etc.) Used in staging plans.
 */
public class OiicStagingPlanInfo implements Serializable
{
  private OiiiStageCompInvEntry m_invEntry = null;
  //contains all platform to be staged
  
  private Vector m_platVect = null; 

  //number of the entry, defaults to 1
  private int m_entryNum;

  /**
   * Fixed so serialized plan entries stay readable while the class changes compatibly.
   */
  static final long serialVersionUID = -8412018107074696147L;

  //this field is used to tell whether the entry object is to preserved
  private boolean m_preserveEntry = false;

  public OiicStagingPlanInfo(OiiiStageCompInvEntry invE)
  {
    m_invEntry = invE;
    m_platVect = new Vector();
    m_entryNum = 1;
  }
  
  public OiiiStageCompInvEntry getInvEntry()
  {
    return m_invEntry;
  } //end getInvEntry()
  
  public int getEntryNum()
  {
    return m_entryNum;
  } //end getEntryNum()
  
  public void setEntryNum(int entryNum)
  {
    m_entryNum = entryNum;
  } //end setEntryNum()
  
  public Vector getPlatforms()
  {
    return m_platVect;
  } //end getPlatforms()
  
  public void setPlatforms(Vector plats)
  {
    m_platVect = plats;
  } //end setPlatforms()
  
  /**
   * Duplicates are ignored. A null vector given to setPlatforms makes this throw.
   */
  public void addPlatform(Integer plat)
  {
    if(!m_platVect.contains(plat))
    {    
      m_platVect.addElement(plat);
    } //end if
  } //end addPlatform()
  

  /**
   * Matches on tags and on everything but platforms; a null entry never matches.
   */
  public boolean equals(OiiiStageCompInvEntry inv)
  {
		boolean status = false;
		if(inv != null)
		{
  	  status = m_invEntry.equalTags(inv) && 
				m_invEntry.equalsIgnoringPlatsnTags(inv, false);
		}
    return status;
  } //end equals()

	/**
	 * An OiiiStageCompInvEntry argument is compared by entry; any other object falls back to
	 * identity.
	 */
	public boolean equals(Object obj)
	{
		if(obj != null && obj instanceof OiiiStageCompInvEntry)
			return equals((OiiiStageCompInvEntry) obj);
		return super.equals(obj);
	} //end equals(Object)

	public String toString()
	{
		return m_invEntry.toString()+OiixVectorOps.objToString(m_platVect);
	}
  
  public void setPreserveEntry(boolean prEntry)
  {
    m_preserveEntry = prEntry;
  } //end setPreserveEntry()
  
  public boolean shouldPreserveEntry()
  {
    return m_preserveEntry;
  } //end shouldPreserveEntry()

	/**
	 * True when the platforms to stage equal the entry's complete platform list.
	 */
	public boolean isRemovingAllPlats()
	{
		return OiixVectorOps.vectorsEqual(m_platVect, m_invEntry.getPlatforms());
	}
} //end OiicStagingPlanInfo
