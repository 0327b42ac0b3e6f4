package oracle.help.common.search;

import java.io.BufferedReader;
import java.io.IOException;
import java.net.URL;
import java.util.BitSet;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.help.common.SimpleTopic;
import oracle.help.common.SimpleURLTarget;
import oracle.help.common.Topic;
import oracle.help.common.View;
import oracle.help.common.util.LocaleUtils;

/**
 * Full-text search over a search index file. The file is text, one record a line, fields
 * separated by tabs; lines starting with '#' are comments:
 * <pre>
 * topic  &lt;file&gt;  &lt;title&gt;          topics, numbered 0, 1, 2 ... in file order
 * word   &lt;word&gt;  &lt;n&gt; &lt;n&gt; ...      a lower-case word and the topics it occurs in
 * </pre>
 * Topic files are relative to the base URL of the view. A query finds the topics that contain
 * all of its words.
 */
public class IndexFileQueryHandler
{
  private static final String TOPIC_RECORD = "topic";
  private static final String WORD_RECORD  = "word";

  // handlers already read, by index URL
  private static Hashtable _handlers = new Hashtable();

  private Vector    _topics;
  private Hashtable _words;

  private IndexFileQueryHandler(View view, String bookName, URL url)
    throws IOException
  {
    _topics = new Vector();
    _words = new Hashtable();

    BufferedReader reader =
      new BufferedReader(LocaleUtils.createInputStreamReader(url.openStream()));
    try
    {
      String line;
      while ((line = reader.readLine()) != null)
      {
        if (line.length() == 0 || line.startsWith("#"))
          continue;
        int tab1 = line.indexOf('\t');
        int tab2 = (tab1 < 0) ? -1 : line.indexOf('\t', tab1 + 1);
        if (tab2 < 0)
          throw new IOException("Bad search index line in " + url + ": " + line);
        String kind = line.substring(0, tab1);
        String key = line.substring(tab1 + 1, tab2);
        String rest = line.substring(tab2 + 1);
        if (kind.equals(TOPIC_RECORD))
        {
          SimpleTopic topic = new SimpleTopic(rest, (view != null) ? view.getBook() : null);
          topic.setTarget(new SimpleURLTarget(view, key));
          _topics.addElement(topic);
        }
        else if (kind.equals(WORD_RECORD))
        {
          BitSet set = new BitSet();
          StringTokenizer st = new StringTokenizer(rest);
          while (st.hasMoreTokens())
            set.set(Integer.parseInt(st.nextToken()));
          _words.put(key, set);
        }
      }
    }
    finally
    {
      reader.close();
    }
  }

  /**
   * Returns the handler of the search index at url, reading the file on first use.
   * @param view view whose book resolves the topic files
   * @param bookName name of the book the index belongs to
   * @param url URL of the search index file
   * @exception IOException if the file cannot be read or is malformed
   */
  public static synchronized IndexFileQueryHandler getInstance(View view, String bookName, URL url)
    throws IOException
  {
    String key = url.toExternalForm();
    IndexFileQueryHandler handler = (IndexFileQueryHandler)_handlers.get(key);
    if (handler == null)
    {
      handler = new IndexFileQueryHandler(view, bookName, url);
      _handlers.put(key, handler);
    }
    return handler;
  }

  /**
   * Returns the topics containing every word of the query (letters and digits; case does not
   * matter), in index order. A query without words finds nothing.
   */
  public Topic[] query(String queryText)
  {
    BitSet result = null;
    StringBuffer word = new StringBuffer();
    String text = queryText.toLowerCase(LocaleUtils.getLocale()) + " ";
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      if (Character.isLetterOrDigit(c))
      {
        word.append(c);
      }
      else if (word.length() > 0)
      {
        BitSet set = (BitSet)_words.get(word.toString());
        word.setLength(0);
        if (set == null)
          return new Topic[0];
        if (result == null)
          result = (BitSet)set.clone();
        else
          result.and(set);
      }
    }

    Vector found = new Vector();
    if (result != null)
    {
      for (int i = result.nextSetBit(0); i >= 0 && i < _topics.size(); i = result.nextSetBit(i + 1))
        found.addElement(_topics.elementAt(i));
    }
    Topic[] topics = new Topic[found.size()];
    found.copyInto(topics);
    return topics;
  }
}
