// Stand-in for the outside UI toolkit's task event, built on java.awt.
package oracle.ewt.thread;

import java.util.EventObject;

/**
 * Handed to a task when it runs; the source is the scheduler.
 */
public class TaskEvent extends EventObject
{
  public TaskEvent(TaskScheduler source, Task task)
  {
    super(source);
  }

}
