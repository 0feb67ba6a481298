package RalriTia;

import java.util.Vector;

class TTFTextImpl extends TTFText {

    //
    // Constructors
    //
    TTFTextImpl(DrawArea drawarea, TextParser parser, int bidi, boolean vertical, boolean bitmapMode) {
        this.drawarea = drawarea;

        // Compute the glyphs
        getGlyphs(parser);

        // Perform BiDi and shaping if necessary
        if (parser.hasRTL) {
            // Compute BiDi levels
            computeBidiLevels(bidi);

            // Update the glyphs for the mirroring and the shaping
            mirrorGlyphs();
            shapeGlyphs();
        } else {
            bidiLevels = null;
        }

        // The first glyph to draw is the first glyph
        startIndex = 0;

        // Is the text vertical?
        this.vertical = vertical;

        this.bitmapMode = bitmapMode;
    }


    private TTFTextImpl(DrawArea drawarea, Vector glyphs, int[] bidiLevels, int startIndex, boolean vertical) {
        // This is a constructor to generate a continuation line from a given line with word-wrapping.
        this.drawarea = drawarea;
        this.glyphs = glyphs;
        this.bidiLevels = bidiLevels;
        this.startIndex = startIndex;
        this.vertical = vertical;
        bitmapMode = false;
    }


    //
    // Get the glyphs that are going to be drawn in this layout. This is a constructor method
    //
    private void getGlyphs(TextParser parser) {
        glyphs = new Vector();

        // Loop through the glyph stream
        char c;
        // The parser signals end of text with char 0, so a literal NUL in the input also ends the
        // glyph stream.
        while ((c = parser.getNextChar()) != 0) {
            // Add advance if necessary
            processAdvance(parser);

            // Process the text
            processChar(parser, c);
        }

        // Add advance at the end if necessary
        processAdvance(parser);
    }


    //
    // Process the text advance
    //
    private void processAdvance(TextParser parser) {
        //
        // Check if spacing is needed. If spacing is needed, an undefined character (\uffff) is inserted in
        // the text with the specified spacing.
        //
        if ((parser.advance > 0) || (parser.advanceTo > 0)) {
            // The spacing glyph takes the current face and colors so its background and underline
            // match the surrounding text.
            glyphs.add(new Glyph('\uffff', parser.getFace(drawarea), parser.antiAlias, parser.color,
                parser.bgColor, parser.underline, parser.advance, parser.advanceTo));
            // Both fields are reset so the same spacing is inserted only once, before the next
            // character or at the end of the text.
            parser.advance = 0;
            parser.advanceTo = 0;
        }
    }


    //
    // Process a char from the input text
    //
    private void processChar(TextParser parser, char c) {
        // Find the rendered glyph for the character
        glyphs.add(new Glyph(c, parser.getFace(drawarea), parser.antiAlias, parser.color, parser.bgColor,
            parser.underline, parser.offsetX, parser.offsetY));
    }


    //
    // Compute the BiDi level
    //
    private void computeBidiLevels(int defaultDir) {
        // The BiDi class of each character: 0 = neutral, 1 = L, 2 = R, 3 = AL, 4 = NSM, 5 = EN, 6 = AN,
        // 7 = ES, 8 = ET, 9 = CS
        int[] cls = new int[glyphs.size()];
        for (int i = 0; i < glyphs.size(); i++)
            cls[i] = ((Glyph)glyphs.elementAt(i)).getBidiType();

        // Choose the default direction if the paragraph's direction is not given
        if ((defaultDir != 1) && (defaultDir != 2)) {
            defaultDir = 1;
            for (int i = 0; i < cls.length; i++) {
                if ((cls[i] == 1) || (cls[i] == 2) || (cls[i] == 3)) {
                    defaultDir = (cls[i] == 1) ? 1 : 2;
                    break;
                }
            }
        }

        // W1.
        if ((cls.length > 0) && (cls[0] == 4))
            cls[0] = defaultDir;
        // Each NSM copies the class already resolved for the character before it, so a run of NSMs
        // all take the class of the character that leads the run.
        for (int i = 1; i < cls.length; i++)
            if (cls[i] == 4)
                cls[i] = cls[i - 1];

        // W2.
        for (int i = 1; i < cls.length; ++i)
            if (cls[i] == 5) {
                // This scans back to the nearest strong class or EN. Only an AL found first turns
                // this EN into AN, and an earlier EN stops the scan because it has already been
                // resolved by the same rule.
                for (int j = i - 1; j >= 0; j--) {
                    if ((cls[j] == 5) || (cls[j] == 2) || (cls[j] == 1) || (cls[j] == 3)) {
                        if (cls[j] == 3)
                            cls[i] = 6;
                        break;
                    }
                }
            }

        // W3.
        for (int i = 0; i < cls.length; ++i)
            if (cls[i] == 3)
                cls[i] = 2;

        // W4.
        for (int i = 1; i < cls.length - 1; ++i)
            switch (cls[i]) {
            // A single ES becomes EN only when it sits between two ENs. The loop bounds skip the
            // first and last character, which have only one neighbour.
            case 7:
                if ((cls[i - 1] == 5) && (cls[i + 1] == 5))
                    cls[i] = 5;
                break;
            case 9:
                {
                    int c;
                    // A CS takes the class of its neighbours only when both are EN or both are AN.
                    // For example EN CS EN gives EN EN EN, but EN CS AN stays unchanged.
                    if (((c = cls[i - 1]) == cls[i + 1]) && ((c == 5) || (c == 6)))
                        cls[i] = c;
                }
                break;
            }

        // W5.
        for (int i = 0; i < cls.length; ++i)
            if (cls[i] == 8) {
                // Locate the extent of the str of adjacent ET's
                int j = i + 1;
                while ((j < cls.length) && (cls[j] == 8))
                    ++j;
                // If either end of the ET run touches an EN, the whole run becomes EN. For example
                // ET ET EN gives EN EN EN.
                if (((i > 0) && (cls[i - 1] == 5)) || ((j < cls.length) && (cls[j] == 5))) {
                    // If this ET is adjacent to an EN, then the ET's become ENs as well
                    while (i < j)
                        cls[i++] = 5;
                }
                // The index jumps to the end of the ET run, and the loop's ++i then moves past the
                // character that ended the run.
                i = j;
            }

        // W6.
        for (int i = 0; i < cls.length; ++i) {
            int c;
            // This runs after W4 and W5, so only the ES, ET and CS characters that were not
            // absorbed into numbers become neutral.
            if (((c = cls[i]) == 7) || (c == 8) || (c == 9))
                cls[i] = 0;
        }

        // W7.
        for (int i = 0; i < cls.length; ++i)
            if (cls[i] == 5) {
                // Locate the previous strong character
                int dir = defaultDir;
                for (int j = i - 1; j >= 0; j--) {
                    int c = cls[j];
                    if ((c == 1) || (c == 2)) {
                        dir = c;
                        break;
                    }
                }
                // An EN after an L (or at the start of an L paragraph) becomes L. Otherwise it
                // stays EN and later gets level 2.
                if (dir == 1)
                    cls[i] = 1;
            }

        // N1 & N2
        for (int i = 0; i < cls.length; i++)
            if (cls[i] == 0) {
                // Locate the extent of the N str
                int j = i + 1;
                while (j < cls.length && cls[j] == 0)
                    ++j;

                int leadingDir, trailingDir;

                // Use the directions on both sides to set the direction
                leadingDir = (i > 0) ? cls[i - 1] : defaultDir;
                // The edges of the text act as if they had the paragraph direction.
                trailingDir = (j < cls.length) ? cls[j] : defaultDir;

                // Numbers count as R when resolving neutrals, so a neutral between R and EN
                // becomes R.
                if (leadingDir == 5 || leadingDir == 6)
                    leadingDir = 2;
                if (trailingDir == 5 || trailingDir == 6)
                    trailingDir = 2;

                // Neutrals between different directions take the paragraph direction. For example
                // L N R in an R paragraph gives L R R.
                if (leadingDir != trailingDir)
                    leadingDir = defaultDir;

                while (i < j)
                    cls[i++] = leadingDir;
            }

        // Set the BiDi levels
        bidiLevels = new int[cls.length];
        // The paragraph level is 0 for LTR and 2 for RTL, not 1. R then gets 1, EN and AN get 2,
        // and L takes the paragraph level. So in an RTL paragraph, L and numbers share level 2 and
        // are reversed only with the whole line.
        int defaultLevel = (defaultDir == 1) ? 0 : 2;
        for (int i = 0; i < bidiLevels.length; i++) {
            switch(cls[i]) {
            case 2:
                bidiLevels[i] = 1;
                break;
            case 5:
            case 6:
                bidiLevels[i] = 2;
                break;
            default:
                bidiLevels[i] = defaultLevel;
            }
        }
    }


    //
    // Mirror the glyphs
    //
    private void mirrorGlyphs() {
        //
        // This function mirrors the characters such as " ( " into " ) " in right-to-left runs.
        //
        String mirrorChars = "()<>[]{}\u00ab\u00bb\u2039\u203a\u2264\u2265";
        // bidiLevels has one entry per glyph, so this only runs after computeBidiLevels.
        for (int i = 0; i < glyphs.size(); ++i)
            if (bidiLevels[i] % 2 == 1) {
                // This character is in an RTL run, so check if it is a mirrored character
                Glyph g = (Glyph)glyphs.elementAt(i);
                // Mirror pairs sit at adjacent positions, even then odd, so pos ^ 1 gives the
                // partner. For example '(' at 0 maps to ')' at 1.
                int pos = mirrorChars.indexOf(g.character);
                // indexOf already returned a matching position, so this second test always holds
                // when pos is not -1.
                if ((pos != -1) && (mirrorChars.charAt(pos) == g.character))
                    // This character has a mirrored character. So update the character to the mirrored
                    // character.
                    g.makeGlyph(mirrorChars.charAt(pos ^ 1));
            }
    }


    //
    // Shape the glyphs for RTL text
    //
    private void shapeGlyphs() {
        char[] ch = new char[glyphs.size()];
        // MAX_VALUE means no right-to-left run is currently open. Math.min keeps the start of the
        // current run.
        int beginOddLevel = Integer.MAX_VALUE;

        for (int i = 0; i < glyphs.size(); ++i) {
            Glyph g = (Glyph)glyphs.elementAt(i);
            ch[i] = g.character;
            if (bidiLevels[i] % 2 == 1) {
                // This is an odd level, we are in a right-to-left zone
                beginOddLevel = Math.min(beginOddLevel, i);
            } else {
                // This is an even level, we are in a left-to-right zone

                // We are exiting a right-to-left zone, so it is time to shape
                if (beginOddLevel < i - 1)
                    Bidi.arabicShape(ch, beginOddLevel, i);
                // This closes the run so that the next odd-level character starts a new one.
                beginOddLevel = Integer.MAX_VALUE;
            }
        }

        // Shape the last right-to-left zone
        if (beginOddLevel < glyphs.size() - 1)
            Bidi.arabicShape(ch, beginOddLevel, glyphs.size());

        // Set the visual state if they are changed
        for (int i = 0; i < glyphs.size(); i++) {
            Glyph g = (Glyph)glyphs.elementAt(i);
            // Only changed characters are rebuilt, so glyphs left alone by shaping keep their
            // existing rendered glyph.
            if (ch[i] != g.character)
                g.makeGlyph(ch[i]);
        }
    }


    //
    // Get the last character that is within maxWidth
    //
    private int getEndIndex(int startX, int maxWidth, boolean breakWord) {
        // Vertical text is never wrapped or truncated.
        if (vertical)
            return glyphs.size();

        double lineWidth = 0;
        int wordStart = 0;
        int wordEnd = 0;

        for (int i = startIndex; i < glyphs.size(); i++) {
            Glyph g = (Glyph)glyphs.elementAt(i);
            // The word break point is the start of the last run of spaces. wordEnd is just past
            // that run, and a later space that is not adjacent starts a new run.
            if (isSpace(g.character)) {
                if (wordEnd != i)
                    wordStart = i;
                wordEnd = i + 1;
            }

            g.setPos(startX, lineWidth, 0);
            lineWidth = g.advanceToX;

            // The available width is measured from startX, so an indented first line has less
            // room.
            if (lineWidth > maxWidth - startX) {
                if (breakWord) {
                    // Only one line is allowed, so truncate the text and end it with an ellipsis.
                    for (int j = i; j > startIndex; --j) {
                        Glyph g2 = (Glyph)glyphs.elementAt(j);

                        // Add the ellipsis
                        g2.makeGlyph('.');
                        if (g2.glyph == null)
                            // The font has no period character.
                            return j;

                        // Check if within maxWidth with the ellipsis
                        g2.setPos(startX, g2.offsetX, 0);
                        // The position is advanced twice more, so advanceToX becomes the end of
                        // three periods starting at offsetX.
                        g2.setPos(startX, g2.advanceToX, 0);
                        g2.setPos(startX, g2.advanceToX, 0);
                        if (Math.floor(g2.advanceToX) <= maxWidth - startX) {
                            // Add two more periods to complete the ellipsis
                            for (int k = j + 1; k < j + 3; ++k)
                                if (k < glyphs.size())
                                    glyphs.set(k, g2.clone());
                                else
                                    glyphs.add(g2.clone());
                            return j + 3;
                        }
                    }

                    // Return at least one glyph
                    return startIndex + 1;
                }

                //
                // We need to truncate the string up to maxWidth.
                //
                if ((wordStart > startIndex) || (startX > 0))
                    // There is more than 1 word. So we can break at the word boundary
                    return wordStart;
                else if (wordEnd > startIndex)
                    // Only one word. So need to break at a char boundary other than the first char.
                    return wordEnd;
                else
                    // Single char that is larger than maxWidth. Still need to draw the char as it is
                    // impossible to truncate the char
                    return Math.max(i, startIndex + 1);
            }
        }

        // The entire text can fit within maxWidth.
        return glyphs.size();
    }


    //
    // Skip any leading space
    //
    private int skipLeadingSpace(int startIndex) {
        for(int i = startIndex; i < glyphs.size(); i++)
            if (!isSpace(((Glyph)glyphs.elementAt(i)).character))
                return i;
        return glyphs.size();
    }


    //
    // Layout the text
    //
    boolean startLayout(int startX, int maxWidth, int maxLines) {
        //
        // Get the metrics of the text
        //
        width = 0;
        height = 0;
        lineDistance = 0;
        ascender = 0;
        descender = 0;

        //
        // Get the last character that is within maxWidth
        //
        endIndex = getEndIndex(startX, maxWidth, maxLines <= 1);

        //
        // Compute the bounding rectangle
        //
        double curX = 0;
        double curY = 0;
        // These sentinels mean no pixel has been seen yet. If no glyph is drawn they give negative
        // bitmap metrics.
        int maxX = -32000;
        int minX = 32000;
        int maxY = -32000;
        int minY = 32000;
        int descendGap = 0;
        for (int i = startIndex; i < endIndex; ++i) {
            //
            // Updates the position of each glyph
            //
            Glyph g = (Glyph)glyphs.elementAt(i);
            g.setPos(startX, curX, curY);

            //
            // Get the next x or y-location.
            //
            if (!vertical)
                curX = g.advanceToX;
            else
                curY = g.advanceToY;

            //
            // Update the ascender, descender and descentGap
            //
            ascender = Math.max(g.ascender, ascender);
            descender = Math.max(g.descender, descender);
            descendGap = Math.max(g.descendGap, descendGap);

            //
            // Update the min and max values
            //
            if (g.glyph != null) {
                maxX = Math.max(maxX, (int)g.offsetX + g.glyph.left + g.glyph.width);
                minX = Math.min(minX, (int)g.offsetX + g.glyph.left);
                maxY = Math.max(maxY, (int)g.offsetY + g.glyph.top);
                minY = Math.min(minY, (int)g.offsetY + g.glyph.top - g.glyph.height);
            } else {
                // A glyph with no image still extends the pixel bounds by its pen position.
                maxX = Math.max(maxX, (int)Math.floor(g.advanceToX));
                minX = Math.min(minX, (int)Math.ceil(g.advanceToX));
                maxY = Math.max(maxY, (int)Math.floor(g.advanceToY));
                minY = Math.min(minY, (int)Math.ceil(g.advanceToY));
            }
        }

        // Pixel-based metrics are used only when this is the last line with visible content,
        // meaning everything after endIndex is spaces. Wrapped lines keep font metrics so line
        // spacing stays even.
        if (bitmapMode && (skipLeadingSpace(endIndex) >= glyphs.size())) {
            //
            // The text is in bitmap mode. In this case, we only consider the actual pixels rendered.
            //

            // Set the line metrics based on the actual rendered picture.
            width = maxX - minX;
            height = maxY - minY;

            // Regards the actual rendered height as the line height.
            lineDistance = height;

            // In bitmap mode, the ascender is regarded as the same as the height, and the descender is
            // regarded as 0
            ascender = height;
            descender = 0;
        } else{
            //
            // The text is in truetype mode. Here, we should look at the font height, not just the rendered
            // height.
            //
            maxY = ascender;
            minY = -descender;

            //
            // Get the text width and height
            //
            if (!vertical) {
                // Horizontal text
                width = (int)Math.round(curX);

                // The text height depends on the ascender and the descender to ensure it matches with the
                // line height.
                height = ascender + descender;

                // The line distance
                lineDistance = ascender + descendGap;
            } else {
                // Vertical text
                width = maxX - minX;
                // Vertical advances go downward as negative y, so the height is the negated final
                // y.
                height = -(int)Math.round(curY);

                // The text "ascender" in the case of vertical text starts at the top of the max height and
                // ends at where it should start drawing the next character (instead of at the baseline, as
                // in horizontal text). So the text "ascender" for vertical text is (height - descender).
                ascender = height - descender;

                // The line distance
                lineDistance = ascender + descendGap;
            }
        }


        //
        // Bidirectional ordering
        //
        if ((bidiLevels != null) && (endIndex > startIndex)) {
            // Levels are never negative here, so these bounds are always replaced by the first
            // level read.
            int maxLevel = Integer.MIN_VALUE + 1;
            int minLevel = Integer.MAX_VALUE;

            // Find the minimum and maximum levels
            for (int i = startIndex; i < endIndex; i++) {
                int l = bidiLevels[i];
                if (l > maxLevel)
                    maxLevel = l;
                if (l < minLevel)
                    minLevel = l;
            }

            // The minimum level that needs to be reordered. If the minimum level is even, it means
            // we need to reorder from the next odd levels and above. If it is odd, we need to reorder
            // from itself and above.
            if (minLevel % 2 == 0)
                ++minLevel;

            if (maxLevel >= minLevel) {
                // Reverse the order of all levels within the range minLevel to maxLevel
                for (int i = maxLevel; i >= minLevel; --i)
                    for (int j = startIndex; j < endIndex; ++j) {
                        if (bidiLevels[j] >= i) {
                            int k = j + 1;
                            while ((k < endIndex) && (bidiLevels[k] >= i))
                                ++k;
                            int k1 = k - 1;
                            for (int k2 = j; k2 < k1; ++k2, --k1)
                                glyphs.set(k1, glyphs.set(k2, glyphs.elementAt(k1)));
                            // This skips past the run just reversed. The loop's ++j then moves
                            // beyond the character that ended the run.
                            j = k - 1;
                        }
                    }

                // Re-position the characters
                if (!vertical) {
                    double curX2= 0;
                    for (int i = startIndex; i < endIndex; ++i) {
                        Glyph g = (Glyph)glyphs.elementAt(i);
                        // Each glyph keeps its own advance width, but the offsets are rebuilt in
                        // the new visual order starting at 0.
                        double w = g.advanceToX - g.offsetX;
                        g.offsetX = curX2;
                        curX2 += w;
                        g.advanceToX = curX2;
                    }
                } else {
                    double curY2 = 0;
                    for (int i = startIndex; i < endIndex; ++i) {
                        // This index adds startIndex on top of i, which already starts at
                        // startIndex.
                        Glyph g =(Glyph) glyphs.elementAt(startIndex + i);
                        double h = g.advanceToY - g.offsetY;
                        g.offsetY = curY2;
                        curY2 += h;
                    }
                }
            }
        }

        //
        // After all adjustments, the y-position is moved so that the y-value of the bounding rectangle
        // top is equal to the ascender. This makes it easier to perform the drawing.
        //
        for (int i = startIndex; i < endIndex; i++)
            ((Glyph)glyphs.elementAt(i)).offsetY -= maxY;

        //
        // Report whether the text had to be truncated to fit in a single line.
        //
        if ((endIndex < glyphs.size()) && (maxLines <= 1))
            return true;
        else
            return false;
    }


    //
    // Get the next line
    //
    TTFText getNextLine() {
        // Skip spaces at the beginning of a line
        int nextLineStart = skipLeadingSpace(endIndex);
        if (nextLineStart >= glyphs.size())
            return null;
        // The continuation line shares the glyph Vector and the levels array, so changes made by
        // one line's layout are seen by the other lines.
        return new TTFTextImpl(drawarea, glyphs, bidiLevels, nextLineStart, vertical);
    }


    //
    // Is this character a space
    //
    private boolean isSpace(char c) {
        if ((c == 32) || (c == 9) || ase.isBound(0x2000, c, 0x200B))
            return true;
        return false;
    }


    //
    // Get the width of the text
    //
    public int getWidth() {
        return width;
    }

    //
    // Get the height of the text
    //
    public int getHeight() {
        return height;
    }


    //
    // Get the distance to the next line
    //
    public int getLineDistance() {
        return lineDistance;
    }


    //
    // Get the ascender of the text
    //
    public int getAscender() {
        return ascender;
    }


    //
    // Get the descender of the text
    //
    public int getDescender() {
        return descender;
    }


    //
    // Draw the text
    //
    public void draw(int x, int y, int color, int alignment) {
        drawOn(drawarea, x, y, color, alignment);
    }


    //
    // Draw the text
    //
    void drawOn(DrawArea drawarea, int x, int y, int color, int alignment) {
        // An empty line, or one not yet laid out, draws nothing.
        if (startIndex >= endIndex)
            return;

        // Convert color to int
        color = drawarea.getARGBColor(color);

        // Adjust (x, y) according to specified alignment
        x -= DrawArea.alignX(width, alignment);
        y -= DrawArea.alignY(height, alignment);

        //
        // Draw the background rectangles if necessary
        //
        for (int i = startIndex; i < endIndex; i++) {
            Glyph g = (Glyph)glyphs.elementAt(i);
            // The rectangles are only drawn if the background color is not 0xff000000
            if (g.bgColor != 0xff000000) {
                int fromX = x + (int)Math.round(g.offsetX);
                int fromY = y;
                if (vertical)
                    fromY = y - (int)Math.round(g.offsetY) + g.ascender;

                int toX = x + (int)Math.round(g.advanceToX) - 1;
                int toY = y - (int)Math.round(g.offsetY) + descender - 1;
                drawarea.rect(fromX, fromY, toX, toY, g.bgColor, g.bgColor);
            }
        }

        //
        // SVG support with direct text interface.
        //
        if (drawarea.svgLog != null)
            drawarea.svgLog.text(glyphs, startIndex, endIndex, x, y, color);

        //
        // Draw the characters
        //
        for (int i = startIndex; i < endIndex; i++) {
            Glyph g = (Glyph)glyphs.elementAt(i);

            // Get the rendering color
            int rawColor = g.color;
            if (rawColor == -1)
                // A color of -1 means using the color passed to this method
                rawColor = color;
            // The alpha byte here counts up with transparency: 0 is fully opaque, as the alpha
            // formula below shows.
            int opacity = (rawColor >> 24) & 255;

            FontGlyph bitMap = g.glyph;
            if ((rawColor != 0xff000000) && (bitMap != null)) {
                // The starting x and y positions
                int startX =(int) Math.round(g.offsetX + g.extraOffsetX) + bitMap.left;
                int startY = -(int)Math.round(g.offsetY + g.extraOffsetY) - bitMap.top;
                int bytePerPixel = (bitMap.aaType == 5) ? 3 : 1;

                for (int y1 = 0; y1 < bitMap.height; y1++) {
                    // p starts one pixel before the row and is advanced before each read, so the
                    // first read is at the start of the row.
                    int p = y1 * bitMap.width * bytePerPixel - bytePerPixel;
                    for (int x1 = 0; x1 < bitMap.width; x1++) {
                        int targetX = x + x1 + startX;
                        int targetY = y + y1 + startY;

                        // The intensity of the pixel for gray-scale pixel images. For color pixel
                        // images, the intensity is the combination of the three colors.
                        p += bytePerPixel;
                        int intensity =(int) (bitMap.pixels[p] & 255);
                        if (bytePerPixel == 3)
                            intensity = (intensity << 16) | ((int)(bitMap.pixels[p + 1] & 255) << 8) |
                                (int)(bitMap.pixels[p + 2] & 255);

                        if (intensity != 0) {
                            // For subpixel anti-aliasing - one color for each channel. For normal
                            // anti-aliasing - one color for alpha channel.
                            if ((intensity == 255) || ((intensity == 0xffffff) && (opacity == 0)))
                                // Probably faster to just draw solid pixels
                                drawarea.pixel(targetX, targetY, rawColor);
                            else {
                                // Anti-aliased text drawing
                                switch (bitMap.aaType) {
                                case 4:
                                    // Subpixel anti-aliasing with the same intensity for all channels
                                    drawarea.clearTypePixel(targetX, targetY, rawColor,
                                        (intensity << 16) | (intensity << 8) | intensity);
                                    break;

                                case 5:
                                    // Subpixel anti-aliasing
                                    drawarea.clearTypePixel(targetX, targetY, rawColor, intensity);
                                    break;

                                default:
                                    {
                                        // The intensity is quantized to multiples of 32 to improve the compression
                                        // of the PNG or GIF images.
                                        intensity = ((intensity + 1) / 32 * 32) - 1;
                                        if (intensity < 0)
                                            intensity = 0;

                                        // The color to draw at this pixel
                                        int argbColor = drawarea.getARGBColor(rawColor, targetX, targetY);

                                        // The resulting alpha channel
                                        int alpha = (65025 - (255 - ((argbColor >> 24) & 255)) * intensity) / 255;

                                        // Draw the pixel with the resulting alpha
                                        if (alpha < 255)
                                            drawarea.pixel(targetX, targetY, (alpha << 24) | (argbColor & 0xffffff));
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        //
        // Draw the lines
        //
        int prevColor = 0xff000000;
        int lineFrom = 0;
        int lineTo = 0;
        int lineY = 0;
        int lineWidth = 0;

        for (int i = startIndex; i < endIndex; i++) {
            Glyph g = (Glyph)glyphs.get(i);

            // Get the rendering color
            int rawColor = g.color;
            if (rawColor == -1)
                // A color of -1 means using the color passed to this method
                rawColor = color;

            int newY;
            int newWidth;

            if (g.underline > 0) {
                int newFrom = x + (int)Math.round(g.offsetX);
                int newTo = x + (int)Math.round(g.advanceToX) - 1;
                newY = y + height - descender + 1 + (g.underline / 2);
                newWidth = g.underline;

                // Adjacent underlined glyphs with the same color, thickness and y are joined into
                // one line segment. A gap, or any change, flushes the previous segment.
                if ((rawColor != prevColor) || (newFrom != lineTo + 1) || (newY != lineY) ||
                    (newWidth != lineWidth)) {
                    // New line segment
                    if (prevColor != 0xff000000)
                        drawarea.line(lineFrom, lineY, lineTo, lineY, prevColor, lineWidth);
                    lineFrom = newFrom;
                    lineTo = newTo;
                    lineY = newY;
                    prevColor = rawColor;
                    lineWidth = newWidth;
                } else
                    // Extend existing line
                    lineTo = newTo;
            }
        }

        // Draw the last line segment
        if (prevColor != 0xff000000)
            drawarea.line(lineFrom, lineY, lineTo, lineY, prevColor, lineWidth);
    }

    //
    // Get the characters as a string (for debugging)
    //
    public String toString() {
        // The string is built by repeated concatenation, so the cost grows with the square of the
        // line length.
        String s = "\"";
        for (int i = startIndex; i < endIndex; i++)
            s += ((Glyph)glyphs.elementAt(i)).character;
        s += "\"";
        return s;
    }

    // The DrawArea this text is going to be drawn on
    private DrawArea drawarea;

    // All the glyphs in the text
    private Vector glyphs;

    // The BiDi level of the glyphs
    private int[] bidiLevels;

    // The glyphs to draw
    private int startIndex;
    private int endIndex;

    // Metrics
    private int width;
    private int height;
    private int ascender;
    private int descender;
    private int lineDistance;

    // Is the text vertical
    private boolean vertical;

    // Measure the text by its rendered pixels
    private boolean bitmapMode;
}
