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

    public FinanceSimulator(int seed, double startTime, double endTime, int resolution)
    {
        throw new UnsupportedOperationException("[base]");
    }

    public FinanceSimulator(String seed, double startTime, double endTime, int resolution)
    {
        throw new UnsupportedOperationException("[base]");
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
