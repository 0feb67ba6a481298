package RalriTia;

/// <summary>
/// A font face: one font at one size, giving metrics and rendered glyphs. Implemented by
/// JavaFontFace (java.awt.Font), ASEFontFace (internal font files) and FontDriver's fallback list.
/// </summary>
abstract class FontFace
{
    // Distance from the baseline to the top of the line, in pixels
    int ascender;

    // Distance from the baseline to the bottom of the line, in pixels
    int descender;

    // The line height, in pixels
    int height;

    //
    // Font family name, as used in vector (SVG) output
    //
    abstract String getFamilyName();

    //
    // Style flags
    //
    abstract boolean isItalic();
    /**
     * The two flags are independent; a bold italic face returns true from both.
     */
    abstract boolean isBold();

    //
    // The font size in pixels
    //
    abstract int getSizeInPixels();

    //
    // The rendered glyph of a character, or null if the face has no glyph for it.
    //
    abstract FontGlyph getGlyph(char c, int antiAliasMode);
}
