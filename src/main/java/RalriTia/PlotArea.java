package RalriTia;

import java.util.ArrayList;

//
//    Manages the chart plot area.
//
public class PlotArea {
    //
    // rendering styles
    //
    static final int DefaultStyle = 0;
    static final int XExtendedStyle = 1;
    static final int XY4QStyle = 2;
    static final int FinanceStyle = 3;
    static final int CompactStyle = 4;

    // indexes of the standard axes
    private static final int XAxisIndex = 0;
    private static final int XAxis2Index = 1;
    private static final int YAxisIndex = 2;
    private static final int YAxis2Index = 3;

    // chart container
    private XYChart container;
    private DrawArea drawarea;

    // number formatter
    private Formatter formatter;

    // axes
    private ArrayList axes = new ArrayList();

    // flags for swapping the axes
    private boolean swapLRFlag;
    private boolean swapTBFlag;
    private boolean swapXYFlag;
    private int fourQMode;
    private int symmetryMode;
    private int xyAxisMode;

    // Layers
    private ArrayList layers = new ArrayList();
    private ArrayList layersById = new ArrayList();

    // plot area size
    private int x;
    private int y;
    private int width;
    private int height;

    // 3D effects
    private int xDepth;
    private int yDepth;

    // clipping margin around the plot area
    private int clipping;

    // plot area style
    private int edgeColor;
    private int bgColor;
    private int bgColor2;
    private boolean isAltVertical;
    private String bgImage;
    private int bgImgAlign;

    // Grid Lines
    private int hGridColor;
    private int hGridColor2;
    private int vGridColor;
    private int vGridColor2;
    private int hGridWidth;
    private int hGridWidth2;
    private int vGridWidth;
    private int vGridWidth2;
    private int gridZLevel; // the number of back-most layers that are drawn before the grid lines

    // The axes which grid lines are aligned to.
    private Axis xGridAxis;
    private Axis yGridAxis;

    // layoutAxes done
    private boolean hasLayoutAxes;

    PlotArea(XYChart c, DrawArea d, Formatter fmt) {
        container = c;
        drawarea = d;
        formatter = fmt;

        addAxis();
        addAxis();
        addAxis();
        addAxis();

        swapLRFlag = false;
        swapTBFlag = false;
        swapXYFlag = false;
        fourQMode = 0;
        symmetryMode = 0;
        xyAxisMode = 0;

        x = 0;
        y = 0;
        width = 0;
        height = 0;
        xDepth = 0;
        yDepth = 0;
        clipping = Integer.MAX_VALUE;

        edgeColor = -1;
        bgColor = -16777216;
        bgColor2 = -16777216;
        bgImgAlign = 5;
        isAltVertical = false;
        hGridColor = 14737632;
        hGridColor2 = -1;
        vGridColor = -1;
        vGridColor2 = -1;
        hGridWidth = 1;
        hGridWidth2 = -1;
        vGridWidth = -1;
        vGridWidth2 = -1;
        gridZLevel = 0;
        xGridAxis = null;
        yGridAxis = null;
        hasLayoutAxes = false;

        updateAxisOrientation();
    }

    //
    // Extract coor property of the plot area
    //
    double getProperty(int property) {
        // Property codes are taken as 512 plus a side code in the low byte; any other high bits,
        // or a side code other than 2, 4, 6 or 8, yields 0.
        if ((property & ~255) == 512) {
            switch (property & 255) {
                case 2:
                    return y + height;

                case 4:
                    return x;

                case 6:
                    return x + width;

                case 8:
                    return y;
            }
        }

        return 0;
    }

    //
    // create an axis
    //
    Axis addAxis() {
        Axis ret = new Axis(container, drawarea, formatter);
        axes.add(ret);
        return ret;
    }

    Axis getAxis(int index) {
        return (index >= axes.size()) ? null : (Axis)axes.get(index);
    }

    int getAxisIndex(Axis axis) {
        // A null axis maps to the primary y-axis index.
        if (null == axis)
            return YAxisIndex;

        for (int i = 0; i < axes.size(); ++i)
            if (axis == (Axis)axes.get(i))
                return i;

        return -1;
    }

    void setXYAxisMode(int mode)
      { xyAxisMode = mode; }

    //
    // Get the left/right/top/bottom axis
    //
    private Axis getLeftAxis() { return swapXYFlag ? (swapTBFlag ? xAxis2() : xAxis()) : (swapLRFlag ?
        yAxis2() : yAxis()); }
    private Axis getRightAxis() { return swapXYFlag ? (swapTBFlag ? xAxis() : xAxis2()) : (swapLRFlag ?
        yAxis() : yAxis2()); }
    private Axis getTopAxis() { return swapXYFlag ? (swapLRFlag ? yAxis() : yAxis2()) : (swapTBFlag ?
        xAxis() : xAxis2()); }
    private Axis getBottomAxis() { return swapXYFlag ? (swapLRFlag ? yAxis2() : yAxis()) : (swapTBFlag ?
        xAxis2() : xAxis()); }

    //
    // paint gridlines
    //
    private void drawHGridLine(int y, int color, int lineWidth, int xDepth, int yDepth) {
        if ((color == -16777216) || (0 >= lineWidth))
            return;

        drawarea.line(x + xDepth, y - yDepth, x + xDepth + width, y - yDepth, color,
            lineWidth);
        // The second line is the diagonal connecting the front edge to the back wall, and it is
        // drawn only in 3D.
        if ((xDepth > 0) || (yDepth > 0))
            drawarea.line(x, y, x + xDepth, y - yDepth, color, lineWidth);
    }

    private void drawVGridLine(int x, int color, int lineWidth, int xDepth, int yDepth) {
        if ((color == -16777216) || (0 >= lineWidth))
            return;

        drawarea.line(x + xDepth, y + height - yDepth, x + xDepth, y - yDepth, color,
            lineWidth);
        if ((xDepth > 0) || (yDepth > 0))
            drawarea.line(x, y + height, x + xDepth, y + height - yDepth, color, lineWidth);
    }

    //
    // paint background
    //
    void paintBack() {
        // Alternating bands are drawn only when a second color is set and differs from the first.
        // A value of -1 means unset, and -16777216 means no fill is drawn.
        if ((bgColor2 != -1) && (bgColor2 != bgColor)) {
            if ((bgColor != -16777216) || (bgColor2 != -16777216)) {
                //
                // need to draw alternative color background instead of solid color background.
                //

                // find a value axis
                Axis axis = isAltVertical ? xAxis() : yAxis();
                // If the primary value axis has no ticks, the secondary axis is tried. Its ticks
                // may also be null, in which case no bands are drawn.
                int[] ticks = axis.getTickCoors(false);
                if ((null == ticks) || (0 == ticks.length)) {
                    axis = isAltVertical ? xAxis2() : yAxis2();
                    ticks = axis.getTickCoors(false);
                }

                // move along the value axis
                boolean drawAlt = true;
                boolean axisReversed = axis.isReversed();
                // On a reversed axis, the walk starts at the far end, so the bands still go from
                // the first tick outward.
                int lastTick = axisReversed ? axis.getLength() : 0;
                // Runs one step past the last tick so that the final band reaches the far end of
                // the axis; a null tick array skips the loop entirely.
                for (int i = 0; ((ticks != null) && (i <= ticks.length)); ++i) {
                    int currentTick = lastTick;
                    if (i < ticks.length)
                        currentTick = ticks[i];
                    else
                        currentTick = axisReversed ? 0 : axis.getLength();

                    // Equal consecutive ticks would give an empty band, so they are skipped
                    // without flipping the alternating color.
                    if (currentTick != lastTick) {
                        // need to draw the odd band
                        drawAlt = !drawAlt;
                        int color = drawAlt ? bgColor2 : bgColor;
                        if (color != -16777216) {
                            if (swapXYFlag ^ isAltVertical) {
                                // When the bands run along the horizontal direction, each tick
                                // offset is an x offset; otherwise it is measured up from the
                                // bottom edge, hence y + height - tick.
                                drawarea.rect(x + xDepth + currentTick, y + height - yDepth, x + xDepth
                                    + lastTick, y - yDepth, -16777216, color);
                                if ((xDepth != 0) || (yDepth != 0))
                                    drawarea.surface(x + lastTick, y + height, x + currentTick, y + height,
                                        xDepth, yDepth, -16777216, color);
                            } else {
                                drawarea.rect(x + xDepth, y + height - currentTick - yDepth, x + xDepth
                                    + width, y + height - yDepth - lastTick, -16777216, color);
                                if ((xDepth != 0) || (yDepth != 0))
                                    drawarea.surface(x, y + height - lastTick, x, y + height -
                                        currentTick, xDepth, yDepth, -16777216, color);
                            }
                        }

                        lastTick = currentTick;
                    }
                }
            }

            // In 3D mode with bands, only the side walls are filled. The bands cover the back
            // face.
            if ((bgColor != -16777216) && ((xDepth != 0) || (yDepth != 0))) {
                // has 3D border
                if (swapXYFlag ^ isAltVertical)
                    // draw the y surfaces
                    drawarea.surface(x, y + height, x, y, xDepth, yDepth, -16777216, bgColor);
                else
                    // Draw the x surfaces
                    drawarea.surface(x, y + height, x + width, y + height, xDepth, yDepth, -16777216,
                        bgColor);
            }
        } else {
            //
            // No need to draw alternative color background, just a single solid color background
            // instead.
            //
            if (bgColor != -16777216) {
                // draw top surface
                drawarea.rect(x + xDepth, y + height - yDepth, x + xDepth + width, y - yDepth,
                    -16777216, bgColor);

                if ((xDepth != 0) || (yDepth != 0)) {
                    // has 3D border
                    // draw the y surfaces
                    drawarea.surface(x, y + height, x, y, xDepth, yDepth, -16777216, bgColor);

                    // Draw the x surfaces
                    drawarea.surface(x, y + height, x + width, y + height, xDepth, yDepth, -16777216,
                        bgColor);
                }
            }
        }

        if (!ase.isEmpty(bgImage)) {
            // need to draw background image
            DrawArea bgArea = drawarea.subDrawArea(1, 1);
            if (bgArea.load(bgImage)) {
                // Alignment values from 1 to 9 place the image once. Any other value tiles it,
                // clipped to the back face of the plot.
                if (!ase.isBound(1, bgImgAlign, 9)) {
                  // need tile
                  drawarea.setClipRect(x + xDepth, y - yDepth, x + width + xDepth, y + height - yDepth);

                  for (int j = 0; j < height; j += bgArea.getHeight())
                      for (int i = 0; i < width; i += bgArea.getWidth())
                          drawarea.merge(bgArea, x + xDepth + i, y - yDepth + j, 7, 0);

                  // Clipping is reset to the maximum afterwards so that later drawing is not cut
                  // off.
                  drawarea.setClipRect(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE);
                } else
                  drawarea.merge(bgArea, x + xDepth + DrawArea.alignX(width + 1, bgImgAlign), y - yDepth +
                      DrawArea.alignY(height + 1, bgImgAlign), bgImgAlign, 0);
            }
        }

        // draw axes background
        for (int i = axes.size() - 1; i >= YAxis2Index + 1; --i)
            paintZones(getAxis(i));

        // draw the right axis
        paintZones(getRightAxis());

        // then the left axis
        paintZones(getLeftAxis());

        // then the x axis.
        paintZones(getTopAxis());
        paintZones(getBottomAxis());
    }

    //
    // paint everything except layers and axes
    //
    void paintFrame() {
        // draw the gridlines first. The axes are drawn later and will therefore hide the grid
        // lines.
        paintGrid(xDepth, yDepth);

        // When the edge color is unset, no edge is drawn in 4Q mode and -65535 is used otherwise.
        // The same rule is applied in paintFront.
        int eColor = (edgeColor == -1) ? ((fourQMode != 0) ? -16777216 : -65535) : edgeColor;

        // draw 3D effect borders
        if ((xDepth != 0) || (yDepth != 0)) {
            // draw top surface
            drawarea.rect(x + xDepth, y + height - yDepth, x + xDepth + width, y - yDepth, eColor,
                -16777216);

            // draw the y surfaces
            drawarea.surface(x, y + height, x, y, xDepth, yDepth, eColor, -16777216);

            // Draw the x surfaces
            drawarea.surface(x, y + height, x + width, y + height, xDepth, yDepth, eColor, -16777216);
        }

        // paint the axis marks that are not on top
        paintMarks(false, xDepth, yDepth);
    }

    private void paintGrid(int xDepth, int yDepth) {
        //
        // The grid color, width, major and minor settings
        //
        int hgColor = hGridColor;
        // An unset minor color of -1 falls back to the major color. Unset vertical settings fall
        // back to the horizontal ones, so setting only the horizontal grid styles both directions.
        int hgColor2 = (hGridColor2 == -1) ? hGridColor : hGridColor2;
        int vgColor = (vGridColor == -1) ? hGridColor : vGridColor;
        int vgColor2 = (vGridColor2 == -1) ? vgColor : vGridColor2;
        int hgWidth = hGridWidth;
        int hgWidth2 = (hGridWidth2 == -1) ? hGridWidth : hGridWidth2;
        int vgWidth = (vGridWidth == -1) ? hGridWidth : vGridWidth;
        int vgWidth2 = (vGridWidth2 == -1) ? vgWidth : vGridWidth2;

        //
        // Draw y grid lines
        //
        paintGrid(!swapXYFlag, yGridAxis, yAxis(), yAxis2(), hgColor, hgColor2, hgWidth, hgWidth2, xDepth,
            yDepth);

        //
        // Draw x grid lines
        //
        paintGrid(swapXYFlag, xGridAxis, xAxis(), xAxis2(), vgColor, vgColor2, vgWidth, vgWidth2, xDepth,
            yDepth);
    }

    private void paintGrid(boolean hGrid, Axis gridAxis, Axis primaryAxis, Axis secondaryAxis,
        int color1, int color2, int width1, int width2, int xDepth, int yDepth) {
        // Nothing is drawn when both the major and the minor styles are invisible.
        if (((color1 == -16777216) || (0 >= width1)) && ((color2 == -16777216) || (0 >= width2)))
            return;

        //
        // Get the tick positions for grid lines. Use the grid axis if specified. Otherwise use the
        // primary axis (or the secondary axis in case the primary axis has no ticks.)
        //
        int[] ticks;
        if (gridAxis != null)
            ticks = gridAxis.getTickCoors(true);
        else {
            ticks = primaryAxis.getTickCoors(true);
            if (0 == ase.getLength(ticks))
                ticks = secondaryAxis.getTickCoors(true);
        }

        if (0 == ase.getLength(ticks))
            return;

        //
        // Draw the grid lines at the tick position.
        //
        for (int i = 0; i < ticks.length; ++i) {
            // The top bit of each tick coordinate marks a minor tick, so it is masked off to get
            // the pixel offset and tested on its own to pick the minor color and width.
            int tickCoor = ticks[i] & 2147483647;
            boolean isMinorTick = (ticks[i] & -2147483648) != 0;

            int gColor = isMinorTick ? color2 : color1;
            int gWidth = isMinorTick ? width2 : width1;

            if (hGrid)
                drawHGridLine(y + height - tickCoor, gColor, gWidth, xDepth, yDepth);
            else
                drawVGridLine(x + tickCoor, gColor, gWidth, xDepth, yDepth);
        }
    }

    //
    // paint the data layers
    //
    void paintLayers(boolean aboveFrame) {
        // Clipping applies to the layer bodies only. Post-paint elements such as labels are drawn
        // after it has been reset.
        enableClip();

        //
        // Paint the data layers from back to front.
        //
        for (int i = layers.size() - 1; i >= 0; --i) {
            // rendering can be done in two stages depending on whether it is above gridlines or
            // not
            Layer layer = (Layer)layers.get(i);
            // A layer draws in the pass below the grid only when it is among the gridZLevel
            // back-most entries. For example, with 5 layers and gridZLevel 2, indexes 3 and 4
            // satisfy 2 + i >= 5 and paint when aboveFrame is false, while indexes 0 to 2 paint
            // when it is true.
            if (gridZLevel + i >= layers.size() ^ aboveFrame)
                layer.paint();
        }

        disableClip();

        if (aboveFrame) {
            //
            // Paint the post-paint elements, such a data labels, on top of everything.
            //
            for (int i = layers.size() - 1; i >= 0; --i) {
                Layer layer = (Layer)layers.get(i);
                layer.postPaint();
            }
        }
    }

    //
    // Get the clip rectangle for rendering layers in screen coordinates as an array of {x1, y1,
    // x2, y2}.
    // If clipping is limited, the clip rectangle is defined by the plot area plus clipping
    // margin. If clipping is unlimited, then no clipping should be used, and return null.
    //
    int[] getClipRect() {
        // Margins of 1073741823 or more, including the default Integer.MAX_VALUE, disable
        // clipping. This also keeps the rectangle arithmetic from overflowing.
        if (clipping < 1073741823) {
            // The rectangle is widened by xDepth to the right and by yDepth upward to cover the 3D
            // back face.
            int[] ret = {x - clipping, y - yDepth - clipping, x + width + xDepth + clipping, y +
                height + clipping};
            return ret;
        }
        return null;
    }

    //
    // enable clipping when rendering the layers.
    //
    private void enableClip() {
        // enable clipping only if there is a clip rectangle
        int[] rect = getClipRect();
        if (rect != null)
            drawarea.setClipRect(rect[0], rect[1], rect[2], rect[3]);
    }

    private void disableClip() {
        // reset the clip region to the maximum
        if (clipping < 1073741823)
            drawarea.setClipRect(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    //
    // Move the layers before another layer
    //
    void moveFront(Layer layer, Layer refLayer)
      { moveFront(layer, Math.max(0, layers.indexOf(refLayer))); }

    void moveBack(Layer layer, Layer refLayer) { 
        // Moving behind refLayer means taking the position just after it. An unknown refLayer
        // sends the layer to the very back.
        int refIndex = layers.indexOf(refLayer) + 1;
        if (refIndex <= 0)
            refIndex = layers.size();

        moveFront(layer, refIndex);
    }

    private void moveFront(Layer layer, int refIndex) {
        // refIndex is the Z-position to move to.

        // find its current index
        int layerIndex = layers.indexOf(layer);
        if ((layerIndex < 0) || (refIndex == layerIndex))
            // not found in this plot area, or already at the desired position - nothing to do
            return;

        layers.remove(layerIndex);

        // when the layer is removed, all layers behind it will shift one position forwards
        layers.add(refIndex - (refIndex > layerIndex ? 1 : 0), layer);
    }

    //
    // paint the stuff in front of data area.
    //
    void paintFront() {
        //
        // If edge color is not set, use no edge in 4Q mode, otherwise the default edge color.
        //
        int eColor = (edgeColor == -1) ? ((fourQMode != 0) ? -16777216 : -65535) : edgeColor;

        if ((xDepth == 0) && (yDepth == 0)) {
            // draw a standard frame
            drawarea.rect(x, y + height, x + width, y, eColor, -16777216);
        } else {
            // draw front corners for 3D borders
            drawarea.line(x + xDepth + width, y + height - yDepth, x + xDepth + width, y - yDepth,
                eColor);
            drawarea.line(x, y + height, x, y, eColor);
            drawarea.line(x, y + height, x + width, y + height, eColor);
            drawarea.line(x + width, y + height, x + xDepth + width, y - yDepth + height, eColor);
        }

        // draw the axes
        for (int i = axes.size() - 1; i >= 0; --i)
            getAxis(i).paint();

        // paint tick markers for axes
        paintMarks(true, xDepth, yDepth);
    }

    //
    // Paint the mark lines of all axes
    //
    private void paintMarks(boolean onTop, int xDepth, int yDepth) {
        for (int i = axes.size() - 1; i >= YAxis2Index + 1; --i)
            paintMarks(getAxis(i), onTop);

        // the right axis
        paintMarks(getRightAxis(), onTop);

        // then the left axis
        paintMarks(getLeftAxis(), onTop);

        // the x axes
        paintMarks(getTopAxis(), onTop);
        paintMarks(getBottomAxis(), onTop);
    }

    private void paintMarks(Axis axis, boolean onTop) {
        switch (axis.getOrientation()) {
            case 2:
                // bottom axis
                axis.drawMarkLinesV(x, y + height, height, xDepth, yDepth, onTop, false);
                break;

            case 4:
                // left axis
                axis.drawMarkLinesH(x, y + height, width, xDepth, yDepth, onTop, false);
                break;

            case 6:
                // right axis
                axis.drawMarkLinesH(x, y + height, width, xDepth, yDepth, onTop, onTop);
                break;

            case 8:
                // top axis
                axis.drawMarkLinesV(x, y + height, height, xDepth, yDepth, onTop, onTop);
                break;
        }
    }

    //
    // Paint the axis background zones.
    //
    private void paintZones(Axis axis) {
        if (axis.isVertical())
            axis.drawZonesH(x, y + height, width, xDepth, yDepth);
        else
            axis.drawZonesV(x, y + height, height, xDepth, yDepth);
    }

    //
    // The axes
    //
    Axis yAxis()
      { return getAxis(YAxisIndex); }

    Axis yAxis2()
      { return getAxis(YAxis2Index); }

    Axis xAxis()
      { return getAxis(XAxisIndex); }

    Axis xAxis2()
      { return getAxis(XAxis2Index); }

    //
    // Swap the left and right y-axis
    //
    void swapLR(boolean flag) {
        swapLRFlag = flag;
        updateAxisOrientation();
    }

    //
    // Swap the top and bottom x-axis
    //
    void swapTB(boolean flag) {
        swapTBFlag = flag;
        updateAxisOrientation();
    }

    //
    // Swap the x axes and y axis - rotate the chart by 90 degrees
    //
    void swapXY(boolean flag) {
        swapXYFlag = flag;
        updateAxisOrientation();
    }

    //
    // Make the x/y-axis cross at 0 instead of at min.
    //
    void setAxisAtOrigin(int zeroMode, int symmetryMode) {
        fourQMode = zeroMode;
        this.symmetryMode = symmetryMode;
    }

    //
    // Set the plot area position
    //
    void setPos(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;

        // Once the axes are laid out, a new position is pushed to the axes and layers right away
        // instead of waiting for another layout.
        if (hasLayoutAxes)
            // need to update the axis positions in case the layout is done
            layoutAxes();
    }

    //
    // Get the inner bounding box
    //
    public int getLeftX() {
        return x;
    }

    public int getTopY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRightX() {
        return getLeftX() + getWidth();
    }

    public int getBottomY() {
        return getTopY() + getHeight();
    }

    //
    // Get the coordinates from the data values
    //
    double getExactXCoor(double value)
      { return !swapXYFlag ? (x + xAxis().getExactCoor(value)) : (y + height - xAxis().getExactCoor(
        value)); }

    double getExactYCoor(double value, Axis axis) {
        axis = (null == axis) ? yAxis() : axis;
        return !swapXYFlag ? (y + height - axis.getExactCoor(value)) : (x + axis.getExactCoor(value));
    }

    //
    // Get the data values from the coordinates
    //
    double getExactXValue(double xCoor) {
        // find the min and max value of the x axis
        Axis axis = xAxis();
        double minV = axis.getMinValue();
        double maxV = axis.getMaxValue();

        // find the min and max pixel of the x axis
        return getExactValue(xCoor, getExactXCoor(minV), getExactXCoor(maxV), minV, maxV,
            axis.resolveScaleType() == 4);
    }

    double getExactYValue(double yCoor, Axis axis) {
        axis = (null == axis) ? yAxis() : axis;

        // find the min and max value of the y axis
        double minV = axis.getMinValue();
        double maxV = axis.getMaxValue();

        // find the min and max pixel of the y axis
        return getExactValue(yCoor, getExactYCoor(minV, axis), getExactYCoor(maxV, axis), minV,
            maxV, axis.resolveScaleType() == 4);
    }

    private double getExactValue(double coor, double minC, double maxC, double minV, double maxV,
        boolean isLog) {
        // finds the axis ratio where the pixel corresponds to the coor
        double ratio = 0.5;
        // When the axis spans zero pixels, any coordinate other than that single pixel cannot map
        // to a value, and 1.7E308 is returned instead. The pixel itself maps to the midpoint.
        if (maxC != minC)
            ratio = (coor - minC) / (maxC - minC);
        else if (coor != maxC)
            return 1.7E308;

        // then get the corresponding value
        return isLog ? (Math.pow(maxV / minV, ratio) * minV) : (ratio * (maxV - minV) + minV);
    }

    //
    // Set plot area style
    //
    public void setAltBgColor(boolean horizontal, int color1, int color2, int edgeColor) {
        isAltVertical = !horizontal;
        bgColor = color1;
        bgColor2 = color2;
        this.edgeColor = edgeColor;
    }

    public void setAltBgColor(boolean horizontal, int color1, int color2) {
        setAltBgColor(horizontal, color1, color2, -1);
    }

    public void setBackground(int color, int altBgColor, int edgeColor) {
        setAltBgColor(true, color, altBgColor, edgeColor);
    }

    public void setBackground(int color, int altBgColor) {
        setBackground(color, altBgColor, -1);
    }

    public void setBackground(int color) {
        setBackground(color, -1, -1);
    }

    public void set4QBgColor(int Q1Color, int Q2Color, int Q3Color, int Q4Color, int edgeColor) {
        // Each quadrant color is built by nesting zone colors split at zero, with x zones on the
        // outside and y zones on the inside.
        int color = container.xZoneColor(0, container.yZoneColor(0, Q3Color, Q2Color), container
            .yZoneColor(0, Q4Color, Q1Color));
        setBackground(color, -1, edgeColor);
    }

    public void set4QBgColor(int Q1Color, int Q2Color, int Q3Color, int Q4Color) {
        set4QBgColor(Q1Color, Q2Color, Q3Color, Q4Color, -1);
    }

    public void setBackground(String img, int align) {
        bgImage = img;
        bgImgAlign = align;
    }

    public void setBackground(String img) {
        setBackground(img, 5);
    }

    public void setBackground2(String img, int align) {
        setBackground(img, align);
    }

    public void setBackground2(String img) {
        setBackground(img);
    }

    public void setGridColor(int hGridColor, int vGridColor, int minorHGridColor, int minorVGridColor) {
        this.hGridColor = hGridColor;
        this.vGridColor = vGridColor;
        hGridColor2 = minorHGridColor;
        vGridColor2 = minorVGridColor;
    }

    public void setGridColor(int hGridColor, int vGridColor, int minorHGridColor) {
        setGridColor(hGridColor, vGridColor, minorHGridColor, -1);
    }

    public void setGridColor(int hGridColor, int vGridColor) {
        setGridColor(hGridColor, vGridColor, -1, -1);
    }

    public void setGridColor(int hGridColor) {
        setGridColor(hGridColor, -16777216, -1, -1);
    }

    public void setGridWidth(int hGridWidth, int vGridWidth, int minorHGridWidth, int minorVGridWidth) {
        this.hGridWidth = hGridWidth;
        this.vGridWidth = vGridWidth;
        hGridWidth2 = minorHGridWidth;
        vGridWidth2 = minorVGridWidth;
    }

    public void setGridWidth(int hGridWidth, int vGridWidth, int minorHGridWidth) {
        setGridWidth(hGridWidth, vGridWidth, minorHGridWidth, -1);
    }

    public void setGridWidth(int hGridWidth, int vGridWidth) {
        setGridWidth(hGridWidth, vGridWidth, -1, -1);
    }

    public void setGridWidth(int hGridWidth) {
        setGridWidth(hGridWidth, -1, -1, -1);
    }

    public void setGridAxis(Axis xGridAxis, Axis yGridAxis) {
        // A null argument leaves that axis unchanged instead of clearing it.
        if (xGridAxis != null)
            this.xGridAxis = xGridAxis;

        if (yGridAxis != null)
            this.yGridAxis = yGridAxis;
    }

    public void moveGridBefore(Layer layer) {
        if (layer != null) {
            int refIndex = layers.indexOf(layer);
            if (refIndex >= 0) {
                // The grid is placed just in front of the given layer: that layer and all entries
                // after it make up the gridZLevel back-most layers. An unknown or null layer
                // resets the level to 0.
                gridZLevel = layers.size() - refIndex;
                return;
            }
        }

        gridZLevel = 0;
    }

    public void moveGridBefore() {
        moveGridBefore(null);
    }

    void setClipping(int margin) {
        clipping = margin;
    }

    //
    // Pack width to a given amount of pixels
    //
    private void packWidth(int leftX, int rightX, int minWidth) {
        // nothing to pack if the available range is empty
        if (leftX >= rightX)
            return;

        minWidth = Math.max(1, minWidth);

        // the width of the left and right axis (tick labels and axis text)
        int leftWidth = getLeftAxis().getThickness();
        int rightWidth = getRightAxis().getThickness();

        // by how many pixels we need to extend left and right so that the plot area width will
        // be minWidth
        int deficitX = minWidth - (rightX - leftX - Math.abs(xDepth) - leftWidth - rightWidth);

        // if deficitX > 0, split it between the left and right sides in proportion to the axis
        // widths, or equally if both axes have no width.
        if (deficitX > 0) {
            // The deficit is split in proportion to axis thickness. In the example above, the left
            // side gets 20 * 40 / 60 = 13 and the right side gets the remaining 7. When both
            // thicknesses are zero, it is split in half.
            int leftAdjust = (leftWidth + rightWidth) == 0 ? (deficitX / 2) : (deficitX * leftWidth /
                (leftWidth + rightWidth));

            int rightAdjust = deficitX - leftAdjust;

            leftX -= leftAdjust;
            rightX += rightAdjust;
        }

        // update the plot area
        x = leftX + leftWidth + Math.max(0, -xDepth);

        int rightPlotAreaX = rightX - rightWidth - Math.max(0, xDepth);

        // The width is never allowed below 1 pixel, even if the axes take up all the space.
        width = Math.max(1, rightPlotAreaX - x);
    }

    //
    // Pack height to a given amount of pixels
    //
    private void packHeight(int topY, int bottomY, int minHeight) {
        // nothing to pack if the available range is empty
        if (topY >= bottomY)
            return;

        minHeight = Math.max(1, minHeight);

        // the height of the top and bottom axis (tick labels and axis text)
        int topWidth = getTopAxis().getThickness();
        int bottomWidth = getBottomAxis().getThickness();

        // by how many pixels we need to extend top and bottom so that the plot area height will
        // be minHeight
        int deficitY = minHeight - (bottomY - topY - Math.abs(yDepth) - topWidth - bottomWidth);

        // if deficitY > 0, split it between the top and bottom sides in proportion to the axis
        // heights, or equally if both axes have no height.
        if (deficitY > 0) {
            int topAdjust = (topWidth + bottomWidth) == 0 ? (deficitY / 2) : (deficitY * topWidth /
                (topWidth + bottomWidth));

            int bottomAdjust = deficitY - topAdjust;

            topY -= topAdjust;
            bottomY += bottomAdjust;
        }

        // update the plot area
        y = topY + topWidth + Math.max(0, yDepth);

        int bottomPlotAreaY = bottomY - bottomWidth - Math.max(0, -yDepth);

        height = Math.max(1, bottomPlotAreaY - y);
    }

    //
    // Pack the plot size as far as possible within the given margins, and reserve the given amount
    // of space for the axes.
    //
    void pack(int leftX, int topY, int rightX, int bottomY, int minWidth, int minHeight) {
        // update the axes to the current layout
        layoutAxes();

        packWidth(leftX, rightX, minWidth);
        packHeight(topY, bottomY, minHeight);

        // layout again with the packed size
        layoutAxes();
    }

    //
    // add a layer
    //
    Layer addLayer(Layer layer) {
        // New layers are inserted in front of the gridZLevel back-most layers, so those layers
        // stay behind the grid. The bound keeps the index within 0 to the layer count.
        layers.add(ase.bound(0, layers.size() - gridZLevel, layers.size()), layer);
        layersById.add(layer);
        // The layer id is its position in insertion order, which stays fixed even when moveFront
        // later changes the Z order.
        layer.init(layers.size() - 1, container, drawarea, formatter);
        return layer;
    }

    //
    // get layers by index
    //
    Layer getLayer(int index) {
        // Indexed by insertion order, while getLayerByZ counts from the front of the Z order.
        return (index < layers.size()) ? (Layer)layersById.get(index) : null;
    }

    //
    // get layers by Z-order
    //
    Layer getLayerByZ(int index) {
        // The list runs from front to back, so Z index 0 is the last entry.
        return (index < layers.size()) ? (Layer)layers.get(layers.size() - index - 1) : null;
    }

    //
    // get the number of layers
    //
    int getLayerCount() {
        return layers.size();
    }

    //
    // layout the legends for all layers
    //
    void layoutLegend() {
        for (int i = 0; i < layers.size(); ++i)
            ((Layer)layers.get(i)).layoutLegend();
    }

    //
    // layout the axes
    //
    void layoutAxes() {
        positionAxes();

        // If the axes are already laid out, only the positions need updating. Otherwise,
        // determine the data range and other parameters from all layers.
        if (!hasLayoutAxes) {
            // adjust the auto-scaling depending on the chart style
            int yAxisMode = (xyAxisMode == 1) ? 0 : xyAxisMode;
            int xAxisMode = (xyAxisMode == 3) ? 0 : xyAxisMode;

            // Mode 4 disables the 4Q override, so its zero-margin scaling applies even on axes
            // that cross at the origin.
            if (xyAxisMode != 4) {
                // In 4Q mode, use axis mode 2 for the axes that cross at the origin.
                if ((yAxisMode != 3) && ((fourQMode & 1) != 0))
                    yAxisMode = 2;

                if ((fourQMode & 2) != 0)
                    xAxisMode = 2;
            }

            //
            // Set default auto scaling for the axes depending on the axis mode
            //
            for (int i = 0; i < axes.size(); ++i) {
                Axis axis = getAxis(i);
                // XOR with swapXYFlag turns screen orientation into data role, so after a swap,
                // horizontal axes pick up the y-axis mode.
                switch (axis.isVertical() ^ swapXYFlag ? yAxisMode : xAxisMode) {
                    case 1:
                    case 2:
                        // 5% margin above and below range, 25% tick density for tight
                        // gridlines.
                        axis.setDefaultAutoScale(0.05, 0.05, 0.25);
                        break;

                    case 3:
                        // 10% margin above and below range, 0% tick density for tight
                        // gridlines.
                        axis.setDefaultAutoScale(0.1, 0.1, 0);
                        break;

                    case 4:
                        // 0% margin (extend to actual minimum and maximum), and 0% tick density
                        // for tight gridlines
                        axis.setDefaultAutoScale(0, 0, 0);
                        break;

                    default:
                        // 10% margin above and below range, 80% tick density for tight
                        // gridlines.
                        if (axis.isVertical() ^ swapXYFlag)
                            axis.setDefaultAutoScale(0.1, 0.1, 0.8);
                        else
                            // For x axis, the margin is 0%.
                            axis.setDefaultAutoScale(0, 0, 0);
                        break;
                }
            }

            //
            // Determine the overall min and max of layers for x-axis, y-axis and y2-axis
            //
            boolean xIsEnumerated = true;
            double minY = 1.69E308;
            double maxY = -1.69E308;
            boolean yIsPercentage = false;
            double minY2 = 1.69E308;
            double maxY2 = -1.69E308;
            boolean y2IsPercentage = false;

            double minX = 1.69E308;
            double maxX = -1.69E308;
            for (int i = 0; i < layers.size(); ++i) {
                Layer layer = (Layer)layers.get(i);
                minX = Math.min(minX, layer.getMinX());
                maxX = Math.max(maxX, layer.getMaxX());
                if (!layer.xIsEnumerated())
                    xIsEnumerated = false;

                // Once a percentage layer has claimed the axis, later layers no longer widen its
                // range.
                if (!yIsPercentage) {
                    if (layer.yIsPercentage(yAxis())) {
                        // If any layer wants to use percentage axis, then the axis will be set
                        // exclusively for percentage axis.
                        yIsPercentage = true;
                        minY = layer.getMinY(yAxis());
                        maxY = layer.getMaxY(yAxis());
                    } else {
                        minY = Math.min(minY, layer.getMinY(yAxis()));
                        maxY = Math.max(maxY, layer.getMaxY(yAxis()));
                    }
                }

                if (!y2IsPercentage) {
                    if (layer.yIsPercentage(yAxis2())) {
                        // If any layer wants to use percentage axis, then the axis will be set
                        // exclusively for percentage axis.
                        y2IsPercentage = true;
                        minY2 = layer.getMinY(yAxis2());
                        maxY2 = layer.getMaxY(yAxis2());
                    } else {
                        minY2 = Math.min(minY2, layer.getMinY(yAxis2()));
                        maxY2 = Math.max(maxY2, layer.getMaxY(yAxis2()));
                    }
                }
            }

            //
            // Make the data ranges symmetric about zero if required.
            //

            // use a common symmetric scale for the x and y ranges
            if (((symmetryMode & 16) != 0) || ((symmetryMode & 32) != 0)) {
                // A single magnitude shared by both x and y. For example, an x range of -3..5 and
                // a y range of -8..2 give a scale of max(8, 5) = 8, so both become -8..8.
                double scale = Math.max(Math.abs(Math.min(minX, minY)), Math.abs(Math.max(maxX, maxY)));
                // Bit 16 forces symmetry. Bit 32 applies it only when the range crosses zero,
                // meaning min * max < 0. A range with min greater than max, which happens when no
                // layer had data, is left alone.
                if ((minY <= maxY) && (((symmetryMode & 16) != 0) || (minY * maxY < 0))) {
                    maxY = scale;
                    minY = -maxY;
                }
                if ((minX <= maxX) && (((symmetryMode & 16) != 0) || (minX * maxX < 0))) {
                    maxX = scale;
                    minX = -maxX;
                }
            }

            // make the x range symmetric
            if (((symmetryMode & 1) != 0) || ((symmetryMode & 2) != 0)) {
                if ((minX <= maxX) && (((symmetryMode & 1) != 0) || (minX * maxX < 0))) {
                    maxX = Math.max(Math.abs(minX), Math.abs(maxX));
                    minX = -maxX;
                }
            }

            // make the y range symmetric
            if (((symmetryMode & 4) != 0) || ((symmetryMode & 8) != 0)) {
                if ((minY <= maxY) && (((symmetryMode & 4) != 0) || (minY * maxY < 0))) {
                    maxY = Math.max(Math.abs(minY), Math.abs(maxY));
                    minY = -maxY;
                }
            }

            //
            // Set default auto-scale
            //

            // x axes
            autoScaleXAxes(xIsEnumerated, minX, maxX);

            // y axis
            autoScaleYAxis(yAxis(), yIsPercentage, minY, maxY);
            autoScaleYAxis(yAxis2(), y2IsPercentage, minY2, maxY2);

            // extra axes
            autoScaleExtraAxes(minX, maxX);

            // sync the layout of the axes
            syncAxis();

            // The axes are laid out.
            hasLayoutAxes = true;
        }

        // Update axis positions in 4Q axis mode.
        layout4QAxes();
    }

    //
    // get ready for plotting
    //
    void layoutChart() {
        layoutAxes();
        layoutLayers();
    }

    //
    // update axis orientation based on LR, TB, and XY flags
    //
    private void updateAxisOrientation() {
        // Orientation codes are 2 for bottom, 8 for top, 4 for left and 6 for right. Each getter
        // resolves the swap flags, so the standard axes are reassigned whenever a flag changes.
        getBottomAxis().setOrientation(2);
        getTopAxis().setOrientation(8);
        getLeftAxis().setOrientation(4);
        getRightAxis().setOrientation(6);
    }

    //
    // Set the layer sizes and the axis reference positions and lengths
    //
    private void positionAxes() {
        // compute pixel coordinates
        xDepth = 0;
        yDepth = 0;
        for (int i = 0; i < layers.size(); ++i) {
            // layout layers
            Layer layer = (Layer)layers.get(i);
            layer.setSize(x + xDepth, y - yDepth, width, height, swapXYFlag);

            // get the 3D depth from the layers
            xDepth += layer.getDepthX();
            yDepth += layer.getDepthY();
        }

        // compute the axis positions
        for (int i = 0; i < axes.size(); ++i) {
            Axis axis = getAxis(i);
            switch (axis.getOrientation()) {
                case 2:
                    // bottom axis
                    axis.setRefPos(x, y + height);
                    break;

                case 4:
                    // left axis
                    axis.setRefPos(x, y + height);
                    break;

                case 6:
                    // right axis
                    axis.setRefPos(x + width + xDepth, y + height - yDepth);
                    break;

                case 8:
                    // top axis
                    axis.setRefPos(x + xDepth, y - yDepth);
                    break;
            }

            // Set length
            axis.setLength(axis.isVertical() ? height : width);
        }
    }

    //
    // auto-scale the x-axes
    //
    private void autoScaleXAxes(boolean xIsEnumerated, double minX, double maxX) {
        // For the indent of double x-axis, make them consistent
        if ((xAxis().getIndent() == -1) && (xAxis2().getIndent() != -1))
            xAxis().setIndent(xAxis2().getIndent() == 1);

        if ((xAxis2().getIndent() == -1) && (xAxis().getIndent() != -1))
            xAxis2().setIndent(xAxis().getIndent() == 1);

        int bs = xAxis().getScaleType();
        int ts = xAxis2().getScaleType();

        // axes with scale type 0 are not visible
        xAxis().setVisible(bs != 0);
        xAxis2().setVisible(ts != 0);

        // For enumerated scales, include the existing range of the axis
        if (bs == 2) {
            minX = Math.min(minX, Math.min(xAxis().getMinValue(), xAxis().getMaxValue()));
            maxX = Math.max(maxX, Math.max(xAxis().getMinValue(), xAxis().getMaxValue()));
        }

        if (ts == 2) {
            minX = Math.min(minX, Math.min(xAxis2().getMinValue(), xAxis2().getMaxValue()));
            maxX = Math.max(maxX, Math.max(xAxis2().getMinValue(), xAxis2().getMaxValue()));
        }

        //
        // Pass the combined range to the enumerated axes
        //
        if (bs == 2)
            xAxis().setEnumScale(minX, maxX);

        if (ts == 2)
            xAxis2().setEnumScale(minX, maxX);

        // Scale types 0, 6 and 7 mean the x2-axis does not drive its own scale, so it follows the
        // x-axis in the else branch.
        if ((ts != 0) && (ts != 6) && (ts != 7)) {
            //
            // The x2-axis has its own scale.
            //
            if ((bs != 0) && (bs != 6) && (bs != 7)) {
                // both axes have their own scale
                layoutAxis(xAxis(), false, minX, maxX);
                layoutAxis(xAxis2(), false, minX, maxX);
            } else {
                // the x-axis follows the x2-axis
                layoutAxis(xAxis2(), false, minX, maxX);

                // copy the x2-axis range unless the x-axis uses scale type 6 or 7
                if ((bs != 6) && (bs != 7))
                    xAxis().setLinearScale(xAxis2().getMinValue(), xAxis2().getMaxValue(), 1.7E308);

                xAxis().layout(minX, maxX);
            }
        } else {
            //
            // The x2-axis has no scale of its own, so the x-axis determines the layout.
            //
            if ((bs == 0) && (xIsEnumerated))
                xAxis().setEnumScale(minX, maxX);

            layoutAxis(xAxis(), false, minX, maxX);

            //
            // copy the x-axis range unless the x2-axis uses scale type 6 or 7
            //
            if ((ts != 6) && (ts != 7))
                xAxis2().setLinearScale(xAxis().getMinValue(), xAxis().getMaxValue(), 1.7E308);

            layoutAxis(xAxis2(), false, minX, maxX);
        }
    }

    //
    // Auto-scale a y-axis using the given data range
    //
    private void autoScaleYAxis(Axis axis, boolean yIsPercentage, double minY, double maxY) {
        if (yIsPercentage)
          fixPercentageScale(axis);

        // An axis with no data has min greater than max from the initial sentinels, and it is
        // hidden.
        axis.setVisible(minY <= maxY);
        layoutAxis(axis, true, minY, maxY);
    }

    private void layoutAxis(Axis axis, boolean isY, double minV, double maxV) {
        //
        // In case of logarithmic scale, we need to estimate the smallest positive (or the
        // largest negative) values.
        //
        int scaleType = axis.getScaleType();
        if (((scaleType == 0) || (scaleType == 1)) &&
            axis.isLogScale()) {
            // A log axis cannot span zero, so only the side with the larger magnitude is kept. For
            // example, -5..100 becomes 0..100.
            if ((minV < 0) && (maxV > 0)) {
                // The axis range includes 0
                if (maxV >= -minV)
                    // keep the positive values
                    minV = 0;
                else
                    // keep the negative values
                    maxV = 0;
            }

            if (minV == 0) {
                // Estimate using scaled max value - need to check all positive data values
                minV = maxV / 10000.0;

                for (int i = 0; i < layers.size(); ++i) {
                    Layer layer = (Layer)layers.get(i);
                    minV = Math.min(minV, isY ? layer.getPosMinY(axis) : layer.getPosMinX());
                }
            } else if (maxV == 0) {
                // Estimate using scaled min
                maxV = minV / 10000.0;

                for (int i = 0; i < layers.size(); ++i) {
                    Layer layer = (Layer)layers.get(i);
                    maxV = Math.max(maxV, isY ? layer.getNegMaxY(axis) : layer.getNegMaxX());
                }
            }
        }

        // layout the axis
        axis.layout(minV, maxV);
    }

    //
    // Configure an axis for percentage data
    //
    private void fixPercentageScale(Axis axis) {
        // Percentage data gets zero margins unless the axis already has a scale of its own.
        if (axis.getScaleType() == 0)
            axis.setAutoScale(0, 0, 0);

        // use a percentage label format if no format is set
        if (ase.isEmpty(axis.getLabelFormat()))
            axis.setLabelFormat("{value}%");
    }

    //
    // Auto-scale extra axes (that is, axes that are not x-axis, x2-axis, y-axis and y2-axis)
    //
    private void autoScaleExtraAxes(double minX, double maxX) {
        // Index 4 onward holds the extra axes. The first four are the standard x, x2, y and y2
        // axes.
        for (int i = 4; i < axes.size(); ++i) {
            // auto-scale each extra axis
            Axis axis = (Axis)axes.get(i);
            if (swapXYFlag ^ axis.isVertical()) {
                //
                // This is a y axis
                //
                double minV = 1.7E308;
                double maxV = -1.7E308;
                boolean percentAxis = false;
                for (int j = 0; j < layers.size(); ++j) {
                    // The data range for this extra axis is the min and max of all layers attached
                    // to it
                    Layer layer = (Layer)layers.get(j);
                    if (layer.yIsPercentage(axis)) {
                        // If any layer wants to use percentage axis, then the axis will be set
                        // exclusively for percentage axis.
                        fixPercentageScale(axis);
                        minV = layer.getMinY(axis);
                        maxV = layer.getMaxY(axis);
                        // The first percentage layer fixes the range of this extra axis, and later
                        // layers are ignored.
                        break;
                    } else {
                        minV = Math.min(minV, layer.getMinY(axis));
                        maxV = Math.max(maxV, layer.getMaxY(axis));
                    }
                }

                layoutAxis(axis, true, minV, maxV);
            } else {
                //
                // This is a x axis
                //
                if (axis.getScaleType() == 0)
                    // use the same scale as the x axis
                    axis.setLinearScale(xAxis().getMinValue(), xAxis().getMaxValue(), 1.7E308);

                // If the x-axis has an indent setting and the extra axis does not, use the
                // indent of the x-axis.
                if ((xAxis().getIndent() != -1) && (axis.getIndent() == -1))
                    axis.setIndent(xAxis().getIndent() == 1);

                layoutAxis(axis, false, minX, maxX);
            }
        }
    }

    //
    // synchronize layouts of parallel axes.
    //
    private void syncAxis() {
        for (int i = 0; i < axes.size(); ++i)
            getAxis(i).syncLayout();
    }

    // Update the axis positions in 4Q mode
    private void layout4QAxes() {
        if (fourQMode == 0)
            return;

        Axis hAxis = swapXYFlag ? yAxis() : xAxis();
        Axis vAxis = swapXYFlag ? xAxis() : yAxis();

        // find the zero points of the axes
        double v0 = chooseZeroInRange(vAxis.getMinValue(), vAxis.getMaxValue());
        double h0 = chooseZeroInRange(hAxis.getMinValue(), hAxis.getMaxValue());
        int v0Coor = (int)Math.round(swapXYFlag ? getExactXCoor(v0) : getExactYCoor(v0, yAxis()));
        int h0Coor = (int)Math.round(swapXYFlag ? getExactYCoor(h0, yAxis()) : getExactXCoor(h0));

        // Bit 1 of fourQMode moves the horizontal axis and bit 2 moves the vertical one when
        // unswapped. A swap exchanges which bit controls which axis.
        boolean needMoveH = (fourQMode & (swapXYFlag ? 2 : 1)) != 0;
        boolean needMoveV = (fourQMode & (swapXYFlag ? 1 : 2)) != 0;

        // place the horizontal axis at the zero point of the vertical axis
        if (needMoveH) {
            // If the crossing falls on the top edge, the axis is treated as a top axis so that its
            // labels are not drawn inside the plot.
            hAxis.setOrientation((v0Coor == y) ? 8 : 2);
            hAxis.setRefPos(x, v0Coor);

            // if the horizontal axis is not at top or bottom, set its intersections with the
            // vertical axes
            if ((v0Coor != y) && (v0Coor != y + height)) {
                // Integer.MAX_VALUE means no intersection. It is used when the axis to cross with
                // is hidden.
                int intersection1 = Integer.MAX_VALUE;
                if (vAxis.getVisible()) {
                    if (needMoveV)
                        intersection1 = h0Coor;
                    else
                        intersection1 = (vAxis == getLeftAxis()) ? x : (x + width);
                }

                int intersection2 = Integer.MAX_VALUE;
                if (vAxis == getLeftAxis())
                    intersection2 = getRightAxis().getVisible() ? (x + width) : Integer.MAX_VALUE;
                else
                    intersection2 = getLeftAxis().getVisible() ? x : Integer.MAX_VALUE;

                hAxis.setIntersection(intersection1, intersection2);
            }
        }

        // place the vertical axis at the zero point of the horizontal axis
        if (needMoveV) {
            // Likewise, a crossing at the right edge makes this a right axis.
            vAxis.setOrientation((h0Coor == x + width) ? 6 : 4);
            vAxis.setRefPos(h0Coor, y + height);

            // if the vertical axis is not at left or right, set its intersections with the
            // horizontal axes
            if ((h0Coor != x) && (h0Coor != x + width)) {
                int intersection1 = Integer.MAX_VALUE;
                if (hAxis.getVisible()) {
                    if (needMoveH)
                        intersection1 = v0Coor;
                    else
                        intersection1 = (hAxis == getBottomAxis()) ? (y + height) : y;
                }

                int intersection2 = Integer.MAX_VALUE;
                if (hAxis == getBottomAxis())
                    intersection2 = getTopAxis().getVisible() ? y : Integer.MAX_VALUE;
                else
                    intersection2 = getBottomAxis().getVisible() ? (y + height) : Integer.MAX_VALUE;

                vAxis.setIntersection(intersection1, intersection2);
            }
        }
    }

    //
    // Layout all layers
    //
    private void layoutLayers() {
        for (int i = 0; i < layers.size(); ++i)
            ((Layer)layers.get(i)).layoutChart();
    }

    //
    // Get image map
    //
    String getHTMLImageMap(String url, String queryFormat, String extraAttr, int offsetX, int offsetY) {
        if (layers.size() == 0)
          return null;

        // With a single layer its result is returned as is, including null. With several layers,
        // null results are skipped and the rest are joined.
        if (layers.size() == 1)
            return ((Layer)layers.get(0)).getHTMLImageMap(url, queryFormat, extraAttr, offsetX,
                offsetY);

        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < layers.size(); ++i) {
            String imageMap = ((Layer)layers.get(i)).getHTMLImageMap(url, queryFormat, extraAttr,
                offsetX, offsetY);
            if (imageMap != null)
                buffer.append(imageMap);
        }

        return buffer.toString();
    }

    void JSONize(JSONBuilder b) {
        Axis axis;
        Layer layer;

        // axes
        b.attr("axes").startArray();
        // Stops at the first index where getAxis returns null, which happens once the index
        // reaches the axis count.
        for (int i = 0; (axis = getAxis(i)) != null; ++i)
            axis.JSONize(b);
        b.endArray();

        // layers
        b.attr("layers").startArray();
        // Layers are written front to back.
        for (int i = 0; (layer = getLayerByZ(i)) != null; ++i)
            layer.JSONize(b);
        b.endArray();

        // plotarea
        b.attr("plotarea").startObj();
        b.av("x", getLeftX()).av("y", getTopY()).av("w", getWidth()).av("h", getHeight());
        b.endObj();
    }

    // Choose zero in a range - a helper to layout4QAxes
    private double chooseZeroInRange(double low, double high) {
        // When low <= 0 <= high, 0 is the best choice. Otherwise, if low, high > 0, choose the
        // smaller of low and high as the zero point. If low, high < 0, choose the larger of low and
        // high as the zero point.
        if (ase.isBound(low, 0, high))
            return 0;

        return (low > 0) ? Math.min(low, high) : Math.max(low, high);
    }
}
