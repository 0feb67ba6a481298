package RalriTia;

class SVGLightingBrush extends SVGBrush
{
    SVGLightingBrush(DrawSVG parent, int[] diffuseLighting, int c, double startX, double startY, double endX, double endY, boolean periodic)
    {
        throw new UnsupportedOperationException("[svg]");
    }

    String getDefinition(DrawSVG parent)
    {
        throw new UnsupportedOperationException("[svg]");
    }
}
