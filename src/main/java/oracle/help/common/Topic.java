package oracle.help.common;

/**
 * A labelled help topic that may point at a target (where its content lives).
 */
public interface Topic
{
  /**
   * Returns the text shown for this topic in navigators and lists.
   */
  public String getLabel();

  /**
   * Returns true if the topic has a target that can be displayed.
   */
  public boolean hasTarget();

  /**
   * Returns the target of the topic, or null if it has none.
   */
  public Target getTarget();
}
