// Stand-in for the outside UI toolkit's one-shot timer, built on java.awt.
package oracle.ewt.timer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs a target once on the event dispatch thread, a delay after each
 * schedule(); scheduling again restarts the delay.
 */
public class Timer
{
  public Timer(Runnable target, String name)
  {
    _target = target;
    _name = name;
    _timer = new javax.swing.Timer(0, new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        _target.run();
      }
    });
    _timer.setRepeats(false);
  }

  public void schedule(int delayMillis)
  {
    _timer.setInitialDelay(Math.max(0, delayMillis));
    _timer.restart();
  }

  public void cancel()
  {
    _timer.stop();
  }

  public String toString()
  {
    return "Timer[" + _name + "]";
  }

  private final Runnable _target;
  private final String _name;
  private final javax.swing.Timer _timer;
}
