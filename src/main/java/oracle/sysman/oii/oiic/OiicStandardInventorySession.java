/*
 * Opens an inventory session on the install area at one of two access levels. Level 1 takes the
 * writer lock, logs to the area's logs location and leaves clustering on by default. Any other
 * level only monitors the writer lock, disables logging and forces clustering off. initSession
 * must run first: it sets the level before updateProperties reads it, and it creates the area
 * control that initLog and acquireLocks use. endSession releases the lock.
 */
package oracle.sysman.oii.oiic;

import java.io.IOException;
import java.util.Locale;

import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiii.OiiiInventoryDoesNotExistException;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiip.oiipg.OiipgPropertyLoader;
import oracle.sysman.oii.oiit.OiitDefaultConflictResolver;
import oracle.sysman.oii.oiit.OiitLockHeartbeat;
import oracle.sysman.oii.oiit.OiitLockMonitor;
import oracle.sysman.oii.oiit.OiitTargetLockNotAvailableException;
import oracle.sysman.oii.oiit.OiitTargetLocker;
import oracle.sysman.oii.oiix.OiixLanguage;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;

/**
 *  Inventory session on the install area that holds the inventory lock
 *   (access level 1: read/write, otherwise read-only)
 */

public class OiicStandardInventorySession extends OiicInventorySession
{
    private OiitLockHeartbeat m_lock;
    private OiiiInstallAreaControl m_instAreaControl;
    /**
     * Stays 0 until initSession runs; conflictingLocksDetected treats only 0 as read-only.
     */
    private int m_nAccessLevel = 0;
	
    public OiicStandardInventorySession(String appName, String afxFileLocation)
    {
        super(appName,afxFileLocation);
    } //end cons()

    public void initSession(int nAccessLevel)
    throws OiitTargetLockNotAvailableException, IOException,
        OiiiInventoryDoesNotExistException
    {
      m_nAccessLevel = nAccessLevel;
      // Must follow the assignment above, since updateProperties branches on m_nAccessLevel.
      updateProperties();
      // Set the default locale
      java.util.Locale.setDefault(OiixLanguage.getDefaultLocale());

      // this inits the area control for the access level
      OiiiInstallAreaControl.initAreaControl(nAccessLevel);

      m_instAreaControl =
            OiiiInstallAreaControl.getInstallAreaControl();
      initLog(nAccessLevel);
		
      // Locks are taken last, because the locker is rooted at the area root of the control
      // obtained above.
      acquireLocks(nAccessLevel);
					
			}
	
		public boolean conflictingLocksDetected()
		{
			boolean status=false;
			// acquireLocks gives a monitor to every level other than 1, but only level 0 passes
			// this check. Level 1 and any other value throw IllegalStateException.
			if(m_nAccessLevel==0)
				{
					status=((OiitLockMonitor)m_lock).isLockDetected();
				}
			else
				{
					throw new IllegalStateException("This method cannot be called for read/write sessions");
				}
			return status;
		}
		
    public void endSession()
    {
        releaseLocks();
    }

    public OiiiInstallAreaControl getInstallAreaControl()
    {
        return m_instAreaControl;
    }

    private void acquireLocks(int nAccessLevel)
    throws OiitTargetLockNotAvailableException, IOException
    {

        // writer lock for read/write sessions, otherwise only a monitor of the writer lock
        OiitDefaultConflictResolver resolver = new OiitDefaultConflictResolver();
        OiitTargetLocker locker = new OiitTargetLocker(
            m_instAreaControl.getAreaRoot(), resolver);
        if(nAccessLevel == 1)
        {
            m_lock = locker.getWriterLock();
        }
        else
        {
            m_lock = locker.getWriterLockMonitor();
        } //end if-else
    }
    
    private void releaseLocks()
    {
        // Because m_lock is cleared after release, any call after the first does nothing.
        if(m_lock != null)
        {
            m_lock.releaseLock();    
            m_lock = null;        
        }
    } //end releaseLocks()
    
    private void updateProperties()
    {
					//set the library location to the platform directory under bin
        String ouiLoc=
          System.getProperty("oracle.installer.oui_loc");
        if(ouiLoc != null)
          {
            // For example, an oui_loc of "/opt/oui" gives "/opt/oui/bin/" followed by the current
            // platform's directory name, converted to native form.
            System.setProperty("oracle.installer.library_loc",
                               OiixPathOps.getNativeForm( 
                                   OiixPathOps.
                                   concatPath(
                                              OiixPathOps.
                                              concatPath(ouiLoc,"bin"),
                                              OiixPlatform.
                                              getCurrentPlatformDirectoryName())));
          }
        
        if (m_nAccessLevel == 1)
            {
                // Writing back an existing value changes nothing. The real effect is the default
                // "true" when the property is unset.
                String clusterEnabled = System.getProperty("oracle.installer.clusterEnabled");
                if (clusterEnabled!=null)
                    System.setProperty("oracle.installer.clusterEnabled", clusterEnabled);
                else System.setProperty("oracle.installer.clusterEnabled", "true");
            }
        else
                   // turn off clustering for read-only sessions
            System.setProperty("oracle.installer.clusterEnabled", "false");
        // Runs last so that it sees the properties set above.
        OiipgPropertyLoader.setUnixPtrFileLocFromSysProps();
    }
    
    private void  initLog(int nAccessLevel)
    throws IOException
    {
        if (nAccessLevel ==  1)
        {
            // Only level 1 writes logs, to the area's logs location under the application ID.
            // Every other level turns text logging off.
            OiiolTextLogger.setLogLoc(m_instAreaControl.getLogsLoc(), getAppID());
        }
        else
        {
            OiiolTextLogger.setEnabled(false);
        }
    }

}
