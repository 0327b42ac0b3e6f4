/*
 * Holds an AND or OR over an ordered list of conditions and prints it in brackets. The operands
 * are copied into a private array, so later changes to the caller's array don't reach this
 * expression.
 */
package oracle.bali.dbUI.constraint;

/**
 * AND or OR of two or more conditions.
 */
public class DCBooleanExpression implements DataConstraint
{
  public static final int OR = 0;
  public static final int AND = 1;

  /**
   * @param operands the conditions, in order
   * @param operator AND or OR
   */
  public DCBooleanExpression(DataConstraint[] operands, int operator)
  {
    if ((operator != AND) && (operator != OR))
      throw new IllegalArgumentException("operator " + operator);
    // A null operands array throws NullPointerException here.
    _operands = new DataConstraint[operands.length];
    System.arraycopy(operands, 0, _operands, 0, operands.length);
    _operator = operator;
  }

  public boolean isAnd()
  {
    return _operator == AND;
  }

  public int getOperandCount()
  {
    return _operands.length;
  }

  public DataConstraint getOperand(int index)
  {
    return _operands[index];
  }

  public String toString()
  {
    StringBuffer b = new StringBuffer("(");
    for (int i = 0; i < _operands.length; i++)
    {
      // Operands a, b and c under AND print as (a AND b AND c); no operands print as ().
      if (i > 0)
        b.append(isAnd() ? " AND " : " OR ");
      b.append(_operands[i]);
    }
    return b.append(')').toString();
  }

  private DataConstraint[] _operands;
  private int _operator;
}
