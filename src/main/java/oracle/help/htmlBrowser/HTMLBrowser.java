/*
 * Declares the operations a host uses to drive an HTML view: loading, reloading and printing a
 * URL, setting charset, locale and default colours, reading back the rendered size, and
 * registering listeners for URL changes, popups and protocol links.
 */
package oracle.help.htmlBrowser;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.PrintJob;
import java.net.URL;
import java.util.Locale;

import oracle.ewt.lwAWT.LWContainer;

public
interface HTMLBrowser
{
  // Methods

  public void dispose  ();

  public String getCharset();

  public LWContainer getHTMLContainer();

  public Locale getLocale() ;

  public URL getURL();

  public void reloadURL();

  public void print();

  public void printURL(URL url);
  
  public void printURL(URL url, PrintJob printJob);

  /**
   * Callers check this before printing, since an implementation may not support it.
   */
  public boolean isPrintingSupported();

  public void addPopupListener(PopupListener l);

  public void addProtocolListener(ProtocolListener l);

  public void addURLListener(URLListener l);

  public void removePopupListener(PopupListener l);

  public void removeProtocolListener(ProtocolListener l);

  public void removeURLListener(URLListener l);

  public void setCharset(String c);

  public void setDefaultBackground(Color c);

  public void setDefaultLinkForeground(Color c);

  public void setDefaultTextForeground(Color c);

  public void setLocale(Locale locale) ;

  public void setURL(URL url);

  public void setURL(URL url, boolean suppressEvent);

  public Dimension getCurrentRenderedSize();
}
