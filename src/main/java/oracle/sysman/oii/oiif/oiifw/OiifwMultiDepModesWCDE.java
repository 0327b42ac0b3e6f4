/*
 * Works out one install type per selected top-level component and stores them in INSTALL_TYPE_IDS.
 * initialize caches the component IDs, drops the panel when they change, then calls updateDepMode.
 * updateDepMode matches the INSTALL_TYPE value against each component's dep modes or uses a
 * default, and sets the advice flag from the result. setWizPanel rebuilds a dropped panel on
 * demand, and onHelp reads the panel's last selected row to pick which component's help to show.
 */
package oracle.sysman.oii.oiif.oiifw;

import java.awt.Frame;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicInstallSession;
import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifb.OiifbWizChainDlgElem;
import oracle.sysman.oii.oiif.oiifp.OiifpMultiDepModesPanel;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiInstallInventory;
import oracle.sysman.oii.oiis.OiisCompInstallation;
import oracle.sysman.oii.oiis.OiisDepMode;
import oracle.sysman.oii.oiis.OiisDlgInOutElem;
import oracle.sysman.oii.oiis.OiisVarSettingException;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiis.OiisVariableOwner;
import oracle.sysman.oii.oiix.OiixHelp;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * This is the Wizard element for the Install type variables for multiple components.
 * The install type of each selected top level component is set from its
 * install type variable where possible.
 */
public class OiifwMultiDepModesWCDE extends OiifbWizChainDlgElem
{
   private static final boolean s_debug = false;
   private static final int s_debugCategory = 1024;

   private OiicInstallSession m_instSession;
   private OiiiInstallInventory m_installInv;
   private OiisVariableOwner m_vo;
   private int m_nextInd;

   private OiiiCompInstallID[] m_comps;

   /**
    * Constructor
    */
   public OiifwMultiDepModesWCDE(OiisVariableOwner vo, int nextInd)
   {
      super(vo);
      m_vo = vo;
      // Pairs the dialog element "TLDepModes" with the INSTALL_TYPE_IDS session variable.
      m_dlgInOutElems.addElement(new OiisDlgInOutElem(
                              "TLDepModes",
                              OiicSessionContext.INSTALL_TYPE_IDS));
      m_instSession = (OiicInstallSession)vo.getSession();

      setHelpKey("OiicDepModesWCDE");
      m_nextInd = nextInd;
   }

   /**
    * @return the next wizard chain dialog to go
    */
   public int getNext()
   {
      return m_nextInd;
   }

   public boolean onNext() throws OiifbCancelException
   {
      return super.onNext();
   }

   public void initialize()
   {
      OiiiCompInstallID[] comps = m_instSession.getSelTopLevelCompIDs();
      // A first call or a changed selection clears the panel, so setWizPanel builds a fresh one
      // for the new list. An equal selection keeps the existing panel.
      if (m_comps == null || !OiixVectorOps.arraysEqual(m_comps, comps)) {
         m_comps = comps;
         m_wizPanel = null;
      }
      updateDepMode();
   }


   /*
    * Sets the dep modes based on the dep sets.
    */
   private void updateDepMode()
   {
      OiisVariable depSetVar =
         m_varOwner.getVariable(OiicSessionContext.INSTALL_TYPE_IDS);
      OiisVariable depVar =
         m_varOwner.getVariable(OiicSessionContext.INSTALL_TYPE);
      OiisCompInstallation compInstall;
      int len = m_comps.length;

      String[] depModes = new String[len];
      boolean adviceVal = true;
      String val;
      // Runs only while INSTALL_TYPE_IDS has no advice, so a list already marked as advised is
      // left unchanged.
      if (!depSetVar.getAdvice()) {
         for (int i = 0; i < len; i++) {
            compInstall = null;
            val = null;
            Vector deps;
            // Components of type 4 or 2 skip the lookup, so their entry always falls through to
            // "Custom".
            if (m_comps[i].getCompType() == 4
                  || m_comps[i].getCompType() == 2) {
               // no dep modes for these component types
               deps = new Vector();
            } 
            else {
               try {
                  // INSTALL_TYPE is given this component before its value is read on the following
                  // lines.
                  depVar.setVariable(m_comps[i]);
               }
               catch (Exception e)
               { e.printStackTrace(); }
               compInstall = m_instSession.getCompInstall(m_comps[i]);
               deps = compInstall.getDepInfo().getDeps().getDepModes();
               val = getDepModeValue(compInstall, depVar.getValue());
            }

            // When nothing matched, an empty mode list gives "Custom" and a single mode gives that
            // mode's internal name. With two or more modes the entry stays null and the advice is
            // cleared. When a value did match, the advice survives only if INSTALL_TYPE itself
            // carries advice.
            if (val == null) {
               if (deps.isEmpty()) // no install types
                  val = "Custom";
               else if (deps.size() == 1) // has only one install type
                  val = ((OiisDepMode)deps.elementAt(0)).getInternalName();
               else
                  adviceVal = false;
            }
            else 
               adviceVal = adviceVal && depVar.getAdvice();
    
            depModes[i] = val;
         }

         try {
            // The array keeps the order of m_comps, so index i belongs to component i. If setting
            // the value fails, the exception is swallowed and the variable keeps its earlier
            // value.
            depSetVar.setValue(depModes);
            depSetVar.setAdvice(adviceVal);
         }
         catch (OiisVarSettingException e) {}
         catch (OiifbCancelException e)    {}
      }
   }

   private String getDepModeValue(OiisCompInstallation compInstall, Object val)
   {
      OiisDepMode depMode = null;

      Vector deps = compInstall.getDepInfo().getDeps().getDepModes();

      // The match ignores case and accepts the display name, name ID or internal name, and it
      // always returns the internal name. For example, "typical" matches a mode named "Typical". A
      // non-String value, an empty mode list or no match returns null.
      if (val instanceof String) {
         String str = (String)val;

         int size = deps.size(); // could be 0, means custom
         if (size > 0) {
            for (int j = 0; j < size; j++) {
               depMode = (OiisDepMode)deps.elementAt(j);
               if (str.equalsIgnoreCase(depMode.getName()) ||
                   str.equalsIgnoreCase(depMode.getNameID()) ||
                   str.equalsIgnoreCase(depMode.getInternalName())) {
                  return depMode.getInternalName();
               }
            }
         }
      }
      return null;
   }


   public void setWizPanel()
   {
      // A null panel, either the first time or after initialize saw a new selection, is built and
      // initialised here.
      if (m_wizPanel == null) {
         m_wizPanel =
         new OiifpMultiDepModesPanel(m_instSession);
         ((OiifpMultiDepModesPanel)m_wizPanel).init();
      }
   }

   public String getDisplayName()
   		{
      return OiixResourceBundle.getString("S_INSTALL_TYPE");
   }

   protected   void setDialogProperties()
   {
       super.setDialogProperties();
       // Minimises the main frame after the base class sets the dialog properties.
       m_instSession.getMainFrame().setState(Frame.ICONIFIED);
   }

   public void onHelp()
   {
      OiiiCompInstallID[] comps = m_instSession.getSelTopLevelCompIDs();
      // Needs setWizPanel to have built the panel first. A row outside the current selection falls
      // back to the generic help.
      int lastRow = ((OiifpMultiDepModesPanel)m_wizPanel).getLastSelectedRow();
      if (comps != null && comps.length > lastRow) {
         OiixHelp.displayCompHelp(m_vo,
                                      comps[lastRow],
                                      "CompInstallTypeHelp",
                                      "OiicDepModesWCDE");
      }
      else
         super.onHelp();
   }

}
