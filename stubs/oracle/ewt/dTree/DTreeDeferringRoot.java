// Stand-in for the outside UI toolkit's lazily filled tree root, built on java.awt.
package oracle.ewt.dTree;

import java.awt.Image;

import oracle.ewt.dataSource.OneDDataSource;

/**
 * Deferred parent with its own label and icon and a given item factory.
 */
public class DTreeDeferringRoot extends DTreeDeferredParent
{
  public DTreeDeferringRoot(String label, Image icon, OneDDataSource dataSource,
                            DTreeItemFactory factory)
  {
    super(dataSource);
    _label = label;
    _icon = icon;
    _factory = factory;
  }

  public String getLabel()
  {
    return _label;
  }

  public Image getIcon()
  {
    return _icon;
  }

  public DTreeItemFactory getItemFactory()
  {
    return _factory;
  }

  private String _label;
  private Image _icon;
  private DTreeItemFactory _factory;
}
