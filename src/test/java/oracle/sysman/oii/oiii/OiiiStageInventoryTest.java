/*
 * Writes a stage inventory through OiiiStageAreaControl into a products.jar, then reads it with a
 * new OiiiStageInventory on the jar location and checks components, disks, languages, dependencies
 * and libraries. Disk handling is checked through getDefaultDiskLocation, which derives the path
 * of a later disk from the first, and through OiiiCdLabel, which reads disk.label. A third test
 * writes products.xml into a jar by hand and checks how DEP_LIST and INST_TYPE_LIST become
 * dependency rules and install-type modes.
 */
package oracle.sysman.oii.oiii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import oracle.sysman.oii.oiis.OiisDepMode;
import oracle.sysman.oii.oiis.OiisDepRule;
import oracle.sysman.oii.oiis.OiisDeps;
import oracle.sysman.oii.oiix.OiixPlatform;

import org.junit.Test;

/**
 * The stage inventory a stage session writes into products.jar is the one an
 * install session reads from it; disks of a multi-disk stage are found by
 * their labels.
 */
public class OiiiStageInventoryTest
{
  @Test
  public void stageInventoryWrittenIsReadBack() throws Exception
  {
    File stage = Files.createTempDirectory("oiii-stage").toFile();
    // The stage inventory belongs to the control, and entries added to it are written out by
    // saveStageInventory.
    OiiiStageAreaControl target = new OiiiStageAreaControl(stage.getPath());
    OiiiStageInventory inv = target.getStageInventory();

    Vector plats = OiixPlatform.getCurrentPlatformVector();
    OiiiCompInstallID appID = new OiiiCompInstallID("oracle.app", new OiiiVersion("2.0"), plats,
                                                    new OiiiVersion("1.0"), 1, 2, 0, true);
    OiiiStageCompInvEntry app =
      new OiiiStageCompInvEntry(appID, "App", "Components/oracle.app/2.0/1/", inv);
    app.setTopLevel(true);
    // This is the only component and it sits on disk 2, so getTotalDisks on the inventory read
    // back must give 2.
    app.setDiskNumber(2);
    Vector langs = new Vector();
    langs.addElement(Locale.ENGLISH);
    langs.addElement(Locale.FRENCH);
    // Vector equality is order-sensitive, so the languages must come back as English then French.
    app.setLanguages(langs);
    // A dependency with home index 0 and the one-or-more type; no rule is staged for it.
    OiiiCompIdOhPair dep = new OiiiCompIdOhPair(new OiiiCompInstallID("oracle.lib",
      new OiiiVersion("1.0"), plats), 0);
    dep.setDepType(OiiiCompInvEntry.DEP_ONE_OR_MORE);
    app.addDependee(dep);
    inv.addStageCompInvEntry(app);

    OiiiLibraryID libID = new OiiiLibraryID("fileActions", new OiiiVersion("1.0"), plats,
                                            new OiiiVersion("0.0"));
    inv.addLibInvEntry(new OiiiLibInvEntry(libID, "libs/fileActions.jar"), OiiiLibType.ACTION);
    target.saveStageInventory();

    // A new inventory built on the jar path sees only what was saved, not the objects held in
    // memory.
    OiiiStageInventory read = new OiiiStageInventory(target.getProductsJarLoc());
    OiiiStageCompInvEntry readApp = read.getStageCompInvEntry(appID);
    assertNotNull(readApp);
    assertTrue(readApp.isTopLevel());
    assertEquals("App", readApp.getName());
    assertEquals("Components/oracle.app/2.0/1/", readApp.getLocation());
    assertEquals(2, readApp.getDiskNumber());
    assertEquals(2, OiiiTargetAreaControl.getTotalDisks(read));
    assertEquals(langs, readApp.getCompProperties().getLanguages());
    assertTrue(readApp.getPlatforms().contains(new Integer(OiixPlatform.getCurrentPlatform())));
    // without staged rules the DEP_LIST becomes a one-or-more rule of its own
    assertEquals(1, readApp.getDeps().getDepRules().size());
    // The library was added as ACTION, so a lookup of type ACTION with installer 2.2 finds it,
    // while a DIALOG lookup does not.
    assertNotNull(read.getCompatLibEntry(libID, OiiiLibType.ACTION, new OiiiVersion("2.2")));
    assertNull(read.getCompatLibEntry(libID, OiiiLibType.DIALOG, new OiiiVersion("2.2")));
    assertFalse(readApp.isStageVersionPreX("2.0"));
  }

  @Test
  public void otherDisksAreFoundNextToTheFirst() throws Exception
  {
    // The number after "Disk" or "cd" is replaced by the requested one and a trailing slash is
    // added. For example, /mnt/cd/Disk1/stage with 2 gives /mnt/cd/Disk2/stage/, and /mnt/cd1/
    // with 3 gives /mnt/cd3/.
    assertEquals("/mnt/cd/Disk2/stage/",
                 OiiiTargetAreaControl.getDefaultDiskLocation("/mnt/cd/Disk1/stage", 2));
    assertEquals("/mnt/cd3/", OiiiTargetAreaControl.getDefaultDiskLocation("/mnt/cd1/", 3));
    // a location without a disk number is kept
    assertEquals("/mnt/cdrom/", OiiiTargetAreaControl.getDefaultDiskLocation("/mnt/cdrom", 2));

    File disk = Files.createTempDirectory("oiii-disk").toFile();
    FileWriter w = new FileWriter(new File(disk, "disk.label"));
    w.write("label=Database\nnumber=2\n");
    w.close();
    // disk.label is written as key=value lines. equals needs both the label and the disk number to
    // match, so disk 1 is refused.
    OiiiCdLabel label = new OiiiCdLabel();
    label.readLabelFile(disk.getPath());
    assertTrue(label.equals("Database", 2));
    assertFalse(label.equals("Database", 1));
  }

  /**
   * A stage written by hand names its install types in products.xml: each selects the optional
   * dependencies it lists, from the rules made of the DEP_LIST.
   */
  @Test
  public void installTypesWrittenInProductsXml() throws Exception
  {
    // The jar holds only products.xml and is written directly, with no stage area control
    // involved.
    File jar = new File(Files.createTempDirectory("oiii-types").toFile(), "products.jar");
    JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
    out.putNextEntry(new JarEntry(OiiiStageInventory.PRODUCTS_XML));
    out.write(("<STAGE_INVENTORY><PRD_LIST><TL_LIST><COMP NAME=\"app\" VER=\"1.0\" INV_LOC=\"a/\">"
               + "<DEP_LIST><DEP NAME=\"base\" VER=\"1.0\" TYPE=\"R\"/>"
               + "<DEP NAME=\"docs\" VER=\"1.0\" TYPE=\"O\" DEP_GRP_NAME=\"Extras\"/>"
               + "<DEP NAME=\"demos\" VER=\"1.0\" TYPE=\"O\" DEP_GRP_NAME=\"Extras\"/></DEP_LIST>"
               + "<INST_TYPE_LIST><INST_TYPE NAME=\"Typical\"><DEP NAME=\"docs\"/></INST_TYPE>"
               + "<INST_TYPE NAME=\"Custom\"/></INST_TYPE_LIST></COMP></TL_LIST></PRD_LIST>"
               + "</STAGE_INVENTORY>").getBytes("UTF-8"));
    out.close();
    // The jar lists one component, app, so it is the first element.
    OiiiStageCompInvEntry app =
      (OiiiStageCompInvEntry)new OiiiStageInventory(jar.getPath()).getAllCompsVect(0).elementAt(0);
    OiisDeps deps = app.getDeps();
    // Rules follow DEP_LIST order: first the required base, then one rule named after the group
    // Extras that holds both optional dependencies.
    OiisDepRule base = (OiisDepRule)deps.getDepRules().elementAt(0);
    OiisDepRule extras = (OiisDepRule)deps.getDepRules().elementAt(1);
    assertEquals("Extras", extras.getName());
    assertEquals(2, extras.getDepCompIds().size());
    OiisDepMode typical = (OiisDepMode)deps.getDepModes().elementAt(0);
    assertEquals("Typical", typical.getInternalName());
    // getSelectedDeps is keyed by rule id. Typical lists only docs, so one of the two optional
    // dependencies in Extras is picked.
    Vector picked = typical.getSelectedDeps(extras.getID());
    assertEquals(1, picked.size());
    assertEquals("docs", ((OiiiCompInstallID)picked.elementAt(0)).getName());
    // the required rule keeps its default; Custom picks nothing
    assertNull(typical.getSelectedDeps(base.getID()));
    // Custom has no DEP children, so it selects nothing for Extras and yields null rather than an
    // empty vector.
    assertNull(((OiisDepMode)deps.getDepModes().elementAt(1)).getSelectedDeps(extras.getID()));
  }
}
