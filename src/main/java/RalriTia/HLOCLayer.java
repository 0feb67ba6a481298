package RalriTia;

//
// Layer for drawing a high-low line with open and close ticks per item. The data sets are, in
// order, the high, low, open and close values.
//
public class HLOCLayer extends Layer
{
    HLOCLayer()
    {
    }

    void setHLOCData(double[] highData, double[] lowData, double[] openData, double[] closeData)
    {
        throw new UnsupportedOperationException("[xylayers]");
    }

    public void setColorMethod(int colorMethod, int riseColor, int fallColor, double leadValue)
    {
        throw new UnsupportedOperationException("[xylayers]");
    }

    public void setColorMethod(int colorMethod, int riseColor, int fallColor)
    {
        setColorMethod(colorMethod, riseColor, fallColor, Chart.NoValue);
    }

    public void setColorMethod(int colorMethod, int riseColor)
    {
        setColorMethod(colorMethod, riseColor, -1, Chart.NoValue);
    }

    public void setDataGap(double gap)
    {
        throw new UnsupportedOperationException("[xylayers]");
    }

    public void setDataWidth(int width)
    {
        throw new UnsupportedOperationException("[xylayers]");
    }

    void paint()
    {
        throw new UnsupportedOperationException("[xylayers]");
    }

    int[] getImageMap(int dataSet, int dataItem)
    {
        throw new UnsupportedOperationException("[xylayers]");
    }
}
