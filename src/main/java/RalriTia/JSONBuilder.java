/*
 * Builds JSON text in one growing buffer through chained calls, and puts commas between sibling
 * values by itself. A single flag records whether the next item opens a container or follows a
 * key, in which case no comma is written. startArray, startObj and attr set the flag, while each
 * written value, endArray and endObj leave it cleared. Callers must pair start and end calls
 * themselves, since nesting is not tracked, and toString returns the text built so far.
 */
package RalriTia;

//
// Builds JSON text
//
class JSONBuilder {
    /**
     * Starts true so the very first value gets no leading comma.
     */
    private boolean disableDelimiter = true;
    private StringBuffer ret = new StringBuffer(65536);

    private JSONBuilder add(String d) {
        ret.append((d != null) ? d : "null");
        return this;
    }

    /**
     * Maps a value from 0 to 15 to one lowercase hex digit, e.g. 11 gives 'b'.
     */
    private char toHex(int i) {
        return (i < 10) ? (char) ('0' + i) : (char) ('a' + (i - 10));
    }

    private JSONBuilder addQuotedString(String d) {
        if (d == null)
            return add((String) null);

        add('"');
        int limit = d.length();
        for (int ptr = 0; ptr < limit; ++ptr) {
            char ch = d.charAt(ptr);
            if ((ch >= ' ') && (ch <= 127) && (ch != '"') && (ch != '\\'))
                // This is most characters, so make it fast
                ret.append(ch);
            else if ((ch == '\\') || (ch == '"'))
                ret.append('\\').append(ch);
            else if (ch == '\n')
                ret.append('\\').append('n');
            else
                // Special handling for control, 8-bit and Unicode-16
                ret.append('\\').append('u').append(toHex((ch >> 12) & 15)).append(
                        toHex((ch >> 8) & 15)).append(toHex((ch >> 4) & 15)).append(
                        toHex(ch & 15));
        }
        return add('"');
    }

    private JSONBuilder add(char d) {
        ret.append(d);
        return this;
    }

    private JSONBuilder add(int d) {
        ret.append(d);
        return this;
    }

    private JSONBuilder add(double d) {
        // JSON has no form for NaN or infinity, so these and Chart.NoValue are written as null.
        if ((d == Chart.NoValue) || (Double.isNaN(d)) || (Double.isInfinite(d)))
            ret.append("null");
        else
            ret.append(ase.gtoa(d));
        return this;
    }

    /**
     * Writes a comma unless the flag is set, and either way leaves the flag cleared so the next
     * sibling gets one.
     */
    private JSONBuilder addDelimiter() {
        if (disableDelimiter)
            disableDelimiter = false;
        else
            add(',');
        return this;
    }

    private JSONBuilder disableNextDelimiter() {
        disableDelimiter = true;
        return this;
    }

    private JSONBuilder enableNextDelimiter() {
        disableDelimiter = false;
        return this;
    }

    JSONBuilder startArray() {
        return addDelimiter().add('[').disableNextDelimiter();
    }

    JSONBuilder val(String d) {
        return addDelimiter().addQuotedString(d);
    }

    JSONBuilder val(int d) {
        return addDelimiter().add(d);
    }

    JSONBuilder val(double d) {
        return addDelimiter().add(d);
    }

    JSONBuilder val(double[] da) {
        startArray();
        for (int i = 0; i < da.length; ++i)
            val(da[i]);
        return endArray();
    }

    JSONBuilder endArray() {
        return add(']').enableNextDelimiter();
    }

    JSONBuilder startObj() {
        return addDelimiter().add('{').disableNextDelimiter();
    }

    JSONBuilder attr(String d) {
        // The value comes right after the colon, so its delimiter is suppressed: attr("x") then
        // val(1) gives "x":1.
        return addDelimiter().add('\"').add(d).add('\"').add(':').disableNextDelimiter();
    }

    JSONBuilder attr(double d) {
        // Numeric keys use the same text conversion as double values.
        return attr(ase.gtoa(d));
    }

    JSONBuilder av(String a, String v) {
        return attr(a).val(v);
    }

    JSONBuilder av(String a, int v) {
        return attr(a).val(v);
    }

    JSONBuilder av(String a, double v) {
        return attr(a).val(v);
    }

    JSONBuilder av(String a, double[] v) {
        return attr(a).val(v);
    }

    JSONBuilder endObj() {
        return add('}').enableNextDelimiter();
    }

    public String toString() {
        return ret.toString();
    }
}
