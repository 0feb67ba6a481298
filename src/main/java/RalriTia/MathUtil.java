package RalriTia;

//
// Numeric helpers for auto-scaling.
//
class MathUtil
{
    //
    // Limits v to the range [lower, upper].
    //
    static double bound(double lower, double v, double upper)
    {
        return ase.bound(lower, v, upper);
    }

    //
    // Checks if a is an integer multiple of b, allowing the quotient to be off an integer by err.
    //
    static boolean isDivisible(double a, double b, double err)
    {
        // A zero divisor answers false instead of dividing.
        if (b == 0)
            return false;
        double q = a / b;
        // Example: 0.3 / 0.1 gives 2.9999999999999996. That rounds to 3, and the difference is
        // within any practical err.
        return Math.abs(q - Math.floor(q + 0.5)) <= err;
    }
}
