package oracle.sysman.oii.oiif.oiifm;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.Vector;

import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.sysman.oii.oiio.oiiod.OiiodDepEngine;
import oracle.sysman.oii.oiip.oiipg.OiipgFileSystem;
import oracle.sysman.oii.oiis.OiisCompInstallation;
import oracle.sysman.oii.oiix.OiixLanguage;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * This is a class that implements the disk space check panel.
 *         This panel is used from the install frame and from the deployment
 *         options frame.
 */
public class OiifmDiskSpacePanel extends LWContainer implements ItemListener
{
    private final int HGAP = 2;
    private final int VGAP = 0;
    private static final int DRIVE_NAME = 0;
    private static final int DRIVE_SPACE = 1;
    private GridBagLayout m_gridbag;
    private GridBagConstraints m_constraints;
    private boolean m_prevState;

    private Font font, font_bold;

    // LW Components
    private LWLabel m_reqDSLabel;
    private LWLabel m_availDSLabel;
    private LWLabel m_reqTSLabel;
    private LWLabel m_reqDSAmt;
    private LWLabel m_availDSAmt;
    private LWLabel m_reqTSAmt;
    private OiifmAbbrevChoice m_driveChoice;
    private LWCheckbox m_showAllCheck;
    private OiifmImagePanel m_stop;
    private OiifmImagePanel m_arrowReq;

    private Vector m_drives;
    private Vector[] m_targDrives;
    private Vector m_allDrives;
    private OiipgFileSystem m_OiipgFS;
    private OiisCompInstallation m_compInstall;
    private OiiodDepEngine m_depEngine;
    private boolean m_notEnoughDiskSpace = false;
    private Vector m_driveErrorInfo = new Vector();
    private Vector m_driveFreeSpace = null;

    /**
     * This is the interface used by this object to retreive the
     *         target drives and the required space on those drives.
     */
    OiifmDiskSpaceInterface m_spaceProvider;

    private Vector m_targetDrives;

    //control the type of space we display for request space value.
    private int m_reqSpaceType = 1;

    //constant to indicate dynamic display depending on the selected drive.
    private final static int CHANGE_WITH_DRIVE = 1;

    //constant to indicate fixed display irrespective of the selected drive
    //(display total).
    private final static int FIXED = 2;

    /**
     * Set the type of required space display of the panel.
     * @param type desired type of space display.
     */
    public void setPanelType(int type)
    {
        m_reqSpaceType = type;
    }

    /**
     * Method to return the type of space display that is currently
     *        set.
     */
    public int getPanelType()
    {
        return m_reqSpaceType;
    }

    /**
     * Construct a new OiifmDiskSpacePanel.
     */
    public OiifmDiskSpacePanel(OiiodDepEngine deEngine,
                               OiifmDiskSpaceInterface spaceProvider)
    {
        // Set the default font and construct the layout managers
        this.m_depEngine = deEngine;
        this.m_OiipgFS = new OiipgFileSystem();
        this.m_compInstall = null;
        font = new Font(OiixResourceBundle.getString("S_DEFAULT_FONT"),
                        Font.PLAIN, 11);
        font_bold = new Font
                    (OiixResourceBundle.getString("S_DEFAULT_FONT"),
                     OiixLanguage.getFontStyle(Font.BOLD), 11);
        m_gridbag = new GridBagLayout();
        m_constraints = new GridBagConstraints();
        m_constraints.insets = new Insets(0, HGAP, 0, HGAP);
        m_constraints.weighty = 1.0;
        setLayout(m_gridbag);

        // Add the list containing drive names and available disk space
        LWContainer top = createAvailList();
        // createAvailList must run first. It fills m_allDrives and creates m_drives and
        // m_driveChoice, which every step below reads.
        m_constraints.gridx      = 0;
        m_constraints.gridy      = 0;
        m_constraints.weightx    = 0.0;
        m_constraints.anchor     =
            GridBagConstraints.SOUTHWEST;
        m_gridbag.setConstraints(top, m_constraints);
        add(top);

        // Get the selected drive and its display string
        String selectedDriveExpanded = "";
        String selectedDriveAbbrev = "";

        // m_drives is still the empty vector from initDriveList at this point. So m_allDrives must
        // hold at least one volume, or elementAt(0) throws ArrayIndexOutOfBoundsException.
        if(m_drives.size()>1)
        {
            selectedDriveExpanded = m_driveChoice.getSelectedItemExpandedStr();
            selectedDriveAbbrev = m_driveChoice.getSelectedItemDisplayStr();
        }
        else
        {
            selectedDriveExpanded    = (String)m_allDrives.elementAt(0);
            selectedDriveAbbrev = OiifmAbbrevChoice.getDisplayString
                                  (selectedDriveExpanded,
                                   10);
        }

        // Placeholder amount only; refreshPanel at the end of the constructor writes the real
        // values.
        String availDS = OiixPathOps.getDiskSpaceString
                         (0, 2);
        m_availDSAmt = new LWLabel(availDS);

        m_availDSAmt.setFont(font);

        // Add the list of available disk space information
        m_constraints.gridx      = 1;
        m_constraints.gridy      = 0;
        m_constraints.weightx    = 1.0;
        m_constraints.anchor     =
            GridBagConstraints.SOUTHWEST;
        m_gridbag.setConstraints(m_availDSAmt, m_constraints);
        add(m_availDSAmt);

        // Add the required disk space label for the selected drive
        String args[] = new String[1];
        String formatString =OiixResourceBundle.getString("S_REQ_DS_STATIC_LABEL");
        args[0] = selectedDriveAbbrev;
        String rdsLabel = MessageFormat.format(formatString, args);
        m_reqDSLabel = new LWLabel(rdsLabel);
        m_reqDSLabel.setFont(font);
        m_constraints.gridx      = 2;
        m_constraints.gridy      = 0;
        m_constraints.weightx    = 0.0;
        m_constraints.anchor     =
            GridBagConstraints.SOUTHWEST;
        m_gridbag.setConstraints(m_reqDSLabel, m_constraints);
        add(m_reqDSLabel);

        String reqSpaceValue = OiixPathOps.getDiskSpaceString
                               (0, 1);

        m_reqDSAmt = new LWLabel(reqSpaceValue);
        m_reqDSAmt.setFont(font);
        m_constraints.gridx      = 3;
        m_constraints.gridy      = 0;
        m_constraints.weightx    = 0.0;
        m_constraints.anchor     =
            GridBagConstraints.SOUTHEAST;
        // RELATIVE makes this the next-to-last cell of row 0, so the REMAINDER cell added after it
        // closes the row.
        m_constraints.gridwidth = GridBagConstraints.RELATIVE;

        m_gridbag.setConstraints(m_reqDSAmt, m_constraints);
        add(m_reqDSAmt);

        m_arrowReq = new OiifmImagePanel("5001");
        m_arrowReq.setVisible(false);
        m_constraints.gridx      = 4;
        m_constraints.gridy      = 0;
        m_constraints.anchor     =GridBagConstraints.SOUTHWEST;
        m_constraints.gridwidth  = GridBagConstraints.REMAINDER;
        m_gridbag.setConstraints(m_arrowReq, m_constraints);
        add(m_arrowReq);

        String showAllDS = OiixResourceBundle.getString("S_SHOW_ALL_DRIVES");
        m_showAllCheck = new LWCheckbox(showAllDS);
        m_showAllCheck.setFont(font);
        m_showAllCheck.addItemListener(this);
        m_constraints.gridx      = 0;
        m_constraints.gridy      = 1;
        m_constraints.weightx    = 1.0;
        m_constraints.anchor     =GridBagConstraints.NORTHWEST;
        // Spans columns 0 and 1, below the drive list and its available amount.
        m_constraints.gridwidth  = 2;
        m_gridbag.setConstraints(m_showAllCheck, m_constraints);
        add(m_showAllCheck);

        // Add a total required label for
        // the overall space requiement
        String totalReqLabelStr = OiixResourceBundle.getString("S_TOTAL_REQ_LABEL");
        m_reqTSLabel = new LWLabel(totalReqLabelStr);
        m_reqTSLabel.setFont(font);
        m_constraints.gridx      = 2;
        m_constraints.gridy      = 1;
        m_constraints.weightx    = 0;
        m_constraints.anchor     =
            GridBagConstraints.NORTHWEST;
        // Reset from the 2 left by the checkbox. m_constraints is shared, and
        // GridBagLayout.setConstraints stores a copy, so every field keeps its last value until it
        // is assigned again.
        m_constraints.gridwidth = 1;
        m_gridbag.setConstraints(m_reqTSLabel, m_constraints);
        add(m_reqTSLabel);

        // Add a total space requirement label
        // for the overall space requiement
        String totalDiskSpace = OiixPathOps.getDiskSpaceString
                                (0, 1);
        m_reqTSAmt = new LWLabel();
        m_reqTSAmt.setFont(font);
        m_constraints.gridx      = 3;
        m_constraints.gridy      = 1;
        m_constraints.weightx    = 0.0;
        m_constraints.anchor     =
            GridBagConstraints.NORTHEAST;
        m_constraints.gridwidth = GridBagConstraints.RELATIVE;
        m_gridbag.setConstraints(m_reqTSAmt, m_constraints);
        add(m_reqTSAmt);

        m_stop = new OiifmImagePanel("5000");
        m_stop.setVisible(false);
        m_constraints.anchor = GridBagConstraints.NORTHWEST;
        m_constraints.gridx      = 4;
        m_constraints.gridy      = 1;
        m_constraints.anchor     =GridBagConstraints.SOUTHWEST;
        m_constraints.gridwidth  = GridBagConstraints.REMAINDER;
        m_gridbag.setConstraints(m_stop, m_constraints);
        add(m_stop);

        // Runs only after all labels exist. setSpaceProvider fills the choice only when
        // m_showAllCheck and m_driveChoice are set, initVolumeSpaceData sizes the cache to
        // m_allDrives, and refreshPanel writes into every label.
        setSpaceProvider(spaceProvider);
        initVolumeSpaceData();
        refreshPanel();
    }

    private void setSpaceProvider(OiifmDiskSpaceInterface provider)
    {
        m_spaceProvider = provider;
        // The provider must be non-null, since its drive list is read at once.
        m_targetDrives = m_spaceProvider.getDrivesToInstallInto();

        if(m_showAllCheck!=null && m_driveChoice!=null)
        {
            // m_drives then refers to the provider's own vector rather than to a copy.
            if(m_showAllCheck.getState() == false) m_drives = m_targetDrives;
            m_driveChoice.add(m_targetDrives);
        }
    }

    /**
     * Re-reads the free space of the selected drive, but only if the last validation found it
     * short, so space freed since then is picked up. m_driveFreeSpace is indexed like m_allDrives.
     */
    private void getSpaceForDrivesInError()
    {
        String genericName = m_driveChoice.getSelectedItemExpandedStr();

        // Check whether the drive is in error-ed drives list
        if(m_driveErrorInfo.indexOf(genericName) != -1)
        {
            int index = m_allDrives.indexOf(genericName);
            if(index != -1)
            {
                m_driveFreeSpace.setElementAt(new Long
                                              (m_OiipgFS.getVolumeFreeSpace
                    (genericName)), index);
            }
        }
    }

    private void initVolumeSpaceData()
    {
        // Creates one cache slot per volume in m_allDrives. setSize fills the slots with null,
        // meaning "not queried yet", and getAvailDiskSpace fills each one on first use.
        int size = m_allDrives.size();
        m_driveFreeSpace = new Vector(size, 4);
        m_driveFreeSpace.setSize(size);
    }

    public void setShowAllDrives (boolean showAll)
    {
        if(m_showAllCheck != null && m_driveChoice!=null)
        {
            m_showAllCheck.setState(showAll);
        }

        // Called even when the state is unchanged; onCheckStateChanged rebuilds the list only if
        // the state differs from m_prevState.
        onCheckStateChanged();
    }

    /*
    ** Initializes and creates the list containing all the volumes to display
    */
    private LWContainer createAvailList()
    {
        LWContainer pane = new LWContainer();
        pane.setLayout(new BorderLayout());

        // Sets m_allDrives and a new, empty m_drives, which the choice below is built from.
        initDriveList();
        m_availDSLabel = new LWLabel();

        int size = m_drives.size();

        // Instantiate the combo box component
        m_driveChoice = new OiifmAbbrevChoice(m_drives);

        m_driveChoice.setShowToolTip(true);
        m_driveChoice.setFont(font);
        m_driveChoice.addItemListener(this);

        /* Select the first drive by defalt only if more than one drive is
         * present in the list. */
        if(m_driveChoice.getItemCount() > 1) m_driveChoice.select(0);

        // The choice sits on the right; the label added next takes the center.
        pane.add(m_driveChoice,"East");

        String availDiskSpace = OiixResourceBundle.getString("S_AVAIL_DS_LABEL");

        m_availDSLabel.setText(availDiskSpace);

        m_availDSLabel.setFont(font);
        pane.add(m_availDSLabel);
        return pane;
    }

    public void changeDrive(String drive)
    {
        // A null drive leaves the panel unchanged.
        if(drive==null)
            return;

        // The list is rebuilt from the provider before selecting, so a drive the provider has just
        // added can be selected.
        displayNewDrives();
        m_driveChoice.select(drive);
        refreshPanel();
    }

    private void displayNewDrives()
    {
        m_targetDrives = m_spaceProvider.getDrivesToInstallInto();

        if(m_showAllCheck!=null && m_driveChoice!=null)
        {
            if(m_showAllCheck.getState() == false) m_drives = m_targetDrives;
        }

        if(m_driveChoice!=null)
        {
            // Captured before removeAll so that the previous selection can be restored after the
            // rebuild.
            String driveNameExpanded = m_driveChoice.getSelectedItemExpandedStr();
            String driveNameDisplay = m_driveChoice.getSelectedItemDisplayStr();
            m_driveChoice.removeAll();

            // Add the new drives
            m_driveChoice.add(m_drives);

            // Select the old drive if it was already selected
            if(driveNameDisplay!=null)
                m_driveChoice.select(driveNameExpanded);
        }
    }

    /**
     * Order matters here. The stale free space of a short drive is re-read before the available
     * amount is shown. validateDiskSpace then sets colours and icons from the new values, and
     * validate lays out again because the label texts change width.
     */
    public void refreshPanel()
    {
        String args[] = new String[1];

        // Get the selected drive's tool tip string and display string
        String selectedDriveExpanded = m_driveChoice.getSelectedItemExpandedStr();

        args[0] = m_driveChoice.getSelectedItemDisplayStr();

        // Get the latest space information for the selected drive if
        // the drive was found to be error-ed
        if(m_notEnoughDiskSpace) getSpaceForDrivesInError();

        // Get the available space for the selected drive
        String availSpace = OiixPathOps.getDiskSpaceString
                            (getAvailDiskSpace(selectedDriveExpanded),
                             2);

        m_availDSAmt.setText(availSpace);

        String formatString =OiixResourceBundle.getString("S_REQ_DS_STATIC_LABEL");
        String rdsLabel = MessageFormat.format(formatString, args);

        m_reqDSLabel.setText(rdsLabel);

        // set the tool tip value for the required space label
        m_reqDSLabel.setToolTipValue(selectedDriveExpanded);

        // Get the newly selected drive's space information
        String reqSpace = OiixPathOps.getDiskSpaceString
                          (getReqDiskSpace(selectedDriveExpanded),
                           1);

        m_reqDSAmt.setText(reqSpace);

        // Display the total space requirement
        if(m_reqTSAmt != null)
        {
            long totalReqDS = getTotalReqDiskSpace();
            String totalReqDSStr = OiixPathOps.getDiskSpaceString
                                   (totalReqDS, 1);
            m_reqTSAmt.setText(totalReqDSStr);
        }

        validateDiskSpace();

        if(m_driveChoice==null)
        {
            m_availDSLabel.setToolTipValue(selectedDriveExpanded);
        }

        validate();
    }

    /**
     * Rebuilds the list of short drives from scratch on every call. A drive is short when required
     * space exceeds available space and available space is not negative. For example, 500 required
     * against 300 free is an error, but against -1 it is not. Only the single drive, or the
     * selected one, controls the red amount and the arrow. The stop icon and the total colour
     * reflect every drive in the visible list.
     */
    private void validateDiskSpace()
    {
        // We need to reset the error vector if there are any entries
        // in it
        if(m_driveErrorInfo.size() > 0) m_driveErrorInfo.removeAllElements();

        // Initialize the original vector
        m_driveErrorInfo = new Vector();

        // The following flag will help in appropriately displaying
        // the error icons
        boolean drivesInError = false;

        int size = m_drives.size();
        for(int index=0; index<size; index++)
        {
            String driveName = (String)m_drives.elementAt(index);

            long reqSpace = getReqDiskSpace(driveName);
            long availSpace = getAvailDiskSpace(driveName);

            // Whether the error icons should reflect this drive: only the
            // single or currently selected drive is shown.
            boolean errorToShow = false;

            if(size == 1) errorToShow = true;
            else if(m_driveChoice.getSelectedIndex() == index) errorToShow = true;

            // Check for error-ed drives
            if(reqSpace > availSpace && availSpace >= 0)
            {
                // Add the drive in question to the vector if it is
                // discovered to be in error state
                m_driveErrorInfo.addElement(driveName);
                drivesInError = true;
                if(errorToShow)
                {
                    m_arrowReq.setVisible(true);
                    m_reqDSAmt.setForeground(Color.red);
                }
            }
            else if(errorToShow)
            {
                m_arrowReq.setVisible(false);
                m_reqDSAmt.setForeground(Color.black);
            }
        }

        // Check if any error was found.
        if(m_allDrives.size() >= 1)
        {
            // Remember the error state so that the space of the selected
            // drive is queried again on the next refresh
            if(drivesInError == true)
            {
                // Makes the next refreshPanel re-read the selected drive's free space.
                m_notEnoughDiskSpace = true;
                m_reqTSAmt.setForeground(Color.red);
            }
            else
            {
                m_notEnoughDiskSpace = false;
                m_reqTSAmt.setForeground(Color.black);
            }

            m_stop.setVisible(drivesInError);
        }
    }

    /*
    ** Queries the file system for a list of volumes
    */
    private void initDriveList()
    {
        m_allDrives = m_OiipgFS.getAllFixedOrRemoteVolumeNames();
        m_drives = new Vector();
        // Starts false, so the first switch to showing all drives rebuilds the list.
        m_prevState = false;
    }

    /*
    ** Returns the required space per drive for the component installation
    */
    private Vector[] getTargetDrives()
    {
        return m_depEngine.getRequiredSpace(m_compInstall);
    }

    /**
     * m_targDrives[0] holds names and m_targDrives[1] the matching Long sizes; both grow together.
     * The choice receives the name only when the visible list is that same vector, compared by
     * reference.
     */
    public void addTargetDrive(String driveName, long space)
    {
        if(m_targDrives == null)
            m_targDrives = new Vector[] { new Vector(), new Vector() };
        m_targDrives[0].addElement(driveName);
        m_targDrives[1].addElement(new Long(space));

        // check to see whether old list is active
        if(m_targDrives[0] == m_drives)
        {
            m_driveChoice.add(driveName);
        }
    }

    /*
    ** Returns the free space of the drive, caching it per volume.
    */
    private long getAvailDiskSpace(String drive)
    {
        // Until initVolumeSpaceData creates the cache, every call queries the file system.
        if(m_driveFreeSpace == null)
            return m_OiipgFS.getVolumeFreeSpace(drive);

        int index = -1;
        int size = m_allDrives.size();
        for(int i=0; i<size; i++)
        {
            String allDrive = (String)m_allDrives.elementAt(i);
            // When the file system ignores case, names that differ only in case count as the same
            // volume.
            if(OiipgFileSystem.ignoreCaseInPath()==true)
            {
                allDrive = allDrive.toUpperCase();
                drive = drive.toUpperCase();
            }
            if(allDrive.equals(drive)==true)
            {
                index = i;
                break;
            }
        }

        if(index == -1)
        {
            // new drive, add
            m_allDrives.addElement(drive);
            Long freeSpace = new Long(m_OiipgFS.getVolumeFreeSpace(drive));
            m_driveFreeSpace.addElement(freeSpace);
            return freeSpace.longValue();
        }

        // A null slot means the volume was never queried.
        Long freeSpaceLong = (Long)m_driveFreeSpace.elementAt(index);

        // if free disk space hasn't been got before, get it now
        if(freeSpaceLong == null)
        {
            freeSpaceLong = new Long(m_OiipgFS.getVolumeFreeSpace(drive));
            m_driveFreeSpace.setElementAt(freeSpaceLong, index);
        }

        return freeSpaceLong.longValue();
    }

    /*
    ** Returns the required disk space on the drive from the space provider
    */
    private long getReqDiskSpace(String drive)
    {
        return m_spaceProvider.getRequiredDiskSpaceOnDrive(drive);
    }

    /**
     * Get the total required disk space.
     * @return long the total required disk space
     */
    private long getTotalReqDiskSpace()
    {
        return m_spaceProvider.getTotalRequiredDiskSpace();
    }

    /*
    ** When the show all drives checkbox is selected, we want to display all the volumes.
    ** When unchecked, use the ones from the external list.
    */
    private void onCheckStateChanged()
    {
        OiifmCursorUtil.setCursor
        (Cursor.WAIT_CURSOR, this);

        boolean state = m_showAllCheck.getState();

        if(state)
        {
            m_drives = m_allDrives;
        }
        else
        {
            // Unchecked shows the provider's target drives.
            m_drives = m_targetDrives;
        }

        // The visible list is swapped on every call, but the choice is rebuilt and refreshed only
        // when the checkbox state differs from the last call.
        if (state != m_prevState)
        {
            // clear old list and add new drives
            displayNewDrives();
            refreshPanel();
        }

        m_prevState = state;
        OiifmCursorUtil.setCursor
        (Cursor.DEFAULT_CURSOR, this);
    }

    /*
    ** As the check is enabled/disabled, we want to update the panel.
    */
    public void itemStateChanged(ItemEvent e)
    {
        if (e.getSource()==m_driveChoice)
        {
            refreshPanel();
        }
        else if(e.getSource() == m_showAllCheck)
        {
            onCheckStateChanged();
        }
    }

    /**
     * After this the panel must not be refreshed, because refreshPanel and changeDrive read
     * m_spaceProvider.
     */
    public void dispose()
    {
        m_compInstall = null;
        m_spaceProvider = null;
        m_depEngine = null;
        m_OiipgFS = null;
    }
}
