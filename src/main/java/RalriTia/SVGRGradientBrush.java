package RalriTia;

//
// A linear gradient relative to the bounding box of the shape it fills, laid out by
// SVGBrush.relative with the angle negated (as in DrawSVG.gradientColor).
//
class SVGRGradientBrush extends SVGBrush
{
    private int[] c;
    private double angle;
    private double scale;
    private double offset;

    SVGRGradientBrush(int[] c, double angle, double scale, double offset)
    {
        this.c = c;
        this.angle = angle;
        this.scale = scale;
        this.offset = offset;
    }

    /**
     * The angle is negated before layout, the one difference from SVGRLightingBrush; the stops
     * from c follow the layout attributes.
     */
    String makeDef(DrawSVG parent, long defId, String transform)
    {
        SVGBuilder ret = relative(defId, -angle, scale, offset, transform);
        addStops(parent, ret, c);
        return ret.toString();
    }
}
