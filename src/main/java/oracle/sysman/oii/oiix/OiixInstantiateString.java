package oracle.sysman.oii.oiix;

/**
 * This class is a helper class for installer which replaces each occurrence
 * of subStrA[i] by subStrB[i] in a specified string. After every replacement
 * the search continues after the inserted replacement text.
 * Returns null if the two arrays differ in length.
 */
public class OiixInstantiateString
{

    /**
     * Pairs are applied in array order, so later pairs act on the output of earlier ones: with
     * {"a","b"} and {"b","c"}, "a" becomes "c".
     */
    public static String processString(String str, String[] subStrA, String subStrB[])
    {
        int length = subStrA.length;
        String retString = new String(str);

        if(length != subStrB.length)
        {
            return null;
        }

        for(int i = 0; i < length; i++)
        {
            //The search is started from position 0.
            int temp = subStrA[i].length() == 0 ? -1 : retString.indexOf(subStrA[i]);
            while(temp!= -1)    //found a match
            {
                int rest = retString.length();
                StringBuffer tempString = new StringBuffer();
                // Rebuilds the string as prefix, replacement, suffix; for example "x$Ay" with "$A"
                // replaced by "1" gives "x1y".
                for(int j= 0; j < temp; j++)
                {
                    tempString.append(retString.charAt(j));
                }
                tempString.append(subStrB[i]);
                for(int j = temp+subStrA[i].length(); j < rest; j++)
                {
                    tempString.append(retString.charAt(j));
                }
                retString = new String(tempString);
                temp = retString.indexOf(subStrA[i], temp + subStrB[i].length());
            }
        }
        return retString;
    }
}
