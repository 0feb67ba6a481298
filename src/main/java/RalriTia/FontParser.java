package RalriTia;

import java.awt.Font;

/// <summary>
/// Splits a font name into the font name proper and its style. Style words at the end of the name
/// ("Arial Bold", "Times New Roman Bold Italic") are removed from the name and added to the style.
/// A name without style words is kept as the same String object.
/// </summary>
class FontParser
{
    // The font name without style words
    String fontname;

    // The java.awt.Font style (PLAIN, BOLD, ITALIC or BOLD + ITALIC)
    int fontStyle;

    //
    // Parse the font name; baseStyle and style are added to the style the name carries.
    //
    FontParser(String font, int baseStyle, int style)
    {
        // A null name parses as an empty name carrying just the given styles.
        fontname = (font == null) ? "" : font;
        fontStyle = baseStyle | style;

        // Take style words off the end of the name, as long as a name remains before them
        while (true)
        {
            String name = fontname.trim();
            int pos = name.lastIndexOf(' ');
            // No space left means one word. It stays the name even if it is a style word, such as
            // "Bold".
            if (pos <= 0)
                break;

            // Matching ignores case, so "Arial BOLD" is bold Arial.
            String word = name.substring(pos + 1).toLowerCase();
            int wordStyle;
            if (word.equals("bold"))
                wordStyle = Font.BOLD;
            else if (word.equals("italic") || word.equals("oblique"))
                wordStyle = Font.ITALIC;
            else if (word.equals("bolditalic") || word.equals("boldoblique"))
                wordStyle = Font.BOLD | Font.ITALIC;
            else if (word.equals("regular") || word.equals("plain"))
                wordStyle = Font.PLAIN;
            else
                break;

            // Styles only accumulate: "Arial Regular" keeps a bold given in baseStyle.
            fontStyle |= wordStyle;
            // The loop repeats so stacked words, as in "Times Bold Italic", are all removed.
            fontname = name.substring(0, pos).trim();
        }
    }

    //
    // Replace the font name and add a style.
    //
    void modifyFont(String font, int style)
    {
        // Unlike the constructor, this does not parse the name for style words, and it never
        // clears a style.
        fontname = font;
        fontStyle |= style;
    }

    public String toString()
    {
        String ret = fontname;
        if ((fontStyle & Font.BOLD) != 0)
            ret += " Bold";
        if ((fontStyle & Font.ITALIC) != 0)
            ret += " Italic";
        return ret;
    }
}
