package RalriTia;

/// <summary>
/// Wraps an AreaLayer returned by CFXYChart's addAreaLayer methods.
/// </summary>
public class CFAreaLayer extends CFLayer
{
    /// <summary>
    /// The wrapped object; null until init runs.
    /// </summary>
    AreaLayer self;

    CFAreaLayer(AreaLayer self)
    {
        // Resolves to init(AreaLayer), which also sets the reference in the CFLayer base.
        init(self);
    }

    void init(AreaLayer self)
    {
        this.self = self;
        super.init(self);
    }

    public Object getJavaObj()
    {
        return self;
    }
}
