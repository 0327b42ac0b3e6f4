package oracle.sysman.oii.oiil;

import java.util.Vector;

/**
 * Contract of an installer action kept in an action library jar. The arguments are Vectors of
 * OiilActionInputElement; the objects returned by doAction are logged and handed back to
 * deinstallAction when the component is removed.
 */
public interface OiilAction
{
  /**
   * Performs the action.
   *
   * @param inputs the OiilActionInputElement arguments
   * @return the log objects needed to undo the action, or an empty Vector
   */
  public Vector doAction(Vector inputs) throws OiilActionException;

  /**
   * Undoes the action.
   *
   * @param inputs the arguments the action was run with
   * @param logObjects the log objects doAction returned
   */
  public void deinstallAction(Vector inputs, Vector logObjects) throws OiilDeinstallException;

  /**
   * Returns a readable description of what the action does with these arguments.
   */
  public String getDescription(Vector inputs);
}
