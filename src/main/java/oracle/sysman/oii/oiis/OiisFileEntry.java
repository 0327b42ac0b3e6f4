package oracle.sysman.oii.oiis;

import java.io.Serializable;
import java.util.Locale;

import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 *
 *  This class provides a complete OiisFileEntry which contains
 *  all information about a given file which needs to be
 *  transported along with a product.
 *
 */
public class OiisFileEntry extends OiisPathEntry implements Serializable
{
    /**
     * serial version uid
     */
    static final long serialVersionUID = -4834235475737672924L;

    /**
     *  source file
     */
    private String  m_sourceLoc;

    /**
     *  permissions for target file
     */
    private String  m_perms;

    /**
     *  boolean as to whether we are appending or not
     */
    private boolean m_append;

    /**
     *  boolean as to whether the file is compressed or not
     */
    private boolean m_compress;

    /**
     *  boolean as to whether the file is to be instantiated or not
     */
    private boolean m_instantiate;

    /**
     * size of this file (in bytes)
     */
    private int m_size;

    /**
     * 64 bit version of the size variable
     *
     * ** Used by default **
     */
    private long m_lSize;

    /**
     * reference to the platform set of this file.
     */
    private int m_platBitSetRefPos;

    /**
     * reference to the language set of this file.
     */
    private int m_langBitSetRefPos;

    /**
     * reference to the group of which this file entry belongs
     * can be used to refresh language and platform objects.
     */
    private transient OiisFileGroup m_groupRef;

    /**
     * constructor.
     *
     * @param sourceLoc   full path filename of source file.
     * @param destination dest specifier; either full
     *                    pathfile spec or ordinal numeric
     *                    destination value to be matched to
     *                    enumerated directories via var owner.
     * @param perms       Permissions string for future use.
     * @param size        Size of file in bytes;
     * @param append      true if multiple occurrences of sourceLoc
     *                    at position <i>pos</i> should be appended
     *                    together on target.
     */
    public OiisFileEntry (String sourceLoc, String destination, String perms, int size, boolean append)
    {
        // The int size is widened to long by the chained constructor.
        this(sourceLoc, destination, perms, size, append, false, false);
    }

    /**
     * Constructor
     */
    public OiisFileEntry (String sourceLoc, String destination, String perms, int size, boolean append, boolean compress, boolean instantiate)
    {
        this(sourceLoc, destination, perms, (long)size, append, compress, instantiate);
    }

    /**
     * Constructor which uses a long file size instead of an int. This
     * constructor allows files greater than 2GB to be stored in a group file.
     */
    public OiisFileEntry (String sourceLoc, String destination, String perms, long size, boolean append, boolean compress, boolean instantiate)
    {
        super(destination);

        m_sourceLoc  = sourceLoc;
        m_perms      = perms;
        // m_size keeps the int cast of this value. Above 2GB it wraps, so 3,000,000,000 becomes
        // -1,294,967,296. getSizeEx reads the long.
        m_lSize      = size;

        //
        // Note that the long file size is initialized here. It is the default
        // value available to an OiisFileEntry, accessed through the
        // getSizeEx function which makes use of the long member variable.
        //
        // See note in getSizeEx regarding serialization.
        //

        m_size       = (int)m_lSize;
        m_append     = append;
        m_compress   = compress;
        m_instantiate = instantiate;
        // Both set references start at position 0.
        setLangBitSetRefPos(0);
        setPlatBitSetRefPos(0);
    }

    /**
     * sets the reference to the language set for this fileentry
     *
     * @param langRefPos reference to the language set for this fileentry
     */
    public void setLangBitSetRefPos(int langRefPos)
    {
        m_langBitSetRefPos = langRefPos ;
    }

    /**
     * gets the reference to the language set for this fileentry
     *
     * @return reference to the language set for this fileentry
     */
    public int getLangBitSetRefPos()
    {
        return m_langBitSetRefPos;
    }

    /**
     * sets the reference to the platform set for this fileentry
     *
     * @param platRefPos reference to the platform set for this fileentry
     */
    public void setPlatBitSetRefPos(int platRefPos)
    {
        m_platBitSetRefPos = platRefPos;
    }

    /**
     * gets the reference to the platform set for this fileentry
     *
     * @return reference to the platform set for this fileentry
     */
    public int getPlatBitSetRefPos()
    {
        return m_platBitSetRefPos;
    }

    /**
     * sets the new group reference for this file entry.
     * if the group reference is set then the platform and language
     * sets are pulled from the group.
     *
     * @param groupRef new group reference for this file entry.
     */
    public void setGroupRef(OiisFileGroup groupRef)
    {
        // The group reference is transient. After deserialization it is null until set again, and
        // getPlatforms and getLanguages return null until then.
        m_groupRef = groupRef;
    }

    /**
     * retrieves the platforms for this file entry.
     *
     * @return integer array of platforms for this file entry or null
     * if not applicable.
     */
    public int[] getPlatforms()
    {
        // Platforms come only from the group, looked up by the stored set position.
        if(this.m_groupRef == null)
            return null;

        return this.m_groupRef.getPlatformsForPlatSet(this.m_platBitSetRefPos);
    }

    /**
     * returns the languages for this entry
     *
     * @return language array for this entry or null if not applicable.
     */
    public Locale[] getLanguages()
    {
        if(this.m_groupRef == null)
            return null;

        return this.m_groupRef.getLanguagesForLangSet(this.m_langBitSetRefPos);
    }

    /**
     * compares if two filearray entries are the same
     * Platforms and languages are not compared.
     *
     * @param fe to be compared.
     *
     * @return true if the objects referred
     * to are equal else false.
     */
    public boolean equals(OiisFileEntry fe)
    {
        // This overloads equals with an OiisFileEntry parameter rather than overriding
        // Object.equals, so collections still use Object.equals. Source and permissions must be
        // non-null on this side.
        boolean result = true;

        if(fe == null)
            return false;

        if(fe == this)
            return true;

        result = result & this.m_sourceLoc.equals(fe.getSource());
        result = result & this.m_perms.equals(fe.getPermissions());
        // Compared through getSizeEx so that entries holding only the old int size match the same
        // size stored as long.
        result = result & (this.getSizeEx() == fe.getSizeEx());

        result = result & (this.m_append == fe.isAppended());
        result = result & (this.m_compress == fe.isCompressed());
        result = result & (this.m_instantiate == fe.isInstantiatable());
        result = result & (this.getDestination() == fe.getDestination());

        return result;
    }

    //--------------------------------------------------------------
    //  Access methods
    //--------------------------------------------------------------
    public void setPermissions(String perms)
    {
        m_perms = perms;
    }

    /**
     * Keeps both fields in step. Through an int, a size above 2GB cannot be set.
     */
    public void setSize(int size)
    {
        m_size = size;
        m_lSize = size;
    }

    /**
     * sets the size of this filentry.
     *
     * @param size - long representation of file size.
     */
    public void setSizeEx(long size)
    {
        // The int field holds the truncated value and is read only as a fallback by getSizeEx.
        m_lSize = size;
        m_size = (int)size;
    }

    /**
     * @param sourceLoc source file for OiisFileEntry
     *
     */
    public void setSource(String sourceLoc)
        {
            m_sourceLoc = sourceLoc;
        }

    /**
     * @return permissions string.
     */
        public String getPermissions()
        {
            return m_perms;
        }

    /**
     * @return size of entry. Note this is the long representation
     * but to be consistent with previous modules the return type is
     * an integer.
     *
     * @see #getSizeEx
     */
    public int getSize()
    {
        // Truncates to int, so files of 2GB or more give a wrong, possibly negative, result. Use
        // getSizeEx.
        return (int)getSizeEx();
    }

    /**
     * returns the long representation of the filesize.
     *
     * @return long representation of filesize.
     */
    public long getSizeEx()
    {
        // Get size. Note that for objects serialized from
        // previous iterations of this object (before support for
        // 64bit file sizes), the long value would be zero. In this
        // case we need to default to the int size version of the variable
        // and populate the higher bits accordingly.
        //

        if ((0 == m_lSize) && (m_size > 0))
        {
            // Filled once and kept. An old object with m_size 4096 and m_lSize 0 returns 4096 from
            // then on. A zero or negative int size is not copied.
            m_lSize = m_size;
        }

        return m_lSize;
    }

    /**
     * updates the file size info per the data for this fileentry
     *
     * @param ofsi object to update with info for this fileentry
     */
    void updateFileSizeInfo(OiisFileSizeInfo ofsi)
    {
      // Sizes are totalled per language set, platform set and target volume, with the 64-bit size.
      ofsi.updateSize(this.getLangBitSetRefPos(), this.getPlatBitSetRefPos(), this.getTargetVolume(), this.getSizeEx());
    }

    /**
     * @return source file of entry.
     */
        public String getSource()
        {
            return m_sourceLoc;
        }

    /**
     * @param append set true if this is one of several files at
     *               the source location in the text file which
     *               will be appended together.
     *
     */
        public void setAppended(boolean append)
        {
            m_append = append;
        }

    /**
     * Set Compressed to true or false    
     */
    public void setCompressed(boolean compress)
    {
        m_compress = compress;
    }

    /**
     * Set Instantiate to true or false    
     */
    public void setInstantiatable(boolean instantiate)
    {
        m_instantiate = instantiate;
    }

    /**
     * @return true if this is a concatenated file.
     */
        public boolean isAppended()
        {
            return m_append;
        }

    /**
     * @return true if this is a compressed file
     */
    public boolean isCompressed()
    {
        return m_compress;
    }

    /**
     * @return true if this is instantiatable file
     */
    public boolean isInstantiatable()
    {
        return m_instantiate;
    }

    /**
     * @return String representation of this object.
     */
    public String toString()
    {
        StringBuffer output = new StringBuffer();
        output.append("[" + m_sourceLoc + super.toString() + getSizeEx());

        // Get the platform locations...
        //
        output.append(OiixResourceBundle.getString("S_LOG_PLATS") + m_platBitSetRefPos +
                      "=>[");

        // Without a group reference this prints empty brackets. Otherwise items are
        // comma-separated with no trailing comma, so {1,2,3} prints "1,2,3".
        int iPlat[] = this.getPlatforms();
        if (null != iPlat)
        {
            int i;
            for (i=0; i<(iPlat.length-1); i++)
            {
                output.append(iPlat[i] + ",");
            }

            if (iPlat.length > 0)
                output.append(iPlat[i]);
        }
        output.append("]");

        // Get the language content...
        //
        output.append(OiixResourceBundle.getString("S_LOG_LANGS") + m_langBitSetRefPos +
                      "=>[");

        Locale[] oLang = this.getLanguages();
        if (null != oLang)
        {
            int i;
            for (i=0; i<(oLang.length-1); i++)
            {
                output.append(oLang[i] + ",");
            }

            if (oLang.length > 0)
                output.append(oLang[i]);
        }
        output.append("]");

        //------------------------------------------------
        // complete the string representation
        //------------------------------------------------
        output.append("]");
        // Each entry ends with the platform line separator.
        output.append(System.getProperty("line.separator"));

        return output.toString();
    }
}
