// Stand-in for the outside UI toolkit's lightweight text component base, built on java.awt.
package oracle.ewt.lwAWT.lwText;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.UIResource;
import javax.swing.text.JTextComponent;

import oracle.ewt.lwAWT.LWComponent;

/**
 * Holds one (lightweight, javax.swing) text widget that fills it and does
 * the editing. Every change of the text (each edit, each setText) fires a
 * TextEvent with this component as its source.
 */
public abstract class LWTextComponent extends LWComponent
{
  protected LWTextComponent(JTextComponent text)
  {
    _text = text;
    setLayout(new BorderLayout());
    add(text, BorderLayout.CENTER);
    text.getDocument().addDocumentListener(new DocumentListener()
    {
      public void insertUpdate(DocumentEvent e)
      {
        if (!_settingText)
          _changed();
      }

      public void removeUpdate(DocumentEvent e)
      {
        if (!_settingText)
          _changed();
      }

      public void changedUpdate(DocumentEvent e)
      {
      }
    });
    // The widget has the keyboard focus: its key events go to this component's key listeners too.
    text.addKeyListener(new KeyListener()
    {
      public void keyPressed(KeyEvent e)
      {
        _passKey(e);
      }

      public void keyReleased(KeyEvent e)
      {
        _passKey(e);
      }

      public void keyTyped(KeyEvent e)
      {
        _passKey(e);
      }
    });
  }

  /**
   * Returns the widget doing the editing.
   */
  protected JTextComponent getTextComponent()
  {
    return _text;
  }

  public String getText()
  {
    return _text.getText();
  }

  /**
   * Replaces the text; one TextEvent tells of the new text once it is in place (none when the
   * text stays the same), so a listener may set texts itself.
   */
  public void setText(String text)
  {
    if (((text == null) ? "" : text).equals(_text.getText()))
      return;
    _settingText = true;
    try
    {
      _text.setText(text);
    }
    finally
    {
      _settingText = false;
    }
    _changed();
  }

  public void setEditable(boolean editable)
  {
    _text.setEditable(editable);
  }

  public void addTextListener(TextListener l)
  {
    _textListener = AWTEventMulticaster.add(_textListener, l);
  }

  protected void processEventImpl(AWTEvent e)
  {
    if (e instanceof TextEvent)
    {
      if (_textListener != null)
        _textListener.textValueChanged((TextEvent)e);
    }
    else
    {
      super.processEventImpl(e);
    }
  }

  /**
   * The widget takes the font of this component unless one was set on it.
   */
  public void addNotify()
  {
    super.addNotify();
    if (_text.getFont() instanceof UIResource)
      _text.setFont(getFont());
  }

  public void requestFocus()
  {
    _text.requestFocus();
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    _text.setEnabled(enabled);
  }

  public void setFont(Font f)
  {
    super.setFont(f);
    _text.setFont(f);
  }

  public void setBackground(Color c)
  {
    super.setBackground(c);
    _text.setBackground(c);
  }

  public void setForeground(Color c)
  {
    super.setForeground(c);
    _text.setForeground(c);
  }

  /**
   * Hands a key event of the widget to this component; consuming it here consumes the widget's.
   */
  private void _passKey(KeyEvent e)
  {
    KeyEvent copy = new KeyEvent(this, e.getID(), e.getWhen(), e.getModifiersEx(), e.getKeyCode(),
                                 e.getKeyChar(), e.getKeyLocation());
    processEvent(copy);
    if (copy.isConsumed())
      e.consume();
  }

  private void _changed()
  {
    processEvent(new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED));
  }

  private final JTextComponent _text;
  private TextListener _textListener;
  private boolean _settingText;
}
