package RalriTia;

//
// Layer for drawing boxes from Q1 to Q3 with a median line and whiskers to the min and max. The
// data sets are, in order, the box top, box bottom, max, min and median values.
//
public class BoxWhiskerLayer extends Layer
{
    //
    // Color of the median line (-1 means the edge color)
    //
    private int medianColor;

    //
    // Per item box colors and legend names (null if not given)
    //
    private int[] boxColors;
    private String[] boxNames;

    //
    // Brightness of the whiskers, edges and median relative to the per item box color
    //
    private double whiskerBrightness;

    //
    // Gap between boxes as a ratio of the item spacing
    //
    private double dataGap;

    BoxWhiskerLayer()
    {
        // Data sets are separate series, not stacks
        dataCombineMethod = 0;
        medianColor = -1;
        whiskerBrightness = 0.5;
        dataGap = 0.25;
    }

    //
    // Set the data. A null array leaves that series empty.
    //
    void setBoxData(double[] boxTop, double[] boxBottom, double[] maxData, double[] minData, double[] midData)
    {
        double[][] series = {boxTop, boxBottom, maxData, minData, midData};
        for (int k = 0; k < series.length; ++k)
            addDataSet((series[k] == null) ? new double[0] : series[k], -1);
    }

    //
    // Set the box fill color, the color of the box edges and whiskers, and the color of the median
    // line. -1 keeps the default.
    //
    void setColors(int fillColor, int edgeColor, int medianColor)
    {
        if ((fillColor != -1) && (getDataSet(0) != null))
            getDataSet(0).color = fillColor;
        if (edgeColor != -1)
            this.edgeColor = edgeColor;
        this.medianColor = medianColor;
    }

    //
    // Sets a color per box, and a legend name per box. The whiskers, edges and median lines of
    // such boxes are drawn in the box color at the whisker brightness.
    //
    void setBoxColors(int[] colors, String[] names)
    {
        boxColors = colors;
        boxNames = names;
    }

    void setWhiskerBrightness(double whiskerBrightness)
    {
        this.whiskerBrightness = whiskerBrightness;
    }

    //
    // The series share one color: the first data set gets an automatic color if none is given.
    //
    void layoutLegend()
    {
        DataSet d0 = getDataSet(0);
        if ((d0 != null) && (d0.color == -1))
            d0.color = container.autoColor();
        for (int k = 1; k < dataSets.size(); ++k)
        {
            DataSet d = getDataSet(k);
            if (d.color == -1)
                d.color = d0.color;
        }
        super.layoutLegend();
    }

    //
    // With per box names there is a legend key per named box; otherwise a key for the layer.
    //
    void addLegendKeys()
    {
        if (boxNames == null)
        {
            if ((getDataSet(0) != null) && !ase.isEmpty(getDataSet(0).label))
                addLegendKey(0);
            return;
        }
        for (int i = 0; i < boxNames.length; ++i)
        {
            if (!ase.isEmpty(boxNames[i]))
                container.getLegend().addKey(getLegendZ(0) + i, boxNames[i], getFillColor(i));
        }
    }

    private int getFillColor(int i)
    {
        return ((boxColors != null) && (i < boxColors.length) && (boxColors[i] != -1)) ? boxColors[i] :
            getDataSet(0).color;
    }

    //
    // The color of the whiskers and box edge of an item
    //
    private int getLineColor(int i)
    {
        if (boxColors != null)
            return drawarea.adjustBrightness(getFillColor(i), whiskerBrightness);
        return edgeColor;
    }

    private double getSeriesCoor(int k, int i)
    {
        double v = getDataValue(k, i);
        return (v == Chart.NoValue) ? Chart.NoValue : getYCoor(v, getDataSet(k).yAxis);
    }

    void paint()
    {
        LayerPainter p = getPainter();
        int w = HLOCLayer.getItemWidth(this, dataGap);
        for (int i = 0; i < dataSetSize; ++i)
        {
            double xValue = getXValue(i);
            if (xValue == Chart.NoValue)
                continue;
            int xCoor = getXCoor(xValue);
            int x1 = xCoor - w / 2;
            int x2 = x1 + w - 1;
            int lineColor = getLineColor(i);
            double top = getSeriesCoor(0, i);
            double bottom = getSeriesCoor(1, i);
            double max = getSeriesCoor(2, i);
            double min = getSeriesCoor(3, i);
            double mid = getSeriesCoor(4, i);
            boolean hasBox = (top != Chart.NoValue) && (bottom != Chart.NoValue);

            // Whiskers run from the box (or from each other if there is no box) to the max and min,
            // each ending in a cap half the box width.
            double boxHigh = hasBox ? Math.min(top, bottom) : min;
            double boxLow = hasBox ? Math.max(top, bottom) : max;
            if ((max != Chart.NoValue) && (boxHigh != Chart.NoValue))
                p.line(xCoor, boxHigh, xCoor, max, lineColor, lineWidth);
            if ((min != Chart.NoValue) && (boxLow != Chart.NoValue))
                p.line(xCoor, boxLow, xCoor, min, lineColor, lineWidth);
            if (max != Chart.NoValue)
                p.line(xCoor - w / 4, max, xCoor + w / 4, max, lineColor, lineWidth);
            if (min != Chart.NoValue)
                p.line(xCoor - w / 4, min, xCoor + w / 4, min, lineColor, lineWidth);

            if (hasBox)
                p.rect(x1, (int)Math.round(boxHigh), x2, (int)Math.round(boxLow), lineColor, getFillColor(i),
                    raisedEffect);

            if (mid != Chart.NoValue)
                p.line(x1, mid, x2, mid, (boxColors != null) ? lineColor : ((medianColor != -1) ? medianColor :
                    lineColor), lineWidth);
        }
        drawLabels();
    }

    //
    // Draw the data labels above the items. The label value is the median.
    //
    private void drawLabels()
    {
        for (int i = 0; i < dataSetSize; ++i)
        {
            TextBoxImpl labelFormat = getDataLabelStyle(0, i);
            int[] r = getItemRect(i);
            if ((labelFormat == null) || (r == null))
                continue;
            int xCoor = (r[0] + r[2]) / 2;
            if (swapXY)
                drawTextLabel(-1, i, getDataValue(4, i), labelFormat, r[3], xCoor, labelFormat.alignment);
            else
                drawTextLabel(-1, i, getDataValue(4, i), labelFormat, xCoor, r[1], labelFormat.alignment);
        }
    }

    //
    // The rectangle {left, top, right, bottom} an item covers in the layer's own coordinates, or
    // null if the item has no x or no values.
    //
    private int[] getItemRect(int i)
    {
        double xValue = getXValue(i);
        if (xValue == Chart.NoValue)
            return null;
        double high = Chart.NoValue;
        double low = -Chart.NoValue;
        for (int k = 0; k < dataSets.size(); ++k)
        {
            double c = getSeriesCoor(k, i);
            if (c != Chart.NoValue)
            {
                high = Math.min(high, c);
                low = Math.max(low, c);
            }
        }
        if (high == Chart.NoValue)
            return null;
        int w = HLOCLayer.getItemWidth(this, dataGap);
        int xCoor = getXCoor(xValue);
        return new int[]{xCoor - w / 2, (int)Math.round(high), xCoor - w / 2 + w - 1, (int)Math.round(low)};
    }

    //
    // One hot spot per item, covering the item from its lowest to its highest value
    //
    int[] getImageMap(int dataSet, int dataItem)
    {
        return HLOCLayer.toScreenRect(swapXY, getItemRect(dataItem));
    }

    //
    // Hot spots are per item, not per data set
    //
    boolean isDependOnDataSet(String str)
    {
        return false;
    }

    String getDefaultQueryString()
    {
        return "x={x}&xLabel={xLabel}&top={top}&bottom={bottom}&max={max}&min={min}&med={med}";
    }

    String getDefaultDataLabel()
    {
        return "{med}";
    }

    //
    // The {top}, {bottom}, {max}, {min} and {med} tags
    //
    void formatAttr(CDParser p, String attr, int dataSet, int dataItem, double v)
    {
        if (dataItem >= 0)
        {
            String[] names = {"top", "bottom", "max", "min", "med"};
            for (int k = 0; k < names.length; ++k)
            {
                if (attr.equals(names[k]))
                {
                    p.replaceAttr(formatter.format(p.getFormatString(), getDataValue(k, dataItem)));
                    return;
                }
            }
        }
        super.formatAttr(p, attr, dataSet, dataItem, v);
    }
}
