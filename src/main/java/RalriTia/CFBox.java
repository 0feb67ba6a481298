package RalriTia;

/// <summary>
/// Wraps a Box; CFTextBox builds on it for text boxes.
/// </summary>
public class CFBox
{
    /// <summary>
    /// The wrapped object; null until init runs.
    /// </summary>
    Box self;

    void init(Box self)
    {
        // This is the only reference; getJavaObj returns null until this runs.
        this.self = self;
    }

    public Object getJavaObj()
    {
        return self;
    }

    /// <summary>
    /// Leaves self null until init is called.
    /// </summary>
    CFBox()
    {
    }
}
