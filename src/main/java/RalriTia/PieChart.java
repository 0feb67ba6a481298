package RalriTia;

/// <summary>
/// For generating pie charts. To use PieChart, create the PieChart object
/// and use its pie or donut member functions to specify the center, radii
/// and data of the pie. Then use the PieChart object's member functions to
/// customize the pie chart.
/// </summary>
public class PieChart extends BaseChart
{
    //
    // sectors in the pie chart
    //
    private Sector[] sectors = null;

    //
    // explode groups
    //
    private java.util.Vector explodeGroups = new java.util.Vector();

    //
    // the pie position
    //
    private int cx;
    private int cy;
    private int radius;
    private int radius2;

    //
    // starting angle
    //
    private double startAngle;

    //
    // depth
    //
    private double zAngle;
    private double depth;
    private double []depths = null;
    private boolean shadowMode;

    //
    // sector options
    //
    private TextBoxImpl labelPrototype = new TextBoxImpl();
    private int labelGap;
    private int labelLayout;
    private int sideLabelUBound;
    private int sideLabelLBound;
    private int joinLineColor;
    private int joinLineWidth;
    private int sectorEdgeColor;
    private int sectorEdgeWidth;
    private int shadingMethod;


    //
    // Sets the sector fraction from the sector value
    //
    private void setSectorFraction()
    {
        if (sectors != null)
        {
            // sum the absolute value for each sector
            double total = 0;
            for (int i = 0; i < sectors.length; i++)
            {
                if (sectors[i].value != Chart.NoValue)
                    total += Math.abs(sectors[i].value);
            }

            // Set the sector fraction. If total is 0, distribute sectors evenly.
            for (int i = 0; i < sectors.length; i++)
            {
                if (total == 0)
                    sectors[i].fraction = 1.0 / sectors.length;
                else if (sectors[i].value != Chart.NoValue)
                    sectors[i].fraction = Math.abs(sectors[i].value) / total;
                else
                    sectors[i].fraction = 0;
            }
        }
    }

    //
    // Sets the sector sizes and positions
    //
    private void setSectorPos(double sAngle)
    {
        //
        // The projection angle used to offset the bottom of the pie from the top.
        //
        double ecc;

        //
        // The x and y radii of the outer and inner edges of the pie.
        //
        int rx;
        int ry;
        int rx2;
        int ry2;
        if (shadowMode)
        {
            //
            // In shadow mode, the pie is not foreshortened. The z angle sets the direction of the
            // depth offset.
            //
            ecc = Math.toRadians(zAngle);
            rx = radius;
            ry = radius;
            rx2 = radius2;
            ry2 = radius2;
        }
        else
        {
            //
            // In normal mode, the y radii are foreshortened by the cosine of the z angle.
            //
            ecc = Math.PI;
            // abs keeps the y radius non-negative for any zAngle. Example: zAngle 45 and radius 70
            // give ry = (int)(70*0.7071) = 49.
            double cosA = Math.abs(Math.cos(Math.toRadians(zAngle)));
            rx = radius;
            ry = (int)(radius * cosA);
            rx2 = radius2;
            ry2 = (int)(radius2 * cosA);
        }

        //
        // The centers of the top and bottom of the pie may be different in the presence of depth. We
        // find the translation from the top to the bottom centers of the pie.
        //
        double sinZ = Math.sin(ecc);
        double cosZ = Math.cos(ecc);
        int xDepth = (int)Math.round(depth * sinZ);
        int yDepth = (int)Math.round(depth * cosZ);

        //
        // Layout the sectors. "lastAngle" is the starting angle of each sector. Initially, lastAngle = 0;
        //
        double lastAngle = 0;

        //
        // The layout direction of the sectors. A non-negative angle means clockwise.
        //
        boolean clockwise = sAngle >= 0;

        //
        // The starting offset for all angles
        //
        double initialAngle = Math.abs(sAngle);

        //
        // The sectors are layout sequentially.
        //
        if (sectors != null)
        {
            for (int i = 0; i < sectors.length; i++)
            {
                //
                // Get the angle size of the sector. The angle size must be at least 1e-9. This is used to
                // avoid angle roundoff errors, as otherwise the beginAngle may be greater than the
                // endAngle.
                //
                double currentAngle = lastAngle + ase.bound(1e-9, sectors[i].fraction * 2 * Math.PI, 6.283185306179586);

                //
                // Compute the extra depths of this sector (zero if no additional depth specified.)
                //
                int extraXDepth = 0;
                int extraYDepth = 0;
                // Per-sector extra depths apply only to indexes that depths covers; later sectors
                // get no extra depth. The extra x is subtracted from cx to offset the centre of
                // that sector.
                if ((depths != null) && (i < depths.length))
                {
                    extraXDepth = (int)Math.round(depths[i] * sinZ);
                    extraYDepth = (int)Math.round(depths[i] * cosZ);
                }

                //
                // Compute the position of the Sector.
                //
                // If the layout is clockwise, we layout the sectors using startAngle and endAngle
                // directly as computed above. If the layout is anti-clockwise, we have the startAngle and
                // endAngle such that endAngle > startAngle, so we use "startAngle = -endAngle" and
                // "endAngle = -startAngle" in order to make each sector go in the anti-clockwise
                // direction.
                //
                if (clockwise)
                {
                    sectors[i].setPos(cx - extraXDepth, cy + extraYDepth, rx, ry, rx2, ry2,
                        util.mod2pi(lastAngle + initialAngle), util.mod2pi(currentAngle + initialAngle),
                        xDepth + extraXDepth, yDepth + extraYDepth, ecc, (depths != null) && (depths.length > 0));
                }
                else
                {
                    sectors[i].setPos(cx - extraXDepth, cy + extraYDepth, rx, ry, rx2, ry2,
                        util.mod2pi(-currentAngle - initialAngle), util.mod2pi(-lastAngle - initialAngle),
                        xDepth + extraXDepth, yDepth + extraYDepth, ecc, (depths != null) && (depths.length > 0));
                }

                //
                // The angle for the next sector
                //
                lastAngle = currentAngle;
            }

            //
            // Expand the sectors using the specified gap
            //
            if ((explodeGroups != null) && (sectors.length > 0))
            {
                for (int i = 0; i < explodeGroups.size(); i++)
                {
                    ExplodeGroup g = (ExplodeGroup)explodeGroups.get(i);
                    // distance -1 means the default gap of a quarter of the x radius. Example: rx
                    // 70 gives 17.
                    int eGap = ((g.distance == -1) ? (rx / 4) : g.distance);
                    if (eGap > 0)
                    {
                        // ry/rx scales the vertical part of the explode offset so it follows the
                        // foreshortened ellipse.
                        double eccentricity = (rx != 0) ? ((double)ry / rx) : 1;
                        // A group with both indexes -1, as from setExplode(), explodes every
                        // sector separately, each along its own mid angle.
                        if ((g.startIndex == -1) && (g.endIndex == -1))
                        {
                            for (int j = 0; j < sectors.length; j++)
                                explodeSector(j, j, eGap, eccentricity);
                        }
                        else
                            explodeSector(g.startIndex, g.endIndex, eGap, eccentricity);
                    }
                }
            }
        }
    }

    //
    // Offsets a group of sectors away from the center of the pie
    //
    private void explodeSector(int startSector, int endSector, int eGap, double ecc)
    {
        // Indexes are clamped into range, so out-of-range groups affect the end sectors instead of
        // failing.
        startSector = ase.bound(0, startSector, sectors.length - 1);
        endSector = ase.bound(0, endSector, sectors.length - 1);
        // A group that covers the whole pie, from first to last or a wrap whose start is one past
        // its end, has no direction and is not moved.
        if (((startSector == 0) && (endSector == sectors.length - 1)) ||
            (startSector - endSector == 1))
            return;

        //
        // The angle that the center of the associated sectors should expand to
        //
        double mAngle;
        // For a negative (anticlockwise) startAngle the end sector comes first in angle, so the
        // mid angle is taken from end to start.
        if (startAngle < 0)
            mAngle = util.midAngle(sectors[endSector].startAngle, sectors[startSector].endAngle);
        else
            mAngle = util.midAngle(sectors[startSector].startAngle, sectors[endSector].endAngle);

        //
        // Compute the offset to add to each sector
        //
        int eGapX = (int)Math.round(eGap * Math.sin(mAngle));
        int eGapY = (int)ase.round(eGap * Math.cos(mAngle) * ecc);

        //
        // The sectors to expand
        //
        if (endSector < startSector)
            endSector += sectors.length;

        //
        // Expand the sectors
        //
        for (; startSector <= endSector; ++startSector)
        {
            Sector s = sectors[startSector % sectors.length];
            s.cx += eGapX;
            // y is subtracted because screen y grows downward while cos(mAngle) is positive toward
            // the top.
            s.cy -= eGapY;
        }
    }

    //
    // Substitute the variables in a given label format string for a sector
    //
    String formatLabel(int sectorNo, String formatString, int parserFlags)
    {
        CDParser p = new CDParser(formatString, parserFlags);
        Sector sec = sectors[sectorNo];

        String attr;
        while (null != (attr = p.getNextAttr()))
        {
            if (attr.equals("label") || attr.equals("dataSetName"))
                p.replaceAttr(sec.labelText);
            else if (attr.equals("value"))
                p.replaceAttr(formatter.format(p.getFormatString(), sec.value));
            else if (attr.equals("percent"))
            {
                String s = p.getFormatString();
                // The percent format defaults to "2" when none is given.
                if (ase.isEmpty(s))
                    s = "2";
                p.replaceAttr(formatter.format(s, sec.fraction * 100));
            }
            else if (attr.equals("sector") || attr.equals("dataSet"))
                p.replaceAttr(formatter.format(p.getFormatString(), sectorNo));
            else
                formatCustomAttr(p, formatter, -1, sectorNo, attr);
        }

        return p.getResult(formatter);
    }

    /// <summary>
    /// Create a pie chart with the specified size, background color, border color and
    /// raised effect.
    /// </summary>
    /// <param name="width">The width of the pie chart in pixels.</param>
    /// <param name="height">The height of the pie chart in pixels.</param>
    /// <param name="bgColor">The background color of the pie chart.</param>
    /// <param name="edgeColor">The border color of the pie chart.</param>
    /// <param name="raisedEffect">The raised effect of the border.</param>
    public PieChart(int width, int height, int bgColor, int edgeColor, int raisedEffect)
    {
        //
        // Default settings
        //
        setPieSize(150, 100, 70);
        set3D(0);
        startAngle = 0;
        labelGap = -1;
        labelLayout = 1;
        sideLabelUBound = -1;
        sideLabelLBound = -1;
        labelPrototype.fillColor = -1;
        joinLineColor = -1;
        joinLineWidth = 1;
        sectorEdgeColor = -65529;
        sectorEdgeWidth = 1;
        shadingMethod = 0;

        //
        // Set the chart size
        //
        setSize(width, height);

        //
        // Assign the initial color
        //
        setBackground(bgColor, edgeColor, raisedEffect);
    }

    /// <summary>
    /// Create a pie chart with the specified size and border color.
    /// </summary>
    /// <param name="width">The width of the pie chart in pixels.</param>
    /// <param name="height">The height of the pie chart in pixels.</param>
    /// <param name="bgColor">The background color of the pie chart.</param>
    /// <param name="edgeColor">The border color of the pie chart.</param>
    public PieChart(int width, int height, int bgColor, int edgeColor)
    {
        this(width, height, bgColor, edgeColor, 0);
    }

    /// <summary>
    /// Create a pie chart with the specified size and background color.
    /// </summary>
    /// <param name="width">The width of the pie chart in pixels.</param>
    /// <param name="height">The height of the pie chart in pixels.</param>
    /// <param name="bgColor">The background color of the pie chart.</param>
    public PieChart(int width, int height, int bgColor)
    {
        this(width, height, bgColor, -0x1000000, 0);
    }

    /// <summary>
    /// Create a pie chart with the specified size.
    /// </summary>
    /// <param name="width">The width of the pie chart in pixels.</param>
    /// <param name="height">The height of the pie chart in pixels.</param>
    public PieChart(int width, int height)
    {
        this(width, height, -0x10000, -0x1000000, 0);
    }

    /// <summary>
    /// Sets the pie size and position in pixels. If r2 > 0, it is a donut chart. Otherwise, it
    /// is an ordinary pie chart.
    /// </summary>
    /// <param name="x">The x-coordinates of the center of the pie.</param>
    /// <param name="y">The y-coordinates of the center of the pie.</param>
    /// <param name="r">The x-radius of the pie in pixels.</param>
    /// <param name="r2">The inner x-radius of the donut in pixels. If r2 > 0, it is a donut chart.
    /// Otherwise, it is an ordinary pie chart.</param>
    public void setDonutSize(int x, int y, int r, int r2)
    {
        //
        // r should be greater than r2
        //
        if (r2 > r)
        {
            int temp = r;
            r = r2;
            r2 = temp;
        }

        cx = x;
        cy = y;
        radius = Math.max(1, r);
        radius2 = Math.max(0, r2);
    }

    /// <summary>
    /// Sets the pie size and position in pixels.
    /// </summary>
    /// <param name="x">The x-coordinates of the center of the pie.</param>
    /// <param name="y">The y-coordinates of the center of the pie.</param>
    /// <param name="r">The x-radius of the pie in pixels.</param>
    public void setPieSize(int x, int y, int r)
    {
        setDonutSize(x, y, r, 0);
    }

    /// <summary>
    /// Sets the sector depth (thickness) in pixels.
    /// </summary>
    /// <param name="depth">The depth (thickness) of the sectors in pixels.</param>
    /// <param name="angle">The projection angle of the 3D view.</param>
    /// <param name="shadowMode">Specifies if the 3D effect should be just shadow or actual 3D.</param>
    public void set3D(int depth, double angle, boolean shadowMode)
    {
        this.depth = depth;
        this.zAngle = angle;
        this.shadowMode = shadowMode;
        // A depth of -1 means 1/20 of the chart height, at least 1. A zAngle of -1 means 45 when
        // depth is non-zero and 0 when it is zero; the check looks at the depth argument, not the
        // computed depth.
        if (this.depth == -1.0)
            this.depth = Math.max(height / 20, 1);
        if (zAngle == -1.0)
            zAngle = (depth == 0) ? 0 : 45;
    }

    /// <summary>
    /// Sets the sector depth (thickness) in pixels.
    /// </summary>
    /// <param name="depth">The depth (thickness) of the sectors in pixels.</param>
    /// <param name="angle">The projection angle of the 3D view.</param>
    public void set3D(int depth, double angle)
    {
        set3D(depth, angle, false);
    }

    /// <summary>
    /// Sets the sector depth (thickness) in pixels.
    /// </summary>
    /// <param name="depth">The depth (thickness) of the sectors in pixels.</param>
    public void set3D(int depth)
    {
        set3D(depth, -1, false);
    }

    /// <summary>
    /// Sets a 3D pie with a depth (thickness) of 1/20 of the chart height.
    /// </summary>
    public void set3D()
    {
        set3D(-1, -1, false);
    }

    /// <summary>
    /// Sets 3D pie with varied depth between sectors. This is use to make certain
    /// sectors extend out of the pie, so as to give depth beyond the top edge of the pie.
    /// </summary>
    /// <param name="depths">The depths for each sector in pixels.</param>
    /// <param name="angle">The projection angle of the 3D view.</param>
    /// <param name="shadowMode">Specifies if the 3D effect should be just shadow or actual 3D.</param>
    public void set3D(double []depths, double angle, boolean shadowMode)
    {
        // A null or empty array clears the per-sector depths. Otherwise the values are copied, so
        // later changes to the caller's array have no effect here.
        if ((null == depths) || (0 == depths.length))
            this.depths = null;
        else
        {
            this.depths = new double[depths.length];
            for (int i = 0; i < depths.length; ++i)
                this.depths[i] = depths[i];
        }

        // This overload leaves the uniform depth field unchanged; the per-sector depths are added
        // to it in setSectorPos.
        this.zAngle = (angle == -1) ? 45 : angle;
        this.shadowMode = shadowMode;
    }

    /// <summary>
    /// Sets 3D pie with varied depth between sectors. This is use to make certain
    /// sectors extend out of the pie, so as to give depth beyond the top edge of the pie.
    /// </summary>
    /// <param name="depths">The depths for each sector in pixels.</param>
    /// <param name="angle">The projection angle of the 3D view.</param>
    public void set3D(double []depths, double angle)
    {
        set3D(depths, angle, false);
    }

    /// <summary>
    /// Sets 3D pie with varied depth between sectors. This is use to make certain
    /// sectors extend out of the pie, so as to give depth beyond the top edge of the pie.
    /// </summary>
    /// <param name="depths">The depths for each sector in pixels.</param>
    public void set3D(double []depths)
    {
        set3D(depths, 45, false);
    }

    /// <summary>
    /// Sets 3D pie with varied depth between sectors.
    /// </summary>
    /// <param name="depths">The depths for each sector in pixels.</param>
    /// <param name="angle">The projection angle of the 3D view.</param>
    /// <param name="shadowMode">Specifies whether the 3D effect should be just shadow or actual 3D.</param>
    public void set3D2(double []depths, double angle, boolean shadowMode) { set3D(depths, angle, shadowMode); }

    /// <summary>
    /// Sets 3D pie with varied depth between sectors.
    /// </summary>
    /// <param name="depths">The depths for each sector in pixels.</param>
    /// <param name="angle">The projection angle of the 3D view.</param>
    public void set3D2(double []depths, double angle) { set3D(depths, angle); }

    /// <summary>
    /// Sets 3D pie with varied depth between sectors.
    /// </summary>
    /// <param name="depths">The depths for each sector in pixels.</param>
    public void set3D2(double []depths) { set3D(depths); }

    /// <summary>
    /// Sets the start angle and direction of the first sector.
    /// </summary>
    /// <param name="startAngle">The start angle in degrees.</param>
    /// <param name="clockWise">Set to true to direct the layout of the sectors in a clockwise direction.
    /// Set to false to direct the layout of the sectors in a counter-clockwise direction.</param>
    public void setStartAngle(double startAngle, boolean clockWise)
    {
        // Normalised into [0, 360) for clockwise. Anticlockwise values are shifted into [-360, 0),
        // and the negative sign is the flag the layout code reads.
        startAngle %= 360;
        if (startAngle < 0)
            startAngle += 360;

        if (!clockWise)
            startAngle = startAngle - 360;

        this.startAngle = startAngle;
    }

    /// <summary>
    /// Sets the start angle of the first sector, with sectors laid out clockwise.
    /// </summary>
    /// <param name="startAngle">The start angle in degrees.</param>
    public void setStartAngle(double startAngle)
    {
        setStartAngle(startAngle, true);
    }

    /// <summary>
    /// Set the sector and distance to offset from the center of the pie. This
    /// is used to "explode" a certain sector so that it is offset from the center of the
    /// pie.
    /// </summary>
    /// <param name="sectorNo">The sector to offset</param>
    /// <param name="distance">The offset distance in pixels. Set to -1 to use the default.</param>
    public void setExplode(int sectorNo, int distance)
    {
        setExplodeGroup(sectorNo, sectorNo, distance);
    }

    /// <summary>
    /// Set the sector to offset from the center of the pie. This
    /// is used to "explode" a certain sector so that it is offset from the center of the
    /// pie.
    /// </summary>
    /// <param name="sectorNo">The sector to offset</param>
    public void setExplode(int sectorNo)
    {
        setExplode(sectorNo, -1);
    }

    /// <summary>
    /// Sets the offset from the center for all sectors of the pie.
    /// </summary>
    public void setExplode()
    {
        setExplode(-1, -1);
    }

    /// <summary>
    /// Expand all sectors between the startSector and endSector by a specific number
    /// of pixels from the center of the pie.
    /// </summary>
    /// <param name="startSector">The first sector of the group.</param>
    /// <param name="endSector">The last sector of the group.</param>
    /// <param name="distance">The offset distance in pixels. Set to -1 to use the default.</param>
    public void setExplodeGroup(int startSector, int endSector, int distance)
    {
        explodeGroups.addElement(new ExplodeGroup(startSector, endSector, distance));
    }

    /// <summary>
    /// Expand all sectors between the startSector and endSectors
    /// </summary>
    /// <param name="startSector">The first sector of the group.</param>
    /// <param name="endSector">The last sector of the group.</param>
    public void setExplodeGroup(int startSector, int endSector)
    {
        setExplodeGroup(startSector, endSector, -1);
    }

    /// <summary>
    /// Sets the default text format for sector labels. Each sector can have its own format, which
    /// overrides this default format.
    /// </summary>
    /// <param name="formatString">The default text format for sector labels.</param>
    public void setLabelFormat(String formatString)
    {
        labelPrototype.text = formatString;
    }

    /// <summary>
    /// Sets the sector label text style to use the specified font, size and color.
    /// </summary>
    /// <param name="font">The font to use.</param>
    /// <param name="fontSize">The font size.</param>
    /// <param name="fontColor">The font color.</param>
    /// <returns>The sector label style object that specifies the sector label text style. There are
    /// various member functions in the sector label style object to modify the text style.</returns>
    public TextBox setLabelStyle(String font, double fontSize, int fontColor)
    {
        labelPrototype.font = font;
        labelPrototype.fontHeight = fontSize;
        labelPrototype.textColor = fontColor;
        return labelPrototype;
    }

    /// <summary>
    /// Sets the sector label text style to use the specified font and size.
    /// </summary>
    /// <param name="font">The font to use.</param>
    /// <param name="fontSize">The font size.</param>
    /// <returns>The sector label style object that specifies the sector label text style. There are
    /// various member functions in the sector label style object to modify the text style.</returns>
    public TextBox setLabelStyle(String font, double fontSize)
    {
        return setLabelStyle(font, fontSize, -0xfffe);
    }

    /// <summary>
    /// Sets the sector label text style to use the specified font.
    /// </summary>
    /// <param name="font">The font to use.</param>
    /// <returns>The sector label style object that specifies the sector label text style. There are
    /// various member functions in the sector label style object to modify the text style.</returns>
    public TextBox setLabelStyle(String font)
    {
        return setLabelStyle(font, 8, -0xfffe);
    }

    /// <summary>
    /// Sets the sector label text style to use the default font.
    /// </summary>
    /// <returns>The sector label style object that specifies the sector label text style. There are
    /// various member functions in the sector label style object to modify the text style.</returns>
    public TextBox setLabelStyle()
    {
        return setLabelStyle(null, 8, -0xfffe);
    }

    /// <summary>
    /// Sets the label position. A value above 0x7fff selects the side label layout, using the
    /// lower 15 bits as the label gap.
    /// </summary>
    /// <param name="pos">The label gap in pixels, optionally combined with 0x8000 for side labels.
    /// Set to -1 to use default value.</param>
    /// <param name="joinLineColor">Specifies the color of the line joining the sector label and
    /// the sector. Specify -1 to use default.</param>
    public void setLabelPos(int pos, int joinLineColor)
    {
        // Values up to 0x7fff, including -1, select layout 1 and are used as the gap. Larger
        // values select layout 0 and keep the low 15 bits. Example: 0x8000|20 gives gap 20 on the
        // side layout.
        if (pos <= 0x7fff)
        {
            labelGap = pos;
            labelLayout = 1;
        }
        else
        {
            labelGap = pos & 0x7fff;
            labelLayout = 0;
        }
        this.joinLineColor = joinLineColor;
    }

    /// <summary>
    /// Sets the label position. A value above 0x7fff selects the side label layout, using the
    /// lower 15 bits as the label gap.
    /// </summary>
    /// <param name="pos">The label gap in pixels, optionally combined with 0x8000 for side labels.
    /// Set to -1 to use default value.</param>
    public void setLabelPos(int pos)
    {
        setLabelPos(pos, -1);
    }

    /// <summary>
    /// Sets the label layout method.
    /// </summary>
    /// <param name="layoutMethod">The layout method to use.</param>
    /// <param name="pos">The label gap in pixels.</param>
    /// <param name="topBound">The top bound of the side labels.</param>
    /// <param name="bottomBound">The bottom bound of the side labels.</param>
    public void setLabelLayout(int layoutMethod, int pos, int topBound, int bottomBound)
    {
        labelLayout = layoutMethod;
        labelGap = pos;
        sideLabelUBound = topBound;
        sideLabelLBound = bottomBound;
    }

    /// <summary>
    /// Sets the label layout method.
    /// </summary>
    /// <param name="layoutMethod">The layout method to use.</param>
    /// <param name="pos">The label gap in pixels.</param>
    /// <param name="topBound">The top bound of the side labels.</param>
    public void setLabelLayout(int layoutMethod, int pos, int topBound)
    {
        setLabelLayout(layoutMethod, pos, topBound, -1);
    }

    /// <summary>
    /// Sets the label layout method.
    /// </summary>
    /// <param name="layoutMethod">The layout method to use.</param>
    /// <param name="pos">The label gap in pixels.</param>
    public void setLabelLayout(int layoutMethod, int pos)
    {
        setLabelLayout(layoutMethod, pos, -1, -1);
    }

    /// <summary>
    /// Sets the label layout method.
    /// </summary>
    /// <param name="layoutMethod">The layout method to use.</param>
    public void setLabelLayout(int layoutMethod)
    {
        setLabelLayout(layoutMethod, -1, -1, -1);
    }

    /// <summary>
    /// Use straight lines to join the sector label to the sector.
    /// </summary>
    /// <param name="joinLineColor">The join line color. Specify -1 to use default.</param>
    /// <param name="joinLineWidth">The join line width.</param>
    public void setJoinLine(int joinLineColor, int joinLineWidth)
    {
        this.joinLineColor = joinLineColor;
        this.joinLineWidth = joinLineWidth;
    }

    /// <summary>
    /// Use straight lines to join the sector label to the sector.
    /// </summary>
    /// <param name="joinLineColor">The join line color. Specify -1 to use default.</param>
    public void setJoinLine(int joinLineColor)
    {
        setJoinLine(joinLineColor, 1);
    }

    /// <summary>
    /// Sets the line colors for the sector edges and the join line between sector and label.
    /// </summary>
    /// <param name="edgeColor">
    /// The color of the sector edges. Specify -1 to keep the current setting.
    /// </param>
    /// <param name="joinLineColor">
    /// The color of the join lines between the sectors and the labels. Specify -1 to keep the
    /// current setting.
    /// </param>
    public void setLineColor(int edgeColor, int joinLineColor)
    {
        // -1 is a keep-current sentinel, so -1 itself can never be stored through this method.
        if (edgeColor != -1)
            this.sectorEdgeColor = edgeColor;

        if (joinLineColor != -1)
            this.joinLineColor = joinLineColor;
    }

    /// <summary>
    /// Sets the line colors for the sector edges.
    /// </summary>
    /// <param name="edgeColor">
    /// The color of the sector edges. Specify -1 to keep the current setting.
    /// </param>
    public void setLineColor(int edgeColor)
    {
        setLineColor(edgeColor, -1);
    }

    /// <summary>
    /// Sets the style of the sectors, including the shading method, the border and the border width.
    /// </summary>
    /// <param name="shadingMethod">The shading method of the sectors. Specify -1 to keep the current setting.</param>
    /// <param name="edgeColor">The color of the sector edges. Specify -1 to keep the current setting.</param>
    /// <param name="edgeWidth">The width of the sector edge. Specify -1 to keep the current setting.</param>
    public void setSectorStyle(int shadingMethod, int edgeColor, int edgeWidth)
    {
        if (shadingMethod != -1)
            this.shadingMethod = shadingMethod;

        if (edgeColor != -1)
            this.sectorEdgeColor = edgeColor;

        if (edgeWidth != -1)
            this.sectorEdgeWidth = edgeWidth;
    }

    /// <summary>
    /// Sets the style of the sectors, including the shading method and the border.
    /// </summary>
    /// <param name="shadingMethod">The shading method of the sectors. Specify -1 to keep the current setting.</param>
    /// <param name="edgeColor">The color of the sector edges. Specify -1 to keep the current setting.</param>
    public void setSectorStyle(int shadingMethod, int edgeColor)
    {
        setSectorStyle(shadingMethod, edgeColor, -1);
    }

    /// <summary>
    /// Sets the shading method of the sectors.
    /// </summary>
    /// <param name="shadingMethod">The shading method of the sectors. Specify -1 to keep the current setting.</param>
    public void setSectorStyle(int shadingMethod)
    {
        setSectorStyle(shadingMethod, -1, -1);
    }

    /// <summary>
    /// Set the values and labels of each sector of the pie.
    /// </summary>
    /// <param name="data">The values of the sectors.</param>
    /// <param name="labels">The labels for the sectors.</param>
    public void setData(double []data, String []labels)
    {
        // The old sectors are dropped first, so null or empty data leaves the chart with no
        // sectors.
        sectors = null;
        if ((data == null) || (data.length == 0))
            return;

        //
        // Copies the data into sectors. Sector labels set to null
        //
        sectors = new Sector[data.length];
        for (int i = 0; i < data.length; ++i)
        {
            sectors[i] = new Sector(i);

            //
            // Set the value of the sector
            //
            sectors[i].value = ase.replaceNaN(data[i], Chart.NoValue);

            //
            // Set the label (if any) of the sector
            //
            if ((labels != null) && (i < labels.length))
                sectors[i].labelText = labels[i];
        }
    }

    /// <summary>
    /// Set the values of each sector of the pie.
    /// </summary>
    /// <param name="data">The values of the sectors.</param>
    public void setData(double []data)
    {
        setData(data, null);
    }

    /// <summary>
    /// Get the specified sector object.
    /// </summary>
    /// <param name="sectorNo">The sector number (zero based).</param>
    /// <returns>The sector object representing the sector.</returns>
    public Sector sector(int sectorNo) { return getSector(sectorNo); }

    /// <summary>
    /// Get the specified sector object.
    /// </summary>
    /// <param name="sectorNo">The sector number (zero based).</param>
    /// <returns>The sector object representing the sector.</returns>
    public Sector getSector(int sectorNo)
    {
        // Returns null when out of range past the end. A negative index is not checked and would
        // throw.
        return ((sectors != null) && (sectors.length > sectorNo)) ? sectors[sectorNo] : null;
    }

    /// <summary>
    /// Generates the HTML image map areas for the sectors and their labels.
    /// </summary>
    /// <param name="url">The base or default URL.</param>
    /// <param name="queryFormat">The query format for the URL.</param>
    /// <param name="extraAttr">The extra HTML attributes to add to each area in the image map.</param>
    /// <param name="offsetX">Adjust the horizontal offset of the coordinates by the specified value in
    /// pixels.</param>
    /// <param name="offsetY">Adjust the vertical offset of the coordinates by the specified value in pixels.</param>
    /// <returns>The HTML image map. Returns null if no image map is generated.</returns>
    String onGetHTMLImageMap(String url, String queryFormat, String extraAttr, int offsetX, int offsetY)
    {
        // "{disable}" as the URL turns off the image map entirely.
        if ((sectors == null) || (sectors.length == 0) ||
            ((url != null) && url.equals("{disable}")))
            return null;

        //
        // Append the query format to the URL
        //
        queryFormat = util.combineQuery(queryFormat,
            "sector={sector}&label={label}&value={value}&percent={percent}");
        url = util.urlJoin(url, queryFormat);

        StringBuffer ret = new StringBuffer();
        for (int i = 0; i < sectors.length; ++i)
        {
            Sector s = sectors[i];

            //
            // Generate the sector image map
            //
            String coor = s.getImageCoor(offsetX, offsetY);
            // The label area is emitted only when the sector itself has an area, and it reuses the
            // sector's link and attributes.
            if (coor != null)
            {
                String qAttr = formatLabel(i, url, 2);
                String eAttr = formatLabel(i, extraAttr, 1);
                util.makeHTMLImageMap(ret, coor, qAttr, eAttr);

                //
                // The sector label may also have an image map area
                //
                coor = s.getLabelCoor(offsetX, offsetY);
                if (coor != null)
                    util.makeHTMLImageMap(ret, coor, qAttr, eAttr);
            }
        }
        return ret.toString();
    }

    void onLayoutLegend()
    {
        //
        // Need to calculate sector percentages
        //
        setSectorFraction();

        //
        // Add keys for each sector with the sector number.
        //
        if (legendBox != null)
        {
            if (sectors != null)
            {
                for (int i = 0; i < sectors.length; ++i)
                {
                    Sector s = sectors[i];

                    //
                    // Sectors with no value or empty labels are ignored
                    //
                    if ((s.value == Chart.NoValue) || ase.isEmpty(s.labelText))
                        continue;

                    //
                    // Add the legend key
                    //
                    legendBox.addKey((i + 1) * 10000, new SectorLegend(this, i), s.color);
                }
            }
        }
    }

    void onLayoutChart()
    {
        if (sectors == null)
            return;

        //
        // If the major label format string is empty, will set it automatically according to
        // label layout.
        //
        if ((labelPrototype.text == null) || (labelPrototype.text.length() == 0))
            labelPrototype.text = (labelLayout == 1) ? "&label&\n&percent&%" :
                "{label} ({percent}%)";

        //
        // If the sector label position is not set, assign a default position.
        //
        if (labelGap == -1)
            labelGap = (int)((labelLayout == 1) ? radius / 10 : radius * 0.35);

        if (joinLineColor == -1)
            joinLineColor = (labelLayout == 1) ? -16777216 : -65535;

        if (labelPrototype.fillColor == -1)
            labelPrototype.fillColor = (labelLayout == 1) ? -16777216 : -65529;

        //
        // Compute the position and size of the sectors
        //
        setSectorPos(Math.toRadians(startAngle));

        //
        // Iterate over all sectors
        //
        for (int i = 0; i < sectors.length; ++i)
        {
            Sector s = sectors[i];

            //
            // Sectors with no value are ignored
            //
            if (s.value == Chart.NoValue)
                continue;

            //
            // Assign default colors for the sectors if required.
            //
            setColor(-65529, s.color);

            if (s.joinLineColor == -1)
                s.joinLineColor = joinLineColor;

            if (s.joinLineWidth == -1)
                s.joinLineWidth = joinLineWidth;

            if (s.edgeColor == -1)
                s.edgeColor = sectorEdgeColor;

            if (s.edgeWidth == -1)
                s.edgeWidth = sectorEdgeWidth;

            if (s.shadingMethod == -1)
                s.shadingMethod = shadingMethod;

            if (s.labelGap == -1)
                s.labelGap = labelGap;

            if (s.labelLayout == -1)
                s.labelLayout = labelLayout;

            //
            // If the sector label style has no font height of its own, clone the label style from
            // the prototype, keeping the sector's own label text.
            //
            if (s.labelStyle.fontHeight < 0)
            {
                String temp = s.labelStyle.text;
                s.labelStyle = (TextBoxImpl)labelPrototype.clone();
                s.labelStyle.text = temp;
            }

            if (ase.isEmpty(s.labelStyle.text))
                s.labelStyle.text = labelPrototype.text;
            // Expands the placeholders once during layout, so labelStyle.text holds the final text
            // afterwards.
            s.labelStyle.text = formatLabel(i, s.labelStyle.text, 4);

            //
            // Layout the sector labels
            //
            s.layoutText(drawarea);
        }

        //
        // Set the side label border bounds
        //
        if (sideLabelUBound == -1)
            sideLabelUBound = 0;
        if (sideLabelLBound == -1)
            sideLabelLBound = height;

        //
        // Find a sector that starts at the right hand edge of the pie. That is, it is
        // either the first sector with mAngle <= Pi, or the last sector with mAngle > Pi.
        //
        int startRight;
        if (sectors[0].mAngle <= Math.PI)
        {
            // The first sector has its mid angle on the right (<= PI). Scans backward past the
            // trailing right-side sectors to find where the right run begins. If every sector is
            // on the right, startRight ends at -1 and the modulo wraps it to 0.
            for (startRight = sectors.length - 1; (startRight >= 0) && (sectors[startRight].mAngle <=
                Math.PI); --startRight)
                ;
            startRight = (startRight + 1) % sectors.length;
        }
        else
        {
            // The first sector is on the left, so the right run starts at the first later sector
            // with mAngle <= PI. If there is none, startRight equals sectors.length and the
            // right-side loop stops at once.
            for (startRight = 1; (startRight < sectors.length) && (sectors[startRight].mAngle >
                Math.PI); ++startRight)
                ;
        }

        //
        // Iterate over the sectors in the right hand side
        //
        java.util.Vector textLabels = new java.util.Vector();
        int sectorOffset;
        // Walks the sectors circularly from startRight. sectorOffset is kept after the break so
        // the left-side loop continues from the first left-side sector.
        for (sectorOffset = 0; sectorOffset < sectors.length; ++sectorOffset)
        {
            //
            // Check if ended the right hand side (ie. back to the left hand side)
            //
            Sector s = sectors[(startRight + sectorOffset) % sectors.length];
            if (s.mAngle > Math.PI)
                break;

            //
            // Only sectors with a value, using the side layout and with a non-negative midX are used.
            //
            if ((s.value == Chart.NoValue) || (s.labelLayout != 0) || (s.midX < 0))
                continue;

            //
            // Position the label x-coor
            //
            s.labelStyle.x = cx + radius + s.labelGap;

            //
            // Put them in the Vector for finding the optimum y-coors
            //
            textLabels.addElement(s);
        }

        //
        // Reverse the sectors order if the layout is anti-clockwise
        //
        if (startAngle < 0)
            java.util.Collections.reverse(textLabels);

        //
        // Optimize the text label y-coors
        //
        adjustLabelPos(textLabels);

        //
        // Now iterate over the left hand side sector labels
        //
        textLabels.clear();
        // Continues from where the right-side loop stopped, covering the rest of the circular
        // order.
        for (; sectorOffset < sectors.length; ++sectorOffset)
        {
            //
            // Only sectors with a value, using the side layout and with a non-negative midX are used.
            //
            Sector s = sectors[(startRight + sectorOffset) % sectors.length];
            if ((s.value == Chart.NoValue) || (s.labelLayout != 0) || (s.midX < 0))
                continue;

            //
            // Position the label x-coor
            //
            s.labelStyle.x = cx - radius - s.labelGap - s.labelStyle.width;

            //
            // Put them in the Vector for finding the optimum y-coors
            //
            textLabels.addElement(s);
        }

        //
        //  Reverse the sector order if the layout is clockwise
        //
        if (startAngle >= 0)
            java.util.Collections.reverse(textLabels);

        //
        // Optimize the text label y-coors
        //
        adjustLabelPos(textLabels);
    }

    void onPaint()
    {
        if (sectors == null)
            return;

        //
        // All sector surfaces are stored in this array
        //
        java.util.Vector v = new java.util.Vector(sectors.length * 5);

        //
        // Get the number of sectors with a value
        //
        int noOfValidSectors = 0;
        for (int i = 0; i < sectors.length; ++i)
            noOfValidSectors += (sectors[i].value == Chart.NoValue) ? 0 : 1;

        //
        // If there is only 1 valid sector, draw it as a full pie. Otherwise, collect the
        // surfaces of each sector.
        //
        if (noOfValidSectors == 1)
        {
            for (int i = 0; i < sectors.length; ++i)
                if (sectors[i].value != Chart.NoValue)
                    sectors[i].getFullPie(drawarea, v);
        }
        else
        {
            for (int i = 0; i < sectors.length; ++i)
                sectors[i].getSurface(drawarea, v);
        }

        //
        // Sort the sectors in depth order
        //
        java.util.Collections.sort(v);

        //
        // Paint the sectors
        //
        for (int i = v.size() - 1; i >= 0; --i)
            ((SectorSurface)v.elementAt(i)).paint(drawarea);

        //
        // Draw the sector labels
        //
        for (int i = 0; i < sectors.length; ++i)
            sectors[i].drawText(drawarea);
    }

    //
    // Move up the label for a sector so as to adjust for label overlapping.
    //
    private int moveUp(java.util.Vector textLabels, int i, int pixelToMove, int shiftDown, int
        maxShiftDown)
    {
        //
        // Adjust the total movement for each label to be less than half the current separation,
        // reduce upward movement and increase downward movement.
        //
        TextBoxImpl t = ((Sector)textLabels.elementAt(i)).labelStyle;
        // Caps this label's upward move at half of (requested up + pushed down + its own
        // accumulated move), rounded up; the excess is handed to shiftDown instead. Example:
        // pixelToMove 10, shiftDown 4, accMove 0 gives maxMove 7, so up becomes 7 and shiftDown
        // becomes 7.
        int maxMove = (shiftDown + pixelToMove + ((Sector)textLabels.elementAt(
            i)).accMove + 1) / 2;
        if (pixelToMove > maxMove)
        {
            shiftDown += pixelToMove - maxMove;
            pixelToMove = maxMove;
            // The downward share cannot pass maxShiftDown; whatever exceeds it goes back to the
            // upward move, so up plus down still equals the original request.
            if (shiftDown > maxShiftDown)
            {
                pixelToMove += shiftDown - maxShiftDown;
                shiftDown = maxShiftDown;
            }
        }

        //
        // Find how much room (canMove) we have to move up
        //
        int canMove = t.y - sideLabelUBound;
        // Without a label above, the room to move is the gap to sideLabelUBound; otherwise it is
        // the gap to the bottom of the previous label.
        if (i > 0)
        {
            TextBoxImpl lastT = ((Sector)textLabels.elementAt(i - 1)).labelStyle;
            canMove = t.y - lastT.y - lastT.height;

            //
            // If cannot move up enough, keep on moving up the label above so as to create
            // room
            //
            if (canMove < pixelToMove)
            {
                // Recurses toward index 0, pushing each earlier label up to make room; each level
                // can only return what its own gap and bound allow, so the chain ends at the first
                // label or at the upper bound.
                canMove += moveUp(textLabels, i - 1, pixelToMove - canMove, shiftDown,
                    maxShiftDown);
            }
        }

        //
        // Can only move up enough to separate the two labels
        //
        if (canMove > pixelToMove)
            canMove = pixelToMove;

        //
        // Return zero if cannot move up at all.
        //
        if (canMove <= 0)
            return 0;

        //
        // Move up the label, and update the accumulative movement amount
        //
        t.y -= canMove;
        ((Sector)textLabels.elementAt(i)).accMove -= canMove;

        // The amount actually moved, which may be less than requested and is never negative;
        // callers turn the shortfall into their own downward shift.
        return canMove;
    }

    //
    // Ensure labels stays within bounds and do not overlap. Adjust the label positions if required.
    //
    private void adjustLabelPos(java.util.Vector textLabels)
    {
        for (int i = 0; i < textLabels.size(); ++i)
        {
            //
            // The current sector label
            //
            TextBoxImpl t = ((Sector)textLabels.elementAt(i)).labelStyle;

            //
            // The first label only needs to stay within the bounds
            //
            int actualShift = 0;
            if (i == 0)
            {
                // The first label has nothing above it, so it is only clamped into
                // [sideLabelUBound, sideLabelLBound]. If it is taller than that band, the max
                // keeps its top at the upper bound rather than its bottom at the lower bound.
                if (t.y < sideLabelUBound)
                    actualShift = sideLabelUBound - t.y;
                else if (t.y + t.height > sideLabelLBound)
                    actualShift = Math.max(sideLabelLBound - t.y - t.height, sideLabelUBound -
                        t.y);
            }
            else
            {
                //
                // Get the y-overlap between this label and last label.
                //
                TextBoxImpl lastT = ((Sector)textLabels.elementAt(i - 1)).labelStyle;
                // A positive yOverlap means this label's top lies above the bottom of the previous
                // label. Labels are processed in order, so the previous label is already placed.
                int yOverlap = lastT.y + lastT.height - t.y;

                // The overlap is split: this label goes down by up to half, and the rest is
                // requested from the label above through moveUp. Any part moveUp cannot supply is
                // added back to this label's downward shift.
                if (yOverlap > 0)
                {
                    //
                    // The maximum amount of our desired movement is half the y-overlap
                    //
                    int shiftDown = yOverlap / 2;

                    //
                    // Need to check for the lower boundary as well: Our moving space is
                    // between the top of the label above, and the lower boundary.
                    //
                    if (t.y + t.height + shiftDown > sideLabelLBound)
                        shiftDown = sideLabelLBound - t.y - t.height;

                    //
                    // Move up the label above to make space. The label above may not be
                    // able to move the full amount, therefore the difference between (the
                    // desired movement) and (actual movement made) can be used as our own
                    // actual movement down.
                    //
                    actualShift = yOverlap - moveUp(textLabels, i - 1, yOverlap - shiftDown,
                        shiftDown, sideLabelLBound - t.y - t.height);
                }
                else if (t.y + t.height > sideLabelLBound)
                {
                    //
                    // Label is beyond the lower bound
                    //

                    int shiftDown = sideLabelLBound - t.y - t.height;
                    // Here yOverlap is zero or negative, i.e. a gap. If moving up by -shiftDown
                    // does not close that gap, the label moves up alone; otherwise the label above
                    // must also be pushed.
                    if (yOverlap <= shiftDown)
                    {
                        //
                        // The label can be moved up to fit without touching the label above.
                        //
                        actualShift = shiftDown;
                    }
                    else
                    {
                        //
                        // The label cannot fit, and have to be pushed upward. Move up the
                        // label above to make space. The label above may not be able to
                        // move the full amount, therefore the difference between (the desired
                        // movement) and (actual movement made) can be used as our own
                        // actual movement down.
                        //
                        actualShift = yOverlap - moveUp(textLabels, i - 1, yOverlap - shiftDown,
                            shiftDown, shiftDown);
                    }
                }
            }

            //
            // Apply the movement for this label.
            //
            t.y += actualShift;
            ((Sector)textLabels.elementAt(i)).accMove += actualShift;
        }
    }
}
