/*
 * Edits one comparison with a column choice, an operator choice and a value field, and keeps the
 * resulting condition in _constraint. The constructor seeds the three controls, from an existing
 * DCComparison if one is given, and only then attaches one Listener. Each later edit goes through
 * _changed, which rebuilds the condition with _computeConstraint and fires "dataConstraint" with
 * the old and new values. The provider's listener is attached in addNotify and detached in
 * removeNotify, so the column list only follows the provider while the editor is shown.
 * convertValue turns the typed text into a value of the column's Java type.
 */
package oracle.bali.dbUI.constraintComponent;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.math.BigDecimal;
import java.util.Locale;
import java.util.Vector;

import oracle.bali.dbUI.constraint.DCComparison;
import oracle.bali.dbUI.constraint.DataConstraint;
import oracle.bali.dbUI.db.Column;
import oracle.bali.dbUI.db.DataDescriptor;
import oracle.bali.dbUI.db.DataDescriptorProvider;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.util.LocaleUtils;

/**
 * Edits a DCComparison: a choice of column, a choice of operator and the
 * value as text, converted to the column's data type. A value that does not
 * convert shows in red and leaves the condition incomplete.
 */
class ComparisonComponent extends LWComponent
  implements ConstraintComponent
{
  /**
   * When constraint is a DCComparison, its own descriptor replaces the descriptor argument.
   */
  ComparisonComponent(DataDescriptorProvider provider, DataDescriptor descriptor,
                      DataConstraint constraint)
  {
    setLayout(new FlowLayout(FlowLayout.LEFT, 3, 1));
    _support = new PropertyChangeSupport(this);
    _descriptors = new Vector();
    _columnChoice = new LWChoice();
    _operatorChoice = new LWChoice();
    for (int i = 0; i < DCComparison.OPERATORS.length; i++)
      _operatorChoice.add(DCComparison.OPERATORS[i]);
    // This is only the default; an existing comparison overrides it below.
    _operatorChoice.select(DCComparison.EQUAL);
    _valueField = new LWTextField(10);
    // Kept so that a value that converts again can return from red to the normal colour.
    _foreground = _valueField.getForeground();

    Object value = null;
    if (constraint instanceof DCComparison)
    {
      DCComparison comp = (DCComparison)constraint;
      descriptor = comp.getDescriptor();
      _operatorChoice.select(comp.getOperator());
      value = comp.getValue();
    }
    _provider = provider;
    // Columns and text are filled before any listener is attached, so setting up fires no events.
    _fillColumns(descriptor);
    if (value != null)
      _valueField.setText(String.valueOf(value));

    add(_columnChoice);
    add(_operatorChoice);
    add(_valueField);

    Listener listener = new Listener();
    _columnChoice.addItemListener(listener);
    _operatorChoice.addItemListener(listener);
    _valueField.addTextListener(listener);
    _listener = listener;
    // The first condition is computed directly, so construction fires no "dataConstraint" change.
    _updateValueField();
    _constraint = _computeConstraint();
  }

  public void addNotify()
  {
    super.addNotify();
    if (_provider != null)
    {
      _provider.addPropertyChangeListener(_listener);
      // The provider may have changed its columns while the editor was not shown, so the list is
      // refilled around the current selection.
      DataDescriptor descriptor = _getDescriptor();
      _fillColumns(descriptor);
      // The event fires only if the selection moved. For example, a null selection with an empty
      // provider that has since gained columns becomes index 0.
      if (_getDescriptor() != descriptor)
        _changed();
    }
  }

  public void removeNotify()
  {
    // Detaching here keeps the provider from holding and updating an editor that is no longer
    // shown.
    if (_provider != null)
      _provider.removePropertyChangeListener(_listener);
    super.removeNotify();
  }

  public Component getComponent()
  {
    return this;
  }

  public DataConstraint getDataConstraint()
  {
    return _constraint;
  }

  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    _support.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    _support.removePropertyChangeListener(listener);
  }

  public void requestFocus()
  {
    _valueField.requestFocus();
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    _columnChoice.setEnabled(enabled);
    _operatorChoice.setEnabled(enabled);
    _valueField.setEnabled(enabled);
  }

  /**
   * Fills the column choice with the provider's descriptors, plus the given
   * one if the provider lacks it, and selects the given one.
   */
  private void _fillColumns(DataDescriptor selected)
  {
    _descriptors.removeAllElements();
    _columnChoice.removeAll();
    int count = (_provider == null) ? 0 : _provider.getDescriptorCount();
    for (int i = 0; i < count; i++)
      _descriptors.addElement(_provider.getDescriptor(i));
    // A column the provider does not offer goes in front, so an existing condition keeps its
    // column.
    if ((selected != null) && (_indexOf(selected) == -1))
      _descriptors.insertElementAt(selected, 0);

    Locale locale = LocaleUtils.getDefaultableLocale(this);
    for (int i = 0; i < _descriptors.size(); i++)
      _columnChoice.add(_label((DataDescriptor)_descriptors.elementAt(i), locale));
    int index = (selected == null) ? 0 : _indexOf(selected);
    // The index is valid here, because a non-null selected descriptor was inserted above if it was
    // missing.
    if (_descriptors.size() != 0)
      _columnChoice.select(index);
    invalidate();
  }

  private int _indexOf(DataDescriptor descriptor)
  {
    for (int i = 0; i < _descriptors.size(); i++)
    {
      DataDescriptor d = (DataDescriptor)_descriptors.elementAt(i);
      // The descriptor is compared by identity first and then by equals.
      if ((d == descriptor) || d.equals(descriptor))
        return i;
    }
    return -1;
  }

  /**
   * A column is shown with its table so that equal names stay apart.
   */
  private String _label(DataDescriptor descriptor, Locale locale)
  {
    String name = descriptor.getDisplayName(locale);
    if ((descriptor instanceof Column) && (((Column)descriptor).getTable() != null))
      name = ((Column)descriptor).getTable().getName() + "." + name;
    return name;
  }

  private DataDescriptor _getDescriptor()
  {
    int index = _columnChoice.getSelectedIndex();
    // Nothing selected gives null, which makes _computeConstraint return null.
    return ((index < 0) || (index >= _descriptors.size())) ? null
             : (DataDescriptor)_descriptors.elementAt(index);
  }

  private void _updateValueField()
  {
    // Operators that need no value hide the field entirely.
    _valueField.setVisible(DCComparison.hasValue(_operatorChoice.getSelectedIndex()));
    invalidate();
  }

  private DataConstraint _computeConstraint()
  {
    DataDescriptor descriptor = _getDescriptor();
    // The selected position is used as the operator code, so the choice must list OPERATORS in
    // code order.
    int operator = _operatorChoice.getSelectedIndex();
    boolean valid = (descriptor != null);
    Object value = null;
    if (DCComparison.hasValue(operator))
    {
      String text = _valueField.getText();
      // LIKE and NOT_LIKE patterns stay raw text, since a pattern need not parse as the column's
      // type.
      value = ((operator == DCComparison.LIKE) || (operator == DCComparison.NOT_LIKE))
                ? text : convertValue(text, (descriptor == null) ? null : descriptor.getDataType());
      valid = valid && (value != null);
      // Empty text stays the normal colour but still leaves the condition incomplete. For example,
      // "12a" on an Integer column makes Integer.valueOf throw, value becomes null, the text turns
      // red and the condition is null.
      _valueField.setForeground(((value != null) || (text.length() == 0)) ? _foreground : Color.red);
    }
    return valid ? new DCComparison(descriptor, operator, value) : null;
  }

  /**
   * Converts text to a value of the given type; returns null when it does
   * not convert or is empty.
   */
  static Object convertValue(String text, Class type)
  {
    Object value = null;
    try
    {
      // Empty text gives null without parsing.
      if (text.length() != 0)
        value = _parse(text, type);
    }
    catch (IllegalArgumentException e)
    {
      // The number and java.sql parsers report bad text with IllegalArgumentException or its
      // subclass NumberFormatException, so every parse failure ends here as null.
      value = null;
    }
    return value;
  }

  private static Object _parse(String text, Class type)
  {
    // With no type known, or a text type, the text is kept as typed.
    if ((type == null) || (type == String.class) || (type == Object.class))
      return text;
    if (type == Character.class)
      return (text.length() == 1) ? Character.valueOf(text.charAt(0)) : text;
    if (type == Integer.class)
      return Integer.valueOf(text.trim());
    if (type == Long.class)
      return Long.valueOf(text.trim());
    if (type == Short.class)
      return Short.valueOf(text.trim());
    if (type == Byte.class)
      return Byte.valueOf(text.trim());
    if (type == Double.class)
      return Double.valueOf(text.trim());
    if (type == Float.class)
      return Float.valueOf(text.trim());
    if (type == BigDecimal.class)
      return new BigDecimal(text.trim());
    if (type == Boolean.class)
    {
      String t = text.trim();
      // Boolean.valueOf maps any text other than "true" to false, so other words such as "yes" are
      // rejected explicitly.
      if (!t.equalsIgnoreCase("true") && !t.equalsIgnoreCase("false"))
        throw new IllegalArgumentException(t);
      return Boolean.valueOf(t);
    }
    if (type == java.sql.Date.class)
      return java.sql.Date.valueOf(text.trim());
    if (type == java.sql.Time.class)
      return java.sql.Time.valueOf(text.trim());
    if (type == java.sql.Timestamp.class)
      return java.sql.Timestamp.valueOf(text.trim());
    // Types not handled above fall back to the raw text.
    return text;
  }

  private void _changed()
  {
    DataConstraint old = _constraint;
    _constraint = _computeConstraint();
    // PropertyChangeSupport drops the event when old and new are equal and non-null.
    _support.firePropertyChange("dataConstraint", old, _constraint);
  }

  /**
   * Follows the user's edits and the provider's descriptors.
   */
  private class Listener implements ItemListener, TextListener, PropertyChangeListener
  {
    public void itemStateChanged(ItemEvent e)
    {
      // Visibility is updated before recomputing, and validate then lays out the row again after
      // the field appears or disappears.
      if (e.getSource() == _operatorChoice)
        _updateValueField();
      _changed();
      validate();
    }

    public void textValueChanged(TextEvent e)
    {
      _changed();
    }

    public void propertyChange(PropertyChangeEvent e)
    {
      // Only a change in the number of descriptors refills the choice; passing the current
      // selection keeps it even if the provider dropped that column.
      if ("descriptorCount".equals(e.getPropertyName()))
      {
        _fillColumns(_getDescriptor());
        _changed();
      }
    }
  }

  private DataDescriptorProvider _provider;
  private Listener _listener;
  private Vector _descriptors;
  private LWChoice _columnChoice;
  private LWChoice _operatorChoice;
  private LWTextField _valueField;
  private Color _foreground;
  private DataConstraint _constraint;
  private PropertyChangeSupport _support;
}
