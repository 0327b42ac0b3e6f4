package oracle.help.engine;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

import oracle.help.common.View;
import oracle.help.common.util.Canonicalizer;
import oracle.help.common.util.LocaleUtils;

/**
 * The abstract data engine class.
 * This class is interited from by the other data engines, and contains methods
 * that are common to the other engines.
 */
public abstract class DataEngine
{

    //
    // methods
    //

    /**
     * Get a buffered reader given a URL.
     * Make sure to always use this method when getting a reader.
     */
    protected BufferedReader _getBufferedReader(URL url) throws IOException {
        BufferedReader reader = null;
        // A null URL yields a null reader rather than an exception.
        if(url != null) {
            InputStream is = null;
            InputStreamReader ir = null;
            // file: URLs are opened with FileInputStream on the URL's decoded path; other
            // protocols use openStream.
            boolean isFile = (url.getProtocol().equals("file"));
            is = isFile ? (new FileInputStream(_getFilePath(url)))
                : url.openStream();
            // Decoding follows the LocaleUtils encoding, or the platform default when none is set
            // or it is unsupported.
            ir = LocaleUtils.createInputStreamReader(is);
            reader = new BufferedReader(ir);
        }
        return reader;
    }

    /**
     * Returns the decoded file path of a file: URL, or its raw file part when
     * the URL is not a valid URI.
     */
    private static String _getFilePath(URL url) {
        try {
            return url.toURI().getPath();
        } catch (URISyntaxException e) {
            return url.getFile();
        }
    }

    /**
     * Creates a data object given a URL and the name of the data object.
     * <p>
     * A String will be converted to a URL object and an IOException will be
     * thrown if the String does not conform to a standard URL syntax.
     * @param  view <code>View</code> that is associated with this data object.
     * @param  name English name string used for localizable resources.
     * @param  baseURL Base (or topic ancestor's) Base URL used in the creation of object.
     * @return Object data object created from the URL
     * @throws java.io.IOException if there is an error reading from the file
     * @throws java.net.MalformedURLException if URL does not conform to standard syntax
     * @see #createDataObject(View, String, URL)
     */
    public Object createDataObject(View view, String name, String baseURL) throws IOException, MalformedURLException {
        // name is passed to Canonicalizer.getAbsoluteURL together with baseURL, and also passed on
        // as the object's name. The abstract overload does the reading.
        return createDataObject(view, name, Canonicalizer.getAbsoluteURL(name, baseURL));
    }

    /**
     * Creates a data object given a URL and the name of the data object.
     * <p>
     * See the variation that takes a name and a base URL string.
     * @param  view <code>View</code> that is associated with this data object.
     * @param  name English name string used for localizable resources.
     * @param  url URL of the data object file to open.
     * @return Object data object created from the URL
     * @throws java.io.IOException if there is an error reading from the file
     * @see #createDataObject(View, String, String)
     */
    public abstract Object createDataObject(View view, String name, URL url) throws IOException;

}
