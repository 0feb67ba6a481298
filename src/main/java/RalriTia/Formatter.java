package RalriTia;

//
// This is the default label formattter for RalriTia
//
class Formatter {
    //
    // Following are constants
    //

    //
    // Default separator chars
    //
    private static final char defaultThousandSeparator = 0;     // empty char
    private static final char defaultDecimalPointChar = '.';
    private static final char defaultSignChar = '-';

    //
    // No-inherit prefix. This is a char that causes the format string to ignore
    // the defaults and use the system default for the syntax.
    //
    static final char NoInheritChar = '\u0001';

    //
    // In the separator positions of a number format string, '?' keeps the separator character
    // currently in effect, and '~' stands for no character.
    //

    //
    // The special numeric format specifiers. For other letters, it will be treated as date/format
    // string.
    //
    private static final String unitChars = "eEgGpP";

    //
    // Default names
    //
    private static final String[] defaultAMPM = { "am", "pm" };
    private static final String[] defaultWeekDayNames = { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri",
            "Sat" };
    private static final String[] defaultMonthNames = { "Jan", "Feb", "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };

    //
    // The instance variables
    //

    //member variables that store the user specified separator characters
    private char thousandSeparator = '\u00ff';  //0xff means it is not specified
    private char decimalPointChar = '\u00ff';   //0xff means it is not specified
    private char signChar = '\u00ff';           //0xff means it is not specified

    //member variable that stores the user specified names
    private String[] AMPM = null;
    private String[] weekDayNames = null;
    private String[] monthNames = null;

    //the default formatter
    private Formatter parent;

    //number format filed width unspecified
    private int contextPrecision = -1;

    //
    // Copy an input string array to an output string array of the specified size. Missing
    // elements in the output string array are set to empty strings.
    //
    // input: the input string array
    //
    // outSize: the size of the output string array
    //
    // return: the output string array
    //
    //
    private String[] copyTo(String[] input, int outSize) {
        //Create and clear the output array
        String[] ret = new String[outSize];
        for (int i = 0; i < ret.length; ++i)
            ret[i] = "";

        //perform the copying
        if (input != null) {
            for (int i = 0; i < Math.min(ret.length, input.length); ++i)
                ret[i] = ((input[i] == null) ? "" : input[i]);
            return ret;
        }
        return ret;
    }

    //
    // Checks whether the string contains 'a' outside quotations.
    //
    // formatString: the format string to test
    //
    // return: true if 'a' appears somewhere in the string outside quotations
    //
    //
    private boolean hasAMPM(String formatString) {
        char quoteChar = 0;
        for (int pos = 0; pos < formatString.length();) {
            char ch = formatString.charAt(pos++);
            if (ch == '\\')
                ++pos; //escape char - skip one more character
            else if (quoteChar != 0) {
                //in a quoted string
                if (ch == quoteChar)
                    quoteChar = 0;
            } else if ((ch == '\'') || (ch == '"'))
                quoteChar = ch;
            else if (ch == 'a')
                return true;
        }
        return false;
    }

    //
    // This is a specialized utility function to find the end of the first run of a repeated
    // character. The parameters for the repeated character as specified in beginIndex and
    // endIndex. The result is either endIndex or the position in the string first one one after
    // the repeated characte.
    //
    // formatString: the format string to test
    //
    // firstChar: the repeated character
    //
    // beginIndex: the position in the string to search from
    //
    // endIndex: the position in the string to stop searching
    //
    // return: the position in the string first one one after the repeated character
    //
    //
    private int firstIndexNotOf(String formatString, char firstChar, int beginIndex, int endIndex) {
        //limit endIndex to the length of the string
        if (endIndex > formatString.length())
            endIndex = formatString.length();

        // find the first character that is not equals to firstChar
        while ((beginIndex < endIndex) && (formatString.charAt(beginIndex) == firstChar))
            ++beginIndex;

        return beginIndex;
    }

    //
    // This method appends the number value of the specified width to a buffer. Normally the number
    // will be rendered in a minimum of 1 digit. If the format string is of double width, the number
    // will be rendered as a 2-digit number with leading 0.
    //
    // buffer: the buffer to append to
    //
    // n: the number to render
    //
    // formatString: the format string to test
    //
    // pos: the position of the first modifier character that is the same as the format desired
    //
    // ch: the character that makes up the format
    //
    // return: the updated position
    //
    private int formatNN(StringBuffer buffer, int n, String formatString, int pos, char ch) {
        if (((pos < formatString.length()) && (formatString.charAt(pos) == ch))) {
            buffer.append(ase.ltoa(n, 2));
            return pos + 1;
        } else {
            buffer.append(ase.ltoa(n));
            return pos;
        }
    }

    //
    // Formats a date using a date format string.
    //
    // formatString: the format string to use.
    //
    // d: Any Chart Director style date/time value.
    //
    // return: the formatted string.
    //
    //
    private String formatDate(String formatString, double d) {
        //If the format is empty, or the value is NoValue, the result is null.
        if ((ase.isEmpty(formatString)) || (d == Chart.NoValue))
            return null;

        //helper variables for the formatting
        int pos = 0;
        StringBuffer buffer = new StringBuffer();
        long dli = (long) d;
        DateTime datatime = new DateTime(dli);
        long f4 = ase.bound(0, (int) Math.round((d - dli) * 100000), 99999);
        int hour = (hasAMPM(formatString)) ? ((datatime.getHour() + 11) % 12) + 1 : datatime
                .getHour();
        char quoteChar = 0;
        char ch;
        int n;

        //parse the format string
        while (pos < formatString.length()) {

            //get the next character
            ch = formatString.charAt(pos++);

            //handle escape sequence
            if (ch == '\\') {
                if (pos < formatString.length())
                    buffer.append(formatString.charAt(pos++));
                continue;
            }

            //handle quoted strings
            else if (quoteChar != 0) {
                //in a quoted string
                if (ch == quoteChar)
                    quoteChar = 0;
                else
                    buffer.append(ch);
                continue;
            } else if ((ch == '\'') || (ch == '"')) {
                quoteChar = ch;
                continue;
            }

            //handle modifiers
            switch (ch) {
            case 'a': // am or pm
                buffer.append(getAMPM()[(datatime.getHour() >= 12) ? 1 : 0]);
                break;
            case 'h': // hour
                pos = formatNN(buffer, hour, formatString, pos, 'h');
                break;
            case 'n': // minute
                pos = formatNN(buffer, datatime.getMinute(), formatString, pos, 'n');
                break;
            case 's': // second
                pos = formatNN(buffer, datatime.getSecond(), formatString, pos, 's');
                break;
            case 'f': // fraction sub-seconds
                n = firstIndexNotOf(formatString, 'f', pos, pos + 2) - pos;
                long factor = Math.round(Math.pow(10, n + 1));
                long ret = f4 * factor / 100000;
                buffer.append(ase.ltoa(ret, n + 1));
                pos += n;
                break;
            case 'd': // day
                pos = formatNN(buffer, datatime.getDay(), formatString, pos, 'd');
                break;
            case 'm': // month
                n = firstIndexNotOf(formatString, 'm', pos, pos + 2) - pos;
                if (n == 0)
                    buffer.append(ase.ltoa(datatime.getMonth())); // m
                else if (n == 1)
                    buffer.append(ase.ltoa(datatime.getMonth(), 2)); // mm
                else if (n == 2)
                    buffer.append(getMonthNames()[datatime.getMonth() - 1]); // mmm

                pos += n;
                break;
            case 'M': // Month short name in caps
                n = firstIndexNotOf(formatString, 'M', pos, pos + 2) - pos;
                String name = getMonthNames()[datatime.getMonth() - 1].toUpperCase();
                buffer.append(name.substring(0, Math.min(name.length(), n + 1)));
                pos += n;
                break;
            case 'w': // week day
                buffer.append(getWeekDayNames()[datatime.getWeekDay()]);
                break;
            case 'y': // year
                n = firstIndexNotOf(formatString, 'y', pos, pos + 3) - pos;
                if (n == 0)
                    buffer.append(ase.ltoa(datatime.getYear())); // y
                else
                    buffer.append(ase.ltoa(datatime.getYear() % (int) Math.round(Math.pow(10,
                            (n + 1))), n + 1)); // yy or yyy or yyyy
                pos += n;
                break;
            default:
                buffer.append(ch);
                break;
            }
        }

        return buffer.toString();
    }

    //
    // Formats a number using a number format string.
    //
    // formatString: the format string to use.
    //
    // d: any number.
    //
    // noInherit: true if the format string does not inherit from default formatter
    //
    // return: the formatted string.
    //
    //
    private String formatNumber(String formatString, double d, boolean noInherit) {
        //If the value is NoValue, the result is null.
        if (d == Chart.NoValue)
            return null;

        //default format parameters
        int pos = 0;
        int precision = -1;
        boolean removeTailingZero = false;
        int exponent = 0;
        char unitSpecifier = 0;
        char thousandSeparator = noInherit ? 0 : getThousandSeparator();
        char decimalPointChar = noInherit ? defaultDecimalPointChar : getDecimalPointChar();
        char signChar = getSignChar();
        char moneySignChar = 0;
        char separatorChar = 0;

        char noOpChar = '?';

        //get the unit specifier, if any
        char ch;
        if (!ase.isEmpty(formatString)) {
            //normal formatting
            ch = formatString.charAt(pos);
            if (unitChars.indexOf(ch) != -1) {
                unitSpecifier = ch;
                if (++pos >= formatString.length())
                    //end of string
                    ch = 0;
                else
                    ch = formatString.charAt(pos);
            }

            //get the precision
            if (ch == '@') {
                //@ precision mode
                precision = contextPrecision;
                ++pos;
            } else if ((ch >= '0') && (ch <= '9')) {
                //explicitly specified precision
                precision = 0;
                while ((ch >= '0') && (ch <= '9')) {
                    precision = precision * 10 + ch - '0';
                    if (++pos >= formatString.length())
                        //end of string reached
                        break;
                    ch = formatString.charAt(pos);
                }
            }

            //get the separators: thousand separator, decimal point, sign and currency prefix
            if (pos < formatString.length()) {
                separatorChar = formatString.charAt(pos++);
                if (separatorChar != noOpChar)
                    thousandSeparator = separatorChar;

                if (pos < formatString.length()) {
                    separatorChar = formatString.charAt(pos++);
                    if (separatorChar != noOpChar)
                        decimalPointChar = separatorChar;

                    if (pos < formatString.length()) {
                        separatorChar = formatString.charAt(pos++);
                        if (separatorChar != noOpChar)
                            signChar = separatorChar;

                        if (pos < formatString.length()) {
                            separatorChar = formatString.charAt(pos++);
                            if (separatorChar != noOpChar)
                                moneySignChar = separatorChar;
                        }
                    }
                }
            }
        }

        //filter out special values in the separator char
        if ('~' == thousandSeparator)
            thousandSeparator = 0;
        if ('~' == decimalPointChar)
            decimalPointChar = 0;
        if ('~' == signChar)
            signChar = 0;
        if ('~' == moneySignChar)
            moneySignChar = 0;

        //save the sign of d
        boolean isNeg = (d < 0);
        if (isNeg)
            d = -d;

        //without inheritance and with unspecified precision, non-integers and very large values
        //use the exponential format.
        if (noInherit && (unitSpecifier == 0) && (precision < 0)
                && ((d != Math.floor(d)) || (d > 1.0E25))) {
            unitSpecifier = 'E';
            precision = 18;
        }

        //handle unit specifiers
        if (unitSpecifier != 0) {
            //compute the unit
            exponent = (d > 0) ? (int) Math.floor(Math.log(d) / Math.log(10)) : 0;

            //handle the 'g' and 'G' unit specifier
            if ((unitSpecifier == 'g') || (unitSpecifier == 'G')) {
                removeTailingZero = true;
                int ssfd = (precision < 0) ? 4 : precision;
                if ((exponent < ssfd) && (exponent >= -3)) {
                    if (exponent >= 0)
                        precision = ssfd - 1 - exponent;
                    else
                        precision = Math.max(4, precision);
                } else {
                    unitSpecifier = (unitSpecifier == 'g') ? 'e' : 'E';
                    precision = precision - 1;
                }
            }

            //handle the 'e' and 'E' unit specifier
            if ((unitSpecifier == 'e') || (unitSpecifier == 'E')) {
                d = d / Math.pow(10, exponent);
                if (precision < 0)
                    precision = 3;
            }

            //handle the 'p' and 'P' unit specifier
            if ((unitSpecifier == 'p') || (unitSpecifier == 'P')) {
                removeTailingZero = true;
                if (precision < 0)
                    precision = 3;
                precision = ase.bound(0, precision - exponent, precision);
            }
        }

        //=====================================================================
        //Use algorithm to compute integer and fractional parts of the number
        //to ensure accuracy
        //=====================================================================
        double iValue = Math.floor(d); // integer part
        double fValue = d - iValue; // fraction part

        // keep the fraction part within a safe range and round off the fraction part
        // according to the precision
        if (fValue > 0.999999999999) {
            //fraction part is too close to 1 - add to integer part
            fValue = 0;
            ++iValue;
        } else if (fValue < 0.000000000001)
            //fraction part is too small - ignore it
            fValue = 0;
        else {
            if ((precision < 0) && (iValue >= 100000000 * fValue))
                //if the fractional part is too small compared to integral part, round off to
                //integer
                precision = 0;
            if (precision >= 0)
                //round off to n digits after the decimal point
                d += Math.pow(10, -precision) * 0.5;
            else
                //for unspecified precision, it is half the smallest representable digit
                d += 0.0000005;

            //recompute the integer and fraction parts
            if (iValue != Math.floor(d)) {
                iValue = Math.floor(d);
                fValue = 0;
            }
        }

        //a mantissa rounded up to 10 in exponential format becomes 1 with the exponent increased
        if (iValue == 10.0) {
            if ((unitSpecifier == 'e') || (unitSpecifier == 'E')) {
                ++exponent;
                iValue = 1.0;
                fValue /= 10.0;
            }
        }

        // zero is special (no negative sign)
        if ((0.0 == iValue) && (0.0 == fValue))
            isNeg = false;

        //=====================================================================
        //Format the integer part using the thousandSeparators
        //=====================================================================

        //add the currency prefix
        StringBuffer buffer = new StringBuffer();
        if (moneySignChar != 0)
            buffer.append(moneySignChar);

        //format the integer part using the thousandSeparator
        buffer.append(ase.ditoa(iValue));
        if (thousandSeparator != 0)
            for (int digits = buffer.length() - 3; digits > ((moneySignChar != 0) ? 1 : 0); digits -= 3)
                buffer.insert(digits, thousandSeparator);

        //=====================================================================
        //Format the fraction part
        //=====================================================================
        if ((((precision > 0) && ((!removeTailingZero) || (fValue > 0))) || ((precision < 0) && (fValue > 0)))) {
            //get the field width for the fraction part
            int fracWidth = (precision > 0) ? precision : 6;

            //format the fraction part as a zero-padded integer of fracWidth digits
            long lf6Int = Math.round(Math.pow(10, fracWidth));
            String fracPart = ase.ltoa(Math.round(fValue * lf6Int) % lf6Int, fracWidth);

            // remove trailing zeros
            if ((precision <= 0) || removeTailingZero) {
                int s;
                for (s = fracPart.length() - 1; (s >= 0) && (fracPart.charAt(s) == '0'); --s)
                    ;
                fracPart = fracPart.substring(0, s + 1);
            }

            // Update the result only if there are some non-zero digits in the fraction part
            if (fracPart.length() > 0) {
                buffer.append((decimalPointChar == 0) ? defaultDecimalPointChar : decimalPointChar);
                buffer.append(fracPart);
            }
        }

        //=====================================================================
        //Add the sign
        //=====================================================================
        if (isNeg && (signChar != 0)) {
            //Search for the first non-zero digit in the string. If found, prefix with sign.
            for (int i = 0; i < buffer.length(); ++i) {
                ch = buffer.charAt(i);
                if ((ch >= '1') && (ch <= '9')) {
                    buffer.insert(0, signChar);
                    break;
                }
            }
        }

        //=====================================================================
        //Format exponent
        //=====================================================================
        if ((unitSpecifier == 'e') || (unitSpecifier == 'E')) {
            buffer.append(unitSpecifier);
            if ((exponent >= 0) && (!removeTailingZero))
                buffer.append('+');
            buffer.append(exponent);
        }

        return buffer.toString();
    }

    //
    // The class constructor just sets up the default formatter to be null (no default).
    //
    Formatter() {
        parent = null;
    }

    //
    // Format a number using a format specifier. The number can be a number value or a date
    // value.
    //
    // formatString: the format string to use.
    //
    // d: any Chart Director style number or date value.
    //
    // return: the formatted string.
    //
    String format(String formatString, double d) {
        boolean noInherit = !ase.isEmpty(formatString) && (formatString.charAt(0) == NoInheritChar);
        if (noInherit)
            formatString = formatString.substring(1);

        char firstChar = ase.isEmpty(formatString) ? 0 : formatString.charAt(0);
        if ((unitChars.indexOf(firstChar) == -1)
                && (((firstChar >= 'A') && (firstChar <= 'Z')) || ((firstChar >= 'a') && (firstChar <= 'z'))))
            return formatDate(formatString, d);
        else
            return formatNumber(formatString, d, noInherit);
    }

    //
    // Sets the number formatting characters and the negative sign prefix.
    //
    // thousandSeparator: the character to separate the thousands groups in the integer part. Set
    // to 0 for empty string.
    //
    // decimalPointChar: the character to use as the decimal point. Set to 0 for the default
    // decimal point.
    //
    // signChar: the character to prefix before negative numbers. Set to 0 for empty string.
    //
    void setNumberFormat(char thousandSeparator, char decimalPointChar, char signChar) {
        this.thousandSeparator = thousandSeparator;
        this.decimalPointChar = decimalPointChar;
        this.signChar = signChar;
    }

    //
    // Sets the month names.
    //
    // names: an array of 12 month names. Missing names will be set to empty strings.
    //
    void setMonthNames(String[] names) {
        monthNames = copyTo(names, 12);
    }

    //
    // Sets the week day names.
    //
    // names: an array of 7 week day names, with Sunday as the first day. Missing names will be set
    // to empty strings.
    //
    void setWeekDayNames(String[] names) {
        weekDayNames = copyTo(names, 7);
    }

    //
    // Sets the AM/PM names.
    //
    // AM: the name to use for "AM"
    //
    // PM: the name to use for "PM"
    //
    void setAMPM(String AM, String PM) {
        String[] ampm = { AM, PM };
        AMPM = copyTo(ampm, 2);
    }

    //
    // Sets a default formatter. Elements not specified in this formatter will default to that in
    // the parent formatter.
    //
    // defaultFormatter: the default formatter.
    //
    void setDefault(Formatter defaultFormatter) {
        parent = defaultFormatter;
    }

    //
    // Sets the field width to use for formatting numbers in '@' mode. This is a mode that allows
    // relative precision to be specified. Use -1 for unspecified precision.
    //
    // precision: the field width.
    //
    // return: the previous contex precisioin
    //
    int setContextPrecision(int precision) {
        int ret = contextPrecision;
        contextPrecision = precision;
        return ret;
    }

    //
    // Gets the thousand separator in effect.
    //
    // return: the thousand separator.
    //
    char getThousandSeparator() {
        if (thousandSeparator != 0xff)
            return thousandSeparator;
        if (parent != null)
            return parent.getThousandSeparator();
        return defaultThousandSeparator;
    }

    //
    // Gets the decimal point character in effect.
    //
    // return: the decimal point character.
    //
    char getDecimalPointChar() {
        if (decimalPointChar != 0xff)
            return decimalPointChar;
        if (parent != null)
            return parent.getDecimalPointChar();
        return defaultDecimalPointChar;
    }

    //
    // Gets the negative sign character in effect.
    //
    // return: the negative sign character.
    //
    char getSignChar() {
        if (signChar != 0xff)
            return signChar;
        if (parent != null)
            return parent.getSignChar();
        return defaultSignChar;
    }

    //
    // Gets the list of month names in effect.
    //
    // return: the list of month names.
    //
    String[] getMonthNames() {
        if (monthNames != null)
            return monthNames;
        if (parent != null)
            return parent.getMonthNames();
        return defaultMonthNames;
    }

    //
    // Gets the list of week day names in effect.
    //
    // return: the list of week day names.
    //
    String[] getWeekDayNames() {
        if (weekDayNames != null)
            return weekDayNames;
        if (parent != null)
            return parent.getWeekDayNames();
        return defaultWeekDayNames;
    }

    //
    // Gets the AM/PM names in effect.
    //
    // return: the AM/PM names.
    //
    String[] getAMPM() {
        if (AMPM != null)
            return AMPM;
        if (parent != null)
            return parent.getAMPM();
        return defaultAMPM;
    }
}
