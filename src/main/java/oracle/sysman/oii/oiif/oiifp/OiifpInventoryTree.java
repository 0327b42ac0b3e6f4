/*
 * Shows inventory items in a check tree and keeps a list of the distinct IDs of checked items,
 * which the attached inventory dialog uses to enable or disable its remove action. Checking or
 * unchecking goes through setCheckItemState. It walks the whole tree and updates every check item
 * carrying the same ID, calling onCheckStateChanging first so m_comps and m_numCheckedItems stay
 * in step. Selection and expansion events are forwarded to the dialog set by setInvDlg, which
 * supplies item details and children; with no dialog set, they only update the tree itself.
 */
package oracle.sysman.oii.oiif.oiifp;

import java.awt.Color;
import java.awt.Image;
import java.util.Vector;

import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeBaseItem;
import oracle.ewt.dTree.DTreeExpansionListener;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeItemEvent;
import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.dTree.DTreeSimpleChild;
import oracle.ewt.dTree.DTreeSimpleParent;
import oracle.ewt.lwAWT.LWComponent;
import oracle.sysman.oii.oiif.oiifd.OiifdInventoryDlg;
import oracle.sysman.oii.oiif.oiifm.OiifmCheckListener;
import oracle.sysman.oii.oiif.oiifm.OiifmCheckTreeItem;
import oracle.sysman.oii.oiif.oiifm.OiifmImage;
import oracle.sysman.oii.oiif.oiifm.OiifmInfo;
import oracle.sysman.oii.oiif.oiifm.OiifmTree;
import oracle.sysman.oii.oiif.oiifm.OiifmTreeItem;
import oracle.sysman.oii.oiii.OiiiCompIdOhPair;
import oracle.sysman.oii.oiii.OiiiOracleHomeInfo;

/**
 * OiifpInventoryTree Tree of inventory items whose check states drive the inventory dialog.
 */

public class OiifpInventoryTree
      extends OiifmTree
      implements OiifmCheckListener, DTreeExpansionListener {

   /**
    * Size of the state icon array filled in the constructor.
    */
   private final static int NUM_STATES = 4;

   private Image[] m_images;
   /**
    * Distinct IDs of checked items; m_numCheckedItems always equals its size.
    */
   private Vector m_comps;
   private int m_numCheckedItems = 0;
   /**
    * Optional dialog that receives selection, expansion and check-count updates; every use checks
    * it for null first.
    */
   private transient OiifdInventoryDlg m_invDlg = null;

   public OiifpInventoryTree() {
      super();

      m_comps = new Vector();
      m_images = new Image[NUM_STATES];

      // Four state images are loaded in order, one per slot of m_images.
      OiifmImage ONTimages = new OiifmImage(this, "Oiir");
      m_images[0] = ONTimages.getImage("2300");
      m_images[1] = ONTimages.getImage("2301");
      m_images[2] = ONTimages.getImage("2302");
      m_images[3] = ONTimages.getImage("2303");

      setBackground(Color.white);

      // The tree listens to its own expansion events so that dTreeItemExpanding can ask the dialog
      // for children.
      addExpansionListener(this);
   }

   // ---------------------------------------------------------------
   public void
   toggleSelection() {
      DTreeItem item = getHilightedItem();

      // Only states 0 and 1 toggle (0 becomes 1, 1 becomes 0); other states are left unchanged.
      // The change reaches every item sharing the ID through setCheckItemState.
      if (item != null && item instanceof OiifmCheckTreeItem) {
         OiifmCheckTreeItem citem = (OiifmCheckTreeItem) item;

         switch (citem.getState()) {
            case 0:
               setCheckItemState(citem, 1);
               break;
            case 1:
               setCheckItemState(citem, 0);
               break;
            default:
               return;
         }
      }
   }

   // ---------------------------------------------------------------
   public Image[]
   getStateIcons() {
      return m_images;
   }

   // ---------------------------------------------------------------
   // Removes top-level items and Oracle home items that have no children.
   public void
   cleanupTree() {
      DTreeSimpleParent root = getSimpleRoot();

      int index = 0;

      // index advances only when the item at it is kept; after a removal, the next item moves into
      // the same index.
      while (index < root.getItemCount()) {
         DTreeSimpleParent p = (DTreeSimpleParent) root.getItem(index);

         if (p.getItemCount() == 0) {
            root.removeItems(p.getIndex(), 1);
            continue;
         }

         int i = 0;

         // Scans the leading children whose ID is an OiiiOracleHomeInfo and removes those without
         // children. The first child of any other kind ends the scan, so later children are not
         // checked.
         while (i < p.getItemCount()) {
            OiifmTreeItem child = (OiifmTreeItem) p.getItem(i);

            if (child.getID() instanceof OiiiOracleHomeInfo) {
               DTreeSimpleParent q = (DTreeSimpleParent) child;

               if (q.getItemCount() == 0) {
                  p.removeItems(q.getIndex(), 1);
                  continue;
               }
            } else {
               break;
            }
            i++;
         }

         // Rechecks after the inner pass: a top-level item whose children were all removed is
         // dropped too.
         if (p.getItemCount() == 0) {
            root.removeItems(p.getIndex(), 1);
         } else {
            index++;
         }
      }
   }

   // ------------------------------------------------------------------------
   public void
   setCheckItemState( OiifmCheckTreeItem child,
                      int state) {

      // A null start makes the walk begin at the root and cover the whole tree.
      setCheckItemState(null, child, state);
   }

   // ------------------------------------------------------------------------
   // Sets the state of every check item below item that has the same ID as child.
   private void
   setCheckItemState(OiifmTreeItem item, OiifmCheckTreeItem child, int state) {
      // Depth-first walk over all descendants of item, matching IDs with equals, so the same
      // component shown under several parents is set everywhere in one call.
      DTreeSimpleParent t = (DTreeSimpleParent) item;

      if (t == null) {
         t = getSimpleRoot();
      }

      for (int i = 0; i < t.getItemCount(); i++) {

         OiifmTreeItem p = (OiifmTreeItem) t.getItem(i);

         if (p instanceof OiifmCheckTreeItem) {
            Object compare = ( (OiifmTreeItem) child).getID();

            if (p.getID().equals(compare)) {
               // onCheckStateChanging runs before setState for each matching item; addComp and
               // removeComp ignore repeated IDs.
               onCheckStateChanging((OiifmCheckTreeItem) p, state);
               ( (OiifmCheckTreeItem) p).setState(state);
            }
         }

         setCheckItemState(p, child, state);
      }
   }

   // ------------------------------------------------------------------------
   private void
   addComp(OiifmCheckTreeItem item) {
      // Counted once per distinct ID; a second item whose ID is already listed does not change the
      // count.
      int i = m_comps.indexOf( ( (OiifmTreeItem) item).getID());

      if (i < 0) {
         m_numCheckedItems++;
         Object o = ( (OiifmTreeItem) item).getID();
         m_comps.addElement(o);
      }
   }

   // ------------------------------------------------------------------------
   private void
   removeComp(OiifmCheckTreeItem item) {
      int i = m_comps.indexOf( ( (OiifmTreeItem) item).getID());

      if (i >= 0) {
         m_numCheckedItems--;
         m_comps.removeElementAt(i);
      }
   }

   // ------------------------------------------------------------------------
   public Vector
   getComps() {
      // Returns the field itself, so callers see later changes.
      return m_comps;
   }

   // ---------------------------------------------------------------
   public void
   removeAll() {
      // Clears the checked list together with the items so the count and the list match an empty
      // tree.
      m_numCheckedItems = 0;
      m_comps.removeAllElements();
      super.removeAll();
   }

   // ---------------------------------------------------------------
   public boolean
   onCheckStateChanging( OiifmCheckTreeItem cti,
                         int state ) {

      // State 0 removes the ID and any other state adds it. For example, checking two items with
      // different IDs makes the count 2 and enables remove; unchecking both brings it back to 0
      // and disables remove.
      if (state == 0) {
         removeComp(cti);
      } else {
         addComp(cti);
      }

      if (m_invDlg != null) {
         if (m_numCheckedItems == 0) {
            m_comps.removeAllElements();
            m_invDlg.setRemoveEnabled(false);
         } else {
            m_invDlg.setRemoveEnabled(true);
         }
      }

      // Always returns true, so no state change is refused here.
      return true;
   }

   // ---------------------------------------------------------------
   public void
   setInvDlg(OiifdInventoryDlg invDlg) {
      m_invDlg = invDlg;
   }

   // ---------------------------------------------------------------
   protected void
   processSelectionEvent(DTreeSelectionEvent Event) {
      super.processSelectionEvent(Event);

      // For the highlighted item, an OiiiCompIdOhPair ID shows component details; any other ID
      // shows an OiifmInfo whose loc is filled only for an OiiiOracleHomeInfo.
      DTreeSimpleParent item = (DTreeSimpleParent) getHilightedItem();

      if (item != null && item instanceof OiifmTreeItem) {

         if (m_invDlg != null) {

            Object compare = ( (OiifmTreeItem) item).getID();

            if (compare instanceof OiiiCompIdOhPair) {
               m_invDlg.setCompInfoDisplay((OiiiCompIdOhPair) compare);
            } else {
               OiifmInfo info = new OiifmInfo();

               if (compare instanceof OiiiOracleHomeInfo) {
                  info.loc = ( (OiiiOracleHomeInfo) compare).getLocation();
               }
               m_invDlg.setInfo(info);
            }
         }
      }
   }

   // ---------------------------------------------------------------
   public OiifmTreeItem
   findRootWithLabel(String label) {
      // Returns the first top-level item whose label exactly equals label, or null if none
      // matches.
      DTreeSimpleParent root;
      root = getSimpleRoot();

      for (int i = 0; i < root.getItemCount(); i++) {

         OiifmTreeItem parent = (OiifmTreeItem) root.getItem(i);

         if ( ( (DTreeSimpleChild) parent).getLabel().equals(label)) {
            return parent;
         }

      }

      return null;
   }

   // ---------------------------------------------------------------
   public OiifmTreeItem
   findChildWithLabel( OiifmTreeItem parent,
                       String label ) {

      // Searches only the direct children of parent; the first exact match wins, and null means
      // none matched.
      int count = ( (DTreeSimpleParent) parent).getItemCount();
      for (int i = 0; i < count; i++) {
         OiifmTreeItem child = null;
         child = (OiifmTreeItem) ( (DTreeSimpleParent) parent).getItem(i);
         if ( ( (DTreeSimpleChild) child).getLabel().equals(label)) {
            return child;
         }
      }

      return null;
   }

   // ------------------------------------------------------------------------
   public void
   dispose() {
      // References are dropped after the base disposal so the dialog and the images are no longer
      // held.
      super.dispose();
      m_invDlg = null;
      m_images = null;
   }

   // ------------------------------------------------------------------------
   public void
   dTreeItemCollapsed(DTreeItemEvent Event) {}

   // ------------------------------------------------------------------------
   public void
   dTreeItemCollapsing(DTreeItemEvent Event) {}

   // ------------------------------------------------------------------------
   public void
   dTreeItemExpanded(DTreeItemEvent Event) {}

   // ------------------------------------------------------------------------
   public void dTreeItemExpanding(DTreeItemEvent event) {
      // Runs before an item expands; only check items are passed to the dialog's addChildren,
      // along with the fixed argument 2.
      if (m_invDlg != null) {
         Object o = event.getItem();
         if (o instanceof OiifmCheckTreeItem) {
            m_invDlg.addChildren((OiifmCheckTreeItem) o, 2);
         }
      }
   }
}
