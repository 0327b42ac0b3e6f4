package oracle.help.library;

import java.io.IOException;
import java.net.URL;
import java.util.Vector;

import oracle.help.common.AssociativeLink;
import oracle.help.common.KeywordTopicTreeNode;
import oracle.help.common.TopicTree;
import oracle.help.common.TopicTreeNode;
import oracle.help.common.View;
import oracle.help.common.WindowType;

/**
 * The set of books a help system shows. Maps topic IDs to URLs and URLs to window types across
 * its books, and answers keyword links from the books' indexes. Books are searched in the order
 * they were added.
 */
public class Library
{
  private Vector _books;

  public Library()
  {
    _books = new Vector();
  }

  public synchronized void addBook(Book book)
  {
    if (!_books.contains(book))
      _books.addElement(book);
  }

  public synchronized void removeBook(Book book)
  {
    _books.removeElement(book);
  }

  /**
   * Returns the books of the library, in the order they were added.
   */
  public synchronized Book[] getBooks()
  {
    Book[] books = new Book[_books.size()];
    _books.copyInto(books);
    return books;
  }

  /**
   * Returns the URL of the topic with the given ID in the first book that maps it, or null.
   */
  public URL mapIDToURL(String id)
  {
    Book[] books = getBooks();
    for (int i = 0; i < books.length; i++)
    {
      URL url = books[i].mapIDToURL(id);
      if (url != null)
        return url;
    }
    return null;
  }

  /**
   * Returns the window type of the book holding the URL, or null if no book holds it or that
   * book sets no window type.
   */
  public WindowType mapURLToWindowType(URL url)
  {
    Book[] books = getBooks();
    for (int i = 0; i < books.length; i++)
    {
      if (books[i].containsURL(url))
        return books[i].getWindowType();
    }
    return null;
  }

  /**
   * Collects, from the index of every book, the topics listed under the keyword (compared
   * without regard to case). A book whose index cannot be read is skipped.
   */
  public AssociativeLink getAssociativeLink(String keyword)
  {
    Vector topics = new Vector();
    Book[] books = getBooks();
    for (int i = 0; i < books.length; i++)
    {
      View index = books[i].getView(View.TYPE_INDEX);
      if (index != null)
      {
        try
        {
          _collectKeyword(((TopicTree)index.getData()).getRoot(), keyword, topics);
        }
        catch (IOException e)
        {
          System.err.println("Cannot read index of " + books[i].getTitle() + ": " + e);
        }
      }
    }
    return new AssociativeLink(keyword, topics);
  }

  private void _collectKeyword(TopicTreeNode node, String keyword, Vector topics)
  {
    for (int i = 0; i < node.getNumChildren(); i++)
    {
      TopicTreeNode child = node.getChildByIndex(i);
      if (child instanceof KeywordTopicTreeNode &&
          keyword.equalsIgnoreCase(child.getTopic().getLabel()))
      {
        Vector found = ((KeywordTopicTreeNode)child).getTargetTopics();
        for (int j = 0; j < found.size(); j++)
          topics.addElement(found.elementAt(j));
      }
      _collectKeyword(child, keyword, topics);
    }
  }
}
