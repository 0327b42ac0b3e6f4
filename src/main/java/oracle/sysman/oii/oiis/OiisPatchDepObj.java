package oracle.sysman.oii.oiis;

import java.io.Serializable;

import oracle.sysman.oii.oiii.OiiiCompIDCreator;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiiv.OiivVerIndCapable;
import oracle.sysman.oii.oiiv.OiivVerIndObjectRep;

/**
 * One dependency of a patch on a dependee patch. It keeps the originally delivered identity and,
 * once upgraded, a later version of the same entry name.
 */
public class OiisPatchDepObj 
    implements Serializable, OiivVerIndCapable
{

        /** Serialization version class */
        static final long serialVersionUID = -9019480533289194807L;

        /* (orig delivered version of) dependee patch this depends on */
        private OiiiCompInstallID m_origDepId;

        /*
         * Has the identity of the dependee patch been upgraded from the
         * originally specified one?
         */
        private boolean m_verUpgraded;
        /* if identity of this dependee "updated", here's its new identity */
        private OiiiCompInstallID m_curDepId;
        
        /* is this object only extant in memory or exists in an internal 
         * session file? [not serialized] */
        private transient boolean m_bWasCreated;

        /** 
         * dependee patch
         * @param origDepId identity of dependee as originally delivered to base
         *                  context's records
         */
        public OiisPatchDepObj(OiiiCompInstallID origDepId)
        {
                // A null upgraded identity leaves the dependency not upgraded and m_curDepId null.
                this(origDepId, null);
        }
        
        /** 
         * dependee patch
         * @param origDepId originally delivered identity of dependee
         * @param depIdUpgraded null or different identity of dependee
         *                      from initially installed
         */
        public OiisPatchDepObj(
           OiiiCompInstallID origDepId,
           OiiiCompInstallID depIdUpgraded)
        {
                // This must be set before setCurDepId runs, because setCurDepId validates against
                // the original identity.
                m_origDepId = origDepId;
                if (depIdUpgraded != null)
                {
                        // This can throw IllegalArgumentException. If the identity equals the
                        // original, the object stays not upgraded and m_curDepId stays null.
                        setCurDepId(depIdUpgraded);
                }
                else
                {
                        m_verUpgraded = false;
                }
                //
                // created in memory in this session
                //
                m_bWasCreated = true;
        }
        
        /**
         * instance from its version independent representation.
         * @param objRep OiivVerIndObjectRep 
         */
        public OiisPatchDepObj(OiivVerIndObjectRep objRep)
        {
                // getVerIndRep writes the curDepID pairs only when a current identity was set, so
                // they may be absent here.
                m_origDepId = OiiiCompIDCreator.getInstallID(
                  objRep, "origDepID", "origDepIDMoreInfo");
                m_curDepId = OiiiCompIDCreator.getInstallID(
                  objRep, "curDepID", "curDepIDMoreInfo");
                // getVerIndRep always writes "upgrade" as a Boolean, so this cast relies on that
                // pair being present.
                m_verUpgraded = ((Boolean)objRep.getObjectForName(
                  "upgrade")).booleanValue();
                // The object was read from a stored representation, so it was not created in this
                // session.
                m_bWasCreated = false;
        }
        
        /**
         * implements OiivVerIndCapable
         * @see OiivVerIndCapable
         * @return OiivVerIndObjectRep 
         */
        public OiivVerIndObjectRep getVerIndRep()
        {
                OiivVerIndObjectRep objRep = new OiivVerIndObjectRep();
                objRep.setClassName(getClass().getName());
                objRep.addNVPair(
                   "origDepID",
                   m_origDepId.getIDAsCompID());
                objRep.addNVPair(
                   "origDepIDMoreInfo",
                   OiivVerIndObjectRep.getVerIndepFormOfVect(
                      m_origDepId.getAdditionalInfo()));
                // A dependency that was never upgraded has no current identity to store.
                if (m_curDepId != null)
                {
                        objRep.addNVPair(
                           "curDepID",
                           m_curDepId.getIDAsCompID());
                        objRep.addNVPair(
                           "curDepIDMoreInfo",
                           OiivVerIndObjectRep.getVerIndepFormOfVect(
                              m_curDepId.getAdditionalInfo()));
                }
                objRep.addNVPair("upgrade", new Boolean(m_verUpgraded));
                return objRep;
        }
        
        /**
         * implements OiivVerIndCapable
         * @see OiivVerIndCapable
         * @return boolean is this object only extant in memory or exists in an
         *                 internal session file?
         */
        public boolean wasCreatedInThisSession()
        {
                return m_bWasCreated;
        }
        
        /**
         * implements OiivVerIndCapable
         * @see OiivVerIndCapable
         * @param key String
         * @param value Object
         * @return boolean 
         */
        public boolean compareKeyValue(String key, Object value)
        {
                boolean bEqual = false;
                if (key.equals("origDepID"))
                {
                        // Only the component ID form is compared; additional install info is
                        // ignored.
                        bEqual = m_origDepId.getIDAsCompID().equals(value);
                }
                else if (key.equals("curDepID"))
                {
                        // With no current identity, "curDepID" matches nothing, not even a null
                        // value.
                        if (m_curDepId != null)
                        {
                                bEqual = m_curDepId.getIDAsCompID().equals(
                                   value);
                        }
                }
                else if (key.equals("upgrade"))
                {
                        // The value must be a Boolean; anything else makes this cast fail.
                        bEqual = (((Boolean)value).booleanValue() ==
                          m_verUpgraded);
                }
                return bEqual;
        }
        
        /**
         * @return identity of dependee as originally delivered to base
         */
        public OiiiCompInstallID getOrigDepId()
        {
                return m_origDepId;
        }

        /**
         * @return whether the dependee patch is a later version of the
         *         originally specified one (true) or the same as
         *         originally specified (false)
         */
        public boolean isVerUpgraded()
        {
                return m_verUpgraded;
        }

        /**
         * @return dependee patch's current identity
         */
        public OiiiCompInstallID getCurDepId()
        {
                // The flag decides the result, so a stale m_curDepId left after a reset to the
                // original identity is never returned.
                return m_verUpgraded ? m_curDepId : m_origDepId;
        }

        /**
         * set new identity of dependee patch
         * @param curDepId the identity of the patch to new depend upon
         */
        public void setCurDepId(OiiiCompInstallID curDepId)
          throws IllegalArgumentException
        {
                // Passing the original identity clears the upgrade flag but leaves any earlier
                // m_curDepId in place.
                if (!m_origDepId.equals(curDepId))
                {
                        // Only the same entry name with a strictly later version is accepted. Any
                        // other name, or an equal or earlier version, is rejected.
                        if (m_origDepId.getName().equals(curDepId.getName()) &&
                            curDepId.getVersion().laterThan(
                               m_origDepId.getVersion()))
                        {
                                /*
                                 * Allow upgrading; semi-standard check.
                                 */
                                m_verUpgraded = true;
                                m_curDepId = curDepId;
                        }
                        else
                        {
                                // The message reads "<new> !> <original>", meaning the new
                                // identity is not later than the original.
                                throw new IllegalArgumentException(
                                    curDepId + " !> " + m_origDepId);
                        }
                }
                else
                {
                        m_verUpgraded = false;
                }
        }

	/**
         * @return stringified dependee patch value (for logging)
         */
        public String toString()
        {
                // The current identity is shown whenever it is non-null, even if the upgrade flag
                // was cleared.
                return
                   (m_curDepId != null) ?
                      "[" + m_curDepId.toString() + "]"     +
                      "[" + m_verUpgraded         + "]" :
                      "[" + m_origDepId.toString() + "]" +
                      "[" + m_verUpgraded          + "]";
        }

}
