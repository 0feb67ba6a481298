package RalriTia;

//
// Index and range helpers for tables.
//
class Util
{
    //
    // Limits v to the range [lower, upper].
    //
    static int bound(int lower, int v, int upper)
    {
        return ase.bound(lower, v, upper);
    }

    //
    // Checks if index is a valid index of an array of the given size.
    //
    static boolean isArrayBound(int size, int index)
    {
        // False for every negative index, and for every index when size is 0 or less, so an empty
        // array has no valid index.
        return (index >= 0) && (index < size);
    }

    //
    // Checks if v is within the range [lower, upper].
    //
    static boolean isBound(double lower, double v, double upper)
    {
        return ase.isBound(lower, v, upper);
    }

    //
    // Modulus that is never negative for a positive divisor.
    //
    static double pmod(double a, double b)
    {
        return ase.pmod(a, b);
    }
}
