/*
 * Builds the Welcome page on the base wizard page. A word-wrapped description and a navigation
 * prompt go at the top of dlgPanel, and a right-aligned row with the deinstall and about buttons
 * goes at its bottom. The page listens to its own two buttons: actionPerformed opens an inventory
 * dialog or a credits dialog, owned by the enclosing main frame when there is one. disableButtons
 * keeps the text but turns off both actions.
 */
package oracle.sysman.oii.oiif.oiifp;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.oii.oiif.oiifd.OiifdCreditsDlg;
import oracle.sysman.oii.oiif.oiifd.OiifdInventoryDlg;
import oracle.sysman.oii.oiif.oiifm.OiifmCursorUtil;
import oracle.sysman.oii.oiif.oiifm.OiifmMainFrame;
import oracle.sysman.oii.oiix.OiixLanguage;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * The Welcome page: what the installer does, and buttons to deinstall
 * products and to see the installer's version.
 */
public class OiifpWizIntroPanel extends OiifpWizPanel implements ActionListener
{
  private static final int GAP = 12;

  private PushButton m_deinstallButton;
  private PushButton m_aboutButton;

  public OiifpWizIntroPanel()
  {
    super(OiixResourceBundle.getString("S_WELCOME"));

    MultiLineLabel desc = new MultiLineLabel(WordWrapper.getTextWrapper(),
                                             OiixResourceBundle.getString("S_INSTALLER_DESC"));
    desc.setPreferredAspectRatio(0.0f);
    desc.setFont(new Font(OiixResourceBundle.getString("S_DEFAULT_FONT"),
                          OiixLanguage.getFontStyle(Font.PLAIN), 14));
    MultiLineLabel nav = new MultiLineLabel(WordWrapper.getTextWrapper(),
                                            OiixResourceBundle.getString("S_NAVIGATION_PROMPT"));
    nav.setPreferredAspectRatio(0.0f);

    // The vertical gap is twice GAP (24 pixels), which sets the navigation prompt apart from the
    // description above it.
    LWContainer texts = new LWContainer(new BorderLayout(GAP, GAP * 2));
    texts.add(desc, BorderLayout.NORTH);
    texts.add(nav, BorderLayout.CENTER);
    dlgPanel.add(texts, BorderLayout.NORTH);

    m_deinstallButton = new PushButton(OiixResourceBundle.getString("S_DEINSTALL_BUTTON"));
    m_deinstallButton.addActionListener(this);
    m_aboutButton = new PushButton(OiixResourceBundle.getString("S_ABOUT_BUTTON"));
    m_aboutButton.addActionListener(this);
    LWContainer buttons = new LWContainer(new FlowLayout(FlowLayout.RIGHT, GAP, 0));
    buttons.add(m_deinstallButton);
    buttons.add(m_aboutButton);
    dlgPanel.add(buttons, BorderLayout.SOUTH);
  }

  /**
   * Disables the page's own buttons (a deinstall session shows the page
   * only as a background).
   */
  public void disableButtons()
  {
    m_deinstallButton.setEnabled(false);
    m_aboutButton.setEnabled(false);
  }

  public void actionPerformed(ActionEvent e)
  {
    Frame frame = WindowUtils.parentFrame(this);
    // A page that is not inside an OiifmMainFrame passes null as the owner of either dialog
    // instead of failing on the cast.
    OiifmMainFrame mainFrame = (frame instanceof OiifmMainFrame) ? (OiifmMainFrame)frame : null;
    if (e.getSource() == m_deinstallButton)
    {
      // The wait cursor covers only the building of the inventory dialog. The default cursor comes
      // back before doModal, so the page does not show a busy cursor while the user works in the
      // modal dialog.
      OiifmCursorUtil.setCursor(waitCursor, this);
      OiifdInventoryDlg dlg = new OiifdInventoryDlg(mainFrame, false);
      OiifmCursorUtil.setCursor(defCursor, this);
      dlg.doModal();
      dlg.dispose();
    }
    else if (e.getSource() == m_aboutButton)
    {
      new OiifdCreditsDlg(mainFrame).runAlert();
    }
  }
}
