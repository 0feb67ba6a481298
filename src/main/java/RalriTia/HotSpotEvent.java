package RalriTia;

import java.awt.event.MouseEvent;
import java.util.Hashtable;

/// <summary>
/// A mouse event on a hot spot of a ChartViewer. It copies the mouse event that caused it, with
/// its own event id, and carries the attributes of the hot spot (such as "title", "path" and the
/// fields of the image map area) as a table of name and value texts.
/// </summary>
public class HotSpotEvent extends MouseEvent
{
    /// <summary>
    /// The hot spot's attributes, the same table the viewer's image map returned.
    /// </summary>
    private Hashtable attrValues;

    /// <summary>
    /// Makes an event for the hot spot from the mouse event e, with the event id given (one of
    /// the MouseEvent ids) and the hot spot's attribute table.
    /// </summary>
    public HotSpotEvent(MouseEvent e, int id, Hashtable attrValues)
    {
        // Keeps the component, time, modifiers, positions, click count, popup flag and button of
        // e; only the id changes.
        super(e.getComponent(), id, e.getWhen(), e.getModifiersEx(), e.getX(), e.getY(),
            e.getXOnScreen(), e.getYOnScreen(), e.getClickCount(), e.isPopupTrigger(), e.getButton());
        this.attrValues = attrValues;
    }

    /// <summary>
    /// Returns the value of an attribute of the hot spot, or null if the hot spot has none.
    /// </summary>
    public String get(String key)
    {
        // An event without an attribute table answers null for every key.
        if (null == attrValues)
            return null;
        Object ret = attrValues.get(key);
        // Values of any type are returned as text through toString.
        return (null == ret) ? null : ret.toString();
    }

    /// <summary>
    /// Returns the table of the hot spot's attributes (names to values).
    /// </summary>
    public Hashtable getAttrValues()
    {
        return attrValues;
    }
}
