package oracle.help.common;

import java.io.IOException;

import oracle.help.engine.DataEngine;
import oracle.help.library.Book;

/**
 * One navigator view of a book (contents, index or full-text search): the data file, the engine
 * that reads it and the book whose base URL resolves it. The data object is read once, on first
 * use.
 */
public class View
{
  /** View types (the keys of a book's views). */
  public static final String TYPE_CONTENTS = "toc";
  public static final String TYPE_INDEX    = "index";
  public static final String TYPE_SEARCH   = "search";

  private Book       _book;
  private String     _dataFile;
  private DataEngine _engine;
  private Object     _data;

  /**
   * @param book the book of this view
   * @param dataFile data file name, relative to the book's base URL
   * @param engine engine that reads the data file
   */
  public View(Book book, String dataFile, DataEngine engine)
  {
    _book = book;
    _dataFile = dataFile;
    _engine = engine;
  }

  public Book getBook()
  {
    return _book;
  }

  /**
   * Returns the base URL (as a string) against which the view's relative URLs are resolved.
   */
  public String getBaseURL()
  {
    return _book.getBaseURL().toExternalForm();
  }

  /**
   * Returns the data object of the view (a TopicTree for contents and index, an
   * IndexFileQueryHandler for search), reading the data file the first time.
   * @exception IOException if the data file cannot be read
   */
  public synchronized Object getData()
    throws IOException
  {
    if (_data == null)
      _data = _engine.createDataObject(this, _dataFile, getBaseURL());
    return _data;
  }
}
