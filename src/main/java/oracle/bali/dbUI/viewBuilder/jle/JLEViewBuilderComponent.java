package oracle.bali.dbUI.viewBuilder.jle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.KeyEvent;

import oracle.bali.dbUI.viewBuilder.lwWindow.LWWindowTableComponent;
import oracle.ewt.lwAWT.LWComponent;

/**
 * A table window with a TitleBar over its content: caption, minimize (or
 * restore) and close buttons, Ctrl+F4 closing it. A ViewBuilder uses it when
 * its createViewBuilderComponent returns one.
 */
public class JLEViewBuilderComponent extends LWWindowTableComponent
{
  public JLEViewBuilderComponent()
  {
    _titleBar = new TitleBar(this);
    Component inner = getContent();
    LWComponent outer = new LWComponent();
    outer.setLayout(new BorderLayout());
    setContent(outer);
    outer.add(BorderLayout.NORTH, _titleBar);
    outer.add(BorderLayout.CENTER, inner);
    setClosable(false);
    _titleBar.setSelected(false);
  }

  public void setTitle(String title)
  {
    super.setTitle(title);
    _titleBar.setTitle(title);
  }

  public void setActive(boolean active)
  {
    super.setActive(active);
    if (_titleBar != null)
      _titleBar.setSelected(active);
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    if (_titleBar != null)
      _titleBar.setEnabled(enabled);
  }

  public void setMinimized(boolean minimized)
  {
    super.setMinimized(minimized);
    if (_titleBar != null)
      _titleBar.updateButtons();
  }

  /**
   * Ctrl+F4 closes the window.
   */
  public void postProcessKey(KeyEvent e)
  {
    super.postProcessKey(e);
    if (!e.isConsumed() && (e.getID() == KeyEvent.KEY_PRESSED) &&
        TitleBar.__getCloseShortcut().matches(e))
    {
      e.consume();
      close();
    }
  }

  private TitleBar _titleBar;
}
