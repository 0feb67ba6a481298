package RalriTia;

class SVGRGradientBrush extends SVGBrush
{
    SVGRGradientBrush(int[] c, double angle, double scale, double offset)
    {
        throw new UnsupportedOperationException("[svg]");
    }

    String getDefinition(DrawSVG parent)
    {
        throw new UnsupportedOperationException("[svg]");
    }
}
