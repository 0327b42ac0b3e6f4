package oracle.sysman.oii.oiii;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import oracle.sysman.oii.oiic.OiicInstVersion;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oix.oixs.OixsDefaultHandler;
import oracle.sysman.oix.oixs.OixsElementHandler;
import oracle.sysman.oix.oixs.OixsXMLOps;
import oracle.xml.parser.v2.XMLElement;

import org.xml.sax.AttributeList;
import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;

/**
 * The inventory of a stage: the components (OiiiStageCompInvEntry) and
 * libraries listed in its products.jar. All components are kept as home 0.
 * See the stage format for the content of products.jar.
 */
public class OiiiStageInventory extends OiiiAreaInventory
{
  static final long serialVersionUID = -4411871373937215090L;

  /**
   * Name of the stage inventory entry of products.jar.
   */
  public static final String PRODUCTS_XML = "products.xml";
  static final String STAGE_INVENTORY = "STAGE_INVENTORY";

  private transient String m_sJarLoc;
  private OiiiVersion m_stageVersion;
  private OiiiLibrariesInfo m_libsInfo;

  /**
   * An empty stage inventory, staged by the running installer.
   */
  public OiiiStageInventory()
  {
    super();
    m_stageVersion = OiicInstVersion.getInstallerVersion();
    m_libsInfo = new OiiiLibrariesInfo();
    setAllCompsVect(0, new Vector());
  }

  /**
   * Reads the stage inventory of a products.jar.
   *
   * @param productsJarLoc local path of products.jar
   * @exception IOException if the file cannot be read or holds no valid stage
   *            inventory
   */
  public OiiiStageInventory(String productsJarLoc) throws IOException
  {
    super();
    m_sJarLoc = OiixPathOps.getNativeForm(productsJarLoc);
    Vector comps = new Vector();
    Vector[] libs = new Vector[OiiiLibType.NUM_TYPES];
    for (int i = 0; i < libs.length; i++)
      libs[i] = new Vector();

    InputStream in = openJarEntry(PRODUCTS_XML);
    if (in == null)
      throw new IOException(m_sJarLoc + ": no " + PRODUCTS_XML);
    try
    {
      StageXMLHandler handler = new StageXMLHandler(this, comps, libs);
      Parser parser = OixsXMLOps.createSAXParser();
      parser.setDocumentHandler(handler);
      parser.setErrorHandler(handler);
      parser.parse(new InputSource(in));
    }
    catch (SAXException e)
    {
      throw new OiiiInstallInventoryReadException(e, m_sJarLoc + ": " + e.getMessage());
    }
    finally
    {
      in.close();
    }
    setAllCompsVect(0, comps);
    m_libsInfo = new OiiiLibrariesInfo(libs);
  }

  /**
   * @return the local path of the products.jar read, or null for a new stage
   */
  public String getJarLocation()
  {
    return m_sJarLoc;
  }

  /**
   * @return the version of the installer that made the stage
   */
  public OiiiVersion getStageVersion()
  {
    return m_stageVersion;
  }

  void setStageVersion(OiiiVersion version)
  {
    m_stageVersion = version;
  }

  /**
   * Opens an entry of the products.jar read.
   *
   * @return the content of the entry, or null if the jar has no such entry
   */
  InputStream openJarEntry(String name) throws IOException
  {
    if (m_sJarLoc == null)
      return null;
    JarFile jar = new JarFile(m_sJarLoc);
    try
    {
      JarEntry entry = jar.getJarEntry(name);
      if (entry == null)
        return null;
      InputStream in = jar.getInputStream(entry);
      ByteArrayOutputStream buf = new ByteArrayOutputStream();
      byte[] bytes = new byte[8192];
      int n;
      while ((n = in.read(bytes)) > 0)
        buf.write(bytes, 0, n);
      in.close();
      return new ByteArrayInputStream(buf.toByteArray());
    }
    finally
    {
      jar.close();
    }
  }

  /*================================ components ==================================*/

  /**
   * @return the staged entry of a component, or null if the stage does not
   *         hold it
   */
  public OiiiStageCompInvEntry getStageCompInvEntry(OiiiCompInstallID compID)
  {
    OiiiCompInvEntry entry = getCompInvEntry(compID, 0);
    if (entry != null)
      return (OiiiStageCompInvEntry)entry;
    // the id may come from another session whose platform lists differ
    Vector comps = getAllCompsVect(0);
    for (int i = 0; i < comps.size(); i++)
    {
      OiiiCompInvEntry candidate = (OiiiCompInvEntry)comps.elementAt(i);
      OiiiCompInstallID id = candidate.getCompInstallID();
      if ((id.getCompType() == compID.getCompType()) &&
          id.getName().equalsIgnoreCase(compID.getName()) &&
          id.getVersion().equals(compID.getVersion()))
        return (OiiiStageCompInvEntry)candidate;
    }
    return null;
  }

  /**
   * @return the entry of this stage for the same component as the given
   *         entry (whatever its platforms) staged for the same languages, or
   *         null
   */
  public OiiiCompInvEntry getMatchCompInvEntry(OiiiStageCompInvEntry other)
  {
    Vector comps = getAllCompsVect(0);
    for (int i = 0; i < comps.size(); i++)
    {
      OiiiStageCompInvEntry entry = (OiiiStageCompInvEntry)comps.elementAt(i);
      if (entry.equalsIgnoringPlatsnTags(other) && entry.equalTags(other))
        return entry;
    }
    return null;
  }

  /**
   * Adds an entry, which keeps its source stage for the data it reads from
   * products.jar.
   */
  public void addCompInvEntry(OiiiCompInvEntry entry, int ohIndex)
  {
    super.addCompInvEntry(entry, 0);
    if ((entry instanceof OiiiStageCompInvEntry) &&
        (((OiiiStageCompInvEntry)entry).getStageInventory() == null))
      ((OiiiStageCompInvEntry)entry).setStageInventory(this);
  }

  /**
   * Adds a staged entry (of this or of another stage).
   */
  public void addStageCompInvEntry(OiiiStageCompInvEntry entry)
  {
    addCompInvEntry(entry, 0);
  }

  /**
   * Reduces the platform lists of the staged components and libraries to the
   * platforms of this machine (when platform optimization is on).
   */
  public void optimize()
  {
    Vector comps = getAllCompsVect(0);
    for (int i = 0; i < comps.size(); i++)
      ((OiiiCompInvEntry)comps.elementAt(i)).getCompInstallID().optimizePlatList();
    for (int type = 0; type < OiiiLibType.NUM_TYPES; type++)
    {
      Vector libs = m_libsInfo.getLibrariesOfType(type);
      for (int i = 0; i < libs.size(); i++)
        ((OiiiLibInvEntry)libs.elementAt(i)).getLibraryID().optimizePlatList();
    }
  }

  /**
   * Frees the dependency data read by the staged entries.
   */
  public void releaseDeps()
  {
    Vector comps = getAllCompsVect(0);
    for (int i = 0; i < comps.size(); i++)
      ((OiiiStageCompInvEntry)comps.elementAt(i)).releaseDeps();
  }

  /*================================ libraries ===================================*/

  /**
   * @return the newest staged library of a type that can stand in for
   *         <code>libID</code> with the given installer version, or null
   */
  public OiiiLibInvEntry getCompatLibEntry(OiiiLibraryID libID, int libType, OiiiVersion installerVer)
  {
    return getCompatibleLibEntry(m_libsInfo.getLibrariesOfType(libType), libID, installerVer);
  }

  /**
   * Adds a library (jar location relative to the stage root).
   */
  public void addLibInvEntry(OiiiLibInvEntry libEntry, int libType)
  {
    libEntry.setWritePlatforms(true);
    m_libsInfo.addLibInvEntry(libEntry, libType);
  }

  /*================================== saving ====================================*/

  /**
   * Writes the stage inventory as a products.jar: products.xml, and for every
   * component the entries below its location held by the products.jar it was
   * read from.
   *
   * @param productsJarLoc path of the products.jar to write
   */
  public void save(String productsJarLoc) throws IOException
  {
    File target = new File(OiixPathOps.getNativeForm(productsJarLoc));
    if (target.getParentFile() != null)
      target.getParentFile().mkdirs();
    File tmp = new File(target.getPath() + ".tmp");
    JarOutputStream out = new JarOutputStream(new FileOutputStream(tmp));
    try
    {
      out.putNextEntry(new JarEntry(PRODUCTS_XML));
      PrintWriter pw = new PrintWriter(new OutputStreamWriter(out, "UTF-8"));
      writeXML(pw);
      pw.flush();
      out.closeEntry();

      Hashtable written = new Hashtable();
      written.put(PRODUCTS_XML, PRODUCTS_XML);
      Vector comps = getAllCompsVect(0);
      for (int i = 0; i < comps.size(); i++)
      {
        OiiiStageCompInvEntry entry = (OiiiStageCompInvEntry)comps.elementAt(i);
        OiiiStageInventory source = entry.getStageInventory();
        if ((source != null) && (source.getJarLocation() != null))
          source.copyEntries(entry.getJarEntryName(""), out, written);
      }
    }
    finally
    {
      out.close();
    }
    java.nio.file.Files.move(tmp.toPath(), target.toPath(),
                             java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    m_sJarLoc = target.getPath();
    for (int i = 0; i < getAllCompsVect(0).size(); i++)
      ((OiiiStageCompInvEntry)getAllCompsVect(0).elementAt(i)).setStageInventory(this);
  }

  /**
   * Copies the entries of the products.jar read whose names start with
   * <code>prefix</code> and are not written yet.
   */
  private void copyEntries(String prefix, JarOutputStream out, Hashtable written)
    throws IOException
  {
    JarFile jar = new JarFile(m_sJarLoc);
    try
    {
      Enumeration entries = jar.entries();
      while (entries.hasMoreElements())
      {
        JarEntry entry = (JarEntry)entries.nextElement();
        String name = entry.getName();
        if (!name.startsWith(prefix) || entry.isDirectory() || written.containsKey(name))
          continue;
        written.put(name, name);
        out.putNextEntry(new JarEntry(name));
        InputStream in = jar.getInputStream(entry);
        byte[] bytes = new byte[8192];
        int n;
        while ((n = in.read(bytes)) > 0)
          out.write(bytes, 0, n);
        in.close();
        out.closeEntry();
      }
    }
    finally
    {
      jar.close();
    }
  }

  /**
   * Writes products.xml.
   */
  void writeXML(PrintWriter pw) throws IOException
  {
    pw.println(OixsXMLOps.createXMLDirective(true));
    pw.println(OixsXMLOps.getStandardHeader());
    XMLElement root = new XMLElement(STAGE_INVENTORY);
    if (m_stageVersion != null)
      root.setAttribute(OiiiStageCompInvEntry.STAGE_VER, m_stageVersion.getVerString());
    pw.println(OixsXMLOps.getStartTag(root));
    pw.println("<" + OiiiConstants.PRODUCT_LIST + ">");
    Vector comps = getAllCompsVect(0);
    for (int pass = 0; pass < 2; pass++)
    {
      String list = (pass == 0) ? OiiiConstants.TOP_LEVEL_LIST : OiiiConstants.COMPONENT_LIST;
      pw.println("<" + list + ">");
      for (int i = 0; i < comps.size(); i++)
      {
        OiiiStageCompInvEntry entry = (OiiiStageCompInvEntry)comps.elementAt(i);
        if (entry.isTopLevel() == (pass == 0))
          entry.writeXML(pw);
      }
      pw.println("</" + list + ">");
    }
    pw.println("</" + OiiiConstants.PRODUCT_LIST + ">");
    pw.println("<" + OiiiConstants.LIBRARY_LIST + ">");
    String[] lists = { OiiiConstants.ACTION_LIST, OiiiConstants.QUERY_LIST,
                       OiiiConstants.DIALOG_LIST };
    for (int type = 0; type < lists.length; type++)
    {
      pw.println("<" + lists[type] + ">");
      Vector libs = m_libsInfo.getLibrariesOfType(type);
      for (int i = 0; i < libs.size(); i++)
        ((OiiiLibInvEntry)libs.elementAt(i)).writeXML(pw);
      pw.println("</" + lists[type] + ">");
    }
    pw.println("</" + OiiiConstants.LIBRARY_LIST + ">");
    pw.println("</" + STAGE_INVENTORY + ">");
  }

  /*================================ XML reader ==================================*/

  /**
   * Reads products.xml: STAGE_INVENTORY holding PRD_LIST (TL_LIST and
   * COMP_LIST of COMP, PATCH and PATCHSET) and LIB_LIST.
   */
  private static class StageXMLHandler extends OixsDefaultHandler
  {
    private RootHandler m_root;

    StageXMLHandler(OiiiStageInventory inv, Vector comps, Vector[] libs) throws SAXException
    {
      super();
      m_root.setup(inv, comps, libs);
    }

    protected OixsElementHandler createElementHandlers()
    {
      m_root = new RootHandler();
      return m_root;
    }
  }

  private static class RootHandler extends OixsElementHandler
  {
    private OiiiStageInventory m_inv;

    RootHandler()
    {
      super(STAGE_INVENTORY);
    }

    void setup(OiiiStageInventory inv, Vector comps, Vector[] libs)
    {
      m_inv = inv;
      OixsElementHandler prdList = new OixsElementHandler(OiiiConstants.PRODUCT_LIST);
      addChildHandler(OiiiConstants.PRODUCT_LIST, prdList);
      String[] lists = { OiiiConstants.TOP_LEVEL_LIST, OiiiConstants.COMPONENT_LIST };
      String[] tags = { OiiiConstants.COMPONENT, OiiiConstants.PATCH, OiiiConstants.PATCHSET };
      for (int l = 0; l < lists.length; l++)
      {
        OixsElementHandler list = new OixsElementHandler(lists[l]);
        prdList.addChildHandler(lists[l], list);
        for (int t = 0; t < tags.length; t++)
        {
          OiiiCompsXMLHandler.CompElementHandler h =
            new OiiiCompsXMLHandler.CompElementHandler(tags[t], l == 0, comps);
          h.setStage(inv);
          list.addChildHandler(tags[t], h);
        }
      }
      addChildHandler(OiiiConstants.LIBRARY_LIST,
                      OiiiLibsXMLHandler.createLibListHandler(libs, new Hashtable(), null));
    }

    public void onStart(String name, AttributeList attrs)
    {
      String stageVer = attrs.getValue(OiiiStageCompInvEntry.STAGE_VER);
      if (stageVer != null)
        m_inv.setStageVersion(new OiiiVersion(stageVer));
    }
  }
}
