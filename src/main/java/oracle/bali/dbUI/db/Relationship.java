package oracle.bali.dbUI.db;

import java.util.Locale;

/**
 * Pairs of columns compared with one operator: a foreign key, or a join drawn
 * by the user. Pair i compares getColumn(i) with getReferencedColumn(i).
 */
public interface Relationship
{
  public static final int EQUAL = 0;
  public static final int NOT_EQUAL = 1;
  public static final int GREATER = 2;
  public static final int LESS = 3;
  public static final int LESS_OR_EQUAL = 4;
  public static final int GREATER_OR_EQUAL = 5;

  public int getColumnCount();

  public Column getColumn(int index);

  public Column getReferencedColumn(int index);

  /**
   * Returns one of EQUAL, NOT_EQUAL, GREATER, LESS, LESS_OR_EQUAL and
   * GREATER_OR_EQUAL.
   */
  public int getRelationshipType();

  public String getDisplayName(Locale locale);
}
