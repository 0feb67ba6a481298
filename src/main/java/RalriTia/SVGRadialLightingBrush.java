package RalriTia;

//
// A lighting effect on a color around (cx, cy), positions running from 0 at the center to 256 at
// the ellipse with radii rx and ry.
//
class SVGRadialLightingBrush extends SVGBrush
{
    private int[] diffuseLighting;
    private int c;
    private int cx;
    private int cy;
    private int rx;
    private int ry;

    /**
     * parent is not kept; only the colors and geometry are stored.
     */
    SVGRadialLightingBrush(DrawSVG parent, int[] diffuseLighting, int c, int cx, int cy, int rx, int ry)
    {
        this.diffuseLighting = diffuseLighting;
        this.c = c;
        this.cx = cx;
        this.cy = cy;
        this.rx = rx;
        this.ry = ry;
    }

    String makeDef(DrawSVG parent, long defId, String transform)
    {
        SVGBuilder ret = new SVGBuilder();
        // Lighting is never periodic, so spreadMethod is left at its default.
        SVGRadialGradientBrush.makeRadial(ret, defId, transform, cx, cy, rx, ry, false);
        addLightingStops(parent, ret, diffuseLighting, c);
        return ret.toString();
    }

    void shade(DrawSVG parent, SVGBuilder ret, long shapeId, String transform)
    {
        shadeLighting(parent, ret, shapeId, transform, c);
    }
}
