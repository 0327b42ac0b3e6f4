/*
 * Stores a data descriptor's type, name, display name, null flag and default value once, in the
 * constructor, and returns them unchanged; there is no setter, so an instance is fixed after
 * construction.
 */
package oracle.bali.dbUI.db.impl;

import java.util.Locale;

import oracle.bali.dbUI.db.DataDescriptor;

/**
 * DataDescriptor holding fixed values.
 */
public class DataDescriptorImpl implements DataDescriptor
{
  /**
   * Every argument is stored as given, with no checks; a null name comes back as null from
   * getName, toString and, without a display name, getDisplayName.
   */
  public DataDescriptorImpl(Class dataType, String name, String displayName,
                            boolean nullAllowed, Object defaultValue)
  {
    _dataType = dataType;
    _name = name;
    _displayName = displayName;
    _nullAllowed = nullAllowed;
    _defaultValue = defaultValue;
  }

  public String getName()
  {
    return _name;
  }

  /**
   * Returns the display name given, or the name when there is none.
   */
  public String getDisplayName(Locale locale)
  {
    return (_displayName != null) ? _displayName : _name;
  }

  public Class getDataType()
  {
    return _dataType;
  }

  public boolean isNullAllowed()
  {
    return _nullAllowed;
  }

  public Object getDefaultValue()
  {
    return _defaultValue;
  }

  public String toString()
  {
    return _name;
  }

  private Class _dataType;
  private String _name;
  private String _displayName;
  private boolean _nullAllowed;
  private Object _defaultValue;
}
