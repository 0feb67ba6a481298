package RalriTia;

//
// A "brushed metal" texture: the shape is painted with the base color, then overlaid with a
// streaky grey noise whose opacity follows the texture strength.
//
class SVGMetalTextureBrush extends SVGBrush
{
    private int c;
    private int strength;

    SVGMetalTextureBrush(int c, int strength)
    {
        this.c = c;
        this.strength = strength;
    }

    String makeDef(DrawSVG parent, long defId, String transform)
    {
        // Noise stretched along x gives horizontal streaks. Noise above the middle lightens with
        // white and below it darkens with black, each as opaque as the strength allows, so the
        // base color stays the mean; the result is cut to the shape's own outline.
        double k = strength / 256.0;
        SVGBuilder ret = new SVGBuilder();
        // The filter region is the shape's bounding box, so the noise does not spill past it.
        ret.tag("filter", defId).av("x", 0).av("y", 0).av("width", 1).av("height", 1);
        ret.av("color-interpolation-filters", "sRGB");
        // A fixed seed gives the same streaks on every render.
        ret.tag("feTurbulence").av("type", "fractalNoise").av("baseFrequency", "0.004 0.5").av("numOctaves", 2)
            .av("seed", 1).av("result", "t").close();
        ret.tag("feColorMatrix").av("in", "t").av("type", "matrix").av("result", "w");
        // The output is white with alpha 4k*r - 2k, where r is the noise red. Alpha is 0 at r=0.5
        // and negative values clamp to 0. With strength 128 (k=0.5), r=1 is fully opaque.
        ret.add(" values='0 0 0 0 1 0 0 0 0 1 0 0 0 0 1 ").add(4 * k, 4).add(" 0 0 0 ").add(-2 * k, 4).add("'");
        ret.close();
        ret.tag("feColorMatrix").av("in", "t").av("type", "matrix").av("result", "b");
        // This is the mirror of the white layer: black with alpha 2k - 4k*r, visible only below
        // the middle.
        ret.add(" values='0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 ").add(-4 * k, 4).add(" 0 0 0 ").add(2 * k, 4).add("'");
        ret.close();
        ret.tag("feComposite").av("in", "w").av("in2", "b").av("operator", "over").av("result", "g").close();
        // Keeping only where SourceAlpha covers cuts the noise to the shape's outline.
        ret.tag("feComposite").av("in", "g").av("in2", "SourceAlpha").av("operator", "in").close();
        return ret.toString();
    }

    void shade(DrawSVG parent, SVGBuilder ret, long shapeId, String transform)
    {
        parent.shade(ret, shapeId, c, transform, 0);
        if (strength > 0)
            ret.tag("use").xlink(shapeId).av("fill", "#000000").url("filter", getId()).close();
    }
}
