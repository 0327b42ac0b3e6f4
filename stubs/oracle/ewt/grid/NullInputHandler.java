// Stand-in for the outside UI toolkit's inert grid cell input handler, built on java.awt.
package oracle.ewt.grid;

/**
 * Gives the shared CellInputHandler that ignores all input and edits nothing.
 */
public class NullInputHandler extends CellInputHandler
{
  private NullInputHandler()
  {
  }

  public static CellInputHandler getCellInputHandler()
  {
    return _sINSTANCE;
  }

  private static final CellInputHandler _sINSTANCE = new NullInputHandler();
}
