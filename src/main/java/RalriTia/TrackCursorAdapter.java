package RalriTia;

import java.awt.event.MouseEvent;

/**
 * <p>
 * A convenient class that provides default (null) implementation for all methods in the
 * TrackCursorListener interface.
 * </p>
 * <p>
 * The mouseMovedChart and mouseExitedChart methods in the TrackCursorListener is
 * called when the mouse moves in or out of the chart in the viewer. The
 * mouseMovedPlotArea and mouseExitedPlotArea gets called when the mouse moves in or
 * out of the plot area in the viewer.
 * </p>
 */
public abstract class TrackCursorAdapter implements TrackCursorListener
{
    /**
     * Empty bodies: a subclass overrides only the events it handles.
     */
    public void mouseMovedChart(MouseEvent e) {}
    public void mouseExitedChart(MouseEvent e) {}
    public void mouseMovedPlotArea(MouseEvent e) {}
    public void mouseExitedPlotArea(MouseEvent e) {}
}
