/*
 * A directory chooser that refuses to browse directories listed in the NO_BROWSE setting. Each
 * constructor parses that comma-separated setting into m_noBrowseList, and isDirectoryBrowsable
 * checks each candidate path against the list.
 */
package oracle.sysman.oii.oiif.oiifm;

import java.awt.Frame;
import java.io.File;
import java.util.Vector;

import oracle.ewt.dialog.directory.DirectoryDialog;
import oracle.sysman.oii.oiix.OiixOraparam;

/**
 * This class extends DirectoryDialog from EWT so that the directories
 * listed under NO_BROWSE shall not be browsed.
 *
 */
public class OiifmDirectoryDlg extends DirectoryDialog {

    /**
     * Holds the trimmed path strings from NO_BROWSE. It stays null until getNoBrowseList fills it,
     * and an empty setting leaves it empty.
     */
    Vector m_noBrowseList = null;

    /**
     * constructor
     *
     */
    public OiifmDirectoryDlg(Frame parent)
    {
        super(parent);
        getNoBrowseList();
    }

    /**
     * constructor
     *
     */
    public OiifmDirectoryDlg(Frame parent, String title)
    {
        super(parent, title);
        getNoBrowseList();
    }

    /**
     * The root directories to no browse are specified in oraparam.ini.
     * The format is /root1,/root/path1,/root2,/root3,
     *
     */
    private void getNoBrowseList()
    {
        if ( m_noBrowseList != null )
        {
            return;
        }

        m_noBrowseList = new Vector();

        String defaultNoBrowseDir = "";

        // Example: "/a, /b," yields "/a" and "/b". The trailing comma leaves start equal to the
        // length, so no empty entry is added, but ",," in the middle adds an empty one.
        String noBrowseDir = OiixOraparam.getOraparamProfileString("NO_BROWSE", defaultNoBrowseDir);
        int start = 0;
        int next = noBrowseDir.indexOf(",",start);
        // Because the test is next > 0, a value that starts with a comma skips the loop, and the
        // whole string, leading comma included, becomes one entry.
        while (next > 0)
        {
            String noBrowsePath = noBrowseDir.substring(start, next);
            noBrowsePath = noBrowsePath.trim();
            m_noBrowseList.addElement(noBrowsePath);
            start = next + 1;
            next = noBrowseDir.indexOf(",",start);
        }

        if ( start < noBrowseDir.length())
        {
            String noBrowsePath = noBrowseDir.substring(start, noBrowseDir.length());
            noBrowsePath = noBrowsePath.trim();
            m_noBrowseList.addElement(noBrowsePath);
       }
    }

    /**
     * Overrides base class.
     *
     */
    protected boolean isDirectoryBrowsable(File directory)
    {
        String path = directory.getPath();
        int len = m_noBrowseList.size();
        for (int i = 0; i < len; i++)
        {
            // This is a plain equals on getPath with no normalizing, so "/a/" or a change of case
            // does not match "/a".
            if (path.equals((String)m_noBrowseList.elementAt(i)))
            {
                return false;
            }
        }
        return true;
    }
}
