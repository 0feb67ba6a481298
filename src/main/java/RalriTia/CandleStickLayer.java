package RalriTia;

//
// Layer for drawing candlesticks: a body from open to close, filled by rise or fall, and a
// high-low wick.
//
public class CandleStickLayer extends HLOCLayer
{
    CandleStickLayer()
    {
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
