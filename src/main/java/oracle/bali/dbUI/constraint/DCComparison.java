package oracle.bali.dbUI.constraint;

import oracle.bali.dbUI.db.DataDescriptor;

/**
 * Compares the value of a DataDescriptor (a column) with a value, or tests it
 * for null.
 */
public class DCComparison implements DataConstraint
{
  public static final int EQUAL = 0;
  public static final int NOT_EQUAL = 1;
  public static final int GREATER = 2;
  public static final int LESS = 3;
  public static final int LESS_OR_EQUAL = 4;
  public static final int GREATER_OR_EQUAL = 5;
  public static final int LIKE = 6;
  public static final int NOT_LIKE = 7;
  public static final int IS_NULL = 8;
  public static final int IS_NOT_NULL = 9;

  /**
   * The SQL of each operator, by its number.
   */
  public static final String[] OPERATORS =
  {
    "=", "<>", ">", "<", "<=", ">=", "LIKE", "NOT LIKE", "IS NULL", "IS NOT NULL"
  };

  /**
   * @param descriptor the column compared
   * @param operator one of the operator constants
   * @param value the value compared with; ignored by IS_NULL and IS_NOT_NULL
   */
  public DCComparison(DataDescriptor descriptor, int operator, Object value)
  {
    if ((operator < 0) || (operator >= OPERATORS.length))
      throw new IllegalArgumentException("operator " + operator);
    _descriptor = descriptor;
    _operator = operator;
    _value = value;
  }

  public DataDescriptor getDescriptor()
  {
    return _descriptor;
  }

  public int getOperator()
  {
    return _operator;
  }

  public Object getValue()
  {
    return _value;
  }

  /**
   * Tells whether the operator takes a value.
   */
  public boolean hasValue()
  {
    return hasValue(_operator);
  }

  public static boolean hasValue(int operator)
  {
    return (operator != IS_NULL) && (operator != IS_NOT_NULL);
  }

  public String toString()
  {
    return _descriptor.getName() + " " + OPERATORS[_operator] + (hasValue() ? " " + _value : "");
  }

  private DataDescriptor _descriptor;
  private int _operator;
  private Object _value;
}
