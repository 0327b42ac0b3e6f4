package oracle.sysman.oii.oiis;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicInstallSession;
import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifb.OiifbWizOperation;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiii.OiiiInstallCompInvEntry;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiObjectInputStream;
import oracle.sysman.oii.oiil.OiilExceptionHandler;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiio.oiioz.OiiozResponseFileManager;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.oix.oixs.OixsXMLOps;
import oracle.sysman.oix.oixw.OixwXmlWriterOps;

import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;

/**
 * The variables and constants of one component. Components ship a subclass in their jar that
 * calculates and validates their variables: a public method
 * <code>OiisAdvisedValue calculate_&lt;VAR&gt;()</code> gives the calculated value of variable
 * VAR, and <code>void validate_&lt;VAR&gt;(Object value)</code> checks a value (throwing
 * OiisVarSettingException to reject it); characters of the name that are not allowed in Java names
 * are written '_'. Names the context does not know are looked up in its parent context (the
 * session context).
 */
public class OiisCompContext implements OiisVariableOwner
{
  /** name (String) -> OiisVariable */
  private Hashtable m_vars;
  /** the variables in the order they were added */
  private Vector m_varOrder;
  /** read-only variables the engine fills (dependency list, optional config tools) */
  private Hashtable m_roVars = new Hashtable();
  private OiisCompConstants m_constants;
  private OiisVariableOwner m_parContext;
  private OiiozResponseFileManager m_rspManager;
  private OiicPullSession m_session;
  private OiiiCompInstallID m_compID;
  private OiisProdHomeVar m_prodHome;
  private OiisPreRequisiteVar m_preReq;
  /** OiifbWizOperation interview elements of the component */
  private Vector m_wizElems = new Vector();

  public OiisCompContext()
  {
    this(10);
  }

  public OiisCompContext(int nVars)
  {
    m_vars = new Hashtable(Math.max(nVars, 1));
    m_varOrder = new Vector(Math.max(nVars, 1));
  }

  /**
   * Context of a component of the given version (used by patch contexts).
   */
  public OiisCompContext(int iCompMajorVersion, int iCompMinorVersion, int iCompPatchSetNo)
  {
    this();
  }

  /**
   * Attaches the context to its component and session, and makes its read-only variables.
   */
  public void init(OiiiCompInstallID compID, OiicPullSession session)
  {
    m_compID = compID;
    m_session = session;
    String[] roNames = { OiixResourceBundle.getString("S_DEP_LIST"),
                         OiixResourceBundle.getString("S_OPTIONAL_CONFIG_TOOLS_VAR_NAME") };
    for (int i = 0; i < roNames.length; i++)
    {
      if (!m_roVars.containsKey(roNames[i]))
      {
        OiisVariable ro = new OiisVariable(this, roNames[i]);
        ro.setType(OiisVariable.STRING);
        m_roVars.put(roNames[i], ro);
      }
    }
  }

  public OiiiCompInstallID getCompInstallID()
  {
    return m_compID;
  }

  public OiicPullSession getSession()
  {
    if (m_session == null && m_parContext != null)
      return m_parContext.getSession();
    return m_session;
  }

  public void setParContext(OiisVariableOwner parContext)
  {
    m_parContext = parContext;
  }

  /**
   * Makes a variable of this context with its flags; it still has to be added.
   */
  public OiisVariable createVariable(OiisCompContext owner, String name, String descID, int typeID,
                                     boolean bExported, boolean bSecure, boolean bCalculated,
                                     boolean bValidated)
  {
    OiisVariable var = new OiisVariable(owner, name);
    var.setDescriptionID(descID);
    var.setType(typeID);
    var.setExported(bExported);
    var.setSecure(bSecure);
    var.setCalcMethodPresent(bCalculated);
    var.setValidationMethodPresent(bValidated);
    return var;
  }

  public synchronized void addVariable(OiisVariable v)
  {
    if (!m_vars.containsKey(v.getName()))
      m_varOrder.addElement(v);
    else
      m_varOrder.setElementAt(v, m_varOrder.indexOf(m_vars.get(v.getName())));
    m_vars.put(v.getName(), v);
  }

  /**
   * The variable of that name: one of this context (the product home and prerequisite
   * included), else one of the parent context.
   */
  public OiisVariable getVariable(String name)
  {
    OiisVariable var = (OiisVariable)m_vars.get(name);
    if (var == null && m_prodHome != null && name.equals(m_prodHome.getName()))
      var = m_prodHome;
    if (var == null && m_preReq != null && name.equals(m_preReq.getName()))
      var = m_preReq;
    if (var == null)
      var = (OiisVariable)m_roVars.get(name);
    if (var == null && m_parContext != null)
      var = m_parContext.getVariable(name);
    return var;
  }

  /**
   * The variables of this context, in the order they were added.
   */
  public Enumeration getAllVariables()
  {
    return ((Vector)m_varOrder.clone()).elements();
  }

  /**
   * The read-only variables the engine fills for the response file.
   */
  public Enumeration getROVariables()
  {
    return m_roVars.elements();
  }

  public OiisCompConstants getCompConstants()
  {
    return m_constants;
  }

  public void setConstants(OiisCompConstants constants)
  {
    m_constants = constants;
  }

  public void addConstant(OiisGenericConstant constant)
  {
    if (m_constants == null)
      m_constants = new OiisCompConstants();
    m_constants.addConstant(constant);
  }

  public Enumeration getConstants()
  {
    if (m_constants == null)
      return new Vector().elements();
    return m_constants.getAllConstants();
  }

  /**
   * @return the response file of the component: its own, else its parent's, else the session's
   */
  public OiiozResponseFileManager getResponseFileManager()
  {
    if (m_rspManager == null && m_parContext != null)
      return m_parContext.getResponseFileManager();
    if (m_rspManager == null && getSession() != null && getSession().getSessionContext() != null)
      return getSession().getSessionContext().getResponseFileManager();
    return m_rspManager;
  }

  public void setResponseFileManager(OiiozResponseFileManager rspManager)
  {
    m_rspManager = rspManager;
  }

  public void setProdHome(OiisProdHomeVar prodHome)
  {
    m_prodHome = prodHome;
  }

  /**
   * The product home location of the component, or null when it has none yet.
   */
  public String getProdHome()
  {
    if (m_prodHome == null || m_prodHome.getValue() == null)
      return null;
    return m_prodHome.getValue().toString();
  }

  public void setPreRequisite(OiisPreRequisiteVar preReq)
  {
    m_preReq = preReq;
  }

  /**
   * The component's interview elements (OiifbWizOperation) in chain order.
   */
  public Vector getWizardElems()
  {
    return m_wizElems;
  }

  /**
   * Appends an interview element; component subclasses build their interview with it.
   */
  protected void addWizardElem(OiifbWizOperation elem)
  {
    m_wizElems.addElement(elem);
  }

  private static String methodName(String prefix, String varName)
  {
    StringBuffer sb = new StringBuffer(prefix);
    for (int i = 0; i < varName.length(); i++)
    {
      char c = varName.charAt(i);
      sb.append(Character.isJavaIdentifierPart(c) ? c : '_');
    }
    return sb.toString();
  }

  private Object invokeComponentMethod(Method m, Object[] args)
    throws OiisVarSettingException, OiifbCancelException
  {
    try
    {
      return m.invoke(this, args);
    }
    catch (IllegalAccessException e)
    {
      throw new OiisVarSettingException(this, null, m.getName() + ": " + e.getMessage());
    }
    catch (InvocationTargetException e)
    {
      Throwable t = e.getTargetException();
      if (t instanceof OiisVarSettingException)
        throw (OiisVarSettingException)t;
      if (t instanceof OiifbCancelException)
        throw (OiifbCancelException)t;
      if (t instanceof RuntimeException)
        throw (RuntimeException)t;
      throw new OiisVarSettingException(this, null, m.getName() + ": " + t);
    }
  }

  /**
   * The public method of the component's class with that name and parameter types, or null.
   */
  private Method findComponentMethod(String name, Class[] params)
  {
    Method[] methods = getClass().getMethods();
    for (int i = 0; i < methods.length; i++)
    {
      if (methods[i].getName().equals(name)
          && java.util.Arrays.equals(methods[i].getParameterTypes(), params))
        return methods[i];
    }
    return null;
  }

  /**
   * The calculated value of a variable, from the component's calculate_&lt;VAR&gt; method; null
   * when the component does not calculate it.
   */
  public OiisAdvisedValue getCalculatedValue(String varName)
    throws OiisVarSettingException, OiifbCancelException
  {
    Method m = findComponentMethod(methodName("calculate_", varName), new Class[0]);
    if (m == null)
      return null;
    return (OiisAdvisedValue)invokeComponentMethod(m, new Object[0]);
  }

  /**
   * Checks a value of a variable with the component's validate_&lt;VAR&gt; method; values of
   * variables the component does not validate are accepted.
   */
  public void validate(String varName, Object value)
    throws OiisVarSettingException, OiifbCancelException
  {
    Method m = findComponentMethod(methodName("validate_", varName), new Class[] { Object.class });
    if (m != null)
      invokeComponentMethod(m, new Object[] { value });
  }

  /**
   * Runs a query of a query library for the component.
   */
  public Object doQuery(OiiiLibraryID libID, String queryName, Vector args) throws OiifbCancelException
  {
    return doQuery(libID, queryName, args, null, null);
  }

  /**
   * Runs a query of a query library. A failing query is looked up in the handlers by exception
   * name: a CONTINUE or ERR handler turns the failure into a null result (logged); without one,
   * or with a FAIL handler, the operation is canceled.
   */
  public Object doQuery(OiiiLibraryID libID, String queryName, Vector args, Object reserved,
                        OiilExceptionHandler[] handlers) throws OiifbCancelException
  {
    OiicPullSession session = getSession();
    if (!(session instanceof OiicInstallSession))
      throw new OiifbCancelException(OiixResourceBundle.getString("S_CALLING") + queryName, false);
    OiicInstallSession instSession = (OiicInstallSession)session;
    try
    {
      OiisQueryLibLoader loader =
        instSession.getQueryLibLoader(libID, instSession.getHomeIndex(m_compID));
      OiilQuery query = loader.getQuery(queryName, OiixPlatform.getCurrentPlatform());
      return query.performQuery(args);
    }
    catch (OiilQueryException e)
    {
      String msg = OiixResourceBundle.getString("S_LOG_EXCEPTION_NAME") + e.getExceptionName() + " "
                   + OiixResourceBundle.getString("S_LOG_EXCEPTION_STRING") + e.getExceptionString();
      OiiolTextLogger.appendText(msg);
      for (int i = 0; handlers != null && i < handlers.length; i++)
      {
        if (e.getExceptionName().equals(handlers[i].getHandlerIntlName())
            && handlers[i].getHandlerType() != OiilExceptionHandler.FAIL)
          return null;
      }
      throw new OiifbCancelException(msg, false);
    }
    catch (OiifbCancelException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      String msg = libID.getName() + ": " + queryName + ": " + e;
      OiiolTextLogger.appendText(msg);
      throw new OiifbCancelException(msg, false);
    }
  }

  /**
   * Reads the variable values of an old binary context file: a serialized Hashtable of variable
   * name to value.
   */
  public void readContext(String path) throws IOException, OiisVarSettingException, ClassNotFoundException
  {
    FileInputStream fis = new FileInputStream(OiixPathOps.getNativeForm(path));
    ObjectInputStream ois = null;
    Object obj;
    try
    {
      ois = new OiiiObjectInputStream(fis);
      obj = ois.readObject();
    }
    finally
    {
      if (ois != null)
        ois.close();
      else
        fis.close();
    }
    if (!(obj instanceof Hashtable))
      throw new OiisVarSettingException(this, null, path);
    Hashtable values = (Hashtable)obj;
    for (Enumeration e = values.keys(); e.hasMoreElements();)
    {
      String name = (String)e.nextElement();
      Object value = values.get(name);
      OiisVariable var = (OiisVariable)m_vars.get(name);
      if (var == null)
      {
        var = new OiisVariable(this, name);
        OiisDataTypeDetails type = OiisDataTypes.findTypeWithClass(value.getClass());
        var.setType((type == null) ? OiisVariable.STRING : type.getID());
        addVariable(var);
      }
      var.setValueWithoutValidation(value);
    }
  }

  /**
   * Writes the context (variables, the product home included, and constants) as context.xml.
   */
  public void writeXMLContext(String path) throws IOException
  {
    File f = new File(OiixPathOps.getNativeForm(path));
    if (f.getParentFile() != null)
      f.getParentFile().mkdirs();
    PrintWriter pw = new PrintWriter(new FileWriter(f));
    try
    {
      pw.println(OixsXMLOps.createXMLDirective(true));
      pw.println(OixsXMLOps.getStandardHeader());
      pw.println("<COMP_CONTEXT>");
      Vector vars = (Vector)m_varOrder.clone();
      if (m_prodHome != null && !m_vars.containsKey(m_prodHome.getName()))
        vars.addElement(m_prodHome);
      pw.println("<VAR_LIST SIZE=\"" + vars.size() + "\">");
      for (int i = 0; i < vars.size(); i++)
        writeVar(pw, (OiisVariable)vars.elementAt(i));
      pw.println("</VAR_LIST>");
      Vector consts = new Vector();
      for (Enumeration e = getConstants(); e.hasMoreElements();)
        consts.addElement(e.nextElement());
      pw.println("<CONST_LIST SIZE=\"" + consts.size() + "\">");
      for (int i = 0; i < consts.size(); i++)
        writeConst(pw, (OiisGenericConstant)consts.elementAt(i));
      pw.println("</CONST_LIST>");
      pw.println("</COMP_CONTEXT>");
    }
    finally
    {
      pw.close();
    }
  }

  private static String attr(String name, String value)
  {
    return " " + name + "=\"" + OixwXmlWriterOps.encodeSplChars(value) + "\"";
  }

  private static void writeVar(PrintWriter pw, OiisVariable var)
  {
    String type = OiisVariable.getTypeString(var.getType());
    StringBuffer sb = new StringBuffer("<VAR");
    sb.append(attr("NAME", var.getName()));
    if (var.getDescriptionID() != null)
      sb.append(attr("DESC_RES_ID", var.getDescriptionID()));
    sb.append(attr("SECURE", var.isSecure() ? "T" : "F"));
    sb.append(attr("ADV", var.getAdvice() ? "T" : "F"));
    sb.append(attr("TYPE", type));
    if (!var.isSecure() && var.getValue() != null)
      sb.append(attr("VAL", OiisDataTypes.getStringValue(var.getValue(), type)));
    pw.println(sb.append("/>").toString());
  }

  private static void writeConst(PrintWriter pw, OiisGenericConstant c)
  {
    String type = OiisVariable.getTypeString(c.getType());
    boolean bPlatSp = c instanceof OiisPlatformSpecificConstant;
    int plat = OiixPlatform.getCurrentPlatform();
    Object value;
    if (c.isTranslatable())
      value = bPlatSp ? ((OiisPlatformSpecificConstant)c).getID(plat) : c.getID();
    else
      value = bPlatSp ? ((OiisPlatformSpecificConstant)c).getValue(plat) : c.getValue();
    StringBuffer sb = new StringBuffer("<CONST");
    sb.append(attr("NAME", c.getName()));
    sb.append(attr("TRANS", c.isTranslatable() ? "T" : "F"));
    sb.append(attr("TYPE", type));
    sb.append(attr("VAL", OiisDataTypes.getStringValue(value, type)));
    sb.append(attr("PLAT_SP", bPlatSp ? "T" : "F"));
    pw.println(sb.append("/>").toString());
  }

  /**
   * Rebuilds the context of an installed component from its context.xml, e.g. to undo its
   * actions; an empty context when the file cannot be read.
   */
  public static OiisCompContext createContextFromInstallInv(OiiiInstallCompInvEntry entry, int ohIndex)
  {
    OiisCompContext ctx = null;
    OiiiInstallAreaControl iac = OiiiInstallAreaControl.getInstallAreaControl();
    String path = OiixPathOps.getNativeForm(iac.getXMLContextLoc(ohIndex, entry.getLocationInXMLInventory()));
    try
    {
      OiisCompContextHandler handler = new OiisCompContextHandler();
      Parser parser = OixsXMLOps.createSAXParser();
      parser.setDocumentHandler(handler);
      parser.setErrorHandler(handler);
      BufferedReader br = new BufferedReader(new FileReader(path));
      try
      {
        parser.parse(new InputSource(br));
      }
      finally
      {
        br.close();
      }
      ctx = handler.getCompContext();
    }
    catch (SAXException e)
    {
      OiiolTextLogger.appendText(path + ": " + e.getMessage());
    }
    catch (IOException e)
    {
      OiiolTextLogger.appendText(path + ": " + e.getMessage());
    }
    if (ctx == null)
      ctx = new OiisCompContext();
    ctx.m_compID = entry.getCompInstallID();
    return ctx;
  }

  /**
   * Drops the parent, session and response files.
   */
  public void dispose()
  {
    m_parContext = null;
    m_session = null;
    m_rspManager = null;
  }

  /**
   * Drops the variables.
   */
  public synchronized void disposeVars()
  {
    m_vars.clear();
    m_varOrder.removeAllElements();
    m_roVars.clear();
    m_prodHome = null;
    m_preReq = null;
  }

  /**
   * Disposes the interview elements.
   */
  public void disposeWizardElems()
  {
    for (int i = 0; i < m_wizElems.size(); i++)
      ((OiifbWizOperation)m_wizElems.elementAt(i)).dispose();
    m_wizElems.removeAllElements();
  }
}
