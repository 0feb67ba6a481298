/*
 * Forwards chart and plot-area mouse events to a wrapped TrackCursorListener, in the same way as
 * the adapter wrapper. Each method translates its one argument against a MouseEvent signature and
 * passes the cast event on. The listener must be set by init first, or every call throws
 * NullPointerException.
 */
package RalriTia;

import java.awt.event.MouseEvent;

public class CFTrackCursorListener {
    
    TrackCursorListener self;
    void init(TrackCursorListener obj) {
        self = obj;
    }
    public Object getJavaObj() {
        return self;
    }
    CFTrackCursorListener() { }
    CFTrackCursorListener(TrackCursorListener obj) { init(obj); }

    public void mouseExitedChart(Object a0) {
        Object[] args = new Object[] { a0 };
        // The signature names java.awt.event.MouseEvent in full. The cast after it relies on
        // translate leaving a MouseEvent in the slot.
        CFUtil.translate("mouseExitedChart", args, "jjava.awt.event.MouseEvent;");
        self.mouseExitedChart((MouseEvent)args[0]);
    }

    public void mouseMovedChart(Object a0) {
        Object[] args = new Object[] { a0 };
        CFUtil.translate("mouseMovedChart", args, "jjava.awt.event.MouseEvent;");
        self.mouseMovedChart((MouseEvent)args[0]);
    }

    public void mouseMovedPlotArea(Object a0) {
        Object[] args = new Object[] { a0 };
        CFUtil.translate("mouseMovedPlotArea", args, "jjava.awt.event.MouseEvent;");
        self.mouseMovedPlotArea((MouseEvent)args[0]);
    }

    public void mouseExitedPlotArea(Object a0) {
        Object[] args = new Object[] { a0 };
        CFUtil.translate("mouseExitedPlotArea", args, "jjava.awt.event.MouseEvent;");
        self.mouseExitedPlotArea((MouseEvent)args[0]);
    }
}
