package RalriTia;

//A radial axis is an axis in a polar coordinate system that measures the radial distance from the center
//of the polar chart. A polar chart typically has a radial axis, as well as an angular axis.
public class RadialAxis
    extends Axis
{
    //<summary>
    //Constructor
    //</summary>
   RadialAxis(BaseChart parent, DrawArea drawarea, Formatter formatter)
    {
    	super(parent, drawarea, formatter);
        // Polar charts place radial labels on the axis itself, centered, so no gap is needed.
        setLabelGap(0);

        //
        // Customization for PolarChart
        //

        //
        // Center the labels on their positions and set the label background colors.
        //
        TextBox textBox = setLabelStyle();
        textBox.setAlignment(5);
        textBox.setBackground(0xffff0000, 0xffff0001);
        setAutoScale(0, 0, 1);
    }

    //<summary>
    //Add a mark.
    //</summary>
    //<param name="value">The position of the mark on the axis.</param>
    //<param name="color">The color of the mark.</param>
    //<param name="label">The text label of the mark.</param>
    public Mark addMark(double value, int color, String label, String font, double fontSize)
    {
    	Mark m = super.addMark(value, color, label, font, fontSize);
        // Marks get the same label background as the axis labels to stay readable over the plot.
        m.setBackground(0xffff0000, 0xffff0001);
        return m;
    }

    //
    // Determine if the grid lines are straight or circular
    //
    private static boolean isCircularGrid(double[] angles)
    {
        // Two or fewer angles cannot form a polygon, so the grid is drawn as circles; more angles
        // give a polygon with one corner per angle.
        return (ase.getLength(angles) <= 2);
    }

    //
    // Draw the grid
    //
    static void drawGrid(DrawArea d, int cx, int cy, int radius, double[] angles, int color, int lineWidth)
    {
        // -16777216 is used as the no-color value, so such a grid or a zero line width draws
        // nothing.
        if ((color != -16777216) && (lineWidth > 0))
        {
            if (isCircularGrid(angles))
            {
                //
                // Grid lines are circles
                //
                if (lineWidth == 1)
                    d.circle(cx, cy, radius, radius, color, -16777216);
                else
                {
                    // A thick circle is a ring of lineWidth pixels roughly centered on the radius.
                    // Example: radius 100 and width 4 gives radii 98 to 101.
                    int innerRadius = radius - lineWidth / 2;
                    d.ring(cx, cy, innerRadius, innerRadius, innerRadius + lineWidth - 1, innerRadius +
                        lineWidth - 1, color, color);
                }
                return;
            }

            //
            // Grid lines are straight lines
            //
            double lastAngle = java.lang.Math.toRadians(angles[angles.length - 1]);
            double lastX = cx + radius * java.lang.Math.sin(lastAngle);
            double lastY = cy - radius * java.lang.Math.cos(lastAngle);
            for(int index = 0; index < angles.length; ++index)
            {
                double angle = java.lang.Math.toRadians(angles[index]);
                double xCoor = cx + radius * java.lang.Math.sin(angle);
                double yCoor = cy - radius * java.lang.Math.cos(angle);
                d.line(lastX, lastY, xCoor, yCoor, color, lineWidth);

                lastX = xCoor;
                lastY = yCoor;
            }
       }
    }

    //
    // Draw a zone between two grid lines
    //
    static void drawZone(DrawArea d, int cx, int cy, int innerRadius, int outerRadius, double[] angles, int
        color)
    {
        if (color == -16777216)
            return;

        if (isCircularGrid(angles))
        {
            //
            // Zones are rings
            //
            d.ring(cx, cy, innerRadius, innerRadius, outerRadius, outerRadius, color, color);
            return;
        }

        //
        // Zones are polygonal bands
        //
        double[] xCoor = new double[4];
        double[] yCoor = new double[4];
        double lastAngle = java.lang.Math.toRadians(angles[angles.length - 1]);
        double sinLastA = java.lang.Math.sin(lastAngle);
        double cosLastA = java.lang.Math.cos(lastAngle);
        // Corners 0 and 1 are the previous angle's inner and outer points, and 2 and 3 are the
        // current ones, so each band is a quadrilateral in drawing order.
        xCoor[0] = cx + innerRadius * sinLastA;
        yCoor[0] = cy - innerRadius * cosLastA;
        xCoor[1] = cx + outerRadius * sinLastA;
        yCoor[1] = cy - outerRadius * cosLastA;
        for(int index = 0; index < angles.length; ++index)
        {
            // Compute the corners of the quadrilateral
            double angle = java.lang.Math.toRadians(angles[index]);
            final double sinA = java.lang.Math.sin(angle);
            final double cosA = java.lang.Math.cos(angle);
            xCoor[3] = cx + innerRadius * sinA;
            yCoor[3] = cy - innerRadius * cosA;
            xCoor[2] = cx + outerRadius * sinA;
            yCoor[2] = cy - outerRadius * cosA;
            d.polygon(xCoor, yCoor, color, color);

            // The current edge becomes the previous edge of the next band, so the bands share
            // edges with no gaps.
            xCoor[0] = xCoor[3];
            yCoor[0] = yCoor[3];
            xCoor[1] = xCoor[2];
            yCoor[1] = yCoor[2];
        }
    }
}
