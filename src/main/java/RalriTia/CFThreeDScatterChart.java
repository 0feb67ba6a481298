/*
 * Wraps a ThreeDScatterChart and adds public constructors that build the chart from untyped
 * arguments. Its addScatterGroup overloads return each new group wrapped in CFThreeDScatterGroup.
 * The 3D setters inherited from CFThreeDChart work on the same chart, because init hands it up the
 * chain. Arguments pass through CFUtil.translate with a signature string before being cast and
 * forwarded.
 */
package RalriTia;

public class CFThreeDScatterChart extends CFThreeDChart {
    
    /**
     * Shadows the parent's self field with the narrower type, so methods declared here call
     * scatter-specific methods without casting. After init both fields hold the same object.
     */
    ThreeDScatterChart self;
    /**
     * Must both set this field and call super.init. Skipping the latter would leave the inherited
     * setters working on a null chart.
     */
    void init(ThreeDScatterChart obj) {
        self = obj;
        super.init(obj);
    }
    public Object getJavaObj() {
        return self;
    }
    /**
     * Package-private constructors: the empty one leaves the chart unset, and the other wraps an
     * existing chart without translating anything.
     */
    CFThreeDScatterChart() { }
    CFThreeDScatterChart(ThreeDScatterChart obj) { init(obj); }

    public CFThreeDScatterChart(Object a0, Object a1) {
        Object[] args = new Object[] { a0, a1 };
        // Constructors pass the chart's qualified type name to translate where methods pass their
        // own name. The four public constructors take two to five int arguments and build a fresh
        // chart.
        CFUtil.translate("RalriTia.ThreeDScatterChart", args, "ii");
        init(new ThreeDScatterChart(((Number)args[0]).intValue(), ((Number)args[1]).intValue()));
    }

    public CFThreeDScatterChart(Object a0, Object a1, Object a2) {
        Object[] args = new Object[] { a0, a1, a2 };
        CFUtil.translate("RalriTia.ThreeDScatterChart", args, "iii");
        init(new ThreeDScatterChart(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue()));
    }

    public CFThreeDScatterChart(Object a0, Object a1, Object a2, Object a3) {
        Object[] args = new Object[] { a0, a1, a2, a3 };
        CFUtil.translate("RalriTia.ThreeDScatterChart", args, "iiii");
        init(new ThreeDScatterChart(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue(), ((Number)args[3]).intValue()));
    }

    public CFThreeDScatterChart(Object a0, Object a1, Object a2, Object a3, Object a4) {
        Object[] args = new Object[] { a0, a1, a2, a3, a4 };
        CFUtil.translate("RalriTia.ThreeDScatterChart", args, "iiiii");
        init(new ThreeDScatterChart(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue(), ((Number)args[3]).intValue(), ((Number)args[4]).intValue()));
    }

    public CFThreeDScatterGroup addScatterGroup(Object a0, Object a1, Object a2) {
        Object[] args = new Object[] { a0, a1, a2 };
        // Each 'D' slot is cast to double[]. This overload takes only the three arrays, and the
        // longer overloads add a String and then one to four ints, one signature letter per
        // argument.
        CFUtil.translate("addScatterGroup", args, "DDD");
        return (new CFThreeDScatterGroup(self.addScatterGroup((double [])args[0], (double [])args[1], (double [])args[2])));
    }

    public CFThreeDScatterGroup addScatterGroup(Object a0, Object a1, Object a2, Object a3) {
        Object[] args = new Object[] { a0, a1, a2, a3 };
        CFUtil.translate("addScatterGroup", args, "DDDs");
        // The 's' slot is cast to String and passed after the three arrays.
        return (new CFThreeDScatterGroup(self.addScatterGroup((double [])args[0], (double [])args[1], (double [])args[2], (String)args[3])));
    }

    public CFThreeDScatterGroup addScatterGroup(Object a0, Object a1, Object a2, Object a3, Object a4) {
        Object[] args = new Object[] { a0, a1, a2, a3, a4 };
        CFUtil.translate("addScatterGroup", args, "DDDsi");
        // Trailing int slots are narrowed with intValue, as in the setters.
        return (new CFThreeDScatterGroup(self.addScatterGroup((double [])args[0], (double [])args[1], (double [])args[2], (String)args[3], ((Number)args[4]).intValue())));
    }

    public CFThreeDScatterGroup addScatterGroup(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5) {
        Object[] args = new Object[] { a0, a1, a2, a3, a4, a5 };
        CFUtil.translate("addScatterGroup", args, "DDDsii");
        return (new CFThreeDScatterGroup(self.addScatterGroup((double [])args[0], (double [])args[1], (double [])args[2], (String)args[3], ((Number)args[4]).intValue(), ((Number)args[5]).intValue())));
    }

    public CFThreeDScatterGroup addScatterGroup(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5, Object a6) {
        Object[] args = new Object[] { a0, a1, a2, a3, a4, a5, a6 };
        CFUtil.translate("addScatterGroup", args, "DDDsiii");
        return (new CFThreeDScatterGroup(self.addScatterGroup((double [])args[0], (double [])args[1], (double [])args[2], (String)args[3], ((Number)args[4]).intValue(), ((Number)args[5]).intValue(), ((Number)args[6]).intValue())));
    }

    public CFThreeDScatterGroup addScatterGroup(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5, Object a6, Object a7) {
        Object[] args = new Object[] { a0, a1, a2, a3, a4, a5, a6, a7 };
        CFUtil.translate("addScatterGroup", args, "DDDsiiii");
        return (new CFThreeDScatterGroup(self.addScatterGroup((double [])args[0], (double [])args[1], (double [])args[2], (String)args[3], ((Number)args[4]).intValue(), ((Number)args[5]).intValue(), ((Number)args[6]).intValue(), ((Number)args[7]).intValue())));
    }
}
