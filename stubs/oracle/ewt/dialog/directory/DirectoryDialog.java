// Stand-in for the outside UI toolkit's directory chooser dialog, built on java.awt.
package oracle.ewt.dialog.directory;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Arrays;

import oracle.ewt.button.PushButton;
import oracle.ewt.layout.EqualRowLayout;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.WindowUtils;

/**
 * Modal dialog for choosing a directory: a drive list, the path, and the
 * subdirectories of the current directory (double click enters one, ".."
 * goes up). runDialog() returns the directory in the path field, or null
 * when cancelled. With creation allowed, "New Folder" makes a subdirectory
 * named by the last part of the path field.
 */
public class DirectoryDialog extends BufferedDialog implements ActionListener, ItemListener
{
  public DirectoryDialog(Frame parent)
  {
    this(parent, "Choose Directory");
  }

  public DirectoryDialog(Frame parent, String title)
  {
    super(parent, title, true);
    setLayout(new BorderLayout());
    LWContainer body = new LWContainer(new BorderLayout(5, 5));
    body.setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));
    _message = new MultiLineLabel(WordWrapper.getTextWrapper(), "");
    LWContainer top = new LWContainer(new GridLayout(0, 1, 3, 3));
    top.add(_message);
    _drives = new Choice();
    _drives.addItemListener(this);
    top.add(_drives);
    _path = new LWTextField(40);
    _path.addActionListener(this);
    top.add(_path);
    body.add(top, BorderLayout.NORTH);
    _list = new List(12, false);
    _list.addActionListener(this);
    body.add(_list, BorderLayout.CENTER);
    add(body, BorderLayout.CENTER);
    LWContainer buttons = new LWContainer(new EqualRowLayout(5));
    buttons.setBorderPainter(new FixedBorderPainter(0, 10, 10, 10));
    _create = _button(buttons, "New Folder");
    _create.setVisible(false);
    _ok = _button(buttons, "OK");
    _ok.setDefault(true);
    _cancel = _button(buttons, "Cancel");
    add(buttons, BorderLayout.SOUTH);
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        _result = null;
        setVisible(false);
      }
    });
    setDrives(null);
  }

  public void setMessage(String message)
  {
    _message.setText((message == null) ? "" : message);
  }

  public void setCreateAllowed(boolean allowed)
  {
    _create.setVisible(allowed);
  }

  /**
   * Sets the drives offered; null offers the file system roots.
   */
  public void setDrives(DirectoryDrive[] drives)
  {
    _drives.removeAll();
    if (drives == null)
    {
      File[] roots = File.listRoots();
      drives = new DirectoryDrive[roots.length];
      for (int i = 0; i < roots.length; i++)
        drives[i] = new DirectoryDrive(roots[i]);
    }
    for (int i = 0; i < drives.length; i++)
      _drives.add(drives[i].toString());
    _drives.setVisible(drives.length > 1);
  }

  /**
   * Sets the container the dialog is centered over.
   */
  public void setCenterOver(Container c)
  {
    _centerOver = c;
  }

  /**
   * Shows the dialog, starting at the directory (or its nearest existing
   * parent), and returns the directory chosen or null.
   */
  public File runDialog(File initial)
  {
    File dir = (initial == null) ? new File(System.getProperty("user.dir"))
                                 : initial.getAbsoluteFile();
    _path.setText(dir.getPath());
    while ((dir != null) && !dir.isDirectory())
      dir = dir.getParentFile();
    _show((dir != null) ? dir : File.listRoots()[0]);
    _result = null;
    pack();
    WindowUtils.centerWindow(this, (_centerOver != null) ? WindowUtils.getWindow(_centerOver)
                                                         : getOwner());
    _path.requestFocus();
    setVisible(true);
    return _result;
  }

  /**
   * Tells whether the user may go into the directory.
   */
  protected boolean isDirectoryBrowsable(File directory)
  {
    return directory.canRead();
  }

  public void actionPerformed(ActionEvent e)
  {
    Object src = e.getSource();
    if (src == _list)
    {
      String name = _list.getSelectedItem();
      File next = "..".equals(name) ? _current.getParentFile() : new File(_current, name);
      if ((next != null) && isDirectoryBrowsable(next))
      {
        _path.setText(next.getPath());
        _show(next);
      }
    }
    else if (src == _path)
    {
      File f = new File(_path.getText());
      if (f.isDirectory() && isDirectoryBrowsable(f))
        _show(f);
    }
    else if (src == _create)
    {
      File f = new File(_path.getText());
      if (!f.isAbsolute())
        f = new File(_current, _path.getText());
      if (f.isDirectory() || f.mkdirs())
      {
        _path.setText(f.getPath());
        _show(f);
      }
    }
    else if (src == _ok)
    {
      String text = _path.getText().trim();
      _result = (text.length() == 0) ? _current : new File(text);
      setVisible(false);
    }
    else if (src == _cancel)
    {
      _result = null;
      setVisible(false);
    }
  }

  /**
   * A drive was picked: go to its root.
   */
  public void itemStateChanged(ItemEvent e)
  {
    File root = new File(_drives.getSelectedItem());
    _path.setText(root.getPath());
    _show(root);
  }

  private PushButton _button(Container row, String label)
  {
    PushButton b = new PushButton(label);
    b.addActionListener(this);
    row.add(b);
    return b;
  }

  /**
   * Lists the subdirectories of the directory.
   */
  private void _show(File dir)
  {
    _current = dir;
    _list.removeAll();
    if (dir.getParentFile() != null)
      _list.add("..");
    File[] files = dir.listFiles();
    if (files != null)
    {
      Arrays.sort(files);
      for (int i = 0; i < files.length; i++)
      {
        if (files[i].isDirectory() && !files[i].isHidden())
          _list.add(files[i].getName());
      }
    }
    for (int i = 0; i < _drives.getItemCount(); i++)
    {
      if (dir.getPath().startsWith(_drives.getItem(i)))
        _drives.select(i);
    }
  }

  private final MultiLineLabel _message;
  private final Choice _drives;
  private final LWTextField _path;
  private final List _list;
  private final PushButton _create;
  private final PushButton _ok;
  private final PushButton _cancel;
  private Container _centerOver;
  private File _current;
  private File _result;
}
