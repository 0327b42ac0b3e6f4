/*
 * Writes a book whose properties map the id TargetID to target.htm, plus a start page linking to
 * topicid:TargetID. It shows the start page in an ICEBrowser through a BrowserTopicDisplay and
 * fires hyperlink events at the browser's inner JEditorPane. Pages load asynchronously, so each
 * test polls the pane's document before it clicks or asserts.
 */
package oracle.help.topicDisplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.Document;

import oracle.help.htmlBrowser.ICEBrowser;
import oracle.help.library.Book;
import oracle.help.library.Library;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Follows help links in a topic shown by an ICEBrowser.
 */
public class BrowserTopicDisplayTest
{
  @Rule
  public TemporaryFolder m_dir = new TemporaryFolder();

  private ICEBrowser          m_browser;
  private BrowserTopicDisplay m_display;
  private URL                 m_start;
  private URL                 m_target;

  private void write(String name, String text) throws IOException
  {
    FileWriter w = new FileWriter(new File(m_dir.getRoot(), name));
    w.write(text);
    w.close();
  }

  @Before
  public void setUp() throws IOException
  {
    write("book.properties", "id.TargetID=target.htm\n");
    write("start.htm", "<html><body><a href=\"topicid:TargetID\">go</a></body></html>");
    write("target.htm", "<html><body><p>Target page</p></body></html>");
    URL base = m_dir.getRoot().toURI().toURL();
    m_start = new URL(base, "start.htm");
    m_target = new URL(base, "target.htm");
    Library library = new Library();
    library.addBook(new Book("Test", base));
    m_browser = new ICEBrowser();
    m_display = new BrowserTopicDisplay(m_browser, library);
  }

  /**
   * Depth-first search over the component tree that returns the first JEditorPane met, or null
   * when there is none.
   */
  private static JEditorPane findPane(Container c)
  {
    for (int i = 0; i < c.getComponentCount(); i++)
    {
      Component child = c.getComponent(i);
      if (child instanceof JEditorPane)
        return (JEditorPane)child;
      if (child instanceof Container)
      {
        JEditorPane pane = findPane((Container)child);
        if (pane != null)
          return pane;
      }
    }
    return null;
  }

  /** Waits until the pane shows the page at url. */
  private void waitForPage(JEditorPane pane, URL url) throws Exception
  {
    // Polls up to 100 times with 50 ms pauses, about five seconds, before failing. The stream
    // description property holds the URL the document was loaded from. invokeAndWait does the read
    // on the Swing event thread, and the one-element array lets the inner class hand the value
    // back.
    for (int i = 0; i < 100; i++)
    {
      final Object[] shown = new Object[1];
      SwingUtilities.invokeAndWait(new Runnable()
      {
        public void run()
        {
          shown[0] = pane.getDocument().getProperty(Document.StreamDescriptionProperty);
        }
      });
      if (url.equals(shown[0]))
        return;
      Thread.sleep(50);
    }
    fail("page not shown: " + url);
  }

  private void click(JEditorPane pane, String href)
  {
    // The event carries a null URL and only the href as its description, so the display must
    // resolve topicid: links from the description text.
    pane.fireHyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, null, href));
  }

  @Test
  public void topicIdLinkShowsTheMappedPage() throws Exception
  {
    JEditorPane pane = findPane(m_browser);
    m_display.setBrowserURL(m_start);
    waitForPage(pane, m_start);
    click(pane, "topicid:TargetID");
    // The display reports the target URL as soon as the click returns, before the pane has
    // finished loading it.
    assertEquals(m_target, m_display.getCurrentURL());
    waitForPage(pane, m_target);
    assertEquals(m_target, m_browser.getURL());
  }

  @Test(expected = TopicDisplayException.class)
  public void topicIdLinkToUnknownIdFails() throws Exception
  {
    JEditorPane pane = findPane(m_browser);
    m_display.setBrowserURL(m_start);
    waitForPage(pane, m_start);
    // click calls fireHyperlinkUpdate on the test thread, so the exception raised for the unmapped
    // id propagates out of the test method.
    click(pane, "topicid:NoSuchID");
  }
}
