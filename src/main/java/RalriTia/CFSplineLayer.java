/*
 * Wraps a SplineLayer as a CFLineLayer, so the inherited line-layer calls and the two spline
 * setters here all act on one underlying layer.
 */
package RalriTia;

public class CFSplineLayer extends CFLineLayer { 

    SplineLayer self;

    CFSplineLayer(SplineLayer arg) {
        init(arg);
    }

    /**
     * Stores the layer in this class's own self, then hands the same object to the parent's init.
     */
    void init(SplineLayer arg) {
        self = arg;
        super.init(arg);
    }
	
	public Object getJavaObj() {
		return self;
	}	

    public CFSplineLayer(){ // RalriTia.SplineLayer
        init(new SplineLayer());
    }
    public void setTension(Object tension) { // void
        Object [] args = new Object[] {tension};
        CFUtil.translate("setTension", args, "d");
        self.setTension( ((Number)args[0]).doubleValue() );
    }
    public void setMonotonicity(Object monotonicity) { // void
        Object [] args = new Object[] {monotonicity};
        CFUtil.translate("setMonotonicity", args, "i");
        self.setMonotonicity( ((Number)args[0]).intValue() );
    }

};
