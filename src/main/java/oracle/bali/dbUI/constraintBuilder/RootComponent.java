package oracle.bali.dbUI.constraintBuilder;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import oracle.bali.dbUI.constraint.DataConstraint;
import oracle.bali.dbUI.laf.DBUILookAndFeel;
import oracle.ewt.dnd.DropTargetDragEvent;
import oracle.ewt.dnd.DropTargetDropEvent;
import oracle.ewt.painter.Painter;

/**
 * The root component of the ConstraintBuilder's layout. It holds at most one
 * child; adding further children groups them under an AndOrComponent.
 */

class RootComponent extends ParentComponent
{

    private static final String _KEY_ROOT = "ROOT"; // NOI18N

    public RootComponent()
    {
        super();
    }



    /*
     * Determines whether this ConstraintBuilderComp's only child is a ParentComponent.
     * Useful before do a drop or highlighting.
     */
    private boolean _isChildAParent()
    {
        if ( getChildCount() == 1 &&
             getChild(0) instanceof ParentComponent )
        {
            return true;
        }
        return false;
    }



    /**
     * Accepts a ConstraintComponent only if the only child of this Root node is not
     * a ParentComponent.
     */
    protected boolean acceptDrag(DropTargetDragEvent dtde)
    {
        // While the sole child is a group, the root itself refuses drags.
        if ( _isChildAParent() )
        {
            return false;
        }
        return super.acceptDrag(dtde);
    }



    /**
     * Accepts a ConstraintComponent only if the only child of this Root node is not
     * a ParentComponent.
     */
    protected boolean acceptDrop(DropTargetDropEvent e)
    {
        if ( _isChildAParent() )
        {
            return false;
        }
        return super.acceptDrop(e);
    }



    /**
    * @param comp cannot be this or a parent of this
    **/
    public void addChild(ConstraintBuilderComp comp,
                         int index)
    {
        /*
            If there are currently no children in the root group when the child
            is added, just add the specified child.
            If there are any other children, create a new AndOrComponent and order
            it with any previous children.
        */
        if (getChildCount() == 0)
        {
            super.addChild(comp, index);
        }
        else
        {
            ConstraintBuilderComp firstChild = getChild(0);

            // If the "first child" is already an and, just add it again!
            if ( firstChild instanceof AndOrComponent )
            {
                AndOrComponent gc = (AndOrComponent)firstChild;
                // Later additions append to the existing group. A root holding leaf A goes to
                // AND(A, B) after adding B, and to AND(A, B, C) after adding C.
                gc.addChild(comp);
            }
            else
            {
                // Must remove old root component and create a new AndOrComponent as
                // firstChild.
                removeChild(firstChild);
                AndOrComponent inheritor = new AndOrComponent();
                inheritor.setConstraintBuilder(getConstraintBuilder());
                inheritor.addChild(firstChild);
                inheritor.addChild(comp);
                super.addChild(inheritor);

                // We're inserting a group into the chain.  Mark all components
                // in this tree for "leaf location rebuild."
                getConstraintBuilder().tryInvalidateLeafLocation();
            }
        }
    }



    /**
     * Tells the size and contents of the feedback sprout necessary for a drop.
     * If <code>(x,y)</code> is in a valid location, place the feedback drag sprout
     * relative to (x,y); otherwise, there is no drop feedback sprout.
     */
    protected void calculateFeedback(int x,
                                     int y)
    {

        // If x < 0, we're out of bounds; no drop is possible either if the only
        // child is a group.
        if ( x < 0 ||
             _isChildAParent() )
        {
            setFeedbackSprout(null);
            return;
        }

        // Otherwise, set the location of this component's feedback sprout relative to
        // the child's location, or the left side of the Group if there are no
        // children.
        Sprout drag = getFeedbackSprout();
        if ( getChildCount() == 0 )
        {
            // With no children, an existing sprout is kept unchanged. A new one is 30 pixels long
            // at mid-height: for a height of 50 it runs from (0,25) to (30,25).
            if ( drag == null )
            {
                Dimension mySize = getSize();
                int kidY = mySize.height/2;
                int kidX = 0;
                setFeedbackSprout(new Sprout(kidX, kidY, kidX + 30, kidY));
            }
        }
        else
        {
            Component kid = getChild(0);
            Rectangle bounds = kid.getBounds();

            // Align the sprout above the kid when the insertion is above it,
            // otherwise align it to the bottom of the kid.
            int kidY = (y < bounds.y) ?
                       bounds.y - 6 :
                       bounds.y + bounds.height + 6;
            int kidX = 0;
            if ( drag != null )
            {
                // An existing sprout object is updated in place rather than replaced.
                drag.x1 = kidX;
                drag.y1 = kidY;
                drag.x2 = kidX + 30;
                drag.y2 = kidY;
            }
            else
            {
                drag = new Sprout(kidX, kidY, kidX + 30, kidY);
            }

            // Store the feedback sprout's value so paintInterior can use it.
            setFeedbackSprout(drag);
        }
    }



    /**
     * Executes the specified access action. Accepts the following actions:
     * <ul> <li>SIMPLIFY</li>   <li>ADD_CONSTRAINT</li>
     * </ul>
     */
    protected boolean doAccessAction(int index)
    {
        boolean handled = false;

        // Action indexes must match getAccessActionCount() and getAccessActionDescription(): 0 is
        // SIMPLIFY and 1 is ADD_CONSTRAINT.
        switch ( index )
        {
            case 0:
                // SIMPLIFY
                if ( getChildCount() != 0 )
                {
                    // SIMPLIFY on an empty root is reported as not handled.
                    getConstraintBuilder().simplifyLayout();
                    handled = true;
                }
                break;

            case 1:
                // ADD_CONSTRAINT
                ConstraintBuilder constructionSite = getConstraintBuilder();

                // Clear the current selection before adding a new constraint.
                constructionSite.clearSelection();
                constructionSite.performAdd();
                handled = true;
                break;

        }
        return handled;
    }



    /**
     * Lays out this component through the ConstraintBuilder.
     */
    public void doLayout()
    {
        getConstraintBuilder().layoutChildren();
    }



    /**
     * Returns the number of accessible actions available in this component.
     */
    protected int getAccessActionCount()
    {
        // This count must match the cases in doAccessAction() and getAccessActionDescription().
        return 2;
    }



    /**
     * Returns a localized String describing the specified accessible action. Accepts
     * the following actions:
     * <ul> <li>SIMPLIFY</li>   <li>ADD_CONSTRAINT</li>
     * </ul>
     */
    protected String getAccessActionDescription(int index)
    {
        String desc = null;

        switch ( index )
        {
            case 0:
                // SIMPLIFY
                desc = getTranslatedAccessibleString("SIMPLIFY");
                break;
            case 1:
                // ADD_CONSTRAINT
                desc = getTranslatedAccessibleString("ADD_CONSTRAINT");
                break;
        }
        return desc;
    }



    /**
     * Returns a localized String naming this component.
     */
    protected String getAccessName()
    {
        return getTranslatedAccessibleString(_KEY_ROOT);
    }



    /**
     * Gets the dataConstraint attribute of the RootComponent object
     *
     * @return The dataConstraint value
     */
    public DataConstraint getDataConstraint()
    {
        // An empty root yields a null constraint.
        return getChildCount() == 0 ? null : getChild(0).getDataConstraint();
    }



    /**
     * Base name and counter used to build unique default names.
     */
    private static String _sDefaultName = null;
    private static int _sInstanceCounter = 0;

    protected String getDefaultName()
    {
        if ( _sDefaultName == null )
        {
            _sDefaultName = getBaseClassName();
        }
        // The counter is static, so numbering is shared by all RootComponents, and every call uses
        // a new number. A base name of X gives X0, then X1.
        return new StringBuffer(String.valueOf(_sDefaultName)).append(_sInstanceCounter++).toString();
    }



    /**
     * Answers the focus component (subclasses can override)
     */
    public Component getFocusComponent()
    {
        // If we have any children, route focus events through the first one.
        return ( getChildCount() > 0 ) ? getChild(0) : this;
    }



    /**
     * Returns the group depth of the first child if it is a group, else 0.
     */
    public int getGroupDepth()
    {
        if ( getChildCount() == 0 )
        {
            return 0;
        }

        Component first = getChild(0);
        if ( first instanceof ParentComponent )
        {
            return ((ParentComponent)first).getGroupDepth();
        }

        return 0;
    }



    /**
     * Gets the width of the area required to paint this ParentComponent.<p>
     *
     * @param level 0-based value indicating which level the area is being requested
     * for. 0 is root.
     */
    public int getGroupWidth(int level)
    {
        if ( getChildCount() == 0 )
        {
            return 0;
        }

        Component firstChild = getChild(0);
        if ( firstChild instanceof ParentComponent )
        {
            int width = getGroupWidth();
            if ( level == 0 )
            {
                // The extra 10 at level 0 matches the 10-pixel left inset used in
                // layoutChildren().
                width += 10;
            }
            return width;
        }

        return 0;
    }



    /*
     * Gets this Component's preferred size, as an offset from its child Component.
     * If there are no children, this root Component should be a good UI citizen and
     * provide somewhere that things can be easily dropped and moved. Default width and
     * height is 300x50.
     */
    public Dimension getPreferredSize()
    {
        Dimension pref;
        if ( getChildCount() == 0 )
        {
            // An empty root still offers a 300x50 area to drop onto.
            pref = new Dimension(300, 50);
        }
        else
        {
            Container kid = (Container)getChild(0);

            // Pad slightly so that this is not always right up to the edge of its owner.
            pref = kid.getPreferredSize();
            // The width pad covers the 10-pixel inset on each side used by layoutChildren().
            pref.width += 20;
            pref.height += 12;
        }
        return pref;
    }



    /**
     * RootComponent initially has focus traversability whenever it has no
     * children.
     */
    public boolean isFocusTraversable()
    {
        // Once there is a child, focus is routed through getFocusComponent() to that child
        // instead.
        return getChildCount() == 0;
    }



    /**
     * Lays out this component. There always is at most one child for a constraint
     * builder, so this lays out just the first child.
     * A group child fills the width; any other child gets its preferred size
     * and is centered vertically. All drawing occurs elsewhere.
     */
    public void layoutChildren()
    {
        if ( getChildCount() == 0 )
        {
            return;
        }

        int myWidth = getSize().width;
        int myHeight = getSize().height;

        Component firstChild = getChild(0);
        if ( firstChild instanceof ParentComponent )
        {
            // Compute the leaf location only the first time after a rebuild.
            if ( !_leafLocationValid )
            {
                ((ParentComponent)firstChild).setLeafLocation(((ParentComponent)firstChild).computeLeafLocation());
                setLeafLocationValid(true);
            }

            // Make the group take up my entire horizontal width, so that when doing
            // the painting, the adjacent component can also do a painting
            // of a feedback drop sprout.
            firstChild.setBounds(10,
                                 0,
                                 myWidth - 20,
                                 myHeight);
        }
        else
        {
            Dimension kidPref = ((Container)firstChild).getPreferredSize();

            int kidX = 10;
            // For example, a height of 50 and a child 20 high give y 15. A child taller than the
            // root gets a negative y.
            int kidY = ( myHeight - kidPref.height ) / 2;
            firstChild.setBounds(kidX, kidY, kidPref.width, kidPref.height);
        }
    }



    /**
     * Paints the drag feedback, the group lines and, when focused, a focus
     * rectangle.
     */
    public void paintInterior(Graphics graphics)
    {
        paintDragFeedback(graphics);
        getConstraintBuilder().paintGroupLines(graphics);
        if ( hasFocus() )
        {
            getChildCount();
            Painter focusPainter = DBUILookAndFeel.getLookAndFeel().getFocusPainter(null);
            Dimension size = getSize();
            // The focus rectangle is inset 10 pixels on every side.
            focusPainter.paint(getPaintContext(), graphics, 10, 10, size.width - 20,
                               size.height - 20);
        }
    }



    /**
     * Sets the dataConstraint attribute of the RootComponent object
     *
     * @param c The new dataConstraint value
     */
    public void setDataConstraint(DataConstraint c)
    {
        // The root is cleared first so that addChild() sees it empty and adds the parsed component
        // directly, instead of wrapping it in a new group.
        removeAll();
        if ( c != null )
        {
            addChild(getConstraintBuilder().parseConstraint(c));
        }
    }

    /**
     * Indicates whether any computations that are relative to this component's
     * position in the ConstraintBuilder's layout and its children are still
     * valid.
     * @param value true if valid, else false.
     */
    public void setLeafLocationValid(boolean value)
    {
        _leafLocationValid = value;
    }



    /**
     * Always passes the focus request on as non-temporary.
     */
    public void requestFocus_2(boolean temporary)
    {
        // The caller's temporary flag is always replaced by false.
        super.requestFocus_2(false);
    }



    /**
     * This starts false, so the first layout with a group child computes the leaf location.
     */
    private boolean _leafLocationValid;
}
