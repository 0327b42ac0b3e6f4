package oracle.sysman.oii.oiio.oiiod;

import java.util.Vector;

import oracle.sysman.oii.oiif.oiifc.OiifcIDepRuleObject;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiis.OiisDepRule;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * A dependency rule of a component in the dependency tree: the component nodes
 * the rule names, and the ids it names that neither the stage nor the
 * install inventory has.
 */
public class OiiodDepRuleNode implements OiifcIDepRuleObject
{
  private OiisDepRule m_rule;
  private Vector m_vChildren = new Vector();
  private Vector m_vMissing = new Vector();

  /**
   * @param rule the rule
   */
  OiiodDepRuleNode(OiisDepRule rule)
  {
    m_rule = rule;
  }

  public OiisDepRule getRule()
  {
    return m_rule;
  }

  /**
   * @return REQUIRED, OPTIONAL or ONE_OR_MORE (OiisDepRule)
   */
  public int getType()
  {
    return m_rule.getType();
  }

  void addChild(OiiodDepNode node)
  {
    if (!m_vChildren.contains(node))
      m_vChildren.addElement(node);
  }

  void addMissing(OiiiCompInstallID id)
  {
    m_vMissing.addElement(id);
  }

  /**
   * @return the ids the rule names that cannot be found (OiiiCompInstallID)
   */
  public Vector getMissing()
  {
    return m_vMissing;
  }

  /**
   * @return the component nodes of the rule (OiiodDepNode)
   */
  public Vector getChildren()
  {
    return m_vChildren;
  }

  /**
   * @return the description of the rule with what it asks for, e.g.
   *         "Group0 (All Required)"
   */
  public String getName()
  {
    String suffix = "";
    if (m_rule.getType() == OiisDepRule.REQUIRED)
      suffix = OiixResourceBundle.getString("S_REQUIRED");
    else if (m_rule.getType() == OiisDepRule.ONE_OR_MORE)
      suffix = OiixResourceBundle.getString("S_ONE_OR_MORE");
    return m_rule.getDescription() + suffix;
  }

  public Object getDescription()
  {
    return m_rule.getDescription();
  }

  public String toString()
  {
    return getName();
  }
}
