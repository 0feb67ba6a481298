package RalriTia;

import java.util.EventListener;

/// <summary>
/// Receives the mouse events that happen on hot spots of a ChartViewer.
/// </summary>
public interface HotSpotListener extends EventListener
{
    /// <summary>
    /// A mouse button was clicked on a hot spot.
    /// </summary>
    void hotSpotClicked(HotSpotEvent e);

    /// <summary>
    /// A mouse button was pressed on a hot spot.
    /// </summary>
    void hotSpotPressed(HotSpotEvent e);

    /// <summary>
    /// A mouse button was released on a hot spot.
    /// </summary>
    void hotSpotReleased(HotSpotEvent e);

    /// <summary>
    /// The mouse pointer moved into a hot spot.
    /// </summary>
    void hotSpotEntered(HotSpotEvent e);

    /// <summary>
    /// The mouse pointer left a hot spot.
    /// </summary>
    void hotSpotExited(HotSpotEvent e);
}
