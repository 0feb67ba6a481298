package RalriTia;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Static helpers for image map markup, URL query joining, arc and line outlines, line point
 * reduction, alignment tests and grid detection.
 */
class util {
    //
    // Combine a URL with a query parameter string. The query parameter string can be inlcuded
    // anywhere in the URL if there are "{queryParam}" substitution strings in the URL.
    //
    static String urlJoin(String url, String qAttr) {
        if (ase.isEmpty(url))
            return "";

        // With a "{queryParam}" tag, qAttr replaces every occurrence of the tag. A null qAttr
        // replaces it with an empty string.
        if (url.indexOf("{queryParam}") != -1) {
            // use substitution tag
            if (null != qAttr)
                qAttr = qAttr.replace('&', '\u001E');
            return replaceString(url, "{queryParam}", qAttr);
        }

        // A single space counts as no query.
        if (ase.isEmpty(qAttr) || qAttr.equals(" "))
            return url;

        StringBuffer b = new StringBuffer(url);

        char c = qAttr.charAt(0);
        // A leading ? or & in qAttr is kept as given. Otherwise the separator depends on whether
        // the URL already has a ?: "a.jsp?x=1" plus "y=2" gives "a.jsp?x=1&y=2".
        if ((c != '?') && (c != '&')) {
            // There is neither a ? or & in qAttr[0] - ensure it exists in the final URL.
            b.append((url.indexOf('?') != -1) ? '&' : '?');
        }
        b.append(qAttr);

        return b.toString();
    }

    //
    // Helper method to implement the {default} substitution logic
    //
    static String combineQuery(String query, String defaultQuery) {
        // An empty query yields defaultQuery. Otherwise each {default} tag in the query is
        // replaced by it.
        if (ase.isEmpty(query))
            return defaultQuery;
        else
            return replaceString(query, "{default}", defaultQuery);
    }

    //
    // Utility to replace substitution strings in a string. Multiple occurances of the
    // substitution string will be replaced.
    //
    static String replaceString(String src, String replacement, String substitute) {
        if (null == src)
            return src;

        if (null == substitute)
            substitute = "";

        // The search resumes after the inserted text, so a substitute that contains the search
        // string is not replaced again.
        for(int pos = 0; (pos < src.length()) && ((pos = src.indexOf(replacement, pos)) != -1);
            src = new StringBuffer(src).replace(pos, pos + replacement.length(), substitute).toString(),
            pos += substitute.length()) {}
        return src;
    }

    //
    // Get the coordinates for a donut.
    //
    //@param    rx1 double               : the x-radius of the outer circle.
    //@param    ry1 double               : the y-radius of the outer circle.
    //@param    rx2 double               : the x-radius of the inner circle.
    //@param    ry2 double               : the y-radius of the inner circle.
    //@param    startAngle double        : the start angle
    //@param    endAngle double          : the end angle
    //
    //@return   int[]                    : the coordinates of the donut.
    //
    static int[] getRingCoor(double rx1, double ry1, double rx2, double ry2, double startAngle,
            double endAngle) {
        double step = Math.PI / 6;
        double adjust = 1.035;

        rx1 *= adjust;
        ry1 *= adjust;

        rx2 *= adjust;
        ry2 *= adjust;

        // End angles below the start are moved up by one full turn, so the arc always runs in
        // increasing angle.
        if (endAngle < startAngle)
            endAngle += 2 * Math.PI;

        if (startAngle == endAngle)
            return null;

        // The 0.05 slack keeps a span just over a whole number of steps from adding a tiny extra
        // segment. A 90° span gives ceil(3 - 0.05) = 3 segments.
        int noOfSegments = (int)Math.max(1, Math.ceil((endAngle - startAngle) / step - 0.05));
        int[] ret;

        if (rx2 > 0 && ry2 > 0)
            ret = new int[(noOfSegments + 1) * 4];
        else {
            // Without an inner radius the shape is a pie slice. The trailing (0, 0) pair is the
            // centre, which closes the polygon.
            ret = new int[(noOfSegments + 1) * 2 + 2];
            ret[ret.length - 2] = 0;
            ret[ret.length - 1] = 0;
        }

        for (int i = 0; i <= noOfSegments; ++i) {
            double a = startAngle + step * i;
            // The last step is clamped so the outline ends exactly at endAngle.
            if (a > endAngle)
                a = endAngle;

            int pos = i * 2;
            double sinA = Math.sin(a);
            double cosA = Math.cos(a);

            // Angle 0 points up and angles increase clockwise on screen, because y = -r·cos a.
            // Coordinates are relative to the centre.
            ret[pos] = (int)Math.round(rx1 * sinA);
            ret[pos + 1] = -(int)Math.round(ry1 * cosA);

            if (rx2 > 0 && ry2 > 0) {
                // Inner points are written backwards from the end of the array. The polygon
                // therefore runs out along the outer arc and back along the inner arc.
                ret[ret.length - 2 - pos] = (int)Math.round(rx2 * sinA);
                ret[ret.length - 1 - pos] = -(int)Math.round(ry2 * cosA);
            }
        }

        return ret;
    }

    //
    // Get the coordinates for a thick line
    //
    //@param    x1 int,y1 int, x2 int,y2 int  :  start and end of the center line.
    //@param    thickness int                  : the thickness of the line.
    //
    //@return   int[]                    : the coordinates of the thick line.
    //
    static int[] getLineCoor(int x1, int y1, int x2, int y2, int thickness) {
        if (thickness <= 0)
            return null;

        if (x1 == x2 || y1 == y2) {
            //
            // horizontal or vertical line - simple case
            //
            int thickness1 = thickness / 2;
            // An odd thickness puts the extra pixel on the far side. Thickness 5 gives 2 before
            // and 3 after.
            int thickness2 = thickness - thickness / 2;

            // When both tests hold, the line is a single point, and both axes are widened into a
            // square.
            if (x1 == x2) {
                x1 -= thickness1;
                x2 += thickness2;
            }

            if (y1 == y2) {
                y1 -= thickness1;
                y2 += thickness2;
            }

            return new int[] { x1, y1, x2, y2 };
        } else {
            //
            // sloping line
            //
            double dx = x2 - x1;
            double dy = y2 - y1;
            // (nx, ny) is the segment normal scaled to the thickness.
            double n = thickness / Math.sqrt(dx * dx + dy * dy);
            int nx = (int)ase.round(-dy * n);
            int ny = (int)ase.round(dx * n);

            // Integer division truncates toward zero. nx = -5 gives posHalf -2 and negHalf -3, so
            // the two halves always sum to nx.
            int posHalfX = nx / 2;
            int posHalfY = ny / 2;
            int negHalfX = nx - posHalfX;
            int negHalfY = ny - posHalfY;

            return new int[] { x1 + posHalfX, y1 + posHalfY, x1 - negHalfX, y1 - negHalfY,
                x2 - negHalfX, y2 - negHalfY, x2 + posHalfX, y2 + posHalfY };
        }
    }

    //
    // Swap the x and y coordinate in a coordinate array. Different APIs and/or image maps
    // formats may have different interpretations on the order of the x and y coordinates.
    //
    //@param    int[] coors                      : the original coordinates
    //
    //@return   int[]                            : the coordinates with the x and y coordinates
    // swapped.
    //
    static int[] swapXY(int[] coors) {
        if (null != coors) {
            // Swaps in place and returns the same array. The length must be even.
            for (int i = 0; i < coors.length; i += 2) {
                int temp = coors[i];
                coors[i] = coors[i + 1];
                coors[i + 1] = temp;
            }
            return coors;
        } else
            return coors;
    }

    //
    // Reduce a data series to a simple line by removing all data points that are in range of the
    // line (startX, startY) - (endX, endY).
    //
    //@param    dataX double[] : the x-coordinates in the line.
    //@param    dataY double[] : the y-coordinates in the line.
    //@param    startIndex int      : start index of the line to reduce
    //@param    endIndex int        : end index of the line to reduce
    //@param    tolerance double    : any value within (tolerance) distance of the line is considered
    //          zero.
    //
    static void reduceLine(double[] dataX, double[] dataY, int startIndex, int endIndex,
            double tolerance) {
        // Needs at least one point strictly between the two ends. The two end points are never
        // changed.
        if ((endIndex < startIndex + 2) || (tolerance <= 0))
            return;

        double startX = dataX[startIndex];
        double startY = dataY[startIndex];
        double lx = dataX[endIndex] - startX;
        double ly = dataY[endIndex] - startY;
        double d2 = lx * lx + ly * ly;

        int maxInnerIndex = 0;
        double maxInnerDistance = 0;
        int maxOuterIndex = 0;
        double maxOuterDistance = 0;

        for (int i = startIndex + 1; i < endIndex; ++i) {
            if (dataY[i] == Chart.NoValue)
                continue;

            double x2 = dataX[i] - startX;
            double y2 = dataY[i] - startY;

            // The projection of the point onto the start-end segment decides the measure. Points
            // beyond either end use their squared distance to the nearer end. Points within the
            // segment use the cross product, which is the perpendicular distance times the segment
            // length.
            double dot = lx * x2 + ly * y2;
            if (dot <= 0) {
                double distance2 = x2 * x2 + y2 * y2;
                if (distance2 > maxOuterDistance) {
                    maxOuterIndex = i;
                    maxOuterDistance = distance2;
                }
            } else if (dot > d2) {
                x2 -= lx;
                y2 -= ly;
                double distance2 = x2 * x2 + y2 * y2;
                if (distance2 > maxOuterDistance) {
                    maxOuterIndex = i;
                    maxOuterDistance = distance2;
                }
            } else {
                double distance = Math.abs(lx * y2 - ly * x2);
                if (distance > maxInnerDistance) {
                    maxInnerIndex = i;
                    maxInnerDistance = distance;
                }
            }
        }

        // After squaring, the inner measure is distance² * d2. Multiplying the outer measure by d2
        // puts both on the same scale before they are compared.
        maxInnerDistance *= maxInnerDistance;
        boolean outOfTolerance = true;
        // If every inner point is NoValue, both maxima stay 0. The outer branch is then taken and
        // found within tolerance.
        if ((maxOuterDistance * d2) >= maxInnerDistance) {
            outOfTolerance = maxOuterDistance > (tolerance * tolerance);
            maxInnerIndex = maxOuterIndex;
        } else
            outOfTolerance = maxInnerDistance > (tolerance * tolerance * d2);

        // Points within tolerance are dropped by setting y to NoValue. Otherwise the range is
        // split at the farthest point and each half is reduced on its own.
        if (!outOfTolerance) {
            for (int i = startIndex + 1; i < endIndex; ++i)
                dataY[i] = Chart.NoValue;
        } else {
            reduceLine(dataX, dataY, startIndex, maxInnerIndex, tolerance);
            reduceLine(dataX, dataY, maxInnerIndex, endIndex, tolerance);
        }
    }

    //
    /// Remove NoValue data from a line. Copy data from xCoor and yCoor with startIndex and endIndex
    /// into the beginning of the arrays.
    //
    //@param    xCoor double[] : X coordinates of the line
    //@param    yCoor double[] : Y coordinates of the line
    //@param    startIndex int : index of data to start copying to the beginning.
    //@param    endIndex int : index of data to stop copying to the beginning.
    //
    //@return the number of data left after removing NoValue.
    //
    static int packCoors(double[] xCoor, double[] yCoor, int startIndex, int endIndex) {
        // Returns the exclusive end of the packed data, which equals the count only when
        // startIndex is 0. Entries before startIndex are untouched, and entries from the returned
        // index up to endIndex keep stale values.
        int j = startIndex;
        for (int i = startIndex; i <= endIndex; ++i) {
            if (yCoor[i] != Chart.NoValue) {
                xCoor[j] = xCoor[i];
                yCoor[j++] = yCoor[i];
            }
        }
        return j;
    }

    //
    // Verifies the quality of image map coordinates.
    //
    //@param coors int[] : the coordinates
    //
    //@ return bool : is coordinates valid.
    //
    private static boolean areCoorsValid(int[] coors) {
        // At least three values are required, and an all-zero array is rejected.
        if (null == coors || 3 > coors.length)
            return false;
        int zeroCount;
        for (zeroCount = 0; zeroCount < coors.length; ++zeroCount)
            if (coors[zeroCount] != 0)
                break;
        if (zeroCount == coors.length)
            return false;
        return true;
    }

    //
    // Generates an image coordinates string so that it can be used in an ImageMap.
    //
    //@param buffer StringBuffer : Buffer to store the result text.
    //@param coors  int[]  : the coordinates
    //
    //@return true if coordinates are valid
    //
    static boolean makeImageCoor(StringBuffer buffer, int[] coors, int offsetX, int offsetY) {
        if (!areCoorsValid(coors))
            return false;
        // The circle radius is not shifted by the offsets.
        if (3 == coors.length) //a circle
        {
            // format: shape="circle" coords="center-x,center-y,radius"
            buffer.append("shape=\"circle\" coords=\"");
            buffer.append(coors[0] + offsetX);
            buffer.append(',');
            buffer.append(coors[1] + offsetY);
            buffer.append(',');
            buffer.append(coors[2]);
            buffer.append('\"');
            return true;
        } else if (4 == coors.length) //a rectangle
        {
            // format: shape="rect" coords="left,top,right,bottom"
            buffer.append("shape=\"rect\" coords=\"");
            // min/max normalises the corners, so either diagonal order gives
            // left,top,right,bottom.
            buffer.append(Math.min(coors[0], coors[2]) + offsetX);
            buffer.append(',');
            buffer.append(Math.min(coors[1], coors[3]) + offsetY);
            buffer.append(',');
            buffer.append(Math.max(coors[0], coors[2]) + offsetX);
            buffer.append(',');
            buffer.append(Math.max(coors[1], coors[3]) + offsetY);
            buffer.append('\"');
            return true;
        } else //a polygon
        {
            // format: shape="poly" coords="x,y,x,y,x,y ..."  (any number of points allowed)
            buffer.append("shape=\"poly\" coords=\"");
            for (int i = 0; i < coors.length; i += 2) {
                buffer.append(coors[i] + offsetX);
                buffer.append(',');
                buffer.append(coors[i + 1] + offsetY);
                buffer.append(',');
            }
            // Removes the trailing comma left after the last pair.
            buffer.deleteCharAt(buffer.length() - 1);
            buffer.append('\"');
        }
        return true;
    }

    //
    // Generates an image coordinates string so that it can be used in an ImageMap.
    //
    //@param    coors int[]  : the coordinates
    //
    //@return                    : the coordinates string, or null if the coordinates are not valid.
    //
    static String makeImageCoor(int[] coors, int offsetX, int offsetY) {
        // Checked here so that invalid input returns null rather than an empty string.
        if (!areCoorsValid(coors))
            return null;
        StringBuffer b = new StringBuffer();
        makeImageCoor(b, coors, offsetX, offsetY);
        return b.toString();
    }

    //
    // Appends the additional attributes and the href of an image map area tag, then closes the tag.
    //
    //@param    StringBuffer buffer : Buffer to store the result text.
    //@param    url String   : URL parameter.
    //@param    eAttr String : Additional tag attributes.
    //
    private static void makeAreaTagEnding(StringBuffer buffer, String url, String eAttr) {
        // Extra attributes are written before href, and the tag is always closed even when both
        // are empty.
        if (null != eAttr && eAttr.length() > 0)
            buffer.append(' ').append(eAttr);
        if (null != url && url.length() > 0)
            buffer.append(" href=\"").append(url).append('\"');
        buffer.append(" />\n");
    }
    
    //
    // Generates an HTML image map tag for the image coordinates, so that it can be used in an
    // ImageMap.
    //
    //@param buffer StringBuffer : Buffer to store the result text.
    //@param coor   String  : string to be inserted into the tag
    //@param url    String : URL parameter.
    //@param eAttr  String : Additional tag attributes.
    //
    static void makeHTMLImageMap(StringBuffer buffer, String coor, String url, String eAttr) {
        buffer.append("<area ").append(coor);
        makeAreaTagEnding(buffer, url, eAttr);
    }

    //
    // Generates an HTML image map tag for the image coordinates, so that it can be used in an
    // ImageMap.
    //
    //@param buffer StringBuffer : Buffer to store the result text.
    //@param coors  :                the coordinates
    //@param url    String : URL parameter.
    //@param eAttr  String : Additional tag attributes.
    //
    static void makeHTMLImageMap(StringBuffer buffer, int[] coors, int offsetX, int offsetY,
            String url, String eAttr) {
        if (!areCoorsValid(coors))
            return;
        buffer.append("<area ");
        makeImageCoor(buffer, coors, offsetX, offsetY);
        makeAreaTagEnding(buffer, url, eAttr);
    }

    //
    // Get the integer from an link parameter name. If the parameter name starts with the specified
    // prefix, and the rest of the name is an integer, this integer will be returned. if the
    // parameter name starts with the specified prefix, and the rest of the name is not an integer,
    // -1 is returned. if the name does not start with the prefix, -2 is returned.
    //
    static int getAttrIndex(String attr, String label) {
        // With label "x": "x12" gives 12, "x" and "x1a" give -1, and "y1" gives -2.
        if (attr.startsWith(label)) {
            if (attr.length() <= label.length())
                return -1;

            int acc = 0;
            for (int i = label.length(); i < attr.length(); ++i) {
                char c = attr.charAt(i);
                if (c < '0' || c > '9')
                    return -1;
                else
                    acc = acc * 10 + c - '0';
            }
            return acc;
        } else
            return -2;
    }

    //
    // Modulo 2pi
    //
    static double mod2pi(double a) {
        return ase.pmod(a, 2 * Math.PI);
    }

    //
    // normalize between -pi and pi
    //
    static double modpi(double a) {
        double ret = mod2pi(a);
        // Values above pi are moved down one turn, so 3pi/2 becomes -pi/2.
        if (ret > Math.PI)
            ret -= 2 * Math.PI;
        return ret;
    }

    //
    // Get the middle angle between two angles. If b is not greater than a, the angle opposite to
    // their average is returned, normalized to the range 0 to 2pi.
    //
    static double midAngle(double a, double b) {
        // When b is not greater than a, the arc is taken to wrap through 0. For a = 5pi/3 and b =
        // pi/3 the result is mod2pi(pi + pi) = 0.
        if (b > a)
            return (a + b) / 2;
        else
            return mod2pi((a + b) / 2 + Math.PI);
    }

    //
    // Determine whether b is reached before c when going from a in increasing angle.
    //
    static boolean isClockWise(double a, double b, double c) {
        // For a = 0, b = pi/2 and c = pi the result is true. Both differences are measured as
        // increasing angle from a.
        if (mod2pi(b - a) < mod2pi(c - a))
            return true;
        else
            return false;
    }

    //
    // Check if the alignment is to the top
    //
    static boolean isTop(int a) { return ((a == Chart.TopLeft) || (a == Chart.Top) || (a == Chart.TopRight)); }

    //
    // Check if the alignment is to the horizontal center
    //
    static boolean isHCenter(int a) { return ((a == Chart.Left) || (a == Chart.Center) || (a == Chart.Right)); }

    //
    // Check if the alignment is to the bottom
    //
    static boolean isBottom(int a) { return ((a == Chart.BottomLeft) || (a == Chart.Bottom) || (a == Chart.BottomRight)); }

    //
    // Check if the alignment is to the left
    //
    static boolean isLeft(int a) { return ((a == Chart.Left) || (a == Chart.TopLeft) || (a == Chart.BottomLeft)); }

    //
    // Check if the alignment is to the vertical center
    //
    static boolean isVCenter(int a) { return ((a == Chart.Top) || (a == Chart.Center) || (a == Chart.Bottom)); }

    //
    // Check if the alignment is to the right
    //
    static boolean isRight(int a) { return ((a == Chart.Right) || (a == Chart.TopRight) || (a == Chart.BottomRight)); }

    //
    // Reflect an alignment horizontally
    //
    static int hReflectAlignment(int a) {
        switch (a) {
        case Chart.Left:
            return Chart.Right;

        case Chart.Right:
            return Chart.Left;

        case Chart.TopLeft:
            return Chart.TopRight;

        case Chart.TopRight:
            return Chart.TopLeft;

        case Chart.BottomLeft:
            return Chart.BottomRight;

        case Chart.BottomRight:
            return Chart.BottomLeft;

        default:
            return a;
        }
    }

    //
    // Reflect an alignment vertically
    //
    static int vReflectAlignment(int a) {
        switch (a) {
        case Chart.Top:
            return Chart.Bottom;

        case Chart.Bottom:
            return Chart.Top;

        case Chart.TopLeft:
            return Chart.BottomLeft;

        case Chart.TopRight:
            return Chart.BottomRight;

        case Chart.BottomLeft:
            return Chart.TopLeft;

        case Chart.BottomRight:
            return Chart.TopRight;

        default:
            return a;
        }
    }

    //
    // Reflect an alignment
    //
    static int reflectAlignment(int a) {
        // Reflects on both axes, so TopLeft becomes BottomRight and Center maps to itself.
        return hReflectAlignment(vReflectAlignment(a));
    }

    //
    // Check if a number actually looks like a DateTime value. 
    //
    //@param t double : the number to check
    //
    //@return boolean : true if the number looks like a DateTime value; otherwise false
    //
    private static final double year1800 = new DateTime(1800, 1, 1).getTime(); 
    private static final double year2200 = new DateTime(2200, 1, 1).getTime(); 
    /**
     * Treats values between the DateTime values for 1 January 1800 and 1 January 2200 as dates.
     */
    static boolean lookLikeDate(double t) {
        return ase.isBound(year1800, t, year2200);
    }

    //
    //Check if the x and y values are rectangular grid x and y coordinates. If they are, change them
    //to an array of unique and increasing values in the x- and y-axis.
    //
    //@param xyzValues double[][] : the xyz values to check and associated with the original array
    //
    static void convertToGrid(double[][] xyzValues) {
        // Converts in place only when the points form a full rectangular grid. The invalid-row
        // compaction below happens even when an early return follows, so callers may see
        // rearranged arrays with NoValue padding.
        double[] xValues = xyzValues[0];
        double[] yValues = xyzValues[1];
        double[] zValues = xyzValues[2];
        // The arrays must be the same valid length
        if ((ase.getLength(xValues) != ase.getLength(zValues))
                || (ase.getLength(yValues) != ase.getLength(zValues))
                || (ase.getLength(zValues) < 4))
            return;

        // Remove invalid data if any
        int i = 0;
        // Rows with NoValue in x, y or z are packed to the front, keeping their order. The freed
        // tail is then set to NoValue.
        int validCount = 0;
        for (i = 0; i < xValues.length; ++i) {
            if ((xValues[i] == Chart.NoValue) || (yValues[i] == Chart.NoValue) || (zValues[i] == Chart.NoValue))
                continue;
            if (i != validCount) {
                xValues[validCount] = xValues[i];
                yValues[validCount] = yValues[i];
                zValues[validCount] = zValues[i];
            }
            ++validCount;
        }
        for (i = validCount; i < xValues.length; ++i) {
            xValues[i] = yValues[i] = zValues[i] = Chart.NoValue;
        }
        if (validCount < 4)
            return;

        // Count the repeat frequency of each unique x value. This will accumulate the repeat count
        // in the hash table, with the keys being the x values.
        Hashtable uniqueX = new Hashtable();
        // A grid needs at least two rows, so each x value must appear at least twice. Any more
        // than validCount / 2 distinct x values rules out a grid early.
        int maxUniqueX = validCount / 2;
        for (i = 0; i < validCount; ++i) {
            // Double keys compare by bit pattern, so 0.0 and -0.0 count as different x values.
            Double key = new Double(xValues[i]);
            Object value = uniqueX.get(key);
            if (null != value)
                uniqueX.put(key, new Integer(((Integer)value).intValue() + 1));
            else if (uniqueX.size() >= maxUniqueX)
                // Each x value must repeat at least twice, so more than maxUniqueX unique x values
                // cannot form a grid.
                return;
            else
                uniqueX.put(key, new Integer(1));
        }

        // If there is only one unique x value, or if the total number of data points is not an even
        // multiple of the number of unique x values, then it is definitely not a rectangular grid.
        int xCount = uniqueX.size();
        // Example: 12 points with 3 distinct x values gives yCount = 4 points per x value.
        if (xCount < 2 || validCount % xCount != 0)
            return;

        // If each unique x value does not have the same repeat frequency, it is definitely not a
        // rectangular grid.
        int yCount = validCount / xCount;
        Iterator iter = uniqueX.values().iterator();
        do {
            if (!iter.hasNext())
                break;
            Object value = iter.next();
            if (((Integer)value).intValue() != yCount)
                return;
        } while (true);

        //
        // At this stage, We know the x values are rectangular grid x values. If y values are
        // rectangular grid y values, each unique y value should have the same x-axis repeat
        // frequency.
        //
        Hashtable uniqueY = new Hashtable();
        for (i = 0; i < validCount; ++i) {
            Double key = new Double(yValues[i]);
            Object value = uniqueY.get(key);
            // A y count above yCount means there are too many distinct y values, so the loop stops
            // as soon as one more would be added.
            if (null != value)
                uniqueY.put(key, new Integer(((Integer)value).intValue() + 1));
            else if (uniqueY.size() >= yCount)
                return;
            else
                uniqueY.put(key, new Integer(1));
        }

        //
        // Each unique y value should have the same x-axis repeat frequency.
        //
        if (uniqueY.size() != yCount)
            return;
        iter = uniqueY.values().iterator();
        do {
            if (!iter.hasNext())
                break;
            Object value = iter.next();
            if (((Integer)value).intValue() != xCount)
                return;
        } while (true);

        //
        // The xyz values are a rectangular grid. We now replace the x and y arrays with unique x
        // and y values in increasing order. The z array is changed such that each x-axis row
        // contains the z values for a y-value.
        //
        double[] newX = new double[xCount];
        {
            int index = 0;
            Enumeration k = uniqueX.keys();
            while (k.hasMoreElements())
                newX[index++] = ((Double)k.nextElement()).doubleValue();
        }
        // Hashtable key order is unspecified, so the keys are sorted to get increasing axis
        // values.
        Arrays.sort(newX);
        // The same table now maps each x value to its column index instead of its count.
        for (i = 0; i < xCount; ++i)
            uniqueX.put(new Double(newX[i]), new Integer(i));

        double[] newY = new double[yCount];
        {
            int index = 0;
            Enumeration k = uniqueY.keys();
            while (k.hasMoreElements())
                newY[index++] = ((Double)k.nextElement()).doubleValue();
        }
        Arrays.sort(newY);
        for (i = 0; i < yCount; ++i)
            uniqueY.put(new Double(newY[i]), new Integer(i));

        double[] newZ = new double[validCount];
        // Pre-filled with NoValue so that any cell no point lands in can be found below. Duplicate
        // (x, y) pairs leave such a hole.
        Arrays.fill(newZ, Chart.NoValue);
        for (i = 0; i < validCount; ++i) {
            int xIndex = ((Integer)uniqueX.get(new Double(xValues[i]))).intValue();
            int yIndex = ((Integer)uniqueY.get(new Double(yValues[i]))).intValue();
            // Row-major by y. With x {0,1} and y {10,20}, the point (1, 20) goes to 1 * 2 + 1 = 3.
            int zIndex = yIndex * xCount + xIndex;
            newZ[zIndex] = zValues[i];
        }

        // Any NoValue in the new z array is not allowed
        if (ase.indexOf(newZ, Chart.NoValue) != -1)
            return;

        // Put the new arrays back into the original array
        xyzValues[0] = xValues = newX;
        xyzValues[1] = yValues = newY;
        xyzValues[2] = zValues = newZ;
    }
}
