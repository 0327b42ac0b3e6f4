package oracle.bali.dbUI.dnd;

import java.awt.datatransfer.DataFlavor;

import oracle.bali.share.datatransfer.TransferUtils;

public class DBUIDataFlavors 
{

  /** A transferable containing an object of type ConstraintComponent. */
  public static final DataFlavor CONSTRAINT_COMPONENT_FLAVOR;
  
  /** A transferable containing an object of type DataDescriptor. */
  public static final DataFlavor DATA_DESCRIPTOR_FLAVOR;

  /** A transferable containing an object of type Table. */
  public static final DataFlavor TABLE_FLAVOR;
  
  /** A transferable containing an object of type Column. */
  public static final DataFlavor COLUMN_FLAVOR;
  
  /**
   * Not instantiable.
   */
  private DBUIDataFlavors()
  {    
    // block instantiation of this class
  }
  
  /**
   * Static block that loads and initializes all of the DataFlavors. 
   */
  static
  {
    // The cached Class fields are declared below this block and have no initializers, so they are
    // still null here. Each flavor therefore always comes from loadClass, and the loaded class is
    // kept in its field.
    CONSTRAINT_COMPONENT_FLAVOR =
      TransferUtils.getDataFlavor(
        DBUIDataFlavors.constraintComponentClass != null?
        DBUIDataFlavors.constraintComponentClass :
        (constraintComponentClass =
            loadClass("oracle.bali.dbUI.constraintComponent.ConstraintComponent")));
    
    DATA_DESCRIPTOR_FLAVOR =
      TransferUtils.getDataFlavor(
        DBUIDataFlavors.dataDescriptorClass != null?
        DBUIDataFlavors.dataDescriptorClass :
        (dataDescriptorClass =
            loadClass("oracle.bali.dbUI.db.DataDescriptor")));
   
    TABLE_FLAVOR =
      TransferUtils.getDataFlavor(
        DBUIDataFlavors.tableClass != null? DBUIDataFlavors.tableClass :
        (tableClass =
            loadClass("oracle.bali.dbUI.db.Table")));

    COLUMN_FLAVOR =
      TransferUtils.getDataFlavor(
        DBUIDataFlavors.columnClass != null? DBUIDataFlavors.columnClass :
        (columnClass =
            loadClass("oracle.bali.dbUI.db.Column")));
  }
  
  // Cached classes of the transferred objects.
  static Class constraintComponentClass;
  static Class dataDescriptorClass;
  static Class tableClass;
  static Class columnClass;
  
  /**
   * Loads a class, throwing no checked exceptions.  If the class cannot be
   * found, a NoClassDefFoundError is thrown.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException nclassnfe)
    {
      // This turns the checked exception into an Error so the static block can call it. A missing
      // class then fails initialization of this whole class, and every flavor becomes unusable.
      throw new NoClassDefFoundError(nclassnfe.getMessage());
    }
  }

}
