package oracle.sysman.oii.oiif.oiifm;

import java.awt.BorderLayout;

import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.oii.oiif.oiifp.OiifpWizPanel;

/**
 * A wizard page asking for one value: a prompt, then a label and a text
 * field.
 */
public class OiifmSingleTextPanel extends OiifpWizPanel
{
  private static final int GAP = 6;

  private MultiLineLabel m_prompt;
  private LWLabel m_label;
  private LWTextField m_text;

  public OiifmSingleTextPanel()
  {
    super("");
    m_prompt = new MultiLineLabel(WordWrapper.getTextWrapper(), "");
    m_prompt.setPreferredAspectRatio(0.0f);
    m_label = new LWLabel("");
    m_text = new LWTextField("");

    LWContainer row = new LWContainer(new BorderLayout(GAP, GAP));
    row.add(m_label, BorderLayout.WEST);
    row.add(m_text, BorderLayout.CENTER);

    LWContainer top = new LWContainer(new BorderLayout(GAP, GAP * 2));
    top.add(m_prompt, BorderLayout.NORTH);
    top.add(row, BorderLayout.CENTER);
    dlgPanel.add(top, BorderLayout.NORTH);
  }

  /**
   * Sets the text explaining what to enter.
   */
  public void setPrompt(String prompt)
  {
    m_prompt.setText(prompt);
  }

  /**
   * Sets the label in front of the text field.
   */
  public void setTextLabel(String label)
  {
    m_label.setText(label);
  }

  /**
   * Sets the value shown in the text field.
   */
  public void setTextField(String text)
  {
    m_text.setText(text);
  }

  /**
   * Returns the value of the text field (never null).
   */
  public String getTextField()
  {
    String s = m_text.getText();
    return (s == null) ? "" : s;
  }
}
