/*
 * Adapts a Layer for callers that pass loosely typed values. Each method packs its arguments into
 * an Object array, hands the array and a type-code string to CFUtil, reads the slots back, casts
 * them to the types a Layer overload takes and forwards the call. The codes match the casts that
 * follow: d and i become a Number read as double or int, s a String, D a double array, S a String
 * array, z a Boolean, and an o code names a class. The wrapped layer must be set by the
 * one-argument constructor or by init before any forwarding method runs.
 */
package RalriTia;

/**
 *  Wraps a Layer, converting loosely typed arguments with CFUtil before 
 *  passing them on to the wrapped layer.
 */
public class CFLayer
{
    /**
     * The only state in the class. Every forwarding method calls through it, so after the
     * no-argument constructor it stays null until init runs, and any forwarding call made before
     * then throws a NullPointerException.
     */
    Layer self;
    
    /**
     * Routes through init so that both construction paths set the field in the same way.
     */
    CFLayer(Layer self) { init(self); }
    
    /**
     * Package-private, so code in this package can create an empty wrapper and attach a layer
     * later. Calling it again replaces the target of every later call, and the previous layer is
     * no longer reachable through this wrapper.
     */
    void init(Layer self) { this.self = self; }
    
    /**
     * Returns the wrapped Layer typed as Object, or null if init has not run yet.
     */
    public Object getJavaObj() { return self; }

    /**
     * Leaves self null; init must be called before any other method here is used.
     */
    CFLayer() { }

    /**
     * Each translated method follows this pattern. The parameter is reassigned from the array slot
     * after translate, so any value CFUtil stores in that slot is the one that gets cast. Code D
     * pairs with the double[] cast below, so slot 0 must end up as a double array, or the cast
     * throws ClassCastException.
     */
    public void addExtraField2(Object extraField) {
        Object[] _cd_func_p = new Object[]{extraField};
        CFUtil.translate("addExtraField2", _cd_func_p, "D");
        extraField = _cd_func_p[0];
        self.addExtraField2((double[])extraField);
    }
    /**
     * Code i pairs with the intValue call below. If the slot still holds a Double after
     * translation, intValue truncates it toward zero, so 2.9 would become 2.
     */
    public void setBorderColor(Object borderColor) {
        Object[] _cd_func_p = new Object[]{borderColor};
        CFUtil.translate("setBorderColor", _cd_func_p, "i");
        borderColor = _cd_func_p[0];
        self.setBorderColor(((java.lang.Number)borderColor).intValue());
    }
    /**
     * The two-argument form sends both colors as ints in the order given: line color first, then
     * edge color.
     */
    public void setBorderColor(Object lineColor, Object edgeColor) {
        Object[] _cd_func_p = new Object[]{lineColor, edgeColor};
        CFUtil.translate("setBorderColor", _cd_func_p, "ii");
        lineColor = _cd_func_p[0];
        edgeColor = _cd_func_p[1];
        self.setBorderColor(((java.lang.Number)lineColor).intValue(),
            ((java.lang.Number)edgeColor).intValue());
    }
    /**
     * Reduces the value to a double and returns the int that Layer.getYCoor computes for it. This
     * wrapper does no rounding or range check of its own.
     */
    public int getYCoor(Object value) {
        Object[] _cd_func_p = new Object[]{value};
        CFUtil.translate("getYCoor", _cd_func_p, "d");
        value = _cd_func_p[0];
        return self.getYCoor(((java.lang.Number)value).doubleValue());
    }
    /**
     * Picks one of two Layer overloads by trying conversions rather than testing instanceof. The
     * Axis signature is tried first and the boolean one second, both on the same array. For
     * example, if (5, someAxis) converts under the first code, the Axis overload runs. If the
     * first attempt returns a message but the second converts, the boolean overload runs instead.
     */
    public int getYCoor(Object dataPoint, Object axis) {
        Object[] _cd_func_p = new Object[]{dataPoint, axis};
        // Unlike translate, this call takes no method name and reports failure as a returned
        // message instead of throwing. That is what lets the method go on to a second signature.
        String axisError = CFUtil.translateNoThrow(_cd_func_p, "doRalriTia.Axis;");
        if (axisError == null) {
            dataPoint = _cd_func_p[0];
            axis = _cd_func_p[1];
            // The casts here depend on the "d" and "oRalriTia.Axis;" codes above. Slot 0 must
            // hold a Number and slot 1 an Axis, or a ClassCastException escapes instead of the
            // combined message below.
            return self.getYCoor(((java.lang.Number)dataPoint).doubleValue(),
                (Axis)axis);
        }
        // Runs only after the Axis attempt returned a message. It works on the same array, so it
        // sees the slots as the first attempt left them. Code z pairs with the Boolean cast below.
        String booleanError = CFUtil.translateNoThrow(_cd_func_p, "dz");
        if (booleanError == null) {
            dataPoint = _cd_func_p[0];
            axis = _cd_func_p[1];
            return self.getYCoor(((java.lang.Number)dataPoint).doubleValue(),
                ((java.lang.Boolean)axis).booleanValue());
        }
        // Reached only when both attempts returned messages, so neither string is null here. They
        // are joined in the order tried with no separator, and no call reaches the layer.
        throw CFUtil.makeException("getYCoor", axisError + booleanError);
    }

    /**
     * Code s pairs with the String cast. This wrapper passes the format text to Layer without
     * inspecting or changing it.
     */
    public void setAggregateLabelFormat(Object formatString) {
        Object[] _cd_func_p = new Object[]{formatString};
        CFUtil.translate("setAggregateLabelFormat", _cd_func_p, "s");
        formatString = _cd_func_p[0];
        self.setAggregateLabelFormat((String)formatString);
    }
    /**
     * Slot 0 must end up as a Layer rather than a CFLayer, because the cast is to Layer. A CFLayer
     * would have to be unwrapped first, for example with getJavaObj, unless CFUtil does it. The
     * second slot is read with intValue.
     */
    public void alignLayer(Object layer, Object duplicateZ) {
        Object[] _cd_func_p = new Object[]{layer, duplicateZ};
        CFUtil.translate("alignLayer", _cd_func_p, "oRalriTia.Layer;i");
        layer = _cd_func_p[0];
        duplicateZ = _cd_func_p[1];
        self.alignLayer((Layer)layer, ((java.lang.Number)duplicateZ).intValue());
    }
    /**
     * Both bounds pass as doubles in the order given, start before end. This wrapper does not
     * check their relative order.
     */
    public void setXData2(Object startX, Object endX) {
        Object[] _cd_func_p = new Object[]{startX, endX};
        CFUtil.translate("setXData2", _cd_func_p, "dd");
        startX = _cd_func_p[0];
        endX = _cd_func_p[1];
        self.setXData2(((java.lang.Number)startX).doubleValue(),
            ((java.lang.Number)endX).doubleValue());
    }

    /**
     * Same shape as getYCoor with one argument, but it asks Layer for the x coordinate of a double
     * value.
     */
    public int getXCoor(Object x) {
        Object[] _cd_func_p = new Object[]{x};
        CFUtil.translate("getXCoor", _cd_func_p, "d");
        x = _cd_func_p[0];
        return self.getXCoor(((java.lang.Number)x).doubleValue());
    }
    /**
     * The one-argument form forwards only x. Any default tolerance is left to Layer.
     */
    public int getXIndexOf(Object x) {
        Object[] _cd_func_p = new Object[]{x};
        CFUtil.translate("getXIndexOf", _cd_func_p, "d");
        x = _cd_func_p[0];
        return self.getXIndexOf(((java.lang.Number)x).doubleValue());
    }
    /**
     * The tolerance is a second d slot and is forwarded as a double after x.
     */
    public int getXIndexOf(Object x, Object tolerance) {
        Object[] _cd_func_p = new Object[]{x, tolerance};
        CFUtil.translate("getXIndexOf", _cd_func_p, "dd");
        x = _cd_func_p[0];
        tolerance = _cd_func_p[1];
        return self.getXIndexOf(((java.lang.Number)x).doubleValue(),
            ((java.lang.Number)tolerance).doubleValue());
    }
    /**
     * The value is translated with code i and sent as an int, whatever the parameter name
     * suggests. It must end up as a Number, or the cast throws ClassCastException.
     */
    public void setLegend(Object name) {
        Object[] _cd_func_p = new Object[]{name};
        CFUtil.translate("setLegend", _cd_func_p, "i");
        name = _cd_func_p[0];
        self.setLegend(((java.lang.Number)name).intValue());
    }
    /**
     * Each getImageCoor overload turns a null result from Layer into an empty string, so none of
     * them returns null.
     */
    public String getImageCoor(Object x) {
        Object[] _cd_func_p = new Object[]{x};
        CFUtil.translate("getImageCoor", _cd_func_p, "i");
        x = _cd_func_p[0];
        String ret = self.getImageCoor(((java.lang.Number)x).intValue());
        return (null == ret) ? "" : ret;
    }
    /**
     * Two int slots, forwarded as x then y.
     */
    public String getImageCoor(Object x, Object y) {
        Object[] _cd_func_p = new Object[]{x, y};
        CFUtil.translate("getImageCoor", _cd_func_p, "ii");
        x = _cd_func_p[0];
        y = _cd_func_p[1];
        String ret = self.getImageCoor(((java.lang.Number)x).intValue(),
            ((java.lang.Number)y).intValue());
        return (null == ret) ? "" : ret;
    }
    /**
     * Four int slots are forwarded in the order x1, y1, x2, y2. A Double in any slot would be
     * truncated by intValue.
     */
    public String getImageCoor(Object x1, Object y1, Object x2, Object y2) {
        Object[] _cd_func_p = new Object[]{x1, y1, x2, y2};
        CFUtil.translate("getImageCoor", _cd_func_p, "iiii");
        x1 = _cd_func_p[0];
        y1 = _cd_func_p[1];
        x2 = _cd_func_p[2];
        y2 = _cd_func_p[3];
        String ret = self.getImageCoor(((java.lang.Number)x1).intValue(),
            ((java.lang.Number)y1).intValue(), ((java.lang.Number)x2).intValue(),
            ((java.lang.Number)y2).intValue());
        return (null == ret) ? "" : ret;
    }
    /**
     * Forwards the zone value as a double and both colors as ints, and returns the int that Layer
     * gives back unchanged.
     */
    public int yZoneColor(Object zoneValue, Object lowerColor, Object upperColor) {
        Object[] _cd_func_p = new Object[]{zoneValue, lowerColor, upperColor};
        CFUtil.translate("yZoneColor", _cd_func_p, "dii");
        zoneValue = _cd_func_p[0];
        lowerColor = _cd_func_p[1];
        upperColor = _cd_func_p[2];
        return self.yZoneColor(((java.lang.Number)zoneValue).doubleValue(),
            ((java.lang.Number)lowerColor).intValue(), ((java.lang.Number)
            upperColor).intValue());
    }
    /**
     * Follows the same try-then-fall-back scheme as the two-argument getYCoor. The two codes
     * differ only in their last slot, so the first three arguments must satisfy d, i and i under
     * either attempt.
     */
    public int yZoneColor(Object zoneValue, Object lowerColor, Object upperColor,
                Object axis) {
        Object[] _cd_func_p = new Object[]{zoneValue, lowerColor, upperColor, axis};
        // A null result means all four slots fit "diioRalriTia.Axis;" and the Axis overload
        // is called. Anything else falls through to the boolean signature.
        String axisError = CFUtil.translateNoThrow(_cd_func_p, "diioRalriTia.Axis;");
        if (axisError == null) {
            zoneValue = _cd_func_p[0];
            lowerColor = _cd_func_p[1];
            upperColor = _cd_func_p[2];
            axis = _cd_func_p[3];
            return self.yZoneColor(((java.lang.Number)zoneValue).doubleValue(),
                ((java.lang.Number)lowerColor).intValue(), ((java.lang.Number)
                upperColor).intValue(), (Axis)axis);
        }
        // Reached only if the Axis attempt reported a message. Code z makes slot 3 a Boolean for
        // the booleanValue call below.
        String booleanError = CFUtil.translateNoThrow(_cd_func_p, "diiz");
        if (booleanError == null) {
            zoneValue = _cd_func_p[0];
            lowerColor = _cd_func_p[1];
            upperColor = _cd_func_p[2];
            axis = _cd_func_p[3];
            return self.yZoneColor(((java.lang.Number)zoneValue).doubleValue(),
                ((java.lang.Number)lowerColor).intValue(), ((java.lang.Number)
                upperColor).intValue(), ((java.lang.Boolean)axis).booleanValue());
        }
        // Both messages are non-null here. They are concatenated in the order the signatures were
        // tried, the Axis one first.
        throw CFUtil.makeException("yZoneColor", axisError + booleanError);
    }
    /**
     * Each setDataLabelStyle overload wraps Layer's result in a new CFTextBox. Two calls therefore
     * yield two distinct wrapper objects even if Layer hands back the same box both times.
     */
    public CFTextBox setDataLabelStyle() {
        return new CFTextBox(self.setDataLabelStyle());
    }
    /**
     * A single s slot is forwarded as the font name.
     */
    public CFTextBox setDataLabelStyle(Object fontName) {
        Object[] _cd_func_p = new Object[]{fontName};
        CFUtil.translate("setDataLabelStyle", _cd_func_p, "s");
        fontName = _cd_func_p[0];
        return new CFTextBox(self.setDataLabelStyle((String)fontName));
    }
    /**
     * Code sd: the font name as a String, then the size as a double.
     */
    public CFTextBox setDataLabelStyle(Object fontName, Object fontSize) {
        Object[] _cd_func_p = new Object[]{fontName, fontSize};
        CFUtil.translate("setDataLabelStyle", _cd_func_p, "sd");
        fontName = _cd_func_p[0];
        fontSize = _cd_func_p[1];
        return new CFTextBox(self.setDataLabelStyle((String)fontName, 
            ((java.lang.Number)fontSize).doubleValue()));
    }
    /**
     * Code sdi adds the color as an int after the name and size.
     */
    public CFTextBox setDataLabelStyle(Object fontName, Object fontSize, Object fontColor) {
        Object[] _cd_func_p = new Object[]{fontName, fontSize, fontColor};
        CFUtil.translate("setDataLabelStyle", _cd_func_p, "sdi");
        fontName = _cd_func_p[0];
        fontSize = _cd_func_p[1];
        fontColor = _cd_func_p[2];
        return new CFTextBox(self.setDataLabelStyle((String)fontName, 
            ((java.lang.Number)fontSize).doubleValue(), ((java.lang.Number)
            fontColor).intValue()));
    }
    /**
     * Code sdid adds an angle as a double. Each longer overload keeps the earlier slots in the
     * same positions and appends one more.
     */
    public CFTextBox setDataLabelStyle(Object fontName, Object fontSize, Object fontColor,
                Object fontAngle) {
        Object[] _cd_func_p = new Object[]{fontName, fontSize, fontColor, fontAngle};
        CFUtil.translate("setDataLabelStyle", _cd_func_p, "sdid");
        fontName = _cd_func_p[0];
        fontSize = _cd_func_p[1];
        fontColor = _cd_func_p[2];
        fontAngle = _cd_func_p[3];
        return new CFTextBox(self.setDataLabelStyle((String)fontName, 
            ((java.lang.Number)fontSize).doubleValue(), ((java.lang.Number)
            fontColor).intValue(), ((java.lang.Number)fontAngle).doubleValue()));
    }
    /**
     * The width is reduced with intValue before forwarding, so fractional widths are truncated if
     * a Double reaches the cast.
     */
    public void setLineWidth(Object width) {
        Object[] _cd_func_p = new Object[]{width};
        CFUtil.translate("setLineWidth", _cd_func_p, "i");
        width = _cd_func_p[0];
        self.setLineWidth(((java.lang.Number)width).intValue());
    }
    /**
     * Returns the double that Layer reports for the given x, with nothing added by this wrapper.
     */
    public double getNearestXValue(Object x) {
        Object[] _cd_func_p = new Object[]{x};
        CFUtil.translate("getNearestXValue", _cd_func_p, "d");
        x = _cd_func_p[0];
        return self.getNearestXValue(((java.lang.Number)x).doubleValue());
    }
    /**
     * Has no arguments, so there is nothing to translate; the call goes straight to Layer.
     */
    public void moveFront() {
        self.moveFront();
    }

    /**
     * Code oRalriTia.Layer; means the slot must end up as a Layer instance for the cast below.
     */
    public void moveFront(Object belowLayer) {
        Object[] _cd_func_p = new Object[]{belowLayer};
        CFUtil.translate("moveFront", _cd_func_p, "oRalriTia.Layer;");
        belowLayer = _cd_func_p[0];
        self.moveFront((Layer)belowLayer);
    }

    /**
     * Code S pairs with the String[] cast. A single String here would need CFUtil to turn it into
     * an array, or the cast throws ClassCastException.
     */
    public void addExtraField(Object extraField) {
        Object[] _cd_func_p = new Object[]{extraField};
        CFUtil.translate("addExtraField", _cd_func_p, "S");
        extraField = _cd_func_p[0];
        self.addExtraField((String[])extraField);
    }
    /**
     * The addCustomAggregateLabel overloads grow by one trailing argument each: is, iss, issd,
     * issdi, issdid. The index is always first and the label always second.
     */
    public CFTextBox addCustomAggregateLabel(Object index, Object label) {
        Object[] _cd_func_p = new Object[]{index, label};
        CFUtil.translate("addCustomAggregateLabel", _cd_func_p, "is");
        index = _cd_func_p[0];
        label = _cd_func_p[1];
        return new CFTextBox(self.addCustomAggregateLabel(((java.lang.Number)
            index).intValue(), (String)label));
    }
    /**
     * A third s slot carries the font name.
     */
    public CFTextBox addCustomAggregateLabel(Object index, Object label, Object fontName) {
        Object[] _cd_func_p = new Object[]{index, label, fontName};
        CFUtil.translate("addCustomAggregateLabel", _cd_func_p, "iss");
        index = _cd_func_p[0];
        label = _cd_func_p[1];
        fontName = _cd_func_p[2];
        return new CFTextBox(self.addCustomAggregateLabel(((java.lang.Number)
            index).intValue(), (String)label, (String)fontName));
    }
    /**
     * A fourth slot, the font size, is read as a double.
     */
    public CFTextBox addCustomAggregateLabel(Object index, Object label, Object fontName,
                Object fontSize) {
        Object[] _cd_func_p = new Object[]{index, label, fontName, fontSize};
        CFUtil.translate("addCustomAggregateLabel", _cd_func_p, "issd");
        index = _cd_func_p[0];
        label = _cd_func_p[1];
        fontName = _cd_func_p[2];
        fontSize = _cd_func_p[3];
        return new CFTextBox(self.addCustomAggregateLabel(((java.lang.Number)
            index).intValue(), (String)label, (String)fontName, 
            ((java.lang.Number)fontSize).doubleValue()));
    }
    /**
     * A fifth slot, the color, is read as an int.
     */
    public CFTextBox addCustomAggregateLabel(Object index, Object label, Object fontName,
                Object fontSize, Object fontColor) {
        Object[] _cd_func_p = new Object[]{index, label, fontName, fontSize, fontColor};
        CFUtil.translate("addCustomAggregateLabel", _cd_func_p, "issdi");
        index = _cd_func_p[0];
        label = _cd_func_p[1];
        fontName = _cd_func_p[2];
        fontSize = _cd_func_p[3];
        fontColor = _cd_func_p[4];
        return new CFTextBox(self.addCustomAggregateLabel(((java.lang.Number)
            index).intValue(), (String)label, (String)fontName, 
            ((java.lang.Number)fontSize).doubleValue(), ((java.lang.Number)
            fontColor).intValue()));
    }
    /**
     * The sixth slot, the angle, is read as a double. Every result is wrapped in a new CFTextBox.
     */
    public CFTextBox addCustomAggregateLabel(Object index, Object label, Object fontName,
                Object fontSize, Object fontColor, Object angle) {
        Object[] _cd_func_p = new Object[]{index, label, fontName, fontSize, 
            fontColor, angle};
        CFUtil.translate("addCustomAggregateLabel", _cd_func_p, "issdid");
        index = _cd_func_p[0];
        label = _cd_func_p[1];
        fontName = _cd_func_p[2];
        fontSize = _cd_func_p[3];
        fontColor = _cd_func_p[4];
        angle = _cd_func_p[5];
        return new CFTextBox(self.addCustomAggregateLabel(((java.lang.Number)
            index).intValue(), (String)label, (String)fontName, 
            ((java.lang.Number)fontSize).doubleValue(), ((java.lang.Number)
            fontColor).intValue(), ((java.lang.Number)angle).doubleValue()));
    }
    /**
     * Same shape as setAggregateLabelFormat, but it targets the data labels.
     */
    public void setDataLabelFormat(Object formatString) {
        Object[] _cd_func_p = new Object[]{formatString};
        CFUtil.translate("setDataLabelFormat", _cd_func_p, "s");
        formatString = _cd_func_p[0];
        self.setDataLabelFormat((String)formatString);
    }
    /**
     * Has no arguments, so it forwards without touching CFUtil.
     */
    public void moveBack() {
        self.moveBack();
    }

    /**
     * Same Layer-typed slot rule as moveFront.
     */
    public void moveBack(Object aboveLayer) {
        Object[] _cd_func_p = new Object[]{aboveLayer};
        CFUtil.translate("moveBack", _cd_func_p, "oRalriTia.Layer;");
        aboveLayer = _cd_func_p[0];
        self.moveBack((Layer)aboveLayer);
    }

    /**
     * Java arity alone picks between the two setXData overloads. One argument must become a double
     * array; two arguments must each become a Number.
     */
    public void setXData(Object addedData) {
        Object[] _cd_func_p = new Object[]{addedData};
        CFUtil.translate("setXData", _cd_func_p, "D");
        addedData = _cd_func_p[0];
        self.setXData((double[])addedData);
    }
    /**
     * Both values are read with doubleValue, whatever the index-like parameter names suggest.
     */
    public void setXData(Object startIndex, Object endIndex) {
        Object[] _cd_func_p = new Object[]{startIndex, endIndex};
        CFUtil.translate("setXData", _cd_func_p, "dd");
        startIndex = _cd_func_p[0];
        endIndex = _cd_func_p[1];
        self.setXData(((java.lang.Number)startIndex).doubleValue(),
            ((java.lang.Number)endIndex).doubleValue());
    }
    /**
     * The setAggregateLabelStyle overloads use the same code sequence as setDataLabelStyle (s, sd,
     * sdi, sdid) and wrap each result in a new CFTextBox.
     */
    public CFTextBox setAggregateLabelStyle() {
        return new CFTextBox(self.setAggregateLabelStyle());
    }
    public CFTextBox setAggregateLabelStyle(Object fontName) {
        Object[] _cd_func_p = new Object[]{fontName};
        CFUtil.translate("setAggregateLabelStyle", _cd_func_p, "s");
        fontName = _cd_func_p[0];
        return new CFTextBox(self.setAggregateLabelStyle((String)fontName));
    }
    public CFTextBox setAggregateLabelStyle(Object fontName, Object fontSize) {
        Object[] _cd_func_p = new Object[]{fontName, fontSize};
        CFUtil.translate("setAggregateLabelStyle", _cd_func_p, "sd");
        fontName = _cd_func_p[0];
        fontSize = _cd_func_p[1];
        return new CFTextBox(self.setAggregateLabelStyle((String)fontName, 
            ((java.lang.Number)fontSize).doubleValue()));
    }
    /**
     * Code sdi: name, size, then color.
     */
    public CFTextBox setAggregateLabelStyle(Object fontName, Object fontSize, Object fontColor) {
        Object[] _cd_func_p = new Object[]{fontName, fontSize, fontColor};
        CFUtil.translate("setAggregateLabelStyle", _cd_func_p, "sdi");
        fontName = _cd_func_p[0];
        fontSize = _cd_func_p[1];
        fontColor = _cd_func_p[2];
        return new CFTextBox(self.setAggregateLabelStyle((String)fontName, 
            ((java.lang.Number)fontSize).doubleValue(), ((java.lang.Number)
            fontColor).intValue()));
    }
    /**
     * Code sdid appends the angle as a double.
     */
    public CFTextBox setAggregateLabelStyle(Object fontName, Object fontSize, Object fontColor,
                Object fontAngle) {
        Object[] _cd_func_p = new Object[]{fontName, fontSize, fontColor, fontAngle};
        CFUtil.translate("setAggregateLabelStyle", _cd_func_p, "sdid");
        fontName = _cd_func_p[0];
        fontSize = _cd_func_p[1];
        fontColor = _cd_func_p[2];
        fontAngle = _cd_func_p[3];
        return new CFTextBox(self.setAggregateLabelStyle((String)fontName, 
            ((java.lang.Number)fontSize).doubleValue(), ((java.lang.Number)
            fontColor).intValue(), ((java.lang.Number)fontAngle).doubleValue()));
    }
    /**
     * Translates the index with code i and wraps the Layer result in a new CFDataSet.
     */
    public CFDataSet getDataSetByZ(Object z) {
        Object[] _cd_func_p = new Object[]{z};
        CFUtil.translate("getDataSetByZ", _cd_func_p, "i");
        z = _cd_func_p[0];
        return new CFDataSet(self.getDataSetByZ(((java.lang.Number)z).intValue()));
    }
    /**
     * The slot must end up as an Axis instance. No boolean fallback exists here, unlike the
     * two-argument getYCoor.
     */
    public void setUseYAxis(Object axis) {
        Object[] _cd_func_p = new Object[]{axis};
        CFUtil.translate("setUseYAxis", _cd_func_p, "oRalriTia.Axis;");
        axis = _cd_func_p[0];
        self.setUseYAxis((Axis)axis);
    }
    /**
     * The addCustomDataLabel overloads begin with two ints (the data item and the legend entry),
     * then the label string. Each longer form appends font name, size, color and angle in that
     * order: iis, iiss, iissd, iissdi, iissdid.
     */
    public CFTextBox addCustomDataLabel(Object dataItem, Object legendEntry, Object label) {
        Object[] _cd_func_p = new Object[]{dataItem, legendEntry, label};
        CFUtil.translate("addCustomDataLabel", _cd_func_p, "iis");
        dataItem = _cd_func_p[0];
        legendEntry = _cd_func_p[1];
        label = _cd_func_p[2];
        return new CFTextBox(self.addCustomDataLabel(((java.lang.Number)
            dataItem).intValue(), ((java.lang.Number)legendEntry).intValue(), 
            (String)label));
    }
    /**
     * Code iiss adds the font name as a String.
     */
    public CFTextBox addCustomDataLabel(Object dataItem, Object legendEntry, Object label,
                Object fontName) {
        Object[] _cd_func_p = new Object[]{dataItem, legendEntry, label, fontName};
        CFUtil.translate("addCustomDataLabel", _cd_func_p, "iiss");
        dataItem = _cd_func_p[0];
        legendEntry = _cd_func_p[1];
        label = _cd_func_p[2];
        fontName = _cd_func_p[3];
        return new CFTextBox(self.addCustomDataLabel(((java.lang.Number)
            dataItem).intValue(), ((java.lang.Number)legendEntry).intValue(), 
            (String)label, (String)fontName));
    }
    /**
     * Code iissd adds the font size as a double.
     */
    public CFTextBox addCustomDataLabel(Object dataItem, Object legendEntry, Object label,
                Object fontName, Object fontSize) {
        Object[] _cd_func_p = new Object[]{dataItem, legendEntry, label, fontName, fontSize};
        CFUtil.translate("addCustomDataLabel", _cd_func_p, "iissd");
        dataItem = _cd_func_p[0];
        legendEntry = _cd_func_p[1];
        label = _cd_func_p[2];
        fontName = _cd_func_p[3];
        fontSize = _cd_func_p[4];
        return new CFTextBox(self.addCustomDataLabel(((java.lang.Number)
            dataItem).intValue(), ((java.lang.Number)legendEntry).intValue(), 
            (String)label, (String)fontName, ((java.lang.Number)fontSize).doubleValue()));
    }
    /**
     * Code iissdi adds the color as an int.
     */
    public CFTextBox addCustomDataLabel(Object dataItem, Object legendEntry, Object label,
                Object fontName, Object fontSize, Object fontColor) {
        Object[] _cd_func_p = new Object[]{dataItem, legendEntry, label, fontName, 
            fontSize, fontColor};
        CFUtil.translate("addCustomDataLabel", _cd_func_p, "iissdi");
        dataItem = _cd_func_p[0];
        legendEntry = _cd_func_p[1];
        label = _cd_func_p[2];
        fontName = _cd_func_p[3];
        fontSize = _cd_func_p[4];
        fontColor = _cd_func_p[5];
        return new CFTextBox(self.addCustomDataLabel(((java.lang.Number)
            dataItem).intValue(), ((java.lang.Number)legendEntry).intValue(), 
            (String)label, (String)fontName, ((java.lang.Number)fontSize).doubleValue(), 
            ((java.lang.Number)fontColor).intValue()));
    }
    /**
     * Code iissdid adds the angle as a double.
     */
    public CFTextBox addCustomDataLabel(Object dataItem, Object legendEntry, Object label,
                Object fontName, Object fontSize, Object fontColor, Object angle) {
        Object[] _cd_func_p = new Object[]{dataItem, legendEntry, label, fontName, 
            fontSize, fontColor, angle};
        CFUtil.translate("addCustomDataLabel", _cd_func_p, "iissdid");
        dataItem = _cd_func_p[0];
        legendEntry = _cd_func_p[1];
        label = _cd_func_p[2];
        fontName = _cd_func_p[3];
        fontSize = _cd_func_p[4];
        fontColor = _cd_func_p[5];
        angle = _cd_func_p[6];
        return new CFTextBox(self.addCustomDataLabel(((java.lang.Number)
            dataItem).intValue(), ((java.lang.Number)legendEntry).intValue(), 
            (String)label, (String)fontName, ((java.lang.Number)fontSize).doubleValue(), 
            ((java.lang.Number)fontColor).intValue(), ((java.lang.Number)
            angle).doubleValue()));
    }
    /**
     * Like getImageCoor, every getHTMLImageMap overload maps a null string from Layer to an empty
     * one.
     */
    public String getHTMLImageMap(Object imageFileName) {
        Object[] _cd_func_p = new Object[]{imageFileName};
        CFUtil.translate("getHTMLImageMap", _cd_func_p, "s");
        imageFileName = _cd_func_p[0];
        String ret = self.getHTMLImageMap((String)imageFileName);
        return (null == ret) ? "" : ret;
    }
    /**
     * Two string slots, forwarded in the order given.
     */
    public String getHTMLImageMap(Object imageFileName, Object queryParam) {
        Object[] _cd_func_p = new Object[]{imageFileName, queryParam};
        CFUtil.translate("getHTMLImageMap", _cd_func_p, "ss");
        imageFileName = _cd_func_p[0];
        queryParam = _cd_func_p[1];
        String ret = self.getHTMLImageMap((String)imageFileName, 
            (String)queryParam);
        return (null == ret) ? "" : ret;
    }
    /**
     * Three string slots, forwarded in the order given.
     */
    public String getHTMLImageMap(Object imageFileName, Object queryParam, Object hrefTarget) {
        Object[] _cd_func_p = new Object[]{imageFileName, queryParam, hrefTarget};
        CFUtil.translate("getHTMLImageMap", _cd_func_p, "sss");
        imageFileName = _cd_func_p[0];
        queryParam = _cd_func_p[1];
        hrefTarget = _cd_func_p[2];
        String ret = self.getHTMLImageMap((String)imageFileName, 
            (String)queryParam, (String)hrefTarget);
        return (null == ret) ? "" : ret;
    }
    /**
     * Arity alone selects this overload: five arguments mean three strings followed by two ints,
     * whatever the parameter names suggest. Passing a Number in one of the first three slots would
     * depend on CFUtil producing a String, or the cast throws ClassCastException.
     */
    public String getHTMLImageMap(Object dataSet, Object dataItem, Object imageMapRelSize,
                Object imageMapRelX, Object imageMapRelY) {
        Object[] _cd_func_p = new Object[]{dataSet, dataItem, imageMapRelSize, 
            imageMapRelX, imageMapRelY};
        CFUtil.translate("getHTMLImageMap", _cd_func_p, "sssii");
        dataSet = _cd_func_p[0];
        dataItem = _cd_func_p[1];
        imageMapRelSize = _cd_func_p[2];
        imageMapRelX = _cd_func_p[3];
        imageMapRelY = _cd_func_p[4];
        String ret = self.getHTMLImageMap((String)dataSet, (String)dataItem, 
            (String)imageMapRelSize, ((java.lang.Number)imageMapRelX).intValue(),
            ((java.lang.Number)imageMapRelY).intValue());
        return (null == ret) ? "" : ret;
    }
    /**
     * Translates the index as an int and returns an empty string in place of a null icon result.
     */
    public String getLegendIcon(Object layerIndex) {
        Object[] _cd_func_p = new Object[]{layerIndex};
        CFUtil.translate("getLegendIcon", _cd_func_p, "i");
        layerIndex = _cd_func_p[0];
        String ret = self.getLegendIcon(((java.lang.Number)layerIndex).intValue());
        return (null == ret) ? "" : ret;
    }
    /**
     * The no-argument form forwards without translation, leaving any defaults to Layer.
     */
    public void set3D() {
        self.set3D();
    }

    /**
     * The depth alone is translated with code i.
     */
    public void set3D(Object depth) {
        Object[] _cd_func_p = new Object[]{depth};
        CFUtil.translate("set3D", _cd_func_p, "i");
        depth = _cd_func_p[0];
        self.set3D(((java.lang.Number)depth).intValue());
    }

    /**
     * Depth and angle are both ints here, unlike the angle slots of the label methods, which are
     * doubles.
     */
    public void set3D(Object depth, Object angle) {
        Object[] _cd_func_p = new Object[]{depth, angle};
        CFUtil.translate("set3D", _cd_func_p, "ii");
        depth = _cd_func_p[0];
        angle = _cd_func_p[1];
        self.set3D(((java.lang.Number)depth).intValue(), ((java.lang.Number)
            angle).intValue());
    }

    /**
     * The no-argument form forwards directly.
     */
    public void addDataGroup() {
        self.addDataGroup();
    }

    /**
     * The group name passes through a single s slot.
     */
    public void addDataGroup(Object name) {
        Object[] _cd_func_p = new Object[]{name};
        CFUtil.translate("addDataGroup", _cd_func_p, "s");
        name = _cd_func_p[0];
        self.addDataGroup((String)name);
    }

    /**
     * The no-argument form forwards directly.
     */
    public void setUseYAxis2() {
        self.setUseYAxis2();
    }

    /**
     * Unlike setUseYAxis, this takes a Boolean (code z) rather than an Axis.
     */
    public void setUseYAxis2(Object axis) {
        Object[] _cd_func_p = new Object[]{axis};
        CFUtil.translate("setUseYAxis2", _cd_func_p, "z");
        axis = _cd_func_p[0];
        self.setUseYAxis2(((java.lang.Boolean)axis).booleanValue());
    }

    /**
     * The method value is reduced to an int and passed through unchanged.
     */
    public void setDataCombineMethod(Object method) {
        Object[] _cd_func_p = new Object[]{method};
        CFUtil.translate("setDataCombineMethod", _cd_func_p, "i");
        method = _cd_func_p[0];
        self.setDataCombineMethod(((java.lang.Number)method).intValue());
    }
    /**
     * Only one signature exists here, so there is no Axis-or-boolean fallback as in yZoneColor.
     * The x value is a double and both colors are ints.
     */
    public int xZoneColor(Object x, Object lowerColor, Object upperColor) {
        Object[] _cd_func_p = new Object[]{x, lowerColor, upperColor};
        CFUtil.translate("xZoneColor", _cd_func_p, "dii");
        x = _cd_func_p[0];
        lowerColor = _cd_func_p[1];
        upperColor = _cd_func_p[2];
        return self.xZoneColor(((java.lang.Number)x).doubleValue(), 
            ((java.lang.Number)lowerColor).intValue(), ((java.lang.Number)
            upperColor).intValue());
    }

    /**
     * The setHTMLImageMap overloads take one, two or three string slots (s, ss, sss) and forward
     * them in the order given.
     */
    public void setHTMLImageMap(Object queryParam) {
        Object[] _cd_func_p = new Object[]{queryParam};
        CFUtil.translate("setHTMLImageMap", _cd_func_p, "s");
        queryParam = _cd_func_p[0];
        self.setHTMLImageMap((String)queryParam);
    }
    public void setHTMLImageMap(Object uriPattern, Object dataSetRegExp) {
        Object[] _cd_func_p = new Object[]{uriPattern, dataSetRegExp};
        CFUtil.translate("setHTMLImageMap", _cd_func_p, "ss");
        uriPattern = _cd_func_p[0];
        dataSetRegExp = _cd_func_p[1];
        self.setHTMLImageMap((String)uriPattern, (String)dataSetRegExp);
    }
    public void setHTMLImageMap(Object uriPattern, Object dataSetRegExp, Object itemRegExp) {
        Object[] _cd_func_p = new Object[]{uriPattern, dataSetRegExp, itemRegExp};
        CFUtil.translate("setHTMLImageMap", _cd_func_p, "sss");
        uriPattern = _cd_func_p[0];
        dataSetRegExp = _cd_func_p[1];
        itemRegExp = _cd_func_p[2];
        self.setHTMLImageMap((String)uriPattern, (String)dataSetRegExp, 
            (String)itemRegExp);
    }
    /**
     * The baseline value is forwarded as a double.
     */
    public void setBaseLine(Object b0Value) {
        Object[] _cd_func_p = new Object[]{b0Value};
        CFUtil.translate("setBaseLine", _cd_func_p, "d");
        b0Value = _cd_func_p[0];
        self.setBaseLine(((java.lang.Number)b0Value).doubleValue());
    }
    /**
     * Both getImageCoor2 overloads return an empty string in place of null.
     */
    public String getImageCoor2(Object zIndex) {
        Object[] _cd_func_p = new Object[]{zIndex};
        CFUtil.translate("getImageCoor2", _cd_func_p, "i");
        zIndex = _cd_func_p[0];
        String ret = self.getImageCoor2(((java.lang.Number)zIndex).intValue());
        return (null == ret) ? "" : ret;
    }
    /**
     * Code iii: all three arguments are read with intValue, in the order given.
     */
    public String getImageCoor2(Object dataSet, Object startIndex, Object endIndex) {
        Object[] _cd_func_p = new Object[]{dataSet, startIndex, endIndex};
        CFUtil.translate("getImageCoor2", _cd_func_p, "iii");
        dataSet = _cd_func_p[0];
        startIndex = _cd_func_p[1];
        endIndex = _cd_func_p[2];
        String ret = self.getImageCoor2(((java.lang.Number)dataSet).intValue(),
            ((java.lang.Number)startIndex).intValue(), ((java.lang.Number)
            endIndex).intValue());
        return (null == ret) ? "" : ret;
    }
    /**
     * Takes an int index and returns Layer's double result unchanged.
     */
    public double getXPosition(Object dataSet) {
        Object[] _cd_func_p = new Object[]{dataSet};
        CFUtil.translate("getXPosition", _cd_func_p, "i");
        dataSet = _cd_func_p[0];
        return self.getXPosition(((java.lang.Number)dataSet).intValue());
    }

    /**
     * The one-argument form passes only the layer order.
     */
    public void setLegendOrder(Object layerOrder) {
        Object[] _cd_func_p = new Object[]{layerOrder};
        CFUtil.translate("setLegendOrder", _cd_func_p, "i");
        layerOrder = _cd_func_p[0];
        self.setLegendOrder(((java.lang.Number)layerOrder).intValue());
    }
    /**
     * Both orders are ints, forwarded with the layer order first.
     */
    public void setLegendOrder(Object layerOrder, Object dataSetOrder) {
        Object[] _cd_func_p = new Object[]{layerOrder, dataSetOrder};
        CFUtil.translate("setLegendOrder", _cd_func_p, "ii");
        layerOrder = _cd_func_p[0];
        dataSetOrder = _cd_func_p[1];
        self.setLegendOrder(((java.lang.Number)layerOrder).intValue(),
            ((java.lang.Number)dataSetOrder).intValue());
    }
    /**
     * The addDataSet overloads all start with a double-array slot (D, Di, Dis) and wrap the result
     * in a new CFDataSet.
     */
    public CFDataSet addDataSet(Object series) {
        Object[] _cd_func_p = new Object[]{series};
        CFUtil.translate("addDataSet", _cd_func_p, "D");
        series = _cd_func_p[0];
        return new CFDataSet(self.addDataSet((double[])series));
    }
    /**
     * The color follows the array as an int.
     */
    public CFDataSet addDataSet(Object series, Object color) {
        Object[] _cd_func_p = new Object[]{series, color};
        CFUtil.translate("addDataSet", _cd_func_p, "Di");
        series = _cd_func_p[0];
        color = _cd_func_p[1];
        return new CFDataSet(self.addDataSet((double[])series,
            ((java.lang.Number)color).intValue()));
    }
    /**
     * The name follows the color as a String.
     */
    public CFDataSet addDataSet(Object series, Object color, Object name) {
        Object[] _cd_func_p = new Object[]{series, color, name};
        CFUtil.translate("addDataSet", _cd_func_p, "Dis");
        series = _cd_func_p[0];
        color = _cd_func_p[1];
        name = _cd_func_p[2];
        return new CFDataSet(self.addDataSet((double[])series,
            ((java.lang.Number)color).intValue(), (String)name));
    }
    /**
     * No arguments, so it returns Layer's count directly.
     */
    public int getDataSetCount() {
        return self.getDataSetCount();
    }

    /**
     * Translates the index with code i and wraps whatever Layer returns in a new CFDataSet, the
     * same way getDataSetByZ does.
     */
    public CFDataSet getDataSet(Object dataSet) {
        Object[] _cd_func_p = new Object[]{dataSet};
        CFUtil.translate("getDataSet", _cd_func_p, "i");
        dataSet = _cd_func_p[0];
        return new CFDataSet(self.getDataSet(((java.lang.Number)dataSet).intValue()));
    }
    /**
     * The addCustomGroupLabel overloads use the same code sequence as addCustomDataLabel (iis up
     * to iissdid). Their two leading ints are the group index and the legend index.
     */
    public CFTextBox addCustomGroupLabel(Object groupIndex, Object legendIndex, Object label) {
        Object[] _cd_func_p = new Object[]{groupIndex, legendIndex, label};
        CFUtil.translate("addCustomGroupLabel", _cd_func_p, "iis");
        groupIndex = _cd_func_p[0];
        legendIndex = _cd_func_p[1];
        label = _cd_func_p[2];
        return new CFTextBox(self.addCustomGroupLabel(((java.lang.Number)
            groupIndex).intValue(), ((java.lang.Number)legendIndex).intValue(), 
            (String)label));
    }
    /**
     * Code iiss adds the font name.
     */
    public CFTextBox addCustomGroupLabel(Object groupIndex, Object legendIndex, Object label,
                Object fontName) {
        Object[] _cd_func_p = new Object[]{groupIndex, legendIndex, label, fontName};
        CFUtil.translate("addCustomGroupLabel", _cd_func_p, "iiss");
        groupIndex = _cd_func_p[0];
        legendIndex = _cd_func_p[1];
        label = _cd_func_p[2];
        fontName = _cd_func_p[3];
        return new CFTextBox(self.addCustomGroupLabel(((java.lang.Number)
            groupIndex).intValue(), ((java.lang.Number)legendIndex).intValue(), 
            (String)label, (String)fontName));
    }
    /**
     * Code iissd adds the font size as a double.
     */
    public CFTextBox addCustomGroupLabel(Object groupIndex, Object legendIndex, Object label,
                Object fontName, Object fontSize) {
        Object[] _cd_func_p = new Object[]{groupIndex, legendIndex, label, fontName, 
            fontSize};
        CFUtil.translate("addCustomGroupLabel", _cd_func_p, "iissd");
        groupIndex = _cd_func_p[0];
        legendIndex = _cd_func_p[1];
        label = _cd_func_p[2];
        fontName = _cd_func_p[3];
        fontSize = _cd_func_p[4];
        return new CFTextBox(self.addCustomGroupLabel(((java.lang.Number)
            groupIndex).intValue(), ((java.lang.Number)legendIndex).intValue(), 
            (String)label, (String)fontName, ((java.lang.Number)fontSize).doubleValue()));
    }
    /**
     * Code iissdi adds the color as an int.
     */
    public CFTextBox addCustomGroupLabel(Object groupIndex, Object legendIndex, Object label,
                Object fontName, Object fontSize, Object fontColor) {
        Object[] _cd_func_p = new Object[]{groupIndex, legendIndex, label, fontName, 
            fontSize, fontColor};
        CFUtil.translate("addCustomGroupLabel", _cd_func_p, "iissdi");
        groupIndex = _cd_func_p[0];
        legendIndex = _cd_func_p[1];
        label = _cd_func_p[2];
        fontName = _cd_func_p[3];
        fontSize = _cd_func_p[4];
        fontColor = _cd_func_p[5];
        return new CFTextBox(self.addCustomGroupLabel(((java.lang.Number)
            groupIndex).intValue(), ((java.lang.Number)legendIndex).intValue(), 
            (String)label, (String)fontName, ((java.lang.Number)fontSize).doubleValue(), 
            ((java.lang.Number)fontColor).intValue()));
    }
    /**
     * Code iissdid adds the angle as a double. As with every label method here, the result comes
     * back in a new CFTextBox.
     */
    public CFTextBox addCustomGroupLabel(Object groupIndex, Object legendIndex, Object label,
                Object fontName, Object fontSize, Object fontColor, Object angle) {
        Object[] _cd_func_p = new Object[]{groupIndex, legendIndex, label, fontName, 
            fontSize, fontColor, angle};
        CFUtil.translate("addCustomGroupLabel", _cd_func_p, "iissdid");
        groupIndex = _cd_func_p[0];
        legendIndex = _cd_func_p[1];
        label = _cd_func_p[2];
        fontName = _cd_func_p[3];
        fontSize = _cd_func_p[4];
        fontColor = _cd_func_p[5];
        angle = _cd_func_p[6];
        return new CFTextBox(self.addCustomGroupLabel(((java.lang.Number)
            groupIndex).intValue(), ((java.lang.Number)legendIndex).intValue(), 
            (String)label, (String)fontName, ((java.lang.Number)fontSize).doubleValue(), 
            ((java.lang.Number)fontColor).intValue(), ((java.lang.Number)
            angle).doubleValue()));
    }
}
