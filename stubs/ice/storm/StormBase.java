// Stand-in for the outside HTML renderer's main object, built on javax.swing: owns named viewports
// (JEditorPanes) placed in host containers and loads content into them.
package ice.storm;

import java.awt.BorderLayout;
import java.awt.Container;
import java.beans.PropertyChangeListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Renderer facade. Subclasses may override the renderContent methods to intercept locations;
 * link clicks in a viewport go through renderContent(String, String, String).
 */
public class StormBase
{
  private Hashtable _viewports;

  public StormBase()
  {
    _viewports = new Hashtable();
  }

  /**
   * Names the component set the host uses; the stand-in always uses Swing components.
   */
  public void setComponentToolkitName(String name)
  {
  }

  /**
   * Creates the viewport of the given name and fills the host container with it.
   */
  public void setContainer(Container host, String viewportName)
  {
    Viewport vp = new Viewport(this, viewportName);
    _viewports.put(viewportName, vp);
    host.setLayout(new BorderLayout());
    host.add(vp.getComponent(), BorderLayout.CENTER);
  }

  public Viewport findViewportByName(String name)
  {
    return (Viewport)_viewports.get(name);
  }

  public void addPropertyChangeListener(PropertyChangeListener listener, String viewportName)
  {
    findViewportByName(viewportName).addPropertyChangeListener(listener);
  }

  /**
   * Empties the viewport; a content type (such as "text/html") readies the pilot for it.
   */
  public void clearContent(Object contentType, String viewportName)
  {
    findViewportByName(viewportName).clear(contentType);
  }

  /**
   * Loads the content into the viewport without waiting for it.
   */
  public void renderContent(ContentLoader loader, String viewportName)
  {
    findViewportByName(viewportName).load(loader.getURL(), false);
  }

  /**
   * Loads a location (absolute, or relative to the viewport's current location) into the
   * viewport. A location that makes no URL is reported on standard error and not loaded.
   */
  public void renderContent(String location, String contentLoaderName, String viewportName)
  {
    Viewport vp = findViewportByName(viewportName);
    URL url;
    try
    {
      url = (vp.getLocation() != null) ? new URL(vp.getLocation(), location) : new URL(location);
    }
    catch (MalformedURLException e)
    {
      System.err.println("Cannot load " + location + ": " + e.getMessage());
      return;
    }
    renderContent(new ContentLoader(url, null), viewportName);
  }

  /**
   * Loads and shows the content before returning.
   */
  public void renderContentFully(ContentLoader loader, String viewportName)
  {
    findViewportByName(viewportName).load(loader.getURL(), true);
  }

  public void dispose()
  {
    Enumeration e = _viewports.elements();
    while (e.hasMoreElements())
      ((Viewport)e.nextElement()).dispose();
    _viewports.clear();
  }
}
