/*
 * Shows one leaf of the condition tree: a ConstraintComponent's editor laid out to the right of a
 * painted grip handle, with the leaf's condition taken from that editor. A drag gesture on the
 * node starts a move drag of the builder's selection, selecting this leaf first if it isn't
 * selected. The builder's dragging state is set when the drag starts and cleared when the drop
 * ends or the drag fails to start. The static getGroupWidth sizes a group column for a font.
 */
package oracle.bali.dbUI.constraintBuilder;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.InvalidDnDOperationException;

import oracle.bali.dbUI.constraint.DataConstraint;
import oracle.bali.dbUI.constraintComponent.ConstraintComponent;
import oracle.ewt.UIManager;
import oracle.ewt.painter.PaintContext;

/**
 * A leaf of the tree: a condition editor with a handle on its left. A click
 * on the handle selects the leaf; dragging it moves the selected nodes.
 */
class DragComponent extends ConstraintBuilderComp
{
  public DragComponent(ConstraintComponent component)
  {
    setLayout(null);
    _component = component;
    add(component.getComponent());
    // The recognizer covers the whole node, and move is its only action.
    DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(
      this, DnDConstants.ACTION_MOVE, new Dragger());
  }

  public ConstraintComponent getConstraintComponent()
  {
    return _component;
  }

  /**
   * Returns the width of a group column for the font of the paint context:
   * room for the widest group name, its drop-down and the bracket; -1 while
   * there is no font.
   */
  public static int getGroupWidth(PaintContext context)
  {
    Font font = context.getPaintFont();
    if (font == null)
      return -1;
    FontMetrics fm = context.getFontMetrics(font);
    // Takes the width of the widest group name, NOT AND, and adds the label inset plus 16 pixels.
    return fm.stringWidth("NOT AND") + GroupPainterComponent.HINSET + 16;
  }

  public DataConstraint getDataConstraint()
  {
    return _component.getDataConstraint();
  }

  public Component getFocusComponent()
  {
    return _component.getComponent();
  }

  protected String getAccessName()
  {
    DataConstraint constraint = getDataConstraint();
    // An unfinished leaf is announced by its class name and preorder number.
    return (constraint == null) ? getDefaultName() : constraint.toString();
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    _component.getComponent().setEnabled(enabled);
  }

  public Dimension getPreferredSize()
  {
    Dimension p = _component.getComponent().getPreferredSize();
    // For example, a 150x22 editor gives 162x22; the height never drops below 16.
    return new Dimension(_HANDLE + 2 + p.width, Math.max(p.height, 16));
  }

  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }

  public void doLayout()
  {
    Component c = _component.getComponent();
    Dimension p = c.getPreferredSize();
    // The editor fills the width after the handle and gap and is centred vertically.
    c.setBounds(_HANDLE + 2, (getHeight() - p.height) / 2, getWidth() - _HANDLE - 2, p.height);
  }

  /**
   * The handle: highlighted while selected, with a column of grip dots.
   */
  public void paintInterior(Graphics g)
  {
    int h = getHeight();
    ConstraintBuilder builder = getConstraintBuilder();
    g.setColor((isSelected() && (builder != null)) ? builder.SELECTION_COLOR
                                                    : UIManager.getColor("control"));
    g.fillRect(0, 0, _HANDLE, h);
    g.setColor(UIManager.getColor("controlDkShadow"));
    g.drawRect(0, 0, _HANDLE - 1, h - 1);
    // Grip dots are drawn in pairs at x 3 and 6, every 3 pixels while y < h-3. A 22-high leaf gets
    // six rows, at y 3 through 18.
    for (int y = 3; y < h - 3; y += 3)
    {
      g.drawLine(3, y, 3, y);
      g.drawLine(6, y, 6, y);
    }
  }

  /**
   * Starts dragging the selection from the handle.
   */
  private class Dragger extends DragSourceAdapter implements DragGestureListener
  {
    public void dragGestureRecognized(DragGestureEvent e)
    {
      ConstraintBuilder builder = getConstraintBuilder();
      if ((builder == null) || !isEnabled() || !builder.canDrag(DragComponent.this))
        return;
      // A leaf dragged while unselected replaces the selection, so the drag carries it.
      if (!isSelected())
        builder.setSelection(DragComponent.this);
      // The dragging flag is set before startDrag. The catch below and dragDropEnd both clear it,
      // so a drag that fails to start leaves no drag state.
      builder.setDragging(DragComponent.this, true);
      try
      {
        // The drag image is used only where the platform supports drag images, and it is drawn
        // with no offset from the pointer.
        Image image = DragSource.isDragImageSupported() ? builder.getDragImage() : null;
        if (image != null)
          e.startDrag(null, image, new Point(0, 0), builder.getDragTransferable(), this);
        else
          e.startDrag(null, builder.getDragTransferable(), this);
      }
      catch (InvalidDnDOperationException ex)
      {
        builder.setDragging(null, false);
      }
    }

    public void dragDropEnd(DragSourceDropEvent e)
    {
      getConstraintBuilder().setDragging(null, false);
    }
  }

  private static final int _HANDLE = 10;

  private ConstraintComponent _component;
}
