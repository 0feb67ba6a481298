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
        color = -1;
        edgeColor = -1;
        lineWidth = 1;
        name = null;

        // Labels are off until a format is set; they sit above their points.
        labelPrototype.fontHeight = 8;
        labelPrototype.textColor = -16777216;
        labelPrototype.alignment = 2;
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
    // Set the data of the layer. The arrays are copied, and NaN becomes the no value marker.
    //
    void setData(double[] rData, double[] aData, int color, String name)
    {
        // The arrays are cloned, so later changes to the caller's arrays do not reach the layer.
        // NaN must become Chart.NoValue because getMaxR and getMinR skip only NoValue, and
        // Math.max or Math.min with NaN would return NaN.
        this.rData = (rData == null) ? null : ase.replaceNaN((double[])rData.clone(), Chart.NoValue);
        this.aData = (aData == null) ? null : ase.replaceNaN((double[])aData.clone(), Chart.NoValue);
        this.color = color;
        this.name = name;
    }

    /// <summary>
    /// Set the format string of the data labels, which turns the data labels on.
    /// </summary>
    public void setDataLabelFormat(String formatString)
    {
        // An empty format string also turns labels on; drawTextLabel then falls back to the
        // default label "{value}".
        labelPrototype.text = formatString;
        // Setting a format turns labels on with the default text colour.
        if (labelPrototype.textColor == -16777216)
            labelPrototype.textColor = -65534;
    }

    //
    // Get the style of the data label of a point, or null if there are no data labels.
    //
    TextBoxImpl getDataLabelStyle(int dataItem)
    {
        // The point is ignored: every point shares the one prototype. The prototype itself is
        // returned, so callers must clone it before changing it, as drawTextLabel does.
        return (labelPrototype.textColor == -16777216) ? null : labelPrototype;
    }

    //
    // Draw the data label of a point at the given position and alignment.
    //
    void drawTextLabel(int dataItem, TextBoxImpl labelFormat, int xCoor, int yCoor, int align)
    {
        if (labelFormat == null)
            return;

        // Clone the prototype and fill in the formatted text
        TextBoxImpl text = (TextBoxImpl)labelFormat.clone();
        // The clone keeps the prototype unchanged from one point to the next, so each point gets
        // its own text.
        text.text = formatAttr(ase.isEmpty(text.text) ? getDefaultDataLabel() : text.text, dataItem, 4);

        // Move the label to the point, allowing for the alignment
        text.x += xCoor;
        text.y += yCoor;
        text.alignment = align;

        // Layout must come before paint so the box is sized for the alignment it was just given.
        text.layout(drawarea);
        text.paint(drawarea);
    }

    //
    // The position of the legend key of the layer: layers are listed in the order they were
    // added.
    //
    int getLegendZ()
    {
        // Layer id 0 gets 10000 and id 1 gets 20000, so the keys sort in the order the layers were
        // added.
        return (id + 1) * 10000;
    }

    //
    // The maximum and minimum radius of the data, for the radial axis scale. With no data the
    // range is empty (max below min).
    //
    double getMaxR()
    {
        // If every value is NoValue, this sentinel is returned unchanged, just as with no data.
        double ret = -1.7E308;
        for (int i = 0; i < ase.getLength(rData); ++i)
        {
            if (rData[i] != Chart.NoValue)
                ret = Math.max(ret, rData[i]);
        }
        return ret;
    }

    double getMinR()
    {
        double ret = 1.7E308;
        for (int i = 0; i < ase.getLength(rData); ++i)
        {
            if (rData[i] != Chart.NoValue)
                ret = Math.min(ret, rData[i]);
        }
        return ret;
    }

    //
    // The angle of a point: its angle value, or its index if there are no angles.
    //
    double getAngleValue(int dataItem)
    {
        // With no angle array, point 3 gets the angle 3.
        return ase.getValue(aData, dataItem, dataItem);
    }

    //
    // Format one attribute of a format string for the given point (-1 for the legend).
    //
    void formatAttr(CDParser p, int dataItem, String attr)
    {
        if (attr.equals("name") || attr.equals("dataSetName"))
        {
            p.replaceAttr(name);
            return;
        }

        // The legend passes -1, so the point fields are skipped and fall through to layerId or the
        // chart's custom fields.
        if (dataItem >= 0)
        {
            // The radius is the value, the angle is the x
            if (attr.equals("value") || attr.equals("radius"))
            {
                p.replaceAttr(formatter.format(p.getFormatString(), ase.getValue(rData, dataItem,
                    Chart.NoValue)));
                return;
            }
            if (attr.equals("x") || attr.equals("angle"))
            {
                p.replaceAttr(formatter.format(p.getFormatString(), getAngleValue(dataItem)));
                return;
            }
            if (attr.equals("label"))
            {
                // The label is the angle formatted by the angular axis, so it matches the axis
                // labels.
                p.replaceAttr(container.angularAxis().internalGetFormattedLabel(p.getFormatString(),
                    getAngleValue(dataItem)));
                return;
            }
            if (attr.equals("dataItem"))
            {
                p.replaceAttr(formatter.format(p.getFormatString(), dataItem));
                return;
            }
        }

        if (attr.equals("layerId"))
        {
            p.replaceAttr(formatter.format(p.getFormatString(), id));
            return;
        }

        // Other fields are the chart's extra fields
        container.formatCustomAttr(p, formatter, id, dataItem, attr);
    }

    //
    // Format a whole format string for the given point.
    //
    String formatAttr(String queryFormat, int dataItem, int parserFlags)
    {
        CDParser p = new CDParser(queryFormat, parserFlags);
        String attr;
        // Every attribute is replaced in turn until the parser reports none left.
        while ((attr = p.getNextAttr()) != null)
            formatAttr(p, dataItem, attr);
        return p.getResult(formatter);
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
    // Layout the layer once the axes are scaled: draw its symbol in its colours.
    //
    void layoutChart()
    {
        symbol.layoutChart(drawarea, color, edgeColor);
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
    // The image map of the layer: one area for each point that has image map coordinates,
    // front-most (last drawn) first.
    //
    String getHTMLImageMap(String url, String queryFormat, String extraAttr, int offsetX, int offsetY)
    {
        // The defaults are merged in before "{none}" is removed, so "{none}" can suppress the
        // default query.
        queryFormat = util.combineQuery(queryFormat, getDefaultQueryString());
        url = util.replaceString(url, "{none}", "");
        queryFormat = util.replaceString(queryFormat, "{none}", "");
        extraAttr = util.replaceString(extraAttr, "{none}", "");
        url = util.urlJoin(url, queryFormat);

        StringBuffer buffer = new StringBuffer();
        // The points are walked backwards so the last-drawn point comes first. In an HTML image
        // map the first matching area wins, so a point drawn on top takes any overlapping clicks.
        for (int i = ase.getLength(rData) - 1; i >= 0; --i)
        {
            String coor = getImageCoor(i, offsetX, offsetY);
            if (coor != null)
                util.makeHTMLImageMap(buffer, coor, formatAttr(url, i, 2), formatAttr(extraAttr, i, 1));
        }
        return buffer.toString();
    }

    //
    // The text of the legend key.
    //
    String formatLegend(CDParser p)
    {
        String attr;
        // The point is -1, so only name, dataSetName, layerId and the chart's custom fields are
        // filled.
        while ((attr = p.getNextAttr()) != null)
            formatAttr(p, -1, attr);
        return p.getResult(formatter);
    }
}
