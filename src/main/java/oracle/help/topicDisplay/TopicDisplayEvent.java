package oracle.help.topicDisplay;

import java.net.URL;
import java.util.EventObject;

import oracle.help.common.WindowType;

/**
 * Event of a TopicDisplay whose content changed (ID 2000). The change type is 0 when the URL
 * changed and 1 when the window type changed.
 */
public class TopicDisplayEvent extends EventObject
{
  private int        _id;
  private int        _changeType;
  private URL        _url;
  private WindowType _windowType;

  public TopicDisplayEvent(Object source, int id, int changeType, URL url, WindowType windowType)
  {
    super(source);
    _id = id;
    _changeType = changeType;
    _url = url;
    _windowType = windowType;
  }

  public int getID()
  {
    return _id;
  }

  public int getChangeType()
  {
    return _changeType;
  }

  public URL getURL()
  {
    return _url;
  }

  public WindowType getWindowType()
  {
    return _windowType;
  }

}
