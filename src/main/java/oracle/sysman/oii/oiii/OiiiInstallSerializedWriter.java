package oracle.sysman.oii.oiii;

import oracle.sysman.oii.oiiv.OiivVerIndObjectRep;
import oracle.sysman.oii.oiix.OiixDebug;

/**
 This class is responsible for writing the serialized files of the Inventory:
 the Homes, Components and Libraries information. It should only be used
 internally by OiiiInstallAreaControl.
 It is package private.

<PRE>
 NAME
    OiiiInstallSerializedWriter.java

 OTHER RELATED CLASSES
    Used by OiiiInstallAreaControl to write the serialized files.
 </PRE>
*/
class OiiiInstallSerializedWriter implements OiiiInstallInventoryWriter
{
  /**
   * One shared instance; every getWriter call replaces its inventory, so all callers share one
   * writer and the last inventory set is the one written.
   */
  private static OiiiInstallSerializedWriter m_writer = null;
  private OiivVerIndObjectRep m_inventory;

  // standard constructor is hidden
  private OiiiInstallSerializedWriter(){}

  /**
  Write the vector of the install home info to the serialized file
  */
  public void writeHomes() throws java.io.IOException
  {
    // Start timing only when debug timing is enabled.
    long lStartTimeMillis = 0L;
    if (OiixDebug.PRINT_TIME)
      lStartTimeMillis = oracle.ewt.util.Timing.getStartTimeMillis();

    OiiiInstallAreaControl inventory = OiiiInstallAreaControl.getInstallAreaControl();
    // The "oracleHomes" entry must be a Vector; its class name is recorded in the wrapper.
    java.util.Vector vecHomes = (java.util.Vector)m_inventory.getObjectForName("oracleHomes");
    // Wrap the homes vector inside a version independent object rep.

    OiivVerIndObjectRep ver = new OiivVerIndObjectRep();

    // give this new vector the ver ind 
    ver.setClassName(vecHomes.getClass().getName());

    ver.addNVPair("oracleHomes", OiivVerIndObjectRep.getVerIndepFormOfVect(vecHomes));
    
    try{
      inventory.writeObjToFile("OracleHomesList", ver);
    }catch(oracle.sysman.oii.oiif.oiifb.OiifbCancelException oice){
      // Cancellation is turned into an IOException so callers only deal with the interface's
      // exception; only the message is carried over.
      throw new java.io.IOException(oice.getMessage());
    }

    if (OiixDebug.PRINT_TIME)
      System.out.println("Homes written to binary in: " + oracle.ewt.util.Timing.getElapsedString(lStartTimeMillis));

  }

  /**
  Write the vector of the install components information to the 
  serialized file
  */
  public void writeComps(int ohIndex) throws java.io.IOException
  {
    // Start timing only when debug timing is enabled.
    long lStartTimeMillis = 0L;
    if (OiixDebug.PRINT_TIME)
      lStartTimeMillis = oracle.ewt.util.Timing.getStartTimeMillis();

    OiiiInstallAreaControl inventory = OiiiInstallAreaControl.getInstallAreaControl();
    java.util.Vector vcCompOHList = (java.util.Vector)m_inventory.getObjectForName("compOHsList");
    // ohIndex picks this home's component list; an index outside the list makes elementAt throw.
    // Output names carry the index, e.g. home 3 gives "CompsList3", "PatchesList3" and
    // "oneoffs3.oo".
    java.util.Vector vCompList = (java.util.Vector)vcCompOHList.elementAt(ohIndex);

    try{
      // Components are written before patches, so a cancel here skips the patches and one-off
      // files.
      inventory.writeObjToFile("CompsList"+ohIndex, getCompsInfoIndObject(vCompList));

      inventory.writeObjToFile("PatchesList"+ohIndex, getPatchesInfoIndObject(vCompList));

      // new file for OneOffs
      try {
          // One-offs go to a text file rather than through writeObjToFile.
          java.lang.String filename = inventory.genFileInvLoc("oneoffs" + ohIndex + 
                                                          ".oo");
          java.io.OutputStreamWriter os    = new java.io.FileWriter(filename);
          try {
          java.io.BufferedWriter     obuf  = new java.io.BufferedWriter(os);
          java.io.PrintWriter        oooo  = new java.io.PrintWriter(obuf);

          inventory.getInstallInventory().writeOneoffs(ohIndex, oooo, true);
          // Streams are closed from the outermost writer inward. Any exception in this block is
          // swallowed, so the method still returns normally.
          oooo.close();
          obuf.close();
          } finally {
          os.close();
          }
      } catch (Exception e) {}

    }catch(oracle.sysman.oii.oiif.oiifb.OiifbCancelException oice){
      throw new java.io.IOException(oice.getMessage());
    }

    if (OiixDebug.PRINT_TIME)
      System.out.println("Components written to binary in home: " + ohIndex + " in: " + oracle.ewt.util.Timing.getElapsedString(lStartTimeMillis));

  }

  /**
  Write the vector of the install libraries information to the
  serialized file
  */
  public void writeLibs(int ohIndex) throws java.io.IOException
  {
    // Start timing only when debug timing is enabled.
    long lStartTimeMillis = 0L;
    if (OiixDebug.PRINT_TIME)
      lStartTimeMillis = oracle.ewt.util.Timing.getStartTimeMillis();

    OiiiInstallAreaControl inventory = OiiiInstallAreaControl.getInstallAreaControl();
    // Libraries are not per home: one "LibsList" holds every vector, and ohIndex appears only in
    // the timing message.
    java.util.Vector[] vAllLibs = (java.util.Vector[])m_inventory.getObjectForName("libsInfo");

    try{
      inventory.writeObjToFile("LibsList", vAllLibs);
    }catch(oracle.sysman.oii.oiif.oiifb.OiifbCancelException oice){
      throw new java.io.IOException(oice.getMessage());
    }

    if (OiixDebug.PRINT_TIME)
      System.out.println("Libraries written to binary in home: " + ohIndex + " in: " + oracle.ewt.util.Timing.getElapsedString(lStartTimeMillis));

  }

  /**
  Writing the entire Inventory does nothing for this writer.
  */
  public void writeAll() throws java.io.IOException{}

  /**
  Dirty writes do nothing for this writer.
  */
  public void writeDirty() throws java.io.IOException{}

  /**
  Sets the Inventory to be written to file
  */
  private void setInventory(oracle.sysman.oii.oiiv.OiivVerIndObjectRep obInventory)
  {    
    // Replaced on each getWriter call; every write method reads from it.
    m_inventory = obInventory;
  }

  /**
  Wraps the components vector in a version independent object rep.
  @param java.util.Vector vect - the components vector
  @return OiivVerIndObjectRep - the rep holding the version independent
  form of the vector
  */
  private oracle.sysman.oii.oiiv.OiivVerIndObjectRep getCompsInfoIndObject(java.util.Vector vect)
  {
    OiivVerIndObjectRep ver = new OiivVerIndObjectRep();

    // give this new vector the ver ind 
    ver.setClassName(vect.getClass().getName());

    ver.addNVPair("compsInfo", OiivVerIndObjectRep.getVerIndepFormOfVect(vect));
    
    return ver;
  }

  // Wraps only the patch components (types 2 and 4) in a version independent object rep.
  private oracle.sysman.oii.oiiv.OiivVerIndObjectRep getPatchesInfoIndObject(java.util.Vector vect)
  {
    OiivVerIndObjectRep ver = new OiivVerIndObjectRep();

    // give this new vector the ver ind 
    ver.setClassName(vect.getClass().getName());

    java.util.Vector vPatches = null;
    int sz = vect.size();
    vPatches = new java.util.Vector();

    for (int i = 0; i < sz; i++)
     {
        OiivVerIndObjectRep vobj = (OiivVerIndObjectRep) vect.elementAt(i);
        OiiiCompInstallID cid = (OiiiCompInstallID) vobj.getObjectForName( "cid" ) ;
        // Only entries of type 2 or 4 are kept, and the input vector is left unchanged. Every
        // element must be an OiivVerIndObjectRep holding an OiiiCompInstallID under "cid".
        if ( (cid.getCompType() == 2) || (cid.getCompType() == 4) )
           vPatches.addElement ( vobj );
     }

    OiivVerIndObjectRep.getVerIndepFormOfVect(vPatches);
    // The same "compsInfo" key as in getCompsInfoIndObject.
    ver.addNVPair("compsInfo", vPatches);

    return ver;
  }

  public static OiiiInstallInventoryWriter  getWriter(oracle.sysman.oii.oiiv.OiivVerIndObjectRep obInventory)
  {
    if (m_writer == null)
      m_writer = new OiiiInstallSerializedWriter();

    m_writer.setInventory(obInventory);
    return m_writer;
  }
}
