package RalriTia;

class SVGPatternBrush extends SVGBrush
{
    SVGPatternBrush(DrawSVG parent, int[] c, int w, int h, int startX, int startY)
    {
        throw new UnsupportedOperationException("[svg]");
    }

    SVGPatternBrush(DrawSVG parent, String filename, int startX, int startY)
    {
        throw new UnsupportedOperationException("[svg]");
    }

    String getDefinition(DrawSVG parent)
    {
        throw new UnsupportedOperationException("[svg]");
    }
}
