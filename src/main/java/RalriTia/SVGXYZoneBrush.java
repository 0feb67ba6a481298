/*
 * Paints a shape in two colours split at a threshold value on an axis. getDefinition() turns the
 * threshold into a pixel position and emits two clipPath elements, one covering the canvas before
 * that position and one after it, with ids built from "ucp" or "lcp" plus getId(). shade() then
 * draws the same shape twice, inside groups clipped by each of those ids, using upperColor and
 * lowerColor.
 */
package RalriTia;

class SVGXYZoneBrush extends SVGBrush
{
	private XYChart container;
	private Layer layer;
	private Axis axis;
	private double threshold;
	private int upperColor;
	private int lowerColor;

	SVGXYZoneBrush(XYChart container, Layer layer, Axis axis, double threshold,
		int upperColor, int lowerColor)
	{
		this.container = container;
		this.layer = layer;
		this.axis = axis;
		this.threshold = threshold;
		this.upperColor = upperColor;
		this.lowerColor = lowerColor;
	}

	String getDefinition(DrawSVG parent)
	{
		boolean yCoor = axis.isVertical();

		//
		//        | xAxis
		//    upper color
		//        |
		//  -------------------- threshold
		//        |
		//    lower color
		//        |
		//

		double c;
		// When the axis orientation differs from the chart's y axis orientation, the threshold
		// lies along the x coordinate; otherwise it maps through the y coordinate of this axis,
		// using the layer when one is given.
		if (yCoor ^ container.yAxis().isVertical())
		{
			c = (layer == null) ? container.getExactXCoor(threshold) : layer.getExactXCoor(threshold);
		}
		else
		{
			c = (layer == null) ? container.getExactYCoor(threshold, axis) :
				layer.getExactYCoor(threshold, axis);
		}
		// Truncates to a whole pixel, so a position of 120.7 splits at 120.
		int splitPoint = (int)Math.floor(c);

		// Determine the orientation of the axis
		boolean isReversed = axis.isReversed() ^ yCoor;

		int w = parent.getWidth();
		int h = parent.getHeight();

		SVGBuilder ret = new SVGBuilder();

		// Clip path for the area before the split point
		ret.tag("clipPath", new StringBuffer(isReversed ? "lcp" : "ucp").append(getId()).toString());
		// A vertical axis splits the canvas into top and bottom bands; a horizontal one splits it
		// into left and right bands.
		if (yCoor)
			ret.tag("rect").xywh(0, 0, w, splitPoint).close();
		else
			ret.tag("rect").xywh(0, 0, splitPoint, h).close();
		ret.close();

		// Clip path for the area after the split point
		ret.tag("clipPath", new StringBuffer(isReversed ? "ucp" : "lcp").append(getId()).toString());
		if (yCoor)
			ret.tag("rect").xywh(0, splitPoint, w, h).close();
		else
			ret.tag("rect").xywh(splitPoint, 0, w, h).close();
		ret.close();

		return ret.toString();
	}

	void shade(DrawSVG parent, SVGBuilder ret, long shapeId, String transform)
	{
		// Paint the upper and lower areas using the specified colors
		int strokeStyleSave = parent.swapStrokeStyle(0);
		parent.swapStrokeStyle(strokeStyleSave);

		// These clip ids must match the ones getDefinition() wrote for the same getId(), or the
		// groups clip nothing.
		ret.tag("g").url("clip-path", new StringBuffer("#ucp").append(getId()).toString());
		parent.shade(ret, shapeId, upperColor, transform, 0);
		ret.close();

		parent.swapStrokeStyle(strokeStyleSave);
		ret.tag("g").url("clip-path", new StringBuffer("#lcp").append(getId()).toString());
		parent.shade(ret, shapeId, lowerColor, transform, 0);
		ret.close();
	}
}
