package oracle.sysman.oii.oiis;

import java.io.Serializable;
import java.util.Vector;

import oracle.sysman.oii.oiiv.OiivVerIndCapable;
import oracle.sysman.oii.oiiv.OiivVerIndObjectRep;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * Dependencies of a patch on other (dependee) patches; there is one
 * OiisPatchDepObj for each dependee patch.
 */
public class OiisPatchDeps
    implements Serializable, OiivVerIndCapable
{

        /** Serialization version class */
        static final long serialVersionUID = -304715800480749438L;

        /* the dependee patch(es) */
        private Vector m_depObjs;

        /* is this object only extant in memory or exists in an internal 
         * session file? [not serialized] */
        private transient boolean m_bWasCreated;

        /**
         * Initial capacity is 5 and the vector grows by 2 at a time.
         */
        public OiisPatchDeps()
        {
                m_depObjs = new Vector(5, 2);
                m_bWasCreated = true;
        }

        /**
         * instance from its version independent representation.
         * @param objRep OiivVerIndObjectRep 
         */
        public OiisPatchDeps(OiivVerIndObjectRep objRep)
        {
                // Stored elements come back in version-independent form and are turned back into
                // dependency objects here.
                m_depObjs = OiivVerIndObjectRep.getVerDepFormOfVect(
                   (Vector) objRep.getObjectForName("patchDeps"));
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
                   "patchDeps",
                   OiivVerIndObjectRep.getVerIndepFormOfVect(m_depObjs));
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
                // "patchDeps" is the only key this class knows; every other key compares unequal.
                if (key.equals("patchDeps"))
                {
                        // The value is converted first so both sides hold dependency objects when
                        // compared.
                        Vector valueDepObjs =
                           OiivVerIndObjectRep.getVerDepFormOfVect(
                              (Vector) value);
                        return
                           OiixVectorOps.vectorsEqual(m_depObjs,
                                                      valueDepObjs);
                }
                else
                {
                        return false;
                }
        }
        
        /**
         * @param depEntryName entry name for the dependee (dependencies are
         *                     based on entry name only!)
         * @return the corresponding dependency object, if any
         */
        public OiisPatchDepObj getDepObj(String depEntryName)
        {
                OiisPatchDepObj patchDepObj = null;
                // Dependees are matched by entry name only, using the current identity, and the
                // first match wins.
                int consCount = m_depObjs.size();
                for (int cx=0; cx < consCount; cx++)
                {
                        OiisPatchDepObj patchDepObjSeek =
                           (OiisPatchDepObj) m_depObjs.elementAt(cx);
                        if (patchDepObjSeek.getCurDepId().getName().equals(
                           depEntryName))
                        {
                                patchDepObj = patchDepObjSeek;
                                break;
                        }
                }
                return patchDepObj;
        }

        /**
         * add a dependency
         * @param patchDepObj dependency object
         */
        public void addDepObj(OiisPatchDepObj patchDepObj)
        {
                // Duplicates are not checked, so a second entry with the same name is never found
                // by getDepObj.
                m_depObjs.addElement(patchDepObj);
        }
        
        /**
         * remove a dependency
         * @param patchDepObj dependency object
         */
        public void removeDepObj(OiisPatchDepObj patchDepObj)
        {
                // OiisPatchDepObj does not override equals, so only this exact instance is
                // removed, and only its first occurrence.
                m_depObjs.removeElement(patchDepObj);
        }

        /**
         * @return the vector of dependency objects
         */
        public Vector getDepObjs()
        {
                // This is the live vector; changes made through it change this object.
                return m_depObjs;
        }

        /**
         * set dependency objects
         * @param depObjs dependency objects
         */
        public void setDepObjs(Vector depObjs)
        {
                // No copy is made. getDependeeIDs and toString handle a null vector.
                m_depObjs = depObjs;
        }

        /**
         * @return list of dependee ids
         */
        public Vector getDependeeIDs()
        {
                Vector depIdVect = new Vector();
                int count = m_depObjs != null ? m_depObjs.size() : 0;
                for (int ix = 0; ix < count; ix++)
                {
                        // Each entry contributes its current identity, which is the upgraded one
                        // when upgraded.
                        depIdVect.addElement(
                           ((OiisPatchDepObj)m_depObjs.elementAt(ix)).
                             getCurDepId());
                }
                return depIdVect;
        }

        /**
         * @return stringified dependency list
         */
        public String toString()
        {
                return
                   (m_depObjs != null)
                      ? m_depObjs.toString()
                      : "[]";
        }

}
