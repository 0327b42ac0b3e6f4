/*
 * Implements a lightweight visual editor where a user builds a boolean data constraint as a tree
 * of AND/OR groups and leaf constraint components. A RootComponent holds the tree inside a
 * ScrollBox. Most structural edits (add, group, negate, delete, drag-drop, replace, ungroup) run
 * the same sequence: change the tree, reset the selection, call trySimplify to renumber or
 * coalesce, call tryInvalidateLeafLocation to refresh the group depth, validate the layout,
 * repaint, then fireDataConstraintChanged. The selection is kept in a Vector plus a lazily sorted
 * array. Every leaf ConstraintComponent is tracked in a list with a shared listener, so edits
 * inside a leaf re-fire the constraint. Popup menus come from overridable hooks, may be edited by
 * an optional customizer, and send their commands back through the inner Menus listener.
 */
package oracle.bali.dbUI.constraintBuilder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;

import oracle.bali.dbUI.constraint.DCBooleanExpression;
import oracle.bali.dbUI.constraint.DCUnaryExpression;
import oracle.bali.dbUI.constraint.DataConstraint;
import oracle.bali.dbUI.constraintComponent.ConstraintCompFactory;
import oracle.bali.dbUI.constraintComponent.ConstraintComponent;
import oracle.bali.dbUI.db.DataDescriptor;
import oracle.bali.dbUI.db.DataDescriptorProvider;
import oracle.bali.dbUI.laf.DBUILookAndFeel;
import oracle.bali.share.sort.Sort;
import oracle.bali.share.util.IntegerUtils;
import oracle.ewt.UIManager;
import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.util.LocaleUtils;

/**
 * Owns the whole editing state: the root of the component tree, the selection, the registered
 * leaves, cached layout widths and the rubber-band rectangle. Tree components call back into this
 * class for selection, drag, drop and menu handling, and it does all the rebuilding and event
 * firing.
 */
public class ConstraintBuilder extends LWComponent {

    /**
     * When the number of selected components changes an PropertyChangeEvent
     * with new value of the actual selectionCount and this property name is
     * associated with.
     */
    public static final String PROPERTY_SELECTION_COUNT = "selectionCount"; //NOT-NLS

    /**
     * When the max group depth of the constraint builder has changed
     * an PropertyChangeEvent with new value of groupDepth and this property
     * name is send as property change event.
     */
    public static final String PROPERTY_GROUP_DEPTH = "groupDepth"; //NOT-NLS

    /**
     * When the number of leaf components changes an PropertyChangeEvent
     * with new value of the total number and this property name is associated
     * with.
     */
    public static final String PROPERTY_LEAF_COUNT = "leafCount"; //NOT-NLS

    // colors used for feedback
    final Color SELECTION_COLOR = UIManager.getColor("textHighlight");
    /**
     * These are instance fields, not static, so each builder reads the current UIManager colors
     * when it is constructed rather than once per class load.
     */
    final Color DROP_FEEDBACK_COLOR = UIManager.getColor("normalIntensity");
    final Color DROP_REPLACE_FEEDBACK_COLOR = Color.darkGray;

    private static final int _MIN_WIDTH = 100;
    private static final int _MIN_HEIGHT = 50;


    // COMMANDS (public action commands)
    static final String _CREATE_AND_COMMAND = "CREATE_AND";
    static final String _CREATE_OR_COMMAND = "CREATE_OR";
    static final String _CREATE_NOT_COMMAND = "CREATE_NOT";

    static final String _CHANGE_TO_AND_COMMAND = "CHANGE_TO_AND";
    static final String _CHANGE_TO_OR_COMMAND = "CHANGE_TO_OR";

    static final String _DELETE_COMMAND = "DELETE";
    static final String _ADD_COMMAND = "ADD";
    static final String _SIMPLIFY_COMMAND = "SIMPLIFY";
    static final String _EXPAND_COMMAND = "EXPAND";
    static final String _COLLAPSE_COMMAND = "COLLAPSE";

    static final String _REMOVE_AND_COMMAND = "REMOVE_AND";
    static final String _REMOVE_OR_COMMAND = "REMOVE_OR";
    static final String _REMOVE_NOT_COMMAND = "REMOVE_NOT";

    /**
     * Each resource key below equals its command string, except _ADD_CONSTRAINT_KEY, so the
     * DBUIBundle resource bundle must hold entries under exactly these names.
     */
    private static final String _CREATE_AND_KEY  = _CREATE_AND_COMMAND;
    private static final String _CREATE_OR_KEY   = _CREATE_OR_COMMAND;
    private static final String _CREATE_NOT_KEY  = _CREATE_NOT_COMMAND;

    private static final String _CHANGE_TO_AND_KEY = _CHANGE_TO_AND_COMMAND;
    private static final String _CHANGE_TO_OR_KEY  = _CHANGE_TO_OR_COMMAND;

    private static final String _SIMPLIFY_KEY  = _SIMPLIFY_COMMAND;
    private static final String _ADD_CONSTRAINT_KEY = "ADD_CONSTRAINT"; //NOT-NLS
    private static final String _EXPAND_KEY = _EXPAND_COMMAND;
    private static final String _COLLAPSE_KEY = _COLLAPSE_COMMAND;
    private static final String _DELETE_KEY = _DELETE_COMMAND;

    private static final String _REMOVE_AND_KEY = _REMOVE_AND_COMMAND;
    private static final String _REMOVE_OR_KEY  = _REMOVE_OR_COMMAND;

    /**
     * The drag image is never wider than 150 pixels. _VOFFSET is the gap between stacked
     * components in that image: components 20 and 30 pixels high give 20+5+30+5-5 = 55 pixels.
     */
    private static final int _MAX_IMAGE_WIDTH = 150;
    private static final int _VOFFSET = 5;

    /**
     * Group lines are on by default (set in the constructor), and paintGroupLines checks this flag
     * on each paint.
     */
    private boolean _linesVisible;
    private boolean _alignLeaves;
    /**
     * Defaults to false, so Expand and Collapse menu items are left out until
     * setCollapseAllowed(true) is called.
     */
    private boolean _collapseAllowed;

    // variables used for selection drag
    private int _x1, _x2, _y1, _y2;
    /**
     * Rubber-band rectangle, kept in this builder's coordinate space: _x1 == -1 means no drag
     * selection is active, and _x2 == -1 means one was started but the mouse has not moved yet.
     * _startCount holds the selection size when the drag began, so one net event can be fired at
     * the end.
     */
    private int _startCount; // number selected when drag starts
    /**
     * Preorder index of the range-selection anchor, or -1 when there is none. It is reset whenever
     * indices are renumbered, because an old index may then point at a different component.
     */
    private int _anchorIndex; // index of selection anchor

    /**
     * Last value sent as the old value of a "dataConstraint" event. setDataConstraint sets it to
     * null, so the next change is reported against null.
     */
    private DataConstraint _oldConstraint;
    private ScrollBox _scrollBox;
    /**
     * Root of the component tree and the only component placed in the scroll box. Empty-parent
     * pruning always skips it, so it stays even when it has no children.
     */
    private RootComponent _parent;
    /**
     * Created lazily on the first listener. Until then firePropertyChange does nothing, so events
     * fired during construction go nowhere.
     */
    private PropertyChangeSupport _propertySupport;
    /**
     * One listener instance is attached to every registered leaf, and the same instance is
     * detached again in _removeLeaf.
     */
    private PropertyChangeListener _listener = new Listen();
    private boolean _autoSimplify;

    private boolean _isDragging;
    private DragComponent _draggingComponent;

    /**
     * Insertion order matters: single-item commands act on firstElement, and keyboard-driven
     * grouping uses lastElement as the place where the new group goes.
     */
    private Vector _selection;
    /**
     * Copy of _selection sorted with CBCompComparator. Every selection change sets
     * _orderedSelectionDirty, and the array is rebuilt only when a drag image or transferable is
     * requested.
     */
    private ConstraintBuilderComp[] _orderedSelection; // ordered selection
    private boolean _orderedSelectionDirty;

    private ConstraintCompFactory _factory;
    private DataDescriptorProvider _provider;
    private LWPopupMenu _menu;
    private ActionListener _menuListener;
    private ConstraintBuilderCustomizer _customizer;
    /**
     * Component the last popup menu was opened for. Menu-driven Create AND/OR uses it as the
     * position for the new group when several items are selected.
     */
    private ConstraintBuilderComp _menuComponent;

    /**
     * Cached group indentation width. It stays invalid while the computation returns -1, and
     * setFont drops it.
     */
    private int _groupWidth;
    private boolean _groupWidthValid;

    // information for the leaf nodes
    private Vector _leaves;
    /**
     * Cached widest leaf width. It is dropped whenever a leaf is added or removed, or a leaf
     * reports a component that is no longer valid.
     */
    private boolean _leafWidthValid;
    private int _leafWidth;
    /**
     * Last group depth reported through PROPERTY_GROUP_DEPTH, updated only by
     * tryInvalidateLeafLocation.
     */
    private int _groupDepth; // track max group depth

    /**
     * Create an empty constraint builder.
     */
    public ConstraintBuilder() {
        // Delegates with a null constraint; the root then parses null exactly as
        // setDataConstraint(null) would.
        this(null);
    }

    /**
     * Create a constraint builder that starts with a particular
     * constraint.
     *
     * @param initConstraint The constraint to initialize to
     */
    public ConstraintBuilder(DataConstraint initConstraint) {
        // Order matters: the layout is set before the scroll box is added, and the root is wired
        // to this builder before being wrapped. _selection and _leaves must exist before the final
        // setDataConstraint call, because that call clears the selection and unregisters leaves.
        super.setLayout(new BorderLayout());

        setBackground(UIManager.getColor("text"));

        _autoSimplify = false;

        _parent = new RootComponent();
        _parent.setConstraintBuilder(this);
        _scrollBox = new ScrollBox(_parent, 0, 0);
        add(BorderLayout.CENTER, _scrollBox);

        _selection = new Vector();
        // No anchor and no rubber band at start; _paintSelection checks _x1 against -1.
        _anchorIndex = -1;
        _x1 = -1;
        _linesVisible = true;
        _alignLeaves = true;

        _leaves = new Vector();

        setDataConstraint(initConstraint);
    }

    /**
     * Appends item at the end of parent's children and runs the shared refresh. It does not fire a
     * "dataConstraint" event, so callers must do that themselves.
     */
    private void _addConstraintBuilderComp(ConstraintBuilderComp item,
                                           ParentComponent parent) {
        parent.addChild(item);
        trySimplify();
        tryInvalidateLeafLocation();
        _layoutConstraintBuilder();
        repaint();
    }

    /**
     * Registers a leaf for width tracking and change notification. The Vector allows duplicates,
     * so each call grows the count and fires PROPERTY_LEAF_COUNT with the size before and after.
     */
    private void _addLeaf(ConstraintComponent leaf) {
        int oldValue = _leaves.size();
        _leaves.addElement(leaf);
        leaf.addPropertyChangeListener(_listener);
        _leafWidthValid = false;
        _fireIntegerEvent(PROPERTY_LEAF_COUNT, oldValue,  _leaves.size());
    }

    /**
     * Asks DragComponent for the width using this builder's paint context. A -1 result is treated
     * by getGroupWidth as not yet computable.
     */
    private final int _computeGroupWidth() {
        return DragComponent.getGroupWidth(getPaintContext());
    }

    /**
     * Returns the largest preferred width among all registered leaf components, or 0 when there
     * are none. Widths 80, 120 and 95 give 120.
     */
    private final int _computeLeafWidth() {
        int width, max = 0;
        int count = _leaves.size();
        for (int i = 0; i < count; i++) {
            width = ((ConstraintComponent)_leaves.elementAt(i)).getComponent().
                getPreferredSize().width;
            if (width > max) {
                max = width;
            }
        }
        return max;
    }


    /**
     * Wraps one component in a new AND or OR group together with a fresh blank leaf, in the
     * target's old slot. With root [A, B] and target B, the index 1 is read before removal, giving
     * root [A, group(B, blank)]. It throws if the target has no parent.
     */
    private void _createConstraintGroup(ConstraintBuilderComp target,
                                        boolean and) {
        ParentComponent parent = target.getParentComponent();

        if (parent == null) {
            throw new IllegalArgumentException("child not found."); // NOT-NLS
        }
        // Focus is captured first because removing and re-adding the target can move keyboard
        // focus away; it is restored at the end.
        Component focused = getFocusedComponent();

        DragComponent blank = createNewComponent();
        int i = parent.getIndex(target);
        parent.removeChild(target);

        AndOrComponent group = new AndOrComponent(and);
        group.setConstraintBuilder(this);
        group.addChild(target);
        group.addChild(blank);

        parent.addChild(group, i);

        // The new group becomes the sole selection and the anchor, so the menu and keyboard
        // commands then act on the group rather than on its children.
        setSelection(group);

        trySimplify();
        tryInvalidateLeafLocation();
        _layoutConstraintBuilder();
        repaint();
        fireDataConstraintChanged();

        if (focused != null) {
            focused.requestFocus();
        }
    }

    /**
     * Fires only when the value actually changes, and boxes both ints through IntegerUtils because
     * PropertyChangeSupport carries objects.
     */
    private void _fireIntegerEvent(String key, int oldValue, int newValue) {
        if (oldValue != newValue) {
            firePropertyChange(key, IntegerUtils.getInteger(oldValue),
                IntegerUtils.getInteger(newValue));
        }
    }

    private void _fireSelectionEvent(int oldValue, int newValue) {
        _fireIntegerEvent(PROPERTY_SELECTION_COUNT, oldValue, newValue);
    }

    /**
     * Looks up a component by its preorder index, searching from the root.
     */
    private ConstraintBuilderComp _getComponent(int index) {
        return _getComponent(_parent, index);
    }

    /**
     * Depth-first search of the subtree for the component whose index, as assigned by
     * _updateIndex, equals the one given. It returns the first match or null. The cost is linear
     * in the subtree size, so it relies on indices having been refreshed after every structural
     * change.
     */
    private ConstraintBuilderComp _getComponent(ConstraintBuilderComp parent,
                                                int index) {
        ConstraintBuilderComp result;
        if (parent.getIndex() == index) {
            result = parent;
        }
        else {
            if (parent instanceof ParentComponent) {
                ConstraintBuilderComp target;
                ParentComponent cb = (ParentComponent)parent;

                result = null;
                int c = cb.getChildCount();
                for (int i = 0; i < c; i++) {
                    target = _getComponent(cb.getChild(i), index);
                    if (target != null) {
                        result = target;
                        break;
                    }
                }
            }
            else {
                result = null;
            }
        }
        return result;
    }

    /**
     * Creates the shared Menus listener the first time, but builds a new popup on every call and
     * keeps it in _menu, so each menu is built from scratch with current state.
     */
    private LWPopupMenu _getEmptyMenu() {
        if (_menuListener == null) {
            _menuListener = new Menus();
        }
        _menu = new LWPopupMenu();
        return _menu;
    }

    /**
     * Same two-step pattern as the other private menu wrappers: the overridable hook builds the
     * menu, then the customizer may edit it for the current locale. If the customizer removes
     * every item, null is returned and no popup appears. A null from the hook skips the customizer
     * entirely.
     */
    private LWPopupMenu _getMenuForAndOrComponent(boolean and, int count,
                                                  boolean parentIsCB,
                                                  boolean notOn,
                                                  boolean expanded) {
        LWPopupMenu result = getMenuForAndOrComponent(and, count, parentIsCB,
                                                      notOn, expanded);
        if (result != null) {
            ConstraintBuilderCustomizer customizer = getCustomizer();
            if (customizer != null) {
                customizer.customizeMenuForAndOrComponent(result,
                                                          LocaleUtils.getDefaultableLocale(this),
                                                          and, count,
                                                          parentIsCB,
                                                          notOn, expanded);
                if (result.getContent().getComponentCount() == 0) {
                    result = null;
                }
            }
        }
        return result;
    }

    /**
     * Picks the menu for a right-clicked component. A multiple selection takes priority over the
     * target's type. For a group, topLevel is true when its parent is the root. For a leaf, notOn
     * comes from the NOT state of its enclosing group. A parent that is neither a group nor the
     * root gets no menu.
     */
    private LWPopupMenu _getMenuForComponent(ConstraintBuilderComp target) {
        LWPopupMenu result = null;
        int count = _selection.size();

        boolean multiple = count > 1;
        if (multiple) {
            result = _getMenuForMultipleSelection(count);
        }
        else {
            if (target instanceof ParentComponent) {
                ParentComponent parent = (ParentComponent)target;
                if (parent instanceof AndOrComponent) {
                    AndOrComponent group = (AndOrComponent)target;
                    boolean topLevel =
                        group.getParentComponent() == this._parent;
                    boolean notOn = group.isNot();
                    result =
                            _getMenuForAndOrComponent(group.isAnd(),
                                                      group.getChildCount(),
                                                      topLevel,
                                                      notOn,
                                                      group.isExpanded());
                }
                else if (parent instanceof RootComponent) {
                    result =
                            _getMenuForConstraintBuilder();
                }
            }
            else if (target instanceof DragComponent) {
                DragComponent item = (DragComponent)target;
                boolean notOn = false;
                ParentComponent itemParent = item.getParentComponent();
                if (itemParent instanceof AndOrComponent) {
                    AndOrComponent group =
                        (AndOrComponent)item.getParentComponent();
                    notOn = group.isNot();
                }
                result =
                        _getMenuForSingleComponent(item.getConstraintComponent(),
                                                   notOn);
            }
        }
        return result;
    }

    private LWPopupMenu _getMenuForConstraintBuilder() {
        LWPopupMenu result = getMenuForConstraintBuilder();
        if (result != null) {
            ConstraintBuilderCustomizer customizer = getCustomizer();
            if (customizer != null) {
                customizer.customizeMenuForConstraintBuilder(result,
                                                             LocaleUtils.getDefaultableLocale(this));
                if (result.getContent().getComponentCount() == 0) {
                    result = null;
                }
            }
        }
        return result;
    }

    private LWPopupMenu _getMenuForMultipleSelection(int count) {
        LWPopupMenu result = getMenuForMultipleSelection(count);
        if (result != null) {
            ConstraintBuilderCustomizer customizer = getCustomizer();
            if (customizer != null) {
                customizer.customizeMenuForMultipleSelection(result,
                                                             LocaleUtils.getDefaultableLocale(this),
                                                             count);
                if (result.getContent().getComponentCount() == 0) {
                    result = null;
                }
            }
        }
        return result;
    }

    private LWPopupMenu _getMenuForSingleComponent(ConstraintComponent component,
                                                   boolean notOn) {
        LWPopupMenu result = getMenuForSingleComponent(component, notOn);
        if (result != null) {
            ConstraintBuilderCustomizer customizer = getCustomizer();
            if (customizer != null) {
                customizer.customizeMenuForSingleComponent(result,
                                                           LocaleUtils.getDefaultableLocale(this),
                                                           component, notOn);
                if (result.getContent().getComponentCount() == 0) {
                    result = null;
                }
            }
        }
        return result;
    }

    /**
     * Converts a descendant's origin to this builder's coordinates by adding up locations along
     * the parent chain. A component at (5,10) inside a panel at (20,30) in the builder gives
     * (25,40). The loop also stops at null, so a component outside the builder sums up to the top
     * of its hierarchy.
     */
    private Point _getOffset(Component component) {
        int x = 0;
        int y = 0;

        Component comp = component;
        while (comp != null && comp != this) {
            Point location = comp.getLocation();

            x += location.x;
            y += location.y;
            comp = comp.getParent();
        }
        return new Point(x, y);
    }

    /**
     * Validates the root first and then the scroll box that wraps it, so the tree's layout is
     * settled before the scroll box lays out around it.
     */
    private void _layoutConstraintBuilder() {
        _parent.validate();
        _scrollBox.validate();
    }

    /**
     * Copies the selection and quicksorts it with CBCompComparator, then clears the dirty flag so
     * repeated drag requests reuse the array.
     */
    private void _orderSelection() {
        int count = _selection.size();
        _orderedSelection = new ConstraintBuilderComp[count];
        _selection.copyInto(_orderedSelection);
        Sort.qSort(_orderedSelection, count, CBCompComparator.getComparator());
        _orderedSelectionDirty = false;
    }

    /**
     * Draws the rubber band in XOR mode, so painting the same rectangle again erases it. Because
     * each edge is drawn between the two corners, it works for drags in any direction. Nothing is
     * drawn until the second corner exists.
     */
    private void _paintSelection(Graphics g) {
        if (_x1 == -1 || _x2 == -1) {
            return;
        }
        else {
            g.setColor(getForeground());
            g.setXORMode(getBackground());

            g.drawLine(_x1, _y1, _x1, _y2);
            g.drawLine(_x1, _y2, _x2, _y2);
            g.drawLine(_x2, _y2, _x2, _y1);
            g.drawLine(_x2, _y1, _x1, _y1);
            g.setPaintMode();
        }
    }

    /**
     * Moves every selected component into one new group placed where target used to be. With root
     * [A, G(B)], selection [B, A] and target A: B leaves G, the now-empty G is pruned, A's index 0
     * is read and A removed, and group(B, A) goes in at 0. Children follow selection order, not
     * tree order.
     */
    private void _performAndOrOnSelection(ConstraintBuilderComp target,
                                           boolean and) {
        int count = _selection.size();
        if (target == null || count == 0) {
            return;
        }
        Component focused = getFocusedComponent();
        ParentComponent nextParent = target.getParentComponent();
        ConstraintBuilderComp[] components = new ConstraintBuilderComp[count];
        _selection.copyInto(components);

        // Repaints are frozen across the multi-step move so intermediate tree states are not
        // painted; they are unfrozen before the final repaint.
        freezeRepaints();
        for (int i = 0; i < count; i++) {
            if (components[i] != target) {
                ParentComponent from = components[i].getParentComponent();
                from.removeChild(components[i]);
                // Groups emptied by the move are deleted, but the root is always kept even when
                // empty.
                if (from.getChildCount() == 0 && from != _parent) {
                    _removeConstraintBuilderComp(from);
                }
            }
        }
        // The target's index is read only after the other components have left, so removals
        // earlier in the same parent are already accounted for.
        int index = nextParent.getIndex(target);
        nextParent.removeChild(target);
        AndOrComponent group = new AndOrComponent(and);
        group.setConstraintBuilder(this);
        for (int i = 0; i < count; i++) {
            group.addChild(components[i]);
        }
        nextParent.addChild(group, index);
        setSelection(group);
        trySimplify();
        tryInvalidateLeafLocation();
        _layoutConstraintBuilder();
        unfreezeRepaints();
        repaint();
        fireDataConstraintChanged();

        if (focused != null) {
            focused.requestFocus();
        }
    }

    /**
     * Works on a copy because _removeLeaf removes entries from _leaves while the loop runs.
     */
    private void _removeAllLeaves() {
        int count = _leaves.size();
        if (count > 0) {
            ConstraintComponent[] components = new ConstraintComponent[count];
            _leaves.copyInto(components);
            _removeLeaves(components);
        }
    }

    /**
     * Detaches a component, unregisters its leaves and prunes ancestor groups that become empty,
     * recursively up to but not including the root. It throws if the component has no parent.
     */
    private void _removeConstraintBuilderComp(ConstraintBuilderComp toRemove) {
        ParentComponent parent = toRemove.getParentComponent();
        if (parent == null) {
            throw new IllegalArgumentException("toRemove not found"); // NOT-NLS
        }

        Component focused = getFocusedComponent();
        // Records whether focus was inside the builder before removal, so focus can be moved to
        // the root if the focused component goes away.
        boolean focusWasInside = (focused == null) ?
            false : isAncestorOf(focused);

        removeFromSelection(toRemove);

        parent.removeChild(toRemove);

        // For a group, every nested leaf is unregistered before its children are removed, and the
        // group depth may change, so leaf locations are invalidated.
        if (toRemove instanceof ParentComponent) {
            ConstraintComponent[] leaves =
                ((ParentComponent)toRemove).getLeaves();
            _removeLeaves(leaves);
            toRemove.removeAll();
            tryInvalidateLeafLocation();
        }
        else {
            _removeLeaf(((DragComponent)toRemove).getConstraintComponent());
        }

        // An emptied non-root parent is removed the same way, which can cascade through several
        // empty ancestors.
        if (parent.getChildCount() == 0 && parent != _parent) {
            _removeConstraintBuilderComp(parent);
        }

        // Focus is restored only if the old owner is still displayable; otherwise, when focus had
        // been inside the builder, it moves to the root so that no removed component keeps it.
        if (focused != null && focused.isDisplayable()) {
            focused.requestFocus();
        }
        else {
            // to avoid focus leak
            if (focusWasInside) {
                ((ConstraintBuilderComp)_parent).requestFocus();
            }
        }
    }

    /**
     * removeElement drops only the first matching entry. The shared listener is detached and the
     * width cache dropped, and the leaf count event fires only when the size actually changed.
     */
    private void _removeLeaf(ConstraintComponent leaf) {
        int oldValue = _leaves.size();
        _leaves.removeElement(leaf);
        leaf.removePropertyChangeListener(_listener);
        _leafWidthValid = false;
        _fireIntegerEvent(PROPERTY_LEAF_COUNT, oldValue,  _leaves.size());
    }

    private void _removeLeaves(ConstraintComponent[] leaves) {
        if (leaves != null) {
            for (int i = 0; i < leaves.length; i++) {
                _removeLeaf(leaves[i]);
            }
        }
    }

    /**
     * Applies the expanded state to this group and, recursively, to every nested group; leaves are
     * skipped.
     */
    private void _setExpanded(ParentComponent parent, boolean expanded) {
        parent.setExpanded(expanded);

        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            ConstraintBuilderComp child = parent.getChild(i);
            if (child instanceof ParentComponent) {
                _setExpanded((ParentComponent)child, expanded);
            }

        }
    }

    /**
     * Replaces the selection with the inclusive preorder range between two indices, given in
     * either order. With the anchor at 5 and a click on 2, indices 2 through 5 become selected.
     * Components outside the range are unflagged before the Vector is cleared, and those inside
     * are re-flagged and re-added. One event compares the old count with the new one.
     */
    private void _setSelection(int cb1Index, int cb2Index) {
        int start, end;
        if (cb1Index < cb2Index) {
            start = cb1Index;
            end = cb2Index;
        }
        else {
            start = cb2Index;
            end = cb1Index;
        }
        _orderedSelectionDirty = true;
        int index, count = _selection.size();
        for (int i = 0; i < count; i++) {
            ConstraintBuilderComp comp =
                (ConstraintBuilderComp)_selection.elementAt(i);
            index = comp.getIndex();
            if (index < start || index > end) {
                comp.setSelected(false);
            }
        }
        _selection.removeAllElements();

        for (int i = start; i <= end; i++) {
            ConstraintBuilderComp comp = _getComponent(i);
            comp.setSelected(true);
            _selection.addElement(comp);
        }
        _fireSelectionEvent(count, _selection.size());
    }

    /**
     * Simplifies post-order, children first. A non-root group with no children is removed, and a
     * group with one child is replaced by that child at the same index. Otherwise each child group
     * with the same AND/OR kind and the same NOT state is flattened in place: AND(a, AND(b,c), d)
     * becomes AND(a, b, c, d), with b at index 1 and c at index 2. The root is never dissolved.
     */
    private void _simplifyParent(ParentComponent parent) {
        if (parent == null) {
            return;
        }
        // we may need to freeze everything here
        freezeRepaints();
        int i, j, index, count = parent.getChildCount();
        // The children array is taken before the loop, so recursive simplification of a child does
        // not change which entries this loop visits.
        ConstraintBuilderComp[] children = parent.getChildren();
        ConstraintBuilderComp child, groupChild;
        for (i = 0; i < count; i++) {
            child = children[i];
            if (child instanceof ParentComponent) {
                _simplifyParent((ParentComponent)child);
            }
        }
        // code below is used to coalesce and/or or groups
        if (!(parent instanceof RootComponent) &&
            parent instanceof AndOrComponent) {
            AndOrComponent group = (AndOrComponent)parent;
            int groupCount = group.getChildCount();
            ParentComponent groupParent = group.getParentComponent();
            switch (groupCount) {
            case 0:
                groupParent.removeChild(group);
                break;
            case 1:
                index = groupParent.getIndex(group);
                groupParent.removeChild(group);
                groupChild = group.getChild(0);
                group.removeChild(groupChild);
                groupParent.addChild(groupChild, index);
                break;
            default:
                ConstraintBuilderComp[] groupChildren = group.getChildren();
                AndOrComponent inner;
                for (i = 0; i < groupChildren.length; i++) {
                    groupChild = groupChildren[i];
                    if (groupChild instanceof AndOrComponent) {
                        inner = (AndOrComponent)groupChild;
                        if (group.isAnd() == inner.isAnd() &&
                            group.isNot() == inner.isNot()) {
                            ConstraintBuilderComp[] innerChildren =
                                inner.getChildren();
                            // The index is looked up again for each inner group rather than
                            // reused, because earlier flattenings in this loop shift later
                            // positions.
                            index = group.getIndex(inner);
                            inner.removeAll();
                            group.removeChild(inner);
                            for (j = 0; j < innerChildren.length; j++) {
                                group.addChild(innerChildren[j], index + j);
                            }
                        }
                    }
                }
            }
        }
        unfreezeRepaints();
    }

    /**
     * Numbers the tree in preorder and returns the last index used in this subtree, so the next
     * sibling gets that value plus one. Root 0, group 1 with leaves 2 and 3 (returning 3), then
     * the next leaf gets 4.
     */
    private int _updateIndex(ConstraintBuilderComp child, int nextIndex) {
        // todo this may need to be a bit smarter to handle repaints
        child.setIndex(nextIndex);
        if (child instanceof ParentComponent) {
            ParentComponent parent = (ParentComponent)child;
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                nextIndex = _updateIndex(parent.getChild(i), nextIndex + 1);
            }
            return nextIndex;
        }
        else {
            return nextIndex;
        }
    }

    /**
     * The anchor is cleared because after renumbering its old index may name a different
     * component.
     */
    private void _updateIndicies() {
        _updateIndex(_parent, 0);
        _anchorIndex = -1;
    }

    /**
     * Normalizes the two rubber-band corners and hands the rectangle to the root to update
     * selection. Sizes are inclusive: x dragged from 10 back to 4 gives x1 = 4 and width 7. It
     * does nothing before the mouse has moved (_x2 == -1). paintImmediate shows the feedback
     * during the drag.
     */
    private void _updateSelection() {
        if (_x2 == -1) {
            return;
        }
        int x1, x2, y1, y2;

        if (_x2 < _x1) {
            x1 = _x2;
            x2 = _x1;
        }
        else {
            x1 = _x1;
            x2 = _x2;
        }

        if (_y2 < _y1) {
            y1 = _y2;
            y2 = _y1;
        }
        else {
            y1 = _y1;
            y2 = _y2;
        }

        int width = x2 - x1 + 1;
        int height = y2 - y1 + 1;

        freezeRepaints();
        ((ParentComponent)_parent).updateSelection(x1, y1, width, height);
        unfreezeRepaints();
        paintImmediate();
    }

    /**
     * Method to add a ConstraintComponent to this palette. A
     * PropertyChangeEvent is fired for the name "dataConstraint".
     *
     * @param cc the constraint component to add.
     *
     * @see #addPropertyChangeListener(PropertyChangeListener)
     */
    public void addConstraintComponent(ConstraintComponent cc) {
        // The new leaf is registered, appended at the end of the root, made the sole selection and
        // anchor, and then one "dataConstraint" event is fired.
        _addLeaf(cc);
        ConstraintBuilderComp comp = new DragComponent(cc);
        comp.setConstraintBuilder(this);
        _addConstraintBuilderComp(comp, _parent);
        setSelection(comp);
        fireDataConstraintChanged();
    }

    /**
     * Adds a PropertyChangeListener to the listener list.
     *
     * @param l The PropertyChangeListener to be added
     *
     * @see #removePropertyChangeListener(PropertyChangeListener)
     */
    public void addPropertyChangeListener(PropertyChangeListener l) {
        // Creates the support object lazily; events fired before the first listener is added are
        // dropped.
        if (_propertySupport == null) {
            _propertySupport = new PropertyChangeSupport(this);
        }
        _propertySupport.addPropertyChangeListener(l);
    }

    /**
     * Makes comp the anchor if there is none, otherwise selects the range
     * between the anchor and comp.
     *
     * @param comp
     */
    void addToSelection(ConstraintBuilderComp comp) {
        // The first call sets the anchor and selects comp alone, firing an event. Later calls
        // replace the selection with the preorder range from the anchor to comp; the anchor itself
        // stays put.
        if (_anchorIndex == -1) {
            _anchorIndex = comp.getIndex();
            addToSelection(comp, true);
        }
        else {
            _setSelection(comp.getIndex(), _anchorIndex);
        }
    }

    /**
     * Skips components already in the list, disabled, or already flagged as selected. Batch
     * callers pass fireEvent false and fire one combined event afterwards.
     */
    void addToSelection(ConstraintBuilderComp comp, boolean fireEvent) {
        if (_selection.indexOf(comp) == -1 && comp.isEnabled() &&
            !comp.isSelected()) {
            _orderedSelectionDirty = true;
            int oldSelectionCount = _selection.size();
            _selection.addElement(comp);
            comp.setSelected(true);
            int newSelectionCount = _selection.size();
            if (fireEvent) {
                _fireSelectionEvent(oldSelectionCount, newSelectionCount);
            }
        }
    }

    /**
     * Returns true only if the builder holds exactly one top level node and
     * that node is not comp.
     *
     * @param comp
     *
     * @return boolean
     */
    boolean canDrag(ConstraintBuilderComp comp) {
        return (_parent.getChildCount() == 1 &&
                _parent.getChild(0) != comp);
    }

    void clearSelection() {
        clearSelection(true);
    }

    /**
     * Passing null deselects everything, since null is never added. The anchor is reset so the
     * next range selection starts fresh.
     */
    void clearSelection(boolean fireEvent) {
        setSelection((ConstraintBuilderComp)null, fireEvent);
        _anchorIndex = -1;
    }

    /**
     * Moves the second rubber-band corner, converted to builder coordinates. Root repaints are
     * frozen around the update, then released.
     */
    void continueDragSelection(ParentComponent comp, int x, int y) {
        Point offset = _getOffset(comp);
        _x2 = x + offset.x;
        _y2 = y + offset.y;
        ((LWComponent)_parent).freezeRepaints();
        _updateSelection();
        repaint();
        ((LWComponent)_parent).unfreezeRepaints();
    }

    /**
     * Creates a new AccessibleConstraintBuilder() when called.
     */
    protected AccessibleContext createAccessibleContext() {
        return new AccessibleConstraintBuilder(this,this);
    }

    /**
     * Public path without a menu: with several items selected, the new group goes where the last
     * selected component was, not where the menu was opened.
     */
    final public void createAndOrOnSelection(boolean and) {
        performCreateAndOr(and, false);
    }

    /**
     * Creates a leaf from an existing constraint, passing the current descriptor provider and a
     * null descriptor to the factory.
     */
    ConstraintComponent createConstraintComponent(DataConstraint constraint) {
        DataDescriptorProvider provider = getDataDescriptorProvider();
        return getConstraintCompFactory().createConstraintComponent(provider,
                                                                    null,
                                                                    constraint);
    }

    /**
     * Creates a leaf for a descriptor with no starting constraint.
     */
    ConstraintComponent createConstraintComponent(DataDescriptor dd) {
        DataDescriptorProvider provider = getDataDescriptorProvider();
        return getConstraintCompFactory().createConstraintComponent(provider,
                                                                    dd, null);
    }

    /**
     * The blank leaf is already registered in _leaves when returned. The caller must put the
     * DragComponent into the tree, or the leaf stays counted without being shown.
     */
    DragComponent createNewComponent() {
        ConstraintComponent comp = createConstraintComponent((DataConstraint)null);
        _addLeaf(comp);
        DragComponent item = new DragComponent(comp);
        item.setConstraintBuilder(this);
        return item;
    }

    /**
     * Calls performNot on each selected component in selection order, then refreshes and fires
     * once. The early return for an empty selection keeps components[0] valid for the final focus
     * request.
     */
    public final void createNotOnSelection() {
        int count = _selection.size();
        if (count == 0) {
            return;
        }
        ConstraintBuilderComp[] components = new ConstraintBuilderComp[count];
        _selection.copyInto(components);
        for (int i = 0; i < count; i++) {
            components[i].performNot();
        }
        trySimplify();
        _layoutConstraintBuilder();
        repaint();
        fireDataConstraintChanged();
        components[0].requestFocus(false);
    }

    /**
     * Works on a copy because each removal also removes the component from _selection. Components
     * whose getParentComponent is already null are only dropped from the selection. With an empty
     * selection it still refreshes and fires a "dataConstraint" event.
     */
    public final void deleteSelectedComponents() {
        int count = _selection.size();
        ConstraintBuilderComp[] selection = new ConstraintBuilderComp[count];
        _selection.copyInto(selection);
        freezeRepaints();
        for (int i = 0; i < count; i++) {
            if (selection[i].getParentComponent() != null) {
                _removeConstraintBuilderComp(selection[i]);
            }
            else {
                removeFromSelection(selection[i]);
            }
        }
        trySimplify();
        _layoutConstraintBuilder();
        repaint();
        unfreezeRepaints();
        fireDataConstraintChanged();
    }

    /**
     * Moves already-placed components into parent at consecutive positions starting at index
     * (index 2 with three components gives 2, 3, 4), and removes source parents left empty. The
     * moved components then become the selection, with one event for the net count change.
     */
    void dropConstraintBuilderComp(ConstraintBuilderComp[] comps,
                                   ParentComponent parent, int index) {
        ParentComponent fromParent = comps[0].getParentComponent();
        freezeRepaints();

        for (int i = 0; i < comps.length; i++) {
            int thisIndex = index + i;
            ConstraintBuilderComp comp = comps[i];
            ParentComponent cb = comp.getParentComponent();
            cb.removeChild(comp);
            parent.addChild(comp, thisIndex);
            if (cb.getChildCount() == 0) {
                _removeConstraintBuilderComp(cb);
            }
        }
        int oldCount = _selection.size();
        clearSelection(false);
        for (int i = 0; i < comps.length; i++) {
            addToSelection(comps[i], false);
        }
        trySimplify();
        tryInvalidateLeafLocation();
        _layoutConstraintBuilder();
        unfreezeRepaints();
        repaint();
        fireDataConstraintChanged();
        _fireSelectionEvent(oldCount, _selection.size());
        comps[0].requestFocus(false);
    }

    /**
     * Inserts a leaf brought in from outside the tree: it is registered, wrapped, placed at index
     * in parent, made the selection, and the constraint event fires once after layout.
     */
    void dropConstraintComponent(ConstraintComponent comp,
                                 ParentComponent parent, int index) {
        // the freeze may not be necessary if removeChild fires repaint
        freezeRepaints();
        _addLeaf(comp);
        ConstraintBuilderComp gc = new DragComponent(comp);
        gc.setConstraintBuilder(this);
        parent.addChild(gc, index);
        this.setSelection(gc);
        this.trySimplify();
        _layoutConstraintBuilder();
        unfreezeRepaints();
        this.repaint();
        fireDataConstraintChanged();
        gc.requestFocus(false);
    }

    /**
     * Applies the final rectangle, sets _x1 to -1 so _paintSelection stops drawing the band, and
     * fires one selection event comparing the count at startDragSelection with the count now.
     */
    void finishDragSelection(ParentComponent comp, int x, int y) {
        ((LWComponent)_parent).freezeRepaints();
        _updateSelection();
        _x1 = -1;
        repaint();
        ((LWComponent)_parent).unfreezeRepaints();
        int newSelectionCount = _selection.size();
        _fireSelectionEvent(_startCount, newSelectionCount);
    }

    /**
     * Builds the current constraint from the root and reports it against the last sent value.
     * PropertyChangeSupport skips firing when both values are non-null and equal.
     */
    void fireDataConstraintChanged() {
        DataConstraint newValue = _parent.getDataConstraint();
        firePropertyChange("dataConstraint", _oldConstraint, newValue);
        _oldConstraint = newValue;
    }

    /**
     * Support for firing property change events.
     *
     * @param name the name of the property that is changing
     * @param oldValue the old value of the property
     * @param newValue the new value of the property
     */
    protected void firePropertyChange(String name, Object oldValue, Object newValue) {
        // Does nothing when no listener was ever added, since _propertySupport is still null.
        if (_propertySupport != null) {
            _propertySupport.firePropertyChange(name, oldValue, newValue);
        }
    }

    /**
     * Get the factory for this constraint builder
     *
     * @return ConstraintCompFactory
     */
    public ConstraintCompFactory getConstraintCompFactory() {
        // Uses the shared factory from ConstraintCompFactory until setConstraintCompFactory
        // installs another one.
        if (_factory == null) {
            _factory = ConstraintCompFactory.getConstraintCompFactory();
        }
        return _factory;
    }

    /**
     * Method to get the customizer.
     *
     * @return ConstraintBuilderCustomizer
     *
     * @see #setCustomizer(ConstraintBuilderCustomizer)
     */
    public ConstraintBuilderCustomizer getCustomizer() {
        return _customizer;
    }

    /**
     * Gets a data constraint representing the current constraint
     *
     * @return DataConstraint
     */
    public DataConstraint getDataConstraint() {
        // Built fresh from the root on every call rather than cached.
        return _parent.getDataConstraint();
    }

    /**
     * Gets the data descriptor provider passed to the factory when
     * constraint components are created.
     *
     * @return DataDescriptorProvider
     *
     * @see #setDataDescriptorProvider(DataDescriptorProvider)
     * @see ConstraintCompFactory#createConstraintComponent(DataDescriptorProvider, DataDescriptor, DataConstraint)
     */
    public DataDescriptorProvider getDataDescriptorProvider() {
        return _provider;
    }

    /**
     * Paints the selected components, in tree order, stacked vertically into one image. The image
     * is as wide as the widest component, capped at 150, and as tall as the heights plus 5-pixel
     * gaps. Each component is clipped to that width, painted, then the origin moves down by its
     * height plus the gap. The result is truncated and made transparent against the root's
     * background. createImage returns null while the builder is not displayable, and null is then
     * returned.
     */
    Image getDragImage() {
        int max_width = 0;
        int height = 0;

        if (_orderedSelectionDirty) {
            _orderSelection();
        }
        Image im;
        int count = _orderedSelection.length;
        for (int i = 0; i < count; i++) {
            Dimension size = _orderedSelection[i].getSize();
            if (size.width > max_width) {
                max_width = size.width;
            }
            height += size.height + _VOFFSET;
        }
        height -= _VOFFSET;

        if (max_width > _MAX_IMAGE_WIDTH) {
            max_width = _MAX_IMAGE_WIDTH;
        }

        // width if too narrow should truncate component
        im = this.createImage(max_width, height);
        if (im != null) {
            Graphics g = im.getGraphics();

            g.setColor(_parent.getBackground());
            g.fillRect(0, 0, max_width, height);

            for (int i = 0; i < count; i++) {
                Component comp = _orderedSelection[i];
                Dimension size = comp.getSize();
                g.setClip(0, 0, max_width, size.height);
                g.setColor(comp.getBackground());
                g.fillRect(0, 0, max_width, size.height);
                g.setColor(comp.getForeground());
                g.setFont(comp.getFont());
                comp.paint(g);
                g.translate(0, size.height + _VOFFSET);
            }
            // add truncate filter
            im = DBUILookAndFeel.createFilteredImage(im,
                new TruncateFilter(max_width, height));
            // Add transparency
            im = DBUILookAndFeel.createFilteredImage(im,
                new TransparentGrayFilter(_parent.getBackground(), true));
        }
        return im;
    }

    /**
     * Wraps a copy of the ordered selection, so later selection changes do not alter the dragged
     * data.
     */
    Transferable getDragTransferable() {
        if (_orderedSelectionDirty) {
            _orderSelection();
        }
        int max = _orderedSelection.length;
        ConstraintBuilderComp[] components = new ConstraintBuilderComp[max];
        for (int i = 0; i < max; i++) {
            components[i] = _orderedSelection[i];
        }

        return new CBCompTransfer(new CBCompArray(components));
    }

    /**
     * Protected getter method to access the deepest group depth
     *
     * @return int
     */
    protected final int getGroupDepth() {
        return _groupDepth;
    }

    /**
     * A -1 result is not marked valid, so the next call tries to compute it again.
     */
    final int getGroupWidth() {
        if (!_groupWidthValid) {
            _groupWidth = _computeGroupWidth();
            _groupWidthValid = (_groupWidth != -1);
        }
        return _groupWidth;
    }

    /**
     * Protected getter method to access the width for a particular depth
     * (hierarchy level)
     *
     * @param depth
     *
     * @return int width value
     *
     * @see #getGroupDepth()
     */
    protected final int getGroupWidth(int depth) {
        // Width of one depth level, as reported by the root; paintGroupLines adds these up to
        // place each line.
        return _parent.getGroupWidth(depth);
    }

    /**
     * Method to get the current number of leaves in the constraint.
     *
     * @return int
     */
    public final int getLeafCount() {
        return _leaves.size();
    }

    /**
     * Recomputed lazily after any leaf change has set _leafWidthValid to false.
     */
    final int getLeafWidth() {
        if (!_leafWidthValid) {
            _leafWidth = _computeLeafWidth();
            _leafWidthValid = true;
        }
        return _leafWidth;
    }

    /**
     * Get an array of the current leaf components
     *
     * @return ConstraintComponent[]
     */
    public final ConstraintComponent[] getLeaves() {
        // Returns null rather than an empty array when there are no leaves.
        ConstraintComponent[] leaves = null;
        int count = _leaves.size();
        if (count > 0) {
            leaves = new ConstraintComponent[count];
            _leaves.copyInto(leaves);
        }
        return leaves;
    }

    public Dimension getMaximumSize() {
        return _parent.getMaximumSize();
    }

    /**
     * Protected hook for subclasses to provide a specific menu for And Or
     * Components.
     *
     * @param isAnd boolean To discriminate between and or or menu
     * @param count int The number of children the node has
     * @param parentCB boolean Is the parent menu the constraint builder
     * @param notOn boolean Is a not combination on
     * @param expanded boolean Is the node expanded (open/closed) status
     *
     * @return LWPopupMenu
     *
     * @see #getMenuForSingleComponent(ConstraintComponent, boolean)
     * @see #getMenuForMultipleSelection(int)
     * @see #getMenuForConstraintBuilder()
     * @see #getCustomizer()
     */
    protected LWPopupMenu getMenuForAndOrComponent(boolean isAnd, int count,
                                                   boolean parentCB,
                                                   boolean notOn,
                                                   boolean expanded) {

        // Every item's command is routed to _menuListener. Remove AND or Remove OR is offered
        // unless the group sits directly under the root and has more than one child. The Change-to
        // item always names the opposite kind, and Expand or Collapse appears only when collapsing
        // is allowed, as the opposite of the current state.
        LWPopupMenu result = _getEmptyMenu();
        ResourceBundle bundle =
                ResourceBundle.getBundle("oracle.bali.dbUI.resource.DBUIBundle",
                                         LocaleUtils.getDefaultableLocale(this));
        LWMenuItem item = new LWMenuItem(bundle.getString(_CREATE_AND_KEY));
        item.setActionCommand(_CREATE_AND_COMMAND);
        item.addActionListener(_menuListener);
        result.add(item);

        item = new LWMenuItem(bundle.getString(_CREATE_OR_KEY));
        item.setActionCommand(_CREATE_OR_COMMAND);
        item.addActionListener(_menuListener);
        result.add(item);

        item = new LWMenuItem(bundle.getString(_CREATE_NOT_KEY));
        item.setActionCommand(_CREATE_NOT_COMMAND);
        item.addActionListener(_menuListener);
        result.add(item);

        if (!parentCB || parentCB && count == 1) {
            if (isAnd) {
                item = new LWMenuItem(bundle.getString(_REMOVE_AND_KEY));
                item.setActionCommand(_REMOVE_AND_COMMAND);
            } else {
                item = new LWMenuItem(bundle.getString(_REMOVE_OR_KEY));
                item.setActionCommand(_REMOVE_OR_COMMAND);
            }

            item.addActionListener(_menuListener);
            result.add(item);
        }

        item = new LWMenuItem(bundle.getString(_DELETE_KEY));
        item.setActionCommand(_DELETE_COMMAND);
        item.addActionListener(_menuListener);
        result.add(item);

        result.add(new LWMenuSeparator());

        if (isAnd) {
            item = new LWMenuItem(bundle.getString(_CHANGE_TO_OR_KEY));
            item.setActionCommand(_CHANGE_TO_OR_COMMAND);
            item.addActionListener(_menuListener);

            result.add(item);
        } else {
            item = new LWMenuItem(bundle.getString(_CHANGE_TO_AND_KEY));
            item.setActionCommand(_CHANGE_TO_AND_COMMAND);
            item.addActionListener(_menuListener);

            result.add(item);
        }

        item = new LWMenuItem(bundle.getString(_SIMPLIFY_KEY));
        item.setActionCommand(_SIMPLIFY_COMMAND);
        item.addActionListener(_menuListener);
        result.add(item);

        item = new LWMenuItem(bundle.getString(_ADD_CONSTRAINT_KEY));
        item.setActionCommand(_ADD_COMMAND);
        item.addActionListener(_menuListener);
        result.add(item);

        if (isCollapseAllowed()) {
            if (expanded) {
                item = new LWMenuItem(bundle.getString(_COLLAPSE_KEY));
                item.setActionCommand(_COLLAPSE_COMMAND);
                item.addActionListener(_menuListener);

                result.add(item);
            } else {
                item = new LWMenuItem(bundle.getString(_EXPAND_KEY));
                item.setActionCommand(_EXPAND_COMMAND);
                item.addActionListener(_menuListener);

                result.add(item);
            }
        }
        return result;
    }

    /**
     * Protected hook for subclasses to provide a specific menu for a
     * ConstraintBuilder.
     *
     * @return LWPopupMenu
     *
     * @see #getMenuForSingleComponent(ConstraintComponent, boolean)
     * @see #getMenuForMultipleSelection(int)
     * @see #getMenuForAndOrComponent(boolean, int, boolean, boolean, boolean)
     * @see #getCustomizer()
     */
    protected LWPopupMenu getMenuForConstraintBuilder() {
        // Simplify is disabled when the root has no children; Add Constraint is always offered.
        LWPopupMenu result = _getEmptyMenu();

        ResourceBundle bundle =
                ResourceBundle.getBundle("oracle.bali.dbUI.resource.DBUIBundle",
                                         LocaleUtils.getDefaultableLocale(this));
        LWMenuItem item = new LWMenuItem(bundle.getString(_SIMPLIFY_KEY));
        item.setActionCommand(_SIMPLIFY_COMMAND);
        item.addActionListener(_menuListener);
        item.setEnabled(_parent.getChildCount() != 0);
        result.add(item);

        item = new LWMenuItem(bundle.getString(_ADD_CONSTRAINT_KEY));
        item.setActionCommand(_ADD_COMMAND);
        item.addActionListener(_menuListener);
        result.add(item);
        return result;
    }

    /**
     * Protected hook for subclasses to provide a specific menu for a
     * multiple selection.
     *
     * @param count int Number of selected items
     *
     * @return LWPopupMenu
     *
     * @see #getMenuForSingleComponent(ConstraintComponent, boolean)
     * @see #getMenuForConstraintBuilder()
     * @see #getMenuForAndOrComponent(boolean, int, boolean, boolean, boolean)
     * @see #getCustomizer()
     */
    protected LWPopupMenu getMenuForMultipleSelection(int count) {
        // Offers only the four commands that act on the whole selection: Create AND, Create OR,
        // Create NOT and Delete.
        LWPopupMenu result = _getEmptyMenu();
        ResourceBundle bundle = ResourceBundle.getBundle("oracle.bali.dbUI.resource.DBUIBundle",
            LocaleUtils.getDefaultableLocale(this));

        ActionListener l = _menuListener;
        LWMenuItem item = new LWMenuItem(bundle.getString(_CREATE_AND_KEY));
        item.setActionCommand(_CREATE_AND_COMMAND);
        item.addActionListener(l);
        result.add(item);

        item = new LWMenuItem(bundle.getString(_CREATE_OR_KEY));
        item.setActionCommand(_CREATE_OR_COMMAND);
        item.addActionListener(l);
        result.add(item);

        item = new LWMenuItem(bundle.getString(_CREATE_NOT_KEY));
        item.setActionCommand(_CREATE_NOT_COMMAND);
        item.addActionListener(l);
        result.add(item);

        item = new LWMenuItem(bundle.getString(_DELETE_KEY));
        item.setActionCommand(_DELETE_COMMAND);
        item.addActionListener(l);
        result.add(item);
        return result;
    }

    /**
     * Protected hook for subclasses to provide a specific menu for a
     * particular component.
     *
     * @param component Component that we need a menu for
     * @param notOn Is there an outside Not
     *
     * @return LWPopupMenu
     *
     * @see #getMenuForMultipleSelection(int)
     * @see #getMenuForConstraintBuilder()
     * @see #getMenuForAndOrComponent(boolean, int, boolean, boolean, boolean)
     * @see #getCustomizer()
     */
    protected LWPopupMenu getMenuForSingleComponent(ConstraintComponent component,
                                                    boolean notOn) {
        // Offers the same four commands as the multiple-selection menu.
        LWPopupMenu result = _getEmptyMenu();
        ResourceBundle bundle = ResourceBundle.getBundle("oracle.bali.dbUI.resource.DBUIBundle",
            LocaleUtils.getDefaultableLocale(this));

        ActionListener l = _menuListener;

        LWMenuItem item = new LWMenuItem(bundle.getString(_CREATE_AND_KEY));
        item.setActionCommand(_CREATE_AND_COMMAND);
        item.addActionListener(l);
        result.add(item);

        item = new LWMenuItem(bundle.getString(_CREATE_OR_KEY));
        item.setActionCommand(_CREATE_OR_COMMAND);
        item.addActionListener(l);
        result.add(item);

        item = new LWMenuItem(bundle.getString(_CREATE_NOT_KEY));
        item.setActionCommand(_CREATE_NOT_COMMAND);
        item.addActionListener(l);
        result.add(item);

        item = new LWMenuItem(bundle.getString(_DELETE_KEY));
        item.setActionCommand(_DELETE_COMMAND);
        item.addActionListener(l);
        result.add(item);
        return result;
    }

    protected final ScrollBox getScrollBox() {
        return _scrollBox;
    }

    /**
     * Method to get the current number of selected components.
     *
     * @return int
     */
    public final int getSelectionCount() {
        return _selection.size();
    }

    /**
     * Getter method to query whether groups should align final leaf nodes.
     * This can default to true
     *
     * @return boolean
     *
     * @see #setAlignLeaves(boolean)
     */
    public boolean isAlignLeaves() {
        return _alignLeaves;
    }

    /**
     * Returns the automatic simplification status.
     *
     * @return boolean
     *
     * @see #simplifyLayout()
     * @see #setAutoSimplifyEnabled(boolean)
     */
    public boolean isAutoSimplifyEnabled() {
        return _autoSimplify;
    }

    /**
     * Getter for collapsedAllowed status.
     *
     * @return boolean
     *
     * @see #setCollapseAllowed(boolean)
     */
    public boolean isCollapseAllowed() {
        return _collapseAllowed;
    }

    boolean isDragging() {
        return _isDragging;
    }

    public boolean isGroupLinesVisible() {
        return _linesVisible;
    }

    /**
     * Linear scan by reference, independent of the component's own selected flag.
     */
    boolean isSelected(ConstraintBuilderComp comp) {
        for (int i = 0; i < _selection.size(); i++) {
            if (comp == _selection.elementAt(i)) {
                return true;
            }
        }
        return false;
    }

    protected void layoutChildren() {
        // layout all children in parent
        _parent.layoutChildren();
    }

    /**
     * Runs only when the leaf's component has become invalid, meaning its preferred size may have
     * changed. It then drops the leaf width cache and lays the tree out again.
     */
    protected void leafChanged(ConstraintComponent cc) {
        Component comp = cc.getComponent();
        if (!comp.isValid()) {
            _leafWidthValid = false;
            _layoutConstraintBuilder();
        }
    }

    /**
     * Draws one dotted vertical line per group depth level, at the running total of level widths
     * minus 4: widths 20 and 20 give lines at x = 16 and 36. Only the visible vertical range of
     * the scroll box is covered, one pixel every second row.
     */
    protected void paintGroupLines(Graphics g) {
        if (this.isGroupLinesVisible()) {
            int maxGroupDepth = getGroupDepth();
            if (maxGroupDepth != 0) {
                int offset = 0;
                int startY = getScrollBox().getScrollPosition().y;
                int endY = startY + getInnerSize().height;
                g.setColor(Color.black);

                for (int i = 0; i < maxGroupDepth; i++) {
                    offset += getGroupWidth(i);
                    int x = offset - 4;
                    for (int y = startY; y < endY; y += 2) {
                        // possibly zero length?
                        g.drawLine(x, y, x, y);
                    }
                }
            }
        }
    }

    protected void paintOverChildren(Graphics g) {
        _paintSelection(g);
    }

    /**
     * Boolean and unary expressions both become AndOrComponent groups that parse the constraint
     * themselves. Anything else, including null, becomes a leaf built by the factory and
     * registered in _leaves.
     */
    ConstraintBuilderComp parseConstraint(DataConstraint constraint) {
        ConstraintBuilderComp gc = null;
        if (constraint instanceof DCBooleanExpression) {
            gc = new AndOrComponent();
            gc.setConstraintBuilder(this);
            ((AndOrComponent)gc).setDataConstraint(constraint);
        }
        else if (constraint instanceof DCUnaryExpression) {
            gc = new AndOrComponent();
            gc.setConstraintBuilder(this);
            ((AndOrComponent)gc).setDataConstraint(constraint);
        }
        else {
            ConstraintComponent cc = createConstraintComponent(constraint);
            _addLeaf(cc);
            gc = new DragComponent(cc);
            gc.setConstraintBuilder(this);
        }
        return gc;
    }

    /**
     * Adds a blank leaf at the end of the root when nothing is selected, otherwise at the end of
     * the first selected component, which must then be a ParentComponent for the cast to succeed.
     */
    void performAdd() {
        DragComponent item = createNewComponent();
        ParentComponent target;
        if (_selection.size() == 0) {
            target = _parent;
        }
        else {
            target = (ParentComponent)_selection.firstElement();
        }
        _addConstraintBuilderComp(item, target);
        fireDataConstraintChanged();
    }

    /**
     * Flips the first selected group between AND and OR, then refreshes. The "dataConstraint"
     * event fires even when the first selection is not a group.
     */
    void performAndOr(boolean and) {
        ConstraintBuilderComp target =
                (ConstraintBuilderComp)_selection.firstElement();
        if (target instanceof AndOrComponent) {
            AndOrComponent group = (AndOrComponent)target;
            group.setAnd(!group.isAnd());
            paintImmediate();
            trySimplify();
            _layoutConstraintBuilder();
            repaint();
        }
        fireDataConstraintChanged();
    }

    /**
     * With several items selected, the new group goes where the menu component was (menu) or the
     * last selected item was (API). With one item, that item is wrapped with a new blank leaf.
     * With none, nothing happens.
     */
    void performCreateAndOr(boolean and, boolean usingMenu) {
        int count = _selection.size();
        if (count > 1) {
            ConstraintBuilderComp target;
            if (usingMenu) {
                target = _menuComponent;
            }
            else {
                target = (ConstraintBuilderComp)_selection.lastElement();
            }
            _performAndOrOnSelection(target, and);
        }
        else if (count == 1) {
            _createConstraintGroup((ConstraintBuilderComp)_selection.
                                   firstElement(), and);
        }
    }

    /**
     * Changes only the first selected group itself, unlike _setExpanded, which also reaches nested
     * groups.
     */
    void performExpand(boolean expanded) {
        ((ParentComponent)_selection.firstElement()).setExpanded(expanded);
    }

    /**
     * Ungroups the first selected group: its children are placed into its old slot in order, so
     * root [A, G(B,C), D] becomes [A, B, C, D]. Those children become the selection, with one
     * event for the net change, and the first child gets focus.
     */
    void performRemoveParent() {
        ParentComponent child = (ParentComponent)_selection.firstElement();
        ParentComponent parent = child.getParentComponent();
        int index = parent.getIndex(child);
        parent.removeChild(child);
        ConstraintBuilderComp[] children = child.getChildren();
        child.removeAll();

        for (int i = 0; i < children.length; i++) {
            parent.addChild(children[i], index + i);
        }
        int oldCount = _selection.size();
        clearSelection(false);
        for (int i = 0; i < children.length; i++) {
            addToSelection(children[i], false);
        }
        _fireSelectionEvent(oldCount, _selection.size());
        trySimplify();
        tryInvalidateLeafLocation();
        _layoutConstraintBuilder();
        repaint();
        fireDataConstraintChanged();
        children[0].requestFocus(false);
    }

    /**
     * Simplifies the whole tree when nothing is selected, otherwise only the subtree of the first
     * selected component, which must be a ParentComponent. Focus is restored only if its owner
     * survived.
     */
    void performSimplify() {
        int count = _selection.size();
        Component focused = getFocusedComponent();
        if (count == 0) {
            _simplifyParent(_parent);
        }
        else {
            _simplifyParent((ParentComponent)_selection.firstElement());
        }
        tryInvalidateLeafLocation();
        _layoutConstraintBuilder();
        repaint();
        fireDataConstraintChanged();

        if (focused != null && focused.isDisplayable()) {
            focused.requestFocus();
        }
    }

    /**
     * The control wants to be notified of key events.
     *
     * @param event
     */
    public void postProcessKey(KeyEvent event) {
        // Handles keys only for unconsumed events from components inside the builder. Delete and
        // Backspace remove the selection, and Insert appends a blank leaf, both on key press.
        // Presses and releases of these keys are both consumed, and all other keys pass through.
        if (!event.isConsumed() && isAncestorOf(event.getComponent())) {
            int keyCode = event.getKeyCode();
            boolean consume = true;
            boolean isKeyDown = event.getID() == KeyEvent.KEY_PRESSED;
            switch (keyCode) {
            case KeyEvent.VK_DELETE:
            case KeyEvent.VK_BACK_SPACE:
                if (isKeyDown) {
                    if (_selection.size() > 0) {
                        deleteSelectedComponents();
                    }
                }
                break;
            case KeyEvent.VK_INSERT:
                if (isKeyDown) {
                    addConstraintComponent(createConstraintComponent((DataConstraint)
                        null));
                }
                break;
            default:
                consume = false;
            }
            if (consume) {
                event.consume();
            }
        }
    }

    /**
     * Method to clear the current components out of the control and
     * fire a propertyChangeEvent.
     */
    public void removeAll() {
        // Clears the root's children, fires the constraint change and invalidates this component.
        _parent.removeAll();
        fireDataConstraintChanged();
        invalidate();
    }

    void removeFromSelection(ConstraintBuilderComp comp) {
        removeFromSelection(comp, false);
    }

    /**
     * The one-argument form passes false, so callers that remove in a loop fire no per-item
     * events.
     */
    void removeFromSelection(ConstraintBuilderComp comp, boolean fireEvent) {
        if (_selection.indexOf(comp) != -1) {
            _orderedSelectionDirty = true;
            int oldSelectionCount = _selection.size();
            _selection.removeElement(comp);
            comp.setSelected(false);
            int newSelectionCount = _selection.size();
            if (fireEvent) {
                _fireSelectionEvent(oldSelectionCount, newSelectionCount);
            }
        }
    }

    /**
     * Removes a PropertyChangeListener from the listener list.
     *
     * @param l The PropertyChangeListener to be removed
     *
     * @see #addPropertyChangeListener(PropertyChangeListener)
     */
    public void removePropertyChangeListener(PropertyChangeListener l) {
        if (_propertySupport != null) {
            _propertySupport.removePropertyChangeListener(l);
        }
    }

    /**
     * Replaces one leaf with a new one at the same index. replace must be a DragComponent, because
     * its leaf is unregistered through a cast. Nothing happens when replace is not in the tree.
     */
    void replaceConstraintBuilderComp(ConstraintComponent newCC,
                                      ConstraintBuilderComp replace) {
        ParentComponent parent = replace.getParentComponent();
        if (parent == null) {
            return;
        }
        freezeRepaints();

        _addLeaf(newCC);
        ConstraintBuilderComp gc = new DragComponent(newCC);
        gc.setConstraintBuilder(this);

        int index = parent.getIndex(replace);
        parent.removeChild(replace);
        parent.addChild(gc, index);

        _removeLeaf(((DragComponent)replace).getConstraintComponent());

        this.setSelection(gc);
        this.trySimplify();
        _layoutConstraintBuilder();
        unfreezeRepaints();
        this.repaint();
        fireDataConstraintChanged();
        gc.requestFocus(false);
    }

    /**
     * Drops components onto a leaf: they are inserted starting at the target's index and become
     * the selection, emptied source groups are removed, then the target and its leaf are removed.
     * With parent [T, X] and two dragged items a and b, the result is [a, b, X]. The index is read
     * once, but the target is removed by reference after it has shifted.
     */
    void replaceConstraintBuilderComp(ConstraintBuilderComp[] comps,
                                      ConstraintBuilderComp target) {
        ConstraintBuilderComp comp = comps[0];
        ParentComponent parent = target.getParentComponent();
        ParentComponent myParent = comp.getParentComponent();

        freezeRepaints();
        int index = parent.getIndex(target);
        int oldCount = _selection.size();
        clearSelection(false);

        for (int i = 0; i < comps.length; i++) {
            ConstraintBuilderComp child = comps[i];
            ParentComponent cb = child.getParentComponent();
            cb.removeChild(child);
            parent.addChild(child, index + i);
            addToSelection(child, false);
            if (cb.getChildCount() == 0) {
                _removeConstraintBuilderComp(cb);
            }
        }
        parent.removeChild(target);
        _removeLeaf(((DragComponent)target).getConstraintComponent());
        tryInvalidateLeafLocation();
        trySimplify();
        _layoutConstraintBuilder();
        unfreezeRepaints();
        repaint();
        _fireSelectionEvent(oldCount, _selection.size());
        fireDataConstraintChanged();
        comps[0].requestFocus(false);
    }

    /**
     * Replaces the first component in the selection Vector, which is the earliest selected, not
     * the first in tree order.
     */
    public final void replaceSelectedComponent(ConstraintComponent newComp) {
        if (getSelectionCount() != 0) {
            ConstraintBuilderComp replaceWith =
                    (ConstraintBuilderComp)_selection.elementAt(0);
            replaceConstraintBuilderComp(newComp, replaceWith);
        }
    }

    /**
     * Setter method to allow performance options in cases where group
     * leaves are aligned (default) or not aligned.
     *
     * @param align boolean true, leaves aligned.
     *
     * @see #isAlignLeaves()
     */
    public void setAlignLeaves(boolean align) {
        // Changing alignment marks leaf positions invalid so the next layout places them again.
        if (_alignLeaves != align) {
            _alignLeaves = align;
            _parent.setLeafLocationValid(false);
            _layoutConstraintBuilder();
            repaint();
        }
    }

    /**
     * Set the auto simplify option on this ConstraintBuilder
     *
     * @param b
     *
     * @see #isAutoSimplifyEnabled()
     * @see #simplifyLayout()
     */
    public void setAutoSimplifyEnabled(boolean b) {
        // Turning the option on simplifies the tree at once; turning it off leaves the current
        // structure as it is.
        if (_autoSimplify != b) {
            _autoSimplify = b;
            if (_autoSimplify) {
                simplifyLayout();
                repaint();
            }
        }
    }

    /**
     * Setter for collapsed allowed status.
     *
     * @param allowed boolean true, then nodes can be collapsed.
     *
     * @see #isCollapseAllowed()
     */
    public void setCollapseAllowed(boolean allowed) {
        // When collapsing is turned off, every group is expanded recursively so that no content
        // stays hidden without a menu item to reopen it.
        if (_collapseAllowed != allowed) {
            _collapseAllowed = allowed;
            if (!_collapseAllowed) {
                // expand (open) all groups
                _setExpanded(_parent, true);
                _layoutConstraintBuilder();
                repaint();

            }
        }
    }

    /**
     * Set the factory used by the constraint builder.
     *
     * @param factory
     *
     * @see #getConstraintCompFactory()
     */
    public void setConstraintCompFactory(ConstraintCompFactory factory) {
        _factory = factory;
    }

    /**
     * Method to set the Customizer that this control uses.
     *
     * @param customizer
     *
     * @see #getCustomizer()
     */
    public void setCustomizer(ConstraintBuilderCustomizer customizer) {
        if (_customizer != customizer) {
            _customizer = customizer;
        }
    }

    /**
     * Method to set the current value of the constraint as represented by the
     * control. This operation will fire a property changed event in
     * certain situations.
     *
     * @param constraint
     *
     * @see #getDataConstraint()
     */
    public void setDataConstraint(DataConstraint constraint) {
        // Rebuilds the tree from a constraint. The selection is cleared silently and
        // _oldConstraint reset, and the old leaves are unregistered before the root parses the new
        // constraint. Only a selection event fires here; no "dataConstraint" event is sent.
        int oldCount = getSelectionCount();
        clearSelection(false);
        _oldConstraint = null;
        _removeAllLeaves();
        _parent.setDataConstraint(constraint);
        tryInvalidateLeafLocation();
        trySimplify();
        _layoutConstraintBuilder();
        repaint();
        _fireSelectionEvent(oldCount, 0);
    }

    /**
     * Method to set the data descriptor provider that this control uses.
     *
     * @param provider
     *
     * @see #getDataDescriptorProvider()
     * @see ConstraintCompFactory#createConstraintComponent(DataDescriptorProvider, DataDescriptor, DataConstraint)
     */
    public void setDataDescriptorProvider(DataDescriptorProvider provider) {
        if (_provider != provider) {
            _provider = provider;
        }
    }

    /**
     * Records whether a component drag is in progress, as read by isDragging.
     */
    void setDragging(DragComponent comp, boolean currentState) {
        _isDragging = currentState;
        _draggingComponent = comp;
    }

    /**
     * Enabled state is passed on to the root so the tree follows the builder.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        _parent.setEnabled(enabled);
    }

    /**
     * Group width depends on the paint context, so a font change drops the cached value.
     */
    public void setFont(Font font) {
        super.setFont(font);
        _groupWidthValid = false;
    }

    /**
     * Sets whether groups should allow faux lines to be drawn to visualize
     * groups.
     *
     * @param b
     *
     * @see #isGroupLinesVisible()
     */
    public void setGroupLinesVisible(boolean b) {
        if (_linesVisible != b) {
            _linesVisible = b;
            repaint();
        }
    }

    /**
     * comp must be non-null because its index becomes the new anchor.
     */
    void setSelection(ConstraintBuilderComp comp) {
        setSelection(comp, true);
        _anchorIndex = comp.getIndex();
    }

    /**
     * Unflags every selected component other than comp, then re-adds comp only if it is enabled,
     * so a disabled comp leaves the selection empty. The ordered copy is marked dirty in every
     * case.
     */
    void setSelection(ConstraintBuilderComp comp, boolean fireEvent) {
        int oldSelectionCount = _selection.size();
        for (int i = 0; i < _selection.size(); i++) {
            ConstraintBuilderComp sc =
                (ConstraintBuilderComp)_selection.elementAt(i);
            if (sc != comp) {
                sc.setSelected(false);
            }
        }
        _selection.removeAllElements();
        if (comp != null && comp.isEnabled()) {
            _selection.addElement(comp);
            comp.setSelected(true);
        }
        _orderedSelectionDirty = true;
        int newSelectionCount = _selection.size();
        if (fireEvent) {
            _fireSelectionEvent(oldSelectionCount, newSelectionCount);
        }
    }

    /**
     * A right-click on an unselected component makes it the sole selection; the root is excluded,
     * so right-clicking the root keeps the current selection. paintImmediate shows the new
     * selection before the popup opens, and the menu position is converted to builder coordinates.
     */
    void showMenu(ConstraintBuilderComp comp, int x, int y) {
        if (!isSelected(comp) && !(comp instanceof RootComponent)) {
            setSelection(comp);
        }
        comp.requestFocus(false);
        _menuComponent = comp;
        paintImmediate();

        LWPopupMenu menu = _getMenuForComponent(comp);
        if (menu != null) {
            Point offset = _getOffset(comp);
            DBUILookAndFeel.getLookAndFeel().popupMenu(this, menu, x +
                offset.x, y + offset.y);
        }
    }

    /**
     * A click outside any component clears the selection and shows the builder menu. Otherwise the
     * menu matches the current selection: the multiple menu anchored at the first selected item,
     * the leaf menu, or the group menu.
     */
    void showMenu(ParentComponent comp, boolean overComponent, int x, int y) {
        LWPopupMenu menu = null;
        if (!overComponent) {
            _menuComponent = null;
            clearSelection();
            paintImmediate();
            menu = _getMenuForConstraintBuilder();
        }
        else {
            int count = getSelectionCount();
            if (count > 1) {
                menu = _getMenuForMultipleSelection(count);
                _menuComponent = (ConstraintBuilderComp)_selection.elementAt(0);
            }
            else if (count == 1) {
                ConstraintBuilderComp child =
                    (ConstraintBuilderComp)_selection.elementAt(0);
                _menuComponent = child;
                if (child instanceof DragComponent) {
                    menu = _getMenuForSingleComponent(((DragComponent)child).
                        getConstraintComponent(),
                        false);
                }
                else if (child instanceof ParentComponent) {
                    ParentComponent parent = (ParentComponent)child;
                    if (parent instanceof AndOrComponent) {
                        AndOrComponent group = (AndOrComponent)child;
                        boolean topLevel =
                            group.getParentComponent() == this._parent;
                        boolean notOn;
                        notOn = group.isNot();

                        menu =
                                _getMenuForAndOrComponent(group.isAnd(),
                                                          group.getChildCount(),
                                                          topLevel, notOn,
                                                          group.isExpanded());
                    }
                }
            }
        }
        if (menu != null) {
            Point offset = _getOffset(comp);
            DBUILookAndFeel.getLookAndFeel().popupMenu(this, menu, x +
                offset.x, y + offset.y);
        }
    }

    /**
     * Method to force the layout to be simplified.
     *
     * @see #isAutoSimplifyEnabled()
     */
    public void simplifyLayout() {
        // Simplifies the whole tree and renumbers it, then fires a "dataConstraint" event. Focus
        // is handed back only if its owner is still displayable.
        Component focused = getFocusedComponent();
        _simplifyParent(_parent);
        _updateIndicies();
        tryInvalidateLeafLocation();
        _layoutConstraintBuilder();
        repaint();
        fireDataConstraintChanged();
        if (focused != null && focused.isDisplayable()) {
            focused.requestFocus();
        }
    }

    /**
     * Records the first corner in builder coordinates and marks the second corner as not yet set.
     * The current selection size is kept so finishDragSelection can report one net change.
     */
    void startDragSelection(ParentComponent comp, int x, int y) {
        Point offset = _getOffset(comp);
        _x1 = x + offset.x;
        _y1 = y + offset.y;
        _x2 = -1;
        _y2 = -1;
        _startCount = _selection.size();
    }

    /**
     * If the selection is empty then add to it. Otherwise, if the selection
     * contains comp then remove it else add it.
     *
     * @param comp
     */
    void toggleSelection(ConstraintBuilderComp comp) {
        // Adds or removes one component and moves the anchor to it, firing an event with the count
        // change. Disabled components are ignored, and a component flagged selected but missing
        // from the list is left untouched.
        if (!comp.isEnabled()) {
            return;
        }
        _anchorIndex = comp.getIndex();
        int index = _selection.indexOf(comp);
        if (comp.isSelected() && index == -1) {
            // this is a bug. comp is selected but not in the selection List
            return;
        }
        int oldValue = _selection.size();
        boolean select;
        if (index == -1) {
            _selection.addElement(comp);
            select = true;
        }
        else {
            _selection.removeElementAt(index);
            select = false;
        }
        _orderedSelectionDirty = true;
        comp.setSelected(select);
        _fireSelectionEvent(oldValue, _selection.size());
    }

    /**
     * Fires PROPERTY_GROUP_DEPTH only when the root's depth changed, but always marks leaf
     * locations invalid, since any edit can move leaves.
     */
    void tryInvalidateLeafLocation() {
        int newDepth = _parent.getGroupDepth();
        if (_groupDepth != newDepth) {
            int oldDepth = _groupDepth;
            _groupDepth = newDepth;
            _fireIntegerEvent(PROPERTY_GROUP_DEPTH, oldDepth, _groupDepth);
        }
        _parent.setLeafLocationValid(false);
    }

    /**
     * Moves focus to the root only when it is currently outside the builder.
     */
    void tryRequestFocus() {
        if (!isAncestorOf(getFocusedComponent())) {
            _parent.requestFocus(false);
        }
    }

    /**
     * Even with auto-simplify off, indices are renumbered, because range selection and
     * _getComponent depend on current preorder indices.
     */
    void trySimplify() {
        if (this.isAutoSimplifyEnabled()) {
            simplifyLayout();
        }
        else {
            // we need to ensure the indicies are still correct
            _updateIndicies();
            // if any components are moved they must be repaints
            // if they changed selection we expect that to be updated elsewhere
        }
    }

    /**
     * Exposes the root component as the builder's only accessible child and sets the builder as
     * the root's accessible parent. createAccessibleContext passes the same builder as both
     * arguments.
     */
    private static class AccessibleConstraintBuilder extends AccessibleLWComponent {
        private final ConstraintBuilder constraintBuilder;

        public AccessibleConstraintBuilder(ConstraintBuilder constraintBuilder,
                                           ConstraintBuilder oracleUIComponent) {
            super(oracleUIComponent);
            this.constraintBuilder = constraintBuilder;
            constraintBuilder._parent.getAccessibleContext().setAccessibleParent(constraintBuilder);
        }

        public int getAccessibleChildrenCount() {
            return 1;
        }

        public Accessible getAccessibleChild(int i) {
            Accessible result = null;
            
            // Indices outside 0..0 return null.
            if(i >= 0 && i < getAccessibleChildrenCount()) {
                result = constraintBuilder._parent;
            }
            
            return result;
        }
    }

    /**
     * Shared by all registered leaves: any property change from a leaf counts as a constraint
     * change, re-checks the leaf's layout and repaints. The source is cast to ConstraintComponent,
     * so only leaves should register it.
     */
    private class Listen
            implements PropertyChangeListener {

        Listen() {}

        public void propertyChange(PropertyChangeEvent event) {
            fireDataConstraintChanged();
            leafChanged((ConstraintComponent)event.getSource());
            repaint();
        }
    }

    /**
     * Routes popup menu commands to the matching operation. The three Remove commands all ungroup
     * the first selected group.
     */
    private class Menus
            implements ActionListener {

        Menus() {}

        public void actionPerformed(ActionEvent event) {
            String cmd = event.getActionCommand();
            if (_CHANGE_TO_AND_COMMAND.equals(cmd)) {
                performAndOr(true);
            }
            else if (_CHANGE_TO_OR_COMMAND.equals(cmd)) {
                performAndOr(false);
            }
            else if (_CREATE_AND_COMMAND.equals(cmd)) {
                performCreateAndOr(true, true);
            }
            else if (_CREATE_OR_COMMAND.equals(cmd)) {
                performCreateAndOr(false, true);
            }
            else if (_CREATE_NOT_COMMAND.equals(cmd)) {
                createNotOnSelection();
            }
            else if (_DELETE_COMMAND.equals(cmd)) {
                deleteSelectedComponents();
            }
            else if (_ADD_COMMAND.equals(cmd)) {
                performAdd();
            }
            else if (_SIMPLIFY_COMMAND.equals(cmd)) {
                performSimplify();
            }
            else if (_EXPAND_COMMAND.equals(cmd)) {
                performExpand(true);
            }
            else if (_COLLAPSE_COMMAND.equals(cmd)) {
                performExpand(false);
            }
            else if (_REMOVE_AND_COMMAND.equals(cmd)) {
                performRemoveParent();
            }
            else if (_REMOVE_OR_COMMAND.equals(cmd)) {
                performRemoveParent();
            }
            else if (_REMOVE_NOT_COMMAND.equals(cmd)) {
                performRemoveParent();
            }
        }
    }
}
