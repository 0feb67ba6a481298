/*
 * Forwards chart and plot-area mouse events to a wrapped TrackCursorAdapter. Each method checks
 * its single argument against a MouseEvent signature with CFUtil.translate, then casts it and
 * passes it on. The wrapper holds no state beyond the adapter, which init must set before any
 * call.
 */
package RalriTia;

import java.awt.event.MouseEvent;

public class CFTrackCursorAdapter {
    
    TrackCursorAdapter self;
    void init(TrackCursorAdapter obj) {
        self = obj;
    }
    public Object getJavaObj() {
        return self;
    }
    CFTrackCursorAdapter() { }
    CFTrackCursorAdapter(TrackCursorAdapter obj) { init(obj); }

    public void mouseExitedChart(Object a0) {
        Object[] args = new Object[] { a0 };
        // The 'j' form names a Java class by its full name, closed by ';'. The slot is then cast
        // to MouseEvent.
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
