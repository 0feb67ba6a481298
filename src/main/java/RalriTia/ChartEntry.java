package RalriTia;

//
// A chart and its position within a MultiChart.
//
class ChartEntry
{
    /**
     * x and y place chart c within the MultiChart. c is kept by reference, not copied.
     */
    int x;
    int y;
    BaseChart c;

    ChartEntry(int x, int y, BaseChart c)
    {
        this.x = x;
        this.y = y;
        this.c = c;
    }
}
