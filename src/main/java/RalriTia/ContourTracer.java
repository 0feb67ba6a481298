/*
 * Traces the segments where a level crosses a grid of values and passes each one to addSegment,
 * inherited from CurveTracer. The grid is stored row by row in one flat array, and cells equal to
 * 1.7e308 count as missing. The constructor splits the grid into 16-by-16 blocks and records each
 * block's smallest and largest value. traceContour then visits only the blocks whose range
 * contains the level and runs detailTrace2a over their cells. Each cell is classed by how many
 * corners equal the level and how many lie above it. When corners sit exactly on the level,
 * needDrawTopEdge, needDrawLeftEdge and needDrawEdge, steered by compare, decide whether grid
 * edges are drawn.
 */
package RalriTia;

//
// ContourTracer class - traces contour lines on a grid of values
//
class ContourTracer extends CurveTracer
{
    //
    // data for the contour
    //
    private double[] values;
    /**
     * Number of columns; the row count is always derived as values.length / width, so a trailing
     * partial row is never read.
     */
    private int width;

    //
    // block division for efficient processing
    //
    private static final int blockSize = 16;
    /**
     * One entry per block, row by row with mapWidth blocks per row; a block holding only missing
     * values keeps max -1.7e300 and min 1.7e300, so the range test in traceContour can never
     * select it.
     */
    private double[] blockMax;
    private double[] blockMin;

    //
    // constructor 
    //
    ContourTracer(double[] values, int width)
    {
        this.values = values;
        this.width = width;
        
        int height = values.length / width;
        // Ceiling division: width 40 gives (40 + 15) / 16 = 3 block columns, spanning columns
        // 0..16, 16..32 and 32..39.
        int mapWidth = (width + blockSize - 1) / blockSize;
        int mapHeight = (height + blockSize - 1) / blockSize;

        blockMax = new double[mapWidth * mapHeight];
        blockMin = new double[mapWidth * mapHeight];

        for (int blockY = 0; blockY < mapHeight; ++blockY) {
            int rowOffset = blockY * mapWidth;
            int minYIndex = blockY * blockSize;
            // Each block reaches one row and one column past its 16, sharing its boundary line
            // with the next block, so every cell (two adjacent rows by two adjacent columns) lies
            // wholly inside exactly one block.
            int maxYIndex = Math.min(height, minYIndex + blockSize + 1);

            for (int blockX = 0; blockX < mapWidth; ++blockX) {
                int minXIndex = blockX * blockSize;
                int maxXIndex = Math.min(width, minXIndex + blockSize + 1);

                // Min starts high and max starts low so the first non-missing value replaces both.
                double minZ = 1.7e300;
                double maxZ = -1.7e300;

                for (int i = minYIndex; i < maxYIndex; ++i) {
                    int minZIndex = i * width + minXIndex;
                    int maxZIndex = i * width + maxXIndex;

                    for (int z = minZIndex; z < maxZIndex; ++z) {
                        double v = values[z];
                        // Missing values are left out of the block range so they cannot widen it.
                        if (v != 1.7e308) {
                            if (v < minZ)
                                minZ = v;
                            if (v > maxZ)
                                maxZ = v;
                        }
                    }
                }

                blockMin[rowOffset + blockX] = minZ;
                blockMax[rowOffset + blockX] = maxZ;
            }
        }
    }

    //
    // Draw contour
    //
    void traceContour(double level, double lowerLimit, int compare)
    {
        // reset() is called before any segment for this level is added.
        reset();
        
        // Block geometry is recomputed exactly as in the constructor so the indexes line up with
        // blockMin and blockMax.
        int height = values.length / width;
        int mapWidth = (width + blockSize - 1) / blockSize;
        int mapHeight = (height + blockSize - 1) / blockSize;

        //
        // Trace only the blocks whose value range contains the level
        //
        for (int blockY = 0; blockY < mapHeight; ++blockY) {
            int rowOffset = blockY * mapWidth;
            int minYIndex = blockY * blockSize;
            int maxYIndex = Math.min(height, minYIndex + blockSize + 1);

            for (int blockX = 0; blockX < mapWidth; ++blockX) {
                // A block can hold a crossing only if level lies within [min, max]; the bounds are
                // inclusive so a level equal to a corner value is still traced.
                if ((blockMin[rowOffset + blockX] <= level) &&
                    (blockMax[rowOffset + blockX] >= level)) {
                    int minXIndex = blockX * blockSize;
                    int maxXIndex = Math.min(width, minXIndex + blockSize + 1);

                    detailTrace2a(minXIndex, minYIndex, maxXIndex, maxYIndex,
                        level, compare);
                }
            }
        }
    }

    /**
     * Walks the cells of one block. In each cell z0 is the top-left corner, z2 top-right, z1
     * bottom-left and z3 bottom-right, and the cell spans x - 1..x and y - 1..y in the grid
     * coordinates given to addSegment.
     */
    private void detailTrace2a(int minXIndex, int minYIndex, int maxXIndex,
        int maxYIndex, double level, int compare)
    {
        // yLine0 is the start index of the cell's upper row and yLine1 that of its lower row.
        int yLine0 = minYIndex * width;
        for (int y = minYIndex + 1; y < maxYIndex; ++y)
        {
            int yLine1 = y * width;
            double z0 = values[yLine0 + minXIndex];
            double z1 = values[yLine1 + minXIndex];
            for (int x = minXIndex + 1; x < maxXIndex; ++x) {
                //
                // Right column values; the left column is carried over from the
                // previous step
                //
                double z2 = values[yLine0 + x];
                double z3 = values[yLine1 + x];
                // A cell with any missing corner draws nothing, but its right column is still
                // carried over so the next cell reads correct left values.
                if ((z0 == 1.7e308) || (z1 == 1.7e308) ||
                    (z2 == 1.7e308) || (z3 == 1.7e308)) {
                    z0 = z2;
                    z1 = z3;
                    continue;
                }

                // singular counts the corners exactly equal to level and count those strictly
                // above it; together they choose the case below.
                int singular = 0;
                if (z2 == level)
                    ++singular;
                if (z3 == level)
                    ++singular;
                if (z0 == level)
                    ++singular;
                if (z1 == level)
                    ++singular;

                int count = 0;
                if (z2 > level)
                    ++count;
                if (z3 > level)
                    ++count;
                if (z0 > level)
                    ++count;
                if (z1 > level)
                    ++count;

                switch (singular)
                {
                case 0:
                    {
                        if (count == 0 || count == 4)
                        {
                            //
                            // all corners on the same side - no crossing
                            //
                            break;
                        }

                        //
                        // Find which cell edges the level crosses
                        //
                        if (ase.isBound(z0, level, z2))
                        {
                            //
                            // crosses the top edge
                            //
                            if (ase.isBound(z2, level, z3))
                            {
                                // A saddle cell crossing all four edges is split into two
                                // segments, one pairing top with right and one pairing left with
                                // bottom.
                                if (ase.isBound(z3, level, z1))
                                {
                                    //
                                    // crosses all four edges - two segments
                                    //
                                    addSegment(x, y - ratio(z3, level, z2), x - ratio(z2, level, z0), y - 1);
                                    addSegment(x - 1, y - ratio(z1, level, z0), x - ratio(z3, level, z1), y);
                                }
                                else
                                {
                                    // Example: with z3 = 2, z2 = 6 and level 3, ratio(z3, level,
                                    // z2) is 1 / 4, so the right-edge point sits at y - 0.25, a
                                    // quarter of the way up from the bottom corner.
                                    addSegment(x, y - ratio(z3, level, z2), x - ratio(z2, level, z0), y - 1);
                                }
                            }
                            else
                            {
                                if (ase.isBound(z3, level, z1))
                                {
                                    //
                                    // top and bottom edges
                                    //
                                    addSegment(x - ratio(z3, level, z1), y, x - ratio(z2, level, z0), y - 1);
                                }
                                else
                                {
                                    addSegment(x - 1, y - ratio(z1, level, z0), x - ratio(z2, level, z0), y - 1);
                                }
                            }
                        }
                        else
                        {
                            if (ase.isBound(z2, level, z3))
                            {
                                if (ase.isBound(z3, level, z1))
                                {
                                    //
                                    // right and bottom edges
                                    //
                                    addSegment(x, y - ratio(z3, level, z2), x - ratio(z3, level, z1), y);
                                }
                                else
                                {
                                    //
                                    // left and right edges
                                    //
                                    addSegment(x - 1, y - ratio(z1, level, z0), x, y - ratio(z3, level, z2));
                                }
                            }
                            else if (ase.isBound(z3, level, z1))
                            {
                                //
                                // left and bottom edges
                                //
                                addSegment(x - 1, y - ratio(z1, level, z0), x - ratio(z3, level, z1), y);
                            }
                        }
                        break;
                    }

                // Exactly one corner is on the level, and count holds how many of the other three
                // lie above it.
                case 1:
                    {
                        //
                        // One corner on the level
                        //
                        if (count == 0 || count == 3)
                        {
                            //
                            // other corners all on the same side - no crossing
                            //
                            break;
                        }

                        int z0c = ase.sign(z0 - level);
                        int z1c = ase.sign(z1 - level);
                        int z2c = ase.sign(z2 - level);
                        int z3c = ase.sign(z3 - level);

                        // If the top pair or the bottom pair share a sign, the segment runs from
                        // the left edge to the right edge.
                        if (z0c == z2c || z1c == z3c)
                        {
                            //
                            // top or bottom pair on the same side - crosses left and right
                            //
                            addSegment(x - 1, y - ratio(z1, level, z0), x, y - ratio(z3, level, z2));
                            break;
                        }

                        if (z0c == z1c || z2c == z3c)
                        {
                            //
                            // left or right pair on the same side - crosses top and bottom
                            //
                            addSegment(x - ratio(z3, level, z1), y, x - ratio(z2, level, z0), y - 1);
                            break;
                        }

                        // Otherwise the segment joins the two edges that do not touch the corner
                        // lying on the level.
                        if (z0 == level)
                        {
                            //
                            // singular in top left
                            //
                            addSegment(x, y - ratio(z3, level, z2), x - ratio(z3, level, z1), y);
                        }
                        else if (z2 == level)
                        {
                            //
                            // singular in top right
                            //
                            addSegment(x - 1, y - ratio(z1, level, z0), x - ratio(z3, level, z1), y);
                        }
                        else if (z1 == level)
                        {
                            //
                            // singular in bottom left
                            //
                            addSegment(x, y - ratio(z3, level, z2), x - ratio(z2, level, z0), y - 1);
                        }
                        else
                        {
                            //
                            // singular in bottom right
                            //
                            addSegment(x - 1, y - ratio(z1, level, z0), x - ratio(z2, level, z0), y - 1);
                        }
                        break;
                    }

                case 2:
                    {
                        //
                        // Two corners on the level - draw the top or left edge between them
                        // if it is active
                        //
                        if (z0 == level)
                        {
                            // isDrawn is false when compare is -1 and no corner is above, or when
                            // compare is 1 and both off-level corners are above; the shared edge
                            // is then drawn only if the neighbouring cell's values pass
                            // needDrawEdge.
                            boolean isDrawn = ((compare != -1) || (count != 0)) &&
                                ((compare != 1) || (count != 2));
                            if (z2 == level)
                            {
                                if (isDrawn || needDrawTopEdge(level, yLine0, x,
                                    compare))
                                    addSegment(x - 1, y - 1, x, y - 1);
                            }
                            else if (z1 == level)
                            {
                                if (isDrawn || needDrawLeftEdge(level, yLine0, x,
                                    compare))
                                    addSegment(x - 1, y - 1, x - 1, y);
                            }
                        }

                        // With one of the two off-level corners above, a segment also crosses the
                        // cell. It runs from the crossing opposite the level edge to that edge's
                        // midpoint, or along the diagonal when the level corners are opposite (z0
                        // with z3, or z2 with z1).
                        if (count == 1)
                        {
                            if (z0 == level)
                            {
                                if (z2 == level)
                                {
                                    addSegment(x - ratio(z3, level, z1), y, x - 0.5, y - 1);
                                }
                                else if (z1 == level)
                                {
                                    addSegment(x - 1, y - 0.5, x, y - ratio(z3, level, z2));
                                }
                                else
                                {
                                    addSegment(x - 1, y - 1, x, y);
                                }
                            }
                            else if (z2 == level)
                            {
                                if (z3 == level)
                                {
                                    addSegment(x - 1, y - ratio(z1, level, z0), x, y - 0.5);
                                }
                                else
                                {
                                    addSegment(x - 1, y, x, y - 1);
                                }
                            }
                            else
                            {
                                addSegment(x - 0.5, y, x - ratio(z2, level, z0), y - 1);
                            }
                        }
                        break;
                    }

                // With three corners on the level, count is 0 or 1; isDrawn needs the fourth
                // corner above when compare is -1, and not above when compare is 1.
                case 3:
                    {
                        //
                        // Three corners on the level - draw the top and left edges
                        // if they are active
                        //
                        boolean isDrawn = ((compare != -1) || (count != 0)) &&
                            ((compare != 1) || (count == 0));
                        // With three corners on the level, z0 == z2 holds only when both are on
                        // it, so this is the top-edge test; likewise z1 == z0 tests the left edge.
                        if (z0 == z2)
                        {
                            if (isDrawn || needDrawTopEdge (level, yLine0, x, compare))
                            {
                                addSegment(x - 1, y - 1, x, y - 1);
                            }
                        }

                        if (z1 == z0)
                        {
                            if (isDrawn || needDrawLeftEdge (level, yLine0, x, compare))
                            {
                                addSegment(x - 1, y - 1, x - 1, y);
                            }
                        }
                        break;
                    }

                // All four corners are on the level, so the top and left edges depend only on the
                // neighbouring cells.
                default:
                    {
                        if (needDrawTopEdge (level, yLine0, x, compare))
                            addSegment(x - 1, y - 1, x, y - 1);
                        if (needDrawLeftEdge (level, yLine0, x, compare))
                            addSegment(x - 1, y - 1, x - 1, y);
                        break;
                    }
                }

                // Bottom and right edges belong to the next cells, which never draw them if they
                // hold missing data or lie past the grid, so this cell draws them.
                if (singular >= 2)
                {
                    // draw the bottom and right edges where they border missing data
                    // or the end of the grid
                    int yLine2 = yLine1 + width;
                    // The yLine2 + width > values.length test runs first so the bottom row never
                    // reads past the array or into an ignored partial row.
                    if (yLine2 + width > values.length || values[yLine2 + x - 1] == 1.7e308 ||
                        values[yLine2 + x] == 1.7e308)
                        addSegment(x - 1, y, x, y);
                    double tz2 = (x < (width - 1)) ? values[yLine0 + x + 1]
                        : 1.7e308;
                    double tz3 = (x < (width - 1)) ? values[yLine1 + x + 1]
                        : 1.7e308;
                    // The x >= width - 1 test runs first, so x + 1 is read only when it is still
                    // inside the row.
                    if ((x >= (width - 1) || values[yLine0 + x + 1] == 1.7e308 ||
                        values[yLine1 + x + 1] == 1.7e308))
                        addSegment(x, y - 1, x, y);
                }

                // The right column becomes the next cell's left column, so each value is read once
                // per row pair.
                z0 = z2;
                z1 = z3;
            }

            // The lower row becomes the upper row of the next strip of cells.
            yLine0 = yLine1;
        }
    }

    /**
     * Returns the fraction of the way from z0 toward z1 at which level falls; for example ratio(2,
     * 3, 6) = (3 - 2) / (6 - 2) = 0.25.
     */
    private double ratio(double z0, double level, double z1)
    {
        return (level - z0) / (z1 - z0);
    }

    //
    // check if draw the top top edge
    //
    private boolean needDrawTopEdge(double level, int yLine0, int x, int compare)
    {
        // p0 indexes column x in the row above the cell, so values[p0 - 1] and values[p0] are the
        // upper corners of the cell above; in the top row yLine0 - width is negative, and p0 <= 0
        // returns true.
        int p0 = (yLine0 - width) + x;

        if (p0 <= 0)
            return true;

        return needDrawEdge(level, values[p0 - 1], values[p0], compare);
    }

    //
    // check if draw the left left edge
    //
    private boolean needDrawLeftEdge(double level, int yLine0, int x, int compare)
    {
        // x <= 1 means the cell is in the first column, with no cell to its left.
        if (x <= 1)
            return true;

        // p0 is column x - 2 of the upper row and p0 + width the same column of the lower row, the
        // outer corners of the cell to the left.
        int p0 = yLine0 + (int)x - 2;
        return needDrawEdge(level, values[p0], values[p0 + width], compare);
    }

    private boolean needDrawEdge(double level, double z0, double z1, int compare)
    {
        // With compare 0 the edge is drawn unless both neighbouring values are also on the level.
        if (compare == 0)
        {
            if (z0 == level && z1 == level)
                return false;
            else
                return true;
        }

        // With compare above 0 the edge is drawn when a neighbouring value is missing, or both are
        // at or below level with at least one strictly below; at level 5, values 4 and 5 give true
        // and 5 and 5 give false.
        if (compare > 0)
        {
            if (((z0 == 1.7e308) || (z1 == 1.7e308)) || ((z0 < level) && (z1 <= level))
                || ((z0 <= level) && (z1 < level)))
                return true;
            else
                return false;
        }
        else
        {
            // Mirror of the case above: drawn when a value is missing, or both are at or above
            // level with at least one strictly above.
            if (((z0 == 1.7e308) || (z1 == 1.7e308)) || ((z0 > level) && (z1 >= level))
                || ((z0 >= level) && (z1 > level)))
                return true;
            else
                return false;
        }
    }
}
