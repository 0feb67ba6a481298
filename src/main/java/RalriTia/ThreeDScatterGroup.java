package RalriTia;

/// <summary>
/// ThreeDScatterGroup represents a scatter group in a ThreeDScatterChart.
/// </summary>
public class ThreeDScatterGroup
{
    /// <summary>
    /// LegendText that can format the legend label
    /// </summary>
    private class ThreeDScatterGroupLegend extends LegendText
    {
        private ThreeDScatterGroup group;

        ThreeDScatterGroupLegend(ThreeDScatterGroup scatterGroup)
        {
            group = scatterGroup;
        }

        String getText(String queryFormat, int parserFlags)
        {
            return group.container.formatAttr(new CDParser(queryFormat, parserFlags), group.id);
        }
    }

    /// <summary>
    /// Shape for painting a resized symbol
    /// </summary>
    private class ResizedSymbol extends Shape
    {
        private ThreeDScatterGroup parent;
        private int width;
        private int height;

        ResizedSymbol(ThreeDScatterGroup parent, int width, int height)
        {
            this.parent = parent;
            this.width = width;
            this.height = height;
        }

        int getWidth() { return width; }

        int getHeight() { return height; }

        void paintAt(DrawArea d, int x, int y)
        {
            parent.paintLegendIcon(d, x, y, width, height);
        }
    }

    //
    // id is index of this group
    //
    private int id = 0;

    // name is the name of the group
    String name = null;

    //
    // The data (x, y, z) of the scatter plot.
    //
    double[] xValues = null;
    double[] yValues = null;
    double[] zValues = null;

    //
    // The data symbol
    //
    private DataSymbol symbol = new DataSymbol();

    //
    // The ThreeDScatterChart this group belongs to
    //
    private ThreeDScatterChart container = null;

    //
    // fillColor is the fill color of the mark
    //
    private int fillColor = 0xFF000000;

    //
    // edgeColor is the edge color of the mark.
    //
    private int edgeColor = 0xFFFF0001;

    //
    // The drop line color and width
    //
    private int dropLineColor = 0xFF000000;
    private int dropLineWidth = 0;

    //
    // If set, overrides the icon width and height in the legend.
    //
    private int iconWidth = -1;
    private int iconHeight = -1;

    //
    // If set, overrides the icon color with the given color.
    //
    private int iconColor = -1;

    /// <summary>
    /// Create a new ThreeDScatterGroup
    /// <param name="container">The container at which this group belongs.</param>
    /// <param name="id">The ID of this group</param>
    /// <param name="name">The name of this group</param>
    /// </summary>
    ThreeDScatterGroup(ThreeDScatterChart container, int id, String name)
    {
        this.container = container;
        this.id = id;
        this.name = name;
    }

    /// <summary>
    /// Set the data.
    /// </summary>
    void setData(double[] xData, double[] yData, double[] zData)
    {
        // The arrays are cloned so the caller's arrays are not altered. NaN becomes 1.7E308, which
        // the chart treats as a missing value.
        xValues = (xData != null) ? ase.replaceNaN((double[])xData.clone(), 1.7E308) : null;
        yValues = (yData != null) ? ase.replaceNaN((double[])yData.clone(), 1.7E308) : null;
        zValues = (zData != null) ? ase.replaceNaN((double[])zData.clone(), 1.7E308) : null;
    }

    /// <summary>
    /// Layout the legend icon.
    /// </summary>
    void layoutLegend()
    {
        symbol.layoutLegend(container.drawarea);

        // Only named groups appear in the legend, and only when the chart has a legend.
        if ((container.getLegend() != null) && !ase.isEmpty(name))
        {
            int iWidth = iconWidth;
            int iHeight = iconHeight;
            // A zero width or height hides the legend key. A negative width keeps the default
            // symbol size, and a negative height with a given width gives a square icon.
            if ((iHeight != 0) && (iWidth != 0))
            {
                if (iWidth < 0)
                {
                    // use the default icon size
                    container.getLegend().addKey(getLegendZ(), new ThreeDScatterGroupLegend(this),
                        0xFF000000, 0, symbol.getSymbol());
                }
                else
                {
                    // use the specified icon size
                    container.getLegend().addKey(getLegendZ(), new ThreeDScatterGroupLegend(this),
                        0xFF000000, 0, new ResizedSymbol(this, iWidth, (iHeight < 0) ? iWidth :
                            iHeight));
                }
            }
        }
    }

    //
    // Set the context before calling paintLegendIcon
    //
    private void setIconContext()
    {
        int iColor = iconColor;
        // When iconColor is -1, the legend color is taken from the middle of the color axis.
        if (iColor == -1)
        {
            // The icon color is undeterminated - use the mid color on the color axis
            ColorAxis a = container.colorAxis();
            double midZ = 0;

            if (a.isLogScale())
            {
                //
                // Logarithmic scale - use the geometric mean of the minimum and maximum
                // values as the mid value.
                //
                midZ = a.getMaxValue() * a.getMinValue();
                midZ = (midZ < 0) ? 1 : (Math.sqrt(midZ) * ase.sign(a.getMinValue()));
            }
            else
            {
                //
                // Linear scale - use the average of the minimum and maximum values as the
                // mid value.
                //
                midZ = (a.getMaxValue() + a.getMinValue()) / 2.0;
            }

            setMainColor(midZ);
        }
        else
        {
            // Use the specified icon color
            container.drawarea.setColorTable(iColor, 0xFFFF0007);
        }
    }

    /// <summary>
    /// Layout of contents.
    /// </summary>
    void layoutChart()
    {
        setIconContext();
        symbol.layoutChart(container.drawarea, fillColor, (edgeColor == -1) ? 0xFFFF0001 : edgeColor);
    }

    /// <summary>
    /// Paint the legend icon.
    /// </summary>
    void paintLegendIcon(DrawArea d, int x, int y, int width, int height)
    {
        setIconContext();
        symbol.paint(d, x + width / 2, y + height / 2, width, height);
    }

    /// <summary>
    /// Get the rectangle for image map hotspot
    /// </summary>
    int[] getSymbolMap(double x, double y)
    {
        int ix = (int)Math.round(x);
        int iy = (int)Math.round(y);
        DrawArea d = symbol.getSymbol();
        int w = d.getWidth();
        int h = d.getHeight();
        // The hotspot is centered on the symbol. An odd width keeps the extra pixel on the right
        // and bottom, so for w = 5 the x range is ix-2 to ix+3.
        return new int[] {ix - w / 2, iy - h / 2, ix + (w + 1) / 2, iy + (h + 1) / 2};
    }

    /// <summary>
    /// Set the main color for painting the symbol
    /// </summary>
    private void setMainColor(double z)
    {
        // A fill of 0xFFFF0007 means the color comes from the z value on the color axis. Any other
        // fill is used as it is.
        container.drawarea.setColorTable((fillColor == 0xFFFF0007) ?
            container.colorAxis().getColor(z) : fillColor, 0xFFFF0007);
    }

    /// <summary>
    /// Paint a symbol at the given position
    /// </summary>
    void paintSymbol(double x, double y, double z)
    {
        setMainColor(z);
        DrawArea d = symbol.getSymbol();
        symbol.paint(container.drawarea, (int)ase.round(x), (int)ase.round(y),
            d.getWidth(), d.getHeight());
    }

    boolean hasDropLine()
    {
        // Drop lines are drawn only when a color other than 0xFF000000 is set and the width is
        // positive. The defaults therefore mean no drop lines.
        if ((dropLineColor != 0xFF000000) && (dropLineWidth > 0))
            return true;
        return false;
    }

    /// <summary>
    /// Paint a drop line (a line from the point to the base)
    /// </summary>
    void paintLine(double x1, double y1, double x2, double y2, double z)
    {
        setMainColor(z);
        container.drawarea.line(x1, y1, x2, y2, dropLineColor, dropLineWidth);
    }

    /// <summary>
    /// Gets the legend key z-sequence.
    /// </summary>
    private int getLegendZ()
    {
        // Each group gets a spaced-out legend order, so keys follow the group index.
        return ((id + 1) * 10000);
    }

    //
    // Get symbol color : keeps the main color placeholder, otherwise returns -1
    //
    private int symbolColor(int c)
    {
        // Only the 0xFFFF0007 placeholder is passed on to the symbol. Other colors become -1,
        // because the fill is applied through setMainColor at paint time.
        return (c == 0xFFFF0007) ? c : -1;
    }

    /// <summary>
    /// Sets the data symbol to use for the layer. Each data point in the layer will be
    /// represented using this symbol. Normally you should specify a standard symbol, 
    /// such as Chart.SquareSymbol and specifies its size and optionally the symbol color and 
    /// border colors.
    /// <param name="symbol">A data symbol from one of the standard data symbols in
    /// the Chart class.</param>
    /// <param name="size">The size of the data symbol in pixels.</param>
    /// <param name="fillColor">The fill color of the data symbol.</param>
    /// <param name="edgeColor">The edge color of the data symbol.</param>
    /// <param name="lineWidth">The line width to draw the symbol.</param>
    /// </summary>
    public void setDataSymbol(int symbol, int size, int fillColor, int edgeColor, int lineWidth)
    {
        // A fill of -1 takes a per-group default color, offset by the group index.
        this.fillColor = (fillColor == -1) ?
            (0xFFFF0008 + id) : fillColor;
        this.edgeColor = edgeColor;
        this.symbol.setSymbol(symbol, size, symbolColor(fillColor), symbolColor(edgeColor), lineWidth);
    }

    /// <summary>
    /// Sets the data symbol from a standard symbol, such as Chart.SquareSymbol or Chart.TriangleSymbol
    /// and specifies its size and colors.
    /// </summary>
    public void setDataSymbol(int symbol, int size, int fillColor, int edgeColor)
    {
        setDataSymbol(symbol, size, fillColor, edgeColor, 1);
    }

    /// <summary>
    /// Sets the data symbol from a standard symbol, such as Chart.SquareSymbol or Chart.TriangleSymbol
    /// and specifies its size and fill color.
    /// </summary>
    public void setDataSymbol(int symbol, int size, int fillColor)
    {
        setDataSymbol(symbol, size, fillColor, -1, 1);
    }

    /// <summary>
    /// Sets the data symbol from a standard symbol, such as Chart.SquareSymbol or Chart.TriangleSymbol
    /// and specifies its size.
    /// </summary>
    public void setDataSymbol(int symbol, int size)
    {
        setDataSymbol(symbol, size, -1, -1, 1);
    }

    /// <summary>
    /// Sets the data symbol from a standard symbol, such as Chart.SquareSymbol or Chart.TriangleSymbol
    /// </summary>
    public void setDataSymbol(int symbol)
    {
        setDataSymbol(symbol, 5, -1, -1, 1);
    }

    /// <summary>
    /// Sets the data symbol to be an user-defined symbol using an image.
    /// <param name="image">An image for the symbol.</param>
    /// </summary>
    public void setDataSymbol(String image)
    {
        // Image symbols reset the colors to their default values.
        fillColor = 0xFF000000;
        edgeColor = 0xFFFF0001;
        symbol.setSymbol(image);
    }

    /// <summary>
    /// Alias for setDataSymbol(String image).
    /// <param name="image">An image for the symbol.</param>
    /// </summary>
    public void setDataSymbol2(String image)
    {
        setDataSymbol(image);
    }

    /// <summary>
    /// Sets the data symbol to be an user-defined symbol using a DrawArea object.
    /// <param name="image">A DrawArea object for the symbol.</param>
    /// </summary>
    public void setDataSymbol(DrawArea image)
    {
        fillColor = 0xFF000000;
        edgeColor = 0xFFFF0001;
        symbol.setSymbol(image);
    }

    /// <summary>
    /// Alias for setDataSymbol(DrawArea image).
    /// <param name="image">A DrawArea object for the symbol.</param>
    /// </summary>
    public void setDataSymbol3(DrawArea image)
    {
        setDataSymbol(image);
    }

    /// <summary>
    /// Sets the data point symbol to a user provided polygon
    /// <param name="polygon">An array of integers representing the polygon</param>
    /// <param name="size">The size of the polygon.</param>
    /// <param name="fillColor">The fill color of the data symbol.</param>
    /// <param name="edgeColor">The edge color of the data symbol.</param>
    /// </summary>
    public void setDataSymbol(int[] polygon, int size, int fillColor, int edgeColor)
    {
        this.fillColor = fillColor;
        this.edgeColor = edgeColor;
        symbol.setSymbol(polygon, size, symbolColor(fillColor), symbolColor(edgeColor));
    }

    /// <summary>
    /// Sets the data point symbol to a user provided polygon
    /// <param name="polygon">An array of integers representing the polygon</param>
    /// <param name="size">The size of the polygon.</param>
    /// <param name="fillColor">The fill color of the data symbol.</param>
    /// </summary>
    public void setDataSymbol(int[] polygon, int size, int fillColor)
    {
        setDataSymbol(polygon, size, fillColor, -1);
    }

    /// <summary>
    /// Sets the data point symbol to a user provided polygon
    /// <param name="polygon">An array of integers representing the polygon</param>
    /// <param name="size">The size of the polygon.</param>
    /// </summary>
    public void setDataSymbol(int[] polygon, int size)
    {
        setDataSymbol(polygon, size, -1, -1);
    }

    /// <summary>
    /// Sets the data point symbol to a user provided polygon
    /// <param name="polygon">An array of integers representing the polygon</param>
    /// </summary>
    public void setDataSymbol(int[] polygon)
    {
        setDataSymbol(polygon, 11, -1, -1);
    }

    /// <summary>
    /// Alias for setDataSymbol(int[] polygon, int size, int fillColor, int edgeColor).
    /// <param name="polygon">An array of integers representing the polygon</param>
    /// <param name="size">The size of the polygon.</param>
    /// <param name="fillColor">The fill color of the data symbol.</param>
    /// <param name="edgeColor">The edge color of the data symbol.</param>
    /// </summary>
    public void setDataSymbol4(int[] polygon, int size, int fillColor, int edgeColor)
    {
        setDataSymbol(polygon, size, fillColor, edgeColor);
    }

    /// <summary>
    /// Alias for setDataSymbol(int[] polygon, int size, int fillColor).
    /// <param name="polygon">An array of integers representing the polygon</param>
    /// <param name="size">The size of the polygon.</param>
    /// <param name="fillColor">The fill color of the data symbol.</param>
    /// </summary>
    public void setDataSymbol4(int[] polygon, int size, int fillColor)
    {
        setDataSymbol(polygon, size, fillColor);
    }

    /// <summary>
    /// Alias for setDataSymbol(int[] polygon, int size).
    /// <param name="polygon">An array of integers representing the polygon</param>
    /// <param name="size">The size of the polygon.</param>
    /// </summary>
    public void setDataSymbol4(int[] polygon, int size)
    {
        setDataSymbol(polygon, size);
    }

    /// <summary>
    /// Alias for setDataSymbol(int[] polygon).
    /// <param name="polygon">An array of integers representing the polygon</param>
    /// </summary>
    public void setDataSymbol4(int[] polygon)
    {
        setDataSymbol(polygon);
    }

    /// <summary>
    /// Sets the drop lines for the symbols.
    /// <param name="dropLineColor">The line color of the drop line</param>
    /// <param name="dropLineWidth">The line width of the drop line</param>
    /// </summary>
    public void setDropLine(int dropLineColor, int dropLineWidth)
    {
        this.dropLineColor = dropLineColor;
        this.dropLineWidth = dropLineWidth;
    }

    /// <summary>
    /// Sets the drop lines for the symbols.
    /// <param name="dropLineColor">The line color of the drop line</param>
    /// </summary>
    public void setDropLine(int dropLineColor)
    {
        setDropLine(dropLineColor, 1);
    }

    /// <summary>
    /// Sets the drop lines for the symbols.
    /// </summary>
    public void setDropLine()
    {
        // By default the drop line uses color 0xFFFF0001 with a width of 1.
        setDropLine(0xFFFF0001, 1);
    }

    /// <summary>
    /// Sets the legend icon width, height and color
    /// <param name="width">The width of the icon</param>
    /// <param name="height">The height of the icon</param>
    /// <param name="color">The color of the icon</param>
    /// </summary>
    public void setLegendIcon(int width, int height, int color)
    {
        iconWidth = width;
        iconHeight = height;
        iconColor = color;
    }

    /// <summary>
    /// Sets the legend icon width and height
    /// <param name="width">The width of the icon</param>
    /// <param name="height">The height of the icon</param>
    /// </summary>
    public void setLegendIcon(int width, int height)
    {
        setLegendIcon(width, height, -1);
    }

    /// <summary>
    /// Sets the legend icon width
    /// <param name="width">The width of the icon</param>
    /// </summary>
    public void setLegendIcon(int width)
    {
        setLegendIcon(width, -1, -1);
    }
}
