package RalriTia;

class SVGTransformedZColor extends SVGBrush
{
    SVGTransformedZColor(ColorAxis z, int id)
    {
        throw new UnsupportedOperationException("[svg]");
    }

    void setParam(DrawSVG parent, double a, double b, double c, double brightness)
    {
        throw new UnsupportedOperationException("[svg]");
    }

    String getDefinition(DrawSVG parent)
    {
        throw new UnsupportedOperationException("[svg]");
    }
}
