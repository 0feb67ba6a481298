package RalriTia;

import java.util.Vector;

/// <summary>
/// A TrendLayer draws the regression line of its data (least squares) across the plot area, and
/// optionally the confidence and prediction bands around it. The regression can be linear,
/// linear through the origin, polynomial, exponential or logarithmic.
/// </summary>
public class TrendLayer extends Layer
{
    // The regression type (see setRegressionType)
    private int regressionType = Chart.LinearRegression;

    // Half width in pixels of the image map area along the line
    private int imageMapWidth = 2;

    // The bands to draw: each is {isPrediction, confidence, colors...}
    private Vector bands = new Vector();

    // The fitted model, computed on first use. coef is null if there are too few points.
    private boolean hasFit = false;
    private double[] coef = null;
    private double[][] inverse = null;
    private double stdError = Chart.NoValue;
    private double correlation = Chart.NoValue;
    private int noOfPoints = 0;

    // The model is fitted in (u - centre) / spread, u being x (ln x for a logarithmic trend), so
    // that large x values such as dates keep the equations well conditioned.
    private double centre = 0;
    private double spread = 1;

    // The trend line as a LineObj
    private TrendLine line = new TrendLine();

    private static class Band
    {
        boolean isPrediction;
        double confidence;
        int upperFillColor;
        int upperEdgeColor;
        int upperLineWidth;
        int lowerFillColor;
        int lowerEdgeColor;
        int lowerLineWidth;

        // Orders the bands by width: prediction bands, wider than confidence bands of the same
        // level, come first
        double rank()
        {
            return (isPrediction ? 2 : 0) + confidence;
        }
    }

    TrendLayer()
    {
    }

    /// Set the regression type: Chart.ConstrainedLinearRegression, Chart.LinearRegression,
    /// Chart.ExponentialRegression, Chart.LogarithmicRegression or Chart.PolynomialRegression(n).
    public void setRegressionType(int regressionType)
    {
        this.regressionType = regressionType;
        hasFit = false;
    }

    /// Set the half width in pixels of the image map area along the trend line.
    public void setImageMapWidth(int width)
    {
        imageMapWidth = width;
    }

    /// Get the trend line.
    public LineObj getLine()
    {
        return line;
    }

    /// Add a confidence band around the trend line.
    /// <param name="more">Optionally, in order: the upper edge color (default Transparent), the
    /// upper edge line width (default 1), then the lower fill color, edge color and line width
    /// (each the same as the upper one if not given or -1).</param>
    public void addConfidenceBand(double confidence, int upperFillColor, int... more)
    {
        addBand(false, confidence, upperFillColor, more);
    }

    /// Add a prediction band around the trend line. The arguments are as for addConfidenceBand.
    public void addPredictionBand(double confidence, int upperFillColor, int... more)
    {
        addBand(true, confidence, upperFillColor, more);
    }

    //
    // Store a band, filling in the settings not given.
    //
    private void addBand(boolean isPrediction, double confidence, int upperFillColor, int[] more)
    {
        Band b = new Band();
        b.isPrediction = isPrediction;
        b.confidence = confidence;
        b.upperFillColor = upperFillColor;
        b.upperEdgeColor = (more.length > 0) ? more[0] : Chart.Transparent;
        b.upperLineWidth = (more.length > 1) ? more[1] : 1;
        // A lower side setting not given, or -1, is the same as the upper one
        b.lowerFillColor = ((more.length > 2) && (more[2] != -1)) ? more[2] : b.upperFillColor;
        b.lowerEdgeColor = ((more.length > 3) && (more[3] != -1)) ? more[3] : b.upperEdgeColor;
        b.lowerLineWidth = ((more.length > 4) && (more[4] != -1)) ? more[4] : b.upperLineWidth;
        bands.addElement(b);
    }

    /// The slope of the trend line (of ln y for an exponential trend, against ln x for a
    /// logarithmic trend).
    public double getSlope()
    {
        return getCoefficient(1);
    }

    /// The intercept of the trend line (of ln y for an exponential trend).
    public double getIntercept()
    {
        return getCoefficient(0);
    }

    /// The correlation coefficient (for non-linear trends, the square root of the coefficient
    /// of determination, with the sign of the slope).
    public double getCorrelation()
    {
        fit();
        return correlation;
    }

    /// The standard error of the y estimates.
    public double getStdError()
    {
        fit();
        return stdError;
    }

    /// The coefficient of the i-th power term of the regression function (the coefficient of
    /// x^i, or of (ln x)^i for a logarithmic trend).
    public double getCoefficient(int i)
    {
        fit();
        if (coef == null)
            return Chart.NoValue;
        if (regressionType == Chart.ConstrainedLinearRegression)
            return (i == 1) ? coef[0] / spread : ((i == 0) ? 0 : Chart.NoValue);
        if ((i < 0) || (i >= coef.length))
            return Chart.NoValue;
        // Expand the sum of coef[k] * ((u - centre) / spread)^k in powers of u
        double ret = 0;
        // The coefficient of u^i is the sum over k >= i of coef[k] * C(k, i) * (-centre)^(k-i) /
        // spread^k. For a line with centre 1005, spread 5 and coef {10, 2}: slope 2 / 5 = 0.4,
        // intercept 10 - 2 * 1005 / 5 = -392, which gives 10 again at u = 1005.
        for (int k = i; k < coef.length; ++k)
        {
            double binomial = 1;
            for (int j = 1; j <= i; ++j)
                binomial = binomial * (k - i + j) / j;
            ret += coef[k] * binomial * Math.pow(-centre, k - i) / Math.pow(spread, k);
        }
        return ret;
    }

    //
    // The model
    //

    // The number of coefficients of the model
    private int getDegree()
    {
        // Types of 2 or more are taken as the polynomial degree and all others fit degree 1; the
        // model has degree + 1 coefficients, except the line through the origin with one.
        return (regressionType >= 2) ? regressionType : 1;
    }

    // The basis values of the model at x, or null if x is outside the model's domain
    private double[] basis(double x)
    {
        if (regressionType == Chart.LogarithmicRegression)
        {
            // Written as !(x > 0) so NaN is rejected along with zero and negative values.
            if (!(x > 0))
                return null;
            x = Math.log(x);
        }
        x = (x - centre) / spread;
        if (regressionType == Chart.ConstrainedLinearRegression)
            return new double[] {x};
        int n = getDegree() + 1;
        double[] ret = new double[n];
        double p = 1;
        for (int i = 0; i < n; ++i)
        {
            ret[i] = p;
            p *= x;
        }
        return ret;
    }

    // The y value as the model fits it (log of y for an exponential trend)
    private double toModelY(double y)
    {
        if (regressionType == Chart.ExponentialRegression)
            return (y > 0) ? Math.log(y) : Chart.NoValue;
        return y;
    }

    private double fromModelY(double y)
    {
        return (regressionType == Chart.ExponentialRegression) ? Math.exp(y) : y;
    }

    //
    // Fit the model to the first data set by least squares.
    //
    private void fit()
    {
        if (hasFit)
            return;
        // Set first: getSlope at the end calls back into fit through getCoefficient and must
        // return at once, reading the new coef, which is why coef is stored before the correlation
        // is worked out.
        hasFit = true;
        // Cleared first, so any early return leaves no fit and NoValue results.
        coef = null;
        inverse = null;
        stdError = Chart.NoValue;
        correlation = Chart.NoValue;
        noOfPoints = 0;

        DataSet d = getDataSet(0);
        if ((d == null) || (d.values == null))
            return;

        // The centre and spread of the valid x values (centre 0 for a line through the origin)
        centre = 0;
        spread = 1;
        // The range covers points with both x and y given, and x > 0 for a logarithmic trend.
        // Example: x from 1000 to 1010 gives centre 1005 and spread 5, so the fitted variable runs
        // from -1 to 1.
        double minU = Double.MAX_VALUE;
        double maxU = -Double.MAX_VALUE;
        for (int i = 0; i < d.values.length; ++i)
        {
            double u = getXValue(i);
            if ((u == Chart.NoValue) || (d.values[i] == Chart.NoValue) ||
                ((regressionType == Chart.LogarithmicRegression) && !(u > 0)))
                continue;
            u = (regressionType == Chart.LogarithmicRegression) ? Math.log(u) : u;
            minU = Math.min(minU, u);
            maxU = Math.max(maxU, u);
        }
        if (minU <= maxU)
        {
            // A line through the origin keeps centre 0, so scaling does not move the origin;
            // spread is then the largest |x|.
            if (regressionType != Chart.ConstrainedLinearRegression)
                centre = (minU + maxU) / 2;
            spread = Math.max(Math.abs(minU - centre), Math.abs(maxU - centre));
            // One distinct x value gives spread 0, replaced by 1 so basis does not divide by zero.
            if (spread == 0)
                spread = 1;
        }

        // Collect the valid points
        Vector rows = new Vector();
        Vector ys = new Vector();
        for (int i = 0; i < d.values.length; ++i)
        {
            double x = getXValue(i);
            double y = d.values[i];
            if ((x == Chart.NoValue) || (y == Chart.NoValue))
                continue;
            double[] f = basis(x);
            double my = toModelY(y);
            if ((f == null) || (my == Chart.NoValue))
                continue;
            rows.addElement(f);
            ys.addElement(new Double(my));
        }

        int n = rows.size();
        int p = (regressionType == Chart.ConstrainedLinearRegression) ? 1 : getDegree() + 1;
        // Fewer points than coefficients give no unique solution; coef stays null.
        if (n < p || n == 0)
            return;

        // Normal equations: (F'F) c = F'y
        double[][] a = new double[p][p];
        double[] b = new double[p];
        double sumY = 0;
        for (int k = 0; k < n; ++k)
        {
            double[] f = (double[])rows.elementAt(k);
            double y = ((Double)ys.elementAt(k)).doubleValue();
            sumY += y;
            for (int i = 0; i < p; ++i)
            {
                b[i] += f[i] * y;
                for (int j = 0; j < p; ++j)
                    a[i][j] += f[i] * f[j];
            }
        }

        // The inverse is kept for the band widths in getTrendValue. If all points share one x,
        // every scaled basis row is (1, 0, ...), the matrix is singular and there is no fit.
        double[][] inv = invert(a);
        if (inv == null)
            return;

        double[] c = new double[p];
        for (int i = 0; i < p; ++i)
            for (int j = 0; j < p; ++j)
                c[i] += inv[i][j] * b[j];

        // Residuals
        double meanY = sumY / n;
        double sse = 0;
        double sst = 0;
        for (int k = 0; k < n; ++k)
        {
            double[] f = (double[])rows.elementAt(k);
            double y = ((Double)ys.elementAt(k)).doubleValue();
            double e = y - dot(c, f);
            sse += e * e;
            sst += (y - meanY) * (y - meanY);
        }

        coef = c;
        inverse = inv;
        noOfPoints = n;
        // n - p degrees of freedom; n equal to p fits exactly and gives 0.
        stdError = (n > p) ? Math.sqrt(sse / (n - p)) : 0;
        // Rounding can push sse over sst, hence the floor at 0; equal y values (sst 0) count as a
        // perfect fit.
        double r2 = (sst > 0) ? Math.max(0, 1 - sse / sst) : 1;
        correlation = (getSlope() < 0) ? -Math.sqrt(r2) : Math.sqrt(r2);
    }

    private static double dot(double[] a, double[] b)
    {
        double ret = 0;
        for (int i = 0; i < a.length; ++i)
            ret += a[i] * b[i];
        return ret;
    }

    //
    // Invert a matrix by Gauss-Jordan elimination. Returns null if it is singular.
    //
    private static double[][] invert(double[][] m)
    {
        int n = m.length;
        double[][] a = new double[n][2 * n];
        for (int i = 0; i < n; ++i)
        {
            System.arraycopy(m[i], 0, a[i], 0, n);
            a[i][n + i] = 1;
        }
        for (int col = 0; col < n; ++col)
        {
            int pivot = col;
            for (int r = col + 1; r < n; ++r)
                if (Math.abs(a[r][col]) > Math.abs(a[pivot][col]))
                    pivot = r;
            // Partial pivoting moves the largest remaining entry of the column to the diagonal;
            // one below 1e-300 counts as zero and the matrix as singular.
            if (Math.abs(a[pivot][col]) < 1e-300)
                return null;
            double[] t = a[col];
            a[col] = a[pivot];
            a[pivot] = t;
            double d = a[col][col];
            for (int j = 0; j < 2 * n; ++j)
                a[col][j] /= d;
            for (int r = 0; r < n; ++r)
            {
                if ((r == col) || (a[r][col] == 0))
                    continue;
                double f = a[r][col];
                for (int j = 0; j < 2 * n; ++j)
                    a[r][j] -= f * a[col][j];
            }
        }
        double[][] ret = new double[n][n];
        for (int i = 0; i < n; ++i)
            System.arraycopy(a[i], n, ret[i], 0, n);
        return ret;
    }

    //
    // The trend value at x, shifted by k standard errors of the mean (confidence) or of a new
    // observation (prediction). Returns NoValue where the trend is not defined.
    //
    private double getTrendValue(double x, double k, boolean isPrediction)
    {
        fit();
        if (coef == null)
            return Chart.NoValue;
        double[] f = basis(x);
        if (f == null)
            return Chart.NoValue;
        double y = dot(coef, f);
        if (k != 0)
        {
            double v = 0;
            for (int i = 0; i < f.length; ++i)
                for (int j = 0; j < f.length; ++j)
                    v += f[i] * inverse[i][j] * f[j];
            if (isPrediction)
                v += 1;
            y += k * stdError * Math.sqrt(Math.max(0, v));
        }
        // For an exponential trend the shift is applied to ln y, so the band is wider above the
        // line than below it.
        return fromModelY(y);
    }

    //
    // The Student t value for a two sided confidence level with df degrees of freedom.
    //
    private static double studentT(double confidence, int df)
    {
        // With no degrees of freedom or no confidence the multiplier is 0 and the band collapses
        // onto the line.
        if ((df <= 0) || !(confidence > 0))
            return 0;
        // Two sided: 0.95 becomes 0.975. The cap keeps p below 1 so the doubling loop ends.
        double p = 1 - (1 - Math.min(confidence, 0.999999999)) / 2;
        // Bisection on the distribution function
        double lo = 0;
        double hi = 1;
        while (tCdf(hi, df) < p)
            hi *= 2;
        for (int i = 0; i < 100; ++i)
        {
            double mid = (lo + hi) / 2;
            if (tCdf(mid, df) < p)
                lo = mid;
            else
                hi = mid;
        }
        return (lo + hi) / 2;
    }

    // The Student t distribution function for t >= 0
    private static double tCdf(double t, int df)
    {
        // Uses P(T <= t) = 1 - I_x(df/2, 1/2) / 2 with x = df / (df + t^2); t = 0 gives x = 1 and
        // so 0.5.
        double x = df / (df + t * t);
        return 1 - 0.5 * incompleteBeta(df / 2.0, 0.5, x);
    }

    // The regularized incomplete beta function
    private static double incompleteBeta(double a, double b, double x)
    {
        if (x <= 0)
            return 0;
        if (x >= 1)
            return 1;
        double lnFront = logGamma(a + b) - logGamma(a) - logGamma(b) + a * Math.log(x) + b * Math.log(1 - x);
        // The continued fraction converges fast only below this point; above it the symmetry
        // I_x(a, b) = 1 - I_(1-x)(b, a) is used.
        if (x < (a + 1) / (a + b + 2))
            return Math.exp(lnFront) * betaFraction(a, b, x) / a;
        return 1 - Math.exp(lnFront) * betaFraction(b, a, 1 - x) / b;
    }

    // Continued fraction for the incomplete beta function (modified Lentz)
    private static double betaFraction(double a, double b, double x)
    {
        double tiny = 1e-300;
        double c = 1;
        double d = 1 - (a + b) * x / (a + 1);
        // A zero denominator is replaced by tiny so the ratios stay finite; the loop ends after
        // 300 steps or once a step changes h by less than 1e-15.
        if (Math.abs(d) < tiny)
            d = tiny;
        d = 1 / d;
        double h = d;
        for (int m = 1; m <= 300; ++m)
        {
            int m2 = 2 * m;
            // The even and then the odd term of step m
            double del = 1;
            for (int odd = 0; odd < 2; ++odd)
            {
                double aa = (odd == 0) ? m * (b - m) * x / ((a + m2 - 1) * (a + m2)) :
                    -(a + m) * (a + b + m) * x / ((a + m2) * (a + m2 + 1));
                d = 1 + aa * d;
                if (Math.abs(d) < tiny)
                    d = tiny;
                c = 1 + aa / c;
                if (Math.abs(c) < tiny)
                    c = tiny;
                d = 1 / d;
                del = d * c;
                h *= del;
            }
            if (Math.abs(del - 1) < 1e-15)
                break;
        }
        return h;
    }

    // ln(Gamma(x)) by the Lanczos approximation
    private static double logGamma(double x)
    {
        double[] g = {76.18009172947146, -86.50532032941677, 24.01409824083091, -1.231739572450155,
            0.1208650973866179e-2, -0.5395239384953e-5};
        double y = x;
        double tmp = x + 5.5;
        tmp -= (x + 0.5) * Math.log(tmp);
        double ser = 1.000000000190015;
        for (int j = 0; j < g.length; ++j)
            ser += g[j] / ++y;
        // Needs x > 0; the callers pass df / 2, 0.5 and their sums.
        return -tmp + Math.log(2.5066282746310005 * ser / x);
    }

    //
    // Drawing
    //

    //
    // The x value at a layer x coordinate.
    //
    private double xValueAt(double xCoor)
    {
        Axis a = container.xAxis();
        return a.getValue(swapXY ? (x + width - xCoor) : (xCoor - x));
    }

    //
    // Sample a curve across the plot area in layer coordinates. Returns {xs, ys} with NoValue
    // where the curve is not defined.
    //
    private double[][] sampleCurve(double k, boolean isPrediction, int step)
    {
        Axis yAxis = resolveYAxis(getDataSet(0).yAxis);
        // Samples every step pixels plus one more, the last clamped to the right edge: width 101
        // and step 2 give 52 samples, the last at x + 101 instead of x + 102.
        int n = width / step + 2;
        double[] xs = new double[n];
        double[] ys = new double[n];
        for (int i = 0; i < n; ++i)
        {
            double xc = Math.min(x + width, x + i * step);
            xs[i] = xc;
            double v = getTrendValue(xValueAt(xc), k, isPrediction);
            ys[i] = (v == Chart.NoValue) ? Chart.NoValue : getExactYCoor(v, yAxis);
        }
        return new double[][] {xs, ys};
    }

    void addLegendKey(int dataSetId)
    {
        DataSet d = getDataSet(dataSetId);
        container.getLegend().addKey(getLegendZ(dataSetId), new LayerLegend(this, dataSetId), d.color,
            Math.max(1, d.lineWidth), (Shape)null);
    }

    void layoutChart()
    {
        super.layoutChart();
        // Forces a new fit on next use, against the data and axes as laid out now.
        hasFit = false;
        line.originX = x;
        line.originY = y;
    }

    void paint()
    {
        DataSet d = getDataSet(0);
        if (d == null)
            return;
        fit();
        if (coef == null)
            return;

        LayerPainter p = getPainter();
        // One pixel extra each way so the right and bottom edges are inside the clip.
        int[] clip = p.pushClipRect(x, y, width + 1, height + 1);

        // The bands, widest first so that none hides a narrower one: prediction bands before
        // confidence bands, and the higher confidence first within each kind
        double[][] mid = sampleCurve(0, false, 2);
        int df = noOfPoints - coef.length;
        Vector order = new Vector(bands);
        // Descending rank. mid is sampled once and shared by every band and by the trend line,
        // which is drawn last, on top.
        order.sort((a, b) -> Double.compare(((Band)b).rank(), ((Band)a).rank()));
        for (int i = 0; i < order.size(); ++i)
        {
            Band band = (Band)order.elementAt(i);
            double t = studentT(band.confidence, df);
            double[][] upper = sampleCurve(t, band.isPrediction, 2);
            double[][] lower = sampleCurve(-t, band.isPrediction, 2);
            paintBand(p, mid, upper, band.upperFillColor, band.upperEdgeColor, band.upperLineWidth);
            paintBand(p, mid, lower, band.lowerFillColor, band.lowerEdgeColor, band.lowerLineWidth);
        }

        // The trend line
        paintCurve(p, mid, d.color, d.lineWidth);

        p.popClipRect(clip);
    }

    //
    // Fill between the trend line and a band edge, then draw the edge.
    //
    private void paintBand(LayerPainter p, double[][] mid, double[][] edge, int fillColor, int edgeColor,
        int lineWidth)
    {
        int n = mid[0].length;
        if (fillColor != Chart.Transparent)
        {
            // One polygon along the trend line and back along the band edge, over the points
            // where both are defined
            Vector px = new Vector();
            Vector py = new Vector();
            for (int side = 0; side < 2; ++side)
            {
                double[][] c = (side == 0) ? mid : edge;
                for (int ii = 0; ii < n; ++ii)
                {
                    int i = (side == 0) ? ii : n - 1 - ii;
                    // Samples where either curve is undefined are left out, so a gap is spanned by
                    // a straight polygon edge.
                    if ((mid[1][i] == Chart.NoValue) || (edge[1][i] == Chart.NoValue))
                        continue;
                    px.addElement(new Double(c[0][i]));
                    py.addElement(new Double(c[1][i]));
                }
            }
            if (px.size() >= 3)
            {
                double[] xs = new double[px.size()];
                double[] ys = new double[py.size()];
                for (int i = 0; i < xs.length; ++i)
                {
                    xs[i] = ((Double)px.elementAt(i)).doubleValue();
                    ys[i] = ((Double)py.elementAt(i)).doubleValue();
                }
                p.polygon(xs, ys, fillColor, fillColor);
            }
        }
        if ((edgeColor != Chart.Transparent) && (lineWidth > 0))
            paintCurve(p, edge, edgeColor, lineWidth);
    }

    private void paintCurve(LayerPainter p, double[][] c, int color, int lineWidth)
    {
        if (lineWidth <= 0)
            return;
        p.initLineTo();
        for (int i = 0; i + 1 < c[0].length; ++i)
        {
            // A segment is drawn only when both ends are defined, so the curve breaks where the
            // trend is undefined.
            if ((c[1][i] == Chart.NoValue) || (c[1][i + 1] == Chart.NoValue))
                continue;
            p.lineTo(c[0][i], c[1][i], c[0][i + 1], c[1][i + 1], color, lineWidth);
        }
    }

    //
    // The image map of the trend line: a band imageMapWidth pixels above and below it, given
    // once for the whole line (at data item 0).
    //
    int[] getImageMap(int dataSet, int dataItem)
    {
        if ((dataItem != 0) || (dataSet > 0))
            return null;
        fit();
        if (coef == null)
            return null;
        // A coarser step keeps the map small: width 400 gives step 40 and 12 samples per side.
        double[][] c = sampleCurve(0, false, Math.max(1, width / 10));
        Vector pts = new Vector();
        for (int side = 0; side < 2; ++side)
        {
            for (int ii = 0; ii < c[0].length; ++ii)
            {
                int i = (side == 0) ? ii : c[0].length - 1 - ii;
                if (c[1][i] == Chart.NoValue)
                    continue;
                // The line is clamped to the plot area first, then moved imageMapWidth up on the
                // way out and down on the way back, giving one closed outline.
                double yy = ase.bound(y, c[1][i], y + height) + ((side == 0) ? -imageMapWidth : imageMapWidth);
                int px = (int)Math.round(c[0][i]);
                int py = (int)Math.round(yy);
                pts.addElement(new int[] {swapXY ? py : px, swapXY ? px : py});
            }
        }
        if (pts.size() < 3)
            return null;
        int[] ret = new int[pts.size() * 2];
        for (int i = 0; i < pts.size(); ++i)
        {
            int[] pt = (int[])pts.elementAt(i);
            ret[i * 2] = pt[0];
            ret[i * 2 + 1] = pt[1];
        }
        return ret;
    }

    //
    // The trend line as a LineObj, in coordinates relative to the layer origin.
    //
    private class TrendLine extends LineObj
    {
        int originX;
        int originY;

        double getY(double xCoor)
        {
            isIsolated = false;
            if (getDataSet(0) == null)
                return 1.7E308;
            double v = getTrendValue(xValueAt(xCoor + originX), 0, false);
            if (v == Chart.NoValue)
                return 1.7E308;
            // Relative to the layer origin stored by layoutChart.
            return getExactYCoor(v, resolveYAxis(getDataSet(0).yAxis)) - originY;
        }
    }
}
