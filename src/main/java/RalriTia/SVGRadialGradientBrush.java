package RalriTia;

class SVGRadialGradientBrush extends SVGBrush
{
    SVGRadialGradientBrush(DrawSVG parent, int[] c, int cx, int cy, int rx, int ry, boolean periodic)
    {
        throw new UnsupportedOperationException("[svg]");
    }

    String getDefinition(DrawSVG parent)
    {
        throw new UnsupportedOperationException("[svg]");
    }
}
