package RalriTia;

//
// Layer for drawing a high-low line with open and close ticks per item. The data sets are, in
// order, the high, low, open and close values. The item width, labels, hot spots and field tags
// here also serve the layers drawn item by item from several series (CandleStickLayer,
// BoxWhiskerLayer).
//
public class HLOCLayer extends Layer
{
    //
    // The tag names of the series, in data set order, and the series that gives the data label
    //
    String[] seriesNames = {"high", "low", "open", "close"};
    /**
     * Index 3 is the close, so data labels show the close unless changed.
     */
    int labelSeries = 3;

    //
    // How items are colored: -1, 0 (HLOCDefault) and 1 (HLOCOpenClose) compare the close with the
    // open, 2 (HLOCUpDown) compares the close with the previous close.
    //
    int colorMethod;

    //
    // Colors of rising and falling items (-1 means not given)
    //
    int riseColor;
    int fallColor;

    //
    // The close before the first item, used by HLOCUpDown
    //
    double leadValue;

    //
    // Gap between items as a ratio of the item spacing
    //
    double dataGap;

    HLOCLayer()
    {
        // Data sets are separate series, not stacks
        dataCombineMethod = 0;
        colorMethod = -1;
        riseColor = -1;
        fallColor = -1;
        // Without a lead value, the first item under HLOCUpDown counts as rising.
        leadValue = Chart.NoValue;
        // A gap of 0.2 makes each item 80% of the item spacing.
        dataGap = 0.2;
    }

    //
    // Set the data. A null array leaves that series empty.
    //
    void setHLOCData(double[] highData, double[] lowData, double[] openData, double[] closeData)
    {
        addSeries(highData, -1);
        addSeries(lowData, -1);
        addSeries(openData, -1);
        addSeries(closeData, -1);
    }

    //
    // Sets how items are colored, the colors of rising and falling items, and the close before the
    // first item (for HLOCUpDown). A color of -1 uses the data set color.
    //
    void setColorMethod(int colorMethod, int riseColor, int fallColor, double leadValue)
    {
        this.colorMethod = colorMethod;
        this.riseColor = riseColor;
        this.fallColor = fallColor;
        this.leadValue = leadValue;
    }

    void setColorMethod(int colorMethod, int riseColor, int fallColor)
    {
        setColorMethod(colorMethod, riseColor, fallColor, Chart.NoValue);
    }

    //
    // Add a series as a data set, keeping its position even if there is no data
    //
    void addSeries(double[] data, int color)
    {
        // An empty array still takes a slot, so the series always keep data set indexes 0 to 3.
        addDataSet((data == null) ? new double[0] : data, color);
    }

    //
    // The series share one color: the first data set gets the rise color (or an automatic
    // color), and the others follow it, so the series take a single palette entry.
    //
    void layoutLegend()
    {
        DataSet d0 = getDataSet(0);
        // Only unset colors (-1) are filled; colors that were set explicitly are kept.
        if ((d0 != null) && (d0.color == -1))
            d0.color = (riseColor != -1) ? riseColor : container.autoColor();
        for (int k = 1; k < dataSets.size(); ++k)
        {
            DataSet d = getDataSet(k);
            if (d.color == -1)
                d.color = d0.color;
        }
        super.layoutLegend();
    }

    //
    // Whether an item counts as rising for coloring
    //
    boolean isRising(int i)
    {
        double close = getDataValue(3, i);
        double ref = getDataValue(2, i);
        if (colorMethod == 2)
        {
            // Compare with the last close before this item, or the lead value before the first.
            ref = leadValue;
            // Missing closes are skipped, so an item after a gap compares with the last close
            // before it.
            for (int j = i - 1; j >= 0; --j)
            {
                if (getDataValue(3, j) != Chart.NoValue)
                {
                    ref = getDataValue(3, j);
                    break;
                }
            }
        }
        // A missing close or reference counts as rising. An unchanged close also counts as rising.
        return (close == Chart.NoValue) || (ref == Chart.NoValue) || (close >= ref);
    }

    //
    // The color of an item
    //
    int getItemColor(int i)
    {
        int up = (riseColor != -1) ? riseColor : getDataSet(0).color;
        // Without a fall color, rising and falling items share one color.
        int down = (fallColor != -1) ? fallColor : up;
        return isRising(i) ? up : down;
    }

    //
    // The width of an item in pixels: the spacing between adjacent items less the gap
    //
    int getItemWidth()
    {
        if (dataSetSize <= 0)
            return 1;
        double spacing;
        // Enumerated: 5 items over 300 pixels give a spacing of 60 and, with the 0.2 gap, a width
        // of 48.
        if (xIsEnumerated())
            // Items sit at 0, 1, 2 ..., each owning one unit of the axis
            spacing = Math.abs(getExactXCoor(getMaxX() + 0.5) - getExactXCoor(getMinX() - 0.5)) / dataSetSize;
        else if (dataSetSize > 1)
            spacing = Math.abs(getExactXCoor(getMaxX()) - getExactXCoor(getMinX())) / (dataSetSize - 1);
        else
            spacing = width / 2.0;
        // At least one pixel, so every item stays visible.
        return Math.max(1, (int)(spacing * (1 - dataGap)));
    }

    //
    // The y coordinate of a series value, or NoValue if it is missing
    //
    double getSeriesCoor(int k, int i)
    {
        double v = getDataValue(k, i);
        return (v == Chart.NoValue) ? Chart.NoValue : getYCoor(v, getDataSet(k).yAxis);
    }

    void paint()
    {
        LayerPainter p = getPainter();
        int w = getItemWidth();
        for (int i = 0; i < dataSetSize; ++i)
        {
            double xValue = getXValue(i);
            // Items with no x value get no line, label or hot spot.
            if (xValue != Chart.NoValue)
                paintItem(p, i, getXCoor(xValue), w);
        }
        drawLabels();
    }

    //
    // Paint item i, centred at xCoor and w pixels wide: a high-low line, with the open tick on
    // the left and the close tick on the right.
    //
    void paintItem(LayerPainter p, int i, int xCoor, int w)
    {
        int color = getItemColor(i);
        double high = getSeriesCoor(0, i);
        double low = getSeriesCoor(1, i);
        double open = getSeriesCoor(2, i);
        double close = getSeriesCoor(3, i);
        if ((high != Chart.NoValue) && (low != Chart.NoValue))
            p.line(xCoor, high, xCoor, low, color, lineWidth);
        if (open != Chart.NoValue)
            p.line(xCoor - w / 2, open, xCoor, open, color, lineWidth);
        if (close != Chart.NoValue)
            p.line(xCoor, close, xCoor + w / 2, close, color, lineWidth);
    }

    //
    // Draw the data labels above the items. The label value is that of the label series.
    //
    private void drawLabels()
    {
        for (int i = 0; i < dataSetSize; ++i)
        {
            TextBoxImpl labelFormat = getDataLabelStyle(0, i);
            int[] r = getItemRect(i);
            // Label style 0 applies to all series. Items without a style or a rectangle get no
            // label.
            if ((labelFormat == null) || (r == null))
                continue;
            int xCoor = (r[0] + r[2]) / 2;
            double v = getDataValue(labelSeries, i);
            if (swapXY)
                drawTextLabel(-1, i, v, labelFormat, r[3], xCoor, labelFormat.alignment);
            else
                drawTextLabel(-1, i, v, labelFormat, xCoor, r[1], labelFormat.alignment);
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
        double top = Chart.NoValue;
        // If every series of the item is missing, top stays NoValue and there is no rectangle.
        double bottom = -Chart.NoValue;
        for (int k = 0; k < dataSets.size(); ++k)
        {
            double c = getSeriesCoor(k, i);
            if (c != Chart.NoValue)
            {
                top = Math.min(top, c);
                bottom = Math.max(bottom, c);
            }
        }
        if (top == Chart.NoValue)
            return null;
        int w = getItemWidth();
        int xCoor = getXCoor(xValue);
        // The right edge is inclusive, so the rectangle is exactly w pixels wide.
        return new int[]{xCoor - w / 2, (int)Math.round(top), xCoor - w / 2 + w - 1, (int)Math.round(bottom)};
    }

    //
    // One hot spot per item, covering the item from its lowest to its highest value
    //
    int[] getImageMap(int dataSet, int dataItem)
    {
        int[] r = getItemRect(dataItem);
        if ((r == null) || !swapXY)
            return r;
        // With swapped axes the coordinates are transposed, and sorted so that left <= right and
        // top <= bottom.
        return new int[]{Math.min(r[1], r[3]), Math.min(r[0], r[2]), Math.max(r[1], r[3]), Math.max(r[0], r[2])};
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
        // For this layer the result is
        // x={x}&xLabel={xLabel}&high={high}&low={low}&open={open}&close={close}.
        String ret = "x={x}&xLabel={xLabel}";
        for (int k = 0; k < seriesNames.length; ++k)
            ret += "&" + seriesNames[k] + "={" + seriesNames[k] + "}";
        return ret;
    }

    String getDefaultDataLabel()
    {
        return "{" + seriesNames[labelSeries] + "}";
    }

    //
    // The tags of the series, such as {high}, {low}, {open} and {close}
    //
    void formatAttr(CDParser p, String attr, int dataSet, int dataItem, double v)
    {
        // Series tags apply only to an item. A negative item falls through to the base tags.
        if (dataItem >= 0)
        {
            for (int k = 0; k < seriesNames.length; ++k)
            {
                if (attr.equals(seriesNames[k]))
                {
                    // The value comes from the named series, not from the v passed in.
                    p.replaceAttr(formatter.format(p.getFormatString(), getDataValue(k, dataItem)));
                    return;
                }
            }
        }
        super.formatAttr(p, attr, dataSet, dataItem, v);
    }
}
