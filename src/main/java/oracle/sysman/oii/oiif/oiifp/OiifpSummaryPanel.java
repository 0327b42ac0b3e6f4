/*
 * Builds a wizard panel that shows an install session as a tree with these sections: general
 * settings, selected languages, disk space per volume, and components grouped by what will happen
 * to them. The constructor only lays out an empty tree inside a scroll box. init must run once the
 * session has selected top-level components, because it reads both inventories and the first
 * selected component before populateTree rebuilds the tree. populateTree clears the tree and adds
 * the sections in a fixed order that the language step depends on. The disk-full flag is set while
 * the space rows are built, and isDiskFull and refreshSpaceInfos read it later.
 */
package oracle.sysman.oii.oiif.oiifp;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.io.File;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.Vector;

import oracle.ewt.EwtComponent;
import oracle.ewt.dTree.DTreeBaseItem;
import oracle.ewt.dTree.DTreeSimpleChild;
import oracle.ewt.dTree.DTreeSimpleParent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.sysman.oii.oiic.OiicInstallSession;
import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiif.oiifm.OiifmTree;
import oracle.sysman.oii.oiif.oiifm.OiifmTreeItem;
import oracle.sysman.oii.oiii.OiiiCompIdOhPair;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiCompInvEntry;
import oracle.sysman.oii.oiii.OiiiInstallInventory;
import oracle.sysman.oii.oiii.OiiiOneoffInstallID;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiStageInventory;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiip.oiipg.OiipgDetectCluster;
import oracle.sysman.oii.oiip.oiipg.OiipgFileSystem;
import oracle.sysman.oii.oiis.OiisDepMode;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiix.OiixLanguage;
import oracle.sysman.oii.oiix.OiixOraparam;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.oii.oiix.OiixVectorOps;

/** Summary Panel.
 */

public class OiifpSummaryPanel extends OiifpWizPanel {
	private static final boolean s_debug = false;
	private static final int s_debugCategory = 256;


	/**
	 * Used as both the horizontal and vertical gap of the BorderLayout inside compPanel.
	 */
	private final static int	   LIST_BUTTON_GAP	= 5;
    private final int               BORDER_VGAP     = 5;
    private final int               BORDER_HGAP     = 5;

    /** Install session obtained in the constructor, used by the
	 * methods which interact with the pull session.
     */
    private OiicInstallSession         m_pullSession;
    
	/**
	 * Installed inventory. Rows for already installed components and components to remove are
	 * built from it, and a null value skips those rows and the one-off section.
	 */
	private OiiiInstallInventory m_inventory;
	/**
	 * Staged inventory. Display names and descriptions of components to install come from it, and
	 * so does the install type of the top-level component.
	 */
	private OiiiStageInventory m_stageInventory;
	/**
	 * First selected top-level component, set by init. addGlobalInfos dereferences it, so calling
	 * populateTree before init throws a NullPointerException.
	 */
	private OiiiCompInstallID m_tlComp;
	
    /**
     * Section headers are direct children of this tree's simple root, and findLabeledRoot later
     * finds them by their exact label.
     */
    private OiifmTree        	m_oSummaryTree;
    private ScrollBox               scrollbox;
    private LWContainer             compPanel;
    /**
     * Created on the first populateTree and then reused as the font of every section header.
     */
    private Font				   	m_tBoldFont; 
    /**
     * Reset at the start of each addDiskInfo and set when any listed volume needs more bytes than
     * it has free.
     */
    private boolean					m_diskFull;
    /**
     * Starts as true, and the accessors below only store and return it.
     */
    private Boolean					m_bSummary=new Boolean(true);

    /**
     * Create an <code>OiifpSummaryPanel</code> holding the summary tree.
     * @param session the pull session used by this panel.
     */
    public OiifpSummaryPanel(OiicPullSession session) {
        super(OiixResourceBundle.getString("S_SUMMARY"));

        // The cast requires the pull session to really be an OiicInstallSession, otherwise the
        // constructor throws a ClassCastException.
        m_pullSession=(OiicInstallSession)session;

        ((Container)dlgPanel).setLayout(new BorderLayout());

		// The tree sits in its own container in the center of dlgPanel, so the gaps apply around
		// the scroll box only.
		this.compPanel = new LWContainer();
		((Container)compPanel).setLayout(new BorderLayout(LIST_BUTTON_GAP,LIST_BUTTON_GAP));
        ((Container)dlgPanel).add(this.compPanel, BorderLayout.CENTER);

		this.m_oSummaryTree = new OiifmTree();
		this.scrollbox = new ScrollBox(m_oSummaryTree, 0, 0);
		((Container)compPanel).add(scrollbox, BorderLayout.CENTER);

        this.validate();
    }
    
    /**
     * Empties the containers from the innermost out, disposes the tree and drops every reference.
     * After this, init, populateTree and refreshSpaceInfos would throw NullPointerException. A
     * second call finds the fields null and only repeats removeAll on the panel itself.
     */
    public void dispose() {
		if(this.scrollbox != null){
	        scrollbox.removeAll();
		}
		if(this.m_oSummaryTree != null){
	        m_oSummaryTree.dispose();
		}
		if(this.compPanel != null){
	        compPanel.removeAll();
		}
		if(this.dlgPanel != null){
			dlgPanel.removeAll();
	    }
		if(this.mainPanel != null){
			mainPanel.removeAll();
	    }
        this.removeAll();

        scrollbox = null;
        compPanel = null;
        dlgPanel = null;
        mainPanel = null;
        m_oSummaryTree = null;
        m_pullSession = null;
        m_inventory = null;
        m_stageInventory = null;
    }
    
    public Boolean getShowSummary(){
    	return m_bSummary;
    }
    
    public void setShowSummary(Boolean bSummary){
    	m_bSummary=bSummary;
    }

    /**
     * Initializes this panel
     */
    public void init(){
    	
        // Both inventories are cached here because the row builders below look up entries in them
        // for every component.
        m_inventory  = m_pullSession.getInstallAreaControl().getInstallInventory();
        m_stageInventory = m_pullSession.getSourceAccess().getStageInventory();
        OiiiCompInstallID ids[] = m_pullSession.getSelTopLevelCompIDs();
        // Takes element 0 without a length check, so an empty selection throws
        // ArrayIndexOutOfBoundsException. The subtitle is set only when exactly one top-level
        // component is selected and is left unchanged otherwise.
        m_tlComp = ids[0];
        if(ids.length==1){
        	String tags[] = new String[1];
        	tags[0] = m_pullSession.getStgCompDisplayName(m_tlComp);
        	this.setSubTitleLabel( tags[0] );
        }

        // The tree is filled before validation so the scroll box lays out the new rows.
        populateTree();
        
        ((EwtComponent)scrollbox).validate();
        this.validate();
    }
    
    /** 
     * Populates Summary Tree using information available from various
     * services and adapters.
     */
    public void populateTree(){

    	if(m_tBoldFont==null)
    		m_tBoldFont = new Font(OiixResourceBundle.getString("S_DEFAULT_FONT"),OiixLanguage.getFontStyle(Font.BOLD),12);
    	// Clearing the tree first means repeated calls rebuild it instead of appending duplicate
    	// sections.
    	m_oSummaryTree.removeAll();
        
        // The order matters. addLangInfo inserts the language section at the index of the space
        // section, so addSpaceInfos must run first. The result on the root is general settings,
        // languages, space, then the product sections.
        addGlobalInfos();
        addSpaceInfos();
        addLangInfo();
        addProductInfos();
    }
    
    /** 
     * Logs information displayed on the Summary Panel.
     */
    public void logSummaryInfo(){
    	if(m_oSummaryTree!=null) {
			// Writes the whole tree to the text log at basic level. After dispose the null check
			// makes this do nothing.
			m_oSummaryTree.logTree(null,"", OiiolTextLogger.LOG_BASIC);
    	}
    }
    
    /**
     * Finds the component's entry in the staged inventory when isStg is true. Otherwise it uses
     * the installed inventory at the Oracle home index the session reports for that id, and
     * returns the entry's full display name.
     */
    private String getDisplayName(OiiiCompIdOhPair pair,boolean isStg){
    	String ds;
    	OiiiCompInstallID id = pair.getCompID();
    	OiiiCompInvEntry e;
    	
    	if(isStg){
    		e = m_stageInventory.getStageCompInvEntry(id);
	    }else{
	    	e = m_inventory.getCompInvEntry(id,m_pullSession.getHomeIndex(id));
	    }
    	ds = e.getFullDisplayName();
    	
    	return ds;
    }

    /**
     * Sorts the vector of OiiiCompIdOhPair in place by ascending display name, using
     * case-sensitive String.compareTo. The names are computed once into sV and swapped together
     * with the pairs so both vectors stay aligned. Each position i ends up with the smallest
     * remaining name. For names b, a, c: i=0, j=1 swaps, giving a, b, c, and no later pair swaps.
     * The sort is O(n squared) and not stable.
     */
    private void sortCompListByName(Vector cidV,boolean isStg){

    	int i,j,sz=cidV.size();
    	Vector sV= new Vector();
    	Object tmpObj1,tmpObj2;
    	String s1,s2;
    	boolean swap;

    	for(i=0;i<sz;i++){
    		sV.addElement(getDisplayName((OiiiCompIdOhPair)(cidV.elementAt(i)),isStg));
    	}
    	
    	for(i=0;i<sz-1;i++){
    		for(j=i+1;j<sz;j++){
    			tmpObj1 = cidV.elementAt(i);
    			tmpObj2 = cidV.elementAt(j);
    			s1 = (String)(sV.elementAt(i));
    			s2 = (String)(sV.elementAt(j));
    			swap = s1.compareTo(s2)>0?true:false;
    			if (swap){
    				cidV.setElementAt(tmpObj2,i);
    				cidV.setElementAt(tmpObj1,j);
    				sV.setElementAt(s2,i);
    				sV.setElementAt(s1,j);
    			}
    		}
    	}
    	
    }
    
    /**
     * Creates every product section header, fills the headers, and then lets setInitPositions add
     * counts and drop the empty ones. The deinstall, reinstall, downgrade, upgrade, new install
     * and installed headers are attached to the root in that order. The one-off header is attached
     * only when it has children.
     */
    private void addProductInfos(){
    	String l;
    	DTreeSimpleParent root = m_oSummaryTree.getSimpleRoot();

    	l = OiixResourceBundle.getString("S_DEINSTALL");
    	OiifmTreeItem deItem = new OiifmTreeItem(l,null,null);
    	deItem.setFont(m_tBoldFont);
    	root.addItem(deItem);
    	
    	l = OiixResourceBundle.getString("S_ONEOFF_DEINSTALL_STRING");
    	OiifmTreeItem onItem = new OiifmTreeItem(l,null,null);
    	onItem.setFont(m_tBoldFont);
    	
    	boolean bOneoffsAdded = false;
    	if (m_inventory != null){
    		// One-offs to deinstall are queried only when an installed inventory exists.
    		Vector oneoffsToDeinstall = m_pullSession.getDepEngine().getOneoffsToDeinstall();
    		int ooFromInvsize = oneoffsToDeinstall.size();
    	  	
	    	if(ooFromInvsize > 0){
	    		bOneoffsAdded = true;
				for(int oneoffs=0;oneoffs<ooFromInvsize;oneoffs++){
					OiiiOneoffInstallID ooID = (OiiiOneoffInstallID)oneoffsToDeinstall.elementAt(oneoffs);
					// The label is the one-off's display string, the tooltip is its ID, and the id
					// object is kept as the item's data.
					OiifmTreeItem oi = new OiifmTreeItem(ooID.getDisplayString(),null,ooID);
					oi.setToolTipText(ooID.getID());
					((DTreeSimpleParent)onItem).addItem(oi);
				}
	    	}
    	}
		// The one-off header is never passed to setInitPositions, so its label carries no count
		// and it is never removed.
		if(bOneoffsAdded)
			root.addItem(onItem);
    	
    	l = OiixResourceBundle.getString("S_REINSTALL");
    	OiifmTreeItem reItem = new OiifmTreeItem(l,null,null);
    	reItem.setFont(m_tBoldFont);
    	root.addItem(reItem);
    	
    	l = OiixResourceBundle.getString("S_DOWNGRADES");
    	OiifmTreeItem doItem = new OiifmTreeItem(l,null,null);
    	doItem.setFont(m_tBoldFont);
    	root.addItem(doItem);
    	
    	l = OiixResourceBundle.getString("S_UPGRADES");
    	OiifmTreeItem upItem = new OiifmTreeItem(l,null,null);
    	upItem.setFont(m_tBoldFont);
    	root.addItem(upItem);
    	
    	l = OiixResourceBundle.getString("S_NEW_INSTALL");
    	OiifmTreeItem niItem = new OiifmTreeItem(l,null,null);
    	niItem.setFont(m_tBoldFont);
    	root.addItem(niItem);
    	
    	l = OiixResourceBundle.getString("S_INMACHINE");
    	OiifmTreeItem immItem = new OiifmTreeItem(l,null,null);
    	immItem.setFont(m_tBoldFont);
    	root.addItem(immItem);
  	
    	OiifmTreeItem ps;
    	Vector plan = m_pullSession.getSessionPlan().getSuccessfulAdditions(10);
    	Vector vProds = m_pullSession.getDepEngine().getCompsToInstallAsOhVector();
    	
    	// Patch sets are merged into the same vector as the components to install, so both are
    	// sorted and sorted into sections together.
    	OiixVectorOps.unionInPlace(vProds,m_pullSession.getDepEngine().getSelectedPatchSetsAsOhVector());
    	sortCompListByName(vProds,true);
    	int n = vProds.size();
    	for(int k=0;k<n;k++){
    		OiiiCompIdOhPair p = (OiiiCompIdOhPair)vProds.elementAt(k);
    		OiiiCompInstallID id = p.getCompID();
    		// A component is listed when its type is 4 or when the session plan reports it among
    		// the successful additions. Any other component is skipped.
    		if( (id.getCompType() == 4) ||
    			(OiixVectorOps.vectIndexOf(plan,id) != -1)){
    			
    			OiifmTreeItem item = constructSingleItem(id,true);
    			// install type: 0 new, 1 upgrade, 2 reinstall, 3 downgrade
    			switch(p.getCompInstallType()){
    				case 0:
        				ps = niItem;
			        	break;
				
					case 1:
		        		ps = upItem;
		    			break;
		    			
					case 2:
		        		ps = reItem;
			        	break;
		        	
					case 3:
		        		ps = doItem;
		        		break;
		        	
		        	// Install types outside 0 to 3 get no section, and their item is dropped.
		        	default:
		        		ps = null;
		        		break;
    			}	
    			if(ps!=null)
    				((DTreeSimpleParent)ps).addItem(item);
    		}
    	}
    	
    	// Add Already Installed products
    	if (m_inventory != null){
	    	// The misspelled engine method name is used as it stands. Every component it returns
	    	// goes under the installed-on-machine header.
	    	vProds = m_pullSession.getDepEngine().getAlreadyIntalledCompsAsOhVector();
	    	sortCompListByName(vProds,false);
	    	n = vProds.size();
	    	for(int k=0;k<n;k++){
	    		OiifmTreeItem item = constructSingleItem(((OiiiCompIdOhPair)(vProds.elementAt(k))).getCompID(),false);		    		
	    		((DTreeSimpleParent)immItem).addItem(item);
	    	}
	    	
	    	// Add products to deinstall, skipping reinstalls
	    	vProds = m_pullSession.getDepEngine().getCompsToRemove();
	    	sortCompListByName(vProds,false);
	    	n = vProds.size();
	    	for(int k=0;k<n;k++){
	    		OiiiCompIdOhPair op=(OiiiCompIdOhPair)vProds.elementAt(k);
	    		OiifmTreeItem item = constructSingleItem(op.getCompID(),false);		    		
	    		// The item is built for every component to remove, but type 2 ones are left out
	    		// because they already appear under the reinstall header.
	    		if(op.getCompInstallType()!=2)
	    			((DTreeSimpleParent)deItem).addItem(item);
	    	}
    	}
        // At most one section is expanded: new install first, then upgrades, then reinstall.
        // Downgrade, deinstall and installed stay collapsed. For example, with no new installs and
        // 3 upgrades, the new install header is removed and the upgrade header is relabeled with
        // its count and expanded.
        boolean _expanded = false;
        if(setInitPositions(niItem,OiixResourceBundle.getString("S_NEW_INSTALL")))
        {
            _expanded = true;
        	((DTreeSimpleParent)niItem).setExpanded(true);
        }
        if(setInitPositions(upItem,OiixResourceBundle.getString("S_UPGRADES")) && !_expanded)
        {
            _expanded = true;
        	((DTreeSimpleParent)upItem).setExpanded(true);
        }
        setInitPositions(doItem,OiixResourceBundle.getString("S_DOWNGRADES"));
        if(setInitPositions(reItem,OiixResourceBundle.getString("S_REINSTALL")) && !_expanded)
        {
            _expanded = true;
        	((DTreeSimpleParent)reItem).setExpanded(true);
        }
        setInitPositions(deItem,OiixResourceBundle.getString("S_DEINSTALL"));
        setInitPositions(immItem,OiixResourceBundle.getString("S_INMACHINE"));
    }
    
    /**
     * Resets the label to the bare text plus the count suffix. When the node has children it
     * collapses the node and returns true. When it is empty it detaches the node from its parent
     * and returns false. The node must already be attached, because getParent is dereferenced.
     */
    private boolean setInitPositions(OiifmTreeItem i, String l){
    	boolean ret;
    	int n = ((DTreeSimpleParent)i).getItemCount();

    	((DTreeSimpleChild)i).setLabel(l+getProductCountStr(n)); 
    	
    	if(n > 0) {
    		((DTreeSimpleParent)i).setExpanded(false);
    		ret=true;
    	}
    		
    	else {
    		DTreeSimpleParent p = (DTreeSimpleParent)((DTreeBaseItem)i).getParent();
    		// Removes exactly one item, the node itself, at its current index under the parent.
    		p.removeItems(((DTreeBaseItem)i).getIndex(),1);
    		ret=false; 		
    	}
    	
    	
    	return ret;
    }
    
    /**
     * Builds a leaf row from a staged or installed entry, chosen the same way as in
     * getDisplayName. The label is the full display name, the id is stored as item data, and the
     * tooltip is the description.
     */
    private OiifmTreeItem constructSingleItem(OiiiCompInstallID id, boolean isStg){
    	OiiiCompInvEntry e;

    	if(isStg)
    		e = m_stageInventory.getStageCompInvEntry(id);
	    else
	    	e = m_inventory.getCompInvEntry(id, m_pullSession.getHomeIndex(id));

    	String l = e.getFullDisplayName();
    	String d = e.getDescription();
    	// The null test must come before the length test. Either a null or an empty description
    	// makes the tooltip repeat the label.
    	if(d==null) d=l;
    	if(d.length()==0) d=l;

    	OiifmTreeItem i = new OiifmTreeItem(l,null,id);
    	i.setToolTipText(d);
    	
    	return i;
    }

    /**
     * Returns the singular text only for 1. Any other count, including 0, fills the plural
     * pattern.
     */
    private String getProductCountStr(int n){
    	if(n==1)
    		return OiixResourceBundle.getString("S_PRODUCT");
        else  {
            String[] tags = new String[1];
            // The count is passed as a String, so MessageFormat inserts it unchanged. An Integer
            // would be locale-formatted, for example with grouping separators.
            tags[0] =  ""+n;
            return MessageFormat.format(OiixResourceBundle.getString("S_PRODUCTS"),tags);
        }
    }

    
    /**
     * Adds the general section with the staging location and the Oracle home path and name. It
     * adds an APPL_TOP row when that staging mode is on, one row per cluster node on a cluster,
     * and the install type when the top-level component has type 1.
     */
    private void addGlobalInfos(){
    	OiifmTreeItem i;
    	String l;
    	String[] tags;
    	
    	DTreeSimpleParent root = m_oSummaryTree.getSimpleRoot();

       	l = OiixResourceBundle.getString("S_SUMMARY_TREE_GS");
    	OiifmTreeItem gsItem = new OiifmTreeItem(l,null,null);
		gsItem.setFont(m_tBoldFont);
		root.addItem(gsItem);
    	OiicSessionContext context = m_pullSession.getSessionContext();
    	OiisVariable v;


    	v  = context.getVariable(OiicSessionContext.FROM_LOCATION);
    	tags = new String[1];
    	// The session variables read here are cast to String, so a value of another type throws a
    	// ClassCastException.
    	tags[0] = (String) v.getValue();
    	l = MessageFormat.format(OiixResourceBundle.getString("S_SUMMARY_INFO_STAGE"),tags);
    	i = new OiifmTreeItem(l,null,null);
    	((DTreeSimpleParent)gsItem).addItem(i);

    	v  = context.getVariable(OiicSessionContext.ORACLE_HOME_VAR_NAME);
    	OiisVariable n  = context.getVariable(OiicSessionContext.ORACLE_HOME_NAME_VAR_NAME);
    	tags = new String[2];
    	tags[0] = (String) v.getValue();
    	tags[1] = (String) n.getValue();
    	l = MessageFormat.format(OiixResourceBundle.getString("S_SUMMARY_INFO_OH"),tags);
    	i = new OiifmTreeItem(l,null,null);
    	((DTreeSimpleParent)gsItem).addItem(i);
    
  		if(OiixOraparam.isApplTopStage()){
			v = context.getVariable(OiicSessionContext.APPLTOP_VAR_NAME);
			OiisVariable n1 = context.getVariable(OiicSessionContext.APPLTOP_NAME_VAR_NAME);
			// Reuses the two-element array from the Oracle home row, so both slots are
			// overwritten.
			tags[0] = (String) v.getValue();
			tags[1] = (String) n1.getValue();
    		l = MessageFormat.format(OiixResourceBundle.getString("S_SUMMARY_INFO_APPLTOP"),tags);
    		i = new OiifmTreeItem(l,null,null);
    		((DTreeSimpleParent)gsItem).addItem(i);
    	}

		if(OiipgDetectCluster.isCluster()){
			v = context.getVariable(OiicSessionContext.CLUSTER_NODE_NAMES);
			// The node-names variable must hold a String[]. Each node becomes its own row with the
			// same pattern.
			String[] nodes = (String[])v.getValue();
			tags = new String[1];
			for(int j=0;j<nodes.length;j++){
				tags[0] = nodes[j];	
		    	l = MessageFormat.format(OiixResourceBundle.getString("S_SUMMARY_NODES_INFO"),tags);
		    	i = new OiifmTreeItem(l,null,null);
		    	((DTreeSimpleParent)gsItem).addItem(i);
			}	
		}
		
		// display the installation type of the top-level component
		if(m_tlComp.getCompType() == 1){
			OiiiStageCompInvEntry stgEntry = m_stageInventory.getStageCompInvEntry(m_tlComp);
			String instTypeId = (String) context.getVariable(OiicSessionContext.INSTALL_TYPE_ID).getValue();
			// The install type name comes from the staged entry's dependency info, keyed by the
			// install type id stored in the session context.
			OiisDepMode depMode = stgEntry.getDepInfo().getDepMode(instTypeId);
			tags = new String[1];
			tags[0] = depMode.getName();
	    	l = MessageFormat.format(OiixResourceBundle.getString("S_SUMMARY_INFO_IT"),tags);
	    	i = new OiifmTreeItem(l,null,null);
	    	((DTreeSimpleParent)gsItem).addItem(i);
		}

		((DTreeSimpleParent)gsItem).setExpanded(true);
    }
    
    
    /**
     * Appends the space header at the end of the root and fills it with one row per volume.
     */
    private void addSpaceInfos(){
    	String l;
    	
    	DTreeSimpleParent root = m_oSummaryTree.getSimpleRoot();
    	
        // Populate Disk Info
		l = OiixResourceBundle.getString("S_SUMMARY_TREE_SPACE");
    	OiifmTreeItem ds = new OiifmTreeItem(l,null,null);
    	ds.setFont(m_tBoldFont);
    	root.addItem(ds);
		addDiskInfo(ds);
    }
    
    
	/**
	 * Does something only when the last fill found a volume short of space. It clears and refills
	 * the existing space header in place, keeping its position. If that header is missing, it
	 * appends a new section at the end of the root.
	 */
	public void refreshSpaceInfos(){
		if(m_diskFull){			
	    	OiifmTreeItem item = findLabeledRoot(OiixResourceBundle.getString("S_SUMMARY_TREE_SPACE"));
	    	if(item!=null){
	    		DTreeSimpleParent p = (DTreeSimpleParent)item;
				p.removeItems(0,p.getItemCount());
				addDiskInfo(item);
	    	}else{
	    		addSpaceInfos();
	    	}
		}
	}
    	
	/**
	 * Adds one row per volume that needs space, coloring a row red and setting m_diskFull when the
	 * need exceeds the volume's free bytes.
	 */
	private void addDiskInfo(OiifmTreeItem item){
    	String[] tags;
    	String l;

    	// Reset here so the flag reflects only this fill.
    	m_diskFull = false;
    	
		// The two parallel vectors hold volume paths and their required bytes as Long values, in
		// the same order.
		Vector paths[] = m_pullSession.getDepEngine().getRequiredSpace(false);
    	Vector path = paths[0];
    	Vector space = paths[1];
    	int n=path.size();
    	
		// Adjust jar file space
		OiicInstallSession pullSession = m_pullSession;
		// Temporary jar space is half the library space plus the largest file group jar. For
		// example, 200 MB of libraries and a 30 MB largest jar give 100 + 30 = 130 MB.
		long jarSpace = pullSession.getLibsSpaceRequired();
		jarSpace/=2;
		long maxJarSpace = pullSession.getLargestFileGroupJarSize();
		OiipgFileSystem fsys = new OiipgFileSystem();
		String tempLoc = OiipgFileSystem.getTempLoc();
		String tempVol = fsys.getVolumeName(tempLoc);
		// A trailing separator is added to both the temp volume and each path so that
		// equalPathStrs compares them in the same form.
		if(!tempVol.endsWith(File.separator))
			tempVol = tempVol + File.separatorChar;
		
		jarSpace +=maxJarSpace;
		String totalSpaceReq = OiixPathOps.getDiskSpaceString(jarSpace,2); 		    		

    	for(int i=0;i<n;i++){
    		String st1 = (String)path.elementAt(i);
    		if(!st1.endsWith(File.separator))
    			st1 = st1 + File.separatorChar;
    			
    		Long lgSpace = (Long)space.elementAt(i);
    		String spaceRequired = OiixPathOps.getDiskSpaceString(lgSpace.longValue(),1);
    		
    		long freeSpaceL = fsys.getVolumeFreeSpace(st1);
    		String freeSpace = OiixPathOps.getDiskSpaceString(freeSpaceL,1);
    		if(lgSpace.longValue() > freeSpaceL) freeSpace = OiixPathOps.getDiskSpaceString(freeSpaceL,2);

    		// On the temp volume, when the volume's own need exceeds the jar space, the row shows
    		// both figures. Otherwise the need is replaced by the jar space for the free-space
    		// check. For example, a 100 MB need with 130 MB of jar space is checked as 130 MB.
    		if(OiipgFileSystem.equalPathStrs(st1,tempVol)){
    			tags = new String[4];
        		tags[0] = st1;
        		tags[1] = spaceRequired;
        		tags[2] = totalSpaceReq;
        		tags[3] = freeSpace;
        		if(lgSpace.longValue() > jarSpace) {
    				l = MessageFormat.format(OiixResourceBundle.getString("S_SUMMARY_INFO_SPACE2"),tags);
        		}else{
    				lgSpace = new Long(jarSpace);
        			tags[1] = totalSpaceReq;
    				l = MessageFormat.format(OiixResourceBundle.getString("S_SUMMARY_INFO_SPACE3"),tags);
        		}
    		}else{
    			tags = new String[3];
        		tags[0] = st1;
        		tags[1] = spaceRequired;
        		tags[2] = freeSpace;
        		l = MessageFormat.format(OiixResourceBundle.getString("S_SUMMARY_INFO_SPACE"),tags);
    		}
    			
    		// Rows whose requirement is zero or less are not added and cannot set the disk-full
    		// flag.
    		if(lgSpace.longValue() > 0){
    			OiifmTreeItem ri = new OiifmTreeItem(l,null,null);
    			((DTreeSimpleParent)item).addItem(ri);
    			
    			if(lgSpace.longValue()>freeSpaceL){
    				ri.setForeground(Color.red);
    				m_diskFull = true;
    			}else{
    				ri.setForeground(Color.black);
    			}
    		}
    	}

		((DTreeSimpleParent)item).setExpanded(true);

    }
    
    /**
     * Reflects only the most recent addDiskInfo, which runs from populateTree or
     * refreshSpaceInfos.
     */
    public boolean isDiskFull(){
    	return m_diskFull;
    }
 	
 	/**
 	 * Replaces any existing language section and inserts the new one just before the space
 	 * section. The space section must already exist, or ds.getIndex throws a NullPointerException.
 	 */
 	private void addLangInfo(){
 		OiifmTreeItem mi;
 		OiifmTreeItem langItem;
       	String l;
       	DTreeBaseItem ds;
       	DTreeBaseItem lanss;
       	
    	DTreeSimpleParent root = m_oSummaryTree.getSimpleRoot();
    	ds = findLabeledRoot(OiixResourceBundle.getString("S_SUMMARY_TREE_SPACE"));
    	lanss = findLabeledRoot(OiixResourceBundle.getString("S_SUMMARY_TREE_LANG"));
    	if(lanss!=null){
   	 		DTreeSimpleParent p = (DTreeSimpleParent)(lanss.getParent());
    		p.removeItems(lanss.getIndex(),1);
    	}

		langItem = new OiifmTreeItem(OiixResourceBundle.getString("S_SUMMARY_TREE_LANG"),null,null);
		langItem.setFont(m_tBoldFont);
		// Inserting at the space header's index pushes the space section down by one.
		root.addItem(langItem,ds.getIndex());

    	OiicSessionContext context = m_pullSession.getSessionContext();
    	OiisVariable v;
    	v  = context.getVariable(OiicSessionContext.SELECTED_LANGUAGES);
		// The selected-languages variable must hold a Vector of Locale objects.
		Vector locs = (Vector)v.getValue();
    	
    	for(int i=0;i<locs.size();i++){
    		Locale s = (Locale) locs.elementAt(i);
    		l = OiixLanguage.getDisplayName(s);
    		// Falls back to the Locale's language name in the default locale when no display name
    		// is known.
    		if(l == null)
    			l = s.getDisplayLanguage();
    		mi = new OiifmTreeItem(l,null,null);
    		((DTreeSimpleParent)langItem).addItem(mi);
    	}

		((DTreeSimpleParent)langItem).setExpanded(true);
 	}

    /**
     * Searches only the root's direct children and returns the first one whose label equals l
     * exactly, or null. Product headers get a count appended by setInitPositions, so their bare
     * resource strings no longer match.
     */
    private OiifmTreeItem findLabeledRoot(String l){
    	OiifmTreeItem ret = null;
    	DTreeSimpleParent root = m_oSummaryTree.getSimpleRoot();
    	
       	for(int i=0;i<root.getItemCount();i++){
    		OiifmTreeItem mi = (OiifmTreeItem)root.getItem(i);
    		if(((DTreeSimpleChild)mi).getLabel().equals(l)){
    			ret=mi;
    			break;
    		}
    	}
    	return ret;
	}
}
