package oracle.sysman.oii.oiis;

import java.io.IOException;

import oracle.ewt.lwAWT.LWContainer;

public class OiisDialogLibLoader extends OiisLibraryLoader {
    public OiisDialogLibLoader(String jarName) throws IOException {
        super(jarName);
    }

    /**
     * Get an instance of dialog defined by <code>className</code>
     *
     * @param className full qualified name of class to instantiate.
     */
    public LWContainer getDialog(String className) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        LWContainer dlg = null;

        // Loaded by this jar loader. The class needs an accessible no-arg constructor and must be
        // an LWContainer, or the cast fails.
        Class cls = loadClass(className);

        dlg = (LWContainer) cls.newInstance();

        return dlg;
    }
}
