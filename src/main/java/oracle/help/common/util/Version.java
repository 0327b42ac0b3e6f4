package oracle.help.common.util;

import java.util.ResourceBundle;

/**
 * Used to display version information.  A centralized location
 * in which the version information of the HelpSystem is housed.
 * The string displayed will be output to the user under certain
 * events (like Help->About in UI).
 */
public class Version
{
	 /**
     * Resource bundle string (used for all default label that are non-menu
     * related).  Used to get at "version.start" and "version.production"
     * components of string building.
     */
    public static final String GENERIC_RESOURCE_BUNDLE = "oracle.help.resource.Generic";
    /**
     * Keys in the Generic bundle. They are read under the help system locale on every call to
     * getVersion.
     */
    public static final String VERSION_START = "version.start";
    public static final String LEVEL = "version.production";

    // Version number components.
    public static final int MAJORVER = 3;
    /**
     * The numbers are appended as plain integers, separated by dots, from MAJORVER through
     * PORTPATCH.
     */
    public static final int MINORVER = 2;
    public static final int FREEZE = 9;
    public static final int PORTFREEZE = 0;
    public static final int PORTPATCH = 0;

   /**
    * Retrieve version string.
    * @return String version string of HelpSystem jar
    */
   public static String getVersion()
   {
      // Get the resource bundle first.
       ResourceBundle bundle = ResourceBundle.getBundle(GENERIC_RESOURCE_BUNDLE, LocaleUtils.getLocale());

       // Concatenate the string.
       String birth = bundle.getString(VERSION_START);
       // Result is the start text, then " 3.2.9.0.0 ", then the level text.
       StringBuffer buffer = new StringBuffer(birth);
       buffer.append(" ");
       buffer.append(MAJORVER);
       buffer.append(".");
       buffer.append(MINORVER);
       buffer.append(".");
       buffer.append(FREEZE);
       buffer.append(".");
       buffer.append(PORTFREEZE);
       buffer.append(".");
       buffer.append(PORTPATCH);
       buffer.append(" ");
       buffer.append(bundle.getString(LEVEL));

       // Build the string.
       return new String(buffer);
   }
}
