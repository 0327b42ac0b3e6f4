package oracle.bali.dbUI.graph.jle;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;

import oracle.bali.jle.JLECanvas;
import oracle.bali.jle.LayoutTool;
import oracle.bali.jle.TransformException;
import oracle.bali.jle.geom.AffineTransform;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.bali.jle.item.BaseItem;
import oracle.bali.jle.tool.BoundsTool;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.graphics.ImageSet;
import oracle.ewt.graphics.SynthesizingImageSet;
import oracle.ewt.layout.MaximumBorderLayout;
import oracle.ewt.lwAWT.AbstractPainterComponent;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.ImageSetPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.PainterJoiner;
import oracle.ewt.painter.TextPainter;
import oracle.ewt.painter.TruncatingTextPainter;
import oracle.ewt.popup.ToolTipManager;
import oracle.ewt.util.ImmInsets;
import oracle.bali.dbUI.viewBuilder.jle.JLEComponentBorder;

/**
 * A floating window item for the JLE canvas, with a title bar, a content
 * area and an optional minimized form.
 */
public class JLEWindow extends FixedComponentItem
{

  private boolean _selected;
  private boolean _minimized;
  private boolean _resizable;
  
  private TitleBar _titleBar;
  private Component _content;
  
  private JLEContainer _middle;
  
  private PropertyChangeSupport _support;
  private VetoableChangeSupport _vetoSupport;
  
  private ImageSet _minimizedSet;
  
  private Rectangle2D _savedBounds;
  private BorderPainter _borderPainter;

  private MinComp _minimizedComponent;
  
  /* ******************************************************************** */

  /**
   * This is the basic constructor.
   */
  public JLEWindow()
  {
    // The content component is created by the super call and fetched back here to wire it to this
    // window.
    super(new Content(), 60L);
    
    Content comp = (Content) getComponent();
    comp.setWindow(this);
    comp.setLayout(new MaximumBorderLayout());
  
    comp.setBackground(comp.getUIDefaults().getColor(LookAndFeel.CONTROL));
    
    // create a middle component that holds the content
    _middle = new JLEContainer(this);
    _middle.setBackground(comp.getUIDefaults().getColor(LookAndFeel.WINDOW));
    _middle.setLayout(new MaximumBorderLayout());
    _middle.setBorderPainter(new Border(this));
    
    _titleBar = new TitleBar(this);  
    
    // The title bar and middle exist before setBorderPainter below, because JLEComponentBorder is
    // built from both of them.
    comp.add(BorderLayout.NORTH, _titleBar);
    comp.add(BorderLayout.CENTER, _middle);
    
    setBorderPainter(new JLEComponentBorder(_middle, _titleBar));
    
    _resizable = true;
    
    setForcedMouseConsumption(false);
  }

  /* ******************************************************************** */

  /**
   * This internal method calculates the border insets to the frame's
   * content component.
   * 
   * It is not part of the public API
   */
   Insets __getBorderInsets()
   {
     Component comp = getComponent();
     PaintContext pc = (comp instanceof LWComponent) ? 
       ((LWComponent) comp).getPaintContext() : null;
     
    // the overall insets combine the frame's border and the middle's border
    ImmInsets compIns = getBorderPainter().getInsets(pc); 
    ImmInsets middleIns = _middle.getBorderPainter().getInsets(pc);
    return new Insets(compIns.top,
      compIns.left + middleIns.left,
      compIns.bottom, 
      compIns.right + middleIns.right);
  }

  /* ******************************************************************** */

  /**
   * This internal method calculates the location of the content component.
   * 
   * It is not part of the public API
   */
   Point __getContentLocation()
   {
     int x = 0;
     int y = 0;
     Component content = getContent();
     Component comp = getComponent();
     
     // Assumes the content is set and sits inside this frame's component. The loop adds each
     // parent's offset until it reaches the frame component, giving the content's position
     // relative to that component.
     while (content != comp)
     {
       Point ptContent = content.getLocation();
       x += ptContent.x;
       y += ptContent.y;
       content = content.getParent();
     }
     
     return new Point(x, y);
   }

  /* ******************************************************************** */

   Component __getMinimizedComponent()
   {
     return _minimizedComponent;
   }
  
  /* ******************************************************************** */

   Component __getTitleBar()
   {
     return _titleBar;
   }
  
  /* ******************************************************************** */

   Rectangle __getTitleBarBounds()
   {
     return _titleBar.getBounds();
   }
  
  /* ******************************************************************** */
  
  private void _invalidateAndRepaint()
  {
    Component comp = getComponent();
    
    comp.invalidate();
    comp.repaint();
  }

  /* ******************************************************************** */
  
  private void _updateBoundsTool(boolean minim)
  {
    // While minimized, the bounds tool is always made non-resizable whatever _resizable says.
    if (minim)
    {
      BoundsTool.setResizable(this, false);
    }
    else
    {
      BoundsTool.setResizable(this, _resizable);
    }
    
    JLECanvas canvas = getCanvas();
    if (canvas != null)
    {
      LayoutTool tool = canvas.getTool();
      // Control points are refreshed only when the canvas's current tool is a NodeTool; otherwise
      // just the resizable flag changes.
      if (tool instanceof NodeTool)
      {
        BoundsTool tool2 = ((NodeTool) tool).getBoundsTool();
        
        tool2.updateControlPoints(this);
      }
    }
  }

  /* ******************************************************************** */
  
  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    if (_support == null)
    {
      _support = new PropertyChangeSupport(this);
    }
    
    _support.addPropertyChangeListener(listener);
  }

  /* ******************************************************************** */
  
  public void addVetoableChangeListener(VetoableChangeListener listener)
  {
    if (_vetoSupport == null)
    {
      _vetoSupport = new VetoableChangeSupport(this);
    }
    
    _vetoSupport.addVetoableChangeListener(listener);
  }

  /* ******************************************************************** */
  
  /**
   * This method allows one to 'close' the floating window. By default we
   * actually fire an event, so the listener can decide what to do. 
   */
  public boolean close()
  {
    // true from fireVetoableChange means vetoed. Closing does nothing itself: it only fires
    // "closed" to listeners and reports whether it went ahead.
    if (fireVetoableChange("closed", Boolean.FALSE, Boolean.TRUE))
    {
      return false;
    }
    else
    {
      // not vetoed: notify listeners of the 'closed' property
      firePropertyChange("closed", Boolean.FALSE, Boolean.TRUE);
      return true;
    }
  }

  /* ******************************************************************** */
  
  /**
   * This does nothing other than replace the accessible context with an
   * equivalent from JLEWindow.
   */
  protected AccessibleContext createAccessibleContext()
  {
    return new AccessibleJLEWindow(this);
  }

  /* ******************************************************************** */
  
  protected void firePropertyChange(String propertyChanged, 
    Object oldValue, 
    Object newValue)
  {
    // Listener support is created lazily, so events fired before any listener is added are simply
    // dropped.
    if (_support != null)
    {
      _support.firePropertyChange(propertyChanged, oldValue, newValue);
    }
  }

  /* ******************************************************************** */
  
  /**
   * This helper fires a vetoable change. It eats any veto exception that 
   * gets thrown, so the initiator doesn't have to. However, a boolean is 
   * returned (true indicates a 'veto', false indicates a 'yes' vote)
   */
  protected boolean fireVetoableChange(String propertyChanged, Object oldValue, Object newValue)
  {
    // With no vetoable listeners registered this never vetoes. A PropertyVetoException is caught
    // here and reported only through the return value.
    boolean vetoed = false;
    
    try
    {
      if (_vetoSupport != null)
      {
        _vetoSupport.fireVetoableChange(propertyChanged, oldValue, newValue);
      }
    }
    catch (PropertyVetoException ex)
    {
      vetoed = true;
    }
    
    return vetoed;
  }

  /* ******************************************************************** */
  
  boolean getAutoDisplayToolTips()
  {
    return _titleBar.getAutoDisplay();
  }

  /* ******************************************************************** */
  
  /**
   * This returns the window's border painter. 
   * 
   */
  public BorderPainter getBorderPainter()
  {
    // the stored painter, which may differ from the component's current
    //   one while the frame is minimized
    return _borderPainter;
  }

  /* ******************************************************************** */
  
  /**
   * This returns the frame's content component. 
   */
  public Component getContent()
  {
    return _content;
  }

  /* ******************************************************************** */
  
  public Image getImage()
  {
    return _titleBar.getImage();
  }

  /* ******************************************************************** */
  
  public ImageSet getMinimizedImageSet()
  {
    return _minimizedSet;
  }

  /* ******************************************************************** */
  
  public String getTitle()
  {
    return _titleBar.getTitle();
  }

  /* ******************************************************************** */
  
  public Color getTitleBarBackground()
  {
    return _titleBar.getBackground();
  }
  
  /* ******************************************************************** */
  
  public Color getTitleBarForeground()
  {
    return _titleBar.getForeground();
  }


  /* ******************************************************************** */
  
  public Painter getTitleBarPainter()
  {
    return _titleBar.getPainter();
  }

  /* ******************************************************************** */
  
  public String getToolTipText()
  {
    return _titleBar.getToolTipText();
  }

  /* ******************************************************************** */
  
  public boolean isActive()
  {
    // we do not distinguish right now between active and selected
    return isSelected();
  }


  /* ******************************************************************** */
  
  public boolean isClosable()
  {
    return _titleBar.isClosable();
  }

  /* ******************************************************************** */
  
  /**
   * This method tells whether the frame is enabled, which is determined by
   * checking the title bar's enabled value.
   */
  public boolean isEnabled()
  {
    return _titleBar.isEnabled();
  }

  /* ******************************************************************** */

  /**
   * This method tells whether it can be given focus. It always returns true.
   */
  public boolean isFocusTraversable()
  {
    return true;
  }

  /* ******************************************************************** */
  
  public boolean isMinimized()
  {
    return !_middle.isVisible();
  }

  /* ******************************************************************** */
  
  /**
   * This method returns true if the frame is resizable. Keep in mind that even
   * when the frame is resizable, it is not resizable while minimized.
   */
  public boolean isResizable()
  {
    return _resizable;
  }

  /* ******************************************************************** */
  
  public boolean isSelected()
  {
    return _selected;
  }

  /* ******************************************************************** */
  
  public boolean isVisible()
  {
    return getComponent().isVisible();
  }

  /* ******************************************************************** */
  
  /**
   * This removes the specified listener.
   */
  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    if (_support != null)
    {
      _support.removePropertyChangeListener(listener);
    }
  }

  /* ******************************************************************** */
  
  public void removeVetoableChangeListener(VetoableChangeListener listener)
  {
    if (_vetoSupport != null)
    {
      _vetoSupport.removeVetoableChangeListener(listener);
    }
  }

  /* ******************************************************************** */
  
  void setAutoDisplayToolTips(boolean display)
  {
    // Unchanged values return early. The minimized component's tool tip follows the title only
    // when the title bar's tool tip is still defaulted, and only if that component already exists.
    if (getAutoDisplayToolTips() == display)
    {
      return;
    }
    
    _titleBar.setAutoDisplay(display);
    
    if (display)
    {
      // we're turning automatic tool tip display ON
      if (_titleBar.isToolTipDefaulted())
      {
        if (_minimizedComponent != null)
        {
          _minimizedComponent.setToolTipValue(getTitle());
        }
      }
    }
    else
    {
      // we're turning automatic display OFF
      if (_titleBar.isToolTipDefaulted())
      {
        if (_minimizedComponent != null)
        {
          _minimizedComponent.setToolTipValue((String) null);
        }
      }
    }
  }

  /* ******************************************************************** */
  
  /**
   * This sets the frame's border painter. Note: the default JLEComponentBorder
   * is responsible for leaving space for the title bar.
   */
  public void setBorderPainter(BorderPainter painter)
  {
    ((LWContainer) getComponent()).setBorderPainter(painter);
    
    // kept so that it can be restored after the frame is minimized
    _borderPainter = painter;
  }

  /* ******************************************************************** */
  
  public void setClosable(boolean closable)
  {
    _titleBar.setClosable(closable);
  }

  /* ******************************************************************** */
  
  /**
   * This allows one to install a new content component.
   */
  public void setContent(Component content)
  {
    if (_content != content)
    {
      // The old content is removed before the new one is installed, so at most one content
      // component sits in the middle's CENTER.
      if (_content != null) _middle.remove(_content);
      
      _content = content;
      
      if (_content != null)
      {
        _middle.add(_content, BorderLayout.CENTER);
        
        // Accessible content reports this window as its accessible parent instead of the middle
        // container.
        if (_content instanceof Accessible)
        {
          AccessibleContext context;
          
          context = ((Accessible) _content).getAccessibleContext();
          context.setAccessibleParent(this);
        }
      }
      
      _invalidateAndRepaint();
    }
  }

  /* ******************************************************************** */
  
  /**
   * This method allows one to mark the frame as enabled or disabled. The
   * title bar, minimized component and content are updated as well.
   */
  public void setEnabled(boolean enable)
  {
    // The frame's enabled state is read back from the title bar (see isEnabled), so the title bar
    // must always be updated along with the component.
    getComponent().setEnabled(enable);
    
    _titleBar.setEnabled(enable);
    if (_minimizedComponent != null)
    {
      _minimizedComponent.setEnabled(enable);
    }
  
    Component content = getContent();
    if (content != null)
    {
      content.setEnabled(enable);
    }
  }

  /* ******************************************************************** */
  
  public void setImage(Image image)
  {
    _titleBar.setImage(image);
  }

  /* ******************************************************************** */
  

  /**
   * This method sets the specified bounds for the ComponentItem. The
   * dimensions are kept between the component's minimum and preferred
   * sizes.
   */
  public void setItemBounds(double x, double y, double width, double height)
  {
    // The old bounds are taken before clamping and before the super call, so the event carries the
    // bounds before and after.
    Rectangle oldBounds = getItemBounds().getBounds();
    Dimension sz = getComponent().getMinimumSize();
    
    // The minimum is applied first and the preferred size second, so the preferred size wins when
    // it is smaller. A preferred dimension of 0 or less means no cap. With minimum 100x50 and
    // preferred 300x200, a request for 400x20 becomes 300x50.
    if (width < sz.width)
    {
      width = sz.width;
    }
    
    if (height < sz.height)
    {
      height = sz.height;
    }
    
    // cap the size at the preferred size
    Dimension prefSize = getComponent().getPreferredSize();
    if (prefSize.width > 0)
    {
      if (width > prefSize.width)
      {
        width = prefSize.width;
      }
    }
    if (prefSize.height > 0)
    {
      if (height > prefSize.height)
      {
        height = prefSize.height;
      }
    }

    super.setItemBounds(x, y, width, height);
    firePropertyChange("bounds", oldBounds, getItemBounds().getBounds());
  }

  /* ******************************************************************** */
  
  public void setItemLocation(double dx, double dy)
  {
    Rectangle oldBounds = getItemBounds().getBounds();
    
    super.setItemLocation(dx, dy);
    firePropertyChange("bounds", oldBounds, getItemBounds().getBounds());
  }

  /* ******************************************************************** */

  /**
   * This method sets the specified size for the ComponentItem. The
   * dimensions are kept between the component's minimum and preferred
   * sizes.
   */
  public void setItemSize(double width, double height)
  {
    Rectangle oldBounds = getItemBounds().getBounds();
    Dimension sz = getComponent().getMinimumSize();
    
    // Same clamping as setItemBounds: raise to the minimum, then cap at a positive preferred size.
    if (width < sz.width)
    {
      width = sz.width;
    }
    
    if (height < sz.height)
    {
      height = sz.height;
    }
    
    Dimension prefSize = getComponent().getPreferredSize();
    if (prefSize.width > 0)
    {
      if (width > prefSize.width)
      {
        width = prefSize.width;
      }
    }
    if (prefSize.height > 0)
    {
      if (height > prefSize.height)
      {
        height = prefSize.height;
      }
    }
    
    super.setItemSize(width, height);
    firePropertyChange("bounds", oldBounds, getItemBounds().getBounds());
  }

  /* ******************************************************************** */
  
  /**
   * This method sets the specified transform for the ComponentItem and
   * notifies listeners of the bounds change.
   */
  public void setItemTransform(AffineTransform transform)
      throws TransformException
  {
    Rectangle oldBounds = getItemBounds().getBounds();
    
    super.setItemTransform(transform);
    firePropertyChange("bounds", oldBounds, getItemBounds().getBounds());
  }

  /* ******************************************************************** */
  
  /**
   * This method allows one to minimize the frame. When a minimized image
   * set is present, this will result in the following actions
   * <ul>
   * <li> title-bar.setVisible(FALSE) 
   * <li> middle.setVisible(FALSE) 
   * <li> minimized.setVisible(TRUE) 
   * <li> window.setFill(null) 
   * <li> window.setBorderPainter(null)
   * </ul>
   * when the frame is restored, these are reversed
   */
  public void setMinimized(boolean minimized)
  {
    // redundant changes are ignored
    if (isMinimized() != minimized)
    {
      // Listeners can veto before any state changes. A veto returns with nothing altered and no
      // property change fired.
      boolean vetoed = fireVetoableChange("minimized", 
        new Boolean(!minimized), new Boolean(minimized));
      
      // The minimized state has no field of its own: isMinimized reads the middle's visibility,
      // and both branches below hide it.
      if (vetoed) return;
      
      if ((getMinimizedImageSet() == null) ||
        (!minimized && ((_minimizedComponent == null) ||
          !_minimizedComponent.isVisible())))
      {
        // no minimized image: just hide the middle, keeping the title bar.
        //   The size is calculated before and after the middle is hidden.
        
        Dimension beforeSize = getComponent().getPreferredSize();
        _middle.setVisible(!minimized);
        _titleBar.__updateButtons();
        _invalidateAndRepaint();
        
        Dimension afterSize = getComponent().getPreferredSize();
        // Minimizing keeps the width from before the middle was hidden and takes only the new
        // height, so the frame collapses to its title bar without narrowing. Restoring takes both
        // values from the new preferred size. setItemSize clamps both.
        setItemSize(minimized ? beforeSize.width : afterSize.width, 
          afterSize.height);
      }
      else
      {
        // we've got a minimized image, so the window is replaced by the
        //   minimized component
        
        _updateBoundsTool(minimized);
        
        LWContainer myself = (LWContainer) getComponent();
        if (minimized)
        {
          // minimized the window
          _savedBounds = getItemBounds();
          
          _middle.setVisible(false);
          _titleBar.setVisible(false);
          
          // The minimized component is created once, on the first minimize with an image set, and
          // reused afterwards. Its initial tool tip is copied from the title bar.
          if (_minimizedComponent == null)
          {
            _minimizedComponent = new MinComp(this);
            
            _minimizedComponent.setToolTipValue(getToolTipText());
            myself.add(BorderLayout.SOUTH, _minimizedComponent);
          }
          
          _minimizedComponent.setVisible(true);

          // Clears the frame's border and fill so only the minimized component shows. The painter
          // survives in _borderPainter and is reapplied on restore.
          myself.setBorderPainter(null);
          myself.setFill(null);
          
          Dimension sz = getComponent().getPreferredSize();
          
          // insetAdj is how much narrower the minimized form is than the saved frame. Moving x
          // right by that amount keeps the right edge in place. For example, a saved frame at x
          // 100 and 200 wide, minimized to 60 wide, gives insetAdj 140: the new x is 240 and the
          // right edge stays at 300.
          double insetAdj = _savedBounds.getWidth() - sz.width;
          setItemBounds(_savedBounds.getX() + insetAdj,
            _savedBounds.getY(), 
            sz.width, 
            sz.height);
          
          // the saved x now holds the horizontal offset, which is used
          //   to restore the component's position later
          _savedBounds.setRect(insetAdj, 
            0,
            _savedBounds.getWidth(), 
            _savedBounds.getHeight());
          
          //
          // if the focus owner is inside the frame that's minimizing, then
          //   set focus to the frame itself
          //
          LWComponent windowFocus = LWComponent.getFocusedComponent();
          if (windowFocus != null)
          {
            Component comp = getComponent();
            Container cont = (Container) comp;
            
            // Keeps focus from staying on a component that has just been hidden; focus outside
            // this frame is left alone.
            if (cont.isAncestorOf(windowFocus))
            {
              getComponent().requestFocus();
            }
          }
        }
        else
        {
          UIDefaults defaults = myself.getUIDefaults();
          
          // restored the window -- we want to reverse what we did when we minimized
          _minimizedComponent.setVisible(false);
                    
          _titleBar.setVisible(true);
          _middle.setVisible(true);
          
          // Reapplies the painter saved by setBorderPainter rather than any painter the component
          // held while minimized.
          myself.setBorderPainter(getBorderPainter());
          
          // The fill is not saved on minimize; restoring always uses the look and feel's
          // background painter.
          myself.setFill(defaults.getPainter(LookAndFeel.BACKGROUND_PAINTER));
          
          _titleBar.__updateButtons();
          
          Rectangle2D location = getItemBounds();
          // Undoes the shift made on minimizing by subtracting the offset stored in _savedBounds'
          // x. The restored x is measured from wherever the minimized form now sits, so a move
          // made while minimized carries over to the restored frame. The saved width and height
          // still pass through setItemBounds' clamping.
          setItemBounds(location.getX() - _savedBounds.getX(), 
            location.getY(),
            _savedBounds.getWidth(), 
            _savedBounds.getHeight());
        }
        
        _invalidateAndRepaint();
      }
      
      // Fired only after the layout and bounds changes, so listeners see the final state. It is
      // not fired when the change was vetoed or redundant.
      firePropertyChange("minimized", new Boolean(!minimized), new Boolean(minimized));
  
      // The canvas is repainted as well, since the item's bounds may have shrunk and left an area
      // outside the component.
      if (getCanvas() != null)
      {
        ((Component) getCanvas()).repaint();
      }
    }
  }

  /* ******************************************************************** */
  
  /**
   * This method allows one to specify the minimized image for the item.
   * We turn it into a synthesizing image set under the covers
   */
  public final void setMinimizedImage(Image image)
  {
    setMinimizedImageSet(new SynthesizingImageSet(image));
  }

  /* ******************************************************************** */
  
  /**
   * This method allows one to specify the image set for 
   * minimization, getting rid of any old image set in the process.
   */
  public void setMinimizedImageSet(ImageSet set)
  {
    if (_minimizedSet != set)
    {
      _minimizedSet = set;
      _invalidateAndRepaint();
    }
  }

  /* ******************************************************************** */
  
  /**
   * This method sets whether the frame can be resized.
   */
  public void setResizable(boolean state)
  {
    if (_resizable != state)
    {
      _resizable = state;
      
      BoundsTool.setResizable(this, state);
    }
  }

  /* ******************************************************************** */
  
  public void setSelected(boolean select)
  {
    if (_selected != select)
    {
      _selected = select;
      _titleBar.setSelected(select);
      
      // The field already holds the new value, so the old value is rebuilt by negation.
      firePropertyChange("selected", new Boolean(!_selected), new Boolean(_selected));
    }
  }

  /* ******************************************************************** */
  
  public void setTitle(String str)
  {
    // Strings are compared by reference, so an equal title held in a different String is still
    // passed to the title bar.
    if (getTitle() != str)
    {
      _titleBar.setTitle(str);
    }
  }

  /* ******************************************************************** */
  
  public void setTitleBarBackground(Color color)
  {
    _titleBar.setTitleBackground(color);
  }
  
  /* ******************************************************************** */
  
  public void setTitleBarForeground(Color color)
  {
    _titleBar.setTitleForeground(color);
  }

  /* ******************************************************************** */
  
  public void setTitleBarPainter(Painter painter)
  {
    _titleBar.setPainter(painter);
  }

  /* ******************************************************************** */
  
  /**
   * This method sets the tool tip text for the title bar and the
   * minimized component.
   */
  public void setToolTipText(String text)
  {
    _titleBar.setToolTipText(text);
    
    if (_minimizedComponent != null)
    {
      _minimizedComponent.setToolTipValue(text);
    }
  }
  
  /* ******************************************************************** */

  /**
   * This sets the visibility of the frame's component.
   */
  public void setVisible(boolean isVisible)
  {
    getComponent().setVisible(isVisible);
  }

  /* ******************************************************************** */

  /**
   * The middle container that holds the content. On the first addNotify
   * it sizes the owning window to its preferred size.
   */
  private static class JLEContainer extends LWContainer
  {
    private final JLEWindow window;
    
    private boolean _isFirstAdd;
    
    
    /* ******************************************************************** */

    JLEContainer(final JLEWindow owner)
    {
      super();
      
      window = owner;
      _isFirstAdd = true;
    }

    /* ******************************************************************** */

    public void addNotify()
    {
      super.addNotify();

      // the initial sizing cannot happen in the constructor, so it is
      //   done the first time the container is added
      if (_isFirstAdd)
      {
        Dimension sz = window.getComponent().getPreferredSize();
        window.setItemSize(sz.width, sz.height);
        
        _isFirstAdd = false;
      }
    }
  }

  /* ******************************************************************** */

  /**
   * This little utility class implements the text painter used for the 'shrunken
   * down' display, and caps the preferred width at ten characters plus the
   * ellipsis.
   */
  private static class MinTextPainter extends TruncatingTextPainter
  {
    private final JLEWindow window;
    
    /* ******************************************************************** */

    MinTextPainter(final JLEWindow owner)
    {
      super();
      
      window = owner;
    }

    /* ******************************************************************** */

    public Dimension getPreferredSize(PaintContext context)
    {
      String txt = getStringData(context);
      Dimension d = super.getPreferredSize(context);
      
      // Truncation starts only when the text is longer than ten characters plus the ellipsis. With
      // a three-character ellipsis, a 14-character title is capped at the width of its first ten
      // characters plus the ellipsis, while a 13-character one keeps its full width.
      if ((txt != null) && 
        (txt.length() > 10 + TruncatingTextPainter.getEllipsis(context).length()))
      {
        Font font = context.getPaintFont();
  
        // Without a paint font the width stays uncapped.
        if (font != null)
        {
          FontMetrics met = context.getFontMetrics(font);
  
          d.width = met.stringWidth(txt.substring(0, 10))
            + met.stringWidth(TruncatingTextPainter.getEllipsis(context));
        }
      }
      
      return d;
    }
  }

  /* ******************************************************************** */

  /**
   * This component is shown in place of the window when the window is
   * minimized. It paints the minimized image set and the title.
   */
  private static class MinComp extends AbstractPainterComponent
  {
    private final JLEWindow window;
    
    private Painter _painter;
    
    /* ******************************************************************** */
  
    public MinComp(final JLEWindow owner)
    {
      super();
      
      window = owner;
      // Paints the minimized image set followed by the title, joined with a 5 pixel gap.
      _painter = new PainterJoiner(new ImageSetPainter(), 
        new MinTextPainter(owner), 5);
  
      // we want to listen to double click events so we can unminimize on double
      //   clicks
      enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }
  
    /* ******************************************************************** */
  
    /**
     * This keeps the tool tip in sync with the title when the title is
     * long enough to be truncated.
     */
    public void doLayout()
    {
      super.doLayout();
  
      // The title is used as the tool tip only while the title bar's tool tip is defaulted and the
      // title is longer than ten characters; shorter titles leave the current tool tip as it is.
      if ((window._titleBar.isToolTipDefaulted()) &&
        (window.getTitle() != null) &&
        (window.getTitle().length() > 10))
      {
        setToolTipValue(window.getTitle());
      }
    }
  
    /* ******************************************************************** */
  
    public Object getPaintData(Object key)
    {
      if (PaintContext.IMAGESET_KEY.equals(key))
      {
        return window.getMinimizedImageSet();
      }
      else if (PaintContext.LABEL_KEY.equals(key))
      {
        return window.getTitle();
      }
      
      return super.getPaintData(key);
    }
  
    /* ******************************************************************** */
  
    public int getPaintState()
    {
      int state = super.getPaintState();
      
      // Sets the 0x80 bit on top of the inherited state only while the window is selected.
      if (window.isSelected())
      {
        state |= 0x80;
      }
      
      return state;
    }
  
    /* ******************************************************************** */
  
    protected Painter getPainter()
    {
      return _painter;
    }
  
    /* ******************************************************************** */
  
    protected void processMouseEvent(MouseEvent event)
    {
      super.processMouseEvent(event);
      
      if (isEnabled())
      {
        switch (event.getID())
        {
          case MouseEvent.MOUSE_CLICKED:
            // Any even click count restores the window, so a quadruple click counts as well.
            // Clicks are ignored while the component is disabled.
            if (event.getClickCount() % 2 == 0)
            {
              // double clicked on the sub-component
              window.setMinimized(false);
            }
            
            break;
            
          default:
            break;
        }
      }
    }
  
    /* ******************************************************************** */
  
    /**
     * This sets the tool tip value without registering this component with
     * the tool tip manager.
     */
    public void setToolTipValue(String text)
    {
      super.setToolTipValue(text);
      
      ToolTipManager mgr = ToolTipManager.getToolTipManager();
      
      // The unregister follows the super call so that it undoes any registration that call makes.
      mgr.unregisterComponent(this);
    }
  }

  /* ******************************************************************** */

  /**
   * The border painted around the middle container: a light frame with
   * a black rounded outline.
   */
  private static class Border extends AbstractBorderPainter
  {
    private final JLEWindow window;
    
    private ImmInsets _INSETS;
    
    /* ******************************************************************** */
  
    Border(final JLEWindow owner)
    {
      super();
      
      window = owner;
      // The same insets object is returned for every paint context.
      _INSETS = new ImmInsets(5, 3, 3, 3);
    }
  
    /* ******************************************************************** */
  
    protected ImmInsets getOwnInsets(PaintContext context)
    {
      return _INSETS;
    }
  
    /* ******************************************************************** */
  
    /**
     * The border is never transparent. This therefore always returns
     * false.
     */
    protected boolean isBorderTransparent(PaintContext pc)
    {
      return false;
    }
  
    /* ******************************************************************** */
  
    /**
     * This helper actually does the hard work of painting the
     * border into the given graphics context.
     */
    protected void paintBorder(PaintContext mainpc, 
      Graphics g, 
      int x, 
      int y, 
      int w, 
      int h)
    {
      // The end coordinates lie one pixel beyond x + w and y + h. With x 0 and w 100, endX is 101.
      int endX = x + w + 1;
      int endY = y + h + 1;
  
      mainpc.getPaintState();
      
      UIDefaults def = mainpc.getPaintUIDefaults();
  
      // The light band uses the window color while selected and the control color otherwise.
      if (window.isSelected())
      {
        g.setColor(def.getColor(LookAndFeel.WINDOW));
      }
      else
      {
        g.setColor(def.getColor(LookAndFeel.CONTROL));
      }
      
      // draw the light borders on the top edge + 1 down
      g.drawLine(x, y + 1, endX, y + 1);
      g.drawLine(x, y + 2, endX, y + 2);
      
      // a little piece that goes over the corners vertically
      g.drawLine(x + 2, y + 3, x + 2, y + 3);
      g.drawLine(x + 3, y + 3, x + 3, y + 3);
      g.drawLine(x + 2, y + 4, x + 2, y + 4);
  
      // same thing on the left edge
      g.drawLine(x, y + 3, x, endY);
      g.drawLine(x + 1, y + 3, x + 1, endY);
  
      g.drawLine(endX - 2, y + 3, endX - 2, endY);
      g.drawLine(endX - 3, y + 3, endX - 3, endY);
      g.drawLine(endX - 4, y + 3, endX - 4, y + 3);
      g.drawLine(endX - 5, y + 3, endX - 5, y + 3);
      g.drawLine(endX - 4, y + 4, endX - 4, y + 4);
  
      //
      // the light edges along the bottom, including the corner pixels
      //
      g.drawLine(x, endY - 2, endX, endY - 2);
      g.drawLine(x, endY - 3, endX, endY - 3);
      g.drawLine(x + 2, endY - 4, x + 2, endY - 4);
      g.drawLine(x + 3, endY - 4, x + 3, endY - 4);
      g.drawLine(x + 2, endY - 5, x + 2, endY - 5);
      g.drawLine(endX - 4, endY - 4, endX - 4, endY - 4);
      g.drawLine(endX - 5, endY - 4, endX - 5, endY - 4);
      g.drawLine(endX - 4, endY - 5, endX - 4, endY - 5);
  
      // the black outline: a top line and a rounded rectangle
      g.setColor(Color.black);
  
      g.drawLine(x, y, endX, y);
  
      // Moves inward to the rounded outline's box. Continuing the example, x becomes 2 and endX
      // becomes 97, and y and endY move in by 3 and 4.
      x += 2;
      endX -= 4;
  
      y += 3;
      endY -= 4;
  
      // The single pixels at each corner stand in for the rounded corners, set in one pixel
      // diagonally from the straight edges.
      g.drawLine(x + 2, y, endX - 2, y);
      g.drawLine(x + 1, y + 1, x + 1, y + 1);
      g.drawLine(endX - 1, y + 1, endX - 1, y + 1);
  
      g.drawLine(x, y + 2, x, endY - 2);
      g.drawLine(endX, y + 2, endX, endY - 2);
  
      g.drawLine(x + 1, endY - 1, x + 1, endY - 1);
      g.drawLine(endX - 1, endY - 1, endX - 1, endY - 1);
      g.drawLine(x + 2, endY, endX - 2, endY);
    }
  }

  /* ******************************************************************** */
}
