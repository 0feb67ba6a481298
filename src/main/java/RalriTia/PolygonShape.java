package RalriTia;

/// <summary>
/// A Shape drawn from a polygon given as x, y pairs on a 1000 x 1000 grid, with x from -500 to
/// 500 and y from 0 at the bottom to 1000 at the top.
/// </summary>
class PolygonShape extends Shape
{
    private int[] polygon;
    private int width;
    private int height;
    private int fillColor;
    private int edgeColor;

    PolygonShape(int[] polygon, int width, int height, int fillColor, int edgeColor)
    {
        this.polygon = polygon;
        this.width = width;
        this.height = height;
        this.fillColor = fillColor;
        this.edgeColor = edgeColor;
    }

    int getWidth()
    {
        return width;
    }

    int getHeight()
    {
        return height;
    }

    void paintAt(DrawArea d, int x, int y)
    {
        // The anchor is the bottom-centre pixel of the box. Both axes are scaled by (size - 1) /
        // 1000, so a width of 11 gives 0.01, and x from -500 to 500 spans -5 to 5 pixels around
        // the centre.
        d.polygonEx(polygon, x + (width - 1) / 2.0, y + height - 1, 0, (width - 1) / 1000.0, (height - 1) / 1000.0,
            edgeColor, fillColor);
    }
}
