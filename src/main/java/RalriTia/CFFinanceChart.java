package RalriTia;

/// <summary>
/// Wraps a FinanceChart; CFChart.FinanceChart builds one from the page's untyped width.
/// </summary>
public class CFFinanceChart extends CFBaseChart
{
    /// <summary>
    /// The wrapped chart; the base class holds the same object.
    /// </summary>
    FinanceChart self;

    void init(FinanceChart chart)
    {
        self = chart;
        super.init(chart);
    }

    public Object getJavaObj()
    {
        return self;
    }

    public CFFinanceChart(Object width)
    {
        Object[] p = {width};
        CFUtil.translate("RalriTia.FinanceChart", p, "i");
        // intValue truncates, so a width given as the text "600.7" becomes 600.
        init(new FinanceChart(((Number) p[0]).intValue()));
    }
}
