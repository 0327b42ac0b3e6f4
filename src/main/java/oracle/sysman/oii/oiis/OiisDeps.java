package oracle.sysman.oii.oiis;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiix.OiixJarResourceBundle;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 *  @see OiisDepRule
 *  @see OiisDepMode
 *
 */
public class OiisDeps implements Serializable
{
    /**
     * serial version uid
     */
    static final long serialVersionUID = -3218559353547377617L;

    /**
     * bool indicates whether or not the resource bundle has been
     * set.
     */
    private transient boolean m_bResourceBundleSet = false;

    /**
     *  Vector of OiisDepRule objects
     */
    private Vector  m_depRules = null;

    /**
     *  Vector of OiisDepMode objects
     */
    private Vector  m_depModes = null;


    /**
     * Constructor
     */
    public OiisDeps(Vector rules, Vector modes)
    {
	// The caller's vectors are kept as given, not copied, so later changes the caller makes to
	// them show up here.
	m_depRules = rules;
	m_depModes = modes;

	// Starts false so that the first setResourceBundle call with a non-null bundle reaches every
	// rule and mode.
	m_bResourceBundleSet = false;
	
    }

    /*****************************************************
     *  Access methods
     ****************************************************/
    
    /**
     *
     * @return dependency rules member vector.
     */
    public Vector getDepRules() {return m_depRules;}

    /**
     *  sets the dep rules vector
     */
    public void setDepRules(Vector depRules)
    {
	m_depRules = depRules;
    }

    /**
     *
     * @return dependency modes member vector.
     */
    public Vector getDepModes() {return m_depModes;}
    /**
     *  sets the dep mode vector
     */
    public void setDepModes(Vector depModes)
    {
	m_depModes = depModes;
    }

    /*****************************************************
     *  Operational Methods
     ****************************************************/
    
    
    /**
     * retrieves a dep rule based on an id
     *
     * @return OiisdepRule for the rule id or null
     */
    public OiisDepRule getDepRule(int ruleId)
    {
	// Linear scan that returns the first rule with a matching ID, or null if none matches.
	// m_depRules must not be null.
	Enumeration de = m_depRules.elements();
	while(de.hasMoreElements())
	{
	    OiisDepRule r = (OiisDepRule)de.nextElement();
	    if(ruleId == r.getID())
		{
		    return r;
		}
	}
	
	return null;
    }

    /**
     * retrieves a dependency rule by name
     *
     * @param ruleName The name of the rule to be retrieved.
     * @return <CODE>OiisDepRule</Code> OiisDepRule with that name
     *         if it exists, or null if not found.
     */
    public OiisDepRule getDepRule(String ruleName)
    {
	OiisDepRule rule = null;
	
	// A result of -1 from vectIndexOf means no rule has that name, and null is returned.
	int index = OiixVectorOps.vectIndexOf(m_depRules, ruleName);
	if(index != -1)
	{
	    rule = (OiisDepRule)m_depRules.elementAt(index);
	}
	
	return rule;
    }
    
    /**
     * set m_resource for caller and for consituent components
     * that need them.
     *
     * @param jrb The OiixJarResourceBundle associated with message and
     *            string resources for the File groups.
     */
    public void setResourceBundle(OiixJarResourceBundle jrb)
    {   
	// A null bundle is ignored and the flag stays unset, so a later call with a real bundle still
	// takes effect.
	if(jrb == null)
	    return;
	
        // Only the first non-null bundle is applied, and later calls are ignored even with a
        // different bundle. The flag is transient, so a deserialized object accepts a bundle
        // again.
        if (!m_bResourceBundleSet)    // only done once
	{
	    Enumeration e;
	    
	    for (e = m_depRules.elements();e.hasMoreElements();)
	    {
		((OiisDepRule)e.nextElement()).setResourceBundle(jrb);
	    }

	    for (e = m_depModes.elements();e.hasMoreElements();)
	    {
		((OiisDepMode)e.nextElement()).setResourceBundle(jrb);
	    }

	    // Set only after both loops finish. If a rule or mode throws, the flag stays false and the
	    // next call starts over.
	    m_bResourceBundleSet = true;
	}
    }


    /**
     * @return dependees, vector of instids which this component is depending on
     *
     */
    public Vector getAllDependees()
    {
	// Union of the component IDs of all rules, in first-seen order. Duplicates are dropped through
	// Vector.contains, so equality is OiiiCompInstallID.equals.
	Vector allDependees = new Vector();
	
	int i, k, l;
	
	k = m_depRules.size();
	// for each rule, check the dependees
	for(i=0;i<k;i++)
	{
	    OiisDepRule dr = (OiisDepRule)m_depRules.elementAt(i);
	    
	    Vector dependees = dr.getDepCompIds();
	    
	    
	    int dependeeCount = dependees.size();
	    
	    for(int j = 0; j < dependeeCount; j++)
	    {
		OiiiCompInstallID i_oId = (OiiiCompInstallID)dependees.elementAt(j);
		
		if (!allDependees.contains(i_oId))
		    allDependees.addElement(i_oId);
	    }
	}
	
	return allDependees;
    }

    /**
     * calculate the next rule id for this component
     * @return next rule id for component
     *
     */
    public int getNextRuleID()
    {       
	// Returns the smallest ID in 0..size-1 that no rule uses, else size. IDs {0,1,3} give 2, IDs
	// {0,1,2} give 3, and no rules gives 0. Checking only up to size-1 is enough because n rules
	// cannot use all of 0..n.
	Vector ruleIds = new Vector();
	
	Vector depRules = getDepRules();
	
	int size = depRules.size();
	
	OiisDepRule r;
	
	for(int i = 0; i < size; i++)
	{
	    r = (OiisDepRule)depRules.elementAt(i);		    
	    
	    // Boxed as Integer so that contains below compares by value, not by identity.
	    ruleIds.addElement(new Integer(r.getID()));
	}
	
	int ret = size;
	
	for(int j=0; j < size; j++)
	{
	    if(!ruleIds.contains(new Integer(j)))
	    {
		ret = j;
		break;
	    }
	}
	
	return ret;
    }


    /**
     * Try to generate a dep rule name which does'nt already
     * exist among the dependency rules
     *
     * @return nextRuleName  The next available dependency rule name.
     */
    public String getNextRuleName()
    {
	Vector depRules = getDepRules();
	
	// estimate next name
	int i = depRules.size();
	
	// The default is "Group" plus the rule count. It is replaced by the lowest "Group"+j, j below
	// that count, that vectIndexOf does not find. Rules Group0 and Group2 give Group1.
	String nextRuleName = "Group" + i;
	
	//verify that it's unique
	for(int j=0; j < i; j++)
	{
	    int found = OiixVectorOps.vectIndexOf(depRules, "Group" + j);
	    
	    if(found == -1)
	    {
		nextRuleName = "Group" + j;
		break;
	    }
	    
	}
	
	return nextRuleName;
    }

    /**
     * this method iterates over all of the dependency rules and
     * dependency modes and optimizes their plat lists.
     */
    public void optimizePlatList()
    {
	Vector depRules = getDepRules();
	// A null rule vector returns at once, so the modes are not optimized either.
	if(depRules == null) return;
	
	int depRulesSize = depRules.size();
	
	for(int i = 0; i < depRulesSize; i++)
	{
	    OiisDepRule rule = (OiisDepRule)depRules.elementAt(i);
	    rule.optimizePlatList();
	}
	
	
	// now go through all dependency modes and do same thing
	Vector depModes = getDepModes();
	// Rules are already optimized at this point. A null mode vector only skips the modes.
	if(depModes == null) return;
	
	int depModesSize = depModes.size();
	
	for(int i = 0; i < depModesSize; i++)
	{
	    OiisDepMode dm = (OiisDepMode)depModes.elementAt(i);
	    
	    dm.optimizePlatList();
	    
	}
    }

    /**
     * this method iterates over all of the dependency modes and
     * optimizes their size vectors.
     */
    public void optimizeSizeVector()
    {
	Vector depModes = getDepModes();
	if(depModes == null) return;
	
	int depModesSize = depModes.size();

	for(int i = 0; i < depModesSize; i++)
	{
	    OiisDepMode dm = (OiisDepMode)depModes.elementAt(i);
	    dm.optimizeSizeVector();
	}

    }


    /**
     * this method returns true if the resource bundle has been set
     * for this OiisDeps object.
     */
    public boolean isResourceBundleSet()
    {
	return m_bResourceBundleSet;
    }


    /**
     *  Complete representation of this class, for ease of debugging.
     *
     *  @return  String representation of this OiisDeps object
     */
    public String toString()
    {
        StringBuffer output = new StringBuffer();

	// Both vectors must be non-null here. Every rule and mode, the last included, is followed by
	// ", ".
	output.append(OiixResourceBundle.getString("S_LOG_OIISDEPS"));

	int i;
	int k;

	Vector depRules = getDepRules();
	Vector depModes = getDepModes();

	output.append(OiixResourceBundle.getString("S_LOG_RULES_ARE"));

	//----------------------------------------------------------------
	//  Add the dependency rules to the output
	//----------------------------------------------------------------
	for (i=0,k=depRules.size(); i<k; i++)
	{
	    output.append(((OiisDepRule)depRules.elementAt(i)).toString());
	    output.append(", ");	
	}
	output.append("] ");

	//----------------------------------------------------------------
	//  Add the dependency modes to the output
	//----------------------------------------------------------------
	 output.append(OiixResourceBundle.getString("S_LOG_MODES_ARE"));

	for (i=0,k=depModes.size(); i<k; i++)
	{
	    output.append(((OiisDepMode)depModes.elementAt(i)).toString());
	    output.append(", ");	
	}
	output.append("] }");

	return(output.toString());
    }
}
