package oracle.help.htmlBrowser;

import java.util.EventListener;

/**
 * Told when an HTMLBrowser meets a help-specific link (alink:, popup:, topicid:).
 */
public interface ProtocolListener extends EventListener
{
  public void protocolReceived(ProtocolEvent event);
}
