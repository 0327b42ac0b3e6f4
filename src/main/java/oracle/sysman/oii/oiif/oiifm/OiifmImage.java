package oracle.sysman.oii.oiif.oiifm;

import java.awt.Container;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.ewt.graphics.ImageUtils;

/**
 * Determines locale specific resource image.
 * 
 *         <p>The resource bundle is looked up by the name
 *         <i>package name.facility nameImg</i>.</p>
 */
public class OiifmImage
{
    /**
     * Flag for debug messages.
     */
	private static final boolean s_debug = false;
	/**
	 * Category flag for class specific debugging.
	 */
	private static final int s_debugCategory = 128;

    private ResourceBundle m_bundle;
    private Container m_imgCont;
    private String m_package = "oracle.sysman.oii.oiir";
    private Locale m_locale = Locale.getDefault();
    private String m_facility;


    /**
     *  Construct an OiifmImage object from a Container, presumed
     *  to be a parent of the image, using the default Locale.
     *
     *  @param	cont	Component containing or to contain an image.
     *  @param	facility	Facility of image.
     */
    public OiifmImage(Container cont, String facility)
    {
        this(cont, Locale.getDefault(), facility);
    }

    /**
     *  Construct an OiifmImage object from a Container, presumed
     *  to be a parent of the image, and a locale.
     *
     *  @param	cont	Component containing or to contain an image.
     *  @param	locale	Locale setting.
     *  @param	facility	Facility of image.
     */
    public OiifmImage(Container cont, Locale locale, String facility)
    {
        m_imgCont = cont;
        // A null locale keeps the default locale.
        if (locale != null)
            m_locale = locale;
        m_facility = facility;
    }

    /**
     * Returns image.
     *
     * @param	resKey	Resource key string.
     */
    public synchronized Image getImage(String resKey)
    {
        return getImage(resKey, false);
    }

    /**
     * Returns image, or null if the resource key is missing.
     *
     * @param	resKey	Resource key string.
     * @param	reload	Reload flag; currently not used.
     */
    public synchronized Image getImage(String resKey, boolean reload)
    {
        Image img = null;
        String imageName = null;
        try
        {
            // Inside the try, so a missing bundle yields null just as a missing key does.
            loadBundle(false);
            imageName = m_bundle.getString(resKey);
        }
        catch(MissingResourceException mre)
        {
            return null;
        }
        
        return getImageFromString(imageName, reload);
    }

    private Image getImageFromString(String locName, boolean reload)
    {
        // A name without a leading slash resolves relative to this class's package.
        URL url = getClass().getResource(locName);
        Image img = Toolkit.getDefaultToolkit().getImage(url);
        if(img != null)
            ImageUtils.loadImage(img);

        return img;
    }

    /**
     * Returns package identifier.
     */
    public synchronized String getPackage()
    {
        return m_package;
    }

    /**
     * Set package identifier.
     *
     * @param       p       Package identifier.
     */
    public synchronized void setPackage(String p)
            throws MissingResourceException
    {
        // m_package changes before the lookup, so if getBundle throws, the new package stays set
        // while the previous bundle remains loaded.
        m_package = p;
        loadBundle(true);
    }

    /**
     * The bundle is looked up once and then cached; reload forces a new lookup. For example,
     * package "oracle.sysman.oii.oiir" with facility "Oiir" gives the bundle name
     * "oracle.sysman.oii.oiir.OiirImg".
     */
    private void loadBundle(boolean reload)
    {
        if(m_bundle == null || reload)
        	m_bundle = ResourceBundle.getBundle
                (m_package + "." + m_facility + "Img", m_locale);
    }
}
