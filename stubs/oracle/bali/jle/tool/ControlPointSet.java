// Stand-in for the outside layout engine's set of resize handles, built on the JDK.
package oracle.bali.jle.tool;

/**
 * The resize handles of one item.
 */
public class ControlPointSet
{
  public ControlPointSet(ControlPoint[] points)
  {
    _points = new ControlPoint[points.length];
    System.arraycopy(points, 0, _points, 0, points.length);
  }

  public int getControlPointCount()
  {
    return _points.length;
  }

  public ControlPoint getControlPoint(int index)
  {
    return _points[index];
  }

  private final ControlPoint[] _points;
}
