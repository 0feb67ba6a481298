/*
 * Wraps a Mark for callers that pass Object arguments. Each argument is converted through CFUtil
 * against a signature string before the call is forwarded to the mark in self. getImageCoor
 * returns "" for null, and getLine returns a fresh CFLineObj wrapper.
 */
package RalriTia;

public class CFMark extends CFTextBox {
	Mark self;

	CFMark(Mark self1) {
		init(self1);
	}

	void init(Mark self1) {
		self = self1;
		super.init(self1);
	}

	public Object getJavaObj() {
		return self;
	}

	/**
	 * Leaves self unset until init is called; every method below dereferences it.
	 */
	CFMark() {
	}

	public void setDrawOnTop(Object arg0) {
		Object[] args0 = new Object[] { (Object) (arg0) };
		String methodName = "setDrawOnTop";
		CFUtil.translate(methodName, args0, "z");
		// The Boolean is passed as an object rather than through booleanValue().
		self.setDrawOnTop((Boolean) args0[0]);
	}

	public void setValue(Object arg0) {
		Object[] args0 = new Object[] { (Object) (arg0) };
		String methodName = "setValue";
		CFUtil.translate(methodName, args0, "d");
		// A 'd' slot is read with doubleValue, so an integer input such as 5 arrives as 5.0.
		self.setValue(((Number) args0[0]).doubleValue());
	}

	public void setLineWidth(Object arg0) {
		Object[] args0 = new Object[] { (Object) (arg0) };
		String methodName = "setLineWidth";
		CFUtil.translate(methodName, args0, "i");
		self.setLineWidth(((Number) args0[0]).intValue());
	}

	public void setMarkColor(Object arg0) {
		Object[] args0 = new Object[] { (Object) (arg0) };
		String methodName = "setMarkColor";
		CFUtil.translate(methodName, args0, "i");
		self.setMarkColor(((Number) args0[0]).intValue());
	}

	public void setMarkColor(Object arg0, Object arg1) {
		Object[] args0 = new Object[] { (Object) (arg0), (Object) (arg1) };
		String methodName = "setMarkColor";
		CFUtil.translate(methodName, args0, "ii");
		self.setMarkColor(((Number) args0[0]).intValue(),
				((Number) args0[1]).intValue());
	}

	public void setMarkColor(Object arg0, Object arg1, Object arg2) {
		Object[] args0 = new Object[] { (Object) (arg0), (Object) (arg1),
				(Object) (arg2) };
		String methodName = "setMarkColor";
		CFUtil.translate(methodName, args0, "iii");
		self.setMarkColor(((Number) args0[0]).intValue(),
				((Number) args0[1]).intValue(),
				((Number) args0[2]).intValue());
	}

	public String getImageCoor(Object arg0, Object arg1) {
		Object[] args0 = new Object[] { (Object) (arg0), (Object) (arg1) };
		String methodName = "getImageCoor";
		CFUtil.translate(methodName, args0, "ii");
		String ret = self.getImageCoor(((Number) args0[0]).intValue(),
				((Number) args0[1]).intValue());
		// A null result is mapped to an empty string.
		return (null == ret) ? "" : ret;
	}

	public void setAlignment(Object arg0) {
		Object[] args0 = new Object[] { (Object) (arg0) };
		String methodName = "setAlignment";
		CFUtil.translate(methodName, args0, "i");
		self.setAlignment(((Number) args0[0]).intValue());
	}

	public CFLineObj getLine() {
		// Creates a new wrapper on each call rather than reusing one.
		return (new CFLineObj(self.getLine()));
	}
}
