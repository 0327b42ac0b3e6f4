/*
 * Prints several topics into one AWT PrintJob on a background thread while a small non-modal
 * dialog shows progress. The hidden HTMLBrowser renders each topic's target URL. The Cancel button
 * and closing the window only set a volatile flag, which the thread checks before each topic. The
 * dialog hides and disposes itself when printing ends, or at once if the print dialog yields no
 * job.
 */
package oracle.help.topicDisplay;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.PrintJob;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.ResourceBundle;

import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.help.common.Target;
import oracle.help.common.Topic;
import oracle.help.common.util.LocaleUtils;
import oracle.help.common.util.MnemonicUtils;
import oracle.help.htmlBrowser.HTMLBrowser;

/** This creates and displays a topic printing dialog with a cancel button.
  */
public class BrowserTopicPrinter extends BufferedDialog implements MultipleTopicPrinter
{
	// Static Constants
	private static String GENERIC_RESOURCE_BUNDLE		= "oracle.help.resource.Generic";
	
	private static String PRINT_THREAD_NAME				= "OHJ Topic Printing";

	// Private Fields 
	private HTMLBrowser						_browser;
	/**
	 * Owner of the print dialog request and reference for placing this dialog.
	 */
	private Frame							_parent;
	private LWButton						_cancelButton;
	private LWLabel							_statusLabel;
	private String							_statusString;
	private Thread                          _printThread;
	/**
	 * Written on the event thread by CancelListener and read by the printing thread, hence
	 * volatile.
	 */
	private volatile boolean                _shouldCancel;
  private CancelListener 			_cancelListener;

	
	/** Constructs a Printing dialog for the specified HTMLBrowser.
	  * @param parent Frame that this Dialog should use as a parent
	  * @param browser HTMLBrowser instance that will do the printing
	  */
	public BrowserTopicPrinter(Frame parent, HTMLBrowser browser)
	{
		// Non-modal, so setVisible in printTopics returns and the printing thread can start.
		super(parent, false);
		if( browser == null )
			throw new IllegalArgumentException("BrowserTopicPrinter:  HTMLBrowser parameter to constructor cannot be null");
			
		_browser = browser;
		_parent = parent;
		
		// Setup the UI 
		ResourceBundle rb = ResourceBundle.getBundle(GENERIC_RESOURCE_BUNDLE, LocaleUtils.getLocale());
		setTitle(rb.getString("topicDisplay.browserTopicPrinter.title"));
		setLayout(new BorderLayout(10, 10));
		LWContainer panel = new LWContainer();
		panel.setLayout(new BorderLayout(5, 5));
		panel.setBorderPainter(new FixedBorderPainter(5, 5, 5, 5));
		
		_cancelButton = MnemonicUtils.createButton(rb.getString("topicDisplay.browserTopicPrinter.cancel"));
		_cancelListener = new CancelListener (this);
		_cancelButton.addActionListener(_cancelListener);
		addWindowListener(_cancelListener);
		
		_statusString = rb.getString("topicDisplay.browserTopicPrinter.label");
		_statusLabel = MnemonicUtils.createLabel(_statusString);
		
		// Get the browser component, hide it
		LWComponent browserComp = _browser.getHTMLContainer();
		// The browser container is added hidden, so only the status panel shows.
		browserComp.setVisible(false);
		add(browserComp, BorderLayout.CENTER);
		
		panel.add(_cancelButton, BorderLayout.EAST);
		panel.add(_statusLabel, BorderLayout.CENTER);
		add(panel, BorderLayout.SOUTH);
		
		pack();
		// The fixed 350x75 size replaces whatever pack computed.
		Dimension size = new Dimension(350, 75);
		setSize(size);
		validate();
		setResizable(false);
		
		size = getSize();
		// Needs a non-null parent that is showing on screen. With the parent at (100,200) and size
		// 900x600, the dialog goes to x=100+300=400 and y=200+(600-75)/2=462.
		Point parentLocn = parent.getLocationOnScreen();
		Dimension parentSize = parent.getSize();
		setLocation(parentLocn.x + (parentSize.width/3), parentLocn.y + ((parentSize.height - size.height) / 2));
	}
	
	/** Starts the printing process and creates a dialog with a cancel button.
	  * @param topics Topic[] to print
	  */
	public synchronized void printTopics(Topic[] topics)
	{
    	// Opens the platform print dialog and returns null if the user cancels it.
    	PrintJob printJob = getToolkit().getPrintJob(_parent, "Help Topics", null);
    	if (printJob != null) {
    	    // Clears any cancel left from an earlier run before the thread reads the flag.
    	    _shouldCancel = false;
    	    setVisible(true);
    	    _printThread = new Thread(new PrintingThread(topics, printJob), PRINT_THREAD_NAME);
    	    _printThread.start();
       } else {
          // No print job means nothing to print, so the dialog is discarded without being shown.
          dispose();
       }
	}
	
	private class PrintingThread implements Runnable
	{
        private Topic[]			_topicArr;
        private PrintJob		_printJob;
        
        public PrintingThread(Topic[] topicArr, PrintJob printJob)
        {
            _topicArr = topicArr;
            _printJob = printJob;
        }
        
        public void run()
        {
            if (_printJob != null) {
               if (_topicArr != null) {
                  for(int i = 0; i < _topicArr.length; i++)
                  {
                    // Cancel takes effect only between topics, so a topic already being printed
                    // finishes.
                    if (_shouldCancel) break;
            		    Topic topic = _topicArr[i];
                    // Elements must be non-null, and topics without a target are skipped.
                    if( topic.hasTarget() )
                    {
            			      Target target = topic.getTarget();
            			      URL url = null;
            			      try {
            			         url = target.getURL();
            			      } catch (Exception e) {}
            			      
            			      if( url != null )
            			      {
            			         // The topic label is appended directly to the status text, with
            			         // no separator.
            			         _statusLabel.setText(_statusString + topic.getLabel());
            			         _browser.printURL(url, _printJob);
            			      }
            	        }
        		}
            }
    		// Ends the job even after a cancel, so topics already printed are still sent.
    		_printJob.end();
            }
        
            // We are done, hide this dialog
            setVisible(false);
            dispose();
        }
    }
	
	private static class CancelListener
	extends WindowAdapter
	implements ActionListener
	{
	    private final BrowserTopicPrinter printer;
	    
		/**
		 * A static class holding an explicit printer reference rather than an inner class.
		 */
		CancelListener (BrowserTopicPrinter printer)
		{
		    this.printer = printer;
		}

		public void actionPerformed (ActionEvent ae)
		{
			if (ae.getSource () == printer._cancelButton)
			{
				printer._shouldCancel = true;
			}
		}
		/**
		 * Only sets the flag; the dialog closes once the printing thread reaches its end.
		 */
		public void windowClosing(WindowEvent we)
		{
			printer._shouldCancel = true;
		}		
	}
}
