package RalriTia;

//
// Grid helpers for the contour layer.
//
class GridUtil
{
    //
    // If the x, y and z arrays (xyzValues[0], [1], [2]) are scattered points that actually form
    // a complete rectangular grid, replaces them with the grid form: unique ascending x and y
    // values, and z values row by row. Otherwise leaves them unchanged.
    //
    static void convertToGrid(double[][] xyzValues)
    {
        // The conversion happens in place: the entries of xyzValues are replaced, so callers read
        // the arrays back from it.
        util.convertToGrid(xyzValues);
    }
}
