package oracle.sysman.oii.oiif.oiifm;

/**
 * Called by OiifmProdHomePanel after a browse choice or an action event from its text field.
 */
public interface OiifmProdHomeListener {
    /**
     Should be called after prodhome changed.
     e.g. from browse button or prodhomeText.
     */
    public void displayProdHomeChanged();
}
