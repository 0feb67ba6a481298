package RalriTia;

import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

//
//			Class Axis
//
public class Axis
{
	//
	// Axis orientations
	//
	static final int X3D = 1;
	static final int YX3D = 2;
	static final int YZ3D = 3;
	static final int Z3D = 4;

	DrawArea drawarea;				//This is where the axis is drawn to
	BaseChart container;			//The chart that contains the axis
	Formatter formatter;			//The formatter for the axis
	private CDParser parser;    	//Parser used for our label formatter
	private int scaleType;			//The scale type
	private boolean isColorAxis;	//Whether this is a color axis or not

	private Scaler scaler = new Scaler();   			//The scaling object to use
	private AutoScaler autoScaler = new AutoScaler();	//The object for auto-scaling
	private double givenUpperLimit;  //The fixed upper limit of the scale set by the user
	private double givenLowerLimit;  //The fixed lower limit of the scale set by the user
	private boolean reversePolarity;    //Whether the axis is reversed or not

	private int majorTickSpacing;       //The spacing between major ticks
	private int minorTickSpacing;       //The spacing between minor ticks
	private double majorTickDelta;      //The difference between major tick values

	private Axis syncAxisObj;			//The axis it is sync to
	private double syncAxisSlope;       //The scaling factor when sync to another axis
	private double syncAxisIntercept;   //The offset when sync to another axis
	private boolean recursionDetect;	//Indicates if recursion has been detected

	private TreeMap axisLabels = new TreeMap();   //All labels stored as AxisLabel objects
	private double tickShift = 0;		//The offset of the ticks
	private double labelShift = 0;		//The offset of the labels

	private CDMLTable labelTable;   //The CDMLTable that draws the labels

																			///////////////////////////////////////////////////////////////
																			//
																			// Label formatting
																			//
																			///////////////////////////////////////////////////////////////

	//
	// A class to implement the label format set by the user
	//
	private static class AxisFormat
	{
		String formatString;	//The format string, or the condition of a format condition
		int filterId;			//The filter id
		int labelSpan;			//How wide the text label is to accomodate a user specified format
		boolean promoteFirst;	//Whether to promote the first label in the label group to using this format
		double operand;			//The operand of the format condition, or NoValue for a plain format

		AxisFormat(String formatString, int filterId, int labelSpan, boolean promoteFirst)
		{
			this.formatString = formatString;
			this.filterId = filterId;
			this.labelSpan = labelSpan;
			this.promoteFirst = promoteFirst;
			// An operand of NoValue marks a plain format. getFormatPlan treats any other operand
			// as a condition.
			this.operand = Chart.NoValue;
		}

		/**
		 * This is a condition entry. getFormatPlan never reads its filter, span or promoteFirst.
		 */
		AxisFormat(String condition, double operand)
		{
			this.formatString = condition;
			this.filterId = 0;
			this.labelSpan = 1;
			this.promoteFirst = true;
			this.operand = operand;
		}
	}

	private Vector axisFormats = new Vector(); //formats stored as AxisFormat objects
	private boolean multiFormat = false;       //if at least one MultiFormat or FormatCondition was set

																					///////////////////////////////////////////////////////////////
																					//
																					// Axis drawing
																					//
																					///////////////////////////////////////////////////////////////

	private int length;        				//The pixel length of the axis
	private int topMargin, bottomMargin;    //Extra margins for the ends
	private int indented;					//Whether the axis is indented (notched) or not

	private AxisPainter painter;    		//Painter for the axis
	private boolean hasLayout;  			//Whether layout has completed

																				///////////////////////////////////////////////////////////////
																				//
																				// Initialization
																				//
																				///////////////////////////////////////////////////////////////

	//
	// Set auto-scale axis range
	//
	private void setAutoRange(double lowerLimit, double upperLimit)
	{
		//Exchange the limits if lowerLimit is greater than upperLimit
		if ((lowerLimit != Chart.NoValue) && (upperLimit != Chart.NoValue)
			&& (lowerLimit > upperLimit))
		{
			// A descending pair is stored ascending and flips reversePolarity, so the axis still
			// runs from lowerLimit to upperLimit. Each such call flips it again, so two calls
			// cancel out.
			double temp = lowerLimit;
			lowerLimit = upperLimit;
			upperLimit = temp;
			reversePolarity = !reversePolarity;
		}

		//Save the limits for this axis
		givenLowerLimit = lowerLimit;
		givenUpperLimit = upperLimit;
		// An end with a given limit gets zero extension, and an end without one stays NoValue.
		// Zero affinity is reset to NoValue. Callers may override this straight afterwards.
		autoScaler.setAutoScale(givenUpperLimit == Chart.NoValue ? Chart.NoValue : 0,
			givenLowerLimit == Chart.NoValue ? Chart.NoValue : 0, Chart.NoValue);
	}

	//
	// Auto-scale the axis
	//
	private void autoScale(double dataMinValue, double dataMaxValue)
	{
		//
		// Use the range set by user to override the data range.
		//
		if (givenUpperLimit != Chart.NoValue)
			dataMaxValue = givenUpperLimit;
		// A given limit replaces the data extreme even when the data lie outside it. If min
		// exceeds max, or either is NoValue, the method returns early and the current scale is
		// left unchanged.
		if (givenLowerLimit != Chart.NoValue)
			dataMinValue = givenLowerLimit;

		//
		// Do not do auto scaling if dataMinValue is greater than
		// dataMaxValue, or if the values have Chart.NoValue, which means the value
		// has not been set.
		//
		if ((dataMinValue > dataMaxValue) || (dataMinValue == Chart.NoValue) || (dataMaxValue == Chart.NoValue))
			return;

		//
		// If the scale type has not been set, deduce the scale type from the data.
		//
		if (autoScaler.getScaleType() == 0)
		{
			// Scale type 0 means unset, and the type is then guessed from whether both ends look
			// like dates.
			if (util.lookLikeDate(dataMinValue) && util.lookLikeDate(dataMaxValue))
				autoScaler.setScaleType(2);
			else
				autoScaler.setScaleType(1);
		}

		//
		// Guess the possible number of data labels or ticks along the axis
		//
		int segCount = Math.max(1, (length - topMargin - bottomMargin) / getTickSpacing());

		//
		// Guess the possible number of minor ticks in major tick interval
		//
		int subSegCount = (minorTickSpacing <= 0) ? 1 : Math.max(1, (length - topMargin - bottomMargin) / segCount /
			minorTickSpacing);

		//
		// Calculate the autoScaling
		//
		AutoScaler.Range r = autoScaler.autoScale(dataMinValue, dataMaxValue, segCount, subSegCount);
		// segCount is the usable length over the major tick spacing, at least 1. subSegCount
		// splits one segment by the minor spacing, or is 1 when no minor spacing is set. With 300
		// usable pixels, spacing 50 and minor spacing 10, this gives 6 segments of 5 minor steps.
		dataMinValue = r.minValue;
		dataMaxValue = r.maxValue;

		//
		// Set the scaling based on the auto scaling.
		//
		switch (autoScaler.getScaleType())
		{
			case 1:
				//Linear scale
				scaler.setLinearScale(dataMinValue, dataMaxValue);
				// The scaleType values 3, 4 and 5 are the same linear, log and date values that
				// resolveScaleType returns.
				scaleType = 3;
				break;

			case 3:
				//Log scale
				scaler.setLogScale(dataMinValue, dataMaxValue);
				scaleType = 4;
				break;

			case 2:
				//Date scale
				scaler.setLinearScale(dataMinValue, dataMaxValue);
				scaleType = 5;
				break;
		}

		makeTicks(autoScaler.getTicks(), autoScaler.getSubTicks());
	}

	//
	// Compute the ticks for the axis range, which is determined by another axis.
	//
	private void syncAutoScale()
	{
		//
		// Guess the possible number of data labels or ticks along the axis
		//
		int segCount = Math.max(1, (length - topMargin - bottomMargin) / getTickSpacing());

		//
		// Guess the possible number of minor ticks in major tick interval
		//
		int subSegCount = (minorTickSpacing <= 0) ? 1 : Math.max(1, (length - topMargin - bottomMargin) / segCount /
			minorTickSpacing);

		//
		// Make a new AutoScaler, set the scale type depending on the source axis.
		//
		AutoScaler tickScaler = new AutoScaler();
		// Zero extension keeps the range taken from the source axis; ticks are only fitted inside
		// it.
		tickScaler.setAutoScale(0, 0, 0);
		tickScaler.setRounding(false, false);
		if (syncAxisObj.autoScaler.getScaleType() == 3)
			tickScaler.setScaleType(3);
		else if (util.lookLikeDate(getMinValue()) && util.lookLikeDate(getMaxValue()))
			tickScaler.setScaleType(2);
		else
			tickScaler.setScaleType(1);

		//
		// Do the autoScaling
		//
		tickScaler.autoScale(getMinValue(), getMaxValue(), segCount, subSegCount);

		//
		// Set tick locations
		//
		makeTicks(tickScaler.getTicks(), tickScaler.getSubTicks());
	}

	//
	// Auto-scaling for data labels or ticks
	//
	private void makeTicks(double[] ticks, double[] subTicks)
	{
		// The step is taken from the first two ticks only. With fewer than two ticks it is 0, so
		// tick-unit offsets and {tickInc} both become 0. Minor ticks are added after the majors,
		// so a minor tick at a major position replaces that label.
		majorTickDelta = (ticks.length > 1) ? Math.abs(ticks[1] - ticks[0]) : 0;

		//
		// Make major ticks
		//
		for (int i = 0; i < ticks.length; ++i)
			addAxisLabel(ticks[i], ticks[i], 8);

		//
		// Make minor ticks
		//
		for (int i = 0; i < subTicks.length; ++i)
			addAxisLabel(subTicks[i], subTicks[i], 13);
	}

	//
	// Constructor
	//
	Axis(BaseChart chart, DrawArea drawArea, Formatter formatter)
	{
		//Save the initial values
		container = chart;
		drawarea = drawArea;
		this.formatter = formatter;
		painter = new AxisPainter(drawArea);
		parser = new CDParser(null, 0);

		//Initialize the variable
		scaleType = 0;
		isColorAxis = false;
		hasLayout = false;

		syncAxisObj = null;
		syncAxisSlope = 0;
		syncAxisIntercept = 0;
		recursionDetect = false;

		givenUpperLimit = Chart.NoValue;
		givenLowerLimit = Chart.NoValue;
		reversePolarity = false;

		// -1 means not set. getTickSpacing then asks the painter, and a minor spacing of 0 or less
		// yields one sub-segment.
		majorTickSpacing = -1;
		minorTickSpacing = -1;
		majorTickDelta = 0;

		length = 100;
		topMargin = 0;
		bottomMargin = 0;
		// -1 means never set. Only 1 enables the indent mapping in getExactCoor, getValue and
		// isInRange.
		indented = -1;

		labelTable = null;
	}

	void setColorAxisMode(boolean b)
	{
		isColorAxis = true;
		painter.setColorAxisMode(b);
	}

	///////////////////////////////////////////////////////////////
	//
	// Data label format
	//
	///////////////////////////////////////////////////////////////

	//
	// Set the axis label
	//
	public TextBox setLabelStyle(String font, double fontSize, int fontColor, double fontAngle)
	{
		return painter.setLabelStyle(font, fontSize, fontColor, fontAngle);
	}

	public TextBox setLabelStyle(String font, double fontSize, int fontColor)
	{
		return setLabelStyle(font, fontSize, fontColor, 0);
	}

	public TextBox setLabelStyle(String font, double fontSize)
	{
		return setLabelStyle(font, fontSize, Chart.SameAsMainColor, 0);
	}

	public TextBox setLabelStyle(String font)
	{
		return setLabelStyle(font, 8, Chart.SameAsMainColor, 0);
	}

	public TextBox setLabelStyle()
	{
		return setLabelStyle(null, 8, Chart.SameAsMainColor, 0);
	}

	TextBox getLabelStyle()
	{
		return painter.getLabelStyle();
	}

	public void setLabelFormat(String formatString)
	{
		// setLabelFormat replaces the format list unless a multi-format or a condition has been
		// set. After that it appends, so the order of calls decides the order in which
		// getFormatPlan evaluates them.
		if (!multiFormat)
			axisFormats.clear();
		axisFormats.addElement(new AxisFormat(formatString, 0, 1, false));
	}

	public String getFormattedLabel(double v, String formatString)
	{
		AxisLabel axisLabel = getAxisLabel(v);

		//If the AxisLabel already contains a pre-processed string label, return the label
		if (axisLabel != null)
		{
			// A label's position and its value can differ: setLabels(double[]) stores labels[i] at
			// index i. The stored value is what gets formatted, and a text-only label is returned
			// as is. Without a format string, values inside a fixed date range are shown as dates,
			// with the time only when the value is not on a midnight (86400 second) boundary.
			v = axisLabel.getValue();
			if (v == Chart.NoValue)
				return axisLabel.getLabel();
		}

		//If the format string is not specified, we use a default date format if the value
		//is within the date range.
		if (ase.isEmpty(formatString) && (v != Chart.NoValue) && (v >= 5.67709344E10) &&
			(v <= 6.93937152E10))
			formatString = (v % 86400 == 0) ? "mmm dd, yyyy" : "mmm dd, yyyy hh:nn:ss";

		//format the label using the format string
		return formatter.format(formatString, v);
	}

	public String getFormattedLabel(double v)
	{
		return getFormattedLabel(v, null);
	}

	//
	// Get the first label format, if any
	//
	String getLabelFormat()
	{
		if (axisFormats.size() > 0)
			return ((AxisFormat)axisFormats.firstElement()).formatString;
		else
			return null;
	}

	//
	// Add two label formats at once
	//
	public void setMultiFormat(int filter1, String format1, int filter2, String format2, int labelSpan,
		boolean promoteFirst)
	{
		setMultiFormat(filter1, format1, labelSpan, promoteFirst);
		setMultiFormat(filter2, format2, labelSpan, promoteFirst);
	}

	//
	// Add two label formats at once
	//
	public void setMultiFormat(int filter1, String format1, int filter2, String format2, int labelSpan)
	{
		setMultiFormat(filter1, format1, filter2, format2, labelSpan, true);
	}

	//
	// Add two label formats at once
	//
	public void setMultiFormat(int filter1, String format1, int filter2, String format2)
	{
		setMultiFormat(filter1, format1, filter2, format2, 1, true);
	}

	//
	// Support multiple formats for the axis labels
	//
	public void setMultiFormat(int filterId, String formatString, int labelSpan, boolean promoteFirst)
	{
		multiFormat = true;
		// A labelSpan below 1 is raised to 1. Setting multiFormat makes later setLabelFormat calls
		// append instead of replace.
		axisFormats.addElement(new AxisFormat(formatString, filterId, Math.max(1, labelSpan), promoteFirst));
	}

	//
	// Support multiple formats for the axis labels
	//
	public void setMultiFormat(int filterId, String formatString, int labelSpan)
	{
		setMultiFormat(filterId, formatString, labelSpan, true);
	}

	//
	// Support multiple formats for the axis labels
	//
	public void setMultiFormat(int filterId, String formatString)
	{
		setMultiFormat(filterId, formatString, 1, true);
	}

	//
	// Same as setMultiFormat
	//
	public void setMultiFormat2(int filterId, String formatString, int labelSpan, boolean promoteFirst)
	{
		setMultiFormat(filterId, formatString, labelSpan, promoteFirst);
	}

	//
	// Same as setMultiFormat
	//
	public void setMultiFormat2(int filterId, String formatString, int labelSpan)
	{
		setMultiFormat(filterId, formatString, labelSpan, true);
	}

	//
	// Same as setMultiFormat
	//
	public void setMultiFormat2(int filterId, String formatString)
	{
		setMultiFormat(filterId, formatString, 1, true);
	}

	//
	// Support conditional formatting of axis labels
	//
	public void setFormatCondition(String condition, double operand)
	{
		// multiFormat is set even when the condition is then ignored for being empty or having a
		// NoValue operand.
		multiFormat = true;
		if (ase.isEmpty(condition) || (operand == Chart.NoValue))
			return;

		// The condition is trimmed, so " > " matches ">" in checkPolarity.
		axisFormats.add(new AxisFormat(condition.trim(), operand));
	}

	//
	// Support conditional formatting of axis labels
	//
	public void setFormatCondition(String condition)
	{
		setFormatCondition(condition, 0);
	}

	//
	// Set the distance between an axis label and its axis
	//
	public void setLabelGap(int d)
	{
		painter.setLabelGap(d);
	}

	///////////////////////////////////////////////////////////////
	//
	// Axis title
	//
	///////////////////////////////////////////////////////////////

	//
	// Set the title of the axis
	//
	public TextBox setTitle(String text, String font, double fontSize, int fontColor)
	{
		return painter.setTitle(text, font, fontSize, fontColor);
	}

	//
	// Set the title of the axis
	//
	public TextBox setTitle(String text, String font, double fontSize)
	{
		return setTitle(text, font, fontSize, Chart.SameAsMainColor);
	}

	//
	// Set the title of the axis
	//
	public TextBox setTitle(String text, String font)
	{
		return setTitle(text, font, 8, Chart.SameAsMainColor);
	}

	//
	// Set the title of the axis
	//
	public TextBox setTitle(String text)
	{
		return setTitle(text, null, 8, Chart.SameAsMainColor);
	}

	//
	// Sets the position of axis title. Alignment is where the title is placed (top, bottom, or
	// center)
	//
	public void setTitlePos(int alignment, int titleGap)
	{
		painter.setTitlePos(alignment, titleGap);
	}

	//
	// Sets the position of axis title. Alignment is where the title is placed (top, bottom,
	// or center)
	//
	public void setTitlePos(int alignment)
	{
		setTitlePos(alignment, 3);
	}

	///////////////////////////////////////////////////////////////
	//
	// Axis painting
	//
	///////////////////////////////////////////////////////////////

	//
	// Set axis pen colors
	//
	public void setColors(int axisColor, int labelColor, int titleColor, int tickColor)
	{
		painter.setColors(axisColor, labelColor, titleColor, tickColor);
	}

	//
	// Set axis pen colors
	//
	public void setColors(int axisColor, int labelColor, int titleColor)
	{
		setColors(axisColor, labelColor, titleColor, -1);
	}

	//
	// Set axis pen colors
	//
	public void setColors(int axisColor, int labelColor)
	{
		setColors(axisColor, labelColor, -1, -1);
	}

	//
	// Set axis pen colors
	//
	public void setColors(int axisColor)
	{
		setColors(axisColor, Chart.SameAsMainColor, -1, -1);
	}

	//
	// Set the major tick length
	//
	public void setTickLength(int majorTickLen)
	{
		painter.setTickLength(majorTickLen);
	}

	//
	// Set the major and minor tick length
	//
	public void setTickLength(int majorTickLen, int minorTickLen)
	{
		painter.setTickLength(majorTickLen, minorTickLen);
	}

	//
	// Set the major and minor tick length
	//
	public void setTickLength2(int majorTickLen, int minorTickLen)
	{
		setTickLength(majorTickLen, minorTickLen);
	}

	//
	// Sets the width of the major and minor axis ticks
	//
	public void setTickWidth(int majorTickWidth, int minorTickWidth)
	{
		painter.setTickWidth(majorTickWidth, minorTickWidth);
	}

	//
	// Sets the width of the major and minor axis ticks
	//
	public void setTickWidth(int majorTickWidth)
	{
		setTickWidth(majorTickWidth, -1);
	}

	//
	// Set tick colors
	//
	public void setTickColor(int majorTickColor, int minorTickColor)
	{
		painter.setTickColor(majorTickColor, minorTickColor);
	}

	//
	// Set tick colors
	//
	public void setTickColor(int majorTickColor)
	{
		setTickColor(majorTickColor, -1);
	}

	//
	// Set the axis thickness
	//
	public void setWidth(int width)
	{
		painter.setWidth(width);
	}

	//
	// Set the pixel length of the axis
	//
	public void setLength(int length)
	{
		this.length = length;
	}

	//
	// Set the offset of the axis.
	//
	public void setOffset(int x, int y)
	{
		painter.setOffset(x, y);
	}

	//
	// Set the reference position for painting the axis
	//
	void setRefPos(int x, int y)
	{
		setRefPos(x, y, 0);
	}

	//
	// Set the reference position for painting the axis
	//
	void setRefPos(int x, int y, int z)
	{
		painter.setRefPos(x, y, z);
	}

	//
	// Set the orientation of of the axis
	//
	void setOrientation(int align)
	{
		painter.setAlignment(align);
	}

	//
	// Get the orientation of the axis
	//
	int getOrientation()
	{
		return painter.getAlignment();
	}

	//
	// Check if the axis is vertical or horizontal
	//
	boolean isVertical()
	{
		return painter.isVertical();
	}

	//
	// Set the intersection point of the axis
	//
	void setIntersection(int a, int b)
	{
		painter.setIntersection(a, b);
	}

	//
	// Set the start angle of a radial axis
	//
	public void setAngle(double startAngle)
	{
		painter.setAngle(startAngle);
	}

	//
	// Set extra margins for the axis ends (in pixels)
	//
	public void setMargin(int topMargin, int bottomMargin)
	{
		this.topMargin = topMargin;
		this.bottomMargin = bottomMargin;
	}

	//
	// Set extra margins for the axis ends (in pixels)
	//
	public void setMargin(int topMargin)
	{
		setMargin(topMargin, 0);
	}

	//
	// Same as setMargin(topMargin)
	//
	public void setTopMargin(int topMargin)
	{
		setMargin(topMargin);
	}

	//
	// Set indented axis
	//
	public void setIndent(boolean indent)
	{
		indented = indent ? 1 : 0;
	}

	//
	// Check if the axis is indented
	//
	int getIndent()
	{
		return indented;
	}

	///////////////////////////////////////////////////////////////
	//
	// Tick position
	//
	///////////////////////////////////////////////////////////////

	//
	// Set the extra shift of the tick positions
	//
	public void setTickOffset(double offset)
	{
		tickShift = offset;
	}

	//
	// Get the extra shift of the tick position
	//
	double getTickOffset()
	{
		//Sync to another axis if necessary
		if ((syncAxisObj != null) && needSyncTicks())
		{
			//Check for possible mutual recursion
			if (recursionDetect)
				return 0;

			//sync to other axis
			recursionDetect = true;
			// recursionDetect breaks cycles of synced axes (A to B to A): the re-entered call sees
			// the flag and returns 0. The same flag guards every sync-following method of this
			// axis, and it is cleared before returning.
			double ret = syncAxisObj.getTickOffset() * syncAxisSlope;
			recursionDetect = false;
			return ret;
		}

		// A shift whose magnitude lies between 1E194 and 1E206 counts in major tick intervals:
		// 0.5E200 with majorTickDelta 10 gives 5. Any other shift is in axis units.
		return (isTickUnit(tickShift)) ? (tickShift / 1E200 * majorTickDelta) : tickShift;
	}

	//
	// Set the extra shift of the label positions
	//
	public void setLabelOffset(double offset)
	{
		labelShift = offset;
	}

	//
	// Get the extra shift of the label position
	//
	double getLabelOffset()
	{
		//Sync to another axis if necessary
		if ((syncAxisObj != null) && needSyncTicks())
		{
			//Check for possible mutual recursion
			if (recursionDetect)
				return 0;

			//sync to other axis
			recursionDetect = true;
			// An offset is a distance, so only the slope applies and the intercept is left out.
			double ret = syncAxisObj.getLabelOffset() * syncAxisSlope;
			recursionDetect = false;
			return ret;
		}

		return (isTickUnit(labelShift)) ? (labelShift / 1E200 * majorTickDelta) : labelShift;
	}

	///////////////////////////////////////////////////////////////
	//
	// Axis scaling
	//
	///////////////////////////////////////////////////////////////

	//
	// Set auto-scale axis range
	//
	public void setAutoScale(double topExtension, double bottomExtension, double zeroAffinity)
	{
		autoScaler.setAutoScale(topExtension, bottomExtension, zeroAffinity);
		scaleType = 1;
	}

	//
	// Set auto-scale axis range
	//
	public void setAutoScale(double topExtension, double bottomExtension)
	{
		setAutoScale(topExtension, bottomExtension, 0.8);
	}

	//
	// Set auto-scale axis range
	//
	public void setAutoScale(double topExtension)
	{
		setAutoScale(topExtension, 0.1, 0.8);
	}

	//
	// Set auto-scale axis range
	//
	public void setAutoScale()
	{
		setAutoScale(0.1, 0.1, 0.8);
	}

	//
	// Set auotscale axis rounding
	//
	public void setRounding(boolean roundMin, boolean roundMax)
	{
		autoScaler.setRounding(roundMin, roundMax);
	}

	//
	// Set default auto-scaling parameters. This is intended for internal use. Use
	// setAutoScale instead.
	//
	void setDefaultAutoScale(double te, double be, double za)
	{
		autoScaler.setDefaultAutoScale(te, be, za);
	}

	//
	// Set if an axis is visible
	//
	void setVisible(boolean b)
	{
		painter.setVisible(b);
	}

	//
	// Check if an axis is visible
	//
	boolean getVisible()
	{
		// An axis that has labels counts as visible even when the painter hides it.
		return painter.getVisible() || (axisLabels.size() > 0);
	}

	//
	// Set the distance between major and minor ticks
	//
	public void setTickDensity(int majorTickSpacing, int minorTickSpacing)
	{
		this.majorTickSpacing = majorTickSpacing;
		this.minorTickSpacing = minorTickSpacing;
	}

	//
	// Set the distance between major and minor ticks
	//
	public void setTickDensity(int majorTickSpacing)
	{
		setTickDensity(majorTickSpacing, -1);
	}

	//
	// Get the distance between major ticks
	//
	int getTickSpacing()
	{
		// A spacing of 0 or less defers to the painter.
		return (majorTickSpacing > 0) ? majorTickSpacing : painter.getTickSpacing();
	}

	//
	// Get the distance between minor ticks
	//
	int getMinorTickSpacing()
	{
		return minorTickSpacing;
	}

	//
	// Set the minimum tick increment
	//
	public void setMinTickInc(double inc)
	{
		autoScaler.setMinTickInc(inc);
	}

	//
	// Set whether the axis is to be reversed or not.
	//
	public void setReverse(boolean b)
	{
		reversePolarity = b;
	}

	//
	// Reverse the axis. The same as setReverse(true)
	//
	public void setReverse()
	{
		setReverse(true);
	}

	//
	// Check if an axis is reversed or not
	//
	boolean isReversed()
	{
		// This compares the effective ends, so it covers both reversePolarity and a sync with a
		// negative slope.
		return (getMinValue() > getMaxValue());
	}

	//
	// Set step interval for the axis labels
	//
	public void setLabelStep(int majorTickStep, int minorTickStep, int majorTickOffset, int minorTickOffset)
	{
		//Set minor tick offset to be the same as major tick offset if not specified
		if (minorTickOffset == -2147483647)
			minorTickOffset = majorTickOffset;

		//Force majorTickStep and majorTickOffset to be non-negative
		majorTickStep = Math.max(1, majorTickStep);
		majorTickOffset = ase.pmod(majorTickOffset, majorTickStep);

		//Force minorTickStep and minorTickOffset to be non-negative
		if (minorTickStep > 0)
		{
			// A negative minor offset falls back to the major offset.
			if (minorTickOffset < 0)
				minorTickOffset = majorTickOffset;
			minorTickOffset = minorTickOffset % minorTickStep;
		}

		//Mark the major and minor ticks that matches the step condition
		int count = -1;
		// Labels are visited in ascending position order and counted from 0. With majorTickStep 3
		// and offset 1, labels 1, 4 and 7 keep their flags. The rest get 5 if they match the minor
		// step, or 6 otherwise. Labels added after this call are not affected.
		for (Iterator i = axisLabels.entrySet().iterator(); i.hasNext(); )
		{
			Map.Entry e = (Map.Entry)i.next();

			//If the tick matches the major tick rule, do nothing
			if (((++count - majorTickOffset) % majorTickStep) == 0)
				continue;

			int flags;
			if ((minorTickStep > 0) && (((count - minorTickOffset) % minorTickStep) == 0))
				flags = 5;
			else
				flags = 6;

			((AxisLabel)e.getValue()).setFlags(flags);
		}
	}

	//
	// Set step interval for the axis labels
	//
	public void setLabelStep(int majorTickStep, int minorTickStep, int majorTickOffset)
	{
		setLabelStep(majorTickStep, minorTickStep, majorTickOffset, -2147483647);
	}

	//
	// Set step interval for the axis labels
	//
	public void setLabelStep(int majorTickStep, int minorTickStep)
	{
		setLabelStep(majorTickStep, minorTickStep, 0, -2147483647);
	}

	//
	// Set step interval for the axis labels
	//
	public void setLabelStep(int majorTickStep)
	{
		setLabelStep(majorTickStep, 0, 0, -2147483647);
	}

	///////////////////////////////////////////////////////////////
	//
	// Data labels
	//
	///////////////////////////////////////////////////////////////

	//
	// Specify the axis labels using an array of text labels.
	//
	public TextBox setLabels(String[] labels)
	{
		labels = container.filterData(labels);
		if ((labels != null) && (labels.length > 0))
		{
			// Text labels sit at integer positions 0 to n-1 on an enumerated scale. A null or
			// empty filtered array leaves the scale and labels unchanged, and an empty string
			// removes the label at its index.
			setEnumScale(0, labels.length - 1);
			for (int i = 0; i < labels.length; ++i)
				addAxisLabel(i, labels[i]);
		}

		return painter.getLabelStyle();
	}

	//
	// Specify the axis labels using an array of numbers and a format.
	//
	public TextBox setLabels(double[] labels, String formatString)
	{
		labels = container.filterData(labels);
		if ((labels != null) && (labels.length > 0))
		{
			setEnumScale(0, labels.length - 1);
			for (int i = 0; i < labels.length; ++i)
			{
				//Set the axis label using the given labels and format
				AxisLabel label = addAxisLabel(i, labels[i], 0);
				// A NoValue entry removes the label at that index, so label may be null.
				if ((label != null) && !ase.isEmpty(formatString))
					label.setLabel(formatLabel(labels[i], formatString));
			}
		}
		return painter.getLabelStyle();
	}

	//
	// Specify the axis labels using an array of numbers.
	//
	public TextBox setLabels(double[] labels)
	{
		return setLabels(labels, null);
	}

	//
	// Same as setLabels
	//
	public TextBox setLabels2(double[] labels, String formatString)
	{
		return setLabels(labels, formatString);
	}

	//
	// Same as setLabels
	//
	public TextBox setLabels2(double[] labels)
	{
		return setLabels(labels);
	}

	//
	// Used with setDateScale to specify a series of date labels
	//
	public void setLabels(Date[] labels, String formatString)
	{
		setLabels(Chart.CTime(labels), formatString);
	}

	//
	// Used with setDateScale to specify a series of date labels
	//
	public void setLabels(Date[] labels)
	{
		setLabels(labels, null);
	}

	//
	// Same as setLabels
	//
	public void setLabels2(Date[] labels, String formatString)
	{
		setLabels(labels, formatString);
	}

	//
	// Same as setLabels
	//
	public void setLabels2(Date[] labels)
	{
		setLabels(labels);
	}

	//
	// Create a text table that serves as the axis labels
	//
	public CDMLTable makeLabelTable()
	{
		//
		// Use an indented axis with the ticks offset by half a unit
		//
		setIndent(true);
		// The indent and the half-unit tick offset put the ticks between label positions, and they
		// are set before layout.
		setTickOffset(0.5);

		// Labels are formatted first, because their text is copied into the table.
		layoutLabels();

		double[] ticks = getTicks();

		//
		// Compute the number of visible ticks
		//
		int visibleTicks = 0;
		// Visible ticks are counted first so the table can be sized.
		for (int i = 0; i < ticks.length; ++i)
		{
			if (getAxisLabelIfVisible(ticks[i]) != null)
				++visibleTicks;
		}

		if (isVertical())
		{
			labelTable = new CDMLTable(drawarea, 1, visibleTicks);
			labelTable.getColStyle(0).setText("*!0");
			int rowCount = 0;

			for (int ii = 0; ii < ticks.length; ++ii)
			{
				// Rows run top down, so an unreversed vertical axis is read starting from its
				// largest tick.
				double tickPos = ticks[isReversed() ? ii : ticks.length - ii - 1];
				AxisLabel label = getAxisLabelIfVisible(tickPos);
				if (label != null)
				{
					labelTable.setText(0, rowCount, label.getLabel());
					labelTable.getRowStyle(rowCount++).setText(new StringBuffer("*!").append(ase.ftoa(tickPos)).toString());
				}
			}
		}
		else
		{
			labelTable = new CDMLTable(drawarea, visibleTicks, 1);
			labelTable.getRowStyle(0).setText("*!0");
			int colCount = 0;

			for (int ii = 0; ii < ticks.length; ++ii)
			{
				// Columns run left to right, starting from the smallest tick unless the axis is
				// reversed.
				double tickPos = ticks[isReversed() ? ticks.length - ii - 1 : ii];
				AxisLabel label = getAxisLabelIfVisible(tickPos);

				if (label != null)
				{
					labelTable.setText(colCount, 0, label.getLabel());
					labelTable.getColStyle(colCount++).setText(new StringBuffer("*!").append(ase.ftoa(tickPos)).toString());
				}
			}
		}

		return labelTable;
	}

	//
	// Get the axis label at the tick position if it is in range, shown and not empty
	//
	private AxisLabel getAxisLabelIfVisible(double tickPos)
	{
		if (!isInRange(tickPos + labelShift))
			return null;

		AxisLabel label = getAxisLabel(tickPos);
		if ((label != null) && !label.is(4) && !ase.isEmpty(label.getLabel()))
			return label;

		return null;
	}

	//
	// Get the table created by makeLabelTable
	//
	public CDMLTable getLabelTable()
	{
		return labelTable;
	}

	///////////////////////////////////////////////////////////////
	//
	// Axis scale
	//
	///////////////////////////////////////////////////////////////

	//
	// Set the axis scale to linearly map the label indexes. This is used for cases where the
	// main scale is not a numeric scale.
	//
	void setEnumScale(double lowerLimit, double upperLimit)
	{
		scaler.setLinearScale(lowerLimit, upperLimit);
		scaleType = 2;
	}

	//
	// Set the axis scale to the auto-scale range and linear scaling.
	//
	public void setLinearScale(String formatString)
	{
		autoScaler.setScaleType(1);
		if (!ase.isEmpty(formatString))
			setLabelFormat(formatString);
	}

	//
	// Set the axis scale to the auto-scale range and linear scaling.
	//
	public void setLinearScale()
	{
		setLinearScale(null);
	}

	//
	// Same as setLinearScale
	//
	public void setLinearScale3(String formatString)
	{
		setLinearScale(formatString);
	}

	//
	// Same as setLinearScale
	//
	public void setLinearScale3()
	{
		setLinearScale();
	}

	//
	// Set the axis scale and labels using linear scaling
	//
	public void setLinearScale(double lowerLimit, double upperLimit, String[] labels)
	{
		scaler.setLinearScale(lowerLimit, upperLimit);
		scaleType = 3;
		clearAxisLabels();

		if (labels != null)
		{
			// Labels are spread evenly: 0 to 100 with 5 labels gives steps of 25. A single label
			// sits at lowerLimit.
			double tickInc = (upperLimit - lowerLimit) / Math.max(1, labels.length - 1);
			for (int i = 0; i < labels.length; ++i)
				addAxisLabel(lowerLimit + tickInc * i, labels[i]);
		}
	}

	//
	// Same as setLinearScale
	//
	public void setLinearScale2(double lowerLimit, double upperLimit, String[] labels)
	{
		setLinearScale(lowerLimit, upperLimit, labels);
	}

	//
	// Set the axis scale using linear scaling
	//
	public void setLinearScale(double lowerLimit, double upperLimit, double majorTickInc, double minorTickInc)
	{
		//
		// If lowerLimit and upperLimit are not set, Use auto-scaling
		//
		if ((lowerLimit == Chart.NoValue) || (upperLimit == Chart.NoValue) || (majorTickInc == 0))
		{
			// The auto path is taken when either limit is NoValue or majorTickInc is 0, and
			// scaleType 1 makes layout auto-scale. The extension set by setAutoRange is
			// overwritten just below.
			setAutoRange(lowerLimit, upperLimit);

			scaleType = 1;
			autoScaler.setScaleType(1);

			//
			// A given limit disables the extension of the scale at that end
			//
			if ((lowerLimit != Chart.NoValue) && (upperLimit != Chart.NoValue))
				autoScaler.setAutoScale(0, 0, 0);
			else if (lowerLimit != Chart.NoValue)
				autoScaler.setAutoScale(Chart.NoValue, 0, (lowerLimit >= 0) ? 0 :
					Chart.NoValue);
			else if (upperLimit != Chart.NoValue)
				autoScaler.setAutoScale(0, Chart.NoValue, (upperLimit <= 0) ? 0 :
					Chart.NoValue);

			return;
		}

		// From here the range is fixed. A NoValue majorTickInc sets the scale without any ticks.
		scaler.setLinearScale(lowerLimit, upperLimit);
		scaleType = 3;

		//
		// If major tick is set to be Chart.NoValue, no ticks will be automatically set.
		//
		if (majorTickInc == Chart.NoValue)
			return;

		//
		// Compute the first major tick.
		//
		double tickPos = autoScaler.getRounding(true, true) ? lowerLimit : (lowerLimit - lowerLimit %
			majorTickInc);

		//
		// Compute the ticks
		//
		LinearTickGenerator tg = new LinearTickGenerator();
		// Without rounding, the first tick is lowerLimit truncated to a multiple of majorTickInc:
		// 7 with step 5 gives 5. Java's % keeps the sign, so -7 gives -5. A false result from the
		// generator adds no ticks.
		if (tg.makeTicks(lowerLimit, upperLimit, tickPos, majorTickInc, minorTickInc))
			makeTicks(tg.getTicks(), tg.getSubTicks());
	}

	//
	// Set the axis scale using linear scaling
	//
	public void setLinearScale(double lowerLimit, double upperLimit, double majorTickInc)
	{
		setLinearScale(lowerLimit, upperLimit, majorTickInc, 0);
	}

	//
	// Set the axis scale using linear scaling
	//
	public void setLinearScale(double lowerLimit, double upperLimit)
	{
		setLinearScale(lowerLimit, upperLimit, 0, 0);
	}

	//
	// Set the axis scale to the auto-scale range and logarithmic scaling.
	//
	public void setLogScale(String formatString)
	{
		autoScaler.setScaleType(3);
		if (!ase.isEmpty(formatString))
			setLabelFormat(formatString);
	}

	//
	// Set the axis scale to the auto-scale range and logarithmic scaling.
	//
	public void setLogScale()
	{
		setLogScale(null);
	}

	//
	// Same as setLogScale
	//
	public void setLogScale3(String formatString)
	{
		setLogScale(formatString);
	}

	//
	// Same as setLogScale
	//
	public void setLogScale3()
	{
		setLogScale();
	}

	//
	// Set the axis scale and labels using logarithmic scaling
	//
	public void setLogScale(double lowerLimit, double upperLimit, String[] labels)
	{
		//Cannot use log scale if values cross zero
		if (lowerLimit * upperLimit <= 0)
			return;

		//Set log scale
		scaler.setLogScale(lowerLimit, upperLimit);
		scaleType = 4;
		clearAxisLabels();

		if (labels != null)
		{
			// Log labels are spread geometrically: 1 to 1000 with 4 labels gives 1, 10, 100 and
			// 1000.
			double tickInc = Math.log(upperLimit / lowerLimit) / Math.max(1, labels.length - 1);
			for (int i = 0; i < labels.length; ++i)
				addAxisLabel(lowerLimit * Math.exp(tickInc * i), labels[i]);
		}
	}

	//
	// Set the axis scale and labels using logarithmic scaling
	//
	public void setLogScale2(double lowerLimit, double upperLimit, String[] labels)
	{
		setLogScale(lowerLimit, upperLimit, labels);
	}

	//
	// Set the axis scale using logarithmic scaling
	//
	public void setLogScale(double lowerLimit, double upperLimit, double majorTickInc, double minorTickInc)
	{
		//
		// If lowerLimit and upperLimit are not set, Use auto-scaling
		//
		if ((lowerLimit == Chart.NoValue) || (upperLimit == Chart.NoValue) || (majorTickInc == 0))
		{
			// This auto path mirrors setLinearScale, with zero affinity 0 and no extension at a
			// given end.
			setAutoRange(lowerLimit, upperLimit);

			scaleType = 1;
			autoScaler.setScaleType(3);
			autoScaler.setAutoScale((upperLimit == Chart.NoValue) ? Chart.NoValue : 0,
				(lowerLimit == Chart.NoValue) ? Chart.NoValue : 0, 0);
			return;
		}

		//
		// Log scale cannot cross zero
		//
		if (lowerLimit * upperLimit <= 0)
			return;

		//Set log scale
		scaler.setLogScale(lowerLimit, upperLimit);
		// A non-positive or NoValue majorTickInc leaves the fixed log scale without ticks.
		scaleType = 4;

		//If major tick is not positive or is Chart.NoValue, no ticks will be automatically set.
		if ((majorTickInc <= 0) || (majorTickInc == Chart.NoValue))
			return;

		//
		// Swap lowerLimit and upperLimit if needed
		//
		boolean swapPolarity = (lowerLimit < 0) && (upperLimit < 0);

		// A wholly negative range is worked on magnitudes, and the ticks are negated afterwards.
		if (swapPolarity)
		{
			lowerLimit = -lowerLimit;
			upperLimit = -upperLimit;
		}

		//
		// Convert the tick increments to log scale, unless they are special values.
		//
		if (minorTickInc < 0)
			minorTickInc = 0;
		else if ((minorTickInc != 1.6E308) && (minorTickInc != 1.5E308))
			minorTickInc = AxisUtil.log10(minorTickInc);

		// Ordinary increments become log10 steps, so 10 becomes 1. 1.6E308 and 1.5E308 pass
		// through unchanged and are negated when the range descends.
		if ((majorTickInc != 1.6E308) && (majorTickInc != 1.5E308))
			majorTickInc = AxisUtil.log10(majorTickInc);

		if (lowerLimit > upperLimit)
		{
			if ((majorTickInc == 1.6E308) || (majorTickInc == 1.5E308))
				majorTickInc = -majorTickInc;
			if ((minorTickInc == 1.6E308) || (minorTickInc == 1.5E308))
				minorTickInc = -minorTickInc;
		}

		//
		// Compute the first major tick
		//
		double tickPos = AxisUtil.log10(lowerLimit);
		// For those two values, the first tick is the integer power at or below lowerLimit.
		// Otherwise log10(lowerLimit) is truncated to a multiple of the step: 20 with step 10
		// starts at 10.
		double absTickInc = Math.abs(majorTickInc);
		if ((absTickInc == 1.6E308) || (absTickInc == 1.5E308))
			tickPos = Math.floor(tickPos);
		else if (!autoScaler.getRounding(true, true))
			tickPos = tickPos - tickPos % absTickInc;

		//
		// Compute log ticks
		//
		LogTickGenerator tg = new LogTickGenerator();
		if (tg.makeTicks(AxisUtil.log10(lowerLimit), AxisUtil.log10(upperLimit), tickPos,
			majorTickInc, minorTickInc))
		{
			//
			// Create the ticks
			//
			double[] ticks = tg.getTicks();
			double[] subTicks = tg.getSubTicks();

			// The ticks come back as exponents and are converted to values, so 2 becomes 100.
			for (int i = 0; i < ticks.length; ++i)
				ticks[i] = Math.pow(10, ticks[i]);

			for (int i = 0; i < subTicks.length; ++i)
				subTicks[i] = Math.pow(10, subTicks[i]);

			//
			// Swap the polarity of the ticks if needed
			//
			if (swapPolarity)
			{
				for (int i = 0; i < ticks.length; ++i)
					ticks[i] = -ticks[i];

				for (int i = 0; i < subTicks.length; ++i)
					subTicks[i] = -subTicks[i];
			}

			//
			// Create the ticks
			//
			makeTicks(ticks, subTicks);
		}
	}

	//
	// Set the axis scale using logarithmic scaling
	//
	public void setLogScale(double lowerLimit, double upperLimit, double majorTickInc)
	{
		setLogScale(lowerLimit, upperLimit, majorTickInc, 0);
	}

	//
	// Set the axis scale using logarithmic scaling
	//
	public void setLogScale(double lowerLimit, double upperLimit)
	{
		setLogScale(lowerLimit, upperLimit, 0, 0);
	}

	//
	// Set the axis scale to the auto-scale range for time / date scaling.
	//
	public void setDateScale(String formatString)
	{
		autoScaler.setScaleType(2);
		if (!ase.isEmpty(formatString))
			setLabelFormat(formatString);
	}

	//
	// Set the axis scale to the auto-scale range for time / date scaling.
	//
	public void setDateScale()
	{
		setDateScale(null);
	}

	//
	// Same as setDateScale
	//
	public void setDateScale3(String formatString)
	{
		setDateScale(formatString);
	}

	//
	// Same as setDateScale
	//
	public void setDateScale3()
	{
		setDateScale();
	}

	//
	// Set the axis scale and labels using time / date scaling
	//
	public void setDateScale(double lowerLimit, double upperLimit, String[] labels)
	{
		setLinearScale(lowerLimit, upperLimit, labels);
		scaleType = 5;
	}

	//
	// Same as setDateScale
	//
	public void setDateScale2(double lowerLimit, double upperLimit, String[] labels)
	{
		setDateScale(lowerLimit, upperLimit, labels);
	}

	//
	// Set the axis scale and labels using time / date scaling
	//
	public void setDateScale(Date lowerLimit, Date upperLimit, String[] labels)
	{
		setDateScale(Chart.CTime(lowerLimit), Chart.CTime(upperLimit), labels);
	}

	//
	// Same as setDateScale
	//
	public void setDateScale2(Date lowerLimit, Date upperLimit, String[] labels)
	{
		setDateScale(lowerLimit, upperLimit, labels);
	}

	//
	// Set the axis scale for time / date scaling.
	//
	public void setDateScale(double lowerLimit, double upperLimit, double majorTickInc, double minorTickInc)
	{
		//
		// If the lower / upper limits are not set, use auto-scaling.
		//
		if ((lowerLimit == Chart.NoValue) || (upperLimit == Chart.NoValue) || (majorTickInc == 0))
		{
			setAutoRange(lowerLimit, upperLimit);

			scaleType = 1;
			autoScaler.setScaleType(2);
			return;
		}

		//
		// If major tick is set to be Chart.NoValue, no ticks will be automatically set.
		//
		if (majorTickInc == Chart.NoValue)
		{
			// A NoValue majorTickInc sets the date range without any ticks.
			scaler.setLinearScale(lowerLimit, upperLimit);
			scaleType = 5;
			return;
		}

		//Set linear scaling
		scaler.setLinearScale(lowerLimit, upperLimit);
		scaleType = 5;

		//
		// Computes the first tick
		//
		double tickPos = autoScaler.getRounding(true, true) ? lowerLimit : AxisUtil.timeFloor(lowerLimit,
			majorTickInc);

		//
		// Compute the ticks aligned to the time unit.
		//
		TimeTickGenerator tg = new TimeTickGenerator();
		// Without rounding, the first tick is aligned down to the time unit by AxisUtil.timeFloor.
		if (tg.makeTicks(lowerLimit, upperLimit, tickPos, majorTickInc, minorTickInc))
			makeTicks(tg.getTicks(), tg.getSubTicks());
	}

	//
	// Set the axis scale for time / date scaling.
	//
	public void setDateScale(double lowerLimit, double upperLimit, double majorTickInc)
	{
		setDateScale(lowerLimit, upperLimit, majorTickInc, 0);
	}

	//
	// Set the axis scale for time / date scaling.
	//
	public void setDateScale(double lowerLimit, double upperLimit)
	{
		setDateScale(lowerLimit, upperLimit, 0, 0);
	}

	//
	// Set the axis scale for time / date scaling.
	//
	public void setDateScale(Date lowerLimit, Date upperLimit, double majorTickInc, double minorTickInc)
	{
		setDateScale(Chart.CTime(lowerLimit), Chart.CTime(upperLimit), majorTickInc, minorTickInc);
	}

	//
	// Set the axis scale for time / date scaling.
	//
	public void setDateScale(Date lowerLimit, Date upperLimit, double majorTickInc)
	{
		setDateScale(lowerLimit, upperLimit, majorTickInc, 0);
	}

	//
	// Set the axis scale for time / date scaling.
	//
	public void setDateScale(Date lowerLimit, Date upperLimit)
	{
		setDateScale(lowerLimit, upperLimit, 0, 0);
	}

	//
	// Set the axis synchronization
	//
	public void syncAxis(Axis axis, double slope, double intercept)
	{
		// Syncing to itself is treated as removing the sync. scaleType 6 marks a synced axis and 1
		// a free one.
		if (axis == this)
			axis = null;

		//Save the axis to sync to
		syncAxisObj = axis;
		syncAxisSlope = slope;
		syncAxisIntercept = intercept;
		scaleType = (axis == null) ? 1 : 6;
	}

	//
	// Set the axis synchronization
	//
	public void syncAxis(Axis axis, double slope)
	{
		syncAxis(axis, slope, 0);
	}

	//
	// Set the axis synchronization
	//
	public void syncAxis(Axis axis)
	{
		syncAxis(axis, 1, 0);
	}

	//
	// Set this axis to be a copy of another axis (including labels and ticks).
	//
	public void copyAxis(Axis axis)
	{
		if (axis == this)
			axis = null;

		//Save the axis to sync to
		syncAxisObj = axis;
		syncAxisSlope = 1;
		syncAxisIntercept = 0;
		// A copy keeps slope 1 and intercept 0, and scaleType 7 makes syncLayout copy the source
		// labels.
		scaleType = (axis == null) ? 1 : 7;
	}

	///////////////////////////////////////////////////////////////
	//
	// Mark lines and zones
	//
	///////////////////////////////////////////////////////////////

	//
	// Add a mark line to the chart
	//
	public Mark addMark(double value, int lineColor, String text, String font, double fontSize)
	{
		return painter.addMark(drawarea, this, value, lineColor, text, font, fontSize);
	}

	//
	// Add a mark line to the chart
	//
	public Mark addMark(double value, int lineColor, String text, String font)
	{
		return addMark(value, lineColor, text, font, 8);
	}

	//
	// Add a mark line to the chart
	//
	public Mark addMark(double value, int lineColor, String text)
	{
		return addMark(value, lineColor, text, null, 8);
	}

	//
	// Add a mark line to the chart
	//
	public Mark addMark(double value, int lineColor)
	{
		return addMark(value, lineColor, null, null, 8);
	}

	//
	// Get a specific mark line
	//
	Mark getMark(int i)
	{
		return painter.getMark(i);
	}

	//
	// Add a colored zone to the axis
	//
	public void addZone(double startValue, double endValue, int color)
	{
		painter.addZone(startValue, endValue, color);
	}

	///////////////////////////////////////////////////////////////
	//
	// Axis querying
	//
	///////////////////////////////////////////////////////////////

	//
	// Convert axis value to pixel coordinate
	//
	int getCoor(double v)
	{
		return (int)Math.round(getExactCoor(v));
	}

	//
	// Convert axis value to pixel coordinate
	//
	double getExactCoor(double v)
	{
		//Use the origin axis if necessary
		if ((syncAxisObj != null) && !isColorAxis)
		{
			//Check for possible mutual recursion
			if (recursionDetect)
				return 0;

			//Get coor from other axis
			recursionDetect = true;
			// A synced axis holds v = source * slope + intercept, so the value is mapped back
			// before asking the source. With slope 2 and intercept 10, v = 50 is looked up as 20
			// on the source.
			double ret = syncAxisObj.getExactCoor((v - syncAxisIntercept) / syncAxisSlope);
			recursionDetect = false;
			return ret;
		}

		//Convert to pixel coor
		double scale = isColorAxis ? getAbsScale(v) : scaler.getScale(v);
		// Reversal is applied before the indent mapping here, and after its inverse in getValue.
		// The two must stay mirror images for getValue(getExactCoor(v)) to give back v.
		if (reversePolarity)
			scale = 1 - scale;

		//Handle the indent setting
		if (indented == 1)
		{
			double range = Math.abs(getMaxValue() - getMinValue());
			// Indent pads half a unit at each end. With values 0 to 4 (range 4), scale 0 becomes
			// 0.5 / 5 = 0.1 and scale 1 becomes 4.5 / 5 = 0.9. A zero range puts its value at
			// 0.5, with the axis one unit long.
			scale = (range == 0) ? 0.5 + (reversePolarity ? getMinValue() - v : v - getMinValue()) :
				(0.5 + scale * range) / (1 + range);
		}

		//Convert to pixel coor
		return scale * (length - topMargin - bottomMargin) + bottomMargin;
	}

	//
	// This is similar to getExactCoor without taking into account the reversal flag.
	//
	private double getAbsScale(double v)
	{
		//Use the origin axis if necessary
		if (syncAxisObj != null)
		{
			//Check for possible mutual recursion
			if (recursionDetect)
				return 0;

			//Get coor from other axis
			recursionDetect = true;
			double ret = syncAxisObj.getAbsScale((v - syncAxisIntercept) / syncAxisSlope);
			recursionDetect = false;
			return ret;
		}

		return scaler.getScale(v);
	}

	//
	// Convert pixel coordinate to axis value
	//
	double getValue(double coor)
	{
		//Use the origin axis if necessary
		if ((syncAxisObj != null) && !isColorAxis)
		{
			//Check for possible mutual recursion
			if (recursionDetect)
				return 0;

			//Get coor from other axis
			recursionDetect = true;
			double ret = syncAxisObj.getValue(coor) * syncAxisSlope + syncAxisIntercept;
			recursionDetect = false;
			return ret;
		}

		//Convert to pixel coor
		double scale = (coor - bottomMargin) / (length - topMargin - bottomMargin);

		//Handle the indent setting
		if (indented == 1)
		{
			double range = Math.abs(getMaxValue() - getMinValue());
			scale = (scale * (1 + range) - 0.5) / range;
		}

		if (reversePolarity)
			scale = 1 - scale;

		//Convert to value using the linear scaling factor
		return isColorAxis ? getAbsValue(scale) : scaler.getValue(scale);
	}

	//
	// Inverse of getAbsScale
	//
	private double getAbsValue(double coor)
	{
		//Use the origin axis if necessary
		if (syncAxisObj != null)
		{
			//Check for possible mutual recursion
			if (recursionDetect)
				return 0;

			//Get coor from other axis
			recursionDetect = true;
			double ret = syncAxisObj.getAbsValue(coor) * syncAxisSlope + syncAxisIntercept;
			recursionDetect = false;
			return ret;
		}

		return scaler.getValue(coor);
	}

	//
	// Get the thickness of the axis (in pixels), measured from the axis bounds on the side
	// of its alignment.
	//
	public int getThickness()
	{
		Bounds bounds = getBounds();
		switch (painter.getAlignment())
		{
			case 8:
				// Thickness is measured outward on the alignment side. A bound lying on the inner
				// side counts as 0.
				return Math.max(0, -bounds.top);
			case 2:
				return Math.max(0, bounds.bottom);
			case 6:
				return Math.max(0, bounds.right);
			case 4:
				return Math.max(0, -bounds.left);
			default:
				return 0;
		}
	}

	//
	// Get the axis width (in pixels).
	//
	int getWidth()
	{
		return painter.getWidth();
	}

	//
	// Get the pixel length of the axis.
	//
	int getLength()
	{
		return length;
	}

	//
	// Get the axis bounds
	//
	Bounds getBounds()
	{
		return painter.draw(this, null);
	}

	//
	// Get the origin x pixel coordinate of the axis.
	//
	int getOriginX()
	{
		return painter.getOriginX();
	}

	//
	// Get the origin y pixel coordinate of the axis.
	//
	int getOriginY()
	{
		return painter.getOriginY();
	}

	public int getX()
	{
		return getOriginX();
	}

	public int getY()
	{
		return getOriginY();
	}

	//
	// Get the alignment of the axis.
	//
	public int getAlignment()
	{
		return painter.getAlignment();
	}

	//
	// Return the minimum value of the axis.
	//
	public double getMinValue()
	{
		//Use the origin axis if necessary
		if (syncAxisObj != null)
		{
			//Check for possible mutual recursion
			if (recursionDetect)
				return 0;

			//Get coor from other axis
			recursionDetect = true;
			// The min and max of a synced axis are those of the source mapped by slope and
			// intercept, so a negative slope swaps their order.
			double ret = syncAxisObj.getMinValue() * syncAxisSlope + syncAxisIntercept;
			recursionDetect = false;
			return ret;
		}

		// With reversePolarity, min and max name the two ends of the axis, so min may exceed max.
		// isReversed relies on that.
		return reversePolarity ? scaler.getMaxValue() : scaler.getMinValue();
	}

	//
	// Return the maximum value of the axis.
	//
	public double getMaxValue()
	{
		//Use the origin axis if necessary
		if (syncAxisObj != null)
		{
			//Check for possible mutual recursion
			if (recursionDetect)
				return 0;

			//Get coor from other axis
			recursionDetect = true;
			double ret = syncAxisObj.getMaxValue() * syncAxisSlope + syncAxisIntercept;
			recursionDetect = false;
			return ret;
		}

		return reversePolarity ? scaler.getMinValue() : scaler.getMaxValue();
	}

	//
	// Determines if the given value is within the axis range.
	//
	boolean isInRange(double v)
	{
		// For an indented axis, the range is extended by half a unit on each side
		if (indented == 1)
			return ase.isBoundA(Math.min(getMinValue(), getMaxValue()) - 0.5, v,
				Math.max(getMinValue(), getMaxValue()) + 0.5, 0.0001);

		//Otherwise, just see if the value is within the minimum and maximum values.
		return ase.isBoundA(getMinValue(), v, getMaxValue(), 0.0001);
	}

	//
	// Determines if a value is a tick unit or a real value
	//
	boolean isTickUnit(double v)
	{
		// This range test is how the tick and label offsets tell a shift given in tick intervals
		// from one given in axis units.
		return ase.isBound(1E194, Math.abs(v), 1E206);
	}

	//
	// Get the extra tick for an indented axis with the ticks offset by half a unit.
	//
	double getExtraTick()
	{
		//Obtain the tickShift again
		double tickShift = getTickOffset();

		//If positive, find the minimum value in this axis to append a tick mark
		if ((getIndent() == 1) && (tickShift == 0.5))
			return Math.min(getMaxValue(), getMinValue());

		//If negative, find the maximum value in this axis to append a tick mark
		else if ((getIndent() == 1) && (tickShift == -0.5))
			return Math.max(getMaxValue(), getMinValue());

		//Return no value
		return Chart.NoValue;
	}

	//
	// Get the raw scale type setting
	//
	int getScaleType()
	{
		return scaleType;
	}

	//
	// Resolve the axis scale type. In most cases, the scale type can be resolved by the
	// raw scale type setting. But in certain cases, such as in auto scaling or in axis
	// syncing, the actual scaling behaviour (the resolved scale type) of the axis is
	// not obvious. This function is to determine the actual scaling behaviour of the axis.
	//
	int resolveScaleType()
	{
		//Use the origin axis if necessary
		if (syncAxisObj != null)
		{
			//Check for possible mutual recursion
			if (recursionDetect)
				return 3;

			//Get scale type from other axis
			recursionDetect = true;
			// A sync cycle resolves to 3 (linear).
			int ret = syncAxisObj.resolveScaleType();
			recursionDetect = false;
			return ret;
		}

		int scaleType = getScaleType();
		// Only unset (0) or auto (1) types are resolved from the auto-scaler: 2 gives 5, 3 gives
		// 4, and anything else gives 3.
		if ((scaleType != 0) && (scaleType != 1))
			return scaleType;

		switch (autoScaler.getScaleType())
		{
			case 2:
				return 5;
			case 3:
				return 4;
			default:
				return 3;
		}
	}

	//
	// Check if the axis scaling behaviour is log scale or not.
	//
	boolean isLogScale()
	{
		return (resolveScaleType() == 4);
	}

	//
	// Get the major ticks. This will return all major ticks that are within range, including
	// the boundary ticks at the top/bottom or left/right sides.
	//
	public double[] getTicks()
	{
		return getTicks(false);
	}

	//
	// Internal version of getTicks. If allTicks is true, ticks that are not visible are also returned.
	//
	double[] getTicks(boolean allTicks)
	{
		// The buffer is sized for every label and trimmed afterwards. When nothing is filtered,
		// the buffer itself is returned.
		double[] buffer = new double[axisLabels.size()];
		int noOfTicks = 0;
		for (Iterator i = axisLabels.entrySet().iterator(); i.hasNext(); )
		{
			Map.Entry e = (Map.Entry)i.next();
			double key = ((Double)e.getKey()).doubleValue();
			AxisLabel label = (AxisLabel)e.getValue();

			//Collect the non-hidden ticks that are within range into an array
			if (allTicks || (isInRange(key) && (!label.is(2) || !label.is(4))))
				buffer[noOfTicks++] = key;
		}

		//Create an array to hold the visible major ticks
		if (noOfTicks == buffer.length)
			return buffer; //No visible ticks have been filtered

		double[] ret = new double[noOfTicks];
		System.arraycopy(buffer, 0, ret, 0, noOfTicks);
		return ret;
	}

	//
	// Get the major tick coors. This will return all major tick coors that are within range,
	// including the boundary ticks at the top/bottom or left/right sides.
	//
	int[] getTickCoors(boolean includeMinorTick)
	{
		double extraTick = getExtraTick();
		// One extra slot is reserved for the tick added at the end of an indented, half-shifted
		// axis.
		int[] buffer = new int[axisLabels.size() + ((extraTick != Chart.NoValue) ? 1 : 0)];
		int noOfTicks = 0;
		for (Iterator i = axisLabels.entrySet().iterator(); i.hasNext(); )
		{
			Map.Entry e = (Map.Entry)i.next();
			AxisLabel label = (AxisLabel)e.getValue();
			if (label.is(2))
				continue;

			double key = ((Double)e.getKey()).doubleValue();
			// The extra tick is placed at extraTick - tickShift. It goes before the label when
			// shifting up and after it when shifting down, so the coordinates stay in position
			// order. With labels 0 to 4 and shift 0.5, ticks fall at -0.5, 0.5, ... 4.5, all
			// inside the range widened by half a unit.
			if ((key == extraTick) && (tickShift > 0))
				buffer[noOfTicks++] = getCoor(extraTick - tickShift);

			if (isInRange(key + tickShift))
			{
				// Minor ticks are returned only on request and are tagged by setting the sign bit,
				// so callers must mask it off before using the coordinate.
				int coor = getCoor(key + tickShift);
				if (!label.is(1))
					buffer[noOfTicks++] = coor;
				else if (includeMinorTick)
					buffer[noOfTicks++] = coor | 0x80000000;
			}

			if ((key == extraTick) && (tickShift < 0))
				buffer[noOfTicks++] = getCoor(extraTick - tickShift);
		}

		//Create an array to hold the visible major ticks
		if (noOfTicks == buffer.length)
			return buffer; //No visible ticks have been filtered

		int[] ret = new int[noOfTicks];
		System.arraycopy(buffer, 0, ret, 0, noOfTicks);
		return ret;
	}

	//
	// Get the major tick coors. This will return all major tick coors that are within range,
	// including the boundary ticks at the top/bottom or left/right sides. In the returned
	// result, the first element is a double[] that stores the coordinates of the ticks, and
	// the second element is a boolean[] that stores whether the tick is a minor and
	// discardable tick or not.
	//
	Object[] getExactTickCoors()
	{
		double extraTick = getExtraTick();
		double[] buffer = new double[axisLabels.size() + ((extraTick != Chart.NoValue) ? 1 : 0)];
		boolean[] isMinor = new boolean [buffer.length];
		int noOfTicks = 0;
		for (Iterator i = axisLabels.entrySet().iterator(); i.hasNext(); )
		{
			Map.Entry e = (Map.Entry)i.next();
			AxisLabel label = (AxisLabel)e.getValue();
			if (label.is(2))
				continue;

			double key = ((Double)e.getKey()).doubleValue();
			if ((key == extraTick) && (tickShift > 0))
			{
				buffer[noOfTicks] = extraTick - tickShift;
				isMinor[noOfTicks] = false;
				++noOfTicks;
			}

			if (isInRange(key + tickShift))
			{
				buffer[noOfTicks] = key + tickShift;
				isMinor[noOfTicks] = label.is(1);
				++noOfTicks;
			}

			if ((key == extraTick) && (tickShift < 0))
			{
				buffer[noOfTicks] = extraTick - tickShift;
				isMinor[noOfTicks] = false;
				++noOfTicks;
			}
		}

		//Create an array to hold the visible major ticks
		if (noOfTicks == buffer.length)
			return new Object[]{buffer, isMinor}; //No visible ticks have been filtered

		double[] ret0 = new double[noOfTicks];
		System.arraycopy(buffer, 0, ret0, 0, noOfTicks);
		boolean[] ret1 = new boolean [noOfTicks];
		System.arraycopy(isMinor, 0, ret1, 0, noOfTicks);
		return new Object[]{ret0, ret1};
	}

	//
	// Get a vector of all axis labels that have not been formatted yet.
	//
	private Vector getUnformattedLabels()
	{
		Vector ret = new Vector();
		for (Iterator i = axisLabels.entrySet().iterator(); i.hasNext(); )
		{
			Map.Entry e = (Map.Entry)i.next();
			double key = ((Double)e.getKey()).doubleValue();
			AxisLabel label = (AxisLabel)e.getValue();
			// Only labels that are in range and carry a value are collected, so text-only labels
			// are never reformatted by layoutLabels.
			if (isInRange(key) && !label.is(4) && !label.is(16)
				&& (label.getValue() != Chart.NoValue))
				ret.addElement(label);
		}
		return ret;
	}

	///////////////////////////////////////////////////////////////
	//
	// Support for the AxisLabel structure
	//
	///////////////////////////////////////////////////////////////

	//
	// Add an axis label
	//
	private AxisLabel addAxisLabel(double pos, AxisLabel ret)
	{
		//If the label is empty, has no value and has no tick, we remove the axis label.
		if (ase.isEmpty(ret.getLabel()) && (ret.getValue() == Chart.NoValue))
		{
			if (ret.is(2))
			{
				// An empty label without a value is dropped only when is(2) holds. Otherwise the
				// empty entry is still stored.
				axisLabels.remove(new Double(pos));
				return null;
			}
		}

		// Keys are boxed doubles in a TreeMap, so iteration runs in ascending position and a new
		// label at an existing position replaces the old one. 0.0 and -0.0 are different keys.
		axisLabels.put(new Double(pos), ret);
		return ret;
	}

	//
	// Add an axis label
	//
	private AxisLabel addAxisLabel(double pos, double value, int flags)
	{
		//If value is NoValue, we remove the tick at that location
		if (value == Chart.NoValue)
		{
			// A NoValue value deletes any label at pos.
			axisLabels.remove(new Double(pos));
			return null;
		}

		return addAxisLabel(pos, new AxisLabel(value, flags));
	}

	//
	// Add an axis label
	//
	private AxisLabel addAxisLabel(double pos, String label)
	{
		//If the label is empty, we will remove the axis label.
		if (ase.isEmpty(label))
		{
			axisLabels.remove(new Double(pos));
			return null;
		}

		// Text labels store NoValue as their value, which is how the rest of the class tells them
		// apart from value labels.
		AxisLabel ret = new AxisLabel(Chart.NoValue, 0);
		ret.setLabel(label);
		return addAxisLabel(pos, ret);
	}

	//
	// Get the user specified label at the specified position
	//
	public String getLabel(double pos)
	{
		AxisLabel a = getAxisLabel(pos);
		return (a == null) ? null : a.getLabel();
	}

	//
	// Adds a text label to the axis at the given position. This would overwrite any previous
	// label at that position.
	//
	public void addLabel(double pos, String label)
	{
		addAxisLabel(pos, label);
	}

	//
	// Get the HTML image map for the labels of the axis.
	//
	public String getHTMLImageMap(String url, String queryFormat, String extraAttr, int offsetX, int offsetY)
	{
		return painter.getLabelImageMap(this, url, queryFormat, extraAttr, offsetX, offsetY);
	}

	//
	// Get the HTML image map for the labels of the axis.
	//
	public String getHTMLImageMap(String url, String queryFormat, String extraAttr)
	{
		return getHTMLImageMap(url, queryFormat, extraAttr, 0, 0);
	}

	//
	// Get the HTML image map for the labels of the axis.
	//
	public String getHTMLImageMap(String url, String queryFormat)
	{
		return getHTMLImageMap(url, queryFormat, null, 0, 0);
	}

	//
	// Get the HTML image map for the labels of the axis.
	//
	public String getHTMLImageMap(String url)
	{
		return getHTMLImageMap(url, null, null, 0, 0);
	}

	//
	// Get the HTML image map for the axis.
	//
	public String getAxisImageMap(int noOfSegments, int mapWidth, String url, String queryFormat,
		String extraAttr, int offsetX, int offsetY)
	{
		return painter.getAxisImageMap(this, noOfSegments, mapWidth, url, queryFormat, extraAttr,
			offsetX, offsetY);
	}

	//
	// Get the HTML image map for the axis.
	//
	public String getAxisImageMap(int noOfSegments, int mapWidth, String url, String queryFormat,
		String extraAttr)
	{
		return getAxisImageMap(noOfSegments, mapWidth, url, queryFormat, extraAttr, 0, 0);
	}

	//
	// Get the HTML image map for the axis.
	//
	public String getAxisImageMap(int noOfSegments, int mapWidth, String url, String queryFormat)
	{
		return getAxisImageMap(noOfSegments, mapWidth, url, queryFormat, null, 0, 0);
	}

	//
	// Get the HTML image map for the axis.
	//
	public String getAxisImageMap(int noOfSegments, int mapWidth, String url)
	{
		return getAxisImageMap(noOfSegments, mapWidth, url, null, null, 0, 0);
	}

	//
	// Serialize the axis into JSON format
	//
	void JSONize(JSONBuilder b)
	{
		b.startObj();
		int orientation = painter.getAlignment();
		// Alignments 8 and 2 run along x, so the coordinate is added to origin X. Otherwise it is
		// subtracted from origin Y, since pixel rows grow downward.
		boolean isH = (orientation == 8) || (orientation == 2);
		b.av("x", painter.getOriginX()).av("y", painter.getOriginY()).av("l", getLength()).av(
			"dir", orientation).av("th", getThickness()).av("st", resolveScaleType()).av("minV", getMinValue()).av("maxV",
			getMaxValue()).av("minC", (int)ase.round(isH ? painter.getOriginX() + getExactCoor(getMinValue()) :
			(painter.getOriginY() - getExactCoor(getMinValue())))).av("maxC", (int)ase.round(isH ?
			painter.getOriginX() + getExactCoor(getMaxValue()) : (painter.getOriginY() - getExactCoor(
			getMaxValue()))));

		b.attr("labels").startObj();
		for (Iterator i = axisLabels.entrySet().iterator(); i.hasNext(); )
		{
			Map.Entry e = (Map.Entry)i.next();
			AxisLabel label = (AxisLabel)e.getValue();
			b.attr(((Double)e.getKey()).doubleValue()).startArray().val(label.getLabel()).val(label.getValue()).endArray();
		}
		b.endObj();
		b.endObj();
	}

	//
	// Get the axis label at the given position
	//
	AxisLabel getAxisLabel(double pos)
	{
		return (AxisLabel)axisLabels.get(new Double(pos));
	}

	//
	// Remove all axis labels
	//
	private void clearAxisLabels()
	{
		axisLabels.clear();
	}

	//
	// Format the given value using the format string
	//
	private String formatLabel(double d, String formatString)
	{
		// NoValue yields no label, and -NoValue yields a single "-".
		if (d == Chart.NoValue)
			return null;
		else if (d == -Chart.NoValue)
			return "-";

		//
		// Handle the case when the format string is "@", blank or just "{value}"
		//
		boolean isDefaultFormat = (formatString != null) && formatString.equals("@");
		if (isDefaultFormat || ase.isEmpty(formatString) || formatString.equals("{value}"))
		{
			//Use the default format
			String ret = formatter.format(isDefaultFormat ? "@" : null, d);
			// A result starting with "-" is prefixed with a backslash.
			return (ret.charAt(0) == '-') ? (new StringBuffer("\\").append(ret)).toString() : ret;
		}

		//
		// Initialize the parser
		//
		parser.init(formatString, 4);

		//
		// Parse the contents and replace the {...} as needed.
		//
		String attr;
		// {value} is the label value and {tickInc} is the major tick step from makeTicks. Other
		// attributes are not replaced here.
		while ((attr = parser.getNextAttr()) != null)
		{
			//Get the format string
			String fs = parser.getFormatString();

			//Substitutes the keywords
			if (attr.equals("value"))
				parser.replaceAttr(formatter.format(fs, d));
			else if (attr.equals("tickInc"))
				parser.replaceAttr(formatter.format(fs, majorTickDelta));
		}

		//
		// Return the label
		//
		String ret2 = parser.getResult(formatter);

		//
		// If the string begins with a minus sign and the format string does not begin with a
		// minus sign, escape the "-" sign with a backslash.
		//
		if ((ret2.length() > 0) && (ret2.charAt(0) == '-') && (formatString.charAt(0) != '-'))
			ret2 = (new StringBuffer("\\")).append(ret2).toString();

		return ret2;
	}

	//
	// Format the the value given as {attr} in the format string. Attributes other than
	// value and label are passed to the container chart.
	//
	String formatAttr(String formatString, double pos, int flags)
	{
		//
		// Initialize the parser
		//
		parser.init(formatString, flags);

		//
		// Parse the contents and replace the {...} as needed.
		//
		String attr;
		// {value} formats pos itself and {label} the label stored at pos. Other attributes go to
		// the chart, with pos rounded to an int.
		while ((attr = parser.getNextAttr()) != null)
		{
			//Get the format string
			String fs = parser.getFormatString();

			//Substitutes the keywords
			if (attr.equals("value"))
				parser.replaceAttr(formatter.format(fs, pos));
			else if (attr.equals("label"))
				parser.replaceAttr(internalGetFormattedLabel(fs, pos));
			else
			{
				//Other attributes are handled by the chart
				container.formatCustomAttr(parser, formatter, 0, (int)ase.round(pos), attr);
			}
		}

		//
		// Return the label
		//
		return parser.getResult(formatter);
	}

	//
	// Return the formatted axis label if any.
	//
	String internalGetFormattedLabel(String formatString, double pos)
	{
		AxisLabel axisLabel = getAxisLabel(pos);
		if (axisLabel == null)
			return null;

		String ret;
		if (ase.isEmpty(formatString))
		{
			// With no format, the stored text wins. A value-only label is shown as a date when it
			// looks like one, with the time only when it is not on a midnight boundary.
			if (ase.isEmpty(ret = axisLabel.getLabel()))
			{
				double d = axisLabel.getValue();
				if (d != Chart.NoValue)
				{
					if (util.lookLikeDate(d))
						ret = formatter.format((d % 86400 == 0) ? "mmm dd, yyyy" : "mmm dd, yyyy hh:nn:ss",
							d);
					else
						ret = formatter.format(null, d);
				}
			}
		}
		else
		{
			// With a format, the value is formatted, and the text is used only when there is no
			// value.
			double d = axisLabel.getValue();
			if (d != Chart.NoValue)
				ret = formatter.format(formatString, d);
			else
				ret = axisLabel.getLabel();
		}

		return ret;
	}

	///////////////////////////////////////////////////////////////
	//
	// Label position calculation
	//
	///////////////////////////////////////////////////////////////

	//
	// Check if the value is aligned to the given frequency. Month and year frequencies are
	// checked against the calendar.
	//
	private boolean checkAlignment(double d, double alignment)
	{
		// the case of NoValue
		if (d == Chart.NoValue)
			return true;

		// Month and year alignment is checked on the calendar: day 1 of the month (and month 1 for
		// a year) on a whole-day boundary.
		if (alignment == 2.592E06)
		{
			//
			// Month starts on the first day of month at midnight
			//
			if ((new DateTime((long)d).getDay() == 1) && (d % 86400 == 0))
				return true;
			else
				return false;
		}
		else if (alignment == 3.1104E07)
		{
			//
			// Year starts on the first day of the first month of the year at midnight
			//
			DateTime t = new DateTime((long)d);
			if ((t.getMonth() == 1) && (t.getDay() == 1) && (d % 86400 == 0))
				return true;
			else
				return false;
		}
		else if (ase.isBound(-Integer.MAX_VALUE, alignment, Integer.MAX_VALUE)
			&& (alignment == Math.floor(alignment)))
		{
			// Whole-number frequencies need an exact remainder of 0.
			if ((d % alignment) == 0)
				return true;
			else
				return false;
		}
		else
		{
			// Fractional frequencies allow a relative error of alignment / 1E8, so remainders near
			// 0 or near alignment count as aligned. For example 0.3 % 0.1 gives about
			// 0.0999999999, which is within 1E-9 of 0.1.
			double mod = Math.abs(d) % Math.abs(alignment);
			double err = alignment / 1E8;
			if (ase.isBound(err, mod, alignment - err))
				return false;
			else
				return true;
		}
	}

	//
	// Check the alignment frequency using an array.
	//
	private boolean checkAlignment(double[] v, double alignment)
	{
		for (int i = 0; i < v.length; ++i)
		{
			if (!checkAlignment(v[i], alignment))
				return false;
		}
		return true;
	}

	//
	// Checks the polarity of condition with respect to 0. Used by FormatCondition.
	//
	private boolean checkPolarity(String condition, double sign)
	{
		if (condition != null)
		{
			// The sign is max |label| - operand, so each operator compares the largest magnitude
			// with the operand. An unknown operator counts as true.
			if (condition.equals(">"))
				return (sign > 0) ? true : false;
			else if (condition.equals("<"))
				return (sign < 0) ? true : false;
			else if (condition.equals(">="))
				return (sign >= 0) ? true : false;
			else if (condition.equals("<="))
				return (sign <= 0) ? true : false;
			else if (condition.equals("=") || condition.equals("=="))
				return (sign == 0) ? true : false;
			else if (condition.equals("<>") || condition.equals("!="))
				return (sign != 0) ? true : false;
		}

		//It is not a condition, so it should be ignored (which is the same as by-default TRUE).
		return true;
	}

	//
	// Compute the format plan to use. This method returns the index of the format to use
	// for each label.
	//
	private int[] getFormatPlan(double[] labels)
	{
		int[] ret = new int[labels.length];
		boolean[] occupied = new boolean[labels.length];

		// formatValid records whether each plain format was enabled when reached, for the
		// promotion pass below. In ret, -1 means no format reached the position, Integer.MAX_VALUE
		// means skipped for lack of space, and any other value is a format index.
		boolean[] formatValid = new boolean[axisFormats.size()];

		Arrays.fill(ret, -1);
		boolean currentFormatValid = true;

		for (int i = 0; i < axisFormats.size(); ++i)
		{
			AxisFormat axisFormat = (AxisFormat)axisFormats.elementAt(i);
			// Entries with an operand are conditions. They only set currentFormatValid for the
			// plain formats that follow and never format a label themselves. "else" inverts the
			// previous result, so the order of setFormatCondition calls matters.
			if (axisFormat.operand != Chart.NoValue)
			{
				//
				// If the format condition is specified by FormatCondition
				//
				formatValid[i] = false;
				// "align" tests every label against the operand as a frequency. Any other string
				// compares the largest absolute label with the operand: ">" with operand 1000
				// holds when some label exceeds 1000 in magnitude.
				if (axisFormat.formatString.equals("align"))
					currentFormatValid = checkAlignment(labels, axisFormat.operand);
				else if (axisFormat.formatString.equals("else"))
					currentFormatValid = !currentFormatValid;
				else if (axisFormat.formatString.equals("true"))
					currentFormatValid = true;
				else if (axisFormat.formatString.equals("false"))
					currentFormatValid = false;
				else
					currentFormatValid = checkPolarity(axisFormat.formatString, new ArrayMath(labels).
						abs().max() - axisFormat.operand);
			}
			else
			{
				//
				// Format level
				//
				formatValid[i] = currentFormatValid;
				if (currentFormatValid)
				{
					if ((!ase.isEmpty(axisFormat.formatString)))
					{
						// The filter picks the positions this format may use, and entries that are
						// not NoValue keep their index. A null result means the format applies to
						// every label.
						double[] filteredData = Chart.applyFilter(axisFormat.filterId, labels);
						if (filteredData == null)
							filteredData = labels;

						//
						// Updates the format for each position
						//
						for (int j = 0; j < filteredData.length; ++j)
						{
							double d = filteredData[j];
							if (d != Chart.NoValue)
							{
								// Only positions that have no format yet, or that were skipped, are updated.

								if ((ret[j] == -1) || (ret[j] == Integer.MAX_VALUE))
								{
									// We can only place the label having this format at this position if
									// the position is not occupied and all positions within the label span
									// have no format or were skipped.

									int lowerLimit = Math.max(0, j - axisFormat.labelSpan + 1);
									// The span window is [j - labelSpan + 1, j + labelSpan),
									// clipped to the array. For example labelSpan 2 at j = 3
									// checks positions 2 to 4, and on success occupies them, so no
									// neighbour within the span can take a later format.
									int upperLimit = Math.min(j + axisFormat.labelSpan, filteredData.length);
									int k;
									// An occupied position ends the scan at once with k ==
									// lowerLimit, which is below upperLimit, so the position is
									// marked skipped (Integer.MAX_VALUE) rather than given this
									// format.
									for (k = lowerLimit; !occupied[j] && (k < upperLimit); ++k)
									{
										if ((ret[k] != -1) && (ret[k] != Integer.MAX_VALUE))
											break;
									}

									// If there is no space for the label, skip this position.

									if (k < upperLimit)
										ret[j] = Integer.MAX_VALUE;
									else
									{
										// There is sufficient space to use this position for this label. So we
										// use this format, and mark the positions as occupied.

										ret[j] = i;
										Arrays.fill(occupied, lowerLimit, upperLimit, true);
									}
								}
							}
						}

						// An unfiltered format covers every position, so formats and conditions
						// after it are never examined. After a filtered format, later entries
						// still get the positions it left at -1 or skipped.
						if (filteredData == labels)
							break;
					}
				}
			}
		}

		//
		// The first label using a promoteFirst format is promoted to the nearest earlier
		// valid format that is not promoteFirst.
		//
		for (int i = 0; i < ret.length; ++i)
		{
			int pos = ret[i];
			if ((pos < 0) || (pos >= axisFormats.size()) || !((AxisFormat)axisFormats.elementAt(
				pos)).promoteFirst)
				continue;

			// Walk back to the nearest earlier format that is valid and not promoteFirst. If none
			// exists, pos stops at 0, and the next loop walks forward to the first valid format at
			// or before the original one. Only the first eligible label is promoted, hence the
			// break below.
			while ((pos > 0) && (!formatValid[pos] || ((AxisFormat)axisFormats.elementAt(pos)).
				promoteFirst))
				--pos;
			while (!formatValid[pos] && (pos < ret[i]))
				++pos;

			ret[i] = pos;
			break;
		}

		return ret;
	}

	//
	// Compute appropriate format for the labels
	//
	private void layoutLabels()
	{
		//
		// Get unformatted labels, return if all labels are formatted
		//
		Vector v = getUnformattedLabels();
		if (v.size() == 0)
			return;

		//
		// Get the raw values in the axis
		//
		double[] values = new double[v.size()];
		for (int i = 0; i < values.length; ++i)
			values[i] = ((AxisLabel)v.elementAt(i)).getValue();

		//
		// Get precision
		//
		boolean isLikeDate = lookLikeDate(values);
		// Precision is a formatter-wide context, so the old value is restored at the end.
		// Date-like values pass -1 instead of a guessed precision.
		int oldPrecision = formatter.setContextPrecision(isLikeDate ? -1 : guessPrecision(values));

		//
		// If axisFormats is empty, just create the label using the default format or a preset
		// date/time format.
		//
		if (axisFormats.size() == 0)
		{
			// Without any format, dates get a guessed date format and all other values get the
			// default "@".
			String formatString = isLikeDate ? guessDateFormat(values) : "@";
			for (int i = 0; i < values.length; ++i)
				((AxisLabel)v.elementAt(i)).setLabel(formatLabel(values[i], formatString));
		}
		else
		{
			// ------------------------------------------------------------------------------
			// Otherwise, there are a series of formats that can be applied at various levels
			// ------------------------------------------------------------------------------

			//
			// Figure out where to apply each level
			//
			int[] ret = getFormatPlan(values);

			//
			// Set format using the indicated levels
			//
			for (int i = 0; i < ret.length; ++i)
			{
				int formatNo = ret[i];
				AxisLabel axisLabel = (AxisLabel)v.elementAt(i);

				// Later formats get lower levels. With 3 formats, format 0 gets level 2 and format
				// 2 gets level 0. Unplaced labels get a level outside that range.
				axisLabel.setLevel(axisFormats.size() - 1 - formatNo);

				// -1 (no format reached the position) shows as "~~". Integer.MAX_VALUE (skipped
				// for space) shows as "-".
				if (formatNo < 0)
					axisLabel.setLabel("~~");
				else if (formatNo >= axisFormats.size())
					axisLabel.setLabel("-");
				else
				{
					axisLabel.setLabel(formatLabel(values[i], ((AxisFormat)axisFormats.elementAt(formatNo)).formatString));
				}
			}
		}

		formatter.setContextPrecision(oldPrecision);
	}

	//
	// Extend and scale the axis to fit the given data range
	//
	void layout(double minValue, double maxValue)
	{
		//
		// Auto-scale the axis if needed
		//
		if ((getScaleType() == 0) || (getScaleType() == 1))
			autoScale(minValue, maxValue);

		//
		// Perform label layout
		//
		layoutLabels();
	}

	//
	// Auto-scale the axis also in sync with a reference axis
	//
	void syncLayout()
	{
		//
		// syncLayout runs only once.
		//
		if (hasLayout)
			return;
		// The flag is set before recursing, so each axis lays out at most once and a sync cycle
		// stops here. The source axis is laid out first, because its ticks or range are read
		// below.
		hasLayout = true;

		//
		// Do nothing if there is no axis to follow
		//
		if (syncAxisObj == null)
			return;

		//
		// Ensure the axis to follow has finished auto-scaling
		//
		syncAxisObj.syncLayout();

		//
		// For copy axis, just copy the ticks from the other axis
		//
		if (scaleType == 7)
		{
			// A copied axis takes all the source ticks, hidden ones included, at the same
			// positions. Positions it already has keep their own labels.
			double[] syncTicks = syncAxisObj.getTicks(true);
			if (syncTicks == null)
				return;

			for (int i = 0; i < syncTicks.length; ++i)
			{
				Double key = new Double(syncTicks[i]);
				if (!axisLabels.containsKey(key))
					axisLabels.put(key, syncAxisObj.getAxisLabel(key).makeCopy());
			}

			return;
		}

		//
		// Copy tick positions if needed
		//
		if (needSyncTicks())
		{
			double[] syncTicks = syncAxisObj.getTicks();
			if (syncTicks == null)
				return;

			for (int i = 0; i < syncTicks.length; ++i)
			{
				// Source ticks are mapped through slope and intercept. Only source labels with
				// is(8) produce a tick, labels already here are kept, and bit 0x10 is cleared on
				// the new flags.
				double tickPos = syncTicks[i] * syncAxisSlope + syncAxisIntercept;
				if (getAxisLabel(tickPos) == null)
				{
					AxisLabel label = syncAxisObj.getAxisLabel(syncTicks[i]);
					if (label.is(8))
					{
						addAxisLabel(tickPos, tickPos, label.getFlags() & ~0x10);
					}
				}
			}
		}
		else
		{
			//
			// Otherwise auto-scale again to fill into the given range
			//
			syncAutoScale();
		}

		//
		// Perform label formatting
		//
		layoutLabels();
	}

	///////////////////////////////////////////////////////////////
	//
	// Drawing methods - just passes through to AxisPainter class
	//
	///////////////////////////////////////////////////////////////

	void paint()
	{
		painter.draw(this, drawarea);
	}

	void paint3DBack(ThreeDEngine engine, int wallThickness)
	{
		painter.draw3DBack(this, drawarea, engine, wallThickness);
	}

	void paint3DFront(ThreeDEngine engine)
	{
		painter.draw3DFront(this, drawarea, engine);
	}

	void drawMarkLinesH(int x, int y, int w, int xDepth, int yDepth, boolean onTop, boolean fromRight)
	{
		painter.drawMarkLinesH(drawarea, this, x, y, w, xDepth, yDepth, onTop, fromRight);
	}

	void drawMarkLinesV(int x, int y, int h, int xDepth, int yDepth, boolean onTop, boolean fromTop)
	{
		painter.drawMarkLinesV(drawarea, this, x, y, h, xDepth, yDepth, onTop, fromTop);
	}

	void drawMarkLinesR(int cx, int cy, double[] angles, boolean onTop)
	{
		painter.drawMarkLinesR(drawarea, this, cx, cy, angles, onTop);
	}

	void drawZonesH(int x, int y, int w, int xDepth, int yDepth)
	{
		painter.drawZonesH(drawarea, this, x, y, w, xDepth, yDepth);
	}

	void drawZonesV(int x, int y, int h, int xDepth, int yDepth)
	{
		painter.drawZonesV(drawarea, this, x, y, h, xDepth, yDepth);
	}

	void drawZonesR(int cx, int cy, double[] angles)
	{
		painter.drawZonesR(drawarea, this, cx, cy, angles);
	}

	///////////////////////////////////////////////////////////////
	//
	// Utilities
	//
	///////////////////////////////////////////////////////////////

	//
	// Check is tick synchronization is by tick or by range
	//
	private boolean needSyncTicks()
	{
		// When this holds, syncLayout copies ticks from the source. Otherwise syncAutoScale fits
		// new ticks into the source range.
		return autoScaler.getRounding(true, true);
	}

	//
	// Checks if the values look like dates or times
	//
	private boolean lookLikeDate(double[] v)
	{
		for (int i = 0; i < v.length; ++i)
		{
			if (!util.lookLikeDate(v[i]))
				return false;
		}
		return true;
	}

	//
	// Guess the number of decimals needed to express the values
	//
	private int guessPrecision(double[] v)
	{
		// Fewer than two values give -1, which becomes the formatter's context precision.
		if ((v == null) || (v.length < 2))
			return -1;

		//
		// For the value, we find the precision required so that the maximum error in
		// the representation does not exceed 0.00005.
		//
		int absPrecision = 0;

		//
		// For the delta, we find the precision required to show its significant digits.
		//
		int deltaPrecision = 0;
		double maxDelta = 0;
		double minDelta = 1.7E300;

		//
		// Avoid checking for logs unless in log scale
		//
		boolean isLog = isLogScale();

		for (int i = 0; i < v.length; ++i)
		{
			//
			// Get the absolute precision from the first 4 decimal places of the value.
			//
			double datum = v[i];
			if (absPrecision < 4)
			{
				// Decimals come from the fractional part rounded to 4 places. 2.25 gives 2500,
				// hence 2 decimals; 2.3 gives 3000, hence 1.
				int first4Decimals = (int)Math.round((datum - Math.floor(datum)) * 10000);
				if ((first4Decimals > 0) && (first4Decimals < 10000))
				{
					if (first4Decimals % 1000 == 0)
						absPrecision = Math.max(absPrecision, 1);
					else if (first4Decimals % 100 == 0)
						absPrecision = Math.max(absPrecision, 2);
					else if (first4Decimals % 10 == 0)
						absPrecision = Math.max(absPrecision, 3);
					else
						absPrecision = Math.max(absPrecision, 4);
				}
			}

			//
			// Check the precision needed to present the deltas
			//
			if (i != 0)
			{
				double delta = Math.abs(datum - v[i - 1]);

				//If data is in log scale and the labels are not evenly spaced, do not guess.
				if (isLog)
				{
					maxDelta = Math.max(delta, maxDelta);
					minDelta = Math.min(delta, minDelta);
					// In log scale, deltas that differ by a factor of about 10 or more mean the
					// labels are unevenly spaced, and no precision is guessed.
					if ((minDelta * 9.9999 < maxDelta))
						return -1;
				}

				//
				// Get the position of the most significant digit of the delta.
				//
				int tickPrecision = (int)Math.ceil(-AxisUtil.log10(delta));
				// tickPrecision is the decimal place of the leading digit of delta, and deltas of
				// 10 or more add nothing. Delta 0.25 gives ceil(0.60) = 1 and first digits 250, so
				// 2 decimals. Delta 0.5 gives 500 and stays at 1.
				if (tickPrecision > -1)
				{
					//
					// Check the 2nd and 3rd digits after the most significant digit
					//
					int first3Digits = (int)Math.round(delta * Math.pow(10, tickPrecision + 2));
					// Rounding can carry the digits to 1000. For example delta 0.0999996 gives
					// 1000, and one fewer decimal is needed.
					if (first3Digits >= 1000)
						--tickPrecision;
					else if (first3Digits % 100 == 0)
					{
					}
					else if (first3Digits % 10 == 0)
						++tickPrecision;
					else
						tickPrecision += 2;

					deltaPrecision = Math.max(deltaPrecision, tickPrecision);
				}
			}
		}

		//
		// The most precise of absolute precision and delta precision
		//
		return Math.max(absPrecision, deltaPrecision);
	}

	//
	// Guess the date and/or time format needed for the labels. If any label has a non-zero
	// hour, the time is included; otherwise the format depends on whether all labels fall
	// on the first day of a month or the first month of a year.
	//
	private String guessDateFormat(double[] v)
	{
		boolean isDayAlign = true;
		boolean isMonthAlign = true;
		boolean isYearAlign = true;
		for (int i = 0; i < v.length; ++i)
		{
			double d = v[i];
			if (d != Chart.NoValue)
			{
				DateTime dt = new DateTime((long)d);
				if ((dt.getHour() != 0) || (dt.getMinute() != 0) || (dt.getSecond() != 0))
				{
					isDayAlign = false;
					break;
				}
				if (dt.getDay() != 1)
					isMonthAlign = false;
				if (dt.getMonth() != 1)
					isYearAlign = false;
			}
		}

		// Any label with a non-zero hour shows date and time, split over two lines when tick
		// spacing exceeds 20 pixels. Otherwise the coarsest alignment shared by all labels picks
		// the day, month or year format.
		if (!isDayAlign)
			return (painter.getTickSpacing() > 20) ? "{value|mm/dd/yy\nhh:nn:ss}" : "{value|mm/dd/yy hh:nn:ss}";
		else if (!isMonthAlign)
			return "{value|mm/dd/yyyy}";
		else if (!isYearAlign)
			return "{value|mm/yyyy}";
		else
			return "{value|yyyy}";
	}
}

//
//            End of Class Axis
//
///////////////////////////////////////////////////////////////
