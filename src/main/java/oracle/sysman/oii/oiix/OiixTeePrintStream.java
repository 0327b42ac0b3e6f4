package oracle.sysman.oii.oiix;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Vector;

/**
* Class used for stdout/stderr redirection in OUI that will enable us
* to write to multiple streams when requested without having to filter
* the output.
*
* This class overloads PrintStream, is initialized with a pointer to a
* PrintStream, and methods for resetting the "tees".  Writes to this
* class get written to the underlying stream.  If a file stream is
* specified, then all writes to this class will additionally result in
* writing to that file.  Closing this object closes the underlying
* stream as well as the tees.
*/
public 
class                     OiixTeePrintStream
extends                   PrintStream
{

/**
 * primary stream that all writes go to
 */
PrintStream m_primary;

/**
 * Pairs a file path with an autoflushing writer. equals matches another FileLocStream or a plain
 * String path by exact string comparison; addSecondary and removeSecondary look entries up by file
 * name.
 */
private   class             FileLocStream
{
	private String m_fileLoc;
	private PrintWriter m_printWriter;
	
	// constructor
	FileLocStream(String sFileLoc) throws IOException {
		m_fileLoc = sFileLoc;
		// FileOutputStream without append truncates an existing file. Paths are compared as given,
		// so "a/x" and "./a/x" are separate entries.
		m_printWriter = new PrintWriter(new FileOutputStream(m_fileLoc),true);
	}
	
	// Accessors
	String getFileLoc() {
		return m_fileLoc;
	}
      
	PrintWriter getPrintWriter() {
		return m_printWriter;
	}
	
	// close
	void close()
	{
	  m_printWriter.close();
	  return;
	}
	
	// given a String (supposedly a file name), determine whether we 
	// match it
	public boolean equals(String s) {
		return m_fileLoc.equals(s);
	}
	
	public boolean equals(FileLocStream fls) {
		if(fls != null) {
			return m_fileLoc.equals(fls.getFileLoc());
		}
		return false;
	}
	
	public boolean equals(Object obj) {
		if(obj != null) {
			if(obj instanceof FileLocStream) {
				return this.equals((FileLocStream) obj);
			}
			else if(obj instanceof String) {
				return this.equals((String) obj);
			}
			else {
				// Any other type falls back to identity comparison.
				return super.equals(obj);
			}
		}
		return false;
	}
}


/**
 * FileWriter object for the secondary output stream
 */
PrintWriter m_secondary;


/**
 * list of other streams that should be written to (for multiple tees)
 */
Vector m_secondaryStrs;


/**
 * std System out and err so we can reset by referencing global copies
 */
private static PrintStream s_systemOut = System.out;
private static PrintStream s_systemErr = System.err;


/**
 * init
 *
 * arguments: primary PrintStream
 *
 * return: OiixTeePrintStream
 */
public
OiixTeePrintStream(PrintStream p)
{
  // super(p) routes all PrintStream writes to p. m_primary is kept so resetOutputTee/resetErrorTee
  // can unwind nested tees.
  super(p);
  m_primary = p;
  m_secondary = null;
  m_secondaryStrs = new Vector();
}


/**
 * init
 *
 * arguments: primary PrintStream, String secondary file name
 *
 * return: OiixTeePrintStream
 */
public
OiixTeePrintStream(PrintStream p, String s)
  throws IOException
{
  this(p);
  // This single secondary is separate from the m_secondaryStrs list; setSecondary replaces it.
  m_secondary = new PrintWriter(new FileOutputStream(s),true);
}

/**
 * getPrimary
 *
 * arguments: none
 *
 * return: primary stream
 */
public
PrintStream
getPrimary()
{
  return m_primary;
}

/**
 * setSecondary
 *
 * arguments: secondary file name
 *
 * exception: IOException
 *
 * return: nothing
 */
public
void
setSecondary(String s)
  throws IOException
{
  // close existing m_secondary if any
  if(m_secondary != null)
  {
    // The old file is closed before the new one is opened, and the new file is truncated.
    m_secondary.close();
  }
  // create new m_secondary
  m_secondary = new PrintWriter(new FileOutputStream(s),true);
}

/**
 * addSecondary  
 *
 * arguments: secondary file name
 *
 * return: nothing
 *
 *Adds requested FileOutputStream to Vector m_secondaryStrs of PrintWriter 
 *objects if is not already present.  Closing is taken care of in CloseSecondaries
 */
public
void
addSecondary(String sFileName)
  throws IOException
{
  // A name already present is ignored, so its file is not reopened or truncated.
  if(OiixVectorOps.vectIndexOf(m_secondaryStrs,sFileName) == -1)
  {
    FileLocStream flsAdd = new FileLocStream(sFileName);
    
    m_secondaryStrs.addElement(flsAdd);
  }
  return;
}


/**
 * removeSecondary  
 *
 * arguments: secondary file name (String)
 *
 * return: nothing
 *
 *Remove output stream associated with sFileName.  The stream is closed in the 
 * Vector element as well as from the vector.
 */
public
void
removeSecondary(String sFileName)
{
  int iIndex = -1;
  
  // An unknown name is a no-op.
  if((iIndex = OiixVectorOps.vectIndexOf(m_secondaryStrs,sFileName)) != -1)
  {
    FileLocStream flsRemove = (FileLocStream)m_secondaryStrs.elementAt(iIndex);
    
    flsRemove.close();
    
    m_secondaryStrs.removeElementAt(iIndex);
  }
  return;
}


/**
 * flush
 *
 * arguments: none
 *
 * return: nothing
 */
public
void
flush()
{
  // flush both streams, primary first
  super.flush();
  flushSecondaries();
}


/**
 * flushSecondaries
 *
 * arguments: none
 *
 * return: nothing
 */
protected
void
flushSecondaries()
{
  if(m_secondary != null)
  {
    m_secondary.flush();
  }
  for (int i = 0, size = m_secondaryStrs.size(); i < size; i++) 
  {
    FileLocStream stream = (FileLocStream)m_secondaryStrs.elementAt(i);
    stream.getPrintWriter().flush();
  }
}

/**
 * close
 *
 * arguments: none
 *
 * return: nothing
 */
public
void
close()
{
  // close the primary, then the secondaries
  super.close();
  closeSecondaries();
}


/**
 * closeSecondaries
 *
 * arguments: none
 *
 * return: nothing
 */
protected
void
closeSecondaries()
{
  if(m_secondary != null)
  {
    m_secondary.close();
  }
  for (int i = 0, size = m_secondaryStrs.size(); i < size; i++) 
  {
    FileLocStream stream = (FileLocStream)m_secondaryStrs.elementAt(i);
    stream.getPrintWriter().close();
  }
}

/**
 * checkError
 *
 * arguments: none
 *
 * return: if error in primary or secondary or any of the streams in Vector
 * return true
 *
 */
public
boolean
checkError()
{
  boolean bSecondaryCheckError = false;
  // Every writer is checked; PrintWriter.checkError also flushes it.
  boolean bCheckError = super.checkError();
  
  if(m_secondary != null) {
	  bSecondaryCheckError = m_secondary.checkError();
  }
  for (int i = 0, size = m_secondaryStrs.size(); i < size; i++) 
  {
    FileLocStream stream = (FileLocStream)m_secondaryStrs.elementAt(i);
    bSecondaryCheckError = stream.getPrintWriter().checkError() || bSecondaryCheckError;
  }

  return (bCheckError || bSecondaryCheckError);
 }


/**
 * write
 *
 * arguments: integer which presumably maps to a char
 *
 * return: nothing
 */
public
void
write(int iIn)
{
  // The primary receives the low byte. PrintWriter.write(int) takes the value as a char.
  super.write(iIn);
  if(m_secondary != null)
  {
    m_secondary.write(iIn);
  }
  for (int i = 0, size = m_secondaryStrs.size(); i < size; i++) 
  {
    FileLocStream stream = (FileLocStream)m_secondaryStrs.elementAt(i);
    stream.getPrintWriter().write(iIn);
  }
  return;
}


/**
 * write
 *
 * arguments: byte[], offset, length
 *
 * return: nothing
 */
public
void
write(byte[] btBuf, int index, int length)
{
  // Secondaries receive the bytes decoded with the platform default charset.
  super.write(btBuf,index, length);
  if(m_secondary != null)
  {
    m_secondary.write(new String(btBuf, index, length));
  }
  for (int i = 0, size = m_secondaryStrs.size(); i < size; i++) 
  {
    FileLocStream stream = (FileLocStream)m_secondaryStrs.elementAt(i);
    stream.getPrintWriter().write(new String(btBuf, index, length));
  }
  return;
}

/**
 * println
 *
 */
public
void
println()
{
  // PrintStream.println reaches the secondaries through write(...), which does not trigger
  // PrintWriter autoflush, hence the explicit flush. print without a newline reaches them
  // unflushed until the next println or flush.
  super.println();
  flushSecondaries();
  return;
}

/**
 * println
 *
 */
public
void
println(boolean x)
{
  super.println(x);
  flushSecondaries();
  return;
}

/**
 * println
 *
 */
public
void
println(char x)
{
  super.println(x);
  flushSecondaries();
  return;
}

/**
 * println
 *
 */
public
void
println(int x)
{
  super.println(x);
  flushSecondaries();
  return;
}

/**
 * println
 *
 */
public
void
println(long x)
{
  super.println(x);
  flushSecondaries();
  return;
}

/**
 * println
 *
 */
public
void
println(float x)
{
  super.println(x);
  flushSecondaries();
  return;
}

/**
 * println
 *
 */
public
void
println(double x)
{
  super.println(x);
  flushSecondaries();
  return;
}

/**
 * println
 *
 */
public
void
println(char x[])
{
  super.println(x);
  flushSecondaries();
  return;
}

/**
 * println
 *
 */
public
void
println(String x)
{
  super.println(x);
  flushSecondaries();
  return;
}

/**
 * println
 *
 */
public
void
println(Object x)
{
  super.println(x);
  flushSecondaries();
  return;
}

/***************************************************
****************************************************
** static methods for attaching/detaching secondary
** streams (for the provided primaries). It can be
** called at any time and should be successful assuming
** the name given is a valid file name.
****************************************************
****************************************************/

/**
 * setOutputTee
 */
public static synchronized
void
setOutputTee(String sFullPath)
  throws IOException
{
  /** 
   * set tee stdout to file sFullPath
   * 
   * System.out is a TeeStream if it has already been set
   * once so just reset it. Otherwise construct a TeeStream
   * around System.out and write to the secondary stream.
   */
  PrintStream psOutTee = System.out;

  // An installed tee keeps its primary and only swaps its single secondary file. Otherwise the
  // current System.out becomes the primary.
  if(psOutTee instanceof OiixTeePrintStream)
  {
    ((OiixTeePrintStream)psOutTee).setSecondary(sFullPath);
  }
  else
  {
    System.setOut(new OiixTeePrintStream(psOutTee, sFullPath));
  }
  return;
}

/**
 * resetOutputTee
 *
 */
public static synchronized
void
resetOutputTee()
  throws IOException
{
  /** 
   * reset tee stdout 
   * 
   * Keep getting the primary output stream ... if it's a Tee,
   * keep getting the primary.  close the Tees until you get to
   * the base stream at which point set System.out to it.
   */
  PrintStream p = System.out;

  // Unwinds nested tees down to the innermost primary. Secondaries are closed; primaries are not.
  while(p instanceof OiixTeePrintStream)
  {
    OiixTeePrintStream pTee = (OiixTeePrintStream) p;
    pTee.closeSecondaries();
    p = pTee.getPrimary();
  }
  System.setOut(p);
  return;
}

/**
 * setErrorTee
 */
public static synchronized
void
setErrorTee(String sFullPath)
  throws IOException
{
  /** 
   * set tee stderr to file sFullPath
   */
  PrintStream psErrTee = System.err;

  if(psErrTee instanceof OiixTeePrintStream)
  {
    ((OiixTeePrintStream)psErrTee).setSecondary(sFullPath);
  }
  else
  {
    // On first use the primary is a new stream on the file itself, with no secondary. stderr then
    // goes only to that file, and resetErrorTee ends at that file stream, not the console.
    System.setErr(new OiixTeePrintStream(
                      new PrintStream(
                          new FileOutputStream(sFullPath))));
  }
  return;
}

/**
 * resetErrorTee
 *
 */
public static synchronized
void
resetErrorTee()
  throws IOException
{
  /** 
   * reset tee stderr 
   */
  PrintStream p = System.err;

  while(p instanceof OiixTeePrintStream)
  {
    OiixTeePrintStream pTee = (OiixTeePrintStream) p;
    pTee.closeSecondaries();
    p = pTee.getPrimary();
  }
  System.setErr(p);
  return;
}


/**
 * restoreSystemOut
 *
 * Resets System.out to be s_systemOut. Resets the tees first, then
 * closes the remaining stream if it is not the original System.out.
 *
 */
public static
void
restoreSystemOut()
  throws IOException
{
  // After unwinding, System.out can still differ from the startup stream, e.g. one installed
  // elsewhere. That stream is closed before the startup stream is put back.
  resetOutputTee();

  PrintStream psTee = System.out;

  if(psTee != s_systemOut)
  {
    psTee.close();
  }

  System.setOut(s_systemOut);
  return;
}
  
/**
 * restoreSystemErr
 *
 * Resets System.err to be s_systemErr. Resets the tees first, then
 * closes the remaining stream if it is not the original System.err.
 *
 */
public static
void
restoreSystemErr()
  throws IOException
{
  // Needed after setErrorTee: unwinding ends at the file stream it created, which is closed here.
  resetErrorTee();

  PrintStream psTee = System.err;

  if(psTee != s_systemErr)
  {
    psTee.close();
  }

  System.setErr(s_systemErr);
  return;
}

/**
 * addOutputTee 
 * Adds additional tees to the output if needed
 * (primary stays the same)
 *
 * arguments: secondary file name (String)
 *
 * return: nothing
 */
public static synchronized 
void
addOutputTee(String sFullPath)
  throws IOException
{
  PrintStream psOutTee = System.out;

  if(psOutTee instanceof OiixTeePrintStream)
  {
    ((OiixTeePrintStream)psOutTee).addSecondary(sFullPath);
  }
  else
  {
    // The current System.out stays the primary; the file only joins the list.
    OiixTeePrintStream ps = new OiixTeePrintStream(psOutTee);
    ps.addSecondary(sFullPath);
    System.setOut(ps);
  }
}


/**
 * removeOutputTee 
 * Deleting output Tee if needed
 * (primary stays the same)
 *
 * arguments: secondary file name
 *
 * return: nothing
 */
public static synchronized
void
removeOutputTee(String sFullPath)
  throws IOException
{
  PrintStream psOutTee = System.out;

  // Does nothing if no tee is installed. An emptied tee stays installed.
  if(psOutTee instanceof OiixTeePrintStream)
  {
	  ((OiixTeePrintStream)psOutTee).removeSecondary(sFullPath);
  }
}


/**
 * addErrorTee
 * Add additional tees to the Error if needed
 * (primary stays the same)
 * 
 * arguments: secondary file name
 *
 * return: nothing
 */
public static synchronized 
void
addErrorTee(String sFullPath)
  throws IOException
{
  PrintStream psErrTee = System.err;

  if(psErrTee instanceof OiixTeePrintStream)
  {
    ((OiixTeePrintStream)psErrTee).addSecondary(sFullPath);
  }
  else
  {
    OiixTeePrintStream ps = new OiixTeePrintStream(psErrTee);
    ps.addSecondary(sFullPath);
    System.setErr(ps);
  }
}

/**
 * addstackTrace
 * This method prints an exception's stack trace to System.err if 
 * it's a Tee.
 * 
 * arguments: exception
 *
 * return: nothing
 */
public static synchronized 
void
addStackTrace(Exception e)
  throws IOException
{
  PrintStream psErrTee = System.err;

  if(psErrTee instanceof OiixTeePrintStream)
  {
    // This line is itself written through the tee.
    System.err.println("Tee stream, printing stack trace");
    e.printStackTrace((OiixTeePrintStream)psErrTee);
  }
  else
  {
    System.err.println("not a Tee stream, not printing stack trace");
  }
}

/**
 * removeErrorTee
 * Remove Tee from the error stream if needed
 * (primary stays the same)
 * 
 * arguments: secondary file name
 *
 * return: nothing
 */
public static synchronized
void
removeErrorTee(String sFullPath)
  throws IOException
{
  PrintStream psErrTee = System.err;

  if(psErrTee instanceof OiixTeePrintStream)
  {
	  ((OiixTeePrintStream)psErrTee).removeSecondary(sFullPath);
  }
}


/***********************************
************************************
** Tees test code
**
** OiixTeePrintStream 0 <outstreamfilename> <errstreamfilename>
** OiixTeePrintStream 1 outstreamfile1 outstreamfile2 ...
** OiixTeePrintStream 2 errstreamfile1 errstreamfile2 ...
************************************
************************************/
/**
 * main
 */
public static
void
main(String args[])
{
  // first argument indicates what type of test to run.

  if(args.length < 2)
  {
    usage();
  }
  else
  {
    try
    {
      // A non-numeric first argument throws NumberFormatException, caught below, which prints
      // usage.
      switch((new Integer(args[0])).intValue())
      {
        case 0:
          /* test setting out and error tees */
          if(args.length == 3)
          {
            test0(args[1],args[2]);
          }
          else
          {
            usage();
          }
          break;
        case 1:
          /* test adding to the output */
          if(args.length > 1)
          {
            String sOutFiles[] = new String[args.length - 1];
            for(int i = 0; i < args.length - 1; i++)
            {
              sOutFiles[i] = args[i+1];
            }
            test1(sOutFiles);
          }
          else
          {
            usage();
          }
          break;
        case 2:
          /* test adding to the error stream */
          if(args.length > 1)
          {
            String sErrFiles[] = new String[args.length - 1];
            for(int i = 0; i < args.length - 1; i++)
            {
              sErrFiles[i] = args[i+1];
            }
            test2(sErrFiles);
          }
          else
          {
            usage();
          }
          break;
        default:
          usage();
          break;
      }
    }
    catch(Exception e)
    {
      e.printStackTrace();
      usage();
    }
  }
}

/**
 * usage
 *
 */
private static
void
usage()
{
    System.out.println(
  "Usage : java oracle.sysman.oii.oiix.OiixTeePrintStream 0 <outfile> <errfile>");
    System.out.println(
  "                 OR ");
    System.out.println(
  "Usage : java oracle.sysman.oii.oiix.OiixTeePrintStream 1 <outfile1> <outfile2> <outfile3> ...");
    System.out.println(
  "                 OR ");
    System.out.println(
  "Usage : java oracle.sysman.oii.oiix.OiixTeePrintStream 2 <errfile1> <errfile2> <errfile3> ...");
}

/**
 * test0
 *
 * tests setting of error and output Tees
 */
private static
void
test0(String sOutFile, String sErrFile)
{
  try
  {
    setOutputTee(sOutFile);
    setErrorTee(sErrFile);

    for(int i = 0; i < 10; i++)
    {
      System.out.println("Printing to output " + i);
      System.err.println("Printing to error  " + i);
    }
    addStackTrace(new IOException("testing"));
    resetOutputTee();
    resetErrorTee();
    for(int i = 11; i < 20; i++)
    {
      System.out.println("Printing to output " + i);
      System.err.println("Printing to error  " + i);
    }
  }
  catch(Exception ex)
  {
    ex.printStackTrace();
    return;
  }
}

/**
 * test1
 *
 * tests adding to output streams
 */
private static
void
test1(String sOutFiles[])
{
  try
  {
    for(int i = 0; i < sOutFiles.length; i++)
    {
      addOutputTee(sOutFiles[i]);
    }

    for(int i = 0; i < 10; i++)
    {
      System.out.println("Printing to output " + i);
      System.err.println("Printing to error  " + i);
    }

    for(int i = 0; i < sOutFiles.length; i++)
    {
      removeOutputTee(sOutFiles[i]);
    }

    for(int i = 10; i < 20; i++)
    {
      System.out.println("Printing to output " + i);
      System.err.println("Printing to error  " + i);
    }
  }
  catch(Exception ex)
  {
    ex.printStackTrace();
    return;
  }
}


/**
 * test2
 *
 * tests adding to error streams
 */
private static
void
test2(String sErrFiles[])
{
  try
  {
    for(int i = 0; i < sErrFiles.length; i++)
    {
      addErrorTee(sErrFiles[i]);
    }

    for(int i = 0; i < 10; i++)
    {
      System.out.println("Printing to output " + i);
      System.err.println("Printing to error  " + i);
    }

    for(int i = 0; i < sErrFiles.length; i++)
    {
      removeErrorTee(sErrFiles[i]);
    }

    for(int i = 10; i < 20; i++)
    {
      System.out.println("Printing to output " + i);
      System.err.println("Printing to error  " + i);
    }
  }
  catch(Exception ex)
  {
    ex.printStackTrace();
    return;
  }
}
}
