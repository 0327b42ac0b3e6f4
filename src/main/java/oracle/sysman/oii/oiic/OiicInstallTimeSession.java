package oracle.sysman.oii.oiic;

import java.io.IOException;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifm.OiifmMainFrame;
import oracle.sysman.oii.oiif.oiifw.OiifwWizDialog;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiPatchSetInstallID;
import oracle.sysman.oii.oiis.OiisActionLibLoader;
import oracle.sysman.oii.oiis.OiisCompInstallation;
import oracle.sysman.oii.oiis.OiisPatchSetInstallation;

/**
 * An interface to encapsulate callbacks and entity configuration information
 * for installation sessions.
 *
 */
public interface OiicInstallTimeSession {

    /**
     * To get the attached plan.
     *
     * @return OiicSessionPlan
     */
    OiicSessionPlan getSessionPlan();

    /**
     * To get the session context
     *
     * @return OiicSessionContext
     */
    OiicSessionContext getSessionContext();

    /**
     * To set the attached plan
     *
     * @param sessionPlan
     */
    void setSessionPlan(OiicSessionPlan sessionPlan);

    /**
     * To get the status of the session (rollback)
     *
     * @return boolean
     */
    boolean inRollbackMode();

    /**
     * To get the action lib loader.
     *
     * @param libraryId
     * @return
     * @throws OiifbCancelException
     */
    OiisActionLibLoader getActionLibLoader(OiiiLibraryID libraryId, int opNum)
            throws OiifbCancelException, IOException;

    /**
     * To get the installed component name
     *
     * @param compInstallId
     * @return
     */
    String getInstCompName(OiiiCompInstallID compInstallId,
                           int compirionResult);

    /**
     * To get the staged component name.
     *
     * @param compInstallId
     * @return
     */
    String getStgCompName(OiiiCompInstallID compInstallId);

    /**
     * To get the platform specific SW component execution context.
     *
     * @param compInstallId
     * @return
     */
    OiisCompInstallation getCompInstall(OiiiCompInstallID compInstallId);

    /**
     * To get the platform specific PSet execution context.
     *
     * @param patchSetInstallId
     * @return
     */
    OiisPatchSetInstallation getPSetInstall(OiiiPatchSetInstallID patchSetInstallId);

    /**
     * To get wizard dialog
     *
     * @return OiifwWizDialog
     */
    OiifwWizDialog getWizardDialog();

    /**
     * To get the main frame
     *
     * @return OiifmMainFrame
     */
    OiifmMainFrame getMainFrame();
    
    /**
     * To get the OH index provided by user.
     * 
     * @return The OH index.
     */
    int getOHIndex();
    
    /**
     * To get the appltop index provided by user.
     * 
     * @return The appltop index.
     */
    int getAppltopIndex();

}
