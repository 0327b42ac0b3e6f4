package oracle.sysman.oii.oiil;

import java.io.Serializable;

/**
 * This class contains the platform specific information of a method:
 * its name, the platform, and the native libraries and loader classes
 * it requires.
*
 */
public class OiilPlatInfo implements Serializable
{
  /**
   * Fixed serial version. All fields are public and are written to the stream.
   */
  static final long serialVersionUID = 2387001158083701349L;

  public String methodName;
  public int platform;

  public String[] nativeLoaderClassNames;
  public String[] nativeLibraryNames;

  /**
   * A null method name throws NullPointerException from new String. So does any null entry in
   * either array.
   */
  public OiilPlatInfo(String method, int plat, String[] nativeLibs, String[] nativeLoaders)
  {
    this.methodName = new String(method);
    this.platform = plat;
    int k;
    // A null array leaves the field null, not an empty array, so callers must check for null.
    if (nativeLibs != null) {
       k = nativeLibs.length;
       // Copies every element, so later changes to the caller's array do not affect this object.
       nativeLibraryNames = new String[k];
       for(int j = 0; j < k; j++)
       nativeLibraryNames[j] = new String( nativeLibs[j] );
    }

    if (nativeLoaders != null) {
        k = nativeLoaders.length;
        nativeLoaderClassNames =  new String[k];
        for(int j = 0; j < k; j++)
        nativeLoaderClassNames[j] = new String( nativeLoaders[j] );
    }
  }

/**
 * This method gets the method name
 *
 * @return        String: returns the method name
 */
  public String getMethodName()  {  return methodName;  }

/**
 * This method gets the platform
 *
 * @return        int: returns the platform
 */
  public int getPlatform()  {  return platform;  }


/**
 * This method gets the names of the native libraries required to execute this
 * method.
 *
 * @return        String[]: returns the native library names
 */
  public String[] getNativeLibraryNames() {  return nativeLibraryNames; }

  /**
   * This method gets the class names of the class loaders of the native
   * libraries required to execute this method.
   *
   * @return        String[]: returns the native loader class names
   */
  public String[] getNativeClassNames() {  return nativeLoaderClassNames; }
}
