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
        throw new UnsupportedOperationException("[surface-polar]");
    }
}
