package RalriTia;

import java.util.Collections;
import java.util.Vector;

// An internal class for representing the legend box
public class LegendBox extends TextBoxImpl
{
    //
    // The legend keys
    //
    private Vector legends = new Vector(); // LegendItem[ ]
    /**
     * Keys that have no text or sit at position Integer.MAX_VALUE go here. They are never laid out
     * or drawn, but their symbols still enlarge the suggested key size in layout.
     */
    private Vector invisibleLegends = new Vector(); // The legend keys that are not visible

    //
    // Parameters to control the gaps between keys
    //
    int keyWidth = -1; // legend key width
    /**
     * A value of -1 means unset. layout then derives it from the font and the symbols; any value
     * of 0 or more is kept as given.
     */
    int keyHeight = -1; // legend key height
    int keyGap = -1; // legend key gap
    /**
     * A value of -1 means unset. layout fills it in as the font width times 2 for vertical boxes
     * or times 3 for horizontal ones, so a font width of 8 gives 16 or 24.
     */
    private int legendSpacing = -1;
    /**
     * A value of -1 means unset. layout fills it in as 0.2 of the font height, so a font height of
     * 10 gives 2.
     */
    private int lineSpacing = -1;

    //
    // Parameters to control the border and raised effect for the legend keys
    //
    int keyBorder = 0xffff0001; // legend key border color
    /**
     * Passed unchanged to DrawArea.rect as the raised effect when a key is drawn as a filled
     * rectangle.
     */
    int keyRaised = 0; // legend key raised effect

    // The number of columns in the grid layout. If set to 0/1, then we will use the
    // horizontal layout.
    private int noOfCols = 1;

    // True if reverse order is to be used. That is, the legend keys are
    // arranged from right to left (if horizontal) or bottom-up (if vertical).
    private boolean reverse = false;

    // Whether to use line style keys or not.
    private boolean newStyleKey = false;

    // Whether the layout has been done
    private boolean hasLayout = false;

    //
    // The legend box is displayed only if it has a legal position.
    //
    private boolean isVisible()
    {
        // Any coordinate at or below -0xfffff counts as "not placed". In that case the box is
        // neither laid out nor painted, and getHTMLImageMap returns null.
        return ((x > -0xfffff) && (y > -0xfffff));
    }

    //
    // constructor - create a legend box.
    //
    public LegendBox()
    {
        fontHeight = 10;
        alignment = 7;
        this.vertical = true;
    }

    //
    // Set the number of columns for the legend key layout. If set to 0 or 1,
    // can do a horizontal layout. If set to -2, the number of columns is
    // computed from the available width.
    //
    public void setCols(int noOfCols)
    {
        // Any positive count, or -2 for auto columns, selects the grid layout. A count of 0 and
        // other negative values select the horizontal flow layout.
        vertical = (noOfCols > 0 || noOfCols == -2);
        this.noOfCols = noOfCols;
    }

    //
    // Set if can draw legend in reverse order
    //
    public void setReverse(boolean b)
    {
        reverse = b;
    }
    public void setReverse()
    {
        setReverse(true);
    }

    //
    // Add a legend key. Keys without text or with the position Integer.MAX_VALUE
    // are not displayed, but still affect the key size.
    //
    void addKey(int pos, LegendText text, int color, int lineWidth, Shape symbol)
    {
        // This test decides whether a key is drawn. Hidden keys still count toward the symbol-size
        // and line-style decisions in layout.
        if ((pos == Integer.MAX_VALUE) || (text == null))
        {
            invisibleLegends.add(new LegendItem(this, pos, text, color, lineWidth, symbol));
        }
        else
        {
            legends.addElement( new LegendItem(this, pos, text, color, lineWidth, symbol));
        }
    }

    //
    // Add a legend key (DrawArea class version)
    //
    void addKey(int pos, LegendText text, int color, int lineWidth, DrawArea symbol)
    {
        addKey(pos, text, color, lineWidth, (symbol == null) ? null : new DrawAreaShape(symbol));
    }

    //
    // Add a legend key
    //
    void addKey(int pos, LegendText text, int color, int lineWidth)
    {
        addKey(pos, text, color, lineWidth, (Shape)null);
    }
    void addKey(int pos, LegendText text, int color)
    {
        addKey(pos, text, color, 0, (Shape)null);
    }

    //
    // Add a legend key with a DrawArea for the symbol. If no position is given, the key
    // is placed after the existing keys.
    //
    public void addKey(String text, int color, int lineWidth, DrawArea symbol)
    {
        // This is one more than the number of visible keys, so the sort in layout places the key
        // after those already added. Hidden keys are not counted.
        addKey(legends.size() + 1, text, color, lineWidth, symbol);
    }
    public void addKey(String text, int color, int lineWidth)
    {
        addKey(text, color, lineWidth, (DrawArea)null);
    }
    public void addKey(String text, int color)
    {
        addKey(text, color, 0, (DrawArea)null);
    }
    public void addKey(int pos, String text, int color, int lineWidth, DrawArea symbol)
    {
        addKey(pos, new UserLegendText(text), color, lineWidth, symbol);
    }
    public void addKey(int pos, String text, int color, int lineWidth)
    {
        addKey(pos, text, color, lineWidth,  (DrawArea)null);
    }
    public void addKey(int pos, String text, int color)
    {
        addKey(pos, text, color, 0,  (DrawArea)null);
    }

    //
    // Add a legend key at the given position with a DrawArea for the symbol.
    //
    public void addKey2(int pos, String text, int color, int lineWidth, DrawArea symbol)
    {
        addKey(pos, text, color, lineWidth, symbol);
    }
    public void addKey2(int pos, String text, int color, int lineWidth)
    {
        addKey(pos, text, color, lineWidth);
    }
    public void addKey2(int pos, String text, int color)
    {
        addKey(pos, text, color);
    }

    //
    // Set the visual appearance of the legend keys
    //
    public void setKeySize(int width, int height, int gap)
    {
        keyWidth = width;
        keyHeight = height;
        keyGap = gap;
    }
    public void setKeySize(int width, int height)
    {
        setKeySize(width, height, -1);
    }
    public void setKeySize(int width)
    {
        setKeySize(width, -1, -1);
    }

    public void setKeySpacing(int keySpacing, int lineSpacing)
    {
        this.legendSpacing = keySpacing;
        this.lineSpacing = lineSpacing;
    }
    public void setKeySpacing(int keySpacing)
    {
        setKeySpacing(keySpacing, -1);
    }

    //
    // Set the border effect for the legend keys
    //
    public void setKeyBorder(int edgeColor, int raisedEffect)
    {
        keyBorder = edgeColor;
        keyRaised = raisedEffect;
    }
    public void setKeyBorder(int edgeColor)
    {
        setKeyBorder(edgeColor, 0);
    }

    //
    // Get the HTML image map coordinates for that legend key.
    //
    public String getImageCoor(int dataItem, int offsetX, int offsetY)
    {
        // The index refers to the sorted and possibly reversed order of the visible keys. It only
        // matches the drawing order after layout has run. An index out of range gives null.
        if (dataItem >= 0 && dataItem < legends.size())
        {
            LegendItem item = (LegendItem)legends.elementAt(dataItem);
            int left = item.getLeft() + this.x + this.leftMargin;
            int top = item.getTop() + this.y + this.topMargin;
            // The right and bottom edges are inclusive. A key at left 10 with width 20 therefore
            // spans 10 to 29.
            return util.makeImageCoor(new int[] {left, top, left + item.getWidth() - 1,
                top + item.getHeight() - 1}, offsetX, offsetY);
        }

        return null;
    }
    public String getImageCoor(int dataItem)
    {
        return getImageCoor(dataItem, 0, 0);
    }
    public String getImageCoor2(int dataItem, int offsetX, int offsetY)
    {
        return getImageCoor(dataItem, offsetX, offsetY);
    }
    public String getImageCoor2(int dataItem)
    {
        return getImageCoor(dataItem);
    }

    //
    // Get the HTML image map for all the legend keys in the legend box.
    //
    public String getHTMLImageMap(String url, String queryFormat, String extraAttr, int offsetX,
        int offsetY)
    {
        // A box with no legal position yields null, not an empty string.
        if (!isVisible())
            return null;

        // Use dataSet={dataSet}&dataSetName={dataSetName} as the query format
        // if the query format is not specified
        if (ase.isEmpty(queryFormat))
            queryFormat = "dataSet={dataSet}&dataSetName={dataSetName}";

        // Generate the image map
        url = util.urlJoin(url, queryFormat); 

        // append the entries together to produce a single-line output.
        StringBuffer streamBuilder = new StringBuffer();
        for (int i = 0; i < legends.size(); ++i)
        {
            String coor = getImageCoor(i, offsetX, offsetY);
            if (coor != null)
            {
                LegendItem item = (LegendItem)legends.elementAt(i);
                // Each attribute string is formatted per item, so placeholders such as
                // {dataSetName} resolve to that key's own values.
                util.makeHTMLImageMap(streamBuilder, coor, item.formatAttr(url, 2), 
                    item.formatAttr(extraAttr, 1));
            }
        }

        return streamBuilder.toString();
    }
    public String getHTMLImageMap(String url, String queryFormat, String extraAttr)
    {
        return getHTMLImageMap(url, queryFormat, extraAttr, 0, 0);
    }
    public String getHTMLImageMap(String url, String queryFormat)
    {
        return getHTMLImageMap(url, queryFormat, null, 0, 0);
    }
    public String getHTMLImageMap(String url)
    {
        return getHTMLImageMap(url, null, null, 0, 0);
    }

    //
    // Set it to use the line style keys
    //
    public void setLineStyleKey(boolean b)
    {
        newStyleKey = b;
    }
    public void setLineStyleKey()
    {
        setLineStyleKey(true);
    }

    //
    // Get the preferred key width/height
    //
    int getPreferredKeyWidth()
    {
        // The key width falls back to the rounded font height rather than the font width, so that
        // unset keys come out square.
        return (keyWidth >= 0) ? keyWidth : (int)Math.round(getFontHeight());
    }
    int getPreferredKeyHeight()
    {
        return (keyHeight >= 0) ? keyHeight : (int)Math.round(getFontHeight());
    }

    //
    // Do the text layout. It will only do the layout once. Subsequent calls to the
    // method will do nothing.
    //
    void layout(DrawArea d)
    {
        // Sorting, reversing and filling in the -1 defaults change fields in place. Running them a
        // second time would reverse the order again and would not restore the defaults, so the
        // guard must stay first.
        if (hasLayout)
            return;
        hasLayout = true;

        // Sort the legend items
        Collections.sort(legends);
        // The reverse is applied after the sort, so it flips the position order rather than the
        // insertion order.
        if (reverse)
            Collections.reverse(legends);

        // Use the data set name as the default text
        if (ase.isEmpty(text))
            text = "{dataSetName}";

        // Set the default border to use
        if (edgeColor == -1)
            edgeColor = vertical ? 0xffff0001 : 0xff000000;

        // Adjust the key parameters depending on the font and the symbols. The preferred
        // key width and height are the font width and height, enlarged to fit the symbols.
        // The preferred key gap is half the font width. The preferred margins are the
        // font width/height.
        boolean hasLine = false;
        boolean hasSymbol = false;
        int suggestedKeyWidth = (int)getFontWidth();
        int suggestedKeyHeight = (int)getFontHeight();
        for(int i = 0; i < invisibleLegends.size(); ++i)
        {
            LegendMetric m = ((LegendItem)invisibleLegends.get(i)).getSymbolMetrics(d);
            if ((m.width != 0) && (m.height != 0))
            {
                hasSymbol = true;
                suggestedKeyWidth = Math.max(suggestedKeyWidth, m.width);
                suggestedKeyHeight = Math.max(suggestedKeyHeight, m.height);
            }
            hasLine = hasLine || m.hasLine;
            // Once a symbol and a line have each been seen, the flag switches to line style, even
            // when they came from different keys. The flag only ever turns on and never turns off
            // again.
            newStyleKey = newStyleKey || (hasSymbol && hasLine) || m.hasLineStyle;
        }
        for(int i = 0; i < legends.size(); ++i)
        {
            LegendMetric m = ((LegendItem)legends.elementAt(i)).getSymbolMetrics(d);
            if ((m.width != 0) && (m.height != 0))
            {
                hasSymbol = true;
                suggestedKeyWidth = Math.max(suggestedKeyWidth, m.width);
                suggestedKeyHeight = Math.max(suggestedKeyHeight, m.height);
            }
            hasLine = hasLine || m.hasLine;
            newStyleKey = newStyleKey || (hasSymbol && hasLine) || m.hasLineStyle;
        }

        if (newStyleKey)
        {
            // Need to make the width larger to accomodate both the symbol and line for new
            // style keys
            suggestedKeyWidth *= 2;
        }

        // Only -1 counts as unset. setKeySize(w) also passes -1 for the height and gap, so those
        // two still get derived.
        if (keyWidth == -1)
            keyWidth = suggestedKeyWidth;

        if (keyHeight == -1)
            keyHeight = suggestedKeyHeight;

        if (keyGap == -1)
            keyGap = (int)(getFontWidth() / 2);

        if (legendSpacing == -1)
            legendSpacing = (int)(getFontWidth() * (vertical ? 2 : 3));

        if (lineSpacing == -1)
            lineSpacing = (int)(getFontHeight() * 0.2);

        if (leftMargin == -1)
            leftMargin = (int)getFontWidth();

        if (rightMargin == -1)
            rightMargin = leftMargin;

        if (topMargin == -1)
            topMargin = (int)getFontHeight();

        if (bottomMargin == -1)
            bottomMargin = topMargin;

        // An invisible box keeps its derived defaults, but its items are not wrapped or
        // positioned.
        if (isVisible())
        {
            // Estimate the maximum wrap width when wrapping is required
            int wrapLimit;
            if ((noOfCols == 0) || (noOfCols == 1))
            {
                // If maxWidth is not specified, wrapping has no limit
                wrapLimit = (maxWidth <= 0) ? 0x3fffffff : (maxWidth - leftMargin - rightMargin);
            }
            else
            {
                // We estimate the wrap width based on the maximum width and number of columns if
                // we have a grid layout.
                wrapLimit = getMaxWidth(d.getWidth()) - leftMargin - rightMargin;
                // For a fixed column count, the width goes to the columns after the gaps are
                // removed. With a width of 400, 3 columns and spacing 20, each column gets (400 -
                // 40) / 3 = 120. With auto columns (-2) the full width is used.
                if (vertical && noOfCols > 1 && noOfCols != -2)
                    wrapLimit = (wrapLimit - (noOfCols - 1) * legendSpacing) / noOfCols;
            }

            // Do wrap for the legend items 
            for(int i = 0; i < legends.size(); ++i)
                ((LegendItem)legends.elementAt(i)).layout(d, wrapLimit, maxLines);

            // Do the grid or horizontal layout as appropriate
            if (vertical)
                layoutGrid(d.getWidth());
            else
                layoutHorizontal(d.getWidth());
        }
    }

    //
    // Draw the legend box onto a graphics surface.
    //
    void paint(DrawArea d, int xCoor, int yCoor)
    {
        if (isVisible())
        {
            paintBox(d, xCoor, yCoor);

            // Draw the contents of the legend box
            for(int i = 0; i < legends.size(); ++i)
                ((LegendItem)legends.elementAt(i)).draw(d, x + leftMargin + xCoor,
                    y + topMargin + yCoor, textColor, newStyleKey);
        }
    }

    //
    // Draw an icon
    //
    void drawIcon(DrawArea d, int x, int y, int keyColor, int lineWidth, Shape symbol,
        TTFText textImpl, int textColor)
    {
        // This branch handles text whose line height is at least the key height. The key is
        // centred on the first text line and the text is drawn at y. In the other branch the text
        // is centred on the key.
        if ((textImpl != null) && (textImpl.getLineHeight() >= keyHeight))
        {
            // If there is a valid line width
            if (((lineWidth > 0) && newStyleKey) || (symbol != null))
            {
                // Draw the line through the legend key if there is a valid line
                // width for the key.
                int y1 = y + textImpl.getLineHeight() / 2;
                d.line(x, y1, x + keyWidth - 1, y1, keyColor, lineWidth);

                // Draw the symbol above the line
                if (symbol != null)
                    symbol.paintAt(d, x + (keyWidth - symbol.getWidth()) / 2,
                        y1 - symbol.getHeight() / 2);
            }
            else
            {
                // The key is an area filled rectangle
                int y1 = y + (textImpl.getLineHeight() - keyHeight) / 2;
                d.rect(x, y1, x + keyWidth - 1, y1 + keyHeight - 1, keyBorder, keyColor, keyRaised);
            }
            textImpl.draw(x + keyWidth + keyGap, y, textColor, 7);
        }
        else
        {
            // If there is a valid line width
            if (((lineWidth > 0) && newStyleKey) || (symbol != null))
            {
                // Draw the line through the legend key if there is a valid line
                // width for the key.
                int y1 = y + keyHeight / 2;
                d.line(x, y1, x + keyWidth - 1, y1, keyColor, lineWidth);

                // Draw the symbol above the line
                if (symbol != null)
                    symbol.paintAt(d, x + (keyWidth - symbol.getWidth()) / 2,
                        y1 - symbol.getHeight() / 2);
            }
            else
                // The key is an area filled rectangle
                d.rect(x, y, x + keyWidth - 1, y + keyHeight - 1, keyBorder, keyColor, keyRaised);

            // Draw the legend key text
            if (textImpl != null)
            {
                int y2 = y + (keyHeight - textImpl.getLineHeight()) / 2;
                textImpl.draw(x + keyWidth + keyGap, y2, textColor, 7);
            }
        }
    }

    //
    // Get the maximum width when used for a container of the given container width. This is
    // the specified maximum width, or the width if specified, or the space available to the
    // left or right of container depending on its alignment.
    //
    private int getMaxWidth(int containerWidth)
    {
        // maxWidth takes priority over width. Only when both are unset does the limit come from
        // the position of the box within the container.
        if (maxWidth > 0)
            return maxWidth;

        if (width > 0)
            return width;

        switch (alignment)
        {
        // horizontally centered
        case 2:
        case 5:
        case 8:
            // For a centred box the limit is twice the distance to the nearer edge. With x = 100
            // in a 500-wide container, this gives 200.
            return 2 * Math.min(x, containerWidth - x);
        // right aligned
        case 3:
        case 6:
        case 9:
            return x;
        default:
            return containerWidth - x;
        }
    }

    //
    // Do the horizontal layout
    //
    private void layoutHorizontal(int containerWidth)
    {
        // Get limit of how far we can lay out the keys
        int xLimit = getMaxWidth(containerWidth) - leftMargin - rightMargin;

        // x and y coordinates of the current key 
        int cursorX = 0;
        int cursorY = 0;

        // height of the current line 
        int lineHeight = 0;

        int maxCursorX = 0;

        for(int i = 0; i < legends.size(); ++i)
        {
            LegendItem legend = (LegendItem)legends.elementAt(i);

            // Wrap the cursor if this key is too long and would make the width exceed
            // the limit.
            if (i != 0)
            {
                // The first key on a line is never wrapped, even if it is wider than the limit, so
                // each line always holds at least one key. The >= test also wraps a key whose
                // width would exactly reach the limit.
                if (cursorX + legendSpacing + legend.getWidth() >= xLimit)
                {
                    cursorY += lineHeight + lineSpacing;
                    cursorX = 0;
                    lineHeight = 0;
                }
                else
                    cursorX += legendSpacing;
            }

            // Place the key
            legend.setPos(cursorX, cursorY);
            cursorX += legend.getWidth();
            lineHeight = Math.max(lineHeight, legend.getHeight());
            maxCursorX = Math.max(maxCursorX, cursorX);
        }

        // Some final alignments depending on the alignment attribute
        adjustPos(maxCursorX, cursorY + lineHeight);
    }

    //
    // Do the grid layout
    //
    private void layoutGrid(int containerWidth)
    {
        // Find the max width of all the legend keys
        int maxColWidth = 0;
        for(int i = 0; i < legends.size(); ++i)
            maxColWidth = Math.max(maxColWidth, ((LegendItem)legends.elementAt(i)).getWidth());

        // We may alter the number of columns 
        int cols = (noOfCols > 0 && noOfCols != -2) ? noOfCols :
            Math.max(1, (getMaxWidth(containerWidth) - leftMargin - rightMargin + legendSpacing) /
            (maxColWidth + legendSpacing));

        // If a width is not specified, we set the width of each column to be the maxColWidth.
        // Otherwise, we set the width to be as wide as possible.
        double colWidth = (width <= 0) ? maxColWidth : Math.max(1.0, (double)
            (width - leftMargin - rightMargin - (cols - 1) * legendSpacing) / cols);

        // height of the current line 
        int lineHeight = 0;

        // y coordinates of the current key 
        int cursorY = 0;

        for(int i = 0; i < legends.size(); ++i)
        {
            int colIndex = i % cols;
            if ((colIndex == 0) && (i != 0))
            {
                // Start a new row
                cursorY += lineHeight + lineSpacing;
                lineHeight = 0;
            }

            LegendItem legend = (LegendItem)legends.elementAt(i);

            lineHeight = Math.max(lineHeight, legend.getHeight());
            legend.setPos((int)Math.round(colIndex * (legendSpacing + colWidth)), cursorY);
        }

        // Some final alignments depending on the alignment attribute
        adjustPos((int)Math.round(Math.min(legends.size(), cols) * (colWidth + legendSpacing) -
            legendSpacing), cursorY + lineHeight);
    }

    //
    // Do final alignment constrained based on given width and height
    //
    private void adjustPos(int maxWidth, int maxHeight)
    {
        // Adjust the x and y of the legend box
        int deltaX = 0;
        if (width <= 0)
        {
            // With no width given, the box shrinks to fit its content. x is then moved from the
            // anchor point to the box's left edge.
            width = maxWidth + leftMargin + rightMargin;
            switch (alignment)
            {
            // horizontally centered
            case 2:
            case 5:
            case 8:
                x -= maxWidth / 2 + leftMargin;
                break;
            // right aligned
            case 3:
            case 6:
            case 9:
                // x - (width - 1) makes the anchor the last pixel, so the box ends exactly at the
                // original x.
                x -= width - 1;
                break;
            }
        }
        else
        {
            x -= DrawArea.alignX(width, alignment);
            // When the width is fixed, the content block is shifted within the spare space using
            // the same alignment code.
            deltaX = DrawArea.alignX(width - maxWidth - leftMargin - rightMargin, alignment);
        }

        int deltaY = 0;
        if (height <= 0)
        {
            height = maxHeight + topMargin + bottomMargin;
            switch (alignment)
            {
            // bottom aligned
            case 1:
            case 2:
            case 3:
                y -= height - 1;
                break;
            // vertically centered
            case 4:
            case 5:
            case 6:
                y -= maxHeight / 2 + topMargin;
                break;
            }
        }
        else
        {
            y -= DrawArea.alignY(height, alignment);
            deltaY = DrawArea.alignY(height - maxHeight - topMargin - bottomMargin, alignment);
        }

        // This shift is only nonzero when a width or height was fixed. It aligns the content
        // within the padded box.
        for(int i = 0; i < legends.size(); ++i)
            ((LegendItem)legends.elementAt(i)).move(deltaX, deltaY);
    }
}
