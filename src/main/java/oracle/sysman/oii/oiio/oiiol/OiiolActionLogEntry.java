/*
 * Keeps the record of one performed action: the library identity, the action name, the input
 * elements, the log objects, the backup objects and an install flag and a deinstall flag. The
 * entry can become XML in two ways: toXML builds a detached DOM tree, and writeXML streams the
 * same layout tag by tag to a PrintWriter. For deinstall, getInputsForDeinstall and
 * getLogObjectsForDeinstall resolve string values in place against a component context, asking the
 * user through a Swing dialog when an input needs it. Both return the vectors the entry holds, so
 * the entry itself is changed.
 */
package oracle.sysman.oii.oiio.oiiol;

import java.awt.Frame;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import javax.swing.SwingUtilities;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifd.OiifdDeinstallPromptDlg;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiis.OiisCompContext;
import oracle.sysman.oii.oiis.OiisDataTypes;
import oracle.sysman.oii.oiis.OiisIdentifierOps;
import oracle.sysman.oii.oiis.OiisVarSettingException;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oix.oixs.OixsXMLOps;
import oracle.sysman.oix.oixs.OixsXMLizable;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNSNode;
import oracle.xml.parser.v2.XMLNode;

public class OiiolActionLogEntry implements Serializable, OixsXMLizable
{
   static final long serialVersionUID = -2583743409024695276L;

   private OiiiLibraryID m_lID ;
   private String        m_actionName ;
   /**
    * Every element is cast to OiilActionInputElement when serialized or resolved, so only that
    * type may be stored here.
    */
   private Vector        m_inputs ; 
   /**
    * May mix OiilActionInputElement, String and Vector items. Serialization writes only these
    * three kinds and skips anything else.
    */
   private Vector        m_logObjects ;
   private Vector        m_backupObjects ;

   private boolean m_installFlag ;
   private boolean m_deinstallFlag ;

   /**
    * The vectors are kept as passed, not copied. This form marks the entry for both install and
    * deinstall.
    */
   public OiiolActionLogEntry(OiiiLibraryID lID, String actionName, Vector inputs, Vector logObjects, Vector backupObjects)
   {
      m_lID = lID ;
      m_actionName = actionName ;
      m_inputs = inputs ;
      m_logObjects = logObjects ;
      m_backupObjects = backupObjects ;
      m_installFlag = true;
      m_deinstallFlag = true;
   }

   /**
    * Same as the five-argument form, but the caller chooses both flags.
    */
   public OiiolActionLogEntry(OiiiLibraryID lID, String actionName, Vector inputs, Vector logObjects, Vector backupObjects, boolean installFlag, boolean deinstallFlag)
   {
      m_lID = lID ;
      m_actionName = actionName ;
      m_inputs = inputs ;
      m_logObjects = logObjects ;
      m_backupObjects = backupObjects ;
      m_installFlag = installFlag;
      m_deinstallFlag = deinstallFlag;
   }

   public OiiiLibraryID getLibraryID()
   {
      return m_lID ;
   }

   public String getActionName()
   {
      return m_actionName ;
   }

   /**
    * Returns the held vector itself, so changes made by the caller show in the entry and in later
    * XML.
    */
   public Vector getInputs()
   {
      return m_inputs ;
   }

   public Vector getLogObjects()
   {
      return m_logObjects ;
   }

   public Vector getBackupObjects()
   {
      return m_backupObjects ;
   }

   public boolean getInstallFlag()
   {
      return m_installFlag ;
   }

   public boolean getDeinstallFlag()
   {
      return m_deinstallFlag ;
   }

   public String toString()
   {
      // Yields "[lib, name, inputs, logObjects, backups]", using each Vector's own string form for
      // the last three parts.
      String retStr = "[" + m_lID + ", " + m_actionName + ", " ;
      try
      {
         retStr += m_inputs + ", " ;
         retStr = retStr + m_logObjects + ", ";
         retStr = retStr  + m_backupObjects + "]" ;
      }
      catch (Exception e) {}
      return retStr ;
   }

   // to print the xml to a file

   public void writeXML (PrintWriter stream) throws IOException
   {
      writeDOMTree (stream) ;
   }

   // to add it to a xml tree

   public XMLElement toXML()
   {
      return buildDOMTree () ;
   }

   // get DOMTree for XMLDocument : build un-attach tree

   protected XMLElement buildDOMTree()
   {

      // Builds ACTION with a NAME attribute, then one LIB child with NAME, VER, REP_VER and
      // MIN_INST_VER, then INPUT_LIST, then LOG_OBJ_LIST. writeDOMTree must emit the same layout.
      XMLElement el_Action = new XMLElement("ACTION") ;
      el_Action.setAttribute ("NAME", m_actionName) ;
      XMLElement el_Lib = new XMLElement("LIB") ;
      el_Lib.setAttribute ("NAME", m_lID.getName()) ;
      el_Lib.setAttribute ("VER", m_lID.getVersion().getVerString()) ;
      el_Lib.setAttribute ("REP_VER", m_lID.getReplaceVersion().getVerString()) ;
      el_Lib.setAttribute ("MIN_INST_VER", m_lID.getInstVer().getVerString()) ;
      ((XMLNSNode) el_Action).appendChild (el_Lib) ;

      XMLElement el_InputList = new XMLElement("INPUT_LIST") ;
      int iSize = m_inputs.size() ;
      for (int i=0; i<iSize; i++)
      {
         OiilActionInputElement aElement = (OiilActionInputElement) m_inputs.elementAt (i) ;
         // Implicit inputs are left out of the XML, so they are not part of the serialized entry.
         if (!aElement.isImplicit() )
            ((XMLNSNode) el_InputList).appendChild (aElement.toXML()) ;
      }
      ((XMLNSNode) el_Action).appendChild (el_InputList) ;

      XMLElement el_LogObjList = new XMLElement("LOG_OBJ_LIST") ;
      int iLogSize = m_logObjects.size() ;
      for (int i=0; i<iLogSize; i++)
      {
         Object aLogObject = m_logObjects.elementAt (i) ;
         if ( aLogObject instanceof OiilActionInputElement)
            ((XMLNSNode) el_LogObjList).appendChild (((OiilActionInputElement)aLogObject).toXML()) ;
         else if (aLogObject instanceof String)
         {
            // A bare string is wrapped as a RAW_DATA input element and marked RAW="T". This lets
            // it share the element format while staying distinct from real inputs.
            XMLElement rawStringElement = new OiilActionInputElement ("RAW_DATA", (String)aLogObject).toXML() ;
            rawStringElement.setAttribute ("RAW", "T");
            ((XMLNSNode) el_LogObjList).appendChild (rawStringElement) ;
         }
         else if (aLogObject instanceof Vector)
         {
            // A nested vector becomes one LOG_OBJECTS_VECTOR element. Only this single level is
            // expanded, because a deeper vector is treated as raw data.
            Vector v = (Vector) aLogObject ;
            int iSupSize = v.size ();
            XMLElement el_LogObjVec = new XMLElement ("LOG_OBJECTS_VECTOR") ;
            for (int j=0; j<iSupSize; j++)
            {
                aLogObject =  v.elementAt (j) ;
                if ( aLogObject instanceof OiilActionInputElement)
                   ((XMLNSNode) el_LogObjVec).appendChild (((OiilActionInputElement)aLogObject).toXML()) ;
                else
                {
                   // Inside a nested vector, any object that is not an input element is wrapped as
                   // RAW_DATA, not only strings.
                   XMLElement rawDataElement = new OiilActionInputElement ("RAW_DATA", aLogObject).toXML() ;
                   rawDataElement.setAttribute ("RAW", "T");
                   ((XMLNSNode) el_LogObjVec).appendChild (rawDataElement) ;
                }
            }
            ((XMLNSNode) el_LogObjList).appendChild (el_LogObjVec) ;
         }
      }
      ((XMLNSNode) el_Action).appendChild (el_LogObjList) ;

      return el_Action ;
   }

   // write the DOM tree onto the given PrintWriter
   protected void writeDOMTree (PrintWriter stream) throws IOException
   {

      XMLElement el_Action = new XMLElement("ACTION") ;
      el_Action.setAttribute ("NAME", m_actionName) ;
      // Streams the same structure as buildDOMTree: container start tags are printed first,
      // children are printed as they are made, and end tags follow. This avoids building the whole
      // tree in memory.
      stream.println (OixsXMLOps.getStartTag (el_Action)) ;

      XMLElement el_Lib = new XMLElement("LIB") ;
      el_Lib.setAttribute ("NAME", m_lID.getName()) ;
      el_Lib.setAttribute ("VER", m_lID.getVersion().getVerString()) ;
      el_Lib.setAttribute ("REP_VER", m_lID.getReplaceVersion().getVerString()) ;
      el_Lib.setAttribute ("MIN_INST_VER", m_lID.getInstVer().getVerString()) ;
      ((XMLNode) el_Lib).print (stream) ;

      XMLElement el_InputList = new XMLElement("INPUT_LIST") ;
      stream.println (OixsXMLOps.getStartTag (el_InputList)) ;
      int iSize = m_inputs.size() ;
      for (int i=0; i<iSize; i++)
      {
         OiilActionInputElement aElement = (OiilActionInputElement)m_inputs.elementAt (i) ;
         if (!aElement.isImplicit() )
            ((XMLNode) aElement.toXML()).print (stream) ;
      }
      // Each end tag must come after all of its children, or the printed document would not be
      // well-formed.
      stream.println (OixsXMLOps.getEndTag (el_InputList)) ;

      XMLElement el_LogObjList = new XMLElement("LOG_OBJ_LIST") ;
      stream.println (OixsXMLOps.getStartTag (el_LogObjList)) ;
      int iLogSize = m_logObjects.size() ;
      for (int i=0; i<iLogSize; i++)
      {
         Object aLogObject = m_logObjects.elementAt (i) ;
         if ( aLogObject instanceof OiilActionInputElement)
            ((XMLNode) ((OiilActionInputElement) aLogObject).toXML()).print (stream) ;
         else if (aLogObject instanceof String)
         {
            XMLElement rawElement = new OiilActionInputElement ("RAW_DATA", (String)aLogObject).toXML() ;
            rawElement.setAttribute ("RAW", "T");
            ((XMLNode) rawElement).print (stream) ;
         }
         else if (aLogObject instanceof Vector)
         {
            Vector v = (Vector) aLogObject ;
            int iSupSize = v.size () ;
            XMLElement el_LogObjVec = new XMLElement ("LOG_OBJECTS_VECTOR") ;
            stream.println (OixsXMLOps.getStartTag (el_LogObjVec)) ;
            for (int j=0; j<iSupSize; j++)
            {
                aLogObject =  v.elementAt (j) ;
                if ( aLogObject instanceof OiilActionInputElement)
                   ((XMLNode) ((OiilActionInputElement) aLogObject).toXML()).print (stream) ;
                else
                {
                   XMLElement rawDataElement = new OiilActionInputElement ("RAW_DATA", aLogObject).toXML() ;
                   rawDataElement.setAttribute ("RAW", "T");
                   ((XMLNode) rawDataElement).print (stream) ;
                }
            }
            stream.println (OixsXMLOps.getEndTag (el_LogObjVec)) ;
         }
      }

      stream.println (OixsXMLOps.getEndTag (el_LogObjList)) ;
      // LOG_OBJ_LIST is closed before ACTION to keep the nesting valid.
      stream.println (OixsXMLOps.getEndTag (el_Action)) ;
   }

   public Vector getLogObjectsForDeinstall (OiisCompContext compCtx)
   {
      // Resolves string values in place by passing each one through
      // OiisIdentifierOps.instantiateString with compCtx. This covers top-level input elements and
      // the elements of nested vectors; raw strings at the top level are left as they are.
      int iSize = m_logObjects.size () ;

      for (int i=0; i<iSize; i++)
      {
          Object currObj = m_logObjects.elementAt (i) ;

          if (currObj instanceof Vector)
          {
              Vector currVec = (Vector) currObj ;
              int jSize = currVec.size () ;
              for (int j=0; j<jSize; j++)
              {
                 // On this path every element of a nested vector is cast to
                 // OiilActionInputElement, so nested entries are expected to be of that type.
                 OiilActionInputElement currLogObj = (OiilActionInputElement) currVec.elementAt (j) ;
                 Object currInp = currLogObj.getObject () ;
                 if (currInp instanceof String )
                    currLogObj.setObject (OiisIdentifierOps.instantiateString ((String)currInp, compCtx)) ;
              }
          }
          else if (currObj instanceof OiilActionInputElement)
          {
              OiilActionInputElement currLogObj = (OiilActionInputElement) currObj ;
              Object currInp = currLogObj.getObject () ;
              if (currInp instanceof String )
                 currLogObj.setObject (OiisIdentifierOps.instantiateString ((String)currInp, compCtx)) ;
          }
      }
      // Returns the entry's own vector, now holding the resolved values.
      return m_logObjects ;

   }

   public Vector getInputsForDeinstall (Frame parent, OiisCompContext compCtx) throws InterruptedException, InvocationTargetException
   {
       // For each input, either prompts the user or instantiates its string value against compCtx.
       // The stored elements are changed, and the same vector is returned.
       int iSize = m_inputs.size () ;

       for (int i=0; i<iSize; i++)
       {
           OiilActionInputElement currInp = (OiilActionInputElement) m_inputs.elementAt (i) ;

           if (currInp.needsInputFromUser ())
           {
               getValueFromUser (currInp, parent, compCtx) ;
           }
           else
           {
              Object currObj = currInp.getObject () ;
              if (currObj instanceof String )
                 currInp.setObject (OiisIdentifierOps.instantiateString ((String)currObj, compCtx)) ;
           }
       }
       return m_inputs ;
   }

   //////////////////////////////////////////////////////////////////////////////////////////
   // the following functions will ask for user input
   private void getValueFromUser (OiilActionInputElement aInput, Frame parent,OiisCompContext compCtx) throws InterruptedException, InvocationTargetException
   {
      // The input's current value names the variable to look up.
      String inputVal = aInput.getObject ().toString() ;

    //prompt user if the input is a variable and no advice received
      String varName = inputVal ;
      // Strips one pair of surrounding percent signs, so "%ORACLE_HOME%" gives the variable name
      // "ORACLE_HOME". A value without both signs is used as the name unchanged.
      if (inputVal.startsWith ("%") && inputVal.endsWith ("%") )
         varName = inputVal.substring (1, inputVal.length()-1) ;

    // prompt for the value through gui interface
      OiisVariable aVar = compCtx.getVariable (varName) ;
      int type = aVar.getType () ;
      String varType = OiisVariable.getTypeString (type) ;
      // When the variable already has advice, its stored value is used and no prompt is shown.
      if (aVar.getAdvice ())
         aInput.setObject (aVar.getValue ()) ;
      else
      {
         String desc = aVar.getDescription () ;
         InputDialog inputDialog = new InputDialog( parent, varType, desc ) ;
         // invokeAndWait runs the dialog on the Swing event thread and blocks until run()
         // finishes. After that, getUserInput is safe to read.
         SwingUtilities.invokeAndWait(inputDialog);
         String strVal = inputDialog.getUserInput () ;
         // A null, empty or all-blank answer leaves the input as it was, and a cancelled dialog
         // comes back as "" and is also ignored. For example, "  " is dropped.
         if (strVal != null && !strVal.trim().equals("") )
         {
            Object objValue = OiisDataTypes.getValueObject (strVal, varType) ;
            aInput.setObject (objValue) ;
            // The value is also stored on the variable, and advice is set, so later inputs that
            // name the same variable reuse it without another prompt. If storing it fails, the
            // trace is printed, but the input keeps the new value.
            try
            {
               aVar.setValue (objValue) ;
               aVar.setAdvice (true) ;
            }
            catch (OiisVarSettingException ex) { ex.printStackTrace () ; }
            catch (OiifbCancelException cex)   { cex.printStackTrace () ; }
         }
      }
   }

   // shows the deinstall prompt dialog and keeps the text the user entered
   private class InputDialog implements Runnable
   {
       private String m_sInput ;
       private Frame m_oFrame ;
       private String m_sType ;
       private String m_sDesc ;

       public InputDialog (Frame oFrame, String sType, String sDesc)
       {
           m_oFrame = oFrame ;
           m_sType = sType ;
           m_sDesc = sDesc ;
       }

       public void run ()
       {
           OiifdDeinstallPromptDlg dlg = new OiifdDeinstallPromptDlg (m_oFrame, m_sType, m_sDesc) ;
           // A dialog result of 1 counts as acceptance and keeps the typed text. Any other result
           // stores "", which getValueFromUser ignores.
           if (dlg.runDialog () == 1)
           {
               m_sInput = dlg.getTextValue () ;
           }
           else
           {
               m_sInput = "" ;
           }
       }

       public String getUserInput ()
       {
           return m_sInput ;
       }
   }
}
