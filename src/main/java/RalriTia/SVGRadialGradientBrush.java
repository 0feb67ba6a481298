package RalriTia;

//
// A radial gradient centered at (cx, cy). The color scale positions run from 0 at the center to
// 256 at the ellipse with radii rx and ry.
//
class SVGRadialGradientBrush extends SVGBrush
{
    private int[] c;
    private int cx;
    private int cy;
    private int rx;
    private int ry;
    private boolean periodic;

    /**
     * parent is not kept; only the colors and geometry are stored.
     */
    SVGRadialGradientBrush(DrawSVG parent, int[] c, int cx, int cy, int rx, int ry, boolean periodic)
    {
        this.c = c;
        this.cx = cx;
        this.cy = cy;
        this.rx = rx;
        this.ry = ry;
        this.periodic = periodic;
    }

    String makeDef(DrawSVG parent, long defId, String transform)
    {
        SVGBuilder ret = new SVGBuilder();
        makeRadial(ret, defId, transform, cx, cy, rx, ry, periodic);
        addStops(parent, ret, c);
        return ret.toString();
    }

    //
    // Open a radialGradient tag of unit radius, scaled to the ellipse (rx, ry) around (cx, cy).
    //
    static void makeRadial(SVGBuilder ret, long defId, String transform, int cx, int cy, int rx, int ry,
        boolean periodic)
    {
        ret.tag("radialGradient", defId).av("gradientUnits", "userSpaceOnUse");
        // The gradient is a unit circle at the origin, so the center and radii appear only in
        // gradientTransform.
        ret.av("cx", 0).av("cy", 0).av("r", 1);
        // The caller's transform comes first, so it applies after the translate and scale; e.g. rx
        // 50 and ry 20 at (100, 40) give translate(100,40) scale(50,20).
        ret.av("gradientTransform", makeTransform(transform) + " translate(" + cx + "," + cy + ") scale(" +
            radius(rx) + "," + radius(ry) + ")");
        if (periodic)
            ret.av("spreadMethod", "repeat");
    }

    //
    // A radius for the scale transform; 0 is replaced by a tiny radius so that the transform can
    // still be inverted.
    //
    private static String radius(int r)
    {
        // A negative radius is made positive, so -30 gives "30".
        return (r == 0) ? "0.001" : String.valueOf(Math.abs(r));
    }
}
