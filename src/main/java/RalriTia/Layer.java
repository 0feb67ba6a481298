package RalriTia;

import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

//
// Abstract base class of all layers.
//
public abstract class Layer
{
    //
    // Used to determine the minimum or maximum value of an array of data. 
    //
    abstract static class MinMax
    {
        /**
         * Binary reduction step. Subclasses define min, max, or the sign-filtered variants used
         * for log scales.
         */
        abstract double get(double this1, double this2);

        /**
         * Folds get over arr starting from init and returns init unchanged when nothing qualifies.
         */
        double reduce(double[] arr, double init)
        {
            // Null or empty arrays leave init unchanged. Entries equal to Chart.NoValue are
            // skipped, so a missing sample never becomes the min or max.
            if (!ase.isEmpty(arr))
            {
                for (int i = 0; i < arr.length; ++i)
                    if (arr[i] != Chart.NoValue)
                        init = get(init, arr[i]);
            }

            return init;
        }
    }

    private static class GetMin extends MinMax
    {
        GetMin() {}
        double get(double this1, double this2) { return Math.min(this1, this2);}
    }

    private static class GetMax extends MinMax
    {
        GetMax() {}
        double get(double this1, double this2) { return Math.max(this1, this2);}
    }

    //
    // Same as min, but ignores non-positive values (NoValue is returned if there are only non-positive values)
    //
    private static class GetPosMin extends MinMax
    {
        GetPosMin() {}

        double get(double this1, double this2)
        {
            // Non-positive operands are dropped. If both are non-positive the result is NoValue,
            // which is how getPosMinX/getPosMinY recognise "no positive data".
            if (this1 <= 0)
                return (this2 <= 0) ? Chart.NoValue : this2;
            else
                return (this2 <= 0) ? this1 : Math.min(this1, this2);
        }
    }

    //
    // Same as max, but ignores non-negative values (-NoValue is returned if there are only non-negative values)
    //
    private static class GetNegMax extends MinMax
    {
        GetNegMax() {}
        double get(double this1, double this2)
        {
            // Mirror of GetPosMin. Non-negative operands are dropped, and -NoValue marks "no
            // negative data".
            if (this1 >= 0)
                return (this2 >= 0) ? -Chart.NoValue : this2;
            else
                return (this2 >= 0) ? this1 : Math.max(this1, this2);
        }
    }

    //
    // Used to implement the LegendKey class so it can draw the legend key 
    //
    class LayerIcon extends Shape
    {
        DataSet ds;

        LayerIcon(DataSet ds) { this.ds = ds; }

        /**
         * The legend is reached through data set -> layer -> chart, so the icon follows whichever
         * legend the chart owns when it is painted.
         */
        LegendBox getLegend()
        {
            return ds.container.container.getLegend();
        }

        int getWidth()
        {
            return getLegend().getPreferredKeyWidth();
        }

        int getHeight()
        {
            return getLegend().getPreferredKeyHeight();
        }

        void paintAt(DrawArea d, int x, int y)
        {
            // The icon is drawn with the data set color only. -16777216 is passed as the final
            // colour argument.
            getLegend().drawIcon(d, x, y, ds.color, 0, null, null, -16777216);
        }
    }

    //
    // Used to implement the LegendKey class so it can provide accurate text
    //
    static class LayerLegend extends LegendText
    {
        private Layer layer;
        private int dataSet;

        LayerLegend(Layer layer, int dataSet)
        {
            this.layer = layer;
            this.dataSet = dataSet;
        }

        /**
         * Legend text is formatted with dataItem -1, so tags needing a data item are not resolved
         * here.
         */
        String getText(String queryFormat, int parserFlags)
        {
            return layer.formatLegend(new CDParser(queryFormat, parserFlags), dataSet);
        }
    }

    //
    // Helper class for drawing xy and xyz charts
    //
    static class LayerPainter
    {
        private DrawArea g;
        private boolean swapXY;
        private int xDepth;
        private int yDepth;

        LayerPainter(DrawArea g, boolean swapXY, int xDepth, int yDepth)
        {
            this.g = g;
            this.swapXY = swapXY;
            this.xDepth = xDepth;
            this.yDepth = yDepth;
        }

        /**
         * Returns the previous clip rectangle. Callers must pass it to popClipRect to restore it.
         * The new clip is the intersection with the current one, and its coordinates are swapped
         * when the chart is rotated.
         */
        int[] pushClipRect(int x, int y, int w, int h)
        {
            // Save current clip rectangle
            int[] ret = g.getClipRect();

            // Set clip rectangle to intersection of current clip and given rect
            if (swapXY)
                g.setClipRect(Math.max(ret[0], y), Math.max(ret[1], x), Math.min(ret[2], y + h - 1),
                    Math.min(ret[3], x + w - 1));
            else
                g.setClipRect(Math.max(ret[0], x), Math.max(ret[1], y), Math.min(ret[2], x + w - 1),
                    Math.min(ret[3], y + h - 1));

            return ret;
        }

        void popClipRect(int [] clipRect)
        {
            g.setClipRect(clipRect[0], clipRect[1], clipRect[2], clipRect[3]);
        }

        void pixel(int x, int y, int c)
        {
            if (swapXY)
            {
                int temp = x;
                x = y;
                y = temp;
            }
            g.pixel(x, y, c);
        }

        void pixel(int x, int y, int c, double fraction)
        {
            if (swapXY)
            {
                int temp = x;
                x = y;
                y = temp;
            }
            g.pixel(x, y, c, fraction);
        }

        void vline(int y1, int y2, int x, int lineColor)
        {
            // In a rotated chart a logical vertical line becomes a device horizontal line. The
            // argument order is unchanged.
            if (swapXY)
                g.hline(y1, y2, x, lineColor);
            else
                g.vline(y1, y2, x, lineColor);
        }

        void line(double x1, double y1, double x2, double y2, int lineColor, int lineWidth)
        {
            if (swapXY)
            {
                double temp = x1;
                x1 = y1;
                y1 = temp;

                temp = x2;
                x2 = y2;
                y2 = temp;
            }
            g.line(x1, y1, x2, y2, lineColor, lineWidth);
        }

        void initLineTo()
        {
            g.initLineTo();
        }

        void lineTo(double x1, double y1, double x2, double y2, int lineColor, int lineWidth)
        {
            if (swapXY)
            {
                double temp = x1;
                x1 = y1;
                y1 = temp;

                temp = x2;
                x2 = y2;
                y2 = temp;
            }
            g.lineTo(x1, y1, x2, y2, lineColor, lineWidth);
        }

        void line(double x1, double y1, double x2, double y2, int lineColor)
        {
            line(x1, y1, x2, y2, lineColor, 1);
        }

        void polygon(double[] x, double [] y, int edgeColor, int fillColor)
        {
            if (swapXY)
                g.polygon(y, x, edgeColor, fillColor);
            else
                g.polygon(x, y, edgeColor, fillColor);
        }

        void vFill(LineObj line1, LineObj line2, int color12, int color21,
            int gapColor12, int gapColor21, int left, int top, int width, int height)
        {
            // The swap is passed to DrawArea instead of being applied here, because vFill needs it
            // when walking the two lines.
            g.vFill(swapXY, line1, line2, color12, color21, gapColor12, gapColor21, left, top, width, height);
        }

        void rect(int x1, int y1, int x2, int y2, int edgeColor, int fillColor, int raisedEffect)
        {
            if (swapXY)
            {
                int temp = x1;
                x1 = y1;
                y1 = temp;

                temp = x2;
                x2 = y2;
                y2 = temp;
            }
            g.rect(x1, y1, x2, y2, edgeColor, fillColor, raisedEffect);
        }

        void surface(int x1, int y1, int x2, int y2, int edgeColor, int fillColor)
        {
            if (swapXY)
            {
                int temp = x1;
                x1 = y1;
                y1 = temp;

                temp = x2;
                x2 = y2;
                y2 = temp;
            }

            // Depths are swapped after the coordinates so that the 3D offset always points along
            // device axes.
            int dx = (swapXY? yDepth : xDepth);
            int dy = (swapXY? xDepth : yDepth);

            g.surface(x1, y1, x2, y2, dx, dy, edgeColor, fillColor);
        }

        //
        // Draws a 3D strip for a 2D area plot
        // @param x1 - left x
        // @param y1 - left y
        // @param b1 - left brightness
        // @param x2 - right x
        // @param y2 - right y
        // @param b2 - right brightness
        // @param color - color of the area
        //
        void exactStrip(double x1, double y1, double b1, double x2, double y2, double b2, int color)
        {
            if (swapXY)
            {
                double temp = x1;
                x1 = y1;
                y1 = temp;

                temp = x2;
                x2 = y2;
                y2 = temp;
            }

            // 3D effect is implemented by shading
            int dx = (swapXY? yDepth : xDepth);
            int dy = (swapXY? xDepth : yDepth);
            // Parallelogram front-left, back-left, back-right, front-right. The back edge is
            // shifted right by dx and up by dy.
            double[] x = new double[4];
            double[] y = new double[4];
            x[0] = x1;
            y[0] = y1;
            x[1] = x1 + dx;
            y[1] = y1 - dy;
            x[2] = x2 + dx;
            y[2] = y2 - dy;
            x[3] = x2;
            y[3] = y2;

            if (b1 == b2)
            {
                // shading is flat
                int fillColor = g.adjustBrightness(g.getARGBColor(color), b1);
                g.exactPolygon(x, y, fillColor);
                // fillColor is freed only when it differs from the input and its high bits match
                // the -131072 pattern tested here.
                if ((color != fillColor) && ((fillColor & ~0xffff) == -131072))
                    g.freeColor(fillColor);
            }
            else
            {
                // shading is gouraud shading
                g.gouraudShading(x[0], y[0], b1, x[1], y[1], b1, x[2], y[2], b2, color);
                // Non-flat shading is drawn as two triangles split along the diagonal 0-2. Each
                // triangle interpolates between the brightnesses b1 and b2.
                g.gouraudShading(x[0], y[0], b1, x[2], y[2], b2, x[3], y[3], b2, color);
            }
        }
    }

    //
    // Gets the TextBox that holds format and style of data labels. The "dataSetNo" 
    // is either a data set number, or a negative number for a data group number, or an aggregate label. 
    // @param dataSetNo - data set index starting from 0 for the first data set, or
    // Chart::AggregateLabel, or Chart::DataGroupPrefix + dataGroup index starting 
    // from 0 for the first group.
    // @param dataItem the data item index
    //
    TextBoxImpl getDataLabelStyleImpl(int dataSetNo, int dataItem)
    {
        // Style for custom data label on the specific data item
        TextBoxImpl ret = (TextBoxImpl)customDataLabels.get(new Integer((dataSetNo << 20) | dataItem));
        if (ret != null)
            return ret;

        if (dataSetNo < 0)
        {
            // For negative dataSetNo (aggregate or group labels) this second lookup uses the key
            // of data set -1 (0xfff00000). Any negative dataSetNo therefore falls back to the
            // aggregate custom label for that item.
            ret = (TextBoxImpl)customDataLabels.get(new Integer(0xfff00000 | dataItem));
            if (ret != null)
                return ret;

            return aggLabelPrototype;
        }

        // A data set index beyond the layer has no own prototype, so the layer prototype is used.
        if (dataSetNo >= dataSets.size())
            return valueLabelPrototype;

        // Style for custom data label on the specific dataset
        TextBoxImpl t = getDataSet(dataSetNo).valueLabelPrototype;

        // A textColor of -16777216 marks "style never set". The same marker makes
        // getDataLabelStyle return null, which means draw no label.
        if (t.textColor == -16777216)
            // Does not have custom data label style - so use layer's prototype if necessary
            return valueLabelPrototype;

        // This mutates the data set's prototype so that it inherits the layer's format string from
        // then on.
        if (ase.isEmpty(t.text))
            // If does not have text format string, use that in layer's prototype
            t.text = valueLabelPrototype.text;

        return t;
    }

    //
    // Get the running total/min/max x for stacked bars or lines
    // @param f controls getMin or getMax
    //
    double getReducedX(MinMax f)
    {    
        // Seed value that no real data can beat. For GetMax it is -NoValue, for GetMin it is
        // +NoValue. For GetPosMin it is NoValue, and for GetNegMax it is -NoValue. Negating f.get
        // of the swapped pair yields the identity for whichever reduction f is.
        double ret = -f.get(-Chart.NoValue, Chart.NoValue);

        if (!ase.isEmpty(xValues))
            // Has x values for samples - reduce them
            return f.reduce(xValues, ret);

        // Only used when there is no xValues array. Both ends must be set; a half-set range falls
        // through to index-based x.
        if ((minX != Chart.NoValue) && (maxX != Chart.NoValue))
            // Has x range.
            return f.get(minX, maxX);

        // Neither x values nor range, so assume it starts from (0, 1, 2, ...)
        if (dataSetSize > 0)
            return f.get(0, dataSetSize - 1);

        return ret;
    }

    //
    // Get the running total/min/max y for stacked bars or lines
    // @param a y-axis to consider
    // @param f controls getMin or getMax
    //
    double getReducedY(Axis a, MinMax f)
    {
        a = resolveYAxis(a);
        // Same seed as in getReducedX. It is also the sentinel tested below to tell whether any
        // value has been seen yet.
        double ret = -f.get(-Chart.NoValue, Chart.NoValue);

        // Combine method 1 treats the data sets of one data group as stacked. The extremes must
        // include the running sums, not only the raw values.
        if (dataCombineMethod == 1)
        {
            //    
            // Iterate on the samples
            // 
            for (int i = 0; i < dataSetSize; ++i)
            {     
                //
                // Process each data group
                //
                int dsStart = 0;
                // dsStart and dsEnd walk the data sets in order. This assumes the data sets of
                // each group are contiguous and in increasing group order, as addDataSet produces.
                int dsEnd = 0;
                for (int d = 0; d < dataGroups.size(); ++d)
                {
                    // Locate start and end data set in this data group
                    for(;(dsEnd < dataSets.size()) && (getDataSet(dsEnd).dataGroup == d); ++dsEnd) {}

                    if (dsStart < dsEnd)
                    {
                        // If data set is visible, process it
                        if (resolveYAxis((getDataSet(dsStart).yAxis)) == a)
                        {
                            // Get the accumulative values in each direction
                            double posAcc = 0;
                            // Positive and negative values are summed separately, because stacks
                            // grow in both directions from zero. For example, values 3, -2 and 4
                            // give posAcc 7 and negAcc -2.
                            double negAcc = 0; 
                            for (int j = dsStart; j < dsEnd; ++j)
                            {
                                double value = getDataValue(j, i);
                                if (value != Chart.NoValue)
                                {
                                    ret = f.get(ret, value);
                                    if (value >= 0)
                                        posAcc += value;
                                    else
                                        negAcc += value;
                                }
                            }

                            // Only widen by the sums once a real value has been seen, so that the
                            // sentinel is never compared against sums.
                            if (ret != -f.get(-Chart.NoValue, Chart.NoValue))
                            {
                                // Include positive and negative accumulation as possible values. Need to 
                                // consider them even if the individual values are within range, because 
                                // the accumulative values can be outside the range.
                                ret = (ret > 0) ? f.get(ret, posAcc) : ret;
                                ret = (ret < 0) ? f.get(ret, negAcc) : ret;
                            }
                        }

                        // dsStart only advances after a non-empty group. Empty groups do not move
                        // either index.
                        dsStart = dsEnd;
                    }
                }
            }
        }
        else
        {
            // Percentage layers skip per-value scanning. Their values are rescaled to 0–100.
            if (!yIsPercentage(a))
            {
                // Get the min/max of each data set
                for (int j = 0; j < dataSets.size(); ++j)
                {
                    DataSet d = getDataSet(j);
                    if (resolveYAxis(d.yAxis) == a)
                        ret = f.reduce(d.values, ret);
                }

                return ret;
            }

            // If the data are combined by percentage, 
            // the data set will always be within the range 0 - 100
            ret = f.get(0, 100);
        }
        
        return ret;
    }

    //
    // The layer to align with (see alignLayer)
    //
    private Layer syncLayerObj;
    private int syncLayerDataSet;
    private double syncLayerOffsetCache = Chart.NoValue;

    //
    // the legend mode
    //
    private int legendMode;
    private int legendOrder;

    //
    // The position and size of the layer
    //
    int x;
    int y;
    int width;
    int height;
    int xDepth;
    int yDepth;
    boolean swapXY;

    //
    // The width of the outline. The value 0 means no outline.
    //
    int lineWidth;

    //
    // Edge color
    //
    int edgeColor;
    int raisedEffect;

    //
    // Extra dimension of the 3D effect
    //
    private int xTotalDepth;
    private int yTotalDepth;

    //
    // The y-axis this layer should use. If null, the primary y-axis is used.
    //
    private Axis yAxis;

    //
    // Base line level
    //
    private double baseLineLevel;

    //
    // Data Set labels
    //
    private TextBoxImpl aggLabelPrototype = new TextBoxImpl();
    private TextBoxImpl valueLabelPrototype = new TextBoxImpl();

    private Hashtable customDataLabels = new Hashtable();

    //
    // Image map support
    //
    private String imageMapURL;
    private String imageMapQueryString;
    private String imageMapExtraAttr;

    //
    // Polymorphism
    //
    boolean isDependOnDataSet(String str)
    {
        return true;
    }

    abstract int[] getImageMap(int dataSet, int dataItem);
    abstract void paint();

    //
    // Parent chart
    //
    int id;
    XYChart container;
    DrawArea drawarea;
    Formatter formatter;

    //
    // The data groups and data sets in this layer
    //
    Vector dataGroups = new Vector();
    ExtraFields eFields = new ExtraFields();
    Vector dataSets = new Vector();

    //
    // The data combining method used.
    //
    int dataCombineMethod;

    //
    // The minimum/maximum x of values, used if the layer has no xValues array
    //
    double minX;
    double maxX;

    //
    // The maximum number of data points in the data sets of the layer
    //
    int dataSetSize;

    //
    // The x values of the data points in this layer.
    //
    double[] xValues;

    //
    /// Creates a layer with default settings
    //
    Layer()
    {
        id = 0;
        width = 384;
        height = 252;
        xDepth = 0;
        yDepth = 0;
        lineWidth = 1;
        xTotalDepth = 0;
        yTotalDepth = 0;

        syncLayerObj = null;
        syncLayerDataSet = 0;
        dataCombineMethod = 1;

        yAxis = null;
        baseLineLevel = 0;

        aggLabelPrototype.fontHeight = 8;
        aggLabelPrototype.textColor = -16777216;
        aggLabelPrototype.alignment = -1; // Alignment not set yet.

        valueLabelPrototype.fontHeight = 8;
        valueLabelPrototype.textColor = -16777216;
        valueLabelPrototype.alignment = -1; // Alignment not set yet.

        edgeColor = -65535;
        raisedEffect = 0;
	
        minX = Chart.NoValue;
        maxX = Chart.NoValue;
        dataSetSize = 0;
	swapXY = false;

        legendMode = 0;
        legendOrder = -1;

        globalSumCache = Chart.NoValue;
    }

    /**
     * The depths are passed per call, so 2D and 3D drawing can share one layer.
     */
    LayerPainter getPainter(int depthX, int depthY)
    {
        return new LayerPainter(drawarea, swapXY, depthX, depthY);
    }

    LayerPainter getPainter()
    {
        return getPainter(0, 0);
    }

    //
    // Initialize the layer and link it with a parent chart.
    // @param layerId the index (0, 1, 2 ...) of the layer.
    // @param c The parent chart.
    //
    void init(int layerId, XYChart c, DrawArea d, Formatter f)
    {
        id = layerId;
        container = c;
        drawarea = d;
        formatter = f;
    }

    //
    // Return a value of a data set
    // @param dataSet data set number
    // @param dataItem data item index (0, 1, 2 ...)
    //
    double getDataValue(int dataSet, int dataItem)
    {
        if ((dataSet < 0) || (dataSet >= dataSets.size()))
            return Chart.NoValue;

        DataSet d = getDataSet(dataSet);
        if ((dataItem < 0) || (d.values == null) || (dataItem >= d.values.length))
            return Chart.NoValue;

        return d.values[dataItem];
    }

    int getLegendZ(int dataSetId)
    {
        // Default ordering places each layer in its own band of 10000, for example layer 0 at
        // 10000 and layer 1 at 20000. Data sets are 10 apart inside it, which leaves room for keys
        // in between.
        int baseOrder = (legendOrder == -1) ? ((id + 1) * 10000) : legendOrder;

        // legendMode 0 lists data sets in forward order. Any other mode reverses them.
        if (legendMode == 0)
            return baseOrder + (dataSetId + 1) * 10;
        else
            return baseOrder + (dataSets.size() - dataSetId) * 10;
    }

    //
    // Add legend keys for the data sets
    //
    void addLegendKeys()
    {
        for (int j = 0; j < dataSets.size(); ++j)
        {
            // Add legend key for the data set
            DataSet d = getDataSet(j);
            // A data set without a label but with a requested icon still gets a placeholder key
            // through addDummyKey. That does nothing here.
            if (!ase.isEmpty(d.label))
                addLegendKey(j);
            else if (!ase.isEmpty(d.iconCache))
                addDummyKey(j);
        }
    }

    //
    // Add a legend key for a layer data set. May be implemented in derived classes
    // @param dataSetId the data set to cover
    //
    void addLegendKey(int dataSetId)
    {
        container.getLegend().addKey(getLegendZ(dataSetId), new LayerLegend(this, dataSetId),
            getDataSet(dataSetId).color);
    }

    void addDummyKey(int dataSetId)
    {
    }

    //
    // Get the legend icon for the specified data set
    // @param dataSetNo the dataset to cover
    //
    public String getLegendIcon(int dataSetNo)
    {
        DataSet ds = getDataSet(dataSetNo);
        // Returns null for an out-of-range dataSetNo.
        if (ds == null)
            return null;

        // The icon is registered only once per data set. Later calls reuse the cached markup
        // string that references the registered shape id.
        if (ase.isEmpty(ds.iconCache))
        {
            int i = onGetIcon(dataSetNo);
            ds.iconCache = new StringBuffer().append("<*img=@@").append(i).append("*>").toString();
        }

        return ds.iconCache;
    }

    //
    // To be overrided by derived classes
    //
    int onGetIcon(int dataSetNo)
    {
        return container.drawarea.registerShape(new LayerIcon(getDataSet(dataSetNo)));
    }

    //
    // Get the text box that controls the format/style for a specific data label. 
    // @param dataSetNo - data set index starting from 0 for the first data set, or
    // Chart::AggregateLabel, or Chart::DataGroupPrefix + dataGroup index starting 
    // from 0 for the first group.
    // @param dataItem the data item index of the data label.
    //
    TextBoxImpl getDataLabelStyle(int dataSetNo, int dataItem)
    {
        // Get the TextBox that controls the style
        TextBoxImpl t = getDataLabelStyleImpl(dataSetNo, dataItem);

        // This mutates the shared TextBox. The first call fixes the alignment based on the current
        // orientation.
        if (t.alignment == -1)
            // The alignment has not yet been specified, so use the default alignment for
            // horizontal/vertical charts.
            t.alignment = swapXY ? 4 : 2;

        return (t.textColor == -16777216) ? null : t;
    }

    //
    // Get the y coordinate of the baseLine bounded within the plot area.
    // @param yAxis the y-axis the baseLine scales with
    // 
    double getBaseLine(Axis yAxis)
    {
        // Clamped to the plot area, so a base line level beyond the axis range is drawn at the
        // nearest edge.
        return ase.bound(y, getExactYCoor(baseLineLevel, yAxis), y + height);
    }

    //
    // Get zero line direction 
    // @param yAxis the y-axis to consider
    // 
    boolean getZeroDirection(Axis yAxis)
    {
        double b = getBaseLine(yAxis);

        // The base line at or beyond an edge forces the direction without scanning the data.
        if (b <= y)
            return true;
        if (b >= y + height)
            return false;

        // Reversal and rotation each flip the screen direction, so they combine with XOR.
        boolean ret = yAxis.isReversed() ^ swapXY;

        boolean hasNegative = false;
        for(int i = 0; i < dataSets.size(); ++i)
        {
            DataSet d = getDataSet(i);
            if (resolveYAxis(d.yAxis) == yAxis)
            {
                double[] values = d.values;
                if (values != null)
                    for(int j = 0; j < values.length; ++j)
                    {
                        double v = values[j];
                        if ((v != Chart.NoValue) && (v != baseLineLevel))
                        {
                            // Any value above the base line returns the unflipped direction at
                            // once. The direction flips only when all non-missing values on this
                            // axis lie below the line.
                            if (v > baseLineLevel)
                                return ret;

                            hasNegative = true;
                        }
                    }
            }
        }

        return ret ^ hasNegative;
    }

    private Axis getDefaultBaseLineAxis()
    {
        Axis primaryAxis = container.yAxis();
        if (dataSets.size() <= 0)
            return primaryAxis;

        // Use the first data set's y-axis
        Axis ret = resolveYAxis(getDataSet(0).yAxis); 
 
        // For combined modes other than 1, the primary axis wins if any data set uses it. In mode
        // 1 the first data set's axis is used.
        if (dataCombineMethod != 1)
        {
            // If any data set uses the primary axis, use the primary axis.
            for (int i = 0; i < dataSets.size(); ++i)
            {
                if (resolveYAxis(getDataSet(i).yAxis) == primaryAxis)
                    return primaryAxis;
            }

            // This layer has no data sets on the primary y-axis.
            return ret;
        }

        return ret;
    }

    //
    // Get default base line 
    // 
    double getBaseLine()
    {
        return getBaseLine(getDefaultBaseLineAxis());
    }

    //
    // Get the zero line direction
    //
    boolean getZeroDirection()
    {
        return getZeroDirection(getDefaultBaseLineAxis());
    }

    Axis resolveYAxis(Axis a)
    {
        // A null axis means the layer's axis, and that falls back to the chart's primary y-axis.
        if (a == null)
            return (yAxis == null) ? container.yAxis() : yAxis;
        else
            return a;
    }

    //
    // Map the x value to the exact x coordinate in the plot area. 
    //
    double getExactXCoor(double v)
    {
        // Optimization: uses cache
        double xOffset = (syncLayerObj == null) ? 0 : syncLayerOffsetCache;
        if (Chart.NoValue == xOffset)
            xOffset = syncLayerOffsetCache = syncLayerObj.getDataOffset(syncLayerDataSet);

        return (!swapXY) ? 
            x + container.xAxis().getExactCoor(v) + xOffset :
            x + width - container.xAxis().getExactCoor(v) + xOffset;
    }

    //
    // Map the x value of a data item to the exact x coordinate using the chart's x-axis mapping.
    // Returns NoValue if the data item has no x value.
    //
    double getSweepXCoor(int i)
    {
        // Negative indices have no x value. Out-of-range positive indices are handled by
        // getXValue.
        if (i < 0)
            return Chart.NoValue;
        double x = getXValue(i);
        return (x != Chart.NoValue) ? container.getExactXCoor(x) : Chart.NoValue;
    }

    //
    // Map the y value to the exact y coordinate in the plot area. 
    // @param v The y value
    // @param a the y-axis to consider    
    //
    double getExactYCoor(double v, Axis a)
    {
        a = resolveYAxis(a);
        // An unrotated y grows upward, so it is measured from the bottom edge.
        return (!swapXY) ? y + height - a.getExactCoor(v) : y + a.getExactCoor(v);
    }

    //
    // Get query string format
    //
    String getDefaultQueryString()
    {
        // Combine method 4 is the percentage mode, so its query also carries {percent}.
        return (dataCombineMethod != 4) ? "x={x}&xLabel={xLabel}&dataSet={dataSet}&dataSetName={dataSetName}&value={value}" :
            "x={x}&xLabel={xLabel}&dataSet={dataSet}&dataSetName={dataSetName}&value={value}&percent={percent}";
    }

    //
    // To be overrided by derived classes
    //
    String getDefaultDataLabel()
    {
        return (dataCombineMethod != 4) ? "{value}" : "{percent}%"; 
    }

    //
    // Hook for derived classes to perform additional operations after standard layer paint is 
    // completed.
    //
    void postPaint()
    {
    }

    //
    // Get the begin data set number for a data group
    //
    int getDataGroupBegin(int group)
    {
        // Group -1 means the whole layer.
        if (group == -1)
            return 0;

        for (int i = 0; i < dataSets.size(); ++i)
        {
            if (getDataSet(i).dataGroup == group)
                return i;
        }

        // An unknown group yields an empty range, because begin and end both become size().
        return dataSets.size();
    }

    //
    // Get the end data set number (+1) for a data group
    //
    int getDataGroupEnd(int group)
    {
        if (group == -1)
            return dataSets.size();

        for (int i = dataSets.size(); i > 0; --i)
        {
            if (getDataSet(i - 1).dataGroup == group)
                return i;
        }

        // Scanning backwards finds one past the last data set in the group. An unknown group
        // returns size(), paired with the begin value above.
        return dataSets.size();
    }

    //
    // Format an attribute
    //
    void formatAttr(CDParser p, String attr, int dataSet, int dataItem, double v)
    {
        int index;
        // getAttrIndex returns -1 for plain "value" and a data set index for an indexed form.
        // Anything smaller means the attribute is not a value tag.
        if ((index = util.getAttrIndex(attr, "value")) >= -1)
        {
            if (index >= 0)
                v = getDataValue(index, dataItem);
            p.replaceAttr(formatter.format(p.getFormatString(), v));
            return;
        }

        // A negative dataSet encodes a data group as -(group+2). For example, -2 is group 0 and -1
        // gives -1, meaning the whole layer.
        int dataGroup = -dataSet - 2;
        if ((dataSet >= 0) && (dataSet < dataSets.size()))
        {
            dataGroup = getDataSet(dataSet).dataGroup;
            if (attr.equals("dataSet"))
            {
                p.replaceAttr(formatter.format(p.getFormatString(), dataSet));
                return;
            }
            else if (attr.equals("dataSetName"))
            {
                p.replaceAttr(getDataSet(dataSet).label);
                return;
            }
            else if ((dataItem >= 0) && attr.equals("accValue"))
            { 
                // Already has dataSet - show the accumulated value from the start of dataGroup to the given dataSet.
                p.replaceAttr(formatter.format(p.getFormatString(), getAccValue(getDataGroupBegin(dataGroup),
                    dataSet + 1, dataItem)));
                return;
            }
            else if ((dataItem >= 0) && attr.equals("accPercent"))
            { 
                int beginGroup = getDataGroupBegin(dataGroup);
                int endGroup = getDataGroupEnd(dataGroup);
                double ret = getAccValue(beginGroup, endGroup, dataItem);
                // Cumulative percentage runs from the start of the group through this data set.
                // For example, values 2, 3 and 5 give 50% at the second data set.
                if (ret != 0)
                    ret = getAccValue(beginGroup, dataSet + 1, dataItem) / ret * 100;
                else
                {
                    // ret == 0. If all the data points are zero, the percentage is shared equally
                    // among them. Otherwise, the percentage is undefined.
                    int noOfPoints = countAllZero(beginGroup, endGroup, dataItem);
                    // A zero total with some non-zero values cannot give a percentage, for example
                    // 3 and -3.
                    if (noOfPoints < 0)
                    {
                        p.replaceAttr("[undef]");
                        return;
                    }

                    // When every value is zero, each one counts as an equal share. For example,
                    // with 4 zeros the second data set shows 50%.
                    ret = (noOfPoints == 0) ? 100 : (100.0 * countAllZero(beginGroup, dataSet + 1, dataItem) / noOfPoints);
                }

                String s = p.getFormatString();
                // With no format given, the percentage is shown with format "2".
                if (ase.isEmpty(s))
                    s = "2";
                p.replaceAttr(formatter.format(s, ret));
                return;
            }
        }

        if (dataItem >= 0)
        {
            if (attr.equals("x"))
            {
                p.replaceAttr(formatter.format(p.getFormatString(), getXValue(dataItem)));
                return;
            }
            else if (attr.equals("dataItem"))
            {
                p.replaceAttr(formatter.format(p.getFormatString(), dataItem));
                return;
            }
            else if (attr.equals("xLabel") || attr.equals("x2Label"))
            {
                // Distinguishes xLabel from x2Label by the second character, 'L' versus '2'.
                Axis a = ((attr.charAt(1) == 'L') ? container.xAxis() : container.xAxis2());
                p.replaceAttr(a.internalGetFormattedLabel(p.getFormatString(), getXValue(dataItem)));
                return;
            }
            else if (attr.equals("totalValue"))
            {    
                p.replaceAttr(formatter.format(p.getFormatString(), getAccValue(getDataGroupBegin(dataGroup),
                    getDataGroupEnd(dataGroup), dataItem)));
                return;
            }
            else if (attr.equals("percent"))
            { 
                int beginGroup = getDataGroupBegin(dataGroup);
                int endGroup = getDataGroupEnd(dataGroup);
                double ret = getAccValue(beginGroup, endGroup, dataItem);
                if (ret != 0)
                {
                    if (v == Chart.NoValue)
                        ret = Chart.NoValue;
                    else {
                        // Percentage mode sums absolute values in getAccValue, so the numerator
                        // must be absolute too.
                        if (dataCombineMethod == 4)
                            ret = Math.abs(v) / ret * 100;
                        else
                            ret = v / ret * 100;
                    }
                }
                else
                {
                    // ret == 0. If the value and all the data points are zero, the percentage is
                    // shared equally among them. Otherwise, the percentage is undefined.
                    int noOfPoints = countAllZero(beginGroup, endGroup, dataItem);
                    if ((v != 0) || (noOfPoints < 0))
                    {
                        p.replaceAttr("[undef]");
                        return;
                    }

                    // An all-zero group splits 100% evenly among its points. The aggregate or
                    // group label (dataSet < 0) gets the full 100%.
                    ret = ((noOfPoints == 0) || (dataSet < 0)) ? 100 : (100.0 / noOfPoints);
                }

                String s = p.getFormatString();
                if (ase.isEmpty(s))
                    s = "2";
                p.replaceAttr(formatter.format(s, ret));
                return;
            }
            else if (attr.equals("gpercent"))
            { 
                // The sum over all values in the layer is computed once and cached in
                // globalSumCache. Later changes to the data are not reflected.
                if (globalSumCache == Chart.NoValue)
                {
                    // globalSumCache not yet initialized, so initialize it.
                    globalSumCache = 0;
                    for (int j = 0; j < dataSets.size(); ++j)
                    {
                        double[] values = getDataSet(j).values;
                        // Assumes every data set has a non-null values array.
                        for (int i = 0; i < values.length; ++i)
                        {
                            if (values[i] != Chart.NoValue)
                            {
                                if (dataCombineMethod == 4)
                                    globalSumCache += Math.abs(values[i]);
                                else
                                    globalSumCache += values[i];
                            }
                        }
                    }
                }

                if (globalSumCache == 0)
                {
                    p.replaceAttr("[undef]");
                    return;
                }

                double ret;
                if (v == Chart.NoValue)
                    ret = Chart.NoValue;
                else {
                    if (dataCombineMethod == 4)
                        ret = Math.abs(v) / globalSumCache * 100;
                    else
                        ret = v / globalSumCache * 100;
                }

                String s = p.getFormatString();
                if ((s == null) || (s.length() == 0))
                    s = "2";
                p.replaceAttr(formatter.format(s, ret));
                return;
            }
        }

        // Reached for group labels (negative dataSet) and for data set tags that were not resolved
        // above.
        if ((dataGroup >= 0) && (dataGroup < dataGroups.size()))
        {
            if (attr.equals("dataGroup"))
            {
                p.replaceAttr(formatter.format(p.getFormatString(), dataGroup));
                return;
            }
            else if (attr.equals("dataGroupName"))
            {
                p.replaceAttr((String)dataGroups.elementAt(dataGroup));
                return;
            }
        }

        // Process layer tags
        if (attr.equals("layerId"))
        {
            p.replaceAttr(formatter.format(p.getFormatString(), id));
            return;
        }

        // Without a specific data set, the first non-empty name stands for the layer.
        if (attr.equals("dataSetName"))
        {
            // dataset unspecified, use the first data set that has a name
            for (int i = 0; i < dataSets.size(); ++i)
            {
                String label = getDataSet(i).label;
                if (!ase.isEmpty(label))
                {
                    p.replaceAttr(label);
                    return;
                }
            }

            // no dataset names
            p.replaceAttr("");
            return;
        }

        // Try extra field
        if (!eFields.formatAttr(p, formatter, dataSet, dataItem, attr))
            // Not any of the attributes - delegate to container for potential processing
            container.formatCustomAttr(p, formatter, dataSet, dataItem, attr);
    }

    //
    // Get the x value of a data item. Uses the x values array if available, otherwise the
    // x range, otherwise the data item index itself.
    //
    double getXValue(int pos)
    {
        if ((xValues == null) || (xValues.length == 0))
        {
            if ((minX != Chart.NoValue) && (maxX != Chart.NoValue))
            {
                // implied x axis
                if (dataSetSize == 1)
                    return ((pos == 0) ? ((minX + maxX) / 2) : Chart.NoValue);

                // Samples are spread evenly over the range. For example, minX 0, maxX 10 and 6
                // samples place item 2 at 4.
                return (maxX - minX) * pos / (dataSetSize - 1) + minX;
            }

            // With no x data at all, the item index is the x value. This includes out-of-range
            // indices.
            return pos;
        }

        return ((pos >= 0) && (pos < xValues.length)) ? xValues[pos] : Chart.NoValue;
    }

    //
    // Get the x value of a data item.
    //
    public double getXPosition(int i)
    {
        return getXValue(i);
    }

    //
    // Format a set of format codes.
    // @param queryFormat  -
    // @param dataSet the data set index (0 .. dataSet count - 1).
    // @param dataItem the data item index. 
    // @param v the value of the data
    // @param parserFlags parser flags
    //
    String formatAttr(String queryFormat, int dataSet, int dataItem, double v, int parserFlags)
    {
        CDParser p = new CDParser(queryFormat, parserFlags);
        String attr;
        while ((attr = p.getNextAttr()) != null)
            formatAttr(p, attr, dataSet, dataItem, v);
        return p.getResult(formatter);
    }

    //
    // Draw a label at a position defined by (xCoor, yCoor) which is above an item of
    // the data set. -- can be a data label, or a aggregated label
    // @param dataSet the data set index (0 .. dataSet count - 1).
    // @param dataItem the data item index. 
    // @param v value for labeling
    // @param labelFormat label TextBoxImpl
    // @param xCoor x coordinate of the data item in the plot area.
    // @param yCoor y coordinate of the data item in the plot area.
    // @param align alignment of the label. Can be Chart::TopLeft, Chart::Center, etc.
    //
    void drawTextLabel(int dataSet, int dataItem, double v, TextBoxImpl labelFormat, int xCoor, int yCoor, int align, int maxHeight, int maxWidth)
    {
        if (labelFormat == null)
            return;

        // Clone the TextBox used to format the data label
        TextBoxImpl text = (TextBoxImpl)labelFormat.clone();

        // Sets its text to the formatted data label
        text.text = formatAttr(ase.isEmpty(text.text) ? getDefaultDataLabel() : text.text, dataSet, dataItem, v, 4);

        // Translate the text box to the data label position allowing for alignment
        text.x += xCoor;
        text.y += yCoor;
        text.alignment = align;

        // Draw the data label
        text.layout(drawarea);

        // A negative maxHeight or maxWidth disables that test. The width test rejects exact fits
        // while the height test allows them.
        if (((maxHeight >= 0) && (text.height > maxHeight + text.topMargin + text.bottomMargin)) ||
            ((maxWidth >= 0) && (text.width >= maxWidth + text.leftMargin + text.rightMargin)))
        {
            //cannot fit inside bar
        }
        else
        {
            // Draw only if it fits inside the bar
            text.paint(drawarea);
        }
    }

    void drawTextLabel(int dataSet, int dataItem, double v, TextBoxImpl labelFormat, int xCoor, int yCoor, int align)
    {
        drawTextLabel(dataSet, dataItem, v, labelFormat, xCoor, yCoor, align, -1, -1);
    }

    //
    // Get the accumulative value of a range of data sets. 
    // @param startDS the starting data set (inclusive) to sum
    // @param endDS the ending data set (exclusive) to sum
    // @param dataItem the data item in each data set
    //
    double getAccValue(int startDS, int endDS, int dataItem)
    {
        double accValue = 0;
        for (int i = startDS; i < endDS; ++i)
        {
            DataSet d = getDataSet(i);

            // Data sets that are too short or missing the item count as 0.
            if ((d.values != null) && (d.values.length > dataItem) && (d.values[dataItem] != Chart.NoValue))
            {
                // In percentage mode (method 4) magnitudes are summed, so negative values still
                // add share.
                accValue += (dataCombineMethod == 4) ? Math.abs(d.values[dataItem]) : d.values[dataItem];
            }
        }

        return accValue;
    }

    //
    // Helper to for computing percentages. This method see if the given
    // data set range and data item range are all zeros. 
    // @param startDS the starting data set (inclusive) to sum
    // @param endDS the ending data set (exclusive) to sum
    // @param dataItem the data item in each data set
    // @returns the number of points if all data points are zero. -1 if any of the 
    // data points is non-zero.
    //
    int countAllZero(int startDS, int endDS, int dataItem)
    {
        int ret = 0;
        for(int i = startDS; i < endDS; ++i)
        {
            DataSet d = getDataSet(i);
            // Missing values are neither counted nor rejected.
            if ((d.values != null) && (d.values.length > dataItem) && (d.values[dataItem] != Chart.NoValue))
            {
                if (d.values[dataItem] != 0)
                    return -1;
                ++ret;
            }
        }

        return ret;
    }

    //
    // Used internally to set the position and size of layer. If swapXY is true, the
    // x/y positions and the width/height are swapped.
    //
    void setSize(int parentX, int parentY, int parentWidth, int parentHeight, boolean swapXY)
    {
        // Rotated charts store the rectangle with x and y exchanged, so layer code can always
        // treat x as the data axis.
        if (swapXY)
        {
            int temp = parentX;
            parentX = parentY;
            parentY = temp;
            temp = parentWidth;
            parentWidth = parentHeight;
            parentHeight = temp;
        }

        // Set layer rectangle
        x = parentX;
        y = parentY;
        width = parentWidth;
        height = parentHeight;

        this.swapXY = swapXY;

        // 3D depth is derived from the layer size if not explicitly set
        if (xDepth == -1)
        {
            xDepth = Math.max(Math.min(width, height) / 40, 1);
            if (xDepth < 4)
                xDepth = Math.max(Math.min(width, height) / 30, 1);
            if (xDepth < 4)
                xDepth = Math.max(Math.min(width, height) / 20, 1);
        }
        if (yDepth == -1)
            yDepth = xDepth;

        // The total depth, which includes the inter-layer gap, defaults to the depth itself.
        if (xTotalDepth == -1)
            xTotalDepth = xDepth;
        if (yTotalDepth == -1)
            yTotalDepth = yDepth;
    }

    void setSize(int parentX, int parentY, int parentWidth, int parentHeight)
    {
        setSize(parentX, parentY, parentWidth, parentHeight, false);
    }

    //
    // Set the 3D depth of the layer. The 3D depth of the data area is determined
    // by the x and y 3D depths of each layer.
    // @param xDepth the 3D depth in the horizontal direction in pixels.
    // @param yDepth the 3D depth in the vertical direction in pixels.
    // @param xGap the x gap in pixels between this layer and the next layer, for
    // angled view.
    // @param yGap the y gap in pixels between this layer and the next layer, for
    // angled view.
    //
    void set3D(int xDepth, int yDepth, int xGap, int yGap)
    {
        // Depths are given in screen terms and stored in layer terms. The result depends on
        // swapXY, which setSize sets, so calling order matters.
        if (swapXY)
        {
            int temp = xDepth;
            xDepth = yDepth;
            yDepth = temp;
            temp = xGap;
            xGap = yGap;
            yGap = temp;
        }

        this.xDepth = xDepth;
        this.yDepth = yDepth;
        xTotalDepth = xDepth + xGap;
        yTotalDepth = yDepth + yGap;
    }

    //
    // Set the 3D depth of the layer. The 3D depth of the data area is determined
    // by the x and y 3D depths of each layer.
    // @param d the 3D depth in pixels.
    // @param zGap the gap between this layer and the next layer.
    //
    public void set3D(int d, int zGap)
    {
        set3D(d, d, zGap, zGap);
    }

    //
    // Set the 3D depth of the layer. The 3D depth of the data area is determined
    // by the x/y 3D depths of each layer.
    // @param d the 3D depth in pixels.
    //
    public void set3D(int d)
    {
        set3D(d, 0);
    }

    //
    // Auto-adjusts the 3D depth of the layer. The 3D depth of the data area is determined
    // by the x/y 3D depths of each layer.
    //
    public void set3D()
    {
        // -1 is the automatic depth marker that setSize resolves. It only takes effect if setSize
        // runs afterward.
        set3D(-1, 0);
    }

    //
    // Moves this layer to the front, relative to the given layer.
    //
    public void moveFront(Layer layer)
    {
        container.getPlotArea().moveFront(this, layer);
    }

    //
    // Moves this layer to the front.
    //
    public void moveFront()
    {
        moveFront(null);
    }

    //
    // Moves this layer to the back, relative to the given layer.
    //
    public void moveBack(Layer layer)
    {
        container.getPlotArea().moveBack(this, layer);
    }

    //
    // Moves this layer to the back.
    //
    public void moveBack()
    {
        moveBack(null);
    }

    //
    // Sets the width of the layer's outline.
    // @param w the outline width. The value 0 means no outline is drawn.
    //
    public void setLineWidth(int w)
    {
        lineWidth = w;
    }

    //
    // Sets the layer's border color.
    // @param color the edge color of the layer.
    // @param lightingEffect the raised effect to use on the border.
    //
    public void setBorderColor(int color, int lightingEffect)
    {
        edgeColor = color;
        raisedEffect = lightingEffect;
    }

    public void setBorderColor(int color)
    {
        setBorderColor(color, 0);
    }

    //
    // Control how the layer participates in the legend box. The method will affect every data set
    // in the layer.
    //
    public void setLegend(int legendMode)
    {
        // Despite the name, the argument sets the data-set order (legendMode). Mode 2 suppresses
        // the keys in layoutLegend.
        setLegendOrder(legendMode);
    }

    //
    // Control how the layer participates in the legend box.
    //
    public void setLegendOrder(int dataSetOrder)
    {
        setLegendOrder(dataSetOrder, -1);
    }

    //
    // Control how the layer participates in the legend box. This version allow the
    // positioning of the layer to be adjusted relative to the other layers.
    //
    public void setLegendOrder(int dataSetOrder, int layerOrder)
    {
        legendMode = dataSetOrder;
        legendOrder = layerOrder;
    }

    //
    // Sets the data combination method of the layer.
    //
    public void setDataCombineMethod(int m) { dataCombineMethod = m; }

    //
    // Add a data set to the layer. The data set will be put in the last data group.
    // @param data the values of the data set
    // @param color the color of the data set
    // @param name the name of the data set
    //
    public DataSet addDataSet(double[] data, int color, String name)
    {
        // The first data set creates an unnamed group automatically, so every data set belongs to
        // a group.
        if (dataGroups.size() <= 0)
            addDataGroup("");

        // A new data set always joins the last group, which keeps groups contiguous. The stacking
        // loops rely on that.
        DataSet ds = new DataSet(this, dataSets.size(), dataGroups.size() - 1);
        dataSets.addElement(ds);
        ds.setData(data);
        ds.setDataColor(color);
        ds.setDataName(name);

        // dataSetSize tracks the longest data set. It never shrinks.
        dataSetSize = Math.max(dataSetSize, (ds.values == null) ? 0 : ds.values.length);

        return ds;
    }

    //
    // Add a data set to the layer. The data set will be put in the last data group.
    // @param data the values of the data set
    // @param color the color of the data set
    //
    public DataSet addDataSet(double[] data, int color)
    {
        return addDataSet(data, color, null);
    }

    //
    // Add a data set to the layer. The data set will be put in the last data group.
    // @param data the values of the data set
    //
    public DataSet addDataSet(double[] data)
    {
        return addDataSet(data, -1, null);
    }

    //
    // Add a data group to the layer. Each layer can have multiple data groups.
    // All data sets added after the data group will be put in the added data group.
    // When data sets from the same data group are combined, they will be combined
    // differently from data sets from different data groups, dependent on the 
    // combination mode.
    // @param name the name of the data group
    public void addDataGroup(String name)
    {
        dataGroups.addElement(name);
    }

    //
    // Add an anonymous data group to the layer.
    //
    public void addDataGroup()
    {
        addDataGroup(null);
    }

    //
    // Add an extra field to the layer.
    // @param texts the array of extra strings
    //
    public void addExtraField(String[] texts)
    {
        eFields.add(texts);
    }

    //
    // Add an extra field to the layer.
    // @param numbers the array of extra numbers
    //
    public void addExtraField(double[] numbers)
    {
        eFields.add(numbers);
    }

    //
    // Add an extra field to the layer.
    // @param dates the array of extra date/time objects
    //
    public void addExtraField(Date[] dates)
    {
        addExtraField(Chart.CTime(dates));
    }

    //
    // Add an extra field to the layer.
    // @param numbers the array of extra numbers
    //
    public void addExtraField2(double[] numbers)
    {
        addExtraField(numbers);
    }

    //
    // Add an extra field to the layer.
    // @param dates the array of extra date/time objects
    //
    public void addExtraField2(Date[] dates)
    {
        addExtraField(dates);
    }

    //
    // Get the i-th data set
    //
    public DataSet getDataSet(int i)
    {
        // Returns null when the index is out of range. Several loops rely on that to stop.
        return ((i < 0) || (i >= dataSets.size())) ? null : ((DataSet)dataSets.elementAt(i));
    }

    //
    // Get the i-th data set (z-order based)
    //
    public DataSet getDataSetByZ(int i)
    {
        // Z order is the reverse of insertion order.
        return getDataSet(dataSets.size() - i - 1);
    }

    //
    // Get the number of data sets in the layer
    //
    public int getDataSetCount()
    {
        return dataSets.size();
    }

    //
    // Sets whether the secondary y-axis should be used for the layer.
    //
    public void setUseYAxis2(boolean b)
    {
        setUseYAxis(b ? container.yAxis2() : container.yAxis());
    }

    //
    // Sets whether the secondary y-axis should be used for the layer.
    //
    public void setUseYAxis2()
    {
        setUseYAxis2(true);
    }

    //
    // Sets which y-axis this layer should use.
    //
    public void setUseYAxis(Axis a)
    {
        yAxis = a;
    }

    //
    // Set the x-positions for each data set for enumerated x-axis.
    // @param xData number array of x values for each data set
    //
    public void setXData(double[] xData)
    {
        // Setting x values clears any x range. The two are mutually exclusive.
        minX = Chart.NoValue;
        maxX = Chart.NoValue; 
        xValues = filterData(xData);
    }

    //
    // Set the x-positions for each data set for date/time x-axis.
    // @param xData the array of date/time x values for each data set.
    //
    public void setXData(Date[] xData)
    {
        setXData(Chart.CTime(xData));
    }

    //
    // Set the x-range for enumerate x-axis
    // @param minValue the beginning of the x-range
    // @param maxValue the end of the x-range
    //
    public void setXData(double minValue, double maxValue)
    {
        minX = minValue;
        maxX = maxValue; 
        // Setting a range discards any x values array.
        xValues = null;
    }

    //
    // Set the x-range for linear x-axis
    // @param minValue the beginning of the x-range
    // @param maxValue the end of the x-range
    //
    public void setXData2(double minValue, double maxValue) { setXData(minValue, maxValue); }

    //
    // Set the x-range for linear x-axis
    // @param minValue the beginning of the x-range
    // @param maxValue the end of the x-range
    //
    public void setXData(Date minValue, Date maxValue)
    {
        setXData(Chart.CTime(minValue), Chart.CTime(maxValue));
    }

    //
    // Set the x-range for linear x-axis
    // @param minValue the beginning of the x-range
    // @param maxValue the end of the x-range
    //
    public void setXData2(Date minValue, Date maxValue) { setXData(minValue, maxValue); }

    //
    // This method is used to align data position horizontally between bar/area chart 
    // layers. For example, if overlaying a bar chart and an area chart, and we want the 
    // centers of the bars to align with the sample points on the area chart, we can use:
    // <pre>areaChart.alignLayer(barChart, 0)</pre> where "0" is the first data set in the 
    // bar chart.
    // @param layer the source layer to align with
    // @param dataSet the specific data set to align with
    //
    public void alignLayer(Layer layer, int dataSet)
    {
        syncLayerObj = layer;
        syncLayerDataSet = dataSet;
    }

    //
    // Sets the base line level. Areas are filled between the base line and the data
    // points. (The base line level is usually 0, which is the x-axis.)
    //
    public void setBaseLine(double baseLine)
    {
        baseLineLevel = baseLine;
    }

    //
    // Find the offset of the data set. More precisely, finds the offset between
    // the draw position of a data set and the sample point. (Note: this method
    // does not consider stacking offsets.)
    //
    int getDataOffset(int dataSet)
    {
        return 0;
    }

    //
    // Get the running total minimum x for stacked bars or lines
    //
    double getMinX()
    {
        return getReducedX(new GetMin());
    }

    //
    // Get the running total maximum x for stacked bars or lines
    //
    double getMaxX()
    {
        return getReducedX(new GetMax());
    }

    //
    // Same as min, but ignores non-positive values (NoValue is returned if there are none)
    //
    double getPosMinX()
    {
        double ret = getReducedX(new GetPosMin());
        // A non-positive result means no positive x, so it is reported as NoValue.
        return (ret <= 0) ? Chart.NoValue : ret;
    }

    //
    // Same as max, but ignores non-negative values (-NoValue is returned if there are none)
    //
    double getNegMaxX()
    {
        double ret = getReducedX(new GetNegMax());
        return (ret >= 0) ? -Chart.NoValue : ret;
    }

    //
    // Whether the x-axis is an enumerated axis or not.
    //
    boolean xIsEnumerated()
    {
        // An x axis counts as enumerated only when no x values and neither range end are set.
        if (((xValues != null) && (xValues.length > 0)) || (minX != Chart.NoValue) || (maxX != Chart.NoValue))
            return false;

        return true;
    }

    //
    // Get the maximum y value to be drawn
    //
    double getMaxY(Axis a)
    {
        return getReducedY(a, new GetMax());
    }

    //
    // Get the minimum y value to be drawn
    //
    double getMinY(Axis a)
    {
        return getReducedY(a, new GetMin());
    }

    //
    // Same as min, but ignores non-positive values (NoValue is returned if there are none)
    //
    double getPosMinY(Axis a)
    {
        double ret = getReducedY(a, new GetPosMin());
        return (ret <= 0) ? Chart.NoValue : ret;
    }

    //
    // Same as max, but ignores non-negative values (-NoValue is returned if there are none)
    //
    double getNegMaxY(Axis a)
    {
        double ret = getReducedY(a, new GetNegMax());
        return (ret >= 0) ? -Chart.NoValue : ret;
    }

    //
    // Whether the y-axis should be treated as percentage.
    //
    boolean yIsPercentage(Axis a)
    {
        // Only percentage mode (method 4) can make the axis a percentage axis, and only for groups
        // on this axis.
        if ((dataCombineMethod != 4) || (dataSets.size() <= 0))
            return false;

        a = resolveYAxis(a);

        //
        // Process each data group
        //
        int dsStart = 0;
        int dsEnd = 0;
        for (int d = 0; d < dataGroups.size(); ++d)
        {
            // Locate start and end data set in this data group
            for(;(dsEnd < dataSets.size()) && (getDataSet(dsEnd).dataGroup == d); ++dsEnd) {}

            if (dsStart < dsEnd)
            {
                // If data set is visible, process it
                if (resolveYAxis((getDataSet(dsStart).yAxis)) == a)
                    return true;

                dsStart = dsEnd;
            }
        }

        return false; 
    }

    //
    // Get the 3D depth in the horizontal direction
    //
    int getDepthX()
    {
        return swapXY ? yTotalDepth : xTotalDepth;
    }

    //
    // Get the 3D depth in the vertical direction
    //
    int getDepthY()
    {
        return swapXY ? xTotalDepth : yTotalDepth;
    }

    //
    // Get x pixel coordinate that represent the scale value passed in. The value can be
    // out of bound.
    //
    public int getXCoor(double v)
    {
        // Clamped to about ±2^30 before rounding, so far off-scale values still fit in an int.
        return (int)ase.round(ase.bound(-1.073741823E09, getExactXCoor(v), 1.073741823E09));
    }

    //
    // Get y pixel coordinate that represents the scale value passed in. The value can be
    // out of bound.
    // @param a the y-axis to consider
    //
    public int getYCoor(double v, Axis a)
    {
        return (int)ase.round(ase.bound(-1.073741823E09, getExactYCoor(v, a), 1.073741823E09));
    }

    //
    // Get y pixel coordinate that represents the scale value passed in. The value can be
    // out of bound.
    // @param yAxis true to use the primary y-axis, false to use the secondary y-axis
    //
    public int getYCoor(double v, boolean yAxis)
    {
        return getYCoor(v, yAxis ? container.yAxis() : container.yAxis2());
    }

    //
    // Get y pixel coordinate that represents the scale value passed in. The value can be
    // out of bound.
    //
    public int getYCoor(double v) { return getYCoor(v, (Axis)null);}

    //
    // Get the color for an x value on the x-axis.
    // @param threshold the threshold x value
    // @param belowColor the color to use for x value below the threshold
    // @param aboveColor the color to use for x value aboe the threshold
    //
    public int xZoneColor(double threshold, int belowColor, int aboveColor)
    {
        return container.zoneColor(this, container.xAxis(), threshold, belowColor, aboveColor);
    }

    //
    // Get the color for a y value on the color axis.
    // @param threshold the threshold y value
    // @param belowColor the color to use for y value below the threshold
    // @param aboveColor the color to use for y value aboe the threshold
    // @param yAxis whether to use the primary or secondary y-axis
    //
    public int yZoneColor(double threshold, int belowColor, int aboveColor, boolean yAxis)
    {
        return yZoneColor(threshold, belowColor, aboveColor, yAxis ? container.yAxis() : container.yAxis2());
    }

    //
    // Get the color for a y value on the color axis.
    // @param threshold the threshold y value
    // @param belowColor the color to use for y value below the threshold
    // @param aboveColor the color to use for y value aboe the threshold
    //
    public int yZoneColor(double threshold, int belowColor, int aboveColor, Axis yAxis)
    {
        return container.zoneColor(this, resolveYAxis(yAxis), threshold, belowColor, aboveColor);
    }

    public int yZoneColor(double threshold, int belowColor, int aboveColor)
    {
        return yZoneColor(threshold, belowColor, aboveColor, (Axis)null);
    }

    //
    // Get the image map for a data item with some checking - ignore out of range data;
    // and convert thin polygons to rect areas.
    //
    private int[] getImageMapWithChecking(int dataSet, int dataItem)
    {
        // Ignore invalid dataSet or dataItem
        if (dataSet < 0)
        {
            // dataSet < 0 asks for the item across all data sets, so it is only checked against
            // dataSetSize.
            if ((dataItem < 0) || (dataItem >= dataSetSize))
                return null;
        }
        else
        { 
            if ((dataSet >= dataSets.size()) || (dataItem < 0) || (getDataSet(dataSet).values == null) || (dataItem >= getDataSet(dataSet).values.length))
                return null;
        }
        
        int[] ret = getImageMap(dataSet, dataItem);
        // Two or fewer numbers cannot describe an area.
        if ((ret == null) || (2 >= ret.length))
            // Ignore if no results
            return null;

        if (ret.length > 4)
        {
            int minX = ret[0];
            int maxX = minX;
            int minY = ret[1];
            int maxY = minY;
            // Scans coordinate pairs backwards and ignores a trailing odd element. Pair 0 seeds
            // the bounds.
            for (int i = (ret.length & 0x7ffffffe) - 2; i > 0; i -= 2)
            {
                int coorX = ret[i];
                int coorY = ret[i + 1];
                if (coorX < minX) minX = coorX;
                if (coorY < minY) minY = coorY;
                if (coorX > maxX) maxX = coorX;
                if (coorY > maxY) maxY = coorY;
            }

            // A polygon whose max corner is at the origin is treated as not drawn.
            if ((maxX == 0) && (maxY == 0))
                // All points are zero so invalid
                return null;

            // Clamp negative coordinates to 0
            if (minX < 0) minX = 0;
            if (minY < 0) minY = 0;

            // Polygons two pixels or less across in either direction become rectangles. For
            // example, x 10..12 becomes the rect (10, minY, 12, maxY).
            if ((maxX - minX <= 2) || (maxY - minY <= 2))
                // Convert thin polygon to rectangle
                return new int[]{minX, minY, maxX, maxY};
        }

        return ret;
    }

    //
    // Overrided by derived classes if image map order should be reversed.
    // 
    boolean reverseImageMapOrder()
    {
        return false;
    }

    //
    // Get the image coordinates of a data item in the XYChart, which is used to define 
    // the "hot spot" regions in an image map. In an image map, there are regions known
    // as "hot spots". Each region has a hyperlink associated with it. <i>This method returns
    // a string which is the "coords" parameter for a "<area' ...>" HTML tag.</i>
    // @param dataSet the data set. (0 for the first data set, 1 for second, etc.)
    // @param dataItem the data item. (0 for the first data item, 1 for second, etc.)
    // @param offsetX the horizontal offset of the image in the image map.
    // @param offsetY the vertical offset of the image in the image map.
    // 
    public String getImageCoor(int dataSet, int dataItem, int offsetX, int offsetY)
    {
        StringBuffer b = new StringBuffer();
        return (!util.makeImageCoor(b, getImageMapWithChecking(dataSet, dataItem), offsetX, offsetY)) ?
            null : b.toString();
    }

    public String getImageCoor(int dataSet, int dataItem)
    {
        return getImageCoor(dataSet, dataItem, 0, 0);
    }

    public String getImageCoor(int dataSet)
    {
        // Uses an item index far outside any data set, so item validation decides the result.
        return getImageCoor(dataSet, -2147483647, 0, 0);
    }

    public String getImageCoor2(int dataItem, int offsetX, int offsetY)
    {
        return getImageCoor(-1, dataItem, offsetX, offsetY);
    }

    public String getImageCoor2(int dataItem)
    {
        return getImageCoor2(dataItem, 0, 0);
    }

    //
    // Sets the default parameters used to generate the HTML image map for the layer.
    // @param url the default URL for the image map.
    // @param queryString the query string to append to the URL. See <i>getHTMLImageMap</i> 
    // method for details on format.
    // @param extraAttr extra attributes to be added to the area tag, in addition to the
    // ones already inserted by the layer. For example, extraAttr can include the
    // "target='_blank'" attribute, indicating the URL should be open on a new window.
    //
    public void setHTMLImageMap(String url, String queryString, String extraAttr)
    {
        imageMapURL = url;
        imageMapQueryString = queryString;
        imageMapExtraAttr = extraAttr;
    }

    public void setHTMLImageMap(String url, String queryString)
    {
        setHTMLImageMap(url, queryString, null);
    }

    public void setHTMLImageMap(String url)
    {
        setHTMLImageMap(url, null, null);
    }

    //
    // Obtains the HTML image map for the layer. The layer supports several
    // built-in tags:
    // <br>{xLabel} - the x-axis label of the data point.
    // <br>{x2Label} - the secondary x-axis label of the data point.
    // <br>{x} - the actual x-value of the data point.
    // <br>{value} - the actual y-value of the data point.
    // <br>{dataSetName} - the data set name.
    // <br>{dataSet} - the data set number (starting from 0).
    // <br>{dataItem} - the data item number (starting from 0).
    //
    // Depending on the type of layer, the layer may provide additional layer-specific tags.
    //
    // @param url the URL for the image map. Can contain query string (eg.
    // "myurl?p1=1&p2=2"). Can be null (no URL for the image map). Can be "{disable}" to
    // disable dumping for this layer.
    // @param queryFormat the query string to append to the URL.
    // <br>- Can be null or empty (no query string)
    // <br>- Can use standard {} tags - e.g. "param={value}"
    // @param extraAttr either null or a set of extra attributes to be added to the area
    // tag. For example, you may include the 'target="_blank"' attribute, indicating the
    // URL should be open on a new window.
    // @param offsetX the horizontal offset of the layer in the image map.
    // @param offsetY the vertical offset of the layer in the image map.
    // @return the HTML image map as a String.
    //
    public String getHTMLImageMap(String url, String queryFormat, String extraAttr, int offsetX, int offsetY)
    {    
        // Uses client provided url if org url is undefined, unless it is disabled by org url
        url = util.combineQuery(imageMapURL, url);
        if ((url != null) && url.equals("{disable}"))
            return null;

        // Merge the standard queryString, client provided query, and org query. 
        queryFormat = util.combineQuery(imageMapQueryString, queryFormat);
        // The default query string is merged last, so explicit queries take precedence over it.
        queryFormat = util.combineQuery(queryFormat, getDefaultQueryString());

        // Merge the org and client extras strings
        extraAttr = util.combineQuery(imageMapExtraAttr, extraAttr);

        // Remove the text {none} from url, query and extraAttr. This is so the user can specify {none}
        // if the value is not used.
        url = util.replaceString(url, "{none}", "");
        queryFormat = util.replaceString(queryFormat, "{none}", "");
        extraAttr = util.replaceString(extraAttr, "{none}", "");

        // Merge the URL and query
        url = util.urlJoin(url, queryFormat);

        // Is dependent on data set or not
        boolean dependOnDataSet = isDependOnDataSet(url) || isDependOnDataSet(extraAttr);

        StringBuffer buffer = new StringBuffer();

        // The maximum number of data items in the data sets
        int noOfItems = 0;
        // Uses the longest data set, so every item position is visited.
        for(int i = 0; i < dataSets.size(); ++i)
            noOfItems = Math.max(noOfItems, getDataSet(i).values == null ? 0 : getDataSet(i).values.length);

        // Last rectangle of each data set, used to skip duplicated areas
        int[][] lastCoors = new int[dataSets.size()][];
        for (int i = 0; i < lastCoors.length; ++i)
            lastCoors[i] = null;

        for (int ii = 0; ii < noOfItems; ++ii)
        {
            // Reverse order if necessary
            int i = container.xAxis().isReversed() ? (ii) : (noOfItems - ii - 1);

            // Process all data sets if dependOnDataSet is true; otherwise process the data item
            // only once with dataSet -1.
            int startDataSet = dependOnDataSet ? 0 : -1;
            int endDataSet = dependOnDataSet ? dataSets.size() : 0;
            for(int jj = startDataSet; jj < endDataSet; ++jj)
            {
                // Reverse order if necessary
                int j = reverseImageMapOrder() ? (startDataSet + endDataSet - 1 - jj) : jj;
                double v = getDataValue(j, i);
                int[] coors = getImageMapWithChecking(j, i);
                if (coors == null)
                    continue;

                // Skip rectangles contained in the previous one
                if (coors.length == 4)
                {
                    // A rectangle inside the previous rectangle of the same data set is skipped.
                    // Data set -1 shares slot 0.
                    if (isAinB(coors, lastCoors[Math.max(0, j)]))
                        continue;

                    lastCoors[Math.max(0, j)] = coors;
                }

                // Make the area tag
                util.makeHTMLImageMap(buffer, coors, offsetX, offsetY, formatAttr(url, j, i, v, 2),
                    formatAttr(extraAttr, j, i, v, 1));
            }
        }

        return buffer.toString();
    }

    public String getHTMLImageMap(String url, String queryFormat, String extraAttr)
    {
        return getHTMLImageMap(url, queryFormat, extraAttr, 0, 0);
    }

    public String getHTMLImageMap(String url, String queryFormat)
    {
        return getHTMLImageMap(url, queryFormat, null, 0, 0);
    }

    public String getHTMLImageMap(String url)
    {
        return getHTMLImageMap(url, null, null, 0, 0);
    }

    //
    // Check if rect a is a subset of rect b.
    // @param a a rectangle.
    // @param b a rectangle. 
    //
    boolean isAinB(int[] a, int[] b)
    {
        // Corners may come in either order, so min and max are taken per axis. A null b means not
        // contained.
        return ((b != null) && (Math.min(b[0], b[2]) <= Math.min(a[0], a[2])) && ((Math.min(b[1], b[3]) <=
            Math.min(a[1], a[3]))) && (Math.max(b[0], b[2]) >= Math.max(a[0], a[2])) && ((Math.max(b[1], b[3]) >=
            Math.max(a[1], a[3])))) ? true : false;
    }

    //
    // Caches x coordinates for performance optimization
    //
    private double[] xCoors = null;
    private double[] getXCoor()
    {
        // Computed once per layer from the current axis scale. Later data or axis changes are not
        // reflected.
        if (xCoors == null)
        {
            Axis axis = container.xAxis();
            double minAxisX = Math.min(axis.getMinValue(), axis.getMaxValue());
            double maxAxisX = Math.max(axis.getMinValue(), axis.getMaxValue());

            xCoors = new double[dataSetSize];

            for (int i = 0; i < dataSetSize; ++i)
            {
                double xValue = getXValue(i);
                // Points outside the axis range have no coordinate, so nearest-item lookup ignores
                // them.
                if ((xValue != Chart.NoValue) && !(xValue > maxAxisX) && !(xValue < minAxisX))
                    xCoors[i] = container.getExactXCoor(xValue);
                else
                    xCoors[i] = Chart.NoValue;
            }
        }

        return xCoors;
    }

    //
    // Get an x-value near the prescribed x coordinate.
    // @param target the required x-coordinate
    //
    public double getNearestXValue(double target)
    {
        int ret = getNearestXIndex(target);
        return (ret >= 0) ? getXValue(ret) : Chart.NoValue;
    }

    //
    // Get the index of the data item at a given x value. Returns -1 if there is none.
    // @param xValue the prescribed x value
    // @param tolerance the maximum x tolerance (>=0) for x values to be considered the same.
    //
    public int getXIndexOf(double xValue, double tolerance)
    {    
        int ret = getNearestXIndex(container.getXCoor(xValue));
        // The nearest item is accepted only within the tolerance. The default tolerance of 0
        // requires an exact x match.
        return ((ret < 0) || (Math.abs(getXValue(ret) - xValue) > tolerance)) ? -1 : ret; 
    }
      
    public int getXIndexOf(double xValue)
    {
        return getXIndexOf(xValue, 0);
    }

    //
    // Caches order for performance optimization
    //
    private int[] xCoorOrder = null;
    private int getNearestXIndex(double target)
    {    
        // Uses the nearest x/y coordinates to determine the nearest x/y value
        double[] xCoors = getXCoor();
        if ((target != Chart.NoValue) && !ase.isEmpty(xCoors))
        {
            // Uses cache
            if (xCoorOrder == null)
                xCoorOrder =  ase.indexedSort(xCoors);

            int ret = ase.indexedBinarySearch(xCoorOrder, xCoors, target);

            if (ret >= 0)
                // Exact match
                return xCoorOrder[ret];

            // Binary search is faster, but given an input not in the sorted array, it only
            // tells you where the number would be, but not the nearest value.
            ret = ~ret;
            if (ret >= xCoorOrder.length)
                // Input is higher than the highest array element.
                return xCoorOrder[xCoorOrder.length - 1];
            if (ret == 0)
                // Input is lower than the lowest array element.
                return xCoorOrder[0];

            // Input is between two array elements. Use the nearer one.
            int lowerLimit = xCoorOrder[ret - 1];
            int upperLimit = xCoorOrder[ret];

            // Prefers the upper neighbour when the lower one has no coordinate, otherwise the
            // nearer one. Ties go to the lower.
            if (((xCoors[lowerLimit] == Chart.NoValue) || (target - xCoors[lowerLimit] > xCoors[upperLimit] - target)))
            {
                // Upper limit is closest
                return upperLimit;
            }

            // Lower limit is closest
            return lowerLimit;
        }

        return -1;
    }

    void JSONize(JSONBuilder b)
    {
        b.startObj().av("id", id);

        int[] xFilter = null;
        int xCount = ase.isEmpty(xValues) ? dataSetSize : xValues.length;

        int plotAreaWidth = container.getPlotArea().getWidth();
        if (plotAreaWidth > 0)
        {
            // Filter x values if the density of points is higher than 1.5 points per pixel
            if (xCount * 2 > plotAreaWidth * 3)
            {
                int plotAreaLeft = container.getPlotArea().getLeftX();
                int plotAreaRight = plotAreaLeft + plotAreaWidth;

                int[] minXI = new int[plotAreaWidth + 1];
                int[] midXI = new int[plotAreaWidth + 1];
                int[] maxXI = new int[plotAreaWidth + 1];

                // Initially no data series for every pixel column
                Arrays.fill(minXI, -1);
                Arrays.fill(midXI, -1);
                Arrays.fill(maxXI, -1);

                // Find data series for each pixel column to keep
                for (int i = 0; i < xCount; ++i)
                {
                    double exactXCoor = getSweepXCoor(i);
                    if (Chart.NoValue != exactXCoor)
                    {
                        int xCoor = (int)ase.round(exactXCoor);
                        if ((xCoor >= plotAreaLeft) && (xCoor <= plotAreaRight))
                        {
                            int xIndex = xCoor - plotAreaLeft;
                            // Each pixel column keeps up to three items: the one nearest the
                            // column centre, plus the outermost on the left and on the right.
                            int midXIndex = midXI[xIndex];
                            if (midXIndex < 0)
                            {
                                midXI[xIndex] = i;

                                // Stop minXI[] and maxXI[] of the neighbouring columns to ensure ordering.
                                if (xIndex > 0)
                                    maxXI[xIndex - 1] = -2;
                                if (xIndex + 1 < maxXI.length)
                                    minXI[xIndex + 1] = -2;
                            }
                            else
                            {
                                double deltaX = exactXCoor - xCoor;
                                double deltaMidX = getSweepXCoor(midXIndex) - xCoor;
                                // Equal offsets (duplicate x values) keep the first item.
                                if (deltaX != deltaMidX)
                                { 
                                    // Modify mid, min or max
                                    if (Math.abs(deltaX) < Math.abs(deltaMidX))
                                    {
                                        // Replace mid and keep the old mid as min or max
                                        midXI[xIndex] = i;
                                        if (deltaMidX > 0)
                                        {
                                            if (maxXI[xIndex] == -1)
                                                maxXI[xIndex] = midXIndex;
                                        }
                                        else
                                        {
                                            if (minXI[xIndex] == -1)
                                                minXI[xIndex] = midXIndex;
                                        }
                                    }
                                    else
                                    {
                                        // Update min or max
                                        if (deltaX > 0)
                                        {
                                            int maxXIndex = maxXI[xIndex];
                                            if ((maxXIndex != -2) && ((maxXIndex < 0) || (getSweepXCoor(maxXIndex) -
                                                xCoor < deltaX)))
                                            {
                                                maxXI[xIndex] = i;
                                            }
                                        }
                                        else
                                        {
                                            int minXIndex = minXI[xIndex];
                                            if ((minXIndex != -2) && ((minXIndex < 0) || (getSweepXCoor(minXIndex) -
                                                xCoor > deltaX)))
                                            {
                                                minXI[xIndex] = i;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Calculate number of items in xFilter[]
                int count = 0;
                for (int i = 0; i < midXI.length; ++i)
                {
                    if (minXI[i] >= 0)
                        ++count;
                    if (midXI[i] >= 0)
                        ++count;
                    if (maxXI[i] >= 0)
                        ++count;
                }

                // Generate xFilter[] and sort
                xFilter = new int[count];
                count = 0;
                for (int i = 0; i < midXI.length; ++i)
                {
                    if (minXI[i] >= 0)
                        xFilter[count++] = minXI[i];
                    if (midXI[i] >= 0)
                        xFilter[count++] = midXI[i];
                    if (maxXI[i] >= 0)
                        xFilter[count++] = maxXI[i];
                }
                // Column order does not fully guarantee index order, so the kept indices are
                // sorted.
                Arrays.sort(xFilter);
            }
        }

        if (xFilter != null)
        {
            double[] filteredXValues = new double[xFilter.length];
            for (int i = 0; i < xFilter.length; ++i)
                filteredXValues[i] = getXValue(xFilter[i]);
            b.av("xValues", filteredXValues);
        }
        else if (!ase.isEmpty(xValues))
            b.av("xValues", xValues);
        else if ((minX != Chart.NoValue) && (maxX != Chart.NoValue))
            b.av("minX", minX).av("maxX", maxX).av("dss", dataSetSize);

        b.attr("dataSets").startArray();
        DataSet d;
        for(int i = 0; ((d = getDataSet(i)) != null); ++i)
            d.JSONize(b, xFilter);
        b.endArray();

        b.av("dcm", dataCombineMethod);

        b.endObj();
    }

    //
    // Sets the data label format string. When only a formatting string is given, 
    // the layer will use the formatting string to format data labels for all data
    // points in the layer. You can also change just one particular data label's 
    // format string with <i>addCustomDataLabel</i>, without changing other data labels.
    // <br>1)	For a regular string, you can use "{value}" as a place holder for the
    // data point value. For example, "Total ${value} million" will display "Total $123 million" for a data
    // point of value 123.
    // <br>2)	You may also use the {xLabel} token, or the {percent} token if the data are
    // combined by percentage.
    // @param formatString the formatting string used to generate the data labels.
    //
    public void setDataLabelFormat(String formatString)
    {
        valueLabelPrototype.text = formatString;
        // Setting a format turns labels on. -65534 replaces the not-set marker.
        if (valueLabelPrototype.textColor == -16777216)
            valueLabelPrototype.textColor = -65534;
    }

    //
    // Configure the data labels by specifying the style of the labels. After calling
    // this method, all data labels in the layer will have the same font style.
    // You may use the <i>addCustomDataLabel</i> method to change the style of one particular
    // data label.
    // @param font the font name for the text.
    // @param fontSize the font size in pixels.
    // @param fontColor the font color for the text.
    // @param fontAngle the rotation angle for the text.
    // @return a TextBox object that represents the style. The text parameter of the TextBox
    // will be used as the default format string for the data labels in the layer.
    //
    public TextBox setDataLabelStyle(String font, double fontSize, int fontColor, double fontAngle)
    {
        valueLabelPrototype.font = font;
        valueLabelPrototype.fontHeight = fontSize;
        valueLabelPrototype.fontWidth = 0;
        valueLabelPrototype.textColor = fontColor;
        valueLabelPrototype.textAngle = fontAngle;
        return valueLabelPrototype;
    }

    public TextBox setDataLabelStyle(String font, double fontSize, int fontColor)
    {
        return setDataLabelStyle(font, fontSize, fontColor, 0);
    }

    public TextBox setDataLabelStyle(String font, double fontSize)
    {
        return setDataLabelStyle(font, fontSize, -65534, 0);
    }

    public TextBox setDataLabelStyle(String font)
    {
        return setDataLabelStyle(font, 8, -65534, 0);
    }

    public TextBox setDataLabelStyle()
    {
        return setDataLabelStyle(null, 8, -65534, 0);
    }

    //
    // Sets the aggregate label format string. An aggregate label is a label put at
    // the top of stacked bars to show the total of the stacked bars.
    // <br>1)	For a regular string, you can use "{value}" as a place holder for the
    // data point value. For example, "Total ${value} million" will display "Total $123 million" for a data
    // point of value 123.
    // <br>2)	You may also use the {xLabel} token, or the {percent} token if the data are
    // combined by percentage.
    // @param formatString the formatting string used to generate the aggregate labels.
    //
    public void setAggregateLabelFormat(String formatString)
    {
        aggLabelPrototype.text = formatString;
        if (aggLabelPrototype.textColor == -16777216)
            aggLabelPrototype.textColor = -65534;
    }

    //
    // Configure the aggregate label by specifying the style of the labels.
    // @param font the font name for the text.
    // @param fontSize the font size in pixels.
    // @param fontColor the font color for the text.
    // @param fontAngle the rotation angle for the text.
    // @return a TextBox object that represents the style. The text parameter of the TextBox
    // will be used as the default format string for the aggregate labels in the layer.
    //
    public TextBox setAggregateLabelStyle(String font, double fontSize, int fontColor, double fontAngle)
    {
        aggLabelPrototype.font = font;
        aggLabelPrototype.fontHeight = fontSize;
        aggLabelPrototype.fontWidth = 0;
        aggLabelPrototype.textColor = fontColor;
        aggLabelPrototype.textAngle = fontAngle;
        return aggLabelPrototype;
    }

    public TextBox setAggregateLabelStyle(String font, double fontSize, int fontColor)
    {
        return setAggregateLabelStyle(font, fontSize, fontColor, 0);
    }

    public TextBox setAggregateLabelStyle(String font, double fontSize)
    {
        return setAggregateLabelStyle(font, fontSize, -65534, 0);
    }

    public TextBox setAggregateLabelStyle(String font)
    {
        return setAggregateLabelStyle(font, 8, -65534, 0);
    }

    public TextBox setAggregateLabelStyle()
    {
        return setAggregateLabelStyle(null, 8, -65534, 0);
    }

    //
    // Add a custom data label to a bar, or a data point in the line/area layer. This allows
    // custom style to be applied to the particular data label.
    // @param dataSet the data set index (0 for first data set, 1 for second, etc.), or 
    // Chart::AggregateLabel, or Chart::DataGroupPrefix + dataGroup index starting from 0 for the first group.
    // @param dataItem the data item index of the bar
    // @param label the text to display for the label.
    // @param font the font name for the text.
    // @param fontSize the font size in pixels.
    // @param fontColor the font color for the text.
    // @param fontAngle the rotation angle for the text.
    // @return a TextBox object that represents the style of the added custom data 
    // label. 
    //
    public TextBox addCustomDataLabel(int dataSet, int dataItem, String label,
        String font, double fontSize, int fontColor, double fontAngle)
    {
        TextBoxImpl t = new TextBoxImpl();
        // A later label for the same data set and item replaces the earlier one.
        customDataLabels.put(new Integer((dataSet << 20) | dataItem), t);

        t.setText(label);
        t.setFontStyle(font);
        t.setFontSize(fontSize);
        t.setFontColor(fontColor);
        t.setFontAngle(fontAngle);
        t.setAlignment(-1); // Alignment not set yet

        return t;
    }

    public TextBox addCustomDataLabel(int dataSet, int dataItem, String label,
        String font, double fontSize, int fontColor)
    {
        return addCustomDataLabel(dataSet, dataItem, label, font, fontSize, fontColor, 0);
    }

    public TextBox addCustomDataLabel(int dataSet, int dataItem, String label,
        String font, double fontSize)
    {
        return addCustomDataLabel(dataSet, dataItem, label, font, fontSize, -65534, 0);
    }

    public TextBox addCustomDataLabel(int dataSet, int dataItem, String label, String font)
    {
        return addCustomDataLabel(dataSet, dataItem, label, font, 8, -65534, 0);
    }

    public TextBox addCustomDataLabel(int dataSet, int dataItem, String label)
    {
        return addCustomDataLabel(dataSet, dataItem, label, null, 8, -65534, 0);
    }

    //
    // Add a custom data group label to a bar, or a data point in the line/area layer. This allows
    // custom style to be applied to the particular data label.
    // @param dataGroup the data group index (0 for first data group, 1 for second, etc.)
    // @param dataItem the data item index of the bar
    // @param label the text to display for the label.
    // @param font the font name for the text.
    // @param fontSize the font size in pixels.
    // @param fontColor the font color for the text.
    // @param fontAngle the rotation angle for the text.
    // @return a TextBox object that represents the style of the added custom data 
    // group label. 
    //
    public TextBox addCustomGroupLabel(int dataGroup, int dataItem, String label,
        String font, double fontSize, int fontColor, double fontAngle)
    {
        // Group labels use the encoding -(group+2), matching formatAttr. For example, group 0
        // becomes -2.
        return addCustomDataLabel(-dataGroup - 2, dataItem, label, font, fontSize, fontColor, fontAngle);
    }

    public TextBox addCustomGroupLabel(int dataGroup, int dataItem, String label,
        String font, double fontSize, int fontColor)
    {
        return addCustomGroupLabel(dataGroup, dataItem, label, font, fontSize, fontColor, 0);
    }

    public TextBox addCustomGroupLabel(int dataGroup, int dataItem, String label,
        String font, double fontSize)
    {
        return addCustomGroupLabel(dataGroup, dataItem, label, font, fontSize, -65534, 0);
    }

    public TextBox addCustomGroupLabel(int dataGroup, int dataItem, String label, String font)
    {
        return addCustomGroupLabel(dataGroup, dataItem, label, font, 8, -65534, 0);
    }

    public TextBox addCustomGroupLabel(int dataGroup, int dataItem, String label)
    {
        return addCustomGroupLabel(dataGroup, dataItem, label, null, 8, -65534, 0);
    }

    //
    // Add a custom aggregate label to a stacked bar. It is similar to <i>addCustomDataLabel</i> 
    // and is provided for convenience. It corresponds to the call:
    // <code>addCustomDataLabel(AggregateLabel, dataItem, ...)</code>
    // @param dataItem the data item index of the bar
    // @param label the text to display for the label.
    // @param font the font name for the text.
    // @param fontSize the font size in pixels.
    // @param fontColor the font color for the text.
    // @param fontAngle the rotation angle for the text.
    // @return a TextBox object that represents the style of the added custom 
    // aggregate label. 
    //
    public TextBox addCustomAggregateLabel
        (int dataItem, String label, String font, double fontSize, int fontColor, double fontAngle)
    {
        // -1 is the aggregate label slot.
        return addCustomDataLabel(-1, dataItem, label, font, fontSize, fontColor, fontAngle);
    }

    public TextBox addCustomAggregateLabel(int dataItem, String label, String font, double fontSize, int fontColor)
    {
        return addCustomAggregateLabel(dataItem, label, font, fontSize, fontColor, 0);
    }

    public TextBox addCustomAggregateLabel(int dataItem, String label, String font, double fontSize)
    {
        return addCustomAggregateLabel(dataItem, label, font, fontSize, -65534, 0);
    }

    public TextBox addCustomAggregateLabel(int dataItem, String label, String font)
    {
        return addCustomAggregateLabel(dataItem, label, font, 8, -65534, 0);
    }

    public TextBox addCustomAggregateLabel(int dataItem, String label)
    {
        return addCustomAggregateLabel(dataItem, label, null, 8, -65534, 0);
    }

    //
    // Layout legend
    //
    void layoutLegend()
    {
        for(int j = 0; j < dataSets.size(); ++j)
        {
            DataSet d = getDataSet(j);

            // Get the color of the data set
            if (d.color == -1)
                d.color = container.autoColor();

            // Registers the data set color under the special index -65529 before the symbol is
            // laid out.
            container.setColor(-65529, d.color);

            if (d.edgeColor == -1)
                d.edgeColor = edgeColor;

            // Resolve auto colors
            if (d.shadowColor == -1)
                d.shadowColor = container.halfColor(d.color);
                
            if (d.shadowEdgeColor == -1)
                d.shadowEdgeColor = container.halfColor(d.edgeColor);

            if (d.lineWidth == -1)
                d.lineWidth = lineWidth;

            // Layout the symbol
            d.symbol.layoutLegend(drawarea);
        }

        // legendMode 2 keeps the layer out of the legend.
        if ((legendMode != 2) && (container.getLegend() != null))
            addLegendKeys();
    }

    //
    // Layout chart
    //
    void layoutChart()
    {
        for (int j = 0; j < dataSets.size(); ++j)
        {
            // Get the data set
            DataSet d = getDataSet(j);

            container.setColor(-65529, d.color);

            // Layout the symbol
            d.symbol.layoutChart(drawarea, d.color, d.edgeColor);
        }
    }

    double[] filterData(double[] data)
    {
        double[] ret = container.filterData(data);

        // Copy the data so that the caller's array is not modified
        if ((ret != null) && (ret == data))
            ret = ase.clone(data);

        // NaN values become NoValue, so later scans treat them as missing.
        return ase.replaceNaN(ret, Chart.NoValue);
    }

    private String formatLegend(CDParser p, int dataSet)
    {
        String attr;
        while ((attr = p.getNextAttr()) != null)
            formatAttr(p, attr, dataSet, -1, 0);
        return p.getResult(formatter);
    }

    //
    // Cached sum of all data values, used by the {gpercent} tag
    //
    private double globalSumCache;
}
