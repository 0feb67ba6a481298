package RalriTia;

/// <summary>
/// Wraps an Axis, such as those CFXYChart.xAxis and yAxis return. CFColorAxis builds on it.
/// </summary>
public class CFAxis
{
    /// <summary>
    /// The wrapped axis; null until init runs.
    /// </summary>
    Axis self;

    CFAxis(Axis self)
    {
        init(self);
    }

    void init(Axis self)
    {
        this.self = self;
    }

    public Object getJavaObj()
    {
        return self;
    }

    /// <summary>
    /// Leaves self null until init is called.
    /// </summary>
    CFAxis()
    {
    }

    /// <summary>
    /// Adds a mark line at a value of the axis, with optional text, font and font size, and
    /// returns it wrapped as a CFMark. The value is read as a double and the color as an int.
    /// </summary>
    public CFMark addMark(Object value, Object lineColor)
    {
        Object[] p = {value, lineColor};
        // "addMark" is only the name used in the error message.
        CFUtil.translate("addMark", p, "di");
        return new CFMark(self.addMark(((Number) p[0]).doubleValue(), ((Number) p[1]).intValue()));
    }

    public CFMark addMark(Object value, Object lineColor, Object text)
    {
        Object[] p = {value, lineColor, text};
        CFUtil.translate("addMark", p, "dis");
        // A null text is handed on, as the "s" code allows.
        return new CFMark(self.addMark(((Number) p[0]).doubleValue(), ((Number) p[1]).intValue(),
            (String) p[2]));
    }

    public CFMark addMark(Object value, Object lineColor, Object text, Object font)
    {
        Object[] p = {value, lineColor, text, font};
        CFUtil.translate("addMark", p, "diss");
        return new CFMark(self.addMark(((Number) p[0]).doubleValue(), ((Number) p[1]).intValue(),
            (String) p[2], (String) p[3]));
    }

    public CFMark addMark(Object value, Object lineColor, Object text, Object font, Object fontSize)
    {
        Object[] p = {value, lineColor, text, font, fontSize};
        // The font size comes after the two texts and is read as a double, so "10.5" is accepted.
        CFUtil.translate("addMark", p, "dissd");
        return new CFMark(self.addMark(((Number) p[0]).doubleValue(), ((Number) p[1]).intValue(),
            (String) p[2], (String) p[3], ((Number) p[4]).doubleValue()));
    }
}
