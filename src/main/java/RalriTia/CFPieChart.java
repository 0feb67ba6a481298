/*
 * Wraps a PieChart so that callers passing untyped Object arguments can drive it. Each public
 * method packs its arguments into an array and has CFUtil convert them against a signature string.
 * It then casts each slot to the type that string names and forwards the call to the PieChart
 * method of the same name. The signature letters line up with the casts that follow: i with
 * Number.intValue, d with doubleValue, D with double[], z with Boolean, s with String and S with
 * String[]. The chart is stored in self by init, which also hands it to CFBaseChart, and methods
 * returning chart parts wrap them in new CFTextBox or CFSector objects.
 */
package RalriTia;

public class CFPieChart extends CFBaseChart
{
    /**
     * The chart every forwarding method calls; it stays null until init runs, so any forwarded
     * call made on a wrapper from the no-argument constructor before init throws
     * NullPointerException.
     */
    PieChart self;
    
    CFPieChart(PieChart chart)
    {
        init(chart);
    }
    
    void init(PieChart chart)
    {
        // self is assigned before super.init so that, if the base init calls the overridden
        // getJavaObj, that call already returns the chart rather than null.
        self = chart;
        super.init(chart);
    }
    
    public Object getJavaObj()
    {
        // Returns the same PieChart instance held in self, typed as Object, for code that needs
        // the underlying chart rather than this wrapper.
        return self;
    }

    /**
     * Leaves self null; code in this package that uses this constructor must call init before any
     * other method.
     */
    CFPieChart()
    {
    }
    
    /**
     * The constructor overloads differ only in arity: all arguments are converted as ints ("ii" up
     * to "iiiii") and passed to the PieChart constructor taking that many ints, so a
     * three-argument call reaches the three-int PieChart constructor.
     */
    public CFPieChart(Object arg0, Object arg1)
    {
        Object args[] = { arg0, arg1 };
        // translate gets the args array itself, and the casts on the next line read the converted
        // slots back out of that same array, so they depend on translate having left each slot as
        // a Number.
        CFUtil.translate("RalriTia.PieChart", args, "ii");
        init(new PieChart(((Number)(args[0])).intValue(), ((Number)(args[1])).intValue()));
    }
    
    public CFPieChart(Object arg0, Object arg1, Object arg2)
    {
        Object args[] = { arg0, arg1, arg2 };
        CFUtil.translate("RalriTia.PieChart", args, "iii");
        init(new PieChart(((Number)(args[0])).intValue(), ((Number)(args[1])).intValue(), ((Number)(args[2])).intValue()));
    }
    
    public CFPieChart(Object arg0, Object arg1, Object arg2, Object arg3)
    {
        Object args[] = { arg0, arg1, arg2, arg3 };
        CFUtil.translate("RalriTia.PieChart", args, "iiii");
        init(new PieChart(((Number)(args[0])).intValue(), ((Number)(args[1])).intValue(), ((Number)(args[2])).intValue(), ((Number)(args[3])).intValue()));
    }
    
    public CFPieChart(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4)
    {
        Object args[] = { arg0, arg1, arg2, arg3, arg4 };
        CFUtil.translate("RalriTia.PieChart", args, "iiiii");
        init(new PieChart(((Number)(args[0])).intValue(), ((Number)(args[1])).intValue(), ((Number)(args[2])).intValue(), ((Number)(args[3])).intValue(), ((Number)(args[4])).intValue()));
    }
    
    /**
     * Each setLabelLayout overload forwards one to four ints; if a slot held a Double such as 2.7,
     * Number.intValue would pass 2, dropping the fraction.
     */
    public void setLabelLayout(Object arg0)
    {
        Object args[] = { arg0 };
        CFUtil.translate("setLabelLayout", args, "i");
        self.setLabelLayout(((Number)(args[0])).intValue());
    }
    
    public void setLabelLayout(Object arg0, Object arg1)
    {
        Object args[] = { arg0, arg1 };
        CFUtil.translate("setLabelLayout", args, "ii");
        self.setLabelLayout(((Number)(args[0])).intValue(), ((Number)(args[1])).intValue());
    }
    
    public void setLabelLayout(Object arg0, Object arg1, Object arg2)
    {
        Object args[] = { arg0, arg1, arg2 };
        CFUtil.translate("setLabelLayout", args, "iii");
        self.setLabelLayout(((Number)(args[0])).intValue(), ((Number)(args[1])).intValue(), ((Number)(args[2])).intValue());
    }
    
    public void setLabelLayout(Object arg0, Object arg1, Object arg2, Object arg3)
    {
        Object args[] = { arg0, arg1, arg2, arg3 };
        CFUtil.translate("setLabelLayout", args, "iiii");
        self.setLabelLayout(((Number)(args[0])).intValue(), ((Number)(args[1])).intValue(), ((Number)(args[2])).intValue(), ((Number)(args[3])).intValue());
    }
    
    /**
     * D marks a slot cast straight to double[], so the first argument must end up as a double
     * array after translate; the longer overloads add a double and then a Boolean.
     */
    public void set3D2(Object arg0)
    {
        Object args[] = { arg0 };
        CFUtil.translate("set3D2", args, "D");
        self.set3D2((double[])(args[0]));
    }
    
    public void set3D2(Object arg0, Object arg1)
    {
        Object args[] = { arg0, arg1 };
        CFUtil.translate("set3D2", args, "Dd");
        self.set3D2((double[])(args[0]), ((Number)(args[1])).doubleValue());
    }
    
    public void set3D2(Object arg0, Object arg1, Object arg2)
    {
        Object args[] = { arg0, arg1, arg2 };
        CFUtil.translate("set3D2", args, "Ddz");
        self.set3D2((double[])(args[0]), ((Number)(args[1])).doubleValue(), ((Boolean)(args[2])).booleanValue());
    }
    
    public void set3D()
    {
        self.set3D();
    }
    
    /**
     * Picks the PieChart overload at run time rather than by Java types: the int form is tried
     * first, then the double[] form. For an array argument the i attempt fails, its message is
     * kept in errs, and the D attempt succeeds, calling set3D(double[]).
     */
    public void set3D(Object arg0)
    {
        Object args[] = { arg0 };
        String errs = "", err;
        // translateNoThrow reports success by returning null and failure by returning an error
        // string instead of throwing, which lets the next signature be tried.
        if ((err = CFUtil.translateNoThrow(args, "i")) == null)
        {
            self.set3D(((Number)(args[0])).intValue());
            return;
        }
        errs += err;
        if ((err = CFUtil.translateNoThrow(args, "D")) == null)
        {
            self.set3D((double[])(args[0]));
            return;
        }
        errs += err;
        // Reached only when every signature failed; errs then holds the messages of both attempts,
        // in the order tried, for the thrown exception.
        throw CFUtil.makeException("set3D", errs);
    }
    
    /**
     * Same trial scheme for two arguments: "id" (int and double) is tried before "Dd" (array and
     * double), and only the first signature that converts is called.
     */
    public void set3D(Object arg0, Object arg1)
    {
        Object args[] = { arg0, arg1 };
        String errs = "", err;
        if ((err = CFUtil.translateNoThrow(args, "id")) == null)
        {
            self.set3D(((Number)(args[0])).intValue(), ((Number)(args[1])).doubleValue());
            return;
        }
        errs += err;
        if ((err = CFUtil.translateNoThrow(args, "Dd")) == null)
        {
            self.set3D((double[])(args[0]), ((Number)(args[1])).doubleValue());
            return;
        }
        errs += err;
        throw CFUtil.makeException("set3D", errs);
    }
    
    public void set3D(Object arg0, Object arg1, Object arg2)
    {
        Object args[] = { arg0, arg1, arg2 };
        String errs = "", err;
        // With three arguments the array form "Ddz" is tried before the int form "idz", the
        // reverse of the one- and two-argument overloads; this order decides which PieChart method
        // runs when both signatures would accept the arguments.
        if ((err = CFUtil.translateNoThrow(args, "Ddz")) == null)
        {
            self.set3D((double[])(args[0]), ((Number)(args[1])).doubleValue(), ((Boolean)(args[2])).booleanValue());
            return;
        }
        errs += err;
        if ((err = CFUtil.translateNoThrow(args, "idz")) == null)
        {
            self.set3D(((Number)(args[0])).intValue(), ((Number)(args[1])).doubleValue(), ((Boolean)(args[2])).booleanValue());
            return;
        }
        errs += err;
        throw CFUtil.makeException("set3D", errs);
    }
    
    /**
     * The angle is passed as a double; the two-argument form adds a Boolean cast from the z slot.
     */
    public void setStartAngle(Object arg0)
    {
        Object args[] = { arg0 };
        CFUtil.translate("setStartAngle", args, "d");
        self.setStartAngle(((Number)(args[0])).doubleValue());
    }
    
    public void setStartAngle(Object arg0, Object arg1)
    {
        Object args[] = { arg0, arg1 };
        CFUtil.translate("setStartAngle", args, "dz");
        self.setStartAngle(((Number)(args[0])).doubleValue(), ((Boolean)(args[1])).booleanValue());
    }
    
    public void setData(Object arg0)
    {
        Object args[] = { arg0 };
        CFUtil.translate("setData", args, "D");
        self.setData((double[])(args[0]));
    }
    
    /**
     * The second slot is cast to String[] after translate, so it is passed on alongside the
     * double[] values as an array of strings.
     */
    public void setData(Object arg0, Object arg1)
    {
        Object args[] = { arg0, arg1 };
        CFUtil.translate("setData", args, "DS");
        self.setData((double[])(args[0]), (String[])(args[1]));
    }
    
    public void setJoinLine(Object arg0)
    {
        Object args[] = { arg0 };
        CFUtil.translate("setJoinLine", args, "i");
        self.setJoinLine(((Number)(args[0])).intValue());
    }
    
    public void setJoinLine(Object arg0, Object arg1)
    {
        Object args[] = { arg0, arg1 };
        CFUtil.translate("setJoinLine", args, "ii");
        self.setJoinLine(((Number)(args[0])).intValue(), ((Number)(args[1])).intValue());
    }
    
    public void setLineColor(Object arg0)
    {
        Object args[] = { arg0 };
        CFUtil.translate("setLineColor", args, "i");
        self.setLineColor(((Number)(args[0])).intValue());
    }
    
    public void setLineColor(Object arg0, Object arg1)
    {
        Object args[] = { arg0, arg1 };
        CFUtil.translate("setLineColor", args, "ii");
        self.setLineColor(((Number)(args[0])).intValue(), ((Number)(args[1])).intValue());
    }
    
    public void setExplode()
    {
        self.setExplode();
    }
    
    public void setExplode(Object arg0)
    {
        Object args[] = { arg0 };
        CFUtil.translate("setExplode", args, "i");
        self.setExplode(((Number)(args[0])).intValue());
    }
    
    public void setExplode(Object arg0, Object arg1)
    {
        Object args[] = { arg0, arg1 };
        CFUtil.translate("setExplode", args, "ii");
        self.setExplode(((Number)(args[0])).intValue(), ((Number)(args[1])).intValue());
    }
    
    /**
     * Each setLabelStyle call wraps the TextBox returned by PieChart in a new CFTextBox, so two
     * calls yield two distinct wrapper objects even if the chart returns the same box.
     */
    public CFTextBox setLabelStyle()
    {
        return new CFTextBox(self.setLabelStyle());
    }
    
    public CFTextBox setLabelStyle(Object arg0)
    {
        Object args[] = { arg0 };
        CFUtil.translate("setLabelStyle", args, "s");
        return new CFTextBox(self.setLabelStyle((String)(args[0])));
    }
    
    public CFTextBox setLabelStyle(Object arg0, Object arg1)
    {
        Object args[] = { arg0, arg1 };
        CFUtil.translate("setLabelStyle", args, "sd");
        return new CFTextBox(self.setLabelStyle((String)(args[0]), ((Number)(args[1])).doubleValue()));
    }
    
    public CFTextBox setLabelStyle(Object arg0, Object arg1, Object arg2)
    {
        Object args[] = { arg0, arg1, arg2 };
        CFUtil.translate("setLabelStyle", args, "sdi");
        return new CFTextBox(self.setLabelStyle((String)(args[0]), ((Number)(args[1])).doubleValue(), ((Number)(args[2])).intValue()));
    }
    
    /**
     * getSector and sector follow the same path: one int index is converted and the result is
     * wrapped in a new CFSector on every call.
     */
    public CFSector getSector(Object arg0)
    {
        Object args[] = { arg0 };
        CFUtil.translate("getSector", args, "i");
        return new CFSector(self.getSector(((Number)(args[0])).intValue()));
    }
    
    public void setExplodeGroup(Object arg0, Object arg1)
    {
        Object args[] = { arg0, arg1 };
        CFUtil.translate("setExplodeGroup", args, "ii");
        self.setExplodeGroup(((Number)(args[0])).intValue(), ((Number)(args[1])).intValue());
    }
    
    public void setExplodeGroup(Object arg0, Object arg1, Object arg2)
    {
        Object args[] = { arg0, arg1, arg2 };
        CFUtil.translate("setExplodeGroup", args, "iii");
        self.setExplodeGroup(((Number)(args[0])).intValue(), ((Number)(args[1])).intValue(), ((Number)(args[2])).intValue());
    }
    
    public CFSector sector(Object arg0)
    {
        Object args[] = { arg0 };
        CFUtil.translate("sector", args, "i");
        return new CFSector(self.sector(((Number)(args[0])).intValue()));
    }
    
    public void setLabelPos(Object arg0)
    {
        Object args[] = { arg0 };
        CFUtil.translate("setLabelPos", args, "i");
        self.setLabelPos(((Number)(args[0])).intValue());
    }
    
    public void setLabelPos(Object arg0, Object arg1)
    {
        Object args[] = { arg0, arg1 };
        CFUtil.translate("setLabelPos", args, "ii");
        self.setLabelPos(((Number)(args[0])).intValue(), ((Number)(args[1])).intValue());
    }
    
    /**
     * All three values must convert as ints; unlike most setters here, this method has no shorter
     * overload.
     */
    public void setPieSize(Object arg0, Object arg1, Object arg2)
    {
        Object args[] = { arg0, arg1, arg2 };
        CFUtil.translate("setPieSize", args, "iii");
        self.setPieSize(((Number)(args[0])).intValue(), ((Number)(args[1])).intValue(), ((Number)(args[2])).intValue());
    }
    
    public void setSectorStyle(Object arg0)
    {
        Object args[] = { arg0 };
        CFUtil.translate("setSectorStyle", args, "i");
        self.setSectorStyle(((Number)(args[0])).intValue());
    }
    
    public void setSectorStyle(Object arg0, Object arg1)
    {
        Object args[] = { arg0, arg1 };
        CFUtil.translate("setSectorStyle", args, "ii");
        self.setSectorStyle(((Number)(args[0])).intValue(), ((Number)(args[1])).intValue());
    }
    
    public void setSectorStyle(Object arg0, Object arg1, Object arg2)
    {
        Object args[] = { arg0, arg1, arg2 };
        CFUtil.translate("setSectorStyle", args, "iii");
        self.setSectorStyle(((Number)(args[0])).intValue(), ((Number)(args[1])).intValue(), ((Number)(args[2])).intValue());
    }
    
    public void setLabelFormat(Object arg0)
    {
        Object args[] = { arg0 };
        CFUtil.translate("setLabelFormat", args, "s");
        self.setLabelFormat((String)(args[0]));
    }
    
    /**
     * Takes exactly four ints, converted and forwarded in the order given.
     */
    public void setDonutSize(Object arg0, Object arg1, Object arg2, Object arg3)
    {
        Object args[] = { arg0, arg1, arg2, arg3 };
        CFUtil.translate("setDonutSize", args, "iiii");
        self.setDonutSize(((Number)(args[0])).intValue(), ((Number)(args[1])).intValue(), ((Number)(args[2])).intValue(), ((Number)(args[3])).intValue());
    }
}
