package RalriTia;

class SVGRadialLightingBrush extends SVGBrush
{
    SVGRadialLightingBrush(DrawSVG parent, int[] diffuseLighting, int c, int cx, int cy, int rx, int ry)
    {
        throw new UnsupportedOperationException("[svg]");
    }

    String getDefinition(DrawSVG parent)
    {
        throw new UnsupportedOperationException("[svg]");
    }
}
