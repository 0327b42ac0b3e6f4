/*
 * Builds the wizard page where the user picks the base directory for the inventory, shows the
 * inventory and Components paths derived from it, and checks the choice before the wizard moves
 * on. The constructor stacks three sections in dlgPanel under a bold intro in mainPanel.
 * createBaseDirPanel creates the text field, the Browse button and the two path labels that the
 * later methods share. Typing in the field refreshes only the labels through textValueChanged,
 * while Browse and changeLocLabels also rewrite the field. validateInput reads the trimmed field,
 * shows an alert for the first problem it finds, and may create the directory or a probe file
 * while checking.
 */
package oracle.sysman.oii.oiif.oiifp;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import oracle.ewt.button.PushButton;
import oracle.ewt.dialog.directory.DirectoryDialog;
import oracle.ewt.dialog.directory.DirectoryDrive;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.TextWrapper;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.oii.oiif.oiifb.OiifbStackLayout;
import oracle.sysman.oii.oiif.oiifm.OiifmAlert;
import oracle.sysman.oii.oiif.oiifm.OiifmCursorUtil;
import oracle.sysman.oii.oiif.oiifm.OiifmDirectoryDlg;
import oracle.sysman.oii.oiif.oiifw.OiifwWizDialog;
import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiip.oiipg.OiipgBootstrap;
import oracle.sysman.oii.oiip.oiipg.OiipgFileSystem;
import oracle.sysman.oii.oiix.OiixLanguage;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * OiifpInvLocationPanel This class implements the inventory location page used by the installation
 * wizard. The user chooses the base directory in which the inventory and Components directories
 * are located.
 */

public class OiifpInvLocationPanel
        extends OiifpWizPanel
        implements ActionListener, TextListener {
   private static final boolean s_debug = false;
   private static final int s_debugCategory = 256;

   private Dimension m_prefSize;
   private OiifwWizDialog m_wd;
   /**
    * Field holding the base directory. Both event handlers identify their events by comparing the
    * source with this field and m_browse, so these fields must refer to the components actually on
    * screen.
    */
   private LWTextField m_textField;
   private LWButton m_browse;
   /**
    * Read-only path labels, created empty and filled by changeLocLabels or changeBaseLocLabels.
    */
   private MultiLineLabel m_compLocLabel;
   private MultiLineLabel m_invLocLabel;
   private TextWrapper m_twrap;
   /**
    * Heading font: the family comes from the resource bundle, the style from
    * OiixLanguage.getFontStyle, and the size is 12 points.
    */
   private Font m_font_bold = new Font(OiixResourceBundle.getString("S_DEFAULT_FONT"),
                                       OiixLanguage.getFontStyle(Font.BOLD),
                                       12);

   /**
    * Border width that the constructor applies in the second and fourth positions of mainPanel's
    * FixedBorderPainter.
    */
   private static final int INSETS = 15;
   /**
    * Gap in pixels between BorderLayout regions; it is also the right inset of every grid cell in
    * createBaseDirPanel.
    */
   private static final int CONTENT_GAP = 5;
   private static final int BLOCK_GAP = 5;

   /**
    * invLocSpec is the initial base directory; a null or empty value falls back to S_INV_BASE_DIR
    * through changeLocLabels.
    */
   public OiifpInvLocationPanel(String invLocSpec) {
      super(OiixResourceBundle.getString("S_INVENTORY_LOC"));

      String INTRO = OiixResourceBundle.getString("S_INV_LOC_INTRO");
      String PROD_INTRO = OiixResourceBundle.getString("S_PROD_FILES_INTRO");
      String FILE_SIZE = OiixResourceBundle.getString("S_PROD_FILES_SIZE");
      // Constraint string passed with each section to the OiifbStackLayout of dlgPanel.
      String ALIGN_LEFT_TOP = "Fill Left Top";

      /* get the text wrapping object */
      m_twrap = WordWrapper.getTextWrapper();

      MultiLineLabel multiLabel;

      super.mainPanel.setBorderPainter(new FixedBorderPainter(0, INSETS, 0, INSETS));

      /* use a vertical stack layout */
      ((Container) super.dlgPanel).setLayout(new OiifbStackLayout(1));

      /* add the the intro single line label to the dialog panel */
      multiLabel = new MultiLineLabel(m_twrap, INTRO);
      multiLabel.setPreferredAspectRatio(0.0f);
      multiLabel.setFont(m_font_bold);
      ((Container) super.mainPanel).add(multiLabel, BorderLayout.NORTH);

      // Sections are added top to bottom: product file intro with its size, then the directory
      // description, then the entry field with the derived paths.
      LWContainer P1 = createSection(PROD_INTRO, FILE_SIZE);
      ((Container) super.dlgPanel).add(ALIGN_LEFT_TOP, P1);

      LWContainer P2 = createBaseDirDescPanel();
      ((Container) super.dlgPanel).add(ALIGN_LEFT_TOP, P2);

      LWContainer P3 = createBaseDirPanel(invLocSpec);
      ((Container) super.dlgPanel).add(ALIGN_LEFT_TOP, P3);

      // Must come after createBaseDirPanel, which creates the labels and the text field that this
      // call fills.
      changeLocLabels(invLocSpec);

      ((Container) this).validate();
   }

   public void setWizDialog(OiifwWizDialog wd) {
      m_wd = wd;
   }

   /**
    * Creates a text field and the browse button for the wizard panel
    * 
    * @param displayText
    *           Text to display in the field
    * @return The new panel
    */
   private LWContainer createDirFieldPanel(String displayText) {
      // Assigns m_textField and m_browse, replacing what createBaseDirPanel stored, so the source
      // checks in both handlers would then point at these new components.
      final String P1_DISPLAY = OiixResourceBundle.getString("S_BROWSE_BUTTON");
      String VALUE = displayText;

      LWContainer mainC1 = new LWContainer(new BorderLayout(CONTENT_GAP, CONTENT_GAP));

      Container C1 = new LWContainer(new BorderLayout());

      m_textField = new LWTextField(VALUE);
      ((LWTextComponent) m_textField).addTextListener(this);
      // The text field sits at the bottom of the center area, and the Browse button sits to its
      // right.
      C1.add(m_textField, BorderLayout.SOUTH);

      m_browse = new LWButton(P1_DISPLAY);
      ((PushButton) m_browse).addActionListener(this);

      C1.add(m_browse, BorderLayout.EAST);

      ((Container) mainC1).add(C1, BorderLayout.CENTER);
      return mainC1;
   }

   /**
    * Creates and returns a panel for the wizard panel with the given intro text and file size.
    * 
    * @param intro
    *           The text to display at the top of the panel
    * @param fileSize
    *           The text to display under the intro text label
    * @return The new panel
    */
   private LWContainer createSection(String intro, String fileSize) {

      LWContainer mainC;
      MultiLineLabel multiLabel;

      // intro goes at the top of mainC and fileSize at the top of the nested center container, so
      // fileSize appears just below the intro, CONTENT_GAP apart.
      mainC = new LWContainer(new BorderLayout(CONTENT_GAP, CONTENT_GAP));
      Container C1 = new LWContainer(new BorderLayout());

      ((Container) mainC).add(C1, BorderLayout.CENTER);

      multiLabel = new MultiLineLabel(m_twrap, intro);
      multiLabel.setPreferredAspectRatio(0.0f);
      ((Container) mainC).add(multiLabel, BorderLayout.NORTH);

      multiLabel = new MultiLineLabel(m_twrap, fileSize);
      multiLabel.setPreferredAspectRatio(0.0f);
      C1.add(multiLabel, BorderLayout.NORTH);

      return mainC;
   }

   /**
    * Creates the directory description panel
    * 
    * @return The new panel
    */
   private LWContainer createBaseDirDescPanel() {
      LWContainer mainC;
      final String FILE_LABEL = OiixResourceBundle.getString("S_INV_LOC_LABEL");
      final String FILE_DESC = OiixResourceBundle.getString("S_INV_LOC_DESC");
      final String FILE_INTRO = OiixResourceBundle.getString("S_INV_LOC_REQ");
      MultiLineLabel multiLabel;

      // Three nested BorderLayout levels place the bold label, the description and the requirement
      // text, each in the NORTH of the next level, so each text sits directly under the previous
      // one.
      mainC = new LWContainer(new BorderLayout());
      // borderpainter is constructed later!!
      Container C1 = new LWContainer(new BorderLayout());

      ((Container) mainC).add(C1, BorderLayout.CENTER);
      Container C2 = new LWContainer(new BorderLayout());
      C1.add(C2, BorderLayout.CENTER);

      multiLabel = new MultiLineLabel(m_twrap, FILE_LABEL);
      multiLabel.setPreferredAspectRatio(0.0f);
      multiLabel.setFont(m_font_bold);
      ((Container) mainC).add(multiLabel, BorderLayout.NORTH);

      multiLabel = new MultiLineLabel(m_twrap, FILE_DESC);
      multiLabel.setPreferredAspectRatio(0.0f);
      C1.add(multiLabel, BorderLayout.NORTH);
      multiLabel = new MultiLineLabel(m_twrap, FILE_INTRO);
      multiLabel.setPreferredAspectRatio(0.0f);
      C2.add(multiLabel, BorderLayout.NORTH);

      // Border with 25 in the last position, set after all children are added.
      mainC.setBorderPainter(new FixedBorderPainter(0, 0, 0, 25));
      return mainC;
   }

   /**
    * Create the panel that contains the selection fields.
    * 
    * @param displayText
    *           Text to display in the text fields
    * @return The new panel
    */
   private LWContainer createBaseDirPanel(String displayText) {
      LWContainer mainC;
      final String P1_INTRO = OiixResourceBundle.getString("S_INV_LOC_PROMPT");
      final String P1_DISPLAY = OiixResourceBundle.getString("S_BROWSE_BUTTON");
      final String P2_INVENTORY_DISPLAY = OiixResourceBundle.getString("S_INV_FILES_LOC");
      final String P2_PROD_DISPLAY = OiixResourceBundle.getString("S_PROD_FILES_LOC");
      String VALUE = displayText;
      MultiLineLabel multiLabel;
      LWLabel thinLabel;

      // The bold prompt sits NORTH of mainC. C1 uses a GridBagLayout with three rows: field plus
      // Browse, the inventory path, and the Components path.
      mainC = new LWContainer(new BorderLayout(CONTENT_GAP, CONTENT_GAP));

      Container C1 = new LWContainer();

      ((Container) mainC).add(C1, BorderLayout.CENTER);

      // One GridBagConstraints is reused for every cell, so each value stays in force until
      // changed; for example, the right inset of CONTENT_GAP applies to all cells.
      GridBagLayout ivGbl = new GridBagLayout();
      GridBagConstraints ivGbc = new GridBagConstraints();
      C1.setLayout(ivGbl);

      multiLabel = new MultiLineLabel(m_twrap, P1_INTRO);
      multiLabel.setPreferredAspectRatio(0.0f);
      ((Container) mainC).add(multiLabel, BorderLayout.NORTH);
      multiLabel.setFont(m_font_bold);

      // first constraint
      ivGbc.gridwidth = 1;
      ivGbc.weightx = 0.0;
      ivGbc.weighty = 0.0;
      ivGbc.fill = GridBagConstraints.HORIZONTAL;
      ivGbc.anchor = GridBagConstraints.SOUTHWEST;

      ivGbc.insets = new Insets(0, 0, 0, CONTENT_GAP);

      // row 1
      Container C2 = new LWContainer(new BorderLayout(CONTENT_GAP, CONTENT_GAP));
      // REMAINDER ends the first row after this container, and weightx 1.0 lets it take all spare
      // width.
      ivGbc.gridwidth = GridBagConstraints.REMAINDER;
      ivGbc.weightx = 1.0;
      ivGbl.setConstraints(C2, ivGbc);
      C1.add(C2);

      Container C3 = new LWContainer(new BorderLayout());
      C2.add(C3, BorderLayout.CENTER);

      m_textField = new LWTextField(VALUE);
      ((LWTextComponent) m_textField).addTextListener(this);
      C3.add(m_textField, BorderLayout.SOUTH);

      m_browse = new LWButton(P1_DISPLAY);
      ((PushButton) m_browse).setRightmost(true);
      ((PushButton) m_browse).addActionListener(this);
      C2.add(m_browse, BorderLayout.EAST);

      // Spacer label with gridheight 0, which equals GridBagConstraints.REMAINDER and marks it as
      // the last cell in its column.
      thinLabel = new LWLabel(" ");
      ivGbc.gridwidth = 1;
      ivGbc.weightx = 0.0;
      ivGbc.gridheight = 0;
      ivGbl.setConstraints(thinLabel, ivGbc);
      C1.add(thinLabel);

      // row 2
      thinLabel = new LWLabel(P2_INVENTORY_DISPLAY);
      // The caption spans four cells and has no horizontal weight, so the value label after it
      // takes the rest of the row and absorbs the spare width.
      ivGbc.gridwidth = 4;
      ivGbc.gridheight = 1;
      ivGbl.setConstraints(thinLabel, ivGbc);
      C1.add(thinLabel);
      // Starts empty; changeLocLabels fills it after the constructor has built all sections.
      m_invLocLabel = new MultiLineLabel(m_twrap, "");
      m_invLocLabel.setPreferredAspectRatio(0.0f);
      ivGbc.weightx = 1.0;
      ivGbc.gridwidth = GridBagConstraints.REMAINDER;
      ivGbl.setConstraints(m_invLocLabel, ivGbc);
      C1.add(m_invLocLabel);

      // row 3
      thinLabel = new LWLabel(P2_PROD_DISPLAY);
      ivGbc.gridwidth = 4;
      // weighty 1.0 gives the last row the extra vertical space, and NORTHWEST keeps its contents
      // at the top left.
      ivGbc.weighty = 1.0;
      ivGbc.weightx = 0.0;
      ivGbc.anchor = GridBagConstraints.NORTHWEST;
      ivGbl.setConstraints(thinLabel, ivGbc);
      C1.add(thinLabel);
      m_compLocLabel = new MultiLineLabel(m_twrap, "");
      m_compLocLabel.setPreferredAspectRatio(0.0f);
      ivGbc.weightx = 1.0;
      ivGbc.gridwidth = GridBagConstraints.REMAINDER;
      ivGbl.setConstraints(m_compLocLabel, ivGbc);
      C1.add(m_compLocLabel);

      return mainC;
   }

   /**
    * Validates the inventory location. The name must not be empty; an existing location must be a
    * directory with a readable platform file and, unless location checks are ignored, must be
    * writable; a missing location must be creatable.
    * 
    * @return True if valid, false otherwise.
    */
   public boolean validateInput() {
      boolean valid = true;
      // getLocationFileLoc returns the trimmed text, or "" when the field has none; the length
      // test below turns that into the S_INV_LOC_NULL_ERR alert.
      String fName = new String(getLocationFileLoc());
      OiipgBootstrap bootstrap = new OiipgBootstrap();
      // When the bootstrap says to ignore location checks, the write probe is skipped and a
      // SecurityException is swallowed without an alert.
      boolean ignoreLocChecks = bootstrap.ignoreLocChecks();

      if (fName == null) {
         valid = false;
         showAlert(OiixResourceBundle.getString("S_INV_LOC_NULL_ERR"));
      } else {// make sure we have a valid text
         fName = fName.trim();
         int tempSize = fName.length();
         if (tempSize == 0) {
            valid = false;
            showAlert(OiixResourceBundle.getString("S_INV_LOC_NULL_ERR"));
         } else {
            // Checks run in this order: an existing path that is not a directory, then a failed
            // platform file read, then the write probe. A missing path is created instead.
            File f = new File(fName); // it must not be a file

            try {
               if (f.exists()) {
                  if (!f.isDirectory()) {
                     valid = false;
                     showAlert(OiixResourceBundle.getString("S_INV_LOC_INVALID_ERR"));
                  } else if (!OiiiInstallAreaControl.readPlatformFile(fName)) {
                     // readPlatformFile returning false for an existing directory is reported as a
                     // platform error.
                     valid = false;
                     showAlert(OiixResourceBundle.getString("S_INV_LOC_PLATFORM_ERR"));
                  } else if (ignoreLocChecks == false) {
                     valid = true;
                     // check for write permissions by creating a file in the
                     // directory called install.inventory
                     boolean fCreated = true;

                     // Appends a separator so the probe path is well formed; for /opt/inv the
                     // probe becomes /opt/inv/install.inventory.
                     if (!fName.endsWith(File.separator))
                        fName += File.separator;

                     // fCreated is true only when the probe did not exist yet, so only a file this
                     // check created is deleted afterwards; an existing install.inventory stays.
                     f = new File(fName + "install.inventory");
                     if (f.exists())
                        fCreated = false;

                     FileOutputStream fStream = null;

                     try {
                        // Opening in append mode tests write access without truncating an existing
                        // probe. writePlatformFile also runs here, and an IOException from either
                        // marks the location invalid.
                        fStream = new FileOutputStream(fName + "install.inventory", true);
                        OiiiInstallAreaControl.writePlatformFile(fName);
                     } catch (IOException fnfe) {
                        valid = false;
                     } finally {
                        // The stream is closed in finally even after a failure, and a failed close
                        // also counts as a permission problem.
                        try {
                           if (fStream != null)
                              fStream.close();
                        } catch (IOException ioe) {
                           valid = false;
                        }
                     }
                     if (fCreated) {
                        f.delete();
                     }

                     // A single permission alert covers any failure in the probe.
                     if (!valid) {
                        showAlert(OiixResourceBundle.getString("S_INV_LOC_PERM_ERR"));
                     }

                  }
               } else {
                  // A missing location is created here during validation, including missing
                  // parents; only a failed mkdirs is an error.
                  if (!f.mkdirs()) {
                     valid = false;
                     showAlert(OiixResourceBundle.getString("S_INV_LOC_CREATE_ERR"));
                  }
               }

            }
            catch (SecurityException se) {
               // With checks ignored, valid keeps whatever value it had when the exception was
               // thrown.
               if (ignoreLocChecks == false) {
                  se.printStackTrace();
                  valid = false;
                  showAlert(OiixResourceBundle.getString("S_INV_LOC_PERM_ERR"));
               }
            }
         }

      }
      return (valid);
   }

   public void actionPerformed(ActionEvent actionEvent) {
      // Only the Browse button is handled; events from other sources are ignored.
      if (actionEvent.getSource() == m_browse) {
         onBrowse();
      }
   }

   /**
    * Performs the Browse button support.
    */
   private void onBrowse() {
      File defFolder;

      // The wait cursor covers dialog setup and the drive lookup, and is reset before runDialog so
      // the user has a normal cursor while choosing.
      OiifmCursorUtil.setCursor(Frame.WAIT_CURSOR, this);

      OiipgFileSystem ivFs = new OiipgFileSystem();
      DirectoryDialog ivDirDialog = new OiifmDirectoryDlg(WindowUtils.parentFrame(this),
                                                          OiixResourceBundle.getString("S_CHOOSE_DIR"));

      ivDirDialog.setCenterOver(this);
      ivDirDialog.setCreateAllowed(true);
      ivDirDialog.setMessage(OiixResourceBundle.getString("S_INV_LOC_PROMPT"));

      // When drives is null, the dialog keeps its own drive list.
      DirectoryDrive[] drives = ivFs.getDirectoryDrives();
      if (drives != null)
         ivDirDialog.setDrives(drives);

      String defaultDir = getLocationFileLoc();

      // An empty field starts browsing at File.separator.
      if (defaultDir.length() == 0)
         defaultDir = File.separator;
      defFolder = new File(defaultDir);

      OiifmCursorUtil.setCursor(Frame.DEFAULT_CURSOR, this);
      File chosenFolder = ivDirDialog.runDialog(defFolder);

      // A null result leaves the field and the labels unchanged; otherwise the absolute path
      // replaces both.
      if (chosenFolder != null) {
         String temp = chosenFolder.getAbsolutePath();
         ((LWTextComponent) m_textField).setText(temp);
         changeLocLabels(temp);
      }
   }

   /**
    * Gets the selected file name in the text field
    * 
    * @return The string in the text field or "" if empty
    */
   public String getLocationFileLoc() {
      String locSpec = null;

      locSpec = m_textField.getText();

      // Trimming keeps leading and trailing blanks out of validation and the labels, and a null
      // text becomes "", so callers never get null.
      if (locSpec != null)
         locSpec = locSpec.trim();
      else
         locSpec = "";

      return locSpec;
   }

   /**
    * Updates the location labels and the text field for the given base directory, falling back to
    * the default base directory when it is empty.
    */
   public void changeLocLabels(String fileSelected) {
      String selection = fileSelected;
      String installBase;
      String compLoc;
      // Null and empty both fall back to S_INV_BASE_DIR, and that fallback is also written into
      // the text field.
      if (selection == null)
         selection = OiixResourceBundle.getString("S_INV_BASE_DIR");
      if (selection.length() == 0)
         selection = OiixResourceBundle.getString("S_INV_BASE_DIR");
      installBase = OiixPathOps.getNativeForm(selection);

      // The Components path is built with a forward slash before native conversion; for /opt/inv
      // the labels show getNativeForm of /opt/inv and of /opt/inv/Components.
      compLoc = OiixPathOps.getNativeForm((selection + "/Components"));
      m_invLocLabel.setText(installBase);
      m_compLocLabel.setText(compLoc);
      ((LWTextComponent) m_textField).setText(selection);
      ((Container) this).validate();
   }

   /**
    * Updates only the location labels for the given base directory, leaving the text field as is.
    */
   private void changeBaseLocLabels(String fileSelected) {
      // Same derivation as changeLocLabels but never writes the text field, so textValueChanged
      // can call it while the user types. Clearing the field shows the S_INV_BASE_DIR paths in the
      // labels while the field stays empty.
      String selection = fileSelected;
      String installBase;
      String compLoc;
      if (selection == null)
         selection = OiixResourceBundle.getString("S_INV_BASE_DIR");
      if (selection.length() == 0)
         selection = OiixResourceBundle.getString("S_INV_BASE_DIR");
      installBase = OiixPathOps.getNativeForm(selection);
      compLoc = OiixPathOps.getNativeForm((selection + "/Components"));
      m_invLocLabel.setText(installBase);
      m_compLocLabel.setText(compLoc);
      ((Container) this).validate();
   }

   public void textValueChanged(TextEvent evt) {

      // Events from other sources or with other IDs are ignored; the trimmed text refreshes only
      // the labels.
      if (evt.getSource() == m_textField) {

         if (evt.getID() == TextEvent.TEXT_VALUE_CHANGED) {
            changeBaseLocLabels(getLocationFileLoc());
         }
      }
   }

   public void showAlert(String text) {
      String msg = text;
      // The error dialog reuses the page title and is shown over this panel's parent frame.
      String title = OiixResourceBundle.getString("S_INVENTORY_LOC");

      OiifmAlert.displayError(WindowUtils.parentFrame(this), msg, title);
   }
}
