package RalriTia;

//
// Tick generation on a log scale. Positions and increments are in log10 units. Besides plain
// increments, two special increments are understood: 1.5E308 steps through the integer
// multiples of powers of 10 (1, 2, 3, ... 9, 10, 20, ...) and 1.6E308 steps through 1, 2 and 5
// times powers of 10. TickGenerator turns a reversed range around, so the steps are upwards.
//
class LogTickGenerator extends TickGenerator
{
    // log10(2) and log10(5), the positions of 2 and 5 within a power of 10.
    static final double log2Value = Math.log10(2);
    static final double log5Value = Math.log10(5);

    private static final double err = 1E-6;

    double tickAdd(double tick, double increment)
    {
        if ((increment != 1.5E308) && (increment != 1.6E308))
            return tick + increment;
        // err lets a tick that rounding left just under a power of 10, such as 0.9999999, count as
        // the next decade.
        double intg = Math.floor(tick + err);
        // m is the multiplier within the decade, from 1 up to 10.
        double m = Math.pow(10, tick - intg);
        if (increment == 1.5E308)
        {
            // next integer multiple
            double k = Math.floor(m + err) + 1;
            // Example: at 3 (m = 3), k = 4 and the next tick is log10(4). At 9, k = 10, so the
            // next tick is the next power of 10.
            return (k >= 10) ? intg + 1 : intg + Math.log10(k);
        }
        // next of 1, 2, 5
        if (m < 2 - err)
            return intg + log2Value;
        else if (m < 5 - err)
            return intg + log5Value;
        // A multiplier of 5 or more moves to the next power of 10.
        return intg + 1;
    }

    //
    // The first tick of a reversed range: the power of 10 at or below the lower limit for the
    // special increments, else the lattice point at or below the lower limit.
    //
    double tickReverse(double lowerLimit, double upperLimit, double tickPos, double tickInc)
    {
        if ((tickInc == 1.5E308) || (tickInc == 1.6E308))
            return Math.floor(lowerLimit);
        if (tickInc == 0)
            return tickPos;
        return tickPos + Math.floor((lowerLimit - tickPos) / tickInc) * tickInc;
    }
}
