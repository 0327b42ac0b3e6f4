package oracle.bali.dbUI.constraintBuilder;

import java.util.Locale;

import oracle.bali.dbUI.constraintComponent.ConstraintComponent;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;

/**
 * class ConstraintBuilderCustomizer.  It is meant to be subclassed by clients
 * of the ConstraintBuilder that want to customize the ConstraintBuilder's
 * Selection context menu.  To create the menu, methods in the
 * ConstraintBuilderCustomizer are invoked, providing the client an
 * opportunity to add and remove contextual menu options for the
 * ConstraintBuilder's selection {@link LWPopupMenu}.
 */
public abstract class ConstraintBuilderCustomizer
{

    /**
     * Allows alteration of the ConstraintBuilder's context menu that is
     * generated for an AND/OR group component.
     */
    public void customizeMenuForAndOrComponent(LWPopupMenu menu,
                                                      Locale locale,
                                                      boolean isAndComp,
                                                      int groupDepth,
                                                      boolean hasAndAncestor,
                                                      boolean hasOrAncestor,
                                                      boolean hasNotAncestor)
    {
    }



    /**
     * Allows alteration of the ConstraintBuilder's background contextual menu.
     */
    public void customizeMenuForConstraintBuilder(LWPopupMenu menu,
                                                         Locale locale)
    {
    }



    /**
     * Allows alteration of the ConstraintBuilder's Selection context menu that
     * is generated for a multi-item selection.
     */
    public void customizeMenuForMultipleSelection(LWPopupMenu menu,
                                                         Locale locale,
                                                         int numSelected)
    {
    }



    /**
     * Allows alteration of the ConstraintBuilder's Selection context menu that
     * is generated for a single selection item.
     */
    public void customizeMenuForSingleComponent(LWPopupMenu menu,
                                                       Locale locale,
                                                       ConstraintComponent cc,
                                                       boolean isInAndOrComp)
    {
    }

}
