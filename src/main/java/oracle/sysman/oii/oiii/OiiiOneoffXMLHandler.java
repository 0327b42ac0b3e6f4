/*
 * Reads a ONEOFF_LIST document into OiiiInstallOneoffInvEntry objects through a tree of element
 * handlers: the list handler passes each ONEOFF to one OneoffElementHandler, whose child handlers
 * fill per-oneoff buffers (base components, bugs, files, kept XML) that onEnd turns into an entry.
 * The home index, home type and platform given to the constructor are pushed into that handler,
 * and every ONEOFF read is added to one shared vector returned by getOneoffs.
 */
package oracle.sysman.oii.oiii;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oix.oixs.OixsDefaultHandler;
import oracle.sysman.oix.oixs.OixsElementHandler;
import oracle.sysman.oix.oixs.OixsTextElementHandler;
import oracle.sysman.oix.oixs.OixsXMLOps;
import oracle.xml.parser.v2.XMLElement;

import org.xml.sax.AttributeList;
import org.xml.sax.SAXException;

/**
 * Reads a ONEOFF_LIST (the oneoffs&lt;N&gt;.oo file of a home) into
 * OiiiInstallOneoffInvEntry objects. The ONEOFF element is the one written by
 * OiiiInstallOneoffInvEntry; its handler is also used for the ONEOFF_LIST of
 * comps.xml.
 */
class OiiiOneoffXMLHandler extends OixsDefaultHandler
{
  private OneoffElementHandler m_oneoffHandler;

  /**
   * @param homeIndex index of the home of the oneoffs
   * @param homeType type of the home
   * @param platform the platform of the inventory
   */
  public OiiiOneoffXMLHandler(int homeIndex, int homeType, int platform) throws SAXException
  {
    // m_oneoffHandler is assigned only in createElementHandlers, so the next line needs that
    // method to have run during super(); the field has no initializer, so a value set there is not
    // reset when super() returns.
    super();
    m_oneoffHandler.setHome(homeIndex, homeType, platform);
  }

  protected OixsElementHandler createElementHandlers()
  {
    OixsElementHandler listHandler = new OixsElementHandler(OiiiConstants.ONEOFF_LIST);
    // Home index 0 here is provisional; the constructor replaces it through setHome.
    m_oneoffHandler = new OneoffElementHandler(0);
    listHandler.addChildHandler(OiiiConstants.ONEOFF, m_oneoffHandler);
    return listHandler;
  }

  /**
   * @return the oneoffs read (OiiiInstallOneoffInvEntry)
   */
  public Vector getOneoffs()
  {
    // Holds every ONEOFF read so far, in document order; the vector is not copied.
    return m_oneoffHandler.getOneoffs();
  }

  /**
   * Handler of ONEOFF: REF_ID, ROLLBACK, XML_INV_LOC and INSTALL_TIME
   * attributes, DESC, REF_LIST of REF (base components), BUG_LIST of BUG and
   * FILE_LIST of FILE (PARENT_PATH, CHILD_PATH).
   */
  static class OneoffElementHandler extends OixsElementHandler
  {
    private int m_nHomeIndex;
    /**
     * Used by RefHandler to derive the home type of base components in homes other than 0.
     */
    private int m_nHomeType = OiiiOracleHomeInfo.S_ORACLE_HOME;
    private int m_nPlatform;
    private Vector m_vOneoffs = new Vector();

    private String m_sID;
    private boolean m_bRollback;
    private String m_sXMLInvLoc;
    private String m_sInstallTime;
    private Vector m_vBugs;
    private Vector m_vBaseComps;
    private Vector m_vFiles;
    /**
     * Unrecognised XML kept for round-tripping, keyed by list tag name or by bug number.
     */
    private Hashtable m_hElements;

    private OixsTextElementHandler m_descHandler;
    private OixsElementHandler m_refListHandler;
    private OixsElementHandler m_bugListHandler;
    private OixsElementHandler m_fileListHandler;

    OneoffElementHandler(int homeIndex)
    {
      super(OiiiConstants.ONEOFF);
      m_nHomeIndex = homeIndex;
      m_nPlatform = oracle.sysman.oii.oiix.OiixPlatform.getCurrentPlatform();

      m_descHandler = new OixsTextElementHandler(OiiiConstants.DESCRIPTION);
      addChildHandler(OiiiConstants.DESCRIPTION, m_descHandler);

      m_refListHandler = new OixsElementHandler(OiiiConstants.REFERENCER_LIST);
      m_refListHandler.addChildHandler(OiiiConstants.REFERENCER, new RefHandler());
      addChildHandler(OiiiConstants.REFERENCER_LIST, m_refListHandler);

      m_bugListHandler = new OixsElementHandler(OiiiConstants.BUG_LIST);
      m_bugListHandler.addChildHandler(OiiiConstants.BUG, new BugHandler());
      addChildHandler(OiiiConstants.BUG_LIST, m_bugListHandler);

      m_fileListHandler = new OixsElementHandler(OiiiConstants.FILE_LIST);
      m_fileListHandler.addChildHandler(OiiiConstants.FILE, new FileHandler());
      addChildHandler(OiiiConstants.FILE_LIST, m_fileListHandler);
    }

    void setHome(int homeIndex, int homeType, int platform)
    {
      m_nHomeIndex = homeIndex;
      m_nHomeType = homeType;
      m_nPlatform = platform;
    }

    Vector getOneoffs()
    {
      return m_vOneoffs;
    }

    public void onStart(String name, AttributeList attrs)
    {
      // Resets all per-oneoff buffers so that data from one ONEOFF never leaks into the next;
      // ROLLBACK counts as true only when it equals OiiiConstants.TRUE, and a missing attribute
      // means false.
      m_sID = attrs.getValue(OiiiConstants.ONEOFF_ID);
      m_bRollback = OiiiConstants.TRUE.equals(attrs.getValue(OiiiConstants.ROLLBACK));
      m_sXMLInvLoc = attrs.getValue(OiiiConstants.XMLLOC);
      m_sInstallTime = attrs.getValue(OiiiConstants.INSTALL_TIME);
      m_vBugs = new Vector();
      m_vBaseComps = new Vector();
      m_vFiles = new Vector();
      m_hElements = new Hashtable(3);
    }

    public void onEnd(String name) throws SAXException
    {
      String desc = m_descHandler.getText();
      OiiiInstallOneoffInvEntry oneoff;
      try
      {
        // A missing or blank REF_ID makes the entry constructor throw, which fails the whole parse
        // as a SAXException.
        oneoff = new OiiiInstallOneoffInvEntry(m_sID, m_vBugs, m_bRollback, m_nHomeIndex,
                                               (desc == null) ? "" : desc);
      }
      catch (OiiiOneoffException e)
      {
        throw new SAXException(e.getMessage());
      }
      for (int i = 0; i < m_vBaseComps.size(); i++)
        oneoff.addBaseComp((OiiiCompIdOhPair)m_vBaseComps.elementAt(i));
      if (m_sXMLInvLoc != null)
        oneoff.setXmlInventoryLocation(m_sXMLInvLoc);
      // A missing or unparsable INSTALL_TIME leaves the entry's timestamp untouched.
      Date time = OiiiInstallCompInvEntry.parseTime(m_sInstallTime);
      if (time != null)
        oneoff.setTimestamp(time);
      oneoff.setInvFilesList(m_vFiles);
      // Unknown XML of each list is stored under the list's tag name in the same table that
      // BugHandler fills per bug.
      keepList(m_refListHandler);
      keepList(m_bugListHandler);
      keepList(m_fileListHandler);
      oneoff.setUnknownXMLElementTable(m_hElements);
      XMLElement unknown = getUnknownXMLElement();
      if (!OixsXMLOps.isEmpty(unknown))
        oneoff.setUnknownXMLElement(unknown);
      m_vOneoffs.addElement(oneoff);
    }

    private void keepList(OixsElementHandler list)
    {
      XMLElement unknown = list.getUnknownXMLElement();
      if (!OixsXMLOps.isEmpty(unknown))
        m_hElements.put(list.getTagName(), unknown);
    }

    private class RefHandler extends OixsElementHandler
    {
      RefHandler()
      {
        super(OiiiConstants.REFERENCER);
      }

      public void onStart(String name, AttributeList attrs)
      {
        // REF without HOME_INDEX falls back to this oneoff's home; for example, in home 2 it gets
        // index 2 and the type from compHomeType, while index 0 always means a non-Oracle home.
        int homeIndex = OiiiCompsXMLHandler.parseInt(attrs.getValue(OiiiConstants.HOME_INDEX),
                                                     m_nHomeIndex);
        int homeType = (homeIndex == 0) ? OiiiCompInstallID.S_NON_ORACLE_HOME
                                        : OiiiCompsXMLHandler.compHomeType(m_nHomeType, false);
        // Only name and version come from the XML; platforms come from the handler's platform, and
        // replace version 0.0.0.0.0, component type and default release level are fixed.
        OiiiCompInstallID id =
          new OiiiCompInstallID(attrs.getValue(OiiiConstants.NAME),
                                new OiiiVersion(attrs.getValue(OiiiConstants.VERSION)),
                                OiiiCompsXMLHandler.platformVector(m_nPlatform),
                                new OiiiVersion("0.0.0.0.0"), OiiiCompType.COMPONENT,
                                homeType, OiiiReleaseLevels.DefaultReleaseLevel(), true);
        m_vBaseComps.addElement(new OiiiCompIdOhPair(id, homeIndex));
      }
    }

    private class BugHandler extends OixsTextElementHandler
    {
      BugHandler()
      {
        super(OiiiConstants.BUG);
      }

      public void onEnd(String name)
      {
        String bug = getText();
        // BUG elements with no text are dropped, and their unknown XML is dropped with them.
        if ((bug != null) && (bug.length() > 0))
        {
          m_vBugs.addElement(bug);
          XMLElement unknown = getUnknownXMLElement();
          if (!OixsXMLOps.isEmpty(unknown))
            m_hElements.put(bug, unknown);
        }
      }
    }

    private class FileHandler extends OixsElementHandler
    {
      FileHandler()
      {
        super(OiiiConstants.FILE);
      }

      public void onStart(String name, AttributeList attrs)
      {
        String parent = attrs.getValue(OiiiConstants.PARENT_PATH);
        String child = attrs.getValue(OiiiConstants.CHILD_PATH);
        // Duplicate FILE entries are skipped through OiiiOneoffFile.equals; since that constructor
        // maps an empty CHILD_PATH to null, a missing and an empty CHILD_PATH count as the same
        // file.
        OiiiOneoffFile file = (child == null) ? new OiiiOneoffFile(parent)
                                              : new OiiiOneoffFile(parent, child);
        if (!m_vFiles.contains(file))
          m_vFiles.addElement(file);
      }
    }
  }
}
