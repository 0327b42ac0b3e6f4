// Stand-in for a publishing server, the http server an installer's publisher source is on: it
// serves the files below a directory of this machine and answers the XML requests of the
// installer's publisher client (OiigPubClient, OiigXml*Request) POSTed to a products.jar: the
// login categories (101), a logon (100) and the software sets (105 top-level, 106 all), which it
// computes from that products.jar (a set per product or component that needs others: itself and
// the components it needs). Start: OiigPubServer <port> <directory> [<category>=<description> |
// <category>:<name>:<password>] ... ; without categories it is a plain web server of the directory.
package oracle.sysman.oii.oiig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.UUID;
import java.util.Vector;
import java.util.jar.JarFile;

import javax.xml.parsers.DocumentBuilderFactory;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class OiigPubServer implements HttpHandler
{
  private File m_root;
  /** category name -> description */
  private Hashtable m_categories = new Hashtable();
  /** "category:name:password" of the accounts */
  private Vector m_accounts = new Vector();
  /** tokens handed out by a logon */
  private Vector m_tokens = new Vector();

  /**
   * @param root the directory served
   * @param settings categories (<code>category=description</code>) and accounts
   *        (<code>category:name:password</code>)
   */
  public OiigPubServer(File root, String[] settings)
  {
    m_root = root;
    for (int i = 0; i < settings.length; i++)
    {
      int eq = settings[i].indexOf('=');
      if (eq > 0)
        m_categories.put(settings[i].substring(0, eq), settings[i].substring(eq + 1));
      else if (new StringTokenizer(settings[i], ":").countTokens() == 3)
        m_accounts.addElement(settings[i]);
      else
        throw new IllegalArgumentException(settings[i]);
    }
  }

  /**
   * Starts serving on a port of this machine (0: a free one).
   */
  public static HttpServer start(int port, File root, String[] settings) throws IOException
  {
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", new OiigPubServer(root, settings));
    server.start();
    return server;
  }

  public static void main(String[] args) throws IOException
  {
    if (args.length < 2)
    {
      System.err.println("usage: OiigPubServer <port> <directory> [<category>=<description> | <category>:<name>:<password>] ...");
      System.exit(2);
    }
    String[] settings = new String[args.length - 2];
    System.arraycopy(args, 2, settings, 0, settings.length);
    HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]), settings);
    System.out.println("Serving " + args[1] + " on http://localhost:" + server.getAddress().getPort() + "/");
  }

  public void handle(HttpExchange x) throws IOException
  {
    try
    {
      File file = new File(m_root, x.getRequestURI().getPath());
      if (!file.getCanonicalPath().startsWith(m_root.getCanonicalPath()))
        file = new File(m_root, "..");
      if ("POST".equals(x.getRequestMethod()))
        reply(x, 200, "text/xml", answer(x.getRequestBody(), file).getBytes("UTF-8"));
      else if (file.isFile())
        reply(x, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
      else
        reply(x, 404, "text/plain", ("Not found: " + x.getRequestURI()).getBytes("UTF-8"));
    }
    catch (Exception e)
    {
      reply(x, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
    }
  }

  private static void reply(HttpExchange x, int status, String type, byte[] body) throws IOException
  {
    x.getResponseHeaders().set("Content-Type", type);
    x.sendResponseHeaders(status, body.length);
    OutputStream out = x.getResponseBody();
    out.write(body);
    out.close();
  }

  /**
   * The Reply document for a Request document.
   *
   * @param productsJar the products.jar the request was POSTed to
   */
  private String answer(InputStream request, File productsJar) throws Exception
  {
    Element req = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(request)
                                        .getDocumentElement();
    NodeList params = req.getElementsByTagName(OiigXmlRequest.PARAM_TAG);
    int id = Integer.parseInt(req.getAttribute("ID"));
    if (id == OiigPubClient.AUTH_CATS_REQUEST)
    {
      StringBuffer cats = new StringBuffer();
      for (java.util.Enumeration e = m_categories.keys(); e.hasMoreElements();)
      {
        String name = (String)e.nextElement();
        cats.append("<" + OiigAuthCategory.AUTHCAT_TAG + " NAME=\"" + esc(name) + "\" DESC=\""
                    + esc((String)m_categories.get(name)) + "\"/>\n");
      }
      return replyXml("OK", "", "", cats.toString());
    }
    if (id == 100)
    {
      if (params.getLength() != 3 || !m_accounts.contains(params.item(0).getTextContent() + ":"
          + params.item(1).getTextContent() + ":" + params.item(2).getTextContent()))
        return replyXml("ERROR", "Logon refused: unknown login name or wrong password in category "
                                 + params.item(0).getTextContent() + ".", "", "");
      String token = UUID.randomUUID().toString();
      m_tokens.addElement(token);
      return replyXml("OK", "", token, "");
    }
    if ((id == 105 || id == 106) && m_tokens.contains(req.getAttribute("TOKEN")))
    {
      Vector wanted = new Vector();
      if (id == 106)
      {
        Element avReq = (Element)req.getElementsByTagName(OiigAvailSoftRequest.AVREQ_TAG).item(0);
        StringTokenizer st = new StringTokenizer(avReq.getAttribute("SETS"));
        while (st.hasMoreTokens())
          wanted.addElement(st.nextToken());
      }
      return replyXml("OK", "", "", sets(productsJar, id == 105, wanted));
    }
    return replyXml("ERROR", "Request " + id + " refused: not logged on.", "", "");
  }

  private static String replyXml(String status, String msg, String token, String children)
  {
    return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<" + OiigPubClient.REPLY_TAG + " STATUS=\""
           + status + "\" MSG=\"" + esc(msg) + "\" TOKEN=\"" + esc(token) + "\">\n" + children
           + "</" + OiigPubClient.REPLY_TAG + ">\n";
  }

  private static String esc(String s)
  {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /**
   * The Set and Comp elements of a stage: the components of its products.xml are numbered from 1
   * in their order; a component that needs others has a set of the same number, top-level for a
   * product, holding the component and those it needs, and as sub-sets theirs.
   *
   * @param bTopOnly only the top-level sets
   * @param wanted numbers (Strings) of the sets asked for; empty for all
   */
  private static String sets(File productsJar, boolean bTopOnly, Vector wanted) throws Exception
  {
    JarFile jar = new JarFile(productsJar);
    Element inv;
    try
    {
      inv = DocumentBuilderFactory.newInstance().newDocumentBuilder()
              .parse(jar.getInputStream(jar.getEntry("products.xml"))).getDocumentElement();
    }
    finally
    {
      jar.close();
    }
    NodeList comps = inv.getElementsByTagName("COMP");
    Vector names = new Vector();
    for (int i = 0; i < comps.getLength(); i++)
      names.addElement(((Element)comps.item(i)).getAttribute("NAME"));
    StringBuffer sets = new StringBuffer();
    StringBuffer compElems = new StringBuffer();
    for (int i = 0; i < comps.getLength(); i++)
    {
      Element comp = (Element)comps.item(i);
      compElems.append("<Comp ID=\"" + (i + 1) + "\" NAME=\"" + esc(comp.getAttribute("NAME"))
                       + "\" VER=\"" + esc(comp.getAttribute("VER")) + "\" PLATS=\""
                       + esc(comp.getAttribute("PLATS").replace(',', ' ')) + "\"/>\n");
      Vector deps = deps(comp);
      boolean bTop = "TL_LIST".equals(((Element)comp.getParentNode()).getTagName());
      if (deps.isEmpty() || (bTopOnly && !bTop)
          || (!wanted.isEmpty() && !wanted.contains(String.valueOf(i + 1))))
        continue;
      String compIDs = String.valueOf(i + 1);
      String setIDs = "";
      for (int j = 0; j < deps.size(); j++)
      {
        int dep = names.indexOf(((Element)deps.elementAt(j)).getAttribute("NAME"));
        if (dep == -1)
          continue;
        compIDs += " " + (dep + 1);
        if (!deps((Element)comps.item(dep)).isEmpty())
          setIDs += (dep + 1) + " ";
      }
      NodeList ext = comp.getElementsByTagName("EXT_NAME");
      String name = (ext.getLength() > 0) ? ext.item(0).getTextContent() : comp.getAttribute("NAME");
      sets.append("<Set ID=\"" + (i + 1) + "\" NAME=\"" + esc(name) + "\" TOP=\"" + (bTop ? "T" : "F")
                  + "\" SETS=\"" + setIDs.trim() + "\" COMPS=\"" + compIDs + "\"/>\n");
    }
    return sets.toString() + compElems.toString();
  }

  /**
   * The DEP elements of a component's DEP_LIST (not those of its install types).
   */
  private static Vector deps(Element comp)
  {
    Vector deps = new Vector();
    NodeList lists = comp.getElementsByTagName("DEP_LIST");
    for (int i = 0; i < lists.getLength(); i++)
    {
      NodeList children = lists.item(i).getChildNodes();
      for (int j = 0; j < children.getLength(); j++)
        if ("DEP".equals(children.item(j).getNodeName()))
          deps.addElement(children.item(j));
    }
    return deps;
  }
}
