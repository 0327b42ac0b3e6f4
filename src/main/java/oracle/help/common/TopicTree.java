package oracle.help.common;

import oracle.help.library.Book;

/**
 * Tree of topics read from a contents or index file. The root holds a topic named after the tree.
 */
public class TopicTree
{
  private TopicTreeNode _root;

  /**
   * @param book book the tree belongs to (may be null)
   * @param name name of the tree, used as the label of the root
   */
  public TopicTree(Book book, String name)
  {
    _root = new TopicTreeNode(new SimpleTopic(name, book));
  }

  public TopicTreeNode getRoot()
  {
    return _root;
  }
}
