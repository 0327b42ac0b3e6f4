/*
 * Builds the SAX element-handler tree for an identifiers document and, as elements arrive, fills
 * the given OiisCompContext with constants and variables. IDENTIFIERS holds CONSTS and VARS; a
 * CONST may hold TRANSID/ID and VAL children, and a VAR may hold ASSOC_DEP children. The CONST and
 * VAR handlers record the current name in m_sConst or m_sVar and register the new object in
 * m_htIdentifiers. Their child handlers look that object up by name to attach IDs, values or a
 * dependee association. Platform-specific IDs and values are stored under the current platform's
 * ID, taken from entries whose PLAT matches its common name, or from every entry when
 * m_bLoadAllConstants is set.
 */
package oracle.sysman.oii.oiis;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompIDPool;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiix.OiixJarResourceBundle;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oix.oixs.OixsDefaultHandler;
import oracle.sysman.oix.oixs.OixsElementHandler;

import org.xml.sax.AttributeList;
import org.xml.sax.SAXException;

public class OiisIdentifiersXMLHandler extends OixsDefaultHandler
{
    /**
     * Every CONST and VAR object keyed by its NAME attribute; constants and variables share this
     * one table, so a later element with the same name replaces the earlier entry.
     */
    private Hashtable m_htIdentifiers;

    //Handler Objects for all the elements in Identifiers.xml
    private OixsElementHandler m_IdentifiersHandler, m_ConstantsHandler, m_ConstHandler, m_TransIdHandler, m_IDHandler,
                               m_ValHandler, m_VariablesHandler, m_VarHandler,
                               m_AssocDepNameHandler;

    //the context object, this file will be using
    private OiisCompContext m_oContext;
    //current Platform
    private static final int s_iCurrPlatform = OiixPlatform.getCurrentPlatform();

    //For remembering the const and var names
    private String m_sConst = null;
    /**
     * Name of the VAR being read; OiisAssocDepNameHandler uses it to find the variable its
     * dependee belongs to.
     */
    private String m_sVar = null;
    /**
     * Given to every constant created, through setResourceBundle; may be null, as the reader's
     * main passes null.
     */
    private OiixJarResourceBundle m_jrb;
    /**
     * When true, ID and VAL entries for any platform are stored, each under the current platform's
     * ID, so the last such entry in document order remains.
     */
    private boolean m_bLoadAllConstants = false;
    /**
     * Only stores its arguments; the handler objects are built later by createElementHandlers.
     */
    OiisIdentifiersXMLHandler( OiisCompContext ocContext, OiixJarResourceBundle jrb, boolean bLoadAllConstants ) throws SAXException
    {
        m_htIdentifiers = new Hashtable();
        m_oContext = ocContext;
        m_jrb = jrb;
        m_bLoadAllConstants = bLoadAllConstants;
    }

    /**
     * Wires the handler tree and returns its IDENTIFIERS root. The handler registered for VARS is
     * an OiisConstsVarsHandler like the CONSTS one; it creates a constants table only when the
     * element name it receives is CONSTS.
     */
    public OixsElementHandler createElementHandlers()
    {
        m_IdentifiersHandler = new OixsElementHandler( "IDENTIFIERS" );
        m_ConstantsHandler = new OiisConstsVarsHandler( "CONSTS" );
        m_ConstHandler = new OiisConstantHandler( "CONST" );
        m_TransIdHandler = new OixsElementHandler( "TRANSID" );
        m_IDHandler = new OiisIDHandler( "ID" );
        m_ValHandler = new OiisValHandler( "VAL" );
        m_VariablesHandler = new OiisConstsVarsHandler( "CONSTS" );
        m_VarHandler = new OiisVarHandler( "VAR" );
        m_AssocDepNameHandler = new OiisAssocDepNameHandler( "ASSOC_DEP" );

        m_IdentifiersHandler.addChildHandler( "CONSTS", m_ConstantsHandler );
        m_IdentifiersHandler.addChildHandler( "VARS", m_VariablesHandler );

        m_ConstantsHandler.addChildHandler( "CONST", m_ConstHandler );
        m_ConstHandler.addChildHandler( "TRANSID", m_TransIdHandler );
        m_ConstHandler.addChildHandler( "VAL", m_ValHandler );
        m_TransIdHandler.addChildHandler( "ID", m_IDHandler );

        m_VariablesHandler.addChildHandler( "VAR", m_VarHandler );

        m_VarHandler.addChildHandler( "ASSOC_DEP", m_AssocDepNameHandler );
        return m_IdentifiersHandler;
    }

    /**
     * Returns true only for "T" in any case, e.g. "t"; any other present value, such as "F" or
     * "true", gives false, and null (an absent attribute) gives bDefault.
     */
    boolean getBoolFromString( String sSource, boolean bDefault )
    {
        if ( sSource != null )
        {
            if ( sSource.equalsIgnoreCase( "T" ) )
            {
                return true;
            } else
            {
                return false;
            }
        }
        return bDefault;
    }

    /**
     * Expects a bracketed list such as "[2,46,110]" of at least two characters; the first and last
     * characters are dropped and the rest is split on commas.
     */
    Vector getIntVectorFromString( String sSource )
    {
        //first discard the enclosing symbols at start and end
        sSource = sSource.substring( 1, sSource.length() - 1 );
        StringTokenizer st = new StringTokenizer( sSource, "," );
        Vector retVal = new Vector( st.countTokens() );
        int iNum;
        String sNum;
        // Returns at the first token equal to the current platform, so the result holds at most
        // that one Integer, and is empty when nothing matches; tokens after a match are never
        // parsed.
        while ( st.hasMoreTokens() )
        {
            sNum = st.nextToken();
            //Sometimes we get a bad Identifiers.xml.
            try
            {
                // Spaces are not trimmed, so a token such as " 46" fails too. With current
                // platform 46, "[2,x,46]" returns null while "[2,46,x]" returns [46].
                iNum = Integer.parseInt( sNum );
            } catch ( NumberFormatException nfe )
            {
                System.err.println( "Identifiers.xml encountered '" + sNum + "' in platform array of dependee var association." );
                return null;
            }
            //Only the current platform is kept
            if ( iNum == s_iCurrPlatform )
            {
                retVal.addElement( new Integer( iNum ) );
                return retVal;
            }
        }
        return retVal;
    }

    /**
     * Replaces the context's constants table with a new OiisCompConstants of size iSize, before
     * any CONST is added.
     */
    void createConstantObject( int iSize )
    {
        m_oContext.setConstants( new OiisCompConstants( iSize ) );
    }

    ///////////////////////////////////////////End of Utility functions

    class OiisConstsVarsHandler extends OixsElementHandler
    {
        /**
         * SIZE of the last element started; keeps its previous value when SIZE fails to parse.
         */
        int m_size;
        OiisConstsVarsHandler( String sId )
        {
            super( sId );
        }

        public void onStart( String sElementName, AttributeList curAttrList )
        {
            //Create a CompConstantTable with the number of constants in it
            try
            {
                // A missing or non-numeric SIZE ends up in the catch below, so no constants table
                // is created for that element.
                m_size = Integer.parseInt( curAttrList.getValue( "SIZE" ) );
                if ( sElementName.equalsIgnoreCase( "CONSTS" ) )
                {
                    //Create a Constant table
                    createConstantObject( m_size );
                }
            } catch ( NumberFormatException e )
            {
                e.printStackTrace();
            }
        }

        public void onEnd( String sElementName )
        {
            //No Op
        }

        public int getSize()
        {
            return m_size;
        }
    }

    class OiisConstantHandler extends OixsElementHandler
    {
        OiisConstantHandler( String sId )
        {
            super( sId );
        }

        /**
         * Sets m_sConst first so the TRANSID/ID and VAL children of this CONST can find the new
         * constant by name.
         */
        public void onStart( String sElementName, AttributeList curAttrList )
        {
            m_sConst = curAttrList.getValue( "NAME" );

            String sTemp = m_sConst;
            // TYPE becomes a numeric type ID here; VAL later maps that ID back to a type name to
            // convert its VALUE text.
            int typeID = OiisDataTypes.getTypeID( curAttrList.getValue( "TYPE" ) );

            //GEN = Generic_Const, TRANS=Transient_Const
            String sGeneric = curAttrList.getValue( "GEN" );
            // GEN defaults to true and TRANS to false when absent; only "T" turns either on.
            boolean bGeneric = getBoolFromString( sGeneric, true );
            String sTran = curAttrList.getValue( "TRANS" );
            boolean bTransient = getBoolFromString( sTran, false );

            OiisGenericConstant tmpConst = null;

            // GEN other than T gives a platform-specific constant, which the ID and VAL handlers
            // need for any entry whose PLAT is not ALL, since they cast to
            // OiisPlatformSpecificConstant.
            if ( bGeneric )
            {
                tmpConst = new OiisGenericConstant( m_sConst, typeID );
            } else
            {
                tmpConst = new OiisPlatformSpecificConstant( m_sConst, typeID );
            }
            tmpConst.setResourceBundle( m_jrb );
            // A duplicate NAME replaces the earlier table entry, so later IDs and VALs go to the
            // newer constant.
            m_oContext.addConstant( tmpConst );
            //Register it in the hashtable as well
            m_htIdentifiers.put( m_sConst, tmpConst );
        }

        /**
         * With the name cleared, the ID and VAL handlers return at once until the next CONST
         * starts.
         */
        public void onEnd()
        {
            m_sConst = null;
        }
    }

    class OiisIDHandler extends OixsElementHandler
    {
        OiisIDHandler( String sId )
        {
            super( sId );
        }

        /**
         * PLAT ALL sets the constant's general ID; a PLAT equal to the current platform's common
         * name, or any PLAT when loading all constants, sets it under the current platform ID;
         * anything else is skipped.
         */
        public void onStart( String name, AttributeList curAttrList )
        {
            if ( m_sConst == null )
            {
                return;
            }

            Object oConst = m_htIdentifiers.get( m_sConst );
            // Skips when the name belongs to a variable rather than a constant.
            if ( oConst == null || !( oConst instanceof OiisGenericConstant ) )
            {
                return;
            }
            OiisGenericConstant oconst = (OiisGenericConstant)oConst;
            if ( oconst == null )
            {
                return;
            }
            String sPlat = curAttrList.getValue( "PLAT" );
            String sID = curAttrList.getValue( "NAME" );
            try
            {
                // PLAT must be present here; OiisValHandler, unlike this handler, checks it for
                // null.
                if ( sPlat.equalsIgnoreCase( "ALL" ) )
                {
                    oconst.setID( sID );
                } else if ( m_bLoadAllConstants || OiixPlatform.getPlatformCommonName( s_iCurrPlatform ).equals( sPlat ) )
                {
                    ( (OiisPlatformSpecificConstant)oconst ).setID( s_iCurrPlatform, sID );
                }
            } catch ( OiisConstantException oce )
            {
                // A rejected ID is reported on standard error and parsing goes on.
                System.err.println( oce.getMessage() );
            }
        }

        public void onEnd()
        {
        }
    }

    class OiisValHandler extends OixsElementHandler
    {
        String m_sPlat;

        OiisValHandler( String name )
        {
            super( name );
        }

        public void onStart( String name, AttributeList curAttrList )
        {
            if ( m_sConst == null )
            {
                return;
            }

            Object oConst = m_htIdentifiers.get( m_sConst );
            if ( oConst == null || !( oConst instanceof OiisGenericConstant ) )
            {
                return;
            }
            OiisGenericConstant oconst = (OiisGenericConstant)oConst;
            if ( oconst == null )
            {
                return;
            }
            m_sPlat = curAttrList.getValue( "PLAT" );
            // VALUE text is converted according to the name of the constant's type, found from the
            // type ID stored when the CONST started.
            Object oVal = OiisDataTypes.getValueObject( curAttrList.getValue( "VALUE" ), OiisDataTypes.findTypeWithID(
                                                        oconst.getType() ).getName());
            // An absent PLAT is never treated as ALL; such a value is stored only when loading all
            // constants, again under the current platform ID.
            if ( m_sPlat != null && m_sPlat.equalsIgnoreCase( "ALL" ) )
            {
                try
                {
                    oconst.setValue( oVal );
                } catch ( OiisConstantException oce )
                {
                    oce.printStackTrace();
                }
            } else if ( m_bLoadAllConstants || OiixPlatform.getPlatformCommonName( s_iCurrPlatform ).equals( m_sPlat ) )
            {
                //We have to set it for the current platform only
                ( (OiisPlatformSpecificConstant)oconst ).setValue( s_iCurrPlatform, oVal );
            }
        }

        /**
         * Unlike OiisIDHandler, ending a VAL clears the shared constant name, so a further ID or
         * VAL in the same CONST is ignored once this has run.
         */
        public void onEnd()
        {
            m_sConst = null;
        }
    }

    class OiisVarHandler extends OixsElementHandler
    {
        OiisVarHandler( String name )
        {
            super( name );
        }

        /**
         * SEC, CALC, EXP and VALDN each default to true when absent; DESC_ID is passed on as text.
         */
        public void onStart( String sElementName, AttributeList curAttrList )
        {
            m_sVar = curAttrList.getValue( "NAME" );
            int sTypeID = OiisDataTypes.getTypeID( curAttrList.getValue( "TYPE" ) );
            String sDescID = curAttrList.getValue( "DESC_ID" );
            String sSecure = curAttrList.getValue( "SEC" );
            boolean bSecure = getBoolFromString( sSecure, true );
            String sCalculated = curAttrList.getValue( "CALC" );
            boolean bCalculated = getBoolFromString( sCalculated, true );
            String sExported = curAttrList.getValue( "EXP" );
            boolean bExported = getBoolFromString( sExported, true );
            String sValdn = curAttrList.getValue( "VALDN" );
            boolean bValdn = getBoolFromString( sValdn, true );
            // The context builds the variable; it is then added to the context and to
            // m_htIdentifiers under its NAME, where ASSOC_DEP children look it up.
            OiisVariable ovar = m_oContext.createVariable( m_oContext, m_sVar, sDescID, sTypeID, bExported, bSecure,
                                                          bCalculated, bValdn );
            //register it with the context
            m_oContext.addVariable( ovar );
            //register it in hashtable
            m_htIdentifiers.put( m_sVar, ovar );
        }

        public void onEnd()
        {
            m_sVar = null;
        }
    }

    class OiisAssocDepNameHandler extends OixsElementHandler
    {
        OiisAssocDepNameHandler( String sName )
        {
            super( sName );
        }

        /**
         * Ignores the element when the current name does not map to an OiisVariable, for instance
         * when a CONST of the same name replaced it in the table.
         */
        public void onStart( String sElementName, AttributeList curAttrList )
        {
            if ( m_htIdentifiers.get( m_sVar ) == null || !( m_htIdentifiers.get( m_sVar ) instanceof OiisVariable ) )
            {
                return;
            }

            OiisVariable tmpVar = (OiisVariable)m_htIdentifiers.get( m_sVar );

            String sName = curAttrList.getValue( "NAME" );
            String sVer = curAttrList.getValue( "VERSION" );
            String sPlats = curAttrList.getValue( "PLATS" );
            String sAssoc = curAttrList.getValue( "ASSOC" );
            // PLATS is reduced to the current platform: with platform 46, "[2,46]" gives [46], no
            // match gives an empty vector, and a bad token gives null.
            Vector vPlats = getIntVectorFromString( sPlats );
            OiiiVersion oVer = new OiiiVersion( sVer );
            OiiiCompInstallID oDependee = new OiiiCompInstallID( sName, oVer, vPlats );
            //Use the shared instance from the pool
            oDependee = OiiiCompIDPool.getInstance().get( oDependee );
            // The dependee is attached with the ASSOC text as read and a true flag.
            tmpVar.setChildVarElem( new OiisChildVarElem( oDependee, sAssoc, true ) );
        }
    }
}
