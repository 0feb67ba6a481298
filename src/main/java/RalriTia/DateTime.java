package RalriTia;

//
// A date and time in chart time: seconds elapsed since 0001-01-01 00:00:00 of the proleptic
// Gregorian calendar (a Monday, so Chart.getChartWeekDay is (days + 1) % 7 with 0 as Sunday).
// There are no time zones or leap seconds; every day has 86400 seconds.
//
class DateTime
{
    // Days from 0001-01-01 to 1970-01-01.
    private static final long epochDayOffset = 719162;

    private long time;      // seconds since 0001-01-01 00:00:00
    private int year;
    private int month;      // 1 - 12
    private int day;        // 1 - 31
    private int hour;
    private int minute;
    private int second;
    private int weekDay;    // 0 (Sunday) - 6 (Saturday)

    //
    // Creates a DateTime from a chart time in seconds.
    //
    DateTime(long t)
    {
        setTime(t);
    }

    //
    // Creates a DateTime from a date at midnight.
    //
    DateTime(int y, int m, int d)
    {
        this(y, m, d, 0, 0, 0);
    }

    //
    // Creates a DateTime from a date and time. Fields out of their normal range carry over, so
    // month 13 is January of the next year, day 0 is the last day of the previous month and
    // hour 24 is midnight of the next day.
    //
    DateTime(int y, int m, int d, int h, int n, int s)
    {
        // Carry the months into the years
        long months = (long)y * 12 + (m - 1);
        long yy = Math.floorDiv(months, 12);
        int mm = (int)Math.floorMod(months, 12) + 1;
        long days = daysFromCivil(yy, mm, 1) + (d - 1);
        setTime(days * 86400 + (long)h * 3600 + (long)n * 60 + s);
    }

    //
    // Chart time in seconds.
    //
    double getTime()
    {
        return time;
    }

    int getYear()
    {
        return year;
    }

    int getMonth()
    {
        return month;
    }

    int getDay()
    {
        return day;
    }

    int getHour()
    {
        return hour;
    }

    int getMinute()
    {
        return minute;
    }

    int getSecond()
    {
        return second;
    }

    //
    // Day of week, 0 (Sunday) to 6 (Saturday).
    //
    int getWeekDay()
    {
        return weekDay;
    }

    //
    // Adds years and months in calendar fashion (a day beyond the end of the new month becomes
    // its last day, so Jan 31 plus one month is Feb 28 or 29), then adds the days, hours,
    // minutes and seconds as elapsed time.
    //
    void add(int y, int m, int d, int h, int n, int s)
    {
        addMonths((long)y * 12 + m);
        setTime(time + (long)d * 86400 + (long)h * 3600 + (long)n * 60 + s);
    }

    //
    // The reverse of add: subtracts the days, hours, minutes and seconds as elapsed time, then
    // the years and months in calendar fashion.
    //
    void sub(int y, int m, int d, int h, int n, int s)
    {
        setTime(time - (long)d * 86400 - (long)h * 3600 - (long)n * 60 - s);
        addMonths(-((long)y * 12 + m));
    }

    //
    // Moves by a number of calendar months, keeping the time of day.
    //
    private void addMonths(long months)
    {
        if (months == 0)
            return;
        long total = (long)year * 12 + (month - 1) + months;
        long yy = Math.floorDiv(total, 12);
        int mm = (int)Math.floorMod(total, 12) + 1;
        int dd = Math.min(day, daysInMonth(yy, mm));
        setTime(daysFromCivil(yy, mm, dd) * 86400 + (long)hour * 3600 + (long)minute * 60 + second);
    }

    //
    // Sets the time and computes the calendar fields.
    //
    private void setTime(long t)
    {
        time = t;
        long days = Math.floorDiv(t, 86400);
        int secs = (int)Math.floorMod(t, 86400);
        hour = secs / 3600;
        minute = (secs / 60) % 60;
        second = secs % 60;
        weekDay = (int)Math.floorMod(days + 1, 7);

        // Civil date from a day number (days since 1970-01-01), in 400 year eras.
        long z = days - epochDayOffset + 719468;
        long era = Math.floorDiv(z, 146097);
        long doe = z - era * 146097;
        long yoe = (doe - doe / 1460 + doe / 36524 - doe / 146096) / 365;
        long doy = doe - (365 * yoe + yoe / 4 - yoe / 100);
        long mp = (5 * doy + 2) / 153;
        day = (int)(doy - (153 * mp + 2) / 5 + 1);
        month = (int)((mp < 10) ? mp + 3 : mp - 9);
        year = (int)(yoe + era * 400 + ((month <= 2) ? 1 : 0));
    }

    //
    // Days since 0001-01-01 of a date (month 1 - 12).
    //
    private static long daysFromCivil(long y, int m, int d)
    {
        y -= (m <= 2) ? 1 : 0;
        long era = Math.floorDiv(y, 400);
        long yoe = y - era * 400;
        long doy = (153 * (m + ((m > 2) ? -3 : 9)) + 2) / 5 + d - 1;
        long doe = yoe * 365 + yoe / 4 - yoe / 100 + doy;
        return era * 146097 + doe - 719468 + epochDayOffset;
    }

    private static boolean isLeapYear(long y)
    {
        return ((y % 4 == 0) && (y % 100 != 0)) || (y % 400 == 0);
    }

    private static int daysInMonth(long y, int m)
    {
        switch (m)
        {
            case 2:
                return isLeapYear(y) ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 31;
        }
    }
}
