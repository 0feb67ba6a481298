package RalriTia;

import java.util.Vector;

/// <summary>
/// One sector (slice) of a pie chart. PieChart sets its value, fraction and position, and the
/// sector lays out its label and hands out the surfaces to paint.
/// </summary>
public class Sector
{
    //
    // The sector number in the pie
    //
    int index;

    //
    // The data value and the fraction of the pie it takes
    //
    double value;
    double fraction;

    //
    // The angles in radians, 0 pointing up and increasing clockwise on screen. mAngle is the
    // middle angle of the sector.
    //
    double startAngle;
    double endAngle;
    double mAngle;

    //
    // The center of the top of the sector, and the radii
    //
    int cx;
    int cy;
    int rx;
    int ry;
    int rx2;
    int ry2;

    //
    // The offset from the top to the bottom of the sector, the projection angle, and whether the
    // pie has per-sector depths.
    //
    int xDepth;
    int yDepth;
    double ecc;
    boolean hasExtraDepth;

    //
    // The x-coordinate of the middle of the sector arc, or -1 if the sector has no label.
    //
    int midX;

    //
    // The explode distance of this sector alone. 0 means no explode and -1 the default distance.
    //
    int explodeDistance;

    //
    // Colors and styles. -1 means the chart default, filled in by PieChart during layout.
    //
    int color;
    int edgeColor;
    int edgeWidth;
    int joinLineColor;
    int joinLineWidth;
    int shadingMethod;

    //
    // The label
    //
    String labelText;
    TextBoxImpl labelStyle;
    int labelGap;
    int labelLayout;

    //
    // The accumulated vertical move of the label made by PieChart to avoid overlapping
    //
    int accMove;

    /// <summary>
    /// Creates the sector with the given sector number, using the data color of that number.
    /// </summary>
    Sector(int index)
    {
        this.index = index;
        value = Chart.NoValue;
        fraction = 0;
        color = Chart.DataColor + index;
        edgeColor = -1;
        edgeWidth = -1;
        joinLineColor = -1;
        joinLineWidth = -1;
        shadingMethod = -1;
        labelText = null;
        labelStyle = new TextBoxImpl();
        labelStyle.fontHeight = -1;
        labelGap = -1;
        labelLayout = -1;
        explodeDistance = 0;
        midX = -1;
        accMove = 0;
    }

    //
    // Sets the position and size of the sector
    //
    void setPos(int cx, int cy, int rx, int ry, int rx2, int ry2, double startAngle, double endAngle,
        int xDepth, int yDepth, double ecc, boolean hasExtraDepth)
    {
        throw new UnsupportedOperationException("[pie-pyramid]");
    }

    //
    // Lays out the sector label
    //
    void layoutText(DrawArea d)
    {
        throw new UnsupportedOperationException("[pie-pyramid]");
    }

    //
    // Draws the sector label and its join line
    //
    void drawText(DrawArea d)
    {
        throw new UnsupportedOperationException("[pie-pyramid]");
    }

    //
    // Adds the surfaces of a full pie (when this is the only sector with a value) to v
    //
    void getFullPie(DrawArea d, Vector v)
    {
        throw new UnsupportedOperationException("[pie-pyramid]");
    }

    //
    // Adds the surfaces of this sector to v
    //
    void getSurface(DrawArea d, Vector v)
    {
        throw new UnsupportedOperationException("[pie-pyramid]");
    }

    /// <summary>
    /// Gets the image map coordinates of the sector, shifted by the given offsets.
    /// </summary>
    public String getImageCoor(int offsetX, int offsetY)
    {
        throw new UnsupportedOperationException("[pie-pyramid]");
    }

    /// <summary>
    /// Gets the image map coordinates of the sector.
    /// </summary>
    public String getImageCoor()
    {
        return getImageCoor(0, 0);
    }

    /// <summary>
    /// Gets the image map coordinates of the sector label, shifted by the given offsets.
    /// </summary>
    public String getLabelCoor(int offsetX, int offsetY)
    {
        throw new UnsupportedOperationException("[pie-pyramid]");
    }

    /// <summary>
    /// Gets the image map coordinates of the sector label.
    /// </summary>
    public String getLabelCoor()
    {
        return getLabelCoor(0, 0);
    }

    /// <summary>
    /// Offsets this sector from the center of the pie.
    /// </summary>
    /// <param name="distance">The distance in pixels. -1 means the default, a quarter of the
    /// radius.</param>
    public void setExplode(int distance)
    {
        explodeDistance = distance;
    }

    /// <summary>
    /// Offsets this sector from the center of the pie by the default distance.
    /// </summary>
    public void setExplode()
    {
        setExplode(-1);
    }

    /// <summary>
    /// Sets the label format of this sector, overriding the chart's label format.
    /// </summary>
    public void setLabelFormat(String formatString)
    {
        labelStyle.text = formatString;
    }

    /// <summary>
    /// Sets the label style of this sector to use the given font, size and color.
    /// </summary>
    /// <returns>The label style object, to set other text attributes.</returns>
    public TextBox setLabelStyle(String font, double fontSize, int fontColor)
    {
        labelStyle.font = font;
        labelStyle.fontHeight = fontSize;
        labelStyle.textColor = fontColor;
        return labelStyle;
    }

    public TextBox setLabelStyle(String font, double fontSize)
    {
        return setLabelStyle(font, fontSize, Chart.TextColor);
    }

    public TextBox setLabelStyle(String font)
    {
        return setLabelStyle(font, 8, Chart.TextColor);
    }

    public TextBox setLabelStyle()
    {
        return setLabelStyle(null, 8, Chart.TextColor);
    }

    /// <summary>
    /// Sets the label position of this sector. A value above 0x7fff selects the side label
    /// layout, using the lower 15 bits as the label gap.
    /// </summary>
    /// <param name="pos">The label gap in pixels, optionally combined with 0x8000 for side
    /// labels.</param>
    /// <param name="joinLineColor">The color of the line joining the label and the sector. -1
    /// means the chart default.</param>
    public void setLabelPos(int pos, int joinLineColor)
    {
        if (pos <= 0x7fff)
        {
            labelGap = pos;
            labelLayout = Chart.CircleLayout;
        }
        else
        {
            labelGap = pos & 0x7fff;
            labelLayout = Chart.SideLayout;
        }
        this.joinLineColor = joinLineColor;
    }

    public void setLabelPos(int pos)
    {
        setLabelPos(pos, -1);
    }

    /// <summary>
    /// Sets the label layout method of this sector (Chart.SideLayout or Chart.CircleLayout) and
    /// the label gap.
    /// </summary>
    public void setLabelLayout(int layoutMethod, int pos)
    {
        labelLayout = layoutMethod;
        labelGap = pos;
    }

    public void setLabelLayout(int layoutMethod)
    {
        setLabelLayout(layoutMethod, -1);
    }

    /// <summary>
    /// Sets the fill color, the edge color and the join line color of this sector. -1 for the
    /// edge or join line color means the chart default.
    /// </summary>
    public void setColor(int color, int edgeColor, int joinLineColor)
    {
        this.color = color;
        this.edgeColor = edgeColor;
        this.joinLineColor = joinLineColor;
    }

    public void setColor(int color, int edgeColor)
    {
        this.color = color;
        this.edgeColor = edgeColor;
    }

    public void setColor(int color)
    {
        this.color = color;
    }

    /// <summary>
    /// Sets the shading method, the edge color and the edge width of this sector. -1 means the
    /// chart default.
    /// </summary>
    public void setStyle(int shadingMethod, int edgeColor, int edgeWidth)
    {
        this.shadingMethod = shadingMethod;
        this.edgeColor = edgeColor;
        this.edgeWidth = edgeWidth;
    }

    public void setStyle(int shadingMethod, int edgeColor)
    {
        this.shadingMethod = shadingMethod;
        this.edgeColor = edgeColor;
    }

    public void setStyle(int shadingMethod)
    {
        this.shadingMethod = shadingMethod;
    }

    /// <summary>
    /// Sets the color and width of the line joining the label and this sector.
    /// </summary>
    public void setJoinLine(int joinLineColor, int joinLineWidth)
    {
        this.joinLineColor = joinLineColor;
        this.joinLineWidth = joinLineWidth;
    }

    public void setJoinLine(int joinLineColor)
    {
        setJoinLine(joinLineColor, 1);
    }
}
