package RalriTia;

//
// Array and range helpers for the contour layer.
//
class ArrayUtil
{
    //
    // Limits v to the range [lower, upper].
    //
    static double bound(double lower, double v, double upper)
    {
        return ase.bound(lower, v, upper);
    }

    //
    // The length of an array, with null counting as 0.
    //
    static int getLength(double[] a)
    {
        return ase.getLength(a);
    }

    //
    // The index of the first element equal to v, or -1 if none.
    //
    static int indexOf(double[] a, double v)
    {
        return ase.indexOf(a, v);
    }

    //
    // Checks if a <= b <= c.
    //
    static boolean isAscending(double a, double b, double c)
    {
        // Both ends are inclusive. Any NaN argument gives false.
        return (a <= b) && (b <= c);
    }
}
