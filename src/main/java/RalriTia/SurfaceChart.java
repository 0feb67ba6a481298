package RalriTia;

/// <summary>
/// SurfaceChart represents a 3D surface chart: z values over an x-y grid (or scattered x-y
/// points) drawn as a lit, coloured surface in the 3D plot area.
/// </summary>
public class SurfaceChart extends ThreeDChart
{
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
    /// y[i]).
    /// </summary>
    public void setData(double[] xData, double[] yData, double[] zData)
    {
        throw new UnsupportedOperationException("[surface-polar]");
    }

    /// <summary>
    /// Set the number of grid points along x and y the surface is interpolated to, and whether
    /// the interpolation is smooth (spline) or linear.
    /// </summary>
    public void setInterpolation(int xSamples, int ySamples, boolean isSmooth)
    {
        throw new UnsupportedOperationException("[surface-polar]");
    }

    public void setInterpolation(int xSamples, int ySamples)
    {
        throw new UnsupportedOperationException("[surface-polar]");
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
        throw new UnsupportedOperationException("[surface-polar]");
    }

    /// <summary>
    /// Set the reflection of the back side (underside) of the surface.
    /// </summary>
    public void setBackSideLighting(double ambientIntensity, double diffuseIntensity,
        double specularIntensity, double shininess)
    {
        throw new UnsupportedOperationException("[surface-polar]");
    }

    /// <summary>
    /// Set the brightness of the back side of the surface.
    /// </summary>
    public void setBackSideBrightness(double brightness)
    {
        throw new UnsupportedOperationException("[surface-polar]");
    }

    /// <summary>
    /// Set the colour of the back side of the surface.
    /// </summary>
    public void setBackSideColor(int color)
    {
        throw new UnsupportedOperationException("[surface-polar]");
    }

    /// <summary>
    /// Set how the surface is shaded (Chart.SmoothShading, TriangularShading,
    /// RectangularShading, TriangularFrame, RectangularFrame) and the width of frame lines.
    /// </summary>
    public void setShadingMode(int shadingMode, int wireWidth)
    {
        throw new UnsupportedOperationException("[surface-polar]");
    }

    public void setShadingMode(int shadingMode)
    {
        setShadingMode(shadingMode, 1);
    }

    /// <summary>
    /// Set the colours of the grid lines drawn on the surface at the x and y axis ticks.
    /// </summary>
    public void setSurfaceAxisGrid(int majorXGridColor, int majorYGridColor, int minorXGridColor,
        int minorYGridColor)
    {
        throw new UnsupportedOperationException("[surface-polar]");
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
    /// Set the colours of the lines drawn on the surface along the data grid.
    /// </summary>
    public void setSurfaceDataGrid(int xGridColor, int yGridColor)
    {
        throw new UnsupportedOperationException("[surface-polar]");
    }

    public void setSurfaceDataGrid(int gridColor)
    {
        setSurfaceDataGrid(gridColor, -1);
    }

    /// <summary>
    /// Set the colours of the contour lines drawn on the surface at the colour axis ticks.
    /// </summary>
    public void setContourColor(int majorContourColor, int minorContourColor)
    {
        throw new UnsupportedOperationException("[surface-polar]");
    }

    public void setContourColor(int contourColor)
    {
        setContourColor(contourColor, -1);
    }

    //
    // Layout: interpolate the data onto the surface grid and scale the axes.
    //
    void onLayoutContents()
    {
        throw new UnsupportedOperationException("[surface-polar]");
    }

    //
    // Paint the surface from back to front.
    //
    void onPaintContents(int origin)
    {
        throw new UnsupportedOperationException("[surface-polar]");
    }
}
