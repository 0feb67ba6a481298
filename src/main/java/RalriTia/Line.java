package RalriTia;

/// <summary>
/// A straight line added to a chart (BaseChart.addLine).
/// </summary>
public class Line extends DrawObj
{
    private int x1;
    private int y1;
    private int x2;
    private int y2;
    private int color = -65535;
    private int width = 1;

    /// Sets the end points of the line.
    public void setPos(int x1, int y1, int x2, int y2)
    {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    /// Sets the line colour.
    public void setColor(int c)
    {
        color = c;
    }

    /// Sets the line width in pixels.
    public void setWidth(int w)
    {
        width = w;
    }

    /**
     * Until setPos is called, both end points are (0, 0). The width defaults to 1.
     */
    void paint(DrawArea d)
    {
        d.line(x1, y1, x2, y2, color, width);
    }
}
