package oracle.sysman.oii.oiig;

import java.lang.reflect.Array;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * <p>Class OiigXmlOps.</p>
 *
 *  Static functions that support the XML layers
 *
 *
 */
public class OiigXmlOps
{
	/**
	*
	* Parses the string into an integer vector.  
	 * 
	* @param v_str  string containing a list of white space delimited numbers.  
	 * 
	* @return Vector the parsed numbers 
	*/
    public static Vector parseIntVectFromString(String v_str)
    {
	return OiixVectorOps.intArr2Vect(parseIntArrFromString(v_str));
    }
    
	/**
	*
	* Parses the string into a long vector. 
	 * 
	* @param v_str s string containing a list of white space delimited numbers  
	 * 
	* @return Vector the parsed numbers 
	*/
    public static Vector parseLongVectFromString(String v_str)
    {
	return OiixVectorOps.arrayToVect(parseLongArrFromString(v_str));
    }


	/**
	*
	* Parses the string into an integer array. A white space delimited
	* string with the contents of a list of integers. 
	 * 
	* @param v_str string containing a list of white space delimited numbers  
	 * 
	* @return int[] the parsed numbers 
	*/
    public static int[] parseIntArrFromString(String v_str)
    {
	// Tokens are gathered first so the array can be sized exactly. StringTokenizer splits on
	// space, tab, newline, carriage return and form feed. An empty or blank string gives an empty
	// array, and null throws NullPointerException.
	Vector          tmpStrVect = new Vector();
	StringTokenizer sttok      = new StringTokenizer(v_str);
    
	while (sttok.hasMoreTokens())
	{
	    tmpStrVect.addElement(sttok.nextToken());
	}

	int sz = tmpStrVect.size();
	int[] res  = new int[sz];
        for (int i=0; i < sz; i++)
	{
	    	// A non-numeric token, or a value outside the int range such as "3000000000", throws
	    	// NumberFormatException. Example: "3 14\t-2" gives {3, 14, -2}.
	    	res[i] = Integer.parseInt(
				(String) tmpStrVect.elementAt(i));
	}

	return res;
    }

	/**
	*
	* Parses the string into a long array. A white space delimited
	* string with the contents of a list of longs. 
	 * 
	* @param v_str string containing a list of white space delimited numbers  
	 * 
	* @return long[] the parsed numbers 
	*/
    public static long[] parseLongArrFromString(String v_str)
    {
	Vector          tmpStrVect = new Vector();
	StringTokenizer sttok      = new StringTokenizer(v_str);
    
	while (sttok.hasMoreTokens())
	{
	    tmpStrVect.addElement(sttok.nextToken());
	}

	int sz = tmpStrVect.size();
	long[] res  = new long[sz];
        for (int i=0; i < sz; i++)
	{
	    	// Same rules as the int form, but values up to the long range parse.
	    	res[i] = Long.parseLong(
				(String) tmpStrVect.elementAt(i));
	}

	return res;
    }

	/**
	*
	* Builds a white space delimited string of the array elements.
	 * v_nList can be of type int[], long[], byte[] etc. 
	 * 
	* @param v_nList   list of numbers typically an array  
	 * 
	* @return String white space delimited list of numbers  
	*/
    public static String stringWithNumArr(Object v_nList)
    {
	StringBuffer res = new StringBuffer();
	int          sz  = 0;

	// Null or a non-array argument gives an empty string.
	if (v_nList != null && v_nList.getClass().isArray())
	{
	    	sz = Array.getLength(v_nList);
	}

	for (int i=0; i < sz; i++)
	{
	    // Every element, including the last, is followed by a space, so {1, 2} gives "1 2 ". The
	    // parse methods skip that trailing space.
	    res.append(Array.get(v_nList, i)).append(' ');
	}

	return res.toString();	
    }


	/**
	*
	* Builds a white space delimited string of the vector elements.
	 * 
	* @param v_nList   list of numbers typically in vector
	 * 
	* @return String white space delimited list of numbers  
	*/
    public static String stringWithNumVect(Vector v_nList)
    {
	StringBuffer res = new StringBuffer();

	// A null vector gives an empty string.
	int          sz     = v_nList != null ? v_nList.size() : 0;

	for (int i=0; i < sz; i++)
	{
	    res.append(v_nList.elementAt(i)).append(' ');
	}

	return res.toString();	
    }


}
