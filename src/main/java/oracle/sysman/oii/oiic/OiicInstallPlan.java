package oracle.sysman.oii.oiic;

/**
 * The plan of an install session; OiicSessionPlan.readPlan fills it from the dependency engine.
 */
public class OiicInstallPlan extends OiicSessionPlan
{
  public OiicInstallPlan()
  {
    super();
  }
}
