// Stand-in for the outside UI toolkit's lightweight password field, built on java.awt.
package oracle.ewt.lwAWT.lwText;

import javax.swing.JPasswordField;

/**
 * Text field that shows '*' for every character typed.
 */
public class LWPasswordField extends LWTextField
{
  public LWPasswordField(int columns)
  {
    super(_masked(new JPasswordField(columns)));
  }

  private static JPasswordField _masked(JPasswordField field)
  {
    field.setEchoChar('*');
    return field;
  }
}
