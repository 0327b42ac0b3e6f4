package oracle.sysman.oii.oiii;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

import oracle.ewt.util.Timing;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiiv.OiivVerIndObjectRep;
import oracle.sysman.oii.oiix.OiixDebug;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.oix.oixs.OixsXMLOps;

import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;

/**
 * Reads the inventory from binary serialized objects, plus each home's oneoff list from an XML
 * file. A single instance is shared through getReader.
 */
class OiiiInstallSerializedReader implements OiiiInstallInventoryReader
{
    private static OiiiInstallSerializedReader m_reader;
    private final static String COMPS_INFO     = "compsInfo";
    private final static String ORACLE_HOMES   = "oracleHomes";

    /**
     * Creates a new OiiiInstallSerializedReader object
     */
    private OiiiInstallSerializedReader()
    {
    }

    /**
     * read the inventory homes.
     *
     * @return a vector of OiiiInvHomeInfo objects.
     *
     * @exception IOException on any io error
     */
    public Vector readHomes()
    throws IOException
    {
        long         nStartTime = 0L;

        if (OiixDebug.PRINT_TIME)
        {
            nStartTime = Timing.getStartTimeMillis();
        }

        OiivVerIndObjectRep objRep = (OiivVerIndObjectRep)
                                     OiiiInstallAreaControl.getInstallAreaControl().loadObject("OracleHomesList");
        // The stored vector is converted from its version-independent form before use.
        Vector vResult = OiivVerIndObjectRep.getVerDepFormOfVect((Vector)objRep.getObjectForName(ORACLE_HOMES));

        if (OiixDebug.PRINT_TIME)
        {
            System.out.println("Oracle Homes loaded from binary in: " +
                              Timing.getElapsedString(nStartTime));
        }

        return vResult;
    }

    /**
     * reads the list of components in a specified oracle home
     *
     * @param nOHIndex the oracle home index to lookup from
     *
     * @return the OiiiInvHomeInfo for the specified oracle home
     *
     * @exception IOException on any io error
     */
    public OiiiInvHomeInfo readComps(int nOHIndex)
    throws IOException
    {
        long                     nStartTime = 0L;

        if (OiixDebug.PRINT_TIME)
        {
            nStartTime = Timing.getStartTimeMillis();
        }

        OiiiInstallAreaControl   aii       = OiiiInstallAreaControl.getInstallAreaControl();
        OiiiInstallInventory     ii        = aii.getInstallInventory();
        OiivVerIndObjectRep      objRep    = (OiivVerIndObjectRep)
                aii.loadObject("CompsList" + nOHIndex);
        Vector                   compsVect = null;

        if (objRep != null)
            compsVect = OiivVerIndObjectRep.getVerDepFormOfVect((Vector)objRep.getObjectForName(COMPS_INFO));

        // A home with no stored component list yields an empty home info; patches and oneoffs are
        // not read for it.
        if (compsVect == null)
        {
           OiiiInvHomeInfo temp =  new OiiiInvHomeInfo(nOHIndex);
           return temp;
        }

        objRep = (OiivVerIndObjectRep)
                 aii.loadObject("PatchesList" + nOHIndex);

        Vector                   patchesVect = null;

        if (objRep != null)
            patchesVect = OiivVerIndObjectRep.getVerDepFormOfVect((Vector)objRep.getObjectForName(COMPS_INFO));

        if (patchesVect == null)
            patchesVect = new Vector();

        Vector correctedVect = ii.getCorrectedInvList(compsVect,patchesVect);

        if (OiixDebug.PRINT_TIME)
        {
            System.out.println("Components loaded from binary in home: " + nOHIndex +
                              " in: " + Timing.getElapsedString(nStartTime));
        }

        OiiiInvHomeInfo infoObj =  new OiiiInvHomeInfo(nOHIndex,correctedVect);

        // try to load the xml version of the oneoff information from the disk and then set
        // it onto the home info
        infoObj.setOneoffsVect(loadOneoffs(aii.genFileInvLoc("oneoffs"+nOHIndex+".oo"),
                                           nOHIndex,ii));
        return infoObj;
    }

    /**
     * reads the specified file and generates the list of interim oneoffs
     * that resides on disk in xml format
     *
     * @param file the file name that we want to read in from disk
     *
     * @return the list of oneoffs read from the file
     */
    private Vector loadOneoffs(String file, int nHomeIndex, OiiiInstallInventory ii)
    {
        Vector           vResult = new Vector(5);
        FileReader       fReader = null;
        BufferedReader   bReader = null;

        // Any failure here is logged rather than thrown. A missing file makes the first open throw
        // into the outer catch. The result is empty unless parsing completed.
        try
        {
            fReader  = new FileReader(file);
            bReader  = new BufferedReader(fReader);

            int nInvHomeType = 0;
            // Home 0 is not looked up in the inventory's home info; a fixed type is used.
            if (nHomeIndex == 0)
                nInvHomeType = 2;
            else
                nInvHomeType = ii.getHomeInfo(nHomeIndex).getHomeType();

            OiiiOneoffXMLHandler handler = new OiiiOneoffXMLHandler(nHomeIndex,nInvHomeType, ii.getPlatform());
            // generate the parser and parse the file
            Parser parser = OixsXMLOps.createSAXParser();

            // set the handler for this parser
            parser.setDocumentHandler(handler);
            parser.setErrorHandler(handler);

            // read in xml
            try
            {
                bReader.close();
                fReader  = new FileReader(file);
                bReader  = new BufferedReader(fReader);

                // now, parse the contents
                parser.parse( new InputSource( bReader ) );

                // if everything goes fine, then we should get the list of oneoffs from
                // this OiiiOneoffXMLHandler instance.
                vResult = handler.getOneoffs();
            }
            catch(FileNotFoundException fne)
            {
                // do nothing here.  means that there is no xml at this point.
            }
            catch(SAXException saxe)
            {
                    // Converted to IOException, which the outer catch then logs, so parse errors
                    // never reach the caller.
                    throw new IOException(  saxe.getMessage());
            }

        }
        catch(Exception ex)
        {
            // log that the oneoff inventory could not be read
            OiiolTextLogger.appendText(OiixResourceBundle.getString("S_ONEOFF_ERROR_INVALID_BINARY", new String []{file}));
        }
        finally
        {
            // Close failures are ignored so the result is still returned.
            try
            {
                if ( bReader != null )
                    bReader.close();

                if ( fReader != null )
                    fReader.close();
            }
            catch(Exception ex)
            {
            }
        }

        return vResult;
    }

    /**
     * reads the list of library dependencies in a specified oracle home
     *
     * @param nHomeIndex try to get library information corresponding
     *        to this home index.
     *
     * @return an array of three library vectors.  The vectors are empty if asked
     *         for a home other than home 0.
     *
     * @exception IOException on any io error
     */
    public Vector[] readLibs(int nHomeIndex)
    throws IOException
    {
        long         nStartTime  = 0L;

        if (OiixDebug.PRINT_TIME)
        {
            nStartTime = Timing.getStartTimeMillis();
        }

        Vector[] vLibs = null;

        // libs are only supported on home index of 0.
        if (nHomeIndex != 0)
        {
            // Callers always get three non-null vectors, empty for any home but 0.
            vLibs = new Vector[3];

            for (int i = 0; i < vLibs.length; i++)
                vLibs[i] = new Vector();
        }
        else
        {
            vLibs = (Vector[])OiiiInstallAreaControl.getInstallAreaControl().loadObject("LibsList");

            if (vLibs != null)
            {
                // The stored array is expected to hold at least three vectors.
                for (int i = 0; i < 3; i++)
                    vLibs[i] = OiivVerIndObjectRep.getVerDepFormOfVect(vLibs[i]);
            }
            else
            {
                vLibs = new Vector[3];

                for (int i = 0; i < vLibs.length; i++)
                    vLibs[i] = new Vector();
            }
        }

        if (OiixDebug.PRINT_TIME)
        {
            System.out.println("Libraries loaded from binary in: " +
                              Timing.getElapsedString(nStartTime));
        }

        return vLibs;
    }

    /**
     * returns the reader instance
     *
     * @return the instance of reader.
     */
    public static OiiiInstallInventoryReader getReader()
    {
        if (m_reader == null)
        {
            m_reader = new OiiiInstallSerializedReader();
        }

        return m_reader;
    }
}
