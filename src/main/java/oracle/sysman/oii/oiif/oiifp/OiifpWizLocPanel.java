package oracle.sysman.oii.oiif.oiifp;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Vector;

import oracle.ewt.button.PushButton;
import oracle.ewt.comboBox.ComboBox;
import oracle.ewt.dialog.directory.DirectoryDrive;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.TextWrapper;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiif.oiifd.OiifdDriverDlg;
import oracle.sysman.oii.oiif.oiifd.OiifdPropertySheet;
import oracle.sysman.oii.oiif.oiifd.OiifdPubPS;
import oracle.sysman.oii.oiif.oiifm.OiifmCursorUtil;
import oracle.sysman.oii.oiif.oiifm.OiifmDirectoryDlg;
import oracle.sysman.oii.oiif.oiifm.OiifmTitlePanel;
import oracle.sysman.oii.oiif.oiifw.OiifwWizDialog;
import oracle.sysman.oii.oiig.OiigAuthDetails;
import oracle.sysman.oii.oiig.OiigSourceConfigs;
import oracle.sysman.oii.oiii.OiiiAreaInventory;
import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiii.OiiiInstallInventory;
import oracle.sysman.oii.oiii.OiiiOracleHomeInfo;
import oracle.sysman.oii.oiii.OiiiTargetAreaControl;
import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiip.oiipg.OiipgEnvironment;
import oracle.sysman.oii.oiip.oiipg.OiipgFileSystem;
import oracle.sysman.oii.oiip.oiipg.OiipgOracleHomes;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiis.OiisVariableOwner;
import oracle.sysman.oii.oiix.OiixLanguage;
import oracle.sysman.oii.oiix.OiixResourceBundle;

public class OiifpWizLocPanel extends OiifpWizPanel implements ActionListener, FilenameFilter,
    ItemListener, TextListener
{
  private static final boolean       s_debug = false;
  private static final int           s_debugCategory = 256;
  // GAPS used in components
  private final int           CONTENT_GAP = 3;
  private final int           PANEL_GAP = 10;
  private final int           BUTTON_VGAP = 10;

  // Instance data
  private LWContainer           m_fromPanel;   // "From" group
  private boolean             m_stgMode = false;
  private LWButton              m_fromBrowse;  // "Browse..." button
  private ComboBox            m_fromCombo;   // "Path:" combo
  private boolean             m_bLoginStuffAdded; // true=login stuff added
  private LWLabel               m_loginStatus; // label for login status
  private LWButton              m_settingsBtn; // "Settings" button
  private OiifpHomePanel        m_oOracleHomePanel; // Panel for first ohome subpanel
  private OiifpHomePanel        m_oApplTopPanel; // Panel for appltop subpanel

  private transient OiifwWizDialog           m_wd;
  private OiiiInstallInventory      m_inventory;

  private PushButton          m_aboutButton;
  private PushButton          m_driverButton;

  // From browse related
  private FileDialog          m_fromBrowseDlg;
  private OiifdDriverDlg        m_dDlg = null;

  // Other
  private Font                font_bold;
  private TextWrapper         twrap;

  // Saved info that makes life easier
  private OiiiOracleHomeInfo  m_ohi[] = null; // all kinds combined
  private OiipgFileSystem        m_pgFS = new OiipgFileSystem(); // for loc comparisons

  // Session data - source configurations and stuff
  private OiigSourceConfigs         m_srcCfgs;
  private OiisVariableOwner       m_vo;
  private boolean                    m_bShowAppltop;
  
  /**
   * Constructor.
   *
   *  @param fromLoc  initial setting for install from location
   *  @param toLoc    initial setting for install to location
   *  @param stgMode  true=staged install mode
   *  @param vo       Session variable owner
   */
  public OiifpWizLocPanel(String fromLoc, String toLoc, boolean stgMode,
                          OiisVariableOwner vo, boolean bShowAppltop)
  {
    super(OiixResourceBundle.getString("S_FILE_LOC"));

    // These fields must be set before the panels are built. createFromPanel reads m_srcCfgs, and
    // the home panels read m_bShowAppltop, m_inventory and m_vo while filling their combos. With no
    // variable owner there are no configured sources and no session values.
    m_bShowAppltop = bShowAppltop;
    m_stgMode = stgMode;
    m_vo = vo;
    m_srcCfgs = (m_vo == null) ? new OiigSourceConfigs() : m_vo.getSession().getSourceConfigs();
    
    // Get the install inventory when the inventory location is advised
    if (m_vo != null && m_vo.getVariable(OiicSessionContext.INVENTORY_LOCATION).getAdvice())
    {
        // Only when the inventory location is advised is an inventory read. Otherwise m_inventory
        // stays null, and the home lists hold only OSD-defined homes.
        OiiiTargetAreaControl localAC = 
            OiiiInstallAreaControl.getInventoryAreaControl();
        if (localAC != null)
        {
            OiiiAreaInventory tmpInventory = localAC.getAreaInventory();
            if (tmpInventory instanceof OiiiInstallInventory)
            {
              m_inventory = (OiiiInstallInventory) tmpInventory;
            }
        }
    }

    // twrap and font_bold must exist before createFromPanel and createToPanel, which use both.
    twrap = WordWrapper.getTextWrapper();
    font_bold = new Font(OiixResourceBundle.getString("S_DEFAULT_FONT"), 
                         OiixLanguage.getFontStyle(Font.BOLD), 14);

    ((Container)super.dlgPanel).setLayout(new BorderLayout());

    // Add multi-purpose panel (contains options) near bottom
    Container lowerPanel = new LWContainer(new BorderLayout());
    lowerPanel.add(createOptionsPanel(), BorderLayout.EAST);
    ((Container)super.dlgPanel).add(lowerPanel, BorderLayout.SOUTH);

    // Add panels to fill the "Center".
    Container mainPanel = new LWContainer();
    GridBagLayout gb = new GridBagLayout();
    mainPanel.setLayout(gb);
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(CONTENT_GAP, CONTENT_GAP, CONTENT_GAP, CONTENT_GAP);
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.HORIZONTAL;

    // "From" group
    m_fromPanel = createFromPanel(fromLoc);
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.gridheight = 1;
    gb.setConstraints(m_fromPanel, gbc);
    mainPanel.add(m_fromPanel);

    // the "To" container
    LWContainer toPanel = createToPanel(toLoc);
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.gridheight = 2;
    gbc.gridx = 0;
    gbc.gridy = 1;

    gb.setConstraints(toPanel, gbc);
    mainPanel.add(toPanel);

    ((Container)super.dlgPanel).add(mainPanel);
    validate();
  }

  /**
   * Constructor.
   */
  public OiifpWizLocPanel(String fromLoc,
                          String toLoc)

  {
    this(fromLoc, toLoc, false, null, false);
  }

  /**
   * Constructor.
   */
  public OiifpWizLocPanel(boolean stgMode, OiisVariableOwner vo)
  {
    this("", "", stgMode, vo, false);
  }

  /**
   * Constructor.
   */
  public OiifpWizLocPanel(OiisVariableOwner vo)
  {
    this(false, vo);
  }

  /**
   * Constructor.
   */
  public OiifpWizLocPanel(OiisVariableOwner vo, boolean bShowAppltop)
  {
    this("", "", false, vo, bShowAppltop);
  }

  /*----------------------------------------------------------------------*
   * initialization helpers for constructor
   *----------------------------------------------------------------------*/

  /*
   * Create and set up the container for the "From" group.
   */
  private LWContainer createFromPanel(String fromLoc)
  {
    LWContainer fromPanel = new LWContainer();
    ((Container)fromPanel).setLayout(new BorderLayout(0, 0));
    String title = OiixResourceBundle.getString("S_FROM");
    LWComponent titleLab = new LWLabel(title);
    titleLab.setFont(font_bold);
    LWContainer content = new LWContainer();
    ((Container)content).setLayout(new BorderLayout(0, 0));
    ((Container)fromPanel).add(new OiifmTitlePanel(titleLab, content),
                               BorderLayout.CENTER);
    String s = OiixResourceBundle.getString("S_FROM_PROMPT");
    MultiLineLabel fromPrompt = new MultiLineLabel(twrap, s);
    fromPrompt.setPreferredAspectRatio(0.0F);
    ((Container)content).add(fromPrompt, BorderLayout.NORTH);
    Container c = new LWContainer();
    ((Container)content).add(c, BorderLayout.CENTER);
    GridBagLayout gb = new GridBagLayout();
    c.setLayout(gb);
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(CONTENT_GAP, 0, CONTENT_GAP, CONTENT_GAP);
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.weightx = 0.01;
    gbc.weighty = 0.98;
    gbc.gridwidth = 1;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    LWLabel fromLabel =
      new LWLabel(OiixResourceBundle.getString("S_PATH_LABEL"));
    gb.setConstraints(fromLabel, gbc);
    c.add(fromLabel);

    gbc.weightx = 0.98;
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    m_fromCombo = new ComboBox();
    // m_fromCombo must be assigned before this call, because clearList empties the field rather
    // than the argument.
    addSrcsToCombo(m_fromCombo);
    // A blank fromLoc selects the first source, if any. Otherwise fromLoc is selected through
    // comboSelect's case rules.
    if (fromLoc.trim().equals(""))
    {
      if (m_fromCombo.getItemCount() > 0)
        comboSelect(m_fromCombo, 0);
    }
    else
      comboSelect(m_fromCombo, fromLoc);
    m_fromCombo.addTextListener(this);
    m_fromCombo.addItemListener(this);
    gb.setConstraints(m_fromCombo, gbc);
    c.add(m_fromCombo);
    fromLabel.setLabelFor(m_fromCombo);

    gbc.weightx = 0.01;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    m_fromBrowse = new LWButton(OiixResourceBundle.getString("S_BROWSE_BUTTON"));
    m_fromBrowse.addActionListener(this);
    m_fromBrowse.setRightmost(true);
    gb.setConstraints(m_fromBrowse, gbc);
    c.add(m_fromBrowse);
    
    /*  PROCESS LOGIN IF APPROPRIATE
    ** 
    ** The login section is only added when the source configurations
    ** contain public servers; m_bLoginStuffAdded records whether it was.
    */
    m_bLoginStuffAdded = pubSvrInList();
    // The login row and its controls exist only when this is true. calcLoginStatus returns early
    // otherwise, so m_loginStatus and m_settingsBtn may be null.
    if (m_bLoginStuffAdded)
    {
       // "Login status section" - displays status and a "Settings" button
       Container loginPan = new LWContainer();
       GridBagLayout gb2 = new GridBagLayout();
       loginPan.setLayout(gb2);
       ((Container)content).add(loginPan, BorderLayout.SOUTH);
       GridBagConstraints gbc2 = new GridBagConstraints();
       gbc2.weightx = 0.4;
       gbc2.gridwidth = 1;
       m_loginStatus = new LWLabel("", 40);
       gb2.setConstraints(m_loginStatus, gbc2);
       loginPan.add(m_loginStatus);
       gbc2.weightx = 0.3;
       gbc2.gridwidth = GridBagConstraints.RELATIVE;
       LWContainer filler = new LWContainer();
       gb2.setConstraints(filler, gbc2);
       loginPan.add(filler);
       gbc2.weightx = 0.3;
       gbc2.gridwidth = GridBagConstraints.REMAINDER;
       String label = OiixResourceBundle.getString("S_CHG_LOGIN_SETTINGS");
       m_settingsBtn = new LWButton(label);
       m_settingsBtn.addActionListener(this);
       m_settingsBtn.setLeftmost(true);
       m_settingsBtn.setRightmost(true);
       gb2.setConstraints(m_settingsBtn, gbc2);
       loginPan.add(m_settingsBtn);
       // now that all controls for the login section have been set up,
       // can update the status display correctly
       calcLoginStatus();
    }

    return fromPanel;
  }
  
  private boolean pubSvrInList()
  {
    return !m_srcCfgs.getPubSvrURLs().isEmpty();
  }

  // Add stage areas and pub servers to the combo
  private void addSrcsToCombo(ComboBox combo)
  {
    clearList();

    Vector locsVector = m_srcCfgs.getStgAreaURLs();
    int    i;
    int    len = locsVector.size();
    for (i = 0; i < len; i++)
      combo.add((String)locsVector.elementAt(i));

    locsVector = m_srcCfgs.getPubSvrURLs();
    len = locsVector.size();
    for (i = 0; i < len; i++)
      combo.add((String)locsVector.elementAt(i));

    return;
  }

  /** Update the login status text for the currently selected
   *  source path in the "from" area and enable or disable the
   *  Settings button, depending on whether the "Path" value is
   *  in the public server list or stage area list.
   */
  public void calcLoginStatus()
  {
    // if no login stuff added, nothing to do
    if (m_bLoginStuffAdded == false)
       return;
    String msg;
    String status;
    boolean inPublicServerList = false;
    boolean inStageAreaList = false;
    String url = getFromLocation();
    OiigAuthDetails authDets;
    Vector    locsVector;
    int    i, len;

    String statusFormat = OiixResourceBundle.getString("S_LOGIN_STATUS");
    status = "";

    // Is this URL in the stage area list?
    locsVector = m_srcCfgs.getStgAreaURLs();
    len = locsVector.size();
    for (i = 0; i < len; i++)
    {
       // Stage areas are checked first. A URL on both lists is treated as a stage area, so it
       // shows no login status and Settings is disabled.
       if (url.equals((String)locsVector.elementAt(i)))
       {
         inStageAreaList = true;
         break;
       }
    }

    // Is URL in the pub server list?
    if (inStageAreaList == false)
    {
      locsVector = m_srcCfgs.getPubSvrURLs();
      len = locsVector.size();
      for (i = 0; i < len; i++)
      {
         if (url.equals((String)locsVector.elementAt(i)))
         {
           inPublicServerList = true;
           break;
         }
      }

      if (inPublicServerList)
      {
        // If it's in the pub server list fetch auth details
        authDets = m_srcCfgs.getSvrConfig(url).getAuthDets();
        // An anonymous login shows a fixed text. Otherwise S_LOGIN_SPEC gets the username as {0}
        // and the category as {1}.
        if (authDets.isAnonLogin())
        {
          status = OiixResourceBundle.getString("S_LOGIN_ANONLOGIN");
        }
        else
        {
          String typePart = authDets.getCategory();
          String namePart = authDets.getUsername();
          String[] sa = new String[] { namePart, typePart };
          status = MessageFormat.format(
                      OiixResourceBundle.getString("S_LOGIN_SPEC"), sa);
        }
      }
      else
      {
        status = OiixResourceBundle.getString("S_LOGIN_UNSPEC");
      }
    }
    else
    {
       status = OiixResourceBundle.getString("S_LOGIN_NA");
    }


    // Use preferred size to pad out; avoid truncation problems
    if(inPublicServerList)
    {
       String[] sa = new String[] { status };
       msg  = MessageFormat.format(statusFormat, sa);
    }
    else
    {
       // Only a public server shows text. Every other case shows blanks, which keep the label from
       // collapsing.
       msg = "                                       ";
    }
    m_loginStatus.setText(msg);
    m_loginStatus.repaint();

    // update state of Settings (enabled for public servers)
    m_settingsBtn.setEnabled(inPublicServerList);

  }

  /*
   * Create and set up the container for the "To" group.
   */
  private LWContainer createToPanel(String toLoc)
  {
     LWContainer toPanel = new LWContainer();
     ((Container)toPanel).setLayout(new BorderLayout());
     int  numRows = 1;

     if (m_bShowAppltop)
        numRows += 1;

     // title
     String title = OiixResourceBundle.getString("S_TO");
     LWComponent titleLab = new LWLabel(title);
     titleLab.setFont(font_bold);

     LWContainer content = new LWContainer();
     ((Container)content).setLayout(new GridLayout(numRows, 1));
     ((Container)toPanel).add(new OiifmTitlePanel(titleLab, content),
               BorderLayout.CENTER);

     // Now add OH panel
     OiifpHomePanel aPanel;

     String prompt = OiixResourceBundle.getString("S_TO_PROMPT");
     aPanel = new OiifpHomePanel(this, 0, prompt);
     m_oOracleHomePanel = aPanel;
     ((Container)content).add(aPanel);

    // APPLTOP
    if (m_bShowAppltop)
    {
       prompt =
               OiixResourceBundle.getString("S_APPLTOP_PROMPT");
       aPanel = new OiifpHomePanel(this, 1, prompt);

       m_oApplTopPanel = aPanel;
       ((Container)content).add(aPanel);
    }

    return toPanel;
  }

  /*
   * Create and initialize the options panel.
   */
  private LWContainer createOptionsPanel()
  {
    LWContainer optionsPanel = new LWContainer();
    GridBagLayout gb = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets.bottom = BUTTON_VGAP;
    gbc.weightx = 1.0;
    // Make sure the subpanele for the buttons do not overlap en masse
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    optionsPanel.setLayout(gb);
    String label = OiixResourceBundle.getString("S_ABOUT_BUTTON");
    m_aboutButton = new PushButton(label);
    m_aboutButton.setLeftmost(true);
    m_aboutButton.setRightmost(true);
    // Extra vertical space is split 9 to 1 between the two rows. About sits at the bottom-left of
    // the larger share, and Drivers at the top of the smaller.
    gbc.weighty = 0.9;
    gbc.anchor = GridBagConstraints.SOUTHWEST;
    gb.setConstraints(m_aboutButton, gbc);
    m_aboutButton.addActionListener(this);
    optionsPanel.add(m_aboutButton);

    label = OiixResourceBundle.getString("S_DRIVERS_BUTTON");
    m_driverButton = new PushButton(label);
    m_driverButton.setLeftmost(true);
    m_driverButton.setRightmost(true);
    gbc.weighty = 0.1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gb.setConstraints(m_driverButton, gbc);
    m_driverButton.addActionListener(this);
    m_driverButton.setVisible(false);
    optionsPanel.add(m_driverButton);

    return optionsPanel;
  }

  //========================================================================
  // EVENT HANDLERS
  //========================================================================

  /**
   * Method to set the wiz dialog after it is constructed.
   */
  public void setWizDialog(OiifwWizDialog wd)
  {
      m_wd = wd;
  }

  /**
   * Action event handler.
   */
  public void actionPerformed(ActionEvent ae)
  {
    Object source = ae.getSource();
    
    // update the cursor (if needed)
    OiifmCursorUtil.setCursor(super.waitCursor, this);            

    if (source == m_fromBrowse)   
    {
      onFromBrowse();
    }
    else if (source == m_driverButton)
    {
      onDriver();
    }
    else if (source == m_aboutButton)
    {
      m_wd.onAbout();
    }
    else if (source == m_settingsBtn)
    {
        // Login settings are recalculated after the sheet is used. The combo is rebuilt only when
        // the sheet reports a deletion, so removed servers drop out of the list.
        OiifdPropertySheet ps = new OiifdPubPS(m_srcCfgs);
        ps.launchDialog(this, true);
        calcLoginStatus();
        
        if (((OiifdPubPS)ps).hasDeletion())
           addSrcsToCombo(m_fromCombo);
    }
    
    // reset cursor (if needed)
    OiifmCursorUtil.setCursor(super.defCursor, this);            
    
    // Hands focus back to the pressed button once any dialog it opened has closed.
    if (source instanceof Component)
       ((Component)source).requestFocus();
  }

  /*
   * Handle "Browse..." event for "From" field.
   */
  private synchronized void onFromBrowse()
  {
    // The file dialog is created once and reused. A second press while it is showing only brings
    // it to the front.
    if (m_fromBrowseDlg == null)
    {
      Frame dlgOwner = WindowUtils.parentFrame(this);
      String  title = OiixResourceBundle.getString("S_FROM");
      m_fromBrowseDlg = new FileDialog(dlgOwner, title, FileDialog.LOAD);
      m_fromBrowseDlg.setVisible(false);
    }

    if (m_fromBrowseDlg.isVisible())
      m_fromBrowseDlg.toFront();
    else
    {
      // Center it over the current location panel
      Frame someFrame = WindowUtils.parentFrame(this);
      WindowUtils.centerWindow(m_fromBrowseDlg, someFrame);
      m_fromBrowseDlg.setFilenameFilter(this);
      // The "products.jar" default filename and the accept filter both point the dialog at the
      // product jar.
      m_fromBrowseDlg.setFile("products.jar");

      // select up the saved from location in the combo
      comboSelect(m_fromCombo, getFromLocation());

      // Default the location if the "from" location box doesn't contain valid path name
      String loc=null;
      String currLoc = m_fromCombo.getSelectedItem();
      // With no selection the browse starts in the working directory.
      if (currLoc == null)
      {
        loc = System.getProperty("user.dir");
        currLoc = loc;
      }
      // A path that is a directory is used as-is; a file path starts in its parent. A bare name
      // has no parent, so the directory is left unset.
      File f = new File(currLoc);
      if (f.isDirectory())
        loc = f.getPath();
      else
        loc = f.getParent();

      if (loc != null)
        m_fromBrowseDlg.setDirectory(loc);

      m_fromBrowseDlg.setVisible(true);

      // accept name of selected jar file
      String selDir = m_fromBrowseDlg.getDirectory();
      // A cancelled dialog leaves directory or file null, and the selection is then left as it
      // was.
      String selFile = m_fromBrowseDlg.getFile();
      if ((selDir != null) && (selFile != null))
        comboSelect(m_fromCombo,
                    selDir + selFile);
    }
  }


  /*
   * empties the "from" source list
   */
  private void clearList()
  {
     // Store up the list of "from" URLs and their count
     int len = 0;
     String[] fromArray = null;
     Vector    fromVector = null;

     if (m_fromCombo != null)
     {
       len = m_fromCombo.getItemCount();
       fromArray = new String[len];

       // save off item names and then remove individually
       for (int i = 0; i < len; i++)
         fromArray[i] = m_fromCombo.getItem(i);
       // Removal is by saved name rather than index, because each removal shifts the indices of
       // the items after it.
       for (int i = 0; i < len; i++)
         m_fromCombo.remove(fromArray[i]);
     }
  }
  
  /*
   * Handle the "Drivers" button.
   */
  private void onDriver()
  {
    // Each press builds, shows and disposes a fresh dialog. The driver button is hidden in
    // createOptionsPanel, so this runs only once it is made visible.
    if (m_dDlg == null)
    {
      Frame parent = WindowUtils.parentFrame(this);
      m_dDlg = new OiifdDriverDlg(parent, true);

      m_dDlg.doModal();
      ((BufferedDialog)m_dDlg).dispose();
      m_dDlg = null;
    }
  }

  /**
   * FilenameFilter implementation - used to make the from browse	
   * only show the "products.jar" files. 
   */
  public boolean accept(File dir, String name)
  {
    // The match is exact and case-sensitive, so only a file named exactly "products.jar" is
    // offered.
    if (name.equals("products.jar"))
      return true;
    else
      return false;
  }

  /**
   * ItemListener implementation - called when the "From" combo selection changes
   */
  public void itemStateChanged(ItemEvent ie)
  {
    Object src = ie.getSource();

    if ((ie.getStateChange() == ItemEvent.SELECTED) &&
      (src == m_fromCombo))
    {
      calcLoginStatus();
    }

    return;
  }

  

  /**
   * TextListener implementation - used to update the login status when
   * the "From" combo text changes.
   */
  public void textValueChanged(TextEvent te)
  {
    Object src = te.getSource();
    // Text events come from the combo's inner text field, so the source is mapped to its parent
    // combo before comparing with m_fromCombo.
    if (src instanceof LWTextField)
      // Returns null if there's no parent
      src = ((LWTextField)src).getParent();
    if (!(src instanceof ComboBox))
      // Set to null; not the kind we're interested in
      src = null;

    // Yup, a comboBox has been changed ...
    if ((src != null) && (te.getID() == TextEvent.TEXT_VALUE_CHANGED))
    {
      // change of from location
      if (src == m_fromCombo)
      {
        calcLoginStatus();
      }
    }

  }

  //========================================================================
  // GENERAL BEHAVIORAL METHODS
  //========================================================================

  /**
   * Update the panel, to sync with the inventory list.
   */
  public void updatePanel()
  {
    // Need to reset... 
    m_oOracleHomePanel.refreshCombos(0);
    if(m_oApplTopPanel != null)
      m_oApplTopPanel.refreshCombos(1);
    return;
   
  }

  /*----------------------------------------------------------------------*
   * Helpers
   *----------------------------------------------------------------------*/

  /*
   * Return the current oracle home value from the currently active
   * session, based on the type of home we are working with.
   * Returns null if not resolved.
   */
  private String getCurrentHomePath(int homeType)
  {
    String homePath = null;

    // Pick the session variable name by home type
    // (0 = Oracle home, 1 = Appl top).

    String varName = OiicSessionContext.ORACLE_HOME_VAR_NAME;
    // Any type other than 0 or 1 falls back to the Oracle home variable.
    switch (homeType)
    {
    case 0:
      varName = OiicSessionContext.ORACLE_HOME_VAR_NAME;
      break;
    case 1:
      varName = OiicSessionContext.APPLTOP_VAR_NAME;
      break;
    }

    // Get the variable value from current session
    OiisVariable var = (m_vo == null) ? null : m_vo.getVariable(varName);
    if (var != null)
    {
       homePath = (String)var.getValue();
    }

    return homePath;
  }
  
  /*
   * Attempt to select item in combo with same name, if we have a non null
   * string. On case-insensitive file systems the match is done ignoring
   * case; otherwise the combo's own select() is used.
   * @param combo the combo
   * @param s the string for selection
   */
   private void comboSelect(ComboBox combo, String s)
   {
     if ((combo != null) && (s != null))
     {
        int              matchIndex;

        // On case-insensitive file systems the list's own entry is selected by index, so its
        // stored spelling is kept. If no entry matches, the call falls through to select(s).
        if (!OiipgFileSystem.isCaseSensitive())
        {
           String items[] = combo.getItems();
           if (items != null)
           {
             int   itemLength = items.length;
             for (matchIndex = 0;
                   matchIndex < itemLength;
                   matchIndex++)
             {
               if (s.equalsIgnoreCase(items[matchIndex]))
               {
                 combo.select(matchIndex);
                 return; // Done selecting
               }
             }
           }
         }

        // Not found via case-insensitive search, or the platform
        // is case sensitive; let the combo select it.
        combo.select(s);
      }
    }

   /*
    * Select the item at the given index in the combo.
    */
    private void comboSelect(ComboBox combo, int index)
    {
      combo.select(index);
    }

  /*
   * Copy the home list from the inventory and add any OSD
   * oracle homes not found.
   */
  private void refreshOHList()
  {
    // Combine the home list from the inventory, together with any
    // OSD defined ones that aren't yet in the list.
    Vector ohVect = null;
    if (m_inventory != null)
    {
      Vector ohList = m_inventory.getHomes();
      // Cloned so that appending OSD homes below leaves the inventory's own vector untouched.
      ohVect = (Vector) ohList.clone();
    }
    else
    {
      ohVect = new Vector();
    }

    //
    // Search for osd-defined homes. Only add them if they are not already
    // in the known homes list.
    Vector osdVector = null;
    try
    {
      // A native failure is treated as no OSD homes, and the inventory list is used alone.
      osdVector = OiipgOracleHomes.getOsdOracleHomeInfo();
    }
    catch (OiilNativeException e)
    {
        osdVector = null;
    }
        
    int    i, j, numFound, vSize;
    vSize = ohVect.size();
    if (osdVector != null)
    {
      OiiiOracleHomeInfo ohcand, testhome;
      numFound = osdVector.size();
      for (i = 0; i < numFound; i++)
      {
        ohcand = (OiiiOracleHomeInfo)(osdVector.elementAt(i));
        boolean foundIt = false;

        // Each OSD home is compared only with the vSize entries taken from the inventory, not with
        // OSD homes appended earlier in this loop.
        for(j = 0; j < vSize; j++)
        {
          testhome = (OiiiOracleHomeInfo)ohVect.elementAt(j);

          // Is equal in the conditions we care about?
          if (m_pgFS.areLocsSame(testhome.getLocation(),ohcand.getLocation()))
            foundIt = true;
        } // end for each item in homes vector

        if (!foundIt)
          ohVect.addElement(ohcand);
      }
    }

    // Save a copy of the list
    m_ohi = new OiiiOracleHomeInfo[ohVect.size()];
    // m_ohi is the array read by selectMatchingName, selectMatchingLoc and getHomeLocation. Those
    // read it without a null check, so refreshOHList must have run first; refreshCombos calls it
    // in every HomePanel constructor.
    ohVect.copyInto(m_ohi);

    return;
 }
  
  //========================================================================
  // PUBLIC ACCESSOR METHODS
  //========================================================================
  public String getFromLocation() 
  { 
     // Returns null when nothing is selected; otherwise the trimmed text.
     String p = m_fromCombo.getSelectedItem();
     if (p != null)
       p = p.trim();
     return p; 
  }

   public String getToLocation() 
   { 
     return(m_oOracleHomePanel.getHomeLocation());
   }
   
   public String getToName() 
   { 
     return(m_oOracleHomePanel.getHomeName());
   }

   public int getToLocationIndex()
   { 
     return(m_oOracleHomePanel.getSelectedHomeIndex(0));
   }
   
   public String getAppltopLocation() 
   { 
     return(m_oApplTopPanel.getHomeLocation()); 
   }  // getAppltopLocation()
   
   public String getAppltopName() 
   { 
     return(m_oApplTopPanel.getHomeName());
   }  // getAppltopName()
   
   public void setAppltopLocation(String loc) 
   { 
     m_oApplTopPanel.setHomeLocation(loc);
   }  // setAppltopLocation()
   
   public void setAppltopName(String name) 
   { 
     m_oApplTopPanel.setHomeName(name);
   }  // setAppltopName()

   
   public void setFromLocation(String loc) 
   { 
     comboSelect(m_fromCombo, loc);
   }

   public void setToName(String name) 
   { 
     m_oOracleHomePanel.setHomeName(name);
   }
   
   public void setToLocation(String loc) 
   { 
     m_oOracleHomePanel.setHomeLocation(loc);
   }
   
//========================================================================
// INNER CLASS:  OiifpHomePanel
//========================================================================
//
private static class OiifpHomePanel extends LWContainer
  implements ActionListener, ItemListener, TextListener
{
  private ComboBox      m_oLocationCombo;      // Location combo
  private ComboBox      m_oNameCombo;          // Name combo
  private LWButton        m_oBrowseButton;       // Browse button
  private OiifmDirectoryDlg   m_oDirDlg;             // Location (directory) chooser
  private String            m_lastNewName;         // last item name selected
  private String            m_lastNewHome;         // last home location selected
  private int               m_nHomeType = 0;
  private final OiifpWizLocPanel owner;

  /**
  * OiifpHomePanel Constructor.
  * Builds the name and location rows for the given home type.
  */
  public OiifpHomePanel(OiifpWizLocPanel owner, int homeType, String prompt)

  {
    this.owner = owner;
    m_lastNewName = "";
    m_lastNewHome = "";
    m_nHomeType = 0;

    // Record the home type and then add accordingly
    m_nHomeType = homeType;

    Container content = new LWContainer();
    content.setLayout(new BorderLayout());

    owner.twrap = WordWrapper.getTextWrapper();
    MultiLineLabel oPrompt = new MultiLineLabel(owner.twrap, prompt);
    oPrompt.setPreferredAspectRatio(0.0F);
    content.add(oPrompt, BorderLayout.NORTH);

    Container locationPanel = new LWContainer();
    GridBagLayout gb = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    locationPanel.setLayout(gb);
    gbc.insets = new Insets(owner.CONTENT_GAP, 0, owner.CONTENT_GAP, owner.CONTENT_GAP);
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.HORIZONTAL;

    // Name row
    gbc.weightx = 0.01;
    gbc.weighty = 0.01;
    gbc.gridwidth = 1;
    LWLabel nameLabel =
      new LWLabel(OiixResourceBundle.getString("S_NAME_LABEL"));
    gb.setConstraints(nameLabel, gbc);
    locationPanel.add(nameLabel);

    // Name combo
    gbc.weightx = 0.98;
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    m_oNameCombo = new ComboBox(true);
    m_oNameCombo.addItemListener(this);
    m_oNameCombo.addTextListener(this); // called immediately on change (vs lose focus)
    gb.setConstraints(m_oNameCombo, gbc);
    locationPanel.add(m_oNameCombo);
    nameLabel.setLabelFor(m_oNameCombo);

    // Name combo "filler"
    gbc.weightx = 0.01;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    LWContainer filler = new LWContainer(new BorderLayout());
    gb.setConstraints(filler, gbc);
    locationPanel.add(filler);

    // Location row
    gbc.weightx = 0.01;
    gbc.weighty = 0.98;
    gbc.gridwidth = 1;
    LWLabel locLabel = 
    new LWLabel(OiixResourceBundle.getString("S_PATH_LABEL"));
    gb.setConstraints(locLabel, gbc);
    locationPanel.add(locLabel);

    // Location combo
    gbc.weightx = 0.98;
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    m_oLocationCombo = new ComboBox(true);
    m_oLocationCombo.addItemListener(this);
    m_oLocationCombo.addTextListener(this);
    gb.setConstraints(m_oLocationCombo, gbc);
    locationPanel.add(m_oLocationCombo);
    locLabel.setLabelFor(m_oLocationCombo);

    // Location browse button
    gbc.weightx = 0.01;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    m_oBrowseButton=
      new LWButton(OiixResourceBundle.getString("S_BROWSE_BUTTON"));
    m_oBrowseButton.addActionListener(this);
    m_oBrowseButton.setRightmost(true);
    gb.setConstraints(m_oBrowseButton, gbc);
    locationPanel.add(m_oBrowseButton);
    content.add(locationPanel, BorderLayout.CENTER);

    // Fills both combos for m_nHomeType. The listeners are attached earlier, while the layout is
    // added after.
    refreshCombos(m_nHomeType);
    this.setLayout(new BorderLayout());
    this.add(content, BorderLayout.CENTER);
  }

  //========================================================================
  // EVENT HANDLERS
  //========================================================================

  /**
  * Action event handler. Called when a button is pressed.
  */
  public void actionPerformed(ActionEvent ae)
  {
    Object  source = ae.getSource();
    
    // update the cursor (if needed)                    
    OiifmCursorUtil.setCursor(owner.waitCursor,this);                 
        
    if (source == m_oBrowseButton)
    {  
      onBrowse();
    }
    
    // reset cursor (if needed)
    OiifmCursorUtil.setCursor(owner.defCursor, this);            
  }

    /*
    * Handle browse button.
    */
    private void onBrowse()
    {
      // A new directory dialog is built for each browse, and the field is cleared once it returns.
      // The toFront branch covers only a dialog that is still showing.
      if ((m_oDirDlg == null) || (!m_oDirDlg.isVisible()) )
      {
        // Create a new dialog
        OiipgFileSystem   fs = new OiipgFileSystem();
        String            caption;
        DirectoryDrive[]  drives;
        String            s;

        caption = OiixResourceBundle.getString("S_CHOOSE_DIR");
        m_oDirDlg = new OiifmDirectoryDlg(WindowUtils.parentFrame(this),
                                    caption);

        s = OiixResourceBundle.getString("S_OHOME_PROMPT");
        m_oDirDlg.setMessage(s);
        m_oDirDlg.setCreateAllowed(true);
        m_oDirDlg.setCenterOver(owner.m_wd);

        // Offer the file system's drives, if it has any
        drives = fs.getDirectoryDrives();
        if (drives != null) m_oDirDlg.setDrives(drives);
        

        // Seed with the last user's selection in the Location combo box
        String seedTxt;
        String currentLoc = m_oLocationCombo.getSelectedItem();
        if (currentLoc != null)
          seedTxt = currentLoc.trim();
        else
          seedTxt = "";

        File seedDir;
        // A blank or missing location seeds the dialog with the working directory. An existing one
        // is made canonical, and the uncanonical path is kept if that fails.
        if (seedTxt.length() == 0)
          // Current dir
          seedDir = new File(System.getProperty("user.dir"));
        else
        {
          seedDir = new File(seedTxt);
          if (!seedDir.exists())
            seedDir = new File(System.getProperty("user.dir")); 
          else
          {
            // Canonicalize path name
            try {
               String seedTxt2 = seedDir.getCanonicalPath();
               seedDir = new File(seedTxt2);
            } catch (IOException lex) {
            }
          }
        }
        
        // Run the dialog. If the user selects a folder, set the
        // Location combo box to that path
        File dir;
        // A null result means nothing was chosen, and the location is left unchanged.
        dir = m_oDirDlg.runDialog(seedDir);
        if (dir != null)
        {
          String path = dir.getAbsolutePath();
          owner.comboSelect(m_oLocationCombo, path);
          // Selecting programmatically fires no text event, so send one
          // to keep the name in sync.
          this.textValueChanged(
             new TextEvent(m_oLocationCombo, TextEvent.TEXT_VALUE_CHANGED));
        }

        m_oDirDlg = null;
      }
      else
        // Cool, just use this guy.
        ((Window)m_oDirDlg).toFront();
    }
  
  /*
  * Handle Item Listener events.
  */
  public void itemStateChanged(ItemEvent ie)
  {
    Object  source = ie.getSource();
    boolean found;

    if (ie.getStateChange() == ItemEvent.SELECTED)
    {
      if (source  == m_oLocationCombo)
      {
        // Choosing a listed location selects its home's name. With no match, any listed name is
        // replaced by empty text.
        int index = m_oLocationCombo.getSelectedIndex();
        found = selectMatchingName(m_oLocationCombo.getSelectedItem());
        if (!found)
        {
          // no matching name; clear the name selection
          if (m_oNameCombo.getSelectedIndex() >= 0)
            owner.comboSelect(m_oNameCombo ,"");
        }
      }
      else if (source == m_oNameCombo)
      {
        int index = m_oNameCombo.getSelectedIndex();
        found = selectMatchingLoc(m_oNameCombo.getSelectedItem());
        if (!found)
        {
          // no matching location; clear the location selection
          if (m_oLocationCombo.getSelectedIndex() >= 0)
            owner.comboSelect(m_oLocationCombo ,"");
        }
      }
    }
  }

  /**
  * Handle Text Event events, keeping location and name in sync.
  */
  public void textValueChanged(TextEvent te)
  {
    Object  source = te.getSource();
    boolean found;

    if (source instanceof LWTextField)
      source = ((LWTextField)source).getParent();
    if (source != null)
    {
      if (te.getID() == TextEvent.TEXT_VALUE_CHANGED)
      {
        if (source == m_oLocationCombo)
        {
          // When typing a new path that has no entry in the list, the
          // Item Listener will not fire.  So, we need
          // to immediately store off the new path now for later restoration
          // in this control.
          if (m_oLocationCombo.getSelectedIndex() == -1)
          {
            // Typed text that is not in the list is saved, so it can be restored after a name from
            // the list has been tried and rejected.
            m_lastNewHome = m_oLocationCombo.getSelectedItem();
          }
          
          found = selectMatchingName(m_oLocationCombo.getSelectedItem());
          int nameInd = m_oNameCombo.getSelectedIndex();
          // When the typed location has no known name and a listed name is selected, the last new
          // name is put back, so a name from the list is not paired with a new path.
          if (m_oNameCombo.isEnabled())
          {
            if (!found && (nameInd >= 0))
              // most likely a new location; restore the last new name
              owner.comboSelect(m_oNameCombo, m_lastNewName);
          }
        }
        else if (source == m_oNameCombo)
        {
          // Likewise, a name with no known location puts back the last new location in place of a
          // listed one.
          found = selectMatchingLoc(m_oNameCombo.getSelectedItem());
          int indx = m_oLocationCombo.getSelectedIndex();
          if (!found && (indx >= 0))
            owner.comboSelect(m_oLocationCombo, m_lastNewHome);
        }
      }
    }
  }

  //========================================================================
  // SPECIAL BEHAVIORAL METHODS
  //========================================================================

  /**
  * Select the "matching" name for this location, if the location has one.
  * Otherwise remember the location as new and return false.
  */
  private boolean selectMatchingName(String loc)
  {
    OiiiOracleHomeInfo ohi;

    // Matches need a location that areLocsSame treats as equal, the same home type as this panel,
    // and a non-blank name. A home with a blank name counts as no match, so the location is
    // remembered as new.
    for (int i = 0; i < owner.m_ohi.length; i++)
    {
      ohi = owner.m_ohi[i];
      if (owner.m_pgFS.areLocsSame(ohi.getLocation(), loc))
      {
        if (ohi.getHomeType() == m_nHomeType)
        {
          String nme = ohi.getName();
          if (nme != null)
          {
            // The name combo holds trimmed names (see refreshCombos), so the trimmed name is what
            // must be selected.
            String testStr = nme.trim();
            if (testStr.length() > 0)
            {
              nme = testStr;
              owner.comboSelect(m_oNameCombo, nme);
              return true;
            }
          }
        }
      }
    }

    // This is a new location
    m_lastNewHome = loc;
    return false;
  }

  /**
  * Select the location matching this name, if there is one.
  * If not found, store off the new name for the later case where
  * the combo location is reset.
  */
  private boolean selectMatchingLoc(String nme)
  {
    OiiiOracleHomeInfo  ohi;
    String        name;

    for (int i = 0; i < owner.m_ohi.length; i++)
    {
      ohi = owner.m_ohi[i];
      name = ohi.getName();

      if (ohi.getHomeType() == m_nHomeType)
      {
        if (name != null && name.trim().length() > 0)
        {
          // Names match without regard to case on every file system, unlike locations. A null nme
          // never matches, so it is stored as the new name.
          if (name.equalsIgnoreCase(nme))
          {
            String loc = ohi.getLocation();
            owner.comboSelect(m_oLocationCombo, loc);
            return true;
          }
        }
      }
    }
    // failed match
    m_lastNewName = nme;
    return false;
  }

  /**
  * Update combo boxes based on the current home list, read from scratch.
  */
  public void refreshCombos(int homeType)
  {
    // need to clear the previous "other" item, if there is one
    if (((LWChoice)m_oLocationCombo).getItemCount() > 0) 
       m_oLocationCombo.removeAll();	
    if (((LWChoice)m_oNameCombo).getItemCount() > 0) 
       m_oNameCombo.removeAll();	
    int idx = 0;
    owner.refreshOHList();
    idx = 0;
    OiiiOracleHomeInfo ohi;

    for (int i = 0; i < owner.m_ohi.length; i++)
    {
      ohi = owner.m_ohi[i];
      if (ohi.getHomeType() == m_nHomeType)
      {
        // Inserting at idx, the count of entries of this type so far, appends in m_ohi order.
        // Entries of the other home type are skipped.
        m_oLocationCombo.insert(ohi.getLocation(), idx);
        String name = ohi.getName();
        // Names are added only when non-blank. So name combo indices need not line up with
        // location combo indices, and the two are paired by value, never by index.
        if (name != null && name.trim().length() > 0)
        {
          m_oNameCombo.addItem(name.trim());
        }
        idx++;
      }
    }

    // Select the session's current home if resolved, else the
    // environment setting, else the first entry.
    //
    boolean match = false;
    // Selection order with homes listed: the session's value, then the environment variable, then
    // the first entry. With none listed: the last new home, then the environment variable, then
    // the default location, then empty text.
    String homeLoc = OiipgEnvironment.getEnv(
                          OiiiOracleHomeInfo.getHomeEnvVar(m_nHomeType));
    if (homeLoc == null)
      homeLoc = "";

    if (idx > 0)
    {
      // Search and select from the user's (active) session, if resolved.
      String homePath = owner.getCurrentHomePath(m_nHomeType);
      if (homePath != null)
      {
        owner.comboSelect(m_oLocationCombo, homePath);
      }
      else
      {
        if (homeLoc.length() > 0)
        {
          // Grab from env setting, if not null
          owner.comboSelect(m_oLocationCombo, homeLoc);
        }
        else
          // Select the first entry
          owner.comboSelect(m_oLocationCombo, 0);
      }

      match = selectMatchingName(m_oLocationCombo.getSelectedItem());
      if (!match)
        owner.comboSelect(m_oNameCombo, "");
    }
    else
    {
      //  No homes in list

      // Ok; if a home has been set, use that; otherwise, do it from
      // the env var
      if ((m_lastNewHome != null) && (m_lastNewHome.length() > 0))
        owner.comboSelect(m_oLocationCombo, m_lastNewHome);
      else
      {
        // default first location from env var, and then name
        if (homeLoc.length() > 0)
        {
          // Grab from env setting, if not null
          owner.comboSelect(m_oLocationCombo, homeLoc);
          m_lastNewHome = homeLoc;
        }
        else
        {
          // Use the default home location; remember it so it can be restored
          String defHome = OiiiOracleHomeInfo.getDefHomeLocation(m_nHomeType);
          if (defHome != null)
          {
            owner.comboSelect(m_oLocationCombo, defHome);
            m_lastNewHome = defHome;
          }
          else
          {
            owner.comboSelect(m_oLocationCombo, "");
            m_lastNewHome = "";
          }
        }
      }

      // With no listed homes the name always falls back to the default name for this type. It is
      // remembered so textValueChanged can restore it.
      String defHomeName = OiiiOracleHomeInfo.getDefHomeName(m_nHomeType);

      owner.comboSelect(m_oNameCombo, defHomeName);
      m_lastNewName = defHomeName;
    }
  }
  
  /**
   * The result is never null; a missing selection becomes "", and text is trimmed.
   */
  public String getHomeLocation()
  {
    String homeLocation = m_oLocationCombo.getSelectedItem();
    if (homeLocation == null)
      homeLocation = "";
    else
      homeLocation = homeLocation.trim();

    // In non-staged mode a typed location that areLocsSame equates with a known home is returned
    // in the list's own spelling. In staged mode the path must name the jar.
    if (!owner.m_stgMode)
    {
      // Non staged mode
      if (m_oLocationCombo.getSelectedIndex() < 0)
      {
        // New home
        for (int i = 0; i < owner.m_ohi.length; i++)
        {
           String loc = owner.m_ohi[i].getLocation();
           if (owner.m_pgFS.areLocsSame(loc, homeLocation))
              return(loc);
        }
      }
    }
    else
    {
      // Staged installer mode; see if products.jar has been appended to
      // to the location path
      if (!homeLocation.endsWith(".jar"))
      {
         // For example, a staged location of "stage/Disk1" becomes "stage/Disk1" + separator +
         // "products.jar". A path already ending in ".jar" is returned unchanged.
         File pFile = new File(homeLocation, "products.jar");
         return(pFile.getPath());
      }
    }
    return(homeLocation);
  }

  /**
   * The result is never null; a missing selection becomes "".
   */
  public String getHomeName()
  {
    // Note name may be empty
    String name = m_oNameCombo.getSelectedItem();
    if (name != null)
      name = name.trim();
    else
      name = "";

    return(name);
  }

  /**
   * getSelected Home Index - only meaningful if home type
   * is the only type
   */

  public int getSelectedHomeIndex(int homeType)
  {
    int retIndex;
    Vector inventoryVect = null;
    String homeLoc;

    retIndex = -1;
    if(owner.m_inventory != null)
    {
       // Uses this panel's m_nHomeType, not the argument. The index is into the inventory's homes
       // of that type, which can differ from the combo index because the combo also lists OSD
       // homes. Without an inventory it is -1.
       inventoryVect = owner.m_inventory.getHomes(m_nHomeType);
       if (inventoryVect!= null)
       {
          homeLoc = m_oLocationCombo.getSelectedItem();
          retIndex = OiiiOracleHomeInfo.getOHIndex(inventoryVect,
                                                   homeLoc);
       }
    }

    return(retIndex);
  }
  
  public void setHomeName(String name)
  {
    owner.comboSelect(m_oNameCombo, name);
    // The name is selected first and the location follows it. An unmatched name is remembered, and
    // any listed location is cleared.
    boolean matched = selectMatchingLoc(m_oNameCombo.getSelectedItem());
    if (!matched)
    {
      m_lastNewName = name;
      int indx = m_oLocationCombo.getSelectedIndex();
      if (indx >= 0)
        owner.comboSelect(m_oLocationCombo, "");
    }
  }

  public void setHomeLocation(String loc)
  {
    // A null location is ignored. Otherwise the name follows the location, and is cleared when it
    // has no match.
    if (loc != null)
    {
      owner.comboSelect(m_oLocationCombo, loc);
      boolean matched =                
        selectMatchingName(m_oLocationCombo.getSelectedItem());
      if (!matched)
      {
        int indx = m_oNameCombo.getSelectedIndex();
        if (indx >= 0)
          owner.comboSelect(m_oNameCombo, "");
      }              
    }
  }
  
} // End OiifpHomePanel inner class




  /**
   * Drops the session, inventory and dialog references held by this panel.
   */
  public void dispose()
  {
     m_vo = null;
     m_inventory = null;
     m_wd = null;
  }

} // End OiifpWizLocPanel class
