// Stand-in for the outside UI toolkit's lightweight text area, built on java.awt.
package oracle.ewt.lwAWT.lwText;

import javax.swing.JTextArea;

import oracle.ewt.textWrapper.TextWrapper;
import oracle.ewt.textWrapper.WordWrapper;

/**
 * Multi-line text entry. It does not scroll itself (put it in a ScrollBox);
 * long lines wrap between words unless the text wrapper is set to null.
 */
public class LWTextArea extends LWTextComponent
{
  public LWTextArea()
  {
    this("");
  }

  public LWTextArea(String text)
  {
    super(new JTextArea(text));
    setTextWrapper(WordWrapper.getTextWrapper());
  }

  public void append(String text)
  {
    ((JTextArea)getTextComponent()).append(text);
  }

  public void setRows(int rows)
  {
    ((JTextArea)getTextComponent()).setRows(rows);
    invalidate();
  }

  /**
   * Sets the wrapping: any wrapper wraps lines between words, null turns
   * wrapping off.
   */
  public void setTextWrapper(TextWrapper wrapper)
  {
    JTextArea area = (JTextArea)getTextComponent();
    area.setLineWrap(wrapper != null);
    area.setWrapStyleWord(true);
    invalidate();
  }
}
