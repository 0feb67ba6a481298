package RalriTia;

/// <summary>
/// A key in a legend box: its text, the color, line width and symbol of its icon, and its
/// position within the box after layout.
/// </summary>
class LegendItem implements Comparable
{
    private LegendBox box;
    private int pos;
    private LegendText text;
    private int color;
    private int lineWidth;
    private Shape symbol;

    // The laid out text and the position and size of the key within the legend box
    private TTFText textImpl;
    private int left;
    private int top;
    private int width;
    private int height;

    LegendItem(LegendBox box, int pos, LegendText text, int color, int lineWidth, Shape symbol)
    {
        this.box = box;
        this.pos = pos;
        this.text = text;
        this.color = color;
        this.lineWidth = lineWidth;
        this.symbol = symbol;
    }

    //
    // Keys are ordered by their position number.
    //
    public int compareTo(Object o)
    {
        // The argument must be a LegendItem, or the cast throws. Equal positions compare as 0.
        int pos2 = ((LegendItem)o).pos;
        return (pos < pos2) ? -1 : ((pos == pos2) ? 0 : 1);
    }

    //
    // The size of the symbol and whether the key has a line, a line of a special style (a dynamic
    // color such as a dash line color), or neither.
    //
    LegendMetric getSymbolMetrics(DrawArea d)
    {
        // A key with no symbol reports a 0 by 0 symbol. The line style is only checked when the
        // line width is positive.
        return new LegendMetric((symbol == null) ? 0 : symbol.getWidth(), (symbol == null) ? 0 : symbol.getHeight(),
            lineWidth > 0, (lineWidth > 0) && d.isDynamic(d.getARGBColor(color)));
    }

    //
    // Lay out the text of the key so that the key fits in wrapLimit, in at most maxLines lines.
    //
    void layout(DrawArea d, int wrapLimit, int maxLines)
    {
        // The text gets what is left after the icon and gap, and never less than 1. For example,
        // wrapLimit 100, keyWidth 20 and keyGap 5 leave 75.
        textImpl = box.createText(d, text.getText(box.text, 0), false,
            Math.max(1, wrapLimit - box.keyWidth - box.keyGap), maxLines);

        // With no text, the key is just the icon, with no gap.
        width = box.keyWidth + ((textImpl == null) ? 0 : box.keyGap + textImpl.getWidth());
        // The key is as tall as the taller of the icon and the text.
        height = Math.max(box.keyHeight, (textImpl == null) ? 0 : textImpl.getHeight());
    }

    //
    // Draw the key, with the legend box content starting at (x, y).
    //
    void draw(DrawArea d, int x, int y, int textColor, boolean newStyleKey)
    {
        // left and top are relative to the box content origin (x, y).
        box.drawIcon(d, x + left, y + top, color, lineWidth, symbol, textImpl, textColor);
    }

    //
    // Position and size within the legend box
    //
    int getLeft()
    {
        return left;
    }

    int getTop()
    {
        return top;
    }

    int getWidth()
    {
        return width;
    }

    int getHeight()
    {
        return height;
    }

    /**
     * setPos places the key absolutely; move shifts it from where it already is.
     */
    void setPos(int x, int y)
    {
        left = x;
        top = y;
    }

    void move(int deltaX, int deltaY)
    {
        left += deltaX;
        top += deltaY;
    }

    //
    // Format an image map attribute with the fields of the key.
    //
    String formatAttr(String s, int parserFlags)
    {
        return text.getText(s, parserFlags);
    }
}
