/*
 * Builds a wizard page that lists components as radio buttons in one group, with a destination
 * editor and a disk-space panel below them. init caches the editable components and calls
 * fillList. fillList rebuilds the buttons from either that cache or, when the show-all box is
 * checked, every component to install, and then shows the first one through showComp. Choosing a
 * button or toggling show-all first validates the destination being edited, and restores the
 * previous choice if validation fails. The disk-space panel calls back into the three space
 * methods, which read the dependency engine's required-space vectors.
 */
package oracle.sysman.oii.oiif.oiifp;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.Vector;

import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.oii.oiic.OiicInstallSession;
import oracle.sysman.oii.oiif.oiifm.OiifmAlert;
import oracle.sysman.oii.oiif.oiifm.OiifmDiskSpaceInterface;
import oracle.sysman.oii.oiif.oiifm.OiifmDiskSpacePanel;
import oracle.sysman.oii.oiif.oiifm.OiifmProdHomeListener;
import oracle.sysman.oii.oiif.oiifm.OiifmProdHomePanel;
import oracle.sysman.oii.oiii.OiiiCompIdOhPair;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiis.OiisCompInstallation;
import oracle.sysman.oii.oiis.OiisVarSettingException;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * The Component Locations page: the components whose destination may be
 * changed (or, on request, all components to install), the destination of
 * the one selected with a Change Location button, and the disk space needed
 * and available per volume.
 */
public class OiifpCompsToInstallPanel extends OiifpWizPanel
  implements ItemListener, OiifmProdHomeListener, OiifmDiskSpaceInterface
{
  private static final int GAP = 6;

  private OiicInstallSession m_session;
  /**
   * Starts as TRUE, and the setter ignores null, so the getter never returns null.
   */
  private Boolean m_bShowCompLocs = Boolean.TRUE;
  private Vector m_editable = new Vector();
  private Vector m_shown = new Vector();
  /**
   * Parallel to m_shown: button i stands for m_shown.elementAt(i), and fillList replaces both
   * together.
   */
  private LWCheckbox[] m_radios = new LWCheckbox[0];
  private LWContainer m_list;
  private LWCheckbox m_showAll;
  private OiifmProdHomePanel m_prodHomePanel;
  private OiifmDiskSpacePanel m_diskPanel;
  /**
   * Index into m_shown and m_radios of the component in the destination editor, or -1 while
   * nothing is shown, which makes validateProdHome pass and refreshInfo skip setDisplayProdHome.
   */
  private int m_current = -1;

  public OiifpCompsToInstallPanel(OiicInstallSession session)
  {
    super(OiixResourceBundle.getString("S_COMPS_TO_INSTALL"));
    m_session = session;
  }

  /**
   * Builds the page from the components the dependency engine will install.
   */
  public void init()
  {
    // The editable list is read from the engine only here, and fillList reuses this vector
    // whenever show-all is off.
    m_editable = toIDs(m_session.getDepEngine().getEditableCompsToInstall());

    LWContainer top = new LWContainer(new BorderLayout(GAP, GAP));
    MultiLineLabel prompt = new MultiLineLabel(WordWrapper.getTextWrapper(),
                                               OiixResourceBundle.getString("S_COMPS_TO_INSTALL_PROMPT"));
    prompt.setPreferredAspectRatio(0.0f);
    top.add(prompt, BorderLayout.NORTH);
    m_showAll = new LWCheckbox(OiixResourceBundle.getString("S_SHOW_ALL_COMPS"));
    m_showAll.addItemListener(this);
    top.add(m_showAll, BorderLayout.SOUTH);
    dlgPanel.add(top, BorderLayout.NORTH);

    m_list = new LWContainer(new GridLayout(0, 1));
    LWContainer holder = new LWContainer(new BorderLayout());
    holder.add(m_list, BorderLayout.NORTH);
    dlgPanel.add(new ScrollBox(holder, 2, 0), BorderLayout.CENTER);

    LWContainer bottom = new LWContainer(new BorderLayout(GAP, GAP));
    m_prodHomePanel = new OiifmProdHomePanel();
    m_prodHomePanel.setProdHomeListener(this);
    bottom.add(m_prodHomePanel, BorderLayout.NORTH);
    // The disk panel receives this page as its OiifmDiskSpaceInterface, so it asks for drives and
    // sizes through the space methods below.
    m_diskPanel = new OiifmDiskSpacePanel(m_session.getDepEngine(), this);
    bottom.add(m_diskPanel, BorderLayout.SOUTH);
    dlgPanel.add(bottom, BorderLayout.SOUTH);

    // Both sub-panels must exist before this call, because showComp writes to each of them.
    fillList();
    validate();
  }

  /**
   * Shows the current destinations and space again.
   */
  public void refreshInfo()
  {
    // The volume is passed to the disk panel even when no component is shown.
    if (m_current >= 0)
      m_prodHomePanel.setDisplayProdHome();
    m_diskPanel.changeDrive(m_prodHomePanel.getVolumeName());
  }

  /**
   * Stores the destination entered for the selected component; shows the
   * error and returns false when it is not accepted.
   */
  public boolean validateProdHome()
  {
    // With no component shown there is no destination to check, so the page is accepted.
    if (m_current < 0)
      return true;
    try
    {
      m_prodHomePanel.validateProdHome();
    }
    catch (OiisVarSettingException e)
    {
      // The error is shown over the frame that holds this page, and returning false makes
      // itemStateChanged and displayProdHomeChanged keep the current state.
      OiifmAlert.displayError(WindowUtils.parentFrame(this), e.getMessage());
      return false;
    }
    return true;
  }

  /**
   * Writes the destination of every component shown to the install log.
   */
  public void logCompsToInstall()
  {
    // This re-reads the editable list from the engine instead of using m_shown, so the show-all
    // state does not change which components are logged.
    Vector ids = m_session.getDepEngine().getEditableCompsToInstall();
    ids = toIDs(ids);
    for (int i = 0; i < ids.size(); i++)
    {
      OiiiCompInstallID id = (OiiiCompInstallID)ids.elementAt(i);
      OiisCompInstallation ci = m_session.getCompInstall(id);
      // A component with no installation record is logged with the text null after its label,
      // since the null string is concatenated.
      String loc = (ci == null) ? null : (String)ci.getProdHome().getValue();
      // The display name fills the first argument of the label pattern, and the location is
      // appended after the formatted text.
      OiiolTextLogger.appendText(MessageFormat.format(OiixResourceBundle.getString("S_PRODHOME_LABEL"),
                                   new Object[] { m_session.getStgCompDisplayName(id) }) + loc,
                                 OiiolTextLogger.LOG_BASIC);
    }
  }

  /**
   * Releases the panels of the page.
   */
  public void dispose()
  {
    // The null checks let dispose run before init has created the panels.
    if (m_prodHomePanel != null)
      m_prodHomePanel.dispose();
    if (m_diskPanel != null)
      m_diskPanel.dispose();
    m_session = null;
  }

  /**
   * Whether the page is to be shown (reflective property ShowCompLocs).
   */
  public Boolean getShowCompLocs()
  {
    return m_bShowCompLocs;
  }

  public void setShowCompLocs(Boolean show)
  {
    // A null argument leaves the current value in place.
    if (show != null)
      m_bShowCompLocs = show;
  }

  public void itemStateChanged(ItemEvent e)
  {
    if (e.getSource() == m_showAll)
    {
      // Rebuilding the list drops the component being edited, so its destination must be accepted
      // first.
      if (validateProdHome())
        fillList();
      else
      {
        // The listener is removed while the box is reverted, so that any item event raised by
        // setState is not handled here and does not rebuild the list.
        m_showAll.removeItemListener(this);
        // Sets the box opposite to the state just reported; for example, a check that failed
        // validation is turned back to unchecked.
        m_showAll.setState(e.getStateChange() != ItemEvent.SELECTED);
        m_showAll.addItemListener(this);
      }
      return;
    }
    // The deselect event of the button losing its check is ignored; only the newly checked button
    // matters.
    if (e.getStateChange() != ItemEvent.SELECTED)
      return;
    for (int i = 0; i < m_radios.length; i++)
    {
      // Re-checking the button already shown does nothing.
      if (e.getSource() == m_radios[i] && i != m_current)
      {
        if (!validateProdHome())
        {
          // validateProdHome fails only when m_current is 0 or more, so this index is valid, and
          // re-checking it undoes the new choice.
          m_radios[m_current].setState(true);
          return;
        }
        showComp(i);
      }
    }
  }

  /**
   * The destination was changed: it is stored and the space shown again.
   */
  public void displayProdHomeChanged()
  {
    // Only an accepted destination moves the disk panel to that destination's volume.
    if (validateProdHome())
      m_diskPanel.changeDrive(m_prodHomePanel.getVolumeName());
  }

  // ---- OiifmDiskSpaceInterface ----

  public Vector getDrivesToInstallInto()
  {
    // getRequiredSpace returns two parallel vectors: element 0 holds drive names, and element 1
    // holds Long sizes in the same order.
    return m_session.getDepEngine().getRequiredSpace(true)[0];
  }

  public long getRequiredDiskSpaceOnDrive(String drive)
  {
    // Searches the drive names in order; for example, with drives [A, B] and sizes [100, 40], B
    // yields 40, and a drive not listed yields 0.
    Vector[] space = m_session.getDepEngine().getRequiredSpace(true);
    for (int i = 0; i < space[0].size(); i++)
      if (drive.equals(space[0].elementAt(i)))
        return ((Long)space[1].elementAt(i)).longValue();
    return 0;
  }

  public long getTotalRequiredDiskSpace()
  {
    // Adds every size in the second vector; for example, 100 + 40 gives 140.
    Vector[] space = m_session.getDepEngine().getRequiredSpace(true);
    long total = 0;
    for (int i = 0; i < space[1].size(); i++)
      total += ((Long)space[1].elementAt(i)).longValue();
    return total;
  }

  private void fillList()
  {
    // With show-all checked, every component is re-read from the engine on each call; otherwise
    // the cache built by init is used.
    m_shown = m_showAll.getState() ? toIDs(m_session.getDepEngine().getCompsToInstall())
                                    : m_editable;
    m_list.removeAll();
    // removeAll drops the old buttons, and the new array has exactly one slot per shown component.
    m_radios = new LWCheckbox[m_shown.size()];
    LWCheckboxGroup group = new LWCheckboxGroup();
    for (int i = 0; i < m_radios.length; i++)
    {
      OiiiCompInstallID id = (OiiiCompInstallID)m_shown.elementAt(i);
      // Only the first button starts checked, which matches showComp(0) below.
      m_radios[i] = new LWCheckbox(m_session.getStgCompDisplayName(id), i == 0, group);
      m_radios[i].addItemListener(this);
      m_list.add(m_radios[i]);
    }
    // Reset before showComp, so that an empty list leaves the page with nothing being edited.
    m_current = -1;
    if (m_radios.length > 0)
      showComp(0);
    // With no components the destination editor is hidden, while the disk panel stays visible.
    m_prodHomePanel.setVisible(m_radios.length > 0);
    validate();
  }

  private void showComp(int index)
  {
    // Set before the panels are filled, so the next validateProdHome checks this component.
    m_current = index;
    OiiiCompInstallID id = (OiiiCompInstallID)m_shown.elementAt(index);
    m_prodHomePanel.setCompName(m_session.getStgCompDisplayName(id));
    m_prodHomePanel.setCompInstall(m_session.getCompInstall(id));
    m_diskPanel.changeDrive(m_prodHomePanel.getVolumeName());
    validate();
  }

  /**
   * The component ids of a list of ids or of id / home pairs.
   */
  private static Vector toIDs(Vector v)
  {
    // A null input gives an empty vector; each element that is not an OiiiCompIdOhPair is copied
    // unchanged, so plain ids and pairs may be mixed.
    Vector ids = new Vector();
    for (int i = 0; v != null && i < v.size(); i++)
    {
      Object o = v.elementAt(i);
      if (o instanceof OiiiCompIdOhPair)
        ids.addElement(((OiiiCompIdOhPair)o).getCompID());
      else
        ids.addElement(o);
    }
    return ids;
  }
}
