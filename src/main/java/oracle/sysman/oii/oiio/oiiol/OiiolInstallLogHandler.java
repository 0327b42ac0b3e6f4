package oracle.sysman.oii.oiio.oiiol;

import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiis.OiisDataTypes;
import oracle.sysman.oix.oixs.OixsDefaultHandler;
import oracle.sysman.oix.oixs.OixsElementHandler;

import org.xml.sax.AttributeList;
import org.xml.sax.SAXException;

/**
 * Reads installlog.xml back into OiiolActionLogEntry objects:
 * <pre>
 * ACTION_LIST &gt; ACTION(NAME) &gt; LIB(NAME, VER, REP_VER, MIN_INST_VER),
 *                                INPUT_LIST &gt; INPUT(NAME, VAL, TYPE, SECURE),
 *                                LOG_OBJ_LIST &gt; INPUT | LOG_OBJECTS_VECTOR &gt; INPUT
 * </pre>
 * An INPUT with RAW="T" is raw data: its value itself is the log object. Values are typed by TYPE
 * (String, Number, Boolean, StringList); the value of a secure input is its log value. Entries
 * read back are to be undone at deinstall.
 */
public class OiiolInstallLogHandler extends OixsDefaultHandler
{
  private Vector        m_entries;
  private String        m_sAction;
  private OiiiLibraryID m_libID;
  private Vector        m_inputs;
  private Vector        m_logObjs;
  private Vector        m_logVector;

  public OiiolInstallLogHandler() throws SAXException
  {
    super();
  }

  /**
   * Handler of INPUT elements that puts what it reads into the Vector the current list fills.
   */
  private abstract class InputHandler extends OixsElementHandler
  {
    InputHandler()
    {
      super("INPUT");
    }

    abstract Vector getTarget();

    public void onStart(String sName, AttributeList attrs)
    {
      String name = attrs.getValue("NAME");
      String val = attrs.getValue("VAL");
      String type = attrs.getValue("TYPE");
      boolean bSecure = "T".equals(attrs.getValue("SECURE"));
      boolean bRaw = "T".equals(attrs.getValue("RAW"));
      Object value = toValue(val, type);
      if (bRaw)
        getTarget().addElement(value);
      else if (bSecure)
        getTarget().addElement(new OiilActionInputElement(name, value, true, val));
      else
        getTarget().addElement(new OiilActionInputElement(name, value));
    }
  }

  private static Object toValue(String val, String type)
  {
    if (type == null || type.length() == 0)
      return null;
    Object value = OiisDataTypes.getValueObject(val, type);
    return (value == null) ? val : value;
  }

  protected OixsElementHandler createElementHandlers()
  {
    m_entries = new Vector();
    OixsElementHandler list = new OixsElementHandler("ACTION_LIST");
    OixsElementHandler action = new OixsElementHandler("ACTION")
    {
      public void onStart(String sName, AttributeList attrs)
      {
        m_sAction = attrs.getValue("NAME");
        m_libID = null;
        m_inputs = new Vector();
        m_logObjs = new Vector();
      }

      public void onEnd(String sName)
      {
        m_entries.addElement(new OiiolActionLogEntry(m_libID, m_sAction, m_inputs, m_logObjs,
                                                     new Vector(), true, true));
      }
    };
    action.addChildHandler("LIB", new OixsElementHandler("LIB")
    {
      public void onStart(String sName, AttributeList attrs)
      {
        String repVer = attrs.getValue("REP_VER");
        m_libID = new OiiiLibraryID(attrs.getValue("NAME"), new OiiiVersion(attrs.getValue("VER")),
                                    new Vector(), new OiiiVersion((repVer == null) ? "0.0" : repVer));
        if (attrs.getValue("MIN_INST_VER") != null)
          m_libID.setInstVer(attrs.getValue("MIN_INST_VER"));
      }
    });
    OixsElementHandler inputList = new OixsElementHandler("INPUT_LIST");
    inputList.addChildHandler("INPUT", new InputHandler()
    {
      Vector getTarget()
      {
        return m_inputs;
      }
    });
    OixsElementHandler logObjList = new OixsElementHandler("LOG_OBJ_LIST");
    logObjList.addChildHandler("INPUT", new InputHandler()
    {
      Vector getTarget()
      {
        return m_logObjs;
      }
    });
    OixsElementHandler logVector = new OixsElementHandler("LOG_OBJECTS_VECTOR")
    {
      public void onStart(String sName, AttributeList attrs)
      {
        m_logVector = new Vector();
      }

      public void onEnd(String sName)
      {
        m_logObjs.addElement(m_logVector);
      }
    };
    logVector.addChildHandler("INPUT", new InputHandler()
    {
      Vector getTarget()
      {
        return m_logVector;
      }
    });
    logObjList.addChildHandler("LOG_OBJECTS_VECTOR", logVector);
    action.addChildHandler("INPUT_LIST", inputList);
    action.addChildHandler("LOG_OBJ_LIST", logObjList);
    list.addChildHandler("ACTION", action);
    return list;
  }

  /**
   * The actions read (OiiolActionLogEntry), in log order.
   */
  public Vector getActionEntries()
  {
    return m_entries;
  }
}
