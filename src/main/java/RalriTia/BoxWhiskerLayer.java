package RalriTia;

//
// Layer for drawing boxes from Q1 to Q3 with a median line and whiskers to the min and max.
//
public class BoxWhiskerLayer extends Layer
{
    BoxWhiskerLayer()
    {
    }

    void setBoxData(double[] boxTop, double[] boxBottom, double[] maxData, double[] minData, double[] midData)
    {
        throw new UnsupportedOperationException("[xylayers]");
    }

    void setColors(int fillColor, int edgeColor, int medianColor)
    {
        throw new UnsupportedOperationException("[xylayers]");
    }

    public void setBoxColors(int[] colors, String[] names)
    {
        throw new UnsupportedOperationException("[xylayers]");
    }

    public void setBoxColors(int[] colors)
    {
        setBoxColors(colors, null);
    }

    public void setBoxColor(int item, int boxColor)
    {
        throw new UnsupportedOperationException("[xylayers]");
    }

    public void setWhiskerBrightness(double whiskerBrightness)
    {
        throw new UnsupportedOperationException("[xylayers]");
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
