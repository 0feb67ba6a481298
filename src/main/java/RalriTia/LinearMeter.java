package RalriTia;

/// <summary>
/// A linear meter. It draws what every chart has: the background, the border, titles and
/// texts; as a MultiChart holding no charts, it adds nothing else and has no hot spots.
/// </summary>
public class LinearMeter extends MultiChart
{
    /// <summary>
    /// Creates a linear meter of the given size, background colour, border colour and raised
    /// effect.
    /// </summary>
    public LinearMeter(int width, int height, int bgColor, int edgeColor, int raisedEffect)
    {
        // Each shorter constructor leaves the omitted arguments to MultiChart's own defaults.
        super(width, height, bgColor, edgeColor, raisedEffect);
    }

    public LinearMeter(int width, int height, int bgColor, int edgeColor)
    {
        super(width, height, bgColor, edgeColor);
    }

    public LinearMeter(int width, int height, int bgColor)
    {
        super(width, height, bgColor);
    }

    public LinearMeter(int width, int height)
    {
        super(width, height);
    }
}
