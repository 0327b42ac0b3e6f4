package oracle.sysman.oii.oiic;

import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiStageAreaControl;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiis.OiisCompStaging;

/**
 * What the staging steps need from a stage session.
 */
public interface OiicStageTimeSession
{

  /**
   * @return the target stage area
   */
  OiiiStageAreaControl getStageAreaControl();

  /**
   * @return the OiisCompStaging objects of a component, one per compatible staged entry
   */
  Vector getCompStages(OiiiCompInstallID compID);

  /**
   * @return the staging of one staged entry, or null
   */
  OiisCompStaging getCompStage(OiiiStageCompInvEntry invEntry);

  boolean inRollbackMode();
}
