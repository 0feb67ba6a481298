package RalriTia;

/// <summary>
/// A rectangular background with an edge, rounded corners and a raised effect.
/// </summary>
public abstract class Box extends DrawObj
{
    /// Paints a box background. A corner radius of -1 takes the chart's default.
    static void paintBackground(DrawArea d, BaseChart c, int x1, int y1, int x2, int y2, int r1, int r2, int r3,
        int r4, int edgeColor, int fillColor, int raisedEffect)
    {
        throw new UnsupportedOperationException("[draw]");
    }
}
