/*
 * Hosts an installer wizard. It shows one page at a time above a navigation panel and blocks the
 * caller until a button is accepted. Callers set a listener with addWizardActionListener, add a
 * page with addWizardPanel, then call doModal. doModal waits on syncObj until a button handler
 * asks the listener, records m_buttonPressed and signals. In silent mode doModal calls onNext
 * itself and no UI is shown. The progress methods move a status label and progress bar either into
 * the north panel's east slot or into a separate dialog, depending on m_bDlgProgressBar and the
 * load-progress property.
 */
package oracle.sysman.oii.oiif.oiifw;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.meter.BoundedRangeModelImpl;
import oracle.ewt.meter.ProgressBar;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.statusBar.StatusBar;
import oracle.ewt.statusBar.StatusBarTextItem;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifb.OiifbSyncObject;
import oracle.sysman.oii.oiif.oiifd.OiifdCreditsDlg;
import oracle.sysman.oii.oiif.oiifd.OiifdInventoryDlg;
import oracle.sysman.oii.oiif.oiifm.OiifmAlert;
import oracle.sysman.oii.oiif.oiifm.OiifmCursorUtil;
import oracle.sysman.oii.oiif.oiifm.OiifmMainFrame;
import oracle.sysman.oii.oiif.oiifm.OiifmSplashScreen;
import oracle.sysman.oii.oiif.oiifp.OiifpWizPanel;
import oracle.sysman.oii.oiip.oiipg.OiipgBootstrap;
import oracle.sysman.oii.oiix.OiixProgressListener;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Window events arrive through windowClosing and windowOpened. The byte-count methods further down
 * drive the progress bar, and each one first checks isProgressShown.
 */
public class OiifwWizDialog extends LWContainer implements WindowListener, OiixProgressListener
{
  private static final boolean s_debug         = false;
  private static final int     s_debugCategory = 1024;

  /**
   * Used only for the north panel's border; BUFFER_HEIGHT is doubled there, giving 10.
   */
  private static final int     BUFFER_WIDTH    = 50;
  private static final int     BUFFER_HEIGHT   = 5;

  /**
   * Sizing text, not a message: setTotalBytes puts it in the status label while the progress
   * dialog is packed, so the dialog is wide enough for long messages, then restores the real text.
   */
  public static final String DLG_PROG_LEN_STR = "8888888888888888888888888888888888888888888888888888";
  /**
   * The inline counterpart of DLG_PROG_LEN_STR, used while the north panel is laid out in
   * setTotalBytes and addBytes.
   */
  public static final String PANEL_PROG_LEN_STR = "8888888888888888888888888888888888888888";

  /**
   * None
   */
  public static final int    NONE           = -1;
  /**
   * Next
   */
  public static final int    NEXT           = 0;

  /**
   * Back
   */
  public static final int    BACK           = 1;

  /**
   * Help
   */
  public static final int    HELP           = 2;

  /**
   * Exit
   */
  public static final int    EXIT           = 3;

  /**
   * Options
   */
  public static final int    OPTIONS        = 4;

  /**
   * Inventory
   */
  public static final int    VIEW           = 5;

  /**
   * When true, an accepted Next or Back hides this container. The first constructor sets it true;
   * the second overrides it.
   */
  private boolean            m_autoHide;

  /**
   * The handshake between a thread waiting in doModal and the button handlers that call signal.
   */
  private OiifbSyncObject    syncObj;

  /**
   * Set when the listener's onNext throws a cancel. doModal clears it on entry and rethrows it
   * after the wait.
   */
  private OiifbCancelException m_cancEx;

  /**
   * The page that was current when the frame was first shown. While it is still the current page,
   * doModal keeps Back disabled; isAnyPanelVisible tests it for null.
   */
  private LWContainer         m_firstPanel;

  private LWContainer         m_wizardPanel;

  /**
   * What doModal returns: NEXT, BACK or EXIT, or NONE when Next was refused.
   */
  private int                 m_buttonPressed;

  /**
   * Passed to the inventory dialog opened by onView.
   */
  private boolean             m_viewOnly;

  private OiifwNavigationPanel m_navPanel;

  /**
   * Holds the status label (north) and the bar (south). It sits either in the north panel's east
   * slot or in m_dlgPanel, never both.
   */
  private LWContainer          m_progressPanel;

  /**
   * Swapped with m_progressPanel in the north panel's east slot, so the layout keeps a fixed shape
   * when no progress is shown.
   */
  private LWContainer          m_placeHolderPanel;

  private LWContainer          m_wholePanel;

  private LWContainer          m_mainPanel;

  private LWContainer          m_northPanel;

  private LWContainer          m_dlgPanel;

  private OiifmMainFrame       m_frame;

  private ProgressBar          m_progressBar;

  /**
   * Replaced on every setTotalBytes that reaches its end, always with range 0 to 100, so bar
   * values are percentages. The other methods touch it only while m_totalBytes is non-zero, which
   * only setTotalBytes arranges.
   */
  private BoundedRangeModelImpl m_oRangemodel;

  /**
   * True means progress goes to the separate dialog. isProgressShown sets it true whenever
   * isProgPropSet holds and nothing here resets it.
   */
  private boolean             m_bDlgProgressBar;

  private LWLabel             m_statusLabel;

  /**
   * The label's foreground when built; each progress run restores it.
   */
  private Color               m_defColor;

  /**
   * True while the progress panel has been put in place, so it is not added twice. onDoneProgress
   * and addWizardPanel clear it and restore the placeholder.
   */
  private boolean             m_bProgPanelAdded = false;

  private OiifmSplashScreen   m_splashScr       = null;

  /**
   * A separate dialog owned by the frame, used when m_bDlgProgressBar is true.
   */
  private BufferedDialog      m_progressDlg;

  /**
   * Non-null only while onExit is running, so a second Exit or a window close in that time does
   * nothing.
   */
  private OiifmAlert          m_exitAlert;

  /**
   * Non-null only while the credits dialog runs, which blocks reentry into onAbout.
   */
  private OiifdCreditsDlg     m_creditsDlg;

  private static final int    HGAP          = 5;

  private static final int    VGAP          = 5;

  private static final int    INSET         = 5;

  private static final int    WIDTH         = 640;

  private static final int    HEIGHT        = 480;

  /**
   * Fixed at 640 by 480 and returned by getPreferredSize.
   */
  private Dimension           m_prefSize;

  private Cursor              waitCursor;

  private Cursor              defCursor;

  private OiifwWizActionListener _listener;

  private OiifwExitEventListener m_exitActions = null;

  private StatusBar           m_statusBar   = null;

  /**
   * Set under the lock in onView, so only one inventory dialog opens at a time.
   */
  private boolean             m_bDialogShown = false;
  /** Back was turned off by doModal only because the first page was shown */
  private boolean             m_bBackOffForFirst = false;

  /**
   * The last cursor type applied by setPanelCursor. It starts at -1 so the first call always
   * applies. Cursors set directly through OiifmCursorUtil do not update it.
   */
  private int                 m_iCursorType = -1;

  /**
   * Builds a tree: this, then m_wholePanel, then m_mainPanel. m_mainPanel holds the north panel
   * (placeholder east), the page container in the centre and navigation in the south. A hidden
   * status bar sits under it all. The constructor also registers with the frame and prepares the
   * empty progress dialog.
   */
  public OiifwWizDialog( OiifmMainFrame frame )
  {
    m_frame = frame;
    m_viewOnly = false;
    waitCursor = Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR );
    defCursor = Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR );
    m_prefSize = new Dimension( WIDTH, HEIGHT );
    m_exitAlert = null;
    m_creditsDlg = null;


    // Wholepanel & statusbar
    setLayout( new BorderLayout( HGAP, VGAP ) );
    setBorderPainter( new FixedBorderPainter( INSET, INSET, INSET, INSET ) );
    m_wholePanel = new LWContainer();
    m_wholePanel.setLayout( new BorderLayout() );
    add( m_wholePanel, BorderLayout.CENTER );

    // Main panel
    m_mainPanel = new LWContainer();
    m_mainPanel.setLayout( new BorderLayout( HGAP, VGAP ) );
    m_mainPanel.setBorderPainter( new FixedBorderPainter( INSET, INSET, 17, INSET ) );

    m_northPanel = new LWContainer();
    m_northPanel.setLayout( new BorderLayout( HGAP, VGAP ) );
    m_northPanel.setBorderPainter( new FixedBorderPainter( 0, BUFFER_WIDTH, 0, BUFFER_HEIGHT * 2 ) );
    m_mainPanel.add( m_northPanel, BorderLayout.NORTH );

    // Progress panel
    m_progressPanel = new LWContainer();
    m_progressPanel.setLayout( new BorderLayout( HGAP, VGAP ) );
    m_statusLabel = new LWLabel( " " );
    Font font = new Font( "Dialog", Font.PLAIN, 10 );
    m_statusLabel.setFont( font );
    m_defColor = m_statusLabel.getForeground();
    m_progressPanel.add( m_statusLabel, BorderLayout.NORTH );
    m_progressBar = new ProgressBar();
    m_progressPanel.add( m_progressBar, BorderLayout.SOUTH );

    // Place holder panel so that we can toggle between progress bar
    // and a panel of the same size which is empty
    m_placeHolderPanel = new LWContainer();
    m_placeHolderPanel.setBorderPainter( new FixedBorderPainter( INSET,
                                                                 INSET * 10, INSET * 4,
                                                                 INSET * 4 ) );
    m_northPanel.add( m_placeHolderPanel, BorderLayout.EAST );

    // Wrapper Panel
    m_wizardPanel = new LWContainer();
    m_wizardPanel.setLayout( null );

    m_mainPanel.add( m_wizardPanel, BorderLayout.CENTER );

    m_navPanel = new OiifwNavigationPanel( this );
    m_mainPanel.add( m_navPanel, BorderLayout.SOUTH );

    m_wholePanel.add( m_mainPanel, BorderLayout.CENTER );

    // One text item, hidden. addWizardPanel reads item 0 and sets the page's accessible name on
    // it.
    m_statusBar = new StatusBar( 1 );
    StatusBarTextItem item = new StatusBarTextItem( "" );
    m_statusBar.addItem( item );
    m_statusBar.setVisible( false );
    m_wholePanel.add( m_statusBar, BorderLayout.SOUTH );
    m_mainPanel.validate();


    // Sync Object
    syncObj = new OiifbSyncObject();
    m_autoHide = true;
    m_frame.addWizardDialog( this );
    m_progressDlg = new BufferedDialog( m_frame );
    m_progressDlg.setLayout( new BorderLayout( HGAP, VGAP ) );
    m_dlgPanel = new LWContainer();
    m_dlgPanel.setLayout( new BorderLayout( HGAP, VGAP ) );
    m_dlgPanel.setBorderPainter( new FixedBorderPainter( INSET * 2, INSET * 2, INSET * 3, INSET * 2 ) );
    m_progressDlg.add( m_dlgPanel, BorderLayout.CENTER );
    m_bDlgProgressBar = false;
    // NONE until a handler accepts a button.
    m_buttonPressed = NONE;
  }

  /**
   * Delegates the whole build to the first constructor, then overrides auto-hide and keeps the
   * splash screen for doModal to hide.
   */
  public OiifwWizDialog( OiifmMainFrame frame, boolean bAutoHide, OiifmSplashScreen oSplashScr )
  {
    this( frame );
    m_autoHide = bAutoHide;
    m_splashScr = oSplashScr;
    return;
  }

  /**
   * Asks the listener whether to advance. If it accepts, the container hides when auto-hide is on,
   * NEXT is recorded and the waiter is woken. If it refuses, NONE is recorded and the cursor goes
   * back to default. The listener must be set before this runs.
   */
  public void onNext()
  {
    boolean bTry = false;

    // Set busy cursor; reset before we go on to next panel or exit
    setPanelCursor( waitCursor );

    try
    {
      bTry = _listener.onNext();
    }
    catch ( OiifbCancelException cancEx )
    {
      m_cancEx = cancEx;
      bTry = false;
      // Wakes a waiting doModal. The code then takes the refused path and sets NONE, but doModal
      // throws m_cancEx before returning it.
      syncObj.signal();
    }
    if ( bTry )
    {
      if ( m_autoHide )
      {
        setVisible( false );
      }
      m_buttonPressed = NEXT;
      syncObj.signal();
    }
    else
    {
      m_buttonPressed = NONE;

      //Reset cursor to default
      setPanelCursor( defCursor );
    }
  }

  /**
   * Works like onNext, but without catching cancels: an exception from the listener's onBack
   * propagates and no signal is sent.
   */
  public void onBack()
  {
    // Set busy cursor; reset before we proceed
    setPanelCursor( waitCursor );

    if ( _listener.onBack() )
    {
      if ( m_autoHide )
      {
        setVisible( false );
      }
      m_buttonPressed = BACK;
      syncObj.signal();
    }
    else
    {
      //Reset cursor to default
      setPanelCursor( defCursor );
    }

  }

  /**
   * m_buttonPressed is set to EXIT before the user answers. The listener's onExit runs before the
   * confirmation, and onExitConfirm runs only after the user confirms.
   */
  public void onExit()
  {
    if ( m_exitAlert == null )
    {
      OiifmCursorUtil.setCursor( waitCursor, this );
      m_buttonPressed = EXIT;
      m_exitAlert = new OiifmAlert( m_frame,
                                    OiixResourceBundle.getString( "S_EXIT_CONFIRM_PROMPT" ),
                                    1,
                                    3, 0 );
      m_exitAlert.setTitle( OiixResourceBundle.getString( "S_EXIT_TITLE" ) );
      m_exitAlert.setBackground( Color.lightGray );
      m_exitAlert.setDefaultButton( 4 );
      OiifmCursorUtil.setCursor( defCursor, this );
      if ( _listener != null )
      {
        _listener.onExit();
      }
      // Without a confirmation dialog the exit is taken as confirmed
      int val = 1;
      if(oracle.sysman.oii.oiic.OiicSessionContext.isDlgToBeShown(oracle.sysman.oii.oiic.OiicSessionContext.SHOW_EXITCONFIRM))
      {
        val = m_exitAlert.runAlert();
      }
      // Only result 1 closes the installer; any other answer keeps the wizard open.
      switch ( val )
      {
        case 1:
          if ( m_autoHide )
          {
            setVisible( false );
          }
          m_buttonPressed = EXIT;
          setVisible( false );
          m_frame.setVisible( false );
          if ( _listener != null )
          {
            _listener.onExitConfirm();
          }
          // Wakes doModal, then System.exit ends the JVM, so the reset of m_exitAlert below runs
          // only when the exit is declined.
          syncObj.signal();
          System.exit( oracle.sysman.oii.oiic.OiicExitCode.getExitCode() );
          break;
        default:
          break;

      }
      m_exitAlert = null;
    }
    return;
  }


  /**
   * The flag is checked and set under the lock, so a second click while the dialog is open returns
   * at once. The listener gets the deinstall components chosen in the dialog before the dialog is
   * disposed.
   */
  public void onView()
  {
    synchronized ( this )
    {
      if ( m_bDialogShown )
      {
        return;
      }
      m_bDialogShown = true;
    }
    OiifmCursorUtil.setCursor( waitCursor, this );
    OiifdInventoryDlg invDlg = new OiifdInventoryDlg( m_frame, m_viewOnly );
    invDlg.doModal();
    OiifmCursorUtil.setCursor( defCursor, this );

    _listener.onView( invDlg.getDeinstallComps() );
    invDlg.dispose();
    m_bDialogShown = false;
  }

  public void onCredits()
  {
    onAbout( true );
  }

  public void onAbout()
  {
    onAbout( false );
  }

  /**
   * Shared by Credits (true) and About (false); the flag sets whether the people list is shown in
   * the dialog.
   */
  private void onAbout( boolean bPeopleVisible )
  {
    if ( m_creditsDlg == null )
    {
      OiifmCursorUtil.setCursor( waitCursor, this );
      m_creditsDlg = new OiifdCreditsDlg( m_frame );
      m_creditsDlg.setPeopleVisible( bPeopleVisible );
      OiifmCursorUtil.setCursor( defCursor, this );
      m_creditsDlg.runAlert();
      m_creditsDlg = null;
    }
  }

  public void onHelp()
  {
    _listener.onHelp();
  }

  /**
   * Clears any old cancel, then waits in syncObj.sync until a handler signals, and returns the
   * recorded button. For example, on the first call the frame is hidden, so the frame is shown,
   * page A becomes m_firstPanel and Back is turned off with the flag set. Once page B is added, it
   * differs from A, so Back is turned back on and the flag is cleared.
   */
  public int doModal() throws oracle.sysman.oii.oiif.oiifb.OiifbCancelException
  {
    m_cancEx = null;

    if ( !(OiicPullSession.isSilentMode()) )
    {
      if ( m_frame != null )
      {
        // The first showing of the frame hides the splash screen and marks the current page as the
        // first one.
        if ( !(m_frame.isVisible()) )
        {
          hideSplashScr();

          m_frame.show();
          m_frame.repaint();
          m_firstPanel = m_wizardPanel;
        }
        else if ( m_firstPanel == null )
        {
          m_firstPanel = m_wizardPanel;
        }
      }

      if ( m_firstPanel == m_wizardPanel )
      {
        m_navPanel.setEnabledBack( false );
        m_bBackOffForFirst = true;
      }
      else if ( m_bBackOffForFirst )
      {
        // Back was turned off only because the first page was shown; a page
        // that turned it off itself (setEnabledBack) keeps its choice
        m_navPanel.setEnabledBack( true );
        m_bBackOffForFirst = false;
      }

      // Drop a signal left by a Next simulated while no page waited (a skipped page)
      syncObj.signalHappenedBeforeSync();
      setVisible( true );


      //This wait will cease when user has clicked on either
      //Next or Back button
      syncObj.sync();
      
      //Once any button - Next, Back, Extit is clicked
      //Set Cursor to wait again
      //It will remain as wait till another wizard panel appears 
      //on the screen
      setPanelCursor( waitCursor );
    }
    else
    {

      //silent mode ==> no user intervertion
      //call onNext action
      onNext();
    }

    if ( m_cancEx != null )
    {
      throw m_cancEx;
    }

    //This return value indicates what button is pressed
    return m_buttonPressed;
  }


  public void clearCancelException()
  {
    m_cancEx = null;
  }

  public OiifbCancelException getCancelException()
  {
    return m_cancEx;
  }

  public int getButtonPressed()
  {
    return m_buttonPressed;
  }

  /**
   * Hides the splash only once; the reference is dropped afterwards.
   */
  public void hideSplashScr()
  {
    if ( m_splashScr != null )
    {
      m_splashScr.setVisible( false );
      m_splashScr = null;
    }

  }

  /**
   * Keeps a single listener and replaces any earlier one. onNext, onBack, onHelp and onView use it
   * without a null check.
   */
  public void addWizardActionListener( OiifwWizActionListener listener )
  {
    _listener = listener;
  }


  public void setExitActions( OiifwExitEventListener exitActions )
  {
    m_exitActions = exitActions;
  }

  public void setStateImage( Image image )
  {
    return;
  }

  /**
   * Hides the main panel while the centre page is swapped and shows it again after validation and
   * after the cursor reset. If a progress panel was left in the north panel, the placeholder is
   * restored first.
   */
  public void addWizardPanel( LWContainer panel )
  {
    m_mainPanel.setVisible( false );


    // just in case we are going from end install action to
    // next install action
    if ( m_bProgPanelAdded )
    {
      m_bProgPanelAdded = false;
      m_northPanel.remove( m_progressPanel );
      m_northPanel.add( m_placeHolderPanel, BorderLayout.EAST );
    }
    m_mainPanel.remove( m_wizardPanel );
    m_wizardPanel = panel;
    m_mainPanel.add( m_wizardPanel, BorderLayout.CENTER );
    m_frame.addWizardDialog( this );
    m_wizardPanel.validate();

    StatusBarTextItem item = (StatusBarTextItem) ( m_statusBar.getItem( 0 ) );

    // Need to give screen reader something meaningful to read.
    String sTitleLabel = ( (OiifpWizPanel) m_wizardPanel ).getTitleLabel();

    item.setText( OiixResourceBundle.getString( "S_WIZARD_PAGE_ACCESSIBLE_NAME", new String[] { sTitleLabel } ) );

    // Make sure to reset the cursor
    // always
    setPanelCursor( defCursor );
    m_mainPanel.setVisible( true );
    m_frame.toFront();
  }

  // Navigation button state, delegated to the navigation panel
  public void setEnabledBack( boolean b )
  {
    // An explicit choice by the page means doModal must not turn Back on again for it.
    m_bBackOffForFirst = false;
    m_navPanel.setEnabledBack( b );
  }

  public void setEnabledNext( boolean b )
  {
    m_navPanel.setEnabledNext( b );
  }

  public void setEnabledExit( boolean b )
  {
    m_navPanel.setEnabledExit( b );
  }

  public void setEnabledHelp( boolean b )
  {
    m_navPanel.setEnabledHelp( b );
  }

  public void setEnabledView( boolean b )
  {
    m_navPanel.setEnabledView( b );
  }

  public void setBusy( boolean b )
  {
    // Goes through the cursor cache, so repeated calls with the same value do nothing.
    setPanelCursor( b ? waitCursor : defCursor );
  }

  public void setViewOnly( boolean b )
  {
    m_viewOnly = b;
  }

  public void toggleNextAndInstall( boolean enable, boolean bAsync )
  {
    m_navPanel.toggleNextAndInstall( enable, bAsync );
  }

  // Window listener event listeners
  public void windowActivated( WindowEvent we )
  {
  }

  public void windowClosed( WindowEvent we )
  {
  }

  public void windowClosing( WindowEvent we )
  {
    // Closing the window asks for the same confirmation as the Exit button.
    onExit();
  }

  public void windowDeactivated( WindowEvent we )
  {
  }

  public void windowDeiconified( WindowEvent we )
  {
  }

  public void windowIconified( WindowEvent we )
  {
  }

  public void windowOpened( WindowEvent we )
  {
    setFocusToNextButton();
  }

  public void setFocusToNextButton()
  {
    m_navPanel.setFocusToNextButton();
  }

  // When you call pack the getPreferredSize method
  // is called. The wizard uses a fixed preferred size.
  public Dimension getPreferredSize()
  {
    // Returns the field itself, so a caller that changes the result changes the wizard's size.
    return m_prefSize;
  } // getPreferredSize()

  /******************************************
   *
   *  These methods allow you to do the
   *  following:
   *  - Show how much of the process is done
   *  - Show current status
   *
   ****************************************/

  // Progress monitor state
  private long m_totalBytes = 0;
  /**
   * Bytes counted since the last setTotalBytes. Divided by m_totalBytes it gives the bar
   * percentage: for a total of 2000, 500 bytes gives 500*100/2000 = 25.
   */
  private long m_addedBytes = 0;

  /**
   * Starts a progress run. isProgressShown must come first, because it may switch on dialog mode.
   * In dialog mode with the dialog already open, only the bar is reset to 0 and the total stored,
   * reusing the current model. Otherwise the dialog is sized with the placeholder text, centred
   * and shown, or the placeholder is swapped out inline. A fresh 0 to 100 model follows.
   */
  public void setTotalBytes( long ltotalBytes )
  {
    if(isProgressShown())
    {
    if ( m_bDlgProgressBar )
    {
      m_bProgPanelAdded = true;
      if ( m_progressDlg.isVisible() )
      {
        m_addedBytes = 0;
        m_oRangemodel.setValue( 0 );
        m_progressBar.paintImmediate();
        m_totalBytes = ltotalBytes;
        return;
      }
      m_statusLabel.setForeground( m_defColor );
      String strMsg = m_statusLabel.getText();
      m_statusLabel.setText( DLG_PROG_LEN_STR );
      m_dlgPanel.add( m_progressPanel, BorderLayout.CENTER );
      m_progressDlg.pack();
      m_statusLabel.setText( strMsg );
      m_progressDlg.setTitle( OiixResourceBundle.getString( "S_STGINV_PROG_TITLE" ) );
      WindowUtils.centerWindow( m_progressDlg, m_frame );
      m_progressDlg.setVisible( true );
    }
    else
    {
      if ( !m_bProgPanelAdded )
      {
        m_bProgPanelAdded = true;
        m_statusLabel.setForeground( m_defColor );
        m_northPanel.setVisible( false );
        m_northPanel.remove( m_placeHolderPanel );


        String strMsg = m_statusLabel.getText();
        m_statusLabel.setText( PANEL_PROG_LEN_STR );
        m_northPanel.add( m_progressPanel, BorderLayout.EAST );
        m_northPanel.validate();
        m_statusLabel.setText( strMsg );
        m_northPanel.setVisible( true );
        }
    }
    m_addedBytes = 0;
    m_oRangemodel = new BoundedRangeModelImpl( 0, 100, 1 );
    m_progressBar.setModel( m_oRangemodel );
    m_progressBar.paintImmediate();
    m_totalBytes = ltotalBytes;
    }
    return;
  }
  


  // Set current status.
  public void setStatus( String str )
  {
    // Ignored whenever isProgressShown is false, for example in silent mode.
    if(isProgressShown())
    m_statusLabel.setText( str );
    return;
  }
  
  /**
   * False until the first dialog-mode onDoneProgress. With the load property set, the first call
   * leaves the dialog open and later calls hide it. Without the property, every call hides it.
   */
  private boolean bDoneProg = false;

  // Resets the progress display at the end
  // of a group of saves
  public void onDoneProgress()
  {
    if(isProgressShown())
    {
    // A positive total means setTotalBytes created the model, so the bar can be set to 100.
    if ( m_totalBytes > 0 )
    {
      m_oRangemodel.setValue( 100 );
      m_progressBar.paintImmediate();
    }
    if ( m_bDlgProgressBar )
    {
      m_bProgPanelAdded = false;
      if ( bDoneProg || !(isProgPropSet()) )
      {
        m_progressDlg.setVisible( false );
        m_dlgPanel.remove( m_progressPanel );
      }
      bDoneProg = true;
    }
    else if ( m_bProgPanelAdded )
    {
      m_bProgPanelAdded = false;
      m_northPanel.setVisible( false );
      m_northPanel.remove( m_progressPanel );
      m_northPanel.add( m_placeHolderPanel, BorderLayout.EAST );
      m_northPanel.validate();
      m_northPanel.setVisible( true );
    }
    // Zeroing the total makes addBytes skip updating the bar until the next setTotalBytes.
    m_totalBytes = 0;
    m_addedBytes = 0;
    }
    return;
  }

  // Decrements progress count, never below zero
  public void removeBytes( int inc )
  {
    // Lowers the count but stops at zero, so 100 counted minus 300 gives 0. The bar is not
    // repainted; the next addBytes recomputes it.
    if(isProgressShown())
    {
    m_addedBytes -= inc;
    if(m_addedBytes < 0)
    {
        m_addedBytes = 0;
    } 
    }
  }

  // Increments progress count by the number of bytes written
  public void addBytes( int inc )
  {
    // If the progress panel is not yet in place, puts it in the north panel's east slot first.
    // Before adding inc, it brings the bar to the current percentage when a total exists. With a
    // positive total, inc is added and the percentage recomputed in long arithmetic: total 4000,
    // 1000 counted, inc 1000 gives 2000*100/4000 = 50.
    if(isProgressShown())
    {
    if ( !m_bProgPanelAdded )
    {
      m_bProgPanelAdded = true;
      m_northPanel.setVisible( false );

      if ( m_totalBytes != 0 )
      {
        int nVal = (int) ( ( m_addedBytes * 100 ) / m_totalBytes );
        m_oRangemodel.setValue( nVal );
      }

      m_northPanel.remove( m_placeHolderPanel );
      String strMsg = m_statusLabel.getText();
      m_statusLabel.setText( PANEL_PROG_LEN_STR );
      m_northPanel.add( m_progressPanel, BorderLayout.EAST );
      m_northPanel.validate();
      m_statusLabel.setText( strMsg );
      m_northPanel.setVisible( true );
    }
    if ( m_totalBytes > 0 )
    {
      m_addedBytes = m_addedBytes + inc;
      int nVal = (int) ( ( m_addedBytes * 100 ) / m_totalBytes );
      m_oRangemodel.setValue( nVal );

      // Paint immediately only when the bootstrap requires it
      OiipgBootstrap oBoot = new OiipgBootstrap();
      if ( oBoot.isRepaintRequired() )
      {
        m_statusLabel.paintImmediate();
        m_progressBar.paintImmediate();
      }
    
    }
    }
  
    return;
  }

  public boolean isDialogProgressBar()
  {
    return m_bDlgProgressBar;
  }

  public void setDialogProgressBar( boolean b )
  {
    m_bDlgProgressBar = b;
  }
  
  public boolean isProgPropSet()
  {
    // Boolean.getBoolean is true only when this system property equals "true", ignoring case. A
    // response file must also be in use.
    boolean bRet = Boolean.getBoolean("oracle.installer.showLoadProgress");
    boolean bRespFile = oracle.sysman.oii.oiic.OiicSessionContext.isResponseFileUsed();
    return bRet && bRespFile;
  }
  
  /**
   * True when not in silent mode and either the frame is visible or the load-progress property
   * applies. In the second case it also switches on dialog mode. In silent mode the frame is never
   * touched.
   */
  public boolean isProgressShown()
  {
    boolean bRet = isProgPropSet();
    boolean bRet1 = false;
    if(!(OiicPullSession.isSilentMode()) && (m_frame.isVisible() || bRet) )
    {
        bRet1 = true;
        if( bRet )
        {
            m_bDlgProgressBar = true;
        }
    }
    return bRet1;
  }
  
  /**
   * Redefines which page counts as first for doModal's Back rule. null makes the next doModal
   * record the current page again.
   */
  public void setFirstPanel( LWContainer prevPanel )
  {
    m_firstPanel = prevPanel;
    return;
  }

  public boolean isAnyPanelVisible()
  {
    return m_firstPanel != null;
  }
  
  public void setTitle( String title )
  {
      // Does nothing without a frame; a null title falls back to the S_TITLE resource.
      if( m_frame != null )
      {
          if( title != null )
          {
            m_frame.setTitle( title );
          }
          else
          {
              m_frame.setTitle(OiixResourceBundle.getString( "S_TITLE" ));
          } 
      }
      return;
  }
  
  public void disableButtons()
  {
      m_navPanel.disableButtons();
      return;
  }
  
  public void restoreButtons()
  {
      m_navPanel.restoreButtons();
      return;
  }
  
  /**
   * Applies the cursor to the whole panel only when its type differs from the last one applied.
   */
  private void setPanelCursor(Cursor cursor)
  {
      int type = cursor.getType();
      if( type != this.m_iCursorType)
      {
          this.m_iCursorType = type;
          OiifmCursorUtil.setCursor(cursor, this.m_wholePanel);
      }
      return; 
  }

}
