// Stand-in for the outside code editor's text component base, built on the UI toolkit stand-in.
package oracle.bali.kodiak;

import java.awt.Font;

import javax.swing.text.JTextComponent;

/**
 * Text component for source code: the text is shown in a monospaced font.
 */
public class LWTextComponent extends oracle.ewt.lwAWT.lwText.LWTextComponent
{
  protected LWTextComponent(JTextComponent text)
  {
    super(text);
    setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
  }
}
