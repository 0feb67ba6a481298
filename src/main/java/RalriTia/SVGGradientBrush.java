package RalriTia;

//
// A linear gradient from (x1, y1) to (x2, y2), with a color scale of (position, color) pairs whose
// positions run from 0 at the start point to 256 at the end point.
//
class SVGGradientBrush extends SVGBrush
{
    private double x1;
    private double y1;
    private double x2;
    private double y2;
    private int[] c;
    private boolean periodic;

    SVGGradientBrush(DrawSVG parent, double x1, double y1, double x2, double y2, int[] c, boolean periodic)
    {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.c = c;
        this.periodic = periodic;
    }

    String makeDef(DrawSVG parent, long defId, String transform)
    {
        // linear() prefixes translate(0.5,0.5) so that raster positions line up with shapes.
        // Periodic scales repeat; otherwise SVG pads with the end colors.
        SVGBuilder ret = linear(defId, x1, y1, x2, y2, transform, periodic);
        addStops(parent, ret, c);
        return ret.toString();
    }
}
