package oracle.sysman.oii.oiiv;

/**
 * A version independent object that can update a saved representation in place, keeping the
 * pairs of that representation it does not know.
 */
public interface OiivVerIndMergeCapable extends OiivVerIndCapable
{
  /**
   * Merges this object's state into a representation.
   * @param rep the saved representation
   * @return the merged representation
   */
  public OiivVerIndObjectRep mergeVerIndRep(OiivVerIndObjectRep rep);
}
