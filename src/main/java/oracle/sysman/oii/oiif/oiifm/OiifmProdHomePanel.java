/*
 * Shows a prompt and the product home path, either as a read-only label or as an editable text
 * field with a browse button. It switches between the two according to the editable flag of the
 * installation's product-home variable. setCompInstall must come before setDisplayProdHome or
 * validateProdHome, since both read m_compInstall. User actions (Enter in the field, or a
 * directory picked in the browse dialog) notify the registered OiifmProdHomeListener, while
 * validateProdHome writes the normalized text back to the variable.
 */
package oracle.sysman.oii.oiif.oiifm;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;

import oracle.ewt.EwtContainer;
import oracle.ewt.dialog.directory.DirectoryDrive;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiip.oiipg.OiipgFileSystem;
import oracle.sysman.oii.oiis.OiisCompInstallation;
import oracle.sysman.oii.oiis.OiisProdHomeVar;
import oracle.sysman.oii.oiis.OiisVarSettingException;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiix.OiixLanguage;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 Screen which shows display prodhome and browse button.
 */
public class OiifmProdHomePanel extends EwtContainer implements ActionListener {

    private static final int HGAP = 2;
    private static final int VGAP = 0;

    private LWTextField     m_prodHomeText;
    private LWLabel         m_prodHomeLabel;
    private LWButton        m_browseButton;
    private LWLabel         m_prompt;
    /**
     * Records which widgets are currently added: true means the text field and browse button,
     * false means the label. setDisplayProdHome compares it with the variable's flag to decide
     * whether to swap them.
     */
    private boolean         m_editable;

    private GridBagLayout    m_gridbag;
    /**
     * Shared by every add, so each layout step resets every field it relies on; values such as
     * fill and anchor otherwise carry over from the previous component.
     */
    private GridBagConstraints      m_constraints;

    private OiisCompInstallation     m_compInstall;
    private Cursor          waitCursor;
    private Cursor          defCursor;
    private String          m_compName;

    private Font            font = new Font
                        (OiixResourceBundle.getString("S_DEFAULT_FONT"), Font.PLAIN, 11);
    private Font            font_bold = new Font
                        (OiixResourceBundle.getString("S_DEFAULT_FONT"),
                            OiixLanguage.getFontStyle(Font.BOLD) , 11);
    /**
     * validateProdHome writes back to the variable only while this is true.
     */
    private boolean         m_bVisible;

    private OiifmProdHomeListener       m_listener;

    /**
     * Starts in read-only mode, showing the not-applicable text. The text field and button are
     * built here but added only when setDisplayProdHome first finds an editable variable.
     */
    public OiifmProdHomePanel() {
        String prodHome = OiixResourceBundle.getString("S_LOC_PLACEHOLDER");
        m_prodHomeText = new LWTextField(prodHome);
        m_prodHomeText.addActionListener(this);
        m_prodHomeText.setFont(font);
        prodHome = OiixResourceBundle.getString("S_CHANGE_LOC_BUTTON");
        m_browseButton = new LWButton(prodHome);
        m_browseButton.addActionListener(this);
        m_browseButton.setFont(font);
        m_browseButton.setRightmost(true);

        //  Use GridBagLayout.
        m_gridbag = new GridBagLayout();
        m_constraints = new GridBagConstraints();
        m_constraints.insets = new Insets(0, HGAP, 0, HGAP);
        m_constraints.weighty = 1.0;

        // Add component prompt.
        String msg = MessageFormat.format(OiixResourceBundle.getString("S_PRODHOME_LABEL"),
                new String[] {OiixResourceBundle.getString("S_SEL_PRODUCT")});
        // The prompt starts with the generic select-product text until setCompName supplies a
        // component name.
        m_prompt = new LWLabel(msg);
        m_prompt.setFont(font_bold);
        m_constraints.weightx = 1.0;
        m_constraints.gridwidth = GridBagConstraints.REMAINDER; //end row
        m_constraints.anchor = GridBagConstraints.SOUTHWEST;
        m_gridbag.setConstraints(m_prompt, m_constraints);
        add(m_prompt);

        // The prompt's constraints were already registered on m_gridbag, so they apply once this
        // layout is installed, even though the prompt was added first.
        setLayout(m_gridbag);

        // Add read-only prodhome display.
        prodHome = OiixResourceBundle.getString("S_NOT_APPLICABLE");
        m_prodHomeLabel = new LWLabel(prodHome);
        m_prodHomeLabel.setFont(font);
        m_constraints.weightx = 1.0;
        m_constraints.gridwidth = GridBagConstraints.REMAINDER; //end row
        m_constraints.anchor = GridBagConstraints.NORTHWEST;
        m_constraints.fill = GridBagConstraints.HORIZONTAL;
        m_gridbag.setConstraints(m_prodHomeLabel, m_constraints);
        add(m_prodHomeLabel);

        m_editable = false;

        waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
        defCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);

        m_bVisible = true;

        validate();
    }// end of constructor

    public void setDisplayProdHome(String prodhome, boolean editable) {




    }// end setDisplayProdHome.

    /**
     * isEditable keeps the previous mode. Widgets are swapped only on a change of mode, while the
     * shown text is refreshed on every call. For example, going from false to true removes the
     * label, then adds the field with RELATIVE width and the button with REMAINDER on one row.
     */
    public void setDisplayProdHome() {

        // Check if editable state has changed
        boolean isEditable = m_editable;

        // Fails if setCompInstall has not been called, since m_compInstall would be null.
        OiisProdHomeVar prodHomeVar = m_compInstall.getProdHome();
        m_editable = prodHomeVar.isEditable();
    String selProdHome = (String)prodHomeVar.getValue();

        if (m_editable) {
            // Display text field and browse button.

            m_prodHomeText.setText(selProdHome);

            // If we are switching from read-only to editable,
            if (!isEditable) {
                // remove readonly, add edit field
                remove(m_prodHomeLabel);

                m_constraints.weightx = 1.0;
                // RELATIVE makes the field the next-to-last cell, so the button added next with
                // REMAINDER ends the same row.
                m_constraints.gridwidth = GridBagConstraints.RELATIVE;
                m_constraints.anchor = GridBagConstraints.NORTHWEST;
                m_constraints.fill = GridBagConstraints.HORIZONTAL;
                m_gridbag.setConstraints(m_prodHomeText, m_constraints);
                add(m_prodHomeText);

                // Zero weight and no fill keep the button at its natural size, so the extra width
                // goes to the text field.
                m_constraints.weightx = 0.0;
                m_constraints.gridwidth = GridBagConstraints.REMAINDER; //end row
                m_constraints.anchor = GridBagConstraints.NORTHEAST;
                m_constraints.fill = GridBagConstraints.NONE;
                 m_gridbag.setConstraints(m_browseButton, m_constraints);
                add(m_browseButton);
            }
            validate();
        } else {
            // Display read-only text.

            m_prodHomeLabel.setText(selProdHome);

            // If we are switching from edit to read-only,
            // remove edit controls, add read-only.
            if (isEditable) {
                // remove edit field, browse button
                remove(m_prodHomeText);
                remove(m_browseButton);

                // Restores the label's original constraints, because the button left fill at NONE
                // and anchor at NORTHEAST.
                m_constraints.weightx = 1.0;
                m_constraints.gridwidth = GridBagConstraints.REMAINDER; //end row
                m_constraints.anchor = GridBagConstraints.NORTHWEST;
                m_constraints.fill = GridBagConstraints.HORIZONTAL;
                m_gridbag.setConstraints(m_prodHomeLabel, m_constraints);

                add(m_prodHomeLabel);
            }
            validate();
        }

    }// end setDisplayProdHome.

    /**
     * Reads whichever widget the current mode shows, then trims it. Null text becomes "", so
     * callers can test length() without a null check.
     */
    public String getDisplayProdHome() {
        String prodHome;
        if (m_editable)
            prodHome = m_prodHomeText.getText();
        else
            prodHome = m_prodHomeLabel.getText();
        if (prodHome != null)
            prodHome = prodHome.trim();
        else
            prodHome = "";
        return prodHome;
    }// end getDisplayProdHome.

    /**
     * The name is kept for the browse dialog's message as well as for the prompt.
     */
    public void setCompName(String compName) {
        m_compName = compName;

        // Replace comp name
        String msg = MessageFormat.format(
            OiixResourceBundle.getString("S_PRODHOME_LABEL"), new Object[]{compName});
        m_prompt.setText(msg);
    }// end setCompName.

    public void setCompInstall(OiisCompInstallation compInstall) {
        m_compInstall = compInstall;
        setDisplayProdHome();
    }// end setCompInstall.

    /**
     * Does nothing in read-only mode or while hidden. Otherwise the trimmed text is converted to
     * standard form and then to native form before setValue. OiisVarSettingException from setValue
     * reaches the caller, but OiifbCancelException is caught and ignored.
     */
    public void validateProdHome() throws OiisVarSettingException {
        if (m_editable && m_bVisible) {
            String prodHome = m_prodHomeText.getText();
            if (prodHome != null)
                prodHome = prodHome.trim();
            else
                prodHome = "";

            prodHome = OiixPathOps.getStandardForm(prodHome);
            prodHome = OiixPathOps.getNativeForm(prodHome);
            OiisVariable prodHomeVar = m_compInstall.getProdHome();

            try {
                prodHomeVar.setValue(prodHome);
            } catch (OiifbCancelException ex) {}
        }
    }// end validateProdHome.

    public void setProdHomeListener(OiifmProdHomeListener listener) {
        m_listener = listener;
    }// end setProdHomeListener.

    /**
     Handle callback. Could be from ProdHomeText Edit field or BrowseButton.
     @param ae ActionEvent which happened.
     */
    public void actionPerformed(ActionEvent ae) {
        // The wait cursor is set for both branches. It is reset before the modal dialog runs and
        // again at the end.
        Object src = ae.getSource();
        OiifmCursorUtil.setCursor(waitCursor, this);
        if (src == m_browseButton) {

            OiipgFileSystem     filesys = new OiipgFileSystem();
            OiifmDirectoryDlg   directoryDlg;
            File                initialDirectory;
            Frame               frame;

            frame = WindowUtils.parentFrame(this);
            String dlgTitle = OiixResourceBundle.getString("S_DIR_BROWSE");

            directoryDlg = new OiifmDirectoryDlg(frame, dlgTitle);
            directoryDlg.setCenterOver(frame);
            directoryDlg.setCreateAllowed(true);

            String dlgMsg = MessageFormat.format(
                OiixResourceBundle.getString("S_DIR_BROWSE_PROMPT"),
                new Object[]{m_compName});

            directoryDlg.setMessage(dlgMsg);

            DirectoryDrive[]    drives = filesys.getDirectoryDrives();
            if (drives != null)
                directoryDlg.setDrives( drives );

            // An empty path or a path that does not exist opens the dialog at user.dir. An
            // existing path is made canonical, for example a/b/../c becomes a/c, and if that
            // throws IOException the path is used as typed.
            String prodHome = getDisplayProdHome();
            if (prodHome.length() == 0)
                initialDirectory = new File(System.getProperty("user.dir"));
            else {
                initialDirectory = new File(prodHome);
                if (!initialDirectory.exists())
                    initialDirectory = new File(System.getProperty("user.dir"));
                else {
                    try {
                        String canon = initialDirectory.getCanonicalPath();
                        initialDirectory = new File(canon);
                    }
                    catch (IOException ex) { }
                }
            }

            OiifmCursorUtil.setCursor(defCursor, this);
            File file = directoryDlg.runDialog(initialDirectory);

            // Only a non-null dialog result changes the field and notifies the listener.
            if (file != null) {
                m_prodHomeText.setText(file.getAbsolutePath());
                if (m_listener != null)
                    m_listener.displayProdHomeChanged();
            }
        }// end browse.

        else if ((src == m_prodHomeText) && (m_listener != null))
            m_listener.displayProdHomeChanged();

        OiifmCursorUtil.setCursor(defCursor, this);
    }// end actionPerformed.

    /**
     * Only the prompt and the widgets of the current mode are toggled. The panel itself is not
     * hidden, because super.setVisible is never called.
     */
    public void setVisible(boolean bval) {
        m_bVisible = bval;
        m_prompt.setVisible(m_bVisible);
        if (m_editable) {
            m_prodHomeText.setVisible(m_bVisible);
            m_browseButton.setVisible(m_bVisible);
        } else
            m_prodHomeLabel.setVisible(m_bVisible);
    }// end setVisible.

    /**
     * Uses the same trimmed text as getDisplayProdHome, so an empty field passes "" to
     * getVolumeName.
     */
    public String getVolumeName() {
        String prodHomePath = getDisplayProdHome();

        OiipgFileSystem fileSystem = new OiipgFileSystem();
        return fileSystem.getVolumeName(prodHomePath);
    }// end getVolumeName.

    /**
     * After this call, setDisplayProdHome and validateProdHome need a new setCompInstall first.
     */
    public void dispose() {
        m_listener = null;
        m_compInstall = null;
    }// end dispose.

}//end Class
