package oracle.sysman.oii.oiic;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiif.oiifb.OiifbEndIterateException;
import oracle.sysman.oii.oiif.oiifb.OiifbLinearIterator;
import oracle.sysman.oii.oiif.oiifb.OiifbWizOperation;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiis.OiisAdvisedValue;
import oracle.sysman.oii.oiis.OiisCompContext;
import oracle.sysman.oii.oiis.OiisCompInstallation;
import oracle.sysman.oii.oiis.OiisVariable;

/**
 * Runs the interviews of the components to install, one component after the other, as one chain
 * element. The variables of each component first take the values the command line and the
 * response file give for them; before a component's pages, the values other components bound to
 * its variables are put into them.
 */
public class OiicCompsWizEngine implements OiifbWizOperation
{
  private OiicInstallSession m_session;
  private OiifbLinearIterator m_chain;
  private Vector m_comps;
  /** the contexts whose variables were given their values */
  private Hashtable m_readContexts = new Hashtable();

  public OiicCompsWizEngine(OiicInstallSession session)
  {
    m_session = session;
  }

  /**
   * Makes the chain of interview elements again when the components to install changed.
   */
  public void initialize()
  {
    Vector comps = m_session.getDepEngine().getCompsToInstall();
    if (m_chain != null && comps.equals(m_comps))
      return;
    m_comps = (Vector) comps.clone();
    // the elements belong to the component contexts, so the old chain is only dropped
    m_chain = new OiifbLinearIterator(false, m_session.getWizardDialog());
    for (int i = 0; i < m_comps.size(); i++)
    {
      OiisCompInstallation compInstall =
        m_session.getCompInstall((OiiiCompInstallID) m_comps.elementAt(i));
      if (compInstall == null || compInstall.getContext() == null)
        continue;
      OiisCompContext ctx = compInstall.getContext();
      if (!m_session.namespaceTable.containsKey(ctx))
        m_session.namespaceTable.put(ctx, new Hashtable());
      if (!m_readContexts.containsKey(ctx))
      {
        m_readContexts.put(ctx, ctx);
        readVariables(ctx);
      }
      Vector elems = ctx.getWizardElems();
      if (elems == null || elems.isEmpty())
        continue;
      m_chain.addElement(new BindingsApply(ctx));
      for (int j = 0; j < elems.size(); j++)
        m_chain.addElement((OiifbWizOperation) elems.elementAt(j));
    }
  }

  /**
   * Gives the variables of a component that have no value yet the value of the command line, the
   * response file, a binding, or their calculated or initial value.
   */
  private static void readVariables(OiisCompContext ctx)
  {
    Enumeration vars = ctx.getAllVariables();
    while (vars.hasMoreElements())
    {
      OiisVariable var = (OiisVariable) vars.nextElement();
      if (var.isValueSet())
        continue;
      try
      {
        var.setVariable(ctx.getCompInstallID());
      }
      catch (Exception e)
      {
        OiiolTextLogger.appendText(var.getName() + ": " + e.getMessage());
      }
    }
  }

  /**
   * @return 1 when the user backs out of the first interview page, else 0
   */
  public int doOperation(boolean back) throws OiifbEndIterateException
  {
    return m_chain.iterate(back);
  }

  public void dispose()
  {
    m_chain = null;
    m_comps = null;
    m_readContexts.clear();
  }

  /**
   * Puts the values bound to a component's variables into them before its interview.
   */
  private class BindingsApply implements OiifbWizOperation
  {
    private OiisCompContext m_ctx;

    BindingsApply(OiisCompContext ctx)
    {
      m_ctx = ctx;
    }

    public void initialize()
    {
      Enumeration vars = m_ctx.getAllVariables();
      while (vars.hasMoreElements())
      {
        OiisVariable var = (OiisVariable) vars.nextElement();
        OiisAdvisedValue bound = m_session.getVariableBinding(m_ctx, var);
        if (bound == null)
          continue;
        try
        {
          var.setValue(bound);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }

    public int doOperation(boolean back)
    {
      return back ? 1 : 0;
    }

    public void dispose()
    {
      m_ctx = null;
    }
  }
}
