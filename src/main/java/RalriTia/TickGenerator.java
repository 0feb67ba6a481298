package RalriTia;

import java.util.Vector;

//
// This class contains a drawing primitives relating to tick generation.
//
abstract class TickGenerator
{
    //
    // Generates the tick positions, given the axis range and tick settings. The resultant ticks
    // will be stored in an array (returned by getTicks), and will always be arranged in ascending
    // values regardless of axis reversal settings. Returns false if the tick increment is zero
    // or does not move from minValue towards maxValue.
    //
    boolean makeTicks(double minValue, double maxValue, double tickPos, double tickInc,
	double subTickInc)
    {
	// Reject a zero step, or a step pointing away from maxValue, up front; otherwise the tick loop
	// below would never reach the far limit and would only stop at its 10000-iteration guard.
	if ((tickInc == 0) || ((minValue > maxValue) && (tickInc > 0)) ||
	    ((minValue < maxValue) && (tickInc < 0)))
	    return false;

	//
	// Arrange the range in ascending order
	//
	if (minValue > maxValue)
	{
	    // Swap so the loop always runs from low to high; the increments are negated and the first
	    // tick is remapped so the same tick sequence results.
	    double temp = minValue;
	    minValue = maxValue;
	    maxValue = temp;
	    tickInc = -tickInc;
	    subTickInc = -subTickInc;
	    tickPos = tickReverse(minValue, maxValue, tickPos, tickInc);
	}

	//
	// Move the first tick to a position at or below the lower limit. The increments 1.6e308
	// and 1.5e308 are special markers that are not used as plain numbers.
	//
	if (tickPos > minValue)
	{
	    // Ordinary increments step the tick back by whole increments so it lands at or just below
	    // minValue. Example: tickPos 7, minValue 2, tickInc 2 gives ceil(5/2)=3 steps, so tickPos
	    // becomes 1.
	    if ((tickInc != 1.6e308) && (tickInc != 1.5e308))
		tickPos -= Math.ceil((tickPos - minValue) / tickInc) * tickInc;
	    else
		tickPos = Math.floor(minValue);
	}

	// A negative subtick increment is treated as "no subticks".
	if (subTickInc < 0)
	    subTickInc = 0;

	// makeTicks2 only appends to the accumulated lists, so repeated calls on the same object add
	// to earlier results.
	makeTicks2(minValue, maxValue, tickPos, tickInc, subTickInc);
	return true;
    }

    //
    // Copy from double vector to double array
    //
    private static double[] copyToDoubleArray(Vector v)
    {
    	// Returns a fresh array on each call, so callers may modify it without affecting the
    	// stored vectors.
    	double[] ret = new double[v.size()];
	for (int i = 0; i < v.size(); ++i)
	    ret[i] = ((Double)v.elementAt(i)).doubleValue();
	return ret;
    }

    //
    // Get the tick postions generated.
    //
    double[] getTicks()
    {
	return copyToDoubleArray(ticks);
    }

    //
    // Get the subtick postions generated.
    //
    double[] getSubTicks()
    {
	return copyToDoubleArray(subTicks);
    }

    //
    // Tick addition - differs between linear scale and logarithmic scale.
    //
    abstract double tickAdd(double tick, double increment);

    //
    // Tick reversal for the first tick, used when the axis range is given in reverse order.
    //
    abstract double tickReverse(double lowerLimit, double upperLimit,
	double tickPos, double tickInc);

    //
    // Vector to accumulate the tick values and subtick values.
    //
    private Vector ticks = new Vector();
    private Vector subTicks = new Vector();

    //
    // Make ticks and subticks given the major tick increment, minor tick increment, and tick
    // position
    //
    private void makeTicks2(double lowerLimit, double upperLimit, double tickPos, double tickInc, 
	double subTickInc)
    {
	// floatAdjustment is 1e-7 of the axis span and lets rounding error keep the end ticks.
	// Example: span 100 gives 1e-5, and snapAdjustment is a thousandth of that, 1e-8.
	int loopProtect = 0;
	double floatAdjustment = (upperLimit - lowerLimit) * 1E-7;
	double snapAdjustment = floatAdjustment * 1E-3;

	// The loop continues until the position passes the upper limit; the stepping itself is done by
	// tickAdd, so the same loop serves linear and log scales.
	while (tickPos <= upperLimit + floatAdjustment)
	{
	    //
	    // To avoid infinite loops in case of calculation errors, we stop when we have more than
	    // 10000 loops.
	    //
	    ++loopProtect;
	    if (loopProtect > 10000)
		return;

	    // Snap positions that are practically on a limit to the exact limit, so the end ticks
	    // carry exact axis values.
	    if (Math.abs(upperLimit - tickPos) < snapAdjustment)
	    {
		//
		// When the gap between a tick and the upper limit of the axis is so small that it
		// is less than the adjustment factor, the tick position is taken to be the upper 
		// limit of the axis. Otherwise, if it is near the lower limit of the axis, the 
		// tick position is taken to be the lower limit of the axis.
		//
		tickPos = upperLimit;
	    }
	    else if (Math.abs(tickPos - lowerLimit) < snapAdjustment)
		tickPos = lowerLimit;

	    // Ticks before the lower limit are not recorded, but they still serve as starting points
	    // for the subticks that fall inside the range.
	    if ((tickPos >= lowerLimit - floatAdjustment) && 
		(tickPos <= upperLimit + floatAdjustment))
	    {
		// Values within snapAdjustment of zero are stored as exactly 0, which prevents tiny values
		// like 1e-17 from appearing as labels.
		ticks.add(new Double(Math.abs(tickPos) < snapAdjustment ? 0 : tickPos));
	    }
	    double subTickPos = tickPos;
	    tickPos = tickAdd(tickPos, tickInc);

	    // Subticks are generated only for the special marker increments or for a step smaller than
	    // the major step.
	    if ((subTickInc == 1.6e308) || (subTickInc == 1.5e308) ||
		((subTickInc > 0) && (subTickInc < tickInc)))
	    {
		// A subtick is placed only if it is before the next major tick and more than a third of
		// the remaining gap away from it, so no subtick lands almost on top of a major tick.
		for (double nextTickPos = tickAdd(subTickPos, subTickInc); 
		    (nextTickPos < tickPos) && ((nextTickPos - subTickPos) < ((tickPos - nextTickPos) * 2));
		    nextTickPos = tickAdd(subTickPos, subTickInc))
		{
		    //
		    // To avoid infinite loops in case of calculation errors, we stop when we have 
		    // more than 10000 loops.
		    //
		    ++loopProtect;
		    if (loopProtect > 10000)
			return;

		    subTickPos = nextTickPos;
		    if ((subTickPos >= lowerLimit - floatAdjustment) && 
			(subTickPos <= upperLimit + floatAdjustment))
		    {
			subTicks.add(new Double(Math.abs(subTickPos) < snapAdjustment ? 0 : subTickPos));
		    }
		}
	    }
	}
    }
}
