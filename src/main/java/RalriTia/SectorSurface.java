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
        // A surface compared with anything other than a SectorSurface throws ClassCastException.
        SectorSurface s = (SectorSurface)o;
        // A shadow lies under every top and side, whatever the sector's raised depth
        if ((kind != s.kind) && ((kind == 0) || (s.kind == 0)))
            return (kind == 0) ? 1 : -1;
        // A higher group sorts nearer, so the back-to-front painting draws raised sectors later.
        if (group != s.group)
            return (group > s.group) ? -1 : 1;
        if (kind != s.kind)
            return (kind > s.kind) ? -1 : 1;
        // The arguments are swapped so that, within the same group and kind, the larger nearness
        // sorts first and paints last.
        return Double.compare(s.nearness, nearness);
    }

    //
    // Paints the surface
    //
    void paint(DrawArea d)
    {
        //
        // SameAsMainColor refers to the sector color, so the default edge color follows the
        // sector.
        //
        d.setColorTable(sector.color, Chart.SameAsMainColor);

        // A one-pixel edge goes with the fill in one call. Otherwise the fill is its own edge, and
        // a wider edge is drawn as separate lines.
        if ((edgeWidth == 1) && (edgeColor != Chart.Transparent))
            d.polygon(x, y, edgeColor, fillColor);
        else
        {
            d.polygon(x, y, fillColor, fillColor);
            if ((edgeWidth > 1) && (edgeColor != Chart.Transparent))
            {
                for (int i = 0; i < x.length; ++i)
                {
                    // Wrapping to 0 closes the outline from the last point back to the first.
                    int j = (i + 1) % x.length;
                    d.line(x[i], y[i], x[j], y[j], edgeColor, edgeWidth);
                }
            }
        }
    }
}
