package RalriTia;

import java.util.ArrayList;
import java.util.Vector;

//
// Layer for drawing lines (in 2D or 3D) for the data sets, with optional symbols and data labels.
//
public class LineLayer extends Layer
{
    boolean splineMode;
    private boolean useFastLineMode;


    int imageMapWidth;
    int brokenLineColor;
    private int brokenLineWidth;

    private static class Dimension
    {
        int width;
        int height;

        Dimension(int width, int height)
        {
            this.width = width;
            this.height = height;
        }
    }

    static class XYPoint //Point with gap attribute
    {
        double x;
        double y;
        boolean isolated;

        XYPoint(double xx, double yy) {
            this(xx, yy, false);
        }

        XYPoint(double xx, double yy, boolean b) {
            x = xx;
            y = yy;
            isolated = b;
        }
    }

    static class MultiLine extends LineObj
    {
        private int lower_bound(double x)
        {
            int first = 0;
            int noOfElements = coors.size();
            while (noOfElements > 0)
            {
                int mid = noOfElements / 2 ;
                int midElement = first + mid;
                // Binary search for the first index whose x is not less than the target, for
                // coordinates sorted in ascending x. Returns coors.size() when every x is smaller,
                // and 0 on an empty vector.
                if (((XYPoint)coors.elementAt(midElement)).x < x)
                {
                    first = midElement + 1;
                    noOfElements -= mid + 1;
                }
                else
                {
                    noOfElements = mid;
                }
            }
            return first;
        }

        private int upper_bound(double x)
        {
            int first = 0;
            int noOfElements = coors.size();
            while (noOfElements > 0)
            {
                int mid = noOfElements / 2 ;
                int midElement = first + mid;
                // Mirror of lower_bound for coordinates sorted in descending x: finds the first
                // index whose x is not greater than the target. Returns coors.size() when every x
                // is larger.
                if (((XYPoint)coors.elementAt(midElement)).x > x)
                {
                    first = midElement + 1;
                    noOfElements -= mid + 1;
                }
                else
                {
                    noOfElements = mid;
                }
            }
            return first;
        }

        void setData(double xCoor, double yCoor, int noUsed)
        {
            // 1.7E308 marks a missing value. A missing point is not stored; instead the last
            // stored point is flagged isolated, so the segment leaving it spans a gap. A missing
            // value before any stored point leaves nothing to flag and is dropped.
            if ((xCoor != 1.7E308) && (yCoor != 1.7E308))
                coors.add(new XYPoint(xCoor, yCoor));
            else if (coors.size() > 0)
                ((XYPoint)coors.lastElement()).isolated = true;
        }

        void layout(int plotAreaLeftX, int plotAreaTopY, int plotAreaWidth, int plotAreaHeight)
        {
            originX = plotAreaLeftX;
            originY = plotAreaTopY;
        }

        double getY(double x)
        {
            isIsolated = false;
            if (coors.size()<= 0)
                return 1.7E308;

            // Stored coordinates are absolute, while callers pass x relative to the origin set by
            // layout, so x is shifted in and the result is shifted back out by originY.
            x += originX;

            int i = 0;
            // The sort direction is judged only from the first and last points. The search is
            // correct only if the whole vector is monotonic in x, which holds when x values are
            // fed in axis order.
            if (((XYPoint)coors.firstElement()).x <= ((XYPoint)coors.lastElement()).x)
                // vector is sorted in ascending order
                i = lower_bound(x);
            else
                // vector is sorted in descending order
                i = upper_bound(x);

            // A target beyond the last point in the search direction has no segment to interpolate
            // on, so it returns the missing-value marker.
            if (i == coors.size())
                return 1.7E308;

            XYPoint pi = (XYPoint)coors.elementAt(i);
            if (pi.x == x)
            {
                isIsolated = pi.isolated;
                return pi.y - originY;
            }

            // The target lies before the first point, so there is no earlier point to interpolate
            // from.
            if (i == 0)
                return 1.7E308;
            
            XYPoint pj = (XYPoint)coors.elementAt(i - 1);
            // The segment from pj to pi belongs to pj, so the gap flag of pj decides whether the
            // interpolated y lies on a broken-line span.
            isIsolated = pj.isolated;
            // alpha is the distance from pi as a fraction of the segment. For example, pj.x=10,
            // pi.x=20 and x=15 give alpha=0.5, the midpoint of the two y values.
            double alpha = (pi.x - x) / (pi.x - pj.x);
            return (1 - alpha) * pi.y + alpha * pj.y - originY;
        }

        int originX;
        int originY;
        Vector coors = new Vector();
    }

    private interface PointStream
    {
        void addPoint(double x, double y);

        void close();
    }

    private double[] symbolScaleX;
    private double[] symbolScaleY;
    private int symbolScaleTypeX;
    private int symbolScaleTypeY;

    private Vector lines;

    //
    // Layout the line layer.
    //
    void layoutChart()
    {
        super.layoutChart();

        if (dataSets.size() <= 0)
            return;

        // Each data set gets an equal slice of the 3D depth and is offset by its index times that
        // slice. Integer division drops the remainder, so for example xDepth=10 with 3 data sets
        // gives slices of 3.
        int subXDepth = xDepth / dataSets.size();
        int subYDepth = yDepth / dataSets.size();
        // With swapped axes the depth offsets run in the opposite direction.
        if (swapXY) {
            subXDepth = - subXDepth;
            subYDepth = - subYDepth;
        }

        for (int i = 0; i < dataSets.size(); ++i)
        {
            //
            // Get the line object associated with the data set
            //
            MultiLine line = (MultiLine)getLine(i);

            //
            // Layout the line
            //
            int xOffset = subXDepth * i;
            int yOffset = subYDepth * i;
            DataSet d = getDataSet(i);
            int noOfPoints = ase.getLength(d.values);
            // Fast mode is used only when there are at least 3 data points per horizontal pixel of
            // the x axis span. Sparser data gets every point added as-is.
            if ((useFastLineMode) && (dataSetSize >= Math.abs(getXCoor(container.xAxis().getMaxValue()) -
                getXCoor(container.xAxis().getMinValue())) * 3)) {
                //
                // For a large data set, multiple points that fall on the same horizontal pixel are
                // gathered, so that only a few points per pixel are added to the line.
                //

                //
                // The current vertical line being plotted. closeI and openI are the indices of the last
                // and first points that fall within a pixel for that vertical line.
                //
                double closeY = 1.7E308;
                double closeX = 1.7E308;
                double openY = 1.7E308;
                double openX = 1.7E308;
                double lowY = 1.7E308;
                double lowX = 1.7E308;
                double highY = 1.7E308;
                double highX = 1.7E308;
                // -2147483647 marks "no pixel yet" and also "invalid point", so an invalid point
                // never matches a real pixel column.
                int xCoor = -2147483647;
                int closeI = -2147483647;
                int openI = -2147483647;
                int lowI = -2147483647;
                int highI = -2147483647;

                //
                // The final line should be reversed if the axis is reversed
                //
                for (int j = 0; j <= noOfPoints; ++j)
                {
                    // On a reversed axis the points are read from the end, so x coordinates still
                    // arrive in increasing pixel order.
                    int k = container.xAxis().isReversed() ? noOfPoints - j - 1 : j;
                    double yValue = (j < noOfPoints) ? d.values[k] : 1.7E308;
                    double xValue = (j < noOfPoints) ? getXValue(k) : 1.7E308;
                    if (xValue != 1.7E308)
                        xValue = getExactXCoor(xValue) + xOffset;
                    if (yValue != 1.7E308)
                        yValue = getExactYCoor(yValue, d.yAxis) - yOffset;
                    // A point with a missing x or y gets the invalid pixel marker. It then ends
                    // the current pixel group, and consecutive invalid points compare equal, so
                    // only the first of them does any work.
                    int currentXCoor = ((xValue != 1.7E308) && (yValue != 1.7E308)) ? 
                        (int)ase.round(xValue) : -2147483647;

                    if (currentXCoor == xCoor)
                    {
                        //
                        // The current point falls on the same pixel as the previous point. It is not
                        // added directly; only the high, low and close points of the pixel are kept.
                        //

                        if (currentXCoor != -2147483647)
                        {
                            //
                            // Remember the points with max and min y.
                            //
                            if (yValue > highY)
                            {
                                highY = yValue;
                                highX = xValue;
                                highI = j;
                            }
                            if (yValue < lowY)
                            {
                                lowY = yValue;
                                lowX = xValue;
                                lowI = j;
                            }

                            //
                            // This is the potential closeY that may be plotted.
                            //
                            closeY = yValue;
                            closeX = xValue;
                            closeI = j;
                        }
                    }
                    else
                    {
                        //
                        // The current point falls on a different pixel from the previous point.
                        //

                        //
                        // Two points are very close if both are valid and their pixels are adjacent.
                        //
                        boolean isVeryClose = (currentXCoor != -2147483647) && (xCoor != -2147483647) && 
                            (Math.abs(currentXCoor - xCoor) <= 1);

                        // openI is negative before the first point and is set to -1 when the
                        // previous pixel was adjacent, so in those cases no separate open point is
                        // added.
                        if (openI >= 0)
                        {
                            //
                            // Add the open point of the previous pixel.
                            //
                            line.setData(openX, openY, openI);
                        }

                        if (xCoor != -2147483647)
                        {
                            //
                            // If the low point comes before the high point, swap them so that the earlier
                            // one is added first.
                            //
                            if (lowI < highI)
                            {
                                double tempf = highX;
                                highX = lowX;
                                lowX = tempf;

                                tempf = highY;
                                highY = lowY;
                                lowY = tempf;

                                int tempi = highI;
                                highI = lowI;
                                lowI = tempi;
                            }

                            //
                            // Add the high, low and close points, skipping those that duplicate the point
                            // added before them.
                            //
                            if ((openI == -1) || (highX != openX) || (highY != openY))
                                line.setData(highX, highY, highI);
                            if ((lowX != highX) || (lowY != highY))
                                line.setData(lowX, lowY, lowI);
                            // Adjacent pixels skip the close point, because the next pixel's first
                            // point follows right after it.
                            if (!isVeryClose && ((closeX != lowX) || (closeY != lowY)))
                                line.setData(closeX, closeY, closeI);
                        }

                        //
                        // The current point now becomes the open point for the next vertical line.
                        //
                        closeI = highI = openI = i;
                        closeX = highX = lowX = openX = xValue;
                        closeY = highY = lowY = openY = yValue;

                        //
                        // If this is very near the previous point, the open point is not added.
                        //
                        if (isVeryClose)
                            openI = -1;

                        xCoor = currentXCoor;
                    }
                }
            }
            else
            {
                for (int j = 0; j < noOfPoints; ++j)
                {
                    //
                    // Values and labels should be reversed if the axis is reversed
                    //
                    int k = container.xAxis().isReversed() ? d.values.length - j - 1 : j;

                    double yValue = d.values[k];
                    double xValue = getXValue(k);
                    if (xValue != 1.7E308)
                        xValue = getExactXCoor(xValue) + xOffset;
                    if (yValue != 1.7E308)
                        yValue = getExactYCoor(yValue, d.yAxis) - yOffset;
                    // A point with a missing coordinate is still passed in, so setData can mark a
                    // gap on the previous point.
                    line.setData(xValue, yValue, j);
                }
            }
            // Each line's origin is shifted by its depth offset, so getY on the line answers in
            // coordinates relative to that data set's slice.
            layoutLineObj(xOffset, yOffset, line);
        }
    }
    
    void layoutLegend()
    {
        //
        // If cylindrical effect is used, data sets without a shadow colour get a default one.
        //
        if (Chart.isCylinderEffect(raisedEffect))
        {
            for (int j = 0; j < dataSets.size(); ++j)
            {
                DataSet d = getDataSet(j);
                // -1 means no shadow colour was set. Cylinder shading needs a shadow colour, so
                // the default -65529 is filled in, the same value given as the second colour-table
                // entry when painting.
                if (d.shadowColor == -1)
                    d.shadowColor = -65529;
            }
        }
        super.layoutLegend();
    }

    //
    // Paint the line layer.
    //
    void paint()
    {
        //
        // Do not draw if no data set
        //
        if (dataSets.size() <= 0)
            return;

        int subXDepth = xDepth / dataSets.size();
        int subYDepth = yDepth / dataSets.size();
        Layer.LayerPainter p = getPainter(subXDepth, subYDepth);
        // The half-brightness gap colour is computed on first use only and reused for the rest of
        // the paint.
        int halfBrokenLineColor = -1; // Gapcolor at half brightness (will initialize when needed);

        // input parameters to Phong illumination model for the line segments.
        double ambientLighting = 1;
        double diffuseLighting = 0;
        double specularLighting = 0;
        double shininess = 0;

        // cylindrical drawing mode
        boolean isPhongLighting = Chart.isCylinderEffect(raisedEffect);
        if (isPhongLighting) {
            // Use Phong illumination model and Gouraud shading
            double[] phong = Chart.getPhongLighting(raisedEffect);
            ambientLighting = phong[0];
            diffuseLighting = phong[1];
            specularLighting = phong[2];
            // Shininess is truncated to an integer exponent.
            shininess = (int)phong[3];
        }

        // Draw the data sets in reverse order
        int pXDepth = swapXY ? -subYDepth : subXDepth;
        int pYDepth = swapXY ? -subXDepth : subYDepth;
        for (int j = dataSets.size() - 1; j >= 0; --j)
        {
            //
            // Get the renderer object for the line.
            //
            DataSet d = getDataSet(j);

            drawarea.setColorTable(d.color, -65529);
            Vector coors = ((MultiLine)getLine(j)).coors;

            p.initLineTo();
            int splineSideBorderStart = -1;
            for (int i = 0; i < (coors.size() - 1); ++i)
            {
                //
                // Render the line
                //
                XYPoint coor = (XYPoint)coors.elementAt(i);
                XYPoint nextCoor = (XYPoint)coors.elementAt(i + 1);

                //
                // Get the line color and width based on whether it is in a broken line area or not.
                //
                int lineColor = coor.isolated ? brokenLineColor : d.color;
                int lineWidth = (coor.isolated && (brokenLineWidth != -1)) ? brokenLineWidth : d.lineWidth;

                //
                // Skip if the lineWidth is 0 or gap
                //
                if ((lineWidth <= 0) || (coor.isolated && (lineColor == -16777216)))
                    continue;

                if ((subXDepth == 0) && (subYDepth == 0))
                {
                    //
                    // In 2D mode, we render the line directly
                    //
                    p.lineTo(coor.x, coor.y, nextCoor.x, nextCoor.y, lineColor, lineWidth);
                }
                else
                {
                    //
                    // In 3D mode, we need to render a plane segment around the line segment to create the
                    // 3D effect.
                    //

                    //
                    // Determine if the plane segment is in shadow, based on the direction of the segment
                    // relative to the 3D depth (reversed in swapped axis mode).
                    //
                    boolean surfaceInShadow = (((coor.y - nextCoor.y) * xDepth > (nextCoor.x - coor.x) * yDepth) ^
                        swapXY);

                    // determine the color of the surface
                    if (surfaceInShadow)
                    {
                        if (coor.isolated)
                        {
                            if (!isPhongLighting)
                            {
                                // half-brightness brokenLineColor	
                                if (halfBrokenLineColor == -1)
                                    halfBrokenLineColor = drawarea.halfColor(brokenLineColor);
                                lineColor = halfBrokenLineColor;
                            }
                        }
                        else
                            lineColor = d.shadowColor;
                    }

                    if (splineMode || isPhongLighting)
                    {
                        //
                        // In spline mode or with Phong illumination, the plane segment is drawn as a
                        // shaded strip and the side border is drawn separately.
                        //
                        XYPoint lastCoor = (i > 0) ? (XYPoint)coors.elementAt(i - 1) : coor;
                        XYPoint nextNextCoor = (i < (coors.size() - 2)) ? (XYPoint)coors.elementAt(i + 2) : nextCoor;

                        int edgeColor = d.edgeColor;
                        double lighting = 1;
                        double nextLighting = 1;

                        if (isPhongLighting)
                        {
                            //
                            // Cylindrical effect: Use Phong illumination model and Gouraud shading
                            //

                            if (surfaceInShadow)
                            {
                                // If the surface is in shadow, we use ambient lighting only.
                                lighting = ambientLighting;
                                nextLighting = ambientLighting;
                            }
                            else
                            {
                                // In spline mode the direction is averaged over the previous and
                                // next points, so lighting varies smoothly across joints.
                                // Otherwise each segment has its own flat direction.
                                double dx = nextCoor.x - (splineMode ? lastCoor.x : coor.x);
                                double dy = nextCoor.y - (splineMode ? lastCoor.y : coor.y);
                                double nextDx = nextNextCoor.x - coor.x;
                                double nextDy = nextNextCoor.y - coor.y;
                                if (swapXY) {
                                    dx = -dx;
                                    dy = -dy;
                                    nextDx = -nextDx;
                                    nextDy = -nextDy;
                                }

                                //
                                // The cosine between the segment normal and the light direction (1, 1) is
                                // (dx + dy) / (sqrt(2) * mag), clamped to be non-negative.
                                //
                                double cosA = Math.max(0, dx + dy) / Math.sqrt(2 * (dx * dx + dy * dy));
                                lighting = ambientLighting + diffuseLighting * cosA + specularLighting * 
                                    Math.pow(cosA, shininess);

                                if (splineMode) {
                                    double nextCosA = Math.max(0, nextDx + nextDy) / 
                                        Math.sqrt(2 * (nextDx * nextDx + nextDy * nextDy));
                                    nextLighting = ambientLighting + diffuseLighting * nextCosA + specularLighting * 
                                        Math.pow(nextCosA, shininess);
                                }
                                else
                                    nextLighting = lighting;
                            }
                        }

                        p.exactStrip(coor.x, coor.y, lighting, nextCoor.x, nextCoor.y, nextLighting, lineColor);
                        //
                        // Draw Colored Side
                        //
                        boolean nextSurfaceInShadow = ((nextCoor.y - nextNextCoor.y) * xDepth > 
                            (nextNextCoor.x - nextCoor.x) * yDepth) ^ swapXY;
                        
                        if (edgeColor != -16777216)
                        {
                            // A side border run starts at the first segment or right after a gap
                            // that is not drawn.
                            if ((i == 0) || (lastCoor.isolated && (brokenLineColor == -16777216)))
                            {
                                //
                                // First point - draw the side border for the first point
                                //
                                p.line(coor.x, coor.y, coor.x + pXDepth, coor.y - pYDepth, edgeColor);
                                splineSideBorderStart = i;
                            }
                            
                            boolean needTerminatingBorder = ((i == coors.size() - 2) || 
                                (nextCoor.isolated && (brokenLineColor == -16777216)));
                            
                            // Border lines are drawn in batches: a run is flushed when it ends or
                            // when the shadow state flips, so each batch shares one shading state.
                            boolean commitSideBorder = needTerminatingBorder || 
                                (surfaceInShadow != nextSurfaceInShadow);

                            //
                            // When the side ends or its shading changes, draw the border lines along the
                            // front and the offsetted back of the segments collected so far.
                            //
                            if (commitSideBorder) {
                                // splineSideBorderStart stays -1 only if no run has started since
                                // the last terminating border. In that case nothing is flushed.
                                if (splineSideBorderStart >= 0)
                                {
                                    p.initLineTo();
                                    for (int k = splineSideBorderStart; k <= i; ++k)
                                    {
                                        XYPoint startCoor = (XYPoint)coors.elementAt(k);
                                        XYPoint endCoor = (XYPoint)coors.elementAt(k + 1);
                                        p.lineTo(startCoor.x + pXDepth, startCoor.y - pYDepth, 
                                            endCoor.x + pXDepth, endCoor.y - pYDepth, edgeColor, 1);
                                    }

                                    for (int k = splineSideBorderStart; k <= i; ++k)
                                    {
                                        XYPoint startCoor = (XYPoint)coors.elementAt(k);
                                        XYPoint endCoor = (XYPoint)coors.elementAt(k + 1);
                                        p.lineTo(startCoor.x, startCoor.y, endCoor.x, endCoor.y, edgeColor, 1);
                                    }
                                }

                                // The next run starts at the next segment, so no segment's border
                                // is drawn twice.
                                splineSideBorderStart = i + 1;
                            }

                            if (needTerminatingBorder)
                            {
                                //
                                // Last point - draw the side border for the last point
                                //
                                p.line(nextCoor.x, nextCoor.y, nextCoor.x + pXDepth, nextCoor.y - pYDepth, edgeColor);
                                splineSideBorderStart = -1;
                            }
                        }
                    }
                    else
                    {
                        //
                        // Draw the plane segment as a surface with an edge colour depending on the shadow.
                        //
                        int edgeColor = surfaceInShadow ? d.shadowEdgeColor : d.edgeColor;

                        //
                        // Just in case the point is out of range, apply a bounding function to it.
                        //
                        int x0 = (int)ase.bound(-1.073741823E09, coor.x, 1.073741823E09);
                        int y0 = (int)ase.bound(-1.073741823E09, coor.y, 1.073741823E09);
                        int x1 = (int)ase.bound(-1.073741823E09, nextCoor.x, 1.073741823E09);
                        int y1 = (int)ase.bound(-1.073741823E09, nextCoor.y, 1.073741823E09);
                        p.surface(x0, y0, x1, y1, edgeColor, lineColor);
                    }
                }
            }
        }

        // Pending anti-aliased pixels are committed before labels and symbols are drawn, so labels
        // appear on top of the lines.
        drawarea.commitAllSuperPixels();

        //
        // Draw data labels and symbols
        //
        drawLabels();
    }

    MultiLine createLineObj()
    {
        return new MultiLine();
    }

    void layoutLineObj(int deltaX, int deltaY, MultiLine line)
    {
        // y is decreased by the depth offset because screen y grows downward while the 3D depth
        // goes up.
        line.layout(x + deltaX, y - deltaY, width, height);
    }

    int[] getImageMap(int dataSet, int dataItem)
    {
        // A negative dataSet asks for the combined bounding box of all data sets at this item,
        // built by the loop further down.
        if (dataSet >= 0)
        {
            //		
            // Get data point x, y position.
            //
            DataSet d = getDataSet(dataSet);
            double xValue = getXValue(dataItem);
            double yValue = d.values[dataItem];
            if ((xValue == 1.7E308) || (yValue == 1.7E308))
                return null;
            int midX = getXCoor(xValue);
            int midY = getYCoor(yValue, d.yAxis);
            int leftX = midX;
            int leftY = midY;

            //
            // Determine left side. Try to use the previous point to determine. If the previous point does
            // not have valid x and y values, find earlier ones when broken line is used.
            //
            for (int lastI = dataItem - 1; lastI >= 0; --lastI)
            {
                double lastXValue = getXValue(lastI);
                double lastYValue = d.values[lastI];
                if ((lastXValue == 1.7E308) || (lastYValue == 1.7E308))
                {
                    // Without a visible gap colour, a missing neighbour ends the line at this
                    // point. With a gap colour the line continues, so the search goes on to the
                    // next valid point.
                    if (brokenLineColor == -16777216)
                        break;
                }
                else
                {
                    // The map area extends only halfway to each neighbour, so adjacent points
                    // split the segment between them without overlap.
                    leftX = (midX + getXCoor(lastXValue)) / 2;
                    leftY = (midY + getYCoor(lastYValue, d.yAxis)) / 2;
                    break;
                }
            }

            //
            // Determine right side. Try to use the next point to determine. If the next point does
            // not have valid x and y values, find later points when broken line is used.
            //
            int rightX = midX;
            int rightY = midY;
            for (int nextI = dataItem + 1; nextI < d.values.length; ++nextI)
            {
                double nextXValue = getXValue(nextI);
                double nextYValue = d.values[nextI];
                if ((nextXValue == 1.7E308) || (nextYValue == 1.7E308))
                {
                    if (brokenLineColor == -16777216)
                        break;
                }
                else
                {
                    rightX = (midX + getXCoor(nextXValue)) / 2;
                    rightY = (midY + getYCoor(nextYValue, d.yAxis)) / 2;
                    break;
                }
            }

            //
            // Workout offset in 3D mode
            //
            int subXDepth = xDepth / dataSets.size() * dataSet;
            int subYDepth = yDepth / dataSets.size() * dataSet;
            if (swapXY)
            {
                subXDepth = -subXDepth;
                subYDepth = -subYDepth;
            }
            midX += subXDepth;
            rightX += subXDepth;
            leftX += subXDepth;
            midY -= subYDepth;
            rightY -= subYDepth;
            leftY -= subYDepth;

            // An imageMapWidth of 0, or an isolated point with no neighbours, gets a box based on
            // the symbol size. If the symbol has no size, the box is twice imageMapWidth on each
            // side.
            if ((imageMapWidth == 0) || ((leftX == midX) && (leftY == midY) && (rightX == midX) && (rightY == midY)))
            {
                //
                // The point is not on a line, so we can make a simple box around it.
                //
                Dimension dim = getSymbolDimension(d, dataItem);
                int width = dim.width;
                int height = dim.height;
                if (width == 0)
                    width = imageMapWidth * 2;
                if (height == 0)
                    height = imageMapWidth * 2;

                // The (width+1)/2 term gives odd widths the extra pixel on the right and bottom.
                // For example, a width of 5 spans 2 pixels left and 3 pixels right.
                return fixRect(midX - width / 2, midY - height / 2, midX + (width + 1) / 2, midY + (height + 1) / 2);
            }
            else
            {
                //
                // The point falls on a line. We construct a polygon around the line near the point.
                //
                return makeImageMap(leftX, leftY, midX, midY, rightX, rightY);
            }
        }

        //
        // For all data sets, we use the bounding box of the image maps of the individual data sets.
        //
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxX = -2147483647;
        int maxY = -2147483647;
        for (int i = 0; i < dataSets.size(); ++i)
        {
            if ((getDataSet(i).values != null) && (dataItem < getDataSet(i).values.length))
            {
                int[] coors = getImageMap(i, dataItem);
                if (coors != null)
                {
                    for (int n = 0; n < coors.length; n += 2)
                    {
                        minX = Math.min(minX, coors[n]);
                        maxX = Math.max(maxX, coors[n]);
                        minY = Math.min(minY, coors[n + 1]);
                        maxY = Math.max(maxY, coors[n + 1]);
                    }
                }
            }
        }

        // minX is still above maxX only when no data set produced a map area.
        if (minX > maxX)
            return null;
        else
            return new int[]{minX, minY, maxX, maxY};
    
    }

    boolean isAinB(int[] a, int[] b)
    {
        if (b == null)
            return false;

        //
        // Checks if box a lies within box b, allowing a margin of up to imageMapWidth (limited to half
        // the smaller box size) in each direction.
        //
        int xMargin = Math.min(imageMapWidth, Math.min(Math.abs(b[0] - b[2]), Math.abs(a[0] - a[2])) / 2);
        int yMargin = Math.min(imageMapWidth, Math.min(Math.abs(b[1] - b[3]), Math.abs(a[1] - a[3])) / 2);

        if ((Math.min(b[0], b[2]) - xMargin <= Math.min(a[0], a[2])) && (Math.min(b[1], b[3]) - yMargin <= 
            Math.min(a[1], a[3])) && (Math.max(b[0], b[2]) + xMargin >= Math.max(a[0], a[2])) && 
            (Math.max(b[1], b[3]) + yMargin >= Math.max(a[1], a[3])))
            return true;
        else
            return false;
    }

    void formatAttr(CDParser p, String attr, int dataSet, int dataItem, double v)
    {
        //
        // Process the "z", "zx" and "zy" attributes using symbolScaleX or symbolScaleY. For "z",
        // symbolScaleX has higher priority over symbolScaleY.
        //
        if (dataItem >= 0) {
            if (attr.equals("z")) {
                // Without a scale value for this item, the z attributes format as 0 instead of
                // falling back to the base handler.
                v = 0;
                if ((symbolScaleX != null) && (symbolScaleX.length > dataItem))
                    v = symbolScaleX[dataItem];
                else if ((symbolScaleY != null) && (symbolScaleY.length > dataItem))
                    v = symbolScaleY[dataItem];
                p.replaceAttr(formatter.format(p.getFormatString(), v));
                return;
            }

            if (attr.equals("zx")) {
                v = 0;
                if ((symbolScaleX != null) && (symbolScaleX.length > dataItem))
                    v = symbolScaleX[dataItem];
                p.replaceAttr(formatter.format(p.getFormatString(), v));
                return;
            }

            if (attr.equals("zy")) {
                v = 0;
                if ((symbolScaleY != null) && (symbolScaleY.length > dataItem))
                    v = symbolScaleY[dataItem];
                p.replaceAttr(formatter.format(p.getFormatString(), v));
                return;
            }
        }
        super.formatAttr(p, attr, dataSet, dataItem, v);
     }

    //
    // Image map for the line passing through (x1, y1), (x2, y2) and (x3, y3).
    //
    int[] makeImageMap(int x1, int y1, int x2, int y2, int x3, int y3)
    {
        if ((xDepth == 0) && (yDepth == 0))
            // Image map for 2D line charts
            return makeImageMap2D(x1, y1, x2, y2, x3, y3);
        else
            // Image map for 3D line charts
            return makeImageMap3D(x1, y1, x2, y2, x3, y3);
    }

    // Image map for a line by generating a rectangle enclosing the line.
    private int[] makeImageMap2D(int x1, int y1, int x2, int y2)
    {
        //
        // If the line is very short, we just construct a square around (x1, y1). For the 
        // remaining cases, (x1, y1) and (x2, y2) must be distinct.
        //
        double dx = x2 - x1;
        double dy = y2 - y1;
        double norm = Math.sqrt(dx * dx + dy * dy);
        // For segments no longer than imageMapWidth, the rectangle would degenerate, so a square
        // of half-size imageMapWidth around the first point is used.
        if (norm <= imageMapWidth)
            return fixRect(x1 - imageMapWidth, y1 - imageMapWidth, x1 + imageMapWidth, y1 + imageMapWidth);

        //
        // Get the polygon edges
        //
        double scaleFactor = imageMapWidth / norm;
        dx *= scaleFactor;
        dy *= scaleFactor;
        double[] ptr = new double[]{x1 - dx + dy, y1 - dy - dx, x1 - dx - dy, y1 - dy + dx, x2 - dy, y2 + dx, 
            x2 + dy, y2 - dx};

        //
        // Return the fixed array.
        //
        return fixArray(ptr);
    }

    //
    // Image map for a line based on three points (x1, y1), (x2, y2), (x3, y3) by generating a polygon
    // enclosing both segments, joined at the turning point (x2, y2).
    //
    private int[] makeImageMap2D(int x1, int y1, int x2, int y2, int x3, int y3)
    {
        //
        // If the segment 1-2 is very short, we remove point 1.
        //
        double dx1 = x2 - x1;
        double dy1 = y2 - y1;
        double norm1 = Math.sqrt(dx1 * dx1 + dy1 * dy1);
        // Dropping a short segment falls back to the single-segment map around point 2, so the
        // joint point always lies in the area.
        if (norm1 <= imageMapWidth)
            return makeImageMap2D(x2, y2, x3, y3);

        //
        // If the segment 2-3 is very short, we remove point 3.
        //
        double dx2 = x3 - x2;
        double dy2 = y3 - y2;
        double norm2 = Math.sqrt(dx2 * dx2 + dy2 * dy2);
        if (norm2 <= imageMapWidth)
            return makeImageMap2D(x2, y2, x1, y1);

        dx1 /= norm1; dy1 /= norm1;
        dx2 /= norm2; dy2 /= norm2;

        //
        // (dx12, dy12) is the sum of the unit directions of the line segments 1-2 and 2-3
        //
        double dx12 = dx2 + dx1;
        double dy12 = dy2 + dy1;
        double norm12 = Math.sqrt(dx12 * dx12 + dy12 * dy12);

        // Unit directions that sum to almost zero point opposite each other. The joint bisector is
        // then undefined.
        if (norm12 <= 1e-10)
        {
            //
            // The line makes a 180 degree turn. We keep only the longer segment.
            //
            return (norm1 >= norm2) ? makeImageMap2D(x2, y2, x1, y1) : makeImageMap2D(x2, y2, x3, y3);
        }

        // Normalize (dx12, dy12).
        dx12 /= norm12; dy12 /= norm12;

        double[] pts = new double[20];
        int noOfPoints = 0;

        //
        // If the 1-2-3 angle turns the other way, we negate all the directions.
        //
        double cosAngle = dx1 * dy12 - dy1 * dx12;
        if (cosAngle < 0)
        {
            dx1 = -dx1; dy1 = -dy1;
            dx2 = -dx2; dy2 = -dy2;
            dx12 = -dx12; dy12 = -dy12;
        }

        //
        // If the turn is not very sharp, a single point is used for the joint between the two segments.
        // Otherwise, two points are used to cut off the pointed corner.
        //
        pts[noOfPoints++] = x1 + dy1 * imageMapWidth;
        pts[noOfPoints++] = y1 - dx1 * imageMapWidth;

        double sinAngle = dx1 * dx12 + dy1 * dy12;
        // Offsetting along the bisector by imageMapWidth/sin keeps the outer edge at a
        // perpendicular distance of imageMapWidth from both segments. sin of zero is replaced by a
        // huge length.
        double d12Len = (sinAngle != 0) ? (imageMapWidth / sinAngle) : 1e10;

        // Below about 0.7, roughly a 90° turn, the miter point would stick out too far, so it is
        // cut off with two points instead.
        if (Math.abs(sinAngle) >= .7)
        {
            pts[noOfPoints++] = x2 + dy12 * d12Len;
            pts[noOfPoints++] = y2 - dx12 * d12Len;
        }
        else
        {
            //
            // The turning angle is too sharp, so the corner is replaced by two points.
            //   
            double dx1O = -dy1 + dy12;
            double dy1O = dx1 - dx12;
            double norm1O = Math.sqrt(dx1O * dx1O + dy1O * dy1O);
            if (0 == norm1O)
                return null;
            
            dx1O /= norm1O;
            dy1O /= norm1O;

            double dx3O = -dy12 + dy2;
            double dy3O = dx12 - dx2;
            // The second cut direction is divided by the first direction's norm. The two normals
            // are mirror images, so their lengths match.
            dx3O /= norm1O;
            dy3O /= norm1O;

            double sinAngle1O = dy12 * dy1O + dx12 * dx1O;
            if (0 == sinAngle1O)
                return null;

            double d1OLen = imageMapWidth / sinAngle1O;

            pts[noOfPoints++] = x2 + dy1O * d1OLen;
            pts[noOfPoints++] = y2 - dx1O * d1OLen;
            pts[noOfPoints++] = x2 + dy3O * d1OLen;
            pts[noOfPoints++] = y2 - dx3O * d1OLen;
        }

        pts[noOfPoints++] = x3 + dy2 * imageMapWidth;
        pts[noOfPoints++] = y3 - dx2 * imageMapWidth;
        // The inner corner point is used only if its offset along a segment fits within that
        // segment. Otherwise the inner edge is cut at the segment's length.
        boolean d1LongEnough = (d12Len * Math.abs(cosAngle)) <= norm1;
        boolean d2LongEnough = (d12Len * Math.abs(cosAngle)) <= norm2;

        if (d2LongEnough)
        {
            pts[noOfPoints++] = x3 - dy2 * imageMapWidth;
            pts[noOfPoints++] = y3 + dx2 * imageMapWidth;
            pts[noOfPoints++] = x2 - dy12 * d12Len;
            pts[noOfPoints++] = y2 + dx12 * d12Len;
        }
        else
        {
            double len = norm2 / Math.abs(cosAngle);
            pts[noOfPoints++] = x2 - dy12 * len;
            pts[noOfPoints++] = y2 + dx12 * len;
        }

        if (d1LongEnough)
        {
            // If point 2 has been added, it does not need to be added again
            if (!d2LongEnough)
            {
                pts[noOfPoints++] = x2 - dy12 * d12Len;
                pts[noOfPoints++] = y2 + dx12 * d12Len;
            }
            pts[noOfPoints++] = x1 - dy1 * imageMapWidth;
            pts[noOfPoints++] = y1 + dx1 * imageMapWidth;
        }
        else
        {
            // When the segments are equal in length, the inner point was already added in the d2
            // branch, so adding it again would duplicate a vertex.
            if (norm1 != norm2)
            {
                double len = norm1 / Math.abs(cosAngle);
                pts[noOfPoints++] = x2 - dy12 * len;
                pts[noOfPoints++] = y2 + dx12 * len;
            }
        }

        return fixArray(pts, noOfPoints);
    }

    // Image map for a line by generating a parallelogram enclosing the line and its 3D depth.
    int[] makeImageMap3D(int x1, int y1, int x2, int y2)
    {
        //
        // If the line is a single point, expand it by one pixel on each side.
        //
        if ((x1 == x2) && (y1 == y2)) {
            --x1;
            ++x2;
        }

        //
        // Workout offset in 3D mode
        //
        int dx = Math.max(1, xDepth / dataSets.size());
        int dy = Math.max(1, yDepth / dataSets.size());
        if (swapXY)
        {
            int temp = dx;
            dx = -dy;
            dy =  -temp;
        }

        // the top and bottom edges of the parallelogram are parallel to the line.
        double[] ret = new double[]{x1, y1, x2, y2, x2+dx, y2-dy, x1+dx, y1-dy};
        return fixArray(ret);
    }

    private int[] makeImageMap3D(int x1, int y1, int x2, int y2, int x3, int y3)
    {
        //
        // If the points (x1, y1), (x2, y2) and (x3, y3) coincide or are colinear, use only the two
        // ends that are furthest apart, as the polygon would otherwise not be simple.
        //
        if (((x1 == x2) && (y1 == y2)) || ((x2 == x3) && (y2 == y3)))
            return makeImageMap3D(x1, y1, x3, y3);

        if ((x1 == x3) && (y1 == y3))
            return makeImageMap3D(x1, y1, x2, y2);

        // This checks colinearity with exact integer cross products. Three colinear points would
        // fold the polygon back on itself.
        if ((x1 - x2) * (y2 - y3) == (x2 - x3) * (y1 - y2))
        {
            // Lengths are Manhattan distances computed in long, to avoid int overflow. Manhattan
            // length is enough to rank colinear segments.
            long d13 = Math.abs((long)x1 - x3) + Math.abs((long)y1 - y3);
            long d12 = Math.abs((long)x1 - x2) + Math.abs((long)y1 - y2);
            long d23 = Math.abs((long)x2 - x3) + Math.abs((long)y2 - y3);
            if ((d13 >= d12) && (d13 >= d23))
                return makeImageMap3D(x1, y1, x3, y3); // length of d13 is maximum
            else if (d12 >= d23)
                return makeImageMap3D(x1, y1, x2, y2); // length of d12 is maximum
            else
                return makeImageMap3D(x2, y2, x3, y3); // length of d23 is maximum
        }

        //
        // Workout offset in 3D mode
        //
        int dx = Math.max(1, xDepth / dataSets.size());
        int dy = Math.max(1, yDepth / dataSets.size());
        if (swapXY)
        {
            int temp = dx;
            dx = -dy;
            dy = -temp;
        }	


        //
        // If the sign of the shadow for segments 1-2 and 2-3 is different, the parallelograms of the
        // two segments are merged as two polygons. Otherwise, a single polygon is used.
        //
        int shadow12Polarity = ase.sign((y1 - y2) * dx + (x1 - x2) * dy);
        int shadow23Polarity = ase.sign((y2 - y3) * dx + (x2 - x3) * dy);
        double[] ret;
        // When the two segments fall on opposite sides of the depth direction, the single
        // six-point outline would cross itself, so the two parallelograms are merged instead.
        if (shadow12Polarity * shadow23Polarity < 0)
        {
            double[] p1 = new double[]{x1, y1, x2, y2, x2+dx, y2-dy, x1+dx, y1-dy};
            double[] p2 = new double[]{x2, y2, x3, y3, x3+dx, y3-dy, x2+dx, y2-dy};
            ret = mergeSimplePolygons(p1, p2);
        }
        else
            ret = new double[]{x1, y1, x2, y2, x3, y3, x3+dx, y3-dy, x2+dx, y2-dy, x1+dx, y1-dy};

        //
        // Return the fixed array.
        //
        return fixArray(ret);
    }

    private double simplePolygonSignedArea(double x1, double y1, double x2, double y2, double x3, double y3)
    {
        return (x1 - x2) * (y2 - y3) - (x2 - x3) * (y1 - y2);
    }

    private double simplePolygonSignedArea(double[] coor)
    {
        double ret = 0;
        for(int i = 0; i < coor.length; i += 2)
        {
            // This uses the shoelace formula with the last vertex wrapping around to the first.
            // Coordinates are stored as x,y pairs.
            int nextI = (i + 2) % coor.length;
            ret += (coor[i] * coor[nextI + 1]) - (coor[i + 1] * coor[nextI]);
        }

        return ret / 2;
    }

    //
    // Merge two simple polygons into a single simple polygon representing their union. If either
    // polygon is null or empty, the other one is returned.
    //
    double[] mergeSimplePolygons(double[] p1, double[] p2)
    {
        if ((p1 == null) || (p1.length == 0))
            return p2;
        if ((p2 == null) || (p2.length == 0))
            return p1;

        //
        // Find the lexicographically smallest point (smallest x, then smallest y) of each polygon.
        //
        int minP1Index = 0;
        for(int i = 2; i < p1.length; i += 2)
        {
            // The lexicographically smallest vertex is always on the convex hull, so the turn
            // there gives the polygon's true orientation.
            if ((p1[i] < p1[minP1Index]) || (p1[i] == p1[minP1Index]) && (p1[i + 1] < p1[minP1Index + 1]))
                minP1Index = i;	
        }

        int minP2Index = 0;
        for(int i = 2; i < p2.length; i += 2)
        {
            if ((p2[i] < p2[minP2Index]) || (p2[i] == p2[minP2Index]) && (p2[i + 1] < p2[minP2Index + 1]))
                minP2Index = i;	
        }

        //
        // Compute the signed area at the minimum points to get the orientation of each polygon. The
        // iteration step is +2 for one orientation and -2 (modulo the length) for the other.
        //
        int lastP1Index = (minP1Index + p1.length - 2) % p1.length;
        int nextP1Index = (minP1Index + 2) % p1.length;
        double p1Orientation = simplePolygonSignedArea(p1[lastP1Index], p1[lastP1Index + 1], p1[minP1Index], p1[minP1Index + 1],
            p1[nextP1Index], p1[nextP1Index + 1]);
        // Both polygons are walked in the same rotational direction. Stepping by length-2 modulo
        // length moves backwards by one vertex.
        int p1Step = (p1Orientation < 0) ? (p1.length - 2) : 2;

        int lastP2Index = (minP2Index + p2.length - 2) % p2.length;
        int nextP2Index = (minP2Index + 2) % p2.length;
        double p2Orientation = simplePolygonSignedArea(p2[lastP2Index], p2[lastP2Index + 1], p2[minP2Index], p2[minP2Index + 1],
            p2[nextP2Index], p2[nextP2Index + 1]);
        int p2Step = (p2Orientation < 0) ? (p2.length - 2) : 2;

        //
        // Start from the lexicographically smaller of the two minimum points.
        //
        boolean minIsP2 = (p1[minP1Index] > p2[minP2Index]) || (p1[minP1Index] == p2[minP2Index]) && 
            (p1[minP1Index + 1] > p2[minP2Index + 1]);

        //
        // If both polygons share the same minimum point, choose the polygon by the direction of the
        // edges leaving that point.
        //
        int comeFromEdge = -1;
        if ((p1[minP1Index] == p2[minP2Index]) && (p1[minP1Index + 1] == p2[minP2Index + 1]))
        {
            int nextP1 = (minP1Index + p1Step) % p1.length;
            int nextP2 = (minP2Index + p2Step) % p2.length;
            // With a shared start point, the polygon whose first edge lies further outward, judged
            // by the cross product of the two first edges, becomes the starting boundary.
            minIsP2 = ((p1[nextP1] - p1[minP1Index]) * (p2[nextP2 + 1] - p2[minP2Index + 1]) - 
                (p1[nextP1 + 1] - p1[minP1Index + 1]) * (p2[nextP2] - p2[minP2Index])) < 0;

            // The shared starting edge of the other polygon is ignored when checking for intersections.
            if (minIsP2)
                comeFromEdge = minP1Index;
            else
                comeFromEdge = minP2Index;
                
        }

        //
        // Initializing for starting at the left most point
        //
        double[] currP = minIsP2 ? p2 : p1;
        int currI = minIsP2 ? minP2Index : minP1Index;
        double currF = 0;
        double initX = currP[currI];
        double initY = currP[currI + 1];

        //
        // The result polygon.
        //
        ArrayList ret = new ArrayList();

        //
        // The iteration limit to avoid infinite loop.
        //
        int infiniteLoopProtection = p1.length * p2.length;

        while (true)
        {
            double[] altP = (currP == p1) ? p2 : p1;
            int altStep = (altP == p1) ? p1Step : p2Step;
            int currStep = (currP == p1) ? p1Step : p2Step;

            int nextI = (currI + currStep) % currP.length;
            double currX = currP[currI];
            double currY = currP[currI + 1];
            double nextX = currP[nextI];
            double nextY = currP[nextI + 1];

            double maxX = Math.max(currX, nextX);
            double minX = Math.min(currX, nextX);
            double maxY = Math.max(currY, nextY);
            double minY = Math.min(currY, nextY);

            double dX = nextX - currX;
            double dY = nextY - currY;

            //
            // If no intersection, the limit is 1. Otherwise, it will be the lowest intersection that is
            // not lower than the current position (currF). 
            //
            double switchOverCurrF = 1;
            int switchOverAltI = 0;
            double switchOverAltF = 0;

            for(int altI = 0; altI < altP.length; altI += 2)
            {
                //
                // If the alternative edge is the come-from edge, it should be ignored. 
                //
                if (altI == comeFromEdge)
                    continue;

                int nextAltI = (altI + altStep) % altP.length;
                double altX = altP[altI];
                double altY = altP[altI + 1];
                double nextAltX = altP[nextAltI];
                double nextAltY = altP[nextAltI + 1];

                //
                // If the alternative edge lies entirely outside of the box bounded by the current edge,
                // it cannot have any intersections, and should be discarded.
                //
                if ((altX < minX) && (nextAltX < minX) || (altX > maxX) && (nextAltX > maxX) || (altY < minY) && 
                    (nextAltY < minY) || (altY > maxY) && (nextAltY > maxY))
                    continue;

                double altDX = nextAltX - altX;
                double altDY = nextAltY - altY;
                double dXX = altX - currX;
                double dYY = altY - currY;
                double currIntersection;
                double altIntersection;
                double area = dX * altDY - dY * altDX;
                if (area == 0)
                {
                    //
                    // The edges are parallel or co-linear
                    //
                    if ((altDY * dXX - altDX * dYY != 0) || (dX * altDX + dY * altDY >= 0))
                        continue;
                       
                    //
                    // The edges are co-linear in opposite directions.
                    //
                    currIntersection = 0;
                    if (Math.abs(altDX) >= Math.abs(altDY))
                        altIntersection = -dXX / altDX;
                    else
                        altIntersection = -dYY / altDY;
                }
                else
                {
                    //
                    // The standard cross parameter intersection formula. 
                    //
                    currIntersection = (altDY * dXX - altDX * dYY) / area;
                    altIntersection = (dY * dXX - dX * dYY) / area;
                }

                //
                // Use the intersection if it is nearer than the one already found
                //
                if ((currIntersection >= currF) && (currIntersection < switchOverCurrF) && (altIntersection >= 0) && 
                    (altIntersection < 1))
                {
                    //
                    // If the intersection is exactly at a vertex, skip it unless the alternative edge turns
                    // outwards relative to the current polygon.
                    //
                    if (0 == currIntersection)
                    {
                        int lastI = (currI + currP.length - currStep) % currP.length;
                        double lastDX = currX - currP[lastI];
                        double lastDY = currY - currP[lastI + 1];
                        double sinLastNext = lastDX * dY - lastDY * dX;
                        double sinLastAlt = lastDX * altDY - lastDY * altDX;
                   
                        if ((sinLastNext <= 0) && (sinLastAlt >= 0) || 
                            (sinLastNext < 0 && sinLastAlt < 0 || sinLastNext > 0 && sinLastAlt > 0) && (area >= 0))
                            continue;
                    }
                    else
                    {
                        if ((currF == currIntersection) || (0 == altIntersection) && (area >= 0))
                            continue;
                    }

                    switchOverCurrF = currIntersection;
                    switchOverAltI = altI;
                    switchOverAltF = altIntersection;

                    //
                    // If the intersection is exactly at a vertex, we can use the vertex and stop searching.
                    //
                    if (0 == currIntersection)
                        break;
                }
            }

            //
            // Advance the current position to the intersection or current edge end-point.
            //
            if (switchOverCurrF < 1)
            {
                //
                // Add the intersection point then jump to the connecting polygon
                //
                if (0 != switchOverCurrF)
                {
                    ret.add(new Double(currX + switchOverCurrF * dX));
                    ret.add(new Double(currY + switchOverCurrF * dY));
                }

                currP = altP;
                // The edge just left is ignored on the next pass, so the walk does not immediately
                // switch back at the same crossing.
                comeFromEdge = currI;
                currI = switchOverAltI;
                currF = switchOverAltF;
            }
            else
            {
                //
                // Advance on the current polygon.
                //
                ret.add(new Double(currP[nextI]));
                ret.add(new Double(currP[nextI + 1]));
                currI = nextI;
                currF = 0;
                comeFromEdge = -1;
            }
               
            //
            //  Bails out once it is at the leftmost point
            //
            if (--infiniteLoopProtection <= 0)
                break;
            // The walk ends on returning to the start vertex exactly at a vertex position.
            if ((0 == currF) && (initX == currP[currI]) && (initY == currP[currI + 1]))
                break;
        }   

        //
        // Return the result polygon
        //
        double[] retArray = new double[ret.size()];
        for(int i = 0; i < retArray.length; ++i)
            retArray[i] = ((Double)ret.get(i)).doubleValue();
        return retArray;
    }

    private class PointBuffer implements PointStream
    {
        private double[] buffer;
        private int noOfPoints;

        public void addPoint(double x, double y)
        {
            if (buffer == null)
                buffer = new double[64];

            // noOfPoints counts doubles, so the buffer always holds whole pairs. The initial size
            // is 64 and it doubles when full.
            if (buffer.length == noOfPoints)
            {
                double[] temp = new double[buffer.length * 2];
                System.arraycopy(buffer, 0, temp, 0, buffer.length );
                buffer = temp;
            }

            buffer[noOfPoints++] = x;
            buffer[noOfPoints++] = y;
        }

        public void close() { ; }

        /**
         * The array is kept for reuse. Only the count is reset.
         */
        void clear()
        {
            noOfPoints = 0;
        }

        double[] getBuffer()
        {
            return buffer;
        }

        int getNoOfPoints()
        {
            return noOfPoints;
        }
    }

    /**
     * This is one stage of a Sutherland–Hodgman pipeline that clips a closed polygon against a
     * single axis-aligned edge. With swapXY, x and y are swapped on input, so the same x-limit
     * test handles top and bottom edges.
     */
    private class SideClipper implements PointStream
    {
        private double firstX;
        private double firstY;
        private double lastX;
        private double lastY;
        private double limit;
        private boolean isLeft;
        private boolean swapXY;
        private PointStream ret;

        void init(double limit, boolean isLeft, boolean swapXY, PointStream output)
        {
            this.limit = limit;
            this.isLeft = isLeft;
            this.swapXY = swapXY;
            ret = output;
            // NaN in firstX marks that no point has been seen yet in the current polygon.
            firstX = Double.NaN;
        }

        public void addPoint(double x, double y)
        {
            if (swapXY)
            {
                double temp = x;
                x = y;
                y = temp;
            }

            if (!Double.isNaN(firstX))
            {
                boolean lastXIsInside = isLeft ? (lastX >= limit) : (lastX <= limit);
                boolean xIsInside = isLeft ? (x >= limit) : (x <= limit);
                // An inside point is passed on. When an edge crosses the limit, the crossing point
                // found by linear interpolation is added as well. A point lying exactly on the
                // limit is not duplicated.
                if (lastXIsInside)
                {
                    ret.addPoint(lastX, lastY);
                    if (!xIsInside && (lastX != limit))
                        ret.addPoint(limit, ((limit - x) * lastY + (lastX - limit) * y) /
                            (lastX - x));
                }
                else
                {
                    if (xIsInside && (x != limit))
                        ret.addPoint(limit, ((limit - x) * lastY + (lastX - limit) * y) /
                            (lastX - x));
                }
            }
            else
            {
                // The first point is stored in caller orientation, because close() sends it back
                // through addPoint, which swaps again.
                firstX = swapXY ? y : x;
                firstY = swapXY ? x : y;
            }

            lastX = x;
            lastY = y;
        }

        double getLimit()
        {
            return limit;
        }

        public void close()
        {
            if (!Double.isNaN(firstX))
            {
                // The closing edge is processed by re-sending the first point. The downstream
                // stage is closed only if this stage received any points.
                addPoint(firstX, firstY);
                ret.close();
            }
            firstX = Double.NaN;
        }
    }

    class PolygonClipper
    {
        private SideClipper leftClipper;
        private SideClipper topClipper;
        private SideClipper bottomClipper;
        private SideClipper rightClipper;
        private PointBuffer outputBuffer;

        PolygonClipper()
        {
            leftClipper = new SideClipper();
            topClipper = new SideClipper();
            bottomClipper = new SideClipper();
            rightClipper = new SideClipper();
            outputBuffer = new PointBuffer();
        }

        /**
         * The stages chain left, top, bottom, right, then into the buffer. The top and right
         * stages work swapped, so each swap is undone by the next stage's own swap, and the buffer
         * receives normal x,y.
         */
        void init(double left, double top, double right, double bottom)
        {
            leftClipper.init(left, true, false, topClipper);
            topClipper.init(top, true, true, bottomClipper);
            bottomClipper.init(bottom, false, false, rightClipper);
            rightClipper.init(right, false, true, outputBuffer);
        }

        void clip(double[] points, int noOfPoints)
        {
            outputBuffer.clear();
            for (int i = 0; i < noOfPoints; i += 2)
            {
                leftClipper.addPoint(points[i], points[i + 1]);
            }
            leftClipper.close();
        }

        int[] clipRect(int x1, int y1, int x2, int y2)
        {
            // Limits are truncated to integers, so the rectangle is clipped to the same bounds as
            // the polygon stages only when those bounds are whole numbers.
            int left = (int)leftClipper.getLimit();
            int right = (int)rightClipper.getLimit();
            int top = (int)topClipper.getLimit();
            int bottom = (int)bottomClipper.getLimit();

            // A rectangle entirely outside one side gives null. Otherwise each corner is clamped
            // into the clip area.
            if ((x1 < left) && (x2 < left) || (x1 > right) && (x2 > right) || (y1 < top) && (y2 < top) || 
                (y1 > bottom) && (y2 > bottom))
                return null;

            int[] ret = new int[] {ase.bound(left, x1, right), ase.bound(top, y1, bottom), ase.bound(left, x2, right),
                ase.bound(top, y2, bottom)};
            return ret;
        }

        double[] getBuffer()
        {
            return outputBuffer.getBuffer();
        }

        int getNoOfPoints()
        {
            return outputBuffer.getNoOfPoints();
        }
    }

    PolygonClipper imageMapClipper = null;

    public void setDataCombineMethod(int m)
    {
        // ignored
    }

    void addLegendKey(int dataSetId)
    {
        DataSet d = getDataSet(dataSetId);
        container.getLegend().addKey(getLegendZ(dataSetId), new LayerLegend(this, dataSetId),  
            d.color, d.lineWidth, d.getSymbol());
    }

    void addDummyKey(int dataSetId)
    {
        DataSet d = getDataSet(dataSetId);
        container.getLegend().addKey(Integer.MAX_VALUE, (LegendText)null, d.color, d.lineWidth, d.getSymbol());
    }

    private class LineLayerIcon extends LayerIcon
    {
        LineLayerIcon(DataSet ds)
        {
            super(ds);
        }

        void paintAt(DrawArea d, int x, int y)
        {
            DrawArea symbol = ds.getSymbol();
            // Legend icons draw the data set's line colour, width and symbol. -16777216 is the
            // same "no colour" value used elsewhere in this layer.
            getLegend().drawIcon(d, x, y, ds.color, ds.lineWidth, (symbol == null) ? null : 
                new DrawAreaShape(symbol), null, -16777216);
        }
    }

    int onGetIcon(int dataSetNo)
    {
        return container.drawarea.registerShape(new LineLayerIcon(getDataSet(dataSetNo)));
    }
   
    private void drawLabels()
    {
        //
        // Workout the 3D offsets
        //
        int subXDepth = xDepth / dataSets.size();
        int subYDepth = yDepth / dataSets.size();

        if (swapXY)
        {
            subXDepth = - subXDepth;
            subYDepth = - subYDepth;
        }

        //
        // Draw for each data set
        //
        for (int j = dataSets.size() - 1; j >= 0; --j)
        {
            //
            // Get the dataSet
            //
            DataSet d = getDataSet(j);
            drawarea.setColorTable(d.color, -65529);
            DrawArea symbol = d.getSymbol();

            //
            // Draw the symbol
            //			
            for (int ii = 0; ii < ((d.values == null) ? 0 : d.values.length); ++ii)
            {
                //
                // Labels and symbols should be reversed if the axis is reversed
                //
                int i = container.xAxis().isReversed() ? d.values.length - ii - 1 : ii;

                TextBoxImpl labelFormat = getDataLabelStyle(j, i);
                if ((symbol == null) && (labelFormat == null))
                    continue;

                double yValue = d.values[i];
                double xValue = getXValue(i);
                if ((xValue == 1.7E308) || (yValue == 1.7E308))
                    continue;

                // Labels use the same per-set depth offset as the lines, so symbols sit on their
                // line in 3D.
                int xCoor = getXCoor(xValue) + j * subXDepth;
                int yCoor = getYCoor(yValue, d.yAxis) - j * subYDepth;

                // With swapped axes the x and y pixel positions are exchanged, so labels are
                // placed in screen space.
                if (swapXY)
                {
                    int temp = xCoor;
                    xCoor = yCoor;
                    yCoor = temp;
                }

                Dimension dim = getSymbolDimension(d, i);
                int symbolWidth = dim.width;
                int symbolHeight = dim.height;
                // A symbol is painted only when both dimensions are positive. Scale values can
                // make a dimension 0, which hides the symbol.
                if ((symbolWidth > 0) && (symbolHeight > 0))
                    d.symbol.paint(drawarea, xCoor, yCoor, symbolWidth, symbolHeight);

                if (labelFormat != null)
                {
                    int align = labelFormat.alignment;
                    if (symbol != null)
                    {
                        // Alignments 1–3 sit above the point and 7–9 below it, moved out by half
                        // the symbol height. Alignments 4 and 6 are moved sideways by half the
                        // symbol width, so the label clears the symbol.
                        switch (align)
                        {
                            case 1:
                            case 2:
                            case 3:
                                yCoor -= (symbolHeight / 2);
                                break;
                            case 7:
                            case 8:
                            case 9:
                                yCoor += (symbolHeight / 2);
                                break;
                        }

                        switch (align)
                        {
                            case 4:
                                xCoor += (symbolWidth / 2);
                                break;
                            case 6:
                                xCoor -= (symbolWidth / 2);
                                break;
                        }
                    }

                    // Near the left edge of the plot area, alignments that would extend the label
                    // leftward are changed to left-anchored ones. Near the right edge the opposite
                    // change is made, so labels stay inside the area.
                    if (xCoor <= ((swapXY ? y : x) + 1))
                    {
                        switch (labelFormat.alignment)
                        {
                            case 2:
                            case 3:
                                align = 1;
                                break;
                            case 8:
                            case 9:
                                align = 7;
                                break;
                        }
                    }
                    else if (xCoor >= ((swapXY ? (y + height) : (x + width)) - 2))
                    {
                        switch (labelFormat.alignment)
                        {
                            case 1:
                            case 2:
                                align = 3;
                                break;
                            case 7:
                            case 8:
                                align = 9;
                                break;
                        }
                    }

                    drawTextLabel(j, i, yValue, labelFormat, xCoor, yCoor, align);
                }
            }
        }
    }

    /**
     * The clipper is built once and cached. It holds its clip limits from the first use, so later
     * changes to the plot area or chart size are not picked up.
     */
    private PolygonClipper getClipper()
    {
        if (imageMapClipper == null)
        {
            imageMapClipper = new PolygonClipper();
            int[] clipRect = container.getPlotArea().getClipRect();
            if (clipRect == null)
                imageMapClipper.init(0, 0, container.getWidth(), container.getHeight());
            else
                imageMapClipper.init(clipRect[0], clipRect[1], clipRect[2], clipRect[3]);
        }
        return imageMapClipper;
    }

    int[] fixRect(int leftX, int topY, int rightX, int bottomY)
    {
        if (swapXY)
        {
            int temp = leftX;
            leftX = topY;
            topY = temp;

            temp = rightX;
            rightX = bottomY;
            bottomY = temp;
        }

        // Rectangles are swapped before clipping, since the clipper works in screen coordinates.
        return getClipper().clipRect(leftX, topY, rightX, bottomY);
      }

    int[] fixArray(double[] a)
    {
        return (a == null) ? null : fixArray(a, a.length);
    }

    int[] fixArray(double[] a, int noOfPoints)
    {
        if ((a == null) || (noOfPoints == 0))
            return null;

        // The swap is done in place, so the caller's array is changed. Every caller here passes a
        // freshly built array.
        if (swapXY)
        {
            for (int i = 0; i < noOfPoints; i += 2)
            {
                double temp = a[i];
                a[i] = a[i + 1];
                a[i + 1] = temp;
            }
        }

        //
        // Do the clipping
        //
        PolygonClipper clipper = getClipper();
        clipper.clip(a, noOfPoints);

        // The result is read from the clipper's shared buffer, so it must be copied out before the
        // next clip. The int array copy does this.
        a = clipper.getBuffer();
        noOfPoints = clipper.getNoOfPoints();

        int[] ret = new int[noOfPoints];
        for (int i = 0; i < noOfPoints; ++i)
            ret[i] = (int)ase.round(a[i]);
        return ret;
    }

    private Dimension getSymbolDimension(DataSet d, int dataItem)
    {
        // -1 means no scale value for this item. A missing dimension takes the other one, and if
        // both are missing the symbol's natural size is used.
        int symbolWidth = (ase.getLength(symbolScaleX) <= dataItem) ? (-1) : getSymbolDimension(d, dataItem, 
            symbolScaleX[dataItem], symbolScaleTypeX);
        int symbolHeight = (ase.getLength(symbolScaleY) <= dataItem) ? (-1) : 
            getSymbolDimension(d, dataItem, symbolScaleY[dataItem], symbolScaleTypeY);

        if (swapXY)
        {
            int temp = symbolWidth;
            symbolWidth = symbolHeight;
            symbolHeight = temp;
        }

        if (symbolWidth < 0)
            symbolWidth = symbolHeight;
        if (symbolHeight < 0)
            symbolHeight = symbolWidth;

        if (symbolWidth < 0)
        {
            DrawArea symbol = d.getSymbol();
            if (symbol != null)
            {
                symbolWidth = symbol.getWidth();
                symbolHeight = symbol.getHeight();
            }
            else
            {
                symbolWidth = 0;
                symbolHeight = 0;
            }
        }

        return new Dimension(symbolWidth, symbolHeight);
    }

    //
    // Get symbol dimension along an axis
    //
    private int getSymbolDimension(DataSet d, int dataItem, double v, int scaleType)
    {
        // A missing scale value gives size 0, which hides the symbol.
        if (1.7E308 == v)
            return 0;

        switch(scaleType)
        {
            case 1:
            {
                // scale along the x axis
                double xValue = getXValue(dataItem);
                // A type 1 scale is a width in x data units. It is converted to pixels by
                // measuring half of it on each side of the point.
                v = getXCoor(xValue + v / 2) - getXCoor(xValue - v / 2);
                break;
            }
            case 2:
            {
                // scale along the y axis
                double yValue = d.values[dataItem];
                // A type 2 scale is measured in y units. The terms are subtracted in this order
                // because pixel y grows downward, and abs covers any reversal.
                v = getYCoor(yValue - v / 2, d.yAxis) - getYCoor(yValue + v / 2, d.yAxis);
                break;
            }
        }
        return (int)ase.round(Math.abs(v));
    }


    LineLayer()
    {
        this.dataCombineMethod = 0;
        imageMapWidth = 5;
        brokenLineColor = -16777216;	
        brokenLineWidth = -1;
        splineMode = false;
        useFastLineMode = false;
        symbolScaleX = null;
        symbolScaleY = null;
        lines = new Vector();
    }

    //
    //	Set the symbol scales in the x and y directions.
    //
    public void setSymbolScale(double[] zDataX, int scaleTypeX, double[] zDataY, int scaleTypeY)
    {
        symbolScaleX = filterData(zDataX);
        symbolScaleTypeX = scaleTypeX;
        symbolScaleY = filterData(zDataY);
        symbolScaleTypeY = scaleTypeY;
    }

    //
    //	Shorthand for setSymbolScale(zDataX, scaleTypeX, zDataY, 0).
    //
    public void setSymbolScale(double[] zDataX, int scaleTypeX, double[] zDataY)
    {
        setSymbolScale(zDataX, scaleTypeX, zDataY, 0);
    }

    //
    //	Shorthand for setSymbolScale(zDataX, scaleTypeX, null, 0).
    //
    public void setSymbolScale(double[] zDataX, int scaleTypeX)
    {
        setSymbolScale(zDataX, scaleTypeX, null, 0);
    }

    //
    //	Shorthand for setSymbolScale(zDataX, 0, null, 0).
    //
    public void setSymbolScale(double[] zDataX)
    {
        setSymbolScale(zDataX, 0, null, 0);
    }

    //
    //	Sets the color and width of the line segments that span gaps in the data.
    //
    public void setGapColor(int lineColor, int lineWidth)
    {
        brokenLineColor = lineColor;
        brokenLineWidth = lineWidth;
    }

    //
    //	Sets the color of the line segments that span gaps in the data.
    //
    public void setGapColor(int lineColor)
    {
        setGapColor(lineColor, -1);
    }


    //
    //	Sets the width of the image map area around a line segment.
    //
    public void setImageMapWidth(int width)
    {
        // The width is a total across the line, stored as a half-width rounded up. For example, 9
        // becomes 5.
        imageMapWidth = Math.max(0, (width + 1) / 2);
    }

    //
    //	Enables or disables the fast line mode. In fast line mode, when the data set has many
    //	points per x-pixel, multiple points that fall on the same x-pixel are gathered, and only
    //	the first, highest, lowest and last of them are plotted.
    //
    public void setFastLineMode(boolean b)
    {
        useFastLineMode = b;
    }

    //
    //	Shorthand for setFastLineMode(true).
    //
    public void setFastLineMode()
    {
        setFastLineMode(true);
    }

    public LineObj getLine(int dataSet)
    {
        if ((dataSet >= 0) && (dataSet < dataSets.size()))
        {
            // Line objects are created lazily up to the requested index, so a line can be fetched
            // before layout has run. Indices outside the data sets give null.
            while (lines.size() <= dataSet)
                lines.add(createLineObj());
            return (LineObj)lines.elementAt(dataSet);
        }
        else
            return null;
    }


    public LineObj getLine()
    {
        return getLine(0);
    }

}
