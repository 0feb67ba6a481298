/*
 * Forwards series requests to a RanSeries created from an int seed. Each getter packs its
 * arguments into an array and runs CFUtil.translate on it under the method name and a type-code
 * string. It then casts the slots back (i to int, d to double, z to Boolean) and calls the
 * matching RanSeries method. The result passes through CFUtil.convertToVector so the caller
 * receives a Vector. The overloads differ only in how many arguments they forward.
 */
package RalriTia;

import java.util.Vector;

public class CFRanSeries
{
	/**
	 * The RanSeries every getter reads from; null until init runs, so the no-argument constructor
	 * must be followed by init.
	 */
	RanSeries self;
	CFRanSeries(RanSeries series)
	{
		init(series);
	}
	void init(RanSeries obj)
	{
		self = obj;
	}
	public Object getJavaObj()
	{
		return self;
	}
	CFRanSeries()
	{
	}
	public CFRanSeries(Object seed)
	{
		Object[] args = {seed};
		CFUtil.translate("RalriTia.RanSeries", args, "i");
		// seed is narrowed with intValue, so a Double 42.9 would seed with 42; all getters on this
		// wrapper then call this same RanSeries instance.
		init(new RanSeries(((Number) args[0]).intValue()));
	}
	public Vector getDateSeries(Object n, Object startTime, Object timeStep)
	{
		Object[] args = {n, startTime, timeStep};
		CFUtil.translate("getDateSeries", args, "idd");
		// n is read as an int and startTime and timeStep as doubles; the RanSeries result is
		// handed to convertToVector rather than returned directly.
		return CFUtil.convertToVector(self.getDateSeries(((Number) args[0]).intValue(), ((Number) args[1]).doubleValue(), ((Number) args[2]).doubleValue()));
	}
	public Vector getDateSeries(Object n, Object startTime, Object timeStep, Object includeWeekDay)
	{
		Object[] args = {n, startTime, timeStep, includeWeekDay};
		CFUtil.translate("getDateSeries", args, "iddz");
		// Code z means args[3] must be a Boolean after translate; a Number or String left there
		// throws ClassCastException at this cast.
		return CFUtil.convertToVector(self.getDateSeries(((Number) args[0]).intValue(), ((Number) args[1]).doubleValue(), ((Number) args[2]).doubleValue(), ((Boolean) args[3]).booleanValue()));
	}
	public Vector getSeries(Object n, Object defaultValue, Object stdDev)
	{
		Object[] args = {n, defaultValue, stdDev};
		CFUtil.translate("getSeries", args, "idd");
		return CFUtil.convertToVector(self.getSeries(((Number) args[0]).intValue(), ((Number) args[1]).doubleValue(), ((Number) args[2]).doubleValue()));
	}
	public Vector getSeries(Object n, Object startValue, Object defaultValue, Object stdDev)
	{
		Object[] args = {n, startValue, defaultValue, stdDev};
		CFUtil.translate("getSeries", args, "iddd");
		return CFUtil.convertToVector(self.getSeries(((Number) args[0]).intValue(), ((Number) args[1]).doubleValue(), ((Number) args[2]).doubleValue(), ((Number) args[3]).doubleValue()));
	}
	public Vector getSeries(Object n, Object startValue, Object endValue, Object defaultValue, Object stdDev)
	{
		Object[] args = {n, startValue, endValue, defaultValue, stdDev};
		CFUtil.translate("getSeries", args, "idddd");
		// idddd: only n is an int; every other slot, including endValue, is read with doubleValue.
		return CFUtil.convertToVector(self.getSeries(((Number) args[0]).intValue(), ((Number) args[1]).doubleValue(), ((Number) args[2]).doubleValue(), ((Number) args[3]).doubleValue(), ((Number) args[4]).doubleValue()));
	}
	public Vector getSeries(Object n, Object startValue, Object endValue, Object defaultValue, Object stdDev, Object endWeight)
	{
		Object[] args = {n, startValue, endValue, defaultValue, stdDev, endWeight};
		CFUtil.translate("getSeries", args, "iddddd");
		return CFUtil.convertToVector(self.getSeries(((Number) args[0]).intValue(), ((Number) args[1]).doubleValue(), ((Number) args[2]).doubleValue(), ((Number) args[3]).doubleValue(), ((Number) args[4]).doubleValue(), ((Number) args[5]).doubleValue()));
	}
	public Vector getSeries2(Object n, Object defaultValue, Object defaultDiff, Object crossProb)
	{
		Object[] args = {n, defaultValue, defaultDiff, crossProb};
		CFUtil.translate("getSeries2", args, "iddd");
		// getSeries2 has its own overload family with the same shape: n as int, all remaining
		// slots as doubles, result converted to a Vector.
		return CFUtil.convertToVector(self.getSeries2(((Number) args[0]).intValue(), ((Number) args[1]).doubleValue(), ((Number) args[2]).doubleValue(), ((Number) args[3]).doubleValue()));
	}
	public Vector getSeries2(Object n, Object startValue, Object defaultValue, Object defaultDiff, Object crossProb)
	{
		Object[] args = {n, startValue, defaultValue, defaultDiff, crossProb};
		CFUtil.translate("getSeries2", args, "idddd");
		return CFUtil.convertToVector(self.getSeries2(((Number) args[0]).intValue(), ((Number) args[1]).doubleValue(), ((Number) args[2]).doubleValue(), ((Number) args[3]).doubleValue(), ((Number) args[4]).doubleValue()));
	}
	public Vector getSeries2(Object n, Object startValue, Object endValue, Object defaultValue, Object defaultDiff, Object crossProb)
	{
		Object[] args = {n, startValue, endValue, defaultValue, defaultDiff, crossProb};
		CFUtil.translate("getSeries2", args, "iddddd");
		return CFUtil.convertToVector(self.getSeries2(((Number) args[0]).intValue(), ((Number) args[1]).doubleValue(), ((Number) args[2]).doubleValue(), ((Number) args[3]).doubleValue(), ((Number) args[4]).doubleValue(), ((Number) args[5]).doubleValue()));
	}
}
