package RalriTia;

/// <summary>
/// ColorAxis represents a colour axis showing a colour scale.
/// </summary>
public class ColorAxis extends Axis {

    //
    // Default colours for ColorAxis
    //
    private static final int[] defaultColors = {
        0x0000c0, 0x0000ff, 0x0030ff, 0x0060ff, 0x0090ff, 0x00c0ff,
        0x00ffff, 0x30ffc0, 0x60ff90, 0x90ff60, 0xc0ff30, 0xffff00,
        0xffcc00, 0xff8800, 0xff5500, 0xff0000
    };

    //
    // The ColorMapper handling the colour mapping for the colour axis
    //
    private ColorMapper mapper = null;
    private int[] colorGradient = null;
    private int overflowColor = -1;
    private int underflowColor = -1;
    private boolean useSmoothColoring = false;

    //
    // Undefined value
    //
    private static final int undef = 0xff000001;

    //
    // Other internal constants
    //
    private static final int defaultAxisMaxStep = 16;

    //
    // Internal brush that maps each pixel along the axis to its colour
    //
    private class ZColor extends ColorBrush {
        /**
         * This refers to the owning ColorAxis, not the outer ColorMapper field of the same name.
         */
        private ColorAxis mapper;
        private boolean isHorizontal;
        private int offset;

        /**
         * Maps a pixel position along the axis back to a value and then to its colour, so the bar
         * shows the same scale as the data.
         */
        ZColor(ColorAxis mapper) {
            this.mapper = mapper;
            isHorizontal = !mapper.isVertical();
            // The origin is read once, so the brush must be built after the axis reference
            // position is final (paint calls setRefPos first).
            offset = isHorizontal ? mapper.getOriginX() : mapper.getOriginY();
        }

        int getColor(int x, int y) {
            // Vertical axes run upward while screen y grows downward, so z is measured as offset -
            // y. For example, with origin y 300, pixel y 250 maps to axis position 50.
            int z = isHorizontal ? (x - offset) : (offset - y);
            return mapper.getColor(mapper.getValue(z));
        }
    }

    //
    // Create a ColorAxis instance
    //
    ColorAxis(BaseChart c, DrawArea d, Formatter f) {
        // This class's field initialisers run only after super returns, so the setters below see
        // their defaults, for example axisMaxStep of 16, giving a default length of 800.
        super(c, d, f);

        // Use colour axis mode
        setColorAxisMode(true);

        // Default to automatic scale
        setAutoScale(0, 0, 0);

        // Default to 15 pixels wide
        setWidth(15);
        setLabelGap(3);

        // Default length
        setLength(axisMaxStep * 50);
        setVisible(true);
    }

    ///<summary>
    ///Sets the colour gradient.
    ///</summary>
    ///<param name="isContinuous">true to use a continuous colour gradient, false to use
    ///a discrete colour bands.</param>
    ///<param name="colors">An array of colour codes to represent the colour gradient. If
    ///null, a default colour gradient will be setup.</param>
    ///<param name="underflowColor">the colour to use for values below the minimum threshold.</param>
    ///<param name="overflowColor">the colour to use for values above the maximum
    ///threshold.</param>
    public void setColorGradient(boolean isContinuous, int[] colors, int underflowColor, int overflowColor) {
        useSmoothColoring = isContinuous;

        // A null colorGradient makes layout use defaultColors.
        colorGradient = ase.clone(colors);

        this.overflowColor = overflowColor;
        this.underflowColor = underflowColor;
    }

    ///<summary>
    ///Sets the colour gradient.
    ///</summary>
    ///<param name="isContinuous">true to use a continuous colour gradient, false to use
    ///a discrete colour bands.</param>
    ///<param name="colors">An array of colour codes to represent the colour gradient. If
    ///null, a default colour gradient will be setup.</param>
    ///<param name="underflowColor">the colour to use for values below the minimum threshold.</param>
    public void setColorGradient(boolean isContinuous, int[] colors, int underflowColor) {
        // -1 is the same value the overflow and underflow fields start with.
        setColorGradient(isContinuous, colors, underflowColor, -1);
    }

    ///<summary>
    ///Sets the colour gradient.
    ///</summary>
    ///<param name="isContinuous">true to use a continuous colour gradient, false to use
    ///a discrete colour bands.</param>
    ///<param name="colors">An array of colour codes to represent the colour gradient. If
    ///null, a default colour gradient will be setup.</param>
    public void setColorGradient(boolean isContinuous, int[] colors) {
        setColorGradient(isContinuous, colors, -1, -1);
    }

    ///<summary>
    ///Sets the colour gradient.
    ///</summary>
    ///<param name="isContinuous">true to use a continuous colour gradient, false to use
    ///a discrete colour bands.</param>
    public void setColorGradient(boolean isContinuous) {
        setColorGradient(isContinuous, null, -1, -1);
    }

    ///<summary>
    ///Sets the colour gradient to the default continuous colour gradient.
    ///</summary>
    public void setColorGradient() {
        setColorGradient(true, null, -1, -1);
    }

    public void setWidth(int width) {
        // changing the width will invalidate the bounds
        if (getWidth() != width) {
            // The box size and axis position are derived from the cached bounds, so they must be
            // recomputed when the bar width changes.
            invalidateBounds();
        }

        // The tick length follows the bar width, so ticks span the full bar.
        super.setWidth(width);

        // currently tick length matches with width
        setTickLength(width, width);
    }

    public void setLength(int length) {
        // Pack mode calls this after layout, which also clears the cache.
        if (getLength() != length) {
            // changing the length will invalidate the bounds
            invalidateBounds();
        }

        super.setLength(length);
    }

    //
    // The anchor point for positioning the axis + box.
    //
    private int refX = undef;
    /**
     * Both coordinates start undefined, which keeps paint from drawing anything.
     */
    private int refY = undef;
    private int refAlign = 7;

    //
    // The left/right/top/bottom margins of the bounding box.
    //
    private int boxLeftMargin = undef;
    private int boxRightMargin = undef;
    private int boxTopMargin = undef;
    private int boxBottomMargin = undef;

    //
    // Radii of the rounded corners of the bounding box.
    //
    private int roundedRectR1 = -1;
    private int roundedRectR2 = -1;
    private int roundedRectR3 = -1;
    private int roundedRectR4 = -1;

    //
    // Whether the axis has a bounding box.
    //
    private boolean hasBoundingBox = false;
    private int boxEdgeColor = 0xffff0001;
    private int boxFillColor = 0xff000000;
    private int boxRaisedEffect = 0;

    //
    // Whether the axis has a border, the border colour, and the raised effect
    //
    private int axisEdgeColor = 0xff000000;
    private int axisRaisedEffect = 0;

    //
    // Holding the axis's preferred bounds
    //
    private boolean axisHasScale = false;
    /**
     * Cleared by invalidateBounds whenever the width or length changes.
     */
    private Bounds axisBoundsCache = null;

    //
    // The maximum number of levels on the axis scale.
    //
    private int axisMaxStep = defaultAxisMaxStep;
    private boolean ensureMaxStep = false;

    //
    // Whether compact axis is used.
    //
    private boolean axisPack = false;

    /// <description>Sets the anchor point of the axis bounding box.
    /// <para></para>
    /// </description>
    /// <param name="x">The x coordinate of the anchor point</param>
    /// <param name="y">The y coordinate of the anchor point</param>
    /// <param name="alignment">The alignment of the anchor point relative to the axis
    /// bounding box (top-left, top, left, right, bottom, etc).</param>
    public void setAxisPos(int x, int y, int alignment) {
        refX = x;
        refY = y;
        refAlign = alignment;
    }

    ///<description>Sets the number of levels in the axis major scale. The default is 16
    ///levels.
    ///</description>
    ///<param name="maxLevels">The number of levels in the axis major scale.</param>
    ///<param name="exact">Whether the number of levels should be exact.</param>
    private void setLevels(int maxLevels, boolean exact) {
        // Kept private, so callers can only set the level count through the public overload, which
        // passes exact as false.
        axisMaxStep = maxLevels;
        ensureMaxStep = exact;
    }

    /// <description>Sets the number of levels in the axis major scale. The default is 16
    /// levels.
    /// </description>
    /// <param name="maxLevels">The number of levels in the axis major scale.</param>
    public void setLevels(int maxLevels) {
        setLevels(maxLevels, false);
    }

    //
    // Sets whether compact axis is used
    //
    public void setCompactAxis(boolean b) {
        axisPack = b;
    }

    /// <description>Sets whether the axis should use compact format. Compact format means
    /// the axis length will be adjusted so that there is no headroom/tailroom on the axis.</description>
    public void setCompactAxis() {
        setCompactAxis(true);
    }

    /// <description> Sets the border colour of the axis.
    /// <para>To hide the border, set the colour
    /// to the same as the background colour.</para>
    /// </description>
    /// <param name="edgeColor">The new edge colour for the axis.</param>
    /// <param name="raisedEffect">The raised effect of the axis border.</param>
    public void setAxisBorder(int edgeColor, int raisedEffect) {
        axisEdgeColor = edgeColor;
        axisRaisedEffect = raisedEffect;
    }

    /// <description> Sets the border colour of the axis.
    /// <para>To hide the border, set the colour
    /// to the same as the background colour.</para>
    /// </description>
    /// <param name="edgeColor">The new edge colour for the axis.</param>
    public void setAxisBorder(int edgeColor) {
        setAxisBorder(edgeColor, 0);
    }

    /// <description>Sets the bounding box colour for the axis.
    /// <para>To provide enough space inside the bounding box for other drawing objects (such
    /// as the axis and axis title), the bounding box needs to have a minimum size.</para>
    /// <para>To hide the bounding box border, set the bounding box edge colour to the same
    /// as the background colour.</para>
    /// <para>To hide the bounding box altogether, set the fill colour and the edge colour
    /// to the same as the background colour.</para>
    /// <para>The default is not to have a bounding box.</para>
    /// </description>
    /// <param name="fillColor">The fill colour of the bounding box.</param>
    /// <param name="edgeColor">The edge colour of the bounding box.</param>
    /// <param name="raisedEffect">The raised effect of the bounding box.</param>
    public void setBoundingBox(int fillColor, int edgeColor, int raisedEffect) {
        hasBoundingBox = true;
        boxFillColor = fillColor;
        boxEdgeColor = edgeColor;
        boxRaisedEffect = raisedEffect;
    }

    /// <description>Sets the bounding box colour for the axis.
    /// <para>To provide enough space inside the bounding box for other drawing objects (such
    /// as the axis and axis title), the bounding box needs to have a minimum size.</para>
    /// <para>To hide the bounding box border, set the bounding box edge colour to the same
    /// as the background colour.</para>
    /// <para>To hide the bounding box altogether, set the fill colour and the edge colour
    /// to the same as the background colour.</para>
    /// <para>The default is not to have a bounding box.</para>
    /// </description>
    /// <param name="fillColor">The fill colour of the bounding box.</param>
    /// <param name="edgeColor">The edge colour of the bounding box.</param>
    public void setBoundingBox(int fillColor, int edgeColor) {
        setBoundingBox(fillColor, edgeColor, 0);
    }

    /// <description>Sets the bounding box colour for the axis.
    /// <para>To provide enough space inside the bounding box for other drawing objects (such
    /// as the axis and axis title), the bounding box needs to have a minimum size.</para>
    /// <para>To hide the bounding box border, set the bounding box edge colour to the same
    /// as the background colour.</para>
    /// <para>To hide the bounding box altogether, set the fill colour and the edge colour
    /// to the same as the background colour.</para>
    /// <para>The default is not to have a bounding box.</para>
    /// </description>
    /// <param name="fillColor">The fill colour of the bounding box.</param>
    public void setBoundingBox(int fillColor) {
        setBoundingBox(fillColor, 0xff000000, 0);
    }

    /// <description> Sets the margins surrounding the axis inside the background box.
    /// </description>
    /// <param name="m">The right/left/top/bottom margins surrounding the axis inside the
    /// background box.</param>
    public void setBoxMargin(int m) {
        setBoxMargin(m, m, m, m);
    }

    /// <description> Sets the margins surrounding the axis inside the background box.
    /// </description>
    /// <param name="leftMargin">The left margin surrounding the axis inside the background
    /// box.</param>
    /// <param name="rightMargin">The right margin surrounding the axis inside the
    /// background box.</param>
    /// <param name="topMargin">The top margin surrounding the axis inside the
    /// background box.</param>
    /// <param name="bottomMargin">The bottom margin surrounding the axis inside the
    /// background box.</param>
    public void setBoxMargin(int leftMargin, int rightMargin, int topMargin, int bottomMargin) {
        // Setting any margin turns the bounding box on even without setBoundingBox.
        hasBoundingBox = true;
        boxLeftMargin = leftMargin;
        boxRightMargin = rightMargin;
        boxTopMargin = topMargin;
        boxBottomMargin = bottomMargin;
    }

    /// <description> <alias ref="setBoxMargin"/></description>
    public void setBoxMargin2(int leftMargin, int rightMargin, int topMargin, int bottomMargin) {
        setBoxMargin(leftMargin, rightMargin, topMargin, bottomMargin);
    }

    /// <description>Sets the bounding box corners to use rounded corners.
    /// </description>
    /// <param name="r1">The radius of the top left corner of the bounding box. Set to 0
    /// to use normal corner.</param>
    /// <param name="r2">The radius of the top right corner of the bounding box. Set to -1
    /// to use same as r1.</param>
    /// <param name="r3">The radius of the bottom right corner of the bounding box. Set to
    /// -1 to use same as r1.</param>
    /// <param name="r4">The radius of the bottom left corner of the bounding box. Set to
    /// -1 to use same as r1.</param>
    public void setRoundedCorners(int r1, int r2, int r3, int r4) {
        // Setting rounded corners, like setting margins, turns the bounding box on.
        hasBoundingBox = true;
        // Each -1 copies r1. r1 itself is never changed here, so the order of these lines does not
        // matter.
        if (r2 == -1) r2 = r1;
        if (r3 == -1) r3 = r1;
        if (r4 == -1) r4 = r1;

        roundedRectR1 = r1;
        roundedRectR2 = r2;
        roundedRectR3 = r3;
        roundedRectR4 = r4;
    }

    /// <description>Sets the bounding box corners to use rounded corners.
    /// </description>
    /// <param name="radius">The radius of the corners of the bounding box. Set to 0 to
    /// use normal corner.</param>
    public void setRoundedCorners(int radius) {
        setRoundedCorners(radius, radius, radius, radius);
    }

    /// <description>Sets the box corners to use rounded corners with 10 pixels radius.
    /// </description>
    public void setRoundedCorners() {
        setRoundedCorners(10, 10, 10, 10);
    }

    //
    // Get the actual size of the left/right/top/bottom margins of the bounding box.
    //
    private int getLMargin() {
        // The orientation codes are 6 left, 4 right, 2 top, 8 bottom, matching the switch below.
        // Left and right margins scale with font width, top and bottom with font height.
        return getAdjustedMargin(boxLeftMargin, getLabelStyle().getFontWidth(), 6);
    }

    private int getRMargin() {
        return getAdjustedMargin(boxRightMargin, getLabelStyle().getFontWidth(), 4);
    }

    private int getTMargin() {
        return getAdjustedMargin(boxTopMargin, getLabelStyle().getFontHeight(), 2);
    }

    private int getBMargin() {
        return getAdjustedMargin(boxBottomMargin, getLabelStyle().getFontHeight(), 8);
    }

    /**
     * Rules in order: no bounding box means no margin; an explicit margin always wins; sides other
     * than the labelled side use the font-based default. On the labelled side the default grows by
     * up to 50%, less however far the axis bounds already stick out that way. With a default of 12
     * and an overhang of 2 the margin is max(12, 18 - 2) = 16; with an overhang of 10 it stays 12.
     */
    private int getAdjustedMargin(int givenMargin, double defaultMargin, int orientation) {
        if (!hasBoundingBox) {
            return 0;
        } else if (givenMargin != undef) {
            return givenMargin;
        } else if (getOrientation() != orientation) {
            return (int) defaultMargin;
        } else {
            // If there is a title, we need to check how much overlap the title has
            // with the grid area in that direction. If the overlap is large, the
            // margin needs to increase.
            int titleSide = 0;
            Bounds b = getAxisBounds();
            if (b != null) {
                switch (orientation) {
                    case 2: // top
                        // Top and left bounds extend in the negative direction, so they are
                        // negated to give a positive overhang.
                        titleSide = -b.top;
                        break;
                    case 4: // right
                        titleSide = b.right;
                        break;
                    case 6: // left
                        titleSide = -b.left;
                        break;
                    case 8: // bottom
                        titleSide = b.bottom;
                        break;
                }
            }

            // The margin is at least 1 times of the default margin, although it
            // may be increased by up to 50% depending on the degree of overlap.
            return (int) Math.max(defaultMargin, defaultMargin * 1.5 - Math.max(0, titleSide));
        }
    }

    //
    // Get the axis's preferred bounds.
    //
    private Bounds getAxisBounds() {
        // Bounds exist only after layout has set axisHasScale. Before that this returns null and
        // box sizes leave out the axis.
        if (axisBoundsCache == null && axisHasScale)
            axisBoundsCache = getBounds();

        return axisBoundsCache;
    }

    //
    // Invalidate the cached bounds. This should be called whenever the actual
    // bounds changed.
    //
    private void invalidateBounds() {
        axisBoundsCache = null;
    }

    // Get the box's width
    public int getBoxWidth() {
        // A horizontal axis without a box is as wide as its length. Otherwise the width is both
        // margins plus the width of the axis bounds.
        if (hasBoundingBox || isVertical()) {
            Bounds b = getAxisBounds();
            return getLMargin() + getRMargin() + ((b != null) ? (b.right - b.left) : 0);
        } else
            return getLength();
    }

    // Get the box's height
    public int getBoxHeight() {
        if (hasBoundingBox || !isVertical()) {
            Bounds b = getAxisBounds();
            return getTMargin() + getBMargin() + ((b != null) ? (b.bottom - b.top) : 0);
        } else
            return getLength();
    }

    //
    // Get the coor of the top left corner of the axis box
    //
    private int getLeftX() {
        return refX - DrawArea.alignX(getBoxWidth(), refAlign);
    }

    private int getTopY() {
        return refY - DrawArea.alignY(getBoxHeight(), refAlign);
    }

    //
    // Get the coor of the left top corner of the axis within the box
    //
    int getAxisX() {
        if (hasBoundingBox || isVertical()) {
            Bounds b = getAxisBounds();
            // Bounds are relative to the axis reference point, and b.left is negative when labels
            // lie to the left, so subtracting it moves the axis right to make room.
            return getLeftX() + getLMargin() - ((b != null) ? b.left : 0);
        } else {
            return getLeftX();
        }
    }

    int getAxisY() {
        if (hasBoundingBox || !isVertical()) {
            Bounds b = getAxisBounds();
            return getTopY() + getTMargin() - ((b != null) ? b.top : 0);
        } else {
            // Without a box a vertical axis starts at the bottom of the box and runs upward for
            // its length.
            return getTopY() + getLength();
        }
    }

    //
    // Overrides Axis.layout
    //
    void layout(double minValue, double maxValue) {
        //
        // Estimate the possible axis position if it is linear (this is needed by
        // gradient colour to determine a possible z value boundary) and also the
        // adjusted labels.
        //

        // get default tick spacing
        int majorTickSpacing = getTickSpacing();
        int minorTickSpacing = getMinorTickSpacing();

        // calculate the minimum space between ticks according to layout policy
        int axisMaxStep = (this.axisMaxStep > 0) ? this.axisMaxStep : defaultAxisMaxStep;
        // For example, a length of 800 with 16 levels requires ticks at least 50 pixels apart. A
        // non-positive level count falls back to 16.
        int minTickSpacing = getLength() / axisMaxStep;

        // if the layout policy requires more spacing between the ticks than the default tick
        // spacing, we need to increase the spacing.
        if ((minTickSpacing > majorTickSpacing) ||
            ((minorTickSpacing > 0) && (minTickSpacing > minorTickSpacing))) {
            // Widen whichever spacing is below the minimum, keeping the minor spacing only when
            // minor ticks are in use.
            if (minorTickSpacing > 0)
                setTickDensity(Math.max(minTickSpacing, majorTickSpacing),
                               Math.max(minTickSpacing, minorTickSpacing));
            else
                setTickDensity(Math.max(minTickSpacing, majorTickSpacing));
        }

        // do the actual layout
        super.layout(minValue, maxValue);

        // axis labels are needed, so sync layout the axis
        super.syncLayout();

        //
        // Create a colour mapper as needed so we can generate the colour gradient bar
        //
        Object[] all_ticks = getExactTickCoors();
        // Element 0 holds tick positions and element 1 flags which of them are minor, index for
        // index.
        double[] ticks = (double[]) all_ticks[0];
        boolean[] isMinorTicks = (boolean[]) all_ticks[1];

        if (axisPack) {
            // In pack mode, the length of the axis is adjusted to the actual spacing of the
            // ticks, and there is no headroom/tailroom.
            int majorTickCount = 0;
            for (int i = 0; i < isMinorTicks.length; ++i)
                if (!isMinorTicks[i])
                    ++majorTickCount;
            // The length becomes the span of the major ticks with no headroom, never less than one
            // spacing. For example, 5 major ticks at 50 pixels give a length of 200. This uses the
            // spacing in effect after any widening above.
            setLength(Math.max(1, majorTickCount - 1) * getTickSpacing());
        }

        // The mapper is rebuilt on every layout from the current ticks. A null gradient falls back
        // to the default colours.
        mapper = new ColorMapper(ticks, (colorGradient == null) ? defaultColors : colorGradient,
                                 useSmoothColoring, underflowColor, overflowColor);
        // From here on getAxisBounds may compute and cache bounds.
        axisHasScale = true;
    }

    //
    // Compute colour array.
    //
    /* package */ void getColors(int[] retColors, double[] zValues, int width, boolean swapXY) {
        if (mapper != null)
            mapper.getColors(retColors, zValues, width, swapXY);
    }

    ///<summary>
    ///Compute colour to represent a value.
    ///</summary>
    ///<param name="z">The value.</param>
    ///<returns>A colour to represent the given z value.</returns>
    public int getColor(double z) {
        // Before layout there is no mapper, so a fixed colour code is returned instead.
        return mapper != null ? mapper.getColor(z) : 0xff000000;
    }

    ///<summary>
    ///Get the z value thresholds for the boundaries between different colour zones.
    ///</summary>
    ///<returns>An array of doubles for the z value boundaries between different colour
    ///zones.</returns>
    double[] getThresholds() {
        // Only valid after layout has created the mapper; before that this throws
        // NullPointerException.
        return mapper.getThresholds();
    }

    ///<summary>
    ///Checks if the colour axis uses discrete colour bands or continuous colour
    ///gradient.
    ///</summary>
    ///<returns>true if the colour axis uses a continuous colour gradient, or false if it
    ///uses discrete colour bands.</returns>
    boolean isSmooth() {
        // Same precondition as getThresholds: layout must have run.
        return mapper.isSmooth();
    }

    //
    // Draw the axis in an XYChart.
    //
    void paint() {
        // Nothing is drawn until setAxisPos has given an anchor point.
        if ((refX == undef) || (refY == undef))
            return;

        // Draw box
        if (hasBoundingBox)
            Box.paintBackground(drawarea, container, getLeftX(), getTopY(), getLeftX() + getBoxWidth() - 1,
                                getTopY() + getBoxHeight() - 1, roundedRectR1, roundedRectR2, roundedRectR3,
                                roundedRectR4, boxEdgeColor, boxFillColor, boxRaisedEffect);

        // Draw axis
        setRefPos(getAxisX(), getAxisY());

        // Created after setRefPos so the brush captures the new origin.
        int zColor = drawarea.dynamicColor(new ZColor(this));

        if (drawarea.svgLog != null)
            drawarea.svgLog.zColor(zColor, this);

        // the bar extends forwards for left (6) and top (2) orientations, backwards otherwise
        int x = getOriginX(), y = getOriginY(), orientation = getOrientation(), barWidth = getWidth(),
            polarity = ((orientation == 6) || (orientation == 2)) ? 1 : -1;
        // Polarity sets which way the bar extends from the origin, and the edge starts one pixel
        // on the other side. For example, a left axis at x 100 with width 15 spans x 99 to 115,
        // while a right axis spans 101 back to 85.
        if (isVertical())
            drawarea.rect(x - polarity, y, x + barWidth * polarity, y - getLength(),
                          axisEdgeColor, zColor, axisRaisedEffect);
        else
            drawarea.rect(x, y - polarity, x + getLength(), y + barWidth * polarity,
                          axisEdgeColor, zColor, axisRaisedEffect);

        // Ticks and labels are painted after the bar so they are not covered by its fill.
        super.paint();
    }
}
