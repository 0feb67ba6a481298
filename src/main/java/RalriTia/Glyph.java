package RalriTia;

/// <summary>
/// A character placed in a line of text: its rendered glyph, style and position. TTFTextImpl lays
/// glyphs out and draws them; DrawSVG writes them as text spans.
/// </summary>
class Glyph implements Cloneable
{
    // The character and its rendered glyph (null if the face has none)
    char character;
    FontGlyph glyph;

    // The face and anti-alias mode the glyph is rendered with
    private FontFace face;
    private int antiAlias;

    // Style: color (-1 = the color given when drawing), background color, underline thickness
    int color;
    int bgColor;
    int underline;

    // Spacing of a spacing glyph (character \uffff): extra advance, and the x position to advance to
    private int advance;
    private int advanceTo;

    // Offset of the glyph from the CDML xoffset/yoffset/sub/super tags (y counts upward)
    double extraOffsetX;
    double extraOffsetY;

    // Pen position of the glyph, and the pen position after it (y counts upward)
    double offsetX;
    double offsetY;
    double advanceToX;
    double advanceToY;

    // Line metrics of the face
    int ascender;
    int descender;
    int descendGap;

    //
    // Constructor. For the spacing character \uffff the last two arguments are the advance and the
    // position to advance to; for other characters they are the x and y offsets.
    //
    Glyph(char c, FontFace face, int antiAlias, int color, int bgColor, int underline, int param1, int param2)
    {
        this.face = face;
        this.antiAlias = antiAlias;
        this.color = color;
        this.bgColor = bgColor;
        this.underline = underline;

        if (c == '\uffff')
        {
            advance = param1;
            advanceTo = param2;
        }
        else
        {
            extraOffsetX = param1;
            extraOffsetY = param2;
        }

        // Without a face the line metrics stay 0.
        if (face != null)
        {
            ascender = face.ascender;
            descender = face.descender;
            // The larger of the descender and the space below the ascender: ascender 12, descender
            // 3 and height 16 give 4.
            descendGap = Math.max(face.descender, face.height - face.ascender);
        }

        makeGlyph(c);
    }

    //
    // Change the character, rendering its glyph.
    //
    void makeGlyph(char c)
    {
        character = c;
        // The spacing character never gets a rendered glyph, and no character does without a face.
        glyph = ((face == null) || (c == '\uffff')) ? null : face.getGlyph(c, antiAlias);
    }

    //
    // Put the glyph at (x, y) of a line that starts at startX, and compute the pen position after it.
    //
    void setPos(int startX, double x, double y)
    {
        offsetX = x;
        offsetY = y;

        if (character == '\uffff')
        {
            // Spacing: move by the advance, and at least to the advanceTo position of the line
            double target = x + advance;
            // advanceTo is a line position, so it is made relative to the line start; 0 or less
            // means none. With x 10, advance 5, advanceTo 50 and startX 20, the pen goes to 30.
            if (advanceTo > 0)
                target = Math.max(target, advanceTo - startX);
            advanceToX = target;
            advanceToY = y;
        }
        else if (glyph != null)
        {
            advanceToX = x + glyph.advanceX;
            // Vertical text goes downward, which is negative y
            advanceToY = y - glyph.advanceY;
        }
        else
        {
            // A character with no glyph takes no space.
            advanceToX = x;
            advanceToY = y;
        }
    }

    //
    // The BiDi class of the character: 0 = neutral, 1 = L, 2 = R, 3 = AL, 4 = NSM, 5 = EN, 6 = AN,
    // 7 = ES, 8 = ET, 9 = CS.
    //
    int getBidiType()
    {
        // Embedding and override marks map to their base direction. Whitespace, separators and all
        // other classes are 0.
        switch (Character.getDirectionality(character))
        {
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                return 1;
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                return 2;
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                return 3;
            case Character.DIRECTIONALITY_NONSPACING_MARK:
                return 4;
            case Character.DIRECTIONALITY_EUROPEAN_NUMBER:
                return 5;
            case Character.DIRECTIONALITY_ARABIC_NUMBER:
                return 6;
            case Character.DIRECTIONALITY_EUROPEAN_NUMBER_SEPARATOR:
                return 7;
            case Character.DIRECTIONALITY_EUROPEAN_NUMBER_TERMINATOR:
                return 8;
            case Character.DIRECTIONALITY_COMMON_NUMBER_SEPARATOR:
                return 9;
            default:
                return 0;
        }
    }

    public Object clone()
    {
        try
        {
            // A shallow copy: the clone shares the FontGlyph and the FontFace.
            return super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            // Not reached, as the class implements Cloneable.
            return null;
        }
    }
}
