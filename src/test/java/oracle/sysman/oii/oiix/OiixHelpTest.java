package oracle.sysman.oii.oiix;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.net.URL;

import oracle.help.DefaultNavigatorPanel;
import oracle.help.DefaultTopicPanel;

import org.junit.After;
import org.junit.Test;

/**
 * The installer's help: a page's help key opens the help windows on the page's topic.
 */
public class OiixHelpTest
{
  private static Component find(Container c, Class type)
  {
    if (type.isInstance(c))
      return c;
    for (int i = 0; i < c.getComponentCount(); i++)
    {
      if (c.getComponent(i) instanceof Container)
      {
        Component found = find((Container)c.getComponent(i), type);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  private static Component findShowing(Class type)
  {
    Window[] windows = Window.getWindows();
    for (int i = 0; i < windows.length; i++)
    {
      Component c = windows[i].isShowing() ? find(windows[i], type) : null;
      if (c != null)
        return c;
    }
    return null;
  }

  @After
  public void tearDown()
  {
    Window[] windows = Window.getWindows();
    for (int i = 0; i < windows.length; i++)
    {
      if (find(windows[i], DefaultTopicPanel.class) != null ||
          find(windows[i], DefaultNavigatorPanel.class) != null)
        windows[i].setVisible(false);
    }
  }

  @Test
  public void pageKeyOpensHelpOnThePageTopic() throws Exception
  {
    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        OiixHelp.displayInstHelp("OiifwSummaryWCDE");
      }
    });
    for (int i = 0; i < 100; i++)
    {
      DefaultTopicPanel panel = (DefaultTopicPanel)findShowing(DefaultTopicPanel.class);
      URL url = (panel != null) ? panel.getCurrentURL() : null;
      if (url != null)
      {
        assertTrue(url.toExternalForm(), url.toExternalForm().endsWith("/help/summary.htm"));
        assertTrue(findShowing(DefaultNavigatorPanel.class) != null);
        return;
      }
      Thread.sleep(50);
    }
    fail("no help window on the page topic");
  }
}
