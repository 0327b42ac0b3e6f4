package oracle.bali.dbUI.graph.jle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.event.KeyStroke;
import oracle.ewt.graphics.ColorUtils;
import oracle.ewt.graphics.ImageStrip;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.graphics.SynthesizingImageSet;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.AndOrStatePainterSwitcher;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedAlignmentPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.ImageSetPainter;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.popup.ToolTipManager;
import oracle.ewt.toolBar.ToolBar;
import oracle.ewt.toolBar.ToolBarActionListener;
import oracle.ewt.toolBar.ToolBarButton;
import oracle.ewt.toolBar.ToolBarEvent;
import oracle.ewt.toolBar.ToolBarItem;
import oracle.ewt.toolBar.ToolBarPainterItem;
import oracle.bali.dbUI.viewBuilder.jle.JLECaptionTile;
import oracle.bali.dbUI.viewBuilder.jle.TitleBarButtonPainter;

class TitleBar extends LWComponent 
  {
    /**
     * Constructor
     */
    public TitleBar(JLEWindow jlewindow)
      {
        // The button strips are static and loaded once, using the UI defaults of the first title
        // bar built; later instances share them.
        if (_sCloseIcon == null)
          {  
            UIDefaults uidefaults = getUIDefaults();
            _sCloseIcon    = _loadStrip(uidefaults, "Window.closeStrip" );
            _sMinimizeIcon = _loadStrip(uidefaults, "Window.minimizeStrip");
            _sRestoreIcon  = _loadStrip(uidefaults, "Window.restoreStrip" );
          }

        // Initialize fields.
        _component = jlewindow;

        // Set up the component.
        _createComponents();
        // These steps need the components made by _createComponents. __updateButtons also reads
        // the close button's visibility, so it must run after the buttons exist.
        _updateIcons();
        __updateButtons();
        _updateCaptionFill();
        _addListeners();
      }
      
    /****************************************************************************
     ** INTERNAL METHODS
     ****************************************************************************/
  
     Color __getBackground()
       {   return _toolbar.getBackground();   }

       
     /**
      * Built on first call and then shared.
      */
     static KeyStroke __getCloseShortcut()
       {
         // Ctrl+F4
         if (_sCloseShortcut == null)
           _sCloseShortcut = new KeyStroke(KeyEvent.VK_F4, InputEvent.CTRL_MASK);

         return _sCloseShortcut;
       }

     void __updateButtons()
       {
        JLEWindow jlewindow = _component;
        boolean minimized = jlewindow.isMinimized();
        // Closability is read from the close button's own visibility, so callers must set that
        // visibility before calling this method.
        boolean closable = _closeButton.isVisible();

        // The toolbar is rebuilt from scratch so repeated calls never add an item twice. Restore
        // replaces minimize while the window is minimized, and close is added with its separator
        // only when visible.
        _toolbar.removeAll();
       
        if (minimized)
          _toolbar.addItem(_restoreButton);
        else       
          _toolbar.addItem(_minimizeButton);

        if (closable)
        {
          _toolbar.addItem(_closeSeparator  );
          _toolbar.addItem(_closeButton);
        }

        _toolbar.setVisible(_toolbar.getItemCount() != 0);
      }


    /****************************************************************************
     ** PRIVATE METHODS
     ****************************************************************************/
  
     private void _addListeners()
       {
         JLEWindow jlewindow = _component;
         TitleBar.ActionHandler actionhandler = new TitleBar.ActionHandler(this);
         _titleLabel    .addMouseListener(actionhandler);
         _iconLabel     .addMouseListener(actionhandler);
         _captionTile   .addMouseListener(actionhandler);
         addMouseListener(actionhandler);
      
         ((ToolBarPainterItem) _minimizeButton).addToolBarActionListener(actionhandler);
         ((ToolBarPainterItem) _restoreButton ).addToolBarActionListener(actionhandler);
         ((ToolBarPainterItem) _closeButton   ).addToolBarActionListener(actionhandler);
       }
       

     private void _createComponents()
       {
         // create components
         _titleLabel  = new LWLabel() 
           {
             public Font getFont()
               {
                 Font inheritedFont = super.getFont();
                 // The title is always drawn in a bold copy of the inherited font. The copy is
                 // cached and rebuilt only when the inherited name or size differs. If the
                 // inherited font is null, the last cached copy is returned, or null if none has
                 // been built.
                 if (inheritedFont != null && (_font == null || inheritedFont.getName() != _font.getName() || inheritedFont.getSize() != _font.getSize()))
                   _font = new Font(inheritedFont.getName(), Font.BOLD, inheritedFont.getSize());
                 return _font;
               }
           
             public void setToolTipValue(String value)
               {
                 super.setToolTipValue(value);
                 // The value is still passed to the superclass, but the label is removed from the
                 // shared ToolTipManager after every call.
                 ToolTipManager.getToolTipManager().unregisterComponent(_titleLabel);
               }
           
             private Font _font;
           };
           
         _iconLabel   = new LWLabel();
         _captionTile = new TitleBar.CaptionComp(this);
       
         _toolbar = new ToolBar()
           {   
             protected int getPaintState()
               {
                 int state = super.getPaintState();
                 // -5 is ~4, so this clears only the bit with value 4 from the toolbar's paint
                 // state and passes every other bit through.
                 return state & -5;
               }
           };   
           
         _toolbar.setReadingDirection(1);
         _toolbar.setBorderPainter(null);                       // disable the internal border around toolbar
         
         _minimizeButton = new ToolBarButton();
         _restoreButton  = new ToolBarButton();
         _closeButton    = new ToolBarButton();
         // With a size of 0 the separator takes no space.
         _closeSeparator = new TitleBar.FlatSeparator(this,0);
       
         // set up the layout manager
         setLayout(new TitleBar.TitleBarLayout());
         // TitleBarLayout places children through the fields, not by the order in which they are
         // added.
         add(_titleLabel);
         add(_iconLabel);
         add(_captionTile);
         add(_toolbar);     
       }
       
     private static Painter _createFill(Painter painter)
       {   
         // The given painter is aligned to the start horizontally and centered vertically inside a
         // fixed 0, 8, 0, 0 border. It is switched against an empty painter on state value 4.
         return new AndOrStatePainterSwitcher(
                                new FixedBorderPainter(
                                  new FixedAlignmentPainter(painter, 0.0F, 0.5F), 0, 8, 0, 0), 
                                NullPainter.getPainter(), PaintContext.STATE_INACTIVE, 0, 0, 0);
       }

       
     private static Painter _createPainter(String imageName)
       {   
         // Resolves the class once and caches it in _titleBarClass. The image is loaded from the
         // fixed images path for this package.
         SynthesizingImageSet imageset = 
             new SynthesizingImageSet(ImageUtils.getImageResource(_titleBarClass != null ? _titleBarClass : (_titleBarClass = loadClass("oracle.bali.dbUI.graph.jle.TitleBar")), "/oracle/bali/dbUI/graph/jle/images/" + imageName));
         return new TitleBarButtonPainter(new ImageSetPainter(imageset));
       }

       
     private Color _getBackground(UIDefaults uidefaults, boolean selected)
       {   
         // A color set through setTitleBackground overrides the UI defaults. Otherwise the
         // selected state picks the active caption color and the unselected state the inactive
         // one.
         if (_background != null)
           return _background; // an explicitly set color takes precedence
            
         return selected ? uidefaults.getColor(LookAndFeel.ACTIVE_CAPTION) 
                     : uidefaults.getColor(LookAndFeel.INACTIVE_CAPTION);
       }

     /**
      * Created on first use and shared by all title bars.
      */
     private static Painter _getDarkPainter()
       {
         if (_sDarkPainter == null)
           _sDarkPainter = _createPainter("minimized_black.gif");
  
         return _sDarkPainter;
       }
       
     private Color _getForeground(UIDefaults uidefaults, boolean selected)
       {
         // A color set through setTitleForeground overrides the UI defaults, in the same way as
         // the background.
         if (_foreground != null)
           return _foreground;

         if (selected)
           return uidefaults.getColor(LookAndFeel.ACTIVE_CAPTION_TEXT);
         else
           return uidefaults.getColor(LookAndFeel.INACTIVE_CAPTION_TEXT);
       }

     /**
      * Created on first use and shared by all title bars.
      */
     private static Painter _getLightPainter()
       {
         if (_sLightPainter == null)
           _sLightPainter = _createPainter("minimized_white.gif");
  
         return _sLightPainter;
       }
       
     private static Painter _loadStrip(UIDefaults uidefaults, String key)
       {   
         // Each strip image is split into 5 equal frames.
         ImageStrip imageset = new ImageStrip(uidefaults.getImage(key), 5);
         
         return new TitleBarButtonPainter(new ImageSetPainter(imageset));
       }

     /**
      * Replaces the caption fill only when it differs from the shared static fill, so an unchanged
      * fill is not set again.
      */
     private void _updateCaptionFill()
       {
         JLEWindow jlewindow = _component;
         Painter painter = _CAPTION_FILL;
         if (painter != _captionTile.getFill())
           _captionTile.setFill(painter);
       }
       

     private void _updateEnabledState()
       {
         boolean enabled = _component.isEnabled();
         _toolbar.setEnabled(enabled);
         _titleLabel.setEnabled(enabled);
         _iconLabel .setEnabled(enabled);
       }
       

     private void _updateIcons()
       {
         _minimizeButton.setPainter(_sMinimizeIcon);
         _restoreButton .setPainter(_sRestoreIcon );
         _closeButton  .setPainter(_sCloseIcon  );
       }
       
     /**
      * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so callers and static
      * initializers need not catch it.
      */
     static Class loadClass(String className)
       {
         Class returnClass = null;

         try
           { returnClass = Class.forName(className); }
         catch (ClassNotFoundException ex)
           { throw new NoClassDefFoundError(ex.getMessage()); }

         return returnClass;
       }


    /****************************************************************************
     ** PUBLIC METHODS
     ****************************************************************************/

    /**
     * Returns true if the title text is used as the default tooltip.
     */
    public boolean getAutoDisplay()
      {   return _autoDisplay;   }


    /**
     * Gets the image being displayed in the title bar.
     * @return the image or null if no image is being displayed
     */
    public Image getImage()
      {   return _image;   }  
  

    /**
     * Gets the largest acceptable size of this component.
     * @return the maximum size
     */
    public Dimension getMaximumSize()
      {
        // The height is pinned to the preferred height so the title bar never stretches
        // vertically; the width stays as the superclass reports it.
        Dimension dimension = super.getMaximumSize();
        dimension.height = getPreferredSize().height;
        return dimension;
      }


    /**
     * Gets the smallest acceptable size of this component.
     * @return the minimum size
     */
    public Dimension getMinimumSize()
      {
        // The width is always _MINIMUM_WIDTH, whatever the content. getPreferredSize returns this
        // same size.
        Dimension dimension = super.getMinimumSize();
        dimension.width = _MINIMUM_WIDTH;
        return dimension;
      }


    /**
     * Gets the Painter to draw the background for the title bar caption portion.
     * @return the Painter or null if none is set
     */
    public Painter getPainter()
      {  return _captionTile.getFill();  }


    /**
     * Gets the preferred size for this component.
     * @return the preferred size
     */
    public Dimension getPreferredSize()
      {   return getMinimumSize();   }
    

    /**
     * Gets the text being displayed in the title bar.
     * @return the text
     */
    public String getTitle()
      {
        return _titleLabel.getText();
      }
       

    /**
     * Gets the tool tip text for this title bar.
     * @return the tool tip string or null
     */
    public String getToolTipText()
      {   return _tooltipString;   }


    /**
     * Returns true if this title bar is currently <code>'active'</code>.
     */
    public boolean isActive()
      {   return _component.isSelected();   }
   
      
    /**
     * Gets the armed state of this title bar.
     * @return returns true if this title bar is armed
     */
    public boolean isArmed()
      {   return _armed;   }


    /**
     * Identifies whether or not this title bar displays a close button.
     * @return returns true if this title bar is closable, false otherwise
     */
    public boolean isClosable()
      {   return _closeButton.isVisible();   }


    /**
     * Returns true if any tooltip defaulting will be performed.
     */
    public boolean isToolTipDefaulted()
      {   return _tooltipDefaulted;   }


    /**
     * Set the armed state of this component.
     * @param armed true to arm, false to disarm this title bar
     */
    public void setArmed(boolean armed)
      {
        if (armed != _armed)
          {
            _armed = armed;
            repaint();
          }
      }


    
    /**
     * <p>
     * Configures whether this title bar uses the current title text as its 
     * tooltip.  When tooltip defaulting is in effect, passing <code>true</code> 
     * sets the tooltip to the title text and passing <code>false</code> 
     * clears it.
     * </p>               
     */
    public void setAutoDisplay(boolean autoDisplay)
      {
        // Acts only on a change. The label's tooltip is touched only while tooltip defaulting is
        // on.
        if (autoDisplay != _autoDisplay ) 
          {
            _autoDisplay = autoDisplay;
            if (autoDisplay)
              {
                if (isToolTipDefaulted()) 
                  _titleLabel.setToolTipValue(getTitle());
              }
            else
              {
                if (isToolTipDefaulted())
                  _titleLabel.setToolTipValue((String)null);
              }
          }
      }

    /**
     * Configures this title bar to display a close button.
     * @param closable true if this title bar should display a close button
     */
    public void setClosable(boolean closable)
      {
        // The visibility must change before the rebuild, because __updateButtons reads it back
        // from the button.
        _closeButton.setVisible(closable);
        __updateButtons();
      }
      

    /**
     * Enables or disables this component.
     * @param enabled true to enable the component, false to disable
     */
    public void setEnabled(boolean enabled)
      {
        super.setEnabled(enabled);
        _updateEnabledState();
      }
      
    /**
     * Sets the image that will be displayed in the title bar.
     * @param image the image
     */
    public void setImage(Image image)
      {
        _image = image;
        _iconLabel.setImage(_image);
      }  


    /**
     * Sets the fill painter for this title bar.
     * @param painter the painter or null if none should be displayed
     */
    public void setPainter(Painter painter)
      {  _captionTile.setFill(painter);  }
        

    /**
     * Set the selected state of this component.
     * @param select true to select, false to unselect this title bar
     */
    public void setSelected(boolean select)
      {
        // Only the title label receives the foreground; the icon and toolbar get just the
        // background.
        UIDefaults uidefaults = getUIDefaults();
        boolean selected = select;
        Color background = _getBackground(uidefaults, selected);
        setBackground(background);
        _toolbar.setBackground(background);
        _titleLabel.setBackground(background);
        _iconLabel .setBackground(background);
        Color foreground = _getForeground(getUIDefaults(), selected);
        _titleLabel.setForeground(foreground);
      }
      
         
    /**
     * Sets the text to be displayed in the title bar.
     * @param title the text
     */
    public void setTitle(String title )
      {
        _titleLabel.setText(title);
        // Invalidation lets the layout measure the new text width again.
        invalidate();
        repaint();
      }
  

    /**
     * Set the background of the title bar.
     * @param color the color to display as a background
     */
    public void setTitleBackground(Color color)
      {
        // Passing null clears the override, so the next setSelected falls back to the UI default
        // caption colors.
        _background = color;
        setBackground(_background);
        _toolbar.setBackground(_background);
        _titleLabel.setBackground(_background);
        _iconLabel .setBackground(_background);
      }
 

    /**
     * Set the foreground of the title bar.
     * @param color the color to display as a foreground
     */
    public void setTitleForeground(Color color)
      {
        _foreground = color;
        // Dark text (NTSC luminance below 0.5) gets the dark minimize image, lighter text the
        // light one. Only the minimize button changes; restore and close keep their strip
        // painters.
        if (ColorUtils.getNTSCLuminance(color) < 0.5D)
          _minimizeButton.setPainter(_getDarkPainter());
        else
          _minimizeButton.setPainter(_getLightPainter());
        setForeground(color);
        _toolbar.setForeground(_foreground);
        _titleLabel.setForeground(_foreground);
      }  
      
    
    /**
     * Sets the tool tip text for this title bar.  Passing null turns on 
     * tooltip defaulting, in which the title text may be used as tip text.
     */
    public void setToolTipText(String text)
      {  
        // Passing null turns tooltip defaulting on, and any string turns it off. Layout and
        // setAutoDisplay only copy the title into the tooltip while defaulting is on.
        _tooltipDefaulted = (text == null);
        _tooltipString    = text;
        _titleLabel.setToolTipValue(text);
      }


    /****************************************************************************
     ** METHODS OVERRIDE
     ****************************************************************************/
     
    protected void updateReadingDirection(int direction)
      {
        super.updateReadingDirection(direction);
        // _titleLabel stays null until _createComponents runs, so this guard covers calls made
        // before then.
        if (_titleLabel != null)
          _titleLabel.invalidate();
      }

  
    /****************************************************************************
     ** STATIC CLASSES
     ****************************************************************************/

    private static class ActionHandler 
      extends MouseAdapter 
      implements ToolBarActionListener
      {

        private final TitleBar titleBar;
      
        ActionHandler(TitleBar titlebar)
          {   this.titleBar = titlebar;   }

        public void mousePressed(MouseEvent mouseevent)
          {
            JLEWindow jlewindow = titleBar._component;
            // Restores a minimized, enabled window on the second, fourth and later even clicks
            // made with the left button. Other presses are ignored.
            if (jlewindow.isEnabled() && mouseevent.getClickCount() % 2 == 0 && (mouseevent.getModifiers() & InputEvent.BUTTON1_MASK) != 0 && jlewindow.isMinimized())
              jlewindow.setMinimized(false);
          }

        public void toolBarItemActionPerformed(ToolBarEvent toolbarevent)
          {
            ToolBarItem toolbaritem = toolbarevent.getItem();
            JLEWindow jlewindow = titleBar._component;
            // Items are matched by identity. Restore acts only on a minimized window.
            if (toolbaritem == titleBar._minimizeButton)
              jlewindow.setMinimized(true);
            else
            if (toolbaritem == titleBar._restoreButton)
            {
              if (jlewindow.isMinimized())
                jlewindow.setMinimized(false);
            } 
            else
            if (toolbaritem == titleBar._closeButton)
              jlewindow.close();
          }
      }


  
    private static class FlatSeparator extends ToolBarPainterItem
      {
        private final TitleBar titleBar;
         
        public FlatSeparator(TitleBar titlebar, int size)
          {
            titleBar = titlebar;
            _size = size;
          }
       
        protected BorderPainter getBorderPainter()
          {   return NullPainter.getPainter();   }
       
        /**
         * A square of _size on each side; size 0 occupies nothing.
         */
        public Dimension getMinimumSize()
          {   return new Dimension(_size, _size);   }
       
        protected Painter getPainter()
          {   return NullPainter.getPainter();   }
       
        public Dimension getPreferredSize()
          {   return getMinimumSize();   }
      
        private int _size;
      }


    private static class CaptionComp extends LWComponent
      {
        private final TitleBar titleBar;
      
        CaptionComp(TitleBar titlebar)
          {   titleBar = titlebar;   }

        public Dimension getMinimumSize()
          {
            Painter painter = getFill();
            Dimension dimension = super.getMinimumSize();
            // The height comes from the fill painter's minimum height, so a fill must be set. The
            // width is raised to at least _CAPTION_MIN_WIDTH.
            dimension.height = painter.getMinimumSize(getPaintContext()).height;
            if (dimension.width < _CAPTION_MIN_WIDTH )
              dimension.width = _CAPTION_MIN_WIDTH;
            return dimension;
          }

        /**
         * Adds bit 2 while the title bar is armed and bit 0x80 while its window is selected, so
         * the fill painter can paint differently for those states.
         */
        protected int getPaintState()
          {
            int state = super.getPaintState();
            if (titleBar.isArmed())
              state |= PaintContext.STATE_ARMED;
            if (titleBar.isActive())
              state |= PaintContext.STATE_SELECTED;
            return state;
          }
      }


    private class TitleBarLayout implements LayoutManager2 
      {
        TitleBarLayout()
          { // do nothing
          }
      
        public void addLayoutComponent(Component component, Object obj)
          { // do nothing
          }
       
        public void addLayoutComponent(String s, Component component)
          { //do nothing
          }

        public float getLayoutAlignmentX(Container container)
          {   return 0.5F;  }

        public float getLayoutAlignmentY(Container container)
          {   return 0.5F;  }

        public void invalidateLayout(Container component)
          { //do nothing
          }

        public void layoutContainer(Container container)
          {
            Dimension size = container.getSize();
            Insets insets = container.getInsets();
            Dimension sizeCopy = new Dimension(size.width, size.height);
            // leftToRight is 1 only when the actual reading direction is 1. In that case the icon
            // and title are placed from the left cursor and the toolbar from the right; otherwise
            // the sides are swapped. Each placed part moves its cursor inward by its width plus a
            // 5 px gap.
            int leftToRight = (getActualReadingDirection() != 1) ? 0 : 1;
            int left = 5;
            if (insets != null)
              left += insets.left;
            // The right cursor starts 5 px in from the right edge, less both side insets. For
            // example, width 200 with insets of 2 and 2 gives left = 7 and right = 191.
            int right = size.width - 5;
            if (insets != null)
              right -= insets.left + insets.right;
            
            if (_iconLabel.getImageSet() != null)
              {
                Dimension iconSize = _iconLabel.getPreferredSize();
                if (leftToRight != 0)
                  {
                    _iconLabel.setBounds(left, (size.height - iconSize.height) / 2, iconSize.width, iconSize.height);
                    left += iconSize.width + 5;
                  }
                else
                  {
                    _iconLabel.setBounds(right - iconSize.width, (size.height - iconSize.height) / 2, iconSize.width, iconSize.height);
                    right -= iconSize.width + 5;
                  }
              }
	    
	    
            Dimension partSize = _toolbar.getPreferredSize();
            
            if (leftToRight != 0)
              {
                _toolbar.setBounds(right - partSize.width, (size.height - partSize.height) / 2, partSize.width, partSize.height);
                right -= partSize.width + 5;
              } 
            else 
              {
                _toolbar.setBounds(left, (size.height - partSize.height) / 2, partSize.width, partSize.height);
                left += partSize.width + 5;
              }   
   	    
            if (_titleLabel.getText() != null)
              {
                partSize = _titleLabel.getPreferredSize();
                // When icon, title, caption minimum and gap overflow the space between the
                // cursors, the title is narrowed so the caption keeps at least _CAPTION_MIN_WIDTH
                // plus one gap. For example, left = 30, right = 190 and preferred width 150 give 30
                // + 150 + 45 + 5 = 230 > 190, so the width becomes 190 - 30 - 45 - 5 = 110. While
                // tooltip defaulting is on, the cut-off title also becomes the label's tooltip.
                if (left + partSize.width + _CAPTION_MIN_WIDTH + 5 > right)
                  {
                    partSize.width = (right - left) - _CAPTION_MIN_WIDTH - 5;
                    if (_tooltipDefaulted)  
                      _titleLabel.setToolTipValue(_titleLabel.getText());
                  }
             
                if (leftToRight != 0)
                  {
                    _titleLabel.setBounds(left, (size.height - partSize.height) / 2, partSize.width, partSize.height);
                    left += partSize.width + 5;
                  }
                else
                  {
                    _titleLabel.setBounds(right - partSize.width, (size.height - partSize.height) / 2, partSize.width, partSize.height);
                    right -= partSize.width + 5;
                  }
              }
  
            // The caption tile takes whatever lies between the two cursors after the other parts
            // are placed, at the full container height.
            int top = insets != null ? insets.top : 0;
            _captionTile.setBounds(left, top, right - left, size.height);
          }

        public Dimension maximumLayoutSize(Container container)
          {   return _getSize(2);   }

        public Dimension minimumLayoutSize(Container container)
          {   return _getSize(0);   }

        public Dimension preferredLayoutSize(Container container)
          {   return _getSize(1);   }

        public void removeLayoutComponent(Component component)
          { //do nothing
          }

        // 0 = minimum, 1 = preferred, 2 = maximum
        private Dimension _getSize(int sizeKind)
          {   
            // All three sizes report a fixed height of _DEFAULT_HEIGHT. The width is a 5 px lead,
            // plus each present part's width and a 5 px gap, plus the caption minimum and its gap.
            // For example, icon 16, title 60 and toolbar 40 give 5 + 21 + 65 + 50 + 45 = 186 by
            // 20.
            final int MAX_HEIGHT = _DEFAULT_HEIGHT;
            Dimension partSize = null;
            int width = 0;
           
            switch (sizeKind)
              {
               case 0:   
                  {
                    width += 5;    
                    if (_iconLabel.getImageSet() != null)
                      {
                        partSize = _iconLabel.getMinimumSize();
                        width += partSize.width + 5;
                        if (partSize.height > MAX_HEIGHT)
                          partSize.height = MAX_HEIGHT;
                      }
                      
                    if (_titleLabel.getText() != null)
                      {
                        partSize = _titleLabel.getMinimumSize();
                        width += partSize.width + 5;
                        if (partSize.height > MAX_HEIGHT)
                          partSize.height = MAX_HEIGHT;
                      }
     
                    width += _CAPTION_MIN_WIDTH + 5;
                    partSize = _toolbar.getMinimumSize();
                    width += partSize.width + 5;
                    if (partSize.height > MAX_HEIGHT)
                      partSize.height = MAX_HEIGHT;
                    break;
                  }
              

               case 1:
                  {
                    width += 5;    
                    if (_iconLabel.getImageSet() != null)
                      {
                        partSize = _iconLabel.getPreferredSize();
                        width += partSize.width + 5;
                        if (partSize.height > MAX_HEIGHT)
                          partSize.height = MAX_HEIGHT;
                      }

                    if (_titleLabel.getText() != null)
                      {
                        partSize = _titleLabel.getPreferredSize();
                        width += partSize.width + 5;
                        if (partSize.height > MAX_HEIGHT)
                          partSize.height = MAX_HEIGHT;
                      }
            
                    width += _CAPTION_MIN_WIDTH + 5;
                    partSize = _toolbar.getPreferredSize();
                    width += partSize.width + 5;
                    if (partSize.height > MAX_HEIGHT)
                      partSize.height = MAX_HEIGHT;
                    break;
                  }

               case 2:
                  {
                    width += 5;  
                    if (_iconLabel.getImageSet() != null)
                      {
                        partSize = _iconLabel.getMaximumSize();
                        width += partSize.width + 5;
                        if (partSize.height > MAX_HEIGHT )
                          partSize.height = MAX_HEIGHT;
                      }
                      
                    if (_titleLabel.getText() != null)
                      {
                        partSize = _titleLabel.getMaximumSize();
                        width += partSize.width + 5;
                        if (partSize.height > MAX_HEIGHT)
                          partSize.height = MAX_HEIGHT;
                      }
           
                    width += _CAPTION_MIN_WIDTH + 5;
                    partSize = _toolbar.getMaximumSize();
                    width += partSize.width + 5;
                    if (partSize.height > MAX_HEIGHT)
                      partSize.height = MAX_HEIGHT;
                    break;
                  }

               default:
                  break;
              }
            
            return new Dimension(width, MAX_HEIGHT);
          }   
      }
      


     
    /****************************************************************************
     ** STATIC PRIVATE FIELDS
     ****************************************************************************/
    private static final int            _MINIMUM_WIDTH     = 130;
    /**
     * This is the caption space that both layout and size calculations always keep free.
     */
    private static final int            _CAPTION_MIN_WIDTH = 45;
    private static final String         _RESTORE_KEY       = "RESTORE";
    private static final String         _MOVE_KEY          = "MOVE";
    private static final String         _RESIZE_KEY        = "RESIZE";
    private static final String         _MINIMIZE_KEY      = "MINIMIZE";
    private static final String         _CLOSE_KEY         = "CLOSE";
    private static final Painter  _CAPTION_FILL = _createFill(JLECaptionTile.getPainter());
    
    private static KeyStroke _sCloseShortcut;   
    private static Painter   _sCloseIcon;
    private static Painter   _sMinimizeIcon;
    private static Painter   _sRestoreIcon;
    private static Painter   _sLightPainter;
    private static Painter   _sDarkPainter;

     
    /****************************************************************************
     ** PRIVATE FIELDS
     ****************************************************************************/
     
    private Image             _image;
    private Color             _background;
    private Color             _foreground;
    private boolean           _armed;
    /**
     * Tooltip defaulting starts on, matching a null tooltip string.
     */
    private boolean           _tooltipDefaulted = true;
    private String            _tooltipString;

    LWLabel       _titleLabel;
    private JLEWindow   _component;
    private ToolBar     _toolbar;
    private ToolBarButton _minimizeButton;
    private ToolBarButton _restoreButton;
    private ToolBarButton _closeButton;
    private FlatSeparator _closeSeparator;
    private LWLabel       _iconLabel;
    private LWComponent   _captionTile;
    private boolean       _autoDisplay;

    /**
     * The fixed height, 20 px, reported for the minimum, preferred and maximum layout sizes.
     */
    private static final int _DEFAULT_HEIGHT = 0x14;
    
    static Class _titleBarClass;
  }
