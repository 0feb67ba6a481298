package RalriTia;

/// <summary>
/// A rectangular box: the base of boxes such as TextBox, and the painting of a box background
/// with an edge, rounded corners and a raised effect.
/// </summary>
public abstract class Box extends DrawObj
{
    /// Paints a box background from (x1, y1) to (x2, y2) inclusive, with corner radii r1
    /// (top-left), r2 (top-right), r3 (bottom-right) and r4 (bottom-left); a negative radius is
    /// no rounding.
    static void paintBackground(DrawArea d, BaseChart c, int x1, int y1, int x2, int y2, int r1, int r2, int r3,
        int r4, int edgeColor, int fillColor, int raisedEffect)
    {
        // Negative radii are clamped to 0, so roundedRect draws a square corner. For example, r1 =
        // -1 gives a sharp top-left corner.
        d.roundedRect(x1, y1, x2, y2, Math.max(0, r1), Math.max(0, r2), Math.max(0, r3), Math.max(0, r4),
            edgeColor, fillColor, raisedEffect);
    }
}
