package oracle.sysman.oii.oiif.oiifp;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Font;

import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.sysman.oii.oiix.OiixLanguage;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Base of every wizard page. The page shows its title (and an optional
 * subtitle) on top of mainPanel; subclasses fill dlgPanel, which sits in the
 * centre of mainPanel, and may use the other sides of mainPanel.
 */
public abstract class OiifpWizPanel extends LWContainer
{
  private static final int GAP = 8;

  /** Content area of the page. */
  protected LWContainer dlgPanel;

  /** Area below the title; holds dlgPanel in its centre. */
  protected LWContainer mainPanel;

  /** Cursor shown while the page is busy. */
  protected Cursor waitCursor;

  /** Cursor shown when the page is idle. */
  protected Cursor defCursor;

  private LWLabel m_titleLabel;
  private LWLabel m_subTitleLabel;
  private LWContainer m_titlePanel;

  /**
   * Creates a page with the given title.
   * @param title the title of the page
   */
  protected OiifpWizPanel(String title)
  {
    waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    defCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);

    setLayout(new BorderLayout(GAP, GAP));

    m_titlePanel = new LWContainer(new BorderLayout(0, 2));
    m_titleLabel = new LWLabel(title == null ? "" : title);
    m_titleLabel.setFont(new Font(OiixResourceBundle.getString("S_DEFAULT_FONT"),
                                  OiixLanguage.getFontStyle(Font.BOLD), 18));
    m_titlePanel.add(m_titleLabel, BorderLayout.NORTH);
    add(m_titlePanel, BorderLayout.NORTH);

    mainPanel = new LWContainer(new BorderLayout(GAP, GAP));
    mainPanel.setBorderPainter(new FixedBorderPainter(0, 0, 0, 0));
    dlgPanel = new LWContainer(new BorderLayout(GAP, GAP));
    mainPanel.add(dlgPanel, BorderLayout.CENTER);
    add(mainPanel, BorderLayout.CENTER);
  }

  /**
   * Returns the title of the page.
   */
  public String getTitleLabel()
  {
    return m_titleLabel.getText();
  }

  /**
   * Sets the title of the page (also the reflective property TitleLabel).
   */
  public void setTitleLabel(String title)
  {
    m_titleLabel.setText(title);
    m_titlePanel.invalidate();
    validate();
  }

  /**
   * Shows a second line under the title, for example the product name.
   * An empty or null text removes it.
   */
  public void setSubTitleLabel(String subTitle)
  {
    if (subTitle == null || subTitle.length() == 0)
    {
      if (m_subTitleLabel != null)
      {
        m_titlePanel.remove(m_subTitleLabel);
        m_subTitleLabel = null;
      }
    }
    else
    {
      if (m_subTitleLabel == null)
      {
        m_subTitleLabel = new LWLabel(subTitle);
        m_subTitleLabel.setFont(new Font(OiixResourceBundle.getString("S_DEFAULT_FONT"),
                                         OiixLanguage.getFontStyle(Font.BOLD), 12));
        m_titlePanel.add(m_subTitleLabel, BorderLayout.CENTER);
      }
      else
        m_subTitleLabel.setText(subTitle);
    }
    m_titlePanel.invalidate();
    validate();
  }

  /**
   * Checks the values entered on the page before Next is accepted. The base
   * page only refuses once its content has been disposed; subclasses check
   * their fields, show their own errors and return false to keep the page.
   */
  public boolean validateInput()
  {
    return dlgPanel != null;
  }

  /**
   * Tells whether the value of a property must not be written to the log:
   * true for password properties.
   * @param property the name of a panel property
   */
  public boolean isProtected(String property)
  {
    return property != null && property.toLowerCase().indexOf("password") >= 0;
  }
}
