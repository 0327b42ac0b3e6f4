package oracle.sysman.oii.oiif.oiifm;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;

import oracle.ewt.event.tracking.KeyFilterSupport;
import oracle.ewt.event.tracking.MouseGrabProvider;
import oracle.ewt.event.tracking.TrackingUtils;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.painter.FixedImagePainter;
import oracle.ewt.painter.NullPainter;
import oracle.sysman.oii.oiif.oiifw.OiifwWizDialog;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Fixed-size installer window that shows one wizard dialog at a time over a background image and
 * hands out the frame's mouse and key grabbers.
 */
public class OiifmMainFrame extends BufferedFrame implements OiifmEventGrabProvider {
    /**
     Main Window  state.
     */
    public static final int     NO_STATE      = 0;

    /**
     Main Window  state.
     */
    public static final int     PRE_CONFIG    = 1;

    /**
     Main Window  state.
     */
    public static final int     CONFIG        = 2;

    /**
     Main Window  state.
     */
    public static final int     INSTALL       = 3;

    /**
     Main Window  state.
     */
    public static final int     POST_INSTALL  = 4;

    // The number of available images
    public static final int NUM_IMAGES = 5;

    private static final boolean s_debug = false;
    private static final int s_debugCategory = 128;
    private static final int HGAP = 5;
    private static final int VGAP = 5;
    private Image           m_icon;
    private OiifwWizDialog  m_wd;
    private Image           m_washScreen;

    private Image offScrImage;
    private Graphics offScrGC;
    private FixedImagePainter fiPainter;

    private boolean m_eConsumerAdded = false;

    private MouseGrabProvider m_mgrabber;
    private KeyFilterSupport m_kgrabber;

    private static int WIDTH = 640;
    private static int HEIGHT = 480;

    /**
     Constructs the main window of the program.
     @param title This parameter is passed to the super frame.
     */
    public OiifmMainFrame(String title) {
	super (title);

	setReadingDirection(1);
	setBackground(Color.white);
	setResizable(false);
	setFont(new Font(OiixResourceBundle.getString("S_DEFAULT_FONT"),
			 Font.PLAIN, 12));

	// Init AbstractWindow listener stuff
	m_mgrabber = TrackingUtils.getMouseGrabProvider(this);

	m_kgrabber = new KeyFilterSupport();
        m_kgrabber.setComponent(this); // Use frame as the source of all key events

	m_eConsumerAdded = false; // A consumer of events has not been added.

	Dimension scr = Toolkit.getDefaultToolkit().getScreenSize();
	// Centres the 640x480 window; on a 1024x768 screen x = 512 - 320 = 192 and y = 384 - 240 =
	// 144.
	setBounds(scr.width / 2 - WIDTH / 2, scr.height / 2 - HEIGHT / 2,
		  WIDTH, HEIGHT);

        offScrImage = null;
        offScrGC = null;

	OiifmImage imgObj = new OiifmImage(this, "Oiir");
	m_washScreen = imgObj.getImage("1503");
	m_icon = imgObj.getImage("1501");

	// The background painter is only applied once a wizard dialog is added.
	fiPainter = new OiifmBGImagePainter(m_washScreen, this);

	setIconImage(m_icon);
	setLayout(new BorderLayout(HGAP, VGAP));
    }

    /**
     Add a Wizard page to Main Frame
     @param wd Wizard Dialog to be added
     */
    public void addWizardDialog(OiifwWizDialog wd) {
	setFill(fiPainter);

	// Removes the previous dialog as both window listener and child, so only the current one gets
	// window events and fills the centre.
	if (m_wd != null) {
	    removeWindowListener(m_wd); // Remove the existing Dialog
	    remove(m_wd);
	}

	m_wd = wd;
	// Make Dialog transparent so background gets all events.
	m_wd.setFill(new NullPainter());

	// Add the Wizard Dialog to the mainframe
	addWindowListener(m_wd);
	add(m_wd, BorderLayout.CENTER);

    validate();
    // pack() resizes the frame to its preferred size, so the bounds set in the constructor may
    // change here.
    pack();			// Force revalidation.
    }

    public void setState(int state) { }

    public MouseGrabProvider getMouseGrabbers() {
        return m_mgrabber;
    }

    public KeyFilterSupport getKeyGrabbers() {
        return m_kgrabber;
    }

    public boolean getEventConsumerAdded() {
        return m_eConsumerAdded;
    }

    /**
     * The frame only stores this flag; callers set and read it to track whether an event consumer
     * was added.
     */
    public void setEventConsumerAdded(boolean flag) {
        m_eConsumerAdded = flag;
    }
}
