package oracle.sysman.oii.oiif.oiifp;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.oii.oiic.OiicInstallSession;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiis.OiisCompInstallation;
import oracle.sysman.oii.oiis.OiisDepMode;
import oracle.sysman.oii.oiix.OiixLanguage;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * The Installation Types page: for each selected top-level product, one
 * radio button per install type. The property TLDepModes holds the internal
 * name of the type chosen for each product ("Custom" for a product without
 * install types).
 */
public class OiifpMultiDepModesPanel extends OiifpWizPanel implements ItemListener
{
  private static final String CUSTOM = "Custom";
  private static final int GAP = 6;

  private OiicInstallSession m_session;
  private OiiiCompInstallID[] m_comps;
  /** Per product, the OiisDepMode elements offered (empty: none). */
  private Vector[] m_modes;
  /** Per product, the radio buttons (parallel to m_modes). */
  private LWCheckbox[][] m_radios;
  private int m_lastSelectedRow = 0;

  public OiifpMultiDepModesPanel(OiicInstallSession session)
  {
    super(OiixResourceBundle.getString("S_INSTALL_TYPE"));
    m_session = session;
  }

  /**
   * Builds the choices for the products selected in the session.
   */
  public void init()
  {
    m_comps = m_session.getSelTopLevelCompIDs();
    int n = m_comps.length;
    m_modes = new Vector[n];
    m_radios = new LWCheckbox[n][];

    String promptKey = (n == 1) ? "S_INSTALL_TYPE_PROMPT" : "S_INSTALL_TYPES_PROMPT";
    MultiLineLabel prompt = new MultiLineLabel(WordWrapper.getTextWrapper(),
                                               OiixResourceBundle.getString(promptKey));
    prompt.setPreferredAspectRatio(0.0f);
    dlgPanel.add(prompt, BorderLayout.NORTH);

    Font bold = new Font(OiixResourceBundle.getString("S_DEFAULT_FONT"),
                         OiixLanguage.getFontStyle(Font.BOLD), 12);
    LWContainer rows = new LWContainer(new GridLayout(0, 1, 0, GAP));
    for (int i = 0; i < n; i++)
    {
      LWContainer row = new LWContainer(new BorderLayout(GAP, 2));
      LWLabel name = new LWLabel(m_session.getStgCompDisplayName(m_comps[i]));
      name.setFont(bold);
      row.add(name, BorderLayout.NORTH);

      m_modes[i] = getDepModes(m_comps[i]);
      int m = m_modes[i].size();
      LWContainer choices = new LWContainer(new GridLayout(Math.max(m, 1), 1));
      choices.setBorderPainter(new FixedBorderPainter(0, 16, 0, 0));
      m_radios[i] = new LWCheckbox[m];
      LWCheckboxGroup group = new LWCheckboxGroup();
      for (int j = 0; j < m; j++)
      {
        OiisDepMode mode = (OiisDepMode)m_modes[i].elementAt(j);
        m_radios[i][j] = new LWCheckbox(mode.getName(), j == 0, group);
        m_radios[i][j].addItemListener(this);
        choices.add(m_radios[i][j]);
      }
      if (m == 0)
        choices.add(new LWLabel(OiixResourceBundle.getString("S_INSTALL_TYPE_NA")));
      row.add(choices, BorderLayout.CENTER);
      rows.add(row);
    }
    LWContainer holder = new LWContainer(new BorderLayout());
    holder.add(rows, BorderLayout.NORTH);
    dlgPanel.add(new ScrollBox(holder, 2, 0), BorderLayout.CENTER);
    validate();
  }

  /**
   * Index of the product whose install type was changed last.
   */
  public int getLastSelectedRow()
  {
    return m_lastSelectedRow;
  }

  /**
   * The internal name of the install type chosen for each product.
   */
  public String[] getTLDepModes()
  {
    String[] names = new String[m_comps.length];
    for (int i = 0; i < m_comps.length; i++)
    {
      names[i] = CUSTOM;
      for (int j = 0; j < m_radios[i].length; j++)
        if (m_radios[i][j].getState())
          names[i] = ((OiisDepMode)m_modes[i].elementAt(j)).getInternalName();
    }
    return names;
  }

  /**
   * Checks, for each product, the install type with the given internal name;
   * a null or unknown name leaves the product's choice as it is.
   */
  public void setTLDepModes(String[] names)
  {
    for (int i = 0; i < m_comps.length && i < names.length; i++)
    {
      if (names[i] == null)
        continue;
      for (int j = 0; j < m_radios[i].length; j++)
      {
        String internal = ((OiisDepMode)m_modes[i].elementAt(j)).getInternalName();
        if (names[i].equalsIgnoreCase(internal))
          m_radios[i][j].setState(true);
      }
    }
  }

  public void itemStateChanged(ItemEvent e)
  {
    for (int i = 0; i < m_radios.length; i++)
      for (int j = 0; j < m_radios[i].length; j++)
        if (e.getSource() == m_radios[i][j])
          m_lastSelectedRow = i;
  }

  private Vector getDepModes(OiiiCompInstallID id)
  {
    if (id.getCompType() == 2 || id.getCompType() == 4)
      return new Vector();
    OiisCompInstallation ci = m_session.getCompInstall(id);
    Vector modes = ci.getDepInfo().getDeps().getDepModes();
    return (modes == null) ? new Vector() : modes;
  }
}
