package oracle.help.engine;

import java.io.IOException;
import java.net.URL;

import oracle.help.common.View;
import oracle.help.common.search.IndexFileQueryHandler;

/**
 * Creates the query handler for search index files.
 */
public class SearchEngine extends DataEngine
{

    /**
     * Reads the search data and returns the object used to query the data.
     */
    public Object createDataObject(View view, String bookName, URL url) throws IOException
    {
        // We must have an input stream to parse
        if (url == null)
            throw new IllegalArgumentException ("Null parameter passed to DataEngine Constructor");
        else
        {
            // A null url has already been rejected above. Reading is left to
            // IndexFileQueryHandler, with view and bookName passed through unchanged.
            return IndexFileQueryHandler.getInstance(view, bookName, url);
        }
    }

}
