package RalriTia;

/// <summary>
/// Wraps a LineObj, such as the line CFLineLayer.getLine returns. Pages hand it on to
/// CFXYChart.addInterLineLayer, whose "oRalriTia.LineObj;" slots take the wrapped line.
/// </summary>
public class CFLineObj
{
    /// <summary>
    /// The wrapped object; null until init runs.
    /// </summary>
    LineObj self;

    CFLineObj(LineObj self)
    {
        init(self);
    }

    void init(LineObj self)
    {
        // getJavaObj returning this line is what lets an "oRalriTia.LineObj;" slot accept the
        // wrapper.
        this.self = self;
    }

    public Object getJavaObj()
    {
        return self;
    }
}
