/*
 * Central access point for dbUI's shared look. A single lazily created instance from
 * getLookAndFeel hands out painters for disabled backgrounds, check boxes, focus and raised
 * borders. Static helpers provide one task scheduler and filtered images. Painters and the
 * scheduler are cached in static fields, so every caller gets the same objects. popupMenu passes
 * the popup to the scheduler as a Menu task instead of showing it at once. setCursor applies a
 * busy or default cursor to every component of the window that holds the given component.
 */
package oracle.bali.dbUI.laf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.painter.AbstractWrappingPainter;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.ColorChange;
import oracle.ewt.painter.FilledRectPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.PainterStacker;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;
import oracle.ewt.util.WindowUtils;

/**
 * Standard dbUI look and feel.
 */
public class DBUILookAndFeel
{
  /**
   * Resource bundle name.
   */
  public static final String  RESOURCE_BUNDLE =
    "oracle.bali.dbUI.resource.DBUIBundle";


  private DBUILookAndFeel()
  {
  }

  //
  // Set the cursor
  //
  private void _setCursor( Cursor     cursor,
                           Component  main )
  {
    // Sets the cursor on main first and then recurses into each child of a container, covering the
    // whole tree.
    main.setCursor( cursor );

    if ( main instanceof Container )
    {
      Component[] components = ((Container)main).getComponents();
      for ( int i=0; i < components.length; i++ )
      {
        _setCursor( cursor, components[i] );
      }
    }
    else
    {
      return;
    }
  }

  /**
   * Create a filtered image from another image.
   * @param   source   Source image
   * @param   filter   Filter
   * @return  Filtered image.
   */
  public static Image createFilteredImage( Image        source,
                                           ImageFilter  filter )
  {
    FilteredImageSource   imageSource;

    // The new image is produced by running the source's producer through the filter; the Toolkit
    // creates it from that combined producer.
    imageSource = new FilteredImageSource( source.getSource(),
                                           filter );
    return Toolkit.getDefaultToolkit().createImage( imageSource );
  }

  /**
   * Retrieve the painter used for disabled backgrounds.
   */
  public Painter   getBackgroundPainter( LWComponent  owner )
  {
    // One painter serves all owners; the owner argument is not consulted.
    if ( _sDisabledBackgroundPainter == null )
    {
      _sDisabledBackgroundPainter =
        new DisabledBGPainter( FilledRectPainter.getPainter() );
    }

    return _sDisabledBackgroundPainter;
  }

  public Painter getCheckPainter( LWComponent component )
  {
    // Built once: a control-colored filled rectangle stacked with the check painter, then that
    // stack stacked again with a transparent wrapper around the same check painter. The fully
    // qualified name selects oracle.ewt.grid.CheckPainter, not the CheckPainter class in this
    // package.
    if( _sPainter == null )
    {
      Painter    rectBase;

      rectBase = new PainterStacker(  new Fill( this, 
			                        FilledRectPainter.getPainter())
                                    , oracle.ewt.grid.CheckPainter.getPainter());

        _sPainter = new PainterStacker( 
                            rectBase,
			    new Wrap( this, 
			              oracle.ewt.grid.CheckPainter.getPainter())
			    );
    }

    return _sPainter;
  }

  /**
   * Retrieve the painter used for a button's focus indicator.
   */
  public BorderPainter   getFocusPainter( LWComponent  owner )
  {
    return FocusPainter.getPainter();
  }

  /**
   * Retreive look and feel instance.
   */
  public static DBUILookAndFeel   getLookAndFeel()
  {
    // Lazily creates the single instance; the constructor is private.
    if ( _sLookAndFeel == null )
    {
      _sLookAndFeel = new DBUILookAndFeel();
    }

    return _sLookAndFeel;
  }

  /**
   * Retrieve the border painter used for actionable raised borders.
   */
  public BorderPainter   getRaisedBorderPainter( LWComponent  owner )
  {
    return RaisedBorderPainter.getPainter();
  }

  /**
   * Retrieve the scheduler.
   */
  public static TaskScheduler    getTaskScheduler()
  {
    if ( _sScheduler == null )
    {
      _sScheduler = new TaskScheduler();
    }

    return _sScheduler;
  }

  /**
   * Pop-up the specified menu.
   */
  public void   popupMenu( Component  source,
                           LWPopupMenu     menu,
                           int        x,
                           int        y )
  {
    // The menu is wrapped as a task and scheduled with delay 0, so it pops up when the scheduler
    // runs it rather than inside this call.
    Menu menuTask = new Menu( source, menu, x, y );

    getTaskScheduler().schedule( menuTask,
                                 0 );
  }

  public void  setCursor( Component  component,
                          boolean    busy )
  {
    Cursor    cursor = null;

    if ( busy )
    {
      cursor = Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR );
    }
    else
    {
      cursor = Cursor.getDefaultCursor();
    }

    // Nothing happens when the component has no window.
    Window    window = WindowUtils.getWindow( component );
    if ( window != null )
    {
      _setCursor( cursor, window );
    }
  }

  //
  // Transparent wrapper painter
  //
  static class Wrap
                extends     AbstractWrappingPainter
  {
    private final DBUILookAndFeel _owner;

    public Wrap( DBUILookAndFeel  owner,
                 Painter    painter )
    {
      super( painter );
      _owner = owner;
    }

    /**
     * Reports transparent in every case, regardless of the wrapped painter.
     */
    public boolean isTransparent( PaintContext  paintContext )
    {
      return true;
    }
  }

  static class Fill
                extends ColorChange
  {
    private final DBUILookAndFeel _owner;

    public Fill( DBUILookAndFeel  owner,
		  Painter    painter )
    {
      super( painter );
      _owner = owner;
    }

    /**
     * Recolors the child with the UI defaults' "control" color for the current paint context.
     */
    protected Color   getColor( PaintContext  paintContext )
    {
      return paintContext.getPaintUIDefaults().getColor( "control" );
    }
  }

  //
  // Private members.
  //
  private static DBUILookAndFeel  _sLookAndFeel;
  /**
   * Shared scheduler, created on the first getTaskScheduler call.
   */
  private static TaskScheduler _sScheduler;
  /**
   * Cached check painter built by getCheckPainter.
   */
  private static Painter       _sPainter;
  private static Painter       _sDisabledBackgroundPainter;

  //
  // Display's a menu.
  //
  class Menu
        implements Task
  {
    /**
     * Arguments captured when the popup is scheduled and used unchanged when the task runs.
     */
    private Component   _component;
    private LWPopupMenu      _menu;
    private int         _x;
    private int         _y;

    public Menu( Component   component,
                 LWPopupMenu      menu,
                 int         x,
                 int         y )
    {
      _component = component;
      _menu      = menu;
      _x         = x;
      _y         = y;
    }

    public void    runTask( TaskEvent  event )
    {
      _menu.popup( _component, _x, _y );
    }
  }
}
