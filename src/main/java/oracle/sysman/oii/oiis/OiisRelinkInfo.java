/*
 * Carries the settings for one relink: make path, makefile name, target, arguments, log file,
 * progress message, whether the makefile should be backed up, and the backup's path. String fields
 * start as empty strings, and setTarget ignores null so the target stays non-null. Two requests
 * are equal when path, makefile, target, log file and argument text agree; the progress message
 * and backup fields do not count.
 */
package oracle.sysman.oii.oiis;

import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * All information required for a relink for components
 */
public class OiisRelinkInfo
{
  private String  m_sMakePath = "";
  private String  m_sMakeFileName = "";
  private String  m_sTarget = "";
  /**
   * Left null until setArguments is called; equality and toString use its text form.
   */
  private String  m_sArguments[];
  private String  m_sLogFileName = "";
  private String  m_sProgMsg = "";
  private String  m_sBackup = "";
  private boolean  m_bBackUp = false;

  public OiisRelinkInfo()
  {
  }
  
  public void setMakePath(String sMakePath)
  {
    m_sMakePath = sMakePath;
  }
  
  public String getMakePath()
  {
    return m_sMakePath;
  }
  
  public void setMakeFileName(String sName)
  {
    m_sMakeFileName = sName;
  }
  
  public String getMakeFileName()
  {
    return m_sMakeFileName;
  }
  
  public void setTarget(String sTarget)
  {
    // Null is ignored, keeping the target non-null for the comparison in equals.
    if(sTarget != null)
      m_sTarget = sTarget;
  }
  
  public String getTarget()
  {
    return m_sTarget;
  }
  
  public void setArguments(String[] sArguments)
  {
    m_sArguments = sArguments;
  }
  
  public String[] getArguments()
  {
    return m_sArguments;
  }
  
  public void setLogFileName(String sLogFileName)
  {
    m_sLogFileName = sLogFileName;
  }
  
  public String getLogFileName()
  {
    return m_sLogFileName;
  }

  public void setProgMsg(String sProgMsg)
  {
    m_sProgMsg = sProgMsg;
  }
  
  public String getProgMsg()
  {
    return m_sProgMsg;
  }

  public void setBackUpMakeFile(boolean bBackUp)
  {
    m_bBackUp = bBackUp;
  }
  
  public boolean isBackUpMakeFile()
  {
    return m_bBackUp;
  }

  public void setBackedUpName(String sBackup)
  {
    m_sBackup = sBackup;
  }
  
  public String getBackedUpName()
  {
    return m_sBackup;
  }

  
  /**
   * Passes OiisRelinkInfo arguments to the typed overload; any other object falls back to identity
   * comparison, which is false for it.
   */
  public boolean equals(Object obj)
  {
    boolean bE = false;
    if(obj == null)
    {
      bE = false;
    }
    else
    {
      if(obj instanceof OiisRelinkInfo)
        bE = equals((OiisRelinkInfo)obj);
      else
        bE = super.equals(obj);
    }
    
    return bE;
  }
  
  public boolean equals(OiisRelinkInfo rlInfo)
  {
    if(rlInfo == null)
      return false;
      
    boolean bE = false;
    // Make path, file name and log file must be non-null here, since each is compared by calling
    // equals on it.
    bE = m_sMakePath.equals(rlInfo.m_sMakePath) &&
         m_sMakeFileName.equals(rlInfo.m_sMakeFileName) &&
         m_sTarget.equals(rlInfo.m_sTarget) && 
         m_sLogFileName.equals(rlInfo.m_sLogFileName) &&
         argEquals(rlInfo.m_sArguments);
    return bE;
  }

  private boolean argEquals(String[] sArgs)
  {
    // Arguments are compared through their objToString text, so two arrays match when they render
    // as the same text.
    String sA1 = OiixVectorOps.objToString(m_sArguments);
    String sA2 = OiixVectorOps.objToString(sArgs);
    return sA1.equals(sA2);
  }
  
  public String toString()
  {
    StringBuffer s = new StringBuffer();
    // Joins make path, makefile name, target, argument text and log file with "::" separators.
    s.append(m_sMakePath).append("::")
     .append(m_sMakeFileName).append("::")
     .append(m_sTarget).append("::")
     .append(OiixVectorOps.objToString(m_sArguments)).append("::")
     .append(m_sLogFileName);
    return s.toString();
  }
}
