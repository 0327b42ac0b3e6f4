/*
 * Supplies English accessibility strings for the database UI as a ListResourceBundle. They
 * describe query condition actions, comparison operators, schema viewer node kinds, and table
 * component columns with their sort hints. Entries containing {0} and {1} are MessageFormat
 * patterns whose placeholders callers fill in. Lookup is by key, so the order of rows does not
 * matter.
 */
package oracle.bali.dbUI.resource;

import java.util.ListResourceBundle;

public class AccessibleBundle extends ListResourceBundle
{

  public AccessibleBundle()
  {
  }

  /**
   * ListResourceBundle calls this to build its lookup table; the shared static array is returned
   * itself, so every instance of the bundle sees the same entries.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each row must hold exactly a key and then its text, and keys must not repeat. The
   * TABLECOMPONENT state keys combine letters as their texts show: S is selected, P is primary
   * key, U is unique key, and NONE is none of these. For example, S_P reads "{0} is selected is
   * primary key type is {1}". Adding a new state combination means adding a row with a key in the
   * same pattern.
   */
  static final Object contents[][] = {
    {
      "TOGGLE_EXPANDED", "Toggle Expanded"
    }, {
      "VIEWBUILDER.EQUAL", "equal to"
    }, {
      "CREATE_AND", "Create a new AND condition"
    }, {
      "TABLECOMPONENT.S_P_U", "{0} is selected is primary key is unique key type is {1}"
    }, {
      "TABLECOMPONENT.UNIQUE_KEY_DESC", "press space to sort by unique key"
    }, {
      "CHANGE_TO_AND", "Change the OR condition to an AND condition"
    }, {
      "DELETE", "Delete condition"
    }, {
      "VIEWBUILDER.LESS", "less than"
    }, {
      "VIEWBUILDER.NOT_EQUAL", "not equal to"
    }, {
      "TABLECOMPONENT.ALL_COLUMNS", "all columns are selected"
    }, {
      "TABLECOMPONENT.COLUMN_NAME", "column names column"
    }, {
      "CREATE_OR", "Create a new OR condition"
    }, {
      "TABLECOMPONENT.ALL_COLUMNS_DESC", "press space to deselect all columns"
    }, {
      "REMOVE_OR", "Remove the OR condition"
    }, {
      "PERFORM_NOT", "Perform boolean NOT"
    }, {
      "REMOVE_AND", "Remove the AND condition"
    }, {
      "REMOVE_NOT", "Remove the NOT condition"
    }, {
      "VIEWBUILDER.LESSEQUAL", "less than or equal to"
    }, {
      "SIMPLIFY", "Simplify condition layout"
    }, {
      "TABLECOMPONENT.UNIQUE_KEY", "unique keys column"
    }, {
      "VIEWBUILDER.GREATEREQUAL", "greater than or equal to"
    }, {
      "VIEWBUILDER_CANVAS_NAME", "ViewBuilder Canvas"
    }, {
      "SCHEMA_VIEWER_NAME", "Explore database"
    }, {
      "TOGGLE_MINIMIZE", "Toggle Minimized"
    }, {
      "TABLECOMPONENT.NONE", "{0} type is {1}"
    }, {
      "TABLECOMPONENT.S_U", "{0} is selected is unique key type is {1}"
    }, {
      "TOGGLE_SELECT", "Toggle Selected"
    }, {
      "TABLECOMPONENT.PRIMARY_KEY", "primay keys column"
    }, {
      "CLOSE_COMPONENT", "Close component"
    }, {
      "TABLECOMPONENT.S_P", "{0} is selected is primary key type is {1}"
    }, {
      "TABLECOMPONENT.NOT_ALL_COLUMNS", "not all columns are selected"
    }, {
      "TABLECOMPONENT.NOT_ALL_COLUMNS_DESC", "press space to select all columns"
    }, {
      "TABLECOMPONENT.U", "{0} is unique key type is {1}"
    }, {
      "TABLECOMPONENT.S", "{0} is selected type is {1}"
    }, {
      "SCHEMAVIEWER.TABLE", "table"
    }, {
      "TABLECOMPONENT.PRIMARY_KEY_DESC", "press space to sort by primary key"
    }, {
      "TABLECOMPONENT.P", "{0} is primary key type is {1}"
    }, {
      "SCHEMAVIEWER.SCHEMA", "schema"
    }, {
      "SCHEMAVIEWER.DATABASE", "database"
    }, {
      "CHANGE_TO_OR", "Change the AND condition to an OR condition"
    }, {
      "VIEWBUILDER.GREATER", "greater than"
    }, {
      "ROOT", "Root component"
    }, {
      "TABLECOMPONENT.COLUMN_NAME_DESC", "press space to sort by column name"
    }, {
      "ADD_CONSTRAINT", "Add new condition"
    }, {
      "SCHEMAVIEWER.COLUMN", "column"
    }, {
      "TABLECOMPONENT.P_U", "{0} is primary key is unique key type is {1}"
    }
  };
}
