/*
 * Holds an arbitrary value and a flag saying whether that value is advised, both fixed at
 * construction and serializable together.
 */
package oracle.sysman.oii.oiis;

import java.io.Serializable;

public class OiisAdvisedValue
    implements Serializable {
    static final long serialVersionUID = 1574643911266979835L;

    private Object m_val = null;
    /**
     * Advice is true whenever the one-argument constructor is used.
     */
    private boolean m_advice = true;

    public OiisAdvisedValue(Object val)  {
        this(val, true);
    }

    public OiisAdvisedValue(Object val, boolean advice)  {
        m_val = val;
        m_advice = advice;
    }

    public Object getValue() {
        return (m_val);
    }

    public boolean getAdvice() {
        return (m_advice);
    }
}
