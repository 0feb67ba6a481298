package RalriTia;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.GZIPOutputStream;
import javax.imageio.ImageIO;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

/// <summary>
/// A DrawArea is the drawing surface of a chart: a pixel buffer with colours, shapes, clipping
/// and image output. Colours are 0xTTRRGGBB with the top byte as transparency (0x00 opaque, 0xff
/// transparent). 0xffff0000 + n are palette colours, 0xfffe0000 + n are dynamic colours (gradients,
/// lighting, patterns, dashes, brushes) that this class resolves pixel by pixel, and 0xff8xxxxx are
/// the metal colours of Chart.metalColor.
/// </summary>
public class DrawArea
{
    // The pixel buffer, row by row, colours as 0xTTRRGGBB (top byte = transparency)
    int[] pixels = new int[0];
    /**
     * After setSize, resize, load and addDropShadow, pixels.length is width * height. recycle may
     * leave a longer array while width * height is 0.
     */
    int width;
    int height;

    // The vector log, when vector output is enabled
    DrawSVG svgLog;

    //
    // Colours, shapes and resources, shared by a DrawArea and its sub areas
    //
    private static class SharedState
    {
        /**
         * palette[n] is the colour of 0xffff0000 + n. brushes[n] is the brush of 0xfffe0000 + n;
         * it is null once freed, with n then in freeIds. Sub areas, pattern loaders and scaled
         * copies point at the same SharedState, so ids made by one work in all.
         */
        int[] palette = new int[0];
        Vector brushes = new Vector();
        Vector freeIds = new Vector();
        Hashtable metalColors = new Hashtable();
        Vector shapes = new Vector();
        Hashtable cache = new Hashtable();
        Vector searchPath = new Vector();
        String[] fontTable = {"arial.ttf", "arialbd.ttf", "ariali.ttf", "arialbi.ttf"};
        boolean shapeAntiAlias = true;
        int textAntiAlias = 2;
    }

    private SharedState st = new SharedState();

    // The background colour
    private int bgColor = 0xffffff;

    // The clip rectangle, inclusive
    private int clipLeft;
    private int clipTop;
    /**
     * Right and bottom start below left and top, so before setSize the clip is empty and nothing
     * is drawn.
     */
    private int clipRight = -1;
    private int clipBottom = -1;

    // The colour made transparent on output, or -1 for none
    private int transparentColor = -1;

    // The bounding box of the shape being drawn, for colours relative to the shape
    private double boxX1;
    private double boxY1;
    private double boxX2;
    private double boxY2;

    // The pixels saved by initDynamicLayer
    private int[] dynamicLayerBase;

    // The polyline being built by lineTo
    private Path2D.Double lineToPath;
    private double lineToX;
    private double lineToY;
    private int lineToColor;
    private int lineToWidth;

    // The coverage mask used to rasterise shapes with java.awt
    private BufferedImage maskImage;
    private int[] mask;
    private int maskWidth;
    private Graphics2D maskGraphics;

    // The brushes of the vector log, by colour id, as last logged
    private Hashtable svgBrushes = new Hashtable();

    // The start-up log
    private static StringBuffer bootLog = new StringBuffer();

    public DrawArea()
    {
    }

    //
    // Alignment
    //

    /// Returns the offset of an object of the given width aligned at a reference point.
    static int alignX(int w, int align)
    {
        // 2, 5 and 8 centre the object on x; 3, 6, 9, 11 and 13 end it at x. Other codes,
        // including 7 as used by tile, start it at x. For w = 7 and align 5 the offset is 3.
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

    /// Returns the offset of an object of the given height aligned at a reference point.
    static int alignY(int h, int align)
    {
        // 4, 5 and 6 centre the object on y; 1, 2, 3, 12 and 13 end it at y. Other codes start it
        // at y.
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

    //
    // Size and background
    //

    /// Sets the image size and fills it with the background colour.
    void setSize(int width, int height, int bgColor)
    {
        // A pending polyline is drawn first, on the old buffer with the old clip.
        flushLineTo();
        this.width = Math.max(0, width);
        this.height = Math.max(0, height);
        this.bgColor = bgColor;
        // The array is reused when the pixel count is unchanged, for example 300 x 200 after 200 x
        // 300.
        if (pixels.length != this.width * this.height)
            pixels = new int[this.width * this.height];
        clipLeft = 0;
        clipTop = 0;
        clipRight = this.width - 1;
        clipBottom = this.height - 1;
        // A saved dynamic layer no longer matches the new image.
        dynamicLayerBase = null;
        fillAll(bgColor);
        if (svgLog != null)
        {
            // A dynamic background's brush is passed to the log before the log uses it.
            logColor(bgColor);
            svgLog.setSize(this.width, this.height, bgColor);
        }
    }

    /// Sets the background colour and fills the image with it.
    void setBgColor(int bgColor)
    {
        flushLineTo();
        this.bgColor = bgColor;
        fillAll(bgColor);
        if (svgLog != null)
        {
            logColor(bgColor);
            svgLog.setBgColor(bgColor);
        }
    }

    // Sets every pixel to a colour, without blending
    private void fillAll(int c)
    {
        // norm writes fully transparent as 0xff000000, so no pixel is read back as a palette or
        // dynamic id.
        c = getARGBColor(c);
        if (!isDynamicId(c))
            Arrays.fill(pixels, 0, width * height, norm(c));
        else
        {
            // The box spans the whole image, so lighting across the shape treats the image as the
            // shape.
            setBox(0, 0, width - 1, height - 1);
            for (int y = 0; y < height; ++y)
                for (int x = 0; x < width; ++x)
                    pixels[y * width + x] = norm(evalColor(c, x, y));
        }
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    /// Scales the image to a new size.
    void resize(int newWidth, int newHeight)
    {
        flushLineTo();
        newWidth = Math.max(0, newWidth);
        newHeight = Math.max(0, newHeight);
        if ((newWidth == width) && (newHeight == height))
            return;
        int[] p = new int[newWidth * newHeight];
        // Scaling needs both sizes to be non-zero. Otherwise the new image is fully transparent.
        if ((width > 0) && (height > 0) && (newWidth > 0) && (newHeight > 0))
            scale(pixels, width, height, p, newWidth, newHeight);
        else
            Arrays.fill(p, 0xff000000);
        pixels = p;
        width = newWidth;
        height = newHeight;
        clipLeft = 0;
        clipTop = 0;
        clipRight = width - 1;
        clipBottom = height - 1;
        if (svgLog != null)
            svgLog.resize(newWidth, newHeight);
    }

    // Scales a pixel map: each new pixel is the average of the area of old pixels it covers,
    // weighted by opacity
    private static void scale(int[] src, int w, int h, int[] dst, int w2, int h2)
    {
        // Scaling 300 pixels to 200 gives sx = 1.5. New pixel 1 covers old x 1.5 to 3.0: half of
        // old pixel 1 and all of old pixel 2.
        double sx = (double)w / w2;
        double sy = (double)h / h2;
        for (int y = 0; y < h2; ++y)
        {
            double fy0 = y * sy;
            double fy1 = fy0 + sy;
            for (int x = 0; x < w2; ++x)
            {
                double fx0 = x * sx;
                double fx1 = fx0 + sx;
                double a = 0, r = 0, g = 0, b = 0, total = 0;
                for (int yy = (int)fy0; (yy < fy1) && (yy < h); ++yy)
                {
                    double wy = Math.min(fy1, yy + 1) - Math.max(fy0, yy);
                    for (int xx = (int)fx0; (xx < fx1) && (xx < w); ++xx)
                    {
                        double f = wy * (Math.min(fx1, xx + 1) - Math.max(fx0, xx));
                        if (f <= 0)
                            continue;
                        int c = src[yy * w + xx];
                        // Channels are weighted by opacity, so the colour held in transparent
                        // pixels does not count.
                        double pa = (255 - (c >>> 24)) * f;
                        total += f;
                        a += pa;
                        r += ((c >> 16) & 0xff) * pa;
                        g += ((c >> 8) & 0xff) * pa;
                        b += (c & 0xff) * pa;
                    }
                }
                // ia is the average opacity over the area, and a fully transparent result is
                // 0xff000000. Whenever ia > 0, a > 0 too, so the divisions have a non-zero
                // divisor.
                int ia = (total > 0) ? (int)Math.round(a / total) : 0;
                dst[y * w2 + x] = (ia <= 0) ? 0xff000000 : (((255 - ia) << 24) | ((int)Math.round(r / a) << 16) |
                    ((int)Math.round(g / a) << 8) | (int)Math.round(b / a));
            }
        }
    }

    /// Reuses the pixel buffer of an old DrawArea.
    void recycle(DrawArea d)
    {
        // The buffer is taken over only while this DrawArea has none of its own yet
        if ((d != null) && (d != this) && (width * height == 0) && (d.pixels.length > 0))
        {
            pixels = d.pixels;
            // The old DrawArea is left empty, so the two never hold the same buffer.
            d.pixels = new int[0];
            d.width = 0;
            d.height = 0;
        }
    }

    //
    // Colours
    //

    // Whether a resolved colour is a dynamic colour id
    private static boolean isDynamicId(int c)
    {
        return (c & 0xffff0000) == 0xfffe0000;
    }

    // Whether a colour is transparent after resolving the palette
    private boolean isTransparent(int c)
    {
        c = getARGBColor(c);
        // A dynamic colour counts as visible, even if every pixel it gives is transparent.
        return !isDynamicId(c) && ((c & 0xff000000) == 0xff000000);
    }

    /// Sets a colour of the palette. The index may be a palette colour or a plain index.
    void setColorTable(int color, int index)
    {
        setColorTable(new int[] {color}, index);
    }

    /// Sets colours of the palette starting from an index.
    void setColorTable(int[] colors, int index)
    {
        if (colors == null)
            return;
        // The mask lets a palette colour 0xffff0000 + n be passed as its index n.
        index &= 0xffff;
        int[] p = st.palette;
        if (index + colors.length > p.length)
        {
            // New entries between the old end and index are transparent.
            int[] p2 = new int[index + colors.length];
            Arrays.fill(p2, 0xff000000);
            System.arraycopy(p, 0, p2, 0, p.length);
            st.palette = p = p2;
        }
        for (int i = 0; i < colors.length; ++i)
        {
            int c = colors[i];
            // Metal colours become dynamic colours when they are set
            if ((c & 0xfff00000) == 0xff800000)
                c = getMetalColor(c);
            p[index + i] = c;
        }
    }

    /// Returns the colour a palette colour stands for. Plain colours and dynamic colour ids are
    /// returned as they are; metal colours become dynamic colours.
    public int getARGBColor(int c)
    {
        // A palette entry may itself be a palette colour. The 16 steps bound the chain, so an
        // entry that points at itself ends as transparent.
        for (int depth = 0; depth < 16; ++depth)
        {
            if ((c & 0xffff0000) == 0xffff0000)
            {
                int index = c & 0xffff;
                int[] p = st.palette;
                // Index 0xffff is always transparent, whatever the palette holds.
                if (index == 0xffff)
                    return 0xff000000;
                // With 12 entries, index 13 is read as 8 + 5 % 4 = 9. With 8 entries or fewer, an
                // index past the end is transparent.
                if (index >= p.length)
                {
                    // Data colours repeat when the index goes beyond the palette
                    if ((index >= 8) && (p.length > 8))
                        index = 8 + (index - 8) % (p.length - 8);
                    else
                        return 0xff000000;
                }
                c = p[index];
            }
            else if ((c & 0xfff00000) == 0xff800000)
                return getMetalColor(c);
            else
                return c;
        }
        return 0xff000000;
    }

    /// Returns the plain colour at a pixel, resolving palette and dynamic colours.
    public int getARGBColor(int c, int x, int y)
    {
        return evalColor(c, x, y);
    }

    // The plain colour of a colour at a pixel
    private int evalColor(int c, int x, int y)
    {
        // A brush may give a palette or dynamic colour itself, so resolving repeats. The 16 steps
        // bound brushes that refer to each other.
        for (int depth = 0; depth < 16; ++depth)
        {
            c = getARGBColor(c);
            if (!isDynamicId(c))
                return c;
            // A freed or unknown id draws transparent.
            Brush b = getBrush(c);
            if (b == null)
                return 0xff000000;
            c = b.colorAt(this, x, y);
        }
        return 0xff000000;
    }

    // The metal colour as a dynamic colour, made once per code
    private int getMetalColor(int c)
    {
        Integer key = new Integer(c);
        Integer ret = (Integer)st.metalColors.get(key);
        if (ret == null)
        {
            // Reserve the entry first, as the palette lookups inside may come back here
            st.metalColors.put(key, new Integer(0xff000000));
            ret = new Integer(Chart.makeMetalColor(this, c));
            st.metalColors.put(key, ret);
        }
        return ret.intValue();
    }

    /// Adjusts the brightness of a colour: above 1 brightens towards white, below 1 darkens.
    public int adjustBrightness(int c, double brightness)
    {
        c = getARGBColor(c);
        if (brightness == 1)
            return c;
        // A dynamic colour cannot be changed here, so a new brush applies the factor per pixel.
        // Each call registers a brush that stays until freeColor.
        if (isDynamicId(c))
            return addBrush(new ColorOverBrush(ColorOverBrush.Brightness, c, brightness));
        return brightness(c, brightness);
    }

    // Adjusts the brightness of a plain colour
    static int brightness(int c, double b)
    {
        if (b == 1)
            return c;
        int r = (c >> 16) & 0xff;
        int g = (c >> 8) & 0xff;
        int bl = c & 0xff;
        if (b < 1)
        {
            // When darkening, a channel of 200 at b = 0.5 becomes 100. The transparency byte is
            // kept.
            b = Math.max(0, b);
            r = (int)(r * b + 0.5);
            g = (int)(g * b + 0.5);
            bl = (int)(bl * b + 0.5);
        }
        else
        {
            // When brightening, the distance to white is divided: a channel of 55 at b = 2 becomes
            // 255 - 100 = 155.
            r = 255 - (int)((255 - r) / b + 0.5);
            g = 255 - (int)((255 - g) / b + 0.5);
            bl = 255 - (int)((255 - bl) / b + 0.5);
        }
        return (c & 0xff000000) | (r << 16) | (g << 8) | bl;
    }

    /// The colour at half brightness.
    int halfColor(int c)
    {
        return adjustBrightness(c, 0.5);
    }

    /// Whether a colour is not a fixed colour: a dynamic colour, which changes from pixel to pixel,
    /// or a palette colour, which may change between paints (DataSymbol redraws such symbols).
    boolean isDynamic(int c)
    {
        return ((c & 0xffff0000) == 0xffff0000) || isDynamicId(getARGBColor(c));
    }

    /// Releases a dynamic colour that is no longer used.
    void freeColor(int c)
    {
        if (!isDynamicId(c))
            return;
        int n = c & 0xffff;
        // Freeing twice, or freeing an id never given out, does nothing, so an index never enters
        // freeIds twice.
        if ((n < st.brushes.size()) && (st.brushes.get(n) != null))
        {
            st.brushes.set(n, null);
            st.freeIds.add(new Integer(n));
        }
    }

    // Registers a brush as a dynamic colour
    private int addBrush(Brush b)
    {
        int n;
        // Freed ids are reused before the list grows. With 0xfff0 brushes live and none free, the
        // colour given back is transparent.
        if (st.freeIds.size() > 0)
        {
            n = ((Integer)st.freeIds.remove(st.freeIds.size() - 1)).intValue();
            st.brushes.set(n, b);
        }
        else if (st.brushes.size() < 0xfff0)
        {
            n = st.brushes.size();
            st.brushes.add(b);
        }
        else
            return 0xff000000;
        return 0xfffe0000 | n;
    }

    // The brush of a dynamic colour id
    private Brush getBrush(int c)
    {
        int n = c & 0xffff;
        return (n < st.brushes.size()) ? (Brush)st.brushes.get(n) : null;
    }

    // The dash pattern of a colour, or 0
    private int getDashPattern(int c)
    {
        c = getARGBColor(c);
        if (!isDynamicId(c))
            return 0;
        Brush b = getBrush(c);
        // A pattern is found only when the dash brush is the colour itself. A dash colour wrapped
        // in another brush draws solid.
        return ((b instanceof ColorOverBrush) && (((ColorOverBrush)b).kind == ColorOverBrush.Dash)) ?
            (int)((ColorOverBrush)b).param : 0;
    }

    /// A linear gradient from (x1, y1) to (x2, y2).
    int gradientColor(int x1, int y1, int x2, int y2, int startColor, int endColor)
    {
        // Positions 0 and 256 are the ends of the scale, so startColor sits at (x1, y1) and
        // endColor at (x2, y2).
        return linearGradientColor(x1, y1, x2, y2, new int[] {0, startColor, 256, endColor}, false);
    }

    /// A repeating gradient of a colour scale along an angle, 256 pixels per cycle at scale 1,
    /// starting at (startX, startY).
    int gradientColor(int[] colors, double angle, double scale, int startX, int startY)
    {
        // The cycle ends 255 * scale pixels from the start. Angle 0 runs down the image, and 90
        // runs towards the left.
        double rad = -Math.toRadians(angle);
        return addBrush(new GradientBrush(false, startX, startY, startX + scale * 255 * Math.sin(rad),
            startY + scale * 255 * Math.cos(rad), colors, true));
    }

    int linearGradientColor(int x1, int y1, int x2, int y2, int startColor, int endColor)
    {
        return linearGradientColor(x1, y1, x2, y2, startColor, endColor, false);
    }

    int linearGradientColor(int x1, int y1, int x2, int y2, int startColor, int endColor, boolean periodic)
    {
        return linearGradientColor(x1, y1, x2, y2, new int[] {0, startColor, 256, endColor}, periodic);
    }

    /// A linear gradient of a colour scale (positions 0 to 256 and colours) from (x1, y1) to
    /// (x2, y2).
    int linearGradientColor(int x1, int y1, int x2, int y2, int[] colors, boolean periodic)
    {
        return addBrush(new GradientBrush(false, x1, y1, x2, y2, colors, periodic));
    }

    int radialGradientColor(int cx, int cy, int rx, int ry, int startColor, int endColor, boolean periodic)
    {
        return radialGradientColor(cx, cy, rx, ry, new int[] {0, startColor, 256, endColor}, periodic);
    }

    /// A radial gradient of a colour scale from the centre to the ellipse of radii rx, ry.
    int radialGradientColor(int cx, int cy, int rx, int ry, int[] colors, boolean periodic)
    {
        return addBrush(new GradientBrush(true, cx, cy, rx, ry, colors, periodic));
    }

    /// A colour lit along a line: the brightness table (positions 0 to 256, brightness x 1024)
    /// runs from (x1, y1) to (x2, y2). The lighting colours take a palette colour as the palette
    /// holds it now (DataSymbol points the palette at the lit colour itself afterwards).
    int linearLightingColor(int[] diffuseLighting, int[] specularLighting, int c, int x1, int y1, int x2, int y2)
    {
        return addBrush(new LightingBrush(0, diffuseLighting, specularLighting, getARGBColor(c), x1, y1, x2, y2));
    }

    /// A colour lit from the centre to the ellipse of radii rx, ry.
    int radialLightingColor(int[] diffuseLighting, int[] specularLighting, int c, int cx, int cy, int rx, int ry)
    {
        return addBrush(new LightingBrush(1, diffuseLighting, specularLighting, getARGBColor(c), cx, cy, rx, ry));
    }

    /// A colour lit across the shape it fills, along an angle (0 = downwards, 90 = to the right).
    int lightingColorR(int[] diffuseLighting, int[] specularLighting, int c, double angle, double scale,
        double offset)
    {
        return addBrush(new LightingBrush(2, diffuseLighting, specularLighting, getARGBColor(c), angle, scale, offset,
            0));
    }

    /// A brushed metal texture over a colour. A strength of 0 gives the colour back.
    int brushedTextureColor(int c, int strength)
    {
        if (strength <= 0)
            return c;
        return addBrush(new ColorOverBrush(ColorOverBrush.Texture, c, strength));
    }

    /// A colour that repeats a tile of pixels (width pixels a row) from (startX, startY).
    int patternColor(int[] colors, int width, int startX, int startY)
    {
        // The tile has colors.length / width rows, and a partial last row is never read.
        if ((colors == null) || (width <= 0) || (colors.length < width))
            return 0xff000000;
        return addBrush(new PatternBrush(colors, width, colors.length / width, startX, startY, null));
    }

    /// A colour that repeats an image file from (startX, startY).
    int patternColor(String filename, int startX, int startY)
    {
        DrawArea d = new DrawArea();
        // The loader shares this area's search path. Its pixels are copied into the brush.
        d.st = st;
        if (!d.load(filename))
            return 0xff000000;
        return addBrush(new PatternBrush(d.pixels, d.width, d.height, startX, startY, filename));
    }

    /// A colour for dashed lines. The pattern bytes are mark, space, mark, space from the top.
    int dashLineColor(int color, int dashPattern)
    {
        return addBrush(new ColorOverBrush(ColorOverBrush.Dash, color, dashPattern));
    }

    /// A colour given pixel by pixel by a ColorBrush.
    int dynamicColor(ColorBrush brush)
    {
        return addBrush(new UserBrush(brush));
    }

    //
    // The dynamic colours
    //
    private static abstract class Brush
    {
        // The colour at a pixel; it may be a palette or dynamic colour itself
        abstract int colorAt(DrawArea d, int x, int y);

        // Passes the brush to a vector log under an id
        abstract void log(DrawArea d, DrawSVG s, int id);
    }

    // The colour of a colour scale {pos, color, pos, color, ...} at position t (0 to 256)
    private static int scaleColor(DrawArea d, int[] c, double t, int x, int y)
    {
        int n = c.length / 2;
        if (n == 0)
            return 0xff000000;
        // A single entry, or a t at or before the first position, gives the first colour.
        if ((n == 1) || (t <= c[0]))
            return d.evalColor(c[1], x, y);
        for (int i = 1; i < n; ++i)
        {
            if (t <= c[i * 2])
            {
                double p0 = c[i * 2 - 2];
                double p1 = c[i * 2];
                // Equal positions make a hard step to the later colour. For {0, A, 256, B} at t =
                // 64, f = 0.25, a quarter of the way from A to B.
                double f = (p1 > p0) ? (t - p0) / (p1 - p0) : 1;
                return mix(d.evalColor(c[i * 2 - 1], x, y), d.evalColor(c[i * 2 + 1], x, y), f);
            }
        }
        return d.evalColor(c[n * 2 - 1], x, y);
    }

    // Mixes two plain colours, channel by channel
    static int mix(int c1, int c2, double f)
    {
        if (f <= 0)
            return c1;
        if (f >= 1)
            return c2;
        int ret = 0;
        for (int shift = 0; shift < 32; shift += 8)
        {
            int a = (c1 >>> shift) & 0xff;
            int b = (c2 >>> shift) & 0xff;
            // Transparency is mixed like the other channels. 0x00 and 0xff at f = 0.5 give 0x80.
            ret |= ((int)(a + (b - a) * f + 0.5) & 0xff) << shift;
        }
        return ret;
    }

    // The brightness (x 1024) of a lighting table at position t
    private static double tableValue(int[] table, double t)
    {
        int n = table.length / 2;
        // An empty table means no change, as 1024 is a factor of 1.
        if (n == 0)
            return 1024;
        if ((n == 1) || (t <= table[0]))
            return table[1];
        for (int i = 1; i < n; ++i)
        {
            if (t <= table[i * 2])
            {
                double p0 = table[i * 2 - 2];
                double p1 = table[i * 2];
                double f = (p1 > p0) ? (t - p0) / (p1 - p0) : 1;
                return table[i * 2 - 1] + (table[i * 2 + 1] - table[i * 2 - 1]) * f;
            }
        }
        return table[n * 2 - 1];
    }

    // The position (0 to 256) of a pixel along a line from (x1, y1) to (x2, y2), or, when radial,
    // from the centre (x1, y1) to the ellipse of radii x2, y2
    private static double position(boolean radial, double x1, double y1, double x2, double y2, int x, int y)
    {
        if (radial)
        {
            // A zero radius makes its axis add nothing instead of dividing by zero.
            double fx = (x2 == 0) ? 0 : (x - x1) / x2;
            double fy = (y2 == 0) ? 0 : (y - y1) / y2;
            // The ellipse is at 256. With rx = 100 and ry = 50, a pixel 50 to the right of the
            // centre is at 128.
            return Math.sqrt(fx * fx + fy * fy) * 256;
        }
        double dx = x2 - x1;
        double dy = y2 - y1;
        double len2 = dx * dx + dy * dy;
        // This is the projection on the line: 0 at (x1, y1), 256 at (x2, y2), and beyond either
        // end outside that range. A zero length line puts every pixel at 0.
        return (len2 == 0) ? 0 : ((x - x1) * dx + (y - y1) * dy) / len2 * 256;
    }

    private static class GradientBrush extends Brush
    {
        boolean radial;
        double x1, y1, x2, y2;
        int[] colors;
        boolean periodic;

        GradientBrush(boolean radial, double x1, double y1, double x2, double y2, int[] colors, boolean periodic)
        {
            this.radial = radial;
            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.y2 = y2;
            // The colours are copied, so a caller that reuses its array does not change the brush.
            this.colors = (int[])colors.clone();
            this.periodic = periodic;
        }

        int colorAt(DrawArea d, int x, int y)
        {
            double t = position(radial, x1, y1, x2, y2, x, y);
            if (periodic)
                t = t - Math.floor(t / 256) * 256;
            return scaleColor(d, colors, t, x, y);
        }

        void log(DrawArea d, DrawSVG s, int id)
        {
            // Colours inside the scale may be dynamic themselves, so they are passed to the log
            // first.
            for (int i = 1; i < colors.length; i += 2)
                d.logColor(colors[i]);
            if (radial)
                s.radialGradientColor(id, (int)x1, (int)y1, (int)x2, (int)y2, colors, periodic);
            else
                s.linearGradientColor(id, x1, y1, x2, y2, colors, periodic);
        }
    }

    private static class LightingBrush extends Brush
    {
        // 0 = linear, 1 = radial, 2 = across the shape being filled
        int type;
        int[] diffuse;
        int[] specular;
        int color;
        double a, b, c, e;

        LightingBrush(int type, int[] diffuse, int[] specular, int color, double a, double b, double c, double e)
        {
            this.type = type;
            // Without a table, the brightness factor stays at 1024, which is 1. A null specular
            // table adds no highlight.
            this.diffuse = (diffuse == null) ? new int[] {0, 1024} : (int[])diffuse.clone();
            this.specular = (specular == null) ? null : (int[])specular.clone();
            this.color = color;
            this.a = a;
            this.b = b;
            this.c = c;
            this.e = e;
        }

        int colorAt(DrawArea d, int x, int y)
        {
            double t;
            if (type < 2)
                t = position(type == 1, a, b, c, e, x, y);
            else
            {
                // The position along the angle, from one side of the shape to the other
                double rad = Math.toRadians(a);
                double ux = Math.sin(rad);
                double uy = Math.cos(rad);
                // p0 and p1 are the lowest and highest projections of the box corners on the
                // direction, so t runs from 0 to 256 across the shape at any angle.
                double p0 = Math.min(d.boxX1 * ux, d.boxX2 * ux) + Math.min(d.boxY1 * uy, d.boxY2 * uy);
                double p1 = Math.max(d.boxX1 * ux, d.boxX2 * ux) + Math.max(d.boxY1 * uy, d.boxY2 * uy);
                double p = x * ux + y * uy;
                t = (p1 > p0) ? (p - p0) / (p1 - p0) * 256 : 0;
                // A scale above 0 stretches the table over more of the shape: with b = 2 the far
                // side is at t = 128.
                if (b > 0)
                    t /= b;
                // The offset is in units of the whole table, 256 each.
                t += c * 256;
            }
            // The base colour is resolved at this pixel, so a lit dynamic colour still varies.
            int base = d.evalColor(color, x, y);
            int ret = brightness(base, tableValue(diffuse, t) / 1024);
            if (specular != null)
            {
                double s = tableValue(specular, t) / 1024;
                // The specular value blends towards white, clamped to 0 to 1, and keeps the
                // transparency.
                ret = mix(ret, (ret & 0xff000000) | 0xffffff, Math.min(1, Math.max(0, s)));
            }
            return ret;
        }

        void log(DrawArea d, DrawSVG s, int id)
        {
            d.logColor(color);
            if (type == 0)
                s.linearLightingColor(id, diffuse, color, a, b, c, e, false);
            else if (type == 1)
                s.radialLightingColor(id, diffuse, color, (int)a, (int)b, (int)c, (int)e);
            else
                s.lightingColorR(id, diffuse, color, a, b, c);
        }
    }

    // A brush over another colour: its brightness adjusted by a factor, a brushed texture of a
    // strength, or dashes of a pattern (the colour itself; lines read the pattern)
    private static class ColorOverBrush extends Brush
    {
        static final int Brightness = 0;
        static final int Texture = 1;
        static final int Dash = 2;

        int kind;
        int color;
        double param;

        ColorOverBrush(int kind, int color, double param)
        {
            this.kind = kind;
            this.color = color;
            this.param = param;
        }

        int colorAt(DrawArea d, int x, int y)
        {
            int c = d.evalColor(color, x, y);
            if (kind == Brightness)
                return brightness(c, param);
            if (kind == Dash)
                return c;
            // Horizontal streaks: a noise that changes from row to row and slowly along the row,
            // blended between values 32 pixels apart
            double f = (x & 31) / 32.0;
            double n = noise(x >> 5, y) * (1 - f) + noise((x >> 5) + 1, y) * f;
            // Noise 0 to 255 maps to -1 to +1 times param / 256, so strength 256 swings the
            // brightness from 0 to 2.
            return brightness(c, 1 + (n - 127.5) / 127.5 * param / 256.0);
        }

        // A value from 0 to 255 for a block of a row
        private static int noise(int block, int y)
        {
            // Multiplication wraps on overflow. The value depends only on block and row, so the
            // texture is the same on every redraw.
            int h = y * 0x9e3779b1 + block * 0x85ebca6b;
            h ^= h >>> 15;
            h *= 0x2c1b3c6d;
            h ^= h >>> 12;
            return h & 0xff;
        }

        void log(DrawArea d, DrawSVG s, int id)
        {
            d.logColor(color);
            if (kind == Brightness)
                s.adjustBrightness(id, color, param);
            else if (kind == Texture)
                s.brushedTextureColor(id, color, (int)param);
            else
                s.dashLineColor(id, color, (int)param);
        }
    }

    private static class PatternBrush extends Brush
    {
        int[] p;
        int w, h, startX, startY;
        String filename;

        PatternBrush(int[] p, int w, int h, int startX, int startY, String filename)
        {
            this.p = (int[])p.clone();
            this.w = w;
            // There is at least one row, so the modulo below never divides by zero.
            this.h = Math.max(1, h);
            this.startX = startX;
            this.startY = startY;
            this.filename = filename;
        }

        int colorAt(DrawArea d, int x, int y)
        {
            // The double modulo keeps the tile position non-negative left of or above the start.
            // With w = 8, x - startX = -3 gives 5.
            int px = ((x - startX) % w + w) % w;
            int py = ((y - startY) % h + h) % h;
            int i = py * w + px;
            return (i < p.length) ? p[i] : 0xff000000;
        }

        void log(DrawArea d, DrawSVG s, int id)
        {
            if (filename != null)
                s.patternColor(id, filename, startX, startY);
            else
                s.patternColor(id, p, w, h, startX, startY);
        }
    }

    private static class UserBrush extends Brush
    {
        ColorBrush brush;

        UserBrush(ColorBrush brush)
        {
            this.brush = brush;
        }

        int colorAt(DrawArea d, int x, int y)
        {
            return brush.getColor(x, y);
        }

        void log(DrawArea d, DrawSVG s, int id)
        {
            // The caller passes its own brush to the vector log (ColorAxis.paint)
        }
    }

    // Passes a dynamic colour to the vector log, if it has not been passed as it is now
    private void logColor(int c)
    {
        if (svgLog == null)
            return;
        c = getARGBColor(c);
        if (!isDynamicId(c))
            return;
        Brush b = getBrush(c);
        // A brush is sent again only when the id now holds another brush, as after freeColor and
        // reuse. Otherwise each brush is sent once.
        if ((b == null) || (svgBrushes.get(new Integer(c)) == b))
            return;
        svgBrushes.put(new Integer(c), b);
        b.log(this, svgLog, c);
    }

    //
    // Pixels
    //

    // Blends a plain colour into a pixel with a coverage from 0 to 255
    private void blend(int idx, int c, int cov)
    {
        // a is the colour's opacity scaled by the coverage. Opacity 255 at coverage 128 gives 128.
        int a = 255 - (c >>> 24);
        if (cov < 255)
            a = (a * cov + 127) / 255;
        if (a <= 0)
            return;
        if (a >= 255)
        {
            // A fully opaque result replaces the pixel, with 0 as its top byte.
            pixels[idx] = c & 0xffffff;
            return;
        }
        int d = pixels[idx];
        int da = 255 - (d >>> 24);
        int sr = (c >> 16) & 0xff, sg = (c >> 8) & 0xff, sb = c & 0xff;
        int dr = (d >> 16) & 0xff, dg = (d >> 8) & 0xff, db = d & 0xff;
        if (da >= 255)
        {
            // Over an opaque pixel the result stays opaque, and each channel moves a / 255 of the
            // way to the colour.
            pixels[idx] = ((dr + ((sr - dr) * a + 127) / 255) << 16) | ((dg + ((sg - dg) * a + 127) / 255) << 8) |
                (db + ((sb - db) * a + 127) / 255);
            return;
        }
        // Over a translucent pixel, w1 and w2 weight source and destination, both scaled by 255.
        // Opacity 128 over 128 gives 128 + 64 = 192.
        int w2 = da * (255 - a);
        int oa = a + (w2 + 127) / 255;
        if (oa <= 0)
            return;
        int w1 = a * 255;
        int den = w1 + w2;
        int r = (sr * w1 + dr * w2 + den / 2) / den;
        int g = (sg * w1 + dg * w2 + den / 2) / den;
        int b = (sb * w1 + db * w2 + den / 2) / den;
        pixels[idx] = ((255 - Math.min(255, oa)) << 24) | (r << 16) | (g << 8) | b;
    }

    // Whether a pixel is inside the image and the clip rectangle
    private boolean inClip(int x, int y)
    {
        return (x >= Math.max(0, clipLeft)) && (x <= Math.min(width - 1, clipRight)) &&
            (y >= Math.max(0, clipTop)) && (y <= Math.min(height - 1, clipBottom));
    }

    /// Blends a colour into a pixel.
    void pixel(int x, int y, int c)
    {
        if (!inClip(x, y))
            return;
        blend(y * width + x, evalColor(c, x, y), 255);
    }

    /// Blends a colour into a pixel with a coverage from 0 to 1.
    void pixel(int x, int y, int c, double fraction)
    {
        if (!inClip(x, y) || (fraction <= 0))
            return;
        // Coverage is clamped to 1 and rounded to 0 to 255.
        blend(y * width + x, evalColor(c, x, y), (int)Math.round(Math.min(1, fraction) * 255));
    }

    /// Blends a colour into a pixel with a coverage for each of red, green and blue (0xRRGGBB),
    /// as for sub-pixel text.
    void clearTypePixel(int x, int y, int c, int intensity)
    {
        if (!inClip(x, y))
            return;
        c = evalColor(c, x, y);
        int a = 255 - (c >>> 24);
        int idx = y * width + x;
        int d = pixels[idx];
        int ret = d & 0xff000000;
        // Red, green and blue each blend with their own coverage byte, so text edges can differ
        // per channel.
        for (int shift = 0; shift < 24; shift += 8)
        {
            int cov = (intensity >> shift) & 0xff;
            int f = a * cov / 255;
            int s = (c >> shift) & 0xff;
            int t = (d >> shift) & 0xff;
            ret |= ((t + ((s - t) * f + 127) / 255) & 0xff) << shift;
        }
        // A transparent pixel takes the coverage as opacity
        int cover = Math.max((intensity >> 16) & 0xff, Math.max((intensity >> 8) & 0xff, intensity & 0xff));
        int da = 255 - (d >>> 24);
        int oa = Math.min(255, da + (a * cover / 255) * (255 - da) / 255);
        pixels[idx] = (ret & 0xffffff) | ((255 - oa) << 24);
    }

    // Sets the bounding box of the shape being drawn
    private void setBox(double x1, double y1, double x2, double y2)
    {
        boxX1 = Math.min(x1, x2);
        boxY1 = Math.min(y1, y2);
        boxX2 = Math.max(x1, x2);
        boxY2 = Math.max(y1, y2);
    }

    // Fills pixels x1..x2, y1..y2 (inclusive) with a colour
    private void fillRectPixels(int x1, int y1, int x2, int y2, int c)
    {
        c = getARGBColor(c);
        // A transparent plain colour draws nothing.
        if (!isDynamicId(c) && ((c >>> 24) == 0xff))
            return;
        int l = Math.max(Math.max(0, clipLeft), x1);
        int r = Math.min(Math.min(width - 1, clipRight), x2);
        int t = Math.max(Math.max(0, clipTop), y1);
        int b = Math.min(Math.min(height - 1, clipBottom), y2);
        if ((l > r) || (t > b))
            return;
        if (isDynamicId(c))
        {
            // Dynamic colours are resolved per pixel.
            for (int y = t; y <= b; ++y)
                for (int x = l; x <= r; ++x)
                    blend(y * width + x, evalColor(c, x, y), 255);
        }
        else if ((c >>> 24) == 0)
        {
            // An opaque colour needs no blending, so its rows are filled directly.
            for (int y = t; y <= b; ++y)
                Arrays.fill(pixels, y * width + l, y * width + r + 1, c);
        }
        else
        {
            for (int y = t; y <= b; ++y)
                for (int x = l; x <= r; ++x)
                    blend(y * width + x, c, 255);
        }
    }

    //
    // Rasterising with java.awt
    //

    // Prepares the coverage mask over a rectangle and returns its graphics
    private Graphics2D beginMask(Rectangle r, boolean antiAlias)
    {
        // The mask grows to the image size and is kept for later shapes. Only rectangle r is
        // cleared each time.
        if ((maskImage == null) || (maskImage.getWidth() < width) || (maskImage.getHeight() < height))
        {
            if (maskGraphics != null)
                maskGraphics.dispose();
            maskImage = new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_ARGB);
            mask = ((DataBufferInt)maskImage.getRaster().getDataBuffer()).getData();
            maskWidth = maskImage.getWidth();
            maskGraphics = maskImage.createGraphics();
            maskGraphics.setColor(Color.white);
            // Pure stroke control keeps strokes at their exact positions, so a one pixel edge
            // through pixel centres stays on one pixel.
            maskGraphics.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
        }
        for (int y = r.y; y < r.y + r.height; ++y)
            Arrays.fill(mask, y * maskWidth + r.x, y * maskWidth + r.x + r.width, 0);
        // The clip stops Graphics2D from writing outside r, where the mask was not cleared and
        // composite does not read.
        maskGraphics.setClip(r.x, r.y, r.width, r.height);
        maskGraphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antiAlias ?
            RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
        return maskGraphics;
    }

    // The part of a rectangle inside the image and the clip rectangle, or null
    private Rectangle clipBounds(Rectangle2D b)
    {
        // Shapes with undefined coordinates are not drawn
        if (Double.isNaN(b.getMinX()) || Double.isNaN(b.getMinY()) || Double.isNaN(b.getMaxX()) ||
            Double.isNaN(b.getMaxY()))
            return null;
        // A one pixel margin on each side covers anti-aliased edges that reach past the bounds.
        int l = Math.max(Math.max(0, clipLeft), (int)Math.floor(b.getMinX()) - 1);
        int t = Math.max(Math.max(0, clipTop), (int)Math.floor(b.getMinY()) - 1);
        int r = Math.min(Math.min(width - 1, clipRight), (int)Math.ceil(b.getMaxX()) + 1);
        int btm = Math.min(Math.min(height - 1, clipBottom), (int)Math.ceil(b.getMaxY()) + 1);
        if ((l > r) || (t > btm))
            return null;
        return new Rectangle(l, t, r - l + 1, btm - t + 1);
    }

    // Blends a colour through the coverage mask over a rectangle
    private void composite(Rectangle r, int c)
    {
        c = getARGBColor(c);
        boolean dynamic = isDynamicId(c);
        for (int y = r.y; y < r.y + r.height; ++y)
        {
            int m = y * maskWidth;
            int p = y * width;
            for (int x = r.x; x < r.x + r.width; ++x)
            {
                // Coverage is the alpha of the mask pixel.
                int cov = mask[m + x] >>> 24;
                if (cov != 0)
                    blend(p + x, dynamic ? evalColor(c, x, y) : c, cov);
            }
        }
    }

    // The stroke for a line of a width and a colour (with the dash pattern of a dash colour)
    private BasicStroke makeStroke(int lineWidth, int c, boolean round)
    {
        // Widths below 1 draw as 1 pixel.
        float w = Math.max(1, lineWidth);
        int pattern = getDashPattern(c);
        if (pattern != 0)
        {
            int mark1 = (pattern >> 24) & 0xff;
            int space1 = (pattern >> 16) & 0xff;
            int mark2 = (pattern >> 8) & 0xff;
            int space2 = pattern & 0xff;
            // If any byte is zero, the pattern becomes one mark and one space. 0x04020000 becomes
            // mark 4 and space 2.
            if ((mark1 == 0) || (space1 == 0) || (mark2 == 0) || (space2 == 0))
            {
                mark2 += mark1;
                space2 += space1;
                mark1 = space1 = 0;
            }
            // A pattern with no mark or no space draws a solid line.
            if ((mark2 != 0) && (space2 != 0))
            {
                float[] dash = ((mark1 != 0) && (space1 != 0)) ? new float[] {mark1, space1, mark2, space2} :
                    new float[] {mark2, space2};
                // Butt caps keep the dashes at their exact lengths.
                return new BasicStroke(w, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, dash, 0);
            }
        }
        return new BasicStroke(w, round ? BasicStroke.CAP_ROUND : BasicStroke.CAP_SQUARE,
            round ? BasicStroke.JOIN_ROUND : BasicStroke.JOIN_MITER, 10);
    }

    // Fills a shape and strokes its outline. The outline runs through pixel centres and is one
    // pixel wide; with the same edge and fill colour both go through one mask.
    private void rasterShape(java.awt.Shape fill, java.awt.Shape outline, int edgeColor, int fillColor,
        boolean antiAlias)
    {
        // The pending polyline is drawn first, so it stays beneath this shape.
        flushLineTo();
        boolean hasFill = (fill != null) && !isTransparent(fillColor);
        boolean hasEdge = (outline != null) && !isTransparent(edgeColor);
        if (!hasFill && !hasEdge)
            return;
        Rectangle2D b = (fill != null) ? fill.getBounds2D() : outline.getBounds2D();
        // The outline bounds are widened by a pixel for its stroke.
        if (outline != null)
            b = b.createUnion(new Rectangle2D.Double(outline.getBounds2D().getX() - 1,
                outline.getBounds2D().getY() - 1, outline.getBounds2D().getWidth() + 2,
                outline.getBounds2D().getHeight() + 2));
        Rectangle r = clipBounds(b);
        if (r == null)
            return;
        // With an outline, b starts half a pixel before the first pixel, so adding 0.5 puts the
        // box on the first and last pixels (x1 to x2 for a rounded rect).
        setBox(b.getMinX() + 0.5, b.getMinY() + 0.5, b.getMaxX() - 0.5, b.getMaxY() - 0.5);
        // Edge and fill of one colour go through one mask, so a translucent colour is not blended
        // twice where they overlap. A dashed edge needs its own pass.
        boolean same = hasFill && hasEdge && (getARGBColor(edgeColor) == getARGBColor(fillColor)) &&
            (getDashPattern(edgeColor) == 0);
        if (hasFill)
        {
            Graphics2D g = beginMask(r, antiAlias);
            g.fill(fill);
            if (same)
            {
                g.setStroke(makeStroke(1, edgeColor, false));
                g.draw(outline);
            }
            composite(r, fillColor);
        }
        if (hasEdge && !same)
        {
            Graphics2D g = beginMask(r, antiAlias);
            g.setStroke(makeStroke(1, edgeColor, false));
            g.draw(outline);
            composite(r, edgeColor);
        }
    }

    // Strokes a path with a colour and a line width
    private void rasterStroke(java.awt.Shape path, int c, int lineWidth, boolean round)
    {
        if (isTransparent(c) || (lineWidth <= 0))
            return;
        Rectangle2D b = path.getBounds2D();
        // The margin of the width plus one pixel covers the caps and anti-aliasing.
        double m = lineWidth + 1;
        Rectangle r = clipBounds(new Rectangle2D.Double(b.getX() - m, b.getY() - m, b.getWidth() + 2 * m,
            b.getHeight() + 2 * m));
        if (r == null)
            return;
        setBox(b.getMinX(), b.getMinY(), b.getMaxX(), b.getMaxY());
        Graphics2D g = beginMask(r, st.shapeAntiAlias);
        g.setStroke(makeStroke(lineWidth, c, round));
        g.draw(path);
        composite(r, c);
    }

    // A closed path through pixel centres
    private static Path2D.Double makePath(double[] x, double[] y, int n)
    {
        // The polygon is clipped first, for the reason given at clipSegment.
        double[][] c = clipPolygon(x, y, n);
        x = c[0];
        y = c[1];
        n = x.length;
        // Even-odd filling leaves the doubly covered parts of a self-crossing polygon unfilled.
        Path2D.Double p = new Path2D.Double(Path2D.WIND_EVEN_ODD);
        for (int i = 0; i < n; ++i)
        {
            if (i == 0)
                p.moveTo(x[i] + 0.5, y[i] + 0.5);
            else
                p.lineTo(x[i] + 0.5, y[i] + 0.5);
        }
        p.closePath();
        return p;
    }

    private static double[] toDouble(int[] a)
    {
        double[] ret = new double[a.length];
        for (int i = 0; i < a.length; ++i)
            ret[i] = a[i];
        return ret;
    }

    //
    // Lines
    //

    /// Draws a horizontal line of pixels from x1 to x2 at y.
    void hline(int x1, int x2, int y, int c)
    {
        flushLineTo();
        if (svgLog != null)
        {
            logColor(c);
            svgLog.line(x1, y, x2, y, c, 1);
        }
        // Dashed lines go through java.awt for the pattern. Solid ones fill their pixels directly.
        if (getDashPattern(c) != 0)
            rasterStroke(new java.awt.geom.Line2D.Double(Math.min(x1, x2) + 0.5, y + 0.5, Math.max(x1, x2) + 0.5,
                y + 0.5), c, 1, false);
        else
        {
            setBox(Math.min(x1, x2), y, Math.max(x1, x2), y);
            fillRectPixels(Math.min(x1, x2), y, Math.max(x1, x2), y, c);
        }
    }

    /// Draws a vertical line of pixels from y1 to y2 at x.
    void vline(int y1, int y2, int x, int c)
    {
        flushLineTo();
        if (svgLog != null)
        {
            logColor(c);
            svgLog.line(x, y1, x, y2, c, 1);
        }
        if (getDashPattern(c) != 0)
            rasterStroke(new java.awt.geom.Line2D.Double(x + 0.5, Math.min(y1, y2) + 0.5, x + 0.5,
                Math.max(y1, y2) + 0.5), c, 1, false);
        else
        {
            setBox(x, Math.min(y1, y2), x, Math.max(y1, y2));
            fillRectPixels(x, Math.min(y1, y2), x, Math.max(y1, y2), c);
        }
    }

    public void line(int x1, int y1, int x2, int y2, int c)
    {
        line((double)x1, (double)y1, (double)x2, (double)y2, c, 1);
    }

    public void line(int x1, int y1, int x2, int y2, int c, int lineWidth)
    {
        line((double)x1, (double)y1, (double)x2, (double)y2, c, lineWidth);
    }

    /// Draws a line between two pixel centres, lineWidth pixels wide.
    public void line(double x1, double y1, double x2, double y2, int c, int lineWidth)
    {
        flushLineTo();
        if ((lineWidth <= 0) || isTransparent(c))
            return;
        // The log gets the clipped segment. rasterLine clips again for the pixels.
        double[] v = clipSegment(x1, y1, x2, y2);
        if ((svgLog != null) && (v != null))
        {
            logColor(c);
            svgLog.line(v[0], v[1], v[2], v[3], c, lineWidth);
        }
        rasterLine(x1, y1, x2, y2, c, lineWidth);
    }

    private void rasterLine(double x1, double y1, double x2, double y2, int c, int lineWidth)
    {
        double[] s = clipSegment(x1, y1, x2, y2);
        if (s == null)
            return;
        x1 = s[0];
        y1 = s[1];
        x2 = s[2];
        y2 = s[3];
        // Odd widths are centred on pixel centres, even widths on pixel edges, so that straight
        // lines stay sharp
        double off = ((lineWidth & 1) == 1) ? 0.5 : 0;
        if ((x1 == x2) && (y1 == y2))
        {
            // A zero length line is a square of lineWidth pixels.
            int x = (int)Math.round(x1 + off - lineWidth / 2.0);
            int y = (int)Math.round(y1 + off - lineWidth / 2.0);
            setBox(x, y, x + lineWidth - 1, y + lineWidth - 1);
            fillRectPixels(x, y, x + lineWidth - 1, y + lineWidth - 1, c);
            return;
        }
        if (((x1 == x2) || (y1 == y2)) && (x1 == Math.floor(x1)) && (y1 == Math.floor(y1)) &&
            (x2 == Math.floor(x2)) && (y2 == Math.floor(y2)) && (getDashPattern(c) == 0))
        {
            // A straight line on whole pixels is a rectangle of pixels (with square caps)
            double h = lineWidth / 2.0;
            // On row 10, width 3 covers rows 9 to 11 and width 2 covers rows 9 and 10. From x 5 to
            // 8 at width 1 it covers pixels 5 to 8.
            int l = (int)Math.floor(Math.min(x1, x2) + off - h);
            int r = (int)Math.ceil(Math.max(x1, x2) + off + h) - 1;
            int t = (int)Math.floor(Math.min(y1, y2) + off - h);
            int b = (int)Math.ceil(Math.max(y1, y2) + off + h) - 1;
            setBox(l, t, r, b);
            fillRectPixels(l, t, r, b, c);
            return;
        }
        rasterStroke(new java.awt.geom.Line2D.Double(x1 + off, y1 + off, x2 + off, y2 + off), c, lineWidth, false);
    }

    /// Starts a new polyline for lineTo.
    void initLineTo()
    {
        flushLineTo();
    }

    /// Adds a segment to the polyline; a segment that does not continue the last one, or has
    /// another colour or width, starts a new polyline.
    void lineTo(double x1, double y1, double x2, double y2, int c, int lineWidth)
    {
        double[] v = clipSegment(x1, y1, x2, y2);
        if ((svgLog != null) && (v != null))
        {
            logColor(c);
            svgLog.lineTo(v[0], v[1], v[2], v[3], c, lineWidth);
        }
        // A segment continues the polyline only if it starts exactly at the last end, with the
        // same colour and width. Otherwise the polyline built so far is drawn first.
        if ((lineToPath != null) && ((x1 != lineToX) || (y1 != lineToY) || (c != lineToColor) ||
            (lineWidth != lineToWidth)))
            flushLineTo();
        double off = ((lineWidth & 1) == 1) ? 0.5 : 0;
        if (lineToPath == null)
        {
            lineToPath = new Path2D.Double();
            lineToColor = c;
            lineToWidth = lineWidth;
        }
        double[] s = clipSegment(x1 + off, y1 + off, x2 + off, y2 + off);
        if (s != null)
        {
            java.awt.geom.Point2D p = lineToPath.getCurrentPoint();
            // A clipped segment may not start at the current point. moveTo starts a sub-path
            // there, so the gap is not joined.
            if ((p == null) || (p.getX() != s[0]) || (p.getY() != s[1]))
                lineToPath.moveTo(s[0], s[1]);
            lineToPath.lineTo(s[2], s[3]);
        }
        // The unclipped end is kept, so the next segment is matched against what the caller
        // passed.
        lineToX = x2;
        lineToY = y2;
    }

    // The part of a polygon within 1e5 pixels of the origin, for the reason of clipSegment. A
    // polygon within it is returned as it is.
    private static double[][] clipPolygon(double[] x, double[] y, int n)
    {
        final double lim = 1e5;
        boolean inside = true;
        for (int i = 0; i < n; ++i)
            inside = inside && (Math.abs(x[i]) <= lim) && (Math.abs(y[i]) <= lim);
        if (inside)
            return new double[][] {x, y};
        double[][] v = {java.util.Arrays.copyOf(x, n), java.util.Arrays.copyOf(y, n)};
        // The polygon is cut at the four lines in turn. Each edge keeps its start if inside, and
        // adds the crossing point where it leaves or enters.
        for (int k = 0; k < 4; ++k)
        {
            // k = 0, 1: cut at x = -lim or x = lim; k = 2, 3: the same for y
            int a = k / 2;
            double sg = ((k % 2) == 0) ? -1 : 1;
            double[] pa = v[a];
            double[] pb = v[1 - a];
            int m = pa.length;
            // A cut adds at most one point per edge, so 2 * m entries are enough.
            double[] ra = new double[2 * m];
            double[] rb = new double[2 * m];
            int count = 0;
            for (int i = 0; i < m; ++i)
            {
                int j = (i + 1) % m;
                boolean inI = pa[i] * sg <= lim;
                boolean inJ = pa[j] * sg <= lim;
                if (inI)
                {
                    ra[count] = pa[i];
                    rb[count++] = pb[i];
                }
                if (inI != inJ)
                {
                    // The crossing, measured from the end inside
                    int in = inI ? i : j;
                    int out = inI ? j : i;
                    double t = (sg * lim - pa[in]) / (pa[out] - pa[in]);
                    ra[count] = sg * lim;
                    rb[count++] = pb[in] + (pb[out] - pb[in]) * t;
                }
            }
            v[a] = java.util.Arrays.copyOf(ra, count);
            v[1 - a] = java.util.Arrays.copyOf(rb, count);
        }
        return v;
    }

    // The part of a segment within 1e5 pixels of the origin, or null if none: java.awt drops a
    // whole path with a point much further away (a value far off a log or linear scale), and SVG
    // renderers with fixed point coordinates wrap one. Each end cut off is moved to the edge,
    // along the segment measured from the other end.
    private static double[] clipSegment(double x1, double y1, double x2, double y2)
    {
        final double lim = 1e5;
        double[] s = {x1, y1, x2, y2};
        for (int k = 0; k < 4; ++k)
        {
            // k = 0, 1: x below -lim or above lim; k = 2, 3: the same for y
            int a = k / 2;
            double sg = ((k % 2) == 0) ? -1 : 1;
            boolean out1 = s[a] * sg > lim;
            boolean out2 = s[a + 2] * sg > lim;
            // Both ends beyond the same line leave nothing visible.
            if (out1 && out2)
                return null;
            if (out1 || out2)
            {
                // For (0, 0) to (2e5, 100), the far end moves to (1e5, 50).
                int o = out1 ? 0 : 2;
                int i = 2 - o;
                double t = (sg * lim - s[i + a]) / (s[o + a] - s[i + a]);
                s[o + 1 - a] = s[i + 1 - a] + (s[o + 1 - a] - s[i + 1 - a]) * t;
                s[o + a] = sg * lim;
            }
        }
        return s;
    }

    // Draws the polyline built by lineTo
    private void flushLineTo()
    {
        if (lineToPath == null)
            return;
        Path2D.Double p = lineToPath;
        // The field is cleared before stroking, so the polyline is drawn only once.
        lineToPath = null;
        // Round caps and joins let the segments of a polyline meet without gaps or spikes.
        rasterStroke(p, lineToColor, lineToWidth, true);
    }

    /// Draws what is still pending (the polyline of lineTo).
    void commitAllSuperPixels()
    {
        flushLineTo();
    }

    //
    // Rectangles
    //

    public void rect(int x1, int y1, int x2, int y2, int edgeColor, int fillColor)
    {
        rect(x1, y1, x2, y2, edgeColor, fillColor, 0);
    }

    /// Draws a rectangle with corners (x1, y1) and (x2, y2) inclusive. The edge is the outermost
    /// ring of pixels. The raised effect is a border width (negative for sunken) or one of the
    /// lighting effects of Chart (glassEffect, softLighting, barLighting, cylinderEffect).
    public void rect(int x1, int y1, int x2, int y2, int edgeColor, int fillColor, int raisedEffect)
    {
        roundedRect(x1, y1, x2, y2, 0, 0, 0, 0, edgeColor, fillColor, raisedEffect);
    }

    /// Draws a rectangle with rounded corners (radii r1 top-left, r2 top-right, r3 bottom-right,
    /// r4 bottom-left) and a raised effect as for rect.
    void roundedRect(int x1, int y1, int x2, int y2, int r1, int r2, int r3, int r4, int edgeColor,
        int fillColor, int raisedEffect)
    {
        flushLineTo();
        int t;
        // The corners are ordered, so the raised effects and paths can assume x1 <= x2 and y1 <=
        // y2.
        if (x1 > x2)
        {
            t = x1;
            x1 = x2;
            x2 = t;
        }
        if (y1 > y2)
        {
            t = y1;
            y1 = y2;
            y2 = t;
        }
        r1 = Math.max(0, r1);
        r2 = Math.max(0, r2);
        r3 = Math.max(0, r3);
        r4 = Math.max(0, r4);

        // Lighting effects change the fill colour
        int fill = fillColor;
        boolean freeFill = false;
        if ((raisedEffect != 0) && !isTransparent(fillColor))
        {
            if (Chart.isBarLighting(raisedEffect))
            {
                // Bar lighting runs across the width, from x1 to x2.
                fill = linearLightingColor(Chart.getBarLighting(raisedEffect, 1), null, fillColor, x1, 0, x2, 0);
                freeFill = true;
            }
            else if (Chart.isCylinderEffect(raisedEffect))
            {
                // Left cylinders are lit from top to bottom, and the others from left to right.
                if (Chart.getCylinderOrientation(raisedEffect) == Chart.Left)
                    fill = linearLightingColor(Chart.getShearedCylinderLighting(raisedEffect, (y2 - y1) / 2, 0),
                        null, fillColor, 0, y1, 0, y2);
                else
                    fill = linearLightingColor(Chart.getShearedCylinderLighting(raisedEffect, (x2 - x1) / 2, 0),
                        null, fillColor, x1, 0, x2, 0);
                freeFill = true;
            }
        }

        rawRoundedRect(x1, y1, x2, y2, r1, r2, r3, r4, edgeColor, fill);

        if ((raisedEffect != 0) && !Chart.isBarLighting(raisedEffect) && !Chart.isCylinderEffect(raisedEffect))
        {
            // Positive effects with bit 0x800000 set are glass effects. Other values under 0x1000
            // in size are border widths, and larger ones draw no effect.
            if ((raisedEffect > 0) && ((raisedEffect & 0x800000) != 0))
                glassEffect(x1, y1, x2, y2, r1, r2, r3, r4, raisedEffect);
            else if (Math.abs(raisedEffect) < 0x1000)
                bevel(x1, y1, x2, y2, r1, r2, r3, r4, raisedEffect, false);
        }
        // The lighting brush was made for this rectangle only, so it is freed once drawn.
        if (freeFill)
            freeColor(fill);
    }

    // Draws a rounded rectangle without effects
    private void rawRoundedRect(int x1, int y1, int x2, int y2, int r1, int r2, int r3, int r4, int edgeColor,
        int fillColor)
    {
        if (svgLog != null)
        {
            logColor(edgeColor);
            logColor(fillColor);
            svgLog.drawRoundedRect(x1, y1, x2, y2, r1, r2, r3, r4, edgeColor, edgeColor, edgeColor, edgeColor,
                fillColor);
        }
        // When both colours are the same, one fill covers the edge too.
        boolean same = getARGBColor(edgeColor) == getARGBColor(fillColor);
        if ((r1 == 0) && (r2 == 0) && (r3 == 0) && (r4 == 0) && (getDashPattern(edgeColor) == 0))
        {
            setBox(x1, y1, x2, y2);
            if (same)
            {
                fillRectPixels(x1, y1, x2, y2, fillColor);
                return;
            }
            // The edge is the outer ring. The fill goes inside it, then the top and bottom rows,
            // then the columns between them, so no corner pixel is blended twice.
            fillRectPixels(x1 + 1, y1 + 1, x2 - 1, y2 - 1, fillColor);
            if (isTransparent(edgeColor))
                return;
            fillRectPixels(x1, y1, x2, y1, edgeColor);
            // In a one pixel tall rectangle, the top row already is the bottom row.
            if (y2 > y1)
                fillRectPixels(x1, y2, x2, y2, edgeColor);
            fillRectPixels(x1, y1 + 1, x1, y2 - 1, edgeColor);
            if (x2 > x1)
                fillRectPixels(x2, y1 + 1, x2, y2 - 1, edgeColor);
            return;
        }
        Path2D.Double outline = roundedRectPath(x1 + 0.5, y1 + 0.5, x2 + 0.5, y2 + 0.5, r1, r2, r3, r4);
        rasterShape(outline, outline, edgeColor, fillColor, st.shapeAntiAlias);
    }

    // The path of a rounded rectangle
    private static Path2D.Double roundedRectPath(double x1, double y1, double x2, double y2, double r1, double r2,
        double r3, double r4)
    {
        Path2D.Double p = new Path2D.Double();
        // A zero radius leaves a square corner. The arcs are appended connected, so each corner
        // joins its straight edges into one outline.
        p.moveTo(x1, y2 - r4);
        p.lineTo(x1, y1 + r1);
        if (r1 > 0)
            p.append(new java.awt.geom.Arc2D.Double(x1, y1, 2 * r1, 2 * r1, 180, -90, java.awt.geom.Arc2D.OPEN), true);
        p.lineTo(x2 - r2, y1);
        if (r2 > 0)
            p.append(new java.awt.geom.Arc2D.Double(x2 - 2 * r2, y1, 2 * r2, 2 * r2, 90, -90,
                java.awt.geom.Arc2D.OPEN), true);
        p.lineTo(x2, y2 - r3);
        if (r3 > 0)
            p.append(new java.awt.geom.Arc2D.Double(x2 - 2 * r3, y2 - 2 * r3, 2 * r3, 2 * r3, 0, -90,
                java.awt.geom.Arc2D.OPEN), true);
        p.lineTo(x1 + r4, y2);
        if (r4 > 0)
            p.append(new java.awt.geom.Arc2D.Double(x1, y2 - 2 * r4, 2 * r4, 2 * r4, 270, -90,
                java.awt.geom.Arc2D.OPEN), true);
        p.closePath();
        return p;
    }

    // A raised (positive) or sunken (negative) border of a width: light on the top and left,
    // dark on the bottom and right, as translucent white and black (softer for the lighting
    // effects).
    private void bevel(int x1, int y1, int x2, int y2, int r1, int r2, int r3, int r4, int depth, boolean soft)
    {
        // The width is limited to half the smaller side, so opposite borders do not cross. Depth
        // 10 in a 9 x 30 box gives 4.
        int w = Math.min(Math.abs(depth), Math.min((x2 - x1 + 1) / 2, (y2 - y1 + 1) / 2));
        if (w <= 0)
            return;
        int light = soft ? 0xb0ffffff : 0x60ffffff;
        int dark = soft ? 0xc0000000 : 0x80000000;
        // A sunken border swaps light and dark.
        if (depth < 0)
        {
            int t = light;
            light = dark;
            dark = t;
        }
        if ((r1 > 0) || (r2 > 0) || (r3 > 0) || (r4 > 0))
        {
            // Rounded: rings that are light on the upper half and dark on the lower half
            int g = linearGradientColor(0, y1, 0, y2, light, dark);
            for (int i = 0; i < w; ++i)
            {
                Path2D.Double p = roundedRectPath(x1 + i + 0.5, y1 + i + 0.5, x2 - i + 0.5, y2 - i + 0.5,
                    Math.max(0, r1 - i), Math.max(0, r2 - i), Math.max(0, r3 - i), Math.max(0, r4 - i));
                if (svgLog != null)
                {
                    logColor(g);
                    svgLog.drawRoundedRect(x1 + i, y1 + i, x2 - i, y2 - i, Math.max(0, r1 - i), Math.max(0, r2 - i),
                        Math.max(0, r3 - i), Math.max(0, r4 - i), g, g, g, g, 0xff000000);
                }
                rasterShape(null, p, g, 0xff000000, st.shapeAntiAlias);
            }
            freeColor(g);
            return;
        }
        // Trapezoids meeting at the corners
        double[][] sides = {
            {x1, x2, x2 - w + 1, x1 + w - 1, y1, y1, y1 + w - 1, y1 + w - 1},
            {x1, x1 + w - 1, x1 + w - 1, x1, y1, y1 + w - 1, y2 - w + 1, y2},
            {x1, x2, x2 - w + 1, x1 + w - 1, y2, y2, y2 - w + 1, y2 - w + 1},
            {x2, x2 - w + 1, x2 - w + 1, x2, y1, y1 + w - 1, y2 - w + 1, y2}};
        // Top and left are light, bottom and right are dark. Each side is a trapezoid whose
        // slanted ends meet its neighbours on the corner diagonals.
        for (int i = 0; i < 4; ++i)
        {
            double[] xs = {sides[i][0], sides[i][1], sides[i][2], sides[i][3]};
            double[] ys = {sides[i][4], sides[i][5], sides[i][6], sides[i][7]};
            int c = (i < 2) ? light : dark;
            polygon(xs, ys, c, c);
        }
    }

    // The glass and soft lighting effects of Chart.glassEffect
    private void glassEffect(int x1, int y1, int x2, int y2, int r1, int r2, int r3, int r4, int effect)
    {
        // The low 12 bits hold the depth: 50 or more is a raised border of depth - 50, and less is
        // a sunken one. Depth 53 gives a raised border 3 wide. Bits 16 and 17 hold the glare size,
        // and bits 18 and 19 its side.
        int depth = effect & 0xfff;
        int raised = (depth >= 50) ? depth - 50 : -depth;
        int glareSize = (effect >> 16) & 3;
        int dir = (effect >> 18) & 3;

        // A soft border
        if (raised != 0)
            bevel(x1, y1, x2, y2, r1, r2, r3, r4, raised, true);

        if (glareSize == 0)
            return;

        // The glare: translucent white fading from the glare side to the middle of the box
        int t0 = (glareSize == 1) ? 0xc0 : ((glareSize == 2) ? 0x90 : 0x60);
        int from = (t0 << 24) | 0xffffff;
        int to = 0xf0ffffff;
        int gx1 = x1, gy1 = y1, gx2 = x2, gy2 = y2;
        int g;
        // Direction 1 puts the glare on the left half, 2 on the bottom, 3 on the right, and other
        // values on the top.
        if (dir == 1)
        {
            gx2 = (x1 + x2) / 2;
            g = linearGradientColor(x1, 0, gx2, 0, from, to);
        }
        else if (dir == 2)
        {
            gy1 = (y1 + y2 + 1) / 2;
            g = linearGradientColor(0, y2, 0, gy1, from, to);
        }
        else if (dir == 3)
        {
            gx1 = (x1 + x2 + 1) / 2;
            g = linearGradientColor(x2, 0, gx1, 0, from, to);
        }
        else
        {
            gy2 = (y1 + y2) / 2;
            g = linearGradientColor(0, y1, 0, gy2, from, to);
        }
        int m = Math.max(0, Math.abs(raised));
        // Only the corners on the glare side stay rounded, shrunk by the border width.
        int rr1 = (dir == 0 || dir == 1) ? Math.max(0, r1 - m) : 0;
        int rr2 = (dir == 0 || dir == 3) ? Math.max(0, r2 - m) : 0;
        int rr3 = (dir == 2 || dir == 3) ? Math.max(0, r3 - m) : 0;
        int rr4 = (dir == 1 || dir == 2) ? Math.max(0, r4 - m) : 0;
        rawRoundedRect(gx1 + m, gy1 + m, gx2 - m, gy2 - m, rr1, rr2, rr3, rr4, g, g);
        freeColor(g);
    }

    //
    // Polygons and other shapes
    //

    public void polygon(int[] x, int[] y, int edgeColor, int fillColor)
    {
        polygon(toDouble(x), toDouble(y), edgeColor, fillColor);
    }

    /// Draws a polygon through pixel centres, filled and with a one pixel edge.
    public void polygon(double[] x, double[] y, int edgeColor, int fillColor)
    {
        flushLineTo();
        int n = Math.min(x.length, y.length);
        if (n <= 0)
            return;
        if (svgLog != null)
        {
            logColor(edgeColor);
            logColor(fillColor);
            svgLog.polygon(Arrays.copyOf(x, n), Arrays.copyOf(y, n), edgeColor, fillColor);
        }
        Path2D.Double p = makePath(x, y, n);
        rasterShape(p, p, edgeColor, fillColor, st.shapeAntiAlias);
    }

    /// Fills a polygon without an edge and without anti-aliasing, so that polygons sharing an
    /// edge (3D surfaces) leave no seam.
    void exactPolygon(double[] x, double[] y, int fillColor)
    {
        flushLineTo();
        int n = Math.min(x.length, y.length);
        if (n <= 0)
            return;
        if (svgLog != null)
        {
            logColor(fillColor);
            svgLog.polygon(Arrays.copyOf(x, n), Arrays.copyOf(y, n), 0xff000000, fillColor);
        }
        rasterShape(makePath(x, y, n), null, 0xff000000, fillColor, false);
    }

    /// Draws a polygon given on a 1000 x 1000 grid (x from -500 to 500, y from 0 at the bottom to
    /// 1000 at the top), scaled and rotated (degrees anti-clockwise) about (x, y).
    void polygonEx(int[] polygon, double x, double y, double angle, double scaleX, double scaleY, int edgeColor,
        int fillColor)
    {
        int n = polygon.length / 2;
        double[] xs = new double[n];
        double[] ys = new double[n];
        double rad = Math.toRadians(angle);
        double cos = Math.cos(rad);
        double sin = Math.sin(rad);
        for (int i = 0; i < n; ++i)
        {
            double dx = polygon[i * 2] * scaleX;
            double dy = polygon[i * 2 + 1] * scaleY;
            xs[i] = x + dx * cos - dy * sin;
            // y is subtracted because the grid's y grows upwards and the image's downwards. At
            // angle 90, grid point (0, 1000) at scale 0.01 lands 10 pixels left of x.
            ys[i] = y - (dx * sin + dy * cos);
        }
        polygon(xs, ys, edgeColor, fillColor);
    }

    /// Draws an ellipse centred at a pixel with radii rx and ry.
    public void circle(int cx, int cy, int rx, int ry, int edgeColor, int fillColor)
    {
        flushLineTo();
        rx = Math.abs(rx);
        ry = Math.abs(ry);
        if (svgLog != null)
        {
            logColor(edgeColor);
            logColor(fillColor);
            DrawSVG.SVGShape s = svgLog.new SVGShape();
            s.arcEdge(cx, cy, rx, ry, -rx, 0, rx, 0, edgeColor);
            s.arcEdge(cx, cy, rx, ry, rx, 0, -rx, 0, edgeColor);
            s.fill(svgLog, fillColor, false, false);
        }
        // The ellipse is centred on the pixel centre and is 2 * rx by 2 * ry across.
        Ellipse2D.Double e = new Ellipse2D.Double(cx + 0.5 - rx, cy + 0.5 - ry, 2 * rx, 2 * ry);
        rasterShape(e, e, edgeColor, fillColor, st.shapeAntiAlias);
    }

    /// Draws a ring between two ellipses centred at a pixel.
    public void ring(int cx, int cy, int innerRx, int innerRy, int outerRx, int outerRy, int edgeColor,
        int fillColor)
    {
        // ringEx takes the outer radii first.
        ringEx(cx, cy, outerRx, outerRy, innerRx, innerRy, edgeColor, edgeColor, 1, fillColor, true);
    }

    /// Draws a ring between an outer ellipse (rx, ry) and an inner one (innerRx, innerRy; 0 for a
    /// full ellipse), with an edge colour and width for each.
    void ringEx(int cx, int cy, int rx, int ry, int innerRx, int innerRy, int outerEdgeColor, int innerEdgeColor,
        int edgeWidth, int fillColor, boolean antiAlias)
    {
        flushLineTo();
        rx = Math.abs(rx);
        ry = Math.abs(ry);
        innerRx = Math.abs(innerRx);
        innerRy = Math.abs(innerRy);
        boolean hasHole = (innerRx > 0) && (innerRy > 0);
        if (svgLog != null)
        {
            logColor(outerEdgeColor);
            logColor(innerEdgeColor);
            logColor(fillColor);
            DrawSVG.SVGShape s = svgLog.new SVGShape();
            s.arcEdge(cx, cy, rx, ry, -rx, 0, rx, 0, outerEdgeColor);
            s.arcEdge(cx, cy, rx, ry, rx, 0, -rx, 0, outerEdgeColor);
            if (hasHole)
            {
                s.arcEdge(cx, cy, innerRx, innerRy, -innerRx, 0, innerRx, 0, innerEdgeColor);
                s.arcEdge(cx, cy, innerRx, innerRy, innerRx, 0, -innerRx, 0, innerEdgeColor);
            }
            s.fill(svgLog, fillColor, false, false);
        }
        Ellipse2D.Double outer = new Ellipse2D.Double(cx + 0.5 - rx, cy + 0.5 - ry, 2 * rx, 2 * ry);
        Area a = new Area(outer);
        Ellipse2D.Double inner = null;
        if (hasHole)
        {
            inner = new Ellipse2D.Double(cx + 0.5 - innerRx, cy + 0.5 - innerRy, 2 * innerRx, 2 * innerRy);
            a.subtract(new Area(inner));
        }
        boolean aa = antiAlias && st.shapeAntiAlias;
        int w = Math.max(1, edgeWidth);
        // With one colour everywhere and width 1, the fill and both edges go through one mask, as
        // in rasterShape.
        if ((getARGBColor(outerEdgeColor) == getARGBColor(fillColor)) &&
            (getARGBColor(innerEdgeColor) == getARGBColor(fillColor)) && (w == 1))
        {
            Path2D.Double both = new Path2D.Double(Path2D.WIND_EVEN_ODD);
            both.append(outer, false);
            if (inner != null)
                both.append(inner, false);
            rasterShape(a, both, fillColor, fillColor, aa);
            return;
        }
        // Otherwise the fill goes first, then each edge is stroked on top at its own width.
        rasterShape(a, null, 0xff000000, fillColor, aa);
        if (!isTransparent(outerEdgeColor))
            rasterStroke(outer, outerEdgeColor, w, false);
        if ((inner != null) && !isTransparent(innerEdgeColor))
            rasterStroke(inner, innerEdgeColor, w, false);
    }

    /// Draws the 3D face between the line (x1, y1)-(x2, y2) and the same line moved by
    /// (depthX, -depthY).
    public void surface(int x1, int y1, int x2, int y2, int depthX, int depthY, int edgeColor, int fillColor)
    {
        polygon(new double[] {x1, x2, x2 + depthX, x1 + depthX}, new double[] {y1, y2, y2 - depthY, y1 - depthY},
            edgeColor, fillColor);
    }

    /// As surface; exact fills the face without anti-aliasing, so that faces sharing an edge
    /// leave no seam.
    void surfaceEx(int x1, int y1, int x2, int y2, int depthX, int depthY, int edgeColor, int fillColor,
        boolean exact)
    {
        if (!exact)
        {
            surface(x1, y1, x2, y2, depthX, depthY, edgeColor, fillColor);
            return;
        }
        flushLineTo();
        double[] x = {x1, x2, x2 + depthX, x1 + depthX};
        double[] y = {y1, y2, y2 - depthY, y1 - depthY};
        if (svgLog != null)
        {
            logColor(edgeColor);
            logColor(fillColor);
            svgLog.polygon(x, y, edgeColor, fillColor);
        }
        Path2D.Double p = makePath(x, y, 4);
        rasterShape(p, p, edgeColor, fillColor, false);
    }

    /// Fills the area between two lines column by column: color12 where line 2 is at or below
    /// line 1, color21 elsewhere, and the gap colours where a line has a gap. With swapXY the
    /// columns are rows.
    void vFill(boolean swapXY, LineObj line1, LineObj line2, int color12, int color21, int gapColor12,
        int gapColor21, int left, int top, int width, int height)
    {
        flushLineTo();
        if (svgLog != null)
        {
            logColor(color12);
            logColor(color21);
            logColor(gapColor12);
            logColor(gapColor21);
            svgLog.vFill(swapXY, line1, line2, color12, color21, gapColor12, gapColor21, left, top, width, height);
        }
        // DrawSVG finds the runs of columns; each run is filled here as a polygon
        new DrawSVG(this)
        {
            long polygon(double[] x, double[] y, int edgeColor, int fillColor)
            {
                // Each run is filled without an edge.
                rasterShape(DrawArea.makePath(x, y, x.length), null, 0xff000000, fillColor, st.shapeAntiAlias);
                return 0;
            }
        }.vFill(swapXY, line1, line2, color12, color21, gapColor12, gapColor21, left, top, width, height);
    }

    /// Fills a triangle with a colour whose brightness goes linearly from b0, b1, b2 at the
    /// corners.
    void gouraudShading(double x0, double y0, double b0, double x1, double y1, double b1, double x2, double y2,
        double b2, int fillColor)
    {
        flushLineTo();
        if (svgLog != null)
        {
            logColor(fillColor);
            svgLog.gouraudShading(x0, y0, b0, x1, y1, b1, x2, y2, b2, fillColor);
        }
        double x11 = x1 - x0;
        double y11 = y1 - y0;
        double x22 = x2 - x0;
        double y22 = y2 - y0;
        // Brightness is the plane a * x + b * y + c through the three corners. For (0, 0) at 1,
        // (10, 0) at 2 and (0, 10) at 1: a = 0.1, b = 0 and c = 1, so x = 5 is at 1.5.
        double det = (x11 * y22) - (x22 * y11);
        // A triangle with almost no area has no plane and draws nothing.
        if (Math.abs(det) < 0.001)
            return;
        double db1 = b1 - b0;
        double db2 = b2 - b0;
        final double a = (db1 * y22 - db2 * y11) / det;
        final double b = (db2 * x11 - db1 * x22) / det;
        final double c = b0 - a * x0 - b * y0;

        Path2D.Double p = makePath(new double[] {x0, x1, x2}, new double[] {y0, y1, y2}, 3);
        Rectangle r = clipBounds(p.getBounds2D());
        if (r == null || isTransparent(fillColor))
            return;
        setBox(Math.min(x0, Math.min(x1, x2)), Math.min(y0, Math.min(y1, y2)), Math.max(x0, Math.max(x1, x2)),
            Math.max(y0, Math.max(y1, y2)));
        // Coverage is taken without anti-aliasing, as in exactPolygon.
        Graphics2D g = beginMask(r, false);
        g.fill(p);
        for (int y = r.y; y < r.y + r.height; ++y)
        {
            for (int x = r.x; x < r.x + r.width; ++x)
            {
                int cov = mask[y * maskWidth + x] >>> 24;
                if (cov != 0)
                    blend(y * width + x, brightness(evalColor(fillColor, x, y), a * x + b * y + c), cov);
            }
        }
    }

    //
    // Clipping and effects
    //

    /// Sets the clip rectangle (inclusive); drawing outside it is ignored.
    public void setClipRect(int left, int top, int right, int bottom)
    {
        flushLineTo();
        // The clip is clamped to the image. A right below left, or a bottom above top, leaves
        // nothing to draw.
        clipLeft = Math.max(0, left);
        clipTop = Math.max(0, top);
        clipRight = Math.min(width - 1, right);
        clipBottom = Math.min(height - 1, bottom);
        if (svgLog != null)
            svgLog.setClipRect(clipLeft, clipTop, clipRight, clipBottom);
    }

    /// The clip rectangle as {left, top, right, bottom}, inclusive.
    int[] getClipRect()
    {
        return new int[] {clipLeft, clipTop, clipRight, clipBottom};
    }

    /// Sets the pixels outside rounded corners (radii r1 top-left, r2 top-right, r3 bottom-right,
    /// r4 bottom-left) to a background colour.
    void clipRoundedCorners(int r1, int r2, int r3, int r4, int bgColor)
    {
        flushLineTo();
        if (svgLog != null)
        {
            logColor(bgColor);
            svgLog.clipRoundedCorners(r1, r2, r3, r4, bgColor);
        }
        int[] radii = {r1, r2, r3, r4};
        for (int k = 0; k < 4; ++k)
        {
            // The radius is limited to the smaller side of the image.
            int r = Math.min(radii[k], Math.min(width, height));
            if (r <= 0)
                continue;
            // The corner centre
            double cx = ((k == 0) || (k == 3)) ? r : width - r;
            double cy = (k < 2) ? r : height - r;
            int x0 = ((k == 0) || (k == 3)) ? 0 : width - r;
            int y0 = (k < 2) ? 0 : height - r;
            for (int y = y0; y < y0 + r; ++y)
            {
                for (int x = x0; x < x0 + r; ++x)
                {
                    // The part of the pixel outside the circle, from 4 x 4 samples
                    int outside = 0;
                    for (int sy = 0; sy < 4; ++sy)
                        for (int sx = 0; sx < 4; ++sx)
                        {
                            double dx = x + (sx + 0.5) / 4 - cx;
                            double dy = y + (sy + 0.5) / 4 - cy;
                            // Only samples on the outer side of the corner centre count, so pixels
                            // along the straight edges are kept.
                            boolean inQuadrant = (((k == 0) || (k == 3)) ? (dx < 0) : (dx > 0)) &&
                                ((k < 2) ? (dy < 0) : (dy > 0));
                            if (inQuadrant && (dx * dx + dy * dy > r * r))
                                ++outside;
                        }
                    if (outside == 0)
                        continue;
                    int idx = y * width + x;
                    int bg = evalColor(bgColor, x, y);
                    int inside = pixels[idx];
                    // The corner pixel becomes the background with the chart over it by the
                    // part inside the circle
                    pixels[idx] = norm(bg);
                    // With 4 of 16 samples outside, the chart is blended back at 12 * 255 / 16 =
                    // 191.
                    if (outside < 16)
                        blend(idx, inside, (16 - outside) * 255 / 16);
                }
            }
        }
    }

    /// Adds a drop shadow behind the image. The image grows by the blur radius and offsets, and
    /// the new area is filled with the background colour.
    void addDropShadow(int color, int offsetX, int offsetY, int blurRadius, int bgColor)
    {
        flushLineTo();
        if (svgLog != null)
        {
            logColor(bgColor);
            svgLog.addDropShadow(color, offsetX, offsetY, blurRadius, bgColor);
        }
        blurRadius = Math.max(0, blurRadius);
        // Each side grows by the blur radius, less the offset on the side the shadow moves away
        // from. Radius 5 with offsetX 3 adds 2 on the left and 8 on the right.
        int leftDx = Math.max(0, blurRadius - offsetX);
        int topDy = Math.max(0, blurRadius - offsetY);
        int rightDx = Math.max(0, blurRadius + offsetX);
        int bottomDy = Math.max(0, blurRadius + offsetY);
        int w2 = width + leftDx + rightDx;
        int h2 = height + topDy + bottomDy;
        int sc = getARGBColor(color);
        // A dynamic shadow colour is taken at (0, 0) as one plain colour.
        if (isDynamicId(sc))
            sc = evalColor(sc, 0, 0);
        int sa = 255 - (sc >>> 24);

        // The shadow: the opacity of the image, moved and blurred
        int[] alpha = new int[w2 * h2];
        for (int y = 0; y < height; ++y)
            for (int x = 0; x < width; ++x)
            {
                int tx = x + leftDx + offsetX;
                int ty = y + topDy + offsetY;
                if ((tx >= 0) && (tx < w2) && (ty >= 0) && (ty < h2))
                    alpha[ty * w2 + tx] = 255 - (pixels[y * width + x] >>> 24);
            }
        if (blurRadius > 0)
        {
            // Three box blurs make a Gaussian blur of deviation about half the blur radius
            int r = Math.max(1, (blurRadius - 1) / 2);
            for (int pass = 0; pass < 3; ++pass)
            {
                boxBlur(alpha, w2, h2, r, true);
                boxBlur(alpha, w2, h2, r, false);
            }
        }

        int[] old = pixels;
        int oldWidth = width;
        int oldHeight = height;
        pixels = new int[w2 * h2];
        width = w2;
        height = h2;
        fillAll(bgColor);
        // The background goes first, then the shadow, then the old image on top at its offset. The
        // shadow's opacity is the colour's opacity times the blurred image opacity.
        for (int i = 0; i < pixels.length; ++i)
            if (alpha[i] > 0)
                blend(i, ((255 - sa * Math.min(255, alpha[i]) / 255) << 24) | (sc & 0xffffff), 255);
        for (int y = 0; y < oldHeight; ++y)
            for (int x = 0; x < oldWidth; ++x)
                blend((y + topDy) * w2 + x + leftDx, old[y * oldWidth + x], 255);
        clipLeft = 0;
        clipTop = 0;
        clipRight = width - 1;
        clipBottom = height - 1;
    }

    // A box blur of radius r along rows or columns
    private static void boxBlur(int[] a, int w, int h, int r, boolean horizontal)
    {
        int n = horizontal ? w : h;
        int lines = horizontal ? h : w;
        int[] line = new int[n];
        for (int l = 0; l < lines; ++l)
        {
            for (int i = 0; i < n; ++i)
                line[i] = a[horizontal ? l * w + i : i * w + l];
            int sum = 0;
            // Values beyond the ends count as 0, so the blur fades at the edges.
            for (int i = -r; i <= r; ++i)
                sum += ((i >= 0) && (i < n)) ? line[i] : 0;
            for (int i = 0; i < n; ++i)
            {
                // Each step adds the value entering the window and drops the one leaving, so each
                // line costs O(n) whatever r is.
                a[horizontal ? l * w + i : i * w + l] = sum / (2 * r + 1);
                int out = i - r;
                int in = i + r + 1;
                sum += ((in < n) ? line[in] : 0) - ((out >= 0) ? line[out] : 0);
            }
        }
    }

    /// Turns anti-aliasing of shapes on or off, and sets the text anti-alias mode.
    public void setAntiAlias(boolean shapeAntiAlias, int textAntiAlias)
    {
        st.shapeAntiAlias = shapeAntiAlias;
        st.textAntiAlias = textAntiAlias;
    }

    /// The text anti-alias mode given to setAntiAlias (2, automatic, by default).
    int getTextAntiAlias()
    {
        return st.textAntiAlias;
    }

    /// Pixels of this colour become transparent on output.
    void setTransparentColor(int c)
    {
        transparentColor = c;
    }

    //
    // Dynamic layer
    //

    /// Starts a dynamic layer: what is drawn afterwards can be removed again. Starting it again
    /// clears what the last dynamic layer held.
    void initDynamicLayer()
    {
        flushLineTo();
        if ((dynamicLayerBase != null) && (dynamicLayerBase.length == pixels.length))
            System.arraycopy(dynamicLayerBase, 0, pixels, 0, pixels.length);
        else
            dynamicLayerBase = (int[])pixels.clone();
    }

    /// Removes the dynamic layer and what was drawn on it.
    void removeDynamicLayer()
    {
        flushLineTo();
        if ((dynamicLayerBase != null) && (dynamicLayerBase.length == pixels.length))
            System.arraycopy(dynamicLayerBase, 0, pixels, 0, pixels.length);
        dynamicLayerBase = null;
    }

    //
    // Sub areas and merging
    //

    /// A new transparent DrawArea that shares the colours and resources of this one, to be merged
    /// back later.
    DrawArea subDrawArea(int width, int height)
    {
        flushLineTo();
        DrawArea d = new SubDrawArea(this, width, height);
        // The sub area uses this area's palette, brushes and search path, so colour ids pass
        // between them unchanged.
        d.st = st;
        return d;
    }

    /// Merges a SubDrawArea into its parent; a plain DrawArea has no parent.
    public void mergeParent(int x, int y, double angle)
    {
    }

    /// Samples the image at a fractional pixel position (bilinear); outside the image is
    /// transparent.
    int getSubPixel(double x, double y, int w, int h, int transparency)
    {
        int x0 = (int)Math.floor(x);
        int y0 = (int)Math.floor(y);
        double fx = x - x0;
        double fy = y - y0;
        double a = 0, r = 0, g = 0, b = 0;
        for (int j = 0; j < 2; ++j)
            for (int i = 0; i < 2; ++i)
            {
                // The weights are bilinear: x = 2.25 takes 0.75 from column 2 and 0.25 from column
                // 3.
                double f = ((i == 0) ? 1 - fx : fx) * ((j == 0) ? 1 - fy : fy);
                if (f <= 0)
                    continue;
                int px = x0 + i;
                int py = y0 + j;
                if ((px < 0) || (py < 0) || (px >= width) || (py >= height))
                    continue;
                int c = pixels[py * width + px];
                // Colours are weighted by opacity, so transparent neighbours do not darken the
                // result.
                double pa = (255 - (c >>> 24)) * f;
                a += pa;
                r += ((c >> 16) & 0xff) * pa;
                g += ((c >> 8) & 0xff) * pa;
                b += (c & 0xff) * pa;
            }
        // Less than half a unit of opacity counts as transparent.
        if (a <= 0.5)
            return 0xff000000;
        int ia = (int)Math.round(Math.min(255, a));
        return ((255 - ia) << 24) | ((int)Math.round(r / a) << 16) | ((int)Math.round(g / a) << 8) |
            (int)Math.round(b / a);
    }

    /// Draws another DrawArea onto this one, aligned at (x, y), with an extra transparency (0 to
    /// 255).
    public void merge(DrawArea d, int x, int y, int align, int transparency)
    {
        flushLineTo();
        if ((d == null) || (d == this))
            return;
        d.flushLineTo();
        // x and y become the top-left corner of d.
        x -= alignX(d.width, align);
        y -= alignY(d.height, align);
        if (svgLog != null)
        {
            // A source with its own vector log is merged as vectors. Otherwise its pixels are
            // embedded.
            if (d.svgLog != null)
                svgLog.merge(d.svgLog, x, y, d.width, d.height, transparency);
            else if (d.width > 0)
                svgLog.merge(d.pixels, d.width, x, y);
        }
        mergePixels(d.pixels, d.width, d.height, x, y, transparency);
    }

    // Blends a pixel map onto the image at (x, y)
    private void mergePixels(int[] p, int pw, int ph, int x, int y, int transparency)
    {
        // The transparency is clamped to 0 to 255 and becomes a coverage: 64 gives 191.
        int opacity = 255 - ase.bound(0, transparency, 255);
        // The range is limited to the image, the clip and the map, so p is read only within pw x
        // ph.
        int l = Math.max(Math.max(0, clipLeft), x);
        int r = Math.min(Math.min(width - 1, clipRight), x + pw - 1);
        int t = Math.max(Math.max(0, clipTop), y);
        int b = Math.min(Math.min(height - 1, clipBottom), y + ph - 1);
        for (int yy = t; yy <= b; ++yy)
            for (int xx = l; xx <= r; ++xx)
                blend(yy * width + xx, p[(yy - y) * pw + xx - x], opacity);
    }

    /// Draws a pixel map (pw pixels a row) onto the image at (x, y).
    void merge(int[] p, int pw, int x, int y)
    {
        flushLineTo();
        if ((p == null) || (pw <= 0))
            return;
        if (svgLog != null)
            svgLog.merge(p, pw, x, y);
        // Only the whole rows of p, p.length / pw of them, are merged.
        mergePixels(p, pw, p.length / pw, x, y, 0);
    }

    /// Fills the image with copies of another DrawArea.
    public void tile(DrawArea d, int transparency)
    {
        flushLineTo();
        if ((d == null) || (d.width <= 0) || (d.height <= 0))
            return;
        // Copies start at the top-left. The last row and column of copies are cut off at the image
        // edge.
        for (int y = 0; y < height; y += d.height)
            for (int x = 0; x < width; x += d.width)
                merge(d, x, y, 7, transparency);
    }

    /// Draws this image onto another DrawArea, aligned at (x, y) and scaled to a size.
    void clone(DrawArea d, int x, int y, int align, int newWidth, int newHeight)
    {
        flushLineTo();
        // At the same size no scaling is needed.
        if ((newWidth == width) && (newHeight == height))
        {
            d.merge(this, x, y, align, 0);
            return;
        }
        if ((newWidth <= 0) || (newHeight <= 0))
            return;
        // The scaling is done on a copy, so this image stays as it is.
        DrawArea copy = new DrawArea();
        copy.st = st;
        copy.pixels = (int[])pixels.clone();
        copy.width = width;
        copy.height = height;
        copy.resize(newWidth, newHeight);
        int x0 = x - alignX(newWidth, align);
        int y0 = y - alignY(newHeight, align);
        d.flushLineTo();
        // A source with a vector log is merged as vectors. Otherwise the scaled pixels are
        // embedded.
        if (d.svgLog != null)
        {
            if (svgLog != null)
                d.svgLog.merge(svgLog, x0, y0, newWidth, newHeight, 0);
            else
                d.svgLog.merge(copy.pixels, newWidth, x0, y0);
        }
        d.mergePixels(copy.pixels, newWidth, newHeight, x0, y0, 0);
    }

    /// Draws this image onto another DrawArea, aligned at (x, y).
    void clone(DrawArea d, int x, int y, int align)
    {
        d.merge(this, x, y, align, 0);
    }

    //
    // Registered shapes
    //

    /// Registers a shape and returns its number, for "@@n" in text.
    int registerShape(Shape s)
    {
        // Numbers are never reused. Shapes stay registered for the life of the shared state.
        st.shapes.add(s);
        return st.shapes.size() - 1;
    }

    /// The shape registered under a number, or null.
    Shape getRegisteredShape(int shapeNo)
    {
        return ((shapeNo >= 0) && (shapeNo < st.shapes.size())) ? (Shape)st.shapes.get(shapeNo) : null;
    }

    //
    // Vector output
    //

    /// Starts logging the drawing as vector graphics (SVG).
    void enableVectorOutput()
    {
        // Enabling twice keeps the existing log.
        if (svgLog != null)
            return;
        flushLineTo();
        svgLog = new DrawSVG(this);
        svgLog.setSize(width, height, bgColor);
        // The sent brushes are cleared, so every brush used from now on is passed to the new log.
        svgBrushes.clear();
        logColor(bgColor);
    }

    /// The image as SVG.
    byte[] outSVG2()
    {
        return outSVG2(null);
    }

    /// The image as SVG; the option "compress" gives SVGZ (gzip).
    byte[] outSVG2(String options)
    {
        flushLineTo();
        try
        {
            DrawSVG s = svgLog;
            if (s == null)
            {
                // Without vector output the SVG holds the image
                s = new DrawSVG(this);
                s.setSize(width, height, 0xff000000);
                if (width > 0)
                    s.merge(pixels, width, 0, 0);
            }
            ByteArrayOutputStream ret = new ByteArrayOutputStream();
            // Any option string containing "compress", in any case, gives gzip.
            boolean compress = (options != null) && (options.toLowerCase().indexOf("compress") >= 0);
            OutputStream out = compress ? (OutputStream)new GZIPOutputStream(ret) : ret;
            s.outSVG(out);
            // Closing writes the gzip trailer before the bytes are taken.
            out.close();
            return ret.toByteArray();
        }
        catch (IOException e)
        {
            return null;
        }
    }

    //
    // Fonts
    //

    /// Sets a font of the font table. Entries 0 to 3 are the normal, bold, italic and bold italic
    /// default fonts.
    void setFontTable(int index, String fileName)
    {
        if (index < 0)
            return;
        if (index >= st.fontTable.length)
        {
            // New entries stay null, and resolveFont skips null entries.
            String[] t = new String[index + 1];
            System.arraycopy(st.fontTable, 0, t, 0, st.fontTable.length);
            st.fontTable = t;
        }
        st.fontTable[index] = fileName;
    }

    /// Sets the default fonts; a null or empty name keeps the current one.
    void setDefaultFonts(String normalFont, String boldFont, String italicFont, String boldItalicFont)
    {
        String[] f = {normalFont, boldFont, italicFont, boldItalicFont};
        for (int i = 0; i < 4; ++i)
            if ((f[i] != null) && (f[i].length() > 0))
                setFontTable(i, f[i]);
    }

    /// Resolves a font name, part by part for a list separated by ';': empty, "normal" or
    /// "regular" is the normal default font, "bold", "italic" and "bold italic" the other default
    /// fonts, and a number n entry n of the font table. Other names are kept.
    String resolveFont(String font)
    {
        if (font == null)
            font = "";
        // -1 keeps empty parts, so "a;;b" has three parts and the middle one is the normal font.
        String[] parts = font.split(";", -1);
        StringBuffer ret = new StringBuffer();
        for (int i = 0; i < parts.length; ++i)
        {
            if (i > 0)
                ret.append(';');
            String f = parts[i].trim();
            String key = f.toLowerCase();
            int index = -1;
            if ((key.length() == 0) || key.equals("normal") || key.equals("regular"))
                index = 0;
            else if (key.equals("bold"))
                index = 1;
            else if (key.equals("italic"))
                index = 2;
            else if (key.equals("bolditalic") || key.equals("bold italic") || key.equals("italicbold"))
                index = 3;
            else if (key.matches("[0-9]+"))
            {
                // Digits can still exceed the int range, which parseInt rejects. Such a name is
                // kept as it is.
                try
                {
                    index = Integer.parseInt(key);
                }
                catch (NumberFormatException e)
                {
                    index = -1;
                }
            }
            // An index past the table, or at a null entry, keeps the name.
            if ((index >= 0) && (index < st.fontTable.length) && (st.fontTable[index] != null))
                f = st.fontTable[index];
            ret.append(findFontFile(f));
        }
        return ret.toString();
    }

    // A font file name found in a folder of the search path, as its full path; other names (an
    // absolute path, a font family) are returned as they are. A "cd:" or "java:" prefix is kept.
    private String findFontFile(String f)
    {
        String prefix = "";
        if (f.regionMatches(true, 0, "cd:", 0, 3))
            prefix = f.substring(0, 3);
        else if (f.regionMatches(true, 0, "java:", 0, 5))
            prefix = f.substring(0, 5);
        String name = f.substring(prefix.length()).trim();
        if ((name.length() == 0) || new File(name).isAbsolute())
            return f;
        for (int i = 0; i < st.searchPath.size(); ++i)
        {
            SearchEntry e = (SearchEntry)st.searchPath.get(i);
            // Only plain folder entries are searched. URL, class loader and web application
            // entries are skipped.
            if ((e.dir == null) || (e.url != null) || (e.loader != null) || (e.context != null))
                continue;
            try
            {
                File file = new File(e.dir, name);
                if (file.isFile())
                    return prefix + file.getAbsolutePath();
            }
            catch (SecurityException ex)
            {
            }
        }
        return f;
    }

    //
    // Output
    //

    // A plain colour 0xTTRRGGBB as 0xAARRGGBB
    private static int toARGB(int c)
    {
        return ((255 - (c >>> 24)) << 24) | (c & 0xffffff);
    }

    // A colour 0xAARRGGBB as 0xTTRRGGBB; fully transparent is always 0xff000000
    private static int fromARGB(int c)
    {
        // ARGB alpha 0x80 becomes transparency 0x7f.
        return ((c >>> 24) == 0) ? 0xff000000 : (((255 - (c >>> 24)) << 24) | (c & 0xffffff));
    }

    // A plain colour with fully transparent as 0xff000000, so that no pixel looks like a palette
    // or dynamic colour
    private static int norm(int c)
    {
        return ((c >>> 24) == 0xff) ? 0xff000000 : c;
    }

    // The pixels as an AWT image; without alpha the transparent parts show white, and the
    // transparent colour of setTransparentColor is kept as it is
    private BufferedImage toBufferedImage(boolean opaque)
    {
        flushLineTo();
        // The image is at least 1 x 1, as BufferedImage needs a size above 0. In an empty image
        // the extra pixel stays 0.
        int w = Math.max(1, width);
        int h = Math.max(1, height);
        BufferedImage img = new BufferedImage(w, h, opaque ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB);
        int[] data = ((DataBufferInt)img.getRaster().getDataBuffer()).getData();
        int tc = (opaque || (transparentColor == -1)) ? -1 : (getARGBColor(transparentColor) & 0xffffff);
        for (int i = 0; i < width * height; ++i)
        {
            int c = pixels[i];
            // Pixels with the RGB of the transparent colour become fully transparent, whatever
            // their own transparency.
            if ((tc != -1) && ((c & 0xffffff) == tc))
                c = 0xff000000 | tc;
            data[i] = opaque ? blendWhite(toARGB(c)) : toARGB(c);
        }
        return img;
    }

    /// Writes the image to a file in the format its extension names (png, gif, jpg, jpeg, bmp,
    /// wbmp, wmp, svg, svgz). Returns false for an unknown extension or when the file cannot be
    /// written.
    public boolean out(String filename)
    {
        if (filename == null)
            return false;
        // A name without '.' has no format.
        String ext = filename.substring(filename.lastIndexOf('.') + 1).toLowerCase();
        byte[] data;
        if (filename.lastIndexOf('.') < 0)
            data = null;
        else if (ext.equals("png"))
            data = outPNG();
        else if (ext.equals("gif"))
            data = outGIF();
        else if (ext.equals("jpg") || ext.equals("jpeg"))
            data = outJPG();
        else if (ext.equals("bmp"))
            data = outBMP();
        else if (ext.equals("wbmp") || ext.equals("wmp"))
            data = outWMP();
        else if (ext.equals("svg"))
            data = outSVG2();
        else if (ext.equals("svgz"))
            data = outSVG2("compress");
        else
            data = null;
        if (data == null)
            return false;
        try
        {
            FileOutputStream f = new FileOutputStream(filename);
            try
            {
                f.write(data);
            }
            finally
            {
                f.close();
            }
            return true;
        }
        catch (IOException e)
        {
            return false;
        }
    }

    // Encodes an image with javax.imageio
    private static byte[] encode(BufferedImage img, String format)
    {
        try
        {
            ByteArrayOutputStream ret = new ByteArrayOutputStream();
            if (!ImageIO.write(img, format, ret))
                return null;
            return ret.toByteArray();
        }
        catch (IOException e)
        {
            return null;
        }
    }

    /// The image as PNG, with its transparency.
    public byte[] outPNG()
    {
        return encode(toBufferedImage(false), "png");
    }

    /// The image as GIF, its palette made by javax.imageio: mostly transparent pixels become the
    /// transparent colour, the others are put over white.
    public byte[] outGIF()
    {
        BufferedImage img = toBufferedImage(false);
        int[] data = ((DataBufferInt)img.getRaster().getDataBuffer()).getData();
        // Pixels under half opacity become 0, which is transparent.
        for (int i = 0; i < data.length; ++i)
            data[i] = ((data[i] >>> 24) < 128) ? 0 : blendWhite(data[i]);
        return encode(img, "gif");
    }

    // A translucent 0xAARRGGBB colour over white, opaque
    private static int blendWhite(int c)
    {
        int a = c >>> 24;
        int r = 255 + (((c >> 16) & 0xff) - 255) * a / 255;
        int g = 255 + (((c >> 8) & 0xff) - 255) * a / 255;
        int b = 255 + ((c & 0xff) - 255) * a / 255;
        return 0xff000000 | (r << 16) | (g << 8) | b;
    }

    /// The image as JPEG (transparent parts white).
    public byte[] outJPG()
    {
        return encode(toBufferedImage(true), "jpg");
    }

    /// The image as BMP (transparent parts white).
    public byte[] outBMP()
    {
        return encode(toBufferedImage(true), "bmp");
    }

    /// The image as WBMP (black and white).
    public byte[] outWMP()
    {
        BufferedImage src = toBufferedImage(true);
        BufferedImage img = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < src.getHeight(); ++y)
            for (int x = 0; x < src.getWidth(); ++x)
            {
                int c = src.getRGB(x, y);
                // These are the usual luma weights, so a brightness of 128 or more gives white.
                int lum = (((c >> 16) & 0xff) * 299 + ((c >> 8) & 0xff) * 587 + (c & 0xff) * 114) / 1000;
                img.setRGB(x, y, (lum >= 128) ? 0xffffffff : 0xff000000);
            }
        return encode(img, "wbmp");
    }

    /// The image as an AWT image.
    public Image outImage()
    {
        return toBufferedImage(false);
    }

    /// The image as an AWT image, reusing the given one when it has the right size.
    public Image outImage(BufferedImage img)
    {
        if ((img == null) || (img.getWidth() != Math.max(1, width)) || (img.getHeight() != Math.max(1, height)) ||
            (img.getType() != BufferedImage.TYPE_INT_ARGB))
            return outImage();
        BufferedImage src = toBufferedImage(false);
        int[] data = ((DataBufferInt)src.getRaster().getDataBuffer()).getData();
        img.setRGB(0, 0, src.getWidth(), src.getHeight(), data, 0, src.getWidth());
        return img;
    }

    //
    // Loading images and resources
    //

    /// Loads an image file (PNG, GIF, JPG, BMP) found through the search path into this
    /// DrawArea. Returns false if it cannot be found or read.
    public boolean load(String filename)
    {
        flushLineTo();
        if ((filename == null) || (filename.length() == 0))
            return false;
        InputStream in = loadResource(filename);
        if (in == null)
            return false;
        try
        {
            // The file is read fully first, so the same bytes go to ImageIO and to the vector log.
            byte[] data = readAll(in);
            BufferedImage img = ImageIO.read(new java.io.ByteArrayInputStream(data));
            if (img == null)
                return false;
            int w = img.getWidth();
            int h = img.getHeight();
            int[] p = new int[w * h];
            img.getRGB(0, 0, w, h, p, 0, w);
            // Fully transparent pixels become 0xff000000.
            for (int i = 0; i < p.length; ++i)
                p[i] = fromARGB(p[i]);
            pixels = p;
            width = w;
            height = h;
            clipLeft = 0;
            clipTop = 0;
            clipRight = w - 1;
            clipBottom = h - 1;
            if (svgLog != null)
                svgLog.load(data);
            return true;
        }
        catch (IOException e)
        {
            return false;
        }
        finally
        {
            try
            {
                in.close();
            }
            catch (IOException e)
            {
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException
    {
        ByteArrayOutputStream ret = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0)
            ret.write(buffer, 0, n);
        return ret.toByteArray();
    }

    /// Opens a file or resource: as a file, then in each search path entry (folders, URLs,
    /// class loaders, web applications), then as a class path resource. Returns null if not
    /// found.
    InputStream loadResource(String filename)
    {
        if (filename == null)
            return null;
        try
        {
            File f = new File(filename);
            // An absolute name is opened as a file first. Relative names go through the search
            // path before the working folder, so a search path entry wins over a file of the same
            // name there.
            if (f.isAbsolute() && f.isFile())
                return new FileInputStream(f);
        }
        catch (IOException e)
        {
        }
        catch (SecurityException e)
        {
        }
        for (int i = 0; i < st.searchPath.size(); ++i)
        {
            InputStream ret = ((SearchEntry)st.searchPath.get(i)).open(filename);
            if (ret != null)
                return ret;
        }
        try
        {
            File f = new File(filename);
            if (f.isFile())
                return new FileInputStream(f);
        }
        catch (IOException e)
        {
        }
        catch (SecurityException e)
        {
        }
        // Class loader names never start with '/', so it is removed. Class.getResourceAsStream
        // then reads the name relative to this class's package.
        String name = filename.startsWith("/") ? filename.substring(1) : filename;
        ClassLoader cl = DrawArea.class.getClassLoader();
        InputStream ret = (cl == null) ? null : cl.getResourceAsStream(name);
        if (ret == null)
            ret = DrawArea.class.getResourceAsStream(name);
        return ret;
    }

    // An entry of the search path
    private static class SearchEntry
    {
        String dir;
        URL url;
        ClassLoader loader;
        ServletContext context;

        InputStream open(String filename)
        {
            try
            {
                if (url != null)
                    return new URL(url, filename).openStream();
                if (loader != null)
                {
                    // Leading slashes are removed, as class loader names never start with one.
                    String name = ((dir == null) || (dir.length() == 0)) ? filename : dir + "/" + filename;
                    while (name.startsWith("/"))
                        name = name.substring(1);
                    return loader.getResourceAsStream(name);
                }
                if (context != null)
                {
                    // dir starts and ends with '/', so dir + filename is a path within the
                    // application.
                    String name = filename.startsWith("/") ? filename : dir + filename;
                    InputStream ret = context.getResourceAsStream(name);
                    if (ret == null)
                    {
                        // When the container gives no stream, the resource's file system path is
                        // tried instead.
                        String real = context.getRealPath(name);
                        if ((real != null) && new File(real).isFile())
                            ret = new FileInputStream(real);
                    }
                    return ret;
                }
                if (dir != null)
                {
                    File f = new File(dir, filename);
                    if (f.isFile())
                        return new FileInputStream(f);
                }
            }
            catch (IOException e)
            {
            }
            catch (SecurityException e)
            {
            }
            return null;
        }
    }

    /// Adds folders (separated by the path separator) to the search path.
    void setSearchPath(String path)
    {
        if (path == null)
            return;
        // Each call adds entries after the existing ones and never replaces them.
        String[] dirs = path.split(File.pathSeparator);
        for (int i = 0; i < dirs.length; ++i)
        {
            if (dirs[i].trim().length() == 0)
                continue;
            SearchEntry e = new SearchEntry();
            e.dir = dirs[i].trim();
            st.searchPath.add(e);
        }
    }

    /// Adds a base URL to the search path.
    void setSearchPath(URL url)
    {
        if (url == null)
            return;
        SearchEntry e = new SearchEntry();
        e.url = url;
        st.searchPath.add(e);
    }

    /// Adds a class loader, with a folder inside it, to the search path.
    void setSearchPath(ClassLoader cl, String dir)
    {
        if (cl == null)
            return;
        SearchEntry e = new SearchEntry();
        e.loader = cl;
        e.dir = dir;
        st.searchPath.add(e);
    }

    /// Adds a web application to the search path: names are relative to the folder of the
    /// requested page (or to dir when given), and names starting with "/" to the application.
    void setSearchPath(ServletContext context, ServletRequest request, String dir)
    {
        if (context == null)
            return;
        SearchEntry e = new SearchEntry();
        e.context = context;
        String base = dir;
        if (base == null)
        {
            base = "/";
            if (request instanceof HttpServletRequest)
            {
                String path = ((HttpServletRequest)request).getServletPath();
                // The servlet path /charts/a.jsp gives the base /charts/.
                if ((path != null) && (path.lastIndexOf('/') >= 0))
                    base = path.substring(0, path.lastIndexOf('/') + 1);
            }
        }
        // The base always starts and ends with '/'.
        if (!base.endsWith("/"))
            base = base + "/";
        if (!base.startsWith("/"))
            base = "/" + base;
        e.dir = base;
        st.searchPath.add(e);
    }

    /// A DrawArea kept under a key (loaded images).
    DrawArea getDrawAreaCache(String key)
    {
        return (key == null) ? null : (DrawArea)st.cache.get(key);
    }

    /// Keeps a DrawArea under a key.
    void putDrawAreaCache(String key, DrawArea d)
    {
        if ((key != null) && (d != null))
            st.cache.put(key, d);
    }

    //
    // Licence and start-up log
    //

    /// Licence codes are not accepted: this copy has no licence key. Writes why into the buffer.
    static void setLicenseCode(String code, StringBuffer buffer)
    {
        if (buffer != null)
            buffer.append("The licence code is not accepted: this copy of RalriTia has no licence key, so no " +
                "code can be verified. The copy stays unlicensed.");
    }

    /// Whether this copy is licensed: never.
    static boolean isLicensed()
    {
        return false;
    }

    /// The start-up messages.
    static synchronized String getBootLog()
    {
        return bootLog.toString();
    }

    /// Adds a start-up message.
    static synchronized void putBootLog(String msg)
    {
        // Both methods are synchronized, as bootLog is static and shared by all threads.
        if (msg == null)
            return;
        if (bootLog.length() > 0)
            bootLog.append('\n');
        bootLog.append(msg);
    }
}
