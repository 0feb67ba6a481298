package RalriTia;

/// <summary>
/// Wraps a DrawArea, such as the one CFBaseChart.makeChart returns, or a new one that
/// CFChart.DrawArea makes.
/// </summary>
public class CFDrawArea
{
    /// <summary>
    /// The wrapped draw area; null until init runs.
    /// </summary>
    DrawArea self;

    CFDrawArea(DrawArea self)
    {
        init(self);
    }

    void init(DrawArea self)
    {
        this.self = self;
    }

    public Object getJavaObj()
    {
        return self;
    }

    /// <summary>
    /// Wraps a new, empty DrawArea.
    /// </summary>
    public CFDrawArea()
    {
        // A draw area made here is owned by this wrapper alone, unlike one wrapped from a chart.
        init(new DrawArea());
    }
}
