/*
 * Finds the directory holding a numbered install disk by comparing the label file found there with
 * an expected disk id and number. getDiskLocation tries three candidates in order: the selected
 * device, a remembered location from the variable owner with a stage subdirectory added, and the
 * default disk location for the device. Only when all three fail does it throw or open a prompt
 * dialog. Each candidate first passes through getNativeLoc, so label checks and returned paths
 * share one directory form.
 */
package oracle.sysman.oii.oiis;

import java.awt.Frame;
import java.io.File;

import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiif.oiifd.OiifdDiskPromptDialog;
import oracle.sysman.oii.oiif.oiifd.OiifdGenericDlg;
import oracle.sysman.oii.oiii.OiiiCdLabel;
import oracle.sysman.oii.oiii.OiiiDiskNotFoundException;
import oracle.sysman.oii.oiii.OiiiTargetAreaControl;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Class encapsulates logic to lookup a disk location.
 */
public class OiisDiskLocator
{

    /**
     * Source of remembered disk locations; when null, getDiskLocFromVar yields an empty string.
     */
    private OiisVariableOwner m_oVarOwner;
    private Frame m_oFrame;


    public OiisDiskLocator(OiisVariableOwner varOwner, Frame parent)
    {
        m_oVarOwner = varOwner;
        m_oFrame    = parent;
    }

    /**
     * Returns selectedDevice unchanged when diskId is null, since there is no label to check;
     * otherwise returns the first matching candidate in native directory form. With bPrompt false,
     * a miss throws OiiiDiskNotFoundException instead of asking the user.
     */
    public String getDiskLocation(String selectedDevice, String diskId, int diskNum, boolean bPrompt)
    throws OiiiDiskNotFoundException
    {
        String strLocation = selectedDevice;

        if (diskId != null)
        {
            String strDevDir = getNativeLoc(selectedDevice);

            if (isValidDisk(strDevDir, diskId, diskNum))
            {
                strLocation = strDevDir;
            }
            else
            {
                // An empty string means no location was recorded for this disk number, so the
                // search goes straight to the default location.
                String strCurrentDir = getDiskLocFromVar(diskNum);

                if (!strCurrentDir.equals(""))
                {
                    // The remembered location is tested only with its stage subdirectory added,
                    // e.g. /mnt/cd becomes /mnt/cd/stage/.
                    strDevDir = getLocationWithStage(strCurrentDir);
                    strDevDir = getNativeLoc(strDevDir);

                    if (isValidDisk(strDevDir, diskId, diskNum))
                    {
                        strLocation = strDevDir;
                    }
                    else
                    {
                        String strDefaultDir = OiiiTargetAreaControl.getDefaultDiskLocation(selectedDevice, diskNum);
                        strDefaultDir = getNativeLoc(strDefaultDir);

                        if (isValidDisk(strDefaultDir, diskId, diskNum))
                        {
                            strLocation = strDefaultDir;
                        }
                        else
                        {
                            // Both failure branches end the same way: throw when prompting is off,
                            // otherwise ask the user, starting from the selected device.
                            if (!bPrompt)
                                throw new OiiiDiskNotFoundException(OiixResourceBundle.getString("S_USER_CANCEL_DISK_FIND"));

                            // do a prompt to get location
                            //
                            strLocation = getDiskLocFromDlg(getNativeLoc(selectedDevice), diskId, diskNum);
                        }
                    }
                }
                else
                {
                    strDevDir = OiiiTargetAreaControl.getDefaultDiskLocation(selectedDevice, diskNum);
                    strDevDir = getNativeLoc(strDevDir);

                    if (isValidDisk(strDevDir, diskId, diskNum))
                    {
                        strLocation = strDevDir;
                    }
                    else
                    {
                        if (!bPrompt)
                            throw new OiiiDiskNotFoundException(OiixResourceBundle.getString("S_USER_CANCEL_DISK_FIND"));

                        // do a prompt to get location
                        //
                        strLocation = getDiskLocFromDlg(getNativeLoc(selectedDevice), diskId, diskNum);
                    }
                }
            }
        }

        return strLocation;
    }

    /**
     * Loops until the user picks a directory whose label matches, or cancels, which throws.
     */
    private String getDiskLocFromDlg(final String location, String diskId, int diskNum)
    throws OiiiDiskNotFoundException
    {
        String strLocation = location;

        OiifdDiskPromptDialog oDlg = null;

        boolean bFound = false;

        while (!bFound)
        {
            // A trailing stage directory is stripped before display because validation adds it
            // back; "stage" plus one separator is 6 characters, so /mnt/cd/stage/ becomes
            // /mnt/cd/.
            if (strLocation.endsWith("stage" + File.separator) || strLocation.endsWith("stage/"))
            {
                strLocation = strLocation.substring(0,strLocation.length()-6);
            }

            oDlg = new OiifdDiskPromptDialog(m_oFrame, strLocation, diskNum, diskId);

            // 2 is the cancel result of the dialog
            if (((OiifdGenericDlg) oDlg).runDialog() == 2)
            {
                throw new OiiiDiskNotFoundException(OiixResourceBundle.getString("S_USER_CANCEL_DISK_FIND"));
            }

            strLocation = oDlg.getDiskLocation();
            strLocation = OiixPathOps.directorify(strLocation);
            strLocation = getNativeLoc(strLocation);

            // test if the location is valid, first as given,
            // then stage subdir.
            if (isValidDisk(strLocation, diskId, diskNum))
            {
                bFound = true;
            }
            else
            {
                // Falls back to the stage subdirectory of the chosen path; if that also fails, the
                // next pass strips the suffix again before prompting.
                strLocation = getLocationWithStage(strLocation);
                strLocation = getNativeLoc(strLocation);

                                    // disk was found...
                if (isValidDisk(strLocation, diskId, diskNum))
                                    bFound = true;
            }
        }

        return strLocation;
    }

    /**
     * Normalizes a path in a fixed order: canonical without expansion, standard form, trailing
     * separator, then platform native form.
     */
    private String getNativeLoc(String location)
    {
        String strLocation = OiixPathOps.getUnexpandedCanonicalPath(location);

        strLocation = OiixPathOps.getStandardForm(strLocation);
        strLocation = OiixPathOps.directorify(strLocation);
        strLocation = OiixPathOps.getNativeForm(strLocation);

        return strLocation;
    }

    /**
     * Adds a stage subdirectory ending in a separator, in native form, without checking that it
     * exists.
     */
    private String getLocationWithStage(String strLocation)
    {
        strLocation = OiixPathOps.getStandardForm(strLocation);
        strLocation = OiixPathOps.directorify(strLocation);
        strLocation = OiixPathOps.concatPath(strLocation, "stage");
        strLocation = OiixPathOps.directorify(strLocation);
        strLocation = OiixPathOps.getNativeForm(strLocation);

        return strLocation;
    }

    /**
     * Reads the variable named DISK_LOCATION followed by the disk number, e.g. DISK_LOCATION + "2"
     * for disk 2; a missing variable or null value gives an empty string.
     */
    private String getDiskLocFromVar(int diskNum)
    {
        String strPrevLoc = "";

        if (m_oVarOwner != null)
        {
            OiisVariable oVar = m_oVarOwner.getVariable(OiicSessionContext.DISK_LOCATION +
                                                        String.valueOf(diskNum));

            if (oVar != null)
            {
                strPrevLoc = (String)oVar.getValue();
            }

            if (strPrevLoc == null)
                strPrevLoc = "";
        }

        return strPrevLoc;
    }

    /**
     * A failure to read the label file is ignored, so the result then rests on comparing the label
     * object as constructed.
     */
    public static boolean isValidDisk(String strLocation, String strDiskId, int diskNum) {
        boolean bRet = false;

        OiiiCdLabel oLabel = new OiiiCdLabel();
        try {
            oLabel.readLabelFile(strLocation);
        } catch (Exception e) { /* ignored */ }

        bRet = oLabel.equals(strDiskId, diskNum);

        return bRet;
    }

    /**
     * Checks, without any dialog, whether the disk can be found; a null or empty id always yields
     * false.
     */
    public boolean isDiskAccessible(int iDiskNum, String strDiskId)
    {
        boolean bRet = false;

        String strPrevLoc = getDiskLocFromVar(iDiskNum);

        if (strDiskId != null && strDiskId.length() != 0)
        {
            String strLocation;

            // With no remembered location, the default disk location is derived from the parent
            // directory of the FROM_LOCATION variable's value.
            if (strPrevLoc == null || strPrevLoc.length() == 0)
            {
                strLocation = (String)m_oVarOwner.getVariable(OiicSessionContext.FROM_LOCATION).getValue();
                strLocation = OiixPathOps.getStandardForm(strLocation);
                // parent dir of source location
                strLocation = OiixPathOps.getParentDir(strLocation);
                strLocation = OiiiTargetAreaControl.getDefaultDiskLocation(strLocation, iDiskNum);
                strLocation = getNativeLoc(strLocation);
            }
            else
            {
                // A remembered location is checked only at its stage subdirectory, as in the
                // second candidate of getDiskLocation.
                strLocation = getNativeLoc(strPrevLoc);
                strLocation = getLocationWithStage(strLocation);
            }

            bRet = isValidDisk(strLocation,strDiskId, iDiskNum);
        }

        return bRet;
    }
}
