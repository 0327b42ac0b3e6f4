package oracle.help.common.util;

import java.awt.Container;
import java.awt.Event;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import oracle.ewt.event.KeyStroke;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWCheckboxMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;

/**
 * Used to labels and create menu items. This class contains string constants
 * and utility methods for creating menu items.  If there is a change to a 
 * menu item in the HelpSystem, the menu item should be used here to affect
 * the change. 
 * <p>
 * The default labels exist in a properties file.  This parameterization is done
 * to allow for international resources to be slipped in without class updating.
 * If this is to change, it is as easy as making this
 * class dependent on a different properties file.
 */
public class MenuUtils
{
    // Key of the separator label.
    public static final String SEPARATOR        = "menu.separator";

    // The set of pre-defined menu labels.  Used
    // to create menus in an automated nature via the
    // LWMenu convenience factory method.
    public static final String FILE             = "menu.File";
    /**
     * These are bundle keys, not display text; getDefaultMenuLabel turns them into labels.
     */
    public static final String DISPLAY          = "menu.Display";
    public static final String DISPLAY_NEW      = "menu.Display_New";
    public static final String PRINT_TOPIC      = "menu.PrintTopic";
    public static final String CLOSE            = "menu.Close";
    public static final String EXIT             = "menu.Exit";
    public static final String PRINT_TREE       = "menu.PrintTree";
    public static final String PRINT_TOPICS     = "menu.PrintTopics";

    public static final String VIEW             = "menu.View";
    public static final String GO               = "menu.Go";
    public static final String BACK             = "menu.Back";
    public static final String FORWARD          = "menu.Forward";

    public static final String TOOLS            = "menu.Tools";
    public static final String PREFERENCES      = "menu.Preferences";
    public static final String DOCK             = "menu.Dock";
    public static final String UNDOCK           = "menu.Undock";
    public static final String NAVIGATOR        = "menu.Navigator";

    public static final String HELP             = "menu.Help";
    public static final String HELP_ON_HELP     = "menu.HelpOnHelp";
    public static final String ABOUT            = "menu.About";

    /**
     * Base resource bundle string to find default menu resource
     * bundle locale.
     */
    private static String MENU_RESOURCE_BUNDLE = "oracle.help.resource.MenuLabels";

    /**
     * Creates a default menu item.
     * If the label is prepended with a super '+' (plus key) sign,
     * the item will be created a checkbox menu item.
     * If the label is prepended with the super '&' sign followed by 
     * a character, that character is a mnemonic for the key.
     * @param  label the pre-defined label to use corresponding to
     *   the default menu labels
     *   One of the labels listed above
     * @param  i18n whether accelerators to be used internationally
     * @return LWMenuItem the new menu item created
     */
    public static LWMenuItem createItem (String label, boolean i18n)
    {
        // Assume no checkbox unless indicated otherwise.
        LWMenuItem item = null;
        // Label format is an optional '+' for a checkbox item, then an optional '&' with a
        // mnemonic character, then the text. An empty label throws StringIndexOutOfBoundsException
        // here.
        if (label.charAt(0) == '+')
        {
            item = new LWCheckboxMenuItem();
            // Remove the super '+' character.
            label = label.substring(1);
        }
        else
            item = new LWMenuItem();

        // The '+' is already stripped, so setMenuAttributes sees at most the '&' form.
        setMenuAttributes(item, label, i18n);
        return item;
    }

    /**
     * Creates menu object of the given set of labels.
     * First label Strings is taken as the menu label
     * and all subsequent entries are set as text labels
     * for the corresponding menu items.
     * All menu items created will be created with command
     * names of the value of the label associated with the
     * corresponding mneu item.
     * The items names can be supplied to the actionPerformed
     * method of the ActionListener: ActionEvents.
     * @return LWMenu the corresponding menu object.
     */
    public static LWMenu createMenu(String[] names, boolean i18n, ActionListener listener)
    {

        // An empty names array gives null rather than an empty menu.
        LWMenu    menu = null;

        // Make sure there are elements.
        if (names.length > 0)
        {

            // First element is menu label.
            String title = names[0];
            menu  = new LWMenu();
            // The title follows the same '&' rules, but a leading '+' is not stripped for the menu
            // itself.
            setMenuAttributes(menu, title, i18n);

            // Next elements are menu items (first one starts at index 1).
            for (int i=1; i < names.length; i++)
            {
                String id = names[i];

                // Create the item.
                LWMenuItem item = createItem(id, i18n);
                // The action command is the raw entry, still carrying any '+' or '&' prefix, e.g.
                // "&xExit" rather than "Exit".
                item.setActionCommand(id);

                item.addActionListener(listener);
                menu.add(item);
            }
        }

        return menu;
    }

    /**
     * Retrieve the default String to use for labeling menu items.
     * @param pathString the label to use corresponding to the default menu
     *   labels.  One of the labels listed above
     * @return String the actual per-locale label to apply
     */
    public static String getDefaultMenuLabel (String pathString)
    {
        // The bundle is looked up on every call, under the current help locale.
        ResourceBundle bundle = ResourceBundle.getBundle(MENU_RESOURCE_BUNDLE, LocaleUtils.getLocale());

        // Get the label.
        return bundle.getString(pathString);
    }

    /**
     * Utility method to remove any super key markers (plus or ampersand)
     * that are not oridinarily seen by normal users.
     * @param label the string to parse through
     * @return String the resulting string which is devoid of the special characters
     */
    public static String removeSpecialMenuChars(String label)
    {
        String result = label;
        // Null passes through unchanged, while an empty string throws. A '+' must come before the
        // '&'. The '&' marker and the mnemonic character after it are both dropped, e.g.
        // "+&pPrint" becomes "Print".
        if (result != null)
        {
            // Remove the plus.
            if (result.charAt(0) == '+')
                result = result.substring(1);
            // Remove the ampersand mnemonic indicator.
            if (result.charAt(0) == '&')
                result = result.substring(2);
        }
        return result;
    }

    /**
     * Utility method to set the label and accelerator keys for a
     * menu item.
     * Value prepended with a super '&' sign followed by a character
     * is interpreted as an keyboard shortcut.
     * @param item the menu item to set attributes of
     * @param label the text label to use.  May contain special characters
     *  to indicate accelerator keys
     * @param i18n set whether accelerator should be used internationally
     */
    public static void setMenuAttributes(LWMenuItem item, String label, boolean i18n)
    {
        // & is used to indicate the mnemonic.
        if (label.charAt(0) == '&')
        {
            // A method from LWMenuItem (and others).
            item.setLabel(label.substring(2));

            // Shortcuts are only set when not used internationally.
            if (!i18n)
            {
                // The full marked label is compared, so the bundle values for BACK and FORWARD
                // need the same '&' prefix to get Alt+Left and Alt+Right. Any other label gets
                // Ctrl plus its mnemonic character, e.g. "&sSave" gives Ctrl+s and the label
                // "Save". When i18n is true, neither the accelerator nor the mnemonic is set.
                if (label.equals(getDefaultMenuLabel(BACK)))
                    item.setAccelerator(new KeyStroke(KeyEvent.VK_LEFT, Event.ALT_MASK));
                else if (label.equals(getDefaultMenuLabel(FORWARD)))
                    item.setAccelerator(new KeyStroke(KeyEvent.VK_RIGHT, Event.ALT_MASK));
                else
                    item.setAccelerator(new KeyStroke(label.charAt(1), Event.CTRL_MASK));

                // A method specific to LWComponent (and others).
                ((LWComponent)item).setMnemonicChar(label.charAt(1));
            }
        }
        else
            item.setLabel(label);
    }
}
