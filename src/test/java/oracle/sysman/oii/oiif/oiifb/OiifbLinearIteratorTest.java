/*
 * Drives OiifbLinearIterator with Step elements that log each call and answer doOperation from a
 * script, where 0 moves forward and 1 moves back. Each test checks the log and the code iterate
 * returns: 0 for leaving past the last element, 1 for leaving before the first. Further tests
 * cover an end exception thrown mid-chain, dispose, a condition element that sets a variable, and
 * a page element that reads properties from its panel.
 */
package oracle.sysman.oii.oiif.oiifb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.Vector;

import org.junit.Test;

import oracle.ewt.lwAWT.LWContainer;
import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiis.OiisDlgInOutElem;
import oracle.sysman.oii.oiis.OiisVarSettingException;
import oracle.sysman.oii.oiis.OiisVariable;

/**
 * The chain rules the wizard runs on: forward order and getNext() jumps, going back to the
 * element visited before, condition steps that pass a back move on, leaving the chain at either
 * end, and the end of an iteration.
 */
public class OiifbLinearIteratorTest
{
  /** Records the calls; answers each doOperation from a script of results. */
  private static class Step implements OiifbCondWizOperation
  {
    private String m_name;
    /**
     * Index returned by getNext; -1 makes the iterator go on to the following element.
     */
    private int m_next;
    private Vector m_log;
    private int[] m_answers;
    /**
     * Counts doOperation calls over the whole test, back calls included, so each call picks the
     * next scripted answer.
     */
    private int m_calls = 0;

    Step(String name, int next, Vector log, int[] answers)
    {
      m_name = name;
      m_next = next;
      m_log = log;
      m_answers = answers;
    }

    public void initialize()
    {
      m_log.addElement("init " + m_name);
    }

    public int doOperation(boolean back)
    {
      m_log.addElement((back ? "back " : "do ") + m_name);
      // Once the script runs out, every call answers 0 and goes forward.
      int answer = (m_calls < m_answers.length) ? m_answers[m_calls] : 0;
      m_calls++;
      return answer;
    }

    public int getNext()
    {
      return m_next;
    }

    public String getName()
    {
      return m_name;
    }

    public void dispose()
    {
      m_log.addElement("dispose " + m_name);
    }
  }

  /** A page that gives its Host property but has no Port property. */
  public static class HostPanel extends LWContainer
  {
    public String getHost()
    {
      return "db1";
    }
  }

  /**
   * Each named variable is added without setting a value.
   */
  private static OiicSessionContext context(String[] names)
  {
    OiicSessionContext ctx = new OiicSessionContext((OiicPullSession) null);
    for (int i = 0; i < names.length; i++)
      ctx.addVariable(new OiisVariable(ctx, names[i]));
    return ctx;
  }

  private static String join(Vector log)
  {
    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < log.size(); i++)
      buf.append(i == 0 ? "" : ", ").append(log.elementAt(i));
    return buf.toString();
  }

  @Test
  public void forwardFollowsGetNextAndEndsPastTheLastElement() throws Exception
  {
    Vector log = new Vector();
    OiifbLinearIterator it = new OiifbLinearIterator(false, null);
    it.addElement(new Step("a", 2, log, new int[0]));
    it.addElement(new Step("b", -1, log, new int[0]));
    it.addElement(new Step("c", -1, log, new int[0]));
    // a jumps to index 2, so b is never initialized; c's -1 leads past the end, which returns 0.
    assertEquals(0, it.iterate(false));
    assertEquals("init a, do a, init c, do c", join(log));
  }

  @Test
  public void backReturnsToTheElementVisitedBeforeAndConditionStepsPassItOn() throws Exception
  {
    Vector log = new Vector();
    OiifbLinearIterator it = new OiifbLinearIterator(false, null);
    // a page, a step skipped by a jump, a condition step that goes on moving back, a page that
    // the user leaves with Back once
    it.addElement(new Step("page1", 2, log, new int[] { 0, 0 }));
    it.addElement(new Step("skipped", -1, log, new int[0]));
    it.addElement(new Step("cond", -1, log, new int[] { 0, 1, 0 }));
    it.addElement(new Step("page2", -1, log, new int[] { 1, 0 }));
    assertEquals(0, it.iterate(false));
    // Trace: page1 answers 0 and jumps to cond, cond answers 0, and page2 answers 1, sending the
    // move back. cond answers 1 and passes it on to page1, the element visited before, skipping
    // skipped. page1's second answer 0 restarts forward, and cond and page2 are initialized again,
    // though back calls initialize nothing.
    assertEquals("init page1, do page1, init cond, do cond, init page2, do page2, "
                 + "back cond, back page1, init cond, do cond, init page2, do page2",
                 join(log));
  }

  @Test
  public void enteringBackwardsResumesAtTheLastVisitedElement() throws Exception
  {
    Vector log = new Vector();
    OiifbLinearIterator it = new OiifbLinearIterator(false, null);
    it.addElement(new Step("x", 2, log, new int[] { 0, 1 }));
    it.addElement(new Step("y", -1, log, new int[0]));
    it.addElement(new Step("z", -1, log, new int[] { 0, 1 }));
    assertEquals(0, it.iterate(false));
    log.removeAllElements();
    // Entered backwards, the iterator starts at z, the last element visited, and x's answer 1
    // leaves before the first element.
    assertEquals(1, it.iterate(true));
    assertEquals("back z, back x", join(log));
    // An empty chain entered backwards leaves at once with 1.
    assertEquals(1, new OiifbLinearIterator(false, null).iterate(true));
  }

  @Test
  public void endIterateExceptionEndsTheIterationAndDisposeReachesEveryElement()
  {
    Vector log = new Vector();
    final OiifbEndIterateException end = new OiifbEndIterateException(new OiifbUserEndException());
    OiifbLinearIterator it = new OiifbLinearIterator(false, null);
    it.addElement(new Step("before", -1, log, new int[0]));
    it.addElement(new OiifbWizOperation()
    {
      public void initialize() {}
      public int doOperation(boolean back) throws OiifbEndIterateException { throw end; }
      public void dispose() {}
    });
    it.addElement(new Step("after", -1, log, new int[0]));
    try
    {
      // The throwing element stops the run, so after is never initialized or run.
      it.iterate(false);
      fail("the iteration should have ended");
    }
    catch (OiifbEndIterateException e)
    {
      assertSame(end, e);
      assertEquals(OiifbUserEndException.class, e.getException().getClass());
    }
    it.dispose();
    // dispose reaches after as well, although it was never visited.
    assertEquals("init before, do before, dispose before, dispose after", join(log));
  }

  @Test
  public void aCalculationOverAnUnsetVariableRunsAndGoingBackUnsetsItAgain() throws Exception
  {
    Vector log = new Vector();
    OiicSessionContext ctx = context(new String[] { "HOME" });
    OiifbWizChainCondElem calc = new OiifbWizChainCondElem(ctx)
    {
      public void doCalculation() throws OiifbCancelException, OiisVarSettingException
      {
        m_varOwner.getVariable("HOME").setValue("/u01/home");
      }

      public int getNext()
      {
        return -1;
      }
    };
    calc.addVarUsed("HOME");
    OiifbLinearIterator it = new OiifbLinearIterator(false, null);
    it.addElement(calc);
    it.addElement(new Step("page", -1, log, new int[] { 1 }));
    // the page is left with Back: the calculation is undone and the chain is left at its start
    assertEquals(1, it.iterate(false));
    assertEquals("init page, do page", join(log));
    // The calculation wrote HOME on the way forward; the back move through it unsets the variable
    // it declared with addVarUsed.
    assertFalse(ctx.getVariable("HOME").isValueSet());
  }

  @Test
  public void aPropertyThePanelCannotGiveDoesNotTakeTheValueReadBeforeIt() throws Exception
  {
    OiicSessionContext ctx = context(new String[] { "HOST", "PORT" });
    OiifbWizChainDlgElem page = new OiifbWizChainDlgElem(ctx) {};
    page.addInOutElem(new OiisDlgInOutElem("Host", "HOST"));
    page.addInOutElem(new OiisDlgInOutElem("Port", "PORT"));
    page.setWizPanel(new HostPanel());
    try
    {
      // HostPanel has no getPort, so reading the Port property fails with OiisVarSettingException
      // after Host was already read.
      page.setComponentVariables(false);
      fail("the port cannot be read from the panel");
    }
    catch (OiisVarSettingException e)
    {
    }
    assertEquals("db1", ctx.getVariable("HOST").getValue());
    // PORT stays unset instead of taking db1, the value read before it.
    assertFalse(ctx.getVariable("PORT").isValueSet());
  }
}
