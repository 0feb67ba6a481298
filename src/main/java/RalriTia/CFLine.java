package RalriTia;

/// <summary>
/// Wraps a Line returned by CFBaseChart.addLine.
/// </summary>
public class CFLine
{
    /// <summary>
    /// The wrapped object; null until init runs.
    /// </summary>
    Line self;

    CFLine(Line self)
    {
        init(self);
    }

    void init(Line self)
    {
        // getJavaObj returns null until this runs.
        this.self = self;
    }

    public Object getJavaObj()
    {
        return self;
    }
}
