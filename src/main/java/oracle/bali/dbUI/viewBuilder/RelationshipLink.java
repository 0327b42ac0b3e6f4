/*
 * Ties the ports of table columns in the view builder to a Relationship and carries four flags:
 * whether the join is included, whether it was double clicked, and whether each side is an outer
 * join. Each setter stores a new value and fires the property change named by the matching
 * constant only when the value differs.
 */
package oracle.bali.dbUI.viewBuilder;

import oracle.bali.dbUI.db.Relationship;

public class RelationshipLink extends ViewBuilderLink
{
  public static final String PROPERTY_INCLUDED = "included";
  public static final String PROPERTY_DOUBLE_CLICK = "doubleClick";
  public static final String PROPERTY_SOURCE_OUTER_JOIN =
    "sourceOuterJoin";
  public static final String PROPERTY_DESTINATION_OUTER_JOIN =
    "destinationOuterJoin";
  
  public RelationshipLink (ColumnLinkPort source, ColumnLinkPort destination,
                           Relationship relationship)
  {
    super(source, destination);

    // The relationship is checked after the superclass has accepted the ports, and a null one is
    // rejected.
    if (relationship == null)
      throw new IllegalArgumentException();

    _relationship = relationship;
  }
  
  public RelationshipLink (ColumnLinkPort[] sources,
                           ColumnLinkPort[] destinations,
                           Relationship relationship)
  {
    super(sources, destinations);
    
    if (relationship == null)
      throw new IllegalArgumentException();
    
    _relationship = relationship;
  }

  public Relationship getRelationship()
  {
    return _relationship;
  }

  public boolean isDestinationOuterJoin()
  {
    return _destinationOuterJoin;
  }

  public boolean isIncluded()
  {
    return _included;
  }
  
  public boolean isSourceOuterJoin()
  {
    return _sourceOuterJoin;
  }

  public boolean isUserDoubleClick()
  {
    return _userDoubleClick;
  }

  public void setDestinationOuterJoin (boolean outerJoin)
  {
    if (_destinationOuterJoin != outerJoin)
    {
      _destinationOuterJoin = outerJoin;
      fireBooleanPropertyChange(PROPERTY_DESTINATION_OUTER_JOIN,
                                _destinationOuterJoin);
    }
  }

  public void setIncluded (boolean included)
  {
    // Only the first source and destination ports are consulted, so for a multi-column link these
    // alone decide whether both ends lie in one component.
    ViewBuilderLinkPort source = getSourcePort(0);
    ViewBuilderLinkPort dest = getDestinationPort(0);
    ViewBuilderComponent srcComp = source.getViewBuilderComponent();
    ViewBuilderComponent destComp = dest.getViewBuilderComponent();
    
    // Don't allow a link within a single component to be included.
    if (srcComp == destComp)
      return;
    
    // When both ends share a component, the early return above ignores the call, even when it asks
    // for false.
    if (_included != included)
    {
      _included = included;
      fireBooleanPropertyChange(PROPERTY_INCLUDED, _included);
    }
  }
  
  public void setSourceOuterJoin (boolean outerJoin)
  {
    if (_sourceOuterJoin != outerJoin)
    {
      _sourceOuterJoin = outerJoin;
      fireBooleanPropertyChange(PROPERTY_SOURCE_OUTER_JOIN,
                                _sourceOuterJoin);
    }
  }
  
  public void setUserDoubleClick (boolean value)
  {
    if (_userDoubleClick != value)
    {
      _userDoubleClick = value;
      fireBooleanPropertyChange(PROPERTY_DOUBLE_CLICK, _userDoubleClick);
    }
  }

  private Relationship _relationship;
  private boolean _included;
  private boolean _userDoubleClick;
  private boolean _sourceOuterJoin;
  private boolean _destinationOuterJoin;
}
