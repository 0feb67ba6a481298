package RalriTia;

class SVGDashLineBrush extends SVGBrush
{
    SVGDashLineBrush(int color, int dashPattern)
    {
        throw new UnsupportedOperationException("[svg]");
    }

    String getDefinition(DrawSVG parent)
    {
        throw new UnsupportedOperationException("[svg]");
    }
}
