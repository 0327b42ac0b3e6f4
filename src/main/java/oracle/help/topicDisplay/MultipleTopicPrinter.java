package oracle.help.topicDisplay;

import oracle.help.common.Topic;

/** Interface implemented by any User Interface component that can print multiple topics.
  */
public interface MultipleTopicPrinter
{
	/** Prints all of the given Topics.
	  * @param target Topics to print
	  */
	public void printTopics(Topic[] target);
}
