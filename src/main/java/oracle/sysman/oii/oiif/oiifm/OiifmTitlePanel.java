package oracle.sysman.oii.oiif.oiifm;

import java.awt.BorderLayout;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.painter.FixedBorderPainter;

/**
 * Frames a group of controls under a title: the title component on top and
 * the content indented below it.
 */
public class OiifmTitlePanel extends LWContainer
{
  private static final int INDENT = 14;
  private static final int GAP = 4;

  /**
   * @param title the component showing the title (usually a label)
   * @param content the controls of the group
   */
  public OiifmTitlePanel(LWComponent title, LWContainer content)
  {
    super(new BorderLayout(0, GAP));
    add(title, BorderLayout.NORTH);
    LWContainer indented = new LWContainer(new BorderLayout());
    indented.setBorderPainter(new FixedBorderPainter(0, INDENT, GAP, 0));
    indented.add(content, BorderLayout.CENTER);
    add(indented, BorderLayout.CENTER);
  }
}
