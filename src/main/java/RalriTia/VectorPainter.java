package RalriTia;

//
// Draws the arrows of a VectorLayer or PolarVectorLayer, and the arrow icons for the legend.
//
class VectorPainter
{
    VectorPainter()
    {
    }

    //
    // Set the arrow head shape as a polygon of x, y pairs.
    //
    void setArrowHead(int[] polygon)
    {
        throw new UnsupportedOperationException("[xy]");
    }

    //
    // Set the arrow head size.
    //
    void setArrowHead(int width, int height)
    {
        throw new UnsupportedOperationException("[xy]");
    }

    //
    // Set the arrow stem shape as a polygon of x, y pairs.
    //
    void setArrowStem(int[] polygon)
    {
        throw new UnsupportedOperationException("[xy]");
    }

    //
    // Set the size of the legend icon.
    //
    void setIconSize(int height, int width)
    {
        throw new UnsupportedOperationException("[xy]");
    }

    //
    // Draw an arrow starting at (x, y) pointing at angle degrees (clockwise from up) with the
    // given length in pixels.
    //
    void drawArrow(DrawArea d, int x, int y, double angle, double length, int lineWidth, int color,
        int edgeColor, int shadowColor, int shadowEdgeColor)
    {
        throw new UnsupportedOperationException("[xy]");
    }

    //
    // Get the image map polygon of an arrow.
    //
    int[] getImageMap(int x, int y, double length, double angle)
    {
        throw new UnsupportedOperationException("[xy]");
    }

    //
    // Get the legend icon of an arrow.
    //
    Shape getVectorIcon(int lineWidth, int color, int edgeColor, int shadowColor, int shadowEdgeColor)
    {
        throw new UnsupportedOperationException("[xy]");
    }
}
