/*
 * Acts as the user of the installer's window while the main thread stays inside
 * OiicInstaller.main. A daemon thread polls every 200 ms for a showing frame titled with the
 * Welcome text, prints that title and clicks Exit with a Robot. It then polls for another showing
 * window that holds a Yes button and clicks it. An exception in the user thread ends the process
 * with code 99 instead of the installer's code.
 */
package oracle.sysman.oii.oiic;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;

import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Runs the installer as its main would, while a second thread acts as the user: once the main
 * window shows the Welcome page it prints the window title, clicks Exit and then Yes in the
 * confirmation. The process ends with the code the installer exits with.
 */
public class OiicWelcomeExitDriver
{
  public static void main(final String[] args) throws Exception
  {
    Thread user = new Thread()
    {
      public void run()
      {
        try
        {
          String welcome = OiixResourceBundle.getString("S_WELCOME");
          Frame frame = null;
          while (frame == null)
          {
            Thread.sleep(200);
            Frame[] frames = Frame.getFrames();
            for (int i = 0; i < frames.length; i++)
              if (frames[i].isShowing() && frames[i].getTitle() != null
                  && frames[i].getTitle().endsWith(welcome))
                frame = frames[i];
          }
          System.out.println("PAGE: " + frame.getTitle());
          Robot robot = new Robot();
          clickWhenShown(robot, frame, OiixResourceBundle.getString("S_EXIT_BUTTON"));
          Window alert = null;
          while (alert == null)
          {
            Thread.sleep(200);
            Window[] windows = Window.getWindows();
            // The main frame is skipped, so only a further window, expected to be the exit
            // confirmation, can match.
            for (int i = 0; i < windows.length; i++)
              if (windows[i] != frame && windows[i].isShowing()
                  && OiicInstallStageDriver.find(windows[i], null, OiixResourceBundle.getString("S_YES_BUTTON")) != null)
                alert = windows[i];
          }
          System.out.println("CONFIRM: " + OiixResourceBundle.getString("S_EXIT_CONFIRM_PROMPT"));
          clickWhenShown(robot, alert, OiixResourceBundle.getString("S_YES_BUTTON"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
          System.exit(99);
        }
      }
    };
    // As a daemon, the user thread does not keep the JVM running once the installer returns.
    user.setDaemon(true);
    user.start();
    OiicInstaller.main(args);
  }

  /**
   * Polls until the labelled component exists and is showing, since the page may not be built yet.
   * It then waits for pending events before reading the screen position and clicks the centre: a
   * button at (100, 50) sized 80 by 24 is clicked at (140, 62).
   */
  private static void clickWhenShown(Robot robot, Container root, String label) throws Exception
  {
    Component c = OiicInstallStageDriver.find(root, null, label);
    while (c == null || !c.isShowing())
    {
      Thread.sleep(200);
      c = OiicInstallStageDriver.find(root, null, label);
    }
    robot.waitForIdle();
    Point p = c.getLocationOnScreen();
    robot.mouseMove(p.x + c.getWidth() / 2, p.y + c.getHeight() / 2);
    robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
  }
}
