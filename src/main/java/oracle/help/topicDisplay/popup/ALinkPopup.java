/*
 * Builds a modal dialog that lists the topics of a keyword link and records which one the user
 * picks. The constructor reads its texts from the generic resource bundle, fills a tree with one
 * item per topic (or shows a message when there are none), adds the buttons and positions the
 * dialog. Activating a list item or pressing Display stores that topic and hides the dialog, while
 * Cancel stores null. Callers read the result with getSelectedTopic once the dialog is hidden.
 */
package oracle.help.topicDisplay.popup;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeSimpleChild;
import oracle.ewt.dTree.DTreeSimpleRoot;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.util.WindowUtils;
import oracle.help.common.AssociativeLink;
import oracle.help.common.Topic;
import oracle.help.common.util.LocaleUtils;
import oracle.help.common.util.MnemonicUtils;

/**
 * Modal list of the topics of a keyword link. Showing it blocks until the user picks a topic
 * (double click, Enter or Display) or dismisses the list.
 */
public class ALinkPopup extends BufferedDialog implements ActionListener
{
  private static final String GENERIC_RESOURCE_BUNDLE = "oracle.help.resource.Generic";

  private DTree    _list;
  private LWButton _displayButton;
  private LWButton _cancelButton;
  private Topic    _selectedTopic;

  /**
   * @param alink the keyword link whose topics are listed
   * @param location where the link was activated, relative to container (null: at the mouse)
   * @param container the container showing the link
   */
  public ALinkPopup(AssociativeLink alink, Point location, LWContainer container)
  {
    super(WindowUtils.parentFrame(container), true);
    ResourceBundle rb = ResourceBundle.getBundle(GENERIC_RESOURCE_BUNDLE, LocaleUtils.getLocale());
    setTitle(rb.getString("alinkPopup.title"));
    setLayout(new BorderLayout());

    Topic[] topics = alink.getTopics();
    LWContainer body = new LWContainer(new BorderLayout(5, 5));
    body.setBorderPainter(new FixedBorderPainter(8, 8, 8, 8));
    LWContainer buttons = new LWContainer(new FlowLayout(FlowLayout.RIGHT, 5, 0));
    // With no topics, _list and _displayButton stay null and Cancel is the only button, so the
    // Display branch of actionPerformed cannot be reached.
    if (topics.length == 0)
    {
      body.add(new LWLabel(MessageFormat.format(rb.getString("alinkPopup.none"),
                                                new Object[] {alink.getKeyword()})),
               BorderLayout.CENTER);
    }
    else
    {
      body.add(new LWLabel(rb.getString("alinkPopup.label")), BorderLayout.NORTH);
      _list = new DTree();
      DTreeSimpleRoot root = new DTreeSimpleRoot();
      for (int i = 0; i < topics.length; i++)
        root.addItem(new TopicItem(topics[i]));
      _list.setRoot(root);
      // Highlighting the first item lets Display work at once without the user choosing an item
      // first.
      _list.setHilightedItem(root.getItem(0));
      body.add(new ScrollBox(_list, 0, 0), BorderLayout.CENTER);
      _displayButton = MnemonicUtils.createButton(rb.getString("alinkPopup.display"));
      _displayButton.addActionListener(this);
      buttons.add(_displayButton);
    }
    _cancelButton = MnemonicUtils.createButton(rb.getString("alinkPopup.cancel"));
    _cancelButton.addActionListener(this);
    buttons.add(_cancelButton);
    body.add(buttons, BorderLayout.SOUTH);
    add(body, BorderLayout.CENTER);
    addWindowListener(WindowUtils.getWindowCloser());

    setSize(320, 240);
    _place(location, container);
  }

  private void _place(Point location, Component container)
  {
    Point p = null;
    // getLocationOnScreen throws when the container is not showing, so the given location is only
    // used for a visible container.
    if (location != null && container.isShowing())
    {
      p = container.getLocationOnScreen();
      p.translate(location.x, location.y);
    }
    else
    {
      PointerInfo pointer = MouseInfo.getPointerInfo();
      // getPointerInfo returns null when no mouse is available, which leaves p null.
      if (pointer != null)
        p = pointer.getLocation();
    }
    if (p == null)
    {
      // With neither a location nor a pointer, the dialog is centered on the container's window
      // instead.
      WindowUtils.centerWindow(this, WindowUtils.getWindow(container));
      return;
    }
    Dimension screen = getToolkit().getScreenSize();
    Dimension size = getSize();
    // The position is clamped so the whole dialog stays on screen: on a 1024x768 screen a 320x240
    // dialog at (900, 700) moves to (704, 528), and negative coordinates become 0.
    setLocation(Math.max(0, Math.min(p.x, screen.width - size.width)),
                Math.max(0, Math.min(p.y, screen.height - size.height)));
  }

  /**
   * Returns the topic the user picked, or null if the list was dismissed.
   */
  public Topic getSelectedTopic()
  {
    return _selectedTopic;
  }

  private void _pick(Topic topic)
  {
    _selectedTopic = topic;
    // Hiding the modal dialog returns control to the code that showed it, which can then read
    // _selectedTopic.
    setVisible(false);
  }

  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == _displayButton)
    {
      DTreeItem item = _list.getHilightedItem();
      // instanceof is false for a null highlight, so without a highlighted item Display leaves the
      // dialog open.
      if (item instanceof TopicItem)
        _pick(((TopicItem)item).getTopic());
    }
    else if (e.getSource() == _cancelButton)
    {
      _pick(null);
    }
  }

  /**
   * List entry of a topic; activating it picks the topic.
   */
  private class TopicItem extends DTreeSimpleChild
  {
    private Topic _topic;

    TopicItem(Topic topic)
    {
      super(topic.getLabel(), null);
      _topic = topic;
    }

    Topic getTopic()
    {
      return _topic;
    }

    /**
     * Activating an item picks its topic directly, with the same effect as pressing Display.
     */
    public void activate()
    {
      _pick(_topic);
    }
  }
}
