// Stand-in for the outside UI toolkit's header accessibility context, built on java.awt.
package oracle.ewt.header;

import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleStateSet;

import oracle.ewt.access.AccessibleLWComponent;

/**
 * Accessibility context of a Header, installed on the header when made. Its
 * children are the items, named by getAccessibleName(item) and described by
 * getAccessibleDescription(item).
 */
public class AccessibleHeader extends AccessibleLWComponent
{
  public AccessibleHeader(Header header)
  {
    super(header);
    _header = header;
    header.installAccessibleContext(this);
  }

  public int getAccessibleChildrenCount()
  {
    return _header.getItemCount();
  }

  public Accessible getAccessibleChild(int index)
  {
    return ((index < 0) || (index >= _header.getItemCount())) ? null : new Item(index);
  }

  /**
   * Returns the text of the item's data.
   */
  public String getAccessibleName(int item)
  {
    Object data = _header.getDataSource().getData(item);
    return (data == null) ? null : data.toString();
  }

  /**
   * Returns the description of the item; none here.
   */
  public String getAccessibleDescription(int item)
  {
    return null;
  }

  /**
   * One item as an accessible child of the header.
   */
  private class Item extends AccessibleContext implements Accessible
  {
    Item(int item)
    {
      _item = item;
      setAccessibleParent(_header);
    }

    public AccessibleContext getAccessibleContext()
    {
      return this;
    }

    public String getAccessibleName()
    {
      return AccessibleHeader.this.getAccessibleName(_item);
    }

    public String getAccessibleDescription()
    {
      return AccessibleHeader.this.getAccessibleDescription(_item);
    }

    public AccessibleRole getAccessibleRole()
    {
      return AccessibleRole.PUSH_BUTTON;
    }

    public AccessibleStateSet getAccessibleStateSet()
    {
      return new AccessibleStateSet();
    }

    public int getAccessibleIndexInParent()
    {
      return _item;
    }

    public int getAccessibleChildrenCount()
    {
      return 0;
    }

    public Accessible getAccessibleChild(int i)
    {
      return null;
    }

    public Locale getLocale()
    {
      return AccessibleHeader.this.getLocale();
    }

    private int _item;
  }

  private Header _header;
}
