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
        long refId = getId();
        if (transform != null)
        {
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
    // Add the stops of a color scale. The scale holds (position, color) pairs, with positions
    // running from 0 to 256.
    //
    static void addStops(DrawSVG parent, SVGBuilder ret, int[] c)
    {
        for (int i = 0; i + 1 < ase.getLength(c); i += 2)
            addStop(ret, c[i], parent.getARGBColor(c[i + 1]));
    }

    //
    // Add the stops of a lighting scale. The scale holds (position, brightness * 1024) pairs; each
    // stop is the color at that brightness.
    //
    static void addLightingStops(DrawSVG parent, SVGBuilder ret, int[] lighting, int c)
    {
        boolean isBrush = parent.getBrush(c) != null;
        c = parent.getARGBColor(c);
        for (int i = 0; i + 1 < ase.getLength(lighting); i += 2)
        {
            double b = lighting[i + 1] / 1024.0;
            addStop(ret, lighting[i], isBrush ? lightingOverlay(b) : adjustBrightness(c, b));
        }
    }

    //
    // The color that, laid over a color, gives that color at the given brightness: black with
    // opacity 1 - b to darken, or white with opacity 1 - 1 / b to lighten (see adjustBrightness).
    //
    static int lightingOverlay(double b)
    {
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
        if (parent.getBrush(c) != null)
            parent.shade(ret, shapeId, c, transform, 0);
        shadeRef(parent, ret, shapeId, transform);
    }

    static void addStop(SVGBuilder ret, int pos, int color)
    {
        ret.tag("stop").av("offset", Math.max(0, Math.min(256, pos)) / 256.0, 4);
        ret.av("stop-color", colorHex(color));
        // The top byte is transparency, so 0 is opaque and needs no opacity attribute.
        int a = (color >> 24) & 0xff;
        if (a != 0)
            ret.av("stop-opacity", (255 - a) / 255.0, 4);
        ret.close();
    }

    static String colorHex(int color)
    {
        return "#" + ase.hex(color & 0xffffff, 6);
    }

    //
    // Scale the brightness of a color as DrawArea does. A brightness below 1 scales each channel
    // towards black; a brightness b above 1 divides each channel's distance to white by b.
    // Transparency is kept.
    //
    static int adjustBrightness(int c, double brightness)
    {
        int ret = c & 0xff000000;
        for (int shift = 0; shift <= 16; shift += 8)
        {
            int v = (c >> shift) & 0xff;
            double w = (brightness <= 1) ? v * Math.max(0, brightness) : 255 - (255 - v) / brightness;
            ret |= ((int)Math.round(w) & 0xff) << shift;
        }
        return ret;
    }
}
