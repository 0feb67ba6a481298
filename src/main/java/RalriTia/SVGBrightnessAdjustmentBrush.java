package RalriTia;

//
// A color with its brightness scaled: below 1 darkens towards black, above 1 lightens towards
// white. A solid color is adjusted directly; a brush is painted through a filter.
//
class SVGBrightnessAdjustmentBrush extends SVGBrush
{
    private int c;
    private double brightness;

    SVGBrightnessAdjustmentBrush(int c, double brightness)
    {
        this.c = c;
        this.brightness = brightness;
    }

    String makeDef(DrawSVG parent, long defId, String transform)
    {
        resolveBase(parent, c);
        if (!baseIsBrush)
            return "";

        // Each channel v becomes slope * v + intercept, the same rule as DrawArea.brightness.
        double slope = (brightness <= 1) ? Math.max(0, brightness) : 1 / brightness;
        double intercept = (brightness <= 1) ? 0 : 1 - 1 / brightness;
        SVGBuilder ret = new SVGBuilder();
        ret.tag("filter", defId).av("color-interpolation-filters", "sRGB");
        ret.tag("feComponentTransfer");
        String[] funcs = {"feFuncR", "feFuncG", "feFuncB"};
        for (int i = 0; i < funcs.length; ++i)
            ret.tag(funcs[i]).av("type", "linear").av("slope", slope, 4).av("intercept", intercept, 4).close();
        return ret.toString();
    }

    void shade(DrawSVG parent, SVGBuilder ret, long shapeId, String transform)
    {
        resolveBase(parent, c);
        if (!baseIsBrush)
        {
            // A solid base needs no filter, which is why makeDef returns an empty string for it.
            parent.shade(ret, shapeId, DrawArea.brightness(baseColor, brightness), transform, 0);
            return;
        }

        // The group refers to the filter by this brush's own id, so the transform goes only to the
        // inner shade.
        ret.tag("g").url("filter", getId());
        parent.shade(ret, shapeId, c, transform, 0);
        ret.close();
    }
}
