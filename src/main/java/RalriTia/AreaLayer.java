package RalriTia;

//
// Layer for drawing areas between a line through the data points and the base line, or the
// previous data set of the same data group when the data are stacked. Items with no value break
// the area into separate pieces.
//
public class AreaLayer extends Layer
{
    AreaLayer()
    {
        // Areas have no outline unless a border color is set
        edgeColor = Chart.Transparent;
    }

    //
    // Get the x coordinate, and the top and bottom y coordinates, of a data item in the layer's own
    // coordinates. Returns false if the item has no x or no value.
    //
    private boolean getItemCoors(int dataSet, int dataItem, double[] ret)
    {
        DataSet d = getDataSet(dataSet);
        double v = getDataValue(dataSet, dataItem);
        double xValue = getXValue(dataItem);
        // A missing x or a missing value both make the item a gap.
        if ((d == null) || (v == Chart.NoValue) || (xValue == Chart.NoValue))
            return false;

        // The first data set of its group has no set below it, so its bottom stays at the base
        // line.
        boolean isFirstInGroup = (dataSet == 0) || (getDataSet(dataSet - 1).dataGroup != d.dataGroup);
        double top = v;
        double bottom = Chart.NoValue;
        if (dataCombineMethod == 1)
        {
            // Stacked: the data set sits on the running total of the lower data sets.
            top = d.getPosition(dataItem);
            if (!isFirstInGroup)
                bottom = top - v;
        }
        else if (dataCombineMethod == 4)
        {
            // Percentage: the data set sits on the cumulative percentage of the lower data sets.
            top = d.getPosition(dataItem);
            // This walks down to the nearest lower data set of the same group that has a position
            // for the item, skipping sets that have none.
            for (int k = dataSet - 1; (k >= 0) && (getDataSet(k).dataGroup == d.dataGroup); --k)
            {
                double pos = getDataSet(k).getPosition(dataItem);
                if (pos != Chart.NoValue)
                {
                    bottom = pos;
                    break;
                }
            }
            // If no lower set has a position, a set that is not the first in its group still
            // starts at 0 rather than at the base line.
            if ((bottom == Chart.NoValue) && !isFirstInGroup)
                bottom = 0;
        }

        ret[0] = getExactXCoor(xValue);
        ret[1] = getExactYCoor(top, d.yAxis);
        ret[2] = (bottom == Chart.NoValue) ? getBaseLine(resolveYAxis(d.yAxis)) : getExactYCoor(bottom, d.yAxis);
        return true;
    }

    //
    // Get the coordinates of all items of a data set: x, top and bottom arrays, with NoValue in
    // the x array for items that are gaps.
    //
    private double[][] getCoors(int dataSet)
    {
        int n = ase.getLength(getDataSet(dataSet).values);
        double[][] ret = new double[3][n];
        double[] c = new double[3];
        for (int i = 0; i < n; ++i)
        {
            if (getItemCoors(dataSet, i, c))
            {
                ret[0][i] = c[0];
                ret[1][i] = c[1];
                ret[2][i] = c[2];
            }
            else
                ret[0][i] = Chart.NoValue;
        }
        return ret;
    }

    void paint()
    {
        LayerPainter p = getPainter();
        for (int j = 0; j < dataSets.size(); ++j)
        {
            DataSet d = getDataSet(j);
            drawarea.setColorTable(d.color, -65529);
            double[][] c = getCoors(j);
            int n = c[0].length;

            // Fill each run of consecutive items that have values.
            int start = -1;
            // The loop runs to i == n, so a run that reaches the last item is still closed.
            for (int i = 0; i <= n; ++i)
            {
                boolean isValid = (i < n) && (c[0][i] != Chart.NoValue);
                if (isValid && (start < 0))
                    start = i;
                else if (!isValid && (start >= 0))
                {
                    // A run of one item encloses no area, so it is not filled. Its label is still
                    // drawn.
                    if (i - start >= 2)
                    {
                        if ((xDepth != 0) || (yDepth != 0))
                            drawRunSides(c, start, i, d);
                        fillRun(p, c, start, i, d.edgeColor, d.color);
                    }
                    start = -1;
                }
            }
        }
        drawLabels();
    }

    //
    // In 3D, draw the surfaces going back from the top edges of a run and from its right end,
    // before the front face covers their lower parts. Surfaces facing away from the light use the
    // shadow color.
    //
    private void drawRunSides(double[][] c, int start, int end, DataSet d)
    {
        LayerPainter p = getPainter(xDepth, yDepth);
        for (int i = start; i < end - 1; ++i)
        {
            // A segment that rises more steeply than the depth direction (rise * xDepth > run *
            // yDepth) faces away from the light. swapXY reverses the test.
            boolean inShadow = ((c[1][i] - c[1][i + 1]) * xDepth > (c[0][i + 1] - c[0][i]) * yDepth) ^ swapXY;
            p.surface((int)Math.round(c[0][i]), (int)Math.round(c[1][i]), (int)Math.round(c[0][i + 1]),
                (int)Math.round(c[1][i + 1]), d.edgeColor, inShadow ? d.shadowColor : d.color);
        }
        int last = end - 1;
        // The right end of the run is closed by a surface from its top to its bottom, always in
        // the shadow colour.
        p.surface((int)Math.round(c[0][last]), (int)Math.round(c[1][last]), (int)Math.round(c[0][last]),
            (int)Math.round(c[2][last]), d.edgeColor, d.shadowColor);
    }

    //
    // Fill the polygon along the tops of items start to end - 1 and back along their bottoms
    //
    private void fillRun(LayerPainter p, double[][] c, int start, int end, int edgeColor, int fillColor)
    {
        int count = end - start;
        double[] xCoor = new double[count * 2];
        double[] yCoor = new double[count * 2];
        // Tops go left to right and bottoms go right to left, so the polygon does not cross
        // itself. For 3 items, tops fill slots 0 to 2 and bottoms fill slots 5 down to 3.
        for (int i = 0; i < count; ++i)
        {
            xCoor[i] = c[0][start + i];
            yCoor[i] = c[1][start + i];
            xCoor[count * 2 - 1 - i] = c[0][start + i];
            yCoor[count * 2 - 1 - i] = c[2][start + i];
        }
        p.polygon(xCoor, yCoor, edgeColor, fillColor);
    }

    //
    // Draw the data labels at the tops of the items, and the aggregate labels at the tops of the
    // stacks.
    //
    private void drawLabels()
    {
        double[] c = new double[3];
        for (int j = 0; j < dataSets.size(); ++j)
        {
            DataSet d = getDataSet(j);
            drawarea.setColorTable(d.color, -65529);
            for (int i = 0; i < ase.getLength(d.values); ++i)
            {
                TextBoxImpl labelFormat = getDataLabelStyle(j, i);
                if ((labelFormat != null) && getItemCoors(j, i, c))
                    drawLabel(j, i, d.values[i], labelFormat, c[0], c[1]);
            }
        }

        // Aggregate labels are only drawn for stacked data.
        if (dataCombineMethod != 1)
            return;
        for (int i = 0; i < dataSetSize; ++i)
        {
            TextBoxImpl labelFormat = getDataLabelStyle(-1, i);
            if (labelFormat == null)
                continue;
            // The top of the stack is the top furthest from the base line.
            double base = getBaseLine();
            double bestX = Chart.NoValue;
            double bestY = Chart.NoValue;
            for (int j = 0; j < dataSets.size(); ++j)
            {
                // Measuring the distance from the base line puts the label at the lowest point of
                // a stack that grows below the base line.
                if (getItemCoors(j, i, c) && ((bestY == Chart.NoValue) || (Math.abs(c[1] - base) >
                    Math.abs(bestY - base))))
                {
                    bestX = c[0];
                    bestY = c[1];
                }
            }
            if (bestX != Chart.NoValue)
                drawLabel(-1, i, getAccValue(0, dataSets.size(), i), labelFormat, bestX, bestY);
        }
    }

    private void drawLabel(int dataSet, int dataItem, double v, TextBoxImpl labelFormat, double x, double y)
    {
        int xCoor = (int)Math.round(x);
        int yCoor = (int)Math.round(y);
        // With swapXY, the layer's x is a vertical pixel position, so the two coordinates are
        // exchanged.
        if (swapXY)
            drawTextLabel(dataSet, dataItem, v, labelFormat, yCoor, xCoor, labelFormat.alignment);
        else
            drawTextLabel(dataSet, dataItem, v, labelFormat, xCoor, yCoor, labelFormat.alignment);
    }

    //
    // The hot spot of an item is the slice of its area from halfway to the previous item to
    // halfway to the next item. For a negative data set, it is the bounding box of the slices of
    // all data sets.
    //
    int[] getImageMap(int dataSet, int dataItem)
    {
        if (dataSet < 0)
        {
            int minX = Integer.MAX_VALUE;
            int minY = Integer.MAX_VALUE;
            int maxX = Integer.MIN_VALUE;
            int maxY = Integer.MIN_VALUE;
            for (int j = 0; j < dataSets.size(); ++j)
            {
                int[] map = getImageMap(j, dataItem);
                for (int k = 0; (map != null) && (k + 1 < map.length); k += 2)
                {
                    minX = Math.min(minX, map[k]);
                    maxX = Math.max(maxX, map[k]);
                    minY = Math.min(minY, map[k + 1]);
                    maxY = Math.max(maxY, map[k + 1]);
                }
            }
            // If no data set has the item, there is no hot spot.
            return (minX > maxX) ? null : new int[]{minX, minY, maxX, maxY};
        }

        double[] c = new double[3];
        if (!getItemCoors(dataSet, dataItem, c))
            return null;
        double[] left = new double[3];
        double[] right = new double[3];
        // At either end, or next to a gap, the slice stops at the item itself.
        if (!getItemCoors(dataSet, dataItem - 1, left))
            left = c;
        if (!getItemCoors(dataSet, dataItem + 1, right))
            right = c;

        // The slice is a hexagon: the top-left midpoint, the top, the top-right midpoint, then the
        // same three points along the bottom in reverse. For items at x 100, 140 and 180, the
        // middle slice spans x 120 to 160.
        double[] xCoor = {(left[0] + c[0]) / 2, c[0], (right[0] + c[0]) / 2, (right[0] + c[0]) / 2, c[0],
            (left[0] + c[0]) / 2};
        double[] yCoor = {(left[1] + c[1]) / 2, c[1], (right[1] + c[1]) / 2, (right[2] + c[2]) / 2, c[2],
            (left[2] + c[2]) / 2};
        int[] ret = new int[xCoor.length * 2];
        for (int i = 0; i < xCoor.length; ++i)
        {
            int px = (int)Math.round(xCoor[i]);
            int py = (int)Math.round(yCoor[i]);
            ret[i * 2] = swapXY ? py : px;
            ret[i * 2 + 1] = swapXY ? px : py;
        }
        return ret;
    }
}
