package RalriTia;

/// <summary>
/// Wraps a LinearMeter; CFChart.LinearMeter builds one from the page's untyped sizes and colors.
/// </summary>
public class CFLinearMeter extends CFBaseChart
{
    /// <summary>
    /// The wrapped chart; the base class holds the same object.
    /// </summary>
    LinearMeter self;

    void init(LinearMeter chart)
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

    public CFLinearMeter(Object p0, Object p1)
    {
        Object[] p = {p0, p1};
        // translate converts p in place, so p[0] and p[1] are Numbers afterwards. A bad argument
        // throws before any meter is made.
        CFUtil.translate("RalriTia.LinearMeter", p, "ii");
        // intValue truncates toward zero, so a width given as "200.9" gives 200.
        init(new LinearMeter(((Number) p[0]).intValue(), ((Number) p[1]).intValue()));
    }

    public CFLinearMeter(Object p0, Object p1, Object p2)
    {
        Object[] p = {p0, p1, p2};
        CFUtil.translate("RalriTia.LinearMeter", p, "iii");
        init(new LinearMeter(((Number) p[0]).intValue(), ((Number) p[1]).intValue(), ((Number) p[2]).intValue()));
    }

    public CFLinearMeter(Object p0, Object p1, Object p2, Object p3)
    {
        Object[] p = {p0, p1, p2, p3};
        CFUtil.translate("RalriTia.LinearMeter", p, "iiii");
        init(new LinearMeter(((Number) p[0]).intValue(), ((Number) p[1]).intValue(), ((Number) p[2]).intValue(), ((Number) p[3]).intValue()));
    }

    public CFLinearMeter(Object p0, Object p1, Object p2, Object p3, Object p4)
    {
        Object[] p = {p0, p1, p2, p3, p4};
        CFUtil.translate("RalriTia.LinearMeter", p, "iiiii");
        init(new LinearMeter(((Number) p[0]).intValue(), ((Number) p[1]).intValue(), ((Number) p[2]).intValue(), ((Number) p[3]).intValue(), ((Number) p[4]).intValue()));
    }
}
