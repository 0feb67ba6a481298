package RalriTia;

import java.util.Arrays;
import java.util.Vector;

/// <summary>
/// SurfaceChart represents a 3D surface chart: z values over an x-y grid (or scattered x-y
/// points) drawn as a lit, coloured surface in the 3D plot area.
/// </summary>
public class SurfaceChart extends ThreeDChart
{
    // Default number of grid points the scattered data are interpolated to along each axis
    private static final int defaultScatterSamples = 40;

    // Resolution of the integer coordinates given to the interpolators: sub-steps per grid step
    private static final int subSteps = 16;

    // Width of the grid and contour lines drawn on the surface
    private static final int surfaceLineWidth = 1;

    // The direction the light comes from, in view coordinates (x right, y up, z to the viewer)
    private static final double lightX = -0.5;
    private static final double lightY = 1;
    private static final double lightZ = 1;

    //
    // The data as given
    //
    private double[] xData;
    private double[] yData;
    private double[] zData;

    //
    // Interpolation: the number of grid points along x and y (0 or less keeps the data grid), and
    // spline (smooth) or linear interpolation.
    //
    private int xSamples = 0;
    private int ySamples = 0;
    private boolean isSmooth = true;

    //
    // Lighting of the front (top) side and of the back side. A negative back side value follows
    // the front side.
    //
    private double ambientIntensity = 1;
    private double diffuseIntensity = 1;
    private double specularIntensity = 0.3;
    private double shininess = 8;
    private double backAmbientIntensity = -1;
    private double backDiffuseIntensity = -1;
    private double backSpecularIntensity = -1;
    private double backShininess = -1;
    private double backSideBrightness = 1;
    private int backSideColor = -1;

    //
    // Shading mode (Chart.SmoothShading ... Chart.RectangularFrame) and frame line width
    //
    private int shadingMode = 0;
    private int wireWidth = 1;

    //
    // Lines on the surface: axis grid, data grid and contours. Transparent draws nothing.
    //
    private int majorXGridColor = Chart.Transparent;
    private int majorYGridColor = Chart.Transparent;
    private int minorXGridColor = Chart.Transparent;
    private int minorYGridColor = Chart.Transparent;
    private int xDataGridColor = Chart.Transparent;
    private int yDataGridColor = Chart.Transparent;
    private int majorContourColor = Chart.Transparent;
    private int minorContourColor = Chart.Transparent;

    //
    // The surface grid, in data units, made by onLayoutContents: nx x values, ny y values, both
    // ascending, and z[row * nx + column], with Chart.NoValue where there is no surface.
    //
    private int nx = 0;
    private int ny = 0;
    private double[] gx;
    private double[] gy;
    private double[] gz;

    // The x and y positions of the data grid lines
    private double[] dataGridX;
    private double[] dataGridY;

    /// <summary>
    /// Creates a surface chart object of the given size, background colour, border colour and
    /// raised effect.
    /// </summary>
    public SurfaceChart(int width, int height, int bgColor, int edgeColor, int raisedEffect)
    {
        super(width, height, bgColor, edgeColor, raisedEffect);
    }

    public SurfaceChart(int width, int height, int bgColor, int edgeColor)
    {
        this(width, height, bgColor, edgeColor, 0);
    }

    public SurfaceChart(int width, int height, int bgColor)
    {
        this(width, height, bgColor, 0xff000000, 0);
    }

    public SurfaceChart(int width, int height)
    {
        this(width, height, 0xffff0000, 0xff000000, 0);
    }

    /// <summary>
    /// Set the data: z values on the grid of the x and y values (z[row * xCount + column]), or,
    /// if there are fewer z values than grid points, z values at the scattered points (x[i],
    /// y[i]). Missing x or y values on a grid are taken as the indexes 0, 1, 2 ...
    /// </summary>
    public void setData(double[] xData, double[] yData, double[] zData)
    {
        // Copies, so later changes to the caller's arrays do not alter the chart; NaN is a
        // missing value.
        this.xData = (xData == null) ? null : ase.replaceNaN((double[])xData.clone(), Chart.NoValue);
        this.yData = (yData == null) ? null : ase.replaceNaN((double[])yData.clone(), Chart.NoValue);
        this.zData = (zData == null) ? null : ase.replaceNaN((double[])zData.clone(), Chart.NoValue);
    }

    /// <summary>
    /// Set the number of grid points along x and y the surface is interpolated to, and whether
    /// the interpolation is smooth (spline) or linear. A number no larger than the data grid
    /// keeps the data grid along that axis.
    /// </summary>
    public void setInterpolation(int xSamples, int ySamples, boolean isSmooth)
    {
        this.xSamples = xSamples;
        // -1 for the y samples means the same as x
        this.ySamples = (ySamples == -1) ? xSamples : ySamples;
        this.isSmooth = isSmooth;
    }

    public void setInterpolation(int xSamples, int ySamples)
    {
        setInterpolation(xSamples, ySamples, isSmooth);
    }

    public void setInterpolation(int samples)
    {
        setInterpolation(samples, samples);
    }

    /// <summary>
    /// Set the reflection of the lit (front) side of the surface.
    /// </summary>
    public void setLighting(double ambientIntensity, double diffuseIntensity,
        double specularIntensity, double shininess)
    {
        this.ambientIntensity = ambientIntensity;
        this.diffuseIntensity = diffuseIntensity;
        this.specularIntensity = specularIntensity;
        this.shininess = shininess;
    }

    /// <summary>
    /// Set the reflection of the back side (underside) of the surface.
    /// </summary>
    public void setBackSideLighting(double ambientIntensity, double diffuseIntensity,
        double specularIntensity, double shininess)
    {
        backAmbientIntensity = ambientIntensity;
        backDiffuseIntensity = diffuseIntensity;
        backSpecularIntensity = specularIntensity;
        backShininess = shininess;
    }

    /// <summary>
    /// Set the brightness of the back side of the surface (1 keeps its colour).
    /// </summary>
    public void setBackSideBrightness(double brightness)
    {
        backSideBrightness = brightness;
    }

    /// <summary>
    /// Set the colour of the back side of the surface. -1 colours it like the front side.
    /// </summary>
    public void setBackSideColor(int color)
    {
        backSideColor = color;
    }

    /// <summary>
    /// Set how the surface is shaded (Chart.SmoothShading, TriangularShading,
    /// RectangularShading, TriangularFrame, RectangularFrame) and the width of frame lines.
    /// </summary>
    public void setShadingMode(int shadingMode, int wireWidth)
    {
        this.shadingMode = shadingMode;
        this.wireWidth = wireWidth;
    }

    public void setShadingMode(int shadingMode)
    {
        setShadingMode(shadingMode, 1);
    }

    /// <summary>
    /// Set the colours of the grid lines drawn on the surface at the x and y axis ticks. -1
    /// for the major y colour follows the major x colour; -1 for a minor colour draws no minor
    /// lines.
    /// </summary>
    public void setSurfaceAxisGrid(int majorXGridColor, int majorYGridColor, int minorXGridColor,
        int minorYGridColor)
    {
        if (majorYGridColor == -1)
            majorYGridColor = majorXGridColor;
        this.majorXGridColor = majorXGridColor;
        this.majorYGridColor = majorYGridColor;
        // A minor colour of -1 draws nothing, whereas a major y colour of -1 follows the major x
        // colour.
        this.minorXGridColor = (minorXGridColor == -1) ? Chart.Transparent : minorXGridColor;
        this.minorYGridColor = (minorYGridColor == -1) ? Chart.Transparent : minorYGridColor;
    }

    public void setSurfaceAxisGrid(int majorXGridColor, int majorYGridColor, int minorXGridColor)
    {
        setSurfaceAxisGrid(majorXGridColor, majorYGridColor, minorXGridColor, -1);
    }

    public void setSurfaceAxisGrid(int majorXGridColor, int majorYGridColor)
    {
        setSurfaceAxisGrid(majorXGridColor, majorYGridColor, -1, -1);
    }

    public void setSurfaceAxisGrid(int majorGridColor)
    {
        setSurfaceAxisGrid(majorGridColor, -1, -1, -1);
    }

    /// <summary>
    /// Set the colours of the lines drawn on the surface through the data points: lines of
    /// constant x and lines of constant y. -1 for the y colour follows the x colour.
    /// </summary>
    public void setSurfaceDataGrid(int xGridColor, int yGridColor)
    {
        xDataGridColor = xGridColor;
        yDataGridColor = (yGridColor == -1) ? xGridColor : yGridColor;
    }

    public void setSurfaceDataGrid(int gridColor)
    {
        setSurfaceDataGrid(gridColor, -1);
    }

    /// <summary>
    /// Set the colours of the contour lines drawn on the surface at the colour axis ticks. -1
    /// for the minor colour follows the major colour.
    /// </summary>
    public void setContourColor(int majorContourColor, int minorContourColor)
    {
        this.majorContourColor = majorContourColor;
        this.minorContourColor = (minorContourColor == -1) ? majorContourColor : minorContourColor;
    }

    public void setContourColor(int contourColor)
    {
        setContourColor(contourColor, -1);
    }

    //
    // Layout: interpolate the data onto the surface grid and scale the axes to it.
    //
    void onLayoutContents()
    {
        // The grid is rebuilt from the data on every layout.
        makeGrid();

        // With no surface the axes are laid out over 0 to 0.
        double xMin = 0, xMax = 0, yMin = 0, yMax = 0;
        if (nx > 0)
        {
            xMin = gx[0];
            xMax = gx[nx - 1];
        }
        if (ny > 0)
        {
            yMin = gy[0];
            yMax = gy[ny - 1];
        }

        double zMin = 1.7E308;
        double zMax = -1.7E308;
        for (int i = 0; i < ase.getLength(gz); ++i)
        {
            if (gz[i] != Chart.NoValue)
            {
                zMin = Math.min(zMin, gz[i]);
                zMax = Math.max(zMax, gz[i]);
            }
        }
        // When no z value is valid, the z and colour ranges become 0 to 0.
        if (zMin > zMax)
            zMin = zMax = 0;

        xAxis().layout(xMin, xMax);
        yAxis().layout(yMin, yMax);
        zAxis().layout(zMin, zMax);
        // The colour axis follows the z range, so the colours span the same values as the z axis.
        colorAxis().layout(zMin, zMax);

        xAxis().syncLayout();
        yAxis().syncLayout();
        zAxis().syncLayout();
    }

    //
    // Make the surface grid (gx, gy, gz) from the data.
    //
    private void makeGrid()
    {
        // Reset first, so that any early return leaves an empty surface, which painting skips
        // because nx and ny are below 2.
        nx = ny = 0;
        gx = gy = gz = null;
        dataGridX = dataGridY = null;

        int xLen = ase.getLength(xData);
        int yLen = ase.getLength(yData);
        int zLen = ase.getLength(zData);

        // The long product avoids int overflow. If there are fewer z values than grid points the
        // data is scattered: 3 x, 3 y and 9 z is a grid, while 3 z is scatter. If x or y is
        // missing the product is 0, so the data is always treated as a grid.
        if (((long)xLen * yLen) > zLen)
        {
            // Only indexes present in all three arrays can form scattered points.
            makeGridFromScatter(Math.min(zLen, Math.min(xLen, yLen)));
            return;
        }

        // Gridded data. A missing x or y array is the indexes, as many as the z values fill.
        if ((xLen == 0) && (yLen != 0))
            xLen = zLen / yLen;
        if ((yLen == 0) && (xLen != 0))
            yLen = zLen / xLen;
        // With both x and y missing, or fewer z values than one row, there is no surface.
        if ((xLen <= 0) || (yLen <= 0))
            return;

        double[] xs = new double[xLen];
        double[] ys = new double[yLen];
        double[] zs = new double[xLen * yLen];
        for (int i = 0; i < xLen; ++i)
            xs[i] = ase.getValue(xData, i, i);
        for (int j = 0; j < yLen; ++j)
            ys[j] = ase.getValue(yData, j, j);

        // Columns and rows are put in ascending order of x and y
        int[] xOrder = sortOrder(xs);
        int[] yOrder = sortOrder(ys);
        double[] sxs = new double[xLen];
        double[] sys = new double[yLen];
        for (int i = 0; i < xLen; ++i)
            sxs[i] = xs[xOrder[i]];
        for (int j = 0; j < yLen; ++j)
            sys[j] = ys[yOrder[j]];
        boolean complete = true;
        for (int j = 0; j < yLen; ++j)
        {
            for (int i = 0; i < xLen; ++i)
            {
                // z is read with the caller's row and column, so it stays with its x and y after
                // sorting. The check at 699 ensures xLen * yLen z values exist.
                double z = zData[yOrder[j] * xLen + xOrder[i]];
                // A point with a missing x or y is missing too
                if ((sxs[i] == Chart.NoValue) || (sys[j] == Chart.NoValue))
                    z = Chart.NoValue;
                zs[j * xLen + i] = z;
                complete = complete && (z != Chart.NoValue);
            }
        }

        dataGridX = sxs;
        dataGridY = sys;

        // Resampling happens only when more points are asked for than the data has along an axis.
        boolean resample = (xSamples > xLen) || (ySamples > yLen);
        // One row, one column or a zero range would divide by zero in toGridCoor, so the data grid
        // is used as is.
        if (!resample || (xLen < 2) || (yLen < 2) || (sxs[0] == sxs[xLen - 1]) ||
            (sys[0] == sys[yLen - 1]) || (sxs[xLen - 1] == Chart.NoValue) || (sys[yLen - 1] == Chart.NoValue))
        {
            // The data grid is the surface grid, without the missing x and y values (sorted last)
            nx = xLen;
            ny = yLen;
            while ((nx > 0) && (sxs[nx - 1] == Chart.NoValue))
                --nx;
            while ((ny > 0) && (sys[ny - 1] == Chart.NoValue))
                --ny;
            gx = Arrays.copyOf(sxs, nx);
            gy = Arrays.copyOf(sys, ny);
            gz = new double[nx * ny];
            for (int j = 0; j < ny; ++j)
                System.arraycopy(zs, j * xLen, gz, j * nx, nx);
            return;
        }

        // Resample on a uniform grid over the data range
        allocGrid(Math.max(xSamples, xLen), Math.max(ySamples, yLen), sxs[0], sxs[xLen - 1], sys[0],
            sys[yLen - 1]);

        int[] xCoor = new int[xLen];
        int[] yCoor = new int[yLen];
        for (int i = 0; i < xLen; ++i)
            xCoor[i] = toGridCoor(sxs[i], gx[0], gx[nx - 1], nx);
        for (int j = 0; j < yLen; ++j)
            yCoor[j] = toGridCoor(sys[j], gy[0], gy[ny - 1], ny);

        // complete is false when even one point is NoValue.
        if (complete)
        {
            // A complete grid is interpolated as a grid
            GridInterpolator g = new GridInterpolator();
            if (isSmooth)
                g.splineInterpolate(xCoor, yCoor, zs, gz, nx, subSteps);
            else
                g.linearInterpolate(xCoor, yCoor, zs, gz, nx, subSteps);
        }
        else
        {
            // A grid with holes is interpolated from its valid points by triangulation
            int n = 0;
            for (int k = 0; k < zs.length; ++k)
                if (zs[k] != Chart.NoValue)
                    ++n;
            int[] tx = new int[n];
            int[] ty = new int[n];
            double[] tz = new double[n];
            n = 0;
            for (int j = 0; j < yLen; ++j)
            {
                for (int i = 0; i < xLen; ++i)
                {
                    double z = zs[j * xLen + i];
                    if (z != Chart.NoValue)
                    {
                        tx[n] = xCoor[i];
                        ty[n] = yCoor[j];
                        tz[n] = z;
                        ++n;
                    }
                }
            }
            new Triangulation(tx, ty, tz).interpolate(gz, nx, subSteps, isSmooth);
        }
    }

    //
    // Make the surface grid from n scattered points by triangulation.
    //
    private void makeGridFromScatter(int n)
    {
        double xMin = 1.7E308, xMax = -1.7E308, yMin = 1.7E308, yMax = -1.7E308;
        int valid = 0;
        for (int i = 0; i < n; ++i)
        {
            if ((xData[i] == Chart.NoValue) || (yData[i] == Chart.NoValue) || (zData[i] == Chart.NoValue))
                continue;
            xMin = Math.min(xMin, xData[i]);
            xMax = Math.max(xMax, xData[i]);
            yMin = Math.min(yMin, yData[i]);
            yMax = Math.max(yMax, yData[i]);
            ++valid;
        }
        // A surface needs an area to span
        if ((valid < 3) || (xMin == xMax) || (yMin == yMax))
            return;

        // A sample count of 1 or less would make allocGrid divide by zero, so 40 is used.
        allocGrid((xSamples > 1) ? xSamples : defaultScatterSamples,
            (ySamples > 1) ? ySamples : defaultScatterSamples, xMin, xMax, yMin, yMax);

        int[] tx = new int[valid];
        int[] ty = new int[valid];
        double[] tz = new double[valid];
        valid = 0;
        for (int i = 0; i < n; ++i)
        {
            // This must skip exactly the points the first pass skipped, or the arrays sized by
            // valid would be overrun.
            if ((xData[i] == Chart.NoValue) || (yData[i] == Chart.NoValue) || (zData[i] == Chart.NoValue))
                continue;
            tx[valid] = toGridCoor(xData[i], xMin, xMax, nx);
            ty[valid] = toGridCoor(yData[i], yMin, yMax, ny);
            tz[valid] = zData[i];
            ++valid;
        }
        new Triangulation(tx, ty, tz).interpolate(gz, nx, subSteps, isSmooth);

        // The data grid of scattered data is the interpolated grid
        dataGridX = gx;
        dataGridY = gy;
    }

    //
    // Allocate a uniform grid of the given size over the given range, with no surface yet.
    //
    private void allocGrid(int nx, int ny, double xMin, double xMax, double yMin, double yMax)
    {
        this.nx = nx;
        this.ny = ny;
        gx = new double[nx];
        gy = new double[ny];
        for (int i = 0; i < nx; ++i)
            gx[i] = xMin + (xMax - xMin) * i / (nx - 1);
        for (int j = 0; j < ny; ++j)
            gy[j] = yMin + (yMax - yMin) * j / (ny - 1);
        gz = new double[nx * ny];
        // Points the interpolation does not reach stay NoValue, so they have no surface.
        Arrays.fill(gz, Chart.NoValue);
    }

    //
    // The integer interpolator coordinate of a value: grid point k is at k * subSteps.
    //
    private static int toGridCoor(double v, double min, double max, int n)
    {
        // With subSteps 16 and n = 5, a value halfway along the range gives 16 * 4 * 0.5 = 32,
        // which is grid point 2.
        return (int)Math.round(subSteps * (n - 1) * (v - min) / (max - min));
    }

    //
    // The indexes of the values in ascending order. Missing values go last.
    //
    private static int[] sortOrder(final double[] v)
    {
        Integer[] order = new Integer[v.length];
        for (int i = 0; i < v.length; ++i)
            order[i] = new Integer(i);
        // Arrays.sort on objects is stable, so equal values keep their input order.
        Arrays.sort(order, new java.util.Comparator()
        {
            public int compare(Object a, Object b)
            {
                return Double.compare(v[((Integer)a).intValue()], v[((Integer)b).intValue()]);
            }
        });
        int[] ret = new int[v.length];
        for (int i = 0; i < v.length; ++i)
            ret[i] = order[i].intValue();
        return ret;
    }

    //
    // The cells of the surface, for painting from back to front
    //
    private static class Cell implements Comparable
    {
        int i;
        int j;
        double depth;

        Cell(int i, int j, double depth)
        {
            this.i = i;
            this.j = j;
            this.depth = depth;
        }

        public int compareTo(Object o)
        {
            // Ascending depth: with view z toward the viewer, the farthest cells come first and
            // are painted first.
            return Double.compare(depth, ((Cell)o).depth);
        }
    }

    // Plot coordinates (before the 3D transform) and transformed points of the grid vertices
    private double[] px;
    private double[] ph;
    private double[] pd;
    private ThreeDEngine.Point3D[] tp;

    //
    // Paint the surface from back to front, each cell with the lines on it.
    //
    void onPaintContents(int origin)
    {
        // This runs before the size check, because clipping can shrink the grid below 2 points.
        clipGrid();
        if ((nx < 2) || (ny < 2))
            return;

        // The light comes from the upper left, in front of the viewer, so slopes show.
        engine3D.setLightDirection(lightX, lightY, lightZ);

        //
        // Plot and transformed coordinates of the vertices. The y value goes into the depth
        // and the z value is the height, as in the 3D scatter chart.
        //
        int n = nx * ny;
        px = new double[n];
        ph = new double[n];
        pd = new double[n];
        tp = new ThreeDEngine.Point3D[n];
        for (int j = 0; j < ny; ++j)
        {
            // A larger y gives a smaller depth.
            double d = plotAreaDepth - yAxis().getExactCoor(gy[j]);
            for (int i = 0; i < nx; ++i)
            {
                int k = j * nx + i;
                px[k] = xAxis().getExactCoor(gx[i]);
                pd[k] = d;
                if (gz[k] != Chart.NoValue)
                {
                    // Heights outside the z axis range are flattened onto the floor or ceiling of
                    // the plot area.
                    ph[k] = ase.bound(0, zAxis().getExactCoor(gz[k]), plotAreaHeight);
                    // tp stays null at missing vertices, and any cell touching one is skipped
                    // below.
                    tp[k] = engine3D.transformPoint(new ThreeDEngine.Point3D(px[k], ph[k], pd[k]));
                }
            }
        }

        //
        // The upward normal of each cell, in plot coordinates
        //
        ThreeDEngine.Point3D[] cellNormals = new ThreeDEngine.Point3D[(nx - 1) * (ny - 1)];
        Cell[] cells = new Cell[cellNormals.length];
        int noOfCells = 0;
        for (int j = 0; j < ny - 1; ++j)
        {
            for (int i = 0; i < nx - 1; ++i)
            {
                int a = j * nx + i;
                int b = a + 1;
                int c = a + nx + 1;
                int d = a + nx;
                if ((tp[a] == null) || (tp[b] == null) || (tp[c] == null) || (tp[d] == null))
                    continue;

                // The cross product of the diagonals, turned to point up
                ThreeDEngine.Point3D n1 = new ThreeDEngine.Point3D(px[c] - px[a], ph[c] - ph[a], pd[c] - pd[a]);
                n1.cross(px[d] - px[b], ph[d] - ph[b], pd[d] - pd[b]);
                if (n1.y < 0)
                    n1.mul(-1);
                cellNormals[j * (nx - 1) + i] = n1.normalize();

                // The depth is the mean view z of the four corners.
                cells[noOfCells++] = new Cell(i, j, (tp[a].z + tp[b].z + tp[c].z + tp[d].z) / 4);
            }
        }

        //
        // The normal at each vertex is the mean of the normals of the cells around it (for
        // smooth shading), transformed to view coordinates. The cell normals are transformed too.
        //
        ThreeDEngine.Point3D[] vertexNormals = new ThreeDEngine.Point3D[n];
        // Vertex normals are only built for smooth shading; the other modes leave them null and
        // never read them.
        if (shadingMode == Chart.SmoothShading)
        {
            for (int j = 0; j < ny; ++j)
            {
                for (int i = 0; i < nx; ++i)
                {
                    ThreeDEngine.Point3D sum = new ThreeDEngine.Point3D(0, 0, 0);
                    for (int cj = j - 1; cj <= j; ++cj)
                        for (int ci = i - 1; ci <= i; ++ci)
                            if ((ci >= 0) && (cj >= 0) && (ci < nx - 1) && (cj < ny - 1) &&
                                (cellNormals[cj * (nx - 1) + ci] != null))
                                sum.add(cellNormals[cj * (nx - 1) + ci]);
                    vertexNormals[j * nx + i] = engine3D.transformNormal(sum.normalize());
                }
            }
        }
        // This must come after the vertex normals are built, since they average the cell normals
        // before this transform.
        for (int k = 0; k < cellNormals.length; ++k)
        {
            if (cellNormals[k] != null)
                engine3D.transformNormal(cellNormals[k]);
        }

        //
        // The lines to draw on the surface
        //
        Object[] xTicks = xAxis().getExactTickCoors();
        Object[] yTicks = yAxis().getExactTickCoors();
        Object[] cTicks = colorAxis().getExactTickCoors();

        //
        // Paint the cells from back to front
        //
        Arrays.sort(cells, 0, noOfCells);
        for (int k = 0; k < noOfCells; ++k)
        {
            int i = cells[k].i;
            int j = cells[k].j;
            int a = j * nx + i;
            int[] v = { a, a + 1, a + nx + 1, a + nx };
            ThreeDEngine.Point3D normal = cellNormals[j * (nx - 1) + i];
            // The underside is seen when the upward normal points away from the viewer.
            boolean isBack = normal.z < 0;

            paintCell(v, normal, vertexNormals, isBack);

            // Lines on the cell: axis grid and data grid lines of constant x, then of constant y,
            // then contours
            drawCellLines(a, 1, nx, gx[i], gx[i + 1], (double[])xTicks[0], (boolean[])xTicks[1],
                majorXGridColor, minorXGridColor);
            // Data grid lines are never minor, so both colours are the data grid colour.
            drawCellLines(a, 1, nx, gx[i], gx[i + 1], dataGridX, null, xDataGridColor, xDataGridColor);
            drawCellLines(a, nx, 1, gy[j], gy[j + 1], (double[])yTicks[0], (boolean[])yTicks[1],
                majorYGridColor, minorYGridColor);
            drawCellLines(a, nx, 1, gy[j], gy[j + 1], dataGridY, null, yDataGridColor, yDataGridColor);
            drawContours(v, (double[])cTicks[0], (boolean[])cTicks[1]);
        }
    }

    //
    // Cut the surface grid to the x and y axis ranges, as the 3D scatter chart leaves out the
    // points outside them. A cell crossing a range end is cut there, its z interpolated.
    //
    private void clipGrid()
    {
        if ((nx < 2) || (ny < 2))
            return;
        // Taking the min and max inside clipPositions keeps a reversed axis range working.
        double[][] xs = clipPositions(gx, xAxis().getMinValue(), xAxis().getMaxValue());
        double[][] ys = clipPositions(gy, yAxis().getMinValue(), yAxis().getMaxValue());
        int newNx = xs[0].length;
        int newNy = ys[0].length;

        double[] newZ = new double[newNx * newNy];
        for (int j = 0; j < newNy; ++j)
        {
            for (int i = 0; i < newNx; ++i)
            {
                int i0 = (int)xs[0][i];
                int j0 = (int)ys[0][j];
                double fx = xs[1][i];
                double fy = ys[1][j];
                double z = 0;
                for (int dj = 0; dj < 2; ++dj)
                {
                    for (int di = 0; di < 2; ++di)
                    {
                        double w = ((di == 0) ? 1 - fx : fx) * ((dj == 0) ? 1 - fy : fy);
                        // Skipping a zero weight avoids reading past the last row or column when a
                        // position falls exactly on the last grid value.
                        if (w == 0)
                            continue;
                        double v = gz[(j0 + dj) * nx + i0 + di];
                        // If any weighted corner is missing the point is missing, and once it is
                        // NoValue it stays NoValue.
                        if ((v == Chart.NoValue) || (z == Chart.NoValue))
                            z = Chart.NoValue;
                        else
                            z += w * v;
                    }
                }
                newZ[j * newNx + i] = z;
            }
        }

        gx = positionValues(gx, xs);
        gy = positionValues(gy, ys);
        gz = newZ;
        nx = newNx;
        ny = newNy;
    }

    //
    // The positions of the grid values g (ascending) in the range lo to hi, with the range ends
    // where they fall between two values: each as the index of the value before it and the
    // fraction of the way to the next one.
    //
    private static double[][] clipPositions(double[] g, double lo, double hi)
    {
        double min = Math.min(lo, hi);
        double max = Math.max(lo, hi);
        Vector v = new Vector();
        for (int i = 0; i < g.length; ++i)
        {
            if (i > 0)
            {
                double span = g[i] - g[i - 1];
                // The strict tests leave an end that falls exactly on a grid value to the line
                // below, so it is not added twice. Example: g = {0, 10, 20} with range 5 to 20
                // gives {0, 0.5}, {1, 0}, {2, 0}.
                if ((g[i - 1] < min) && (g[i] > min))
                    v.addElement(new double[] { i - 1, (min - g[i - 1]) / span });
                if ((g[i - 1] < max) && (g[i] > max))
                    v.addElement(new double[] { i - 1, (max - g[i - 1]) / span });
            }
            if ((g[i] >= min) && (g[i] <= max))
                v.addElement(new double[] { i, 0 });
        }
        double[][] ret = new double[2][v.size()];
        for (int k = 0; k < v.size(); ++k)
        {
            double[] p = (double[])v.elementAt(k);
            ret[0][k] = p[0];
            ret[1][k] = p[1];
        }
        return ret;
    }

    //
    // The values at the positions made by clipPositions
    //
    private static double[] positionValues(double[] g, double[][] pos)
    {
        double[] ret = new double[pos[0].length];
        for (int k = 0; k < ret.length; ++k)
        {
            int i = (int)pos[0][k];
            double f = pos[1][k];
            // A zero fraction avoids reading g[i + 1] at the last index.
            ret[k] = (f == 0) ? g[i] : g[i] + (g[i + 1] - g[i]) * f;
        }
        return ret;
    }

    //
    // Paint one cell (vertices a, b, c, d) in the shading mode.
    //
    private void paintCell(int[] v, ThreeDEngine.Point3D normal, ThreeDEngine.Point3D[] vertexNormals,
        boolean isBack)
    {
        int a = v[0], b = v[1], c = v[2], d = v[3];
        double za = gz[a], zb = gz[b], zc = gz[c], zd = gz[d];
        int color = getSideColor((za + zb + zc + zd) / 4, isBack);

        switch (shadingMode)
        {
            case Chart.TriangularShading:
            case Chart.TriangularFrame:
            {
                // Two triangles split along the a-c diagonal, the farther one first
                int[][] tris = { { a, b, c }, { a, c, d } };
                // When b is nearer than d, a-c-d is painted first so the triangle holding b covers
                // it.
                if ((tp[b].z) > (tp[d].z))
                    tris = new int[][] { tris[1], tris[0] };
                for (int t = 0; t < 2; ++t)
                {
                    int[] tri = tris[t];
                    ThreeDEngine.Point3D tn = triangleNormal(tri);
                    boolean triBack = tn.z < 0;
                    double triZ = (gz[tri[0]] + gz[tri[1]] + gz[tri[2]]) / 3;
                    double triBr = getBrightness(tn, triBack);
                    if ((shadingMode == Chart.TriangularShading) && fillBands(tri, null, triBr, triBack))
                        continue;
                    int triColor = getSideColor(triZ, triBack);
                    int lit = drawarea.adjustBrightness(triColor, triBr);
                    drawPolygon(tri, lit, shadingMode == Chart.TriangularFrame);
                }
                break;
            }

            case Chart.RectangularShading:
            case Chart.RectangularFrame:
            {
                double br = getBrightness(normal, isBack);
                // fillBands returns false for both halves or for neither, so when the
                // short-circuit skips the second call, the flat fill below draws the whole cell.
                if ((shadingMode == Chart.RectangularShading) && fillBands(new int[] { a, b, c }, null, br, isBack) &&
                    fillBands(new int[] { a, c, d }, null, br, isBack))
                    break;
                int lit = drawarea.adjustBrightness(color, br);
                drawPolygon(v, lit, shadingMode == Chart.RectangularFrame);
                break;
            }

            default:
            {
                // Smooth shading: the brightness is interpolated between the vertices
                double[] br = new double[4];
                for (int k = 0; k < 4; ++k)
                {
                    ThreeDEngine.Point3D vn = vertexNormals[v[k]];
                    br[k] = getBrightness(vn, isBack);
                }
                if (fillBands(new int[] { a, b, c }, new double[] { br[0], br[1], br[2] }, 0, isBack) &&
                    fillBands(new int[] { a, c, d }, new double[] { br[0], br[2], br[3] }, 0, isBack))
                    break;
                drawarea.gouraudShading(sx(a), sy(a), br[0], sx(b), sy(b), br[1], sx(c), sy(c), br[2], color);
                drawarea.gouraudShading(sx(a), sy(a), br[0], sx(c), sy(c), br[2], sx(d), sy(d), br[3], color);
                break;
            }
        }
    }

    //
    // With a colour axis of discrete bands, fill the triangle of vertices split at the band
    // thresholds, so each piece has the colour of its own band and the band borders run straight
    // across the cell. br holds the brightness at each vertex (smooth shading), or is null for
    // one brightness (flatBr) over the triangle. Returns false, drawing nothing, when the colour
    // is not banded (continuous colours, or a back side colour of its own).
    //
    private boolean fillBands(int[] tri, double[] br, double flatBr, boolean isBack)
    {
        // This is the only false return. A banded triangle returns true even when no piece was big
        // enough to fill.
        if (colorAxis().isSmooth() || (isBack && (backSideColor != -1)))
            return false;
        double[] t = colorAxis().getThresholds();
        // k = -1 is the band below the first threshold, and the last band is open above. The
        // infinite bounds pass through clipBand unchanged.
        for (int k = -1; k < t.length; ++k)
        {
            double lo = (k < 0) ? Double.NEGATIVE_INFINITY : t[k];
            double hi = (k + 1 < t.length) ? t[k + 1] : Double.POSITIVE_INFINITY;

            // The part of the triangle with lo <= z <= hi, as rows of x, y, z and brightness
            Vector poly = new Vector();
            for (int m = 0; m < 3; ++m)
                poly.addElement(new double[] { sx(tri[m]), sy(tri[m]), gz[tri[m]],
                    (br == null) ? flatBr : br[m] });
            // The triangle is clipped to z >= lo, then to z <= hi.
            poly = clipBand(clipBand(poly, lo, 1), hi, -1);
            int n = poly.size();
            if (n < 3)
                continue;

            double[] x = new double[n];
            double[] y = new double[n];
            double zSum = 0;
            double area = 0;
            for (int m = 0; m < n; ++m)
            {
                double[] p = (double[])poly.elementAt(m);
                double[] q = (double[])poly.elementAt((m + 1) % n);
                x[m] = p[0];
                y[m] = p[1];
                zSum += p[2];
                // Twice the signed area, by the shoelace sum. Slivers left where a vertex only
                // touches a level are skipped at the next check.
                area += p[0] * q[1] - q[0] * p[1];
            }
            if (Math.abs(area) < 1e-6)
                continue;
            // The mean z of the piece lies inside its band, so the piece gets that band's colour.
            int color = getSideColor(zSum / n, isBack);

            if (br == null)
            {
                int lit = drawarea.adjustBrightness(color, flatBr);
                drawarea.polygon(x, y, lit, lit);
                continue;
            }
            double[] p0 = (double[])poly.elementAt(0);
            // A triangle clipped by two levels stays convex, so a fan from the first point covers
            // it.
            for (int m = 1; m + 1 < n; ++m)
            {
                double[] p1 = (double[])poly.elementAt(m);
                double[] p2 = (double[])poly.elementAt(m + 1);
                drawarea.gouraudShading(p0[0], p0[1], p0[3], p1[0], p1[1], p1[3], p2[0], p2[1], p2[3], color);
            }
        }
        return true;
    }

    //
    // Clip a polygon (rows of x, y, z, brightness) to the side of a z level: z >= level for
    // side 1, z <= level for side -1.
    //
    private static Vector clipBand(Vector poly, double level, int side)
    {
        if (Double.isInfinite(level))
            return poly;
        Vector ret = new Vector();
        int n = poly.size();
        for (int m = 0; m < n; ++m)
        {
            double[] p = (double[])poly.elementAt(m);
            double[] q = (double[])poly.elementAt((m + 1) % n);
            // A point exactly on the level counts as inside for both sides, so bands that meet
            // leave no gap.
            boolean pIn = (p[2] - level) * side >= 0;
            boolean qIn = (q[2] - level) * side >= 0;
            if (pIn)
                ret.addElement(p);
            if (pIn != qIn)
            {
                // p and q lie on opposite sides, so their z values differ and the division is
                // defined.
                double f = (level - p[2]) / (q[2] - p[2]);
                double[] r = new double[4];
                for (int i = 0; i < 4; ++i)
                    r[i] = p[i] + (q[i] - p[i]) * f;
                ret.addElement(r);
            }
        }
        return ret;
    }

    //
    // The upward normal of a triangle of vertices, in view coordinates.
    //
    private ThreeDEngine.Point3D triangleNormal(int[] tri)
    {
        int a = tri[0], b = tri[1], c = tri[2];
        ThreeDEngine.Point3D n = new ThreeDEngine.Point3D(px[b] - px[a], ph[b] - ph[a], pd[b] - pd[a]);
        n.cross(px[c] - px[a], ph[c] - ph[a], pd[c] - pd[a]);
        if (n.y < 0)
            n.mul(-1);
        return engine3D.transformNormal(n.normalize());
    }

    //
    // The colour of the seen side of the surface at the given z value.
    //
    private int getSideColor(double z, boolean isBack)
    {
        return (isBack && (backSideColor != -1)) ? backSideColor : colorAxis().getColor(z);
    }

    //
    // The brightness of the seen side, given the upward normal in view coordinates. The back
    // side is lit through the reversed normal.
    //
    private double getBrightness(ThreeDEngine.Point3D normal, boolean isBack)
    {
        if (!isBack)
            return engine3D.computeBrightness(normal, ambientIntensity, diffuseIntensity,
                specularIntensity, shininess);

        ThreeDEngine.Point3D reversed = normal.dup().mul(-1);
        // A negative back side value falls back to the front side value.
        return backSideBrightness * engine3D.computeBrightness(reversed,
            (backAmbientIntensity < 0) ? ambientIntensity : backAmbientIntensity,
            (backDiffuseIntensity < 0) ? diffuseIntensity : backDiffuseIntensity,
            (backSpecularIntensity < 0) ? specularIntensity : backSpecularIntensity,
            (backShininess < 0) ? shininess : backShininess);
    }

    //
    // Fill a polygon of vertices, or draw its outline for the frame modes.
    //
    private void drawPolygon(int[] v, int color, boolean isFrame)
    {
        if (isFrame)
        {
            // The frame modes draw only the edges, with wireWidth, and leave the inside unpainted.
            for (int k = 0; k < v.length; ++k)
                engine3D.line(drawarea, tp[v[k]], tp[v[(k + 1) % v.length]], color, wireWidth);
            return;
        }

        double[] x = new double[v.length];
        double[] y = new double[v.length];
        for (int k = 0; k < v.length; ++k)
        {
            x[k] = sx(v[k]);
            y[k] = sy(v[k]);
        }
        // The edge in the fill colour closes the seams between cells
        drawarea.polygon(x, y, color, color);
    }

    private double sx(int k)
    {
        return engine3D.toDisplayX(tp[k].x);
    }

    private double sy(int k)
    {
        return engine3D.toDisplayY(tp[k].y);
    }

    //
    // Draw the lines at the given values across the cell with first vertex a, spanning v0 to v1
    // from vertex a to a + along, and running from those points to the points across (a + across
    // and a + across + along). Lines on a cell border are drawn by both cells, so the later
    // (front) cell does not cover them.
    //
    private void drawCellLines(int a, int along, int across, double v0, double v1, double[] values,
        boolean[] isMinor, int majorColor, int minorColor)
    {
        if ((values == null) || ((majorColor == Chart.Transparent) && (minorColor == Chart.Transparent)))
            return;
        for (int k = 0; k < values.length; ++k)
        {
            int color = ((isMinor != null) && isMinor[k]) ? minorColor : majorColor;
            // A value on a cell border falls inside both cells' spans, so it is drawn twice.
            if ((color == Chart.Transparent) || (values[k] < v0) || (values[k] > v1))
                continue;
            double t = (values[k] - v0) / (v1 - v0);
            drawSurfaceLine(a, a + along, t, a + across, a + across + along, t, color);
        }
    }

    //
    // Draw the contour lines across a cell, treating it as the two triangles a-b-c and a-c-d.
    //
    private void drawContours(int[] v, double[] levels, boolean[] isMinor)
    {
        if ((majorContourColor == Chart.Transparent) && (minorContourColor == Chart.Transparent))
            return;
        int[][] tris = { { v[0], v[1], v[2] }, { v[0], v[2], v[3] } };
        for (int k = 0; k < levels.length; ++k)
        {
            int color = isMinor[k] ? minorContourColor : majorContourColor;
            if (color == Chart.Transparent)
                continue;
            double level = levels[k];
            for (int t = 0; t < 2; ++t)
            {
                // The two edges the level crosses give the ends of the segment
                int[] tri = tris[t];
                int[] ends = new int[4];
                double[] ts = new double[2];
                int found = 0;
                for (int e = 0; (e < 3) && (found < 2); ++e)
                {
                    int p = tri[e];
                    int q = tri[(e + 1) % 3];
                    // With the >= test a triangle has either 0 or 2 crossing edges, and a vertex
                    // exactly at the level counts as above.
                    if ((gz[p] >= level) != (gz[q] >= level))
                    {
                        ends[found * 2] = p;
                        ends[found * 2 + 1] = q;
                        // The edge crosses the level, so its ends differ in z and the fraction is
                        // between 0 and 1.
                        ts[found] = (level - gz[p]) / (gz[q] - gz[p]);
                        ++found;
                    }
                }
                if (found == 2)
                    drawSurfaceLine(ends[0], ends[1], ts[0], ends[2], ends[3], ts[1], color);
            }
        }
    }

    //
    // Draw a line on the surface from the point at t between vertices p1 and q1 to the point at
    // u between vertices p2 and q2.
    //
    private void drawSurfaceLine(int p1, int q1, double t, int p2, int q2, double u, int color)
    {
        // The ends are interpolated in plot coordinates and only then transformed, so the line
        // follows the flat cell.
        ThreeDEngine.Point3D s = engine3D.transformPoint(new ThreeDEngine.Point3D(
            px[p1] + (px[q1] - px[p1]) * t, ph[p1] + (ph[q1] - ph[p1]) * t, pd[p1] + (pd[q1] - pd[p1]) * t));
        ThreeDEngine.Point3D e = engine3D.transformPoint(new ThreeDEngine.Point3D(
            px[p2] + (px[q2] - px[p2]) * u, ph[p2] + (ph[q2] - ph[p2]) * u, pd[p2] + (pd[q2] - pd[p2]) * u));
        engine3D.line(drawarea, s, e, color, surfaceLineWidth);
    }
}
