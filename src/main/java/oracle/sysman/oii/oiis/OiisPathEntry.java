package oracle.sysman.oii.oiis;

import java.io.Serializable;

import oracle.sysman.oii.oiix.OiixPathOps;

/**
 * A destination path entry. Its target volume is derived from the path on first use.
 */
public abstract class OiisPathEntry
        implements Serializable
{

        /** Serialization version class */
        static final long serialVersionUID = -1770220786055744327L;

        private String m_destPath;
        /**
         * Transient, so the volume is recomputed from m_destPath after deserialization.
         */
        private transient String m_sTargetVolume;


        /*constructor*/
        public OiisPathEntry(String dest)
        {
                m_destPath = dest;
                m_sTargetVolume = null;
        }

        public String getDestination()
        {
                return m_destPath;
        }

        public void setDestination(String dest)
        {
                // The cached volume is reset, so it is recomputed for the new destination.
                m_destPath = dest;
                m_sTargetVolume = null;
        }

        public String getTargetVolume()
        {
                if (m_sTargetVolume == null)
                {
                        m_sTargetVolume = getTargetVolume(m_destPath);
                }
                return m_sTargetVolume;
        }

        // Static Method

        public static String getTargetVolume(String destPath)
        {
                if (destPath == null)
                {
                        return null;
                }
                String volName = null;

                // For an absolute path the volume runs up to the second "/", e.g. "/u01/app" gives
                // "/u01"; "/" alone is its own volume. Otherwise it runs up to the first "/", e.g.
                // "d/x" gives "d".
                destPath = OiixPathOps.getStandardForm(destPath);
                int npos;
                if (destPath.startsWith("/"))
                {
                        if (destPath.length() > 1)
                        {
                                npos = destPath.indexOf("/", 1);
                                volName = (npos < 0) ? destPath : destPath.substring(0, npos);
                        }
                        else
                        {
                                volName = destPath;
                        }
                }
                else
                {
                        npos = destPath.indexOf("/", 0);
                        volName = (npos < 0) ? destPath : destPath.substring(0, npos);
                }
                return volName;
        }

        /**
         * compare the well known name of the entry (destination path).
         * @param name check with the entry name
         * @return true if the entry matches the passed in parameter, otherwise false.
         */
        public boolean equals(String name)
        {
                // This overloads equals(String) rather than overriding equals(Object); the match
                // is exact and case-sensitive.
                return m_destPath.equals(name);
        }

        /**
         * get the size taken by the entry in bytes.  As each
         * type of path type expects a different level of information
         * to be held for a particular type of entry in the file
         * listing area (e.g. for cons, the size of the file linked to),
         * each type is responsible for calculating or providing these
         * details if applicable.
         * @return int size in bytes. 0 if not applicable (e.g. a directory),
         *         -1 if it could not be accurately determined.
         */
        protected int getSize()
        {
                // Subclasses return the real size, or -1 when it cannot be determined.
                return 0;
        }

        public String toString()
        {
                return new StringBuffer()
                  .append(" ->")
                  .append(m_destPath)
                  .append(" ")
                  .toString();
        }


}
