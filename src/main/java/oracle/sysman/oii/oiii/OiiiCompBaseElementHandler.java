/*
 * Parses the XML element that describes a component. Attributes are read into fields in onStart,
 * and the text of the EXT_NAME, DESC and DESCID child elements is collected by the child text
 * handlers that the constructor registers. The protected getters expose the parsed values to
 * subclasses. The three child-text getters read from those handlers, so they hold parsed text only
 * after the child elements have been processed.
 */
package oracle.sysman.oii.oiii;

import java.util.Vector;

import oracle.sysman.oii.oiix.OiixEnumException;
import oracle.sysman.oii.oiix.OiixLanguage;
import oracle.sysman.oix.oixs.OixsElementHandler;
import oracle.sysman.oix.oixs.OixsTextElementHandler;

import org.xml.sax.AttributeList;

class OiiiCompBaseElementHandler extends OixsElementHandler {
    private String m_sName;
    private OiiiVersion m_version;
    private OiiiVersion m_replaceVersion;
    private String m_sInvLoc;
    /**
     * Starts empty but is replaced in onStart by whatever OiixLanguage.strToVect returns for the
     * LANGS attribute.
     */
    private Vector m_vLangs = new Vector();
    private int m_nReleaseLevel = 0;

    public OiiiCompBaseElementHandler(String sElementName)
    {
        super(sElementName);

        // Each child element gets its own handler, so the getters below can look the handler up by
        // tag name and read its collected text.
        OixsTextElementHandler extNameHandler = new OixsTextElementHandler();
        OixsTextElementHandler descHandler = new OixsTextElementHandler();
        OixsTextElementHandler descIdHandler = new OixsTextElementHandler();
        addChildHandler("EXT_NAME", extNameHandler);
        addChildHandler("DESC", descHandler);
        addChildHandler("DESCID", descIdHandler);
    }

    public void onStart(String sElementName, AttributeList alAttrs)
    {
        m_sName = alAttrs.getValue("NAME");
        m_version = new OiiiVersion(alAttrs.getValue("VER"));
        String sBuild = alAttrs.getValue("BUILD_NUMBER");
        // A missing or blank BUILD_NUMBER leaves the build at 0, and so does a value that does not
        // parse as an int. For example, "12a" prints the message and uses 0.
        int nBuild = 0;
        if(sBuild != null)
        {
            sBuild = sBuild.trim();
            if(sBuild.length() > 0)
            {
                try
                {
                    nBuild = Integer.parseInt(sBuild);
                }
                catch (NumberFormatException nfe) {
                    System.err.println("Incorrect build number specified. Build number ignored.");
                    nBuild = 0;
                }
            }
        }
        // A rejected build number is only reported; the version parsed from VER is kept and
        // parsing continues.
        try
        {
            m_version.setBuildNumber(nBuild);
        }
        catch (OiiiVersionFormatException ove) {
            System.err.println(ove.getMessage());
        }

        m_replaceVersion = new OiiiVersion(alAttrs.getValue("REP_VER"));
        m_sInvLoc = alAttrs.getValue("INV_LOC");

        m_vLangs = OiixLanguage.strToVect(alAttrs.getValue("LANGS"));

        String sRelLevel = alAttrs.getValue("RELEASE");
        // A missing RELEASE is looked up as the empty string instead of causing a null dereference
        // on trim.
        if(sRelLevel == null) sRelLevel = "";
        sRelLevel = sRelLevel.trim();

        try
        {
            m_nReleaseLevel = OiiiReleaseLevels.getReleaseLevelID(sRelLevel);
        }
        catch (OiixEnumException ee) {
            System.err.println("Incorrect release level detected. USing Production instead.");
            // An unknown release level falls back to level 0, which the message reports as
            // Production.
            m_nReleaseLevel = 0;
        }
    }

    protected String getCompName() {
        return m_sName;
    }

    protected OiiiVersion getVersion() {
        return m_version;
    }

    protected OiiiVersion getReplaceVersion() {
        return m_replaceVersion;
    }

    protected String getExternalName() {
        return ((OixsTextElementHandler)getChildHandler("EXT_NAME")).getText();
    }

    protected String getDescription() {
        return ((OixsTextElementHandler)getChildHandler("DESC")).getText();
    }

    protected String getDescriptionID() {
        return ((OixsTextElementHandler)getChildHandler("DESCID")).getText();
    }

    protected Vector getLanguages() {
        return m_vLangs;
    }

    protected int getReleaseLevel() {
        return m_nReleaseLevel;
    }

    protected String getLocationInInventory() {
        return m_sInvLoc;
    }
}
