// Stand-in for the outside UI toolkit's lightweight text field, built on java.awt.
package oracle.ewt.lwAWT.lwText;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

/**
 * One-line text entry; Enter fires an ActionEvent from this component.
 */
public class LWTextField extends LWTextComponent
{
  public LWTextField(String text)
  {
    this(new JTextField(text));
  }

  public LWTextField(int columns)
  {
    this(new JTextField(columns));
  }

  LWTextField(JTextField field)
  {
    super(field);
    field.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        processEvent(new ActionEvent(LWTextField.this, e.getID(), getText(), e.getWhen(),
                                     e.getModifiers()));
      }
    });
  }

  public void addActionListener(ActionListener l)
  {
    _actionListener = AWTEventMulticaster.add(_actionListener, l);
  }

  protected void processEventImpl(AWTEvent e)
  {
    if (e instanceof ActionEvent)
    {
      if (_actionListener != null)
        _actionListener.actionPerformed((ActionEvent)e);
    }
    else
    {
      super.processEventImpl(e);
    }
  }

  private ActionListener _actionListener;
}
