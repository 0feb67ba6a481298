package RalriTia;

import java.math.BigDecimal;

//
// Small static helpers used all through the library. The names follow the C library
// (atof, wcstol, ltoa and so on); unlike their C namesakes they accept null and bad text.
//
class ase
{
    //
    // A null or zero length string is empty.
    //
    static boolean isEmpty(String s)
    {
        return (s == null) || (s.length() == 0);
    }

    //
    // A null or zero length array is empty.
    //
    static boolean isEmpty(double[] a)
    {
        return (a == null) || (a.length == 0);
    }

    static boolean isEmpty(int[] a)
    {
        return (a == null) || (a.length == 0);
    }

    //
    // The length of an array, with null counting as 0.
    //
    static int getLength(double[] a)
    {
        return (a == null) ? 0 : a.length;
    }

    static int getLength(int[] a)
    {
        return (a == null) ? 0 : a.length;
    }

    //
    // The array element at index i, or defaultValue if the array is null or i is out of range.
    //
    static double getValue(double[] a, int i, double defaultValue)
    {
        return ((a != null) && (i >= 0) && (i < a.length)) ? a[i] : defaultValue;
    }

    //
    // The unsigned byte at index i, or 0 if the array is null or i is out of range.
    //
    static int getByte(byte[] b, int i)
    {
        // The mask reads the byte as unsigned, so (byte)-1 gives 255.
        return ((b != null) && (i >= 0) && (i < b.length)) ? (b[i] & 0xff) : 0;
    }

    //
    // Rounds to the nearest integer, halves away from zero (as the C round).
    //
    static double round(double d)
    {
        // Math.round would give -2 for -2.5; mirroring through floor gives -3, matching 2.5 giving
        // 3.
        return (d < 0) ? -Math.floor(-d + 0.5) : Math.floor(d + 0.5);
    }

    //
    // Rounds to the given number of digits after the decimal point.
    //
    static double round(double d, int digits)
    {
        double factor = Math.pow(10, digits);
        // round(3.14159, 2) scales to 314.159, rounds to 314 and divides back to 3.14.
        double ret = round(d * factor) / factor;
        // Values too large to scale are returned unchanged.
        return (Double.isInfinite(ret) || Double.isNaN(ret)) ? d : ret;
    }

    //
    // Snaps a value to the nearest integer if it is within err of it.
    //
    static double round2int(double d, double err)
    {
        double r = round(d);
        // round2int(2.9999999, 1e-6) gives 3, while round2int(2.9, 1e-6) stays 2.9.
        return (Math.abs(r - d) <= err) ? r : d;
    }

    //
    // Limits v to the range [lower, upper].
    //
    static int bound(int lower, int v, int upper)
    {
        return (v < lower) ? lower : ((v > upper) ? upper : v);
    }

    static double bound(double lower, double v, double upper)
    {
        return (v < lower) ? lower : ((v > upper) ? upper : v);
    }

    //
    // Checks if lower <= v <= upper. This is an index and range check: if upper < lower (such
    // as index range 0 to length - 1 of an empty array) nothing is in range.
    //
    static boolean isBound(int lower, int v, int upper)
    {
        return (lower <= v) && (v <= upper);
    }

    //
    // Checks if v lies between a and b (inclusive), where a and b may be in either order (as
    // when testing whether a level lies between two corner values of a contour cell).
    //
    static boolean isBound(double a, double v, double b)
    {
        return (a <= b) ? ((a <= v) && (v <= b)) : ((b <= v) && (v <= a));
    }

    //
    // Like isBound, but allows v to be outside the range by a fraction (err) of the range.
    //
    static boolean isBoundA(double a, double v, double b, double err)
    {
        // For a = 10, b = 20 and err 0.1 the accepted range is [9, 21]. If a equals b, only v
        // equal to a passes.
        double tolerance = Math.abs(b - a) * err;
        return isBound(Math.min(a, b) - tolerance, v, Math.max(a, b) + tolerance);
    }

    //
    // The sign of a number as -1, 0 or 1.
    //
    static int sign(double d)
    {
        return (d > 0) ? 1 : ((d < 0) ? -1 : 0);
    }

    //
    // Modulus that is never negative for a positive divisor, e.g. pmod(-30, 360) is 330.
    //
    static double pmod(double a, double b)
    {
        double ret = a % b;
        // Java's % takes the sign of the dividend (-30 % 360 is -30). Adding b gives the result
        // the divisor's sign instead, so pmod(30, -360) is -330.
        if ((ret != 0) && ((ret < 0) != (b < 0)))
            ret += b;
        return ret;
    }

    static int pmod(int a, int b)
    {
        int ret = a % b;
        if ((ret != 0) && ((ret < 0) != (b < 0)))
            ret += b;
        return ret;
    }

    //
    // Square root that treats a negative input (usually from rounding errors) as 0.
    //
    static double psqrt(double d)
    {
        return (d <= 0) ? 0 : Math.sqrt(d);
    }

    //
    // The direction in degrees of the vector (dx, dy), clockwise from the positive y
    // direction (up), in the range [0, 360).
    //
    static double atan(double dx, double dy)
    {
        if ((dx == 0) && (dy == 0))
            return 0;
        // The arguments are swapped relative to atan2(y, x), which measures clockwise from the y
        // axis: (1, 0) gives 90, (0, -1) gives 180, and (-1, 0) gives -90, which pmod moves to
        // 270.
        return pmod(Math.atan2(dx, dy) * 180 / Math.PI, 360);
    }

    //
    // Replaces NaN with the given value.
    //
    static double replaceNaN(double d, double replacement)
    {
        return Double.isNaN(d) ? replacement : d;
    }

    //
    // Replaces every NaN in the array (in place) with the given value. Returns the array.
    //
    static double[] replaceNaN(double[] a, double replacement)
    {
        if (a != null)
        {
            for (int i = 0; i < a.length; ++i)
            {
                if (Double.isNaN(a[i]))
                    a[i] = replacement;
            }
        }
        return a;
    }

    //
    // Copies an array; null gives null.
    //
    static double[] clone(double[] a)
    {
        return (a == null) ? null : (double[])a.clone();
    }

    static int[] clone(int[] a)
    {
        return (a == null) ? null : (int[])a.clone();
    }

    //
    // Parses the number at the start of the text, skipping leading spaces. The text after the
    // number is ignored. Null, empty or text not starting with a number gives 0.
    //
    static double atof(String s)
    {
        return wcstod(s);
    }

    static double wcstod(String s)
    {
        int pos = ltrim(s, 0);
        if (pos < 0)
            return 0;
        int len = s.length();
        int start = pos;
        if ((pos < len) && ((s.charAt(pos) == '+') || (s.charAt(pos) == '-')))
            ++pos;
        int digits = 0;
        while ((pos < len) && Character.isDigit(s.charAt(pos)))
        {
            ++pos;
            ++digits;
        }
        if ((pos < len) && (s.charAt(pos) == '.'))
        {
            ++pos;
            while ((pos < len) && Character.isDigit(s.charAt(pos)))
            {
                ++pos;
                ++digits;
            }
        }
        // A sign or point with no digit, such as "-" or ".e5", gives 0.
        if (digits == 0)
            return 0;
        // An exponent is taken only if it has at least one digit.
        if ((pos < len) && ((s.charAt(pos) == 'e') || (s.charAt(pos) == 'E')))
        {
            // So "1e" gives 1 and "2e+x" gives 2.
            int expPos = pos + 1;
            if ((expPos < len) && ((s.charAt(expPos) == '+') || (s.charAt(expPos) == '-')))
                ++expPos;
            if ((expPos < len) && Character.isDigit(s.charAt(expPos)))
            {
                pos = expPos;
                while ((pos < len) && Character.isDigit(s.charAt(pos)))
                    ++pos;
            }
        }
        try
        {
            // Character.isDigit also accepts non-ASCII digits, which parseDouble rejects; such
            // text gives 0.
            return Double.parseDouble(s.substring(start, pos));
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    //
    // Parses the integer at the start of the text in the given radix, skipping leading spaces and
    // stopping at the first character that is not a digit. Radix 0 detects the base from the
    // prefix ("0x" hex, "0" octal, else decimal); radix 16 accepts an optional "0x" prefix.
    // Values beyond 32 bits wrap, so hex colours such as "ffffffff" give -1. Null, empty or bad
    // text gives 0.
    //
    static int wcstol(String s, int radix)
    {
        int pos = ltrim(s, 0);
        if (pos < 0)
            return 0;
        int len = s.length();
        boolean neg = false;
        // The sign is read before any prefix, so "-0x10" gives -16.
        if ((pos < len) && ((s.charAt(pos) == '+') || (s.charAt(pos) == '-')))
        {
            neg = (s.charAt(pos) == '-');
            ++pos;
        }
        // The prefix counts only if a hex digit follows it, so "0x" or "0xg" is read as the single
        // digit 0.
        boolean hasHexPrefix = (pos + 2 < len) && (s.charAt(pos) == '0') &&
            ((s.charAt(pos + 1) == 'x') || (s.charAt(pos + 1) == 'X')) &&
            (Character.digit(s.charAt(pos + 2), 16) >= 0);
        if ((radix == 0) || (radix == 16))
        {
            if (hasHexPrefix)
            {
                radix = 16;
                pos += 2;
            }
            else if (radix == 0)
                radix = ((pos + 1 < len) && (s.charAt(pos) == '0')) ? 8 : 10;
        }
        if ((radix < 2) || (radix > 36))
            return 0;
        long ret = 0;
        for (; pos < len; ++pos)
        {
            int digit = Character.digit(s.charAt(pos), radix);
            if (digit < 0)
                break;
            // Radix is at most 36, below 64, so while ret is under Long.MAX_VALUE / 64 the next
            // step cannot overflow a long. Once ret reaches that limit, further digits are still
            // consumed but no longer added.
            if (ret < (Long.MAX_VALUE / 64))
                ret = ret * radix + digit;
        }
        // The cast keeps the low 32 bits, so hex "ffffffff" (4294967295) gives -1.
        return (int)(neg ? -ret : ret);
    }

    //
    // Integer to decimal text.
    //
    static String ltoa(long v)
    {
        return Long.toString(v);
    }

    //
    // Integer to decimal text, zero padded to at least the given number of digits, e.g.
    // ltoa(5, 2) is "05".
    //
    static String ltoa(long v, int width)
    {
        String digits = Long.toString(Math.abs(v));
        StringBuffer ret = new StringBuffer();
        if (v < 0)
            ret.append('-');
        // The sign does not count toward the width, so ltoa(-5, 3) is "-005".
        for (int i = digits.length(); i < width; ++i)
            ret.append('0');
        return ret.append(digits).toString();
    }

    //
    // The integer part of a number as decimal text without an exponent, however large.
    //
    static String ditoa(double d)
    {
        if (Double.isNaN(d) || Double.isInfinite(d))
            return "0";
        // This truncates toward zero, so -2.7 gives "-2".
        double i = (d < 0) ? Math.ceil(d) : Math.floor(d);
        // Below 1e15 the value fits a long exactly. Larger values go through BigDecimal's exact
        // binary value, so 1e20 gives "100000000000000000000".
        if (Math.abs(i) < 1e15)
            return Long.toString((long)i);
        return new BigDecimal(i).toBigInteger().toString();
    }

    //
    // A number as plain decimal text (no exponent) with enough digits to read back the same
    // value, and without trailing zeros.
    //
    static String ftoa(double d)
    {
        if (Double.isNaN(d) || Double.isInfinite(d))
            return String.valueOf(d);
        // Both 0.0 and -0.0 give "0".
        if (d == 0)
            return "0";
        // BigDecimal is built from Double.toString, the shortest text that reads back as the same
        // double, not from the exact binary value. So 0.1 gives "0.1" rather than a long
        // expansion, and toPlainString writes 1e-7 as "0.0000001".
        String ret = new BigDecimal(Double.toString(d)).stripTrailingZeros().toPlainString();
        return ret;
    }

    //
    // A number in the shorter of fixed and exponential notation, as the C "%g" (with up to 15
    // significant digits).
    //
    static String gtoa(double d)
    {
        return gtoa(d, 15);
    }

    //
    // A number with the given number of significant digits, as the C "%.<precision>g".
    //
    static String gtoa(double d, int precision)
    {
        if (Double.isNaN(d) || Double.isInfinite(d))
            return String.valueOf(d);
        if (d == 0)
            return "0";
        if (precision <= 0)
            precision = 1;
        // new BigDecimal(d) holds the exact binary value, so rounding happens once, at the
        // requested precision.
        BigDecimal b = new BigDecimal(d).round(new java.math.MathContext(precision,
            java.math.RoundingMode.HALF_EVEN));
        // The decimal exponent of the rounded value decides the notation.
        int exponent = b.precision() - b.scale() - 1;
        b = b.stripTrailingZeros();
        // This is the C "%g" rule. At precision 3, 123456 (exponent 5) gives "1.23e+05", and
        // 0.00001234 (exponent -5) gives "1.234e-05"; 0.0001234 (exponent -4) stays fixed.
        if ((exponent < -4) || (exponent >= precision))
        {
            String mantissa = b.movePointLeft(exponent).toPlainString();
            return new StringBuffer(mantissa).append((exponent < 0) ? "e-" : "e+").append(
                ltoa(Math.abs(exponent), 2)).toString();
        }
        return b.toPlainString();
    }

    //
    // Lower case hexadecimal text, zero padded to at least the given width.
    //
    static String hex(int v, int width)
    {
        // Negative values print in unsigned 32-bit form, so hex(-1, 2) is "ffffffff". The width
        // only pads and never truncates.
        String digits = Integer.toHexString(v);
        StringBuffer ret = new StringBuffer();
        for (int i = digits.length(); i < width; ++i)
            ret.append('0');
        return ret.append(digits).toString();
    }

    //
    // The index of the first non-white-space character at or after pos, or -1 if there is none.
    //
    static int ltrim(String s, int pos)
    {
        if ((s == null) || (pos < 0))
            return -1;
        for (; pos < s.length(); ++pos)
        {
            if (!Character.isWhitespace(s.charAt(pos)))
                return pos;
        }
        return -1;
    }

    //
    // The index of the first character at or after pos that is one of chars, or -1 if none.
    //
    static int firstIndexOf(String s, int pos, String chars)
    {
        if ((s == null) || (chars == null))
            return -1;
        for (pos = Math.max(0, pos); pos < s.length(); ++pos)
        {
            if (chars.indexOf(s.charAt(pos)) != -1)
                return pos;
        }
        return -1;
    }

    //
    // The index of the first element equal to v, or -1 if none (or the array is null).
    //
    static int indexOf(double[] a, double v)
    {
        if (a != null)
        {
            for (int i = 0; i < a.length; ++i)
            {
                // NaN equals nothing, so a NaN v is never found, while 0.0 and -0.0 match each
                // other.
                if (a[i] == v)
                    return i;
            }
        }
        return -1;
    }

    //
    // Returns the indexes of the array elements in ascending order of their values. The array
    // itself is not changed; equal values keep their original order.
    //
    static int[] indexedSort(final double[] a)
    {
        int n = getLength(a);
        Integer[] order = new Integer[n];
        for (int i = 0; i < n; ++i)
            order[i] = new Integer(i);
        java.util.Arrays.sort(order, new java.util.Comparator()
        {
            public int compare(Object o1, Object o2)
            {
                // Double.compare puts -0.0 before 0.0 and NaN after every other value. Arrays.sort
                // on objects is stable, which keeps equal values in index order.
                return Double.compare(a[((Integer)o1).intValue()], a[((Integer)o2).intValue()]);
            }
        });
        int[] ret = new int[n];
        for (int i = 0; i < n; ++i)
            ret[i] = order[i].intValue();
        return ret;
    }

    //
    // Binary search of v in the array a viewed in the order given by indexedSort. Returns the
    // position in the order array of a match, or (-(insertion point) - 1) if there is none, as
    // java.util.Arrays.binarySearch does.
    //
    static int indexedBinarySearch(int[] order, double[] a, double v)
    {
        // order must come from indexedSort of this same array a; the search relies on a[order[i]]
        // ascending.
        int low = 0;
        int high = getLength(order) - 1;
        while (low <= high)
        {
            // The unsigned shift keeps the midpoint correct even if low + high overflows int.
            int mid = (low + high) >>> 1;
            double midValue = a[order[mid]];
            if (midValue < v)
                low = mid + 1;
            else if (midValue > v)
                high = mid - 1;
            else
                return mid;
        }
        return -(low + 1);
    }

    //
    // Base64 text of the bytes (no line breaks).
    //
    static String base64Encode(byte[] data)
    {
        return (data == null) ? "" : java.util.Base64.getEncoder().encodeToString(data);
    }
}
