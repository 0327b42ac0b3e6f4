package oracle.bali.dbUI.constraint;

/**
 * An operator applied to one condition; NOT is the only one.
 */
public class DCUnaryExpression implements DataConstraint
{
  public static final int NOT = 0;

  public DCUnaryExpression(DataConstraint operand, int operator)
  {
    if (operator != NOT)
      throw new IllegalArgumentException("operator " + operator);
    _operand = operand;
  }

  public DataConstraint getOperand()
  {
    return _operand;
  }

  public String toString()
  {
    return "NOT " + _operand;
  }

  private DataConstraint _operand;
}
