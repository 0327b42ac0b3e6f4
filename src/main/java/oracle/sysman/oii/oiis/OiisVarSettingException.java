/*
 * Checked exception that carries a message together with the owner and the variable involved in a
 * failed variable setting, for callers to inspect.
 */
package oracle.sysman.oii.oiis;

public class OiisVarSettingException extends Exception
{
  private OiisVariableOwner m_variableOwner;
  private OiisVariable      m_variable;
  
  /**
   * Owner and variable are stored exactly as passed, without null checks.
   */
  public OiisVarSettingException(OiisVariableOwner owner, OiisVariable var, String sMsg)
  {
    super(sMsg);
    
    m_variableOwner = owner;
    m_variable      = var;
  }
  
  public OiisVariableOwner getVariableOwner()
  {
    return m_variableOwner;
  }
  
  public OiisVariable getVariable()
  {
    return m_variable;
  }
}
