/*
 * Builds an OiisCompContext from a SAX parse of a COMP_CONTEXT document. createElementHandlers
 * wires a tree in which VAR_LIST and CONST_LIST sit under COMP_CONTEXT, and each holds VAR or
 * CONST children. The inner handlers share the outer fields. The start of VAR_LIST creates the
 * context, sized by its SIZE attribute, and each VAR adds a variable or the product home to it.
 * The start of CONST_LIST creates a constant set, each CONST adds to that set, and the end of
 * CONST_LIST attaches the set to the context. getCompContext returns the result after the parse.
 */
package oracle.sysman.oii.oiis;

import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oix.oixs.OixsDefaultHandler;
import oracle.sysman.oix.oixs.OixsElementHandler;

import org.xml.sax.AttributeList;
import org.xml.sax.SAXException;

public class OiisCompContextHandler extends OixsDefaultHandler
{
    /**
     * Created at each VAR_LIST start, so a second VAR_LIST replaces the context built so far.
     */
    private OiisCompContext m_oCompContext;
    /**
     * Created at each CONST_LIST start and handed to the context at the matching CONST_LIST end.
     */
    private OiisCompConstants m_oCompConstants;

    private OiisVarHandler m_oVarHandler; 
    private OiisConstHandler m_oConstHandler;

    /**
     * Constructs an <code>OiisCompContextHandler</code> object.
     * After creating the SAX parser, an object of 
     * <code>OiisCompContextHandler</code> is passed and the 
     * parse method of the SAX parser is invoked, which in turn
     * calls the callback methods on <code>OiisCompContextHandler</code>
     * object.
     */
    public OiisCompContextHandler()
        throws SAXException
    {
        super();
    }

    public void startDocument()
        throws SAXException
    {
    }
    
    /**
     * The VAR and CONST handlers are also kept in fields, while the list handlers exist only
     * inside the returned tree.
     */
    protected OixsElementHandler createElementHandlers()
    {
        OixsElementHandler oCompContextHandler;
        oCompContextHandler = new OixsElementHandler("COMP_CONTEXT");

        OixsElementHandler oVarListHandler;
        oVarListHandler     = new OiisVarListHandler("VAR_LIST");

        m_oVarHandler  = new OiisVarHandler("VAR");
        oVarListHandler.addChildHandler("VAR", m_oVarHandler);

        OixsElementHandler oConstListHandler;
        oConstListHandler = new OiisConstListHandler("CONST_LIST");

        m_oConstHandler  = new OiisConstHandler("CONST");
        oConstListHandler.addChildHandler("CONST", m_oConstHandler);

        oCompContextHandler.addChildHandler("VAR_LIST", oVarListHandler);
        oCompContextHandler.addChildHandler("CONST_LIST", oConstListHandler);

        return oCompContextHandler;
    }

    public void endDocument()
        throws SAXException
    {
    }

    /**
     * Returns null if no VAR_LIST start has been seen.
     */
    public OiisCompContext getCompContext()
    {
        return m_oCompContext;
    }

    private class OiisVarListHandler extends OixsElementHandler
    {
        public OiisVarListHandler(String p_sElemName)
        {
            super(p_sElemName);
        }

        public void onStart(String p_sQualName, AttributeList p_oAttrs)
        {
            // SIZE is parsed with no guard, so a missing or non-numeric value makes
            // Integer.parseInt throw NumberFormatException out of this callback, unlike
            // CONST_LIST, which falls back to 0.
            String sNumVariables = p_oAttrs.getValue("SIZE");
            int nNumVariables = 
                Integer.parseInt(sNumVariables);
            m_oCompContext = new OiisCompContext(nNumVariables);
        }
    }

    private class OiisConstListHandler extends OixsElementHandler
    {
        public OiisConstListHandler(String p_sElemName)
        {
            super(p_sElemName);
        }

        public void onStart(String p_sQualName, AttributeList p_oAttrs)
        {
            String sNumAttrs   = p_oAttrs.getValue("SIZE");
            int nNumAttrs      = 0;
            try
            {
                // A missing, blank or unparsable SIZE gives an initial capacity of 0; for example,
                // SIZE="abc" is caught below and becomes 0.
                if((sNumAttrs != null) && !(sNumAttrs.trim().equals("")))
                    nNumAttrs = Integer.parseInt(sNumAttrs);
            }
            catch(NumberFormatException oNFE)
            {
                nNumAttrs = 0;
            }
            m_oCompConstants = 
                new OiisCompConstants(nNumAttrs);
        }

        public void onEnd(String p_sQualName)
        {
            // Attaches the constants to the context built at VAR_LIST, so a VAR_LIST must come
            // before the CONST_LIST for m_oCompContext to be non-null here.
            m_oCompContext.setConstants(m_oCompConstants);
        }
    }

    private class OiisVarHandler extends OixsElementHandler
    {
        public OiisVarHandler(String p_sElemName)
        {
            super(p_sElemName);
        }
        
        public void onStart(String p_sQualName, AttributeList p_oAttrs)
        {
            OiisVariable oVar;
            // name of the var
            String sVarName = p_oAttrs.getValue("NAME");
            // description id for the var
            String sDescID = p_oAttrs.getValue("DESC_RES_ID");
            
            // SECURE and ADV must both be present, since equalsIgnoreCase is called on their
            // values; only "T" in any case makes a variable secure, and only "F" turns advice off.
            String sSecure = p_oAttrs.getValue("SECURE");
            boolean bSecure = false;
            if(sSecure.equalsIgnoreCase("T"))
                bSecure = true;
                
            String sAdvice = p_oAttrs.getValue("ADV");
            boolean fAdvice = true;
            if(sAdvice.equalsIgnoreCase("F"))
                fAdvice = false;

            // A variable named PROD_HOME, in any case, becomes the context's product home instead
            // of an ordinary variable, with the context set as its owner.
            if(sVarName.equalsIgnoreCase("PROD_HOME") == true)
            {
                oVar = new OiisProdHomeVar();
                ((OiisProdHomeVar)oVar).setOwner(m_oCompContext);
                oVar.setDescriptionID(sDescID);
                oVar.setSecure(bSecure);
                setValueAndType(p_oAttrs, oVar);

                // A secure variable is never advised, whatever ADV says; for example, SECURE="T"
                // with ADV="T" still gives advice false.
                if(oVar.isSecure() == true)
                {
                    oVar.setAdvice(false);
                }
                else
                {
                    oVar.setAdvice(fAdvice);
                }
                m_oCompContext.setProdHome((OiisProdHomeVar)oVar);
            }
            else
            {
                oVar = new OiisVariable(m_oCompContext, sVarName);
                oVar.setDescriptionID(sDescID);
                oVar.setSecure(bSecure);
                setValueAndType(p_oAttrs, oVar);
                if(oVar.isSecure() == true)
                {
                    oVar.setAdvice(false);
                }
                else
                {
                    oVar.setAdvice(fAdvice);
                }
                m_oCompContext.addVariable(oVar);
            }
        }

        private void setValueAndType(AttributeList p_oAttrs, OiisVariable p_oVar)
        {
            Object oValue;
            String sDataType = p_oAttrs.getValue("TYPE");
            String sValue    = p_oAttrs.getValue("VAL");
            // A secure variable takes no value from VAL, and only its type is set.
            if(p_oVar.isSecure() == false)
            {
                oValue = OiisDataTypes.getValueObject(sValue, sDataType);
                p_oVar.setValueWithoutValidation(oValue);
            }
            p_oVar.setType(OiisDataTypes.getTypeID(sDataType));
        }
    }

    private class OiisConstHandler extends OixsElementHandler
    {
        public OiisConstHandler(String p_sElemName)
        {
            super(p_sElemName);
        }

        public void onStart(String p_sQualName, AttributeList p_oAttrs)
        {
            OiisGenericConstant oPropAttr = null;
            
            // name of the property
            String sName  = p_oAttrs.getValue("NAME");
            // translatability of the property
            String sTrans = p_oAttrs.getValue("TRANS");
            boolean bTranslatable = false;
            // TRANS must be present; only "T" marks the constant translatable.
            if(sTrans.equalsIgnoreCase("T"))
                bTranslatable = true;
            // type of data
            String sDataType  = p_oAttrs.getValue("TYPE");
            int    nDataType  = OiisDataTypes.getTypeID(sDataType);

            Object oValue;
            oValue = 
                OiisDataTypes.getValueObject(p_oAttrs.getValue("VAL"),
                                             sDataType);
            
            String sPlatSp = p_oAttrs.getValue("PLAT_SP");
            try
            {
                // PLAT_SP must be present; "T" makes a platform-specific constant whose entry is
                // filled only for the current platform.
                if(sPlatSp.equalsIgnoreCase("T"))
                {
                    // properties to be added in property set
                    oPropAttr = 
                        new OiisPlatformSpecificConstant(sName, nDataType);

                    int nPlatform = OiixPlatform.getCurrentPlatform();
                    // For a translatable constant, VAL holds a resource ID, so the parsed value is
                    // cast to String and stored as the ID; otherwise it is stored as the value.
                    if(bTranslatable)
                    {
                        ((OiisPlatformSpecificConstant)oPropAttr).setID(nPlatform,
                                                                          (String)oValue);
                    }
                    else
                    {
                        ((OiisPlatformSpecificConstant)oPropAttr).setValue(nPlatform,
                                                                            oValue);
                    }
                }
                else
                {
                    // properties to be added in property set
                    oPropAttr = 
                        new OiisGenericConstant(sName, nDataType);

                    if(bTranslatable)
                        oPropAttr.setID((String)oValue);
                    else
                        oPropAttr.setValue(oValue);
                }
            }
            catch(OiisConstantException pae)
            {
                // An OiisConstantException is only printed, and the constant is still added below.
                pae.printStackTrace();
            }
            // addConstant keys constants by upper-cased name, so a later CONST with the same name
            // in any case replaces an earlier one.
            m_oCompConstants.addConstant(oPropAttr);
        }
    }
}
