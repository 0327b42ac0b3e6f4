/*
 * A vertical scroll control built as a toolbar with top, up, down and bottom buttons, which also
 * acts as an Adjustable. A button click in processToolBarEvent computes a new value and passes it
 * to setValues. setValues clamps the value in _setValuesInternal, refreshes which buttons are
 * enabled and raises an accessibility change. If the value moved, an AdjustmentEvent is sent
 * through processEvent to processAdjustmentEvent, which calls handleVScroll on the Scrollable
 * scrollee and then notifies registered listeners. An optional dependent toolbar receives every
 * clamped value set here, and this toolbar listens to the dependent's adjustment events.
 */
package oracle.bali.dbUI.graph.scrolling;

import java.awt.AWTEvent;
import java.awt.Adjustable;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.Enumeration;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleValue;

import oracle.bali.share.event.ListenerManager;
import oracle.bali.share.util.IntegerUtils;
import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.graphics.ImageStrip;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.popup.ToolTipClient;
import oracle.ewt.scrolling.Scrollable;
import oracle.ewt.scrolling.ScrollableException;
import oracle.ewt.toolBar.ToolBar;
import oracle.ewt.toolBar.ToolBarButton;
import oracle.ewt.toolBar.ToolBarEvent;
import oracle.ewt.toolBar.ToolBarItem;

//------------------------------------------------------------------------------
/**
 * A toolbar with four buttons,
 *   Scroll-to-top, Scroll-to-bottom, line-up, and line-down
 */
class ScrollToolbar
      extends ToolBar
      implements Adjustable, AdjustmentListener
{
    /**
     * Accessibility view that presents the toolbar as a single scroll bar with no children, and
     * exposes its value and range as an AccessibleValue backed by the toolbar's getters.
     */
    private static class Access extends AccessibleLWComponent
                                implements AccessibleValue
    {
        private final ScrollToolbar scrollToolbar;

        public Access ( ScrollToolbar component )
        {
            super(component);
            scrollToolbar = component;
        }

        /**
         * Reports no children, together with a count of zero, so the four buttons are not exposed
         * one by one.
         */
        public Accessible getAccessibleChild ( int i )
        {
            return null;
        }

        public int getAccessibleChildrenCount()
        {
            return 0;
        }

        public AccessibleRole getAccessibleRole()
        {
            return AccessibleRole.SCROLL_BAR;
        }

        public AccessibleStateSet getAccessibleStateSet()
        {
            AccessibleStateSet accessibleStateSet =
                                    super.getAccessibleStateSet();
            // Adds VERTICAL to the states the superclass reports, which matches getOrientation.
            accessibleStateSet.add(AccessibleState.VERTICAL);
            return accessibleStateSet;
        }

        public AccessibleValue getAccessibleValue()
        {
            return this;
        }

        public Number getCurrentAccessibleValue()
        {
            return IntegerUtils.getInteger(scrollToolbar.getValue());
        }

        public Number getMaximumAccessibleValue()
        {
            return IntegerUtils.getInteger(scrollToolbar.getMaximum());
        }

        public Number getMinimumAccessibleValue()
        {
            return IntegerUtils.getInteger(scrollToolbar.getMinimum());
        }

        /**
         * Goes through setValue, so the number is clamped yet true is still returned; with maximum
         * 100 and visible 10, asking for 500 stores 90.
         */
        public boolean setCurrentAccessibleValue( Number newValue )
        {
            scrollToolbar.setValue(newValue.intValue());
            return true;
        }
    }


    /**
     * Default Constructor
     */
    public ScrollToolbar()
    {
        // Chains with a null dependent, so no values are pushed anywhere and no adjustment
        // listener is registered elsewhere.
        this(null);
        setToolTipValue((ToolTipClient)null);
    }


    /**
     * Constructor with dependent
     */
    public ScrollToolbar (ScrollToolbar dependent)
    {
        // Registering here routes the dependent's adjustment events to adjustmentValueChanged and
        // on to this toolbar's scrollee, while _setValuesInternal pushes values the other way.
        _dependent = dependent;

        if (_dependent != null)
        {
            _dependent.addAdjustmentListener(this);
        }

        Image topImage = null;
        Image bottomImage = null;
        Image upImage = null;
        Image downImage = null;

        String imageUri = "/oracle/bali/dbUI/graph/scrolling/images/top.gif";
        // Each image is loaded as a resource relative to this class, which classForName resolves
        // on first use and caches in the static scrollToolbarClass for the later loads.
        topImage = ImageUtils.getImageResource(
                                (scrollToolbarClass != null ?
                                scrollToolbarClass :
                                (scrollToolbarClass =
                                classForName("oracle.bali.dbUI.graph.scrolling.ScrollToolbar"))),
                                imageUri);

        imageUri = "/oracle/bali/dbUI/graph/scrolling/images/bottom.gif";
        bottomImage = ImageUtils.getImageResource(
                                (scrollToolbarClass != null ?
                                scrollToolbarClass :
                                (scrollToolbarClass =
                                classForName("oracle.bali.dbUI.graph.scrolling.ScrollToolbar"))),
                                imageUri);

        imageUri = "/oracle/bali/dbUI/graph/scrolling/images/up.gif";
        upImage = ImageUtils.getImageResource(
                                ((scrollToolbarClass != null ?
                                scrollToolbarClass :
                                (scrollToolbarClass =
                                classForName("oracle.bali.dbUI.graph.scrolling.ScrollToolbar")))),
                                imageUri);

        imageUri = "/oracle/bali/dbUI/graph/scrolling/images/down.gif";
        downImage = ImageUtils.getImageResource(
                                (scrollToolbarClass != null ?
                                scrollToolbarClass :
                                (scrollToolbarClass =
                                classForName("oracle.bali.dbUI.graph.scrolling.ScrollToolbar"))),
                                imageUri);

        // Each image becomes a one-frame strip; up and down use ContinuousToolBarButton, while top
        // and bottom use plain ToolBarButton.
        _topButton = new ToolBarButton(_ID_TOP,
                                        new ImageStrip(topImage, 1));

        _bottomButton = new ToolBarButton(_ID_BOTTOM,
                                        new ImageStrip(bottomImage, 1));

        _upButton = new ContinuousToolBarButton(_ID_UP,
                                        new ImageStrip(upImage, 1));

        _downButton = new ContinuousToolBarButton(_ID_DOWN,
                                        new ImageStrip(downImage, 1));

        // Items are added in visual order top, up, down, bottom, which is not the order of their
        // numeric IDs.
        addItem(_topButton);
        addItem(_upButton);
        addItem(_downButton);
        addItem(_bottomButton);

        // Lets processEvent deliver AdjustmentEvents, which processEventImpl then routes to
        // processAdjustmentEvent.
        enableEvents(AWTEvent.ADJUSTMENT_EVENT_MASK);
        setBorderPainter(new FixedBorderPainter(3, 3, 3, 3));

        // All range fields start at zero, so value 0 disables top and up, and the room below is 0
        // - 0 - 0 = 0, which disables bottom and down until values are set.
        _updateButtons();
    }


//--------------------------------------------------------------------------
    private void _fireAccessValue( int oldValue, int value)
    {
        // The change is fired only when an accessible context exists, with both numbers boxed
        // through IntegerUtils.
        AccessibleContext context = accessAccessibleContext();

        if (context != null)
        {
            context.firePropertyChange( AccessibleContext.ACCESSIBLE_VALUE_PROPERTY,
                            IntegerUtils.getInteger(oldValue),
                            IntegerUtils.getInteger(value));
        }
    }

    /**
     * Maps an AdjustmentEvent type to the scroll action passed to the scrollee
     */
    private int _getAction (int adjustmentType)
    {
        int action;

        // UNIT_INCREMENT maps to 0, UNIT_DECREMENT to 1, BLOCK_INCREMENT to 2, BLOCK_DECREMENT to
        // 3, and TRACK or any other type to 4; these codes are the action argument of
        // handleVScroll.
        switch (adjustmentType)
        {
            case AdjustmentEvent.UNIT_INCREMENT:
                action = 0;
                break;

            case AdjustmentEvent.UNIT_DECREMENT:
                action = 1;
                break;

            case AdjustmentEvent.BLOCK_DECREMENT:
                action = 3;
                break;

            case AdjustmentEvent.BLOCK_INCREMENT:
                action = 2;
                break;

            case AdjustmentEvent.TRACK:
                action = 4;
                break;

            default:
                action = 4;
                break;
        }
        return action;
    }


    /**
     * Internal setValues; clamps the values into a consistent range
     */
    private synchronized void _setValuesInternal (int value,
                                                  int visible,
                                                  int minimum,
                                                  int maximum)
    {
        // The order matters: first make the range at least 1 wide, then fit visible into it, then
        // fit value into [minimum, maximum - visible]; with minimum 5 and maximum 5, maximum
        // becomes 6 and visible is capped at 1.
        if (maximum <= minimum) maximum = minimum+1;

        if (visible > (maximum-minimum))
        {
            visible = maximum-minimum;
        }

        // The range is at least 1 by now, so visible ends in [1, maximum - minimum].
        if (visible < 1) visible = 1;

        if (value < minimum) value = minimum;

        // Since visible never exceeds the range, maximum - visible is at least minimum and this
        // cap cannot undo the lower bound; with value 95, visible 20 and range 0..100, value
        // becomes 80.
        if (value > (maximum - visible))
        {
            value = maximum - visible;
        }

        _value = value;
        _visible = visible;
        _minimum = minimum;
        _maximum = maximum;

        // The dependent gets the already clamped numbers, and its own setValues returns early when
        // nothing differs.
        if (_dependent != null)
        {
            // Shared values, update dependent
            _dependent.setValues(_value, _visible, _minimum, _maximum);
        }
    }

    private void _updateButtons()
    {
        // This is the room left below the view; with maximum 100, visible 20 and value 50 it is
        // 30, so bottom and down stay enabled, while top and up test value against 0 rather than
        // the minimum.
        int value = getValue();
        int topIncrement = getMaximum()
            - getVisibleAmount()
            - value;

        _topButton.setEnabled(value > 0);
        _upButton.setEnabled(value > 0);
        _bottomButton.setEnabled(topIncrement > 0);
        _downButton.setEnabled(topIncrement > 0);
    }


    /**
     * Add a listener for adjustment events.
     */
    public synchronized void addAdjustmentListener(AdjustmentListener l)
    {
        // The manager is created lazily on the first add, so _listeners stays null until then.
        if (_listeners == null) _listeners = new ListenerManager();

        _listeners.addListener(l);
    }

    /**
     * Handles events from any adjustable this is registered on, such as the dependent wired in the
     * constructor, by forwarding them to the scrollee only; this toolbar's own listeners are not
     * notified.
     */
    public void adjustmentValueChanged (AdjustmentEvent event)
    {
        if (_scrollee != null)
        {
            int value = event.getValue();
            int action = _getAction(event.getAdjustmentType());

            _scrollee.handleVScroll(value, action);
        }
    }


    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError so the lookup can sit
     * inside the constructor's image-loading expressions.
     */
    static Class classForName(String s) 
    {
    	try 
    	{
    		return Class.forName(s);
    	}
   		catch (ClassNotFoundException e) 
   		{
   			throw new NoClassDefFoundError(e.getMessage());
   		}
    }

    /**
     * The event carries the given adjustment type and the value already clamped by setValue, and
     * goes through processEvent so that processEventImpl handles it.
     */
    protected void fireAdjustmentEvent (int eventId)
    {
        processEvent(new AdjustmentEvent(this,
                                        AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
                                        eventId,
                                        getValue()));
    }

    /**
     * Get the block increment
     */
    public int getBlockIncrement()
    {
        return _blockIncrement;
    }


    /**
     * The maximum value. 
     */
    public int getMaximum()
    {
        return _maximum;
    }


    /**
     * The minimum value
     */
    public int getMinimum()
    {
        return _minimum;
    }


    /**
     * Orientation - VERTICAL
     */
    public int getOrientation()
    {
        return VERTICAL;
    }


    /**
     * The Scrollable providing and maintaining the adjustable
     */
    public Scrollable getScrollee()
    {
        return _scrollee;
    }


    /**
     * The unit increment
     */
    public int getUnitIncrement()
    {
        return _unitIncrement;
    }


    /**
     * The current value
     */
    public int getValue()
    {
        return _value;
    }


    /**
     * The visible amount
     */
    public int getVisibleAmount()
    {
        return _visible;
    }


    /**
     * Process the adjustment event
     */
    protected void processAdjustmentEvent (AdjustmentEvent event)
    {
        // Pass it on to the scrollee
        
        if (_scrollee != null)
        {
            // The scrollee is told first, then each listener in the order the manager enumerates
            // them.
            int value = event.getValue();
            int action = _getAction(event.getAdjustmentType());

            _scrollee.handleVScroll(value, action);
        }

        // pass it on to any listeners

        ListenerManager manager = _listeners;

        // Works from a local copy of the field; a null manager or a null enumeration means no
        // listener is called.
        if (manager != null)
        {
            Enumeration listeners = manager.getListeners();

            if (listeners != null)
            {
                while (listeners.hasMoreElements())
                {
                    AdjustmentListener l = (AdjustmentListener)listeners.nextElement();
                    l.adjustmentValueChanged(event);
                }
            }
        }
    }


    /**
     * AdjustmentEvents are handled here and all other events fall back to the toolbar's own
     * handling.
     */
    protected void processEventImpl (AWTEvent event)
    {
        if (event instanceof AdjustmentEvent)
        {
            processAdjustmentEvent((AdjustmentEvent)event);
        }
        else
        {
            super.processEventImpl(event);
        }
    }


    /**
     * Scroll buttons clicked
     */
    protected void processToolBarEvent (ToolBarEvent event)
    {
        // The superclass handles the event first; only ID 2000 moves the value, and other IDs
        // change nothing here.
        super.processToolBarEvent(event);

        if (((AWTEvent)event).getID() == 2000)
        {
            ToolBarItem item = event.getItem();
            // Top and bottom report TRACK, while up and down report a unit adjustment type.
            int eventId = AdjustmentEvent.TRACK;
            int value = getValue();
            int newValue = value;

            // Top jumps to 0 and bottom to maximum - visible, for example 100 - 20 = 80; because
            // setValue clamps, a minimum above 0 makes top land on the minimum.
            if (_topButton == item)
                newValue = 0;

            else if (_bottomButton == item)
                newValue = getMaximum() - getVisibleAmount();

            else if (_upButton == item)
            {
                // Each click moves by the unit increment, 1 by default.
                newValue = value - getUnitIncrement();
                eventId = AdjustmentEvent.UNIT_INCREMENT;
            }

            else if (_downButton == item)
            {
                newValue = value + getUnitIncrement();
                eventId = AdjustmentEvent.UNIT_DECREMENT;
            }

            setValue(newValue);

            // An event is sent only when clamping left a different value, so pressing up at the
            // top does nothing more.
            if (value != getValue())
            {
                fireAdjustmentEvent(eventId);
            }
        }
    }


    /**
     * Remove a listener for adjustment events.
     */
    public synchronized  void removeAdjustmentListener(AdjustmentListener listener)
    {
        if (_listeners != null)
        {
            _listeners.removeListener(listener);
        }
    }


    /**
     * @param value Set the block increment
     */
    public synchronized void setBlockIncrement(int value)
    {
        _blockIncrement = value;
    }

    /**
     * Ignores every layout manager passed in, so the toolbar keeps the layout it already has.
     */
    public void setLayout(LayoutManager layout)
    {
    }

    /**
     * Set the maximum value
     */
    public final void setMaximum(int n)
    {
        int value;
        int visible;
        int minimum;
        int maximum;

        // The other fields are copied under the lock, and setValues runs outside it, taking the
        // lock again to compare and store.
        synchronized(this)
        {
            value = _value;
            visible = _visible;
            minimum = _minimum;
            maximum = n;
        }

        setValues(value, visible, minimum, maximum);
    }


    /**
     * Set the min value
     */
    public final void setMinimum(int n)
    {
        // As in setMaximum, only the minimum is replaced, and clamping may then shift value and
        // visible.
        int value;
        int visible;
        int minimum;
        int maximum;

        synchronized(this)
        {
            value = _value;
            visible = _visible;
            minimum = n;
            maximum = _maximum;
        }

        setValues(value, visible, minimum, maximum);
    }


    /**
     * Set the Scrollable providing the service.
     */
    public void setScrollee(Scrollable s)
          throws ScrollableException
    {
        // Detach ourselves from the previous scrollee, if any

        if (_scrollee != null && _scrollee != s)
        {
            // Detaches only when switching to a different scrollee; passing the current one again
            // calls attachVAdjustable again.
            _scrollee.detachAdjustable(this);
        }

        _scrollee = s;

        if (_scrollee != null)
        {
            // A ScrollableException from attaching propagates after _scrollee has already been
            // replaced.
            _scrollee.attachVAdjustable(this);
        }
    }

    /**
     * Set the unit increment
     */
    public synchronized void setUnitIncrement(int value)
    {
        _unitIncrement = value;
    }


    /**
     * Set the current value
     */
    public final void setValue(int n)
    {
        int value;
        int visible;
        int minimum;
        int maximum;

        synchronized(this)
        {
            value = n;
            visible = _visible;
            minimum = _minimum;
            maximum = _maximum;
        }

        setValues(value, visible, minimum, maximum);
    }


    /**
     * Set the value, visible amount, minimum, and maximum values of the adjustable
     */
    public void setValues(int newValue,
                          int newVisible,
                          int newMinimum,
                          int newMaximum)
    {
        int oldValue = _value;

        synchronized (this)
        {
            // Compares the requested numbers before clamping; asking for value 200 while 80 is
            // stored still goes through clamping back to 80, so no accessibility event fires but
            // the buttons are refreshed.
            if (newValue == _value
                && newVisible == _visible
                && newMinimum == _minimum
                && newMaximum == _maximum)
            {
                return; // no change
            }
            else
            {
                _setValuesInternal(newValue, newVisible,
                                  newMinimum, newMaximum);
                // newValue is replaced with the stored result so the comparison below reflects
                // clamping.
                newValue = _value;
            }
        } // synch

        // The accessibility event reports the stored value, after clamping.
        if (oldValue != newValue)
        {
            // update accessibility
            _fireAccessValue(oldValue, newValue);
        }

        // Runs after every accepted change, including changes to the range alone.
        _updateButtons();
    }


    /**
     * Set the visible amount
     */
    public  void setVisibleAmount(int n)
    {
        int value;
        int visible;
        int minimum;
        int maximum;

        synchronized(this)
        {
            // Only the visible amount is replaced, and the value may be pulled down if the larger
            // view no longer fits.
            value = _value;
            visible = n;
            minimum = _minimum;
            maximum = _maximum;
        }

        setValues(value, visible, minimum, maximum);
    }


    /**
     * The value and range fields are read by the getters and replaced together under the object
     * lock by _setValuesInternal.
     */
    private int _value;
    private int _maximum;
    private int _minimum;
    private int _orientation;
    /**
     * The unit increment is the step of the up and down buttons; the block increment is only
     * stored and returned.
     */
    private int _unitIncrement = 1;
    private int _blockIncrement = 10;
    private int _visible;

    private ListenerManager _listeners;
    private Scrollable _scrollee;

    /**
     * IDs given to the four ToolBarButton constructors.
     */
    private static final int _ID_TOP = 0;
    private static final int _ID_BOTTOM = 1;
    private static final int _ID_UP = 2;
    private static final int _ID_DOWN = 3;

    private ToolBarButton _topButton;
    private ToolBarButton _upButton;
    private ToolBarButton _downButton;
    private ToolBarButton _bottomButton;
    /**
     * Receives every set of clamped values stored here, and this toolbar is registered as one of
     * its adjustment listeners.
     */
    private ScrollToolbar _dependent; // scrollbar depends on this

    /**
     * Class used for the image resource lookups, filled on the first constructor call.
     */
    static Class scrollToolbarClass;
}
