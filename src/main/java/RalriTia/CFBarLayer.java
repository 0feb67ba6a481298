package RalriTia;

/// <summary>
/// Wraps a BarLayer returned by CFXYChart's addBarLayer methods.
/// </summary>
public class CFBarLayer extends CFLayer
{
    /// <summary>
    /// The wrapped object; null until init runs.
    /// </summary>
    BarLayer self;

    CFBarLayer(BarLayer self)
    {
        // Resolves to init(BarLayer), which also sets the CFLayer base reference.
        init(self);
    }

    void init(BarLayer self)
    {
        this.self = self;
        super.init(self);
    }

    public Object getJavaObj()
    {
        return self;
    }
}
