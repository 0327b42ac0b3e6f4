// Stand-in for the outside UI toolkit's modal message box, built on java.awt.
package oracle.ewt.alert;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import oracle.ewt.button.PushButton;
import oracle.ewt.layout.EqualRowLayout;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.WindowUtils;

/**
 * Modal message box: an icon, the message, an optional extra component and
 * a row of buttons. The buttons argument is a mask of the standard buttons
 * OK (1; "Yes" when No is there too), NO (2), CANCEL (4) and HELP (8);
 * runAlert() returns the value of the one pressed. Closing the box counts as
 * Cancel, else No, else OK. User buttons do not close the box.
 */
public class Alert extends BufferedDialog implements ActionListener
{
  private static final int OK = 1;
  private static final int NO = 2;
  private static final int CANCEL = 4;
  private static final int HELP = 8;

  private static final int ICON_ERROR = 0;
  private static final int ICON_INFORMATION = 2;
  private static final int ICON_QUESTION = 3;

  public Alert(String message, int iconType, int buttons)
  {
    this(null, message, iconType, buttons);
  }

  public Alert(Frame parent, String message, int iconType, int buttons)
  {
    super(parent, true);
    _message = message;
    _buttons = buttons;
    _iconType = iconType;
    setLayout(new BorderLayout());
    LWContainer body = new LWContainer(new BorderLayout(10, 10));
    body.setBorderPainter(new FixedBorderPainter(12, 12, 12, 12));
    body.add(new Icon(), BorderLayout.WEST);
    MultiLineLabel text = new MultiLineLabel(WordWrapper.getTextWrapper(),
                                             (message == null) ? "" : message);
    text.setPreferredAspectRatio(3.0f);
    body.add(text, BorderLayout.CENTER);
    _extraHolder = new LWContainer(new BorderLayout());
    body.add(_extraHolder, BorderLayout.SOUTH);
    add(body, BorderLayout.CENTER);
    _buttonRow = new LWContainer(new EqualRowLayout(5));
    _buttonRow.setBorderPainter(new FixedBorderPainter(0, 12, 12, 12));
    add(_buttonRow, BorderLayout.SOUTH);
    boolean yesNo = (buttons & NO) != 0;
    _addStandard(OK, yesNo ? "Yes" : "OK");
    _addStandard(NO, "No");
    _addStandard(CANCEL, "Cancel");
    _addStandard(HELP, "Help");
    setResizable(false);
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        _finish(_closeResult());
      }
    });
    addKeyListener(_keys);
  }

  public String getMessage()
  {
    return _message;
  }

  /**
   * Makes the standard button of that value the default one: it has the
   * focus at first and Enter pushes it.
   */
  public void setDefaultButton(int button)
  {
    _default = button;
    for (int i = 0; i < 4; i++)
    {
      if (_standard[i] != null)
        _standard[i].setDefault((1 << i) == button);
    }
  }

  /**
   * Adds a button of the caller before the standard buttons.
   */
  public void addUserButton(LWButton button)
  {
    _buttonRow.add(button, _userCount++);
    button.addKeyListener(_keys);
  }

  /**
   * Shows a component below the message.
   */
  public void setExtraComponent(Component c)
  {
    _extraHolder.removeAll();
    if (c != null)
      _extraHolder.add(c, BorderLayout.CENTER);
  }

  /**
   * Shows the box modally and returns the value of the button pressed.
   */
  public int runAlert()
  {
    _result = _closeResult();
    pack();
    WindowUtils.centerWindow(this, getOwner());
    PushButton def = _button(_default);
    if (def == null)
      def = _button(OK);
    if (def != null)
      def.requestFocus();
    setVisible(true);
    return _result;
  }

  /**
   * A standard button was pressed.
   */
  public void actionPerformed(ActionEvent e)
  {
    for (int i = 0; i < 4; i++)
    {
      if (e.getSource() == _standard[i])
        _finish(1 << i);
    }
  }

  private void _addStandard(int value, String label)
  {
    if ((_buttons & value) == 0)
      return;
    PushButton b = new PushButton(label);
    b.addActionListener(this);
    b.addKeyListener(_keys);
    _standard[Integer.numberOfTrailingZeros(value)] = b;
    _buttonRow.add(b);
  }

  private PushButton _button(int value)
  {
    return ((value > 0) && (value <= HELP) && (Integer.bitCount(value) == 1))
           ? _standard[Integer.numberOfTrailingZeros(value)] : null;
  }

  private int _closeResult()
  {
    if ((_buttons & CANCEL) != 0)
      return CANCEL;
    return ((_buttons & NO) != 0) ? NO : OK;
  }

  private void _finish(int result)
  {
    _result = result;
    setVisible(false);
  }

  /**
   * Enter pushes the default button, Escape closes the box.
   */
  private final KeyAdapter _keys = new KeyAdapter()
  {
    public void keyPressed(KeyEvent e)
    {
      if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
      {
        e.consume();
        _finish(_closeResult());
      }
      else if ((e.getKeyCode() == KeyEvent.VK_ENTER) && (_button(_default) != null))
      {
        e.consume();
        _button(_default).simulatePush();
      }
    }
  };

  /**
   * The picture telling the kind of message.
   */
  private class Icon extends LWComponent
  {
    public Dimension getPreferredSize()
    {
      return new Dimension(34, 34);
    }

    public void paintInterior(Graphics g)
    {
      String mark = "!";
      Color c = new Color(230, 180, 0);
      if (_iconType == ICON_ERROR)
      {
        mark = "X";
        c = new Color(200, 0, 0);
      }
      else if (_iconType == ICON_INFORMATION)
      {
        mark = "i";
        c = new Color(0, 70, 200);
      }
      else if (_iconType == ICON_QUESTION)
      {
        mark = "?";
        c = new Color(0, 70, 200);
      }
      g.setColor(c);
      g.fillOval(1, 1, 31, 31);
      g.setColor(Color.white);
      g.setFont(new Font("Dialog", Font.BOLD, 20));
      int w = g.getFontMetrics().stringWidth(mark);
      g.drawString(mark, 17 - w / 2, 24);
    }
  }

  private final String _message;
  private final int _buttons;
  private final int _iconType;
  private final LWContainer _extraHolder;
  private final LWContainer _buttonRow;
  private final PushButton[] _standard = new PushButton[4];
  private int _userCount;
  private int _default;
  private int _result;
}
