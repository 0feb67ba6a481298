/*
 * Exposes a PyramidChart to callers that pass loosely typed Object arguments. Every public method
 * copies its arguments into an array and hands that array to CFUtil.translate with a name and a
 * type-code string. It then casts each slot back to the type its code letter names (i to int, d to
 * double, s to String, D to double[], S to String[]) and forwards the call to the chart held in
 * self. Label setters and getLayer wrap what the chart returns in new CFTextBox or CFPyramidLayer
 * objects. The same chart is also handed to CFBaseChart through init, and every constructor goes
 * through that init.
 */
package RalriTia;

public class CFPyramidChart extends CFBaseChart
{
	/**
	 * The wrapped chart every method forwards to; it stays null after the no-argument constructor
	 * until init runs, and any forwarding call before that throws NullPointerException.
	 */
	PyramidChart self;
	CFPyramidChart(PyramidChart chart)
	{
		init(chart);
	}
	/**
	 * Stores the chart in self and hands the same object to CFBaseChart.init, so inherited methods
	 * and the ones here act on one chart; the public constructors reach the chart only through
	 * this method.
	 */
	void init(PyramidChart obj)
	{
		self = obj;
		super.init(obj);
	}
	/**
	 * Returns the wrapped PyramidChart itself, typed as Object, not this wrapper.
	 */
	public Object getJavaObj()
	{
		return self;
	}
	/**
	 * Leaves self null; init must be called before any other method is used.
	 */
	CFPyramidChart()
	{
	}
	public CFPyramidChart(Object width, Object height)
	{
		// Arguments go into an array so CFUtil.translate can work on them in place; the casts
		// below read the array back, so whatever translate leaves at each index is what reaches
		// the PyramidChart constructor.
		Object[] args = {width, height};
		// Constructors pass the qualified class name where methods pass their own method name;
		// each letter of the code string lines up with one slot, here two i slots read back with
		// intValue.
		CFUtil.translate("RalriTia.PyramidChart", args, "ii");
		// intValue narrows any Number, so a Double 640.9 left in a slot becomes 640; a null or
		// non-Number slot throws NullPointerException or ClassCastException here.
		init(new PyramidChart(((Number) args[0]).intValue(), ((Number) args[1]).intValue()));
	}
	public CFPyramidChart(Object width, Object height, Object bgColor)
	{
		Object[] args = {width, height, bgColor};
		// The code string grows by one letter per added argument; the overload is picked by
		// argument count alone, and the wrapper supplies no defaults of its own.
		CFUtil.translate("RalriTia.PyramidChart", args, "iii");
		init(new PyramidChart(((Number) args[0]).intValue(), ((Number) args[1]).intValue(), ((Number) args[2]).intValue()));
	}
	public CFPyramidChart(Object width, Object height, Object bgColor, Object edgeColor)
	{
		Object[] args = {width, height, bgColor, edgeColor};
		CFUtil.translate("RalriTia.PyramidChart", args, "iiii");
		init(new PyramidChart(((Number) args[0]).intValue(), ((Number) args[1]).intValue(), ((Number) args[2]).intValue(), ((Number) args[3]).intValue()));
	}
	public CFPyramidChart(Object width, Object height, Object bgColor, Object edgeColor, Object raisedEffect)
	{
		Object[] args = {width, height, bgColor, edgeColor, raisedEffect};
		CFUtil.translate("RalriTia.PyramidChart", args, "iiiii");
		init(new PyramidChart(((Number) args[0]).intValue(), ((Number) args[1]).intValue(), ((Number) args[2]).intValue(), ((Number) args[3]).intValue(), ((Number) args[4]).intValue()));
	}
	public void setFunnelSize(Object topHeight, Object bottomWidth, Object bottomHeight, Object neckWidth)
	{
		Object[] args = {topHeight, bottomWidth, bottomHeight, neckWidth};
		CFUtil.translate("setFunnelSize", args, "iiii");
		self.setFunnelSize(((Number) args[0]).intValue(), ((Number) args[1]).intValue(), ((Number) args[2]).intValue(), ((Number) args[3]).intValue());
	}
	public void setFunnelSize(Object topHeight, Object bottomWidth, Object bottomHeight, Object neckWidth, Object horizontalPos)
	{
		Object[] args = {topHeight, bottomWidth, bottomHeight, neckWidth, horizontalPos};
		// iiiid: the first four slots are read as ints and the fifth with doubleValue, so a
		// fractional horizontalPos such as 0.5 survives while fractional sizes are truncated.
		CFUtil.translate("setFunnelSize", args, "iiiid");
		self.setFunnelSize(((Number) args[0]).intValue(), ((Number) args[1]).intValue(), ((Number) args[2]).intValue(), ((Number) args[3]).intValue(), ((Number) args[4]).doubleValue());
	}
	public void setFunnelSize(Object topHeight, Object bottomWidth, Object bottomHeight, Object neckWidth, Object horizontalPos, Object verticalPos)
	{
		Object[] args = {topHeight, bottomWidth, bottomHeight, neckWidth, horizontalPos, verticalPos};
		CFUtil.translate("setFunnelSize", args, "iiiidd");
		self.setFunnelSize(((Number) args[0]).intValue(), ((Number) args[1]).intValue(), ((Number) args[2]).intValue(), ((Number) args[3]).intValue(), ((Number) args[4]).doubleValue(), ((Number) args[5]).doubleValue());
	}
	public CFTextBox setCenterLabel()
	{
		// Forwards with no arguments and wraps whatever TextBox comes back in a new CFTextBox;
		// every call allocates a separate wrapper.
		return new CFTextBox(self.setCenterLabel());
	}
	public CFTextBox setCenterLabel(Object label)
	{
		Object[] args = {label};
		// Code s means args[0] is cast to String after translate; a non-String left there throws
		// ClassCastException.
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
		// ssdi: two String slots, a double size and an int colour; the right- and left-label
		// overloads use the same codes.
		CFUtil.translate("setCenterLabel", args, "ssdi");
		return new CFTextBox(self.setCenterLabel(((String) args[0]), ((String) args[1]), ((Number) args[2]).doubleValue(), ((Number) args[3]).intValue()));
	}
	public void setViewAngle(Object elevationAngle)
	{
		Object[] args = {elevationAngle};
		CFUtil.translate("setViewAngle", args, "d");
		self.setViewAngle(((Number) args[0]).doubleValue());
	}
	public void setViewAngle(Object elevationAngle, Object rotationAngle)
	{
		Object[] args = {elevationAngle, rotationAngle};
		CFUtil.translate("setViewAngle", args, "dd");
		self.setViewAngle(((Number) args[0]).doubleValue(), ((Number) args[1]).doubleValue());
	}
	public void setViewAngle(Object elevationAngle, Object rotationAngle, Object perspective)
	{
		Object[] args = {elevationAngle, rotationAngle, perspective};
		CFUtil.translate("setViewAngle", args, "ddd");
		self.setViewAngle(((Number) args[0]).doubleValue(), ((Number) args[1]).doubleValue(), ((Number) args[2]).doubleValue());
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
	public void setLighting()
	{
		// The no-argument form calls straight through without translate, since there is no
		// argument array to process.
		self.setLighting();
	}
	public void setLighting(Object ambientIntensity, Object diffuseIntensity, Object specularIntensity, Object shininess)
	{
		Object[] args = {ambientIntensity, diffuseIntensity, specularIntensity, shininess};
		CFUtil.translate("setLighting", args, "dddd");
		self.setLighting(((Number) args[0]).doubleValue(), ((Number) args[1]).doubleValue(), ((Number) args[2]).doubleValue(), ((Number) args[3]).doubleValue());
	}
	public void setData(Object data)
	{
		Object[] args = {data};
		// Code D means the slot must be a double[] once translate returns; this method passes that
		// array object on to the chart without copying it.
		CFUtil.translate("setData", args, "D");
		self.setData(((double[]) args[0]));
	}
	public void setData(Object data, Object labels)
	{
		Object[] args = {data, labels};
		// DS adds a String[] for the labels; the data array and the label array go to the chart as
		// two separate arguments.
		CFUtil.translate("setData", args, "DS");
		self.setData(((double[]) args[0]), ((String[]) args[1]));
	}
	public void setPyramidSize(Object centerX, Object centerY, Object topWidth, Object topHeight)
	{
		Object[] args = {centerX, centerY, topWidth, topHeight};
		CFUtil.translate("setPyramidSize", args, "iiii");
		self.setPyramidSize(((Number) args[0]).intValue(), ((Number) args[1]).intValue(), ((Number) args[2]).intValue(), ((Number) args[3]).intValue());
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
	public CFPyramidLayer getLayer(Object layerNo)
	{
		Object[] args = {layerNo};
		CFUtil.translate("getLayer", args, "i");
		// Wraps whatever layer getLayer returns in a fresh CFPyramidLayer; layerNo is narrowed
		// with intValue, so 2.9 would select layer 2 if it reaches the cast as a Double.
		return new CFPyramidLayer(self.getLayer(((Number) args[0]).intValue()));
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
		self.setLayerBorder(((Number) args[0]).intValue(), ((Number) args[1]).intValue());
	}
	public void setConeSize(Object centerX, Object centerY, Object topWidth, Object topHeight)
	{
		Object[] args = {centerX, centerY, topWidth, topHeight};
		CFUtil.translate("setConeSize", args, "iiii");
		self.setConeSize(((Number) args[0]).intValue(), ((Number) args[1]).intValue(), ((Number) args[2]).intValue(), ((Number) args[3]).intValue());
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
		self.setJoinLineGap(((Number) args[0]).intValue(), ((Number) args[1]).intValue(), ((Number) args[2]).intValue());
	}
	public void setGradientShading(Object lightDirection, Object lightIntensity)
	{
		Object[] args = {lightDirection, lightIntensity};
		CFUtil.translate("setGradientShading", args, "dd");
		self.setGradientShading(((Number) args[0]).doubleValue(), ((Number) args[1]).doubleValue());
	}
	public void setPyramidSides(Object numSides)
	{
		Object[] args = {numSides};
		CFUtil.translate("setPyramidSides", args, "i");
		self.setPyramidSides(((Number) args[0]).intValue());
	}
	public void setLayerGap(Object layerGap)
	{
		Object[] args = {layerGap};
		CFUtil.translate("setLayerGap", args, "d");
		// layerGap keeps its fraction because code d is read with doubleValue, unlike the
		// int-coded size setters.
		self.setLayerGap(((Number) args[0]).doubleValue());
	}
}
