/*
 * Builds a modal OK/Cancel dialog with one checkbox for each language the session reports for the
 * top-level component. English is ticked and locked, and other languages start ticked when they
 * are already in SELECTED_LANGUAGES. The checkbox array runs parallel to the Locale vector, so box
 * i stands for Locale i. getSelectedLangs relies on that to turn ticked boxes back into Locales.
 * acceptInput refuses an empty choice, and doModal writes the chosen Locales to the session only
 * when runDialog returns OK.
 */
package oracle.sysman.oii.oiif.oiifd;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.Vector;

import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.oii.oiic.OiicInstallSession;
import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiif.oiifm.OiifmAlert;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiix.OiixLanguage;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * Lets the user tick the languages the selected top-level product is
 * installed in. English is always installed. On OK the choice is written to
 * the session variable SELECTED_LANGUAGES.
 */
public class OiifdLangsDlg extends OiifdGenericDlg
{
  private OiicInstallSession m_session;
  /**
   * Locales offered, in display order. Entry i is the language of m_boxes[i], and neither is
   * reordered after construction.
   */
  private Vector m_langs;
  private LWCheckbox[] m_boxes;

  /**
   * @param parent the owner frame
   * @param session the install session; its TOPLEVEL_COMPONENT_ID names the
   *        product
   */
  public OiifdLangsDlg(Frame parent, OiicInstallSession session)
  {
    super(parent, new LWContainer(new BorderLayout(6, 6)), true, OK | CANCEL);
    m_session = session;
    setTitle(OiixResourceBundle.getString("S_LANG_SEL"));
    setPrefSize(420, 380);

    OiicSessionContext ctx = session.getSessionContext();
    OiiiCompInstallID compID =
      (OiiiCompInstallID)ctx.getVariable(OiicSessionContext.TOPLEVEL_COMPONENT_ID).getValue();
    // With no top-level component, or when the session returns null, the list stays empty and the
    // dialog shows no checkboxes.
    m_langs = (compID == null) ? new Vector() : session.getStgCompLangs(compID);
    if (m_langs == null)
      m_langs = new Vector();
    // May be null. It is only read to pre-tick boxes, and the null test when setting each box's
    // state covers that.
    Vector selected = (Vector)ctx.getVariable(OiicSessionContext.SELECTED_LANGUAGES).getValue();

    String prodName = (compID == null) ? "" : session.getStgCompDisplayName(compID);
    MultiLineLabel prompt = new MultiLineLabel(WordWrapper.getTextWrapper(),
        MessageFormat.format(OiixResourceBundle.getString("S_LANG_SEL_PROMPT"),
                             new Object[] { prodName }));
    prompt.setPreferredAspectRatio(0.0f);
    LWContainer top = new LWContainer(new BorderLayout(4, 4));
    top.add(prompt, BorderLayout.NORTH);
    top.add(new LWLabel(OiixResourceBundle.getString("S_AVAIL_LANGS_LABEL")), BorderLayout.SOUTH);
    m_panel.add(top, BorderLayout.NORTH);

    int n = m_langs.size();
    // Math.max keeps at least one row when there are no languages, because GridLayout rejects zero
    // rows together with zero columns.
    LWContainer list = new LWContainer(new GridLayout(Math.max(n, 1), 1));
    m_boxes = new LWCheckbox[n];
    for (int i = 0; i < n; i++)
    {
      Locale loc = (Locale)m_langs.elementAt(i);
      // Falls back to the JDK's own display name when OiixLanguage has none for this Locale.
      String name = OiixLanguage.getDisplayName(loc);
      if (name == null)
        name = loc.getDisplayName();
      m_boxes[i] = new LWCheckbox(name);
      // English is always ticked and disabled, so it is in every result of getSelectedLangs
      // whenever it is offered. The empty-choice check in acceptInput can then only fail when
      // English is not in the list.
      boolean english = isEnglish(loc);
      m_boxes[i].setState(english ||
                          (selected != null && OiixVectorOps.vectIndexOf(selected, loc) != -1));
      if (english)
        m_boxes[i].setEnabled(false);
      list.add(m_boxes[i]);
    }
    // the boxes keep their own height at the top of the scrolled area
    LWContainer content = new LWContainer(new BorderLayout());
    content.add(list, BorderLayout.NORTH);
    m_panel.add(new ScrollBox(content, 2, 0), BorderLayout.CENTER);
  }

  /**
   * Shows the dialog; on OK the languages ticked become the session's
   * SELECTED_LANGUAGES.
   */
  public void doModal()
  {
    // Cancel or any other non-OK result leaves SELECTED_LANGUAGES as it was.
    if (runDialog() != OK)
      return;
    OiisVariable var =
      m_session.getSessionContext().getVariable(OiicSessionContext.SELECTED_LANGUAGES);
    try
    {
      // A failure to set the variable is only reported; the dialog is already closed and the old
      // value stays.
      var.setValue(getSelectedLangs());
    }
    catch (Exception e)
    {
      OiifmAlert.displayError(null, e.getMessage());
    }
  }

  /**
   * At least one language must be ticked.
   */
  protected boolean acceptInput()
  {
    if (getSelectedLangs().size() == 0)
    {
      OiifmAlert.displayError(null, OiixResourceBundle.getString("S_NUM_LANGS_ERR"));
      return false;
    }
    return true;
  }

  private Vector getSelectedLangs()
  {
    Vector v = new Vector();
    // Relies on m_boxes and m_langs having the same length and order.
    for (int i = 0; i < m_boxes.length; i++)
      if (m_boxes[i].getState())
        v.addElement(m_langs.elementAt(i));
    return v;
  }

  private static boolean isEnglish(Locale loc)
  {
    // Compares only the language code, so en_US and en_GB both count as English whatever their
    // country.
    return loc.getLanguage().equals(OiixLanguage.ENGLISH.getLanguage());
  }
}
