package RalriTia;

//
// Simulates a financial data series: timestamps with open, high, low, close and volume data.
//
public class FinanceSimulator
{
    private double[] timeStamps;
    private double[] openData;
    private double[] highData;
    private double[] lowData;
    private double[] closeData;
    private double[] volData;

    //
    // Simulates the data from startTime to endTime (chart times, both inclusive), one data point
    // per resolution seconds. Saturdays and Sundays are skipped, as markets are closed then. The
    // same seed always gives the same data.
    //
    public FinanceSimulator(int seed, double startTime, double endTime, int resolution)
    {
        simulate(seed, startTime, endTime, resolution);
    }

    //
    // As above, with a text seed (such as a ticker symbol); equal texts give equal data.
    //
    public FinanceSimulator(String seed, double startTime, double endTime, int resolution)
    {
        // A null text seed is seed 0. String.hashCode is fixed by the language, so a given text
        // always gives the same data.
        simulate((seed == null) ? 0 : seed.hashCode(), startTime, endTime, resolution);
    }

    // The upper limit of the number of data points, so a tiny resolution cannot exhaust memory.
    private static final int maxPoints = 1000000;

    private void simulate(int seed, double startTime, double endTime, int resolution)
    {
        // A non-positive step would never advance the time below and would divide by zero, so one
        // day is used instead.
        if (resolution <= 0)
            resolution = 86400;

        //
        // The time stamps: every resolution seconds, skipping weekends. Steps of a day or more
        // start at midnight.
        //
        RanSeries r = new RanSeries(seed);
        // Daily steps round the start up to the next midnight: a start of 1.5 days (129600)
        // becomes 172800.
        double t = (resolution >= 86400) ? Math.ceil(startTime / 86400) * 86400 : startTime;
        // Move past week days 0 and 6 before counting, so the first stamp is a market day.
        while ((Chart.getChartWeekDay(t) % 6 == 0) && (t <= endTime))
            t += resolution;
        // The count covers t to endTime, at least 0 and at most maxPoints. Generated stamps can
        // still lie past endTime; they are cut below.
        double[] all = r.getDateSeries((int)Math.max(0, Math.min(maxPoints,
            Math.floor((endTime - t) / resolution) + 1)), t, resolution, true);
        int n = 0;
        // Stops at the first stamp past endTime. n is the length of every series.
        while ((n < all.length) && (all[n] <= endTime))
            ++n;
        timeStamps = java.util.Arrays.copyOf(all, n);

        //
        // The prices are a random walk in ratios. The volatility of a step is 2% a day, scaled by
        // the square root of the step length.
        //
        double volatility = 0.02 * Math.sqrt(resolution / 86400.0);
        // The five series are drawn from r after the time stamps, in this order. Reordering them
        // changes the data a seed gives.
        double[] closeMoves = r.getSeries(n, -1, 1);
        double[] openMoves = r.getSeries(n, -1, 1);
        double[] highMoves = r.getSeries(n, 0, 1);
        double[] lowMoves = r.getSeries(n, 0, 1);
        double[] volumes = r.getSeries(n, 0.5, 1.5);

        openData = new double[n];
        highData = new double[n];
        lowData = new double[n];
        closeData = new double[n];
        volData = new double[n];
        double previousClose = 100;
        for (int i = 0; i < n; ++i)
        {
            // The first open is 100. Later opens gap from the previous close by at most a fifth of
            // a step's volatility.
            double open = (i == 0) ? previousClose : previousClose * (1 + volatility * 0.2 *
                openMoves[i]);
            double close = open * (1 + volatility * closeMoves[i]);
            // Only the stored values are rounded. The walk carries on from the unrounded close.
            openData[i] = ase.round(open, 2);
            closeData[i] = ase.round(close, 2);
            highData[i] = ase.round(Math.max(open, close) * (1 + volatility * 0.5 * highMoves[i]), 2);
            lowData[i] = ase.round(Math.min(open, close) * (1 - volatility * 0.5 * lowMoves[i]), 2);
            // A million shares a day on average
            volData[i] = Math.round(1000000 * (resolution / 86400.0) * volumes[i]);
            previousClose = close;
        }
    }

    public double[] getTimeStamps()
    {
        return timeStamps;
    }

    public double[] getOpenData()
    {
        return openData;
    }

    public double[] getHighData()
    {
        return highData;
    }

    public double[] getLowData()
    {
        return lowData;
    }

    public double[] getCloseData()
    {
        return closeData;
    }

    public double[] getVolData()
    {
        return volData;
    }
}
