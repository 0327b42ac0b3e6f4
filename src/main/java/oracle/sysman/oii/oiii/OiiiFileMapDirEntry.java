package oracle.sysman.oii.oiii;

import java.util.Vector;

import oracle.sysman.oii.oiix.OiixPathOps;

/**
 * The map entry that represents a directory.
 */

public class OiiiFileMapDirEntry extends OiiiFileMapEntry
{
   /**
    * Constructor for OiiiFileMapDirEntry. The directory path is standardized and intialized.
    * @param AParent the owning file map
    * @param sDir String   local path of the directory the entry represents
    */
   public OiiiFileMapDirEntry(OiiiFileMap AParent, String sDir)
   {
      // The stored path is in standard form, and the comparator orders entries by it.
      super.setPath(OiixPathOps.getStandardForm(sDir));
      super.setFileMap(AParent);
      initFileEntries();
   }

   boolean isFileEntry()
   {
      return false;
   }

   /**
    * Besides adding an existing file entry, this merges that file's referencer components into
    * this directory's referencers.
    */
   void addFileEntry(OiiiFileMapFileEntry filed)
   {
   	super.addFileEntry(filed);
    Vector refs = filed.getReferencerComponents();
    if(refs != null)
    {
        //update the referencer components of this directory from the file entry.
        updateReferencerComps(refs);
    }
   }

   public OiiiFileMapFileEntry addFileEntry(String file, OiiiCompInstallID installID)
   {
        OiiiFileMapFileEntry oFileMapFileEntry = super.addFileEntry(file, installID);
		// The directory records installID only after the file entry is added.
		addReferencer(installID);
		return oFileMapFileEntry;
   }

   public OiiiFileMapFileEntry addFileEntry(String file, OiiiOneoffInstallID installID)
                                                      throws OiiiOneoffException
   {
        OiiiFileMapFileEntry oFileMapFileEntry = super.addFileEntry(file, installID);
		// If the superclass throws OiiiOneoffException, installID is not recorded on the
		// directory.
		addReferencer(installID);
		return oFileMapFileEntry;
   }

}
