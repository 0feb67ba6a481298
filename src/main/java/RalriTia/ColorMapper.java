package RalriTia;

//
// Maps values to colours for a ColorAxis. The colour scale is built from the tick positions of
// the axis and a list of colours.
//
class ColorMapper
{
    //
    // Create a colour mapper.
    // @param ticks the tick values of the colour axis, in axis order.
    // @param colors the colours of the colour scale.
    // @param isSmooth true for a continuous gradient, false for discrete colour bands.
    // @param underflowColor the colour below the first tick, or -1 to use the first colour.
    // @param overflowColor the colour above the last tick, or -1 to use the last colour.
    //
    ColorMapper(double[] ticks, int[] colors, boolean isSmooth, int underflowColor, int overflowColor)
    {
        throw new UnsupportedOperationException("[xy]");
    }

    //
    // Get the colour for a value.
    //
    int getColor(double z)
    {
        throw new UnsupportedOperationException("[xy]");
    }

    //
    // Fill retColors with the colours of zValues. zValues is a grid in data orientation with
    // width values per row. If swapXY is true, the colours are written transposed.
    //
    void getColors(int[] retColors, double[] zValues, int width, boolean swapXY)
    {
        throw new UnsupportedOperationException("[xy]");
    }

    //
    // Get the values at the boundaries between colour zones.
    //
    double[] getThresholds()
    {
        throw new UnsupportedOperationException("[xy]");
    }

    //
    // Whether the colours form a continuous gradient.
    //
    boolean isSmooth()
    {
        throw new UnsupportedOperationException("[xy]");
    }
}
