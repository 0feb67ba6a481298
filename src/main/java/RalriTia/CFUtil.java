package RalriTia;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/// <summary>
/// Converts the untyped arguments a scripting page passes to the CF wrappers into the types the
/// library's methods take. A signature has one code per argument:
///   i int, d double (a Number, or text that reads as a number; left as a Number)
///   s String, z Boolean, c Character, t Date
///   D double[], I int[], S String[], T Date[], B byte[] (from a Java array or a List)
///   o&lt;class&gt;; a CF wrapper whose getJavaObj() is a &lt;class&gt;, handed on as that object
///   j&lt;class&gt;; a plain Java object of &lt;class&gt;
/// </summary>
class CFUtil
{
    /// <summary>
    /// Converts params in place to the types of the signature. If an argument does not fit, the
    /// params are left as they were and makeException(name, why) is thrown.
    /// </summary>
    static void translate(String name, Object[] params, String signature)
    {
        // The why text of the failed signature becomes the message after "Tried:".
        String why = translateNoThrow(params, signature);
        if (null != why)
            throw makeException(name, why);
    }

    /// <summary>
    /// Converts params in place to the types of the signature and returns null. If an argument
    /// does not fit, params are left as they were and the text returned names the signature and
    /// why it did not fit. The text ends with a new line, so the texts of several signatures tried
    /// in turn can be joined.
    /// </summary>
    static String translateNoThrow(Object[] params, String signature)
    {
        // An 'o' or 'j' code without its ';' throws here instead of being returned as text.
        String[] codes = splitSignature(signature);
        String sig = describe(codes);
        // A null params counts as no arguments, so it fits only an empty signature.
        int count = (null == params) ? 0 : params.length;
        if (codes.length != count)
            return sig + ": takes " + codes.length + " argument(s), " + count + " given\n";

        // Results go to a separate array first, so a failure on a later argument leaves params
        // untouched.
        Object[] out = new Object[count];
        for (int i = 0; i < count; ++i)
        {
            // The value comes back through a one-element array because the return value carries
            // the failure text.
            Object[] ret = new Object[1];
            String why = convert(params[i], codes[i], ret);
            if (null != why)
                return sig + ": argument " + (i + 1) + " " + why + "\n";
            out[i] = ret[0];
        }
        // Reached only once every argument fits.
        System.arraycopy(out, 0, params, 0, count);
        return null;
    }

    /// <summary>
    /// The exception a CF method throws when its arguments fit none of its signatures. The
    /// message names the function and holds the text of every signature tried.
    /// </summary>
    static RuntimeException makeException(String name, String message)
    {
        // IllegalArgumentException is unchecked, so the wrapper constructors and methods need no
        // throws clause.
        return new IllegalArgumentException("Invalid arguments for " + name + ". Tried:\n" + message);
    }

    /// <summary>
    /// Result arrays (double[], int[], Date[]) are handed to the page as Vectors of their
    /// elements. A null array gives an empty Vector.
    /// </summary>
    static Vector convertToVector(Object a)
    {
        Vector ret = new Vector();
        // Array.get boxes primitive elements. For example, a double[] {1.5} gives a Vector holding
        // one Double.
        for (int i = 0; (null != a) && (i < Array.getLength(a)); ++i)
            ret.addElement(Array.get(a, i));
        return ret;
    }

    //
    // Signature parsing
    //

    // Splits a signature into one code per argument; an 'o' or 'j' code runs to its ';'.
    private static String[] splitSignature(String signature)
    {
        Vector v = new Vector();
        int i = 0;
        while (i < signature.length())
        {
            char c = signature.charAt(i);
            if ((c == 'o') || (c == 'j'))
            {
                // For example, "doRalriTia.Axis;i" splits into "d", "oRalriTia.Axis;" and "i".
                int end = signature.indexOf(';', i);
                if (end < 0)
                    throw new IllegalArgumentException("Bad signature " + signature);
                v.addElement(signature.substring(i, end + 1));
                i = end + 1;
            }
            else
            {
                v.addElement(String.valueOf(c));
                ++i;
            }
        }
        String[] ret = new String[v.size()];
        v.copyInto(ret);
        return ret;
    }

    // The readable form of a signature, e.g. "(double, RalriTia.Axis)".
    private static String describe(String[] codes)
    {
        StringBuffer buf = new StringBuffer("(");
        for (int i = 0; i < codes.length; ++i)
        {
            if (i > 0)
                buf.append(", ");
            buf.append(typeName(codes[i]));
        }
        return buf.append(")").toString();
    }

    private static String typeName(String code)
    {
        switch (code.charAt(0))
        {
            case 'i': return "int";
            case 'd': return "double";
            case 's': return "String";
            case 'z': return "boolean";
            case 'c': return "char";
            case 't': return "Date";
            case 'D': return "double[]";
            case 'I': return "int[]";
            case 'S': return "String[]";
            case 'T': return "Date[]";
            case 'B': return "byte[]";
            case 'o':
            // Strips the code letter and the closing ';'.
            case 'j': return code.substring(1, code.length() - 1);
            // An unknown code is shown as it is; convert throws for it.
            default: return code;
        }
    }

    //
    // Conversion of one argument
    //

    // Converts v to the type of code into ret[0]; returns null, or why it does not fit.
    private static String convert(Object v, String code, Object[] ret)
    {
        char c = code.charAt(0);
        switch (c)
        {
            case 'i':
            case 'd':
            {
                // 'i' and 'd' both leave a Number, and the caller picks intValue or doubleValue.
                // So the text "2.7" passed for an int becomes 2.
                Number n = toNumber(v);
                if (null == n)
                    return "(" + show(v) + ") is not a number";
                ret[0] = n;
                return null;
            }
            case 's':
                // A page may leave out an optional text, so null is handed on.
                if ((null == v) || (v instanceof String))
                    ret[0] = v;
                else if (v instanceof Character)
                    ret[0] = v.toString();
                else
                    return "(" + show(v) + ") is not a text";
                return null;
            case 'z':
            {
                Boolean b = toBoolean(v);
                if (null == b)
                    return "(" + show(v) + ") is not a boolean";
                ret[0] = b;
                return null;
            }
            case 'c':
                // Only a one-character String counts; "" and "ab" fail.
                if (v instanceof Character)
                    ret[0] = v;
                else if ((v instanceof String) && (((String)v).length() == 1))
                    ret[0] = new Character(((String)v).charAt(0));
                else
                    return "(" + show(v) + ") is not a character";
                return null;
            case 't':
                // null is not a Date, so a date cannot be left out.
                if (!(v instanceof Date))
                    return "(" + show(v) + ") is not a date";
                ret[0] = v;
                return null;
            case 'D':
            case 'I':
            case 'S':
            case 'T':
            case 'B':
                return convertArray(v, c, ret);
            case 'o':
            case 'j':
                return convertObject(v, c, code.substring(1, code.length() - 1), ret);
            default:
                // A bad code is a fault in the wrapper's signature, so it is thrown rather than
                // reported as a mismatch.
                throw new IllegalArgumentException("Bad signature code " + code);
        }
    }

    // Arrays come as Java arrays or as Lists (a Vector, or a page's array); each element is
    // converted in turn.
    private static String convertArray(Object v, char c, Object[] ret)
    {
        // && binds tighter than ||, so each type is paired with its own code. An array already of
        // the target type is handed on as the same object.
        if ((c == 'D') && (v instanceof double[]) || (c == 'I') && (v instanceof int[])
            || (c == 'S') && (v instanceof String[]) || (c == 'T') && (v instanceof Date[])
            || (c == 'B') && (v instanceof byte[]))
        {
            ret[0] = v;
            return null;
        }

        Object[] elements;
        // Lists are checked before Java arrays; a Vector is a List.
        if (v instanceof List)
            elements = ((List)v).toArray();
        else if ((null != v) && v.getClass().isArray())
        {
            elements = new Object[Array.getLength(v)];
            for (int i = 0; i < elements.length; ++i)
                elements[i] = Array.get(v, i);
        }
        else
            return "(" + show(v) + ") is not an array";

        int n = elements.length;
        Object a;
        switch (c)
        {
            case 'D': a = new double[n]; break;
            case 'I': a = new int[n]; break;
            case 'S': a = new String[n]; break;
            case 'T': a = new Date[n]; break;
            // Only 'B' reaches the default, since convert sends just D, I, S, T and B here.
            default: a = new byte[n]; break;
        }
        // Any failing element rejects the whole array, and ret is not set.
        for (int i = 0; i < n; ++i)
        {
            Object e = elements[i];
            if (c == 'S')
            {
                String s = toText(e);
                if (null == s)
                    return "element " + (i + 1) + " (" + show(e) + ") is not a text";
                ((String[])a)[i] = s;
            }
            else if (c == 'T')
            {
                if (!(e instanceof Date))
                    return "element " + (i + 1) + " (" + show(e) + ") is not a date";
                ((Date[])a)[i] = (Date)e;
            }
            else
            {
                Number num = toNumber(e);
                if (null == num)
                    return "element " + (i + 1) + " (" + show(e) + ") is not a number";
                if (c == 'D')
                    ((double[])a)[i] = num.doubleValue();
                else if (c == 'I')
                    ((int[])a)[i] = num.intValue();
                else
                    ((byte[])a)[i] = num.byteValue();
            }
        }
        ret[0] = a;
        return null;
    }

    // 'o' takes a CF wrapper (any object with a public getJavaObj) over an instance of the class;
    // 'j' takes an instance of the class, or null.
    private static String convertObject(Object v, char c, String className, Object[] ret)
    {
        Class cls;
        try
        {
            // initialize is false, so loading the class for the check does not run its static
            // initializers.
            cls = Class.forName(className, false, CFUtil.class.getClassLoader());
        }
        catch (Throwable e)
        {
            // Any Throwable, such as a missing class or a linkage error, becomes a message, so the
            // other signatures can still be tried.
            return "needs a " + className + ", a class that cannot be loaded here";
        }

        if (c == 'j')
        {
            // 'j' lets null through, so an optional object may be left out.
            if ((null != v) && !cls.isInstance(v))
                return "(" + show(v) + ") is not a " + className;
            ret[0] = v;
            return null;
        }

        // A wrapper is always required for 'o'; null never fits.
        if (null == v)
            return "(null) is not a " + className;
        Object obj;
        try
        {
            // getMethod finds only public methods, so a wrapper whose getJavaObj is not public is
            // rejected.
            Method m = v.getClass().getMethod("getJavaObj", new Class[0]);
            obj = m.invoke(v, new Object[0]);
        }
        catch (Exception e)
        {
            // Any failure, including a getJavaObj that throws, reports the argument as not a
            // wrapper.
            return "(" + show(v) + ") is not a wrapper of a " + className;
        }
        // A wrapper still holding null fails here, since isInstance(null) is false.
        if (!cls.isInstance(obj))
            return "(" + show(v) + ") does not wrap a " + className;
        ret[0] = obj;
        return null;
    }

    // A Number as it is, or text that reads as a number as a Double; otherwise null.
    private static Number toNumber(Object v)
    {
        if (v instanceof Number)
            return (Number)v;
        if (v instanceof String)
        {
            String s = ((String)v).trim();
            // Hex, NaN, Infinity and thousands separators are rejected, while "1e3", ".5" and
            // "+7." pass.
            if (s.matches("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?"))
                return Double.valueOf(s);
        }
        return null;
    }

    // A Boolean as it is, or the text true/false/yes/no in any case; otherwise null.
    private static Boolean toBoolean(Object v)
    {
        if (v instanceof Boolean)
            return (Boolean)v;
        if (v instanceof String)
        {
            String s = ((String)v).trim();
            if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("yes"))
                return Boolean.TRUE;
            if (s.equalsIgnoreCase("false") || s.equalsIgnoreCase("no"))
                return Boolean.FALSE;
        }
        return null;
    }

    // An element of a text array: text as it is; a number, character or boolean as its text, a
    // whole number without a fraction part. Null for anything else.
    private static String toText(Object e)
    {
        if (e instanceof String)
            return (String)e;
        if ((e instanceof Double) || (e instanceof Float))
        {
            double d = ((Number)e).doubleValue();
            // For example, 3.0 gives "3" and 2.5 gives "2.5". At 1e15 or more the value falls
            // through to toString, so 1e20 gives "1.0E20".
            if ((d == Math.rint(d)) && (Math.abs(d) < 1e15))
                return Long.toString((long)d);
        }
        if ((e instanceof Number) || (e instanceof Character) || (e instanceof Boolean))
            return e.toString();
        return null;
    }

    // The value and its type, for messages.
    private static String show(Object v)
    {
        if (null == v)
            return "null";
        String s = String.valueOf(v);
        // Long values are cut to 40 characters so that a large array does not flood the message.
        if (s.length() > 40)
            s = s.substring(0, 40) + "...";
        return s + ": " + v.getClass().getName();
    }
}
