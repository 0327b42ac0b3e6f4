/*
 * Supplies the default English texts of the help viewer as a ListResourceBundle, each looked up by
 * a dotted key that names the window or dialog and the item in it. Entries such as navigator.found
 * and alinkPopup.none hold a {0} placeholder in java.text.MessageFormat style.
 */
package oracle.help.resource;

import java.util.ListResourceBundle;

/**
 * Default (English) labels of the help system's dialogs and windows. An "&amp;" in a button or
 * label text marks its mnemonic character.
 */
public class Generic extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this when it first builds its lookup table, and it gets back this
   * same array each time.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each row is a {key, text} pair, and ListResourceBundle requires a String key.
   */
  private Object[][] contents =
  {
    {"aboutbox.title", "About Help"},
    {"aboutbox.namestring", "Help Viewer"},
    {"aboutbox.copyright", "Copyright (c) 2000. All rights reserved."},
    {"aboutbox.ok", "OK"},
    {"version.start", "Version"},
    {"version.production", "Production"},
    {"topicDisplay.browserTopicPrinter.title", "Printing"},
    {"topicDisplay.browserTopicPrinter.cancel", "&Cancel"},
    {"topicDisplay.browserTopicPrinter.label", "Printing: "},
    {"topicWindow.title", "Help"},
    {"navigator.title", "Help Navigator"},
    {"navigator.contents", "Contents"},
    {"navigator.index", "Index"},
    {"navigator.search", "Search"},
    {"navigator.keyword", "&Type the keyword to find:"},
    {"navigator.display", "&Display"},
    {"navigator.searchFor", "&Find topics containing:"},
    {"navigator.searchButton", "&Search"},
    {"navigator.found", "Topics found: {0}"},
    {"alinkPopup.title", "Topics Found"},
    {"alinkPopup.label", "Select a topic to display:"},
    {"alinkPopup.none", "No topics were found for \"{0}\"."},
    {"alinkPopup.display", "&Display"},
    {"alinkPopup.cancel", "&Cancel"}
  };
}
