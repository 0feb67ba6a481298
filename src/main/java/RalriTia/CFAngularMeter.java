package RalriTia;

/// <summary>
/// Wraps an AngularMeter; CFChart.AngularMeter builds one from the page's untyped sizes and colors.
/// </summary>
public class CFAngularMeter extends CFBaseChart
{
    /// <summary>
    /// The wrapped chart; the base class holds the same object.
    /// </summary>
    AngularMeter self;

    void init(AngularMeter chart)
    {
        self = chart;
        // Both fields then hold the same chart.
        super.init(chart);
    }

    public Object getJavaObj()
    {
        return self;
    }

    // The sizes and colors are read as ints: width, height, then the optional background color,
    // edge color and raised effect.

    public CFAngularMeter(Object p0, Object p1)
    {
        Object[] p = {p0, p1};
        // translate converts p in place, so p[0] and p[1] are Numbers afterwards. A bad argument
        // throws before any chart is made.
        CFUtil.translate("RalriTia.AngularMeter", p, "ii");
        // intValue truncates toward zero, so a width given as "200.9" gives 200.
        init(new AngularMeter(((Number) p[0]).intValue(), ((Number) p[1]).intValue()));
    }

    public CFAngularMeter(Object p0, Object p1, Object p2)
    {
        Object[] p = {p0, p1, p2};
        CFUtil.translate("RalriTia.AngularMeter", p, "iii");
        init(new AngularMeter(((Number) p[0]).intValue(), ((Number) p[1]).intValue(), ((Number) p[2]).intValue()));
    }

    public CFAngularMeter(Object p0, Object p1, Object p2, Object p3)
    {
        Object[] p = {p0, p1, p2, p3};
        CFUtil.translate("RalriTia.AngularMeter", p, "iiii");
        init(new AngularMeter(((Number) p[0]).intValue(), ((Number) p[1]).intValue(), ((Number) p[2]).intValue(), ((Number) p[3]).intValue()));
    }

    public CFAngularMeter(Object p0, Object p1, Object p2, Object p3, Object p4)
    {
        Object[] p = {p0, p1, p2, p3, p4};
        CFUtil.translate("RalriTia.AngularMeter", p, "iiiii");
        init(new AngularMeter(((Number) p[0]).intValue(), ((Number) p[1]).intValue(), ((Number) p[2]).intValue(), ((Number) p[3]).intValue(), ((Number) p[4]).intValue()));
    }
}
