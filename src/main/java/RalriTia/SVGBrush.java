package RalriTia;

//
// Base class of the paints that DrawSVG keeps in its brush table. A brush writes its definition
// (gradient, pattern, filter) into <defs> and shades shapes by referring to it.
//
abstract class SVGBrush
{
    //
    // Unique id of the brush, used to name its definition ("b" + id)
    //
    private long id = DrawSVG.getUniqueId();

    long getId()
    {
        return id;
    }

    //
    // The SVG definition of the brush, written into <defs> by the parent DrawSVG
    //
    abstract String getDefinition(DrawSVG parent);

    //
    // Paint the shape with this brush. The transform, if not null, is an SVG transform to apply to
    // the paint.
    //
    void shade(DrawSVG parent, SVGBuilder ret, long shapeId, String transform)
    {
        throw new UnsupportedOperationException("[svg]");
    }
}
