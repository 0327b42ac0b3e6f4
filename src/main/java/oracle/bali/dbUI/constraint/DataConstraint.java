package oracle.bali.dbUI.constraint;

/**
 * A node of a condition tree: a comparison (DCComparison), an AND/OR of
 * conditions (DCBooleanExpression) or a NOT (DCUnaryExpression). The SQL
 * generator turns a tree into a WHERE clause.
 */
public interface DataConstraint
{
}
