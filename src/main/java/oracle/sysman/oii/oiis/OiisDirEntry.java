package oracle.sysman.oii.oiis;

import java.io.Serializable;

/**
 *
 *  This class provides a complete OiisDirEntry which contains
 *  all information about a given directory which needs to be
 *  transported along with a product.
 *
 */
public class OiisDirEntry extends OiisPathEntry implements Serializable
{
    /**
     * serial version uid
     */
    static final long serialVersionUID = -9055236138062389467L;

    /**
     * permissions info
     */
    private String  m_perms;

    /**
     * 
     * constructor for directory entry
     *
     * @param directory Name of the directory.
     * @param perms     Permissions string for directory.
     */
    public OiisDirEntry (String directory, String perms)
    {
	// The directory path is held by OiisPathEntry. The permission string is kept verbatim and is
	// not parsed here.
	super(directory);

        // Permissions are saved in string format.
        //
        m_perms = perms;
    }


    //-------------------------------------------------------------
    //  get permissions string
    //  
    //-------------------------------------------------------------

    /**
     *
     * @return access permissions string for dir.
     */
    public String getPermissions()
    {
        return m_perms;
    }
}
