package oracle.help.common;

import java.net.MalformedURLException;
import java.net.URL;

import oracle.help.common.util.Canonicalizer;

/**
 * Target given by a URL that may be relative to the base URL of a view's book.
 */
public class SimpleURLTarget implements Target
{
  private View   _view;
  private String _url;

  /**
   * @param view view whose base URL resolves a relative URL (may be null for absolute URLs)
   * @param url the URL, absolute or relative
   */
  public SimpleURLTarget(View view, String url)
  {
    _view = view;
    _url = url;
  }

  public URL getURL()
    throws MalformedURLException
  {
    String base = (_view != null) ? _view.getBaseURL() : null;
    return Canonicalizer.getAbsoluteURL(_url, base);
  }
}
