package RalriTia;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;

//
// A date and time in chart time: seconds elapsed since 0001-01-01 00:00:00 of the proleptic
// Gregorian calendar (a Monday, so Chart.getChartWeekDay is (days + 1) % 7 with 0 as Sunday).
// There are no time zones or leap seconds; every day has 86400 seconds.
//
class DateTime
{
    // Chart time 0 in seconds since 1970-01-01.
    private static final long epoch = LocalDate.of(1, 1, 1).toEpochDay() * 86400;
    // Chart times beyond +/- this (about 950 million years) are taken as this.
    private static final long maxTime = 30000000000000000L;

    private LocalDateTime dt;

    //
    // Creates a DateTime from a chart time in seconds.
    //
    DateTime(long t)
    {
        // Clamping keeps the seconds within the range LocalDateTime accepts. An out of range chart
        // time gives the nearest allowed time instead of an exception.
        dt = LocalDateTime.ofEpochSecond(Math.max(-maxTime, Math.min(maxTime, t)) + epoch, 0,
            ZoneOffset.UTC);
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
        // Months are added before the seconds, so the day counts from the first of the carried
        // month. (y, 14, 0) is February 1 of y + 1 less one day, which is January 31 of y + 1.
        dt = LocalDateTime.of(y, 1, 1, 0, 0).plusMonths(m - 1L).plusSeconds((d - 1L) * 86400 +
            h * 3600L + n * 60L + s);
    }

    //
    // Chart time in seconds.
    //
    double getTime()
    {
        return dt.toEpochSecond(ZoneOffset.UTC) - epoch;
    }

    int getYear()
    {
        return dt.getYear();
    }

    int getMonth()
    {
        return dt.getMonthValue();
    }

    int getDay()
    {
        return dt.getDayOfMonth();
    }

    int getHour()
    {
        return dt.getHour();
    }

    int getMinute()
    {
        return dt.getMinute();
    }

    int getSecond()
    {
        return dt.getSecond();
    }

    //
    // Day of week, 0 (Sunday) to 6 (Saturday).
    //
    int getWeekDay()
    {
        // DayOfWeek runs from 1 (Monday) to 7 (Sunday), and % 7 maps Sunday to 0.
        return dt.getDayOfWeek().getValue() % 7;
    }

    //
    // Adds years and months in calendar fashion (a day beyond the end of the new month becomes
    // its last day, so Jan 31 plus one month is Feb 28 or 29), then adds the days, hours,
    // minutes and seconds as elapsed time.
    //
    void add(int y, int m, int d, int h, int n, int s)
    {
        // Months are added first: Jan 31 plus one month and one day is Feb 28 or 29, then a day
        // later.
        dt = dt.plusMonths(y * 12L + m).plusSeconds(d * 86400L + h * 3600L + n * 60L + s);
    }

    //
    // The reverse of add: subtracts the days, hours, minutes and seconds as elapsed time, then
    // the years and months in calendar fashion.
    //
    void sub(int y, int m, int d, int h, int n, int s)
    {
        // This runs in the reverse order of add, so sub undoes add unless plusMonths cut the day
        // short. Jan 31 plus one month is Feb 28 or 29, and minus one month from there gives Jan
        // 28 or 29.
        dt = dt.minusSeconds(d * 86400L + h * 3600L + n * 60L + s).minusMonths(y * 12L + m);
    }
}
