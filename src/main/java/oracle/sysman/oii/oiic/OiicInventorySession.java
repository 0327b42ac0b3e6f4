package oracle.sysman.oii.oiic;

/**
 * This is a class that represents the attributes of an installed
 * product in the inventory
 *
 */



public class OiicInventorySession 
{
  private String m_sAppID;
  private String m_sAppVer;

  /**
   * Stores the ID and version as given; null values are kept.
   */
  public OiicInventorySession(String sAppID, String sAppVer)
  {
    m_sAppID          = sAppID;
    m_sAppVer         = sAppVer;
  }

  public String getAppID()                  { return m_sAppID; }
  public String getAppVer()                { return m_sAppVer; }
}
