package RalriTia;

/// <summary>
/// An object drawn on a chart in z order. Objects with z up to 4095 are drawn below the chart,
/// the others on top of it.
/// </summary>
public abstract class DrawObj implements Comparable
{
    // The z order, drawn from low to high
    int z = 0x1000;

    /// Sets the z order of the object.
    public void setZOrder(int z)
    {
        this.z = z;
    }

    public int compareTo(Object o)
    {
        // Throws ClassCastException if o is not a DrawObj.
        int z2 = ((DrawObj)o).z;
        // Compares instead of subtracting, so extreme z values cannot overflow.
        return (z < z2) ? -1 : ((z == z2) ? 0 : 1);
    }

    /// Draws the object to a DrawArea.
    abstract void paint(DrawArea d);
}
