package RalriTia;

/// <summary>
/// The title of an axis. Its alignment says where along the axis it goes (-1 = automatic), and
/// while its angle is left at the value AxisPainter marks as not given, the axis chooses the
/// angle (horizontal or vertical) with setDefaultFontAngle.
/// </summary>
class AxisTitle extends TextBoxImpl2
{
    // The angle AxisPainter sets as the explicit angle to mean that no angle has been given
    private static final double AutoAngle = 0.000135792468;

    // The angle chosen by the axis
    private int defaultAngle = 0;

    AxisTitle(DrawArea d)
    {
        super(d);
    }

    //
    // Whether the title has no text.
    //
    boolean isEmpty()
    {
        return ase.isEmpty(text);
    }

    //
    // Set the angle used while the user has not given one.
    //
    void setDefaultFontAngle(int angle)
    {
        // Invalidates only on a real change, so setting the same angle again redoes nothing.
        if (angle != defaultAngle)
        {
            defaultAngle = angle;
            invalidate();
        }
    }

    double getTextAngle()
    {
        double angle = super.getTextAngle();
        // The exact comparison holds because AxisPainter stores this very constant rather than a
        // computed angle. Any angle the user gives, even 0, is kept.
        return (angle == AutoAngle) ? defaultAngle : angle;
    }
}
