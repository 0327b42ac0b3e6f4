/*
 * Modal filter dialog showing a constraint editor, a checkbox that switches the constraint on, and
 * OK and Cancel buttons. The constructor only creates the controls and attaches the caller's
 * listeners. setConstraintComponent builds the layout and setLocale loads the labels, so both must
 * be called before the window is usable. setWindowTitle only stores the title, and setLocale
 * applies it, so the title must be set first. Property changes from the constraint component
 * re-validate the editor and pack the window, and an Escape press inside the window acts as
 * Cancel.
 */
package oracle.bali.dbUI.header;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.bali.dbUI.constraint.DataConstraint;
import oracle.bali.dbUI.constraintComponent.ConstraintComponent;
import oracle.ewt.button.ButtonBar;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.AbstractButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

class CBWindow extends LWWindow 
               implements PropertyChangeListener
{
  private static final String _ACTIVATE_KEY = "ACTIVATE";
  private static final String _OK_KEY       = "OK";
  private static final String _CANCEL_KEY   = "CANCEL";
  private static final String _FILTER_KEY   = "FILTER";

  private LWCheckbox           _checkBox;
  private PushButton           _ok;
  private PushButton           _cancel;
  private ConstraintComponent  _constraintComponent;
  private String               _title;

  public CBWindow( ActionListener  okListener,
		   ActionListener  cancelListener )
  {
    // NothingType sets the window defaults: not closable, maximizable, minimizable or resizable,
    // but movable and modal.
    setType( new NothingType() );
    _checkBox = new LWCheckbox();
    _ok       = new PushButton( "" );
    // OK is the default button.
    _ok.setDefault( true );
    _ok.addActionListener( okListener );
    _cancel   = new PushButton( "" );
    _cancel.addActionListener( cancelListener );
  }

  /**
   * Each call creates a new Content container and replaces the window content, so the layout can
   * be rebuilt for a new constraint component. Rows from top to bottom are the editor, the
   * checkbox and a right-aligned button bar.
   */
  private void _setLayout()
  {
    GridBagLayout    layout = new GridBagLayout();
    GridBagConstraints  gbc = new GridBagConstraints();

    Container  content = new Content( this );
    content.setLayout( layout );

    gbc.insets    = new Insets( 2, 1, 2, 1 );
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill      = GridBagConstraints.BOTH;
    // Only the editor row has vertical weight, so extra height goes to it; later rows reset
    // weighty to 0.
    gbc.weighty   = 2;
    gbc.anchor     = GridBagConstraints.WEST;

    Component   component = _constraintComponent.getComponent();
    layout.setConstraints( component, gbc );
    content.add( component );

    gbc.insets    = new Insets( 2, 1, 2, 1 );
    gbc.weighty   = 0;
    layout.setConstraints( _checkBox, gbc );
    content.add( _checkBox );

    gbc.insets = new Insets(2, 1, 2, 1);

    Container buttons = new ButtonBar();
    buttons.add( _ok );
    buttons.add( _cancel );
    gbc.insets = new Insets( 1, 1, 2, 1 );
    gbc.fill   = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.EAST;
    layout.setConstraints( buttons, gbc );
    content.add( buttons );

    setContent( content );
  }

  /**
   * Labels come from the dbUI resource bundle for the given locale. The title is the FILTER text
   * followed directly by _title, and it is left unchanged when no title was stored.
   */
  private void _setText( Locale   locale )
  {
    ResourceBundle  resources;
    resources = ResourceBundle.getBundle("oracle.bali.dbUI.resource.DBUIBundle", locale);

    _checkBox.setLabel(resources.getString(_ACTIVATE_KEY));
    _ok.setLabel(resources.getString(_OK_KEY));
    _cancel.setLabel(resources.getString(_CANCEL_KEY));
    if (_title != null)
    {
      setTitle(resources.getString(_FILTER_KEY) + _title);
    }
  }

  public ConstraintComponent getConstraintComponent()
  {
    return _constraintComponent;
  }

  /**
   * Returns null when no constraint component is set; otherwise returns whatever that component
   * reports.
   */
  public DataConstraint getDataConstraint()
  {
    ConstraintComponent constraintComponent = getConstraintComponent();
    if ( constraintComponent == null )
    {
      return null;
    }
    else
    {
      return constraintComponent.getDataConstraint();
    }
  }

  public boolean isConstraintActive()
  {
    return _checkBox.getState();
  }

  public void postProcessKey( KeyEvent  response )
  {
    // Ignore key events that are already consumed or that come
    // from components outside this window.
    if ( !response.isConsumed() && isAncestorOf( response.getComponent() ) )
    {
      int        keyCode = response.getKeyCode();
      boolean    pressed = ( response.getID() == KeyEvent.KEY_PRESSED );
      // An Escape press pushes Cancel, so the cancel listener runs as if the button were clicked,
      // and the event is consumed so no other handler reacts.
      if ( keyCode == KeyEvent.VK_ESCAPE && pressed )
      {
        ((AbstractButton)_cancel).simulatePush();
        response.consume();
      }
    }
  }

  /**
   * Any property change from the constraint component re-validates the editor and packs the window
   * to its new preferred size.
   */
  public void    propertyChange( PropertyChangeEvent  event )
  {
    getConstraintComponent().getComponent().validate();
    pack();
  }

  /**
   * Focus goes to the editor, which requires a constraint component to be set.
   */
  public void    requestFocus()
  {
    getConstraintComponent().getComponent().requestFocus();
  }

  public void setConstraintActive( boolean  state )
  {
    _checkBox.setState( state );
  }

  /**
   * The window listens to at most one component: it removes the old listener before attaching the
   * new one. Passing null detaches without rebuilding the layout, so the old editor stays
   * displayed.
   */
  public void setConstraintComponent( ConstraintComponent  component )
  {
    if ( _constraintComponent != null )
    {
      _constraintComponent.removePropertyChangeListener( this );
    }

    _constraintComponent = component;
    if ( _constraintComponent != null )
    {
      _constraintComponent.addPropertyChangeListener( this );
      _setLayout();
    }
  }

  public void setLocale( Locale   locale )
  {
      super.setLocale(locale);
      // Reads getLocale after the super call, so the labels follow whatever locale the window ends
      // up with.
      this._setText(this.getLocale());
  }
  
  public void setWindowTitle( String   title )
  {
    _title = title;
  }

  private class NothingType
                extends Object
                implements WindowType
  {

    NothingType()
    {
      super();
    }

    /**
     * Receives the window as an argument but sets the properties on the enclosing CBWindow.
     */
    public void setDefaults( LWWindow  window )
    {
      setClosable(      false );
      setMaximizable(   false );
      setMinimizable(   false );
      setResizable(     false );
      setMovable(       true );
      setModal( true );
    }
  }

  private static class Content 
                 extends LWComponent
  {
    private final CBWindow _owner;

    Content( CBWindow  owner )
    {
      _owner = owner;
    }

    public void requestFocus()
    {
      // Forwards focus to the owner's editor; needs a constraint component to be set.
      _owner.getConstraintComponent().getComponent().requestFocus();
    }
  }
}
