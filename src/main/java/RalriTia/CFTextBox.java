/*
 * Exposes a TextBox through Object-typed methods built on CFBox, so inherited box calls and the
 * text calls here share one TextBox. Each setter sends its arguments through CFUtil.translate with
 * a type-code string, casts each slot by position and forwards them to the TextBox method of the
 * same name, and none returns a value. The sector wrapper's label-style calls produce instances of
 * this class by wrapping the TextBox that Sector returns.
 */
package RalriTia;

public class CFTextBox extends CFBox { 

    /**
     * The TextBox that every text setter forwards to. It is null after the no-argument constructor
     * until init runs.
     */
    TextBox self;

    CFTextBox(TextBox arg) {
        init(arg);
    }

    /**
     * Stores the box here, then passes it to the parent's init so the inherited box methods act on
     * the same object.
     */
    void init(TextBox arg) {
        self = arg;
        super.init(arg);
    }
	
	public Object getJavaObj() {
		return self;
	}	

    CFTextBox(){}

    public void setWidth(Object textWidth) { // void
        Object [] args = new Object[] {textWidth};
        CFUtil.translate("setWidth", args, "i");
        self.setWidth( ((Number)args[0]).intValue() );
    }
    public void setMargin2(Object leftX, Object rightX, Object topY, Object bottomY) { // void
        Object [] args = new Object[] {leftX, rightX, topY, bottomY};
        // setMargin2 and the four-argument setMargin share the "iiii" shape but forward to
        // different TextBox methods, with all four values narrowed to int.
        CFUtil.translate("setMargin2", args, "iiii");
        self.setMargin2( ((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue(), ((Number)args[3]).intValue() );
    }
    public void setAlignment(Object alignment) { // void
        Object [] args = new Object[] {alignment};
        CFUtil.translate("setAlignment", args, "i");
        self.setAlignment( ((Number)args[0]).intValue() );
    }
    public void setTruncate(Object maxWidth) { // void
        Object [] args = new Object[] {maxWidth};
        CFUtil.translate("setTruncate", args, "i");
        self.setTruncate( ((Number)args[0]).intValue() );
    }
    public void setTruncate(Object maxWidth, Object options) { // void
        Object [] args = new Object[] {maxWidth, options};
        // maxWidth and options are both narrowed to int. The one-argument form leaves options to
        // TextBox.
        CFUtil.translate("setTruncate", args, "ii");
        self.setTruncate( ((Number)args[0]).intValue(), ((Number)args[1]).intValue() );
    }
    public void setMargin(Object margin) { // void
        Object [] args = new Object[] {margin};
        CFUtil.translate("setMargin", args, "i");
        self.setMargin( ((Number)args[0]).intValue() );
    }
    public void setMargin(Object marginLeft, Object marginRight, Object marginTop, Object marginBottom) { // void
        Object [] args = new Object[] {marginLeft, marginRight, marginTop, marginBottom};
        CFUtil.translate("setMargin", args, "iiii");
        // The four margins are passed in left, right, top, bottom order, while the one-argument
        // form passes a single margin.
        self.setMargin( ((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue(), ((Number)args[3]).intValue() );
    }
    public void setHeight(Object textHeight) { // void
        Object [] args = new Object[] {textHeight};
        CFUtil.translate("setHeight", args, "i");
        self.setHeight( ((Number)args[0]).intValue() );
    }
    public void setFontSize(Object fontSize) { // void
        Object [] args = new Object[] {fontSize};
        CFUtil.translate("setFontSize", args, "d");
        self.setFontSize( ((Number)args[0]).doubleValue() );
    }
    public void setFontSize(Object fontHeight, Object fontWidth) { // void
        Object [] args = new Object[] {fontHeight, fontWidth};
        CFUtil.translate("setFontSize", args, "dd");
        // Both sizes stay doubles, with height first and width second.
        self.setFontSize( ((Number)args[0]).doubleValue(), ((Number)args[1]).doubleValue() );
    }
    public void setFontColor(Object color) { // void
        Object [] args = new Object[] {color};
        CFUtil.translate("setFontColor", args, "i");
        self.setFontColor( ((Number)args[0]).intValue() );
    }
    public void setFontStyle(Object fontName, Object fontIndex) { // void
        Object [] args = new Object[] {fontName, fontIndex};
        CFUtil.translate("setFontStyle", args, "si");
        // fontName must be a String after translate, and fontIndex is narrowed to int.
        self.setFontStyle( (String)args[0], ((Number)args[1]).intValue() );
    }
    public void setFontStyle(Object fontName) { // void
        Object [] args = new Object[] {fontName};
        CFUtil.translate("setFontStyle", args, "s");
        self.setFontStyle( (String)args[0] );
    }
    public void setFontAngle(Object orientation, Object vertical) { // void
        Object [] args = new Object[] {orientation, vertical};
        CFUtil.translate("setFontAngle", args, "dz");
        // orientation keeps its fraction as a double, and vertical must be a Boolean, or the cast
        // throws ClassCastException.
        self.setFontAngle( ((Number)args[0]).doubleValue(), ((Boolean)args[1]).booleanValue() );
    }
    public void setFontAngle(Object orientation) { // void
        Object [] args = new Object[] {orientation};
        CFUtil.translate("setFontAngle", args, "d");
        self.setFontAngle( ((Number)args[0]).doubleValue() );
    }
    public void setText(Object text) { // void
        Object [] args = new Object[] {text};
        CFUtil.translate("setText", args, "s");
        // A null slot passes the String cast and is forwarded as null.
        self.setText( (String)args[0] );
    }
    public void setMaxWidth(Object maxWidth) { // void
        Object [] args = new Object[] {maxWidth};
        CFUtil.translate("setMaxWidth", args, "i");
        self.setMaxWidth( ((Number)args[0]).intValue() );
    }

};
