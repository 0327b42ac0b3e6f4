// Stand-in for the outside HTML renderer's HTML pilot, built on javax.swing: reads pages into
// HTMLDocuments and shows them in a JEditorPane.
package ice.pilots.html4;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseMotionListener;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JEditorPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import ice.storm.Pilot;

/**
 * HTML pilot of a viewport. The encoding of a page is the one set with setEncoding, else the
 * charset the server or the page's meta tag names, else UTF-8.
 */
public class ThePilot extends Pilot
{
  private static final Pattern CHARSET = Pattern.compile("charset\\s*=\\s*[\"']?([A-Za-z0-9_.:\\-]+)",
                                                         Pattern.CASE_INSENSITIVE);

  private String    _encoding;
  private String    _docEncoding;
  private DDocument _document;

  public ThePilot(JEditorPane pane)
  {
    super(pane);
  }

  /**
   * Returns the last page loaded (it may not be shown yet), or null.
   */
  public DDocument getDocument()
  {
    return _document;
  }

  /**
   * Returns the encoding set with setEncoding, else the one the last page was read with.
   */
  public String getEncoding()
  {
    return (_encoding != null) ? _encoding : _docEncoding;
  }

  public void setEncoding(String encoding)
  {
    _encoding = encoding;
  }

  /**
   * Returns the size the shown page needs at the width of d (at the pane's width if d has none).
   */
  public Dimension getDocumentDimension(Dimension d)
  {
    int width = (d != null && d.width > 0) ? d.width : _pane.getWidth();
    JEditorPane measure = new JEditorPane();
    measure.setEditorKit((HTMLEditorKit)_pane.getEditorKit().clone());
    measure.setDocument(_pane.getDocument());
    if (width <= 0)
      width = measure.getPreferredSize().width;
    measure.setSize(width, 100000);
    Dimension result = new Dimension(width, measure.getPreferredSize().height);
    measure.setDocument(new HTMLDocument());
    return result;
  }

  /**
   * Reads the page at url into a new document.
   * @exception IOException if the page cannot be read
   */
  public HTMLDocument loadDocument(URL url)
    throws IOException
  {
    URLConnection conn = url.openConnection();
    InputStream in = conn.getInputStream();
    byte[] data;
    try
    {
      data = in.readAllBytes();
    }
    finally
    {
      in.close();
    }

    String enc = _encoding;
    if (enc == null && conn.getContentType() != null)
      enc = _findCharset(conn.getContentType());
    if (enc == null)
      enc = _findCharset(new String(data, 0, Math.min(data.length, 2048), "ISO-8859-1"));
    if (enc == null)
      enc = "UTF-8";

    HTMLEditorKit kit = (HTMLEditorKit)_pane.getEditorKitForContentType("text/html");
    HTMLDocument doc = (HTMLDocument)kit.createDefaultDocument();
    doc.setBase(url);
    doc.putProperty("IgnoreCharsetDirective", Boolean.TRUE);
    doc.putProperty(Document.StreamDescriptionProperty, url);
    try
    {
      kit.read(new InputStreamReader(new ByteArrayInputStream(data), enc), doc, 0);
    }
    catch (BadLocationException e)
    {
      throw new IOException(e.toString());
    }
    _docEncoding = enc;
    return doc;
  }

  /**
   * Makes doc this pilot's document (the one getDocument returns) ahead of showing it.
   */
  public void setDocument(HTMLDocument doc)
  {
    _document = new DDocument(doc, _pane);
  }

  private String _findCharset(String text)
  {
    Matcher m = CHARSET.matcher(text);
    return m.find() ? m.group(1) : null;
  }

  /**
   * Shows an empty page.
   */
  public void clearDocument()
  {
    HTMLDocument doc = (HTMLDocument)_pane.getEditorKitForContentType("text/html").createDefaultDocument();
    _document = new DDocument(doc, _pane);
    _pane.setDocument(doc);
  }

  public void addMouseMotionListener(MouseMotionListener listener)
  {
    _pane.addMouseMotionListener(listener);
  }

  /**
   * Returns the title attribute of the innermost element (or link) at the point, or null.
   */
  public String getTitleAt(Point p)
  {
    Document d = _pane.getDocument();
    if (!(d instanceof HTMLDocument))
      return null;
    int pos = _pane.viewToModel2D(p);
    if (pos < 0)
      return null;
    Element e = ((HTMLDocument)d).getCharacterElement(pos);
    AttributeSet link = (AttributeSet)e.getAttributes().getAttribute(HTML.Tag.A);
    if (link != null && link.getAttribute(HTML.Attribute.TITLE) != null)
      return link.getAttribute(HTML.Attribute.TITLE).toString();
    for (; e != null; e = e.getParentElement())
    {
      Object title = e.getAttributes().getAttribute(HTML.Attribute.TITLE);
      if (title != null)
        return title.toString();
    }
    return null;
  }

  public void setToolTipText(String text)
  {
    _pane.setToolTipText(text);
  }
}
