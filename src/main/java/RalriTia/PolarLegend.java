package RalriTia;

//
// The text of the legend key of a polar layer, formatted by the layer so it can show its fields.
//
class PolarLegend extends LegendText
{
    private PolarLayer layer;

    PolarLegend(PolarLayer layer)
    {
        this.layer = layer;
    }

    /**
     * The text is produced through formatLegend, which fills only the layer-level fields.
     */
    String getText(String queryFormat, int parserFlags)
    {
        return layer.formatLegend(new CDParser(queryFormat, parserFlags));
    }
}
