package oracle.sysman.oii.oiix;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.text.MessageFormat;

import oracle.sysman.oii.oiip.oiipg.OiipgEnvironment;
import oracle.sysman.oii.oiip.oiipg.OiipgSpawn;

/**
 * Spawns a separate OS process and waits on its completion.
 */

public final class        OiixSpawner
{
  /** debugging **/

  private static final boolean s_debug = false;
  private static final int     s_debugCategory = 16777216;

  private OutputStream m_resultOut = null;
  private OutputStream m_resultErr = null;
  private ByteArrayOutputStream m_baErrStream = null;

  /** used for reading from the spawned process standard input/output **/
  private final static int CHUNK_LENGTH = 512;

  /** exit code set by the spawner upon failure **/
  private final static int PROCESS_FAILURE = -1;

  /**
   * Stays PROCESS_FAILURE until awaitCompletion records an exit value. A child that really exits
   * with -1 therefore also reads as failed in isPresentStatusFailed.
   */
  private int              m_resultCode = PROCESS_FAILURE ;

  /** process object used to execute the spawned process **/
  private Process          m_process = null;
  StreamReader             m_outputReader = null;
  StreamReader             m_errorReader = null;
  Thread                   m_outputThread = null;
  Thread                   m_errorThread = null;
  /**
   * Set when a rewritten command line had to be run. It makes stderr also be copied into
   * m_baErrStream so awaitCompletion can scan it with checkForErr.
   */
  private boolean          m_modifiedCmdExec = false;

  /** JAVA_HOME env variable to be set before exec command and reset afterwards **/
  private String           m_sJavaHome = OiipgEnvironment.getEnv("JAVA_HOME");
  

  /**
   * Either stream may be null. StreamReader skips null targets, so that output is still drained
   * from the child but discarded.
   */
  public OiixSpawner(OutputStream resultOut, OutputStream resultErr)
  {
    m_resultOut = resultOut;
    m_resultErr = resultErr;
  }

  public OiixSpawner()
  {
    this(System.out,System.err);
  }

  /**
   * Helper class, to facilitate reading from a stream and notifying
   * its provider.
   * This class knows how to write to various streams provided to it.
   * For each read from the stream the object will write it to its list of
   * output streams.
   *
   */
  private class StreamReader implements Runnable
  {
    private Process      m_proc = null;
    /**
     * Holds the exception that ended the read loop. run cannot throw it, so
     * completeCollectingProcessResult reports it after the join.
     */
    private Exception    m_e = null;
    private boolean      m_readErr = false;
    private OutputStream m_writeStreams[] = null;
  
    /**
     * Construct a StreamReader given a Process, a boolean flag indicating
     * which stream to read from (err or out), and an array of output streams
     * to write the content that is read to.
     *
     * @param p            the Process to read the contents of
     * @param readErr      boolean flag indicating which stream to read from,
     *                     false indicates stdout; true indicates stderr
     * @param writeStreams the list of streams to write the contents to
     */
  
    StreamReader(Process p,
                 boolean readErr,
                 OutputStream writeStreams[])
    {
      m_proc        = p;
      m_readErr     = readErr;
      m_writeStreams= writeStreams;
    }
  
    public Exception getException()
    {
      return m_e;
    }
  
    public void run()
    {
      char buf[] = new char[CHUNK_LENGTH];
  
      try 
      {
        // No charset is given, so bytes from the child are decoded with the platform default
        // charset.
        InputStreamReader inStreamReader =
          new InputStreamReader(m_readErr ?
                                m_proc.getErrorStream() :
                                m_proc.getInputStream());
  
        int numChars = 0;
        // read returns -1 only when the child side of the pipe is closed. The thread, and so the
        // join in completeCollectingProcessResult, lasts until then.
        while((numChars = inStreamReader.read(buf, 0, buf.length)) >= 0)
        {
          String sBuf = new String(buf, 0, numChars);
          for(int i = 0; i < m_writeStreams.length ; i ++)
          {
            if(m_writeStreams[i] != null)
            {
              // OiixBufferOutputStream takes the String as is. Any other stream gets it re-encoded
              // with the default charset.
              if(m_writeStreams[i] instanceof OiixBufferOutputStream)
              {
                OiixBufferOutputStream buffOS =
                  (OiixBufferOutputStream)m_writeStreams[i];

                buffOS.write(sBuf);
              }
              else
              {
                m_writeStreams[i].write(sBuf.getBytes());
              }
            }
          }
        }
      }
      catch(Exception e)
      {
        m_e = e;
      }
    }
  }

  /**
   * Ensure the OiixSpawner is initialized. Typically this is done
   * just prior to an execution of a command.
   */
  private final void init()
  {
    // Clears per-run state so a previous run's exit value is not reported for a new one.
    m_process = null;
    m_resultCode = PROCESS_FAILURE;
    m_modifiedCmdExec = false;
    m_baErrStream = null;
  }

  private void setResultCode(int iExitVal)
  {
    m_resultCode = iExitVal;
  }

  public boolean isPresentStatusFailed()
  {
    return (m_resultCode == PROCESS_FAILURE);
  }

  /**
   * Sends input to a process via a BufferedWriter.
   * Writes a string to the process in question.
   *
   * @param proc   Process to which to write
   * @param sInput String to write to the specified process
   */
  public void sendInputToProcess(Process proc, String sInput)
                     throws OiixSpawnException {
    try {
      // The line ends with the platform line separator and is flushed so the child sees it at
      // once. The writer is not closed, so the child's stdin stays open.
      BufferedWriter br =
        new BufferedWriter(
              new OutputStreamWriter(
                proc.getOutputStream()));
      br.write(sInput);
      br.newLine();
      br.flush();
    }
    catch(Exception e) {
      throw new OiixSpawnException(e.toString());
    }
  }

  /**
   * stdout and stderr are drained on separate threads at the same time. A child blocks once either
   * pipe buffer fills, so reading one after the other could hang.
   */
  private void startCollectingProcessResult() throws OiixSpawnException {
    OutputStream osa[] = null;
    osa = new OutputStream[1];
    osa[0] = m_resultOut;
    m_outputReader = new StreamReader(m_process,false,osa);
    m_outputThread = new Thread(m_outputReader);
    m_outputThread.start();

    // One stderr target normally; two (console plus m_baErrStream) after a rewritten command line,
    // e.g. numStreams = 2.
    int numStreams = 1;
    if(m_modifiedCmdExec) {
        numStreams++;
    }
    osa = new OutputStream[numStreams];
    osa[0] = m_resultErr;

    if(m_modifiedCmdExec) {
        osa[1] = m_baErrStream;
    }

    m_errorReader = new StreamReader(m_process,true,osa);
    m_errorThread = new Thread(m_errorReader);
    m_errorThread.start();
  }

  /**
   * Both threads are joined before any reader exception is checked. When both failed, only the
   * stdout reader's exception is thrown.
   */
  private void completeCollectingProcessResult() throws OiixSpawnException {
    try {
      if(m_outputThread != null) {
        m_outputThread.join();
      }
      if(m_errorThread != null) {
        m_errorThread.join();
      }
    }
    catch(InterruptedException e) {
      throw new OiixSpawnException(e.toString());
    }

    Exception outReaderException;
    if((m_outputReader != null) &&
       (outReaderException = m_outputReader.getException()) != null) {
      throw new OiixSpawnException(outReaderException.toString());
    }

    Exception errorReaderException;
    if((m_errorReader != null) &&
       (errorReaderException = m_errorReader.getException()) != null) {
      throw new OiixSpawnException(errorReaderException.toString());
    }
  }

  /**
   * Execute an asynchronous command.  Since this is asynchronous, there is no
   * need to wait on a completion nor to retrieve the result code from the
   * command. There is only the option of killing the process.
   *
   *
   * @param cmd a String representing an actual system command
   * @exception OiixSpawnException thrown for unexpected failures in the
   *            spawn operation
   */
  public synchronized void asyncExec(String cmd) throws OiixSpawnException {
    /*  Execute the command.  */

    init();

    // No reader threads are started and m_process is not assigned here. A later killProcess
    // therefore does not reach this child.
    OiipgSpawn oiSpawn = new OiipgSpawn();
    try {
      try {
        oiSpawn.asyncExec(cmd);
      }
      catch(IOException e) {
        // One retry with a rewritten command line. If the rewrite is unchanged, the original
        // IOException is rethrown and wrapped below.
        OiipgSpawn modifySpawn = new OiipgSpawn();
        String sModCmd = modifySpawn.modifyCmdLine(cmd);

        if(!sModCmd.equals(cmd)) {
          oiSpawn.asyncExec(sModCmd);
        }
        else {
          throw e;
        }
      }
    }
    catch(Exception e) {
      throw new OiixSpawnException(e.toString());
    }
  }

  /**
   * Execute a command and wait for the executed process to complete.
   * The process's output and err streams are directed to the output streams
   * associated with the OiixSpawner object instance.
   *
   * @param sExec a String representing a system command to execute
   * @exception OiixSpawnException thrown for unexpected failures in the
   *            spawn operation
   */
  public void execute(String sExec) throws OiixSpawnException
  {
    execute(sExec,(String []) null,(String []) null);
  }

  /**
   * Execute a command and wait for the executed process to complete.
   * The process's output and err streams are directed to the output streams
   * associated with the OiixSpawner object instance.
   *
   * @param sExecArray a String [] representing
   * a system command to execute
   * @exception OiixSpawnException thrown for unexpected failures in the
   *            spawn operation
   */
  public void execute(String []sExecArray) throws OiixSpawnException
  {
    execute(sExecArray,(String []) null);
  }


  /**
   * Execute a command and wait for the executed process to complete.
   * The process's output and err streams are directed to the output streams
   * associated with the OiixSpawner object instance.
   *
   * @param sCmd a String representing a system command to execute
   * @param args the list of arguments that follow the command
   * @param env  a list of environment variable values
   * @exception OiixSpawnException thrown for unexpected failures in the
   *            spawn operation
   */
  public synchronized void execute(String sCmd,
                                   String args[],
                                   String env[])
                           throws OiixSpawnException
  {
    // Begin and await run under the object lock, so a synchronized getResultCode from another
    // thread waits for the whole run.
    beginExecute(sCmd,args,env);
    awaitCompletion();
  }
  

  /**
   * Execute a command and wait for the executed process to complete.
   * The process's output and err streams are directed to the output streams
   * associated with the OiixSpawner object instance.
   *
   * @param cmdArray an array of Strings & the first element of String is the
   *                 command name and the remaining elements are command
   *                 arguments
   * @param envp     a list of environment variable values
   * @exception OiixSpawnException thrown for unexpected failures in the
   *            spawn operation
   */
  public synchronized void execute(String cmdArray[],
                                   String envp[])
                           throws OiixSpawnException
  {
    beginExecute(cmdArray,envp);
    awaitCompletion();
  }


  /**
   * Begin executing a command. Typically is used in conjunction with the
   * awaitCompletion call and a background task. Since the process is
   * not completed yet, at the completion of this block there is no way
   * to get the result code. After the awaitCompletion is returned, the
   * result code can be interrogated.
   *
   * @param sExec a String representing a system command to execute
   * @exception OiixSpawnException thrown for unexpected failures in the
   *            spawn operation
   */
  public void beginExecute(String sExec) throws OiixSpawnException {
    beginExecute(sExec,(String []) null,(String []) null);
  }

  /**
   * Begin executing a command. Typically is used in conjunction with the
   * awaitCompletion call and a background task. Since the process is
   * not completed yet, at the completion of this block there is no way
   * to get the result code. After the awaitCompletion is returned, the
   * result code can be interrogated.
   *
   * @param sCmd a String representing a system command to execute
   * @param args an array of Strings
   * @exception OiixSpawnException thrown for unexpected failures in the
   *            spawn operation
   * @exception OiixSpawnException cmd is already in use. Only one call at a
   *            time can be made to beginExecute.
   */
  public void beginExecute(String sCmd, String args[])
                     throws OiixSpawnException {
    beginExecute(sCmd,args,null);
  }
  
  /**
   * Begin executing a command. This method does a Runtime.getRuntime.exec 
   * on the command provided.
   * If the first attempt to exec the command fails, then this method attempts
   * to get an associated command, if registered, for the given command. 
   *              
   * Thus the command 'foo' will map to the executable path 'c:\xys\bin\foo' 
   * once the association ('foo','c:\xys\bin\foo') is registered with
   * OiipgSpawn.
   *              
   * If this method finds no such association, it attempts to run the given
   * command in the appropriate fashion for the current platform (unix vs. 
   * windows). Thus, if bar is a batch file, the command 'bar' will work
   * on windows, and the command '/abs/path/foo.pl' will work on unix.
   *              
   * Note that the path is stripped of "'s and the method 
   * OiipgSpawn.getAssociatedCommand() is called to account for an initial 
   * attempt at executing the command. The getAssociated command is 
   * performed only if this method is being called with a one element 
   * String[] since we can't add args to the command if we don't know the 
   * rest of them.
   *              
   * If no association is found for the only arg, the whole command line
   * is modified with OiipgSpawn.modifyCmdLine() and run again. If no
   * modified command results, the original IOException is thrown.
   *
   *
   * @param sCmd String containing the name and path for the command to exec
   * @param args array containing the command line separated into args
   * @param env array containing name/value pairs for env vars equired by the cmd
   * @exception OiixSpawnException thrown for IOException in the actual exec
   * @exception OiixSpawnException thrown for multiple sequential calls to
   *            beginExecute() before calling awaitCompletion().
   */
  public void beginExecute(String sCmd, String args[], String env[])
                     throws OiixSpawnException {
    // A non-null m_process means a beginExecute not yet matched by awaitCompletion. The command
    // fills {0} in the message.
    if(m_process != null) {
      String sErr =
       OiixResourceBundle.getString("S_SPAWNER_ALREADY_IN_USE");

      Object aoMsg[] =  new Object[1];
      aoMsg[0] = sCmd;

      throw new OiixSpawnException(
                  MessageFormat.format(sErr,aoMsg));
    }

    init();

    try {
      Runtime r = Runtime.getRuntime();
      // Args are joined with single spaces. Runtime.exec(String, String[]) splits on whitespace
      // again, so an argument containing spaces becomes several. A null env inherits this
      // process's environment.
      String sActualCmd = sCmd;  // starts off as cmd, added to as args if any

      try {
          // JAVA_HOME is set to empty around each exec and restored right after. The value to
          // restore is re-read at every unset.
          unsetJavaHome();
          // append args to sCmd for processing in the catch code below
          if(args != null) {
              for(int i = 0; i < args.length; ++i) {
                  sActualCmd = sActualCmd + " " + args[i];
              }
          }

          try {
              m_process = r.exec(sActualCmd,env);
          }
          finally {
              resetJavaHome();
          }
      }
      catch(IOException e) {
          OiipgSpawn oiSpawn = new OiipgSpawn();
          String sModCmd = "";

          if(args == null) {
              // single String command; if it's a registered command or path,
              // resolve it. otherwise add a platform appropriate method
              // of executing a batch file or script
              String sRegCmd = OiipgSpawn.getAssociatedCommand(sCmd);
              // An unchanged result is taken as "no association", and the whole command line is
              // rewritten instead.
              if(sRegCmd.equals(sCmd) == false) {
                  sModCmd = sRegCmd;
              }
              else {
                  sModCmd = oiSpawn.modifyCmdLine(sCmd);
              }
          }
          else {
              // in case the command is just a hardcoded path and args have
              // logfiles or other files included in them, grab the actual
              // file name and resolve it in case it is a registered file
              if(args.length == 1) {
                  // Quotes are stripped only for the existence test. The association lookup uses
                  // args[0] as given.
                  String sPath = args[0];
                  sPath = OiixPathOps.stripQuotes(sPath);

                  File f = new File(sPath);
                  if(f.exists()) {
                      String sRegCmd = OiipgSpawn.getAssociatedCommand(args[0]);
                      // An empty or unchanged result is treated as no association.
                      if(sRegCmd.equals("") == false &&
                         sRegCmd.equals(args[0]) == false) {
                          sModCmd = sRegCmd;
                      }
                  }
              }

              // if no arg was resolved then modify the command line that we
              // synthesized from above
              if(sModCmd.equals("") || sModCmd.equals(args[0])) {
                  // Uses the line built above, with args, e.g. "cmd a b".
                  sModCmd = oiSpawn.modifyCmdLine(sActualCmd);
              }
          }

          // Empty means nothing to retry, so the original IOException propagates. Unlike the array
          // overload, a rewrite equal to the input is still executed.
          if(sModCmd.equals("") == false) {
              unsetJavaHome();
              try {
                  m_process = r.exec(sModCmd,env);
              }
              finally {
                  resetJavaHome();
              }
              m_modifiedCmdExec = true;
              m_baErrStream = new ByteArrayOutputStream();
          }
          else {
              throw e;
          }
      }
      // Readers start only once m_process refers to the child actually running.
      startCollectingProcessResult();
    }
    catch(Exception e) {
      // Clearing m_process keeps a failed start from leaving the spawner "in use" for the next
      // beginExecute.
      m_process = null;

      throw new OiixSpawnException(e.toString());
    }
  }


  /**
   * Begin executing a command. Typically is used in conjunction with the
   * awaitCompletion call and a background task. Since the process is
   * not completed yet, at the completion of this block there is no way
   * to get the result code. After the awaitCompletion is returned, the
   * result code can be interrogated.
   *
   * @param cmdArray is an array of Strings.
   * @param envp     is an array of Strings - environment variable values
   * @exception OiixSpawnException thrown for unexpected failures in the
   *            spawn operation
   * @exception OiixSpawnException cmd is already in use. Only one call at a
   *            time can be made to beginExecute.
   */
  public void beginExecute(String cmdArray[], String envp[])
                     throws OiixSpawnException {
    if(m_process != null) {
      String sErr =
       OiixResourceBundle.getString("S_SPAWNER_ALREADY_IN_USE");

      // Each cmdArray element fills one placeholder, {0}, {1}, and so on.
      throw new OiixSpawnException(
                  MessageFormat.format(sErr,cmdArray));
    }

    init();

    try {
      Runtime r = Runtime.getRuntime();
      try {
        unsetJavaHome();
        try {
          m_process = r.exec(cmdArray,envp);
        }
        finally {
          resetJavaHome();
        }
      }
      catch(IOException e) {
        // Every element is prefixed by a space, so {"ls","-l"} gives " ls -l".
        StringBuffer sbCmd = new StringBuffer();
        for(int i = 0; i < cmdArray.length; i += 1) {
          sbCmd.append(" ").append(cmdArray[i]);
        }

        String sCmd = sbCmd.toString(); // one String with command & args

        OiipgSpawn oiSpawn = new OiipgSpawn();
  
        String sModCmd = oiSpawn.modifyCmdLine(sCmd);

        if(!sModCmd.equals(sCmd)) {
            unsetJavaHome();
            try {
                m_process = r.exec(sModCmd,envp);
            }
            finally {
                resetJavaHome();
            }
            m_modifiedCmdExec = true;
            m_baErrStream = new ByteArrayOutputStream();
        }
        else {
            throw e;
        }
      } 
      startCollectingProcessResult();
    }
    catch(Exception e) {
      m_process = null;

      throw new OiixSpawnException(e.toString());
    }
  }


  /**
   * Wait for execution to finish.
   *
   * @exception OiixSpawnException thrown if collecting the output or
   *                               waiting for the process fails
   */
  public void awaitCompletion() throws OiixSpawnException {
    // Order: readers end when the child closes its streams, then waitFor gives the exit value. Any
    // exception leaves the result code at PROCESS_FAILURE. The finally clears m_process so the
    // spawner can be reused after a failure.
    try {
      completeCollectingProcessResult();
      try {
        int iResult = m_process.waitFor();
          if(m_modifiedCmdExec) {
              OiipgSpawn oiSpawn = new OiipgSpawn();
              String sCmdStderr = m_baErrStream.toString();
              // The exception thrown here has no message; it is rewrapped below through
              // getMessage.
              if(oiSpawn.checkForErr(sCmdStderr)) {
                  throw new OiixSpawnException();
              }
          }

          setResultCode(iResult);
      }
      catch(Exception e) {
        throw new OiixSpawnException(e.getMessage());
      }
    }
    finally {
      if(m_process != null) {
        closeProcessStreams(m_process);
      }
      m_process = null;
    }
  }

  /**
   * Forcibly terminate the currently running process - if any.
   *
   */
  public void killProcess()
  {
    // Not synchronized, so another thread can stop a child while execute holds the lock. It does
    // nothing outside a beginExecute/awaitCompletion window.
    if(m_process != null) {
      m_process.destroy();
    }
  }

  /**
   * Get the child process's exit value.
   *
   * @return int the child process's exit value; 0 means success
   */
  public synchronized int getResultCode()
  {
    return m_resultCode;
  }

  private void unsetJavaHome() {
      m_sJavaHome = OiipgEnvironment.getEnv("JAVA_HOME");
      OiipgEnvironment.setEnv("JAVA_HOME", "");
  }

  private void resetJavaHome() {
      OiipgEnvironment.setEnv("JAVA_HOME", m_sJavaHome);
  }

  private void closeProcessStreams(Process proc) {
      try { proc.getInputStream().close(); } catch(IOException e) { }
      try { proc.getErrorStream().close(); } catch(IOException e) { }
      try { proc.getOutputStream().close(); } catch(IOException e) { }
  }

    /**
    ***************************
    ***************************
    ** test code for this class
    ***************************
    ***************************
    */
  public static void main(String args[])
           throws OiixSpawnException
  {
    // Args: command; then 0 to discard stdout; then 0 to discard stderr. Spawn failures are
    // ignored and show as exit code -1.
    String sCmd = "java TestSpawnStreams 100";  // default command to execute

    PrintStream psOut = System.out;
    PrintStream psErr = System.err;
    int sleepVal = 5000;

    if(args.length > 0) {
      // 1st arg is the cmd
      sCmd = args[0];
      if(args.length > 1) {
        if((new Integer(args[1])).intValue() == 0) {
          psOut = null;
        }
        if(args.length > 2) {
          if((new Integer(args[2])).intValue() == 0) {
            psErr = null;
          }
        }
      }
    }

    OiixSpawner spr = new OiixSpawner(psOut,psErr);

    try {

      spr.execute(sCmd);
    }
    catch(Exception e) {
      // do nothing
    }
    System.out.println("process exit code = " + spr.getResultCode());
  }

  private void killAfter(int runTime)
  {
    (new Thread(new ProcessKiller(this,runTime))).start();
  }

  private class ProcessKiller implements Runnable
  {
    private OiixSpawner m_spawner = null;
    private int m_runTime = 0;

    ProcessKiller(OiixSpawner spawner, int runTime)
    {
      m_spawner = spawner;
      m_runTime = runTime;
    }

    public void run()
    {
      try
      {
        // An interrupted sleep still falls through to the kill, just earlier.
        Thread.currentThread().sleep(m_runTime);
      }
      catch(InterruptedException e)
      {
        // ignore
      }
      m_spawner.killProcess();
      System.out.println("Killed process");
    }
  }
}
