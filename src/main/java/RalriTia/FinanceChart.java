package RalriTia;

/// <summary>
/// A finance chart: a MultiChart of the given width that holds the charts of a financial
/// analysis one above the other.
/// </summary>
public class FinanceChart extends MultiChart
{
    /// <summary>
    /// Creates a finance chart of the given width. Its height starts at three quarters of the
    /// width (the aspect of a default chart); setSize changes it.
    /// </summary>
    public FinanceChart(int width)
    {
        // Integer division: a width of 600 gives a height of 450, and so does a width of 601.
        super(width, width * 3 / 4);
    }
}
