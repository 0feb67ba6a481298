package RalriTia;

//
// The TTFImage class is a sub-class of TTFText. It is used in drawing a small image within a TextBox. The image can
// be a symbol specifed using the '@' notation, or an external image.
class TTFImage extends TTFText {
    //
    // Data members
    //

    // the DrawArea containing this image
    private DrawArea drawarea;

    // the image to be drawn
    private DrawArea img;

    // the shape to be drawn (one of img or shape must be present)
    private Shape shape;


    //
    // Constructor
    //

    TTFImage(DrawArea d, String filename, int width, int height, int color, int edgeColor) {
        // save the working DrawArea
        drawarea = d;
        // Starts with neither an image nor a shape, so the blank-space fallback at the end catches
        // every path that loads nothing.
        img = null;
        shape = null;

        load:
        if (!ase.isEmpty(filename)) {
            // A lone "@" or "@x" is too short to be a symbol and falls through to the file-loading
            // path, which then tries to load it as a file name.
            if (filename.length() > 2 && (filename.charAt(0) == '@')) {
                // "@@n" selects a registered shape by number, for example "@@3" looks up shape 3.
                // Only the shape is set, so the getters and drawOn use the shape rather than img.
                if (filename.charAt(1) == '@') {
                    // this is a registered polygon
                    shape = d.getRegisteredShape((int)ase.atof(filename.substring(2)));
                    break load;
                }

                // This is a symbol. The symbol name may be followed by a parameter value.
                String symbolExpr = filename.substring(1).trim().toLowerCase();

                //
                // To simply the parsing, 1.7e308 is used to mean a parameter is not specified. Note that we
                // cannot use zero, as otherwise we will not be able to tell the difference between a zero
                // parameter, and a missing parameter in the case "polygon(0)".
                //
                double param = 1.7e308;

                // maybe the shape has a parameter value - starts with '(' followed by the value and ')'.
                // The shape name ends at the '(' or ' ' position.
                int delimPos = symbolExpr.indexOf('(', 1);
                // A '(' wins over a space as the delimiter. The search starts at index 1 so the
                // name keeps at least one character, and "star 7" works the same as "star(7)".
                if (delimPos == -1)
                    delimPos = symbolExpr.indexOf(' ', 1);

                if (delimPos != -1) {
                    // The closing ')' is dropped only when it is the last character, so "star(7"
                    // still parses 7.
                    if (symbolExpr.charAt(symbolExpr.length() - 1) == ')')
                        param = ase.atof(symbolExpr.substring(delimPos + 1, symbolExpr.length() - 1));
                    else
                        param = ase.atof(symbolExpr.substring(delimPos + 1));

                    // extract the shape part to simply later processing
                    symbolExpr = symbolExpr.substring(0, delimPos);
                }

                // the shape
                int symbolType = 0;
                // Names are matched after lower-casing, and any unknown name leaves symbolType at
                // 0. The text then falls through to be treated as a file name, with its leading
                // '@' kept.
                if (symbolExpr.equals("square"))
                    symbolType = 1;
                else if (symbolExpr.equals("diamond"))
                    symbolType = 2;
                else if (symbolExpr.equals("triangle"))
                    symbolType = 3;
                else if (symbolExpr.equals("righttriangle"))
                    symbolType = 4;
                else if (symbolExpr.equals("lefttriangle"))
                    symbolType = 5;
                else if (symbolExpr.equals("invertedtriangle"))
                    symbolType = 6;
                else if (symbolExpr.equals("circle"))
                    symbolType = 7;
                else if (symbolExpr.equals("glasssphere"))
                    symbolType = 15;
                else if (symbolExpr.equals("glasssphere2"))
                    symbolType = 16;
                else if (symbolExpr.equals("solidsphere"))
                    symbolType = 17;
                else if (symbolExpr.equals("star"))
                    symbolType = Chart.StarShape((param == 1.7e308) ? 5 : (int)param);
                else if (symbolExpr.equals("polygon"))
                    symbolType = Chart.PolygonShape((param == 1.7e308) ? 5 : (int)param);
                else if (symbolExpr.equals("polygon2"))
                    symbolType = Chart.PolygonShape((param == 1.7e308) ? 5 : (int)param);
                else if (symbolExpr.equals("cross"))
                    symbolType = (param == 1.7e308) ? Chart.CrossShape() : Chart.CrossShape(param);
                else if (symbolExpr.equals("cross2"))
                    symbolType = (param == 1.7e308) ? Chart.Cross2Shape() : Chart.Cross2Shape(param);

                if (symbolType != 0) {
                    // there is a still-image symbol to draw

                    // width and height for the still image
                    int symbolWidth = (width == -1) ? height : width;
                    // A missing dimension copies the other one, so width 10 and height -1 give a
                    // 10x10 symbol.
                    int symbolHeight = (height == -1) ? width : height;

                    // if size not specified, defaults to 7
                    if (symbolWidth == -1) {
                        // The 7x7 default applies only when both dimensions are -1.
                        symbolWidth = 7;
                        symbolHeight = 7;
                    }

                    // the symbol must have non-zero size
                    if (symbolWidth <= 0)
                        break load;

                    // create the symbol
                    DataSymbol symbol = new DataSymbol();
                    // An edge colour of -1 makes the edge the same colour as the fill.
                    symbol.setSymbol(symbolType, symbolWidth, symbolHeight, color, ((edgeColor == -1) ? color : edgeColor), 1);
                    symbol.layoutLegend(d);
                    symbol.layoutChart(d, color, edgeColor);
                    img = symbol.getSymbol();

                    // Symbols are built fresh on each call and never go into the DrawArea cache.
                    break load;
                }
            }

            String key = null;
            // This branch sets no cache key, so the image is loaded on each call and never cached.
            // The leading '*' is stripped, so load receives the text after it.
            if (filename.charAt(0) == '*') {
                // this is a "*" command
                filename = filename.substring(1);
            } else {
                // skip the leading backslash in front of '@', so that a file name can start with '@'
                if ((filename.length() > 1) && (filename.charAt(0) == '\\') && (filename.charAt(1) == '@'))
                    filename = filename.substring(1);

                // try to re-use the image if previously used
                key = filename + ":" + width + "," + height;
                // The key includes the requested size. The same file at 20x-1 and at 20x30 is
                // cached as two separate entries.
                img = d.getDrawAreaCache(key);
            }

            if (img == null) {
                // image not exist in DrawArea cache yet
                img = d.subDrawArea(1, 1);
                img.load(filename);

                // A resize happens only when a requested dimension differs from the loaded one. A
                // -1 dimension keeps the aspect ratio, for example 200x100 with width 50 gives
                // height round(100*50/200) = 25.
                if (((width != -1) && (width != img.getWidth())) || ((height != -1) && (height != img.getHeight()))) {
                    // resize the image
                    if (width == -1)
                        width = (int)Math.round((double)img.getWidth() * height / img.getHeight());
                    if (height == -1)
                        height = (int)Math.round((double)img.getHeight() * width / img.getWidth());
                    img.resize(width, height);
                }

                // The resized image is cached, so later calls with the same key reuse it without
                // loading or resizing again.
                if (key != null)
                    // put into the cache for future re-use
                    d.putDrawAreaCache(key, img);
            }
        }

        // Nothing was loaded. The blank area is clamped to at least 1x1, so an unspecified size of
        // -1 gives a 1-pixel placeholder.
        if ((img == null) && (shape == null)) {
            // no image - draw a blank space
            img = d.subDrawArea(Math.max(1, width), Math.max(1, height));
        }
    }


    //
    // TTFText virtual members
    //

    public int getWidth()
        { return (shape == null) ? img.getWidth() : shape.getWidth(); }

    /**
     * When a shape is present it takes precedence over img for all size queries.
     */
    public int getHeight()
        { return (shape == null) ? img.getHeight() : shape.getHeight(); }

    /**
     * An image is a single line whose distance equals its height.
     */
    public int getLineDistance()
        { return getHeight(); }
    
    /**
     * The baseline sits at the bottom edge, so the whole height is ascender and the descender is
     * 0.
     */
    public int getAscender()
        { return getHeight(); }

    public int getDescender()
        { return 0; }

    public void draw(int x, int y, int color, int alignment)
        { drawOn(drawarea, x, y, color, alignment); }

    void drawOn(DrawArea d, int x, int y, int color, int alignment) {
        // For a shape, the alignment is turned into a top-left origin here. An img is instead
        // passed to merge along with the alignment.
        if (shape == null)
            d.merge(img, x, y, alignment, 0);
        else
            shape.paintAt(d, x - DrawArea.alignX(getWidth(), alignment), y - DrawArea.alignY(getHeight(), alignment));
    }

    /**
     * An image never wraps. Returning false means there is no further line, which getNextLine
     * confirms by returning null.
     */
    boolean startLayout(int cursor, int maxWidth, int maxLines)
        { return false; }

    TTFText getNextLine()
        { return null; }


    //
    // toString
    //
    public String toString()
        { return "(Image, w=" + getWidth() + ", h=" + getHeight() + ")"; }
}
