package RalriTia;

/// <summary>
/// Represents a vector layer in a polar chart.
/// </summary>
public class PolarVectorLayer
    extends PolarLayer
{
    private double[] angles;
    private double[] lengths;
    private int lengthUnit;

    //
    // Rendering
    //
    private int arrowAlignment = 2;
    private double startMargin = 0;
    private double endMargin = 0;
    private VectorPainter painter = new VectorPainter();

    /// <summary>
    /// Set the angles and lengths of the vectors.
    /// </summary>
    /// <param name="lengths">An array of lengths for the vectors.</param>
    /// <param name="angles">An array of angles for the vectors.</param>
    /// <param name="lengthUnit">Selects how "lengths" are interpreted. It can be one of
    /// the following values:
    /// <list type="table">
    /// <item><term><b>0</b></term><description>The vector lengths are used directly
    /// as the drawn lengths.</description></item>
    /// <item><term><b>Other values except 3</b></term><description>The vector length is the
    /// distance between the anchor point and the point at the anchor radius plus the length
    /// on the radial axis.</description></item>
    /// <item><term><b>3</b></term><description>The lengths and angles are the polar coordinates
    /// of the vector end points. If they are not given, the next data point is used as the
    /// end point.</description></item>
    ///
    /// </list>
    /// </param>
    public void setVector(double[] lengths, double[] angles, int lengthUnit)
    {
    	// The arrays are copied so later changes to the caller's arrays do not alter the vectors;
    	// a null array stays null and makes every vector undefined.
    	this.angles = (angles == null) ? angles : (double[]) angles.clone();
    	this.lengths = (lengths == null) ? lengths : (double[]) lengths.clone();
    	this.lengthUnit = lengthUnit;
    }

    /// <summary>
    /// Set the angles and lengths of the vectors, using the default length unit (0).
    /// </summary>
    /// <param name="lengths">An array of lengths for the vectors.</param>
    /// <param name="angles">An array of angles for the vectors.</param>
    public void setVector(double[] lengths, double[] angles)
    {
    	setVector(lengths, angles, 0);
    }


    /// <summary>
    /// Each vector is rendered as a line with an arrow head at the end. This sets the arrow head
    /// shape using a polygon.
    /// </summary>
    /// <param name="arrowHead">An array of x and y coordinates of the points of the polygon.</param>
    public void setArrowHead(int[] arrowHead)
    {
    	painter.setArrowHead(arrowHead);
    }

    /// <summary>
    /// Same as setArrowHead(int[]).
    /// </summary>
    ///
    /// <param name="arrowHead">An array of x and y coordinates of the points of the polygon.</param>
    public void setArrowHead2(int[] arrowHead)
    {
    	setArrowHead(arrowHead);
    }


    /// <summary>
    /// Each vector is rendered as a line with an arrow head at the end.
    /// This sets the arrow head size.
    /// </summary>
    ///
    /// <param name="headWidth">The arrow head width in pixels.</param>
    /// <param name="headLength">The height of the arrow head in pixels.</param>
    public void setArrowHead(int headWidth, int headLength)
    {
    	painter.setArrowHead(headWidth, headLength);
    }

    /// <summary>
    /// Each vector is rendered as a line with an arrow head at the end.
    /// This sets the arrow head size.
    /// </summary>
    ///
    /// <param name="headSize">The arrow head size in pixels.</param>
    public void setArrowHead(int headSize)
    {
    	setArrowHead(headSize, 0);
    }


    /// <summary>
    /// Each vector is rendered as a line with an arrow head at the end. This sets the arrow stem
    /// shape.
    /// </summary>
    ///
    /// <param name="arrowStem">An array of x and y coordinates of points describing the polygon
    /// of the arrow stem.</param>
    public void setArrowStem(int[] arrowStem)
    {
    	painter.setArrowStem(arrowStem);
    }


    /// <summary>
    /// Sets where the arrow is aligned to the anchor point.
    /// </summary>
    /// <param name="alignment">Specifies how the arrow is aligned.
    /// <list type="table">
    ///	<item><term>2 (default)</term><description>The vector starts at the anchor point.</description></item>
    /// <item><term>8</term><description>The vector ends at the anchor point.</description></item>
    /// <item><term>5</term><description>The vector is centered at the anchor point.</description></item>
    /// </list>
    /// </param>
    public void setArrowAlignment(int alignment)
    {
    	arrowAlignment = alignment;
    }

    /// <summary>
    /// Sets the pixel margins at the start and end of the vector. The start margin displaces the
    /// vector from the anchor point, and both margins shorten the vector.
    /// </summary>
    public void setVectorMargin(double startMargin, double endMargin)
    {
    	this.startMargin = startMargin;
    	// 1.7E308 is the "not given" marker, so the single-margin overload gives the same margin
    	// at both ends.
    	this.endMargin = (endMargin == 1.7E308) ? startMargin : endMargin;
    }

    /// <summary>
    /// Sets the same pixel margin at the start and end of the vector.
    /// </summary>
    public void setVectorMargin(double margin)
    {
        setVectorMargin(margin, 1.7E308);
    }

    /// <summary>
    /// Sets the size of the vector icon.
    /// </summary>
    ///
    /// <param name="size">The icon size in pixels.</param>
    public void setIconSize(int size)
    {
    	setIconSize(size, 0);
    }

    /// <summary>
    /// Sets the size of the vector icon.
    /// </summary>
    ///
    /// <param name="height">The height of the icon in pixels.</param>
    /// <param name="width">The width of the icon in pixels.</param>
    public void setIconSize(int height, int width)
    {
    	painter.setIconSize(height, width);
    }

    void formatAttr(CDParser p, int d, String attr)
    {
    	// "dir" and "len" are the vector's own angle and length, read from the stored arrays
    	// before any pixel conversion; other fields go to the base layer.
    	if (attr.equals("dir"))
    		p.replaceAttr(formatter.format(p.getFormatString(), getAngle(d)));
    	else if (attr.equals("len"))
    		p.replaceAttr(formatter.format(p.getFormatString(), getLength(d)));
    	else
    		super.formatAttr(p, d, attr);
    }

    String getDefaultQueryString()
    {
    	return "x={x}&label={label}&name={name}&value={value}&dir={dir}&len={len}";
    }

    String getDefaultDataLabel()
    {
    	// With unit 3 the label shows the anchor and end point in polar terms; otherwise only
    	// length and direction, the direction with no decimals.
    	return (lengthUnit == 3) ? "({x},{value})->({len},{dir})" : "({len},{dir|0})";
    }

    double getMaxR()
    {
        double ret = super.getMaxR();
        // For units other than 0 and 3 the vector tip lies at anchor radius plus length, so the
        // radial scale must reach the farthest and nearest tips.
        if ((lengthUnit != 0) && (lengthUnit != 3))
            ret = Math.max(ret, getChartMetrics(true));

        // With unit 3 the lengths are end point radii, so their absolute values must fit the
        // radial axis.
        if ((lengthUnit == 3) && !ase.isEmpty(lengths))
        {
            ret = Math.max(ret, new ArrayMath(lengths).abs().max());
        }
        return ret;
    }

    double getMinR()
    {
        double ret = super.getMinR();
        if ((lengthUnit != 0) && (lengthUnit != 3))
            ret = Math.min(ret, getChartMetrics(false));

        if ((lengthUnit == 3) && !ase.isEmpty(lengths))
        {
            ret = Math.min(ret, new ArrayMath(lengths).abs().min());
        }
        return ret;
    }

    void layoutLegend()
    {
        // If edge color was not specified, use the main color.
        if (edgeColor == -1)
            edgeColor = color;
        symbol.layoutLegend(drawarea);

        if (container.getLegend() != null && !ase.isEmpty(name))
            addLegendKey();
    }

    //Should only be called by "layoutLegend".
    private void addLegendKey()
    {
        container.getLegend().addKey(getLegendZ(), new PolarLegend(this), color, 0,
            painter.getVectorIcon(lineWidth, color, edgeColor, color, edgeColor));
    }


    void onPaint()
    {
    	// Only points with both a radius and an angle can be drawn; when no angles are given the
    	// index itself serves as the angle.
    	int len = ase.getLength(rData);
        if (!ase.isEmpty(aData))
            len = Math.min(len, aData.length);

        for (int i = 0; i < len; ++i)
        {
			if (getVectorPos(i))
                painter.drawArrow(drawarea, currentCX, currentCY, currentAngle, currentLength, lineWidth, color,
                    edgeColor, color, edgeColor);
        }
    }

    void drawLabels()
    {
        int len = ase.getLength(rData);
        if (!ase.isEmpty(aData))
            len = Math.min(len, aData.length);

        for (int i = 0; i < len; ++i)
        {
            TextBoxImpl labelFormat = getDataLabelStyle(i);
            if (labelFormat != null && getVectorPos(i))
            {
                double testAngle = ase.pmod(currentAngle, 360);
                // Labels on the upper half of the circle sit above the anchor, the others below.
                int align = ((testAngle >= 270) || (testAngle <= 90)) ? 8 : 2;
                int labelX = currentCX;
                int labelY = currentCY;

                if (lengthUnit == 3)
                {
                    // Draw the label at the middle of the vector using the length and angle
                    // from getVectorPos.
                    double rAngle = java.lang.Math.toRadians(currentAngle);
                    // Example: a vector of 100 pixels pointing at 90 degrees moves the label 50
                    // pixels right and 0 up, to its midpoint.
                    labelX += (int)ase.round(java.lang.Math.sin(rAngle) * currentLength / 2);
                    labelY -= (int)ase.round(java.lang.Math.cos(rAngle) * currentLength / 2);

                    // As the vector may point in different directions, the placing of the label
                    // is based on the vector angle. A few alignments are chosen based on the angle.
                    align = labelFormat.alignment;
                    // Alignment 5 (centered) is kept as is; other alignments are replaced by one
                    // that keeps the text clear of the vector line.
                    if (align != 5)
                    {
                        boolean isTopOrRight = ((align == 8) || util.isRight(align));
                        // Directions 180 degrees apart share the same line, so only the angle
                        // modulo 180 picks the alignment.
                        testAngle = testAngle % 180;
                        if ((testAngle <= 30) || (testAngle >= 150))
                            align = 4;
                        else if (testAngle <= 85)
                            align = 7;
                        else if (testAngle < 90)
                            align = 8;
                        else if (testAngle < 95)
                            align = 2;
                        else
                            align = 1;

                        // A top or right alignment from the style flips the chosen side to the
                        // other side of the line.
                        if (isTopOrRight)
                            align = util.reflectAlignment(align);
                    }
                }
                drawTextLabel(i, labelFormat, labelX, labelY, align);
            }
        }
    }

    /// <summary>
    /// Get the image map coordinates of the vector specified by the index.
    /// </summary>
    ///
    /// <param name="dataItem">The data point index.</param>
    /// <param name="offsetX">The x offset of the chart on the image.</param>
    /// <param name="offsetY">The y offset of the chart on the image.</param>
    ///
    /// <returns>The image map coordinates of the vector (null if there is no valid vector
    /// at the given position).</returns>
    public String getImageCoor(int dataItem, int offsetX, int offsetY)
    {
        if (!getVectorPos(dataItem))
            return null;
        else
		    return util.makeImageCoor(painter.getImageMap(currentCX, currentCY, currentLength, currentAngle), offsetX,
				    offsetY);
    }

    private double getAngle(int i)
    {
        // With unit 3 and no angles, the end point defaults to the next data point's angle, or to
        // its index if there are no angles; elsewhere a missing angle gives the undefined marker.
        return ((lengthUnit == 3) && ase.isEmpty(angles)) ? ase.getValue(aData, i + 1, i + 1) :
            ase.getValue(angles, i, 1.7E308);
    }

    private double getLength(int i)
    {
    	// With unit 3 and no lengths, the end point defaults to the next point's radius; for the
    	// last point this is undefined and the vector is skipped.
    	return ((lengthUnit == 3) && ase.isEmpty(lengths)) ? ase.getValue(rData, i + 1, 1.7E308) :
            ase.getValue(lengths, i, 1.7E308);
    }

    // Cache arrow position
    private int currentCX;
    private int currentCY;
    private double currentAngle;
    private  double currentLength;

    //
    // Work out the vector position
    //
    private boolean getVectorPos(int i)
    {
        double angle = ase.getValue(aData, i, i);
        double radius = ase.getValue(rData, i, 1.7E308);
        currentAngle = getAngle(i);
        currentLength = getLength(i);

        if ((angle == 1.7E308) || (radius == 1.7E308) || (currentAngle == 1.7E308) ||
            (currentLength == 1.7E308))
        {
            //error - vector angle or length or anchor point undefined
            return false;
        }

        //
        // Translates the vector from the polar coordinate to Cartesian coordinate, using the vector
        // meaning based on lengthUnit
        //
        currentCY = container.getYCoor(radius, angle);
        currentCX = container.getXCoor(radius, angle);

        if (lengthUnit == 3)
        {
            // The polar angle and the length define the end point of the vector in the polar
            // plane. We compute the length and angle on the Cartesian plane from the anchor point
            // to that end point.
            double deltaX = container.getXCoor(currentLength, currentAngle) - currentCX;
            double deltaY = currentCY - container.getYCoor(currentLength, currentAngle);
            currentLength = java.lang.Math.sqrt(deltaX * deltaX + deltaY * deltaY);
            // The angle is measured clockwise from straight up, matching the sin for x and cos for
            // y used below.
            currentAngle = ase.atan(deltaX, deltaY);
        }
        else if (currentLength < 0)
            currentAngle = (180.0 + currentAngle) % 360;


        if ((lengthUnit != 0) && (lengthUnit != 3))
        {
            // We compute the Cartesian coordinate assuming the vector ends at the anchor
            // radius plus the length. The distance of this point to the anchor point is our
            // desired vector length.
            double deltaX = currentCX - container.getExactXCoor(radius + currentLength, angle);
            double deltaY = currentCY - container.getExactYCoor(radius + currentLength, angle);
            currentLength = java.lang.Math.sqrt(deltaX * deltaX + deltaY * deltaY);
        }

        //
        // Alignment and margin adjustments
        //
        currentLength = java.lang.Math.abs(currentLength);
        double shiftLength = startMargin;
            // Alignment 8 moves the start back by the full length so the tip lands on the anchor;
            // 5 moves it by half the length.
            if (arrowAlignment == 8)
                shiftLength -= currentLength;
            else if (arrowAlignment == 5)
                shiftLength -= currentLength / 2;

        if (shiftLength != 0)
        {
            // Repositions the start point based on the alignment and margin
            double rAngle = java.lang.Math.toRadians(currentAngle);
            currentCX += (int)ase.round(java.lang.Math.sin(rAngle) * shiftLength);
            currentCY -= (int)ase.round(java.lang.Math.cos(rAngle) * shiftLength);
        }

        // Adjust the length by the margin
        currentLength = currentLength - (startMargin + endMargin);

        return currentLength > 0;
    }

//
// Cached values of the chart metrics, if available
//
    private double maxRadius = 0;
    /**
     * Starting with max below min marks the metrics as not yet computed; after one pass they are
     * reused, so later data changes are not picked up.
     */
    private double minRadius = 1E304;

    private double getChartMetrics(boolean isMax)
    {
        // Only vectors with an angle, radius, direction and length defined count toward the range.
        if ((maxRadius < minRadius) && (rData != null))
        {
            // Metrics not calculated yet.
            for(int i = 0; i < rData.length; ++i)
            {
                double radius = ase.getValue(rData, i, 1.7E308);
                double angle = ase.getValue(aData, i, i);
                double direction = ase.getValue(angles, i, 1.7E308);
                double length = ase.getValue(lengths, i, 1.7E308);

		        if ((angle == 1.7E308) || (radius == 1.7E308) || (direction == 1.7E308)
                    || (length == 1.7E308))
                {
                    //error - vector angle or length not specified
                    continue;
                }

                angle = container.angularAxis().getExactCoor(angle);

                if (arrowAlignment == 8)
                {
                    updateRadius(radius, angle, -length, direction);
                }
                else if (arrowAlignment == 5)
                {
                    updateRadius(radius, angle, length / 2, direction);
                    // A centered vector reaches half its length on both sides of the anchor, so
                    // both ends are measured.
                    updateRadius(radius, angle, length / 2, (direction + 180) % 360);
                }
                else
                {
                    updateRadius(radius, angle, length, direction);
                }
            }
        }

        return isMax ? maxRadius : minRadius;

    }

    private void updateRadius(double radius, double angle, double length, double direction)
    {
        // Law of cosines gives the distance from the center to the tip. Example: radius 3, length
        // 4, at a right angle gives 5.
        double vectorSum = java.lang.Math.sqrt(radius * radius + length * length +
            2 * radius * length * java.lang.Math.cos((angle - direction) * Math.PI / 180));
        maxRadius = Math.max(maxRadius, vectorSum);
        minRadius = Math.min(minRadius, vectorSum);
    }
}
