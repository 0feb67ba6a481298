package RalriTia;

class SVGRLightingBrush extends SVGBrush
{
    SVGRLightingBrush(int[] diffuseLighting, int c, double angle, double scale, double offset)
    {
        throw new UnsupportedOperationException("[svg]");
    }

    String getDefinition(DrawSVG parent)
    {
        throw new UnsupportedOperationException("[svg]");
    }
}
