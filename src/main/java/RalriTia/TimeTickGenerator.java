package RalriTia;

//
// Tick generation on a date/time scale. Increments that are multiples of 30 days step by
// calendar months, multiples of 360 days by calendar years (see AxisUtil.addTimeTick).
//
class TimeTickGenerator extends TickGenerator
{
    double tickAdd(double tick, double increment)
    {
        return AxisUtil.addTimeTick(tick, increment);
    }

    //
    // The first tick of a reversed range: the tick sequence through tickPos is followed down
    // (or up) to the last tick at or below the lower limit.
    //
    double tickReverse(double lowerLimit, double upperLimit, double tickPos, double tickInc)
    {
        if (tickInc <= 0)
            return tickPos;
        // Steps down to the first tick at or below the lower limit, then up again to the highest
        // tick still at or below it; each loop stops after 10000 steps.
        for (int i = 0; (i < 10000) && (tickPos > lowerLimit); ++i)
            tickPos = AxisUtil.addTimeTick(tickPos, -tickInc);
        for (int i = 0; i < 10000; ++i)
        {
            double next = AxisUtil.addTimeTick(tickPos, tickInc);
            if (next > lowerLimit)
                break;
            tickPos = next;
        }
        return tickPos;
    }
}
