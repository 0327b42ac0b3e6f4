/*
 * Builds the custom-install page: the dependency engine's tree roots shown in a two-column
 * hierarchical grid, where column 0 draws the tree with component and patch handling and column 1
 * the install status. init wraps each root as an expanded tree object, wires painters and input
 * handlers that share one component handler, and adds a header row and a description label. Mouse
 * and key releases on the grid refresh the description from the focused cell. getSelectedCompID
 * reads that same focused cell and returns null before init has created the grid.
 */
package oracle.sysman.oii.oiif.oiifp;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.Vector;

import oracle.ewt.grid.Cell;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.grid.hGrid.HCellHandler;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.TruncatingTextPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.oii.oiic.OiicInstallSession;
import oracle.sysman.oii.oiif.oiifc.OiifcCTComponentHandler;
import oracle.sysman.oii.oiif.oiifc.OiifcCTGridDisablingPainter;
import oracle.sysman.oii.oiif.oiifc.OiifcCTHGrid;
import oracle.sysman.oii.oiif.oiifc.OiifcCTInstallStatusPainter;
import oracle.sysman.oii.oiif.oiifc.OiifcCTPatchHandler;
import oracle.sysman.oii.oiif.oiifc.OiifcCTProxyInputHandler;
import oracle.sysman.oii.oiif.oiifc.OiifcCTProxyPainter;
import oracle.sysman.oii.oiif.oiifc.OiifcCTToolTipClient;
import oracle.sysman.oii.oiif.oiifc.OiifcCTTwoDDataSource;
import oracle.sysman.oii.oiif.oiifc.OiifcCTUtils;
import oracle.sysman.oii.oiif.oiifc.OiifcCompTreeObject;
import oracle.sysman.oii.oiif.oiifc.OiifcIDepBaseObject;
import oracle.sysman.oii.oiif.oiifc.OiifcIDepCompObject;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiix.OiixLanguage;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * The Available Product Components page (custom install): the dependency
 * tree of the products chosen, with a check box per component, the patch
 * level of patches and the install status, and the description of the
 * component focused.
 */
public class OiifpDepTopLevelPanel extends OiifpWizPanel
{
  private static final int GAP = 6;
  /**
   * Fixed pixel width of the status column, used by the grid column, its header and the resize
   * arithmetic.
   */
  private static final int STATUS_WIDTH = 150;
  /**
   * Starting width of the component column; the resize listener replaces it but never sets less
   * than half of it.
   */
  private static final int COMP_WIDTH = 390;

  private OiicInstallSession m_session;
  /**
   * Starts as TRUE, and the setter ignores null.
   */
  private Boolean m_bShowCustomTree = Boolean.TRUE;
  private OiifcCTHGrid m_grid;
  private MultiLineLabel m_desc;

  public OiifpDepTopLevelPanel(OiicInstallSession session)
  {
    super(OiixResourceBundle.getString("S_DEPENDENCIES"));
    m_session = session;
  }

  /**
   * Builds the tree from the dependency engine's nodes.
   */
  public void init()
  {
    OiiiCompInstallID[] tops = m_session.getSelTopLevelCompIDs();
    // With exactly one product, its name fills the prompt pattern; with none or several, the
    // plural prompt with no name is used.
    String prompt = (tops.length == 1)
      ? MessageFormat.format(OiixResourceBundle.getString("S_DEP_PROMPT"),
                             new Object[] { m_session.getStgCompDisplayName(tops[0]) })
      : OiixResourceBundle.getString("S_DEPS_PROMPT");
    MultiLineLabel promptLabel = new MultiLineLabel(WordWrapper.getTextWrapper(), prompt);
    promptLabel.setPreferredAspectRatio(0.0f);
    dlgPanel.add(promptLabel, BorderLayout.NORTH);

    Vector nodes = m_session.getDepEngine().getDepTreeRoots();
    Vector roots = new Vector();
    // A null list of roots gives an empty tree.
    for (int i = 0; nodes != null && i < nodes.size(); i++)
    {
      // Each root is wrapped and expanded so that its children show when the page opens.
      OiifcCompTreeObject obj = new OiifcCompTreeObject((OiifcIDepBaseObject)nodes.elementAt(i), 0);
      obj.setExpanded(true);
      roots.addElement(obj);
    }
    OiifcCTTwoDDataSource source = new OiifcCTTwoDDataSource(roots);
    m_grid = new OiifcCTHGrid(source);

    OiifcCTComponentHandler compHandler = new OiifcCTComponentHandler();
    // compHandler is shared by the patch handler, the painter and the input handler below, so all
    // three work on one instance.
    OiifcCTPatchHandler patchHandler = new OiifcCTPatchHandler(compHandler, m_grid);
    OiifcCTGridDisablingPainter rulePainter =
      new OiifcCTGridDisablingPainter(new TruncatingTextPainter());
    HCellHandler treeHandler = new HCellHandler();
    treeHandler.setIndentWidth(16);
    treeHandler.setExpandedPainter(new ExpanderPainter(true));
    treeHandler.setCollapsedPainter(new ExpanderPainter(false));
    treeHandler.setDataPainter(new OiifcCTProxyPainter(compHandler, rulePainter, patchHandler));
    treeHandler.setDefaultCellInputHandler(
      new OiifcCTProxyInputHandler(NullInputHandler.getCellInputHandler(), compHandler,
                                   NullInputHandler.getCellInputHandler(), patchHandler));
    m_grid.setColumnPainter(0, treeHandler);
    m_grid.setColumnCellInputHandler(0, treeHandler);
    m_grid.setColumnPainter(1, new OiifcCTInstallStatusPainter());
    // The status column is read-only because its cells take a null input handler.
    m_grid.setColumnCellInputHandler(1, NullInputHandler.getCellInputHandler());
    m_grid.setColumnWidth(0, COMP_WIDTH);
    m_grid.setColumnWidth(1, STATUS_WIDTH);
    m_grid.setToolTipValue(OiifcCTToolTipClient.getToolTipClient());
    // Both listeners refresh the description after mouse or key input, so the description follows
    // the focused cell.
    m_grid.addMouseListener(new MouseAdapter()
    {
      public void mouseReleased(MouseEvent e)
      {
        showDescription();
      }
    });
    m_grid.addKeyListener(new KeyAdapter()
    {
      public void keyReleased(KeyEvent e)
      {
        showDescription();
      }
    });

    // 12-point bold in the resource bundle's default font, with the bold style mapped through
    // OiixLanguage.
    Font bold = new Font(OiixResourceBundle.getString("S_DEFAULT_FONT"),
                         OiixLanguage.getFontStyle(Font.BOLD), 12);
    LWContainer header = new LWContainer(new BorderLayout());
    LWLabel compHeader = new LWLabel(OiixResourceBundle.getString("S_CT_CMP_HEADER"));
    compHeader.setFont(bold);
    LWLabel statusHeader = new LWLabel(OiixResourceBundle.getString("S_CT_IS_HEADER"))
    {
      // Reporting STATUS_WIDTH as its preferred width makes the header, placed in the EAST slot,
      // as wide as the status column.
      public Dimension getPreferredSize()
      {
        return new Dimension(STATUS_WIDTH, super.getPreferredSize().height);
      }
    };
    statusHeader.setFont(bold);
    header.add(compHeader, BorderLayout.CENTER);
    header.add(statusHeader, BorderLayout.EAST);

    LWContainer table = new LWContainer(new BorderLayout(0, 2));
    table.add(header, BorderLayout.NORTH);
    final ScrollBox scroll = new ScrollBox(m_grid, 2, 2);
    // the component column takes the width the status column leaves
    scroll.addComponentListener(new ComponentAdapter()
    {
      public void componentResized(ComponentEvent e)
      {
        // The width left for the component column is the scroll box width less the status column
        // and 4 more pixels; for example, a 600-pixel box gives 600 - 150 - 4 = 446.
        int width = scroll.getSize().width - STATUS_WIDTH - 2 * 2;
        // A zero or negative result leaves the column width unchanged.
        if (width > 0)
        {
          // The column is never narrower than COMP_WIDTH / 2 = 195 pixels; for example, a
          // 300-pixel box gives 146, which is raised to 195.
          m_grid.setColumnWidth(0, Math.max(width, COMP_WIDTH / 2));
          m_grid.repaint();
        }
      }
    });
    table.add(scroll, BorderLayout.CENTER);

    // Starts with a single space rather than empty text, and showDescription keeps to this for
    // empty descriptions.
    m_desc = new MultiLineLabel(WordWrapper.getTextWrapper(), " ");
    m_desc.setPreferredAspectRatio(0.0f);
    LWContainer centre = new LWContainer(new BorderLayout(GAP, GAP));
    centre.add(table, BorderLayout.CENTER);
    centre.add(m_desc, BorderLayout.SOUTH);
    dlgPanel.add(centre, BorderLayout.CENTER);
    // Focus goes to cell 0,0 only when the tree has at least one row.
    if (source.getRowCount() > 0)
      m_grid.requestFocus(0, 0, null);
    validate();
  }

  /**
   * The component of the focused row, or null.
   */
  public OiiiCompInstallID getSelectedCompID()
  {
    // Returns null before init, when no cell has focus, or when the focused node is not an
    // OiifcIDepCompObject.
    Cell cell = (m_grid == null) ? null : m_grid.getFocusCell();
    OiifcIDepBaseObject node = (cell == null) ? null
                               : OiifcCTUtils.getIObjectFromHGrid(m_grid, cell.column, cell.row);
    return (node instanceof OiifcIDepCompObject) ? ((OiifcIDepCompObject)node).getCompInstallID()
                                                 : null;
  }

  /**
   * Whether the page is to be shown (reflective property ShowCustomTree).
   */
  public Boolean getShowCustomTree()
  {
    return m_bShowCustomTree;
  }

  public void setShowCustomTree(Boolean show)
  {
    if (show != null)
      m_bShowCustomTree = show;
  }

  private void showDescription()
  {
    Cell cell = m_grid.getFocusCell();
    OiifcIDepBaseObject node = (cell == null) ? null
                               : OiifcCTUtils.getIObjectFromHGrid(m_grid, cell.column, cell.row);
    Object desc = (node == null) ? null : node.getDescription();
    // A null or empty description shows a single space.
    m_desc.setText((desc == null || desc.toString().length() == 0) ? " " : desc.toString());
    validate();
  }

  /**
   * The +/- box before a row with children.
   */
  private static class ExpanderPainter extends AbstractPainter
  {
    /**
     * Side of the box in pixels; paint draws at the given corner and ignores the width and height
     * passed in.
     */
    private static final int SIZE = 9;
    private boolean m_bExpanded;

    ExpanderPainter(boolean expanded)
    {
      m_bExpanded = expanded;
    }

    public Dimension getPreferredSize(PaintContext pc)
    {
      return new Dimension(SIZE, SIZE);
    }

    public void paint(PaintContext pc, Graphics g, int x, int y, int width, int height)
    {
      g.setColor(java.awt.Color.gray);
      // drawRect with SIZE - 1 covers exactly SIZE pixels, from x to x + 8.
      g.drawRect(x, y, SIZE - 1, SIZE - 1);
      g.setColor(pc.getPaintForeground());
      // The horizontal bar runs 2 pixels in from each side, from x + 2 to x + 6 at y + 4; a
      // collapsed node adds the vertical bar at x + 4 to draw a plus.
      g.drawLine(x + 2, y + SIZE / 2, x + SIZE - 3, y + SIZE / 2);
      if (!m_bExpanded)
        g.drawLine(x + SIZE / 2, y + 2, x + SIZE / 2, y + SIZE - 3);
    }
  }
}
