package RalriTia;

//
// Layer for drawing boxes from Q1 to Q3 with a median line and whiskers to the min and max. The
// data sets are, in order, the box top, box bottom, max, min and median values. Items are laid
// out, labelled and mapped as in an HLOCLayer, with these five series in place of four.
//
public class BoxWhiskerLayer extends HLOCLayer
{
    //
    // Color of the whiskers and the median line (-1 means the edge color)
    //
    private int whiskerColor;

    //
    // Per item box colors and legend names (null if not given)
    //
    private int[] boxColors;
    private String[] boxNames;

    //
    // Brightness of the whiskers, edges and median relative to the per item box color
    //
    private double whiskerBrightness;

    BoxWhiskerLayer()
    {
        seriesNames = new String[] {"top", "bottom", "max", "min", "med"};
        // The median, series 4, is the series given as labelSeries.
        labelSeries = 4;
        whiskerColor = -1;
        whiskerBrightness = 0.5;
        dataGap = 0.25;
    }

    //
    // Set the data. A null array leaves that series empty.
    //
    void setBoxData(double[] boxTop, double[] boxBottom, double[] maxData, double[] minData, double[] midData)
    {
        setHLOCData(boxTop, boxBottom, maxData, minData);
        // Added after the four HLOC series so that it becomes series 4, which paintItem reads with
        // getSeriesCoor(4, i).
        addSeries(midData, -1);
    }

    //
    // Set the box fill color, the color of the whiskers and median line, and the color of the box
    // edges. Where only one of the last two is given, it is used for both; -1 keeps the default.
    //
    void setColors(int fillColor, int whiskerColor, int edgeColor)
    {
        // Data set 0 is absent before data is set, and the fill color is then dropped.
        if ((fillColor != -1) && (getDataSet(0) != null))
            getDataSet(0).color = fillColor;
        // When both are -1, the edge color already held stays.
        if ((edgeColor != -1) || (whiskerColor != -1))
            this.edgeColor = (edgeColor != -1) ? edgeColor : whiskerColor;
        this.whiskerColor = whiskerColor;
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
    // With per box names there is a legend key per named box; otherwise the keys of the data sets.
    //
    void addLegendKeys()
    {
        if (boxNames == null)
        {
            super.addLegendKeys();
            return;
        }
        for (int i = 0; i < boxNames.length; ++i)
        {
            // A box with an empty name gets no key, but the key order still counts from i, so the
            // later keys keep their places.
            if (!ase.isEmpty(boxNames[i]))
                container.getLegend().addKey(getLegendZ(0) + i, boxNames[i], getFillColor(i));
        }
    }

    private int getFillColor(int i)
    {
        // A box past the end of boxColors, or with -1, falls back to the color of data set 0.
        return ((boxColors != null) && (i < boxColors.length) && (boxColors[i] != -1)) ? boxColors[i] :
            getDataSet(0).color;
    }

    //
    // Paint the whiskers, the box and the median line of an item.
    //
    void paintItem(LayerPainter p, int i, int xCoor, int w)
    {
        // For example, xCoor 100 and w 20 give a box from 90 to 109 and caps from 95 to 105.
        int x1 = xCoor - w / 2;
        int x2 = x1 + w - 1;
        // The whiskers and box edge of an item with its own color take that color at the whisker
        // brightness.
        int lineColor = (boxColors != null) ? drawarea.adjustBrightness(getFillColor(i), whiskerBrightness) :
            edgeColor;
        // With per box colors, whiskerColor is ignored and the whiskers follow the box color.
        int whisker = ((boxColors == null) && (whiskerColor != -1)) ? whiskerColor : lineColor;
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
            p.line(xCoor, boxHigh, xCoor, max, whisker, lineWidth);
        if ((min != Chart.NoValue) && (boxLow != Chart.NoValue))
            p.line(xCoor, boxLow, xCoor, min, whisker, lineWidth);
        if (max != Chart.NoValue)
            p.line(xCoor - w / 4, max, xCoor + w / 4, max, whisker, lineWidth);
        if (min != Chart.NoValue)
            p.line(xCoor - w / 4, min, xCoor + w / 4, min, whisker, lineWidth);

        if (hasBox)
            p.rect(x1, (int)Math.round(boxHigh), x2, (int)Math.round(boxLow), lineColor, getFillColor(i),
                raisedEffect);

        // Drawn after the box, so the box fill does not cover it.
        if (mid != Chart.NoValue)
            p.line(x1, mid, x2, mid, whisker, lineWidth);
    }
}
