package RalriTia;

//
// A brush seen through an affine map: the point (x, y) is painted with the color the brush has at
// (a * x + b * y + c, d * x + e * y + f).
//
class SVGTransformedBrush extends SVGBrush
{
    private int color;
    private double a;
    private double b;
    private double c;
    private double d;
    private double e;
    private double f;

    SVGTransformedBrush(int color, double a, double b, double c, double d, double e, double f)
    {
        this.color = color;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    void shade(DrawSVG parent, SVGBuilder ret, long shapeId, String transform)
    {
        String t = inverseMatrix(a, b, c, d, e, f);
        // The caller's transform is applied outside the inverse map. If the map cannot be
        // inverted, only the caller's transform is used, and that may itself be null.
        if ((transform != null) && (t != null))
            t = transform + " " + t;
        else if (t == null)
            t = transform;
        parent.shade(ret, shapeId, color, t, 0);
    }

    //
    // An SVG transform maps paint coordinates to user coordinates, so the given map from user
    // coordinates to paint coordinates is inverted. Returns null for a map that cannot be inverted.
    //
    static String inverseMatrix(double a, double b, double c, double d, double e, double f)
    {
        double det = a * e - b * d;
        // A NaN or infinite determinant would put NaN or Infinity into the matrix text.
        if ((det == 0) || Double.isNaN(det) || Double.isInfinite(det))
            return null;
        double ia = e / det;
        double ib = -d / det;
        double ic = -b / det;
        double id = a / det;
        // For example, a = e = 2, b = d = 0, c = 4, f = 6 gives det 4, ia = id = 0.5, ie = -2 and
        // jf = -3.
        double ie = -(ia * c + ic * f);
        double jf = -(ib * c + id * f);
        return "matrix(" + ia + "," + ib + "," + ic + "," + id + "," + ie + "," + jf + ")";
    }
}
