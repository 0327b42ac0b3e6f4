package oracle.sysman.oii.oiix;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 *  This class is a wrapper class for the ResourceBundle class.
 *
 *  It is is intended to hide the details of resource bundle management from component developers.
 */

public class OiixBaseResourceBundle
              implements OiixJarResourceIF
{
  protected String m_sResourceName = null;
  protected ResourceBundle m_rb = null;
  private ResourceBundle m_enrb = null;


  /**
   *  This constructor accepts a resource name and creates a resource bundle
   *  for that resource using the default locale.
   *
   *  @param p_sResourceName  the resource name
   */
  public OiixBaseResourceBundle( String p_sResourceName )
  {
    this(p_sResourceName, null);
  }



  /**
   *  This constructor accept a resource name and a locale
   *  and creates a resource bundle
   *  for that resource using the passed in locale.
   *
   *  @param p_sResourceName  the resource name
   *  @param locale           the locale to use
   */
  public OiixBaseResourceBundle( String p_sResourceName, Locale locale )
  {
    m_sResourceName = p_sResourceName;

    // The bundle is loaded at construction, so a missing bundle fails here with
    // MissingResourceException.
    m_rb = getBundle(locale);
  }


  /**
   *  This method retrieves a String from the resource bundle.
   *
   *  @param p_sKey  the retrieval key
   */
  public synchronized String getString(String p_sKey)
  {
    String sValue = null;

    try
    {
      // A missing key falls back to the English bundle and then to the key itself, so a missing
      // key never throws.
      sValue = m_rb.getString(p_sKey);
    }
    catch ( MissingResourceException mre )
    {
      //try to get the string from the english bundle
      sValue = getEnglishString(p_sKey);
    }

    return sValue;
  } // getString



  /**
   *  This method retrieves a formatted String from the resource bundle.
   *  It is equivalent to fetching the String from the resource bundle
   *  then formatting it.
   *
   *  @param p_sKey      the retrieval key
   *  @param p_iaParams  the parameters to format with
   */
  public synchronized String getString( String p_sKey, Object[] p_iaParams )
  {
    String sMsg = p_sKey;

    try
    {
      // For example, the pattern "{0} files" with {3} gives "3 files". An invalid pattern returns
      // the raw key, not the unformatted text.
      sMsg = MessageFormat.format(getString(p_sKey), p_iaParams);
    }
    catch( IllegalArgumentException iae )
    {
      // invalid pattern: fall back to the key
    }

    return sMsg;
  } //getString



  /**
   *  This method retrieves an Object from the resource bundle.
   *
   *  @param p_sKey  the retrieval key
   */
  public synchronized Object getObject(String p_sKey)
  {
    Object oValue = null;

    try
    {
      oValue = m_rb.getObject(p_sKey);
    }
    catch ( MissingResourceException mre )
    {
      //try to get the string from the english bundle
      oValue = getEnglishString(p_sKey);
    }

    return oValue;
  } //getObj


  public synchronized Object getObject(String key, Object defaultObj)
  {
    try
    {
      // getObject gives the key itself when neither the locale nor the English bundle holds it;
      // the default is returned then, and when the English bundle cannot be loaded.
      Object oValue = getObject(key);
      return (oValue == key) ? defaultObj : oValue;
    }
    catch( MissingResourceException e )
    {
      return defaultObj;
    }
  }


  public String getString(String key, String defaultStr)
  {
    // A resource stored as a non-String throws ClassCastException.
    return (String)getObject( key, defaultStr );
  }


  /**
   *  This method is part of the OiixJarResourceIF interface.
   */
  public ResourceBundle getJarBundle()
  {
    return getBundle();
  }




  /**
   *  Get the resource bundle
   */
  public ResourceBundle getBundle()
  {
    return m_rb;
  }


  /**
   * this method just tries to open the resource bundle
   * if it fails, then throw an exception
   */
  private ResourceBundle getBundle(Locale locale)
  {

     //use the default locale if no locale is passed in,
     //otherwise open the bundle for the passed in locale.
     if( locale == null )
     {
        // Throws MissingResourceException when no bundle of that name is found.
        return ResourceBundle.getBundle(m_sResourceName);
     }
     else
     {
        return ResourceBundle.getBundle(m_sResourceName, locale);
     }

  }


  public ResourceBundle getEnglishBundle()
  {
     // Loaded once and then reused. setLocale does not reset it.
     if( m_enrb == null )
     {
       m_enrb = getBundle(OiixLanguage.ENGLISH);
     }
     return m_enrb;
  }



  /**
   *  This method retrieves a String from the english resource bundle
   *
   *  @param p_sKey  the retrieval key
   */
  private String getEnglishString(String p_sKey)
  {
    String sValue = null;

    try
    {
      sValue = getEnglishBundle().getString(p_sKey);
    }
    catch ( MissingResourceException mre )
    {
      sValue = p_sKey;
    }

    return sValue;
  }

  /**
   *  Set the locale for the resource bundle in the ResourceSet.
   */
  public void setLocale( Locale locale )
  {
    // A null locale reverts to the default locale.
    m_rb = getBundle( locale );
  }



} // end OiixBaseResourceBundle
