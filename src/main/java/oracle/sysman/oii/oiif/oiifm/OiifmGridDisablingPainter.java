package oracle.sysman.oii.oiif.oiifm;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractWrappingPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * This wrapping painter additionally disables the display of 
 * the specified table-cell by showing its contents grayed out. 
 *
 */
public class OiifmGridDisablingPainter extends AbstractWrappingPainter 
{
    /**
     * Flag to apply light colors. 
     */
    private boolean _useLightColors;
    /**
     * Flag to remove 3D text-embossing;  if set, a single color will be
     * used.
     */
    private boolean _dontEmboss;

    // Constructors

    /**
     * Constructs an empty OiifmGridDisablingPainter.  The resulting painter paints
     * nothing by default.  A subpainter can be set by its superclass.
     */
    public OiifmGridDisablingPainter()
    {
    }

    /**
     * Constructs an OiifmGridDisablingPainter with a given subpainter.
     *
     * @see oracle.ewt.painter.AbstractWrappingPainter
     *
     * @param subPainter The subpainter to use when painting table
     * cells.
     */
    public OiifmGridDisablingPainter(Painter subPainter)
    {
        super(subPainter);
    }

    /**
     * Paints the table cell content, based on the attributes.
     *
     * @param pc The paint context applying to this painter.
     *
     * @param g The Graphics context within which to paint.
     *
     * @param x The left coordinate within the graphics context of the
     * entire table cell.
     *
     * @param y The top coordinate within the graphics context of the
     * entire table cell.
     *
     * @param width The width of the paint area.
     *
     * @param height The height of the paint area.
     */
    public void paint(PaintContext pc, Graphics g,
                      int x, int y, int width, int height)
    {
        // Stays null unless the colour is changed below, so only a changed colour is restored
        // afterwards.
        Color oldColor = null;
        int state = pc.getPaintState();

        // state bit 0x1: paint grayed out; bit 0x80: cell is selected
        if((state & 1) != 0)
        {
            // Selected cells keep the default foreground so they stay
            // readable against the selection background.
            oldColor = g.getColor();
            UIDefaults uiDefaults = pc.getPaintUIDefaults();
            g.setColor((state & 0x80) != 0 ? pc.getPaintForeground()
                       : uiDefaults.getColor("textInactiveText"));
        }

        // The wrapped painter runs with the colour chosen above already set on g.
        super.paint(pc, g, x, y, width, height);

        // Restored so that later painting on the same Graphics is not grayed out.
        if(oldColor != null)
            g.setColor(oldColor);
    }

    public int getRepaintFlags(PaintContext pc)
    {
        return (super.getRepaintFlags(pc) |
                1);
    }
}
