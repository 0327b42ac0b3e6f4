package oracle.bali.dbUI.constraintComponent;

import oracle.bali.dbUI.constraint.DataConstraint;
import oracle.bali.dbUI.db.DataDescriptor;
import oracle.bali.dbUI.db.DataDescriptorProvider;

/**
 * Makes the condition editors of the constraint builder and of the results
 * filters. Subclasses may make editors of their own.
 */
public class ConstraintCompFactory
{
  /**
   * Returns the shared factory.
   */
  public static ConstraintCompFactory getConstraintCompFactory()
  {
    if (_sFactory == null)
      _sFactory = new ConstraintCompFactory();
    return _sFactory;
  }

  /**
   * Makes an editor of a comparison.
   *
   * @param provider the columns the user may choose from, or null
   * @param descriptor the column to start with, or null for the first one
   *                   of the provider
   * @param constraint the condition to start with (a DCComparison), or null
   */
  public ConstraintComponent createConstraintComponent(DataDescriptorProvider provider,
                                                       DataDescriptor descriptor,
                                                       DataConstraint constraint)
  {
    return new ComparisonComponent(provider, descriptor, constraint);
  }

  private static ConstraintCompFactory _sFactory;
}
