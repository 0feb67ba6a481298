/*
 * Adapts a vector layer the same way: arguments are packed into an array, checked by CFUtil
 * against a type string, then cast back and forwarded to self. Besides "i" and "d", the codes "I"
 * and "D" mark slots read back as int[] and double[]. The one-argument setArrowHead accepts either
 * form by trying each code in turn.
 */
package RalriTia;

public class CFVectorLayer extends CFLayer
{
	RalriTia.VectorLayer self;
	CFVectorLayer (RalriTia.VectorLayer obj)
	{ init (obj); }
	void init(RalriTia.VectorLayer obj)
	{
		self = obj;
		super.init(obj);
	}
	public Object getJavaObj() { return self; }
	/**
	 * This public constructor creates its own layer, so the adapter can be used at once.
	 */
	public CFVectorLayer ()
	{ init (new RalriTia.VectorLayer()); }
	public void setIconSize (Object width)
	{
		Object a[] = new Object[]{width};
		CFUtil.translate("setIconSize", a, "i");
		self.setIconSize (((Number) a[0]).intValue());
	}
	public void setIconSize (Object vectorWidth, Object arrowWidth)
	{
		Object a[] = new Object[]{vectorWidth, arrowWidth};
		CFUtil.translate("setIconSize", a, "ii");
		self.setIconSize (((Number) a[0]).intValue(), ((Number) a[1]).intValue());
	}
	public void setArrowStem (Object len)
	{
		Object a[] = new Object[]{len};
		CFUtil.translate("setArrowStem", a, "I");
		self.setArrowStem ((int[]) a[0]);
	}
	public void setVectorMargin (Object margin)
	{
		Object a[] = new Object[]{margin};
		CFUtil.translate("setVectorMargin", a, "d");
		self.setVectorMargin (((Number) a[0]).doubleValue());
	}
	public void setVectorMargin (Object xMargin, Object yMargin)
	{
		Object a[] = new Object[]{xMargin, yMargin};
		CFUtil.translate("setVectorMargin", a, "dd");
		self.setVectorMargin (((Number) a[0]).doubleValue(), ((Number) a[1]).doubleValue());
	}
	public void setArrowHead2 (Object tickLen)
	{
		Object a[] = new Object[]{tickLen};
		CFUtil.translate("setArrowHead2", a, "I");
		self.setArrowHead2 ((int[]) a[0]);
	}
	/**
	 * "DD" means both point lists are read back as double arrays and passed on to the layer.
	 */
	public void setVector (Object fromPoints, Object toPoints)
	{
		Object a[] = new Object[]{fromPoints, toPoints};
		CFUtil.translate("setVector", a, "DD");
		self.setVector ((double[]) a[0], (double[]) a[1]);
	}
	public void setVector (Object fromPoints, Object toPoints, Object colors)
	{
		Object a[] = new Object[]{fromPoints, toPoints, colors};
		CFUtil.translate("setVector", a, "DDi");
		self.setVector ((double[]) a[0], (double[]) a[1], ((Number) a[2]).intValue());
	}
	/**
	 * Tries the array code first and the single int second. The first code that translateNoThrow
	 * accepts, shown by a null return, decides which overload is called.
	 */
	public void setArrowHead (Object tickLen)
	{
		Object a[] = new Object[]{tickLen};
		String e = "";
		String e1 = CFUtil.translateNoThrow(a, "I");
		if (e1 == null)
		{
			self.setArrowHead ((int[]) a[0]);
			return;
		}
		// Each failed attempt's message is kept, so the thrown exception reports why both forms
		// were rejected.
		e += e1;
		String e2 = CFUtil.translateNoThrow(a, "i");
		if (e2 == null)
		{
			self.setArrowHead (((Number) a[0]).intValue());
			return;
		}
		e += e2;
		throw CFUtil.makeException("setArrowHead", e);
	}
	public void setArrowHead (Object len, Object angle)
	{
		Object a[] = new Object[]{len, angle};
		CFUtil.translate("setArrowHead", a, "ii");
		self.setArrowHead (((Number) a[0]).intValue(), ((Number) a[1]).intValue());
	}
	public void setArrowAlignment (Object alignment)
	{
		Object a[] = new Object[]{alignment};
		CFUtil.translate("setArrowAlignment", a, "i");
		self.setArrowAlignment (((Number) a[0]).intValue());
	}
}
