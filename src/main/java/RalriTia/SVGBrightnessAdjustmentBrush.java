package RalriTia;

class SVGBrightnessAdjustmentBrush extends SVGBrush
{
    SVGBrightnessAdjustmentBrush(int c, double brightness)
    {
        throw new UnsupportedOperationException("[svg]");
    }

    String getDefinition(DrawSVG parent)
    {
        throw new UnsupportedOperationException("[svg]");
    }
}
