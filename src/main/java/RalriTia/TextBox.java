package RalriTia;

/// <summary>
/// A text box on a chart: titles, free text, axis titles and labels, data labels, legends, marks
/// and table cells. It holds the text (which may use CDML markup), the font style, the alignment,
/// the background and border, the margins and the size and position of the box.
/// </summary>
public abstract class TextBox extends Box
{
    /// Set the text. The text may contain CDML markup.
    public abstract void setText(String text);

    /// Set the font by name; "normal", "bold", "italic", "boldItalic" and font table indices are
    /// resolved through the chart's default fonts.
    public abstract void setFontStyle(String font);

    /// Set the font by name and the index of the font within a font collection file.
    public abstract void setFontStyle(String font, int fontIndex);

    /// Set the font size in points.
    public abstract void setFontSize(double fontSize);

    /// Set the font height and width in points.
    public abstract void setFontSize(double fontHeight, double fontWidth);

    /// Set the text color.
    public abstract void setFontColor(int fontColor);

    /// Set the rotation angle of the text in degrees.
    public abstract void setFontAngle(double angle);

    /// Set the rotation angle and whether the characters are placed one below the other.
    public abstract void setFontAngle(double angle, boolean vertical);

    /// Set the alignment of the text within the box, and of the box at its position.
    public abstract void setAlignment(int alignment);

    /// Set the background color and the border color of the box.
    public abstract void setBackground(int color, int edgeColor);

    /// Set all four margins between the border and the text.
    public abstract void setMargin(int m);

    /// Set the left, right, top and bottom margins between the border and the text.
    public abstract void setMargin(int leftMargin, int rightMargin, int topMargin, int bottomMargin);

    /// Same as setMargin(leftMargin, rightMargin, topMargin, bottomMargin).
    public abstract void setMargin2(int leftMargin, int rightMargin, int topMargin, int bottomMargin);

    /// Set the width of the box. Text wider than the box wraps. 0 means the width of the text.
    public abstract void setWidth(int width);

    /// Set the height of the box. 0 means the height of the text.
    public abstract void setHeight(int height);

    /// Set the width and height of the box.
    public abstract void setSize(int width, int height);

    /// Set the position of the box.
    public abstract void setPos(int x, int y);

    /// Set the maximum width; longer text wraps into more lines.
    public abstract void setMaxWidth(int maxWidth);

    /// Truncate the text to one line of the given width, ending it with an ellipsis.
    public abstract void setTruncate(int maxWidth);

    /// Truncate the text to the given number of lines of the given width.
    public abstract void setTruncate(int maxWidth, int maxLines);

    /// The font height in points.
    public abstract double getFontHeight();

    /// The font width in points (the height if no separate width is given).
    public abstract double getFontWidth();

    //
    // The chart the box belongs to, used when drawing its background.
    //
    abstract void setContainer(BaseChart container);
}
