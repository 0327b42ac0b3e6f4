/*
 * Wraps the dragged nodes as one object for the transfer; the array is kept as given, not copied.
 */
package oracle.bali.dbUI.constraintBuilder;

/**
 * The nodes dragged within a ConstraintBuilder.
 */
class CBCompArray
{
  public CBCompArray(ConstraintBuilderComp[] components)
  {
    _components = components;
  }

  public ConstraintBuilderComp[] getComponents()
  {
    return _components;
  }

  private ConstraintBuilderComp[] _components;
}
