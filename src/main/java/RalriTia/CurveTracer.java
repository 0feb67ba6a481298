package RalriTia;

import java.util.Hashtable;
import java.util.Vector;

//
// Collects line segments (such as the pieces of a contour line traced cell by cell) and joins
// the segments that share end points into curves, which are drawn as polylines.
//
class CurveTracer
{
    // The segments, 4 numbers (x1, y1, x2, y2) each
    private double[] segments = new double[256];
    /**
     * segments holds segmentCount * 4 numbers in use. The rest of the array is spare room.
     */
    private int segmentCount = 0;

    //
    // Removes all segments.
    //
    void reset()
    {
        // The array is kept, so later segments reuse its room.
        segmentCount = 0;
    }

    //
    // Adds a line segment from (x1, y1) to (x2, y2). Zero length segments are ignored.
    //
    void addSegment(double x1, double y1, double x2, double y2)
    {
        if ((x1 == x2) && (y1 == y2))
            return;
        // The array doubles when the next segment would not fit, so adding n segments copies O(n)
        // numbers in all.
        if ((segmentCount + 1) * 4 > segments.length)
        {
            double[] temp = new double[segments.length * 2];
            System.arraycopy(segments, 0, temp, 0, segmentCount * 4);
            segments = temp;
        }
        int i = segmentCount * 4;
        segments[i] = x1;
        segments[i + 1] = y1;
        segments[i + 2] = x2;
        segments[i + 3] = y2;
        ++segmentCount;
    }

    //
    // The key that identifies an end point; points closer than about 1e-6 are the same.
    //
    private static Object pointKey(double x, double y)
    {
        // Rounding to millionths lets ends that two cells computed slightly differently still
        // meet. For example, 1.0000004 and 0.9999998 both give 1000000.
        return Math.round(x * 1e6) + "," + Math.round(y * 1e6);
    }

    //
    // Joins the segments into curves. Each curve is a double[2][] of x and y coordinates.
    //
    private Vector joinSegments()
    {
        // The segments touching each end point
        Hashtable ends = new Hashtable();
        // Each segment is listed under both of its end points. A point where three or more
        // segments meet lists them all.
        for (int i = 0; i < segmentCount; ++i)
        {
            for (int e = 0; e < 2; ++e)
            {
                Object key = pointKey(segments[i * 4 + e * 2], segments[i * 4 + e * 2 + 1]);
                Vector v = (Vector)ends.get(key);
                if (v == null)
                    ends.put(key, v = new Vector());
                v.addElement(new Integer(i));
            }
        }

        boolean[] used = new boolean[segmentCount];
        Vector curves = new Vector();
        for (int i = 0; i < segmentCount; ++i)
        {
            if (used[i])
                continue;
            // The segment is marked before extending, so a closed loop stops when it comes back
            // here instead of going round again.
            used[i] = true;

            // Extend the curve forwards from the second end point, then backwards from the first.
            Vector forward = new Vector();
            Vector backward = new Vector();
            // forward starts at the second end and backward at the first, so a segment with no
            // neighbours becomes a two point curve from its first end to its second.
            forward.addElement(new double[] { segments[i * 4 + 2], segments[i * 4 + 3] });
            backward.addElement(new double[] { segments[i * 4], segments[i * 4 + 1] });
            extend(forward, ends, used);
            extend(backward, ends, used);

            int n = forward.size() + backward.size();
            double[] x = new double[n];
            double[] y = new double[n];
            int k = 0;
            // backward grows outwards from the start segment, so it is read in reverse to run from
            // the far end towards the start.
            for (int j = backward.size() - 1; j >= 0; --j, ++k)
            {
                double[] p = (double[])backward.elementAt(j);
                x[k] = p[0];
                y[k] = p[1];
            }
            for (int j = 0; j < forward.size(); ++j, ++k)
            {
                double[] p = (double[])forward.elementAt(j);
                x[k] = p[0];
                y[k] = p[1];
            }
            curves.addElement(new double[][] { x, y });
        }
        return curves;
    }

    //
    // Extends a chain of points from its last point through unused segments.
    //
    private void extend(Vector points, Hashtable ends, boolean[] used)
    {
        while (true)
        {
            double[] last = (double[])points.lastElement();
            Vector v = (Vector)ends.get(pointKey(last[0], last[1]));
            int next = -1;
            // The first unused segment at this point is taken. Where several branch off, the
            // others start curves of their own later in joinSegments.
            for (int j = 0; (v != null) && (j < v.size()); ++j)
            {
                int s = ((Integer)v.elementAt(j)).intValue();
                if (!used[s])
                {
                    next = s;
                    break;
                }
            }
            if (next < 0)
                return;
            used[next] = true;

            // Continue at the other end of the segment
            int base = next * 4;
            // The ends are compared through pointKey, as the stored end may differ from last by
            // less than the rounding.
            boolean startMatches = pointKey(segments[base], segments[base + 1]).equals(
                pointKey(last[0], last[1]));
            points.addElement(startMatches ? new double[] { segments[base + 2], segments[base + 3] }
                : new double[] { segments[base], segments[base + 1] });
        }
    }

    //
    // Draws the curves on the draw area. A point (x, y) of the segments is drawn at pixel
    // (offsetX + x, offsetY + y), or at (offsetY + y, offsetX + x) if swapXY is true (the offsets
    // are then in the unswapped orientation). Points that lie within tolerance pixels of the
    // straight line between their neighbours are dropped. A curve that returns to its start is
    // closed by its own segments, so closed (false from every caller) is not used.
    //
    void render(DrawArea d, int offsetX, int offsetY, int color, int lineWidth, double tolerance,
        boolean swapXY, boolean closed)
    {
        // Nothing is drawn with no segments or with a line width of 0 or less.
        if ((segmentCount == 0) || (lineWidth <= 0))
            return;

        Vector curves = joinSegments();
        for (int i = 0; i < curves.size(); ++i)
        {
            double[][] c = (double[][])curves.elementAt(i);
            double[] x = c[0];
            double[] y = c[1];
            util.reduceLine(x, y, 0, x.length - 1, tolerance);
            int n = util.packCoors(x, y, 0, x.length - 1);

            // Each curve starts a fresh polyline, so DrawArea never joins it to the previous
            // curve, even when their ends touch. The second initLineTo draws the curve.
            d.initLineTo();
            // Only the first n points are drawn, n being the count that util.packCoors returns.
            for (int j = 0; j + 1 < n; ++j)
            {
                // The offsets swap together with the coordinates.
                if (swapXY)
                    d.lineTo(offsetY + y[j], offsetX + x[j], offsetY + y[j + 1], offsetX + x[j + 1],
                        color, lineWidth);
                else
                    d.lineTo(offsetX + x[j], offsetY + y[j], offsetX + x[j + 1], offsetY + y[j + 1],
                        color, lineWidth);
            }
            d.initLineTo();
        }
    }
}
