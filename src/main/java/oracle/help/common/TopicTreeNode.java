package oracle.help.common;

import java.util.Vector;

/**
 * Node of a topic tree: holds a topic and its ordered children.
 */
public class TopicTreeNode
{
  private Topic         _topic;
  private TopicTreeNode _parent;
  private Vector        _children;

  public TopicTreeNode(Topic topic)
  {
    _topic = topic;
    _parent = null;
    _children = new Vector();
  }

  /**
   * Returns the topic of this node.
   */
  public Topic getTopic()
  {
    return _topic;
  }

  /**
   * Appends a child and makes this node its parent.
   */
  public void addChild(TopicTreeNode child)
  {
    child._parent = this;
    _children.addElement(child);
  }

  public TopicTreeNode getChildByIndex(int index)
  {
    return (TopicTreeNode)_children.elementAt(index);
  }

  public int getNumChildren()
  {
    return _children.size();
  }

  /**
   * Returns the parent node, or null for the root.
   */
  public TopicTreeNode getParent()
  {
    return _parent;
  }
}
