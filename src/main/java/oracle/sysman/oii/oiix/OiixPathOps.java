package oracle.sysman.oii.oiix;

import java.io.File;
import java.util.Vector;

/**
 * This class is a utility to resolve operations on paths.
 */

public class OiixPathOps {

    //////////////
    // Controls //
    //////////////

    /** round */
    public static final int ROUND = 0;

    /** ceil */
    public static final int CEIL = 1;

    /** floor */
    public static final int FLOOR = 2;

    //////////////////////////
    // Standard Form Routes //
    //////////////////////////

    /**
     * Gets '/'-filesep form of path regardless of o/s.
     * 
     * @param p the path to convert to standard form
     * @return the standard form of the path.
     * @see #getNativeForm
     */
    public static String getStandardForm(String p) {
        // On platforms whose separator is already '/', the path comes back unchanged.
        return p.replace(File.separatorChar, '/');
    }

    /**
     * Gets native o/s filesep form of path.
     * 
     * @param p the path to convert to native form
     * @return the native form of the path.
     * @see #getStandardForm
     */
    public static String getNativeForm(String p) {
        if (!isHttpLocation(p)) {
            return p.replace('/', File.separatorChar);
        }
        else {
            return p;
        }
    }

    //////////////////////////////
    // Wrappers around java.io.File //
    //////////////////////////////

    /**
     * Gets canonical path in standard form (see getStandardForm).
     * 
     * @param p the path to canonize
     * @return the canonized string
     * @see #getStandardForm
     */
    public static String getCanonicalPath(String p) throws java.io.IOException {
        String np = getNativeForm(p);
        // getCanonicalPath resolves links and may throw IOException.
        return getStandardForm(new File(np).getCanonicalPath());
    }

    /**
     * Gets canonical path in standard form (see getStandardForm).
     * 
     * @param p the path to canonize
     * @return the canonized string
     */
    public static String getStandardCanonicalPath(String p) {
        String cp = "";
        try {
            // If canonicalizing fails, the input path itself is used, still converted to '/' form.
            cp = getCanonicalPath(p);
        }
        catch (java.io.IOException e) {
            cp = p;
        }
        return getStandardForm(cp);
    }

    /**
     * Gets absolute path in standard form (see getStandardForm).
     * 
     * @param p the path to absolute-ize
     * @return the absolute-ized string
     * @see #getStandardForm
     */
    public static String getAbsolutePath(String p) {
        String np = getNativeForm(p);
        return getStandardForm(new File(np).getAbsolutePath());
    }

    /**
     * Escapes a string so that it can be printed in properties file.
     */
    public static String unEscape(String s) {
        // The two arrays are paired by index: each raw character in escapeStr becomes the
        // two-character escape at the same position in escapedStr.
        String escapeStr[] = {
            "\r",
            "\n",
            "\b",
            "\f",
            "\t",
            "\'",
            "\""
        };
        String escapedStr[] = {
            "\\r",
            "\\n",
            "\\b",
            "\\f",
            "\\t",
            "\\\'",
            "\\\""
        };
        int n = escapeStr.length;
        for (int i = 0; i < n; i++) {
            // Every occurrence of each character is replaced, searching on past each inserted
            // escape.
            int loc = s.indexOf(escapeStr[i]);

            while (loc != -1) {
                String firstPart = s.substring(0, loc);
                String lastPart = s.substring(loc + escapeStr[i].length(), s.length());
                s = firstPart + escapedStr[i] + lastPart;
                loc = s.indexOf(escapeStr[i], loc + escapedStr[i].length());
            }
        }
        return s;
    }

    /**
     * Gets the unexpanded canonical path. The difference with this version and the other one is that by using this version, the "." and ".." are resolved (where applicable). But, there are no links being expanded.
     *
     * @param p the path to canonize
     * @return the canonized string
     * @see #getStandardForm
     */
    public static String getUnexpandedCanonicalPath(String p) {
        String r = p;
        boolean bHttp = true;
        boolean bFront = false;
        String ap = ""; // string of the path w/out protocol
        if (!isHttpLocation(r)) {
            bHttp = false;

            // A relative local path is made absolute against the working directory before the dots
            // are resolved.
            ap = new File(p).getAbsolutePath();
            r = ap;

            // Check to make sure the back slashes are repleaced in UNC paths
            if (r.startsWith("\\\\")) {
                // resolveDotDot drops empty segments, so the two leading backslashes of a UNC path
                // shrink to one. This flag is used later to put the second one back.
                bFront = true;
            }
        }
        else {
            // strip off the protocol
            ap = r.substring(7);
        }

        // change the '\' to '/' to make the string manipulation easier
        ap = ap.replace('\\', '/');

        // resolve the .. and .
        ap = resolveDotDot(ap);

        // run through by character
        if (!bHttp) {
            ap = ap.replace('/', File.separatorChar);

            // reconstruct the UNC path
            if (bFront) {
                // resolveDotDot has already restored one leading separator from the canonical
                // path, so one more backslash completes the "\\" UNC prefix.
                ap = "\\" + ap; // add in the first back slash
            }
        }
        else {
            // Add the protocol back in
            if (ap.startsWith(File.separator)) {
                ap = ap.substring(1);
            }
            ap = "http://" + ap;
        }
        return ap;
    }

    /**
     * Looks for '../' and '..', and resolves.
     */
    private static String resolveDotDot(String p) {
        // now check for ../
        StringBuffer buf = new StringBuffer(p);
        int x = 0;

        StringBuffer curBuf = null;
        int len = buf.length();
        char c;
        Vector sv = new Vector();
        curBuf = new StringBuffer();

        // split the path out into a series of elements
        while (x < len) {
            c = buf.charAt(x);

            if (c != '/') {
                curBuf.append(c);
            }
            else {
                if (curBuf.length() > 0) {
                    sv.addElement(curBuf);
                }

                // start a new buffer
                curBuf = new StringBuffer();
            }
            x++;
        }

        // fall through add in the last piece
        if (curBuf.length() > 0) {
            sv.addElement(curBuf);
        }

        int num = sv.size();
        String curStr = null;
        int numDotDot = 0;
        int svCount = num - 1;
        StringBuffer outBuf = new StringBuffer();

        // work backwards assembling the string up again resolving all the .. - pitch down to
        // subdir under root if above it
        while (svCount >= 0) {
            curBuf = (StringBuffer) sv.elementAt(svCount);
            curStr = curBuf.toString();

            if (curStr.equals("..")) {
                numDotDot++;
            }
            else {
                if (numDotDot > 0) {
                    numDotDot--;
                }
                else if (!curStr.equals(".")) {
                    if (outBuf.length() > 0) {
                        // insert in front
                        outBuf.insert(0, "/");
                    }

                    outBuf.insert(0, curBuf);
                }
            }

            svCount--;
        }

        // if pitched down past root then just return the subdir under root
        if ((outBuf.length() == 0) && (sv.size() > 0)) {
            outBuf.insert(0, (StringBuffer) sv.elementAt(0));
        }

        // use the canonical path to decide on leading and trailing separators
        File f = new File(p);
        String rp = "";
        try {
            // If canonicalizing fails, rp stays empty and no leading or trailing separator is
            // added.
            rp = f.getCanonicalPath();
        }
        catch (Exception e) {
        }

        // if canonical path is root then add a '/' to the end
        if (rp.endsWith("" + File.separatorChar)) {
            outBuf.append("/");
        }

        // if canonical path starts with Root then add a '/' to the str
        if (rp.startsWith("" + File.separatorChar)) {
            outBuf.insert(0, "/");
        }

        return outBuf.toString();
    }

    /**
     * Checks if the location is http, i.e. starts with "http://"
     *
     * @param locString the (html) location to be checked
     * @return true if p is a http location
     */
    public static boolean isHttpLocation(String locString) {
        boolean bResult = false;
        if ((locString != null) && (locString.length() > 7)
                && (locString.substring(0, 7).equalsIgnoreCase("http://"))) {
            bResult = true;
        }
        return bResult;
    }

    ///////////////////////////////
    // Path Ops Under Assumption //
    ///////////////////////////////

    /**
     * Gets parent dir assuming standard path form (use with path=getStandardPath(p)).
     * 
     * @param p the path for which to get the parent dir of. The path is assumed to be in standard form.
     * @return the parent dir path of standard form
     * @see #getNativeForm
     */
    public static String getParentDir(String p) {
        // The search starts before the last character, so one trailing '/' is ignored: both "a/b"
        // and "a/b/" give "a". A path with no earlier '/' gives null, and "/a" gives "".
        int i = p.lastIndexOf('/', p.length() - 2);
        if (i != -1) {
            return p.substring(0, i);
        }
        else {
            return null;
        }
    }

    /**
     * Gets filename assuming standard path form (use with path=getStandardPath(p)).
     * 
     * @param p the path for which to get the filename portion of. The path is assumed to be in standard form.
     * @return the filename
     * @see #getStandardForm
     */
    public static String getFileName(String p) {
        // The same search as getParentDir, so a trailing '/' stays on the name: "a/b/" gives "b/".
        // A path with no '/' comes back whole.
        return p.substring(p.lastIndexOf('/', p.length() - 2) + 1);
    }

    /**
     * Possibly adds a '/' to end of p if not there.
     */
    public static String directorify(String p) {
        // An empty path gives "/".
        if (!p.endsWith("/")) {
            return p + '/';
        }
        else {
            return p;
        }
    }

    /**
     * Concatenates path p2 to path p1. Resolves for "/" prior to concatenation.
     *
     * @param p1 one part of the path
     * @param p2 one part of the path
     * @return The resulting path of p1 and p2
     */
    public static String concatPath(String p1, String p2) {
        // validate p2 from any leading "/" character because parent path might have been
        // provided with the ending "/"
        if (p2.length() > 0) {
            char chFirst = p2.charAt(0);
            if ((chFirst == '/') || (chFirst == File.separatorChar)) {
                // Only one leading separator is removed. For example, concatPath("a", "/b") gives
                // "a/b", but "//b" still keeps one slash.
                p2 = p2.substring(1);
            }
        }
        return directorify(p1) + p2;
    }

    /**
     * Gets a size as a display String in KB, MB or GB, rounded as given by ROUND, CEIL, or FLOOR.
     *
     * @param kb the size in bytes
     * @param rounding the type of rounding to do on the result, or -1
     * @return a String holding the formatted size
     */
    public static String getDiskSpaceString(long kb, int rounding) {
        // The argument is a byte count despite its name. Below 1048576 bytes the result is in KB,
        // and below 1073741824 bytes it is in MB.
        double fKB = 1024;
        double fMB = fKB * fKB;
        double fGB = fMB * fKB;

        // < 1 MB
        if ((kb >= 0) && (kb < fMB)) {
            long rounded = 0;
            switch (rounding) {
            case ROUND:
                rounded = Math.round(kb / fKB);
                break;

            case CEIL:
                rounded = (long) Math.ceil(kb / fKB);
                break;

            case FLOOR:
                rounded = (long) Math.floor(kb / fKB);
                break;

            default:
                // Any other rounding value, such as -1, truncates toward zero. For non-negative
                // sizes this is the same as FLOOR.
                rounded = (long) (kb / fKB);
            }
            return java.text.MessageFormat.format(OiixResourceBundle.getString("S_KB"), new String[] { "" + rounded });
        }
        // < 1 GB
        else if ((kb >= fMB) && (kb < fGB)) {
            long rounded = 0;
            switch (rounding) {
            case ROUND:
                rounded = Math.round(kb / fMB);
                break;

            case CEIL:
                rounded = (long) Math.ceil(kb / fMB);
                break;

            case FLOOR:
                rounded = (long) Math.floor(kb / fMB);
                break;

            default:
                rounded = (long) (kb / fMB);
            }
            return java.text.MessageFormat.format(OiixResourceBundle.getString("S_MB"), new String[] { "" + rounded });
        }
        else if (kb >= fGB) {
            // > 1 GB
            String gb = Double.toString(kb / fGB);
            int idxDec = gb.indexOf(".");
            if (idxDec != -1) {
                int endIdx = idxDec + 3;
                endIdx = (endIdx <= gb.length()) ? endIdx : gb.length();
                gb = gb.substring(0, endIdx);
            }
            return java.text.MessageFormat.format(OiixResourceBundle.getString("S_GB"), new String[] { "" + gb });
        }
        else {
            // negative numbers
            return OiixResourceBundle.getString("S_NOT_AVAIL");
        }
    }

    /**
     * Strips beginning and ending quotes out of a quoted string.
     *
     * @param v the String argument
     * @return the String without beginning and ending quotes
     */
    public static String stripQuotes(String v) {
        // Only one outer pair of quotes is removed; inner quotes stay.
        if (v.length() > 1 && v.startsWith("\"") && v.endsWith("\"")) {
            return v.substring(1, v.length() - 1);
        }
        else {
            return v;
        }
    }

}
