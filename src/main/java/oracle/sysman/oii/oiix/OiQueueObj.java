/*
 * Attaches an integer priority to an arbitrary payload object.
 */
package oracle.sysman.oii.oiix;

class OiQueueObj
{
  private int m_prio;
  private Object m_obj;

  OiQueueObj(int prio, Object obj)
  {
    m_prio = prio;
    m_obj = obj;
  }

  int getPrio()
  {
    return m_prio;
  }

  Object getObj()
  {
    return m_obj;
  }

  /**
   * Two OiQueueObj instances are equal only when both payload and priority match; any other object
   * is compared with the payload alone, ignoring priority.
   */
  public boolean equals(Object obj)
  {
    if( obj != null )
    {
      if( obj instanceof OiQueueObj )
      {
        OiQueueObj qObj = (OiQueueObj)obj;
        return (m_obj.equals(qObj.getObj()) && m_prio == qObj.getPrio());
      }
      else
      {
        return m_obj.equals(obj);
      }
    }
    else
    {
      return false;
    }
  }
}
