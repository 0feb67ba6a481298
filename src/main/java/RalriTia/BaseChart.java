package RalriTia;

import java.awt.Image;
import java.io.File;
import java.net.URL;
import java.util.Collections;
import java.util.Date;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

/// <summary>
/// The BaseChart is base class for all chart classes.
/// </summary>
public abstract class BaseChart
{
    /**
     * Fixed per class load and used in temp file names, so names from different loads do not clash
     * when the unique id restarts.
     */
    private static final long startTime = new Date().getTime();

    DrawArea drawarea;
    int width;
    int height;
    Formatter formatter;

    LegendBox legendBox;

    // For MultiChart
    MultiChart container;

    private boolean hasLayout;
    private boolean hasLayoutLegend;
    private boolean hasDrawnBackground;

    // The background color
    private int delayedBgColor;

    // The border color
    private int edgeColor;

    // The background image
    private String bgImage;
    private int bgImageAlignment;

    // The Rounded Frame Rectange Effect
    private int raisedEffect;
    private int roundedRectR1;
    private int roundedRectR2;
    private int roundedRectR3;
    private int roundedRectR4;

    // The Drop Shadow Effect
    private int clipBgColor;
    private int shadowColor;
    private int shadowOffsetX;
    private int shadowOffsetY;
    private int shadowBlur;

    // Drawing objects added using DrawArea API
    private Vector extraObjs;
    private int extraObjMark;

    // The current color index for auto color
    private int autoColorIndex;

    // Extra fields
    private ExtraFields extraFields;

    /// Create a BaseChart object with the default size and palette.
    BaseChart()
    {
        drawarea = new DrawArea();
        width = 480;
        height = 360;
        this.formatter = new Formatter();

        legendBox = null;
        container = null;
        hasLayout = false;
        hasLayoutLegend = false;
        hasDrawnBackground = false;
        delayedBgColor = -1;
        edgeColor = -16777216;
        bgImage = null;
        bgImageAlignment = -1;
        raisedEffect = 0;
        roundedRectR1 = 0;
        roundedRectR2 = 0;
        roundedRectR3 = 0;
        roundedRectR4 = 0;
        clipBgColor = 16777215;
        shadowColor = -16777216;
        shadowOffsetX = 10;
        shadowOffsetY = 10;
        shadowBlur = 10;
        extraObjs = new Vector();
        // -1 tells paint that nothing has been drawn yet.
        extraObjMark = -1; /* indicate no drawing array yet */
        // Auto colors are handed out as sequential codes starting at -65528, not as palette
        // colors.
        autoColorIndex = -65528;
        extraFields = new ExtraFields();

        // Set the default palette
        setColors(Chart.defaultPalette);
    }

    /// Set a MultiChart object as the container for this chart. Usually for internal use.
    /// <param name="container">The MultiChart object that will contain this chart.</param>
    void setContainer(MultiChart container)
    {
        this.container = container;
    }

    /// Get the absolute horizontal offset of this chart within its container. Internal use only.
    /// <value>Current absolute horizontal offset this chart.</value>
    public int getAbsOffsetX() { return (container == null) ? 0 : container.getAbsOffsetX(this); }

    /// Get the absolute vertical offset of this chart within its container. Internal use only.
    /// <value>Current absolute vertical offset this chart.</value>
    public int getAbsOffsetY() { return (container == null) ? 0 : container.getAbsOffsetY(this); }

    /// Recycle the drawing surface of an old chart.
    /// <param name="oldChart">The old chart whose drawing surface to reuse</param>
    public void recycle(BaseChart oldChart)
    {
        // A null old chart is ignored and a fresh surface is kept.
        if (null != oldChart)
            drawarea.recycle(oldChart.drawarea);
    }

    /// Enable vector graphics output mode.
    public void enableVectorOutput()
    {
        // Returns early once vector output is on, so the metal texture is logged at most once from
        // here.
        if (drawarea.svgLog != null)
            return;
        drawarea.enableVectorOutput();

        // Draw the brushed metal texture if the background color is metal.
        int delayedBgColor2 = delayedBgColor;
        int bgColor = drawarea.getARGBColor(-65536);

        // Draws the metal texture only while the background has not yet been drawn, the delayed
        // color differs from the current palette background, and the top 12 bits mark a brushed
        // metal color (0xff8xxxxx).
        if ((!hasDrawnBackground) && (bgColor != delayedBgColor2) && ((delayedBgColor2 & 0xfff00000) == 0xff800000))
        {
            // metal background
            int textureStrength = (delayedBgColor2 >> 18) & 3;
            if (textureStrength == 1)
                textureStrength = 24;
            else if (textureStrength == 2)
                textureStrength = 36;
            else if (textureStrength == 3)
                textureStrength = 48;
            drawarea.svgLog.brushedTextureColor(bgColor, Chart.makeMetalColor(drawarea, delayedBgColor2 & 0xfff3ffff),
                    textureStrength);
        }
    }

    /// Set the size of the chart.
    /// <param name="width">The width of the chart in pixels.</param>
    /// <param name="height">The height of the chart in pixels.</param>
    public void setSize(int width, int height)
    {
        this.width = width;
        this.height = height;
        // After the background has been drawn, a size change redraws it so the surface matches the
        // new size.
        if (hasDrawnBackground)
            drawBackground2();
    }

    /// Get the width of the chart.
    /// <value>The width of the chart in pixels.</value>
    public int getWidth()
    {
        return width;
    }

    /// Get the height of the chart.
    /// <value>The height of the chart in pixels.</value>
    public int getHeight()
    {
        return height;
    }

    /// Set the background color and edge color for the chart.
    /// <param name="bgColor">The background color of the chart.</param>
    /// <param name="edgeColor">The edge color of the chart.</param>
    /// <param name="raisedEffect">Set to non-zero for a raised effect.</param>
    public void setBackground(int bgColor, int edgeColor, int raisedEffect)
    {
        // -65536 is also the palette slot that holds the background, so passing it keeps the
        // current background color and only edge and raised effect change.
        if (bgColor != -65536)
        {
            // Normally, the background color is drawn to (a layer of) the chart.
            setColor(-65536, bgColor);
            // A metal color is held back only while vector output is off. enableVectorOutput reads
            // it later so the texture can be drawn as vector output. Any other color clears the
            // delay with -1.
            if ((drawarea.svgLog != null) || ((bgColor & 0xfff00000) != 0xff800000))
                delayedBgColor = -1;
            else
                // if bgColor is a brushed metal color, delay its drawing until makeChart is called.
                // This allows the call to enableVectorOutput (if any) to be made before the metal
                // texture is drawn in order for the metal texture to be SVG rather than PNG.
                delayedBgColor = bgColor;
        }

        this.edgeColor = edgeColor;
        this.raisedEffect = raisedEffect;
        // Same rule as setSize: an already drawn background is redrawn with the new colors.
        if (hasDrawnBackground)
            drawBackground2();
    }

    /// Set the background color and edge color for the chart.
    /// <param name="bgColor">The background color of the chart.</param>
    /// <param name="edgeColor">The edge color of the chart.</param>
    public void setBackground(int bgColor, int edgeColor)
    {
        setBackground(bgColor, edgeColor, 0);
    }

    /// Set the background color for the chart.
    /// <param name="bgColor">The background color of the chart.</param>
    public void setBackground(int bgColor)
    {
        setBackground(bgColor, -1);
    }

    /// Set the border color for the chart.
    /// <param name="edgeColor">The edge color of the chart.</param>
    public void setBorder(int edgeColor)
    {
        this.edgeColor = edgeColor;
    }

    /// Set a rounded frame for the chart.
    /// <param name="extColor">The color outside the rounded corners.</param>
    /// <param name="r1">The top-left corner radius in pixels. Set to 0 for no rounding effect on
    /// this corner.</param>
    /// <param name="r2">The top-right corner radius in pixels.</param>
    /// <param name="r3">The bottom-right corner radius in pixels.</param>
    /// <param name="r4">The bottom-left corner radius in pixels.</param>
    public void setRoundedFrame(int extColor, int r1, int r2, int r3, int r4)
    {
        clipBgColor = extColor;
        roundedRectR1 = r1;
        roundedRectR2 = r2;
        roundedRectR3 = r3;
        roundedRectR4 = r4;
    }

    public void setRoundedFrame(int extColor, int r)
    {
        setRoundedFrame(extColor, r, r, r, r);
    }

    public void setRoundedFrame(int extColor)
    {
        setRoundedFrame(extColor, 10, 10, 10, 10);
    }

    public void setRoundedFrame()
    {
        setRoundedFrame(16777215, 10, 10, 10, 10);
    }

    /// Set the drop shadow effect for the whole image.
    /// <param name="shadowColor">The color of the drop shadow.</param>
    /// <param name="offsetX">The horizontal offset of the drop shadow.</param>
    /// <param name="offsetY">The vertical offset of the drop shadow.</param>
    /// <param name="blurRadius">The blur radius of the drop shadow.</param>
    public void setDropShadow(int shadowColor, int offsetX, int offsetY, int blurRadius)
    {
        // Integer.MAX_VALUE means no vertical offset was given, so the horizontal one is used; the
        // shorter overloads pass it for that reason.
        if (offsetY == Integer.MAX_VALUE)
            offsetY = offsetX;
        this.shadowColor = shadowColor;
        this.shadowOffsetX = offsetX;
        this.shadowOffsetY = offsetY;
        this.shadowBlur = blurRadius;
    }

    public void setDropShadow(int shadowColor, int offsetX, int offsetY)
    {
        setDropShadow(shadowColor, offsetX, offsetY, 5);
    }

    public void setDropShadow(int shadowColor, int offsetX)
    {
        setDropShadow(shadowColor, offsetX, Integer.MAX_VALUE, 5);
    }

    public void setDropShadow(int shadowColor)
    {
        setDropShadow(shadowColor, 5, Integer.MAX_VALUE, 5);
    }

    public void setDropShadow()
    {
        setDropShadow(0xaaaaaa, 5, Integer.MAX_VALUE, 5);
    }

    /// General interface to get a numeric property or query a numeric value.
    /// <param name="id">The property ID or query ID</param>
    /// <returns>The numeric property value or query result. Returns 0 if the property ID
    /// is invalid, or if the query ID is invalid or does not apply to the chart.</returns>
    double getProperty(int id)
    {
        // The high bits choose a group and the low byte a key within it. Group 256 returns corner
        // radii; group 512 returns the chart edges as inclusive pixel coordinates, such as width -
        // 1.
        switch (id & 0xffffff00)
        {
        case 256:
            switch (id & 0x00ff)
            {
            case 1:
                return roundedRectR4;
            case 3:
                return roundedRectR3;
            case 7:
                return roundedRectR1;
            case 9:
                return roundedRectR2;
            }
            break;

        case 512:
            switch (id & 0xff)
            {
            case 2:
                return height - 1;
            case 4:
                return 0;
            case 8:
                return 0;
            case 6:
                return width - 1;
            }
            break;

        } /* end of switch(id & 0xffffff00) */

        return 0;
    }

    /// Add a background image by loading from a file.
    /// <param name="filename">The background image file name to add.</param>
    public void setWallpaper(String filename)
    {
        bgImage = filename;
        bgImageAlignment = -1;
    }

    /// Add a background logo/image by loading from a file.
    /// <param name="filename">The background image file name to add.</param>
    /// <param name="alignment">The location of the logo.</param>
    public void setBgImage(String filename, int alignment)
    {
        bgImage = filename;
        bgImageAlignment = alignment;
    }

    public void setBgImage(String filename)
    {
        setBgImage(filename, 5);
    }

    /// Define a color as the transparent color.
    /// <param name="color">The color to make transparent.</param>
    public void setTransparentColor(int color)
    {
        drawarea.setTransparentColor(color);
    }

    /// Enables or disables anti-alias for the whole image.
    /// <param name="shapeAntiAlias">Set to true to anti-alias lines and shapes.</param>
    /// <param name="textAntiAlias">The anti-alias mode for text.</param>
    public void setAntiAlias(boolean shapeAntiAlias, int textAntiAlias)
    {
        drawarea.setAntiAlias(shapeAntiAlias, textAntiAlias);
    }

    public void setAntiAlias(boolean shapeAntiAlias)
    {
        setAntiAlias(shapeAntiAlias, 2);
    }

    public void setAntiAlias()
    {
        setAntiAlias(true, 2);
    }

    /// Set additional search path for TrueType fonts.
    /// <param name="fontPath">The additional search path for TrueType fonts.</param>
    public void setSearchPath(String fontPath)
    {
        drawarea.setSearchPath(fontPath);
    }

    /// Set additional search path for TrueType fonts.
    /// <param name="cl">The class loader.</param>
    public void setSearchPath(ClassLoader cl)
    {
        setSearchPath(cl, null);
    }

    /// Set additional search path for TrueType fonts.
    /// <param name="cl">The class loader.</param>
    /// <param name="fontDir">The directory containing the TrueType fonts.</param>
    public void setSearchPath(ClassLoader cl, String fontDir)
    {
        drawarea.setSearchPath(cl, fontDir);
    }

    /// <deprecated>Replaced by the setSearchPath method</deprecated>
    public void setSearchPath2(ClassLoader cl) { setSearchPath(cl); }

    /// <deprecated>Replaced by the setSearchPath method</deprecated>
    public void setSearchPath2(ClassLoader cl, String fontDir) { setSearchPath(cl, fontDir); }

    /// Set additional search path for TrueType fonts.
    /// <param name="context">The servlet context.</param>
    public void setSearchPath(ServletContext context)
    {
        setSearchPath(context, (ServletRequest)null, (String)null);
    }

    /// Set additional search path for TrueType fonts.
    /// <param name="context">The servlet context.</param>
    /// <param name="request">The servlet request.</param>
    public void setSearchPath(ServletContext context, ServletRequest request)
    {
        setSearchPath(context, request, (String)null);
    }

    /// Set additional search path for TrueType fonts.
    /// <param name="context">The servlet context.</param>
    /// <param name="request">The servlet request.</param>
    /// <param name="fontDir">The directory containing the TrueType fonts.</param>
    public void setSearchPath(ServletContext context, ServletRequest request, String fontDir)
    {
        drawarea.setSearchPath(context, request, fontDir);
    }

    /// <deprecated>Replaced by the setSearchPath method</deprecated>
    public void setSearchPath3(ServletContext context) { setSearchPath(context); }

    /// <deprecated>Replaced by the setSearchPath method</deprecated>
    public void setSearchPath3(ServletContext context, ServletRequest request) { setSearchPath(context, request); }

    /// <deprecated>Replaced by the setSearchPath method</deprecated>
    public void setSearchPath3(ServletContext context, ServletRequest request, String fontDir) { setSearchPath(context, request, fontDir); }

    /// Set additional search path for TrueType fonts from a URL.
    /// <param name="url">The URL containing the TrueType fonts.</param>
    public void setSearchPath(URL url)
    {
        drawarea.setSearchPath(url);
    }

    /// <deprecated>Replaced by the setSearchPath method</deprecated>
    public void setSearchPath4(URL url) { setSearchPath(url); }

    /// Set additional search path for TrueType fonts.
    /// <param name="context">The servlet or JSP page context.</param>
    public void setSearchPath(PageContext context)
    {
        setSearchPath(context, (String)null);
    }

    /// Set additional search path for TrueType fonts.
    /// <param name="context">The servlet or JSP page context.</param>
    /// <param name="fontDir">The directory containing the TrueType fonts.</param>
    public void setSearchPath(PageContext context, String fontDir)
    {
        drawarea.setSearchPath(context.getServletContext(), context.getRequest(), fontDir);
    }

    /// <deprecated>Replaced by the setSearchPath method</deprecated>
    public void setSearchPath5(PageContext context) { setSearchPath(context); }

    /// <deprecated>Replaced by the setSearchPath method</deprecated>
    public void setSearchPath5(PageContext context, String fontDir) { setSearchPath(context, fontDir); }

    /// Add a title to the chart at the specified location using the specified font, size and
    /// color.
    /// <param name="alignment">The position of the title on the chart.</param>
    /// <param name="title">The title text.</param>
    /// <param name="fontName">The font name. Defaults to "bold" if null or empty.</param>
    /// <param name="fontSize">The font size in points</param>
    /// <param name="fontColor">The font color.</param>
    /// <param name="bgColor">The background color of the title area.</param>
    /// <param name="edgeColor">The border color of the title area.</param>
    /// <returns>A TextBox object for the title.</returns>
    public TextBox addTitle(int alignment, String title, String fontName, double fontSize, int fontColor,
        int bgColor, int edgeColor)
    {
        // An empty or null font name falls back to "bold".
        if ((null == fontName) || (fontName.length() == 0))
            fontName = "bold";

        TextBox t;
        // Alignments 1 to 3 anchor at the bottom across the full width, 4 and 6 are turned 90
        // degrees along the left and right edges, 5 is centred, and all others, including the
        // default 8, go at the top across the full width.
        switch (alignment)
        {
            case 1:
            case 2:
            case 3:
                t = addText(0, height - 1, title, fontName, fontSize, fontColor, alignment);
                t.setSize(width, 0);
                break;

            case 4:
                t = addText(0, 0, title, fontName, fontSize, fontColor, 4, 90);
                t.setSize(0, height);
                break;

            case 5:
                t = addText(width / 2, height / 2, title, fontName, fontSize, fontColor, 5);
                break;

            case 6:
                t = addText(width - 1, 0, title, fontName, fontSize, fontColor, 6, 90);
                t.setSize(0, height);
                break;

            default:
                t = addText(0, 0, title, fontName, fontSize, fontColor, alignment);
                t.setSize(width, 0);
                break;
        }

        t.setBackground(bgColor, edgeColor);
        // A centred title is not tied to the chart as its container.
        if (alignment != 5)
            t.setContainer(this);
        return t;
    }

    public TextBox addTitle(int alignment, String title, String fontName, double fontSize, int fontColor, int bgColor) {
        return addTitle(alignment, title, fontName, fontSize, fontColor, bgColor, -16777216);
    }
    public TextBox addTitle(int alignment, String title, String fontName, double fontSize, int fontColor) {
        return addTitle(alignment, title, fontName, fontSize, fontColor, -16777216, -16777216);
    }
    public TextBox addTitle(int alignment, String title, String fontName, double fontSize) {
        return addTitle(alignment, title, fontName, fontSize, -65534, -16777216, -16777216);
    }
    public TextBox addTitle(int alignment, String title, String fontName) {
        return addTitle(alignment, title, fontName, 12, -65534, -16777216, -16777216);
    }
    public TextBox addTitle(int alignment, String title) {
        return addTitle(alignment, title, null, 12, -65534, -16777216, -16777216);
    }

    /// <deprecated>Replaced by addTitle</deprecated>
    public TextBox addTitle2(int alignment, String title, String fontName, double fontSize, int fontColor, int bgColor, int edgeColor) { return addTitle(alignment, title, fontName, fontSize, fontColor, bgColor, edgeColor); }
    /// <deprecated>Replaced by addTitle</deprecated>
    public TextBox addTitle2(int alignment, String title, String fontName, double fontSize, int fontColor, int bgColor) { return addTitle(alignment, title, fontName, fontSize, fontColor, bgColor); }
    /// <deprecated>Replaced by addTitle</deprecated>
    public TextBox addTitle2(int alignment, String title, String fontName, double fontSize, int fontColor) { return addTitle(alignment, title, fontName, fontSize, fontColor); }
    /// <deprecated>Replaced by addTitle</deprecated>
    public TextBox addTitle2(int alignment, String title, String fontName, double fontSize) { return addTitle(alignment, title, fontName, fontSize); }
    /// <deprecated>Replaced by addTitle</deprecated>
    public TextBox addTitle2(int alignment, String title, String fontName) { return addTitle(alignment, title, fontName); }
    /// <deprecated>Replaced by addTitle</deprecated>
    public TextBox addTitle2(int alignment, String title) {return addTitle(alignment, title); }

    /// Add a title to the chart using the specified font, size and color. The title is placed
    /// at top center of the chart.
    /// <param name="title">The title text.</param>
    /// <param name="fontName">The font name.</param>
    /// <param name="fontSize">The font size in points</param>
    /// <param name="fontColor">The font color.</param>
    /// <param name="bgColor">The background color of the title.</param>
    /// <param name="edgeColor">The border color of the title.</param>
    /// <returns>A TextBox object for the title.</returns>
    public TextBox addTitle(String title, String fontName, double fontSize, int fontColor, int bgColor,
        int edgeColor)
    {
        return addTitle(8, title, fontName, fontSize, fontColor, bgColor, edgeColor);
    }

    public TextBox addTitle(String title, String fontName, double fontSize, int fontColor, int bgColor) {
        return addTitle(title, fontName, fontSize, fontColor, bgColor, -16777216);
    }
    public TextBox addTitle(String title, String fontName, double fontSize, int fontColor) {
        return addTitle(title, fontName, fontSize, fontColor, -16777216, -16777216);
    }
    public TextBox addTitle(String title, String fontName, double fontSize) {
        return addTitle(title, fontName, fontSize, -65534, -16777216, -16777216);
    }
    public TextBox addTitle(String title, String fontName) {
        return addTitle(title, fontName, 12, -65534, -16777216, -16777216);
    }
    public TextBox addTitle(String title) {
        return addTitle(title, null, 12, -65534, -16777216, -16777216);
    }

    /// Add a legend box to the x, y location using the specified font and font size.
    /// <param name="x">The x-coordinate of the legend box.</param>
    /// <param name="y">The y-coordinate of the legend box.</param>
    /// <param name="noOfCols">The number of columns in the legend box. Values outside 0 to 1000
    /// (other than -2) are treated as 1.</param>
    /// <param name="fontName">The font name.</param>
    /// <param name="fontSize">The font size in points.</param>
    /// <returns>A LegendBox object for customizing the legend box.</returns>
    public LegendBox addLegend2(int x, int y, int noOfCols, String fontName, double fontSize)
    {
        // Column counts outside 0 to 1000 become 1, except 0xfffffffe (-2), which is passed on
        // unchanged.
        if ((!ase.isBound(0, noOfCols, 1000)) && (noOfCols != 0xfffffffe))
            noOfCols = 1;
        legendBox = getLegend();
        legendBox.setPos(x, y);
        legendBox.setCols(noOfCols);
        legendBox.setFontStyle(fontName);
        legendBox.setFontSize(fontSize);
        legendBox.setBackground(-16777216, -65535);

        return legendBox;
    }
    public LegendBox addLegend2(int x, int y, int noOfCols, String fontName) {
        return addLegend2(x, y, noOfCols, fontName, 10);
    }
    public LegendBox addLegend2(int x, int y, int noOfCols) {
        return addLegend2(x, y, noOfCols, null, 10);
    }

    /// <deprecated>Replaced by addLegend2.</deprecated>
    public LegendBox addLegend(int x, int y, boolean vertical, String fontName, double fontSize) {
        return addLegend2(x, y, vertical ? 1 : 0, fontName, fontSize);
    }
    public LegendBox addLegend(int x, int y, boolean vertical, String fontName) {
        return addLegend(x, y, vertical, fontName, 10);
    }
    public LegendBox addLegend(int x, int y, boolean vertical) {
        return addLegend(x, y, vertical, null, 10);
    }
    public LegendBox addLegend(int x, int y) {
        return addLegend(x, y, true, null, 10);
    }

    /// Get the legend box used by the chart, creating it if it does not exist yet.
    /// <returns>The legend box.</returns>
    public LegendBox getLegend()
    {
        if (null == legendBox)
        {
            legendBox = new LegendBox();
            // A new legend gets -8388607 for both coordinates, a position value the legend box
            // receives until addLegend2 sets one.
            legendBox.setPos(-8388607, -8388607);
        }
        return legendBox;
    }

    /// Get the DrawArea object that represents the drawing surface for the chart. You may
    /// use the DrawArea object to draw text and shapes on top the chart.
    /// <returns>The DrawArea object for drawing on top the chart.</returns>
    public DrawArea getDrawArea()
    {
        // Makes sure the background exists before the caller draws on the surface.
        drawBackground();
        return drawarea;
    }

    /// Draw the chart and enable the dynamic layer.
    public DrawArea initDynamicLayer()
    {
        makeChart().initDynamicLayer();
        return drawarea;
    }

    /// Remove the dynamic layer.
    public void removeDynamicLayer()
    {
        drawarea.removeDynamicLayer();
    }

    /// Add a text box to the chart at the specified location using the specified font, size, angle
    /// and color.
    /// <param name="x">The x coordinate of the text box.</param>
    /// <param name="y">The y coordinate of the text box.</param>
    /// <param name="text">The text to add to the chart.</param>
    /// <param name="fontName">The font name.</param>
    /// <param name="fontSize">The font size in points</param>
    /// <param name="fontColor">The font color.</param>
    /// <param name="alignment">The alignment of the text with respect to the (x, y) position.</param>
    /// <param name="angle">The rotation angle for the text.</param>
    /// <param name="vertical">Whether the characters in the text is positioned vertically one below the
    /// other.</param>
    /// <returns>A TextBox object for the text box.</returns>
    public TextBox addText(int x, int y, String text, String fontName, double fontSize, int fontColor,
        int alignment, double angle, boolean vertical)
    {
        TextBox t = new TextBoxImpl2(drawarea);
        t.setPos(x, y);
        t.setFontAngle(angle, vertical);
        t.setFontSize(fontSize);
        t.setAlignment(alignment);
        t.setFontColor(fontColor);
        t.setText(text);
        t.setFontStyle(fontName);

        addDrawObj(t);
        return t;
    }

    public TextBox addText(int x, int y, String text, String fontName, double fontSize, int fontColor, int alignment, double angle)
    {
        return addText(x, y, text, fontName, fontSize, fontColor, alignment, angle, false);
    }
    public TextBox addText(int x, int y, String text, String fontName, double fontSize, int fontColor, int alignment)
    {
        return addText(x, y, text, fontName, fontSize, fontColor, alignment, 0, false);
    }
    public TextBox addText(int x, int y, String text, String fontName, double fontSize, int fontColor) {
        return addText(x, y, text, fontName, fontSize, fontColor, 7, 0, false);
    }
    public TextBox addText(int x, int y, String text, String fontName, double fontSize) {
        return addText(x, y, text, fontName, fontSize, -65534, 7, 0, false);
    }
    public TextBox addText(int x, int y, String text, String fontName) {
        return addText(x, y, text, fontName, 8.0, -65534, 7, 0, false);
    }
    public TextBox addText(int x, int y, String text) {
        return addText(x, y, text, (String)null, 8.0, -65534, 7, 0, false);
    }

    /// Add a line to the chart.
    /// <param name="x1">x-coordinate of the starting point of the line.</param>
    /// <param name="y1">y-coordinate of the starting point of the line.</param>
    /// <param name="x2">x-coordinate of the end point of the line.</param>
    /// <param name="y2">y-coordinate of the end point of the line.</param>
    /// <param name="color">The line color.</param>
    /// <param name="penWidth">The line width in pixels.</param>
    /// <returns>A Line object.</returns>
    public Line addLine(int x1, int y1, int x2, int y2, int color, int penWidth)
    {
        Line line = new Line();

        line.setPos(x1, y1, x2, y2);
        line.setColor(color);
        line.setWidth(penWidth);
        addDrawObj(line);
        return line;
    }
    public Line addLine(int x1, int y1, int x2, int y2, int color) {
        return addLine(x1, y1, x2, y2, color, 1);
    }
    public Line addLine(int x1, int y1, int x2, int y2) {
        return addLine(x1, y1, x2, y2, -65535, 1);
    }

    /// Add a table to the chart at the specified location.
    /// <param name="x">The x coordinate of the table.</param>
    /// <param name="y">The y coordinate of the table.</param>
    /// <param name="alignment">The alignment of the table with respect to the (x, y) position.</param>
    /// <param name="noOfCols">The number of columns in the table.</param>
    /// <param name="noOfRows">The number of rows in the table.</param>
    /// <returns>A CDMLTable object.</returns>
    public CDMLTable addTable(int x, int y, int alignment, int noOfCols, int noOfRows)
    {
        CDMLTable ret = new CDMLTable(drawarea, noOfCols, noOfRows);
        ret.setPos(x, y, alignment);
        addDrawObj(ret);
        return ret;
    }

    public void addExtraField(String[] fields)
    {
        extraFields.add(fields);
    }

    public void addExtraField(double[] fields)
    {
        extraFields.add(fields);
    }

    /// <deprecated>Replaced by addExtraField</deprecated>
    public void addExtraField2(double[] fields) { addExtraField(fields); }

    public void addExtraField(Date[] fields) { addExtraField(Chart.CTime(fields)); }

    /// <deprecated>Replaced by addExtraField</deprecated>
    public void addExtraField2(Date[] fields) { addExtraField(fields); }

    boolean formatCustomAttr(CDParser parser, Formatter f, int index1, int index2, String attr)
    {
        return extraFields.formatAttr(parser, f, index1, index2, attr);
    }

    /// Set the color at the specified index in the palette.
    /// It can also set the chart background color.
    /// <param name="index">The index in the palette to set the color.</param>
    /// <param name="color">The color to set to.</param>
    public void setColor(int index, int color)
    {
        // Only the low 16 bits select the slot, so -65536 maps to slot 0 of that bank.
        drawarea.setColorTable(new int[] {color}, index & 0xFFFF);
    }

    /// Set colors of the palette starting from the given color index.
    /// <param name="index">The index in the palette to set the colors.</param>
    /// <param name="colors">The colors to set the palette to.</param>
    public void setColors(int index, int[] colors)
    {
        drawarea.setColorTable(colors, index);
    }

    /// <deprecated>Replaced by setColors</deprecated>
    public void setColors2(int index, int[] colors) { setColors(index, colors); }

    /// Set colors of the main palette.
    /// <param name="colors">The colors to set the palette to.</param>
    public void setColors(int[] colors)
    {
        setColors(0, colors);
    }

    /// Get the color for the specified index in the palette.
    /// <param name="index">The index in the palette.</param>
    /// <returns>The color at the specified index in the palette.</returns>
    public int getColor(int index)
    {
        return drawarea.getARGBColor(index);
    }

    /// Adjust the brightness of a color.
    /// <param name="color">The color to adjust brightness.</param>
    /// <param name="brightness">The ratio to adjust the brightness.</param>
    /// <returns>The adjusted color.</returns>
    public int adjustBrightness(int color, double brightness)
    {
        return drawarea.adjustBrightness(color, brightness);
    }

    /// Compute the half color of the given color.
    /// <param name="c">The color to convert.</param>
    /// <returns>The resultant color.</returns>
    public int halfColor(int c)
    {
        return drawarea.halfColor(c);
    }

    /// Get the next auto color and advance the auto color index.
    /// <returns>The current index of the auto color.</returns>
    public int autoColor()
    {
        // Returns the current code and advances it, so each call gives a new code.
        int result = autoColorIndex;
        autoColorIndex = autoColorIndex + 1;
        return result;
    }

    /// Get a dash line color based on the given color and dash pattern.
    /// <param name="color">The line color.</param>
    /// <param name="pattern">The dash pattern code.</param>
    /// <returns>The resultant dash line color.</returns>
    public int dashLineColor(int color, int pattern)
    {
        return drawarea.dashLineColor(color, pattern);
    }
    public int dashLineColor(int c)
    {
        return dashLineColor(c, 0x505);
    }

    /// Get a color to fill an area with a repeated pattern starting from the given
    /// coordinates.
    /// <param name="colors">The colors making up the tile pattern.</param>
    /// <param name="width">The width of the tile pattern.</param>
    /// <param name="startX">The x coordinate of the pattern origin.</param>
    /// <param name="startY">The y coordinate of the pattern origin.</param>
    /// <returns>A color to fill the area with the repeated tile pattern.</returns>
    public int patternColor(int[] colors, int width, int startX, int startY)
    {
        return drawarea.patternColor(colors, width, startX, startY);
    }
    public int patternColor(int[] colors, int width)
    {
        return patternColor(colors, width, 0, 0);
    }

    /// Get a color to fill an area with a repeated pattern loaded from an image file.
    public int patternColor(String fileName, int startX, int startY)
    {
        return drawarea.patternColor(fileName, startX, startY);
    }
    public int patternColor(String fileName)
    {
        return patternColor(fileName, 0, 0);
    }

    public int patternColor2(String fileName, int startX, int startY) {
        return patternColor(fileName, startX, startY);
    }
    public int patternColor2(String fileName) {
        return patternColor(fileName, 0, 0);
    }

    /// Get a linear gradient fill color to fill a rectangular area starting from the given
    /// coordinates.
    /// <param name="colors">The colors to use on the color scale.</param>
    /// <param name="angle">The angle of the gradient in degrees.</param>
    /// <param name="scale">The scale of the gradient.</param>
    /// <param name="startX">The x coordinate of the gradient origin.</param>
    /// <param name="startY">The y coordinate of the gradient origin.</param>
    /// <returns>A color to fill the rectangular area.</returns>
    public int gradientColor(int[] colors, double angle, double scale, int startX,
        int startY)
    {
        return drawarea.gradientColor(colors, angle, scale, startX, startY);
    }
    public int gradientColor(int[] colors, double angle, double scale)
    {
        return gradientColor(colors, angle, scale, 0, 0);
    }
    public int gradientColor(int[] colors, double angle)
    {
        return gradientColor(colors, angle, 1, 0, 0);
    }
    public int gradientColor(int[] colors)
    {
        return gradientColor(colors, 90, 1, 0, 0);
    }

    public int gradientColor2(int[] colors, double angle, double scale, int startX, int startY) {
        return gradientColor(colors, angle, scale, startX, startY);
    }
    public int gradientColor2(int[] colors, double angle, double scale) {
        return gradientColor(colors, angle, scale);
    }
    public int gradientColor2(int[] colors, double angle) {
        return gradientColor(colors, angle);
    }
    public int gradientColor2(int[] colors) {
        return gradientColor(colors);
    }

    /// Get a linear gradient fill color to fill a rectangular area.
    /// <param name="startX">The x coordinate of the gradient color start position.</param>
    /// <param name="startY">The y coordinate of the gradient color start position.</param>
    /// <param name="endX">The x coordinate of the gradient color end position.</param>
    /// <param name="endY">The y coordinate of the gradient color end position.</param>
    /// <param name="startColor">The color to fill the starting edge.</param>
    /// <param name="endColor">The color to fill the ending edge.</param>
    /// <returns>A color to fill the rectangular area.</returns>
    public int gradientColor(int startX, int startY, int endX, int endY, int startColor, int endColor)
    {
        return drawarea.gradientColor(startX, startY, endX, endY, startColor, endColor);
    }

    /// Get a regular linear gradient or repeating linear gradient color to fill a rectangular
    /// area.
    /// <param name="startX">The x coordinate of the start position.</param>
    /// <param name="startY">The y coordinate of the start position.</param>
    /// <param name="endX">The x coordinate of the end position.</param>
    /// <param name="endY">The y coordinate of the end position.</param>
    /// <param name="startColor">The color at the starting edge.</param>
    /// <param name="endColor">The color at the ending edge.</param>
    /// <param name="periodic">Whether the gradient repeats itself or not.</param>
    /// <returns>A color to fill the rectangular area.</returns>
    public int linearGradientColor(int startX, int startY, int endX, int endY, int startColor, int endColor,
        boolean periodic)
    {
        return drawarea.linearGradientColor(startX, startY, endX, endY, startColor, endColor, periodic);
    }
    public int linearGradientColor(int startX, int startY, int endX, int endY, int startColor, int endColor)
    {
        return linearGradientColor(startX, startY, endX, endY, startColor, endColor, false);
    }

    /// Get a regular linear gradient or repeating linear gradient color to fill a rectangular
    /// area.
    /// <param name="startX">The x coordinate of the start position.</param>
    /// <param name="startY">The y coordinate of the start position.</param>
    /// <param name="endX">The x coordinate of the end position.</param>
    /// <param name="endY">The y coordinate of the end position.</param>
    /// <param name="colors">The colors to use on the color scale.</param>
    /// <param name="periodic">Whether the gradient repeats itself or not.</param>
    /// <returns>A color to fill the rectangular area.</returns>
    public int linearGradientColor(int startX, int startY, int endX, int endY, int[] colors,
        boolean periodic)
    {
        return drawarea.linearGradientColor(startX, startY, endX, endY, colors, periodic);
    }
    public int linearGradientColor(int startX, int startY, int endX, int endY, int[] colors)
    {
        return linearGradientColor(startX, startY, endX, endY, colors, false);
    }

    public int linearGradientColor2(int startX, int startY, int endX, int endY, int[] colors, boolean periodic) {
        return linearGradientColor(startX, startY, endX, endY, colors, periodic);
    }
    public int linearGradientColor2(int startX, int startY, int endX, int endY, int[] colors) {
        return linearGradientColor(startX, startY, endX, endY, colors);
    }

    /// Get a regular radial gradient or a repeating radial gradient color to fill a rectangular
    /// area.
    /// <param name="cx">The x coordinate of the center of the gradient.</param>
    /// <param name="cy">The y coordinate of the center of the gradient.</param>
    /// <param name="rx">The horizontal scale of the gradient.</param>
    /// <param name="ry">The vertical scale of the gradient.</param>
    /// <param name="startColor">The color at the center.</param>
    /// <param name="endColor">The color at the periphery.</param>
    /// <param name="periodic">Whether the gradient repeats itself or not.</param>
    /// <returns>A color to fill the rectangular area.</returns>
    public int radialGradientColor(int cx, int cy, int rx, int ry, int startColor, int endColor,
        boolean periodic)
    {
        return drawarea.radialGradientColor(cx, cy, rx, ry, startColor, endColor, periodic);
    }
    public int radialGradientColor(int cx, int cy, int rx, int ry, int startColor, int endColor)
    {
        return radialGradientColor(cx, cy, rx, ry, startColor, endColor, false);
    }

    /// Get a regular radial gradient or a repeating radial gradient color to fill a rectangular
    /// area.
    /// <param name="cx">The x coordinate of the center of the gradient.</param>
    /// <param name="cy">The y coordinate of the center of the gradient.</param>
    /// <param name="rx">The horizontal scale of the gradient.</param>
    /// <param name="ry">The vertical scale of the gradient.</param>
    /// <param name="colors">The colors to use on the color scale.</param>
    /// <param name="periodic">Whether the gradient repeats itself or not.</param>
    /// <returns>A color to fill the rectangular area.</returns>
    public int radialGradientColor(int cx, int cy, int rx, int ry, int[] colors, boolean periodic)
    {
        return drawarea.radialGradientColor(cx, cy, rx, ry, colors, periodic);
    }
    public int radialGradientColor(int cx, int cy, int rx, int ry, int[] colors)
    {
        return radialGradientColor(cx, cy, rx, ry, colors, false);
    }

    public int radialGradientColor2(int cx, int cy, int rx, int ry, int[] colors, boolean periodic) {
        return radialGradientColor(cx, cy, rx, ry, colors, periodic);
    }
    public int radialGradientColor2(int cx, int cy, int rx, int ry, int[] colors) {
        return radialGradientColor(cx, cy, rx, ry, colors);
    }

    /// Set the name of the regular, bold, italic and bold italic default fonts.
    /// <param name="normalFont">The name of the regular font.</param>
    /// <param name="boldFont">The name of the bold font.</param>
    /// <param name="italicFont">The name of the italic font.</param>
    /// <param name="boldItalicFont">The name of the bold italic font.</param>
    public void setDefaultFonts(String normalFont, String boldFont, String italicFont, String boldItalicFont)
    {
        drawarea.setDefaultFonts(normalFont, boldFont, italicFont, boldItalicFont);
    }
    public void setDefaultFonts(String normalFont, String boldFont, String italicFont)
    {
        setDefaultFonts(normalFont, boldFont, italicFont, null);
    }
    public void setDefaultFonts(String normalFont, String boldFont)
    {
        setDefaultFonts(normalFont, boldFont, null, null);
    }
    public void setDefaultFonts(String normalFont)
    {
        setDefaultFonts(normalFont, null, null, null);
    }

    /// Set the font at the given index of the font table.
    ///
    /// <param name="index">The index to the font table.</param>
    /// <param name="fileName">The filename of the font.</param>
    public void setFontTable(int index, String fileName)
    {
        drawarea.setFontTable(index, fileName);
    }

    /// Set the character used as the thousand separator symbol, the decimal point symbol and the
    /// sign symbol in formatted numbers.
    /// <param name="thousandSeparator">The character used as the thousand separator.</param>
    /// <param name="decimalPointChar">The character used as the decimal point.</param>
    /// <param name="signChar">The character used as the negative sign.</param>
    public void setNumberFormat(char thousandSeparator, char decimalPointChar, char signChar)
    {
        formatter.setNumberFormat(thousandSeparator, decimalPointChar, signChar);
    }

    public void setNumberFormat(char thousandSeparator, char decimalPointChar)
    {
        setNumberFormat(thousandSeparator, decimalPointChar, '-');
    }

    public void setNumberFormat(char thousandSeparator)
    {
        setNumberFormat(thousandSeparator, '.', '-');
    }

    public void setNumberFormat()
    {
        setNumberFormat('~', '.', '-');
    }

    /// Set the names of the months.
    /// <param name="monthNames">An array of strings representing the month names</param>
    public void setMonthNames(String[] monthNames)
    {
        formatter.setMonthNames(monthNames);
    }

    /// Set the names of the weekdays.
    /// <param name="weekdays">An array of strings representing the weekday names</param>
    public void setWeekDayNames(String[] weekdays)
    {
        formatter.setWeekDayNames(weekdays);
    }

    /// Set the symbols to use for "AM" and "PM".
    /// <param name="am">The symbol for "AM"</param>
    /// <param name="pm">The symbol for "PM"</param>
    public void setAMPM(String am, String pm)
    {
        formatter.setAMPM(am, pm);
    }

    /// Use the built-in formatter to format a number.
    /// <param name="n">The number to format.</param>
    /// <param name="formatString">The format specification for the number.</param>
    /// <returns>The formatted number.</returns>
    public String formatValue(double n, String formatString)
    {
        //
        // The formatNumber methods recognizes the {value} expression. However,
        // if the formatString does not contain {, then calls formatter.format directly.
        //
        if (null == formatString)
            return formatter.format(null, n);
        // Without a brace there is no {value} field, so the whole string is used as a plain number
        // format.
        if (formatString.indexOf('{') == (-1))
            return formatter.format(formatString, n);

        CDParser parser = new CDParser(formatString, 4);
        String attr;
        // Only {value} is replaced here. Other fields are left for getResult.
        while (null != (attr = parser.getNextAttr()))
        {
            if (attr.equals("value"))
                parser.replaceAttr(formatter.format(parser.getFormatString(), n));
        }
        return parser.getResult(formatter);
    }

    /// Use the built-in formatter to format a date/time.
    /// <param name="t">The date/time value to format.</param>
    /// <param name="formatString">The format specification for the date/time.</param>
    /// <returns>The formatted date/time.</returns>
    public String formatValue(Date t, String formatString)
    {
        return formatValue(Chart.CTime(t), formatString);
    }

    /// <summary>
    /// Call this method to perform layout on the chart. Normally, you do not explicitly call this
    /// method. It is called automatically when the chart is painted.
    ///
    /// The main reason for calling this method explicitly is for getting back layout information about
    /// the chart.
    ///
    /// </summary>
    public void layout()
    {
        // Runs the layout once. The legend is laid out before the chart, so chart layout can use
        // the legend size.
        if (!hasLayout)
        {
            hasLayout = true;
            layoutLegend();
            onLayoutChart();
        }
    }

    /// <summary>
    /// Call this method to perform layout on the legend box. Normally, you do not explicitly call this
    /// method. It is called automatically when the chart is laid out.
    ///
    /// The main reason for calling this method explicitly is for getting back layout information about
    /// the legend box.
    ///
    /// </summary>
    public LegendBox layoutLegend()
    {
        // Runs once and draws the background first, so legend layout sees a surface of the final
        // size.
        if (!hasLayoutLegend)
        {
            hasLayoutLegend = true;
            drawBackground();
            onLayoutLegend();

            if (null != legendBox)
                legendBox.layout(drawarea);
        }
        return legendBox;
    }

    /// Generate the chart and output it to the specified file.
    /// <param name="filename">The output file. If null or empty, the chart is only drawn.</param>
    /// <returns>True if successful, False otherwise.</returns>
    public boolean makeChart(String filename)
    {
        // Paints before any output. An empty file name only paints.
        paint();
        if ((null == filename) || (filename.length() == 0))
            return true;
        else
            return drawarea.out(filename);
    }

    /// Generate the chart in the specified format as a memory stream.
    /// <param name="imageFormat">The format of the output file.</param>
    /// <returns>The memory stream containing the image.</returns>
    public byte[] makeChart(int imageFormat)
    {
        // Generate the chart
        paint();

        // Output the chart
        switch (imageFormat)
        {
        case 1:
            return drawarea.outGIF();

        case 2:
            return drawarea.outJPG();

        case 4:
            return drawarea.outBMP();

        case 3:
            return drawarea.outWMP();

        case 5:
            return drawarea.outSVG2();

        case 6:
            return drawarea.outSVG2("compress");

        // Codes not listed fall back to PNG.
        default:
            return drawarea.outPNG();
        }
    }

    /// <deprecated>Replaced by makeChart method.</deprecated>
    public byte[] makeChart2(int imageFormat) { return makeChart(imageFormat); }

    /// Generate the chart as a DrawArea object. You may further process the chart using
    /// DrawArea.
    /// <returns>The DrawArea object.</returns>
    public DrawArea makeChart()
    {
        paint();
        return drawarea;
    }

    /// <deprecated>Replaced by makeChart method.</deprecated>
    public DrawArea makeChart3() { return makeChart(); }

    /// Generate the chart in the specified format and store it in a session variable.
    /// <param name="request">The HttpServletRequest object that contains the current http request.</param>
    /// <param name="sessionKey">The session variable name to store the image.</param>
    /// <param name="imageFormat">The format of the output file.</param>
    /// <returns>The query string identifying the stored image.</returns>
    public String makeSession(HttpServletRequest request, String sessionKey, int imageFormat)
    {
        // Create or obtain the session
        HttpSession sess = request.getSession(true);

        // Call makeChart to obtain the image
        sess.setAttribute(sessionKey, makeChart2(imageFormat));

        // Construct the URL for displaying the image.
        String url = "img=" + sessionKey + "&id=" + sess.getId() + "_" + Chart.getUniqueId();
        // Formats 5 and 6 are SVG, so the query string says so for the code that serves the image.
        if ((imageFormat == 5) || (imageFormat == 6))
            url = url + "&stype=.svg";
        return url;
    }

    public String makeSession(PageContext pageContext, String sessionKey)
    {
        return makeSession(pageContext, sessionKey, 0);
    }

    public String makeSession(PageContext pageContext, String sessionKey, int imageFormat)
    {
        return makeSession((HttpServletRequest)pageContext.getRequest(), sessionKey, imageFormat);
    }

    public String makeSession(HttpServletRequest request, String sessionKey)
    {
        return makeSession(request, sessionKey, 0);
    }

    public String makeTmpFile(String directory, int imageFormat, int timeOut)
    {
        String prefix = "chart";

        // The temp directory
        File d = new File(directory);

        // Remove old chart files that have expired
        if (timeOut > 0)
        {
            try
            {
                // Get a list of existing temp files that starts with the chart prefix
                long now = new Date().getTime();
                // listFiles returns null for a missing directory; the outer catch then skips
                // cleanup.
                File[] fileEntries = d.listFiles();
                for (int i = 0; i < fileEntries.length; ++i)
                {
                    try
                    {
                        File entry = fileEntries[i];
                        // Deletes only files starting with the chart prefix that are older than
                        // timeOut seconds. Failures on single files are ignored so cleanup does
                        // not stop chart output.
                        if ((entry.getName().startsWith(prefix)) && ((now - entry.lastModified()) > (timeOut * 1000L)))
                            entry.delete();
                    }
                    catch (Throwable ex)
                    {
                    }
                }
            }
            catch (Throwable ex)
            {
            }
        }

        // Generate a unique tmp file name
        String filename = prefix + startTime + "" + Chart.getUniqueId();
        if (imageFormat == 1)
            filename = filename + ".gif";
        else if (imageFormat == 2)
            filename = filename + ".jpg";
        else if (imageFormat == 4)
            filename = filename + ".bmp";
        else if (imageFormat == 3)
            filename = filename + ".wbmp";
        else if (imageFormat == 5)
            filename = filename + ".svg";
        else if (imageFormat == 6)
            filename = filename + ".svgz";
        else
            filename = filename + ".png";

        //
        // Generate the chart
        //
        if (makeChart(new File(d, filename).getAbsolutePath()))
            return filename;
        else
            return "";
    }

    public String makeTmpFile(String directory, int imageFormat)
    {
        return makeTmpFile(directory, imageFormat, 600);
    }

    public String makeTmpFile(String directory)
    {
        return makeTmpFile(directory, 0, 600);
    }

    /// Create a java.awt.Image object for the drawn chart for further processing by the Java
    /// Image API.
    /// <returns>The java.awt.Image object for the drawn chart.</returns>
    public Image makeImage()
    {
        return makeChart3().outImage();
    }

    /// <summary>
    /// Get the metrics information for the current chart image.
    ///
    /// </summary>
    /// <returns>A HTTP query string representing the metrics information.</returns>
    public String getChartMetrics()
    {
        StringBuffer b = new StringBuffer(1024);
        DrawArea d = getDrawArea();
        b.append("w=").append(d.getWidth());
        b.append("&h=").append(d.getHeight());

        // Property ids 516 and 520 give the left and top edges, and 518 and 514 give the right and
        // bottom. Width and height here are right - left and bottom - top, which is one less than
        // the pixel count.
        int x = (int)getProperty(516);
        int y = (int)getProperty(520);

        b.append("&vl=").append(x);
        b.append("&vt=").append(y);
        b.append("&vw=").append((int)getProperty(518) - x);
        b.append("&vh=").append((int)getProperty(514) - y);

        return b.toString();
    }

    /// Get the HTML image map corresponding to the clickable objects of the chart.
    /// <param name="url">The URL used for the clickable elements.</param>
    /// <param name="queryFormat">Format for the query string for clickable elements.</param>
    /// <param name="extraAttr">Extra attributes to add to the HTML area elements when the HTML image
    /// map is created.</param>
    /// <param name="offsetX">The amount to shift the clickable elements horizontally relative to the
    /// HTML image map origin.</param>
    /// <param name="offsetY">The amount to shift the clickable elements vertically relative to the
    /// HTML image map origin.</param>
    /// <returns>The HTML image map code for embedding into an HTML document.</returns>
    abstract String onGetHTMLImageMap(String url, String queryFormat, String extraAttr, int offsetX,
        int offsetY);

    public String getHTMLImageMap(String url, String queryFormat, String extraAttr, int offsetX,
        int offsetY)
    {
        // In case the chart has a drop shadow, the drop shadow depth should also be added to the
        // offsets
        int dx = Math.max(0, shadowBlur - shadowOffsetX);
        int dy = Math.max(0, shadowBlur - shadowOffsetY);
        return onGetHTMLImageMap(url, queryFormat, extraAttr, offsetX + dx, offsetY + dy);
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

    void onJSONize(JSONBuilder b)
    {
    }

    //
    // Internal method
    //
    public String getJsChartModel(String deviceType)
    {
        JSONBuilder b = new JSONBuilder();
        onJSONize(b);
        return b.toString();
    }
    public String getJsChartModel()
    {
        return getJsChartModel(null);
    }

    //
    // Internal method
    //
    abstract void onLayoutLegend();

    //
    // Internal method
    //
    abstract void onLayoutChart();

    //
    // Internal method
    //
    abstract void onPaint();

    //
    // Internal method
    //
    double[] filterData(double[] data)
    {
        return data;
    }

    //
    // Internal method
    //
    String[] filterData(String[] data)
    {
        return data;
    }

    //
    // Internal method
    //
    DrawObj addDrawObj(DrawObj obj)
    {
        extraObjs.add(obj);
        return obj;
    }

    //
    // Internal method
    //
    void drawExtraObjs(int z)
    {
        // Resumes from the last drawn position and stops at the first object above z, leaving
        // extraObjMark on that object for the next call. This relies on extraObjs having been
        // sorted in paint.
        for (extraObjMark = Math.max(0, extraObjMark); extraObjMark < extraObjs.size();
            ++extraObjMark)
        {
            DrawObj obj = (DrawObj)extraObjs.elementAt(extraObjMark);
            // The break keeps objects above z for a later pass, so the 4095 pass leaves objects at
            // 4096 and above for the final pass.
            if (obj.z > z)
                break;
            else
                obj.paint(drawarea);
        }
    }


    /**
     * Paints once: the first call sorts the extra objects, lays out, draws objects below the chart
     * (z up to 4095), the chart itself, the legend, objects above, then the frame, corner clipping
     * and drop shadow. extraObjMark stays at or above 0 afterwards, so a later call only draws
     * extra objects added since, and frame, clipping and shadow are not applied again.
     */
    private void paint()
    {
        // extraObjMark starts at -1 and drawExtraObjs raises it to at least 0, so this branch runs
        // only on the first paint.
        if (extraObjMark < 0)
        {
            // Sort the extra objs
            Collections.sort(extraObjs);

            // Do the layout
            layout();

            // Draw objects at z < 4096 that are below the chart
            drawExtraObjs(4095);

            //
            // Draw the plot area and plot data
            //
            onPaint();

            // Draw the legend box
            if (null != legendBox)
                legendBox.paint(drawarea);

            // Draw extra objects at top
            drawExtraObjs(Integer.MAX_VALUE);

            // Radii are clamped on copies so the stored settings stay as the caller set them.
            int r1 = roundedRectR1;
            int r2 = roundedRectR2;
            int r3 = roundedRectR3;
            int r4 = roundedRectR4;

            //
            // This is an attempt to handle corner radius that are too big for the chart size.
            //

            int w = drawarea.getWidth();
            int h = drawarea.getHeight();

            // A corner may take the full width or height only when its neighbour on that side is
            // not rounded; otherwise each gets half. With w = 200, h = 100 and all radii 80, r1 is
            // limited to min(50, 100) = 50. Each line uses the already clamped values of the
            // corners before it, so the order r1, r2, r3, r4 matters.
            r1 = ase.bound(0, r1, Math.min((r4 > 0) ? h / 2 : h, (r2 > 0) ? w / 2 : w));
            r2 = ase.bound(0, r2, Math.min((r3 > 0) ? h / 2 : h, (r1 > 0) ? w / 2 : w));
            r3 = ase.bound(0, r3, Math.min((r2 > 0) ? h / 2 : h, (r4 > 0) ? w / 2 : w));
            r4 = ase.bound(0, r4, Math.min((r1 > 0) ? h / 2 : h, (r3 > 0) ? w / 2 : w));

            // Draw the frame surround the chart
            drawarea.roundedRect(0, 0, w - 1, h - 1, r1, r2, r3, r4, ((edgeColor == -1) ? -16777216 : edgeColor), -16777216, raisedEffect);

            // Trim off the part outside the rounded corners
            drawarea.clipRoundedCorners(r1, r2, r3, r4, (shadowColor == -16777216) ? clipBgColor : -16777216);

            // Draw the drop shadow behind the chart
            if (shadowColor != -16777216)
                drawarea.addDropShadow(shadowColor, shadowOffsetX, shadowOffsetY, shadowBlur, clipBgColor);
        }
        else
            // Already painted, just need to draw the extra objs
            drawExtraObjs(Integer.MAX_VALUE);
    }


    /**
     * Draws the background at most once. Later changes to size or background go through
     * drawBackground2 directly.
     */
    private void drawBackground()
    {
        if (hasDrawnBackground)
            return;
        drawBackground2();
        hasDrawnBackground = true;
    }


    /**
     * Redraws the surface at the current size and background, then puts the wallpaper on it.
     * Callers decide when this runs; the flag is only read here.
     */
    private void drawBackground2()
    {
        // On a redraw, the background color is reset to the palette background slot before
        // resizing.
        if (hasDrawnBackground)
        {
            drawarea.setBgColor(-65536);
        }

        drawarea.setSize(width, height, -65536);

        //
        // Draw the wallpaper.
        //
        if ((bgImage != null) && (bgImage.length() > 0))
        {
            DrawArea d2 = drawarea.subDrawArea(1, 1);
            if (d2.load(bgImage))
            {
                // Alignments 1 to 9 place a single image at that anchor; any other value, such as
                // the -1 set by setWallpaper, tiles the image across the chart.
                if (ase.isBound(1, bgImageAlignment, 9))
                    drawarea.merge(d2, DrawArea.alignX(width, bgImageAlignment),
                        DrawArea.alignY(height, bgImageAlignment), bgImageAlignment, 0);
                else
                    drawarea.tile(d2, 0);
            }
        }
    }
}
