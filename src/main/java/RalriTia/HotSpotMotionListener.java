package RalriTia;

import java.util.EventListener;

/// <summary>
/// Receives the mouse motion events that happen on hot spots of a ChartViewer.
/// </summary>
public interface HotSpotMotionListener extends EventListener
{
    /// <summary>
    /// The mouse pointer moved over a hot spot with no button held.
    /// </summary>
    void hotSpotMoved(HotSpotEvent e);

    /// <summary>
    /// The mouse pointer moved over a hot spot with a button held.
    /// </summary>
    void hotSpotDragged(HotSpotEvent e);
}
