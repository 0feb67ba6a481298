package RalriTia;

import java.util.Arrays;

//
// A ContourLayer represents a 2D Contour layer drawn on a XYChart.
//
/// <summary>
/// ContourLayer represents a 2D contour layer drawn on a XYChart.
/// </summary>
public class ContourLayer extends Layer 
{
    //
    // Default color for the contour lines
    //
    private static final int defaultContourColor = Integer.MIN_VALUE;

    //
    // The z values of the data points
    //
    private double[] zValues = null;

    //
    // min/max z values
    //
    private double maxZ = -1.5E308;
    private double minZ = 1.5E308;

    //
    // Bounds for zValues - zValues that are outside these bounds will be clipped.
    //
    private double maxZBound = Chart.NoValue;
    private double minZBound = Chart.NoValue;

    //
    // Is the contour lienes drawn using smooth contour lines or linear
    // contour lines?
    //
    private boolean isSmooth = true;

    //
    // Contour Line Colors
    //
    private int majorContourColor = defaultContourColor;
    private int majorContourWidth = 1;
    private int minorContourColor = defaultContourColor;
    private int minorContourWidth = 1;

    //
    // color axis object
    //
    private ColorAxis cAxis = null;

    //
    // array to hold interpolated values
    //
    private double[] mapValues = null;

    //
    // Should the contour lines be moved to the exact positions?
    //
    private boolean exactContour = false;
    private boolean exactMarkContour = false;

    //
    // @ignore
    // Initialization
    //
    void init(int layerId, XYChart c, DrawArea d, Formatter f) 
    {
        super.init(layerId, c, d, f);
        // The color axis is created here, after the base init, so colorAxis() returns null before
        // init runs.
        cAxis = new ColorAxis(c, d, f);
    }

    //
    // @ignore
    //
    // Sets the z-dataset. This will be the color scale on which we map the
    // data points to their corresponding pixels.
    //
    // @param zData An array of z values.
    //
    public void setZData(double[] zData) 
    {
        zValues = filterData(zData);
    }

    //
    // @ignore
    //
    // Set the bounds on the data scale. Data beyond the bounds will be clipped.
    //
    public void setZBounds(double minZ, double maxZ) 
    {
        minZBound = minZ;
        maxZBound = maxZ;
        // -1.7e-100 marks an automatic bound that is resolved from the z data during layout. It
        // and NoValue are excluded here, so only two explicit bounds are ever swapped into order.
        if ((minZBound != Chart.NoValue) && (maxZBound != Chart.NoValue) &&
            (minZBound != -1.7e-100) && (maxZBound != -1.7e-100) &&
            (maxZBound < minZBound)) 
        {
            //swap
            double temp = minZBound;
            minZBound = maxZBound;
            maxZBound = temp;
        }
    }

    //
    // Set the lower bound on the data scale. The upper bound will be the
    // maximum value of the zValues array.
    //
    // @param minZ The lower bound of the data scale.
    //
    public void setZBounds(double minZ) 
    {
        // The upper bound is passed as the automatic marker, so it is taken from the z data at
        // layout time.
        setZBounds(minZ, -1.7e-100);
    }

    //
    // Set the lower and upper bounds on the contour scale to the minimum and
    // maximum values of the zValues array.
    //
    public void setZBounds() 
    {
        // Both bounds are automatic, so clipping uses the raw z minimum and maximum.
        setZBounds(-1.7e-100, -1.7e-100);
    }

    //
    // Sets whether the data should be interpolated smoothly or linearly.
    // By default, smooth interpolation is used.
    //
    // @param b The new setting. Set to true for smooth interpolation and false for linear interpolation.
    //
    public void setSmoothInterpolation(boolean b)
    {
        isSmooth = b;
    }

    //
    // Set contour line colors.
    //
    // @param majorColor The color for major contour lines.
    // @param minorColor The color for minor contour lines.
    //
    public void setContourColor(int majorColor, int minorColor)
    {
        // -1 means "not given": the minor color then follows the major color, and a -1 major color
        // leaves the current major color unchanged.
        if (minorColor == -1)
            minorColor = majorColor;
        if (majorColor != -1)
            majorContourColor = majorColor;
        if (minorColor != -1)
            minorContourColor = minorColor;
    }

    //
    // Set contour line colors.
    //
    // @param color The color for major and minor contour lines.
    //
    public void setContourColor(int color)
    {
        setContourColor(color, -1);
    }

    //
    // Set contour line width.
    //
    // @param majorWidth The width of major contour lines.
    // @param minorWidth The width of minor contour lines.
    //
    public void setContourWidth(int majorWidth, int minorWidth)
    {
        // -1 makes the minor width follow the major width. Negative widths leave the stored widths
        // unchanged, while 0 is accepted and hides those lines.
        if (minorWidth == -1)
            minorWidth = majorWidth;
        if (majorWidth >= 0)
            majorContourWidth = majorWidth;
        if (minorWidth >= 0)
            minorContourWidth = minorWidth;
    }

    //
    // Set contour line width.
    //
    // @param width The width of major and minor contour lines.
    //
    public void setContourWidth(int width)
    {
        setContourWidth(width, -1);
    }

    //
    // Sets if contour lines should be moved to the exact positions for the
    // axis tick contour lines and the mark contour lines, respectively.
    // By default, contour lines are not drawn at the exact positions.
    //
    // @param contour The new setting for the axis tick contour lines.
    //
    // @param markContour The new setting for the mark contour lines.
    //
    public void setExactContour(boolean contour, boolean markContour)
    {
        exactContour = contour;
        exactMarkContour = markContour;
    }

    //
    // Sets if contour lines should be moved to the exact positions for both
    // the axis tick contour lines and the mark contour lines.
    //
    // @param contour The new setting for all contour lines.
    //
    public void setExactContour(boolean contour)
    {
        setExactContour(contour, contour);
    }

    //
    // Sets all contour lines to be moved to the exact positions.
    //
    public void setExactContour()
    {
        setExactContour(true, true);
    }

    //
    // @ignore
    //
    // Sets the position, length and orientation of the color axis.
    //
    // @param x The x-pixel coordinate of the color axis.
    //
    // @param y The y-pixel coordinate of the color axis.
    //
    // @param alignment The alignment of the color axis relative to (x, y).
    //
    // @param length The length of the color axis.
    //
    // @param orientation The orientation of the color axis.
    //
    // @return The ColorAxis object representing the color axis.
    //
    public ColorAxis setColorAxis(int x, int y, int alignment, int length,
        int orientation)
    {
        ColorAxis a = colorAxis();
        a.setAxisPos(x, y, alignment);
        a.setLength(length);
        a.setOrientation(orientation);
        return a;
    }

    //
    // @ignore
    //
    // Returns the color axis object
    //
    public ColorAxis colorAxis()
    {
        return cAxis;
    }

    //
    // @ignore
    //
    // Perform layout of the contour layer
    //
    void layoutChart() 
    {
        super.layoutChart();

        //
        // Interpolate the data to calculate the data value for the pixels in mapImage.
        //
        interpolateData();

        //
        // Get the range for the scale
        //
        maxZ = ArrayMath.max(mapValues);
        minZ = ArrayMath.min(mapValues);

        //
        // Whether the color axis has already been laid out.
        //
        boolean axisHasLayout = false;
        // The check fails when every map value is NoValue, or when mapValues is still empty. That
        // happens when interpolation returned early or when the max and min helpers report an
        // empty set. In that case no clipping is done and the axis is laid out with the raw min
        // and max.
        if (maxZ >= minZ) 
        {
            //
            // Clip data to the bounds if they are specified.
            //
            final double infinity = 1.69E308;
            double clipMaxZ = infinity;
            double clipMinZ = -infinity;

            if (maxZBound != Chart.NoValue) 
            {
                clipMaxZ = (maxZBound == -1.7e-100) ? ArrayMath.max(
                    zValues) : Math.max(-infinity, maxZBound);
            }

            if (minZBound != Chart.NoValue) 
            {
                clipMinZ = (minZBound == -1.7e-100) ? ArrayMath.min(
                    zValues) : Math.min(infinity, minZBound);
            }

            // When the bounds cross, the automatic side is moved to meet the explicit one, so an
            // explicit bound set by the caller always wins. If both are explicit, the upper bound
            // is forced down to the lower bound.
            if (clipMaxZ < clipMinZ) 
            {
                //
                // Can only swap when one is "automatic" bounds
                //
                if (maxZBound == -1.7e-100)
                    clipMaxZ = clipMinZ;
                else
                    clipMinZ = clipMaxZ;
            }

            //
            // Clip values>clipMaxZ to clipMaxZ, and values<clipMinZ to
            // clipMinZ
            //
            if ((maxZ > clipMaxZ) || (minZ < clipMinZ)) 
            {
                int i;
                for (i = 0; i < mapValues.length; i++) 
                {
                    double v = mapValues[i];
                    if (v != Chart.NoValue) 
                    {
                        if (v > clipMaxZ)
                            mapValues[i] = clipMaxZ;
                        else if (v < clipMinZ)
                            mapValues[i] = clipMinZ;
                    }
                }
                // After clipping, minZ and maxZ are pulled into the clip range so the axis range
                // matches the values actually stored in mapValues.
                minZ = ArrayUtil.bound(clipMinZ, minZ, clipMaxZ);
                maxZ = ArrayUtil.bound(clipMinZ, maxZ, clipMaxZ);

                //
                // If minZ and maxZ have the same value after clipping, the
                // color axis is laid out using the clip range instead.
                //
                axisHasLayout = (minZ == maxZ);
                if (axisHasLayout)
                    colorAxis().layout(clipMinZ, clipMaxZ);
            }
        }

        //
        // This is to ensure colorAxis().layout is called at least once.
        //
        if (!axisHasLayout) 
        {
            colorAxis().layout(minZ, maxZ);
        }

        //
        // Change to synchronised layout
        //
        colorAxis().syncLayout();
    }

    //
    // @ignore
    //
    // Interpolate the data to calculate the data value for the pixels in
    // mapImage. Scattered or incomplete data are interpolated using
    // triangulation, while complete sorted grids use grid interpolation.
    // Pixel coordinates are in units of 1/16 pixel.
    //
    private void interpolateData() {
        DataSet d = getDataSet(0);
        if (d == null)
            return;
        double[] yValues = d.values;
        if ((ArrayUtil.getLength(yValues) == 0) ||
            (ArrayUtil.getLength(zValues) == 0))
            return;

        // The grid conversion may replace all three arrays. The fields are reassigned afterwards,
        // so layout and painting see the converted data.
        double[][] xyzValues = {xValues, yValues, zValues};
        GridUtil.convertToGrid(xyzValues);
        xValues = xyzValues[0];
        yValues = xyzValues[1];
        zValues = xyzValues[2];

        //
        // Create (width + 1) * (height + 1) double array.
        //
        mapValues = new double[(width + 1) * (height + 1)];

        //
        // Fill in Chart.NoValue for all the points
        //
        Arrays.fill(mapValues, Chart.NoValue);

        //
        // Now we have to decide which interpolation algorithm to use.
        //
        if (((long)ArrayUtil.getLength(xValues) * yValues.length) > zValues.length) {
            //
            // Arbitrary data points (not a grid), use triangulation
            //
            int indexLimit = Math.min(xValues.length, Math.min(yValues.length,
                zValues.length));
            int noOfPoints = 0;

            //
            // Count the number of valid points first. Undefined values are
            // Chart.NoValue.
            //
            int i;
            for (i = 0; i < indexLimit; ++i) 
            {
                if ((xValues[i] != Chart.NoValue) && (yValues[i] !=
                        Chart.NoValue) && (zValues[i] != Chart.NoValue))
                    ++noOfPoints;
            }

            //
            // Check if there are valid points for interpolation
            //
            if (noOfPoints < 0)
                return;

            int[] xCoor = new int[noOfPoints];
            int[] yCoor = new int[noOfPoints];
            double[] zCoor = new double[noOfPoints];

            //
            // Now we can create arrays to keep valid x, y and z coordinate.
            //
            noOfPoints = 0;
            for (i = 0; i < indexLimit; ++i) 
            {
                if ((xValues[i] != Chart.NoValue) && (yValues[i] !=
                        Chart.NoValue) && (zValues[i] != Chart.NoValue)) 
                {
                    // Coordinates are stored in 1/16 pixel units relative to the plot origin.
                    // Example: an exact x of 103.4 with plot x 100 gives round(16 * 3.4) = 54.
                    xCoor[noOfPoints] = (int)Math.round(16.0 * (getExactXCoor(
                        xValues[i]) - x));
                    yCoor[noOfPoints] = (int)Math.round(16.0 * (
                        getExactYCoor(yValues[i], d.yAxis) - y));
                    zCoor[noOfPoints] = zValues[i];
                    noOfPoints++;
                }
            }

            //
            // Do the triangulation.
            //
            Triangulation t = new Triangulation(xCoor, yCoor, zCoor);
            t.interpolate(mapValues, width + 1, 16, isSmooth);
        } else {
            //
            // Gridded data points. If there are no x values, the x values
            // are taken to be the indexes 0, 1, 2, ...
            //
            boolean xIsEnum = (ArrayUtil.getLength(xValues) == 0);
            // With no x values, the row length is inferred from the z count. Example: 12 z values
            // and 3 y values give xLen 4, with x taken as 0..3. Integer division drops any extra z
            // values.
            int xLen = xIsEnum ? (zValues.length / yValues.length) :
                xValues.length;
            // The y count is limited to the number of complete rows that z can fill, so zOffset +
            // i always stays within zValues.
            int yLen = (xLen == 0) ? 0 : Math.min(yValues.length, (zValues.length / xLen));

            //
            // Check if there are valid points for interpolation
            //
            if ((xLen == 0) || (yLen == 0))
                return;

            //
            // Generate arrays to store the discrete coordinates
            //
            int[] xCoor = new int[xLen];
            int[] yCoor = new int[yLen];
            int i, j;
            for (i = 0; i < xLen; i++) 
            {
                double xValue = xIsEnum ? i : xValues[i];
                if (xValue != Chart.NoValue)
                    xCoor[i] = (int)Math.round(16.0 * (getExactXCoor(xValue) -
                        x));
                else
                    xCoor[i] = Integer.MIN_VALUE + 1;
            }

            for (i = 0; i < yLen; i++) 
            {
                if (yValues[i] != Chart.NoValue)
                    yCoor[i] = (int)Math.round(16.0 * (getExactYCoor(
                        yValues[i], d.yAxis) - y));
                else
                    yCoor[i] = Integer.MIN_VALUE + 1;
            }

            //
            // Count the number of valid points first, as some of the x, y
            // or z values in the grid may be missing.
            //
            int noOfPoints = 0;
            for (j = 0; j < yLen; j++) 
            {
                if (yCoor[j] != (Integer.MIN_VALUE + 1)) 
                {
                    int zOffset = j * xLen;
                    for (i = 0; i < xLen; i++) 
                    {
                        if ((xCoor[i] != (Integer.MIN_VALUE + 1)) &&
                            (zValues[zOffset + i] != Chart.NoValue))
                            noOfPoints++;
                    }
                }
            }

            // Grid interpolation needs every cell present and both axes monotonic. Otherwise the
            // valid cells are passed to triangulation as scattered points. The count and copy
            // loops must use the same tests so the arrays are filled exactly.
            if ((noOfPoints < (xLen * yLen)) || !checkIfSorted(xValues) ||
                    !checkIfSorted(yValues)) 
            {
                //
                // Incomplete or unsorted grid, use triangulation.
                //
                // Now we can create arrays in which the invalid x, y and z
                // coordinates are removed.
                //
                int[] xCoorTri = new int[noOfPoints];
                int[] yCoorTri = new int[noOfPoints];
                double[] zCoor = new double[noOfPoints];
                noOfPoints = 0;
                for (j = 0; j < yLen; j++) 
                {
                    if (yCoor[j] != (Integer.MIN_VALUE + 1)) 
                    {
                        int zOffset = j * xLen;
                        for (i = 0; i < xLen; i++) 
                        {
                            if ((xCoor[i] != (Integer.MIN_VALUE + 1)) &&
                                (zValues[zOffset + i] != Chart.NoValue)) 
                            {
                                xCoorTri[noOfPoints] = xCoor[i];
                                yCoorTri[noOfPoints] = yCoor[j];
                                zCoor[noOfPoints] = zValues[zOffset + i];
                                ++noOfPoints;
                            }
                        }
                    }
                }

                //
                // Do the triangulation.
                //
                Triangulation t = new Triangulation(xCoorTri, yCoorTri,
                    zCoor);
                t.interpolate(mapValues, width + 1, 16, isSmooth);
            } else {
                //
                // Regular grid data points.
                //
                GridInterpolator g = new GridInterpolator();
                if (isSmooth)
                    g.splineInterpolate(xCoor, yCoor, zValues, mapValues,
                        width + 1, 16);
                else
                    g.linearInterpolate(xCoor, yCoor, zValues, mapValues,
                        width + 1, 16);
            }
        }
    }

    //
    // @ignore
    //
    // Paints the contour mapping layer to the drawArea.
    //
    void paint() 
    {
        //
        // If no data, it has nothing to paint
        //
        if ((dataSetSize <= 0) || (zValues == null) || (zValues.length == 0))
            return;

        getDataSet(0);

        //
        // First, use the color axis to map the formatted grid data to color
        //
        ColorAxis a = colorAxis();
        int[] mapColors = new int[mapValues.length];
        Arrays.fill(mapColors, 0xFF000000); //transparent black
        // The map is passed in data orientation. The merge width and origin follow swapXY, so the
        // image is transposed along with the axes.
        a.getColors(mapColors, mapValues, width + 1, swapXY);
        drawarea.merge(mapColors, (swapXY ? height : width) + 1, swapXY ? y :
            x, swapXY ? x : y);

        //
        // Render the coutour lines
        //
        renderContour();
    }

    //
    // @ignore
    //
    // Do all post-paintings (such as color axis)
    //
    void postPaint() 
    {
        // The contour lines leave their colour in the main color slot, which the axis title uses
        drawarea.setColorTable(drawarea.getARGBColor(Chart.LineColor), -65529);
        colorAxis().paint();
    }

    //
    // @ignore
    //
    // Image map not supported for contour layers. Returns null.
    //
    int[] getImageMap(int dataSet, int dataItem) {
        return null;
    }

    //
    // Check if an array is sorted.
    //
    private boolean checkIfSorted(double[] a) 
    {
        if ((a == null) || (a.length < 2))
            return true;
        // The direction is taken from the two end elements, so both ascending and descending
        // arrays count as sorted. Equal neighbours are allowed.
        boolean isIncrementing = a[0] <= a[a.length - 1];

        //
        // Adjacent elements must be in order for a sorted array.
        //
        for (int i = 1; i < a.length; ++i) 
        {
            if (isIncrementing) 
            {
                if (a[i - 1] > a[i])
                    return false;
            } else {
                if (a[i - 1] < a[i])
                    return false;
            }
        }
        return true;
    }

    //
    // The method for rendering the contours. We make use of ColorAxis.getExactTickCoors to get the
    // ticks for the contour lines.
    //
    private void renderContour() 
    {
        ColorAxis a = colorAxis();

        int markCount = 0;
        Mark m;
        // Marks are counted by probing indexes until getMark returns null.
        while ((m = colorAxis().getMark(markCount)) != null)
            markCount++;
        double[] allCustomContourZ = new double[markCount];
        int i;

        //
        // Check if there is any visible contour line to draw.
        //
        boolean hasVisibleContour =  (majorContourColor !=
                Chart.Transparent && majorContourWidth > 0) || (
                minorContourColor != Chart.Transparent && minorContourWidth >
                0);
        for (i = 0; i < markCount; ++i) 
        {
            Mark m2 = a.getMark(i);
            hasVisibleContour = hasVisibleContour || (m2.hasVisibleLine() &&
                ArrayUtil.isAscending(minZ, m2.value, maxZ));
            allCustomContourZ[i] = m2.value;
        }
        if (hasVisibleContour) 
        {
            //
            // The contour tracer is reused for all contour lines.
            //
            ContourTracer tracer = new ContourTracer(mapValues, width + 1);

            //
            // Clip the contour lines to the plot area.
            //
            int[] clipRect = drawarea.getClipRect();
            // When the axes are swapped, x and y swap roles on the drawing surface, so the clip
            // rectangle is built with them exchanged. It is intersected with the existing clip,
            // which is restored afterwards.
            if (swapXY) 
            {
                drawarea.setClipRect(Math.max(clipRect[0], y), Math.max(
                    clipRect[1], x), Math.min(clipRect[2], y + height - 1),
                    Math.min(clipRect[3], x + width - 1));
            } else {
                drawarea.setClipRect(Math.max(clipRect[0], x), Math.max(
                    clipRect[1], y), Math.min(clipRect[2], x + width - 1),
                    Math.min(clipRect[3], y + height - 1));
            }

            //
            // Get the ticks and whether each tick is a minor tick.
            //
            Object[] all_ticks = a.getExactTickCoors(); 
            double[] ticks = (double[])all_ticks[0];
            boolean[] isMinorTicks = (boolean[])all_ticks[1];

            for (i = 0; i < ticks.length; ++i) 
            {
                double z = ticks[i];
                boolean isMinorTick = isMinorTicks[i];
                int gColor = isMinorTick ? minorContourColor :
                    majorContourColor;
                int gWidth = isMinorTick ? minorContourWidth :
                    majorContourWidth;
                // Tick levels that coincide with a mark are skipped here, so the mark loop draws
                // them with the mark's own line style and each level is drawn only once.
                if (ArrayUtil.indexOf(allCustomContourZ, z) == -1 && gColor !=
                        Chart.Transparent && gWidth > 0) 
                {
                    //
                    // Get the color used for the contour line
                    //
                    int fillColor = a.getColor(z);

                    //
                    // Set the proper color
                    //
                    drawarea.setColorTable(fillColor, -65529);

                    int colorPolarity = 0;
                    // Without exact positioning, the line is nudged by a polarity toward one side
                    // of the level. The top tick uses -1 so its line stays inside the data range.
                    if (!exactContour)
                        colorPolarity = (i == (ticks.length - 1)) ? -1 : 1;
                    // The tolerance scales with |z| (1e-15 relative) so the tracer can tell values
                    // near the level apart. The 1e-300 floor keeps the tolerance nonzero when z is
                    // 0.
                    tracer.traceContour(z, Math.max(1e-300, Math.abs(z) /
                        1e15), colorPolarity);
                    tracer.render(drawarea, x, y, gColor, gWidth, 0.33,
                        swapXY, false);
                }
            }


            //
            // Render marks
            //
            for (i = 0; i < markCount; ++i) 
            {
                m = a.getMark(i);
                double z = m.value;
                // Only marks whose value lies within [minZ, maxZ] are traced, because levels
                // outside the data range have no contour.
                if (m.hasVisibleLine() && ArrayUtil.isAscending(minZ, z,
                        maxZ)) 
                {
                    //
                    // Get the color used for the contour line
                    //
                    int fillColor = a.getColor(z);

                    //
                    // Set the proper color
                    //
                    drawarea.setColorTable(fillColor, -65529);

                    int colorPolarity = 0;
                    if (!exactMarkContour)
                        colorPolarity = (ticks.length > 0) && (z == ticks[ticks.length - 1]) ?
                            -1 : 1;
                    tracer.traceContour(z, Math.max(1e-300, Math.abs(z) /
                        1e15), colorPolarity);
                    tracer.render(drawarea, x, y, m.lineColor, m.lineWidth,
                        0.33, swapXY, false);
                }
            }

            //
            // Restore the old clipping rectangle.
            //
            drawarea.setClipRect(clipRect[0], clipRect[1], clipRect[2],
                clipRect[3]);
        }
    }
}
