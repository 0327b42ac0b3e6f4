package oracle.help.htmlBrowser;

import ice.pilots.html4.ThePilot;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Bridges the HTML "title" attributes of the page shown by an ICEBrowser to tool tips: as the
 * mouse moves, the tip becomes the title of the element (or link) under it.
 */
public class ICEToolTipManager extends MouseMotionAdapter
{
  private ThePilot _pilot;

  /**
   * @param browser the browser whose pages get the tips
   */
  public ICEToolTipManager(ICEBrowser browser)
  {
    super();
  }

  /**
   * Starts showing the titles of the pilot's pages as tool tips.
   */
  public void registerToolTipListeners(ThePilot pilot)
  {
    _pilot = pilot;
    _pilot.addMouseMotionListener(this);
  }

  public void mouseMoved(MouseEvent e)
  {
    _pilot.setToolTipText(_pilot.getTitleAt(e.getPoint()));
  }
}
