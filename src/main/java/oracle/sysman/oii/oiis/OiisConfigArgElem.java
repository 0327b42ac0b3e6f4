/*
 * Holds the settings of one configuration-tool argument: the internal name fixed at construction,
 * plus switch, platforms, secure flag, four install/deinstall mode flags, a log value and the
 * value, all read and written through plain accessors. The one method with logic is
 * getValue(boolean), which returns a localized string from the shared resource bundle in place of
 * the value when masking is asked for and the argument is secure.
 */
package oracle.sysman.oii.oiis;

import java.util.Vector;

import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * This class corresponds to the <config-arg> tag
 * structure in the packaging DTD
 */
public class OiisConfigArgElem {
    /**
     * Set only by the constructor; no setter exists, so it stays fixed for the object's lifetime.
     */
    private String m_intName;
    private String m_switch;
    private Vector m_plats;
    /**
     * Defaults to false, so getValue(true) returns the real value until setSecure(true) is called.
     */
    private boolean m_bSecure;
    /**
     * This and the next three mode flags all default to false until their setters run.
     */
    private boolean m_bInteractiveInstall;
    private boolean m_bSilentInstall;
    private boolean m_bInteractiveDeinstall;
    private boolean m_bSilentDeinstall;
    private String m_sLogValue;
    private String m_value;

    public OiisConfigArgElem(String internalName) {
        m_intName = internalName;
    }

    public boolean isSecure() {
        return m_bSecure;
    }

    public void setSecure(boolean sec) {
        m_bSecure = sec;
    }

    public String getInternalName() {
        return m_intName;
    }

    public String getSwitch() {
        return m_switch;
    }

    public void setSwitch(String sw) {
        m_switch = sw;
    }

    public Vector getPlats() {
        return m_plats;
    }

    public void setPlats(Vector p) {
        m_plats = p;
    }

    public void setLogValue(String lv) {
        m_sLogValue = lv;
    }

    public String getLogValue() {
        return m_sLogValue;
    }

    public void setInteractiveInstall(boolean flag) {
        m_bInteractiveInstall = flag;
    }

    public void setSilentInstall(boolean flag) {
        m_bSilentInstall = flag;
    }

    public void setInteractiveDeinstall(boolean flag) {
        m_bInteractiveDeinstall = flag;
    }

    public void setSilentDeinstall(boolean flag) {
        m_bSilentDeinstall = flag;
    }

    public boolean isInteractiveInstall() {
        return m_bInteractiveInstall;
    }

    public boolean isSilentInstall() {
        return m_bSilentInstall;
    }

    public boolean isInteractiveDeinstall() {
        return m_bInteractiveDeinstall;
    }

    public boolean isSilentDeinstall() {
        return m_bSilentDeinstall;
    }

    public void setValue(String val) {
        m_value = val;
    }

    public String getValue() {
        return m_value;
    }

    /**
     * Get the value. This method handles returning a mask instead of
     * the actual value if the argument is secure.
     *
     * @param masked mask the password value
     * @return the value
     */
    public String getValue(boolean masked) {
        String argValue = getValue();
        // Both conditions must hold: secure with masked false returns the actual value, and masked
        // true on a non-secure argument also does, which may be null if setValue was never called.
        if (masked && this.isSecure()) {
            argValue = OiixResourceBundle.getString("S_LOG_PROTECTED_VALUE");
        }
        return argValue;
    }
}
