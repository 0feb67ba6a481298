package RalriTia;

/// <summary>
/// A DataSet represents a set of data in a layer that is drawn as a group.
/// <para>
/// Once the DataSet object has been created, you can specify its color, symbol, axis binding and other
/// properties.
/// </para>
/// </summary>
public class DataSet {
    /**
     * The owning layer; data filtering, stacking lookups and the axis and legend all go through
     * it, so it must not be null.
     */
    Layer container;     // parent container
    /**
     * Position within the layer's data sets; stacking walks neighbours by this index, so it must
     * match the set's place in container.dataSets.
     */
    int dsIndex;		 // data set number in the layer
    /**
     * Adjacent data sets with the same group stack together; a different group ends the stack.
     */
    int dataGroup;       // data group
    String label;        // data set name for legend display
    double[] values = null;   // data values

    /// <summary>
    /// The data color of the data set.
    /// </summary>
    int color;

    /// <summary>
    /// The shadow color of a data set.
    /// </summary>
    int shadowColor;

    /// <summary>
    /// The edge color of the data set.
    /// </summary>
    int edgeColor;

    /// <summary>
    /// The edge color of the shadow.
    /// </summary>
    int shadowEdgeColor;
    Axis yAxis;

    /// <summary>
    /// The text style of value labels on the data set.
    /// </summary>
    TextBoxImpl valueLabelPrototype = new TextBoxImpl();

    /// <summary>
    /// The width of the line for drawing the data lines or splines.
    /// </summary>
    int lineWidth;
    DataSymbol symbol = new DataSymbol();
    String iconCache;

    DataSet(Layer c, int ds, int g) {
        container = c;
        dsIndex = ds;
        dataGroup = g;
        // -1 for every color; the overloads below always reset the colors they are not given to
        // -1.
        setDataColor(-1);
        yAxis = null;
        valueLabelPrototype.fontHeight = 8;
        // This value means the text color was never set, which setDataLabelFormat tests for before
        // changing it.
        valueLabelPrototype.textColor = 0xff000000;
        valueLabelPrototype.alignment = -1;
        lineWidth = -1;
        iconCache = null;
    }

    DrawArea getSymbol() {
        return symbol.getSymbol();
    }

    /// <summary>
    /// Sets the data for the data set. The data is passed through the layer's data filter.
    /// </summary>
    ///
    /// <param name="data">The data for the dataset.</param>
    public void setData(double[] data) {
        // The stored array is whatever the layer's filter returns, not necessarily the caller's
        // array.
        values = container.filterData(data);
    }

    /// <summary>
    /// Gets a data point from the data set.
    /// </summary>
    ///
    /// <param name="i">
    /// The index of the data point to return (where 0 is the first data point, 1 is the second
    /// data point, etc).
    /// </param>
    ///
    /// <returns>
    /// The data point at the specified index. Return Chart.NoValue if the index is out of range
    /// or the data has never been set.
    /// </returns>
    public double getValue(int i) {
        // 1.7E308 is the missing value marker, returned for a bad index or before any data is set.
        return ((values != null) && (i >= 0) && (i < values.length)) ? values[i]
                : 1.7E308;
    }

    /**
     * Value of point i after the layer's combine method: running stack total for method 1,
     * cumulative percentage for method 4, the raw value otherwise. Missing points stay missing.
     */
    public double getPosition(int i) {
        // basic data point value
        double ret = getValue(i);
        if (ret == 1.7E308)
            return ret;

        switch (container.dataCombineMethod) {
        case 1:
            // Stacked - find the sum of all items included in the stack
            for (int j = dsIndex - 1;
                    (j >= 0) && (container.getDataSet(j).dataGroup == dataGroup);
                    --j) {
                double v = container.getDataSet(j).getValue(i);
                // Only values with the same sign as this point add in, so positive and negative
                // values stack apart; e.g. this 3 with lower sets 2 and -4 gives 5. Zero counts as
                // positive.
                if ((v != 1.7E308) && ((ret >= 0) ^ (v < 0)))
                    ret += v;
            }

            return ret;

        case 4:
            {
                // Find the percentage to stack
                ret = Math.abs(ret);
                // Counts this point and the lower sets with data, for the fallback when all values
                // are zero.
                int cnt0 = 1;

                for (int j = dsIndex - 1;
                        (j >= 0) && (container.getDataSet(j).dataGroup == dataGroup);
                        --j) {
                    double v = container.getDataSet(j).getValue(i);
                    if (v != 1.7E308) {
                        ++cnt0;
                        ret += Math.abs(v);
                    }
                }

                double sum = ret;
                int cnt1 = cnt0;

                // The higher sets only add to the total so ret / sum is the cumulative share; e.g.
                // values 10, 30, 60 give 10, 40 and 100 for sets 0, 1 and 2.
                for (int j = dsIndex + 1;
                        (j < container.dataSets.size()) &&
        (container.getDataSet(j).dataGroup == dataGroup); ++j) {
                    double v = container.getDataSet(j).getValue(i);
                    if (v != 1.7E308) {
                        ++cnt1;
                        sum += Math.abs(v);
                    }
                }

                // With a zero total, sets share equally by count, using integer division, e.g. 2
                // of 3 gives 66.
                return (sum <= 0) ? (cnt0 * 100 / cnt1) : (ret * 100 / sum);
            }

        default:
            // Other layer types - use straight data point value
            return ret;
        }
    }

    /// <summary>
    /// Sets the name of the data set.
    /// </summary>
    ///
    /// <param name="name">The data set name.</param>
    public void setDataName(String name) {
        label = name;
    }

    /// <summary>
    /// Gets the name of the data set.
    /// </summary>
    ///
    /// <returns>The name of the data set, or an empty string if it has not been set.</returns>
    public String getDataName() {
        return ((label == null) ? "" : label);
    }

    /// <summary>
    /// Sets the colors of the data set.
    /// </summary>
    ///
    /// <param name="dataColor">The data color of the data set.</param>
    ///
    /// <param name="edgeColor">The edge color of the data set.</param>
    ///
    /// <param name="shadowColor">The shadow color of the data set.</param>
    ///
    /// <param name="shadowEdgeColor">The edge color for the shadow.</param>
    public void setDataColor(int dataColor, int edgeColor, int shadowColor,
            int shadowEdgeColor) {
        this.color = dataColor;
        this.shadowColor = shadowColor;
        this.edgeColor = edgeColor;
        this.shadowEdgeColor = shadowEdgeColor;
    }

    /// <summary>
    /// Gets the main data color of the data set.
    /// </summary>
    ///
    /// <returns>
    /// The main data color of the data set.
    /// </returns>
    public int getDataColor() {
        return this.color;
    }

    /// <summary>
    /// Sets the colors of the data set. The shadow edge color is set to -1.
    /// </summary>
    ///
    /// <param name="dataColor">The data color of the data set.</param>
    ///
    /// <param name="edgeColor">The edge color of the data set.</param>
    ///
    /// <param name="shadowColor">The shadow color of the data set.</param>
    public void setDataColor(int dataColor, int edgeColor, int shadowColor) {
        setDataColor(dataColor, edgeColor, shadowColor, -1);
    }

    /// <summary>
    /// Sets the colors of the data set. The shadow colors are set to -1.
    /// </summary>
    ///
    /// <param name="dataColor">The data color of the data set.</param>
    ///
    /// <param name="edgeColor">The edge color of the data set.</param>
    public void setDataColor(int dataColor, int edgeColor) {
        setDataColor(dataColor, edgeColor, -1, -1);
    }

    /// <summary>
    /// Sets the data color of the data set. The other colors are set to -1.
    /// </summary>
    ///
    /// <param name="dataColor">The data color of the data set.</param>
    public void setDataColor(int dataColor) {
        setDataColor(dataColor, -1, -1, -1);
    }

    /// <summary>
    /// Sets an image used as the symbol representing a data point in the data set.
    /// </summary>
    ///
    /// <param name="image">
    /// Describes the custom symbol to be used for the data set.
    /// </param>
    public void setDataSymbol(String image) {
        symbol.setSymbol(image);
    }

    // Same as setDataSymbol(String)
    public void setDataSymbol2(String image) {
        setDataSymbol(image);
    }

    /// <summary>
    /// Sets a DrawArea used as the symbol representing a data point in the data set.
    /// </summary>
    ///
    /// <param name="image">
    /// a DrawArea to be used for the custom symbol
    /// </param>
    public void setDataSymbol(DrawArea image) {
        symbol.setSymbol(image);
    }

    // Same as setDataSymbol(DrawArea)
    public void setDataSymbol3(DrawArea image) {
        setDataSymbol(image);
    }

    /// <summary>
    /// Sets the symbol used to represent a data point in the data set.
    /// </summary>
    ///
    /// <param name="symbol">The symbol to be used.</param>
    ///
    /// <param name="size">The size of the symbol.</param>
    ///
    /// <param name="fillColor">The fill color of the symbol.</param>
    ///
    /// <param name="edge">The edge color of the symbol.</param>
    ///
    /// <param name="lineWidth">The line width.</param>
    public void setDataSymbol(int symbol, int size, int fillColor, int edge,
            int lineWidth) {
        this.symbol.setSymbol(symbol, size, fillColor, edge, lineWidth);
    }

    /// <summary>
    /// Sets the symbol used to represent a data point in the data set, using a line width of 1.
    /// </summary>
    ///
    /// <param name="symbol">The symbol to be used.</param>
    ///
    /// <param name="size">The size of the symbol.</param>
    ///
    /// <param name="fillColor">The fill color of the symbol.</param>
    ///
    /// <param name="edge">The edge color of the symbol.</param>
    public void setDataSymbol(int symbol, int size, int fillColor, int edge) {
        setDataSymbol(symbol, size, fillColor, edge, 1);
    }

    /// <summary>
    /// Sets the symbol used to represent a data point in the data set.
    /// </summary>
    ///
    /// <param name="symbol">The symbol to be used.</param>
    ///
    /// <param name="size">The size of the symbol.</param>
    ///
    /// <param name="fillColor">The fill color of the symbol.</param>
    public void setDataSymbol(int symbol, int size, int fillColor) {
        setDataSymbol(symbol, size, fillColor, -1, 1);
    }

    /// <summary>
    /// Sets the symbol used to represent a data point in the data set.
    /// </summary>
    ///
    /// <param name="symbol">The symbol to be used.</param>
    ///
    /// <param name="size">The size of the symbol.</param>
    public void setDataSymbol(int symbol, int size) {
        setDataSymbol(symbol, size, -1, -1, 1);
    }

    /// <summary>
    /// Sets the symbol used to represent a data point in the data set, using a size of 5.
    /// </summary>
    ///
    /// <param name="symbol">The symbol to be used.</param>
    public void setDataSymbol(int symbol) {
        setDataSymbol(symbol, 5, -1, -1, 1);
    }

    /// <summary>
    /// Sets the polygon symbol for use by the data set. A polygon symbol is specified as a list of
    /// points.
    /// </summary>
    ///
    /// <param name="xy">The points that make up the polygon.</param>
    ///
    /// <param name="size">The size of the symbol (in pixels).</param>
    ///
    /// <param name="fillColor">The fill color.</param>
    ///
    /// <param name="edgeColor">The edge color.</param>
    public void setDataSymbol(int[] xy, int size, int fillColor, int edgeColor) {
        symbol.setSymbol(xy, size, fillColor, edgeColor);
    }

    /// <summary>
    /// Sets the polygon symbol for use by the data set. A polygon symbol is specified as a list of
    /// points.
    /// </summary>
    ///
    /// <param name="xy">The points that make up the polygon.</param>
    ///
    /// <param name="size">The size of the symbol (in pixels).</param>
    ///
    /// <param name="fillColor">The fill color.</param>
    public void setDataSymbol(int[] xy, int size, int fillColor) {
        setDataSymbol(xy, size, fillColor, -1);
    }

    /// <summary>
    /// Sets the polygon symbol for use by the data set. A polygon symbol is specified as a list of
    /// points.
    /// </summary>
    ///
    /// <param name="xy">The points that make up the polygon.</param>
    ///
    /// <param name="size">The size of the symbol (in pixels).</param>
    public void setDataSymbol(int[] xy, int size) {
        setDataSymbol(xy, size, -1, -1);
    }

    /// <summary>
    /// Sets the polygon symbol for use by the data set, using a size of 11.
    /// </summary>
    ///
    /// <param name="xy">The points that make up the polygon.</param>
    public void setDataSymbol(int[] xy) {
        setDataSymbol(xy, 11, -1, -1);
    }

    // Same as setDataSymbol(int[], int, int, int)
    public void setDataSymbol4(int[] xy, int size, int fillColor, int edgeColor) {
        setDataSymbol(xy, size, fillColor, edgeColor);
    }

    public void setDataSymbol4(int[] xy, int size, int fillColor) {
        setDataSymbol(xy, size, fillColor, -1);
    }

    public void setDataSymbol4(int[] xy, int size) {
        setDataSymbol(xy, size, -1, -1);
    }

    public void setDataSymbol4(int[] xy) {
        setDataSymbol(xy, 11, -1, -1);
    }

    /// <summary>
    /// Sets the width of the line for drawing the data lines or splines.
    /// </summary>
    ///
    /// <param name="w">The width of the data lines or splines</param>
    public void setLineWidth(int w) {
        lineWidth = w;
    }

    /// <summary>
    /// Gets the legend icon representing this data set.
    /// </summary>
    ///
    /// <returns>The legend icon representing this data set.</returns>
    public String getLegendIcon() {
        return container.getLegendIcon(dsIndex);
    }

    // Formats the value label according to formatString
    public void setDataLabelFormat(String formatString) {
        valueLabelPrototype.text = formatString;
        // Once a format is set, a never-set color is switched to a different default, and a color
        // the caller set is kept.
        if (valueLabelPrototype.textColor == 0xff000000)
            valueLabelPrototype.textColor = 0xffff0002;
    }

    // Sets the font, size, color and angle of the value label
    public TextBox setDataLabelStyle(String font, double fontSize,
            int fontColor, double fontAngle) {
        valueLabelPrototype.font = font;
        valueLabelPrototype.fontHeight = fontSize;
        // Zero width so the width follows the new font height.
        valueLabelPrototype.fontWidth = 0;
        valueLabelPrototype.textColor = fontColor;
        valueLabelPrototype.textAngle = fontAngle;
        return valueLabelPrototype;
    }

    public TextBox setDataLabelStyle(String font, double fontSize,
            int fontColor) {
        return setDataLabelStyle(font, fontSize, fontColor, 0);
    }

    public TextBox setDataLabelStyle(String font, double fontSize) {
            return setDataLabelStyle(font, fontSize, 0xffff0002);
    }

    public TextBox setDataLabelStyle(String font) {
            return setDataLabelStyle(font, 8);
    }

    public TextBox setDataLabelStyle() {
        return setDataLabelStyle(null);
    }

    // Binds the dataset to the secondary or primary y-axis.
    public void setUseYAxis2(boolean b) {
        setUseYAxis((b) ? container.container.yAxis2() :
            container.container.yAxis());
    }

    public void setUseYAxis2() {
        setUseYAxis2(true);
    }

    public void setUseYAxis(Axis a) {
        yAxis = a;
    }

    public Axis getUseYAxis() {
        // Lets the layer pick its own axis when none was bound; yAxis null means no binding.
        return container.resolveYAxis(yAxis);
    }

    void JSONize(JSONBuilder b, int[] xFilter) {
        b.startObj().av("id", label).av("g", dataGroup).av("color",
            container.drawarea.getARGBColor(color)).av("axis",
            container.container.getPlotArea().getAxisIndex(getUseYAxis()));
        if ((xFilter != null) && (values != null)) {
            // Output length is the shorter of the two arrays; each entry is values[xFilter[i]], so
            // every index in xFilter must be inside values.
            int xLimit = Math.min(xFilter.length, values.length);
            double[] filteredValues = new double[xLimit];
            for (int i = 0; i < xLimit; ++i)
                filteredValues[i] = values[xFilter[i]];
            b.av("data", filteredValues);
        } else
            b.av("data", values);
        b.endObj();
    }
}
