package oracle.sysman.oii.oiix;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;

/**
 * This class extends java.lang.ClassLoader and is used to load selected
 * classes from an archive file (jar or zip file). Apart from core java
 * classes and classes already extracted, it will try first to find the
 * class in the jar file, before delegating to the system class loader.
 */
public class OiixJarClassLoader extends ClassLoader
{
    /**
     * path to the jar file that we will be loading classes from.
     */
    private String m_jarLoc  = null;
    private ZipFile m_jarFile = null;
    private boolean m_bKeepOpen;

    /**
     * vector to keep track of the entries we have in our archive
     * file for later reference
     */
    private Vector m_jarEntries = new Vector();

    /**
     * hashtable to cache the classes we have already loaded
     */
    private Hashtable m_classCache = new Hashtable();

    /**
     * hashtable to cache the resources we have loaded
     */
    private Hashtable m_resourceCache = new Hashtable();

    /**
     * list of classes extracted from this classloader's resource.
     */
    private Vector m_vExtractedClasses = null;

    /**
     * list of all jar class loaders we have made
     */
    private static Hashtable s_loaders;

    /**
     * This registers the package holding the handler for the protocol used by getLocalResourceURL.
     * Under the standard java.protocol.handler.pkgs lookup, protocol "oiix.oiixh" resolves to
     * oracle.sysman.oii.oiix.oiixh.Handler. It runs once per class load, before any such URL can
     * be built.
     */
    static
    {
	// register the package holding the "oiix" protocol handler
	Properties props = System.getProperties();
	// The default of "" keeps any existing value. If none was set, the result starts with "|".
	String pkgPath = props.getProperty("java.protocol.handler.pkgs", "");
	props.put("java.protocol.handler.pkgs", pkgPath + "|" +
		  "oracle.sysman.oii");
	System.setProperties(props);
	s_loaders = new Hashtable();
    }

    // debug switch and debug category of this class
    private static final boolean s_debug = false;
    private static final int     s_debugCategory = 16777216;


    /**
     * create a JAR classloader instance that reads entries
     * from a given JAR archive file
     *
     * @param a_jarLoc   path to the JAR archive file
     * @param bKeepOpen  keep the jar file open during class loading (this is
     *                   much faster, but consumes system resources)
     */
    protected OiixJarClassLoader(String a_jarLoc, boolean bKeepOpen)
	throws IOException
    {
	// Convert to canonical form to make easier comparisons later
	m_jarLoc = OiixPathOps.getCanonicalPath(a_jarLoc);

	// Add this instance of a ClassLoader to the list.
	s_loaders.put(m_jarLoc, this);
	// read in the jar file entries list
	m_bKeepOpen = bKeepOpen;
	// The loader is registered under its canonical path before the archive is read, so it stays in
	// s_loaders even if this call throws. A later loader for the same path replaces it in the
	// table.
	updateEntriesList();

    }

    /**
     * create a JAR classloader instance that reads entries
     * from a given JAR archive file
     * The jar file will be opened and closed for every get() operation.
     *
     * @param a_jarLoc   path to the JAR archive file
     */
    protected OiixJarClassLoader(String a_jarLoc)
	throws IOException
    {
	this(a_jarLoc, false);
    }

    /**
     * update internal entries list.
     */
    public void updateEntriesList() throws IOException 
    {
	// clear out the previous entries list
	m_jarEntries.removeAllElements();

	// clear out class and resource caches
	m_classCache.clear();
	// Cached classes and resources may no longer match the archive, so both caches are dropped
	// along with the entry list.
	m_resourceCache.clear();
	// Any handle held from an earlier read is released before a new one is opened.
	closeJarFile();

	// now populate the entries list
	String nativePath = OiixPathOps.getNativeForm(m_jarLoc);
	try
	{
	    // This handle is kept in m_jarFile only when m_bKeepOpen is set. getEntryBufImpl,
	    // getManifest and extractDir use it directly in that mode.
	    m_jarFile      = new ZipFile(nativePath);
	    Enumeration en = m_jarFile.entries();
	    ZipEntry entry;
	    while (en.hasMoreElements())
	    {
		entry = (ZipEntry)en.nextElement();
		m_jarEntries.addElement(entry.getName());
	    }

	    if (!m_bKeepOpen)
		closeJarFile();
	}
	catch (Exception e)
	{
	    // Any failure, unchecked ones included, surfaces as an IOException carrying only the
	    // message text.
	    throw new IOException(e.getMessage());
	}
    }   

    /**
     * close the jar file
     */
    public void closeJarFile()
    {
	if (m_jarFile != null)
	{
	    try
	    {
		m_jarFile.close();
		// The field is cleared only after a successful close. If close throws, the old reference
		// stays.
		m_jarFile = null;
	    }
	    catch(Exception e)
	    {
		e.printStackTrace();
	    }
	}
    }

    /**
     * update internal entries list a class loader corresponding to a
     * particular jar using jar location as the key.
     */
    public static void updateEntriesList(String a_jarLoc) throws IOException
    {
	// Precondition: a loader must already be registered for this path, since getLoader returns
	// null otherwise.
	getLoader(a_jarLoc).updateEntriesList();
    }

    /**
     * get the ClassLoader entry for a jar location using jar location as
     * the key. If none created yet, return null.
     */
    public static OiixJarClassLoader getLoader(String a_jarLoc)
    {
	try
	{
	    // Keys are canonical paths, so lookups must canonicalize the same way. A failure to
	    // canonicalize reads as "no loader".
	    a_jarLoc = OiixPathOps.getCanonicalPath(a_jarLoc);
	    return (OiixJarClassLoader) s_loaders.get(a_jarLoc);
	}
	catch (IOException e)
	{
	    return null;
	}
    }

    /**
     * Clears out the hashtable containing the ClassLoaders
     * First closes all loaders.
     */
    public static void clearLoaderList()
    {
	Enumeration en = s_loaders.elements();
	while (en.hasMoreElements())
	    ((OiixJarClassLoader)en.nextElement()).closeJarFile();

	// Each loader is closed before the table is emptied. Classes already defined by these loaders
	// remain usable.
	s_loaders.clear();
    }

    public static void forgetLoader(String a_jarLoc)
    {
	try
	{
	    a_jarLoc = OiixPathOps.getCanonicalPath(a_jarLoc);
	    OiixJarClassLoader ldr = getLoader(a_jarLoc);
	    if(ldr != null)
	    {
		ldr.closeJarFile();
		// The canonical form is needed here because the table is keyed by it.
		s_loaders.remove(a_jarLoc);
	    }
	}
	catch (IOException e)
	{
	}
    }

    /**
     * Create a new JAR ClassLoader instance using own implementation to speed
     * up classloading.
     */
    protected static OiixJarClassLoader newClassLoader(String a_jarLoc) 
	throws IOException
    {
	OiixJarClassLoader loader = new OiixJarClassLoader(a_jarLoc);
	return loader;
    }


    /**
     * if a Class Loader for a given jar is already present, use
     * that else create a new instance of the Class Loader
     *
     * @param a_jarLoc   path to the JAR archive file
     * @param bReuse     set to true if an existing JarClassLoader instance
     *                   for the same file needs to be returned, otherwise set
     *                   to false
     * @param bKeepOpen  keep the jar file open during class loading (this is
     *                   much faster, but consumes system resources)
     *                   This param is only used on new ClassLoaders, otherwise
     *                   the existing one will be used.
     */
    public static OiixJarClassLoader createLoader(String  a_jarLoc, 
						  boolean bReuse,
						  boolean bKeepOpen)
	throws IOException
    {		
	OiixJarClassLoader loader = null;
	// With bReuse false a fresh loader is always built, and it takes over the table slot for this
	// path.
	if (bReuse)
	    loader = getLoader(a_jarLoc);

	// bKeepOpen only affects a newly created loader. A reused one keeps its own mode.
	if (loader == null)
	    loader = new OiixJarClassLoader(a_jarLoc, bKeepOpen);

	return loader;
    }

    /**
     * if a Class Loader for a given jar is already present, use
     * that else create a new instance of the Class Loader
     * The jar file will be opened and closed for every get() operation.
     *
     * @param a_jarLoc   path to the JAR archive file
     * @param reuse      set to true if an existing JarClassLoader instance
     *                   for the same file needs to be returned, otherwise set
     *                   to false
     */
    public static OiixJarClassLoader createLoader(String  a_jarLoc,
						  boolean reuse)
	throws IOException
    {
	return createLoader(a_jarLoc, reuse, false);
    }

    /**
     * create a new instance of the Class Loader
     * with bReuse = false
     */
    public static OiixJarClassLoader createLoader(String a_jarLoc)
	throws IOException
    {
	return createLoader(a_jarLoc, false);
    }

    /**
     * Override to load the class ourselves and then
     * delegate to CLASSPATH if necessary
     */
    protected Class loadClass(String name, boolean resolve)
	throws ClassNotFoundException
    {
	// A class defined here is returned from the cache, because defining the same name twice in one
	// loader fails.
	Class c = (Class)m_classCache.get(name);

	// The platform refuses to let user loaders define java.* classes, so those go straight to the
	// system loader. Names recorded by extractClass are also tried there first, then fall back to
	// the jar.
	if ((c == null) &&
	    (coreJavaClassName(name) || 
	     isExtractedClass(name)))
	    try
	    {
		c = findSystemClass(name);
	    }
	    catch (ClassNotFoundException e)
	    {
		// we will try again later
		c = null;
	    }

	// go try to load it
	if (c == null)
	{
	    // For all other names the jar is searched before the classpath, so a class in the jar
	    // shadows one of the same name on the classpath.
	    byte[] b = loadClassData(name);
	    if (b != null)
	    {
		c = defineClass(name, b, 0, b.length);
		// Resolution happens only when the class is first defined. Cache hits are returned as
		// stored.
		if (resolve)
		    resolveClass(c);
		m_classCache.put(name, c);
	    }
	}

	// still couldn't find it, try to load it with the SystemClassLoader;
	// local resource classes are only loaded from the jar file
	try
	{
	    // Names with these resource prefixes never fall back to the classpath. A miss in the jar
	    // ends in ClassNotFoundException.
	    if ((c == null) && !localResourceClassName(name))
		c = findSystemClass(name);
	}
	catch (ClassNotFoundException e)
	{
	    c = null;
	}

	if (c == null)
	    throw new ClassNotFoundException(name);

	return c;
    }

    private boolean isExtractedClass(String name)
    {
	// if I have been extracted, and this is one of my classes
	// then return true;
	if (m_vExtractedClasses != null &&
	    m_vExtractedClasses.contains(name))
	    return true;
	return false;
    }

    private static boolean coreJavaClassName(String name)
    {
	boolean coreJava = false;
	// Only the "java." prefix counts, so javax.* and other platform packages are looked up in the
	// jar first.
	if (name.startsWith("java.")
	    )
	    coreJava = true;
	return coreJava;
    }

    private static boolean localResourceClassName(String name)
    {
	// These are plain prefix tests, so "ComponentsFoo" matches as well as "Components".
	return (name.startsWith("Components") ||
		name.startsWith("libRes") ||
		name.startsWith("oracle.sysman.oii.oiix.OiixBaseResourceBundle"));
    }

    public synchronized Class loadClass(String name) 
	throws ClassNotFoundException
    {
	return loadClass(name, true);
    }

    /** extract a class file from the JAR into the file absOutFile.
     *  Will ignore errors silently.
     *
     * @param name  name of the class to extract, i.e pkg1.pkg2.myClass
     * @param absOutFile absolute path of the output file
     */
    public void extractClass(String name, String absOutFile)
    {
	try { extractClass(name, absOutFile, false); }
	catch (Exception e) {; }
    }

    /** extract a class file from the JAR into the file absOutFile.
     *
     * @param name  name of the class to extract, i.e pkg1.pkg2.myClass
     * @param absOutFile absolute path of the output file
     * @param killIfDiskFull if set to true, IOExceptions and the
     *        OiifbCancelException thrown when out of disk space are
     *        passed on to the caller, otherwise they are ignored.
     *
     * @exception OiifbCancelException - Out of disk space
     */
    public void extractClass(String name, String absOutFile,
			     boolean killIfDiskFull)
         throws IOException, OiifbCancelException
    {
	java.io.FileOutputStream out = null;
	try
	{
	    byte [] buf = loadClassData(name);
	    if (buf == null)
		throw new IOException(name);
	    out = new FileOutputStream(absOutFile);
	    if (buf != null)
		OiixFileOps.validateDiskSpace(buf.length, absOutFile);
	    BufferedOutputStream bout = new BufferedOutputStream(out);
	    OiixFileOps.writeStream(bout, buf, buf.length, absOutFile);
	    if (m_vExtractedClasses == null)
		m_vExtractedClasses = new Vector(5);
	    // The name is recorded only after the write, so loadClass then tries the system loader
	    // first for it.
	    m_vExtractedClasses.addElement(name);
	    bout.close();
	    out.close();
	}
	catch (IOException ie)
	{
	    // Without killIfDiskFull, write failures are dropped and the caller sees no error.
	    if (killIfDiskFull)
		throw ie;
	}
	catch (OiifbCancelException oe)
	{
	    // Out of disk space
	    if (killIfDiskFull)
		throw oe;
	}
	finally
	{
	    if (out != null)
		try { out.close(); } catch (IOException ce) {}
	}
    }

    /**
     * extract an entry from the JAR into the file absOutFile1. Will ignore
     * errors silently.
     *
     * @param entry   name of the entry to extract.
     *                e.g abc\cde\cde.gif
     * @param absOutFile1 location to which extracted file is written.
     */
    public void extractFile(String entry, String absOutFile1)
    {
	try { extractFile(entry, absOutFile1, false); }
	catch (Exception e) {; }
    }

    /**
     * extract an entry from the JAR into the file absOutFile1.
     *
     * @param entry   name of the entry to extract.
     *                e.g abc\cde\cde.gif
     * @param absOutFile1 location to which extracted file is written.
     * @param killIfDiskFull if set to true, the OiifbCancelException thrown
     *        when out of disk space is passed on to the caller, as are
     *        IOExceptions when the output file is missing or empty.
     *        Otherwise errors are ignored.
     *
     * @exception OiifbCancelException - Out of disk space
     */
    public void extractFile(String entry, String absOutFile1, 
			    boolean killIfDiskFull)
	throws IOException, OiifbCancelException
    {
	java.io.FileOutputStream out = null;
	try
	{
	    // The entry is read fully into memory before the target is opened, so a missing entry
	    // creates no output file.
	    byte [] buf = getEntryBuf(entry);
	    if (buf != null)
	    {
		out = new FileOutputStream(absOutFile1);
		BufferedOutputStream bout = new BufferedOutputStream(out);
		OiixFileOps.writeStream(bout, buf, buf.length, absOutFile1);
		bout.close();
		out.close();
	    }
	    else  
	    {
		String[] args = {entry, m_jarLoc};
		String msg = MessageFormat.format(OiixResourceBundle.getString("S_FNF_IN_JAR"), args );
		// This is caught just below. With killIfDiskFull it reaches the caller only if the target
		// is missing or empty.
		throw new IOException(msg);
	    }
	}
	catch (IOException ie)
	{
	    if (killIfDiskFull)
	    {
		File f = new File(absOutFile1);
		// A non-empty target counts as written even if the IOException came part way through
		// writing.
		if (!f.exists() || f.length() == 0)
		    throw ie;
	    }
	}
	catch (OiifbCancelException fe)
	{
	    // Out of disk space
	    if (killIfDiskFull)
		throw fe;
	}
	finally
	{
	    if (out != null)
		try { out.close(); } catch (IOException ce) {}
	}
    }

    /**
     * check to see if a JAR entry with a given name exists
     *
     * @param name  name of the entry to search for
     *
     * @return true if yes
     */
    public boolean entryExists(String name)
    {
	// This is an exact match against names as stored in the archive, so the separator style and
	// the trailing '/' of directory entries both matter.
	return m_jarEntries.contains(name);
    }

    /**
     * check to see if a JAR entry with a given directory name exists
     *
     * @param name  name of the directory to search for
     *
     * @return true if yes
     */
    public boolean directoryExists(String name)
    {
	// This is a plain prefix test: "abc" also matches "abcd/x".
	for (int i = 0; i < m_jarEntries.size(); i++)
	    if(((String)m_jarEntries.elementAt(i)).startsWith( name ))
		return true;
	
	return false;
    }

    /**
     * load the .class file content from jar file
     *
     * @param name  name of the class to search for
     *
     * @return array of bytes representing contents of the .class file
     */
    private byte[] loadClassData(String name)
    {
	byte[] bytes = null;
	// For example, "pkg1.pkg2.MyClass" becomes "pkg1/pkg2/MyClass.class". A '$' in nested class
	// names is kept.
	String entryName = name.replace('.', '/') + ".class";
	if (entryExists(entryName))
	    bytes = getEntryBuf(entryName);
	return bytes;
    }

    /**
     * return the manifest of the JAR
     */
    public OiixManifest getManifest()
    {	
	OiixManifest manifest = null;
	String manifestFile   = "META-INF/MANIFEST.MF";
	if (entryExists(manifestFile)) {
	    ZipFile jar = null;
	    InputStream in = null;
	    try {	    
		jar = m_bKeepOpen ? m_jarFile : new ZipFile(m_jarLoc);
		// The entryExists check above means getEntry finds the manifest here.
		in = jar.getInputStream(jar.getEntry(manifestFile));
		manifest = new OiixManifest(in);
	    } catch (IOException ignored) {
		// Ignored
	    } finally {
		if (in != null)
		    try { in.close(); } catch (IOException ce) {}
		if (!m_bKeepOpen && jar != null)
		    try { jar.close(); } catch (IOException ce) {}
	    }
	}
	return manifest;
    }

    /**
     * get entry buffer out of the JAR file
     *
     * @param name  name of the entry to search for
     *
     * @return array of bytes contained by the entry
     */
    protected byte[] getEntryBuf(String name)
    {
	byte [] buf = null;
	try
	{
	    buf = getEntryBufImpl(m_jarLoc, name);
	}
	catch (IOException e) {}
	return buf;
    }

    /**
     * get entry buffer out of the JAR file
     *
     * @param filename  path to the JAR archive file
     * @param name  name of the entry to search for
     *
     * @return array of bytes contained by the entry
     */
    protected synchronized byte[] getEntryBufImpl(String filename, String name)
	throws IOException 
    {
	ZipFile zf = null;
	byte[] bytes = null;

	zf = m_jarFile;
	if (!m_bKeepOpen)
	    zf = new ZipFile(m_jarLoc);
	try
	{
	ZipEntry entry = zf.getEntry(name);
	if (entry != null) {
	    // The array is sized from the size declared in the archive entry.
	    int size = (int)entry.getSize();
	    bytes = new byte[size];
	    int index = 0;
	    InputStream in = zf.getInputStream(entry);
	    int bufferSize = OiixOptimizer.getBufLen(in.available()); 
	    BufferedInputStream bf = new BufferedInputStream(in, bufferSize);

	    int readCount = 0;
	    byte[] buffer = new byte[bufferSize];

	    try {
		while((readCount = bf.read(buffer, 0, bufferSize)) !=
		      -1) {
		    System.arraycopy(buffer, 0, bytes, index, readCount);
		    index += readCount;
		}
	    } catch (EOFException doNothing) {
		// ignore EOF
	    }
	    bf.close();
	    in.close();
	    // Returns null unless exactly the declared number of bytes was read. For example, a
	    // 1000-byte entry that yields 900 bytes gives null, not partial data.
	    if (index != size) bytes = null;
	}
	}
	finally
	{
	if (!m_bKeepOpen)
	    zf.close();
	}
	return bytes;
    }

    /** get a resource from a specific jar file's classloader
     *
     * @param jarName  path to the JAR archive file
     * @param name     name of the resource in the JAR
     */
    public static InputStream getLocalResourceAsStream(String  jarName, 
						       String  name)
    {
	OiixJarClassLoader jar = getLoader(jarName);
	if (jar != null)
	    return jar.getLocalResourceAsStream(name);
	return null;
    }

    /** get a resource from a specific jar file's classloader
     *
     * @param jarName  path to the JAR archive file
     * @param name     name of the resource in the JAR
     */
    public static Object getLocalResource(String  jarName,
					  String  name)
    {
	OiixJarClassLoader jar = getLoader(jarName);
	if (jar != null)
	    return jar.getLocalResource(name);
	return null;
    }

    /** get a resource from an jar file
     *
     * @param name     name of the resource in the JAR
     */
    private Object getLocalResource(String name)
    {
	Object ret = null;
	if (entryExists(name))
	{
	    byte [] buf = getResourceBuf(name);
	    // Unlike getLocalResourceAsStream, only the exact name is tried here.
	    if (buf != null)
		ret = new ByteArrayInputStream(buf);
	}
	return ret;
    }

    /**
     * get a resource via this classloader; try system resource first
     */
    public InputStream getResourceAsStream(String name)
    {
	// Here the classpath wins over the jar, the reverse of loadClass, so a same-named system
	// resource shadows the jar entry.
	InputStream in = ClassLoader.getSystemResourceAsStream(name);
	if (in != null)
	    return in;

	return getLocalResourceAsStream(name);    
    }

    /**
     * get a resource via this classloader; try system resource first
     */
    public URL getResource(String name)
    {
	// As with streams, a system resource is preferred over the jar entry.
	URL url = ClassLoader.getSystemResource(name);
	if (url != null)
	    return url;
	
	return getLocalResourceURL(name);
    }

    /**
     * get a resource from a JAR file and return a URL to it
     *
     * @param name     name of the resource in the JAR
     */
    public URL getLocalResourceURL(String name)
    {
	URL ret = null;
	if (entryExists(name))
	{
	    try
	    {
		// The "/+/" marker separates the jar path from the entry name. For example:
		// "/opt/a.jar/+/img/x.gif".
		ret = new URL("oiix.oiixh", null, 
			      m_jarLoc + "/+/" + name);
	    }
	    catch (Exception e)
	    {
		// make it return null
	    }
	}
	return ret;
    }

    /**
     * get a resource from an jar file
     *
     * @param name     name of the resource in the JAR
     */
    public InputStream getLocalResourceAsStream(String name)
    {
	InputStream ret = null;
	boolean exists = entryExists(name);
	if (!exists)
	{
	    // The name is tried as given, then with '/', then with '\'. For example, "abc\cde.gif" is
	    // also tried as "abc/cde.gif".
	    name = name.replace('\\', '/');
	    exists = entryExists(name);
	}
 
	if (!exists)
	{
	    // This works from the '/' form, so mixed separators end up all '\'.
	    name = name.replace('/', '\\');
	    exists = entryExists(name);
	}
 
	if (exists)
	{
	    byte [] buf = getResourceBuf(name);
	    if (buf != null)
	      ret = new ByteArrayInputStream(buf);
	}	
	return ret;
    }

    /**
     * get the resource as a buffer
     */
    private byte [] getResourceBuf(String name)
    {
	// Bytes are cached per name until updateEntriesList. Every stream returned for a name reads
	// the same cached array.
	byte [] b = (byte[])m_resourceCache.get(name);
	if (b == null)
	{
	    b = getEntryBuf(name);
	    if (b != null)
	      m_resourceCache.put(name, b);
	}
	return b;
    }

    /**
     * extract the contents of a .jar or .zip to the specified directory
     * while preserving the directory structure.
     *
     * @param prefix if specified, only those entries with the given 
     *               prefix will be extracted
     * @param absOutDir the directory to which the classes are extracted
     */
    public void extractDir(String prefix, String absOutDir)
	throws IOException 
    {
	extractDir(prefix, absOutDir, true);
    }
 
    /**
     * extract the contents of a .jar or .zip to the specified directory.
     *
     * @param prefix           if specified, only those entries with the given
     *                         prefix will be extracted
     * @param absOutDir        the directory to which the classes are extracted
     * @param bRecurseDirTree  copy the dir tree as it is in the jar, if false
     *                         ignore the dir tree hierarchy from the jar, and
     *                         just create the files under this dir.
     *                         Note : extractJar is called with this param = true
     */
    public void extractDir(String prefix, String absOutDir, 
			   boolean bRecurseDirTree)
	throws IOException 
    {
	ZipFile jar = m_jarFile;
	if (!m_bKeepOpen)
	    jar = new ZipFile(m_jarLoc);
	try
	{
	// create directory if needed
	File f = new File(absOutDir);
	if (!f.exists())
	    f.mkdirs();

	String name, stdName, nativeName, path, fn;
	Enumeration that = m_jarEntries.elements();
	while(that.hasMoreElements())
	{
	    name    = (String)that.nextElement();
	    // use standard path representation
	    stdName = OiixPathOps.getStandardForm(name);
	    // The prefix is compared against the standard form, not the raw archive name.
	    if ((prefix != null) && !stdName.startsWith(prefix))
		continue;

	    // Names come from the list built by updateEntriesList, so each is expected to have an
	    // entry in the archive.
	    if (jar.getEntry(name).isDirectory())
	    {
		if (bRecurseDirTree)
		{
		    // create directory to preserve the package structure
		    f = new File(OiixPathOps.concatPath(absOutDir, name));
		    // Entries that resolve outside absOutDir, such as "../x", are skipped without notice.
		    if (!isInsideDir(absOutDir, f.getPath()))
			continue;
		    if (!f.exists())
			f.mkdirs();
		}
	    }
	    else // is a normal file or symbolic link ?
	    {
		fn = OiixPathOps.getFileName(stdName);
		path = OiixPathOps.getParentDir(stdName);
		if (path != null)
		{
		    if (bRecurseDirTree)
		    {
			// create directory to preserve the package structure
			String tmp = 
			    OiixPathOps.getNativeForm(OiixPathOps.concatPath(absOutDir,
									     path));
			if (!isInsideDir(absOutDir, tmp))
			    continue;
			f = new File(tmp);
			if (!f.exists())
			    f.mkdirs();
			nativeName = OiixPathOps.getNativeForm(OiixPathOps.concatPath(absOutDir, stdName));
		    }
		    else
		    {
			// When flattening, files with the same name in different folders overwrite each other,
			// and the last one in archive order wins.
			nativeName = 
			    OiixPathOps.getNativeForm(OiixPathOps.concatPath(absOutDir, 
									     fn));
		    }
		}
		else
		{
		    nativeName = 
			OiixPathOps.getNativeForm(OiixPathOps.concatPath(absOutDir, fn));
		}
		if (!isInsideDir(absOutDir, nativeName))
		    continue;
		// The two-argument form ignores errors, so a failed entry does not stop the rest.
		extractFile(name, nativeName);
	    }
	}
	}
	finally
	{
	if (!m_bKeepOpen)
	    jar.close();
	}
    }

    /**
     * check whether a path lies within the given base directory
     */
    private static boolean isInsideDir(String baseDir, String path)
	throws IOException
    {
	// Canonical paths resolve ".." and links before comparing.
	String base = new File(baseDir).getCanonicalPath();
	String target = new File(path).getCanonicalPath();
	if (target.equals(base))
	    return true;
	// The separator is appended so that "/opt/app2" does not count as inside "/opt/app".
	if (!base.endsWith(File.separator))
	    base = base + File.separator;
	return target.startsWith(base);
    }

    /**
     * extract the contents of a .jar or .zip into the specified directory
     *
     * @param absOutDir the directory to which the classes are extracted
     */
    public void extractJar(String absOutDir)
	throws IOException 
    {
	// Passes no prefix, so every entry is extracted with the directory tree kept.
	extractDir(null, absOutDir);
    }

	
    public static void main(String[] args)
    {
	// With one argument the manifest is listed. With two, the named class is loaded and
	// instantiated.
	if (args.length < 1)
	{
	    System.out.println("Usage : java " + 
			       "oracle.sysman.oii.oiix.OiixJarClassLoader <jar file location> <class name>");
	    return;
	}   
  
	try
	{      
	    OiixJarClassLoader loader = OiixJarClassLoader.createLoader(args[0]);
	    if (args.length == 2)
	    {
		Class newClass = loader.loadClass(args[1]);
		System.out.println("Done loading ..");
		Object cInst = newClass.newInstance();
		System.out.println("Created instance ..");
	    }
	    else
	    {
		OiixManifest mani = loader.getManifest();
		if (mani == null)
		{
		    System.out.println("NO Manifest found");
		    return;
		}
	      
		Hashtable allBeans = new Hashtable();
		String name, beanClass = null;
		OiixMessageHeader header;
		Enumeration en = mani.entries();
		while(en.hasMoreElements())
		{
		    header = (OiixMessageHeader)en.nextElement();
		    name = header.findValue("Name");
		    String value = header.findValue("Java-Bean");
		    System.out.println(name +  " found in Manifest");
	      
		    if (value != null)
		    {
			// If several entries are marked Java-Bean, the last one found is used.
			beanClass = name;
			System.out.println(name + "IS A BEAN");
		    }
		}

		if (beanClass != null)
		{
		    // Strips the 6-character ".class" suffix, so "a/b/C.class" becomes "a.b.C".
		    if (beanClass.endsWith(".class"))
			beanClass = beanClass.substring(0, beanClass.length() - 6);
		    Class bean = loader.loadClass(beanClass.replace('/', '.'));

		    BeanInfo bi = null;
	      
		    try
		    {
			bi  = Introspector.getBeanInfo(bean);
		    }
		    catch (Exception eb)
		    {
			System.err.println("Could not get bean info");
			return;
		    }

		    PropertyDescriptor[] pds = bi.getPropertyDescriptors();
		    String propertyName;
		    Class type;
		    Method read, write;

		    for(int i = 0; i < pds.length; i++)
		    {
			  propertyName = pds[i].getDisplayName();
			  type  = pds[i].getPropertyType();
			  read  = pds[i].getReadMethod();
			  write = pds[i].getWriteMethod();
		    }	      
		}
	    }
	}
	catch (Exception e) 
	{
	    System.out.println("Exception " + e +
			       " occurred while testing OiixJarClassLoader");
	    e.printStackTrace();
	}
    }
}
