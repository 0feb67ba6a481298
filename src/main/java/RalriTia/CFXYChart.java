package RalriTia;

/// <summary>
/// XYChart is a versatile class that supports multiple layers of chart types with multiple X-axes
/// and Y-axes. Supported layer types include line layer, scatter layer, trend layer, area layer,
/// bar layer, candle stick layer, step line layer, spline layer, Hi-Low-Open-Close layer,
/// box-whisker layer, vector layer, contour layer and inter-line layer.
/// </summary>
public class CFXYChart extends CFBaseChart
{
    /**
     * The wrapped chart; every public method delegates to it, so it must be set through init
     * before any call.
     */
    XYChart self;
    /**
     * Wraps an existing chart rather than creating one.
     */
    CFXYChart(XYChart chart) { init(chart); }
    /**
     * Sets this wrapper's reference before the base class's, so both layers share the same chart
     * object.
     */
    void init(XYChart s) { self = s; super.init(s); }
    /**
     * Returns the wrapped chart itself, for code that needs the library object directly.
     */
    public Object getJavaObj() { return self; }
    /**
     * Leaves self null; init must be called before any other method is used.
     */
    CFXYChart() {}

    public CFXYChart(Object p0, Object p1)
    {
        // Arguments are collected into an array so translate can convert them in place to the
        // types named by the signature string.
        Object[] p = {p0, p1};
        // "ii" asks for two integers; the casts below depend on translate having converted both
        // entries to numbers.
        CFUtil.translate("RalriTia.XYChart", p, "ii");
        // Numbers are narrowed with intValue, so fractional input is truncated.
        init(new XYChart(((Number) p[0]).intValue(), ((Number) p[1]).intValue()));
    }
    public CFXYChart(Object p0, Object p1, Object p2)
    {
        Object[] p = {p0, p1, p2};
        // Same pattern with three integer arguments.
        CFUtil.translate("RalriTia.XYChart", p, "iii");
        init(new XYChart(((Number) p[0]).intValue(), ((Number) p[1]).intValue(), ((Number) p[2]).intValue()));
    }
    public CFXYChart(Object p0, Object p1, Object p2, Object p3)
    {
        Object[] p = {p0, p1, p2, p3};
        // Four integer arguments.
        CFUtil.translate("RalriTia.XYChart", p, "iiii");
        init(new XYChart(((Number) p[0]).intValue(), ((Number) p[1]).intValue(), ((Number) p[2]).intValue(),
            ((Number) p[3]).intValue()));
    }
    public CFXYChart(Object p0, Object p1, Object p2, Object p3, Object p4)
    {
        Object[] p = {p0, p1, p2, p3, p4};
        // Five integer arguments.
        CFUtil.translate("RalriTia.XYChart", p, "iiiii");
        init(new XYChart(((Number) p[0]).intValue(), ((Number) p[1]).intValue(), ((Number) p[2]).intValue(),
            ((Number) p[3]).intValue(), ((Number) p[4]).intValue()));
    }


    /// <summary>
    /// Get a layer in the chart.
    /// </summary>
    /// <param name="layerNo">The index number of the layer to get.</param>
    /// <returns>The layer specified.</returns>
    public CFLayer getLayer(Object p0)
    {
        Object[] p = {p0};
        // Each signature letter matches one entry of p in order; "i" means an integer here.
        CFUtil.translate("getLayer", p, "i");
        // A new wrapper is made on every call, so two calls for the same layer give distinct
        // wrapper objects.
        return new CFLayer(self.getLayer(((Number) p[0]).intValue()));
    }


    /// <summary>
    /// Convert a pixel coordinate on the x-axis to the corresponding x-axis value.
    /// </summary>
    /// <param name="x">The pixel coordinate on the x-axis.</param>
    /// <returns>The corresponding x-axis value.</returns>
    public double getXValue(Object p0)
    {
        Object[] p = {p0};
        // The pixel position is converted to an integer before delegating.
        CFUtil.translate("getXValue", p, "i");
        return self.getXValue(((Number) p[0]).intValue());
    }


    /// <summary>
    /// Convert a y-axis value to the corresponding pixel coordinate.
    /// </summary>
    /// <param name="y">The value on the y-axis.</param>
    /// <returns>The corresponding pixel coordinate.</returns>
    public int getYCoor(Object p0)
    {
        Object[] p = {p0};
        // "d" converts the value to a double, keeping fractions.
        CFUtil.translate("getYCoor", p, "d");
        return self.getYCoor(((Number) p[0]).doubleValue());
    }


    /// <summary>
    /// Convert a value to the corresponding pixel coordinate on an y-axis.
    /// </summary>
    /// <param name="y">The value on the y-axis coordinate scale for which its corresponding
    /// pixel coordinate is desired. </param>
    /// <param name="yAxis">The y-axis for which the pixel coordinate is desired. </param>
    /// <returns>An integer representing the pixel coordinate corresponding to a value on
    /// the y-axis.</returns>
    public int getYCoor(Object p0, Object p1)
    {
        Object[] p = {p0, p1};
        // An object argument is named by "o" followed by its class name and a semicolon; the cast
        // to Axis relies on that check.
        CFUtil.translate("getYCoor", p, "doRalriTia.Axis;");
        return self.getYCoor(((Number) p[0]).doubleValue(), (Axis) p[1]);
    }


    /// <summary>
    /// Sets the x-axis of a XYChart to be at the top.
    /// </summary>
    public void setXAxisOnTop()
    {
        self.setXAxisOnTop();
    }


    /// <summary>
    /// Sets the x-axis of a XYChart to be at the top or normal.
    /// </summary>
    /// <param name="s">Whether the x-axis is top or normal</param>
    public void setXAxisOnTop(Object p0)
    {
        Object[] p = {p0};
        // "z" denotes a boolean; the cast to Boolean relies on it.
        CFUtil.translate("setXAxisOnTop", p, "z");
        self.setXAxisOnTop(((Boolean) p[0]).booleanValue());
    }


    /// <summary>
    /// Get a layer by its z-order.
    /// </summary>
    /// <param name="z">The z-order of the layer to get</param>
    /// <returns>The layer specified.</returns>
    public CFLayer getLayerByZ(Object p0)
    {
        Object[] p = {p0};
        CFUtil.translate("getLayerByZ", p, "i");
        return new CFLayer(self.getLayerByZ(((Number) p[0]).intValue()));
    }


    /// <summary>
    /// Add a CandleStick layer to the chart using the given data.
    /// </summary>
    /// <param name="highData">The high values.</param>
    /// <param name="lowData">The low values.</param>
    /// <param name="openData">The open values.</param>
    /// <param name="closeData">The close values.</param>
    /// <returns>The newly created candlestick layer.</returns>
    public CFCandleStickLayer addCandleStickLayer(Object p0, Object p1, Object p2, Object p3)
    {
        Object[] p = {p0, p1, p2, p3};
        // All four price series are arrays, marked "D".
        CFUtil.translate("addCandleStickLayer", p, "DDDD");
        return new CFCandleStickLayer(self.addCandleStickLayer((double[]) p[0], (double[]) p[1], (double[]) p[2],
            (double[]) p[3]));
    }


    /// <summary>
    /// Add a CandleStick layer to the chart using the given data.
    /// </summary>
    /// <param name="highData">The high values.</param>
    /// <param name="lowData">The low values.</param>
    /// <param name="openData">The open values.</param>
    /// <param name="closeData">The close values.</param>
    /// <param name="upColor">The color to use if close &gt;= open.</param>
    /// <returns>The newly created candlestick layer.</returns>
    public CFCandleStickLayer addCandleStickLayer(Object p0, Object p1, Object p2, Object p3, Object p4)
    {
        Object[] p = {p0, p1, p2, p3, p4};
        // The trailing "i" is the up color.
        CFUtil.translate("addCandleStickLayer", p, "DDDDi");
        return new CFCandleStickLayer(self.addCandleStickLayer((double[]) p[0], (double[]) p[1], (double[]) p[2],
            (double[]) p[3], ((Number) p[4]).intValue()));
    }


    /// <summary>
    /// Add a CandleStick layer to the chart using the given data.
    /// </summary>
    /// <param name="highData">The high values.</param>
    /// <param name="lowData">The low values.</param>
    /// <param name="openData">The open values.</param>
    /// <param name="closeData">The close values.</param>
    /// <param name="upColor">The color to use if close &gt;= open.</param>
    /// <param name="downColor">The color to use if close &lt; open.</param>
    /// <returns>The newly created candlestick layer.</returns>
    public CFCandleStickLayer addCandleStickLayer(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5)
    {
        Object[] p = {p0, p1, p2, p3, p4, p5};
        // Up and down colors, both integers.
        CFUtil.translate("addCandleStickLayer", p, "DDDDii");
        return new CFCandleStickLayer(self.addCandleStickLayer((double[]) p[0], (double[]) p[1], (double[]) p[2],
            (double[]) p[3], ((Number) p[4]).intValue(), ((Number) p[5]).intValue()));
    }


    /// <summary>
    /// Add a CandleStick layer to the chart using the given data.
    /// </summary>
    /// <param name="highData">The high values.</param>
    /// <param name="lowData">The low values.</param>
    /// <param name="openData">The open values.</param>
    /// <param name="closeData">The close values.</param>
    /// <param name="upColor">The color to use if close &gt;= open.</param>
    /// <param name="downColor">The color to use if close &lt; open.</param>
    /// <param name="edgeColor">The color to use for the edge.</param>
    /// <returns>The newly created candlestick layer.</returns>
    public CFCandleStickLayer addCandleStickLayer(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6)
    {
        Object[] p = {p0, p1, p2, p3, p4, p5, p6};
        // Up, down and edge colors.
        CFUtil.translate("addCandleStickLayer", p, "DDDDiii");
        return new CFCandleStickLayer(self.addCandleStickLayer((double[]) p[0], (double[]) p[1], (double[]) p[2],
            (double[]) p[3], ((Number) p[4]).intValue(), ((Number) p[5]).intValue(), ((Number) p[6]).intValue()));
    }


    /// <summary>
    /// Add a Hi-Low-Open-Close layer to the chart using the given data.
    /// </summary>
    /// <param name="highData">The high values.</param>
    /// <param name="lowData">The low values.</param>
    /// <param name="openData">The open values.</param>
    /// <param name="closeData">The close values.</param>
    /// <param name="upColor">The color to use if close &gt;= open.</param>
    /// <param name="downColor">The color to use if close &lt; open.</param>
    /// <returns>The newly created HLOC layer.</returns>
    public CFHLOCLayer addHLOCLayer3(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5)
    {
        Object[] p = {p0, p1, p2, p3, p4, p5};
        // Data arrays followed by up and down colors.
        CFUtil.translate("addHLOCLayer3", p, "DDDDii");
        return new CFHLOCLayer(self.addHLOCLayer3((double[]) p[0], (double[]) p[1], (double[]) p[2], (double[]) p[3],
            ((Number) p[4]).intValue(), ((Number) p[5]).intValue()));
    }


    /// <summary>
    /// Add a Hi-Low-Open-Close layer to the chart using the given data.
    /// </summary>
    /// <param name="highData">The high values.</param>
    /// <param name="lowData">The low values.</param>
    /// <param name="openData">The open values.</param>
    /// <param name="closeData">The close values.</param>
    /// <param name="upColor">The color to use if close &gt;= open.</param>
    /// <param name="downColor">The color to use if close &lt; open.</param>
    /// <param name="edgeColor">The color to use for the edge.</param>
    /// <returns>The newly created HLOC layer.</returns>
    public CFHLOCLayer addHLOCLayer3(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6)
    {
        Object[] p = {p0, p1, p2, p3, p4, p5, p6};
        // Adds the edge color.
        CFUtil.translate("addHLOCLayer3", p, "DDDDiii");
        return new CFHLOCLayer(self.addHLOCLayer3((double[]) p[0], (double[]) p[1], (double[]) p[2], (double[]) p[3],
            ((Number) p[4]).intValue(), ((Number) p[5]).intValue(), ((Number) p[6]).intValue()));
    }


    /// <summary>
    /// Add a Hi-Low-Open-Close layer to the chart using the given data.
    /// </summary>
    /// <param name="highData">The high values.</param>
    /// <param name="lowData">The low values.</param>
    /// <param name="openData">The open values.</param>
    /// <param name="closeData">The close values.</param>
    /// <param name="upColor">The color to use if close &gt;= open.</param>
    /// <param name="downColor">The color to use if close &lt; open.</param>
    /// <param name="edgeColor">The color to use for the edge.</param>
    /// <param name="tickLength">The length of the ticks.</param>
    /// <returns>The newly created HLOC layer.</returns>
    public CFHLOCLayer addHLOCLayer3(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7)
    {
        Object[] p = {p0, p1, p2, p3, p4, p5, p6, p7};
        // The final "d" keeps the tick length as a double, unlike the colors.
        CFUtil.translate("addHLOCLayer3", p, "DDDDiiid");
        return new CFHLOCLayer(self.addHLOCLayer3((double[]) p[0], (double[]) p[1], (double[]) p[2], (double[]) p[3],
            ((Number) p[4]).intValue(), ((Number) p[5]).intValue(), ((Number) p[6]).intValue(),
            ((Number) p[7]).doubleValue()));
    }


    /// <summary>
    /// Add a Hi-Low-Open-Close layer to the chart. The data can be subsequently added using
    /// methods in HLOCLayer.
    /// </summary>
    /// <returns>The newly created HLOC layer.</returns>
    public CFHLOCLayer addHLOCLayer2()
    {
        return new CFHLOCLayer(self.addHLOCLayer2());
    }


    /// <summary>
    /// Specify the position and size of the plot area.
    /// </summary>
    /// <param name="x">The x coordinate of the upper left corner of the plot area.</param>
    /// <param name="y">The y coordinate of the upper left corner of the plot area.</param>
    /// <param name="width">The width of the plot area.</param>
    /// <param name="height">The height of the plot area.</param>
    /// <returns>A PlotArea object that represents the plot area.</returns>
    public CFPlotArea setPlotArea(Object p0, Object p1, Object p2, Object p3)
    {
        Object[] p = {p0, p1, p2, p3};
        // Position and size are integers; fractions are truncated.
        CFUtil.translate("setPlotArea", p, "iiii");
        return new CFPlotArea(self.setPlotArea(((Number) p[0]).intValue(), ((Number) p[1]).intValue(),
            ((Number) p[2]).intValue(), ((Number) p[3]).intValue()));
    }


    /// <summary>
    /// Specify the position, size and background color of the plot area.
    /// </summary>
    /// <param name="x">The x coordinate of the upper left corner of the plot area.</param>
    /// <param name="y">The y coordinate of the upper left corner of the plot area.</param>
    /// <param name="width">The width of the plot area.</param>
    /// <param name="height">The height of the plot area.</param>
    /// <param name="bgColor">The background color of the plot area.</param>
    /// <returns>A PlotArea object that represents the plot area.</returns>
    public CFPlotArea setPlotArea(Object p0, Object p1, Object p2, Object p3, Object p4)
    {
        Object[] p = {p0, p1, p2, p3, p4};
        // The fifth integer is the background color.
        CFUtil.translate("setPlotArea", p, "iiiii");
        return new CFPlotArea(self.setPlotArea(((Number) p[0]).intValue(), ((Number) p[1]).intValue(),
            ((Number) p[2]).intValue(), ((Number) p[3]).intValue(), ((Number) p[4]).intValue()));
    }


    /// <summary>
    /// Specify the position, size and background color of the plot area.
    /// </summary>
    /// <param name="x">The x coordinate of the upper left corner of the plot area.</param>
    /// <param name="y">The y coordinate of the upper left corner of the plot area.</param>
    /// <param name="width">The width of the plot area.</param>
    /// <param name="height">The height of the plot area.</param>
    /// <param name="bgColor">The background color of the plot area.</param>
    /// <param name="edgeColor">The border or edge color for the plot area.</param>
    /// <returns>A PlotArea object that represents the plot area.</returns>
    public CFPlotArea setPlotArea(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5)
    {
        Object[] p = {p0, p1, p2, p3, p4, p5};
        // Adds the edge color.
        CFUtil.translate("setPlotArea", p, "iiiiii");
        return new CFPlotArea(self.setPlotArea(((Number) p[0]).intValue(), ((Number) p[1]).intValue(),
            ((Number) p[2]).intValue(), ((Number) p[3]).intValue(), ((Number) p[4]).intValue(),
            ((Number) p[5]).intValue()));
    }


    /// <summary>
    /// Specify the position, size and background and alternate background color of the plot
    /// area.
    /// </summary>
    /// <param name="x">The x coordinate of the upper left corner of the plot area.</param>
    /// <param name="y">The y coordinate of the upper left corner of the plot area.</param>
    /// <param name="width">The width of the plot area.</param>
    /// <param name="height">The height of the plot area.</param>
    /// <param name="bgColor">The background color of the plot area.</param>
    /// <param name="edgeColor">The border or edge color for the plot area.</param>
    /// <param name="altBgColor">The alternate background color of the plot area.</param>
    /// <returns>A PlotArea object that represents the plot area.</returns>
    public CFPlotArea setPlotArea(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6)
    {
        Object[] p = {p0, p1, p2, p3, p4, p5, p6};
        // Adds the alternate background color.
        CFUtil.translate("setPlotArea", p, "iiiiiii");
        return new CFPlotArea(self.setPlotArea(((Number) p[0]).intValue(), ((Number) p[1]).intValue(),
            ((Number) p[2]).intValue(), ((Number) p[3]).intValue(), ((Number) p[4]).intValue(),
            ((Number) p[5]).intValue(), ((Number) p[6]).intValue()));
    }


    /// <summary>
    /// Specify the position, size and background and alternate background color of the plot
    /// area.
    /// </summary>
    /// <param name="x">The x coordinate of the upper left corner of the plot area.</param>
    /// <param name="y">The y coordinate of the upper left corner of the plot area.</param>
    /// <param name="width">The width of the plot area.</param>
    /// <param name="height">The height of the plot area.</param>
    /// <param name="bgColor">The background color of the plot area.</param>
    /// <param name="edgeColor">The border or edge color for the plot area.</param>
    /// <param name="altBgColor">The alternate background color of the plot area.</param>
    /// <returns>A PlotArea object that represents the plot area.</returns>
    public CFPlotArea setPlotArea(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7)
    {
        Object[] p = {p0, p1, p2, p3, p4, p5, p6, p7};
        // Eight integers are passed through unchanged in order.
        CFUtil.translate("setPlotArea", p, "iiiiiiii");
        return new CFPlotArea(self.setPlotArea(((Number) p[0]).intValue(), ((Number) p[1]).intValue(),
            ((Number) p[2]).intValue(), ((Number) p[3]).intValue(), ((Number) p[4]).intValue(),
            ((Number) p[5]).intValue(), ((Number) p[6]).intValue(), ((Number) p[7]).intValue()));
    }


    /// <summary>
    /// Specify the position, size and background and alternate background color of the plot
    /// area.
    /// </summary>
    /// <param name="x">The x coordinate of the upper left corner of the plot area.</param>
    /// <param name="y">The y coordinate of the upper left corner of the plot area.</param>
    /// <param name="width">The width of the plot area.</param>
    /// <param name="height">The height of the plot area.</param>
    /// <param name="bgColor">The background color of the plot area.</param>
    /// <param name="edgeColor">The border or edge color for the plot area.</param>
    /// <param name="altBgColor">The alternate background color of the plot area.</param>
    /// <returns>A PlotArea object that represents the plot area.</returns>
    public CFPlotArea setPlotArea(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8)
    {
        Object[] p = {p0, p1, p2, p3, p4, p5, p6, p7, p8};
        // Nine integers are passed through unchanged in order.
        CFUtil.translate("setPlotArea", p, "iiiiiiiii");
        return new CFPlotArea(self.setPlotArea(((Number) p[0]).intValue(), ((Number) p[1]).intValue(),
            ((Number) p[2]).intValue(), ((Number) p[3]).intValue(), ((Number) p[4]).intValue(),
            ((Number) p[5]).intValue(), ((Number) p[6]).intValue(), ((Number) p[7]).intValue(),
            ((Number) p[8]).intValue()));
    }


    /// <summary>
    /// Get the second (top or right side) x axis of the chart.
    /// </summary>
    /// <returns>A Axis object that represents the x axis on the top or right side of the
    /// chart.</returns>
    public CFAxis xAxis2()
    {
        return new CFAxis(self.xAxis2());
    }


    /// <summary>
    /// Add a layer that fills the region between two lines.
    /// </summary>
    /// <param name="line1">The one line to fill between.</param>
    /// <param name="line2">The other line to fill between.</param>
    /// <param name="color">The fill color.</param>
    /// <returns>A InterLineLayer object that represents the filled layer.</returns>
    public CFInterLineLayer addInterLineLayer(Object p0, Object p1, Object p2)
    {
        Object[] p = {p0, p1, p2};
        // Both lines must be LineObj instances before the casts below.
        CFUtil.translate("addInterLineLayer", p, "oRalriTia.LineObj;oRalriTia.LineObj;i");
        return new CFInterLineLayer(self.addInterLineLayer((LineObj) p[0], (LineObj) p[1],
            ((Number) p[2]).intValue()));
    }


    /// <summary>
    /// Add a layer that fills the region between two lines, using two fill colors.
    /// </summary>
    /// <param name="line1">The one line to fill between.</param>
    /// <param name="line2">The other line to fill between.</param>
    /// <returns>A InterLineLayer object that represents the filled layer.</returns>
    public CFInterLineLayer addInterLineLayer(Object p0, Object p1, Object p2, Object p3)
    {
        Object[] p = {p0, p1, p2, p3};
        // Two lines followed by two integer colors.
        CFUtil.translate("addInterLineLayer", p, "oRalriTia.LineObj;oRalriTia.LineObj;ii");
        return new CFInterLineLayer(self.addInterLineLayer((LineObj) p[0], (LineObj) p[1],
            ((Number) p[2]).intValue(), ((Number) p[3]).intValue()));
    }


    /// <summary>
    /// Add a step line layer to the chart. The data can be subsequently added using methods
    /// in the StepLineLayer.
    /// </summary>
    /// <returns>The newly created step line layer.</returns>
    public CFStepLineLayer addStepLineLayer()
    {
        return new CFStepLineLayer(self.addStepLineLayer());
    }


    /// <summary>
    /// Add a step line layer to the chart using the given data.
    /// </summary>
    /// <param name="data">The data for the step line layer.</param>
    /// <returns>The newly created step line layer.</returns>
    public CFStepLineLayer addStepLineLayer(Object p0)
    {
        Object[] p = {p0};
        // A single data array.
        CFUtil.translate("addStepLineLayer", p, "D");
        return new CFStepLineLayer(self.addStepLineLayer((double[]) p[0]));
    }


    /// <summary>
    /// Add a step line layer to the chart using the given data, and with the given color.
    /// </summary>
    /// <param name="data">The data for the step line layer.</param>
    /// <param name="color">The color of the step line layer.</param>
    /// <returns>The newly created step line layer.</returns>
    public CFStepLineLayer addStepLineLayer(Object p0, Object p1)
    {
        Object[] p = {p0, p1};
        // Data array and color.
        CFUtil.translate("addStepLineLayer", p, "Di");
        return new CFStepLineLayer(self.addStepLineLayer((double[]) p[0], ((Number) p[1]).intValue()));
    }


    /// <summary>
    /// Add a step line layer to the chart using the given data, with the given color and
    /// legend name.
    /// </summary>
    /// <param name="data">The data for the step line layer.</param>
    /// <param name="color">The color of the step line layer.</param>
    /// <param name="name">The legend name of the step line layer.</param>
    /// <returns>The newly created step line layer.</returns>
    public CFStepLineLayer addStepLineLayer(Object p0, Object p1, Object p2)
    {
        Object[] p = {p0, p1, p2};
        // "s" marks the legend name as a String.
        CFUtil.translate("addStepLineLayer", p, "Dis");
        return new CFStepLineLayer(self.addStepLineLayer((double[]) p[0], ((Number) p[1]).intValue(), (String) p[2]));
    }


    /// <summary>
    /// Add a trend layer to the chart using the given data.
    /// </summary>
    /// <param name="data">The data points.</param>
    /// <returns>A TrendLayer object that represents the trend layer.</returns>
    public CFTrendLayer addTrendLayer(Object p0)
    {
        Object[] p = {p0};
        // The one-argument trend layer takes only a data array.
        CFUtil.translate("addTrendLayer", p, "D");
        return new CFTrendLayer(self.addTrendLayer((double[]) p[0]));
    }


    /// <summary>
    /// Add a trend layer to the chart, either from x and y data, or from data and a line
    /// color.
    /// </summary>
    /// <returns>A TrendLayer object that represents the trend layer.</returns>
    public CFTrendLayer addTrendLayer(Object p0, Object p1)
    {
        // translateNoThrow converts the elements of p in place and returns null on success,
        // otherwise an error message that is kept for the combined exception below.
        Object[] p = {p0, p1};
        String errMsg;
        // Overload dispatch by argument content: "DD" (x and y arrays) is tried before "Di" (data
        // and color), so a second argument that can be read as an array always picks the x/y form.
        // Swapping the two tries changes which layer a caller gets.
        errMsg = CFUtil.translateNoThrow(p, "DD");
        if (errMsg == null)
            return new CFTrendLayer(self.addTrendLayer((double[]) p[0], (double[]) p[1]));
        // Reached only when "DD" failed; p is reused, so this try works on whatever the first
        // attempt left in the array.
        String errMsg2 = CFUtil.translateNoThrow(p, "Di");
        if (errMsg2 == null)
            return new CFTrendLayer(self.addTrendLayer((double[]) p[0], ((Number) p[1]).intValue()));
        // Both attempts failed, so the error carries both messages joined together, one per
        // signature tried.
        throw CFUtil.makeException("addTrendLayer", errMsg + errMsg2);
    }


    /// <summary>
    /// Add a trend layer to the chart, either from x and y data and a line color, or from
    /// data, a line color and a name.
    /// </summary>
    /// <returns>A TrendLayer object that represents the trend layer.</returns>
    public CFTrendLayer addTrendLayer(Object p0, Object p1, Object p2)
    {
        Object[] p = {p0, p1, p2};
        String errMsg;
        // The x/y form "DDi" wins over "Dis" whenever both could apply; order matters for callers
        // passing ambiguous values.
        errMsg = CFUtil.translateNoThrow(p, "DDi");
        if (errMsg == null)
            return new CFTrendLayer(self.addTrendLayer((double[]) p[0], (double[]) p[1], ((Number) p[2]).intValue()));
        String errMsg2 = CFUtil.translateNoThrow(p, "Dis");
        if (errMsg2 == null)
            return new CFTrendLayer(self.addTrendLayer((double[]) p[0], ((Number) p[1]).intValue(), (String) p[2]));
        // Both signatures rejected the arguments; the exception lists each reason in try order.
        throw CFUtil.makeException("addTrendLayer", errMsg + errMsg2);
    }


    /// <summary>
    /// Add a trend layer to the chart, either from x and y data, a line color and a name, or
    /// from data, a line color, a name and a further option.
    /// </summary>
    /// <returns>A TrendLayer object that represents the trend layer.</returns>
    public CFTrendLayer addTrendLayer(Object p0, Object p1, Object p2, Object p3)
    {
        Object[] p = {p0, p1, p2, p3};
        String errMsg;
        // "DDis" is tried first, then "Disi"; a second argument readable as an array selects the
        // x/y form.
        errMsg = CFUtil.translateNoThrow(p, "DDis");
        if (errMsg == null)
            return new CFTrendLayer(self.addTrendLayer((double[]) p[0], (double[]) p[1], ((Number) p[2]).intValue(),
                (String) p[3]));
        String errMsg2 = CFUtil.translateNoThrow(p, "Disi");
        if (errMsg2 == null)
            return new CFTrendLayer(self.addTrendLayer((double[]) p[0], ((Number) p[1]).intValue(), (String) p[2],
                ((Number) p[3]).intValue()));
        // Neither four-argument form matched; both messages are reported.
        throw CFUtil.makeException("addTrendLayer", errMsg + errMsg2);
    }


    /// <summary>
    /// Add a trend layer to the chart using the given x and y data.
    /// </summary>
    /// <param name="color">The color of the line representing the trend line.</param>
    /// <param name="name">The name of the trend layer.</param>
    /// <returns>A TrendLayer object that represents the trend layer.</returns>
    public CFTrendLayer addTrendLayer(Object p0, Object p1, Object p2, Object p3, Object p4)
    {
        Object[] p = {p0, p1, p2, p3, p4};
        // Only the x/y form exists with five arguments, so no fallback is tried.
        CFUtil.translate("addTrendLayer", p, "DDisi");
        return new CFTrendLayer(self.addTrendLayer((double[]) p[0], (double[]) p[1], ((Number) p[2]).intValue(),
            (String) p[3], ((Number) p[4]).intValue()));
    }


    /// <summary>
    /// Get the primary y axis of the chart.
    /// </summary>
    /// <returns>A Axis object that represents the primary y axis of the chart.</returns>
    public CFAxis yAxis()
    {
        return new CFAxis(self.yAxis());
    }


    /// <summary>
    /// Set the axes to cross at the origin.
    /// </summary>
    public void setAxisAtOrigin()
    {
        self.setAxisAtOrigin();
    }


    /// <summary>
    /// Set the axes to cross at the origin, using the given option.
    /// </summary>
    public void setAxisAtOrigin(Object p0)
    {
        Object[] p = {p0};
        // One integer option.
        CFUtil.translate("setAxisAtOrigin", p, "i");
        self.setAxisAtOrigin(((Number) p[0]).intValue());
    }


    /// <summary>
    /// Set the axes to cross at the origin, using the given options.
    /// </summary>
    public void setAxisAtOrigin(Object p0, Object p1)
    {
        Object[] p = {p0, p1};
        // Two integer options.
        CFUtil.translate("setAxisAtOrigin", p, "ii");
        self.setAxisAtOrigin(((Number) p[0]).intValue(), ((Number) p[1]).intValue());
    }


    /// <summary>
    /// Add a Box-Whisker layer to the chart using the given data.
    /// </summary>
    /// <returns>The BoxWhiskerLayer that represents the newly added layer.</returns>
    public CFBoxWhiskerLayer addBoxWhiskerLayer(Object p0, Object p1)
    {
        Object[] p = {p0, p1};
        // Every Box-Whisker series is an array, "D".
        CFUtil.translate("addBoxWhiskerLayer", p, "DD");
        return new CFBoxWhiskerLayer(self.addBoxWhiskerLayer((double[]) p[0], (double[]) p[1]));
    }


    /// <summary>
    /// Add a Box-Whisker layer to the chart using the given data.
    /// </summary>
    /// <returns>The BoxWhiskerLayer that represents the newly added layer.</returns>
    public CFBoxWhiskerLayer addBoxWhiskerLayer(Object p0, Object p1, Object p2)
    {
        Object[] p = {p0, p1, p2};
        CFUtil.translate("addBoxWhiskerLayer", p, "DDD");
        return new CFBoxWhiskerLayer(self.addBoxWhiskerLayer((double[]) p[0], (double[]) p[1], (double[]) p[2]));
    }


    /// <summary>
    /// Add a Box-Whisker layer to the chart using the given data.
    /// </summary>
    /// <returns>The BoxWhiskerLayer that represents the newly added layer.</returns>
    public CFBoxWhiskerLayer addBoxWhiskerLayer(Object p0, Object p1, Object p2, Object p3)
    {
        Object[] p = {p0, p1, p2, p3};
        CFUtil.translate("addBoxWhiskerLayer", p, "DDDD");
        return new CFBoxWhiskerLayer(self.addBoxWhiskerLayer((double[]) p[0], (double[]) p[1], (double[]) p[2],
            (double[]) p[3]));
    }


    /// <summary>
    /// Add a Box-Whisker layer to the chart using the given data.
    /// </summary>
    /// <returns>The BoxWhiskerLayer that represents the newly added layer.</returns>
    public CFBoxWhiskerLayer addBoxWhiskerLayer(Object p0, Object p1, Object p2, Object p3, Object p4)
    {
        Object[] p = {p0, p1, p2, p3, p4};
        CFUtil.translate("addBoxWhiskerLayer", p, "DDDDD");
        return new CFBoxWhiskerLayer(self.addBoxWhiskerLayer((double[]) p[0], (double[]) p[1], (double[]) p[2],
            (double[]) p[3], (double[]) p[4]));
    }


    /// <summary>
    /// Add a Box-Whisker layer to the chart using the given data.
    /// </summary>
    /// <param name="boxColor">The color for the box.</param>
    /// <returns>The BoxWhiskerLayer that represents the newly added layer.</returns>
    public CFBoxWhiskerLayer addBoxWhiskerLayer(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5)
    {
        Object[] p = {p0, p1, p2, p3, p4, p5};
        // The trailing integer is the box color.
        CFUtil.translate("addBoxWhiskerLayer", p, "DDDDDi");
        return new CFBoxWhiskerLayer(self.addBoxWhiskerLayer((double[]) p[0], (double[]) p[1], (double[]) p[2],
            (double[]) p[3], (double[]) p[4], ((Number) p[5]).intValue()));
    }


    /// <summary>
    /// Add a Box-Whisker layer to the chart using the given data.
    /// </summary>
    /// <param name="boxColor">The color for the box.</param>
    /// <param name="edgeColor">The color for the edges of the box.</param>
    /// <returns>The BoxWhiskerLayer that represents the newly added layer.</returns>
    public CFBoxWhiskerLayer addBoxWhiskerLayer(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6)
    {
        Object[] p = {p0, p1, p2, p3, p4, p5, p6};
        // Box and edge colors.
        CFUtil.translate("addBoxWhiskerLayer", p, "DDDDDii");
        return new CFBoxWhiskerLayer(self.addBoxWhiskerLayer((double[]) p[0], (double[]) p[1], (double[]) p[2],
            (double[]) p[3], (double[]) p[4], ((Number) p[5]).intValue(), ((Number) p[6]).intValue()));
    }


    /// <summary>
    /// Add a Box-Whisker layer to the chart using the given data.
    /// </summary>
    /// <param name="boxColor">The color for the box.</param>
    /// <param name="edgeColor">The color for the edges of the box.</param>
    /// <param name="medianColor">The color for the line representing the median.</param>
    /// <returns>The BoxWhiskerLayer that represents the newly added layer.</returns>
    public CFBoxWhiskerLayer addBoxWhiskerLayer(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7)
    {
        Object[] p = {p0, p1, p2, p3, p4, p5, p6, p7};
        // Box, edge and median colors.
        CFUtil.translate("addBoxWhiskerLayer", p, "DDDDDiii");
        return new CFBoxWhiskerLayer(self.addBoxWhiskerLayer((double[]) p[0], (double[]) p[1], (double[]) p[2],
            (double[]) p[3], (double[]) p[4], ((Number) p[5]).intValue(), ((Number) p[6]).intValue(),
            ((Number) p[7]).intValue()));
    }


    /// <summary>
    /// Convert x-axis value to the corresponding x coordinate (in pixels).
    /// </summary>
    /// <param name="x">An x-axis value.</param>
    /// <returns>The corresponding x-coordinate in pixels.</returns>
    public int getXCoor(Object p0)
    {
        Object[] p = {p0};
        // The axis value is kept as a double.
        CFUtil.translate("getXCoor", p, "d");
        return self.getXCoor(((Number) p[0]).doubleValue());
    }


    /// <summary>
    /// Fit the plot area and axes into the given area.
    /// </summary>
    /// <param name="x">The x coordinate of the upper left corner of the area.</param>
    /// <param name="y">The y coordinate of the upper left corner of the area.</param>
    /// <param name="width">The width of the area.</param>
    /// <param name="height">The height of the area.</param>
    public void packPlotArea(Object p0, Object p1, Object p2, Object p3)
    {
        Object[] p = {p0, p1, p2, p3};
        // Area bounds as four integers.
        CFUtil.translate("packPlotArea", p, "iiii");
        self.packPlotArea(((Number) p[0]).intValue(), ((Number) p[1]).intValue(), ((Number) p[2]).intValue(),
            ((Number) p[3]).intValue());
    }


    /// <summary>
    /// Fit the plot area and axes into the given area.
    /// </summary>
    /// <param name="x">The x coordinate of the upper left corner of the area.</param>
    /// <param name="y">The y coordinate of the upper left corner of the area.</param>
    /// <param name="width">The width of the area.</param>
    /// <param name="height">The height of the area.</param>
    public void packPlotArea(Object p0, Object p1, Object p2, Object p3, Object p4)
    {
        Object[] p = {p0, p1, p2, p3, p4};
        // Five integers, passed in order.
        CFUtil.translate("packPlotArea", p, "iiiii");
        self.packPlotArea(((Number) p[0]).intValue(), ((Number) p[1]).intValue(), ((Number) p[2]).intValue(),
            ((Number) p[3]).intValue(), ((Number) p[4]).intValue());
    }


    /// <summary>
    /// Fit the plot area and axes into the given area.
    /// </summary>
    /// <param name="x">The x coordinate of the upper left corner of the area.</param>
    /// <param name="y">The y coordinate of the upper left corner of the area.</param>
    /// <param name="width">The width of the area.</param>
    /// <param name="height">The height of the area.</param>
    public void packPlotArea(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5)
    {
        Object[] p = {p0, p1, p2, p3, p4, p5};
        // Six integers, passed in order.
        CFUtil.translate("packPlotArea", p, "iiiiii");
        self.packPlotArea(((Number) p[0]).intValue(), ((Number) p[1]).intValue(), ((Number) p[2]).intValue(),
            ((Number) p[3]).intValue(), ((Number) p[4]).intValue(), ((Number) p[5]).intValue());
    }


    /// <summary>
    /// Add an area layer to the chart. The data can be subsequently added using methods in
    /// the AreaLayer.
    /// </summary>
    /// <returns>The newly created area layer.</returns>
    public CFAreaLayer addAreaLayer()
    {
        return new CFAreaLayer(self.addAreaLayer());
    }


    /// <summary>
    /// Add an area layer to the chart using either the given data or the given option.
    /// </summary>
    /// <returns>The newly created area layer.</returns>
    public CFAreaLayer addAreaLayer(Object p0)
    {
        Object[] p = {p0};
        String errMsg;
        // Data array "D" is tried before the plain option "i", so a value that can become an array
        // is treated as data, never as an option.
        errMsg = CFUtil.translateNoThrow(p, "D");
        if (errMsg == null)
            return new CFAreaLayer(self.addAreaLayer((double[]) p[0]));
        String errMsg2 = CFUtil.translateNoThrow(p, "i");
        if (errMsg2 == null)
            return new CFAreaLayer(self.addAreaLayer(((Number) p[0]).intValue()));
        // Neither an array nor an integer option was accepted.
        throw CFUtil.makeException("addAreaLayer", errMsg + errMsg2);
    }


    /// <summary>
    /// Add an area layer to the chart, either with two options or with the given data and
    /// color.
    /// </summary>
    /// <returns>The newly created area layer.</returns>
    public CFAreaLayer addAreaLayer(Object p0, Object p1)
    {
        Object[] p = {p0, p1};
        String errMsg;
        // Two integer options "ii" are tried before data plus color "Di"; a first argument
        // readable as a number selects the options form.
        errMsg = CFUtil.translateNoThrow(p, "ii");
        if (errMsg == null)
            return new CFAreaLayer(self.addAreaLayer(((Number) p[0]).intValue(), ((Number) p[1]).intValue()));
        String errMsg2 = CFUtil.translateNoThrow(p, "Di");
        if (errMsg2 == null)
            return new CFAreaLayer(self.addAreaLayer((double[]) p[0], ((Number) p[1]).intValue()));
        // Both two-argument forms failed; the messages are concatenated.
        throw CFUtil.makeException("addAreaLayer", errMsg + errMsg2);
    }


    /// <summary>
    /// Add an area layer to the chart, of a given color and using the given data.
    /// </summary>
    /// <returns>The newly created area layer.</returns>
    public CFAreaLayer addAreaLayer(Object p0, Object p1, Object p2)
    {
        Object[] p = {p0, p1, p2};
        // Data, color, then name.
        CFUtil.translate("addAreaLayer", p, "Dis");
        return new CFAreaLayer(self.addAreaLayer((double[]) p[0], ((Number) p[1]).intValue(), (String) p[2]));
    }


    /// <summary>
    /// Add an area layer to the chart, of a given color and using the given data.
    /// </summary>
    /// <returns>The newly created area layer.</returns>
    public CFAreaLayer addAreaLayer(Object p0, Object p1, Object p2, Object p3)
    {
        Object[] p = {p0, p1, p2, p3};
        // Data, color, name and a further integer.
        CFUtil.translate("addAreaLayer", p, "Disi");
        return new CFAreaLayer(self.addAreaLayer((double[]) p[0], ((Number) p[1]).intValue(), (String) p[2],
            ((Number) p[3]).intValue()));
    }


    /// <summary>
    /// Add a vector layer to the chart using the given x and y positions and vector data.
    /// </summary>
    /// <param name="xData">The x positions of the vectors.</param>
    /// <param name="yData">The y positions of the vectors.</param>
    /// <returns>The newly created vector layer.</returns>
    public CFVectorLayer addVectorLayer(Object p0, Object p1, Object p2, Object p3)
    {
        Object[] p = {p0, p1, p2, p3};
        // Four arrays: positions and vector data.
        CFUtil.translate("addVectorLayer", p, "DDDD");
        return new CFVectorLayer(self.addVectorLayer((double[]) p[0], (double[]) p[1], (double[]) p[2],
            (double[]) p[3]));
    }


    /// <summary>
    /// Add a vector layer to the chart using the given x and y positions and vector data.
    /// </summary>
    /// <param name="xData">The x positions of the vectors.</param>
    /// <param name="yData">The y positions of the vectors.</param>
    /// <returns>The newly created vector layer.</returns>
    public CFVectorLayer addVectorLayer(Object p0, Object p1, Object p2, Object p3, Object p4)
    {
        Object[] p = {p0, p1, p2, p3, p4};
        // Adds one integer.
        CFUtil.translate("addVectorLayer", p, "DDDDi");
        return new CFVectorLayer(self.addVectorLayer((double[]) p[0], (double[]) p[1], (double[]) p[2],
            (double[]) p[3], ((Number) p[4]).intValue()));
    }


    /// <summary>
    /// Add a vector layer to the chart using the given x and y positions and vector data.
    /// </summary>
    /// <param name="xData">The x positions of the vectors.</param>
    /// <param name="yData">The y positions of the vectors.</param>
    /// <returns>The newly created vector layer.</returns>
    public CFVectorLayer addVectorLayer(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5)
    {
        Object[] p = {p0, p1, p2, p3, p4, p5};
        // Adds two integers.
        CFUtil.translate("addVectorLayer", p, "DDDDii");
        return new CFVectorLayer(self.addVectorLayer((double[]) p[0], (double[]) p[1], (double[]) p[2],
            (double[]) p[3], ((Number) p[4]).intValue(), ((Number) p[5]).intValue()));
    }


    /// <summary>
    /// Add a vector layer to the chart using the given x and y positions and vector data.
    /// </summary>
    /// <param name="xData">The x positions of the vectors.</param>
    /// <param name="yData">The y positions of the vectors.</param>
    /// <param name="name">The name of the vector layer.</param>
    /// <returns>The newly created vector layer.</returns>
    public CFVectorLayer addVectorLayer(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6)
    {
        Object[] p = {p0, p1, p2, p3, p4, p5, p6};
        // Two integers and a name string.
        CFUtil.translate("addVectorLayer", p, "DDDDiis");
        return new CFVectorLayer(self.addVectorLayer((double[]) p[0], (double[]) p[1], (double[]) p[2],
            (double[]) p[3], ((Number) p[4]).intValue(), ((Number) p[5]).intValue(), (String) p[6]));
    }


    /// <summary>
    /// Get the bottom (or left side) X axis of the chart.
    /// </summary>
    /// <returns>A Axis object that represents the x axis on the bottom or left side of the
    /// chart.</returns>
    public CFAxis xAxis()
    {
        return new CFAxis(self.xAxis());
    }


    /// <summary>
    /// Get the number of layers in the chart.
    /// </summary>
    public int getLayerCount()
    {
        return self.getLayerCount();
    }


    /// <summary>
    /// Set the plot area clipping mode.
    /// </summary>
    public void setClipping()
    {
        self.setClipping();
    }


    /// <summary>
    /// Set the plot area clipping mode.
    /// </summary>
    /// <param name="s">The clipping option.</param>
    public void setClipping(Object p0)
    {
        Object[] p = {p0};
        // The clipping option as an integer.
        CFUtil.translate("setClipping", p, "i");
        self.setClipping(((Number) p[0]).intValue());
    }


    /// <summary>
    /// Convert a pixel coordinate on the y-axis to the corresponding y-axis value.
    /// </summary>
    /// <param name="pixelY">The pixel coordinate on the y-axis.</param>
    /// <returns>The corresponding y coordinate value on the y-axis.</returns>
    public double getYValue(Object p0)
    {
        Object[] p = {p0};
        // The pixel position as an integer.
        CFUtil.translate("getYValue", p, "i");
        return self.getYValue(((Number) p[0]).intValue());
    }


    /// <summary>
    /// Convert the pixel coordinate on a y-axis to the corresponding y value.
    /// </summary>
    /// <param name="y">The pixel coordinate on the y-axis.</param>
    /// <param name="yAxis">The y-axis for which the y-axis value is desired.</param>
    /// <returns>The corresponding y-axis value.</returns>
    public double getYValue(Object p0, Object p1)
    {
        Object[] p = {p0, p1};
        // Integer pixel first, then the axis object.
        CFUtil.translate("getYValue", p, "ioRalriTia.Axis;");
        return self.getYValue(((Number) p[0]).intValue(), (Axis) p[1]);
    }


    /// <summary>
    /// Add a line layer to the chart. The data can be subsequently added using methods in
    /// the line layer.
    /// </summary>
    /// <returns>The newly created line layer.</returns>
    public CFLineLayer addLineLayer()
    {
        return new CFLineLayer(self.addLineLayer());
    }


    /// <summary>
    /// Add a line layer to the chart using either the given data or the given option.
    /// </summary>
    /// <returns>The newly created line layer.</returns>
    public CFLineLayer addLineLayer(Object p0)
    {
        Object[] p = {p0};
        String errMsg;
        // Data "D" is tried before option "i", the same order as addAreaLayer with one argument.
        errMsg = CFUtil.translateNoThrow(p, "D");
        if (errMsg == null)
            return new CFLineLayer(self.addLineLayer((double[]) p[0]));
        String errMsg2 = CFUtil.translateNoThrow(p, "i");
        if (errMsg2 == null)
            return new CFLineLayer(self.addLineLayer(((Number) p[0]).intValue()));
        // The argument fitted neither the data nor the option form.
        throw CFUtil.makeException("addLineLayer", errMsg + errMsg2);
    }


    /// <summary>
    /// Add a line layer to the chart, either with the given data and color or with two
    /// options.
    /// </summary>
    /// <returns>The newly created line layer.</returns>
    public CFLineLayer addLineLayer(Object p0, Object p1)
    {
        Object[] p = {p0, p1};
        String errMsg;
        // Unlike addAreaLayer, data plus color "Di" is tried here before two options "ii"; keep
        // this order to preserve which overload ambiguous input reaches.
        errMsg = CFUtil.translateNoThrow(p, "Di");
        if (errMsg == null)
            return new CFLineLayer(self.addLineLayer((double[]) p[0], ((Number) p[1]).intValue()));
        String errMsg2 = CFUtil.translateNoThrow(p, "ii");
        if (errMsg2 == null)
            return new CFLineLayer(self.addLineLayer(((Number) p[0]).intValue(), ((Number) p[1]).intValue()));
        // Neither two-argument form matched.
        throw CFUtil.makeException("addLineLayer", errMsg + errMsg2);
    }


    /// <summary>
    /// Add a line layer to the chart of a given color and using the given data.
    /// </summary>
    /// <returns>The newly created line layer.</returns>
    public CFLineLayer addLineLayer(Object p0, Object p1, Object p2)
    {
        Object[] p = {p0, p1, p2};
        // Data, color, then name.
        CFUtil.translate("addLineLayer", p, "Dis");
        return new CFLineLayer(self.addLineLayer((double[]) p[0], ((Number) p[1]).intValue(), (String) p[2]));
    }


    /// <summary>
    /// Add a line layer to the chart of a given color and using the given data.
    /// </summary>
    /// <returns>The newly created line layer.</returns>
    public CFLineLayer addLineLayer(Object p0, Object p1, Object p2, Object p3)
    {
        Object[] p = {p0, p1, p2, p3};
        // Data, color, name and one integer.
        CFUtil.translate("addLineLayer", p, "Disi");
        return new CFLineLayer(self.addLineLayer((double[]) p[0], ((Number) p[1]).intValue(), (String) p[2],
            ((Number) p[3]).intValue()));
    }


    /// <summary>
    /// Add a single-series bar layer to the chart using the given data.
    /// </summary>
    /// <param name="data">The data for the bar layer.</param>
    /// <returns>The newly created bar layer.</returns>
    public CFBarLayer addBarLayer3(Object p0)
    {
        Object[] p = {p0};
        // One data array.
        CFUtil.translate("addBarLayer3", p, "D");
        return new CFBarLayer(self.addBarLayer3((double[]) p[0]));
    }


    /// <summary>
    /// Add a single-series bar layer to the chart using the given data. Different colors can
    /// be assigned to different data points.
    /// </summary>
    /// <param name="data">The data for the bar layer.</param>
    /// <param name="colors">The colors for the data points.</param>
    /// <returns>The newly created bar layer.</returns>
    public CFBarLayer addBarLayer3(Object p0, Object p1)
    {
        Object[] p = {p0, p1};
        // "I" is an integer array: one color per data point.
        CFUtil.translate("addBarLayer3", p, "DI");
        return new CFBarLayer(self.addBarLayer3((double[]) p[0], (int[]) p[1]));
    }


    /// <summary>
    /// Add a single-series bar layer to the chart using the given data. Different colors and
    /// names can be assigned to different data points.
    /// </summary>
    /// <param name="data">The data for the bar layer.</param>
    /// <param name="colors">The colors for the data points.</param>
    /// <param name="names">The names for the data points.</param>
    /// <returns>The newly created bar layer.</returns>
    public CFBarLayer addBarLayer3(Object p0, Object p1, Object p2)
    {
        Object[] p = {p0, p1, p2};
        // "S" is a string array: one name per data point.
        CFUtil.translate("addBarLayer3", p, "DIS");
        return new CFBarLayer(self.addBarLayer3((double[]) p[0], (int[]) p[1], (String[]) p[2]));
    }


    /// <summary>
    /// Add a single-series bar layer to the chart using the given data. Different colors and
    /// names can be assigned to different data points.
    /// </summary>
    /// <param name="data">The data for the bar layer.</param>
    /// <param name="colors">The colors for the data points.</param>
    /// <param name="names">The names for the data points.</param>
    /// <returns>The newly created bar layer.</returns>
    public CFBarLayer addBarLayer3(Object p0, Object p1, Object p2, Object p3)
    {
        Object[] p = {p0, p1, p2, p3};
        // Arrays of colors and names, then one integer.
        CFUtil.translate("addBarLayer3", p, "DISi");
        return new CFBarLayer(self.addBarLayer3((double[]) p[0], (int[]) p[1], (String[]) p[2],
            ((Number) p[3]).intValue()));
    }


    /// <summary>
    /// Add a bar layer to the chart. The data can be subsequently added using methods in
    /// BarLayer.
    /// </summary>
    /// <returns>The newly created bar layer.</returns>
    public CFBarLayer addBarLayer2()
    {
        return new CFBarLayer(self.addBarLayer2());
    }


    /// <summary>
    /// Add a bar layer to the chart with the given option. The data can be subsequently
    /// added using methods in BarLayer.
    /// </summary>
    /// <returns>The newly created bar layer.</returns>
    public CFBarLayer addBarLayer2(Object p0)
    {
        Object[] p = {p0};
        // One integer option.
        CFUtil.translate("addBarLayer2", p, "i");
        return new CFBarLayer(self.addBarLayer2(((Number) p[0]).intValue()));
    }


    /// <summary>
    /// Add a bar layer to the chart with the given options. The data can be subsequently
    /// added using methods in BarLayer.
    /// </summary>
    /// <returns>The newly created bar layer.</returns>
    public CFBarLayer addBarLayer2(Object p0, Object p1)
    {
        Object[] p = {p0, p1};
        // Two integer options.
        CFUtil.translate("addBarLayer2", p, "ii");
        return new CFBarLayer(self.addBarLayer2(((Number) p[0]).intValue(), ((Number) p[1]).intValue()));
    }


    /// <summary>
    /// Set how data is trimmed.
    /// </summary>
    public void setTrimData(Object p0)
    {
        Object[] p = {p0};
        // One integer.
        CFUtil.translate("setTrimData", p, "i");
        self.setTrimData(((Number) p[0]).intValue());
    }


    /// <summary>
    /// Set how data is trimmed.
    /// </summary>
    public void setTrimData(Object p0, Object p1)
    {
        Object[] p = {p0, p1};
        // Two integers.
        CFUtil.translate("setTrimData", p, "ii");
        self.setTrimData(((Number) p[0]).intValue(), ((Number) p[1]).intValue());
    }


    /// <summary>
    /// Create a zone color that changes at the given x-axis value.
    /// </summary>
    /// <returns>The zone color.</returns>
    public int xZoneColor(Object p0, Object p1, Object p2)
    {
        Object[] p = {p0, p1, p2};
        // The boundary value is a double, the two colors integers.
        CFUtil.translate("xZoneColor", p, "dii");
        return self.xZoneColor(((Number) p[0]).doubleValue(), ((Number) p[1]).intValue(), ((Number) p[2]).intValue());
    }


    /// <summary>
    /// Add a area layer to the chart. The data can be subsequently added using methods in
    /// AreaLayer.
    /// </summary>
    /// <returns>The newly created area layer.</returns>
    public CFAreaLayer addAreaLayer2()
    {
        return new CFAreaLayer(self.addAreaLayer2());
    }


    /// <summary>
    /// Add a area layer to the chart with the given option. The data can be subsequently
    /// added using methods in AreaLayer.
    /// </summary>
    /// <returns>The newly created area layer.</returns>
    public CFAreaLayer addAreaLayer2(Object p0)
    {
        Object[] p = {p0};
        // One integer option.
        CFUtil.translate("addAreaLayer2", p, "i");
        return new CFAreaLayer(self.addAreaLayer2(((Number) p[0]).intValue()));
    }


    /// <summary>
    /// Add a area layer to the chart with the given options. The data can be subsequently
    /// added using methods in AreaLayer.
    /// </summary>
    /// <returns>The newly created area layer.</returns>
    public CFAreaLayer addAreaLayer2(Object p0, Object p1)
    {
        Object[] p = {p0, p1};
        // Two integer options.
        CFUtil.translate("addAreaLayer2", p, "ii");
        return new CFAreaLayer(self.addAreaLayer2(((Number) p[0]).intValue(), ((Number) p[1]).intValue()));
    }


    /// <summary>
    /// Adds a spline layer to the chart. The data can be subsequently added using methods in
    /// the SplineLayer.
    /// </summary>
    /// <returns>The newly created SplineLayer.</returns>
    public CFSplineLayer addSplineLayer()
    {
        return new CFSplineLayer(self.addSplineLayer());
    }


    /// <summary>
    /// Adds a spline layer to the chart using the given data.
    /// </summary>
    /// <param name="data">The data for the spline layer.</param>
    /// <returns>The newly created SplineLayer.</returns>
    public CFSplineLayer addSplineLayer(Object p0)
    {
        Object[] p = {p0};
        // One data array.
        CFUtil.translate("addSplineLayer", p, "D");
        return new CFSplineLayer(self.addSplineLayer((double[]) p[0]));
    }


    /// <summary>
    /// Adds a spline layer to the chart of a given color and using the given data.
    /// </summary>
    /// <param name="data">The data for the spline layer.</param>
    /// <param name="color">The color of the spline layer.</param>
    /// <returns>The newly created SplineLayer.</returns>
    public CFSplineLayer addSplineLayer(Object p0, Object p1)
    {
        Object[] p = {p0, p1};
        // Data and color.
        CFUtil.translate("addSplineLayer", p, "Di");
        return new CFSplineLayer(self.addSplineLayer((double[]) p[0], ((Number) p[1]).intValue()));
    }


    /// <summary>
    /// Adds a spline layer to the chart of a given color and using the given data.
    /// </summary>
    /// <param name="data">The data for the spline layer.</param>
    /// <param name="color">The color of the spline layer.</param>
    /// <param name="name">The name of the spline layer.</param>
    /// <returns>The newly created SplineLayer.</returns>
    public CFSplineLayer addSplineLayer(Object p0, Object p1, Object p2)
    {
        Object[] p = {p0, p1, p2};
        // Data, color and name.
        CFUtil.translate("addSplineLayer", p, "Dis");
        return new CFSplineLayer(self.addSplineLayer((double[]) p[0], ((Number) p[1]).intValue(), (String) p[2]));
    }


    /// <summary>
    /// Get the second Y axis of the chart.
    /// </summary>
    /// <returns>A Axis object that represents the second y axis of the chart.</returns>
    public CFAxis yAxis2()
    {
        return new CFAxis(self.yAxis2());
    }


    /// <summary>
    /// Get the x value that is nearest to the given value.
    /// </summary>
    /// <param name="x">An x value.</param>
    /// <returns>The nearest x value.</returns>
    public double getNearestXValue(Object p0)
    {
        Object[] p = {p0};
        // The input value is kept as a double.
        CFUtil.translate("getNearestXValue", p, "d");
        return self.getNearestXValue(((Number) p[0]).doubleValue());
    }


    /// <summary>
    /// Lay out the axes of the chart.
    /// </summary>
    public void layoutAxes()
    {
        self.layoutAxes();
    }


    /// <summary>
    /// Synchronize the y axes of the chart.
    /// </summary>
    public void syncYAxis()
    {
        self.syncYAxis();
    }


    /// <summary>
    /// Synchronize the y axes of the chart using the given value.
    /// </summary>
    public void syncYAxis(Object p0)
    {
        Object[] p = {p0};
        // One double.
        CFUtil.translate("syncYAxis", p, "d");
        self.syncYAxis(((Number) p[0]).doubleValue());
    }


    /// <summary>
    /// Synchronize the y axes of the chart using the given values.
    /// </summary>
    public void syncYAxis(Object p0, Object p1)
    {
        Object[] p = {p0, p1};
        // Two doubles.
        CFUtil.translate("syncYAxis", p, "dd");
        self.syncYAxis(((Number) p[0]).doubleValue(), ((Number) p[1]).doubleValue());
    }


    /// <summary>
    /// Adds an additional axis to the chart.
    /// </summary>
    /// <returns>A Axis object that represents the additional axis.</returns>
    public CFAxis addAxis(Object p0, Object p1)
    {
        Object[] p = {p0, p1};
        // Two integers.
        CFUtil.translate("addAxis", p, "ii");
        return new CFAxis(self.addAxis(((Number) p[0]).intValue(), ((Number) p[1]).intValue()));
    }


    /// <summary>
    /// Add a bar layer to the chart. The data can be subsequently added using methods in
    /// BarLayer.
    /// </summary>
    /// <returns>The newly created bar layer.</returns>
    public CFBarLayer addBarLayer()
    {
        return new CFBarLayer(self.addBarLayer());
    }


    /// <summary>
    /// Add a bar layer to the chart using either the given option or the given data.
    /// </summary>
    /// <returns>The newly created bar layer.</returns>
    public CFBarLayer addBarLayer(Object p0)
    {
        Object[] p = {p0};
        String errMsg;
        // Here the option "i" is tried before data "D", the reverse of addLineLayer and
        // addAreaLayer; a number is always taken as an option.
        errMsg = CFUtil.translateNoThrow(p, "i");
        if (errMsg == null)
            return new CFBarLayer(self.addBarLayer(((Number) p[0]).intValue()));
        String errMsg2 = CFUtil.translateNoThrow(p, "D");
        if (errMsg2 == null)
            return new CFBarLayer(self.addBarLayer((double[]) p[0]));
        // Neither an option nor a data array was accepted.
        throw CFUtil.makeException("addBarLayer", errMsg + errMsg2);
    }


    /// <summary>
    /// Add a bar layer to the chart, either with two options, or with the given data and
    /// one or more colors.
    /// </summary>
    /// <returns>The newly created bar layer.</returns>
    public CFBarLayer addBarLayer(Object p0, Object p1)
    {
        Object[] p = {p0, p1};
        String errMsg;
        // Three forms in order: two options, data with a color array "DI", then data with one
        // color "Di". A color array must be tried before a single color or an array argument could
        // not reach its own overload.
        errMsg = CFUtil.translateNoThrow(p, "ii");
        if (errMsg == null)
            return new CFBarLayer(self.addBarLayer(((Number) p[0]).intValue(), ((Number) p[1]).intValue()));
        String errMsg2 = CFUtil.translateNoThrow(p, "DI");
        if (errMsg2 == null)
            return new CFBarLayer(self.addBarLayer((double[]) p[0], (int[]) p[1]));
        String errMsg3 = CFUtil.translateNoThrow(p, "Di");
        if (errMsg3 == null)
            return new CFBarLayer(self.addBarLayer((double[]) p[0], ((Number) p[1]).intValue()));
        // All three signatures failed; all three messages are reported in try order.
        throw CFUtil.makeException("addBarLayer", errMsg + errMsg2 + errMsg3);
    }


    /// <summary>
    /// Add a bar layer to the chart using the given data, colors and names.
    /// </summary>
    /// <returns>The newly created bar layer.</returns>
    public CFBarLayer addBarLayer(Object p0, Object p1, Object p2)
    {
        Object[] p = {p0, p1, p2};
        String errMsg;
        // Per-point colors and names "DIS" are tried before one color and one name "Dis".
        errMsg = CFUtil.translateNoThrow(p, "DIS");
        if (errMsg == null)
            return new CFBarLayer(self.addBarLayer((double[]) p[0], (int[]) p[1], (String[]) p[2]));
        String errMsg2 = CFUtil.translateNoThrow(p, "Dis");
        if (errMsg2 == null)
            return new CFBarLayer(self.addBarLayer((double[]) p[0], ((Number) p[1]).intValue(), (String) p[2]));
        // Neither three-argument form matched.
        throw CFUtil.makeException("addBarLayer", errMsg + errMsg2);
    }


    /// <summary>
    /// Add a bar layer to the chart using the given data, colors and names.
    /// </summary>
    /// <returns>The newly created bar layer.</returns>
    public CFBarLayer addBarLayer(Object p0, Object p1, Object p2, Object p3)
    {
        Object[] p = {p0, p1, p2, p3};
        String errMsg;
        // Array form "DISi" comes before the scalar form "Disi", matching the three-argument
        // order.
        errMsg = CFUtil.translateNoThrow(p, "DISi");
        if (errMsg == null)
            return new CFBarLayer(self.addBarLayer((double[]) p[0], (int[]) p[1], (String[]) p[2],
                ((Number) p[3]).intValue()));
        String errMsg2 = CFUtil.translateNoThrow(p, "Disi");
        if (errMsg2 == null)
            return new CFBarLayer(self.addBarLayer((double[]) p[0], ((Number) p[1]).intValue(), (String) p[2],
                ((Number) p[3]).intValue()));
        // Neither four-argument form matched.
        throw CFUtil.makeException("addBarLayer", errMsg + errMsg2);
    }


    /// <summary>
    /// Add a line layer to the chart. The data can be subsequently added using methods in
    /// the line layer.
    /// </summary>
    /// <returns>The newly created line layer.</returns>
    public CFLineLayer addLineLayer2()
    {
        return new CFLineLayer(self.addLineLayer2());
    }


    /// <summary>
    /// Add a line layer to the chart with the given option. The data can be subsequently
    /// added using methods in the line layer.
    /// </summary>
    /// <returns>The newly created line layer.</returns>
    public CFLineLayer addLineLayer2(Object p0)
    {
        Object[] p = {p0};
        // One integer option.
        CFUtil.translate("addLineLayer2", p, "i");
        return new CFLineLayer(self.addLineLayer2(((Number) p[0]).intValue()));
    }


    /// <summary>
    /// Add a line layer to the chart with the given options. The data can be subsequently
    /// added using methods in the line layer.
    /// </summary>
    /// <returns>The newly created line layer.</returns>
    public CFLineLayer addLineLayer2(Object p0, Object p1)
    {
        Object[] p = {p0, p1};
        // Two integer options.
        CFUtil.translate("addLineLayer2", p, "ii");
        return new CFLineLayer(self.addLineLayer2(((Number) p[0]).intValue(), ((Number) p[1]).intValue()));
    }


    /// <summary>
    /// Set the y axis to be on the right side of the plot area.
    /// </summary>
    public void setYAxisOnRight()
    {
        self.setYAxisOnRight();
    }


    /// <summary>
    /// Set the y axis to be on the right side of the plot area.
    /// </summary>
    /// <param name="b">Whether the y axis should be on the right side of the plot area.</param>
    public void setYAxisOnRight(Object p0)
    {
        Object[] p = {p0};
        // A boolean flag.
        CFUtil.translate("setYAxisOnRight", p, "z");
        self.setYAxisOnRight(((Boolean) p[0]).booleanValue());
    }


    /// <summary>
    /// Add a contour layer that join points of the same value into contour lines.
    /// </summary>
    /// <returns>A ContourLayer object that represents the contour layer.</returns>
    public CFContourLayer addContourLayer(Object p0, Object p1, Object p2)
    {
        Object[] p = {p0, p1, p2};
        // Three data arrays.
        CFUtil.translate("addContourLayer", p, "DDD");
        return new CFContourLayer(self.addContourLayer((double[]) p[0], (double[]) p[1], (double[]) p[2]));
    }


    /// <summary>
    /// Create a zone color that changes at the given y-axis value.
    /// </summary>
    /// <returns>The zone color.</returns>
    public int yZoneColor(Object p0, Object p1, Object p2)
    {
        Object[] p = {p0, p1, p2};
        // A double boundary and two integer colors.
        CFUtil.translate("yZoneColor", p, "dii");
        return self.yZoneColor(((Number) p[0]).doubleValue(), ((Number) p[1]).intValue(), ((Number) p[2]).intValue());
    }


    /// <summary>
    /// Create a zone color that changes at the given value of the given y-axis.
    /// </summary>
    /// <param name="yAxis">The y-axis involved.</param>
    /// <returns>The zone color.</returns>
    public int yZoneColor(Object p0, Object p1, Object p2, Object p3)
    {
        Object[] p = {p0, p1, p2, p3};
        // Same as above plus the y axis object, which must be an Axis.
        CFUtil.translate("yZoneColor", p, "diioRalriTia.Axis;");
        return self.yZoneColor(((Number) p[0]).doubleValue(), ((Number) p[1]).intValue(), ((Number) p[2]).intValue(),
            (Axis) p[3]);
    }


    /// <summary>
    /// Add a scatter layer to the chart using the given data.
    /// </summary>
    /// <param name="xData">The x-values of the data points.</param>
    /// <param name="yData">The y-values of the data points.</param>
    /// <returns>A ScatterLayer object that represents the scatter layer.</returns>
    public CFScatterLayer addScatterLayer(Object p0, Object p1)
    {
        Object[] p = {p0, p1};
        // x and y data arrays.
        CFUtil.translate("addScatterLayer", p, "DD");
        return new CFScatterLayer(self.addScatterLayer((double[]) p[0], (double[]) p[1]));
    }


    /// <summary>
    /// Add a scatter layer to the chart using the given data.
    /// </summary>
    /// <param name="xData">The x-values of the data points.</param>
    /// <param name="yData">The y-values of the data points.</param>
    /// <param name="name">The name of the scatter layer.</param>
    /// <returns>A ScatterLayer object that represents the scatter layer.</returns>
    public CFScatterLayer addScatterLayer(Object p0, Object p1, Object p2)
    {
        Object[] p = {p0, p1, p2};
        // Adds the name.
        CFUtil.translate("addScatterLayer", p, "DDs");
        return new CFScatterLayer(self.addScatterLayer((double[]) p[0], (double[]) p[1], (String) p[2]));
    }


    /// <summary>
    /// Add a scatter layer to the chart using the given data.
    /// </summary>
    /// <param name="xData">The x-values of the data points.</param>
    /// <param name="yData">The y-values of the data points.</param>
    /// <param name="name">The name of the scatter layer.</param>
    /// <param name="symbol">The symbol for the scatter layer.</param>
    /// <returns>A ScatterLayer object that represents the scatter layer.</returns>
    public CFScatterLayer addScatterLayer(Object p0, Object p1, Object p2, Object p3)
    {
        Object[] p = {p0, p1, p2, p3};
        // Adds the symbol.
        CFUtil.translate("addScatterLayer", p, "DDsi");
        return new CFScatterLayer(self.addScatterLayer((double[]) p[0], (double[]) p[1], (String) p[2],
            ((Number) p[3]).intValue()));
    }


    /// <summary>
    /// Add a scatter layer to the chart using the given data.
    /// </summary>
    /// <param name="xData">The x-values of the data points.</param>
    /// <param name="yData">The y-values of the data points.</param>
    /// <param name="name">The name of the scatter layer.</param>
    /// <param name="symbol">The symbol for the scatter layer.</param>
    /// <param name="size">The size of the scatter layer in pixels.</param>
    /// <returns>A ScatterLayer object that represents the scatter layer.</returns>
    public CFScatterLayer addScatterLayer(Object p0, Object p1, Object p2, Object p3, Object p4)
    {
        Object[] p = {p0, p1, p2, p3, p4};
        CFUtil.translate("addScatterLayer", p, "DDsii");
        // Adds the size.
        return new CFScatterLayer(self.addScatterLayer((double[]) p[0], (double[]) p[1], (String) p[2],
            ((Number) p[3]).intValue(), ((Number) p[4]).intValue()));
    }


    /// <summary>
    /// Add a scatter layer to the chart using the given data.
    /// </summary>
    /// <param name="xData">The x-values of the data points.</param>
    /// <param name="yData">The y-values of the data points.</param>
    /// <param name="name">The name of the scatter layer.</param>
    /// <param name="symbol">The symbol for the scatter layer.</param>
    /// <param name="size">The size of the scatter layer in pixels.</param>
    /// <param name="color">The color of the scatter layer.</param>
    /// <returns>A ScatterLayer object that represents the scatter layer.</returns>
    public CFScatterLayer addScatterLayer(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5)
    {
        Object[] p = {p0, p1, p2, p3, p4, p5};
        CFUtil.translate("addScatterLayer", p, "DDsiii");
        // Adds the color.
        return new CFScatterLayer(self.addScatterLayer((double[]) p[0], (double[]) p[1], (String) p[2],
            ((Number) p[3]).intValue(), ((Number) p[4]).intValue(), ((Number) p[5]).intValue()));
    }


    /// <summary>
    /// Add a scatter layer to the chart using the given data.
    /// </summary>
    /// <param name="xData">The x-values of the data points.</param>
    /// <param name="yData">The y-values of the data points.</param>
    /// <param name="name">The name of the scatter layer.</param>
    /// <param name="symbol">The symbol for the scatter layer.</param>
    /// <param name="size">The size of the scatter layer in pixels.</param>
    /// <param name="fillColor">The fill color of the scatter layer.</param>
    /// <param name="edgeColor">The edge color of the scatter layer.</param>
    /// <returns>A ScatterLayer object that represents the scatter layer.</returns>
    public CFScatterLayer addScatterLayer(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6)
    {
        Object[] p = {p0, p1, p2, p3, p4, p5, p6};
        // Fill and edge colors replace the single color.
        CFUtil.translate("addScatterLayer", p, "DDsiiii");
        return new CFScatterLayer(self.addScatterLayer((double[]) p[0], (double[]) p[1], (String) p[2],
            ((Number) p[3]).intValue(), ((Number) p[4]).intValue(), ((Number) p[5]).intValue(),
            ((Number) p[6]).intValue()));
    }


    /// <summary>
    /// Add a trend layer to the chart using the given data.
    /// </summary>
    /// <returns>The newly created trend layer.</returns>
    public CFTrendLayer addTrendLayer2(Object p0, Object p1)
    {
        Object[] p = {p0, p1};
        // Two data arrays.
        CFUtil.translate("addTrendLayer2", p, "DD");
        return new CFTrendLayer(self.addTrendLayer2((double[]) p[0], (double[]) p[1]));
    }


    /// <summary>
    /// Add a trend layer to the chart using the given data.
    /// </summary>
    /// <param name="color">The color of the line representing the trend line.</param>
    /// <returns>The newly created trend layer.</returns>
    public CFTrendLayer addTrendLayer2(Object p0, Object p1, Object p2)
    {
        Object[] p = {p0, p1, p2};
        // Adds a color.
        CFUtil.translate("addTrendLayer2", p, "DDi");
        return new CFTrendLayer(self.addTrendLayer2((double[]) p[0], (double[]) p[1], ((Number) p[2]).intValue()));
    }


    /// <summary>
    /// Add a trend layer to the chart using the given data.
    /// </summary>
    /// <param name="color">The color of the line representing the trend line.</param>
    /// <param name="name">The name of the trend layer.</param>
    /// <returns>The newly created trend layer.</returns>
    public CFTrendLayer addTrendLayer2(Object p0, Object p1, Object p2, Object p3)
    {
        Object[] p = {p0, p1, p2, p3};
        // Color, then name.
        CFUtil.translate("addTrendLayer2", p, "DDis");
        return new CFTrendLayer(self.addTrendLayer2((double[]) p[0], (double[]) p[1], ((Number) p[2]).intValue(),
            (String) p[3]));
    }


    /// <summary>
    /// Add a trend layer to the chart using the given data.
    /// </summary>
    /// <param name="color">The color of the line representing the trend line.</param>
    /// <param name="name">The name of the trend layer.</param>
    /// <returns>The newly created trend layer.</returns>
    public CFTrendLayer addTrendLayer2(Object p0, Object p1, Object p2, Object p3, Object p4)
    {
        Object[] p = {p0, p1, p2, p3, p4};
        // Color, name and one integer.
        CFUtil.translate("addTrendLayer2", p, "DDisi");
        return new CFTrendLayer(self.addTrendLayer2((double[]) p[0], (double[]) p[1], ((Number) p[2]).intValue(),
            (String) p[3], ((Number) p[4]).intValue()));
    }


    /// <summary>
    /// Add a box-whisker layer to the chart using the given data.
    /// </summary>
    /// <param name="data1">The first data series of the box-whisker layer.</param>
    /// <param name="data2">The second data series of the box-whisker layer.</param>
    /// <returns>The BoxWhiskerLayer that represents the newly added layer.</returns>
    public CFBoxWhiskerLayer addBoxWhiskerLayer2(Object p0, Object p1)
    {
        Object[] p = {p0, p1};
        // Two data series.
        CFUtil.translate("addBoxWhiskerLayer2", p, "DD");
        return new CFBoxWhiskerLayer(self.addBoxWhiskerLayer2((double[]) p[0], (double[]) p[1]));
    }


    /// <summary>
    /// Add a box-whisker layer to the chart using the given data.
    /// </summary>
    /// <param name="data1">The first data series of the box-whisker layer.</param>
    /// <param name="data2">The second data series of the box-whisker layer.</param>
    /// <param name="data3">The third data series of the box-whisker layer.</param>
    /// <returns>The BoxWhiskerLayer that represents the newly added layer.</returns>
    public CFBoxWhiskerLayer addBoxWhiskerLayer2(Object p0, Object p1, Object p2)
    {
        Object[] p = {p0, p1, p2};
        CFUtil.translate("addBoxWhiskerLayer2", p, "DDD");
        return new CFBoxWhiskerLayer(self.addBoxWhiskerLayer2((double[]) p[0], (double[]) p[1], (double[]) p[2]));
    }


    /// <summary>
    /// Add a box-whisker layer to the chart using the given data.
    /// </summary>
    /// <param name="data1">The first data series of the box-whisker layer.</param>
    /// <param name="data2">The second data series of the box-whisker layer.</param>
    /// <param name="data3">The third data series of the box-whisker layer.</param>
    /// <param name="data4">The fourth data series of the box-whisker layer.</param>
    /// <returns>The BoxWhiskerLayer that represents the newly added layer.</returns>
    public CFBoxWhiskerLayer addBoxWhiskerLayer2(Object p0, Object p1, Object p2, Object p3)
    {
        Object[] p = {p0, p1, p2, p3};
        CFUtil.translate("addBoxWhiskerLayer2", p, "DDDD");
        return new CFBoxWhiskerLayer(self.addBoxWhiskerLayer2((double[]) p[0], (double[]) p[1], (double[]) p[2],
            (double[]) p[3]));
    }


    /// <summary>
    /// Add a box-whisker layer to the chart using the given data.
    /// </summary>
    /// <param name="data1">The first data series of the box-whisker layer.</param>
    /// <param name="data2">The second data series of the box-whisker layer.</param>
    /// <param name="data3">The third data series of the box-whisker layer.</param>
    /// <param name="data4">The fourth data series of the box-whisker layer.</param>
    /// <param name="data5">The fifth data series of the box-whisker layer.</param>
    /// <returns>The BoxWhiskerLayer that represents the newly added layer.</returns>
    public CFBoxWhiskerLayer addBoxWhiskerLayer2(Object p0, Object p1, Object p2, Object p3, Object p4)
    {
        Object[] p = {p0, p1, p2, p3, p4};
        CFUtil.translate("addBoxWhiskerLayer2", p, "DDDDD");
        return new CFBoxWhiskerLayer(self.addBoxWhiskerLayer2((double[]) p[0], (double[]) p[1], (double[]) p[2],
            (double[]) p[3], (double[]) p[4]));
    }


    /// <summary>
    /// Add a box-whisker layer to the chart using the given data.
    /// </summary>
    /// <param name="data1">The first data series of the box-whisker layer.</param>
    /// <param name="data2">The second data series of the box-whisker layer.</param>
    /// <param name="data3">The third data series of the box-whisker layer.</param>
    /// <param name="data4">The fourth data series of the box-whisker layer.</param>
    /// <param name="data5">The fifth data series of the box-whisker layer.</param>
    /// <param name="colors">The colors for the boxes.</param>
    /// <returns>The BoxWhiskerLayer that represents the newly added layer.</returns>
    public CFBoxWhiskerLayer addBoxWhiskerLayer2(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5)
    {
        Object[] p = {p0, p1, p2, p3, p4, p5};
        // "I" is an array of box colors.
        CFUtil.translate("addBoxWhiskerLayer2", p, "DDDDDI");
        return new CFBoxWhiskerLayer(self.addBoxWhiskerLayer2((double[]) p[0], (double[]) p[1], (double[]) p[2],
            (double[]) p[3], (double[]) p[4], (int[]) p[5]));
    }


    /// <summary>
    /// Add a box-whisker layer to the chart using the given data.
    /// </summary>
    /// <param name="data1">The first data series of the box-whisker layer.</param>
    /// <param name="data2">The second data series of the box-whisker layer.</param>
    /// <param name="data3">The third data series of the box-whisker layer.</param>
    /// <param name="data4">The fourth data series of the box-whisker layer.</param>
    /// <param name="data5">The fifth data series of the box-whisker layer.</param>
    /// <param name="colors">The colors for the boxes.</param>
    /// <returns>The BoxWhiskerLayer that represents the newly added layer.</returns>
    public CFBoxWhiskerLayer addBoxWhiskerLayer2(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6)
    {
        Object[] p = {p0, p1, p2, p3, p4, p5, p6};
        // The double follows the color array.
        CFUtil.translate("addBoxWhiskerLayer2", p, "DDDDDId");
        return new CFBoxWhiskerLayer(self.addBoxWhiskerLayer2((double[]) p[0], (double[]) p[1], (double[]) p[2],
            (double[]) p[3], (double[]) p[4], (int[]) p[5], ((Number) p[6]).doubleValue()));
    }


    /// <summary>
    /// Add a box-whisker layer to the chart using the given data.
    /// </summary>
    /// <param name="data1">The first data series of the box-whisker layer.</param>
    /// <param name="data2">The second data series of the box-whisker layer.</param>
    /// <param name="data3">The third data series of the box-whisker layer.</param>
    /// <param name="data4">The fourth data series of the box-whisker layer.</param>
    /// <param name="data5">The fifth data series of the box-whisker layer.</param>
    /// <param name="colors">The colors for the boxes.</param>
    /// <param name="labels">The labels for the boxes.</param>
    /// <returns>The BoxWhiskerLayer that represents the newly added layer.</returns>
    public CFBoxWhiskerLayer addBoxWhiskerLayer2(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7)
    {
        Object[] p = {p0, p1, p2, p3, p4, p5, p6, p7};
        // "S" supplies one label per box.
        CFUtil.translate("addBoxWhiskerLayer2", p, "DDDDDIdS");
        return new CFBoxWhiskerLayer(self.addBoxWhiskerLayer2((double[]) p[0], (double[]) p[1], (double[]) p[2],
            (double[]) p[3], (double[]) p[4], (int[]) p[5], ((Number) p[6]).doubleValue(), (String[]) p[7]));
    }


    /// <summary>
    /// Add a Hi-Low-Open-Close layer to the chart. The data can be subsequently added using
    /// methods in HLOCLayer.
    /// </summary>
    /// <returns>The newly created HLOC layer.</returns>
    public CFHLOCLayer addHLOCLayer()
    {
        return new CFHLOCLayer(self.addHLOCLayer());
    }


    /// <summary>
    /// Add a Hi-Low-Open-Close layer to the chart using the given data.
    /// </summary>
    /// <param name="highData">The high values.</param>
    /// <param name="lowData">The low values.</param>
    /// <returns>The newly created HLOC layer.</returns>
    public CFHLOCLayer addHLOCLayer(Object p0, Object p1)
    {
        Object[] p = {p0, p1};
        // High and low arrays only.
        CFUtil.translate("addHLOCLayer", p, "DD");
        return new CFHLOCLayer(self.addHLOCLayer((double[]) p[0], (double[]) p[1]));
    }


    /// <summary>
    /// Add a Hi-Low-Open-Close layer to the chart using the given data.
    /// </summary>
    /// <param name="highData">The high values.</param>
    /// <param name="lowData">The low values.</param>
    /// <param name="openData">The open values.</param>
    /// <returns>The newly created HLOC layer.</returns>
    public CFHLOCLayer addHLOCLayer(Object p0, Object p1, Object p2)
    {
        Object[] p = {p0, p1, p2};
        // Adds open values.
        CFUtil.translate("addHLOCLayer", p, "DDD");
        return new CFHLOCLayer(self.addHLOCLayer((double[]) p[0], (double[]) p[1], (double[]) p[2]));
    }


    /// <summary>
    /// Add a Hi-Low-Open-Close layer to the chart using the given data.
    /// </summary>
    /// <param name="highData">The high values.</param>
    /// <param name="lowData">The low values.</param>
    /// <param name="openData">The open values.</param>
    /// <param name="closeData">The close values.</param>
    /// <returns>The newly created HLOC layer.</returns>
    public CFHLOCLayer addHLOCLayer(Object p0, Object p1, Object p2, Object p3)
    {
        Object[] p = {p0, p1, p2, p3};
        // All four price series.
        CFUtil.translate("addHLOCLayer", p, "DDDD");
        return new CFHLOCLayer(self.addHLOCLayer((double[]) p[0], (double[]) p[1], (double[]) p[2], (double[]) p[3]));
    }


    /// <summary>
    /// Add a Hi-Low-Open-Close layer to the chart using the given data.
    /// </summary>
    /// <param name="highData">The high values.</param>
    /// <param name="lowData">The low values.</param>
    /// <param name="openData">The open values.</param>
    /// <param name="closeData">The close values.</param>
    /// <param name="color">The color of the layer.</param>
    /// <returns>The newly created HLOC layer.</returns>
    public CFHLOCLayer addHLOCLayer(Object p0, Object p1, Object p2, Object p3, Object p4)
    {
        Object[] p = {p0, p1, p2, p3, p4};
        // One color.
        CFUtil.translate("addHLOCLayer", p, "DDDDi");
        return new CFHLOCLayer(self.addHLOCLayer((double[]) p[0], (double[]) p[1], (double[]) p[2], (double[]) p[3],
            ((Number) p[4]).intValue()));
    }


    /// <summary>
    /// Add a Hi-Low-Open-Close layer to the chart using the given data.
    /// </summary>
    /// <param name="highData">The high values.</param>
    /// <param name="lowData">The low values.</param>
    /// <param name="openData">The open values.</param>
    /// <param name="closeData">The close values.</param>
    /// <param name="upColor">The color to use if close &gt;= open.</param>
    /// <param name="downColor">The color to use if close &lt; open.</param>
    /// <returns>The newly created HLOC layer.</returns>
    public CFHLOCLayer addHLOCLayer(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5)
    {
        Object[] p = {p0, p1, p2, p3, p4, p5};
        // Up and down colors.
        CFUtil.translate("addHLOCLayer", p, "DDDDii");
        return new CFHLOCLayer(self.addHLOCLayer((double[]) p[0], (double[]) p[1], (double[]) p[2], (double[]) p[3],
            ((Number) p[4]).intValue(), ((Number) p[5]).intValue()));
    }


    /// <summary>
    /// Add a Hi-Low-Open-Close layer to the chart using the given data.
    /// </summary>
    /// <param name="highData">The high values.</param>
    /// <param name="lowData">The low values.</param>
    /// <param name="openData">The open values.</param>
    /// <param name="closeData">The close values.</param>
    /// <param name="upColor">The color to use if close &gt;= open.</param>
    /// <param name="downColor">The color to use if close &lt; open.</param>
    /// <param name="edgeColor">The color to use for the edge.</param>
    /// <returns>The newly created HLOC layer.</returns>
    public CFHLOCLayer addHLOCLayer(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6)
    {
        Object[] p = {p0, p1, p2, p3, p4, p5, p6};
        // Up, down and edge colors.
        CFUtil.translate("addHLOCLayer", p, "DDDDiii");
        return new CFHLOCLayer(self.addHLOCLayer((double[]) p[0], (double[]) p[1], (double[]) p[2], (double[]) p[3],
            ((Number) p[4]).intValue(), ((Number) p[5]).intValue(), ((Number) p[6]).intValue()));
    }


    /// <summary>
    /// Add a Hi-Low-Open-Close layer to the chart using the given data.
    /// </summary>
    /// <param name="highData">The high values.</param>
    /// <param name="lowData">The low values.</param>
    /// <param name="openData">The open values.</param>
    /// <param name="closeData">The close values.</param>
    /// <param name="upColor">The color to use if close &gt;= open.</param>
    /// <param name="downColor">The color to use if close &lt; open.</param>
    /// <param name="edgeColor">The color to use for the edge.</param>
    /// <param name="tickLength">The length of the ticks.</param>
    /// <returns>The newly created HLOC layer.</returns>
    public CFHLOCLayer addHLOCLayer(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7)
    {
        Object[] p = {p0, p1, p2, p3, p4, p5, p6, p7};
        // The tick length stays a double.
        CFUtil.translate("addHLOCLayer", p, "DDDDiiid");
        return new CFHLOCLayer(self.addHLOCLayer((double[]) p[0], (double[]) p[1], (double[]) p[2], (double[]) p[3],
            ((Number) p[4]).intValue(), ((Number) p[5]).intValue(), ((Number) p[6]).intValue(),
            ((Number) p[7]).doubleValue()));
    }


    /// <summary>
    /// Add a box layer to the chart using the given data.
    /// </summary>
    public CFBoxWhiskerLayer addBoxLayer(Object p0, Object p1)
    {
        Object[] p = {p0, p1};
        // Two data arrays.
        CFUtil.translate("addBoxLayer", p, "DD");
        return new CFBoxWhiskerLayer(self.addBoxLayer((double[]) p[0], (double[]) p[1]));
    }


    /// <summary>
    /// Add a box layer to the chart using the given data and color.
    /// </summary>
    public CFBoxWhiskerLayer addBoxLayer(Object p0, Object p1, Object p2)
    {
        Object[] p = {p0, p1, p2};
        // Adds a color.
        CFUtil.translate("addBoxLayer", p, "DDi");
        return new CFBoxWhiskerLayer(self.addBoxLayer((double[]) p[0], (double[]) p[1], ((Number) p[2]).intValue()));
    }


    /// <summary>
    /// Add a box layer to the chart using the given data, color and name.
    /// </summary>
    public CFBoxWhiskerLayer addBoxLayer(Object p0, Object p1, Object p2, Object p3)
    {
        Object[] p = {p0, p1, p2, p3};
        // Color, then name.
        CFUtil.translate("addBoxLayer", p, "DDis");
        return new CFBoxWhiskerLayer(self.addBoxLayer((double[]) p[0], (double[]) p[1], ((Number) p[2]).intValue(),
            (String) p[3]));
    }

    /// <summary>
    /// Get the PlotArea object representing the plot area.
    /// </summary>
    /// <returns>A PlotArea object.</returns>
    public CFPlotArea getPlotArea()
    {
        return new CFPlotArea(self.getPlotArea());
    }


    /// <summary>
    /// Swap the x and y axes.
    /// </summary>
    public void swapXY()
    {
        self.swapXY();
    }


    /// <summary>
    /// Swap the x and y axes.
    /// </summary>
    /// <param name="swap">Whether to swap the x and y axes.</param>
    public void swapXY(Object p0)
    {
        Object[] p = {p0};
        // A boolean flag.
        CFUtil.translate("swapXY", p, "z");
        self.swapXY(((Boolean) p[0]).booleanValue());
    }


}
