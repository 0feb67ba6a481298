package RalriTia;

/// <summary>
/// A text box placed on a chart: titles and free text (BaseChart.addText), axis titles, labels
/// and marks (AxisPainter) and table cells (CDMLTable). Each style value can be left unset, in
/// which case it comes from the default style (getDefault), so table cells take the styles of
/// their rows, columns and table. The box is positioned by a point and an alignment (setPos and
/// setAlignment, or setOrigin); a given width or height puts the box's left or top edge at the
/// point instead. The layout is redone when the box changes.
/// </summary>
class TextBoxImpl2 extends TextBoxImpl
{
    // The value of an unset style value; for maxWidth it means "no width given"
    static final int UNSET = -0x7fffffff;
    /**
     * A distinct String object, so the identity test in getFont matches only this sentinel and
     * never a font name that is an equal string.
     */
    private static final String UNSET_FONT = new String("<unset>");

    // The style unset values come from, when no other default is given
    private static final TextBoxImpl2 defaultStyle = new TextBoxImpl2();

    // The DrawArea the text is drawn on
    DrawArea drawarea;

    // Whether the vertical flag is set
    private boolean verticalSet;

    // The alignment of the box at its position given by setOrigin; without it the box alignment
    // is used
    private boolean hasOrigin;
    private int originAlign;

    // The layout: the text, the box size and whether they are up to date
    private TTFText layoutText;
    private int boxWidth;
    private int boxHeight;
    private boolean layoutValid;

    //
    // Constructor - a text box drawn on the given DrawArea, with all styles unset.
    //
    TextBoxImpl2(DrawArea d)
    {
        drawarea = d;
        font = UNSET_FONT;
        fontIndex = UNSET;
        fontHeight = UNSET;
        fontWidth = UNSET;
        textAngle = UNSET;
        textColor = UNSET;
        fillColor = UNSET;
        edgeColor = UNSET;
        alignment = UNSET;
        width = UNSET;
        height = UNSET;
        leftMargin = UNSET;
        rightMargin = UNSET;
        topMargin = UNSET;
        bottomMargin = UNSET;
        maxWidth = UNSET;
        maxLines = UNSET;
    }

    //
    // Constructor of the default style: the TextBoxImpl defaults, with no border and no width.
    //
    private TextBoxImpl2()
    {
        edgeColor = Chart.Transparent;
        // This style is its own default, so its vertical flag has to count as set, or isVertical
        // would ask this same box again without end. The same holds for any of its values left
        // UNSET.
        verticalSet = true;
    }

    //
    // The style that unset values come from. The default style is its own default.
    //
    TextBoxImpl2 getDefault()
    {
        return defaultStyle;
    }

    //
    // A copy of the text box.
    //
    TextBoxImpl2 makeCopy()
    {
        return (TextBoxImpl2)clone();
    }

    //
    // Setters that need more than storing the value
    //
    public void setFontAngle(double angle, boolean vertical)
    {
        // Marks the flag as this box's own, so isVertical stops taking it from the default style.
        verticalSet = true;
        super.setFontAngle(angle, vertical);
    }

    public void setPos(int x, int y)
    {
        super.setPos(x, y);
        // After setPos the box is placed by its own alignment again, not the one given to
        // setOrigin.
        hasOrigin = false;
    }

    //
    // Put the box at (x, y) with the given alignment, without changing the alignment of the text.
    //
    void setOrigin(int x, int y, int align)
    {
        // The position does not enter the layout, since validate uses only the text, styles and
        // given size, so moving the box needs no invalidate.
        this.x = x;
        this.y = y;
        originAlign = align;
        hasOrigin = true;
    }

    void invalidate()
    {
        layoutValid = false;
        layoutText = null;
    }

    //
    // Getters of the style, taking unset values from the default style
    //
    String getText()
    {
        return text;
    }

    String getFont()
    {
        return (font == UNSET_FONT) ? getDefault().getFont() : font;
    }

    int getFontIndex()
    {
        return (fontIndex == UNSET) ? getDefault().getFontIndex() : fontIndex;
    }

    public double getFontHeight()
    {
        return (fontHeight == UNSET) ? getDefault().getFontHeight() : fontHeight;
    }

    double getRawFontWidth()
    {
        return (fontWidth == UNSET) ? getDefault().getRawFontWidth() : fontWidth;
    }

    double getTextAngle()
    {
        return (textAngle == UNSET) ? getDefault().getTextAngle() : textAngle;
    }

    boolean isVertical()
    {
        return verticalSet ? vertical : getDefault().isVertical();
    }

    int getTextColor()
    {
        return (textColor == UNSET) ? getDefault().getTextColor() : textColor;
    }

    int getFillColor()
    {
        return (fillColor == UNSET) ? getDefault().getFillColor() : fillColor;
    }

    int getEdgeColor()
    {
        return (edgeColor == UNSET) ? getDefault().getEdgeColor() : edgeColor;
    }

    int getAlignment()
    {
        return (alignment == UNSET) ? getDefault().getAlignment() : alignment;
    }

    int getMaxWidth()
    {
        return (maxWidth == UNSET) ? getDefault().getMaxWidth() : maxWidth;
    }

    int getMaxLines()
    {
        return (maxLines == UNSET) ? getDefault().getMaxLines() : maxLines;
    }

    int getRawMargin(int index)
    {
        int m = super.getRawMargin(index);
        return (m == UNSET) ? getDefault().getRawMargin(index) : m;
    }

    //
    // The width and height given to the box; 0 or less means the size of the text.
    //
    int getGivenWidth()
    {
        return (width == UNSET) ? getDefault().getGivenWidth() : width;
    }

    int getGivenHeight()
    {
        return (height == UNSET) ? getDefault().getGivenHeight() : height;
    }

    //
    // Lay out the text if it has changed.
    //
    private void validate()
    {
        if (layoutValid)
            return;

        int lm = getLeftMargin();
        int rm = getRightMargin();
        layoutText = (drawarea == null) ? null : createText(drawarea, text, isVertical(), getWrapWidth(getMaxWidth(),
            lm, rm), getMaxLines());

        int w = getGivenWidth();
        int h = getGivenHeight();
        // A given width replaces the text width and margins: text 100 wide with margins 3 and 4
        // gives 107, a given width of 80 gives 80. Without a DrawArea there is no text and the box
        // is just its margins.
        boxWidth = (w > 0) ? w : ((layoutText == null) ? 0 : layoutText.getWidth()) + lm + rm;
        boxHeight = (h > 0) ? h : ((layoutText == null) ? 0 : layoutText.getHeight()) + getTopMargin() +
            getBottomMargin();
        layoutValid = true;
    }

    //
    // The size of the box.
    //
    public int getWidth()
    {
        validate();
        return boxWidth;
    }

    public int getHeight()
    {
        validate();
        return boxHeight;
    }

    //
    // The alignment the box is positioned with.
    //
    private int getBoxAlignment()
    {
        return hasOrigin ? originAlign : getAlignment();
    }

    //
    // The top-left corner of the box.
    //
    public int getLeftX()
    {
        return (getGivenWidth() > 0) ? x : x - DrawArea.alignX(getWidth(), getBoxAlignment());
    }

    public int getTopY()
    {
        return (getGivenHeight() > 0) ? y : y - DrawArea.alignY(getHeight(), getBoxAlignment());
    }

    //
    // The area the text covers: the box, or for text rotated by an angle other than a multiple of
    // 90 degrees, the polygon of the rotated text.
    //
    int[] getPreciseCoor()
    {
        validate();
        int left = getLeftX();
        int top = getTopY();
        double angle = ase.pmod(getTextAngle(), 360);
        // Text at a multiple of 90 degrees (within 0.001) fills its box, and so does a box with no
        // text yet. The right and bottom values are inclusive, hence the -1.
        if ((layoutText == null) || (Math.abs(ase.pmod(angle, 90)) < 0.001) || (Math.abs(ase.pmod(angle, 90) - 90) < 0.001))
            return new int[] { left, top, left + boxWidth - 1, top + boxHeight - 1 };

        // The text block before rotation
        double rad = Math.toRadians(angle);
        double cosA = Math.cos(rad);
        double sinA = Math.sin(rad);
        double w0 = layoutText.getLineWidth();
        // Solves the laid-out width = |w0 cos| + |h0 sin| (or height = |w0 sin| + |h0 cos|) for
        // the unrotated block height h0, dividing by the larger of |sin| and |cos| so the divisor
        // stays away from zero. At 30 degrees with w0 = 100 and h0 = 20 the height is 67.3, and
        // (67.3 - 50) / 0.866 gives back 20.
        double h0 = (Math.abs(sinA) > Math.abs(cosA)) ? (layoutText.getWidth() - Math.abs(w0 * cosA)) / Math.abs(sinA) :
            (layoutText.getHeight() - Math.abs(w0 * sinA)) / Math.abs(cosA);

        // The text block within the box
        int align = getPaintAlignment();
        int lm = getLeftMargin();
        int tm = getTopMargin();
        int tx = left + lm + DrawArea.alignX(boxWidth - lm - getRightMargin(), align) -
            DrawArea.alignX(layoutText.getWidth(), align);
        int ty = top + tm + DrawArea.alignY(boxHeight - tm - getBottomMargin(), align) -
            DrawArea.alignY(layoutText.getHeight(), align);

        // Rotate the corners counter-clockwise on the screen, and move them into the block
        double[] cx = { 0, w0, w0, 0 };
        double[] cy = { 0, 0, h0, h0 };
        double[] px = new double[4];
        double[] py = new double[4];
        double minX = Double.MAX_VALUE;
        double minY = Double.MAX_VALUE;
        for (int i = 0; i < 4; ++i)
        {
            // With y pointing down this turns the corners counter-clockwise as seen; subtracting
            // the minimum puts the rotated block's bounding box at (tx, ty).
            px[i] = cx[i] * cosA + cy[i] * sinA;
            py[i] = -cx[i] * sinA + cy[i] * cosA;
            minX = Math.min(minX, px[i]);
            minY = Math.min(minY, py[i]);
        }

        // Eight values for four corners, so this result differs in length from the four of the
        // rectangle case.
        int[] ret = new int[8];
        for (int i = 0; i < 4; ++i)
        {
            ret[i * 2] = tx + (int)Math.round(px[i] - minX);
            ret[i * 2 + 1] = ty + (int)Math.round(py[i] - minY);
        }
        return ret;
    }

    //
    // The alignment of the text within the box when painting without one given.
    //
    private int getPaintAlignment()
    {
        int align = getAlignment();
        if ((align < 0) || (align == UNSET))
            align = hasOrigin ? originAlign : 7;
        return align;
    }

    //
    // Paint the box, with the text aligned by the box alignment.
    //
    void paint(DrawArea d)
    {
        paint(d, getPaintAlignment());
    }

    //
    // Paint the box, with the text aligned within it by the given alignment.
    //
    void paint(DrawArea d, int align)
    {
        if (drawarea == null)
        {
            // A box made without a DrawArea is laid out with no text. Taking the painting area
            // here and invalidating makes validate redo the layout with real text, even if the
            // size was asked for before.
            drawarea = d;
            invalidate();
        }

        validate();
        int left = getLeftX();
        int top = getTopY();
        drawBackground(d, left, top, boxWidth, boxHeight);
        drawText(d, layoutText, left, top, boxWidth, boxHeight, align);
    }
}
