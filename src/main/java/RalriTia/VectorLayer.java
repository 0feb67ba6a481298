package RalriTia;

public class VectorLayer extends Layer
{
	private double[] angles;

	private double[] lengths;

	private int lengthUnit;

	private int arrowAlignment = 2;

	private double startMargin = 0;

	private double endMargin = 0;

	//
	// Vector painter
	//
	private VectorPainter painter = new VectorPainter();

	//
	// Temporary variables for holding current vector position
	//
	private int currentCX;
	private int currentCY;
	private double currentAngle;
	private double currentLength;

	public void setVector(double[] lengths, double[] directions, int lengthScale)
	{
		// The arrays are copied so that later changes by the caller do not alter the chart.
		angles = directions == null ? directions : (double[])directions.clone();
		this.lengths = lengths == null ? lengths : (double[])lengths.clone();
		lengthUnit = lengthScale;
	}

	public void setVector(double[] lengths, double[] directions)
	{
		setVector(lengths, directions, 0);
	}

	public void setArrowHead(int[] polygon)
	{
		painter.setArrowHead(polygon);
	}

	public void setArrowHead2(int[] polygon)
	{
		setArrowHead(polygon);
	}

	public void setArrowHead(int width, int height)
	{
		painter.setArrowHead(width, height);
	}

	public void setArrowHead(int size)
	{
		setArrowHead(size, 0);
	}

	public void setArrowStem(int[] polygon)
	{
		painter.setArrowStem(polygon);
	}

	public void setArrowAlignment(int alignment)
	{
		arrowAlignment = alignment;
	}

	public void setVectorMargin(double startMargin, double endMargin)
	{
		this.startMargin = startMargin;
		// Passing 1.7E308 as the end margin means the end margin equals the start margin. The
		// one-argument overload relies on this.
		this.endMargin = endMargin == 1.7E308 ? startMargin : endMargin;
	}

	public void setVectorMargin(double length)
	{
		setVectorMargin(length, 1.7E308);
	}

	public void setIconSize(int height, int width)
	{
		painter.setIconSize(height, width);
	}

	public void setIconSize(int size)
	{
		setIconSize(size, 0);
	}

	double getReducedX(MinMax minMax)
	{
		double ret = super.getReducedX(minMax);
		// With unit 3, lengths hold end x values, so they must be part of the x-axis range or
		// arrow tips could fall outside the plot.
		return lengthUnit == 3 ? minMax.reduce(lengths, ret) : ret;
	}

	double getReducedY(Axis axis, MinMax minMax)
	{
		double ret = super.getReducedY(axis, minMax);
		if (lengthUnit == 3)
		{
			DataSet d = getDataSet(0);
			// Angles hold end y values only with unit 3, and they widen only the y axis used by
			// the first data set.
			if (d != null && resolveYAxis(d.yAxis) == resolveYAxis(axis))
				ret = minMax.reduce(angles, ret);
		}
		return ret;
	}

	//
	// Layout legend key.
	//
	void layoutLegend()
	{
		// Unset colors: the fill color gets an automatic color, the other
		// colors follow the fill color.
		for (int i = 0; i < dataSets.size(); ++i)
		{
			DataSet d = getDataSet(i);
			// -1 marks an unset color. The fill color must be resolved first because the other
			// three colors copy it.
			if (d.color == -1)
				d.color = container.autoColor();
			if (d.edgeColor == -1)
				d.edgeColor = d.color;
			if (d.shadowColor == -1)
				d.shadowColor = d.color;
			if (d.shadowEdgeColor == -1)
				d.shadowEdgeColor = d.color;
		}
		// Do other stuff same as Base
		super.layoutLegend();
	}

	void addLegendKey(int dataSetId)
	{
		DataSet d = getDataSet(dataSetId);
		container.getLegend().addKey(getLegendZ(dataSetId), new LayerLegend(this, dataSetId), d.color, 0,
			painter.getVectorIcon(d.lineWidth, d.color, d.edgeColor, d.shadowColor, 
			d.shadowEdgeColor));
	}

	void addDummyKey(int dataSetId)
	{
		DataSet d = getDataSet(dataSetId);
		container.getLegend().addKey(Integer.MAX_VALUE, null, d.color, 0,
			painter.getVectorIcon(d.lineWidth, d.color, d.edgeColor, d.shadowColor,
			d.shadowEdgeColor));
	}

	private class VectorLayerIcon extends LayerIcon
	{
		VectorLayerIcon(DataSet ds) { super(ds); }

		void paintAt(DrawArea drawArea, int x, int y)
		{
			VectorLayer l = (VectorLayer)ds.container;
			getLegend().drawIcon(drawArea, x, y, ds.color, 0,
				l.painter.getVectorIcon(ds.lineWidth, ds.color, ds.edgeColor, ds.shadowColor,
				ds.shadowEdgeColor), null, -16777216);
		}
	}

	//
	// Get the legend icon used in the LegendBox for a particular data set
	//
	int onGetIcon(int dataSetNo)
	{
		return container.drawarea.registerShape(new VectorLayerIcon(getDataSet(dataSetNo)));
	}

	//
	// Format attr for data label and data combo box keys.
	//
	void formatAttr(CDParser parser, String attr, int dataSet, int dataItem, double value)
	{
		if (dataItem >= 0)
		{
			if (attr.equals("dir"))
			{
				parser.replaceAttr(formatter.format(parser.getFormatString(), getAngle(dataItem)));
				return;
			}
			else if (attr.equals("len"))
			{
				parser.replaceAttr(formatter.format(parser.getFormatString(), getLength(dataItem)));
				return;
			}
		}

		super.formatAttr(parser, attr, dataSet, dataItem, value);
	}

	//
	// Returns the default data combo box keys.
	//
	String getDefaultQueryString()
	{
		return "x={x}&xLabel={xLabel}&dataSetName={dataSetName}&value={value}&dir={dir}&len={len}";
	}

	//
	// Get default data label format.
	//
	String getDefaultDataLabel()
	{
		if (lengthUnit == 3)
			return "({x},{value})->({len},{dir})";
		else
			return "({len},{dir|0})";
	}

	//
	// Paint the layer on the x-y plane.
	//
	void paint()
	{
		for (int j = 0; j < dataSets.size(); ++j)
		{
			DataSet d = getDataSet(j);
			// The same color table entry is set again in drawLabels, so each data set's labels use
			// that set's color.
			drawarea.setColorTable(d.color, -65529);
			for (int i = 0; i < ase.getLength(d.values); ++i)
				if (getVectorPos(d, i))
					painter.drawArrow(drawarea, currentCX, currentCY, currentAngle, currentLength,
						d.lineWidth, d.color, d.edgeColor, d.shadowColor, d.shadowEdgeColor);
		}
		drawLabels();
	}

	//
	// Draw data labels for all vectors
	//
	private void drawLabels()
	{
		for (int j = 0; j < dataSets.size(); ++j)
		{
			DataSet d = getDataSet(j);
			drawarea.setColorTable(d.color, -65529);
			for (int i = 0; i < ase.getLength(d.values); ++i)
			{
				TextBoxImpl labelFormat = getDataLabelStyle(j, i);
				if (labelFormat != null && getVectorPos(d, i))
				{
					// Choose the default alignment depending on which way the
					// vector points.
					double testAngle = ase.pmod(currentAngle, 360.0);
					// Vectors pointing into the 270 to 90 half use alignment 8, and all others use
					// 2, so the label sits away from the arrow.
					int align = ((testAngle >= 270) || (testAngle <= 90)) ? 8
						: 2;
					// Display the label at the plot coordinates identified by
					// (currentCX, currentCY), anchored at the chosen alignment
					int labelX = currentCX;
					int labelY = currentCY;
					if (lengthUnit == 3)
					{
						double rAngle = Math.toRadians(currentAngle);
						// With unit 3, the label is anchored at the vector's midpoint and not at
						// its start, using the pixel length already computed.
						labelX += (int)ase.round(Math.sin(rAngle) * currentLength / 2);
						labelY -= (int)ase.round(Math.cos(rAngle) * currentLength / 2);
						align = labelFormat.alignment;
						// Choose the edge that is closest to the vector
						if (align != 5)
						{
							boolean isTopOrRight = (align == 8)
								|| util.isRight(align);
							// Folding the angle modulo 180 treats opposite directions alike, and
							// isTopOrRight then reflects the chosen edge.
							testAngle %= 180.0;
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
							if (isTopOrRight)
								align = util.reflectAlignment(align);
						}
					}
					drawTextLabel(j, i, d.values[i], labelFormat, labelX, labelY, align);
				}
			}
		}
	}

	//
	// Get image map for a particular point.
	//
	// @param dataSet the data set this point belongs to
	// @param dataItem the data item identifying the point
	// @return null if the vector is not visible, otherwise the image map
	// coordinates of the vector.
	//
	int[] getImageMap(int dataSet, int dataItem)
	{
		DataSet d = getDataSet(dataSet);
		if (!getVectorPos(d, dataItem))
			return null;
		return painter.getImageMap(currentCX, currentCY, currentLength, currentAngle);
	}

	//
	// Get the angle of a particular vector
	//
	private double getAngle(int i)
	{
		// With unit 3 and no angles given, the end y falls back to the next data value, so each
		// vector points to the next point and the last one is a gap.
		if ((lengthUnit == 3) && ase.isEmpty(angles))
			return ase.getValue(getDataSet(0).values, i + 1, 1.7E308);
		else
			return ase.getValue(angles, i, 1.7E308);
	}

	//
	// Get the length of a particular vector
	//
	private double getLength(int i)
	{
		// Same fallback as getAngle: the end x is the next point's x value.
		if ((lengthUnit == 3) && ase.isEmpty(lengths))
			return getXValue(i + 1);
		else
			return ase.getValue(lengths, i, 1.7E308);
	}

	//
	// Set temporary variables currentCX, currentCY, currentAngle and
	// currentLength to identify a vector.
	//
	// @param d the DataSet object containing the dataset.
	// @param i the index of the data point within the dataset.
	//
	// @return true if the vector is defined and long enough to be drawn,
	// false if it is a gap in the dataset and should be skipped.
	//
	private boolean getVectorPos(DataSet d, int i)
	{
		// This overwrites the shared current* fields on every call, so callers must read them
		// right after the call and before calling it again for another point.
		double yValue = d.values[i];
		double xValue = getXValue(i);
		currentAngle = getAngle(i);
		currentLength = getLength(i);
		// 1.7E308 marks a missing value. The angle and length arrays may be shorter than the
		// values array, so any missing coordinate turns the whole vector into a gap.
		if ((xValue == 1.7E308) || (yValue == 1.7E308)
			|| (currentAngle == 1.7E308) || (currentLength == 1.7E308))
			// The length of index arrays is not necessary the same as the
			// values array. (It can be shorter or longer.) So there can be
			// undefined directions and lengths for some indexes. Those vectors
			// (including the x, y values) are considered to be gaps
			return false;
		// Coor location in the plotarea corresponding to the data point
		currentCY = getYCoor(yValue, d.yAxis);
		currentCX = getXCoor(xValue);
		// With unit 3, lengths hold the end x and angles hold the end y. The vector runs from the
		// data point to that end point, so both are mapped to pixels before taking the distance
		// and direction.
		if (lengthUnit == 3)
		{
			// The end point is given in data coordinates. Convert it to an
			// angle and a length in pixels.
			double deltaX = getXCoor(currentLength) - currentCX;
			double deltaY = currentCY - getYCoor(currentAngle, d.yAxis);
			currentLength = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
			// The swapped atan arguments keep the angle matching the screen after the x and y
			// coordinates are swapped below.
			currentAngle = swapXY ? ase.atan(-deltaY, -deltaX) : ase.atan(deltaX, deltaY);
		}
		else if (currentLength < 0)
			currentAngle = (180 + currentAngle) % 360;
		// Convert the length from x-axis or y-axis units to pixels
		switch (lengthUnit)
		{
			case 1:
				// Length in axis units becomes the pixel span from x to x+length. The sign can be
				// negative on a reversed axis, so abs is applied after the switch.
				currentLength = getExactXCoor(xValue + currentLength) - getExactXCoor(xValue);
				break;

			case 2:
				currentLength = getExactYCoor(yValue + currentLength, d.yAxis)
					- getExactYCoor(yValue, d.yAxis);
				break;

			default:
				break;
		}
		currentLength = Math.abs(currentLength);
		// If swapxy is set, need to swap the values
		if (swapXY)
		{
			int temp = currentCX;
			currentCX = currentCY;
			currentCY = temp;
		}
		// Shift the start location depending on the arrow alignment
		double shiftLength = startMargin;
		if (arrowAlignment == 8)
			shiftLength -= currentLength;
		else if (arrowAlignment == 5)
			shiftLength -= (currentLength / 2);
		if (shiftLength != 0)
		{
			double rAngle = Math.toRadians(currentAngle);
			currentCX += (int)(ase.round(Math.sin(rAngle) * shiftLength));
			currentCY -= (int)(ase.round(Math.cos(rAngle) * shiftLength));
		}
		// Now currentLength is the actual length of the vector. Need to trim
		// off the start and end margins. If nothing is left, this vector is
		// considered a gap.
		currentLength -= (startMargin + endMargin);
		if (currentLength > 0)
			return true;
		else
			return false;
	}
}
