package RalriTia;

/// <summary>
/// XYChart is a chart with x and y axes and any number of layers (bar, line, step line, spline,
/// trend, area, scatter, box-whisker, HLOC, candle stick, inter-line, vector and contour layers)
/// drawn on a common plot area.
/// </summary>
public class XYChart extends BaseChart
{
    //
    // The plot area, which holds the axes and the layers
    //
    private PlotArea plotArea;

    //
    // Whether the plot area position has been set, and the pending pack request of packPlotArea
    //
    private boolean hasPlotAreaPos;
    /**
     * Set by packPlotArea and cleared by the first layout that uses it.
     */
    private boolean needPack;
    private int packLeftX;
    private int packTopY;
    private int packRightX;
    private int packBottomY;
    private int packMinWidth;
    private int packMinHeight;

    //
    // The part of the data kept by setTrimData. trimLength < 0 means no trimming.
    //
    private int trimStart;
    private int trimLength;

    /// Create an XYChart object.
    /// <param name="width">The width of the chart in pixels.</param>
    /// <param name="height">The height of the chart in pixels.</param>
    /// <param name="bgColor">The background color of the chart.</param>
    /// <param name="edgeColor">The edge color of the chart.</param>
    /// <param name="raisedEffect">The 3D border width; 0 for no raised effect.</param>
    public XYChart(int width, int height, int bgColor, int edgeColor, int raisedEffect)
    {
        // drawarea and formatter belong to the base chart, whose constructor has run before this
        // body.
        plotArea = new PlotArea(this, drawarea, formatter);
        hasPlotAreaPos = false;
        needPack = false;
        trimStart = 0;
        trimLength = -1;

        setSize(width, height);
        setBackground(bgColor, edgeColor, raisedEffect);
    }

    public XYChart(int width, int height, int bgColor, int edgeColor)
    {
        this(width, height, bgColor, edgeColor, 0);
    }

    public XYChart(int width, int height, int bgColor)
    {
        this(width, height, bgColor, Chart.Transparent, 0);
    }

    public XYChart(int width, int height)
    {
        this(width, height, Chart.BackgroundColor, Chart.Transparent, 0);
    }

    //
    // Plot area
    //

    /// Set the position, size, background and grid colors of the plot area.
    /// <returns>The PlotArea object.</returns>
    public PlotArea setPlotArea(int x, int y, int width, int height, int bgColor, int altBgColor, int edgeColor,
        int hGridColor, int vGridColor)
    {
        // Once a position is given, layoutPlotArea no longer fills the chart by default. A pending
        // pack still runs and then starts from this position.
        hasPlotAreaPos = true;
        plotArea.setPos(x, y, width, height);
        plotArea.setBackground(bgColor, altBgColor, edgeColor);
        plotArea.setGridColor(hGridColor, vGridColor);
        return plotArea;
    }

    public PlotArea setPlotArea(int x, int y, int width, int height, int bgColor, int altBgColor, int edgeColor,
        int hGridColor)
    {
        return setPlotArea(x, y, width, height, bgColor, altBgColor, edgeColor, hGridColor, Chart.Transparent);
    }

    public PlotArea setPlotArea(int x, int y, int width, int height, int bgColor, int altBgColor, int edgeColor)
    {
        // By default horizontal grid lines are light grey and vertical grid lines are transparent.
        return setPlotArea(x, y, width, height, bgColor, altBgColor, edgeColor, 0xc0c0c0, Chart.Transparent);
    }

    public PlotArea setPlotArea(int x, int y, int width, int height, int bgColor, int altBgColor)
    {
        return setPlotArea(x, y, width, height, bgColor, altBgColor, -1, 0xc0c0c0, Chart.Transparent);
    }

    public PlotArea setPlotArea(int x, int y, int width, int height, int bgColor)
    {
        return setPlotArea(x, y, width, height, bgColor, -1, -1, 0xc0c0c0, Chart.Transparent);
    }

    public PlotArea setPlotArea(int x, int y, int width, int height)
    {
        return setPlotArea(x, y, width, height, Chart.Transparent, -1, -1, 0xc0c0c0, Chart.Transparent);
    }

    /// Get the plot area.
    public PlotArea getPlotArea()
    {
        return plotArea;
    }

    /// Make the plot area as large as possible within the given rectangle, leaving room for the
    /// axes. The packing is done when the chart is laid out.
    public void packPlotArea(int leftX, int topY, int rightX, int bottomY, int minWidth, int minHeight)
    {
        // This only stores the request. The last call wins, and the rectangle is used at the next
        // layout.
        needPack = true;
        packLeftX = leftX;
        packTopY = topY;
        packRightX = rightX;
        packBottomY = bottomY;
        packMinWidth = minWidth;
        packMinHeight = minHeight;
    }

    public void packPlotArea(int leftX, int topY, int rightX, int bottomY, int minWidth)
    {
        packPlotArea(leftX, topY, rightX, bottomY, minWidth, 0);
    }

    public void packPlotArea(int leftX, int topY, int rightX, int bottomY)
    {
        packPlotArea(leftX, topY, rightX, bottomY, 0, 0);
    }

    //
    // Axes
    //

    /// The primary (bottom) x axis.
    public Axis xAxis()
    {
        return plotArea.xAxis();
    }

    /// The secondary (top) x axis.
    public Axis xAxis2()
    {
        return plotArea.xAxis2();
    }

    /// The primary (left) y axis.
    public Axis yAxis()
    {
        return plotArea.yAxis();
    }

    /// The secondary (right) y axis.
    public Axis yAxis2()
    {
        return plotArea.yAxis2();
    }

    /// Add an extra axis at the given side of the plot area.
    /// <param name="align">The side: Chart.Left (4), Chart.Right (6), Chart.Top (8) or
    /// Chart.Bottom (2).</param>
    /// <param name="offset">The distance in pixels from the plot area edge.</param>
    public Axis addAxis(int align, int offset)
    {
        Axis a = plotArea.addAxis();
        a.setOrientation(align);
        // Offsets move the axis away from the plot area. Left and top get negative offsets, right
        // and bottom positive ones. Example: addAxis(Chart.Left, 20) gives offset (-20, 0). Any
        // align other than 4, 6 or 8 is offset like the bottom.
        switch (align)
        {
            case 4:
                a.setOffset(-offset, 0);
                break;
            case 6:
                a.setOffset(offset, 0);
                break;
            case 8:
                a.setOffset(0, -offset);
                break;
            default:
                a.setOffset(0, offset);
                break;
        }
        return a;
    }

    /// Make the secondary y axis follow the primary y axis: y2 = y * slope + intercept.
    public void syncYAxis(double slope, double intercept)
    {
        // Example: slope 1.8 and intercept 32 show Fahrenheit on the right axis for Celsius on the
        // left.
        yAxis2().syncAxis(yAxis(), slope, intercept);
    }

    public void syncYAxis(double slope)
    {
        syncYAxis(slope, 0);
    }

    public void syncYAxis()
    {
        syncYAxis(1, 0);
    }

    /// Put the primary x axis at the top and the secondary x axis at the bottom.
    public void setXAxisOnTop(boolean b)
    {
        plotArea.swapTB(b);
    }

    public void setXAxisOnTop()
    {
        setXAxisOnTop(true);
    }

    /// Put the primary y axis on the right and the secondary y axis on the left.
    public void setYAxisOnRight(boolean b)
    {
        plotArea.swapLR(b);
    }

    public void setYAxisOnRight()
    {
        setYAxisOnRight(true);
    }

    /// Make the axes cross at the origin.
    /// <param name="originMode">Chart.XAxisAtOrigin, Chart.YAxisAtOrigin or
    /// Chart.XYAxisAtOrigin.</param>
    /// <param name="symmetryMode">Which axis ranges are made symmetric about zero.</param>
    public void setAxisAtOrigin(int originMode, int symmetryMode)
    {
        plotArea.setAxisAtOrigin(originMode, symmetryMode);
    }

    public void setAxisAtOrigin(int originMode)
    {
        setAxisAtOrigin(originMode, 0);
    }

    public void setAxisAtOrigin()
    {
        setAxisAtOrigin(Chart.XYAxisAtOrigin, 0);
    }

    /// Swap the x and y axes, so that the x axis is vertical and the y axis horizontal.
    public void swapXY(boolean b)
    {
        plotArea.swapXY(b);
    }

    public void swapXY()
    {
        swapXY(true);
    }

    /// Lay out the axes now, so that their scales can be read before the chart is drawn.
    public void layoutAxes()
    {
        // Unlike a full layout, this does not call plotArea.layoutChart, so only the legend, plot
        // area position and axes are laid out.
        layoutLegend();
        layoutPlotArea();
    }

    //
    // Layers
    //

    /// Add a bar layer with one data set.
    public BarLayer addBarLayer(double[] data, int color, String name, int depth)
    {
        return (BarLayer)addLayer(new BarLayer(), data, color, name, depth);
    }

    public BarLayer addBarLayer(double[] data, int color, String name)
    {
        return addBarLayer(data, color, name, 0);
    }

    public BarLayer addBarLayer(double[] data, int color)
    {
        return addBarLayer(data, color, null, 0);
    }

    public BarLayer addBarLayer(double[] data)
    {
        return addBarLayer(data, -1, null, 0);
    }

    /// Add a multi-color bar layer: each bar has its own color and legend name.
    public BarLayer addBarLayer(double[] data, int[] colors, String[] names, int depth)
    {
        // Each bar is a data set of its own holding a single value, so that it has its own
        // color and legend entry. Stacking puts every bar at the full bar width.
        BarLayer layer = (BarLayer)plotArea.addLayer(new BarLayer());
        layer.set3D(depth);
        layer.setDataCombineMethod(Chart.Stack);
        // Null data gives a layer with no data sets.
        int n = (data == null) ? 0 : data.length;
        for (int i = 0; i < n; ++i)
        {
            // Example: data {3, 5} gives data sets {3, NoValue} and {NoValue, 5}.
            double[] v = new double[n];
            java.util.Arrays.fill(v, Chart.NoValue);
            v[i] = data[i];
            // The colors repeat when there are fewer colors than bars. Null or empty colors give
            // -1 for every bar.
            int color = ((colors == null) || (colors.length == 0)) ? -1 : colors[i % colors.length];
            // Bars past the end of names have no name.
            String name = ((names == null) || (i >= names.length)) ? null : names[i];
            layer.addDataSet(v, color, name);
        }
        return layer;
    }

    public BarLayer addBarLayer(double[] data, int[] colors, String[] names)
    {
        return addBarLayer(data, colors, names, 0);
    }

    public BarLayer addBarLayer(double[] data, int[] colors)
    {
        return addBarLayer(data, colors, null, 0);
    }

    /// Add an empty bar layer using the given data combine method.
    public BarLayer addBarLayer(int dataCombineMethod, int depth)
    {
        // No data is passed, so the layer starts without any data set.
        BarLayer layer = (BarLayer)addLayer(new BarLayer(), null, -1, null, depth);
        layer.setDataCombineMethod(dataCombineMethod);
        return layer;
    }

    public BarLayer addBarLayer(int dataCombineMethod)
    {
        return addBarLayer(dataCombineMethod, 0);
    }

    public BarLayer addBarLayer()
    {
        // Bars default to side by side, lines to overlay and areas to stacked.
        return addBarLayer(Chart.Side, 0);
    }

    public BarLayer addBarLayer2(int dataCombineMethod, int depth)
    {
        return addBarLayer(dataCombineMethod, depth);
    }

    public BarLayer addBarLayer2(int dataCombineMethod)
    {
        return addBarLayer(dataCombineMethod, 0);
    }

    public BarLayer addBarLayer2()
    {
        return addBarLayer(Chart.Side, 0);
    }

    public BarLayer addBarLayer3(double[] data, int[] colors, String[] names, int depth)
    {
        return addBarLayer(data, colors, names, depth);
    }

    public BarLayer addBarLayer3(double[] data, int[] colors, String[] names)
    {
        return addBarLayer(data, colors, names, 0);
    }

    public BarLayer addBarLayer3(double[] data, int[] colors)
    {
        return addBarLayer(data, colors, null, 0);
    }

    public BarLayer addBarLayer3(double[] data)
    {
        return addBarLayer(data, (int[])null, null, 0);
    }

    /// Add a line layer with one data set.
    public LineLayer addLineLayer(double[] data, int color, String name, int depth)
    {
        return (LineLayer)addLayer(new LineLayer(), data, color, name, depth);
    }

    public LineLayer addLineLayer(double[] data, int color, String name)
    {
        return addLineLayer(data, color, name, 0);
    }

    public LineLayer addLineLayer(double[] data, int color)
    {
        return addLineLayer(data, color, null, 0);
    }

    public LineLayer addLineLayer(double[] data)
    {
        return addLineLayer(data, -1, null, 0);
    }

    /// Add an empty line layer using the given data combine method.
    public LineLayer addLineLayer(int dataCombineMethod, int depth)
    {
        LineLayer layer = (LineLayer)addLayer(new LineLayer(), null, -1, null, depth);
        layer.setDataCombineMethod(dataCombineMethod);
        return layer;
    }

    public LineLayer addLineLayer(int dataCombineMethod)
    {
        return addLineLayer(dataCombineMethod, 0);
    }

    public LineLayer addLineLayer()
    {
        return addLineLayer(Chart.Overlay, 0);
    }

    public LineLayer addLineLayer2(int dataCombineMethod, int depth)
    {
        return addLineLayer(dataCombineMethod, depth);
    }

    public LineLayer addLineLayer2(int dataCombineMethod)
    {
        return addLineLayer(dataCombineMethod, 0);
    }

    public LineLayer addLineLayer2()
    {
        return addLineLayer(Chart.Overlay, 0);
    }

    /// Add a step line layer.
    public StepLineLayer addStepLineLayer(double[] data, int color, String name)
    {
        return (StepLineLayer)addLayer(new StepLineLayer(), data, color, name, 0);
    }

    public StepLineLayer addStepLineLayer(double[] data, int color)
    {
        return addStepLineLayer(data, color, null);
    }

    public StepLineLayer addStepLineLayer(double[] data)
    {
        return addStepLineLayer(data, -1, null);
    }

    public StepLineLayer addStepLineLayer()
    {
        return addStepLineLayer(null, -1, null);
    }

    /// Add a spline layer.
    public SplineLayer addSplineLayer(double[] data, int color, String name)
    {
        return (SplineLayer)addLayer(new SplineLayer(), data, color, name, 0);
    }

    public SplineLayer addSplineLayer(double[] data, int color)
    {
        return addSplineLayer(data, color, null);
    }

    public SplineLayer addSplineLayer(double[] data)
    {
        return addSplineLayer(data, -1, null);
    }

    public SplineLayer addSplineLayer()
    {
        return addSplineLayer(null, -1, null);
    }

    /// Add a trend layer for the given y data, with x values 0, 1, 2 ...
    public TrendLayer addTrendLayer(double[] data, int color, String name, int depth)
    {
        return addTrendLayer(null, data, color, name, depth);
    }

    public TrendLayer addTrendLayer(double[] data, int color, String name)
    {
        return addTrendLayer(data, color, name, 0);
    }

    public TrendLayer addTrendLayer(double[] data, int color)
    {
        return addTrendLayer(data, color, null, 0);
    }

    public TrendLayer addTrendLayer(double[] data)
    {
        return addTrendLayer(data, -1, null, 0);
    }

    /// Add a trend layer for the given x and y data.
    public TrendLayer addTrendLayer(double[] xData, double[] yData, int color, String name, int depth)
    {
        TrendLayer layer = (TrendLayer)plotArea.addLayer(new TrendLayer());
        layer.set3D(depth);
        // For null xData, setXData is skipped and the layer keeps its own x values.
        if (xData != null)
            layer.setXData(xData);
        layer.addDataSet(yData, color, name);
        return layer;
    }

    public TrendLayer addTrendLayer(double[] xData, double[] yData, int color, String name)
    {
        return addTrendLayer(xData, yData, color, name, 0);
    }

    public TrendLayer addTrendLayer(double[] xData, double[] yData, int color)
    {
        return addTrendLayer(xData, yData, color, null, 0);
    }

    public TrendLayer addTrendLayer(double[] xData, double[] yData)
    {
        return addTrendLayer(xData, yData, -1, null, 0);
    }

    public TrendLayer addTrendLayer2(double[] xData, double[] yData, int color, String name, int depth)
    {
        return addTrendLayer(xData, yData, color, name, depth);
    }

    public TrendLayer addTrendLayer2(double[] xData, double[] yData, int color, String name)
    {
        return addTrendLayer(xData, yData, color, name, 0);
    }

    public TrendLayer addTrendLayer2(double[] xData, double[] yData, int color)
    {
        return addTrendLayer(xData, yData, color, null, 0);
    }

    public TrendLayer addTrendLayer2(double[] xData, double[] yData)
    {
        return addTrendLayer(xData, yData, -1, null, 0);
    }

    /// Add an area layer with one data set.
    public AreaLayer addAreaLayer(double[] data, int color, String name, int depth)
    {
        return (AreaLayer)addLayer(new AreaLayer(), data, color, name, depth);
    }

    public AreaLayer addAreaLayer(double[] data, int color, String name)
    {
        return addAreaLayer(data, color, name, 0);
    }

    public AreaLayer addAreaLayer(double[] data, int color)
    {
        return addAreaLayer(data, color, null, 0);
    }

    public AreaLayer addAreaLayer(double[] data)
    {
        return addAreaLayer(data, -1, null, 0);
    }

    /// Add an empty area layer using the given data combine method.
    public AreaLayer addAreaLayer(int dataCombineMethod, int depth)
    {
        AreaLayer layer = (AreaLayer)addLayer(new AreaLayer(), null, -1, null, depth);
        layer.setDataCombineMethod(dataCombineMethod);
        return layer;
    }

    public AreaLayer addAreaLayer(int dataCombineMethod)
    {
        return addAreaLayer(dataCombineMethod, 0);
    }

    public AreaLayer addAreaLayer()
    {
        return addAreaLayer(Chart.Stack, 0);
    }

    public AreaLayer addAreaLayer2(int dataCombineMethod, int depth)
    {
        return addAreaLayer(dataCombineMethod, depth);
    }

    public AreaLayer addAreaLayer2(int dataCombineMethod)
    {
        return addAreaLayer(dataCombineMethod, 0);
    }

    public AreaLayer addAreaLayer2()
    {
        return addAreaLayer(Chart.Stack, 0);
    }

    /// Add a scatter layer.
    public ScatterLayer addScatterLayer(double[] xData, double[] yData, String name, int symbol, int symbolSize,
        int fillColor, int edgeColor)
    {
        ScatterLayer layer = (ScatterLayer)plotArea.addLayer(new ScatterLayer());
        layer.setXData(xData);
        // The fill color serves both as the data set color and as the symbol fill.
        layer.addDataSet(yData, fillColor, name).setDataSymbol(symbol, symbolSize, fillColor, edgeColor);
        return layer;
    }

    public ScatterLayer addScatterLayer(double[] xData, double[] yData, String name, int symbol, int symbolSize,
        int fillColor)
    {
        return addScatterLayer(xData, yData, name, symbol, symbolSize, fillColor, -1);
    }

    public ScatterLayer addScatterLayer(double[] xData, double[] yData, String name, int symbol, int symbolSize)
    {
        return addScatterLayer(xData, yData, name, symbol, symbolSize, -1, -1);
    }

    public ScatterLayer addScatterLayer(double[] xData, double[] yData, String name, int symbol)
    {
        return addScatterLayer(xData, yData, name, symbol, 5, -1, -1);
    }

    public ScatterLayer addScatterLayer(double[] xData, double[] yData, String name)
    {
        // The default symbol is a square 5 pixels in size.
        return addScatterLayer(xData, yData, name, Chart.SquareSymbol, 5, -1, -1);
    }

    public ScatterLayer addScatterLayer(double[] xData, double[] yData)
    {
        return addScatterLayer(xData, yData, null, Chart.SquareSymbol, 5, -1, -1);
    }

    /// Add a box-whisker layer.
    public BoxWhiskerLayer addBoxWhiskerLayer(double[] boxTop, double[] boxBottom, double[] maxData,
        double[] minData, double[] midData, int fillColor, int whiskerColor, int edgeColor)
    {
        BoxWhiskerLayer layer = (BoxWhiskerLayer)plotArea.addLayer(new BoxWhiskerLayer());
        layer.setBoxData(boxTop, boxBottom, maxData, minData, midData);
        layer.setColors(fillColor, whiskerColor, edgeColor);
        return layer;
    }

    public BoxWhiskerLayer addBoxWhiskerLayer(double[] boxTop, double[] boxBottom, double[] maxData,
        double[] minData, double[] midData, int fillColor, int whiskerColor)
    {
        return addBoxWhiskerLayer(boxTop, boxBottom, maxData, minData, midData, fillColor, whiskerColor, -1);
    }

    public BoxWhiskerLayer addBoxWhiskerLayer(double[] boxTop, double[] boxBottom, double[] maxData,
        double[] minData, double[] midData, int fillColor)
    {
        return addBoxWhiskerLayer(boxTop, boxBottom, maxData, minData, midData, fillColor, -1, -1);
    }

    public BoxWhiskerLayer addBoxWhiskerLayer(double[] boxTop, double[] boxBottom, double[] maxData,
        double[] minData, double[] midData)
    {
        return addBoxWhiskerLayer(boxTop, boxBottom, maxData, minData, midData, -1, -1, -1);
    }

    public BoxWhiskerLayer addBoxWhiskerLayer(double[] boxTop, double[] boxBottom, double[] maxData,
        double[] minData)
    {
        return addBoxWhiskerLayer(boxTop, boxBottom, maxData, minData, null, -1, -1, -1);
    }

    public BoxWhiskerLayer addBoxWhiskerLayer(double[] boxTop, double[] boxBottom, double[] maxData)
    {
        return addBoxWhiskerLayer(boxTop, boxBottom, maxData, null, null, -1, -1, -1);
    }

    public BoxWhiskerLayer addBoxWhiskerLayer(double[] boxTop, double[] boxBottom)
    {
        return addBoxWhiskerLayer(boxTop, boxBottom, null, null, null, -1, -1, -1);
    }

    /// Add a box-whisker layer in which each box has its own color and legend name.
    public BoxWhiskerLayer addBoxWhiskerLayer2(double[] boxTop, double[] boxBottom, double[] maxData,
        double[] minData, double[] midData, int[] fillColors, double whiskerBrightness, String[] names)
    {
        BoxWhiskerLayer layer = (BoxWhiskerLayer)plotArea.addLayer(new BoxWhiskerLayer());
        layer.setBoxData(boxTop, boxBottom, maxData, minData, midData);
        layer.setBoxColors(fillColors, names);
        layer.setWhiskerBrightness(whiskerBrightness);
        return layer;
    }

    public BoxWhiskerLayer addBoxWhiskerLayer2(double[] boxTop, double[] boxBottom, double[] maxData,
        double[] minData, double[] midData, int[] fillColors, double whiskerBrightness)
    {
        return addBoxWhiskerLayer2(boxTop, boxBottom, maxData, minData, midData, fillColors, whiskerBrightness, null);
    }

    public BoxWhiskerLayer addBoxWhiskerLayer2(double[] boxTop, double[] boxBottom, double[] maxData,
        double[] minData, double[] midData, int[] fillColors)
    {
        // The default whisker brightness is 0.5.
        return addBoxWhiskerLayer2(boxTop, boxBottom, maxData, minData, midData, fillColors, 0.5, null);
    }

    public BoxWhiskerLayer addBoxWhiskerLayer2(double[] boxTop, double[] boxBottom, double[] maxData,
        double[] minData, double[] midData)
    {
        return addBoxWhiskerLayer2(boxTop, boxBottom, maxData, minData, midData, null, 0.5, null);
    }

    public BoxWhiskerLayer addBoxWhiskerLayer2(double[] boxTop, double[] boxBottom, double[] maxData,
        double[] minData)
    {
        return addBoxWhiskerLayer2(boxTop, boxBottom, maxData, minData, null, null, 0.5, null);
    }

    public BoxWhiskerLayer addBoxWhiskerLayer2(double[] boxTop, double[] boxBottom, double[] maxData)
    {
        return addBoxWhiskerLayer2(boxTop, boxBottom, maxData, null, null, null, 0.5, null);
    }

    public BoxWhiskerLayer addBoxWhiskerLayer2(double[] boxTop, double[] boxBottom)
    {
        return addBoxWhiskerLayer2(boxTop, boxBottom, null, null, null, null, 0.5, null);
    }

    /// Add a box layer: boxes from boxBottom to boxTop without whiskers.
    public BoxWhiskerLayer addBoxLayer(double[] boxTop, double[] boxBottom, int color, String name)
    {
        BoxWhiskerLayer layer = (BoxWhiskerLayer)plotArea.addLayer(new BoxWhiskerLayer());
        layer.setBoxData(boxTop, boxBottom, null, null, null);
        layer.setColors(color, -1, -1);
        // The name goes to the first data set, and only if setBoxData created one.
        if ((name != null) && (layer.getDataSet(0) != null))
            layer.getDataSet(0).setDataName(name);
        return layer;
    }

    public BoxWhiskerLayer addBoxLayer(double[] boxTop, double[] boxBottom, int color)
    {
        return addBoxLayer(boxTop, boxBottom, color, null);
    }

    public BoxWhiskerLayer addBoxLayer(double[] boxTop, double[] boxBottom)
    {
        return addBoxLayer(boxTop, boxBottom, -1, null);
    }

    /// Add a Hi-Low-Open-Close layer.
    public HLOCLayer addHLOCLayer(double[] highData, double[] lowData, double[] openData, double[] closeData,
        int upColor, int downColor, int colorMode, double leadValue)
    {
        HLOCLayer layer = addHLOCLayer();
        layer.setHLOCData(highData, lowData, openData, closeData);
        // A color mode of -1 means mode 0.
        layer.setColorMethod((colorMode == -1) ? 0 : colorMode, upColor, downColor, leadValue);
        return layer;
    }

    public HLOCLayer addHLOCLayer(double[] highData, double[] lowData, double[] openData, double[] closeData,
        int upColor, int downColor, int colorMode)
    {
        return addHLOCLayer(highData, lowData, openData, closeData, upColor, downColor, colorMode, Chart.NoValue);
    }

    public HLOCLayer addHLOCLayer(double[] highData, double[] lowData, double[] openData, double[] closeData,
        int upColor, int downColor)
    {
        return addHLOCLayer(highData, lowData, openData, closeData, upColor, downColor, -1, Chart.NoValue);
    }

    public HLOCLayer addHLOCLayer(double[] highData, double[] lowData, double[] openData, double[] closeData,
        int color)
    {
        // One color for both up and down items.
        return addHLOCLayer(highData, lowData, openData, closeData, color, color, -1, Chart.NoValue);
    }

    public HLOCLayer addHLOCLayer(double[] highData, double[] lowData, double[] openData, double[] closeData)
    {
        return addHLOCLayer(highData, lowData, openData, closeData, -1, -1, -1, Chart.NoValue);
    }

    public HLOCLayer addHLOCLayer(double[] highData, double[] lowData, double[] openData)
    {
        return addHLOCLayer(highData, lowData, openData, null, -1, -1, -1, Chart.NoValue);
    }

    public HLOCLayer addHLOCLayer(double[] highData, double[] lowData)
    {
        return addHLOCLayer(highData, lowData, null, null, -1, -1, -1, Chart.NoValue);
    }

    /// Add an empty Hi-Low-Open-Close layer.
    public HLOCLayer addHLOCLayer()
    {
        return (HLOCLayer)plotArea.addLayer(new HLOCLayer());
    }

    public HLOCLayer addHLOCLayer2()
    {
        return addHLOCLayer();
    }

    public HLOCLayer addHLOCLayer3(double[] highData, double[] lowData, double[] openData, double[] closeData,
        int upColor, int downColor, int colorMode, double leadValue)
    {
        return addHLOCLayer(highData, lowData, openData, closeData, upColor, downColor, colorMode, leadValue);
    }

    public HLOCLayer addHLOCLayer3(double[] highData, double[] lowData, double[] openData, double[] closeData,
        int upColor, int downColor, int colorMode)
    {
        return addHLOCLayer(highData, lowData, openData, closeData, upColor, downColor, colorMode, Chart.NoValue);
    }

    public HLOCLayer addHLOCLayer3(double[] highData, double[] lowData, double[] openData, double[] closeData,
        int upColor, int downColor)
    {
        return addHLOCLayer(highData, lowData, openData, closeData, upColor, downColor, -1, Chart.NoValue);
    }

    /// Add a candle stick layer.
    public CandleStickLayer addCandleStickLayer(double[] highData, double[] lowData, double[] openData,
        double[] closeData, int riseColor, int fallColor, int edgeColor)
    {
        CandleStickLayer layer = (CandleStickLayer)plotArea.addLayer(new CandleStickLayer());
        layer.setHLOCData(highData, lowData, openData, closeData);
        layer.setColorMethod(0, riseColor, fallColor);
        layer.setBorderColor(edgeColor);
        return layer;
    }

    public CandleStickLayer addCandleStickLayer(double[] highData, double[] lowData, double[] openData,
        double[] closeData, int riseColor, int fallColor)
    {
        return addCandleStickLayer(highData, lowData, openData, closeData, riseColor, fallColor, Chart.LineColor);
    }

    public CandleStickLayer addCandleStickLayer(double[] highData, double[] lowData, double[] openData,
        double[] closeData, int riseColor)
    {
        return addCandleStickLayer(highData, lowData, openData, closeData, riseColor, 0x000000, Chart.LineColor);
    }

    public CandleStickLayer addCandleStickLayer(double[] highData, double[] lowData, double[] openData,
        double[] closeData)
    {
        // By default rising candles are white, falling ones black, with edges in the line color.
        return addCandleStickLayer(highData, lowData, openData, closeData, 0xffffff, 0x000000, Chart.LineColor);
    }

    /// Add a layer that fills the region between two lines.
    public InterLineLayer addInterLineLayer(LineObj line1, LineObj line2, int color12, int color21)
    {
        return (InterLineLayer)plotArea.addLayer(new InterLineLayer(line1, line2, color12, color21));
    }

    public InterLineLayer addInterLineLayer(LineObj line1, LineObj line2, int color)
    {
        return addInterLineLayer(line1, line2, color, color);
    }

    /// Add a vector layer: an arrow at each (x, y) with the given length and direction.
    public VectorLayer addVectorLayer(double[] xData, double[] yData, double[] lengths, double[] directions,
        int lengthScale, int color, String name)
    {
        VectorLayer layer = (VectorLayer)plotArea.addLayer(new VectorLayer());
        layer.setXData(xData);
        layer.addDataSet(yData, color, name);
        layer.setVector(lengths, directions, lengthScale);
        return layer;
    }

    public VectorLayer addVectorLayer(double[] xData, double[] yData, double[] lengths, double[] directions,
        int lengthScale, int color)
    {
        return addVectorLayer(xData, yData, lengths, directions, lengthScale, color, null);
    }

    public VectorLayer addVectorLayer(double[] xData, double[] yData, double[] lengths, double[] directions,
        int lengthScale)
    {
        return addVectorLayer(xData, yData, lengths, directions, lengthScale, -1, null);
    }

    public VectorLayer addVectorLayer(double[] xData, double[] yData, double[] lengths, double[] directions)
    {
        // A length scale of 0 is passed on to the layer.
        return addVectorLayer(xData, yData, lengths, directions, 0, -1, null);
    }

    /// Add a contour layer for the z values at the given (x, y) points.
    public ContourLayer addContourLayer(double[] xData, double[] yData, double[] zData)
    {
        ContourLayer layer = (ContourLayer)plotArea.addLayer(new ContourLayer());
        layer.setXData(xData);
        // The y data is added without a color or a name.
        layer.addDataSet(yData);
        layer.setZData(zData);
        return layer;
    }

    //
    // Add a layer to the plot area with its 3D depth and, if data is given, one data set.
    //
    private Layer addLayer(Layer layer, double[] data, int color, String name, int depth)
    {
        // The layer passed in is returned, so callers cast it back to its own type.
        plotArea.addLayer(layer);
        layer.set3D(depth);
        if (data != null)
            layer.addDataSet(data, color, name);
        return layer;
    }

    /// Get a layer by the order it was added (0 for the first layer).
    public Layer getLayer(int i)
    {
        return plotArea.getLayer(i);
    }

    /// Get a layer by its z order (0 for the back layer, drawn first).
    public Layer getLayerByZ(int i)
    {
        return plotArea.getLayerByZ(i);
    }

    /// The number of layers.
    public int getLayerCount()
    {
        return plotArea.getLayerCount();
    }

    //
    // Coordinates
    //

    /// Get the pixel x coordinate of an x value.
    public int getXCoor(double v)
    {
        // Rounds to the nearest pixel. Code that needs sub-pixel positions uses getExactXCoor.
        return (int)Math.round(getExactXCoor(v));
    }

    double getExactXCoor(double v)
    {
        return plotArea.getExactXCoor(v);
    }

    /// Get the pixel y coordinate of a value on the given y axis (null for the primary y axis).
    public int getYCoor(double v, Axis yAxis)
    {
        return (int)Math.round(getExactYCoor(v, yAxis));
    }

    public int getYCoor(double v)
    {
        return getYCoor(v, null);
    }

    double getExactYCoor(double v, Axis yAxis)
    {
        return plotArea.getExactYCoor(v, yAxis);
    }

    /// Get the x value at a pixel coordinate.
    public double getXValue(int xCoor)
    {
        return plotArea.getExactXValue(xCoor);
    }

    /// Get the value on the given y axis (null for the primary y axis) at a pixel coordinate.
    public double getYValue(int yCoor, Axis yAxis)
    {
        return plotArea.getExactYValue(yCoor, yAxis);
    }

    public double getYValue(int yCoor)
    {
        return getYValue(yCoor, null);
    }

    /// Get the x value of the data point nearest to the given x value.
    public double getNearestXValue(double xValue)
    {
        // The nearest data x value over all layers, measured in pixels along the x axis.
        double target = getExactXCoor(xValue);
        double ret = Chart.NoValue;
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < getLayerCount(); ++i)
        {
            // Each layer gets the pixel coordinate, not the x value, and answers with an x value
            // or NoValue when it has none.
            double v = getLayer(i).getNearestXValue(target);
            if (v == Chart.NoValue)
                continue;
            double distance = Math.abs(getExactXCoor(v) - target);
            // Strictly smaller, so on a tie the earlier layer wins.
            if (distance < bestDistance)
            {
                bestDistance = distance;
                ret = v;
            }
        }
        // Without any data, the value itself is the nearest.
        return (ret == Chart.NoValue) ? xValue : ret;
    }

    //
    // Zone colors
    //

    /// A color that is belowColor where the x value is below threshold and aboveColor above it.
    public int xZoneColor(double threshold, int belowColor, int aboveColor)
    {
        return zoneColor(null, xAxis(), threshold, belowColor, aboveColor);
    }

    /// A color that is belowColor where the value on the y axis is below threshold and aboveColor
    /// above it.
    public int yZoneColor(double threshold, int belowColor, int aboveColor, Axis yAxis)
    {
        // A null axis means the primary y axis.
        return zoneColor(null, (yAxis == null) ? yAxis() : yAxis, threshold, belowColor, aboveColor);
    }

    public int yZoneColor(double threshold, int belowColor, int aboveColor)
    {
        return yZoneColor(threshold, belowColor, aboveColor, null);
    }

    //
    // A dynamic color that changes at the threshold value of the axis. If layer is not null,
    // the coordinates of the layer are used.
    //
    int zoneColor(Layer layer, Axis axis, double threshold, int belowColor, int aboveColor)
    {
        int c = drawarea.dynamicColor(new ZoneColor(layer, axis, threshold, belowColor, aboveColor));
        // The color is also recorded when an SVG log is kept.
        if (drawarea.svgLog != null)
            drawarea.svgLog.zoneColor(c, this, layer, axis, threshold, belowColor, aboveColor);
        return c;
    }

    //
    // Other settings
    //

    /// Clip the layers to the plot area extended by margin pixels.
    public void setClipping(int margin)
    {
        plotArea.setClipping(margin);
    }

    public void setClipping()
    {
        setClipping(0);
    }

    /// Use only part of the data of the layers added afterwards: len values starting at start.
    public void setTrimData(int start, int len)
    {
        // Only stored here, with no checks. The values are clamped when filterData runs.
        trimStart = start;
        trimLength = len;
    }

    public void setTrimData(int start)
    {
        // The largest int means "to the end of the data". filterData adds it to start in long
        // arithmetic, so it cannot overflow.
        setTrimData(start, 0x7fffffff);
    }

    //
    // Trim the data as set by setTrimData.
    //
    double[] filterData(double[] data)
    {
        // With trimming off, the same array is returned. Otherwise a new array is always made.
        if ((trimLength < 0) || (data == null))
            return data;
        // A negative start counts as 0, and a start past the end gives an empty array. Example:
        // length 10, start 8, len 5 gives start 8, end min(10, 13) = 10, so 2 values are kept.
        int start = Math.min(Math.max(0, trimStart), data.length);
        // The long cast keeps start + len from wrapping around when len is near the int maximum.
        int end = (int)Math.min((long)data.length, (long)start + Math.max(0, trimLength));
        double[] ret = new double[end - start];
        System.arraycopy(data, start, ret, 0, ret.length);
        return ret;
    }

    String[] filterData(String[] data)
    {
        if ((trimLength < 0) || (data == null))
            return data;
        int start = Math.min(Math.max(0, trimStart), data.length);
        int end = (int)Math.min((long)data.length, (long)start + Math.max(0, trimLength));
        String[] ret = new String[end - start];
        System.arraycopy(data, start, ret, 0, ret.length);
        return ret;
    }

    //
    // The 512 group of properties are the plot area edges (514 bottom, 516 left, 518 right,
    // 520 top), which the viewers use as the area for zooming and track cursors.
    //
    double getProperty(int id)
    {
        // Every id from 512 to 767 goes to the plot area, and all others go to the base chart.
        if ((id & ~0xff) == 512)
            return plotArea.getProperty(id);
        return super.getProperty(id);
    }

    //
    // BaseChart layout and painting
    //

    void onLayoutLegend()
    {
        plotArea.layoutLegend();
    }

    void onLayoutChart()
    {
        // The plot area is placed and its axes laid out before plotArea.layoutChart runs.
        layoutPlotArea();
        plotArea.layoutChart();
    }

    void onPaint()
    {
        // Back to front: background and zones, the layers behind the grid, the grid and 3D
        // borders, the other layers with their labels, then the frame, axes and marks on top.
        plotArea.paintBack();
        plotArea.paintLayers(false);
        plotArea.paintFrame();
        plotArea.paintLayers(true);
        // The layers leave their data color in the SameAsMainColor slot. The axes are drawn with
        // that slot as the main (line) color, which is what axis titles default to.
        setColor(Chart.SameAsMainColor, drawarea.getARGBColor(Chart.LineColor));
        plotArea.paintFront();
    }

    //
    // The chart model for the browser side viewer: the axes, layers and plot area.
    //
    void onJSONize(JSONBuilder b)
    {
        // The layout runs first, so the model holds the laid-out axes and layers.
        layout();
        b.startObj();
        plotArea.JSONize(b);
        b.endObj();
    }

    String onGetHTMLImageMap(String url, String queryFormat, String extraAttr, int offsetX, int offsetY)
    {
        // The image map needs the layout of the layers.
        layout();
        return plotArea.getHTMLImageMap(url, queryFormat, extraAttr, offsetX, offsetY);
    }
    //
    // Place the plot area (packing it if packPlotArea was called, or filling the chart if no
    // position was given), then lay out the axes.
    //
    private void layoutPlotArea()
    {
        // With neither a position nor a pack request, the plot area is packed into the chart less
        // 10 pixels on each side. Example: a 600 x 400 chart packs into (10, 10) to (589, 389).
        if (!hasPlotAreaPos && !needPack)
            packPlotArea(10, 10, width - 11, height - 11);

        // Layers that draw each item in a slot (bars, boxes, HLOC) need the x axis indented by
        // half a slot, so that the first and last items are not cut by the plot area edge.
        if ((xAxis().getIndent() == -1) && (xAxis2().getIndent() == -1))
        {
            for (int i = 0; i < getLayerCount(); ++i)
            {
                Layer layer = getLayer(i);
                if ((layer instanceof BarLayer) || (layer instanceof HLOCLayer))
                {
                    xAxis().setIndent(true);
                    break;
                }
            }
        }

        if (needPack)
        {
            // Cleared so that later layouts only lay out the axes. Since hasPlotAreaPos also
            // becomes true, the default packing above never runs again.
            needPack = false;
            // The axes are scaled for the plot area size, so start from the given rectangle.
            if (!hasPlotAreaPos)
                plotArea.setPos(packLeftX, packTopY, packRightX - packLeftX, packBottomY - packTopY);
            hasPlotAreaPos = true;
            plotArea.pack(packLeftX, packTopY, packRightX, packBottomY, packMinWidth, packMinHeight);
        }
        else
            plotArea.layoutAxes();
    }

    //
    // The brush of a zone color: one color on each side of the threshold value of an axis.
    //
    private class ZoneColor extends ColorBrush
    {
        private Layer layer;
        private Axis axis;
        private double threshold;
        private int belowColor;
        private int aboveColor;

        ZoneColor(Layer layer, Axis axis, double threshold, int belowColor, int aboveColor)
        {
            this.layer = layer;
            this.axis = axis;
            this.threshold = threshold;
            this.belowColor = belowColor;
            this.aboveColor = aboveColor;
        }

        //
        // The pixel coordinate of a value along the direction of the axis.
        //
        private double coorOf(double v, boolean isX)
        {
            if (isX)
                return (layer == null) ? getExactXCoor(v) : layer.getExactXCoor(v);
            else
                return (layer == null) ? getExactYCoor(v, axis) : layer.getExactYCoor(v, axis);
        }

        int getColor(int x, int y)
        {
            // The threshold lies along the x axis or along a y axis. The screen direction is the
            // vertical one if the axis is drawn vertically.
            boolean isX = axis.isVertical() ^ yAxis().isVertical();
            boolean vertical = axis.isVertical();
            // Pixels from split onwards count as not smaller than the threshold line.
            int split = (int)Math.floor(coorOf(threshold, isX));
            // Whether the values grow towards smaller pixel coordinates.
            boolean growsToSmaller = coorOf(axis.getMaxValue(), isX) < coorOf(axis.getMinValue(), isX);
            int p = vertical ? y : x;
            return ((p < split) == growsToSmaller) ? aboveColor : belowColor;
        }
    }
}
