package oracle.bali.dbUI.propertyTable;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyDescriptor;
import java.text.Collator;
import java.util.Locale;

import oracle.bali.share.sort.BooleanComparator;
import oracle.bali.share.sort.Comparator;
import oracle.bali.share.sort.StringComparator;
import oracle.ewt.grid.BooleanInputHandler;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.painter.Painter;

/**
 * Decides how a PropertyTable shows the properties of its beans. The default
 * shows the readable properties of simple types (numbers, text, booleans,
 * characters and dates) that are neither hidden nor expert, under their
 * display names split into words; writable booleans toggle, other writable
 * properties are edited as text. Subclasses change what they need.
 */
public class PropertyTableCustomizer
{
  /**
   * Returns the shared default customizer.
   */
  public static PropertyTableCustomizer getPropertyTableCustomizer()
  {
    if (_sCustomizer == null)
      _sCustomizer = new PropertyTableCustomizer();
    return _sCustomizer;
  }

  public boolean displayProperty(PropertyDescriptor desc)
  {
    return (desc.getReadMethod() != null) && !desc.isHidden() && !desc.isExpert() &&
           _isSimple(desc.getPropertyType());
  }

  /**
   * Returns the property's display name; a name that is just the property
   * name is split into words ("displayName" gives "Display Name").
   */
  public String getDisplayName(PropertyDescriptor desc, Locale locale)
  {
    String name = desc.getDisplayName();
    if ((name == null) || !name.equals(desc.getName()))
      return name;
    StringBuffer b = new StringBuffer();
    for (int i = 0; i < name.length(); i++)
    {
      char c = name.charAt(i);
      if (i == 0)
        b.append(Character.toUpperCase(c));
      else
      {
        if (Character.isUpperCase(c) && !Character.isUpperCase(name.charAt(i - 1)))
          b.append(' ');
        b.append(c);
      }
    }
    return b.toString();
  }

  /**
   * Returns the grid's standard painter: booleans as check boxes, other
   * values as text.
   */
  public Painter getPainter(PropertyDescriptor desc)
  {
    return Grid.getDefaultCellPainter();
  }

  public CellInputHandler getCellInputHandler(PropertyDescriptor desc)
  {
    if (desc.getWriteMethod() == null)
      return NullInputHandler.getCellInputHandler();
    Class type = desc.getPropertyType();
    if ((type == boolean.class) || (type == Boolean.class))
      return new BooleanInputHandler();
    return new TextInputHandler(type);
  }

  /**
   * Returns the comparator sorting the property's values: text by the
   * collator, booleans false first, other comparable values by their order.
   */
  public Comparator getComparator(PropertyDescriptor desc)
  {
    Class type = desc.getPropertyType();
    if (type == String.class)
      return new StringComparator(Collator.getInstance());
    if ((type == boolean.class) || (type == Boolean.class))
      return BooleanComparator.getComparator();
    if (type.isPrimitive() || Comparable.class.isAssignableFrom(type))
      return _COMPARABLE;
    return null;
  }

  /**
   * Returns a width fitting the display name, at least 80 pixels.
   */
  public int getColumnWidth(PropertyDescriptor desc, FontMetrics fm, Locale locale)
  {
    return Math.max(80, fm.stringWidth(getDisplayName(desc, locale)) + 20);
  }

  private static boolean _isSimple(Class type)
  {
    return (type != null) &&
           (type.isPrimitive() || (type == String.class) || (type == Boolean.class) ||
            (type == Character.class) || Number.class.isAssignableFrom(type) ||
            java.util.Date.class.isAssignableFrom(type));
  }

  /**
   * Converts text to a value of the type; returns null when it does not.
   */
  static Object convert(String text, Class type)
  {
    Object value = null;
    try
    {
      value = _parse(text, type);
    }
    catch (IllegalArgumentException e)
    {
      value = null;
    }
    return value;
  }

  private static Object _parse(String text, Class type)
  {
    if ((type == String.class) || (type == Object.class))
      return text;
    String t = text.trim();
    if ((type == int.class) || (type == Integer.class))
      return Integer.valueOf(t);
    if ((type == long.class) || (type == Long.class))
      return Long.valueOf(t);
    if ((type == short.class) || (type == Short.class))
      return Short.valueOf(t);
    if ((type == byte.class) || (type == Byte.class))
      return Byte.valueOf(t);
    if ((type == double.class) || (type == Double.class))
      return Double.valueOf(t);
    if ((type == float.class) || (type == Float.class))
      return Float.valueOf(t);
    if ((type == char.class) || (type == Character.class))
      return (t.length() == 1) ? Character.valueOf(t.charAt(0)) : null;
    if (type == java.math.BigDecimal.class)
      return new java.math.BigDecimal(t);
    if (type == java.sql.Date.class)
      return java.sql.Date.valueOf(t);
    if (type == java.sql.Timestamp.class)
      return java.sql.Timestamp.valueOf(t);
    // A date is edited as the text it shows, which is the form of Date.toString.
    if (type == java.util.Date.class)
      return new java.text.SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(
        t, new java.text.ParsePosition(0));
    throw new IllegalArgumentException("cannot edit " + type);
  }

  /**
   * Edits a cell in a text field: started by a double click, F2 or typing;
   * Enter commits. Text that does not convert keeps the old value.
   */
  private static class TextInputHandler extends CellInputHandler
  {
    TextInputHandler(Class type)
    {
      _type = type;
    }

    public void mousePressed(MouseEvent e, Grid grid, int column, int row)
    {
      if ((e.getClickCount() == 2) && grid.startCellEdit(column, row))
        e.consume();
    }

    public void keyPressed(KeyEvent e, Grid grid, int column, int row)
    {
      if ((e.getKeyCode() == KeyEvent.VK_F2) && grid.startCellEdit(column, row))
        e.consume();
    }

    public void keyTyped(KeyEvent e, Grid grid, int column, int row)
    {
      char c = e.getKeyChar();
      if ((c >= ' ') && (c != KeyEvent.CHAR_UNDEFINED) && (c != 127) &&
          grid.startCellEdit(column, row))
      {
        _field.setText(String.valueOf(c));
        e.consume();
      }
    }

    public Component getEditControl(Grid grid, int column, int row)
    {
      if (_field == null)
        _field = new LWTextField("");
      return _field;
    }

    public void startEdit(Grid grid, int column, int row, Object value)
    {
      getEditControl(grid, column, row);
      _field.setText((value == null) ? "" : String.valueOf(value));
      super.startEdit(grid, column, row, value);
    }

    public Object commitEdit(Grid grid, int column, int row)
    {
      Object value = convert(_field.getText(), _type);
      return (value != null) ? value : grid.getDataSource().getData(column, row);
    }

    private Class _type;
    private LWTextField _field;
  }

  /**
   * Orders comparable values; nulls first.
   */
  private static final Comparator _COMPARABLE = new Comparator()
  {
    public int compare(Object o1, Object o2)
    {
      if (o1 == null)
        return (o2 == null) ? 0 : -1;
      if (o2 == null)
        return 1;
      return ((Comparable)o1).compareTo(o2);
    }
  };

  private static PropertyTableCustomizer _sCustomizer;
}
