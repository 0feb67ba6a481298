package RalriTia;

class SVGZColor extends SVGBrush
{
    SVGZColor(ColorAxis z)
    {
        throw new UnsupportedOperationException("[svg]");
    }

    String getDefinition(DrawSVG parent)
    {
        throw new UnsupportedOperationException("[svg]");
    }
}
