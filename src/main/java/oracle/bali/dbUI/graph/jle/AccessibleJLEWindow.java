/*
 * Exposes a JLEWindow to assistive technology by reporting its role, name, states, one content
 * child and two toggle actions. Each query reads the window's current state through getWindow(),
 * so the only thing held is the window reference. Answers that need a real component, such as
 * locale, showing, focus and the accessible component, cast the window to FixedComponentItem and
 * use its underlying component. Action descriptions come from a resource bundle looked up in that
 * component's locale.
 */
package oracle.bali.dbUI.graph.jle;

import java.awt.IllegalComponentStateException;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

import oracle.bali.jle.item.AccessibleLayoutItem;
import oracle.ewt.access.AccessibleComponentImpl;
import oracle.ewt.lwAWT.LWComponent;

class AccessibleJLEWindow extends AccessibleLayoutItem implements AccessibleAction
{
  public AccessibleJLEWindow(JLEWindow window)
  {
    super(window);

    _window = window;
  }

  // Implements AccessibleAction.doAccessibleAction()
  // Action 0 toggles minimized, action 1 toggles selected
  public boolean doAccessibleAction(int action)
  {
    // Indexes outside 0 to 1 change nothing and return false; for example, action 2 fails this
    // check.
    if (action >= 0 && action < getAccessibleActionCount())
    {
      switch (action)
      {
      case 0:
        getWindow().setMinimized(!getWindow().isMinimized());
        break;

      case 1:
        getWindow().setSelected(!getWindow().isSelected());
        break;
      }

      return true;
    }

    return false;
  }

  // Implements AccessibleContext.getAccessibleAction()
  public AccessibleAction getAccessibleAction()
  {
    return this;
  }

  // Implements AccessibleAction.getAccessibleActionCount()
  public int getAccessibleActionCount()
  {
    return 2;
  }

  // Implements AccessibleAction.getAccessibleActionDescription()
  public String getAccessibleActionDescription(int action)
  {
    if (action >= 0 && action < getAccessibleActionCount())
    {
      String desc = null;
      // The bundle is looked up on every call with getLocale(), so descriptions follow the
      // component's current locale.
      ResourceBundle bundle =
        ResourceBundle.getBundle("oracle.bali.dbUI.resource.AccessibleBundle", getLocale());

      switch (action)
      {
      case 0:
        desc = bundle.getString(_KEY_MINIMIZE);
        break;

      case 1:
        desc = bundle.getString(_KEY_SELECT);
        break;
      }

      return desc;
    }

    return null;
  }

  // Implements AccessibleContext.getAccessibleChild()
  public Accessible getAccessibleChild(int i)
  {
    // The count is 1 only when the content is Accessible, so only index 0 returns a child;
    // otherwise every index returns null.
    if (i >= 0 && i < getAccessibleChildrenCount())
    {
      return
        (getWindow().getContent() instanceof Accessible) ?
          (Accessible)getWindow().getContent() : null;
    }

    return null;
  }

  // Implements AccessibleContext.getAccessibleChildrenCount()
  public int getAccessibleChildrenCount()
  {
    return (getWindow().getContent() instanceof Accessible) ? 1 : 0;
  }

  // Implements AccessibleContext.getAccessibleComponent()
  public AccessibleComponent getAccessibleComponent()
  {
    // A new wrapper is built on each call, and the cast throws ClassCastException if the window is
    // not a FixedComponentItem.
    return new AccessibleComponentImpl(((FixedComponentItem)getWindow()).getComponent());
  }

  // Overrides AccessibleLayoutItem.getAccessibleName()
  public String getAccessibleName()
  {
    String name = super.getAccessibleName();
    // A name set explicitly wins, while an empty string counts as no name and falls back to the
    // window title.
    if (name == null || "".equals(name))
      name = getWindow().getTitle();
    return name;
  }

  // Overrides AccessibleLayoutItem.getAccessibleRole()
  public AccessibleRole getAccessibleRole()
  {
    // A minimized window reports the desktop icon role, which matches the ICONIFIED state added in
    // getAccessibleStateSet.
    return
      getWindow().isMinimized() ?
        AccessibleRole.DESKTOP_ICON : AccessibleRole.INTERNAL_FRAME;
  }

  // Overrides AccessibleLayoutItem.getAccessibleStateSet()
  public AccessibleStateSet getAccessibleStateSet()
  {
    // do not get super's state info
    AccessibleStateSet state = new AccessibleStateSet();

    // enabled?
    if (getWindow().isEnabled())
      state.add(AccessibleState.ENABLED);

    // visible?
    if (getWindow().isVisible())
    {
      // SHOWING is checked only inside the visible branch, so a hidden window never reports
      // SHOWING.
      state.add(AccessibleState.VISIBLE);

      // showing?
      if (((FixedComponentItem)getWindow()).getComponent().isShowing())
        state.add(AccessibleState.SHOWING);
    }

    // resizable?
    if (getWindow().isResizable())
      state.add(AccessibleState.RESIZABLE);

    // selectable
    state.add(AccessibleState.SELECTABLE);

    // selected?
    if (getWindow().isSelected())
    {
      // A selected window is also reported as ACTIVE, so selection and activation always go
      // together.
      state.add(AccessibleState.SELECTED);
      state.add(AccessibleState.ACTIVE);
    }

    // focusable
    state.add(AccessibleState.FOCUSABLE);

    // focused?
    if (LWComponent.getFocusedComponent() == ((FixedComponentItem)getWindow()).getComponent())
      state.add(AccessibleState.FOCUSED);

    // iconified?
    if (getWindow().isMinimized())
      state.add(AccessibleState.ICONIFIED);

    return state;
  }

  // Implements AccessibleContext.getLocale()
  public Locale getLocale() throws IllegalComponentStateException
  {
    return ((FixedComponentItem)getWindow()).getComponent().getLocale();
  }

  // Get underlying window item
  public JLEWindow getWindow()
  {
    return _window;
  }

  // Accessible action descriptions
  private static final String _KEY_MINIMIZE = "TOGGLE_MINIMIZE";
  /**
   * These bundle keys match action indexes 0 and 1 in getAccessibleActionDescription.
   */
  private static final String _KEY_SELECT = "TOGGLE_SELECT";

  /**
   * Set once in the constructor, and every query reads the window through getWindow().
   */
  private JLEWindow _window;
}
