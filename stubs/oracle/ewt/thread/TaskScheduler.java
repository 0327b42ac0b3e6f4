// Stand-in for the outside UI toolkit's task scheduler, built on java.awt.
package oracle.ewt.thread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.Timer;

/**
 * Runs tasks on the event dispatch thread after a delay. Scheduling a task
 * that is still waiting moves it to the new time.
 */
public class TaskScheduler
{
  public TaskScheduler()
  {
  }

  public synchronized void schedule(final Task task, int delayMillis)
  {
    cancel(task);
    Timer t = new Timer(Math.max(0, delayMillis), new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        synchronized (TaskScheduler.this)
        {
          if (_pending.get(task) != e.getSource())
            return;
          _pending.remove(task);
        }
        task.runTask(new TaskEvent(TaskScheduler.this, task));
      }
    });
    t.setRepeats(false);
    _pending.put(task, t);
    t.start();
  }

  /**
   * Drops the task if it has not run yet.
   */
  public synchronized void cancel(Task task)
  {
    Timer t = (Timer)_pending.remove(task);
    if (t != null)
      t.stop();
  }

  private final Hashtable _pending = new Hashtable();
}
