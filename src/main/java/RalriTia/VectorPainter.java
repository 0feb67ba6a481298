package RalriTia;

//
// Draws the arrows of a VectorLayer or PolarVectorLayer, and the arrow icons for the legend.
//
// Shapes are given for an arrow pointing up. The arrow head polygon has its tip at (0, 0) and its
// body at positive y (towards the start of the arrow); x is across the arrow. The arrow stem
// polygon has x across the arrow in pixels, and y along the stem in thousandths of the stem
// length, 0 at the start of the arrow and 1000 where the head begins.
//
class VectorPainter
{
    // The arrow head: a polygon, or else a width and length (0 for automatic)
    private int[] headPolygon = null;
    private int headWidth = 0;
    private int headLength = 0;

    // The arrow stem polygon, or null for a line of the line width
    private int[] stemPolygon = null;

    // The legend icon size, 0 for automatic
    private int iconHeight = 0;
    private int iconWidth = 0;

    VectorPainter()
    {
    }

    //
    // Set the arrow head shape as a polygon of x, y pairs.
    //
    void setArrowHead(int[] polygon)
    {
        // Fewer than three x, y pairs cannot form a polygon, so such input falls back to the width
        // and length head. The array is cloned, so later changes to the caller's array have no
        // effect.
        headPolygon = ((polygon == null) || (polygon.length < 6)) ? null : (int[])polygon.clone();
    }

    //
    // Set the arrow head size. A length of 0 makes it the same as the width.
    //
    void setArrowHead(int width, int height)
    {
        headPolygon = null;
        // A negative width becomes 0, which getHead treats as automatic.
        headWidth = Math.max(0, width);
        // Example: setArrowHead(8, 0) gives an 8 by 8 head. Giving a size drops any head polygon
        // set earlier.
        headLength = (height <= 0) ? headWidth : height;
    }

    //
    // Set the arrow stem shape as a polygon of x, y pairs.
    //
    void setArrowStem(int[] polygon)
    {
        // The same rule as for the head: too short or null means the stem is drawn as a plain
        // line.
        stemPolygon = ((polygon == null) || (polygon.length < 6)) ? null : (int[])polygon.clone();
    }

    //
    // Set the size of the legend icon. A width of 0 makes it the same as the height.
    //
    void setIconSize(int height, int width)
    {
        iconHeight = Math.max(0, height);
        // A negative height becomes 0, which getVectorIcon treats as automatic.
        iconWidth = (width <= 0) ? iconHeight : width;
    }

    //
    // The arrow head polygon for the given line width.
    //
    private int[] getHead(int lineWidth)
    {
        if (headPolygon != null)
            return headPolygon;
        // The automatic width grows with the line. Line width 3 gives 5 + 2 * 3 = 11 pixels, and
        // line widths below 1 count as 1, giving 7.
        int w = (headWidth > 0) ? headWidth : 5 + 2 * Math.max(1, lineWidth);
        int h = (headLength > 0) ? headLength : w;
        // A triangle with its tip at (0, 0). Splitting w as -w / 2 and w - w / 2 keeps the total
        // width at w for odd w: w = 11 gives -5 and 6.
        return new int[] {0, 0, -w / 2, h, w - w / 2, h};
    }

    //
    // Draw an arrow starting at (x, y) pointing at angle degrees (clockwise from up) with the
    // given length in pixels.
    //
    void drawArrow(DrawArea d, int x, int y, double angle, double length, int lineWidth, int color,
        int edgeColor, int shadowColor, int shadowEdgeColor)
    {
        // No cap on the head width for arrows on the plot area.
        drawArrow(d, x, y, angle, length, lineWidth, color, edgeColor, Integer.MAX_VALUE);
    }

    //
    // Draw an arrow with the head no wider than maxHeadWidth.
    //
    private void drawArrow(DrawArea d, double x, double y, double angle, double length, int lineWidth,
        int color, int edgeColor, int maxHeadWidth)
    {
        // Written this way so that a NaN length is skipped as well as zero and negative lengths.
        if (!(length > 0))
            return;
        if (edgeColor == -1)
            edgeColor = color;

        // Unit vectors along and across the arrow
        double a = Math.toRadians(angle);
        // Angle 0 gives u = (0, -1), which is up because screen y grows downwards, and 90 gives
        // (1, 0), to the right. v is u turned a quarter clockwise, so positive x in the shapes is
        // to the right of an up arrow.
        double ux = Math.sin(a);
        double uy = -Math.cos(a);
        double vx = -uy;
        double vy = ux;

        // The head, shrunk if the arrow is shorter than the head or the head too wide
        int[] head = getHead(lineWidth);
        double hLen = 0;
        double hWidth = 0;
        for (int i = 0; i + 1 < head.length; i += 2)
        {
            // hLen is the deepest point of the head behind its tip. hWidth is twice the largest
            // |x|, so a lopsided head is measured by its wider side.
            hLen = Math.max(hLen, head[i + 1]);
            hWidth = Math.max(hWidth, Math.abs(head[i]) * 2);
        }
        double scale = 1;
        // Example: an 11 pixel long head on a 5 pixel arrow gets scale 5 / 11. The width cap is
        // checked afterwards and can only shrink the scale further. A zero hWidth never reaches
        // the division.
        if (hLen > length)
            scale = length / hLen;
        if (hWidth * scale > maxHeadWidth)
            scale = maxHeadWidth / hWidth;
        // 0 when the head takes the whole arrow, and then no stem is drawn.
        double stemLen = Math.max(0, length - hLen * scale);

        // The stem
        if (stemLen > 0)
        {
            if (stemPolygon == null)
            {
                if (lineWidth > 0)
                    d.line(x, y, x + ux * stemLen, y + uy * stemLen, color, lineWidth);
            }
            else
            {
                int n = stemPolygon.length / 2;
                double[] px = new double[n];
                double[] py = new double[n];
                for (int i = 0; i < n; ++i)
                {
                    double across = stemPolygon[i * 2];
                    // Example: 500 is the middle of the stem, and 1000 is where the scaled head
                    // begins.
                    double along = stemPolygon[i * 2 + 1] / 1000.0 * stemLen;
                    px[i] = x + across * vx + along * ux;
                    py[i] = y + across * vy + along * uy;
                }
                d.polygon(px, py, edgeColor, color);
            }
        }

        // The head, with its tip at the end of the arrow
        double tipX = x + ux * length;
        double tipY = y + uy * length;
        int n = head.length / 2;
        double[] px = new double[n];
        double[] py = new double[n];
        for (int i = 0; i < n; ++i)
        {
            double across = head[i * 2] * scale;
            double back = head[i * 2 + 1] * scale;
            // The head's y points backwards from the tip, so it is taken away along u.
            px[i] = tipX + across * vx - back * ux;
            py[i] = tipY + across * vy - back * uy;
        }
        d.polygon(px, py, edgeColor, color);
    }

    //
    // Get the image map polygon of an arrow: a band along the arrow as wide as its head.
    //
    int[] getImageMap(int x, int y, double length, double angle)
    {
        // Line width 1 gives the automatic head size (7 pixels wide) for the band, whatever the
        // drawn line width is.
        int[] head = getHead(1);
        // The half width of the band is at least 2 pixels, so thin arrows can still be hit.
        double hw = 2;
        for (int i = 0; i < head.length; i += 2)
            hw = Math.max(hw, Math.abs(head[i]));

        double a = Math.toRadians(angle);
        double ux = Math.sin(a);
        double uy = -Math.cos(a);
        double ex = x + ux * length;
        double ey = y + uy * length;
        double vx = -uy * hw;
        double vy = ux * hw;
        // The corners go start left, end left, end right, start right, in order around the band.
        return new int[] {
            (int)Math.round(x + vx), (int)Math.round(y + vy),
            (int)Math.round(ex + vx), (int)Math.round(ey + vy),
            (int)Math.round(ex - vx), (int)Math.round(ey - vy),
            (int)Math.round(x - vx), (int)Math.round(y - vy) };
    }

    //
    // Get the legend icon of an arrow: an arrow pointing right that fills the icon.
    //
    Shape getVectorIcon(final int lineWidth, final int color, final int edgeColor, int shadowColor,
        int shadowEdgeColor)
    {
        // Automatic size is 11 high by 15 wide.
        final int h = (iconHeight > 0) ? iconHeight : 11;
        final int w = (iconWidth > 0) ? iconWidth : 15;
        return new Shape()
        {
            int getWidth()
            {
                return w;
            }

            int getHeight()
            {
                return h;
            }

            void paintAt(DrawArea d, int x, int y)
            {
                // Angle 90 points right. The arrow starts at the vertical middle (y + 5 for h =
                // 11) and is w - 1 long, so the tip lands on the last pixel column. The head is
                // never wider than the icon is high.
                drawArrow(d, x, y + (h - 1) / 2.0, 90, w - 1, lineWidth, color, edgeColor, h);
            }
        };
    }
}
