// Stand-in for the outside HTML renderer's viewport, built on javax.swing: a JEditorPane in a
// JScrollPane that loads pages and reports progress as property changes.
package ice.storm;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;

import ice.pilots.html4.ThePilot;

/**
 * Named view of a StormBase. Loading a URL fires, in order: contentLoading "begin", location
 * (the URL string), then contentLoading "end" (or "error"), contentRendering "begin" and "end".
 * The HTML pilot is made on first use, with pilotLoading "begin" and "end". A link click goes to
 * the StormBase's renderContent(String, String, String).
 */
public class Viewport
{
  private StormBase             _base;
  private String                _name;
  private JEditorPane           _pane;
  private JScrollPane           _scroller;
  private ThePilot              _pilot;
  private PropertyChangeSupport _support;
  private URL                   _location;
  private URL                   _pageURL;
  private volatile int          _loadCount;

  Viewport(StormBase base, String name)
  {
    _base = base;
    _name = name;
    _pane = new JEditorPane();
    _pane.setContentType("text/html");
    _pane.setEditable(false);
    _scroller = new JScrollPane(_pane);
    _support = new PropertyChangeSupport(this);
    _pane.addHyperlinkListener(new HyperlinkListener()
    {
      public void hyperlinkUpdate(HyperlinkEvent e)
      {
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
        {
          String location = (e.getURL() != null) ? e.getURL().toExternalForm() : e.getDescription();
          _base.renderContent(location, null, _name);
        }
      }
    });
  }

  /**
   * Returns the pilot of the content shown, or null before any content.
   */
  public Pilot getPilot()
  {
    return _pilot;
  }

  Component getComponent()
  {
    return _scroller;
  }

  URL getLocation()
  {
    return _location;
  }

  void addPropertyChangeListener(PropertyChangeListener listener)
  {
    _support.addPropertyChangeListener(listener);
  }

  private void _fire(String property, String value)
  {
    _support.firePropertyChange(property, null, value);
  }

  private void _ensurePilot()
  {
    if (_pilot == null)
    {
      _fire("pilotLoading", "begin");
      _pilot = new ThePilot(_pane);
      _fire("pilotLoading", "end");
    }
  }

  /**
   * Shows an empty page and drops loads still under way. A content type makes the pilot.
   */
  void clear(Object contentType)
  {
    synchronized (this)
    {
      _loadCount++;
    }
    if (contentType != null)
      _ensurePilot();
    _pageURL = null;
    if (_pilot != null)
      _pilot.clearDocument();
    else
      _pane.setDocument(_pane.getEditorKit().createDefaultDocument());
  }

  /**
   * Loads url: in a background thread with the page shown on the event thread, or, when wait
   * is true, entirely in the calling thread. A URL that differs from the page shown only by its
   * reference just scrolls.
   */
  void load(final URL url, boolean wait)
  {
    final int id;
    synchronized (this)
    {
      id = ++_loadCount;
    }
    _ensurePilot();
    final ThePilot pilot = _pilot;
    _fire("contentLoading", "begin");
    _location = url;
    _fire("location", url.toExternalForm());
    if (id != _loadCount)
      return;

    if (_pageURL != null && _pageURL.sameFile(url))
    {
      _fire("contentLoading", "end");
      _fire("contentRendering", "begin");
      _scrollTo(url);
      _fire("contentRendering", "end");
      return;
    }

    if (wait)
    {
      _readAndShow(pilot, url, id, false);
    }
    else
    {
      Thread loader = new Thread(new Runnable()
      {
        public void run()
        {
          _readAndShow(pilot, url, id, true);
        }
      }, "Storm loader " + _name);
      loader.setDaemon(true);
      loader.start();
    }
  }

  /**
   * Reads the page and shows it unless another load (or a clear) came since.
   */
  private void _readAndShow(final ThePilot pilot, final URL url, final int id, boolean onEventThread)
  {
    final HTMLDocument doc;
    try
    {
      doc = pilot.loadDocument(url);
    }
    catch (IOException e)
    {
      if (id == _loadCount)
        _fire("contentLoading", "error");
      return;
    }
    Runnable show = new Runnable()
    {
      public void run()
      {
        if (id != _loadCount)
          return;
        pilot.setDocument(doc);
        _fire("contentLoading", "end");
        _fire("contentRendering", "begin");
        _pane.setDocument(doc);
        _pageURL = url;
        _scrollTo(url);
        _fire("contentRendering", "end");
      }
    };
    if (onEventThread)
      SwingUtilities.invokeLater(show);
    else
      show.run();
  }

  private void _scrollTo(URL url)
  {
    if (url.getRef() != null)
      _pane.scrollToReference(url.getRef());
    else
      _pane.setCaretPosition(0);
  }

  void dispose()
  {
    synchronized (this)
    {
      _loadCount++;
    }
    _pane.setDocument(_pane.getEditorKit().createDefaultDocument());
    _pilot = null;
  }
}
