package RalriTia;

public class StepLineLayer extends LineLayer
{
    private int stepAlign = 4;

    /// <summary>
    /// Sets where the step occurs between two consecutive points.
    /// 
    /// 1, 4 or 7 - the step occurs at the x coordinate of the later point.
    /// 
    /// 2, 5 or 8 - the step occurs halfway between the two points.
    /// 
    /// Other values - the step occurs at the x coordinate of the earlier point.
    /// 
    /// Default is 4.
    /// </summary>
    public void setAlignment(int alignment)
    {
        stepAlign = alignment;
    }
    
    //
    // Line object that converts the points into a stair step line
    //
    private class StepLine extends MultiLine
    {
        StepLine()
        {
        }

        private int stepAlign = 4;

        // Set the alignment of the step line
        void setAlignment(int alignment)
        {
            stepAlign = alignment;
        }

        void layout(int left, int top, int width, int height)
        {
            //
            // Layout the original polygon first
            //
            super.layout(left, top, width, height);
            // Nothing to convert when the base layout produced no points; the converters below
            // read index 0 unconditionally.
            if (coors.size() <= 0)
            {
                return;
            }
           
            // The points are copied out and the list cleared so the converters can rebuild coors
            // from scratch.
            Object[] rawCoors = coors.toArray();
            coors.clear();
            
            //
            // Round the coordinates to integers
            //
            for (int i = 0; i < rawCoors.length; ++i)
            {
                XYPoint p = (XYPoint)rawCoors[i];
                // Rounding happens in place on the shared XYPoint objects, which are reused as the
                // step line's own vertices.
                p.x = Math.round(p.x);
                p.y = Math.round(p.y);
            }

            //
            // Convert to step line
            //

            switch (stepAlign) {
                case 1:
                case 4:
                case 7:
                    layoutLeft(rawCoors, left, top, width, height);
                    break;

                case 2:
                case 5:
                case 8:
                    layoutCenter(rawCoors, left, top, width, height);
                    break;

                default:
                    layoutRight(rawCoors, left, top, width, height);
                    break;
            }
        }

        //
        // Step halfway between the two points
        //
        private void layoutCenter(Object[] rawCoors, int left, int top, int width, int height)
        {
            // The first raw point always starts the output; every pass then appends the two step
            // corners and the next point, so n points become 3n-2 points (before merging).
            coors.add(rawCoors[0]);
            for (int i = 0; i < rawCoors.length - 1; ++i)
            {
                XYPoint cur = (XYPoint)rawCoors[i];
                XYPoint next = (XYPoint)rawCoors[i + 1];
                XYPoint prev = (XYPoint)coors.lastElement();
                // Midpoint truncates toward zero, e.g. cur.x=10, next.x=15 gives 12.
                int midX = (int)((cur.x + next.x) / 2.0);

                //if the step line is a horizontal line, just modify the x-coor of the point on the line
                boolean cont = false;
                // With fewer than two output points there is no earlier segment to extend, so a
                // new corner is always added.
                if (coors.size() > 1)
                {
                    prev.isolated = cur.isolated;
                    XYPoint prevPrev = (XYPoint)coors.elementAt(coors.size() - 2);
                    // If the last two output points and the new corner are all at one y and keep
                    // going in one direction, the previous corner is slid to midX instead of
                    // adding a collinear point.
                    if ((prevPrev.y == cur.y) && (prevPrev.y == prev.y) && (prevPrev.isolated == cur.isolated) && 
                        (((prevPrev.x >= prev.x) && (prev.x >= midX)) || ((prevPrev.x <= prev.x) && (prev.x <= midX))))
                        cont = true;
                }

                if (cont)
                    prev.x = midX;
                else
                    coors.add(new XYPoint(midX, cur.y, cur.isolated));
                coors.add(new XYPoint(midX, next.y, cur.isolated));
                coors.add(next);
            }
        }

        //
        // Step at the x coordinate of the later point
        //
        private void layoutLeft(Object[] rawCoors, int left, int top, int width, int height)
        {
            coors.add(rawCoors[0]);
            for (int i = 1; i < rawCoors.length; ++i)
            {
                XYPoint prev = (XYPoint)coors.lastElement();
                XYPoint cur = (XYPoint)rawCoors[i];
                // The horizontal run keeps the previous y up to the later point's x, so the
                // vertical step lands at cur.x.
                coors.add(new XYPoint(cur.x, prev.y, prev.isolated));
                coors.add(cur);
            }
        }

        //
        // Step at the x coordinate of the earlier point
        //
        private void layoutRight(Object[] rawCoors, int left, int top, int width, int height)
        {
            coors.add(rawCoors[0]);
            for (int i = 1; i < rawCoors.length; ++i)
            {
                XYPoint prev = (XYPoint)coors.lastElement();
                XYPoint cur = (XYPoint)rawCoors[i];
                // The vertical run happens first at the previous x, so the step lands at the
                // earlier point's x.
                coors.add(new XYPoint(prev.x, cur.y, prev.isolated));
                coors.add(cur);
            }
        }
    }

    MultiLine createLineObj()
    {
        return new StepLine();
    }

    void layoutLineObj(int xOffset, int yOffset, MultiLine line)
    {
        ((StepLine)line).setAlignment(stepAlign);
        super.layoutLineObj(xOffset, yOffset, line);
    }

    int[] makeImageMap(int x0, int y0, int x, int y, int x1, int y1)
    {
        // With a reversed x axis the neighbours swap sides, so the earlier/later ends are swapped
        // before the step width is applied.
        if (container.xAxis().isReversed())
        {
            int tmp = x0; x0 = x1; x1 = tmp;
            tmp = y0; y0 = y1; y1 = tmp;
        }

        switch (stepAlign) {
            case 1:
            case 4:
            case 7:
                x0 = x;
                // Extent is doubled from the point, e.g. x=100, x1=110 gives x0=100, x1=120.
                x1 = x + (x1 - x) * 2;
                break;

            case 3:
            case 6:
            case 9:
                x0 = x + (x0 - x) * 2;
                x1 = x;
                break;
        }

        // Widen a zero-width region to 2 pixels so the hotspot is never empty.
        if (x0 == x1)
        {
            x0--;
            x1++;
        }

        return (xDepth == 0) && (yDepth == 0) ? fixRect(x0, y - imageMapWidth, x1, y + imageMapWidth) :
            makeImageMap3D(x0, y, x1, y);
    }
}
