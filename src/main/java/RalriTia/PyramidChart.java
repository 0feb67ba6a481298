package RalriTia;

/// <summary>
/// For generating pyramid, cone and funnel charts. Each data value is a layer, stacked from the
/// wide end: layer 0 is at the bottom of a pyramid or cone, and at the top of a funnel. The
/// height of each layer is proportional to its value.
/// </summary>
public class PyramidChart extends BaseChart
{
    //
    // The shapes
    //
    static final int PyramidShape = 0;
    static final int ConeShape = 1;
    static final int FunnelShape = 2;

    //
    // The layers
    //
    private PyramidLayer[] layers = new PyramidLayer[0];
    private double[] data = null;
    private String[] labels = null;

    //
    // The shape, its center and size, and the funnel tube size as fractions of the width and
    // height
    //
    private int shape;
    private int cx;
    private int cy;
    private int pyramidWidth;
    private int pyramidHeight;
    private double tubeWidth;
    private double tubeHeight;
    private int noOfSides;

    //
    // The view angles in degrees
    //
    private double elevation;
    private double rotation;
    private double twist;

    //
    // The shading. Lighting mode uses the light intensities; gradient mode a linear gradient
    // across each layer.
    //
    private boolean gradientMode;
    private double gradientAngle;
    private double gradientIntensity;
    private double ambientIntensity;
    private double diffuseIntensity;
    private double specularIntensity;
    private double shininess;

    //
    // Layer defaults
    //
    private double layerGap;
    private int borderColor;
    private int borderWidth;
    private int joinLineColor;
    private int joinLineWidth;
    private int pyramidGap;
    private int pyramidMargin;
    private int labelGap;
    private TextBoxImpl centerLabel;
    private TextBoxImpl leftLabel;
    private TextBoxImpl rightLabel;

    /// <summary>
    /// Creates a pyramid chart with the given size, background color, border color and raised
    /// effect.
    /// </summary>
    public PyramidChart(int width, int height, int bgColor, int edgeColor, int raisedEffect)
    {
        setPyramidSize(width / 2, height / 2, (int)(width * 0.6), (int)(height * 0.8));
        noOfSides = 4;
        elevation = 0;
        rotation = 0;
        twist = 0;
        gradientMode = false;
        gradientAngle = 0;
        gradientIntensity = 0.3;
        ambientIntensity = 0.5;
        diffuseIntensity = 0.5;
        specularIntensity = 0;
        shininess = 8;
        layerGap = 0;
        borderColor = Chart.Transparent;
        borderWidth = 1;
        joinLineColor = Chart.LineColor;
        joinLineWidth = 1;
        pyramidGap = 2;
        pyramidMargin = 10;
        labelGap = 3;
        centerLabel = PyramidLayer.makeLabel(null, "", null, 8, Chart.TextColor);
        leftLabel = PyramidLayer.makeLabel(null, "", null, 8, Chart.TextColor);
        rightLabel = PyramidLayer.makeLabel(null, "", null, 8, Chart.TextColor);

        setSize(width, height);
        setBackground(bgColor, edgeColor, raisedEffect);
    }

    public PyramidChart(int width, int height, int bgColor, int edgeColor)
    {
        this(width, height, bgColor, edgeColor, 0);
    }

    public PyramidChart(int width, int height, int bgColor)
    {
        this(width, height, bgColor, Chart.Transparent, 0);
    }

    public PyramidChart(int width, int height)
    {
        this(width, height, Chart.BackgroundColor, Chart.Transparent, 0);
    }

    /// <summary>
    /// Sets the values and labels of the layers. Layer 0 is at the wide end.
    /// </summary>
    public void setData(double[] data, String[] labels)
    {
        this.data = (data == null) ? new double[0] : (double[])data.clone();
        this.labels = labels;
        PyramidLayer[] old = layers;
        layers = new PyramidLayer[this.data.length];
        for (int i = 0; i < layers.length; ++i)
            layers[i] = (i < old.length) ? old[i] : new PyramidLayer(this, i);
    }

    public void setData(double[] data)
    {
        setData(data, null);
    }

    /// <summary>
    /// Gets the layer object of the given layer number, or null if there is no such layer.
    /// </summary>
    public PyramidLayer getLayer(int layerNo)
    {
        return ((layerNo >= 0) && (layerNo < layers.length)) ? layers[layerNo] : null;
    }

    /// <summary>
    /// Draws a pyramid with its center, width and height in pixels.
    /// </summary>
    public void setPyramidSize(int cx, int cy, int width, int height)
    {
        setShape(PyramidShape, cx, cy, width, height, 0, 0);
    }

    /// <summary>
    /// Draws a cone with its center, width and height in pixels.
    /// </summary>
    public void setConeSize(int cx, int cy, int width, int height)
    {
        setShape(ConeShape, cx, cy, width, height, 0, 0);
    }

    /// <summary>
    /// Draws a funnel with its center, width and height in pixels. The funnel ends in a tube of
    /// the given width and height, as fractions of the funnel width and height.
    /// </summary>
    public void setFunnelSize(int cx, int cy, int width, int height, double tubeWidth, double tubeHeight)
    {
        setShape(FunnelShape, cx, cy, width, height, tubeWidth, tubeHeight);
    }

    public void setFunnelSize(int cx, int cy, int width, int height, double tubeWidth)
    {
        setFunnelSize(cx, cy, width, height, tubeWidth, 0.3);
    }

    public void setFunnelSize(int cx, int cy, int width, int height)
    {
        setFunnelSize(cx, cy, width, height, 0.2, 0.3);
    }

    private void setShape(int shape, int cx, int cy, int width, int height, double tubeWidth,
        double tubeHeight)
    {
        this.shape = shape;
        this.cx = cx;
        this.cy = cy;
        pyramidWidth = Math.max(0, width);
        pyramidHeight = Math.max(0, height);
        this.tubeWidth = ase.bound(0, tubeWidth, 1);
        this.tubeHeight = ase.bound(0, tubeHeight, 1);
    }

    /// <summary>
    /// Sets the number of sides of the pyramid (at least 3).
    /// </summary>
    public void setPyramidSides(int noOfSides)
    {
        this.noOfSides = Math.max(3, noOfSides);
    }

    /// <summary>
    /// Sets the view angles in degrees: the elevation (looking down from above for positive
    /// values), the rotation about the vertical axis and the twist about the view direction.
    /// </summary>
    public void setViewAngle(double elevation, double rotation, double twist)
    {
        this.elevation = elevation;
        this.rotation = rotation;
        this.twist = twist;
    }

    public void setViewAngle(double elevation, double rotation)
    {
        setViewAngle(elevation, rotation, 0);
    }

    public void setViewAngle(double elevation)
    {
        setViewAngle(elevation, 0, 0);
    }

    /// <summary>
    /// Shades each layer with a linear gradient. The light comes from the given direction in
    /// degrees (0 from the left, 90 from the top), and the intensity sets how much brighter the
    /// lit side is and how much darker the other side.
    /// </summary>
    public void setGradientShading(double lightDirection, double lightIntensity)
    {
        gradientMode = true;
        gradientAngle = lightDirection;
        gradientIntensity = lightIntensity;
    }

    /// <summary>
    /// Shades each face by 3D lighting with the given ambient, diffuse and specular intensities
    /// and the specular shininess.
    /// </summary>
    public void setLighting(double ambient, double diffuse, double specular, double shininess)
    {
        gradientMode = false;
        ambientIntensity = ambient;
        diffuseIntensity = diffuse;
        specularIntensity = specular;
        this.shininess = shininess;
    }

    public void setLighting()
    {
        setLighting(0.5, 0.5, 1, 8);
    }

    /// <summary>
    /// Sets the gap between layers, as a fraction of the chart height.
    /// </summary>
    public void setLayerGap(double layerGap)
    {
        this.layerGap = Math.max(0, layerGap);
    }

    /// <summary>
    /// Sets the border color and width of the layers.
    /// </summary>
    public void setLayerBorder(int color, int width)
    {
        borderColor = color;
        borderWidth = width;
    }

    public void setLayerBorder(int color)
    {
        setLayerBorder(color, 1);
    }

    /// <summary>
    /// Sets the color and width of the lines joining the layers to the left and right labels.
    /// </summary>
    public void setJoinLine(int color, int width)
    {
        joinLineColor = color;
        joinLineWidth = width;
    }

    public void setJoinLine(int color)
    {
        setJoinLine(color, 1);
    }

    /// <summary>
    /// Sets the join line gaps: from the layer edge to the line, how far beyond the widest part
    /// of the chart the line reaches, and from the line to the label. -1 keeps the current value.
    /// </summary>
    public void setJoinLineGap(int pyramidGap, int pyramidMargin, int labelGap)
    {
        if (pyramidGap != -1)
            this.pyramidGap = pyramidGap;
        if (pyramidMargin != -1)
            this.pyramidMargin = pyramidMargin;
        if (labelGap != -1)
            this.labelGap = labelGap;
    }

    public void setJoinLineGap(int pyramidGap, int pyramidMargin)
    {
        setJoinLineGap(pyramidGap, pyramidMargin, -1);
    }

    public void setJoinLineGap(int pyramidGap)
    {
        setJoinLineGap(pyramidGap, -1, -1);
    }

    /// <summary>
    /// Sets the label in the center of each layer.
    /// </summary>
    /// <param name="label">The label format, such as "{label}" or "{percent}%".</param>
    /// <returns>The label style, to set other text attributes.</returns>
    public TextBox setCenterLabel(String label, String font, double fontSize, int fontColor)
    {
        return PyramidLayer.makeLabel(centerLabel, label, font, fontSize, fontColor);
    }
    public TextBox setCenterLabel(String label, String font, double fontSize)
    {
        return setCenterLabel(label, font, fontSize, Chart.TextColor);
    }
    public TextBox setCenterLabel(String label, String font)
    {
        return setCenterLabel(label, font, 8, Chart.TextColor);
    }
    public TextBox setCenterLabel(String label)
    {
        return setCenterLabel(label, null, 8, Chart.TextColor);
    }
    public TextBox setCenterLabel()
    {
        return setCenterLabel("{label}", null, 8, Chart.TextColor);
    }

    /// <summary>
    /// Sets the label on the left of each layer.
    /// </summary>
    public TextBox setLeftLabel(String label, String font, double fontSize, int fontColor)
    {
        return PyramidLayer.makeLabel(leftLabel, label, font, fontSize, fontColor);
    }
    public TextBox setLeftLabel(String label, String font, double fontSize)
    {
        return setLeftLabel(label, font, fontSize, Chart.TextColor);
    }
    public TextBox setLeftLabel(String label, String font)
    {
        return setLeftLabel(label, font, 8, Chart.TextColor);
    }
    public TextBox setLeftLabel(String label)
    {
        return setLeftLabel(label, null, 8, Chart.TextColor);
    }
    public TextBox setLeftLabel()
    {
        return setLeftLabel("{label}", null, 8, Chart.TextColor);
    }

    /// <summary>
    /// Sets the label on the right of each layer.
    /// </summary>
    public TextBox setRightLabel(String label, String font, double fontSize, int fontColor)
    {
        return PyramidLayer.makeLabel(rightLabel, label, font, fontSize, fontColor);
    }
    public TextBox setRightLabel(String label, String font, double fontSize)
    {
        return setRightLabel(label, font, fontSize, Chart.TextColor);
    }
    public TextBox setRightLabel(String label, String font)
    {
        return setRightLabel(label, font, 8, Chart.TextColor);
    }
    public TextBox setRightLabel(String label)
    {
        return setRightLabel(label, null, 8, Chart.TextColor);
    }
    public TextBox setRightLabel()
    {
        return setRightLabel("{label}", null, 8, Chart.TextColor);
    }

    String onGetHTMLImageMap(String url, String queryFormat, String extraAttr, int offsetX, int offsetY)
    {
        throw new UnsupportedOperationException("[pie-pyramid]");
    }

    void onLayoutLegend()
    {
        throw new UnsupportedOperationException("[pie-pyramid]");
    }

    void onLayoutChart()
    {
        throw new UnsupportedOperationException("[pie-pyramid]");
    }

    void onPaint()
    {
        throw new UnsupportedOperationException("[pie-pyramid]");
    }
}
