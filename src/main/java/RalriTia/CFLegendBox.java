/*
 * Exposes a LegendBox to callers that pass loosely typed Object arguments. Each public method
 * packs its arguments into an array and has CFUtil convert them against a signature string. It
 * then casts them to the Java types and forwards them to the wrapped box in self. In a signature,
 * an 'i' slot is read with Number.intValue(), 'z' as Boolean, 's' as String, and an 'o...;' entry
 * as the named class. Overloads are chosen by argument count. addKey with three or four arguments
 * tries two signatures in turn. String results come back as "" instead of null, and getJavaObj
 * hands out the wrapped object.
 */
package RalriTia;

public class CFLegendBox extends CFTextBox {
	/**
	 * Typed reference to the wrapped legend box. Every forwarding method dereferences it, so it
	 * must be bound through init before any other call.
	 */
	LegendBox self;

	/**
	 * Binds a wrapper to an existing LegendBox instead of creating one. Because it is
	 * package-private, only code in this package can wrap an object this way.
	 */
	CFLegendBox(LegendBox self1) {
		init(self1);
	}

	void init(LegendBox self1) {
		// Keeps a LegendBox-typed reference for the methods below, while super.init receives the
		// same object for the inherited methods.
		self = self1;
		super.init(self1);
	}

	/**
	 * Returns the wrapped object itself, so changes made through it are seen by this wrapper.
	 */
	public Object getJavaObj() {
		return self;
	}

	// public:

	public CFLegendBox() {
		// Public entry point: creates a fresh LegendBox and binds it through init.
		init(new LegendBox());
	}

	public void setKeySize(Object arg0) {
		Object[] args0 = new Object[] { (Object) (arg0) };
		String methodName = "setKeySize";
		// The cast below relies on args0[0] holding a Number after this call. Anything else fails
		// there with ClassCastException.
		CFUtil.translate(methodName, args0, "i");
		self.setKeySize(((Number) args0[0]).intValue());
	}

	public void setKeySize(Object arg0, Object arg1) {
		Object[] args0 = new Object[] { (Object) (arg0), (Object) (arg1) };
		String methodName = "setKeySize";
		CFUtil.translate(methodName, args0, "ii");
		self.setKeySize(((Number) args0[0]).intValue(),
				((Number) args0[1]).intValue());
	}

	public void setKeySize(Object arg0, Object arg1, Object arg2) {
		Object[] args0 = new Object[] { (Object) (arg0), (Object) (arg1),
				(Object) (arg2) };
		String methodName = "setKeySize";
		CFUtil.translate(methodName, args0, "iii");
		self.setKeySize(((Number) args0[0]).intValue(),
				((Number) args0[1]).intValue(),
				((Number) args0[2]).intValue());
	}

	public void setReverse() {
		self.setReverse();
	}

	public void setReverse(Object arg0) {
		Object[] args0 = new Object[] { (Object) (arg0) };
		String methodName = "setReverse";
		CFUtil.translate(methodName, args0, "z");
		// Unboxes the converted Boolean. If the slot were null, this line would throw
		// NullPointerException.
		self.setReverse(((Boolean) args0[0]).booleanValue());
	}

	public void setLineStyleKey() {
		self.setLineStyleKey();
	}

	public void setLineStyleKey(Object arg0) {
		Object[] args0 = new Object[] { (Object) (arg0) };
		String methodName = "setLineStyleKey";
		CFUtil.translate(methodName, args0, "z");
		self.setLineStyleKey(((Boolean) args0[0]).booleanValue());
	}

	public void setKeySpacing(Object arg0) {
		Object[] args0 = new Object[] { (Object) (arg0) };
		String methodName = "setKeySpacing";
		CFUtil.translate(methodName, args0, "i");
		self.setKeySpacing(((Number) args0[0]).intValue());
	}

	public void setKeySpacing(Object arg0, Object arg1) {
		Object[] args0 = new Object[] { (Object) (arg0), (Object) (arg1) };
		String methodName = "setKeySpacing";
		CFUtil.translate(methodName, args0, "ii");
		self.setKeySpacing(((Number) args0[0]).intValue(),
				((Number) args0[1]).intValue());
	}

	public String getImageCoor(Object arg0) {
		Object[] args0 = new Object[] { (Object) (arg0) };
		String methodName = "getImageCoor";
		CFUtil.translate(methodName, args0, "i");
		String ret = self.getImageCoor(((Number) args0[0]).intValue());
		// A null result from the legend box is turned into an empty string, so callers never see
		// null.
		return (null == ret) ? "" : ret;
	}

	public String getImageCoor(Object arg0, Object arg1, Object arg2) {
		Object[] args0 = new Object[] { (Object) (arg0), (Object) (arg1),
				(Object) (arg2) };
		String methodName = "getImageCoor";
		CFUtil.translate(methodName, args0, "iii");
		String ret = self.getImageCoor(((Number) args0[0]).intValue(),
				((Number) args0[1]).intValue(),
				((Number) args0[2]).intValue());
		return (null == ret) ? "" : ret;
	}

	public void addKey(Object arg0, Object arg1) {
		Object[] args0 = new Object[] { (Object) (arg0), (Object) (arg1) };
		String methodName = "addKey";
		CFUtil.translate(methodName, args0, "si");
		self.addKey((String) args0[0], ((Number) args0[1]).intValue());
	}

	public void addKey(Object arg0, Object arg1, Object arg2) {
		Object[] args0 = new Object[] { (Object) (arg0), (Object) (arg1),
				(Object) (arg2) };
		String methodName = "addKey";
		String errMsg0 = "";
		// Tries the int-first form (int, String, int) without throwing. A null result means every
		// slot converted, and the call is made.
		String errMsg1 = CFUtil.translateNoThrow(args0, "isi");
		if (errMsg1 == null) {
			self.addKey(((Number) args0[0]).intValue(), (String) args0[1],
					((Number) args0[2]).intValue());
			return;
		}
		// Keeps the first failure text, so the final error can report why both forms were
		// rejected.
		errMsg0 = errMsg0 + errMsg1;
		// Fallback to the text-first form (String, int, int). If both forms would convert, the
		// int-first form above is always the one used.
		String errMsg2 = CFUtil.translateNoThrow(args0, "sii");
		if (errMsg2 == null) {
			self.addKey((String) args0[0], ((Number) args0[1]).intValue(),
					((Number) args0[2]).intValue());
			return;
		}
		// Neither form fits. The message joins the first form's error text followed by the
		// second's.
		throw CFUtil.makeException(methodName, errMsg0 + errMsg2);
	}

	public void addKey(Object arg0, Object arg1, Object arg2, Object arg3) {
		Object[] args0 = new Object[] { (Object) (arg0), (Object) (arg1),
				(Object) (arg2), (Object) (arg3) };
		String methodName = "addKey";
		String errMsg0 = "";
		// With four arguments, the first form tried is (int, String, int, int).
		String errMsg1 = CFUtil.translateNoThrow(args0, "isii");
		if (errMsg1 == null) {
			self.addKey(((Number) args0[0]).intValue(), (String) args0[1],
					((Number) args0[2]).intValue(),
					((Number) args0[3]).intValue());
			return;
		}
		errMsg0 = errMsg0 + errMsg1;
		// Otherwise tries (String, int, int, DrawArea), where the last slot must end up as a
		// DrawArea for the cast below.
		String errMsg2 = CFUtil.translateNoThrow(args0,
				"siioRalriTia.DrawArea;");
		if (errMsg2 == null) {
			self.addKey((String) args0[0], ((Number) args0[1]).intValue(),
					((Number) args0[2]).intValue(), (DrawArea) args0[3]);
			return;
		}
		throw CFUtil.makeException(methodName, errMsg0 + errMsg2);
	}

	public void addKey(Object arg0, Object arg1, Object arg2, Object arg3,
			Object arg4) {
		Object[] args0 = new Object[] { (Object) (arg0), (Object) (arg1),
				(Object) (arg2), (Object) (arg3), (Object) (arg4) };
		String methodName = "addKey";
		// Five arguments have only one form, so the throwing translate is used directly.
		CFUtil.translate(methodName, args0, "isiioRalriTia.DrawArea;");
		self.addKey(((Number) args0[0]).intValue(), (String) args0[1],
				((Number) args0[2]).intValue(),
				((Number) args0[3]).intValue(), (DrawArea) args0[4]);
	}

	public void setCols(Object arg0) {
		Object[] args0 = new Object[] { (Object) (arg0) };
		String methodName = "setCols";
		CFUtil.translate(methodName, args0, "i");
		self.setCols(((Number) args0[0]).intValue());
	}

	public String getImageCoor2(Object arg0) {
		Object[] args0 = new Object[] { (Object) (arg0) };
		String methodName = "getImageCoor2";
		CFUtil.translate(methodName, args0, "i");
		String ret = self.getImageCoor2(((Number) args0[0]).intValue());
		return (null == ret) ? "" : ret;
	}

	public String getImageCoor2(Object arg0, Object arg1, Object arg2) {
		Object[] args0 = new Object[] { (Object) (arg0), (Object) (arg1),
				(Object) (arg2) };
		String methodName = "getImageCoor2";
		CFUtil.translate(methodName, args0, "iii");
		String ret = self.getImageCoor2(((Number) args0[0]).intValue(),
				((Number) args0[1]).intValue(),
				((Number) args0[2]).intValue());
		return (null == ret) ? "" : ret;
	}

	public String getHTMLImageMap(Object arg0) {
		Object[] args0 = new Object[] { (Object) (arg0) };
		String methodName = "getHTMLImageMap";
		CFUtil.translate(methodName, args0, "s");
		// The String cast accepts null, so a null slot is passed on unchanged to the legend box.
		String ret = self.getHTMLImageMap((String) args0[0]);
		return (null == ret) ? "" : ret;
	}

	public String getHTMLImageMap(Object arg0, Object arg1) {
		Object[] args0 = new Object[] { (Object) (arg0), (Object) (arg1) };
		String methodName = "getHTMLImageMap";
		CFUtil.translate(methodName, args0, "ss");
		String ret = self.getHTMLImageMap((String) args0[0],
				(String) args0[1]);
		return (null == ret) ? "" : ret;
	}

	public String getHTMLImageMap(Object arg0, Object arg1, Object arg2) {
		Object[] args0 = new Object[] { (Object) (arg0), (Object) (arg1),
				(Object) (arg2) };
		String methodName = "getHTMLImageMap";
		CFUtil.translate(methodName, args0, "sss");
		String ret = self.getHTMLImageMap((String) args0[0],
				(String) args0[1], (String) args0[2]);
		return (null == ret) ? "" : ret;
	}

	public String getHTMLImageMap(Object arg0, Object arg1, Object arg2,
			Object arg3, Object arg4) {
		Object[] args0 = new Object[] { (Object) (arg0), (Object) (arg1),
				(Object) (arg2), (Object) (arg3), (Object) (arg4) };
		String methodName = "getHTMLImageMap";
		// Three strings followed by two ints, in the same order as the forwarded call.
		CFUtil.translate(methodName, args0, "sssii");
		String ret = self.getHTMLImageMap((String) args0[0],
				(String) args0[1], (String) args0[2],
				((Number) args0[3]).intValue(),
				((Number) args0[4]).intValue());
		return (null == ret) ? "" : ret;
	}

	public void addKey2(Object arg0, Object arg1, Object arg2) {
		Object[] args0 = new Object[] { (Object) (arg0), (Object) (arg1),
				(Object) (arg2) };
		String methodName = "addKey2";
		CFUtil.translate(methodName, args0, "isi");
		self.addKey2(((Number) args0[0]).intValue(), (String) args0[1],
				((Number) args0[2]).intValue());
	}

	public void addKey2(Object arg0, Object arg1, Object arg2, Object arg3) {
		Object[] args0 = new Object[] { (Object) (arg0), (Object) (arg1),
				(Object) (arg2), (Object) (arg3) };
		String methodName = "addKey2";
		CFUtil.translate(methodName, args0, "isii");
		self.addKey2(((Number) args0[0]).intValue(), (String) args0[1],
				((Number) args0[2]).intValue(),
				((Number) args0[3]).intValue());
	}

	public void addKey2(Object arg0, Object arg1, Object arg2, Object arg3,
			Object arg4) {
		Object[] args0 = new Object[] { (Object) (arg0), (Object) (arg1),
				(Object) (arg2), (Object) (arg3), (Object) (arg4) };
		String methodName = "addKey2";
		// Same conversion as the five-argument addKey, but forwarded to addKey2.
		CFUtil.translate(methodName, args0, "isiioRalriTia.DrawArea;");
		self.addKey2(((Number) args0[0]).intValue(), (String) args0[1],
				((Number) args0[2]).intValue(),
				((Number) args0[3]).intValue(), (DrawArea) args0[4]);
	}

	public void setKeyBorder(Object arg0) {
		Object[] args0 = new Object[] { (Object) (arg0) };
		String methodName = "setKeyBorder";
		CFUtil.translate(methodName, args0, "i");
		self.setKeyBorder(((Number) args0[0]).intValue());
	}

	public void setKeyBorder(Object arg0, Object arg1) {
		Object[] args0 = new Object[] { (Object) (arg0), (Object) (arg1) };
		String methodName = "setKeyBorder";
		CFUtil.translate(methodName, args0, "ii");
		self.setKeyBorder(((Number) args0[0]).intValue(),
				((Number) args0[1]).intValue());
	}
}
