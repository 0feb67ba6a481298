package RalriTia;

//
// Layer for drawing areas between a line through the data points and the base line (or the
// previous data set when stacked).
//
public class AreaLayer extends Layer
{
    AreaLayer()
    {
    }

    public void setMinLabelSize(int size)
    {
        throw new UnsupportedOperationException("[xylayers]");
    }

    public void setGapColor(int fillColor)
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
