package RalriTia;

/// <summary>
/// A SplineLayer is a line layer whose lines pass through the data points as smooth curves.
/// </summary>
public class SplineLayer extends LineLayer
{
    public SplineLayer()
    {
        splineMode = true;
    }

    /// Set the tension of the curve. 0 is the default smooth curve; higher values make the
    /// curve straighter.
    public void setTension(double tension)
    {
        throw new UnsupportedOperationException("[xy]");
    }

    /// Set the monotonicity of the curve.
    public void setMonotonicity(int m)
    {
        throw new UnsupportedOperationException("[xy]");
    }
}
