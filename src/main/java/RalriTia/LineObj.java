package RalriTia;

/// <summary>
/// A LineObj is a line drawn on the plot area, such as the line of a LineLayer or of a Mark. It
/// answers the y coordinate of the line at a given x coordinate, which lets an InterLineLayer
/// (through DrawArea.vFill) fill the region between two lines.
/// </summary>
public abstract class LineObj
{
    //
    // Set by getY: whether the segment at the x coordinate just looked up is a gap segment (the
    // segment leaving a point whose next point is missing).
    //
    boolean isIsolated;

    //
    // Get the y coordinate of the line at the x coordinate. Both are relative to the origin of
    // the line (the plot area top left corner). Returns 1.7E308 where the line has no point.
    //
    abstract double getY(double x);
}
