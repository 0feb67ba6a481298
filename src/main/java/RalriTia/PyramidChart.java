package RalriTia;

import java.util.Vector;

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
        // By default the chart is a pyramid centred in the chart area. For a 400 x 300 chart the
        // centre is (200, 150) and the pyramid is 240 wide and 240 high.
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
        // A null array gives zero layers. The copy keeps later changes to the caller's array out
        // of the chart.
        this.data = (data == null) ? new double[0] : (double[])data.clone();
        this.labels = labels;
        // Layer objects are kept by index, so settings made through getLayer survive a new
        // setData. Layers beyond the new length are dropped.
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
        // Negative sizes become 0, and the tube fractions are held to the range 0 to 1.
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
        // Any count below 3 becomes 3.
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
        // A negative gap becomes 0.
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
        // Only -1 means "keep"; other negative values are stored as given.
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

    //
    // A painted face of a layer, in pixels
    //
    private static class Face
    {
        double[] x;
        double[] y;
        double brightness;

        Face(double[] x, double[] y, double brightness)
        {
            this.x = x;
            this.y = y;
            this.brightness = brightness;
        }
    }

    //
    // The layout results: the visible faces of each layer, the outline of each layer, the
    // labels, and the join line ends
    //
    private Face[][] faces = null;
    private double[][] hullX = null;
    private double[][] hullY = null;
    private double[] fractions = null;
    private TextBoxImpl[][] layerLabels = null;
    private double[][] joinLines = null;
    private int[] paintOrder = null;

    //
    // Gets the value of a layer, with missing values as 0
    //
    private double getValue(int i)
    {
        double v = data[i];
        // Negative values count by their size, and missing or NaN values count as 0, so none of
        // them reduces the total.
        return ((v == Chart.NoValue) || Double.isNaN(v)) ? 0 : Math.abs(v);
    }

    //
    // Gets the color of a layer
    //
    private int getLayerColor(int i)
    {
        // A layer colour of -1 means unset; layer i then takes entry i of the default data
        // colours.
        return (layers[i].color != -1) ? layers[i].color : (Chart.DataColor + i);
    }

    //
    // Substitutes the variables in a label format for a layer
    //
    String formatLabel(int layerNo, String formatString, int parserFlags)
    {
        CDParser p = new CDParser(formatString, parserFlags);
        String attr;
        while (null != (attr = p.getNextAttr()))
        {
            // A missing labels array or entry gives an empty string, not the text "null".
            if (attr.equals("label") || attr.equals("dataSetName"))
                p.replaceAttr(((labels != null) && (layerNo < labels.length) && (labels[layerNo] != null))
                    ? labels[layerNo] : "");
            else if (attr.equals("value"))
                p.replaceAttr(formatter.format(p.getFormatString(), data[layerNo]));
            else if (attr.equals("percent"))
            {
                String s = p.getFormatString();
                // An empty percent format falls back to "2". Before the fractions are computed,
                // the percent shows 0.
                if (ase.isEmpty(s))
                    s = "2";
                p.replaceAttr(formatter.format(s, (fractions == null) ? 0 : fractions[layerNo] * 100));
            }
            else if (attr.equals("layer") || attr.equals("dataSet") || attr.equals("sector"))
                p.replaceAttr(formatter.format(p.getFormatString(), layerNo));
            else
                formatCustomAttr(p, formatter, -1, layerNo, attr);
        }
        return p.getResult(formatter);
    }

    //
    // Computes the fraction of each layer
    //
    private void computeFractions()
    {
        int n = layers.length;
        fractions = new double[n];
        double total = 0;
        for (int i = 0; i < n; ++i)
            total += getValue(i);
        // If all values are 0, the layers share the height equally: with 3 layers each gets 1/3.
        // With no layers neither loop runs.
        for (int i = 0; i < n; ++i)
            fractions[i] = (total == 0) ? (1.0 / n) : (getValue(i) / total);
    }

    //
    // The half width of the shape at s, from 0 at the wide end to 1 at the narrow end, as a
    // fraction of the half width of the wide end
    //
    private double profile(double s)
    {
        // Pyramids and cones narrow linearly from 1 at s = 0 to 0 at s = 1. A funnel narrows
        // linearly to tubeWidth at the kink, then stays at that width.
        if (shape != FunnelShape)
            return 1 - s;
        double kink = 1 - tubeHeight;
        // This test comes before the division, so with tubeHeight 1 the kink is 0 and is never
        // divided by. Example: tubeWidth 0.2 and tubeHeight 0.3 put the kink at 0.7, and s = 0.35
        // gives 1 - 0.8 * 0.5 = 0.6.
        if (s >= kink)
            return tubeWidth;
        return 1 - (1 - tubeWidth) * s / kink;
    }

    //
    // The model y coordinate (upwards) at s
    //
    private double modelY(double s)
    {
        // s = 0 maps to -height/2 and s = 1 to +height/2. A funnel is flipped, so its wide end,
        // layer 0, is at the top.
        double y = s * pyramidHeight - pyramidHeight / 2.0;
        return (shape == FunnelShape) ? -y : y;
    }

    //
    // Projects a model point to the screen
    //
    private double[] project(ThreeDEngine.Matrix3D m, double x, double y, double z)
    {
        ThreeDEngine.Point3D p = m.transform(new ThreeDEngine.Point3D(x, y, z));
        // Screen y grows downwards, so the model y is negated. The depth z is kept.
        return new double[] {cx + p.x, cy - p.y, p.z};
    }

    //
    // Gets the brightness of a face with the given (transformed) normal
    //
    private double getBrightness(ThreeDEngine e, ThreeDEngine.Point3D n)
    {
        return e.computeBrightness(n, 2 * ambientIntensity, 2 * diffuseIntensity,
            2 * specularIntensity, shininess);
    }

    void onLayoutLegend()
    {
        computeFractions();
        // Fractions are computed even with no legend, because the percent labels and the layout
        // use them.
        if ((legendBox == null) || (data == null))
            return;
        for (int i = 0; i < layers.length; ++i)
        {
            // Layers with no value or no label text get no legend key.
            if ((data[i] == Chart.NoValue) || (labels == null) || (i >= labels.length) ||
                ase.isEmpty(labels[i]))
                continue;
            // the key text is the legend format filled in with the fields of the layer
            final int layerNo = i;
            // The key z values (i + 1) * 10000 keep the legend in layer order.
            legendBox.addKey((i + 1) * 10000, new LegendText()
            {
                String getText(String queryFormat, int parserFlags)
                {
                    return formatLabel(layerNo, queryFormat, parserFlags);
                }
            }, getLayerColor(i));
        }
    }

    void onLayoutChart()
    {
        int n = layers.length;
        // This covers charts where the legend layout did not compute the fractions.
        if (fractions == null)
            computeFractions();
        faces = new Face[n][];
        hullX = new double[n][];
        hullY = new double[n][];
        layerLabels = new TextBoxImpl[n][3];
        joinLines = new double[n][];
        paintOrder = new int[n];
        // With no layers every array is empty, so onPaint and the image map draw nothing.
        if (n == 0)
            return;

        //
        // The gaps after each layer, limited so that the layers keep at least a tenth of the
        // height
        //
        double[] gaps = new double[n];
        double totalGap = 0;
        // No gap follows the last layer, so gaps[n - 1] stays 0. A layer's own gap wins when it is
        // 0 or more.
        for (int i = 0; i < n - 1; ++i)
        {
            gaps[i] = Math.max(0, (layers[i].layerGap >= 0) ? layers[i].layerGap : layerGap);
            totalGap += gaps[i];
        }
        // Example: 4 layers with gaps of 0.4 total 1.2, so each gap is cut to 0.3 and the layers
        // keep 0.1 of the height.
        if (totalGap > 0.9)
        {
            for (int i = 0; i < n; ++i)
                gaps[i] *= 0.9 / totalGap;
            totalGap = 0.9;
        }

        //
        // The cross section: a regular polygon with a face towards the viewer, scaled so that
        // its width is the chart width. Cones and funnels use many sides.
        //
        int sides = (shape == PyramidShape) ? noOfSides : 72;
        double[] sinP = new double[sides];
        double[] cosP = new double[sides];
        double maxX = 0;
        for (int k = 0; k < sides; ++k)
        {
            // The half-step offset puts a face, not a corner, at +z, facing the viewer. With 4
            // sides the corners sit at 45, 135, 225 and 315 degrees.
            double phi = Math.PI / sides + 2 * Math.PI * k / sides;
            sinP[k] = Math.sin(phi);
            cosP[k] = Math.cos(phi);
            maxX = Math.max(maxX, Math.abs(sinP[k]));
        }
        // The radius is scaled so the widest corner reaches half the width. With 4 sides maxX is
        // sin 45 = 0.707, so the radius is width / 2 / 0.707.
        double radius = pyramidWidth / 2.0 / ((maxX > 0) ? maxX : 1);

        //
        // The view transform, as in the 3D charts: twist, then elevation, then rotation
        //
        double e = elevation;
        // Java's % keeps the sign, so 270 and -270 are also nudged. The nudged e is also used for
        // the paint order below.
        if ((e % 180 == 90) || (e % 180 == -90))
            e -= 0.001;
        ThreeDEngine.Matrix3D m = new ThreeDEngine.Matrix3D().rotZ(Math.toRadians(-twist))
            .rotX(Math.toRadians(-e)).rotY(Math.toRadians(-rotation));
        ThreeDEngine engine = new ThreeDEngine();

        double s = 0;
        double[] midY = new double[n];
        double[] midS = new double[n];
        // The extremes start at the centre, so the join lines always reach at least cx.
        double minX = cx;
        double maxXAll = cx;
        for (int i = 0; i < n; ++i)
        {
            double s0 = s;
            // Each layer takes its share of the height left after the gaps. Fractions 0.5 and 0.5
            // with one gap of 0.1 give 0 to 0.45 and 0.55 to 1.
            double s1 = s0 + fractions[i] * (1 - totalGap);
            s = s1 + gaps[i];
            midS[i] = (s0 + s1) / 2;

            //
            // The rings of the layer: its two ends, and the start of the funnel tube if the
            // layer crosses it
            //
            double kink = 1 - tubeHeight;
            // A funnel layer that spans the kink gets a middle ring, so the bend is drawn. A layer
            // that starts or ends exactly at the kink needs none.
            double[] rings = ((shape == FunnelShape) && (s0 < kink) && (s1 > kink)) ?
                new double[] {s0, kink, s1} : new double[] {s0, s1};
            double[][][] pts = new double[rings.length][sides][];
            double[][][] model = new double[rings.length][sides][];
            for (int r = 0; r < rings.length; ++r)
            {
                double rr = radius * profile(rings[r]);
                double y = modelY(rings[r]);
                for (int k = 0; k < sides; ++k)
                {
                    model[r][k] = new double[] {rr * sinP[k], y, rr * cosP[k]};
                    pts[r][k] = project(m, rr * sinP[k], y, rr * cosP[k]);
                }
            }

            //
            // The visible faces. A layer is convex, so its faces facing the viewer do not
            // overlap.
            //
            Vector v = new Vector();
            // A zero-height layer, such as a 0 value beside others, gets no faces, no border and
            // no image map area.
            if (s1 > s0)
            {
                for (int r = 0; r + 1 < rings.length; ++r)
                {
                    for (int k = 0; k < sides; ++k)
                    {
                        int k2 = (k + 1) % sides;
                        double[][] q = {pts[r][k], pts[r][k2], pts[r + 1][k2], pts[r + 1][k]};
                        double[][] mq = {model[r][k], model[r][k2], model[r + 1][k2], model[r + 1][k]};
                        // The normal is taken in model space, where the outward test against the
                        // vertical axis holds.
                        ThreeDEngine.Point3D normal = faceNormal(mq, true);
                        addFace(v, engine, m, q, normal);
                    }
                }
                for (int c = 0; c < 2; ++c)
                {
                    int r = (c == 0) ? 0 : rings.length - 1;
                    double[][] q = pts[r];
                    // Each end cap's normal points up if its ring is above the layer's other end
                    // ring, otherwise down.
                    boolean up = modelY(rings[r]) > modelY(rings[rings.length - 1 - r]);
                    addFace(v, engine, m, q, new ThreeDEngine.Point3D(0, up ? 1 : -1, 0));
                }
            }
            faces[i] = (Face[])v.toArray(new Face[v.size()]);

            //
            // The outline of the layer
            //
            Vector all = new Vector();
            for (int r = 0; r < rings.length; ++r)
                for (int k = 0; k < sides; ++k)
                    all.addElement(pts[r][k]);
            // The hull of every projected ring point is the layer's silhouette. It gives the cone
            // or funnel border, the join line reach and the image map area.
            double[][] hull = convexHull(all);
            hullX[i] = hull[0];
            hullY[i] = hull[1];
            for (int k = 0; k < hullX[i].length; ++k)
            {
                minX = Math.min(minX, hullX[i][k]);
                maxXAll = Math.max(maxXAll, hullX[i][k]);
            }
            // midY is the screen y of the axis at the middle of the layer; the join lines and the
            // side labels sit on it.
            midY[i] = project(m, 0, modelY(midS[i]), 0)[1];
        }

        //
        // Layers are painted from the far end: bottom first when seen from above
        //
        boolean bottomFirst = (shape != FunnelShape) == (Math.cos(Math.toRadians(e)) *
            Math.sin(Math.toRadians(e)) >= 0);
        // cos(e) * sin(e) is 0 or more for elevations from 0 to 90 degrees modulo 180. The
        // funnel's test is reversed because its layer 0 is at the top.
        for (int i = 0; i < n; ++i)
            paintOrder[i] = bottomFirst ? i : (n - 1 - i);

        //
        // The labels
        //
        for (int i = 0; i < n; ++i)
        {
            // Layers with no value get no labels, and their joinLines entry stays null.
            if (data[i] == Chart.NoValue)
                continue;
            PyramidLayer layer = layers[i];
            // Per-layer values of -1 inherit the chart settings.
            int jGap = (layer.pyramidGap != -1) ? layer.pyramidGap : pyramidGap;
            int jMargin = (layer.pyramidMargin != -1) ? layer.pyramidMargin : pyramidMargin;
            int lGap = (layer.labelGap != -1) ? layer.labelGap : labelGap;
            double[] edges = hullSpan(hullX[i], hullY[i], midY[i]);

            // center label, at the center of the front of the layer
            double[] c = project(m, 0, modelY(midS[i]), radius * profile(midS[i]) * Math.cos(Math.PI / sides));
            // c is the middle of the front face: radius * cos(pi / sides) is the distance from the
            // axis to a face centre, 0.707 of the radius for 4 sides.
            TextBoxImpl t = makeLabel((layer.centerLabel != null) ? layer.centerLabel : centerLabel, i);
            if (t != null)
            {
                t.x = (int)Math.round(c[0] - t.width / 2.0);
                t.y = (int)Math.round(c[1] - t.height / 2.0);
                layerLabels[i][0] = t;
            }

            // left label, right aligned beyond the left join line
            double lineY = midY[i];
            // All join lines end at the chart-wide extremes plus the margin, so the side labels
            // line up in columns.
            double leftEnd = minX - jMargin;
            double rightEnd = maxXAll + jMargin;
            // The layout is {left line start, left line end, right line start, right line end, y}.
            joinLines[i] = new double[] {edges[0] - jGap, leftEnd, edges[1] + jGap, rightEnd, lineY};
            t = makeLabel((layer.leftLabel != null) ? layer.leftLabel : leftLabel, i);
            if (t != null)
            {
                // The label's right edge sits lGap to the left of the line end.
                t.x = (int)Math.round(leftEnd - lGap - t.width);
                t.y = (int)Math.round(lineY - t.height / 2.0);
                layerLabels[i][1] = t;
            }

            // right label, left aligned beyond the right join line
            t = makeLabel((layer.rightLabel != null) ? layer.rightLabel : rightLabel, i);
            if (t != null)
            {
                t.x = (int)Math.round(rightEnd + lGap);
                t.y = (int)Math.round(lineY - t.height / 2.0);
                layerLabels[i][2] = t;
            }
        }
    }

    //
    // Makes a laid out copy of a label style with the text of a layer, or null if the text is
    // empty
    //
    private TextBoxImpl makeLabel(TextBoxImpl style, int i)
    {
        // A null result leaves the slot empty, and onPaint then draws no join line on that side.
        if ((style == null) || ase.isEmpty(style.text))
            return null;
        TextBoxImpl t = (TextBoxImpl)style.clone();
        t.text = formatLabel(i, style.text, 4);
        // A format whose fields all come out empty also gives no label.
        if (ase.isEmpty(t.text))
            return null;
        // The box is laid out at (0, 0) with top-left alignment, so its size is known and callers
        // set x and y as its top-left corner.
        t.alignment = Chart.TopLeft;
        t.x = 0;
        t.y = 0;
        t.layout(drawarea);
        return t;
    }

    //
    // Gets the outward normal of a side face in model coordinates
    //
    private static ThreeDEngine.Point3D faceNormal(double[][] q, boolean outward)
    {
        double nx = 0, ny = 0, nz = 0;
        double mx = 0, mz = 0;
        for (int i = 0; i < q.length; ++i)
        {
            double[] a = q[i];
            double[] b = q[(i + 1) % q.length];
            // Newell's method: these sums give the face normal even when the four corners are not
            // quite planar.
            nx += (a[1] - b[1]) * (a[2] + b[2]);
            ny += (a[2] - b[2]) * (a[0] + b[0]);
            nz += (a[0] - b[0]) * (a[1] + b[1]);
            mx += a[0];
            mz += a[2];
        }
        // mx and mz are four times the face centre's x and z, which is enough to test the
        // direction away from the axis.
        ThreeDEngine.Point3D n = new ThreeDEngine.Point3D(nx, ny, nz).normalize();
        // point away from the vertical axis
        if (outward && (n.x * mx + n.z * mz < 0))
            n.mul(-1);
        return n;
    }

    //
    // Adds a face if it faces the viewer, with its brightness
    //
    private void addFace(Vector v, ThreeDEngine e, ThreeDEngine.Matrix3D m, double[][] q,
        ThreeDEngine.Point3D normal)
    {
        ThreeDEngine.Point3D n = m.transform(normal.dup()).normalize();
        // Faces turned away from the viewer, or seen edge on within 1e-6, are dropped. Since a
        // layer is convex, this is enough to hide its back without depth sorting.
        if (n.z <= 1e-6)
            return;
        double[] x = new double[q.length];
        double[] y = new double[q.length];
        for (int i = 0; i < q.length; ++i)
        {
            x[i] = q[i][0];
            y[i] = q[i][1];
        }
        v.addElement(new Face(x, y, getBrightness(e, n)));
    }

    //
    // The convex hull of points, as x and y arrays in clockwise screen order
    //
    private static double[][] convexHull(Vector pts)
    {
        double[][] p = (double[][])pts.toArray(new double[pts.size()][]);
        // This is a monotone chain hull: the points are sorted by x then y, then the lower and
        // upper chains are built.
        java.util.Arrays.sort(p, new java.util.Comparator()
        {
            public int compare(Object o1, Object o2)
            {
                double[] a = (double[])o1;
                double[] b = (double[])o2;
                return (a[0] != b[0]) ? Double.compare(a[0], b[0]) : Double.compare(a[1], b[1]);
            }
        });
        // The array has room for both chains. The closing point repeats the first, hence k - 1
        // below.
        double[][] h = new double[2 * p.length + 1][];
        int k = 0;
        for (int i = 0; i < p.length; ++i)
        {
            // A cross product of 0 or less drops collinear points as well as right turns.
            while ((k >= 2) && (cross(h[k - 2], h[k - 1], p[i]) <= 0))
                --k;
            h[k++] = p[i];
        }
        for (int i = p.length - 2, t = k + 1; i >= 0; --i)
        {
            while ((k >= t) && (cross(h[k - 2], h[k - 1], p[i]) <= 0))
                --k;
            h[k++] = p[i];
        }
        // With a single point k - 1 is 0, so at least one point is kept.
        int count = Math.max(1, k - 1);
        double[][] ret = new double[2][count];
        for (int i = 0; i < count; ++i)
        {
            ret[0][i] = h[i][0];
            ret[1][i] = h[i][1];
        }
        return ret;
    }

    private static double cross(double[] o, double[] a, double[] b)
    {
        return (a[0] - o[0]) * (b[1] - o[1]) - (a[1] - o[1]) * (b[0] - o[0]);
    }

    //
    // The leftmost and rightmost x of an outline on the horizontal line at y
    //
    private static double[] hullSpan(double[] x, double[] y, double lineY)
    {
        double left = Double.MAX_VALUE;
        double right = -Double.MAX_VALUE;
        for (int i = 0; i < x.length; ++i)
        {
            int j = (i + 1) % x.length;
            double y0 = Math.min(y[i], y[j]);
            double y1 = Math.max(y[i], y[j]);
            // Edges that do not reach the line are skipped. A horizontal edge on the line adds
            // both of its ends.
            if ((lineY < y0) || (lineY > y1))
                continue;
            double xi = (y1 == y0) ? x[i] : x[i] + (x[j] - x[i]) * (lineY - y[i]) / (y[j] - y[i]);
            left = Math.min(left, Math.min(xi, (y1 == y0) ? x[j] : xi));
            right = Math.max(right, Math.max(xi, (y1 == y0) ? x[j] : xi));
        }
        // If no edge meets the line, the outline's full x range is used instead.
        if (left > right)
        {
            for (int i = 0; i < x.length; ++i)
            {
                left = Math.min(left, x[i]);
                right = Math.max(right, x[i]);
            }
        }
        return new double[] {left, right};
    }

    void onPaint()
    {
        // Painting before layout draws nothing.
        if (faces == null)
            return;
        DrawArea d = drawarea;

        //
        // The layers, from the far end
        //
        for (int o = 0; o < paintOrder.length; ++o)
        {
            int i = paintOrder[o];
            if (faces[i] == null)
                continue;
            int color = getLayerColor(i);
            d.setColorTable(color, Chart.SameAsMainColor);
            // Colours reported as dynamic are used unchanged, with no lighting or gradient.
            boolean dynamic = d.isDynamic(d.getARGBColor(color));
            int rgb = dynamic ? color : d.getARGBColor(color);

            // The gradient spans the bounding box of the whole layer outline, not each face, so
            // all the faces of a layer share one gradient.
            int[] bbox = getBounds(hullX[i], hullY[i]);
            for (int k = 0; k < faces[i].length; ++k)
            {
                Face f = faces[i][k];
                int fill = rgb;
                // In lighting mode, a brightness of exactly 1 leaves the colour as it is.
                if (!dynamic)
                {
                    if (gradientMode)
                    {
                        // the gradient runs across the layer, from the lit side to the other
                        double a = Math.toRadians(gradientAngle);
                        double gcx = (bbox[0] + bbox[2]) / 2.0;
                        double gcy = (bbox[1] + bbox[3]) / 2.0;
                        double hw = (bbox[2] - bbox[0]) / 2.0;
                        double hh = (bbox[3] - bbox[1]) / 2.0;
                        // Angle 0 runs the gradient from the left edge to the right edge, with the
                        // start brighter. At brightness 1 and intensity 0.3, it goes from 1.3 to
                        // 0.7.
                        double ex = Math.cos(a) * hw;
                        double ey = Math.sin(a) * hh;
                        fill = d.linearGradientColor((int)Math.round(gcx - ex), (int)Math.round(gcy - ey),
                            (int)Math.round(gcx + ex), (int)Math.round(gcy + ey),
                            d.adjustBrightness(rgb, f.brightness * (1 + gradientIntensity)),
                            d.adjustBrightness(rgb, f.brightness * (1 - gradientIntensity)));
                    }
                    else if (f.brightness != 1)
                        fill = d.adjustBrightness(rgb, f.brightness);
                }
                d.polygon(f.x, f.y, fill, fill);
            }

            //
            // The layer border: the face outlines of a pyramid, or the outline of a cone or
            // funnel layer
            //
            int bColor = (layers[i].borderColor != -1) ? layers[i].borderColor : borderColor;
            int bWidth = (layers[i].borderWidth != -1) ? layers[i].borderWidth : borderWidth;
            // A layer with no visible faces gets no border.
            if ((bColor != Chart.Transparent) && (bWidth > 0) && (faces[i].length > 0))
            {
                // Pyramids outline each face so the ridges show. Cones and funnels outline only
                // the silhouette, so their 72 facets draw no lines.
                if (shape == PyramidShape)
                {
                    for (int k = 0; k < faces[i].length; ++k)
                        outline(d, faces[i][k].x, faces[i][k].y, bColor, bWidth);
                }
                else
                    outline(d, hullX[i], hullY[i], bColor, bWidth);
            }
        }

        //
        // The join lines and the labels
        //
        for (int i = 0; i < layerLabels.length; ++i)
        {
            d.setColorTable(getLayerColor(i), Chart.SameAsMainColor);
            int jColor = (layers[i].joinLineColor != -1) ? layers[i].joinLineColor : joinLineColor;
            int jWidth = (layers[i].joinLineWidth != -1) ? layers[i].joinLineWidth : joinLineWidth;
            double[] j = joinLines[i];
            // A join line is drawn only on a side that has a label.
            if ((j != null) && (jColor != Chart.Transparent) && (jWidth > 0))
            {
                if (layerLabels[i][1] != null)
                    d.line(j[0], j[4], j[1], j[4], jColor, jWidth);
                if (layerLabels[i][2] != null)
                    d.line(j[2], j[4], j[3], j[4], jColor, jWidth);
            }
            for (int k = 0; k < 3; ++k)
                if (layerLabels[i][k] != null)
                    layerLabels[i][k].paint(d);
        }
    }

    //
    // Draws the outline of a polygon
    //
    private static void outline(DrawArea d, double[] x, double[] y, int color, int width)
    {
        for (int i = 0; i < x.length; ++i)
        {
            int j = (i + 1) % x.length;
            d.line(x[i], y[i], x[j], y[j], color, width);
        }
    }

    //
    // The bounding box {left, top, right, bottom} of a polygon
    //
    private static int[] getBounds(double[] x, double[] y)
    {
        double l = Double.MAX_VALUE, t = Double.MAX_VALUE, r = -Double.MAX_VALUE, b = -Double.MAX_VALUE;
        for (int i = 0; i < x.length; ++i)
        {
            l = Math.min(l, x[i]);
            r = Math.max(r, x[i]);
            t = Math.min(t, y[i]);
            b = Math.max(b, y[i]);
        }
        return new int[] {(int)Math.floor(l), (int)Math.floor(t), (int)Math.ceil(r), (int)Math.ceil(b)};
    }

    String onGetHTMLImageMap(String url, String queryFormat, String extraAttr, int offsetX, int offsetY)
    {
        // The URL "{disable}" turns the image map off.
        if ((faces == null) || (faces.length == 0) || ((url != null) && url.equals("{disable}")))
            return null;

        queryFormat = util.combineQuery(queryFormat,
            "layer={layer}&label={label}&value={value}&percent={percent}");
        url = util.urlJoin(url, queryFormat);

        StringBuffer ret = new StringBuffer();
        // An outline of fewer than 3 points encloses no area, so it is skipped too.
        for (int i = 0; i < faces.length; ++i)
        {
            // layers with no faces (no value, or seen edge on) have no area
            if ((faces[i] == null) || (faces[i].length == 0) || (hullX[i].length < 3))
                continue;
            int[] coor = new int[hullX[i].length * 2];
            for (int k = 0; k < hullX[i].length; ++k)
            {
                coor[2 * k] = (int)Math.round(hullX[i][k]);
                coor[2 * k + 1] = (int)Math.round(hullY[i][k]);
            }
            util.makeHTMLImageMap(ret, coor, offsetX, offsetY, formatLabel(i, url, 2),
                formatLabel(i, extraAttr, 1));
        }
        return ret.toString();
    }
}
