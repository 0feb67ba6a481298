package RalriTia;

//
// The colors of a color axis laid along the axis bar, as ColorAxis's own ZColor paints them: the
// color at a pixel is the axis color of the value at that pixel's distance from the axis origin.
//
class SVGZColor extends SVGBrush
{
    private ColorAxis z;

    SVGZColor(ColorAxis z)
    {
        this.z = z;
    }

    String makeDef(DrawSVG parent, long defId, String transform)
    {
        // Kept at least 1 so that the stop offsets p / length stay finite.
        int length = Math.max(1, z.getLength());
        boolean isVertical = z.isVertical();
        int originX = z.getOriginX();
        int originY = z.getOriginY();

        // Horizontal axes grow rightward from the origin, vertical axes upward.
        SVGBuilder ret = linear(defId, originX, originY, isVertical ? originX : originX + length,
            isVertical ? originY - length : originY, transform, false);

        // Smooth scales are sampled every few pixels; banded scales get a pair of stops at each
        // band edge.
        boolean smooth = z.isSmooth();
        // lastColor is only read for p > 0, because p == 0 short-circuits the test below.
        int lastColor = 0;
        for (int p = 0; p <= length; ++p)
        {
            int color = parent.getARGBColor(z.getColor(z.getValue(p)));
            if (smooth)
            {
                // Stops go at every fourth pixel and at the end, so a length of 10 gives stops at
                // 0, 4, 8 and 10.
                if ((p % 4 == 0) || (p == length))
                    addStop(ret, (double)p / length, color);
            }
            else if ((p == 0) || (color != lastColor))
            {
                // A color change at pixel p ends the old band and starts the new one at the same
                // offset p - 0.5, giving a hard edge.
                if (p > 0)
                    addStop(ret, (p - 0.5) / length, lastColor);
                // At p = 0 the offset is clamped to 0 instead of -0.5.
                addStop(ret, Math.max(0, p - 0.5) / length, color);
            }
            lastColor = color;
        }
        return ret.toString();
    }
}
