package oracle.help.engine;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.net.URL;

import oracle.help.common.SimpleTopic;
import oracle.help.common.SimpleURLTarget;
import oracle.help.common.TopicTree;
import oracle.help.common.TopicTreeNode;
import oracle.help.common.View;
import oracle.help.library.Book;

/**
 * Parses HTML Help Control files and creates <code>oracle.help.common.TopicTree</code> objects.
 */
public class HHCEngine extends DataEngine
{

    //
    // data members
    //

    /**
     * tokenizer for parsing the input stream
     */
    protected StreamTokenizer _st = null;

    /**
     * view where one could find image resources
     */
    protected View _view;

    /**
     * Book this data object is associated with.
     */
    protected Book _book;

    /**
     * String constant tags used in parsing the control file.
     */
    protected static final String HHC_TOKEN_START      = "<";
    protected static final String HHC_TOKEN_END        = ">";  
    protected static final String HHC_TOKEN_OBJECT     = "object";
    protected static final String HHC_TOKEN_ENDOBJECT  = "/" + HHC_TOKEN_OBJECT;
    protected static final String HHC_TOKEN_SUBTREE    = "ul";
    protected static final String HHC_TOKEN_ENDSUBTREE = "/" + HHC_TOKEN_SUBTREE;
    protected static final String HHC_TOKEN_SITEMAP    = "text/sitemap";
    protected static final String HHC_TOKEN_PARAM      = "param";
    protected static final String HHC_TOKEN_PARAMNAME  = "name=";
    protected static final String HHC_TOKEN_PARAMVALUE = "value=";
    protected static final String HHC_TOKEN_OBJTYPE    = "type=";
    protected static final String HHC_PARAM_NAME       = "name";
    protected static final String HHC_PARAM_LOCAL      = "local";
    protected static final String HHC_PARAM_KEYWORD    = "keyword";
    protected static final String HHC_PARAM_SECTION    = "section title";
    protected static final String HHC_PARAM_TYPE       = "type";


    //
    // methods
    //

    /**
     * Barebones constructor
     */
    public HHCEngine() {
    }

    /**
     * Creates a TopicTree object by parsing the input control file.
     * @param  view <code>View</code> that is associated with this data object.
     * @param  bookName Name of book this object comes from (if it has a book).
     * @param  reader input stream to parse
     * @return Object data object created from the input stream
     * @throws java.io.IOException if there is an error reading from the file
     */
    public Object createDataObject(View view, String bookName, BufferedReader reader) throws IOException {
        // Save the view.
        _view = view;
        // Fields are reused across calls; _book is assigned only when a view is given.
        if (_view != null)
            _book = _view.getBook();

        // The tokenizer.
        HHCReader localReader = new HHCReader(this, reader);
        // HHCReader doubles each backslash because the tokenizer treats a backslash inside a
        // quoted string as an escape. The doubling lets a quoted path like "a\b" keep its
        // backslash.
        _st = new StreamTokenizer(localReader);


        // All the default setup of the stream tokenizer making it treat '/' as 
        // a comment is turned into a wordChar.  This is so URLs can be parsed
        // correctly.
        _st.wordChars('/', '/');

        // All the default setup of the stream tokenizer making it treat '=' as 
        // a special character is turned into a wordChar so that words such as 
        // 'type=text/sitemap' can be parsed as a single token.
        _st.wordChars('=', '=');
        
        // The engine can handle digits, but treats them
        // specially unless turned into word characters.
        _st.wordChars('0', '9');
        // A double-quoted value comes back as one token without its quotes, spaces included.
        _st.quoteChar('\"');
        // A single quote is its own one-character token, so it neither starts a quoted string nor
        // joins a word.
        _st.ordinaryChar('\'');

        String token;
        TopicTree tree;

        // Create the tree data object.
        tree = new TopicTree(_book, bookName);

        // Establish the root as the current parent.
        TopicTreeNode current_root = tree.getRoot();

        // Only "<" followed by object, ul or /ul matters. Other tags and the text between tags are
        // skipped token by token.
        while ((token = readToken()) != null)
        {
            if (token.equals(HHC_TOKEN_START))
            {
                token = readToken();
                if (token == null)
                    break;

                // Start of new node.
                if ( token.equalsIgnoreCase(HHC_TOKEN_OBJECT) )
                {
                    readObject(current_root);
                }

                // Start of branch.
                else if ( token.equalsIgnoreCase(HHC_TOKEN_SUBTREE) )
                {
                    // Go down one level in the tree.
                    int num = current_root.getNumChildren();
                    // "<ul>" descends into the most recently added child, so a nested list
                    // attaches to the entry just before it. For example, object A, then ul, then
                    // object B makes B a child of A. With no children yet, the level stays the
                    // same.
                    if (num > 0)
                        current_root = current_root.getChildByIndex(num - 1);
                }   

                // The end of a branch.
                else if ( token.equalsIgnoreCase(HHC_TOKEN_ENDSUBTREE) )
                {
                    // Go up one level.
                    TopicTreeNode parent = current_root.getParent();
                    // An extra "/ul" at the root is ignored.
                    if (parent != null)
                        current_root = parent;
                }   
            }
        };

        // Done.
        return tree;
    }

    /**
     * Creates a TopicTree object by parsing the URL file.
     * <p>
     * A view is passed in so that images may be referenced appropriately in
     * the views.
     * @param  view <code>View</code> that is associated with this data object.
     * @param  bookName Book name where the URL file resides.
     * @param  url URL of the data object file to open.
     * @return Object data object created from the URL
     * @throws java.io.IOException if there is an error reading from the file
     */
    public Object createDataObject(View view, String bookName, URL url) throws IOException 
    {
        // We must have an input stream to parse
        if (url == null)
            throw new IllegalArgumentException ("Null parameter passed to DataEngine constructor");
        else
        {
            BufferedReader reader = _getBufferedReader(url);
            try
            {
                return createDataObject(view, bookName, reader);
            }
            finally
            {
                reader.close();
            }
        }
    }


    /**
     * Parses an "object" from the input stream and create the topic tree node
     * @param node the node of which these objects are children
     * @throws java.io.IOException if there is an error reading from the file
     */
    protected void readObject(TopicTreeNode node) throws IOException
    {
        TopicTreeNode sr = null;
        String token = null;
        SimpleTopic      st = null;

        // Scans the object's attributes up to ">". "type=" is compared case-sensitively, unlike
        // tag names. A non-sitemap object returns here, and the caller's loop then passes over its
        // params because they are not object or ul tags.
        while ((token = readToken()) != null && token.equals(HHC_TOKEN_END) == false)
        {
            if ( token.equals(HHC_TOKEN_OBJTYPE))
            {
                token = readToken();

                // Only sitemap objects are parsed.
                if (!HHC_TOKEN_SITEMAP.equalsIgnoreCase(token))
                    return;
            }
        }

        // Loops until "/object" or end of input; at most one node per object is added, and only
        // at "/object".
        while ((token = readToken()) != null)
        {
            if (token.equals(HHC_TOKEN_START))
            {
                token = readToken();

                // End of node.
                if ( HHC_TOKEN_ENDOBJECT.equalsIgnoreCase(token) )
                {
                    // Add to the tree if there is a current node, otherwise
                    // skip.
                    if (sr != null)
                        node.addChild(sr);
                    return;
                }

                // A parameter of the object.
                else if ( HHC_TOKEN_PARAM.equalsIgnoreCase(token) )
                {
                    String paramName = null;
                    String value = null;
                    String paramToken = readToken();
                    while (paramToken != null && paramToken.equals(HHC_TOKEN_END) == false)
                    {
                        if (paramToken.equalsIgnoreCase(HHC_TOKEN_PARAMNAME))
                            paramName = readToken();

                        else if (paramToken.equalsIgnoreCase(HHC_TOKEN_PARAMVALUE))
                            value = readToken();

                        paramToken = readToken();
                    }

                    // If we have name/value here, create the TOC node.
                    if ((paramName != null) && (value != null))
                    {
                        // A later Name param replaces the pending node, so only the last name in
                        // an object is kept.
                        if (paramName.equalsIgnoreCase(HHC_PARAM_NAME))
                        {
                            st = new SimpleTopic(value, _book);
                            sr = new TopicTreeNode(st);
                        }

                        // See if it is a local entry, which is the only kind we're
                        // prepared to handle.
                        else if (paramName.equalsIgnoreCase(HHC_PARAM_LOCAL))
                        {
                            // A Local param before any Name is dropped; otherwise it sets the
                            // target of the latest topic.
                            SimpleURLTarget target = new SimpleURLTarget(_view, value);
                            if (st != null)
                                st.setTarget(target);
                        }
                    }
                }   
            }
        }
    }

    /**
     * Reads a token from the input stream parser
     * @return String the token
     * @throws java.io.IOException if there is an error reading from the file
     */
    protected String readToken() throws IOException
    {
        // Returns null at end of input, words and double-quoted strings as their text, and
        // anything else as a one-character string, e.g. "<" or ">".
        int code = _st.nextToken();
        String result;

        // Stream tokenizer does not read strings with normal quotes
        // or comments with or without quotes correctly! I.E. "this string
        // would not be read correctly". Just take both types of ordinaryChars
        // and treat as one.
        if (code == StreamTokenizer.TT_EOF)
            result = null;

        // Return word characters and quotes untouched.
        else if (code == StreamTokenizer.TT_WORD)
            result = _st.sval;
        else if (code == '\"')
            result = _st.sval;

        // Everything else is converted to a String (like single quotes, commas, etc.).
        else
            result = new StringBuffer().append((char)code).toString();

        return result;
    }


     /**
      * Reader that returns every backslash twice, so the tokenizer passes
      * backslashes on unchanged.
      */
     private static class HHCReader extends Reader
     {
          Reader _realReader;
          boolean _wasBackSlash;

          public HHCReader(HHCEngine engine, Reader realReader) {
              _wasBackSlash = false;
              _realReader = realReader;
          }

          /**
           * Closes the HHCReader.
           */
          public void close() throws IOException
          {
              _realReader.close();
          }

          /**
           * Marks the current position in the stream.
           * @param readAheadLimit how much to read ahead before points become invalid
           */
          public void mark(int readAheadLimit) throws IOException
          {
              _realReader.mark(readAheadLimit);
          }

          /**
           * Determines whether we support mark/reset.
           * @return boolean true = yes, false = no
           */
          public boolean markSupported()
          {
              return _realReader.markSupported();
          }

          /**
           * Reads the next character from this stream, honoring the backslash.
           * @return int next character
           */
          public int read() throws IOException
          {
              int c;
              // After a backslash, the next call returns a second backslash without reading. For
              // example, input a\b yields a, \, \, b.
              if (_wasBackSlash)
              {
                  // Return the last backslash and turn off the flag.
                  c = '\\';
                  _wasBackSlash = false;
              }
              else
              {
                  c = _realReader.read();
                  // End of stream (-1) does not cast to a backslash, so it never sets the flag.
                  if ((char)c == '\\')
                  _wasBackSlash = true;
              }
              return c;
          }

          /**
           * Adds the new Java 2 version of read to the virtual interface.
           * @param  cbuf       Where the filled stream of characters is to be placed.
           * @return The number of characters read.
           * @exception  IOException  If an I/O error occurs
           */
          public int read(char[] cbuf) throws IOException 
          {
              return read(cbuf, 0, cbuf.length);
          }

       /**
        * Adds the new Java 2 version of read to the virtual interface.
        * @param  cbuf       Where the filled stream of characters is to be placed.
        * @param  off        Where in the buffer the placement of characters is to begin.
        * @param len        The length of characters to be placed into the buffer.
        * @return The number of characters read.
        * @exception  IOException  If an I/O error occurs
        */
       public int read(char[] cbuf, int off, int len) throws IOException 
       {
        // Get to work.
        int i = off;
        int j = 0;
        int c = 0;

        // Stops at len characters or at the end of cbuf, whichever comes first. A backslash pair
        // split across two calls is completed by the flag.
        while ( (j < len) && (i+j < cbuf.length) )
        {
         c = read();
         if (c == -1)
                break;
         cbuf[off+j] = (char)c;
         j++;
        }

        // If we don't read any, indicate end of file (only part of buffer
        // read or if file has not chars).
        if ((j == 0) && (c == -1))
        {
         // Returns -1 only when nothing was read and the stream ended; a short read returns its
         // count.
         j = -1;
        }
        
        return j;
       }

     /**
      * Returns weather or not the engine is ready for a read.
      * @return boolean true = yes, false = no
      * @exception  IOException  If an I/O error occurs
     */
     public boolean ready() throws IOException 
     {
         return _realReader.ready();
     }

     /**
      * Resets the stream.
      * @exception  IOException  If an I/O error occurs
      * @see        java.io.Reader#mark(int)
      */
    public void reset() throws IOException 
    {
           // A pending duplicate backslash is dropped on reset.
           _wasBackSlash = false;
         _realReader.reset();
    }

    /**
     * Skip this number of characters.
     * @return long number of characters skipped
     */
    public long skip(long nuChars) throws IOException 
    {
        // Reader.skip reads through read(char[], int, int), so doubled backslashes count toward
        // the number skipped.
        return super.skip(nuChars);
    }
   }
}
