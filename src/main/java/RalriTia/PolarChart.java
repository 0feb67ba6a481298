package RalriTia;

import java.util.Arrays;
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

    //
    // Whether the grid circles at the radial ticks are polygons through the angular ticks
    //
    private boolean polygonGrid;

    //
    // The axes and the layers
    //
    private RadialAxis rAxis;
    private AngularAxis aAxis;
    private Vector layers = new Vector();

    // The colour of the grid circles and of the spokes at the angular ticks
    private static final int gridColor = 0xcccccc;

    // The gap between the plot area and the angular labels
    private static final int angularLabelGap = 5;

    /// <summary>
    /// Creates a polar chart of the given size, background colour, border colour and raised
    /// effect.
    /// </summary>
    public PolarChart(int width, int height, int bgColor, int edgeColor, int raisedEffect)
    {
        setSize(width, height);
        setBackground(bgColor, edgeColor, raisedEffect);

        // The default plot area is centred, with a radius of 7/20 of the smaller side (leaving
        // room for the angular labels), no fill and a border in the line colour.
        plotAreaCX = width / 2;
        plotAreaCY = height / 2;
        // The multiply comes before the divide to keep the integer result exact. A 400 by 300
        // chart gives 300 * 7 / 20 = 105.
        plotAreaRadius = Math.min(width, height) * 7 / 20;
        plotAreaBgColor = Chart.Transparent;
        plotAreaEdgeColor = Chart.LineColor;
        polygonGrid = false;

        // The radial axis runs from the center straight up; its labels sit on the axis.
        rAxis = new RadialAxis(this, drawarea, formatter);
        rAxis.setOrientation(5);
        aAxis = new AngularAxis(this, drawarea, formatter);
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
    /// Set the position, size, colour and border colour of the plot area.
    /// </summary>
    public void setPlotArea(int x, int y, int r, int bgColor, int edgeColor)
    {
        plotAreaCX = x;
        plotAreaCY = y;
        plotAreaRadius = r;
        plotAreaBgColor = bgColor;
        plotAreaEdgeColor = edgeColor;
    }

    public void setPlotArea(int x, int y, int r)
    {
        // This form gives a transparent fill and a transparent border.
        setPlotArea(x, y, r, Chart.Transparent, Chart.Transparent);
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
        PolarVectorLayer layer = new PolarVectorLayer();
        // The layer's index is its position in layers, taken before it is added.
        layer.init(layers.size(), this, drawarea, formatter);
        // -1 asks for the next automatic colour
        layer.setData(rData, aData, (color == -1) ? autoColor() : color, name);
        layer.setVector(lengths, directions, lengthUnit);
        layers.addElement(layer);
        return layer;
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
        // Defaults are length unit 0, the next automatic colour and no name.
        return addVectorLayer(rData, aData, lengths, directions, 0, -1, null);
    }

    //
    // Convert a radius and angle to pixel coordinates.
    //
    // The angle is measured clockwise from the top: a point at 90 degrees is right of the
    // center.
    double getExactXCoor(double r, double a)
    {
        // Pixel y grows downward, so x uses sin and y subtracts cos. A radius coordinate of 100 at
        // 90 degrees gives (cx + 100, cy).
        return plotAreaCX + rAxis.getExactCoor(r) * Math.sin(Math.toRadians(aAxis.getExactCoor(a)));
    }

    double getExactYCoor(double r, double a)
    {
        // At 0 degrees, y is cy minus the radius coordinate, straight above the center.
        return plotAreaCY - rAxis.getExactCoor(r) * Math.cos(Math.toRadians(aAxis.getExactCoor(a)));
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

    //
    // Layout the legend keys of the layers
    //
    void onLayoutLegend()
    {
        for (int i = 0; i < layers.size(); ++i)
            ((PolarLayer)layers.elementAt(i)).layoutLegend();
    }

    //
    // Scale the axes to the data, then layout the layers
    //
    void onLayoutChart()
    {
        // The angular axis comes first: a layer may need its angles to find its radius range.
        aAxis.layout(0, 360);
        // The angular scale is always 0 to 360, fixed before any layer is asked for its radius
        // range.
        aAxis.syncLayout();

        // These start outside any real value, so the first layer sets both.
        double minR = 1.7E308;
        double maxR = -1.7E308;
        for (int i = 0; i < layers.size(); ++i)
        {
            PolarLayer layer = (PolarLayer)layers.elementAt(i);
            minR = Math.min(minR, layer.getMinR());
            maxR = Math.max(maxR, layer.getMaxR());
        }
        // No data: an empty range at zero
        if (minR > maxR)
            minR = maxR = 0;

        // The radial axis spans from the plot area center out to the radius.
        rAxis.setRefPos(plotAreaCX, plotAreaCY);
        rAxis.setLength(plotAreaRadius);
        rAxis.layout(minR, maxR);
        rAxis.syncLayout();

        // Layers are laid out after both axes, so they map points through the final scales.
        for (int i = 0; i < layers.size(); ++i)
            ((PolarLayer)layers.elementAt(i)).layoutChart();
    }

    //
    // The angles (in degrees) of the angular ticks, the major ones or all. An angle equal to
    // an earlier one modulo 360 (such as 360 after 0) is left out.
    //
    private double[] getAngularTicks(boolean majorOnly)
    {
        Object[] ticks = aAxis.getExactTickCoors();
        double[] values = (double[])ticks[0];
        boolean[] isMinor = (boolean[])ticks[1];
        // ret has room for every tick. n counts the angles kept so far.
        double[] ret = new double[values.length];
        int n = 0;
        for (int i = 0; i < values.length; ++i)
        {
            if (majorOnly && isMinor[i])
                continue;
            double angle = aAxis.getExactCoor(values[i]);
            boolean isNew = true;
            for (int j = 0; j < n; ++j)
                isNew = isNew && (Math.abs(ase.pmod(ret[j] - angle + 180, 360) - 180) > 1e-6);
            if (isNew)
                ret[n++] = angle;
        }
        double[] angles = new double[n];
        System.arraycopy(ret, 0, angles, 0, n);
        // The sort puts polygon corners in order around the circle.
        Arrays.sort(angles);
        return angles;
    }

    //
    // Draw the plot area, grid, layers and axes
    //
    void onPaint()
    {
        int cx = plotAreaCX;
        int cy = plotAreaCY;
        int r = plotAreaRadius;

        // A polygonal grid has a corner at each major angular tick; null gives circles.
        double[] gridAngles = polygonGrid ? getAngularTicks(true) : null;

        //
        // The plot area background and the zones of the radial axis
        //
        if (gridAngles == null)
        {
            if (plotAreaBgColor != Chart.Transparent)
                drawarea.circle(cx, cy, r, r, plotAreaBgColor, plotAreaBgColor);
        }
        else
            RadialAxis.drawZone(drawarea, cx, cy, 0, r, gridAngles, plotAreaBgColor);
        // Zones are drawn before the grid lines, so the lines show on top of them.
        rAxis.drawZonesR(cx, cy, gridAngles);

        //
        // The radial grid at the radial ticks inside the plot area
        //
        Object[] rTicks = rAxis.getExactTickCoors();
        double[] rValues = (double[])rTicks[0];
        for (int i = 0; i < rValues.length; ++i)
        {
            int coor = rAxis.getCoor(rValues[i]);
            // Ticks at the center or at the radius are skipped. The border is drawn separately, in
            // the edge colour.
            if ((coor > 0) && (coor < r))
                RadialAxis.drawGrid(drawarea, cx, cy, coor, gridAngles, gridColor, 1);
        }

        //
        // The angular grid: spokes from the center at the angular ticks
        //
        double[] spokes = getAngularTicks(false);
        for (int i = 0; i < spokes.length; ++i)
        {
            double a = Math.toRadians(spokes[i]);
            // Spokes use the same clockwise-from-top angles as getExactXCoor and run the full
            // radius.
            drawarea.line(cx, cy, cx + r * Math.sin(a), cy - r * Math.cos(a), gridColor, 1);
        }

        // Marks behind the data, then the plot area border
        rAxis.drawMarkLinesR(cx, cy, gridAngles, false);
        // The border is drawn after the grid and the back marks, so it is not covered by them.
        RadialAxis.drawGrid(drawarea, cx, cy, r, gridAngles, plotAreaEdgeColor, 1);

        //
        // The layers, then their data labels above all layers
        //
        for (int i = 0; i < layers.size(); ++i)
            ((PolarLayer)layers.elementAt(i)).onPaint();
        // Labels are drawn in a second pass, so no layer covers another layer's labels.
        for (int i = 0; i < layers.size(); ++i)
            ((PolarLayer)layers.elementAt(i)).drawLabels();

        // Marks in front of the data
        rAxis.drawMarkLinesR(cx, cy, gridAngles, true);

        //
        // The angular labels around the plot area, and the radial axis
        //
        drawAngularLabels(cx, cy, r);
        // The radial axis comes last and sits above everything else.
        rAxis.paint();
    }

    //
    // Draw the labels of the angular axis outside the plot area, each aligned away from the
    // center.
    //
    private void drawAngularLabels(int cx, int cy, int r)
    {
        TextBoxImpl2 prototype = (TextBoxImpl2)aAxis.getLabelStyle();
        double[] ticks = aAxis.getTicks();
        // done holds the angles of the labels already drawn.
        double[] done = new double[ticks.length];
        int noOfDone = 0;
        for (int i = 0; i < ticks.length; ++i)
        {
            AxisLabel label = aAxis.getAxisLabel(ticks[i]);
            if ((label == null) || label.is(1) || label.is(4) || ase.isEmpty(label.getLabel()))
                continue;

            // A label at the same angle as an earlier one (360 after 0) is not drawn again.
            double angle = aAxis.getExactCoor(ticks[i]);
            boolean isNew = true;
            for (int j = 0; j < noOfDone; ++j)
                isNew = isNew && (Math.abs(ase.pmod(done[j] - angle + 180, 360) - 180) > 1e-6);
            // Ticks out of range are skipped without being recorded in done.
            if (!isNew || !aAxis.isInRange(ticks[i]))
                continue;
            done[noOfDone++] = angle;

            double sinA = Math.sin(Math.toRadians(angle));
            double cosA = Math.cos(Math.toRadians(angle));
            // Labels sit angularLabelGap pixels outside the circle, in the direction of their
            // angle.
            int x = (int)Math.round(cx + (r + angularLabelGap) * sinA);
            int y = (int)Math.round(cy - (r + angularLabelGap) * cosA);

            // The side of the text box that faces the center is put at the point: its left for
            // labels on the right, its bottom for labels at the top, and so on.
            int hPos = (sinA > 0.3) ? 0 : ((sinA < -0.3) ? 2 : 1);
            int vPos = (cosA > 0.3) ? 0 : ((cosA < -0.3) ? 2 : 1);
            int[][] alignments = { { 1, 2, 3 }, { 4, 5, 6 }, { 7, 8, 9 } };

            // Each label uses a copy, so setting its text and origin leaves the shared label style
            // unchanged.
            TextBoxImpl2 t = (TextBoxImpl2)prototype.makeCopy();
            t.setText(label.getLabel());
            t.setOrigin(x, y, alignments[vPos][hPos]);
            t.setAlignment(alignments[vPos][hPos]);
            t.paint(drawarea);
        }
    }

    //
    // The image map of the layers, the top layer first
    //
    String onGetHTMLImageMap(String url, String queryFormat, String extraAttr, int offsetX,
        int offsetY)
    {
        // url "{disable}" turns the image map off
        if ((url != null) && url.equals("{disable}"))
            return null;

        StringBuffer buffer = new StringBuffer();
        // The map is built from the last layer to the first. Browsers give overlapping areas to
        // the first one listed, so top layers win.
        for (int i = layers.size() - 1; i >= 0; --i)
        {
            String map = ((PolarLayer)layers.elementAt(i)).getHTMLImageMap(url, queryFormat, extraAttr,
                offsetX, offsetY);
            // Layers with no map add nothing. With no layers, the result is an empty string, not
            // null.
            if (!ase.isEmpty(map))
                buffer.append(map);
        }
        return buffer.toString();
    }
}
