/*
 * Builds a login form that offers an anonymous login or a registered one with a name, password and
 * category, and hands the chosen values to callers. The constructor sets up the grid-bag layout
 * and the first category, then addControls places every control through the two add overloads.
 * Radio events and setAnonymousLogin both go through showUser, which keeps m_bSpecified and the
 * enabled state of the login fields in step. onNext checks the fields and copies them into
 * m_sCategory, m_sSubID and m_sPwd, so the name, password and category getters return what was
 * captured at the last onNext, not the live text.
 */
package oracle.sysman.oii.oiif.oiifp;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWPasswordField;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiif.oiifm.OiifmAlert;
import oracle.sysman.oii.oiif.oiifm.OiifmToolTipChoice;
import oracle.sysman.oii.oiig.OiigAuthCategory;
import oracle.sysman.oii.oiis.OiisVariableOwner;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
   This class creates a wizard panel with public login information.
   The user can specify if he or she needs an anonymous login.
   If the user wants to specify login information, information which consists of
   subscriber category, subscriber name, and password has to be provided by the user
*/
public class OiifpPubLoginPanel extends OiifpWizPanel implements ItemListener
{
    private static final boolean s_debug = false;
    private static final int s_debugCategory = 256;

    private final int CONTENT_GAP = 3;
    private final int PANEL_GAP = 10;
    private final int BUTTON_VGAP = 10;

    private LWLabel m_ctxtPrompt = null;
    private LWLabel m_loginTypePrompt = null;

    private LWLabel m_categoryLabel = null;
    private LWLabel m_nameLabel = null;
    private OiifmToolTipChoice m_chCategory = null;
    private LWTextField m_tfName = null;
    private LWLabel m_pwdLabel = null;
    private LWPasswordField m_pfPwd = null;
    private PushButton m_settingsBtn;

    private String m_sCategory = null;
    private String m_sSubID = null;
    private String m_sPwd = null;

    private LWCheckbox m_anonyRadio = null;
    private LWCheckbox m_specifyRadio = null;

    private boolean m_bSpecified = false;
    private String m_sourceLoc;
    private Vector m_authCats = null;

    private GridBagLayout m_gbLayout = null;

    /*
     * Constructor of OiifpPubLoginPanel
     * param is an OiisVariableOwner used to retrieve the value of FROM_LOCATION
     * 
     * @param ctxt
     * @param authCats Vector of OiigAuthCategory
     */
    public OiifpPubLoginPanel(OiisVariableOwner ctxt, Vector authCats)
    {
        // The wizard page title comes from the resource bundle key for this page.
        super(OiixResourceBundle.getString("S_SUB_LOGIN"));

        // The first add overload reads m_gbLayout, so it has to be assigned before addControls
        // runs.
        m_gbLayout = new GridBagLayout();
        dlgPanel.setLayout(m_gbLayout);

        m_authCats = authCats;
        // Vector.firstElement throws NoSuchElementException on an empty vector, so authCats must
        // hold at least one OiigAuthCategory. This default matches the select(0) done later on the
        // choice.
        m_sCategory = ((OiigAuthCategory) m_authCats.firstElement())
            .getName();

                // determine the source location
        m_sourceLoc = (String) ctxt
            .getVariable(OiicSessionContext.FROM_LOCATION).getValue();

        // The controls are built only after m_sourceLoc is set, because the first prompt is
        // formatted with it.
        addControls();

        validate();

    }

   /**
    * Add and set all the controls for this panel
    */
    private void addControls()
    {
        // The source location fills the {0} argument of this prompt through MessageFormat.
        String newSrvrPmt = OiixResourceBundle
            .getString("S_NEW_SERVER_PROMPT");

        m_ctxtPrompt = new LWLabel(MessageFormat.format(newSrvrPmt,
            new String[]
            { m_sourceLoc }));

        m_loginTypePrompt = new LWLabel(OiixResourceBundle.getString("S_LOGIN_TYPE_PROMPT"));

        // Putting both checkboxes in one group makes them exclusive radio buttons. Anonymous
        // starts checked, which matches m_bSpecified starting false.
        LWCheckboxGroup cbg = new LWCheckboxGroup();

        m_anonyRadio = new LWCheckbox(OiixResourceBundle
            .getString("S_ANON_LABEL"), true, cbg);
        m_specifyRadio = new LWCheckbox(OiixResourceBundle
            .getString("S_REGISTERED_LABEL"), false, cbg);

        EwtContainer authPanel = new EwtContainer(new GridBagLayout());
        FixedBorderPainter border = new FixedBorderPainter(
            0, 0, 0, 100);
        authPanel.setBorderPainter(border);
        m_categoryLabel = new LWLabel(OiixResourceBundle.getString("S_USER_CAT"));
        m_nameLabel = new LWLabel(OiixResourceBundle.getString("S_LOGIN_NAME"));
        m_pwdLabel = new LWLabel(OiixResourceBundle.getString("S_PASSWORD"));

        m_chCategory = new OiifmToolTipChoice();
        // The category count also decides later whether the category row is shown at all.
        int size = m_authCats.size();
        for (int i = 0; i < size; ++i)
        {
            OiigAuthCategory category = (OiigAuthCategory) m_authCats
                .elementAt(i);
            // Items are added in vector order, each with its name and its description.
            m_chCategory.add(category.getName(), category.getDescription());
        }
        m_chCategory.select(0);

        // Both text fields are created with a width of 50 columns.
        m_tfName = new LWTextField(50);
        m_pfPwd = new LWPasswordField(50);

        Container buttonPanel = new EwtContainer(new BorderLayout());
        m_settingsBtn = new PushButton(OiixResourceBundle.getString("S_SETTINGS"));
        m_settingsBtn.setLeftmost(true);
        m_settingsBtn.setRightmost(true);

        // Every control on dlgPanel sits in column 0, rows 0 to 5. Integer division sets the gaps:
        // with PANEL_GAP 10, PANEL_GAP*3/2 is 15, PANEL_GAP*4/5 is 8 and PANEL_GAP/2 is 5.
        add(m_ctxtPrompt, 0, 0, 1, 1, GridBagConstraints.NONE,
            GridBagConstraints.NORTHWEST, 0, 0, 12, PANEL_GAP, 2, 0, 0, 0);

        add(m_loginTypePrompt, 0, 1, 1, 1, GridBagConstraints.NONE,
            GridBagConstraints.NORTHWEST, 0, 0, 12, PANEL_GAP, 2, 0, 0, 0);

        add(m_anonyRadio, 0, 2, 1, 1, GridBagConstraints.NONE,
            GridBagConstraints.NORTHWEST, 0, 0, 2, PANEL_GAP*3/2,
            2, 0, 0, 0);

        add(m_specifyRadio, 0, 3, 1, 1, GridBagConstraints.NONE,
            GridBagConstraints.NORTHWEST, 0, 0, 2, PANEL_GAP*3/2,
            2, 0, 0, 0);

        // Row 4 has fill BOTH and both weights at 1, so the bordered login block takes the spare
        // space. Its insets are top 2, left 20, bottom 5 and right 8.
        add(
            authPanel,
            0,
            4,
            1,
            1,
            GridBagConstraints.BOTH,
            GridBagConstraints.NORTHWEST,
            1,
            1,
            2,
            PANEL_GAP*2,
            PANEL_GAP/2,
            PANEL_GAP*4/5,
            0,
            0);

        // Inside authPanel, labels go in column 0 and inputs in column 1. The inputs have weightx
        // 1 and HORIZONTAL fill, so they stretch while the labels keep their size.
        add(authPanel, m_nameLabel, 0, 0, 1, 1,
            GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0, 0,
            PANEL_GAP/2, PANEL_GAP*4/5, PANEL_GAP/2, 0, 0, 0);

        add(authPanel, m_tfName, 1, 0, 1, 1,
            GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1, 0,
            PANEL_GAP/2, PANEL_GAP/2, 0, PANEL_GAP*4/5, 0, 0);

        add(authPanel, m_pwdLabel, 0, 1, 1, 1,
            GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0, 0,
            PANEL_GAP*4/5, PANEL_GAP*4/5, PANEL_GAP/2, 0, 0, 0);

        add(authPanel, m_pfPwd, 1, 1, 1, 1,
            GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1, 0,
            PANEL_GAP*4/5, PANEL_GAP/2, PANEL_GAP/2, PANEL_GAP*4/5, 0, 0);

        // The category row is added only when there is more than one category. With a single
        // category the choice stays hidden but still has index 0 selected, so onNext still
        // captures that one name.
        if (size > 1)
        {
            add(authPanel, m_categoryLabel, 0, 2, 1, 1,
                GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0, 0,
                2, PANEL_GAP*4/5, PANEL_GAP/2, 0, 0, 0);
            add(authPanel, m_chCategory, 1, 2, 1, 1,
                GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1, 0,
                2, PANEL_GAP/2, 0, PANEL_GAP*4/5, 0, 0);
        }

        // A gridwidth of 0 is GridBagConstraints.REMAINDER, so this row spans to the end. The EAST
        // anchor pushes the settings button to the right.
        add(
            buttonPanel,
            0,
            5,
            0,
            1,
            GridBagConstraints.NONE,
            GridBagConstraints.EAST,
            1,
            1,
            PANEL_GAP*4/5,
            PANEL_GAP/2,
            PANEL_GAP/2,
            PANEL_GAP*4/5,
            0,
            0);
        buttonPanel.add(m_settingsBtn, BorderLayout.EAST);

        addControlListeners();
        // Applies the anonymous default by disabling the login fields from the start.
        showUser(m_bSpecified);
    }
    /**
     * Insets are replaced only when the four values sum above zero. Otherwise the default zero
     * insets of a new GridBagConstraints stay. The constraints go to m_gbLayout and the component
     * goes to dlgPanel.
     */
    protected void add(Component c, int x, int y, int w, int h, int fill,
        int anchor, double xweight, double yweight, int top, int left,
        int bottom, int right, int padx, int pady)
    {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = w;
        gbc.gridheight = h;
        gbc.fill = fill;
        gbc.anchor = anchor;
        gbc.weightx = xweight;
        gbc.weighty = yweight;
        if (top + left + bottom + right > 0)
            gbc.insets = new Insets(top, left, bottom, right);
        gbc.ipadx = padx;
        gbc.ipady = pady;

        m_gbLayout.setConstraints(c, gbc);
        dlgPanel.add(c);
    }

    /**
     * Works like the other overload but for a nested container. The parent's layout must be a
     * GridBagLayout, or the cast throws ClassCastException.
     */
    protected void add(EwtContainer parent, Component c, int x, int y, int w,
        int h, int fill, int anchor, double xweight, double yweight,
        int top, int left, int bottom, int right, int padx, int pady)
    {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = w;
        gbc.gridheight = h;
        gbc.fill = fill;
        gbc.anchor = anchor;
        gbc.weightx = xweight;
        gbc.weighty = yweight;
        if (top + left + bottom + right > 0)
            gbc.insets = new Insets(top, left, bottom, right);
        gbc.ipadx = padx;
        gbc.ipady = pady;

        ((GridBagLayout) parent.getLayout()).setConstraints(c, gbc);
        parent.add(c);
    }

    /**
     * For a registered login with an empty name or password, this shows an alert and returns
     * false. It focuses the name field first when that field is empty, and otherwise the password
     * field.
     */
    public boolean onNext()
    {
                // Check if any subscriber ID or password not given
        boolean valid = true;
        if (m_bSpecified)
        {
            if (m_tfName.getText().equals("")
                || m_pfPwd.getText().equals(""))
            {
                OiifmAlert.displayAlert(
                    WindowUtils.parentFrame(this),
                    "Warning",
                    "You have to sepcify the subscriber ID and password",
                    0, 1, 1, 0);
                if (m_tfName.getText().equals(""))
                    m_tfName.requestFocus();
                else
                    m_pfPwd.requestFocus();
                valid = false;
            }
        }
        // The values are copied even when the check failed or the login is anonymous, so the
        // getters can hold rejected or unused text.
        m_sCategory = m_chCategory.getSelectedItem();
        m_sSubID = m_tfName.getText();
        m_sPwd = m_pfPwd.getText();
        return valid;
    }

                // -- Implementation of interface ItemListener --
    public void itemStateChanged(ItemEvent ev)
    {
        Object source = ev.getSource();
        // Only the two radios are handled. Either one firing leads to the same result, because the
        // mode is read from the state of the registered radio.
        if (source == m_anonyRadio || source == m_specifyRadio)
        {
            m_bSpecified = m_specifyRadio.getState();
            showUser(m_bSpecified);
        }
    }

    protected void addControlListeners()
    {
        m_anonyRadio.addItemListener(this);
        m_specifyRadio.addItemListener(this);
    }

    private void showUser(boolean enabled)
    {
        // Setting the flag here keeps m_bSpecified right for every caller, including
        // setAnonymousLogin.
        m_bSpecified = enabled;
                // The login fields are only editable for a registered login.
        m_categoryLabel.setEnabled(enabled);
        m_chCategory.setEnabled(enabled);
        m_nameLabel.setEnabled(enabled);
        m_tfName.setEnabled(enabled);
        m_pwdLabel.setEnabled(enabled);
        m_pfPwd.setEnabled(enabled);
    }

    public Boolean getAnonymousLogin()
    {
        // Reads the live flag, unlike the login getters, which return values captured at the last
        // onNext. Before the first onNext, the name and password getters return null and the
        // category getter returns the first category name.
        return new Boolean(!m_bSpecified);
    }

    public String getLoginName()
    {
        return m_sSubID;
    }

    public String getPassword()
    {
        return m_sPwd;
    }

    public String getLoginCategory()
    {
        return m_sCategory;
    }

    public void setAnonymousLogin(Boolean flag)
    {
        // A null flag throws NullPointerException on unboxing. Turning on the matching radio in
        // the group turns the other one off.
        m_bSpecified = !flag.booleanValue();
        (m_bSpecified ? m_specifyRadio : m_anonyRadio).setState(true);
        // showUser is called directly so the field states follow the flag without relying on an
        // item event from setState.
        showUser(m_bSpecified);
    }

    public void setLoginName(String lName)
    {
        // A null name leaves the current text as it is.
        if (lName != null)
        {
            m_tfName.setText(lName);
            m_tfName.repaint();
        }
    }

    public void setPassword(String pwd)
    {
        // A null password leaves the current text as it is.
        if (pwd != null)
        {
            m_pfPwd.setText(pwd);
            m_pfPwd.repaint();
        }
    }

    public void setLoginCategory(String category)
    {
        if (category != null)
        {
            // Selects the choice item whose displayed label equals the given category name.
            m_chCategory.select(category);
        }
    }

}
