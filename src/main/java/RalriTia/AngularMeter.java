package RalriTia;

/// <summary>
/// An angular meter. It draws what every chart has: the background, the border, titles and
/// texts.
/// </summary>
public class AngularMeter extends BaseChart
{
    /// <summary>
    /// Creates an angular meter of the given size, background colour, border colour and raised
    /// effect.
    /// </summary>
    public AngularMeter(int width, int height, int bgColor, int edgeColor, int raisedEffect)
    {
        setSize(width, height);
        setBackground(bgColor, edgeColor, raisedEffect);
    }

    public AngularMeter(int width, int height, int bgColor, int edgeColor)
    {
        this(width, height, bgColor, edgeColor, 0);
    }

    public AngularMeter(int width, int height, int bgColor)
    {
        this(width, height, bgColor, 0xff000000, 0);
    }

    public AngularMeter(int width, int height)
    {
        this(width, height, 0xffff0000, 0xff000000, 0);
    }

    // The meter has no legend, layout or contents of its own.
    void onLayoutLegend()
    {
    }

    void onLayoutChart()
    {
    }

    void onPaint()
    {
    }

    // The meter has no hot spots.
    String onGetHTMLImageMap(String url, String queryFormat, String extraAttr, int offsetX,
        int offsetY)
    {
        return "";
    }
}
