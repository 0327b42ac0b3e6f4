package oracle.sysman.oii.oiii;

import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * A version string of at most MAX_PARTS parts, the last of which may end in one letter, plus an
 * optional build number. m_verString is stored normalized and is null when the one-argument
 * constructor rejects its input.
 */
public class OiiiVersion  implements Serializable
{

  /**
   * Kept fixed for serialization compatibility.
   * The version can be obtained at run time by reflection, 
   * or can be viewed javap -verbose".
   */
  static final long serialVersionUID = 6071654166129269042L;

  private String m_verString;
  /**
   * 0 means no build. Only setBuildNumber changes it, and that method never stores a negative
   * value.
   */
  private int    m_iBuildNumber;

  //
  // Note : m_verHashCode is derived from the other fields and is
  //        left out during serialization.
  // 
  private transient String m_verHashCode;

  //
  // Maximum number of parts into which a version number is 
  // to be split, when we split the same with dots. 
  //
  public final static int MAX_PARTS = 5;

  private static final boolean s_debug = false;
  private static final int s_debugCategory = 4096;

  /** Delimiters to be used when validating actual file versions - 
   *  anything other than digit will not qualify as a number.
   *  Besides the dot delimiter typically allowed in user-specfied
   *  version strings, the comma should be allowed since it occurs 
   *  in actual file versions.
   */
  public static String FILE_VERSION_DELIMITERS = ".,";

  /** Delimiters to be used when validating version numbers specified by 
   *  users (not actual file versions). 
   *  Only the delimiters typically allowed in user-specfied
   *  version strings are allowed.
   */
  public static String VERSION_DELIMITERS = ".";

  /** Initially set to file version delimiters, later set to the
   *  desired delimiter, if needed. 
   */
  private static String m_currentDelimiters = FILE_VERSION_DELIMITERS;

  /** Boolean indicating that the version comparison in Inst APIs 
   * should ignore the releases build number. */
  public static final boolean IGNORE_BUILD_NUMBER = true;

  /** Boolean indicating that the version comparison in Inst APIs 
   * should NOT ignore the releases build number. */
  public static final boolean CONSIDER_BUILD_NUMBER = false;

  /**
   * <p>Constructs given version string</p>
   *
   * @param _verString Version string in any format.
   */
  public OiiiVersion(String _verString)
  {

    // try to construct a version instance. Ignore error and nullify
    // version string if supplied string was not valid.
    //
    try
    {
      // fileValidate also accepts commas, and it accepts null or empty input. Null then fails in
      // verNormalize and leaves m_verString null, while "" becomes "0". This constructor never
      // throws.
      if (!fileValidate(_verString))
      {
        // invalid version format
        throw new OiiiVersionFormatException(_verString);
      }

      // normalize the version string. 

      m_verString = OiiiVersion.verNormalize(_verString);
    }
    catch (OiiiVersionFormatException e)
    {
      // invalidate the version string
      m_verString = null;
    }

  }

  /**
   * <p>Constructs given version string</p>
   *
   * @param _verString Version string in any format
   * @param checkFormat if true the verString is for checking format.
   * @exception OiiiVersionFormatException
   */

  public OiiiVersion(String _verString, boolean checkFormat)
  throws OiiiVersionFormatException
  {

    // With checkFormat false only null is rejected. validate accepts dots only, so "1,2" fails
    // here although the one-argument constructor takes it.
    if (checkFormat && !validate(_verString))
    {
      // invalid version format
      throw new OiiiVersionFormatException(_verString);
    }

    // keep the normalized form of the given string.
    //
    m_verString = OiiiVersion.verNormalize(_verString);

  }

  /** Constructs given version string, optionally in its standard form.
   *
   * @param _verString Version string in any format
   * @param checkFormat if true the verString is for checking format.
   * @param standardForm if true the standard form of the string is kept.
   * @exception OiiiVersionFormatException
   */

  public OiiiVersion(String _verString, boolean checkFormat,
      boolean standardForm)
  throws OiiiVersionFormatException
  {
    this(_verString, checkFormat);
    if (standardForm)
    {
      // This standardizes the normalized string, so "01.2" becomes "1.2.0.0.0".
      m_verString = OiiiVersion.getStandardVerString(m_verString);
    }

  }

  /** Method used to convert from IDL to business class.
   *  Returns an OiiiVersion. */
  public OiiiVersion(OiiiVersionIDL verIDL)
  {
  	// A null m_verString in the IDL gives a version with a null string, as for invalid input.
  	this(verIDL.m_verString);
  }

  /** Method used to convert from business class to IDL.
   *  Returns an OiiiVersionIDL. */
  public Object toIDL()
  {
    // The build number is not part of the IDL form and is lost on a round trip.
    return new OiiiVersionIDL(this.m_verString);
  }


  /**
   * Return this version string.
   *
   * @return The version string that was validated at the time of construction
   */

  // this method returns the version without the build number
  public String getVerString()
  {
    return getVerString(true);
  }

  /**
   * <p>Return this version string</p>
   *
   * @param ignoreBuild if false, the version string also contains
   *                    the build number. If true returns the version
   *                    without the build number.
   *
   * @return The version string that was validated at the time of construction appended
   * together with the build number if present.
   */
  public String getVerString(boolean ignoreBuild)
  {
    // The build suffix appears only for a positive build number, since 0 means none. Its format
    // comes from the resource bundle.
    if (!ignoreBuild && m_iBuildNumber > 0)
    {
      return OiixResourceBundle.getString("S_VERSION_WITH_BUILD",
          new String[]
             {
              m_verString,
              String.valueOf(m_iBuildNumber)
             });
    }

    // This may be null when construction rejected the input.
    return m_verString;
  }

  public void setBuildNumber(int iBuildNumber)
  throws OiiiVersionFormatException
  {
    // Validation comes first, so a rejected value leaves the previous build number in place.
    validateBuildNumber(iBuildNumber);
    m_iBuildNumber = iBuildNumber;
    m_verHashCode = null;
  }

  public int getBuildNumber()
  {
    return m_iBuildNumber;
  }

  /**
   * Normalize the given version string. Trims blanks and eliminates
   * leading zeros. If the zeros are followed by a non-digit character,
   * a single "0" is kept in front of it. An all-zero string becomes "0".
   *
   */
  private static String verNormalize(String verString)
  throws OiiiVersionFormatException
  {
    // Null is the only input rejected here. The one-argument constructor turns this exception into
    // a null version string.
    if (verString == null)
    {
      throw new OiiiVersionFormatException(verString);
    }

    int startsAt = 0;

    // by default, initialize to "0" in case the passed verString turns out
    // to be all zeros.
    //
    String retStr = "0";

    // trim leading and trailing blanks.
    verString = verString.trim();

    // A blank or empty string gives len 0 and keeps the default "0".
    int len = verString.length();

    try
    {

      // find the first non-zero character. If any found, the index to
      // first non-zero character is returned. Otherwise, zero is returned.
      //
      for (startsAt = 0; startsAt < len;startsAt++)
      {
        // Only zeros at the very start of the string are skipped. Zeros inside later parts, as in
        // 1.005, are kept.
        if (verString.charAt(startsAt) != '0') break;
      }

      // if the string is not all zeros, check for alphabet letter
      // following the zeros - if of the forms of 00b, 0s etc.
      //
      if (startsAt < len)
      {

        // a non-digit follows the zeros, keep a single "0" before it
        if (!Character.isDigit(verString.charAt(startsAt)))
        {
          // For example, "00.5" becomes "0.5" and "00b" becomes "0b", so the first part is not
          // left empty.
          retStr = new StringBuffer().append(retStr).append(verString.substring(startsAt))
          .toString();
        }
        else
        {

          // all leading zeroes skipped. return the
          // subsequent value
          retStr = verString.substring(startsAt);
        }
      }
    }
    catch (NumberFormatException e)
    {

      // flag it as an error.
      throw new OiiiVersionFormatException(verString);
    }

    return retStr;
  }

  /**
   * <p>Returns the standard form of the given version instance. This is done by
   * appending zeroes to the end of the current versionString.</p>
   *
   * @param version The given version
   * @return the standard version instance.
   */

  public static OiiiVersion getStandardForm(OiiiVersion version)
  {
    // The build number is copied explicitly, because an instance built from a string starts at 0.
    int buildNumber = version.getBuildNumber();

    OiiiVersion ver = new OiiiVersion(
        getStandardVerString(version.getVerString()));

    try
    {
      // The copied value is either the default 0 or was already checked by setBuildNumber, so this
      // catch is not expected to run.
      ver.setBuildNumber(buildNumber);
    }
    catch (OiiiVersionFormatException e)
    {
    }
    return ver;
  }

  /**
   * <p>Returns the standard form of the given version string. This is done by
   * appending zeroes to the end of the current given versionString.</p>
   * <p>This method does not throw any exceptions</p>
   *
   * @param versionString The given version string
   * @return the standard version instance.
   */
  public static OiiiVersion getStandardForm(String versionString)
  {
    // Invalid input yields an instance whose version string is null instead of throwing.
    return new OiiiVersion(getStandardVerString(versionString));
  }

  /**
   * <p>Returns the standard form of the given version string. This is done by
   * appending zeroes to the end of the current given versionString.</p>
   * <p>This method corrects the versionString if needed appending the '.0's.</p>
   * <p>If the version string has a trailing letter extension in addition to
   * the numeric part, the <code>MAX_PARTS</code> limit is enforced assuming
   * the last numeric part is not appended with the letter extension.</p>
   *
   * @param versionString The given version string
   * @return the standard version instance.
   */
  private static String getStandardVerString(String versionString)
  {
    if (versionString == null)
    {
      return versionString;
    }

    // the trimmed form is used only to count the parts
    String trimmedString = versionString.trim();

    if (trimmedString.equals(""))
    { // set to this default value when empty string
      return "0.0.0.0.0";
    }

    // Parts are counted with the static delimiters, so commas count as separators here too.
    Vector verParts = getVerDigits(trimmedString);
    int parts = verParts.size();

    // if the number of parts is less than OiiiVersion.MAX_PARTS add '0's
    if (parts < MAX_PARTS)
    {
      // Only the final character is taken as the letter extension. It is moved after the appended
      // zeros.
      char letterExtension = 0; // no extension

      // if the last part has a letter extension, we have to
      // remove it and append it at the end
      String lastPart = (String)verParts.elementAt(parts-1);
      char lastChar = lastPart.charAt(lastPart.length()-1);
      if (Character.isLetter(lastChar))
      {
        letterExtension = lastChar;
        // the original string has the letter extension
        // get the substring starting from 0 but removing the last char
        // we assume that the trailing letter extension is at the end of the
        // complete version string.
        versionString = versionString.substring(0,versionString.length()-1);
      }

      StringBuffer retStr;

      // get the StringBuffer
      // remove the last '.' if exists
      // if a form like 1.7. is present we should get 1.7.0.0.0
      if (versionString.endsWith("."))
      {
        // A single trailing dot is dropped so that no empty part appears before the added zeros.
        retStr = new StringBuffer(versionString.substring(0,versionString.length()-1));
      }
      else
      {
        retStr = new StringBuffer(versionString);
      }

      // add zeros -- append '.0' to the string
      for (int i = parts; i < MAX_PARTS; i++)
      {
        retStr.append(".0");
      }

      // append the letter extension if it is there
      if (letterExtension!=0)
      {
       retStr.append(letterExtension);
      }
      return retStr.toString(); // add the string representation
    }

    // already has all the parts
    return versionString; // return as the version string as is
  }

  /**
   * <p>Validate given build number.</p>
   *
   * <p>Throws an OiiiVersionFormatException when the build number
   * is negative</p>
   *
   * @param iBuildNumber
   * @throws OiiiVersionFormatException
   */
  public static void validateBuildNumber(int iBuildNumber)
  throws OiiiVersionFormatException
  {
    // Zero is accepted and means no build number.
    if (iBuildNumber < 0 )
    {
      String epfMsg = OiixResourceBundle.getString("S_INCORRECT_BUILD_FORMAT",
              new String[]{String.valueOf(iBuildNumber)});
      throw new OiiiVersionFormatException(epfMsg);
    }
  }

  /**
   * Validates the given version string for its numeric format/validity,
   * accepting only the dot as delimiter.
   * This method allows a maximum of 5 parts in the version string.
   *
   * @param verString The version string in any format.
   *
   * @return true for a valid version string, otherwise false.
   * @see #fileValidate(String)
   */
  public static boolean validate(String verString)
  {
    // getVerDigits reads this shared static field. It is narrowed to the dot before validating and
    // restored to the file delimiters afterwards, so "1,2" fails here but passes fileValidate.
    m_currentDelimiters = VERSION_DELIMITERS;
    boolean ret = OiiiVersion.fileValidate(verString);
    m_currentDelimiters = FILE_VERSION_DELIMITERS;
    return ret;
  }

  /**
   * Validates the given version string for its numeric format/validity.
   * This method allows a maximum of 5 parts in the version string.
   *
   * All parts must consist of digits only (at most 16 of them), except
   * that the last part may end with a single letter, as used for
   * patchset levels.
   *
   * @param verString Version string in any format
   * @return true for a valid version string, otherwise false.
   */
  public static boolean fileValidate(String verString)
  {

    // Null or empty input gives no parts, and the method then returns true.
    Vector verParts = getVerDigits(verString);

    int len = verParts.size();

    String currentPart;
    int currentLen;


    // More than MAX_PARTS parts fails at once, for example 1.2.3.4.5.6.
    boolean valid = (len <= MAX_PARTS);

    // Validate all the parts in the version string.
    // (except the last one, since a non-digit is allowed for 
    // patches alone there)
    //
    for (int i = 0; valid && i < len-1; i++)
    {
      currentPart = (String) verParts.elementAt(i);
      currentLen = currentPart.length();
      if (currentLen == 0)
      {
        // "null" values for part, string.
        // (can be singleton, too) fail validation.
        return false;
      }

      // Each non-final part holds 1 to 16 digits.
      if (currentLen > 16)
      {
        return false;
      }
      int j;
      for (j = 0; j < currentLen; j++)
      {
        // Character.isDigit accepts Unicode digits, not only ASCII ones.
        if (!Character.isDigit(currentPart.charAt(j)))
        {
          break;
        }
      }

      // not fully a digit in between !
      // currentPart does not tally with the 
      // pattern for a version string part
      if (j < currentLen)
      {
        valid = false;
        break;
      }
    } // for (int i=0...


    if (!valid)
    {
      // do not bother to check the last part.
      //
      return false;
    }

    // The last part of the version string and the last 
    // character, if any.
    // In case of a singleton, this will be the only part.
    //
    if (len > 0)
    {
      currentPart = (String) verParts.elementAt(len-1);
      currentLen = currentPart.length();
      // For the last part the 16-digit limit excludes its final character, which is checked
      // separately. "12a" checks "12" as digits and then 'a'. A one-character last part must be a
      // digit.
      currentLen = currentLen > 1 ? currentLen - 1 : currentLen;
      if (currentLen > 16)
      {
        return false;
      }
      // if not digits or letter, then return false (potentially
      // single character at the end of the last part)
      //
      for (int i = 0; i < currentLen; i++)
      {
        if (!Character.isDigit(currentPart.charAt(i)))
        {
          valid = false;
          break;
        }
      }

      if (valid)
      {
        // check the last character. If not a letter or digit,
        // return invalid.
        //
        if (currentLen == currentPart.length()-1)
        {
          if (!Character.isLetterOrDigit(currentPart.charAt(currentLen)))
          {
            valid = false;
          }
        }
      }
    }

    return valid;

  }

  /**
   * Alternative validation method, based on parsing 
   * the parts as integers.
   */
  public static boolean validate1(String verString)
  {

    Vector verParts = getVerDigits(verString);

    int len = verParts.size();

    boolean valid = (len <= MAX_PARTS);

    for (int i = 0; valid && i < len-1; i++)
    {
      try
      {
        String currentPart = (String) verParts.elementAt(i);
        Integer.parseInt(currentPart);
      }
      catch (NumberFormatException e)
      {
    	valid = false;
    	break;
      }
    } // for (int i=0...

    // Potentially include the single character 
    // at the end of the last part.
    //
    if (valid && len > 0)
    {
      String currentPart = (String) verParts.elementAt(len-1);
      int currLen;

      try
      {

         currLen = currentPart.length();
      	 // Tokens are never empty, so currLen-1 is a valid index. A lone letter leaves "", which
      	 // fails parsing.
      	 if (Character.isLetter(currentPart.charAt(currLen-1)))
    	 {
            Integer.parseInt(currentPart.substring(0,currLen-1));
    	 }
    	 else
    	 {
            Integer.parseInt(currentPart);
    	 }
      }
      catch (NumberFormatException e)
      {
        valid = false;
      }
    }

    return valid;

  }

  /**
   * <p>Determines if this version is later than the given one.</p>
   *
   * <p>The build number is ignored in the comparison.</p>
   *
   * @param otherVersion The other version that this is compared against.
   *
   * @see #laterThan(OiiiVersion, boolean)
   * @return true if this version is later than the given version
   */
  public boolean laterThan(OiiiVersion otherVersion)
  {
    // the build number is not considered in the comparison
    return laterThan(otherVersion, IGNORE_BUILD_NUMBER);
  }

  /**
   * <p>Determines if this version is later than the given one.</p>
   *
   * <p>The build number is optionally ignored (based on <code>ignoreBuildNo</code>)
   * in the comparison. It only matters when the versions themselves
   * are equal.</p>
   *
   * @param otherVersion The other version that this is compared against.
   * @param ignoreBuildNo If true, the build number is ignored in the 
   *                      comparison.
   *
   * @return true if this version is later than the given version
   */
  public boolean laterThan(OiiiVersion otherVersion, boolean ignoreBuildNo)
  {
    boolean verComp = false;

    // Equal versions are never later than each other, unless the
    // build number is to be considered.
    if ( this.equals(otherVersion, true) )
    {
      if (ignoreBuildNo)
      {
        // both are equal and the build no. is to be ignored
        verComp = false;
      }
      else
      {
        // the higher build number is the later one
        verComp = (m_iBuildNumber > otherVersion.getBuildNumber());
      }
    }
    else
    {
      // this method gives us the relative ordering of versions as
      // expected intutively.
      verComp = this.laterThanInt(otherVersion,false);
    }

    return verComp;
  }

  /**
   * <p>Determines if this file version is later than the given one.</p>
   * 
   * <p>The comparison is made such that certain versions are considered
   * same while comparing file versions. Examples are:</p>
   * <p> 1. 9.3.0.0 and 9.3.0, </P>
   * <p> 2. 9.6 and 9.6.0</P>
   * <p> 3. 9.5.0a and 9.5a</P>
   *
   * @param otherVersion The other version that this is compared against.
   * @return true if this version is later than the given version
   */
  public boolean laterFileVersionThan(OiiiVersion otherVersion)
  {
    boolean verComp = false;

    // equal file versions are never later than each other
    if ( equalsFileVersion(otherVersion) )
    {
      verComp = false;
    }
    else
    {
      // this method gives us the relative ordering of versions as
      // expected intutively.
      verComp = this.laterThanInt(otherVersion, true);
    }

    return verComp;
  }

  /**
   * This is the part-by-part ordering shared by laterThan and laterFileVersionThan.
   * useAllZeroEqualsBlank selects file mode in partCompare.
   */
  private boolean laterThanInt(OiiiVersion otherVersion, boolean useAllZeroEqualsBlank)
  {
    // note this version is not ready to be compared, so initialize
    // to false.
    boolean verComp = false;

    // A null version string yields no parts. An invalid version is therefore never later than
    // anything, and any valid one is later than it.
    Vector thisVer = OiiiVersion.getVerDigits(this.m_verString);
    Vector thatVer = OiiiVersion.getVerDigits(otherVersion.getVerString());

    int thisVerDigits = thisVer.size();

    // we use the minimum of digits from among the 2 versions, to compare.
    int cmpLen = Math.min(thisVerDigits, thatVer.size());

    int cmp = 0;
    int i=0;
    // lastPart is true for the last part of the shorter version. Only there is a trailing letter
    // stripped and then ranked.
    while ( (i < cmpLen) &&
        ( (cmp = partCompare( (String) thisVer.elementAt(i),
            (String) thatVer.elementAt(i),
            useAllZeroEqualsBlank,
            i,
            (i == cmpLen-1) ))
            == 0)
    )
    {
      // simply continue. all is well !
      i++;
    }
    // Check if any mismatch was detected. If so, record the result and
    // leave.
    //
    if (i < cmpLen)
    {
      // mismatch in one of the parts. Check and set the result.

      verComp = cmp > 0 ? true : false;
    }
    else
    {
      // All common parts matched, so the version with more parts is later: 1.6.1 after 1.6. Both
      // callers test equality first, so trailing-zero pairs such as 1.6.0 and 1.6 return false
      // before reaching this.
      if (thisVerDigits > cmpLen)
      {
        // all digits matched, but there were more digits 
        // in this version. So, it has to be later !
        //
        verComp = true;
      }

      // else the version number was equal to the given
      // version. Just return, with the flag to false.
    }

    return verComp;
  }

  /**
   * Returns negative, zero or positive. fileMode and index decide whether a part reads as a whole
   * number or as the fraction after a dot. lastPart lets one trailing letter be stripped and then
   * ranked.
   */
  private int partCompare(String arg1, String arg2, boolean fileMode, int index, boolean lastPart)
  {

    int result = 0;

    // In file mode, every part but the first is compared as the
    // fraction after a dot, so that "5" and "50" compare equal
    // while "05" is smaller than "5".
    // Otherwise the parts are compared as plain numbers.
    // 
    boolean includingDots = fileMode ? (index != 0) : false;

    // Upto this, we will be dealing just the numerals. Once
    // we have done with that, we will also need to see whether
    // the last character is a single letter and try to order
    // the two based on that result. For versions having no
    // letters, the following piece should give a final "eq"
    // result and leave.
    //
    double arg1Val = digitValue(arg1, includingDots, lastPart);
    double arg2Val = digitValue(arg2, includingDots, lastPart);
    double diff = arg1Val - arg2Val;
    // Parts are compared as doubles. In file mode "5" and "50" both give 0.5 and tie, while "05"
    // gives 0.05 and is smaller. In plain mode they give 5.0, 50.0 and 5.0.
    result = diff < 0.0 ? -1 : diff == 0.0 ? 0 : 1;

    if ((result == 0) && (lastPart))
    {

      // the points are identical, and the last character of the
      // last part can potentially be a letter
      //
      // this should take match with something like 8.1.6.0a versus
      // something like 8.1.6.0g, for instance.
      //
      char lastCh1 = arg1.charAt(arg1.length()-1);
      boolean isLast1Letter=Character.isLetter(lastCh1);
      char lastCh2 = arg2.charAt(arg2.length()-1);
      boolean isLast2Letter=Character.isLetter(lastCh2);
      // When the numbers tie, a trailing letter ranks above no letter, so 1.6a is later than 1.6.
      if (isLast1Letter || isLast2Letter)
      {
        if (isLast1Letter && isLast2Letter)
        {
          result = ( (new StringBuffer().append("").append(Character.toUpperCase(lastCh1)).toString()).
              compareTo(new StringBuffer().append("").append(Character.toUpperCase(lastCh2)).toString()) );
        }
        else
        {
          // terminate it early. One of the guys has the letter, 
          // the other does not.
          //
          result = isLast1Letter ? 1 : -1;
        }
      }
    }

    return result;

  }

  /**
   * Converts one part of a version string to a floating point value.
   *
   * For the last part, a trailing non-digit character is stripped off
   * first. If <code>includingDots</code> is true, the part is read as
   * the fraction after a dot.
   */
  private static double digitValue(
  		String digitPart, boolean includingDots, boolean lastPart)
  {

  	// The part must keep at least one digit after a trailing character is stripped, because
  	// Double.valueOf throws NumberFormatException on "" or ".".
  	int ver3Len = digitPart.length();
  	String refinedDigitValue = digitPart;

  	if (lastPart)
  	{
  	  if (!Character.isDigit(digitPart.charAt(ver3Len-1)))
  	  {
  	     // last character is not a digit
  		 refinedDigitValue = digitPart.substring(0, ver3Len-1);
      }
    }

    if (includingDots)
    {
      // A leading dot makes "05" read as .05 and "5" as .5, so extra trailing digits only add
      // smaller fractions.
      refinedDigitValue = new StringBuffer().append(".").append(refinedDigitValue).toString();
    }

  	return Double.valueOf(refinedDigitValue).doubleValue();
  }

  private static Vector getVerDigits(String verString)
  {
    // Null or empty input gives an empty list, which fileValidate and validate1 both accept as
    // valid.
    if (verString == null || verString.length() <= 0)
    {
      return new Vector();
    }

    Vector verDigits = new Vector();

    // This reads the shared static delimiter set: dot and comma, except while validate() has
    // narrowed it to the dot.
    StringTokenizer tokenizer = new StringTokenizer(verString, m_currentDelimiters);

    while (tokenizer.hasMoreElements())
    {
      // StringTokenizer drops empty tokens, so "1..2." yields [1, 2] and no element is ever an
      // empty string.
      verDigits.addElement(tokenizer.nextElement());
    }

    return verDigits;

  }


  /**
   * <p>The returned string is used for hashing and should not be parsed
   * or presented to the user directly.</p>
   *
   * <p>The string returned is the {@link OiiiVersion#getStandardForm(OiiiVersion)} follwed
   * by "(Build #)" if <code>buildNumber</code> >0.</p>
   *
   * @return A string representation of this bean.
   */
  public String toHashCode()
  {
    // The value is computed on the first call and cached. The field is transient, so it is rebuilt
    // after deserialization. For example, 1.6 with build 3 gives "1.6.0.0.0(Build 3)".
    if (m_verHashCode == null)
    {
      // The standard form makes 1.6 and 1.6.0 produce the same string.
      m_verHashCode = getStandardVerString(getVerString(IGNORE_BUILD_NUMBER));
      if (m_iBuildNumber > 0)
      {
        m_verHashCode = new StringBuffer().append(m_verHashCode).append("(Build ")
        .append(m_iBuildNumber).append(")").toString();
      }

    }

    return m_verHashCode;
  }

  /**
   * <p>An alias for getVerString()</p>
   *<p>The string retuned should not be parsed or presented to the user directly.
   * Please use the {@link #toHashCode()}</p>
   *
   * @see #getVerString()
   * @see #toHashCode()
   * @return The string representation of this bean.
   */
  public String toString()
  {
    // The build number is never included.
    return getVerString();
  }

  /**
   * <p>Determines if the two objects have same values.</p>
   * <code>ignoreBuildNo</code> is passed as true implying that the <code>buildNumber</code> is ignored in the comparion.
   * @return true if the other object is an equal version.
   *
   */
  public boolean equals (Object _thatObject)
  {
    if (_thatObject == null)
    {
      return false;
    }

    if (!(_thatObject instanceof OiiiVersion))
    {
      return false;
    }

    return equals((OiiiVersion) _thatObject);
  }

  /**
   * Consistent with equals: case, the build number, a trailing letter's case and trailing dots
   * and zeros do not affect the result.
   */
  public int hashCode()
  {
    if (m_verString == null)
    {
      return 0;
    }
    String s = m_verString;
    int end = s.length();
    int h = 0;
    if (end > 0 && Character.isLetter(s.charAt(end-1)))
    {
      h = Character.toLowerCase(Character.toUpperCase(s.charAt(end-1)));
      end--;
    }
    while (end > 0 && (s.charAt(end-1) == '.' || s.charAt(end-1) == '0'))
    {
      end--;
    }
    for (int i = 0; i < end; i++)
    {
      h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
    }
    return h;
  }

  /**
   * <p>Determines if the two objects have same values.</p>
   * <code>ignoreBuildNo</code> is passed as true implying that the <code>buildNumber</code> is ignored in the comparion.
   *
   * @see #equals(OiiiVersion, boolean)
   * @param otherVersion The other version to be compared against
   * @return true if the version numbers are the same.
   */
  public boolean equals (OiiiVersion otherVersion)
  {
    // the build number is not considered the comparison
    return equals(otherVersion, IGNORE_BUILD_NUMBER);
  }

  /**
   * <p>Determines if the two objects have same values.</p>
   *
   * @param otherVersion The other version to be compared against
   * @param ignoreBuildNo true then then build number is not considered for the comparison
   *
   * @return true if the version numbers are the same.
   */
  public boolean equals(OiiiVersion otherVersion, boolean ignoreBuildNo)
  {
    boolean verEq;

    if (otherVersion != null)
    {
      String otherVerStr = otherVersion.getVerString(IGNORE_BUILD_NUMBER);
      
      // The match ignores case, so 1.6A equals 1.6a. A null version string on either side gives
      // false, so an invalid instance does not even equal itself.
      verEq = (m_verString != null) && (otherVerStr != null) &&
      (
          m_verString.equalsIgnoreCase(otherVerStr) ||
          trailingZeroDiffOnly(m_verString, otherVerStr)
      );
    }
    else
    {
      verEq = false;
    }


    // Build numbers are compared only after the versions match.
    if (verEq && !ignoreBuildNo)
    {
      verEq = ( m_iBuildNumber == otherVersion.getBuildNumber() );
    }

    return verEq;
  }

  /**
   * <p>Determines if this file version and the given one are equal.</p>
   * 
   * <p>The comparison is made such that certain versions are considered
   * same while comparing file versions. Examples are:</p>
   * <p> 1. 9.3.0.0 and 9.3.0, </P>
   * <p> 2. 9.4 and 9.4.0</P>
   * <p> 3. 9.5.0a and 9.5a</P>
   *
   * @param otherVersion The other version that this is compared against.
   * @return true if this version is same as the given version
   */
  public boolean equalsFileVersion(OiiiVersion otherVersion)
  {
    boolean verEq;

    if (otherVersion != null)
    {
      String otherVerStr = otherVersion.getVerString(IGNORE_BUILD_NUMBER);
      
      // Unlike equals, parts compare numerically as fractions, so 1.5 equals 1.50 here. Build
      // numbers are never compared.
      verEq = (m_verString != null) && (otherVerStr != null) &&
      (
          m_verString.equalsIgnoreCase(otherVerStr) ||
          trailZeroDiffAnyPart(m_verString, otherVerStr)
      );
    }
    else
    {
      verEq = false;
    }

    return verEq;
  }

  /* 
   * To be used by equals(obj) of this class, to determine 
   * if two versions are equal. Since there may be trailing
   * zeros at the end of any of the versions, we have to
   * take them into account, as below :
   *
   * 1.6.0a and 1.6a : equal.
   * 1.6a and 1.6.0a : same as above.
   * 1.6 and 1.6.0   : equal too.
   *
   * Returns true only if the longer string starts with the
   * shorter one and the rest consists of dots and zeros.
   */
  private static boolean trailingZeroDiffOnly(String ver1, String ver2)
  {
  	boolean trailZero = false;
  	boolean partMismatch = false;
  	
  	// Callers pass non-null strings, and normalization never leaves a version string empty, so the
  	// last character exists.
  	char ver1trailChar = Character.toUpperCase(ver1.charAt(ver1.length()-1));
  	char ver2trailChar = Character.toUpperCase(ver2.charAt(ver2.length()-1));
  	
  	boolean ver1TrailCharinAlphabet = Character.isLetter(ver1trailChar);
  	boolean ver2TrailCharInAlphabet = Character.isLetter(ver2trailChar);

    // the two trailing letters should be equal for this further detail just on the zeros
    // to make sens
  	if (ver1TrailCharinAlphabet && ver2TrailCharInAlphabet && ver1trailChar==ver2trailChar)
  	{
  	  	// strip off the last character inc. add.
  	  	ver1 = ver1.substring(0, ver1.length()-1);
  	  	ver2 = ver2.substring(0, ver2.length()-1);
  	  	
  	  	// so that they can later be checked for other possible
  	  	// reasons for being different. Like 1.6 and 1.7.
  	  	partMismatch = true;
  	}
  	else
    {
      // This branch is also reached when both strings end in different letters. Only the no-letter
      // case may go on, so 1.6a never equals 1.6.0b or 1.6.0.
      if (!(ver1TrailCharinAlphabet || ver2TrailCharInAlphabet))
      {
        partMismatch = true;
      }
    } 
  	
  	String biggerOne = null;
  	String smallerOne = null;
  	int smallerLen = 0;
  	int biggerLen = 0;
  	
  	int ver1Len = ver1.length();
  	int ver2Len = ver2.length();
  	
  	// to find the bigger string, so that we know for long to check
  	// for zero trailing values.
  	if (ver1Len > ver2Len)
  	{
  		smallerLen = ver2Len;
  		smallerOne = ver2;
  		biggerLen  = ver1Len;
  		biggerOne  = ver1;
  	}
  	else
  	{
  		if (ver2Len > ver1Len)
  		{
  			smallerLen = ver1Len;
  			smallerOne = ver1;
  			biggerLen  = ver2Len;
  			biggerOne  = ver2;
  		}
  	}
  	// Equal lengths leave biggerOne null and give false. Identical strings were already matched by
  	// equalsIgnoreCase in the caller.
  	if (biggerOne != null && smallerOne != null && partMismatch)
  	{
  		if (biggerOne.startsWith(smallerOne))
  		{
  			// The remainder must begin at a part boundary, so 1.60 does not match 1.6.
  			if (biggerOne.charAt(smallerLen) == '.')
  			{
  				// could be 1.6.0a matching with 1.6a, or 1.6.0.0a matching 
  				// with 1.6.0a or 1.6.0.5a versus 1.6.0a etc.
  				// we will have to check for all trailing zeros and return
  				// true.
  				
  				trailZero = true;
  				
  				for (int i=smallerLen+1; i<biggerLen; i++)
  				{
  					char nextChar = biggerOne.charAt(i);
  					if (nextChar != '.' && nextChar != '0')
  					{
  						trailZero = false;
  						break;
  					}
  				}
  			}
  		}
  	}
  	
  	return trailZero;
  	
  }

  /**
   * This is the numeric counterpart of trailingZeroDiffOnly, used by equalsFileVersion. Parts
   * after the first compare as fractions, so 1.5 equals 1.50, and missing trailing parts count as
   * zero, so 9.5.0a equals 9.5a. Both strings must end in the same letter, or neither may end in
   * one.
   */
  private static boolean trailZeroDiffAnyPart(String ver1, String ver2)
  {
    boolean trailZero = false;
    boolean partMismatch = false;
    
    char ver1trailChar = Character.toUpperCase(ver1.charAt(ver1.length()-1));
    char ver2trailChar = Character.toUpperCase(ver2.charAt(ver2.length()-1));
    
    boolean ver1TrailCharinAlphabet = Character.isLetter(ver1trailChar);
    boolean ver2TrailCharInAlphabet = Character.isLetter(ver2trailChar);

    // the two trailing letters have to be equal for us to go
    // further down
    if (ver1TrailCharinAlphabet && ver2TrailCharInAlphabet && ver1trailChar==ver2trailChar)
    {
        // strip off the last character inc. add.
        ver1 = ver1.substring(0, ver1.length()-1);
        ver2 = ver2.substring(0, ver2.length()-1);

        // so that they can later be checked for other possible
        // reasons for being different. Like 1.6 and 1.7.
        partMismatch = true;
    }
    else if (!(ver1TrailCharinAlphabet || ver2TrailCharInAlphabet))
    {
        // there is no trailing char in either. So we can go further 
        // down.
        partMismatch = true;
    }
    
    // Exactly one string ends in a letter, or the two letters differ.
    if (!partMismatch)
    {
        return false;
    }
    
    Vector ver1Parts = OiiiVersion.getVerDigits(ver1);
    Vector ver2Parts = OiiiVersion.getVerDigits(ver2);

    int smallerPartCount = 0;
    
    // this is to be used for checking for a bigger version string.
    int biggerPartCount = 0;

    // same usage as above
    Vector bigger = null;

    int ver1PartCount = ver1Parts.size();
    int ver2PartCount = ver2Parts.size();
    
    // the parts common to both versions have to be equal; the
    // remaining parts of the longer one may only be zeros.
    
    if (ver1PartCount > ver2PartCount)
    {
        smallerPartCount = ver2PartCount;
        
        biggerPartCount = ver1PartCount;
        bigger = ver1Parts;
    }
    else
    {
        smallerPartCount = ver1PartCount;
        
        biggerPartCount = ver2PartCount;
        bigger = ver2Parts;
    }
    
    trailZero = true;
    String smPart;
    String bigPart;

    int i;
    // Common parts are read from both lists directly. The first part compares as a whole number,
    // later ones as fractions.
    for (i=0; i<smallerPartCount; i++)
    {
        smPart = (String)ver1Parts.elementAt(i);
        bigPart = (String)ver2Parts.elementAt(i);
        if (digitValue(smPart, i !=0, false) != digitValue(bigPart, i !=0 , false))
        {
            trailZero = false;
            break;
        }
    }

    // if both of them are mismatches, we are done anyway
    if (!trailZero)
    {
        return false;
    }

    // all common parts are equal, so check the rest of 
    // the longer version string 
    String currentPart = null;
    // i now points at the first part the shorter version lacks. Each remaining part must read as
    // zero, for example "00" gives .00.
    for (; i<biggerPartCount; i++)
    {
        currentPart = (String)bigger.elementAt(i);
        if (digitValue(currentPart, true, false)!=0)
        {
            trailZero = false;
            break;
        }
    }

    return trailZero;
  }
  
  /** Returns true if instVer is 
   * PRE any one in the array
   */
  public static boolean isInstVersionPreX(OiiiVersion instVer, OiiiVersion [] allowableInstVers)
  {
      // True when instVer is later than at least one entry, with build numbers ignored. A null
      // array or null instVer counts as true; an empty array gives false.
      boolean isPreX = false;

      if (allowableInstVers == null || instVer == null)
      {
          isPreX = true;
      }

      else
      {
          for (OiiiVersion currVer : allowableInstVers)
          {

              if (instVer.laterThan(currVer))
              {
                  isPreX = true;
                  break;
              }
          }
      }

      return isPreX;
  }
  
  /** Returns true if instVer is 
   * POST any one in the array
   */
  public static boolean isInstVersionPostX(OiiiVersion instVer, OiiiVersion [] allowableInstVers)
  {
      // True when at least one entry is later than instVer, with build numbers ignored. A null
      // array, a null instVer or an empty array gives false.
      boolean isPostX = false;

      if (allowableInstVers == null || instVer == null)
      {
          isPostX = false;
      }

      else
      {
          for (OiiiVersion currVer : allowableInstVers)
          {

              if (currVer.laterThan(instVer))
              {
                  isPostX = true;
                  break;
              }
          }
      }

      return isPostX;
  }

  public static void main(String[] argv)
  throws Exception
  {
    // This is a test driver. The first argument picks case 1 to 7, defaulting to 3; a non-numeric
    // argument other than "validate" makes parseInt throw.
    int instCtl = 3;

    // simplified command line parsing
    if (argv != null && argv.length != 0)
    {
      // process the argument array
      if (argv[0].equalsIgnoreCase("validate"))
      {
        // Every argument is validated with dots only, including the word "validate" itself.
        for (int i=0; i<argv.length; i++)
        {
          System.out.println(new StringBuffer().append("Validating + ").append(argv[i]).append(" returned ")
              .append(((!OiiiVersion.validate(argv[i])) ? "false" : "true")).toString());
        }
        return;
      }
    }

    // the first argument, if any, selects the test to run.

    if (argv.length > 0)
    {
      instCtl = Integer.parseInt(argv[0]);
    }

    if (instCtl == 1)
    {

      int j;
      boolean npe, validity, validity1;
      
      // The inputs include null and "". Both validators accept them, while verNormalize throws
      // only for null.
      String [] verStr ={'5'+".", "", null, "0.0.5", "0a","000.0a","000","001.0a", "0.00.50a", "100.050.10.3.5a", 
        "100.050.10.3b.5a","100.050.10.3b.5a", "123" + "456" + "789" + "123" + "456" + "789"+".a", "100ab"};
      
      for (j=0; j<verStr.length; j++)
      {
        npe = true;
        validity = validate(verStr[j]);
        validity1 = validate1(verStr[j]);
        try
        {
          System.out.println(new StringBuffer().append("Normalized form of ").append(verStr[j]).
              append(" is ").append(OiiiVersion.verNormalize(verStr[j])).toString());
        }
        catch (OiiiVersionFormatException ne)
        {
        	npe = false;
        }
        
        System.out.println(new StringBuffer().append("Standard form of ").append(verStr[j]).
          append(" is ").append(getStandardForm(verStr[j])).toString());
        
        System.out.println(new StringBuffer().append("In checks of ").append(verStr[j]).append(",validate = ")
            .append(validity).append(", validate1 = ").append(validity1).append(", normalizeException = ")
            .append(npe).toString());
        
      }
    }
    
    if (instCtl == 2)
    {
      
      OiiiVersion jvi = new OiiiVersion("1.1.1.1.2a");
      OiiiVersion jvj = new OiiiVersion("1.1.1.1.2a");
      
      System.out.println(new StringBuffer().append("Checking equality of ").append(jvi).append(" against ").
        append(jvj).append(" returns ").append(jvi.equals(jvj)).toString());
    }
    
    // comparison logic testing
    if (instCtl == 3)
    {
      
      String [] verStr1 ={"5.100.0", "03.02.002.1.1A", "03.1.002.1", "2.2.2.1.1A", "1.2", "1.1.6.2.2o", 
                           "5.1.005", "5.100", "5.100.0", "1.7a"};
      String [] verStr2 ={"5.1.05", "03.02.002.1.1A", "03.1.002.1", "2.2.2.1.1A", "1.2", "1.1.6.2.2o", 
                           "5.1.05","5.10", "5.100", "1.7.0.0a"};
      
      int j, k;
      
      for (j=0; j<verStr1.length; j++)
      {
        for (k=0; k<verStr2.length; k++)
        {
          OiiiVersion jviSrc = new OiiiVersion(verStr1[j]);
          OiiiVersion jviTrg = new OiiiVersion(verStr2[k]);
                    
          System.out.println("Comparing " + jviSrc + "(" + verStr1[j] + ") .laterThan " + jviTrg + "(" + 
              verStr2[k] + ")" + " returned " + jviSrc.laterThan(jviTrg));
          
          System.out.println(new StringBuffer().append("Comparing ").append(jviSrc).append("(").append(verStr1[j])
              .append(") .laterFileVersionThan ").append(jviTrg).append("(").append(verStr2[k]).append(")")
              .append(" returned ").append(jviSrc.laterFileVersionThan(jviTrg)).toString());
        }
      }
    }
    
    
    // comparison logic testing
    if (instCtl == 4)
    {
      String [] verStr1 ={"1.1.6.1", "1.1.6.1a"};
      
      int j, k;
      
      for (j=0; j<verStr1.length; j++)
      {
        for (k=j+1; k<verStr1.length; k++)
        {
          System.out.println(new StringBuffer().append("Comparing ").append(verStr1[j]).append(" and ")
        		  .append(verStr1[k]).append(", equals returns ")
        		  .append((new OiiiVersion(verStr1[j]).equals(new OiiiVersion(verStr1[k]))))
        		  
        		  .append(", trailingZeroDiffOnly returns ")
        		  .append((OiiiVersion.trailingZeroDiffOnly(verStr1[j], verStr1[k])))
        		  .append(", trailZeroDiffAnyPart returns ")
        		  .append(OiiiVersion.trailZeroDiffAnyPart(verStr1[j], verStr1[k])).toString());
        }
        
      }
    }
    
    if (instCtl == 5)
    {

      String [] verStr1 ={"1.6", "1.6.0", "1.60", "1.6.00" , "1.60.00A", "1.6a"};
    
      for (int j=0; j<verStr1.length; j++)
      {
      
      OiiiVersion jvj = new OiiiVersion(verStr1[j]);
      
                    
      System.out.println("Hash code " +  jvj.toHashCode());
          
      }
    }
    
    if (instCtl == 6)
    {
    
      String [] verStr1 ={"1.6", "1.6.1", "1.6.5.4", "1.6.1.0.0", 
                          "1.6a", "1.6.45a", "0.6", "00.6a","1.7.0.20.0a"};
      
      for (int j=0; j<verStr1.length; j++)
      {
      
      OiiiVersion jvj = new OiiiVersion(verStr1[j]);
      OiiiVersion jvi = getStandardForm(jvj.getVerString()); 
      System.out.println(new StringBuffer().append("Version string : ").append(verStr1[j]).append(" converted to ")
          .append(jvi.toString()).toString());
      }
    }

    if (instCtl == 7)
	{


      String [] verStr1 ={"1.6", "1.6", "1.6", "1.6", "1.6.1", "1.6.5.4",
                          "1.6.1.0.0", "1.6a", "1.6.45a", "0.6", "00.6a",
                          "1.7.0.20.0a"};

      // -4 makes setBuildNumber throw. The message is printed and that version keeps build 0.
      int[] buildNo = {0, 1, 1, 2, 0, -4, Integer.MAX_VALUE, Integer.MAX_VALUE, 
    		          0, 0, 0, 0};
	  
	  // Each pair is compared twice, first ignoring build numbers and then considering them.
	  boolean[] ignoreBuildFlag = {true, false};
    
      for (int pass=0; pass<ignoreBuildFlag.length; pass++)
	  {
          System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
		  System.out.println(new StringBuffer().append("Ignoring build = ").append(ignoreBuildFlag[pass]).toString());
		  for (int j=0; j<verStr1.length; j++)
		  {
	          OiiiVersion verJ = new OiiiVersion(verStr1[j]);
	          System.out.println(new StringBuffer().append("vers[").append(j).append("] =").append(verStr1[j]).toString());
	          try
	          {
                  verJ.setBuildNumber(buildNo[j]);
	          }
	          catch (OiiiVersionFormatException re)
	          {
                 System.out.println(re.getMessage());
	          }

		      for (int k=j+1; k<verStr1.length; k++)
		      {
		         OiiiVersion verK = new OiiiVersion(verStr1[k]);
		         System.out.println(new StringBuffer().append("vers[").append(k)
		        	  .append("] =").append(verStr1[k]).toString());
	             try
		         {
	                verK.setBuildNumber(buildNo[k]);
		         }
		         catch (OiiiVersionFormatException re)
		         {
	                System.out.println(re.getMessage());
		         }
		         System.out.println(new StringBuffer().append("Comparing ")
	        				     .append(verJ.getVerString(ignoreBuildFlag[pass])).append(" and ")
	  	            			 .append(verK.getVerString(ignoreBuildFlag[pass])).append(", equals returns ")
				                 .append(verJ.equals(verK, ignoreBuildFlag[pass])).append(", laterThan returns ")
				                 .append(verJ.laterThan(verK, ignoreBuildFlag[pass])).toString());
            }
          }
	  }
	}
  }
}
