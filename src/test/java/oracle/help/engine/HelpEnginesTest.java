/*
 * Builds a small help book in a temporary folder and checks what the book's contents, index and
 * search views read from its files. The files are a properties file naming the others,
 * sitemap-style HTML for contents and index, and a tab-separated word index. setUp writes every
 * file and then constructs the Book. Two tests rewrite toc.hhc or index.hhk after that and still
 * expect the new text, so they depend on the views reading their files when getView is called. The
 * url helper strips the folder's URL prefix so that targets compare as relative paths.
 */
package oracle.help.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import oracle.help.common.KeywordTopicTreeNode;
import oracle.help.common.Topic;
import oracle.help.common.TopicTree;
import oracle.help.common.TopicTreeNode;
import oracle.help.common.View;
import oracle.help.common.search.IndexFileQueryHandler;
import oracle.help.library.Book;
import oracle.help.library.Library;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Reads contents, index and search files of a small book through the help engines.
 */
public class HelpEnginesTest
{
  /**
   * JUnit creates the folder before each test and deletes it afterwards, so every test starts from
   * freshly written files.
   */
  @Rule
  public TemporaryFolder m_dir = new TemporaryFolder();

  private Book m_book;

  private void write(String name, String text) throws IOException
  {
    FileWriter w = new FileWriter(new File(m_dir.getRoot(), name));
    w.write(text);
    w.close();
  }

  /**
   * Takes alternating name/value pairs, so params needs an even length or params[i + 1] runs past
   * the end; obj("Name", "Start", "Local", "start.htm") yields one object with two param lines.
   */
  private static String obj(String... params)
  {
    StringBuffer s = new StringBuffer("<li><object type=\"text/sitemap\">\n");
    for (int i = 0; i < params.length; i += 2)
      s.append("<param name=\"" + params[i] + "\" value=\"" + params[i + 1] + "\">\n");
    return s.append("</object>\n").toString();
  }

  @Before
  public void setUp() throws IOException
  {
    write("book.properties", "toc=toc.hhc\nindex=index.hhk\nsearch=search.idx\n");
    // The nested lists put Child under Start and Grandchild under Child. The text/other object is
    // expected to be ignored, leaving the root with only Start and Last. Grandchild has no Local
    // and so gets no target, and the backslash in sub\\child.htm is expected to resolve to
    // sub/child.htm.
    write("toc.hhc", "<html><body><ul>\n"
          + obj("Name", "Start", "Local", "start.htm")
          + "<ul>\n" + obj("Name", "Child", "Local", "sub\\child.htm")
          + "<ul>\n" + obj("Name", "Grandchild") + "</ul>\n</ul>\n"
          + obj("Name", "Last", "Local", "last.htm")
          + "<object type=\"text/other\"><param name=\"Name\" value=\"Skipped\"></object>\n"
          + "</ul></body></html>\n");
    // One object carries the keyword inventory, then the entries Location→loc.htm, Group→group.htm
    // and "No target" with no Local; the index test expects just two target topics, so the entry
    // without a Local is dropped.
    write("index.hhk", "<ul>\n"
          + obj("Name", "inventory", "Name", "Location", "Local", "loc.htm",
                "Keyword", "Group", "Local", "group.htm", "Name", "No target")
          + obj("Name", "home", "Local", "home.htm") + "</ul>\n");
    // Lines starting with # are skipped and topic lines number topics in order (0 = one.htm, 1 =
    // two.htm); word lines list those numbers, so inventory maps to {0, 1}, group to {1} and
    // location to {0}.
    write("search.idx", "# test index\ntopic\tone.htm\tOne\ntopic\ttwo.htm\tTwo\n"
          + "word\tinventory\t0 1\nword\tgroup\t1\nword\tlocation\t0\n");
    m_book = new Book("Test", m_dir.getRoot().toURI().toURL());
  }

  private String url(Topic t) throws IOException
  {
    // The folder URL from toURI ends with a slash, so cutting it off leaves a relative path such
    // as "start.htm".
    String base = m_dir.getRoot().toURI().toURL().toExternalForm();
    return t.getTarget().getURL().toExternalForm().substring(base.length());
  }

  @Test
  public void contentsNestUnderPreviousEntryAndResolveLocalTargets() throws IOException
  {
    TopicTree tree = (TopicTree)m_book.getView(View.TYPE_CONTENTS).getData();
    TopicTreeNode root = tree.getRoot();
    assertEquals(2, root.getNumChildren());
    TopicTreeNode start = root.getChildByIndex(0);
    assertEquals("start.htm", url(start.getTopic()));
    TopicTreeNode child = start.getChildByIndex(0);
    assertEquals("Child", child.getTopic().getLabel());
    assertEquals("sub/child.htm", url(child.getTopic()));
    TopicTreeNode grand = child.getChildByIndex(0);
    assertFalse(grand.getTopic().hasTarget());
    assertEquals(child, grand.getParent());
    assertEquals("Last", root.getChildByIndex(1).getTopic().getLabel());
    assertEquals(root, root.getChildByIndex(1).getParent());
  }

  @Test
  public void indexKeywordCollectsItsEntries() throws IOException
  {
    TopicTree tree = (TopicTree)m_book.getView(View.TYPE_INDEX).getData();
    assertEquals(2, tree.getRoot().getNumChildren());
    KeywordTopicTreeNode kw = (KeywordTopicTreeNode)tree.getRoot().getChildByIndex(0);
    assertEquals("inventory", kw.getTopic().getLabel());
    Topic[] topics = (Topic[])kw.getTargetTopics().toArray(new Topic[0]);
    assertEquals(2, topics.length);
    assertEquals("Location", topics[0].getLabel());
    assertEquals("loc.htm", url(topics[0]));
    assertEquals("group.htm", url(topics[1]));
    KeywordTopicTreeNode home = (KeywordTopicTreeNode)tree.getRoot().getChildByIndex(1);
    assertEquals("home.htm", url((Topic)home.getTargetTopics().elementAt(0)));
  }

  @Test
  public void keywordLinkListsTheIndexTopicsOfTheKeyword() throws IOException
  {
    Library library = new Library();
    library.addBook(m_book);
    // The keyword lookup ignores case, so "INVENTORY" finds both topics of the lowercase keyword;
    // an unknown keyword gives an empty array rather than null.
    Topic[] topics = library.getAssociativeLink("INVENTORY").getTopics();
    assertEquals(2, topics.length);
    assertEquals("group.htm", url(topics[1]));
    assertEquals(0, library.getAssociativeLink("nothing").getTopics().length);
  }

  @Test
  public void bookInAFolderWithASpaceIsRead() throws IOException
  {
    // toURI turns the space into %20, so this checks that the book decodes its URL before reading
    // its files.
    File dir = m_dir.newFolder("my help");
    FileWriter w = new FileWriter(new File(dir, "book.properties"));
    w.write("toc=toc.hhc\n");
    w.close();
    w = new FileWriter(new File(dir, "toc.hhc"));
    w.write("<ul>\n" + obj("Name", "Start", "Local", "start.htm") + "</ul>\n");
    w.close();
    Book book = new Book("Spaced", dir.toURI().toURL());
    TopicTree tree = (TopicTree)book.getView(View.TYPE_CONTENTS).getData();
    assertEquals("Start", tree.getRoot().getChildByIndex(0).getTopic().getLabel());
  }

  @Test
  public void filesEndingInsideAnObjectKeepTheEarlierEntries() throws IOException
  {
    // Both files stop partway through an object; complete entries before it must survive and the
    // cut entry must vanish.
    write("toc.hhc", "<ul>\n" + obj("Name", "Start", "Local", "start.htm")
          + "<li><object type=\"text/sitemap\">\n<param name=\"Name\" value=\"Cut\">\n<");
    write("index.hhk", "<ul>\n" + obj("Name", "home", "Local", "home.htm")
          + "<li><object type=\"text/sitemap\">\n<param name=\"Name\" value=\"cut\"");
    TopicTree toc = (TopicTree)m_book.getView(View.TYPE_CONTENTS).getData();
    assertEquals(1, toc.getRoot().getNumChildren());
    assertEquals("Start", toc.getRoot().getChildByIndex(0).getTopic().getLabel());
    TopicTree index = (TopicTree)m_book.getView(View.TYPE_INDEX).getData();
    assertEquals(1, index.getRoot().getNumChildren());
    assertEquals("home", index.getRoot().getChildByIndex(0).getTopic().getLabel());
  }

  @Test
  public void indexKeywordBeforeTheFirstNameIsSkipped() throws IOException
  {
    // The Keyword param comes before any Name, so it has no entry to attach to; the keyword takes
    // the later Name and its Local instead.
    write("index.hhk", "<ul>\n" + obj("Keyword", "early", "Name", "late", "Local", "late.htm")
          + "</ul>\n");
    TopicTree tree = (TopicTree)m_book.getView(View.TYPE_INDEX).getData();
    KeywordTopicTreeNode kw = (KeywordTopicTreeNode)tree.getRoot().getChildByIndex(0);
    assertEquals("late", kw.getTopic().getLabel());
    assertEquals("late.htm", url(kw.getTopic()));
  }

  @Test
  public void searchFindsTopicsHoldingAllWords() throws IOException
  {
    IndexFileQueryHandler handler = (IndexFileQueryHandler)m_book.getView(View.TYPE_SEARCH).getData();
    Topic[] found = handler.query("Group");
    assertEquals(1, found.length);
    assertEquals("two.htm", url(found[0]));
    assertEquals(2, handler.query("inventory").length);
    // Query words are split on spaces and commas, case is ignored, and a topic must hold every
    // word: inventory {0, 1} ∩ location {0} = {0}, which is One, while group {1} ∩ location {0} is
    // empty and a blank query matches nothing.
    assertEquals("One", handler.query("Inventory, location")[0].getLabel());
    assertEquals(0, handler.query("group location").length);
    assertEquals(0, handler.query("missing").length);
    assertEquals(0, handler.query("  ").length);
  }
}
