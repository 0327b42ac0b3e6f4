package oracle.sysman.oii.oiif.oiifb;

import java.util.Vector;

import oracle.sysman.oii.oiif.oiifw.OiifwWizDialog;

/**
 * Runs a chain of wizard elements. Moving forward, each element is initialized and then run; the
 * element that follows is the one named by getNext() of an OiifbCondWizOperation, or else the
 * next one in the list. Moving back returns to the elements in the reverse order of the visits,
 * running each with doOperation(true) until one of them goes forward again.
 */
public class OiifbLinearIterator implements OiifbWizIterator
{
  private Vector m_elements;
  /**
   * Indices of the elements passed while moving forward, most recent last.
   */
  private Vector m_visited;
  private boolean m_bNewFirstPage;
  private OiifwWizDialog m_wizDlg;

  /**
   * @param bNewFirstPage true when the first page this chain shows is to be treated as the first
   *        page of the wizard, which offers no Back
   * @param wizDlg the wizard dialog the pages of the chain are shown in
   */
  public OiifbLinearIterator(boolean bNewFirstPage, OiifwWizDialog wizDlg)
  {
    m_bNewFirstPage = bNewFirstPage;
    m_wizDlg = wizDlg;
    m_elements = new Vector();
    m_visited = new Vector();
  }

  public void addElement(OiifbWizOperation element)
  {
    m_elements.addElement(element);
  }

  /**
   * Runs the chain.
   *
   * @param bReturnToStart false to start with the first element; true to enter the chain
   *        backwards, at the element visited last
   * @return 0 when the chain is left past its end, 1 when it is left backwards before its first
   *         element
   */
  public int iterate(final boolean bReturnToStart) throws OiifbEndIterateException
  {
    int cur;
    boolean back = bReturnToStart;

    if (back)
    {
      if (m_visited.isEmpty())
        return 1;
      cur = popVisited();
    }
    else
    {
      m_visited.removeAllElements();
      cur = 0;
      if (m_bNewFirstPage && m_wizDlg != null)
        m_wizDlg.setFirstPanel(null);
    }

    while (cur >= 0 && cur < m_elements.size())
    {
      OiifbWizOperation op = (OiifbWizOperation) m_elements.elementAt(cur);
      if (!back)
        op.initialize();

      int result = op.doOperation(back);

      if (result == 1)
      {
        if (m_visited.isEmpty())
          return 1;
        cur = popVisited();
        back = true;
      }
      else
      {
        m_visited.addElement(new Integer(cur));
        cur = nextIndex(op, cur);
        back = false;
      }
    }
    return 0;
  }

  private int popVisited()
  {
    Integer last = (Integer) m_visited.lastElement();
    m_visited.removeElementAt(m_visited.size() - 1);
    return last.intValue();
  }

  private int nextIndex(OiifbWizOperation op, int cur)
  {
    if (op instanceof OiifbCondWizOperation)
    {
      int next = ((OiifbCondWizOperation) op).getNext();
      if (next != -1)
        return next;
    }
    return cur + 1;
  }

  /**
   * Disposes every element and empties the chain.
   */
  public void dispose()
  {
    for (int i = 0; i < m_elements.size(); i++)
      ((OiifbWizOperation) m_elements.elementAt(i)).dispose();
    m_elements.removeAllElements();
    m_visited.removeAllElements();
  }
}
