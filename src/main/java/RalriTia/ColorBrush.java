package RalriTia;

/// <summary>
/// A ColorBrush gives the colour of each pixel of an area. DrawArea.dynamicColor turns a brush into
/// a colour id that the drawing calls accept.
/// </summary>
abstract class ColorBrush
{
    /// The colour at pixel (x, y).
    abstract int getColor(int x, int y);
}
