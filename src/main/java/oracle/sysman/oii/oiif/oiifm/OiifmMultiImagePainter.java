/*
 * Paints one of several images, chosen on each call. Every image is wrapped in its own
 * ImageSetPainter, and each painter query (size, minimum size, paint, transparency, repaint flags
 * and painter lookup) reads an Integer from the paint context's data to pick which wrapped painter
 * answers.
 */
package oracle.sysman.oii.oiif.oiifm;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import oracle.ewt.graphics.SynthesizingImageSet;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.ImageSetPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

public class OiifmMultiImagePainter extends AbstractPainter {
    protected ImageSetPainter[] m_imgSetPainter;

    public OiifmMultiImagePainter() {
        m_imgSetPainter = new ImageSetPainter[0];
    }

    public OiifmMultiImagePainter(Image[] images) {
        setImages(images);
    }

    /**
     * Rebuilds the whole painter array, so images from an earlier call are dropped. A null array
     * gives zero painters, and a null entry still gets an ImageSetPainter, built over a null image
     * set.
     */
    public void setImages(Image[] images) {
        int length = (images == null) ? 0 : images.length;
        m_imgSetPainter = new ImageSetPainter[length];
        for (int i = 0; i < length; i++) {
            SynthesizingImageSet imgSet =
                (images[i] == null) ? null :
                new SynthesizingImageSet(images[i], 1);
            m_imgSetPainter[i] = new ImageSetPainter(imgSet);
        }
    }

    /**
     * Missing data, or data outside 0..length-1, falls back to index 0. For example, with three
     * images, data 5 or -1 both paint the first image. Data that is not an Integer fails the cast.
     */
    protected int getImgIndex(PaintContext pc) {
        Object obj = getData(pc);
        if (obj == null) return 0;
        int ret = ((Integer)obj).intValue();
        if (ret < 0 || ret >= m_imgSetPainter.length) ret = 0;
        return ret;
    }

    public Dimension getSize(PaintContext pc, int width, int height) {
        int ndx = getImgIndex(pc);
        return m_imgSetPainter[ndx].getSize(pc, width, height);
    }

    public Dimension getMinimumSize(PaintContext pc) {
        int ndx = getImgIndex(pc);
        return m_imgSetPainter[ndx].getMinimumSize(pc);
    }

    public void paint(PaintContext pc, Graphics g, int x, int y, int w, int h) {
        int ndx = getImgIndex(pc);
        m_imgSetPainter[ndx].paint(pc, g, x, y, w, h);
    }

    public boolean isTransparent(PaintContext pc) {
        int ndx = getImgIndex(pc);
        return m_imgSetPainter[ndx].isTransparent(pc);
    }

    public int getRepaintFlags(PaintContext pc) {
        int ndx = getImgIndex(pc);
        return m_imgSetPainter[ndx].getRepaintFlags(pc);
    }

    public Painter getPainterAt(PaintContext pc, int x, int y, int w, int h,
                                Painter old) {
        int ndx = getImgIndex(pc);
        return m_imgSetPainter[ndx].getPainterAt(pc, x, y, w, h, old);
    }
}
