package RalriTia;

import java.awt.event.MouseEvent;
import java.util.EventObject;

/// <summary>
/// Tells a ViewPortListener that the selection rectangle drawn by the mouse changed: whether it
/// is shown, and the region it covers in view port coordinates (left, top, width, height).
/// </summary>
public class SelectionEvent extends EventObject
{
    /**
     * The region is kept exactly as given; nothing here makes the width or height non-negative.
     */
    private boolean visible;
    private double left;
    private double top;
    private double width;
    private double height;

    /// <summary>
    /// Makes the event for the mouse event e that moved or hid the selection. Its source is the
    /// source of e.
    /// </summary>
    public SelectionEvent(MouseEvent e, boolean visible, double left, double top, double width,
        double height)
    {
        // EventObject throws IllegalArgumentException on a null source, so e and its source must
        // both be non-null.
        super(e.getSource());
        this.visible = visible;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    /// <summary>
    /// True while the selection rectangle is shown; false when it has been hidden.
    /// </summary>
    public boolean isVisible()
    {
        return visible;
    }

    public double getLeft()
    {
        return left;
    }

    public double getTop()
    {
        return top;
    }

    public double getWidth()
    {
        return width;
    }

    public double getHeight()
    {
        return height;
    }
}
