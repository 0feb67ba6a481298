package RalriTia;

//
// Maps values to colours for a ColorAxis. The colour scale is built from the tick positions of
// the axis and a list of colours: the colours are spread evenly over the ticks, so each interval
// between two ticks takes the same share of the colours whatever the axis scale.
//
class ColorMapper
{
    // The tick values in increasing order
    private double[] ticks;

    // The colours of the scale
    private int[] colors;

    // Continuous gradient or discrete bands
    private boolean smooth;

    // The colours outside the tick range
    private int underflowColor;
    private int overflowColor;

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
        // The ticks are copied, so the caller's array is never changed. They are sorted because
        // binarySearch needs ascending order. A null array gives no ticks.
        this.ticks = (ticks == null) ? new double[0] : (double[])ticks.clone();
        java.util.Arrays.sort(this.ticks);
        // A null or empty colour list becomes one transparent colour, so colors[0] and
        // colors[length - 1] always exist.
        this.colors = ((colors == null) || (colors.length == 0)) ? new int[] {Chart.Transparent} :
            (int[])colors.clone();
        this.smooth = isSmooth;
        // -1 is resolved here once, so getColor never tests for it. As -1 means the default,
        // 0xffffffff cannot be given as an underflow or overflow colour.
        this.underflowColor = (underflowColor == -1) ? this.colors[0] : underflowColor;
        this.overflowColor = (overflowColor == -1) ? this.colors[this.colors.length - 1] : overflowColor;
    }

    //
    // Get the colour for a value.
    //
    int getColor(double z)
    {
        if ((z == Chart.NoValue) || Double.isNaN(z))
            return Chart.Transparent;

        int n = ticks.length;
        // With fewer than two ticks there is no interval, so every value gets the first colour.
        if (n < 2)
            return colors[0];
        if (z < ticks[0])
            return underflowColor;
        if (z > ticks[n - 1])
            return overflowColor;

        // The interval k holding z, so that ticks[k] <= z <= ticks[k + 1]
        int k = java.util.Arrays.binarySearch(ticks, z);
        // A miss returns -(insertion point) - 1, so -k - 2 is the index of the tick below z. A
        // value equal to the last tick gives k = n - 1, which the clamp turns into the last
        // interval, n - 2.
        if (k < 0)
            k = -k - 2;
        k = Math.max(0, Math.min(n - 2, k));

        int c = colors.length;
        if (!smooth)
        {
            // One colour for each band between two ticks, spread over the colour list.
            int bands = n - 1;
            // Bands are spread evenly over the colours. With 5 ticks (4 bands) and 9 colours, band
            // k takes colour round(k * 8 / 3), so bands 0 to 3 take colours 0, 3, 5 and 8.
            return (bands <= 1) ? colors[0] : colors[(int)Math.round(k * (c - 1) / (double)(bands - 1))];
        }

        // The position of z on the scale from 0 to 1, then the colour interpolated at it.
        double span = ticks[k + 1] - ticks[k];
        double frac = (span > 0) ? (z - ticks[k]) / span : 0;
        // With ticks {0, 10, 100}, 3 colours and z = 55: k = 1 and frac = 0.5, so pos = 1.5 / 2 *
        // 2 = 1.5. The result is colours 1 and 2 mixed half and half.
        double pos = (k + frac) / (n - 1) * (c - 1);
        int i = Math.max(0, Math.min(c - 1, (int)Math.floor(pos)));
        // At the last tick pos is exactly c - 1, and with a single colour it is 0. In both cases
        // colors[i + 1] would be outside the list.
        if (i >= c - 1)
            return colors[c - 1];
        return DrawArea.mix(colors[i], colors[i + 1], pos - i);
    }

    //
    // Fill retColors with the colours of zValues. zValues is a grid in data orientation with
    // width values per row. If swapXY is true, the colours are written transposed. Positions
    // with no value are left as they are.
    //
    void getColors(int[] retColors, double[] zValues, int width, boolean swapXY)
    {
        // Nothing is written for a null grid or a width of 0 or less. A width of 0 would also
        // divide by zero below.
        if ((zValues == null) || (width <= 0))
            return;
        int rows = zValues.length / width;
        for (int i = 0; i < zValues.length; ++i)
        {
            double z = zValues[i];
            if (z == Chart.NoValue)
                continue;
            // With swapXY the value in row i / width and column i % width goes to row i % width of
            // a grid rows values wide. For width 3 and 2 rows, value 4 goes to 1 * 2 + 1 = 3.
            int index = swapXY ? ((i % width) * rows + i / width) : i;
            if (index < retColors.length)
                retColors[index] = getColor(z);
        }
    }

    //
    // Get the values at the boundaries between colour zones.
    //
    double[] getThresholds()
    {
        return (double[])ticks.clone();
    }

    //
    // Whether the colours form a continuous gradient.
    //
    boolean isSmooth()
    {
        return smooth;
    }
}
