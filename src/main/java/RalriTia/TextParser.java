/*
 * Walks a string one character at a time and interprets embedded "<*...*>" style tags, so callers
 * receive only displayable characters while the style fields follow the tags. getNextChar consumes
 * each run of tags through processCmd, which reads attribute/value pairs and updates color, size,
 * offsets and related fields. A "font" tag saves a clone of the whole state and "/font" restores
 * it, so saved states form a linked stack through previous. Changes to size or font name clear
 * faceCache, and getFace rebuilds the face lazily on its next call. Until setText is called,
 * getNextChar returns 0.
 */
package RalriTia;

class TextParser implements Cloneable {
    //stack
    TextParser previous;

    //text
    private String text = null;
    private int textPos = 0;

    //style
    private String font;
    private int fontIndex;
    private double fontHeight;
    private double fontWidth;
    /**
     * Null means getFace must build a new face on its next call.
     */
    FontFace faceCache;
    int color;
    int bgColor;
    int underline;
    int antiAlias;
    int advance;
    int advanceTo;
    int offsetX;
    int offsetY;

    //other info
    boolean hasRTL;

    //constructor
    TextParser(String font, int fontIndex, double fontHeight, double fontWidth, int antiAlias) {
        previous = null;
        this.font = font;
        this.fontIndex = fontIndex;
        this.fontHeight = fontHeight;
        this.fontWidth = fontWidth;
        faceCache = null;
        this.antiAlias = antiAlias;
        color = -1;
        bgColor = -0x1000000;
        underline = 0;
        advance = 0;
        advanceTo = 0;
        offsetX = 0;
        offsetY = 0;
        hasRTL = false;
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    private void push() {
        // The clone keeps the current previous reference, so each snapshot links to the older ones
        // and pop can unwind one level at a time.
        previous = (TextParser)clone();
    }

    private void pop() {
        // A "/font" with no matching saved state is ignored.
        if (null == previous)
            return;

        // Only style fields are copied back; text, textPos and hasRTL stay as they are, so reading
        // continues from the same position.
        font = previous.font;
        fontIndex = previous.fontIndex;
        fontHeight = previous.fontHeight;
        fontWidth = previous.fontWidth;
        faceCache = previous.faceCache;
        color = previous.color;
        bgColor = previous.bgColor;
        underline = previous.underline;
        antiAlias = previous.antiAlias;
        advance = previous.advance;
        advanceTo = previous.advanceTo;
        offsetX = previous.offsetX;
        offsetY = previous.offsetY;
        previous = previous.previous;
    }

    /**
     * Scales both dimensions by two thirds and rounds to whole units at 7 or more, otherwise to
     * halves. For example, height 12 becomes 8 and the method returns round(3.2) = 3, which sub
     * and super use as the vertical shift. Width is used instead when height is not positive.
     */
    private int reduceFont() {
        fontHeight *= 2.0 / 3.0;
        if (fontHeight >= 7)
            fontHeight = Math.round(fontHeight);
        else
            fontHeight = Math.round(fontHeight * 2.0) / 2.0;

        fontWidth *= 2.0 / 3.0;
        if (fontWidth >= 7)
            fontWidth = Math.round(fontWidth);
        else
            fontWidth = Math.round(fontWidth * 2.0) / 2.0;

        faceCache = null;
        return (int)Math.round(((fontHeight <= 0) ? fontWidth : fontHeight) * 0.4);
    }

    void setText(String text) {
        this.text = text;
        textPos = 0;
        hasRTL = false;
    }

    char getNextChar() {
        // A result of 0 marks both a missing text and the end of the text.
        if ((null == text) || (textPos >= text.length()))
            return 0;

        //skip all the leading style tags
        while (((textPos + 1) < text.length()) && ('<' == text.charAt(textPos)) && ('*' == text.charAt(textPos + 1)))
            processCmd();

        // The string may end in tags, which leaves no character to return.
        if (textPos >= text.length())
            return 0;

        //get the char, treating "<<*" as an escaped "<"
        char c = text.charAt(textPos);
        // For "<<*", only the first '<' is dropped: this call returns the second '<' and the next
        // call returns the '*', so a literal "<*" appears instead of a tag.
        if (('<' == c) && ((textPos + 2) < text.length())) {
            if (('<' == text.charAt(textPos + 1)) && ('*' == text.charAt(textPos + 2)))
                c = text.charAt(++textPos);
        }

        //rtl detection (characters in the range 0x590 - 0x8FF)
        if (ase.isBound(1424, c, 2303))
            hasRTL = true;

        ++textPos;
        return c;
    }

    FontFace getFace(DrawArea drawArea) {
        // With a non-positive height the cache stays null, so each call tries again.
        if (faceCache == null)
            faceCache = (fontHeight <= 0) ? null :
                FontDriver.getFace(drawArea.resolveFont(font), fontIndex, fontHeight, fontWidth, 0);

        return faceCache;
    }

    private void processCmd() {
        //get the content of format string
        int startPtr = textPos + 2;
        // An unterminated tag consumes the rest of the string.
        int endPtr = text.indexOf("*>", textPos + 2);
        if (-1 == endPtr)
            textPos = endPtr = text.length();
        else
            textPos = endPtr + 2;
        AVListParser p = new AVListParser(text.substring(startPtr, endPtr));

        // Pairs are applied in order, so a later attribute in the same tag overrides an earlier
        // one.
        while (p.hasMoreAttr()) {
            // Attribute names are matched case-insensitively, and unknown names are ignored.
            String cmd = p.getAttr().trim().toLowerCase();
            String param = p.getValue().trim();

            if (cmd.equals("color")) {
                //set color
                color = (int)ase.wcstol(param, 16);
            } else if (cmd.equals("bgcolor")) {
                //set color
                bgColor = (int)ase.wcstol(param, 16);
            } else if (cmd.equals("size")) {
                //set size
                fontHeight = ase.wcstod(param);
                fontWidth = 0;
                // Clearing the cache makes getFace rebuild the face with the new size.
                faceCache = null;
            } else if (cmd.equals("height")) {
                //set height
                fontHeight = ase.wcstod(param);
                faceCache = null;
            } else if (cmd.equals("width")) {
                //set width
                fontWidth = ase.wcstod(param);
                faceCache = null;
            } else if (cmd.equals("font")) {
                //set font
                push();
                if (param.length() > 0) {
                    font = param;
                    faceCache = null;
                }
            } else if (cmd.equals("/font")) {
                pop();
            } else if (cmd.equals("underline")) {
                //set underline
                underline = (int)ase.wcstol(param, 0);
            } else if (cmd.equals("advance")) {
                //set advance
                advance = (int)ase.wcstol(param, 0);
            } else if (cmd.equals("advanceto")) {
                //set advance
                advanceTo = (int)ase.wcstol(param, 0);
            } else if (cmd.equals("xoffset")) {
                //set offset
                offsetX = (int)ase.wcstol(param, 0);
            } else if (cmd.equals("yoffset")) {
                //set offset
                offsetY = (int)ase.wcstol(param, 0);
            } else if (cmd.equals("sub")) {
                //sub script
                offsetY = -reduceFont();
            } else if (cmd.equals("super")) {
                //super script
                offsetY = reduceFont();
            }
        }
    }
}
