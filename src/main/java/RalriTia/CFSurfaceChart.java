/*
 * Exposes a SurfaceChart through Object-typed methods layered on CFThreeDChart. Construction
 * builds the chart from two to five int arguments, and init records it both in this class's self
 * and in the parent wrapper, so inherited chart calls and the surface calls here reach the same
 * chart. Every setter converts its arguments through CFUtil.translate with a type-code string,
 * casts them by position and forwards them. setData is the one method that passes arrays, each
 * read as a double array.
 */
package RalriTia;

public class CFSurfaceChart extends CFThreeDChart { 

    /**
     * Holds the chart as a SurfaceChart so the surface-only methods below can be called on it. It
     * is null after the no-argument constructor until init runs.
     */
    SurfaceChart self;

    CFSurfaceChart(SurfaceChart arg) {
        init(arg);
    }

    /**
     * Sets this level's self first and then passes the same chart up, so both wrapper levels refer
     * to one object.
     */
    void init(SurfaceChart arg) {
        self = arg;
        super.init(arg);
    }
	
	public Object getJavaObj() {
		return self;
	}	

    /**
     * Package-private and leaves self unset; init must follow before any method is used.
     */
    CFSurfaceChart(){}

    public CFSurfaceChart (Object pixelWidth, Object pixelDepth) { // RalriTia.SurfaceChart
        Object [] args = new Object[] {pixelWidth, pixelDepth};
        // Each extra constructor argument selects the next larger SurfaceChart constructor. All
        // slots are narrowed to int, so a width of 400.6 becomes 400.
        CFUtil.translate("RalriTia.SurfaceChart", args, "ii");
        init(new SurfaceChart( ((Number)args[0]).intValue(), ((Number)args[1]).intValue() ));
    }
    public CFSurfaceChart (Object pixelWidth, Object pixelDepth, Object pixelHeight) { // RalriTia.SurfaceChart
        Object [] args = new Object[] {pixelWidth, pixelDepth, pixelHeight};
        CFUtil.translate("RalriTia.SurfaceChart", args, "iii");
        init(new SurfaceChart( ((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue() ));
    }
    public CFSurfaceChart (Object pixelWidth, Object pixelDepth, Object pixelHeight, Object baseColor) { // RalriTia.SurfaceChart
        Object [] args = new Object[] {pixelWidth, pixelDepth, pixelHeight, baseColor};
        CFUtil.translate("RalriTia.SurfaceChart", args, "iiii");
        init(new SurfaceChart( ((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue(), ((Number)args[3]).intValue() ));
    }
    public CFSurfaceChart (Object pixelWidth, Object pixelDepth, Object pixelHeight, Object baseColor, Object edgeColor) { // RalriTia.SurfaceChart
        Object [] args = new Object[] {pixelWidth, pixelDepth, pixelHeight, baseColor, edgeColor};
        CFUtil.translate("RalriTia.SurfaceChart", args, "iiiii");
        init(new SurfaceChart( ((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue(), ((Number)args[3]).intValue(), ((Number)args[4]).intValue() ));
    }
    public void setLighting(Object ambientIntensity, Object diffuseIntensity, Object specularIntensity, Object shininess) { // void
        Object [] args = new Object[] {ambientIntensity, diffuseIntensity, specularIntensity, shininess};
        // All four lighting values stay doubles and go to SurfaceChart in the order given:
        // ambient, diffuse, specular, shininess.
        CFUtil.translate("setLighting", args, "dddd");
        self.setLighting( ((Number)args[0]).doubleValue(), ((Number)args[1]).doubleValue(), ((Number)args[2]).doubleValue(), ((Number)args[3]).doubleValue() );
    }
    public void setShadingMode(Object setEdgeColor) { // void
        Object [] args = new Object[] {setEdgeColor};
        // The parameter named setEdgeColor is read as an int and passed as the first argument of
        // SurfaceChart.setShadingMode.
        CFUtil.translate("setShadingMode", args, "i");
        self.setShadingMode( ((Number)args[0]).intValue() );
    }
    public void setShadingMode(Object setEdgeColor, Object setSmooth) { // void
        Object [] args = new Object[] {setEdgeColor, setSmooth};
        CFUtil.translate("setShadingMode", args, "ii");
        self.setShadingMode( ((Number)args[0]).intValue(), ((Number)args[1]).intValue() );
    }
    public void setSurfaceAxisGrid(Object gridColor, Object normalVectorX, Object normalVectorY) { // void
        Object [] args = new Object[] {gridColor, normalVectorX, normalVectorY};
        // The surface axis grid takes one to four int arguments, chosen by count. In the three-
        // and four-argument forms, every slot after the grid color is narrowed to int as well.
        CFUtil.translate("setSurfaceAxisGrid", args, "iii");
        self.setSurfaceAxisGrid( ((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue() );
    }
    public void setSurfaceAxisGrid(Object gridColor) { // void
        Object [] args = new Object[] {gridColor};
        CFUtil.translate("setSurfaceAxisGrid", args, "i");
        self.setSurfaceAxisGrid( ((Number)args[0]).intValue() );
    }
    public void setSurfaceAxisGrid(Object xyGridColor, Object xzGridColor) { // void
        Object [] args = new Object[] {xyGridColor, xzGridColor};
        // With two arguments, the first slot goes as the xy grid color and the second as the xz
        // grid color.
        CFUtil.translate("setSurfaceAxisGrid", args, "ii");
        self.setSurfaceAxisGrid( ((Number)args[0]).intValue(), ((Number)args[1]).intValue() );
    }
    public void setSurfaceAxisGrid(Object gridColor, Object normalVectorX, Object normalVectorY, Object normalVectorZ) { // void
        Object [] args = new Object[] {gridColor, normalVectorX, normalVectorY, normalVectorZ};
        CFUtil.translate("setSurfaceAxisGrid", args, "iiii");
        self.setSurfaceAxisGrid( ((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue(), ((Number)args[3]).intValue() );
    }
    public void setBackSideColor(Object bottomColor) { // void
        Object [] args = new Object[] {bottomColor};
        CFUtil.translate("setBackSideColor", args, "i");
        self.setBackSideColor( ((Number)args[0]).intValue() );
    }
    public void setContourColor(Object contourColor, Object contourWidth) { // void
        Object [] args = new Object[] {contourColor, contourWidth};
        CFUtil.translate("setContourColor", args, "ii");
        self.setContourColor( ((Number)args[0]).intValue(), ((Number)args[1]).intValue() );
    }
    public void setContourColor(Object contourColor) { // void
        Object [] args = new Object[] {contourColor};
        CFUtil.translate("setContourColor", args, "i");
        self.setContourColor( ((Number)args[0]).intValue() );
    }
    public void setData(Object dataX, Object dataY, Object dataZ) { // void
        Object [] args = new Object[] {dataX, dataY, dataZ};
        // "DDD" requires each slot to hold a double[] after translate; anything else, such as a
        // List, throws ClassCastException at the casts below.
        CFUtil.translate("setData", args, "DDD");
        // The three arrays are passed to SurfaceChart in x, y, z order.
        self.setData( (double[])args[0], (double[])args[1], (double[])args[2] );
    }
    public void setBackSideBrightness(Object backSideBrightness) { // void
        Object [] args = new Object[] {backSideBrightness};
        // Read as a double, so a fractional brightness such as 0.6 is passed unchanged.
        CFUtil.translate("setBackSideBrightness", args, "d");
        self.setBackSideBrightness( ((Number)args[0]).doubleValue() );
    }
    public void setBackSideLighting(Object ambientIntensity, Object diffuseIntensity, Object specularIntensity, Object shininess) { // void
        Object [] args = new Object[] {ambientIntensity, diffuseIntensity, specularIntensity, shininess};
        CFUtil.translate("setBackSideLighting", args, "dddd");
        self.setBackSideLighting( ((Number)args[0]).doubleValue(), ((Number)args[1]).doubleValue(), ((Number)args[2]).doubleValue(), ((Number)args[3]).doubleValue() );
    }
    public void setInterpolation(Object xInterpolation, Object yInterpolation, Object interpolateZ) { // void
        Object [] args = new Object[] {xInterpolation, yInterpolation, interpolateZ};
        // The first two slots are narrowed to int and the third must be a Boolean, matching the
        // code letters i, i, z.
        CFUtil.translate("setInterpolation", args, "iiz");
        self.setInterpolation( ((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Boolean)args[2]).booleanValue() );
    }
    public void setInterpolation(Object horizontalInterpolation, Object verticalInterpolation) { // void
        Object [] args = new Object[] {horizontalInterpolation, verticalInterpolation};
        CFUtil.translate("setInterpolation", args, "ii");
        // Interpolation takes one, two or three arguments. Only the three-argument form carries
        // the z flag.
        self.setInterpolation( ((Number)args[0]).intValue(), ((Number)args[1]).intValue() );
    }
    public void setInterpolation(Object interpolation) { // void
        Object [] args = new Object[] {interpolation};
        CFUtil.translate("setInterpolation", args, "i");
        self.setInterpolation( ((Number)args[0]).intValue() );
    }
    public void setSurfaceDataGrid(Object horizontalDensity, Object verticalDensity) { // void
        Object [] args = new Object[] {horizontalDensity, verticalDensity};
        // With two arguments the horizontal density comes first; the one-argument form below
        // passes a single density.
        CFUtil.translate("setSurfaceDataGrid", args, "ii");
        self.setSurfaceDataGrid( ((Number)args[0]).intValue(), ((Number)args[1]).intValue() );
    }
    public void setSurfaceDataGrid(Object density) { // void
        Object [] args = new Object[] {density};
        CFUtil.translate("setSurfaceDataGrid", args, "i");
        self.setSurfaceDataGrid( ((Number)args[0]).intValue() );
    }

};
