package oracle.bali.dbUI.viewBuilder;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Dictionary;

import javax.accessibility.Accessible;

import oracle.ewt.painter.PaintContext;

/**
 * The area of a ViewBuilder that shows its components and the links between
 * them.
 */
public interface ViewBuilderCanvas extends Accessible
{
  public void setViewBuilder(ViewBuilder builder);

  /**
   * Returns the AWT component of the canvas.
   */
  public Component getComponent();

  public void addComponent(ViewBuilderComponent component);

  public void addViewBuilderLink(ViewBuilderLink link);

  public void removeViewBuilderLink(ViewBuilderLink link);

  /**
   * Returns the component at x, y of the canvas, or null.
   */
  public ViewBuilderComponent getViewBuilderComponentAt(int x, int y);

  /**
   * Makes the component the selected one; null selects none.
   */
  public void setSelectedComponent(ViewBuilderComponent component);

  public void setEnabled(boolean enabled);

  public Dimension getDocumentSize(PaintContext pc, Dictionary jobAttributes);

  public Rectangle getPageBounds(PaintContext pc, Dictionary jobAttributes,
                                 int minX, int minY, int pageWidth, int pageHeight);

  public void printPage(PaintContext pc, Dictionary jobAttributes, Graphics g);
}
