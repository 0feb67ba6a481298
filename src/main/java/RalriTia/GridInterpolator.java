package RalriTia;

//
// Interpolates values on a regular grid of points onto a pixel map.
//
class GridInterpolator
{
    //
    // Bilinear interpolation onto the map.
    //
    void linearInterpolate(int[] xCoor, int[] yCoor, double[] zValues, double[] mapValues,
        int mapWidth, int scale)
    {
        throw new UnsupportedOperationException("[base]");
    }

    //
    // Smooth (spline) interpolation onto the map.
    //
    void splineInterpolate(int[] xCoor, int[] yCoor, double[] zValues, double[] mapValues,
        int mapWidth, int scale)
    {
        throw new UnsupportedOperationException("[base]");
    }
}
