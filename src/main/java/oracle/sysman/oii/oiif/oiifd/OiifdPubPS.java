/*
 * Property sheet for the remembered sources. createContent takes shallow copies of the server and
 * staging-area lists and builds one row of controls per entry, keeping them in arrays indexed like
 * those copies. applyChanges walks the same indexes: it removes ticked entries from the live
 * configs, writes the login fields back into every kept server, and then saves the list when it
 * has a persist location. Working from the copies keeps indexes steady while the live lists
 * shrink. createContent must run before applyChanges, as launchDialog does by building the content
 * before the dialog can accept input.
 */
package oracle.sysman.oii.oiif.oiifd;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.io.IOException;
import java.util.Vector;

import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWPasswordField;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.sysman.oii.oiif.oiifm.OiifmAlert;
import oracle.sysman.oii.oiig.OiigAuthDetails;
import oracle.sysman.oii.oiig.OiigServerConfig;
import oracle.sysman.oii.oiig.OiigSourceConfigs;
import oracle.sysman.oii.oiig.OiigStgAreaInfo;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * The remembered sources: for each publisher its login (anonymous or
 * registered) and for each source a Remove box. OK applies the changes and
 * saves the source list.
 */
public class OiifdPubPS extends OiifdPropertySheet
{
  private OiigSourceConfigs m_configs;
  /**
   * Set by applyChanges when any Remove box was ticked, and never cleared, so it stays true for
   * later applies too.
   */
  private boolean m_bDeletion = false;
  /**
   * Snapshots taken by createContent; the control arrays below are indexed like them.
   */
  private Vector m_servers;
  private Vector m_stgAreas;
  /**
   * One entry per server, same index as m_servers. Only the anonymous box is kept, since the
   * registered box in the same group is its complement.
   */
  private LWCheckbox[] m_removeServer;
  private LWCheckbox[] m_anon;
  private LWTextField[] m_category;
  private LWTextField[] m_name;
  private LWPasswordField[] m_password;
  private LWCheckbox[] m_removeStg;

  public OiifdPubPS(OiigSourceConfigs configs)
  {
    m_configs = configs;
  }

  /**
   * True once an applied change removed a source.
   */
  public boolean hasDeletion()
  {
    return m_bDeletion;
  }

  protected String getTitle()
  {
    return OiixResourceBundle.getString("S_SETTINGS");
  }

  protected LWContainer createContent()
  {
    // Vector.clone is shallow: the copied entries are the live server objects, so auth edits reach
    // m_configs while removals do not shift these indexes.
    m_servers = (Vector)m_configs.getSvrConfigs().clone();
    m_stgAreas = (Vector)m_configs.getStgAreas().clone();
    int n = m_servers.size();
    m_removeServer = new LWCheckbox[n];
    m_anon = new LWCheckbox[n];
    m_category = new LWTextField[n];
    m_name = new LWTextField[n];
    m_password = new LWPasswordField[n];

    // Zero rows means a single column that grows with each row added; servers come first, then
    // staging areas.
    LWContainer list = new LWContainer(new GridLayout(0, 1, 0, 10));
    Font bold = new Font(OiixResourceBundle.getString("S_DEFAULT_FONT"), Font.BOLD, 12);
    for (int i = 0; i < n; i++)
    {
      OiigServerConfig cfg = (OiigServerConfig)m_servers.elementAt(i);
      OiigAuthDetails dets = cfg.getAuthDets();
      LWContainer server = new LWContainer(new BorderLayout(4, 4));
      LWLabel url = new LWLabel(cfg.getURL());
      url.setFont(bold);
      server.add(url, BorderLayout.NORTH);

      LWContainer fields = new LWContainer(new GridLayout(0, 2, 4, 2));
      fields.setBorderPainter(new FixedBorderPainter(0, 12, 0, 0));
      // The group makes Anonymous and Registered mutually exclusive, so m_anon[i] alone tells
      // which is chosen.
      LWCheckboxGroup group = new LWCheckboxGroup();
      // A server without auth details is shown as anonymous with empty fields.
      boolean anon = (dets == null) || dets.isAnonLogin();
      m_anon[i] = new LWCheckbox(OiixResourceBundle.getString("S_ANON_LABEL"), anon, group);
      LWCheckbox registered = new LWCheckbox(OiixResourceBundle.getString("S_REGISTERED_LABEL"),
                                             !anon, group);
      fields.add(m_anon[i]);
      fields.add(registered);
      m_category[i] = new LWTextField(dets == null || dets.getCategory() == null ? ""
                                                                              : dets.getCategory());
      m_name[i] = new LWTextField(dets == null || dets.getUsername() == null ? ""
                                                                          : dets.getUsername());
      m_password[i] = new LWPasswordField(20);
      if (dets != null && dets.getPassword() != null)
        m_password[i].setText(dets.getPassword());
      fields.add(new LWLabel(OiixResourceBundle.getString("S_USER_CAT")));
      fields.add(m_category[i]);
      fields.add(new LWLabel(OiixResourceBundle.getString("S_LOGIN_NAME")));
      fields.add(m_name[i]);
      fields.add(new LWLabel(OiixResourceBundle.getString("S_PASSWORD")));
      fields.add(m_password[i]);
      m_removeServer[i] = new LWCheckbox(OiixResourceBundle.getString("S_REMOVE"));
      fields.add(m_removeServer[i]);
      server.add(fields, BorderLayout.CENTER);
      list.add(server);
    }
    // Staging areas get only a URL and a Remove box, in their own array indexed like m_stgAreas.
    m_removeStg = new LWCheckbox[m_stgAreas.size()];
    for (int i = 0; i < m_removeStg.length; i++)
    {
      OiigStgAreaInfo stg = (OiigStgAreaInfo)m_stgAreas.elementAt(i);
      LWContainer row = new LWContainer(new BorderLayout(4, 4));
      LWLabel url = new LWLabel(stg.getURL());
      url.setFont(bold);
      row.add(url, BorderLayout.CENTER);
      m_removeStg[i] = new LWCheckbox(OiixResourceBundle.getString("S_REMOVE"));
      row.add(m_removeStg[i], BorderLayout.EAST);
      list.add(row);
    }
    // Placing the list at NORTH keeps each row at its preferred height inside the scrolled area.
    LWContainer holder = new LWContainer(new BorderLayout());
    holder.add(list, BorderLayout.NORTH);
    LWContainer content = new LWContainer(new BorderLayout());
    content.add(new ScrollBox(holder, 2, 0), BorderLayout.CENTER);
    return content;
  }

  protected boolean applyChanges()
  {
    // Walks the snapshot, so removing a server from the live list does not skip the next one.
    for (int i = 0; i < m_servers.size(); i++)
    {
      OiigServerConfig cfg = (OiigServerConfig)m_servers.elementAt(i);
      if (m_removeServer[i].getState())
      {
        // continue leaves a removed server's fields unwritten.
        m_configs.removeSvrConfig(cfg);
        m_bDeletion = true;
        continue;
      }
      OiigAuthDetails dets = cfg.getAuthDets();
      // A kept server with no details gets a new object, so after apply every kept server has
      // details, even an anonymous one.
      if (dets == null)
      {
        dets = new OiigAuthDetails();
        cfg.setAuthDets(dets);
      }
      // Category, name and password are stored as typed, even when Anonymous is chosen.
      dets.setAnonLogin(m_anon[i].getState());
      dets.setCategory(m_category[i].getText());
      dets.setUsername(m_name[i].getText());
      dets.setPassword(m_password[i].getText());
    }
    for (int i = 0; i < m_removeStg.length; i++)
    {
      if (m_removeStg[i].getState())
      {
        // Removes by element from the live vector, which removeElement matches with equals, not by
        // the snapshot index.
        m_configs.getStgAreas().removeElement(m_stgAreas.elementAt(i));
        m_bDeletion = true;
      }
    }
    // Without a persist location the changes stay in memory only. A save error is shown, yet true
    // is still returned, so the dialog closes with the changes applied.
    if (m_configs.getPersistLoc() != null)
    {
      try
      {
        m_configs.saveToFile();
      }
      catch (IOException e)
      {
        OiifmAlert.displayError(null, e.getMessage());
      }
    }
    return true;
  }
}
