package RalriTia;

/// <summary>
/// A painted part of a pie sector: the top, the bottom (or shadow), a curved side or a flat side.
/// PieChart sorts the surfaces so that the nearest comes first, then paints them from the last
/// to the first.
/// </summary>
class SectorSurface implements Comparable
{
    //
    // The sector the surface belongs to
    //
    Sector sector;

    //
    // The outline of the surface in pixels
    //
    double[] x;
    double[] y;

    //
    // The fill color, the edge color and the edge width
    //
    int fillColor;
    int edgeColor;
    int edgeWidth;

    //
    // Depth order keys: the group (sectors raised higher paint later), the kind of surface
    // (bottom 0, side 1, top 2) and the nearness (the lowest screen y of the surface).
    //
    int group;
    int kind;
    double nearness;

    SectorSurface(Sector sector, double[] x, double[] y, int fillColor, int edgeColor, int edgeWidth,
        int group, int kind, double nearness)
    {
        this.sector = sector;
        this.x = x;
        this.y = y;
        this.fillColor = fillColor;
        this.edgeColor = edgeColor;
        this.edgeWidth = edgeWidth;
        this.group = group;
        this.kind = kind;
        this.nearness = nearness;
    }

    //
    // Nearest first
    //
    public int compareTo(Object o)
    {
        throw new UnsupportedOperationException("[pie-pyramid]");
    }

    //
    // Paints the surface
    //
    void paint(DrawArea d)
    {
        throw new UnsupportedOperationException("[pie-pyramid]");
    }
}
