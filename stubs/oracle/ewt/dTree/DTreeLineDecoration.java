// Stand-in for the outside UI toolkit's tree line decoration, built on java.awt.
package oracle.ewt.dTree;

import java.awt.Graphics;

/**
 * Decoration drawing dotted lines from each item to its parent and siblings.
 */
public class DTreeLineDecoration
{
  public DTreeLineDecoration()
  {
  }

  /**
   * Draws the lines of one row. centers[i] is the x of the line of level i,
   * more[i] tells whether level i continues below this row; the item is at
   * level depth.
   */
  void paintRow(Graphics g, int[] centers, boolean[] more, int depth, int y, int height)
  {
    int mid = y + height / 2;
    for (int i = 0; i < depth; i++)
      if (more[i])
        _dotsV(g, centers[i], y, y + height);
    _dotsV(g, centers[depth], y, more[depth] ? y + height : mid);
    for (int x = centers[depth]; x < centers[depth] + DTree.INDENT / 2 + 2; x += 2)
      g.fillRect(x, mid, 1, 1);
  }

  private static void _dotsV(Graphics g, int x, int y0, int y1)
  {
    for (int y = y0 + (y0 & 1); y < y1; y += 2)
      g.fillRect(x, y, 1, 1);
  }
}
