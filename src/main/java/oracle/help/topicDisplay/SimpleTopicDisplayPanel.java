package oracle.help.topicDisplay;

import java.awt.BorderLayout;
import java.net.URL;

import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.SeparatorBorderPainter;
import oracle.ewt.toolBar.ToolBar;
import oracle.help.common.Topic;

/** This manages a TopicDisplay, MenuBar, and a Toolbar.
  * This class is a Container that can be placed in your application.
  */
public class SimpleTopicDisplayPanel extends LWContainer implements TopicDisplay
{
	// Private Fields 
	private LWMenuBar					_menuBar;
	private ToolBar						_toolBar;
	private TopicDisplay				_topicDisplay;
	private LWContainer					_topicContainer;
	
	/** Constructor for a SimpleTopicDisplay object.
	  * @param display TopicDisplay implementation that this panel should contain
	  * @param menuBar LWMenuBar implementation of a menubar that controls the TopicDisplay
	  * @param toolbar ToolBar implementation of a toolbar that controls the TopicDisplay
	  */
	public SimpleTopicDisplayPanel(TopicDisplay display, LWMenuBar menuBar, ToolBar toolBar)
	{
		super();
		_menuBar = menuBar;
		
		// The null check comes after the assignment. menuBar and toolBar may be null.
		_topicDisplay = display;
		_toolBar = toolBar;
		
		if( _topicDisplay == null )
			throw new IllegalArgumentException("SimpleTopicDisplayPanel:  passed NULL TopicDisplay to constructor");
		
		// The wrapped display must provide a container, or it cannot be placed in this panel.
		_topicContainer = _topicDisplay.getDisplayContainer();
		if( _topicContainer == null )
			throw new IllegalArgumentException("SimpleTopicDisplayPanel:  This TopicDisplay cannot be contained in a SimpleTopicDisplayPanel");
			
		// Setup the UI 
		setBorderPainter(new FixedBorderPainter(this.getBorderPainter(), 2, 2, 2, 2));
		setLayout(new BorderLayout(1, 5));
		
		// The top panel is added only when at least one bar exists. The menu bar sits above the
		// toolbar.
		if( (_menuBar != null) || (_toolBar != null) )
		{
			LWContainer tbPanel = new LWContainer();
			tbPanel.setLayout(new BorderLayout(0, 0));
			if( _menuBar != null )
				tbPanel.add(_menuBar, BorderLayout.NORTH);
				
			if( _toolBar != null )
			{
				tbPanel.add(_toolBar, BorderLayout.CENTER);
			}
			add(tbPanel, BorderLayout.NORTH);
			
		}
		// The topic container's border painter is replaced with a separator.
		_topicContainer.setBorderPainter(new SeparatorBorderPainter(this.getBorderPainter(), 2, true, 0));
		add(_topicContainer, BorderLayout.CENTER);
	}
	
	/** Adds a Listener that will be notified when the current topic has changed.
	  * @param listener TopicDisplayListener to be added
	  */
	public void addDisplayListener(TopicDisplayListener listener)
	{
		_topicDisplay.addDisplayListener(listener);
	}
	
	/** Displays the topic in this TopicDisplay.
	  * @param topic Topic to be displayed
	  * @exception TopicDisplayException if unable to display the topic
	  */
	public void displayTopic(Topic topic)
		throws TopicDisplayException
	{
		_topicDisplay.displayTopic(topic);
	}
	
	/** Cleans up internal data.
	  */
	public void dispose()
	{
		// The wrapped display is disposed too. Any later call on this panel throws
		// NullPointerException.
		_topicDisplay.dispose();
		
		_menuBar = null;
		_toolBar = null;
		_topicDisplay = null;
		_topicContainer = null;
		removeAll();
	}
	
	/** Returns the current URL being displayed by this TopicDisplay.
	  * @return current URL being displayed by this TopicDisplay, or null if there is none
	  */
	public URL getCurrentURL()
	{
		return _topicDisplay.getCurrentURL();
	}
	
	/** Returns the LWContainer that contains this TopicDisplay's contents.
	  * @return the LWContainer that contains this TopicDisplay's content
	  */
	public LWContainer getDisplayContainer()
	{
		// Returns the whole panel, bars included, not the wrapped display's container.
		return this;
	}
	
	/** Prints the current topic being displayed by this TopicDisplay.
	  * @exception TopicDisplayException if unable to print the current topic
	  */
	public void printDisplay()
		throws TopicDisplayException
	{
		_topicDisplay.printDisplay();
	}
	
	/** Removes a TopicDisplayListener that had been previously registered via 
	  * addDisplayListener().
	  * @param listener TopicDisplayListener to be removed
	  */
	public void removeDisplayListener(TopicDisplayListener listener)
	{
		_topicDisplay.removeDisplayListener(listener);
	}
}
