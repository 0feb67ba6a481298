package RalriTia;

import java.util.Date;

//A class to generate random number series
public class RanSeries
{
    //<summary>
    //Create a random number series generator
    //</summary>
    //<param name="seed">A random number seed</param>
    public RanSeries(int seed)
    {
        // The same seed always gives the same series.
        rangen = new ISSACRan(seed);
    }

    //<summary>
    //Generates a random series of values between certain min / max data range
    //</summary>
    //<param name="n">The number of values in the series</param>
    //<param name="min">The minimum data range</param>
    //<param name="max">The maximum data range</param>
    //<returns>An array of double-precision numbers that represents the random series</returns>
    public double[] getSeries(int n, double min, double max)
    {
        double[] ret = new double[n];
        for (int i = 0; i < n; ++i)
            ret[i] = rangen.getRandomNo(max - min) + min;
        return ret;
    }

    //<summary>
    //Generates a random series of values by starting with an initial value, and adding a
    //random increment within limits
    //</summary>
    //<param name="n">The number of values in the series</param>
    //<param name="start">The initial value</param>
    //<param name="min">The minimum increment</param>
    //<param name="max">The maximum increment</param>
    //<param name="lowerLimit">The lower limit of the series</param>
    //<param name="upperLimit">The upper limit of the series</param>
    //<returns>An array of double-precision numbers that represents the random series</returns>
    //
    //The random increment is between the minimum increment and maximum increment. The increment can be
    //a negative value. Values after the initial one are kept between the lower limit and the upper limit.
    //
    public double[] getSeries2(int n, double start, double min, double max, double lowerLimit, double
        upperLimit)
    {
        double[] ret = new double[n];
        for (int i = 0; i < n; ++i)
        {
            // The first value is always the given start, even if it is outside the limits.
            ret[i] = start;
            start = getRandomNo(start, min, max, lowerLimit, upperLimit);
        }
        return ret;
    }

    //<summary>
    //Generates a random series of values by starting with an initial value, and adding a
    //random increment above a lower limit
    //</summary>
    //<param name="n">The number of values in the series</param>
    //<param name="start">The initial value</param>
    //<param name="min">The minimum increment</param>
    //<param name="max">The maximum increment</param>
    //<param name="lowerLimit">The lower limit of the series</param>
    //<returns>An array of double-precision numbers that represents the random series</returns>
    //
    //The random increment is between the minimum increment and maximum increment. The increment can be
    //a negative value. Values after the initial one are kept above the lower limit.
    //
    public double[] getSeries2(int n, double start, double min, double max, double lowerLimit)
    {
        // 1E308 acts as an upper limit that no value reaches.
        return getSeries2(n, start, min, max, lowerLimit, 1E308);
    }

    //<summary>
    //Generates a random series of values by starting with an initial value, and adding a
    //random increment.
    //</summary>
    //<param name="n">The number of values in the series</param>
    //<param name="start">The initial value</param>
    //<param name="min">The minimum increment</param>
    //<param name="max">The maximum increment</param>
    //<returns>An array of double-precision numbers that represents the random series</returns>
    //
    //The random increment is between the minimum increment and maximum increment. The increment can be
    //a negative value.
    //
    public double[] getSeries2(int n, double start, double min, double max)
    {
        return getSeries2(n, start, min, max, -1E308, 1E308);
    }

    //<summary>
    //Same as getSeries2.
    //</summary>
    public double[] getSeries(int n, double start, double min, double max, double lowerLimit, double
        upperLimit)
    {
    	return getSeries2(n, start, min, max, lowerLimit, upperLimit);
    }

    public double[] getSeries(int n, double start, double min, double max, double lowerLimit)
    {
        return getSeries2(n, start, min, max, lowerLimit);
    }

    public double[] getSeries(int n, double start, double min, double max)
    {
        return getSeries2(n, start, min, max);
    }

    //<summary>
    //Generates a series of timestamps
    //</summary>
    //<param name="n">The number of timestamps in the series</param>
    //<param name="start">The first timestamp in the series</param>
    //<param name="increment">The timestamp increment between elements.</param>
    //<param name="weekDayOnly">If true, only weekdays are generated. If false, and the increment is a small
    //number, the timestamp in the series is constructed by adding the increment to the first timestamp.
    //Otherwise, (i.e. if the increment is a large number or if "weekDayOnly" is true), the timestamps
    //are constructed by adding the increment in a month arithmetic fashion.</param>
    //<returns>An array of double numbers that represents the series</returns>
    public double[] getDateSeries(int n, double start, double increment, boolean weekDayOnly)
    {
        double[] ret = new double[n];
        // Increments of 30 days or more, or weekday-only series, use calendar arithmetic so months
        // and years land on the same day rather than drifting.
        if ((increment >= (24 * 3600 * 30)) || weekDayOnly)
        {
            //
            // Need to deal with months...
            //

            //round the increment to whole seconds
            long x = (long)ase.round(increment);

            //work out the number of seconds, minutes, hours, days, months and years to increment
            boolean add = x >= 0;
            // A negative increment steps back with the same split taken from its magnitude.
            if (!add)
                x = -x;

            int sec = (int)(x % 60);
            x /= 60;

            int min = (int)(x % 60);
            x /= 60;

            int hour = (int)(x % 24);
            x /= 24;

            int day = (int)(x % 30);
            x /= 30;

            int month = (int)(x % 12);
            int year = (int)(x / 12);

            DateTime t = new DateTime((long)ase.round(start));
            for(int i = 0; i < n; ++i)
            {
                ret[i] = t.getTime();
                do
                {
                    if (add)
                        t.add(year, month, day, hour, min, sec);
                    else
                        t.sub(year, month, day, hour, min, sec);
                } while(weekDayOnly && ((t.getWeekDay() == 0) || (t.getWeekDay() == 6)));
            }
        }
        else
        {
            //
            // Seconds incrementing
            //
            for(int i = 0; i < n; ++i)
            {
                ret[i] = start;
                start += increment;
            }
        }
        return ret;
    }

    //<summary>
    //Generates a series of timestamps
    //</summary>
    //<param name="n">The number of timestamps in the series</param>
    //<param name="start">The first timestamp in the series</param>
    //<param name="increment">The timestamp increment between elements.</param>
    //<returns>An array of double numbers that represents the series</returns>
    public double[] getDateSeries(int n, double start, double increment)
    {
        return getDateSeries(n, start, increment, false);
    }

    //<summary>
    //Generates a series of timestamps
    //</summary>
    //<param name="n">The number of timestamps in the series</param>
    //<param name="start">The first timestamp in the series</param>
    //<param name="increment">The timestamp increment between elements.</param>
    //<param name="weekDayOnly">If true, only weekdays are generated. If false, and the increment is a small
    //number, the timestamp in the series is constructed by adding the increment to the first timestamp.
    //Otherwise, (i.e. if the increment is a large number or if "weekDayOnly" is true), the timestamps
    //are constructed by adding the increment in a month arithmetic fashion.</param>
    //<returns>An array of dates that represents the series</returns>
    public Date[] getDateSeries(int n, Date start, double increment, boolean weekDayOnly)
    {
        return RalriTia.Chart.NTime(getDateSeries(n, RalriTia.Chart.CTime(start), increment,
            weekDayOnly));
    }

    //<summary>
    //Generates a series of timestamps
    //</summary>
    //<param name="n">The number of timestamps in the series</param>
    //<param name="start">The first timestamp in the series</param>
    //<param name="increment">The timestamp increment between elements.</param>
    //<returns>An array of dates that represents the series</returns>
    public Date[] getDateSeries(int n, Date start, double increment)
    {
        return getDateSeries(n, start, increment, false);
    }

    //
    // get random values
    //
    private ISSACRan rangen;

    private double getRandomNo(double start, double min, double max, double lowerLimit, double
        upperLimit)
    {
    	double ret = 0.0;
        // Up to 10 tries are made to land within the limits before falling back to the nearest
        // limit.
        for(int tries = 0; tries < 10; ++tries)
        {
            ret = start + rangen.getRandomNo(max - min) + min;
            if ((ret >= lowerLimit) && (ret <= upperLimit))
                break;
        }

        //
        // if unable to find a value after 10 tries, just give up and use the limit
        //
        if (ret < lowerLimit)
            return lowerLimit;
        else if (ret > upperLimit)
            return upperLimit;
        else
            return ret;
    }
}
