package RalriTia;

/// <summary>
/// Wraps an ArrayMath; CFChart.ArrayMath builds one over the page's data array.
/// </summary>
public class CFArrayMath
{
    /// <summary>
    /// The wrapped object; null until init runs.
    /// </summary>
    ArrayMath self;

    void init(ArrayMath self)
    {
        this.self = self;
    }

    public Object getJavaObj()
    {
        return self;
    }

    /// <summary>
    /// The data may be any array or List of numbers; "D" turns it into a double[].
    /// </summary>
    public CFArrayMath(Object data)
    {
        Object[] p = {data};
        CFUtil.translate("RalriTia.ArrayMath", p, "D");
        // The cast holds because "D" leaves a double[] in p[0]; an argument that does not fit
        // throws instead.
        init(new ArrayMath((double[]) p[0]));
    }
}
