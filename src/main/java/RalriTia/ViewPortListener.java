package RalriTia;

import java.util.EventListener;

/// <summary>
/// Receives the view port events of a ChartViewer: the view port changed (so the chart or its
/// image map may need to be made again), or the selection rectangle changed.
/// </summary>
public interface ViewPortListener extends EventListener
{
    /// <summary>
    /// The view port changed. The event says whether the chart and the image map need updating.
    /// </summary>
    void viewPortChanged(ViewPortChangedEvent e);

    /// <summary>
    /// The selection rectangle drawn by the mouse changed, appeared or was hidden.
    /// </summary>
    void selectionChanged(SelectionEvent e);
}
