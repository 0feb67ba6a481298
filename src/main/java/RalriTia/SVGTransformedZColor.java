package RalriTia;

//
// Colors of a color axis spread over a shape: after setParam(a, b, c, brightness), the point
// (x, y) is painted with the axis color of the z value a * x + b * y + c, at the given brightness.
// Each setParam adds its own definition, so shapes shaded earlier keep their colors.
//
class SVGTransformedZColor extends SVGBrush
{
    private ColorAxis z;
    private long currentRef = -1;

    //
    // Number of stops sampled over the axis range
    //
    private static final int noOfStops = 64;

    //
    // The id is the brush's own id in the parent's brush table; the definitions are named by
    // their own unique ids instead.
    //
    SVGTransformedZColor(ColorAxis z, int id)
    {
        // id is not stored.
        this.z = z;
    }

    void setParam(DrawSVG parent, double a, double b, double c, double brightness)
    {
        double minV = Math.min(z.getMinValue(), z.getMaxValue());
        double maxV = Math.max(z.getMinValue(), z.getMaxValue());
        // The min and max are already ordered, so this only widens an empty range to one unit and
        // keeps the stop positions distinct.
        if (maxV <= minV)
            maxV = minV + 1;

        // The gradient runs along the paint x axis over the z values; the paint y axis is taken
        // perpendicular so that the map can be inverted.
        String t = SVGTransformedBrush.inverseMatrix(a, b, c, -b, a, 0);
        // A fresh id on each call leaves earlier definitions, and the shapes that refer to them,
        // unchanged.
        currentRef = DrawSVG.getUniqueId();
        // The gradient spans minV to maxV along the paint x axis, so a paint x of v takes the axis
        // color at v.
        SVGBuilder ret = linear(currentRef, minV, 0, maxV, 0, t, false);
        // A flat map (a and b both 0) paints the single color of z value c.
        int count = (t == null) ? 0 : noOfStops;
        // A flat map adds one stop at offset 0. Otherwise noOfStops + 1 stops go at offsets 0,
        // 1/64, ..., 1.
        for (int i = 0; i <= count; ++i)
        {
            // For example, with minV 0 and maxV 128, stop 16 samples z = 32.
            double v = (t == null) ? c : minV + (maxV - minV) * i / noOfStops;
            addStop(ret, (double)i / noOfStops, DrawArea.brightness(parent.getARGBColor(z.getColor(v)), brightness));
        }
        parent.addDef(ret.toString());
    }

    void shade(DrawSVG parent, SVGBuilder ret, long shapeId, String transform)
    {
        // Before the first setParam there is no definition, and nothing is shaded.
        if (currentRef >= 0)
            parent.shadeRef(ret, shapeId, currentRef);
    }
}
