package RalriTia;

//
// A color whose edges are drawn dashed. The dash pattern bytes are, from high to low, mark1,
// space1, mark2 and space2 (see DrawSVG.makeDashPattern).
//
class SVGDashLineBrush extends SVGBrush
{
    private int color;
    private int dashPattern;

    SVGDashLineBrush(int color, int dashPattern)
    {
        this.color = color;
        this.dashPattern = dashPattern;
    }

    void shade(DrawSVG parent, SVGBuilder ret, long shapeId, String transform)
    {
        // This brush has no definition of its own. It is the only one here that passes a non-zero
        // dash pattern to the parent.
        parent.shade(ret, shapeId, color, transform, dashPattern);
    }
}
