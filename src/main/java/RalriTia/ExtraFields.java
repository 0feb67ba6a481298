package RalriTia;

import java.util.Vector;

//
// Extra fields that charts and layers hold for use in labels, tool tips and links.
//
class ExtraFields
{
    // Each element is a String[] or a double[].
    private Vector fields = new Vector();

    //
    // Adds a field of texts.
    //
    void add(String[] texts)
    {
        fields.addElement(texts);
    }

    //
    // Adds a field of numbers.
    //
    void add(double[] numbers)
    {
        fields.addElement(numbers);
    }

    //
    // Formats an extra field attribute of a label template. "field<n>" is element index2 (the
    // data item) of the n-th field, and "dsField<n>" is element index1 (the data set). Numbers
    // use the attribute's format string; an index outside the field gives an empty text.
    // Returns false if attr does not name an existing field, so the caller can try others.
    //
    boolean formatAttr(CDParser p, Formatter f, int index1, int index2, String attr)
    {
        if (attr == null)
            return false;
        int index;
        String number;
        // "dsField" does not start with "field", so the two prefixes never overlap.
        if (attr.startsWith("field"))
        {
            number = attr.substring(5);
            index = index2;
        }
        else if (attr.startsWith("dsField"))
        {
            number = attr.substring(7);
            index = index1;
        }
        else
            return false;

        // One to nine digits keep parseInt within int range and exclude a sign, so fieldNo is
        // never negative; "field" alone or "field1x" fails.
        if (!number.matches("[0-9]{1,9}"))
            return false;
        int fieldNo = Integer.parseInt(number);
        if (fieldNo >= fields.size())
            return false;

        Object field = fields.elementAt(fieldNo);
        // A null element fails instanceof, so it takes the number branch, whose null check gives
        // an empty text.
        if (field instanceof String[])
        {
            String[] texts = (String[])field;
            p.replaceAttr(((index >= 0) && (index < texts.length)) ? texts[index] : "");
        }
        else
        {
            double[] numbers = (double[])field;
            p.replaceAttr(((numbers != null) && (index >= 0) && (index < numbers.length)) ?
                f.format(p.getFormatString(), numbers[index]) : "");
        }
        return true;
    }
}
