package RalriTia;

public class CDMLTable extends DrawObj
{   
    private DrawArea drawarea;
    
    private class Cell extends TextBoxImpl2 {
        private CDMLTable table;
        int col;
        int row;
        int zOrder;
        
        Cell(DrawArea d, CDMLTable t, int c, int r, int z) {super(d); table = t; col = c; row = r; zOrder = z;}
        
        void setColRow(int c, int r) {col = c; row = r;}
        
        TextBoxImpl2 getDefault() {
            // zOrder 0x7fffffff marks the global style, 0 a table cell, and any other value a row
            // or column style.
            if (zOrder == 0x7fffffff) {
                // the global style
                return super.getDefault();
            } else if (zOrder == 0) {
                // a table cell - inherit from the styles of its column and row
                table.setDefaultContext(col, row);
                return table.getDefaultCell();
            } else {
                // a row or column style - inherit from the remaining styles in the current context
                return table.getDefaultCell();
            }
        }
        
        public void setWidth(int w) {
            // setWidth in the base class also changes maxWidth; restoring it keeps a width set by
            // the user apart from a width applied during layout.
            int saveMaxWidth = maxWidth; // keep maxWidth unchanged - so we can differentiate a given width and a layout width
            super.setWidth(w);
            maxWidth = saveMaxWidth;
        }
         
        int getMaxWidth() {
            //
            // Returns the given width or the maximum width, which ever applicable
            //
            // Get the correct prototype for the given width
            TextBoxImpl2 proto = this;
            // -0x7fffffff marks "no width given"; walk up the style chain until a prototype with a
            // width is found. The global style ends the chain when its own getDefault returns
            // itself.
            while (proto.maxWidth == -0x7fffffff) {
                proto = proto.getDefault();
            }
            
            // Obtain the given width in the prototype, if available
            if ((proto != proto.getDefault()) && (proto.maxWidth != -0x7fffffff))
                return proto.maxWidth;
            
            // If the text does not rotate close to vertical, then use the given width 
            double angle = 5;
            // For text within 5 degrees of vertical (angle mod 180 in [5, 175] fails), the given
            // width is ignored and the cell may grow without limit.
            if (!Util.isBound(angle, Util.pmod(getTextAngle(), 180), 180 - angle)) {
                int w = getGivenWidth();
                if (w > 0)
                    return w;
            }

            // We use the infinity maximum width
            return  0x7fffffff; 
        }
        
        public void setSize(int w, int h) {
            //
            // A column style takes only the width and a row style only the height.
            //
            if ((col == -1) || (row != -1))
                setHeight(h);
            if ((row == -1) || (col != -1))
                setWidth(w);
        }
    }
    
    private int xRef = 0;
    private int yRef = 0;
    private int align = 7; // top-left
    
    private int originX = 0;
    private int originY = 0;
    
    private boolean colReversed = false;
    private boolean rowReversed = false;
    
    private int noOfRows;
    private int noOfCols;
    private Cell [] cells;

    private Cell defaultCell = null;
    private int protoZOrder;
    private Cell globalPrototype;
    private Cell [] givenColPrototypes = null;
    private Cell [] givenRowPrototypes = null;
    
    private boolean cacheInvalid = true;    
    private int [] cachedColWidths = null;
    private int [] cachedRowHeights = null;
    
    private int defaultCol;
    private int defaultRow;
    
    CDMLTable(DrawArea d, int c, int r)
    {
        drawarea = d;
        noOfCols = c;
        noOfRows = r;
        cells = new Cell [noOfRows * noOfCols];

        // The global prototype and the z-order of the row and col prototypes 
        protoZOrder = 0x4fffffff;
        // The global style has no draw area and the top zOrder, so Cell.getDefault ends its lookup
        // chain at the base default.
        globalPrototype = new Cell(null, this, -1, -1, 0x7fffffff);
        globalPrototype.setBackground(0xff000000, 0xffff0001); 

        // Default context is the global style
        setDefaultContext(-1, -1);
    }
    
    private Cell getRawCell(int col, int row) {
        return cells[row * noOfCols + col];
    }
    
    private void setRawCell(int col, int row, Cell cell) {
        cells[row * noOfCols + col] = cell;
    }
    
    public void setPos(int x, int y, int alignment) { 
        xRef = x;
        yRef = y;
        align = alignment;
    }

    public void setPos(int x, int y) { setPos(x, y, 7); }

    void setOrigin(int x, int y) { originX = x; originY = y; }
    
    public TextBox setCell(int col, int row, int width, int height, String content) {
        if (!Util.isArrayBound(noOfCols, col) || !Util.isArrayBound(noOfRows, row))
            return null;
        
        // Limit the width and height to what is available
        width = Util.bound(1, width, noOfCols - col); 
        height = Util.bound(1, height, noOfRows - row); 
        
        // Check if there is existing lead cell
        Cell cell = getLeadCell(col, row); 
        if (cell == null) {
            // No lead cell exists - create a lead cell
            cell = new Cell(drawarea, this, col, row, 0);
        }
        cell.setText(content);
        
        // Remove the existing cells in this cell's range
        for (int i = 0; i < width; ++i)
            for (int j = 0; j < height; ++j)
                removeCell(col + i, row + j);
    
        // Set this cell in the composition
        for (int i = 0; i < width; ++i)
            for (int j = 0; j < height; ++j)
                setRawCell(col + i, row + j, cell);

        return cell;
    }

    private void removeCell(int col, int row)
    {
        if (!Util.isArrayBound(noOfCols, col) || !Util.isArrayBound(noOfRows, row))
            return;
        
        Cell cell = getRawCell(col, row);
        if (cell == null)
            return;

        // Determine the range of cell graph to remove
        while ((col > 0) && (cell == getRawCell(col - 1, row)))
            --col;
        while ((row > 0) && (cell == getRawCell(col, row - 1)))
            --row;
        int colHi = col + 1;
        while ((colHi < noOfCols) && (cell == getRawCell(colHi, row)))
            ++colHi;
        int rowHi = row + 1;
        while ((rowHi < noOfRows) && (cell == getRawCell(col, rowHi)))
            ++rowHi;

        // Remove the cell 
        for (int i = col; i < colHi; ++i)
            for (int j = row; j < rowHi; ++j)
                setRawCell(i, j, null);
    }
    
    public TextBox insertRow(int r) {    
        // Positions past the end append; 0x7fffffff from appendRow becomes noOfRows.
        r = Util.bound(0, r, noOfRows);
        
        Cell [] newCells = new Cell [(noOfRows + 1) * noOfCols];
        
        // Copy the data up to the inserted row
        System.arraycopy(cells, 0, newCells, 0, r * noOfCols);
        
        // Copy the data from the inserted row
        System.arraycopy(cells, r * noOfCols, newCells, (r + 1) * noOfCols, 
            cells.length - r * noOfCols);
        cells = newCells;

        // Update the given row prototypes
        if (givenRowPrototypes != null) {
            Cell [] newGivenRowPrototypes = new Cell[noOfRows + 1];
            // insertCopy leaves the slot at r empty, so the new row has no style until getRowStyle
            // makes one.
            insertCopy(givenRowPrototypes, 0, newGivenRowPrototypes, 0, noOfRows, r);
            givenRowPrototypes = newGivenRowPrototypes;
        }
        ++noOfRows;
        
        //
        // Update the cells to reflect the row insertion    
        //
        for (int row = r + 1; row < noOfRows; ++row)
        {
            int rowOfs = row * noOfCols;
            for (int col = 0; col < noOfCols; ++col)
            {
                Cell cell = cells[col + rowOfs];
                if (cell == null)
                    continue;
                
                // Cells whose top row is at or below the insertion point shift down by one; each
                // is moved only once, from its top-left slot.
                if (cell.row >= r) {
                    if ((col == 0) || (cell != cells[col + rowOfs - 1])){
                        // Top-row or first column of the lead cell - update the lead cell position 
                        if (cell != cells[col + rowOfs - noOfCols])
                            ++cell.row;
                    }
                    // Not top-row or first column - the lead cell should have been updated.
                    // So no updates for the repeat cells.
                } else {
                    // A span that starts above r and goes on below it also covers the new row, so
                    // the new row's slot refers to that span.
                    if (row == r + 1) { 
                        // Top-row of lead cells on the lower part should now refer to the new copy 
                        newCells[col + rowOfs - noOfCols] = cell;
                    }
                }
            }
        }
        
        // Clean up
        layout();
        return getRowStyle(r);
    }
    
    public TextBox appendRow() {return insertRow(0x7fffffff);}
    
    public int getRowCount() { return noOfRows; }

    public TextBox insertCol(int c) {        
        c = Util.bound(0, c, noOfCols);
        Cell [] newCells = new Cell [(noOfCols + 1) * noOfRows];
        
        // Insert the column to the raw cell structure
        for (int row = 0; row < noOfRows; ++row)
            insertCopy(cells, row * noOfCols, newCells, row * (noOfCols + 1), noOfCols, c); 
        cells = newCells;

        // Update the given col prototypes
        if (givenColPrototypes != null) {
            Cell [] newGivenColPrototypes = new Cell[noOfCols + 1];
            insertCopy(givenColPrototypes, 0, newGivenColPrototypes, 0, noOfCols, c);
            givenColPrototypes = newGivenColPrototypes;
        }
        ++noOfCols;
        
        //
        // Update the cells to reflect the column insertion    
        //
        for (int row = 0; row < noOfRows; ++row)
        {
            int rowOfs = row * noOfCols;
            for (int col = c + 1; col < noOfCols; ++col)
            {
                Cell cell = cells[col + rowOfs];
                if (cell == null)
                    continue;
                
                if (cell.col >= c) {
                    // Increment only from the top-left slot of a span, so a span covering many
                    // slots is moved once.
                    if ((cell != cells[col + rowOfs - 1]) && ((row == 0) || (cell != cells[col + rowOfs - noOfCols])))
                        ++cell.col;
                } else {
                    // A span that crosses column c is widened to cover the new column.
                    if (col == c + 1) { 
                        // Leftmost col of lead cells on the right part should now refer to the new copy 
                        newCells[c + rowOfs] = cell;
                    }
                }
            }
        }
        
        // Clean up
        layout();
        return getColStyle(c);
    }

    public TextBox appendCol() {return insertCol(0x7fffffff);}
        
    public int getColCount() { return noOfCols; } 

    private void insertCopy(Cell [] src, int srcBegin, Cell [] dest, int destBegin, int length, int insertPos)
    {
        // Copies length entries with an empty slot at insertPos; insertPos must be within
        // 0..length.
        System.arraycopy(src, srcBegin, dest, destBegin, insertPos);
        System.arraycopy(src, srcBegin + insertPos, dest, destBegin + insertPos + 1, length - insertPos);
    }
    
    public TextBox getStyle() { return globalPrototype; }
    
    public TextBox getRowStyle(int r) {
        if (!Util.isArrayBound(noOfRows, r))
            return null;
        
        if (givenRowPrototypes == null)
            givenRowPrototypes = new Cell [noOfRows];
        
        if (givenRowPrototypes[r] == null)
            givenRowPrototypes[r] = new Cell(null, this, -1, r, --protoZOrder);
        
        return givenRowPrototypes[r];
    }

    public TextBox getColStyle(int c) {
        if (!Util.isArrayBound(noOfCols, c))
            return null;
        
        if (givenColPrototypes == null)
            givenColPrototypes = new Cell [noOfCols];
        
        if (givenColPrototypes[c] == null)
            givenColPrototypes[c] = new Cell(null, this, c, -1, --protoZOrder);
        
        return givenColPrototypes[c];
    }
    
    public TextBox getCell(int col, int row) { 
        if (!Util.isArrayBound(noOfCols, col) || !Util.isArrayBound(noOfRows, row))
            return null;
        
        // getRawCell may return null if the range is beyond the existing cells.
        Cell cell = getRawCell(col, row);
        if (cell == null) {
            setCell(col, row, 1, 1, null);
            cell = getRawCell(col, row);
        }
        
        return cell;
    }
    
    public TextBox setText(int col, int row, String s) { 
        TextBox t = getCell(col, row);
        if (t != null)
            t.setText(s);
        return t;
    }
    
    private void setDefaultContext(int c, int r) {
        defaultCol = c;
        defaultRow = r;
    }

    private TextBoxImpl2 getDefaultCell() {
        Cell c;
        c = (givenColPrototypes != null) && Util.isArrayBound(givenColPrototypes.length, defaultCol) ? 
            givenColPrototypes[defaultCol] : null;
        Cell r;
        r = (givenRowPrototypes != null) && Util.isArrayBound(givenRowPrototypes.length, defaultRow) ? 
            givenRowPrototypes[defaultRow] : null;
        // Row and column styles get decreasing zOrder as they are created, so the lower value
        // means the style made later; it is taken first and the other is reached on the next
        // lookup.
        if ((c != null) && (r != null)) {
            // Both column and row prototypes are defined. Use the one with the lower
            // zOrder. Clear the context used to prevent an infinite loop.
            if (c.zOrder < r.zOrder) {
                defaultCol = -1;
                return c;
            } else {
                defaultRow = -1;
                return r;
            }
        } else {
            // Use whichever prototype that is defined. If none is defined, use the
            // global prototype. Clear the context used to prevent an infinite loop.
            defaultCol = defaultRow = -1;
            // Clearing both context values makes the next lookup from a row or column style end at
            // the global style.
            return (c != null) ? c : ((r != null) ? r : globalPrototype);
        }
    }
    
    private Cell getLeadCell(int c, int r) {
        // Check if there is a lead cell at (c, r)
        Cell cell = getRawCell(c, r);
        // A slot is a lead only if the cell's own col and row point back at it; other slots of a
        // span return null.
        if ((cell == null) || (c != cell.col) || (r != cell.row))
            return null;
        else
            return cell;
    }

    public void layout() { cacheInvalid = true; }
    
    void setDirection(boolean reverseColDirection, boolean reverseRowDirection)
    {
        colReversed = reverseColDirection;
        rowReversed = reverseRowDirection;
    }
    
    private int getGivenColWidth(int c) {
        if ((givenColPrototypes == null) || (givenColPrototypes[c] == null))
            return -1;
            
        // Width lookups on styles must not use a context left over from a cell.
        setDefaultContext(-1, -1);
        return givenColPrototypes[c].getGivenWidth();
    }
    
    private int getGivenRowHeight(int r) {
        if ((givenRowPrototypes == null) || (givenRowPrototypes[r] == null))
            return -1;
            
        setDefaultContext(-1, -1);
        return givenRowPrototypes[r].getGivenHeight();
    }

    public int getColWidth(int c) {
        if (!Util.isArrayBound(noOfCols, c))
            return 0;
        if (cacheInvalid)
            computeMetrics();
        return cachedColWidths[c];
    }

    public int getRowHeight(int r) {
        if (!Util.isArrayBound(noOfRows, r))
            return 0;
        if (cacheInvalid)
            computeMetrics();
        return cachedRowHeights[r];
    }

    public int getWidth() {
        int ret = 0;
        for(int i = 0; i < noOfCols; ++i)
            ret += getColWidth(i);
        return ret;
    }

    public int getHeight() {
        int ret = 0;
        for(int i = 0; i < noOfRows; ++i)
            ret += getRowHeight(i);
        return ret;
    }

    private void computeMetrics()
    {
        //
        // Invalidate all cells 
        //
        for (int r = 0; r < noOfRows; ++r) {
            for (int c = 0; c < noOfCols; ++c) {
                Cell leadCell = getLeadCell(c, r);
                if (leadCell != null)
                    leadCell.invalidate();
            }
        }
        
        // Columns are done first because row heights need the final column widths to wrap text.
        computeColMetrics();
        computeRowMetrics();
        
        // Complete processing - cache is now valid
        cacheInvalid = false;
    }

    private void computeColMetrics()
    {
        if ((cachedColWidths == null) || (cachedColWidths.length != noOfCols))
            cachedColWidths = new int[noOfCols];

        //
        // Pass 1 - Natural column widths
        //
        boolean hasMultiCols = false;
        for (int c = 0; c < noOfCols; ++c) {
            int thisColWidth = getGivenColWidth(c);
            // A column with a given width keeps it; otherwise its cells decide it.
            boolean naturalSize = (thisColWidth <= 0);
            for(int r = 0; r < noOfRows; ++r) {
                Cell leadCell = getLeadCell(c, r);
                if (leadCell == null)
                    continue;
                else if ((c < noOfCols - 1) && (leadCell == getRawCell(c + 1, r))) {
                  // If cell spans more than one column, we cannot process it in this
                  // pass. We process it in pass2.
                  hasMultiCols = true;
                } else if (naturalSize) {
                    // Width 0 lets the cell take its natural width.
                    leadCell.setWidth(0); 
                    thisColWidth = Math.max(thisColWidth, leadCell.getWidth());
                }
            }
           
            // Natural column width is the max width of the cells in this column
            cachedColWidths[c] = Math.max(0, thisColWidth);
        }
        
        if (!hasMultiCols) {
              // no more processing if no cell passes multiple columns
              return;
        }

        //
        // Pass 2 - Expand columns for multi-columns cells
        //

        // expand a copy of the column widths so that all cells are based on the original column widths
        int [] colWidths = new int [noOfCols];
        System.arraycopy(cachedColWidths, 0, colWidths, 0, noOfCols);
        for (int c = 0; c < noOfCols - 1; ++c) {
            for(int r = 0; r < noOfRows; ++r) {
                // Check for multi-column span
                Cell leadCell = getLeadCell(c, r);
                if ((leadCell == null) || (leadCell != getRawCell(c + 1, r)))
                    continue;

                // Compute the number of columns covered by the cell and compute the
                // total width of the columns. Find out how many of the columns are without
                // a given width (adjustable columns).
                int colHi = c + 2;
                while ((colHi < noOfCols) && (leadCell == getRawCell(colHi, r)))
                    ++colHi;
                int w1 = 0;
                int w2 = 0;
                int alternateCols = 0;
                for (int d = c; d < colHi; ++d) {
                    w1 += cachedColWidths[d];
                    int givenWidth = getGivenColWidth(d);
                    if (givenWidth > 0) 
                        w2 += givenWidth;
                    else
                        ++alternateCols;
                }
                
                // A span over only fixed columns never grows them, even if its text does not fit.
                if (alternateCols == 0)
                    // No adjustable column - no need to expand column widths.
                    continue;
                
                // Compute the width of the cell
                leadCell.setWidth(0); 
                int cellWidth = leadCell.getWidth();

                // If the columns are already wide enough, no expansion is needed
                if (w1 >= cellWidth)
                    continue;
                
                // Increase adjustable column widths so that it is wide enough to cover
                // this cell.
                if (w2 == w1) {
                    // The adjustable columns have no width yet. So share the missing width equally.
                    int colDelta = (cellWidth - w1 + alternateCols - 1) / alternateCols;
                    for (int d = c; d < colHi; ++d) {
                        if (getGivenColWidth(d) <= 0)
                            colWidths[d] = Math.max(colWidths[d], colDelta);
                    }
                } else {
                    // Only some are adjustable. Ones that are not adjustable are not changed.
                    // So the adjustable ones are scaled to cover the rest of the cell width.
                    double ratio = ((double) cellWidth - w2) / (w1 - w2);
                    for (int d = c; d < colHi; ++d) {
                        if (getGivenColWidth(d) <= 0)
                            colWidths[d] = Math.max(colWidths[d], (int) Math.ceil(cachedColWidths[d] * ratio));
                    }
                }
            }
        }
        cachedColWidths = colWidths;
    }

    private void computeRowMetrics()
    {
        if ((cachedRowHeights == null) || (cachedRowHeights.length != noOfRows))
            cachedRowHeights = new int[noOfRows];
        
        //
        // Step 1 - calculate natural row heights
        //
        boolean hasMultiRows = false;
        for (int r = 0; r < noOfRows; ++r) {
            int thisRowHeight = getGivenRowHeight(r);
            boolean naturalSize = (thisRowHeight <= 0);
            for(int c = 0; c < noOfCols; ++c) {
                Cell leadCell = getLeadCell(c, r);
                if (leadCell == null)
                    continue;
                else if ((r < noOfRows - 1) && (leadCell == getRawCell(c, r + 1))) {
                  // If cell spans more than one rows, we cannot process it in this pass.
                  // We process it in pass2.
                  hasMultiRows = true;
                } else if (naturalSize) {
                    // We need to use the column widths to calculate the total width
                    // of the cell.
                    int colHi = c + 1;
                    while ((colHi < noOfCols) && (leadCell == getRawCell(colHi, r)))
                        ++colHi;
                    int cellWidth = 0;
                    for (int d = c; d < colHi; ++d)
                        cellWidth += cachedColWidths[d];

                    // A cell in zero-width columns is not laid out and adds no height.
                    if (cellWidth <= 0)
                        continue;
                    
                    // One extra pixel matches drawCell, which paints width+1 so neighbouring
                    // borders overlap; measuring at another width could wrap differently.
                    leadCell.setWidth(cellWidth + 1);
                    leadCell.setHeight(0);
                    thisRowHeight = Math.max(thisRowHeight, leadCell.getHeight());
                }
            }
           
            // Natural row height is the max height of all cells in this row
            cachedRowHeights[r] = Math.max(0, thisRowHeight);
        }
        
        if (!hasMultiRows) {
              // no more processing if no cell passes multiple rows
              return;
          }
        
        //
        // Step 2 - Expand rows for multi-rows cells
        //

        // expand a copy of the row heights so that all cells are based on the original row heights
        int [] rowHeights= new int[noOfRows];
        System.arraycopy(cachedRowHeights, 0, rowHeights, 0, noOfRows);
        for (int r = 0; r < noOfRows - 1; ++r) {
            for(int c = 0; c < noOfCols; ++c) {
                // Check for multi-row span
                Cell leadCell = getLeadCell(c, r);
                if ((leadCell == null) || (leadCell != getRawCell(c, r + 1)))
                    continue;

                // Compute the number of rows covered by the cell and compute the
                // total height of the rows. Find out how many of the rows are without
                // a given Height (alternate rows).
                int rowHi = r + 2;
                while ((rowHi < noOfRows) && (leadCell == getRawCell(c, rowHi)))
                    ++rowHi;
                int h1 = 0;
                int h2 = 0;
                int alternateRows = 0;
                for (int d = r; d < rowHi; ++d) {
                    h1 += cachedRowHeights[d];
                    int givenHeight = getGivenRowHeight(d);
                    if (givenHeight > 0)
                        h2 += givenHeight;
                    else
                        ++alternateRows;
                }
                
                if (alternateRows == 0)
                    // No alternate row - no need to expand row heights.
                    continue;
                
                // We need to use the column widths to calculate the total width
                // of the cell.
                int colHi = c + 1;
                while ((colHi < noOfCols) && (leadCell == getRawCell(colHi, r)))
                    ++colHi;
                int cellWidth = 0;
                for (int d = c; d < colHi; ++d)
                    cellWidth += cachedColWidths[d];

                // If no width is available, the cell is not laid out.
                if (cellWidth <= 0)
                    continue;

                // Compute the height of the cell
                leadCell.setWidth(cellWidth + 1); 
                leadCell.setHeight(0); 
                int cellHeight = leadCell.getHeight();

                // If the rows are already tall enough, no expansion is needed
                if (h1 >= cellHeight)
                    continue;
                
                // Increase the alternate row heights so that it is tall enough to cover
                // this cell.
                if (h2 == h1) {
                    // The adjustable rows have no height yet. So share the missing height equally.
                    int rowDelta = (cellHeight - h1 + alternateRows - 1) / alternateRows;
                    for (int d = r; d < rowHi; ++d) {
                        if (getGivenRowHeight(d) <= 0)
                            rowHeights[d] = Math.max(rowHeights[d], rowDelta);
                    }
                } else {
                    // Only some are adjustable. Ones that are not adjustable are not changed.
                    // So the adjustable ones are scaled to cover the rest of the cell height.
                    double ratio = ((double) cellHeight - h2) / (h1 - h2);
                    for (int d = r; d < rowHi; ++d) {
                        if (getGivenRowHeight(d) <= 0)
                            rowHeights[d] = Math.max(rowHeights[d], (int) Math.ceil(cachedRowHeights[d] * ratio));
                    }
                }
            }
        }
        cachedRowHeights = rowHeights;
    }

    void paint(DrawArea d) {
        paintAt(d, xRef + originX - DrawArea.alignX(getWidth(), align),
            yRef + originY - DrawArea.alignY(getHeight(), align));
    }
    
    private void paintAt(DrawArea d, int x, int y)
    {
        // Calculate the table size
        int tableH = getHeight();
        int tableW = getWidth();

        int colPos;
        // Reversed directions start at minus the total size so positions are mirrored about the
        // reference point.
        int rowPos = rowReversed ? -tableH : 0;
        for (int row = 0; row < noOfRows; ++row)
        {
            colPos = colReversed ? -tableW : 0;
            if (row > 0)
                rowPos += getRowHeight(row - 1);
                
            for(int col = 0; col < noOfCols; ++col)
            {
                if (col > 0)
                    colPos += getColWidth(col - 1);
                
                Cell cell = getLeadCell(col, row);
                TextBox textBox = cell;
                if (textBox == null) {
                    // A slot inside a span is drawn by its lead cell; only truly empty slots get
                    // the shared default cell.
                    if (getRawCell(col, row) != null) 
                        continue;
                    
                    if (defaultCell == null)
                        defaultCell = new Cell(drawarea, this, -1, -1, 0);

                    // The shared default cell is moved to each empty slot so its style lookup uses
                    // that slot's row and column.
                    defaultCell.setColRow(col, row);
                    textBox = defaultCell;
                }
                
                int cellWidth = getColWidth(col);
                int cellHeight = getRowHeight(row);
                
                if (cell != null) {                    
                    // We need to use the column widths to calculate the total width
                    // of the cell.
                    for (int i = col + 1; (i < noOfCols) && (cell == getRawCell(i, row)); ++i)
                        cellWidth += getColWidth(i);

                    // We need to use the row height to calculate the total Height
                    // of the cell.
                    for (int i = row + 1; (i < noOfRows) && (cell == getRawCell(col, i)); ++i)
                        cellHeight += getRowHeight(i);
                }
                
                // Cells with zero width or height are skipped.
                if ((cellWidth > 0) && (cellHeight > 0))
                    drawCell(d, textBox, 
                        x + (colReversed ? (-cellWidth - colPos) : colPos),
                        y + (rowReversed ? (-cellHeight - rowPos) : rowPos), 
                        cellWidth, cellHeight);
            }
        }
    }

    private void drawCell(DrawArea d, TextBox textBox, int col, int row, int width, int height)
    {
        // One pixel is added in each direction so adjacent cells share a border line.
        textBox.setWidth(width + 1);
        textBox.setHeight(height + 1);
        textBox.setPos(col, row);
        textBox.paint(d);
    }
}
