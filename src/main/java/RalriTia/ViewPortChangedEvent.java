package RalriTia;

import java.util.EventObject;

/// <summary>
/// Tells a ViewPortListener that the view port of a viewer changed, and whether the chart needs
/// to be made again and whether the image map needs to be made again.
/// </summary>
public class ViewPortChangedEvent extends EventObject
{
    private boolean needUpdateChart;
    private boolean needUpdateImageMap;

    /**
     * Both flags are fixed when the event is created, and listeners can only read them.
     */
    public ViewPortChangedEvent(Object source, boolean needUpdateChart, boolean needUpdateImageMap)
    {
        super(source);
        this.needUpdateChart = needUpdateChart;
        this.needUpdateImageMap = needUpdateImageMap;
    }

    /// <summary>
    /// True if the chart must be made again for the new view port.
    /// </summary>
    public boolean needUpdateChart()
    {
        return needUpdateChart;
    }

    /// <summary>
    /// True if the image map must be made again for the new view port.
    /// </summary>
    public boolean needUpdateImageMap()
    {
        return needUpdateImageMap;
    }
}
