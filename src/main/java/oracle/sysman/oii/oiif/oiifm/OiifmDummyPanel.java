/*
 * Shows word-wrapped text in one multi-line label, at a fixed size given at construction. Every
 * constructor ends in the three-argument one.
 */
package oracle.sysman.oii.oiif.oiifm;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import oracle.ewt.EwtContainer;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;

/**
 * Simple fixed-size panel showing a word-wrapped text label.
 *
 */
public class OiifmDummyPanel extends EwtContainer 
{
    private Dimension _dim;
    private MultiLineLabel _label;

    public OiifmDummyPanel(int width, int height)
    {
        // Empty text gives a panel of the requested size with a blank label.
        this("", width, height, false);
    }

    public OiifmDummyPanel(String text, int width, int height)
    {
        setLayout(new BorderLayout());
        // Stored so getPreferredSize reports this size rather than the label's own.
        _dim = new Dimension(width, height);
        setSize(width, height);

        _label = new MultiLineLabel(WordWrapper.getTextWrapper(), text);

        // With BorderLayout and no constraint the label goes in the center and fills the panel.
        add(_label);
    }

    /**
     *  Same as the three-argument constructor; the boolean parameter
     *  is ignored.
     */
    public OiifmDummyPanel(String text, int width, int height, boolean sizing)
    {
        this(text, width, height);
    }
    

    public Dimension getPreferredSize()
    {
        if (_dim != null)
            return _dim;
        else
            return new Dimension(getBounds().width, getBounds().height);
    }
}
