package RalriTia;

import java.util.Vector;

/// <summary>
/// A polar chart: layers drawn on a circular (or polygonal) plot area, with a radial axis that
/// measures the distance from the center and an angular axis around the plot area.
/// </summary>
public class PolarChart extends BaseChart
{
    //
    // The plot area: its center, radius, colours and border
    //
    private int plotAreaCX;
    private int plotAreaCY;
    private int plotAreaRadius;
    private int plotAreaBgColor;
    private int plotAreaEdgeColor;
    private int plotAreaEdgeWidth;

    //
    // The grid: circles (or polygons) at the radial ticks and spokes at the angular ticks
    //
    private int rGridColor;
    private int rGridWidth;
    private int aGridColor;
    private int aGridWidth;
    private boolean polygonGrid;

    //
    // The axes and the layers
    //
    private RadialAxis rAxis;
    private AngularAxis aAxis;
    private Vector layers = new Vector();

    /// <summary>
    /// Creates a polar chart of the given size, background colour, border colour and raised
    /// effect.
    /// </summary>
    public PolarChart(int width, int height, int bgColor, int edgeColor, int raisedEffect)
    {
        throw new UnsupportedOperationException("[surface-polar]");
    }

    public PolarChart(int width, int height, int bgColor, int edgeColor)
    {
        this(width, height, bgColor, edgeColor, 0);
    }

    public PolarChart(int width, int height, int bgColor)
    {
        this(width, height, bgColor, 0xff000000, 0);
    }

    public PolarChart(int width, int height)
    {
        this(width, height, 0xffff0000, 0xff000000, 0);
    }

    /// <summary>
    /// Set the position, size, colours and border of the plot area.
    /// </summary>
    public void setPlotArea(int x, int y, int r, int bgColor, int edgeColor, int edgeWidth)
    {
        plotAreaCX = x;
        plotAreaCY = y;
        plotAreaRadius = r;
        plotAreaBgColor = bgColor;
        plotAreaEdgeColor = edgeColor;
        plotAreaEdgeWidth = edgeWidth;
    }

    public void setPlotArea(int x, int y, int r, int bgColor, int edgeColor)
    {
        setPlotArea(x, y, r, bgColor, edgeColor, 1);
    }

    public void setPlotArea(int x, int y, int r, int bgColor)
    {
        setPlotArea(x, y, r, bgColor, 0xff000000, 1);
    }

    public void setPlotArea(int x, int y, int r)
    {
        setPlotArea(x, y, r, 0xff000000, 0xff000000, 1);
    }

    /// <summary>
    /// Set the colours and widths of the radial grid (circles) and angular grid (spokes).
    /// </summary>
    public void setGridColor(int rGridColor, int rGridWidth, int aGridColor, int aGridWidth)
    {
        this.rGridColor = rGridColor;
        this.rGridWidth = rGridWidth;
        this.aGridColor = aGridColor;
        this.aGridWidth = aGridWidth;
    }

    public void setGridColor(int rGridColor, int rGridWidth)
    {
        setGridColor(rGridColor, rGridWidth, rGridColor, rGridWidth);
    }

    public void setGridColor(int gridColor)
    {
        setGridColor(gridColor, 1, gridColor, 1);
    }

    /// <summary>
    /// Set whether the radial grid lines are polygons through the angular ticks (true) or
    /// circles (false).
    /// </summary>
    public void setGridStyle(boolean polygonGrid)
    {
        this.polygonGrid = polygonGrid;
    }

    /// <summary>
    /// Get the radial axis.
    /// </summary>
    public RadialAxis radialAxis()
    {
        return rAxis;
    }

    /// <summary>
    /// Get the angular axis.
    /// </summary>
    public AngularAxis angularAxis()
    {
        return aAxis;
    }

    /// <summary>
    /// Add a vector layer: vectors anchored at the points (radius, angle), with the given
    /// lengths and directions.
    /// </summary>
    public PolarVectorLayer addVectorLayer(double[] rData, double[] aData, double[] lengths,
        double[] directions, int lengthUnit, int color, String name)
    {
        throw new UnsupportedOperationException("[surface-polar]");
    }

    public PolarVectorLayer addVectorLayer(double[] rData, double[] aData, double[] lengths,
        double[] directions, int lengthUnit, int color)
    {
        return addVectorLayer(rData, aData, lengths, directions, lengthUnit, color, null);
    }

    public PolarVectorLayer addVectorLayer(double[] rData, double[] aData, double[] lengths,
        double[] directions, int lengthUnit)
    {
        return addVectorLayer(rData, aData, lengths, directions, lengthUnit, -1, null);
    }

    public PolarVectorLayer addVectorLayer(double[] rData, double[] aData, double[] lengths,
        double[] directions)
    {
        return addVectorLayer(rData, aData, lengths, directions, 0, -1, null);
    }

    //
    // Convert a radius and angle to pixel coordinates.
    //
    double getExactXCoor(double r, double a)
    {
        throw new UnsupportedOperationException("[surface-polar]");
    }

    double getExactYCoor(double r, double a)
    {
        throw new UnsupportedOperationException("[surface-polar]");
    }

    /// <summary>
    /// Get the x pixel coordinate of the point at the given radius and angle.
    /// </summary>
    public int getXCoor(double r, double a)
    {
        return (int)Math.round(getExactXCoor(r, a));
    }

    /// <summary>
    /// Get the y pixel coordinate of the point at the given radius and angle.
    /// </summary>
    public int getYCoor(double r, double a)
    {
        return (int)Math.round(getExactYCoor(r, a));
    }

    void onLayoutLegend()
    {
        throw new UnsupportedOperationException("[surface-polar]");
    }

    void onLayoutChart()
    {
        throw new UnsupportedOperationException("[surface-polar]");
    }

    void onPaint()
    {
        throw new UnsupportedOperationException("[surface-polar]");
    }

    String onGetHTMLImageMap(String url, String queryFormat, String extraAttr, int offsetX,
        int offsetY)
    {
        throw new UnsupportedOperationException("[surface-polar]");
    }
}
