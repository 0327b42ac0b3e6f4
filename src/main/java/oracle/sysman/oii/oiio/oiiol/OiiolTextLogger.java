/*
 * Keeps process-wide, static text logging for the installer in a main action log and a separate
 * silent-install error log. setLogLoc picks a directory and base name, then clearLog and
 * initializeTextLog open a fresh file. That file starts with environment variables, the user name
 * and any messages buffered before it existed. appendText writes each message with a level prefix;
 * while no stream is open or a disk-space recovery is running, messages go to an in-memory buffer
 * instead. appendErrorText recreates the error log on its first call and appends on every later
 * one.
 */
package oracle.sysman.oii.oiio.oiiol;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiip.oiipg.OiipgEnvironment;
import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oii.oiix.OiixLanguage;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixResourceBundle;

public class OiiolTextLogger
{
    /**
     * While this is null, no main log file is opened, and getCurLogFileName and
     * getBackUpLogFileName give null.
     */
    private static String       m_logLoc = null ;
    private static String       m_logErrFile ;
    private static boolean        m_logErrorStart = false;
    private static PrintWriter  m_logStream = null ;
    /**
     * The exact file opened by initializeTextLog, saved so a reopen after a write error appends to
     * the same file.
     */
    private static String       m_curLogFile = null ;
    /**
     * Set during disk-space recovery in appendText, so any message logged meanwhile is buffered
     * instead of written to the stream being replaced.
     */
    private static boolean      m_bValidate = false ;
    /**
     * Level-prefixed messages logged while no stream was open. initializeTextLog writes them after
     * its header.
     */
    private static Vector      m_backUp = null ;
    private static int          LOG_FILE_SIZE = 2048 ; // size of the file to be used when calling validateDiskSpace
    private static String[]     m_envVars={"ORACLE_HOME", "PATH", "CLASSPATH"} ;
    private static String m_sLogName = "installActions" ;
    private static String m_sLogExtension = ".log" ;
    private static String m_sSilentErrLogName = "silentInstall" ;
    private static String m_sSilentErrLogExtension = ".log" ;
    private static boolean      m_bEnabled = true;
    /**
     * Log levels map to prefixes in getLogLevelStr: level 0 adds nothing, level 1 adds "# " and
     * level 2 adds "## ".
     */
    public  static int      LOG_BASIC = 0;
    public  static int      LOG_GENERAL = 1;
    public  static int      LOG_DETAILED = 2;
    public  static String   NEW_LINE = System.getProperty("line.separator");

    public static synchronized void setLogLoc (String loc)
    {
       // Uses the default base name and the .log extension.
       try { setLogLoc (loc, "installActions") ; }
       catch (IOException e)
       {
          // If opening failed and no stream exists, the location is reset, so callers see no log
          // file and messages keep being buffered.
          if (m_logStream == null)
             m_logLoc = null ;
           e.printStackTrace () ;
       }
    }
    public static synchronized void setLogLoc ( String loc, String sName) throws IOException
    {
        setLogLoc (loc, sName, ".log") ;
    }

    public static synchronized void setLogLoc ( String loc, String sName, String sExt) throws IOException
    {
        m_logLoc = loc ;
        m_sLogName = sName ;
        m_sLogExtension = sExt ;

        // Closes any open stream and opens a new file under the new location and name.
        clearLog () ;
    }

    public static synchronized void setSilentInstallErrLog (String path)
    {
       setSilentInstallErrLog (path, "silentInstall") ;
    }

    public static synchronized void setSilentInstallErrLog (String path, String name)
    {
       // Adds the run's timestamp to the name, so each run gets its own error log unless the
       // timestamp property fixes it.
       setSilentInstallErrLog (path, name + getTimeStampProperty(), ".log") ;
    }

    public static synchronized void setSilentInstallErrLog (String path, String name, String extension)
    {
       m_sSilentErrLogName = name ;
       m_sSilentErrLogExtension = extension ;
       // make sure path ends with /
       if (!path.endsWith (File.separator))
       {
           path += File.separator ;
       }
       // For example, path "/tmp" with name "silentInstall" plus a timestamp gives
       // "/tmp/silentInstall<timestamp>.log".
       m_logErrFile = path + m_sSilentErrLogName + m_sSilentErrLogExtension ;
    }
    public static synchronized void setEnabled (boolean bEnable)
    {
       m_bEnabled = bEnable ;
    }
    public static synchronized boolean isEnabled ()
    {
       return m_bEnabled ;
    }
    public static PrintWriter getTextLogStream ()
    {
       return m_logStream ;
    }

    public static String getLogLevelStr (int logLevel)
    {
       // Builds a line break, then one '#' per level, then a space when the level is above zero.
       // Level 2 gives NEW_LINE + "## ", and level 0 gives only NEW_LINE.
       String prefixStr = NEW_LINE ;
       for (int i=0; i<logLevel; i++)
          prefixStr += "#" ;
       if (logLevel>0)
          prefixStr += " " ;
       return prefixStr ;
    }

    private static String getTimeStampProperty ()
    {
        // A value set in this system property wins, so every file name built in one run shares the
        // same stamp.
        String timeStamp = System.getProperty("oracle.installer.timestamp") ;
        if (timeStamp == null)
        {
           timeStamp = getTimeStamp () ;
        }
        return timeStamp ;
    }

    public static String getTimeStamp()
    {
        Date date=new Date();

        SimpleDateFormat formatter =
           new SimpleDateFormat(OiixResourceBundle.getString("S_DATE_FORMAT"), OiixLanguage.ENGLISH);

        return formatter.format(date);
    }

    public static String getOraInstallFileName()
    {
        return ("oraInstall" + getTimeStampProperty()) ;
    }

    public static StringBuffer StringArrayToStringBuf(String s[])
    {
        // Joins the entries with commas and no spaces, so {"a","b"} gives "a,b". An empty array
        // gives an empty buffer. The length argument only sets the starting capacity.
        StringBuffer sb = new StringBuffer(s.length);
        for (int i = 0; i < s.length; ++i)
        {
            sb.append(s[i]);
            if (i != s.length - 1)
                sb.append(",");
        }
        return sb;
    }


    public static String getBackUpLogFileName (String logFileName)
    {
        String logFileNameTemp = null ;
        if (logFileName != null)
        {
            try
            {
               FileInputStream stream = new FileInputStream (logFileName) ;
               BufferedReader inFile = new BufferedReader(new InputStreamReader(stream));
               try
               {
               // Skips blank lines so the first non-blank line is taken as the log name. An empty
               // file leaves an empty name.
               do
               {
                   logFileNameTemp = inFile.readLine () ; // 1st line has the name of the log file
               }
               while (logFileNameTemp != null && logFileNameTemp.trim().equals("")) ;
               }
               finally
               {
                  inFile.close () ;
               }
               if (logFileNameTemp == null)
                  logFileNameTemp = "" ;
               // A first line that already looks like a main-log name is kept as it is.
               if (logFileNameTemp.startsWith (m_sLogName) && logFileNameTemp.endsWith (m_sLogExtension))
                    ;
               else
               {
                  // Otherwise a name is built from the file's last-modified time, in the same
                  // base-name, date and extension form.
                  File f = new File(logFileName) ;
                  Date aDate = new Date(f.lastModified ()) ;
                  DateFormat dtFormat = new SimpleDateFormat(OiixResourceBundle.getString("S_DATE_FORMAT"));

                  logFileNameTemp = m_sLogName + dtFormat.format(aDate) + m_sLogExtension ;
               }
               // The name is joined to the current log directory. Without a location, the result
               // is null.
               if (m_logLoc != null)
                  logFileNameTemp = OiixPathOps.getNativeForm (m_logLoc + File.separatorChar + logFileNameTemp.trim()) ;
               else
                  logFileNameTemp = null;
            }
            catch (IOException e) { logFileNameTemp = null ; e.printStackTrace () ; }
        }
        return logFileNameTemp ;
    }

    public static String getCurLogFileName ()
    {
       String logFile = null ;
       if (m_logLoc != null)
       {
          // Without the timestamp property, each call may give a different name, so the reopen in
          // appendText uses the name saved when the log was opened.
          logFile = OiixPathOps.getNativeForm (m_logLoc + File.separatorChar + m_sLogName + getTimeStampProperty() + m_sLogExtension);
       }
       return logFile ;
    }

    public static String getErrorLogFileName ()
    {
       if (m_logErrFile == null)
       {
          // Both slash kinds are turned into the platform separator. The error log goes in the
          // parent directory of the scratch path: on Windows, "C:\tmp\x" gives
          // "C:\tmp\silentInstall.log".
          String scratchPath = System.getProperty ("oracle.installer.scratchPath").replace ('\\', '/');
          scratchPath = scratchPath.replace ('/', File.separatorChar );
          File f = new File (scratchPath) ;
          String parent = f.getParent () ;
          if (!parent.endsWith (File.separator)) parent += File.separator ;
          m_logErrFile = parent + m_sSilentErrLogName + m_sSilentErrLogExtension ;
       }
       return m_logErrFile ;
    }

    public static void clearLog () throws IOException
    {

        // When logging is disabled, nothing is closed or opened.
        if (!m_bEnabled)
           return ;

        if (m_logLoc != null)
        {
            if (m_logStream != null)
            {
                m_logStream.close () ;
                m_logStream = null ;
            }
            // FileOutputStream opens without append, so an existing file of the same name is
            // truncated.
            initializeTextLog () ;
        }
    }

    public static void closeLog ()
    {
       if (m_logStream != null)
       {
          m_logStream.close () ;
          m_logStream = null ;
       }
    }

    private static synchronized void initializeTextLog () throws IOException
    {
        FileOutputStream fout ;
        // The name is saved, so a reopen in appendText reaches this same file even if the
        // timestamp changes between calls.
        String logFileName = getCurLogFileName () ;
        m_curLogFile = logFileName ;

        File f = new File (logFileName) ;
        String parent = f.getParent () ;
        // Creates any missing directories so the open below does not fail on a new location.
        new File(parent).mkdirs();

        fout = new FileOutputStream (logFileName) ;
        m_logStream = new PrintWriter (fout) ;
        m_logStream.print (OiixResourceBundle.getString("S_LOG_ENV_VARS") + NEW_LINE);
        for (int i=0; i<m_envVars.length; i++)
           m_logStream.print ("\t" + m_envVars[i] + " = " + OiipgEnvironment.getEnv (m_envVars[i]) + NEW_LINE) ;
        m_logStream.print (OiixResourceBundle.getString("S_LOG_USER_NAME") + System.getProperty ("user.name") + NEW_LINE);
        // Buffered messages are written after the header, in the order they were logged.
        if (m_backUp != null)
        {
            int iSize = m_backUp.size () ;
            String line;
            for (int i=0; i<iSize; i++)
            {
               line = (String)m_backUp.elementAt (i);
               m_logStream.print (line);
            }
        }
        m_logStream.flush() ;

    }

    public static void appendText (String msg)
    {
       appendText (msg, 0) ;
    }

    public static void appendText (String msg, int logLevel)
    {
        if (!m_bEnabled)
             return ;

        // With no open stream, or during recovery, the message is kept in memory and written when
        // a log is next initialized.
        if (m_logStream == null || m_bValidate)
        {
           if (m_backUp == null)
              m_backUp = new Vector () ;
           m_backUp.addElement (getLogLevelStr (logLevel) + msg) ;

           return ;
        }
        boolean bDone = false ;

               // checkError flushes and reports a failed write. On failure the disk-space check
               // runs, the file is reopened in append mode and the same message is printed again,
               // until a write succeeds or recovery gives up.
               while (!bDone)
               {
                  m_logStream.print (getLogLevelStr (logLevel));
                  m_logStream.print (msg);
                  if (m_logStream.checkError ())
                  {
                     try
                     {
                        // The flag is set before the check, so any appendText call made while it
                        // runs is buffered instead of recursing into this loop.
                        m_bValidate = true ;
                        OiixFileOps.validateDiskSpace(LOG_FILE_SIZE, m_logLoc, false);
                     }
                     catch (OiifbCancelException e)
                     {
                        m_bValidate = false ;

                        return ;
                     }
                     try
                     {
                        // The new append stream is opened before the old one is closed. If the
                        // open fails, the old stream stays in place and the message is dropped.
                        FileOutputStream fout = new FileOutputStream (m_curLogFile,true);
                        m_logStream.close () ;
                        m_logStream = new PrintWriter (fout);
                     }
                     catch (IOException e)
                     {
                        m_bValidate = false ;
                        return ;
                     }
                     m_bValidate = false;
                  }
                  else
                     bDone=true;
               }

    }


   public static void appendException (Exception e)
   {
        if (!m_bEnabled)
           return ;

        String backUpMsg = null ;

        // get the stack trace and write the information to the log file

        try
        {
           // The stack trace is printed into memory so it can be logged as one text message.
           ByteArrayOutputStream bafStream = new ByteArrayOutputStream ();
           PrintWriter aStream = new PrintWriter (bafStream);
           e.printStackTrace (aStream);
           aStream.flush ();
           backUpMsg = bafStream.toString();
           aStream.close ();
           bafStream.close ();
        }
        catch (IOException ioe)
        {
           ioe.printStackTrace () ;
        }

        // The trace and log location are also echoed to standard output before the trace is logged
        // at level 0.
        System.out.println ("THE BACKED UP MESSAGE IS " + backUpMsg) ;
        System.out.println ("m_logLoc is " + m_logLoc) ;
        appendText (backUpMsg) ;
   }

   public static void addSeparatorToLogFile()
   {
       if (!m_bEnabled)
          return ;

       // The separator starts with NEW_LINE, which is added to the level-0 prefix, so a blank line
       // comes before the row of asterisks.
       appendText (NEW_LINE +
      "******************************************") ;
   }

   public static void appendErrorText (String msg)
   {
        if (!m_bEnabled)
           return ;

        // The first call of the run recreates the file and writes a header line with the log's
        // name. Later calls only append.
        if (!m_logErrorStart)
        {
               // dump to log, header information

              m_logErrFile = getErrorLogFileName () ;
              File f = new File (m_logErrFile) ;
              String parent = f.getParent () ;
              new File(parent).mkdirs();

              // The old file is deleted so each run's error log starts empty.
              f.delete () ;
              try
              {
                 RandomAccessFile fLog= new RandomAccessFile(m_logErrFile, "rw");
                 try
                 {
                 // Seeks to the end so the write appends. writeBytes keeps only the low byte of
                 // each char.
                 fLog.skipBytes ((int) fLog.length());
                 fLog.writeBytes (m_sSilentErrLogName + m_sSilentErrLogExtension + NEW_LINE) ;
                 fLog.writeBytes (msg + NEW_LINE) ;
                 }
                 finally
                 {
                    fLog.close();
                 }
              }
              catch (IOException e)
              {
                 e.printStackTrace () ;
              }

              m_logErrorStart = true ;
        }
        else
        {
            try
            {
               RandomAccessFile fLog= new RandomAccessFile(m_logErrFile, "rw");
               try
               {
               fLog.skipBytes ((int) fLog.length());

               fLog.writeBytes (msg + NEW_LINE) ;
               }
               finally
               {
                  fLog.close();
               }
            }
            catch (IOException e)
            {
               e.printStackTrace () ;
            }
        }
    }

}
