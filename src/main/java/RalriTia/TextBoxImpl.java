package RalriTia;

/// <summary>
/// A text box whose fields the layers, data sets, pie chart and legend box set and read
/// directly. It is laid out once (layout), which turns its position from the alignment point
/// into the top-left corner and its size into the laid out size, and then painted.
/// </summary>
class TextBoxImpl extends TextBox implements Cloneable
{
    // The text, which may contain CDML markup
    String text;

    // The font name (resolved through the DrawArea's default fonts) and the index of the font in
    // a font collection file
    String font;
    int fontIndex;

    // The font height and width in points; a width of 0 means the same as the height
    double fontHeight = 8;
    double fontWidth = 0;

    // The rotation angle and whether the characters are placed one below the other
    double textAngle = 0;
    boolean vertical = false;

    // Colors of the text, the background and the border. A border color of -1 means the default,
    // which is no border.
    int textColor = Chart.TextColor;
    int fillColor = Chart.Transparent;
    int edgeColor = -1;

    // The alignment of the text within the box and of the box at its position
    int alignment = 7;

    // The position and the size. A size of 0 or less means the size of the text.
    int x;
    int y;
    int width;
    int height;

    // The margins between the border and the text. -1 means the default, which is a few pixels
    // for a box with a visible background or border and 0 otherwise.
    int leftMargin = -1;
    int rightMargin = -1;
    int topMargin = -1;
    int bottomMargin = -1;

    // The maximum width (the text wraps to fit) and the maximum number of lines (the text is cut
    // off with an ellipsis). 0 or less means no limit.
    int maxWidth = 0;
    int maxLines = 0;

    // The chart the box belongs to
    BaseChart container;

    // The laid out text, or null if not laid out or empty
    TTFText textImpl;

    // Whether layout has been done
    private boolean hasLayout = false;

    //
    // Constructor
    //
    TextBoxImpl()
    {
    }

    //
    // Setters
    //
    public void setText(String text)
    {
        this.text = text;
        invalidate();
    }

    public void setFontStyle(String font)
    {
        this.font = font;
        invalidate();
    }

    public void setFontStyle(String font, int fontIndex)
    {
        this.font = font;
        this.fontIndex = fontIndex;
        invalidate();
    }

    public void setFontSize(double fontSize)
    {
        // A width of 0 makes the width follow the height.
        setFontSize(fontSize, 0);
    }

    public void setFontSize(double fontHeight, double fontWidth)
    {
        this.fontHeight = fontHeight;
        this.fontWidth = fontWidth;
        invalidate();
    }

    public void setFontColor(int fontColor)
    {
        textColor = fontColor;
    }

    public void setFontAngle(double angle)
    {
        textAngle = angle;
        invalidate();
    }

    public void setFontAngle(double angle, boolean vertical)
    {
        textAngle = angle;
        this.vertical = vertical;
        invalidate();
    }

    public void setAlignment(int alignment)
    {
        this.alignment = alignment;
    }

    public void setBackground(int color, int edgeColor)
    {
        fillColor = color;
        this.edgeColor = edgeColor;
        invalidate();
    }

    public void setMargin(int m)
    {
        setMargin(m, m, m, m);
    }

    public void setMargin(int leftMargin, int rightMargin, int topMargin, int bottomMargin)
    {
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        this.topMargin = topMargin;
        this.bottomMargin = bottomMargin;
        invalidate();
    }

    public void setMargin2(int leftMargin, int rightMargin, int topMargin, int bottomMargin)
    {
        setMargin(leftMargin, rightMargin, topMargin, bottomMargin);
    }

    //
    // A given width is also the width the text wraps at.
    //
    public void setWidth(int width)
    {
        this.width = width;
        // Calling setWidth after setTruncate or setMaxWidth replaces their width limit. Calling
        // them afterwards replaces the width limit set here.
        maxWidth = width;
        invalidate();
    }

    public void setHeight(int height)
    {
        this.height = height;
        invalidate();
    }

    public void setSize(int width, int height)
    {
        setWidth(width);
        setHeight(height);
    }

    public void setPos(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    public void setMaxWidth(int maxWidth)
    {
        this.maxWidth = maxWidth;
        invalidate();
    }

    public void setTruncate(int maxWidth)
    {
        // One line means overflowing text is cut off with an ellipsis instead of wrapping.
        setTruncate(maxWidth, 1);
    }

    public void setTruncate(int maxWidth, int maxLines)
    {
        this.maxWidth = maxWidth;
        this.maxLines = maxLines;
        invalidate();
    }

    void setContainer(BaseChart container)
    {
        this.container = container;
    }

    //
    // Getters of the style. TextBoxImpl2 overrides them to take unset values from its default style.
    //
    String getFont()
    {
        return font;
    }

    int getFontIndex()
    {
        return fontIndex;
    }

    public double getFontHeight()
    {
        return fontHeight;
    }

    public double getFontWidth()
    {
        // A width of 0 falls back to the height, so 10 points high with no width gives 10.
        return (getRawFontWidth() > 0) ? getRawFontWidth() : getFontHeight();
    }

    // The font width as given, 0 meaning the same as the height
    double getRawFontWidth()
    {
        return fontWidth;
    }

    double getTextAngle()
    {
        return textAngle;
    }

    boolean isVertical()
    {
        return vertical;
    }

    int getTextColor()
    {
        return textColor;
    }

    int getFillColor()
    {
        return fillColor;
    }

    int getEdgeColor()
    {
        return edgeColor;
    }

    int getAlignment()
    {
        return alignment;
    }

    int getMaxWidth()
    {
        return maxWidth;
    }

    int getMaxLines()
    {
        return maxLines;
    }

    int getLeftMargin()
    {
        // The default is 3 pixels at the sides and 1 at top and bottom, and applies only to boxes
        // with a visible background or border.
        return autoMargin(getRawMargin(0), 3);
    }

    int getRightMargin()
    {
        return autoMargin(getRawMargin(1), 3);
    }

    int getTopMargin()
    {
        return autoMargin(getRawMargin(2), 1);
    }

    int getBottomMargin()
    {
        return autoMargin(getRawMargin(3), 1);
    }

    //
    // The left, right, top or bottom margin (index 0 to 3) as given, -1 meaning the default.
    //
    int getRawMargin(int index)
    {
        switch (index)
        {
            case 0: return leftMargin;
            case 1: return rightMargin;
            case 2: return topMargin;
            default: return bottomMargin;
        }
    }

    //
    // A margin of -1 is replaced by the default for boxes with a visible background or border.
    //
    int autoMargin(int margin, int boxedMargin)
    {
        if (margin != -1)
            return margin;
        return (isVisibleColor(getFillColor()) || isVisibleColor(getEdgeColor())) ? boxedMargin : 0;
    }

    //
    // Whether a color draws anything. -1 stands for the default, which draws nothing.
    //
    static boolean isVisibleColor(int c)
    {
        // -1 counts as invisible because it stands for the default, which draws nothing.
        return (c != Chart.Transparent) && (c != -1);
    }

    //
    // Called when a setter changes the layout. TextBoxImpl lays out only when layout is called.
    //
    void invalidate()
    {
    }

    //
    // Lay out a text in the font of the box, or return null for an empty text. wrapWidth is the
    // width the text wraps at (0 or less for no wrapping), maxLines 0 or less for no line limit.
    //
    TTFText createText(DrawArea d, String s, boolean vertical, int wrapWidth, int maxLines)
    {
        if (ase.isEmpty(s))
            return null;

        // No line limit is passed as Integer.MAX_VALUE.
        return TTFText.create(d, s, getFont(), getFontIndex(), getFontHeight(), getRawFontWidth(), getTextAngle(),
            vertical, d.getTextAntiAlias(), wrapWidth, (maxLines > 0) ? maxLines : Integer.MAX_VALUE);
    }

    //
    // The width the text wraps at, given the width limit of the box and its side margins.
    //
    static int getWrapWidth(int boxMaxWidth, int leftMargin, int rightMargin)
    {
        if (boxMaxWidth <= 0)
            return 0;
        // The width never goes below 1, so margins wider than the limit still wrap instead of
        // disabling wrapping. For example, a limit of 5 with margins 3 and 3 wraps at 1.
        return Math.max(1, boxMaxWidth - leftMargin - rightMargin);
    }

    //
    // Lay out the text. The margins take their defaults, the size becomes the laid out size and
    // the position moves from the alignment point to the top-left corner.
    //
    void layout(DrawArea d)
    {
        // Layout overwrites the margins with their resolved values, so a -1 default is fixed by
        // the fill and border colors at this point. A later setBackground no longer changes them.
        leftMargin = getLeftMargin();
        rightMargin = getRightMargin();
        topMargin = getTopMargin();
        bottomMargin = getBottomMargin();

        // The wrap width is maxWidth if set, otherwise the box width. For example, maxWidth 100
        // with side margins 3 and 3 wraps at 94.
        textImpl = createText(d, text, isVertical(), getWrapWidth((maxWidth > 0) ? maxWidth : width, leftMargin,
            rightMargin), getMaxLines());

        // An unset width becomes the text width plus the side margins, e.g. 40 + 3 + 3 = 46. Empty
        // text yields just the margins.
        if (width <= 0)
            width = ((textImpl == null) ? 0 : textImpl.getWidth()) + leftMargin + rightMargin;
        if (height <= 0)
            height = ((textImpl == null) ? 0 : textImpl.getHeight()) + topMargin + bottomMargin;

        // Each layout subtracts the alignment offset from x and y again. Layout must therefore run
        // once per position, which hasLayout ensures for paint.
        x -= DrawArea.alignX(width, alignment);
        y -= DrawArea.alignY(height, alignment);
        hasLayout = true;
    }

    //
    // Paint the box at its position.
    //
    void paint(DrawArea d)
    {
        paint(d, 0, 0);
    }

    //
    // Paint the box shifted by (xCoor, yCoor), laying it out first if necessary.
    //
    void paint(DrawArea d, int xCoor, int yCoor)
    {
        // After this, x and y hold the top-left corner. A setPos after painting places the corner
        // directly, without applying the alignment.
        if (!hasLayout)
            layout(d);

        paintBox(d, xCoor, yCoor);
        drawText(d, textImpl, x + xCoor, y + yCoor, width, height, alignment);
    }

    //
    // Paint the background and border of the box shifted by (xCoor, yCoor).
    //
    void paintBox(DrawArea d, int xCoor, int yCoor)
    {
        drawBackground(d, x + xCoor, y + yCoor, width, height);
    }

    //
    // Draw the background and border of a box.
    //
    void drawBackground(DrawArea d, int left, int top, int w, int h)
    {
        int fill = getFillColor();
        int edge = getEdgeColor();
        // Nothing is drawn for an empty size or when neither color is visible.
        if ((w <= 0) || (h <= 0) || !(isVisibleColor(fill) || isVisibleColor(edge)))
            return;

        // Without a border, the edge takes the fill color so the whole box is filled
        if (!isVisibleColor(fill))
            fill = Chart.Transparent;
        // The right and bottom coordinates are inclusive, so a box of width w covers exactly w
        // pixels.
        d.rect(left, top, left + w - 1, top + h - 1, isVisibleColor(edge) ? edge : fill, fill);
    }

    //
    // Draw laid out text within a box, aligned within the area inside the margins.
    //
    void drawText(DrawArea d, TTFText t, int left, int top, int w, int h, int align)
    {
        int color = getTextColor();
        // Empty text has no laid out text, and transparent text draws nothing.
        if ((t == null) || (color == Chart.Transparent))
            return;

        int lm = getLeftMargin();
        int tm = getTopMargin();
        // The text is aligned within the area inside the margins, not the whole box.
        int ax = left + lm + DrawArea.alignX(w - lm - getRightMargin(), align);
        int ay = top + tm + DrawArea.alignY(h - tm - getBottomMargin(), align);
        t.drawOn(d, ax, ay, color, align);
    }

    //
    // A copy that is not laid out yet.
    //
    public Object clone()
    {
        try
        {
            // Fields are copied as they stand. A copy of a laid out box starts from its top-left
            // position, laid out size and resolved margins.
            TextBoxImpl ret = (TextBoxImpl)super.clone();
            // Dropping the laid out text and the flag makes the copy lay itself out when it is
            // painted.
            ret.textImpl = null;
            ret.hasLayout = false;
            ret.invalidate();
            return ret;
        }
        catch (CloneNotSupportedException e)
        {
            return null;
        }
    }
}
