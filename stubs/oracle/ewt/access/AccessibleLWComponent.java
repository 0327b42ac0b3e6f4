// Stand-in for the outside UI toolkit's accessibility context of lightweight widgets, built on java.awt.
package oracle.ewt.access;

import java.awt.Component;
import java.awt.Container;
import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.util.LocaleUtils;

/**
 * AccessibleContext of an LWComponent: a panel whose children are the
 * accessible child components.
 */
public class AccessibleLWComponent extends AccessibleContext
{
  public AccessibleLWComponent(LWComponent component)
  {
    _component = component;
  }

  public AccessibleRole getAccessibleRole()
  {
    return AccessibleRole.PANEL;
  }

  public AccessibleStateSet getAccessibleStateSet()
  {
    AccessibleStateSet set = new AccessibleStateSet();
    if (_component.isEnabled())
      set.add(AccessibleState.ENABLED);
    if (_component.isVisible())
      set.add(AccessibleState.VISIBLE);
    if (_component.isShowing())
      set.add(AccessibleState.SHOWING);
    if (_component.isFocusable())
      set.add(AccessibleState.FOCUSABLE);
    if (_component.hasFocus())
      set.add(AccessibleState.FOCUSED);
    return set;
  }

  public Accessible getAccessibleParent()
  {
    if (accessibleParent != null)
      return accessibleParent;
    Container p = _component.getParent();
    return (p instanceof Accessible) ? (Accessible)p : null;
  }

  public int getAccessibleIndexInParent()
  {
    Accessible parent = getAccessibleParent();
    if (parent == null)
      return -1;
    AccessibleContext pc = parent.getAccessibleContext();
    for (int i = 0; (pc != null) && (i < pc.getAccessibleChildrenCount()); i++)
    {
      if (pc.getAccessibleChild(i) == _component)
        return i;
    }
    return -1;
  }

  public int getAccessibleChildrenCount()
  {
    int n = 0;
    for (int i = 0; i < _component.getComponentCount(); i++)
    {
      if (_component.getComponent(i) instanceof Accessible)
        n++;
    }
    return n;
  }

  public Accessible getAccessibleChild(int index)
  {
    for (int i = 0; i < _component.getComponentCount(); i++)
    {
      Component c = _component.getComponent(i);
      if ((c instanceof Accessible) && (index-- == 0))
        return (Accessible)c;
    }
    return null;
  }

  public Locale getLocale()
  {
    return LocaleUtils.getDefaultableLocale(_component);
  }

  public AccessibleComponent getAccessibleComponent()
  {
    return new AccessibleComponentImpl(_component);
  }

  private final LWComponent _component;
}
