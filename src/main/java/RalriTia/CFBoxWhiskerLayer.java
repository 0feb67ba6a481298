package RalriTia;

/// <summary>
/// Wraps a BoxWhiskerLayer returned by CFXYChart's addBoxWhiskerLayer and addBoxLayer methods.
/// </summary>
public class CFBoxWhiskerLayer extends CFLayer
{
    /// <summary>
    /// The wrapped object; null until init runs.
    /// </summary>
    BoxWhiskerLayer self;

    CFBoxWhiskerLayer(BoxWhiskerLayer self)
    {
        // Resolves to init(BoxWhiskerLayer), which also hands the layer to the CFLayer base.
        init(self);
    }

    void init(BoxWhiskerLayer self)
    {
        this.self = self;
        super.init(self);
    }

    public Object getJavaObj()
    {
        return self;
    }
}
