package RalriTia;

/// <summary>
/// A SplineLayer is a line layer whose lines pass through the data points as smooth curves
/// (cardinal splines). Gaps in the data split the curve.
/// </summary>
public class SplineLayer extends LineLayer
{
    // The tension of the curve: 0 for the default smooth curve, 1 for straight lines
    private double tension = 0;

    // One of Chart.MonotonicNone, MonotonicX, MonotonicY, MonotonicXY or MonotonicAuto
    private int monotonicity = Chart.MonotonicAuto;

    SplineLayer()
    {
        splineMode = true;
    }

    /// Set the tension of the curve. 0 is the default smooth curve; higher values up to 1 make
    /// the curve straighter, negative values make it rounder.
    public void setTension(double tension)
    {
        this.tension = tension;
    }

    /// Set in which directions the curve may not overshoot the data points: Chart.MonotonicNone,
    /// Chart.MonotonicX, Chart.MonotonicY, Chart.MonotonicXY or Chart.MonotonicAuto (the
    /// default: monotonic in x where the data is).
    public void setMonotonicity(int m)
    {
        monotonicity = m;
    }

    MultiLine createLineObj()
    {
        return new SplineLine();
    }

    //
    // Line object that turns the points into a smooth curve
    //
    private class SplineLine extends MultiLine
    {
        void layout(int left, int top, int width, int height)
        {
            super.layout(left, top, width, height);
            // With two points or fewer, the straight segments from the base layout are kept.
            if (coors.size() < 3)
                return;

            Object[] raw = coors.toArray();
            coors.clear();
            // addRun expects the first point of its run to be in coors already, so the first run's
            // start is added here.
            coors.add(raw[0]);

            // The curve is made run by run; a run ends at a gap segment.
            int start = 0;
            for (int i = 0; i < raw.length - 1; ++i)
            {
                XYPoint p = (XYPoint)raw[i];
                // An isolated point ends the current run at i. The next run starts at i + 1, which
                // the next line adds, as addRun requires.
                if (p.isolated)
                {
                    addRun(raw, start, i);
                    // A gap segment stays straight
                    coors.add(raw[i + 1]);
                    start = i + 1;
                }
            }
            // The last run ends at the final point. A run of a single point adds nothing.
            addRun(raw, start, raw.length - 1);
        }

        //
        // Add the curve through the points raw[a] to raw[b] (raw[a] is already added).
        //
        private void addRun(Object[] raw, int a, int b)
        {
            int n = b - a + 1;
            // A single point is already in coors, so there is no curve to add.
            if (n < 2)
                return;

            double[] x = new double[n];
            double[] y = new double[n];
            for (int i = 0; i < n; ++i)
            {
                x[i] = ((XYPoint)raw[a + i]).x;
                y[i] = ((XYPoint)raw[a + i]).y;
            }

            double[] mx = tangents(x);
            double[] my = tangents(y);

            int mode = monotonicity;
            if (mode == Chart.MonotonicAuto)
                mode = isMonotonic(x) ? Chart.MonotonicX : Chart.MonotonicNone;
            if ((mode & Chart.MonotonicX) != 0)
                limit(x, mx);
            if ((mode & Chart.MonotonicY) != 0)
                limit(y, my);

            for (int i = 0; i < n - 1; ++i)
            {
                // About one point every 3 pixels along the chord
                double chord = Math.sqrt((x[i + 1] - x[i]) * (x[i + 1] - x[i]) + (y[i + 1] - y[i]) * (y[i + 1] - y[i]));
                // About one point every 3 pixels: a 30 pixel chord gives 10 steps, which is 9
                // curve points plus the data point. The bounds keep a short chord to the end point
                // alone and cap a long one at 1000.
                int steps = (int)Math.max(1, Math.min(1000, Math.ceil(chord / 3)));
                for (int s = 1; s < steps; ++s)
                {
                    // Cubic Hermite basis
                    double t = s / (double)steps;
                    double t2 = t * t;
                    double t3 = t2 * t;
                    double h00 = 2 * t3 - 3 * t2 + 1;
                    double h10 = t3 - 2 * t2 + t;
                    double h01 = -2 * t3 + 3 * t2;
                    double h11 = t3 - t2;
                    coors.add(new XYPoint(h00 * x[i] + h10 * mx[i] + h01 * x[i + 1] + h11 * mx[i + 1],
                        h00 * y[i] + h10 * my[i] + h01 * y[i + 1] + h11 * my[i + 1]));
                }
                // The data point itself is added, not a computed one, so the curve passes exactly
                // through it.
                coors.add(raw[a + i + 1]);
            }
        }

        //
        // The tangents of a cardinal spline through the values.
        //
        private double[] tangents(double[] v)
        {
            int n = v.length;
            double[] m = new double[n];
            // Tension 1 makes every tangent 0, which gives straight segments. With v = {0, 2, 6}
            // and tension 0, the tangents are {2, 3, 4}.
            double k = 1 - tension;
            for (int i = 0; i < n; ++i)
            {
                // The ends use one-sided differences, so at least two values are needed, which
                // addRun ensures.
                if (i == 0)
                    m[i] = k * (v[1] - v[0]);
                else if (i == n - 1)
                    m[i] = k * (v[n - 1] - v[n - 2]);
                else
                    m[i] = k * (v[i + 1] - v[i - 1]) / 2;
            }
            return m;
        }

        //
        // Limit the tangents so that the curve does not overshoot the values between points.
        //
        private void limit(double[] v, double[] m)
        {
            int n = v.length;
            for (int i = 0; i < n; ++i)
            {
                // NaN marks that there is no neighbour at either end of the run.
                double dPrev = (i > 0) ? v[i] - v[i - 1] : Double.NaN;
                double dNext = (i < n - 1) ? v[i + 1] - v[i] : Double.NaN;
                double limit = Double.MAX_VALUE;
                boolean flat = false;
                if (!Double.isNaN(dPrev))
                {
                    // The tangent becomes 0 on a flat step, or where it points against a
                    // neighbouring step, so the curve cannot bulge past a level value.
                    flat |= (dPrev == 0) || (m[i] * dPrev < 0);
                    // Three times the step is the largest tangent that keeps a cubic Hermite
                    // segment from overshooting; a step of 2 gives a limit of 6.
                    limit = Math.min(limit, 3 * Math.abs(dPrev));
                }
                if (!Double.isNaN(dNext))
                {
                    flat |= (dNext == 0) || (m[i] * dNext < 0);
                    limit = Math.min(limit, 3 * Math.abs(dNext));
                }
                // At a local peak or dip the tangent is 0, so the point stays the extreme.
                if (!Double.isNaN(dPrev) && !Double.isNaN(dNext) && (dPrev * dNext < 0))
                    flat = true;
                m[i] = flat ? 0 : Math.max(-limit, Math.min(limit, m[i]));
            }
        }

        private boolean isMonotonic(double[] v)
        {
            boolean up = true;
            boolean down = true;
            for (int i = 1; i < v.length; ++i)
            {
                // Equal neighbours pass both tests, so a constant run counts as monotonic.
                up &= v[i] >= v[i - 1];
                down &= v[i] <= v[i - 1];
            }
            return up || down;
        }
    }
}
