package oracle.bali.dbUI.graph;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.ImmInsets;

/**
 * Painter for drawing the border to signify the focus in a grid cell
 */
class GridFocusPainter extends AbstractBorderPainter
{
    private GridFocusPainter()
    {
    }
    
    /**
     * Draws a dotted line of 2 pixels on and 1 off. For width 8, i = 6 gives dashes at x..x+1 and
     * x+3..x+4, then the remainder 2 draws x+6..x+7. For width 7 the remainder draws one pixel at
     * x+6.
     */
    private void _drawFocusLine(Graphics g, int x, int y, int width)
    {
        int i = width / 3 * 3;
        int x2 = x + i;
        for (; x < x2; x += 3)
            g.drawLine(x, y, x + 1, y);

        i = width - i;
        if (i > 0)
        {
            i = i <= 2 ? i : 2;
            g.drawLine(x, y, x + i - 1, y);
        }
    }
    
    
    /**
     * Determine the target painter based on the pointer position.
     */
    @Override
    public Painter getContentPainterAt(
        PaintContext pc, 
        int contentWidth, 
        int contentHeight, 
        int xPos, 
        int yPos, 
        Painter target)
    {
        Painter result = super.getContentPainterAt(pc, contentWidth,
                                                   contentHeight, 
                                                   xPos, yPos, target);
        // Hits inside the content area are claimed when the superclass finds nothing. This painter
        // also stays the result when it was the target and a hit was found.
        if (((target == this) && (result != null)) || 
            ((result == null) && (xPos >= 0) && (yPos >= 0) 
                && (xPos < contentWidth) && (yPos < contentHeight)))
        {
            result = this;
        } 

        return result;
    }

    @Override
    protected ImmInsets getOwnFillInsets(PaintContext pc)
    {
        return ImmInsets.getEmptyInsets();
    }

    @Override
    protected ImmInsets getOwnInsets(PaintContext pc)
    {
        return _sInsets;
    }
    
    
    /**
     * Static method to access the GridFocusPainter.
     */
    public static Painter getPainter()
    {
        // One lazily created painter is shared by all cells.
        if (_sPainter == null)
            _sPainter = new GridFocusPainter();
        return _sPainter;
    }


    /**
     * Return the flags necessary for determing when the 
     * painter should be repainted.
     */
    @Override
    public int getRepaintFlags(PaintContext pc)
    {
        // 0x20 is the same bit paintBorder reads as focus, so focus changes force a repaint.
        return super.getRepaintFlags(pc) | 0x20;
    }
    
    
    /**
     * Indicate that the background is transparent.  This will include
     * rendering for the component's parents/ancestors before the 
     * border is rendered.
     */
    @Override
    protected boolean isBorderTransparent(PaintContext pc)
    {
        return true;
    }


    /**
     * Paint the focus border.
     */
    @Override
    protected void paintBorder(
        PaintContext ctx, Graphics g, int x, int y, int width, int height)
    {
        int focus = 0x20;
        if ((ctx.getPaintState() & focus) != 0)
        {
            Color oldColor = g.getColor();
            // 0x80 in the paint state selects the selected-focus colour instead of the text
            // colour.
            boolean selected = (ctx.getPaintState() & 0x80) != 0;

            UIDefaults uidefaults = ctx.getPaintUIDefaults();
            if (selected)
                g.setColor(uidefaults.getColor(LookAndFeel.SELECTED_FOCUS));
            else
                g.setColor(uidefaults.getColor(LookAndFeel.TEXT_TEXT));

            _drawFocusLine(g, x, y, width);
            // Only the top and bottom edges are drawn, which matches the insets of 2 above and
            // below and 0 at the sides.
            _drawFocusLine(g, x, (y + height) - 1, width);

            // The caller's colour is restored, unless it was null.
            if (oldColor != null)
                g.setColor(oldColor);
        }
    }
    
    /** Painter shared for the whole UI. */
    private static Painter _sPainter;
    
    /** Insets for the focus rectangle. */
    private static final ImmInsets _sInsets = new ImmInsets(2, 0, 2, 0);
}
