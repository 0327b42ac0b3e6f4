// Stand-in for the outside HTML renderer's content handler ("pilot") base, built on javax.swing.
package ice.storm;

import javax.swing.JEditorPane;

/**
 * Handler of one kind of content shown in a viewport's editor pane.
 */
public class Pilot
{
  protected JEditorPane _pane;

  public Pilot(JEditorPane pane)
  {
    _pane = pane;
  }

  /**
   * Returns a printer that paginates the content shown now.
   */
  public StormPrinter createPrinter()
  {
    return new StormPrinter(_pane);
  }
}
