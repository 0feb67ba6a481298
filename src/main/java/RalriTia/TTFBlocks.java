package RalriTia;

import java.util.Vector;

/// <summary>
/// TTF text made of multiple blocks, which can be text, images or nested blocks.
/// </summary>
class TTFBlocks extends TTFText
{
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    int getLineWidth() { return lineHSpan; }
    /**
     * Falls back to the whole box height when there are no laid out blocks.
     */
    public int getLineHeight() { return (blocks.size() > 0) ? ((TTFBlock)(blocks.firstElement())).text.getLineHeight() : height; }
    public int getLineDistance() { return lineDistance; }
    public int getAscender() { return ascender; }
    public int getDescender() { return descender; }

    public void draw(int x, int y, int color, int alignment)
    {
        drawOn(drawarea, x, y, color, alignment);
    }

    void drawOn(DrawArea d, int x, int y, int color, int alignment)
    {
        //
        // Text drawing alignment
        //
        x -= DrawArea.alignX(width, alignment);
        y -= DrawArea.alignY(height, alignment);

        if (0 != angle)
        {
            //
            // Draw rotated text
            //

            // Add some margins to ensure the text is not cutoff during rotation
            int marginL = 5;
            int marginR = 5;

            // Draw the text on the subarea
            DrawArea subDrawArea = d.subDrawArea(lineHSpan + marginL + marginR, lineVSpan);
            // Blocks are drawn unrotated onto a sub area with side margins, then rotated as a
            // whole when merging.
            drawBlocks(subDrawArea, marginL, 0, color, alignment);

            // Rotate by merging with parent
            double rad = Math.toRadians(angle);
            double sinRad = Math.sin(rad);
            double cosRad = Math.cos(rad);

            // Only the margin that ends up on the leading side after rotation is subtracted, e.g.
            // at 0 degrees x1=5, y1=0, cancelling marginL.
            int x1 = (int)Math.round(marginL * Math.max(0, cosRad) + marginR * Math.max(0, - cosRad));
            int y1 = (int)Math.round(marginL * Math.max(0, -sinRad) + marginR * Math.max(0,  sinRad));

            subDrawArea.mergeParent(x - x1, y - y1, angle);
        }
        else
        {
            //
            // Draw horizontal text
            //
            drawBlocks(d, x, y, color, alignment);
        }
    }

    private void drawBlocks(DrawArea d, int x, int y, int color, int alignment)
    {
        boolean rtl = (bidiType == 2);
        // Alignment 7 needs no per-line offset; other alignments shift each line within lineHSpan.
        boolean needXAdjust = (alignment != 7);

        int currentLineNo = 0;
        int offsetXByAlign = 0;
        int offsetXByRTL = 0;

        // Draw the background and border
        if (bgColor != 0xff000000 || ((edgeColor != 0xff000000) && (edgeColor != -1)))
            d.rect(x, y, x + lineHSpan - 1, y + lineVSpan - 1, (edgeColor == -1) ? bgColor : edgeColor, bgColor);

        // Draw the text lines
        for (int i = 0; i < blocks.size(); ++i)
        {
            TTFBlock b = (TTFBlock)(blocks.elementAt(i));

            // Per-line offsets are recomputed only when the line number changes, so blocks must be
            // ordered by line.
            if ((needXAdjust || rtl) && (b.lineNo != currentLineNo))
            {
                //
                // Whenever the line number changes, we recalculate the extra x-coordinate offset due to
                // line justification or right-to-left bidi text.
                //
                currentLineNo = b.lineNo;
                int lineWidth = 0;
                for (int j = i; j < blocks.size(); ++j)
                {
                    TTFBlock b2 = (TTFBlock)(blocks.elementAt(j));
                    if (b2.lineNo != b.lineNo)
                        break;
                    lineWidth += b2.text.getWidth();
                }

                if (needXAdjust)
                    offsetXByAlign = DrawArea.alignX(lineHSpan - lineWidth + 1, alignment);

                if (rtl)
                    offsetXByRTL = b.offsetX * 2 + lineWidth;
            }

            //
            // Draw the text, taking into account the text block's offset and the extra line offset
            //
            int xCoor = x + offsetXByAlign + (rtl ? (offsetXByRTL - b.offsetX - b.text.getWidth()) : b.offsetX);
            // Each block is drawn with alignment 7 because its offsets are already resolved here.
            b.text.drawOn(d, xCoor + leftMargin, y + b.offsetY + topMargin, color, 7);
        }
    }

    private DrawArea drawarea;
    private int givenWidth;
    private int givenHeight;
    private int givenMaxWidth;
    private int givenMaxLines;
    private int halign;
    private int valign;
    private double angle;
    private int bgColor;
    private int edgeColor;
    private int topMargin;
    private int bottomMargin;
    private int leftMargin;
    private int rightMargin;
    private double lineSpacing;
    private int bidiType;
    private int width;                  // Surrounding box width
    private int height;                 // Surrounding box height
    private int ascender;               // Distance of the baseline from the top
    private int descender;              // Distance of the baseline from the bottom
    private int lineHSpan;
    private int lineVSpan;
    private int lineDistance;

    private static class TTFBlock
    {
        TTFText text;

        TTFBlock(int lineNo, TTFText text)
        {
            this.lineNo = lineNo;
            this.text = text;
        }

        int offsetX = 0;
        int offsetY = 0;
        int lineNo = 0;

        public String toString()
        {
            return new StringBuffer("(lineNo=").append(lineNo).append(", x=").append(offsetX).append(", y=").append(offsetY).
                append(", text=").append(text.toString()).append(")").toString();
        }
    }

    private Vector rawBlocks = new Vector();
    private Vector blocks;

    /// <summary>
    /// Create a text made of blocks, which can be text, images or nested blocks.
    /// </summary>
    TTFBlocks(DrawArea d, String text, String fontName, int styles, double fontHeight, double fontWidth,
        double angle, boolean vertical, int antiAlias)
    {
        BlockParser bParser = new BlockParser(text);
        bParser.angle = angle;

        // Antialias mode 2 becomes 1 unless the angle is a multiple of 90, and 5 becomes 4 unless
        // it is a multiple of 360.
        if ((antiAlias == 2) && (angle % 90 != 0))
            antiAlias = 1;

        if ((antiAlias == 5) && (angle % 360 != 0))
            antiAlias = 4;

        TextParser tParser = new TextParser(fontName, styles, fontHeight, fontWidth, antiAlias);

        // Compact mode is used only when the angle is not within 0.1 of a multiple of 90; sub
        // blocks never use it.
        init(d, bParser, tParser, vertical, Math.abs(ase.pmod(angle, 90.0)) > 0.1);
    }

    private TTFBlocks(DrawArea d, BlockParser bParser, TextParser tParser, boolean vertical)
    {
        init(d, bParser, tParser, vertical, false);
    }

    private void init(DrawArea d, BlockParser bParser, TextParser tParser, boolean vertical, boolean compactMode)
    {
        drawarea = d;
        givenWidth = bParser.width;
        givenHeight = bParser.height;
        givenMaxWidth = bParser.maxWidth;
        givenMaxLines = bParser.maxLines;
        angle = ase.pmod(bParser.angle, 360.0);
        valign = bParser.valign;
        halign = bParser.halign;
        bgColor = bParser.bgColor;
        edgeColor = bParser.edgeColor;
        topMargin = bParser.topMargin;
        bottomMargin = bParser.bottomMargin;
        leftMargin = bParser.leftMargin;
        rightMargin = bParser.rightMargin;
        lineSpacing = bParser.lineSpacing;
        bidiType = bParser.bidiType;

        //
        // Parse the text to split into the TTF fragments and other fragments
        //
        int lineNo = 1;
        // Used to detect an empty line: if no block was added since the line began, a space is
        // inserted so the line keeps its height.
        int lineStart = rawBlocks.size(); // The index of the first block in the line

        do
        {
            //
            // Get the next block
            //
            String text = bParser.getNextBlock();

            //
            // Add a TTF text block if text is non-empty
            //
            if (!ase.isEmpty(text))
            {
                tParser.setText(text);
                rawBlocks.add(new TTFBlock(lineNo, new TTFTextImpl(d, tParser, bidiType,
                    vertical, compactMode && (bParser.terminator == '>'))));
            }

            //
            // Add the block terminator, if any
            //
            if (bParser.terminator == '<')
            {
                //
                // A block starts with '<' must be a sub-block
                //
                rawBlocks.add(new TTFBlock(lineNo, new TTFBlocks(d, bParser, (TextParser)tParser.clone(), vertical)));

                // Reset the block terminator to blank, as the '<' has already been handled by the
                // sub-block.
                bParser.terminator = ' ';
            }
            else if (bParser.terminator == 'i')
            {
                //
                // An image block
                //
                rawBlocks.add(new TTFBlock(lineNo, new TTFImage(d, bParser.filename, bParser.width, bParser.height, bParser.bgColor, bParser.edgeColor)));
            }
            else if ((bParser.terminator == '\n') || (bParser.terminator == '>'))
            {
                //
                // We now know if the line is empty. As an empty line should have non-zero height, we
                // need to add a space to the line.
                //
                if (lineStart == rawBlocks.size())
                {
                    tParser.setText(" ");
                    rawBlocks.add(new TTFBlock(lineNo, new TTFTextImpl(d, tParser, bidiType, vertical, false)));
                }

                //
                // Going to the next line
                //
                ++lineNo;
                lineStart = rawBlocks.size();
            }
        } while (bParser.terminator != '>');
    }

    // Given a max width and max lines, break the raw blocks into multiple lines
    private boolean wrapLayout(int maxWidth, int maxLines)
    {
        if (blocks == null)
            blocks = new Vector();
        else
            blocks.clear();

        //
        // Convert the rawBlocks into blocks by wordwrapping based on the max width and max lines
        //
        int lineNo = -1;
        int lineWidth = 0;
        int cursor;
        int newLineNo = 0;

        for (cursor = 0; cursor < rawBlocks.size(); ++cursor)
        {
            //
            // Get next raw block
            //
            TTFBlock b = (TTFBlock)rawBlocks.elementAt(cursor);

            //
            // Start a new line if the raw block is on a new line
            //
            if (b.lineNo != lineNo)
            {
                // If over the max lines, don't need to process further.
                if (++newLineNo > maxLines)
                    break;

                // Going to the next line
                lineNo = b.lineNo;
                lineWidth = 0;
            }

            //
            // Layout the raw block
            //
            boolean overflow = b.text.startLayout(lineWidth, maxWidth, maxLines - newLineNo + 1);
            int blockWidth = b.text.getWidth();

            // If over the max width, and the block does not start from the beginning of a line, wrap it
            if ((lineWidth != 0) && (lineWidth + blockWidth > maxWidth))
            {
                // If over the max lines, don't need to process further.
                if (++newLineNo > maxLines)
                    break;

                // Going to the next line
                lineWidth = 0;
            }

            //
            // Add this block
            //
            b.lineNo = newLineNo;
            lineWidth += blockWidth;
            blocks.addElement(b);

            //
            // Layout further if the text block has more text
            //
            TTFText moreText = b.text;
            // A block whose text wraps internally yields continuation pieces, each placed on its
            // own new line.
            while (!overflow && (null != (moreText = moreText.getNextLine())))
            {
                //
                // Add the additional block
                //
                overflow = moreText.startLayout(0, maxWidth, maxLines - newLineNo);

                TTFBlock b2 = new TTFBlock(++newLineNo, moreText);
                blocks.addElement(b2);
                lineWidth = b2.text.getWidth();
            }

            // No further layout was possible due to insufficient space.
            if (overflow)
                break;
        }

        //
        // Not all text can be wrapped into lines - there is overflow text.
        //
        return (cursor < rawBlocks.size());
    }

    private void noWrapLayout()
    {
        //
        // Lay out all the raw blocks one after another, as there is no max width.
        //
        int cursor = 0;

        for (int i = 0; i < rawBlocks.size(); ++i)
        {
            TTFText t = ((TTFBlock)rawBlocks.elementAt(i)).text;
            t.startLayout(cursor, Integer.MAX_VALUE, Integer.MAX_VALUE);
            cursor += t.getWidth();
        }

        // Without wrapping the raw blocks are used directly, so their lineNo and offsets are
        // overwritten in place by later layout.
        blocks = rawBlocks;
    }

    //
    // Adjust line layout based on text alignment
    //
    boolean startLayout(int x, int maxWidth, int maxLines)
    {
        //
        // Wordwrap text blocks into lines
        //
        boolean overflow = false;
        // A usable max width is one in 1..0x10000000; an explicit block width takes priority over
        // the caller's.
        if ((givenMaxWidth > 0) || ase.isBound(1, maxWidth, 0x10000000))
            // Has max width - needs to break blocks into wrapped lines
            overflow = wrapLayout(givenMaxWidth > 0 ? givenMaxWidth : maxWidth, givenMaxLines > 0 ? givenMaxLines : maxLines);
        else
            // No max width - put all blocks on a single line
            noWrapLayout();

        //
        // Initialize variables
        //
        width = (givenWidth <= 0) ? 0 : givenWidth;
        height = (givenHeight <= 0) ? 0 : givenHeight;
        ascender = 0;
        descender = 0;
        lineDistance = 0;
        lineHSpan = 0;
        lineVSpan = 0;

        //
        // Break the blocks into lines and layout each line horizontally
        //
        int lineStart = 0; // The index of the first block in the line
        int minX = 0;
        int maxX = 0;
        int contentHeight = 0;  // Used to record the true height of the content, when the height argument is not given.

        while (lineStart < blocks.size())
        {
            //
            // Calculate the width of the line.
            //
            TTFBlock b;
            int lineNo = ((TTFBlock)blocks.elementAt(lineStart)).lineNo;
            int lineWidth = 0;
            int lineEnd; // The index following the last block in the line

            for (lineEnd = lineStart; lineEnd < blocks.size(); ++lineEnd)
            {
                //
                // b is the block and t is the text in the block.
                //
                b = (TTFBlock)(blocks.elementAt(lineEnd));
                if (b.lineNo != lineNo)
                    break;
                lineWidth += b.text.getWidth();
            }

            //
            // Lay the blocks on the line left to right.
            //

            // x is the left coor of the line
            switch (halign)
            {
                // Lines are placed around x=0 by alignment; minX and maxX collect the overall
                // extent for auto width.
                case 3: x = - (lineWidth / 2); break;
                case 6: x = - lineWidth; break;
                default: x = 0; break;
            }

            minX = Math.min(minX, x);
            maxX = Math.max(maxX, x + lineWidth);

            // adjust for valign, and determine baseline
            int extLineGap = 0;
            int lowestLine = 0;
            int highestLine = 0;

            for (int i = lineStart; i < lineEnd; ++i)
            {
                //
                // b is the block and t is the text in the block.
                //
                b = (TTFBlock)(blocks.elementAt(i));
                TTFText t = b.text;

                // x offset of the text block
                b.offsetX = x;
                x += t.getWidth();

                // y offset of the text block
                switch (valign)
                {
                    case 1:
                        b.offsetY = 0;
                        break;
                    case 2:
                        b.offsetY = - t.getHeight();
                        break;
                    case 3:
                        b.offsetY = - (t.getAscender() / 2);
                        break;
                    case 4:
                        b.offsetY = - (t.getHeight() / 2);
                        break;
                    default:
                        b.offsetY = -t.getAscender();
                        break;
                }

                lowestLine = Math.min(lowestLine, b.offsetY);
                highestLine = Math.max(highestLine, b.offsetY + t.getHeight());
                // The next line starts after the largest scaled line distance in this line, e.g.
                // distance 20 with lineSpacing 1.5 gives 30.
                extLineGap = Math.max(extLineGap, b.offsetY + (int)Math.round(t.getLineDistance() * lineSpacing));
            }

            //
            // Shift the blocks in the line down so that the line starts at the current line distance.
            //
            for (int i = lineStart; i < lineEnd; ++i)
            {
                b = (TTFBlock)(blocks.elementAt(i));
                // Blocks are shifted so the top-most block in the line sits at the running
                // lineDistance.
                b.offsetY += (lineDistance - lowestLine);
            }
            // Overwritten each line, so after the loop it holds the height up to the bottom of the
            // last line.
            contentHeight = lineDistance + highestLine - lowestLine;

            lineDistance += extLineGap - lowestLine;
            // A baseline-style descender is kept only for valign 0 and only from the last line.
            descender = (valign == 0) ? highestLine : 0;

            //
            // Go to the next line
            //
            lineStart = lineEnd;
        }

        //
        // Adjust block offsets for line alignments and autoresizing of width and height if needed.
        //
        int xOffset = 0;
        if (givenWidth <= 0)
        {
            // Auto width shifts content so the left-most line starts at 0.
            xOffset = -minX;
            width = maxX - minX;
        }
        else switch (halign)
        {
            case 3:
                xOffset = width / 2;
                break;
            case 6:
                xOffset = width;
                break;
        }

        int yOffset = 0;
        if (givenHeight <= 0)
            height = contentHeight;
        else switch (valign)
        {
            case 2:
                yOffset = height - contentHeight;
                break;
            case 3: case 4:
                yOffset = (height - contentHeight) / 2;
                break;
        }

        for (int i = 0; i < blocks.size(); ++i)
        {
            TTFBlock b = (TTFBlock)blocks.get(i);
            b.offsetX += xOffset;
            b.offsetY += yOffset;
        }

        // Margins are added after ascender is fixed, so ascender excludes the bottom margin but
        // includes the top one.
        ascender = height - descender;
        width += leftMargin + rightMargin;
        height += topMargin + bottomMargin;
        lineHSpan = width;
        lineVSpan = height;

        if (0 != angle)
        {
            //
            // Calculate the width and height after rotation
            //
            double rad = Math.toRadians(angle);
            double cosA = Math.cos(rad);
            double sinA = Math.sin(rad);

            // Rotated bounding box; subtracting 0.1 stops rounding noise adding a pixel, e.g. at
            // 90 degrees a 50x10 box gives width 10, height 50.
            width = (int)Math.ceil(Math.abs(lineVSpan * sinA) + Math.abs(cosA * lineHSpan) - 0.1);
            height = (int)Math.ceil(Math.abs(lineVSpan * cosA) + Math.abs(sinA * lineHSpan) - 0.1);

            // Rotated text is treated as one box sitting on its baseline with no descender.
            ascender = height;
            lineDistance = height;
            descender = 0;
        }

        return overflow;
    }

    TTFText getNextLine()
    {
        // A block group never produces continuation lines, so wrapLayout treats it as a single
        // unit.
        return null;
    }

    public String toString()
    {
        String ret = "[";
        for (int i = 0; i < blocks.size(); ++i)
        {
            ret += blocks.elementAt(i).toString();
            if (i != blocks.size() - 1)
                ret += ", ";
        }
        return ret + "]";
    }
}
