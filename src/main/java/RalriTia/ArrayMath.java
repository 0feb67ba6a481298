package RalriTia;

//
// Operations on an array of numbers. An ArrayMath holds a copy of the array; the operations
// change that copy and return this ArrayMath so they can be chained, and result() gives the
// array. NoValue (1.7E308) elements are missing values and are skipped by min and max.
//
public class ArrayMath
{
    private double[] data;

    //
    // The marker given to the elements that a select operation does not select.
    //
    private static final double notSelected = -1.7E308;

    public ArrayMath(double[] a)
    {
        // The array is cloned, so the operations never change the caller's array. A null array
        // becomes an empty one.
        data = (a == null) ? new double[0] : (double[])a.clone();
    }

    //
    // The array after the operations.
    //
    public double[] result()
    {
        return data;
    }

    //
    // Replaces every element equal to a with b.
    //
    public ArrayMath replace(double a, double b)
    {
        for (int i = 0; i < data.length; ++i)
        {
            // The test is exact equality, so NaN is never replaced.
            if (data[i] == a)
                data[i] = b;
        }
        return this;
    }

    //
    // Takes the absolute value of each element (missing values stay missing).
    //
    public ArrayMath abs()
    {
        for (int i = 0; i < data.length; ++i)
        {
            if (data[i] != Chart.NoValue)
                data[i] = Math.abs(data[i]);
        }
        return this;
    }

    //
    // The largest element, or -1.7E308 if there is none.
    //
    public double max()
    {
        return max(data);
    }

    //
    // The smallest element, or 1.7E308 if there is none.
    //
    public double min()
    {
        return min(data);
    }

    //
    // The largest element of an array, skipping NoValue. With no element it is -1.7E308, below
    // the min of no element, so callers can tell an empty set by max < min.
    //
    static double max(double[] a)
    {
        // A NoValue element is never greater than any value, and a -1.7E308 element never beats
        // the start value.
        double ret = -1.7E308;
        for (int i = 0; i < ase.getLength(a); ++i)
        {
            if ((a[i] != Chart.NoValue) && (a[i] > ret))
                ret = a[i];
        }
        return ret;
    }

    //
    // The smallest element of an array, skipping NoValue (1.7E308, which is also the result
    // with no element).
    //
    static double min(double[] a)
    {
        // NoValue equals the start value, so it can never be smaller. It is skipped without a
        // test.
        double ret = Chart.NoValue;
        for (int i = 0; i < ase.getLength(a); ++i)
        {
            if (a[i] < ret)
                ret = a[i];
        }
        return ret;
    }

    //
    // Treating the elements as chart times, keeps the first element of each hour and marks the
    // others as not selected (-1.7E308). See selectStart.
    //
    public ArrayMath selectStartOfHour(int majorTickStep, int initialMargin)
    {
        return selectStart(0, majorTickStep, initialMargin);
    }

    public ArrayMath selectStartOfDay(int majorTickStep, int initialMargin)
    {
        return selectStart(1, majorTickStep, initialMargin);
    }

    //
    // Weeks start on Sunday.
    //
    public ArrayMath selectStartOfWeek(int majorTickStep, int initialMargin)
    {
        return selectStart(2, majorTickStep, initialMargin);
    }

    public ArrayMath selectStartOfMonth(int majorTickStep, int initialMargin)
    {
        return selectStart(3, majorTickStep, initialMargin);
    }

    public ArrayMath selectStartOfYear(int majorTickStep, int initialMargin)
    {
        return selectStart(4, majorTickStep, initialMargin);
    }

    //
    // The period (0 hour, 1 day, 2 week, 3 month, 4 year) a chart time is in, as a period
    // number, and in start[0] the chart time the period starts at.
    //
    private static long getPeriod(int periodType, double t, double[] start)
    {
        // floor and floorDiv put times before day 0 into the earlier period, not the later one.
        long secs = (long)Math.floor(t);
        long days = Math.floorDiv(secs, 86400);
        switch (periodType)
        {
            case 0:
            {
                long hours = Math.floorDiv(secs, 3600);
                start[0] = hours * 3600.0;
                return hours;
            }
            case 1:
                start[0] = days * 86400.0;
                return days;
            case 2:
            {
                // Day 0 (0001-01-01) is a Monday, so weeks counted from day -1 start on Sunday.
                long weeks = Math.floorDiv(days + 1, 7);
                start[0] = (weeks * 7 - 1) * 86400.0;
                return weeks;
            }
            case 3:
            {
                DateTime d = new DateTime(secs);
                start[0] = new DateTime(d.getYear(), d.getMonth(), 1).getTime();
                // year * 12 + month - 1 numbers months without repeats across years.
                return (long)d.getYear() * 12 + d.getMonth() - 1;
            }
            default:
            {
                DateTime d = new DateTime(secs);
                start[0] = new DateTime(d.getYear(), 1, 1).getTime();
                return d.getYear();
            }
        }
    }

    //
    // Keeps the elements that start a new period: an element whose period differs from the
    // element before it. The first element starts a period only if it is within initialMargin
    // seconds after the start of its period, so a partial first period is not labelled. Of the
    // elements so selected, every majorTickStep-th is kept (the first, then every step after it).
    // All other elements, including missing values, become -1.7E308.
    //
    private ArrayMath selectStart(int periodType, int majorTickStep, int initialMargin)
    {
        if (majorTickStep < 1)
            majorTickStep = 1;
        double[] start = new double[1];
        boolean hasPrevious = false;
        long previousPeriod = 0;
        int count = 0;
        for (int i = 0; i < data.length; ++i)
        {
            double t = data[i];
            // Elements that are already unselected stay unselected, and they do not update the
            // previous period. A second select therefore only thins the result of the first.
            if ((t == Chart.NoValue) || (t == notSelected) || Double.isNaN(t))
            {
                data[i] = notSelected;
                continue;
            }
            long period = getPeriod(periodType, t, start);
            boolean isStart = hasPrevious ? (period != previousPeriod) :
                (t - start[0] <= initialMargin);
            hasPrevious = true;
            previousPeriod = period;
            // count only advances on period starts. With a step of 2 and starts at elements 0, 5
            // and 9, elements 0 and 9 are kept.
            if (isStart && ((count++ % majorTickStep) == 0))
                continue;
            data[i] = notSelected;
        }
        return this;
    }
}
