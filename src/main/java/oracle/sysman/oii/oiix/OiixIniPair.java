package oracle.sysman.oii.oiix;

import java.text.MessageFormat;

import oracle.sysman.oii.oiip.oiipg.OiipgEnvironment;

/**
 * The OiixIniPair class represents a name-value pair within a Windows or
 *  Windows Installer initialization file. Two formats of pairs are supported:
 * <ul>
 *  <li>Standard Form
 *      <p>
 *      This is the typical form of a name-value pair on the Windows platform.
 *      The format is simply:</p>
 *    <blockquote>
 *      <code>name</code> = <code>value</code>
 *    </blockquote>
 *  <li>Preserve Format
 *      <p>
 *      This format means that the value of the pair may span more than one
 *      line and that the line separators need to be preserved. To use this
 *      format, a string ending with <code>" \"</code> must act as the line
 *      separator. These strings describe the value of a pair and are treated
 *      as part of the pair's value when read into an OiixIniPair object.
 *      What follows is an example of such a pair with three lines. <strong>
 *      Note:</strong> The <code>"&nbsp;\"</code> line separators are part of
 *      the pair's value.</p>
 *    <blockquote><pre>
 *      name = one line \
 *      another line \
 *      3rd line
 *    </pre></blockquote>
 * </ul>
 *  <p>
 *  Of course, since ini files uses "=" to signify a name-value pair, care
 *  should be taken when using Preserve Format as a Java string. For example,
 *  the following string would be parsed as two pairs instead of one, resulting
 *  in unpredictable behavior:</p>
 *  <blockquote><strong><code> 
 *    "pair1=one" + OiixIniObject.NEW_LINE + "describes pair 1,\" +
 *      OiixIniObject.NEW_LINE + "pair2=two" 
 *  </code></strong></blockquote>
 *  <p>
 *  The same is true for embedded strings with "]", "[", and hash (#)
 *  characters.</p>
 *  <p>
 *  Pairs in Standard Form support environment variables, which are
 *  expanded once the value is complete. An environment variable name is
 *  delimited by surrounding percentages. Nested evaluation is not performed.
 *  For example, if an environment variable of NAME is set to Joe, and a file
 *  contains "Another %NAME% line added" for its value, the value of the pair
 *  is "Another Joe line added". Literal percentage signs can be escaped using
 *  two in a row.</p>
 */
public class OiixIniPair extends OiixIniObject
{

  // instance attributes
  private String m_sName;
  private String m_sValue;
  /** Field used to specify the equal sign character between the name
   * and value of a pair object.
   */
  private static final String EQUAL = "=";
  /**
   * A pair is final unless updateValue finds a trailing terminator, and once it is final
   * addValueLine ignores further input.
   */
  private boolean m_bValueFinal = true;
  private boolean m_bPreserveFormat = false;
  /**
   * Two characters, a space then a backslash, so a value ending in a bare backslash with no space
   * before it counts as final.
   */
  private static final String RHS_TERMINATOR = " \\";
  /** Character used when instantiating environment variables. */
  private static final char ENV_VAR_SEPARATOR = '%';
  /**
   * The escape for a literal percent sign; instantiateEnvVars copies it through unchanged and only
   * collapses it to one sign at the end.
   */
  private static final String DOUBLE_PERCENT_SIGN = 
    ENV_VAR_SEPARATOR+""+ENV_VAR_SEPARATOR;

  /**
   * This constructor takes a name and a value for the pair and 
   * constructs an object in Standard Form.
   * @param name       name of the pair
   * @param value      value of the pair
   * @throws OiixIniParsingException  if an environment variable in the
   *                                   value cannot be resolved
   */
  public OiixIniPair(String name, String value)
    throws OiixIniParsingException
  {
    this(name, value, false);
  }

  /**
   * This constructor takes a name and a value for the pair and 
   * constructs an object with the specified format.
   * @param name       name of the pair
   * @param value      value of the pair
   * @param s_bPreserveFormat  <code>true</code> for Preserve Format,
   *                           <code>false</code> for Standard format
   * @throws OiixIniParsingException  if an environment variable in the
   *                                   value cannot be resolved
   */
  public OiixIniPair(String name, String value, boolean s_bPreserveFormat)
    throws OiixIniParsingException
  {
    this(name, value, s_bPreserveFormat, 0);
  }

  /**
   * This constructor takes a name and a value for the pair and 
   * constructs an object with the specified format.
   * @param name       name of the pair
   * @param value      value of the pair
   * @param s_bPreserveFormat  <code>true</code> for Preserve Format,
   *                           <code>false</code> for Standard format
   * @param startLineNumber  starting line number of this object
   * @throws OiixIniParsingException  if an environment variable in the
   *                                   value cannot be resolved
   */
  public OiixIniPair(String name, String value, 
                     boolean s_bPreserveFormat, int startLineNumber)
    throws OiixIniParsingException
  {
    // it is assumed that both parameters will never be null
    m_sName = name.trim();
    // Trailing blanks are trimmed before updateValue runs, so a value of "a \" followed by spaces
    // still counts as continued.
    m_sValue = value.trim();
    m_bPreserveFormat = s_bPreserveFormat;
    setStartLineNumber(startLineNumber);
    // Must come after m_bPreserveFormat is set, because updateValue reads it to choose between
    // stripping the terminator and expanding variables.
    updateValue();
  }

  /**
   * Gets the pair name.
   * @return  name of this object
   */
  public String getName()
  {
    return m_sName;
  }

  /**
   * Gets the pair value. In Preserve Format, if there are multi-lines
   * then the value includes \<CR> at the end of the line.<br>
   * for example<br>
   *            name=value \ <br>
   *             value  <br>
   * is returned as value \<CR> value <br>
   * @return  value of this object
   */
  public String getValue()
  {
    return m_sValue;
  }

  /**
   * Sets the pair value.
   * @param value  pair value 
   */
  public void setValue(String value)
  {
    // Does not call updateValue, so the new value is not checked for a terminator, its variables
    // are not expanded and isValueFinal is unchanged.
    m_sValue = value.trim();
  }

  /**
   * Determines if the object's value is final.
   * @return  <code>true</code> if the value is complete.
   *          <code>false</code> if the value is still expecting
   *          more lines
   */
  public boolean isValueFinal()
  {
    return m_bValueFinal;
  }

  /**
   * Adds a value line to an existing value.
   * @param sString  line to add
   * @throws OiixIniParsingException  if an environment variable in the
   *                                   value cannot be resolved
   */
  public void addValueLine(String sString)
    throws OiixIniParsingException
  {
    if (m_bValueFinal)
    {
      // the value is already final, just return
      return;
    }
    // Appended as given, without trimming. In Standard Form the terminator, space included, was
    // already cut, so "one \" then "two" gives "onetwo"; in Preserve Format it gives "one \" +
    // NEW_LINE + "two".
    m_sValue = m_sValue + sString;
    updateValue();
  }

  /* This private method updates the internal string representing the
   * value of the name-value pair.
   */
  private void updateValue()
    throws OiixIniParsingException
  {
    // Checked on the whole accumulated value, so only the ending of the latest line decides
    // whether more lines are expected.
    if (m_sValue.endsWith(RHS_TERMINATOR))
    {
        m_bValueFinal = false;
        
        if (!m_bPreserveFormat)
        {
          // remove the RHS_TERMINATOR
          m_sValue = m_sValue.substring(0, 
            m_sValue.length()-RHS_TERMINATOR.length());
        }
        else
        {
          // The terminator is kept and a line break added, so the next line starts on its own line
          // in the stored value.
          m_sValue = m_sValue + NEW_LINE;
        }
    }
    else
    {
        m_bValueFinal = true;

        if (!m_bPreserveFormat)
        {
          // Expansion runs only once the value is complete and only in Standard Form, so a
          // reference split across lines such as "%NA \" then "ME%" still resolves; Preserve
          // Format values keep their percent signs as written.
          m_sValue = instantiateEnvVars(m_sValue);
        }
    }
  }

  /* This private method looks for occurrences of environment variables 
   * within the input string, and replaces those matches with the value 
   * of the environment variable. Double percentage signs are converted 
   * to single.
   */
  private String instantiateEnvVars(String sIn)
    throws OiixIniParsingException
  {
    // Example with X set to 1: "a%X%b" gives "a1b" and "50%%" gives "50%". Every unescaped percent
    // sign must have a closing partner.
    StringBuffer sbResult = new StringBuffer();
    int pos1 = -1;
    int pos2 = -1;
    int i;

    for (i=0; i < sIn.length(); i++)
    {
      pos1 = sIn.indexOf(ENV_VAR_SEPARATOR, i);
      if (pos1 == -1)
      {
        // no more occurrences; append remainder of input string
        // to output string and break.
        sbResult.append(sIn.substring(i));
        break;
      }

      // check for double percent sign
      if ((pos1+1 < sIn.length()) && (sIn.charAt(pos1+1) == 
        ENV_VAR_SEPARATOR))
      {
        // this is an escaped percent character, so copy chars
        // up to and including the second '%' character to the
        // output string
        sbResult.append(sIn.substring(i, pos1+2));
        // The loop increment then moves i past the second percent sign of the escape.
        i = pos1+1;

        continue;
      }

      // find next occurrence of percentage sign
      pos2 = sIn.indexOf(ENV_VAR_SEPARATOR, pos1+1);
      // A lone percent sign with no closing partner is an error; the message shows the text from
      // that sign to the end.
      if (pos2 == -1)
      {
        // there is no ending percent sign
        String sInfo[] = new String[1];
        sInfo[0] = sIn.substring(pos1);
        String sMsg = MessageFormat.format(
          OiixResourceBundle.getString("S_ENV_VAR_NOT_FOUND"), sInfo);

        throw new OiixIniParsingException(sMsg);
      }

      // append segment of input string up to the starting percentage
      // sign to the output string
      sbResult.append(sIn.substring(i, pos1));

      // set the variable name to be the text between the two percentage
      // signs, not including the percentage signs themselves
      String sVarName = sIn.substring(pos1+1, pos2);
      // pos2 is at least pos1+2 here, since an adjacent pair was taken as an escape, so the name
      // has at least one character. A variable that is unset aborts parsing.
      String sVarValue = OiipgEnvironment.getEnv(sVarName);

      if (sVarValue == null)
      {
        // throw an exception
        String sInfo[] = new String[1];
        sInfo[0] = sVarName;
        String sMsg = MessageFormat.format(
          OiixResourceBundle.getString("S_ENV_VAR_NOT_FOUND"), sInfo);

        throw new OiixIniParsingException(sMsg);
      }
      // append the value of the environment variable to the 
      // output string
      sbResult.append(sVarValue);
      // The loop increment moves i just past the closing percent sign; if that is the end of the
      // input, nothing remains to append.
      i = pos2;
    }

    // iterated through entire string; check for double percentage signs
    // to replace with single
    return OiixFunctionOps.replaceStr(sbResult.toString(), 
                                        DOUBLE_PERCENT_SIGN, ""+ENV_VAR_SEPARATOR);
  }

  /**
   * Gets the string representation of this object.
   * @return  string representation of this object
   */
  public String toString()
  {
    // No spaces around "=". In Preserve Format the value carries its " \" terminators and line
    // breaks, so the result spans several lines.
    StringBuffer sbDummy = new StringBuffer();

    sbDummy.append(m_sName);
    sbDummy.append(EQUAL);
    sbDummy.append(m_sValue);

    return sbDummy.toString();
  }
}
