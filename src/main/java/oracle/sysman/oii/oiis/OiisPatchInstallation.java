package oracle.sysman.oii.oiis;

/**
 * An implementation of the patch installation.
 */
public class OiisPatchInstallation
        extends OiisCompInstallation
{

        /** member to keep a reference to the base patch context.*/
        private OiisIBaseCompContext m_baseContext=null;

        /** member to keep a reference to the patch context object.*/
        private OiisPatchContext m_context=null;

        /**
         * Both variables are created lazily by their getters.
         */
        private OiisProdHomeVar m_prodHome=null ;
        private OiisPreRequisiteVar m_preReq=null ;

        /* Cache of dependee objects */
        private OiisPatchDeps m_patchDeps;

        /**
        constructor
        @param owner the variable owner
        @see OiisVariableOwner
        */
        public OiisPatchInstallation(
                OiisVariableOwner owner)
        {
                super(owner);
        }

        /**
         * get the product home variable
         * @return OiisProdHomeVar
         */
        public OiisProdHomeVar getProdHome()
        {
                // The variable is built once. Later base context changes do not refresh it.
                if (m_prodHome == null)
                {
                        // create the variable
                        OiisProdHomeVar ph = new OiisProdHomeVar();

                        // take over its value if the base component context
                        // is available
                        if (m_baseContext != null)
                        {
                                // Only the base context's value is taken over, not the variable
                                // object itself.
                                OiisVariable vphh = m_baseContext.getVariable ("PROD_HOME");
                                if (vphh != null)
                                {
                                        // A failed copy is ignored and the variable keeps its
                                        // default value.
                                        try
                                        {
                                                ph.setValue (vphh.getValue());
                                        }
                                        catch (Exception e)
                                        {}
                                }
                        }
                        // This is cached even without a base context. A call made before
                        // setBaseContext therefore keeps a value that was never copied.
                        setProdHome (ph);
                }
                return m_prodHome;
        }

        /**
         * get the pre requisite variable
         * @return OiisPreRequisiteVar
         */
        public OiisPreRequisiteVar getPreRequisite()
        {
                // Built once, the same way as getProdHome, and never refreshed afterwards.
                if (m_preReq == null)
                {
                        OiisPreRequisiteVar prv = new OiisPreRequisiteVar();
                        /**
                         * take over the value set in the base context, if available
                         */
                        if (m_baseContext != null)
                        {
                                OiisVariable pr = m_baseContext.getVariable ("PRE_REQUISITE");
                                if (pr != null)
                                {
                                        try
                                        {
                                                prv.setValue (pr.getValue());
                                        }
                                        catch (Exception e)
                                        {}
                                }
                        }
                        setPreRequisite (prv);
                }
                return m_preReq;
        }

        /**
         * set the prod home variable
         * @param ph OiisProdHomeVar
         */
        public void setProdHome(OiisProdHomeVar ph)
        {
                m_prodHome = ph ;
        }

        /**
         * set the pre req variable
         * @param pr OiisPreRequisiteVar
         */
        public void setPreRequisite(OiisPreRequisiteVar pr)
        {
                m_preReq = pr ;
        }

        /**
         * set the patch CompContext
         * @param context patch context
         */
        public void setContext(OiisCompContext context)
        {
                // Contexts that are not patch contexts are ignored entirely; super.setContext is
                // not called for them.
                if ((context != null) && (context instanceof OiisPatchContext))
                {
                        // The base context is passed on before super.setContext, so the patch
                        // context already has it.
                        m_context = (OiisPatchContext) context;
                        /**
                         * pass the current base context on to the patch context.
                         */
                        m_context.setBaseContext (m_baseContext);
                        super.setContext(context);
                }
        }

        /**
         * set the base context
         * @param context base context
         */
        public void setBaseContext(OiisIBaseCompContext context)
        {
                m_baseContext = context;
                // This keeps the patch context in step whichever of the two setters runs first.
                if (m_context != null)
                {
                        m_context.setBaseContext (m_baseContext);
                }
        }

        /**
         * Get the patch dependencies, loading them through the
         * component jar loader on first use.
         * @return OiisPatchDeps
         */
        public OiisPatchDeps getPatchDeps()
        {
                if (m_patchDeps == null)
                {
                        try
                        {
                                // Deps are loaded once. On failure the trace is printed and null
                                // is returned, and the next call tries again.
                                setPatchDeps(getCompJarLoader().loadPatchDeps());
                        }
                        catch (Exception e)
                        {
                                e.printStackTrace();
                        }
                }
                return m_patchDeps;
        }

        /**
         * Set the cache for use.
         * @param pd OiisPatchDeps
         */
        public void setPatchDeps(OiisPatchDeps pd)
        {
                m_patchDeps = pd;
        }

}  // OiisPatchInstallation
