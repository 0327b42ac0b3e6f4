package oracle.help.library;

import java.awt.Color;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import oracle.help.common.View;
import oracle.help.common.WindowType;
import oracle.help.common.util.Canonicalizer;
import oracle.help.engine.HHCEngine;
import oracle.help.engine.HHKEngine;
import oracle.help.engine.SearchEngine;

/**
 * One help book: a folder of topics described by its file "book.properties", which names the
 * book's views and maps topic IDs to topic files:
 * <pre>
 * toc=contents.hhc          contents view (HTML Help sitemap)
 * index=index.hhk           index view (HTML Help index)
 * search=search.idx         full-text search index
 * window.pageBG=#FFFFFF     optional window type of the book's pages
 * window.textFG=#000000
 * window.linkFG=#0000CC
 * id.SomeTopicID=topic.htm  topic ID to topic file
 * </pre>
 * All file names are relative to the book's base URL.
 */
public class Book
{
  public static final String BOOK_FILE = "book.properties";

  private static final String ID_PREFIX     = "id.";
  private static final String WINDOW_PREFIX = "window.";

  private String     _title;
  private URL        _baseURL;
  private Hashtable  _views;
  private Hashtable  _idMap;
  private WindowType _windowType;

  /**
   * Reads the book found at baseURL.
   * @param title title of the book, shown in the navigator
   * @param baseURL URL of the book's folder (ending with '/')
   * @exception IOException if the book file cannot be read
   */
  public Book(String title, URL baseURL)
    throws IOException
  {
    _title = title;
    _baseURL = baseURL;
    _views = new Hashtable();
    _idMap = new Hashtable();

    Properties props = new Properties();
    InputStream in = new URL(baseURL, BOOK_FILE).openStream();
    try
    {
      props.load(in);
    }
    finally
    {
      in.close();
    }

    String file = props.getProperty(View.TYPE_CONTENTS);
    if (file != null)
      _views.put(View.TYPE_CONTENTS, new View(this, file, new HHCEngine()));
    file = props.getProperty(View.TYPE_INDEX);
    if (file != null)
      _views.put(View.TYPE_INDEX, new View(this, file, new HHKEngine()));
    file = props.getProperty(View.TYPE_SEARCH);
    if (file != null)
      _views.put(View.TYPE_SEARCH, new View(this, file, new SearchEngine()));

    Enumeration keys = props.propertyNames();
    while (keys.hasMoreElements())
    {
      String key = (String)keys.nextElement();
      if (key.startsWith(ID_PREFIX))
        _idMap.put(key.substring(ID_PREFIX.length()), props.getProperty(key).trim());
    }

    Color bg = _decodeColor(props.getProperty(WINDOW_PREFIX + "pageBG"));
    Color text = _decodeColor(props.getProperty(WINDOW_PREFIX + "textFG"));
    Color link = _decodeColor(props.getProperty(WINDOW_PREFIX + "linkFG"));
    if (bg != null || text != null || link != null)
      _windowType = new WindowType(title, bg, text, link);
  }

  private Color _decodeColor(String value)
  {
    return (value != null) ? Color.decode(value.trim()) : null;
  }

  public String getTitle()
  {
    return _title;
  }

  public URL getBaseURL()
  {
    return _baseURL;
  }

  /**
   * Returns the view of the given type (View.TYPE_*), or null if the book has none.
   */
  public View getView(String type)
  {
    return (View)_views.get(type);
  }

  /**
   * Returns the URL of the topic with the given ID, or null if the book does not map the ID.
   */
  public URL mapIDToURL(String id)
  {
    String file = (String)_idMap.get(id);
    if (file == null)
      return null;
    try
    {
      return Canonicalizer.getAbsoluteURL(file, _baseURL.toExternalForm());
    }
    catch (MalformedURLException e)
    {
      System.err.println("Bad topic file for " + id + " in " + _title + ": " + file);
    }
    return null;
  }

  /**
   * Returns true if the URL lies in this book's folder.
   */
  public boolean containsURL(URL url)
  {
    return url.toExternalForm().startsWith(_baseURL.toExternalForm());
  }

  /**
   * Returns the window type of the book's pages, or null if the book sets none.
   */
  public WindowType getWindowType()
  {
    return _windowType;
  }
}
