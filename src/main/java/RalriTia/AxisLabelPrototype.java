package RalriTia;

/// <summary>
/// The style of the labels of an axis (Axis.setLabelStyle). AxisPainter places a copy of it
/// (makeCopy) for each label.
/// </summary>
class AxisLabelPrototype extends TextBoxImpl2
{
    /**
     * The draw area is handed to TextBoxImpl2; nothing else is set here.
     */
    AxisLabelPrototype(DrawArea d)
    {
        super(d);
    }
}
