package oracle.help.common;

import oracle.help.library.Book;

/**
 * Plain topic made by the data engines: a label and an optional target.
 */
public class SimpleTopic implements Topic
{
  private String _label;
  private Target _target;

  /**
   * Creates a topic without a target.
   * @param label text of the topic
   * @param book book the topic comes from (may be null); the target locates the content
   */
  public SimpleTopic(String label, Book book)
  {
    _label = label;
    _target = null;
  }

  public String getLabel()
  {
    return _label;
  }

  public boolean hasTarget()
  {
    return (_target != null);
  }

  public Target getTarget()
  {
    return _target;
  }

  /**
   * Sets (or replaces) the target of this topic.
   */
  public void setTarget(Target target)
  {
    _target = target;
  }
}
