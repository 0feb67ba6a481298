package RalriTia;

public abstract class ThreeDChart extends BaseChart
{
    // Default settings
    private static final int defaultMajorGridColor = (int)0xcccccc;
    private static final int defaultMinorGridColor = (int)0xdddddd;
    private static final int defaultWallThickness = 10;
    private static final int defaultWallColor = (int)0xeeeeee;
    private static final double defaultTopWallEdgeBrightness = 0.75;
    private static final double defaultLeftWallEdgeBrightness = 0.55;
    private static final double defaultRightWallEdgeBrightness = 0.45;
    private static final int defaultWallBorderColor = (int)0x888888;

    // Default grid line widths
    private static final int majorXGridWidth = 1;
    private static final int minorXGridWidth = 1;
    private static final int majorZGridWidth = 1;
    private static final int minorZGridWidth = 1;
    private static final int majorYGridWidth = 1;
    private static final int minorYGridWidth = 1;
    private static final int majorSurfaceXGridWidth = 1;
    private static final int majorSurfaceYGridWidth = 1;
    private static final int minorSurfaceXGridWidth = 1;
    private static final int minorSurfaceYGridWidth = 1;
    private static final int majorContourWidth = 1;
    private static final int minorContourWidth = 1;
    private static final int wallBorderWidth = 1;

    private int plotAreaCX; // X coor of the 3D plot area's center
    private int plotAreaCY; // Y coor of the 3D plot area's center
    int plotAreaWidth; // Width of the 3D plot area
    int plotAreaHeight; // Height of the 3D plot area
    int plotAreaDepth; // Depth of the 3D plot area
    private double angleX; // The pitch of the view point
    private double angleY; // The yaw of the view point
    private double angleZ; // The roll of the view point
    private double perspectiveDepth; // Defines how much perspective effect to use
    private Axis axisX; // The X axis of the chart
    private Axis axisY; // The Y axis of the chart
    private Axis axisZ; // The Z axis of the chart
    private ColorAxis axisC; // The color axis of the chart
    private int zAxisPos; // Set where to place the Z axis
    ThreeDEngine engine3D; // The 3D engine for the chart

    private int majorXGridColor; // The grid line colors
    private int majorYGridColor;
    private int majorZGridColor;
    private int minorXGridColor;
    private int minorYGridColor;
    private int minorZGridColor;

    private boolean xyWallVisible; // Whether the xy plane is visible
    private boolean yzWallVisible; // Whether the yz plane is visible
    private boolean zxWallVisible; // Whether the zx plane is visible

    private int xyWallThickness; // Thickness of the xy plane
    private int yzWallThickness; // Thickness of the yz plane
    private int zxWallThickness; // Thickness of the zx plane

    private int xyWallColor; // The color of the xy plane
    private int yzWallColor; // The color of the yz plane
    private int zxWallColor; // The color of the zx plane
    private int wallBorderColor; // The line color of the wall borders

    private double topWallEdgeBrightness; // The brightness on the top wall edge (xz plane)
    private double leftWallEdgeBrightness; // The brightness on the left wall edge (yz plane)
    private double rightWallEdgeBrightness; // The brightness on the right wall edge (xy plane)

    //
    // Constructor
    //
    ThreeDChart(int width, int height, int bgColor, int edgeColor,
        int raisedEffect)
    {
        // Set the center of the plot region
        plotAreaCX = width / 2;
        plotAreaCY = height / 2;

        // Set the 3D plot area size
        plotAreaWidth = width / 2;
        plotAreaHeight = height / 2;
        // Depth defaults to the width: a 600 x 400 chart gets center (300, 200), width 300, height
        // 200 and depth 300.
        plotAreaDepth = width / 2;

        // Initialize the view angle
        angleX = 30;
        // A rotation of 45 through setViewAngle stores this same -45.
        angleY = -45;
        angleZ = 0;

        // The perspective depth defines how much perspective effect to use
        perspectiveDepth = 12;

        // The default wall settings
        xyWallVisible = true;
        yzWallVisible = true;
        zxWallVisible = true;
        xyWallThickness = defaultWallThickness;
        yzWallThickness = defaultWallThickness;
        zxWallThickness = defaultWallThickness;
        xyWallColor = defaultWallColor;
        yzWallColor = defaultWallColor;
        zxWallColor = defaultWallColor;
        wallBorderColor = defaultWallBorderColor;
        topWallEdgeBrightness = defaultTopWallEdgeBrightness;
        leftWallEdgeBrightness = defaultLeftWallEdgeBrightness;
        rightWallEdgeBrightness = defaultRightWallEdgeBrightness;

        ///////////////////////////////////////////////////////////////////////
        // Create the axes
        ///////////////////////////////////////////////////////////////////////

        // The X and Y axes
        axisX = new Axis(this, drawarea, formatter);
        axisX.setAutoScale(0, 0, 0);
        axisX.setTickDensity(50, 10);
        axisX.setLabelStyle().setMargin(2, 2, 0, 0);
        axisX.setTitle(null, "bold", 8, 0xffff0002).setAlignment(5);
        axisX.setLabelGap(3);
        axisX.setTickLength(0, 0);

        axisY = new Axis(this, drawarea, formatter);
        axisY.setAutoScale(0, 0, 0);
        axisY.setTickDensity(50, 10);
        axisY.setLabelStyle().setMargin(2, 2, 0, 0);
        axisY.setTitle(null, "bold", 8, 0xffff0002).setAlignment(5);
        axisY.setLabelGap(3);
        axisY.setTickLength(0, 0);

        // The Z axis
        axisZ = new Axis(this, drawarea, formatter);
        axisZ.setAutoScale(0, 0, 0);
        axisZ.setTickDensity(20);
        axisZ.setLabelStyle().setMargin(2, 2, 0, 0);
        axisZ.setTitle(null, "bold", 8, 0xffff0002).setAlignment(4);
        axisZ.setLabelGap(3);
        axisZ.setTickLength(0, 0);

        // The color axis
        axisC = new ColorAxis(this, drawarea, formatter);
        axisC.syncAxis(axisZ);
        axisC.setOrientation(6);
        axisC.setAxisBorder(0xff000000, Chart.cylinderEffect());
        axisC.setLength(-1); // negative length means it follows the plot area height

        zAxisPos = 8; // The default Z axis position
        // onPaint dereferences engine3D, so onLayoutChart must run before any paint.
        engine3D = null; // The 3D engine for the chart
        majorXGridColor = defaultMajorGridColor; // The default grid line colors
        majorYGridColor = defaultMajorGridColor;
        majorZGridColor = defaultMajorGridColor;
        minorXGridColor = defaultMinorGridColor;
        minorYGridColor = defaultMinorGridColor;
        minorZGridColor = defaultMinorGridColor;

        // Initialize the chart size and background
        setSize(width, height);
        setBackground(bgColor, edgeColor, raisedEffect);
    }

    ThreeDChart(int width, int height, int bgColor, int edgeColor)
    {
        this(width, height, bgColor, edgeColor, 0);
    }

    ThreeDChart(int width, int height, int bgColor)
    {
        this(width, height, bgColor, 0xff000000, 0);
    }

    ThreeDChart(int width, int height)
    {
        this(width, height, 0xffff0000, 0xff000000, 0);
    }

    //
    // Set the plot region and plot area size
    //
    public void setPlotRegion(int cx, int cy, int xWidth, int yDepth,
        int zHeight)
    {
        // The arguments are stored as given, with depth before height in the parameter list.
        // Nothing checks for zero or negative sizes.
        plotAreaCX = cx;
        plotAreaCY = cy;
        plotAreaWidth = xWidth;
        plotAreaHeight = zHeight;
        plotAreaDepth = yDepth;
    }

    //
    // Set a color axis at the given position
    //
    public ColorAxis setColorAxis(int x, int y, int alignment, int length,
        int orientation)
    {
        // This reconfigures the single color axis created in the constructor. A length of 0 or
        // more stops it from following the plot area height.
        ColorAxis axis = colorAxis();
        axis.setAxisPos(x, y, alignment);
        axis.setLength(length);
        axis.setOrientation(orientation);
        return axis;
    }

    //
    // Get the X axis for the chart
    //
    public Axis xAxis()
    {
        return axisX;
    }

    //
    // Get the Y axis for the chart
    //
    public Axis yAxis()
    {
        return axisY;
    }

    //
    // Get the Z axis for the chart
    //
    public Axis zAxis()
    {
        return axisZ;
    }

    //
    // Get the color axis for the chart
    //
    public ColorAxis colorAxis()
    {
        return axisC;
    }

    //
    // Place the z-axis at left, right, or auto-positioning
    //
    public void setZAxisPos(int pos)
    {
        zAxisPos = pos;
    }

    //
    // Sets the visibility of the walls
    //
    public void setWallVisibility(boolean xyVisible, boolean yzVisible,
        boolean zxVisible)
    {
        xyWallVisible = xyVisible;
        yzWallVisible = yzVisible;
        zxWallVisible = zxVisible;
    }

    //
    // Sets the colors of the walls.
    //
    public void setWallColor(int xyColor, int yzColor, int zxColor,
        int borderColor)
    {
        // A value of -1 leaves a color unchanged. The yz color falls back to xy and zx to yz, so
        // setWallColor(c) colors all three walls, and that value itself can never be set as a
        // color.
        if (yzColor == -1) yzColor = xyColor;
        if (zxColor == -1) zxColor = yzColor;
        if (xyColor != -1) xyWallColor = xyColor;
        if (yzColor != -1) yzWallColor = yzColor;
        if (zxColor != -1) zxWallColor = zxColor;
        if (borderColor != -1) wallBorderColor = borderColor;
    }

    public void setWallColor(int xyColor, int yzColor, int zxColor)
    {
        setWallColor(xyColor, yzColor, zxColor, -1);
    }

    public void setWallColor(int xyColor, int yzColor)
    {
        setWallColor(xyColor, yzColor, -1, -1);
    }

    public void setWallColor(int xyColor)
    {
        setWallColor(xyColor, -1, -1, -1);
    }

    //
    // Sets the thickness of the grid planes.
    //
    public void setWallThickness(int xyThickness, int yzThickness,
        int zxThickness)
    {
        // Only -1 cascades, with yz falling back to xy and zx to yz. Any negative value is
        // ignored, and 0 is accepted and removes the slab.
        if (yzThickness == -1) yzThickness = xyThickness;
        if (zxThickness == -1) zxThickness = yzThickness;
        if (xyThickness >= 0) xyWallThickness = xyThickness;
        if (yzThickness >= 0) yzWallThickness = yzThickness;
        if (zxThickness >= 0) zxWallThickness = zxThickness;
    }

    public void setWallThickness(int xyThickness, int yzThickness)
    {
        setWallThickness(xyThickness, yzThickness, -1);
    }

    public void setWallThickness(int xyThickness)
    {
        setWallThickness(xyThickness, -1, -1);
    }

    //
    // Set the grid colors on the grid planes.
    //
    public void setWallGrid(int majorXGridColor, int majorYGridColor,
        int majorZGridColor, int minorXGridColor, int minorYGridColor,
        int minorZGridColor)
    {
        // The majors cascade first, X to Y to Z. Each minor then falls back to its own major, so
        // setWallGrid(c) sets all six colors.
        if (majorYGridColor == -1) majorYGridColor = majorXGridColor;
        if (majorZGridColor == -1) majorZGridColor = majorYGridColor;
        if (minorXGridColor == -1) minorXGridColor = majorXGridColor;
        if (minorYGridColor == -1) minorYGridColor = majorYGridColor;
        if (minorZGridColor == -1) minorZGridColor = majorZGridColor;
        if (majorXGridColor != -1) this.majorXGridColor =
            majorXGridColor;
        if (majorYGridColor != -1) this.majorYGridColor =
            majorYGridColor;
        if (majorZGridColor != -1) this.majorZGridColor =
            majorZGridColor;
        if (minorXGridColor != -1) this.minorXGridColor =
            minorXGridColor;
        if (minorYGridColor != -1) this.minorYGridColor =
            minorYGridColor;
        if (minorZGridColor != -1) this.minorZGridColor =
            minorZGridColor;
    }

    public void setWallGrid(int majorXGridColor, int majorYGridColor,
        int majorZGridColor, int minorXGridColor, int minorYGridColor)
    {
        setWallGrid(majorXGridColor, majorYGridColor, majorZGridColor,
            minorXGridColor, minorYGridColor, -1);
    }

    public void setWallGrid(int majorXGridColor, int majorYGridColor,
        int majorZGridColor, int minorXGridColor)
    {
        setWallGrid(majorXGridColor, majorYGridColor, majorZGridColor,
            minorXGridColor, -1, -1);
    }

    public void setWallGrid(int majorXGridColor, int majorYGridColor,
        int majorZGridColor)
    {
        setWallGrid(majorXGridColor, majorYGridColor, majorZGridColor,
            -1, -1, -1);
    }

    public void setWallGrid(int majorXGridColor, int majorYGridColor)
    {
        setWallGrid(majorXGridColor, majorYGridColor, -1,
            -1, -1, -1);
    }

    public void setWallGrid(int majorXGridColor)
    {
        setWallGrid(majorXGridColor, -1, -1, -1,
            -1, -1);
    }

    //
    // Set the view angle to view the 3D chart.
    //
    public void setViewAngle(double elevation, double rotation, double twist)
    {
        // elevation is the x axis pitch angle
        if (elevation != 1.7E308) angleX = elevation;

        // rotation is the y axis yaw angle
        if (rotation != 1.7E308) angleY = -rotation;

        // twist is the z axis roll angle
        if (twist != 1.7E308) angleZ = twist;
    }

    /**
     * The sentinel 1.7E308 keeps the current angle, but these overloads pass 0, which resets the
     * omitted rotation and twist. Rotation is stored negated.
     */
    public void setViewAngle(double elevation, double rotation)
    {
        setViewAngle(elevation, rotation, 0);
    }

    public void setViewAngle(double elevation)
    {
        setViewAngle(elevation, 0, 0);
    }

    //
    // Set the depth of perspective. 0 means no perspective effect, use
    // orthogonal projection.
    //
    public void setPerspective(double perspective)
    {
        // 1.7E308 keeps the current value. Zero selects orthogonal projection.
        if (perspective != 1.7E308) perspectiveDepth = perspective;
    }

    //
    // Performs the chart layout
    //

    // Performs the chart layout for the legend
    void onLayoutLegend()
    {
    }

    // Performs the chart layout
    void onLayoutChart()
    {
        // Initialize the 3D engine for the chart
        engine3D = new ThreeDEngine();

        // Set the axis lengths to match the 3D plot area.
        axisX.setLength(plotAreaWidth);
        // The engine is recreated on every layout. The Y axis spans the depth and the Z axis the
        // height, matching setPlotRegion's yDepth and zHeight.
        axisY.setLength(plotAreaDepth);
        axisZ.setLength(plotAreaHeight);

        // Only a negative length follows the plot area height. After the first layout the length
        // is no longer negative, so later height changes do not reach the color axis.
        if (axisC.getLength() < 0) axisC.setLength(plotAreaHeight);

        // Do the subclass layout
        onLayoutContents();
    }

    // Abstract method - to be implemented by subclasses for their own layout
    abstract void onLayoutContents();

    //
    // Paints the chart image onto the drawing area
    //
    void onPaint()
    {
        // The eight vertexes of the cube of the 3D plot area
        ThreeDEngine.Point3D p000 = engine3D.createPoint(0, 0, 0);
        ThreeDEngine.Point3D p100 = engine3D.createPoint(plotAreaWidth, 0, 0);
        ThreeDEngine.Point3D p001 = engine3D.createPoint(0, plotAreaHeight, 0);
        ThreeDEngine.Point3D p010 = engine3D.createPoint(0, 0, plotAreaDepth);

        ThreeDEngine.Point3D p110 = engine3D.createPoint(plotAreaWidth, 0,
            plotAreaDepth);
        ThreeDEngine.Point3D p101 = engine3D.createPoint(plotAreaWidth,
            plotAreaHeight, 0);
        ThreeDEngine.Point3D p011 = engine3D.createPoint(0, plotAreaHeight,
            plotAreaDepth);
        ThreeDEngine.Point3D p111 = engine3D.createPoint(plotAreaWidth,
            plotAreaHeight, plotAreaDepth);

        // These copies are taken before commitTransform, so rawVertices keep plot-area
        // coordinates, which drawRawPolygon and rawPolyline transform on each use. The index
        // encodes the corner: bit 0x04 selects plotAreaWidth on the first coordinate, bit 0x01
        // plotAreaHeight on the second, and bit 0x02 plotAreaDepth on the third. So index ^ mask
        // is the corner reached by flipping those coordinates, and reordering either array breaks
        // every origin ^ mask lookup below.
        ThreeDEngine.Point3D[] rawVertices = {
            p000.dup(), p001.dup(), p010.dup(), p011.dup(),
            p100.dup(), p101.dup(), p110.dup(), p111.dup() };

        // Shift the origin to the center of the 3D plot area space
        engine3D.setTranslate( - plotAreaWidth / 2.0, - plotAreaHeight / 2.0, -
            plotAreaDepth / 2.0);

        // Avoid undefined cases
        if (angleX == 90)
            angleX = 89.999;
        else if (angleX == 270)
            angleX = 269.999;

        // Rotate the view to the desired view angle
        ThreeDEngine.Matrix3D rot = new ThreeDEngine.Matrix3D()
            .rotZ(Math.toRadians( - angleZ))
            .rotX(Math.toRadians( - angleX)).rotY(Math.toRadians( - angleY));
        // Rotation is built as roll, then pitch, then yaw, each using the negated stored angle.
        // The elevation check just above overwrites the field itself, so after one paint a stored
        // 90 stays 89.999. Only exact 90 and 270 are caught; values such as -90 pass through
        // unchanged.
        engine3D.setTransform(rot);

        // Perspective projection applies only if perspectiveDepth is not 0
        double pDepth = getScaledPerspective();
        // With width and depth 200, the farthest corner lies sqrt(80000)/2 ≈ 141.4 from the
        // center. The default perspective of 12 then gives 1.12 × 141.4 / 0.12 ≈ 1320. A larger
        // perspective yields a smaller distance and a stronger effect, and 0 skips perspective
        // entirely. The squares in getScaledPerspective are int products, so sides above 46340
        // overflow before the sqrt.
        if (pDepth != 0) engine3D.setPerspective(pDepth);
        // The -1 y scale flips the vertical direction, and the center of the plot area, moved to
        // the origin by setTranslate, projects to (plotAreaCX, plotAreaCY).
        engine3D.setDisplayScale(1, - 1, plotAreaCX, plotAreaCY);

        // Set the transform matrix into the 3D engine
        engine3D.commitTransform();

        // The transformed vertexes of the cube
        ThreeDEngine.Point3D[] vertices = {
            p000, p001, p010, p011,
            p100, p101, p110, p111 };

        // Find the vertex with the smallest z
        int origin = 0;
        // The three walls meet at the corner with the smallest transformed z, and every wall,
        // grid, border and axis placement below derives from this index. On ties the lower index
        // wins.
        for (int i = 1; i < vertices.length; ++i)
        {
            if (vertices[i].z < vertices[origin].z) origin = i;
        }

        // The screen is left-handed. If the smallest y is at left (x=0 or z=0)
        // vs right (x=w or z=d), then it can be translated to right-handed view
        // by a simple flip
        boolean isXYOnTop = true;
        // origin ^ 0x06 is the corner diagonally across the face that shares origin's second
        // coordinate. When both project to the same screen y, the neighbour along the second
        // coordinate (origin ^ 0x01) decides instead.
        if (vertices[origin].y != vertices[origin ^ 0x06].y)
            isXYOnTop = vertices[origin].y < vertices[origin ^ 0x06].y;
        else
            isXYOnTop = vertices[origin].y > vertices[origin ^ 0x01].y;
        // Each set bit in origin mirrors one coordinate, and each mirror flips handedness. The
        // parity of the three bits, XORed with isXYOnTop, therefore decides on which screen side
        // the X axis ends up.
        boolean isXOnRight = ((origin & 0x01) != 0) ^ // y
            ((origin & 0x02) != 0) ^ // z
            ((origin & 0x04) != 0) ^ isXYOnTop;

        // Set up the axes
        axisX.setRefPos(0, (origin & 0x01) == 0 ? 0 : plotAreaHeight,
            (origin & 0x02) == 0 ? plotAreaDepth : 0);
        axisX.setOrientation(isXOnRight ? 1 : -1);
        axisY.setRefPos((origin & 0x04) == 0 ? plotAreaWidth : 0,
            (origin & 0x01) == 0 ? 0 : plotAreaHeight, plotAreaDepth);
        axisY.setOrientation(isXOnRight ? -4 : 4);

        // z1 and z2 are diagonally opposite corners in the width-depth plane, both at second
        // coordinate 0. With width 300 and depth 200, z1 (300, 0, 0) gives z2 (0, 0, 200).
        ThreeDEngine.Point3D z1 = new ThreeDEngine.Point3D(
            (origin & 0x02) != 0 ? plotAreaWidth : 0, 0,
            (origin & 0x04) != 0 ? 0 : plotAreaDepth);
        ThreeDEngine.Point3D z2 = new ThreeDEngine.Point3D(plotAreaWidth - z1.x,
            0, plotAreaDepth - z1.z);

        boolean useZ2; // whether to use z1 or z2
        // Positions 6 and 4 pick between the two candidate upright edges by screen x, with 4
        // inverting the choice. Every other value, including the default 8, compares transformed
        // z, with 2 inverting. Because of the 1e-6 margin, near-equal z resolves to z1, or to z2
        // when the position is 2.
        if ((zAxisPos == 6) || (zAxisPos == 4))
        {
            // x is used to left/right orientation
            useZ2 = (engine3D.transformVector(z1.dup()).x < engine3D
                .transformVector(z2.dup()).x) ^ (zAxisPos == 4);
        }
        else
        {
            // z is used to detection top/down orientation
            useZ2 = (engine3D.transformVector(z1.dup()).z + 1e-6 < engine3D
                .transformVector(z2.dup()).z) ^ (zAxisPos == 2);
        }
        ThreeDEngine.Point3D zRef = useZ2 ? z2 : z1;
        axisZ.setRefPos((int)zRef.x, (int)zRef.y, (int)zRef.z);

        // zOri selects the wall that carries the Z grid and axis: true uses the zx wall's
        // thickness and visibility, false the yz wall's, as the paint3DBack and paint3DFront calls
        // below rely on. zOriSign flips the sign of the orientation code.
        boolean zOri = (((origin & 0x04) != 0) ^ ((origin & 0x02) != 0) ^
            useZ2);
        boolean zOriSign = (useZ2 && ((origin & 0x04) == 0)) ||
            (!useZ2 && ((origin & 0x02) == 0));
        axisZ.setOrientation((zOri ? 3 : 2) *
            (zOriSign ? 1 : - 1));

        //
        // Draw all polygons (walls, plot area, grid etc)
        //

        // Put most raw vertex at consistent positions in an array so that we can 
        // handle both right-handed or left-handed axes.
        ThreeDEngine.Point3D rv0 = rawVertices[origin];
        ThreeDEngine.Point3D rv1 = rawVertices[origin ^ 0x01]; //raw vertex along y
        ThreeDEngine.Point3D rv2 = rawVertices[origin ^ 0x02]; //raw vertex along z
        ThreeDEngine.Point3D rv3 = rawVertices[origin ^ 0x03]; //raw vertex along y and z
        ThreeDEngine.Point3D rv4 = rawVertices[origin ^ 0x04]; //raw vertex along x
        ThreeDEngine.Point3D rv5 = rawVertices[origin ^ 0x05]; //raw vertex along x and y
        ThreeDEngine.Point3D rv6 = rawVertices[origin ^ 0x06]; //raw vertex along x and z

        // Get wall thicknesses in 3D coordinates. The thicknesses are in pixel
        // units along the axes and will be translated into 3D coordinate 
        // offsets.
        int xyThickness = xyWallVisible ? xyWallThickness : 0;
        int zxThickness = zxWallVisible ? zxWallThickness : 0;
        int yzThickness = yzWallVisible ? yzWallThickness : 0;

        // Each delta is a unit vector along one plot-area coordinate, pointing from the cube out
        // past the wall that passes through origin, and scaled by that wall's thickness in raw
        // units. deltaZ runs along the second coordinate beyond the xy wall, deltaY along the
        // third beyond the zx wall, and deltaX along the first beyond the yz wall. A hidden wall
        // or a thickness of 0 gives null, and drawWallEdge then draws no slab on that side.
        ThreeDEngine.Point3D deltaZ = (xyThickness != 0) ? rv4.dup()
            .add(rv5, - 1).normalize().mul(xyThickness) : null;
        ThreeDEngine.Point3D deltaY = (zxThickness != 0) ? rv4.dup()
            .add(rv6, - 1).normalize().mul(zxThickness) : null;
        ThreeDEngine.Point3D deltaX = (yzThickness != 0) ? rv2.dup()
            .add(rv6, - 1).normalize().mul(yzThickness) : null;

        // Depending on the elevation angle, the top wall edge is drawn either
        // before or after the other wall edges.

        // The angle is considered to represent the "top" view if it is between
        // -45 and 45, or between 135 and 225
        int normalizeAngleX = (int)ase.pmod(angleX, 360.0);
        boolean topWallFirst = (normalizeAngleX < 45) || (normalizeAngleX > 315)
            || ase.isBound(135, angleX, 225);

        // In a top view the top slab is painted before the side slabs, so they cover it.
        if (topWallFirst)
        {
            // If the angle is "top" view, then we need to draw the top first so
            // that it is at the bottom.
            drawWallEdge(rv5, rv1, rv3, deltaY, deltaX, zxWallColor,
                yzWallColor, topWallEdgeBrightness);
        }

        // Draw the left wall and right wall plane
        if (vertices[origin ^ 4].z <= vertices[origin ^ 2].z)
        {
            // The mid-x wall is the front facing, and then mid-y wall is the 
            // back facing
            drawWallEdge(rv6, rv4, rv5, deltaZ, deltaY, xyWallColor, zxWallColor,
                leftWallEdgeBrightness); 				// back facing
            // This slab is painted after the one above, so it overlaps it. The else branch swaps
            // the pair when the corner along the first coordinate lies deeper than the one along
            // the third. Swapping the calls within either branch paints them in the wrong depth
            // order.
            drawWallEdge(rv6, rv2, rv3, deltaZ, deltaX, xyWallColor, yzWallColor,
                rightWallEdgeBrightness); 				// front facing
        }
        else
        {
            // The mid-y wall is the front facing, and then mid-x wall is the
            // back facing
            drawWallEdge(rv6, rv2, rv3, deltaZ, deltaX, xyWallColor, yzWallColor,
                rightWallEdgeBrightness); 				// back facing
            drawWallEdge(rv6, rv4, rv5, deltaZ, deltaY, xyWallColor, zxWallColor,
                leftWallEdgeBrightness); 				// front facing
        }

        // Draw the x, y, z grid on the walls. We first need to draw them on the
        // back facing planes, then after we draw the front facing planes, we
        // draw the x & y grids, and then draw the z axis and z grids.

        // x and y grids and axis
        if (xyWallVisible) axisX.paint3DBack(engine3D, xyWallThickness);
        if (xyWallVisible) axisY.paint3DBack(engine3D, xyWallThickness);

        // z grid and axis
        if (zOri && zxWallVisible) axisZ.paint3DBack(engine3D, zxWallThickness);
        if (!zOri && yzWallVisible) axisZ.paint3DBack(engine3D, yzWallThickness);

        // When the view is not a top view, the top slab is painted here, over the back axis parts;
        // in both cases it comes before the wall planes.
        if (!topWallFirst)
        {
            // If the angle is not "top" view, then we need to draw the top last.
            drawWallEdge(rv5, rv1, rv3, deltaY, deltaX, zxWallColor,
                yzWallColor, topWallEdgeBrightness);
        }

        // Draw the xy plane
        if (xyWallVisible)
            drawQuad(rv0, rv2, rv6, rv4, 0xff000000, xyWallColor);

        // Draw the zx plane
        if (zxWallVisible)
            drawQuad(rv0, rv1, rv5, rv4, 0xff000000, zxWallColor);

        // Draw the yz plane
        if (yzWallVisible)
            drawQuad(rv0, rv1, rv3, rv2, 0xff000000, yzWallColor);

        // For each mid-x grid line, draw the grid line on the zx and xy 
        // planes
        Object[] xTicks = axisX.getExactTickCoors();
        double[] xTickPos = (double[])xTicks[0];
        boolean[] xTickMinor = (boolean[])xTicks[1];

        // Grid lines are painted after the wall planes so they lie on the fills, and before the
        // borders and the front axis parts.
        for (int i = 0; i < xTickPos.length; ++i)
        {
            double tickPos = xTickPos[i];
            boolean isMinorTick = xTickMinor[i];
            int gColor = isMinorTick ? minorXGridColor : majorXGridColor;
            int gWidth = isMinorTick ? minorXGridWidth : majorXGridWidth;
            drawPXGrid(tickPos, origin, gColor, gWidth);
        }

        // For each mid-z grid line, draw the grid line on the yz and zx 
        // planes
        Object[] zTicks = axisZ.getExactTickCoors();
        double[] zTickPos = (double[])zTicks[0];
        boolean[] zTickMinor = (boolean[])zTicks[1];

        for (int i = 0; i < zTickPos.length; ++i)
        {
            double tickPos = zTickPos[i];
            boolean isMinorTick = zTickMinor[i];
            int gColor = isMinorTick ? minorZGridColor : majorZGridColor;
            int gWidth = isMinorTick ? minorZGridWidth : majorZGridWidth;
            drawPZGrid(tickPos, origin, gColor, gWidth);
        }

        // For each mid-y grid line, draw the grid line on the yz and xy
        // planes
        Object[] yTicks = axisY.getExactTickCoors();
        double[] yTickPos = (double[])yTicks[0];
        boolean[] yTickMinor = (boolean[])yTicks[1];

        for (int i = 0; i < yTickPos.length; ++i)
        {
            double tickPos = yTickPos[i];
            boolean isMinorTick = yTickMinor[i];
            int gColor = isMinorTick ? minorYGridColor : majorYGridColor;
            int gWidth = isMinorTick ? minorYGridWidth : majorYGridWidth;
            drawPYGrid(tickPos, origin, gColor, gWidth);
        }

        // Draw the back-side gridlines corresponding background marks
        Mark mark;

        // Only marks without onTop are painted here, over the grid but under the subclass
        // contents. Marks out of range or without a visible line are skipped, and the loop ends at
        // the first null from getMark.
        for (int m = 0; (mark = axisX.getMark(m)) != null; ++m)
        {
            if (mark.isInRange() && mark.hasVisibleLine() && !mark.onTop)
                drawPXGrid(mark.value, origin, mark.lineColor, mark.lineWidth);
        }

        for (int m = 0; (mark = axisZ.getMark(m)) != null; ++m)
        {
            if (mark.isInRange() && mark.hasVisibleLine() && !mark.onTop)
                drawPZGrid(mark.value, origin, mark.lineColor, mark.lineWidth);
        }

        for (int m = 0; (mark = axisY.getMark(m)) != null; ++m)
        {
            if (mark.isInRange() && mark.hasVisibleLine() && !mark.onTop)
                drawPYGrid(mark.value, origin, mark.lineColor, mark.lineWidth);
        }

        // Draw the wall borders

        if (xyWallVisible || zxWallVisible) line(vertices[origin],
            vertices[origin ^ 4], wallBorderColor, wallBorderWidth);

        // Outer edges such as this one belong to a single wall. The three edges from origin are
        // shared by two walls and are drawn when either of them is visible.
        if (xyWallVisible) line(vertices[origin ^ 4],
            vertices[origin ^ 6], wallBorderColor, wallBorderWidth);

        if (xyWallVisible) line(vertices[origin ^ 6],
            vertices[origin ^ 2], wallBorderColor, wallBorderWidth);

        if (xyWallVisible || yzWallVisible) line(vertices[origin],
            vertices[origin ^ 2], wallBorderColor, wallBorderWidth);

        if (yzWallVisible) line(vertices[origin ^ 2],
            vertices[origin ^ 3], wallBorderColor, wallBorderWidth);

        if (yzWallVisible) line(vertices[origin ^ 3],
            vertices[origin ^ 1], wallBorderColor, wallBorderWidth);

        if (yzWallVisible || zxWallVisible) line(vertices[origin],
            vertices[origin ^ 1], wallBorderColor, wallBorderWidth);

        if (zxWallVisible) line(vertices[origin ^ 1],
            vertices[origin ^ 5], wallBorderColor, wallBorderWidth);

        if (zxWallVisible) line(vertices[origin ^ 5],
            vertices[origin ^ 4], wallBorderColor, wallBorderWidth);

        // Each of the mid-x and mid-y axes are drawn on the back-face planes.
        if (xyWallVisible) axisX.paint3DFront(engine3D);
        if (xyWallVisible) axisY.paint3DFront(engine3D);

        // Draw the z axis and z tick label if they are on the back face plane.
        if ((zOri && zxWallVisible) || (!zOri && yzWallVisible))
            axisZ.paint3DFront(engine3D);

        // Draw the rest of the chart contents
        onPaintContents(origin);

        // Draw the color axis
        axisC.paint();
    }

    // Abstract method
    abstract void onPaintContents(int origin);

    //
    // Compute the depth of the perspective projection.
    //
    private double getScaledPerspective()
    {
        // The z position of the farthest point from the camera relative to the 
        // center of the 3D plot area.
        double maxZ = Math.sqrt(plotAreaDepth * plotAreaDepth + plotAreaWidth *
            plotAreaWidth) / 2;

        // The ratio between camera to the farthest point, and camera to the
        // plot area center
        double maxRatio = 1 + perspectiveDepth / 100.0;

        // The depth to the center of the 3D plot area from the camera, in pixel
        // units (screen pixels).
        return (perspectiveDepth == 0) ? 0 : ((maxRatio * maxZ) / (maxRatio - 1));
    }

    //
    // Draw a polygon with the given vertexes without projection
    //
    private void drawRawPolygon(ThreeDEngine.Point3D[] pts, int edgeColor,
        int fillColor)
    {
        double[] x = new double[pts.length];
        double[] y = new double[x.length];

        for (int i = 0; i < pts.length; ++i)
        {
            // transformPoint is given a dup(), so the raw corners shared by several polygons are
            // never passed in directly.
            ThreeDEngine.Point3D p = engine3D.transformPoint(pts[i].dup());
            x[i] = engine3D.toDisplayX(p.x);
            y[i] = engine3D.toDisplayY(p.y);
        }

        drawarea.polygon(x, y, edgeColor, fillColor);
    }

    //
    // Draw a quadrilateral with the given vertexes without projection
    //
    private void drawQuad(ThreeDEngine.Point3D v0, ThreeDEngine.Point3D v1,
        ThreeDEngine.Point3D v2, ThreeDEngine.Point3D v3, int edgeColor,
        int fillColor)
    {
        drawRawPolygon(new ThreeDEngine.Point3D[] { v0, v1, v2, v3 },
            edgeColor, fillColor);
    }

    //
    // Draw the outline of a wall with start, mid, end points, and delta01 and
    // delta12 vectors, and their colors and brightness. The wall is defined by 
    // the specified start and end points, plus another point which is one of 
    // (start + delta01), (end + delta12), or (start + detla01 + delta12), and 
    // its mate point which are the other two of (start + delta01), (end + 
    // delta12), or (start + detla01 + delta12).
    //
    private void drawWallEdge(ThreeDEngine.Point3D start, ThreeDEngine.Point3D mid,
        ThreeDEngine.Point3D end, ThreeDEngine.Point3D delta01, ThreeDEngine.Point3D delta12,
        int color01, int color12, double brightness)
    {
        // Both walls hidden or of zero thickness: there is no slab to draw.
        if ((delta12 == null) && (delta01 == null)) return;

        // Brightness is applied only to the parts that have a delta. When the two colors are
        // equal, both share one adjusted color, and a single six-point polygon is then drawn
        // below.
        if (color01 == color12)
            color01 = color12 = drawarea.adjustBrightness(color01, brightness);
        else
        {
            if (delta01 != null) color01 = drawarea.adjustBrightness(color01,
                brightness);
            if (delta12 != null) color12 = drawarea.adjustBrightness(color12,
                brightness);
        }

        if (delta12 == null)
        {
            // Degenerated to one quad.
            ThreeDEngine.Point3D[] pts = { start, ((ThreeDEngine.Point3D)
                start.dup()).add(delta01), ((ThreeDEngine.Point3D)
                mid.dup()).add(delta01), mid };
            drawRawPolygon(pts, 0xff000000, color01);
            rawPolyline(pts, wallBorderColor, wallBorderWidth);
        }
        else if (delta01 == null)
        {
            // Degenerated to one quad. 
            ThreeDEngine.Point3D[] pts = { mid,
                ((ThreeDEngine.Point3D)mid.dup()).add(delta12),
                ((ThreeDEngine.Point3D)end.dup()).add(delta12), end };
            drawRawPolygon(pts, 0xff000000, color12);
            rawPolyline(pts, wallBorderColor, wallBorderWidth);
        }
        else if (color01 == color12)
        {
            // Both parts share the same color, so draw them as one polygon.
            ThreeDEngine.Point3D[] pts = { start,
                ((ThreeDEngine.Point3D)start.dup()).add(delta01),
                ((ThreeDEngine.Point3D)mid.dup()).add(delta01).
                add(delta12),
                ((ThreeDEngine.Point3D)end.dup()).add(delta12),
                end, mid               };
            drawRawPolygon(pts, 0xff000000, color01);
            // Only the outer path start, start+delta01, mid+delta01+delta12, end+delta12 is
            // outlined, so the inner edges through mid get no border line.
            pts = new ThreeDEngine.Point3D[] { pts[0], pts[1], pts[2], pts[3] };
            rawPolyline(pts, wallBorderColor, wallBorderWidth);
        }
        else
        {
            // The wall is represented by two quads with different colors.
            ThreeDEngine.Point3D[] pts = { start, ((ThreeDEngine.Point3D)
                start.dup()).add(delta01), ((ThreeDEngine.Point3D)
                mid.dup()).add(delta01), mid };
            drawRawPolygon(pts, 0xff000000, color01);
            rawPolyline(pts, wallBorderColor, wallBorderWidth);

            // The second quad shares the edge mid+delta01 to mid+delta01+delta12 with the first
            // one.
            pts = new ThreeDEngine.Point3D[] { end,
                ((ThreeDEngine.Point3D)end.dup()).add(delta12),
                ((ThreeDEngine.Point3D)mid.dup()).add(delta01).
                add(delta12),
                ((ThreeDEngine.Point3D)mid.dup()).add(delta01) };
            drawRawPolygon(pts, 0xff000000, color12);
            rawPolyline(pts, wallBorderColor, wallBorderWidth);
        }
    }

    //
    // Draw a mid-x grid line at the given xCoor
    //
    private void drawPXGrid(double xCoor, int origin, int lineColor,
        int lineWidth)
    {
        xCoor = axisX.getExactCoor(xCoor);

        if (xyWallVisible)
        {
            // The line sits on the xy wall, which is at origin's second coordinate (0 or
            // plotAreaHeight).
            int yCoor = (((origin & 0x1) == 0) ? 0 : plotAreaHeight);
            rawLine(xCoor, yCoor, 0, xCoor, yCoor, plotAreaDepth, lineColor,
                lineWidth);
        }

        if (zxWallVisible)
        {
            int zCoor = (((origin & 0x2) == 0) ? 0 : plotAreaDepth);
            rawLine(xCoor, 0, zCoor, xCoor, plotAreaHeight, zCoor, lineColor,
                lineWidth);
        }
    }

    //
    // Draw a mid-y grid line at the given yCoor
    //
    private void drawPZGrid(double yCoor, int origin, int lineColor,
        int lineWidth)
    {
        // The axisZ coordinate is placed on the second (height) coordinate, so lines run along the
        // depth on the yz wall and along the width on the zx wall.
        yCoor = axisZ.getExactCoor(yCoor);

        if (yzWallVisible)
        {
            int xCoor = (((origin & 0x4) == 0) ? 0 : plotAreaWidth);
            rawLine(xCoor, yCoor, 0, xCoor, yCoor, plotAreaDepth, lineColor,
                lineWidth);
        }

        if (zxWallVisible)
        {
            int zCoor = (((origin & 0x2) == 0) ? 0 : plotAreaDepth);
            rawLine(0, yCoor, zCoor, plotAreaWidth, yCoor, zCoor, lineColor,
                lineWidth);
        }
    }

    //
    // Draw a mid-z grid line at the given zCoor
    //
    private void drawPYGrid(double zCoor, int origin, int lineColor,
        int lineWidth)
    {
        // The depth coordinate is measured from the far end of the Y axis: with a length of 200,
        // an axis coordinate of 50 lands at depth 150.
        zCoor = axisY.getLength() - axisY.getExactCoor(zCoor);

        if (yzWallVisible)
        {
            int xCoor = (((origin & 0x4) == 0) ? 0 : plotAreaWidth);
            rawLine(xCoor, 0, zCoor, xCoor, plotAreaHeight, zCoor, lineColor,
                lineWidth);
        }

        if (xyWallVisible)
        {
            int yCoor = (((origin & 0x1) == 0) ? 0 : plotAreaHeight);
            rawLine(0, yCoor, zCoor, plotAreaWidth, yCoor, zCoor, lineColor,
                lineWidth);
        }
    }

    //
    // Render a line.
    //
    private void line(ThreeDEngine.Point3D p1, ThreeDEngine.Point3D p2, int color, int lineWidth)
    {
        engine3D.line(drawarea, p1, p2, color, lineWidth);
    }

    //
    // Render a line in raw coordinates.
    //
    private void rawLine(double x1, double y1, double z1, double x2, double y2,
        double z2, int color, int lineWidth)
    {
        ThreeDEngine.Point3D p1 = engine3D.transformPoint(new ThreeDEngine.Point3D(x1,
            y1, z1));
        ThreeDEngine.Point3D p2 = engine3D.transformPoint(new ThreeDEngine.Point3D(x2,
            y2, z2));
        line(p1, p2, color, lineWidth);
    }

    //
    // Render a polyline in raw coordinates.
    //
    private void rawPolyline(ThreeDEngine.Point3D[] pts, int color, int lineWidth)
    {
        // Nothing is drawn for an empty array, a width of 0 or less, or a color equal to
        // 0xff000000. This lets wall borders be turned off through wallBorderColor.
        if ((pts == null) || (pts.length == 0) || (color == 0xff000000) ||
            (lineWidth <= 0)) return;

        ThreeDEngine.Point3D p0 = engine3D.transformPoint(pts[0].dup());
        ThreeDEngine.Point3D p1;

        for (int i = 1; i < pts.length; ++i)
        {
            p1 = engine3D.transformPoint(pts[i].dup());
            line(p0, p1, color, lineWidth);
            p0 = p1;
        }
    }

    //
    // Add two points
    //
    private ThreeDEngine.Point3D add(ThreeDEngine.Point3D p1, ThreeDEngine.Point3D p2)
    {
        return new ThreeDEngine.Point3D(p1.x + p2.x, p1.y + p2.y, p1.z + p2.z);
    }

    //
    // Subtract two points
    //
    private ThreeDEngine.Point3D sub(ThreeDEngine.Point3D p1, ThreeDEngine.Point3D p2)
    {
        return new ThreeDEngine.Point3D(p1.x - p2.x, p1.y - p2.y, p1.z - p2.z);
    }

    // Get the HTML image map for this chart
    String onGetHTMLImageMap(String url, String queryFormat, String extraAttr,
        int offsetX, int offsetY)
    {
        // This chart type returns no image map.
        return null;
    }
}
