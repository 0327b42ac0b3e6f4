package oracle.sysman.oii.oiif.oiifc;

/**
 * A rule node of the dependency tree: a group of components of which all,
 * one, or at least one must be installed. Its children are the components.
 */
public interface OiifcIDepRuleObject extends OiifcIDepBaseObject
{
}
