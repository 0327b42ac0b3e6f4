package oracle.help;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.util.WindowUtils;
import oracle.help.common.Topic;
import oracle.help.common.util.AboutBox;
import oracle.help.common.util.LocaleUtils;
import oracle.help.common.util.MenuUtils;
import oracle.help.topicDisplay.BrowserTopicDisplay;
import oracle.help.topicDisplay.SimpleTopicDisplayPanel;
import oracle.help.topicDisplay.TopicDisplayEvent;
import oracle.help.topicDisplay.TopicDisplayException;
import oracle.help.topicDisplay.TopicDisplayListener;

/**
 * One topic viewer of the default window manager: a topic display under a menu bar (print,
 * close, back and forward through the topics seen, navigator, dock and undock, about). It lives
 * in its own frame, in a dialog (when help is asked from a modal dialog), or docked in the
 * navigator window.
 */
public class DefaultTopicPanel extends LWContainer implements TopicDisplayListener, ActionListener
{
  private static final String GENERIC_RESOURCE_BUNDLE = "oracle.help.resource.Generic";

  private static final int DEFAULT_WIDTH  = 520;
  private static final int DEFAULT_HEIGHT = 560;

  private BrowserTopicDisplay  _display;
  private DefaultWindowManager _windowManager;
  private Window               _window;
  private boolean              _docked;

  // the URLs shown, oldest first, and the index of the one shown now
  private Vector               _history;
  private int                  _historyIndex;
  private boolean              _movingInHistory;

  private LWMenuItem           _backItem;
  private LWMenuItem           _forwardItem;
  private LWMenuItem           _dockItem;
  private LWMenuItem           _undockItem;

  public DefaultTopicPanel(BrowserTopicDisplay display, DefaultWindowManager windowManager)
  {
    super(new BorderLayout());
    _display = display;
    _windowManager = windowManager;
    _history = new Vector();
    _historyIndex = -1;
    _display.addDisplayListener(this);

    LWMenuItem[] items = new LWMenuItem[3];
    LWMenuBar menuBar = new LWMenuBar();
    menuBar.add(_createMenu(MenuUtils.FILE, new String[] {MenuUtils.PRINT_TOPIC, MenuUtils.CLOSE}, items));
    menuBar.add(_createMenu(MenuUtils.GO, new String[] {MenuUtils.BACK, MenuUtils.FORWARD}, items));
    _backItem = items[0];
    _forwardItem = items[1];
    menuBar.add(_createMenu(MenuUtils.TOOLS, new String[] {MenuUtils.NAVIGATOR, MenuUtils.DOCK,
                                                           MenuUtils.UNDOCK}, items));
    _dockItem = items[1];
    _undockItem = items[2];
    menuBar.add(_createMenu(MenuUtils.HELP, new String[] {MenuUtils.ABOUT}, items));
    _updateItems();

    add(new SimpleTopicDisplayPanel(_display, menuBar, null), BorderLayout.CENTER);
    setSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);
  }

  /**
   * Builds a menu of the labels of the given MenuUtils keys; each item's action command is its
   * label. The items are also returned in items.
   */
  private LWMenu _createMenu(String titleKey, String[] itemKeys, LWMenuItem[] items)
  {
    LWMenu menu = new LWMenu();
    MenuUtils.setMenuAttributes(menu, MenuUtils.getDefaultMenuLabel(titleKey), false);
    for (int i = 0; i < itemKeys.length; i++)
    {
      String label = MenuUtils.getDefaultMenuLabel(itemKeys[i]);
      items[i] = MenuUtils.createItem(label, false);
      items[i].setActionCommand(label);
      items[i].addActionListener(this);
      menu.add(items[i]);
    }
    return menu;
  }

  private boolean _isCommand(ActionEvent e, String key)
  {
    return MenuUtils.getDefaultMenuLabel(key).equals(e.getActionCommand());
  }

  private void _updateItems()
  {
    _backItem.setEnabled(_historyIndex > 0);
    _forwardItem.setEnabled(_historyIndex < _history.size() - 1);
    _dockItem.setEnabled(!_docked);
    _undockItem.setEnabled(_docked);
  }

  public void addDisplayListener(TopicDisplayListener listener)
  {
    _display.addDisplayListener(listener);
  }

  public void displayTopic(Topic topic)
    throws TopicDisplayException
  {
    _display.displayTopic(topic);
  }

  public URL getCurrentURL()
  {
    return _display.getCurrentURL();
  }

  /**
   * Forgets the topics seen (Back and Forward start afresh).
   */
  public void clearDocumentStack()
  {
    _history.removeAllElements();
    _historyIndex = -1;
    _updateItems();
  }

  private void _moveInHistory(int index)
  {
    _historyIndex = index;
    _movingInHistory = true;
    try
    {
      _display.setBrowserURL((URL)_history.elementAt(index));
    }
    finally
    {
      _movingInHistory = false;
    }
    _updateItems();
  }

  /**
   * Records each new URL shown, dropping the topics that were ahead of the current one.
   */
  public void topicDisplayChanged(TopicDisplayEvent event)
  {
    if (event.getID() != 2000 || event.getChangeType() != 0 || event.getURL() == null ||
        _movingInHistory)
      return;
    URL url = event.getURL();
    if (_historyIndex >= 0 && url.equals(_history.elementAt(_historyIndex)))
      return;
    _history.setSize(_historyIndex + 1);
    _history.addElement(url);
    _historyIndex = _history.size() - 1;
    _updateItems();
  }

  public void actionPerformed(ActionEvent e)
  {
    if (_isCommand(e, MenuUtils.PRINT_TOPIC))
      _display.printDisplay();
    else if (_isCommand(e, MenuUtils.CLOSE))
    {
      if (_docked)
        _windowManager.hideNavigatorWindow();
      else
        _windowManager.reclaimTopicPanel(this);
    }
    else if (_isCommand(e, MenuUtils.BACK) && _historyIndex > 0)
      _moveInHistory(_historyIndex - 1);
    else if (_isCommand(e, MenuUtils.FORWARD) && _historyIndex < _history.size() - 1)
      _moveInHistory(_historyIndex + 1);
    else if (_isCommand(e, MenuUtils.NAVIGATOR))
      _windowManager.showNavigatorWindow();
    else if (_isCommand(e, MenuUtils.DOCK))
      dockTopicPanel();
    else if (_isCommand(e, MenuUtils.UNDOCK))
      undockTopicPanel();
    else if (_isCommand(e, MenuUtils.ABOUT))
      new AboutBox(WindowUtils.parentFrame(this)).setVisible(true);
  }

  private String _getTitle()
  {
    return ResourceBundle.getBundle(GENERIC_RESOURCE_BUNDLE, LocaleUtils.getLocale())
                         .getString("topicWindow.title");
  }

  private void _fillWindow(Window window)
  {
    window.setLayout(new BorderLayout());
    window.add(this, BorderLayout.CENTER);
    window.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        _windowManager.reclaimTopicPanel(DefaultTopicPanel.this);
      }
    });
    window.pack();
    window.setSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);
    _window = window;
  }

  /**
   * Puts the panel in a new frame, which becomes its topic window.
   */
  public BufferedFrame createTopicWindowFrame()
  {
    BufferedFrame frame = new BufferedFrame(_getTitle());
    _fillWindow(frame);
    return frame;
  }

  /**
   * Puts the panel in a new (non-modal) dialog of the parent, which becomes its topic window.
   */
  public BufferedDialog createTopicWindowDialog(Frame parent)
  {
    BufferedDialog dialog = new BufferedDialog(parent, _getTitle(), false);
    _fillWindow(dialog);
    return dialog;
  }

  /**
   * Returns the panel's own window, or null when it has none (such as when docked).
   */
  public Window getCurrentTopicWindow()
  {
    return _window;
  }

  private void _disposeWindow()
  {
    _window.remove(this);
    _window.dispose();
    _window = null;
  }

  public void disposeTopicFrame()
  {
    if (_window instanceof Frame)
      _disposeWindow();
  }

  public void disposeTopicDialog()
  {
    if (_window instanceof Dialog)
      _disposeWindow();
  }

  public void dockTopicPanel()
  {
    _windowManager.dockTopicPanel(this);
  }

  public void undockTopicPanel()
  {
    _windowManager.undockTopicPanel();
  }

  /**
   * Told by the navigator when it takes in or gives back this panel.
   */
  void setDocked(boolean docked)
  {
    _docked = docked;
    _updateItems();
  }

  public void dispose()
  {
    if (_window != null)
      _disposeWindow();
    _display.removeDisplayListener(this);
    _display.dispose();
    removeAll();
  }
}
