package RalriTia;

/// <summary>
/// Wraps a CandleStickLayer returned by CFXYChart's addCandleStickLayer methods.
/// </summary>
public class CFCandleStickLayer extends CFLayer
{
    /// <summary>
    /// The wrapped object; null until init runs.
    /// </summary>
    CandleStickLayer self;

    CFCandleStickLayer(CandleStickLayer self)
    {
        // Resolves to init(CandleStickLayer), which also hands the layer to the CFLayer base.
        init(self);
    }

    void init(CandleStickLayer self)
    {
        this.self = self;
        super.init(self);
    }

    public Object getJavaObj()
    {
        return self;
    }
}
