package oracle.sysman.oii.oiif.oiifw;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.AbstractButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.sysman.oii.oiix.OiixLanguage;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * The panel containing the navigation buttons. They are Next, Back,
 * Install, Exit, View and Help buttons.
 */
public class OiifwNavigationPanel extends LWContainer
                                                implements ActionListener
{
   // padding of the component inside the dialog
   private final static int HGAP = 20;
   private final static int VGAP = 10;
   private final static int BUTTON_GAP = 10;

   private OiifwWizDialog m_wizDlg;

   private PushButton m_exit, m_help, m_view, m_next, m_back;

   private boolean m_bBackBtnState;
   private boolean m_bNextBtnState;
   private boolean m_bExitBtnState;
   private boolean m_bViewBtnState;
   private boolean m_bNextBtnFocused;
   private boolean m_bBackBtnFocused;

    /**
     * Constructs the navigation panel to generate the navigation buttons,
     * add actionlisteners to the buttons and arrange them with the use of Grid Bag
     * Layout manager.
     *
     * @param wizDlg the parent wizard dialog of this navigation panel
     */
   public OiifwNavigationPanel(OiifwWizDialog wizDlg)
   {
      super();
      m_wizDlg = wizDlg;

      String exitStr = OiixResourceBundle.getString("S_EXIT_BUTTON");
      m_exit = new PushButton(exitStr);
      // The edge flags follow each button's place in its pair: Exit|Help and Back|Next; View
      // stands alone and gets both.
      m_exit.setLeftmost(true);
      m_exit.addActionListener(this);

      String helpStr = OiixResourceBundle.getString("S_HELP_NAV_BUTTON");
      m_help = new PushButton(helpStr);
      m_help.setRightmost(true);
      m_help.addActionListener(this);

      String viewStr = OiixResourceBundle.getString("S_INVENTORY_BUTTON");
      m_view = new PushButton(viewStr);
      m_view.setLeftmost(true);
      m_view.setRightmost(true);
      m_view.addActionListener(this);

      String backStr = OiixResourceBundle.getString("S_PREVIOUS_BUTTON");
      m_back = new PushButton(backStr);
      m_back.setLeftmost(true);
      m_back.addActionListener(this);

      // Starts as Next; toggleNextAndInstall later relabels this button.
      String installStr = OiixResourceBundle.getString("S_NEXT_BUTTON");
      m_next = new PushButton(installStr);
      m_next.setRightmost(true);
      m_next.addActionListener(this);

      layoutButtons();

   }

   /**
    * Layout the buttons using Grid Bag Layout
    */
   private void layoutButtons()
   {
      // put the help and exit in a container
      LWContainer p1 = new LWContainer();
      // A 1x2 grid gives both buttons of a pair the same width, 10 apart.
      p1.setLayout(new GridLayout(1, 2, 10, 10));
      p1.add(m_exit);
      p1.add(m_help);

      // put the back and install buttons in a container
      LWContainer p2 = new LWContainer();
      p2.setLayout(new GridLayout(1, 2, 10, 10));
      p2.add(m_back);
      p2.add(m_next);

      GridBagLayout gbl = new GridBagLayout();
      GridBagConstraints constraint = new GridBagConstraints();

      this.setLayout(gbl);
      // Constraints are copied on add, so the insets changed below affect only later components:
      // left 10 for the Exit/Help pair, right 10 for the Back/Next pair.
      constraint.insets = new Insets(VGAP, 0, 2, 0);

      // help and exit
      constraint.weighty = 1;
      constraint.weightx = 1;
      constraint.fill = GridBagConstraints.HORIZONTAL;
      constraint.anchor = GridBagConstraints.WEST;
      constraint.insets.left = 10;
      this.add(p1, constraint);
      constraint.insets.left =0;

      // view
      constraint.weightx = 1;
      constraint.fill = GridBagConstraints.NONE;
      constraint.anchor = GridBagConstraints.CENTER;
      this.add(m_view, constraint);

      // back and install
      constraint.insets.right = 10;
      constraint.weightx = 0.5;
      constraint.fill = GridBagConstraints.HORIZONTAL;
      constraint.anchor = GridBagConstraints.WEST;
      this.add(p2, constraint);

      this.validate();
   }

   /**
    * Passes events to onActionPerformed.
    */
   public void actionPerformed(ActionEvent e)
   {
      onActionPerformed(e);
   }

   private void onActionPerformed(ActionEvent e)
   {
      Object source = e.getSource();        // the object that generates the event
      int mask = e.getModifiers();          // check for special keys
      // True only when no Shift, Ctrl, Meta or Alt key is held; navigation buttons ignore any
      // click with a modifier.
      boolean bPlain = (mask & (ActionEvent.SHIFT_MASK | ActionEvent.CTRL_MASK
                                | ActionEvent.META_MASK | ActionEvent.ALT_MASK)) == 0;

      if (source == m_next && bPlain) { // down
         m_wizDlg.onNext();
        }
      else if (source == m_back && bPlain) { // up
         m_wizDlg.onBack();
      }
      else if (source == m_exit && bPlain) { // exit
         m_wizDlg.onExit();
      }
      else if (source == m_view && bPlain) { // view
         m_wizDlg.onView();
      }
      else if (source == m_help) {
         // Shift and Ctrl together open the credits, other modifiers allowed; a plain click opens
         // help; any other combination does nothing.
         if ((mask & ActionEvent.SHIFT_MASK) != 0 && (mask & ActionEvent.CTRL_MASK) != 0) {
            m_wizDlg.onCredits();
         }
         else if (bPlain) { // help
            m_wizDlg.onHelp();
         }
      }
   }

   /**
    * Set focus to the next   button.
    */
   public void setFocusToNextButton()
   {
      ((AbstractButton)m_next).requestFocus();
   }

   /**
    * EnableExit    is used to enable exit button.
    * @param   enable   enables the exit    button if true and disables if false.
    */
   public void setEnabledExit(boolean enable)
   {
      m_exit.setEnabled(enable);
   }

   /**
    * EnableView is used to enable view button.
    * @param   enable   enables the view button if true and disables if false.
    */
   public void setEnabledView(boolean enable)
   {
      m_view.setEnabled(enable);
   }

   /**
    * EnableBack is used to enable back button.
    * @param   enable   enables the back button if true and disables if false.
    */
   public void setEnabledBack(boolean enable)
   {
      m_back.setEnabled(enable);
   }

   /**
    * EnableNext is used to enable next button.
    * @param   enable   enables the next button if true and disables if false.
    */
   public void setEnabledNext(boolean enable)
   {
      m_next.setEnabled(enable);
   }

   /**
    * EnableHelp is used to enable help button.
    * @param   enable   enables the help button if true and disables if false.
    */
   public void setEnabledHelp(boolean enable)
   {
      m_help.setEnabled(enable);
   }

   
   public void disableButtons()
   {
      // States and focus are saved for restoreButtons. Help is neither saved nor disabled. A
      // second call before restoring saves the disabled states.
      m_bBackBtnState = ((Component)m_back).isEnabled();
      m_bNextBtnState = ((Component)m_next).isEnabled();
      m_bExitBtnState = ((Component)m_exit).isEnabled();
      m_bViewBtnState = ((Component)m_view).isEnabled();
      m_bNextBtnFocused = ((LWComponent)m_next).hasFocus();
      m_bBackBtnFocused = ((LWComponent)m_back).hasFocus();
      
      ((LWComponent)m_back).setEnabled(false);
      ((LWComponent)m_next).setEnabled(false);
      ((LWComponent)m_view).setEnabled(false);
      ((LWComponent)m_exit).setEnabled(false);
   }
   
   public void restoreButtons()
   {
      ((LWComponent)m_back).setEnabled(m_bBackBtnState);
      ((LWComponent)m_next).setEnabled(m_bNextBtnState);
      ((LWComponent)m_view).setEnabled(m_bViewBtnState);
      ((LWComponent)m_exit).setEnabled(m_bExitBtnState);
      // Focus goes back to Back only if it had focus; in every other case it goes to Next, even if
      // Next is disabled.
      if (m_bBackBtnFocused)
         ((AbstractButton)m_back).requestFocus();
      else
         ((AbstractButton)m_next).requestFocus();

   }
   
   public void toggleNextAndInstall(boolean installMode, boolean newSetup)
   {
      Font oldF = ((LWComponent)m_next).getFont();
      // Without a font yet the label is left unchanged.
      if (oldF == null)
         return;
      Font f;
      String str;

      // Install gets a bold style from OiixLanguage; Next and New Session are plain. Face and size
      // are kept.
      if (installMode) {
         if (newSetup) {
            str = OiixResourceBundle.getString("S_NEW_SESSION_BUTTON");
            f = new Font(oldF.getName(), Font.PLAIN, oldF.getSize());
         }
         else {
            str = OiixResourceBundle.getString("S_INSTALL_BUTTON");
            f = new Font (oldF.getName(), 
                     OiixLanguage.getFontStyle(Font.BOLD), oldF.getSize());
         }
      }
      else {
         str = OiixResourceBundle.getString("S_NEXT_BUTTON");
         f = new Font (oldF.getName(), Font.PLAIN, oldF.getSize());
      }
      m_next.setLabel(str);
      ((LWComponent)m_next).setFont(f);
   }
}
