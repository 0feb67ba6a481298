/*
 * Wraps one PyramidLayer so loosely typed callers can set its colour, labels, join lines, border
 * and gap. It follows the same forwarding pattern as the chart wrapper. Arguments go into an
 * Object array, CFUtil.translate processes it under the method name and a type-code string, and
 * each slot is cast back (i to int, d to double, s to String) before the call is forwarded to
 * self. Instances come from CFPyramidChart.getLayer or the package-private constructors, and the
 * label setters return new CFTextBox wrappers.
 */
package RalriTia;

public class CFPyramidLayer
{
	/**
	 * The layer every method forwards to; null after the no-argument constructor until init is
	 * called.
	 */
	PyramidLayer self;
	CFPyramidLayer(PyramidLayer layer)
	{
		init(layer);
	}
	/**
	 * Only stores the layer; unlike the chart wrapper there is no base class to initialise.
	 */
	void init(PyramidLayer obj)
	{
		self = obj;
	}
	/**
	 * Returns the wrapped PyramidLayer, not this wrapper.
	 */
	public Object getJavaObj()
	{
		return self;
	}
	CFPyramidLayer()
	{
	}
	public CFTextBox setCenterLabel()
	{
		// Each label call builds a new CFTextBox around the returned TextBox, so repeated calls
		// yield distinct wrappers.
		return new CFTextBox(self.setCenterLabel());
	}
	public CFTextBox setCenterLabel(Object label)
	{
		Object[] args = {label};
		CFUtil.translate("setCenterLabel", args, "s");
		return new CFTextBox(self.setCenterLabel(((String) args[0])));
	}
	public CFTextBox setCenterLabel(Object label, Object font)
	{
		Object[] args = {label, font};
		CFUtil.translate("setCenterLabel", args, "ss");
		return new CFTextBox(self.setCenterLabel(((String) args[0]), ((String) args[1])));
	}
	public CFTextBox setCenterLabel(Object label, Object font, Object fontSize)
	{
		Object[] args = {label, font, fontSize};
		CFUtil.translate("setCenterLabel", args, "ssd");
		return new CFTextBox(self.setCenterLabel(((String) args[0]), ((String) args[1]), ((Number) args[2]).doubleValue()));
	}
	public CFTextBox setCenterLabel(Object label, Object font, Object fontSize, Object fontColor)
	{
		Object[] args = {label, font, fontSize, fontColor};
		CFUtil.translate("setCenterLabel", args, "ssdi");
		// ssdi: label and font cast to String, fontSize read as a double, fontColor narrowed to an
		// int; a wrong type left in any slot after translate throws ClassCastException.
		return new CFTextBox(self.setCenterLabel(((String) args[0]), ((String) args[1]), ((Number) args[2]).doubleValue(), ((Number) args[3]).intValue()));
	}
	public void setColor(Object color)
	{
		Object[] args = {color};
		CFUtil.translate("setColor", args, "i");
		// color is narrowed with intValue, so the value must be a Number once translate returns;
		// null there throws NullPointerException.
		self.setColor(((Number) args[0]).intValue());
	}
	public CFTextBox setRightLabel()
	{
		return new CFTextBox(self.setRightLabel());
	}
	public CFTextBox setRightLabel(Object label)
	{
		Object[] args = {label};
		CFUtil.translate("setRightLabel", args, "s");
		return new CFTextBox(self.setRightLabel(((String) args[0])));
	}
	public CFTextBox setRightLabel(Object label, Object font)
	{
		Object[] args = {label, font};
		CFUtil.translate("setRightLabel", args, "ss");
		return new CFTextBox(self.setRightLabel(((String) args[0]), ((String) args[1])));
	}
	public CFTextBox setRightLabel(Object label, Object font, Object fontSize)
	{
		Object[] args = {label, font, fontSize};
		CFUtil.translate("setRightLabel", args, "ssd");
		return new CFTextBox(self.setRightLabel(((String) args[0]), ((String) args[1]), ((Number) args[2]).doubleValue()));
	}
	public CFTextBox setRightLabel(Object label, Object font, Object fontSize, Object fontColor)
	{
		Object[] args = {label, font, fontSize, fontColor};
		CFUtil.translate("setRightLabel", args, "ssdi");
		return new CFTextBox(self.setRightLabel(((String) args[0]), ((String) args[1]), ((Number) args[2]).doubleValue(), ((Number) args[3]).intValue()));
	}
	public void setJoinLine(Object joinLineColor)
	{
		Object[] args = {joinLineColor};
		CFUtil.translate("setJoinLine", args, "i");
		self.setJoinLine(((Number) args[0]).intValue());
	}
	public void setJoinLine(Object joinLineColor, Object leftJoinLineLen)
	{
		Object[] args = {joinLineColor, leftJoinLineLen};
		CFUtil.translate("setJoinLine", args, "ii");
		// ii: both slots are ints; a Double 3.7 in the second would arrive as 3.
		self.setJoinLine(((Number) args[0]).intValue(), ((Number) args[1]).intValue());
	}
	public CFTextBox setLeftLabel()
	{
		return new CFTextBox(self.setLeftLabel());
	}
	public CFTextBox setLeftLabel(Object label)
	{
		Object[] args = {label};
		CFUtil.translate("setLeftLabel", args, "s");
		return new CFTextBox(self.setLeftLabel(((String) args[0])));
	}
	public CFTextBox setLeftLabel(Object label, Object font)
	{
		Object[] args = {label, font};
		CFUtil.translate("setLeftLabel", args, "ss");
		return new CFTextBox(self.setLeftLabel(((String) args[0]), ((String) args[1])));
	}
	public CFTextBox setLeftLabel(Object label, Object font, Object fontSize)
	{
		Object[] args = {label, font, fontSize};
		CFUtil.translate("setLeftLabel", args, "ssd");
		return new CFTextBox(self.setLeftLabel(((String) args[0]), ((String) args[1]), ((Number) args[2]).doubleValue()));
	}
	public CFTextBox setLeftLabel(Object label, Object font, Object fontSize, Object fontColor)
	{
		Object[] args = {label, font, fontSize, fontColor};
		CFUtil.translate("setLeftLabel", args, "ssdi");
		return new CFTextBox(self.setLeftLabel(((String) args[0]), ((String) args[1]), ((Number) args[2]).doubleValue(), ((Number) args[3]).intValue()));
	}
	public void setLayerBorder(Object topEdgeColor)
	{
		Object[] args = {topEdgeColor};
		CFUtil.translate("setLayerBorder", args, "i");
		self.setLayerBorder(((Number) args[0]).intValue());
	}
	public void setLayerBorder(Object topEdgeColor, Object bottomEdgeColor)
	{
		Object[] args = {topEdgeColor, bottomEdgeColor};
		CFUtil.translate("setLayerBorder", args, "ii");
		// The two-argument form passes separate top and bottom edge values; the one-argument form
		// above passes only topEdgeColor and leaves the rest to PyramidLayer.
		self.setLayerBorder(((Number) args[0]).intValue(), ((Number) args[1]).intValue());
	}
	public void setJoinLineGap(Object joinLineColor)
	{
		Object[] args = {joinLineColor};
		CFUtil.translate("setJoinLineGap", args, "i");
		self.setJoinLineGap(((Number) args[0]).intValue());
	}
	public void setJoinLineGap(Object joinLineColor, Object leftJoinLineLen)
	{
		Object[] args = {joinLineColor, leftJoinLineLen};
		CFUtil.translate("setJoinLineGap", args, "ii");
		self.setJoinLineGap(((Number) args[0]).intValue(), ((Number) args[1]).intValue());
	}
	public void setJoinLineGap(Object joinLineColor, Object leftJoinLineLen, Object rightJoinLineLen)
	{
		Object[] args = {joinLineColor, leftJoinLineLen, rightJoinLineLen};
		CFUtil.translate("setJoinLineGap", args, "iii");
		// Overloads with one, two and three arguments map onto the wrapped overloads of the same
		// arity; this wrapper adds no defaults.
		self.setJoinLineGap(((Number) args[0]).intValue(), ((Number) args[1]).intValue(), ((Number) args[2]).intValue());
	}
	public void setLayerGap(Object layerGap)
	{
		Object[] args = {layerGap};
		CFUtil.translate("setLayerGap", args, "d");
		// Code d keeps the fraction: layerGap is read with doubleValue, so 0.05 reaches the layer
		// unchanged.
		self.setLayerGap(((Number) args[0]).doubleValue());
	}
}
