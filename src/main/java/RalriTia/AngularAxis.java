package RalriTia;

//
// An angular axis is the axis around a polar chart. Its coordinates are angles in degrees,
// measured clockwise from the top, so a full circle is an axis of length 360.
//
public class AngularAxis
    extends Axis
{
    //
    // Constructor
    //
    AngularAxis(BaseChart parent, DrawArea drawarea, Formatter formatter)
    {
        super(parent, drawarea, formatter);

        // The axis spans the full circle, so a coordinate is an angle in degrees.
        setLength(360);
    }

    //
    // Text or number labels go at the positions 0 to n - 1 around the circle. The scale runs to
    // n, so the positions are spread evenly and the last label does not fall on the first.
    //
    public TextBox setLabels(String[] labels)
    {
        TextBox ret = super.setLabels(labels);
        // The scale is only widened for scale type 2. With 4 labels at positions 0 to 3, the scale
        // runs to 4, so the labels fall 90 degrees apart.
        if ((labels != null) && (labels.length > 0) && (getScaleType() == 2))
            setEnumScale(getMinValue(), getMaxValue() + 1);
        return ret;
    }

    public TextBox setLabels(double[] labels, String formatString)
    {
        TextBox ret = super.setLabels(labels, formatString);
        if ((labels != null) && (labels.length > 0) && (getScaleType() == 2))
            setEnumScale(getMinValue(), getMaxValue() + 1);
        return ret;
    }

    //
    // Layout the axis. Unless a scale has been set, the values are degrees too, with a label
    // every 30 degrees.
    //
    void layout(double minValue, double maxValue)
    {
        if (getScaleType() == 0)
            setLinearScale(0, 360, 30);
        super.layout(minValue, maxValue);
    }
}
