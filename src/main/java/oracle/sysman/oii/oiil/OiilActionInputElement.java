package oracle.sysman.oii.oiil;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Vector;

import oracle.sysman.oii.oiis.OiisDataTypes;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.oii.oiix.OiixVectorOps;
import oracle.sysman.oix.oixs.OixsXMLizable;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

/**
 * One named input value passed to an action. Implicit elements are filled in by addImplicitArg;
 * secure ones are hidden in toString, and in XML they are replaced by the log value when one is
 * present.
 */
public class OiilActionInputElement implements Serializable, OixsXMLizable
{
    //------------------------------------------------------------------------
    // Constructors
    //------------------------------------------------------------------------

    /* public contructor for this element object */
    public OiilActionInputElement(String name, Object obj, boolean bSecure, String sLogValue )
    {
      /* save the supplied arguments into the instance data */
      m_paramName = name;
      m_obj = obj;
      m_implicit = false;
      m_bSecure = bSecure;
      m_sLogValue = sLogValue;
      // Only a non-empty log value given here enables deinstall prompting; setLogValue later does
      // not change the flag.
      if( (m_sLogValue != null) && !( m_sLogValue.equals("") ) )
      {
	  m_bDeinstallPrompt = true;
      }

    }

    // Constuctor
    // name:        name of the input element
    // obj:   value of the input element
    // bSecure: If secure flag is true then, the value is not
    //          shown in logs. That is, use it for a password value.
    public OiilActionInputElement(String name, Object obj, boolean bSecure)
    {
      this(name, obj, bSecure, null);
    }

    public OiilActionInputElement(String name, Object obj)
    {
	this(name, obj, false);
    }

    public OiilActionInputElement(String name)
    {
        this(name, null);
	// Set after delegating, because the delegated constructor sets m_implicit to false.
	m_implicit = true;
    }

    //------------------------------------------------------------------------
    // Methods
    //------------------------------------------------------------------------

    public String getParamName()
    {
      return(m_paramName);
    }

    public Object getObject()
    {
      return(m_obj);
    }

    public void setObject(Object obj)
    {
      m_obj = obj;
    }

    /**
     * Same effect as setObject; addImplicitArg and nullImplicitArg use it.
     */
    public void setImplicitObject(Object obj)
    {
      m_obj = obj;
    }

    public void setImplicit(boolean implicit)
    {
      m_implicit = implicit;
    }

    public boolean isImplicit()
    {
      return(m_implicit);
    }

    public boolean isSecure()
    {
	return m_bSecure;
    }

    public void setSecure(boolean bSecure)
    {
	m_bSecure = bSecure;
    }

    public void setLogValue(String sLogValue)
    {
	m_sLogValue = sLogValue;
    }

    public String getLogValue()
    {
	return m_sLogValue;
    }

    public boolean needsInputFromUser()
    {
      // True only for a secure element built with a non-empty log value whose current log value
      // starts and ends with "%", e.g. "%PWD%"; a lone "%" also counts.
      if(isSecure() && m_bDeinstallPrompt)
	{
	  String logValue = getLogValue();
	  if(logValue != null)
	    {
	      if(logValue.startsWith("%") && logValue.endsWith("%")) // Format of the string is %ssss%. There is nothing special about %.
		{
		  return true; // Yes we are in deinstall mode && this element is secure && logValue is of the above format
		}
	    }
	}
      return false;
    }

    /**
     * Case-sensitive name match; throws NullPointerException if this element's name is null.
     */
    public boolean equals(String parmName)
    {
      /* get the parameter name for the argument */
      String sArgName = this.getParamName();

      /* do the comparison */
      return(sArgName.equals(parmName));
    }

    /**
     * Both name and value must match; throws NullPointerException when this element's value is
     * null and inputElem is not, as with an implicit element not yet filled.
     */
    public boolean equals(OiilActionInputElement inputElem)
    {
      /* assume no match */
      boolean bEqual = false;

      /* check */
      if (inputElem != null)
      {
        /* get the parameter name for the argument */
        String objName = inputElem.getParamName();

        /* get the arg name for this actionarg */
        String argName = this.getParamName();

        /* get the argument value for the argument */
        Object objValue = inputElem.getObject();

        /* get the value of this action arg */
        Object argValue = this.getObject();

        /* they are equal if the parmname && value match */
        bEqual = ( argName.equals(objName) && argValue.equals(objValue) );
      }

      return(bEqual);
    }

    /**
     * A String argument is compared against the parameter name only; the value is ignored.
     */
    public boolean equals(Object arg1)
    {
      boolean bEqual = false;
      if (arg1 != null)
      {
        if (arg1 instanceof String)
        {
          /* compare as a String */
          bEqual = this.equals((String)arg1);
        }
        else if (arg1 instanceof OiilActionInputElement)
        {
          // compare as an ActionInputElement
          bEqual = this.equals((OiilActionInputElement)arg1);
        }
        else
        {
          // default action for unknown type & Object
          bEqual = super.equals(arg1);
        }
      }

      return(bEqual);
    }

    public String toString()
    {
	String value = "";
	if(m_obj != null)
        {
	  value = m_obj.toString();
	  // Secure values are replaced by the localized protected text; a null value prints as empty,
	  // e.g. "[PWD=]".
	  if(m_bSecure)
	    {
	      value = OiixResourceBundle.getString("S_LOG_PROTECTED_VALUE");
	    }
        }
	// E.g. name COUNT with value 3 gives "[COUNT=3]".
	return ("["+m_paramName+"="+value+"]");
    }

    //------------------------------------------------------------------------
    //Static Methods
    //------------------------------------------------------------------------

    public static Object getNamedParam(Vector theArgs,
		                       String paramName)
    {
       // declare and init the return
       Object retVal = null;

      // find the element that has this name
      int pos = OiixVectorOps.vectIndexOf(theArgs, paramName);
      // A null result means either no element has this name or the matching element holds null.
      if( pos == -1 )
      {
        return(retVal);
      }

      // extract the parameter value
      OiilActionInputElement theParam = (OiilActionInputElement)theArgs.elementAt( pos );
      retVal = theParam.getObject();

      // return the value to the caller
      return(retVal);

    }

    public static Vector addImplicitArg(Vector theArgs, Object objValue, String paramName)
      {
	int size = theArgs.size();
	int implicitArgPos = -1;
	for(int i=0; i<size; ++i)
	  {
	    OiilActionInputElement arg = (OiilActionInputElement) theArgs.elementAt(i);
	    if(arg.isImplicit())
	      {
		// Names match case-insensitively here, unlike equals(String). Non-implicit elements with
		// the same name are skipped, so a new implicit element is appended.
		if(arg.getParamName().equalsIgnoreCase(paramName))
		  {
		    arg.setImplicitObject(objValue);
		    implicitArgPos = i;
		    break;
		  }
	      }
	  }
	if(implicitArgPos == -1)
	  {
	    OiilActionInputElement arg = new OiilActionInputElement( paramName, objValue );
	    arg.setImplicit(true);
	    theArgs.addElement(arg);
	  }
	// The Vector is changed in place and also returned.
	return(theArgs);
      }

    public static Vector nullImplicitArg(Vector theArgs)
      {
	int size = theArgs.size();
	for(int i=0; i<size; ++i)
	  {
	    OiilActionInputElement arg = (OiilActionInputElement) theArgs.elementAt(i);
	    if(arg.isImplicit())
	      {
		// Only the values are cleared; the elements stay, so a later addImplicitArg reuses them.
		arg.setImplicitObject(null);
	      }
	  }
	return(theArgs);
      }

    public void writeXML(PrintWriter pw)
                  throws IOException
    {
        XMLNode xmlNode = (XMLNode)this.buildDomtree();
        xmlNode.print(pw);
    }

    public XMLElement toXML()
    {
      return buildDomtree();
    }

    private XMLElement buildDomtree()
    {
        XMLElement param = new XMLElement("INPUT");
        param.setAttribute("NAME", m_paramName);
        // A null value is written as the text "null" with an empty TYPE.
        String val = "null";
        String type = "";
        if(m_obj != null)
        {
                type = getArgType(m_obj);
                // A secure element with a log value writes the log value; without one, the real
                // value is written.
                if(isSecure() && (m_sLogValue != null))
                {
                        val = m_sLogValue;
                }
                else
                {
                        val = OiisDataTypes.getStringValue(m_obj, type);
                }
        }
        param.setAttribute("VAL", val);
        param.setAttribute("TYPE", type);
        if(isSecure())
        {
                param.setAttribute("SECURE", "T");
        }
        else
        {
                param.setAttribute("SECURE", "F");
        }
        return param;
  }

  private String getArgType(Object obj)
  {
        if(obj instanceof String)
        {
                return OiisDataTypes.STRING.getName();
        } else
        if(obj instanceof Boolean)
        {
                return OiisDataTypes.BOOL.getName();
        } else
        if(obj instanceof Integer)
        {
                return OiisDataTypes.NUMBER.getName();
        } else
        if(obj instanceof String[])
        {
                return OiisDataTypes.STRINGLIST.getName();
        } else
        {
                // Any type other than these four is tagged "Custom" and passed as such to
                // getStringValue.
                return "Custom";
        }
  }

    //------------------------------------------------------------------------
    //Instance Variables
    //------------------------------------------------------------------------

    private String m_paramName;
    private Object m_obj;
    private boolean m_implicit;
    private boolean m_bSecure;
    private String m_sLogValue;
    private boolean m_bDeinstallPrompt = false;

    /* turn on/off debug */
    private static final boolean s_debug = false;
    private static final int     s_debugCategory = 8192;
    static final long serialVersionUID = 363825610375944304L;
}
