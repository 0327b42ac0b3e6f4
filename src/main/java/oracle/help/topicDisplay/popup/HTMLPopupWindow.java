package oracle.help.topicDisplay.popup;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import oracle.ewt.util.WindowUtils;
import oracle.help.htmlBrowser.HTMLBrowser;
import oracle.help.htmlBrowser.ProtocolEvent;
import oracle.help.htmlBrowser.ProtocolListener;
import oracle.help.htmlBrowser.URLEvent;
import oracle.help.htmlBrowser.URLListener;
import oracle.help.topicDisplay.BrowserTopicDisplay;

/**
 * Small borderless window showing a topic (such as a definition) beside the link that asked for
 * it. It closes when it loses the focus or on Escape. A link followed inside it is shown in the
 * topic display instead, and the window closes.
 */
public class HTMLPopupWindow extends Window implements URLListener, ProtocolListener
{
  private static final int WIDTH  = 320;
  private static final int HEIGHT = 180;

  private BrowserTopicDisplay _display;
  private HTMLBrowser         _browser;
  private URL                 _url;

  /**
   * Creates and shows the window.
   * @param display the topic display the link belongs to
   * @param htmlBrowserClass class of the HTMLBrowser to show the topic with
   * @param url the topic to show
   * @param location where the link was activated, relative to container (null: at the mouse)
   * @param container the container showing the link
   */
  public HTMLPopupWindow(BrowserTopicDisplay display,
                         Class htmlBrowserClass,
                         URL url,
                         Point location,
                         Component container)
  {
    super(WindowUtils.parentFrame(container));
    _display = display;
    _url = url;
    try
    {
      _browser = (HTMLBrowser)htmlBrowserClass.newInstance();
    }
    catch (Exception e)
    {
      System.err.println("Failed to create instance of " + htmlBrowserClass);
      dispose();
      return;
    }
    setLayout(new BorderLayout());
    add(_browser.getHTMLContainer(), BorderLayout.CENTER);
    _browser.addURLListener(this);
    _browser.addProtocolListener(this);
    _browser.setURL(url);

    addWindowListener(new WindowAdapter()
    {
      public void windowDeactivated(WindowEvent e)
      {
        _close();
      }
    });
    addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
          _close();
      }
    });

    setSize(WIDTH, HEIGHT);
    _place(location, container);
    setVisible(true);
    toFront();
    requestFocus();
  }

  private void _place(Point location, Component container)
  {
    Point p = null;
    if (location != null && container.isShowing())
    {
      p = container.getLocationOnScreen();
      p.translate(location.x, location.y);
    }
    else
    {
      PointerInfo pointer = MouseInfo.getPointerInfo();
      p = (pointer != null) ? pointer.getLocation() : new Point(0, 0);
    }
    Dimension screen = getToolkit().getScreenSize();
    setLocation(Math.max(0, Math.min(p.x, screen.width - WIDTH)),
                Math.max(0, Math.min(p.y + 12, screen.height - HEIGHT)));
  }

  private void _close()
  {
    if (_browser != null)
    {
      _browser.removeURLListener(this);
      _browser.removeProtocolListener(this);
      _browser.dispose();
      _browser = null;
    }
    dispose();
  }

  /**
   * A page other than the popup's own goes to the topic display (after the event is handled).
   */
  public void urlChanged(URLEvent event)
  {
    final URL url = event.getURL();
    if (url != null && !url.sameFile(_url))
    {
      EventQueue.invokeLater(new Runnable()
      {
        public void run()
        {
          _close();
          _display.setBrowserURL(url);
        }
      });
    }
  }

  public void protocolReceived(final ProtocolEvent event)
  {
    EventQueue.invokeLater(new Runnable()
    {
      public void run()
      {
        _close();
        _display.protocolReceived(event);
      }
    });
  }
}
