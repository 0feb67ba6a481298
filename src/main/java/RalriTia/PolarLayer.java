package RalriTia;

/// <summary>
/// The base class of the layers of a polar chart. A polar layer holds its data as radii and
/// angles, its colours, name, symbol and data labels.
/// </summary>
public abstract class PolarLayer
{
    //
    // Parent chart
    //
    int id;
    PolarChart container;
    DrawArea drawarea;
    Formatter formatter;

    //
    // The data: the radius and angle of each point. If there are no angles, the index of the
    // point is used as its angle.
    //
    double[] rData;
    double[] aData;

    //
    // Colours, line width and name. -1 means the colour is not set yet.
    //
    int color;
    int edgeColor;
    int lineWidth;
    String name;

    //
    // The data symbol of the layer
    //
    DataSymbol symbol = new DataSymbol();

    //
    // The prototype of the data labels. A text colour of -16777216 means no data labels.
    //
    private TextBoxImpl labelPrototype = new TextBoxImpl();

    /// <summary>
    /// Creates a layer with default settings.
    /// </summary>
    PolarLayer()
    {
        throw new UnsupportedOperationException("[surface-polar]");
    }

    //
    // Link the layer to its chart.
    //
    void init(int id, PolarChart c, DrawArea d, Formatter f)
    {
        this.id = id;
        this.container = c;
        this.drawarea = d;
        this.formatter = f;
    }

    //
    // Set the data of the layer.
    //
    void setData(double[] rData, double[] aData, int color, String name)
    {
        throw new UnsupportedOperationException("[surface-polar]");
    }

    /// <summary>
    /// Set the line width of the layer.
    /// </summary>
    public void setLineWidth(int w)
    {
        lineWidth = w;
    }

    /// <summary>
    /// Set the border colour of the layer.
    /// </summary>
    public void setBorderColor(int edgeColor)
    {
        this.edgeColor = edgeColor;
    }

    /// <summary>
    /// Set the format string of the data labels, which turns the data labels on.
    /// </summary>
    public void setDataLabelFormat(String formatString)
    {
        throw new UnsupportedOperationException("[surface-polar]");
    }

    /// <summary>
    /// Set the style of the data labels, which turns the data labels on.
    /// </summary>
    public TextBox setDataLabelStyle(String font, double fontSize, int fontColor, double fontAngle)
    {
        throw new UnsupportedOperationException("[surface-polar]");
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
    // Get the style of the data label of a point, or null if there are no data labels.
    //
    TextBoxImpl getDataLabelStyle(int dataItem)
    {
        throw new UnsupportedOperationException("[surface-polar]");
    }

    //
    // Draw the data label of a point at the given position and alignment.
    //
    void drawTextLabel(int dataItem, TextBoxImpl labelFormat, int xCoor, int yCoor, int align)
    {
        throw new UnsupportedOperationException("[surface-polar]");
    }

    //
    // The position of the legend key of the layer.
    //
    int getLegendZ()
    {
        throw new UnsupportedOperationException("[surface-polar]");
    }

    //
    // The maximum and minimum radius of the data, for the radial axis scale.
    //
    double getMaxR()
    {
        throw new UnsupportedOperationException("[surface-polar]");
    }

    double getMinR()
    {
        throw new UnsupportedOperationException("[surface-polar]");
    }

    //
    // Format one attribute of a format string for the given point (-1 for the legend).
    //
    void formatAttr(CDParser p, int dataItem, String attr)
    {
        throw new UnsupportedOperationException("[surface-polar]");
    }

    //
    // Format a whole format string for the given point.
    //
    String formatAttr(String queryFormat, int dataItem, int parserFlags)
    {
        throw new UnsupportedOperationException("[surface-polar]");
    }

    //
    // The default query string of the image map, and the default data label.
    //
    String getDefaultQueryString()
    {
        return "x={x}&label={label}&name={name}&value={value}";
    }

    String getDefaultDataLabel()
    {
        return "{value}";
    }

    //
    // Layout the legend key and resolve the colours.
    //
    abstract void layoutLegend();

    //
    // Layout the layer once the axes are scaled.
    //
    void layoutChart()
    {
        throw new UnsupportedOperationException("[surface-polar]");
    }

    //
    // Paint the data, then the data labels.
    //
    abstract void onPaint();

    abstract void drawLabels();

    /// <summary>
    /// Get the image map coordinates of a point.
    /// </summary>
    public abstract String getImageCoor(int dataItem, int offsetX, int offsetY);

    //
    // The image map of the layer.
    //
    String getHTMLImageMap(String url, String queryFormat, String extraAttr, int offsetX, int offsetY)
    {
        throw new UnsupportedOperationException("[surface-polar]");
    }

    //
    // The text of the legend key.
    //
    String formatLegend(CDParser p)
    {
        throw new UnsupportedOperationException("[surface-polar]");
    }
}
