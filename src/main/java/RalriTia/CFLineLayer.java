/*
 * Lets loosely typed callers drive a LineLayer. Each public method converts its Object arguments
 * through CFUtil against a signature string, casts them and forwards them to the layer in self. A
 * 'D' slot is cast to double[], and getLine results come back inside new CFLineObj wrappers.
 */
package RalriTia;

public class CFLineLayer extends CFLayer {
	/**
	 * Typed reference to the wrapped layer, set by init.
	 */
	LineLayer self;

	CFLineLayer(LineLayer self1) {
		init(self1);
	}

	void init(LineLayer self1) {
		self = self1;
		super.init(self1);
	}

	public Object getJavaObj() {
		return self;
	}

	/**
	 * Leaves self unset. init must run before any forwarding method, which would otherwise throw
	 * NullPointerException.
	 */
	CFLineLayer() {
	}

	public void setImageMapWidth(Object arg0) {
		Object[] args0 = new Object[] { (Object) (arg0) };
		String methodName = "setImageMapWidth";
		CFUtil.translate(methodName, args0, "i");
		self.setImageMapWidth(((Number) args0[0]).intValue());
	}

	/**
	 * With no arguments there is nothing to convert, so the call is forwarded directly.
	 */
	public void setFastLineMode() {
		self.setFastLineMode();
	}

	public void setFastLineMode(Object arg0) {
		Object[] args0 = new Object[] { (Object) (arg0) };
		String methodName = "setFastLineMode";
		CFUtil.translate(methodName, args0, "z");
		self.setFastLineMode(((Boolean) args0[0]).booleanValue());
	}

	public void setGapColor(Object arg0) {
		Object[] args0 = new Object[] { (Object) (arg0) };
		String methodName = "setGapColor";
		CFUtil.translate(methodName, args0, "i");
		self.setGapColor(((Number) args0[0]).intValue());
	}

	public void setGapColor(Object arg0, Object arg1) {
		Object[] args0 = new Object[] { (Object) (arg0), (Object) (arg1) };
		String methodName = "setGapColor";
		CFUtil.translate(methodName, args0, "ii");
		self.setGapColor(((Number) args0[0]).intValue(),
				((Number) args0[1]).intValue());
	}

	public void setDataCombineMethod(Object arg0) {
		Object[] args0 = new Object[] { (Object) (arg0) };
		String methodName = "setDataCombineMethod";
		CFUtil.translate(methodName, args0, "i");
		self.setDataCombineMethod(((Number) args0[0]).intValue());
	}

	public void setSymbolScale(Object arg0) {
		Object[] args0 = new Object[] { (Object) (arg0) };
		String methodName = "setSymbolScale";
		CFUtil.translate(methodName, args0, "D");
		// The converted double[] is passed to the layer as is; this method makes no copy.
		self.setSymbolScale((double[]) args0[0]);
	}

	public void setSymbolScale(Object arg0, Object arg1) {
		Object[] args0 = new Object[] { (Object) (arg0), (Object) (arg1) };
		String methodName = "setSymbolScale";
		CFUtil.translate(methodName, args0, "Di");
		self.setSymbolScale((double[]) args0[0], ((Number) args0[1])
				.intValue());
	}

	public void setSymbolScale(Object arg0, Object arg1, Object arg2) {
		Object[] args0 = new Object[] { (Object) (arg0), (Object) (arg1),
				(Object) (arg2) };
		String methodName = "setSymbolScale";
		// Slots alternate between an array and an int: double[], int, double[].
		CFUtil.translate(methodName, args0, "DiD");
		self.setSymbolScale((double[]) args0[0],
				((Number) args0[1]).intValue(), (double[]) args0[2]);
	}

	public void setSymbolScale(Object arg0, Object arg1, Object arg2,
			Object arg3) {
		Object[] args0 = new Object[] { (Object) (arg0), (Object) (arg1),
				(Object) (arg2), (Object) (arg3) };
		String methodName = "setSymbolScale";
		CFUtil.translate(methodName, args0, "DiDi");
		self.setSymbolScale((double[]) args0[0],
				((Number) args0[1]).intValue(), (double[]) args0[2],
				((Number) args0[3]).intValue());
	}

	public CFLineObj getLine() {
		// Builds a new CFLineObj on every call, so two calls return distinct wrapper objects.
		return (new CFLineObj(self.getLine()));
	}

	public CFLineObj getLine(Object arg0) {
		Object[] args0 = new Object[] { (Object) (arg0) };
		String methodName = "getLine";
		CFUtil.translate(methodName, args0, "i");
		return (new CFLineObj(self.getLine(((Number) args0[0]).intValue())));
	}
}
