package oracle.help.topicDisplay;

/**
 * Thrown when a topic cannot be shown. Unchecked, since it is thrown from listener methods.
 */
public class TopicDisplayException extends RuntimeException
{
  public TopicDisplayException(String message)
  {
    super(message);
  }
}
