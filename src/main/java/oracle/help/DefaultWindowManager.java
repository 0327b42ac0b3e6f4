package oracle.help;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.util.WindowUtils;
import oracle.help.common.Topic;
import oracle.help.common.util.LocaleUtils;
import oracle.help.htmlBrowser.HTMLBrowser;
import oracle.help.library.Library;
import oracle.help.topicDisplay.BrowserTopicDisplay;
import oracle.help.topicDisplay.BrowserTopicPrinter;
import oracle.help.topicDisplay.TopicDisplayEvent;
import oracle.help.topicDisplay.TopicDisplayException;
import oracle.help.topicDisplay.TopicDisplayListener;

public class DefaultWindowManager implements WindowManager, TopicDisplayListener
{
  private DefaultTopicPanel _activePanel;
  private DefaultTopicPanel _dockedPanel;
  private DefaultNavigatorPanel _navigatorPanel;
  private Library _library;
  private HelpWindowTracker _windowTracker;
  private boolean _standAloneMode;
  private boolean _modalMode;
  private Vector _workingPanels; // keeps track of the ones in use
  private Vector _cachedPanels; // keeps track of the ones not in use
  private Class _htmlBrowserClass;

  // bounds of the most recently hidden topic window
  private Rectangle _bounds = null;

  public DefaultWindowManager(Class htmlBrowserClass, 
                              DefaultNavigatorPanel navigatorPanel,
                              Library library)
  {
    this(htmlBrowserClass, navigatorPanel, library, false);
  }
    
  public DefaultWindowManager(Class htmlBrowserClass, 
                              DefaultNavigatorPanel navigatorPanel,
                              Library library,
                              boolean standAloneMode)
  {
    _standAloneMode = standAloneMode;
    _workingPanels = new Vector();
    _cachedPanels = new Vector();
    _activePanel = null;

    _htmlBrowserClass = htmlBrowserClass;
    _navigatorPanel = navigatorPanel;
    _navigatorPanel.setWindowManager(this);
    _library = library;
    _windowTracker = new HelpWindowTracker(this);

    _modalMode = false;
  }

  private boolean _activeWindowIsModal()
  {
    Window w = WindowUtils.getActiveWindow();
    boolean activeModal = false;
    if (w != null &&
        w instanceof Dialog &&
        ((Dialog)w).isModal())
    {
      activeModal = true;
    }
    return activeModal;
  }

  /**
   * Ends the whole JVM in stand-alone mode once neither the navigator nor any working topic panel
   * remains. Any caller that hides windows can therefore terminate the process.
   */
  private void _checkStandAloneExit()
  {
    if (_standAloneMode && 
        !_navigatorPanel.isShowing() &&
        _workingPanels.size() == 0)
    {
      System.exit(0);
    }
  }

  /**
   * hideAllWindows moves every working panel into _cachedPanels, so the loop below reaches every
   * topic panel. Only dialog-based windows are disposed; frames are left alone.
   */
  private void _disposeHelpDialogs()
  {
    // hide all panels including topic and navigator panels
    hideAllWindows();
    if (_dockedPanel != null)
    {
      _dockedPanel.undockTopicPanel();
    }

    _navigatorPanel.disposeNavigatorDialog();

    for (int i=_cachedPanels.size()-1; i>=0; i--)
    {
      DefaultTopicPanel panel = (DefaultTopicPanel)_cachedPanels.elementAt(i);
      Window w = panel.getCurrentTopicWindow();
      if (w != null && w instanceof Dialog)
      {
        _windowTracker.unregisterWindow(w);
        panel.disposeTopicDialog();
      }
    }
  }

  /**
   * Mirror of _disposeHelpDialogs: after hideAllWindows every topic panel is cached, and only
   * frame-based topic windows are disposed.
   */
  private void _disposeHelpFrames()
  {
    // hide all panels including topic and navigator panels
    hideAllWindows();
    if (_dockedPanel != null)
    {
      _dockedPanel.undockTopicPanel();
    }

    _navigatorPanel.disposeNavigatorFrame();

    for (int i=_cachedPanels.size()-1; i>=0; i--)
    {
      DefaultTopicPanel panel = (DefaultTopicPanel)_cachedPanels.elementAt(i);
      Window w = panel.getCurrentTopicWindow();
      if (w != null && w instanceof Frame)
      {
        _windowTracker.unregisterWindow(w);
        panel.disposeTopicFrame();
      }
    }
  }

  /**
   * Compares java.version part by part against major.minor.micro. For example, "1.4.2" against
   * (1,3,0) gives true because 4 > 3. If a part fails to parse, it and the later parts keep the
   * defaults 1, 0 and 0.
   */
  private boolean _javaVersionEqualOrGreater(int javaMajor, 
                                             int javaMinor,
                                             int javaMicro)
  {
    boolean higher = false;

    String vers = System.getProperty("java.version");

    int major = 1; int minor = 0; int micro = 0;
    try
    {
      // search first "."
      int end = vers.indexOf(".");
      // current major is the one before "."
      major = Integer.parseInt(vers.substring(0, end));
      // shift vers to start after "."
      vers = vers.substring(end+1);

      end = vers.indexOf(".");
      minor = Integer.parseInt(vers.substring(0, end));
      vers = vers.substring(end+1);

      end = vers.indexOf(".");
      if (end != -1) 
        vers = vers.substring(0, end);

      micro = Integer.parseInt(vers);
    }
    catch (Exception e) {}

    if (major > javaMajor)
      higher = true;
    else if (major == javaMajor)
    {
      if (minor > javaMinor)
        higher = true;
      else if (minor == javaMinor)
      {
        if (micro >= javaMicro)
          higher = true;
      }
    }
    return higher;
  }

  private void _setInitialPosition(Window topicWindow)
  {
    Toolkit tk = topicWindow.getToolkit();
    Dimension screenSize = tk.getScreenSize();

    Dimension dim = topicWindow.getSize();
    int cornerPadding = 10;

    // default x position: at right side of screen
    int useX = screenSize.width - dim.width - cornerPadding;

    // default y position: at top of screen
    int useY = cornerPadding;

    // but if there is visible navigator window, put it
    // to the right of that visible navigator window
    Component navWin = _navigatorPanel.getCurrentNavigatorWindow();
    if (navWin != null && navWin.isVisible())
    {
      Dimension navSize = navWin.getSize();      
      Point navLoc = navWin.getLocation();
      useX = navLoc.x + navSize.width;
      useY = navLoc.y;     
    }
    
    // cascade by the number of visible topic displays
    useX += 24*(getVisibleTopicDisplayCount()-1);
    useY += 24*(getVisibleTopicDisplayCount()-1);

    // readjust if window can't be placed in full view
    if (screenSize.width < (useX + dim.width))
      useX = screenSize.width - dim.width;
    if (useX < 0)
      useX = 0;
    if (screenSize.height < (useY + dim.height))
      useY = screenSize.height - dim.height;
    if (useY < 0)
      useY = 0;
    
    topicWindow.setLocation(useX, useY); 
  }

  private void _synchronizeNavigators(URL currentURL)
  {
    _navigatorPanel.synchronizeNavigators(currentURL);
  }

  public synchronized DefaultTopicPanel createTopicPanel()
  {
    DefaultTopicPanel topicPanel = null;
    // Reuses the most recently cached panel. Every panel is in at most one of the two vectors.
    if (_cachedPanels.size() != 0)
    {
      topicPanel = (DefaultTopicPanel) _cachedPanels.lastElement();
      _cachedPanels.removeElement(topicPanel);
      _workingPanels.addElement(topicPanel);
    }
    else
    {
      BrowserTopicDisplay topicDisplay;
      HTMLBrowser htmlBrowser = null;
      
      try
      {
        htmlBrowser = (HTMLBrowser)_htmlBrowserClass.newInstance();

        // apply locale and charset (if any)
        htmlBrowser.setLocale(LocaleUtils.getLocale());
        if (LocaleUtils.getEncoding() != null)
          htmlBrowser.setCharset(LocaleUtils.getEncoding());
      }
      catch (Exception e)
      {
        System.err.println("Failed to create instance of "+_htmlBrowserClass);
        System.err.println("Cannot create Topic Display");
        // Returns null when the browser class cannot be instantiated or configured.
        return null;
      }

      topicDisplay = new BrowserTopicDisplay(htmlBrowser, _library);
      topicPanel = new DefaultTopicPanel(topicDisplay, this);
      
      _workingPanels.addElement(topicPanel);
    }

    // Registered on every hand-out, including reused panels, so display changes reach
    // topicDisplayChanged.
    topicPanel.addDisplayListener(this);

    return topicPanel;
  }
  
  public void displayTopic(Topic topic, 
                           boolean newWindow,
                           Point topicDisplayLocation, 
                           Dimension topicDisplaySize)
    throws TopicDisplayException
  {
    Window topicWindow=null;

    // first check for modal mode change
    boolean activeWindowIsModal = _activeWindowIsModal();
    if (activeWindowIsModal && !_modalMode)
    {
      // dispose help frames since they are no longer relevant in modal mode
      _disposeHelpFrames();
      _modalMode = true;
    }
    else if (!activeWindowIsModal && _modalMode)
    {
      // dispose help dialogs since they are no longer relevant in non-modal
      _disposeHelpDialogs();
      _modalMode = false;
    }

    // a new panel is only created for a new window outside modal mode
    DefaultTopicPanel topicPanel = null;
    // In modal mode a new-window request still reuses the active panel, so only one modal topic
    // window exists at a time.
    if (newWindow && !activeWindowIsModal)
    {
      topicPanel = createTopicPanel();
    }
    else
    {
      topicPanel = getActivePanel();
    }
    
    // The docked panel lives inside the navigator window, so no topic window is created or tracked
    // for it.
    if (topicPanel != _dockedPanel)
    {
      topicWindow = topicPanel.getCurrentTopicWindow();
      if (topicWindow == null)
      {
        if (_modalMode)
        {
          // in modal mode the topic window is a modal dialog
          // parented by the active window's frame
          Frame pFrame = 
            WindowUtils.parentFrame(WindowUtils.getActiveWindow());
          BufferedDialog topicDialog = 
            topicPanel.createTopicWindowDialog(pFrame);
          ((Dialog)topicDialog).setModal(true);
          topicWindow = topicDialog;
        }

        else
        {
          topicWindow = topicPanel.createTopicWindowFrame();
        }
        
        // increase x,y from previously displayed window
        if (_bounds != null)
        {
          _bounds.x += 24;
          _bounds.y += 24;
        }

        // set initial position for topic display window
        _setInitialPosition(topicWindow);

        _windowTracker.registerWindow(topicWindow, topicPanel);
      }

      if (_modalMode && _navigatorPanel.isShowing())
      {
        // in modal mode, if there is an active navigator window,
        // we dock on that window rather than popping another window
        topicPanel.dockTopicPanel();
        // Null here keeps the location, size and show steps below from touching a window the panel
        // no longer uses.
        topicWindow = null; 
      }
    }
    
    // The topic is loaded before the window is shown, so the window never appears empty.
    topicPanel.displayTopic(topic);

    if (topicPanel == _dockedPanel)
    {
      // if this is a re-display of a docked window,
      // lets ensure it to be shown
      showNavigatorWindow();
    }

    if (topicWindow != null)
    {
      if (topicDisplayLocation != null)
        topicWindow.setLocation(topicDisplayLocation);
      if (topicDisplaySize != null)
        topicWindow.setSize(topicDisplaySize);
      
      if (!topicWindow.isVisible())
      {
        topicWindow.setVisible(true);
      }

      if (topicWindow.isVisible())
      {
        topicWindow.toFront(); 
      }
    }
  }
  
  /**
   * Undocks before the navigator is disposed. Afterwards the navigator, library and tracker are
   * null, so the manager cannot be used again.
   */
  public synchronized void dispose()
  {
    if (_dockedPanel != null)
    {
      _dockedPanel.undockTopicPanel();
    }

    _navigatorPanel.dispose();

    for (int i = 0; i < _workingPanels.size(); i++)
    {
      ((DefaultTopicPanel) _workingPanels.elementAt(i)).dispose();
    }

    for (int i = 0; i < _cachedPanels.size(); i++)
    {
      ((DefaultTopicPanel) _cachedPanels.elementAt(i)).dispose();
    }

    _cachedPanels.removeAllElements();
    _workingPanels.removeAllElements();

    _activePanel = null;
    _htmlBrowserClass = null;
    _library = null;
    _navigatorPanel = null;
    _windowTracker = null;
  }
  
  public void dockTopicPanel(DefaultTopicPanel panel)
  {
    if (panel == null)
      return;

    // first, if no nav window exists, make one
    // user has to at least see it
    if (_navigatorPanel.getCurrentNavigatorWindow() == null)
      showNavigatorWindow();

    // undock any panel that may exist already
    if (_dockedPanel != null)
      _dockedPanel.undockTopicPanel();

    // remove panel as working panel
    _workingPanels.removeElement(panel);

    // dispose the panel's own topic window
    Window topicWin = panel.getCurrentTopicWindow();
    if (topicWin != null)
    {
      _windowTracker.unregisterWindow(topicWin);
      if (topicWin instanceof Dialog)
        panel.disposeTopicDialog();
      else
        panel.disposeTopicFrame();
    }

    // add panel to navigator panel for docking
    _navigatorPanel.dockTopicPanel(panel);
    // The navigator window is tracked as the docked panel's window, so activating it synchronizes
    // navigators to that panel's URL.
    _windowTracker.registerWindow(_navigatorPanel.getCurrentNavigatorWindow(), 
                                  panel);
    
    _dockedPanel = panel;
    _activePanel = panel;

    // make sure docked window is visible, except for modal
    if (!_modalMode)
      showNavigatorWindow();
  }

  /**
   * Falls back to the docked panel, then the newest working panel, then a new panel. The result is
   * null only if panel creation fails.
   */
  public DefaultTopicPanel getActivePanel()
  {
    // return the last active panel
    if (_activePanel == null)
    {
      // if no last active panel, 
      //  1. use the docked panel, if any
      //  2. then get the last working panel, if any
      //  3. otherwise, create a new panel (that may cause a new browser intance)
      if (_dockedPanel != null)
      {
        _activePanel = _dockedPanel;
      }
      else if (_workingPanels.size() != 0)
      {
        _activePanel = (DefaultTopicPanel) _workingPanels.lastElement();
      }
      else
      {
        _activePanel = createTopicPanel();
      }
    }
    return _activePanel;
  }

  public Class getHTMLBrowser()
  {
    return _htmlBrowserClass;
  }

  /**
   * Counts working panels whether or not their windows are showing; the docked panel is not
   * included.
   */
  public int getVisibleTopicDisplayCount()
  {
    return _workingPanels.size();
  }

  public void hideAllWindows()
  {
    hideNavigatorWindow();
    // Iterate backwards because reclaimTopicPanel removes each panel from _workingPanels. A
    // forward loop would skip elements.
    for (int i=_workingPanels.size()-1; i>=0; i--)
    {
      reclaimTopicPanel((DefaultTopicPanel)_workingPanels.elementAt(i));
    }
  }

  public void hideNavigatorWindow() 
  {
    Component navWin = _navigatorPanel.getCurrentNavigatorWindow();
    if (navWin != null)
    {
      navWin.setVisible(false);
    }
    _checkStandAloneExit();
  }
    
  public boolean isNewWindowSupported()
  {
    return true;
  }

  public boolean isPrintingSupported()
  {
    return true;
  }

  public void printTopics(Topic[] topics)
  {
    // print can not be invoked for null topics, return
    if (topics == null)
      return;

    // create another html browser and print from it
    BrowserTopicPrinter printer;
    HTMLBrowser htmlBrowser = null;
    
    try
    {
      htmlBrowser = (HTMLBrowser)_htmlBrowserClass.newInstance();
    }
    catch (Exception e)
    {
      System.err.println("Failed to create instance of "+_htmlBrowserClass);
      System.err.println("Cannot create BrowserTopicPrinter");
      return;
    }

    if (htmlBrowser != null)
    {
      Frame parent = WindowUtils.parentFrame(_navigatorPanel);
      printer = new BrowserTopicPrinter(parent, htmlBrowser);
      printer.printTopics(topics);
    }
  }

  /**
   * Hides the window, records its bounds and moves the panel from working to cached. Clearing
   * _activePanel makes the next getActivePanel pick another panel.
   */
  public synchronized void reclaimTopicPanel(DefaultTopicPanel panel)
  {
    Component window = panel.getCurrentTopicWindow();
    if (window != null) 
    {
      window.setVisible(false);
      // store current bounds in _bounds
      _bounds = window.getBounds();
    }
    if (_activePanel == panel)
      _activePanel = null;

    // clear the document stack of the reclaimed panel
    panel.clearDocumentStack();
    
    _workingPanels.removeElement(panel);
    _cachedPanels.addElement(panel);
    
    // May terminate the process in stand-alone mode if this was the last visible help window.
    _checkStandAloneExit();
  }
  
  public void showNavigatorWindow() 
  {
    // first check for modal mode change
    boolean activeWindowIsModal = _activeWindowIsModal();
    if (activeWindowIsModal && !_modalMode)
    {
      // dispose help frames since they are no longer relevant in modal mode
      _disposeHelpFrames();
      _modalMode = true;
    }
    else if (!activeWindowIsModal && _modalMode)
    {
      // dispose help dialogs since they are no longer relevant in non-modal
      _disposeHelpDialogs();
      _modalMode = false;
    }
    
    // next, get an a window for nav panel
    Window navWin = _navigatorPanel.getCurrentNavigatorWindow();
    if (navWin == null)
    {
      if (_modalMode)
      {
        Frame pFrame = 
          WindowUtils.parentFrame(WindowUtils.getActiveWindow());
        BufferedDialog navDialog =
          _navigatorPanel.createNavigatorDialog(pFrame);
        ((Dialog)navDialog).setModal(true);
        navWin = navDialog;

        // dock topic panel on this floating nav, if there is one
        if (getVisibleTopicDisplayCount() > 0)
          getActivePanel().dockTopicPanel();
      }
      else
        navWin = _navigatorPanel.createNavigatorFrame();
    }
    if (!navWin.isVisible())
    {
      navWin.setVisible(true);
    }
    
    // Modal dialogs are not brought to front here.
    if (navWin.isVisible() && !_modalMode)
    {
      navWin.toFront();
    }
  }

  public void topicDisplayChanged(TopicDisplayEvent evt)
  {
    // update the nav panels with the new URL value
    if (evt != null && 
        evt.getID() == 2000 &&
        evt.getChangeType() == 0)
    {
      _synchronizeNavigators(evt.getURL());
    }
  }
  
  /**
   * Docking never adds the panel back to _workingPanels or _cachedPanels, so here it must be
   * returned to one of them. If the navigator window is showing, it goes to working with a new
   * frame; otherwise reclaimTopicPanel puts it in the cache.
   */
  public void undockTopicPanel()
  {
    if (_dockedPanel != null)
    {
      // record size of current docked panel
      Dimension dpSize = _dockedPanel.getSize();

      // undock panel and return it to a floating window
      _navigatorPanel.undockTopicPanel();

      // if nav win visible, create new topic win that way
      // else, just recycle it.
      Window navWin = _navigatorPanel.getCurrentNavigatorWindow();
      // This window is dereferenced without a null check, so a navigator window must exist
      // whenever a panel is docked.
      if (navWin.isVisible())
      {
        _workingPanels.addElement(_dockedPanel);

        // this amount was added to go from nav->dockpanel 
        Dimension topicSize = navWin.getSize();
        Dimension navSize = _navigatorPanel.getSize();

        BufferedFrame topicWin = 
          _dockedPanel.createTopicWindowFrame();
    
        // The navigator window stops mapping to the panel, and the new frame takes over.
        _windowTracker.unregisterWindow(navWin);
        _windowTracker.registerWindow(topicWin, _dockedPanel);

        // size the frame to hold the panel and place it
        // to the right of the navigator window
        topicWin.setSize(dpSize.width + (topicSize.width-navSize.width),
            dpSize.height + (topicSize.height-navSize.height));
        topicWin.setLocation(navWin.getLocation().x + topicSize.width + 20, navWin.getLocation().y);
        topicWin.setVisible(true);
      }
      else
      {
        reclaimTopicPanel(_dockedPanel);
      }

      _dockedPanel = null;
    }
  }

  /**
   * Maps each help window to its topic panel. When a registered window is activated, the
   * navigators are synchronized to that panel's current URL.
   */
  private static class HelpWindowTracker extends WindowAdapter
  {
    private final DefaultWindowManager owner;
    private Hashtable _windowTable;

    public HelpWindowTracker(DefaultWindowManager owner)
    {
      this.owner = owner;
      _windowTable = new Hashtable();
    }
    
    public void registerWindow(Window win, DefaultTopicPanel panel)
    {
      if (win != null && panel != null)
      {
        // Re-registering a window replaces its panel in the table.
        _windowTable.put(win, panel);
        win.addWindowListener(this);
      }
    }

    public void unregisterWindow(Window win)
    {
      if (win != null)
      {
        win.removeWindowListener(this);
        _windowTable.remove(win);
      }
    }

    public void windowActivated(WindowEvent e)
    {
      Window topicWin = e.getWindow();
      Object obj = _windowTable.get(topicWin);
      if (obj != null)
      {
        DefaultTopicPanel panel = (DefaultTopicPanel)obj;
        owner._synchronizeNavigators(panel.getCurrentURL());
      }
    }
  }
}
