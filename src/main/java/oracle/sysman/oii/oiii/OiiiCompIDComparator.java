/*
 * Provides the equality rule that the install-ID sets use. Two component install IDs match only if
 * equals(…, false) holds and both their release levels and their Oracle home types are the same.
 */
package oracle.sysman.oii.oiii;

import oracle.sysman.oii.oiix.OiixEqualityComparator;

class OiiiCompIDComparator implements OiixEqualityComparator {
    // singleton

    private static OiiiCompIDComparator m_comparator;

    private  OiiiCompIDComparator() {}

    /**
     * The single instance is created lazily on the first call and reused by every later call.
     */
    public static OiixEqualityComparator getComparator() {
	if(m_comparator == null) {
	    m_comparator = new OiiiCompIDComparator();
	}

	return m_comparator;
    }

    public boolean equals(Object id1, Object id2) {
	// Both arguments are cast unchecked, so passing anything other than an OiiiCompInstallID
	// throws ClassCastException.
	OiiiCompInstallID compID1 = (OiiiCompInstallID)id1;
	OiiiCompInstallID compID2 = (OiiiCompInstallID)id2;

	if(compID1.equals(compID2, false) == false ||
	   compID1.getReleaseLevel() != compID2.getReleaseLevel() ||
	   compID1.getOracleHomeType() != compID2.getOracleHomeType()) {
	    return false;
	}

	return true;
    }
}
