/*
 * Wraps a PlotArea for callers that pass untyped Object arguments. The setters pack their
 * arguments into an array, let CFUtil.translate convert them against a signature string, then cast
 * each slot and forward to the PlotArea method of the same name, while the getters return the
 * PlotArea's ints directly. The signature letters match the casts that follow: z for Boolean, i
 * for Number.intValue, s for String, and an o-prefixed, semicolon-terminated class name such as
 * oRalriTia.Layer; for a slot cast to that class. Unlike CFPieChart there is no base class, so
 * init only stores the PlotArea in self.
 */
package RalriTia;

public class CFPlotArea
{
    /**
     * The PlotArea all calls forward to; null until init runs, so any method called before then
     * throws NullPointerException.
     */
    PlotArea self;
    
    CFPlotArea(PlotArea plotarea)
    {
        init(plotarea);
    }
    
    void init(PlotArea plotarea)
    {
        self = plotarea;
    }
    
    public Object getJavaObj()
    {
        return self;
    }

    /**
     * Leaves self null; code in this package must call init before using the wrapper.
     */
    CFPlotArea()
    {
    }
    
    /**
     * The coordinate and size getters query self on every call, and nothing is cached in the
     * wrapper, so they reflect the PlotArea's current state.
     */
    public int getBottomY()
    {
        return self.getBottomY();
    }
    
    public int getLeftX()
    {
        return self.getLeftX();
    }
    
    public int getWidth()
    {
        return self.getWidth();
    }
    
    /**
     * The z in the signature puts a Boolean in the first slot; the remaining slots become ints,
     * two here and three in the four-argument overload.
     */
    public void setAltBgColor(Object arg0, Object arg1, Object arg2)
    {
        Object args[] = { arg0, arg1, arg2 };
        CFUtil.translate("setAltBgColor", args, "zii");
        self.setAltBgColor(((Boolean)(args[0])).booleanValue(), ((Number)(args[1])).intValue(), ((Number)(args[2])).intValue());
    }
    
    public void setAltBgColor(Object arg0, Object arg1, Object arg2, Object arg3)
    {
        Object args[] = { arg0, arg1, arg2, arg3 };
        CFUtil.translate("setAltBgColor", args, "ziii");
        self.setAltBgColor(((Boolean)(args[0])).booleanValue(), ((Number)(args[1])).intValue(), ((Number)(args[2])).intValue(), ((Number)(args[3])).intValue());
    }
    
    public void moveGridBefore()
    {
        self.moveGridBefore();
    }
    
    /**
     * The o-prefixed signature names the Layer class, and the cast that follows requires translate
     * to leave a Layer in the slot; the no-argument overload calls moveGridBefore with no layer
     * argument.
     */
    public void moveGridBefore(Object arg0)
    {
        Object args[] = { arg0 };
        CFUtil.translate("moveGridBefore", args, "oRalriTia.Layer;");
        self.moveGridBefore((Layer)(args[0]));
    }
    
    /**
     * setGridColor overloads pass one to four ints in the order given; the overload is chosen by
     * argument count alone.
     */
    public void setGridColor(Object arg0)
    {
        Object args[] = { arg0 };
        CFUtil.translate("setGridColor", args, "i");
        self.setGridColor(((Number)(args[0])).intValue());
    }
    
    public void setGridColor(Object arg0, Object arg1)
    {
        Object args[] = { arg0, arg1 };
        CFUtil.translate("setGridColor", args, "ii");
        self.setGridColor(((Number)(args[0])).intValue(), ((Number)(args[1])).intValue());
    }
    
    public void setGridColor(Object arg0, Object arg1, Object arg2)
    {
        Object args[] = { arg0, arg1, arg2 };
        CFUtil.translate("setGridColor", args, "iii");
        self.setGridColor(((Number)(args[0])).intValue(), ((Number)(args[1])).intValue(), ((Number)(args[2])).intValue());
    }
    
    public void setGridColor(Object arg0, Object arg1, Object arg2, Object arg3)
    {
        Object args[] = { arg0, arg1, arg2, arg3 };
        CFUtil.translate("setGridColor", args, "iiii");
        self.setGridColor(((Number)(args[0])).intValue(), ((Number)(args[1])).intValue(), ((Number)(args[2])).intValue(), ((Number)(args[3])).intValue());
    }
    
    public void setBackground(Object arg0)
    {
        Object args[] = { arg0 };
        CFUtil.translate("setBackground", args, "i");
        self.setBackground(((Number)(args[0])).intValue());
    }
    
    public void setBackground(Object arg0, Object arg1)
    {
        Object args[] = { arg0, arg1 };
        CFUtil.translate("setBackground", args, "ii");
        self.setBackground(((Number)(args[0])).intValue(), ((Number)(args[1])).intValue());
    }
    
    public void setBackground(Object arg0, Object arg1, Object arg2)
    {
        Object args[] = { arg0, arg1, arg2 };
        CFUtil.translate("setBackground", args, "iii");
        self.setBackground(((Number)(args[0])).intValue(), ((Number)(args[1])).intValue(), ((Number)(args[2])).intValue());
    }
    
    /**
     * The s signature makes the first slot a String; the two-argument form adds an int.
     */
    public void setBackground2(Object arg0)
    {
        Object args[] = { arg0 };
        CFUtil.translate("setBackground2", args, "s");
        self.setBackground2((String)(args[0]));
    }
    
    public void setBackground2(Object arg0, Object arg1)
    {
        Object args[] = { arg0, arg1 };
        CFUtil.translate("setBackground2", args, "si");
        self.setBackground2((String)(args[0]), ((Number)(args[1])).intValue());
    }
    
    /**
     * Both overloads take only ints, four or five; a call with fewer than four arguments matches
     * no overload.
     */
    public void set4QBgColor(Object arg0, Object arg1, Object arg2, Object arg3)
    {
        Object args[] = { arg0, arg1, arg2, arg3 };
        CFUtil.translate("set4QBgColor", args, "iiii");
        self.set4QBgColor(((Number)(args[0])).intValue(), ((Number)(args[1])).intValue(), ((Number)(args[2])).intValue(), ((Number)(args[3])).intValue());
    }
    
    public void set4QBgColor(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4)
    {
        Object args[] = { arg0, arg1, arg2, arg3, arg4 };
        CFUtil.translate("set4QBgColor", args, "iiiii");
        self.set4QBgColor(((Number)(args[0])).intValue(), ((Number)(args[1])).intValue(), ((Number)(args[2])).intValue(), ((Number)(args[3])).intValue(), ((Number)(args[4])).intValue());
    }
    
    public int getTopY()
    {
        return self.getTopY();
    }
    
    /**
     * The signature is two o-entries back to back, each ended by a semicolon, so both slots are
     * checked against the Axis class before being cast.
     */
    public void setGridAxis(Object arg0, Object arg1)
    {
        Object args[] = { arg0, arg1 };
        CFUtil.translate("setGridAxis", args, "oRalriTia.Axis;oRalriTia.Axis;");
        self.setGridAxis((Axis)(args[0]), (Axis)(args[1]));
    }
    
    public int getRightX()
    {
        return self.getRightX();
    }
    
    /**
     * Mirrors setGridColor: one to four ints, each converted by intValue after translate.
     */
    public void setGridWidth(Object arg0)
    {
        Object args[] = { arg0 };
        CFUtil.translate("setGridWidth", args, "i");
        self.setGridWidth(((Number)(args[0])).intValue());
    }
    
    public void setGridWidth(Object arg0, Object arg1)
    {
        Object args[] = { arg0, arg1 };
        CFUtil.translate("setGridWidth", args, "ii");
        self.setGridWidth(((Number)(args[0])).intValue(), ((Number)(args[1])).intValue());
    }
    
    public void setGridWidth(Object arg0, Object arg1, Object arg2)
    {
        Object args[] = { arg0, arg1, arg2 };
        CFUtil.translate("setGridWidth", args, "iii");
        self.setGridWidth(((Number)(args[0])).intValue(), ((Number)(args[1])).intValue(), ((Number)(args[2])).intValue());
    }
    
    public void setGridWidth(Object arg0, Object arg1, Object arg2, Object arg3)
    {
        Object args[] = { arg0, arg1, arg2, arg3 };
        CFUtil.translate("setGridWidth", args, "iiii");
        self.setGridWidth(((Number)(args[0])).intValue(), ((Number)(args[1])).intValue(), ((Number)(args[2])).intValue(), ((Number)(args[3])).intValue());
    }
    
    public int getHeight()
    {
        return self.getHeight();
    }
}
