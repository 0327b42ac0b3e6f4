// Stand-in for the outside UI toolkit's look and feel key constants, built on java.awt.
package oracle.ewt;

/**
 * Keys of the UIDefaults entries every look and feel provides.
 */
public class LookAndFeel
{
  public static final String CONTROL = "control";
  public static final String CONTROL_TEXT = "controlText";
  public static final String CONTROL_SHADOW = "controlShadow";
  public static final String CONTROL_DK_SHADOW = "controlDkShadow";
  public static final String CONTROL_LT_HIGHLIGHT = "controlLtHighlight";
  public static final String CONTROL_INACTIVE_TEXT = "controlInactiveText";
  public static final String WINDOW = "window";
  public static final String TEXT_TEXT = "textText";
  public static final String SELECTED_FOCUS = "selectedFocus";
  public static final String ACTIVE_CAPTION = "activeCaption";
  public static final String ACTIVE_CAPTION_TEXT = "activeCaptionText";
  public static final String INACTIVE_CAPTION = "inactiveCaption";
  public static final String INACTIVE_CAPTION_TEXT = "inactiveCaptionText";
  public static final String DARK_INTENSITY = "darkIntensity";
  public static final String NORMAL_INTENSITY = "normalIntensity";
  public static final String LIGHT_INTENSITY = "lightIntensity";
  public static final Object BACKGROUND_PAINTER = "backgroundPainter";

  protected LookAndFeel()
  {
  }
}
