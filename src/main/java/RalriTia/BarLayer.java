package RalriTia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Base class for generating bar chart, and also the base class for its subclasses.
 */
public class BarLayer extends Layer
{
    //
    // Various brightness used in the bar layer
    //
    private static final double polygonEdgeBrightness = 0.75;
    private static final double vTopSurfaceBrightness = 0.85;
    private static final double hTopSurfaceBrightness = 0.85;
    private static final double hRightSurfaceBrightness = 0.75;
    private static final double glassTopSurfaceBrightness = 1.6;

    //
    // Lighting cache - lazy update
    //
    private int[] shearedCylinderLightingCache = null;

    //
    // Lighting cache - getter
    //
    private int[] getShearedCylinderLighting(int rx, int ry) {
        // The cache is built from the rx, ry of the first call. Every later call returns that same
        // array whatever radii it passes, so all bars in the layer share one lighting profile.
        if (null == shearedCylinderLightingCache) {
            shearedCylinderLightingCache = Chart.getShearedCylinderLighting(
                Chart.isCylinderEffect(raisedEffect) ? raisedEffect : Chart.cylinderEffect(), rx, ry);
        }

        return shearedCylinderLightingCache;
    }

    //
    // Apply lighting effect
    //
    private int barLightingColor(int color, double intensity, int x1, int y1, int x2, int y2) {
        int[] lighting = Chart.getBarLighting(raisedEffect, intensity);
        return drawarea.linearLightingColor(lighting, null, color, x1, y1, x2, y2);
    }

    //
    // A BarAreaMap holds the information used for bar area map generation.
    //
    private static class BarAreaMap
    {
        private Bar bar;
        private int minPos;
        private int maxPos;
        private int cookie;

        BarAreaMap() {
            this(null, 0, 0, 0);
        }

        BarAreaMap(Bar bar, int pos1, int pos2, int cookie) {
            this.bar = bar;
            // The ends are stored ordered, so callers may pass them in either direction.
            this.minPos = Math.min(pos1, pos2);
            this.maxPos = Math.max(pos1, pos2);
            this.cookie = cookie;
        }

        int[] toIntArray() {
            // Returns null when no bar is attached.
            return bar == null ? null : bar.getImageCoor(minPos, maxPos, cookie);
        }
    }

    //
    // A BarIcon2DCircle draws a bar icon of a 2D cylinder
    //
    class BarIcon2DCircle extends Shape
    {
        private BarLayer parent;
        private int width;
        private int height;
        private int color;
        private int edgeColor;

        BarIcon2DCircle(BarLayer parent, int width, int height, int color, int edgeColor) {
            this.parent = parent;
            this.width = width;
            this.height = height;
            this.color = color;
            this.edgeColor = edgeColor;
        }

        int getWidth() {
            return width;
        }

        int getHeight() {
            return height;
        }

        void paintAt(DrawArea d, int x, int y) {
            int fillColor;
            // Under swapXY the cylinder lighting runs vertically over the icon height; otherwise
            // it runs horizontally over its width.
            if (parent.swapXY)
                fillColor = d.linearLightingColor(
                    parent.getShearedCylinderLighting(height, 0), null, color, 0, y, 0, y + height - 1);
            else
                fillColor = d.linearLightingColor(
                    parent.getShearedCylinderLighting(width, 0), null, color, x, 0, x + width - 1, 0);
            int lineColor = parent.resolveLineColor(edgeColor, fillColor, 1);
            // A -16777216 line color is replaced by the fill, so the outline matches the body.
            if (lineColor == -16777216)
                lineColor = fillColor;
            d.rect(x, y, x + width - 1, y + height - 1, lineColor, fillColor);
        }
    }

    //
    // TextPos holds the position information relative to a bar for drawing bar text.
    //
    private static class TextPos
    {
        int x;
        int y;
        int align;
        boolean inFront;

        TextPos(int x, int y, int align, boolean inFront) {
            this.x = x;
            this.y = y;
            this.align = align;
            this.inFront = inFront;
        }
    }

    //
    // BarPosition is used to record the position of a bar
    //
    private static class BarPosition implements Comparable
    {
        double value;
        double coor;
        int dataSetNo;

        BarPosition(double value, double coor, int dataSetNo) {
            this.value = value;
            this.coor = coor;
            this.dataSetNo = dataSetNo;
        }

        /**
         * For sorting according to absolute value
         */
        public int compareTo(Object obj) {
            // Equal absolute values compare as 0, so -5 and 5 tie.
            double lhs = Math.abs(value);
            double rhs = Math.abs(((BarPosition)obj).value);
            if (lhs < rhs)
                return -1;
            else if (lhs > rhs)
                return 1;
            else
                return 0;
        }
    }

    //
    // BarSegment holds information for drawing a bar segments.
    //
    private static class BarSegment implements Comparable
    {
        private int p1;
        private int p2;
        private int color;
        private int edgeColor;

        BarSegment(int p1, int p2, int color, int edgeColor) {
            this.p1 = p1;
            this.p2 = p2;
            this.color = color;
            this.edgeColor = edgeColor;
        }

        /**
         * For sorting according to depth order, using the sum of the two end positions.
         */
        public int compareTo(Object obj) {
            BarSegment rhs = (BarSegment)obj;
            // Sums stand in for midpoints; only the order matters.
            int leftZ = p1 + p2;
            int rightZ = rhs.p1 + rhs.p2;
            if (leftZ < rightZ)
                return -1;
            else if (leftZ > rightZ)
                return 1;
            else
                return 0;
        }
    }

    //
    // A single bar in the bar chart. This is an abstract base class that has two subclasses - VBar
    // (vertical) and HBar (horizontal).
    //
    private static abstract class Bar
    {
        //
        // Draw the bar from the baseline to the given coordinate
        //
        abstract BarAreaMap drawTo(double coor, int color, int edgeColor);

        //
        // Close the bar, allow closing effect to be applied
        //
        abstract void close(boolean isTouchBar);

        //
        // Get the position for outer labels
        //
        abstract TextPos getOuterTextPos(double coor);

        //
        // Get position for inner labels
        //
        abstract TextPos getInnerTextPos(int alignment, double coor1, double coor2);

        //
        // Get the image coordinates of the bar area
        //
        abstract int[] getImageCoor(int min, int max, int cookie);

        //
        // Helper - get number of sides
        //
        static int getHalfEllipseSides(int rx, int ry) {
            // Sides per half ellipse are 4 to 9 below a radius of 10 and exactly 10 from 10 to 43.
            // Above that they are a quarter of the larger radius. Examples: 3 gives 4, 6 gives 6,
            // 30 gives 10, 60 gives 15.
            int maxLen = Math.max(rx, ry);
            
            if (maxLen >= 44)
                return maxLen / 4;
            else if (maxLen < 10)
                return Math.max(4, maxLen);
            else
                return 10;
        }

        //
        // Helper - draw a sheared ellipse as a polygon
        //
        static void shearedEllipse(DrawArea g, int cx, int cy, int rx, int ry, boolean shearX, 
            int edgeColor, int fillColor) {
            // The full ellipse uses twice the half-ellipse count.
            int noOfSides = getHalfEllipseSides(rx, ry) * 2;
            double x[] = new double[noOfSides];
            double y[] = new double[noOfSides];
            for (int i = 0; i < noOfSides; ++i) {
                double a = Math.PI * 2 * i / noOfSides;
                double xx = rx * Math.cos(a);
                double yy = ry * Math.sin(a);
                // With shearX each point moves right by its own yy, which tilts the top cover of a
                // vertical bar. Otherwise it moves up by its xx, for the end cover of a horizontal
                // bar.
                y[i] = cy - yy - (shearX ? 0 : xx);
                x[i] = cx + xx + (shearX ? yy : 0);
            }

            g.polygon(x, y, (edgeColor == -16777216) ? fillColor : edgeColor, fillColor);
        }
    };

    //
    // A single vertical (V) bar
    //
    private static class VBar extends Bar
    {
        private BarLayer parent;
        private int[] shape;
        private int x1;
        private int x2;
        private double baseLine;
        private boolean zeroDirection;
        private double topY;
        private double bottomY;
        private int topCoverColor;
        private int topCoverEdgeColor;
        private int topCoverCookie;
        private Vector segments = new Vector();
        private long[] surfaceZ;
        private boolean isClockWise;
        private double lightScale;
        private int segmentSerial;

        VBar(BarLayer layer, int[] shape, int x1, int x2, double baseLine, boolean zeroDirection) {
            parent = layer;
            this.shape = shape;
            this.x1 = x1;
            this.x2 = x2;
            this.baseLine = baseLine;
            this.zeroDirection = zeroDirection;

            topY = baseLine;
            bottomY = baseLine;
            topCoverColor = -1;
            topCoverEdgeColor = -1;
            topCoverCookie = -1;
            segmentSerial = 0;
        }

        //
        // Draw the bar from the baseline to the given coordinate
        //
        BarAreaMap drawTo(double y, int color, int edgeColor) {
            // Serials start at 1 for the first segment, so they never match the initial cover
            // cookie of -1.
            ++segmentSerial;

            //
            // Determine the section to draw
            //
            double fromY = (y <= topY) ? topY : bottomY;
            // Screen y grows downward. A y at or above topY extends the bar upward from topY;
            // anything else extends it from bottomY. Both start at baseLine. Example with baseLine
            // 300: drawTo(200) spans 300..200, drawTo(150) then spans 200..150, and drawTo(350)
            // spans 300..350. When y equals the chosen start no segment is stored, but the bounds,
            // the cover and the returned area map are still updated.
            int iY = getCoor(y);
            int iFromY = getCoor(fromY);

            //
            // Draw the segment
            //
            if (y != fromY)
                segments.add(new BarSegment(iFromY, iY, color, edgeColor));

            //
            // The segment that extends the top of the bar (or ties with it when the zero direction
            // is upwards) provides the top cover.
            //
            if ((topCoverColor == -1) || (y < topY) || 
                ((y == topY) && !zeroDirection)) {
                // topCoverColor starts at -1, so the first drawTo always claims the cover.
                // topCoverCookie records that segment's serial for getImageCoor.
                topCoverColor = color;
                topCoverEdgeColor = edgeColor;
                topCoverCookie = segmentSerial;
            }

            //
            // Update the upper and lower bounds
            //
            if (y <= topY)
                topY = y;
            else
                bottomY = y;

            // BarAreaMap orders the two ends itself, so iFromY and iY may come in either order.
            return new BarAreaMap(this, iFromY, iY, segmentSerial);
        }

        //
        // Close the bar, allow closing effect to be applied
        //
        void close(boolean isTouchBar) {
            // Sorting and then reversing puts the largest p1 + p2, the lowest segment on screen,
            // first, so segments are drawn from the bottom of the bar upward.
            Collections.sort(segments);
            Collections.reverse(segments);
            int iTopY = getCoor(topY);
            int iBottomY = getCoor(bottomY);

            //
            // A zero-height bar may still be drawn as a line, but only in 2D.
            //
            boolean mayDrawZeroSegment = (iTopY == iBottomY) && (parent.xDepth == 0) && (parent.yDepth == 0);

            //
            // Draw the segments
            //
            for (int i = 0; i < segments.size(); ++i) {
                BarSegment s = (BarSegment)segments.elementAt(i);
                // Zero-length segments are skipped. The exception is a whole bar of zero height in
                // 2D, where the last segment is drawn so the bar still shows as a line. Before a
                // segment whose color is -16777216, a cover is drawn at this segment's smaller y.
                // The bar's own top cover is drawn after the loop.
                if ((s.p1 != s.p2) || (mayDrawZeroSegment && (i == segments.size() - 1))) {
                    draw(s.p1, s.p2, s.color, s.edgeColor, isTouchBar);
                }

                //
                // If the next segment is invisible, we need to draw the cover of this segment
                //
                if ((i != segments.size() - 1) && (((BarSegment)segments.get(i + 1)).color == -16777216))
                    drawCover(Math.min(s.p1, s.p2), s.color, s.edgeColor);
            }

            //
            // Draw the top cover
            //
            drawCover(iTopY, topCoverColor, topCoverEdgeColor);
        }

        //
        // Get the position for outer labels
        //
        TextPos getOuterTextPos(double yCoor) {
            // getDirection is true when the value lies below the baseline on screen, or on it with
            // zeroDirection set. Outer labels then go under bottomY; otherwise they go above topY,
            // shifted by the 3D depth.
            if (getDirection(yCoor)) {
                //
                // Bar extends downwards - label below the bar
                //
                return new TextPos((x1 + x2 + 1)/2, (int)ase.round(bottomY), 8, true);
            } else {
                //
                // Bar extends upwards - label above the top cover
                //
                return new TextPos((x1 + x2 + 1)/2 + parent.xDepth, (int)ase.round(topY - parent.yDepth),
                    2, false);
            }
        }

        //
        // Get position for inner labels
        //
        TextPos getInnerTextPos(int alignment, double yCoor1, double yCoor2) {
            if (alignment < 0)
                alignment = 8;

            // Segments below the baseline, and zero-height ones with zeroDirection set, have their
            // alignment mirrored vertically.
            if ((yCoor1 > baseLine) || (yCoor2 > baseLine) || ((yCoor1 == baseLine) && (yCoor2 == baseLine) && zeroDirection))
                alignment = util.vReflectAlignment(alignment);

            // The label is positioned inside the box x1..x2 by y1..y2; both y ends are rounded and
            // ordered first.
            int x = x1 + DrawArea.alignX(x2 - x1 + 1, alignment);
            int y1 = (int)Math.round(Math.min(yCoor1, yCoor2));
            int y2 = (int)Math.round(Math.max(yCoor1, yCoor2));
            int y = y1 + DrawArea.alignY(y2 - y1 + 1, alignment);

            return new TextPos(x, y, alignment, true);
        }

        //
        // Get the image coordinates of the bar area
        //
        int[] getImageCoor(int minY, int maxY, int cookie) {
            int xDepth = parent.xDepth;
            int yDepth = parent.yDepth;
            // Only the segment whose cookie matches topCoverCookie has the cover included in its
            // hotspot.
            boolean hasCover = (cookie == topCoverCookie);

            if ((xDepth == 0) && (yDepth == 0)) {
                //
                // Ensure that the image map of the segment with the cover is at least
                // minImageMapHeight.
                //
                if (hasCover && (maxY - minY < parent.minImageMapHeight)) {
                    // In 2D, the segment carrying the cover is grown to about minImageMapHeight
                    // pixels so a short bar still has a usable hotspot. It grows downward when
                    // zeroDirection is set and upward otherwise. Example with minImageMapHeight 5
                    // and zeroDirection false: a segment 100..102 becomes 98..102.
                    if (zeroDirection)
                        maxY = minY + parent.minImageMapHeight + 1;
                    else
                        minY = maxY - parent.minImageMapHeight + 1;
                }

                return new int[]{x1, minY, x2, maxY};
            }

            //
            // Polygon shaped bar
            //
            if ((shape != null) && (shape.length >= 6)) {
                //
                // Find the clockwise direction, and the x minimum and maximum points
                //
                int area = 0;
                int noOfPoints = shape.length / 2;
                int lastX = shape[shape.length - 2];
                int lastY = shape[shape.length - 1];
                int minX = Integer.MAX_VALUE;
                int maxX = -Integer.MAX_VALUE;
                int minXIndex = -1;
                int maxXIndex = -1;
                for (int i = 0; i < noOfPoints; ++i) {
                    int index = i * 2;
                    int currentX = shape[index];
                    int currentY = shape[index + 1];

                    // Twice the signed area by the shoelace sum. It starts from the last point so
                    // every edge is counted once, and a negative result means clockwise in shape
                    // coordinates.
                    area += lastX * currentY - lastY * currentX;
                    lastX = currentX;
                    lastY = currentY;

                    int xOffset = getTransformedX(currentX, currentY);
                    if (xOffset < minX) {
                        minX = xOffset;
                        minXIndex = i;
                    }

                    if (xOffset > maxX) {
                        maxX = xOffset;
                        maxXIndex = i;
                    }
                }

                //
                // Find the range of points to include
                //
                boolean isClockWise = (area < 0);
                // len counts forward steps from the point with the smallest transformed x to the
                // one with the largest; a clockwise shape walks the other way round. Example with
                // 4 points, minimum at index 3 and maximum at 1: (1 - 3 + 4) % 4 = 2, or 4 - 2 = 2
                // when clockwise.
                int len = (maxXIndex - minXIndex + noOfPoints) % noOfPoints;
                if (isClockWise)
                    len = noOfPoints - len;
                // The start is chosen so that len forward steps always reach the other extreme.
                // Clockwise: maxXIndex + 4 - (maxXIndex - minXIndex) lands on minXIndex modulo the
                // point count.
                int startIndex = isClockWise ? maxXIndex : minXIndex;

                //
                // Generate the image area points
                //
                if (hasCover) {
                    // With a cover the outline has noOfPoints + 2 points. The first len + 1 points
                    // of the walk sit at maxY. The rest of the ring, starting again at the walk's
                    // last point and ending back at the start, sits at minY. The polygon thus
                    // encloses the top surface.
                    int[] ret = new int[noOfPoints * 2 + 4];
                    for (int i = 0; i <= noOfPoints + 1; ++i) {
                        //
                        // "index" is the shape array index for the current point. Points after "len"
                        // are shifted back by one so the whole cover outline is included.
                        //
                        int index = ((startIndex + i - (i > len ? 1 : 0)) % noOfPoints) * 2;
                        int currentX = shape[index];
                        int currentY = shape[index + 1];
                        int xOffset = getTransformedX(currentX, currentY);
                        int yOffset = getTransformedY(currentX, currentY);

                        //
                        // Points up to "len" are placed at maxY, and the remaining points at minY
                        // to include the cover area.
                        //
                        int retIndex = i * 2;
                        ret[retIndex] = xOffset;
                        ret[retIndex + 1] = (i > len ? minY : maxY) - yOffset;
                    }

                    return ret;
                } else {
                    // Without a cover the outline is the walk's len + 1 points at minY, followed
                    // by the same points in reverse at maxY, which is 4 numbers per point pair.
                    int[] ret = new int[(len + 1) * 4];
                    for (int i = 0; i <= len; ++i) {
                        int index = ((startIndex + i) % noOfPoints) * 2;
                        int currentX = shape[index];
                        int currentY = shape[index + 1];
                        int xOffset = getTransformedX(currentX, currentY);
                        int yOffset = getTransformedY(currentX, currentY);
                        int retIndex = i * 2;

                        //
                        // One side of the outline at minY
                        //
                        ret[retIndex] = xOffset;
                        ret[retIndex + 1] = minY - yOffset;

                        //
                        // The other side of the outline at maxY, in reverse order
                        //
                        ret[ret.length - retIndex - 2] = xOffset;
                        ret[ret.length - retIndex - 1] = maxY - yOffset;
                    }

                    return ret;
                }
            } else {
                //
                // Cylinder shaped bar
                //

                //
                // The rx, ry of the base half-ellipse, and the center of the ellipse
                //
                int rx = (x2 - x1) / 2;
                // rx is half the bar width and ry half the depth. cx is shifted right by ry
                // because each point is sheared right by its yy below.
                int ry = yDepth / 2;
                int cx = x1 + rx + ry;
                int cy = minY - ry;
                int h = maxY - minY;

                //
                // For the half-ellipse, we use between 1 and 12 sides, depending on rx and ry.
                //
                int noOfSides = ase.bound(1, Math.max(rx, ry) / 2, 12);

                //
                // The first half of "ret" holds the half-ellipse at one end, and the second half
                // holds the half-ellipse at the other end, offset by "h".
                //
                int[] ret = new int[(noOfSides + 1) * 4];

                //
                // Get the coordinates of the points
                //
                double startAngle = Math.atan2(ry, rx);
                // The half-ellipse sweeps pi radians downward from startAngle. noOfSides is
                // bounded to 1..12; with rx = 30 and ry = 5 it is min(15, 12) = 12, and ret holds
                // 13 * 4 = 52 numbers.
                for (int i = 0; i <= noOfSides; ++i) {
                    double a = startAngle - Math.PI * i / noOfSides;
                    int xx = (int)Math.round(rx * Math.cos(a));
                    int yy = (int)Math.round(ry * Math.sin(a));

                    int index = i * 2;
                    ret[index] = cx + xx + yy;
                    if (hasCover)
                        ret[noOfSides * 2 - index + 1] = cy + yy;
                    else
                        ret[index + 1] = cy - yy;

                    // The second half mirrors the first point by point, shifted down by h = maxY -
                    // minY, so ret closes as one polygon.
                    ret[ret.length - index - 2] = ret[index];
                    ret[ret.length - index - 1] = cy - yy + h;
                }

                return ret;
            }
        }

        private int getTransformedX(int x, int y) {
            // Shape x from -500 to 500 spans x1 to x2, and shape y from 0 to 1000 adds up to
            // xDepth pixels of shear; the added 500 rounds to nearest. Example with x1 = 100, x2 =
            // 140, xDepth = 10: point (500, 1000) gives 100 + (40000 + 10000 + 500) / 1000 = 150,
            // and point (-500, 0) gives 100.
            return x1 + ((x2 - x1) * (x + 500) + parent.xDepth * y + 500) / 1000;
        }

        private int getTransformedY(int x, int y) {
            // Shape y from 0 to 1000 maps to 0..yDepth pixels. Callers subtract it from the screen
            // y, so depth rises upward. Example with yDepth = 10 and y = 1000: (10000 + 500) /
            // 1000 = 10.
            return (parent.yDepth * y + 500) / 1000;
        }

        //
        // Draw the sheared cylinder shape
        //
        private void shearedCylinder(int cx, int cy, int rx, int ry, int h, 
            int edgeColor, int fillColor) {
            DrawArea g = parent.drawarea;

            //
            // Number of sides used for each half-ellipse
            //
            int noOfSides = getHalfEllipseSides(rx, ry);

            //
            // "x" and "y" are the arrays of coordinates for the points. The shape consists of 2 
            // curves. The first half of the array are the coordinates for the front curve. The second
            // half of the array is the coordinates for the back curve.
            //
            double x[] = new double[(noOfSides + 1) * 2];
            double y[] = new double[(noOfSides + 1) * 2];

            //
            // Get the coordinates of the curves
            //
            double startAngle = Math.atan2(ry, rx);
            for (int i = 0; i <= noOfSides; ++i) {
                double a = startAngle - Math.PI * i / noOfSides;
                double xx = rx * Math.cos(a);
                double yy = ry * Math.sin(a);
                y[i] = cy - yy;
                x[i] = cx + xx + yy;

                // The back curve is the front curve reversed and moved down by h, so the two
                // halves join into one closed outline.
                x[x.length - i - 1] = x[i];
                y[y.length - i - 1] = y[i] + h;
            }

            if (isShadedCylinder(shape)) {
                //
                // Compute the x-range to convert the linear lighting to horizontal direction
                //
                int startX = (int)Math.ceil(Math.min(x[0], x[noOfSides]));
                // ceil and floor keep the lighting range inside the horizontal extent of the front
                // curve's two ends.
                int endX = (int)Math.floor(Math.max(x[0], x[noOfSides]));

                //
                // Create the vertical cylinder shading             
                //
                int cylinderColor = g.linearLightingColor(parent.getShearedCylinderLighting(rx, ry),
                    null, fillColor, startX, 0, endX, 0);
                g.polygon(x, y, cylinderColor, cylinderColor);
            } else {
                //
                // Draw the filled shape (no shading)
                //
                g.polygon(x, y, fillColor, fillColor);
            }

            //
            // No separate border is needed if it is transparent or same as the fill color
            //
            if ((edgeColor == -16777216) || (edgeColor == fillColor))
                return;

            //
            // Draw the border along the front curve or back curve, depending on whether the height
            // "h" is positive or negative.
            //
            int offsetI = (h > 0) ? noOfSides : (x.length - 1);
            // Walks noOfSides + 2 edges, wrapping at x.length. Starting at noOfSides (h > 0) or
            // the last index (otherwise), it outlines one of the two curves plus the connecting
            // edge at each end.
            for (int i = 0; i <= noOfSides + 1; ++i) {
                int fromI = offsetI;
                offsetI = (offsetI + 1) % x.length;

                g.lineTo(x[fromI], y[fromI], x[offsetI], y[offsetI], edgeColor, 1);
            }
        }

        //
        // The routine for drawing the filled part of each segment
        //
        private void draw(int fromY, int toY, int color, int edgeColor, boolean isTouchBar) {
            DrawArea g = parent.drawarea;
            int xDepth = parent.xDepth;
            int yDepth = parent.yDepth;
            int raisedEffect = parent.raisedEffect;

            g.setColorTable(color, -65529);
            if ((xDepth == 0) && (yDepth == 0)) {
                //
                // This is the simple 2D case
                //
                int fillColor = color;

                if (isShadedCylinder(shape)) {
                    //
                    // The 2D case has a cylinder shape
                    //
                    int[] lighting = parent.getShearedCylinderLighting((x2 - x1) / 2, 0);
                    // The cylinder shading runs horizontally across x1..x2, with half the bar
                    // width as the radius.
                    fillColor = g.linearLightingColor(lighting, null, color, x1, 0, x2, 0);
                    int lineColor = parent.resolveLineColor(edgeColor, fillColor, 1);
                    g.rect(x1, toY, x2, fromY, (lineColor != -16777216) ? lineColor : fillColor,
                        fillColor);

                } else if (Chart.isBarLighting(raisedEffect)) {
                    //
                    // The 2D Bar shape has a simple 3D lighting effect
                    //
                    fillColor = barLightingColor(fillColor, 1, fromY, toY);
                    int lineColor = parent.resolveLineColor(edgeColor, fillColor, polygonEdgeBrightness);
                    g.rect(x1, toY, x2, fromY, (lineColor != -16777216) ? lineColor : fillColor,
                        fillColor);

                } else {
                    //
                    // The 2D Bar shape has other effects other than standard lighting, such as glass edge
                    // effects.
                    //

                    int lineColor = parent.resolveLineColor(edgeColor, fillColor, polygonEdgeBrightness);
                    // This branch applies only when the resolved border is -16777216 and bit
                    // 0x1000 is set in the absolute raisedEffect. The rectangle then grows one
                    // pixel outward at every end.
                    if ((lineColor == -16777216) && ((Math.abs(raisedEffect) & 0x1000) != 0)) {
                        //
                        // Without a border, the rectangle is extended by one pixel so the edge
                        // effect covers the full segment.
                        //
                        int deltaX = (x2 - x1 >= 0) ? 1 : -1;
                        int deltaY = (toY - fromY >= 0) ? 1 : -1;
                        // In a touch bar the x1 side stays put when x2 >= x1, and the x2 side
                        // stays put when x2 <= x1. With x2 > x1 only the x2 side grows.
                        int adjustedX1 = (isTouchBar && (deltaX >= 0)) ? x1 : (x1 - deltaX);
                        int adjustedY1 = (toY + deltaY);
                        int adjustedX2 = (isTouchBar && (deltaX <= 0)) ? x2 : (x2 + deltaX);
                        int adjustedY2 = (fromY - deltaY);
                        g.rect(adjustedX1, adjustedY1, adjustedX2, adjustedY2, lineColor, fillColor, raisedEffect);
                    } else {
                        //
                        // Both the fill area and border are drawn at the segment position.
                        //
                        g.rect(x1, toY, x2, fromY, (lineColor != -16777216) ? lineColor : fillColor,
                            fillColor, raisedEffect);
                    }
                }
            } else {
                //
                // This is the 3D case.
                //

                if ((shape == null) || (shape.length < 6)) {
                    //
                    // This is a cylinder bar - use ellipse routine to draw it
                    //
                    int radiusX = (x2 - x1) / 2;
                    int radiusY = yDepth / 2;
                    // The cylinder radius is half the width across and half the depth front to
                    // back. The height passed is fromY - toY, and its sign says which way the
                    // segment runs.
                    shearedCylinder(x1 + radiusX + radiusY, toY - radiusY, radiusX, radiusY, fromY - toY,
                        parent.resolveLineColor(edgeColor, color, isShadedCylinder(shape) ? 1 : polygonEdgeBrightness),
                        color);

                    return;
                }

                // Face order, winding and lightScale depend only on the shape and the layer
                // depths. They are computed on the first 3D draw and reused for every later
                // segment of this bar.
                if (surfaceZ == null) {
                    //
                    // Sort the faces in drawing order. Each face is represented as a 64-bit key,
                    // with the point index in the lowest 16 bits.
                    //
                    int area = 0;
                    surfaceZ = new long[shape.length / 2];
                    for (int i = 0; i < shape.length; i += 2) {
                        //
                        // The face is the side from the previous point to this point.
                        //
                        int lastX = shape[(i + shape.length - 2) % shape.length];
                        int lastY = shape[(i + shape.length - 1) % shape.length];
                        int currentX = shape[i];
                        int currentY = shape[i + 1];

                        //
                        // Sort key is based on the y-position and x-position of the face midpoint
                        //
                        int zIndex = i / 2;
                        // Key fields from high to low: 0x10000 minus the face's shape-y midpoint,
                        // then the x midpoint (negated when xDepth is negative) added at bit 16,
                        // then the point index i in the low 16 bits. Ascending order therefore
                        // draws faces with larger shape y first; getTransformedY lifts those
                        // further into the depth. Ties are broken by x midpoint. The index fits
                        // its field only while the shape array has fewer than 65536 entries.
                        surfaceZ[zIndex] = ((0x10000L - (currentY + lastY) / 2) << 16) +
                            ((currentX + lastX) / 2) * ((xDepth >= 0) ? 1 : -1);

                        //
                        // Append the array index of the point
                        //
                        surfaceZ[zIndex] = (surfaceZ[zIndex] << 16) + i;

                        //
                        // Accumulate twice the signed area for finding the clockwise direction
                        //
                        area += lastX * currentY - lastY * currentX;
                    }

                    //
                    // Now we can sort the faces and keep only the point indexes
                    //
                    Arrays.sort(surfaceZ);
                    // Clearing the upper bits leaves only the even array index of each face's end
                    // point, in drawing order; the loop below casts it back to int.
                    for (int i = 0; i < surfaceZ.length; ++i)
                        surfaceZ[i] &= 0xFFFF;
                    isClockWise = (area < 0);

                    //
                    // Bar surface brightness precalculation
                    //
                    lightScale = 1 / (polygonEdgeBrightness + yDepth / Math.sqrt(8.0 * (xDepth * xDepth + yDepth * yDepth)));
                }

                //
                // Render each face
                //
                for (int i = 0; i < surfaceZ.length; ++i) {
                    //
                    // Get the face coordinates
                    //
                    int zIndex = (int)surfaceZ[i];
                    int lastX = shape[(zIndex + shape.length - 2) % shape.length];
                    int lastY = shape[(zIndex + shape.length - 1) % shape.length];
                    int currentX = shape[zIndex];
                    int currentY = shape[zIndex + 1];

                    //
                    // Skip faces that are edge-on or facing away
                    //
                    int xOffset1 = getTransformedX(lastX, lastY);
                    int xOffset2 = getTransformedX(currentX, currentY);
                    // A face is kept only when its transformed x runs left to right for a
                    // counter-clockwise shape (positive area), or right to left for a clockwise
                    // one. Ends landing on the same column mean the face is edge-on. On the
                    // default shape with positive depths this keeps the front and right faces and
                    // skips the left and back ones.
                    if ((xOffset1 == xOffset2) || !((xOffset2 > xOffset1) ^ isClockWise))
                        continue;

                    //
                    // Compute current face brightness based on the face direction
                    //
                    double vectorX = (currentX - lastX) / 1000.0;
                    double vectorY = (currentY - lastY) / 1000.0;
                    // lightScale makes a face whose edge runs along +x in a counter-clockwise
                    // shape come out at exactly 1. Example with xDepth = yDepth = 10: sqrt(8 *
                    // 200) = 40, so lightScale = 1 / (0.75 + 10 / 40) = 1. On the default shape
                    // the front face (-500, 0) to (500, 0) then gets 0.75 + 0.25 = 1.0, and the
                    // right face (500, 0) to (500, 1000) gets 0.75 - 0.25 = 0.5.
                    double lightFactor = lightScale * (polygonEdgeBrightness + 
                        (vectorX * yDepth - vectorY * xDepth) * (isClockWise ? -1 : 1) /
                        Math.sqrt(8 * (vectorX * vectorX + vectorY * vectorY) *
                        (xDepth * xDepth + yDepth * yDepth)));

                    //
                    // Get the bounding box of the face
                    //
                    int yOffset1 = getTransformedY(lastX, lastY);
                    int yOffset2 = getTransformedY(currentX, currentY);
                    int minY = Math.min(toY, fromY);
                    int maxY = Math.max(toY, fromY);

                    //
                    // Now we draw the face
                    //
                    int fillColor;
                    if (Chart.isBarLighting(raisedEffect))
                        fillColor = barLightingColor(color, lightFactor, minY - yOffset1, maxY - yOffset1);
                    else
                        fillColor = g.adjustBrightness(color, lightFactor);
                    int lineColor = parent.resolveLineColor(edgeColor, fillColor, polygonEdgeBrightness);

                    // An edge with constant shape y projects to an axis-aligned rectangle. It is
                    // drawn with rect so raisedEffect can apply, except under bar lighting, which
                    // passes 0 instead.
                    if (lastY == currentY) {
                        //
                        // The face is a rectangle - use rect routine so that it can have effects
                        //
                        int adjustedY1 = minY - yOffset1 - ((lineColor == -16777216) ? 1 : 0);
                        // The top edge moves up one pixel when there is no border.
                        int adjustedY2 = maxY - yOffset1;
                        g.rect(xOffset1, adjustedY1, xOffset2, adjustedY2, lineColor, fillColor,
                            Chart.isBarLighting(raisedEffect) ? 0 : raisedEffect);
                    } else {
                        //
                        // Fill the face
                        //
                        g.surfaceEx(xOffset1, minY - yOffset1, xOffset1, maxY - yOffset1 - 1,
                            xOffset2 - xOffset1, yOffset2 - yOffset1, fillColor, fillColor, true);

                        //
                        // Draw the border
                        //
                        g.line(xOffset1, fromY - yOffset1, xOffset1, toY - yOffset1, lineColor);
                        // Borders are drawn for both vertical sides and the lower edge of the
                        // face.
                        g.line(xOffset2, fromY - yOffset2, xOffset2, toY - yOffset2, lineColor);
                        g.line(xOffset1, maxY - yOffset1, xOffset2, maxY - yOffset2, lineColor);
                    }
                }
            }
        }

        //
        // The routine for drawing the top surface of the bar (the 3D case)
        //
        private void drawCover(int iTopY, int coverColor, int coverEdgeColor) {
            DrawArea g = parent.drawarea;
            int xDepth = parent.xDepth;
            int yDepth = parent.yDepth;
            int raisedEffect = parent.raisedEffect;

            // 2D bars have no cover.
            if ((xDepth == 0) && (yDepth == 0))
                return;

            if ((shape == null) || (shape.length < 6)) {
                //
                // This is a cylinder - use ellipse routine to draw it
                //
                int radiusX = (x2 - x1) / 2;
                int radiusY = yDepth / 2;
                int fillColor = g.adjustBrightness(coverColor, vTopSurfaceBrightness);
                int lineColor = parent.resolveLineColor(coverEdgeColor, fillColor,
                    isShadedCylinder(shape) ? 1 : polygonEdgeBrightness);
                shearedEllipse(g, x1 + radiusX + radiusY, iTopY - radiusY, radiusX, radiusY,
                    true, lineColor, fillColor);

                return;
            }

            //
            // Translate the points
            //
            int[] xCoor = new int[shape.length / 2];
            int[] yCoor = new int[xCoor.length];
            for (int i = 0; i < xCoor.length; ++i) {
                int rawX = shape[i * 2];
                int rawY = shape[i * 2 + 1];
                xCoor[i] = getTransformedX(rawX, rawY);
                yCoor[i] = iTopY - getTransformedY(rawX, rawY);
            }

            //
            // Top cover's simple 3D lighting effect
            //
            int fillColor;
            if (Chart.isBarLighting(raisedEffect))
                fillColor = barLightingColor(coverColor, -vTopSurfaceBrightness, iTopY - yDepth, iTopY);

            //
            // The top cover uses the glass brightness if the main body uses the glass effect.
            //
            else {
                // Bits 18 and 19 of the absolute raisedEffect select the 1.6 factor when they
                // equal 2. Example: 0x80000 gives r = 8 and (8 >> 2) & 3 = 2.
                int r = (Math.abs(raisedEffect) >> 16);
                fillColor = g.adjustBrightness(coverColor, 
                    ((r >> 2) & 3) == 2 ? glassTopSurfaceBrightness : vTopSurfaceBrightness);
            }

            int lineColor = parent.resolveLineColor(coverEdgeColor, fillColor, polygonEdgeBrightness);
            g.polygon(xCoor, yCoor, lineColor, fillColor);
        }

        private int barLightingColor(int color, double intensity, int y1, int y2) {
            // The lighting runs vertically over the y span, with both ends ordered.
            return parent.barLightingColor(color, intensity, 0, Math.min(y1, y2), 0, Math.max(y1, y2));
        }

        private boolean getDirection(double coor) {
            return (coor > baseLine) || ((coor == baseLine) && zeroDirection);
        }

        private int getCoor(double y) {
            // Coordinates are clamped to -1 .. height + yDepth + 1, so values far off the chart
            // become pixels just outside the drawable area.
            return ase.bound(-1, (int)ase.round(y), parent.drawarea.getHeight() + parent.yDepth + 1);
        }
    }

    //
    // A single horizontal (H) bar
    //
    private static class HBar extends Bar
    {
        private BarLayer parent;
        private int[] shape;
        private int y1;
        private int y2;
        private double baseLine;
        private boolean zeroDirection;
        private double rightX;
        private double leftX;
        private int rightCoverColor;
        private int rightCoverEdgeColor;
        private int rightCoverCookie;
        private Vector segments = new Vector();
        private long[] surfaceZ;
        private boolean isClockWise;
        private double lightScale;
        private int segmentSerial;

        HBar(BarLayer layer, int[] shape, int y1, int y2, double baseLine, boolean zeroDirection) {
            parent = layer;
            this.shape = shape;
            this.y1 = y1;
            this.y2 = y2;
            this.baseLine = baseLine;
            this.zeroDirection = zeroDirection;

            leftX = baseLine;
            rightX = baseLine;
            rightCoverColor = -1;
            rightCoverEdgeColor = -1;
            rightCoverCookie = -1;
            segmentSerial = 0;
        }

        //
        // Draw the bar from the baseline to the given coordinate
        //
        BarAreaMap drawTo(double x, int color, int edgeColor) {
            ++segmentSerial;

            //
            // Determine the section to draw
            //
            double fromX = (x >= rightX) ? rightX : leftX;
            // The bar grows right from rightX when x is at or beyond it, and otherwise left from
            // leftX; both start at baseLine. Example with baseLine 100: drawTo(180) spans
            // 100..180, then drawTo(60) spans 100..60.
            int iX = getCoor(x);
            int iFromX = getCoor(fromX);

            //
            // Draw the segment
            //
            if (x != fromX)
                segments.add(new BarSegment(iFromX, iX, color, edgeColor));

            //
            // The segment that extends the right end of the bar (or ties with it when the zero
            // direction is rightwards) provides the right cover.
            //
            if ((rightCoverColor == -1) || (x > rightX) || 
                ((x == rightX) && zeroDirection)) {
                // rightCoverColor starts at -1, so the first drawTo always claims the right cover.
                rightCoverColor = color;
                rightCoverEdgeColor = edgeColor;
                rightCoverCookie = segmentSerial;
            }

            //
            // Update the left and right bounds
            //
            if (x >= rightX)
                rightX = x;
            else
                leftX = x;

            // The ends are passed as (iX, iFromX); BarAreaMap orders them.
            return new BarAreaMap(this, iX, iFromX, segmentSerial);
        }

        //
        // Close the bar, allow closing effect to be applied
        //
        void close(boolean isTouchBar) {
            // Ascending p1 + p2 draws segments from left to right.
            Collections.sort(segments);
            int iLeftX = getCoor(leftX);
            int iRightX = getCoor(rightX);

            //
            // A zero-length bar may still be drawn as a line, but only in 2D.
            //
            boolean mayDrawZeroSegment = (iLeftX == iRightX) && (parent.xDepth == 0) && (parent.yDepth == 0);

            //
            // Draw the segments
            //
            for (int i = 0; i < segments.size(); ++i) {
                BarSegment s = (BarSegment)segments.elementAt(i);
                // The same zero-length rule applies as for vertical bars. Before a -16777216
                // segment, the cover goes at this segment's larger x.
                if ((s.p1 != s.p2) || (mayDrawZeroSegment && (i == segments.size() - 1))) {
                    draw(s.p1, s.p2, s.color, s.edgeColor, isTouchBar);
                }

                //
                // If the next segment is invisible, we need to draw the cover of this segment
                //
                if ((i != segments.size() - 1) && (((BarSegment)segments.get(i + 1)).color == -16777216))
                    drawCover(Math.max(s.p1, s.p2), s.color, s.edgeColor);
            }

            //
            // Draw the right cover
            //
            drawCover(iRightX, rightCoverColor, rightCoverEdgeColor);
        }

        //
        // Get position for inner labels
        //
        TextPos getInnerTextPos(int alignment, double xCoor1, double xCoor2) {
            if (alignment < 0)
                alignment = 6;

            // Segments left of the baseline, and zero-length ones without zeroDirection, have
            // their alignment mirrored horizontally.
            if ((xCoor1 < baseLine) || (xCoor2 < baseLine) || ((xCoor1 == baseLine) && (xCoor2 == baseLine) && !zeroDirection))
                alignment = util.hReflectAlignment(alignment);

            int y = y1 + DrawArea.alignY(y2 - y1 + 1, alignment);
            int x1 = (int)Math.round(Math.min(xCoor1, xCoor2));
            int x2 = (int)Math.round(Math.max(xCoor1, xCoor2));
            int x = x1 + DrawArea.alignX(x2 - x1 + 1, alignment);

            return new TextPos(x, y, alignment, true);
        }

        TextPos getOuterTextPos(double xCoor) {
            if (getDirection(xCoor)) {
                //
                // Bar extends rightwards - label beyond the right cover
                //
                return new TextPos((int)ase.round(rightX + parent.xDepth), (y1 + y2)/2 - parent.yDepth,
                    4, false);
            } else {
                //
                // Bar extends leftwards - label left of the bar
                //
                return new TextPos((int)ase.round(leftX), (y1 + y2)/2, 6, true);
            }
        }

        //
        // Get the image coordinates of the bar area
        //
        int[] getImageCoor(int minX, int maxX, int cookie) {
            int xDepth = parent.xDepth;
            int yDepth = parent.yDepth;
            boolean hasCover = (cookie == rightCoverCookie);

            if ((xDepth == 0) && (yDepth == 0)) {
                //
                // Ensure that the image map of the segment with the cover is at least
                // minImageMapHeight.
                //
                if (hasCover && (maxX - minX < parent.minImageMapHeight)) {
                    // In 2D the covered segment grows rightward when zeroDirection is set and
                    // leftward otherwise.
                    if (zeroDirection)
                        maxX = minX + parent.minImageMapHeight + 1;
                    else
                        minX = maxX - parent.minImageMapHeight + 1;
                }

                return new int[]{minX, y1, maxX, y2};
            }

            //
            // Polygon shaped bar
            //
            if ((shape != null) && (shape.length >= 6)) {
                //
                // Find the clockwise direction, and the y minimum and maximum points
                //
                int area = 0;
                int noOfPoints = shape.length / 2;
                int lastX = shape[shape.length - 2];
                int lastY = shape[shape.length - 1];
                int minY = Integer.MAX_VALUE;
                int maxY = -Integer.MAX_VALUE;
                int minYIndex = -1;
                int maxYIndex = -1;
                for (int i = 0; i < noOfPoints; ++i) {
                    int index = i * 2;
                    int currentX = shape[index];
                    int currentY = shape[index + 1];

                    area += lastX * currentY - lastY * currentX;
                    lastX = currentX;
                    lastY = currentY;

                    int yOffset = getTransformedY(currentX, currentY);
                    if (yOffset < minY) {
                        minY = yOffset;
                        minYIndex = i;
                    }

                    if (yOffset > maxY) {
                        maxY = yOffset;
                        maxYIndex = i;
                    }
                }

                //
                // Find the range of points to include
                //
                boolean isClockWise = (area < 0);
                int len = (maxYIndex - minYIndex + noOfPoints) % noOfPoints;
                if (isClockWise)
                    len = noOfPoints - len;
                int startIndex = isClockWise ? maxYIndex : minYIndex;

                //
                // Generate the image area points
                //
                if (hasCover) {
                    int[] ret = new int[noOfPoints * 2 + 4];
                    for (int i = 0; i <= noOfPoints + 1; ++i) {
                        //
                        // "index" is the shape array index for the current point. Points after "len"
                        // are shifted back by one so the whole cover outline is included.
                        //
                        int index = ((startIndex + i - (i > len ? 1 : 0)) % noOfPoints) * 2;
                        int currentX = shape[index];
                        int currentY = shape[index + 1];
                        int xOffset = getTransformedX(currentX, currentY);
                        int yOffset = getTransformedY(currentX, currentY);

                        //
                        // Points up to "len" are placed at minX, and the remaining points at maxX
                        // to include the cover area.
                        //
                        int retIndex = i * 2;
                        ret[retIndex + 1] = yOffset;
                        ret[retIndex] = (i > len ? maxX : minX) + xOffset;
                    }

                    return ret;
                } else {
                    int[] ret = new int[(len + 1) * 4];
                    for (int i = 0; i <= len; ++i) {
                        int index = ((startIndex + i) % noOfPoints) * 2;
                        int currentX = shape[index];
                        int currentY = shape[index + 1];
                        int xOffset = getTransformedX(currentX, currentY);
                        int yOffset = getTransformedY(currentX, currentY);
                        int retIndex = i * 2;

                        //
                        // One side of the outline at minX
                        //
                        ret[retIndex + 1] = yOffset;
                        ret[retIndex] = minX + xOffset;

                        //
                        // The other side of the outline at maxX, in reverse order
                        //
                        ret[ret.length - retIndex  - 1] = yOffset;
                        ret[ret.length - retIndex - 2] = maxX + xOffset;
                    }

                    return ret;
                }
            } else {
                //
                // Cylinder shaped bar
                //

                //
                // The rx, ry of the base half-ellipse, and the center of the ellipse
                //
                int rx = xDepth / 2;
                int ry = (y2 - y1) / 2;
                int cx = minX + rx;
                // cy is placed rx + ry above y2 because each point is sheared upward by its xx
                // below.
                int cy = y2 - rx - ry;
                int h = maxX - minX;

                //
                // For the half-ellipse, we use between 1 and 12 sides, depending on rx and ry.
                //
                int noOfSides = ase.bound(1, Math.max(rx, ry) / 2, 12);

                //
                // The first half of "ret" holds the half-ellipse at one end, and the second half
                // holds the half-ellipse at the other end.
                //
                int[] ret = new int[(noOfSides + 1) * 4];

                //
                // Get the coordinates of the points
                //
                double startAngle = Math.atan2(ry, rx);
                for (int i = 0; i <= noOfSides; ++i) {
                    double a = startAngle + Math.PI * i / noOfSides;
                    int xx = (int)Math.round(rx * Math.cos(a));
                    int yy = (int)Math.round(ry * Math.sin(a));

                    int index = i * 2;
                    // y is sheared up by xx, which matches shearedEllipse with shearX false.
                    ret[index + 1] = cy - yy - xx;
                    if (hasCover)
                        ret[noOfSides * 2 - index] = cx - xx + h;
                    else
                        ret[index] = cx + xx + h;

                    ret[ret.length - index - 2] = cx + xx;
                    ret[ret.length - index - 1] = ret[index + 1];
                }

                return ret;
            }
        }

        //
        // Get the transformed coordinates
        //
        private int getTransformedX(int x, int y) {
            // Shape x from -500 to 500 maps to 0..xDepth pixels beyond the bar end. Example with
            // xDepth = 10 and x = 500: (10000 + 500) / 1000 = 10.
            return (parent.xDepth * (x + 500) + 500) / 1000;
        }

        private int getTransformedY(int x, int y) {
            // Shape y from 0 to 1000 spans y2 up to y1, and shape x adds up to yDepth pixels of
            // upward shear. Example with y1 = 200, y2 = 230, yDepth = 10: point (500, 1000) gives
            // 230 - (30000 + 10000 + 500) / 1000 = 190.
            return y2 - ((y2 - y1) * y + parent.yDepth * (x + 500) + 500) / 1000;
        }

        //
        // Draw the sheared cylinder shape
        //
        private void shearedCylinder(int cx, int cy, int rx, int ry, int h, 
            int edgeColor, int fillColor) {
            DrawArea g = parent.drawarea;

            //
            // Number of sides used for each half-ellipse
            //
            int noOfSides = getHalfEllipseSides(rx, ry);

            //
            // "x" and "y" are the arrays of coordinates for the points. The shape consists of 2 
            // curves. The first half of the array are the coordinates for the front curve. The second
            // half of the array is the coordinates for the back curve.
            //
            double x[] = new double[(noOfSides + 1) * 2];
            double y[] = new double[(noOfSides + 1) * 2];

            //
            // Get the coordinates of the curves
            //
            double startAngle = Math.atan2(ry, rx);
            for (int i = 0; i <= noOfSides; ++i) {
                double a = startAngle + Math.PI * i / noOfSides;
                double xx = rx * Math.cos(a);
                double yy = ry * Math.sin(a);
                y[i] = cy - yy - xx;
                x[i] = cx + xx;

                // The far curve is the near one reversed and shifted right by h.
                x[x.length - i - 1] = x[i] + h;
                y[y.length - i - 1] = y[i];
            }

            if (isShadedCylinder(shape)) {
                //
                // Compute the y-range to convert the linear lighting to vertical direction
                //
                int startY = (int)Math.floor(Math.min(y[0], y[noOfSides]));
                // The lighting runs from endY up to startY; floor and ceil round the range outward
                // to whole pixels.
                int endY = (int)Math.ceil(Math.max(y[0], y[noOfSides]));

                //
                // Create the horizontal cylinder shading             
                //
                int cylinderColor = g.linearLightingColor(parent.getShearedCylinderLighting(ry, rx),
                    null, fillColor, 0, endY, 0, startY);
                g.polygon(x, y, cylinderColor, cylinderColor);
            } else {
                //
                // Draw the filled shape (no shading)
                //
                g.polygon(x, y, fillColor, fillColor);
            }

            //
            // No separate border is needed if it is transparent or same as the fill color
            //
            if ((edgeColor == -16777216) || (edgeColor == fillColor))
                return;

            //
            // Draw the border along the front curve or back curve, depending on whether the width
            // "h" is positive or negative.
            //
            int offsetI = (h > 0) ? (x.length - 1) : noOfSides;
            // The start index is the reverse of the vertical bar's choice because h runs rightward
            // here.
            for (int i = 0; i <= noOfSides + 1; ++i) {
                int fromI = offsetI;
                offsetI = (offsetI + 1) % x.length;

                g.lineTo(x[fromI], y[fromI], x[offsetI], y[offsetI], edgeColor, 1);
            }
        }

        //
        // The routine for drawing the filled part of each segment
        //
        private void draw(int fromX, int toX, int color, int edgeColor, boolean isTouchBar) {
            DrawArea g = parent.drawarea;
            int xDepth = parent.xDepth;
            int yDepth = parent.yDepth;
            int raisedEffect = parent.raisedEffect;

            g.setColorTable(color, -65529);
            if ((xDepth == 0) && (yDepth == 0)) {
                //
                // This is the simple 2D case
                //

                int fillColor = color;
                if (isShadedCylinder(shape)) {
                    //
                    // The 2D case has a cylinder shape
                    //
                    int[] lighting = parent.getShearedCylinderLighting((y2 - y1) / 2, 0);
                    // The cylinder shading runs vertically across y1..y2.
                    fillColor = g.linearLightingColor(lighting, null, color, 0, y1, 0, y2);
                    int lineColor = parent.resolveLineColor(edgeColor, fillColor, 1);
                    g.rect(toX, y1, fromX, y2, (lineColor != -16777216) ? lineColor : fillColor,
                        fillColor);

                } else if (Chart.isBarLighting(raisedEffect)) {
                    //
                    // The 2D Bar shape has a simple 3D lighting effect
                    //
                    fillColor = barLightingColor(fillColor, 1, fromX, toX);
                    int lineColor = parent.resolveLineColor(edgeColor, fillColor, polygonEdgeBrightness);
                    g.rect(toX, y1, fromX, y2, (lineColor != -16777216) ? lineColor : fillColor,
                        fillColor);

                } else {
                    //
                    // The 2D Bar shape has other effects other than standard lighting, such as glass edge
                    // effects.
                    //

                    int lineColor = parent.resolveLineColor(edgeColor, fillColor, polygonEdgeBrightness);
                    if ((lineColor == -16777216) && ((Math.abs(raisedEffect) & 0x1000) != 0)) {
                        //
                        // Without a border, the rectangle is extended by one pixel so the edge
                        // effect covers the full segment.
                        //
                        int deltaX = (toX - fromX >= 0) ? 1 : -1;
                        int deltaY = (y2 - y1 >= 0) ? 1 : -1;
                        int adjustedX1 = (fromX - deltaX);
                        // In a touch bar the y1 side stays put when y2 <= y1, and the y2 side
                        // stays put when y2 >= y1.
                        int adjustedY1 = (isTouchBar && (deltaY <= 0)) ? y1 : (y1 - deltaY);
                        int adjustedX2 = (toX + deltaX);
                        int adjustedY2 = (isTouchBar && (deltaY >= 0)) ? y2 : (y2 + deltaY);

                        g.rect(adjustedX1, adjustedY1, adjustedX2, adjustedY2, lineColor, fillColor, raisedEffect);
                    } else {
                        //
                        // Both the fill area and border are drawn at the segment position.
                        //
                        g.rect(fromX, y1, toX, y2, (lineColor != -16777216) ? lineColor : fillColor,
                            fillColor, raisedEffect);
                    }
                }
            } else {
                //
                // This is the 3D case.
                //

                if ((shape == null) || (shape.length < 6)) {
                    //
                    // This is a cylinder bar - use ellipse routine to draw it
                    //
                    int radiusX = xDepth / 2;
                    int radiusY = (y2 - y1) / 2;
                    // radiusX is half the depth and radiusY half the bar height. fromX - toX gives
                    // the signed length.
                    shearedCylinder(toX + radiusX, y2 - radiusX - radiusY, radiusX, radiusY, fromX - toX,
                        parent.resolveLineColor(edgeColor, color, isShadedCylinder(shape) ? 1 : polygonEdgeBrightness),
                        color);

                    return;
                }

                if (surfaceZ == null) {
                    //
                    // Sort the faces in drawing order. Each face is represented as a 64-bit key,
                    // with the point index in the lowest 16 bits.
                    //
                    int area = 0;
                    surfaceZ = new long[shape.length / 2];
                    for (int i = 0; i < shape.length; i += 2) {
                        //
                        // The face is the side from the previous point to this point.
                        //
                        int lastX = shape[(i + shape.length - 2) % shape.length];
                        int lastY = shape[(i + shape.length - 1) % shape.length];
                        int currentX = shape[i];
                        int currentY = shape[i + 1];

                        //
                        // Sort key is based on the x-position and y-position of the face midpoint
                        //
                        int zIndex = i / 2;
                        // Key fields: 0x10000 minus the shape-x midpoint, then the y midpoint
                        // (negated when yDepth is non-negative), then the point index in the low
                        // 16 bits. getTransformedX pushes larger shape x further into the depth,
                        // so those faces sort and draw first.
                        surfaceZ[zIndex] = ((0x10000L - (currentX + lastX) / 2) << 16) +
                            ((currentY + lastY) / 2) * ((yDepth >= 0) ? -1 : 1);

                        //
                        // Append the array index of the point
                        //
                        surfaceZ[zIndex] = (surfaceZ[zIndex] << 16) + i;

                        //
                        // Accumulate twice the signed area for finding the clockwise direction
                        //
                        area += lastX * currentY - lastY * currentX;
                    }

                    //
                    // Now we can sort the faces and keep only the point indexes
                    //
                    Arrays.sort(surfaceZ);
                    for (int i = 0; i < surfaceZ.length; ++i)
                        surfaceZ[i] &= 0xFFFF;

                    //
                    // Compute the clockwise direction
                    //
                    isClockWise = (area < 0);

                    //
                    // Bar surface brightness precalculation
                    //
                    lightScale = 1 / (polygonEdgeBrightness + xDepth / Math.sqrt(8.0 * (xDepth * xDepth + yDepth * yDepth)));
                }

                //
                // Render each face
                //
                for (int i = 0; i < surfaceZ.length; ++i) {
                    //
                    // Get the face coordinates
                    //
                    int zIndex = (int)surfaceZ[i];
                    int lastX = shape[(zIndex + shape.length - 2) % shape.length];
                    int lastY = shape[(zIndex + shape.length - 1) % shape.length];
                    int currentX = shape[zIndex];
                    int currentY = shape[zIndex + 1];

                    //
                    // Skip faces that are edge-on or facing away
                    //
                    int yOffset1 = getTransformedY(lastX, lastY);
                    int yOffset2 = getTransformedY(currentX, currentY);
                    // Same visibility rule as the vertical bar, but along transformed y. On the
                    // default shape with positive depths only the faces (500, 1000) to (-500,
                    // 1000) and (-500, 1000) to (-500, 0) pass.
                    if ((yOffset1 == yOffset2) || !((yOffset2 > yOffset1) ^ isClockWise))
                        continue;

                    //
                    // Compute current face brightness based on the face direction
                    //
                    double vectorX = (currentX - lastX) / 1000.0;
                    double vectorY = (currentY - lastY) / 1000.0;
                    // Faces get 0.5 plus half of how far their edge direction leans along (0.7,
                    // 1), with the sign flipped for counter-clockwise shapes, and never less than
                    // 0.5. On the default shape with positive depths, face (-500, 1000) to (-500,
                    // 0) gets 0.5 + 0.5 * 1 = 1.0, and face (500, 1000) to (-500, 1000) gets 0.5 +
                    // 0.5 * 0.7 = 0.85. The top value is 0.5 + 0.5 * sqrt(1.49), about 1.11.
                    double lightFactor = 0.5 + 0.5 *
                        Math.max(0.0, (vectorY + 0.7 * vectorX) * (isClockWise ? 1 : -1)) / Math.sqrt(vectorX * vectorX + vectorY * vectorY);

                    //
                    // Get the bounding box of the face
                    //
                    int xOffset1 = getTransformedX(lastX, lastY);
                    int xOffset2 = getTransformedX(currentX, currentY);
                    int minX = Math.min(toX, fromX);
                    int maxX = Math.max(toX, fromX);

                    //
                    // Now we draw the face
                    //
                    int fillColor;
                    if (Chart.isBarLighting(raisedEffect))
                        fillColor = barLightingColor(color, lightFactor, minX + xOffset1, maxX + xOffset1);
                    else
                        fillColor = g.adjustBrightness(color, lightFactor);
                    int lineColor = parent.resolveLineColor(edgeColor, fillColor, polygonEdgeBrightness);

                    if (lastX == currentX) {
                        //
                        // The face is a rectangle - use rect routine so that it can have effects
                        //
                        int adjustedX1 = minX + xOffset1;
                        // The right edge extends one pixel when there is no border.
                        int adjustedX2 = maxX + xOffset1 + ((lineColor == -16777216) ? 1 : 0);
                        g.rect(adjustedX1, yOffset1, adjustedX2, yOffset2, lineColor, fillColor,
                            Chart.isBarLighting(raisedEffect) ? 0 : raisedEffect);
                    } else {
                        //
                        // Fill the face
                        //
                        g.surfaceEx(minX + xOffset1 + 1, yOffset1, maxX + xOffset1, yOffset1,
                            xOffset2 - xOffset1, yOffset1 - yOffset2, fillColor, fillColor, true);

                        //
                        // Draw the border
                        //
                        g.line(toX + xOffset1, yOffset1, fromX + xOffset1, yOffset1, lineColor);
                        g.line(toX + xOffset2, yOffset2, fromX + xOffset2, yOffset2, lineColor);
                        g.line(minX + xOffset1, yOffset1, minX + xOffset2, yOffset2, lineColor);
                    }
                }
            }
        }

        //
        // The routine for drawing the right surface of the bar (the 3D case)
        //
        private void drawCover(int iRightX, int coverColor, int coverEdgeColor) {
            DrawArea g = parent.drawarea;
            int xDepth = parent.xDepth;
            int yDepth = parent.yDepth;
            int raisedEffect = parent.raisedEffect;

            if ((xDepth == 0) && (yDepth == 0))
                return;

            if ((shape == null) || (shape.length < 6)) {
                //
                // This is a cylinder - use ellipse routine to draw it
                //
                int radiusX = xDepth / 2;
                int radiusY = (y2 - y1) / 2;
                int fillColor = g.adjustBrightness(coverColor, hRightSurfaceBrightness);
                int lineColor = parent.resolveLineColor(coverEdgeColor, fillColor,
                    isShadedCylinder(shape) ? 1 : polygonEdgeBrightness);
                shearedEllipse(g, iRightX + radiusX, y2 - radiusY - radiusX, radiusX, radiusY,
                    false, lineColor, fillColor);

                return;
            }

            //
            // Translate the points
            //
            int[] xCoor = new int[shape.length / 2];
            int[] yCoor = new int[xCoor.length];
            for (int i = 0; i < xCoor.length; ++i) {
                int rawX = shape[i * 2];
                int rawY = shape[i * 2 + 1];
                xCoor[i] = iRightX + getTransformedX(rawX, rawY);
                yCoor[i] = getTransformedY(rawX, rawY);
            }

            //
            // Right cover's simple 3D lighting effect
            //
            int fillColor;
            // Bar lighting for the right cover runs over the depth span from iRightX to iRightX +
            // xDepth.
            if (Chart.isBarLighting(raisedEffect))
                fillColor = barLightingColor(coverColor, -hRightSurfaceBrightness, iRightX + xDepth, iRightX);
            else
                fillColor = g.adjustBrightness(coverColor, hRightSurfaceBrightness);

            int lineColor = parent.resolveLineColor(coverEdgeColor, fillColor, polygonEdgeBrightness);
            g.polygon(xCoor, yCoor, lineColor, fillColor);
        }

        private int barLightingColor(int color, double intensity, int x1, int x2) {
            // The lighting runs horizontally, with the larger x passed first.
            return parent.barLightingColor(color, intensity, Math.max(x1, x2), 0, Math.min(x1, x2), 0);
        }

        private boolean getDirection(double coor) {
            return (coor > baseLine) || ((coor == baseLine) && zeroDirection);
        }

        private int getCoor(double x) {
            // Coordinates are clamped to -xDepth - 1 .. width + 1.
            return ase.bound(-parent.xDepth - 1,  (int)ase.round(x), parent.drawarea.getWidth() + 1);
        }
    }

    // The gap between adjacent bars, as a ratio of the bar spacing.
    private double barGap;

    // The gap between adjacent bars in a bar group. If negative, it represents the overlap between
    // adjacent bars in a bar group.
    private double subBarGap;

    // If bars are overlapped (ie. subBarGap is negative), this value indicates if the first dataset is
    // at the top.
    private boolean firstOnTop;

    // The absolute bar width for a bar, used when the bar gap is not set.
    private int barWidth;

    // The absolute bar width for a bar in a group, used when the sub-bar gap is not set.
    private int subBarWidth;

    // The minimum segment size before an inner label is drawn.
    private int minLabelSize;

    // The minimum height (in pixels) of a bar in the ImageMap.
    private int minImageMapHeight;

    // An array for the image area information of each bar, used for generating image maps.
    private BarAreaMap[][] areaMapTable;

    //
    // DelayedLabel holds the information needed to draw a text label - it is used for delayed text
    // label drawing (ie. to draw the bars first and then draw the text label later.)
    //
    private class DelayedLabel 
    {
        private int dataSet;
        private int dataItem;
        private double v;
        private TextBoxImpl labelFormat;
        private int xCoor;
        private int yCoor;
        private int align;
        private int maxHeight;
        private int maxWidth;
        private int contextColor;

        DelayedLabel(int dataSet, int dataItem, double v, TextBoxImpl labelFormat, int xCoor, int yCoor,
            int align, int maxHeight, int maxWidth, int contextColor) {
            this.dataSet = dataSet;
            this.dataItem = dataItem;
            this.v = v;
            this.labelFormat = labelFormat;
            this.xCoor = xCoor;
            this.yCoor = yCoor;
            this.align = align;
            this.maxHeight = maxHeight;
            this.maxWidth = maxWidth;
            this.contextColor = contextColor;
        }

        void paint(Layer layer) {
            //
            // Restore the text color captured when the label was queued
            //
            layer.drawarea.getARGBColor(-65529);
            layer.drawarea.setColorTable(contextColor, -65529);

            layer.drawTextLabel(dataSet, dataItem, v, labelFormat, xCoor, yCoor, align,
                maxHeight, maxWidth);

            //
            // TextColor may have been modified - reset it
            //
            layer.drawarea.setColorTable(contextColor, -65529);
        }
    }

    // The array of DelayedLabel to be drawn after the bars are drawn
    private ArrayList delayedLabels;

    //
    // Utilities for processing bar shapes
    //

    // Check if the shape is a shaded cylinder
    static boolean isShadedCylinder(int[] shape) {
        // Null and empty shapes, and arrays shorter than 6 that start with 0, count as shaded
        // cylinders. Any array shorter than 6 is drawn as a cylinder, but only these get the
        // shading.
        return (shape == null) || (shape.length <= 0) || ((shape.length < 6) && (shape[0] == 0));
    }

    // Resolve line color
    int resolveLineColor(int lineColor, int fillColor, double ratio) {
        //
        // 3D bar with lighting - a line color of -1 uses a darker fill color instead
        //
        if (Chart.isBarLighting(raisedEffect) && (lineColor == -1) &&
            ((xDepth != 0) || (yDepth != 0)))
            lineColor = -2;

        // -1 means no line and returns -16777216, -2 darkens the fill by ratio, and anything else
        // is resolved as a color. In 3D with bar lighting, -1 is first turned into -2, so those
        // bars always get a darkened edge.
        if (lineColor == -1)
            return -16777216;
        else if (lineColor == -2)
            return drawarea.adjustBrightness(fillColor, ratio);
        else
            return drawarea.getARGBColor(lineColor);
    }

    //
    // Constructor
    //
    BarLayer()
    {
        barGap = 0.25;
        subBarGap = 0.2;
        firstOnTop = false;
        barWidth = 0;
        subBarWidth = 0;
        // With the default -1, every inner label is drawn and limited to its segment's length; see
        // drawBarBody.
        minLabelSize = -1;
        minImageMapHeight = 5;
        areaMapTable = null;
        delayedLabels = new ArrayList();

        //
        // By default, bar edges are a darker shade of the fill color.
        //
        edgeColor = -2;
    }

    public DataSet addDataSet(double[] data, int color, String name) {
        DataSet ret = super.addDataSet(data, color, name);

        //
        // By default, bar edges are a darker shade of the fill color.
        //
        ret.edgeColor = -2;

        return ret;
    }

    /**
     * <p>Sets the gap between adjacent bars, and between bars in a bar group.</p>
     * 
     * @param barGap the gap between adjacent bars, as a ratio of the bar spacing.
     * 
     * @param subBarGap the gap between bars in a bar group, or the overlap ratio if negative.
     */
    public void setBarGap(double barGap, double subBarGap) {
        this.barGap = barGap;
        // 1.7E308 leaves subBarGap unchanged, which is how the one-argument overload keeps the
        // current value.
        if (1.7E308 != subBarGap)
            this.subBarGap = subBarGap;
    }

    /**
     * <p>Sets the gap between adjacent bars.</p>
     * 
     * @param barGap the gap between adjacent bars, as a ratio of the bar spacing.
     */
    public void setBarGap(double barGap) {
        setBarGap(barGap, 1.7E308);
    }

    /**
     * <p>Sets the width in pixels for the bars.</p>
     * 
     * @param barWidth the width of the bars in pixels.
     * 
     * @param subBarWidth the width of the sub-bars in pixels.
     */
    public void setBarWidth(int barWidth, int subBarWidth) {
        // barGap is set to 1.7E308 so paint and getDataOffset use barWidth. subBarGap is replaced
        // only for a positive subBarWidth, so setBarWidth(int), which passes -1, keeps the
        // gap-based sub-bar width.
        this.barGap = 1.7E308;
        this.barWidth = barWidth;
        this.subBarWidth = subBarWidth;
        if (subBarWidth > 0)
            this.subBarGap = 1.7E308;
    }

    /**
     * <p>Sets the width in pixels for the bars.</p>
     * 
     * @param barWidth the width of the bars in pixels.
     */
    public void setBarWidth(int barWidth) {
        setBarWidth(barWidth, -1);
    }

    /**
     * <p>Set the bar overlap ratio. In a bar group chart, this is the overlap ratio between the
     * bars in a bar group.</p>
     * 
     * @param overlapRatio the overlap ratio.
     * 
     * @param firstOnTop whether the first dataset is drawn on top.
     */
    public void setOverlapRatio(double overlapRatio, boolean firstOnTop) {
        // Overlap is stored as a negative sub-bar gap, which gives paint a negative sbSpace.
        this.subBarGap = -overlapRatio;
        this.firstOnTop = firstOnTop;
    }

    /**
     * <p>Set the bar overlap ratio. In a bar group chart, this is the overlap ratio between the
     * bars in a bar group.</p>
     * 
     * <p>This is equivalent to call <i>setOverlapRatio</i>(<i>overlapRatio</i>, true).</p>
     */
    public void setOverlapRatio(double overlapRatio) {
        setOverlapRatio(overlapRatio, true);
    }

    /**
     * <p>Sets the minimum segment size required to draw an inner data label.</p>
     * 
     * @param size the minimum segment size in pixels to draw an inner data label.
     */
    public void setMinLabelSize(int size) {
        minLabelSize = size;
    }

    /**
     * <p>Sets the minimum height of a bar in pixels for generating ImageMap.</p>
     * 
     * @param size the minimum height of a bar in pixels for generating ImageMap.
     */
    public void setMinImageMapSize(int size) {
        minImageMapHeight = size;
    }

    //
    // Data group and data item to bar shape table
    //
    Hashtable shapes = null;
    /**
     * Default quadrilateral in shape units: x from -500 to 500 spans the bar width, and y from 0
     * to 1000 spans the 3D depth.
     */
    private static final int[] defaultShape = {-500, 0, 500, 0, 500, 1000, -500, 1000};

    //
    // Make the lookup key for a dataGroup-dataItem pair
    //
    private int makeShapeKey(int dataGroup, int dataItem) {
        //
        // The dataItem occupies the lower 20 bits.
        //
        return ((dataGroup) << 20) | (dataItem & 0xFFFFF);
    }

    /**
     * <p>Sets the shape of bars using a built-in shape.</p>
     * 
     * <p>By default, the shape for all data points is a quadrilateral.</p>
     * 
     * @param shape the built-in shape ID.
     * 
     * @param dataGroup the ID of a data group to use this shape. If it is -1, all data groups
     * can use this shape.
     * 
     * @param dataItem the ID of a data point to use this shape. If it is -1, all data points
     * with the given dataGroup ID can use this shape.
     */
    public void setBarShape(int shape, int dataGroup, int dataItem) {
        setBarShape2(Chart.makePolygon(shape), dataGroup, dataItem);
    }

    /**
     * <p>Sets the shape of all data points in a data group using a built-in shape.</p>
     * 
     * <p>This is equivalent to call <i>setBarShape</i>(<i>shape</i>, <i>dataGroup</i>, -1).</p>
     * 
     * @param shape the built-in shape ID.
     * 
     * @param dataGroup the ID of a data group to use this shape. If it is -1, all data groups
     * can use this shape.
     */
    public void setBarShape(int shape, int dataGroup) {
        setBarShape(shape, dataGroup, -1);
    }

    /**
     * <p>Sets the shape of all data points using a built-in shape.</p>
     * 
     * <p>This is equivalent to call <i>setBarShape</i>(<i>shape</i>, -1, -1).</p>
     * 
     * @param shape the built-in shape ID.
     */
    public void setBarShape(int shape) {
        setBarShape(shape, -1, -1);
    }

    /*
     * Sets the bar shape as a polygon. A null shape removes the entry.
     */
    public void setBarShape(int[] shape, int dataGroup, int dataItem) {
        // Keys pack dataGroup above bit 20 and the low 20 bits of dataItem. (2, 5) gives 0x200005,
        // and (-1, -1) gives -1.
        Integer key = new Integer(makeShapeKey(dataGroup, dataItem));
        if (shape == null) {
            if (shapes != null)
                shapes.remove(key);
        } else {
            if (shapes == null)
                shapes = new Hashtable();
            shapes.put(key, shape);
        }
    }

    /*
     * Sets the bar shape as a polygon for all data points in a data group.
     */
    public void setBarShape(int[] shape, int dataGroup) {
        setBarShape(shape, dataGroup, -1);
    }

    /*
     * Sets the bar shape as a polygon for all data points.
     */
    public void setBarShape(int[] shape) {
        setBarShape(shape, -1, -1);
    }

    /*
     * Same as setBarShape with a polygon.
     */
    public void setBarShape2(int[] shape, int dataGroup, int dataItem) {
        setBarShape(shape, dataGroup, dataItem);
    }

    /*
     * Same as setBarShape with a polygon.
     */
    public void setBarShape2(int[] shape, int dataGroup) {
        setBarShape(shape, dataGroup, -1);
    }

    /*
     * Same as setBarShape with a polygon.
     */
    public void setBarShape2(int[] shape) {
        setBarShape(shape, -1, -1);
    }

    //
    // Get the offset from the bar center for each dataset
    //
    int getDataOffset(int dataSet) {
        int noOfDataGroups = (dataCombineMethod == 3) ? 
            dataSets.size() : dataGroups.size();
        // Offset is 0 without data or with fewer than 2 groups.
        if ((0 == dataSetSize) || (noOfDataGroups < 2))
            return 0;

        // The offset in sub-bar units from the bar center; with 3 groups, indexes 0, 1 and 2 give
        // -1, 0 and 1.
        double subBarOffsetRatio = (2 * dataSet - noOfDataGroups + 1) / 2.0;
        // barUnit is the pixel span of one x slot; 600 pixels over 10 slots gives 60.
        double barUnit = (double)Math.abs(getXCoor(getMaxX() + 0.5) - 
            getXCoor(getMinX() - 0.5)) /  dataSetSize;

        // With barGap -1.7e-100 the slot is split evenly: barUnit 60 and 3 groups give offsets
        // -20, 0 and 20.
        if (-1.7e-100 == barGap)
            return (int)Math.round(subBarOffsetRatio * barUnit / noOfDataGroups); 

        int bWidth = Math.max(1, barWidth);
        if (1.7E308 != barGap)
            bWidth = Math.max(1, (int)(barUnit * (1 - barGap)));

        if (-1.7e-100 == subBarGap)
            return (int)Math.round(subBarOffsetRatio * bWidth / noOfDataGroups); 

        int subBarUnit = subBarWidth;
        if (1.7E308 != subBarGap)
            subBarUnit = Math.max(1, (int)(bWidth / (noOfDataGroups + subBarGap * (noOfDataGroups - 1))));

        // This mirrors sbWidth plus sbSpace in paint. With barUnit 60, barGap 0.25, subBarGap 0.2
        // and 3 groups: bWidth is 45, the sub-bar unit is 45 / 3.4, truncated to 13, plus (45 -
        // 39) / 2 = 3, giving 16. The offsets are then -16, 0 and 16.
        if (noOfDataGroups > 1 && 0 != subBarGap)
            subBarUnit += (int)(((double)bWidth - subBarUnit * noOfDataGroups) / (noOfDataGroups - 1));

        return (int)Math.round(subBarOffsetRatio * subBarUnit); 
    }

    //
    // Get shape for a dataset and data item ID.
    //
    private int[] getBarShape(int dataSet, int dataItem) {
        int dataGroup = (dataCombineMethod == 3) ?
            dataSet : getDataSet(dataSet).dataGroup;

        if (shapes == null)
            return defaultShape;

        // Lookup order: exact group and item, then the item in any group, then the group's
        // default, then the layer-wide entry, then defaultShape.
        int[] ret = (int[])shapes.get(new Integer(makeShapeKey(dataGroup, dataItem)));
        if (ret == null)
            ret = (int[])shapes.get(new Integer(makeShapeKey(-1, dataItem)));

        if (ret == null)
            ret = (int[])shapes.get(new Integer(makeShapeKey(dataGroup, -1)));

        if (ret == null)
            ret = (int[])shapes.get(new Integer(makeShapeKey(-1, -1)));

        if (ret == null)
            ret = defaultShape;

        return ret;
    }

    /**
     * <p>Sets the size of the legend key icons.</p>
     * 
     * @param height the height of the legend icon.
     * 
     * @param width the width of the legend icon.
     */
    public void setIconSize(int height, int width) {
        this.iconHeight = height;
        this.iconWidth = width;
    }

    /*
     * Sets the size of the legend key icons.
     */
    public void setIconSize(int size) {
        setIconSize(size, -1);
    }

    //
    // Legend icon size (-1 means default)
    //
    private int iconWidth = -1;
    private int iconHeight = -1;

    //
    // Get if the image maps should be reversed.
    //
    boolean reverseImageMapOrder() {
        // True exactly when firstOnTop equals swapXY.
        return !firstOnTop ^ swapXY;
    }

    //
    // Resolve the dataset edge colors before laying out the legend.
    //
    void layoutLegend() {
        //
        // Datasets using the default edge color take the layer edge color. Without custom shapes,
        // a default edge color means no border.
        //
        for (int j = 0; j < dataSets.size(); ++j) {
            DataSet d = getDataSet(j);
            // A dataset left at -2 inherits the layer edge color. If that is also -2 and no custom
            // shapes are set, it becomes -1.
            if (d.edgeColor == -2)
                d.edgeColor = edgeColor;
            if ((d.edgeColor == -2) && ((null == shapes) || (shapes.size() == 0)))
                d.edgeColor = -1;
        }

        //
        // Replace the default layer edge color before the base class lays out the legend.
        //
        if (edgeColor == -2)
            edgeColor = -65535;

        // The layer's own -2 is replaced before the base class runs; datasets resolved above keep
        // their values.
        super.layoutLegend();
    }

    //
    // Add a legend key entry for the dataset
    //
    void addLegendKey(int dataSetId) {
        container.getLegend().addKey(getLegendZ(dataSetId), new Layer.LayerLegend(this, dataSetId),
            getDataSet(dataSetId).color, 0, getBarIcon(dataSetId));
    }

    //
    // Add a legend key entry for a dummy layer
    //
    void addDummyKey(int dataSetId) {
        container.getLegend().addKey(Integer.MAX_VALUE, null, getDataSet(dataSetId).color, 0, getBarIcon(dataSetId));
    }

    //
    // Legend icon of a dataset in this layer
    //
    class BarLayerIcon extends Layer.LayerIcon 
    { 
        private BarLayer layer; 
        private int dataSetId; 

        BarLayerIcon(BarLayer layer, int dataSetId) { 
            super(layer.getDataSet(dataSetId)); 
            this.layer = layer; 
            this.dataSetId = dataSetId; 
        } 

        void paintAt(DrawArea d, int x, int y) 
        { 
            getLegend().drawIcon(d, x, y, ds.color, 0, layer.getBarIcon(dataSetId), null, 
                -16777216); 
        } 
    } 

    //
    // Register the legend icon of a dataset
    //
    int onGetIcon(int dataSetNo) { 
        return container.drawarea.registerShape(new BarLayerIcon(this, dataSetNo)); 
    } 

    //
    // Get the bar legend icon
    //
    Shape getBarIcon(int dataSetId) {
        DataSet d = getDataSet(dataSetId);
        drawarea.setColorTable(d.color, -65529);

        //
        // Bar shape for legend icon should use the shape for a valid data item.
        //
        int firstValidEntry = 0;
        // Leading 1.7E308 values are skipped, but the scan stops at the last index, so a dataset
        // with only 1.7E308 values uses its last item's shape.
        while ((d.values != null) && (firstValidEntry + 1 < d.values.length) && 
            (d.values[firstValidEntry] == 1.7E308))
            ++firstValidEntry;
        int[] shape = getBarShape(dataSetId, firstValidEntry);
        boolean is2DCylinder = (xDepth == 0) && (yDepth == 0) && isShadedCylinder(shape);

        // Zero icon dimensions, and 2D bars that are not cylinders, return null.
        if ((iconWidth == 0) || (iconHeight == 0) || ((xDepth == 0) && (yDepth == 0) && !is2DCylinder))
            return null;

        //
        // Use the legend key size if the icon size is not specified by the user.
        //
        LegendBox b = container.getLegend();
        // A non-positive dimension takes the other one. If both are non-positive, the legend's
        // preferred key size is used, falling back to 10, and custom shapes then get a square of
        // the smaller side plus 1.
        int legendWidth = (iconWidth <= 0) ? iconHeight : iconWidth;
        int legendHeight = (iconHeight <= 0) ? iconWidth : iconHeight;
        if (legendHeight <= 0) {
            legendHeight = b.getPreferredKeyHeight();
            if (legendHeight <= 0)
                legendHeight = 10;
            legendWidth = b.getPreferredKeyWidth();
            if (legendWidth <= 0)
                legendWidth = 10;

            if ((shapes != null) && (shapes.size() > 0) && !is2DCylinder)
                legendHeight = legendWidth = Math.min(legendHeight, legendWidth) + 1;
        }

        if (is2DCylinder) {
            return new BarIcon2DCircle(this, legendWidth, legendHeight, d.color, d.edgeColor);
        } else {
            int lineColor = resolveLineColor(d.edgeColor, d.color, polygonEdgeBrightness);
            // For the default shape with bit 0x1000 of the absolute raisedEffect set, a missing
            // border is replaced by a darkened fill.
            if ((lineColor == -16777216) && ((Math.abs(raisedEffect) & 0x1000) != 0) && 
                (shape == defaultShape))
                lineColor = resolveLineColor(-2, d.color, polygonEdgeBrightness);

            return new PolygonShape(shape, legendWidth, legendHeight, d.color, lineColor);
        }
    }

    //
    // Draw the layer onto the DrawArea 
    //
    void paint() {
        // With no x slots nothing is drawn and areaMapTable is not rebuilt.
        if (dataSetSize <= 0)
            return;

        //
        // Create the areaMapTable, and initialize it to null
        //
        areaMapTable = new BarAreaMap[dataSets.size()][];
        // Rebuilt on each paint. Entries stay null for points not drawn, and getImageMap reports
        // those as null.
        for (int i = 0; i < dataSets.size(); ++i)
            areaMapTable[i] = new BarAreaMap[ase.getLength(getDataSet(i).values)];

        //
        // Clear the delayedLabels array
        //
        delayedLabels.clear();

        //
        // calculate the bar width
        //
        int bWidth = barWidth;
        boolean touchBar = false;
        if (1.7E308 != barGap) {
            int xRange = Math.abs(getXCoor(getMaxX() + 0.5) - getXCoor(getMinX() - 0.5));
            // Example with xRange 600, barGap 0.25 and 10 slots: (int)(600 * 0.75 / 10) = 45,
            // never below 1.
            bWidth = Math.max(1, (int)(xRange * (1 - barGap) / dataSetSize));

            // Touch bars arise only from a negative barGap small enough that the width still
            // equals the whole slot. With -1.7e-100, 600 * (1 + 1.7e-100) / 10 truncates to 60,
            // which equals 600 / 10.
            if ((barGap < 0) && (bWidth == xRange / dataSetSize)) {
                //
                // This is a "touch bar", which means adjacent bars touch each other without a gap
                //
                touchBar = true;
                bWidth = Math.max(1, Math.round(xRange / dataSetSize));
            }
        }
        if (bWidth <= 0)
            bWidth = 1;

        //
        // Calculate the bar width for each sub-bar within a bar group
        //
        int noOfDataGroups = (dataCombineMethod == 3) ? 
            dataSets.size() : dataGroups.size();
        int sbWidth = subBarWidth;
        boolean touchSubBar = touchBar;
        if (1.7E308 != subBarGap) {
            //
            // The sub-bar width is derived from the bar width and subBarGap
            //
            sbWidth = Math.max(1, (int)(bWidth / (noOfDataGroups + subBarGap * (noOfDataGroups - 1))));
            if ((subBarGap < 0) && (sbWidth == bWidth / noOfDataGroups)) {
                //
                // The sub-bars touch each other without a gap
                //
                touchSubBar = true;
            }
        }

        //
        // Calculate the space between bars within a bar group
        //
        int sbSpace = 0;
        // Leftover width is spread between sub-bars: (45 - 39) / 2 = 3. A subBarGap of -0.5 gives
        // sbWidth 22 and sbSpace (45 - 66) / 2, truncated to -10, an overlap of 10 pixels.
        if (noOfDataGroups > 1 && subBarGap != 0.0)
            sbSpace = (int)(((double)bWidth - sbWidth * noOfDataGroups) / (noOfDataGroups - 1));

        //
        // Draw all layers of bars for each x-value
        //
        for (int j = 0; j < dataSetSize; ++j) {
            // On a reversed x axis, slots are visited from last to first.
            int i = container.xAxis().isReversed() ? (dataSetSize - j - 1) : j;
            double xValue = getXValue(i);
            if (xValue != 1.7E308) {
                //
                // calculate the bar position in image space
                //
                int xCoor = getXCoor(xValue);
                // Centers the bar on its slot; xCoor 100 with bWidth 45 gives 78..122.
                int xStart = xCoor - bWidth / 2;
                int xEnd = xStart + bWidth - 1;

                if (touchBar) {
                    //
                    // In a touch bar, the endpoints extend half-way to the adjacent bars.
                    //

                    // Swap x values if the chart is rotated 90 degrees
                    if (swapXY) {
                        int temp = xStart;
                        xStart = xEnd;
                        xEnd = temp; 
                    }

                    //
                    // Find the previous x-value
                    // 
                    int lastI = container.xAxis().isReversed() ? (i + 1) : (i - 1);
                    // lastI is the slot visited just before i, and nextI = 2i - lastI is the one
                    // after, so both follow the axis direction.
                    if (ase.isBound(0, lastI, dataSetSize - 1)) {
                        //
                        // Ensure that x-value is valid 
                        //
                        double lastX = getXValue(lastI);
                        if (lastX != 1.7E308) {
                            //
                            // Extend half-way to the previous x-value
                            //
                            xStart = (xCoor + getXCoor(lastX)) / 2;
                        }
                    } else {
                        //
                        // For the first bar, extend to the plot area edge if it is close to it.
                        //
                        if (swapXY) {
                            // With no neighbor, the end snaps to the plot edge when it is within a
                            // fifth of the bar width, such as 9 pixels for bWidth 45. Under swapXY
                            // the start lies on the x + width side.
                            if (x + width - xStart < bWidth / 5)
                                xStart = x + width;
                        } else {
                            if (xStart - x < bWidth / 5)
                                xStart = x;
                        }
                    }

                    //
                    // Find the next x-value
                    //
                    int nextI = i * 2 - lastI;
                    if (ase.isBound(0, nextI, dataSetSize - 1)) {
                        //
                        // Ensure that x-value is valid 
                        //
                        double nextX = getXValue(nextI);
                        if (nextX != 1.7E308) {
                            //
                            // Extend half-way to the next x-value
                            //
                            xEnd = (xCoor + getXCoor(nextX)) / 2;
                        }
                    } else {
                        //
                        // For the last bar, extend to the plot area edge if it is close to it.
                        //
                        if (swapXY) {
                            if (xEnd - x < bWidth / 5)
                                xEnd = x;
                        } else {
                            if (x + width - xEnd < bWidth / 5)
                                xEnd = x + width;
                        }
                    }

                    // Ensure xStart is not after xEnd
                    if (xEnd < xStart) {
                        int temp = xStart;
                        xStart = xEnd;
                        xEnd = temp; 
                    }
                }

                //
                // The width of the bar for the current x-value.
                //
                int xWidth = xEnd - xStart + 1;

                if ((noOfDataGroups > 0) && !touchSubBar) {
                    //
                    // The sub-bars are centered within the bar.
                    //
                    int totalWidth = noOfDataGroups * sbWidth + (noOfDataGroups - 1) * sbSpace;
                    // Centers the group of sub-bars. 3 sub-bars of 13 with spacing 3 total 45,
                    // which leaves no offset in a bar 45 wide.
                    xStart += (xWidth - totalWidth) / 2;
                }

                for (int groupIndex = 0; groupIndex < noOfDataGroups; ++groupIndex) { 
                    //
                    // Reverse order if required
                    //
                    int d = (swapXY ^ (firstOnTop && subBarGap < 0 && !touchSubBar)) ? (noOfDataGroups - groupIndex - 1) : groupIndex;

                    //
                    // Skip if the data group is empty
                    //
                    int dsStart = (dataCombineMethod == 3) ? d : getDataGroupBegin(d);
                    // Groups with no datasets are skipped.
                    if (dsStart >= dataSets.size())
                        continue;

                    int dsEnd = (dataCombineMethod == 3) ? (d + 1) : getDataGroupEnd(d); 

                    //
                    // Position of the sub-bar within the bar
                    //
                    int barX = d * (sbWidth + sbSpace);
                    int barW = sbWidth;
                    if (touchSubBar) {
                        // Touch sub-bars split the width by integer fractions, and each is one
                        // pixel wider than its share except the last. xWidth 60 with 3 groups
                        // gives starts 0, 20 and 40 and widths 21, 21 and 20.
                        barX = xWidth * d / noOfDataGroups;
                        if (d + 1 < noOfDataGroups)
                            barW = xWidth * (d + 1) / noOfDataGroups - barX + 1;
                        else
                            barW = xWidth - barX;
                    }

                    // dataCombineMethod 1 and 3 stack, 4 draws percent bars, and any other value
                    // overlays.
                    switch (dataCombineMethod) {
                    case 1:
                    case 3:
                        drawStackBar(dsStart, dsEnd, i, xStart + barX, barW);
                        break;
                    case 4:
                        drawPercentBar(dsStart, dsEnd, i, xStart + barX, barW);
                        break;
                    default:
                        drawOverlayBar(dsStart, dsEnd, i, xStart + barX, barW);
                        break;
                    } // switch
                } // for groupIndex
            } // xValue != NoValue
        } //for j

        //
        // Draw all delayed text labels.
        //
        for (int i = 0; i < delayedLabels.size(); ++i)
            ((DelayedLabel)delayedLabels.get(i)).paint(this);
    }

    //
    // Get the image map coordinates of a point
    //
    int[] getImageMap(int dataSet, int dataItem) {
        if (dataSet < 0) {
            //
            // When the data set is negative, we return a rectangular hotspot region that covers
            // the bars of all data sets.
            //
            int minX = Integer.MAX_VALUE;
            int minY = Integer.MAX_VALUE;
            int maxX = -Integer.MAX_VALUE;
            int maxY = -Integer.MAX_VALUE;

            // For a negative dataSet, every dataset's hotspot for the item is merged into one
            // rectangle. Three-number maps are circles (center and radius); other maps are x, y
            // pairs, which also covers the four-number 2D rectangle.
            for (int i = 0; i < ((areaMapTable == null) ? 0 : areaMapTable.length); ++i) {
                int[] map = getImageMap(i, dataItem);
                if (ase.getLength(map) < 3)
                    continue;

                if (map.length != 3) {
                    //
                    // Polygon hotspot shape
                    //
                    for (int j = 0; j < map.length; j += 2) {
                        minX = Math.min(minX, map[j]);
                        maxX = Math.max(maxX, map[j]);
                        minY = Math.min(minY, map[j + 1]);
                        maxY = Math.max(maxY, map[j + 1]);
                    }
                } else {
                    //
                    // Circle hotspot shape
                    //
                    minX = Math.min(minX, map[0] - map[2]);
                    maxX = Math.max(maxX, map[0] + map[2]);
                    minY = Math.min(minY, map[1] - map[2]);
                    maxY = Math.max(maxY, map[1] + map[2]);
                }
            }
            
            // Returns null when no dataset contributed.
            return (minX > maxX) ? null : new int[]{minX, minY, maxX, maxY};
        } else if ((dataSet < 0) || (areaMapTable == null) || (dataSet >= areaMapTable.length)) {
            //
            // The dataSet is invalid
            //
            return null;
        } else {
            BarAreaMap[] maps = areaMapTable[dataSet];
            if ((dataItem < 0) || (maps == null) || (dataItem >= maps.length)) {
                //
                // The dataItem is invalid
                //
                return null;
            } else {
                BarAreaMap map = maps[dataItem];
                return (map == null) ? null : map.toIntArray();
            }
        }
    }

    //
    // create a bar
    //
    private Bar createBar(int x1, int x2, int dataSet, int dataItem) {
        // Bars wholly outside x..x + width are dropped; partly visible ones are clamped to that
        // range.
        if (((x1 < x) && (x2 < x)) || ((x1 > x + width) && (x2 > x + width)))
            return null;

        x1 = ase.bound(x, x1, x + width);
        x2 = ase.bound(x, x2, x + width);

        int[] barShape = getBarShape(dataSet, dataItem);
        double baseLine;
        boolean zeroDirection;

        if ((dataCombineMethod == 3) || ((dataCombineMethod == 1) 
            && (dataGroups.size() > 1)))
        {
            //
            // Use the baseline of the y-axis of the dataset, or of the first dataset in the
            // data group.
            //
            Axis baseLineAxis = resolveYAxis(getDataSet((dataCombineMethod == 3) ?
                dataSet : getDataGroupBegin(getDataSet(dataSet).dataGroup)).yAxis);
            // For method 3, or method 1 with several groups, each dataset or group uses the
            // baseline of its own y-axis; otherwise the layer baseline applies.
            baseLine = getBaseLine(baseLineAxis);
            zeroDirection = getZeroDirection(baseLineAxis);

        } else {
            //
            // Otherwise, use the layer baseline.
            //
            baseLine = getBaseLine();
            zeroDirection = getZeroDirection();
        }

        // Under swapXY, x1 and x2 become the vertical extent of a horizontal bar.
        if (swapXY)
            return new HBar(this, barShape, x1, x2, baseLine, zeroDirection);
        else
            return new VBar(this, barShape, x1, x2, baseLine, zeroDirection);
    }

    //
    // Delay a text label so that it is painted after the bars
    //
    private void drawDelayedTextLabel(int dataSet, int dataItem, double v, TextBoxImpl labelFormat,
        int xCoor, int yCoor, int align, int maxHeight, int maxWidth)
    {
        // Captures the current -65529 color-table entry so the label is later painted with the
        // color active now.
        delayedLabels.add(new DelayedLabel(dataSet, dataItem, v, labelFormat, xCoor, yCoor, align,
            maxHeight, maxWidth, drawarea.getARGBColor(-65529)));
    }

    //
    // Draw a text label for a bar
    //
    private void drawBarLabel(int dataSet, int labelGroup, int dataItem, double v, TextPos p) {
        //
        // Labels in front, or all labels in 2D, are drawn after the bars
        //
        if (p.inFront || ((xDepth == 0) && (yDepth == 0)))
            drawDelayedTextLabel(dataSet, dataItem, v, getDataLabelStyle(labelGroup, dataItem), 
                p.x, p.y, p.align, -1, -1);
        else
            drawTextLabel(dataSet, dataItem, v, getDataLabelStyle(labelGroup, dataItem), p.x, p.y, p.align);
    }

    private void drawBarLabel(int dataSet, int dataItem, double v, TextPos p) {
        drawBarLabel(dataSet, dataSet, dataItem, v, p);
    }

    //
    // routine to draw a bar body
    //
    private Bar drawBarBody(int dataSet, int dataItem, int x, int xWidth, Vector barPositions) {
        // When no bar is created, nothing is drawn and the item's area maps stay null.
        Bar bar = createBar(x, x + xWidth - 1, dataSet, dataItem);
        if (bar == null)
            return null;

        //
        // Draw all the segments
        //
        for (int i = 0; i < barPositions.size(); ++i) {
            //
            // Get the location and color information for the segment
            //
            BarPosition s = (BarPosition)barPositions.elementAt(i);
            // Each dataset's area map for this item is overwritten by its latest segment.
            DataSet d = getDataSet(s.dataSetNo);
            drawarea.setColorTable(d.color, -65529);

            //
            // Draw the segment
            //
            areaMapTable[s.dataSetNo][dataItem] = bar.drawTo(s.coor, d.color, d.edgeColor);
        }

        //
        // Close the bar and draw the bar cover
        //
        DataSet overall = getDataSet(dataSet);
        drawarea.setColorTable(overall.color, -65529);
        // The touch flag is true only for barGap -1.7e-100, or for method 3 with subBarGap
        // -1.7e-100.
        bar.close((barGap == -1.7e-100) || ((dataCombineMethod == 3) && 
            (subBarGap == -1.7e-100)));


        //
        // Draw the text labels for each segment for individual datasets
        //
        double minCoor = getBaseLine();
        double maxCoor = minCoor;
        for(int i = 0; i < barPositions.size(); ++i)
        {
            //
            // Get the location and color information for the segment
            //
            BarPosition s = (BarPosition)barPositions.elementAt(i);
            DataSet d = getDataSet(s.dataSetNo);
            drawarea.setColorTable(d.color, -65529);

            //
            // Get the boundary for drawing the dataLabel
            //
            double lastCoor = (s.coor <= minCoor) ? minCoor : maxCoor;
            // lastCoor repeats drawTo's choice of starting point, using the layer baseline as the
            // initial bounds.
            minCoor = Math.min(minCoor, s.coor);
            maxCoor = Math.max(maxCoor, s.coor);

            TextBoxImpl t = getDataLabelStyleImpl(s.dataSetNo, dataItem);
            if(t.textColor != -16777216)
            {
                //
                // The dataLabel is drawn only when the segment is at least minLabelSize
                //
                int maxHeight = Math.abs((int)s.coor - (int)lastCoor);
                // maxHeight is the segment length in pixels, and a label needs maxHeight >=
                // minLabelSize. A non-negative minLabelSize then removes the limit, while -1 keeps
                // it. Example: minLabelSize 10 skips an 8-pixel segment and draws a 30-pixel one
                // unbounded; -1 draws both, limited to 8 and 30.
                int maxWidth = -1;
                if (maxHeight >= minLabelSize) {
                    if (minLabelSize >= 0)
                        maxHeight = -1;

                    // For horizontal bars the length limit applies to the width.
                    if (swapXY) {
                        int temp = maxHeight;
                        maxHeight = maxWidth;
                        maxWidth = temp;
                    }

                    //
                    // Draw the inner dataLabel
                    //
                    TextPos p = bar.getInnerTextPos(t.alignment, lastCoor, s.coor);
                    drawDelayedTextLabel(s.dataSetNo, dataItem, s.value, t, p.x, p.y, p.align,
                        maxHeight, maxWidth);
                }
            }
        }

        return bar;
    }

    //
    // routine to draw a stacked bar
    //
    private void drawStackBar(int dsStart, int dsEnd, int barNo, int x, int xWidth) {
        //
        // Vector to store the segment information
        //
        Vector barPositions = new Vector();

        //
        // Find the overall dataSet and initialize the accumulated values
        //
        DataSet overall = getDataSet(dsStart);
        double totalPosY = 0;
        double totalNegY = 0;

        //
        // Get the information for the segments
        //
        for (int i = dsStart; i < dsEnd; ++i) {
            //
            // Check if dataset has a value in the given position
            //
            double v = getDataValue(i, barNo);
            if (v == 1.7E308)
                continue;

            // Negative and positive values accumulate separately, so 5, -3 and 4 end at 5, -3 and
            // 9, and the bar grows both ways from the baseline.
            if (v < 0) {
                totalNegY += v;
                barPositions.add(new BarPosition(v, getExactYCoor(totalNegY, overall.yAxis),
                    i));
            } else {
                totalPosY += v;
                barPositions.add(new BarPosition(v, getExactYCoor(totalPosY, overall.yAxis),
                    i));
            }
        }

        //
        // Nothing to draw if there are no segments
        //
        if (barPositions.size() <= 0)
            return;

        //
        // routine drawBarBody() draws the actual bar and returns the drawn bar
        //
        Bar bar = drawBarBody(dsStart, barNo, x, xWidth, barPositions);
        if (bar == null)
            return;

        int labelGroup = getDataSet(dsStart).dataGroup;
        // With method 3 and a single group, labels are keyed by the first dataset.
        if ((3 == dataCombineMethod) && (dataGroups.size() == 1))
            labelGroup = dsStart;

        //
        // Draw the dataLabel for the accumulated values
        //
        drawarea.setColorTable(overall.color, -65529);
        // The positive total is labelled also when both totals are 0; the negative one only when
        // it is below 0.
        if (totalPosY > 0 || totalNegY == 0)
            drawBarLabel(-getDataSet(dsStart).dataGroup - 2, -labelGroup - 2, barNo, totalPosY,
                bar.getOuterTextPos(getExactYCoor(totalPosY, overall.yAxis)));

        if (totalNegY < 0)
            drawBarLabel(-getDataSet(dsStart).dataGroup - 2, -labelGroup - 2, barNo, totalNegY,
                bar.getOuterTextPos(getExactYCoor(totalNegY, overall.yAxis)));
    }

    //
    // routine to draw a percentage bar
    //
    private void drawPercentBar(int dsStart, int dsEnd, int barNo, int x, int xWidth) {
        //
        // Vector to store the segment information
        //
        Vector barPositions = new Vector();

        //
        // Find the overall dataSet and initialize the accumulated values
        //
        DataSet overall = getDataSet(dsStart);
        // A non-positive total becomes -countAllZero. If that is negative, each present point
        // advances an equal step of 100 / -total: with -3 the points end at 33.3, 66.7 and 100. If
        // it stays 0, every point sits at 100.
        double total = getAccValue(dsStart, dsEnd, barNo);
        if (0 >= total)
            total = -countAllZero(dsStart, dsEnd, barNo);
        double acc = 0;
        int currentPoint = 0;

        //
        // Get the information for the segments
        //
        for(int i = dsStart; i < dsEnd; ++i)
        {
            //
            // Check if the dataset contains a data point at the given position
            //
            double v = getDataValue(i, barNo);
            if(v == 1.7E308)
                continue;

            //
            // Calculate the current percentage
            //
            double ratio;
            if (total < 0) {
                ++currentPoint;
                ratio = 100.0 * currentPoint / -total;
            } else if (total == 0)
                ratio = 100;
            else
                ratio = (acc += Math.abs(v)) / total * 100;
            // Absolute values are accumulated, so negative values still stack upward.
            barPositions.add(new BarPosition(v, getExactYCoor(ratio, overall.yAxis), i));
        }

        //
        // Nothing to draw if there are no segments
        //
        if(barPositions.size() <= 0)
            return;

        //
        // routine drawBarBody() draws the actual bar and returns the drawn bar
        //
        Bar bar = drawBarBody(dsStart, barNo, x, xWidth, barPositions);
        if (bar == null)
            return;

        //
        // Draw the dataLabel for the accumulated values
        //
        drawarea.setColorTable(overall.color, -65529);
        // The outer label sits at the 100 position and shows acc, which only grows in the ratio
        // branch.
        drawBarLabel(-getDataSet(dsStart).dataGroup - 2, barNo, acc,
            bar.getOuterTextPos(getExactYCoor(100, overall.yAxis)));
    }

    //
    // routine to draw a overlay bar
    //
    private void drawOverlayBar(int dsStart, int dsEnd, int barNo, int x, int xWidth) {
        //
        // Vector to store the segment information
        //
        Vector barPositions = new Vector();

        //
        // Track the longest bar
        //
        double negValue = 0;
        double posValue = 0;
        int negIndex = -1;
        int posIndex = -1;

        //
        // Get the information for the segments
        //
        for(int i = dsStart; i < dsEnd; ++i)
        {
            //
            // Check if the dataset contains a data point at the given position
            //
            double v = getDataValue(i, barNo);
            if(v == 1.7E308)
                continue;

            //
            // Track the largest positive and negative values
            //
            if (v >= posValue) {
                // The >= lets a later equal value, or a 0, take the positive label, so an item
                // whose values are all 0 still gets one. The negative label keeps the earliest of
                // equal minima.
                posValue = v;
                posIndex = i;
            }
            if (v < negValue) {
                negValue = v;
                negIndex = i;
            }
            barPositions.add(new BarPosition(v, getExactYCoor(v, getDataSet(i).yAxis), i));
        }

        //
        // Nothing to draw if there are no segments
        //
        if (barPositions.size() <= 0)
            return;

        //
        // Sort the segments in ascending order of absolute value
        //
        Collections.sort(barPositions);

        //
        // routine drawBarBody() draws the actual bar and returns the drawn bar
        //
        Bar bar = drawBarBody(dsStart, barNo, x, xWidth, barPositions);
        // The ascending absolute order makes each drawTo start where the previous one ended, so
        // for values of one sign each dataset fills only the part beyond the next smaller value.
        if (bar == null)
            return;

        //
        // Draw the highest data label
        //
        if (posIndex >= 0) {
            drawarea.setColorTable(getDataSet(posIndex).color, -65529);
            drawBarLabel(-getDataSet(dsStart).dataGroup - 2, barNo, posValue,
                bar.getOuterTextPos(getExactYCoor(posValue, getDataSet(posIndex).yAxis)));
        }

        //
        // Draw the lowest data label
        //
        if (negIndex >= 0) {
            drawarea.setColorTable(getDataSet(negIndex).color, -65529);
            drawBarLabel(-getDataSet(dsStart).dataGroup - 2, barNo, negValue,
                bar.getOuterTextPos(getExactYCoor(negValue, getDataSet(negIndex).yAxis)));
        }
    }
}
