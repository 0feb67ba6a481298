package RalriTia;

//
// Collects line segments and joins them into curves that are drawn as polylines.
//
class CurveTracer
{
    //
    // Removes all segments.
    //
    void reset()
    {
        throw new UnsupportedOperationException("[base]");
    }

    //
    // Adds a line segment from (x1, y1) to (x2, y2).
    //
    void addSegment(double x1, double y1, double x2, double y2)
    {
        throw new UnsupportedOperationException("[base]");
    }

    //
    // Draws the curves on the draw area.
    //
    void render(DrawArea d, int offsetX, int offsetY, int color, int lineWidth, double tolerance,
        boolean swapXY, boolean closed)
    {
        throw new UnsupportedOperationException("[base]");
    }
}
