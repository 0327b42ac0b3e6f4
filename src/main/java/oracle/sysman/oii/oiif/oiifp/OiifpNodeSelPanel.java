package oracle.sysman.oii.oiif.oiifp;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;

import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.LWList;
import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiis.OiisVariableOwner;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
    This class displays a wizard panel with a list box filled with node
    names and prompts the user to select any of them to be part of
    the install. The first item in the list always gets selected.
    <p>
*/

public class OiifpNodeSelPanel extends OiifpWizPanel implements ItemListener
{
    private static final boolean s_debug = false;
    private static final int     s_debugCategory = 256;

    private static final int LIST_BUTTON_GAP = 5;

    /** The list box with the nodes and checkboxes */
    private LWList m_listbox;

    /**  The names of all the selected node */
    private String[] m_selectedNodes;

    /**  The list of names that is displayed in this panel */
    private String[] m_nodeList;

    /*  pull session object through which the communication happens */
    private OiicPullSession m_pullSession;

    /* Instance of OiisVariableOwner, which holds session context */
    private OiisVariableOwner  m_vo;

    /**
       Constructor to display the node list with the default
       panel title.
    *
     * @param pullSession
     * @param nodeList
     * @param varOwner
     */
    public OiifpNodeSelPanel(OiicPullSession pullSession,
                             OiisVariableOwner varOwner,
                             String[] nodeList)
    {
        // Init the title of this page
        super(OiixResourceBundle.getString("S_NODE_SELECTION"));

        m_vo = varOwner;
        m_pullSession = pullSession;
        m_nodeList = nodeList;

        // set up the layout for all the components of this panel.
        dlgPanel.setLayout(new BorderLayout());

        String args[] = new String[1];
        // The first node name fills the description text, so nodeList must hold at least one entry
        // or this throws.
        args[0] = m_nodeList[0];
        LWLabel nodeLabel = new LWLabel(MessageFormat.format(
            OiixResourceBundle.getString("S_NODE_SEL_DESC"), args));

        dlgPanel.add(nodeLabel, BorderLayout.NORTH);

        Container listPanel = new LWContainer();
        listPanel.setLayout(new BorderLayout(LIST_BUTTON_GAP, 1));

        dlgPanel.add(listPanel, BorderLayout.CENTER);

        /*
         * create the listbox with a checkbox listener on the list and populate it
         */
        m_listbox = new LWList(10, true);
        m_listbox.addItemListener(this);

        // fill the list with the node names
        for (int i = 0; i < m_nodeList.length; i++)
        {
            m_listbox.add(m_nodeList[i]);
        }
        // selected the first node
        if (m_nodeList.length > 0)
            m_listbox.select(0);

        // add the list to the panel
        listPanel.add(m_listbox, BorderLayout.CENTER);

        validate();

    }

    public void itemStateChanged(ItemEvent evt)
    {
        evt.getItem();
    }

    /** Returns the names of the selected nodes, with the first node first */
    public String[] getClusterNodes()
    {
        // always select the first item in the list
        m_listbox.select(0);
         /* Get the selected items from list */
          int selected_indices[] = m_listbox.getSelectedIndexes();

          /* if no nodes are selected, then return null. */
            if (selected_indices == null)
                return null;

          /* Move the first node to the front of the selected indices */
            for (int j = 0; j < selected_indices.length; j++)
              {
                 // Moves index 0 to the front by swapping it with the entry at slot 0, so the
                 // first node is always first in the result. For example, [3, 0, 5] becomes [0, 3,
                 // 5]. The break stops after one swap because index 0 occurs at most once.
                 if ((selected_indices[j] == 0) && (j != 0))
                    {
                     selected_indices[j] = selected_indices[0];
                     selected_indices[0] = 0;
                     break;
                   }
              }

          // One name per selected index, so the result is never empty while index 0 stays
          // selected.
          String [] nodeNames = new String[selected_indices.length];
            int tmp = 0;
         // get the node names based on the indices of the list selected
          for (int i = 0; i < selected_indices.length;i++)
            {
             // Indices map straight into m_nodeList because the list was filled in the same order
             // in the constructor.
             nodeNames[tmp++] = m_nodeList[selected_indices[i]];
            }
          return nodeNames;
    }
}
