package oracle.help.htmlBrowser;

import ice.pilots.html4.DDocument;
import ice.pilots.html4.ThePilot;
import ice.storm.ContentLoader;
import ice.storm.Pilot;
import ice.storm.StormBase;
import ice.storm.StormLocaleUtils;
import ice.storm.StormPrinter;
import ice.storm.Viewport;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.Enumeration;
import java.util.Locale;

import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.util.WindowUtils;

/**
 * HTML browser backed by the ICE Storm rendering engine.
 */
public class ICEBrowser
  extends LWContainer
  implements HTMLBrowser,
             PropertyChangeListener
{
  /**
   * Property names and status values are matched against the engine's property change events.
   * Loading, rendering and pilot statuses share the same "begin"/"end" strings.
   */
  private static String PROPERTY_LOCATION          = "location";
  private static String PROPERTY_PILOT_LOADING     = "pilotLoading";
  private static String PROPERTY_CONTENT_LOADING   = "contentLoading";
  private static String PROPERTY_CONTENT_RENDERING = "contentRendering";
  private static String MAIN_VIEWPORT_NAME         = "main_viewport";
  private static String PILOT_TOOLKIT_NAME         = "ewt";
  private static String LOADING_CONNECT            = "connect";
  private static String LOADING_BEGIN              = "begin";
  private static String LOADING_END                = "end";
  private static String LOADING_ERROR              = "error";
  private static String RENDERING_BEGIN            = "begin";
  private static String RENDERING_END              = "end";
  private static String PILOT_BEGIN                = "begin";
  private static String PILOT_END                  = "end";
  private static String PILOT_ERROR                = "error";

  /**
   * Colours requested before loading reaches "end", held as "rgb(r,g,b)" strings. They are applied
   * when loading ends and dropped when it ends in "error". Only the latest request per colour is
   * kept.
   */
  private String                        _queuedBackgroundColor = null;
  private String                        _queuedTextColor       = null;
  private String                        _queuedLinkColor       = null;
  /**
   * Last encoding passed to setCharset. It is reapplied once a pilot finishes loading and serves
   * as the getCharset fallback.
   */
  private String                        _pilotEncoding         = null;
  private URL                           _currentLocation;
  private String                        _loadingStatus;
  private String                        _renderingStatus;
  private String                        _pilotStatus;
  private ICEToolTipManager             _toolTipManager;
  private ListenerManager               _urlListeners;
  private ListenerManager               _popupListeners;
  private ListenerManager               _protocolListeners;
  private StormBase                     _iceStorm;
  
  public 
  ICEBrowser()
  {
    // Invoke superclass constructor        
    super();
 
    // Set up the delegate
    _iceStorm = new DeferringStormBase(this);
    _iceStorm.setComponentToolkitName(PILOT_TOOLKIT_NAME);

    // Set the host container
    _iceStorm.setContainer(this, MAIN_VIEWPORT_NAME);

    // Listen for interesting properties
    _iceStorm.addPropertyChangeListener(this, MAIN_VIEWPORT_NAME);

    // Start with empty HTML content
    _iceStorm.clearContent("text/html", MAIN_VIEWPORT_NAME);

    // Init stateful data members
    _currentLocation = null;
    _loadingStatus   = null;
    _renderingStatus = null;

    _toolTipManager = new ICEToolTipManager(this);
  }
  
  /**
   * Formats a colour for the document setters, e.g. Color(255,128,0) gives "rgb(255,128,0)". Alpha
   * is dropped and null yields null.
   */
  private String
  _colorToString(Color c)
  {
    String cStr = null;

    if (c != null)
    {
      cStr = (new StringBuffer())
               .append("rgb(")
               .append(c.getRed())
               .append(",")
               .append(c.getGreen())
               .append(",")
               .append(c.getBlue())
               .append(")")
               .toString();
    }

    return cStr;
  }

  /**
   * Listeners run on the caller's thread, in the order ListenerManager enumerates them. A null
   * manager means no listener was ever added.
   */
  private void
  _dispatchPopupEvent(
    PopupEvent e
    )
  {
    if (_popupListeners != null)
    {
      Enumeration listeners = _popupListeners.getListeners();
      if (listeners != null)
      {
        while (listeners.hasMoreElements())
        {
          PopupListener listener = (PopupListener) listeners.nextElement();
          listener.showPopup(e);
        }
      }
    }
  }

  private void
  _dispatchURLEvent(
    URLEvent e
    )
  {
    if (_urlListeners != null)
    {
      Enumeration listeners = _urlListeners.getListeners();
      if (listeners != null)
      {
        while (listeners.hasMoreElements())
        {
          URLListener listener = (URLListener) listeners.nextElement();
          listener.urlChanged(e);
        }
      }
    }
  }

  private void
  _fireProtocolEvent(
    ProtocolEvent e
    )
  {
    if (_protocolListeners != null)
    {
      Enumeration listeners = _protocolListeners.getListeners();
      if (listeners != null)
      {
        while (listeners.hasMoreElements())
        {
          ProtocolListener listener = (ProtocolListener) listeners.nextElement();
          listener.protocolReceived(e);
        }
      }
    }
  }

  private Frame
  _getFrame()
  {
    return WindowUtils.parentFrame(this);
  }

  /**
   * Called when pilot loading reaches "end". A pilot that is not a ThePilot makes the cast fail;
   * that failure is swallowed and no tooltips are wired.
   */
  private void
  _registerToolTipListeners()
  {
    Viewport internalViewport = _iceStorm.findViewportByName(MAIN_VIEWPORT_NAME);
    Pilot pilot = internalViewport.getPilot();

    // check to make sure there is a pilot
    if (pilot != null)
    {
      // Configure tooltip 'bridge'
      ICEToolTipManager toolTipMgr = new ICEToolTipManager(this);
      try
      {
        toolTipMgr.registerToolTipListeners((ThePilot)pilot);
      }

      catch (Exception e)
      {
        // Keep exceptions from escaping
      }
    }
  }

  /**
   * Returns without waiting for the page. A null URL is ignored.
   */
  private void
  _renderContent(
    URL src
    )
  {
    if (src != null)
    {
      ContentLoader contentLoader = new ContentLoader(src, null);
      _iceStorm.renderContent(contentLoader, MAIN_VIEWPORT_NAME);
    }
  }

  /**
   * Blocks until the content is fully rendered, which printing needs so the printer sees the whole
   * layout.
   */
  private void
  _renderContentAndWait(
    URL src
    )
  {
    if (src != null)
    {
      ContentLoader contentLoader = new ContentLoader(src, null);
      _iceStorm.renderContentFully(contentLoader, MAIN_VIEWPORT_NAME);
    }
  }

  /**
   * Does nothing when there is no pilot or no document yet. Failures, such as a pilot of another
   * type, are swallowed.
   */
  private void
  _setBackgroundColorNow(
    String color
    )
  {
    Viewport internalViewport = _iceStorm.findViewportByName(MAIN_VIEWPORT_NAME);
    Pilot internalPilot = internalViewport.getPilot();

    if (internalPilot != null)
    {
      try
      {
        ThePilot pilot = (ThePilot)internalPilot;
        DDocument pilotDoc = (DDocument)pilot.getDocument();
        if (pilotDoc != null)
        {
          pilotDoc.setBgColor(color);
        }
      }

      catch (Exception e)
      {
        // Keep exceptions from escaping
      }
    }
  }

  private void
  _setLinkColorNow(
    String color
    )
  {
    Viewport internalViewport = _iceStorm.findViewportByName(MAIN_VIEWPORT_NAME);
    Pilot internalPilot = internalViewport.getPilot();

    if (internalPilot != null)
    {
      try
      {
        ThePilot pilot = (ThePilot)internalPilot;
        DDocument pilotDoc = (DDocument)pilot.getDocument();
        if (pilotDoc != null)
        {
          pilotDoc.setLinkColor(color);
        }
      }

      catch (Exception e)
      {
        // Keep exceptions from escaping
      }
    }
  }

  private void
  _setTextColorNow(
    String color
    )
  {
    Viewport internalViewport = _iceStorm.findViewportByName(MAIN_VIEWPORT_NAME);
    Pilot internalPilot = internalViewport.getPilot();

    if (internalPilot != null)
    {
      try
      {
        ThePilot pilot = (ThePilot)internalPilot;
        DDocument pilotDoc = (DDocument)pilot.getDocument();
        if (pilotDoc != null)
        {
          pilotDoc.setFgColor(color);
        }
      }

      catch (Exception e)
      {
        // Keep exceptions from escaping
      }
    }
  }

  public void
  addPopupListener(
    PopupListener listener
    )
  {
    if (_popupListeners == null)
    {
      _popupListeners = new ListenerManager();
    }
    _popupListeners.addListener(listener);
  }
  
  public void
  addProtocolListener(
    ProtocolListener listener
    )
  {
    if (_protocolListeners == null)
    {
      _protocolListeners = new ListenerManager();
    }
    _protocolListeners.addListener(listener);
  }

  public void
  addURLListener(
    URLListener listener
    )
  {
    if (_urlListeners == null)
    {
      _urlListeners = new ListenerManager();
    }
    _urlListeners.addListener(listener);
  }

  /**
   * After this, any method that touches _iceStorm throws NullPointerException.
   */
  public void
  dispose()
  {
    _iceStorm.dispose();

    // Null the track data members
    _popupListeners    = null;
    _protocolListeners = null;
    _urlListeners      = null;
    _iceStorm          = null;
    _toolTipManager    = null;
  }

  /**
   * Prefers the encoding the pilot reports and falls back to the last value given to setCharset.
   * Returns null if neither is known.
   */
  public String
  getCharset()
  {
    String enc = null;

    Viewport vp = _iceStorm.findViewportByName(MAIN_VIEWPORT_NAME);

    if (vp != null)
    {
      Pilot pilot = vp.getPilot();

      if (pilot instanceof ThePilot)
      {
        enc = ((ThePilot)pilot).getEncoding();
      }
    }

    // If we weren't able to get the Pilot encoding return the name
    // of the encoding the we believe it to be.
    if (enc == null)
    {
      enc = _pilotEncoding;
    }

    return enc;
  }

  /**
   * Returns null when there is no pilot or when anything fails while asking for the document size.
   */
  public Dimension
  getCurrentRenderedSize()
  {
    Dimension dim = new Dimension();

    try
    {
      Pilot thePilot = _iceStorm.findViewportByName(MAIN_VIEWPORT_NAME).getPilot();
      if (thePilot != null)
      {
        dim = ((ThePilot)thePilot).getDocumentDimension(dim);
      }
      else
      {
        dim = null;
      }  
    }
    
    // We don't care about exceptions    
    catch (Exception e)
    {
      dim = null;
    }    
    
    return dim;
  }

  public LWContainer
  getHTMLContainer()
  {
    return this;
  }

  /**
   * Returns the locale used by the ICE Storm engine.
   */
  public Locale
  getLocale() 
  {
    // Goes through static engine utilities, so the locale is not held per browser instance.
    return StormLocaleUtils.getLocale();
  }

  public URL
  getURL()
  {
    return _currentLocation;
  }

  public boolean
  isPrintingSupported()
  {
    return true;
  }

  public void
  print()
  {
    printURL(_currentLocation);
  }

  public void
  printURL(
    URL url
    )
  {
    // Without a parent frame no print dialog can be shown, and nothing is printed.
    Frame scratchFrame = _getFrame();
    if (scratchFrame != null)
    {
      //create a PrintJob using the default printer
      Toolkit toolkit = Toolkit.getDefaultToolkit();
      PrintJob pjob = toolkit.getPrintJob(scratchFrame, "Help Topic", null);

      if (pjob != null)
      {
        printURL(url, pjob);
        pjob.end();                    //ensure the job ends
      }
    }
  }

  public void
  printURL(
    URL url,
    PrintJob pjob
    )
  {
    // The page must be fully rendered before a printer is created from the pilot, otherwise the
    // layout would be incomplete.
    _renderContentAndWait(url);
    StormPrinter printer = _iceStorm.findViewportByName(MAIN_VIEWPORT_NAME).getPilot().createPrinter();

    if (printer != null)
    {
      if (pjob != null)
      {
        Dimension pageSize = pjob.getPageDimension();
        int resverticaldpi = pjob.getPageResolution();
        // Margin of 0.75 inch on every side, in page units. At 72 dpi that is 54, so a 612x792
        // page is laid out as 504x684.
        int resincrement = (int)(0.75 * resverticaldpi);

        printer.setPageSize(pageSize.width - 2*resincrement, pageSize.height - 2*resincrement);
        // Each successful layoutNextPage prepares one page. Each page gets its own Graphics from
        // the job, which starts a new sheet.
        while (printer.layoutNextPage())
        {
          Graphics g = pjob.getGraphics();

          if (g != null)
          {
            g.translate(resincrement,resincrement);
            printer.printPage(g);
            g.dispose();
          }
          else
          {
            System.err.println("ICEBrowser:: printURL Error -- unable to obtain graphics object from PrintJob");
          }
        }
      }

      // Disposed even when no job was given.
      printer.dispose();
    }
  }

  public void
  propertyChange(
    PropertyChangeEvent propertyChangeEvent
    )
  {
    // Working variables
    URLEvent     urlEvent = null;
    String       property = propertyChangeEvent.getPropertyName();

    // Synchronize on this to prevent race conditions
    // with other threads.
    synchronized(this)
    {
      if (PROPERTY_LOCATION.equals(property))
      {
        try
        {
          // A location that cannot be parsed leaves _currentLocation null, and the URL event is
          // still sent with null.
          _currentLocation = new URL((String)propertyChangeEvent.getNewValue());
        }
        catch (Exception mfuEx)
        {
          _currentLocation = null;
        }

        // 2000: URL changed event
        urlEvent = new URLEvent(this, 2000, _currentLocation);
      }

      else if (PROPERTY_CONTENT_LOADING.equals(property))
      {
        _loadingStatus = (String)propertyChangeEvent.getNewValue();

        // If we have reached an end state then the queued state changes
        // can finally be applied or discarded (in the case of an error)
        if (LOADING_ERROR.equals(_loadingStatus) ||
            LOADING_END.equals(_loadingStatus))
        {
          if (LOADING_END.equals(_loadingStatus))
          {
            if (_queuedBackgroundColor != null)
            {
              _setBackgroundColorNow(_queuedBackgroundColor);
            }
  
            if (_queuedTextColor != null)
            {
              _setTextColorNow(_queuedTextColor);
            }
  
            if (_queuedLinkColor != null)
            {
              _setLinkColorNow(_queuedLinkColor);
            }
          }

          // Clear the 'queues'
          _queuedBackgroundColor = null;
          _queuedTextColor       = null;
          _queuedLinkColor       = null;
        }
      }

      else if (PROPERTY_CONTENT_RENDERING.equals(property))
      {
        _renderingStatus = (String)propertyChangeEvent.getNewValue();
      }

      else if (PROPERTY_PILOT_LOADING.equals(property))
      {
        _pilotStatus = (String)propertyChangeEvent.getNewValue();
        if (PILOT_END.equals(_pilotStatus))
        {
          _registerToolTipListeners();

          // Reapply an encoding that may have been set before the
          // pilot finished loading.
          if ((_pilotEncoding != null))
          {
            // setCharset reloads the current page, so content loaded before the pilot existed is
            // shown again with the saved encoding.
            setCharset(_pilotEncoding);
          }
        }
      }
    }

    // Dispatch the events outside of the scope
    // of the synchronization
    if (urlEvent != null)
    {
      _dispatchURLEvent(urlEvent);
    }
  }

  public void
  reloadURL()
  {
    // The view is cleared even when there is no current location, which leaves it empty.
    _iceStorm.clearContent(null, MAIN_VIEWPORT_NAME);
    _renderContent(_currentLocation);
  }

  public void
  removePopupListener(
    PopupListener listener
    )
  {
    if (_popupListeners != null)
    {
      _popupListeners.removeListener(listener);
    }
  }
  
  public void
  removeProtocolListener(
    ProtocolListener listener
    )
  {
    if (_protocolListeners != null)
    {
      _protocolListeners.removeListener(listener);
    }
  }

  public void
  removeURLListener(
    URLListener listener
    )
  {
    if (_urlListeners != null)
    {
      _urlListeners.removeListener(listener);
    }
  }

  /**
   * A null charset is ignored. The value is saved even without a pilot, so it can be applied
   * later. With an HTML pilot, setting it reloads the current page.
   */
  public void
  setCharset(
    String c
    )
  {
    if (c != null)
    {
      Viewport vp = _iceStorm.findViewportByName(MAIN_VIEWPORT_NAME);

      if (vp != null)
      {
        Pilot pilot = vp.getPilot();
        if ((pilot != null) && (pilot instanceof ThePilot))
        {
          // Always set encoding on the pilot 
          ((ThePilot)pilot).setEncoding(c);
  
          reloadURL();
        }
      }

      // Save the encoding so that incase the encoding is set before the pilot
      // has been set we can reset it when we get the new pilot.
      _pilotEncoding = c;
    }
  }

  public synchronized void
  setDefaultBackground(
    Color bg
    )
  {
    // If other state changes have not yet completed queue
    // those changes
    if ((bg != null) && !LOADING_ERROR.equals(_loadingStatus))
    {
      // Queue the state change if it was received while the content
      // is still loading and has not made it to the end state.
      if (! LOADING_END.equals(_loadingStatus))
      {
        _queuedBackgroundColor = _colorToString(bg);
      }
      else
      {
        _setBackgroundColorNow(_colorToString(bg));
      }
    }
  }

  public synchronized void
  setDefaultLinkForeground(
    Color fg
    )
  {
    // If other state changes have not yet completed queue
    // those changes
    if ((fg != null) && !LOADING_ERROR.equals(_loadingStatus))
    {
      // Queue the state change if it was received while the content
      // is still loading and has not made it to the end state.
      if (! LOADING_END.equals(_loadingStatus))
      {
        _queuedLinkColor = _colorToString(fg);
      }
      else
      {
        _setLinkColorNow(_colorToString(fg));
      }
    }
  }

  public synchronized void
  setDefaultTextForeground(
    Color fg
    )
  {
    // If other state changes have not yet completed queue
    // those changes
    if ((fg != null) && !LOADING_ERROR.equals(_loadingStatus))
    {
      // Queue the state change if it was received while the content
      // is still loading and has not made it to the end state.
      if (! LOADING_END.equals(_loadingStatus))
      {
        _queuedTextColor = _colorToString(fg);
      }
      else
      {
        _setTextColorNow(_colorToString(fg));
      }
    }
  }

  public void
  setLocale(
    Locale locale
    ) 
  {
    StormLocaleUtils.setLocale(locale);
  }

  public void
  setURL(
    URL url
    )
  {  
    // Asynchronous. URL listeners hear of the change only through the later "location" property
    // event.
    _renderContent(url);
  }

  public void
  setURL(
    URL url,
    boolean suppressEvent
    )
  {
    if (suppressEvent)
    {
      _renderContentAndWait(url);
    }
    else
    {
      _renderContent(url);
    }
  }

  // StormBase that intercepts OHJ-specific protocols before rendering
  private static class DeferringStormBase extends StormBase
  {
    private final ICEBrowser browser;

    DeferringStormBase(ICEBrowser browser)
    {
      this.browser = browser;
    }

    private boolean _captureOHJProtocol(String location) {
      boolean captured = false;

      // Handle OHJ specific protocols
      if (location != null) {

        //
        // Check for the alink protocol
        //
        if (location.toLowerCase().startsWith("alink:"))
        {
          // The prefix check guarantees that the first colon ends the scheme, so "alink:a:b"
          // yields "a:b".
          String eventInfo = location.substring(location.indexOf(':') + 1);
          // 2000: alink event type
          browser._fireProtocolEvent(new ProtocolEvent(this,
                                              2000,
                                              eventInfo, null));

          // Mark the string as handled by the OHJ framework
          captured = true;
        }

        //
        // Check for the popup protocol
        //
        else if (location.toLowerCase().startsWith("popup:"))
        {
          String eventInfo = location.substring(location.indexOf(':') + 1);
          // 2001: popup event type
          browser._fireProtocolEvent(new ProtocolEvent(this,
                                              2001,
                                              eventInfo, null));

          // Mark the string as handled by the OHJ framework
          captured = true;
        }

        //
        // Check for the topicid protocol
        //
        else if (location.toLowerCase().startsWith("topicid:"))
        {
          String topicId = location.substring(location.indexOf(':') + 1);
          // 2002: topic id event type
          browser._fireProtocolEvent(new ProtocolEvent(this,
                                              2002,
                                              topicId, null));

          // Mark the string as handled by the OHJ framework
          captured = true;
        }
      }

      return captured;
    }

    /**
     * Every render entry point must run through _captureOHJProtocol. Any overload left unfiltered
     * would let these links reach the engine.
     */
    public void renderContent(final ContentLoader contentLoader, final String viewportName) {
      if (!_captureOHJProtocol(contentLoader.getLocation())) {
        super.renderContent(contentLoader, viewportName);
      }
    }

    public void renderContent(final String location, final String contentLoaderName, final String viewportName) {
      if (!_captureOHJProtocol(location)) {
        super.renderContent(location, contentLoaderName, viewportName);
      }
    }

    public void renderContentFully(final ContentLoader contentLoader, final String viewportName) {
      if (!_captureOHJProtocol(contentLoader.getLocation())) {
        super.renderContentFully(contentLoader, viewportName);
      }
    }
  }
}
