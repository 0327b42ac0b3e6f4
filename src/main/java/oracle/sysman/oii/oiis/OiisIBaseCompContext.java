package oracle.sysman.oii.oiis;

import java.util.Enumeration;

/**
 * Read access to the context of the component a patch applies to.
 */
public interface OiisIBaseCompContext
{
  public OiisVariable getVariable(String p_varName);

  public Enumeration getAllVariables();

  public Enumeration getConstants();

  public OiisCompConstants getCompConstants();
}
