package oracle.sysman.oii.oiix;

import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.ewt.util.WindowUtils;
import oracle.help.DefaultNavigatorPanel;
import oracle.help.DefaultWindowManager;
import oracle.help.common.SimpleTopic;
import oracle.help.common.SimpleURLTarget;
import oracle.help.htmlBrowser.ICEBrowser;
import oracle.help.library.Book;
import oracle.help.library.Library;
import oracle.sysman.oii.oiic.OiicInstallSession;
import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiis.OiisCompConstants;
import oracle.sysman.oii.oiis.OiisCompContext;
import oracle.sysman.oii.oiis.OiisCompInstallation;
import oracle.sysman.oii.oiis.OiisGenericConstant;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiis.OiisVariableOwner;

/**
 * The installer's link to the help system. The installer's own help book ships in the folder
 * "help" beside this class (a localized copy in "help/&lt;locale&gt;/" is preferred); its topic IDs
 * are the help keys the pages pass. A component's help book is extracted from the component's
 * help jar into the scratch location and shown on request; a component names the topic of a
 * page in a variable or constant (such as "CompTopLevelHelp").
 */
public class OiixHelp
{
  private static final String INST_HELP_DIR = "oracle/sysman/oii/oiix/help/";
  private static final String SCRATCH_HELP_DIR = "help";

  private static Library               s_library = new Library();
  private static Book                  s_instBook;
  private static Hashtable             s_compBooks = new Hashtable();
  private static int                   s_compBookCount = 0;
  private static String                s_scratchLoc;
  private static DefaultWindowManager  s_windowManager;

  /**
   * Adds the installer's own help book to the help library, once.
   */
  public static synchronized void addInstHelp()
  {
    if (s_instBook != null)
      return;
    URL bookFile = null;
    Enumeration variants = OiixResourceVariants.genResourceVariants();
    while (bookFile == null && variants.hasMoreElements())
    {
      String variant = (String)variants.nextElement();
      String dir = INST_HELP_DIR;
      if (variant.length() > 0)
        dir = dir + variant.substring(1) + "/";
      bookFile = OiixHelp.class.getClassLoader().getResource(dir + Book.BOOK_FILE);
    }
    if (bookFile == null)
    {
      System.err.println("The installer help is missing: " + INST_HELP_DIR + Book.BOOK_FILE);
      return;
    }
    try
    {
      String file = bookFile.toExternalForm();
      URL base = new URL(file.substring(0, file.length() - Book.BOOK_FILE.length()));
      s_instBook = new Book(OiixResourceBundle.getString("OIH_BOOKNAME"), base);
      s_library.addBook(s_instBook);
    }
    catch (IOException e)
    {
      System.err.println("Cannot read the installer help: " + e);
    }
  }

  /**
   * Sets the folder into which component help is extracted (null for the system's temporary
   * folder).
   */
  public static synchronized void setScratchLoc(String scratchLoc)
  {
    s_scratchLoc = scratchLoc;
  }

  /**
   * Shows the installer help topic of a page or dialog.
   * @param helpKey the help key (topic ID) of the page
   */
  public static void displayInstHelp(String helpKey)
  {
    addInstHelp();
    URL url = s_library.mapIDToURL(helpKey);
    if (url == null)
    {
      System.err.println("No help topic for " + helpKey);
      return;
    }
    _display(helpKey, url);
  }

  /**
   * Shows the help a component ships for a page: the topic named by the component's variable
   * (or constant) helpVar, in the component's help book. Falls back to the installer's topic
   * of the page when the component has no such help.
   * @param varOwner owner of the session's variables
   * @param compID the component
   * @param helpVar name of the component variable holding the topic ID
   * @param fallbackKey installer help key of the page
   */
  public static void displayCompHelp(OiisVariableOwner varOwner,
                                     OiiiCompInstallID compID,
                                     String helpVar,
                                     String fallbackKey)
  {
    URL url = null;
    String topicID = null;
    OiicPullSession session = varOwner.getSession();
    if (session instanceof OiicInstallSession)
    {
      OiisCompInstallation comp = ((OiicInstallSession)session).getCompInstall(compID);
      if (comp != null)
      {
        topicID = _getCompHelpID(comp, helpVar);
        if (topicID != null)
        {
          Book book = _getCompBook(comp);
          if (book != null)
            url = book.mapIDToURL(topicID);
        }
      }
    }
    if (url != null)
      _display(topicID, url);
    else
      displayInstHelp(fallbackKey);
  }

  /**
   * Removes the component help books from the help library.
   */
  public static synchronized void clearCompHelp()
  {
    Enumeration books = s_compBooks.elements();
    while (books.hasMoreElements())
      s_library.removeBook((Book)books.nextElement());
    s_compBooks.clear();
  }

  /**
   * The topic ID the component gives for a page: the value of its variable, else of its
   * constant, of that name.
   */
  private static String _getCompHelpID(OiisCompInstallation comp, String helpVar)
  {
    OiisCompContext context = comp.getContext();
    if (context == null)
      return null;
    OiisVariable var = context.getVariable(helpVar);
    if (var != null && var.getValue() != null)
      return var.getValue().toString();
    OiisCompConstants constants = context.getCompConstants();
    OiisGenericConstant constant = (constants != null) ? constants.getConstant(helpVar) : null;
    if (constant != null && constant.getValue() != null)
      return constant.getValue().toString();
    return null;
  }

  /**
   * The component's help book, extracted from its help jar into the scratch location on first
   * use and added to the library; null if the component has none.
   */
  private static synchronized Book _getCompBook(OiisCompInstallation comp)
  {
    Book book = (Book)s_compBooks.get(comp);
    if (book != null)
      return book;
    OiixJarClassLoader loader = comp.getHelpJarClassLoader();
    if (loader == null)
      return null;
    String helpDir = comp.getHelpDir();
    String prefix = ".".equals(helpDir) ? null : helpDir;
    String scratch = (s_scratchLoc != null) ? s_scratchLoc : System.getProperty("java.io.tmpdir");
    File outDir = new File(new File(scratch, SCRATCH_HELP_DIR), String.valueOf(++s_compBookCount));
    try
    {
      loader.extractDir(prefix, outDir.getPath());
      File bookDir = (prefix != null) ? new File(outDir, prefix) : outDir;
      if (!new File(bookDir, Book.BOOK_FILE).exists())
        return null;
      String title = comp.getProperties().getHelpBookName();
      book = new Book((title != null) ? title : bookDir.getName(), bookDir.toURI().toURL());
    }
    catch (IOException e)
    {
      System.err.println("Cannot read the help of a component: " + e);
      return null;
    }
    s_compBooks.put(comp, book);
    s_library.addBook(book);
    return book;
  }

  /**
   * Shows the topic at url with the navigator beside it. When a modal dialog is active, the
   * help windows are modal dialogs too: the topic is shown first, and its window offers the
   * navigator.
   */
  private static void _display(String label, URL url)
  {
    SimpleTopic topic = new SimpleTopic(label, null);
    topic.setTarget(new SimpleURLTarget(null, url.toExternalForm()));
    DefaultWindowManager wm = _getWindowManager();
    Window active = WindowUtils.getActiveWindow();
    if (!(active instanceof Dialog && ((Dialog)active).isModal()))
      wm.showNavigatorWindow();
    wm.displayTopic(topic, false, null, null);
  }

  private static synchronized DefaultWindowManager _getWindowManager()
  {
    if (s_windowManager == null)
    {
      s_windowManager = new DefaultWindowManager(ICEBrowser.class,
                                                 new DefaultNavigatorPanel(s_library),
                                                 s_library);
    }
    return s_windowManager;
  }
}
