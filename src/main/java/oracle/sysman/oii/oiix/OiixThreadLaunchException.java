package oracle.sysman.oii.oiix;

/**
 * Checked exception with an optional message and no added fields.
 */
public 
class                     OiixThreadLaunchException
extends                   Exception
{
/**
 * construct exception
 *
 */
public
OiixThreadLaunchException()
{
  super();
}  

/**
 * construct exception with string
 *
 */
public
OiixThreadLaunchException(String s)
{
  super(s);
}  
}
