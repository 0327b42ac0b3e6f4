package oracle.sysman.oii.oiii;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixSet;

/**
* This class is responsible for maintaining information about a registered
* file in a FileMap file for a home.<BR>
* This also supports the idea of an owner file.  A owner (or composite) file
* is a file that is always accompanied by 0 or more related files w/ the same
* base name, but different extension.  <BR>
* For example a low-level composite file may be a.obj. The component files may
* be a.pdb and a.idb.<BR>
* Whenever a composite file is deleted, all of its component files should be
* as well.  If a composite file is patched, then all of its component files
* are also patched.<BR>
* Registration in the file map of a composite file is basically no different
* than a non-composite file.  There is associated info to record the fact
* that a composite file is the owner of zero or more related files.  In the
* FileMap, this is done by recording the owner in an attribute for each related
* file w/ the name of the owner file.<BR>
* Example: suppose a.pdb is a related file to a.obj which is the owning (or
* composite file).
* In the FileMap, the entries would like the following:<BR>
* a.obj::{...othAttribs}<BR>
* a.pdb::{"owner","a.obj"},{...}<BR>
* etc
* @see OiiiFileMap
* @see OiiiFileMapEntry
* @see OiiiFileEntryFormatException
* @see OiiiDirMapFileEntry
* @see OiiiDirMap
* @see OiiiFileMapInventory
* @see OiiiFileMapDirEntry
*/
public class OiiiFileMapFileEntry extends OiiiFileMapEntry
{
	/**
	 * Name of the file w/o the path prepended.
	 */
	private String m_sFileName;

	/**
	 * Parent entry
	 */
	private OiiiFileMapEntry m_parent;

	/**
	 * If this file is part of a composite file, then this is the owner
	 * composite file.
	 */
	private OiiiFileMapFileEntry m_owner;

	/**
	 * String containing the absolute path of the owner file for this file.
	 * If this is a composite file then the owner will be null.  A composite
	 * file is the owner of this file if this file is a related file.
	 *
	 * If the map in which this file is registered is also the map in  which
	 * the owner is registered, then this member will be null.
	 *
	 * This member will always be the absolute path of the owner file.
	 */
	private String m_sOwnerFileName;

	/**
	 * Hashtable containing the unknown attributes (keys) and a vector
	 * of their values.
	 * This is null if there are no unknown attributes found.
	 */
	private Hashtable m_unknownAttributesTable;

	/**
	 * flag indicating if this file entry is being written for the
	 * dirfiles.map file. (as opposed to "file.map").
	 */
	private boolean m_bSavingDirFilesMap = true;

	// static stuff for attributes
	private static final String ATTRIB_START	= "{";
	private static final String ATTRIB_END		= "}";
	private static final String FILENAME_DELIM	= "::";
	private static final String QUOTE			= "\"";
	private static final String COMMA			= ",";
	/**
	 * Attribute labels are compared case-insensitively when read, so "Component" is read the same
	 * as "component".
	 */
	private static final String REF_COMP		= "component";
	private static final String REF_PATCH		= "patch";
	private static final String REF_ONEOFF		= "oneoff";
	private static final String OWNER			= "owner";
	private static final String PARENTDIR		= "parentdir";
	/**
	 * Constructor that creates an in-memory representation of a registered
	 * file.  This also sets the referencer component vector to have this
	 * component in it.  Neither the file map or the parent directory come
	 * into play here.
	 * @param parent parent of this new object.  This is used to construct the path
	 *		  of the entry.  This has to be a OiiiFileMapDirEntry or null
	 * @param sFileName name of the file
	 * @param id Component id of the component which is registering this file
	 * @param map OiiiFileMap object in which this file is registered
	 */
	public OiiiFileMapFileEntry(OiiiFileMapEntry parent,
								String          sFileName,
								OiiiCompInstallID    id,
								OiiiFileMap     map)
	{
		// set the referencer to a newly created component vector
		Vector vecReferencers = new Vector();
		// The entry starts with exactly one referencing component, and this constructor sets no
		// oneoff referencers.
		vecReferencers.addElement(id);
		this.setReferencerComponents(vecReferencers);

		m_parent = parent;
		m_sFileName = sFileName;
		this.setFileMap(map);
	}


	/**
	 * Constructor that creates an in-memory representation of a registered file.
	 * This is basically the same as the previous constructor except that the the referencer
	 * is an oneoff.
	 *
	 * @param parent parent of this new object.  This is used to construct
	 *				 the path of the entry.  This has to be a OiiiFileMapDirEntry
	 *				 or null
	 * @param sFileName name of the file
	 * @param id the OIID of the oneoff which is registering this file
	 * @param map OiiiFileMap object in which this file is registered
	 */
	public OiiiFileMapFileEntry(OiiiFileMapEntry parent,
								String          sFileName,
								OiiiOneoffInstallID    id,
								OiiiFileMap     map)
	{
		// set the referencer to a newly created oneoff vector
		Vector vecReferencers = new Vector();
		// The entry starts with exactly one referencing oneoff, and this constructor sets no
		// component referencers.
		vecReferencers.addElement(id);
		this.setReferencerOneoffs(vecReferencers);

		m_parent = parent;
		m_sFileName = sFileName;
		this.setFileMap(map);
	}

	/**
	 * Constructor that creates an in-memory representation of a registered
	 * file.
	 * Neither the file map or the parent directory come into play here.
	 * @param parent parent of this new object.  This is used to construct
	 *		  the path of the entry.  This has to be a OiiiFileMapDirEntry
	 *		  or null
	 * @param sFileName name of the file
	 * @param CompRefs component referencers of this file
	 * @param patches Oneoffs referencers (currently, really patches) of this file
	 * @param map OiiiFileMap object in which this file is registered
	 */
	public OiiiFileMapFileEntry(OiiiFileMapEntry parent,
								   	String sFileName,
								   	Vector CompRefs,
								   	Vector patches,
								   	OiiiFileMap map)
	{
		m_parent = parent;
		m_sFileName = sFileName;
		// createFileMapFileEntry passes fresh empty vectors here and then adds referencers through
		// processAttributes.
		this.setReferencerComponents(CompRefs);
		this.setReferencerOneoffs(patches);
		this.setFileMap(map);
	}

	/**
	 * Constructor that creates an in-memory representation of a
	 * child file entry.
	 *
	 * @param sOwnerFileName Canonical absolute path of the owner file
	 *			of this entry
	 */
	public OiiiFileMapFileEntry(String sOwnerFileName, String sFileName)
	{
		// No file map is set here, yet getOwner needs one to resolve the owner name, so a map must
		// be supplied before the owner is looked up.
		m_sOwnerFileName = sOwnerFileName;
		m_sFileName = sFileName;
	}

	/**
	 * Construct an entry without a parent entry.
	 * This entry will not have any parent entry (as oppose to the parent
	 * entry being the containing directory) because there is no concept
	 * of "containing" for file entries in the .map file.  Just a single
	 * base name.
	 * @param sPath Base name of this entry
	 * @param map FileMap to which this entry belongs
	 */
	OiiiFileMapFileEntry(String sPath, OiiiFileMap map)
	{
	    m_parent = null;
		m_sFileName = sPath;
		this.setFileMap(map);
	}

	/**
	 * Record an attribute that is not otherwise understood, so that it
	 * is written back out when this entry is saved.
	 * @param sName name of the attribute
	 * @param vec values of the attribute
	 */
	public void addUnknownAttribute(String sName, Vector vec)
	{
		// The table is created on first use, so entries without unknown attributes keep it null,
		// which the formatters test for. A repeated name replaces the earlier values.
		if (m_unknownAttributesTable == null)
			m_unknownAttributesTable = new Hashtable();

		m_unknownAttributesTable.put(sName, vec);
	}

	/**
	 * Get a string only representation of this object.
	 * @see #formatFileEntry()
	 * @return the file entry string.
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return formatFileEntry();
	}


	/**
	 * Get the fully-qualified path of this object.  This may be overridden
	 * in subclasses.
	 * This is calculated by the immediate parent entry, going up to the
	 * top of the directory hierarchy or until an explicit path was set.
	 * If this is a file entry, this is the parent directory's path
	 * concatenated w/ this entry's base name.
	 * If this is a dir entry, this is the parent directory's path concatenated
	 * w/ this entry's base path name.
	 *
	 * @return String containing the full path
	 */
	public String getPath()
	{
		// The path is computed once and cached through setPath, so a later change to the parent's
		// path is not picked up. With no parent, the path is just the base name.
		if (super.getPath() == null)
		{
			String sPath = "";
			if(m_parent!=null)
				sPath=OiixPathOps.concatPath(m_parent.getPath(), m_sFileName);
			else
				sPath=m_sFileName;

			this.setPath(sPath);

		}
		return super.getPath();
	}

	protected OiiiFileMap getFileMap()
	{
		return super.getFileMap();
	}

	protected OiixSet getFileEntries()
	{
		// initFileEntries is called only while the inherited set is still null.
		if (super.getFileEntries() == null)
			initFileEntries();
		return super.getFileEntries();
	}

	/**
	 * Obtain the file path relative to the local home.
	 * @param filePath the file path to convert
	 * @return the converted file path
	 */
	protected String getRelativeFileLoc(String filePath)
	{
		// No conversion is applied; the result equals filePath.
		String sRet = filePath;
		return sRet;
	}

	/**
	 * Get the file name associated with this entry
	 *
	 * @return String containing the file name
	 */
	String getFileName()
	{
		return m_sFileName;
	}

	/**
	 * Use to set whether this file entry has been modified.
	 * This may have to be overridden by subclasses - setting the modified
	 * bit on the owner composite file is one scenario w/ the modified bit of
	 * the parent is not set if the modified bit is being set.
	 *
	 * @param bModified boolean indicating whether the entry has been modified
	 */
	protected void setModified(boolean bModified)
	{
        // Setting the flag also marks the parent and the owner, so the maps holding them see the
        // change. Clearing it touches only this entry. m_owner is read directly, so an owner that
        // getOwner has not yet resolved is not marked.
        super.setModified(bModified);

		if (bModified && m_parent != null)
			m_parent.setModified(true);

		if (bModified && m_owner != null)
			m_owner.setModified(true);
	}



	/**
	 * Used in toString().  Generates the string for this entry
	 * in the proper map file format.
	 * @return formatted version of this entry.
	 */
	private String formatFileEntry()
	{
		// Builds the same layout as writeFormatattedFileEntry, but with spaces around the
		// component and oneoff fields and no line end. The parser trims every token, so both forms
		// read back the same. For example, a.pdb owned by a.obj with component X version 1.0 gives
		// a.pdb::{"owner","<a.obj path>"},{ "component", "X", "1.0"}, in dirfiles.map.
		String   sTmp = "";
		Vector   vecReferencers;
		Enumeration comps;
		OiiiCompInstallID id;
		OiiiOneoffInstallID id2;

		sTmp += m_sFileName + FILENAME_DELIM;

		// check if this is a dependent file
		if (this.getOwner() != null && m_parent != null)
		{
			sTmp += ATTRIB_START;
			sTmp += QUOTE;

			// if this is an element in the dirfiles.map then use the owner
			// label, otherwise the parentdir label
			if (isSavingDirFilesMap())
			{
				sTmp += OWNER;
				sTmp += QUOTE;
				sTmp += COMMA;
				sTmp += QUOTE;
				sTmp += m_owner.getFilePath();
				sTmp += QUOTE;
			}
			else
			{
				sTmp += PARENTDIR;
				sTmp += QUOTE;
				sTmp += COMMA;
				sTmp += QUOTE;
				sTmp += getDirPath();
				sTmp += QUOTE;
			}

			sTmp += ATTRIB_END;
			sTmp += COMMA;
		}

		vecReferencers = this.getReferencerComponents();
		if (vecReferencers != null)
		{
			comps = vecReferencers.elements();
			while (comps.hasMoreElements())
			{
				sTmp += ATTRIB_START + " " + QUOTE + REF_COMP + QUOTE + COMMA;
				id = (OiiiCompInstallID) comps.nextElement();
				sTmp += " " + QUOTE + id.getName()+ QUOTE + COMMA + " " + QUOTE;
				sTmp += id.getVersion() + QUOTE + ATTRIB_END + COMMA + " ";
			}
		}

		vecReferencers = this.getReferencerOneoffs();
		if (vecReferencers != null)
		{
			comps = vecReferencers.elements();
			while (comps.hasMoreElements())
			{
				sTmp += ATTRIB_START + " " + QUOTE + REF_ONEOFF + QUOTE + COMMA;
				id2 = (OiiiOneoffInstallID) comps.nextElement();
				sTmp += " " + QUOTE + id2.getID()+ QUOTE  + ATTRIB_END + COMMA;
			}
		}

		// now do the unknown attributes
		if (m_unknownAttributesTable != null)
		{
			// Hashtable key order is unspecified, so unknown attributes may be written in a
			// different order than they were read.
			comps = m_unknownAttributesTable.keys();
			while (comps.hasMoreElements())
			{
				String sAttribName = (String) comps.nextElement();
				String sAttribVal =
					formatUnknownAttribute(sAttribName,
										   (Vector) m_unknownAttributesTable.get(sAttribName));
				sTmp += sAttribVal + COMMA;
			}
		}

		return sTmp;
	}

	/**
	 * Used in save().  Writes this entry to the given writer
	 * in the proper map file format.
	 * @param pw writer to which the entry is written
	 */
	private void writeFormatattedFileEntry(PrintWriter pw)
	{
		// Writes the same fields as formatFileEntry, without the spaces, and ends with a line
		// break so that each entry takes one line of the map file.
		Vector   vecReferencers;
		Enumeration comps;
		OiiiCompInstallID id;
		OiiiOneoffInstallID id2;

		pw.print(m_sFileName);
		pw.print(FILENAME_DELIM);

		// check if this is a dependent file
		if (this.getOwner() != null && m_parent != null)
		{
			pw.print(ATTRIB_START);
			pw.print(QUOTE);

			// if this is an element in the dirfiles.map then use the owner
			// label, otherwise the parentdir label
			if (isSavingDirFilesMap())
			{
				pw.print(OWNER);
				pw.print(QUOTE);
				pw.print(COMMA);
				pw.print(QUOTE);
				pw.print(m_owner.getFilePath());
				pw.print(QUOTE);
			}
			else
			{
				pw.print(PARENTDIR);
				pw.print(QUOTE);
				pw.print(COMMA);
				pw.print(QUOTE);
				pw.print(getDirPath());
				pw.print(QUOTE);
			}

			pw.print(ATTRIB_END);
			pw.print(COMMA);
		}

		vecReferencers = this.getReferencerComponents();
		if (vecReferencers != null)
		{
			comps = vecReferencers.elements();
			while (comps.hasMoreElements())
			{
				pw.print(ATTRIB_START);
				pw.print(QUOTE);
				pw.print(REF_COMP);
				pw.print(QUOTE);
				pw.print(COMMA);
				pw.print(QUOTE);
				id = (OiiiCompInstallID) comps.nextElement();
				pw.print(id.getName());
				pw.print(QUOTE);
				pw.print(COMMA);
				pw.print(QUOTE);
				pw.print(id.getVersion());
				pw.print(QUOTE);
				pw.print(ATTRIB_END);
				pw.print(COMMA);
			}
		}

		vecReferencers = this.getReferencerOneoffs();
		if (vecReferencers != null)
		{
			comps = vecReferencers.elements();
			while (comps.hasMoreElements())
			{
				pw.print(ATTRIB_START);
				pw.print(QUOTE);
				pw.print(REF_ONEOFF);
				pw.print(QUOTE);
				pw.print(COMMA);
				pw.print(QUOTE);
				id2 = (OiiiOneoffInstallID) comps.nextElement();
				pw.print(id2.getID());
				pw.print(QUOTE);
				pw.print(ATTRIB_END);
				pw.print(COMMA);
			}
		}

		// now do the unknown attributes
		if (m_unknownAttributesTable != null)
		{
			comps = m_unknownAttributesTable.keys();
			while (comps.hasMoreElements())
			{
				String sAttribName = (String) comps.nextElement();
				String sAttribVal =
					formatUnknownAttribute(sAttribName,
										   (Vector) m_unknownAttributesTable.get(sAttribName));
				pw.print(sAttribVal);
				pw.print(COMMA);
			}
		}

		pw.println();
	}

	/**
	 * Save this object to the .map file.
	 * @param pw
	 * @throws IOException
	 * @see oracle.sysman.oii.oiii.OiiiFileMapEntry#save(java.io.PrintWriter)
	 */
	public void save(PrintWriter pw) throws IOException
	{
		/*  write out the entry to the .map file  */
		writeFormatattedFileEntry(pw);
		// This happens after writing, and it also marks the parent and the owner through
		// setModified.
		setModified(true);
		/*  And recursively save the child map file entries  */
		save();
	}

	/**
	 * This method overrides the addReferencer method in OiiiFileMapEntry.
	 * This method checks to see if there are already Oneoff referencers
	 * for this file. If there are then the referencer is not added to this
	 * file's referencer list and an exception is thrown.
	 * @param referencer - the OIID of this file's new referencer
	 * @throws OiiiOneoffException
	 */
	public void addReferencer(OiiiOneoffInstallID referencer) throws OiiiOneoffException
	{
	    // Only one oneoff may reference a file. A null or empty list allows the add, while
	    // otherwise the exception names this path and the first existing oneoff.
	    Vector existingRef = getReferencerOneoffs();
	    if (existingRef != null && existingRef.size() > 0)
	    {
	        OiiiOneoffInstallID currReferencer = (OiiiOneoffInstallID) existingRef.elementAt(0);
	        throw new OiiiOneoffException("S_ONEOFF_FILE_ALREADY_PATCHED", new Object[] {getPath(),
	                                                                                    currReferencer});
	    }
	    super.addReferencer(referencer);
	}

	/**
	 * This method returns true if this file has any referencers.
	 * This method overrides OiiiFileMapEntry's hasReferencers method.
	 * @return true if this file has referencers, false otherwise.
	 */
	public boolean hasReferencers() {
	    // A null vector counts the same as an empty one.
	    Vector comps = getReferencerComponents();
	    Vector oneoffs = getReferencerOneoffs();
	    return ((comps != null && comps.size() != 0) ||
	            (oneoffs!= null && oneoffs.size() != 0));
	}

	/**
	 * Get the name for this file entry
	 * @return String containing the name
	 */
	public String getName()
	{
		return m_sFileName;
	}


	/**
	 * Get the file path of this file entry.  For non-owner file entries
	 * this will be the fully-qualified file path.  For child file entries
	 * this will be the base file name.
	 * @return String containing the file path
	 */
	public String getFilePath()
	{
        // if not a child file
        if (!isChildFile())
            return getDirPath() + getName();
        else
            return getFileName();
	}

	/**
	 * Get the parent directory path of this file entry (that is the path up
	 * to this point minus the base name of this entry.
	 * @return String containing the full path of this entry's parent directory
	 *	       If there is no parent entry, then null is returned.
	 */
	public String getParentDirPath()
	{
		if (m_parent != null)
			return m_parent.getPath();
		else
			return null;
	}


	/**
	 * Get the file path of the owner file of this entry.  If this file is
	 * not a child file, then this will return null.  For non-owner file
	 * entries
	 * this will be the fully-qualified file path.  For child file entries
	 * this will be the base file name.
	 * @return String containing the file path
	 */
	public String getOwnerFilePath()
	{
	    // getOwner performs the lazy lookup; afterwards m_owner holds its result.
	    if (getOwner() != null)
	        return m_owner.getFilePath();
	    else
	    	return null;
	}
	
	/**
	 * Get the owner fileEntry for this entry.
	 * 
	 * @return the owner file entry, or null if there is none
	 */
	public OiiiFileMapFileEntry getOwnerFileEntry()
	{
	    if (getOwner() != null)
	        return m_owner;
	    else
	    	return null;
	}

	/**
	 * Get the name of the owner file as found in the dirfiles.map.
	 * If this is not a child file, then this will return null.
	 * @return String containing the owner file name.  Will be null if
	 *		   this is not a child file.
	 */
	String getOwnerFileName()
	{
	    // This is null for entries read without an owner attribute.
	    return m_sOwnerFileName;
	}

	/**
	 * Set the owner file name of this file entry.
	 */
	void setOwnerFileName(String sFileName)
	{
	    m_sOwnerFileName = sFileName;
	}

	/**
	 * Determine if this file is a composite file.  A composite file cannot
	 * be a child file.
	 * @return boolean value indicating whether the file is a composite file.
	 */
	public boolean isCompositeFile()
	{
		// An entry counts as composite as soon as it has at least one child entry.
		return this.getNumEntries() > 0;
	}

	/**
	 * Determine if this file is a child file.  A child file is a file
	 * that has an owner file.
	 * @return boolean value indicating whether the file is a related file.
	 */
	public boolean isChildFile()
	{
		if (getOwner() != null)
		    return true;

		return false;
	}

	/**
	 * Overrides the method in OiiiFileMapEntry - need to know if
	 * this object is a file entry or not.
	 * @return boolean value indicating that this object is a file entry
	 */
	boolean isFileEntry()
	{
		return true;
	}

	/**
	 * Generate the formatted string for an unknown attribute.
	 * @param sName Name of the unknown attribute
	 * @param vec Vector of string values for this unknown attribute
	 */
	private String formatUnknownAttribute(String sName, Vector vec)
	{
		// For example, name "x" with values "1" and "2" gives {"x","1","2",}. The comma before "}"
		// is dropped on reading because StringTokenizer skips empty tokens. vec must not be null.
		String sRet =  ATTRIB_START + QUOTE + sName + QUOTE + COMMA;
		int    size = vec.size();
		String sValue;

		for (int i = 0; i < size; i++)
		{
			sValue = (String) vec.elementAt(i);
			sRet += QUOTE + sValue + QUOTE + COMMA;
		}

		sRet += ATTRIB_END;
		return sRet;
	}

	/**
	 * Strip the double quotes from this string if they are found.
	 */
	private static String stripQuotes(String in)
	{
		// Quotes are removed only when the value both starts and ends with one. A lone quote
		// passes both tests and makes substring throw, which createFileMapFileEntry reports as a
		// format error.
		String   sRet = in;
		if (in.startsWith(QUOTE) && in.endsWith(QUOTE))
			sRet = in.substring(1, in.length() -1);
		return sRet;
	}

	/**
	 * Process the specified attribute name and values.  This will be called
	 * by the static createFileMapFileEntry() method.
	 * This uses the current file map's home type to decide the homeType for the component.
	 * @param sName Name of the attribute.
	 * @param vec A java.util.Vector object containing the values of the attribute
	 * @throws OiiiFileEntryFormatException
	 */
	private void processAttribute(String sName, Vector vec) throws OiiiFileEntryFormatException
	{
		// set the homeType based on the filemaptype of this file
		int homeType;
		// This maps the file map's home type to the home type stored on each component ID created
		// below: 0 gives 2, 1 gives 3, 2 gives 0, and anything else gives 2.
		int fileMapType = getFileMap().getHomeType();
		switch (fileMapType)
		{
			case 0:
				homeType = 2;
				break;
			case 1:
				homeType = 3;
				break;
			case 2:
				homeType = 0;
				break;
			default:
				homeType = 2;
		}

		// A component reference needs at least a name and a version; any further values are
		// ignored.
		if (sName.equalsIgnoreCase(REF_COMP))
		{
			if (vec.size() < 2)
				throw new OiiiFileEntryFormatException();

			String s = (String) vec.elementAt(0);
			String v = (String) vec.elementAt(1);

			OiiiCompInstallID tmpID = new OiiiCompInstallID(s, new OiiiVersion(v), OiixPlatform.getCurrentPlatformVector());
			tmpID.setHomeType(homeType);
			// The referencer stored is whatever OiiiCompIDPool returns for tmpID, not tmpID
			// itself.
			addReferencer(OiiiCompIDPool.getInstance().get(tmpID));
		}
		else if (sName.equalsIgnoreCase(REF_PATCH))
		{
			if (vec.size() < 2)
				throw new OiiiFileEntryFormatException();

			String s = (String) vec.elementAt(0);
			OiiiVersion v = new OiiiVersion((String) vec.elementAt(1));

			OiiiCompInstallID tmpID = new OiiiCompInstallID(s, v,
										 OiixPlatform.getCurrentPlatformVector());
			tmpID.setCompType(2);
			tmpID.setHomeType(homeType);
			addReferencer(OiiiCompIDPool.getInstance().get(tmpID));
		}
		else if (sName.equalsIgnoreCase(REF_ONEOFF)) {
		    if (vec.size() < 1) {
		        throw new OiiiFileEntryFormatException();
		    }
		    String oneoff = (String) vec.elementAt(0);
		    OiiiOneoffInstallID tempOIID = new OiiiOneoffInstallID(oneoff);
		    try {
		        addReferencer(tempOIID);
		        addEntryToOneoff(tempOIID);
		    } catch (OiiiOneoffException e) {
		        throw new OiiiFileEntryFormatException();
		    }
		}
		else
		{
			// must be an unknown attribute
			addUnknownAttribute(sName, vec);
		}
	}

	/**
	 * Any exception from the inventory lookup is printed and the link is skipped. The referencer
	 * already added by the caller stays in place.
	 */
	private void addEntryToOneoff(OiiiOneoffInstallID tempOIID) {
	    OiiiInstallAreaControl iac = OiiiInstallAreaControl.getInstallAreaControl();
	    OiiiInstallInventory iInv = iac.getInstallInventory();
	    OiiiInstallOneoffInvEntry oneoffInvEntry = null;
	    try {
	        oneoffInvEntry = iInv.getOneoffInvEntry(tempOIID.getID(), getFileMap().getHomeName());
        } catch (Exception e) {
            e.printStackTrace();
        }
	    if (oneoffInvEntry != null) {
	        oneoffInvEntry.addPatchedFileEntry(this);
	    }
    }

    /**
	 * Used by subclsses to map this file entry to its owner.
	 * @param owner FileMapFileEntry object to be the owner of this file
	 */
	void setOwner(OiiiFileMapFileEntry owner)
	{
	    // Setting the owner directly means getOwner skips the lookup by name.
	    m_owner = owner;
	}

	/**
	 * Get the owner file entry of this file entry.  If this is not a related
	 * object, then null is returned.
	 * If this object is a related file, the owner is looked up lazily in
	 * the file map by the owner file name.
	 *
	 * @return OiiiFileMapFileEntry object which is the owner file of this object
	 */
	OiiiFileMapFileEntry getOwner()
	{
    	// The lookup runs only while m_owner is null. If it finds nothing, it is tried again on
    	// the next call. A file map must be set whenever an owner name is pending.
    	if (m_owner == null && m_sOwnerFileName != null)
	    	m_owner = getFileMap().getFileEntryInDir(m_sOwnerFileName);

		return m_owner;
	}


	/**
	 * This is a static factory method for creating OiiiFileMapFileEntry
	 * objects from a string which represents a file
	 * entry in a FileMap file.
	 *
	 * @param parent parent of this new object.  This is used to construct
	 *				 the path of the entry.  If it is a file entry, it becomes
	 *				 the owner of the new entry.
	 * @param sFileEntry string representing the file entry.  This should be
	 *          in the format of the map files.
	 * @param fileMap FileMap object containing the parent object
	 * @throws OiiiFileEntryFormatException
	 */
	static OiiiFileMapFileEntry createFileMapFileEntry(OiiiFileMapEntry parent,
													   String			sFileEntry,
													   OiiiFileMap		fileMap)
		throws OiiiFileEntryFormatException
	{
		OiiiFileMapFileEntry ret = null;
		String			   sFileName;
		String			   sAttributes;

		// An entry without "::" is rejected before any other parsing.
		int nDelim = sFileEntry.indexOf(FILENAME_DELIM);
		if (nDelim == -1)
			throw new OiiiFileEntryFormatException();

		int nLoc = 0;
		int n1, n2;
		Vector vecAttribNames = new Vector(5);
		Vector vecAttribVals = new Vector(5);
		Vector vecValues;

		// initialize the owner and parentdir values
		String ownerFileName = null;
		String parentDir = null;

		/* try to process */
		try
		{
		    String sTmp;
			/* get the filename */
			sFileName = sFileEntry.substring(0, nDelim);
			sAttributes = sFileEntry.substring(nDelim+1);

			/* start walking and picking out the attributes */
			while ((n1 = sAttributes.indexOf(ATTRIB_START, nLoc)) != -1)
			{
				// An attribute is the text between a "{" and the next "}". Commas split its
				// values, so no value can contain "," or "}".
				n2 = sAttributes.indexOf(ATTRIB_END, n1);
				if (n2 == -1)
					throw new OiiiFileEntryFormatException();

				sTmp = sAttributes.substring(n1+1, n2); // exclude brackets
				// StringTokenizer skips empty tokens, so a trailing comma inside the braces adds
				// no value. Empty braces make nextToken throw NoSuchElementException, which is
				// reported below as a format error.
				StringTokenizer tokenizer = new StringTokenizer(sTmp, COMMA);
				sTmp = tokenizer.nextToken().trim(); // first token is attrib name
				sTmp = stripQuotes(sTmp); // get rid of quotes, if any
				vecValues = new Vector(2, 5);
				while (tokenizer.hasMoreTokens())
				{
					String sValue = tokenizer.nextToken().trim();
					sValue = stripQuotes(sValue);
					vecValues.addElement(sValue);
				}

				/* check for special (reserved) attributes */
				if (sTmp.equalsIgnoreCase(OWNER))
				{
					// Only the first value is used. An owner or parentdir attribute with no value
					// makes elementAt throw, which is reported as a format error. These two
					// reserved attributes are never passed on to processAttribute.
					ownerFileName = (String)(vecValues.elementAt(0));
				}
				else if (sTmp.equalsIgnoreCase(PARENTDIR))
				{
					parentDir = (String)(vecValues.elementAt(0));
				}
				else
				{
					vecAttribNames.addElement(sTmp);
					vecAttribVals.addElement(vecValues);
				}

				// Parsing resumes after this "}", so text between groups, such as the separating
				// commas, is ignored.
				nLoc = n2+1;
			}

		}
		catch (IndexOutOfBoundsException e)
		{
			// Runtime parse failures become the checked format exception, so callers handle only
			// one failure type.
			throw new OiiiFileEntryFormatException();
		}
		catch (NoSuchElementException e2)
		{
			throw new OiiiFileEntryFormatException();
		}

		// Start to create the fileentry
		// first check if the file is an old style entry
		if (ownerFileName == null && parentDir == null)
		{
			// owner file not found. This is probably an old map file
			if (!parent.isFileEntry())
			{
				// With no owner or parentdir attribute and a directory parent, this is an ordinary
				// entry placed under that directory.
				ret = new OiiiFileMapFileEntry(parent, sFileName,
										  	   new Vector(5),
											   new Vector(5),
											   fileMap);
			}
			else
			{
				// the parent is a file entry, so it becomes the owner
				// of the new entry
				OiiiFileMapFileEntry tmpParent = new OiiiFileMapFileEntry(null, sFileName,
												   new Vector(5),
												   new Vector(5),
												   fileMap);
				// A file-entry parent becomes the owner, and the new entry gets no parent. Its
				// path is then its bare name, and the owner attribute is never written for it,
				// because that needs both an owner and a parent.
				tmpParent.setOwner((OiiiFileMapFileEntry)parent);

				ret = tmpParent;
			}

			// Attributes are applied only after the entry and its owner are set up.
			processAttributes(ret, vecAttribNames, vecAttribVals);

		}
		// if owner or parentdir attribute was found..
		else
		{
			/* filemap style file entry*/

			// the parent is not a fileentry
			if (!parent.isFileEntry())
			{
				// The owner name is set after the attributes are processed. It stays null when
				// only a parentdir attribute was present.
				ret = new OiiiFileMapFileEntry(parent, sFileName, new Vector(5), new Vector(5), fileMap);
				processAttributes(ret, vecAttribNames, vecAttribVals);

				// set the owner file name
				ret.setOwnerFileName(ownerFileName);
			}
			else // the parent is a fileentry
			{
				// find out the full path
				String tmpParentDir = "";
				String tmpFileName = "";
				String fullPath = "";

				// if it is the first child then the parentdir atribute is set
				if (!OiiiFileMapEntry.pathStartsFromRoot(sFileName))
				{
					// A name that does not start at the root is relative to the parentdir
					// attribute. The full path is the canonical parentdir, run through
					// directorify, followed directly by the name.
					tmpParentDir = OiixPathOps.directorify(OiixPathOps.getStandardCanonicalPath(parentDir));
					tmpFileName = sFileName;
					fullPath = tmpParentDir + tmpFileName;
				}
				else
				{
					// it is not the first child so the filename contains the fullpath
					fullPath = sFileName;
				}

				// With a file-entry parent no new object is created. The entry already registered
				// in the map under the full path is returned, or null if there is none, and the
				// referencers parsed above are not applied.
				ret = fileMap.getFileEntryInDir(fullPath);

			}
		}

		return ret;
	}

	/**
	 * Apply each parsed attribute to the given entry.
	 * @param parent entry to which the attributes are applied
	 * @param vecAttribNames attribute names
	 * @param vecAttribVals attribute value vectors, in the same order as the names
	 * @throws OiiiFileEntryFormatException
	 */
	private static void processAttributes(OiiiFileMapFileEntry parent,
									      Vector vecAttribNames,
									      Vector vecAttribVals)
		throws OiiiFileEntryFormatException
	{
		// Names and values are matched by index and applied in the order they were read.
		String sAttribName;
		Vector vecValues;
		int size = vecAttribNames.size();
		for (int i = 0; i < size; i++)
			{
				sAttribName = (String) vecAttribNames.elementAt(i);
				vecValues = (Vector) vecAttribVals.elementAt(i);
				parent.processAttribute(sAttribName, vecValues);
			}
	}

	/**
	 * Set whether this fileEntry is being saved in dirfiles.map
	 * @param newVal
	 */
	void setSavingDirFilesMap(boolean newVal)
	{
		// This defaults to true. When it is false, child entries are written with parentdir
		// instead of owner.
		m_bSavingDirFilesMap = newVal;
	}

	/**
	 * check if this fileEntry is being saved in dirfiles.map
	 * @return true if this entry is being saved in dirfiles.map
	 */
	boolean isSavingDirFilesMap()
	{
		return m_bSavingDirFilesMap;
	}
}
