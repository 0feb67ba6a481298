/*
 * Exposes the static members of Chart through methods that accept untyped Object arguments. Each
 * wrapper copies its arguments into an array and hands that array to CFUtil with a signature
 * string. It then reads the converted slots back, casts them to the types the signature letters
 * name, and calls the Chart method of the same name. Methods that accept several argument forms
 * try each signature in turn with CFUtil.translateNoThrow and throw an exception built from all
 * collected messages when none fits. Null string results become empty strings, array results
 * become Vectors, factory methods pass raw arguments to the CF wrapper classes, and static fields
 * mirror Chart's palettes, gradients and option codes.
 */
package RalriTia;

import java.util.Vector;

/**
 * Every member is static and nothing is kept between calls, so no call order is needed apart from
 * the class-load initialization of the Vector fields near the end.
 */
public class CFChart
{
    public static int getVersion()
    { return Chart.getVersion(); }

    /**
     * Signature "s" declares one String slot, which is why the value is read back with a String
     * cast.
     */
    public static String setLicenseCode(Object arg0)
    {
        Object[] params = new Object[1];
        params[0] = arg0;
        String correctSignature = "s";
        // The converted value is read from params[0], not from arg0, so translate is relied on to
        // rewrite the array in place; if slot 0 does not end up holding a String, the cast below
        // throws ClassCastException.
        CFUtil.translate("setLicenseCode", params, correctSignature);
        String tmp = Chart.setLicenseCode((String)params[0]);
        // A null from Chart becomes "", and any other result is returned unchanged, so this
        // wrapper never returns null; the same ternary appears in every String wrapper in this
        // class.
        return (String) ((null == tmp) ? "" : tmp);
    }

    public static int cylinderEffect()
    { return Chart.cylinderEffect(); }

    /**
     * Signature "i" pairs with the Number.intValue read below; each "i" letter in a signature
     * lines up with an intValue call on the same slot.
     */
    public static int cylinderEffect(Object arg0)
    {
        Object[] params = new Object[1];
        params[0] = arg0;
        String correctSignature = "i";
        CFUtil.translate("cylinderEffect", params, correctSignature);
        return Chart.cylinderEffect(
            ((Number)params[0]).intValue());
    }

    /**
     * Java picks this overload by arity alone; translation then checks each of the five slots
     * against its letter in the signature.
     */
    public static int cylinderEffect(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4)
    {
        Object[] params = new Object[5];
        params[0] = arg0;
        params[1] = arg1;
        params[2] = arg2;
        params[3] = arg3;
        params[4] = arg4;
        // Letters map to slots by position: "idddi" makes slot 0 an int, slots 1 to 3 doubles and
        // slot 4 an int, matching the five reads below.
        String correctSignature = "idddi";
        CFUtil.translate("cylinderEffect", params, correctSignature);
        // Reading through Number accepts any numeric box, but intValue truncates toward zero, so a
        // Double of 2.7 left in an int slot would reach Chart as 2.
        return Chart.cylinderEffect(
            ((Number)params[0]).intValue(),
            ((Number)params[1]).doubleValue(),
            ((Number)params[2]).doubleValue(),
            ((Number)params[3]).doubleValue(),
            ((Number)params[4]).intValue());
    }

    public static int phongLighting()
    { return Chart.phongLighting(); }

    /**
     * Same pattern as cylinderEffect: "dddi" makes three double slots followed by one int slot.
     */
    public static int phongLighting(Object arg0, Object arg1, Object arg2, Object arg3)
    {
        Object[] params = new Object[4];
        params[0] = arg0;
        params[1] = arg1;
        params[2] = arg2;
        params[3] = arg3;
        String correctSignature = "dddi";
        CFUtil.translate("phongLighting", params, correctSignature);
        return Chart.phongLighting(
            ((Number)params[0]).doubleValue(),
            ((Number)params[1]).doubleValue(),
            ((Number)params[2]).doubleValue(),
            ((Number)params[3]).intValue());
    }

    /**
     * Picks the overload from the value, not from the arity. A single Date gives a boxed Double,
     * and a Date array gives a Vector, so callers have to check the type of the returned Object.
     */
    public static Object CTime(Object arg0)
    {
        Object[] params = new Object[1];
        params[0] = arg0;
        // Accumulates the failure text from each attempted signature so the final exception can
        // report every form that was tried.
        String signatures = "";
        String correctSignature = "t";
        // translateNoThrow reports failure by returning a message instead of throwing; a null
        // return means the slot was converted and the matching branch may cast it.
        String exception = CFUtil.translateNoThrow(params, correctSignature);
        // The single-date form is tried first, and on success it returns at once, so the array
        // form is never attempted for that input.
        if (exception == null)
            return (Object)new Double(Chart.CTime(
                (java.util.Date)params[0]));
        else
            signatures += exception;
        // Signature "T" pairs with a Date array cast; this attempt runs only when the "t" attempt
        // returned a message.
        correctSignature = "T";
        exception = CFUtil.translateNoThrow(params, correctSignature);
        if (exception == null)
            return (Object)CFUtil.convertToVector(Chart.CTime(
            (java.util.Date[])params[0]));
        else
            signatures += exception;
        // Reached only when both attempts failed; the message carries the texts of both, in the
        // order they were tried.
        throw CFUtil.makeException("CTime", signatures);
    }

    /**
     * No arguments to translate, so this forwards straight to Chart and only the null-to-empty
     * step remains.
     */
    public static String testFont()
    {
        String tmp = Chart.testFont();
        return (String) ((null == tmp) ? "" : tmp);
    }

    public static String testFont(Object arg0)
    {
        Object[] params = new Object[1];
        params[0] = arg0;
        String correctSignature = "s";
        CFUtil.translate("testFont", params, correctSignature);
        String tmp = Chart.testFont((String)params[0]);
        return (String) ((null == tmp) ? "" : tmp);
    }

    /**
     * The testFont overloads extend one signature letter at a time: "s", "si", "sid", "sidd",
     * "siddd", so the first slot is always a String and the second an int.
     */
    public static String testFont(Object arg0, Object arg1)
    {
        Object[] params = new Object[2];
        params[0] = arg0;
        params[1] = arg1;
        String correctSignature = "si";
        CFUtil.translate("testFont", params, correctSignature);
        String tmp = Chart.testFont(
            (String)params[0],
            ((Number)params[1]).intValue());
        return (String) ((null == tmp) ? "" : tmp);
    }

    /**
     * Third slot is read as a double, following the "sid" signature.
     */
    public static String testFont(Object arg0, Object arg1, Object arg2)
    {
        Object[] params = new Object[3];
        params[0] = arg0;
        params[1] = arg1;
        params[2] = arg2;
        String correctSignature = "sid";
        CFUtil.translate("testFont", params, correctSignature);
        String tmp = Chart.testFont(
            (String)params[0],
            ((Number)params[1]).intValue(),
            ((Number)params[2]).doubleValue());
        return (String) ((null == tmp) ? "" : tmp);
    }

    /**
     * Slots 2 and 3 are both doubles under "sidd"; their order is passed to Chart unchanged.
     */
    public static String testFont(Object arg0, Object arg1, Object arg2, Object arg3)
    {
        Object[] params = new Object[4];
        params[0] = arg0;
        params[1] = arg1;
        params[2] = arg2;
        params[3] = arg3;
        String correctSignature = "sidd";
        CFUtil.translate("testFont", params, correctSignature);
        String tmp = Chart.testFont(
            (String)params[0],
            ((Number)params[1]).intValue(),
            ((Number)params[2]).doubleValue(),
            ((Number)params[3]).doubleValue());
        return (String) ((null == tmp) ? "" : tmp);
    }

    /**
     * Largest testFont form: a String, an int and three doubles, in that order.
     */
    public static String testFont(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4)
    {
        Object[] params = new Object[5];
        params[0] = arg0;
        params[1] = arg1;
        params[2] = arg2;
        params[3] = arg3;
        params[4] = arg4;
        String correctSignature = "siddd";
        CFUtil.translate("testFont", params, correctSignature);
        String tmp = Chart.testFont(
            (String)params[0],
            ((Number)params[1]).intValue(),
            ((Number)params[2]).doubleValue(),
            ((Number)params[3]).doubleValue(),
            ((Number)params[4]).doubleValue());
        return (String) ((null == tmp) ? "" : tmp);
    }

    public static int brushedGoldColor()
    { return Chart.brushedGoldColor(); }

    /**
     * One-int form; the conversion step throws through CFUtil.translate if the value cannot be
     * made to fit "i".
     */
    public static int brushedGoldColor(Object arg0)
    {
        Object[] params = new Object[1];
        params[0] = arg0;
        String correctSignature = "i";
        CFUtil.translate("brushedGoldColor", params, correctSignature);
        return Chart.brushedGoldColor(
            ((Number)params[0]).intValue());
    }

    /**
     * Two int slots under "ii"; both are read with intValue, so fractional values would be
     * truncated.
     */
    public static int brushedGoldColor(Object arg0, Object arg1)
    {
        Object[] params = new Object[2];
        params[0] = arg0;
        params[1] = arg1;
        String correctSignature = "ii";
        CFUtil.translate("brushedGoldColor", params, correctSignature);
        return Chart.brushedGoldColor(
            ((Number)params[0]).intValue(),
            ((Number)params[1]).intValue());
    }

    public static int Cross2Shape()
    { return Chart.Cross2Shape(); }

    /**
     * Signature "d" makes the single slot a double; unlike the int readers, doubleValue keeps
     * fractions.
     */
    public static int Cross2Shape(Object arg0)
    {
        Object[] params = new Object[1];
        params[0] = arg0;
        String correctSignature = "d";
        CFUtil.translate("Cross2Shape", params, correctSignature);
        return Chart.Cross2Shape(
            ((Number)params[0]).doubleValue());
    }

    /**
     * Only a one-int form exists here; the int is passed unchanged to Chart.PolynomialRegression,
     * next to the named regression constants defined at the end of this class.
     */
    public static int PolynomialRegression(Object arg0)
    {
        Object[] params = new Object[1];
        params[0] = arg0;
        String correctSignature = "i";
        CFUtil.translate("PolynomialRegression", params, correctSignature);
        return Chart.PolynomialRegression(
            ((Number)params[0]).intValue());
    }

    /**
     * The slot is read as a double and the int result from Chart is returned unchanged.
     */
    public static int getChartWeekDay(Object arg0)
    {
        Object[] params = new Object[1];
        params[0] = arg0;
        String correctSignature = "d";
        CFUtil.translate("getChartWeekDay", params, correctSignature);
        return Chart.getChartWeekDay(
            ((Number)params[0]).doubleValue());
    }

    public static int getUniqueId()
    { return Chart.getUniqueId(); }

    public static int StartOfDayFilter()
    { return Chart.StartOfDayFilter(); }

    /**
     * The StartOfDayFilter, StartOfHourFilter, StartOfWeekFilter, StartOfMonthFilter and
     * StartOfYearFilter wrappers share one shape: no arguments, one int, or an int followed by a
     * double under "id".
     */
    public static int StartOfDayFilter(Object arg0)
    {
        Object[] params = new Object[1];
        params[0] = arg0;
        String correctSignature = "i";
        CFUtil.translate("StartOfDayFilter", params, correctSignature);
        return Chart.StartOfDayFilter(
            ((Number)params[0]).intValue());
    }

    /**
     * Under "id" the second slot is read with doubleValue, so a value such as 0.5 reaches Chart as
     * 0.5 and is not truncated.
     */
    public static int StartOfDayFilter(Object arg0, Object arg1)
    {
        Object[] params = new Object[2];
        params[0] = arg0;
        params[1] = arg1;
        String correctSignature = "id";
        CFUtil.translate("StartOfDayFilter", params, correctSignature);
        return Chart.StartOfDayFilter(
            ((Number)params[0]).intValue(),
            ((Number)params[1]).doubleValue());
    }

    public static int softLighting()
    { return Chart.softLighting(); }

    /**
     * One-int form of softLighting; the no-argument overload above needs no translation.
     */
    public static int softLighting(Object arg0)
    {
        Object[] params = new Object[1];
        params[0] = arg0;
        String correctSignature = "i";
        CFUtil.translate("softLighting", params, correctSignature);
        return Chart.softLighting(
            ((Number)params[0]).intValue());
    }

    /**
     * Two int slots under "ii", read in order and forwarded unchanged.
     */
    public static int softLighting(Object arg0, Object arg1)
    {
        Object[] params = new Object[2];
        params[0] = arg0;
        params[1] = arg1;
        String correctSignature = "ii";
        CFUtil.translate("softLighting", params, correctSignature);
        return Chart.softLighting(
            ((Number)params[0]).intValue(),
            ((Number)params[1]).intValue());
    }

    /**
     * Accepts three shapes for the first argument and tries them in a fixed order: Iterator, then
     * Collection, then String array, with the separator always a String. The first shape that
     * converts wins.
     */
    public static String stringJoin(Object arg0, Object arg1)
    {
        Object[] params = new Object[2];
        params[0] = arg0;
        params[1] = arg1;
        String signatures = "";
        // A signature token that starts with "j" carries a class name ending at the semicolon;
        // here slot 0 must fit java.util.Iterator and slot 1 must fit "s".
        String correctSignature = "jjava.util.Iterator;s";
        String exception = CFUtil.translateNoThrow(params, correctSignature);
        if (exception == null)
        {
            String tmp = Chart.stringJoin(
                (java.util.Iterator)params[0],
                (String)params[1]);
            // A successful Iterator conversion returns at once, even if the same value could also
            // have passed as a Collection.
            return (String) ((null == tmp) ? "" : tmp);
        }
        else
            signatures += exception;
        // Tried only after the Iterator attempt returned a message; the failure text from that
        // attempt is already stored in signatures.
        correctSignature = "jjava.util.Collection;s";
        exception = CFUtil.translateNoThrow(params, correctSignature);
        if (exception == null)
        {
            String tmp = Chart.stringJoin(
                (java.util.Collection)params[0],
                (String)params[1]);
            return (String) ((null == tmp) ? "" : tmp);
        }
        else
            signatures += exception;
        // "S" pairs with a String array cast, so this last form takes a String array and a String
        // separator.
        correctSignature = "Ss";
        exception = CFUtil.translateNoThrow(params, correctSignature);
        if (exception == null)
        {
            String tmp = Chart.stringJoin(
                (String[])params[0],
                (String)params[1]);
            return (String) ((null == tmp) ? "" : tmp);
        }
        else
            signatures += exception;
        // Reached only when all three forms failed, and the exception text joins the three
        // messages in the order tried.
        throw CFUtil.makeException("stringJoin", signatures);
    }

    /**
     * Reads one double and returns Chart's int unchanged.
     */
    public static int getChartYMD(Object arg0)
    {
        Object[] params = new Object[1];
        params[0] = arg0;
        String correctSignature = "d";
        CFUtil.translate("getChartYMD", params, correctSignature);
        return Chart.getChartYMD(
            ((Number)params[0]).doubleValue());
    }

    /**
     * The three-argument and six-argument chartTime overloads are chosen by Java arity;
     * translation only checks that every slot converts to an int.
     */
    public static double chartTime(Object arg0, Object arg1, Object arg2)
    {
        Object[] params = new Object[3];
        params[0] = arg0;
        params[1] = arg1;
        params[2] = arg2;
        String correctSignature = "iii";
        CFUtil.translate("chartTime", params, correctSignature);
        return Chart.chartTime(
            ((Number)params[0]).intValue(),
            ((Number)params[1]).intValue(),
            ((Number)params[2]).intValue());
    }

    /**
     * Six int slots under "iiiiii", passed to Chart in the same positional order they arrived in.
     */
    public static double chartTime(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5)
    {
        Object[] params = new Object[6];
        params[0] = arg0;
        params[1] = arg1;
        params[2] = arg2;
        params[3] = arg3;
        params[4] = arg4;
        params[5] = arg5;
        String correctSignature = "iiiiii";
        CFUtil.translate("chartTime", params, correctSignature);
        return Chart.chartTime(
            ((Number)params[0]).intValue(),
            ((Number)params[1]).intValue(),
            ((Number)params[2]).intValue(),
            ((Number)params[3]).intValue(),
            ((Number)params[4]).intValue(),
            ((Number)params[5]).intValue());
    }

    public static int RegularSpacingFilter()
    { return Chart.RegularSpacingFilter(); }

    /**
     * RegularSpacingFilter follows the 0/1/2 int arity pattern; all slots are ints.
     */
    public static int RegularSpacingFilter(Object arg0)
    {
        Object[] params = new Object[1];
        params[0] = arg0;
        String correctSignature = "i";
        CFUtil.translate("RegularSpacingFilter", params, correctSignature);
        return Chart.RegularSpacingFilter(
            ((Number)params[0]).intValue());
    }

    public static int RegularSpacingFilter(Object arg0, Object arg1)
    {
        Object[] params = new Object[2];
        params[0] = arg0;
        params[1] = arg1;
        String correctSignature = "ii";
        CFUtil.translate("RegularSpacingFilter", params, correctSignature);
        return Chart.RegularSpacingFilter(
            ((Number)params[0]).intValue(),
            ((Number)params[1]).intValue());
    }

    public static int ClearTypeMono()
    { return Chart.ClearTypeMono(); }

    /**
     * Single double slot; the result is Chart's int.
     */
    public static int ClearTypeMono(Object arg0)
    {
        Object[] params = new Object[1];
        params[0] = arg0;
        String correctSignature = "d";
        CFUtil.translate("ClearTypeMono", params, correctSignature);
        return Chart.ClearTypeMono(
            ((Number)params[0]).doubleValue());
    }

    public static int CrossShape()
    { return Chart.CrossShape(); }

    public static int CrossShape(Object arg0)
    {
        Object[] params = new Object[1];
        params[0] = arg0;
        String correctSignature = "d";
        CFUtil.translate("CrossShape", params, correctSignature);
        return Chart.CrossShape(
            ((Number)params[0]).doubleValue());
    }

    /**
     * Unlike CTime, only the Date array form is accepted, and the throwing translate is used, so a
     * bad argument fails here instead of falling back to another form.
     */
    public static Vector CTime2(Object arg0)
    {
        Object[] params = new Object[1];
        params[0] = arg0;
        String correctSignature = "T";
        CFUtil.translate("CTime2", params, correctSignature);
        // Chart's array result is converted into a Vector before it is returned.
        return (Vector)CFUtil.convertToVector(Chart.CTime2(
            (java.util.Date[])params[0]));
    }

    public static int ClearTypeColor()
    { return Chart.ClearTypeColor(); }

    public static int ClearTypeColor(Object arg0)
    {
        Object[] params = new Object[1];
        params[0] = arg0;
        String correctSignature = "d";
        CFUtil.translate("ClearTypeColor", params, correctSignature);
        return Chart.ClearTypeColor(
            ((Number)params[0]).doubleValue());
    }

    /**
     * One int slot, forwarded unchanged to Chart.PolygonShape.
     */
    public static int PolygonShape(Object arg0)
    {
        Object[] params = new Object[1];
        params[0] = arg0;
        String correctSignature = "i";
        CFUtil.translate("PolygonShape", params, correctSignature);
        return Chart.PolygonShape(
            ((Number)params[0]).intValue());
    }

    /**
     * No arguments; only the null-to-empty mapping is added on top of Chart.
     */
    public static String getCopyright()
    {
        String tmp = Chart.getCopyright();
        return (String) ((null == tmp) ? "" : tmp);
    }

    public static int NonePassFilter()
    { return Chart.NonePassFilter(); }

    public static int AllPassFilter()
    { return Chart.AllPassFilter(); }

    public static int silverColor()
    { return Chart.silverColor(); }

    /**
     * One-int form of silverColor, same shape as goldColor below.
     */
    public static int silverColor(Object arg0)
    {
        Object[] params = new Object[1];
        params[0] = arg0;
        String correctSignature = "i";
        CFUtil.translate("silverColor", params, correctSignature);
        return Chart.silverColor(
            ((Number)params[0]).intValue());
    }

    /**
     * Returns Chart's text with null turned into "".
     */
    public static String getBootLog()
    {
        String tmp = Chart.getBootLog();
        return (String) ((null == tmp) ? "" : tmp);
    }

    public static int goldColor()
    { return Chart.goldColor(); }

    /**
     * One int slot, checked by translate before the intValue read.
     */
    public static int goldColor(Object arg0)
    {
        Object[] params = new Object[1];
        params[0] = arg0;
        String correctSignature = "i";
        CFUtil.translate("goldColor", params, correctSignature);
        return Chart.goldColor(
            ((Number)params[0]).intValue());
    }

    public static int brushedSilverColor()
    { return Chart.brushedSilverColor(); }

    public static int brushedSilverColor(Object arg0)
    {
        Object[] params = new Object[1];
        params[0] = arg0;
        String correctSignature = "i";
        CFUtil.translate("brushedSilverColor", params, correctSignature);
        return Chart.brushedSilverColor(
            ((Number)params[0]).intValue());
    }

    /**
     * Two int slots under "ii"; slot order is kept as given.
     */
    public static int brushedSilverColor(Object arg0, Object arg1)
    {
        Object[] params = new Object[2];
        params[0] = arg0;
        params[1] = arg1;
        String correctSignature = "ii";
        CFUtil.translate("brushedSilverColor", params, correctSignature);
        return Chart.brushedSilverColor(
            ((Number)params[0]).intValue(),
            ((Number)params[1]).intValue());
    }

    public static int glassEffect()
    { return Chart.glassEffect(); }

    public static int glassEffect(Object arg0)
    {
        Object[] params = new Object[1];
        params[0] = arg0;
        String correctSignature = "i";
        CFUtil.translate("glassEffect", params, correctSignature);
        return Chart.glassEffect(
            ((Number)params[0]).intValue());
    }

    /**
     * glassEffect accepts zero to three ints; every slot in each form is an int.
     */
    public static int glassEffect(Object arg0, Object arg1)
    {
        Object[] params = new Object[2];
        params[0] = arg0;
        params[1] = arg1;
        String correctSignature = "ii";
        CFUtil.translate("glassEffect", params, correctSignature);
        return Chart.glassEffect(
            ((Number)params[0]).intValue(),
            ((Number)params[1]).intValue());
    }

    /**
     * Three int slots under "iii", each read with intValue.
     */
    public static int glassEffect(Object arg0, Object arg1, Object arg2)
    {
        Object[] params = new Object[3];
        params[0] = arg0;
        params[1] = arg1;
        params[2] = arg2;
        String correctSignature = "iii";
        CFUtil.translate("glassEffect", params, correctSignature);
        return Chart.glassEffect(
            ((Number)params[0]).intValue(),
            ((Number)params[1]).intValue(),
            ((Number)params[2]).intValue());
    }

    public static int StartOfMonthFilter()
    { return Chart.StartOfMonthFilter(); }

    public static int StartOfMonthFilter(Object arg0)
    {
        Object[] params = new Object[1];
        params[0] = arg0;
        String correctSignature = "i";
        CFUtil.translate("StartOfMonthFilter", params, correctSignature);
        return Chart.StartOfMonthFilter(
            ((Number)params[0]).intValue());
    }

    /**
     * An int and then a double, under the same "id" rule as the other StartOf filters.
     */
    public static int StartOfMonthFilter(Object arg0, Object arg1)
    {
        Object[] params = new Object[2];
        params[0] = arg0;
        params[1] = arg1;
        String correctSignature = "id";
        CFUtil.translate("StartOfMonthFilter", params, correctSignature);
        return Chart.StartOfMonthFilter(
            ((Number)params[0]).intValue(),
            ((Number)params[1]).doubleValue());
    }

    /**
     * Null from Chart becomes "", as in every String wrapper here.
     */
    public static String getDescription()
    {
        String tmp = Chart.getDescription();
        return (String) ((null == tmp) ? "" : tmp);
    }

    /**
     * Slot 0 is declared with class java.lang.Object, so any non-primitive value passes that
     * token. It is handed to Chart uncast, and the two int slots after it are read with intValue.
     */
    public static Object arraySlice(Object arg0, Object arg1, Object arg2)
    {
        Object[] params = new Object[3];
        params[0] = arg0;
        params[1] = arg1;
        params[2] = arg2;
        String correctSignature = "jjava.lang.Object;ii";
        CFUtil.translate("arraySlice", params, correctSignature);
        // The result goes back as the raw Object that Chart returns, with no Vector conversion,
        // unlike the array-returning wrappers.
        return Chart.arraySlice(
            params[0],
            ((Number)params[1]).intValue(),
            ((Number)params[2]).intValue());
    }

    /**
     * One-int form of brushedMetalColor; the two- and three-int forms below follow the "ii" and
     * "iii" signatures.
     */
    public static int brushedMetalColor(Object arg0)
    {
        Object[] params = new Object[1];
        params[0] = arg0;
        String correctSignature = "i";
        CFUtil.translate("brushedMetalColor", params, correctSignature);
        return Chart.brushedMetalColor(
            ((Number)params[0]).intValue());
    }

    public static int brushedMetalColor(Object arg0, Object arg1)
    {
        Object[] params = new Object[2];
        params[0] = arg0;
        params[1] = arg1;
        String correctSignature = "ii";
        CFUtil.translate("brushedMetalColor", params, correctSignature);
        return Chart.brushedMetalColor(
            ((Number)params[0]).intValue(),
            ((Number)params[1]).intValue());
    }

    public static int brushedMetalColor(Object arg0, Object arg1, Object arg2)
    {
        Object[] params = new Object[3];
        params[0] = arg0;
        params[1] = arg1;
        params[2] = arg2;
        String correctSignature = "iii";
        CFUtil.translate("brushedMetalColor", params, correctSignature);
        return Chart.brushedMetalColor(
            ((Number)params[0]).intValue(),
            ((Number)params[1]).intValue(),
            ((Number)params[2]).intValue());
    }

    /**
     * "Ss" makes slot 0 a String array and slot 1 a String; the result is a double from Chart,
     * returned unchanged.
     */
    public static double bSearch(Object arg0, Object arg1)
    {
        Object[] params = new Object[2];
        params[0] = arg0;
        params[1] = arg1;
        String correctSignature = "Ss";
        CFUtil.translate("bSearch", params, correctSignature);
        return Chart.bSearch(
            (String[])params[0],
            (String)params[1]);
    }

    public static int StartOfYearFilter()
    { return Chart.StartOfYearFilter(); }

    public static int StartOfYearFilter(Object arg0)
    {
        Object[] params = new Object[1];
        params[0] = arg0;
        String correctSignature = "i";
        CFUtil.translate("StartOfYearFilter", params, correctSignature);
        return Chart.StartOfYearFilter(
            ((Number)params[0]).intValue());
    }

    /**
     * Int then double under "id", same rule as the other StartOf filters.
     */
    public static int StartOfYearFilter(Object arg0, Object arg1)
    {
        Object[] params = new Object[2];
        params[0] = arg0;
        params[1] = arg1;
        String correctSignature = "id";
        CFUtil.translate("StartOfYearFilter", params, correctSignature);
        return Chart.StartOfYearFilter(
            ((Number)params[0]).intValue(),
            ((Number)params[1]).doubleValue());
    }

    /**
     * Direct passthrough to Chart; no translation and no null handling are needed for a boolean.
     */
    public static boolean isLicensed()
    { return Chart.isLicensed(); }

    /**
     * StarShape, SelectItemFilter and Polygon2Shape each take one int slot and forward it
     * unchanged.
     */
    public static int StarShape(Object arg0)
    {
        Object[] params = new Object[1];
        params[0] = arg0;
        String correctSignature = "i";
        CFUtil.translate("StarShape", params, correctSignature);
        return Chart.StarShape(
            ((Number)params[0]).intValue());
    }

    public static int SelectItemFilter(Object arg0)
    {
        Object[] params = new Object[1];
        params[0] = arg0;
        String correctSignature = "i";
        CFUtil.translate("SelectItemFilter", params, correctSignature);
        return Chart.SelectItemFilter(
            ((Number)params[0]).intValue());
    }

    public static int Polygon2Shape(Object arg0)
    {
        Object[] params = new Object[1];
        params[0] = arg0;
        String correctSignature = "i";
        CFUtil.translate("Polygon2Shape", params, correctSignature);
        return Chart.Polygon2Shape(
            ((Number)params[0]).intValue());
    }

    /**
     * libgTTFTest mirrors the testFont overloads exactly: the same signatures from "s" to "siddd"
     * and the same null-to-empty mapping.
     */
    public static String libgTTFTest()
    {
        String tmp = Chart.libgTTFTest();
        return (String) ((null == tmp) ? "" : tmp);
    }

    public static String libgTTFTest(Object arg0)
    {
        Object[] params = new Object[1];
        params[0] = arg0;
        String correctSignature = "s";
        CFUtil.translate("libgTTFTest", params, correctSignature);
        String tmp = Chart.libgTTFTest((String)params[0]);
        return (String) ((null == tmp) ? "" : tmp);
    }

    public static String libgTTFTest(Object arg0, Object arg1)
    {
        Object[] params = new Object[2];
        params[0] = arg0;
        params[1] = arg1;
        String correctSignature = "si";
        CFUtil.translate("libgTTFTest", params, correctSignature);
        String tmp = Chart.libgTTFTest(
            (String)params[0],
            ((Number)params[1]).intValue());
        return (String) ((null == tmp) ? "" : tmp);
    }

    /**
     * String, int, double under "sid".
     */
    public static String libgTTFTest(Object arg0, Object arg1, Object arg2)
    {
        Object[] params = new Object[3];
        params[0] = arg0;
        params[1] = arg1;
        params[2] = arg2;
        String correctSignature = "sid";
        CFUtil.translate("libgTTFTest", params, correctSignature);
        String tmp = Chart.libgTTFTest(
            (String)params[0],
            ((Number)params[1]).intValue(),
            ((Number)params[2]).doubleValue());
        return (String) ((null == tmp) ? "" : tmp);
    }

    public static String libgTTFTest(Object arg0, Object arg1, Object arg2, Object arg3)
    {
        Object[] params = new Object[4];
        params[0] = arg0;
        params[1] = arg1;
        params[2] = arg2;
        params[3] = arg3;
        String correctSignature = "sidd";
        CFUtil.translate("libgTTFTest", params, correctSignature);
        String tmp = Chart.libgTTFTest(
            (String)params[0],
            ((Number)params[1]).intValue(),
            ((Number)params[2]).doubleValue(),
            ((Number)params[3]).doubleValue());
        return (String) ((null == tmp) ? "" : tmp);
    }

    /**
     * Five slots under "siddd": a String, an int and three doubles.
     */
    public static String libgTTFTest(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4)
    {
        Object[] params = new Object[5];
        params[0] = arg0;
        params[1] = arg1;
        params[2] = arg2;
        params[3] = arg3;
        params[4] = arg4;
        String correctSignature = "siddd";
        CFUtil.translate("libgTTFTest", params, correctSignature);
        String tmp = Chart.libgTTFTest(
            (String)params[0],
            ((Number)params[1]).intValue(),
            ((Number)params[2]).doubleValue(),
            ((Number)params[3]).doubleValue(),
            ((Number)params[4]).doubleValue());
        return (String) ((null == tmp) ? "" : tmp);
    }

    public static int StartOfHourFilter()
    { return Chart.StartOfHourFilter(); }

    public static int StartOfHourFilter(Object arg0)
    {
        Object[] params = new Object[1];
        params[0] = arg0;
        String correctSignature = "i";
        CFUtil.translate("StartOfHourFilter", params, correctSignature);
        return Chart.StartOfHourFilter(
            ((Number)params[0]).intValue());
    }

    /**
     * Int then double under "id".
     */
    public static int StartOfHourFilter(Object arg0, Object arg1)
    {
        Object[] params = new Object[2];
        params[0] = arg0;
        params[1] = arg1;
        String correctSignature = "id";
        CFUtil.translate("StartOfHourFilter", params, correctSignature);
        return Chart.StartOfHourFilter(
            ((Number)params[0]).intValue(),
            ((Number)params[1]).doubleValue());
    }

    /**
     * One int slot; metalColor also has a two-int form below.
     */
    public static int metalColor(Object arg0)
    {
        Object[] params = new Object[1];
        params[0] = arg0;
        String correctSignature = "i";
        CFUtil.translate("metalColor", params, correctSignature);
        return Chart.metalColor(
            ((Number)params[0]).intValue());
    }

    public static int metalColor(Object arg0, Object arg1)
    {
        Object[] params = new Object[2];
        params[0] = arg0;
        params[1] = arg1;
        String correctSignature = "ii";
        CFUtil.translate("metalColor", params, correctSignature);
        return Chart.metalColor(
            ((Number)params[0]).intValue(),
            ((Number)params[1]).intValue());
    }

    /**
     * Accepts only a double array under "D" and converts Chart's array result into a Vector; a
     * failed conversion throws from translate.
     */
    public static Vector NTime2(Object arg0)
    {
        Object[] params = new Object[1];
        params[0] = arg0;
        String correctSignature = "D";
        CFUtil.translate("NTime2", params, correctSignature);
        return (Vector)CFUtil.convertToVector(Chart.NTime2(
            (double[])params[0]));
    }

    /**
     * Tries a double array before a single double. An array input returns a Vector, a scalar input
     * returns Chart's scalar result as an Object, and the caller must check which one came back.
     */
    public static Object NTime(Object arg0)
    {
        Object[] params = new Object[1];
        params[0] = arg0;
        String signatures = "";
        String correctSignature = "D";
        String exception = CFUtil.translateNoThrow(params, correctSignature);
        if (exception == null)
            return (Object)CFUtil.convertToVector(Chart.NTime(
            (double[])params[0]));
        else
            signatures += exception;
        // Reached only if the array form failed; "d" then reads the same slot as one double.
        correctSignature = "d";
        exception = CFUtil.translateNoThrow(params, correctSignature);
        if (exception == null)
            return (Object)Chart.NTime(
            ((Number)params[0]).doubleValue());
        else
            signatures += exception;
        // Both forms failed; the message lists the array attempt first, then the scalar attempt.
        throw CFUtil.makeException("NTime", signatures);
    }

    public static int barLighting()
    { return Chart.barLighting(); }

    /**
     * Two double slots under "dd", so fractional values reach Chart intact.
     */
    public static int barLighting(Object arg0, Object arg1)
    {
        Object[] params = new Object[2];
        params[0] = arg0;
        params[1] = arg1;
        String correctSignature = "dd";
        CFUtil.translate("barLighting", params, correctSignature);
        return Chart.barLighting(
            ((Number)params[0]).doubleValue(),
            ((Number)params[1]).doubleValue());
    }

    public static int StartOfWeekFilter()
    { return Chart.StartOfWeekFilter(); }

    public static int StartOfWeekFilter(Object arg0)
    {
        Object[] params = new Object[1];
        params[0] = arg0;
        String correctSignature = "i";
        CFUtil.translate("StartOfWeekFilter", params, correctSignature);
        return Chart.StartOfWeekFilter(
            ((Number)params[0]).intValue());
    }

    /**
     * Int then double under "id".
     */
    public static int StartOfWeekFilter(Object arg0, Object arg1)
    {
        Object[] params = new Object[2];
        params[0] = arg0;
        params[1] = arg1;
        String correctSignature = "id";
        CFUtil.translate("StartOfWeekFilter", params, correctSignature);
        return Chart.StartOfWeekFilter(
            ((Number)params[0]).intValue(),
            ((Number)params[1]).doubleValue());
    }

    /**
     * One int slot read with intValue; the result is Chart's double, returned unchanged.
     */
    public static double chartTime2(Object arg0)
    {
        Object[] params = new Object[1];
        params[0] = arg0;
        String correctSignature = "i";
        CFUtil.translate("chartTime2", params, correctSignature);
        return Chart.chartTime2(
            ((Number)params[0]).intValue());
    }

    /**
     * The factory methods do no translation: the raw Object arguments go straight to the wrapper
     * constructors in the order given, and Java picks the constructor by arity.
     */
    public static CFXYChart XYChart(Object arg0, Object arg1)
    { return new CFXYChart(arg0, arg1); }

    public static CFXYChart XYChart(Object arg0, Object arg1, Object arg2)
    { return new CFXYChart(arg0, arg1, arg2); }

    public static CFXYChart XYChart(Object arg0, Object arg1, Object arg2, Object arg3)
    { return new CFXYChart(arg0, arg1, arg2, arg3); }

    public static CFXYChart XYChart(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4)
    { return new CFXYChart(arg0, arg1, arg2, arg3, arg4); }

    /**
     * PieChart factories follow the same two- to five-argument pattern as XYChart.
     */
    public static CFPieChart PieChart(Object arg0, Object arg1)
    { return new CFPieChart(arg0, arg1); }

    public static CFPieChart PieChart(Object arg0, Object arg1, Object arg2)
    { return new CFPieChart(arg0, arg1, arg2); }

    public static CFPieChart PieChart(Object arg0, Object arg1, Object arg2, Object arg3)
    { return new CFPieChart(arg0, arg1, arg2, arg3); }

    public static CFPieChart PieChart(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4)
    { return new CFPieChart(arg0, arg1, arg2, arg3, arg4); }

    public static CFPolarChart PolarChart(Object arg0, Object arg1)
    { return new CFPolarChart(arg0, arg1); }

    public static CFPolarChart PolarChart(Object arg0, Object arg1, Object arg2)
    { return new CFPolarChart(arg0, arg1, arg2); }

    public static CFPolarChart PolarChart(Object arg0, Object arg1, Object arg2, Object arg3)
    { return new CFPolarChart(arg0, arg1, arg2, arg3); }

    public static CFPolarChart PolarChart(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4)
    { return new CFPolarChart(arg0, arg1, arg2, arg3, arg4); }

    public static CFAngularMeter AngularMeter(Object arg0, Object arg1)
    { return new CFAngularMeter(arg0, arg1); }

    public static CFAngularMeter AngularMeter(Object arg0, Object arg1, Object arg2)
    { return new CFAngularMeter(arg0, arg1, arg2); }

    public static CFAngularMeter AngularMeter(Object arg0, Object arg1, Object arg2, Object arg3)
    { return new CFAngularMeter(arg0, arg1, arg2, arg3); }

    public static CFAngularMeter AngularMeter(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4)
    { return new CFAngularMeter(arg0, arg1, arg2, arg3, arg4); }

    public static CFLinearMeter LinearMeter(Object arg0, Object arg1)
    { return new CFLinearMeter(arg0, arg1); }

    public static CFLinearMeter LinearMeter(Object arg0, Object arg1, Object arg2)
    { return new CFLinearMeter(arg0, arg1, arg2); }

    public static CFLinearMeter LinearMeter(Object arg0, Object arg1, Object arg2, Object arg3)
    { return new CFLinearMeter(arg0, arg1, arg2, arg3); }

    public static CFLinearMeter LinearMeter(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4)
    { return new CFLinearMeter(arg0, arg1, arg2, arg3, arg4); }

    public static CFMultiChart MultiChart(Object arg0, Object arg1)
    { return new CFMultiChart(arg0, arg1); }

    public static CFMultiChart MultiChart(Object arg0, Object arg1, Object arg2)
    { return new CFMultiChart(arg0, arg1, arg2); }

    public static CFMultiChart MultiChart(Object arg0, Object arg1, Object arg2, Object arg3)
    { return new CFMultiChart(arg0, arg1, arg2, arg3); }

    public static CFMultiChart MultiChart(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4)
    { return new CFMultiChart(arg0, arg1, arg2, arg3, arg4); }

    public static CFPyramidChart PyramidChart(Object arg0, Object arg1)
    { return new CFPyramidChart(arg0, arg1); }

    public static CFPyramidChart PyramidChart(Object arg0, Object arg1, Object arg2)
    { return new CFPyramidChart(arg0, arg1, arg2); }

    public static CFPyramidChart PyramidChart(Object arg0, Object arg1, Object arg2, Object arg3)
    { return new CFPyramidChart(arg0, arg1, arg2, arg3); }

    public static CFPyramidChart PyramidChart(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4)
    { return new CFPyramidChart(arg0, arg1, arg2, arg3, arg4); }

    public static CFSurfaceChart SurfaceChart(Object arg0, Object arg1)
    { return new CFSurfaceChart(arg0, arg1); }

    public static CFSurfaceChart SurfaceChart(Object arg0, Object arg1, Object arg2)
    { return new CFSurfaceChart(arg0, arg1, arg2); }

    public static CFSurfaceChart SurfaceChart(Object arg0, Object arg1, Object arg2, Object arg3)
    { return new CFSurfaceChart(arg0, arg1, arg2, arg3); }

    public static CFSurfaceChart SurfaceChart(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4)
    { return new CFSurfaceChart(arg0, arg1, arg2, arg3, arg4); }

    /**
     * RanTable is only offered with three arguments, passed unchanged.
     */
    public static CFRanTable RanTable(Object arg0, Object arg1, Object arg2)
    { return new CFRanTable(arg0, arg1, arg2); }

    public static CFArrayMath ArrayMath(Object arg0)
    { return new CFArrayMath(arg0); }

    /**
     * The only factory without arguments.
     */
    public static CFDrawArea DrawArea()
    { return new CFDrawArea(); }

    /**
     * FinanceSimulator takes exactly four raw arguments.
     */
    public static CFFinanceSimulator FinanceSimulator(Object arg0, Object arg1, Object arg2, Object arg3)
    { return new CFFinanceSimulator(arg0, arg1, arg2, arg3); }

    public static CFFinanceChart FinanceChart(Object arg0)
    { return new CFFinanceChart(arg0); }

    public static CFWebChartViewer WebChartViewer(Object arg0, Object arg1)
    { return new CFWebChartViewer(arg0, arg1); }

    public static CFRanSeries RanSeries(Object arg0)
    { return new CFRanSeries(arg0); }

    /**
     * ThreeDScatterChart repeats the two- to five-argument factory pattern.
     */
    public static CFThreeDScatterChart ThreeDScatterChart(Object arg0, Object arg1)
    { return new CFThreeDScatterChart(arg0, arg1); }

    public static CFThreeDScatterChart ThreeDScatterChart(Object arg0, Object arg1, Object arg2)
    { return new CFThreeDScatterChart(arg0, arg1, arg2); }

    public static CFThreeDScatterChart ThreeDScatterChart(Object arg0, Object arg1, Object arg2, Object arg3)
    { return new CFThreeDScatterChart(arg0, arg1, arg2, arg3); }

    public static CFThreeDScatterChart ThreeDScatterChart(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4)
    { return new CFThreeDScatterChart(arg0, arg1, arg2, arg3, arg4); }

    /**
     * These Vectors are built once, when CFChart is first initialized, in declaration order. final
     * fixes only the reference, so a caller can still change a Vector's contents and every later
     * reader of the field would see that change.
     */
    public static final Vector oldDefaultPalette = CFUtil.convertToVector(Chart.oldDefaultPalette);
    public static final Vector defaultPalette = CFUtil.convertToVector(Chart.defaultPalette);
    public static final Vector whiteOnBlackPalette = CFUtil.convertToVector(Chart.whiteOnBlackPalette);
    public static final Vector transparentPalette = CFUtil.convertToVector(Chart.transparentPalette);

    /**
     * Color codes copied as literals. Palette and BackgroundColor share the same value, so code
     * that compares against one also matches the other.
     */
    public static final int Transparent = -16777216;
    public static final int Palette = -65536;
    public static final int BackgroundColor = -65536;
    public static final int LineColor = -65535;
    public static final int TextColor = -65534;
    public static final int DataColor = -65528;
    public static final int SameAsMainColor = -65529;

    /**
     * Line style codes are plain int literals here, not read from Chart, so they must be kept
     * equal to Chart's values by hand.
     */
    public static final int DashLine = 1285;
    public static final int DotLine = 514;
    public static final int DotDashLine = 84214277;
    public static final int AltDashLine = 168101125;

    /**
     * Gradient Vectors are built at class load from Chart's arrays, like the palettes above.
     */
    public static final Vector goldGradient = CFUtil.convertToVector(Chart.goldGradient);
    public static final Vector silverGradient = CFUtil.convertToVector(Chart.silverGradient);
    public static final Vector redMetalGradient = CFUtil.convertToVector(Chart.redMetalGradient);
    public static final Vector blueMetalGradient = CFUtil.convertToVector(Chart.blueMetalGradient);
    public static final Vector greenMetalGradient = CFUtil.convertToVector(Chart.greenMetalGradient);


    /**
     * Symbol codes run from 0 to 9 with no gaps.
     */
    public static final int NoSymbol = 0;
    public static final int SquareSymbol = 1;
    public static final int DiamondSymbol = 2;
    public static final int TriangleSymbol = 3;
    public static final int RightTriangleSymbol = 4;
    public static final int LeftTriangleSymbol = 5;
    public static final int InvertedTriangleSymbol = 6;
    public static final int CircleSymbol = 7;
    public static final int CrossSymbol = 8;
    public static final int Cross2Symbol = 9;

    /**
     * Shape codes 0 through 7 equal the symbol codes of the same name. The remaining shapes jump
     * to 10 and then 15 to 17, so the values are not contiguous.
     */
    public static final int NoShape = 0;
    public static final int SquareShape = 1;
    public static final int DiamondShape = 2;
    public static final int TriangleShape = 3;
    public static final int RightTriangleShape = 4;
    public static final int LeftTriangleShape = 5;
    public static final int InvertedTriangleShape = 6;
    public static final int CircleShape = 7;
    public static final int CircleShapeNoShading = 10;
    public static final int GlassSphereShape = 15;
    public static final int GlassSphere2Shape = 16;
    public static final int SolidSphereShape = 17;

    /**
     * Layering modes from 0 to 4.
     */
    public static final int Overlay = 0;
    public static final int Stack = 1;
    public static final int Depth = 2;
    public static final int Side = 3;
    public static final int Percentage = 4;

    /**
     * Legend modes from 0 to 2.
     */
    public static final int NormalLegend = 0;
    public static final int ReverseLegend = 1;
    public static final int NoLegend = 2;

    /**
     * The nine alignment codes fill 1 through 9 as a grid: bottom row 1 to 3, middle row 4 to 6,
     * top row 7 to 9, from left to right.
     */
    public static final int TopLeft = 7;
    public static final int TopCenter = 8;
    public static final int TopRight = 9;
    public static final int Left = 4;
    public static final int Center = 5;
    public static final int Right = 6;
    public static final int BottomLeft = 1;
    public static final int BottomCenter = 2;
    public static final int BottomRight = 3;
    /**
     * Top and Bottom are aliases with the same values as TopCenter and BottomCenter, so either
     * name produces the same code.
     */
    public static final int Top = 8;
    public static final int Bottom = 2;
    /**
     * These four corner variants use 10 to 13, outside the 1 to 9 grid.
     */
    public static final int TopLeft2 = 10;
    public static final int TopRight2 = 11;
    public static final int BottomLeft2 = 12;
    public static final int BottomRight2 = 13;

    /**
     * Antialiasing codes skip 4 and 5; CompatAntiAlias is 6.
     */
    public static final int NoAntiAlias = 0;
    public static final int AntiAlias = 1;
    public static final int AutoAntiAlias = 2;
    public static final int ClearType = 3;
    public static final int CompatAntiAlias = 6;

    /**
     * Palette modes from 0 to 2.
     */
    public static final int TryPalette = 0;
    public static final int ForcePalette = 1;
    public static final int NoPalette = 2;

    public static final int Quantize = 0;
    public static final int OrderedDither = 1;
    public static final int ErrorDiffusion = 2;

    /**
     * Output format codes from 0 to 6.
     */
    public static final int PNG = 0;
    public static final int GIF = 1;
    public static final int JPG = 2;
    public static final int WMP = 3;
    public static final int BMP = 4;
    public static final int SVG = 5;
    public static final int SVGZ = 6;

    /**
     * Resampling filter codes from 0 to 13, in order.
     */
    public static final int BoxFilter = 0;
    public static final int LinearFilter = 1;
    public static final int QuadraticFilter = 2;
    public static final int BSplineFilter = 3;
    public static final int HermiteFilter = 4;
    public static final int CatromFilter = 5;
    public static final int MitchellFilter = 6;
    public static final int SincFilter = 7;
    public static final int LanczosFilter = 8;
    public static final int GaussianFilter = 9;
    public static final int HanningFilter = 10;
    public static final int HammingFilter = 11;
    public static final int BlackmanFilter = 12;
    public static final int BesselFilter = 13;

    /**
     * XAxisScale and YAxisScale share 1 and 2 with AngularAxisScale and RadialAxisScale, so the
     * two naming sets are interchangeable.
     */
    public static final int PixelScale = 0;
    public static final int XAxisScale = 1;
    public static final int YAxisScale = 2;
    public static final int AngularAxisScale = 1;
    public static final int RadialAxisScale = 2;
    public static final int EndPoints = 3;

    public static final int SideLayout = 0;
    public static final int CircleLayout = 1;

    /**
     * HLOC modes from 0 to 2.
     */
    public static final int HLOCDefault = 0;
    public static final int HLOCOpenClose = 1;
    public static final int HLOCUpDown = 2;

    /**
     * Pointer styles from 0 to 5.
     */
    public static final int DiamondPointer = 0;
    public static final int TriangularPointer = 1;
    public static final int ArrowPointer = 2;
    public static final int ArrowPointer2 = 3;
    public static final int LinePointer = 4;
    public static final int PencilPointer = 5;

    /**
     * Ordered by value: ChartBackZ 256, then PlotAreaZ 4096, then GridLinesZ 8192, then
     * ChartFrontZ 65535.
     */
    public static final int ChartBackZ = 256;
    public static final int ChartFrontZ = 65535;
    public static final int PlotAreaZ = 4096;
    public static final int GridLinesZ = 8192;

    /**
     * Each of the six symmetry codes is a distinct power of two, from 1 to 32.
     */
    public static final int XAxisSymmetric = 1;
    public static final int XAxisSymmetricIfNeeded = 2;
    public static final int YAxisSymmetric = 4;
    public static final int YAxisSymmetricIfNeeded = 8;
    public static final int XYAxisSymmetric = 16;
    public static final int XYAxisSymmetricIfNeeded = 32;
    /**
     * XYAxisAtOrigin equals 1 | 2, the two single-axis codes combined.
     */
    public static final int XAxisAtOrigin = 1;
    public static final int YAxisAtOrigin = 2;
    public static final int XYAxisAtOrigin = 3;

    /**
     * MonotonicXY equals MonotonicX | MonotonicY, which is 3; MonotonicAuto is 4, outside those
     * bits.
     */
    public static final int MonotonicNone = 0;
    public static final int MonotonicX = 1;
    public static final int MonotonicY = 2;
    public static final int MonotonicXY = 3;
    public static final int MonotonicAuto = 4;

    /**
     * Constrained and plain linear use 0 and 1, while the exponential and logarithmic forms use
     * negative codes.
     */
    public static final int ConstrainedLinearRegression = 0;
    public static final int LinearRegression = 1;
    public static final int ExponentialRegression = -1;
    public static final int LogarithmicRegression = -2;

    // Data Combine Methods
    public static final int AggregateSum = 0;
    /**
     * Values run from 0 to 9 in the order listed, starting with AggregateSum at 0.
     */
    public static final int AggregateAvg = 1;
    public static final int AggregateStdDev = 2;
    public static final int AggregateMin = 3;
    public static final int AggregateMed = 4;
    public static final int AggregateMax = 5;
    public static final int AggregatePercentile = 6;
    public static final int AggregateFirst = 7;
    public static final int AggregateLast = 8;
    public static final int AggregateCount = 9;

    /**
     * Glare codes fall in value as glare drops: NormalGlare 3, ReducedGlare 2, NoGlare 1.
     */
    public static final int NormalGlare = 3;
    public static final int ReducedGlare = 2;
    public static final int NoGlare = 1;

    /**
     * Shading codes from 0 to 8.
     */
    public static final int DefaultShading = 0;
    public static final int FlatShading = 1;
    public static final int LocalGradientShading = 2;
    public static final int GlobalGradientShading = 3;
    public static final int ConcaveShading = 4;
    public static final int RoundedEdgeNoGlareShading = 5;
    public static final int RoundedEdgeShading = 6;
    public static final int RadialShading = 7;
    public static final int RingShading = 8;

    /**
     * These surface shading and frame codes reuse 0 to 4; they do not continue the shading codes
     * above.
     */
    public static final int SmoothShading = 0;
    public static final int TriangularShading = 1;
    public static final int RectangularShading = 2;
    public static final int TriangularFrame = 3;
    public static final int RectangularFrame = 4;

    /**
     * MouseUsageScroll and MouseUsageScrollOnDrop share the value 2, so the two names give the
     * same code.
     */
    public static final int MouseUsageDefault = 0;
    public static final int MouseUsageScrollOnDrag = 1;
    public static final int MouseUsageScrollOnDrop = 2;
    public static final int MouseUsageScroll = 2;
    public static final int MouseUsageZoomIn = 3;
    public static final int MouseUsageZoomOut = 4;

    /**
     * Direction codes from 0 to 2.
     */
    public static final int DirectionHorizontal = 0;
    public static final int DirectionVertical = 1;
    public static final int DirectionHorizontalVertical = 2;

    /**
     * These tick markers are doubles with magnitudes near the double limit of about 1.8E308.
     * LogTick and LinearTick are positive, while MinorTickOnly and MicroTickOnly are negative.
     */
    public static final double LogTick = 1.6E308;
    public static final double LinearTick = 1.5E308;
    public static final double MinorTickOnly = -1.7E308;
    public static final double MicroTickOnly = -1.6E308;
    public static final double TickInc = 1E200;
    /**
     * TouchBar and DataBound hold the same tiny negative double, so comparisons cannot tell them
     * apart.
     */
    public static final double TouchBar = -1.7e-100;
    public static final double DataBound = -1.7e-100;
    /**
     * AutoGrid is the only int in this group of double markers.
     */
    public static final int AutoGrid = -2;
    /**
     * NoValue equals 1.7E308 and lies between LinearTick at 1.5E308 and LogTick at 1.6E308 on one
     * side and the double limit on the other.
     */
    public static final double NoValue = 1.7E308;
}
