/*
 * Shows the installed products of the inventory as a checkable tree grouped by kind of home, shows
 * details of one product, and deinstalls the checked ones. fillTree builds the tree from the
 * install inventory, with one level of dependees under each top-level product added through
 * addChildren; the tree is handed this dialog through setInvDlg. A click on an item's check box
 * area or the Space key toggles its check, unless the dialog is view-only. onRemove widens the
 * checked set through the dependency engine and confirms through OiifdRemoveDlg. It then prepares
 * a deinstall session, swaps the area lock to the writer lock, runs the removal, restores the
 * locks, records the removed pairs and rebuilds the tree.
 */
package oracle.sysman.oii.oiif.oiifd;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ewt.button.PushButton;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeSimpleParent;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.oii.oiic.OiicDeinstallSession;
import oracle.sysman.oii.oiic.OiicSessionPlan;
import oracle.sysman.oii.oiif.oiifm.OiifmAlert;
import oracle.sysman.oii.oiif.oiifm.OiifmCheckTreeItem;
import oracle.sysman.oii.oiif.oiifm.OiifmCursorUtil;
import oracle.sysman.oii.oiif.oiifm.OiifmInfo;
import oracle.sysman.oii.oiif.oiifm.OiifmMainFrame;
import oracle.sysman.oii.oiif.oiifm.OiifmTreeItem;
import oracle.sysman.oii.oiif.oiifp.OiifpInventoryTree;
import oracle.sysman.oii.oiii.OiiiAreaInventory;
import oracle.sysman.oii.oiii.OiiiCompIdOhPair;
import oracle.sysman.oii.oiii.OiiiCompInvEntry;
import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiii.OiiiInstallInventory;
import oracle.sysman.oii.oiii.OiiiOracleHomeInfo;
import oracle.sysman.oii.oiio.oiiod.OiiodDepEngineHelper;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiit.OiitTargetLockNotAvailableException;
import oracle.sysman.oii.oiix.OiixHelp;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * The Installed Products dialog: the products of the inventory by home,
 * information on the selected one, and (unless only viewing) Remove, which
 * deinstalls the products checked together with the components depending
 * on them.
 */
public class OiifdInventoryDlg extends BufferedDialog implements ActionListener
{
  private static final int GAP = 8;
  /**
   * Width in canvas pixels, from an item's left edge, that onTreeClick treats as a hit on the
   * check box.
   */
  private static final int ICON_WIDTH = 18;
  /**
   * Help topic passed to OiixHelp when Help is pressed.
   */
  private static final String HELP_ID = "OiifdInventoryDlg";

  private OiifmMainFrame m_frame;
  private boolean m_bViewOnly;
  /**
   * Only the five-argument constructor changes this flag and m_bShowProgress; both are passed on
   * to OiifdRemoveDlg by onRemove.
   */
  private boolean m_bShowConfirm = true;
  private boolean m_bShowProgress = true;
  /**
   * Optional; when set, products in its deinstall list are pre-checked, and the list is cleared
   * after each successful removal.
   */
  private OiicDeinstallSession m_delSession;
  private OiifpInventoryTree m_tree;
  private MultiLineLabel m_info;
  private PushButton m_removeButton;
  private PushButton m_closeButton;
  private PushButton m_helpButton;
  /**
   * Collects the removed pairs across every Remove run while the dialog is open, without
   * duplicates.
   */
  private Vector m_deinstallComps = new Vector();

  /**
   * @param frame the main window
   * @param viewOnly true to show the products without Remove
   */
  public OiifdInventoryDlg(OiifmMainFrame frame, boolean viewOnly)
  {
    super(frame, true);
    m_frame = frame;
    m_bViewOnly = viewOnly;
    setTitle(OiixResourceBundle.getString("S_INVENTORY"));
    setLayout(new BorderLayout());

    LWContainer content = new LWContainer(new BorderLayout(GAP, GAP));
    content.setBorderPainter(new FixedBorderPainter(GAP, GAP, GAP, GAP));

    MultiLineLabel prompt = new MultiLineLabel(WordWrapper.getTextWrapper(),
                                               OiixResourceBundle.getString("S_INST_PRODS_PROMPT"));
    prompt.setPreferredAspectRatio(0.0f);
    content.add(prompt, BorderLayout.NORTH);

    m_tree = new OiifpInventoryTree();
    m_tree.setInvDlg(this);
    // Reacts on press rather than click; onTreeClick itself ignores presses in view-only mode.
    m_tree.addMouseListener(new MouseAdapter()
    {
      public void mousePressed(MouseEvent e)
      {
        onTreeClick(e.getX(), e.getY());
      }
    });
    m_tree.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        // The view-only test is made here because toggleSelection on the tree does not check it.
        if (e.getKeyCode() == KeyEvent.VK_SPACE && !m_bViewOnly)
          m_tree.toggleSelection();
      }
    });
    LWContainer centre = new LWContainer(new BorderLayout(GAP, GAP));
    centre.add(new ScrollBox(m_tree, 2, 2), BorderLayout.CENTER);

    LWContainer infoPanel = new LWContainer(new BorderLayout(2, 2));
    infoPanel.add(new LWLabel(OiixResourceBundle.getString("S_INV_PROD_INFO_LABEL")),
                  BorderLayout.NORTH);
    // Three blank lines make pack reserve enough height for the name, location and description
    // lines that setInfo can produce.
    m_info = new MultiLineLabel(WordWrapper.getTextWrapper(), " \n \n ");
    m_info.setPreferredAspectRatio(0.0f);
    infoPanel.add(m_info, BorderLayout.CENTER);
    centre.add(infoPanel, BorderLayout.SOUTH);
    content.add(centre, BorderLayout.CENTER);

    LWContainer bottom = new LWContainer(new BorderLayout(GAP, GAP));
    String removeKey = viewOnly ? "S_NO_REM_PRODS_PROMPT" : "S_REM_PRODS_PROMPT";
    MultiLineLabel removePrompt = new MultiLineLabel(WordWrapper.getTextWrapper(),
                                                     OiixResourceBundle.getString(removeKey));
    removePrompt.setPreferredAspectRatio(0.0f);
    bottom.add(removePrompt, BorderLayout.NORTH);
    LWContainer buttons = new LWContainer(new FlowLayout(FlowLayout.RIGHT, GAP, 0));
    m_removeButton = new PushButton(OiixResourceBundle.getString("S_REMOVE_BUTTON"));
    m_removeButton.addActionListener(this);
    // Starts disabled; only setRemoveEnabled turns it on, and never while view-only.
    m_removeButton.setEnabled(false);
    m_closeButton = new PushButton(OiixResourceBundle.getString("S_CLOSE_BUTTON"));
    m_closeButton.addActionListener(this);
    m_closeButton.setDefault(true);
    m_helpButton = new PushButton(OiixResourceBundle.getString("S_HELP_BUTTON"));
    m_helpButton.addActionListener(this);
    buttons.add(m_removeButton);
    buttons.add(m_closeButton);
    buttons.add(m_helpButton);
    bottom.add(buttons, BorderLayout.SOUTH);
    content.add(bottom, BorderLayout.SOUTH);
    add(content, BorderLayout.CENTER);

    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        setVisible(false);
      }
    });
    // Runs last, because fillTree writes to m_info, which must already exist. m_delSession is
    // still null here, so nothing is pre-checked until setDelSession is called.
    fillTree();
  }

  /**
   * @param frame the main window
   * @param viewOnly true to show the products without Remove
   * @param deinstallMode true when the dialog is the whole of a deinstall
   *        session
   * @param showConfirm false to remove without asking for a confirmation
   * @param showProgress false to remove without showing the progress
   */
  public OiifdInventoryDlg(OiifmMainFrame frame, boolean viewOnly, boolean deinstallMode,
                           boolean showConfirm, boolean showProgress)
  {
    // The tree is already built by the delegated constructor; these flags matter only later, when
    // onRemove runs.
    this(frame, viewOnly);
    m_bShowConfirm = showConfirm;
    m_bShowProgress = showProgress;
    if (deinstallMode)
      setTitle(OiixResourceBundle.getString("S_DEINSTALL_BUTTON"));
  }

  /**
   * Sets the deinstall session the dialog runs in: the products of its
   * deinstall list are checked.
   */
  public void setDelSession(OiicDeinstallSession session)
  {
    m_delSession = session;
    // The tree is already filled, so the deinstall list is applied now; fillTree applies it again
    // after each rebuild.
    checkDeinstallList(m_tree.getSimpleRoot());
  }

  /**
   * Shows the dialog and waits until it is closed.
   */
  public void doModal()
  {
    pack();
    Dimension d = getSize();
    // The minimum size is 560 by 460 pixels; the packed size wins when it is larger.
    setSize(Math.max(d.width, 560), Math.max(d.height, 460));
    if (m_frame != null)
      WindowUtils.centerWindow(this, m_frame);
    setVisible(true);
  }

  /**
   * Products (OiiiCompIdOhPair) removed while the dialog was open.
   */
  public Vector getDeinstallComps()
  {
    // Returns the field itself, so later Remove runs keep adding to the Vector the caller holds.
    return m_deinstallComps;
  }

  public void dispose()
  {
    // The tree is disposed before the dialog's own resources are released.
    m_tree.dispose();
    super.dispose();
  }

  /**
   * Enables Remove while products are checked (and removing is allowed).
   */
  public void setRemoveEnabled(boolean enabled)
  {
    // View-only mode overrides the request, so the tree can report checks without enabling Remove.
    m_removeButton.setEnabled(enabled && !m_bViewOnly);
  }

  /**
   * Shows the information of an installed product.
   */
  public void setCompInfoDisplay(OiiiCompIdOhPair pair)
  {
    OiiiInstallInventory inv = getInventory();
    // A missing inventory or an unknown pair leaves every field of info null, and setInfo then
    // shows a single space.
    OiiiCompInvEntry entry = (inv == null) ? null : inv.getCompInvEntry(pair.getCompID(),
                                                                         pair.getOHIndex());
    OiifmInfo info = new OiifmInfo();
    if (entry != null)
    {
      info.name = entry.getFullDisplayName();
      info.desc = entry.getDescription();
      info.loc = inv.getHomeLocation(pair.getOHIndex());
    }
    setInfo(info);
  }

  /**
   * Shows the given information (name, location, description; each may be
   * missing).
   */
  public void setInfo(OiifmInfo info)
  {
    StringBuffer buf = new StringBuffer();
    if (info.name != null)
      buf.append(info.name).append('\n');
    if (info.loc != null)
      buf.append(MessageFormat.format(OiixResourceBundle.getString("S_LOCATION_LABEL"),
                                      new Object[] { info.loc })).append('\n');
    if (info.desc != null && info.desc.length() > 0)
      buf.append(MessageFormat.format(OiixResourceBundle.getString("S_DESCRIPTION_LABEL"),
                                      new Object[] { info.desc }));
    // When every part is missing the buffer is empty, and a space is shown instead of an empty
    // label.
    m_info.setText(buf.length() == 0 ? " " : buf.toString());
    // The text height can change with the number of lines, so the layout is redone.
    validate();
  }

  /**
   * Adds, below the item, the components it depends on, to the given number
   * of levels, so that the tree shows which items can be expanded.
   */
  public void addChildren(OiifmCheckTreeItem item, int depth)
  {
    // depth counts the levels still to fill. fillTree passes 1, so a product gets its direct
    // dependees, and the recursive calls for those children stop at depth 0.
    if (depth <= 0)
      return;
    OiiiInstallInventory inv = getInventory();
    if (inv == null)
      return;
    // The flag stops the same dependees from being added twice when the item is visited again; the
    // loop below still descends into items that were filled earlier.
    if (!item.areChildrenAdded())
    {
      item.setChildrenAdded(true);
      OiiiCompIdOhPair pair = (OiiiCompIdOhPair)item.getID();
      OiiiCompInvEntry entry = inv.getCompInvEntry(pair.getCompID(), pair.getOHIndex());
      Vector deps = (entry == null) ? null : entry.getDependees();
      for (int i = 0; deps != null && i < deps.size(); i++)
      {
        OiiiCompIdOhPair dep = (OiiiCompIdOhPair)deps.elementAt(i);
        OiiiCompInvEntry depEntry = inv.getCompInvEntry(dep.getCompID(), dep.getOHIndex());
        // Dependees with no inventory entry are skipped, so they never appear in the tree.
        if (depEntry != null)
          item.addItem(newCheckItem(depEntry.getFullDisplayName(), dep));
      }
    }
    for (int i = 0; i < item.getItemCount(); i++)
    {
      DTreeItem child = item.getItem(i);
      if (child instanceof OiifmCheckTreeItem)
        addChildren((OiifmCheckTreeItem)child, depth - 1);
    }
  }

  public void actionPerformed(ActionEvent e)
  {
    Object src = e.getSource();
    if (src == m_removeButton)
      onRemove();
    else if (src == m_closeButton)
      setVisible(false);
    else if (src == m_helpButton)
      OiixHelp.displayInstHelp(HELP_ID);
  }

  /**
   * Removes the products checked and the components depending on them.
   */
  private void onRemove()
  {
    // Prefers the inventory area control and falls back to the install area control; locks, area
    // inventory and install inventory all come from the control picked here.
    OiiiInstallAreaControl iac =
      (OiiiInstallAreaControl)OiiiInstallAreaControl.getInventoryAreaControl();
    if (iac == null)
      iac = OiiiInstallAreaControl.getInstallAreaControl();
    OiiiAreaInventory areaInv = iac.getAreaInventory();
    OiiiInstallInventory inv = iac.getInstallInventory();

    OiifmCursorUtil.setCursor(java.awt.Cursor.WAIT_CURSOR, this);
    // Cloned so that the loop can append references without changing the tree's own list of
    // checked pairs.
    Vector comps = (Vector)m_tree.getComps().clone();
    Vector oneoffs = new Vector();
    // The bound is read on each pass, so appended pairs are visited too. For example, a checked A
    // that is referenced by B appends B, and B's references are then looked up as well. The same
    // oneoffs vector goes to every call and later to the session.
    for (int i = 0; i < comps.size(); i++)
    {
      Vector refs = OiiodDepEngineHelper.getRefsToDeinstall(areaInv,
                      (OiiiCompIdOhPair)comps.elementAt(i), comps, oneoffs);
      for (int j = 0; j < refs.size(); j++)
        if (!comps.contains(refs.elementAt(j)))
          comps.addElement(refs.elementAt(j));
    }
    // The dependency helper's result replaces comps, and that full list is what is confirmed,
    // deinstalled and recorded.
    comps = OiiodDepEngineHelper.getDependeesToDeinstall(areaInv, comps, oneoffs, new Hashtable());
    Vector names = new Vector();
    for (int i = 0; i < comps.size(); i++)
    {
      OiiiCompIdOhPair pair = (OiiiCompIdOhPair)comps.elementAt(i);
      OiiiCompInvEntry entry = inv.getCompInvEntry(pair.getCompID(), pair.getOHIndex());
      // Pairs without an inventory entry are named by their component id, so each pair gets a line
      // in the remove dialog.
      names.addElement(entry == null ? pair.getCompID().toString() : entry.getFullDisplayName());
    }
    OiifmCursorUtil.setCursor(java.awt.Cursor.DEFAULT_CURSOR, this);

    OiifdRemoveDlg remDlg = new OiifdRemoveDlg(m_frame, names, m_bShowConfirm, m_bShowProgress);
    // Declining leaves the inventory, the locks and the tree unchanged.
    if (!remDlg.confirm())
    {
      remDlg.dispose();
      return;
    }

    OiicDeinstallSession session = new OiicDeinstallSession(remDlg);
    StringBuffer msg = new StringBuffer();
    // Preparation happens before any lock is taken, so a failure here only has to dispose the
    // remove dialog and show the message the session wrote into msg.
    if (!session.prepareForDeinstall(areaInv, comps, oneoffs, new OiicSessionPlan(),
                                     new Vector(), msg))
    {
      remDlg.dispose();
      OiifmAlert.displayError(m_frame, msg.toString());
      return;
    }
    // The running session reads the inventory: its reader lock gives way to
    // the writer lock for the removal and is taken again afterwards
    boolean bReaderDropped = false;
    // bReaderDropped records whether the reader lock was released, so that each exit path below
    // can take it back.
    try
    {
      try
      {
        iac.grabWriterLock(false);
      }
      catch (OiitTargetLockNotAvailableException e)
      {
        iac.releaseReaderLock();
        bReaderDropped = true;
        iac.grabWriterLock(false);
      }
    }
    catch (Exception e)
    {
      remDlg.dispose();
      if (bReaderDropped)
        regrabReaderLock(iac);
      // A missing or empty exception message is replaced by the generic S_INV_SETUP_ERR text, so
      // the failure alert always names a reason.
      String reason = (e.getMessage() == null || e.getMessage().length() == 0)
                      ? OiixResourceBundle.getString("S_INV_SETUP_ERR") : e.getMessage();
      OiifmAlert.displayError(m_frame, MessageFormat.format(
        OiixResourceBundle.getString("S_DEINSTALL_FAILED"), new Object[] { reason }));
      return;
    }
    // The session is handed the lock and started before runRemove; the remove dialog is disposed
    // before the writer lock is released.
    session.grabWriterLock(iac);
    session.startInstall();
    remDlg.runRemove();
    remDlg.dispose();
    // The writer lock is released before the reader lock is taken again.
    iac.releaseWriterLock();
    if (bReaderDropped)
      regrabReaderLock(iac);

    // Merged without duplicates, so a product removed in two runs is listed once.
    for (int i = 0; i < comps.size(); i++)
      if (!m_deinstallComps.contains(comps.elementAt(i)))
        m_deinstallComps.addElement(comps.elementAt(i));
    // Clearing the list keeps fillTree from re-checking products that were just removed.
    if (m_delSession != null)
      m_delSession.clearDeinstallList();
    // The rebuilt tree reflects the inventory after removal, and Remove is disabled explicitly
    // afterwards.
    fillTree();
    setRemoveEnabled(false);
  }

  /**
   * Used on both the failure path and the success path; if the lock cannot be taken, the exception
   * is only logged.
   */
  private static void regrabReaderLock(OiiiInstallAreaControl iac)
  {
    try
    {
      iac.grabReaderLock();
    }
    catch (Exception e)
    {
      // the session goes on without its lock, as after a failed setup
      OiiolTextLogger.appendText(e.toString(), OiiolTextLogger.LOG_BASIC);
    }
  }

  /**
   * A click on the check box of an item toggles it.
   */
  private void onTreeClick(int x, int y)
  {
    if (m_bViewOnly)
      return;
    // Converts the event position, which is relative to the tree component, into the canvas
    // coordinates that getItemAt and getX use.
    Point p = m_tree.convertOuterToCanvas(x, y);
    DTreeItem item = m_tree.getItemAt(p.x, p.y);
    // Only presses inside the check box area toggle the item. For an item at x=40, presses from 40
    // to 57 toggle it, and a press on the label does not.
    if (item instanceof OiifmCheckTreeItem && p.x >= item.getX() && p.x < item.getX() + ICON_WIDTH)
    {
      OiifmCheckTreeItem citem = (OiifmCheckTreeItem)item;
      // A state of 0 becomes 1 and any other state becomes 0.
      m_tree.setCheckItemState(citem, citem.getState() == 0 ? 1 : 0);
    }
  }

  /**
   * Builds the tree from the inventory: one group per kind of home, the
   * homes, and their top-level products.
   */
  private void fillTree()
  {
    m_tree.removeAll();
    m_info.setText(" ");
    OiiiInstallInventory inv = getInventory();
    // With no inventory or no homes, only the "no installed products" text is shown and the tree
    // stays empty.
    if (inv == null || inv.getHomes() == null)
    {
      setInfo(new OiifmInfo(OiixResourceBundle.getString("S_NO_INST_PRODS_PROMPT"),
                            null, null, null, null));
      return;
    }
    DTreeSimpleParent root = m_tree.getSimpleRoot();
    // The three group nodes are always added; the emptiness check after cleanupTree relies on what
    // cleanupTree leaves under the root.
    OiifmTreeItem homesGroup = new OiifmTreeItem(OiixResourceBundle.getString("S_ORACLE_HOMES_LABEL"),
                                                 null, null);
    OiifmTreeItem appltopGroup = new OiifmTreeItem(OiixResourceBundle.getString("S_APPLTOPS_LABEL"),
                                                   null, null);
    OiifmTreeItem indepGroup = new OiifmTreeItem(OiixResourceBundle.getString("S_INDEP_PRODS_LABEL"),
                                                 null, null);
    root.addItem(homesGroup);
    root.addItem(appltopGroup);
    root.addItem(indepGroup);

    Vector homes = inv.getHomes();
    for (int i = 0; i < homes.size(); i++)
    {
      OiiiOracleHomeInfo home = (OiiiOracleHomeInfo)homes.elementAt(i);
      DTreeSimpleParent parent;
      // Virtual homes get no node of their own; their products go straight under the independent
      // products group.
      if (home.getHomeType() == OiiiOracleHomeInfo.S_VIRTUAL_HOME)
        parent = indepGroup;
      else
      {
        // Homes without a name are labelled by their location.
        String name = (home.getName() == null) ? home.getLocation() : home.getName();
        OiifmTreeItem homeItem = new OiifmTreeItem(name, null, home);
        if (home.getHomeType() == OiiiOracleHomeInfo.S_APPLTOP)
          appltopGroup.addItem(homeItem);
        else
          homesGroup.addItem(homeItem);
        parent = homeItem;
      }
      Vector entries = inv.getAllCompsVect(home.getIndex());
      for (int j = 0; entries != null && j < entries.size(); j++)
      {
        OiiiCompInvEntry entry = (OiiiCompInvEntry)entries.elementAt(j);
        // Only top-level products become direct children of a home; other components appear only
        // as dependees added by addChildren.
        if (!entry.isTopLevel())
          continue;
        // Built from the install id and the home index; addChildren and checkDeinstallList read
        // this pair back through getID.
        OiiiCompIdOhPair pair = new OiiiCompIdOhPair(entry.getCompInstallID(), home.getIndex());
        OiifmCheckTreeItem item = newCheckItem(entry.getFullDisplayName(), pair);
        parent.addItem(item);
        addChildren(item, 1);
      }
    }
    m_tree.cleanupTree();
    if (root.getItemCount() == 0)
      setInfo(new OiifmInfo(OiixResourceBundle.getString("S_NO_INST_PRODS_PROMPT"),
                            null, null, null, null));
    // Expands the groups and the homes under them, two levels; the product items stay collapsed.
    for (int i = 0; i < root.getItemCount(); i++)
    {
      DTreeItem group = root.getItem(i);
      group.setExpanded(true);
      for (int j = 0; j < group.getItemCount(); j++)
        group.getItem(j).setExpanded(true);
    }
    // Re-applies the deinstall list to the new items, since the rebuild created fresh unchecked
    // items for products not already in the tree's checked list.
    if (m_delSession != null)
      checkDeinstallList(root);
    m_tree.repaint();
  }

  /**
   * Checks the items of the deinstall session's deinstall list.
   */
  private void checkDeinstallList(DTreeItem parent)
  {
    if (m_delSession == null)
      return;
    for (int i = 0; i < parent.getItemCount(); i++)
    {
      DTreeItem child = parent.getItem(i);
      if (child instanceof OiifmCheckTreeItem)
      {
        OiifmCheckTreeItem citem = (OiifmCheckTreeItem)child;
        // Only unchecked items are set. The recursion below reaches every level, including
        // dependee children, so the same pair is checked wherever it appears.
        if (citem.getState() == 0
            && m_delSession.isCompInDeinstallList((OiiiCompIdOhPair)citem.getID()))
          m_tree.setCheckItemState(citem, 1);
      }
      checkDeinstallList(child);
    }
  }

  private OiifmCheckTreeItem newCheckItem(String label, OiiiCompIdOhPair pair)
  {
    // A new item starts checked when its pair is already in the tree's checked list, so a dependee
    // added later matches the check of the same pair elsewhere.
    int state = m_tree.getComps().contains(pair) ? 1 : 0;
    return new OiifmCheckTreeItem(label, pair, m_tree, state);
  }

  private static OiiiInstallInventory getInventory()
  {
    // Always uses the install area control, unlike onRemove, which prefers the inventory area
    // control.
    OiiiInstallAreaControl iac = OiiiInstallAreaControl.getInstallAreaControl();
    return (iac == null) ? null : iac.getInstallInventory();
  }
}
