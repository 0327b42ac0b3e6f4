package oracle.bali.dbUI.constraintBuilder;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractWrappingPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 *  DisablingPainter wraps a child Painter an paints it to simulate disabled state
 */
class DisablingPainter extends AbstractWrappingPainter
{

    /**
     *
     * Constructor for the DisablingPainter object.
     */
    public DisablingPainter()
    {
        super();
    }



    /**
     * Creates a disabling painter, given the painter to disable
     *
     * @param painter painter to wrap
     */
    public DisablingPainter(Painter painter)
    {
        super(painter);
    }



    /**
     * Creates a disabling painter, given the painter to disable
     *
     * @param painter painter to wrap
     * @param dontEmboss true to skip the embossed highlight when disabled
     */
    public DisablingPainter(Painter painter, boolean dontEmboss)
    {
        super(painter);
        // The other constructors leave this false, so they paint the embossed highlight.
        _dontEmboss = dontEmboss;
    }



    /**
     *
     * Gets the repaintFlags attribute of the DisablingPainter object. The
     * Painter also indicates that the paint context should be rebuilt
     * whenever a component's state changes.
     *
     * @param context the paint context
     * @return the flags returned by the parent class plus the changeable
     *  state flag.
     */
    public int getRepaintFlags(PaintContext context)
    {
        int flags = super.getRepaintFlags(context);
        return flags | 1;
    }



    /**
     *
     * Paints the image. If the paint state is DISABLED the child painter is
     * painted to simulate disabled state.  After the child painter is painted
     * the original paint color is restored.
     *
     * @param context current paint context
     * @param g graphics instance
     * @param x x-coordinate of painter
     * @param y y-coordinate of painter
     * @param w width of painter
     * @param h height of painter
     */
    public void paint(PaintContext context, Graphics g, int x, int y, int w,
                      int h)
    {
        Color prevColor = null;

        // Disabled paint state
        if ((context.getPaintState() & 1) != 0)
        {
            // The colour is saved only on the disabled path, because only that path changes it.
            prevColor = g.getColor();

            UIDefaults uiDefaults = context.getPaintUIDefaults();

            if (!_dontEmboss)
            {
                g.setColor(uiDefaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT));
                // The child is first drawn one pixel down and right in the highlight colour. It is
                // then drawn in place in the inactive colour, which gives an etched look. The
                // offset pass reaches one pixel past w and h.
                super.paint(context, g, x + 1, y + 1, w, h);
            }
            g.setColor(uiDefaults.getColor(LookAndFeel.CONTROL_INACTIVE_TEXT));
        }

        super.paint(context, g, x, y, w, h);
        // A null prevColor means the enabled path ran, so the graphics colour was never changed.
        if (prevColor != null)
        {
            g.setColor(prevColor);
        }
    }

    // remember how the Painter was set up.
    private boolean _dontEmboss;
}
