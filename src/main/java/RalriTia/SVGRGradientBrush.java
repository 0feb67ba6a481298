package RalriTia;

//
// A linear gradient relative to the bounding box of the shape it fills. The gradient runs through
// the center of the box at the given angle (0 points down, as in DrawSVG.gradientColor), over
// scale times the box size, shifted by offset times the box size.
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

    String makeDef(DrawSVG parent, long defId, String transform)
    {
        double dx = Math.sin(-Math.toRadians(angle));
        double dy = Math.cos(-Math.toRadians(angle));
        SVGBuilder ret = new SVGBuilder();
        ret.tag("linearGradient", defId);
        ret.av("x1", 0.5 + dx * (offset - scale / 2), 4).av("y1", 0.5 + dy * (offset - scale / 2), 4);
        ret.av("x2", 0.5 + dx * (offset + scale / 2), 4).av("y2", 0.5 + dy * (offset + scale / 2), 4);
        if (transform != null)
            ret.av("gradientTransform", transform);
        addStops(parent, ret, c);
        return ret.toString();
    }
}
