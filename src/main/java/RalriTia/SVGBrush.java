package RalriTia;

//
// Base class of the paints that DrawSVG keeps in its brush table. A brush writes its definition
// (gradient, pattern, filter) into <defs> and shades shapes by referring to it.
//
abstract class SVGBrush
{
    //
    // Unique id of the brush. Its definition is named "b" + id, as SVGBuilder.tag(String, long)
    // and DrawSVG.shadeRef expect.
    //
    private long id = DrawSVG.getUniqueId();

    long getId()
    {
        return id;
    }

    //
    // The SVG definition of the brush, written into <defs> by the parent DrawSVG
    //
    String getDefinition(DrawSVG parent)
    {
        return makeDef(parent, getId(), null);
    }

    //
    // Makes the definition under the given id. The transform, if not null, is an SVG transform
    // applied to the paint. Brushes without a definition of their own return an empty string.
    //
    String makeDef(DrawSVG parent, long defId, String transform)
    {
        return "";
    }

    //
    // Paint the shape with this brush. A transformed paint needs its own copy of the definition,
    // which is added to the parent's defs under a new id.
    //
    void shade(DrawSVG parent, SVGBuilder ret, long shapeId, String transform)
    {
        shadeRef(parent, ret, shapeId, transform);
    }

    final void shadeRef(DrawSVG parent, SVGBuilder ret, long shapeId, String transform)
    {
        // Without a transform, every shape shares the single definition written under the brush
        // id.
        long refId = getId();
        if (transform != null)
        {
            // A fresh id keeps each transformed copy from colliding with the shared definition or
            // with other copies.
            refId = DrawSVG.getUniqueId();
            parent.addDef(makeDef(parent, refId, transform));
        }
        parent.shadeRef(ret, shapeId, refId);
    }

    //
    // The gradient transform of a definition. Shapes are drawn half a pixel off the raster grid
    // (see DrawSVG.line), so paints given in raster coordinates are shifted the same way.
    //
    static String makeTransform(String transform)
    {
        return (transform == null) ? "translate(0.5,0.5)" : "translate(0.5,0.5) " + transform;
    }

    //
    // Open a linearGradient in user space from (x1, y1) to (x2, y2); the caller adds the stops.
    //
    static SVGBuilder linear(long defId, double x1, double y1, double x2, double y2, String transform,
        boolean periodic)
    {
        SVGBuilder ret = new SVGBuilder();
        ret.tag("linearGradient", defId).av("gradientUnits", "userSpaceOnUse");
        ret.av("x1", x1).av("y1", y1).av("x2", x2).av("y2", y2);
        ret.av("gradientTransform", makeTransform(transform));
        if (periodic)
            ret.av("spreadMethod", "repeat");
        return ret;
    }

    //
    // Open a linearGradient over the bounding box of the shape it fills, along the angle (0 points
    // down, 90 to the right) from corner to corner; scale stretches it and offset (in units of the
    // scale) shifts it, as DrawArea's lighting across a shape does.
    //
    static SVGBuilder relative(long defId, double angle, double scale, double offset, String transform)
    {
        double dx = Math.sin(Math.toRadians(angle));
        double dy = Math.cos(Math.toRadians(angle));
        // The extent makes the gradient run corner to corner. At angle 0, dx=0 and dy=1, so the
        // extent is 1 and scale 1 with offset 0 gives y from 0 to 1. At 45 degrees the extent is
        // about 1.414, giving (0,0) to (1,1).
        double extent = Math.abs(dx) + Math.abs(dy);
        double start = (-offset * scale - 0.5) * extent;
        double end = ((1 - offset) * scale - 0.5) * extent;
        SVGBuilder ret = new SVGBuilder();
        ret.tag("linearGradient", defId);
        ret.av("x1", 0.5 + dx * start, 4).av("y1", 0.5 + dy * start, 4);
        ret.av("x2", 0.5 + dx * end, 4).av("y2", 0.5 + dy * end, 4);
        if (transform != null)
            ret.av("gradientTransform", transform);
        return ret;
    }

    //
    // Add the stops of a color scale. The scale holds (position, color) pairs, with positions
    // running from 0 to 256.
    //
    static void addStops(DrawSVG parent, SVGBuilder ret, int[] c)
    {
        // The test i + 1 < length drops a trailing position that has no color, instead of reading
        // past the end. Position 128 becomes offset 0.5.
        for (int i = 0; i + 1 < ase.getLength(c); i += 2)
            addStop(ret, c[i] / 256.0, parent.getARGBColor(c[i + 1]));
    }

    //
    // The color a lighting or brightness paint works on, resolved in the DrawSVG that shades with
    // it: whether it is a brush, else its plain color. A symbol's DrawSVG merged into another
    // hands its brushes over, but the other's brush table does not know the symbol's ids, so the
    // definition written there uses what was resolved here.
    //
    private boolean baseResolved;
    boolean baseIsBrush;
    int baseColor;

    void resolveBase(DrawSVG parent, int c)
    {
        // Only the first call resolves. Later calls keep that result even with another parent or
        // color, so a merged symbol keeps what its own DrawSVG saw.
        if (baseResolved)
            return;
        baseResolved = true;
        baseIsBrush = parent.getBrush(c) != null;
        baseColor = parent.getARGBColor(c);
    }

    //
    // Add the stops of a lighting scale. The scale holds (position, brightness * 1024) pairs; each
    // stop is the color at that brightness.
    //
    void addLightingStops(DrawSVG parent, SVGBuilder ret, int[] lighting, int c)
    {
        resolveBase(parent, c);
        for (int i = 0; i + 1 < ase.getLength(lighting); i += 2)
        {
            // A value of 1024 is brightness 1, the unchanged color; 512 is 0.5.
            double b = lighting[i + 1] / 1024.0;
            addStop(ret, lighting[i] / 256.0, baseIsBrush ? lightingOverlay(b) : DrawArea.brightness(baseColor, b));
        }
    }

    //
    // The color that, laid over a color, gives that color at the given brightness: black with
    // opacity 1 - b to darken, or white with opacity 1 - 1 / b to lighten (see DrawArea.brightness).
    //
    static int lightingOverlay(double b)
    {
        // For example, b=0.5 gives opacity 0.5 and transparency 127, which is 0x7f000000. b=2
        // gives 0x7fffffff. b=1 gives transparency 255, which is invisible.
        double opacity = (b <= 1) ? 1 - Math.max(0, b) : 1 - 1 / b;
        int transparency = 255 - (int)Math.round(opacity * 255);
        return (transparency << 24) | ((b <= 1) ? 0 : 0xffffff);
    }

    //
    // Shade with a lighting paint. Over a solid color the paint holds the lit colors itself; over
    // a brush the brush is painted first and the paint is laid over it as an overlay.
    //
    void shadeLighting(DrawSVG parent, SVGBuilder ret, long shapeId, String transform, int c)
    {
        resolveBase(parent, c);
        // The brush must be painted before the overlay, since the overlay only tints what lies
        // below it.
        if (baseIsBrush)
            parent.shade(ret, shapeId, c, transform, 0);
        shadeRef(parent, ret, shapeId, transform);
    }

    //
    // Add a stop at the offset (0 to 1) with the color, its transparency written as an opacity
    //
    static void addStop(SVGBuilder ret, double offset, int color)
    {
        // Offsets are clamped to 0..1, so positions beyond 256 or below 0 stay at the ends.
        ret.tag("stop").av("offset", Math.max(0, Math.min(1, offset)), 5);
        ret.av("stop-color", "#" + ase.hex(color & 0xffffff, 6));
        // The top byte is transparency, so 0 is opaque and needs no opacity attribute.
        int a = (color >> 24) & 0xff;
        if (a != 0)
            ret.av("stop-opacity", (255 - a) / 255.0, 4);
        ret.close();
    }
}
