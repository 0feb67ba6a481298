package RalriTia;

//
// The size of a legend key symbol, and whether the key has a line or a line style.
//
class LegendMetric
{
    /**
     * Both are 0 when the key has no symbol.
     */
    int width;
    int height;
    boolean hasLine;
    boolean hasLineStyle;

    LegendMetric(int width, int height, boolean hasLine, boolean hasLineStyle)
    {
        this.width = width;
        this.height = height;
        this.hasLine = hasLine;
        this.hasLineStyle = hasLineStyle;
    }
}
