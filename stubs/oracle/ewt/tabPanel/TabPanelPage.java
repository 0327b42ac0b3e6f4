// Stand-in for the outside UI toolkit's tab panel page, built on java.awt.
package oracle.ewt.tabPanel;

import java.awt.Component;

/**
 * One page of a TabPanel: its tab's label and mnemonic, whether it can be
 * selected, and its content.
 */
public class TabPanelPage
{
  TabPanelPage(TabPanel panel, String label, Component content)
  {
    _panel = panel;
    _label = label;
    _content = content;
  }

  public Component getContent()
  {
    return _content;
  }

  public String getLabel()
  {
    return _label;
  }

  public void setLabel(String label)
  {
    _label = label;
    _panel.pageChanged();
  }

  public int getMnemonicIndex()
  {
    return _mnemonic;
  }

  /**
   * Sets the index in the label of the character underlined (-1: none);
   * Alt with that character selects the page.
   */
  public void setMnemonicIndex(int index)
  {
    _mnemonic = index;
    _panel.pageChanged();
  }

  public boolean isEnabled()
  {
    return _enabled;
  }

  public void setEnabled(boolean enabled)
  {
    _enabled = enabled;
    _panel.pageChanged();
  }

  public boolean isSelected()
  {
    return _panel.getSelectedPage() == this;
  }

  /**
   * Selects the page (telling the panel's listeners); false does nothing.
   */
  public void setSelected(boolean selected)
  {
    if (selected)
      _panel.selectPage(this);
  }

  private TabPanel _panel;
  private String _label;
  private Component _content;
  private int _mnemonic = -1;
  private boolean _enabled = true;
}
