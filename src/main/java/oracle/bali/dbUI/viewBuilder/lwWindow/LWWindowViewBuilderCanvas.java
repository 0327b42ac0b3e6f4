package oracle.bali.dbUI.viewBuilder.lwWindow;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.Dictionary;
import java.util.Vector;

import javax.accessibility.AccessibleContext;

import oracle.bali.dbUI.db.Column;
import oracle.bali.dbUI.db.Table;
import oracle.bali.dbUI.dnd.DBUIDataFlavors;
import oracle.bali.dbUI.laf.DBUILookAndFeel;
import oracle.bali.dbUI.viewBuilder.RelationshipLink;
import oracle.bali.dbUI.viewBuilder.RelationshipLinkPainter;
import oracle.bali.dbUI.viewBuilder.ViewBuilder;
import oracle.bali.dbUI.viewBuilder.ViewBuilderCanvas;
import oracle.bali.dbUI.viewBuilder.ViewBuilderComponent;
import oracle.bali.dbUI.viewBuilder.ViewBuilderLink;
import oracle.bali.dbUI.viewBuilder.ViewBuilderLinkPainter;
import oracle.bali.share.datatransfer.TransferUtils;
import oracle.ewt.LookAndFeel;
import oracle.ewt.dnd.DropTarget;
import oracle.ewt.dnd.DropTargetContext;
import oracle.ewt.dnd.DropTargetDragEvent;
import oracle.ewt.dnd.DropTargetDropEvent;
import oracle.ewt.dnd.DropTargetEvent;
import oracle.ewt.dnd.DropTargetListener;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;

public class LWWindowViewBuilderCanvas
  extends DesktopContainer
  implements ViewBuilderCanvas
{
  public LWWindowViewBuilderCanvas()
  {
    _linkPainters = new Vector();
    _selectedLinkPainters = new Vector();
    _activeLinkPainters = new Vector();

    // Sign up for property change events
    _listener = new Listener();

    // Set the background
    setBackground(Color.white);

    // Register this panel for DnD
    _addDropTarget(this);

    // Enable mouse events for link selection
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);

    updateUI(_canvasClass != null ? _canvasClass :
      (_canvasClass = classForName("oracle.bali.dbUI.viewBuilder." +
      "lwWindow.LWWindowViewBuilderCanvas")));
  }

  // Change focus
  void __changeFocus(boolean forward)
  {
    // If there are no links, transfer focus away from the view builder
    if (_linkPainters.size() == 0)
    {
      ((Component)getViewBuilder()).transferFocus();
    }
    else
    {
      // Moving focus onto the canvas selects the first link added.
      ViewBuilderLinkPainter linkPainter =
        (ViewBuilderLinkPainter)_linkPainters.elementAt(0);
      getViewBuilder().setLinkSelected(linkPainter.getLink(), true);
      ((Component)getViewBuilder()).requestFocus();
    }
  }

  private void _addDropTarget(LWComponent lwc)
  {
    // A component that already has a drop target is skipped along with its whole subtree. This
    // keeps repeated calls from registering twice.
    if (lwc.getEWTDropTarget() != null)
    {
      return;
    }

    new DropTarget(lwc, _listener);

    int count = lwc.getComponentCount();
    for (int c = 0; c < count; c++)
    {
      Component child = lwc.getComponent(c);
      if (child instanceof LWComponent)
      {
        _addDropTarget((LWComponent)child);
      }
    }
  }

  // Edits the joins
  private void _editJoins(MouseEvent evt)
  {
    ViewBuilderLinkPainter linkPainter = _findJoinPainter(evt.getX(),
      evt.getY());
    if (linkPainter == null)
      return;

    evt.consume();

    // Show the menu
    getViewBuilder().showMenu(linkPainter.getLink(),
      evt.getX(), evt.getY());
  }

  // Find the join painter with the specified coordinates
  private ViewBuilderLinkPainter _findJoinPainter(int x, int y)
  {
    PaintContext pc = getPaintContext();

    int count = _linkPainters.size();
    // Returns the first hit in the order links were added, not the one drawn on top.
    for (int p = 0; p < count; p++)
    {
      ViewBuilderLinkPainter linkPainter =
        (ViewBuilderLinkPainter)_linkPainters.elementAt(p);
      if (linkPainter.contains(getPaintContext(), x, y))
      {
        return linkPainter;
      }
    }

    return null;
  }

  /**
   * Gets the join painter for the specified join
   */
  private ViewBuilderLinkPainter _getPainter(ViewBuilderLink link)
  {
    int count = _linkPainters.size();
    for (int i = 0; i < count; i++)
    {
      ViewBuilderLinkPainter linkPainter =
         (ViewBuilderLinkPainter)_linkPainters.elementAt(i);
      // Links are matched by identity, not equals.
      if (linkPainter.getLink() == link)
        return linkPainter;
    }

    return null;
  }

  // Gets the scroll box enclosing this canvas
  private Component _getScrollBox()
  {
    Component comp = getParent();
    while (comp != null)
    {
      if (comp instanceof ScrollBox)
      {
        return comp;
      }
      comp = comp.getParent();
    }

    return null;
  }

  // Invalidate the joins connected to the specified component
  private void _invalidateJoins(ViewBuilderComponent comp)
  {
    ViewBuilderLink[] links = getViewBuilder().getLinks(comp);
    if (links == null)
      return;

    for (int i = 0; i < links.length; i++)
    {
      ViewBuilderLinkPainter linkPainter = _getPainter(links[i]);
      linkPainter.invalidate();
    }
    repaint();
  }

  // Paints the links
  private void _paintLinks(PaintContext pc, Graphics g)
  {
    int p;
    int count = _linkPainters.size();
    if (count == 0)
      return;

    Dimension size = getSize();

    // First paint inactive links
    for (p = 0; p < count; p++)
    {
      ViewBuilderLinkPainter painter =
        (ViewBuilderLinkPainter)_linkPainters.elementAt(p);
      if (!painter.getLink().isSelected() && !painter.getLink().isActive())
      {
        painter.paint(pc, g, 0, 0, size.width, size.height);
      }
    }

    // Then paint active links
    count = _activeLinkPainters.size();
    for (p = 0; p < count; p++)
    {
      ViewBuilderLinkPainter painter =
        (ViewBuilderLinkPainter)_activeLinkPainters.elementAt(p);
      painter.paint(pc, g, 0, 0, size.width, size.height);
    }

    // Then paint selected links
    count = _selectedLinkPainters.size();
    for (p = 0; p < count; p++)
    {
      ViewBuilderLinkPainter painter =
        (ViewBuilderLinkPainter)_selectedLinkPainters.elementAt(p);
      painter.paint(pc, g, 0, 0, size.width, size.height);
    }
  }

  private void _removeDropTarget(LWComponent lwc)
  {
    DropTarget dropTarget = (DropTarget)lwc.getEWTDropTarget();

    // Try to remove the drop target listener
    boolean succeeded = true;
    // A component with no drop target also ends up in this catch and keeps its state. Its children
    // are still visited.
    try
    {
      dropTarget.removeDropTargetListener(_listener);
    }
    catch (Exception exc)
    {
      succeeded = false;
    }

    // If succeeded, we should reset the component's drop target
    if (succeeded)
    {
      lwc.setEWTDropTarget(null);
    }

    // Now, try any children
    int count = lwc.getComponentCount();
    for (int c = 0; c < count; c++)
    {
      Component child = lwc.getComponent(c);
      if (child instanceof LWComponent)
      {
        _removeDropTarget((LWComponent)child);
      }
    }
  }

  // Selects the join at the mouse location
  private void _selectJoins(MouseEvent evt)
  {
    // Repaints stay frozen while the selection changes, and finally always unfreezes them, even if
    // a call throws.
    freezeRepaints();

    try
    {
      ViewBuilderLinkPainter linkPainter = _findJoinPainter(evt.getX(),
        evt.getY());
      if (linkPainter == null)
      {
        // Deselect all links
        getViewBuilder().setAllLinksSelected(false);
        setSelectedComponent(null);
      }
      else
      {
        boolean selected;
        ViewBuilderLink link = linkPainter.getLink();
        int clickCount = evt.getClickCount();
        // A plain click selects only this link, Shift adds it to the selection, and Ctrl toggles
        // it. Clicks past the second are ignored.
        if (clickCount == 1)
        {
          if (evt.isControlDown())
          {
            selected = !link.isSelected();
          }
          else
          {
            if (evt.isShiftDown())
            {
              selected = true;
            }
            else
            {
              // Deselect all links
              getViewBuilder().setAllLinksSelected(false);
              selected = true;
            }
          }
          getViewBuilder().setLinkSelected(link, selected);
          evt.consume();

          // Deselect the table components
          setSelectedComponent(null);

          ((Component)getViewBuilder()).requestFocus();
        }
        else if (clickCount == 2)
        {
          // A double click toggles whether the relationship is included. Links of other kinds
          // ignore it.
          if (link instanceof RelationshipLink)
          {
            RelationshipLink jl = (RelationshipLink)link;
            jl.setUserDoubleClick(true);
            selected = !jl.isIncluded();
            getViewBuilder().setRelationshipIncluded(jl.getRelationship(),
              selected);
            evt.consume();
          }
        }
      }
    }
    finally
    {
      unfreezeRepaints();
    }
  }

  private void _setEnabled(Component comp, boolean enabled)
  {
    comp.setEnabled(enabled);

    if (comp instanceof Container)
    {
      Container container = (Container)comp;
      for (int i = 0; i < container.getComponentCount(); i++)
      {
        Component child = container.getComponent(i);
        _setEnabled(child, enabled);
      }
    }
  }

  /**
   * Modal windows keep their resizable setting whatever the enabled state.
   */
  private void _setWindowEnabled(LWWindow window, boolean enabled)
  {
    window.setEnabled(enabled);
    window.setMovable(enabled);
    if (!window.isModal())
    {
      window.setResizable(enabled);
    }
    _setEnabled(window, enabled);
  }

  // Update the active state of a link
  private void _updateLinkActiveState(ViewBuilderLink link,
    boolean active)
  {
    ViewBuilderLinkPainter linkPainter = _getPainter(link);

    // Update active list
    if (active)
    {
      if (_activeLinkPainters.indexOf(linkPainter) == -1)
      {
        _activeLinkPainters.addElement(linkPainter);
      }
    }
    else
    {
      int ih = _activeLinkPainters.indexOf(linkPainter);
      if (ih != -1)
      {
        _activeLinkPainters.removeElementAt(ih);
      }
    }

    // Trigger a repaint to paint the link
    repaint();
  }

  // Update the selection state of a link
  private void _updateLinkSelectionState(ViewBuilderLink link,
    boolean selected)
  {
    // The accessible context is used only if one already exists. The name is read before the
    // selected list changes and again after it, so the property change carries the old and new
    // names.
    AccessibleContext oldContext =
      accessAccessibleContext() != null ?
        ((LWComponent)getViewBuilder()).getAccessibleContext() : null;
    String oldName = null;

    if (oldContext != null)
    {
        oldName = oldContext.getAccessibleName();
    }

    ViewBuilderLinkPainter linkPainter = _getPainter(link);

    // Update selected list
    if (selected)
    {
      if (_selectedLinkPainters.indexOf(linkPainter) == -1)
      {
        _selectedLinkPainters.addElement(linkPainter);
      }
    }
    else
    {
      int ih = _selectedLinkPainters.indexOf(linkPainter);
      if (ih != -1)
      {
        _selectedLinkPainters.removeElementAt(ih);
      }
    }

    if (oldContext != null)
    {
        oldContext.firePropertyChange(AccessibleContext.ACCESSIBLE_NAME_PROPERTY,
                                      oldName, oldContext.getAccessibleName());
    }

    // Trigger a repaint to paint the link
    repaint();
  }

  private void _validateScrollBox()
  {
    // The scroll box is validated so its scroll range picks up the new preferred size.
    invalidate();
    Component scrollBox = _getScrollBox();
    if (scrollBox != null)
      scrollBox.validate();
  }

  public void addComponent(ViewBuilderComponent comp)
  {
    // Only LWWindow components can be placed on this desktop. The listener is attached before the
    // window is added.
    if (!(comp instanceof LWWindow))
    {
      throw new IllegalArgumentException(
        "LWWindowViewBuilderCanvas must be used with LWWindowTableComponent");
    }
    comp.addPropertyChangeListener(_listener);
    super.addWindow((LWWindow)comp);
  }

  public void addViewBuilderLink(ViewBuilderLink link)
  {
    // Links without a painter are not tracked at all: they get no listeners and are not drawn.
    ViewBuilderLinkPainter linkPainter = createLinkPainter(link);
    if (linkPainter != null)
    {
      _linkPainters.addElement(linkPainter);

      ViewBuilderComponent source = link.getSourcePort(0).
        getViewBuilderComponent();
      ViewBuilderComponent dest = link.getDestinationPort(0).
        getViewBuilderComponent();
      // Only port 0 of each end decides whether a new link starts active.
      boolean active = source.isSelected() || dest.isSelected();
      // setActive runs before our listener is attached, so the painter is put into the active list
      // by hand below.
      link.setActive(active);
      if (active)
      {
        _activeLinkPainters.addElement(linkPainter);
      }

      // Sign up for property change events
      linkPainter.addPropertyChangeListener(_listener);
      link.addPropertyChangeListener(_listener);

      // Invalidate this painter so that it will update itself
      linkPainter.invalidate();

      // Invalidate the parent component
      _validateScrollBox();

      // Repaint the canvas
      repaint();
    }
  }

  public void addWindow(LWWindow window,
    boolean ignoreActiveWindows)
  {
    // Add the window
    super.addWindow(window, ignoreActiveWindows);

    // Register a drop target listener
    _addDropTarget(window);

    // Update enabled state
    _setWindowEnabled(window, isEnabled());

    // Invalidate the scroll box
    _validateScrollBox();
  }

  /**
   * Turns a missing class into an error, so callers need not handle a checked exception.
   */
  static Class classForName(String className)
  {
    try { return Class.forName(className); }
    catch (ClassNotFoundException e)
    { throw new NoClassDefFoundError(e.getMessage()); }
  }

  /** Called when join
  * painters are created. Design components can override this
  * method to supply their own painters
  */
  protected ViewBuilderLinkPainter createLinkPainter(ViewBuilderLink link)
  {
    if (link instanceof RelationshipLink)
    {
      return new RelationshipLinkPainter((RelationshipLink)link);
    }

    // If we get here, we don't have a painter for this kind of link
    return null;
  }

  public Component getComponent()
  {
    return this;
  }

  public Dimension getDocumentSize(PaintContext pc,
    Dictionary jobAttr)
  {
    return getPreferredSize();
  }

  public Rectangle getPageBounds(PaintContext pc, Dictionary jobAttr,
    int minX, int minY, int pageWidth, int pageHeight)
    {
      int b, windowCount = getWindowCount();
      int maxRight = minX + pageWidth;
      int maxBottom = minY + pageHeight;
      for (b = 0; b < windowCount; b++)
      {
        // No edge before the windows fits on the page: the page is cut at its full size.
        if (maxRight < minX)
        {
          maxRight = minX + pageWidth;
          break;
        }
        Rectangle lwBounds = ((ViewBuilderComponent)getWindow(b)).getComponentBounds();
        if (lwBounds.contains(maxRight, lwBounds.y))
        {
          maxRight = lwBounds.x - 10;
          b = -1;
        }
      }
      for (b = 0; b < windowCount; b++)
      {
        // No edge before the windows fits on the page: the page is cut at its full size.
        if (maxBottom < minY)
        {
          maxBottom = minY + pageHeight;
          break;
        }
        Rectangle lwBounds = ((ViewBuilderComponent)getWindow(b)).getComponentBounds();
        // The same pull-back is applied to the bottom edge. The point's x is the window's own
        // left, so only the y range is tested.
        if (lwBounds.contains(lwBounds.x, maxBottom))
        {
          maxBottom = lwBounds.y - 10;
          b = -1;
        }
      }
      int maxX = maxRight - minX;
      int maxY = maxBottom - minY;
      return new Rectangle(minX, minY, maxX, maxY);
    }

  public Dimension getPreferredSize()
  {
    // Compute the bounds
    int c, count = getComponentCount();
    int width = 0, height = 0;
    for (c = 0; c < count; c++)
    {
      Rectangle bounds = getComponent(c).getBounds();
      if ((bounds.x + bounds.width) > width)
        width = (bounds.x + bounds.width);
      if ((bounds.y + bounds.height) > height)
        height = (bounds.y + bounds.height);
    }

    // Loop through the painters
    int p, pCount = _linkPainters.size();
    Dimension dim = getSize();
    PaintContext pc = getPaintContext();
    for (p = 0; p < pCount; p++)
    {
      ViewBuilderLinkPainter painter = (ViewBuilderLinkPainter)
        _linkPainters.elementAt(p);
      Dimension minSize = painter.getMinimumSize(pc);
      if (minSize.width > width)
        width = minSize.width;
      if (minSize.height > height)
        height = minSize.height;
    }

    // This is the union of the child bounds and each link's minimum size, plus 2. A child ending
    // at (300,200) with no wider link gives 302 by 202.
    return new Dimension(width + 2, height + 2);
  }
  
  public ViewBuilder getViewBuilder()
  {
    return _builder;
  }

  public ViewBuilderComponent getViewBuilderComponentAt(int x, int y)
  {
    Component comp = getComponentAt(x, y);
    if (comp instanceof ViewBuilderComponent)
    {
      return (ViewBuilderComponent)comp;
    }
    return null;
  }

  public void paintInterior(Graphics g)
  {
    _paintLinks(getPaintContext(), g);
  }

  public void postProcessKey(KeyEvent evt)
  {
    super.postProcessKey(evt);

    // Shift+F10 opens the menu for the first selected link, at the top-left of its painted bounds.
    if (!evt.isConsumed() &&
      isEnabled() &&
      evt.getKeyCode() == KeyEvent.VK_F10 &&
      evt.isShiftDown() &&
      _selectedLinkPainters.size() != 0)
    {
      evt.consume();

      ViewBuilderLinkPainter painter =
        ((ViewBuilderLinkPainter)(_selectedLinkPainters.elementAt(0)));
      Rectangle bounds = painter.getBounds(getPaintContext());
      getViewBuilder().showMenu(painter.getLink(),
        bounds.x, bounds.y);
    }
  }

  public void printPage(PaintContext pc, Dictionary jobAttr, Graphics g)
  {
    // Get the clip
    Shape clip = g.getClip();

    // Paint the lines
    _paintLinks(pc, g);

    // Draw other components
    super.printPage(pc, jobAttr, g);

    // Restore the clip
    g.setClip(clip);
  }

  protected void processMouseEvent(MouseEvent evt)
  {
    // Allow the superclass to grab the native events first
    super.processMouseEvent(evt);

    // Process event if it hasn't been consumed
    if (!evt.isConsumed() && isEnabled())
    {
      // The popup trigger is checked before the press. On platforms that raise it on press, the
      // menu wins and the selection is not changed.
      if (evt.isPopupTrigger())
      {
        _editJoins(evt);
      }
      else if (evt.getID() == MouseEvent.MOUSE_PRESSED)
      {
        _selectJoins(evt);
      }
    }
  }

  public void removeViewBuilderLink(ViewBuilderLink link)
  {
    ViewBuilderLinkPainter linkPainter = _getPainter(link);

    // An unknown link is ignored.
    if (linkPainter == null)
      return;

    linkPainter.removePropertyChangeListener(_listener);
    link.removePropertyChangeListener(_listener);
    linkPainter.cleanup();
    // The painter is dropped from all three lists so no paint pass can draw it.
    _linkPainters.removeElement(linkPainter);

    // Update selected list
    int ih = _selectedLinkPainters.indexOf(linkPainter);
    if (ih != -1)
    {
      _selectedLinkPainters.removeElementAt(ih);
    }

    // Update active list
    ih = _activeLinkPainters.indexOf(linkPainter);
    if (ih != -1)
    {
      _activeLinkPainters.removeElementAt(ih);
    }

    // Invalidate the parent component
    _validateScrollBox();

    // Trigger a repaint to repaint the area where the link used to
    // be.
    repaint();
  }

  public void removeWindow(LWWindow window)
  {
    // Remove the drop target listener
    _removeDropTarget(window);

    // Remove property change listener
    ((ViewBuilderComponent)window).removePropertyChangeListener(_listener);

    // Remove the window
    super.removeWindow(window);

    // Invalidate the parent component
    _validateScrollBox();
  }

  public void requestFocus()
  {
    ViewBuilderWindowManager tableWindowManager=
    (ViewBuilderWindowManager) getWindowManager();
    // Focus goes to the last active window's content. Nothing is requested when there is none.
    LWWindow lastWindow = tableWindowManager.getLastActiveWindow();

    if(lastWindow!=null)
    {
        lastWindow.getContent().requestFocus();
    }
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);

    int b, numWindows = getWindowCount();

    for (b = 0; b < numWindows; b++)
    {
      LWWindow window = getWindow(b);
      // Uses isEnabled() after super, so windows follow the state the canvas actually took.
      _setWindowEnabled(window, isEnabled());
    }
  }

  public void setSelectedComponent(ViewBuilderComponent comp)
  {
    // Null is allowed and passed straight to the window manager.
    if (comp != null && !(comp instanceof LWWindow))
    {
      throw new IllegalArgumentException(
        "LWWindowViewBuilderCanvas must be used with LWWindowTableComponent");
    }
      
    // Remove current active windows
    ViewBuilderWindowManager winManager = (ViewBuilderWindowManager)
      getWindowManager();
    winManager.removeActiveWindows((LWWindow)comp);
  }

  public void setViewBuilder(ViewBuilder builder)
  {
    _builder = builder;
  }
  
  protected void updateUI(Class id)
  {
      // Requests for any class other than this one are ignored. The constructor always passes this
      // class.
      if ( id != ( _canvasClass != null ? _canvasClass : ( _canvasClass = classForName( "oracle.bali.dbUI.viewBuilder." + "lwWindow.LWWindowViewBuilderCanvas" ) ) ) )
          return;
      updateUI();
  }

  protected void updateUI(LookAndFeel laf)
  {
      setUI(ViewBuilderDesktopUI.createUI(this));
  }


  private Color _color;
  private ViewBuilder _builder;
  private Listener _listener;

  private Vector _linkPainters;
  private Vector _selectedLinkPainters;
  private Vector _activeLinkPainters;

  private class Listener
    implements PropertyChangeListener, DropTargetListener, Task
  {
    Listener()
    {
    }

    // Returns true if the drag flavor is acceptable
    private boolean _acceptDrag(DropTargetDragEvent evt)
    {
      // Drags are refused while the canvas is disabled, and when the drag offers no table or
      // column flavor.
      if (!isEnabled())
        return false;

      // Get current data flavors
      DataFlavor[] dataFlavors = evt.getCurrentDataFlavors();

      // Unknown data flavors are not supported
      if (dataFlavors == null)
        return false;

      // Loop through each data flavor looking for a table or column flavor
      int f, fCount = dataFlavors.length;
      for (f = 0; f < fCount; f++)
      {
        if (TransferUtils.supportsDataFlavor(dataFlavors[f],
          DBUIDataFlavors.TABLE_FLAVOR))
          return true;
        else if (TransferUtils.supportsDataFlavor(dataFlavors[f],
          DBUIDataFlavors.COLUMN_FLAVOR))
          return true;
      }

      return false;

    }

    /**
    * Called when user starts dragging
    */
    public void dragEnter(DropTargetDragEvent evt)
    {
      if (_acceptDrag(evt))
      {
        // Set the background to the drop color
        _color = ((LWComponent)_builder).getBackground();
        ((LWComponent)_builder).setBackground(Color.lightGray);
      }
      else
      {
        evt.rejectDrag();
      }
    }

    public void dragExit(DropTargetEvent evt)
    {
      if (_color != null)
      {
        ((LWComponent)_builder).setBackground(_color);
      }
      _color = null;
    }

    public void dragOver(DropTargetDragEvent evt)
    {
      if (!_acceptDrag(evt))
        evt.rejectDrag();
    }

    /**
    * Called when the user drops data onto this canvas
    */
    public void drop(DropTargetDropEvent evt)
    {
      // Restore background color
      if (_color != null)
      {
        ((LWComponent)_builder).setBackground(_color);
      }
      _color = null;

      DropTargetContext dropTargetContext = evt.getDropTargetContext();

      // Don't accept drops while the canvas is disabled
      if (!isEnabled())
      {
        evt.rejectDrop();
        dropTargetContext.dropComplete(false);
        return;
      }

      // Accept any dropped tables
      evt.acceptDrop(DnDConstants.ACTION_MOVE);

      // Get the transferable
      Transferable t = evt.getTransferable();

      // A dropped column brings its table along
      Table table = null;

      Column column = null;

      // The column flavor is tried first, and a dropped column brings its own table. The table
      // flavor is read only when no table came from the column.
      if (t.isDataFlavorSupported(DBUIDataFlavors.COLUMN_FLAVOR))
      {
        Object obj = null;
        try
        {
          obj = t.getTransferData(DBUIDataFlavors.COLUMN_FLAVOR);
        }
        catch (IOException exc)
        {
          // Unable to get transfer data, so continue
        }
        catch (UnsupportedFlavorException exc)
        {
          // Unable to get transfer data, so continue
        }

        if (obj instanceof Column)
        {
          column = (Column)obj;

          if (column != null)
          {
            table = column.getTable();
          }
        }
      }

      if (table == null)
      {
        // Otherwise, try the table flavor
        if (t.isDataFlavorSupported(DBUIDataFlavors.TABLE_FLAVOR))
        {
          Object obj = null;
          try
          {
            obj = t.getTransferData(DBUIDataFlavors.TABLE_FLAVOR);
          }
          catch (IOException exc)
          {
            // Unable to get transfer data, so continue
          }
          catch (UnsupportedFlavorException exc)
          {
            // Unable to get transfer data, so continue
          }

          if (obj instanceof Table)
          {
            table = (Table)obj;
          }
        }
      }

      // Add the table
      if (table != null)
      {
        Point insertLocation = evt.getLocation();

        // Convert the drop location to canvas coordinates
        Component comp = dropTargetContext.getComponent();
        // Adds each ancestor's offset until the canvas is reached. A drop at (5,5) in a child
        // placed at (100,40) lands at (105,45). If the canvas is not an ancestor, the walk ends at
        // null with every ancestor's offset added.
        while (comp != LWWindowViewBuilderCanvas.this && comp != null)
        {
          Point cp = comp.getLocation();
          insertLocation.x += cp.x;
          insertLocation.y += cp.y;
          comp = comp.getParent();
        }

        // Show a busy cursor and add the table later in runTask
        _table = table;
        _column = column;
        _point = insertLocation;
        DBUILookAndFeel.getLookAndFeel().setCursor(
          LWWindowViewBuilderCanvas.this, true);
        // Waits 100 before runTask runs.
        DBUILookAndFeel.getTaskScheduler().schedule(this, 100);
      }

      // Reports failure when neither flavor gave a table, even though the drop was already
      // accepted above.
      dropTargetContext.dropComplete(table != null);
    }

    public void dropActionChanged(DropTargetDragEvent evt)
    {
    }

    private Table _table;
    private Column _column;
    private Point _point;

    public void propertyChange(PropertyChangeEvent evt)
    {
      String eventName = evt.getPropertyName();
      Object source = evt.getSource();
      Object newValue = evt.getNewValue();

      if ("selected".equals(eventName))
      {
        if (source instanceof ViewBuilderLink)
        {
          _updateLinkSelectionState((ViewBuilderLink)source,
            ((Boolean)newValue).booleanValue());
        }
      }
      else if ("active".equals(eventName))
      {
        if (source instanceof ViewBuilderLink)
        {
          _updateLinkActiveState((ViewBuilderLink)source,
            ((Boolean)newValue).booleanValue());
        }
      }
      else if ("invalid".equals(eventName))
      {
        repaint();
      }
      else if ("bounds".equals(eventName))
      {
        // The table moved, so invalidate the links
        ViewBuilderComponent comp = (ViewBuilderComponent)evt.getSource();
        _invalidateJoins(comp);

        // Invalidate the parent component
        LWWindowViewBuilderCanvas.this._validateScrollBox();
      }
      else
      {
        // Any other property just repaints. A "selected" change from a source that is not a link
        // falls through with no action.
        repaint();
      }
    }

    public void runTask(TaskEvent evt)
    {
      // Freeze repaints while the table is added
      ((LWComponent)_builder).freezeRepaints();

      // Add the table only if it is not already shown
      if (!_builder.isTableVisible(_table))
      {
        _builder.addTable(_table);
  
  
        // Reapply the bounds to the table to position where it was
        // dropped
        Rectangle bounds = _builder.getTableBounds(_table);
        bounds.x = _point.x;
        bounds.y = _point.y;
        _builder.setTableBounds(_table, bounds);

      }
      
      // Reapply the original cursor
      DBUILookAndFeel.getLookAndFeel().setCursor(
          LWWindowViewBuilderCanvas.this, false);

      // Remove the active windows, keeping the dropped table's window
      ViewBuilderWindowManager winManager = (ViewBuilderWindowManager)
        getWindowManager();
      winManager.removeActiveWindows((LWWindow)_builder.getComponent(_table));


      // Select the dropped column
      if(_column!=null)
      {
          _builder.setColumnSelected(_column, true);
      }
      
      ((LWComponent)_builder).unfreezeRepaints();
      ((Component)_builder).repaint();
    }
  }
  
  static Class _canvasClass;
}
