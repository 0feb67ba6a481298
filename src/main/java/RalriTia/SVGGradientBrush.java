package RalriTia;

class SVGGradientBrush extends SVGBrush
{
    SVGGradientBrush(DrawSVG parent, double x1, double y1, double x2, double y2, int[] c, boolean periodic)
    {
        throw new UnsupportedOperationException("[svg]");
    }

    String getDefinition(DrawSVG parent)
    {
        throw new UnsupportedOperationException("[svg]");
    }
}
