package RalriTia;

/// <summary>
/// Wraps a StepLineLayer returned by CFXYChart's addStepLineLayer methods.
/// </summary>
public class CFStepLineLayer extends CFLineLayer
{
    /// <summary>
    /// The wrapped object; null until init runs.
    /// </summary>
    StepLineLayer self;

    CFStepLineLayer(StepLineLayer self)
    {
        init(self);
    }

    void init(StepLineLayer self)
    {
        this.self = self;
        // super.init hands the same layer to the CFLineLayer base as well.
        super.init(self);
    }

    public Object getJavaObj()
    {
        return self;
    }
}
