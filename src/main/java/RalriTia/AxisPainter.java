package RalriTia;

import java.util.Arrays;
import java.util.Vector;

///
/// [Internal] Draws an axis, including its ticks, labels, marks, zones and title.
///

class AxisPainter
{
    //
    // The default query format used in image maps.
    //
    private static final String defaultQuery = "value={value}&label={label}";

    //
    // Displacement between an axis title and the axis position. In pixels.
    //
    private int titleOffset = 3;

    //
    // The list of marks for the axis.
    //
    private Vector marks = new Vector();

    //
    // The list of zones for the axis.
    //
    private Vector zones = new Vector();

    //
    /// Represents a zone in the axis
    //
    private static class Zone
    {
        Zone(double startValue, double endValue, int color)
        {
            this.startValue = startValue;
            this.endValue = endValue;
            this.color = color;
        }

        double startValue;
        double endValue;
        int color;
    }

    //
    // [Internal] Represents a range
    //
    private static class Span
    {
        Span(int p1, int p2)
        {
            this.p1 = p1;
            this.p2 = p2;
        }

        int p1;
        int p2;
    }

    //
    // Is the axis a color axis (none of its labels have lines and its tick are on the inside)
    //
    boolean isColorAxis = false;

    //
    // The location of the axis on the chart
    //
    private int refX = 0;
    private int refY = 0;
    private int refZ = 0;

    private int offsetX = 0;
    private int offsetY = 0;
    private int offsetZ = 0;

    //
    // The alignment of the axis
    //
    private int axisAlign = 5;

    private double axisAngle = 0;

    //
    // Where the axis intersects with another axis.
    //
    private int intersection1 = Integer.MAX_VALUE;
    private int intersection2 = Integer.MAX_VALUE;

    //
    // Set to true if the axis itself is visible
    //
    private boolean isVisible = false;

    //
    // The drawing attributes
    //
    private int axisColor = -65535;
    private int axisWidth = 1;
    private int labelOffset = 1;
    private int majorTickLen = 4;
    private int minorTickLen = 3;
    private int majorTickColor = -65535;
    private int minorTickColor = -1;
    private int majorTickWidth = 1;
    private int minorTickWidth = -1;

    // The default font for the labels.
    private TextBoxImpl2 labelPrototype;

    // The axis title
    private AxisTitle title;

    //
    // Get/set if the axis is a color axis
    //
    void setColorAxisMode(boolean colorAxis)
    {
        isColorAxis = colorAxis;
    }

    //
    // Set the visibility of the axis itself.
    //
    void setVisible(boolean visible)
    {
        isVisible = visible;
    }

    //
    // Get whether the axis is visible or not. An axis with marks or a title is always visible.
    //
    boolean getVisible()
    {
        // Marks or a non-empty title force the axis to count as visible even after
        // setVisible(false).
        return isVisible || (marks.size() > 0) || (!title.isEmpty());
    }

    //
    /// Set the location (reference position) of the axis.
    //
    /// <p>x</p> The x coordinate of the axis reference position.
    /// <p>y</p> The y coordinate of the axis reference position.
    /// <p>z</p> The z coordinate of the axis reference position.
    //
    void setRefPos(int x, int y, int z)
    {
        refX = x;
        refY = y;
        refZ = z;
    }
    
    //
    /// Set the offset of the axis in the x and y direction (in pixels).
    //
    /// <p>x</p> The x offset of the axis reference position.
    /// <p>y</p> The y offset of the axis reference position.
    //
    void setOffset(int x, int y)
    {
        offsetX = x;
        offsetY = y;
    }

    //
    // Get the x-coordinate of the axis origin.
    //
    int getOriginX()
    {
        return refX + offsetX;
    }

    //
    // Get the y-coordinate of the axis origin.
    //
    int getOriginY()
    {
        return refY + offsetY;
    }

    //
    // Get the 3D coordinate of the origin of the axis.
    //
    private ThreeDEngine.Point3D getOrigin3D()
    {
        return new ThreeDEngine.Point3D(getOriginX(), getOriginY(), refZ + offsetZ);
    }

    //
    // Set the alignment of the axis.
    //
    void setAlignment(int align)
    {
        axisAlign = align;
    }

    //
    // Get the alignment of the axis.
    //
    int getAlignment()
    {
        return axisAlign;
    }

    //
    // Test if the axis is a vertical axis.
    //
    boolean isVertical()
    {
        // Alignment 4 and 6 are vertical, 5 is radial, and every other value is treated as
        // horizontal.
        return (axisAlign == 4) || (axisAlign == 6);
    }

    //
    // Test if the axis is a horizontal axis.
    //
    private boolean isHorizontal()
    {
        return !isVertical() && !isRadial();
    }

    //
    // Test if the axis is radial axis
    //
    private boolean isRadial()
    {
        return axisAlign == 5;
    }

    //
    /// Set the intersection points for the axis.
    //
    /// <p>first</p> The coordinate of the first intersection point.
    /// <p>second</p> The coordinate of the second intersection point.
    //
    void setIntersection(int first, int second)
    {
        intersection1 = first;
        intersection2 = second;
    }

    //
    // Set the angle inclination of the axis.
    //
    void setAngle(double angle)
    {
        axisAngle = ase.pmod(angle, 360);
    }

    //
    // Set all the colors of the axis.
    //
    void setColors(int axisColor, int labelColor, int titleColor, int tickColor)
    {
        // A title color of -1 falls back to the label color, and a tick color of -1 falls back to
        // the axis color.
        if (titleColor == -1)
            titleColor = labelColor;
        if (tickColor == -1)
            tickColor = axisColor;

        this.axisColor = axisColor;
        labelPrototype.setFontColor(labelColor);
        this.title.setFontColor(titleColor);
        majorTickColor = tickColor;
    }

    //
    /// Set the line width of the axis.
    //
    /// <p>width</p> The line width of the axis.
    //
    void setWidth(int width)
    {
        axisWidth = width;
    }

    //
    /// Get the line width of the axis.
    //
    /// <returns>The line width of the axis.</returns>
    //
    int getWidth()
    {
        return axisWidth;
    }

    //
    /// Set the tick lengths on the axis.
    //
    /// <p>majorTickLen</p> The major tick length on the axis, in pixels.
    //
    void setTickLength(int majorTickLen)
    {
        this.majorTickLen = majorTickLen;
        // A minor tick is half the major tick rounded away from zero. For example, 4 gives 2, 5
        // gives 3, and -5 gives -3.
        if (majorTickLen >= 0)
            this.minorTickLen = (majorTickLen + 1) /2;
        else
            this.minorTickLen = (majorTickLen - 1) /2;   
    }
    
    //
    /// Set the tick lengths on the axis.
    //
    /// <p>majorTickLen</p> The major tick length on the axis, in pixels.
    /// <p>minorTickLen</p> The minor tick length on the axis, in pixels.
    //
    void setTickLength(int majorTickLen, int minorTickLen)
    {
        this.majorTickLen = majorTickLen;
        this.minorTickLen = minorTickLen;
    }

    //
    /// Set the tick line width on the axis.
    //
    /// <p>majorTickWidth</p> The major tick line width on the axis.
    /// <p>minorTickWidth</p> The minor tick line width on the axis.
    //
    void setTickWidth(int majorTickWidth, int minorTickWidth)
    {
        this.majorTickWidth = majorTickWidth;
        this.minorTickWidth = minorTickWidth;
    }

    //
    /// Set the color on major and minor ticks on the axis.
    //
    /// <p>majorTickColor</p> The major tick color on the axis.
    /// <p>minorTickColor</p> The minor tick color on the axis.
    //
    void setTickColor(int majorTickColor, int minorTickColor)
    {
        this.majorTickColor = majorTickColor;
        this.minorTickColor = minorTickColor;
    }

    //
    /// Draw a tick on the axis.
    //
    /// <p>g</p> The drawing surface.
    /// <p>tickCoor</p> The position of the tick on the axis.
    /// <p>minorTick</p> True to draw a minor tick. False to draw a major tick.
    //
    private void drawTick(DrawArea g, int tickCoor, boolean minorTick)
    {
        int tickLen = minorTick ? minorTickLen : majorTickLen;
        // A minor tick color or width of -1 means "use the major tick value".
        int tickColor = minorTick ? (minorTickColor != -1 ? minorTickColor : majorTickColor) :
            majorTickColor;
        int tickWidth = minorTick ? (minorTickWidth != -1 ? minorTickWidth : majorTickWidth) :
            majorTickWidth;

        drawTick(g, tickCoor, tickLen, tickColor, tickWidth);
    }

    //
    /// [Internal] Draw a tick on the axis
    //
    private void drawTick(DrawArea g, int tickCoor, int tickLen, int tickColor, int tickWidth)
    {
        // An alpha byte of 0xff marks a transparent color here; such ticks, zero-length ticks and
        // zero-width ticks are skipped.
        if ((tickColor == 0xff000000) || (tickLen == 0) || (tickWidth == 0))
            return;

        //
        // The direction of the tick relative to the axis.
        //
        int textPolarity = (axisAlign == 4) || (axisAlign == 8) ? -1 : 1;

        //
        // The color axis is a bit a special case where its tick is inside the plot area
        //
        if (isVertical())
        {
            int x1 = getOriginX();
            // A normal axis starts its tick one pixel off the stem so the tick does not overdraw
            // it. A color axis instead pulls the tick's far end back by one pixel, which keeps it
            // inside the plot area.
            if (!isColorAxis)
                x1 += tickLen > 0 ? textPolarity : -textPolarity;
            int x2 = getOriginX() + tickLen * textPolarity;
            if (isColorAxis)
                x2 -= tickLen > 0 ? textPolarity : -textPolarity;
            // DrawArea.line is given ordered endpoints, so the drawn segment does not depend on
            // the tick's sign.
            g.line(Math.min(x1, x2), getOriginY() - tickCoor, Math.max(x1, x2),
                getOriginY() - tickCoor, tickColor, tickWidth);
        }
        else
        {
            int y1 = getOriginY();
            if (!isColorAxis)
                y1 += tickLen > 0 ? textPolarity : -textPolarity;
            int y2 = getOriginY() + tickLen * textPolarity;
            if (isColorAxis)
                y2 -= tickLen > 0 ? textPolarity : -textPolarity;
            g.line(getOriginX() + tickCoor, Math.max(y1, y2), getOriginX() + tickCoor, Math.min(y1,
                y2), tickColor, tickWidth);
        }
    }

    //
    /// [Internal] Draw a tick on the axis (radial axis usage)
    //
    private void drawTickR(DrawArea g, double tickCoor, double sinAngle, double cosAngle, boolean
        minorTick)
    {
        int tickLen = minorTick ? minorTickLen : majorTickLen;
        int tickColor = minorTick ? (minorTickColor != -1 ? minorTickColor : majorTickColor) :
            majorTickColor;
        int tickWidth = minorTick ? (minorTickWidth != -1 ? minorTickWidth : majorTickWidth) :
            majorTickWidth;

        drawTickR(g, tickCoor, sinAngle, cosAngle, tickLen, tickColor, tickWidth);
    }

    //
    /// [Internal] Draw a tick on the axis (radial axis usage)
    //
    private void drawTickR(DrawArea g, double tickCoor, double sinAngle, double cosAngle, int
        tickLen, int tickColor, int tickWidth)
    {
        if ((tickColor == 0xff000000) || (tickLen == 0) || (tickWidth == 0))
            return;

        // The tick starts at distance tickCoor along the axis direction (sin, -cos) and runs
        // perpendicular to it along (cos, sin).
        double tickStartX = getOriginX() + tickCoor * sinAngle;
        double tickStartY = getOriginY() - tickCoor * cosAngle;

        g.line(tickStartX, tickStartY, tickStartX + tickLen * cosAngle, tickStartY + tickLen *
            sinAngle, tickColor, tickWidth);
    }

    //
    /// [Internal] Draw a tick on the axis (3D usage)
    //
    private void drawTick3D(ThreeDEngine e3d, DrawArea g, double tickCoor, boolean minorTick, int
        wallThickness)
    {
        //
        // The 3D ticks (including the 3D walls) are longer by "wallThickness".
        //
        int majorTickLen = this.majorTickLen + wallThickness;
        // Minor ticks gain only half the wall thickness. For example, a wall of 6 makes a major
        // tick of 4 become 10, and a minor tick of 3 become 6.
        int minorTickLen = this.minorTickLen + wallThickness / 2;

        int tickLen = minorTick ? minorTickLen : majorTickLen;
        int tickColor = minorTick ? (minorTickColor != -1 ? minorTickColor : majorTickColor) :
            majorTickColor;
        int tickWidth = minorTick ? (minorTickWidth != -1 ? minorTickWidth : majorTickWidth) :
            majorTickWidth;

        drawTick3D(e3d, g, tickCoor, tickLen, tickColor, tickWidth);
    }

    //
    /// [Internal] Draw a tick on the axis (3D usage)
    //
    private void drawTick3D(ThreeDEngine e3d, DrawArea g, double tickCoor, int tickLen, int
        tickColor, int tickWidth)
    {
        if ((tickColor == 0xff000000) || (tickLen == 0) || (tickWidth == 0))
            return;

        ThreeDEngine.Point3D tickStart = getAxisVector().mul(tickCoor);
        ThreeDEngine.Point3D tickEnd = getTickVector(e3d).mul(tickLen).add(tickStart, 1);
        rawLine(e3d, g, tickStart, tickEnd, tickColor, tickWidth);
    }

    //
    // [Internal] Get the axis vector.
    //
    private ThreeDEngine.Point3D getAxisVector()
    {
        switch (Math.abs(axisAlign))
        {
            case 1:
                return new ThreeDEngine.Point3D(1, 0, 0);

            case 2:
            case 3:
                return new ThreeDEngine.Point3D(0, 1, 0);

            case 4:
                return new ThreeDEngine.Point3D(0, 0, -1);

            default:
                return new ThreeDEngine.Point3D(0, 0, 0);
        }
    }

    //
    // [Internal] Get the tick vector.
    //
    private ThreeDEngine.Point3D getTickVector(ThreeDEngine e3d)
    {
        switch (Math.abs(axisAlign))
        {
            case 1:
            case 4:
                //
                // The tick is in the y direction, pointing away from the reference position
                //
                return new ThreeDEngine.Point3D(0, (refY == 0) ? -1 : 1, 0);

            case 2:
                //
                // The tick is in the x direction
                //
                return new ThreeDEngine.Point3D(-ase.sign(axisAlign), 0, 0);

            case 3:
                //
                // The tick is in the z direction
                //
                return new ThreeDEngine.Point3D(0, 0, -ase.sign(axisAlign));

            default:
                return new ThreeDEngine.Point3D(0, 0, 0);
        }
    }

    //
    // Draw marks in the axis.
    //
    private void drawMarks(DrawArea g, Axis axis, boolean polarity, boolean horizontal)
    {
        for (int m = 0; m < marks.size(); ++m)
        {
            Mark mark = (Mark) marks.get(m);
            if ((mark.textAsTicks || isColorAxis) && mark.isInRange())
            {
                // Draw the tick
                drawTick(g, axis.getCoor(mark.value), majorTickLen, mark.tickColor, mark.lineWidth);

                // Draw the text
                if (mark.hasVisibleText())
                    mark.paint(g, getInnerLabelAlignHV(mark, polarity, horizontal));
            }
        }
    }

    //
    // Draw marks in the axis (radial axis usage)
    //
    private void drawMarksR(DrawArea g, Axis axis, double sinAngle, double cosAngle, int
        clockwise)
    {
        for (int m = 0; m < marks.size(); ++m)
        {
            Mark mark = (Mark) marks.get(m);
            if (mark.isInRange())
            {
                // Draw the tick
                drawTickR(g, axis.getExactCoor(mark.value), sinAngle, cosAngle, majorTickLen,
                    mark.tickColor, mark.lineWidth);

                // Draw the text
                if (mark.hasVisibleText())
                    mark.paint(g, getInnerLabelAlignR(mark, clockwise));
            }
        }
    }

    //
    // Draw marks in the axis (3D usage)
    //
    private void drawMarks3D(ThreeDEngine e3d, DrawArea g, Axis axis)
    {
        for (int m = 0; m < marks.size(); ++m)
        {
            Mark mark = (Mark) marks.get(m);
            if (mark.isInRange() && mark.hasVisibleText())
            {
                // Draw the tick
                drawTick3D(e3d, g, axis.getCoor(mark.value), majorTickLen, mark.tickColor,
                    mark.lineWidth);

                // Draw the text (no need to call "getInnerLabelAlignHV" in 3D mode)
                mark.paint(g);
            }
        }
    }

    //
    // Move a text box to the axis labelling position.
    //
    private void moveLabelTo(TextBoxImpl2 t, int x, int y, int align)
    {
        t.setOrigin(getOriginX() + x, getOriginY() + y, align);
    }

    //
    // Given the axis angle, choose one of the 3 possible alignments.
    //
    private int chooseAlignment(double angle, int axisPos, int q1Pos, int q2Pos)
    {
        // Angles are folded to [0, 180). Angles within 15 degrees of the axis direction or of its
        // perpendicular keep axisPos, and the 15 to 75 and 105 to 165 bands choose the corner
        // alignments.
        angle = ase.pmod(angle, 180);
        if ((angle > 15) && (angle < 75))
            return q1Pos;
        else if ((angle > 105) && (angle < 165))
            return q2Pos;
        else
            return axisPos;
    }

    //
    // Given the axis angle, choose one of the 'top', 'right', 'bottom', 'left' alignments.
    // Suppose these alignments are at clockwise index 0, 1,2, 3 respectively.
    //
    private int chooseAlignment(double angle, int clockWiseIndex)
    {
        //
        // Get the angle range of [0, 360)
        //
        angle = ase.pmod(angle, 360);

        //
        // Use the angle to decide if the index need to be incremented.
        //
        if (angle > 15)
            ++clockWiseIndex;
        if (angle >= 165)
            ++clockWiseIndex;
        if (angle > 195)
            ++clockWiseIndex;
        if (angle >= 345)
            ++clockWiseIndex;

        //
        // Choose the alignment based on the clockwise index.
        //
        switch (clockWiseIndex % 4)
        {
            case 0: return 8;
            case 1: return 6;
            case 2: return 2;
            default:return 4;
        }
    }

    //
    // Tests if the coordinate is at an intersection point.
    //
    private boolean isIntersection(int coor)
    {
        // A coordinate within about one pixel of either intersection counts as one; MAX_VALUE
        // means "no intersection" and never matches realistic coordinates.
        if ((Math.abs((double)coor - intersection1) <= 1.001) || (Math.abs((double)coor -
            intersection2) <= 1.001))
            return true;
        else
            return false;
    }

    //
    // Layout a label at a vertical orientation.
    //
    private void layoutLabelV(Axis axis, TextBoxImpl2 t, int x, int y, boolean polarity)
    {
        int labelAlign = getOuterLabelAlignHV(t, polarity, false);
        int labelOffsetY = 0;
        int fontAdj = (((int)t.getFontHeight() + 1) / 2);

        //
        // For rotated labels anchored at a corner, shift the label by half the font height so
        // that it stays aligned with the tick.
        //
        switch (labelAlign)
        {
            case 1:
            case 3:
                labelOffsetY += fontAdj;
                break;

            case 7:
            case 9:
                labelOffsetY -= fontAdj;
                break;

            default:
                // No adjustment need for other alignments.
                break;
        }

        //
        // If the label is at an intersection with another axis, shift the label up or down by
        // half its height so that it does not straddle the intersection.
        //
        if (isIntersection(y + getOriginY()) && ((labelAlign == 4) || (labelAlign == 6)))
        {
            // At the far end of the axis (y equals minus the length) the label moves down into the
            // axis; elsewhere it moves up.
            labelOffsetY += ((y == -axis.getLength()) ? t.getHeight() : -t.getHeight()) / 2;
        }

        moveLabelTo(t, x, y + labelOffsetY, labelAlign);
    }

    //
    // Layout a label at a horizontal orientation.
    //
    private void layoutLabelH(Axis axis, TextBoxImpl2 t, int x, int y, boolean polarity)
    {
        int labelAlign = getOuterLabelAlignHV(t, polarity, true);
        int labelOffsetX = 0;
        int fontAdj = (((int)t.getFontHeight() + 1) / 2);

        //
        // For rotated labels anchored at a corner, shift the label by half the font height so
        // that it stays aligned with the tick.
        //
        switch (labelAlign)
        {
            case 1:
            case 7:
                labelOffsetX -= fontAdj;
                break;

            case 3:
            case 9:
                labelOffsetX += fontAdj;
                break;

            default:
                // No adjustment need for other alignments.
                break;
        }

        //
        // If the label is at an intersection with another axis, shift the label left or right
        // by half its width so that it does not straddle the intersection.
        //
        if (isIntersection(x + getOriginX()) && ((labelAlign == 8) || (labelAlign == 2)))
        {
            // At the far end (x equals the length) the label moves back left; elsewhere it moves
            // right.
            labelOffsetX += ((x == axis.getLength()) ? -t.getWidth() : t.getWidth()) / 2;
        }

        moveLabelTo(t, x + labelOffsetX, y, labelAlign);
    }

    //
    // Layout a label at radial orientation
    //
    private void layoutLabelR(Axis axis, TextBoxImpl2 t, int x, int y, int clockwise)
    {
        if (clockwise == 0)
        {
            // Labels in center alignment
            moveLabelTo(t, x, y, 5);
        }
        else
        {
            boolean PosV = (axisAngle >= 315) || (axisAngle <= 45);
            boolean NegV = (axisAngle >= 135) && (axisAngle <= 225);

            if (PosV || NegV)
                layoutLabelV(axis, t, x, y, clockwise > 0 ^ NegV);
            else
                layoutLabelH(axis, t, x, y, clockwise > 0 ^ ((axisAngle > 225) && (axisAngle <
                    315)));
        }
    }

    //
    // Layout a label in 3D
    //
    private void layoutLabel3D(ThreeDEngine e3d, Axis axis, TextBoxImpl2 t, double x, double y,
        int wallThickness)
    {
        //
        // The 3D ticks (including the 3D walls) are longer by "wallThickness". We need to take
        // it into account in order to layout the labels correctly.
        //
        int majorTickLen = this.majorTickLen + wallThickness;

        //
        // Compute the end point of the tick, which is also the reference point of the label
        //
        ThreeDEngine.Point3D tickEnd = transformPoint(e3d, getTickVector(e3d).mul(majorTickLen).
            add(getAxisVector(), x));

        switch (Math.abs(axisAlign))
        {
            case 1:
            case 4:
            {
                //
                // Transform the axis and tick vectors into screen coordinates to decide how the
                // label should be aligned.
                //
                ThreeDEngine.Point3D p = e3d.transformVector(getAxisVector());
                double sinA = Math.abs(p.x);
                // sinA is the screen x component of the axis unit vector, so cosA is its remaining
                // perpendicular component. The threshold is sin 80°, about 0.985.
                double cosA = Math.sqrt(1 - sinA * sinA);
                double threshold = Math.sin(Math.toRadians(80));
                boolean tickPointsUp = e3d.transformVector(getTickVector(e3d)).y > 0;

                if (sinA >= threshold)
                {
                    // Near horizontal axis on screen - labels in top or bottom alignments
                    int tx = (int)ase.round(e3d.toDisplayX(tickEnd.x));
                    int ty = (int)ase.round(e3d.toDisplayY(tickEnd.y) + labelOffset * (tickPointsUp
                        ? -1 : 1));
                    int a = tickPointsUp ? 2 : 8;
                    t.setOrigin(tx, ty, a);
                }
                else if (cosA >= threshold)
                {
                    // Near vertical axis on screen - labels in corner alignments
                    int a = (axisAlign >= 0) ? 1 : 3;
                    if (tickPointsUp)
                        a = util.vReflectAlignment(a);
                    t.setOrigin((int)ase.round(e3d.toDisplayX(tickEnd.x) + ase.sign(axisAlign) *
                        labelOffset), (int)ase.round(e3d.toDisplayY(tickEnd.y)), a);
                }
                else
                {
                    // General axis - labels in corner alignments
                    int adjustY = (int)ase.round((1 - sinA) * 1.35 * t.getFontHeight() -
                        labelOffset * sinA) * (tickPointsUp ? -1 : 1);
                    int adjustX = (int)ase.round(3 * 2 * sinA * cosA + labelOffset * cosA);
                    int a = (axisAlign >= 0) ? 7 : 9;
                    if (tickPointsUp)
                        a = util.vReflectAlignment(a);
                    t.setOrigin((int)ase.round(e3d.toDisplayX(tickEnd.x) + ase.sign(axisAlign) *
                        adjustX), (int)ase.round(e3d.toDisplayY(tickEnd.y) - adjustY), a);
                }
                break;
            }

            case 2:
            case 3:
            {
                //
                // The label alignment follows the screen x direction of the tick vector
                //
                ThreeDEngine.Point3D p = e3d.transformVector(getTickVector(e3d));

                int adjustX = 0;
                int adjustY = 0;
                int a = (p.x >= 0) ? 4 : 6;

                // Position of tick axis plus its label offset
                tickEnd = transformPoint(e3d, getTickVector(e3d).mul(majorTickLen + labelOffset).
                    add(getAxisVector(), x));

                t.setOrigin((int)ase.round(e3d.toDisplayX(tickEnd.x) + adjustX), (int)ase.round(
                    e3d.toDisplayY(tickEnd.y) + adjustY), a);
                break;
            }

            default:
                break;
        }
    }

    //
    // Get the y coordinate range where the outer label will occupy.
    //
    private Span getLabelSpanV(TextBoxImpl2 t, boolean polarity)
    {
        int p1;
        int p2;

        //
        // For labels anchored at a corner, only the part near the anchor (one font height) is
        // considered occupied.
        //
        switch (getOuterLabelAlignHV(t, polarity, false))
        {
            case 1:
            case 3:
                // Only the bottom part is occupied
                p2 = t.getTopY() + t.getHeight() - 1;
                // The corner-anchored part is one font height. p2 < p1 is corrected below when a
                // label is shorter than the font.
                p1 = p2 - (int)t.getFontHeight();
                break;

            case 7:
            case 9:
                // Only the top part is occupied
                p1 = t.getTopY();
                p2 = p1 + (int)t.getFontHeight();
                break;

            default:
                // Other labels occupy their full height
                p1 = t.getTopY();
                p2 = p1 + t.getHeight() - 1;
                break;
        }

        if (p2 < p1)
            p2 = p1;

        return new Span(p1, p2);
    }

    //
    // Get the x coordinate range where the outer label will occupy.
    //
    private Span getLabelSpanH(TextBoxImpl2 t, boolean polarity)
    {
        int p1;
        int p2;

        //
        // For labels anchored at a corner, only the part near the anchor (one font width) is
        // considered occupied.
        //
        switch (getOuterLabelAlignHV(t, polarity, true))
        {
            case 1:
            case 7:
                // Only the left part is occupied
                p1 = t.getLeftX();
                p2 = p1 + (int)t.getFontWidth();
                break;

            case 3:
            case 9:
                // Only the right part is occupied
                p2 = t.getLeftX() + t.getWidth() - 1;
                p1 = p2 - (int)t.getFontWidth();
                break;

            default:
                // Other labels occupy their full width
                p1 = t.getLeftX();
                p2 = p1 + t.getWidth() - 1;
                break;
        }

        if (p2 < p1)
            p2 = p1;

        return new Span(p1, p2);
    }

    //
    // Get the range where the label will occupy.
    //
    private Span getLabelSpanR(TextBoxImpl2 t, int clockwise)
    {
        boolean PosV = (axisAngle >= 315) || (axisAngle <= 45);
        boolean NegV = (axisAngle >= 135) && (axisAngle <= 225);

        if (PosV || NegV)
            return getLabelSpanV(t, clockwise > 0 ^ NegV);
        else
            return getLabelSpanH(t, clockwise > 0 ^ ((axisAngle > 225) && (axisAngle < 315)));
    }

    //
    // Decide if the title should be at the start or the end of the axis.
    //
    private boolean putTitleAtLeft(Axis axis)
    {
        double aMin = axis.getMinValue();
        double aMax = axis.getMaxValue();

        // The product is negative only when min and max have opposite signs, that is, when zero
        // lies strictly inside the range.
        if (aMin * aMax < 0)
        {
            //
            // If the axis crosses zero, the title goes to the start only if zero is close to
            // the end of the axis.
            //
            return axis.getCoor(0) >= Math.max(axis.getLength() * 4 / 5, axis.getLength() -
                (axis.isVertical() ? 20 : 50));
        }
        else
            return Math.abs(aMin) >= Math.abs(aMax);
    }

    //
    // Draw a vertical axis title.
    //
    private void drawTitleV(DrawArea g, Axis axis, Bounds bounds)
    {
        int alignment = title.getAlignment();

        // Choose a default alignment if necessary.
        if (alignment == -1)
        {
            // With no intersections, the default follows the axis alignment (mirrored for a color
            // axis); otherwise it depends on which end of the axis is farther from zero.
            if ((intersection1 == Integer.MAX_VALUE) && (intersection2 == Integer.MAX_VALUE))
                alignment = isColorAxis ? util.hReflectAlignment(axisAlign) : axisAlign;
            else
                alignment = putTitleAtLeft(axis) ? 2 : 8;
        }

        //
        // Titles at the ends of the axis are horizontal, others are vertical.
        //
        switch (alignment)
        {
            case 2:
            case 8:
            case 10:
            case 11:
            case 12:
            case 13:
                title.setDefaultFontAngle(0);
                break;

            default:
                title.setDefaultFontAngle(90);
                break;
        }

        //
        // Vertical position of the title in pixels.
        //
        int offsetY = 0;
        switch (alignment)
        {
            case 1:
            case 3:
                offsetY = 0;
                break;

            case 2:
            case 12:
            case 13:
                // Titles placed at the ends of the axis move clear of the end label by titleOffset
                // plus three quarters of the label font height.
                offsetY = titleOffset + (int)(labelPrototype.getFontHeight() * 3 / 4);
                break;

            case 4:
            case 5:
            case 6:
                offsetY = -axis.getLength() / 2;
                break;

            case 7:
            case 9:
                offsetY = -axis.getLength();
                break;

            case 8:
            case 10:
            case 11:
                offsetY = -axis.getLength() - titleOffset - (int)(labelPrototype.getFontHeight() *
                    3 / 4);
                break;
        }

        //
        // Horizontal position of the title
        //
        int offsetX = 0;
        switch (alignment)
        {
            case 1:
            case 4:
            case 7:
                offsetX = bounds.left - titleOffset;
                break;

            case 2:
            case 5:
            case 8:
            case 10:
            case 11:
            case 12:
            case 13:
                offsetX = 0;
                break;

            case 3:
            case 6:
            case 9:
                offsetX = bounds.right + titleOffset;
                break;
        }

        //
        // With respective to the position of the current point, the alignment is inverted
        //
        switch (alignment)
        {
            case 1:
            case 10:
                alignment = 3;
                break;

            case 2:
                alignment = 8;
                break;

            case 3:
            case 11:
                alignment = 1;
                break;

            case 4:
                alignment = 6;
                break;

            case 5:
                alignment = 5;
                break;

            case 6:
                alignment = 4;
                break;

            case 7:
            case 12:
                alignment = 9;
                break;

            case 8:
                alignment = 2;
                break;

            case 9:
            case 13:
                alignment = 7;
                break;
        }

        moveLabelTo(title, offsetX, offsetY, alignment);
        if (g != null)
            title.paint(g, alignment);
    }

    //
    // Draw a horizontal axis title.
    //
    private void drawTitleH(DrawArea g, Axis axis, Bounds bounds)
    {
        int alignment = title.getAlignment();

        // Choose a default alignment if necessary.
        if (alignment == -1)
        {
            if ((intersection1 == Integer.MAX_VALUE) && (intersection2 == Integer.MAX_VALUE))
                alignment = isColorAxis ? util.vReflectAlignment(axisAlign) : axisAlign;
            else
                alignment = putTitleAtLeft(axis) ? 1 : 3;
        }

        title.setDefaultFontAngle(0);

        //
        // Vertical position of the title in pixels.
        //
        int offsetY = 0;
        switch (alignment)
        {
            case 1:
            case 2:
            case 3:
                offsetY = bounds.bottom + titleOffset;
                break;

            case 4:
            case 5:
            case 6:
            case 10:
            case 11:
            case 12:
            case 13:
                offsetY = 0;
                break;

            case 7:
            case 8:
            case 9:
                offsetY = bounds.top - titleOffset;
                break;
        }

        //
        // Horizontal position of the title
        //
        int offsetX = 0;
        switch (alignment)
        {
            case 1:
            case 7:
                offsetX = 0;
                break;

            case 2:
            case 5:
            case 8:
                offsetX = axis.getLength() / 2;
                break;

            case 3:
            case 9:
                offsetX = axis.getLength();
                break;

            case 4:
            case 10:
            case 12:
                offsetX = -titleOffset;
                break;

            case 6:
            case 11:
            case 13:
                offsetX = axis.getLength() + titleOffset;
                break;
        }

        //
        // With respective to the position of the current point, the alignment is inverted
        //
        switch (alignment)
        {
            case 1:
            case 13:
                alignment = 7;
                break;

            case 2:
                alignment = 8;
                break;

            case 3:
            case 12:
                alignment = 9;
                break;

            case 4:
                alignment = 6;
                break;

            case 5:
                alignment = 5;
                break;

            case 6:
                alignment = 4;
                break;

            case 7:
            case 11:
                alignment = 1;
                break;

            case 8:
                alignment = 2;
                break;

            case 9:
            case 10:
                alignment = 3;
                break;
        }

        moveLabelTo(title, offsetX, offsetY, alignment);
        if (g != null)
            title.paint(g, alignment);
    }

    //
    // Draw a 3D axis title.
    //
    private void drawAxisTitle3D(ThreeDEngine e3d, DrawArea g, Axis axis, int distance, double
        cosA, double sinA)
    {
        distance += titleOffset;

        int alignment = title.getAlignment();
        int offsetX = 0;
        int offsetY = 0;

        switch (Math.abs(axisAlign))
        {
            case 1:
            case 4:
            {
                double dx, dy;
                if (Math.abs(cosA) > 0.0001)
                {
                    // The side is chosen so that the title lies on the label side of the axis; the
                    // sign of cosA flips it.
                    distance *= (ase.sign(axisAlign) * ((cosA <= 0) ? 1 : -1));
                    dx = -distance * cosA;
                    dy = distance * sinA;
                }
                else
                {
                    //
                    // The side is decided by the screen y direction of the tick vector.
                    //
                    distance *= ase.sign(sinA) * ((e3d.transformVector(getTickVector(e3d)).y >= 0) ?
                        -1 : 1);
                    dx = -distance * cosA;
                    dy = distance * sinA;
                }

                // The axis is steeper than 80° from horizontal on screen (|cosA| ≤ cos 80°), so
                // the title is centred below the axis.
                if (Math.abs(cosA) <= Math.cos(Math.toRadians(80)))
                {
                    alignment = 8;
                }
                else if (Math.abs(sinA) <= Math.sin(Math.toRadians(30)))
                {
                    alignment = (axisAlign >= 0) ? 4 : 6;
                    // Near-horizontal axes on screen move the title sideways by the full distance.
                    dx = ase.sign(dx) * Math.abs(distance);
                }
                else
                {
                    // General axes - title in the corner alignment
                    alignment = (axisAlign >= 0) ? 7 : 9;
                }

                if (dy < 0)
                    alignment = util.vReflectAlignment(alignment);

                // The title is placed relative to the mid-point of the axis
                ThreeDEngine.Point3D p0 = transformPoint(e3d, new ThreeDEngine.Point3D(0, 0, 0));
                ThreeDEngine.Point3D p1 = transformPoint(e3d, getAxisVector().mul(axis.getLength()));

                offsetX = (int)ase.round(e3d.toDisplayX((p0.x + p1.x) / 2) + dx);
                offsetY = (int)ase.round(e3d.toDisplayY((p0.y + p1.y) / 2) + dy);
                break;
            }

            case 2:
            case 3:
                if ((alignment == 4) || (alignment == 6))
                {
                    //
                    // The title is vertical and placed beside the middle of the axis.
                    //
                    title.setDefaultFontAngle(90);

                    alignment = (e3d.transformVector(getTickVector(e3d)).x >= 0) ? 4 : 6;
                    ThreeDEngine.Point3D p0 = transformPoint(e3d, new ThreeDEngine.Point3D(0, 0,
                        0));
                    ThreeDEngine.Point3D p1 = transformPoint(e3d, getAxisVector().mul(axis.
                        getLength()));

                    offsetX = (int)ase.round(e3d.toDisplayX(p0.x) + ((alignment == 4) ? 1
                        : -1) * distance);
                    offsetY = (int)ase.round(e3d.toDisplayY((p0.y + p1.y) / 2));
                }
                else
                {
                    //
                    // The title is horizontal and placed at one end of the axis.
                    //
                    title.setDefaultFontAngle(0);

                    ThreeDEngine.Point3D axisVector = e3d.transformVector(getAxisVector());
                    boolean titleUnderAxis = (axisVector.y <= 0) ^ (axisVector.z < 0);

                    alignment = e3d.transformVector(getTickVector(e3d)).x >= 0 ? 1 : 3;
                    if (titleUnderAxis)
                        alignment = util.vReflectAlignment(alignment);

                    ThreeDEngine.Point3D p = transformPoint(e3d, getAxisVector().mul((axisVector.z >=
                        0) ? axis.getLength() : 0));
                    // This truncates, whereas the other branch rounds, so the two may differ by a
                    // pixel.
                    offsetX = (int)e3d.toDisplayX(p.x);
                    offsetY = (int)e3d.toDisplayY(p.y);

                    int adjustY = (int)ase.round(labelPrototype.getFontHeight() * 2);
                    offsetY += adjustY * (titleUnderAxis ? 1 : -1);
                }
                break;

            default:
                break;
        }

        title.setOrigin(offsetX, offsetY, alignment);
        if (g != null)
            title.paint(g);
    }

    //
    // Draws the stem line of a XY axis.
    //
    private void drawAxisStemHV(DrawArea g, Axis axis, boolean horizontal)
    {
        int x = getOriginX();
        int y = getOriginY();
        int h = axis.getLength();
        int w = axisWidth;

        if (horizontal)
            g.line(x, y, x + h, y, axisColor, w);
        else
            g.line(x, y, x, y - h, axisColor, w);
    }

    //
    // Draw the axis title on a XY axis.
    //
    private void drawAxisTitleHV(DrawArea g, Axis axis, Bounds bounds, boolean horizontal)
    {
        if (horizontal)
            drawTitleH(g, axis, bounds);
        else
            drawTitleV(g, axis, bounds);
    }

    //
    // Layout an axis label.
    //
    private void layoutLabelHV(Axis axis, TextBoxImpl2 t, int xCoor, int yCoor, boolean
        labelPolarity, boolean horizontal)
    {
        if (horizontal)
            layoutLabelH(axis, t, xCoor, yCoor, labelPolarity);
        else
            layoutLabelV(axis, t, yCoor, -xCoor, labelPolarity);
    }

    //
    // Includes a rectangular area to the bounds.
    //
    private void updateBounds(Bounds bounds, TextBoxImpl2 t)
    {
        bounds.update(t.getLeftX() - getOriginX(), t.getTopY() - getOriginY());
        bounds.update(t.getLeftX() + t.getWidth() - getOriginX(), t.getTopY() + t.getHeight() -
            getOriginY());
    }

    //
    // Includes a rectangular area to the bounds (3D usage).
    //
    private void updateBounds3D(Bounds bounds, TextBoxImpl2 t, double x0, double y0, double cosA,
        double sinA)
    {
        // For alignment 2 and 3 only the screen x extent counts, so the projection is fixed at cos
        // 1 and sin 0.
        if ((Math.abs(axisAlign) == 3) || (Math.abs(axisAlign) == 2))
        {
            cosA = 1;
            sinA = 0;
        }

        // Get the coordinate of the rectangle relative to the reference position
        double tx0 = t.getLeftX() - x0;
        double ty0 = t.getTopY() - y0;
        double tx1 = tx0 + t.getWidth();
        double ty1 = ty0 + t.getHeight();

        // Use a dot product to obtain the max span of the rectangle perpendicular to the axis
        double dx = Math.abs(tx0 * cosA - ty0 * sinA);
        dx = Math.max(dx, Math.abs(tx0 * cosA - ty1 * sinA));
        dx = Math.max(dx, Math.abs(tx1 * cosA - ty0 * sinA));
        dx = Math.max(dx, Math.abs(tx1 * cosA - ty1 * sinA));

        bounds.update((int)Math.ceil(dx), 0);
    }

    //
    // Get the range that an XY label occupies along the axis.
    //
    private Span getLabelSpanHV(TextBoxImpl2 t, boolean polarity, boolean horizontal)
    {
        return horizontal ? getLabelSpanH(t, polarity) : getLabelSpanV(t, polarity);
    }

    //
    // Get the inner alignment of labels in the axis.
    //
    private int getInnerLabelAlignHV(TextBoxImpl2 t, boolean polarity, boolean horizontal)
    {
        return (t.getAlignment() != -1) ? t.getAlignment() : getOuterLabelAlignHV(t,
            polarity, horizontal);
    }

    //
    // Get the outer alignment of labels in the axis.
    //
    private int getOuterLabelAlignHV(TextBoxImpl2 t, boolean polarity, boolean horizontal)
    {
        if (horizontal)
            return chooseAlignment(t.getTextAngle(), polarity ? 8 : 2,
                polarity ? 9 : 1, polarity ? 7 : 3);
        else
            return chooseAlignment(t.getTextAngle(), polarity ? 4 : 6,
                polarity ? 1 : 9, polarity ? 7 : 3);
    }

    //
    // Get the inner alignment of labels in the axis (radial axis usage).
    //
    private int getInnerLabelAlignR(TextBoxImpl2 t, int clockwise)
    {
        if (t.getAlignment() != -1)
            return t.getAlignment();
        if (clockwise == 0)
            return 5;

        boolean PosV = (axisAngle >= 315) || (axisAngle <= 45);
        boolean NegV = (axisAngle >= 135) && (axisAngle <= 225);

        if (PosV || NegV)
            return getInnerLabelAlignHV(t, clockwise > 0 ^ NegV, false);
        else
            return getInnerLabelAlignHV(t, clockwise > 0 ^ ((axisAngle > 225) && (axisAngle < 315)),
                true);
    }

    //
    // Draw a horizontal or vertical axis.
    //
    private Bounds drawHV(Axis axis, DrawArea g, boolean horizontal)
    {
        if (axis.getLabelTable() != null)
            return drawHV_Table(axis, g, horizontal);

        //
        // Draw the axis, ticks, labels.
        //
        Bounds bounds = new Bounds();
        // The bounds are relative to the axis origin. A vertical axis grows upward, so its far end
        // is at a negative y.
        bounds.update(0, 0);
        if (horizontal)
            bounds.update(axis.getLength(), 0);
        else
            bounds.update(0, -axis.getLength());

        //
        // If the axis is invisible, then we do not draw ticks or labels on it.
        //
        double[] ticks = axis.getTicks();
        // An invisible axis with no ticks returns bounds holding only the axis line. If ticks is
        // null on a visible axis, the loop below would throw.
        if (!getVisible() && ((ticks == null) || (ticks.length == 0)))
            return bounds;

        //
        // Clear out all the realized labels on the axis.
        //
        for (int i = 0; i < ticks.length; ++i)
            axis.getAxisLabel(ticks[i]).setRealizedTextBox(null);

        //
        // Draw the axis line
        //
        if ((g != null) && (!isColorAxis))  
            drawAxisStemHV(g, axis, horizontal);

        //
        // Compute the position of the labels and ticks
        //
        int textPolarity = (axisAlign == 4) || (axisAlign == 8) ? -1 : 1;
        // labelPolarity is true when the labels lie on the positive side of the axis. The "* 2 +
        // textPolarity" term makes a zero labelOffset follow textPolarity. For example, offset 0
        // with polarity -1 gives -1, so the result is false.
        boolean labelPolarity = ((labelOffset * textPolarity) * 2 + textPolarity) > 0;
        int tickLabelPos = labelOffset;
        // The tick length is added to the label position only when the tick and the label offset
        // point the same way, so labels move outside ticks that point toward them. For example,
        // offset 1 and tick 4 give 5, and offset 1 and tick -4 give 1.
        if (((labelOffset >= 0) && (majorTickLen >= 0)) || ((labelOffset < 0) && (majorTickLen <
            0)))
            tickLabelPos += majorTickLen;
        tickLabelPos *= textPolarity;

        double labelShift = axis.getLabelOffset();
        double tickShift = axis.getTickOffset();
        // When labels are shifted differently from ticks, the labels sit between ticks and do not
        // clear the tick length, so only labelOffset is used.
        int labelPos = (tickShift == labelShift) || isColorAxis ? tickLabelPos : labelOffset *
            textPolarity;

        // minTickPos and maxTickPos bracket both tick lengths on the signed side, so the bounds
        // cover ticks that point either way.
        int minTickPos = Math.min(textPolarity * majorTickLen, textPolarity * minorTickLen);
        int maxTickPos = Math.max(textPolarity * majorTickLen, textPolarity * minorTickLen);
        bounds.update(horizontal ? 0 : minTickPos, horizontal ? minTickPos : 0);
        bounds.update(horizontal ? 0 : maxTickPos, horizontal ? maxTickPos : 0);

        //
        // Layout marks
        //
        for (int m = 0; m < marks.size(); ++m)
        {
            Mark mark = (Mark) marks.get(m);
            if ((mark.textAsTicks || isColorAxis) && mark.isInRange() && mark.hasVisibleText())
            {
                if (mark.textAsTicks)
                {
                    //
                    // The mark text is laid out like a tick label.
                    //
                    layoutLabelHV(axis, mark, axis.getCoor(mark.value), tickLabelPos, labelPolarity,
                        horizontal);
                } 
                else
                {
                    //
                    // This only applies to color axis. Under color axis, mark text is positioned
                    // according to its own alignment.
                    //
                    int axisExtent = axisWidth * textPolarity;
                    int ma = mark.getAlignment();
                    if (!horizontal)
                    {
                        int mx = Math.max(Math.max(0, axisExtent), tickLabelPos);
                        int my = -axis.getCoor(mark.value);
                        switch (ma)
                        {
                        case 1:
                        case 4:
                        case 7:
                            mx = Math.min(Math.min(0, axisExtent), tickLabelPos);
                            break;
                        case 2:
                        case 5:
                        case 8:
                            mx = axisExtent / 2;
                            break;
                        default:
                            break;
                        }
                        moveLabelTo(mark, mx, my, util.reflectAlignment(ma));
                    }
                    else
                    {
                        int mx = axis.getCoor(mark.value);
                        int my = Math.max(Math.max(0, axisExtent), tickLabelPos);
                        switch (ma)
                        {
                        case 4:
                        case 5:
                        case 6:
                            my = axisExtent / 2;
                            break;
                        case 7:
                        case 8:
                        case 9:
                            my = Math.min(Math.min(0, axisExtent), tickLabelPos);
                            break;
                        default:
                            break;
                        }
                        moveLabelTo(mark, mx, my, util.reflectAlignment(ma));
                    }
                }
                updateBounds(bounds, mark);
            }
        }

        //
        // Now the marks has been laid out, we handle the axis labels
        //
        double extraTick = axis.getExtraTick(); 
        if (labelPrototype.getTextColor() != 0xff000000)
        {
            int defaultLabelAlign = getInnerLabelAlignHV(labelPrototype, labelPolarity,
                horizontal);

            // These three arrays are indexed by tick. A level of -1 means "no label";
            // checkCollisions and the draw loop depend on that sentinel.
            TextBoxImpl2[] labels = new TextBoxImpl2[ticks.length];
            Span[] spans = new Span[ticks.length];
            int[] labelLevels = new int[ticks.length];
            Arrays.fill(labelLevels, -1);

            for (int i = 0; i < ticks.length; ++i)
            {
                //
                // Get the next label
                //
                double tickPos = ticks[i];
                AxisLabel label = axis.getAxisLabel(tickPos);

                //
                // Draw the tick unless the label has no tick
                //
                if ((g != null) && (!label.is(2)))
                {
                    // The extra tick gets an extra major tick at its unshifted coordinate as well
                    // as its shifted one. This drawing is not range-checked.
                    if (tickPos == extraTick)
                    {
                        //
                        // In addition to the actual tick position of the extraTick, we also
                        // draw a tick at the apparent position of the extraTick 
                        //
                        drawTick(g, axis.getCoor(tickPos - tickShift), false);
                    }

                    if (axis.isInRange(tickPos + tickShift))
                        drawTick(g, axis.getCoor(tickPos + tickShift), label.is(1));
                }

                //
                // Skip labels that have no text
                //
                if (label.is(4) || ase.isEmpty(label.getLabel()))
                    continue;

                //
                // Skip labels outside the axis range
                //
                if (!axis.isInRange(tickPos + labelShift))
                    continue;
                int labelCoor = axis.getCoor(tickPos + labelShift);

                // A zero label that sits on an intersecting axis is dropped only if label.is(8)
                // holds. On a horizontal axis it is also dropped only at coordinate 0 or at the
                // full length.
                if (isIntersection(horizontal ? (getOriginX() + labelCoor) : (getOriginY() -
                    labelCoor)) && (tickPos == 0.0) && label.is(8) && (!horizontal ||
                    ((labelCoor == 0) || (labelCoor == axis.getLength()))))
                {
                    //
                    // The zero label is skipped where it sits on an intersecting axis (for a
                    // horizontal axis, only at either end of the axis).
                    //
                    continue;
                }

                //
                // Generate the text box for the label
                //
                TextBoxImpl2 t = (TextBoxImpl2)labelPrototype.makeCopy();
                t.setAlignment(defaultLabelAlign);
                t.setText(label.getLabel());

                //
                // Position the next text
                //
                layoutLabelHV(axis, t, labelCoor, labelPos, labelPolarity, horizontal);

                //
                // Check for overlaps with marks
                //
                Span labelSpan = getLabelSpanHV(t, labelPolarity, horizontal);
                boolean collision = false;
                for (int m = 0; m < marks.size(); ++m)
                {
                    Mark mark = (Mark) marks.get(m);
                    if (mark.textAsTicks && mark.isInRange() && mark.hasVisibleText())
                    {
                        Span markSpan = getLabelSpanHV(mark, labelPolarity, horizontal);
                        // The same more-than-two-pixel overlap test is used here as in
                        // checkCollisionsForLevel, so a label that touches a mark at its edge
                        // still shows.
                        if ((markSpan.p1 < labelSpan.p2 - 1) && (markSpan.p2 > labelSpan.p1 + 1))
                        {
                            collision = true;
                            break;
                        }
                    }
                }

                //
                // If no overlap with marks, we are good
                //
                if (!collision)
                {
                    // Labels flagged by is(8) use their own level. All others get MAX_VALUE, which
                    // marks them as manual labels that take priority in checkCollisions.
                    labelLevels[i] = label.is(8) ? label.getLevel() : Integer.MAX_VALUE;
                    spans[i] = labelSpan;
                    labels[i] = t;
                }
            } 

            //
            // Remove labels that collide with other labels
            //
            if (horizontal) 
                checkCollisions(labelLevels, spans);

            //
            // Draw labels
            //
            for (int i = 0; i < labelLevels.length; ++i)
            {
                if (labelLevels[i] >= 0)
                {
                    TextBoxImpl2 t = labels[i];
                    updateBounds(bounds, t);

                    //
                    // Draw the label
                    //
                    if (g != null)
                    {
                        t.paint(g);
                        // A realized text box is recorded only when actually painting; a layout
                        // pass (g == null) leaves the labels cleared.
                        axis.getAxisLabel(ticks[i]).setRealizedTextBox(t);
                    }
                }
            }
        }

        //
        // Draw the marks (we need to draw them on top of the labels)
        //
        if (g != null)
            drawMarks(g, axis, labelPolarity, horizontal);

        //
        // Include the thickness of the axis stem in the bounds
        //
        if (!isColorAxis)
        {
            // The axis width is split around the axis line, with the odd pixel going to the
            // negative side. For example, width 4 gives 1 pixel on the positive side and 2 on the
            // negative side.
            int posStemExt = (axisWidth - 1) / 2;
            int negStemExt = axisWidth - 1 - posStemExt;
            if (horizontal)
            {
                bounds.update(0, posStemExt);
                bounds.update(axis.getLength(), negStemExt);
            }
            else
            {
                bounds.update(posStemExt, 0);
                bounds.update(negStemExt, -axis.getLength());
            }
        }

        //
        // Draw the axis title
        //
        if (!title.isEmpty())
        {
            // The title is laid out after all other bounds are known, because its offset depends
            // on bounds.left, bounds.right, bounds.top or bounds.bottom.
            drawAxisTitleHV(g, axis, bounds, horizontal);
            updateBounds(bounds, title);
        }

        return bounds;
    }

    //
    // Remove colliding labels
    //
    private void checkCollisions(int[] labelLevels, Span[] spans)
    {
        if (ase.isEmpty(labelLevels))
            return;

        //
        // Find range of existing levels
        //
        int minLevel = 99999999;
        int maxLevel = -1;
        boolean hasManualLabel = false;
        for (int i = 0; i < labelLevels.length; i++)
        {
            int level = labelLevels[i];
            if (level == Integer.MAX_VALUE)
            {
                hasManualLabel = true;
            }
            else if (level != -1)
            {
                if (level < minLevel) minLevel = level;
                if (level > maxLevel) maxLevel = level;
            }
        }

        //
        // Process the levels from the highest to the lowest. The manual labels have priority
        // over all the automatic labels.
        //
        if (hasManualLabel)
            checkCollisionsForLevel(labelLevels, spans, Integer.MAX_VALUE);

        // Levels are processed from highest to lowest, so a label that survives at a high level is
        // fixed before lower levels compete with it.
        for (int level = maxLevel; level >= minLevel; level--)
            checkCollisionsForLevel(labelLevels, spans, level); 
    }

    //
    // Remove colliding labels at a given level
    //
    private void checkCollisionsForLevel(int[] labelLevels, Span[] spans, int level)
    {
        for (int i = 0; i < labelLevels.length; i++)
        {
            if (labelLevels[i] != level)
                continue;

            Span currentSpan = spans[i];

            //
            // Scan the following labels up to the first one that does not overlap. If an
            // overlapping label has a higher level, this label is removed. Two overlapping
            // manual labels end the scan.
            //
            int j = i + 1;
            while (j < labelLevels.length)
            {
                if (labelLevels[j] < 0)
                {
                    ++j;
                    continue;
                }

                // Two spans overlap only when they share more than two pixels; spans that just
                // touch or overlap by one pixel at an edge are kept together. For example, spans
                // 10..20 and 19..30 do not overlap (19 < 19 is false).
                boolean overlap = (spans[j].p1 < currentSpan.p2 - 1) && (spans[j].p2 > currentSpan.p1 + 1);
                // Stop at the first label that does not overlap, because the labels are in axis
                // order and later ones lie further along. Two manual labels (level MAX_VALUE)
                // never remove each other.
                if (!overlap || ((level == Integer.MAX_VALUE) && (labelLevels[j] == Integer.MAX_VALUE)))
                    break;

                // A following label of equal or lower level does not remove this one; it is
                // skipped here and removed after the loop if this label survives.
                if (level >= labelLevels[j])
                {
                    ++j;
                    continue;
                }

                // A following overlapping label has a higher level, so this label loses and is
                // marked removed (-1).
                labelLevels[i] = -1;
                break;
            }

            if (labelLevels[i] == -1)
                continue;

            //
            // Remove the overlapping labels that follow this label
            //
            while (--j > i)
                labelLevels[j] = -1;

            //
            // Scan backward over removed labels and lower level labels that overlap this label,
            // then remove them.
            //
            for (j = i - 1; (j >= 0) && ((labelLevels[j] < 0) || ((level > labelLevels[j]) &&
                (spans[j].p1 < currentSpan.p2 - 1) && (spans[j].p2 > currentSpan.p1 + 1))); --j);

            while (++j < i)
                labelLevels[j] = -1;
        } 
    }

    //
    // Draw axis using a label table
    //
    private Bounds drawHV_Table(Axis axis, DrawArea g, boolean horizontal)
    {
        if (g == null)
            axis.container.layoutLegend();

        Bounds bounds = new Bounds();
        bounds.update(0, 0);
        if (horizontal)
            bounds.update(axis.getLength(), 0);
        else
            bounds.update(0, -axis.getLength());
        if ((g != null) && (!isColorAxis))
            drawAxisStemHV(g, axis, horizontal);

        CDMLTable table = axis.getLabelTable();
        // The return value is discarded; table cells follow only tickShift.
        axis.getLabelOffset();
        double tickShift = axis.getTickOffset();

        if (horizontal)
        {
            int noOfCols = table.getColCount();

            //
            // Skip all leading columns that does not look like "*!0.5".
            //
            int firstLabelCell;
            for (firstLabelCell = 0; (firstLabelCell < noOfCols) && !isLabelMark(((TextBoxImpl2)
                table.getColStyle(firstLabelCell)).getText()); ++firstLabelCell);

            //
            // Determine column widths
            //
            int lastPos = 0;
            for (int i = firstLabelCell; i < noOfCols; ++i)
            {
                String t = ((TextBoxImpl2)table.getColStyle(i)).getText();
                if (!isLabelMark(t))
                    break;

                int nextPos;
                // When ticks are shifted forward along the axis's direction, each cell extends to
                // the next label position. Otherwise every cell ends at its own shifted position.
                if ((tickShift != 0) && !(axis.isReversed() ^ (tickShift > 0)))
                {
                    //
                    // The cell extends to the position of the next label cell.
                    //
                    t = (i < noOfCols - 1) ? ((TextBoxImpl2)table.getColStyle(i + 1)).getText() : 
                        null; 
                    if (!isLabelMark(t))
                    {
                        //
                        // This is the end of the axis. Ensures it extends to the end
                        //
                        nextPos = axis.getLength();
                    }
                    else
                    {
                        // substring(2) drops the "*!" prefix; the rest is parsed as the tick
                        // value.
                        nextPos = axis.getCoor(ase.atof(t.substring(2)) + tickShift);
                    }
                }
                else
                {
                    nextPos = axis.getCoor(ase.atof(t.substring(2)) + tickShift);
                }
                // Cell widths are the gaps between successive positions, and the first cell runs
                // from the axis start (0).
                table.getColStyle(i).setWidth(Math.abs(nextPos - lastPos));
                lastPos = nextPos;
            }

            //
            // Layout the table so we know its size
            //
            table.layout();

            //
            // Position the table
            //
            int leadLength = 0;
            for (int i = 0; i < firstLabelCell; ++i)
                leadLength += table.getColWidth(i);

            if (axisAlign == 2)
            {
                table.setOrigin(getOriginX() - leadLength, getOriginY() + (axis.getWidth() - 1) /
                    2);
            }
            else
            {
                table.setOrigin(getOriginX() - leadLength, getOriginY() - axis.getWidth() / 2 -
                    table.getHeight());
            }
        } 
        else
        {
            int noOfRows = table.getRowCount();

            //
            // Skip all leading rows that does not look like "*!0.5".
            //
            int firstLabelCell;
            for (firstLabelCell = 0; (firstLabelCell < noOfRows) && !isLabelMark(((TextBoxImpl2)
                table.getRowStyle(firstLabelCell)).getText()); ++firstLabelCell);

            //
            // Determine row heights
            //
            int lastPos = axis.getLength();
            for (int i = firstLabelCell; i < noOfRows; ++i)
            {
                String t = ((TextBoxImpl2)table.getRowStyle(i)).getText();
                if (!isLabelMark(t))
                    break;

                int nextPos;
                if ((tickShift != 0) && !(axis.isReversed() ^ (tickShift < 0)))
                {
                    //
                    // The cell extends to the position of the next label cell.
                    //
                    t = (i < noOfRows - 1) ? ((TextBoxImpl2)table.getRowStyle(i + 1)).getText() : 
                        null; 
                    if (!isLabelMark(t))
                    {
                        //
                        // This is the end of the axis. Ensures it extends to the end
                        //
                        nextPos = 0;
                    }
                    else
                    {
                        nextPos = axis.getCoor(ase.atof(t.substring(2)) + tickShift);
                    }
                }
                else
                {
                    nextPos = axis.getCoor(ase.atof(t.substring(2)) + tickShift);
                }
                table.getRowStyle(i).setHeight(Math.abs(nextPos - lastPos));
                lastPos = nextPos;
            }

            //
            // Layout the table so we know its size
            //
            table.layout();

            //
            // Position the table
            //
            int leadLength = 0;
            for (int i = 0; i < firstLabelCell; ++i)
                leadLength += table.getRowHeight(i);

            if (axisAlign == 6)
            {
                table.setOrigin(getOriginX() + (axis.getWidth() - 1) / 2, getOriginY() - axis.getLength()
                    - leadLength);
            }
            else
            {
                table.setOrigin(getOriginX() - axis.getWidth() / 2 - table.getWidth(), getOriginY() -
                    axis.getLength() - leadLength);
            }
        }

        if (g != null)
            table.paint(g);

        switch (axis.getOrientation())
        {
            case 2: bounds.update(0, table.getHeight()); break;
            case 4: bounds.update(-table.getWidth(), 0); break;
            case 6: bounds.update(table.getWidth(), 0); break;
            case 8: bounds.update(0, -table.getHeight()); break;
            default: break;
        }

        if (!title.isEmpty())
        {
            drawAxisTitleHV(g, axis, bounds, horizontal);
            updateBounds(bounds, title);
        }

        return bounds;
    }

    //
    // Tests if a string starts with "*!" and has more characters after it.
    //
    private boolean isLabelMark(String t)
    {
        return (t != null) && (t.length() > 2) && (t.charAt(0) == '*') && (t.charAt(1) == '!');
    }

    //
    // Draw radial axis.
    //
    private Bounds drawR(Axis axis, DrawArea g)
	{
        // A radial axis is drawn only on a real surface and adds nothing to bounds, so it always
        // returns null.
        if (g == null)
            return null;

        // Collects the ticks and labels to use
        double[] ticks = axis.getTicks();

        //
        // If there are no ticks and no marks, there is nothing to draw.
        //
        if (!((ticks != null) && (ticks.length != 0)) && !(marks.size() != 0))
            return null;  

        //
        // Clear out all the existing realized labels on the axis.
        //
        for (int i = 0; i < ticks.length; ++i)
            axis.getAxisLabel(ticks[i]).setRealizedTextBox(null);

        //
        // Draw the axis line
        //
        double aAngle = Math.toRadians(axisAngle);
        double cosAngle = Math.cos(aAngle);
        double sinAngle = Math.sin(aAngle);
        double xEndPoint = axis.getLength() * sinAngle;
        double yEndPoint = -axis.getLength() * cosAngle;
        g.line(getOriginX(), getOriginY(), getOriginX() + xEndPoint, getOriginY() + yEndPoint,
            axisColor, axisWidth);

        //
        // Compute the position of the labels.
        //
        int labelPos = labelOffset;
        // Unlike the XY case, a zero labelOffset does not add the tick length here (> 0 rather
        // than >= 0).
        if (((labelOffset > 0) && (majorTickLen >= 0)) || ((labelOffset < 0) && (majorTickLen <
            0)))
            labelPos += majorTickLen;
        double labelPosX = labelPos * cosAngle;
        double labelPosY = labelPos * sinAngle;

        //
        // Layout marks
        //
        for (int m = 0; m < marks.size(); ++m)
        {
            Mark mark = (Mark) marks.get(m);
            if (mark.textAsTicks && mark.isInRange())
            {
                if (mark.hasVisibleText())
                {
                    double coor = axis.getExactCoor(mark.value);
                    layoutLabelR(axis, mark, (int)(coor * sinAngle + labelPosX), (int)(-coor *
                        cosAngle + labelPosY), labelOffset);
                }
            }
        }

        //
        // Now the marks has been laid out, we handle the axis labels
        //
        if (labelPrototype.getTextColor() != 0xff000000)
        {
            for (int i = 0; i < ticks.length; ++i)
            {
                AxisLabel label = axis.getAxisLabel(ticks[i]);
                double coor = axis.getExactCoor(ticks[i]);

                if (!label.is(2))
                    drawTickR(g, coor, sinAngle, cosAngle, label.is(1));

                //
                // Skip labels that have no text
                //
                if (label.is(4) || ase.isEmpty(label.getLabel()))
                    continue;

                TextBoxImpl2 t = (TextBoxImpl2) labelPrototype.makeCopy();
                t.setText(label.getLabel());
                double xCoor = coor * sinAngle;
                double yCoor = -coor * cosAngle;

                // Position the next text
                layoutLabelR(axis, t, (int)(xCoor + labelPosX), (int)(yCoor + labelPosY),
                    labelOffset);

                //
                // Check for overlaps with marks
                //
                Span labelSpan = getLabelSpanR(t, labelOffset);
                boolean collision = false;
                for (int m = 0; m < marks.size(); ++m)
                {
                    Mark mark = (Mark) marks.get(m);
                    if (mark.textAsTicks && mark.isInRange() && mark.hasVisibleText())
                    {
                        Span markSpan = getLabelSpanR(mark, labelOffset);
                        // The radial test counts any overlap of one pixel or more, with no
                        // two-pixel tolerance.
                        if ((markSpan.p1 < labelSpan.p2) && (markSpan.p2 > labelSpan.p1))
                        {
                            collision = true;
                            break;
                        }
                    }
                }

                //
                // If no overlap with marks, we are good
                //
                if (!collision)
                {
                    //
                    // We only need to set the alignment after the collision test
                    //
                    t.setAlignment(getInnerLabelAlignR(t, labelOffset));
                    t.paint(g);
                    label.setRealizedTextBox(t);
                }
            } 
        }

        //
        // Draw the marks (we need to draw them on top of the labels)
        //
        drawMarksR(g, axis, sinAngle, cosAngle, labelOffset);
        return null;            
	}

    //
    // Draw the back part of 3D axis (ticks, labels and marks)
    //
    Bounds draw3DBack(Axis axis, DrawArea g, ThreeDEngine e3d, int wallThickness)
    {
        Bounds bounds = new Bounds();

        //
        // If the axis is invisible, then we do not draw ticks or labels on it.
        //
        double[] ticks = axis.getTicks();
        if (!getVisible() && ((ticks == null) || (ticks.length == 0)))
            return bounds;

        //
        // Clear out all the realized labels on the axis.
        //
        for (int i = 0; i < ticks.length; ++i)
            axis.getAxisLabel(ticks[i]).setRealizedTextBox(null);

        //
        // Get the axis direction in screen coordinates
        //
        ThreeDEngine.Point3D p0 = transformPoint(e3d, new ThreeDEngine.Point3D(0, 0, 0));
        ThreeDEngine.Point3D p1 = transformPoint(e3d, getAxisVector().mul(axis.getLength()));
        double x0 = e3d.toDisplayX(p0.x);
        double y0 = e3d.toDisplayY(p0.y);
        bounds.update(0, 0);
        double dx1 = e3d.toDisplayX(p1.x) - x0;
        double dy1 = e3d.toDisplayY(p1.y) - y0;
        double norm = Math.sqrt(dx1 * dx1 + dy1 * dy1);
        // cosA and sinA describe the screen direction of the axis. A zero-length axis would make
        // norm 0 and these NaN.
        double cosA = dy1 / norm;
        double sinA = dx1 / norm;

        int majorTickLen = this.majorTickLen + wallThickness;
        int minorTickLen = this.minorTickLen + wallThickness / 2;

        //
        // Compute the position of the labels and ticks
        //
        int textPolarity = (axisAlign == 4) || (axisAlign == 8) ? -1 : 1;
        boolean labelPolarity = ((labelOffset * textPolarity) * 2 + textPolarity) > 0;
        int tickLabelPos = labelOffset;
        if (((labelOffset >= 0) && (majorTickLen >= 0)) || ((labelOffset < 0) && (majorTickLen <
            0)))
            tickLabelPos += majorTickLen;
        tickLabelPos *= textPolarity;

        double labelShift = axis.getLabelOffset();
        double tickShift = axis.getTickOffset();
        int labelPos = (tickShift == labelShift) || isColorAxis ? tickLabelPos : labelOffset *
            textPolarity;

        //
        // Layout marks
        //
        for (int m = 0; m < marks.size(); ++m)
        {
            Mark mark = (Mark) marks.get(m);
            if (mark.isInRange() && mark.hasVisibleText())
            {
                layoutLabel3D(e3d, axis, mark, axis.getCoor(mark.value), labelPos, wallThickness);
                updateBounds3D(bounds, mark, x0, y0, cosA, sinA);
            }
        }

        // These last-label extents are written but never read in this method.
        int lastLabelLeft = Integer.MAX_VALUE;
        int lastLabelTop = Integer.MAX_VALUE;
        int lastLabelRight = -Integer.MAX_VALUE;
        int lastLabelBottom = -Integer.MAX_VALUE;
        
        //
        // Draw axis labels and ticks
        //
        double extraTick = axis.getExtraTick();
        if (labelPrototype.getTextColor() != 0xff000000)
        {
            TextBoxImpl2 t = null;
            int defaultLabelAlign = getInnerLabelAlignHV(labelPrototype, labelPolarity, true);
            for (int i = 0; i < ticks.length; ++i)
            {
                //
                // Get the next label
                //
                double tickPos = ticks[i];
                AxisLabel label = axis.getAxisLabel(tickPos);

                if (g != null)
                {
                    if (!label.is(2))
                    {
                        if (tickPos == extraTick)
                        {
                            //
                            // In addition to the actual tick position of the extraTick, we also
                            // draw a tick at the apparent position of the extraTick 
                            //
                            drawTick3D(e3d, g, axis.getExactCoor(tickPos - tickShift), false, wallThickness);
                        }

                        //
                        // Draw the tick
                        //
                        if (axis.isInRange(tickPos + tickShift))
                            drawTick3D(e3d, g, axis.getExactCoor(tickPos + tickShift), label.is(1),
                                wallThickness);
                    }
                }

                //
                // Skip labels that have no text
                //
                if (label.is(4) || ase.isEmpty(label.getLabel()))
                    continue;

                //
                // Skip labels outside the axis range
                //
                if (!axis.isInRange(tickPos + labelShift))
                    continue;
                double labelCoor = axis.getExactCoor(tickPos + labelShift);

                //
                // Generate the text box for the label
                //
                if (t == null)
                    t = (TextBoxImpl2)labelPrototype.makeCopy();
                t.setAlignment(defaultLabelAlign);
                t.setText(label.getLabel());

                //
                // Position the next text
                //
                layoutLabel3D(e3d, axis, t, labelCoor, labelPos, wallThickness);

                int labelLeft = t.getLeftX();
                int labelRight = labelLeft + t.getWidth() - 1;
                int labelTop = t.getTopY();
                int labelBottom = labelTop + t.getHeight() - 1;

                //
                // Check for collisions with marks
                //
                boolean collision = false;
                for (int m = 0; m < marks.size(); ++m)
                {
                    Mark mark = (Mark) marks.get(m);
                    if (mark.isInRange() && mark.hasVisibleText())
                    {
                        int markLeft = mark.getLeftX();
                        int markRight = markLeft + mark.getWidth() - 1;
                        int markTop = mark.getTopY();
                        int markBottom = markTop + mark.getHeight() - 1;

                        if ((markLeft < labelRight - 1) && (markRight > labelLeft + 1) && (markTop <
                            labelBottom - 1) && (markBottom > labelTop + 1))
                        {
                            collision = true;
                            break;
                        }
                    }
                }

                //
                // If no collision with the marks, draw normally
                //
                if (!collision)
                {
                    //
                    // Draw the label
                    //
                    if (g != null)
                    {
                        t.paint(g);
                    }

                    //
                    // Record the extent of the last label
                    //
                    lastLabelLeft = labelLeft;
                    lastLabelRight = labelRight;
                    lastLabelTop = labelTop;
                    lastLabelBottom = labelBottom;

                    //
                    // Update the bounds
                    //
                    updateBounds3D(bounds, t, x0, y0, cosA, sinA);

                    //
                    // Update the realized label
                    //
                    if (g != null)
                    {
                        label.setRealizedTextBox(t);
                        t = null;
                    }
                }
            } 
        }

        //
        // Draw the marks (we need to draw them on top of the labels)
        //
        if (g != null)
            drawMarks3D(e3d, g, axis);

        //
        // Layout the axis title
        //
        if (!title.isEmpty())
            drawAxisTitle3D(e3d, null, axis, bounds.right, cosA, sinA);

        return bounds;
    }

    //
    // Draw the front part of 3D axis.
    //
    void draw3DFront(Axis axis, DrawArea g, ThreeDEngine e3d)
    {
        //
        // Draw the axis line
        //
        rawLine(e3d, g, new ThreeDEngine.Point3D(0, 0, 0), getAxisVector().mul(axis.getLength()),
            axisColor, axisWidth);

        if (!title.isEmpty())
            title.paint(g);
    }

    //
    // [Internal] Transform a 3D point to screen space.
    //
    private ThreeDEngine.Point3D transformPoint(ThreeDEngine e3d, ThreeDEngine.Point3D p)
    {
        return e3d.transformPoint(getOrigin3D().add(p));
    }

    //
    // [Internal] Draw 3D line.
    //
    private void rawLine(ThreeDEngine e3d, DrawArea g, ThreeDEngine.Point3D p1,
        ThreeDEngine.Point3D p2, int color, int width)
    {
        e3d.line(g, transformPoint(e3d, p1), transformPoint(e3d, p2), color, width);
    }

    //
    // Constructor.
    //
    AxisPainter(DrawArea g)
    {
        labelPrototype = new AxisLabelPrototype(g);
        labelPrototype.setAlignment(-1);
        title = new AxisTitle(g);
        title.setFontStyle("bold");
        title.setFontSize(8);
        title.setAlignment(-1);
        // A tiny non-zero angle is set as the explicit font angle, which differs from zero, while
        // setDefaultFontAngle calls still choose the actual orientation.
        title.setFontAngle(0.000135792468);
    }

    //
    // [Internal] Get the pixel interval between ticks
    //
    int getTickSpacing()
    {
        double angle = Math.abs(labelPrototype.getTextAngle()) % 180;
        // A vertical axis, or a radial axis within 60° of vertical, needs 50 px between ticks for
        // labels rotated near 90° and 20 px otherwise. Other axes need 20 px for labels angled 15°
        // to 165° and 50 px for flat labels.
        if (isVertical() || (isRadial() && ((axisAngle >= 300) || (axisAngle <= 60) || ((axisAngle
            >= 120) && (axisAngle <= 240)))))
            return ase.isBound(75.1, angle, 104.9) ? 50 : 20;
        else
            return ase.isBound(15, angle, 165) ? 20 : 50;
    }

    //
    // [Internal] Set the axis title format
    //
    TextBox setTitle(String text, String font, double fontSize, int fontColor)
    {
        title.setText(text);
        title.setFontStyle(ase.isEmpty(font) ? "bold" : font);
        title.setFontSize(fontSize);
        title.setFontColor(fontColor);
        return title;
    }

    //
    // [Internal] Set the title alignment and text offset
    //
    void setTitlePos(int alignment, int titleGap)
    {
        title.setAlignment(alignment);
        titleOffset = titleGap;
    }

    //
    // [Internal] Set the gap between the labels and the axis
    //
    void setLabelGap(int gap)
    {
        labelOffset = gap;
    }

    //
    // [Internal] Set label styles
    //
    TextBox setLabelStyle(String font, double fontSize, int fontColor, double fontAngle)
    {
        labelPrototype.setFontStyle(font);
        labelPrototype.setFontSize(fontSize);
        labelPrototype.setFontColor(fontColor);
        labelPrototype.setFontAngle(fontAngle);
        return labelPrototype;
    }

    //
    // [Internal] Get label styles
    //
    TextBox getLabelStyle()
    {
        return labelPrototype;
    }
    
    //
    // [Internal] Add a Mark to the Axis
    //
    Mark addMark(DrawArea g, Axis axis, double value, int lineColor, String text, String font,
        double fontSize)
    {
        Mark m = new Mark(g, axis);
        m.value = value;
        m.setMarkColor(lineColor);
        m.setText(text);
        m.setFontStyle(font);
        m.setFontSize(fontSize);
        marks.addElement(m);
        return m;
    }

    //
    // [Internal] Get the ith mark
    //
    Mark getMark(int i)
    {
        return ((i < 0) || (i >= marks.size())) ? null : (Mark)marks.get(i);
    }
    
    //
    // [Internal] Add a zone to the Axis
    //
    void addZone(double startValue, double endValue, int color)
    {
        zones.add(new Zone(startValue, endValue, color));
    }
    
    //
    // [Internal] Draws the axis on the drawing surface.
    //
    Bounds draw(Axis axis, DrawArea g)
    {
        if (isRadial())
            return drawR(axis, g);
        else
            return drawHV(axis, g, isHorizontal());
    }
 
    //
    /// Draws the mark lines for a vertical axis (horizontal lines).
    //
    /// <p>d</p> The drawing surface.
    /// <p>axis</p> The axis.
    /// <p>x</p> The x position of the left of the lines.
    /// <p>y</p> The y position of the bottom of the axis.
    /// <p>w</p> The width of the lines.
    /// <p>xDepth</p> The horizontal depth.
    /// <p>yDepth</p> The vertical depth.
    /// <p>onTop</p> If true, then draw the marks with onTop set. Otherwise, only draw marks with 
    /// onTop not set. 
    /// <p>fromRight</p> Whether the depth segment is drawn at the right end of the lines.
    //
    void drawMarkLinesH(DrawArea d, Axis axis, int x, int y, int w, int xDepth, int yDepth,
        boolean onTop, boolean fromRight)
    {
        for (int i = 0; i < marks.size(); ++i)
        {
            Mark m = (Mark)marks.elementAt(i);
            // Each call draws only marks whose onTop matches, so back marks and front marks are
            // drawn in separate passes.
            if (m.onTop != onTop || !m.isInRange())
                continue;

            int yCoor = y - axis.getCoor(m.value);
            if (m.hasVisibleLine())
            {
                if (!onTop)
                {
                    // Back marks are drawn on the rear plane shifted by the depth, with a
                    // connector from the front edge when a depth exists.
                    d.line(x + xDepth, yCoor - yDepth, x + xDepth + w, yCoor - yDepth,
                        m.lineColor, m.lineWidth);
                    if ((xDepth > 0) || (yDepth > 0))
                        d.line(x, yCoor, x + xDepth, yCoor - yDepth, m.lineColor, m.lineWidth);
                }
                else if (!fromRight)
                    d.line(x, yCoor, x + w + xDepth, yCoor, m.lineColor, m.lineWidth);
                else
                {
                    d.line(x, yCoor, x + w, yCoor, m.lineColor, m.lineWidth);
                    if ((xDepth > 0) || (yDepth > 0))
                        d.line(x + w, yCoor, x + w + xDepth, yCoor - yDepth, m.lineColor, m.lineWidth);
                }
            }

            // Tick-style marks draw their text through the axis unless a label table is used, in
            // which case they are drawn here.
            if (m.textAsTicks && (axis.getLabelTable() == null))
                continue;

            int alignment = m.getAlignment();
            if (m.textAsTicks)
            {
                //
                // For marks with text as ticks, the alignment depends on the axis orientation
                //
                if (axis.getOrientation() == 6)
                    alignment = 9;
                else
                    alignment = 7;
            }

            int offsetX = x + 1 + DrawArea.alignX(w - 1, alignment);
            // The text anchors beside the line, centred on its width through alignY.
            int offsetY = yCoor - m.lineWidth / 2 + DrawArea.alignY(m.lineWidth, alignment);
            if (!onTop)
            {
                offsetX += xDepth;
                offsetY -= yDepth;
            }
            alignment = util.vReflectAlignment(alignment);
            m.setOrigin(offsetX, offsetY, alignment);
            m.paint(d, alignment);
        }
    }

    //
    /// Draws the mark lines for a horizontal axis (vertical lines).
    //
    /// <p>d</p> The drawing surface.
    /// <p>axis</p> The axis.
    /// <p>x</p> The x position of the start of the axis.
    /// <p>y</p> The y position of the bottom of the lines.
    /// <p>h</p> The height of the lines.
    /// <p>xDepth</p> The horizontal depth.
    /// <p>yDepth</p> The vertical depth.
    /// <p>onTop</p> If true, then draw the marks with onTop set. Otherwise, only draw marks with 
    /// onTop not set. 
    /// <p>fromTop</p> Whether the depth segment is drawn at the top end of the lines.
    //
    void drawMarkLinesV(DrawArea d, Axis axis, int x, int y, int h, int xDepth, int yDepth,
        boolean onTop, boolean fromTop)
    {
        for (int i = 0; i < marks.size(); ++i)
        {
            Mark m = (Mark)marks.elementAt(i);
            if (m.onTop != onTop || !m.isInRange())
                continue;

            int xCoor = x + axis.getCoor(m.value);

            if (m.hasVisibleLine())
            {
                if (!onTop)
                {
                    d.line(xCoor + xDepth, y - yDepth, xCoor + xDepth, y - yDepth - h, m.lineColor,
                        m.lineWidth);
                    if ((xDepth > 0) || (yDepth > 0))
                        d.line(xCoor, y, xCoor + xDepth, y - yDepth, m.lineColor, m.lineWidth);
                }
                else if (!fromTop)
                    d.line(xCoor, y, xCoor, y - yDepth - h, m.lineColor, m.lineWidth);
                else
                {
                    d.line(xCoor, y, xCoor, y - h, m.lineColor, m.lineWidth);
                    if ((xDepth > 0) || (yDepth > 0))
                        d.line(xCoor, y - h, xCoor + xDepth, y - h - yDepth, m.lineColor, m.lineWidth);
                }
            }

            if (m.textAsTicks && (axis.getLabelTable() == null))
                continue;

            int alignment = m.getAlignment();
            if (m.textAsTicks)
            {
                //
                // For marks with text as ticks, the alignment depends on the axis orientation
                //
                if (axis.getOrientation() == 8)
                    alignment = 7;
                else
                    alignment = 1;
            }

            int offsetX = xCoor - m.lineWidth / 2 + DrawArea.alignX(m.lineWidth, alignment);
            int offsetY = y - h + 1 + DrawArea.alignY(h - 1, alignment);
            if (!onTop)
            {
                offsetX += xDepth;
                offsetY -= yDepth;
            }
            alignment = util.hReflectAlignment(alignment);
            m.setOrigin(offsetX, offsetY, alignment);
            m.paint(d, alignment);
        }
    }

    //
    /// Draws the marks on the radial axis.
    //
    /// <p>d</p> The drawing surface.
    /// <p>axis</p> The axis.
    /// <p>cx</p> The x position of the center of the polar plot.
    /// <p>cy</p> The y position of the center of the polar plot.
    /// <p>angles</p> The angles to divide up the polar plot into slices.
    /// <p>onTop</p> If true, then draw the marks with onTop set. Otherwise, only draw marks with 
    /// onTop not set. 
    //
    void drawMarkLinesR(DrawArea d, Axis axis, int cx, int cy, double[] angles, boolean onTop)
    {
        for (int i = 0; i < marks.size(); ++i)
        {
            Mark m = (Mark)marks.elementAt(i);
            if (m.onTop != onTop || !m.isInRange())
                continue;

            RadialAxis.drawGrid(d, cx, cy, axis.getCoor(m.value), angles, m.lineColor,
                m.lineWidth);
        }
    }

    //
    /// Draws the zones for a vertical axis (horizontal bands).
    //
    /// <p>d</p> The drawing surface.
    /// <p>axis</p> The axis.
    /// <p>x</p> The x position of the left of the zones.
    /// <p>y</p> The y position of the bottom of the axis.
    /// <p>w</p> The width of the zones.
    /// <p>xDepth</p> The horizontal depth.
    /// <p>yDepth</p> The vertical depth.
    //
    void drawZonesH(DrawArea d, Axis axis, int x, int y, int w, int xDepth, int yDepth)
    {
        for (int i = 0; i < zones.size(); ++i)
        {
            Zone z = (Zone)zones.elementAt(i);
            // Zone ends are clamped to the axis, so zones outside the range collapse to an edge
            // instead of spilling over.
            int startY = ase.bound(0, axis.getCoor(z.startValue), axis.getLength());
            int endY = ase.bound(0, axis.getCoor(z.endValue), axis.getLength());

            d.rect(x + xDepth, y - endY - yDepth, x + xDepth + w, y - startY - yDepth, z.color,
                z.color);
            if ((xDepth > 0) || (yDepth > 0))
                d.surface(x, y - startY, x, y - endY, xDepth, yDepth, z.color, z.color);
        }
    }

    //
    /// Draws the zones for a horizontal axis (vertical bands).
    //
    /// <p>d</p> The drawing surface.
    /// <p>axis</p> The axis.
    /// <p>x</p> The x position of the start of the axis.
    /// <p>y</p> The y position of the bottom of the zones.
    /// <p>h</p> The height of the zones.
    /// <p>xDepth</p> The horizontal depth.
    /// <p>yDepth</p> The vertical depth.
    //
    void drawZonesV(DrawArea d, Axis axis, int x, int y, int h, int xDepth, int yDepth)
    {
        for (int i = 0; i < zones.size(); ++i)
        {
            Zone z = (Zone)zones.elementAt(i);
            int startX = ase.bound(0, axis.getCoor(z.startValue), axis.getLength());
            int endX = ase.bound(0, axis.getCoor(z.endValue), axis.getLength());

            d.rect(x + xDepth + startX, y - yDepth, x + xDepth + endX, y - h - yDepth, z.color,
                z.color);
            if ((xDepth > 0) || (yDepth > 0))
                d.surface(x + startX, y, x + endX, y, xDepth, yDepth, z.color, z.color);
        }
    }

    //
    /// Draws the zones on the radial axis.
    //
    /// <p>d</p> The drawing surface.
    /// <p>axis</p> The axis.
    /// <p>cx</p> The x position of the center of the polar plot.
    /// <p>cy</p> The y position of the center of the polar plot.
    /// <p>angles</p> The angles to divide up the polar plot into slices.
    //
    void drawZonesR(DrawArea d, Axis axis, int cx, int cy, double[] angles)
    {
        for (int i = 0; i < zones.size(); ++i)
        {
            Zone z = (Zone)zones.elementAt(i);
            int r1 = ase.bound(0, axis.getCoor(z.startValue), axis.getLength());
            int r2 = ase.bound(0, axis.getCoor(z.endValue), axis.getLength());
            RadialAxis.drawZone(d, cx, cy, r1, r2, angles, z.color);
        }
    }

    //
    /// [Internal] Get the image map for the axis labels.
    //
    String getLabelImageMap(Axis axis, String url, String queryFormat, String extraAttr, int offsetX,
        int offsetY)
    {
        // The URL "{disable}" turns the image map off and returns null rather than an empty
        // string.
        if ((url != null) && (url.equals("{disable}")))
            return null;

        queryFormat = util.combineQuery(queryFormat, defaultQuery);
        url = util.urlJoin(url, queryFormat);

        if (axis.getLabelTable() != null)
            return getLabelImageMap_Table(axis, url, extraAttr, offsetX, offsetY);

        StringBuffer buffer = new StringBuffer();
        double[] ticks = axis.getTicks();
        for (int i = 0; i < ticks.length; ++i)
        {
            TextBoxImpl2 t = axis.getAxisLabel(ticks[i]).getRealizedTextBox();
            if (t != null)
            {
                util.makeHTMLImageMap(buffer, util.makeImageCoor(t.getPreciseCoor(), offsetX, offsetY),
                    axis.formatAttr(url, ticks[i], 2), axis.formatAttr(extraAttr, ticks[i], 1));
            }
        }

        return buffer.toString();
    }

    private String getLabelImageMap_Table(Axis axis, String url, String extraAttr, int
        offsetX, int offsetY)
    {
        StringBuffer buffer = new StringBuffer();

        CDMLTable table = axis.getLabelTable();
        int noOfRows = table.getRowCount();
        int noOfCols = table.getColCount();

        if (!isVertical())
        {
            //
            // Look for the first label row
            //
            int rowIndex;
            for (rowIndex = 0; (rowIndex < noOfRows) && !isLabelMark(((TextBoxImpl2)table.
                getRowStyle(rowIndex)).getText()); ++rowIndex);

            //
            // Find all the label cells in that row and generate the hot spot.
            //
            if (rowIndex < noOfRows)
            {
                for (int i = 0; i < noOfCols; ++i)
                {
                    String t = ((TextBoxImpl2)table.getColStyle(i)).getText();
                    if (isLabelMark(t))
                    {
                        double tickPos = ase.atof(t.substring(2));
                        TextBoxImpl2 cell = (TextBoxImpl2) table.getCell(i, rowIndex);

                        util.makeHTMLImageMap(buffer, util.makeImageCoor(cell.getPreciseCoor(),
                            offsetX, offsetY), axis.formatAttr(url, tickPos, 2), axis.formatAttr(
                            extraAttr, tickPos, 1));
                    }
                }
            }
        } 
        else
        {
            //
            // Look for the first label column
            //
            int colIndex;
            for (colIndex = 0; (colIndex < noOfCols) && !isLabelMark(((TextBoxImpl2)table.
                getColStyle(colIndex)).getText()); ++colIndex);

            //
            // Find all the label cells in that column and generate the hot spot.
            //
            if (colIndex < noOfCols)
            {
                for (int i = 0; i < noOfRows; ++i)
                {
                    String t = ((TextBoxImpl2)table.getRowStyle(i)).getText();
                    if (isLabelMark(t))
                    {
                        double tickPos = ase.atof(t.substring(2));
                        TextBoxImpl2 cell = (TextBoxImpl2) table.getCell(colIndex, i);

                        util.makeHTMLImageMap(buffer, util.makeImageCoor(cell.getPreciseCoor(),
                            offsetX, offsetY), axis.formatAttr(url, tickPos, 2), axis.formatAttr(
                            extraAttr, tickPos, 1));
                    }
                }
            }
        }

        return buffer.toString();
    }

    //
    /// [Internal] Get the image map for the axis, divided into segments.
    //
    String getAxisImageMap(Axis axis, int noOfSegments, int mapWidth, String url, String
        queryFormat, String extraAttr, int offsetX, int offsetY)
    {
        // At least one segment is made, so the division below never divides by zero.
        noOfSegments = Math.max(1, noOfSegments);
        offsetX += getOriginX();
        offsetY += getOriginY();

        if ((url != null) && (url.equals("{disable}")))
            return null;

        queryFormat = util.combineQuery(queryFormat, defaultQuery);
        url = util.urlJoin(url, queryFormat);
        double axisLength = axis.getLength();
        double roundErr = 0;
        // For scale type 2, segment values are rounded to within 1% of a segment's value span. For
        // example, a range of 0 to 100 with 10 segments allows 0.1.
        if (axis.getScaleType() == 2)
            roundErr = Math.abs(axis.getMaxValue() - axis.getMinValue()) / (noOfSegments *
                100);

        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < noOfSegments; ++i)
        {
            double offset1 = axisLength * i / noOfSegments;
            double offset2 = axisLength * (i + 1) / noOfSegments;
            double pos = ase.round2int(axis.getValue((offset1 + offset2) / 2), roundErr);

            util.makeHTMLImageMap(buffer, util.makeImageCoor(getSegmentMap(offset1, offset2,
                mapWidth), offsetX, offsetY), axis.formatAttr(url, pos, 2), axis.formatAttr(
                extraAttr, pos, 1));
        }

        return buffer.toString();
    }

    private int[] getSegmentMap(double offset1, double offset2, int thickness)
    {
        double aAngle = ase.pmod(axisAngle, 360);
        // Radial axes that are not at a multiple of 90° use a slanted line; the others use
        // axis-aligned rectangles.
        if (isRadial() && ((aAngle % 90) != 0))
        {
            aAngle = Math.toRadians(aAngle);
            double cosAngle = Math.cos(aAngle);
            double sinAngle = Math.sin(aAngle);
            int xCoor1 = (int)ase.round(offset1 * sinAngle);
            int yCoor1 = (int)ase.round(-offset1 * cosAngle);
            int xCoor2 = (int)ase.round(offset2 * sinAngle);
            int yCoor2 = (int)ase.round(-offset2 * cosAngle);
            return util.getLineCoor(xCoor1, yCoor1, xCoor2, yCoor2, thickness);
        }
        else
        {
            int iOffset1 = (int)ase.round(offset1);
            int iOffset2 = (int)ase.round(offset2);
            if (isVertical() || (isRadial() && (aAngle == 0)))
                return util.getLineCoor(0, -iOffset1, 0, -iOffset2, thickness);
            else if (isHorizontal() || (isRadial() && (aAngle == 90)))
                return util.getLineCoor(iOffset1, 0, iOffset2, 0, thickness);
            else if (aAngle == 180)
                return util.getLineCoor(0, iOffset1, 0, iOffset2, thickness);
            else
                return util.getLineCoor(-iOffset1, 0, -iOffset2, 0, thickness);
        }
    }
}
