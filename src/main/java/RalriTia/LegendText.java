package RalriTia;

/// <summary>
/// The text of a legend key. The legend box passes its text template (such as
/// "{dataSetName}") and the subclass fills in the fields of the object the key stands for.
/// </summary>
abstract class LegendText
{
    //
    // Format the template. parserFlags are the CDParser escape flags (0 for display text).
    //
    abstract String getText(String queryFormat, int parserFlags);
}
