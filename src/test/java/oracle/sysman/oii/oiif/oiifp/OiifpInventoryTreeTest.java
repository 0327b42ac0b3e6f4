/*
 * Checks the shared check state of a product listed at several places in an inventory tree.
 * Setting one item's state must update every item that carries the same component and home pair,
 * and getComps must hold each checked pair once. The tree is built by hand under the simple root,
 * with "db" both directly under the home and below "net".
 */
package oracle.sysman.oii.oiif.oiifp;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import oracle.sysman.oii.oiif.oiifm.OiifmCheckTreeItem;
import oracle.sysman.oii.oiif.oiifm.OiifmTreeItem;
import oracle.sysman.oii.oiii.OiiiCompIdOhPair;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiVersion;

import org.junit.Test;

/**
 * Installed Products / Remove (J7, J8): checking a product checks it wherever it is listed, and
 * the products to remove are counted once each.
 */
public class OiifpInventoryTreeTest
{
  @Test
  public void checkingAProductChecksEveryItemOfIt()
  {
    OiifpInventoryTree tree = new OiifpInventoryTree();
    OiiiCompIdOhPair db = new OiiiCompIdOhPair(new OiiiCompInstallID("db", new OiiiVersion("9.2.0.1.0"), new Vector()), 1);
    OiiiCompIdOhPair net = new OiiiCompIdOhPair(new OiiiCompInstallID("net", new OiiiVersion("9.2.0.1.0"), new Vector()), 1);

    OiifmTreeItem home = new OiifmTreeItem("home1", null, null);
    OiifmCheckTreeItem dbTop = new OiifmCheckTreeItem("db", db, tree, 0);
    OiifmCheckTreeItem netTop = new OiifmCheckTreeItem("net", net, tree, 0);
    OiifmCheckTreeItem dbBelowNet = new OiifmCheckTreeItem("db", db, tree, 0);
    tree.getSimpleRoot().addItem(home);
    home.addItem(dbTop);
    home.addItem(netTop);
    netTop.addItem(dbBelowNet);

    // Checking the top "db" item also checks its copy below "net", but its parent "net" stays
    // unchecked, so the list holds one pair.
    tree.setCheckItemState(dbTop, 1);
    assertEquals(1, dbBelowNet.getState());
    assertEquals(0, netTop.getState());
    assertEquals(1, tree.getComps().size());

    tree.setCheckItemState(netTop, 1);
    assertEquals(2, tree.getComps().size());

    // Unchecking the copy below "net" unchecks the top "db" item too, which leaves net as the only
    // pair in the list.
    tree.setCheckItemState(dbBelowNet, 0);
    assertEquals(0, dbTop.getState());
    assertEquals(1, tree.getComps().size());
    assertEquals(net, tree.getComps().elementAt(0));
  }
}
