package oracle.help.common.util;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.util.WindowUtils;

/**
 * This class implements the dialog used for the about box (Help->About on the menu bar)
 */
public
class AboutBox
extends BufferedDialog
implements ActionListener
{
    /**
     * used for updating the copyright year.
     */
    public static final String OLD_YEAR = "2000";
    public static final String NEW_YEAR = "2001";


    /**
     * Resource bundle string (used for all default label that are non-menu
     * related).
     */
    public static final String GENERIC_RESOURCE_BUNDLE = "oracle.help.resource.Generic";

    /** The OK button */
    private LWButton _okButton;

    /**
     * Used to display version information.
     * @param parent the parent frame
     */
    public AboutBox(Frame parent)
    {
        super(parent);
        // Modal, so showing the dialog blocks the caller until it is hidden; every hide also
        // disposes it (see setVisible).
        setModal(true);

        // Labels follow the help system locale from LocaleUtils, which may differ from the JVM
        // default.
        ResourceBundle bundle = ResourceBundle.getBundle(GENERIC_RESOURCE_BUNDLE, LocaleUtils.getLocale());

        // Title
        this.setTitle(bundle.getString("aboutbox.title"));

        // Component for the body.
        LWContainer body = new LWContainer();
        body.setBorderPainter(new FixedBorderPainter(10,10,10,10));
        body.setLayout(new GridLayout(0,1,4,4));

        // The label for the product name
        body.add(new LWLabel(bundle.getString("aboutbox.namestring"), 3));

        // The version label.
        body.add(new LWLabel(Version.getVersion(), 3));

        // Then the copyright label, with the old year replaced by the new year.
        String copyright = bundle.getString("aboutbox.copyright");
        int     startYearIndex = copyright.indexOf(OLD_YEAR);
        if(startYearIndex != -1)
        {
            String  before = copyright.substring(0, startYearIndex);
            String  after = copyright.substring(startYearIndex + OLD_YEAR.length());
            copyright = (new StringBuffer(before)).append(NEW_YEAR).append(after).toString();
        }

        body.add(new LWLabel(copyright, 3));


        // Add to the Dialog.
        this.add(body, "Center");

        // Add the OK button.
        Container bottom = new LWContainer();
        bottom.setLayout(new FlowLayout());

        _okButton = MnemonicUtils.createButton(bundle.getString("aboutbox.ok"));
        _okButton.setLeftmost(true);
        _okButton.setRightmost(true);
        _okButton.addActionListener(this);

        bottom.add(_okButton);
        this.add(bottom, "South");

        // Frame considerations.
        this.addWindowListener(WindowUtils.getWindowCloser());

        this.validate();
        // Packing comes before centering, because the window has its final size only after pack.
        this.pack();

        WindowUtils.centerWindow(this, parent);
        this.setResizable(false);
    }


////////////////////////////////////////////////////////
//                   Event Handlers                   //
////////////////////////////////////////////////////////

    /**
     * Event handling method.  Specifically used for component notification.
     * Used for when a component like a menu item or button is clicked.
     */
    public void actionPerformed(ActionEvent ae)
    {
        // Only the OK button closes the dialog; other action sources are ignored.
        if (ae.getSource() == _okButton)
        {
            this.setVisible(false);
        }
    }

    /**
     * Set the visibility of the dialog (to false).
     * Override to dispose of the dialog when it goes away.
     * @param flag true=show, false=hide
     */
   public void setVisible(boolean flag)
    {
        super.setVisible(flag);
        // Every hide, whatever triggers it, also disposes the dialog and releases its native
        // resources.
        if (flag == false)
        {
            dispose();
        }
   }
}
