package RalriTia;

/// <summary>
/// A Shape is something of a given size that can paint itself at a position in a DrawArea, such
/// as a legend icon or a symbol.
/// </summary>
abstract class Shape
{
    /// The width of the shape in pixels.
    abstract int getWidth();

    /// The height of the shape in pixels.
    abstract int getHeight();

    /// Paints the shape with its top-left corner at (x, y).
    abstract void paintAt(DrawArea d, int x, int y);
}
