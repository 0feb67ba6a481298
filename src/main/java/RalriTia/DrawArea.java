package RalriTia;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.URL;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;

/// <summary>
/// A DrawArea is the drawing surface of a chart: a pixel buffer with colours, shapes, clipping
/// and image output.
/// </summary>
public class DrawArea
{
    // The pixel buffer, row by row, colours as 0xTTRRGGBB (top byte = transparency)
    int[] pixels;
    int width;
    int height;

    // The vector log, when vector output is enabled
    DrawSVG svgLog;

    public DrawArea()
    {
    }

    /// Returns the offset of an object of the given size aligned at a reference point.
    static int alignX(int w, int align)
    {
        switch (align)
        {
            case 2: case 5: case 8:
                return w / 2;
            case 3: case 6: case 9: case 11: case 13:
                return w;
            default:
                return 0;
        }
    }

    /// Returns the offset of an object of the given size aligned at a reference point.
    static int alignY(int h, int align)
    {
        switch (align)
        {
            case 4: case 5: case 6:
                return h / 2;
            case 1: case 2: case 3: case 12: case 13:
                return h;
            default:
                return 0;
        }
    }

    void setSize(int width, int height, int bgColor)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    void setBgColor(int bgColor)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    public int getWidth()
    {
        throw new UnsupportedOperationException("[draw]");
    }

    public int getHeight()
    {
        throw new UnsupportedOperationException("[draw]");
    }

    void resize(int newWidth, int newHeight)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    void recycle(DrawArea d)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    void pixel(int x, int y, int c)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    void pixel(int x, int y, int c, double fraction)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    void hline(int x1, int x2, int y, int c)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    void vline(int y1, int y2, int x, int c)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    public void line(int x1, int y1, int x2, int y2, int c)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    public void line(int x1, int y1, int x2, int y2, int c, int lineWidth)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    public void line(double x1, double y1, double x2, double y2, int c, int lineWidth)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    void initLineTo()
    {
        throw new UnsupportedOperationException("[draw]");
    }

    void lineTo(double x1, double y1, double x2, double y2, int c, int lineWidth)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    public void rect(int x1, int y1, int x2, int y2, int edgeColor, int fillColor)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    public void rect(int x1, int y1, int x2, int y2, int edgeColor, int fillColor, int raisedEffect)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    void roundedRect(int x1, int y1, int x2, int y2, int r1, int r2, int r3, int r4, int edgeColor, int fillColor, int raisedEffect)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    public void polygon(int[] x, int[] y, int edgeColor, int fillColor)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    public void polygon(double[] x, double[] y, int edgeColor, int fillColor)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    void exactPolygon(double[] x, double[] y, int fillColor)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    void polygonEx(int[] polygon, double x, double y, double angle, double scaleX, double scaleY, int edgeColor, int fillColor)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    public void circle(int cx, int cy, int rx, int ry, int edgeColor, int fillColor)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    public void ring(int cx, int cy, int innerRx, int innerRy, int outerRx, int outerRy, int edgeColor, int fillColor)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    void ringEx(int cx, int cy, int rx, int ry, int innerRx, int innerRy, int outerEdgeColor, int innerEdgeColor, int edgeWidth, int fillColor, boolean antiAlias)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    public void surface(int x1, int y1, int x2, int y2, int depthX, int depthY, int edgeColor, int fillColor)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    void surfaceEx(int x1, int y1, int x2, int y2, int depthX, int depthY, int edgeColor, int fillColor, boolean antiAlias)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    void vFill(boolean swapXY, LineObj line1, LineObj line2, int color12, int color21, int gapColor12, int gapColor21, int left, int top, int width, int height)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    void gouraudShading(double x0, double y0, double b0, double x1, double y1, double b1, double x2, double y2, double b2, int fillColor)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    public void tile(DrawArea d, int transparency)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    public void merge(DrawArea d, int x, int y, int align, int transparency)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    void merge(int[] p, int pw, int x, int y)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    DrawArea subDrawArea(int width, int height)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    public void mergeParent(int x, int y, double angle)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    int getSubPixel(double x, double y, int w, int h, int transparency)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    public void setClipRect(int left, int top, int right, int bottom)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    int[] getClipRect()
    {
        throw new UnsupportedOperationException("[draw]");
    }

    void clipRoundedCorners(int r1, int r2, int r3, int r4, int bgColor)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    void addDropShadow(int color, int offsetX, int offsetY, int blurRadius, int bgColor)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    public void setAntiAlias(boolean shapeAntiAlias, int textAntiAlias)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    void commitAllSuperPixels()
    {
        throw new UnsupportedOperationException("[draw]");
    }

    void clearTypePixel(int x, int y, int c, int intensity)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    void initDynamicLayer()
    {
        throw new UnsupportedOperationException("[draw]");
    }

    void removeDynamicLayer()
    {
        throw new UnsupportedOperationException("[draw]");
    }

    boolean isDynamic(int c)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    void setColorTable(int color, int index)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    void setColorTable(int[] colors, int index)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    public int getARGBColor(int c)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    public int getARGBColor(int c, int x, int y)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    public int adjustBrightness(int c, double brightness)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    int halfColor(int c)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    int gradientColor(int x1, int y1, int x2, int y2, int startColor, int endColor)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    int gradientColor(int[] colors, double angle, double scale, int startX, int startY)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    int linearGradientColor(int x1, int y1, int x2, int y2, int startColor, int endColor)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    int linearGradientColor(int x1, int y1, int x2, int y2, int startColor, int endColor, boolean periodic)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    int linearGradientColor(int x1, int y1, int x2, int y2, int[] colors, boolean periodic)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    int radialGradientColor(int cx, int cy, int rx, int ry, int startColor, int endColor, boolean periodic)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    int radialGradientColor(int cx, int cy, int rx, int ry, int[] colors, boolean periodic)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    int linearLightingColor(int[] diffuseLighting, int[] specularLighting, int c, int x1, int y1, int x2, int y2)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    int radialLightingColor(int[] diffuseLighting, int[] specularLighting, int c, int cx, int cy, int rx, int ry)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    int lightingColorR(int[] diffuseLighting, int[] specularLighting, int c, double angle, double scale, double offset)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    int brushedTextureColor(int c, int strength)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    int patternColor(int[] colors, int width, int startX, int startY)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    int patternColor(String filename, int startX, int startY)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    int dashLineColor(int color, int dashPattern)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    int dynamicColor(ColorBrush brush)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    void freeColor(int c)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    int registerShape(Shape s)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    Shape getRegisteredShape(int shapeNo)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    void clone(DrawArea d, int x, int y, int align, int newWidth, int newHeight)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    void clone(DrawArea d, int x, int y, int align)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    void setTransparentColor(int c)
    {
        throw new UnsupportedOperationException("[draw]");
    }

    void enableVectorOutput()
    {
        throw new UnsupportedOperationException("[svg]");
    }

    byte[] outSVG2()
    {
        throw new UnsupportedOperationException("[svg]");
    }

    byte[] outSVG2(String options)
    {
        throw new UnsupportedOperationException("[svg]");
    }

    void setFontTable(int index, String fileName)
    {
        throw new UnsupportedOperationException("[text]");
    }

    void setDefaultFonts(String normalFont, String boldFont, String italicFont, String boldItalicFont)
    {
        throw new UnsupportedOperationException("[text]");
    }

    String resolveFont(String font)
    {
        throw new UnsupportedOperationException("[text]");
    }

    public boolean out(String filename)
    {
        throw new UnsupportedOperationException("[output]");
    }

    public byte[] outPNG()
    {
        throw new UnsupportedOperationException("[output]");
    }

    public byte[] outGIF()
    {
        throw new UnsupportedOperationException("[output]");
    }

    public byte[] outJPG()
    {
        throw new UnsupportedOperationException("[output]");
    }

    public byte[] outBMP()
    {
        throw new UnsupportedOperationException("[output]");
    }

    public byte[] outWMP()
    {
        throw new UnsupportedOperationException("[output]");
    }

    public Image outImage()
    {
        throw new UnsupportedOperationException("[output]");
    }

    public Image outImage(BufferedImage img)
    {
        throw new UnsupportedOperationException("[output]");
    }

    public boolean load(String filename)
    {
        throw new UnsupportedOperationException("[output]");
    }

    InputStream loadResource(String filename)
    {
        throw new UnsupportedOperationException("[output]");
    }

    void setSearchPath(String path)
    {
        throw new UnsupportedOperationException("[output]");
    }

    void setSearchPath(URL url)
    {
        throw new UnsupportedOperationException("[output]");
    }

    void setSearchPath(ClassLoader cl, String dir)
    {
        throw new UnsupportedOperationException("[output]");
    }

    void setSearchPath(ServletContext context, ServletRequest request, String dir)
    {
        throw new UnsupportedOperationException("[output]");
    }

    DrawArea getDrawAreaCache(String key)
    {
        throw new UnsupportedOperationException("[output]");
    }

    void putDrawAreaCache(String key, DrawArea d)
    {
        throw new UnsupportedOperationException("[output]");
    }

    static void setLicenseCode(String code, StringBuffer buffer)
    {
        throw new UnsupportedOperationException("[output]");
    }

    static boolean isLicensed()
    {
        throw new UnsupportedOperationException("[output]");
    }

    static String getBootLog()
    {
        throw new UnsupportedOperationException("[output]");
    }

    static void putBootLog(String msg)
    {
        throw new UnsupportedOperationException("[output]");
    }
}
