// Stand-in for the outside UI toolkit's scheduled task interface, built on java.awt.
package oracle.ewt.thread;

/**
 * Work a TaskScheduler runs later.
 */
public interface Task
{
  public void runTask(TaskEvent e);
}
