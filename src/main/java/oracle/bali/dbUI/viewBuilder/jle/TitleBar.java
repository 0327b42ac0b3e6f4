/*
 * Builds the title bar of a JLEViewBuilderComponent. On the left, a label with the title and image
 * sits beside a stretched dotted caption fill; on the right, a toolbar holds a minimize or restore
 * button and a close button. The constructor loads the shared button strips once, creates the
 * children, installs icons, buttons and fill, then registers a single ActionHandler. That handler
 * turns double clicks and button actions into setMinimized or close calls on the owning component.
 * updateButtons must be called again whenever the minimized state changes. setSelected recolors
 * the bar for the active or inactive state, and setArmed makes the caption dots paint pressed.
 */
package oracle.bali.dbUI.viewBuilder.jle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import oracle.ewt.EwtComponent;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.event.KeyStroke;
import oracle.ewt.graphics.ImageStrip;
import oracle.ewt.layout.DirectionalBorderLayout;
import oracle.ewt.layout.MaximumBorderLayout;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.AndOrStatePainterSwitcher;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedAlignmentPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.ImageSetPainter;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.toolBar.ToolBar;
import oracle.ewt.toolBar.ToolBarActionListener;
import oracle.ewt.toolBar.ToolBarButton;
import oracle.ewt.toolBar.ToolBarEvent;
import oracle.ewt.toolBar.ToolBarItem;
import oracle.ewt.toolBar.ToolBarPainterItem;

/**
 * The title and toolbar of a JLEViewBuilderComponent
 */
class TitleBar extends LWComponent {
  public TitleBar(JLEViewBuilderComponent realWindow) {
    // The three button strips are static and loaded together, so testing only the close icon tells
    // whether all are loaded; every title bar then shares the same painters.
    if (_sCloseIcon == null) {
      UIDefaults defs = getUIDefaults();
      _sCloseIcon = _loadStrip(defs, "Window.closeStrip");
      _sMinimizeIcon = _loadStrip(defs, "Window.minimizeStrip");
      _sRestoreIcon = _loadStrip(defs, "Window.restoreStrip");
      }

    // The owner must be set before the update calls, since updateButtons reads its minimized
    // state. _createComponents must run before updateIcons and the listeners, because they use the
    // buttons it creates.
    _component = realWindow;
    _createComponents();
    updateIcons();
    updateButtons();
    updateCaptionFill();
    _addListeners();
  }

  /**
   * Creates the shared Ctrl+F4 keystroke on first use and returns that same object afterwards.
   */
  static KeyStroke __getCloseShortcut() {
    if (_sCloseShortcut == null)
      _sCloseShortcut = new KeyStroke(KeyEvent.VK_F4, InputEvent.CTRL_MASK);
    return _sCloseShortcut;
  }

  private void _addListeners() {
    JLEViewBuilderComponent realWindow = _component;
    
    // One handler takes mouse presses from the label, the caption fill and the bar itself, plus
    // toolbar actions from all three buttons. Listeners are attached to both minimize and restore,
    // even though updateButtons shows only one at a time.
    ActionHandler actionHandler = new ActionHandler(this);
    // double-clicks on the title and caption restore a minimized component
    _titleLabel.addMouseListener(actionHandler);
    _captionTile.addMouseListener(actionHandler);
    this.addMouseListener(actionHandler);

    ((ToolBarPainterItem)_minimizeButton).addToolBarActionListener(actionHandler);
    ((ToolBarPainterItem)_restoreButton).addToolBarActionListener(actionHandler);
    ((ToolBarPainterItem)_closeButton).addToolBarActionListener(actionHandler);
  }
  
  private void _createComponents() {
    _titleLabel = new LWLabel();
    _captionTile = new CaptionComp(this);

    // The label keeps its own width on the West side, while the caption fill in Center stretches
    // over the remaining space.
    LWComponent labelComp = new LWComponent();
    labelComp.setLayout(new DirectionalBorderLayout());
    labelComp.add("West", _titleLabel);
    labelComp.add("Center", _captionTile);

    _toolbar = new ToolBar();
    _toolbar.setReadingDirection(1);
    EwtComponent ewtToolbar = (EwtComponent)_toolbar;
    // Don't wrap the toolbar in a border
    ewtToolbar.setBorderPainter(null);

    _minimizeButton = new ToolBarButton();
    _restoreButton  = new ToolBarButton();
    _closeButton    = new ToolBarButton();
    // A size-0 separator takes no space and paints nothing, yet it still sits between the state
    // button and close.
    _closeSeparator = new FlatSeparator(this, 0);

    // use a max-height layout
    setLayout(new MaximumBorderLayout());
    // the caption
    add("Center", labelComp);
    // add the toolbar with the buttons
    add("East", _toolbar);
  }

  /**
   * Wraps the dot painter so it is aligned to the start and vertically centered (alignment 0.0,
   * 0.5) inside a fixed border. A state switcher chooses between that and an empty painter
   * according to the paint state.
   */
  private static Painter _createFill(
    Painter fill) {
    // the caption dots, vertically centered
    return new AndOrStatePainterSwitcher(
      new FixedBorderPainter(
        new FixedAlignmentPainter(fill, 0.0f, 0.5f),
        0, 8, 0, 0),
      NullPainter.getPainter(),
      4,
      0,0,0);
  }

  /**
   * Splits the image under the given UI-defaults key into a strip of five images and wraps it as a
   * title-bar button painter.
   */
  private static Painter _loadStrip(UIDefaults defs, String key) {
    return new TitleBarButtonPainter
     (new ImageSetPainter(new ImageStrip(defs.getImage(key),5)));
  }

  private void _updateEnabledState() {
    boolean enabled = _component.isEnabled();

    ((LWComponent)_toolbar).setEnabled(enabled);
    _titleLabel.setEnabled(enabled);
  }

  public Image getImage() {
    return _image;
  }

  /**
   * Pins the maximum height to the preferred height, so a stretching layout cannot make the bar
   * taller.
   */
  public Dimension getMaximumSize() {
    Dimension result = super.getMaximumSize();
    // wrap the height to the preferred height
    result.height = ((Dimension)getPreferredSize()).height;
    return result;
  }

  /**
   * The width is always 150, whatever the children need; only the height comes from the
   * superclass. getPreferredSize returns this same size.
   */
  public Dimension getMinimumSize() {
    Dimension result = super.getMinimumSize();
    result.width = _MINIMUM_WIDTH;
    return result;
  }

  public Dimension getPreferredSize() {
    return getMinimumSize();
  }

  public String getTitle() {
    return _titleLabel.getText();
  }

  public boolean isActive() {
    return _component.isSelected();
  }

  public boolean isArmed() {
    return _armed;
  }

  /**
   * Repaints only when the state changes. CaptionComp reads isArmed during paint, so the repaint
   * is what shows the dots pressed or released.
   */
  public void setArmed(boolean armed) {
    if (armed != _armed) {
      _armed = armed;
      repaint();
    }
  }

  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    _updateEnabledState();
  }

  public void setImage(Image img) {
    _image = img;
    _titleLabel.setImage(img);
  }

  /**
   * The bar, the toolbar and the label all get the same caption color so no child shows a
   * different background. JLEComponentBorder also reads this background to tint its inner ring.
   */
  public void setSelected(boolean selected) {
    UIDefaults defs = getUIDefaults();

    Color myColor;
    boolean active = selected;

    if (active)
      myColor = defs.getColor(LookAndFeel.ACTIVE_CAPTION);
    else
      myColor = defs.getColor(LookAndFeel.INACTIVE_CAPTION);

    setBackground(myColor);
    ((Component)_toolbar).setBackground(myColor);
    _titleLabel.setBackground(myColor);

    defs = getUIDefaults();

    if (active)
      myColor = defs.getColor(LookAndFeel.ACTIVE_CAPTION_TEXT);
    else
      myColor = defs.getColor(LookAndFeel.INACTIVE_CAPTION_TEXT);

    _titleLabel.setForeground(myColor);
  }

  public void setTitle(String title) {
    _titleLabel.setText(title);
    invalidate();
    repaint();
  }

  /**
   * Clearing and re-adding means exactly one of restore or minimize is present. A minimized owner
   * gets restore, separator, close; otherwise minimize, separator, close.
   */
  public void updateButtons() {
    JLEViewBuilderComponent component = _component;
    boolean minimized = component.isMinimized();
    _toolbar.removeAll();

    if (minimized)
      _toolbar.addItem(_restoreButton);
    else
      _toolbar.addItem(_minimizeButton);

    _toolbar.addItem(_closeSeparator);
    _toolbar.addItem(_closeButton);

    ((LWComponent)_toolbar).setVisible(_toolbar.getItemCount() != 0);
  }

  /**
   * The fill is always _CAPTION_FILL; setFill is called only when the tile holds something else.
   */
  public void updateCaptionFill() {
    JLEViewBuilderComponent component = _component;
        // choose the new fill
    Painter myFill = _CAPTION_FILL;
    // replace the current fill if it's out-of-date
    if (myFill != _captionTile.getFill())
      _captionTile.setFill(myFill);
  }

  public void updateIcons() {
    _minimizeButton.setPainter(_sMinimizeIcon);
    _restoreButton.setPainter(_sRestoreIcon);
    _closeButton.setPainter(_sCloseIcon);
  }

  protected void updateReadingDirection(int readingDirection) {
    super.updateReadingDirection(readingDirection);
    // the label correctly handles the direction, but it won't work
    // if its size cache is out-of-date
    if (_titleLabel != null)
      _titleLabel.invalidate();
  }

  // instance members
  private JLEViewBuilderComponent _component;
  
  private LWLabel _titleLabel;

  /**
   * Holds a CaptionComp, whose paint state follows the bar's armed flag.
   */
  private LWComponent _captionTile;

  private ToolBar       _toolbar;
  /**
   * All three exist for the bar's lifetime; updateButtons puts only one of minimize and restore
   * into the toolbar.
   */
  private ToolBarButton _minimizeButton, _restoreButton, _closeButton;
  private FlatSeparator _closeSeparator;

  private boolean _armed;

  /**
   * Toolbar item with no border and no painting, occupying a square of _size pixels.
   */
  private static class FlatSeparator extends ToolBarPainterItem {
    private int _size;

    public FlatSeparator(TitleBar titleBar, int size) {
      this.titleBar = titleBar;
      _size = size;
    }

    protected BorderPainter getBorderPainter() {
      return NullPainter.getPainter();
    }

    public Dimension getMinimumSize() {
      return new Dimension(_size, _size);
    }

    protected Painter getPainter() {
      return NullPainter.getPainter();
    }

    public Dimension getPreferredSize() {
      return getMinimumSize();
    }

    private final TitleBar titleBar;
  }

  private static class ActionHandler extends MouseAdapter
    implements ToolBarActionListener {

    ActionHandler(TitleBar titlebar) {
      titleBar = titlebar;
    }

    /**
     * Handles a pair of mouse-clicks in the title bar by restoring
     * a minimized component.
     *
     * @param ev the mouse event
     */
    public void mousePressed(MouseEvent ev) {
      JLEViewBuilderComponent component = titleBar._component;
      if (component.isEnabled()) {
        int clicks = ev.getClickCount();
        int mods = ev.getModifiers();
        // Single clicks and other buttons are ignored, and so is a double click while the owner is
        // disabled or not minimized.
        if (clicks == 2 && (mods & InputEvent.BUTTON1_MASK) != 0)
          if (component.isMinimized())
            component.setMinimized(false);
      }
    }

    /**
     * Responds to events from the title bar buttons.
     *
     * @param event the toolbar event
     */
    public void toolBarItemActionPerformed(ToolBarEvent event) {
      // The action is chosen by identity against the three button fields. Restore does nothing
      // unless the owner is minimized.
      ToolBarItem source = event.getItem();
      JLEViewBuilderComponent component = titleBar._component;
      if (source == titleBar._minimizeButton)
        component.setMinimized(true);
      else if (source == titleBar._restoreButton) {
        if (component.isMinimized())
          component.setMinimized(false);
      }
      else if (source == titleBar._closeButton)
        component.close();
    }

    private final TitleBar titleBar;
  }

  /**
   * Hosts the dotted fill. Its minimum height comes from the fill painter, so the bar is at least
   * as tall as the dots need.
   */
  private static class CaptionComp extends LWComponent {
    CaptionComp(TitleBar bar) {
      titleBar = bar;
    }

    public Dimension getMinimumSize() {
      Dimension result;
      result = super.getMinimumSize();
      result.height = getFill().getMinimumSize(getPaintContext()).height;
      return result;
    }

    protected int getPaintState() {
      // Bit 2 is the same bit JLECaptionTile.paint tests to draw its dots pressed.
      int state = super.getPaintState();
      // paint the caption pressed while the title bar is armed
      if (titleBar.isArmed())
        state |= 2;
      return state;
    }

    private final TitleBar titleBar;
  }

  private static Painter _sCloseIcon,_sMinimizeIcon,_sRestoreIcon;
  private static KeyStroke _sCloseShortcut;

  /**
   * Built once at class load from the shared JLECaptionTile painter, so every title bar uses the
   * same fill object.
   */
  private static final Painter _CAPTION_FILL =
    _createFill(JLECaptionTile.getPainter());

  private static final String _RESTORE_KEY = "RESTORE";
  private static final String _MOVE_KEY = "MOVE";
  private static final String _RESIZE_KEY = "RESIZE";
  private static final String _MINIMIZE_KEY = "MINIMIZE";
  private static final String _CLOSE_KEY = "CLOSE";

  // the minimum title bar width
  private static final int _MINIMUM_WIDTH = 150;

  private static final int _MAX_DEFAULT_ICON_SIZE = 18;

  /**
   * Kept alongside the label so getImage returns exactly what setImage was given.
   */
  private Image _image;
}
