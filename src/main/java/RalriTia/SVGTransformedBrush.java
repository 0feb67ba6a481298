package RalriTia;

class SVGTransformedBrush extends SVGBrush
{
    SVGTransformedBrush(int color, double a, double b, double c, double d, double e, double f)
    {
        throw new UnsupportedOperationException("[svg]");
    }

    String getDefinition(DrawSVG parent)
    {
        throw new UnsupportedOperationException("[svg]");
    }
}
