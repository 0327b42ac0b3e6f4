/*
 * Holds string constants naming the elements, attributes and values of an identifiers XML file.
 * The class has no state or methods. Names such as CONSTS and CONST, or VARS and VAR, come in
 * plural and singular pairs, and some names, such as TRUE and ALL, spell a value rather than a
 * tag.
 */
package oracle.sysman.oii.oiis;

/**
* Container for XML constants
*/

public class OiisIdentifiersXMLConstants
{

  /** Identifiers XML file constants **/
  public static final String      IDENTIFIERS             = "IDENTIFIERS";
  public static final String      CONSTS                  = "CONSTS";
  public static final String      SIZE                    = "SIZE";
  public static final String      CONST                   = "CONST";
  public static final String      NAME                    = "NAME";
  public static final String      TYPE                    = "TYPE";
  public static final String      GEN                     = "GEN";
  public static final String      TRANS                   = "TRANS";
  public static final String      TRANSID                 = "TRANSID";
  public static final String      ID                      = "ID";
  public static final String      PLAT                    = "PLAT";
  public static final String      VAL                     = "VAL";
  public static final String      VALUE                   = "VALUE";
  public static final String      VARS                    = "VARS";
  public static final String      VAR                     = "VAR";
  public static final String      DESC_ID                 = "DESC_ID";
  public static final String      SEC                     = "SEC";
  public static final String      CALC                    = "CALC";
  public static final String      VALDN                   = "VALDN";
  public static final String      ASSOC_DEP               = "ASSOC_DEP";
  public static final String      VERSION                 = "VERSION";
  public static final String      PLATS                   = "PLATS";
  public static final String      ASSOC                   = "ASSOC";
  public static final String      EXP                     = "EXP";
  /**
   * Booleans are spelled as the single letters "T" and "F", not as words, so a test against "TRUE"
   * or "true" will not match.
   */
  public static final String      TRUE                    = "T";
  public static final String      FALSE                   = "F";
  /**
   * The four type names are upper case and compared as written, so a lower-case "string" is a
   * different value.
   */
  public static final String      STRING                  = "STRING";
  public static final String      STRINGLIST              = "STRINGLIST";
  public static final String      NUMBER                  = "NUMBER";
  public static final String      BOOLEAN                 = "BOOLEAN";
  /**
   * Has the same text as the suffix that OiisGenericConstant.formDefaultName appends after an
   * underscore.
   */
  public static final String      ALL                     = "ALL";
}
