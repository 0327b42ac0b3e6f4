package oracle.sysman.oix.oixw;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Array;
import java.util.Vector;

/**
 * Static helper methods for writing the XML form of objects
 *
 */
public class OixwXmlWriterOps {
    /**
     * Writes the representation of the specified object(in the form of XML) to the passed writer stream.
     * @param obj an object
     * @param pw the writer for the output stream
     * @throws IOException if writing the XML form fails
     */
    public static void writeXmlForm(Object obj, PrintWriter pw) throws IOException {
      // A null, including a null array or Vector element, writes nothing and raises no error.
      if (obj == null) {
        // nothing to write
      }
      else if (obj instanceof OixwIXmlWriter) {
        ((OixwIXmlWriter) obj).writeXmlForm(pw);
      }
      else if (obj.getClass().isArray()) {
        // Elements are written in order and nested arrays or Vectors recurse; primitive elements
        // are boxed by Array.get and so reach the fallback below.
        int len = Array.getLength(obj);
        for (int i = 0; i < len; i++) {
          OixwXmlWriterOps.writeXmlForm(Array.get(obj, i), pw);
        }
      }
      else if (obj instanceof Vector) {
        Vector v = (Vector) obj;
        for (int i = 0, len = v.size(); i < len; i++) {
          OixwXmlWriterOps.writeXmlForm(v.elementAt(i), pw);
        }
      }
      else { // don't know how to write its XML
        // The notice goes to standard output, not pw, so nothing for this object appears in the
        // XML.
        System.out.println("Could not write XML form for " + obj);
      }
    }
    
    /**
     * Converts any special characters in the specified string into a form useable in an XML file
     * using the ampersand-escape character sequence.
     * @param str a string
     * @return a string with special characters encoded for XML
     */
    public static String encodeSplChars(String str) {
        if (str == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        int len = str.length();
        char ch;
        // For example, a<b & 'c' becomes a&lt;b &amp; &apos;c&apos;; an empty string returns
        // empty.
        for (int i = 0; i < len; i++) {
            ch = str.charAt(i);
            if (ch == '&') {
                sb.append("&amp;");
            }
            else if (ch == '<') {
                sb.append("&lt;");
            }
            else if (ch == '\'') {
                sb.append("&apos;");
            }
            else if (ch == '"') {
                sb.append("&quot;");
            }
            else {
                sb.append(ch); // '>' is left unescaped
            }
        }
        return sb.toString();
    }
}
