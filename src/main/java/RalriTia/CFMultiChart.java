/*
 * Wraps a MultiChart for callers that pass Object arguments. The public constructors convert two
 * to five int arguments through CFUtil, then build the MultiChart and bind it with init. Charts
 * passed in must convert to BaseChart. Charts handed out are wrapped as CFBaseChart.
 */
package RalriTia;

public class CFMultiChart extends CFBaseChart {
	MultiChart self;

	CFMultiChart(MultiChart self1) {
		init(self1);
	}

	void init(MultiChart self1) {
		self = self1;
		super.init(self1);
	}

	public Object getJavaObj() {
		return self;
	}

	/**
	 * Leaves self unset, for code that binds a chart through init later.
	 */
	CFMultiChart() {
	}

	public CFMultiChart(Object arg0, Object arg1) {
		Object[] args0 = new Object[] { (Object) (arg0), (Object) (arg1) };
		// Every constructor overload reports conversion errors under this name instead of a method
		// name.
		String methodName = "RalriTia.MultiChart";
		CFUtil.translate(methodName, args0, "ii");
		// The MultiChart is created only after conversion succeeds, then bound through init.
		init(new MultiChart(((Number) args0[0]).intValue(),
				((Number) args0[1]).intValue()));
	}

	public CFMultiChart(Object arg0, Object arg1, Object arg2) {
		Object[] args0 = new Object[] { (Object) (arg0), (Object) (arg1),
				(Object) (arg2) };
		String methodName = "RalriTia.MultiChart";
		CFUtil.translate(methodName, args0, "iii");
		init(new MultiChart(((Number) args0[0]).intValue(),
				((Number) args0[1]).intValue(),
				((Number) args0[2]).intValue()));
	}

	public CFMultiChart(Object arg0, Object arg1, Object arg2, Object arg3) {
		Object[] args0 = new Object[] { (Object) (arg0), (Object) (arg1),
				(Object) (arg2), (Object) (arg3) };
		String methodName = "RalriTia.MultiChart";
		CFUtil.translate(methodName, args0, "iiii");
		init(new MultiChart(((Number) args0[0]).intValue(),
				((Number) args0[1]).intValue(),
				((Number) args0[2]).intValue(),
				((Number) args0[3]).intValue()));
	}

	public CFMultiChart(Object arg0, Object arg1, Object arg2, Object arg3,
			Object arg4) {
		Object[] args0 = new Object[] { (Object) (arg0), (Object) (arg1),
				(Object) (arg2), (Object) (arg3), (Object) (arg4) };
		String methodName = "RalriTia.MultiChart";
		CFUtil.translate(methodName, args0, "iiiii");
		init(new MultiChart(((Number) args0[0]).intValue(),
				((Number) args0[1]).intValue(),
				((Number) args0[2]).intValue(),
				((Number) args0[3]).intValue(),
				((Number) args0[4]).intValue()));
	}

	public void setMainChart(Object arg0) {
		Object[] args0 = new Object[] { (Object) (arg0) };
		String methodName = "setMainChart";
		CFUtil.translate(methodName, args0, "oRalriTia.BaseChart;");
		// The cast succeeds only if the converted slot is a BaseChart.
		self.setMainChart((BaseChart) args0[0]);
	}

	public CFBaseChart getChart() {
		// Wraps the result as a plain CFBaseChart even when the chart is a more specific type.
		// Methods of more specific wrappers are therefore not reachable through it.
		return (new CFBaseChart(self.getChart()));
	}

	public CFBaseChart getChart(Object arg0) {
		Object[] args0 = new Object[] { (Object) (arg0) };
		String methodName = "getChart";
		CFUtil.translate(methodName, args0, "i");
		return (new CFBaseChart(self.getChart(((Number) args0[0]).intValue())));
	}

	public int getChartCount() {
		// Returned straight from the wrapped chart, with no conversion.
		return self.getChartCount();
	}

	public void addChart(Object arg0, Object arg1, Object arg2) {
		Object[] args0 = new Object[] { (Object) (arg0), (Object) (arg1),
				(Object) (arg2) };
		String methodName = "addChart";
		CFUtil.translate(methodName, args0, "iioRalriTia.BaseChart;");
		// Two ints followed by the chart, in the order of the "iio...;" signature.
		self.addChart(((Number) args0[0]).intValue(), ((Number) args0[1])
				.intValue(), (BaseChart) args0[2]);
	}
}
