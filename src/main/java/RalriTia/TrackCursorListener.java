package RalriTia;

import java.awt.event.MouseEvent;
import java.util.EventListener;

/// <summary>
/// Receives the mouse moves that a track cursor follows in a ChartViewer: moves over the chart
/// and over its plot area, and the pointer leaving either of them. TrackCursorAdapter gives empty
/// bodies for all four.
/// </summary>
public interface TrackCursorListener extends EventListener
{
    /// <summary>
    /// The mouse pointer moved over the chart.
    /// </summary>
    void mouseMovedChart(MouseEvent e);

    /// <summary>
    /// The mouse pointer left the chart.
    /// </summary>
    void mouseExitedChart(MouseEvent e);

    /// <summary>
    /// The mouse pointer moved over the plot area (or is dragging from it).
    /// </summary>
    void mouseMovedPlotArea(MouseEvent e);

    /// <summary>
    /// The mouse pointer left the plot area.
    /// </summary>
    void mouseExitedPlotArea(MouseEvent e);
}
