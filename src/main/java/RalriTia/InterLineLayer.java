package RalriTia;

//
// Layer that fills the region between two lines, in one color where line 1 is above line 2 and
// another where it is below.
//
public class InterLineLayer extends Layer
{
    private LineObj line1;
    private LineObj line2;
    private int color12;
    private int color21;
    private int gapColor12;
    private int gapColor21;

    InterLineLayer(LineObj line1, LineObj line2, int color12, int color21)
    {
        this.line1 = line1;
        this.line2 = line2;
        this.color12 = color12;
        this.color21 = color21;
        gapColor12 = color12;
        gapColor21 = color21;
    }

    public void setGapColor(int gapColor12, int gapColor21)
    {
        this.gapColor12 = gapColor12;
        this.gapColor21 = gapColor21;
    }

    public void setGapColor(int gapColor)
    {
        setGapColor(gapColor, gapColor);
    }

    void paint()
    {
        throw new UnsupportedOperationException("[xylayers]");
    }

    int[] getImageMap(int dataSet, int dataItem)
    {
        return null;
    }
}
