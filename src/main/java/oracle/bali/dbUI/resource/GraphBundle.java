/*
 * English strings for the graph view, served by key through ListResourceBundle. They cover node
 * component column headings with their sort hints, link labels and a scroll area tooltip.
 */
package oracle.bali.dbUI.resource;

import java.util.ListResourceBundle;

public class GraphBundle extends ListResourceBundle
{

  public GraphBundle()
  {
  }

  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * SCROLLAREA.TOOLTIP formats three numbers; for example, 1, 20 and 57 give "1 to 20 of 57". The
   * double quotes in the EDGE patterns are not special to MessageFormat, so they stay in the
   * formatted text.
   */
  static final Object contents[][] = {
    {
      "NODECOMPONENT.KEY", "key column"
    }, {
      "GRAPH.DELETE_LINK", "Delete link from {0} to"
    }, {
      "SCROLLAREA.TOOLTIP", "{0, number} to {1, number} of {2, number}"
    }, {
      "GRAPH.LINK_TO", "Link {0} to"
    }, {
      "NODECOMPONENT.TARGETABLE", "targetable column"
    }, {
      "NODECOMPONENT.S", "{0} is selected type is {1}"
    }, {
      "NODECOMPONENT.DATATYPE_DESC", "press space to sort by datatype"
    }, {
      "EDGE.NAMED_LINK", "\"Link {0} from {1} to {2}\""
    }, {
      "NODECOMPONENT.DATATYPE", "datatype column"
    }, {
      "NODECOMPONENT.P", "{0} is primary key type is {1}"
    }, {
      "EDGE.UNNAMED_LINK", "\"Link from {0} to {1}\""
    }, {
      "NODECOMPONENT.TARGETABLE_DESC", "press space to sort by targetable"
    }, {
      "NODECOMPONENT.S_P", "{0} is selected is primary key type is {1}"
    }, {
      "NODECOMPONENT.COLUMN_NAME_DESC", "press space to sort by column name"
    }, {
      "NODECOMPONENT.SOURCEABLE_DESC", "press space to sort by sourceable"
    }, {
      "NODECOMPONENT.KEY_DESC", "press space to sort by key"
    }, {
      "NODECOMPONENT.NONE", "{0} type is {1}"
    }, {
      "NODECOMPONENT.SOURCEABLE", "sourceable column"
    }, {
      "NODECOMPONENT.COLUMN_NAME", "column names column"
    }
  };
}
