package oracle.help.common;

import java.util.Vector;

/**
 * Keyword link (a-link): a keyword and the topics found for it in the library's indexes.
 */
public class AssociativeLink
{
  private String _keyword;
  private Vector _topics;

  public AssociativeLink(String keyword, Vector topics)
  {
    _keyword = keyword;
    _topics = topics;
  }

  public String getKeyword()
  {
    return _keyword;
  }

  /**
   * Returns the topics of the link, in index order; empty if the keyword was not found.
   */
  public Topic[] getTopics()
  {
    Topic[] topics = new Topic[_topics.size()];
    _topics.copyInto(topics);
    return topics;
  }
}
