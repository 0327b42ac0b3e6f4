package oracle.help;

import java.awt.Dimension;
import java.awt.Point;

import oracle.help.common.Topic;
import oracle.help.topicDisplay.TopicDisplayException;

/**
 * Strategy that places a help system's windows: the navigator window and the windows that show
 * topics.
 */
public interface WindowManager
{
  /**
   * Shows a topic, in the active topic window or in a new one.
   * @param topic the topic to show
   * @param newWindow true to ask for a new window
   * @param topicDisplayLocation location of the window, or null for the default
   * @param topicDisplaySize size of the window, or null for the default
   * @exception TopicDisplayException if the topic cannot be shown
   */
  public void displayTopic(Topic topic,
                           boolean newWindow,
                           Point topicDisplayLocation,
                           Dimension topicDisplaySize)
    throws TopicDisplayException;

  public void showNavigatorWindow();

  public void hideNavigatorWindow();

  /**
   * Hides the navigator and every topic window.
   */
  public void hideAllWindows();

  public boolean isNewWindowSupported();

  public boolean isPrintingSupported();

  /**
   * Prints the topics, in order, as one print job.
   */
  public void printTopics(Topic[] topics);

  /**
   * Returns the number of topic windows in use.
   */
  public int getVisibleTopicDisplayCount();

  /**
   * Releases the windows; the manager cannot be used afterwards.
   */
  public void dispose();
}
