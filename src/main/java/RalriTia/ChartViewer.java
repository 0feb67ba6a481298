package RalriTia;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.beans.Beans;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.Timer;

    //
    // A Chart Viewer is a JLabel that displays chart images and handles mouse events such as hotspots.
    //
    public class ChartViewer extends JLabel
    {
        //
        // Properties valid only in run time
        //

        private BaseChart chart;

        private Image image;

        private ChartClickHandler imageMap;

        private String rawImageMap;

        private String defaultToolTip;


        //
        // Click handler to access the image map
        //
        private static final class ChartClickHandler
        {
            private String[] lines;

            private Hashtable[] avlists;

            private int[][] coors;

            private int lastHit = -1;

            ChartClickHandler(String areaMap)
            {
                // Parse the image map into the list of areas and their coordinates. The attribute value lists are
                // parsed lazily when a hotspot is first hit.

                // Index from 0+ to lines.Length is the list of areas, each area taking up one line.
                lines = split(areaMap, ">");

                // Index from 0+ to coors.Length is the list of area coordinates. null if it is a region.
                coors = new int[lines.length][];

                // Index from 0+ to avlists.Length is the list of attribute value list hashtables.
                avlists = new Hashtable[lines.length];

                // coors.Length is always == to lines.Length and avlists.Length.
                // coors array is null if it is a region
                // avlist array is null if it is not parsed.
                // for a region, both coors and avlist elements are null.

                // Walk through all areas, save area coordinates to coors[i]
                for (int i = 0; i < lines.length; ++i)
                {
                    String[] coords = split(getAttr(lines[i], "coords"), ",");

                    // Fewer than three numbers cannot describe a circle, rectangle or polygon, so
                    // the line is treated as a region. This includes a missing coords attribute,
                    // which yields one empty string.
                    if (coords.length >= 3)
                    {
                        // The <area> has shape coordinates
                        int[] xyCoor = new int[coords.length];
                        // A non-numeric coordinate throws NumberFormatException out of the
                        // constructor, so setImageMap fails as a whole.
                        for (int j = 0; j < coords.length; ++j)
                            xyCoor[j] = Integer.parseInt(coords[j]);
                        coors[i] = xyCoor;
                    }
                    else
                        // The <area> is a region
                        coors[i] = null;
                }
            }

            //
            // @brief Find hot spot object given a location
            // @param x X coordinate of a user click
            // @param y Y coordinate of a user click
            // @return A Hashtable object that represents attributes of the hot spot. There may be multiple attributes of
            //    a hot spot, such as URL, the title, etc. Each attribute is represented by a key-value pair in the 
            //    returned Hashtable object, where the key represents the name of the attribute such as URL, title, etc.
            //    For the case where the location does not contain a hot spot, the returned Hashtable object will be
            //    null.
            //
            public Hashtable getHotSpot(int x, int y)
            {
                // coors is always created by the constructor, so this check guards only against a
                // handler that is not fully built.
                if (null == coors) return null;
                //
                // If there are many hotspots, we first check whether the mouse pointer is still inside the last hit
                // hotspot, so that we do not need to search through all the hotspots.
                //
                if (lastHit >= 0 && coors.length > 200 && inShape(coors[lastHit], x, y))
                    return avlists[lastHit];

                // Walk through all areas to see if any includes the coordinates of interest
                for (int i = 0; i < coors.length; ++i)
                {
                    if ((null != coors[i]) && inShape(coors[i], x, y))
                    {
                        if (null == avlists[i])
                        {
                            String line = lines[i];
                            // Region lines (coors[j] == null) that follow a shape line are
                            // concatenated onto it. Their attributes then join the shape's
                            // attribute table, and only the first match of each attribute is read.
                            for (int j = i + 1; (j < coors.length) && (null == coors[j]); ++j)
                                line = line + ">" + lines[j];
                            // The attribute table is built once and cached. Later hits return the
                            // same Hashtable object, which the mouse move code relies on when it
                            // compares by reference.
                            avlists[i] = toCollection(line);
                        }
                        String path = (String)avlists[i].get("path");
                        // A path starting with "!" or "~!" does not set lastHit, so such hotspots
                        // are always found through the full scan.
                        if ((null != path) &&
                            ((path.length() > 0 && path.charAt(0) == '!')
                            || (path.length() > 1 && path.charAt(0) == '~' && path.charAt(1) == '!')))
                            lastHit = -1;
                        else
                            lastHit = i;
                        return avlists[i];
                    }
                }
                // A miss clears lastHit so the shortcut never returns a stale area.
                lastHit = -1;
                return null;
            }


            //
            // private methods
            //

            // Check if a given point is inside a given shape.
            // @param xy Coordinates of the shape - three elements for a circle, four elements for a rect, and 2N elements
            // for a polygon with N sides.
            // @param x,y The coordinates of the point to test
            // @return true if it is inside, false otherwise.

            private boolean inShape(int[] xy, int x, int y)
            {
                // The circle test compares squared distances, so no square root is needed. The
                // point is inside when dx*dx + dy*dy <= r*r, edges included.
                if (xy.length == 3)
                {
                    // circle case
                    if (((x - xy[0]) * (x - xy[0]) + (y - xy[1]) * (y - xy[1])) <= (xy[2] * xy[2]))
                        return true;
                    else
                        return false;
                }
                else if (xy.length == 4)
                {
                    // rectangle case
                    if (((x >= xy[0] && x <= xy[2]) || (x >= xy[2] && x <= xy[0]))
                        && ((y >= xy[1] && y <= xy[3]) || (y >= xy[3] && y <= xy[1])))
                        return true;
                    else
                        return false;
                }
                else
                {
                    // polygon case, using the even-odd crossing rule
                    int k = xy.length - 2;
                    boolean inside = false;
                    for (int j = 0; j < xy.length; j += 2)
                    {
                        // The half-open test (>= one end, < the other) counts a vertex shared by
                        // two edges only once. It also excludes horizontal edges, so the division
                        // below never divides by zero.
                        if ((((y >= xy[j + 1] && y < xy[k + 1]) || (y >= xy[k + 1] && y < xy[j + 1]))
                            && (x < (double) (xy[j] - xy[k]) * (y - xy[k + 1]) / (xy[j + 1] - xy[k + 1]) + xy[k])))
                            inside = !inside;
                        // k trails j by one vertex and starts at the last vertex, so the closing
                        // edge from the last point back to the first is tested too.
                        k = j;
                    }
                    return inside;
                }
            }

            // Returns the given <attribute> of an <area>.
            // @param source area tag
            // @param attr name of the attribute, such as href, title, etc.
            // @return The value (quoted or unquoted) corresponding to the given attribute.
            // if the attribute is not found, return an empty string.
            private String getAttr(String source, String attr)
            {
                // The name search is case-insensitive and takes the first "name=" occurrence
                // anywhere in the tag.
                int startPos = source.toUpperCase().indexOf(attr.toUpperCase() + "=");
                // An "=" at the very end of the tag has no value, so an empty string is returned.
                if ((startPos >= 0) && (startPos + attr.length() + 1 < source.length()))
                {
                    char delimiter = source.charAt(startPos + attr.length() + 1);
                    if ((delimiter != '"') && (delimiter != '\''))
                    {
                        // No leading single or double quote found 
                        --startPos;
                        // An unquoted value ends at the next space.
                        delimiter = ' ';
                    }
                    startPos += attr.length() + 2;
                    int endPos = source.indexOf(delimiter, startPos);
                    // With no closing delimiter, the value runs to the end of the tag text.
                    if (endPos >= startPos) return source.substring(startPos, endPos);
                    else return source.substring(startPos);
                }
                else return "";
            }

            // Parses an <area> string into a Hashtable object
            // @param source area tag
            // @return A Hashtable object containing key-value pairs of the attributes of the area tag.
            private Hashtable toCollection(String source)
            {
                Hashtable ret = URLtoHashtable(getAttr(source, "href"));
                ret.put("coords", getAttr(source, "coords"));
                ret.put("title", unEscapeHTML(getAttr(source, "title")));
                return ret;
            }

            // Parses an URL string into a Hashtable object
            // @param url URL string
            // @return A Hashtable object containing the query parameters in url as key-value pairs.
            private Hashtable URLtoHashtable(String url)
            {
                Hashtable ret = new Hashtable();
                // Splitting into at most two parts keeps any further "?" inside the query string.
                String[] parts = split(unEscapeHTML(url), "?", 2);
                // "path" is always present, and it is an empty string when there is no href.
                ret.put("path", parts[0]);
                if (parts.length > 1)
                {
                    String[] fields = split(parts[1], "&");
                    for (int i = 0; i < fields.length; ++i)
                    {
                        // The split is limited to two parts, so a value may itself contain "=".
                        String[] pair = split(fields[i], "=", 2);
                        String name = pair[0];
                        String v = "";
                        // A parameter without "=" maps to an empty string.
                        if (pair.length > 1) v = unEscapeURL(pair[1]);
                        if (ret.containsKey(name))
                            ret.put(name, ret.get(name) + "\u001f" + v);
                        else
                            ret.put(name, v);
                    }
                    return ret;
                }
                else return ret;
            }

            // Decodes a HTML string by replacing numeric HTML entities with their characters.
            // @param value HTML string
            // @return String in which numeric HTML entities are decoded
            private String unEscapeHTML(String value)
            {
                int startPos = value.indexOf("&#");
                while (startPos >= 0)
                {
                    int endPos = value.indexOf(";", startPos);
                    try
                    {
                        // Only decimal numeric entities such as &#65; decode. Hex forms or a
                        // missing ";" throw and are left unchanged.
                        value = value.substring(0, startPos) + ((char)Integer.parseInt(value.substring(startPos + 2, endPos)))
                            + value.substring(endPos + 1);
                    }
                    catch (Exception e)
                    { }
                    // The search resumes after the current position, so an undecodable "&#" cannot
                    // cause an endless loop.
                    startPos = value.indexOf("&#", startPos + 1);
                }
                return value;
            }

            // Decodes a URL string.
            // @param value URL string
            // @return a urldecoded string.
            private String unEscapeURL(String value)
            {
                int startPos = value.indexOf("%");
                // A "%" in the last position has nothing to decode and ends the loop.
                while (startPos >= 0 && startPos < value.length() - 1)
                {
                    try
                    {
                        // Exactly two hex digits are taken. Invalid or truncated digits throw, and
                        // the text is then left as it is.
                        value = value.substring(0, startPos)
                            + ((char)Integer.parseInt(value.substring(startPos + 1, startPos + 1 + 2), 16))
                            + value.substring(startPos + 3);
                    }
                    catch (Exception ex)
                    { }
                    // This resumes after the decoded character, so a decoded "%" is not decoded
                    // again.
                    startPos = value.indexOf("%", startPos + 1);
                }
                return value;
            }

            // Split the given string to return an array for elements, or specified maximum number of elements, delimeted
            // by the given delimiter string. The delimiters themselves are not returned.
            // @param src The string to split.
            // @param delimiter The delimiter string.
            // @param maxCount The optional maximum number of elements to return.
            // @return The array of elements.
            private static String[] split(String src, String delimiter, int maxCount)
            {
                int noOfRecords = 1;
                int pos = src.indexOf(delimiter);
                // This counts pieces, stopping once maxCount is reached. For example,
                // split("a?b?c", "?", 2) gives ["a", "b?c"].
                while (pos != -1 && ++noOfRecords < maxCount)
                    pos = src.indexOf(delimiter, pos + delimiter.length());

                // There is always at least one element: an empty source gives [""], and a trailing
                // delimiter gives a trailing "".
                String[] ret = new String[noOfRecords];
                int startPos = 0;
                for (int i = 0; i < noOfRecords - 1; ++i)
                {
                    int endPos = src.indexOf(delimiter, startPos);
                    ret[i] = src.substring(startPos, endPos);
                    startPos = endPos + delimiter.length();
                }

                // The last element takes everything after the last delimiter used, including any
                // delimiters left unsplit because of maxCount.
                ret[noOfRecords - 1] = src.substring(startPos);
                return ret;
            }

            // Split the given string to return an array for elements, delimeted by the given delimiter string. The
            // delimiters themselves are not returned.
            // @param src The string to split.
            // @param delimiter The delimiter string.
            // @return The array of elements.
            private static String[] split(String src, String delimiter)
            {
                // The very large limit means in practice that the string is split at every
                // delimiter.
                return split(src, delimiter, 99999999);
            }
        }


        //
        // Handling events not directly supported by JLabel
        //

        // 0 = not in a mouse move event; 1 = in a mouse move event; larger values = a chart update is pending
        private int delayedChartUpdate = 0;

        // the event for the hotspot under the mouse pointer, or null if the mouse pointer is not inside a hotspot.
        private HotSpotEvent lastMouseMoveEvent;

        private boolean hasTitleAttr;  // whether the current hotspot has its own tooltip text

        private ArrayList hotSpotListeners = new ArrayList();  // hotspot listeners

        private ArrayList hotSpotMotionListeners = new ArrayList();  // hotspot motion event listeners

        private ArrayList viewPortListeners = new ArrayList();  // viewport listeners

        private ArrayList trackCursorListeners = new ArrayList();  // chart cursor event listeners

        private boolean isOnClickableHotSpot = false; // whether the cursor is on a clickable hot spot.



        //
        // Handling mouse events on chart
        //

        private boolean isOnPlotArea = false; // whether the cursor is on the plot area

        private boolean isPlotAreaMouseDown = false; // whether the mouse is holding down in the plot area.

        private boolean isDragScrolling = false; // whether the mouse is drag scrolling inside the plot area.

        private boolean isInViewPortChanged = false; // whether is inside a ViewPortChanged event.

        private int currentDisplayMouseX = 0; // the mouse x coordinate on the last mouse event

        private int currentDisplayMouseY = 0; // the mouse y coordinate on the last mouse event

        private Timer holdTimer;

        private int updateInterval = 20; // the minimum update interval.

        private boolean pendingNeedUpdateChart;

        private boolean pendingNeedUpdateImageMap;

        // ViewPortListener types
        private final int VIEW_PORT_CHANGED = 0;    // ViewPortChangedEvent event

        private final int VIEW_PORT_PAINT = 1;

        private final int QUERY_IMAGE_MAP = 2;

        private final int SELECTION_CHANGED = 3;    // SelectionEvent event


        public ChartViewer()
        {
            // Set the default tooltip for the component
            String initialToolTip = getCDToolTip();
            // This compares version strings as text. When no default tooltip exists on older
            // runtimes, an empty string is used instead of null.
            if ((null == initialToolTip) && (0 > System.getProperty("java.version").compareTo("1.4.0")))
                initialToolTip = "";
            // The superclass setter is called because this class's setToolTipText only stores the
            // default text.
            super.setToolTipText(initialToolTip);

            // The hold timer exists only at run time. updateViewPort requires it, so it must not
            // be called at design time.
            if (!Beans.isDesignTime())
            {
                // Set up a timer for enforcing the minimum update interval of the viewport.
                holdTimer = new Timer(updateInterval, new ActionListener()
                    {
                        public void actionPerformed(ActionEvent evt)
                        {
                            holdTimer_Tick();
                        }
                    });
            }
            else 
            { 
                // design mode shows a placeholder text centered in the component
                setText("RalriTia Chart Viewer");
                setHorizontalAlignment(JLabel.CENTER);
            }
        }


        // Converts X-coordinate from the current display coordinates to the chart image coordinates.

        private double toImageX(int x)
        {
            Icon icon = getIcon();
            if (icon != null)
            {
                Dimension mySize = getSize();
                switch (getHorizontalAlignment())
                {
                    case CENTER:
                        // The +1 makes the halving round up. For example, a 101 pixel gap gives an
                        // offset of 51, which keeps the mapping consistent with the label's own
                        // centering of odd gaps.
                        x -= (mySize.width - icon.getIconWidth() + 1) / 2;
                        break;
                    case RIGHT:
                        x -= mySize.width - icon.getIconWidth();
                        break;
                    case LEADING:
                        // LEADING means the right side when the orientation is right-to-left, so
                        // the icon is then right-aligned.
                        if (!getComponentOrientation().isLeftToRight()) x -= mySize.width - icon.getIconWidth();
                        break;
                    case TRAILING:
                        // TRAILING means the right side when the orientation is left-to-right.
                        if (getComponentOrientation().isLeftToRight()) x -= mySize.width - icon.getIconWidth();
                        break;
                    default:
                        break;
                }
            }

            return x;
        }


        // Converts Y-coordinate from the current display coordinates to the chart image coordinates.

        private double toImageY(int y)
        {
            Icon icon = getIcon();
            if (icon != null)
            {
                Dimension mySize = getSize();
                switch (getVerticalAlignment())
                {
                    case CENTER:
                        // The vertical offset uses the same round-up halving as the horizontal
                        // CENTER case.
                        y -= (mySize.height - icon.getIconHeight() + 1) / 2;
                        break;
                    case BOTTOM:
                        y -= mySize.height - icon.getIconHeight();
                        break;
                    default:
                        break;
                }
            }

            return y;
        }


        // Converts width from the current display scale to the chart image scale.

        private double toImageW(int w)
        {
            return w;
        }


        // Converts height from the current display scale to the chart image scale.

        private double toImageH(int h)
        {
            return h;
        }


        // Converts X-coordinate from the chart image coordinates to the current display coordinates.

        private int toDisplayX(int x)
        {
            // toImageX subtracts an offset that does not depend on x, so 2x - toImageX(x) adds
            // that offset back. For example, a 400 wide label with a 300 wide centered icon has
            // offset 50, so toImageX(100) = 50 and toDisplayX(100) = 150.
            return 2 * x - (int)toImageX(x);
        }


        // Converts Y-coordinate from the chart image coordinates to the current display coordinates.

        private int toDisplayY(int y)
        { 
            // This has the same inverse form as toDisplayX: it adds back the vertical alignment
            // offset.
            return 2 * y - (int)toImageY(y);
        }


        // Converts width from the chart image scale to the current display scale.

        private int toDisplayW(int w)
        {
            return w;
        }


        // Converts height from the chart image scale to the current display scale.

        private int toDisplayH(int h)
        {
            return h;
        }



        //
        // @beaninfo
        //
        // @description Get hot spot parameters
        // @param x The mouse x coordinate of the current mouse pointer position
        // @param y The mouse y coordinate of the current mouse pointer position
        // @return The attributes of the hot spot at the given position, or null if there is none
        //
        public Hashtable getHotSpot(int x, int y)
        {
            if (null == imageMap) return null;
            return imageMap.getHotSpot((int)Math.round(toImageX(x)), (int)Math.round(toImageY(y)));
        }


        // Executes hotspot listeners

        protected void processHotSpotEvent(HotSpotEvent e)
        {
            int id = e.getID();
            // If the hotspot has a title, it is used as the JLabel tooltip while the mouse is on the hotspot.
            if (id == MouseEvent.MOUSE_ENTERED)
            {
                String toolTip = e.get("title");
                // The title replaces the tooltip only when it is non-empty. The flag records this
                // so that the exit restores the default tooltip only when it was replaced.
                hasTitleAttr = (toolTip != null) && (!toolTip.equals(""));
                if (hasTitleAttr)
                    super.setToolTipText(toolTip);

                // A hotspot is clickable unless its path is empty or starts with '~'.
                String path = e.get("path");
                // The charAt(0) call is reached only after the null and empty checks.
                isOnClickableHotSpot = !((null == path) || path.equals("") || (path.charAt(0) == '~'));
            }

            if (id == MouseEvent.MOUSE_EXITED)
            {
                if (hasTitleAttr)
                    super.setToolTipText(getCDToolTip());

                // Since there is no hotspot, the ambient cursor appearance will be used for the chart viewer.
                isOnClickableHotSpot = false;
            }

            // if there are no listeners, do nothing
            if (hotSpotListeners.size() == 0) return;

            // clone the ArrayList to prevent side effect of adding/removing listeners in the event handlers
            ArrayList listeners = (ArrayList)hotSpotListeners.clone();

            for (int i = 0; i < listeners.size(); ++i)
            {
                HotSpotListener listener = (HotSpotListener)listeners.get(i);
                switch (id)
                {
                    case MouseEvent.MOUSE_CLICKED:
                        listener.hotSpotClicked(e);
                        break;
                    case MouseEvent.MOUSE_PRESSED:
                        listener.hotSpotPressed(e);
                        break;
                    case MouseEvent.MOUSE_RELEASED:
                        listener.hotSpotReleased(e);
                        break;
                    case MouseEvent.MOUSE_ENTERED:
                        listener.hotSpotEntered(e);
                        break;
                    case MouseEvent.MOUSE_EXITED:
                        listener.hotSpotExited(e);
                        break;
                    default:
                        break;
                }
            }

        }


        // Executes hotspot motion listeners

        protected void processHotSpotMotionEvent(HotSpotEvent e)
        {
            // if there are no listeners, do nothing
            if (hotSpotMotionListeners.size() > 0)
            {
                // clone the ArrayList to prevent side effect of adding/removing listeners in the event handlers
                ArrayList listeners = (ArrayList)hotSpotMotionListeners.clone();
                for (int i = 0; i < listeners.size(); ++i)
                {
                    HotSpotMotionListener listener = (HotSpotMotionListener)listeners.get(i);
                    switch (e.getID())
                    {
                        case MouseEvent.MOUSE_MOVED:
                            listener.hotSpotMoved(e);
                            break;
                        case MouseEvent.MOUSE_DRAGGED:
                            listener.hotSpotDragged(e);
                            break;
                        default:
                            break;
                    }
                }
            }
        }


        // @beaninfo Customize how the event is processed in order to implement the plot area and hotspot behaviors.

        protected void processMouseMotionEvent(MouseEvent e)
        {
            super.processMouseMotionEvent(e);
            currentDisplayMouseX = e.getX();
            currentDisplayMouseY = e.getY();

            // While this is nonzero, setChart and updateDisplay only raise it instead of
            // rendering, so any number of updates made by the listeners below lead to one render
            // at the end.
            delayedChartUpdate = 1;  // only commit the actual update at the end
            boolean wasOnPA = isOnPlotArea;
            // While the button is held after a plot area press, the pointer counts as on the plot
            // area even outside it, so drags continue past the edge.
            isOnPlotArea = isPlotAreaMouseDown || inPlotArea(e.getX(), e.getY());

            // fire plot area related events
            if (isOnPlotArea)
            {
                onPlotAreaMouseMove(e);
                if (isPlotAreaMouseDown) onPlotAreaMouseDrag(e);
            }
            else if (wasOnPA)
                onPlotAreaMouseOut(e);

            onMouseMoveChart(e);
            // A value above 1 means some handler asked for an update during this event, so the
            // chart is rendered once now.
            if (delayedChartUpdate > 1) commitChartUpdate();
            // The reset happens before the hotspot handling, so hotspot listeners see
            // isInMouseMoveEvent() as false and their updates render immediately.
            delayedChartUpdate = 0;


            // handle hotspot events
            Hashtable hotSpot = getHotSpot(e.getX(), e.getY());
            if (null == hotSpot)
            {
                // not a hotspot
                if (lastMouseMoveEvent != null)
                {
                    // last pointer is a hotspot, so it should be fired with an exited event
                    processHotSpotEvent(new HotSpotEvent(e, MouseEvent.MOUSE_EXITED, lastMouseMoveEvent.getAttrValues()));
                    lastMouseMoveEvent = null;
                }
            }
            else
            {
                // is a hotspot
                if (lastMouseMoveEvent == null)
                {
                    // last pointer is not a hotspot, so it should be fired with an entered event only
                    processHotSpotEvent(new HotSpotEvent(e, MouseEvent.MOUSE_ENTERED, hotSpot));
                }
                else if (lastMouseMoveEvent.getAttrValues() != hotSpot)
                {
                    // different hotspot. So it should be fired with an exited event first.
                    processHotSpotEvent(new HotSpotEvent(e, MouseEvent.MOUSE_EXITED, lastMouseMoveEvent.getAttrValues()));
                    // then it should be fired with an entered event.
                    processHotSpotEvent(new HotSpotEvent(e, MouseEvent.MOUSE_ENTERED, hotSpot));
                }

                // The stored event keeps the attribute table of the current hotspot so that the
                // matching exit can be fired later.
                lastMouseMoveEvent = new HotSpotEvent(e, e.getID(), hotSpot);
                processHotSpotMotionEvent(lastMouseMoveEvent);
            }

            // set the cursor according to the current mouse state
            super.setCursor(getChartCursor());
        }


        // @beaninfo Customize how the event is processed in order to implement the plot area and hotspot behaviors.

        protected void processMouseEvent(MouseEvent e)
        {
            super.processMouseEvent(e);
            currentDisplayMouseX = e.getX();
            currentDisplayMouseY = e.getY();

            int id = e.getID();

            // generate plot area events
            if (inPlotArea(e.getX(), e.getY()) && (id == MouseEvent.MOUSE_PRESSED))
            {
                isPlotAreaMouseDown = true;
                onPlotAreaMouseDown(e);
            }

            // A release ends the plot area drag even when it happens outside the plot area.
            if (isPlotAreaMouseDown && (id == MouseEvent.MOUSE_RELEASED))
            {
                isPlotAreaMouseDown = false;
                onPlotAreaMouseUp(e);
            }

            // handle hotspot events
            switch (id)
            {
                case MouseEvent.MOUSE_RELEASED:
                case MouseEvent.MOUSE_PRESSED:
                case MouseEvent.MOUSE_CLICKED:
                    Hashtable hotSpot = getHotSpot(e.getX(), e.getY());
                    if (hotSpot != null)
                        processHotSpotEvent(new HotSpotEvent(e, id, hotSpot));
                    break;

                // if mouse exited, leave any hotspot and the plot area
                case MouseEvent.MOUSE_EXITED:
                    // Both exit name variants are applied, so a removeDynamicLayer request made
                    // with either name is honored.
                    applyAutoHide("mouseexited");
                    applyAutoHide("mouseleave");
                    if (lastMouseMoveEvent != null)
                    {
                        // a mouse pointer was on a hotspot, so we should fire the hotspot event
                        processHotSpotEvent(new HotSpotEvent(e, id, lastMouseMoveEvent.getAttrValues()));
                        lastMouseMoveEvent = null;
                    }
                    // isOnPlotArea is cleared before the callback so that plot area exit handling
                    // runs only once.
                    if (isOnPlotArea)
                    {
                        isOnPlotArea = false;
                        onPlotAreaMouseOut(e);
                    }
                    onMouseLeaveChart(e);
                    break;
                default:
                    break;
            }

            // set the cursor according to the current mouse state
            super.setCursor(getChartCursor());
        }


        // @beaninfo Returns true if the Chart Control is currently processing mouse move events. When this method is
        // running inside a mouse event handler, it returns true if it is running in response to a mouse move event from
        // the user, and false if it is running in response to a mouse click from the user. With this method, the user
        // can distinguish if the viewport changes are in response to mouse move or click, and can handle the events
        // accordingly.

        public boolean isInMouseMoveEvent()
        {
            // The InMouseMoveEvent property is currently implemented as when delayedChartUpdate <> 0.
            if (0 != delayedChartUpdate)
                return true;
            else
                return false;
        }


        //
        // @beaninfo Supports computing tooltip text
        //
        private String getCDToolTip()
        {
            String ret = "Created with RalriTia (unregistered)";
            try
            {
                // When licensed, the default tooltip is returned unchanged, including null. A
                // license check failure shows the exception text as the tooltip.
                if (Chart.isLicensed()) return defaultToolTip;
            }
            catch (Exception e)
            {
                return e.toString();
            }

            // The user's tooltip, when present, goes on its own line before the fixed text.
            if (null != defaultToolTip && !defaultToolTip.equals("")) ret = defaultToolTip + "\n" + ret;
            return ret;
        }


        // The JLabel tooltip text is replaced by the hotspot title while the mouse is on a hotspot, so a separate copy
        // of the default tooltip text is kept and handled by the get/set operations below.


        public void setToolTipText(String toolTip)
        {
            // The text is only stored. It reaches the label through getCDToolTip when no hotspot
            // title is showing.
            defaultToolTip = toolTip;
        }


        public String getToolTipText()
        {
            if (Beans.isDesignTime())
                return defaultToolTip;
            else
                return super.getToolTipText();
        }


        public String getToolTipText(MouseEvent event)
        {
            return getToolTipText();
        }


        // @beaninfo Set the content of the ChartViewer to a static <b>Image</b> object.

        public void setImage(Image img)
        {
            // The image is a static image
            setImageMap(null);
            // Setting the plot area to -1 marks it as unknown for a static image, so plot area
            // handling sees no chart geometry.
            plotAreaLeft = plotAreaTop = plotAreaWidth = plotAreaHeight = -1;
            updateImage(img);
        }


        // Display a new image on the component.

        private void updateImage(Image img)
        {
            image = img;
            setText("");
            // A null image clears the icon. Clearing the text removes the design-time placeholder.
            if (img == null) setIcon(null);
            else setIcon(new ImageIcon(img));
        }


        // @beaninfo Returns the current image displayed by the ChartViewer

        public Image getImage()
        {
            return image;
        }


        //
        // @beaninfo Set the internal Chart to display
        //
        public void setChart(BaseChart newChart)
        {
            chart = newChart;
            if (chart != null)
            {
                // synch axes
                setImageMap(null);
                commitPendingSyncAxis(chart);
                // Inside a mouse move event, the chart is made now, but the display update waits
                // for the end of the event.
                if (delayedChartUpdate != 0) chart.makeChart3();
            }
            if (delayedChartUpdate == 0)
                commitChartUpdate();
            else if (delayedChartUpdate < 2) delayedChartUpdate = 2;
        }

        
        private void commitChartUpdate()
        {
            if (null != chart)
            {
                // An existing BufferedImage is passed in, presumably so it can be reused as the
                // output target. Other image types get a new one.
                if ((image != null) && (image instanceof BufferedImage))
                    updateImage(chart.makeChart3().outImage((BufferedImage)image));
                else
                    updateImage(chart.makeChart3().outImage());

                // Record the plot area location (left, top, right and bottom properties)
                plotAreaLeft = (int)chart.getProperty(516);
                plotAreaTop = (int)chart.getProperty(520);
                // Width and height are derived from the opposite edges minus the origin.
                plotAreaWidth = (int)chart.getProperty(518) - plotAreaLeft;
                plotAreaHeight = (int)chart.getProperty(514) - plotAreaTop;
            }
        }

        // @beaninfo Returns the internal BaseChart object that the ChartViewer is using.

        public BaseChart getChart()
        {
            return chart;
        }


        // @beaninfo Set the image map to associate with the ChartViewer

        public void setImageMap(String imageMap)
        {
            // mouse events are needed for hotspot handling
            enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);

            rawImageMap = imageMap;
            if (null == imageMap)
                this.imageMap = null;
            else
                this.imageMap = new ChartClickHandler(imageMap);
        }


        // @beaninfo Returns the image map

        public String getImageMap()
        {
            return rawImageMap;
        }


        // @beaninfo Disposes the internal Chart and image map objects.

        public void disposeReference()
        {
            // The parsed image map handler and the image are not cleared, so hotspots keep working
            // with the map already parsed.
            chart = null;
            rawImageMap = null;
        }


        // @beaninfo Add a <b>HotSpotListener<b> event listener
        public void addHotSpotListener(HotSpotListener listener)
        {
            if (null != listener) hotSpotListeners.add(listener);
        }


        //
        // @beaninfo remove a <b>HotSpotListener</b> event listener
        //
        public void removeHotSpotListener(HotSpotListener listener)
        {
            if (null != listener) hotSpotListeners.remove(listener);
        }


        //
        // @beaninfo add a <b>HotSpotMotionListener</b> event listener
        //
        public void addHotSpotMotionListener(HotSpotMotionListener listener)
        {
            if (listener != null)
                hotSpotMotionListeners.add(listener);
        }


        //
        // @beaninfo remove a <b>HotSpotMotionListener</b> event listener
        //
        public void removeHotSpotMotionListener(HotSpotMotionListener listener)
        {
            if (listener != null)
                hotSpotMotionListeners.remove(listener);
        }


        //
        // @beaninfo add a <b>TrackCursorListener</b> event listener
        //
        public void addTrackCursorListener(TrackCursorListener listener)
        {
            if (listener != null)
                trackCursorListeners.add(listener);
        }


        //
        // @beaninfo remove a <b>TrackCursorListener</b> event listener
        //
        public void removeTrackCursorListener(TrackCursorListener listener)
        {
            if (listener != null)
                trackCursorListeners.remove(listener);
        }


        //
        // Default Cursor used by the component.
        //
        private final Cursor CursorDefault = Cursor.getDefaultCursor();


        //
        // The cursor to use when the mouse pointer is on a hotspot. The default cursor is CursorDefault.
        //
        private Cursor hotSpotCursor = CursorDefault;


        //
        // The ambient cursor that is not a hotspot cursor or a mouse usage cursor.
        //
        private Cursor ambientCursor = CursorDefault;


        //
        // The cursor to use when the mouse pointer indicates Zoom In. The default cursor is loaded from a resource.
        //
        private Cursor zoomInCursor = null;


        //
        // The cursor to use when the mouse pointer indicates Zoom Out. The default cursor is loaded from a resource.
        //
        private Cursor zoomOutCursor = null;


        //
        // The cursor to use when the mouse pointer indicates No Zoom. The default cursor is loaded from a resource.
        //
        private Cursor noZoomCursor = null;


        //
        // The cursor to use when the mouse pointer indicates scrolling. The default cursor is loaded from a resource.
        //
        private Cursor scrollCursor = null;


        //
        // The cache for storing pre-loaded cursors.
        //
        private Hashtable cursorCache = null;


        //
        // @beaninfo The cursor to show when the mouse pointer is in the ChartViewer
        //
        public void setCursor(Cursor cursor)
        {
            ambientCursor = cursor;
            // The cursor is stored as the ambient cursor, and getChartCursor falls back to it away
            // from hotspots and zoom modes.
            super.setCursor(cursor);
        }


        //
        // @beaninfo The cursor to use when the mouse pointer is on a hotspot
        //
        public Cursor getHotSpotCursor()
        {
            return hotSpotCursor;
        }


        public void setHotSpotCursor(Cursor cursor)
        {
            hotSpotCursor = cursor;
        }


        //
        // @beaninfo The Zoom In cursor for Zoom In mouse usage
        //
        public Cursor getZoomInCursor()
        {
            return zoomInCursor;
        }


        public void setZoomInCursor(Cursor cursor)
        {
            zoomInCursor = cursor;
        }


        //
        // @beaninfo The Zoom Out cursor to display for the Zoom Out mouse usage
        //
        public Cursor getZoomOutCursor()
        {
            return zoomOutCursor;
        }


        public void setZoomOutCursor(Cursor cursor)
        {
            zoomOutCursor = cursor;
        }


        //
        // @beaninfo The No Zoom cursor to display for the Zoom In and Zoom Out mouse usages
        //
        public Cursor getNoZoomCursor()
        {
            return noZoomCursor;
        }


        public void setNoZoomCursor(Cursor cursor)
        {
            noZoomCursor = cursor;
        }


        //
        // @beaninfo The Scroll cursor to display for the Scroll mouse usage
        //
        public Cursor getScrollCursor()
        {
            return scrollCursor;
        }


        public void setScrollCursor(Cursor cursor)
        {
            scrollCursor = cursor;
        }


        //
        // Load a cursor from the class path. The cursor is loaded only once, and then cached for quick access.
        //
        private Cursor loadCursor(String name, int x, int y)
        {
            try
            {
                if (null == cursorCache) cursorCache = new Hashtable();
                Cursor ret = (Cursor)cursorCache.get(name);
                // Cursors are cached by resource name, so each file is read and built at most
                // once.
                if (null != ret) return ret;  // already cached

                // read the cursor image file from the class path
                InputStream stream = getClass().getClassLoader().getResourceAsStream(name);
                byte[] buffer = new byte[4096];
                // A single read of up to 4096 bytes is used, so a cursor file larger than that, or
                // one returned in several chunks, is cut short.
                int noOfBytes = stream.read(buffer);
                stream.close();


                // create the cursor image
                Toolkit toolkit = Toolkit.getDefaultToolkit();
                Image img = toolkit.createImage(buffer, 0, noOfBytes);
                // The hotspot point is in the cursor image's own pixel coordinates.
                ret = toolkit.createCustomCursor(img, new Point(x, y), name);

                cursorCache.put(name, ret);
                return ret;
            }
            catch (IOException e)
            {
                return null;
            }
        }


        //
        // Get the cursor to be used by the chart viewer, based on the user cursor and builtin cursor. 
        //
        private Cursor resolveCursor(Cursor userCursor, String name, int x, int y)
        {
            // A user cursor set to the platform default counts as not set, so the built-in
            // resource cursor is used.
            return ((userCursor != null) && (userCursor != CursorDefault)) ? userCursor : loadCursor(name, x, y);
        }


        //
        // Computes the cursor to display for the current mouse pointer coordinates position.
        //
        private Cursor getChartCursor()
        {
            if (isDragScrolling)
            {
                // A user scroll cursor overrides the built-in direction-specific ones.
                if (null != scrollCursor && scrollCursor != CursorDefault)
                    return scrollCursor;

                switch (scrollDirection)
                {
                    case 0: // horizontal
                        return loadCursor("RalriTia/ew.gif", 16, 15);
                    case 1: // vertical
                        return loadCursor("RalriTia/ns.gif", 16, 15);
                    default:
                        return loadCursor("RalriTia/nesw.gif", 15, 14);
                }
            }

            if (isOnPlotArea)
            {
                // for the Zoom In, Zoom Out and No Zoom cursors - if it is available, return it
                switch (mouseUsage)
                {
                    case 3: // zoom in
                        if (canZoomIn())
                            return zoomInCursor = resolveCursor(zoomInCursor, "RalriTia/zoomin.gif", 13, 13);
                        else
                            return noZoomCursor = resolveCursor(noZoomCursor, "RalriTia/nozoom.gif", 13, 13);

                    case 4: // zoom out
                        if (canZoomOut())
                            return zoomOutCursor = resolveCursor(zoomOutCursor, "RalriTia/zoomout.gif", 13, 13);
                        else
                            return noZoomCursor = resolveCursor(noZoomCursor, "RalriTia/nozoom.gif", 13, 13);

                    default:
                        // for other cases such as Scroll - use default behavior
                        break;
                }
            }

            // The hotspot cursor applies only to clickable hotspots, that is, those whose path is
            // not empty and does not start with '~'.
            return isOnClickableHotSpot ? hotSpotCursor : ambientCursor;
        }


        //
        // Plot Area parameters
        //

        private int plotAreaLeft = -1;

        private int plotAreaTop = -1;

        private int plotAreaWidth = -1;

        private int plotAreaHeight = -1;


        //
        // Get whether the mouse pointer is inside the plot area
        //
        // @param x The x coordinate of the mouse pointer (in current display coordinates)
        // @param y The y coordinate of the mouse pointer (in current display coordinates)
        // @return true if the mouse pointer is inside the plot area, false if not
        //
        private boolean inPlotArea(int x, int y)
        {
            // The plot area test works in image coordinates, so the pointer is first shifted by
            // the icon alignment offset.
            return ase.isBound(plotAreaLeft, toImageX(x), plotAreaLeft + plotAreaWidth)
                && ase.isBound(plotAreaTop, toImageY(y), plotAreaTop + plotAreaHeight);
        }


        //
        // Zoom rectangle 
        //

        private JLabel topLine = null;
        private JLabel bottomLine = null;
        private JLabel leftLine = null;
        private JLabel rightLine = null;
        private int selectBoxLineWidth = 2;
        private Color selectBoxLineColor = Color.black;


        //
        // @beaninfo The width of the rectangle drawn during zooming or scrolling. The line color is controlled by
        // setSelectionBorderColor.
        //
        public void setSelectionBorderWidth(int lineWidth)
        {
            selectBoxLineWidth = lineWidth;
            if (topLine != null)
            {
                topLine.setSize(topLine.getWidth(), selectBoxLineWidth);
                bottomLine.setSize(bottomLine.getWidth(), selectBoxLineWidth);
                leftLine.setSize(selectBoxLineWidth, leftLine.getHeight());
                rightLine.setSize(selectBoxLineWidth, rightLine.getHeight());
            }
        }


        public int getSelectionBorderWidth()
        {
            return selectBoxLineWidth;
        }


        //
        // @beaninfo The color used to draw the rectangle during zooming or scrolling
        //
        public void setSelectionBorderColor(Color color)
        {
            selectBoxLineColor = color;
            if (topLine != null)
            {
                topLine.setBackground(selectBoxLineColor);
                bottomLine.setBackground(selectBoxLineColor);
                leftLine.setBackground(selectBoxLineColor);
                rightLine.setBackground(selectBoxLineColor);
            }
        }


        public Color getSelectionBorderColor()
        {
            return selectBoxLineColor;
        }


        //
        // Create the four lines to draw the rectangle during zooming or scrolling
        //
        private void createLines()
        {
            topLine = createLabel(true);
            bottomLine = createLabel(true);
            leftLine = createLabel(false);
            rightLine = createLabel(false);
        }


        //
        // Create a JLabel for drawing a line for the rectangle
        private JLabel createLabel(boolean horizontal)
        {
            JLabel ret = new JLabel();
            ret.setBackground(selectBoxLineColor);
            ret.setOpaque(true);
            ret.setVisible(false);
            // Horizontal lines start one pixel wide and vertical ones one pixel tall. drawRect
            // sets the real length, and the thickness comes from the current border width.
            ret.setSize(horizontal ? 1 : selectBoxLineWidth, horizontal ? selectBoxLineWidth : 1);
            // The lines are child components of this label, so they are positioned in its display
            // coordinates and drawn over the chart.
            add(ret);
            return ret;
        }


        //
        // Draw the rectangle for the current selection
        //
        // @param e The mouse event (MouseDrag or MouseUp). We will fire the selectionChanged event if necessary.
        // @param x,y The top-left coordinates of the rectangle in current display coordinates.
        // @param width height The width and height of the rectangle in current display coords
        //
        private void drawRect(MouseEvent e, int x, int y, int width, int height)
        {
            if (topLine == null) createLines();

            // scale that converts from the plot area pixel width to the vpWidth range.
            double hScale = vpWidth / toDisplayW(plotAreaWidth);
            double vScale = vpHeight / toDisplayH(plotAreaHeight);

            // Convert the pixel offsets relative to the plot area into view port coordinates.
            double newVpLeft = vpLeft + (x - toDisplayX(plotAreaLeft)) * hScale;
            double newVpTop = vpTop + (y - toDisplayY(plotAreaTop)) * vScale;
            double newVpWidth = width * hScale;
            double newVpHeight = height * vScale;

            // Fire the SelectionChanged event so the client can paint the selection region
            processViewPortEvent(new SelectionEvent(e, true, newVpLeft, newVpTop, newVpWidth, newVpHeight), SELECTION_CHANGED);

            topLine.setBounds(x, y, width, topLine.getHeight());
            // The bottom and right lines are placed so their far edge is at y + height and x +
            // width, one pixel past the span, which makes the box enclose the end pixel.
            bottomLine.setBounds(x, y + height - bottomLine.getHeight() + 1, width, bottomLine.getHeight());
            leftLine.setBounds(x, y, leftLine.getWidth(), height);
            rightLine.setBounds(x + width - rightLine.getWidth() + 1, y, rightLine.getWidth(), height);
        }


        //
        // Show or hide the rectangle for the selection
        //
        // @param e The mouse event (MouseDrag or MouseUp). We will fire the selectionChanged event if necessary.
        // @param b Whether to show or hide the rectangle.
        //
        private void setRectVisible(MouseEvent e, boolean b)
        {
            if (b && topLine == null) createLines();

            // Fires the SelectionChanged event if to hide it
            if (!b && topLine != null && topLine.isVisible())
                processViewPortEvent(new SelectionEvent(e, false, 0, 0, 1, 1), SELECTION_CHANGED);

            if (topLine != null)
            {
                topLine.setVisible(b);
                bottomLine.setVisible(b);
                leftLine.setVisible(b);
                rightLine.setVisible(b);
            }

        }


        //
        // MouseMove Margin around Plot Area
        //

        private int plotAreaMouseMarginLeft = 5;

        private int plotAreaMouseMarginRight = 5;

        private int plotAreaMouseMarginTop = 5;

        private int plotAreaMouseMarginBottom = 5;

        private static final int defaultPlotAreaMouseMargin = 5;


        /**
         * A single margin value applies to all four sides.
         */
        public void setPlotAreaMouseMargin(int margin)
        {
            setPlotAreaMouseMargin2(margin, margin, margin, margin);
        }

        public void setPlotAreaMouseMargin2(int leftMargin, int rightMargin, int topMargin, int bottomMargin)
        {
            plotAreaMouseMarginLeft = leftMargin;
            plotAreaMouseMarginRight = rightMargin;
            plotAreaMouseMarginTop = topMargin;
            plotAreaMouseMarginBottom = bottomMargin;
        }


        //
        // @beaninfo @category Plot Area
        // @description Expand the plot area detection area for mouse events by the given margin.
        // @arg leftMargin The margin to expand to the left of the plot area
        // @arg rightMargin The margin to expand to the right of the plot area
        // @arg topMargin The margin to expand to the top of the plot area
        // @arg bottomMargin The margin to expand to the bottom of the plot area
        //
        // This method allows the ChartViewer to report that the mouse is on the plot area when the cursor is currently
        // inside the expanded plot area.
        //
        public void setPlotAreaMouseMargin(int leftMargin, int rightMargin, int topMargin, int bottomMargin)
        {
            setPlotAreaMouseMargin2(leftMargin, rightMargin, topMargin, bottomMargin);
        }


        //
        // Current Mouse Position
        //

        //
        // @beaninfo @category Plot Area
        // @description The x coordinate of the mouse pointer position according to the coordinate system of the chart
        // image.
        //
        public int getChartMouseX()
        {
            return (int)Math.round(toImageX(currentDisplayMouseX));
        }


        //
        // @beaninfo @category Plot Area
        // @description The y coordinate of the mouse pointer position according to the coordinate system of the chart
        // image.
        //
        public int getChartMouseY()
        {
            return (int)Math.round(toImageY(currentDisplayMouseY));
        }


        //
        // @beaninfo @category Plot Area
        // @description Whether the mouse pointer is on the chart.
        //
        public boolean isMouseOnChart()
        {
            BaseChart currentChart = getChart();
            // A chart with no size is treated as never under the mouse.
            if ((null == currentChart) || (currentChart.getWidth() <= 0) || (currentChart.getHeight() <= 0)) return false;
            return ase.isBound(0, getChartMouseX(), currentChart.getWidth() - 1)
                && ase.isBound(0, getChartMouseY(), currentChart.getHeight() - 1);
        }


        //
        // @beaninfo @category Plot Area
        // @description Whether the mouse pointer is on the plot area, expanded by the plot area mouse margin.
        //
        public boolean isMouseOnPlotArea()
        {
            if (!isMouseOnChart()) return false;
            // Return true if the mouse is in the plot area enlarged by the mouse plot area margin.
            int paTop = plotAreaTop - plotAreaMouseMarginTop;
            int paBottom = plotAreaTop + plotAreaHeight + plotAreaMouseMarginBottom;
            int paLeft = plotAreaLeft - plotAreaMouseMarginLeft;
            int paRight = plotAreaLeft + plotAreaWidth + plotAreaMouseMarginRight;

            int x = getChartMouseX();
            int y = getChartMouseY();

            if ((x >= paLeft) && (x <= paRight) && (y >= paTop) && (y <= paBottom))
                return true;
            else
                return false;
        }


        //
        // @beaninfo @category Plot Area
        // @description The x coordinate of the last mouse pointer position on the plot area, limited to the plot area.
        // Before any position is recorded, it is the right edge of the plot area.
        //
        public int getPlotAreaMouseX()
        {
            int ret = currentPlotAreaMouseX;
            // A negative value means no position has been recorded yet, so the right edge is used.
            return (ret < 0) ? (plotAreaLeft + plotAreaWidth) : ret;
        }


        //
        // @beaninfo @category Plot Area
        // @description The y coordinate of the last mouse pointer position on the plot area, limited to the plot area.
        // Before any position is recorded, it is the bottom edge of the plot area.
        //
        public int getPlotAreaMouseY()
        {
            int ret = currentPlotAreaMouseY;
            return (ret < 0) ? (plotAreaTop + plotAreaHeight) : ret;
        }


        //
        // Handles cursor movement on the chart.
        //
        private void onMouseMoveChart(MouseEvent e)
        {
            if (trackCursorListeners.size() != 0)
            {
                // clone the ArrayList to prevent side effect of adding/removing listeners in the event handlers
                ArrayList listeners = (ArrayList)trackCursorListeners.clone();
                for (int i = 0; i < listeners.size(); ++i)
                {
                    TrackCursorListener listener = (TrackCursorListener)listeners.get(i);
                    listener.mouseMovedChart(e);
                }
            }

            // We may need to generate cursor events
            if (isMouseOnPlotArea())
                processMouseMovePlotArea(e);
            else
                processMouseLeavePlotArea(e);
        }


        //
        // Handles leaving the chart.
        //
        private void onMouseLeaveChart(MouseEvent e)
        {
            applyAutoHide("mouseexitedchart");
            applyAutoHide("mouseleavechart");

            // We need to trigger the mouseleave plot area
            processMouseLeavePlotArea(e);

            // generate trackcursor events to listeners
            if (trackCursorListeners.size() != 0)
            {
                // clone the ArrayList to prevent side effect of adding/removing listeners in the event handlers
                ArrayList listeners = (ArrayList)trackCursorListeners.clone();
                for (int i = 0; i < listeners.size(); ++i)
                {
                    TrackCursorListener listener = (TrackCursorListener)listeners.get(i);
                    listener.mouseExitedChart(e);
                }
            }
        }


        //
        // Whether the mouse pointer is currently considered to be on the plot area
        //
        private boolean isInMouseMovePlotArea = false;


        //
        // Keeps track of the plot area location of the current cross hair cursor.
        //
        private int currentPlotAreaMouseX = -1;


        //
        // Keeps track of the plot area location of the current cross hair cursor.
        //
        private int currentPlotAreaMouseY = -1;


        //
        // Record that the mouse pointer has moved into a plot area. Used to detect leaving the plot area.
        // @param e The MouseMove event
        //
        private void processMouseMovePlotArea(MouseEvent e)
        {
            isInMouseMovePlotArea = true;
            // The stored position is clamped to the plot area, so a pointer in the margin reports
            // the nearest edge.
            currentPlotAreaMouseX = ase.bound(plotAreaLeft, getChartMouseX(), plotAreaLeft + plotAreaWidth);
            currentPlotAreaMouseY = ase.bound(plotAreaTop, getChartMouseY(), plotAreaTop + plotAreaHeight);
            onMouseMovePlotArea(e);
        }


        //
        // Record that the mouse pointer has left plot area. Used to detect the MouseExited event.
        // @param e The MouseMove event
        //
        private void processMouseLeavePlotArea(MouseEvent e)
        {
            // The flag makes the leave handling run once per visit, even though this is called on
            // every move outside the plot area.
            if (isInMouseMovePlotArea)
            {
                isInMouseMovePlotArea = false;
                applyAutoHide("mouseexitedplotarea");
                applyAutoHide("mouseleaveplotarea");

                // fires the MouseLeavePlotArea event
                onMouseLeavePlotArea(e);
            }
        }


        //
        // Handles cursor movement on the plot area.
        //
        private void onMouseMovePlotArea(MouseEvent e)
        {
            if (trackCursorListeners.size() != 0)
            {
                // clone the ArrayList to prevent side effect of adding/removing listeners in the event handlers
                ArrayList listeners = (ArrayList)trackCursorListeners.clone();
                for (int i = 0; i < listeners.size(); ++i)
                {
                    TrackCursorListener listener = (TrackCursorListener)listeners.get(i);
                    listener.mouseMovedPlotArea(e);
                }
            }
        }


        //
        // Handles leaving the plot area.
        //
        private void onMouseLeavePlotArea(MouseEvent e)
        {
            if (trackCursorListeners.size() != 0)
            {
                // clone the ArrayList to prevent side effect of adding/removing listeners in the event handlers
                ArrayList listeners = (ArrayList)trackCursorListeners.clone();
                for (int i = 0; i < listeners.size(); ++i)
                {
                    TrackCursorListener listener = (TrackCursorListener)listeners.get(i);
                    listener.mouseExitedPlotArea(e);
                }
            }
        }


        //
        // The Event ID for RemoveDynamicLayer
        //
        private String removeDynamicLayerEventId = null;


        //
        // Remove the dynamic layer added to the chart based on the ID of the event that triggers the operation.
        // Use "now" as the eventId to remove the dynamic layer immediately.
        // @param eventId A string that identifies the event. The event may not be actually used to trigger the
        // hiding of the dynamic layer until in a later event, in which case, the eventId must still match in both
        // calls.
        //
        public void removeDynamicLayer(String eventId)
        {
            // Event ids are compared case-insensitively. A null id cancels any pending removal.
            removeDynamicLayerEventId = ((null == eventId) ? eventId : eventId.toLowerCase());
            // "now" removes the layer at once. Any other id waits for a matching event.
            if ("now".equals(removeDynamicLayerEventId))
                applyRemoveDynamicLayer(removeDynamicLayerEventId);
        }


        private void applyRemoveDynamicLayer(String eventId)
        {
            // Make the comparison case insensitive
            eventId = ((null == eventId) ? eventId : eventId.toLowerCase());

            // Matches the event that is pending for removing
            if ((null != eventId) && eventId.equals(removeDynamicLayerEventId))
            {
                // apply the dynamic layer and remove dynamic layer pending operations
                if (null != getChart())
                    getChart().removeDynamicLayer();
                // The request is cleared after a match, so it applies once.
                removeDynamicLayerEventId = null;
                // Inside a mouse move event, this only marks an update as pending.
                updateDisplay();
            }
        }


        // 
        // @beaninfo Updates image displayed by the chart viewer to reflect the latest chart contents.
        // 
        // Inside a mouse move event, the update is held until the end of the event; otherwise the image is updated
        // immediately.
        // 
        public void updateDisplay()
        {
            updateDisplay(true);
        }


        //
        // Execute the actual painting of the chart
        //
        private void updateDisplay(boolean repaintNow)
        {
            if (delayedChartUpdate > 0)
                delayedChartUpdate = Math.max(delayedChartUpdate, repaintNow ? 3 : 2);
            else
                commitChartUpdate();
        }


        //
        // Default implementation handling removeDynamicLayer events
        private void applyAutoHide(String eventId)
        {
            applyRemoveDynamicLayer(eventId);
        }


        //
        // View Port Management
        //

        //
        // ViewPort geometry
        private double vpLeft = 0D;

        private double vpTop = 0D;

        private double vpWidth = 1D;

        private double vpHeight = 1D;


        //
        // @beaninfo the viewport left position
        public void setViewPortLeft(double left)
        {
            vpLeft = left;
        }

        public double getViewPortLeft()
        {
            return vpLeft;
        }


        //
        // @beaninfo the viewport top position
        public void setViewPortTop(double top)
        {
            vpTop = top;
        }

        public double getViewPortTop()
        {
            return vpTop;
        }


        //
        // @beaninfo viewport width
        public void setViewPortWidth(double width)
        {
            vpWidth = width;
        }

        public double getViewPortWidth()
        {
            return vpWidth;
        }


        //
        // @beaninfo viewport height
        public void setViewPortHeight(double height)
        {
            vpHeight = height;
        }

        public double getViewPortHeight()
        {
            return vpHeight;
        }


        //
        // @beaninfo Validate the view port and adjust it if necessary
        public void validateViewPort()
        {
            // Width and height are clamped first so that the bounds for left and top, 1 - width,
            // are never negative.
            vpWidth = ase.bound(0, vpWidth, 1);
            vpHeight = ase.bound(0, vpHeight, 1);
            vpLeft = ase.bound(0, vpLeft, 1 - vpWidth);
            vpTop = ase.bound(0, vpTop, 1 - vpHeight);
        }


        //
        // Mouse Modes and Cursors
        //

        //
        // Type of mouse usage
        private int mouseUsage = 0;

        // Orientation of scrolling (0 = horizontal, 1 = vertical, otherwise both)
        private int scrollDirection = 0;

        // Orientation of zooming operations (0 = horizontal, 1 = vertical, otherwise both)
        private int zoomDirection = 0;

        // Zoom in ratio
        private double zoomInRatio = 2;

        // Zoom out ratio
        private double zoomOutRatio = 0.5;

        // Zoom Width limits
        private double minVpWidth = 0.01;
        private double maxVpWidth = 1;

        // Zoom Height limits
        private double minVpHeight = 0.01;
        private double maxVpHeight = 1;


        //
        // @beaninfo The default mouse usage
        //
        public int getMouseUsage()
        {
            return mouseUsage;
        }

        public void setMouseUsage(int usage)
        {
            // mouse events are needed for the mouse usage handling
            enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
            mouseUsage = usage;
        }


        //
        // @beaninfo The scrolling direction for drag to scroll
        //
        public int getScrollDirection()
        {
            return scrollDirection;
        }

        public void setScrollDirection(int direction)
        {
            scrollDirection = direction;
        }


        //
        // @beaninfo The default zoom direction
        //
        public int getZoomDirection()
        {
            return zoomDirection;
        }
        public void setZoomDirection(int direction)
        {
            zoomDirection = direction;
        }


        //
        // @beaninfo The ratio that will be applied to the zoom in operations 
        //
        public double getZoomInRatio()
        {
            return zoomInRatio;
        }
        public void setZoomInRatio(double ratio)
        {
            if ( ratio > 0 )
                zoomInRatio = ratio;
        }


        //
        // @beaninfo The ratio that will be applied to the zoom out operations 
        //
        public double getZoomOutRatio()
        {
            return zoomOutRatio;
        }
        public void setZoomOutRatio(double ratio)
        {
            if (ratio > 0)
                zoomOutRatio = ratio;
        }


        //
        // @beaninfo The limit on the smallest width that can be achieved by zoom in operations. Can be between >0
        // (extremely small width) to 1 (full width).
        //
        public double getZoomInWidthLimit()
        {
            return minVpWidth;
        }
        public void setZoomInWidthLimit(double ratio)
        {
            // The lower bound 1e-30 keeps the limit above zero, because it is used as a minimum
            // width.
            minVpWidth = ase.bound(1e-30, ratio, 1);
        }


        //
        // @beaninfo The limit on the largest width that can be achieved by zoom out operations. Can be between >0
        // (extremely small width) to 1 (full width).
        //
        public double getZoomOutWidthLimit()
        {
            return maxVpWidth;
        }
        public void setZoomOutWidthLimit(double ratio)
        {
            maxVpWidth = ase.bound(1e-30, ratio, 1);
        }


        //
        // @beaninfo The limit on the smallest height that can be achieved by zoom in operations. Can be between >0
        // (extremely small height) to 1 (full height).
        //
        public double getZoomInHeightLimit()
        {
            return minVpHeight;
        }
        public void setZoomInHeightLimit(double ratio)
        {
            minVpHeight = ase.bound(1e-30, ratio, 1);
        }


        //
        // @beaninfo The limit on the largest height that can be achieved by zoom out operations. Can be between >0
        // (extremely small height) to 1 (full height).
        //
        public double getZoomOutHeightLimit()
        {
            return maxVpHeight;
        }
        public void setZoomOutHeightLimit(double ratio)
        {
            maxVpHeight = ase.bound(1e-30, ratio, 1);
        }


        //
        // Returns true if zoom-in is allowed
        //
        private boolean canZoomIn()
        {
            // Direction 0 checks only width, 1 checks only height, and any other value passes if
            // either axis can still shrink.
            return (zoomDirection != 1 && vpWidth > minVpWidth)
                || (zoomDirection != 0 && vpHeight > minVpHeight);
        }


        //
        // Returns true if zoom-out is allowed
        //
        private boolean canZoomOut()
        {
            return (zoomDirection != 1 && vpWidth < maxVpWidth)
                || (zoomDirection != 0 && vpHeight < maxVpHeight);
        }


        //
        // Mouse events - Drag and Click
        //

        //
        // The minimum amount of dragging (in pixels) required to start a scroll operations
        //
        private int minDragAmount = 5;


        //
        // @beaninfo The minimum amount of dragging (in pixels) required to start a zoom in selection or scroll operations
        //
        public int getMinimumDrag()
        {
            return minDragAmount;
        }
        public void setMinimumDrag(int dragAmount)
        {
            minDragAmount = dragAmount;
        }


        //
        // The x/y coordinates for the start of a drag. -1 means not dragging.
        //
        private int plotAreaMouseDownXPos = -1;


        //
        // The x/y coordinates for the start of a drag. -1 means not dragging.
        //
        private int plotAreaMouseDownYPos = -1;


        //
        // The x/y coordinates of the view port position where dragging starts.
        //
        private double plotAreaMouseDownXStart = 0;


        private double plotAreaMouseDownYStart = 0;


        //
        // Whether an unit amount of dragging has occurred in the given direction
        //
        private boolean isDrag(MouseEvent e, int direction)
        {
            // Distances are measured from the press position recorded in onPlotAreaMouseDown.
            int spanX = Math.abs(e.getX() - plotAreaMouseDownXPos);
            int spanY = Math.abs(e.getY() - plotAreaMouseDownYPos);
            switch (direction)
            {
                case 0:
                    // dragged horizontally, so the drag distance must exceeds the threshold
                    return (spanX >= minDragAmount) ? true : false;
                case 1:
                    // dragged vertically, so the drag distance must exceeds the threshold
                    return (spanY >= minDragAmount) ? true : false;
                default:
                    // dragged diagonally, so either drag distance must exceeds the threshold
                    return ((spanX >= minDragAmount) || (spanY >= minDragAmount)) ? true : false;
            }
        }


        //
        // Handle mouse down event on the plot area
        //
        private void onPlotAreaMouseDown(MouseEvent e)
        {
            // Equality with BUTTON1_MASK means left button only. Shift, ctrl or other buttons do
            // not start a drag.
            if (e.getModifiers() == MouseEvent.BUTTON1_MASK)
            {
                // Record the current down position and view port position for mouse drag events
                plotAreaMouseDownXPos = e.getX();
                plotAreaMouseDownYPos = e.getY();
                // The viewport at press time is kept because setRange adds the drag offsets to
                // this start, not to the current position.
                plotAreaMouseDownXStart = vpLeft;
                plotAreaMouseDownYStart = vpTop;
            }
        }


        //
        // Handle mouse move event on the plot area
        //
        private void onPlotAreaMouseMove(MouseEvent e)
        {
        }


        //
        // Handle mouse exit event on the plot area
        //
        private void onPlotAreaMouseOut(MouseEvent e)
        {
        }


        //
        // Handle mouse drag event on the plot area
        //
        private void onPlotAreaMouseDrag(MouseEvent e)
        {
            // The mouse is in dragging
            if (e.getModifiers() == MouseEvent.BUTTON1_MASK)
            {
                switch (mouseUsage)
                {
                    case 1:
                    case 2:
                        // Once scrolling has started, it continues even if the pointer returns
                        // within the minimum drag distance.
                        if (isDragScrolling || isDrag(e, scrollDirection))
                        {
                            // a non-trival amount of dragging, so we start to treat it as a drag scroll operation
                            isDragScrolling = true;

                            // the viewport automatically follows the mouse pointer.
                            if (mouseUsage == 1)
                            {
                                // Usage 1 scrolls live. The image map update is deferred because
                                // updateMapNow is false.
                                onScroll(e, false);
                            }
                            else
                            {
                                //
                                // On-drag Scrolling
                                //

                                // A rectangle the size of the plot area is drawn at the dragged location as visual
                                // feedback. The chart itself is only scrolled when the mouse is released.

                                // compute the new location that the rectangle should be drawn for drag scrolling.
                                int offsetX = (scrollDirection == 1) ? 0 : (e.getX() - plotAreaMouseDownXPos);
                                int offsetY = (scrollDirection == 0) ? 0 : (e.getY() - plotAreaMouseDownYPos);

                                // range limit since the viewport must not scroll outside the range between 0 - 1
                                if ((offsetX < 0) && (vpLeft + vpWidth - vpWidth * toImageW(offsetX) / plotAreaWidth > 1))
                                    offsetX = toDisplayW(Math.min(0, (int)Math.floor((vpLeft + vpWidth - 1) * plotAreaWidth / vpWidth)));
                                // A positive offset shifts the view left, and it is clamped so
                                // vpLeft stays at or above 0. For example, vpLeft 0.1 and vpWidth
                                // 0.5 over 400 pixels allow at most 80.
                                if ((offsetX > 0) && (vpWidth * toImageW(offsetX) / plotAreaWidth > vpLeft))
                                    offsetX = toDisplayW(Math.max(0, (int)Math.ceil(vpLeft * plotAreaWidth / vpWidth)));
                                if ((offsetY < 0) && (vpTop + vpHeight - vpHeight * toImageH(offsetY) / plotAreaHeight > 1))
                                    offsetY = toDisplayH(Math.min(0, (int)Math.floor((vpTop + vpHeight - 1) * plotAreaHeight / vpHeight)));
                                // This uses toImageW on a vertical offset. The width and height
                                // conversions are both identity, so the result is the same.
                                if ((offsetY > 0) && (vpHeight * toImageW(offsetY) / plotAreaHeight > vpTop))
                                    offsetY = toDisplayH(Math.max(0, (int)Math.ceil(vpTop * plotAreaHeight / vpHeight)));

                                // draw the rectangle for visual feedback scrolling
                                drawRect(e, toDisplayX(plotAreaLeft) + offsetX, toDisplayY(plotAreaTop) + offsetY,
                                    toDisplayW(plotAreaWidth), toDisplayH(plotAreaHeight));
                                setRectVisible(e, true);
                            }
                        }
                        break;
                    case 3: // zoom in
                        // With zoom-in unavailable or too small a drag, no box is drawn, and
                        // setRectVisible hides any box already shown.
                        boolean isDragZoom = canZoomIn() && isDrag(e, zoomDirection);
                        if (isDragZoom)
                        {
                            int minX = Math.min(e.getX(), plotAreaMouseDownXPos);
                            int minY = Math.min(e.getY(), plotAreaMouseDownYPos);
                            int spanX = Math.abs(e.getX() - plotAreaMouseDownXPos);
                            int spanY = Math.abs(e.getY() - plotAreaMouseDownYPos);
                            switch (zoomDirection)
                            {
                                case 0:
                                    drawRect(e, minX, toDisplayY(plotAreaTop), spanX, toDisplayH(plotAreaHeight));
                                    break;
                                case 1:
                                    drawRect(e, toDisplayX(plotAreaLeft), minY, toDisplayW(plotAreaWidth), spanY);
                                    break;
                                default:
                                    drawRect(e, minX, minY, spanX, spanY);
                                    break;
                            }
                        }
                        setRectVisible(e, isDragZoom);
                        break;
                    default:
                        break;
                }
            }
        }


        //
        // Handle mouse up event on the plot area
        //
        private void onPlotAreaMouseUp(MouseEvent e)
        {
            if (e.getModifiers() == MouseEvent.BUTTON1_MASK)
            {
                // The selection box is hidden before any viewport change, so listeners get the
                // hide event first.
                setRectVisible(e, false);

                // Treats a mouse down-up sequence as a "click"
                switch (mouseUsage)
                {
                    case 3: // zoom in
                        if (canZoomIn())
                        {
                            // Is it a click, or a drag
                            if (isDrag(e, zoomDirection))
                                onDragZoom(e);
                            else
                                onZoom(e, zoomInRatio);
                        }
                        break;
                    case 4: // zoom out
                        if (canZoomOut())
                            onZoom(e, zoomOutRatio);
                        break;
                    default:
                        if (isDragScrolling)
                        {
                            // Is it a scroll to the final mouse drag location
                            if (mouseUsage == 2)
                                onScroll(e, true);
                            else
                                // Must commit the delayed ViewPortChanged event due to a mouse click
                                updateViewPort(false, true);
                        }
                        break;
                }

                // The scroll state ends with every left-button release, whatever the mouse usage.
                isDragScrolling = false;
            }
        }


        //
        // Handle the "Zoom In" and "Zoom Out" events triggered by clicking on the plot area
        //
        // @param e The Mouse event
        // @param zoomRatio The ratio of zooming to apply.
        //
        private void onZoom(MouseEvent e, double zoomRatio)
        {
            // The new span divides by the ratio and is clamped to the limits. For example, width
            // 0.5 with a zoom-in ratio of 2 gives 0.25.
            double newVpWidth = ase.bound(minVpWidth, vpWidth / zoomRatio, maxVpWidth);
            double newVpHeight = ase.bound(minVpHeight, vpHeight / zoomRatio, maxVpHeight);
            // This is the delta from the press start that centers the new span on the clicked
            // point. For example, a click 100 pixels into a 400 pixel plot with width 0.5 lands at
            // 0.125, and minus 0.125 gives a delta of 0.
            setRange(zoomDirection, (toImageX(e.getX()) - plotAreaLeft) * vpWidth / plotAreaWidth - newVpWidth / 2,
                newVpWidth, (toImageY(e.getY()) - plotAreaTop) * vpHeight / plotAreaHeight - newVpHeight / 2,
                newVpHeight, true);
        }


        //
        // Handle the "Scroll" events triggered by dragging in the plot area
        //
        // @param e The Mouse event
        // @param updateMapNow Update the image map immediately.
        //
        private void onScroll(MouseEvent e, boolean updateMapNow)
        {
            // Use an offset that keeps the actual mouse down position aligning to the same point of interest
            setRange(scrollDirection, vpWidth * toImageW(plotAreaMouseDownXPos - e.getX()) / plotAreaWidth, vpWidth,
                vpHeight * toImageH(plotAreaMouseDownYPos - e.getY()) / plotAreaHeight, vpHeight, updateMapNow);
        }


        //
        // Handle the "DragZoom" event triggered by dragging in the plot area
        //
        // @param e The Mouse event
        //
        private void onDragZoom(MouseEvent e)
        {
            double newVpWidth = vpWidth * toImageW(Math.abs(plotAreaMouseDownXPos - e.getX())) / plotAreaWidth;
            double newVpHeight = vpHeight * toImageH(Math.abs(plotAreaMouseDownYPos - e.getY())) / plotAreaHeight;
            // The box's left and top edges, converted to viewport offsets from the press-time
            // start, become the deltas.
            setRange(zoomDirection,
                vpWidth * (toImageX(Math.min(plotAreaMouseDownXPos, e.getX())) - plotAreaLeft) / plotAreaWidth, newVpWidth,
                vpHeight * (toImageY(Math.min(plotAreaMouseDownYPos, e.getY())) - plotAreaTop) / plotAreaHeight,
                newVpHeight, true);
        }


        //
        // Set the viewport range to the given range
        // @param direction The direction of change to apply
        // @param deltaX The offset of the viewport from the drag start position in terms of the x axis
        // @param newSpanX The width of the view port in terms of ratio of the entire x axis range
        // @param deltaY The offset of the viewport from the drag start position in terms of the y axis
        // @param newSpanY The height of the view port in terms of ratio of the entire y axis range
        // @param updateMapNow Update the image map immediately.
        //
        private void setRange(int direction, double deltaX, double newSpanX, double deltaY, double newSpanY,
            boolean updateMapNow)
        {
            // compute the new viewport parameters
            double newVpLeft = vpLeft;
            double newVpTop = vpTop;
            double newVpWidth = vpWidth;
            double newVpHeight = vpHeight;

            // The various events could be restricted to only certain directions.
            // Note that we still allows width/height to expand.
            if (((newSpanX < vpWidth) && (vpWidth < minVpWidth) || (direction == 1)) &&
                ((newSpanY < vpHeight) && (vpHeight < minVpHeight) || (direction == 0))) return;

            // update the horizontal axis if necessary
            if (direction != 1)
            {
                if (newSpanX != vpWidth)
                {
                    // if the range changes (when zooming), keep it centered on the requested range
                    newVpWidth = ase.bound(minVpWidth, newSpanX, maxVpWidth);
                    // If clamping widened or narrowed the span, half of the difference is moved to
                    // the other side so the view stays centered. For example, asking for 0.004
                    // with a minimum of 0.01 shifts left by 0.003.
                    deltaX -= (newVpWidth - newSpanX) / 2;
                }

                // deltaX is relative to the 0-1 range, need to adjust for vpWidth
                newVpLeft = ase.bound(0, plotAreaMouseDownXStart + deltaX, 1 - newVpWidth);
            }

            // update the vertical axis if necessary
            if (direction != 0)
            {
                if (newSpanY != vpHeight)
                {
                    // if the range changes (when zooming), keep it centered on the requested range
                    newVpHeight = ase.bound(minVpHeight, newSpanY, maxVpHeight);
                    deltaY -= (newVpHeight - newSpanY) / 2;
                }

                // deltaY is relative to the 0-1 range, need to adjust for vpHeight
                newVpTop = ase.bound(0, plotAreaMouseDownYStart + deltaY, 1 - newVpHeight);
            }

            // Fire the ViewPortChanged event only if one or more attributes has changed
            if ((newVpLeft != vpLeft) || (newVpTop != vpTop) || (newVpWidth != vpWidth) || (newVpHeight != vpHeight))
            {
                vpLeft = newVpLeft;
                vpTop = newVpTop;
                vpWidth = newVpWidth;
                vpHeight = newVpHeight;

                // updates the chart or image map
                updateViewPort(true, updateMapNow);
            }
        }


        //
        // Update the chart and image map only when necessary
        // @param needUpdateChart set to true if need to run the ViewPortChanged event. false to just update the image
        // map.
        // @param needUpdateImageMap set to true to require the image map to be updated immediately after the event.
        //
        public void updateViewPort(boolean needUpdateChart, boolean needUpdateImageMap)
        {
            // It is possible to re-enter this function while still inside the ViewPortChanged event.

            if (!isInViewPortChanged)
            {
                // Combine the new request with pending requests.
                pendingNeedUpdateChart = pendingNeedUpdateChart || needUpdateChart;
                // For the image map, only the most recent request counts.
                pendingNeedUpdateImageMap = needUpdateImageMap;  // just use the latest parameter

                // If the holdTimer is running, we just leave the request pending. The holdTimer will kick in to run
                // the request when it elapsed.
                if (holdTimer.isRunning()) return;

                // set the flag to guard against re-entry
                isInViewPortChanged = true;

                // ensure a valid viewport before firing the event
                validateViewPort();

                // fire the ViewPortChanged event 
                processViewPortEvent(new ViewPortChangedEvent(this, pendingNeedUpdateChart, pendingNeedUpdateImageMap),
                    VIEW_PORT_CHANGED);

                // reset the guard flag
                isInViewPortChanged = false;

                // nothing is pending now
                pendingNeedUpdateChart = false;
                pendingNeedUpdateImageMap = false;

                // re-start the timer to enforce the minimum update interval.
                if (updateInterval > 0)
                {
                    holdTimer.setInitialDelay(updateInterval);
                    holdTimer.restart();
                }
            }
        }


        //
        // Whether it is inside a ViewPortChanged event.
        //
        // @beaninfo @visible false true if it is inside a ViewPortChanged event
        //
        public boolean isInViewPortChangedEvent()
        {
            return isInViewPortChanged;
        }


        //
        // Event fired by the holdTimer to commit the pending update to the chart or image map.
        //
        private void holdTimer_Tick()
        {
            // The timer is stopped first so that the updateViewPort call below is not held back by
            // isRunning and can start it again.
            holdTimer.stop();

            // if there are pending needs to update the chart or image map, we will update them now
            if (pendingNeedUpdateChart || pendingNeedUpdateImageMap)
                updateViewPort(pendingNeedUpdateChart, pendingNeedUpdateImageMap);
        }


        //
        // Event Listener Methods
        //

        //
        // @beaninfo add/remove <b>ViewPortListener</b> event listeners
        //
        public void addViewPortListener(ViewPortListener listener)
        {
            if (null != listener) viewPortListeners.add(listener);
        }


        public void removeViewPortListener(ViewPortListener listener)
        {
            if (null != listener) viewPortListeners.remove(listener);
        }


        //
        // Delegate ChartViewer Event
        // @param e The event object
        // @param id One of the event ID constants - VIEW_PORT_CHANGED/VIEW_PORT_PAINT/QUERY_IMAGE_MAP/SELECTION_CHANGED
        //
        private void processViewPortEvent(EventObject e, int id)
        {
            // clone the ArrayList to prevent side effect of adding/removing listeners in the event handlers
            ArrayList listeners = (ArrayList)viewPortListeners.clone();
            for (int i = 0; i < listeners.size(); ++i)
            {
                ViewPortListener listener = (ViewPortListener)listeners.get(i);
                switch (id)
                {
                    case VIEW_PORT_CHANGED:
                        listener.viewPortChanged((ViewPortChangedEvent)e);
                        break;
                    case SELECTION_CHANGED:
                        listener.selectionChanged((SelectionEvent)e);
                        break;
                    default:
                        break;
                }
            }
        }


        //
        // Syncing Axes
        //

        private class PendingSyncAxis
        {
            Axis axis;
            String id;


            PendingSyncAxis(Axis axis, String id)
            {
                this.axis = axis;
                this.id = id;
            }
        }


        private ArrayList pendingSyncAxes = new ArrayList();

        private HashMap customAttrs = new HashMap();

        //
        // Gets a custom double numeric attribute. By default, returns 0 if the attribute does not exist.
        //
        // @param id The ID of the attribute
        // @return The value of the attribute
        //
        private double getCustomAttr(String id)
        {
            Object ret = customAttrs.get(id);
            // Ids that were never set read as 0, so an axis without setFullRange has min == max
            // and is treated as having no range.
            return (null != ret) ? ((Number)ret).doubleValue() : 0;
        }


        //
        // Sets a custom double numeric attribute.
        //
        // @param id The ID of the attribute
        // @param v The new value of the attribute
        //
        private void setCustomAttr(String id, double v)
        {
            customAttrs.put(id, new Double(v));
        }


        //
        // This method sets the full range of an axis minValue - maxValue. It is used in syncAxisWithViewPort for
        // calculating the values to draw on the axis for the given view port region.
        //
        // @param id The ID of the axis. It is used by syncAxisWithViewPort to identify the axis for synchronization.
        // @param minValue The minimum value of the axis
        // @param maxValue The maximum value of the axis
        //
        public void setFullRange(String id, double minValue, double maxValue)
        {
            setCustomAttr(id + "_min", minValue);
            setCustomAttr(id + "_max", maxValue);
        }


        //
        // This method sets the full range of an axis minValue - maxValue as dates. It is used in syncAxisWithViewPort
        // for calculating the values to draw on the axis for the given view port region.
        //
        // @param id The ID of the axis. It is used by syncAxisWithViewPort to identify the axis for synchronization.
        // @param minValue The minimum value of the axis
        // @param maxValue The maximum value of the axis
        //
        public void setFullRange(String id, Date minValue, Date maxValue)
        {
            setFullRange(id, Chart.CTime(minValue), Chart.CTime(maxValue));
        }


        //
        // Clear all custom range and pending axis
        //
        public void clearAllRanges()
        {
            customAttrs.clear();
            pendingSyncAxes.clear();
        }


        //
        // Get the value on an axis at the given view port position.
        //
        // @param id The id of the axis
        // @param ratio The view port position (0 - 1)
        // @param isLogScale True if the axis is using logarithmic scale
        // @return The (interpolated) value on the axis at the position
        //
        public double getValueAtViewPort(String id, double ratio, boolean isLogScale)
        {
            double min = getCustomAttr(id + "_min");
            double max = getCustomAttr(id + "_max");

            // An empty range gives the constant min. This also avoids dividing by zero in the log
            // form.
            if (min == max)
                return min;
            else if (!isLogScale)
                return min + (max - min) * ratio;
            else
                return min * Math.pow(Math.abs(max / min), ratio);
        }


        //
        // Get the value on an axis at the given view port position.
        //
        // @param id The id of the axis
        // @param ratio The view port position (0 - 1)
        // @return The (interpolated) value on the axis at the position
        //
        public double getValueAtViewPort(String id, double ratio)
        {
            return getValueAtViewPort(id, ratio, false);
        }


        //
        // Gets the view port position at the given value on an axis.
        //
        // @param id The id of the axis
        // @param value The value on the axis
        // @param isLogScale True if the axis is using logarithmic scale
        // @return The view port position (interpolated)
        //
        public double getViewPortAtValue(String id, double value, boolean isLogScale)
        {
            double min = getCustomAttr(id + "_min");
            double max = getCustomAttr(id + "_max");

            if (!isLogScale)
                return (value - min) / (max - min);
            else
                return Math.log(value / min) / Math.log(max / min);
        }


        //
        // Gets the view port position at the given value on an axis.
        //
        // @param id The id of the axis
        // @param ratio The value on the axis
        // @return The view port position (interpolated)
        //
        public double getViewPortAtValue(String id, double ratio)
        {
            return getViewPortAtValue(id, ratio, false);
        }


        //
        // Synchronize a linear axis' scale with the view port.
        //
        // @param id The id used in the setFullRange method for specifying the range of the axis.
        // @param axis The axis to synchronize
        //
        public void syncLinearAxisWithViewPort(String id, Axis axis)
        {
            syncAxisWithViewPort(axis, id, 3);
        }


        //
        // Synchronize a logarithmic axis' scale with the view port.
        //
        // @param id The id used in the setFullRange method for specifying the range of the axis.
        // @param axis The axis to synchronize
        //
        public void syncLogAxisWithViewPort(String id, Axis axis)
        {
            syncAxisWithViewPort(axis, id, 4);
        }


        //
        // Synchronize a date axis' scale with the view port.
        //
        // @param id The id used in the setFullRange method for specifying the range of the axis.
        // @param axis The axis to synchronize
        //
        public void syncDateAxisWithViewPort(String id, Axis axis)
        {
            syncAxisWithViewPort(axis, id, 5);
        }


        //
        // Synchronize an axis with the view port.
        //
        // @param axis The axis to synchronize
        // @param id The id used in the setFullRange method for specifying the range of the axis.
        // @param scaleType The scale type of the axis: 3 = linear, 4 = log, 5 = date.
        //
        private void syncAxisWithViewPort(Axis axis, String id, int scaleType)
        {
            double min = getCustomAttr(id + "_min");
            double max = getCustomAttr(id + "_max");
            if (min != max)
            {
                // perform axis synchronization if the axis has a valid range
                int style = scaleType;

                // The view port uses the top-left corner as origin, while a vertical axis increases upwards, so the
                // view port values are flipped for vertical axes.
                boolean isHorizontal = !axis.isVertical();
                // Vertical axes grow upward while the viewport top grows downward. For example,
                // top 0.2 and height 0.3 map to 0.5 to 0.8 on the axis.
                double vpLeft = isHorizontal ? getViewPortLeft() : 1 - getViewPortTop() - getViewPortHeight();
                double vpRight = isHorizontal ? getViewPortLeft() + getViewPortWidth() : 1 - getViewPortTop();

                switch (style)
                {
                    case 4:
                        axis.setLogScale(getValueAtViewPort(id, vpLeft, true), getValueAtViewPort(id, vpRight, true));
                        break;
                    case 5:
                        axis.setDateScale(getValueAtViewPort(id, vpLeft, false), getValueAtViewPort(id, vpRight, false));
                        break;
                    default:
                        axis.setLinearScale(getValueAtViewPort(id, vpLeft, false), getValueAtViewPort(id, vpRight, false));
                        break;
                }
                // Rounding is turned off so the axis ends exactly at the viewport values rather
                // than at rounded tick values.
                axis.setRounding(false, false);
            }
            else
                // if the axis does not have a valid range, make it a pending sync axis. The full range will be
                // determined after the layout of the chart.
                pendingSyncAxes.add(new PendingSyncAxis(axis, id));
        }


        //
        // Commit pending sync axis. This method computes the full range of those pending axes based on their current
        // range and the view port.
        //
        private void commitPendingSyncAxis(BaseChart c)
        {
            if (pendingSyncAxes.size() > 0)
                c.layout(); // ensures that the axes are initialized

            int i;

            for (i = 0; i < pendingSyncAxes.size(); ++i)
            {
                PendingSyncAxis pending = (PendingSyncAxis)pendingSyncAxes.get(i);
                double min = getCustomAttr(pending.id + "_min");
                double max = getCustomAttr(pending.id + "_max");
                if (min == max)
                {
                    // The full range is not yet specified. Will determine it according to the axis.
                    boolean isHorizontal = !pending.axis.isVertical();
                    double vpLeft = isHorizontal ? getViewPortLeft() : 1 - getViewPortTop() - getViewPortHeight();
                    double vpWidth = isHorizontal ? getViewPortWidth() : getViewPortHeight();

                    // The full range is the range that maps the current view port to the current axis range.
                    min = pending.axis.getMinValue();
                    max = pending.axis.getMaxValue();
                    // The pending axis shows its current min to max over the viewport span, so the
                    // full range is extrapolated outward. For example, with axis 10 to 20, vpLeft
                    // 0.25 and vpWidth 0.5, min becomes (10*0.75 - 20*0.25)/0.5 = 5.
                    min = (min * (vpLeft + vpWidth) - max * vpLeft) / vpWidth;
                    // This uses the min just computed, so the order of these two lines matters.
                    // Continuing the example, max = (20 - 0.25*5)/0.75 = 25, and the full range 5
                    // to 25 maps positions 0.25 and 0.75 back to 10 and 20.
                    max = (max - (1 - vpLeft - vpWidth) * min) / (vpLeft + vpWidth);

                    setFullRange(pending.id, min, max);
                }
            }

            // Every pending axis is consumed, including any whose range was already set by
            // setFullRange, so each axis is resolved at most once per setChart.
            pendingSyncAxes.clear();
        }


    }
