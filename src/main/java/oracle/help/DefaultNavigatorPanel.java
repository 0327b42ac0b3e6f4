/*
 * Builds a help navigator with three tree views of a Library's books (contents, merged index
 * keywords and full-text search results) in tabs under a menu bar, hosted in a frame or dialog it
 * creates itself. Book data flows from each Book's views through _updateViews into TopicItem
 * nodes. Highlighting a node by hand in a TopicDTree calls _display, which hands the topic to the
 * DefaultWindowManager. The shared _quiet flag lets root changes and highlights made by the
 * program skip that display. setWindowManager must be called before use: _display does nothing
 * without a manager, while the print, close and window-closing paths call the manager directly.
 */
package oracle.help;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeButtonDecoration;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.dTree.DTreeSimpleParent;
import oracle.ewt.dTree.DTreeSimpleRoot;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.tabPanel.TabPanel;
import oracle.ewt.util.WindowUtils;
import oracle.help.common.KeywordTopicTreeNode;
import oracle.help.common.Topic;
import oracle.help.common.TopicTree;
import oracle.help.common.TopicTreeNode;
import oracle.help.common.View;
import oracle.help.common.search.IndexFileQueryHandler;
import oracle.help.common.util.AboutBox;
import oracle.help.common.util.LocaleUtils;
import oracle.help.common.util.MenuUtils;
import oracle.help.common.util.MnemonicUtils;
import oracle.help.library.Book;
import oracle.help.library.Library;
import oracle.help.topicDisplay.TopicDisplayException;

/**
 * The navigator of a library: contents, index and full-text search views of its books in tabs,
 * under a menu bar (display, display in a new window, print the contents branch, close, about).
 * Selecting a topic in a view shows it through the window manager. The panel fills its window;
 * a docked topic panel is shown to the right of the views. The views follow the books of the
 * library: they are rebuilt when the library's books have changed.
 */
public class DefaultNavigatorPanel extends LWContainer implements ActionListener
{
  private static final String GENERIC_RESOURCE_BUNDLE = "oracle.help.resource.Generic";

  /**
   * Width of the views pane alone; window widths add insets and any docked panel to it, and
   * undocking never shrinks the window below it.
   */
  private static final int DEFAULT_WIDTH  = 300;
  private static final int DEFAULT_HEIGHT = 560;

  private Library              _library;
  private Book[]               _books;
  private DefaultWindowManager _windowManager;
  private Window               _window;
  private DefaultTopicPanel    _dockedPanel;
  private ResourceBundle       _bundle;

  private LWContainer          _views;
  /**
   * Preferred width of the views pane; it starts at DEFAULT_WIDTH and takes the laid-out width
   * when a panel docks, so the views keep their width once they move to WEST.
   */
  private int                  _viewsWidth;
  private LWContainer          _indexView;
  private LWContainer          _searchView;
  private TabPanel             _tabs;
  private TopicDTree           _contentsTree;
  private TopicDTree           _indexTree;
  private TopicDTree           _searchTree;
  private LWTextField          _keywordField;
  private LWTextField          _searchField;
  private LWLabel              _searchStatus;
  private LWButton             _indexDisplayButton;
  private LWButton             _searchButton;

  // true while the views are changed by the program rather than by the user
  private boolean              _quiet;

  public DefaultNavigatorPanel(Library library)
  {
    super(new BorderLayout());
    _library = library;
    _bundle = ResourceBundle.getBundle(GENERIC_RESOURCE_BUNDLE, LocaleUtils.getLocale());

    _contentsTree = new TopicDTree();
    _indexTree = new TopicDTree();
    _searchTree = new TopicDTree();

    LWContainer contents = new LWContainer(new BorderLayout());
    contents.add(new ScrollBox(_contentsTree, 0, 0), BorderLayout.CENTER);

    LWContainer index = new LWContainer(new BorderLayout(0, 4));
    _indexView = index;
    index.setBorderPainter(new FixedBorderPainter(4, 4, 4, 4));
    _keywordField = new LWTextField("");
    // Each keystroke re-runs the prefix search, which highlights quietly, so typing moves the
    // highlight without showing topics.
    _keywordField.addTextListener(new TextListener()
    {
      public void textValueChanged(TextEvent e)
      {
        _findKeyword(_keywordField.getText());
      }
    });
    // Enter in the keyword field reaches actionPerformed, which shows the highlighted keyword.
    _keywordField.addActionListener(this);
    index.add(_labelled("navigator.keyword", _keywordField), BorderLayout.NORTH);
    index.add(new ScrollBox(_indexTree, 0, 0), BorderLayout.CENTER);
    _indexDisplayButton = MnemonicUtils.createButton(_bundle.getString("navigator.display"));
    _indexDisplayButton.addActionListener(this);
    index.add(_indexDisplayButton, BorderLayout.SOUTH);

    LWContainer search = new LWContainer(new BorderLayout(0, 4));
    _searchView = search;
    search.setBorderPainter(new FixedBorderPainter(4, 4, 4, 4));
    LWContainer query = new LWContainer(new BorderLayout(4, 0));
    _searchField = new LWTextField("");
    _searchField.addActionListener(this);
    query.add(_searchField, BorderLayout.CENTER);
    _searchButton = MnemonicUtils.createButton(_bundle.getString("navigator.searchButton"));
    _searchButton.addActionListener(this);
    query.add(_searchButton, BorderLayout.EAST);
    search.add(_labelled("navigator.searchFor", query), BorderLayout.NORTH);
    search.add(new ScrollBox(_searchTree, 0, 0), BorderLayout.CENTER);
    _searchStatus = new LWLabel(" ");
    search.add(_searchStatus, BorderLayout.SOUTH);

    _tabs = new TabPanel();
    _tabs.addPage(_bundle.getString("navigator.contents"), contents);
    _tabs.addPage(_bundle.getString("navigator.index"), index);
    _tabs.addPage(_bundle.getString("navigator.search"), search);

    LWMenuBar menuBar = new LWMenuBar();
    menuBar.add(MenuUtils.createMenu(new String[] {
                  MenuUtils.getDefaultMenuLabel(MenuUtils.FILE),
                  MenuUtils.getDefaultMenuLabel(MenuUtils.DISPLAY),
                  MenuUtils.getDefaultMenuLabel(MenuUtils.DISPLAY_NEW),
                  MenuUtils.getDefaultMenuLabel(MenuUtils.PRINT_TREE),
                  MenuUtils.getDefaultMenuLabel(MenuUtils.CLOSE)}, false, this));
    menuBar.add(MenuUtils.createMenu(new String[] {
                  MenuUtils.getDefaultMenuLabel(MenuUtils.HELP),
                  MenuUtils.getDefaultMenuLabel(MenuUtils.ABOUT)}, false, this));

    _viewsWidth = DEFAULT_WIDTH;
    // Preferred size is fixed so that, once docked in WEST, BorderLayout gives the views
    // _viewsWidth and the topic panel the rest; height is always DEFAULT_HEIGHT.
    _views = new LWContainer(new BorderLayout())
    {
      public Dimension getPreferredSize()
      {
        return new Dimension(_viewsWidth, DEFAULT_HEIGHT);
      }
    };
    _views.add(menuBar, BorderLayout.NORTH);
    _views.add(_tabs, BorderLayout.CENTER);
    add(_views, BorderLayout.CENTER);
    // Runs last because it fills the three trees created above; _books is still null here, so the
    // views are always built.
    _updateViews();
  }

  /**
   * Stacks a mnemonic label above the field and ties the label to it with setLabelFor.
   */
  private LWContainer _labelled(String key, Component field)
  {
    LWContainer c = new LWContainer(new BorderLayout(0, 2));
    LWLabel label = MnemonicUtils.createLabel(_bundle.getString(key));
    label.setLabelFor(field);
    c.add(label, BorderLayout.NORTH);
    c.add(field, BorderLayout.CENTER);
    return c;
  }

  public void setWindowManager(DefaultWindowManager windowManager)
  {
    _windowManager = windowManager;
  }

  //
  // views
  //

  /**
   * Rebuilds the contents and index views if the library's books have changed.
   */
  private void _updateViews()
  {
    Book[] books = _library.getBooks();
    // Arrays.equals compares element by element with equals, so the same books in the same order
    // skip the rebuild, while a new, removed or reordered book triggers it. The null check makes
    // the first call build even for an empty library.
    if (_books != null && Arrays.equals(books, _books))
      return;
    _books = books;

    DTreeSimpleRoot contents = new DTreeSimpleRoot();
    DTreeSimpleRoot index = new DTreeSimpleRoot();
    Vector keywords = new Vector();
    for (int i = 0; i < books.length; i++)
    {
      TopicTree toc = (TopicTree)_readView(books[i], View.TYPE_CONTENTS);
      if (toc != null)
      {
        DTreeSimpleParent parent = contents;
        // With one book its contents go straight under the root; with several, each book gets a
        // heading item with a null topic, e.g. books A and B give root → A → chapters and root → B
        // → chapters. A book with no readable contents gets no heading.
        if (books.length > 1)
        {
          parent = new TopicItem(null, books[i].getTitle());
          contents.addItem(parent);
        }
        _addContents(parent, toc.getRoot());
      }
      // Top-level keywords of all books go into one list before sorting, so keywords of different
      // books interleave and a keyword found in two books appears twice.
      TopicTree idx = (TopicTree)_readView(books[i], View.TYPE_INDEX);
      if (idx != null)
      {
        for (int k = 0; k < idx.getRoot().getNumChildren(); k++)
          keywords.addElement(idx.getRoot().getChildByIndex(k));
      }
    }
    // Only top-level keywords are sorted; sub-keywords keep their order within the book.
    _sortByLabel(keywords);
    for (int k = 0; k < keywords.size(); k++)
      _addKeyword(index, (TopicTreeNode)keywords.elementAt(k));

    // Selection changes caused by replacing the roots must not show topics; finally clears the
    // flag even if setRoot throws.
    _quiet = true;
    try
    {
      _contentsTree.setRoot(contents);
      _indexTree.setRoot(index);
      // Old results may point at books that are no longer listed, so the search view starts empty
      // after each rebuild.
      _searchTree.setRoot(new DTreeSimpleRoot());
    }
    finally
    {
      _quiet = false;
    }
  }

  /**
   * Returns the view's data, or null when the book lacks that view or reading it throws
   * IOException (the error goes to stderr). Callers cast the result to the type expected for the
   * view type.
   */
  private Object _readView(Book book, String type)
  {
    View view = book.getView(type);
    if (view == null)
      return null;
    try
    {
      return view.getData();
    }
    catch (IOException e)
    {
      System.err.println("Cannot read " + type + " of " + book.getTitle() + ": " + e);
      return null;
    }
  }

  private void _addContents(DTreeSimpleParent parent, TopicTreeNode node)
  {
    for (int i = 0; i < node.getNumChildren(); i++)
    {
      TopicTreeNode child = node.getChildByIndex(i);
      // A contents node becomes an item with its own topic and label, and its children are added
      // below it recursively.
      TopicItem item = new TopicItem(child.getTopic(), child.getTopic().getLabel());
      parent.addItem(item);
      _addContents(item, child);
    }
  }

  /**
   * Adds a keyword: a keyword with one topic shows it; one with several lists them below it.
   */
  private void _addKeyword(DTreeSimpleParent parent, TopicTreeNode node)
  {
    // A node that is not a KeywordTopicTreeNode gets no target topics. With zero topics the item
    // is a heading (null topic); with one, the item shows it; with, say, three, the item is a
    // heading with three children, one per topic.
    Vector topics = (node instanceof KeywordTopicTreeNode) ?
                    ((KeywordTopicTreeNode)node).getTargetTopics() : new Vector();
    Topic target = (topics.size() == 1) ? (Topic)topics.elementAt(0) : null;
    TopicItem item = new TopicItem(target, node.getTopic().getLabel());
    parent.addItem(item);
    if (topics.size() > 1)
    {
      for (int i = 0; i < topics.size(); i++)
      {
        Topic t = (Topic)topics.elementAt(i);
        item.addItem(new TopicItem(t, t.getLabel()));
      }
    }
    // Sub-keywords are nested under the keyword after its topic children.
    for (int i = 0; i < node.getNumChildren(); i++)
      _addKeyword(item, node.getChildByIndex(i));
  }

  /**
   * Insertion sort by label, ignoring case; it is stable, so equal labels keep the order the books
   * were read. Example: "b","A","a" → i=1 shifts "b" right, giving A,b,a → i=2 shifts "b" again
   * and stops at "A" (compare is 0), giving A,a,b.
   */
  private void _sortByLabel(Vector nodes)
  {
    for (int i = 1; i < nodes.size(); i++)
    {
      TopicTreeNode n = (TopicTreeNode)nodes.elementAt(i);
      String label = n.getTopic().getLabel();
      int j = i;
      while (j > 0 && ((TopicTreeNode)nodes.elementAt(j - 1)).getTopic().getLabel()
                        .compareToIgnoreCase(label) > 0)
      {
        nodes.setElementAt(nodes.elementAt(j - 1), j);
        j--;
      }
      nodes.setElementAt(n, j);
    }
  }

  /**
   * Highlights (without showing) the first keyword that starts with the text.
   */
  private void _findKeyword(String text)
  {
    // Both sides are trimmed and lower-cased in the help locale. An empty prefix leaves the
    // highlight alone, and only top-level keywords are matched.
    String prefix = text.trim().toLowerCase(LocaleUtils.getLocale());
    if (prefix.length() == 0)
      return;
    DTreeItem root = _indexTree.getRoot();
    for (int i = 0; i < root.getItemCount(); i++)
    {
      TopicItem item = (TopicItem)root.getItem(i);
      if (item.getLabel().toLowerCase(LocaleUtils.getLocale()).startsWith(prefix))
      {
        _highlightQuietly(_indexTree, item);
        return;
      }
    }
  }

  /**
   * Shows the topic of the highlighted keyword; a keyword with several topics is opened and
   * its first topic highlighted (and so shown).
   */
  private void _displayKeyword()
  {
    // The highlighted item may be null or the root; the instanceof test turns both into no action.
    DTreeItem item = _indexTree.getHilightedItem();
    if (!(item instanceof TopicItem))
      return;
    if (((TopicItem)item).getTopic() != null)
      _display(((TopicItem)item).getTopic(), false);
    else if (item.getItemCount() > 0)
    {
      // Unlike _highlightQuietly, _quiet stays false here, so the tree's selection handling goes
      // ahead as usual for the first topic.
      item.setExpanded(true);
      _indexTree.setHilightedItem(item.getItem(0));
    }
  }

  /**
   * Lists the topics of every book that contain all the words of the query.
   */
  private void _search(String text)
  {
    DTreeSimpleRoot results = new DTreeSimpleRoot();
    int count = 0;
    // _books is the set read by the last _updateViews, so books added since then are not searched
    // until the views are refreshed. Each book's search view is read anew for every query.
    for (int i = 0; i < _books.length; i++)
    {
      IndexFileQueryHandler handler = (IndexFileQueryHandler)_readView(_books[i], View.TYPE_SEARCH);
      if (handler == null)
        continue;
      Topic[] found = handler.query(text);
      for (int k = 0; k < found.length; k++)
        results.addItem(new TopicItem(found[k], (_books.length > 1) ?
                                      found[k].getLabel() + " (" + _books[i].getTitle() + ")" :
                                      found[k].getLabel()));
      count += found.length;
    }
    _quiet = true;
    try
    {
      _searchTree.setRoot(results);
    }
    finally
    {
      _quiet = false;
    }
    // The count is the total over all books and is passed as a String, so it is not
    // number-formatted by MessageFormat.
    _searchStatus.setText(MessageFormat.format(_bundle.getString("navigator.found"),
                                               new Object[] {String.valueOf(count)}));
  }

  /**
   * Highlights without showing the topic; finally restores the flag even if highlighting throws.
   */
  private void _highlightQuietly(DTree tree, DTreeItem item)
  {
    _quiet = true;
    try
    {
      tree.setHilightedItem(item);
    }
    finally
    {
      _quiet = false;
    }
  }

  private void _display(Topic topic, boolean newWindow)
  {
    // Headings (null topic), topics without a target and a panel with no window manager give no
    // display. Display errors only go to stderr.
    if (topic == null || !topic.hasTarget() || _windowManager == null)
      return;
    try
    {
      _windowManager.displayTopic(topic, newWindow, null, null);
    }
    catch (TopicDisplayException e)
    {
      System.err.println(e.getMessage());
    }
  }

  /**
   * Returns the topic highlighted in the tree of the selected tab, or null.
   */
  private Topic _getSelectedTopic()
  {
    // The selected page's content is compared by identity with the index and search containers;
    // any other page means the contents tree.
    Object content = _tabs.getSelectedPage().getContent();
    DTree tree = _contentsTree;
    if (content == _indexView)
      tree = _indexTree;
    else if (content == _searchView)
      tree = _searchTree;
    DTreeItem item = tree.getHilightedItem();
    return (item instanceof TopicItem) ? ((TopicItem)item).getTopic() : null;
  }

  /**
   * Collects the topics of the item and the items under it, in contents order.
   */
  private void _collectTopics(DTreeItem item, Vector topics)
  {
    // Only topics with a target are taken, but headings are still walked, so the result is a
    // depth-first preorder of every displayable topic below the item.
    if (item instanceof TopicItem && ((TopicItem)item).getTopic() != null &&
        ((TopicItem)item).getTopic().hasTarget())
      topics.addElement(((TopicItem)item).getTopic());
    for (int i = 0; i < item.getItemCount(); i++)
      _collectTopics(item.getItem(i), topics);
  }

  public void actionPerformed(ActionEvent e)
  {
    Object src = e.getSource();
    String command = e.getActionCommand();
    // The text fields and buttons are matched by identity first. Menu items are matched by their
    // label as the action command, so the menu labels must all differ.
    if (src == _searchButton || src == _searchField)
      _search(_searchField.getText());
    else if (src == _indexDisplayButton || src == _keywordField)
      _displayKeyword();
    else if (MenuUtils.getDefaultMenuLabel(MenuUtils.DISPLAY).equals(command))
      _display(_getSelectedTopic(), false);
    else if (MenuUtils.getDefaultMenuLabel(MenuUtils.DISPLAY_NEW).equals(command))
      _display(_getSelectedTopic(), true);
    else if (MenuUtils.getDefaultMenuLabel(MenuUtils.PRINT_TREE).equals(command))
    {
      DTreeItem item = _contentsTree.getHilightedItem();
      Vector topics = new Vector();
      // With nothing highlighted the whole contents tree is walked; the root is not a TopicItem,
      // so only the entries below it are collected. Nothing is printed when no entry has a target.
      _collectTopics((item != null) ? item : _contentsTree.getRoot(), topics);
      Topic[] array = new Topic[topics.size()];
      topics.copyInto(array);
      if (array.length > 0)
        _windowManager.printTopics(array);
    }
    else if (MenuUtils.getDefaultMenuLabel(MenuUtils.CLOSE).equals(command))
      _windowManager.hideNavigatorWindow();
    else if (MenuUtils.getDefaultMenuLabel(MenuUtils.ABOUT).equals(command))
      new AboutBox(WindowUtils.parentFrame(this)).setVisible(true);
  }

  /**
   * Highlights the contents entry of the URL (opening the branches above it) and brings any
   * new books of the library into the views.
   */
  public void synchronizeNavigators(URL url)
  {
    // Refreshes first, so a URL from a book just added to the library can already be found in the
    // contents.
    _updateViews();
    if (url == null)
      return;
    TopicItem item = _findItem(_contentsTree.getRoot(), url);
    if (item != null)
    {
      // Opens each ancestor entry up to the root, which is not a TopicItem and stops the loop
      // before the cast in the update clause is reached.
      for (DTreeItem p = item.getParent(); p != null; p = ((TopicItem)p).getParent())
      {
        if (!(p instanceof TopicItem))
          break;
        p.setExpanded(true);
      }
      _highlightQuietly(_contentsTree, item);
    }
  }

  /**
   * Depth-first search returning the first item whose target refers to the same file as url;
   * sameFile ignores the fragment, so "a.html#x" finds the entry for "a.html". A malformed target
   * counts as no match, but its children are still searched.
   */
  private TopicItem _findItem(DTreeItem parent, URL url)
  {
    for (int i = 0; i < parent.getItemCount(); i++)
    {
      TopicItem item = (TopicItem)parent.getItem(i);
      Topic topic = item.getTopic();
      URL target;
      try
      {
        target = (topic != null && topic.hasTarget()) ? topic.getTarget().getURL() : null;
      }
      catch (MalformedURLException e)
      {
        target = null;
      }
      if (target != null && url.sameFile(target))
        return item;
      TopicItem found = _findItem(item, url);
      if (found != null)
        return found;
    }
    return null;
  }

  //
  // windows
  //

  private String _getTitle()
  {
    return _bundle.getString("navigator.title");
  }

  private void _fillWindow(Window window)
  {
    window.setLayout(new BorderLayout());
    window.add(this, BorderLayout.CENTER);
    window.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        _windowManager.hideNavigatorWindow();
      }
    });
    // pack lays out the window and gives it insets; the explicit size then replaces the packed
    // one. Example: 4-pixel side insets and a 520-wide docked panel give 300+4+4+520=828.
    window.pack();
    Insets in = window.getInsets();
    int width = DEFAULT_WIDTH + in.left + in.right;
    if (_dockedPanel != null)
      width += _dockedPanel.getSize().width;
    window.setSize(width, DEFAULT_HEIGHT + in.top + in.bottom);
    // The window always starts at (10, 10) from its screen origin.
    window.setLocation(10, 10);
    _window = window;
    // A newly filled window may be shown long after construction, so the views catch up with the
    // library's books here.
    _updateViews();
  }

  /**
   * Puts the navigator in a new frame, which becomes its window.
   */
  public BufferedFrame createNavigatorFrame()
  {
    BufferedFrame frame = new BufferedFrame(_getTitle());
    _fillWindow(frame);
    return frame;
  }

  /**
   * Puts the navigator in a new (non-modal) dialog of the parent, which becomes its window.
   */
  public BufferedDialog createNavigatorDialog(Frame parent)
  {
    BufferedDialog dialog = new BufferedDialog(parent, _getTitle(), false);
    _fillWindow(dialog);
    return dialog;
  }

  /**
   * Returns the navigator's window, or null if it has none.
   */
  public Window getCurrentNavigatorWindow()
  {
    return _window;
  }

  /**
   * The panel is taken out before disposal so it can be put into a new window later. _window must
   * not be null; every caller checks for that first.
   */
  private void _disposeWindow()
  {
    _window.remove(this);
    _window.dispose();
    _window = null;
  }

  /**
   * Only a frame is disposed here; a dialog window is left to disposeNavigatorDialog.
   */
  public void disposeNavigatorFrame()
  {
    if (_window instanceof Frame)
      _disposeWindow();
  }

  public void disposeNavigatorDialog()
  {
    if (_window instanceof Dialog)
      _disposeWindow();
  }

  /**
   * Shows the topic panel to the right of the views, widening the window to hold it.
   */
  public void dockTopicPanel(DefaultTopicPanel panel)
  {
    // The panel's size is read before it is added. The views' width is kept only if they have been
    // laid out (width above 0); otherwise the last known width stays.
    Dimension size = panel.getSize();
    if (_views.getSize().width > 0)
      _viewsWidth = _views.getSize().width;
    remove(_views);
    add(_views, BorderLayout.WEST);
    add(panel, BorderLayout.CENTER);
    _dockedPanel = panel;
    panel.setDocked(true);
    if (_window != null)
    {
      Dimension w = _window.getSize();
      Insets in = _window.getInsets();
      // The window grows by the panel's width, and in height only if the panel plus the top and
      // bottom insets is taller than the window.
      _window.setSize(w.width + size.width, Math.max(w.height, size.height + in.top + in.bottom));
      _window.validate();
    }
  }

  /**
   * Takes the docked topic panel out, narrowing the window again.
   */
  public void undockTopicPanel()
  {
    // Does nothing when no panel is docked, so repeated calls are harmless.
    if (_dockedPanel == null)
      return;
    Dimension size = _dockedPanel.getSize();
    remove(_dockedPanel);
    _dockedPanel.setDocked(false);
    _dockedPanel = null;
    remove(_views);
    add(_views, BorderLayout.CENTER);
    if (_window != null)
    {
      Dimension w = _window.getSize();
      // Shrinks by the panel's width but never below DEFAULT_WIDTH, e.g. 828−520=308, while
      // 600−520=80 becomes 300.
      _window.setSize(Math.max(w.width - size.width, DEFAULT_WIDTH), w.height);
      _window.validate();
    }
  }

  /**
   * The window goes first, since _disposeWindow removes this panel from it; then the children and
   * references are dropped.
   */
  public void dispose()
  {
    if (_window != null)
      _disposeWindow();
    removeAll();
    _library = null;
    _windowManager = null;
  }

  /**
   * Navigator entry: a label and the topic it shows (null for a heading).
   */
  private static class TopicItem extends DTreeSimpleParent
  {
    /**
     * Null for headings such as book titles and keywords with several topics.
     */
    private Topic _topic;

    TopicItem(Topic topic, String label)
    {
      super(label, null);
      _topic = topic;
    }

    Topic getTopic()
    {
      return _topic;
    }
  }

  /**
   * Tree of a view: highlighting an entry by hand shows its topic.
   */
  private class TopicDTree extends DTree
  {
    TopicDTree()
    {
      // Button decoration draws the expand and collapse controls of the branches.
      setDecoration(new DTreeButtonDecoration());
    }

    protected void processSelectionEvent(DTreeSelectionEvent e)
    {
      // The base class handles the selection first; the topic is then shown only when the change
      // did not come from the program.
      super.processSelectionEvent(e);
      if (!_quiet && e.getItem() instanceof TopicItem)
        _display(((TopicItem)e.getItem()).getTopic(), false);
    }
  }
}
