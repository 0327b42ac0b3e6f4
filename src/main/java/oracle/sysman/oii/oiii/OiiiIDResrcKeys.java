package oracle.sysman.oii.oiii;

import java.util.Hashtable;

import oracle.sysman.oii.oiix.OiixHashtableResourceBundle;

/**
 * A static class which creates OiixHashtableResourceBundle objects containing
 * the NAME_RESRC_KEY and DESC_RESRC_KEY keys.
 */
public class OiiiIDResrcKeys 
{
	/**
	 * Resource bundle key for the name of the component
	 */
	public static final String NAME_RESRC_KEY = "Name";
	
	/**
	 * Resource bundle key for the description of the component
	 */
	public static final String DESC_RESRC_KEY = "Description";
	
	/**
	 * Creates an OiixHashtableResourceBundle containing both the name and description 
	 * resource keys.
	 * Resource keys are not locale specific.
	 * 
	 * @param name The name of the relevant component
	 * @param description The description of that same component
	 * @return An OiixHashtableResourceBundle containing these two attributes
	 */
	public static OiixHashtableResourceBundle createNameDescRB(String name, String description)
	{
		// Hashtable rejects null values, so both name and description must be non-null, or put
		// throws NullPointerException.
		Hashtable table = new Hashtable(2);
		
		table.put(NAME_RESRC_KEY, name);
		table.put(DESC_RESRC_KEY, description);

		return new OiixHashtableResourceBundle( table);
	}
	
}
