/*
 * Shows a modal alert dialog, or in silent mode skips the dialog and picks an answer from the
 * allowed buttons. The static displayAlert and displayError methods build an instance and run it,
 * moving onto the Swing event dispatch thread when called from another thread. runAlert logs the
 * message, has the base class show the dialog, logs the chosen button and disposes the dialog. The
 * result code is kept in a field so it can still be read after the dispatch-thread call returns.
 */
package oracle.sysman.oii.oiif.oiifm;

import java.awt.Color;
import java.awt.Frame;
import java.text.MessageFormat;

import oracle.ewt.alert.Alert;
import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiix.OiixResourceBundle;

public class OiifmAlert
   extends Alert
{
   /**
    * Values for alertType: WARNING changes only the log label, while ERROR also makes silent mode
    * prefer the no or cancel code.
    */
   public static final int WARNING = 0;
   public static final int ERROR   = 1;

   private int m_alertType = 0;
   private int m_buttons = 0;
   /**
    * Last result code. It starts at 4, the code that formatAlertResult logs under the cancel
    * label, until runAlert sets it.
    */
   private int m_result = 4;

   /**
    * Replacement for Alert constructor to allow us to save the buttons
    *
    */
   public OiifmAlert(Frame parent, String alertMessage, int iconType, int buttons)
   {
      super(parent, alertMessage, iconType, buttons);
      // m_alertType keeps its initial 0 here, so an alert built this way counts as WARNING.
      m_buttons = buttons;
   }

   /**
    * Replacement for Alert constructor to allow us to save the buttons
    * and error type
    */
   public OiifmAlert(Frame parent, String alertMessage, int iconType, int buttons, int alertType)
   {
      super(parent, alertMessage, iconType, buttons);
      m_alertType = alertType;
      m_buttons = buttons;
   }


   public int runAlert()
   {

      // Default result to OK
      m_result = 1;

      // If we are in silent mode, then dont display the
      // alert.
      if (OiicPullSession.isSilentMode())
      {
         // In silent mode the dialog is never shown or disposed, and runSilent does its own
         // logging.
         m_result = runSilent(m_alertType, m_buttons, getMessage());
         return m_result;
      }

      // Log that an alert is occuring
      OiiolTextLogger.appendText(formatAlertMessageForLog(m_alertType, getMessage()), OiiolTextLogger.LOG_BASIC);

      // The base class shows the dialog and supplies the code of the button that was chosen.
      m_result = super.runAlert();

      // Log what the user selected
      String result = formatAlertResult(m_result);
      OiiolTextLogger.appendText(result + OiiolTextLogger.NEW_LINE, OiiolTextLogger.LOG_BASIC);

      dispose();

      return m_result;
   }


   /**
    * Method to get the result of this alert, to be used if
    * invoked via display Message or Error.
    */
   private int getResult()
   {
      // displayAlert reads this after invokeAndWait, because the Runnable cannot hand back the
      // value that runAlert returns.
      return m_result;
   }

   /**
    * Helper method to create log entry for an alert
    */
   private static String formatAlertMessageForLog(int alertType, String message)
   {

      // Get location for I18N
      String alertString = OiixResourceBundle.getString("S_LOG_ALERT");
      String logType     = OiixResourceBundle.getString("S_LOG_ALERT_ERROR");
      // Any alertType other than WARNING gets the error label, not just ERROR.
      if (alertType == WARNING)
      {
         logType     = OiixResourceBundle.getString("S_LOG_ALERT_WARNING");
      }

      Object[] args = new Object[1];
      args[0] = message;

      // The message fills argument 0 of the S_LOG_ALERT pattern, and the type label is then put in
      // front of it.
      alertString = MessageFormat.format(alertString, args);

      return logType + alertString;

   }

   private static String formatAlertResult(int result)
   {
      // Log what result
      String logString = OiixResourceBundle.getString("S_LOG_USER_SEL");
      String buttonChoice = null;
      // Code 1 is logged with the Yes and OK labels joined by a slash. Codes not listed below fall
      // through to S_LOG_UNKNOWN.
      switch (result)
      {

         case 1:
            buttonChoice = OiixResourceBundle.getString("S_YES_BUTTON") + "/" +
                           OiixResourceBundle.getString("S_OK_BUTTON");
            break;
         case 2:
            buttonChoice = OiixResourceBundle.getString("S_NO_BUTTON");
            break;
         case 0:
            buttonChoice =  OiixResourceBundle.getString("S_LOG_CUSTOM_BUTTON");
            break;
         case 4:
            buttonChoice = OiixResourceBundle.getString("S_CANCEL_BUTTON");
            break;
         case 8:
            buttonChoice = OiixResourceBundle.getString("S_HELP_BUTTON");
            break;
         default:
            buttonChoice = OiixResourceBundle.getString("S_LOG_UNKNOWN");
            break;

      }

      logString += buttonChoice;
      return logString;
   }

   private static int runSilent(int alertType, int buttons, String message)
   {
      int result = 1;

      // Log what happened
      String logString = formatAlertMessageForLog(alertType, message);
      OiiolTextLogger.appendText(logString, OiiolTextLogger.LOG_BASIC);
      // The entry is written to both the basic log and the error log.
      OiiolTextLogger.appendErrorText(logString);

      // Determine what default action to take in silent mode on error
      // Precedence is cancel, no, ok.
      if (alertType == OiifmAlert.ERROR)
      {
         if ((buttons & 4) == 4)
         {
            result = 4;
         }
         else if ((buttons & 2) == 2)
         {
            result = 2;
         }
         else
         {
            result = 1;
         }
      }

      String response = formatAlertResult(result);

      // Log the response
      OiiolTextLogger.appendText(response + OiiolTextLogger.NEW_LINE, OiiolTextLogger.LOG_BASIC);

      return result;

   }



   public static int displayAlert(Frame   parent,
                                  String  title,
                                  String  message,
                                  int     iconType,
                                  int     buttons,
                                  int     defaultButton)
   {
      // Callers that pass no alertType get ERROR.
      return displayAlert(parent, title, message, iconType, buttons, defaultButton,
                          ERROR);
   }

   public static int displayAlert(Frame   parent,
                                  String  title,
                                  String  message,
                                  int     iconType,
                                  int     buttons,
                                  int     defaultButton,
                                  int     alertType)
   {

      // A null message shows nothing and logs nothing, and it returns 4 even in silent mode.
      if (message != null)
      {
         // Silent mode is checked before the dialog is built, so no window is created.
         if (OiicPullSession.isSilentMode())
         {
            return runSilent(alertType, buttons, message);
         }

         final OiifmAlert alert = new OiifmAlert(parent, message, iconType, buttons, alertType);

         alert.setTitle(title);


         alert.setDefaultButton(defaultButton);

         alert.setBackground(Color.lightGray);

         // The modal alert is run on the event dispatch thread.

         if (!javax.swing.SwingUtilities.isEventDispatchThread())
         {
            // invokeAndWait runs the alert on the dispatch thread and waits for it to finish. If
            // that call throws, getResult returns whatever the field holds, which is 4 if runAlert
            // never started.
            try
            {
               javax.swing.SwingUtilities.invokeAndWait(new Runnable()
               {
                  public void run()
                  {
                     alert.runAlert();
                  }
               });
            }
            catch (Exception e)
            {}

            return alert.getResult();
         }
         else
         {
            return alert.runAlert();
         }
      }
      else
      {
         return 4;
      }


   }

   public static int displayError(Frame parent, String errorMessage)
   {
      return displayError(parent, errorMessage, OiixResourceBundle.getString("S_ERROR"));
   }

   public static int displayError(Frame parent, String errorMessage, String windowTitle)
   {
      // Errors use iconType 0, buttons 1 and default button 1. In silent mode this answers 1,
      // because neither bit 4 nor bit 2 is set.
      return displayAlert(parent,
                          windowTitle,
                          errorMessage,
                          0,
                          1,
                          1,
                          ERROR);

   }

   public int getAlertType()
   {
      return m_alertType;
   }

}
