package RalriTia;

//
// Layer that fills the region between two lines, in one color where line 1 is above line 2 and
// another where it is below. The lines come from LineLayer.getLine, TrendLayer.getLine or
// Mark.getLine, laid out by their own layers before this layer paints.
//
public class InterLineLayer extends Layer
{
    private LineObj line1;
    private LineObj line2;
    private int color12;
    private int color21;

    //
    // color21 of -1 means the same color as color12
    //
    InterLineLayer(LineObj line1, LineObj line2, int color12, int color21)
    {
        this.line1 = line1;
        this.line2 = line2;
        this.color12 = color12;
        // -1 always stands for "same as color12", so color21 can never end up holding -1 itself.
        this.color21 = (color21 == -1) ? color12 : color21;
    }

    void paint()
    {
        // If either line is missing, nothing is painted.
        if ((line1 == null) || (line2 == null))
            return;
        // The fill walks the columns of the plot area; spans across gaps in the lines use the same
        // colors.
        getPainter().vFill(line1, line2, color12, color21, color12, color21, x, y, width, height);
    }

    //
    // The filled region has no hot spots
    //
    int[] getImageMap(int dataSet, int dataItem)
    {
        // No line area is ever added to the image map.
        return null;
    }
}
