package oracle.sysman.oii.oiil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiix.OiixJarResourceBundle;

/**
 * This class is abstract.  Extentions to this class, such as the
 * OiilDialogTable class, hold the elements of a library and allow
 * them to be looked up by position or by internal name.
 *
 */
public abstract class OiilLibElemTable implements Serializable
{
  /**
   * Fixed serial version so stored library tables keep deserializing.
   */
  static final long serialVersionUID = -644299229098394917L;
  /**
   * Initial vector capacity of 20. Field initializers run through this(), so the value is set
   * before the vector is created.
   */
  int  startTableSize = 20;
  Vector libElemInfoTable;  // of OiilLibElemInfo objects
  OiiiLibraryID lid;
  /** persistent */
  String m_sInstVer = null;   // InstVer of library
  /**
   * Stays 0 unless a subclass or caller sets it. OiilDialogTable sets 2.
   */
  private int m_libType = 0;

  /**
   * Leaves the element vector and the library id null. Only the id constructor creates the vector.
   */
  public OiilLibElemTable() {
  }

  public OiilLibElemTable(OiiiLibraryID lid)  {
  this();
  this.lid = lid;
  // Must come after this(), which runs the field initializer that sets startTableSize.
  this.libElemInfoTable = new Vector(startTableSize);
  }

  public void setLibType(int type)  {
    m_libType = type;
  }

  /**
    * Returns the type of this library
    * @return the type of this library
   */
  public int getLibType()  {
    return m_libType;
  }

  public OiiiLibraryID getLibraryID()  {
        return this.lid;
  }

  /**
    * Returns the number of elements in the table
    * @return the number of elements in the table
   */
  public int getTableSize()  {
    return this.libElemInfoTable.size();
  }

  /**
    * Returns a specific element of type OiilLibEleminfo
    * @param        i         An index into the table
    * @return a specific element of type OiilLibEleminfo,
    *         indexed by position in the table - not the element name
   */
  public OiilLibElemInfo getTableElement(int i)  {
    // Looks up by position. An index outside 0 to size minus 1 throws
    // ArrayIndexOutOfBoundsException.
    return (OiilLibElemInfo)this.libElemInfoTable.elementAt(i);
  }

  public void addTableElement(OiilLibElemInfo inLEI)  {
    this.libElemInfoTable.addElement(inLEI);
  }

  /**
    * Returns an element of type OiilLibEleminfo based on it's name
    * @param        name         Internal name of the element
    * @return an element of type OiilLibEleminfo, based on matching
    *         element name, or null if none matches
   */
  public OiilLibElemInfo getTableElement(String name)  {
    // Matches the internal name, not the resourced one, so no bundle is needed. A null name throws
    // NullPointerException. With duplicates, the earliest added element wins.
    Enumeration elements = this.libElemInfoTable.elements();

    while (elements.hasMoreElements())
    {
      OiilLibElemInfo op = (OiilLibElemInfo)elements.nextElement();
      if (name.equals(op.getInternalName()))
      return op;
    }
    return null;
  }


  /**
    * Returns a enumeration element of type OiilLibElemInfo
    * @return Enumberation of all library elements contained within
    *         this table.
   */
  public Enumeration getAllElements()  {
    return this.libElemInfoTable.elements();
  }

  /**
    * Assigns a ResourceBundle to all of the elements of this table.
   */
  public void setResourceBundle(OiixJarResourceBundle rBndl)  {
    // Only elements present now receive the bundle. Elements added later need their own setBundle
    // call.
    Enumeration elements = this.libElemInfoTable.elements();

    while (elements.hasMoreElements())
    {
      OiilLibElemInfo op = (OiilLibElemInfo)elements.nextElement();
      op.setBundle(rBndl);
    }
    return;
  }


  public String getInstVer() {
    // Reads the version from the library id, not from m_sInstVer. lid must be non-null.
    return lid.getInstVer().toString();
  }

  public OiiiVersion getInstVerObject() {
    return this.lid.getInstVer();
  }

  public void setInstVer(String instver) {
    lid.setInstVer(instver);
  }
  /**
   * Custom deserialization hook that restores the default fields and then fills a missing install
   * version.
   */
  private void readObject(ObjectInputStream in)
                        throws ClassNotFoundException, IOException  {
                // tables serialized without an install version get
                // the default "1.5.0.0.0"

    in.defaultReadObject();

    // Streams that lack the m_sInstVer field leave it null after defaultReadObject. This check
    // must follow that call.
    if( m_sInstVer == null  ) {
      String installVer = "1.5.0.0.0";
      m_sInstVer = installVer;
    }
    return;
  }

                                              
}
