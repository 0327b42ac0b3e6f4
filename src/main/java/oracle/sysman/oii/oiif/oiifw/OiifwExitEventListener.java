package oracle.sysman.oii.oiif.oiifw;

/**
 * Marks the object that the wizard dialog keeps as its exit actions
 * (OiifwWizDialog.setExitActions), such as the update notification checker.
 */
public interface OiifwExitEventListener
{
}
