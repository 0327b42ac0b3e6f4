package oracle.sysman.oii.oiif.oiifm;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.painter.FixedImagePainter;

/**
 * Class which handles image painting for an Image. 
 * <code>FixedImagePainter</code> is used to paint the image.
 *
 */
public class OiifmImagePanel extends LWContainer 
{
    /**
     * Image painted by this panel.
     */
    private Image m_image;
    /**
     *  Fixed size preferred size.
     */
    private java.awt.Dimension m_prefSize;
    /**
     * Instance of FixedImagePainter used to paint image.
     */
    private FixedImagePainter m_fill;
    /**
     * <p>Constructs an empty panel. The image is set when
     * <code>setImage</code> is invoked.</p>
     */
    public OiifmImagePanel()
    {
    }


    /**
     * <p>Constructs a panel containing the Image supplied by the
     * caller and initializes the panel.</p>
     *
     * @param img	Supplied Image reference
     */
    public OiifmImagePanel(Image img)
    {
        m_image = img;
        // init needs a non-null image.
        init();
    }


    /**
     * <p>Constructs a panel whose image is looked up in the "Oiir"
     * image resources by the given key, and initializes the panel.</p>
     * 
     * @param strRef	Resource key of the image.
     */
    public OiifmImagePanel(String strRef)
    {
        /** Construct an OIF Image object */
        OiifmImage oiifmImg = new OiifmImage(this, "Oiir");

		/** Initialize the image object*/
		m_image = oiifmImg.getImage(strRef);
	
        // OiifmImage returns null for an unknown key, which makes init fail with a
        // NullPointerException.
        init();
    }


    /**
     * The preferred size comes from the image's own size, which AWT reports as -1 while that size
     * is not yet known. m_image must not be null here.
     */
    private void init()
    {
        //Use FixedImagePainter to paint image.
        m_fill = new FixedImagePainter(m_image,
                                       0);
        this.setFill(m_fill);
        //Set preferred size equal to image size.
        m_prefSize = new Dimension(m_image.getWidth(this),
                                   m_image.getHeight(this));
        this.setSize(m_prefSize);
    }

    /**
     * Set the image to be painted.
     */
    public void setImage(Image img)
    {
        m_image = img;
        init();
        // Lays out again, because the size may have changed with the image.
        this.validate();
    }

    /**
     * With the empty constructor and no setImage call, m_prefSize is null and the superclass size
     * applies.
     */
    public Dimension getPreferredSize()
    {
        // if prefSize is null then return the normal prefSize

        if(m_prefSize != null)
            return m_prefSize;

        else
            return super.getPreferredSize();
    }

    /**
     * Matches the preferred size, so layouts that honour minimum sizes keep the panel at the full
     * image size.
     */
    public Dimension getMinimumSize()
    {
        // if prefSize is null then return the normal prefSize.

        if(m_prefSize != null)
            return m_prefSize;
        else
            return super.getMinimumSize();
    }
}
