package oracle.sysman.oii.oiil;

import java.io.Serializable;
import java.util.Enumeration;

import oracle.sysman.oii.oiii.OiiiLibraryID;

/**
 * This class holds the dialog information of a library.
 * The class inherits from OiilLibElemTable and marks the table as
 * a dialog library.
 */
public class OiilDialogTable extends OiilLibElemTable implements Serializable
{
  /**
   * Fixed serial version so stored dialog tables keep deserializing.
   */
  static final long serialVersionUID = 7505241937413984726L;


  /**
   * This is the constructor for the OiilDialogTable class
   */
  public OiilDialogTable(OiiiLibraryID lid)
  {
    // The superclass creates the element vector with its starting capacity of 20.
    super(lid);
    // library type of dialog tables
    this.setLibType(2);
  }

/**
 * This method gets Dialog info  list
 * @return        Enumeration: gets the dialog info list
 */
  public Enumeration getDialogInfoList()  {
    // Walks the live element vector in insertion order.
    return this.getAllElements();
  }

/**
 * This method adds the dialogInfo for the dialog
 * @return        void: add dialog info to the list
 */
  public void addDialogInfo(OiilDialogInfo dInfo)  {
    // No duplicate check. A lookup by internal name returns the first dialog added under that
    // name.
    this.addTableElement((OiilLibElemInfo)dInfo);
  }

}
