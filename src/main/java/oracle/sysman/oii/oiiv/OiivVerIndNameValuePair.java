/*
 * Holds one named value inside a version-independent representation; its String-aware equality
 * lets a vector of pairs be searched by name.
 */
package oracle.sysman.oii.oiiv;

import java.io.Serializable;

import oracle.sysman.oii.oiix.OiixVectorOps;

class OiivVerIndNameValuePair implements Serializable
{
  static final long serialVersionUID = -3843419064385510610L;

  private String m_name;
  private Object m_obj;


  OiivVerIndNameValuePair( String name, Object obj )
  {
    m_name = name;
    m_obj = obj;
  }



  public Object getObject()
  {
    return m_obj;
  }



  public boolean equals( String s )
  {
    return m_name.equals( s );
  }

  /**
   * A String argument is matched against the name, so a pair equals its own name; any other
   * argument falls back to Object identity, and two distinct pairs with the same name are not
   * equal.
   */
  public boolean equals( Object obj )
  {
    if( obj instanceof String )
    {
      return equals( (String) obj );
    }
    else
    {
      return super.equals( obj );
    }
  }


  public String toString()
  {
    StringBuffer sb = new StringBuffer();

    sb.append( "[" ).append( m_name ).append( " = " )
      .append( OiixVectorOps.objToString(m_obj) )
      .append( "]" );

    return sb.toString();
  }

}
