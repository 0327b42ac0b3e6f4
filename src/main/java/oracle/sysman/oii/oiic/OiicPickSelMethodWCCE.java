package oracle.sysman.oii.oiic;

import oracle.sysman.oii.oiif.oiifb.OiifbWizChainCondElem;

/**
 * Allows the choice between a local stage area creation or a publisher session
 *
 */
class OiicPickSelMethodWCCE extends OiifbWizChainCondElem
{
  private OiicPullSession  m_pullSession;
  private int              m_stgAreaPickInd;
  private int              m_pubInvPickInd;
  
  public OiicPickSelMethodWCCE(OiicPullSession  pullSession,
                               int              stgAreaPickInd,
                               int              pubInvPickInd)
  {
   super(pullSession.getSessionContext());
   m_pullSession             = pullSession;
   m_stgAreaPickInd          = stgAreaPickInd;
   m_pubInvPickInd           = pubInvPickInd;
  }
 
  /**
   * Returns the index of the next WCC element to execute
   *
   * @return The index of the next WCC element to execute
   */
  public int getNext()
  {
    // Checked on every call, so the branch follows the session's current publisher flag: publisher
    // sessions go to the published inventory pick, others to the stage-area pick.
    if(m_pullSession.isPublisherSession())
      return m_pubInvPickInd;
    else
      return m_stgAreaPickInd;
  }
  
}
