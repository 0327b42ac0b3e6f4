package oracle.help.topicDisplay;

import java.awt.Point;
import java.net.URL;
import java.util.Enumeration;

import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWContainer;
import oracle.help.common.AssociativeLink;
import oracle.help.common.Topic;
import oracle.help.common.WindowType;
import oracle.help.htmlBrowser.HTMLBrowser;
import oracle.help.htmlBrowser.ProtocolEvent;
import oracle.help.htmlBrowser.ProtocolListener;
import oracle.help.htmlBrowser.URLEvent;
import oracle.help.htmlBrowser.URLListener;
import oracle.help.library.Library;
import oracle.help.topicDisplay.popup.ALinkPopup;
import oracle.help.topicDisplay.popup.HTMLPopupWindow;

/** This is an implementation of Oracle Help for Java's TopicDisplay interface that is 
  * written to use an HTMLBrowser.
  */
public class BrowserTopicDisplay implements TopicDisplay, URLListener, ProtocolListener
{
	// Private Members 
	private URL							 		_currentURL;
	/**
	 * Stays null until a Library maps a URL. It is compared by reference in handleWindowType.
	 */
	private WindowType					 		_currentWindowType;
	
	private Library								_library;
	private HTMLBrowser							_browser;
	private LWContainer							_container;
	private ListenerManager						_listeners;
	
	/** Associates a new instance of TopicDisplayPanel with the specified HTMLBrowser.
	  * @param browser the HTMLBrowser that drives this TopicDisplayPanel
	  */
	public BrowserTopicDisplay(HTMLBrowser browser)
	{
		// With no Library, protocolReceived throws on every OHJ protocol link and the window type
		// never changes.
		this(browser, null);
	}
	
	/** Associates a new instance of TopicDisplayPanel with the specified HTMLBrowser
	  * and Library.
	  * @param browser the HTMLBrowser that drives this TopicDisplayPanel
	  * @param library the Library that serves content to this TopicDisplayPanel
	  */
	public BrowserTopicDisplay(HTMLBrowser browser, Library library)
	{
		// Checked before anything is registered, so a failed construction leaves no listener on a
		// browser.
		if( browser == null )
			throw new IllegalArgumentException("BrowserTopicDisplayPanel:  HTMLBrowser parameter to constructor cannot be null");
				
		_browser = browser;
		// Both listeners are removed again in dispose. The instance is unusable after dispose
		// because its fields are null.
		_browser.addURLListener(this);
		_browser.addProtocolListener(this);
		_currentURL = null;
		_listeners = new ListenerManager();
		
		// Set the library
		_library = library;
	}
	
	// Private Methods 
	private void _fireTopicDisplayEvent(TopicDisplayEvent event)
	{
		Enumeration listeners = _listeners.getListeners();
		// getListeners may return null when nothing is registered.
		if( listeners != null )
		{
			while( listeners.hasMoreElements() )
			{
				TopicDisplayListener listener = (TopicDisplayListener)listeners.nextElement();
				listener.topicDisplayChanged(event);
			}
		}
	}
	
	// TopicDisplay Methods 	
	/** Adds a Listener that will be notified when the current topic has changed.
	  * @param listener TopicDisplayListener to be added
	  */
	public void addDisplayListener(TopicDisplayListener listener)
	{
		if( listener != null )
			_listeners.addListener(listener);
	}
	
	/** Displays the topic in this TopicDisplay.
	  * @param topic Topic to be displayed
	  * @exception TopicDisplayException if unable to display the topic
	  */
	public void displayTopic(Topic topic)
		throws TopicDisplayException
	{	
		// A null topic leaves url null, so setBrowserURL throws TopicDisplayException.
		URL url = null;
		
		if( topic != null )
		{
			if( !topic.hasTarget() )
				throw new TopicDisplayException("BrowserTopicDisplay:  Cannot display Topic (Topic has no target)");
				
			try
			{
				// Any exception from getURL is reported as a malformed target URL.
				url = topic.getTarget().getURL();
			}
			catch(Exception e)
			{
				throw new TopicDisplayException("BrowserTopicDisplay:  Target URL is Malformed");
			}
		}

		setBrowserURL(url);
	}
	
	/** Cleans up internal data: unregisters listeners, disposes of the HTMLBrowser
	  * and clears all references.
	  */
	public void dispose()
	{
		// Unregister listeners 
		_browser.removeURLListener(this);
		// Listeners are removed before the browser is disposed, so no URL or protocol event
		// reaches this object during disposal.
		_browser.removeProtocolListener(this);
		
		// Dispose of HTMLBrowser
		_browser.dispose();
		
		// Null fields
		_currentURL = null;
		_currentWindowType = null;
		
		_library = null;
		_browser = null;
		_listeners = null;
	}
	
	/** Returns the current URL being displayed by this TopicDisplay.
	  * @return current URL being displayed by this TopicDisplay, or null if there is none
	  */
	public URL getCurrentURL()
	{
		return _currentURL;
	}
	
	/** Returns the LWContainer that contains this TopicDisplay's contents, which is
	  * the HTMLBrowser's HTML container.
	  * @return the LWContainer that contains this TopicDisplay's content
	  */
	public LWContainer getDisplayContainer()
	{
		return _browser.getHTMLContainer();
	}
	
	// Private Methods 
	private void handleWindowType(URL url)
	{
		// Without a Library or a URL, the window type is left unchanged and no event fires.
		if( (_library != null) && (url != null) )
		{
			// Check for a new WindowType
			WindowType newWindowType = _library.mapURLToWindowType(url);
			// Reference comparison: the event fires only when the Library returns a different
			// WindowType object.
			if( _currentWindowType != newWindowType )
			{
				_currentWindowType = newWindowType;
				// The event carries _currentURL, not the url argument, so callers must set
				// _currentURL first. It uses 1 where the event in urlChanged uses 0.
				TopicDisplayEvent event = new TopicDisplayEvent(this, 2000, 1, _currentURL, _currentWindowType);
				_fireTopicDisplayEvent(event);
			}
		}
	}
	
	/** Prints the current topic being displayed by this TopicDisplay.
	  * @exception TopicDisplayException if unable to print the current topic
	  */
	public void printDisplay()
		throws TopicDisplayException
	{
		// Returns silently when printing is unsupported. Nothing is thrown.
		if( _browser.isPrintingSupported() )
			_browser.print();
	}
	
	/** Invoked when HTMLBrowser receives a protocol request.
	  * @param event ProtocolEvent received
	  */
	public void protocolReceived(ProtocolEvent event)
	{
		if( _library == null )
		{
			// protocolReceived declares no exceptions, so TopicDisplayException must be unchecked.
			throw new TopicDisplayException("ERROR:  OHJ specific protocol encountered.  You must associate a Library with the BrowserTopicDisplay during construction to use OHJ's special protocols.");
		}
			
		String linkID = event.getLinkID();
		Point locn = event.getPoint();
		
		// If this is a 'local' popup...
		if( event.getLinkType() == 2000 )
		{
			AssociativeLink alink = _library.getAssociativeLink(linkID);
			// getSelectedTopic is read right after setVisible(true), and the popup is disposed
			// immediately. So showing the popup must return only after the user has chosen or
			// dismissed it.
			ALinkPopup popup = new ALinkPopup(alink, locn, getDisplayContainer());
			popup.setVisible(true);
			Topic topic = popup.getSelectedTopic();
			popup.dispose();
			if( topic != null )
			{
				displayTopic(topic);
			}
		}
		
		// If this is a 'remote' popup...
		else if( event.getLinkType() == 2001 )
		{
			// Get the URL, display it
			URL url = _library.mapIDToURL(linkID);
			// The popup window is created and not kept. It gets the browser's class and this
			// display.
			new HTMLPopupWindow(this, _browser.getClass(), url, locn, getDisplayContainer());
		}
		
		// Else, if this is a 'follow link in main page'
		else if( event.getLinkType() == 2002 )
		{
			// Get the URL, display it
			URL url = _library.mapIDToURL(linkID);
			// If the id maps to no URL, setBrowserURL throws.
			setBrowserURL(url);
		}
	}
	
	/** Removes a TopicDisplayListener that had been previously resgistered via
	  * addDisplayListener().
	  * @param listener TopicDisplayListener to be removed
	  */
	public void removeDisplayListener(TopicDisplayListener listener)
	{
		if( listener != null )
			_listeners.removeListener(listener);
	}
	
	// HTMLBrowser-Specific Methods 
	/** Displays the specified URL inside the browser, unless it is already the current URL.
	  * @param url URL to display inside the browser
	  */
	public void setBrowserURL(URL url)
	{
		// Also reached from displayTopic with a null topic.
		if( url == null )
			throw new TopicDisplayException("BrowserTopicDisplay:  Error Displaying Topic");
			
		// Only load the URL if it differs from the current one
		if( !url.equals(_currentURL) )
		{
			// Set before handleWindowType, because the event it fires reports _currentURL. Loading
			// the URL that is already current does nothing.
			_currentURL = url;
			handleWindowType(_currentURL);
			_browser.setURL(_currentURL);
		}
	}

	//URLListener Methods 
	/** Invoked when the URL in an HTMLBrowser changes.
	  * @param event URLEvent received
	  */
	public void urlChanged(URLEvent event)
	{
		// Only events with ID 2000 update the URL and notify listeners.
		if( (event != null) && (event.getID() == 2000) )
		{
			_currentURL = event.getURL();
			
			// A window type change fires its own event here, before the URL event below, so
			// listeners may get two events for one navigation.
			handleWindowType(_currentURL);
			
			// Change Window Colours 
			if( _currentWindowType != null )
			{
				// A null colour keeps the browser's current default, which may come from the
				// previous window type.
				if( _currentWindowType.getPageBG() != null )
					_browser.setDefaultBackground(_currentWindowType.getPageBG());
					
				if( _currentWindowType.getTextFG() != null )
					_browser.setDefaultTextForeground(_currentWindowType.getTextFG());
					
				if( _currentWindowType.getLinkFG() != null )
					_browser.setDefaultLinkForeground(_currentWindowType.getLinkFG());
			}
			
			// Tell the TopicDisplayEvent listeners that the URL has changed
			TopicDisplayEvent topicEvent = new TopicDisplayEvent(this, 2000, 0, _currentURL, _currentWindowType);
			_fireTopicDisplayEvent(topicEvent);
		}
	}
}
