/*
 * Splits a string into text blocks on newlines and on "<*...*>" tags, one block per call to
 * getNextBlock. textPos carries the scan point from call to call. Each call returns the text
 * before the next break and sets terminator to say what ended it. A block or img tag also calls
 * parseAVList, which resets every style field and then fills them from the tag's attributes. The
 * caller reads those public fields after each call.
 */
package RalriTia;

import java.util.StringTokenizer;

//
// Block parser class
//
class BlockParser
{
    //
    // Alignment constants
    //
    static final int AlignBaseLine = 0;
    static final int AlignTop = 1;
    static final int AlignBottom = 2;
    static final int AlignCenter = 3;
    static final int AlignAbsCenter = 4;
    static final int AlignLeft = 5;
    static final int AlignRight = 6;

    //
    // Parse the text for the next block.
    //
    String getNextBlock()
    {
        // Stays '>' when the block ends at the end of the text or at a closing tag; the cases
        // below change it to '\n' (newline or br), '<' (block) or 'i' (img).
        terminator = '>';
        int ret = textPos;
        int endPtr = textPos;

        while((text != null) && (text.length() > textPos))
        {
            //
            // We look for the "<*" marker
            //
	    endPtr = text.indexOf("<*", textPos);
            while (-1 != endPtr)
            {
                // A "<<*" is skipped so the search goes on to the next marker, but a marker at the
                // block's start is always accepted.
                if ((endPtr == ret) || (text.charAt(endPtr - 1) != '<'))
                    break;  // no extra '<'
	        endPtr = text.indexOf("<*", endPtr + 2);
            }
            if (endPtr == -1)
            {
                endPtr = text.length();
            }

            //
            // Find the new-line char
            //
            textPos = text.indexOf('\n', textPos);
            if (textPos == -1)
            {
                textPos = text.length();
            }

            // With no marker and no newline left, the rest of the text is one block. For "ab\ncd",
            // the first call returns "ab" with '\n', the second returns "cd" with '>', and the
            // third returns null.
            if ((text.length() == endPtr) && (text.length() == textPos))
            {
                break;
            }

            //
            // If we encounter the new-line char first, it is a line terminator
            //
            if (endPtr >= textPos)
            {
                // A newline that comes before the next tag, or with no tag at all, ends the block.
                // The newline is dropped from the result, and scanning resumes after it.
                endPtr = textPos++;
                terminator = '\n';
                break;
            }

            // textPos moves past the tag's "*>", or to the end if the tag is unclosed, so the next
            // call starts after the tag.
            textPos = text.indexOf("*>", endPtr);
            textPos = (-1 == textPos) ? text.length() : textPos + 2;

            int ptr = ase.ltrim(text, endPtr + 2);

            // When ltrim gives -1 there is nothing after "<*", so the whole rest, "<*" included,
            // becomes the block.
            if (-1 == ptr)
            {
                endPtr = text.length();
                textPos = endPtr;
                break;
            }
            else if ((text.charAt(ptr) == '/') && ((text.length() <= (ptr + 1)) || ("b \t*".indexOf(text.charAt(ptr + 1)) != -1)))
            {
                //
                // A closing tag ends the current block.
                //
                break;
            }
            else if (startsWith(ptr, "br"))
            {
                terminator = '\n';
                break;
            }
	    else if (startsWith(ptr, "block"))
            {
                // Only block and img tags parse attributes, so the style fields keep their last
                // values across br, newline and closing-tag breaks.
                terminator = '<';
                parseAVList(ptr, textPos);
                break;
            }
	    else if (startsWith(ptr, "img"))
            {
                terminator = 'i';
                parseAVList(ptr, textPos);
                break;
            }
            else
            {
                // Unknown tag is kept as part of the text
                endPtr = textPos;
            }
        }

        // The block runs from the position at call entry to endPtr, which excludes the tag or
        // newline that ended it.
        return ((text == null) || (ret >= text.length()))? null : text.substring(ret, endPtr);
    }

    //
    // Parse the attribute value list.
    //
    private void parseAVList(int ptr, int textPos)
    {
        // Every style is reset first, so attributes from an earlier tag never carry over.
        angle = 0;
        halign = AlignLeft;
        valign = AlignBaseLine;
        lineSpacing = 1.0;
        filename = null;
        width = -1;
        height = -1;
        maxWidth = -1;
        maxLines = -1;
        bgColor = 0xff000000;
        edgeColor = 0xffffffff;
        topMargin = 0;
        bottomMargin = 0;
        leftMargin = 0;
        rightMargin = 0;
        bidiType = 0;

        // The textPos parameter hides the field, so trimming the "*>" here leaves the scan
        // position unchanged.
        if ((textPos - ptr > 1) && (text.charAt(textPos - 2) == '*') && (text.charAt(textPos - 1) == '>'))
            textPos -= 2;   // remove the *>
        String block = text.substring(ptr, textPos);
        AVListParser parser = new AVListParser(block);
        while(parser.hasMoreAttr())
        {
            // Attribute names are trimmed and lowercased before the comparisons below.
            String attr = parser.getAttr().trim().toLowerCase();
            String value = parser.getValue();
            if (attr.equals("halign"))
                halign = parseAlignment(value);
            else if (attr.equals("valign"))
                valign = parseAlignment(value);
            else if (attr.equals("angle"))
                angle = ase.wcstod(value);
            else if (attr.equals("linespacing"))
                lineSpacing = ase.wcstod(value);
            else if (attr.equals("img"))
                filename = value;
            else if (attr.equals("width"))
                width = ase.wcstol(value, 10);
            else if (attr.equals("height"))
                height = ase.wcstol(value, 10);
            else if (attr.equals("size"))
                width = height = ase.wcstol(value, 10);
            else if (attr.equals("maxwidth"))
                maxWidth = ase.wcstol(value, 10);
            else if (attr.equals("truncate"))
                maxLines = ase.wcstol(value, 10);
            else if (attr.equals("bgcolor") || attr.equalsIgnoreCase("color"))
                bgColor = ase.wcstol(value, 0x10);
            else if (attr.equals("edgecolor"))
                edgeColor = ase.wcstol(value, 0x10);
            else if (attr.equals("margin"))
            {
                double[] margins = parseNumberList(value);
                // No number sets all four margins to 0, and one number sets all four to that
                // value.
                if (ase.getLength(margins) <= 1)
                    bottomMargin = topMargin = rightMargin = leftMargin = (ase.getLength(margins) == 1) ? (int)ase.round(margins[0]) : 0;
                else
                {
                    // Two or more numbers go in the order left, right, top, bottom, and missing
                    // ones are 0. For example, "margin=3 5" gives left 3, right 5, top 0 and
                    // bottom 0.
                    bottomMargin = (margins.length > 3) ? (int)ase.round(margins[3]) : 0;
                    topMargin = (margins.length > 2) ? (int)ase.round(margins[2]) : 0;
                    rightMargin = (int)ase.round(margins[1]);
                    leftMargin = (int)ase.round(margins[0]);
                }
            }
            else if (attr.equals("rtl"))
            {
                // An rtl of 0 gives bidiType 1, a positive value gives 2, and a negative value
                // gives 0.
                int rtl = ase.wcstol(value, 10);
                if (rtl == 0)
                    bidiType = 1;
                else if (rtl > 0 )
                    bidiType = 2;
                else
                    bidiType = 0;
            }
        }

        // Without a maxwidth, maxWidth follows width, so it stays -1 only if width was also unset.
        if (maxWidth == -1)
            maxWidth = width;
    }

    //
    // BlockParser Constructor
    //
    BlockParser(String text)
    {
        // textPos starts at 0. A null text makes getNextBlock return null.
        this.text = text;
    }

    //
    // The styles of the block
    //
    int valign = AlignBaseLine;
    int halign = AlignLeft;
    int width = -1;
    int height = -1;
    int maxWidth = -1;
    int maxLines = -1;
    double angle = 0;
    int bgColor = 0xff000000;
    int edgeColor = 0xffffffff;
    int topMargin = 0;
    int bottomMargin = 0;
    int leftMargin = 0;
    int rightMargin = 0;
    double lineSpacing = 1.0;
    /**
     * Holds the terminator of the block returned by the last getNextBlock call.
     */
    char terminator = '>';
    String filename = null;
    int bidiType = 0;

    //
    // The text to parse
    //
    private String text;

    //
    // The current scanning position in the text.
    //
    private int textPos;

    //
    // Check if the ptr in text start with string.
    //
    private boolean startsWith(int lookahead, String keyword)
    {
        // A case-insensitive match counts only when the keyword ends the text or is followed by a
        // space, tab, '*', ',' or '='. So "br*" matches "br", but "brx" does not.
        if (text.regionMatches(true, lookahead, keyword, 0, keyword.length()) &&
            ((text.length() <= (lookahead + keyword.length())) || (" \t*,=".indexOf(text.charAt(lookahead + keyword.length())) != -1)))
            return true;
        else
            return false;
    }

    //
    // Check if the s start with the prefix.
    //
    private boolean startsWith(String s, String prefix)
    {
        // Matches the prefix case-insensitively with no boundary check, so "topmost" counts as
        // "top".
        return s.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    //
    // Parse a list of numbers separated by space.
    //
    private double[] parseNumberList(String list)
    {
        if (ase.isEmpty(list))
            return new double[0];
        // Only spaces separate the numbers, so a value such as "1,2" is a single token.
        StringTokenizer numbers = new StringTokenizer(list, " ");
        double[] ret = new double[numbers.countTokens()];

        int count = 0;
        while (numbers.hasMoreElements())
        {
            String number = numbers.nextToken();
            if (ase.isEmpty(number))
                continue;   // skip empty tokens
            ret[count++] = ase.wcstod(number);
        }

        // The array is shrunk to the parsed count when any token was skipped.
        if (count < ret.length)
        {
            double[] temp = new double[count];
            System.arraycopy(ret, 0, temp, 0, count);
            return temp;
        }
        else
            return ret;
    }

    //
    // Parse the alignment string.
    //
    private int parseAlignment(String alignment)
    {
        // The first matching prefix wins. Unrecognised values fall back to AlignBaseLine, the same
        // as "baseline".
        if (startsWith(alignment, "top"))
            return AlignTop;
    	else if (startsWith(alignment, "bottom"))
            return AlignBottom;
        else if (startsWith(alignment, "center"))
            return AlignCenter;
    	else if (startsWith(alignment, "middle"))
            return AlignCenter;
        else if (startsWith(alignment, "abscenter"))
            return AlignAbsCenter;
    	else if (startsWith(alignment, "absmiddle"))
            return AlignAbsCenter;
        else if (startsWith(alignment, "baseline"))
            return AlignBaseLine;
    	else if (startsWith(alignment, "left"))
            return AlignLeft;
        else if (startsWith(alignment, "right"))
            return AlignRight;
        else
            return AlignBaseLine;
    }
}
