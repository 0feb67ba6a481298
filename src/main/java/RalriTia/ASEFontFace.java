package RalriTia;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A font face in ASE font file.
 */
class ASEFontFace extends FontFace
{
    ///<summary>
    /// Constructor.
    ///</summary>
    ASEFontFace(String filename, int pointSize, int ascender, int descender, int height, int bitDepth, char []allChars,
        byte []fontData, int fontDataOffset) {
        this.filename = filename;
        this.pointSize = pointSize;
        this.ascender = ascender;
        this.descender = descender;
        this.height = height;
        this.bitDepth = bitDepth;
        this.allChars = allChars;
        this.fontData = fontData;
        this.fontDataOffset = fontDataOffset;
    }

    String getFamilyName() {
        switch (filename.charAt(0)) {
        case 't':
            return "Times New Roman";
        case 'c':
            return "Courier New";
        default:
            return "Arial";
        }
    }
    boolean isItalic() {
        // Relies on a fixed file name layout; the name must be at least 7 characters, and the
        // italic flag sits 6 characters from the end.
        if( filename.charAt(filename.length() - 6) == 'i' )
            return true;
        else
            return false;
    }
    boolean isBold() {
        if( filename.charAt(filename.length() - 7) == 'b' )
            return true;
        else
            return false;
    }
    int getSizeInPixels() {
        // Converts points to pixels at 96 dpi, e.g. 9 points gives round(12.0) = 12 pixels.
        return (int)Math.round(pointSize * 96.0 / 72.0);
    }

    ///<summary>
    /// Gets the glyph for a character.
    ///</summary>
    ///<param name="c">The character.</param>
    ///<returns>The glyph to be used for the character.</returns>
    synchronized FontGlyph getGlyph(char c, int antiAliasMode) {
        // Decide if anti-aliasing is required
        boolean needAntiAlias;
        switch (antiAliasMode)
        {
        case 0: needAntiAlias = false; break;
        case 1: needAntiAlias = true; break;
        case 4: needAntiAlias = true; break;
        case 5: needAntiAlias = true; break;
        // Modes other than 0, 1, 4 and 5 anti-alias only when the font stores more than one bit
        // per pixel.
        default: needAntiAlias = bitDepth > 1; break;
        }

        // check for char support
        int index = Arrays.binarySearch(allChars, c);
        // Character 0 is the only unsupported character that falls back to the first entry; any
        // other missing character yields null.
        if ((index < 0) && (c != 0))
            return null;

        // use the first character (undefined char) if needed
        if (index < 0)
        {
            c = allChars[0];
            index = 0;
        }

        // check cache
        Integer cacheKey = new Integer((c & 0xffff) | (needAntiAlias ? 0x80000000 : 0));
        ASEFontGlyph ret = (ASEFontGlyph)(glyphCache.get(cacheKey));
        if (ret != null)
            return ret;

        // get file offset of the glyph
        int glyphOffset;
        int offsetType = ASEFontFile.parseInt16(fontData, fontDataOffset);
        // Bit 0 of the leading 16-bit word selects the offset table width: 16-bit entries when
        // clear, 32-bit when set. Offsets are relative to the end of that table.
        if ((offsetType & 0x1) == 0)
            glyphOffset = fontDataOffset + 2 + allChars.length * 2 + ASEFontFile.parseInt16(fontData,
                fontDataOffset + 2 + index * 2);
        else
            glyphOffset = fontDataOffset + 2 + allChars.length * 4 + ASEFontFile.parseInt32(fontData,
                fontDataOffset + 2 + index * 4);

        // cache and return the glyph
        ret = new ASEFontGlyph(this, c, fontData, glyphOffset, height, bitDepth, needAntiAlias);
        glyphCache.put(cacheKey, ret);
        return ret;
    }

    ///<summary>
    /// Gets the byte size used by the font cache.
    ///</summary>
    synchronized int getCacheSize()
    {
        // Counts one byte per pixel for every cached glyph, covering both anti-alias variants.
        int ret = 0;
        Enumeration e = glyphCache.elements();
        while (e.hasMoreElements())
        {
            FontGlyph g = (FontGlyph)(e.nextElement());
            if (g.pixels != null)
                ret += g.pixels.length;
        }
        return ret;
    }

    private String filename;
    private int pointSize;
    private int bitDepth;
    private char []allChars;
    private byte []fontData;
    private int fontDataOffset;
    private Hashtable glyphCache = new Hashtable();
}
