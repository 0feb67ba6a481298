package RalriTia;

//
// Tick generation on a linear scale: ticks are evenly spaced by the increment.
//
class LinearTickGenerator extends TickGenerator
{
    double tickAdd(double tick, double increment)
    {
        return tick + increment;
    }

    //
    // The ticks of a reversed range are the same lattice; the first one is moved to the
    // lattice point at or below the lower limit.
    //
    double tickReverse(double lowerLimit, double upperLimit, double tickPos, double tickInc)
    {
        // A zero increment would divide by zero, so the position is kept as is.
        if (tickInc == 0)
            return tickPos;
        // Example: lowerLimit 3, tickPos 10, tickInc 4 gives floor(-7 / 4) = -2, so 10 - 8 = 2,
        // the lattice point at or below 3.
        return tickPos + Math.floor((lowerLimit - tickPos) / tickInc) * tickInc;
    }
}
