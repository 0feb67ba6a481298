package RalriTia;

//
// Layer for drawing candlesticks: a body from open to close, filled with the rise color when the
// close is at or above the open and with the fall color otherwise, and a high-low wick. The wick
// and the body edge use the layer's border color.
//
public class CandleStickLayer extends HLOCLayer
{
    CandleStickLayer()
    {
    }

    /**
     * Series 0 to 3 hold high, low, open and close as y coordinates for item i. Chart.NoValue
     * marks a missing value, and each part is skipped when either of its two values is missing.
     */
    void paintItem(LayerPainter p, int i, int xCoor, int w)
    {
        double high = getSeriesCoor(0, i);
        double low = getSeriesCoor(1, i);
        double open = getSeriesCoor(2, i);
        double close = getSeriesCoor(3, i);

        // The wick is drawn first, so the body covers it between open and close.
        if ((high != Chart.NoValue) && (low != Chart.NoValue))
            p.line(xCoor, high, xCoor, low, edgeColor, lineWidth);

        if ((open != Chart.NoValue) && (close != Chart.NoValue))
        {
            // The body is w pixels wide with xCoor in its middle. For w = 7 it spans xCoor - 3 to
            // xCoor + 3.
            int x1 = xCoor - w / 2;
            // The smaller coordinate is taken as the top, so a rising and a falling item draw the
            // same way.
            int y1 = (int)Math.round(Math.min(open, close));
            int y2 = (int)Math.round(Math.max(open, close));
            p.rect(x1, y1, x1 + w - 1, y2, edgeColor, getItemColor(i), raisedEffect);
        }
    }
}
