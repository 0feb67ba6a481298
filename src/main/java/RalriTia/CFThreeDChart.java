/*
 * Wraps a ThreeDChart so that callers passing untyped Object arguments can reach its setters and
 * axis accessors. Each public setter copies its arguments into an array and hands it to
 * CFUtil.translate with the method name and a signature string holding one letter per argument. It
 * then casts each slot and forwards the call to the wrapped chart with the same arity. Results
 * that are themselves chart parts come back wrapped in new CFAxis or CFColorAxis objects rather
 * than raw. The wrapped chart must be set through init before any method is used.
 */
package RalriTia;

public class CFThreeDChart extends CFBaseChart {
    
    /**
     * Typed reference to the wrapped chart. It is null until init runs, so after the no-argument
     * constructor every forwarding method fails with NullPointerException.
     */
    ThreeDChart self;
    /**
     * Stores the chart here first, then passes the same object to the parent's init, so methods
     * inherited from CFBaseChart act on the same chart as the ones declared here.
     */
    void init(ThreeDChart obj) {
        self = obj;
        super.init(obj);
    }
    /**
     * Returns the wrapped chart itself, not a wrapper, for code that needs the raw object.
     */
    public Object getJavaObj() {
        return self;
    }
    CFThreeDChart() { }
    CFThreeDChart(ThreeDChart obj) { init(obj); }

    public void setWallThickness(Object a0) {
        Object[] args = new Object[] { a0 };
        // The casts below rely on translate having left each slot as the type its letter names.
        // Here an 'i' slot is read as Number and narrowed with intValue, so a Double 2.7 left in
        // the slot would reach the chart as 2.
        CFUtil.translate("setWallThickness", args, "i");
        self.setWallThickness(((Number)args[0]).intValue());
    }

    /**
     * Each arity overload forwards to the chart overload with the same number of arguments, and
     * the signature string grows by one letter per argument.
     */
    public void setWallThickness(Object a0, Object a1) {
        Object[] args = new Object[] { a0, a1 };
        CFUtil.translate("setWallThickness", args, "ii");
        self.setWallThickness(((Number)args[0]).intValue(), ((Number)args[1]).intValue());
    }

    public void setWallThickness(Object a0, Object a1, Object a2) {
        Object[] args = new Object[] { a0, a1, a2 };
        CFUtil.translate("setWallThickness", args, "iii");
        self.setWallThickness(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue());
    }

    public CFAxis yAxis() {
        // Builds a new CFAxis around what self.yAxis() returns on every call, so two calls give
        // two distinct wrapper objects.
        return (new CFAxis(self.yAxis()));
    }

    public void setViewAngle(Object a0) {
        Object[] args = new Object[] { a0 };
        // A 'd' slot is read as Number through doubleValue, so an Integer 30 left in the slot
        // reaches the chart as 30.0.
        CFUtil.translate("setViewAngle", args, "d");
        self.setViewAngle(((Number)args[0]).doubleValue());
    }

    public void setViewAngle(Object a0, Object a1) {
        Object[] args = new Object[] { a0, a1 };
        CFUtil.translate("setViewAngle", args, "dd");
        self.setViewAngle(((Number)args[0]).doubleValue(), ((Number)args[1]).doubleValue());
    }

    public void setViewAngle(Object a0, Object a1, Object a2) {
        Object[] args = new Object[] { a0, a1, a2 };
        CFUtil.translate("setViewAngle", args, "ddd");
        self.setViewAngle(((Number)args[0]).doubleValue(), ((Number)args[1]).doubleValue(), ((Number)args[2]).doubleValue());
    }

    public void setWallColor(Object a0) {
        Object[] args = new Object[] { a0 };
        CFUtil.translate("setWallColor", args, "i");
        self.setWallColor(((Number)args[0]).intValue());
    }

    public void setWallColor(Object a0, Object a1) {
        Object[] args = new Object[] { a0, a1 };
        CFUtil.translate("setWallColor", args, "ii");
        self.setWallColor(((Number)args[0]).intValue(), ((Number)args[1]).intValue());
    }

    public void setWallColor(Object a0, Object a1, Object a2) {
        Object[] args = new Object[] { a0, a1, a2 };
        CFUtil.translate("setWallColor", args, "iii");
        self.setWallColor(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue());
    }

    public void setWallColor(Object a0, Object a1, Object a2, Object a3) {
        Object[] args = new Object[] { a0, a1, a2, a3 };
        CFUtil.translate("setWallColor", args, "iiii");
        self.setWallColor(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue(), ((Number)args[3]).intValue());
    }

    public void setZAxisPos(Object a0) {
        Object[] args = new Object[] { a0 };
        CFUtil.translate("setZAxisPos", args, "i");
        self.setZAxisPos(((Number)args[0]).intValue());
    }

    public void setPlotRegion(Object a0, Object a1, Object a2, Object a3, Object a4) {
        Object[] args = new Object[] { a0, a1, a2, a3, a4 };
        // All five slots are ints and are passed in the order given.
        CFUtil.translate("setPlotRegion", args, "iiiii");
        self.setPlotRegion(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue(), ((Number)args[3]).intValue(), ((Number)args[4]).intValue());
    }

    public CFAxis xAxis() {
        return (new CFAxis(self.xAxis()));
    }

    public void setWallGrid(Object a0) {
        Object[] args = new Object[] { a0 };
        CFUtil.translate("setWallGrid", args, "i");
        self.setWallGrid(((Number)args[0]).intValue());
    }

    public void setWallGrid(Object a0, Object a1) {
        Object[] args = new Object[] { a0, a1 };
        CFUtil.translate("setWallGrid", args, "ii");
        self.setWallGrid(((Number)args[0]).intValue(), ((Number)args[1]).intValue());
    }

    public void setWallGrid(Object a0, Object a1, Object a2) {
        Object[] args = new Object[] { a0, a1, a2 };
        CFUtil.translate("setWallGrid", args, "iii");
        self.setWallGrid(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue());
    }

    public void setWallGrid(Object a0, Object a1, Object a2, Object a3) {
        Object[] args = new Object[] { a0, a1, a2, a3 };
        CFUtil.translate("setWallGrid", args, "iiii");
        self.setWallGrid(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue(), ((Number)args[3]).intValue());
    }

    public void setWallGrid(Object a0, Object a1, Object a2, Object a3, Object a4) {
        Object[] args = new Object[] { a0, a1, a2, a3, a4 };
        CFUtil.translate("setWallGrid", args, "iiiii");
        self.setWallGrid(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue(), ((Number)args[3]).intValue(), ((Number)args[4]).intValue());
    }

    public void setWallGrid(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5) {
        Object[] args = new Object[] { a0, a1, a2, a3, a4, a5 };
        CFUtil.translate("setWallGrid", args, "iiiiii");
        self.setWallGrid(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue(), ((Number)args[3]).intValue(), ((Number)args[4]).intValue(), ((Number)args[5]).intValue());
    }

    public void setWallVisibility(Object a0, Object a1, Object a2) {
        Object[] args = new Object[] { a0, a1, a2 };
        // A 'z' slot is cast to Boolean, not Number, so a numeric value left in it would throw
        // ClassCastException at the cast.
        CFUtil.translate("setWallVisibility", args, "zzz");
        self.setWallVisibility(((Boolean)args[0]).booleanValue(), ((Boolean)args[1]).booleanValue(), ((Boolean)args[2]).booleanValue());
    }

    public CFAxis zAxis() {
        return (new CFAxis(self.zAxis()));
    }

    /**
     * Unlike the plain setters, this one returns what the chart's setColorAxis gives back, wrapped
     * in a new CFColorAxis.
     */
    public CFColorAxis setColorAxis(Object a0, Object a1, Object a2, Object a3, Object a4) {
        Object[] args = new Object[] { a0, a1, a2, a3, a4 };
        CFUtil.translate("setColorAxis", args, "iiiii");
        return (new CFColorAxis(self.setColorAxis(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue(), ((Number)args[3]).intValue(), ((Number)args[4]).intValue())));
    }

    public void setPerspective(Object a0) {
        Object[] args = new Object[] { a0 };
        CFUtil.translate("setPerspective", args, "d");
        self.setPerspective(((Number)args[0]).doubleValue());
    }

    /**
     * Wraps whatever colorAxis returns. Nothing here checks whether setColorAxis was called first.
     */
    public CFColorAxis colorAxis() {
        return (new CFColorAxis(self.colorAxis()));
    }
}
