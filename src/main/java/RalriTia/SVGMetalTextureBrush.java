package RalriTia;

class SVGMetalTextureBrush extends SVGBrush
{
    SVGMetalTextureBrush(int c, int strength)
    {
        throw new UnsupportedOperationException("[svg]");
    }

    String getDefinition(DrawSVG parent)
    {
        throw new UnsupportedOperationException("[svg]");
    }
}
