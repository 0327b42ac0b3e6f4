// Stand-in for the outside code editor, built on the UI toolkit stand-in and javax.swing.
package oracle.bali.kodiak;

import javax.swing.JTextArea;

/**
 * A multi-line editor for source code in a given language. It shows plain
 * text in the style map's font and colours (no syntax colouring); its
 * preferred width is the preferred number of columns.
 */
public class CodeEditor extends LWTextComponent
{
  public CodeEditor()
  {
    super(new JTextArea());
    setTextStyleMap(TextStyleMap.getDefault());
  }

  /**
   * Sets the language of the text (e.g. SQL.getLanguage()); without syntax colouring the
   * stand-in does not use it.
   */
  public void setLanguage(Object language)
  {
  }

  public void setTextStyleMap(TextStyleMap styles)
  {
    setFont(styles.getFont());
    setForeground(styles.getForeground());
    setBackground(styles.getBackground());
    repaint();
  }

  public void setPreferredColumns(int columns)
  {
    ((JTextArea)getTextComponent()).setColumns(columns);
    invalidate();
  }

}
