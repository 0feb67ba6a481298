package RalriTia;

//
// Splits a CDML attribute list, such as "font=Arial,size=12,color=FF0000", into attribute and
// value pairs. Pairs are separated by commas; an item without '=' has an empty value.
//
class AVListParser
{
    private String text;
    private int pos;
    private String attr;
    private String value;

    AVListParser(String text)
    {
        this.text = (text == null) ? "" : text;
        this.pos = 0;
    }

    //
    // Moves to the next attribute. Returns false when there are no more attributes. Empty items
    // (as in "a,,b") are skipped.
    //
    boolean hasMoreAttr()
    {
        while (pos < text.length())
        {
            // Values cannot hold commas, because every comma ends an item.
            int end = text.indexOf(',', pos);
            if (end == -1)
                end = text.length();
            String item = text.substring(pos, end);
            pos = end + 1;
            if (item.trim().length() == 0)
                continue;

            // The item splits at its first '='. For example, "a=b=c" gives the value "b=c". Names
            // and values are not trimmed.
            int eq = item.indexOf('=');
            if (eq == -1)
            {
                attr = item;
                value = "";
            }
            else
            {
                attr = item.substring(0, eq);
                value = item.substring(eq + 1);
            }
            return true;
        }
        // Once the items are used up, getAttr and getValue return null.
        attr = null;
        value = null;
        return false;
    }

    //
    // The attribute name of the current item.
    //
    String getAttr()
    {
        return attr;
    }

    //
    // The value of the current item, or an empty string if it has none.
    //
    String getValue()
    {
        return value;
    }
}
