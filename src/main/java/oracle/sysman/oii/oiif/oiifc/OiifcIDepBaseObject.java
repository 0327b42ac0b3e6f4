package oracle.sysman.oii.oiif.oiifc;

import java.util.Vector;

/**
 * A node of the dependency tree shown in the custom component tree: a
 * component, a patch or a rule (a group of choices). The dependency engine's
 * nodes implement it.
 */
public interface OiifcIDepBaseObject
{
  /**
   * The text shown for the node.
   */
  public String getName();

  /**
   * The description of the node, shown as its tool tip.
   */
  public Object getDescription();

  /**
   * The nodes shown below this one (OiifcIDepBaseObject elements, in display
   * order); an empty vector for a leaf.
   */
  public Vector getChildren();
}
