// Stand-in for the outside UI toolkit's scrolling failure, built on java.awt.
package oracle.ewt.scrolling;

/**
 * Thrown when a component cannot be scrolled as asked.
 */
public class ScrollableException extends RuntimeException
{

}
