/*
 * Exposes a Sector through Object-typed methods. Each call puts its arguments in an array, runs it
 * through CFUtil.translate with a type-code string, casts each slot by position and calls the
 * Sector method of the same name. The label-style calls return a new CFTextBox around the TextBox
 * that Sector hands back, so further text settings act on that box. The four coordinate getters
 * replace a null result with an empty string, so their callers always get a String.
 */
package RalriTia;

public class CFSector { 

    /**
     * Target of every forwarded call. It is null after the no-argument constructor until init
     * runs, and calls made before then throw NullPointerException.
     */
    Sector self;

    /**
     * Package-private, so only code in this package can wrap an existing Sector this way.
     */
    CFSector(Sector arg) {
        init(arg);
    }

    void init(Sector arg) {
        self = arg;
    }
	
	public Object getJavaObj() {
		return self;
	}	

    CFSector(){}

    public void setLabelLayout(Object layoutPolicy) { // void
        Object [] args = new Object[] {layoutPolicy};
        // Code "i" means the one slot is cast to Number and narrowed to int, so 2.9 would reach
        // Sector as 2.
        CFUtil.translate("setLabelLayout", args, "i");
        self.setLabelLayout( ((Number)args[0]).intValue() );
    }
    public void setLabelLayout(Object layoutPolicy, Object labelGap) { // void
        Object [] args = new Object[] {layoutPolicy, labelGap};
        CFUtil.translate("setLabelLayout", args, "ii");
        self.setLabelLayout( ((Number)args[0]).intValue(), ((Number)args[1]).intValue() );
    }
    /**
     * setColor takes one, two or three arguments, all ints, and Java chooses the overload by
     * argument count alone since every parameter is Object.
     */
    public void setColor(Object topFace, Object borderColor) { // void
        Object [] args = new Object[] {topFace, borderColor};
        CFUtil.translate("setColor", args, "ii");
        self.setColor( ((Number)args[0]).intValue(), ((Number)args[1]).intValue() );
    }
    public void setColor(Object topFace, Object borderColor, Object sideColor) { // void
        Object [] args = new Object[] {topFace, borderColor, sideColor};
        CFUtil.translate("setColor", args, "iii");
        self.setColor( ((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue() );
    }
    public void setColor(Object color) { // void
        Object [] args = new Object[] {color};
        CFUtil.translate("setColor", args, "i");
        self.setColor( ((Number)args[0]).intValue() );
    }
    public void setJoinLine(Object lineColor, Object lineWidth) { // void
        Object [] args = new Object[] {lineColor, lineWidth};
        CFUtil.translate("setJoinLine", args, "ii");
        self.setJoinLine( ((Number)args[0]).intValue(), ((Number)args[1]).intValue() );
    }
    /**
     * Each call builds a fresh CFTextBox. Two calls give two distinct wrappers, so comparing them
     * with == is false even if Sector returned the same TextBox both times.
     */
    public CFTextBox setLabelStyle() { // RalriTia.TextBox
        return new CFTextBox( self.setLabelStyle() );
    }
    public CFTextBox setLabelStyle(Object fontName) { // RalriTia.TextBox
        Object [] args = new Object[] {fontName};
        CFUtil.translate("setLabelStyle", args, "s");
        return new CFTextBox( self.setLabelStyle( (String)args[0] ) );
    }
    public CFTextBox setLabelStyle(Object fontName, Object fontSize) { // RalriTia.TextBox
        Object [] args = new Object[] {fontName, fontSize};
        // fontSize is read as a double, so a fractional size such as 10.5 keeps its fraction,
        // while fontName must be a String after translate.
        CFUtil.translate("setLabelStyle", args, "sd");
        return new CFTextBox( self.setLabelStyle( (String)args[0], ((Number)args[1]).doubleValue() ) );
    }
    public CFTextBox setLabelStyle(Object fontName, Object fontSize, Object fontColor) { // RalriTia.TextBox
        Object [] args = new Object[] {fontName, fontSize, fontColor};
        CFUtil.translate("setLabelStyle", args, "sdi");
        // The third slot, fontColor, is narrowed to int, unlike the double font size before it.
        return new CFTextBox( self.setLabelStyle( (String)args[0], ((Number)args[1]).doubleValue(), ((Number)args[2]).intValue() ) );
    }
    public void setStyle(Object topFace, Object border, Object sideFace) { // void
        Object [] args = new Object[] {topFace, border, sideFace};
        CFUtil.translate("setStyle", args, "iii");
        self.setStyle( ((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue() );
    }
    public void setStyle(Object style, Object border) { // void
        Object [] args = new Object[] {style, border};
        CFUtil.translate("setStyle", args, "ii");
        self.setStyle( ((Number)args[0]).intValue(), ((Number)args[1]).intValue() );
    }
    public void setStyle(Object style) { // void
        Object [] args = new Object[] {style};
        CFUtil.translate("setStyle", args, "i");
        self.setStyle( ((Number)args[0]).intValue() );
    }
    public void setJoinLine(Object lineColor) { // void
        Object [] args = new Object[] {lineColor};
        CFUtil.translate("setJoinLine", args, "i");
        self.setJoinLine( ((Number)args[0]).intValue() );
    }
    /**
     * No translate step is needed because there are no arguments to convert.
     */
    public void setExplode() { // void
        self.setExplode(  );
    }
    public void setExplode(Object distance) { // void
        Object [] args = new Object[] {distance};
        CFUtil.translate("setExplode", args, "i");
        self.setExplode( ((Number)args[0]).intValue() );
    }
    public String getLabelCoor(Object length, Object labelWidth) { // java.lang.String
        Object [] args = new Object[] {length, labelWidth};
        CFUtil.translate("getLabelCoor", args, "ii");
        String result = self.getLabelCoor( ((Number)args[0]).intValue(), ((Number)args[1]).intValue() );
        // A null from Sector becomes "", so a caller cannot tell a null coordinate string from an
        // empty one.
        return null == result ? "" : result;
    }
    public String getLabelCoor() { // java.lang.String
        String result = self.getLabelCoor(  );
        return null == result ? "" : result;
    }
    public String getImageCoor(Object offsetX, Object offsetY) { // java.lang.String
        Object [] args = new Object[] {offsetX, offsetY};
        CFUtil.translate("getImageCoor", args, "ii");
        // The two offsets are ints passed in x, y order. The no-argument form below leaves the
        // offsets to Sector.
        String result = self.getImageCoor( ((Number)args[0]).intValue(), ((Number)args[1]).intValue() );
        return null == result ? "" : result;
    }
    public String getImageCoor() { // java.lang.String
        String result = self.getImageCoor(  );
        return null == result ? "" : result;
    }
    public void setLabelPos(Object labelPos) { // void
        Object [] args = new Object[] {labelPos};
        CFUtil.translate("setLabelPos", args, "i");
        self.setLabelPos( ((Number)args[0]).intValue() );
    }
    public void setLabelPos(Object labelPos, Object radialOffset) { // void
        Object [] args = new Object[] {labelPos, radialOffset};
        CFUtil.translate("setLabelPos", args, "ii");
        // radialOffset is read as int, so a fractional offset is truncated toward zero before it
        // reaches Sector.
        self.setLabelPos( ((Number)args[0]).intValue(), ((Number)args[1]).intValue() );
    }
    public void setLabelFormat(Object formatString) { // void
        Object [] args = new Object[] {formatString};
        CFUtil.translate("setLabelFormat", args, "s");
        // The cast throws ClassCastException if the slot holds anything but a String after
        // translate; a null slot passes the cast and reaches Sector as null.
        self.setLabelFormat( (String)args[0] );
    }
};
