package oracle.bali.dbUI.viewBuilder.lwWindow;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * The look of a LWWindowViewBuilderCanvas: installs the window manager that
 * keeps track of its selected table window.
 */
class ViewBuilderDesktopUI extends ComponentUI
{
  private ViewBuilderDesktopUI(LWWindowViewBuilderCanvas canvas)
  {
    _canvas = canvas;
  }

  /**
   * Makes the UI of a canvas and sets up the canvas for it.
   */
  public static ComponentUI createUI(LWWindowViewBuilderCanvas canvas)
  {
    ViewBuilderDesktopUI ui = new ViewBuilderDesktopUI(canvas);
    if (!(canvas.getWindowManager() instanceof ViewBuilderWindowManager))
      canvas.setWindowManager(new ViewBuilderWindowManager(canvas));
    return ui;
  }

  public void uninstallUI(JComponent c)
  {
    _canvas.setWindowManager(null);
  }

  private LWWindowViewBuilderCanvas _canvas;
}
