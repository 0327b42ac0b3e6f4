package oracle.help.topicDisplay;

import java.util.EventListener;

/**
 * Told when the topic shown by a TopicDisplay changes.
 */
public interface TopicDisplayListener extends EventListener
{
  public void topicDisplayChanged(TopicDisplayEvent event);
}
