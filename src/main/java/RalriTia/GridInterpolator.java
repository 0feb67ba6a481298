package RalriTia;

//
// Interpolates values given on a regular grid onto a pixel map. The grid has xCoor.length
// columns and yCoor.length rows at the given coordinates (each coordinate array ascending or
// descending); zValues holds the values row by row. The map has mapWidth columns and
// mapValues.length / mapWidth rows, and map point (x, y) is at coordinate (x * scale,
// y * scale). Map points outside the grid are left unchanged.
//
class GridInterpolator
{
    //
    // Bilinear interpolation onto the map.
    //
    void linearInterpolate(int[] xCoor, int[] yCoor, double[] zValues, double[] mapValues,
        int mapWidth, int scale)
    {
        interpolate(xCoor, yCoor, zValues, mapValues, mapWidth, scale, false);
    }

    //
    // Smooth interpolation onto the map: a natural cubic spline along each grid row, then along
    // each map column.
    //
    void splineInterpolate(int[] xCoor, int[] yCoor, double[] zValues, double[] mapValues,
        int mapWidth, int scale)
    {
        interpolate(xCoor, yCoor, zValues, mapValues, mapWidth, scale, true);
    }

    private void interpolate(int[] xCoor, int[] yCoor, double[] zValues, double[] mapValues,
        int mapWidth, int scale, boolean isSpline)
    {
        int xLen = ase.getLength(xCoor);
        int yLen = ase.getLength(yCoor);
        // Nothing is done for an empty grid or map, or for fewer than xLen * yLen z values.
        if ((xLen == 0) || (yLen == 0) || (mapWidth <= 0) || (mapValues == null) ||
            (ase.getLength(zValues) < xLen * yLen))
            return;
        // A partial last row is ignored: 10 values with a width of 4 give 2 rows.
        int mapHeight = mapValues.length / mapWidth;

        // The grid coordinates in ascending order, with the matching grid indexes
        int[] xOrder = ascendingOrder(xCoor);
        int[] yOrder = ascendingOrder(yCoor);
        double[] xKnots = knots(xCoor, xOrder);
        double[] yKnots = knots(yCoor, yOrder);

        // The map columns and rows within the grid
        int minX = Math.max(0, (int)Math.ceil(xKnots[0] / scale));
        int maxX = Math.min(mapWidth - 1, (int)Math.floor(xKnots[xLen - 1] / scale));
        int minY = Math.max(0, (int)Math.ceil(yKnots[0] / scale));
        int maxY = Math.min(mapHeight - 1, (int)Math.floor(yKnots[yLen - 1] / scale));
        if ((minX > maxX) || (minY > maxY))
            return;

        // First interpolate each grid row at the map columns
        double[][] rows = new double[yLen][maxX - minX + 1];
        double[] v = new double[xLen];
        for (int j = 0; j < yLen; ++j)
        {
            int rowOffset = yOrder[j] * xLen;
            for (int i = 0; i < xLen; ++i)
                v[i] = zValues[rowOffset + xOrder[i]];
            // m is null for linear interpolation, and also when no spline can be built, which
            // falls back to linear.
            double[] m = isSpline ? splineCoefficients(xKnots, v) : null;
            for (int x = minX; x <= maxX; ++x)
                rows[j][x - minX] = evaluate(xKnots, v, m, x * (double)scale);
        }

        // Then interpolate each map column along the rows
        double[] w = new double[yLen];
        for (int x = minX; x <= maxX; ++x)
        {
            for (int j = 0; j < yLen; ++j)
                w[j] = rows[j][x - minX];
            double[] m = isSpline ? splineCoefficients(yKnots, w) : null;
            for (int y = minY; y <= maxY; ++y)
                mapValues[y * mapWidth + x] = evaluate(yKnots, w, m, y * (double)scale);
        }
    }

    //
    // The indexes of the coordinates in ascending order (the coordinates are sorted either way).
    //
    private static int[] ascendingOrder(int[] c)
    {
        int n = c.length;
        int[] ret = new int[n];
        // A descending array is read back to front.
        boolean descending = c[0] > c[n - 1];
        for (int i = 0; i < n; ++i)
            ret[i] = descending ? (n - 1 - i) : i;
        return ret;
    }

    private static double[] knots(int[] c, int[] order)
    {
        double[] ret = new double[c.length];
        for (int i = 0; i < c.length; ++i)
            ret[i] = c[order[i]];
        return ret;
    }

    //
    // The second derivatives of the natural cubic spline through (t[i], v[i]). Returns null
    // (linear interpolation) if there are fewer than 3 knots or two knots coincide.
    //
    private static double[] splineCoefficients(double[] t, double[] v)
    {
        int n = t.length;
        if (n < 3)
            return null;
        // Coincident or out-of-order knots would divide by zero in the system below.
        for (int i = 0; i + 1 < n; ++i)
        {
            if (t[i + 1] <= t[i])
                return null;
        }

        // Tridiagonal system for the inner second derivatives, solved by elimination
        double[] m = new double[n];
        double[] diag = new double[n];
        double[] rhs = new double[n];
        for (int i = 1; i < n - 1; ++i)
        {
            double h0 = t[i] - t[i - 1];
            double h1 = t[i + 1] - t[i];
            diag[i] = 2 * (h0 + h1);
            rhs[i] = 6 * ((v[i + 1] - v[i]) / h1 - (v[i] - v[i - 1]) / h0);
            // Forward elimination. The sub-diagonal of row i is h0, the same as the super-diagonal
            // of row i - 1, as the system is symmetric.
            if (i > 1)
            {
                double f = h0 / diag[i - 1];
                diag[i] -= f * h0;
                rhs[i] -= f * rhs[i - 1];
            }
        }
        // m[0] and m[n - 1] stay 0 (natural spline)
        for (int i = n - 2; i >= 1; --i)
            m[i] = (rhs[i] - (t[i + 1] - t[i]) * m[i + 1]) / diag[i];
        return m;
    }

    //
    // The interpolated value at q (within the knots), linear if m is null, else the spline.
    //
    private static double evaluate(double[] t, double[] v, double[] m, double q)
    {
        int n = t.length;
        // A single knot gives a constant.
        if (n == 1)
            return v[0];

        // Binary search for the interval t[k] <= q <= t[k + 1]
        int lo = 0;
        int hi = n - 1;
        // Ends with t[lo] <= q <= t[hi]. A q below t[0] uses the first interval.
        while (hi - lo > 1)
        {
            int mid = (lo + hi) >>> 1;
            if (t[mid] <= q)
                lo = mid;
            else
                hi = mid;
        }
        double h = t[hi] - t[lo];
        // Coincident knots, possible in linear mode, give the left value instead of a division by
        // zero.
        if (h <= 0)
            return v[lo];
        double a = (t[hi] - q) / h;
        double b = (q - t[lo]) / h;
        double ret = a * v[lo] + b * v[hi];
        if (m != null)
            ret += ((a * a * a - a) * m[lo] + (b * b * b - b) * m[hi]) * h * h / 6;
        return ret;
    }
}
