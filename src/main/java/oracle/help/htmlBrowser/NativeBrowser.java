/*
 * Hands page display to the hosting applet environment: setURL asks the AppletContext to show the
 * URL in the named target frame, and both overloads end there. The browser keeps no page state, so
 * listeners, colours, charset, locale and printing are accepted and ignored, and getters report
 * null, or false for printing support. The constructor requires both the context and the frame
 * name; dispose clears them, after which setURL throws a NullPointerException.
 */
package oracle.help.htmlBrowser;

import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.PrintJob;
import java.net.URL;
import java.util.Locale;

import oracle.ewt.lwAWT.LWContainer;

public
class NativeBrowser
  implements HTMLBrowser
{
  // Data
  private AppletContext _context;
  private String        _targetFrame;

  public
  NativeBrowser(
    AppletContext context,
    String targetFrame
    )
  {
    this._context     = context;
    this._targetFrame = targetFrame;

    // A null context or frame name would only fail later in setURL, so both are rejected here.
    if ((_context == null) || (_targetFrame == null))
    {
      throw new IllegalArgumentException("NativeBrowser:  Cannot instantiate native browser will null parameters");
    }
  }

  // Methods
   
  public void
  addPopupListener(
    PopupListener listener
    )
  {
    // Do nothing we know of no popups
  }

  public void
  addProtocolListener(
    ProtocolListener listener
    )
  {
    // Do nothing we recognize of no protocols
  }

  public void
  addURLListener(
    URLListener listener
    )
  {
    // Do nothing we know of no way to monitor the content of the frame
  }

  public void
  dispose()
  {
    _context     = null;
    _targetFrame = null;
  }

  public String
  getCharset()
  {
    return null;
  }

  public Dimension
  getCurrentRenderedSize()
  {
    return null;
  }

  public LWContainer
  getHTMLContainer()
  {
    return null;
  }

  /**
   * The native browser has no locale; always returns null.
   */
  public Locale
  getLocale() 
  {
    return null;
  }

  public URL
  getURL()
  {
    return null;
  }

  public boolean
  isPrintingSupported()
  {
    // Callers use this to avoid the print methods, which do nothing here.
    return false;
  }

  public void
  print()
  {
  }

  public void
  printURL(
    URL url
    )
  {
  }

  public void
  printURL(
    URL url,
    PrintJob job
    )
  {
  }

  public void
  reloadURL()
  {
  }

  public void
  removePopupListener(
    PopupListener listener
    )
  {
    // Do nothing
  }
  
  public void
  removeProtocolListener(
    ProtocolListener listener
    )
  {
    // Do nothing
  }

  public void
  removeURLListener(
    URLListener listener
    )
  {
    // Do nothing
  }

  public void
  setCharset(
    String c
    )
  {
  }

  public void
  setDefaultBackground(
    Color bg
    )
  {
  }

  public void
  setDefaultLinkForeground(
    Color fg
    )
  {
  }

  public void
  setDefaultTextForeground(
    Color fg
    )
  {
  }

  public void
  setLocale(
    Locale locale
    ) 
  {
  }

  public void
  setURL(
    URL url
    )
  {
    // Display happens outside this object, so no URL listeners are notified and getURL still
    // returns null afterwards.
    _context.showDocument(url, _targetFrame);
  }

  public void
  setURL(
    URL url,
    boolean suppressEvent
    )
  {
    // suppressEvent is ignored, as this browser never fires URL events anyway.
    setURL(url);
  }
}
