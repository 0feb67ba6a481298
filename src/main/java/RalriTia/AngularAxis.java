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
