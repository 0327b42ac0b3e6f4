// Stand-in for the outside UI toolkit's status bar, built on java.awt.
package oracle.ewt.statusBar;

import java.awt.GridLayout;
import java.util.Vector;

import oracle.ewt.EwtComponent;
import oracle.ewt.painter.FixedBorderPainter;

/**
 * Row of equally wide status cells along the bottom of a window.
 */
public class StatusBar extends EwtComponent
{
  /**
   * @param count the number of cells planned (the row grows as items come)
   */
  public StatusBar(int count)
  {
    setLayout(new GridLayout(1, 0, 2, 0));
    setBorderPainter(new FixedBorderPainter(2, 2, 2, 2));
    _items = new Vector(count);
  }

  public void addItem(StatusBarTextItem item)
  {
    _items.addElement(item);
    add(item);
    invalidate();
  }

  public Object getItem(int index)
  {
    return _items.elementAt(index);
  }

  private final Vector _items;
}
