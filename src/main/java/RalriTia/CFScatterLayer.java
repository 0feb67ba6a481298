package RalriTia;

/// <summary>
/// Wraps a ScatterLayer returned by CFXYChart's addScatterLayer methods.
/// </summary>
public class CFScatterLayer extends CFLayer
{
    /// <summary>
    /// The wrapped object; null until init runs.
    /// </summary>
    ScatterLayer self;

    CFScatterLayer(ScatterLayer self)
    {
        // Resolves to init(ScatterLayer), which also hands the layer to the CFLayer base.
        init(self);
    }

    void init(ScatterLayer self)
    {
        this.self = self;
        super.init(self);
    }

    public Object getJavaObj()
    {
        return self;
    }
}
