/*
 * Adapts a trend layer for callers that pass untyped Object arguments. Each setter packs its
 * arguments into an array and has CFUtil.translate check them against a type string, where "i"
 * marks an int slot and "d" a double slot. It then reads the slots back as Number and forwards the
 * primitive values to the wrapped layer in self. Getters forward directly, and getLine wraps its
 * result in a CFLineObj. Every method goes through self, so init must have run first.
 */
package RalriTia;

public class CFTrendLayer extends CFLayer
{
	/**
	 * The wrapped layer that every call goes through; it is set only by init.
	 */
	RalriTia.TrendLayer self;
	CFTrendLayer (RalriTia.TrendLayer obj)
	{ init (obj); }
	/**
	 * Stores the typed reference and hands the same object to CFLayer.init, so the typed calls
	 * here and the inherited ones act on one layer.
	 */
	void init(RalriTia.TrendLayer obj)
	{
		self = obj;
		super.init(obj);
	}
	/**
	 * Returns the wrapped layer rather than this adapter, for code that needs the underlying
	 * object.
	 */
	public Object getJavaObj() { return self; }
	/**
	 * Leaves self unset, so a caller using this constructor must call init before any other
	 * method.
	 */
	CFTrendLayer ()
	{ }
	public double getStdError ()
	{ return self.getStdError(); }
	public double getIntercept ()
	{ return self.getIntercept(); }
	/**
	 * The method name passed to translate tells it which call an unfit argument belongs to.
	 */
	public void setImageMapWidth (Object width)
	{
		Object a[] = new Object[]{width};
		CFUtil.translate("setImageMapWidth", a, "i");
		// intValue truncates a fractional Number toward zero, so a width of 2.7 reaches the layer
		// as 2.
		self.setImageMapWidth (((Number) a[0]).intValue());
	}
	public void setRegressionType (Object regressionType)
	{
		Object a[] = new Object[]{regressionType};
		CFUtil.translate("setRegressionType", a, "i");
		self.setRegressionType (((Number) a[0]).intValue());
	}
	/**
	 * The coeff index is read back like any int slot before the lookup, and the double result
	 * passes back unchanged.
	 */
	public double getCoefficient (Object coeff)
	{
		Object a[] = new Object[]{coeff};
		CFUtil.translate("getCoefficient", a, "i");
		return self.getCoefficient (((Number) a[0]).intValue());
	}
	/**
	 * The addConfidenceBand overloads differ only in how many ints follow the leading double. The
	 * type string grows by one "i" per extra argument, so three arguments give "dii"; its length
	 * must match both the array and the casts below.
	 */
	public void addConfidenceBand (Object noname0, Object noname1)
	{
		Object a[] = new Object[]{noname0, noname1};
		CFUtil.translate("addConfidenceBand", a, "di");
		self.addConfidenceBand (((Number) a[0]).doubleValue(), ((Number) a[1]).intValue());
	}
	public void addConfidenceBand (Object noname0, Object noname1, Object noname2)
	{
		Object a[] = new Object[]{noname0, noname1, noname2};
		CFUtil.translate("addConfidenceBand", a, "dii");
		self.addConfidenceBand (((Number) a[0]).doubleValue(), ((Number) a[1]).intValue(), ((Number) a[2]).intValue());
	}
	public void addConfidenceBand (Object noname0, Object noname1, Object noname2, Object noname3)
	{
		Object a[] = new Object[]{noname0, noname1, noname2, noname3};
		CFUtil.translate("addConfidenceBand", a, "diii");
		self.addConfidenceBand (((Number) a[0]).doubleValue(), ((Number) a[1]).intValue(), ((Number) a[2]).intValue(), ((Number) a[3]).intValue());
	}
	public void addConfidenceBand (Object noname0, Object noname1, Object noname2, Object noname3, Object noname4)
	{
		Object a[] = new Object[]{noname0, noname1, noname2, noname3, noname4};
		CFUtil.translate("addConfidenceBand", a, "diiii");
		self.addConfidenceBand (((Number) a[0]).doubleValue(), ((Number) a[1]).intValue(), ((Number) a[2]).intValue(), ((Number) a[3]).intValue(), ((Number) a[4]).intValue());
	}
	public void addConfidenceBand (Object noname0, Object noname1, Object noname2, Object noname3, Object noname4, Object noname5)
	{
		Object a[] = new Object[]{noname0, noname1, noname2, noname3, noname4, noname5};
		CFUtil.translate("addConfidenceBand", a, "diiiii");
		self.addConfidenceBand (((Number) a[0]).doubleValue(), ((Number) a[1]).intValue(), ((Number) a[2]).intValue(), ((Number) a[3]).intValue(), ((Number) a[4]).intValue(), ((Number) a[5]).intValue());
	}
	public void addConfidenceBand (Object noname0, Object noname1, Object noname2, Object noname3, Object noname4, Object noname5, Object noname6)
	{
		Object a[] = new Object[]{noname0, noname1, noname2, noname3, noname4, noname5, noname6};
		CFUtil.translate("addConfidenceBand", a, "diiiiii");
		self.addConfidenceBand (((Number) a[0]).doubleValue(), ((Number) a[1]).intValue(), ((Number) a[2]).intValue(), ((Number) a[3]).intValue(), ((Number) a[4]).intValue(), ((Number) a[5]).intValue(), ((Number) a[6]).intValue());
	}
	/**
	 * Mirrors addConfidenceBand: one double followed by one to six ints, with the type string "d"
	 * plus one "i" per int.
	 */
	public void addPredictionBand (Object noname0, Object noname1)
	{
		Object a[] = new Object[]{noname0, noname1};
		CFUtil.translate("addPredictionBand", a, "di");
		self.addPredictionBand (((Number) a[0]).doubleValue(), ((Number) a[1]).intValue());
	}
	public void addPredictionBand (Object noname0, Object noname1, Object noname2)
	{
		Object a[] = new Object[]{noname0, noname1, noname2};
		CFUtil.translate("addPredictionBand", a, "dii");
		self.addPredictionBand (((Number) a[0]).doubleValue(), ((Number) a[1]).intValue(), ((Number) a[2]).intValue());
	}
	public void addPredictionBand (Object noname0, Object noname1, Object noname2, Object noname3)
	{
		Object a[] = new Object[]{noname0, noname1, noname2, noname3};
		CFUtil.translate("addPredictionBand", a, "diii");
		self.addPredictionBand (((Number) a[0]).doubleValue(), ((Number) a[1]).intValue(), ((Number) a[2]).intValue(), ((Number) a[3]).intValue());
	}
	public void addPredictionBand (Object noname0, Object noname1, Object noname2, Object noname3, Object noname4)
	{
		Object a[] = new Object[]{noname0, noname1, noname2, noname3, noname4};
		CFUtil.translate("addPredictionBand", a, "diiii");
		self.addPredictionBand (((Number) a[0]).doubleValue(), ((Number) a[1]).intValue(), ((Number) a[2]).intValue(), ((Number) a[3]).intValue(), ((Number) a[4]).intValue());
	}
	public void addPredictionBand (Object noname0, Object noname1, Object noname2, Object noname3, Object noname4, Object noname5)
	{
		Object a[] = new Object[]{noname0, noname1, noname2, noname3, noname4, noname5};
		CFUtil.translate("addPredictionBand", a, "diiiii");
		self.addPredictionBand (((Number) a[0]).doubleValue(), ((Number) a[1]).intValue(), ((Number) a[2]).intValue(), ((Number) a[3]).intValue(), ((Number) a[4]).intValue(), ((Number) a[5]).intValue());
	}
	public void addPredictionBand (Object noname0, Object noname1, Object noname2, Object noname3, Object noname4, Object noname5, Object noname6)
	{
		Object a[] = new Object[]{noname0, noname1, noname2, noname3, noname4, noname5, noname6};
		CFUtil.translate("addPredictionBand", a, "diiiiii");
		self.addPredictionBand (((Number) a[0]).doubleValue(), ((Number) a[1]).intValue(), ((Number) a[2]).intValue(), ((Number) a[3]).intValue(), ((Number) a[4]).intValue(), ((Number) a[5]).intValue(), ((Number) a[6]).intValue());
	}
	public double getCorrelation ()
	{ return self.getCorrelation(); }
	public double getSlope ()
	{ return self.getSlope(); }
	/**
	 * Each call builds a new CFLineObj around the line, so two calls give two separate wrappers.
	 */
	public CFLineObj getLine ()
	{ return new CFLineObj(self.getLine()); }
}
