/*
 * Models a relationship of a single column pair, a column and the column it refers to, whose
 * comparison operator can change while the pair stays fixed. The operator is kept in _type and
 * announced through a PropertyChangeSupport whose source is this relationship; relationship
 * listeners are collected in a Vector without duplicates.
 */
package oracle.bali.dbUI.db.impl;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Locale;
import java.util.Vector;

import oracle.bali.dbUI.db.Column;
import oracle.bali.dbUI.db.DynamicRelationship;
import oracle.bali.dbUI.db.event.DynamicRelationshipListener;

/**
 * A relationship of one column pair whose operator can be changed; starts as
 * EQUAL. Changes of the type fire "relationshipType".
 */
public class DynamicRelationshipImpl implements DynamicRelationship
{
  public DynamicRelationshipImpl(Column column, Column referencedColumn, String name)
  {
    _column = column;
    _referenced = referencedColumn;
    _name = name;
    _type = EQUAL;
    _support = new PropertyChangeSupport(this);
    _listeners = new Vector();
  }

  public int getColumnCount()
  {
    // A null column counts as no pair, so a relationship built with a null column reports zero
    // pairs.
    return (_column == null) ? 0 : 1;
  }

  public Column getColumn(int index)
  {
    // Only index 0 exists; getColumn(0) still returns the column even when getColumnCount reports
    // 0.
    if (index != 0)
      throw new ArrayIndexOutOfBoundsException(index);
    return _column;
  }

  public Column getReferencedColumn(int index)
  {
    if (index != 0)
      throw new ArrayIndexOutOfBoundsException(index);
    return _referenced;
  }

  public int getRelationshipType()
  {
    return _type;
  }

  public void setRelationshipType(int type)
  {
    int old = _type;
    _type = type;
    // PropertyChangeSupport sends no event when old and new values are equal, so setting EQUAL on
    // an EQUAL relationship notifies nobody.
    _support.firePropertyChange("relationshipType", Integer.valueOf(old), Integer.valueOf(type));
  }

  /**
   * Returns the name given, which may be null.
   */
  public String getDisplayName(Locale locale)
  {
    return _name;
  }

  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    _support.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    _support.removePropertyChangeListener(listener);
  }

  /**
   * The pair of this relationship never changes, so its listeners are only
   * kept.
   */
  public void addRelationshipListener(DynamicRelationshipListener listener)
  {
    // Vector.contains compares with equals, so a listener already present is not added twice and
    // one remove call drops it.
    if (!_listeners.contains(listener))
      _listeners.addElement(listener);
  }

  public void removeRelationshipListener(DynamicRelationshipListener listener)
  {
    _listeners.removeElement(listener);
  }

  public String toString()
  {
    return _column + " -> " + _referenced;
  }

  private Column _column;
  private Column _referenced;
  private String _name;
  private int _type;
  private PropertyChangeSupport _support;
  private Vector _listeners;
}
