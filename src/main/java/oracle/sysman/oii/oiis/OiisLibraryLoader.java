package oracle.sysman.oii.oiis;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiObjectInputStream;
import oracle.sysman.oii.oiil.OiilActionArg;
import oracle.sysman.oii.oiil.OiilActionInfo;
import oracle.sysman.oii.oiil.OiilDialogInfo;
import oracle.sysman.oii.oiil.OiilExceptionInfo;
import oracle.sysman.oii.oiil.OiilLibElemInfo;
import oracle.sysman.oii.oiil.OiilLibElemTable;
import oracle.sysman.oii.oiip.oiipg.OiipgBootstrap;
import oracle.sysman.oii.oiix.OiixJarClassLoader;
import oracle.sysman.oii.oiix.OiixJarResourceBundle;
import oracle.sysman.oii.oiix.OiixPathOps;

/**
 * Wraps one library jar: a class loader for it, its library.map table, and the native classes and
 * libraries extracted from it. Each file is extracted at most once per instance.
 */
public class OiisLibraryLoader {

  // Instance variables
  private OiilLibElemTable m_nameToClassMap;    // The library map
  private OiixJarClassLoader m_classLoader;     // Class loader to load actions in this library
  private Vector extractedNativeClassesList;    // Keep track of the native classes extracted
  private Vector extractedNativeLibrariesList;  // Keep track of the native libs extracted
  private String jarFileLocation;               // The base of the jar file

  // Debug control
  private static final boolean s_debug = false;
  private static final int s_debugCategory = 2097152;


  // Constructor
  public OiisLibraryLoader(String libraryJarFileName) throws IOException {
    try {
      // Load the jar file
      loadLibrary(libraryJarFileName);
      ResourceBundle resourceBundle = OiixJarResourceBundle.extractBundle(m_classLoader);
      OiixJarResourceBundle jrb = new OiixJarResourceBundle(resourceBundle);
      m_nameToClassMap.setResourceBundle(jrb);
    }
    catch(Exception e) {
      e.printStackTrace();
      throw new IOException(e.toString());
    }
  }
	
  /**
   * Builds a combined bundle from the parent library's bundle with the child's bundle added to it.
   */
  protected OiisLibraryLoader(String libraryJarFileName,
			      String parentActionLibraryJarFileName) throws IOException {
    try {
      // Load the library as normal
      loadLibrary(libraryJarFileName);
      
      // Extract the two resource bundles: one of the parent and another of the child library 
      ResourceBundle childResourceBundle = OiixJarResourceBundle.extractBundle(m_classLoader);
      ResourceBundle parentResourceBundle = OiixJarResourceBundle.extractBundle(parentActionLibraryJarFileName);
      OiixJarResourceBundle jrb = new OiixJarResourceBundle(parentResourceBundle);
      jrb.addResourceBundle(childResourceBundle);
      
      m_nameToClassMap.setResourceBundle(jrb);		
    }
    catch(Exception e) {
      e.printStackTrace();
      throw new IOException(e.toString());
    }
  }
  
  private void loadLibrary(String libraryJarFileName) throws IOException {
    // Create the class loader during construction time
    m_classLoader = OiixJarClassLoader.createLoader(libraryJarFileName);

    try {
      // Read in the index map used for all queries
      m_nameToClassMap = loadLibraryMap();

      // Get the jar File location
      jarFileLocation = new File(OiixPathOps.getNativeForm(libraryJarFileName)).getParent();
      // getParent() is null for a bare file name, so the current directory is used instead.
      if (jarFileLocation == null)
        jarFileLocation = ".";

      // create the list to keep track of extracted files
      extractedNativeClassesList = new Vector(1);
      extractedNativeLibrariesList = new Vector(1);
    }
    catch(Exception e) {
      e.printStackTrace();
      throw new IOException(e.toString());
    }
  }

  /**
   * Native classes and libraries are extracted before the class is loaded. Returns null for a name
   * that is not in the map.
   */
  protected Class loadClass(String internalName, int index) throws ClassNotFoundException,IOException,OiifbCancelException {
    // Get the scratch e.g. Temp directory to be used
    String scratchDir = System.getProperties().getProperty("oracle.installer.scratchPath");

    // ****	Extract any native classes and libraries from the jar file into the temp dir ****
    extractNativeClass(internalName, index, scratchDir);
    extractNativeLibrary(internalName, index, scratchDir);

    // ****	Set the Property for the native library directory ****
    System.getProperties().put("oracle.installer.NatLibDir",scratchDir+File.separatorChar);

    // ****	Load the requested Class ****
    OiilActionInfo actionInfo = (OiilActionInfo)m_nameToClassMap.getTableElement(internalName);

    if (actionInfo == null)
      return null;
    
    String classToLoad = actionInfo.getActionClassName(index);
    Class theClass = m_classLoader.loadClass(classToLoad);

    return theClass; // Return the class back
  }

  /**
   * Unlike the action overload, an unknown name throws here. An entry that is not a dialog throws
   * ClassCastException.
   */
  protected Class loadClass(String internalName) throws ClassNotFoundException {
    OiilDialogInfo dialogInfo = (OiilDialogInfo)m_nameToClassMap.getTableElement(internalName);

    if (dialogInfo == null)
      throw new ClassNotFoundException(internalName);

    String classToLoad = dialogInfo.getDialogClassName();
    return m_classLoader.loadClass(classToLoad);
  }

 /**
  * Extracts the native classes of the action as files into the specified directory
  */
  protected void extractNativeClass(String internalName, int index, String dirName) throws IOException,OiifbCancelException {
    // Native Class at the specified path given by actionID
    OiilActionInfo actionInfo = (OiilActionInfo)m_nameToClassMap.getTableElement(internalName);
    if (actionInfo == null)
      return;

    String [] nativeClassNames = actionInfo.getNativeClassNames(index);
    
    if (nativeClassNames == null)
      return;

    // A null name ends the whole loop, so names after it are not extracted in this call. An
    // already extracted name is skipped.
    for (int i = 0; i < nativeClassNames.length; i++) {
      if (nativeClassNames[i] == null)
	return;

      // skip this class if it has already been extracted before
      if (extractedNativeClassesList.contains(nativeClassNames[i]))
	continue;
      
      // For example, "a.b.C" becomes "a/b/C.class" under dirName.
      String classFileName = nativeClassNames[i].replace('.','/') + ".class";

      String classPath = OiixPathOps.getNativeForm(OiixPathOps.concatPath(OiixPathOps.getStandardForm(dirName), classFileName));
      
      // Create the required directories
      String parentPath = new File(classPath).getParent();
      // The package directories must exist before extractClass writes the file.
      new File(parentPath).mkdirs();
      
      m_classLoader.extractClass(nativeClassNames[i], classPath, true);
      
      // When the class is extracted, add it to the list (so that we don't extract it again)
      extractedNativeClassesList.addElement(nativeClassNames[i]);
    }
  }

  protected void extractNativeLibrary(String internalName, int index, String dirName) throws IOException,OiifbCancelException {
    OiilActionInfo actionInfo = (OiilActionInfo)m_nameToClassMap.getTableElement(internalName);
    if (actionInfo == null)
      return;

    String [] nativeLibraryNames = actionInfo.getNativeLibraryNames(index);
    if (nativeLibraryNames == null)
      return;

    for (int i = 0; i < nativeLibraryNames.length; i++) {
      // Unlike classes, null or repeated entries are skipped one by one.
      if (nativeLibraryNames[i] != null && !extractedNativeLibrariesList.contains(nativeLibraryNames[i])) {
	// Only the file name is kept, so two entries with the same file name in different jar folders
	// are written to the same path.
	String libFileName = OiixPathOps.getFileName(OiixPathOps.getStandardForm(nativeLibraryNames[i]));
	String libraryPath = OiixPathOps.getNativeForm(OiixPathOps.concatPath(OiixPathOps.getStandardForm(dirName), libFileName));
	
	m_classLoader.extractFile(nativeLibraryNames[i], libraryPath, true);
		
	if (OiipgBootstrap.isNatLibExecNeeded()) {
	  // Make the nat lib executable
	  OiipgBootstrap.setUnixPermissions(libraryPath, 0755);
	}
	// Add the native library to list as we have extracted it
	extractedNativeLibrariesList.addElement(nativeLibraryNames[i]);
      }
    }
  }	

  private OiilLibElemTable loadLibraryMap() throws IOException,StreamCorruptedException,OptionalDataException,ClassNotFoundException {
    // The map is a serialized OiilLibElemTable read back with OiiiObjectInputStream.
    InputStream is = m_classLoader.getLocalResourceAsStream("library.map");
    OiiiObjectInputStream ois = new OiiiObjectInputStream(is);
    OiilLibElemTable libTable = (OiilLibElemTable)ois.readObject();
    is.close();		
    
    return libTable;
  }

  public OiiiLibraryID getLibraryID() {
    return m_nameToClassMap.getLibraryID();
  }

  public OiilLibElemTable getLibraryMap() {
    return m_nameToClassMap;
  }

  /**
   * False for an unknown name, and for an entry that is not an action.
   */
  public boolean isActionAvailable(String internalName,int platformID) {
    OiilLibElemInfo libInfo = m_nameToClassMap.getTableElement(internalName);
    if (libInfo instanceof OiilActionInfo) {
      OiilActionInfo actionInfo = (OiilActionInfo)libInfo;
      return actionInfo.isActionSupportedOnPlatform(platformID);
    }
    return false;
  }

  public boolean isFileAvailable(String libraryNativePath) {
    return m_classLoader.entryExists(libraryNativePath);
  }

  // Debug
  public static void main(String[] args) {
    Locale lcl = Locale.getDefault();
    String lang = null;
    String country = null;

    lang = args[0];
    if (args.length > 1) {
      lang = args[1];
      country = "";
      if (args.length > 2) {
      	country = args[2];
      }
      lcl = new Locale(lang, country);
      Locale.setDefault(lcl);
    }
    System.out.println("Locale is " + Locale.getDefault());

    // Get to the bowels of this jar
    try {
      System.out.println("Library jar is + " + args[0]);
      System.out.println("");
      OiisActionLibLoader oall = new OiisActionLibLoader(args[0]);
      OiilLibElemTable oallElems = oall.getLibraryMap();

      // Debug dump that assumes every entry is an action with at least one argument and one
      // exception.
      Enumeration elems = oallElems.getAllElements();
      
      while (elems.hasMoreElements()) {
		OiilActionInfo ai = (OiilActionInfo) elems.nextElement();
		System.out.println(ai.getInternalName() + " is " + ai.getName());
		OiilActionArg aa = ai.getArgument(0);
		System.out.println("Arg" + aa.getInternalName() + " is " + aa.getName());
		System.out.println("Arg Description is " + aa.getDescription());
		OiilExceptionInfo ei = ai.getException(0);
		System.out.println("Exception NAME: " + ei.getExceptionName());
		System.out.println("Exception STRING: " + ei.getExceptionString());
		System.out.println("");
      }
    }
    catch(Exception e){
      e.printStackTrace();
    }
  }
}
