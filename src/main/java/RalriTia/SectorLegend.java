package RalriTia;

/// <summary>
/// The legend entry of a pie sector. Its text is the legend format with the sector's values
/// filled in.
/// </summary>
class SectorLegend extends LegendText
{
    private PieChart pie;
    private int sectorNo;

    SectorLegend(PieChart pie, int sectorNo)
    {
        this.pie = pie;
        this.sectorNo = sectorNo;
    }

    /**
     * The text comes from the pie on every call and is never stored here.
     */
    String getText(String queryFormat, int parserFlags)
    {
        return pie.formatLabel(sectorNo, queryFormat, parserFlags);
    }
}
