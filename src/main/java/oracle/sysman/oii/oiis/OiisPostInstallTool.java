/*
 * Holds the settings of one postinstall tool and builds the command line that runs it in a given
 * mode. Flags for visibility, auto-launch, required status and the four install or deinstall modes
 * are set by callers. Per-platform command names and an ordered vector of argument elements feed
 * constructCommandLine. A Java tool's line starts with the JRE path and puts its class name at the
 * slot marked by the element named "COMMAND". A native tool's line starts with the current
 * platform's command. Each argument is added only when argumentApplicable accepts it for the
 * current platform and mode.
 */
package oracle.sysman.oii.oiis;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
   <code>OiisPostInstallTool</code> holds all the attributes for a postinstall
   tool.
*/

public class OiisPostInstallTool
{

        /**
                for auto launching non auto tools which have a supporting
                auto launch variable
        */
        private OiisVariable m_autoLaunchVar = null;

        private boolean m_bVisible;
        private boolean m_bAutoLaunch;
        private boolean m_bRequired;
        private boolean m_bJavaToolType;
        /**
         * Maps an Integer platform code to the command name used for a native tool on that
         * platform.
         */
        private Hashtable platCommands;
        private String m_sJavaToolClassName;
        private boolean m_bInteractiveInstall;
        private boolean m_bSilentInstall;
        private boolean m_bInteractiveDeinstall;
        private boolean m_bSilentDeinstall;
        /**
         * Ordered OiisConfigArgElem entries; their order is the order of switches on the built
         * command line, and for Java tools the first one named "COMMAND" marks where the class
         * name goes.
         */
        private Vector m_configArgVect;
        protected OiisCompContext m_compContext;
        private static final boolean s_debug = false;
        private static final int s_debugCategory = 2097152;
        /**
         * Mode codes accepted by constructCommandLine; argumentApplicable returns false for any
         * other value, so an unknown mode yields a command line with no arguments at all.
         */
        public static final int interactiveInstallMode = 1;
        public static final int interactiveDeinstallMode = 2;
        public static final int silentInstallMode = 3;
        public static final int silentDeinstallMode = 4;
        /**
         * Used bare when java.home is unset, otherwise appended to the JRE's bin directory.
         */
        private static final String JRE_EXECUTABLE = "java";

	private String m_sName = "";

	/**
	 * Both collections are created here, so addArgument and setSupportedPlatAndCommand never meet
	 * a null container.
	 */
	public OiisPostInstallTool()
        {
                platCommands = new Hashtable();
                m_configArgVect = new Vector();
        }

	/**
	 * These hooks do nothing here and can be overridden; the two deinstall command-line getters
	 * call theirs just before building the line.
	 */
	public void init(){
	}

	public void interactiveInstallInitialize(){}
	public void interactiveDeinstallInitialize(){}
	public void silentInstallInitialize(){}
	public void silentDeinstallInitialize(){}
	public void initToolProperties(){}

	public String getName ()
	{
		return m_sName ;
	}

        public void setCompContext (OiisCompContext compCntx)
        {
                m_compContext = compCntx ;
        }

        public OiisCompContext getCompContext()
        {
                return m_compContext ;
        }

        public void setAutoLaunch (boolean bAutoLaunch)
        {
                m_bAutoLaunch = bAutoLaunch;
        }

        public boolean isAutoLaunch ()
        {
                return m_bAutoLaunch ;
        }

        public void setAutoLaunchVariable (OiisVariable autoLaunchVar)
        {
                m_autoLaunchVar = autoLaunchVar;
        }

        /**
         * Returns true when no auto-launch variable is set or its value is null, otherwise the
         * variable's Boolean value; a non-Boolean value fails the cast.
         */
        public boolean makeNonAutoToolsToAutoLaunch ()
        {
                boolean makeAutoLaunch = true;

                if (m_autoLaunchVar != null)
                {
                        Boolean nonAutoToolSelected = (Boolean) m_autoLaunchVar.getValue ();
                        if (nonAutoToolSelected != null)
                        {
                                makeAutoLaunch = nonAutoToolSelected.booleanValue ();
                        }
                }
                return makeAutoLaunch;
        }

        /**
         * A required tool is forced visible, but passing false leaves visibility as it was, and a
         * later setVisible(false) can still hide a required tool.
         */
        public void setRequired (boolean bReq)
        {
                m_bRequired = bReq;
                if (m_bRequired == true)
                {
                        setVisible (true);
                }
        }

        public boolean isRequired ()
        {
                return m_bRequired ;
        }

        public void setVisible (boolean bVisible)
        {
                m_bVisible = bVisible ;
        }

        public boolean isVisible ()
        {
                return m_bVisible ;
        }

        /**
         * A second call for the same platform replaces its command; Hashtable rejects a null
         * platform or command with NullPointerException.
         */
        public void setSupportedPlatAndCommand (Integer plat, String command)
        {
                platCommands.put (plat, command);
        }

        /**
         * Returns null for a platform that was never registered.
         */
        public String getCommandNameOnPlat (Integer plat)
        {
                return (String) platCommands.get (plat);
        }

        public Enumeration getSupportedPlats ()
        {
                return platCommands.keys();
        }

        public void setToolJavaType (boolean bJavaType)
        {
                m_bJavaToolType = bJavaType;
        }

        public boolean isJavaTool ()
        {
                return m_bJavaToolType ;
        }

        public void setJavaToolClassName (String className)
        {
                m_sJavaToolClassName = className ;
        }

        public String getJavaToolClassName ()
        {
                return m_sJavaToolClassName ;
        }

        public void setInteractiveInstall (boolean inst)
        {
                m_bInteractiveInstall = inst ;
        }

        public void setSilentInstall (boolean inst)
        {
                m_bSilentInstall = inst ;
        }

        public void setSilentDeInstall (boolean deinst)
        {
                m_bSilentDeinstall = deinst ;
        }

        public void setInteractiveDeInstall (boolean deinst)
        {
                m_bInteractiveDeinstall = deinst ;

        }

        public boolean isInteractiveInstall ()
        {
                return m_bInteractiveInstall ;
        }

        public boolean isSilentInstall ()
        {
                return m_bSilentInstall ;
        }

        public boolean isInteractiveDeinstall ()
        {
                return m_bInteractiveDeinstall ;
        }

        public boolean isSilentDeinstall ()
        {
                return m_bSilentDeinstall ;
        }

        public String getInteractiveDeinstallCmdLine()
        {
		interactiveDeinstallInitialize();
                return constructCommandLine (interactiveDeinstallMode);
        }

        public String getSilentDeinstallCmdLine()
        {
		silentDeinstallInitialize ();
                return constructCommandLine (silentDeinstallMode);
        }

        /**
         * A deinstall log is needed if the tool runs in either deinstall mode, interactive or
         * silent.
         */
        public boolean needDeinstallLog()
        {
                return isInteractiveDeinstall () || isSilentDeinstall ();
        }

        public void addArgument (OiisConfigArgElem argElem)
        {
                m_configArgVect.addElement (argElem);
        }

        /**
         * Scans in insertion order and returns the first element whose internal name matches, or
         * null; a null name throws NullPointerException.
         */
        public OiisConfigArgElem getArgument (String internalName)
        {
                for (int i = 0 ; i < m_configArgVect.size () ; i++)
                {
                        if (internalName.equals (((OiisConfigArgElem) m_configArgVect.elementAt (i)).getInternalName ()) == true)
                        {
                                return (OiisConfigArgElem) m_configArgVect.elementAt (i);
                        }
                }

                return null ;
        }

        /**
         * The record argument is accepted whenever the session is in record mode, before the
         * platform and mode checks. A null platform list means every platform; for example plats
         * [1, 3] with plat 2 rejects the element. Otherwise the element's own flag for the
         * requested mode decides.
         */
        private boolean argumentApplicable (int plat, int cmdLineType, OiisConfigArgElem argElem)
        {
                //if the element is the record argument and the session
                //is in record mode, return true
                if (argElem.getInternalName ().equalsIgnoreCase (OiixResourceBundle.getString ("S_ARG_RECORD")) == true && OiicPullSession.isRecordMode ())
                {
                	return true;
                }
		//if the element has a platform list which does not
		//contain the given platform, return false

                if (argElem.getPlats () != null && argElem.getPlats ().indexOf (new Integer (plat)) == -1)
                {
                        return false;
                }

                switch (cmdLineType)
                {
                        case interactiveInstallMode :	return argElem.isInteractiveInstall ();
                        case interactiveDeinstallMode : return argElem.isInteractiveDeinstall ();
                        case silentInstallMode :	return argElem.isSilentInstall ();
                        case silentDeinstallMode : 	return argElem.isSilentDeinstall ();
        	       	default : 			return false ;
                }
    	}

        /**
         * Returns its argument as given; the JRE path, command name and every argument value pass
         * through here before joining the line.
         */
        private String addQuotes (String argValue)
        {
                return argValue ;
        }

	/**
	 * With java.home "/opt/jre" this yields "/opt/jre/bin/java" in the platform's native path
	 * form.
	 */
	private String getJreLocation()
        {
                String javaHome = System.getProperty("java.home");
                if (javaHome == null)
                {
                        return JRE_EXECUTABLE ;
                }
                else
                {
                        String jreLoc = "" ;
                        jreLoc = javaHome +
                          File.separator + "bin"  + File.separator +
                          JRE_EXECUTABLE ;

                        return OiixPathOps.getNativeForm(jreLoc);
                }
        }

        /**
         * logMode is passed only to each argument's getValue, so the log form and the run form can
         * differ only in argument values.
         */
        private String constructCommandLine(int cmdLineType, boolean logMode)
	{
		String sCmdLine = null;
		int plat = OiixPlatform.getCurrentPlatform();
                int cmdVectSize = m_configArgVect.size() ;
                if (m_bJavaToolType)
                {
                        String normalFormJreLoc = addQuotes(getJreLocation());
                        String bStringWithoutClasspath = normalFormJreLoc ;
                        String bStringWithClasspath = null ;

                        int classPathPos = -1 ;

                        // Finds the first element named "COMMAND"; its own switch and value are
                        // never added, it only marks a position.
                        for (int i = 0 ; i < cmdVectSize ; i++)
                        {
                                if
                                  ((((OiisConfigArgElem) m_configArgVect.elementAt(i)).getInternalName()).
                                     equals(
                                        /*
                                         * NLS_UNRELATED
                                         * internal value
                                         */
                                        "COMMAND"))
                                {
                                        classPathPos = i ;
                                        break ;
                                }

                        }

                        // Example: arguments [A, COMMAND, B], all applicable, give "java A-switch
                        // A-value ClassName B-switch B-value", so A lands before the class name
                        // and B after it.
                        if (classPathPos != -1)
                        {
                                for (int i = 0 ; i < classPathPos ; i++)
                                {
                                        OiisConfigArgElem currArgElem= (OiisConfigArgElem) m_configArgVect.elementAt(i) ;
                                        if (argumentApplicable(plat, cmdLineType, currArgElem) == true)
                                        {
                                                bStringWithoutClasspath= bStringWithoutClasspath +
                                                " " + currArgElem.getSwitch() + " " +
                                                addQuotes(currArgElem.getValue(logMode));
                                        }
                                }

                                bStringWithoutClasspath= bStringWithoutClasspath + " " + m_sJavaToolClassName;

                                // The line so far, ending in the class name, becomes the base that
                                // the arguments after "COMMAND" are appended to.
                                bStringWithClasspath = bStringWithoutClasspath ;

                                for (int i = classPathPos + 1 ; i < cmdVectSize ; i++)
                                {
                                        OiisConfigArgElem currArgElem= (OiisConfigArgElem) m_configArgVect.elementAt(i) ;
                                        if (argumentApplicable(plat, cmdLineType, currArgElem) == true)
                                        {
                                                bStringWithClasspath= bStringWithClasspath +
                                                " " + currArgElem.getSwitch() + " " +
                                                addQuotes(currArgElem.getValue(logMode));
                                        }
                                }
                        }
                        else
                        {
                                // Without a "COMMAND" marker the class name follows the JRE path
                                // directly and every applicable argument comes after it.
                                bStringWithoutClasspath = bStringWithoutClasspath + " " + m_sJavaToolClassName;
                                bStringWithClasspath = bStringWithoutClasspath ;

                                for (int i = 0 ; i < cmdVectSize ; i++)
                                {
                                        OiisConfigArgElem currArgElem= (OiisConfigArgElem) m_configArgVect.elementAt(i) ;
                                        if (argumentApplicable(plat, cmdLineType, currArgElem) == true)
                                        {
                                                bStringWithClasspath= bStringWithClasspath +
                                                " " + currArgElem.getSwitch() + " " +
                                                addQuotes(currArgElem.getValue(logMode));
                                        }
                                }
                        }
                        sCmdLine = bStringWithClasspath ;
                }
                else
                {
                        // Native tools use the command registered for the current platform code,
                        // followed by all applicable arguments in vector order.
                        String cmdName = addQuotes((String) platCommands.get (new Integer (plat)));

                        sCmdLine = cmdName ;
                        for (int i = 0 ; i < cmdVectSize ; i++)
                        {
                                OiisConfigArgElem currArgElem= (OiisConfigArgElem) m_configArgVect.elementAt(i) ;
                                if (argumentApplicable(plat, cmdLineType, currArgElem) == true)
                                {
                                        sCmdLine = sCmdLine + " " +
                                        currArgElem.getSwitch() + " " +
                                        addQuotes(currArgElem.getValue(logMode));
                                }
                        }
                }
                return sCmdLine ;
	}

	/**
	 * Builds the line used to run the tool, with argument values in their normal form.
	 */
	public String constructCommandLine(int cmdLineType)
        {
		return constructCommandLine(cmdLineType, false);
	}

        /**
         * Same line as constructCommandLine, but each argument value is fetched in its log form.
         */
        public String constructLogCommand(int cmdLineType)
        {
                return constructCommandLine(cmdLineType, true);
        }
}
