/*
 * Draws a relationship link between table components in the view builder. Each port pair becomes a
 * three-segment elbow line with an endpoint triangle, an optional comparison image, outer join
 * markers and a boxed name label. validatePainter turns the source and destination port bounds
 * into cached Info records holding bend points and image positions, plus an overall size; paint,
 * contains, getBounds and getMinimumSize each call validate(context) first and then read those
 * records. Images are loaded once into static fields shared by all painters, and a static counter
 * gives each port a horizontal offset for its vertical segment. A property listener on the link,
 * and on the relationship when it is a DynamicRelationship, invalidates the painter when the type
 * or outer join flags change; cleanup removes both registrations.
 */
package oracle.bali.dbUI.viewBuilder;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import oracle.bali.dbUI.db.DynamicRelationship;
import oracle.bali.dbUI.db.Relationship;
import oracle.ewt.UIDefaults;
import oracle.ewt.graphics.FontUtils;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.painter.PaintContext;

/**
 * The painter class for a RelationshipLink. It is responsible for drawing the
 * relationship link onscreen based on the location of the connections between
 * the tables. This class also invalidates itself when the relationship or
 * its outer join settings change.
 */
public class RelationshipLinkPainter extends ViewBuilderLinkPainter {
    
    // frame used to create the offscreen name images
    private static Frame _sIMAGE_CREATOR = new Frame();

    // path of different relationship images
    private static final String _IMAGE_PATH = "/oracle/bali/dbUI/viewBuilder/images/";
    
    /**
     * Comparison and outer join images, static so one copy is shared by every painter; they stay
     * null until _loadImages runs, which _getImage and both outer join getters call before reading
     * them.
     */
    private static Image _sEqualImage;
    private static Image _sNotEqualImage;
    private static Image _sLessImage;
    private static Image _sGreaterImage;
    private static Image _sLessEqualImage;
    private static Image _sGreaterEqualImage;
    private static Image _sOuterJoinImage;
    
    // used to calculate points.
    private static final int _START_OFFSET = 6;
    /**
     * _sJoinOffset starts at _START_OFFSET and grows by _OFFSET_INCREMENT until it passes
     * _OFFSET_MAX, so the offsets handed out are 6, 12, 18, 24, 30 and then 6 again.
     */
    private static final int _OFFSET_MAX = 30;
    private static final int _OFFSET_INCREMENT = 6;
    
    /**
     * Used as the gap subtracted from a port's vertical centre to place the line, as the clearance
     * needed before the straight left-to-right route is chosen, and as padding around the name
     * label and the outer join images.
     */
    private static final int _ATTACH_SIZE = 4;
    /**
     * _NAME_OFFSET is the gap between the name label and the destination end, _FONT_FACTOR scales
     * the default font for the label (a 12 point base gives 9 after truncation to int), and
     * _IMAGE_OFFSET is the distance from the source end to the type image.
     */
    private static final int _NAME_OFFSET = 7;
    private static final float _FONT_FACTOR = 0.75f;
    private static final int _IMAGE_OFFSET = 12;
    
    /**
     * Extra width added to the measured label text inside the name box.
     */
    private static final int _LINE_SIZE = 6;
    
    /**
     * Next offset to hand out; static, so consecutive ports of every painter take successive
     * values and parallel links get their vertical segments at different distances.
     */
    private static int _sJoinOffset;
    
    /**
     * One listener instance, registered in the constructor on the link and possibly the
     * relationship, and kept so cleanup can remove that same instance.
     */
    private Listener _listener;
    /**
     * Per-port offset of the vertical segment, fixed at construction; validatePainter indexes it
     * for every current port, so the port count must not exceed the count seen when the painter
     * was built.
     */
    private int[] _joinOffset;    
    /**
     * Info records built by validatePainter, one per port in port order; cleared and rebuilt on
     * every validation.
     */
    private Vector _joinInfo;
    /**
     * Largest point coordinates plus 2; returned by getMinimumSize and used as width and height in
     * getBounds.
     */
    private Dimension _size;
    /**
     * Cached name label image; created on first need by _getName and set back to null only by
     * cleanup, so later validations reuse it.
     */
    private Image _name;
    
    
    /**
     * Constructs an instance of RelationshipLinkPainter for the specified
     * RelationshipLink object. RelationshipLinkPainter is responsible for updating
     * all the graphics connected to the RelationshipLink.
     *
     * @param link the entity that contains the information that needs to be drawn.
     */
    public RelationshipLinkPainter(RelationshipLink link)
    {
      super(link);
      
        
      /*
       * for each port add the starting offset
       */
      int portCount;
      
      portCount = link.getPortCount();
      _joinOffset = new int[portCount];

      // Each port consumes one shared offset; with _sJoinOffset at 24 and three ports, the ports
      // get 24, 30 and 6, leaving 12 for the next painter.
      for (int i = 0; i < portCount; i++)
      {
          _joinOffset[i] = _sJoinOffset;
          _incrementOffset();
      }
      
      // initialize our internal data structure. record infomation about the relationship/
      _joinInfo = new Vector();
      
      // add the listeners so that we can receive events.    
      _listener = new Listener();
      // The link listener is always added, while the relationship listener is added only for a
      // DynamicRelationship; cleanup repeats the same type test to remove it.
      link.addPropertyChangeListener(_listener);
      
      Relationship relationship;
        
      // make sure we listen to the relationship events
      relationship = link.getRelationship();
      if (relationship instanceof DynamicRelationship)
        ((DynamicRelationship)relationship).addPropertyChangeListener(_listener);
    }
    
    
    /**
     * Draws every port's path from the Info records of the last validation; the x, y, width and
     * height arguments are not read, since the records already hold absolute positions.
     */
    public void paint(PaintContext context, Graphics g, int x, int y, 
                      int width, int height)
    {
      int portCount;
      boolean active;
      boolean included;
      boolean selected;
      boolean enabled;
      
      // make sure we are up to date
      validate(context);
      
      portCount = getRelationshipLink().getPortCount();

      // Retrieve the default colors
      UIDefaults uiDefs = context.getPaintUIDefaults();
      final Color darkColor = uiDefs.getColor("darkIntensity");
      final Color normalColor = uiDefs.getColor("normalIntensity");
      final Color highlightColor = uiDefs.getColor("textHighlight");
      final Color inactiveColor = uiDefs.getColor("textInactiveText");
      
      // Retrieve Graphics attributes
      int state = context.getPaintState();

      // Retrieve the active state
      if ((state & 4) == 0)
        active = getRelationshipLink().isActive();
      else
        active = false;
        
      // A paint state with bit value 1 set draws the link disabled, and, just above, bit value 4
      // set forces active to false whatever the link reports.
      enabled = (state & 1) == 0;
      
      selected = getRelationshipLink().isSelected();
      included = getRelationshipLink().isIncluded();
      
      Color lineColor;
      
      // The order of tests sets the priority: disabled wins, then an included but unselected link
      // is black, then selection uses the highlight colour, then active uses the dark colour, else
      // normal; a selected included link therefore gets the highlight colour.
      if (!enabled)
        // if link is disabled
        lineColor = inactiveColor;  
      else if (!selected && included)
        // if link is not selected but it is included in a view
        lineColor = Color.black;
      else if (selected)
        // if link is selected
        lineColor = highlightColor;
      else if (active)
        // if link is active
        lineColor = darkColor;
      else
        // if link is not active
        lineColor = normalColor;
        
      Image theImage;
      Image theSourceOuterJoinImage;
      Image theDestOuterJoinImage;
      Image theName;
      ImageObserver observer;
      
      // The images are fetched once before the loop and drawn at each port's own positions; any of
      // them may be null and is then skipped.
      theImage = _getImage();
      theSourceOuterJoinImage = _getSourceOuterJoinImage();
      theDestOuterJoinImage = _getDestOuterJoinImage();
      theName = _getName(context);
      observer = context.getImageObserver();
      
        // draw the links
        for (int i = 0; i < portCount; i++)
        {
            Info info;
            
            // The colour is reset on each pass because the highlight, shadow and indicator steps
            // below change it.
            g.setColor(lineColor);
            
            info = (Info)_joinInfo.elementAt(i);
            
            // draw the links
            g.drawLine(info.p1x, info.p1y, info.p2x, info.p2y);
            // Each segment is drawn twice, the horizontal ones shifted one pixel down and the
            // vertical one one pixel right, giving two-pixel lines; this works because
            // validatePainter gives p1/p2 and p3/p4 equal y and p2/p3 equal x.
            g.drawLine(info.p1x, info.p1y + 1, info.p2x, info.p2y + 1);
            
            g.drawLine(info.p2x, info.p2y, info.p3x, info.p3y);
            g.drawLine(info.p2x + 1, info.p2y, info.p3x + 1, info.p3y);
            
            g.drawLine(info.p3x, info.p3y, info.p4x, info.p4y);
            g.drawLine(info.p3x, info.p3y + 1, info.p4x, info.p4y + 1);
            
            // thicken the lines of a selected link
                if (selected)
                {
                    // A third row or column at offset 2 makes a selected link three pixels thick.
                    g.drawLine(info.p1x, info.p1y + 2, info.p2x, info.p2y + 2);
                    
                    g.drawLine(info.p2x + 2, info.p2y, info.p3x + 2, info.p3y);
                    
                    g.drawLine(info.p3x, info.p3y + 2, info.p4x, info.p4y + 2);  
                }
                
                // make it look like there is a highlight
                if (!selected & active & !included & enabled)
                {
                    // Repainting only the first row or column in white leaves the link colour on
                    // the second, giving an active, unselected, unincluded link a light edge.
                    g.setColor(Color.white);
                    
                    g.drawLine(info.p1x, info.p1y, info.p2x, info.p2y);
                    
                    g.drawLine(info.p2x, info.p2y, info.p3x, info.p3y);
                    
                    g.drawLine(info.p3x, info.p3y, info.p4x, info.p4y);
                }
                
                // draw a shadow for the selected included link 
                if (included & selected & enabled)
                {
                    // Repaints the offset-1 pixels in black over the highlight colour, so a
                    // selected included link shows highlight, black and highlight across its three
                    // pixels.
                    g.setColor(Color.black);
                    
                    g.drawLine(info.p1x, info.p1y + 1, info.p2x, info.p2y + 1);
                    
                    g.drawLine(info.p2x + 1, info.p2y, info.p3x + 1, info.p3y);
                    
                    g.drawLine(info.p3x, info.p3y + 1, info.p4x, info.p4y + 1);
                }
                
                // draw the endpoint indicator
                if (info.left)
                {
                    if (enabled) 
                        g.setColor(Color.black);
                    else 
                        g.setColor(inactiveColor);

                    
                    // Three vertical strokes 8, 6 and 4 pixels tall at parentX-1 to parentX-3 form
                    // a small triangle to the left of the parent point, which in the left-to-right
                    // route is the destination port's left edge.
                    g.drawLine(info.parentX - 1, info.parentY - 3, 
                               info.parentX - 1, info.parentY + 4);
                    
                    g.drawLine(info.parentX - 2, info.parentY - 2, 
                               info.parentX - 2, info.parentY + 3);
                    
                    g.drawLine(info.parentX - 3, info.parentY - 1, 
                               info.parentX - 3, info.parentY + 2);                   
                }
                else
                {
                    if (enabled) 
                        g.setColor(Color.black);
                    else 
                        g.setColor(inactiveColor);

                    
                    // The mirror image: strokes at parentX to parentX+2 form a triangle to the
                    // right, matching the routes whose parent point is the destination port's
                    // right edge.
                    g.drawLine(info.parentX, info.parentY - 3, 
                               info.parentX, info.parentY + 4);
                    
                    g.drawLine(info.parentX + 1, info.parentY - 2, 
                               info.parentX + 1, info.parentY + 3);
                    
                    g.drawLine(info.parentX + 2, info.parentY - 1, 
                               info.parentX + 2, info.parentY + 2);                   
                }

                // draw the image
                if (theImage != null)
                    g.drawImage(theImage, info.imageX, info.imageY, observer);
                
                // Outer join images appear only when the link reports the matching outer join
                // flag; their positions were set for the current route by validatePainter.
                if (theSourceOuterJoinImage != null)
                    g.drawImage(theSourceOuterJoinImage, info.sourceImageX, 
                                info.sourceImageY, observer);
                
                if (theDestOuterJoinImage != null)
                    g.drawImage(theDestOuterJoinImage, info.destImageX, 
                                info.destImageY, observer);
                
                // draw the name
                if (theName != null)
                    g.drawImage(theName, info.nameX, info.nameY, observer); 
        }       
    }
    
    
    /**
     * Returns the Dimension cached by validatePainter; the same object is returned until the next
     * validation replaces it.
     */
    public Dimension getMinimumSize(PaintContext context)
    {
      validate(context);
      return _size;
    }
    
  
    /**
     * Hit-tests the geometry paint draws: each of the three segments with a tolerance of 3 pixels
     * across its direction, and each image and the name label by its rectangle, inclusive on all
     * edges; it returns true at the first port that matches.
     */
    public boolean contains(PaintContext context, int x, int y)
    {
      int portCount;
      int padding;
      Image theImage;
      Image theName;
      Image sourceOuterJoinImage;
      Image destOuterJoinImage;
      int imageWidth;
      int imageHeight;
      int nameWidth;
      int nameHeight;
      int sourceOuterJoinWidth;
      int sourceOuterJoinHeight;
      int destOuterJoinWidth;
      int destOuterJoinHeight;
      ImageObserver observer;
      
      // update everything  
      validate(context);
      
      portCount = getRelationshipLink().getPortCount();
      
      observer = context.getImageObserver();
      
      // set up padding
      padding = 3;
      
      theImage = _getImage();
      imageWidth = theImage == null ? 0 : theImage.getWidth(observer);
      imageHeight = theImage == null ? 0 : theImage.getHeight(observer);
      
      theName = _getName(context);
      nameWidth = theName == null ? 0 : theName.getWidth(observer);
      nameHeight = theName == null ? 0 : theName.getHeight(observer);
      
      sourceOuterJoinImage = _getSourceOuterJoinImage();
      sourceOuterJoinWidth = sourceOuterJoinImage == null ? 0 : 
                             sourceOuterJoinImage.getWidth(observer);
      sourceOuterJoinHeight = sourceOuterJoinImage == null ? 0 : 
                              sourceOuterJoinImage.getHeight(observer);
      
      destOuterJoinImage = _getDestOuterJoinImage();
      destOuterJoinWidth = destOuterJoinImage == null ? 0 : 
                           destOuterJoinImage.getWidth(observer);
      destOuterJoinHeight = destOuterJoinImage == null ? 0 : 
                            destOuterJoinImage.getHeight(observer);
      
      
      for (int i = 0; i < portCount; i++)
      {
          Info info;
          
          // The first segment is tested from p1x to p2x, within 3 pixels of p1y; with p1 at
          // (190,74) and p2 at (196,74), a point (193,76) hits and (193,78) does not.
          info = (Info)_joinInfo.elementAt(i);
          
          // check the line
          if (x >= info.p1x && x <= info.p2x && y >= info.p1y - padding && 
              y <= info.p1y + padding)
              return true;
          
          // The vertical segment accepts y between p2y and p3y in either order, because the
          // destination may lie above or below the source.
          if (x >= info.p2x - padding && x <= info.p2x + padding &&
              ((y >= info.p2y && y <= info.p3y) || (y >= info.p3y && y <= info.p2y)))
              return true;
          
          // The third segment likewise accepts x between p3x and p4x in either order, since p4 can
          // lie left or right of the bend.
          if (((x >= info.p3x && x <= info.p4x) || (x >= info.p4x && x <= info.p3x)) &&
              y >= info.p3y - padding && y <= info.p3y + padding)
              return true;
          
          // check the image
          if (theImage != null && x >= info.imageX && x <= info.imageX + imageWidth &&
              y >= info.imageY && y <= info.imageY + imageHeight)
              return true;
          
          // check the name
          if (theName != null && x >= info.nameX && x <= info.nameX + nameWidth &&
              y >= info.nameY && y <= info.nameY + nameHeight)
              return true;
          
          // check source outer join image
          if (sourceOuterJoinImage != null && x >= info.sourceImageX && x <= info.sourceImageX + sourceOuterJoinWidth &&
              y >= info.sourceImageY && y <= info.sourceImageY + sourceOuterJoinHeight)
              return true;
          
          // check dest outer join image
          if (destOuterJoinImage != null && x >= info.destImageX && x <= info.destImageX + destOuterJoinWidth &&
              y >= info.destImageY && y <= info.destImageY + destOuterJoinHeight)
              return true;
      }
      
      return false;
    }
    
    
    /**
     * The origin is the smallest p1x and p1y over all ports, and width and height are _size, the
     * largest coordinates plus 2; with no ports the loop never runs and x and y stay at
     * Integer.MAX_VALUE.
     */
    public Rectangle getBounds(PaintContext context)
    {
      Info info;
      int x;
      int y;
      
      // update everything
      validate(context);

      x = Integer.MAX_VALUE;
      y = Integer.MAX_VALUE;
      
      for (int i = 0, portCount = _joinInfo.size(); i < portCount; i++)
      {            
          info = (Info)_joinInfo.elementAt(i);
          
          // figure out the min x & y
          if (info.p1x < x)
              x = info.p1x;
          
          if (info.p1y < y)
              y = info.p1y;
      }
      
      return new Rectangle(x, y, _size.width, _size.height);
  }
    
    
    /**
     * Rebuilds _joinInfo and _size from current port and component bounds; port bounds are
     * relative to their component, so each is shifted by the component's bounds to give absolute
     * positions.
     */
    protected void validatePainter(PaintContext context)
    {
      Image theImage;
      Image theName;
      Image sourceOuterJoinImage;
      Image destOuterJoinImage;
      Info info;
      int width;
      int height;
      int nameWidth;
      int nameHeight;
      int sourceOuterJoinWidth;
      int sourceOuterJoinHeight;
      int destOuterJoinWidth;
      int destOuterJoinHeight;
      ImageObserver observer;
        
      // we are no longer valid. get rid of our information
      _joinInfo.removeAllElements();

      observer = context.getImageObserver();
      
      // get info regarding images
      theImage = _getImage();
      width = theImage == null ? 0 : theImage.getWidth(observer);
      height = theImage == null ? 0 : theImage.getHeight(observer);
      
      theName = _getName(context);
      nameWidth = theName == null ? 0 : theName.getWidth(observer);
      nameHeight = theName == null ? 0 : theName.getHeight(observer);
      
      sourceOuterJoinImage = _getSourceOuterJoinImage();
      sourceOuterJoinWidth = sourceOuterJoinImage == null ? 0 : 
                             sourceOuterJoinImage.getWidth(observer);
      sourceOuterJoinHeight = sourceOuterJoinImage == null ? 0 : 
                              sourceOuterJoinImage.getHeight(observer);
      
      destOuterJoinImage = _getDestOuterJoinImage();
      destOuterJoinWidth = destOuterJoinImage == null ? 0 : 
                           destOuterJoinImage.getWidth(observer);
      destOuterJoinHeight = destOuterJoinImage == null ? 0 : 
                            destOuterJoinImage.getHeight(observer);
      
      // determine the height and width for the link
      int maxx, maxy;
      ViewBuilderLinkPort srcPort, dstPort;
      Rectangle srcPortBounds, dstPortBounds;
      Rectangle srcComponentBounds, dstComponentBounds;
      maxx = 0;
      // maxx and maxy collect the largest x and y over the four points of every port; the +2 added
      // at the end leaves room for the lines paint draws one and two pixels right of and below the
      // points.
      maxy = 0;
      int portCount;
      
      portCount = getRelationshipLink().getPortCount();
      
      // initialize the points that make up the line
      for (int i = 0; i < portCount; i++)
      {
          int x1;
          int y1;
          int x2;
          int y2;
          int x3;
          
          // Added before its fields are filled, so its index matches port i and paint and contains
          // can fetch it by index.
          info = new Info();
          _joinInfo.addElement(info);
          
          srcPort = getRelationshipLink().getSourcePort(i);
          srcPortBounds = srcPort.getBounds();
          srcComponentBounds = srcPort.getViewBuilderComponent().getComponentBounds();
          
          dstPort = getRelationshipLink().getDestinationPort(i);
          dstPortBounds = dstPort.getBounds();
          dstComponentBounds = dstPort.getViewBuilderComponent().getComponentBounds(); 
          
          x1 = srcPortBounds.x + srcComponentBounds.x;
          // Attach points sit _ATTACH_SIZE above each port's vertical centre: a port at y 20 in a
          // component at y 50 with height 16 gives 20 + 50 + 8 - 4 = 74; x1 and x2 start at the
          // ports' left edges.
          y1 = srcPortBounds.y + srcComponentBounds.y + srcPortBounds.height/2 - _ATTACH_SIZE;
          
          x2 = dstPortBounds.x + dstComponentBounds.x;
          // The route is chosen by horizontal position: straight left to right when the source's
          // right edge plus offset and _ATTACH_SIZE is still left of the destination; otherwise an
          // overlap route while x1 < x2, then right to left, then the other overlap route. With a
          // source at 110, width 80 and offset 6, 110 + 80 + 6 + 4 = 200, so a destination at 300
          // goes left to right, while one at 150 takes the first overlap route.
          y2 = dstPortBounds.y + dstComponentBounds.y + dstPortBounds.height/2 - _ATTACH_SIZE;
          
          // determine where to draw the link
          if (x1 + srcPortBounds.width + _joinOffset[i] + _ATTACH_SIZE < x2)
          {
              // a left to right connection
              x1 += srcPortBounds.width;
              // The vertical segment sits the port's offset right of the source edge; with x1 at
              // 190 and offset 6 the path runs through (190,y1), (196,y1), (196,y2) and (300,y2).
              x3 = x1 + _joinOffset[i];
              
              info.p1x = x1;
              info.p1y = y1;
              
              info.p2x = x3;
              info.p2y = y1;
              
              info.p3x = x3;
              info.p3y = y2;

              info.p4x = x2;
              info.p4y = y2;
          
              // left true makes paint draw the endpoint triangle on the left of the parent point,
              // which here is the destination port's left edge, because x2 is not widened in this
              // branch.
              info.left = true;
              
              // determine image position
              if (theImage != null)
              {
                  // The type image sits _IMAGE_OFFSET right of the source edge and is centred
                  // vertically on the line, while the name ends _NAME_OFFSET left of the
                  // destination.
                  info.imageX = x1 + _IMAGE_OFFSET;
                  info.imageY = y1 - height/2; 
              }
              
              // determine name position
              if (theName != null)
              {
                  info.nameX = x2 - nameWidth - _NAME_OFFSET;
                  info.nameY = y2 - nameHeight/2;                          
              }
              
              // determine source outer join image
              if (sourceOuterJoinImage != null)
              {
                  // In this route the source outer join image goes just left of the destination
                  // end, kept 1 + _ATTACH_SIZE clear of the triangle, and the destination one goes
                  // just right of the source end.
                  info.sourceImageX = x2 - sourceOuterJoinWidth - 1 - _ATTACH_SIZE; 
                  info.sourceImageY = y2 - sourceOuterJoinHeight/2;
              }
              
              // determine dest outer join image
              if (destOuterJoinImage != null)
              {
                  info.destImageX = x1 + 1;
                  info.destImageY = y1 - destOuterJoinHeight/2; 
              } 
          }
          else if (x1 < x2)
          {
              // the tables overlap; route around the right side of the destination
              x2 += dstPortBounds.width;
              // Both ends are on the right here: the path leaves the source's right edge, runs out
              // past the destination's right edge by the offset, and comes back leftward to that
              // edge.
              x3 = x2 + _joinOffset[i];
                    
              info.p1x = x1 + srcPortBounds.width;
              info.p1y = y1;
                    
              info.p2x = x3;
              info.p2y = y1;
                    
              info.p3x = x3;
              info.p3y = y2;

              info.p4x = x2;
              info.p4y = y2;

              // left false puts the triangle right of the parent point, which in this and the two
              // following routes is the destination port's right edge.
              info.left = false;
                    
              // determine image position
              if (theImage != null)
              {
                  info.imageX = x1 + srcPortBounds.width + _IMAGE_OFFSET;
                  info.imageY = y1 - height/2; 
              }
              
              // determine name position
              if (theName != null)
              {
                  // The name and the source outer join image go right of the destination's right
                  // edge, since the line arrives from that side.
                  info.nameX = x2 + _NAME_OFFSET;
                  info.nameY = y2 - nameHeight/2;                          
              }
              
              // determine source outer join image
              if (sourceOuterJoinImage != null)
              {
                  info.sourceImageX = x2 + 1 + _ATTACH_SIZE; 
                  info.sourceImageY = y2 - sourceOuterJoinHeight/2;
              }
              
              // determine dest outer join image
              if (destOuterJoinImage != null)
              {
                  info.destImageX = x1 + srcPortBounds.width + 1;
                  info.destImageY = y1 - destOuterJoinHeight/2; 
              } 
          }
          else if (x2 + dstPortBounds.width + _joinOffset[i] + _ATTACH_SIZE < x1)
          {
              // a right to left connection
              x2 += dstPortBounds.width;
              // Right to left: the path is stored from the destination's right edge to the
              // source's left edge, so p1 is at the destination here, and the items at the source
              // end are placed left of x1.
              x3 = x2 + _joinOffset[i];
                    
              info.p1x = x2;
              info.p1y = y2;

              info.p2x = x3;
              info.p2y = y2;

              info.p3x = x3;
              info.p3y = y1;

              info.p4x = x1;
              info.p4y = y1;

              info.left = false;
                    
              // determine image position
              if (theImage != null)
              {
                  // The type image ends _IMAGE_OFFSET before the source port's left edge.
                  info.imageX = x1 - width - _IMAGE_OFFSET;
                  info.imageY = y1 - height/2; 
              }
              
              // determine name position
              if (theName != null)
              {
                  info.nameX = x2 + _NAME_OFFSET;
                  info.nameY = y2 - nameHeight/2;                          
              }
              
              // determine source outer join image
              if (sourceOuterJoinImage != null)
              {
                  info.sourceImageX = x2 + 1 + _ATTACH_SIZE; 
                  info.sourceImageY = y2 - sourceOuterJoinHeight/2;
              }
              
              // determine dest outer join image
              if (destOuterJoinImage != null)
              {
                  info.destImageX = x1 - destOuterJoinWidth - 1;
                  info.destImageY = y1 - destOuterJoinHeight/2; 
              } 
          }
          else 
          {
              // the tables overlap; route around the right side of the source
              x2 += dstPortBounds.width;
              // In the remaining case the vertical segment sits the offset past the source's right
              // edge, and the path runs from the destination's right edge to the source's right
              // edge.
              x3 = x1 + srcPortBounds.width + _joinOffset[i];
              
              info.p1x = x2;
              info.p1y = y2;
              
              info.p2x = x3;
              info.p2y = y2;
              
              info.p3x = x3;
              info.p3y = y1;

              info.p4x = x1 + srcPortBounds.width;
              info.p4y = y1;

              info.left = false;
              
              // determine image position
              if (theImage != null)
              {
                  info.imageX = x1 + srcPortBounds.width + _IMAGE_OFFSET;
                  info.imageY = y1 - height/2; 
              }
              
              // determine name position
              if (theName != null)
              {
                  info.nameX = x2 + _NAME_OFFSET;
                  info.nameY = y2 - nameHeight/2;                          
              }
              
              // determine source outer join image
              if (sourceOuterJoinImage != null)
              {
                  info.sourceImageX = x2 + 1 + _ATTACH_SIZE; 
                  info.sourceImageY = y2 - sourceOuterJoinHeight/2;
              }
              
              // determine outer join image
              if (destOuterJoinImage != null)
              {
                  info.destImageX = x1 + srcPortBounds.width + 1;
                  info.destImageY = y1 - destOuterJoinHeight/2; 
              } 
          }
          
          // determine parent point
          info.parentX = x2;
          // The parent point is x2 as the branch left it, the destination port's left edge in the
          // left-to-right route and its right edge otherwise; paint draws the endpoint triangle
          // there.
          info.parentY = y2;  
          
          // determine max x and y 
          if (info.p1x > maxx)
              maxx = info.p1x;
          
          if (info.p2x > maxx)
              maxx = info.p2x;
          
          if (info.p3x > maxx)
              maxx = info.p3x;
          
          if (info.p4x > maxx)
              maxx = info.p4x;
          
          if (info.p1y > maxy)
              maxy = info.p1y;
          
          if (info.p2y > maxy)
              maxy = info.p2y;
          
          if (info.p3y > maxy)
              maxy = info.p3y;
          
          if (info.p4y > maxy)
              maxy = info.p4y;      
      }
      
      // determine size
      _size = new Dimension(maxx + 2, maxy + 2);
    }
    
    /*
     * Cleanup function releases all resources held 
     */
    public void cleanup()
    {
        // After this _joinInfo is null, so the painter must not be validated, painted or
        // hit-tested again; the listener removal below mirrors the two registrations in the
        // constructor.
        _joinOffset = null;
        _joinInfo.removeAllElements();
        _joinInfo = null;
        _size = null;
        _name = null;
               
        // remove any listeners.
        getLink().removePropertyChangeListener(_listener);        
      
        Relationship relationship;
      
        // we no longer care about the relationship type events!
        relationship = getRelationshipLink().getRelationship();
        if (relationship instanceof DynamicRelationship)
          ((DynamicRelationship)relationship).removePropertyChangeListener(_listener);
      
        // The superclass cleanup runs last, after getLink() and getRelationshipLink() have been
        // used to remove this painter's listeners.
        super.cleanup();
    }
    
    /**
     * Renders the relationship's display name for the paint locale into a white, black-bordered
     * offscreen image sized to the text; returns null when there is no display name or the image
     * cannot be created.
     */
    private Image _createName(PaintContext context)
    {
        Image image;
        Font font;
        Font baseFont;
        FontMetrics metrics;
        String name;
        int width;
        int height;
        int fontSize;
        
        // determine name of the join
        name = getRelationshipLink().getRelationship().getDisplayName(context.getPaintLocale());
        
        if (name == null)
            return null;
        
        baseFont = FontUtils.getDefaultSansSerifFont();
        
        // determine the font size for the label
        fontSize = (int)((float)baseFont.getSize() * _FONT_FACTOR);        

        // create the font
        font = new Font(baseFont.getName(), baseFont.getStyle(), fontSize);
        // Metrics come from the default toolkit rather than from a Graphics, so the box size is
        // known before the image exists.
        metrics = Toolkit.getDefaultToolkit().getFontMetrics(font);
        
        // determine width
        width = metrics.stringWidth(name) + _LINE_SIZE;
        
        // determine height
        height = metrics.getHeight() + _ATTACH_SIZE;
        
        // Size example: text 40 pixels wide with a font height of 12 gives a 46 by 16 image.
        image = _createImage(width, height);
        
        if (image != null)
        {
            Graphics g;
            g = image.getGraphics();
            
            // set the font
            g.setFont(font);
            
            // fill the background
            g.setColor(Color.white);
            g.fillRect(0, 0, width, height);
            
            // draw the border
            g.setColor(Color.black);
            // The border is drawn one pixel in from the far edges so it stays inside the image;
            // the text then starts 2 pixels in with its baseline at (height - font height)/2 plus
            // the ascent, 2 plus the ascent in the example above.
            g.drawRect(0, 0, width - 1, height - 1);
            
            // draw the label
            g.drawString(name, _ATTACH_SIZE/2, (height - metrics.getHeight())/2 + 
                         metrics.getAscent());
            // Only the Graphics taken from the image is disposed; the image itself is returned and
            // cached by _getName.
            g.dispose();
        }
        
        return image;
    }
    
    /**
     * Maps the relationship type to an image: 0 and any value outside 1 to 5 give null, and 1 to 5
     * select the not equal, greater, less, less-or-equal and greater-or-equal images in that
     * order.
     */
    private Image _getImage()
    {
        int type;
        Image image;
        
        image = null;
        type = getRelationshipLink().getRelationship().getRelationshipType();
        
        // type 0 is drawn without an image
        if (type == 0)
            return null;
        
        _loadImages();
        switch (type)
        {
            case 1:
                image = _sNotEqualImage;
                break;
            case 2:
                image = _sGreaterImage;
                break;
            case 3:
                image = _sLessImage;
                break;
            case 4:
                image = _sLessEqualImage;
                break;
            case 5:
                image = _sGreaterEqualImage;
                break;
        }
        
        return image;
    }
    
    /**
     * A link with a single port pair shows no name label; with more pairs the label is built on
     * the first call and the cached image is returned on later ones.
     */
    private Image _getName(PaintContext context)
    {
        if (getRelationshipLink().getPortCount() == 1)
            return null;
        
        if (_name == null)
            _name = _createName(context);
        
        return _name;
    }
    
    /**
     * Both outer join getters return the same shared image; only the link's flag decides whether
     * it is drawn at that end.
     */
    private Image _getSourceOuterJoinImage()
    {
        _loadImages();
        return getRelationshipLink().isSourceOuterJoin() ? _sOuterJoinImage : null;
    }
    
    private Image _getDestOuterJoinImage()
    {
        _loadImages();
        return getRelationshipLink().isDestinationOuterJoin() ? _sOuterJoinImage : null;
    }
    
    /**
     * Loads all seven images on the first call, treating a null _sEqualImage as the sign that
     * loading has not happened yet; later calls return at once.
     */
    private static void _loadImages()
    {
        if (_sEqualImage == null)
        {
            Class resourceClass;
            
            // The anchor class is looked up by name once and cached in
            // viewBuilderLinkPainterClass, and each image is resolved against it by its absolute
            // resource path.
            resourceClass = (viewBuilderLinkPainterClass != null) 
          ? viewBuilderLinkPainterClass 
          : (viewBuilderLinkPainterClass = loadClass("oracle.bali.dbUI.viewBuilder.ViewBuilderLinkPainter"));
                

            _sEqualImage = ImageUtils.getImageResource(resourceClass, 
                                                       _IMAGE_PATH + "equal.gif");
            
            _sNotEqualImage = ImageUtils.getImageResource(resourceClass, 
                                                          _IMAGE_PATH + "notequal.gif");
            
            _sLessImage = ImageUtils.getImageResource(resourceClass, 
                                                      _IMAGE_PATH + "less.gif");
            
            _sGreaterImage = ImageUtils.getImageResource(resourceClass, 
                                                         _IMAGE_PATH + "greater.gif");
            
            _sLessEqualImage = ImageUtils.getImageResource(resourceClass, 
                                                           _IMAGE_PATH + "lessequal.gif");
            
            _sGreaterEqualImage = ImageUtils.getImageResource(resourceClass, 
                                                              _IMAGE_PATH + "greaterequal.gif");
            
            _sOuterJoinImage = ImageUtils.getImageResource(resourceClass, 
                                                           _IMAGE_PATH + "outerjoin.gif");
        }
    }
    
    /**
     * Offscreen images come from one shared hidden Frame; AWT's createImage returns null for a
     * component that is not displayable, which is why the static initializer packs the frame
     * first.
     */
    private Image _createImage(int width, int height)
    {
        return _sIMAGE_CREATOR.createImage(width, height);
    }
    
    /**
     * Advances the shared offset: from 24 it goes to 30, and from 30 to 36, which exceeds 30 and
     * wraps back to 6.
     */
    private static void _incrementOffset()
    {
        _sJoinOffset += _OFFSET_INCREMENT;
        
        if (_sJoinOffset > _OFFSET_MAX)
            _sJoinOffset = _START_OFFSET;
    }
    
    // convenience method to return the relationship link for the this painter
    public RelationshipLink getRelationshipLink()
    {
      return (RelationshipLink)getLink();
    }
    
    /**
     * Convenience class to keep private information regarding the location 
     * where the link should be drawn. 
     */
    private class Info
    {
      /**
       * The four bend points of the elbow path in absolute coordinates; p1 to p2 and p3 to p4 are
       * horizontal and p2 to p3 is vertical.
       */
      public int p1x;
      public int p1y;
      public int p2x;
      public int p2y;
      public int p3x;
      public int p3y;
      public int p4x;
      public int p4y;
      /**
       * Where paint draws the endpoint triangle.
       */
      public int parentX;
      public int parentY;
      /**
       * Top-left corners of the type image, the outer join images and the name label; each is set
       * only when its image exists and otherwise stays 0 and is not drawn.
       */
      public int imageX;
      public int imageY;
      public int sourceImageX;
      public int sourceImageY;
      public int destImageX;
      public int destImageY;
      public int nameX;
      public int nameY;
      /**
       * Side of the parent point on which the triangle is drawn; true only for the left-to-right
       * route.
       */
      public boolean left;
    }
    
    /**
     * Anchor class for image resources, filled on first use by _loadImages through loadClass.
     */
    static Class viewBuilderLinkPainterClass;
    
    static
    {
      // Packing makes the hidden frame displayable so _createImage can return images, and the
      // shared offset counter starts at _START_OFFSET.
      _sIMAGE_CREATOR.pack();
      _sJoinOffset = _START_OFFSET;
    }
  /**
   * Wraps Class.forName and turns a missing class into NoClassDefFoundError, an unchecked Error,
   * so callers need no catch block.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

    /**
     * Reacts only to the relationshipType, sourceOuterJoin and destinationOuterJoin property
     * names, which change the type image or the outer join markers; every other event from the
     * link or relationship is ignored.
     */
    private class Listener implements PropertyChangeListener
    {
      public void propertyChange(PropertyChangeEvent evt)
      {
        String propertyName;
        
        propertyName = evt.getPropertyName();
        
        if ("relationshipType".equals(propertyName))
          invalidate();
        else if ("sourceOuterJoin".equals(propertyName))
          invalidate();
        else if ("destinationOuterJoin".equals(propertyName))
          invalidate();
      }
    }
}
