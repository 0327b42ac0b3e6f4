package oracle.sysman.oii.oiif.oiifb;

/**
 * Implementations move wizards either back to the start or up the pile. The int returned by
 * iterate reports which way the iteration went.
 */
public interface OiifbWizIterator
{
    
/**
* Interface for all objects who know how to iterate wizards
* through the system based on certain flags.
*
* @param bReturnToStart Should the wizard be returning to the start
* of the proceedings (true) or should it be iterating
* up the pile (false)
*
* @return Returns an int acting as flag to indicate
* the way in which the iteration was performed.
*/
public abstract int iterate(final boolean bReturnToStart)
throws OiifbEndIterateException;
}
