package RalriTia;

/// <summary>
/// An angular meter. It draws what every chart has: the background, the border, titles and
/// texts; as a MultiChart holding no charts, it adds nothing else and has no hot spots.
/// </summary>
public class AngularMeter extends MultiChart
{
    /// <summary>
    /// Creates an angular meter of the given size, background colour, border colour and raised
    /// effect.
    /// </summary>
    public AngularMeter(int width, int height, int bgColor, int edgeColor, int raisedEffect)
    {
        super(width, height, bgColor, edgeColor, raisedEffect);
    }

    /**
     * The shorter constructors leave the missing arguments to MultiChart's own defaults.
     */
    public AngularMeter(int width, int height, int bgColor, int edgeColor)
    {
        super(width, height, bgColor, edgeColor);
    }

    public AngularMeter(int width, int height, int bgColor)
    {
        super(width, height, bgColor);
    }

    public AngularMeter(int width, int height)
    {
        super(width, height);
    }
}
