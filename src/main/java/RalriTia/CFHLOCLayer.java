package RalriTia;

/// <summary>
/// Wraps an HLOCLayer returned by CFXYChart's addHLOCLayer methods.
/// </summary>
public class CFHLOCLayer extends CFLayer
{
    /// <summary>
    /// The wrapped object; null until init runs.
    /// </summary>
    HLOCLayer self;

    CFHLOCLayer(HLOCLayer self)
    {
        // Resolves to init(HLOCLayer), which also sets the CFLayer base reference.
        init(self);
    }

    void init(HLOCLayer self)
    {
        this.self = self;
        super.init(self);
    }

    public Object getJavaObj()
    {
        return self;
    }
}
