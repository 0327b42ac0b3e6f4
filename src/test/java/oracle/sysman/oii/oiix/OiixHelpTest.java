/*
 * Checks that the installer's help opens on the right topic, both for a page's help key and for
 * the Help button of the installed-products dialog. The find helpers walk the AWT component tree
 * of the windows to locate help panels by class, and awaitTopic polls the URL of the shown topic
 * panel. tearDown hides every window holding a topic or navigator panel, so a help window left
 * from one test cannot satisfy the next test's wait. Each test starts help on the event thread and
 * then polls from the test thread.
 */
package oracle.sysman.oii.oiix;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.net.URL;

import oracle.ewt.lwAWT.AbstractButton;
import oracle.help.DefaultNavigatorPanel;
import oracle.help.DefaultTopicPanel;
import oracle.sysman.oii.oiic.OiicInstallStageDriver;
import oracle.sysman.oii.oiif.oiifd.OiifdInventoryDlg;

import org.junit.After;
import org.junit.Test;

/**
 * The installer's help: a page's help key opens the help windows on the page's topic, and Help
 * in a dialog opens the dialog's topic.
 */
public class OiixHelpTest
{
  /**
   * Depth-first search: returns c itself when it is an instance of type, else the first match
   * among its Container children in index order, else null. Only Container children are descended
   * into.
   */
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
      // Windows that are not showing are skipped, so help windows hidden by tearDown are not found
      // again.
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
      // Hiding is enough here because findShowing ignores windows that are not showing.
      if (find(windows[i], DefaultTopicPanel.class) != null ||
          find(windows[i], DefaultNavigatorPanel.class) != null)
        windows[i].setVisible(false);
    }
  }

  /**
   * Waits for a help window to show the topic of that file.
   */
  private static void awaitTopic(String file) throws Exception
  {
    String shown = null;
    // Polls 100 times at 50 ms, about five seconds, because the topic may appear after the call
    // that opens it returns; shown keeps the last URL seen for the failure message.
    for (int i = 0; i < 100; i++)
    {
      DefaultTopicPanel panel = (DefaultTopicPanel)findShowing(DefaultTopicPanel.class);
      URL url = (panel != null) ? panel.getCurrentURL() : null;
      shown = (url != null) ? url.toExternalForm() : null;
      // Matched by suffix, e.g. a URL ending in /help/summary.htm, so the location of the help
      // root does not matter.
      if (shown != null && shown.endsWith("/help/" + file))
        return;
      Thread.sleep(50);
    }
    fail("no help window on " + file + ", shown: " + shown);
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
    awaitTopic("summary.htm");
    assertTrue(findShowing(DefaultNavigatorPanel.class) != null);
  }

  @Test
  public void helpInInstalledProductsOpensItsTopic() throws Exception
  {
    final OiifdInventoryDlg[] dlg = new OiifdInventoryDlg[1];
    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        dlg[0] = new OiifdInventoryDlg(null, true);
      }
    });
    // doModal is posted rather than waited for, since the modal dialog would hold the event thread
    // and invokeAndWait would not return.
    EventQueue.invokeLater(new Runnable()
    {
      public void run()
      {
        dlg[0].doModal();
      }
    });
    try
    {
      Component help = null;
      // Looks for the Help button by its localized label for up to about five seconds, because the
      // dialog appears only once the posted doModal runs.
      for (int i = 0; i < 100 && help == null; i++)
      {
        Thread.sleep(50);
        help = OiicInstallStageDriver.find(dlg[0], null, OiixResourceBundle.getString("S_HELP_BUTTON"));
      }
      final AbstractButton button = (AbstractButton)help;
      // the topic shows in a modal dialog, which holds the event thread
      EventQueue.invokeLater(new Runnable()
      {
        public void run()
        {
          button.simulatePush();
        }
      });
      awaitTopic("installed_products.htm");
    }
    finally
    {
      // The dialog is hidden and disposed even when the test fails, so it does not stay open for
      // later tests.
      dlg[0].setVisible(false);
      dlg[0].dispose();
    }
  }
}
