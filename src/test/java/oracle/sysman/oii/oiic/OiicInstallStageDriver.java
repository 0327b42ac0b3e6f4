package oracle.sysman.oii.oiic;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.Method;
import java.text.MessageFormat;

import oracle.ewt.dTree.DTreeBaseItem;
import oracle.ewt.grid.Grid;
import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.sysman.oii.oiif.oiifm.OiifmTree;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Runs the installer as its main would, while a second thread acts as the user of
 * OiicInstallStageTest and OiicDeinstallStageTest: through a mouse and a keyboard
 * (java.awt.Robot) it answers each page of an install from the test's stage, printing
 * "PAGE: title" for each page it reaches. System properties i2.inventory, i2.group, i2.port and
 * i2.docs hold its answers; i2.job chooses what the user does: install the server (default),
 * "stop" the copy of the client on the Install page for this component only, "remove" a
 * product (i2.product) through Installed Products on File Locations, or open the "readmes" on
 * End of Installation (a response file answering the pages before it). The process ends with the
 * installer's exit code (99 when the user could not go on).
 */
public class OiicInstallStageDriver
{
  private static Robot s_robot;

  public static void main(final String[] args) throws Exception
  {
    Thread user = new Thread()
    {
      public void run()
      {
        try
        {
          s_robot = new Robot();
          s_robot.setAutoDelay(20);
          String job = System.getProperty("i2.job", "install");
          if (job.equals("stop"))
            stopComponent();
          else if (job.equals("remove"))
            removeProduct(System.getProperty("i2.product"));
          else if (job.equals("readmes"))
            showReadmes();
          else
            install();
        }
        catch (Throwable e)
        {
          e.printStackTrace();
          System.exit(99);
        }
      }
    };
    user.setDaemon(true);
    user.start();
    OiicInstaller.main(args);
  }

  private static String res(String key)
  {
    return OiixResourceBundle.getString(key);
  }

  /**
   * The pages of the install, answered in turn.
   */
  private static void install() throws Exception
  {
    Frame frame = page(res("S_WELCOME"));
    click(frame, res("S_NEXT_BUTTON"));
    answer(dialog(res("S_LICENSE_ACCEPT_BUTTON")), res("S_LICENSE_ACCEPT_BUTTON"));

    Window inv = dialog(res("S_INVENTORY_LOC"));
    System.out.println("PAGE: " + res("S_INVENTORY_LOC"));
    type(inv, System.getProperty("i2.inventory"));
    answer(inv, res("S_OK_BUTTON"));

    type(page(res("S_UNIX_GROUP")), System.getProperty("i2.group"));
    next(frame, res("S_NEXT_BUTTON"));
    page(res("S_FILE_LOC"));
    next(frame, res("S_NEXT_BUTTON"));
    page(res("S_AVAIL_PRODS"));
    click(frame, "Demo Server 1.0 1.0.0.0.0");
    next(frame, res("S_NEXT_BUTTON"));
    page(res("S_INSTALL_TYPE"));
    click(frame, "Custom");
    next(frame, res("S_NEXT_BUTTON"));

    // the custom tree: open the documentation group and tick the manuals
    page(res("S_DEPENDENCIES"));
    Grid tree = (Grid)find(frame, Grid.class, null);
    clickRow(tree, "Documentation");
    key(KeyEvent.VK_RIGHT);
    clickRow(tree, "Demo Documentation");
    key(KeyEvent.VK_SPACE);
    next(frame, res("S_NEXT_BUTTON"));

    type(page(res("S_COMPS_TO_INSTALL")), System.getProperty("i2.docs"));
    next(frame, res("S_NEXT_BUTTON"));
    type(page("Server Port"), System.getProperty("i2.port"));
    next(frame, res("S_NEXT_BUTTON"));
    page(res("S_SUMMARY"));
    next(frame, res("S_INSTALL_BUTTON"));

    Window root = dialog(res("S_RUN_ROOTSH_TITLE"));
    System.out.println("PAGE: " + res("S_RUN_ROOTSH_TITLE"));
    answer(root, res("S_OK_BUTTON"));
    page(res("S_END_INSTALL"));
    click(frame, res("S_EXIT_BUTTON"));
    answer(dialog(res("S_YES_BUTTON")), res("S_YES_BUTTON"));
  }

  /**
   * Welcome and the licence, on an inventory that exists: the session comes to File Locations.
   */
  private static Frame welcome() throws Exception
  {
    Frame frame = page(res("S_WELCOME"));
    click(frame, res("S_NEXT_BUTTON"));
    answer(dialog(res("S_LICENSE_ACCEPT_BUTTON")), res("S_LICENSE_ACCEPT_BUTTON"));
    page(res("S_FILE_LOC"));
    return frame;
  }

  /**
   * Installs the client and, once its files are being copied, stops the install of this
   * component only; prints the result the End of Installation page shows.
   */
  private static void stopComponent() throws Exception
  {
    Frame frame = welcome();
    next(frame, res("S_NEXT_BUTTON"));
    page(res("S_AVAIL_PRODS"));
    click(frame, "Demo Client 1.0 1.0.0.0.0");
    String summary = OiixResourceBundle.getString("S_APP_TITLE", new String[] { res("S_SUMMARY") });
    while (!summary.equals(frame.getTitle()))
      next(frame, res("S_NEXT_BUTTON"));
    page(res("S_SUMMARY"));
    next(frame, res("S_INSTALL_BUTTON"));
    page(res("S_INSTALL_HEADING"));
    String copying = MessageFormat.format(res("S_INSTALLING"),
                                          new Object[] { "Demo Client 1.0 1.0.0.0.0" });
    while (find(frame, null, copying) == null)
      Thread.sleep(20);
    click(frame, res("S_STOP_BUTTON"));
    Window ask = dialog(res("S_CANCEL_THIS"));
    click(ask, res("S_CANCEL_THIS"));
    answer(ask, res("S_OK_BUTTON"));

    page(res("S_END_INSTALL"));
    String failed = MessageFormat.format(res("S_INSTALL_FAILURE"), new Object[] { "Demo Client 1.0" });
    System.out.println("END: " + (find(frame, null, failed) != null ? failed : "?"));
    click(frame, res("S_EXIT_BUTTON"));
    answer(dialog(res("S_YES_BUTTON")), res("S_YES_BUTTON"));
  }

  /**
   * On End of Installation, opens the release notes and prints the title and text of the window
   * showing them, then leaves.
   */
  private static void showReadmes() throws Exception
  {
    Frame frame = page(res("S_END_INSTALL"));
    click(frame, res("S_RELEASE_INFO"));
    Dialog notes = null;
    while (notes == null)
    {
      Thread.sleep(200);
      Window[] windows = Window.getWindows();
      for (int i = 0; i < windows.length; i++)
        if (windows[i].isShowing() && windows[i] instanceof Dialog)
          notes = (Dialog)windows[i];
    }
    idle();
    Component text = find(notes, LWTextComponent.class, null);
    System.out.println("README: " + notes.getTitle() + ": " + ((text == null) ? "" : labelOf(text)));
    answer(notes, res("S_CLOSE_BUTTON"));
    click(frame, res("S_EXIT_BUTTON"));
  }

  /**
   * On File Locations, removes an installed product through Installed Products, then leaves.
   */
  private static void removeProduct(String product) throws Exception
  {
    Frame frame = welcome();
    click(frame, res("S_INVENTORY_BUTTON"));
    Window inv = dialog(res("S_INST_PRODS_PROMPT"));
    System.out.println("PAGE: " + res("S_INVENTORY"));
    OiifmTree tree = (OiifmTree)find(inv, OiifmTree.class, null);
    Point box = checkBoxOf(tree, product);
    clickAt(tree, box.x, box.y);
    click(inv, res("S_REMOVE_BUTTON"));
    answer(dialog(res("S_CONF_REMOVE_PROMPT")), res("S_YES_BUTTON"));
    while (checkBoxOf(tree, product) != null)
      Thread.sleep(200);
    answer(inv, res("S_CLOSE_BUTTON"));
    click(frame, res("S_EXIT_BUTTON"));
    answer(dialog(res("S_YES_BUTTON")), res("S_YES_BUTTON"));
  }

  /**
   * @return where, in the tree, the check box of the item so labelled is, or null
   */
  private static Point checkBoxOf(OiifmTree tree, String label) throws Exception
  {
    idle();
    Point origin = tree.convertOuterToCanvas(0, 0);
    for (int y = 0; y < tree.getCanvasSize().height; y += 4)
    {
      Object item = tree.getItemAt(0, y);
      if (item instanceof DTreeBaseItem && label.equals(((DTreeBaseItem)item).getLabel()))
        return new Point(((DTreeBaseItem)item).getX() + 9 - origin.x, y - origin.y);
    }
    return null;
  }

  /**
   * Waits for the main window to show a page, and tells which.
   */
  private static Frame page(String title) throws Exception
  {
    String full = OiixResourceBundle.getString("S_APP_TITLE", new String[] { title });
    while (true)
    {
      Frame[] frames = Frame.getFrames();
      for (int i = 0; i < frames.length; i++)
      {
        if (frames[i].isShowing() && full.equals(frames[i].getTitle()))
        {
          idle();
          Thread.sleep(300);
          System.out.println("PAGE: " + title);
          return frames[i];
        }
      }
      Thread.sleep(200);
    }
  }

  /**
   * Waits for a dialog titled so or showing that text.
   */
  private static Window dialog(String text) throws Exception
  {
    while (true)
    {
      Window[] windows = Window.getWindows();
      for (int i = 0; i < windows.length; i++)
      {
        if (windows[i].isShowing() && !(windows[i] instanceof Frame)
            && ((windows[i] instanceof Dialog && text.equals(((Dialog)windows[i]).getTitle()))
                || find(windows[i], null, text) != null))
        {
          idle();
          Thread.sleep(300);
          return windows[i];
        }
      }
      Thread.sleep(200);
    }
  }

  /**
   * Lets the event queue handle what is pending.
   */
  private static void idle() throws Exception
  {
    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
      }
    });
  }

  private static void clickAt(Component c, int x, int y) throws Exception
  {
    Point p = c.getLocationOnScreen();
    s_robot.mouseMove(p.x + x, p.y + y);
    s_robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    s_robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    idle();
    Thread.sleep(200);
  }

  /**
   * Clicks the enabled component of a window labelled so, once it shows (unless the window
   * goes away).
   */
  private static void click(Container root, String label) throws Exception
  {
    Component c = find(root, null, label);
    while ((c == null || !c.isEnabled()) && root.isShowing())
    {
      Thread.sleep(200);
      c = find(root, null, label);
    }
    if (c != null)
      clickAt(c, c.getWidth() / 2, c.getHeight() / 2);
  }

  /**
   * Clicks the button that leaves a page, again should the page still show it after 10 seconds
   * (a click the wizard was not ready for).
   */
  private static void next(Frame frame, String label) throws Exception
  {
    String title = frame.getTitle();
    while (true)
    {
      click(frame, label);
      for (int i = 0; i < 100; i++)
      {
        if (!title.equals(frame.getTitle()))
          return;
        Thread.sleep(100);
      }
    }
  }

  /**
   * Clicks a button of a dialog until the dialog goes away.
   */
  private static void answer(Window dialog, String label) throws Exception
  {
    while (dialog.isShowing())
    {
      click(dialog, label);
      for (int i = 0; i < 20 && dialog.isShowing(); i++)
        Thread.sleep(100);
    }
  }

  private static void key(int code) throws Exception
  {
    s_robot.keyPress(code);
    s_robot.keyRelease(code);
    idle();
    Thread.sleep(200);
  }

  /**
   * Replaces the text of the (first) text field of a window by typing.
   */
  private static void type(Container root, String text) throws Exception
  {
    Component field = find(root, LWTextComponent.class, null);
    clickAt(field, field.getWidth() / 2, field.getHeight() / 2);
    key(KeyEvent.VK_END);
    s_robot.keyPress(KeyEvent.VK_SHIFT);
    key(KeyEvent.VK_HOME);
    s_robot.keyRelease(KeyEvent.VK_SHIFT);
    for (int i = 0; i < text.length(); i++)
    {
      char ch = text.charAt(i);
      boolean shift = Character.isUpperCase(ch) || ch == '_' || ch == ':';
      int code = (ch == '_') ? KeyEvent.VK_MINUS : (ch == ':') ? KeyEvent.VK_SEMICOLON
                 : KeyEvent.getExtendedKeyCodeForChar(ch);
      if (shift)
        s_robot.keyPress(KeyEvent.VK_SHIFT);
      s_robot.keyPress(code);
      s_robot.keyRelease(code);
      if (shift)
        s_robot.keyRelease(KeyEvent.VK_SHIFT);
    }
    idle();
  }

  /**
   * Clicks the middle of the tree row whose text starts so.
   */
  private static void clickRow(Grid tree, String text) throws Exception
  {
    for (int row = 0; row < tree.getRowCount(); row++)
    {
      Object data = tree.getDataSource().getData(0, row);
      if (data != null && data.toString().startsWith(text))
      {
        Rectangle r = tree.getCellBounds(0, row);
        clickAt(tree, r.x + r.width / 2, r.y + r.height / 2);
        return;
      }
    }
    throw new IllegalStateException("no row " + text);
  }

  /**
   * @return the showing component of a container of the given class, or with the given label
   *         (getLabel or getText)
   */
  public static Component find(Container root, Class type, String label)
  {
    Component[] children = root.getComponents();
    for (int i = 0; i < children.length; i++)
    {
      if (children[i].isShowing()
          && ((type != null && type.isInstance(children[i]))
              || (label != null && label.equals(labelOf(children[i])))))
        return children[i];
      if (children[i] instanceof Container)
      {
        Component c = find((Container)children[i], type, label);
        if (c != null)
          return c;
      }
    }
    return null;
  }

  private static String labelOf(Component c)
  {
    String[] getters = { "getLabel", "getText" };
    for (int i = 0; i < getters.length; i++)
    {
      try
      {
        Method m = c.getClass().getMethod(getters[i], new Class[0]);
        Object label = m.invoke(c, new Object[0]);
        if (label instanceof String)
          return (String)label;
      }
      catch (Exception e)
      {
        // this component has no such label
      }
    }
    return null;
  }
}
