/*
 * Gathers the short string tags and fixed values used by the inventory, all as public static final
 * fields with no methods, so callers just refer to them by name. Every field except LINE_SEPARATOR
 * is a compile-time constant, which the Java compiler copies into each class that uses it;
 * changing a value here only reaches those callers once they are recompiled.
 */
package oracle.sysman.oii.oiii;

/**
 * Constants used by the inventory.
 *
 */
public class OiiiConstants
{
  /**
   * The Java name carries the meaning and the string is what gets compared, so renaming a field is
   * harmless to matching, while changing a string changes what every user of the field compares
   * against.
   */
  public final static String PRODUCT_LIST        = "PRD_LIST";
  public final static String TOP_LEVEL_LIST      = "TL_LIST";
  public final static String COMPONENT_LIST      = "COMP_LIST";
  public final static String COMPONENT           = "COMP";
  public final static String PATCH               = "PATCH";
  public final static String PATCHSET           = "PATCHSET";
  public final static String NAME                = "NAME";
  public final static String VERSION             = "VER";
  public final static String REPLACE_VERSION     = "REP_VER";
  public final static String MIN_INSTALLER_VERSION   = "MIN_INST_VER";
  public final static String INSTALLER_VERSION   = "ACT_INST_VER";
  public final static String MIN_DEINSTALL_VERSION   = "DEINST_VER";
  public final static String INSTALL_TIME        = "INSTALL_TIME";
  public final static String LOCATION_IN_INVENTORY = "INV_LOC";
  public final static String LOCATION_IN_XML_INVENTORY = "XML_INV_LOC";
  public final static String INSTALL_LOCATION    = "INST_LOC";
  public final static String LANGUAGES           = "LANGS";
  public final static String SOH               = "SOH";
  public final static String NOH               = "NOH";
  public final static String SIZE                = "SIZE";
  public final static String BUILD_NUMBER        = "BUILD_NUMBER";
  public final static String RELEASE_LEVEL       = "RELEASE";
  /**
   * Unlike the upper-case tags around them, these release level values are mixed case words.
   */
  public final static String RELEASE_LEVEL_ALPHA      = "Alpha";
  public final static String RELEASE_LEVEL_BETA       = "Beta";
  public final static String RELEASE_LEVEL_DEVELOPMENT= "Development";
  public final static String RELEASE_LEVEL_PRODUCTION = "Production";
  public final static String EXTERNAL_NAME       = "EXT_NAME";
  public final static String DESCRIPTION         = "DESC";
  public final static String DESCRIPTIONID       = "DESCID";
  public final static String FILESIZE_LIST       = "FILESIZEINFO";
  public final static String DESTINATION         = "DEST";
  public final static String VOLUME              = "VOLUME";
  public final static String SPACE_REQ           = "SPACE_REQ";

  public final static String DEPENDEE_LIST       = "DEP_LIST";
  // dependency groups
  public final static String DEP_GROUP_LIST      = "DEP_GRP_LIST";
  public final static String DEPENDEE            = "DEP";
  public final static String DEP_GROUP           = "DEP_GRP";
  /**
   * The same string as NAME, HOME_NAME and NODE_NAME, so a value of "NAME" alone cannot tell which
   * of these constants produced it.
   */
  public final static String DEP_GROUP_NAME      = "NAME";
  public final static String DEP_GROUP_NAME_REF  = "DEP_GRP_NAME";
  /**
   * "TYPE" is likewise shared by HOME_TYPE, ARG_TYPE and VAR_TYPE.
   */
  public final static String DEP_TYPE            = "TYPE";
  /**
   * Single-letter dependency kinds: required, optional, and one or more; "O" here is the same
   * string as HOME_TYPE_ORACLE but means something else.
   */
  public final static String DEP_TYPE_REQUIRED   = "R";
  public final static String DEP_TYPE_OPTIONAL   = "O";
  public final static String DEP_TYPE_ONE_OR_MORE= "M";
  public final static String HOME_INDEX          = "HOME_IDX";

  public final static String REFERENCER_LIST     = "REF_LIST";
  public final static String REFERENCER          = "REF";
  public final static String PATCH_REF           = "PATCH_REF";
  public final static String BASE_VERSION        = "BASE_VER";
  public final static String PATCHSET_PATCH        = "PS_PATCH";

  public final static String INVENTORY          = "INVENTORY";
  public final static String VERSION_INFO       = "VERSION_INFO";
  public final static String SAVED_WITH         = "SAVED_WITH";
  public final static String MINIMUM_VER        = "MINIMUM_VER";

  // home list
  public final static String HOME_LIST           = "HOME_LIST";
  public final static String HOME                = "HOME";
  public final static String HOME_NAME           = "NAME";
  public final static String HOME_LOCATION       = "LOC";
  public final static String HOME_TYPE           = "TYPE";
  /**
   * Single-letter home kinds, matched against values stored under the HOME_TYPE tag.
   */
  public final static String HOME_TYPE_ORACLE    = "O";
  public final static String HOME_TYPE_APPLTOP   = "A";
  public final static String HOME_TYPE_VIRTUAL   = "V";
  public final static String INDEX               = "IDX";


  // Constants used for libraries
  public final static String LIBRARY_LIST        = "LIB_LIST";
  public final static String QUERY_LIST          = "QUERY_LIST";
  public final static String ACTION_LIST         = "ACTION_LIST";
  public final static String DIALOG_LIST         = "DIALOG_LIST";
  public final static String LIBRARY             = "LIB";
  public final static String ACTION              = "ACTION";

  public final static String INPUT_LIST          = "INPUT_LIST";
  public final static String INPUT               = "INPUT";

  public final static String LOG_OBJECT_LIST     = "LOG_OBJ_LIST";
  public final static String LOG_OBJECTS_VECTOR  = "LOG_OBJECTS_VECTOR";
  public final static String LOG_OBJECT          = "LOG_OBJ";
  public final static String ARG_TYPE            = "TYPE";
  /**
   * Shares the string "VAL" with VALUE, just as ARG_TYPE shares "TYPE".
   */
  public final static String ARG_VALUE           = "VAL";
  public final static String RAW_DATA            = "RAW_DATA";
  public final static String RAW                 = "RAW";
  public final static String SECURE              = "SECURE";
  public final static String COMP_CONTEXT        = "COMP_CONTEXT";

  public final static String VARIABLES_LIST      = "VAR_LIST";
  public final static String VARIABLE            = "VAR";
  public final static String ADVICE              = "ADV";
  public final static String VAR_TYPE            = "TYPE";
  public final static String VALUE               = "VAL";

  public final static String DESC_RESOURCE_ID    = "DESC_RES_ID";
  public final static String CONSTANTS_LIST      = "CONST_LIST";
  public final static String CONSTANT            = "CONST";
  public final static String TRANSLATABLE        = "TRANS";
  public final static String PLATFORM_SPECIFIC   = "PLAT_SP";

  // Constants used for config tools
  public final static String CONFIG_LIST         = "CONFIG_LIST";
  public final static String CONFIG_TOOL         = "CT";
  public final static String SUPPORT_SILENT      = "SUPPORT_SILENT";
  public final static String INTERACTIVE         = "INTERACTIVE";
  public final static String SILENT              = "SILENT";
  public final static String COMMAND_LINE        = "CMD";


  /**
   * Not a compile-time constant: read once from the running JVM's "line.separator" property when
   * this class is initialized, so it is "\n" on Unix-like systems and "\r\n" on Windows.
   */
  public final static String LINE_SEPARATOR = System.getProperty("line.separator");

  /**
   * Booleans are written as the single letters "T" and "F" rather than "true" and "false".
   */
  public final static String TRUE                = "T";
  public final static String FALSE               = "F";
  public final static String ONEOFF_LIST         = "ONEOFF_LIST";
  public final static String ONEOFF              = "ONEOFF";
  public final static String BUG_LIST            = "BUG_LIST";
  public final static String ONEOFF_ID           = "REF_ID";
  public final static String BUG                 = "BUG";

  public final static String ROLLBACK               = "ROLLBACK";
  /**
   * Holds the same string as LOCATION_IN_XML_INVENTORY, so both names compare equal and either can
   * be used.
   */
  public final static String XMLLOC                 = "XML_INV_LOC";

  // date format for time display
  public final static String DATE_FORMAT = "yyyy.MMM.dd HH:mm:ss zzz";

  // Constants for file map resolution
  public final static String FILE_LIST          = "FILE_LIST";
  public final static String FILE               = "FILE";
  public final static String PARENT_PATH        = "PARENT_PATH";
  public final static String CHILD_PATH         = "CHILD_PATH";
  public final static String NODE               = "NODE";
  public final static String NODE_LIST          = "NODE_LIST";
  /**
   * Reuses "NAME" once more, here for a node's name in the file map.
   */
  public final static String NODE_NAME          = "NAME";

}
