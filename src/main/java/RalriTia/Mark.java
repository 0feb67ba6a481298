package RalriTia;

/// <summary>
/// A mark on an axis: a line across the plot area at a value, with a text label. By default the
/// label is drawn at the axis like a tick label; after setAlignment it is drawn along the line at
/// that alignment. Marks are drawn behind the chart content unless set to draw on top.
/// </summary>
public class Mark extends TextBoxImpl2
{
    // The axis value of the mark
    double value;

    // The line color and width
    int lineColor = Chart.LineColor;
    int lineWidth = 1;

    // The color of the tick drawn at the axis for the mark
    int tickColor = Chart.LineColor;

    // Whether the mark is drawn on top of the chart content
    boolean onTop = false;

    // Whether the label is drawn at the axis like a tick label
    boolean textAsTicks = true;

    // The axis of the mark
    private Axis axis;

    Mark(DrawArea d, Axis axis)
    {
        super(d);
        this.axis = axis;
        // Until setAlignment is called, the label is drawn at the axis.
        alignment = -1;
    }

    //
    // The label is drawn along the line at the given alignment, instead of at the axis.
    //
    public void setAlignment(int alignment)
    {
        super.setAlignment(alignment);
        // Any call to setAlignment switches off tick-style labels. Nothing in this class switches
        // them back on.
        textAsTicks = false;
    }

    public void setValue(double value)
    {
        this.value = value;
    }

    public void setLineWidth(int width)
    {
        lineWidth = width;
    }

    public void setDrawOnTop(boolean b)
    {
        onTop = b;
    }

    //
    // Set the line color; the text and tick take the same color.
    //
    public void setMarkColor(int lineColor)
    {
        setMarkColor(lineColor, -1, -1);
    }

    public void setMarkColor(int lineColor, int textColor)
    {
        setMarkColor(lineColor, textColor, -1);
    }

    //
    // Set the line, text and tick colors. -1 for the text or tick color means the line color.
    //
    public void setMarkColor(int lineColor, int textColor, int tickColor)
    {
        this.lineColor = lineColor;
        // The font color takes the line color when textColor is -1.
        setFontColor((textColor == -1) ? lineColor : textColor);
        this.tickColor = (tickColor == -1) ? lineColor : tickColor;
    }

    //
    // The line of the mark across the plot area, for use with an InterLineLayer. Its y
    // coordinate is the position of the mark value from the plot area top for a vertical axis,
    // and from the plot area left for a horizontal one (a chart with swapped axes).
    //
    public LineObj getLine()
    {
        return new LineObj()
        {
            double getY(double x)
            {
                // A mark line has no points or gaps, so it is never a gap segment.
                isIsolated = false;
                // The value is read on every call, so later setValue calls move a line obtained
                // earlier.
                double coor = axis.getExactCoor(value);
                // For a vertical axis, the coordinate is flipped against the axis length. Length
                // 200 and coor 50 give 150 from the top.
                return axis.isVertical() ? axis.getLength() - coor : coor;
            }
        };
    }

    //
    // The image map coordinates of the label, after the chart has been drawn.
    //
    public String getImageCoor(int offsetX, int offsetY)
    {
        // A label that is empty or in an invisible color has no image map coordinates.
        if (!hasVisibleText())
            return null;
        return util.makeImageCoor(getPreciseCoor(), offsetX, offsetY);
    }

    boolean isInRange()
    {
        return axis.isInRange(value);
    }

    boolean hasVisibleLine()
    {
        // A width of 0 or less, or an invisible color, hides the line.
        return (lineWidth > 0) && isVisibleColor(lineColor);
    }

    boolean hasVisibleText()
    {
        return !ase.isEmpty(text) && isVisibleColor(getTextColor());
    }
}
