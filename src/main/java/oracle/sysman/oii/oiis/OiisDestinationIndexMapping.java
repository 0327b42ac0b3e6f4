package oracle.sysman.oii.oiis;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.sysman.oii.oiiv.OiivVerIndCapable;
import oracle.sysman.oii.oiiv.OiivVerIndObjectRep;

/**
 *
 * This class maintains a bidirectional mapping of
 * user friendly destination (easy for humans to read/understand)
 * and the destination index (easier for programs to process/store).
 *
 *  The mapping is updated as destinations are added.
 * Once all distinct destinations have been added the class can be optimized
 * to save space ,the optimization can be performed by calling the commitInserts()
 * method
 * In such a case all destinations are stored in a String array.
 *
 */
public class OiisDestinationIndexMapping implements OiivVerIndCapable
{
    /**
     * serial version uid - do not modify
     */
    static final long serialVersionUID = -2132989419388593772L;

    /**
     * String array which maps destination index
     * to destination for quick access.
     */
    private String[] m_asDestinationIndexMap     = null;

    /**
     * Hashtable containing one copy of every
     * destination present in the group and an associated
     * index to that destination.
     */
    private transient Hashtable m_oDestinationIndexMap = null;


    /**
     * Flag to identify if the instance of this object
     * was created in the current session or created
     * from a previous session.
     */
    private boolean m_bCreatedInThisSession;

    /**
     * key used to "write" the verindobjectrep when the destination map
     * is actually stored.
     */
    private static final String S_DESTINATIONMAP = "destinationmap";

    /**
     * Default constructor
     * creates a destination mapping with
     * a default capacity of 10 entries
     */
    public OiisDestinationIndexMapping()
    {
	//default size of 10
	this(10);
    }

    /**
     * creates a destination mapping with specified number
     * of entries.
     *
     *
     * @param numEntries number of entries this destination
     * mapping can refer to.
     */
    public OiisDestinationIndexMapping(int numEntries)
    {
	// The capacity is only an initial hint. The table grows as destinations are added.
	m_oDestinationIndexMap = new Hashtable(numEntries);
	// While this flag is true, the hashtable is the live store. Once it is false, the array is.
	m_bCreatedInThisSession = true;
    }

    /**
     * constructor used to reconstruct a destination
     * index map from an OiivVerIndObjectRep
     *
     * @param rep object rep used to reconstruct.
     */
    public OiisDestinationIndexMapping(OiivVerIndObjectRep rep)
    {
	// Not created in this session; just read the destination
	// map from the object rep.
	m_bCreatedInThisSession = false;
	// Rebuilt objects are read-only: the hashtable stays null, so addDestination never inserts and
	// all lookups go through the array.
	m_asDestinationIndexMap = (String[])rep.getObjectForName(OiisDestinationIndexMapping.S_DESTINATIONMAP);
    }

    /**
     * creates/returns a readable string of the destination
     * map.
     *
     * @return a string of the destination map.
     */
    public String toString()
    {

	StringBuffer result = new StringBuffer();

	result.append("created:" + wasCreatedInThisSession());

	if(wasCreatedInThisSession())
	{
	    // Hashtable key order is unspecified, so these lines are not in index order.
	    Enumeration keys = this.m_oDestinationIndexMap.keys();

	    while(keys.hasMoreElements())
	    {
		String key = (String)keys.nextElement();

		result.append(key+":"+m_oDestinationIndexMap.get(key) + "\n");
	    }
	}
	else
	{
	    for (int resultNum = 0; resultNum < m_asDestinationIndexMap.length; resultNum++)
	    {
		result.append("[" + resultNum + "]:" + m_asDestinationIndexMap[resultNum] + "\n");
	    }
	}

	return result.toString();
    }

    /**
     * returns true if this mapping class was created in the current
     * session and false otherwise.
     *
     * @return if this mapping class was created in the current
     * session and false otherwise.
     */
    public boolean wasCreatedInThisSession()
    {
	return m_bCreatedInThisSession;
    }

    /**
     * This method performs a comparison of key:value pairs.
     *
     * This is not relevant to this class but is required to
     * implement the OiivVerIndCapable interface.
     *
     * @param key     The key for the value.
     * @param value   The value that corresponds to that key.
     *
     * @return      always true.
     */
    public boolean compareKeyValue(String key, Object value)
    {
	//
	// This is not relevant to this class but is required to
	// implement the OiivVerIndCapable interface.
	//
	return true;
    }

    /**
     * commits all destinations added through addDestination into an array
     * so that memory used can be optimized.
     */
    public void commitInserts()
    {
	// Runs only once. After the first call the array is non-null, so later calls do nothing.
	if(this.m_asDestinationIndexMap == null)
	{
	    if(wasCreatedInThisSession())
	    {
		// Indices are dense, 0..size-1, because addDestination gives each new key the current
		// size. Adding "a","b","a","c" gives a=0, b=1, c=2 and the array [a,b,c].
		m_asDestinationIndexMap = new String[this.m_oDestinationIndexMap.size()];
		Enumeration keys = this.m_oDestinationIndexMap.keys();

		while(keys.hasMoreElements())
		{
		    String key = (String)keys.nextElement();

		    int idx = ((Integer)this.m_oDestinationIndexMap.get(key)).intValue();

		    this.m_asDestinationIndexMap[idx] = key;
		}
	    }
	    else
	    {
		// Reached only for an object rebuilt from a rep that held no array. It becomes an empty
		// mapping.
		m_asDestinationIndexMap = new String[0];
	    }

	    // After this the hashtable is dropped and all reads and adds use the array, so no new
	    // destination can be inserted.
	    this.m_oDestinationIndexMap = null;
	    this.m_bCreatedInThisSession = false;
	}
    }

    /**
     * returns the verindobjectrep built from the data
     * in this mapping class.
     *
     * @return verindobjectrep built from the data
     * in this mapping class.
     */
    public OiivVerIndObjectRep getVerIndRep()
    {
	OiivVerIndObjectRep dms = new OiivVerIndObjectRep();

	// Commits first so that the rep always carries the array. As a side effect this mapping
	// becomes read-only.
	commitInserts();

	dms.addNVPair(OiisDestinationIndexMapping.S_DESTINATIONMAP,
		      this.m_asDestinationIndexMap);

	return dms;
    }


    /**
     * adds a destination to the mapping class.
     *
     * @param destination destination to be added.
     *
     * @return index of the destination.
     */
    public int addDestination(String destination)
    {
	// Null is never stored, and Hashtable would reject it as a key anyway.
	if(destination == null)
	    return -1;

	if(!this.wasCreatedInThisSession())
	{
	    // A committed or rebuilt mapping does not insert. It returns the existing index, or -1 if
	    // the destination is unknown.
	    return this.getDestinationIndex(destination);
	}

	if(m_oDestinationIndexMap.containsKey(destination))
	{
	    return ((Integer)this.m_oDestinationIndexMap.get(destination)).intValue();
	}

	// The next index is the current size. Entries are never removed, so indices stay 0..size-1
	// with no gaps.
	int numInt = this.m_oDestinationIndexMap.size();

	this.m_oDestinationIndexMap.put(destination, new Integer(numInt));

	return numInt;
    }

    /**
     * returns the index of a destination.
     *
     * @param destination destination whose index is to be returned
     *
     * @return -1 if destination does not exist else a non negative
     * integer indicating index of destination
     */
    public int getDestinationIndex(String destination)
    {
	if(this.wasCreatedInThisSession())
	{
	    if(m_oDestinationIndexMap.containsKey(destination))
	    {
		return ((Integer)this.m_oDestinationIndexMap.get(destination)).intValue();
	    }


	    return -1;
	}
	else
	{
	    // Linear search over the array. The first equal entry wins.
	    for (int resultNum = 0; resultNum < m_asDestinationIndexMap.length; resultNum++)
	    {
		if (m_asDestinationIndexMap[resultNum].equals(destination))
		{
		    return resultNum;
		}
	    }
	}

	return -1;
    }

    /**
     * returns the number of objects in the
     * mapping.
     *
     * @return number of objects in the
     * mapping.
     */
    public int size()
    {
	if(!this.wasCreatedInThisSession())
	    return m_asDestinationIndexMap.length;
	else
	    return m_oDestinationIndexMap.size();
    }

    /**
     * returns the destination at index.
     *
     * @param index index of object to be returned.
     *
     * @return destination at index or null if
     * no object at that index.
     */
    public String getDestination(int index)
    {
	String result = null;

	if(!this.wasCreatedInThisSession())
	{
	    if (index >= 0 && index < m_asDestinationIndexMap.length)
	    {
		result = m_asDestinationIndexMap[index];
	    }
	}
	else
	{
	    if(index >= 0 && index < m_oDestinationIndexMap.size())
	    {
		// Reverse lookup by scanning every key, since the table maps only destination to index.
		Enumeration oEnum = m_oDestinationIndexMap.keys();

		while(oEnum.hasMoreElements())
		{
		    String key = (String)oEnum.nextElement();

		    if(((Integer)this.m_oDestinationIndexMap.get(key)).intValue() == index)
		    {
			result = key;
			break;
		    }
		}
	    }

	}

	return result;
    }
}
