package RalriTia;

/// <summary>
/// Wraps an InterLineLayer returned by CFXYChart's addInterLineLayer methods.
/// </summary>
public class CFInterLineLayer extends CFLayer
{
    /// <summary>
    /// The wrapped object; null until init runs.
    /// </summary>
    InterLineLayer self;

    CFInterLineLayer(InterLineLayer self)
    {
        // Resolves to init(InterLineLayer), which also hands it to the CFLayer base.
        init(self);
    }

    void init(InterLineLayer self)
    {
        this.self = self;
        super.init(self);
    }

    public Object getJavaObj()
    {
        return self;
    }
}
