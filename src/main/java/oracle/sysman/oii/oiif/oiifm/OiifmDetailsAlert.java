package oracle.sysman.oii.oiif.oiifm;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Vector;

import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.sysman.oii.oiix.OiixResourceBundle;

public class OiifmDetailsAlert
   extends OiifmAlert
   implements java.awt.event.ActionListener
{
   private Component m_details;
   private LWButton  m_detailsButton;
   private boolean   m_showDetails;

   /**
    * Adds a details button that toggles a scrollable list of detail lines below the message.
    */
   public OiifmDetailsAlert(Frame parent, int alertType, String title, String message, Vector detailsMsgs)
   {

      // ERROR alerts get buttons 5, which includes bit 4, the one runSilent treats as cancel.
      // Other types get 1 only.
      super(parent, message, alertType, alertType==ERROR ? 5 : 1);

      setTitle(title);

      m_detailsButton = new LWButton(OiixResourceBundle.getString("S_SHOW_DETAILS"));
      m_detailsButton.addActionListener(this);
      addUserButton(m_detailsButton);

      // createDetails assigns m_details, which the next line uses. An override must do the same.
      setExtraComponent(createDetails(detailsMsgs));

      // Initially, we don't show any details.
      m_details.setVisible(false);
      m_showDetails = false;
   }


   /**
    * Create the text area used for the details.
    */
   protected java.awt.Component createDetails(Vector detailsMsgs)
   {
      LWTextArea detailsTextArea = new LWTextArea();
      detailsTextArea.setEditable(false);
      detailsTextArea.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 10));


      if ( detailsMsgs != null )
      {
         int numMsgs = detailsMsgs.size();
         for (int i=0; i<numMsgs; i++)
         {
            // Every element must be a String, or the cast throws. A null vector leaves the area
            // empty.
            detailsTextArea.append((String)detailsMsgs.elementAt(i));
            detailsTextArea.append("\n");
         }
      }

      // m_details needs to be set here for later reference
      m_details = new ScrollBox(detailsTextArea, 0, 0);

      return m_details;
   }

   public static int displayAlert(Frame parent, int alertType, String title, String message, Vector detailsMsgs)
   {
      int result = 4;

      if (message != null)
      {
         OiifmDetailsAlert alert = new OiifmDetailsAlert(parent, alertType, title, message, detailsMsgs);
         // This runs on the calling thread, unlike OiifmAlert.displayAlert, which moves to the
         // event dispatch thread. A null message returns 4.
         result = alert.runAlert();
      }

      return result;
   }

   public static int displayError(Frame parent, String title, String message, Vector detailsMsgs)
   {
      return displayAlert(parent, 0, title, message, detailsMsgs);
   }

   public void actionPerformed(ActionEvent ae)
   {
      if ( ae.getSource() == m_detailsButton )
      {
         String buttonString = "";

         // The visibility of the details Pane is reversed.
         // If it's visible, we need to hide it and visa versa.
         if (m_details.isVisible() == true)
         {
            // Hide the details Pane and change the buttonLabel
            // to show Details.
            m_details.setVisible(false);
            buttonString = OiixResourceBundle.getString("S_SHOW_DETAILS");;
         }
         else
         {
            // Show the details Pane and change the buttonLabel
            // to hide Details.
            m_details.setVisible(true);
            buttonString = OiixResourceBundle.getString("S_HIDE_DETAILS");
         }

         // Need to set the label on the PushButton itself.
         m_detailsButton.setLabel(buttonString);

         // pack resizes the dialog to add or remove the details area.
         pack();
         validate();
      }
   }
}
