package oracle.help.common;

import java.util.Vector;

/**
 * Index node: a keyword (its own topic) with the topics listed under it.
 */
public class KeywordTopicTreeNode extends TopicTreeNode
{
  private Vector _entries;

  /**
   * @param topic the keyword topic; it is also the first entry of the keyword
   */
  public KeywordTopicTreeNode(Topic topic)
  {
    super(topic);
    _entries = new Vector();
  }

  /**
   * Adds a topic listed under this keyword.
   */
  public void addEntry(Topic topic)
  {
    _entries.addElement(topic);
  }

  /**
   * Returns the topics of the keyword that can be displayed: the keyword topic itself when it has
   * a target, followed by the added entries that have one.
   */
  public Vector getTargetTopics()
  {
    Vector topics = new Vector();
    if (getTopic().hasTarget())
      topics.addElement(getTopic());
    for (int i = 0; i < _entries.size(); i++)
    {
      Topic t = (Topic)_entries.elementAt(i);
      if (t.hasTarget())
        topics.addElement(t);
    }
    return topics;
  }
}
