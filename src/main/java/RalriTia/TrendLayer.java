package RalriTia;

/// <summary>
/// A TrendLayer draws the regression line of its data (least squares), and optionally the
/// confidence and prediction bands around it.
/// </summary>
public class TrendLayer extends Layer
{
    TrendLayer()
    {
    }

    /// Set the regression type: Chart.ConstrainedLinearRegression, Chart.LinearRegression,
    /// Chart.ExponentialRegression, Chart.LogarithmicRegression or Chart.PolynomialRegression(n).
    public void setRegressionType(int regressionType)
    {
        throw new UnsupportedOperationException("[xy]");
    }

    /// Set the half width in pixels of the image map areas along the trend line.
    public void setImageMapWidth(int width)
    {
        throw new UnsupportedOperationException("[xy]");
    }

    /// Get the trend line.
    public LineObj getLine()
    {
        throw new UnsupportedOperationException("[xy]");
    }

    /// Add a confidence band around the trend line.
    public void addConfidenceBand(double confidence, int upperFillColor, int upperEdgeColor, int upperLineWidth,
        int lowerFillColor, int lowerEdgeColor, int lowerLineWidth)
    {
        throw new UnsupportedOperationException("[xy]");
    }

    public void addConfidenceBand(double confidence, int upperFillColor, int upperEdgeColor, int upperLineWidth,
        int lowerFillColor, int lowerEdgeColor)
    {
        addConfidenceBand(confidence, upperFillColor, upperEdgeColor, upperLineWidth, lowerFillColor, lowerEdgeColor, -1);
    }

    public void addConfidenceBand(double confidence, int upperFillColor, int upperEdgeColor, int upperLineWidth,
        int lowerFillColor)
    {
        addConfidenceBand(confidence, upperFillColor, upperEdgeColor, upperLineWidth, lowerFillColor, -1, -1);
    }

    public void addConfidenceBand(double confidence, int upperFillColor, int upperEdgeColor, int upperLineWidth)
    {
        addConfidenceBand(confidence, upperFillColor, upperEdgeColor, upperLineWidth, -1, -1, -1);
    }

    public void addConfidenceBand(double confidence, int upperFillColor, int upperEdgeColor)
    {
        addConfidenceBand(confidence, upperFillColor, upperEdgeColor, 1, -1, -1, -1);
    }

    public void addConfidenceBand(double confidence, int upperFillColor)
    {
        addConfidenceBand(confidence, upperFillColor, Chart.Transparent, 1, -1, -1, -1);
    }

    /// Add a prediction band around the trend line.
    public void addPredictionBand(double confidence, int upperFillColor, int upperEdgeColor, int upperLineWidth,
        int lowerFillColor, int lowerEdgeColor, int lowerLineWidth)
    {
        throw new UnsupportedOperationException("[xy]");
    }

    public void addPredictionBand(double confidence, int upperFillColor, int upperEdgeColor, int upperLineWidth,
        int lowerFillColor, int lowerEdgeColor)
    {
        addPredictionBand(confidence, upperFillColor, upperEdgeColor, upperLineWidth, lowerFillColor, lowerEdgeColor, -1);
    }

    public void addPredictionBand(double confidence, int upperFillColor, int upperEdgeColor, int upperLineWidth,
        int lowerFillColor)
    {
        addPredictionBand(confidence, upperFillColor, upperEdgeColor, upperLineWidth, lowerFillColor, -1, -1);
    }

    public void addPredictionBand(double confidence, int upperFillColor, int upperEdgeColor, int upperLineWidth)
    {
        addPredictionBand(confidence, upperFillColor, upperEdgeColor, upperLineWidth, -1, -1, -1);
    }

    public void addPredictionBand(double confidence, int upperFillColor, int upperEdgeColor)
    {
        addPredictionBand(confidence, upperFillColor, upperEdgeColor, 1, -1, -1, -1);
    }

    public void addPredictionBand(double confidence, int upperFillColor)
    {
        addPredictionBand(confidence, upperFillColor, Chart.Transparent, 1, -1, -1, -1);
    }

    /// The slope of the linear trend line.
    public double getSlope()
    {
        throw new UnsupportedOperationException("[xy]");
    }

    /// The intercept of the linear trend line.
    public double getIntercept()
    {
        throw new UnsupportedOperationException("[xy]");
    }

    /// The correlation coefficient.
    public double getCorrelation()
    {
        throw new UnsupportedOperationException("[xy]");
    }

    /// The standard error of the y estimates.
    public double getStdError()
    {
        throw new UnsupportedOperationException("[xy]");
    }

    /// The coefficient of the i-th power term of the regression function.
    public double getCoefficient(int i)
    {
        throw new UnsupportedOperationException("[xy]");
    }

    int[] getImageMap(int dataSet, int dataItem)
    {
        throw new UnsupportedOperationException("[xy]");
    }

    void paint()
    {
        throw new UnsupportedOperationException("[xy]");
    }
}
