package RalriTia;

//
// A bounding rectangle that grows to include the points given to it. It starts as the single
// point (0, 0), the axis origin its callers measure from.
//
class Bounds
{
    int left;
    int top;
    int right;
    int bottom;

    //
    // Extends the bounds to include the point (x, y).
    //
    void update(int x, int y)
    {
        // The fields start at 0 and are never reset, so the point (0, 0) always stays inside the
        // bounds.
        left = Math.min(left, x);
        right = Math.max(right, x);
        top = Math.min(top, y);
        bottom = Math.max(bottom, y);
    }
}
