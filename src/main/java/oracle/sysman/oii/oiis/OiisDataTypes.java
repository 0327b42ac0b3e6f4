/*
 * Keeps a static registry of data types, seeded with string, number, boolean and string-list
 * entries, and converts values between their text form and typed objects. Lookups scan the
 * registry in insertion order and return the first match. addDataType rejects a type that collides
 * with an existing one by ID, by name or by class. getValueObject and getStringValue form a round
 * trip, with string lists written as comma-separated text and parsed back by getStringListObject.
 */
package oracle.sysman.oii.oiis;

import java.util.StringTokenizer;
import java.util.Vector;

import oracle.sysman.oii.oiix.OiixPathOps;

/**
 * public class defining the datatypes available.
 */
public class OiisDataTypes
{
    /**
     * Declared and initialized before the constants, so the vector exists when the static block
     * adds them.
     */
    private static Vector m_Types = new Vector();
    /**
     * Class caches filled while the constants initialize; each is still null at that point, so
     * loadClass runs once per constant.
     */
    static Class stringClass;
    static Class integerClass;
    static Class booleanClass;
    static Class stringArrayClass;

    public static final OiisDataTypeDetails STRING = new OiisDataTypeDetails (1, "String", (stringClass == null) ? (stringClass = loadClass ("java.lang.String")) : stringClass);
    public static final OiisDataTypeDetails NUMBER = new OiisDataTypeDetails (2, "Number", (integerClass == null) ? (integerClass = loadClass ("java.lang.Integer")): integerClass);
    public static final OiisDataTypeDetails BOOL = new OiisDataTypeDetails (3, "Boolean", (booleanClass == null) ? (booleanClass = loadClass ("java.lang.Boolean")) : booleanClass);
    public static final OiisDataTypeDetails STRINGLIST = new OiisDataTypeDetails (4, "StringList", (stringArrayClass == null) ? (stringArrayClass = loadClass ("[Ljava.lang.String;")): stringArrayClass);

    public static final int UNKNOWN_TYPE = -1;
    private static final String STRINGLIST_DELIMITER = ",";


    /**
     * Runs after the four constants in textual order, so each one is already non-null when it is
     * added.
     */
    static
    {
        m_Types.addElement(STRING);
        m_Types.addElement(NUMBER);
        m_Types.addElement(BOOL);
        m_Types.addElement(STRINGLIST);
    }


    private OiisDataTypes()
    {
        return;
    }

    public static void addDataType(OiisDataTypeDetails p_type)
    {
        // findDataType matches on any one of ID, case-insensitive name or class, so a new type
        // with ID 9 named "boolean" is rejected because of its name.
        if (findDataType (p_type.getID(), p_type.getName(), p_type.getTypeClass()) != null)
        {
            throw new IllegalArgumentException ("Data type already exists:" + p_type );
        }
        m_Types.addElement(p_type);

        return;
    }

    public static OiisDataTypeDetails findTypeWithID(int p_nID)
    {
        for (int ii=0 ; ii<m_Types.size(); ii++)
        {
            OiisDataTypeDetails type = (OiisDataTypeDetails)m_Types.elementAt(ii);
            if (type.getID() == p_nID)
                return type;
        }

        return null;
    }

    public static OiisDataTypeDetails findTypeWithName(String p_sName)
    {
        // Passes ID 0 and a null class, so among the built-in types only the case-insensitive name
        // can match.
        return findDataType (0, p_sName, null);
    }

    public static OiisDataTypeDetails findTypeWithClass(Class p_typeClass)
    {
        // Passes ID 0, so among the built-in types only the class can match.
        return findDataType (0, "", p_typeClass);
    }

    public static OiisDataTypeDetails findDataType(int p_nID, String p_sName, Class p_typeClass)
    {
        for (int ii=0 ; ii<m_Types.size(); ii++)
        {
            OiisDataTypeDetails type = (OiisDataTypeDetails)m_Types.elementAt(ii);
            // The first registered type matching any one criterion wins.
            if (type.getID() == p_nID || type.getName().equalsIgnoreCase (p_sName)  || type.getTypeClass() == p_typeClass)
                return type;
        }

        return null;
    }

    static boolean checkObjectType(int p_nTypeID, Object p_val)
    {
        // UNKNOWN_TYPE accepts any value without a lookup.
        if (p_nTypeID == -1)
        {
            return true; // the ID for an unknown datatype
        }

        OiisDataTypeDetails type = findTypeWithID(p_nTypeID);
        if (type == null)
            return false;

        // Requires the exact class, so subclasses are rejected; p_val must be non-null.
        if (p_val.getClass() == type.getTypeClass())
            return true;

        return false;
    }

    public static Object getValueObject(String p_value, String p_typeName)
    {
        Object typeValue = null;

        // Names are compared ignoring case, and an unrecognized name returns null; number text
        // must parse as an int, or Integer.valueOf throws NumberFormatException.
        if (p_typeName.equalsIgnoreCase(STRING.getName()))
        {
            typeValue = p_value;
        }

        if (p_typeName.equalsIgnoreCase(BOOL.getName()))
        {
            typeValue = Boolean.valueOf(p_value);
        }

        if (p_typeName.equalsIgnoreCase(NUMBER.getName()))
        {
            typeValue = Integer.valueOf(p_value);
        }

        if (p_typeName.equalsIgnoreCase(STRINGLIST.getName()))
        {
            typeValue = getStringListObject(p_value);
        }
        return typeValue;
    }

    public static String getStringValue(Object p_value, String p_typeName)
    {
        String typeValue = "";

        if (p_value != null)
        {
            // A list such as {"a","b"} is joined as "a,b"; other types use toString, and a null
            // value gives an empty string.
            if (p_typeName.equalsIgnoreCase(STRINGLIST.getName()))
            {
                String[] tempValue = (String[])p_value;
                typeValue = "";
                for(int i=0; i<tempValue.length; i++)
                {
                    typeValue = typeValue + tempValue[i];

                    if (i != (tempValue.length - 1))
                    {
                        typeValue = typeValue + STRINGLIST_DELIMITER;
                    }
                }
            }
            else
            {
                typeValue = p_value.toString();
            }
        }

        return typeValue;
    }

    public static String[] getStringListObject(String p_value)
    {
        if (p_value == null)
            return new String[0];

        // Optional surrounding braces are removed, then the text is split on commas and each piece
        // is trimmed, so " {a, b} " yields a and b; StringTokenizer skips empty pieces, so "a,,b"
        // also yields two entries.
        p_value = p_value.trim();
        if (p_value.startsWith("{") && p_value.endsWith("}"))
            p_value = p_value.substring(1, p_value.length() - 1);

        StringTokenizer tokens = new StringTokenizer(p_value, STRINGLIST_DELIMITER);
        // countTokens sizes the array to exactly the number of tokens the loop consumes.
        String[] tempArray = new String[tokens.countTokens()];
        int i = 0;
        while(tokens.hasMoreTokens())
        {
            String tokenValue = tokens.nextToken();
            tokenValue = tokenValue.trim();
            tempArray[i] = OiixPathOps.stripQuotes (tokenValue);
            i++;
        }

        return tempArray;
    }

    public static int getTypeID(String p_typeName)
    {
        // Unlike getValueObject, names are compared case-sensitively, and any unmatched name falls
        // back to STRING's ID, so "boolean" yields 1.
        int typeID = STRING.getID();

        if (p_typeName.equals(STRING.getName()))
        {
            typeID = STRING.getID();
        }
        if (p_typeName.equals(BOOL.getName()))
        {
            typeID = BOOL.getID();
        }
        if (p_typeName.equals(NUMBER.getName()))
        {
            typeID = NUMBER.getID();
        }

        if (p_typeName.equals(STRINGLIST.getName()))
        {
            typeID = STRINGLIST.getID();
        }

        return typeID;
    }

    static Class loadClass (String p_name)
    {
        try
        {
            return Class.forName (p_name);
        }
        catch (ClassNotFoundException ex)
        {
            // A missing class is rethrown as an Error, so it fails initialization of this class.
            throw new NoClassDefFoundError (ex.getMessage ());
        }
    }
}
