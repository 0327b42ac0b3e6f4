package oracle.sysman.oii.oiig;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;

import oracle.sysman.oix.oixp.OixpIElement;
import oracle.sysman.oix.oixp.OixpIXmlHandler;
import oracle.sysman.oix.oixp.OixpIXmlParser;
import oracle.sysman.oix.oixp.OixpXmlParserCreationException;
import oracle.sysman.oix.oixp.OixpXmlParserFactory;

/**
 * <p>Class OiigPubClient.</p>
 *
 *  Client of a publishing server. A request is POSTed over HTTP as the XML form of an
 *  OiigXmlRequest; the server answers with
 *  <code>&lt;Reply STATUS="OK|ERROR" MSG=".." TOKEN=".."&gt; ... &lt;/Reply&gt;</code>.
 *
 */
public class OiigPubClient
{
	/**
	 * <code>id</code> <p>Request id asking for the login categories.</p>
	 */
	public static final int       AUTH_CATS_REQUEST = 101;
	public static final String    REPLY_TAG         = "Reply";

	/**
	 *
	 * Asks the server behind a source location for its login categories
	 *
	 * @return Vector of OiigAuthCategory; empty when the location is no publishing server
	 */
	public static Vector getPubURLAuthCats(String v_url)
	{
		Vector cats = new Vector();

		if (!isHttpURL(v_url))
		{
			return cats;
		}
		try
		{
			OiigXmlRequest req = new OiigXmlRequest()
			{
				{
					setID(AUTH_CATS_REQUEST);
				}
			};
			Vector children = sendRequest(v_url, req).getChildElements();
			for (int i = 0; i < children.size(); i++)
			{
				OixpIElement child = (OixpIElement) children.elementAt(i);
				if (OiigAuthCategory.AUTHCAT_TAG.equals(child.getName()))
				{
					cats.addElement(new OiigAuthCategory(child));
				}
			}
		}
		catch (IOException v_exc)
		{
			// not a publishing server: a plain web stage answers with no reply document
			cats.removeAllElements();
		}
		return cats;
	}

	/**
	 *
	 * Tells whether a location is an http or https URL
	 *
	 */
	public static boolean isHttpURL(String v_url)
	{
		return v_url != null
		   && (v_url.startsWith("http://") || v_url.startsWith("https://"));
	}

	/**
	 *
	 * Sends one request and reads the reply
	 *
	 * @return OixpIElement the Reply element
	 * @exception IOException on a transport failure, a reply that is not a Reply document,
	 *            or a reply with STATUS="ERROR"
	 */
	public static OixpIElement sendRequest(String v_url, OiigXmlRequest v_req)
	throws IOException
	{
		HttpURLConnection conn = (HttpURLConnection) new URL(v_url).openConnection();
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");

		PrintWriter pw = new PrintWriter(new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));
		pw.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		v_req.writeXmlForm(pw);
		pw.close();

		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
		{
			throw new IOException(v_url + ": " + conn.getResponseCode() + " " + conn.getResponseMessage());
		}

		final OixpIElement[] root = new OixpIElement[1];
		InputStream is = conn.getInputStream();
		try
		{
			OixpIXmlParser parser = OixpXmlParserFactory.createXmlParser();
			parser.setInputStream(is);
			parser.setHandler(new OixpIXmlHandler()
			{
				public void elementRead(OixpIElement v_elem)
				{
					root[0] = v_elem;
				}
			});
			parser.readXML();
		}
		catch (OixpXmlParserCreationException v_exc)
		{
			throw new IOException(v_exc.getMessage());
		}
		finally
		{
			is.close();
		}

		// the document element is the last element read
		if (root[0] == null || !REPLY_TAG.equals(root[0].getName()))
		{
			throw new IOException(v_url + ": no reply of a publishing server");
		}
		if ("ERROR".equals(root[0].getAttribValue("STATUS")))
		{
			throw new IOException(root[0].getAttribValue("MSG"));
		}
		return root[0];
	}
}
