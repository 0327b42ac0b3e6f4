package oracle.sysman.oii.oiii;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiix.OiixLanguage;
import oracle.sysman.oix.oixs.OixsXMLizable;
import oracle.xml.parser.v2.XMLElement;

/**
 * An installed oneoff in one Oracle home. It keeps the file map entries it patches and the file
 * entries written to its XML inventory. It also keeps XML elements read from disk, so a rewrite
 * carries content this class does not model. Equality covers the base fields plus the home index
 * and the XML inventory location.
 */
public class OiiiInstallOneoffInvEntry extends OiiiOneoffInvEntry
implements OixsXMLizable
{
    /**
     * time when this oneoff got installed
     */
    private Date         m_dInstallTime;

    /**
     * String representing the location XML format on disk for this oneoff
     */
    private String      m_sXmlInvLocation;

    /**
     * list of additional file information associated with this oneoff
     */
    private Vector      m_invFileEntries;

    /**
     * all files patched by this oneoff
     */
    private Vector      m_filesPatched;

    /**
     * indicates whether all the files patches by this oneoff have been loaded
     * into the OiiiFileMap.  We load these files here since oneoffs are persisted
     * in a single file and thus not read in until the inventory is read completely.
     */
    private boolean     m_bFilesLoaded;

    /**
     * the Oracle home where this oneoff is installed
     */
    private int         m_nHomeIndex;

    /**
     * this reference helps in aiding write round trip problem
     */
    private XMLElement  m_unknownXMLElement;

    /**
     * this reference helps in aiding write round trip problem
     */
    private Hashtable   m_hXMLElements;

    private OiiiInstallAreaControl m_iac;

    /**
     * creates a new OiiiInstallOneoffInvEntry object
     *
     * @param id the OUI-assigned database ID for this oneoff
     * @param sysRequisites the system requisites required for this oneoff to install
     * @param rollbackable indicates whether this oneoff is rollbackable or not
     * @param homeIndex the Oracle home that this oneoff is installed in
     * @param description the description of this oneoff
     */
    public OiiiInstallOneoffInvEntry(String id,
                                     Vector sysRequisites,
                                     boolean rollbackable,
                                     int homeIndex,
                                     String description)
    throws OiiiOneoffException
    {
        super(id,sysRequisites,rollbackable,description);
        m_nHomeIndex = homeIndex;
        m_hXMLElements = new Hashtable(3);
        // m_iac must be set before the next line, which resolves the XML location from the ID and
        // home index. Changing the home index later leaves this path as it was;
        // setXmlInventoryLocation has to be called separately.
        m_iac = OiiiInstallAreaControl.getInstallAreaControl();
        m_sXmlInvLocation = m_iac.getXMLOneoffFullLoc(getID(),m_nHomeIndex);
        m_invFileEntries = new Vector(5);
        m_filesPatched = new Vector(5);
    }

    /**
     * creates a new OiiiInstallOneoffInvEntry object
     *
     * @param id the OUI-assigned database ID for this oneoff
     * @param sysRequisites the system requisites required for this oneoff to install
     * @param fileList a list of Strings that maps to individual files
     * @param rollbackable indicates whether this oneoff is rollbackable or not
     * @param homeIndex the Oracle home that this oneoff is installed in
     * @param description the description of this oneoff
     */
    public OiiiInstallOneoffInvEntry(String id,
                                     Vector sysRequisites,
                                     Vector fileList,
                                     boolean rollbackable,
                                     int homeIndex,
                                     String description)
    throws OiiiOneoffException
    {
        // The chained constructor must run first so m_iac and both vectors exist before
        // registerFiles uses them.
        this(id,sysRequisites,rollbackable,homeIndex,description);
        registerFiles(fileList);
    }

    /**
     * registers this oneoff's list of files with the install area control.  This
     * occurs on every oneoff install
     *
     * @param files A list of Strings that maps to individual files
     *
     * @exception OiiiOneoffException Thrown if one of the files listed in the input
     *            vector has been patched by another oneoff
     */
    public void registerFiles(Vector files)
    throws OiiiOneoffException
    {
        // Resolved once per call from m_nHomeIndex; every file in the list is keyed under this one
        // home location.
        String sHomeLocation  = getHomeLocation();
        String sPathKey       = null;
        int    nCompLen       = 0;
        int    nLength        = files.size();

        // Files are registered one at a time. If checkIfPatched throws partway through, files
        // earlier in the list stay registered and stay in m_filesPatched.
        for (int i = 0; i < nLength; i++)
        {
            sPathKey = (String)files.elementAt(i);

            // first, check if the file is already registered.
            OiiiFileMapEntry entry = m_iac.getFileMapFileEntry(sHomeLocation,sPathKey);
            Vector dependencies = null;

            if (entry != null)
            {
                dependencies = entry.getReferencerOneoffs();
            }

            // this method will throw exceptions if appropriate.  returns true if
            // this oneoff already references the file.
            boolean bPatched = checkIfPatched(dependencies, sPathKey);

            // if this oneoff doesn't reference the file yet, register it so this
            // oneoff is added to the list of referencers for the file map entry.
            if (!bPatched)
                entry = m_iac.registerFile(sHomeLocation,
                                          sPathKey,
                                          getID());

            // get the list of component dependencies.  then, add the component
            // dependencies to the invFileEntry.
            dependencies = entry.getReferencerComponents();
            if (dependencies != null)
            {
                nCompLen = dependencies.size();
                for (int j = 0; j < nCompLen; j++)
                {
                    OiiiCompInstallID id = (OiiiCompInstallID)dependencies.elementAt(j);
                    addBaseComp(new OiiiCompIdOhPair(id,m_nHomeIndex));
                }
            }

            // add patched file or page
            m_filesPatched.addElement(entry);

            // add the directory to the inventory
            addInvFileEntry(entry.getDirPath(),null);
        }

        // file list is loaded!
        m_bFilesLoaded = true;
    }

    /**
     * registers this oneoff's list of files with the install area control.  This
     * occurs on every oneoff install
     *
     * @param parentPath the parent directory path
     * @param files A list of Strings representing the individual files.
     *
     * @exception OiiiOneoffException Thrown if one of the files listed in the input
     *            vector has been patched by another oneoff
     */
    public void registerFiles(String parentPath, Vector files)
    throws OiiiOneoffException
    {
        // Variant for a composite file: parentPath is the composite file and files are its pages.
        // Its component referencers are added once, before the pages.
        String sHomeLocation  = getHomeLocation();
        String sPathKey       = null;
        int    nCompLen       = 0;
        int    nLength        = files.size();

        // first, check if the file is already registered.
        OiiiFileMapFileEntry entry =
            m_iac.getFileMapFileEntry(sHomeLocation, parentPath);

        // get the list of dependencies.  then, add the component
        // dependencies to the invFileEntry.
        Vector dependencies = entry.getReferencerComponents();
        if (dependencies != null)
        {
            nCompLen = dependencies.size();
            for (int j = 0; j < nCompLen; j++)
            {
                OiiiCompInstallID id = (OiiiCompInstallID)dependencies.elementAt(j);
                addBaseComp(new OiiiCompIdOhPair(id,m_nHomeIndex));
            }
        }

        for (int i = 0; i < nLength; i++)
        {
            sPathKey = (String)files.elementAt(i);

            // now, check if it exists in a file in that directory
            OiiiFileMapFileEntry fileInDir = entry.getFileEntry(sPathKey);
            Vector dependencyList = null;

            // yes, the file exists in the directory
            if (fileInDir != null)
            {
                // get the list of oneoff dependencies and determine if any
                // other oneoffs exist in that list.  checkIfPatched will
                // throw an appropriate exception if the oneoff can't be
                // installed.
                dependencyList = fileInDir.getReferencerOneoffs();
                boolean bPatched = checkIfPatched(dependencyList, sPathKey);

                // add this oneoff as referencer if it isn't one already
                if (!bPatched)
                    fileInDir.addReferencer(getID());
            }
            // there is no instance of the file in the
            // directory
            else
            {
                // we should be able to grab it from the map
                OiiiFileMap map = entry.getFileMap();
                // The page is known to the map but not under this entry. It is moved under this
                // composite entry and gets this oneoff as a referencer without a conflict check.
                fileInDir = map.getFileEntryInDir(sPathKey);

                // it exists elsewhere.  register the file
                if (fileInDir != null)
                {
                    fileInDir.setOwner(entry);
                    entry.addFileEntry(fileInDir);
                    fileInDir.addReferencer(getID());
                }
                // this is the first occurrence.  create a new
                // file entry
                else
                {
                    // First sighting of the page: it is created with this oneoff's ID, and no
                    // addReferencer call follows.
                    fileInDir = new OiiiFileMapFileEntry(null,sPathKey,getID(),map);
                    fileInDir.setOwner(entry);
                    entry.addFileEntry(fileInDir);
                }
            }

            // get the list of component dependencies.  then, add the component
            // dependencies to the invFileEntry.
            dependencyList = fileInDir.getReferencerComponents();
            if (dependencyList != null)
            {
                nCompLen = dependencyList.size();
                for (int j = 0; j < nCompLen; j++)
                {
                    OiiiCompInstallID id = (OiiiCompInstallID)dependencyList.elementAt(j);
                    addBaseComp(new OiiiCompIdOhPair(id,m_nHomeIndex));
                }
            }

            // add patched file or page
            m_filesPatched.addElement(fileInDir);
        }

        // add the file to the inventory
        addInvFileEntry(entry.getDirPath(),entry.getFileName());

        // file list is loaded!
        m_bFilesLoaded = true;
    }

    /**
     * deregisters this oneoff's list of files with the install area control.  This
     * occurs on every oneoff deinstall.
     *
     * @param files A list of Strings that maps to individual files
     */
    public void deregisterFiles(Vector files)
    throws OiiiOneoffException
    {
        String sHomeLocation  = getHomeLocation();
        String sPathKey       = null;
        int    nLength        = files.size();

        for (int i = 0; i < nLength; i++)
        {
            sPathKey = (String)files.elementAt(i);
            m_iac.deregisterFile(sHomeLocation,sPathKey,getID());
        }
    }

    /**
     * deregisters this oneoff's list of files with the install area control.  This
     * occurs on every oneoff deinstall
     *
     * @param parentPath the parent directory path
     * @param files A list of Strings representing the individual files
     */
    public void deregisterFiles(String parentPath, Vector files)
    throws OiiiOneoffException
    {
        String sHomeLocation  = getHomeLocation();
        String sPathKey       = null;
        int    nLength        = files.size();

        for (int i = 0; i < nLength; i++)
        {
            sPathKey = (String)files.elementAt(i);
            m_iac.deregisterFile(sHomeLocation,
                                parentPath,
                                sPathKey,
                                getID());
        }
    }

    /**
     * returns the timestamp for this oneoff.  This indicates the last
     * time this oneoff got installed onto the Oracle home identified by
     * getHomeIndex();
     *
     * @return a Date object representing the timestamp
     */
    public Date getTimestamp()
    {
        // Null until setTimestamp is called or the first XML write stamps the current time.
        return m_dInstallTime;
    }

    /**
     * sets the time at which this oneoff got installed
     *
     * @param installTime the time at which this oneoff got installed
     */
    public void setTimestamp(Date installTime)
    {
        m_dInstallTime = installTime;
    }

    /**
     * returns the XML location where the full oneoff entry resides
     *
     * @return the full location of for the oneoff XML inventory file
     */
    public String getXMLInvLocation()
    {
        return m_sXmlInvLocation;
    }

    /**
     * returns the home index
     *
     * @return the home index where the oneoff entry resides
     */
    public int getHomeIndex()
    {
        return m_nHomeIndex;
    }

    /**
     * converts this object to an equivalent XML representation
     *
     * @return an XMLElement representing this object
     */
    public XMLElement toXML()
    {
        return buildDOMTree();
    }

    /**
     * write the inventory into the specified writer.
     *
     * @param writer a binary output stream
     *
     * @exception java.io.IOException if an error occurs
     */
    public void writeXML( java.io.PrintWriter writer )
    throws java.io.IOException
    {
        ((oracle.xml.parser.v2.XMLNode)buildDOMTree()).print(writer);
    }

    /**
     * builds a DOM tree containing the full description of this inventory.
     *
     * @return an XMLElement representing this inventory
     */
    private XMLElement buildDOMTree()
    {
        // An element read from disk is deep-copied so its unknown attributes and children carry
        // over. The cached element stays unchanged, so repeated writes start from the same
        // original.
        XMLElement     oneoffElement       = m_unknownXMLElement;
        XMLElement     descElement         = null;
        XMLElement     refList             = null;
        XMLElement     refElement          = null;
        XMLElement     bugList             = null;
        XMLElement     bugElement          = null;
        XMLElement     fileList            = null;
        Vector         vComps              = null;
        Vector         vBugs               = null;
        OiiiCompInstallID compID           = null;
        OiiiCompIdOhPair pair              = null;
        int            nLength             = 0;
        String         sBugid              = null;

        if (oneoffElement == null)
        {
            oneoffElement = new XMLElement("ONEOFF");
        }
        else
        {
            oneoffElement = (XMLElement) oneoffElement.cloneNode(true);
        }

        /*
               set the attributes for the one-off and create
               descripton element and assign the description
               value
          */
        oneoffElement.setAttribute("REF_ID",getID().getID());
        oneoffElement.setAttribute("ROLLBACK",isRollbackable() ? "T" : "F");
        oneoffElement.setAttribute("XML_INV_LOC",m_sXmlInvLocation);

        // The first write stamps the current time and stores it, so later writes and clones reuse
        // it.
        if (m_dInstallTime == null)
        {
            m_dInstallTime = new Date();
        }

        // Pattern is year.month-abbreviation.day, 24-hour time, then zone name. The English locale
        // keeps the month abbreviation independent of the default locale, so the value reads back
        // the same anywhere.
        oneoffElement.setAttribute("INSTALL_TIME",new SimpleDateFormat("yyyy.MMM.dd HH:mm:ss zzz",
                                   OiixLanguage.ENGLISH).format(m_dInstallTime));
        descElement = new XMLElement("DESC");
        descElement.addText(getDescription());
        oneoffElement.appendChild(descElement);
        // Cached list elements are keyed by tag name. Each is copied before use so the table's
        // element is not changed.
        refList = (XMLElement)m_hXMLElements.get("REF_LIST");

        if (refList == null)
        {
            refList = new XMLElement("REF_LIST");
        }
        else
        {
            refList = (XMLElement) refList.cloneNode(true);
        }

        vComps = getBaseComps();
        nLength = vComps.size();

        for (int i = 0; i < nLength; i++)
        {
            pair = (OiiiCompIdOhPair)vComps.elementAt(i);
            compID = pair.getCompID();
            refElement = pair.getXMLElement();

            if (refElement == null)
            {
                refElement = new XMLElement("REF");
            }
            else
            {
                refElement = (XMLElement) refElement.cloneNode(true);
            }

            refElement.setAttribute("NAME",compID.getName());
            refElement.setAttribute("VER",compID.getVersion().getVerString());
            // The home index comes from the pair, set when the component was added, not from the
            // current m_nHomeIndex.
            refElement.setAttribute("HOME_IDX","" + pair.getOHIndex());
            refList.appendChild(refElement);
        }

        bugList = (XMLElement)m_hXMLElements.get("BUG_LIST");

        if (bugList == null)
        {
            bugList = new XMLElement("BUG_LIST");
        }
        else
        {
            bugList = (XMLElement) bugList.cloneNode(true);
        }

        vBugs = getBugs();
        nLength = vBugs.size();

        for (int i = 0; i < nLength; i++)
        {
            sBugid = (String)vBugs.elementAt(i);
            // Per-bug cached elements are keyed by the bug ID string itself.
            bugElement = (XMLElement)m_hXMLElements.get(sBugid);

            if (bugElement == null)
            {
                bugElement = new XMLElement("BUG");
            }
            else
            {
                bugElement = (XMLElement) bugElement.cloneNode(true);
            }

            bugElement.addText(sBugid);
            bugList.appendChild(bugElement);
        }

        fileList = (XMLElement)m_hXMLElements.get("FILE_LIST");

        if (fileList == null)
        {
            fileList = new XMLElement("FILE_LIST");
        }
        else
        {
            fileList = (XMLElement) fileList.cloneNode(true);
        }

        // One child per inventory file entry, in the order entries were added.
        nLength = m_invFileEntries.size();

        for (int i = 0; i < nLength; i++)
            fileList.appendChild(
                ((OiiiOneoffFile)m_invFileEntries.elementAt(i)).
                toXML());

        // append all the children to the root node
        // at this point
        oneoffElement.appendChild(refList);
        oneoffElement.appendChild(bugList);
        oneoffElement.appendChild(fileList);
        return oneoffElement;
    }

    /**
     * sets the new home index
     *
     * @param nIndex the index of the home that should be used with the Inst Area
     */
    public void setHomeIndex(int nIndex)
    {
        m_nHomeIndex = nIndex;
    }

    /**
     * sets the xml inventory location for this particular oneoff
     *
     * @param sLocation the xml inventory path
     */
    void setXmlInventoryLocation(String sLocation)
    {
        m_sXmlInvLocation = sLocation;
    }

    /**
     * sets the XML element this inv entry was read from, so that its unknown
     * content is written back out
     *
     * @param xmlElement the XML element for this oneoff
     */
    void setUnknownXMLElement(XMLElement xmlElement)
    {
        m_unknownXMLElement = xmlElement;
    }

    /**
     * sets the cached xml element object.  This will be useful in a case where
     * OUI writes out XML in a format that it hasn't seen before.  In that case, we
     * have to add the additional XMLElement objects to the table so the write operation
     * generates the same XML information
     *
     * @param xmlTable the table of well-known XMLElements that OUI will
     *                 maintain.
     */
    void setUnknownXMLElementTable(Hashtable xmlTable)
    {
        m_hXMLElements = xmlTable;
    }

    /**
     * gets the ID, OH index pair for this oneoff
     *
     * @return the OiiiOneoffIdOhPair associated with this oneoff
     */
    public OiiiOneoffIdOhPair getOneoffIdOhPair()
    {
        return new OiiiOneoffIdOhPair(getID(),m_nHomeIndex);
    }

    /**
     * creates a copy of this oneoff inventory entry
     *
     * @return the copied OiiiInstallOneoffInvEntry
     */
    public Object clone()
    {
        OiiiInstallOneoffInvEntry clone = null;

        clone = (OiiiInstallOneoffInvEntry)super.clone();

        // cloning properties specific to this class
        clone.setHomeIndex(m_nHomeIndex);
        clone.setXmlInventoryLocation(new String(m_sXmlInvLocation));
        // Only the table is copied; the cached elements are shared, and buildDOMTree only uses
        // them through cloneNode.
        clone.setUnknownXMLElementTable((Hashtable)m_hXMLElements.clone());
        // An install time that was never set stays unset in the copy.
        clone.m_dInstallTime = (m_dInstallTime == null) ? null : (Date)m_dInstallTime.clone();
        return (Object)clone;
    }

    /**
     * indicates whether the same oneoff information is present in
     * both oneoffinv entries
     *
     * @param oneoff the OiiiInstallOneoffInvEntry object that this
     *               entry has to be compared against
     *
     * @return true if both oneoff invtory entries are equivalent
     */
    public boolean equals(OiiiInstallOneoffInvEntry oneoff)
    {
        // first compare equality of base class parameters
        boolean bEquals = super.equals(oneoff);

        if (!bEquals)
            return false;

        // check to see if same home index
        if (m_nHomeIndex != oneoff.getHomeIndex())
            return false;

        // check to see if same inv location
        if (!m_sXmlInvLocation.equals(oneoff.getXMLInvLocation()))
            return false;

        // Always true at this point; every mismatch has already returned.
        return bEquals;
    }

    /**
     * indicates whether the same oneoff information is present in
     * both oneoffinv entries
     *
     * @param obj the OiiiInstallOneoffInvEntry object that this
     *               entry has to be compared against
     *
     * @return true if both oneoff invtory entries are equivalent
     */
    public boolean equals(Object obj)
    {
        // False for null, since null is not an instance of any type.
        if (obj instanceof OiiiInstallOneoffInvEntry)
        {
            return equals((OiiiInstallOneoffInvEntry)obj);
        }
        return false;
    }

    /**
     * returns the home directory location corresponding to the homeIndex
     *
     * @return the oracle home location corresponding to the one-off
     */
    private String getHomeLocation()
    {
        String sHomeLocation = "";

        // Home 0 is resolved through the install area control; other indexes go through the
        // install inventory's home list.
        if (m_nHomeIndex == 0)
            sHomeLocation = m_iac.getInventoryLocForHome(0);
        else
        {
            OiiiInstallInventory ii = m_iac.getInstallInventory();

            sHomeLocation = ii.getHomeLocation(m_nHomeIndex);
        }

        return sHomeLocation;
    }

    /**
     * gets the display string corresponding to this inventory object
     *
     * @return the String representation of this object
     */
    public String getDisplayString()
    {
        return getID().getDisplayString();
    }

    /**
     * indicates that the list of files patched has been loaded
     *
     * @param loaded true if the list of files has been read in
     */
    void setFilesLoaded(boolean loaded)
    {
        m_bFilesLoaded = loaded;
    }

    /**
     * sets the additional file information that resides in the oneoff inventory
     *
     * @param invFiles the list of file inventory entries that resides on the XML
     *                 oneoff inventory
     */
    void setInvFilesList(Vector invFiles)
    {
        m_invFileEntries = invFiles;
    }

    /**
     * indicates whether the file or page that this object references has been
     * patched.
     *
     * @param dependencies the file entry will contain dependencies if the file
     *                     or page has been patched
     * @param sPathKey the path and page (if applicable) in unix style format
     *
     * @return boolean indicating whether the file has already been patched
     *
     * @exception OiiiOneoffException thrown if the data file or page is patched
     *                                by an incompatible oneoff
     */
    private boolean checkIfPatched(Vector dependencies, String sPathKey)
    throws OiiiOneoffException
    {
        boolean patched    = false;

        // if one or more oneoffs are using this file,
        // check to see if any of them are conflicting
        if (dependencies != null && dependencies.size() > 0)
        {
            Vector problems = new Vector(5);

            for (int j = 0, dLength = dependencies.size();
                     j < dLength; j++)
            {
                OiiiOneoffInstallID id = (OiiiOneoffInstallID)dependencies.elementAt(j);

                // the only oneoff that should be listed for this file
                // is this oneoff
                if (getID().equals(id))
                    patched = true;
                else
                    problems.addElement(id);
            }

            // if there is a conflict, fail this install
            if (problems.size() > 0)
            {
                OiiiOneoffException exception =
                        new OiiiOneoffException("S_ONEOFF_FILE_ALREADY_PATCHED",
                                                new Object[] {sPathKey, problems.elementAt(0)});

                exception.setOneoffConflicts(problems);
                throw exception;
            }
        }

        return patched;
    }

    /**
     * loads the patched file list
     */
    private void loadPatchedFileList()
    {
        OiiiOneoffFile inv   = null;

        if (m_invFileEntries != null)
        {
            for (int i = 0, nLen = m_invFileEntries.size(); i < nLen; i++)
            {
                inv = (OiiiOneoffFile)m_invFileEntries.elementAt(i);

                // retrieve composite file entries
                if (inv.isCompositeFile())
                {
                    m_iac.loadFiles(getHomeLocation(),inv.getParentPath(),inv.getChildFile());
                }
                else
                {
                    m_iac.loadFiles(getHomeLocation(),inv.getParentPath());
                }
            }
        }
    }

    /**
     * adds an inventory file entry to the oneoff inventory object.  This is here since
     * files can be patched even if we can't register them.  We register with the control
     * if there are no patching conflicts.
     *
     * @param dirPath the directory path of the file
     * @param page the child file within the directory path, or null
     */
    private void addInvFileEntry(String dirPath, String page)
    {
        OiiiOneoffFile invEntry = null;

        // A null or empty page gives a plain directory entry.
        if (page == null || page.equals(""))
            invEntry = new OiiiOneoffFile(dirPath);
        else
            invEntry = new OiiiOneoffFile(dirPath,page);

        // Duplicates, as judged by OiiiOneoffFile equality, are skipped.
        if (!m_invFileEntries.contains(invEntry))
            m_invFileEntries.addElement(invEntry);
    }

    /**
     * adds the specified patched file entry to this oneoff.  This is here since
     * convenient for composite files when a composite parent file entry is added
     * but not its children by the FileMap.  In this case, we add the children
     * explicitly to the oneoff.
     *
     * @param entry The newly added file entry
     */
    void addPatchedFileEntry(OiiiFileMapFileEntry entry)
    {
        if (!m_filesPatched.contains(entry))
            m_filesPatched.addElement(entry);
    }

    /**
     * gets all files patched by this oneoff
     *
     * @return an Vector of file map entries representing files that have
     *         been patched by this oneoff
     */
    public Vector getFilesPatched()
    {
        // Loads from the inventory file entries at most once. After registerFiles the flag is
        // already set, so nothing is reloaded.
        if (!m_bFilesLoaded)
        {
            loadPatchedFileList();
            m_bFilesLoaded = true;
        }

        // The live vector is returned, not a copy.
        return m_filesPatched;
    }
}
