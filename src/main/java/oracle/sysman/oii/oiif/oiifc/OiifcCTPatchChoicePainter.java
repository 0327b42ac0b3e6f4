package oracle.sysman.oii.oiif.oiifc;

import java.awt.Image;

import oracle.ewt.graphics.SynthesizingImageSet;
import oracle.ewt.painter.ImageSetPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.PainterJoiner;
import oracle.sysman.oii.oiif.oiifm.OiifmImage;

/**
 * Provider of the Choice Painter.
 *
 * This class joins a version text painter and a choice image painter,
 * wrapped in a disabling painter, to produce a choice box
 */
public class OiifcCTPatchChoicePainter
{
    /**
   * The constructor is set to protected to prevent instantiation.
   */
    protected OiifcCTPatchChoicePainter()
    {
        super();
    }
    
    /**
   * Static method that returns the Painter to be used with
   * the ChoiceBox for the OIIFC 2D Table with tree.
   *
   * @return Returns the Painter to be used with the ChoiceBox.
   */
    public static Painter getChoicePainter()
    {
        OiifcCTVersionPainter oTextPainter =
        new OiifcCTVersionPainter();
        
        Image oImage = (new OiifmImage( null,"Oiir").getImage("3002"));
        // When the image is not found the image set is null, and that null is passed to
        // ImageSetPainter as it is.
        SynthesizingImageSet oImgSet = (oImage == null ? null :
        new SynthesizingImageSet(oImage,
        1));
        
        ImageSetPainter oImgPainter = new ImageSetPainter(oImgSet);
        // assembling joined painter
        PainterJoiner oChoicePainter = new PainterJoiner (oTextPainter, oImgPainter,
        7, false);
        // The version text and the choice image are joined, then wrapped so patch cells turn
        // disabled under the same rule as other tree cells.
        return  new OiifcCTGridDisablingPainter(oChoicePainter);
    }
}
