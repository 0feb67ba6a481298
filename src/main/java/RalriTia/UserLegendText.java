package RalriTia;

/// <summary>
/// The text of a legend key added by the user with LegendBox.addKey. The user text takes the
/// place of {dataSetName} in the legend text template.
/// </summary>
class UserLegendText extends LegendText
{
    private String text;

    UserLegendText(String text)
    {
        this.text = text;
    }

    /**
     * Each {dataSetName} field in the template becomes the user text. The loop runs until the
     * parser has no more fields, so repeated fields are all replaced.
     */
    String getText(String queryFormat, int parserFlags)
    {
        CDParser p = new CDParser(queryFormat, parserFlags);
        String attr;
        while ((attr = p.getNextAttr()) != null)
        {
            // Only the data set name is known for a user key; other fields are left as they are.
            if (attr.equals("dataSetName"))
                p.replaceAttr(text);
        }
        return p.getResult(null);
    }
}
