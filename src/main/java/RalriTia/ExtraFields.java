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
    // Formats an extra field attribute of a label template. Returns false if attr does not
    // name an extra field.
    //
    boolean formatAttr(CDParser p, Formatter f, int index1, int index2, String attr)
    {
        throw new UnsupportedOperationException("[base]");
    }
}
