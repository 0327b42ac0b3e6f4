package oracle.bali.dbUI.constraintBuilder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.datatransfer.Transferable;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Hashtable;
import java.util.Locale;

import oracle.bali.dbUI.constraintComponent.ConstraintCompFactory;
import oracle.bali.dbUI.constraintComponent.ConstraintComponent;
import oracle.bali.dbUI.db.Column;
import oracle.bali.dbUI.db.DataDescriptor;
import oracle.bali.dbUI.db.DataDescriptorProvider;
import oracle.bali.share.datatransfer.CompoundTransferable;
import oracle.bali.share.datatransfer.ObjectTransferable;
import oracle.bali.share.util.IntegerUtils;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeDragSource;
import oracle.ewt.dTree.DTreeDragSupport;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeSimpleChild;
import oracle.ewt.dTree.DTreeSimpleParent;
import oracle.ewt.dTree.DTreeSimpleRoot;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.splitter.Splitter;
import oracle.ewt.util.LocaleUtils;

/**
 * ColumnConstraintBuilder makes a {@link ConstraintBuilder} available to a
 * set of database table columns.  Column display names presented in a tree
 * to the left of a ConstraintBuilder instance allow direct creation of
 * constraints using those columns.  Where two columns share a display name,
 * the underlying column names are shown instead.<p>
 *
 */
public class ColumnConstraintBuilder extends LWComponent
{

    /**
     * The constructor for ColumnConstraintBuilder:  creates a new instance of
     * a self-contained column and constraint builder with no columns.
     */
    public ColumnConstraintBuilder()
    {
        // Passing null leaves the tree empty, and getColumns() then returns null rather than an
        // empty array.
        this(null);
    }



    /**
     * The constructor for ColumnConstraintBuilder:  creates a new instance of
     * a self-contained column and constraint builder and initialized by the
     * specified set of columns specified by <code>columns</code>.
     */
    public ColumnConstraintBuilder(Column[] columns)
    {
        super();
        setLayout(new BorderLayout());

        _splitter = new Splitter(false);
        _splitter.setContinuousLayout(false);

        _tree = new DTree();
        _root = new DTreeSimpleRoot();
        _tree.setRoot(_root);
        _tree.setDecoration(null);
        new DTreeDragSupport(_tree);

        _builder = new ConstraintBuilder();
        _scrollBox =
            new ScrollBox(_tree, 0, 0);

        // The provider must exist before setColumns() at the end of this constructor, because
        // setColumns() fires the count change through it.
        _provider = new ColumnDescriptorProvider();
        _builder.setDataDescriptorProvider(_provider);

        _splitter.add(_scrollBox);
        _splitter.add(_builder);
        add(BorderLayout.CENTER, _splitter);
        // This runs last because _updateTree() reads the preferred sizes of the tree's parent and
        // of this component, and sets the splitter ratio. Those need the tree, scroll box and
        // splitter already assembled.
        setColumns(columns);
    }

    /**
     * Rebuilds the root's children from _columns in array order. A column whose display name was
     * already used gets its underlying name as its label, and the first column with that display
     * name is relabelled the same way. For example, two columns both displayed as "Name" end up
     * labelled by their two column names.
     */
    private void _updateTree()
    {
        ((DTreeSimpleParent)_root).removeItems(0,((DTreeSimpleParent)_root).getItemCount());
        if( _columns != null )
        {
            Hashtable<Object, ColumnItem> hashColumns = new Hashtable<Object, ColumnItem>();
            Locale locale = LocaleUtils.getDefaultableLocale(this);
            for( int i = 0; i < _columns.length; i++ )
            {
                ColumnItem dupItem;
                Column column = _columns[i];
                String key = column.getDisplayName(locale);
                // The table holds only the first item seen for each display name. A third
                // duplicate therefore finds that first item again, relabels it to the same name,
                // and uses its own name.
                Object temp = hashColumns.get(key);
                if( temp != null )
                {
                    // If we have seen another Column with this same displayed name,
                    // just add the name for each of the entries.
                    dupItem = (ColumnItem)temp;
                    dupItem.setLabel(dupItem.getColumn().getName());
                    key = column.getName();     // Use name for this one, too.
                }
                else
                {
                    dupItem = null;
                }
                ColumnItem ci = new ColumnItem(this, key, column);
                ((DTreeSimpleParent)_root).addItem(ci);
                if( dupItem == null )
                {
                    // add only if this is not a dup name.
                    hashColumns.put(key, ci);
                }
            }
        }

        int expSize = ((DTreeSimpleParent)_root).getItemCount();
        if( expSize == 0 )
        {
            // An empty tree still asks for two rows, so the column pane keeps some height.
            _tree.setPreferredItemsOnScreen(2);
        }
        else
        {
            // We'll just set the entire thing visible in the "ideal" case.
            ((DTreeSimpleParent)_root).setExpanded(true);
            // For example, 5 columns ask for 6 rows.
            _tree.setPreferredItemsOnScreen(expSize+1);
        }
        _tree.setPreferredLevelsOnScreen(1);        // Don't need second level.

        // Adjust the splitter handle to be in control of the tree by scaling
        // existing size of this component to this tree control.
        Dimension idealTreeSize = ((Component)_tree).getParent().getPreferredSize();
        Dimension totalSize = this.getPreferredSize();

        // The splitter ratio is the tree's share of the total width. For example, a tree 150 wide
        // in a component 600 wide gives 0.25.
        _splitter.setSizeRatio((double)idealTreeSize.width/(double)totalSize.width);
    }



    /**
     * Utility function to add a constraint component for a column to the
     * builder.
     */
    void addColumn(Column column)
    {
        // pass in 'null' for the constraint, as we're creating a brand-new
        // constraint.

        ConstraintComponent comp = ConstraintCompFactory.getConstraintCompFactory().
                                     createConstraintComponent(_provider,
                                                               column,
                                                               null);
        _builder.addConstraintComponent(comp);
    }



    /**
     * Returns a copy of the list of columns this component was initialized
     * to. This returns null if the set of columns was set to null.
     */
    public Column[] getColumns()
    {
        // The array is copied and the Column objects are shared. An empty array is returned as a
        // new empty array, not as null.
        Column[] copy = null;
        if ( _columns != null )
        {
            int len = _columns.length;
            copy = new Column[len];
            if ( len != 0 )
            {
                System.arraycopy(_columns, 0, copy, 0, len);
            }
        }

        return copy;
    }



    /**
     * Gets the <code>ConstraintBuilder</code> instance associated with this
     * instance.
     */
    public ConstraintBuilder getConstraintBuilder()
    {
        return _builder;
    }



    /**
     * Grab the focus for this component.  Transfer the focus to the tree
     * control.
     */
    public void requestFocus()
    {
        ((Component)_tree).requestFocus();
    }



    /**
     * Set the current columns this component exposes in its list of
     * columns.<p>
     */
    public void setColumns(Column[] columns)
    {
        // The old count is captured before _columns is replaced, for the count-change event below.
        int oldLength = (_columns == null) ? 0 : _columns.length;

        if ( columns == null )
        {
            _columns = null;
        }
        else
        {
            int len = columns.length;
            // The array is copied so later changes to the caller's array do not reach the tree or
            // the provider.
            _columns = new Column[len];
            if ( len != 0 )
            {
                System.arraycopy(columns, 0, _columns, 0, len);
            }
        }

        int newLength = (_columns == null) ? 0 : _columns.length;

        // Repaints are frozen across the tree rebuild and the event, so the intermediate states
        // are not painted.
        freezeRepaints();

        _updateTree();

        // Have the DescriptorProvider fire information about the column changes:
        _provider.fireDescriptorCountChanged(oldLength, newLength);

        unfreezeRepaints();

    }



    /**
     * {@inheritDoc}
     */
    public void setEnabled(boolean enabled)
    {
        // Enabled state is pushed to each child explicitly.
        super.setEnabled(enabled);
        _scrollBox.setEnabled(enabled);
        _tree.setEnabled(enabled);
        _builder.setEnabled(enabled);
    }



    /**
     * This class is static, so it reaches its builder only through columnBuilder. It is also its
     * own drag source.
     */
    private static class ColumnItem extends DTreeSimpleChild
        implements
            DTreeDragSource
    {
        /**
         * The owning builder, to which columns are added on key and mouse
         * actions.
         */
        private final ColumnConstraintBuilder columnBuilder;

        public ColumnItem(ColumnConstraintBuilder listCtrl,
                          String label,
                          Column column)
        {
            super(label, null);
            columnBuilder = listCtrl;
            _column = column;
        }

        public void dragDropEnd(DTreeItem item, int idx)
        {
        }

        private Column _column;

        public Column getColumn()
        {
            return _column;
        }

        public DTreeDragSource getDragSource()
        {
            return this;
        }

        public int getSourceActions(DTreeItem item)
        {
            return 2;
        }

        public Transferable getTransferable(DTreeItem item)
        {
            // A new constraint component is created on every drag. It is bundled with the Column
            // and the column name, so a drop target can take whichever of the three it
            // understands.
            ConstraintCompFactory factory = ConstraintCompFactory.getConstraintCompFactory();
            ConstraintComponent comp =
                factory.createConstraintComponent(columnBuilder._provider,
                                                  _column, null);
            String colText = _column.getName();
            // Create a bundle of transferables: component, column and column name.
            Transferable[] obTrans = new Transferable[3];
            obTrans[0] = ObjectTransferable.createTransferable(comp);
            obTrans[1] = ObjectTransferable.createTransferable(_column);
            obTrans[2] = ObjectTransferable.createTransferable(colText);
            return new CompoundTransferable(obTrans);
        }

        protected void keyPressed(KeyEvent keyEvent)
        {
            // Enter on an item adds a new constraint for its column, like a double-click.
            if ( keyEvent.getKeyCode() == KeyEvent.VK_ENTER )
            {
                columnBuilder.addColumn(_column);
            }
        }

        protected void mousePressed(MouseEvent mouseEvent)
        {
            int clicks = mouseEvent.getClickCount();
            boolean isBtn1 =
               ( (mouseEvent.getModifiers() & InputEvent.BUTTON1_MASK) != 0 );
            // Only a double-click with button 1 adds the column. Other buttons and single clicks
            // are ignored.
            if ( isBtn1 && clicks == 2 )
            {
                columnBuilder.addColumn(_column);
            }
        }

    } // END PRIVATE CLASS COLUMNITEM



    // DataDescriptorProvider that handles requests from ConstraintBuilders for
    // columns.
    private class ColumnDescriptorProvider implements DataDescriptorProvider
    {

        // When descriptors change, fire a property change indicating such.
        private PropertyChangeSupport _propertySupport;

        public ColumnDescriptorProvider()
        {
            _propertySupport = new PropertyChangeSupport(this);
        }

        // Beans methods

        public void addPropertyChangeListener(PropertyChangeListener listener)
        {
            _propertySupport.addPropertyChangeListener(listener);
        }

        public void fireDescriptorCountChanged(int oldColCount, int newColCount)
        {
            // IntegerUtils.getInteger wraps the two counts as the Integer old and new values of
            // the event.
            _propertySupport.firePropertyChange("descriptorCount",
                                                IntegerUtils.getInteger(oldColCount),
                                                IntegerUtils.getInteger(newColCount));
        }

        public DataDescriptor getDescriptor(int index)
        {
            // The index must lie in [0, getDescriptorCount()). When _columns is null any call
            // throws.
            return _columns[index];
        }

        public int getDescriptorCount()
        {
            return (_columns == null) ? 0 : _columns.length;
        }

        public void removePropertyChangeListener(PropertyChangeListener listener)
        {
            _propertySupport.removePropertyChangeListener(listener);
        }
    }



    // The columns the tree will display.
    Column[] _columns;

    // The main constraint builder control:
    ConstraintBuilder _builder;

    // The provider to provide data columns to the builder:
    ColumnDescriptorProvider _provider;

    // The root node of the column tree.
    private DTreeSimpleRoot _root;
    // The scroll box around the column tree.
    private ScrollBox _scrollBox;
    // The tree that shows the columns.
    private DTree _tree;
    private Splitter _splitter;

} // END PUBLIC CLASS COLUMNCONSTRAINTBUILDER
