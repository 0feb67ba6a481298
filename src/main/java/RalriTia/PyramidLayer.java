package RalriTia;

/// <summary>
/// One layer of a pyramid, cone or funnel chart. Settings left unset (-1 or null) use the
/// chart's settings.
/// </summary>
public class PyramidLayer
{
    //
    // The chart and the layer number
    //
    PyramidChart chart;
    int index;

    //
    // The layer color, -1 meaning the data color of the layer number
    //
    int color;

    //
    // The labels, null meaning the chart's label of the same position
    //
    TextBoxImpl centerLabel;
    TextBoxImpl leftLabel;
    TextBoxImpl rightLabel;

    //
    // The join lines between the layer and its side labels
    //
    int joinLineColor;
    int joinLineWidth;
    int pyramidGap;
    int pyramidMargin;
    int labelGap;

    //
    // The layer border
    //
    int borderColor;
    int borderWidth;

    //
    // The gap to the next layer, as a fraction of the chart height
    //
    double layerGap;

    /**
     * Every setting starts at -1, meaning unset, so the chart's setting applies until a setter is
     * called.
     */
    PyramidLayer(PyramidChart chart, int index)
    {
        this.chart = chart;
        this.index = index;
        color = -1;
        joinLineColor = -1;
        joinLineWidth = -1;
        pyramidGap = -1;
        pyramidMargin = -1;
        labelGap = -1;
        borderColor = -1;
        borderWidth = -1;
        layerGap = -1;
    }

    //
    // Makes a label style with the given text, font, size and color
    //
    static TextBoxImpl makeLabel(TextBoxImpl t, String label, String font, double fontSize, int fontColor)
    {
        // The existing label is reused, so attributes set earlier on the returned TextBox survive
        // a later call. Only the text, font, size and color are replaced.
        if (t == null)
            t = new TextBoxImpl();
        t.text = label;
        t.font = font;
        t.fontHeight = fontSize;
        t.textColor = fontColor;
        return t;
    }

    /// <summary>
    /// Sets the color of this layer.
    /// </summary>
    public void setColor(int color)
    {
        this.color = color;
    }

    /// <summary>
    /// Sets the label in the center of this layer.
    /// </summary>
    /// <param name="label">The label format, such as "{label}" or "{percent}%".</param>
    /// <returns>The label style, to set other text attributes.</returns>
    public TextBox setCenterLabel(String label, String font, double fontSize, int fontColor)
    {
        centerLabel = makeLabel(centerLabel, label, font, fontSize, fontColor);
        return centerLabel;
    }
    public TextBox setCenterLabel(String label, String font, double fontSize)
    {
        return setCenterLabel(label, font, fontSize, Chart.TextColor);
    }
    public TextBox setCenterLabel(String label, String font)
    {
        // Left-out arguments default to size 8 and Chart.TextColor. A left-out font is passed on
        // as null.
        return setCenterLabel(label, font, 8, Chart.TextColor);
    }
    public TextBox setCenterLabel(String label)
    {
        return setCenterLabel(label, null, 8, Chart.TextColor);
    }
    public TextBox setCenterLabel()
    {
        // With no arguments the label shows the "{label}" format.
        return setCenterLabel("{label}", null, 8, Chart.TextColor);
    }

    /// <summary>
    /// Sets the label on the left of this layer.
    /// </summary>
    public TextBox setLeftLabel(String label, String font, double fontSize, int fontColor)
    {
        leftLabel = makeLabel(leftLabel, label, font, fontSize, fontColor);
        return leftLabel;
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
    /// Sets the label on the right of this layer.
    /// </summary>
    public TextBox setRightLabel(String label, String font, double fontSize, int fontColor)
    {
        rightLabel = makeLabel(rightLabel, label, font, fontSize, fontColor);
        return rightLabel;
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

    /// <summary>
    /// Sets the color and width of the lines joining this layer to its side labels.
    /// </summary>
    public void setJoinLine(int color, int width)
    {
        joinLineColor = color;
        joinLineWidth = width;
    }
    public void setJoinLine(int color)
    {
        // A width of -1 leaves the width unset, so the chart's join line width is used.
        setJoinLine(color, -1);
    }

    /// <summary>
    /// Sets the join line gaps: from the layer edge to the line, how far beyond the widest part
    /// of the chart the line reaches, and from the line to the label.
    /// </summary>
    public void setJoinLineGap(int pyramidGap, int pyramidMargin, int labelGap)
    {
        this.pyramidGap = pyramidGap;
        this.pyramidMargin = pyramidMargin;
        this.labelGap = labelGap;
    }
    public void setJoinLineGap(int pyramidGap, int pyramidMargin)
    {
        // Gaps that are left out are -1, so they fall back to the chart's gaps.
        setJoinLineGap(pyramidGap, pyramidMargin, -1);
    }
    public void setJoinLineGap(int pyramidGap)
    {
        setJoinLineGap(pyramidGap, -1, -1);
    }

    /// <summary>
    /// Sets the border color and width of this layer.
    /// </summary>
    public void setLayerBorder(int color, int width)
    {
        borderColor = color;
        borderWidth = width;
    }
    public void setLayerBorder(int color)
    {
        // A width of -1 leaves the border width unset, so the chart's width is used.
        setLayerBorder(color, -1);
    }

    /// <summary>
    /// Sets the gap between this layer and the next one, as a fraction of the chart height.
    /// </summary>
    public void setLayerGap(double layerGap)
    {
        // -1 means unset, so the chart's layer gap applies.
        this.layerGap = layerGap;
    }
}
