package RalriTia;

//
// A lighting effect relative to the bounding box of the shape it fills, laid out as in
// SVGRGradientBrush except that the angle is not negated (as in DrawSVG.lightingColor).
//
class SVGRLightingBrush extends SVGBrush
{
    private int[] diffuseLighting;
    private int c;
    private double angle;
    private double scale;
    private double offset;

    SVGRLightingBrush(int[] diffuseLighting, int c, double angle, double scale, double offset)
    {
        this.diffuseLighting = diffuseLighting;
        this.c = c;
        this.angle = angle;
        this.scale = scale;
        this.offset = offset;
    }

    String makeDef(DrawSVG parent, long defId, String transform)
    {
        // The angle is passed as given, unlike SVGRGradientBrush, which negates it.
        SVGBuilder ret = relative(defId, angle, scale, offset, transform);
        addLightingStops(parent, ret, diffuseLighting, c);
        return ret.toString();
    }

    /**
     * Besides the stops makeDef builds from diffuseLighting, the shape is shaded again with the
     * base color c.
     */
    void shade(DrawSVG parent, SVGBuilder ret, long shapeId, String transform)
    {
        shadeLighting(parent, ret, shapeId, transform, c);
    }
}
