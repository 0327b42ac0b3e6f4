package oracle.help.resource;

import java.util.ListResourceBundle;

/**
 * Default (English) menu labels. A label is "&amp;" plus the mnemonic character plus the text; a
 * label without "&amp;" has no mnemonic. The localized MenuLabels bundles use the same keys.
 */
public class MenuLabels extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  private Object[][] contents =
  {
    {"menu.separator", "-"},
    {"menu.File", "&F" + "File"},
    {"menu.Display", "&D" + "Display"},
    {"menu.Display_New", "&W" + "Display in New Window"},
    {"menu.PrintTree", "&R" + "Print Tree"},
    {"menu.PrintTopic", "&P" + "Print Topic"},
    {"menu.PrintTopics", "&S" + "Print Topics"},
    {"menu.Close", "&L" + "Close"},
    {"menu.Exit", "&X" + "Exit"},
    {"menu.View", "&V" + "View"},
    {"menu.Go", "&G" + "Go"},
    {"menu.Back", "&B" + "Back"},
    {"menu.Forward", "&F" + "Forward"},
    {"menu.Tools", "&T" + "Tools"},
    {"menu.Dock", "&K" + "Dock"},
    {"menu.Undock", "&U" + "Undock"},
    {"menu.Navigator", "&N" + "Navigator"},
    {"menu.Preferences", "Preferences..."},
    {"menu.Help", "&H" + "Help"},
    {"menu.HelpOnHelp", "Help on Help..."},
    {"menu.About", "About..."}
  };
}
