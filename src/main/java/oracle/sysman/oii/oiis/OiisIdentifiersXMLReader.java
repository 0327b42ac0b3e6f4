/*
 * Loads an identifiers document from a stream into an OiisCompContext. loadIdentifiers builds a
 * SAX parser, installs a new OiisIdentifiersXMLHandler as both document and error handler, and
 * parses, the handler filling the context as it goes. Parse and read failures go to the installer
 * text log, and parse time is printed when timing is enabled.
 */
package oracle.sysman.oii.oiis;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import oracle.ewt.util.Timing;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiix.OiixDebug;
import oracle.sysman.oii.oiix.OiixJarResourceBundle;
import oracle.sysman.oix.oixs.OixsXMLOps;

import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;

public class OiisIdentifiersXMLReader
{
    private static OiisIdentifiersXMLReader m_Reader;
    private OiisCompContext m_oContext;

    private OiisIdentifiersXMLReader()
    {
    }

    /**
     * Parse errors and a missing file are logged, not thrown. Any other IOException ends the load
     * and is logged.
     */
    public static void loadIdentifiers( String sLocation, InputStream isLocation, OiisCompContext ocContext,
                                          OiixJarResourceBundle jrb, boolean bLoadAllConstants)
    {
        // Stays 0 when timing is off; it is read only under the same flag.
        long lStart = 0;
        //*** starting time******************************************************
        if ( OiixDebug.PRINT_TIME )
        {
            lStart = Timing.getStartTimeMillis();
        }
        //***end**start time*****************************************************
        InputSource cxmlInput;
        try
        {
            //Parser underlying the SAX reader

            Parser cparser = OixsXMLOps.createSAXParser();
            cxmlInput = null;
            try
            {
                //Create Handler with context Object as argument

                OiisIdentifiersXMLHandler cxmlHandler = new OiisIdentifiersXMLHandler( ocContext, jrb, bLoadAllConstants );
                cparser.setDocumentHandler( cxmlHandler );
                cparser.setErrorHandler( cxmlHandler );
                // The stream is parsed (main opens the file it names); sLocation appears only in
                // log messages.
                cxmlInput = new InputSource( isLocation );
                cparser.parse( cxmlInput );
            } catch ( SAXException e )
            {
                // Not rethrown, so whatever reached the context before the error stays there and
                // the timing below still runs.
                e.printStackTrace();
                OiiolTextLogger.appendText( "Exception while parsing Identifiers XML " + sLocation + " : " + e.getMessage() );
            }
            //***benchmark ending **************************************************
            if ( OiixDebug.PRINT_TIME )
            {
                System.out.println( "Oracle Homes loaded from XML in: " +  Timing.getElapsedString(lStart) );
            }
            //***end*****************************************************************
        } catch ( FileNotFoundException fnfe )
        {
            // Covers a FileNotFoundException raised while creating the parser or parsing; the
            // stream was opened by the caller.
            OiiolTextLogger.appendText( "Identifiers XML not found in location " + sLocation );
        } catch ( IOException ioe )
        {
            OiiolTextLogger.appendText( "Exception while reading Identifiers XML " + sLocation + " : " + ioe.getMessage() );
        }
    }
    /**
     * args[0] is opened before the call, so a missing file throws FileNotFoundException here
     * instead of being logged; no resource bundle is passed.
     */
    public static void main(String[] args) throws FileNotFoundException
    {
        OiisIdentifiersXMLReader.loadIdentifiers(args[0], new FileInputStream(args[0]), new OiisCompContext(), null, false);
    }
}
