package oracle.sysman.oii.oiif.oiifw;

import oracle.sysman.oii.oiic.OiicInstallSession;
import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifb.OiifbEndIterateException;
import oracle.sysman.oii.oiif.oiifb.OiifbWizChainDlgElem;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiis.OiisVariableOwner;

/**
 * Wizard element to handle the selected languages
 * and show the language selection dialog if
 * approperiate.
 */
public class  OiifwLangsSelWCDE extends OiifbWizChainDlgElem
{

   private boolean m_bShowLanguageButton;

   private OiicInstallSession m_instSession;

   private OiisVariable m_langsVariable;

   public OiifwLangsSelWCDE(OiisVariableOwner vo)
   {
      super(vo);
   }

   public void initialize() throws OiifbEndIterateException
   {
      OiicInstallSession session = (OiicInstallSession)m_varOwner.getSession();
      OiisVariable var = m_varOwner.getVariable(OiicSessionContext.SELECTED_LANGUAGES);
      // The button is offered only when the languages were not already set with advice.
      m_bShowLanguageButton = !var.getAdvice();
   }

   /**
    * This function will determine if a button to call language selection dialog 
    * is required.
    *
    * The result is true if the selected languages variable had no advice
    * set when this element was initialized.
    */
   public boolean showLanguageButton()
   {
      return m_bShowLanguageButton;
   }


   /**
    * This check the validation of the current window.
    */
   public boolean onNext() throws OiifbCancelException
   {
      boolean bOK = super.onNext();
      if (bOK)
      {
         OiisVariable langsVariable = m_varOwner.getVariable(OiicSessionContext.SELECTED_LANGUAGES);

         // mark the languages as chosen once this dialog was shown
      	if ((m_bShowLanguageButton && isThisDialogDisplayed())) 
            langsVariable.setAdvice(true);
      }
      return bOK;
   }

   public boolean onBack()
   {
      boolean bOK = super.onBack();
      // Going back clears only advice this element may have set; languages given with advice from
      // outside keep it.
      if (bOK && m_bShowLanguageButton) 
         m_varOwner.getVariable(OiicSessionContext.SELECTED_LANGUAGES).setAdvice(false);

      return bOK;
   }
}
