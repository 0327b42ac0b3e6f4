package oracle.sysman.oii.oiif.oiifm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiis.OiisCompInstallation;
import oracle.sysman.oii.oiis.OiisProdHomeVar;
import oracle.sysman.oii.oiis.OiisVarSettingException;
import oracle.sysman.oii.oiis.OiisVariableOwner;

import org.junit.Test;

/**
 * Component Locations (J1.12): the destination shown for a component is stored into its product
 * home only when it can be edited and is shown, trimmed and in native form; a refused path
 * reaches the page as the variable's error.
 */
public class OiifmProdHomePanelTest
{
  /**
   * Product home of a component outside any session, refusing any path under /forbidden as the
   * engine's checks would.
   */
  private static class Home extends OiisProdHomeVar
  {
    Home()
    {
      m_owner = (OiisVariableOwner)Proxy.newProxyInstance(OiisVariableOwner.class.getClassLoader(),
          new Class[] { OiisVariableOwner.class }, (proxy, method, args) -> null);
    }

    public void validate(Object value) throws OiisVarSettingException, OiifbCancelException
    {
      if (((String)value).startsWith("/forbidden"))
        throw new OiisVarSettingException(null, this, "not writable: " + value);
    }
  }

  private static OiifmProdHomePanel panelFor(Home home, String shown)
  {
    home.setValueWithoutValidation(shown);
    OiisCompInstallation ci = new OiisCompInstallation(null);
    ci.setProdHome(home);
    OiifmProdHomePanel panel = new OiifmProdHomePanel();
    panel.setCompInstall(ci);
    return panel;
  }

  @Test
  public void editableShownHomeIsTrimmedAndStored() throws Exception
  {
    Home home = new Home();
    OiifmProdHomePanel panel = panelFor(home, "  /u01/app/comp  ");
    assertEquals("/u01/app/comp", panel.getDisplayProdHome());
    home.setValueWithoutValidation("old");
    panel.validateProdHome();
    assertEquals("/u01/app/comp", home.getValue());
  }

  @Test
  public void readOnlyOrHiddenHomeIsLeftAlone() throws Exception
  {
    Home home = new Home();
    home.setEditable(false);
    OiifmProdHomePanel panel = panelFor(home, "/u01/app/comp");
    home.setValueWithoutValidation("kept");
    panel.validateProdHome();
    assertEquals("kept", home.getValue());

    Home shown = new Home();
    OiifmProdHomePanel hidden = panelFor(shown, "/u01/app/other");
    hidden.setVisible(false);
    shown.setValueWithoutValidation("kept");
    hidden.validateProdHome();
    assertEquals("kept", shown.getValue());
  }

  @Test
  public void refusedHomeIsReported()
  {
    Home home = new Home();
    OiifmProdHomePanel panel = panelFor(home, "/forbidden/comp");
    try
    {
      panel.validateProdHome();
      fail("a refused home must be reported");
    }
    catch (OiisVarSettingException e)
    {
      assertEquals("not writable: /forbidden/comp", e.getMessage());
    }
  }
}
