// Stand-in for the outside UI toolkit's simple tree root, built on java.awt.
package oracle.ewt.dTree;

/**
 * Unlabelled root of a tree of simple items; the tree shows its children.
 */
public class DTreeSimpleRoot extends DTreeSimpleParent
{
  public DTreeSimpleRoot()
  {
    super(null, null);
  }
}
