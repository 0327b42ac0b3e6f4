package oracle.sysman.oii.oiis;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicInstallSession;
import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiio.oiiol.OiiolConfigLogEntry;
import oracle.sysman.oii.oiix.OiixJarClassLoader;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixResourceVariants;

/**
 * Context, actions, product home and prerequisite are loaded on first use and cached in fields.
 */
public class OiisCompInstallation extends OiisStagedCompRep
{
    // Context of a Component Installation which is actually present in an
    // Oracle Installation Session as a component.
    private OiisCompContext       m_Cntxt            = null;
    private OiisCompActions       m_Actions          = null;
    private OiisProdHomeVar       m_ProdHome         = null;
    private OiisPreRequisiteVar   m_PreRequisite     = null;
    
    private OiisVariableOwner     m_parContext;
    private Vector                m_configLogVect;
    private boolean               m_bContextInitDone;
    private boolean               m_bRecomputePreReq;
    private boolean               m_bProdHomeCalcPresent;
    private boolean               m_bPreReqCalcPresent;
    private String                m_sHelpDir = null;

    /**
     * Starts with no context loaded and a prerequisite computation pending.
     */
    public OiisCompInstallation(OiisVariableOwner p_oParContext)
    {
        m_parContext = p_oParContext;
        m_configLogVect = new Vector();
        m_bContextInitDone = false;
        m_bRecomputePreReq = true;
    }
    
    /**
     * Disposes the <code>OiisCompInstallation</code> object.
     *
     * This method overrides the method in the
     * superclass <code>OiisStagedCompRep</code>
     * and hence performs cleanup work for subclass-specific
     * data of this component installation object, besides
     * calling the superclass disposal functionality.
     */
    public void dispose()
    {
        super.dispose();
        if(m_Cntxt != null)
        {
            m_Cntxt.dispose();
            m_Cntxt.disposeVars();
            m_Cntxt.disposeWizardElems();
        }
        m_oPlatIndMap   = null;
        m_oLangIndMap   = null;
        m_oDestIndMap   = null;
        m_ProdHome  = null;
        m_PreRequisite = null;
        m_Actions       = null;
    }
    
    public void setComputePreReq(boolean p_fComputePreReq)
    {
        m_bRecomputePreReq = p_fComputePreReq;
    }
    
    public void setProdHomeCalcPresent(boolean p_fProdHomeCalcPresent)
    {
        m_bProdHomeCalcPresent = p_fProdHomeCalcPresent;
    }
    
    public void setPreReqCalcPresent(boolean p_fPreReqCalcPresent)
    {
        m_bPreReqCalcPresent = p_fPreReqCalcPresent;
    }

    /**
     * Loads the context on first call. Any failure, including a cancel, is printed, and null is
     * returned.
     */
    public OiisCompContext getContext()
    {
        if(m_Cntxt == null)
        {
            try
            {
                getContext(true);
            }
            catch(Exception pErr)
            {
                // unexpected error - print the stack trace
                pErr.printStackTrace();
            }
        }
        return m_Cntxt;
    }

    /**
     * Always loads a fresh context and replaces the cached one; it does not set a product home. If
     * init fails, the loaded context is returned but not cached.
     */
    public OiisCompContext loadCompContext(boolean nonGUICopy)
    {
        OiisCompContext oCompContext = null;
        try
        {
            oCompContext = getCompJarLoader().loadCompContext(nonGUICopy, getProperties());
            oCompContext.init(getCompInstallID(),
                              getSession());
            setContext(oCompContext);
        }
        catch(Exception pErr)
        {
            // unexpected error - print the stack trace
            pErr.printStackTrace();
        }
        return oCompContext;
    }

    public OiisCompContext loadCompContext()
    {
        return loadCompContext(false);
    }

    /**
     * Does nothing once a context is cached. Any failure, including a cancel, is rethrown as an
     * IOException carrying only the message.
     */
    public void initContext()
        throws IOException
    {
        if(m_Cntxt == null)
        {
            try
            {
                OiisCompContext oCompContext = 
                    getCompJarLoader().loadCompContext(false, getProperties());
                    // The context must be cached before calculateProdHome, which initializes the
                    // product home against m_Cntxt when one is set.
                    setContext(oCompContext);
                m_Cntxt.init(getCompInstallID(),
                             getSession());
                OiisProdHomeVar oProdHome=null;
                oProdHome = calculateProdHome();
                if(oProdHome == null)
                    oProdHome = new OiisProdHomeVar();
                // A product home computed before the context existed was initialized against the
                // parent context. Setting the owner here attaches it to the new context.
                oProdHome.setOwner(m_Cntxt);
                setProdHome(oProdHome);
            }
            catch(Exception pErr)
            {
                // print the stack trace
                pErr.printStackTrace();
                m_Cntxt = null;
                throw new IOException(pErr.getMessage());
            }
        }
    }

    /**
     * Returns the context of this <code>OiisCompInstallation</code>
     * object.
     *
     * @return the context of this <code>OiisCompInstallation</code>
     * object.
     */
    public OiisCompContext getContext(boolean p_fLog)
        throws OiifbCancelException
    {
        try
        {
            if(m_Cntxt == null)
                initContext();
            // The prerequisite is fetched on every call, and recomputed while that is pending, not
            // only when the context is first built.
            OiisPreRequisiteVar oPreRequisite = getPreRequisite();
            if(oPreRequisite != null)
            {
                oPreRequisite.setOwner(m_Cntxt);
                m_Cntxt.setPreRequisite(oPreRequisite);
            }
        }
        catch(Exception pErr)
        {
            // A cancel propagates to the caller. Other failures are printed, and the current
            // context, possibly null, is returned.
            if (pErr instanceof OiifbCancelException) {
                throw (OiifbCancelException)pErr;
            }
            else {
            // print the stack trace
                pErr.printStackTrace();
            }
        }
        return m_Cntxt;
    }

    /**
     * Returns the actions as a <code>OiisCompActions</code>
     * object.
     *
     * @return the actions defined in this <code>OiisCompInstallation</code>
     * object as an <code>OiisCompActions</code> object.
     */
    public OiisCompActions getActions()
    {
        // Loaded once. On failure the error is printed, null is returned, and the next call tries
        // again.
        if(m_Actions == null) {
            try {
                OiisCompActions oCompActions = getCompJarLoader().loadCompActions(getCompJarInfo());
                OiicInstallSession oWorkingSession = (OiicInstallSession)getSession();
                oCompActions.init((OiicInstallSession)getSession(), this);
                setActions(oCompActions);
            }
            catch(Exception pErr) {
                // unexpected error - print the stack trace
                pErr.printStackTrace();
            }
        }
        return m_Actions;
    }

    /**
     * Returns the locale (language specific) Help directory.
     * @return Locale (language specific) Help directory.
     */		
    public String getHelpDir() {
        // The result is cached after the first call, so later locale changes are not reflected.
        if(m_sHelpDir != null) {
            return m_sHelpDir;
        }
        
        String sHelpFolderBase = null;
        
        String sHelpDirPath = null;
        if (!isPre20Comp()) {
            sHelpFolderBase = getProperties().getCompJarInfo().getHelpDir();
            
            // Take into account the current HelpJar path 
            OiixJarClassLoader loader = getHelpJarClassLoader();
            
            // Take into account the locale
            Enumeration variants = OiixResourceVariants.genResourceVariants();
            String sVariant;                          
            while (variants.hasMoreElements()) {  
                String sHelpFolderNew = sHelpFolderBase;
                sVariant = (String)variants.nextElement();

                // A leading underscore is dropped, and the base must already end in "/". For
                // example, base "help/" with variant "_fr_CA" gives "help/fr_CA/". An empty or
                // null variant tests the base itself.
                if(sVariant != null && sVariant.length() > 0){
                    if (sVariant.startsWith("_")) {
                        sVariant = sVariant.substring(1);
                    }
                    sHelpFolderNew = sHelpFolderNew + sVariant + "/"; 
                }
                // can we find the candidate folder?
                if (loader.directoryExists(sHelpFolderNew)) {
                    // it's ok - we've found our destination
                    sHelpFolderBase = sHelpFolderNew;
                    // The first existing candidate wins. If none exists, the unchanged base folder
                    // is used.
                    break;
                }
            }
            // convert non-Unix-compatible path to standard one
            sHelpFolderBase = OiixPathOps.getStandardForm(sHelpFolderBase);
            sHelpFolderBase = OiixPathOps.directorify(sHelpFolderBase);
            sHelpDirPath = sHelpFolderBase;
        }
        else // pre 20 comp
        {
            // Pre-2.0 components always get "." as their help directory.
            sHelpDirPath =  ".";
        }
        m_sHelpDir = sHelpDirPath;
        return m_sHelpDir;
    }
    
    /** Returns the class loader for the Help jar file of this component.
     * @return the class loader for the Help jar file of this component or null, if it is not found.
     */    		
    public OiixJarClassLoader getHelpJarClassLoader() {
        // Pre-2.0 components get a new loader for the help jar on each call, and an IOException
        // yields null. Other components share the component jar's loader.
        OiixJarClassLoader oHelpJarClassLoader = null;
        if (isPre20Comp()) {
            try {
                oHelpJarClassLoader = OiixJarClassLoader.createLoader(getCompJarLoader().getHelpJarLoc(), true);
            } catch (IOException e1) {
            } 
        }
        else {
            oHelpJarClassLoader = getCompJarLoader().getJarClassLoader();
        }
        return oHelpJarClassLoader;
    }
    
    /**
     * Returns the product home associated with this
     * <code>OiisCompInstallation</code> object, calculating it
     * on first use.
     *
     * @return the product home as an <code>OiisProdHomeVar</code>
     * object.
     *
     * @see OiisProdHomeVar
     */
    public OiisProdHomeVar getProdHome()
    {
        // A cancel during calculation caches an empty product home, so the calculation is not
        // retried.
        if(m_ProdHome == null) {
            OiisProdHomeVar oProdHome = null;
            try {
                oProdHome = calculateProdHome();
            }
            catch (OiifbCancelException e) {
                oProdHome = new OiisProdHomeVar();
            }
            setProdHome(oProdHome);
        }
        return m_ProdHome;
    }
    
    public OiisProdHomeVar  calculateProdHome()
        throws OiifbCancelException
    {
        // Once cached, the product home is returned as is, even if a context has been set since.
        if(m_ProdHome == null) {
            OiisProdHomeVar oProdHome = null;
            OiiiCompInstallID oCompID = getCompInstallID();
            // Components of version 2.2 and later get a product home built here;
            // older ones load it from their jar.
            if (!isPre22Comp()) {
                oProdHome = new OiisProdHomeVar();
                oProdHome.setCalcMethodPresent(m_bProdHomeCalcPresent);
                oProdHome.setValidationMethodPresent(true);
            }
            else {
                // Any failure, including a flag saying none is available, falls back to an empty
                // product home.
                try {
                    if (getProperties().isNoProdHomeAvailable())
                        throw new ClassNotFoundException();
                    else
                        oProdHome = 
                            getCompJarLoader().loadProdHome(getCompJarInfo());
                }
                catch (Exception pErr) {
                    // this just means that no prod home is defined
                    // for this component
                    oProdHome = new OiisProdHomeVar();
                }
            }
            // Without a context, the parent context is used. It must be an OiicSessionContext, or
            // the cast throws ClassCastException.
            if(m_Cntxt == null) {
                oProdHome.init((OiicSessionContext)m_parContext, oCompID, getSession());
            }
            else {
                oProdHome.init(m_Cntxt, oCompID, getSession());
                oProdHome.setOwner(m_Cntxt);
            }
            // The value is computed before caching. A cancel here leaves nothing cached, so the
            // next call retries.
            oProdHome.computeVarValue(oCompID);
            setProdHome(oProdHome);
        }
        return m_ProdHome;
    }

    /**
     * Returns the pre-requisite associated with this
     * <code>OiisCompInstallation</code> object.
     *
     * @return the pre-requisite as an <code>OiisPreRequisiteVar</code>
     * object. 
     */
    public OiisPreRequisiteVar getPreRequisite()
    {
        // The object is built or loaded only once, but its value is recomputed on every call while
        // m_bRecomputePreReq is set.
        OiisPreRequisiteVar oPreRequisite = null;
        OiiiCompInstallID oCompID = getCompInstallID();
        if(m_PreRequisite == null) {
            // Components of version 2.2 and later get a pre-requisite built here;
            // older ones load it from their jar.
            if (!isPre22Comp()) {
                oPreRequisite = new OiisPreRequisiteVar();
                oPreRequisite.setCalcMethodPresent(m_bPreReqCalcPresent);
                oPreRequisite.setValidationMethodPresent(false);
                // Only the 2.2-and-later object is registered with the context here.
                // getContext(boolean) registers any prerequisite afterwards.
                if(m_Cntxt != null)
                    m_Cntxt.setPreRequisite(oPreRequisite);
            }
            else {
                try {
                    if (getProperties().isNoPreReqAvailable())
                        throw new ClassNotFoundException();
                    else
                        oPreRequisite = 
                            getCompJarLoader().loadPreRequisite(getCompJarInfo());
                }
                catch (Exception pErr) {
                    // this just means that no pre-requisite is defined
                    // for this component
                    oPreRequisite = new OiisPreRequisiteVar();
                }
            }
            // Same rule as for the product home: without a context, the parent must be an
            // OiicSessionContext.
            if(m_Cntxt == null) {
                oPreRequisite.init((OiicSessionContext)m_parContext, oCompID, getSession());
            }
            else {
                oPreRequisite.init(m_Cntxt, oCompID, getSession());
                oPreRequisite.setOwner(m_Cntxt);
            }
            setPreRequisite(oPreRequisite);
        }
        // Compute the pre-requisite value only while a recomputation is pending;
        // if it cannot be set, it defaults to true.
        if (m_bRecomputePreReq) {
            try {
                m_PreRequisite.setVariable(oCompID);
                // The pending flag is cleared only on success. After a setting failure the value
                // defaults to true, and after a cancel nothing changes; either way the next call
                // tries again.
                setComputePreReq(false);
             } 
             catch (OiisVarSettingException e) {
                 try {
                     m_PreRequisite.setValue(new Boolean(true));
                 } catch (Exception e1) {
                     e1.printStackTrace();
                 }
            }              
            catch (OiifbCancelException e){
                e.printStackTrace();
            }
        }
        return m_PreRequisite;
    }

    /**
     * Sets the context for this <code>OiisCompInstallation</code>
     * object.
     *
     * @param p_oCompCntxt the new context of this <code>OiisCompInstallation</code>
     * object.
     *
     * @see OiisCompContext
     * @see OiisCompInstallation#getContext
     */
    public void setContext(OiisCompContext p_oCompCntxt)
    {
        // The argument must not be null, because setParContext is called on it.
        m_Cntxt = p_oCompCntxt;
        m_Cntxt.setParContext(m_parContext);
        m_fileSizeInfo.setCompContext(m_Cntxt);
    }
    
    public void setParentContext(OiisVariableOwner p_parentContext) {
        m_parContext = p_parentContext;
        // Keeps an already loaded context's parent in step with this one.
        if(m_Cntxt != null) {
            m_Cntxt.setParContext(m_parContext);
        }
    }


    public void setActions(OiisCompActions p_Actions)
    {
        m_Actions = p_Actions;
    }

    public void setProdHome(OiisProdHomeVar p_ProdHome)
    {
        m_ProdHome = p_ProdHome;
        // The product home is registered only if a context exists. setContext does not register
        // one that was set earlier.
        if(m_Cntxt != null)
            m_Cntxt.setProdHome(m_ProdHome);
    }

    public void setPreRequisite(OiisPreRequisiteVar p_oPreRequisite)
    {
        m_PreRequisite = p_oPreRequisite;
    }
    
    public void addConfigLogEntry(OiiolConfigLogEntry entry) {
        m_configLogVect.addElement(entry);
    }
    
    public Vector returnConfigLogEntries() {
        return m_configLogVect;
    }

    
	public String instantiate(String p_str) {
	    String sIns = p_str;

        // Only strings containing '%' are expanded, against m_Cntxt as it stands, which may still
        // be null. A null p_str throws NullPointerException.
        if (p_str.lastIndexOf('%') != -1)
        {
            sIns = OiisIdentifierOps.instantiateString(p_str, m_Cntxt);
        }

        return sIns;
	}

}
