package oracle.help.common.util;

import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWLabel;

/**
 * Builds buttons and labels from strings in which an '&' marks the mnemonic character, e.g.
 * "&Cancel" gives the label "Cancel" with mnemonic 'C'. "&&" stands for a plain '&'.
 */
public class MnemonicUtils
{
  /**
   * Creates a button with the label and mnemonic given by the marked string.
   */
  public static LWButton createButton(String marked)
  {
    LWButton button = new LWButton(stripMnemonic(marked));
    char mnemonic = getMnemonic(marked);
    if (mnemonic != 0)
      button.setMnemonicChar(mnemonic);
    return button;
  }

  /**
   * Creates a label with the text and mnemonic given by the marked string.
   */
  public static LWLabel createLabel(String marked)
  {
    LWLabel label = new LWLabel(stripMnemonic(marked));
    char mnemonic = getMnemonic(marked);
    if (mnemonic != 0)
      label.setMnemonicChar(mnemonic);
    return label;
  }

  /**
   * Returns the character after the first single '&', or 0 if there is none.
   */
  private static char getMnemonic(String marked)
  {
    for (int i = 0; i < marked.length() - 1; i++)
    {
      if (marked.charAt(i) == '&')
      {
        if (marked.charAt(i + 1) != '&')
          return marked.charAt(i + 1);
        i++;
      }
    }
    return 0;
  }

  /**
   * Removes the '&' markers, keeping a plain '&' for each "&&".
   */
  private static String stripMnemonic(String marked)
  {
    StringBuffer buf = new StringBuffer(marked.length());
    for (int i = 0; i < marked.length(); i++)
    {
      char c = marked.charAt(i);
      if (c == '&' && i < marked.length() - 1)
      {
        i++;
        c = marked.charAt(i);
      }
      buf.append(c);
    }
    return buf.toString();
  }
}
