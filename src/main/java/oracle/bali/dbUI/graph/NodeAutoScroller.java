/*
 * Scrolls the grid of a NodeComponent one row at a time on a timer, upward or downward, until no
 * further row exists or cancel is called. One shared instance serves all nodes. schedule sets the
 * target and direction and starts the timer after 400 ms. run scrolls one row and reschedules
 * itself every 200 ms. cancel stops the timer and marks any pending run to do nothing.
 */
package oracle.bali.dbUI.graph;

import java.awt.Point;

import oracle.ewt.EwtComponent;
import oracle.ewt.grid.Grid;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.timer.Timer;

class NodeAutoScroller implements Runnable
{
    private Timer _timer = new Timer(this, "NodeAutoScroller");
    private Grid _scrollee;
    private NodeComponent _node;
    /**
     * True scrolls toward earlier rows, false toward later rows.
     */
    private boolean _vDecrease;

    private boolean _cancel;
    /**
     * Set while a timer run is pending, so repeated schedule calls do not restart the delay.
     */
    private boolean _scheduled;

    private NodeAutoScroller()
    {
    }

    public void cancel()
    {
        _timer.cancel();
        _scheduled = false;
        // A run already dispatched by the timer checks this flag and returns without scrolling.
        _cancel = true;
    }

    public void cancel(NodeComponent node)
    {
        // Only the node currently being scrolled can stop the scroller, so a call from a stale
        // node leaves another node's scrolling running.
        if (_node == node)
            cancel();
    }

    public static NodeAutoScroller getAutoScroller()
    {
        if (_sAutoScroller == null)
            _sAutoScroller = new NodeAutoScroller();
        return _sAutoScroller;
    }

    public void run()
    {
        if (_cancel) 
            return;

        Point originPoint = ((EwtComponent) _scrollee).getCanvasOrigin();
        boolean scrolled = false;
        
        ((LWComponent) _scrollee).freezeRepaints();
        
        // Repaints stay frozen across the scroll and locationChanged, and the finally block
        // unfreezes them even if either throws.
        try
        {
            // Scroll the next row beyond the visible area into view.
            int row = -1;
            if (_vDecrease)
            {
                // -originPoint.y is taken as the top visible pixel, so the row just before the
                // first visible row is brought in.
                row = _scrollee.getRowAt(-originPoint.y);
                if (row != -1)
                    row = _scrollee.getPreviousVisibleRow(row);
            }
            else
            {
                // This is the bottom visible pixel: with origin y -100 and inner height 300 it is
                // 399, and the row after the one there is brought in.
                int vY = -originPoint.y +
                          ((LWComponent) _scrollee).getInnerSize().height - 1;
                row = _scrollee.getRowAt(vY);
                if (row != -1)
                    row = _scrollee.getNextVisibleRow(row);
            }
            if (row != -1)
            {
                 _scrollee.scrollRowIntoView(row);
                // Tells the node its on-screen position moved because the grid scrolled under it.
                _node.locationChanged();
                scrolled = true;
            }
        }
        finally
        {
            ((LWComponent) _scrollee).unfreezeRepaints();
        }       

        if (scrolled)
        {
            _timer.schedule(_REPEAT_SCROLLING_DELAY);
        }
        else
        {
            // Nothing was left to scroll, so the next schedule call starts over with the initial
            // delay.
            _scheduled = false;
        }
    }

    public void schedule(NodeComponent node, boolean vDecrease)
    {
        _node = node;
        _scrollee = node.getSpreadTable().getGrid();
        _vDecrease = vDecrease;
        _cancel = false;

        // When a run is already pending, the fields set above still take effect, so the queued run
        // uses the latest node and direction.
        if (_scheduled) 
            return;

        _scheduled = true;
        _timer.schedule(_INITIAL_SCROLLING_DELAY);
    }

    private static NodeAutoScroller _sAutoScroller;
    private static final int _INITIAL_SCROLLING_DELAY = 400;
    private static final int _REPEAT_SCROLLING_DELAY = 200;
}
