/*
 * Shows an AND/OR/NOT AND/NOT OR selector as a lightweight component whose group value is the
 * selected index of an inner choice. The choice reads its entries from one static data source, and
 * setGroup and getGroup go straight through that choice's selection.
 */
package oracle.bali.dbUI.constraintBuilder;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import oracle.ewt.UIManager;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWDataSourceChoice;

class GroupPainterComponent extends LWComponent
{

    public GroupPainterComponent(int group)
    {
        super();
        setBackground(UIManager.getColor("control"));
        _choice = new Choice(this);
        _choice.setDataSource(_DATASOURCE);
        setLayout(new BorderLayout());
        add(BorderLayout.CENTER, _choice);
        setGroup(group);
    }



    public int getGroup()
    {
        // The index lines up with the group constants because _STRINGS lists its entries in the
        // same order, so index 2 means NOT_AND_COMPONENT.
        return _choice.getSelectedIndex();
    }



    public void setGroup(int group)
    {
        // Selecting and invalidating only on a change avoids needless relayout when the group is
        // unchanged.
        if (getGroup() != group)
        {
            _choice.select(group);
            invalidate();
        }
    }

    /*
       Utility choice subclass that sizes its preferred width to the widest
       group string plus the HINSET margin.
    */
    private static class Choice extends LWDataSourceChoice
    {

        Choice(GroupPainterComponent owner)
        {
            super();
            this.owner = owner;
        }

        public Dimension getPreferredSize()
        {
            Dimension pref = super.getPreferredSize();
            Font font = getFont();
            if (font != null)
            {
                // The superclass width is replaced by the width of "NOT AND" plus HINSET, while
                // its height is kept; for example, text 50 pixels wide gives 75.
                pref.width = getFontMetrics(font).stringWidth("NOT AND") + HINSET;
            }
            return pref;
        }

        private final GroupPainterComponent owner;
    }

    /**
     * Each constant equals the position of its label in _STRINGS.
     */
    public static final int AND_COMPONENT = 0;

    public static final int OR_COMPONENT = 1;

    public static final int NOT_AND_COMPONENT = 2;

    public static final int NOT_OR_COMPONENT = 3;

    // Horizontal space added to the text width of the choice.
    static final int HINSET = 25;

    /*
       All of the group strings this component can choose from.
    */
    private static final String[] _STRINGS =
    {
        "AND", "OR", "NOT AND", "NOT OR",
    };

    /**
     * Static, so every instance shares one data source over the same strings.
     */
    private static final ArrayOneDDataSource _DATASOURCE =
            new ArrayOneDDataSource(_STRINGS);

    private LWDataSourceChoice _choice;
}
