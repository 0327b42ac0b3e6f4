/*
 * Drives one installer run from the command line. main turns the arguments into system properties,
 * sets the default locale, may show a splash screen, settles the session type, then builds an
 * installer, calls init and then run. The constructor builds the wizard dialog on the main frame
 * and registers a notification checker as its exit actions. init must come before run, because run
 * iterates the iterator that init fills, and init also stores the session wrapper in a static
 * field for getSessionWrapper. A caught exception sets exit code -1, and main always ends in
 * System.exit with the stored code.
 */
package oracle.sysman.oii.oiic;

import java.awt.Component;
import java.awt.Frame;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

import oracle.sysman.oii.oiif.oiifb.OiifbEndIterateException;
import oracle.sysman.oii.oiif.oiifb.OiifbLinearIterator;
import oracle.sysman.oii.oiif.oiifm.OiifmAlert;
import oracle.sysman.oii.oiif.oiifm.OiifmMainFrame;
import oracle.sysman.oii.oiif.oiifm.OiifmSplashScreen;
import oracle.sysman.oii.oiif.oiifw.OiifwWelcomeWCDE;
import oracle.sysman.oii.oiif.oiifw.OiifwWizDialog;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiix.OiixHelp;
import oracle.sysman.oii.oiix.OiixLanguage;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * This class is the top-level object in the Java installer framework application.
 *
 */

public class OiicInstaller
{
  public static final String  STAGE_SESSION   = "Stage";
  public static final String  INSTALL_SESSION = "Install";
  public static final String  DEINSTALL_SESSION = "DeInstall";
  private static final boolean s_debug           = false;
  private static final int   s_debugCategory  = 4; 
  private OiifwWizDialog          m_wd;
  private OiifmMainFrame          f   = new OiifmMainFrame(OiixResourceBundle.getString("S_TITLE"));
  private Hashtable               namespaceTable ;
  /**
   * Replaced by each parseCmdLine call and null before the first one; it holds only the key=value
   * arguments.
   */
  private static Hashtable        commandLineArgsTable;
  /**
   * Static and null until init succeeds, so getSessionWrapper returns null before then.
   */
  private static OiicSessionWrapper      m_sessionWrapper;  /* Session Wrapper */
  private OiicNotifChecker        m_notifChecker;          /* Local Notification Checker */
  /**
   * Read by the constructor, so main must assign it before creating the installer; it stays null
   * when no splash is shown.
   */
  private static OiifmSplashScreen s_splashScr  = null;  /* Splash Screen */
  /**
   * Captured when the class loads, before main calls Locale.setDefault, so it keeps the JVM's
   * starting locale.
   */
  private static Locale           s_systemLocale = Locale.getDefault();
  
  OiifbLinearIterator iter;

  public OiicInstaller()
  {
    m_wd = new OiifwWizDialog(f, false,s_splashScr);

    // Set exit command
    m_notifChecker = new OiicNotifChecker(this);
    m_wd.setExitActions(m_notifChecker);
  }
  
  /**
   * Return Oracle Installer  Installation version
   *
   */
  public static OiiiVersion getInstallerVersion()
  {
    return OiicInstVersion.getInstallerVersion();
  }
  
  public static Locale getSystemLocale()
  {
    return s_systemLocale;
  }
  
  public OiifmMainFrame getMainFrame() { return f; }
  public OiifwWizDialog getWizardDialog() { return m_wd; }
  public OiicNotifChecker getNotifChecker() { return m_notifChecker; }
  
  /**
   * Only hides the main frame.
   */
  public void disposeWizardDialog()
  {
    ((Component) f).setVisible(false);
  }

  /**
   * Elements run in the order they are added, so the welcome page comes before the session
   * wrapper.
   */
  void init(boolean repeatable) throws OiifbEndIterateException
  {    
    OiixHelp.addInstHelp();

    iter = new OiifbLinearIterator(true, m_wd);

    iter.addElement(new OiifwWelcomeWCDE(m_wd));

    try
    {
        // Notification Checker object is passed to the session constr.
        m_sessionWrapper = new OiicSessionWrapper(this,repeatable);
        m_sessionWrapper.setupDuplicateStreams();
    }
    catch (OiifbEndIterateException e) 
    {
      OiifmAlert.displayError(f, e.getMessage());
      // Rethrown with an empty message because the error was already displayed; main turns it into
      // exit code -1.
      throw new OiifbEndIterateException("");
    }
    iter.addElement(m_sessionWrapper);
  }
  
  /**
   * Return the currently executing session
   * (Stage, Install or Deinstall)
   */
  public static OiicSessionWrapper getSessionWrapper()
  {
    return m_sessionWrapper;
  }
  
  void run()
  {
   // An end-of-iteration exception just ends the run; main then hides the frame and exits with the
   // stored code.
   try
    {
      iter.iterate(false);
    } 
    catch (OiifbEndIterateException e) 
    { 
    }
  }
  
  /**
   * Parses command line to extract given arguments
   *
   * @param args 
   */
  public static Properties parseCmdLine(String[] args)
  {
    int i, j;

    // Each of these takes the next argument as its value, so that argument is skipped rather than
    // parsed as an option.
    final String[] VALUE_OPTIONS =
    {
      "sourceLoc",
      "ORACLE_HOME",
      "targetStg",
      "sessionType",
      "scratchPath",
      "proxyHost",
      "proxyPort",
      "platform",
      "responseFile",
      "invPtrLoc",
      "sourceType",
      "homeName",
      "timestamp",
      "destinationFile",
    };

    // Default to true and can only be turned off with "-no" plus the name; a bare "-splash"
    // matches nothing and is dropped.
    final String[] BOOL_OPTIONS =
    {
      "repeat",
      "askQn",
      "welcome",
      "splash",
      "record",
      "clusterEnabled"
    };

    final String[] SWITCH_OPTIONS =
    {
      "silent",
      "showLoadProgress",
      "suppressedSource",
      "printtime",
      "deinstall"
    };

    String args_i;

    Properties properties = new Properties();
    commandLineArgsTable = new Hashtable();

    // Insert the default properties
    // 1. Default properties for bool options
    for (i = 0; i < BOOL_OPTIONS.length; i++)
    {
      properties.put("oracle.installer." + BOOL_OPTIONS[i], "true");
    }
    // 2. Default properties for switch options
    for (i = 0; i < SWITCH_OPTIONS.length; i++)
    {
         properties.put("oracle.installer." + SWITCH_OPTIONS[i], "false");
    }
  
    // For example, {"-ORACLE_HOME", "X", "-nosplash", "-silent", "K=V"} gives ORACLE_HOME=X,
    // splash=false and silent=true, and puts K->V in the table.
    for (i = 0; i < args.length; )
    {
      int numArgsUsed = 1;
      
      boolean foundOption = false; 
      
      args_i = args[i].trim();

      // Try VALUE_OPTIONS first
      for (j = 0; j < VALUE_OPTIONS.length; j++)
      {
        if (args_i.equalsIgnoreCase("-" + VALUE_OPTIONS[j]))
        {
          // If a value option is the last argument, no value is stored, and i still advances by
          // two, which ends the loop.
          if (i+1 < args.length)
          {
            // The value is taken without trimming, unlike the option name.
            String prop_value = args[i+1];
            properties.put("oracle.installer." + VALUE_OPTIONS[j], prop_value);
          }

          ++numArgsUsed;
          foundOption = true;
          break;
        }
      }

      // Try BOOL_OPTIONS second
      if (!foundOption)
      {
        for (j = 0; j < BOOL_OPTIONS.length; j++)
        {
          if (args_i.equalsIgnoreCase("-no" + BOOL_OPTIONS[j]))
          {
            properties.put("oracle.installer." + BOOL_OPTIONS[j], "false");
            foundOption = true;
            break;
          }
        }
      }

      // Try SWITCH_OPTIONS third
      if (!foundOption)
      {
        for (j = 0; j < SWITCH_OPTIONS.length; j++)
        {
          if (args_i.equalsIgnoreCase("-" + SWITCH_OPTIONS[j]))
          {
            properties.put("oracle.installer." + SWITCH_OPTIONS[j], "true");
            foundOption = true;
            break;
          }
        }
      }

      // Any other argument of the form key=value goes into the command line table
      if (!foundOption)
      {
        // Splits at the first '=', so "a=b=c" stores key "a" with value "b=c"; arguments with no
        // '=' are ignored.
        int ind = args_i.indexOf("=");
        if (ind != -1)
        {
          String key = args_i.substring(0,ind);
          String value = args_i.substring(ind+1,args_i.length());
          commandLineArgsTable.put(key,value);
        }
      }
      
      i += numArgsUsed;
    }

    return properties;
  }

  // Returns the key=value arguments collected by parseCmdLine.
  public static Hashtable getCommandLineArgsTable()
  {
   return commandLineArgsTable;
  }

  /*
     * This is the top level method from which the execution of 
     * installer starts for some session.
     */

  public static void main(String[] args)
  {
    try
    {
      Properties cmdlineProperties = parseCmdLine(args);
      // Load command lines properties into System

      Hashtable sysProps = System.getProperties();

      // Overwrites system properties with the same keys, including values set with -D, since every
      // bool and switch option always has a default here.
      Enumeration enumeration = cmdlineProperties.propertyNames();
      while (enumeration.hasMoreElements())
      {
        String key = (String)enumeration.nextElement();
        sysProps.put(key,cmdlineProperties.get(key));
      }

      // Set default language before any other action happens
      {
        String  nlsProp;
        
        nlsProp = System.getProperty("oracle.installer.nlsEnabled");
        
        if (nlsProp == null)
        {
          nlsProp = "";
        }
        
        // Quotes are turned into spaces before comparing, so "\"false\"" also counts; an unset or
        // any other value uses OiixLanguage.getDefaultLocale().
        if (nlsProp.replace('"', ' ').trim().equalsIgnoreCase("FALSE"))
        {
           // Nls is FALSE, so set default locale as ENGLISH
          Locale.setDefault(OiixLanguage.ENGLISH);
        }
        else
        {
          Locale.setDefault(OiixLanguage.getDefaultLocale());
        }
      }
      
      // 
      // Load splash screen and set it visible if
      // 1. Session is NOT in silent mode,
      // 2. The splash dialog is to be shown,
      // 3. The splash option is enabled
      
      boolean splashToLoad =  
         Boolean.getBoolean("oracle.installer.splash");
      // Splash needs all three: not silent, the splash dialog enabled in the session context, and
      // no "-nosplash".
      if (! OiicPullSession.isSilentMode() &&
          OiicSessionContext.isDlgToBeShown(OiicSessionContext.SHOW_SPLASH)&&
          splashToLoad)
      {
        s_splashScr = new OiifmSplashScreen(new Frame());
        s_splashScr.init();
       
        s_splashScr.setVisible(true);
      }
      
      // Created after the splash screen, because the constructor passes s_splashScr to the wizard
      // dialog.
      OiicInstaller s = new OiicInstaller();

      // Default session type
 
      String sessionType = System.getProperty("oracle.installer.sessionType");
      // The "-deinstall" switch overrides any "-sessionType" value.
      if(Boolean.getBoolean("oracle.installer.deinstall"))
      {
        sessionType = DEINSTALL_SESSION;
        sysProps.put("oracle.installer.sessionType", 
            DEINSTALL_SESSION);
      }
      // Since && binds tighter than ||, this resets a missing value, or any value other than the
      // three names (compared ignoring case), to Install.
      if (sessionType == null || 
          (!sessionType.equalsIgnoreCase(STAGE_SESSION) && 
           (!sessionType.equalsIgnoreCase(INSTALL_SESSION)))&&
           (!sessionType.equalsIgnoreCase(DEINSTALL_SESSION)))
      {
        sysProps.put("oracle.installer.sessionType",
            INSTALL_SESSION);
      }

      // Set the repeat level
  
      boolean repeat = true;
      // Read from system properties; parseCmdLine never sets this key. Only the exact string
      // "true" keeps repeat on once the property is set.
      String repIndString = System.getProperty("oracle.sysman.repeat");
      if(repIndString != null)
        repeat = (repIndString.equals("true") ? true : false);      
      
      s.init(repeat);
      s.run();
      s.disposeWizardDialog();
    } 
    catch (OiifbEndIterateException e)
    {
            OiicExitCode.setExitCode(-1);
    }
    catch (Exception e) 
    { 
     System.err.println("Exception " + e + " occurred..");
     e.printStackTrace(); 
     OiicExitCode.setExitCode(-1);
    }

    System.exit(OiicExitCode.getExitCode());
  }

}
