package RalriTia;

import java.util.Vector;

/// <summary>
/// One sector (slice) of a pie chart. PieChart sets its value, fraction and position, and the
/// sector lays out its label and hands out the surfaces to paint.
/// </summary>
public class Sector
{
    //
    // The sector number in the pie
    //
    int index;

    //
    // The data value and the fraction of the pie it takes
    //
    double value;
    double fraction;

    //
    // The angles in radians, 0 pointing up and increasing clockwise on screen. mAngle is the
    // middle angle of the sector.
    //
    double startAngle;
    double endAngle;
    double mAngle;

    //
    // The center of the top of the sector, and the radii
    //
    int cx;
    int cy;
    int rx;
    int ry;
    int rx2;
    int ry2;

    //
    // The offset from the top to the bottom of the sector, the projection angle, and whether the
    // pie has per-sector depths.
    //
    int xDepth;
    int yDepth;
    double ecc;
    boolean hasExtraDepth;

    //
    // The x-coordinate of the middle of the sector arc, or -1 if the sector has no label.
    //
    int midX;

    //
    // The center of the pie before this sector is exploded
    //
    int pieCx;
    int pieCy;

    //
    // The explode distance of this sector alone. 0 means no explode and -1 the default distance.
    //
    int explodeDistance;

    //
    // Colors and styles. -1 means the chart default, filled in by PieChart during layout.
    //
    int color;
    int edgeColor;
    int edgeWidth;
    int joinLineColor;
    int joinLineWidth;
    int shadingMethod;

    //
    // The label
    //
    String labelText;
    TextBoxImpl labelStyle;
    int labelGap;
    int labelLayout;

    //
    // The accumulated vertical move of the label made by PieChart to avoid overlapping
    //
    int accMove;

    /// <summary>
    /// Creates the sector with the given sector number, using the data color of that number.
    /// </summary>
    Sector(int index)
    {
        this.index = index;
        value = Chart.NoValue;
        fraction = 0;
        // By default the color follows the sector number through the data color table.
        color = Chart.DataColor + index;
        edgeColor = -1;
        edgeWidth = -1;
        joinLineColor = -1;
        joinLineWidth = -1;
        shadingMethod = -1;
        labelText = null;
        labelStyle = new TextBoxImpl();
        labelStyle.fontHeight = -1;
        labelGap = -1;
        labelLayout = -1;
        // Explode is off until setExplode is called. setPos reads it, so it must be set before the
        // sector is positioned.
        explodeDistance = 0;
        midX = -1;
        accMove = 0;
    }

    //
    // Sets the position and size of the sector
    //
    void setPos(int cx, int cy, int rx, int ry, int rx2, int ry2, double startAngle, double endAngle,
        int xDepth, int yDepth, double ecc, boolean hasExtraDepth)
    {
        this.cx = cx;
        this.cy = cy;
        this.rx = rx;
        this.ry = ry;
        this.rx2 = rx2;
        this.ry2 = ry2;
        this.startAngle = startAngle;
        this.endAngle = endAngle;
        this.xDepth = xDepth;
        this.yDepth = yDepth;
        this.ecc = ecc;
        this.hasExtraDepth = hasExtraDepth;
        mAngle = util.midAngle(startAngle, endAngle);

        // The center before any explode, used by the global gradient shading
        pieCx = cx;
        pieCy = cy;

        //
        // Explode this sector alone along its mid angle. -1 means a quarter of the x radius.
        //
        if (explodeDistance != 0)
        {
            // With the default, an rx of 100 gives 25 pixels.
            int eGap = (explodeDistance == -1) ? (rx / 4) : explodeDistance;
            // The vertical move is scaled by ry / rx to follow the ellipse. For example, eGap 25
            // at mid angle 0 with rx 100 and ry 50 moves cy up by 13.
            double eccentricity = (rx != 0) ? ((double)ry / rx) : 1;
            this.cx += (int)Math.round(eGap * Math.sin(mAngle));
            // cy decreases because angle 0 points up and screen y grows downward.
            this.cy -= (int)Math.round(eGap * Math.cos(mAngle) * eccentricity);
        }
    }

    //
    // The angle size of the sector, in (0, 2pi]
    //
    private double getSpan()
    {
        double span = endAngle - startAngle;
        // An end at or before the start wraps around, so equal angles give a full 2pi.
        if (span <= 0)
            span += 2 * Math.PI;
        return span;
    }

    //
    // The vertical screen offset from the top of the sector to its bottom (0 in 2D)
    //
    private int getDepthY()
    {
        // A negative yDepth puts the bottom below the top on screen; zero or positive values give
        // 0.
        return Math.max(0, -yDepth);
    }

    //
    // The point on the outer edge of the top at the mid angle, moved down to the middle of the
    // side for the front half of a 3D pie.
    //
    private double edgeX(double r)
    {
        return cx + r * Math.sin(mAngle);
    }

    private double edgeY(double r)
    {
        double cosA = Math.cos(mAngle);
        double ratio = (rx != 0) ? ((double)ry / rx) : 1;
        // Only the front half (cos < 0, below the center on screen) is moved down, by half the
        // depth.
        return cy - r * ratio * cosA + ((cosA < 0) ? getDepthY() / 2.0 : 0);
    }

    //
    // The distance from the middle of the side down to its bottom, on the front half of a 3D pie
    //
    private double sideBottom()
    {
        return (Math.cos(mAngle) < 0) ? getDepthY() / 2.0 : 0;
    }

    //
    // Lays out the sector label
    //
    void layoutText(DrawArea d)
    {
        //
        // Sectors with no value or no label text have no label. midX is -1 for them.
        //
        midX = -1;
        // midX is reset first, so a sector that loses its value or text also loses a label from an
        // earlier layout.
        if ((value == Chart.NoValue) || ase.isEmpty(labelStyle.text))
            return;

        double sinA = Math.sin(mAngle);
        double cosA = Math.cos(mAngle);
        // Clamped at 0 so that a labelled sector never gets the -1 that marks no label.
        midX = Math.max(0, (int)Math.round(cx + rx * sinA));

        //
        // Get the label size
        //
        labelStyle.alignment = Chart.TopLeft;
        labelStyle.x = 0;
        labelStyle.y = 0;
        labelStyle.layout(d);
        int w = labelStyle.width;
        int h = labelStyle.height;

        if (labelLayout == Chart.SideLayout)
        {
            //
            // Side labels are vertically centred at the mid angle. PieChart sets the x
            // coordinate and moves the labels so they do not overlap.
            //
            labelStyle.x = (int)Math.round(edgeX(rx));
            labelStyle.y = (int)Math.round(edgeY(rx) - h / 2.0);
        }
        else if (labelGap < 0)
        {
            //
            // A negative gap puts the label inside the pie, centred on the mid angle.
            //
            double r = Math.max(0, rx + labelGap);
            labelStyle.x = (int)Math.round(edgeX(r) - w / 2.0);
            labelStyle.y = (int)Math.round(edgeY(r) - h / 2.0);
        }
        else
        {
            //
            // The label is outside the pie at the label gap, pushed outwards by its own size so
            // that the side facing the pie touches the anchor point. On the front half of a 3D
            // pie the gap is measured from the bottom of the side.
            //
            double r = rx + labelGap;
            // At mid angle pi/2 (right) sinA is 1, so the left edge sits on the anchor; at 0 (top)
            // the label is centred on it.
            labelStyle.x = (int)Math.round(edgeX(r) - w / 2.0 + w / 2.0 * sinA);
            // At mid angle 0 the bottom edge sits on the anchor, and at pi the top edge does.
            labelStyle.y = (int)Math.round(edgeY(r) + sideBottom() - h / 2.0 - h / 2.0 * cosA);
        }
    }

    //
    // Draws the sector label and its join line
    //
    void drawText(DrawArea d)
    {
        // midX < 0 marks a sector that layoutText gave no label, including one that was never laid
        // out.
        if ((value == Chart.NoValue) || (midX < 0))
            return;

        //
        // SameAsMainColor refers to the sector color, as used by the side label background
        //
        d.setColorTable(color, Chart.SameAsMainColor);

        TextBoxImpl t = labelStyle;
        if ((joinLineColor != Chart.Transparent) && (joinLineWidth > 0))
        {
            if (labelLayout == Chart.SideLayout)
            {
                //
                // From the sector edge, out a little along the mid angle, then across to the
                // side of the label facing the pie.
                //
                boolean rightSide = (t.x + t.width / 2.0) >= cx;
                int labelX = rightSide ? t.x : (t.x + t.width - 1);
                int labelY = t.y + t.height / 2;
                // The elbow sits a third of the gap out, at most 10 pixels; a gap of 18 gives 6
                // and a gap of 45 gives 10.
                double g = Math.min(Math.max(labelGap, 0) / 3.0, 10);
                double x1 = edgeX(rx + g);
                double y1 = edgeY(rx + g);
                d.line(edgeX(rx), edgeY(rx), x1, y1, joinLineColor, joinLineWidth);
                d.line(x1, y1, labelX, labelY, joinLineColor, joinLineWidth);
            }
            else if (labelGap > 0)
            {
                // A circle label with a zero or negative gap sits at or inside the edge and gets
                // no join line. Only the outer end is moved down to the bottom of the side.
                d.line(edgeX(rx), edgeY(rx), edgeX(rx + labelGap),
                    edgeY(rx + labelGap) + sideBottom(), joinLineColor, joinLineWidth);
            }
        }

        t.paint(d);
    }

    //
    // Adds the surfaces of a full pie (when this is the only sector with a value) to v
    //
    void getFullPie(DrawArea d, Vector v)
    {
        // The whole ring is drawn whatever the fraction.
        addSurfaces(d, v, true);
    }

    //
    // Adds the surfaces of this sector to v
    //
    void getSurface(DrawArea d, Vector v)
    {
        // A zero or negative fraction adds no surface.
        if ((value == Chart.NoValue) || (fraction <= 0))
            return;
        addSurfaces(d, v, false);
    }

    //
    // Gets the points of an elliptical arc relative to (x, y), from angle a0 to a1
    //
    private static void addArc(Vector px, Vector py, double x, double y, double rx, double ry,
        double a0, double a1)
    {
        // One segment for every 2 degrees or less, and at least one segment even for a zero span.
        int n = Math.max(1, (int)Math.ceil(Math.abs(a1 - a0) / (Math.PI / 90)));
        for (int i = 0; i <= n; ++i)
        {
            double a = a0 + (a1 - a0) * i / n;
            px.addElement(new Double(x + rx * Math.sin(a)));
            py.addElement(new Double(y - ry * Math.cos(a)));
        }
    }

    private static double[] toArray(Vector v)
    {
        double[] ret = new double[v.size()];
        for (int i = 0; i < ret.length; ++i)
            ret[i] = ((Double)v.elementAt(i)).doubleValue();
        return ret;
    }

    //
    // Adds a surface with the outline in px, py. Its nearness is its lowest screen point.
    //
    private void addSurface(Vector v, Vector px, Vector py, int fill, int group, int kind)
    {
        double[] x = toArray(px);
        double[] y = toArray(py);
        // nearness is the largest y, that is, the lowest point on screen.
        double nearness = -Double.MAX_VALUE;
        for (int i = 0; i < y.length; ++i)
            nearness = Math.max(nearness, y[i]);
        v.addElement(new SectorSurface(this, x, y, fill, edgeColor, edgeWidth, group, kind, nearness));
    }

    //
    // Adds the outline of the top (or the bottom, shifted by dx, dy) of the sector
    //
    private void addFace(Vector v, double a0, double span, boolean full, double dx, double dy,
        int fill, int group, int kind)
    {
        Vector px = new Vector();
        Vector py = new Vector();
        addArc(px, py, cx + dx, cy + dy, rx, ry, a0, a0 + span);
        // A donut returns along the inner arc and a plain sector closes at the center; a full pie
        // with no hole needs neither.
        if ((rx2 > 0) && (ry2 > 0))
            addArc(px, py, cx + dx, cy + dy, rx2, ry2, a0 + span, a0);
        else if (!full)
        {
            px.addElement(new Double(cx + dx));
            py.addElement(new Double(cy + dy));
        }
        addSurface(v, px, py, fill, group, kind);
    }

    //
    // Adds the curved side between angles b0 and b1 at radii (r, rr)
    //
    private void addCurvedSide(Vector v, double b0, double b1, double r, double rr, double dx,
        double dy, int fill, int group)
    {
        // Empty or inverted intervals from addCurvedSides are skipped.
        if (b1 - b0 <= 1e-9)
            return;
        Vector px = new Vector();
        Vector py = new Vector();
        addArc(px, py, cx, cy, r, rr, b0, b1);
        // The bottom arc runs backwards, so the outline goes round the side without crossing
        // itself.
        addArc(px, py, cx + dx, cy + dy, r, rr, b1, b0);
        addSurface(v, px, py, fill, group, 1);
    }

    //
    // Adds the visible parts of the curved side within [a0, a1] and the intervals
    // [k * 2pi + from, k * 2pi + to]
    //
    private void addCurvedSides(Vector v, double a0, double a1, double from, double to, double r,
        double rr, double dx, double dy, int fill, int group)
    {
        // The visible interval is shifted by whole turns to meet a0..a1 wherever it lies. For
        // example, a0 4, a1 5 and the interval pi/2..3pi/2 leave the side from 4 to about 4.71.
        for (int k = -1; k <= 2; ++k)
        {
            double b0 = Math.max(a0, k * 2 * Math.PI + from);
            double b1 = Math.min(a1, k * 2 * Math.PI + to);
            addCurvedSide(v, b0, b1, r, rr, dx, dy, fill, group);
        }
    }

    //
    // Adds the flat side at angle a, from the inner edge (or the center) to the outer edge
    //
    private void addFlatSide(Vector v, double a, double dx, double dy, int fill, int group)
    {
        double sinA = Math.sin(a);
        double cosA = Math.cos(a);
        // When rx2 and ry2 are 0 the inner point is the center.
        double ix = cx + rx2 * sinA;
        double iy = cy - ry2 * cosA;
        double ox = cx + rx * sinA;
        double oy = cy - ry * cosA;
        Vector px = new Vector();
        Vector py = new Vector();
        px.addElement(new Double(ix));
        py.addElement(new Double(iy));
        px.addElement(new Double(ox));
        py.addElement(new Double(oy));
        px.addElement(new Double(ox + dx));
        py.addElement(new Double(oy + dy));
        px.addElement(new Double(ix + dx));
        py.addElement(new Double(iy + dy));
        addSurface(v, px, py, fill, group, 1);
    }

    //
    // Gets a color with its brightness adjusted, or the color itself if it is dynamic
    //
    private static int brightness(DrawArea d, int c, double b)
    {
        // Dynamic colors are returned unchanged rather than brightened.
        return d.isDynamic(d.getARGBColor(c)) ? c : d.adjustBrightness(d.getARGBColor(c), b);
    }

    //
    // Gets the fill color of the top by the shading method
    //
    private int getTopColor(DrawArea d)
    {
        // Dynamic colors get no shading at all.
        if (d.isDynamic(d.getARGBColor(color)))
            return color;
        int c = d.getARGBColor(color);
        switch (shadingMethod)
        {
        case 2:
            // Local gradient: brighter at the sector center
            return d.radialGradientColor(cx, cy, rx, ry, d.adjustBrightness(c, 1.35), c, false);
        case 3:
            // Global gradient: brighter at the pie center
            return d.radialGradientColor(pieCx, pieCy, rx, ry, d.adjustBrightness(c, 1.35), c, false);
        case 4:
            // Concave: darker at the center, lighter at the edge
            return d.radialGradientColor(cx, cy, rx, ry, d.adjustBrightness(c, 0.7),
                d.adjustBrightness(c, 1.2), false);
        case 5:
            // Rounded edge without glare: darker towards the rim
            return d.radialGradientColor(cx, cy, rx, ry, new int[] {0, c, 180, c, 256,
                d.adjustBrightness(c, 0.6)}, false);
        case 6:
            // Rounded edge: a bright band then darker towards the rim
            return d.radialGradientColor(cx, cy, rx, ry, new int[] {0, c, 170, c, 215,
                d.adjustBrightness(c, 1.4), 256, d.adjustBrightness(c, 0.6)}, false);
        case 7:
            // Radial: darker towards the edge
            return d.radialGradientColor(cx, cy, rx, ry, c, d.adjustBrightness(c, 0.55), false);
        case 8:
            // Ring: repeating rings of light
            return d.radialGradientColor(cx, cy, Math.max(1, rx / 4), Math.max(1, ry / 4),
                new int[] {0, c, 128, d.adjustBrightness(c, 1.3), 256, c}, true);
        default:
            return c;
        }
    }

    //
    // Adds the surfaces of the sector: the bottom (or shadow), the visible sides and the top
    //
    private void addSurfaces(DrawArea d, Vector v, boolean full)
    {
        // A full pie starts at 0 and spans 2pi, whatever the sector's own angles.
        double a0 = full ? 0 : startAngle;
        double span = full ? 2 * Math.PI : getSpan();
        double a1 = a0 + span;

        int top = getTopColor(d);
        double dx = xDepth;
        double dy = -yDepth;
        boolean hasDepth = (dx != 0) || (dy != 0);
        // With per-sector depths, surfaces are grouped by the size of their depth offset; e.g. dx
        // 3 and dy -4 give group 7.
        int group = hasExtraDepth ? (int)Math.round(Math.abs(dx) + Math.abs(dy)) : 0;

        if (hasDepth)
        {
            // shadow mode uses a projection angle other than pi
            boolean shadowMode = Math.abs(ecc - Math.PI) > 1e-9;
            if (shadowMode)
            {
                //
                // In shadow mode the bottom is a darker shadow under the top
                //
                addFace(v, a0, span, full, dx, dy, brightness(d, color, 0.5), group, 0);
            }
            else
            {
                // Shading method 1 paints the sides like the top; other methods darken them to
                // 75%.
                int side = (shadingMethod == 1) ? top : brightness(d, color, 0.75);

                //
                // The outer side faces the viewer where its normal points along the depth
                // offset, that is cos(a) < 0 for a downward offset.
                //
                double from = (dy >= 0) ? Math.PI / 2 : -Math.PI / 2;
                // With a downward offset (dy >= 0) this shows the side from pi/2 to 3pi/2, the
                // lower half of the ellipse.
                addCurvedSides(v, a0, a1, from, from + Math.PI, rx, ry, dx, dy, side, group);

                //
                // The inner side of a donut faces the viewer on the other half
                //
                if ((rx2 > 0) && (ry2 > 0))
                    addCurvedSides(v, a0, a1, from + Math.PI, from + 2 * Math.PI, rx2, ry2, dx,
                        dy, side, group);

                //
                // The flat sides, where they face the viewer
                //
                if (!full)
                {
                    // For example, a start side at 3pi/2 (left) shows with a downward offset,
                    // because sin is -1 there.
                    if (Math.sin(a0) * dy < 0)
                        addFlatSide(v, a0, dx, dy, side, group);
                    if (Math.sin(a1) * dy > 0)
                        addFlatSide(v, a1, dx, dy, side, group);
                }
            }
        }

        //
        // The top
        //
        addFace(v, a0, span, full, 0, 0, top, group, 2);
    }

    /// <summary>
    /// Gets the image map coordinates of the sector, shifted by the given offsets.
    /// </summary>
    public String getImageCoor(int offsetX, int offsetY)
    {
        if ((value == Chart.NoValue) || (fraction <= 0))
            return null;
        // The ring is measured from the sector center, which includes any explode, then shifted by
        // the offsets.
        int[] coor = util.getRingCoor(rx, ry, rx2, ry2, startAngle, endAngle);
        return (coor == null) ? null : util.makeImageCoor(coor, offsetX + cx, offsetY + cy);
    }

    /// <summary>
    /// Gets the image map coordinates of the sector.
    /// </summary>
    public String getImageCoor()
    {
        return getImageCoor(0, 0);
    }

    /// <summary>
    /// Gets the image map coordinates of the sector label, shifted by the given offsets.
    /// </summary>
    public String getLabelCoor(int offsetX, int offsetY)
    {
        if ((value == Chart.NoValue) || (midX < 0))
            return null;
        TextBoxImpl t = labelStyle;
        // The label box runs from its top-left corner to one past its bottom-right corner.
        return util.makeImageCoor(new int[] {t.x, t.y, t.x + t.width, t.y + t.height}, offsetX,
            offsetY);
    }

    /// <summary>
    /// Gets the image map coordinates of the sector label.
    /// </summary>
    public String getLabelCoor()
    {
        return getLabelCoor(0, 0);
    }

    /// <summary>
    /// Offsets this sector from the center of the pie.
    /// </summary>
    /// <param name="distance">The distance in pixels. -1 means the default, a quarter of the
    /// radius.</param>
    public void setExplode(int distance)
    {
        explodeDistance = distance;
    }

    /// <summary>
    /// Offsets this sector from the center of the pie by the default distance.
    /// </summary>
    public void setExplode()
    {
        setExplode(-1);
    }

    /// <summary>
    /// Sets the label format of this sector, overriding the chart's label format.
    /// </summary>
    public void setLabelFormat(String formatString)
    {
        labelStyle.text = formatString;
    }

    /// <summary>
    /// Sets the label style of this sector to use the given font, size and color.
    /// </summary>
    /// <returns>The label style object, to set other text attributes.</returns>
    public TextBox setLabelStyle(String font, double fontSize, int fontColor)
    {
        labelStyle.font = font;
        labelStyle.fontHeight = fontSize;
        labelStyle.textColor = fontColor;
        return labelStyle;
    }

    public TextBox setLabelStyle(String font, double fontSize)
    {
        return setLabelStyle(font, fontSize, Chart.TextColor);
    }

    public TextBox setLabelStyle(String font)
    {
        return setLabelStyle(font, 8, Chart.TextColor);
    }

    public TextBox setLabelStyle()
    {
        return setLabelStyle(null, 8, Chart.TextColor);
    }

    /// <summary>
    /// Sets the label position of this sector. A value above 0x7fff selects the side label
    /// layout, using the lower 15 bits as the label gap.
    /// </summary>
    /// <param name="pos">The label gap in pixels, optionally combined with 0x8000 for side
    /// labels.</param>
    /// <param name="joinLineColor">The color of the line joining the label and the sector. -1
    /// means the chart default.</param>
    public void setLabelPos(int pos, int joinLineColor)
    {
        // For example, 0x8014 gives a side layout with gap 20, while 20 gives a circle layout with
        // gap 20. Negative values stay in circle layout and put the label inside the pie.
        if (pos <= 0x7fff)
        {
            labelGap = pos;
            labelLayout = Chart.CircleLayout;
        }
        else
        {
            labelGap = pos & 0x7fff;
            labelLayout = Chart.SideLayout;
        }
        this.joinLineColor = joinLineColor;
    }

    public void setLabelPos(int pos)
    {
        // A join line color of -1 means the chart default.
        setLabelPos(pos, -1);
    }

    /// <summary>
    /// Sets the label layout method of this sector (Chart.SideLayout or Chart.CircleLayout) and
    /// the label gap.
    /// </summary>
    public void setLabelLayout(int layoutMethod, int pos)
    {
        labelLayout = layoutMethod;
        labelGap = pos;
    }

    public void setLabelLayout(int layoutMethod)
    {
        setLabelLayout(layoutMethod, -1);
    }

    /// <summary>
    /// Sets the fill color, the edge color and the join line color of this sector. -1 for the
    /// edge or join line color means the chart default.
    /// </summary>
    public void setColor(int color, int edgeColor, int joinLineColor)
    {
        this.color = color;
        this.edgeColor = edgeColor;
        this.joinLineColor = joinLineColor;
    }

    public void setColor(int color, int edgeColor)
    {
        // Unlike the three-argument form, this leaves the join line color as it is.
        this.color = color;
        this.edgeColor = edgeColor;
    }

    public void setColor(int color)
    {
        this.color = color;
    }

    /// <summary>
    /// Sets the shading method, the edge color and the edge width of this sector. -1 means the
    /// chart default.
    /// </summary>
    public void setStyle(int shadingMethod, int edgeColor, int edgeWidth)
    {
        this.shadingMethod = shadingMethod;
        this.edgeColor = edgeColor;
        this.edgeWidth = edgeWidth;
    }

    public void setStyle(int shadingMethod, int edgeColor)
    {
        // Unlike the three-argument form, this leaves the edge width as it is.
        this.shadingMethod = shadingMethod;
        this.edgeColor = edgeColor;
    }

    public void setStyle(int shadingMethod)
    {
        this.shadingMethod = shadingMethod;
    }

    /// <summary>
    /// Sets the color and width of the line joining the label and this sector.
    /// </summary>
    public void setJoinLine(int joinLineColor, int joinLineWidth)
    {
        this.joinLineColor = joinLineColor;
        this.joinLineWidth = joinLineWidth;
    }

    public void setJoinLine(int joinLineColor)
    {
        // The join line width defaults to 1.
        setJoinLine(joinLineColor, 1);
    }
}
