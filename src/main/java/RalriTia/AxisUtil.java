package RalriTia;

//
// Helpers for axis scaling: logarithms and calendar aware time ticks.
//
class AxisUtil
{
    // A time increment that is a multiple of this (30 days) counts as whole calendar months.
    private static final double monthUnit = 2592000;

    //
    // Base 10 logarithm.
    //
    static double log10(double v)
    {
        return Math.log10(v);
    }

    //
    // The number of calendar months an increment stands for, or 0 if it is a plain number of
    // seconds. Multiples of 30 days are months (so 360 days is a year).
    //
    private static long getMonths(double inc)
    {
        // Anything shorter than 30 days either way, including 0, is plain seconds.
        if (Math.abs(inc) < monthUnit)
            return 0;
        double m = inc / monthUnit;
        double rm = Math.floor(m + 0.5);
        // The 1e-9 tolerance absorbs rounding in the division. For example, 7776000 / 2592000 = 3
        // gives 3 months, while 40 days (3456000) gives 1.33 and so 0.
        return (Math.abs(m - rm) < 1e-9) ? (long)rm : 0;
    }

    //
    // Adds a time tick increment to a chart time. Increments that are multiples of 30 days
    // move by calendar months (multiples of 360 days by calendar years); others are seconds.
    //
    static double addTimeTick(double t, double inc)
    {
        long months = getMonths(inc);
        if (months == 0)
            return t + inc;
        // Only the whole seconds go through DateTime, and the fraction is added back after the
        // month step. For example, 100.25 moved by a month keeps its .25.
        double base = Math.floor(t);
        DateTime dt = new DateTime((long)base);
        if (months > 0)
            dt.add(0, (int)months, 0, 0, 0, 0);
        else
            dt.sub(0, (int)-months, 0, 0, 0, 0);
        return dt.getTime() + (t - base);
    }

    //
    // Aligns a chart time down to the calendar unit of a tick increment: the start of the year
    // for multiples of 360 days, the start of the month for multiples of 30 days, midnight for
    // increments of a day or more, else a multiple of the increment.
    //
    static double timeFloor(double t, double inc)
    {
        inc = Math.abs(inc);
        // A zero or NoValue increment leaves t as it is, avoiding a division by zero below.
        if ((inc == 0) || (inc == Chart.NoValue))
            return t;
        DateTime dt = new DateTime((long)Math.floor(t));
        long months = getMonths(inc);
        if (months != 0)
        {
            // 12 months (360 days) or a multiple of it aligns to 1 January.
            if (months % 12 == 0)
                return new DateTime(dt.getYear(), 1, 1).getTime();
            return new DateTime(dt.getYear(), dt.getMonth(), 1).getTime();
        }
        if (inc >= 86400)
            return new DateTime(dt.getYear(), dt.getMonth(), dt.getDay()).getTime();
        // For example, t = 7250 with inc = 3600 gives 3600. Math.floor also rounds negative times
        // down, not toward zero.
        return Math.floor(t / inc) * inc;
    }
}
