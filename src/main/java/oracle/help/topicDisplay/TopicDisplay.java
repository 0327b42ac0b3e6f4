package oracle.help.topicDisplay;

import java.net.URL;

import oracle.ewt.lwAWT.LWContainer;
import oracle.help.common.Topic;

/** A TopicDisplay is simply a wrapper around an object that displays Topics for a Help System.
  */
public interface TopicDisplay
{
	/** Adds a Listener that will be notified when the current topic has changed.
	  * @param listener TopicDisplayListener to be added
	  */
	public void addDisplayListener(TopicDisplayListener listener);
	
	/** Displays the topic in this TopicDisplay.
	  * @param topic Topic to be displayed
	  * @exception TopicDisplayException if unable to display the topic
	  */
	public void displayTopic(Topic topic)
		throws TopicDisplayException;
	
	/** Cleans up internal data.
	  */
	public void dispose();
	
	/** Returns the current URL being displayed by this TopicDisplay.
	  * @return current URL being displayed by this TopicDisplay, or null if there is none
	  */
	public URL getCurrentURL();
	
	/** Returns the LWContainer that contains this TopicDisplay's contents.
	  * @return the LWContainer that contains this TopicDisplay's content
	  */
	public LWContainer getDisplayContainer();
	
	/** Prints the current topic being displayed by this TopicDisplay.
	  * @exception TopicDisplayException if unable to print the current topic
	  */
	public void printDisplay()
		throws TopicDisplayException;
	
	/** Removes a TopicDisplayListener that had been previously resgistered via addDisplayListener().
	  * @param listener TopicDisplayListener to be removed
	  */
	public void removeDisplayListener(TopicDisplayListener listener);
}
