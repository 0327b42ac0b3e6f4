/*
 * Shared XML text pieces: a directive pattern whose {0} placeholder receives YES or NO as the
 * standalone value, and a two-line comment header joined by the platform line separator.
 */
package oracle.sysman.oix.oixs;

public interface OixsXMLConstants
{
  // ============================================================
  // XML Specific Constants
  // ============================================================
  
  public static final String XML_DIRECTIVE =
    "<?xml version=\"1.0\" standalone=\"{0}\" ?>";
  
  /**
   * YES and NO are the only values fed into the standalone placeholder.
   */
  public static final String YES = "yes";
  public static final String NO = "no";
  
  
  // ============================================================
  // General Constants
  // ============================================================
  
  public static final String HEADER =
    "<!-- " + 
    "Copyright (c) 2001 Example Vendor Inc. " + 
    "All rights Reserved -->" + 
    System.getProperty("line.separator") + 
    "<!-- Do not modify the contents of this file by hand. -->";
}
