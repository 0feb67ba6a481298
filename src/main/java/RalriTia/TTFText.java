package RalriTia;

//
// abstract base class for text and image blocks, such as TTFBlocks and TTFImage.
//
public abstract class TTFText {
    // Methods that must be implemented in sub-classes

    //
    // The width of the text/image.
    //
    public abstract int getWidth();

    //
    // The height of the text/image block. This is across multiple lines if word-wrapping is used.
    //
    public abstract int getHeight();

    //
    // The width of the first line of text/image
    //
    int getLineWidth()
        { return getWidth(); }

    //
    // The height of the first line of text/image
    //
    public int getLineHeight()
        { return getHeight(); }

    //
    // The line spacing
    //
    public abstract int getLineDistance();

    //
    // The ascender height - from baseline to top
    //
    public abstract int getAscender();

    //
    // The descender height - from baseline to bottom
    //
    public abstract int getDescender();

    //
    // Draw the text/image at the specified (x, y) location, with a given color and alignment.
    //
    // alignPoint can be any valid combination of TopLeft, BottomLeft, Left, TopCenter, BottomCenter, Center,
    // TopRight, BottomRight and Right. The default is TopLeft.
    //
    public abstract void draw(int x, int y, int color, int alignment);


    // Methods optionally overwritten in sub-classes

    //
    // Draw the text/image - using the default alignment (TopLeft).
    //
    public void draw(int x, int y, int color)
        { draw(x, y, color, 7); }

    //
    // Internal drawOn method
    //
    abstract void drawOn(DrawArea d, int x, int y, int color, int alignment);

    //
    // Internal layout methods
    //
    abstract boolean startLayout(int cursor, int maxWidth, int maxLines);

    /**
     * Returns the next wrapped line after startLayout, or null when there are no more lines.
     */
    abstract TTFText getNextLine();

    //
    // Factory method
    //
    static TTFText create(DrawArea d, String text, String font, int fontIndex, double fontHeight,
        double fontWidth, double angle, boolean vertical, int antiAlias, int maxWidth, int maxLines) {
        // A non-positive maxWidth is taken as unlimited, so no wrapping happens.
        if (maxWidth <= 0)
            maxWidth = Integer.MAX_VALUE;

        // Layout always starts at cursor 0 before the object is returned, so callers receive an
        // object that is already laid out.
        TTFText ret = new TTFBlocks(d, text, font, fontIndex, fontHeight, fontWidth, angle, vertical, antiAlias);
        // The return value of startLayout is ignored here. Callers reach later lines through
        // getNextLine.
        ret.startLayout(0, maxWidth, maxLines);
        return ret;
    }

    static String test(String font, int fontIndex, double fontHeight, double fontWidth, double angle) {
        // Passes straight through to FontDriver, so the result is exactly what FontDriver returns.
        return FontDriver.test(font, fontIndex, fontHeight, fontWidth, angle);
    }

    static int detectClearTypeGamma() {
        // Passes straight through to FontDriver.
        return FontDriver.detectClearTypeGamma();
    }
}
