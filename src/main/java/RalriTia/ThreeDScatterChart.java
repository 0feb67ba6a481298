package RalriTia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/// <summary>
/// ThreeDScatterChart represents 3D scatter chart.
/// </summary>
public class ThreeDScatterChart extends ThreeDChart
{
    /// <summary>
    /// Creates a 3D scatter chart object of the given size, background color, border color and
    /// raised effect.
    /// </summary>
    public ThreeDScatterChart(int width, int height, int bgColor, int edgeColor, int raisedEffect)
    {
        // Use the super constructor
        super(width, height, bgColor, edgeColor, raisedEffect);
    }

    /**
     * Creates a chart with the given size, background and border colors and no raised effect.
     */
    public ThreeDScatterChart(int width, int height, int bgColor, int edgeColor)
    {
        this(width, height, bgColor, edgeColor, 0);
    }

    /// <summary>
    /// Creates a 3D scatter chart object of the given size and background color.
    /// </summary>
    public ThreeDScatterChart(int width, int height, int bgColor)
    {
        this(width, height, bgColor, 0xFF000000, 0);
    }

    /// <summary>
    /// Creates a 3D scatter chart object of the given size using the default background
    /// and border colors.
    /// </summary>
    public ThreeDScatterChart(int width, int height)
    {
        this(width, height, 0xFFFF0000, 0xFF000000, 0);
    }


    // Groups of (x, y, z) data.
    private ArrayList groups = new ArrayList();

    // The coordinates of all the points in the chart.
    private ZPoint[] points;
    private int noOfPoints = 0;

    /// <summary>
    /// Add a ThreeDScatterGroup to the ThreeDScatterChart.
    ///
    /// <param name="xData">The x-coordinates for the entities in the
    /// ThreeDScatterGroup to be added. Can be a null reference (Nothing in Visual Basic).</param>
    /// <param name="yData">The y-coordinates for the entities in the
    /// ThreeDScatterGroup to be added. Can be a null reference (Nothing in Visual Basic).</param>
    /// <param name="zData">The z-coordinates for the entities in the
    /// ThreeDScatterGroup to be added. Can be a null reference (Nothing in Visual Basic).</param>
    /// <param name="name">The name of the group for displaying in the chart legend.</param>
    /// <param name="symbol">A data symbol from one of the standard data symbols in
    /// the Chart class. This is only meaningful if you use a standard data symbol such as
    /// Chart::SquareSymbol, Chart::TriangleSymbol, etc.</param>
    /// <param name="symbolSize">The size of the data symbol in pixels. This is only
    /// meaningful if you use a standard data symbol such as Chart::SquareSymbol, Chart::TriangleSymbol,
    /// etc.</param>
    /// <param name="fillColor">The fill color of the data symbol. This is only
    /// meaningful if you use a standard data symbol such as Chart::SquareSymbol, Chart::TriangleSymbol,
    /// etc.</param>
    /// <param name="edgeColor">The edge color of the data symbol. This is only
    /// meaningful if you use a standard data symbol such as Chart::SquareSymbol, Chart::TriangleSymbol,
    /// etc.</param>
    /// <returns>A ThreeDScatterGroup object that represents the ThreeDScatterGroup just added.</returns>
    /// </summary>
    public ThreeDScatterGroup addScatterGroup(double[] xData, double[] yData, double[] zData,
        String name, int symbol, int symbolSize, int fillColor, int edgeColor)
    {
        ThreeDScatterGroup ret = new ThreeDScatterGroup(this, groups.size(), name);
        ret.setDataSymbol(symbol, symbolSize, fillColor, edgeColor);
        ret.setData(xData, yData, zData);
        groups.add(ret);
        return ret;
    }

    public ThreeDScatterGroup addScatterGroup(double[] xData, double[] yData, double[] zData,
        String name, int symbol, int symbolSize, int fillColor)
    {
        // An edge color of -1 is passed when none is given.
        return addScatterGroup(xData, yData, zData, name, symbol, symbolSize, fillColor, -1);
    }

    public ThreeDScatterGroup addScatterGroup(double[] xData, double[] yData, double[] zData,
        String name, int symbol, int symbolSize)
    {
        return addScatterGroup(xData, yData, zData, name, symbol, symbolSize,
            -1, -1);
    }

    public ThreeDScatterGroup addScatterGroup(double[] xData, double[] yData, double[] zData,
        String name, int symbol)
    {
        return addScatterGroup(xData, yData, zData, name, symbol, 5, -1,
                -1);
    }

    public ThreeDScatterGroup addScatterGroup(double[] xData, double[] yData, double[] zData,
        String name)
    {
        // These are the default symbol, size and colors used when only a name is given.
        return addScatterGroup(xData, yData, zData, name, 7, 5,
                -1, -1);
    }

    public ThreeDScatterGroup addScatterGroup(double[] xData, double[] yData, double[] zData)
    {
        return addScatterGroup(xData, yData, zData, null, 7, 5,
            -1, -1);
    }

    /// <summary>
    /// Internal method for laying out the legend.
    /// </summary>
    void onLayoutLegend()
    {
        for (int j = 0; j < groups.size(); ++j)
            ((ThreeDScatterGroup)groups.get(j)).layoutLegend();
    }

    /// <summary>
    /// Internal method for laying out the chart contents.
    /// </summary>
    void onLayoutContents()
    {
        // These are to calculate the data boundaries
        double xDataMin = 1.7E308;
        double xDataMax = -1.7E308;
        double yDataMin = 1.7E308;
        double yDataMax = -1.7E308;
        double zDataMin = 1.7E308;
        double zDataMax = -1.7E308;

        //
        // layout each scatter group and calculate boundaries
        //
        for (int i = 0; i < groups.size(); ++i)
        {
            ThreeDScatterGroup g = (ThreeDScatterGroup)groups.get(i);
            double xLen = ase.getLength(g.xValues);
            double yLen = ase.getLength(g.yValues);
            double zLen = ase.getLength(g.zValues);

            if (xLen > 0)
            {
                // There are x coordinates, need to add their coordinates to the data boundaries
                xDataMin = Math.min(xDataMin, ArrayMath.min(g.xValues));
                xDataMax = Math.max(xDataMax, ArrayMath.max(g.xValues));
            }
            else if ((yLen > 0) && (zLen >= yLen))
            {
                // When there is no x coordinate, use the index as the x coordinate
                xDataMin = Math.min(xDataMin, 0);
                // With no x values, the x axis must span the column indexes 0 to zLen / yLen - 1.
                // For example, 12 z values over 3 y values give columns 0 to 3.
                xDataMax = Math.max(xDataMax, zLen / yLen - 1);
            }

            if (yLen > 0)
            {
                // There are y coordinates, need to add their coordinates to the data boundaries
                yDataMin = Math.min(yDataMin, ArrayMath.min(g.yValues));
                yDataMax = Math.max(yDataMax, ArrayMath.max(g.yValues));
            }
            else if ((xLen > 0) && (zLen >= xLen))
            {
                // When there is no y coordinate, use the index as the y coordinate
                yDataMin = Math.min(yDataMin, 0);
                // The y counterpart of the x case: 12 z values over 4 x values give row indexes 0
                // to 2.
                yDataMax = Math.max(yDataMax, zLen / xLen - 1);
            }

            // z axis coordinates
            zDataMin = Math.min(zDataMin, ArrayMath.min(g.zValues));
            zDataMax = Math.max(zDataMax, ArrayMath.max(g.zValues));
        }

        //
        // Set the axis layout
        //
        xAxis().layout(xDataMin, xDataMax);
        yAxis().layout(yDataMin, yDataMax);
        zAxis().layout(zDataMin, zDataMax);
        // The color axis follows the z range, so symbol colors span the same values as the z axis.
        colorAxis().layout(zDataMin, zDataMax);

        xAxis().syncLayout();
        yAxis().syncLayout();
        zAxis().syncLayout();

        //
        // Layout each group
        //
        int mainColor = drawarea.getARGBColor(Chart.SameAsMainColor);
        for (int i = 0; i < groups.size(); ++i)
        {
            ((ThreeDScatterGroup)groups.get(i)).layoutChart();
        }
        // The groups set the main color for their symbols; the axes painted next use it too
        drawarea.setColorTable(mainColor, Chart.SameAsMainColor);
    }

    /// <summary>
    /// Represents a point in the 3D scatter chart 
    /// </summary>
    private class ZPoint extends ThreeDEngine.Point3D implements Comparable
    {
        // Values from user (data unit)
        int group;
        int zIndex;
        double dataX;
        double dataY;
        double dataZ;

        // The base point of the drop line
        ThreeDEngine.Point3D basePoint;

        // Index of the base point of the drop line when sorted in basePointOrder
        int baseIndex;

        ZPoint(int group, int zIndex, double dataX, double dataY, double dataZ,
            double xCoor, double yCoor, double zCoor, ThreeDEngine.Point3D basePoint)
        {
            super(xCoor, yCoor, zCoor);
            this.group = group;
            this.zIndex = zIndex;
            this.dataX = dataX;
            this.dataY = dataY;
            this.dataZ = dataZ;
            this.basePoint = basePoint;
        }

        /**
         * Points are ordered by transformed depth. Ties are broken by data index, so that the
         * order of equal-depth points is fixed.
         */
        public int compareTo(Object rhs)
        {
            double rhsZ = ((ZPoint)rhs).z;
            if (z < rhsZ)
                return -1;
            if (z > rhsZ)
                return 1;

            int rhsI = ((ZPoint)rhs).zIndex;
            if (zIndex < rhsI) return -1;
            if (zIndex > rhsI) return 1;

            return 0;
        }
    }

    /// <summary>
    /// Sort ZPoint in basePoint order
    /// </summary>
    private class BasePointOrder implements Comparator
    {
        /**
         * This orders points by the depth of their drop-line base points, breaking ties by data
         * index like ZPoint.
         */
        public int compare(Object x, Object y)
        {
            ZPoint lhs = (ZPoint)x;
            ZPoint rhs = (ZPoint)y;

            double lhsZ = lhs.basePoint.z;
            double rhsZ = rhs.basePoint.z;
            if (lhsZ < rhsZ)
                return -1;
            if (lhsZ > rhsZ)
                return 1;

            int lhsI = lhs.zIndex;
            int rhsI = rhs.zIndex;
            if (lhsI < rhsI) return -1;
            if (lhsI > rhsI) return 1;

            return 0;
        }
    }

    /// <summary>
    /// Add a set of (x, y, z) points to the points collection, do clipping against the axis ranges.
    /// </summary>
    private void addPoints(int group, double[] xValues, double[] yValues, double[] zValues, int origin)
    {
        int yLen = ase.getLength(yValues);
        int zLen = ase.getLength(zValues);
        int xLen = ase.getLength(xValues);

        //
        // Non-uniform scatter data means xValues.length * yValues.length > zValues.length
        //
        boolean isScatterData = ((long)xLen * yLen) > zLen;
        // Scatter mode applies when there are more (x, y) combinations than z values, so each z
        // pairs with the x and y at the same index. Otherwise z is treated as a row-major grid of
        // yLen rows by xLen columns. The long cast keeps a large xLen * yLen from overflowing int.
        if (!isScatterData)
        {
            // A missing axis is derived from the grid size, e.g. 12 z values with 3 y values give
            // xLen = 4. Integer division drops any trailing z values that do not fill a whole row.
            if ((xLen == 0) && (yLen != 0))
            {
                // xValues not specified
                xLen = zLen / yLen;
            }
            if ((yLen == 0) && (xLen != 0))
            {
                // yValues not specified
                yLen = zLen / xLen;
            }

            //
            // Calculates the size of the valid range
            //
            zLen = xLen * yLen;
        }
        else
        {
            // in scatter sampling mode
            zLen = Math.min(zLen, Math.min(xLen, yLen));
        }
        if (zLen <= 0)
            return;

        //
        // Minimum and maximum value for the axes
        //
        double minX = xAxis().getMinValue();
        double maxX = xAxis().getMaxValue();
        double minY = yAxis().getMinValue();
        double maxY = yAxis().getMaxValue();
        double minZ = zAxis().getMinValue();
        double maxZ = zAxis().getMaxValue();

        if (isScatterData)
        {
            //
            // Non-uniform scatter mode
            //
            for (int i = 0; i < zLen; ++i)
            {
                // x-coor
                double vx = xValues[i];
                // 1.7E308 marks a missing value, since setData replaces NaN with it. Such points,
                // and points outside the axis range (within a tolerance of 0.0001), are skipped.
                if ((vx == 1.7E308) || (!ase.isBoundA(minX, vx, maxX, 0.0001)))
                    continue;

                // y-coor
                double vy = yValues[i];
                if ((vy == 1.7E308) || (!ase.isBoundA(minY, vy, maxY, 0.0001)))
                    continue;

                // z-coor
                double vz = zValues[i];
                if ((vz == 1.7E308) || (!ase.isBoundA(minZ, vz, maxZ, 0.0001)))
                    continue;

                //
                // The point is in within the bounds - add to the point collection
                //
                addPoint(group, i, vx, vy, vz, origin);
            }
        }
        else
        {
            //
            // Uniform-grid mode
            //
            for (int y = 0; y < yLen; ++y)
            {
                int offset = y * xLen;

                //
                // y-coor
                //
                double vy = ase.getValue(yValues, y, y);
                // When a row's y value is missing or out of range, the whole row is skipped before
                // any x is examined.
                if ((vy == 1.7E308) || (!ase.isBoundA(minY, vy, maxY, 0.0001)))
                    continue;

                for (int x = 0; x < xLen; ++x)
                {
                    //
                    // x-coor
                    //
                    double vx = ase.getValue(xValues, x, x);
                    if ((vx == 1.7E308) || (!ase.isBoundA(minX, vx, maxX, 0.0001)))
                        continue;

                    //
                    // z-coor
                    //
                    double vz = zValues[offset + x];
                    if ((vz == 1.7E308) || (!ase.isBoundA(minZ, vz, maxZ, 0.0001)))
                        continue;

                    //
                    // The point is in within the bounds - add to the point collection
                    //
                    addPoint(group, offset + x, vx, vy, vz, origin);
                }
            }
        }
    }

    private void addPoint(int id, int index, double x, double y, double z, int origin)
    {
        double xx = xAxis().getExactCoor(x);
        // The chart's y value is mapped onto the depth direction, flipped by plotAreaDepth. The z
        // value is passed as the vertical coordinate, which is why the ZPoint receives (xx, zz,
        // yy).
        double yy = plotAreaDepth - yAxis().getExactCoor(y);
        double zz = zAxis().getExactCoor(z);
        // The drop line base lies directly below or above the point on the floor or ceiling,
        // depending on whether origin is even or odd. A negative origin means no group has drop
        // lines, so no base is computed.
        ThreeDEngine.Point3D basePoint = (origin >= 0) ? engine3D.transformPoint(new ThreeDEngine.Point3D(xx,
            (origin % 2) * plotAreaHeight, yy)) : null;
        points[noOfPoints++] = (ZPoint)engine3D.transformPoint(
            new ZPoint(id, index, x, y, z, xx, zz, yy, basePoint));
    }

    /// <summary>
    /// Internal method for painting the chart contents.
    /// </summary>
    void onPaintContents(int origin)
    {
        //
        // Compute the maximum number of points
        //
        int zLen = 0;
        boolean hasDropLine = false;
        for (int i = 0; i < groups.size(); ++i)
        {
            ThreeDScatterGroup g = (ThreeDScatterGroup)groups.get(i);
            hasDropLine = hasDropLine || g.hasDropLine();
            zLen += ase.getLength(g.zValues);
        }

        //
        // Generate the points
        //
        points = new ZPoint[zLen];
        noOfPoints = 0;
        for (int i = 0; i < groups.size(); ++i)
        {
            ThreeDScatterGroup g = (ThreeDScatterGroup)groups.get(i);
            // The origin is passed only when some group draws drop lines. Otherwise base points
            // are left null, and BasePointOrder must not be used.
            addPoints(i, g.xValues, g.yValues, g.zValues, hasDropLine ? origin : -1);
        }

        //
        // Sort the array in z-order
        //
        Arrays.sort(points, 0, noOfPoints);

        //
        // Sort the array in base point z order. Each point in the basePoints array refers
        // to its corresponding point in the points array.
        //
        ZPoint[] basePoints = hasDropLine ? new ZPoint[noOfPoints] : null;
        BasePointOrder basePointComparer = null;
        if (basePoints != null)
        {
            for (int i = 0; i < noOfPoints; ++i)
                basePoints[i] = points[i];
            basePointComparer = new BasePointOrder();
            Arrays.sort(basePoints, basePointComparer);

            // Update the baseIndex for each point
            for (int i = 0; i < noOfPoints; ++i)
                basePoints[i].baseIndex = i;
        }

        //
        // Draw all symbols in z order. Before drawing a symbol, draw the drop lines of all
        // points whose base points come no later than its own base point.
        //
        int bUpTo = 0;
        for (int i = 0; i < noOfPoints; ++i)
        {
            if (basePoints != null)
            {
                int bIndex = points[i].baseIndex;
                // Before a symbol is drawn, all drop lines whose bases lie no deeper than its own
                // base are drawn. bUpTo makes sure each line is drawn exactly once, even when base
                // order differs from point order.
                for (int j = bUpTo; j <= bIndex; ++j)
                {
                    ZPoint p = basePoints[j];
                    ThreeDScatterGroup g = (ThreeDScatterGroup)groups.get(p.group);
                    if (g.hasDropLine())
                    {
                        double sbx = engine3D.toDisplayX(p.basePoint.x);
                        double sby = engine3D.toDisplayY(p.basePoint.y);
                        double tbx = engine3D.toDisplayX(p.x);
                        double tby = engine3D.toDisplayY(p.y);
                        g.paintLine(tbx, tby, sbx, sby, p.dataZ);
                    }
                }
                bUpTo = Math.max(bUpTo, bIndex + 1);
            }

            ZPoint v = points[i];
            double sx = engine3D.toDisplayX(v.x);
            double sy = engine3D.toDisplayY(v.y);
            ((ThreeDScatterGroup)groups.get(v.group)).paintSymbol(sx, sy, v.dataZ);
        }
    }

    /// <summary>
    /// Returns the default query string format for image maps on the chart. For 3D scatter
    /// charts, the query string can contain the following variables: {dataSetName} (series name),
    /// {dataSetNo} (group index), {name} (alias for dataSetName), {dataItem} (point index),
    /// {x}, {y} and {z} (x, y and z values).
    /// </summary>
    private String getDefaultQueryString()
    {
        return "x={x}&y={y}&z={z}&dataSet={dataSetNo}&dataSetName={name}";
    }

    /// <summary>
    /// Internal method for returning image map used by the ChartViewer.
    /// <param name="url">The URL to go when the point is clicked on.</param>
    /// <param name="queryFormat">The query string that describes what information to pass
    /// when the query point is clicked on</param>
    /// <param name="extraAttr">Extra attributes to be added to the <![CDATA[<]]area> tags.</param>
    /// </summary>
    String onGetHTMLImageMap(String url, String queryFormat, String extraAttr, int offsetX,
        int offsetY)
    {
        //
        // url == "{disable}" means do not do image map.
        //
        if ((url != null) && (url.equals("{disable}")))
            return null;

        //
        // Default query string format to use if not specified
        //
        queryFormat = util.combineQuery(queryFormat, getDefaultQueryString());
        url = util.replaceString(url, "{none}", "");
        queryFormat = util.replaceString(queryFormat, "{none}", "");
        extraAttr = util.replaceString(extraAttr, "{none}", "");

        //
        // Append the query string to the url
        //
        url = util.urlJoin(url, queryFormat);

        //
        // Output points as hotspots
        //
        StringBuffer buffer = new StringBuffer();
        CDParser parser = new CDParser(null, 0);
        // The loop runs from the end of the depth order. The front-most symbols come first in the
        // map, so they win where hotspots overlap.
        for (int i = noOfPoints - 1; i >= 0; --i)
        {
            ZPoint p = points[i];
            ThreeDScatterGroup g = (ThreeDScatterGroup)groups.get(p.group);
            int[] coors = g.getSymbolMap(engine3D.toDisplayX(p.x), engine3D.toDisplayY(p.y));
            if (coors != null)
                util.makeHTMLImageMap(buffer, coors, offsetX, offsetY,
                    formatAttr(parser, url, p, 2),
                    formatAttr(parser, extraAttr, p, 1));
        }
        return buffer.toString();
    }

    /// <summary>
    /// Format attribute string using the given format string and ZPoint.
    /// <param name="p">The CDParser instance</param>
    /// <param name="queryFormat">The query string representing the attributes</param>
    /// <param name="point">The ZPoint instance</param>
    /// <param name="parserFlags">The parserFlags to initialize CDParser</param>
    /// </summary>
    private String formatAttr(CDParser p, String queryFormat, ZPoint point, int parserFlags)
    {
        p.init(queryFormat, parserFlags);
        return formatAttr(p, point);
    }

    /// <summary>
    /// Format attribute string using the given format string and group index.
    /// <param name="p">The CDParser instance</param>
    /// <param name="group">The group index</param>
    /// </summary>
    String formatAttr(CDParser p, int group)
    {
        // A dummy point carries only the group index, for legend text. Per-point fields are read
        // as zero.
        return formatAttr(p, new ZPoint(group, 0, 0, 0, 0, 0, 0, 0, null));
    }

    /// <summary>
    /// Format attribute string using the given format string and ZPoint.
    /// <param name="p">The CDParser instance</param>
    /// <param name="point">The ZPoint instance</param>
    /// </summary>
    private String formatAttr(CDParser p, ZPoint point)
    {
        String attr;
        while ((attr = p.getNextAttr()) != null)
            formatAttr(p, point, attr);
        return p.getResult(formatter);
    }

    //
    // Format attribute strings using ZPoint
    //
    private void formatAttr(CDParser p, ZPoint point, String attr)
    {
        if (attr == null)
            return;

        if (point != null)
        {
            //
            // x, y and z values and labels
            //
            if (formatAttr(p, attr, "z", point.dataZ))
                return;
            if (formatAttr(p, attr, "x", point.dataX))
                return;
            if (formatAttr(p, attr, "y", point.dataY))
                return;
            if (formatAttr(p, attr, "xLabel", xAxis(), point.dataX))
                return;
            if (formatAttr(p, attr, "yLabel", yAxis(), point.dataY))
                return;
            if (formatAttr(p, attr, "zLabel", zAxis(), point.dataZ))
                return;

            //
            // series name
            //
            if (attr.equals("dataSetName") || attr.equals("name"))
            {
                p.replaceAttr(((ThreeDScatterGroup)groups.get(point.group)).name);
                return;
            }

            //
            // index number
            //
            if (formatAttr(p, attr, "dataItem", point.zIndex))
                return;
            if (formatAttr(p, attr, "dataSetNo", point.group))
                return;
        }

        // Other attributes are handled by the custom attribute formatting
        formatCustomAttr(p, formatter, point.group, point.zIndex, attr);
    }

    // <summary>
    // Return true if formats a numberic field
    // <param name="p">instance of CDParser</param>
    // <param name="attr">attribute field to format</param>
    // <param name="target">target field to match</param>
    // <param name="v">value</param>
    // </summary>
    private boolean formatAttr(CDParser p, String attr, String target, double v)
    {
        if (!attr.equals(target))
            return false;
        p.replaceAttr(formatter.format(p.getFormatString(), v));
        return true;
    }

    // <summary>
    // Return true if formats a label field
    // <param name="p">instance of CDParser</param>
    // <param name="attr">attribute field to format</param>
    // <param name="target">target field to match</param>
    // <param name="a">The axis providing the labels</param>
    // <param name="v">value</param>
    // </summary>
    private boolean formatAttr(CDParser p, String attr, String target, Axis a, double v)
    {
        if (!attr.equals(target))
            return false;
        p.replaceAttr(a.internalGetFormattedLabel(p.getFormatString(), v));
        return true;
    }
}
