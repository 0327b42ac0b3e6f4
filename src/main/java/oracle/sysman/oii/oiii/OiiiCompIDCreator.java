package oracle.sysman.oii.oiii;

import java.util.Vector;

import oracle.sysman.oii.oiiv.OiivVerIndObjectRep;

public class OiiiCompIDCreator {
    /**
     * Reads the id stored under sCompIDName. If extra info is stored under sMoreInfoName, types 2
     * and 4 are rebuilt as patch and patch set ids; other types come back unchanged.
     */
    public static OiiiCompInstallID getInstallID(OiivVerIndObjectRep invRep, String sCompIDName, String sMoreInfoName) {
        OiiiCompInstallID id = (OiiiCompInstallID)invRep.getObjectForName(sCompIDName);
        // Extra installation information, if any, stored alongside the id
        Vector vMoreInfo = (Vector)invRep.getObjectForName(sMoreInfoName);
        int compType;

        if (vMoreInfo != null) {
            // The stored info is in version independent form and is converted back before the id
            // is rebuilt from it.
            vMoreInfo = OiivVerIndObjectRep.getVerDepFormOfVect(vMoreInfo);
            // the component type decides which specialized install id gets the additional info
            compType = id.getCompType();

            switch(compType) {
                case 2:
                    id = OiiiPatchInstallID.createInstallID(id, vMoreInfo);
                    break;
                case 4:
                    id = OiiiPatchSetInstallID.createInstallID(id, vMoreInfo);
                    break;
                default:
                    break;
            }
        }

        return id;
    }
}
