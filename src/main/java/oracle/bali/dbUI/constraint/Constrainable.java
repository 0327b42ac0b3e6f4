package oracle.bali.dbUI.constraint;

/**
 * Something whose contents a DataConstraint can restrict.
 */
public interface Constrainable
{
  public DataConstraint getDataConstraint();

  public void setDataConstraint(DataConstraint constraint);
}
