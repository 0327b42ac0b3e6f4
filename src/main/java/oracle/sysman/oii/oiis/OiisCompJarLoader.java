package oracle.sysman.oii.oiis;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import oracle.sysman.oii.oiii.OiiiObjectInputStream;
import oracle.sysman.oii.oiix.OiixJarClassLoader;
import oracle.sysman.oii.oiix.OiixJarResourceBundle;

/**
 * Reads the parts of a component jar (compIns.jar): properties, dependencies, file map,
 * identifiers and the component's own context, actions, product home and prerequisite classes.
 * Serialized parts are read with OiiiObjectInputStream.
 */
public class OiisCompJarLoader
{
  public static final String COMP_JAR_INFO   = "compJarInfo.properties";
  public static final String COMP_PROPERTIES = "compProperties.ser";
  public static final String DEPS            = "deps.ser";
  public static final String PATCH_DEPS      = "patchDeps.ser";
  /** Base name of the resource bundle of a component jar. */
  public static final String COMP_BUNDLE     = "compRes";

  private String             m_jarLoc;
  private OiixJarClassLoader m_loader;
  private OiisCompJarInfo    m_jarInfo;
  /** file map set from outside, for a jar without filemap.ser */
  private OiisFileMap        m_fileMap;

  /**
   * Opens a component jar.
   *
   * @exception IOException when the jar cannot be read
   */
  public OiisCompJarLoader(String jarLoc) throws IOException
  {
    m_jarLoc = jarLoc;
    m_loader = OiixJarClassLoader.createLoader(jarLoc, true);
  }

  public String getJarLoc()
  {
    return m_jarLoc;
  }

  /**
   * The class loader of the jar, shared with other users of the same jar.
   */
  public OiixJarClassLoader getJarClassLoader()
  {
    return m_loader;
  }

  /**
   * The separate help jar of a pre-2.0 component, next to the component jar.
   */
  public String getHelpJarLoc() throws IOException
  {
    File dir = new File(m_jarLoc).getAbsoluteFile().getParentFile();
    return new File(dir, getCompJarInfo().getHelpJar()).getPath();
  }

  private InputStream getEntry(String name) throws IOException
  {
    InputStream is = getJarClassLoader().getLocalResourceAsStream(name);
    if (is == null)
      throw new IOException(m_jarLoc + ": " + name);
    return is;
  }

  /**
   * Tells whether the jar has an entry, e.g. one of its optional serialized parts.
   */
  public boolean hasEntry(String name) throws IOException
  {
    return getJarClassLoader().entryExists(name);
  }

  private Object readObject(String name) throws IOException, ClassNotFoundException
  {
    InputStream is = getEntry(name);
    try
    {
      return new OiiiObjectInputStream(is).readObject();
    }
    finally
    {
      is.close();
    }
  }

  /**
   * The description of the jar's parts; an empty one when the jar has no compJarInfo.properties.
   */
  public synchronized OiisCompJarInfo getCompJarInfo() throws IOException
  {
    if (m_jarInfo == null)
    {
      Properties props = new Properties();
      if (hasEntry(COMP_JAR_INFO))
      {
        InputStream is = getEntry(COMP_JAR_INFO);
        try
        {
          props.load(is);
        }
        finally
        {
          is.close();
        }
      }
      m_jarInfo = new OiisCompJarInfo(props);
    }
    return m_jarInfo;
  }

  public OiisCompProperties loadCompProperties() throws IOException, ClassNotFoundException
  {
    return (OiisCompProperties)readObject(COMP_PROPERTIES);
  }

  /**
   * The dependency rules and install types; none when the jar has no deps.ser.
   */
  public OiisDepInfo loadCompDeps() throws IOException, ClassNotFoundException
  {
    if (!hasEntry(DEPS))
      return new OiisDepInfo(new OiisDeps(new java.util.Vector(), new java.util.Vector()));
    return new OiisDepInfo((OiisDeps)readObject(DEPS));
  }

  public OiisPatchDeps loadPatchDeps() throws IOException, ClassNotFoundException
  {
    return (OiisPatchDeps)readObject(PATCH_DEPS);
  }

  /**
   * The component's resource bundle (compRes) for the default locale.
   */
  public OiixJarResourceBundle loadCompResources() throws IOException
  {
    ResourceBundle rb = ResourceBundle.getBundle(COMP_BUNDLE, Locale.getDefault(), getJarClassLoader());
    return new OiixJarResourceBundle(rb);
  }

  /**
   * Sets the file map loadFileMap gives for a jar without filemap.ser (one made from the
   * component's DataFiles jars).
   */
  public void setFileMap(OiisFileMap fileMap)
  {
    m_fileMap = fileMap;
  }

  /**
   * The component's file map: the one set with setFileMap, else the jar's filemap.ser.
   */
  public OiisFileMap loadFileMap(OiisCompJarInfo info) throws IOException, ClassNotFoundException
  {
    if (m_fileMap != null)
      return m_fileMap;
    OiisFileMap fileMap = (OiisFileMap)readObject(OiisFileMap.FILEMAP_FILE);
    fileMap.setClassLoader(getJarClassLoader());
    return fileMap;
  }

  private Object newInstance(String className)
    throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException
  {
    return getJarClassLoader().loadClass(className).newInstance();
  }

  /**
   * Makes the component's context (its own class, or a plain OiisCompContext) and fills it with
   * the constants and variables of the identifiers XML; a jar without one gives a context with
   * no variables and an empty constants table.
   *
   * @param nonGUICopy true for a copy without interview elements
   * @param props      the component's properties; they get the component's resource bundle
   */
  public OiisCompContext loadCompContext(boolean nonGUICopy, OiisCompProperties props)
    throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException
  {
    OiisCompJarInfo info = getCompJarInfo();
    OiisCompContext ctx = (info.getContextClass() == null) ? new OiisCompContext()
                          : (OiisCompContext)newInstance(info.getContextClass());
    OiixJarResourceBundle jrb = null;
    try
    {
      jrb = loadCompResources();
    }
    catch (java.util.MissingResourceException e)
    {
      // a component without translated texts
      jrb = null;
    }
    if (hasEntry(info.getIdentifiers()))
    {
      InputStream is = getEntry(info.getIdentifiers());
      try
      {
        OiisIdentifiersXMLReader.loadIdentifiers(m_jarLoc + "/" + info.getIdentifiers(), is, ctx, jrb, false);
      }
      finally
      {
        is.close();
      }
    }
    if (ctx.getCompConstants() == null)
      ctx.setConstants(new OiisCompConstants());
    if (jrb != null)
    {
      ctx.getCompConstants().setResourceBundle(jrb, true);
      if (props != null)
        props.setResBundle(jrb);
    }
    if (nonGUICopy)
      ctx.disposeWizardElems();
    return ctx;
  }

  /**
   * The component's actions: its own subclass of OiisCompActions, else OiisCompActions itself.
   */
  public OiisCompActions loadCompActions(OiisCompJarInfo info)
    throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException
  {
    if (info.getActionsClass() == null)
      return new OiisCompActions();
    return (OiisCompActions)newInstance(info.getActionsClass());
  }

  /**
   * The component's prerequisite variable.
   *
   * @exception ClassNotFoundException when the component defines none
   */
  public OiisPreRequisiteVar loadPreRequisite(OiisCompJarInfo info)
    throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException
  {
    if (info.getPreReqClass() == null)
      throw new ClassNotFoundException(m_jarLoc + ": " + OiisCompJarInfo.PRE_REQ_CLASS);
    return (OiisPreRequisiteVar)newInstance(info.getPreReqClass());
  }

  /**
   * The component's product home variable.
   *
   * @exception ClassNotFoundException when the component defines none
   */
  public OiisProdHomeVar loadProdHome(OiisCompJarInfo info)
    throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException
  {
    if (info.getProdHomeClass() == null)
      throw new ClassNotFoundException(m_jarLoc + ": " + OiisCompJarInfo.PROD_HOME_CLASS);
    return (OiisProdHomeVar)newInstance(info.getProdHomeClass());
  }

  /**
   * Fills a staging object with this jar and the component's properties and dependencies.
   */
  public void loadCompStaging(OiisCompStaging staging) throws IOException, ClassNotFoundException
  {
    staging.setCompJarLoader(this);
    staging.setProperties(loadCompProperties());
    staging.setCompJarInfo(getCompJarInfo());
    staging.setDeps(loadCompDeps());
  }

  /**
   * Reads an entry of the jar, or null when the jar does not have it.
   */
  public InputStream getResourceAsStream(String name) throws IOException
  {
    return hasEntry(name) ? getEntry(name) : null;
  }
}
