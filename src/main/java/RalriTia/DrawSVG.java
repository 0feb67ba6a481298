package RalriTia;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Builds an SVG document as strings. Colors are ARGB with the alpha byte inverted: 0x00 is opaque
 * and 0xff is fully transparent, so 0xff000000 serves throughout as "no color". Values whose top
 * 16 bits are 0xfffe are not drawn as colors but looked up as brush ids (see getBrush).
 */
class DrawSVG
{
    //
    // Special color ids
    //
    static final int ReferenceBrightnessColor = 0xfffeffff;
    /**
     * Brush ids for per-call brushes. drawRoundedRect also uses LocalColor - 1 to LocalColor - 3,
     * which keep the 0xfffe prefix and stay clear of ReferenceBrightnessColor.
     */
    static final int LocalColor = 0xfffefff0;


    //
    // Image size, background and clipping state
    //
    private boolean hasClipRect;
    private int width;
    private int height;
    private int bgColor;
    private int r1;
    private int r2;
    private int r3;
    private int r4;
    private int clipBgColor;
    private int shadowColor;
    private int shadowOffsetX;
    private int shadowOffsetY;
    private int shadowBlur;


    //
    // Constructs a SVG object
    //
    DrawSVG(DrawArea parent)
    {
        // Ids come from a static counter shared by all instances, so the names of objects merged
        // into one another do not clash.
        id = getUniqueId();
        this.parent = parent;
        width = 100;
        height = 100;
        // Opaque white; alpha byte 0 means opaque.
        bgColor = 0xffffff;
        r1 = r2 = r3 = r4 = 0;
        // Transparent: nothing is painted outside rounded corners or behind a shadow.
        clipBgColor = 0xff000000;
        hasClipRect = false;
        // A transparent shadow color is the "no shadow" state tested in outBody.
        shadowColor = 0xff000000;
        shadowOffsetX = shadowOffsetY = 0;
        shadowBlur = 0;
    }


    //
    // Adds a definition
    //
    void addDef(SVGBuilder s)
    {
        defs.add(s.toString());
    }


    //
    // Adds a definition
    //
    void addDef(String s)
    {
        defs.add(s);
    }


    //
    // Adds an element
    //
    void addElement(SVGBuilder s)
    {
        addElement(s.toString());
    }


    //
    // Adds an element
    //
    void addElement(String s)
    {
        // A pending polyline from lineTo is flushed first; otherwise it would be written after
        // this element and drawn out of order.
        commitCurrentLine();
        elements.add(s);
    }


    //
    // Set the image size as well as its background color
    //
    void setSize(int width, int height, int bgColor)
    {
        this.width = width;
        this.height = height;
        this.bgColor = bgColor;
    }


    //
    // Set the background color
    //
    void setBgColor(int bgColor)
    {
        this.bgColor = bgColor;
    }


    //
    // Loads a background image
    //
    void load(byte[] buffer)
    {
        // Clear any existing drawings
        elements.clear();
        // Reset so that an unreadable buffer leaves an empty, zero-sized image with a transparent
        // background. Defs and brushes are kept.
        width = 0;
        height = 0;
        bgColor = 0xff000000;
        clipBgColor = 0xff000000;

        // Get the image dimensions
        long wh = getImageSize(buffer);
        width = (int)((wh >> 32) & 0xffffffffL);
        height = (int)(wh & 0xffffffffL);
        // Unknown format or truncated header: nothing is embedded.
        if ((width == 0) || (height == 0))
            return;

        // Data URL to embed the image
        SVGBuilder ret = new SVGBuilder();
        // The whole file is embedded unchanged as a base64 data URL at its natural size.
        makeImageTag(ret, 0, 0, width, height, getMediaType(buffer), ase.base64Encode(buffer));
        addElement(ret);
    }


    //
    // Gets an image's dimension
    //
    static long getImageSize(byte[] buffer)
    {
        // Returns the width in the high 32 bits and the height in the low 32 bits, or 0 when the
        // format is not recognized or the header is too short.
        if (buffer.length < 3)
            return 0;

        if ((ase.getByte(buffer, 0) == 0x89) && (ase.getByte(buffer, 1) == 0x50) && (ase.getByte(buffer, 2) ==
            0x4E))
        {
            // PNG
            if (buffer.length < 24)
                return 0;
            // PNG: the IHDR data follows the 8-byte signature and the 8-byte chunk header, so the
            // big-endian width and height are at bytes 16..19 and 20..23.
            long width = ase.getByte(buffer, 19) | (ase.getByte(buffer, 18) << 8) |
                (ase.getByte(buffer, 17) << 16) | (ase.getByte(buffer, 16) << 24);
            long height = ase.getByte(buffer, 23) | (ase.getByte(buffer, 22) << 8) |
                (ase.getByte(buffer, 21) << 16) | (ase.getByte(buffer, 20) << 24);
            // E.g. 640 x 480 packs to (640L << 32) | 480.
            return (width << 32) | height;
        }
        else if ((ase.getByte(buffer, 0) == 'G') && (ase.getByte(buffer, 1) == 'I') && (ase.getByte(buffer, 2) ==
            'F'))
        {
            // GIF
            if (buffer.length < 10)
                return 0;
            // GIF: the logical screen width and height are little-endian 16-bit values at bytes
            // 6..9.
            long width = ase.getByte(buffer, 6) | (ase.getByte(buffer, 7) << 8);
            long height = ase.getByte(buffer, 8) | (ase.getByte(buffer, 9) << 8);
            return (width << 32) | height;
        }
        else if ((ase.getByte(buffer, 0) == 'B') && (ase.getByte(buffer, 1) == 'M'))
        {
            // BMP
            if (buffer.length < 24)
                return 0;
            // BMP: little-endian 32-bit fields starting at byte 18.
            long width = ase.getByte(buffer, 18) | (ase.getByte(buffer, 19) << 8) |
                (ase.getByte(buffer, 20) << 16) | (ase.getByte(buffer, 21) << 24);
            long height = ase.getByte(buffer, 22) | (ase.getByte(buffer, 23) << 8) |
                (ase.getByte(buffer, 24) << 16) | (ase.getByte(buffer, 25) << 24);
            return (width << 32) | height;
        }
        else if ((ase.getByte(buffer, 0) == 0xFF) && (ase.getByte(buffer, 1) == 0xD8) && (ase.getByte(buffer, 2) ==
            0xFF))
        {
            // JPEG
            int c = 0;
            // JPEG: walk the marker segments after the start marker until a start-of-frame marker
            // gives the size.
            int offset = 3;
            for ( ; ; )
            {
                // Skip to the next 0xFF
                while ((offset < buffer.length) && ((c = ase.getByte(buffer, offset)) != 0xFF))
                    ++offset;
                if (offset >= buffer.length)
                    return 0;

                // Skip to the first non-0xFF byte
                while ((offset < buffer.length) && ((c = ase.getByte(buffer, offset)) == 0xFF))
                    ++offset;
                // Reaching start of scan (0xDA) or end of image (0xD9) without a frame header
                // leaves the size unknown.
                if ((offset >= buffer.length) || (c == 0xDA) || (c == 0xD9))
                    return 0;

                // Look for SOF marker
                if (((c >= 0xC0) && (c <= 0xC3)) || ((c >= 0xC5) && (c <= 0xC7)) || ((c >= 0xC9) && (c <= 0xCB)) || ((
                    c >= 0xCD) && (c <= 0xCF)))
                {
                    // Get height and width from SOF marker
                    if (offset + 7 >= buffer.length)
                        return 0;
                    // offset points at the marker code. offset+1..+2 holds the segment length,
                    // offset+3 a single byte, and offset+4..+7 two big-endian 16-bit dimension
                    // fields.
                    long height = ase.getByte(buffer, offset + 5) | (ase.getByte(buffer, offset + 4) << 8);
                    long width = ase.getByte(buffer, offset + 7) | (ase.getByte(buffer, offset + 6) << 8);
                    return (width << 32) | height;
                }
                else
                {
                    // Other marker, skip over its content
                    if (offset + 2 >= buffer.length)
                        return 0;
                    // The big-endian length counts its own two bytes but not the marker code, so
                    // the next marker starts at offset + 1 + length. A length below 2 is invalid.
                    int length = (ase.getByte(buffer, offset + 1) << 8) | ase.getByte(buffer, offset + 2);
                    if (length < 2)
                        return 0;
                    offset += length + 1;
                }
            }
        }
        else
            return 0;
    }


    //
    // Gets an image's mime type
    //
    static String getMediaType(byte[] buffer)
    {
        if ((ase.getByte(buffer, 0) == 0x89) && (ase.getByte(buffer, 1) == 0x50) && (ase.getByte(buffer, 2) ==
            0x4E))
            return "image/png";
        else if ((ase.getByte(buffer, 0) == 'G') && (ase.getByte(buffer, 1) == 'I') && (ase.getByte(buffer, 2) ==
            'F'))
            return "image/gif";
        else if ((ase.getByte(buffer, 0) == 'B') && (ase.getByte(buffer, 1) == 'M'))
            return "image/bmp";
        else if ((ase.getByte(buffer, 0) == 0xFF) && (ase.getByte(buffer, 1) == 0xD8) && (ase.getByte(buffer, 2) ==
            0xFF))
            return "image/jpeg";
        else
            return "image/unknown";
    }


    //
    // Sets the clip rectangle. All future drawings will be clipped to the area specified.
    //
    void setClipRect(int left, int top, int right, int bottom)
    {
        // right and bottom arrive inclusive; +1 makes them exclusive so the width is right - left.
        // E.g. left 10, right 19 gives width 10.
        ++right;
        ++bottom;

        // Only one clip group is open at a time, so the previous one is closed before opening the
        // next.
        if (hasClipRect)
            addElement("</g>");

        // A rectangle covering the whole image needs no clip group. A group opened here is closed
        // by the next call or at the end of outBody.
        hasClipRect = (left > 0) || (top > 0) || (right < width) || (bottom < height);
        if (hasClipRect)
        {
            // Clipping path
            long clipPathId = getUniqueId();
            SVGBuilder ret = new SVGBuilder();
            ret.tag("clipPath", clipPathId);
            ret.tag("rect").xywh(left, top, right - left, bottom - top);
            addDef(ret);

            // Clipping group
            ret = new SVGBuilder();
            ret.tag("g").url("clip-path", clipPathId);
            // Left open so that the following elements fall inside the clip group.
            addElement(ret.ToString_NoClose());
        }
    }


    //
    // Clip rounded corners with specified background color
    //
    void clipRoundedCorners(int r1, int r2, int r3, int r4, int clipBgColor)
    {
        this.r1 = r1;
        this.r2 = r2;
        this.r3 = r3;
        this.r4 = r4;
        this.clipBgColor = clipBgColor;

        // The clip-path group for the rounded corners is opened by outBody before all elements,
        // and this closing tag, stored as an element, ends it. So only content drawn before this
        // call is clipped; content added later falls outside it.
        boolean hasClip = (r1 > 0) || (r2 > 0) || (r3 > 0) || (r4 > 0);
        if (hasClip)
            addElement("</g>");
    }


    //
    // Adds a drop shadow to subsequent content in the image and specifies its background color
    //
    void addDropShadow(int color, int offsetX, int offsetY, int blurRadius, int bgColor)
    {
        shadowColor = color;
        shadowOffsetX = offsetX;
        shadowOffsetY = offsetY;
        shadowBlur = blurRadius;
        // Also used as the background painted behind the shadow.
        clipBgColor = bgColor;
    }


    //
    // Output the drop shadow
    //
    String outDropShadow()
    {
        // If the shadow offset is negative in one axis, we need to add a positive offset to avoid clipping. This offset is
        // taken into account when drawing the filter result.
        int leftDx = Math.max(0, shadowBlur - shadowOffsetX);
        int topDy = Math.max(0, shadowBlur - shadowOffsetY);

        SVGBuilder ret = new SVGBuilder();
        ret.tag("filter", new StringBuffer("s").append(getId()).toString());
        ret.tag("feOffset").av("result", "ofG").coor("dx", leftDx).coor("dy", topDy).close();
        ret.tag("feOffset").av("result", "ofA").av("in", "SourceAlpha").coor("dx", leftDx + shadowOffsetX).coor(
            "dy", topDy + shadowOffsetY).close();

        String result = "ofA";

        // Blur the shadow
        if (shadowBlur != 0)
        {
            // stdDeviation is half the blur radius.
            ret.tag("feGaussianBlur").av("result", "brR").av("in", "ofA").av("stdDeviation", shadowBlur / 2.0).close();
            result = "brR";
        }

        // Adjust the color matrix so that the shadow will have the correct opacity and color
        if (shadowColor != 0)
        {
            // Opaque black (0) needs no matrix, since SourceAlpha is already black with the
            // source's alpha. Because alpha is inverted, alpha 0x80 gives a = 1 - 128/255 ≈ 0.498.
            double a = 1 - (((shadowColor >> 24) & 0xff) / 255.0);

            // The color components are squared to approximate a gamma-encoded to linear conversion
            double r = (((shadowColor >> 16) & 0xff) / 255.0);
            double g = (((shadowColor >> 8) & 0xff) / 255.0);
            double b = ((shadowColor & 0xff) / 255.0);
            r *= r;
            g *= g;
            b *= b;

            ret.tag("feColorMatrix").av("type", "matrix").av("result", "cmR").av("in", result);
            // Each output RGB channel is the constant shadow color; the output alpha is the
            // (blurred) source alpha times a.
            ret.add(" values='0 0 0 0 ").add(r).add(" 0 0 0 0 ").add(g).add(" 0 0 0 0 ").add(b).add(" 0 0 0 ").
                add(a).add(" 0'");
            ret.close();
            result = "cmR";
        }

        // feBlend in its default normal mode puts the graphic (in) over the shadow (in2).
        ret.tag("feBlend").av("in", "ofG").av("in2", result).close();
        return ret.toString();
    }


    //
    // Get the image size
    //
    int getWidth() { return width; }
    int getHeight() { return height; }


    //
    // Re-size image. If the image has a non-zero size, its content will be scaled to the given size.
    //
    void resize(int newWidth, int newHeight)
    {
        // A zero-sized image has nothing to scale, and its size is left unchanged.
        if ((width == 0) || (height == 0))
            return;

        // Wrap the existing content in a scaling group.
        double sx = (double)newWidth / width;
        double sy = (double)newHeight / height;
        SVGBuilder ret = new SVGBuilder();
        ret.tag("g").add(" transform='scale(").add(sx, 6).add(',').add(sy, 6).add(")'");
        // The group opens before all existing elements and closes after them; later drawing falls
        // outside it and is not scaled. outBody builds the background from the new width and
        // height.
        elements.add(0, ret.ToString_NoClose());
        addElement("</g>");

        width = newWidth;
        height = newHeight;
    }


    //
    // Draws another image onto this image
    //
    void merge(DrawSVG g, int x, int y, int newWidth, int newHeight, int transparency)
    {
        if (g == null)
            return;

        // Add element to merge the image
        SVGBuilder ret = new SVGBuilder();
        // Each source object is written as a symbol only once per target; later merges of it only
        // add another <use>.
        Long gId = new Long(g.getId());
        if (!symbols.contains(gId))
        {
            symbols.add(gId);
            // outSymbol also copies g's brushes and defs into this object.
            ret.add(g.outSymbol(this));
        }

        long filterId = -1;
        if (transparency != 0)
        {
            // Add transparency filter
            filterId = getUniqueId();
            SVGBuilder ret2 = new SVGBuilder();
            ret2.tag("filter", filterId);
            ret2.tag("feColorMatrix").av("type", "matrix");
            // Keeps RGB and multiplies alpha by 1 - transparency/255; e.g. transparency 128 gives
            // 0.498. A new filter is defined on every call.
            ret2.add(" values='1 0 0 0 0 0 1 0 0 0 0 0 1 0 0 0 0 0 ").add((double)(1 - (transparency / 255.0)), 4).
                add(" 0'");
            addDef(ret2);
        }

        // The symbol uses preserveAspectRatio none, so it stretches to newWidth x newHeight even
        // when the ratio differs.
        ret.tag("use").xywh(x, y, newWidth, newHeight);
        ret.xlink(new StringBuffer("#g").append(g.getId()).toString());
        if (-1 != filterId)
            ret.url("filter", filterId);
        addElement(ret);
    }


    //
    // Draw another DrawSVG object at the given angle
    //
    void merge(DrawSVG g, double x, double y, double angle)
    {
        if (g == null)
            return;

        // Add element to merge the image
        SVGBuilder ret = new SVGBuilder();
        Long gId = new Long(g.getId());
        if (!symbols.contains(gId))
        {
            symbols.add(gId);
            ret.add(g.outSymbol(this));
        }

        // Drawn at g's own size.
        ret.tag("use").xywh(x, y, g.getWidth(), g.getHeight());
        ret.xlink(new StringBuffer("#g").append(g.getId()).toString());
        // SVG rotate turns clockwise on the y-down canvas, so the angle is negated to turn
        // counterclockwise. The pivot is the top-left corner (x, y).
        if (angle != 0)
            ret.add(" transform='rotate(").add(-angle).add(',').add(x).add(',').add(y).add(")'");
        addElement(ret);
    }


    //
    // Convert int pixel-map to a PNG and base64 encode it
    //
    static String makePNG(int[]p, int pw)
    {
        try
        {
            ByteArrayOutputStream f = new ByteArrayOutputStream(256000);
            // Rows are p.length / pw, so a partial last row is dropped; pw 0 throws
            // ArithmeticException.
            int ph = p.length / pw;
            PNGWriter w = new PNGWriter(f);
            // Bit depth 8 with PNG color type 6, which is RGBA.
            w.write_Start(pw, ph, 8, 6, false);
            w.write_IDAT(p);
            w.write_IEND();
            String ret = ase.base64Encode(f.toByteArray());
            f.close();
            return ret;
        }
        catch (IOException e)
        {
            // On a write error an empty string is returned, giving an image with empty data.
            return "";
        }
    }


    //
    // Draw an int pixel-map onto this image
    //
    void merge(int[] p, int pw, int x, int y)
    {
        // Add element to merge the image
        SVGBuilder ret = new SVGBuilder();
        // The height is p.length / pw, as in makePNG.
        makeImageTag(ret, x, y, pw, p.length / pw, "image/png", makePNG(p, pw));
        addElement(ret);
    }


    //
    // Generate the image tag given dimensions, mime type and base64 encoded data
    //
    static void makeImageTag(SVGBuilder ret, int x, int y, int w, int h, String mediaType, String data)
    {
        ret.tag("image").xywh(x, y, w, h);
        ret.add(" xlink:href='data:").add(mediaType).add(";base64,").add(data).add('\'');
    }


    //
    // Super class of StreamWriter and StringWriter
    //
    private abstract class TextWriter
    {
        abstract void write(String text);
        void write(int i) { write(Integer.toString(i)); }
        void write(char c) { write(String.valueOf(c)); }
        void close() {};
    }


    //
    // A TextWriter that sends the output to an output stream
    //
    private class StreamWriter extends TextWriter
    {
        private OutputStream outs;

        StreamWriter (OutputStream s) { outs = s; }

        void write (String t)
        {
            if (t == null)
                return;
            try
            {
                // UTF-8 matches the encoding declared in the XML header. Write errors are
                // swallowed, so outSVG cannot report a failed stream.
                outs.write(t.getBytes("UTF-8"));
            }
            catch (IOException e)
            {
            }
        }
    }


    //
    // A TextWriter that sends the output to a string buffer
    //
    private class StringWriter extends TextWriter
    {
        private StringBuffer outs = new StringBuffer(10000);
        void write (String t)
        {
            if (t == null)
                return;
            outs.append(t);
        }

        public String toString() { return outs.toString(); }
    }


    //
    // Writes the SVG-encoded image to the stream
    //
    void outSVG(OutputStream stream)
    {
        TextWriter s = new StreamWriter(stream);

        // In order to accomadate shadows and blurs, the viewBox will dimensionally be larger than the image.
        int leftDx = Math.max(0, shadowBlur - shadowOffsetX);
        int topDy = Math.max(0, shadowBlur - shadowOffsetY);
        int rightDx = Math.max(0, shadowBlur + shadowOffsetX);
        int bottomDy = Math.max(0, shadowBlur + shadowOffsetY);
        int totalWidth = width + leftDx + rightDx;
        int totalHeight = height + topDy + bottomDy;

        // Header
        s.write("<?xml version='1.0' encoding='UTF-8' standalone='no'?>");
        s.write("<!DOCTYPE svg PUBLIC '-//W3C//DTD SVG 20010904//EN' 'http://www.w3.org/TR/2001/REC-SVG-20010904" +
                "/DTD/svg10.dtd'>");
        s.write("<svg viewBox='0 0 ");
        s.write(totalWidth);
        s.write(' ');
        s.write(totalHeight);
        s.write("' xmlns='http://www.w3.org/2000/svg' xmlns:xlink='http://www.w3.org/1999/xlink' xml:space='preserve'>");

        // Declare defs
        if ((brushTable.size() > 0) || (defs.size() > 0))
        {
            s.write("<defs>");
            // Brush definitions are written before the plain defs.
            for (int i = 0; i < brushTable.size(); ++i)
                s.write(((SVGBrush)brushTable.get(i)).getDefinition(this));
            for (int i = 0; i < defs.size(); ++i)
                s.write((String)defs.get(i));
            s.write("</defs>");
        }

        // Output body
        outBody(s);
        s.write("</svg>");
        s.close();
    }


    //
    // A unique id generator
    //
    private static long uniqueId = 0;
    /**
     * synchronized because the counter is static and shared by instances on any thread.
     */
    static synchronized long getUniqueId() { return uniqueId++; }


    //
    // A unique id assigned when the object is constructed
    //
    private long id;
    private long getId() { return id; }


    //
    // The DrawArea that uses this object
    //
    private DrawArea parent;


    //
    // Output image as a symbol
    //
    private String outSymbol(DrawSVG parent)
    {
        // Merge the brushes and definitions into the parent
        parent.brushTable.addAll(brushTable);
        parent.defs.addAll(defs);

        // Output to a string buffer
        TextWriter s = new StringWriter();

        // Output symbol
        SVGBuilder ret = new SVGBuilder();
        ret.tag("defs");
        // The letter prefixes g, s and p keep this object's symbol, shadow filter and clip path
        // names apart.
        ret.tag("symbol", new StringBuffer("g").append(getId()).toString());
        ret.add(" viewBox='0 0 ").add(getWidth()).add(' ').add(getHeight()).add('\'');
        // none lets <use> stretch the symbol to any width and height.
        ret.av("preserveAspectRatio", "none");
        s.write(ret.ToString_NoClose());
        // The symbol body includes this object's own background, clipping and shadow.
        outBody(s);
        s.write("</symbol></defs>");

        // Return the symbol
        return s.toString();
    }


    //
    // Output body
    //
    private void outBody(TextWriter s)
    {
        // 0xff000000 is the transparent default set by the constructor and means no shadow.
        boolean hasDropShadow = shadowColor != 0xff000000;
        boolean hasClip = (r1 > 0) || (r2 > 0) || (r3 > 0) || (r4 > 0);

        // clipBgColor is the background color to use outside of the clipping region. It is also the background color
        // for the drop shadow.
        if ((hasClip || hasDropShadow) && (clipBgColor != 0xff000000))
        {
            // background for rounded corner clipping (or shadow)
            long id = getUniqueId();
            SVGBuilder ret = new SVGBuilder();
            // Sized in percent so it covers the whole viewBox, including the shadow padding and
            // the corners cut away by the rounded clip. The enclosing fill='none' group keeps the
            // shape itself invisible; the <use> from shade paints it.
            ret.tag("rect", id).add(" x='0%' y='0%' width='100%' height='100%'");
            s.write("<g fill='none'>" + ret.toString() + "</g>");
            s.write(shade(id, 0xff000000, clipBgColor));
        }

        if (hasDropShadow)
        {
            // Output drop shadow
            s.write(outDropShadow());
            // The shadow filter applies to everything written up to its closing tag at the end of
            // this method, including the background.
            s.write(new SVGBuilder().tag("g").url("filter", new StringBuffer("#s").append(getId()).toString()).
                ToString_NoClose());
        }

        if (hasClip)
        {
            // Rounded corner
            SVGBuilder ret = new SVGBuilder();
            ret.tag("clipPath", new StringBuffer("p").append(getId()).toString());
            roundedRectPath(ret, -1, 0, 0, width, height, r1, r2, r3, r4);
            s.write(ret.toString());
        }

        // Set default font and attributes
        SVGBuilder defaultGroup = new SVGBuilder();
        // Shapes inherit fill none from this group and are painted by a separate <use> from shade,
        // so the shape definitions stay invisible.
        defaultGroup.tag("g").add(" font-family='Arial' font-size='11px' fill='none' fill-rule='evenodd' stroke-linecap='square'");
        s.write(defaultGroup.ToString_NoClose());

        if (hasClip)
        {
            // The content is to be clipped
            SVGBuilder ret = new SVGBuilder();
            ret.tag("g").url("clip-path", new StringBuffer("#p").append(getId()).toString());
            s.write(ret.ToString_NoClose());
        }

        // Background
        if (bgColor != 0xff000000)
        {
            // Drawn inside the clip groups, so rounded corners cut the background too.
            long id = getUniqueId();
            SVGBuilder ret = new SVGBuilder();
            ret.tag("rect", id).xywh(0, 0, width, height);
            s.write(ret.toString());
            s.write(shade(id, 0xff000000, bgColor));
        }

        // Do the elements
        for (int i = 0; i < elements.size(); ++i)
            s.write((String)elements.get(i));
        // Groups close in reverse order of opening: the setClipRect group, the default group, then
        // the shadow group.
        if (hasClipRect)
            s.write("</g>");

        s.write("</g>");
        if (hasDropShadow)
            s.write("</g>");
    }


    //
    // Draw a line. For performance and cleanness, we use a special drawing command rather than
    // just using a general polygonal shape.
    //
    void line(double x1, double y1, double x2, double y2, int c, int lineWidth)
    {
        // +0.5 puts coordinates on pixel centers, so a 1-pixel stroke covers one pixel instead of
        // straddling two.
        x1 += 0.5;
        y1 += 0.5;
        x2 += 0.5;
        y2 += 0.5;
        long id = getUniqueId();
        SVGBuilder ret = new SVGBuilder();
        ret.tag("line", id).coor("x1", x1).coor("y1", y1).coor("x2", x2).coor("y2", y2);
        if (lineWidth != 1)
            ret.av("stroke-width", lineWidth);
        addElement(ret);
        // Stroked with c and not filled.
        addElement(shade(id, c, 0xff000000));
    }


    // The last line info
    private double lastLineX = 1.7E308;
    private double lastLineY = 1.7E308;
    private int lastLineWidth;
    private int lastLineColor;
    private Vector currentLine = new Vector();
    void lineTo(double x1, double y1, double x2, double y2, int c, int lineWidth)
    {
        x1 += 0.5;
        y1 += 0.5;
        x2 += 0.5;
        y2 += 0.5;
        // A segment extends the current polyline only if it starts exactly where the last one
        // ended, with the same color and width; otherwise the pending polyline is written first.
        if ((c != lastLineColor) || (lineWidth != lastLineWidth) || (x1 != lastLineX) || (y1 != lastLineY))
            commitCurrentLine();
        // Only start points are stored; the end of the last segment is kept in lastLineX/Y and
        // appended on commit.
        currentLine.add(new Double(x1));
        currentLine.add(new Double(y1));
        lastLineX = x2;
        lastLineY = y2;
        lastLineWidth = lineWidth;
        lastLineColor = c;
    }


    //
    // Commit the outstanding polyline drawing
    //
    private void commitCurrentLine()
    {
        if (currentLine.size() <= 0)
            return;
        long id = getUniqueId();
        // A line that ends where it began is written as a polygon, whose closing edge is implicit,
        // so the end point is not repeated.
        boolean isCloseLoop = (lastLineX == ((Double)currentLine.get(0)).doubleValue()) && (lastLineY == ((Double)(
            currentLine.get(1))).doubleValue());

        // Create the polyline
        SVGBuilder ret = new SVGBuilder();
        ret.tag(isCloseLoop ? "polygon" : "polyline", id);
        if (lastLineWidth != 1)
            ret.av("stroke-width", lastLineWidth);

        ret.add(" points='");
        for (int i = 0; i < currentLine.size(); ++i)
        {
            if (i > 0)
                ret.add(' ');
            ret.coor(((Double)currentLine.get(i)).doubleValue());
        }

        if (!isCloseLoop)
            ret.add(' ').coor(lastLineX).add(' ').coor(lastLineY);
        ret.add('\'');
        // Must be cleared before addElement, which calls back into this method; otherwise the same
        // line would be committed again without end.
        currentLine.clear();
        addElement(ret);
        // Stroked only, with the line color.
        addElement(shade(id, lastLineColor, 0xff000000));
    }


    //
    // Draws a rounded rect
    //
    void drawRoundedRect(double x1, double y1, double x2, double y2, int r1, int r2, int r3, int r4, int leftEdgeColor,
        int topEdgeColor, int rightEdgeColor, int bottomEdgeColor, int fillColor)
    {
        x1 += 0.5;
        y1 += 0.5;
        x2 += 0.5;
        y2 += 0.5;

        // Check if we can use the simplified rounded rect algorithms for better speed
        boolean sameEdgeColor = (leftEdgeColor == topEdgeColor) && (topEdgeColor == rightEdgeColor) && (rightEdgeColor ==
            bottomEdgeColor);

        // When all edges share one color, a single shape carries both edge and fill.
        if (sameEdgeColor)
        {
            if (fillColor == leftEdgeColor)
            {
                // Use the simplified algorithm for drawing roundrects with same edge and fill color
                x1 -= 0.5;
                y1 -= 0.5;
                x2 += 0.5;
                y2 += 0.5;
                bottomEdgeColor = rightEdgeColor = topEdgeColor = leftEdgeColor = 0xff000000;
            }
            else if (leftEdgeColor == 0xff000000)
            {
                // Use the simplified algorithm for drawing one-pixel roundrect edges
                x1 += 0.5;
                y1 += 0.5;
                x2 -= 0.5;
                y2 -= 0.5;
            }
        }

        // Draw the fill if not transparent
        if ((fillColor != 0xff000000) || sameEdgeColor)
        {
            long id = getUniqueId();
            SVGBuilder ret = new SVGBuilder();
            // Equal radii can use a <rect>, where rx alone also sets the vertical radius.
            if ((r1 == r2) && (r2 == r3) && (r3 == r4))
            {
                // Special cases for circle and rect
                ret.tag("rect", id).xywh(x1, y1, x2 - x1, y2 - y1);
                if (r1 > 0)
                    ret.av("rx", r1);
            }
            else
                // More irregular shapes
                roundedRectPath(ret, id, x1, y1, x2, y2, r1, r2, r3, r4);
            addElement(ret);
            // With one edge color the stroke goes on this shape; otherwise the edges are drawn
            // separately below.
            addElement(shade(id, sameEdgeColor ? leftEdgeColor : 0xff000000, fillColor));
        }

        // Draw the rounded rect edge
        if (!sameEdgeColor)
        {
            // Undo the +0.5, since SVGShape's lineEdge and arcEdge add it again.
            x1 -= 0.5;
            y1 -= 0.5;
            x2 -= 0.5;
            y2 -= 0.5;
            SVGShape s = new SVGShape();

            // SVGShape path along left edge - variable color
            s.lineEdge(x1, y2 - r4, x1, y1 + r1, leftEdgeColor, true);

            // Arc offsets are relative to the center with y pointing up, so (-r1, 0) to (0, r1)
            // runs from the left edge to the top edge. Corners between differing edge colors get a
            // vertical gradient. Each corner uses its own id, LocalColor to LocalColor - 3,
            // because all four brushes must still be registered when s.fill resolves the edge
            // colors.
            if (r1 > 0)
            {
                // Draw top-left corner
                s.arcEdge(x1 + r1, y1 + r1, r1, r1, -r1, 0, 0, r1, (topEdgeColor == leftEdgeColor) ? leftEdgeColor :
                    gradientColor(LocalColor, 0, y1, 0, y1 + r1, topEdgeColor, leftEdgeColor));
            }

            // SVGShape path along top edge - variable color
            s.lineEdge(x1 + r1, y1, x2 - r2, y1, topEdgeColor, true);

            if (r2 > 0)
            {
                // Draw top-right corner
                s.arcEdge(x2 - r2, y1 + r2, r2, r2, 0, r2, r2, 0, (topEdgeColor == rightEdgeColor) ? topEdgeColor :
                    gradientColor(LocalColor - 1, 0, y1, 0, y1 + r2, topEdgeColor, rightEdgeColor));
            }

            // Right edge - variable color
            s.lineEdge(x2, y1 + r2, x2, y2 - r3, rightEdgeColor, true);

            if (r3 > 0)
            {
                // Draw bottom-right corner
                s.arcEdge(x2 - r3, y2 - r3, r3, r3, r3, 0, 0, -r3, (rightEdgeColor == bottomEdgeColor) ?
                    rightEdgeColor : gradientColor(LocalColor - 2, 0, y2, 0, y2 - r3, bottomEdgeColor,
                    rightEdgeColor));
            }

            // Bottom edge - variable color
            s.lineEdge(x2 - r3, y2, x1 + r4, y2, bottomEdgeColor, true);

            if (r4 > 0)
            {
                // Draw bottom-left corner
                s.arcEdge(x1 + r4, y2 - r4, r4, r4, 0, -r4, -r4, 0, (leftEdgeColor == bottomEdgeColor) ?
                    leftEdgeColor : (gradientColor(LocalColor - 3, 0, y2, 0, y2 - r4, bottomEdgeColor,
                    leftEdgeColor)));
            }

            // Stroke the roundrect edges; the fill is already drawn above
            s.fill(this, 0xff000000, true, false);
        }
    }


    //
    // Generate the path of a rounded rect
    //
    private void roundedRectPath(SVGBuilder ret, long id, double x1, double y1, double x2, double y2, int r1, int r2,
        int r3, int r4)
    {
        // Traced clockwise on screen from the bottom of the left edge; sweep flag 1 draws each
        // corner arc in that direction.
        ret.tag("path", id);
        ret.add(" d='");
        ret.add('M').coor(x1).add(',').coor(y2 - r4);
        ret.add(" L").coor(x1).add(',').coor(y1 + r1);
        if (r1 > 0)
            ret.add(" A").add(r1).add(',').add(r1).add(" 0 0 1 ").coor(x1 + r1).add(',').coor(y1);
        ret.add(" L").coor(x2 - r2).add(',').coor(y1);
        if (r2 > 0)
            ret.add(" A").add(r2).add(',').add(r2).add(" 0 0 1 ").coor(x2).add(',').coor(y1 + r2);
        ret.add(" L").coor(x2).add(',').coor(y2 - r3);
        if (r3 > 0)
            ret.add(" A").add(r3).add(',').add(r3).add(" 0 0 1 ").coor(x2 - r3).add(',').coor(y2);
        ret.add(" L").coor(x1 + r4).add(',').coor(y2);
        if (r4 > 0)
            ret.add(" A").add(r4).add(',').add(r4).add(" 0 0 1 ").coor(x1).add(',').coor(y2 - r4);
        ret.add('\'');
        ret.close();
    }


    //
    // Draws a vector text
    //
    void text(Vector glyphs, int startIndex, int endIndex, int x, int y, int color)
    {
        long id = getUniqueId();
        SVGBuilder ret = new SVGBuilder();
        ret.tag("text", id);

        // A new tspan element is needed whenever the color, the font or the offset changes, so we
        // scan through the glyphs to find the spans.
        int currentIndex = 0;
        double currentOffsetX = 0;
        double currentOffsetY = 0;
        int currentColor = 0xff000000;
        FontFace currentFont = null;
        for (int i = startIndex; i < endIndex; ++i)
        {
            Glyph g = (Glyph)glyphs.get(i);
            // A glyph color of -1 means the default color of the text
            int gColor = (g.color == -1) ? color : g.color;
            // A new span starts whenever the color, font or offset changes. Glyphs without glyph
            // data break the run and are dropped, because their span gets the transparent color
            // and is never written; the same holds for transparent glyph colors.
            if ((currentColor != gColor) || (g.glyph == null) || (currentFont != g.glyph.font) || (currentOffsetX !=
                g.extraOffsetX) || (currentOffsetY != (g.offsetY + g.extraOffsetY)))
            {
                // Commit the previous span, if any
                if (currentColor != 0xff000000)
                    textSpan(ret, glyphs, currentIndex, i, x, y, currentColor);

                // Start a new span
                currentIndex = i;
                currentOffsetX = g.extraOffsetX;
                currentOffsetY = g.offsetY + g.extraOffsetY;
                currentColor = (g.glyph == null) ? 0xff000000 : gColor;
                currentFont = (g.glyph == null) ? null : g.glyph.font;
            }
        }

        // Commit the last span, if any
        if ((currentIndex < endIndex) && (currentColor != 0xff000000))
            textSpan(ret, glyphs, currentIndex, endIndex, x, y, (currentColor == color) ? -1 : currentColor);

        // The <text> shape is then painted with the default color, which spans given -1 inherit.
        addElement(ret);

        // Apply the default text color
        addElement(shade(id, 0xff000000, color));
    }


    //
    // Append a text span to a SVGBuilder
    //
    private void textSpan(SVGBuilder ret, Vector glyphs, int startIndex, int endIndex, int x, int y, int color)
    {
        // The glyph at startIndex must have glyph data; text() only starts spans on such glyphs.
        // Spans split on font change, so the first glyph's font holds for the whole span.
        FontFace f = ((Glyph)glyphs.get(startIndex)).glyph.font;

        // The integer offset is from the starting character
        Glyph gs = (Glyph)glyphs.get(startIndex);
        // Offsets are rounded to whole pixels. y is subtracted because offsetY counts upward while
        // SVG y points down.
        int currentXOffset = (int)ase.round(gs.offsetX + gs.extraOffsetX);
        int currentYOffset = (int)ase.round(gs.offsetY + gs.extraOffsetY);

        Glyph ge = (Glyph)glyphs.get(endIndex - 1);

        ret.tag("tspan");
        ret.add(" style='font:");
        if (f.isItalic())
            ret.add("italic ");
        if (f.isBold())
            ret.add("bold ");
        ret.add(f.getSizeInPixels()).add("px ");
        ret.add(f.getFamilyName());
        ret.add(";'");
        ret.coor("x", x + currentXOffset).coor("y", y - currentYOffset);

        // Set the fill color unless it is the default
        if (color != -1)
            makeSolidColor(ret, "fill", color);

        // Do all the chars
        for (int i = startIndex; i < endIndex; ++i)
        {
            Glyph g = (Glyph)glyphs.get(i);
            ret.text(g.character);
        }
        ret.close();
    }


    //
    // Optimized vertical fill
    //
    // Fills the area between two lines column by column. Adjacent columns of the same color are merged
    // into a single polygon.
    //
    void vFill(boolean swapXY, LineObj line1, LineObj line2, int color12, int color21, int gapColor12, int gapColor21,
        int left, int top, int width, int height)
    {
        // Up to width + 1 boundary points fit: the columns 1..width-1 plus the start point of a
        // run.
        double[] yBuffer1 = new double[width + 1];
        double[] yBuffer2 = new double[width + 1];
        double[] xBuffer = new double[width + 1];
        int count = 0;
        int currentFillColor = 0xff000000;

        // Column 0 only serves as the left neighbour; columns 1 to width-1 are filled.
        double yCoor1 = line1.getY(0);
        double yCoor2 = line2.getY(0);
        boolean curIsIsolated = line1.isIsolated || line2.isIsolated;
        double nextY1 = line1.getY(1);
        double nextY2 = line2.getY(1);
        // isIsolated is read after getY, so it reflects the column just looked up; the getY calls
        // must come first.
        boolean nextIsIsolated = line1.isIsolated || line2.isIsolated;
        for (int xCoor = 1; xCoor < width; ++xCoor)
        {
            double lastY1 = yCoor1;
            double lastY2 = yCoor2;
            yCoor1 = nextY1;
            yCoor2 = nextY2;
            curIsIsolated = nextIsIsolated;
            if (xCoor == width - 1)
            {
                // Last x coordinate
                nextY1 = 1.7E308;
                nextY2 = 1.7E308;
                nextIsIsolated = false;
            }
            else
            {
                // Get y coordinates at next x coordinate
                nextY1 = line1.getY(xCoor + 1);
                nextY2 = line2.getY(xCoor + 1);
                nextIsIsolated = line1.isIsolated || line2.isIsolated;
            }

            if ((yCoor1 == 1.7E308) || (yCoor2 == 1.7E308))
                // One of the y coord is undefined, so just skip
                continue;

            // Select color
            int fillColor = (yCoor2 >= yCoor1) ? (curIsIsolated ? gapColor12 : color12) : (curIsIsolated ? gapColor21 :
                color21);
            // color12 applies where line2 is at or below line1 in y, color21 otherwise; the gap
            // colors replace them at isolated points. A transparent column is skipped, which also
            // ends the current run.
            if (fillColor == 0xff000000)
                continue;

            // The boundaries of the column are the midpoints to the neighbouring columns.

            // The y coordinates of yCoor1
            double startY1 = (lastY1 != 1.7E308) ? ((yCoor1 + lastY1) / 2) : ((nextY1 != 1.7E308) ?
                (yCoor1 - (nextY1 - yCoor1) / 2) : yCoor1);
            // At an end with only one neighbour, the column edge is mirrored: y 10 with next 14
            // gives start 8 and end 12.
            double endY1 = (nextY1 != 1.7E308) ? ((yCoor1 + nextY1) / 2) : ((lastY1 != 1.7E308) ?
                (yCoor1 - (lastY1 - yCoor1) / 2) : yCoor1);
            // Kept inside the half-pixel margin of the area.
            startY1 = ase.bound(0.5, startY1, height - 0.5);
            endY1 = ase.bound(0.5, endY1, height - 0.5);

            // The y coordinates of yCoor2
            double startY2 = (lastY2 != 1.7E308) ? ((yCoor2 + lastY2) / 2) : ((nextY2 != 1.7E308) ?
                (yCoor2 - (nextY2 - yCoor2) / 2) : yCoor2);
            double endY2 = (nextY2 != 1.7E308) ? ((yCoor2 + nextY2) / 2) : ((lastY2 != 1.7E308) ?
                (yCoor2 - (lastY2 - yCoor2) / 2) : yCoor2);
            startY2 = ase.bound(0.5, startY2, height - 0.5);
            endY2 = ase.bound(0.5, endY2, height - 0.5);

            // If the fill color is not the same, or it is no longer adjacent to the last filled line, we commit
            // what we have first.
            if ((count > 0) && ((fillColor != currentFillColor) || ((xBuffer[count - 1]) != (xCoor + left))))
            {
                // Runs join only for the same color and adjacent columns; the last stored x equals
                // this column's left edge.
                commitFill(swapXY, xBuffer, yBuffer1, yBuffer2, count, currentFillColor);
                count = 0;
            }

            // Create a new empty region if current region is empty
            if (count == 0)
            {
                xBuffer[0] = xCoor + left;
                yBuffer1[0] = startY1 + top;
                yBuffer2[0] = startY2 + top;
                count = 1;
                currentFillColor = fillColor;
            }

            // Add to region buffer
            xBuffer[count] = xCoor + left + 1;
            yBuffer1[count] = endY1 + top;
            yBuffer2[count] = endY2 + top;
            ++count;
        }

        // Commit the last region
        if (count > 0)
            commitFill(swapXY, xBuffer, yBuffer1, yBuffer2, count, currentFillColor);
    }


    //
    // Commits an optimized vertical fill
    //
    private void commitFill(boolean swapXY, double[] xBuffer, double[] yBuffer1, double[] yBuffer2, int count,
        int color)
    {
        double[] xBuffer1 = xBuffer;
        // reduceLine and packCoors rewrite the x array in place, so each boundary needs its own
        // copy.
        double[] xBuffer2 = (double[])xBuffer.clone();

        // Reduce the number of points in the line
        util.reduceLine(xBuffer1, yBuffer1, 0, count - 1, 0.3);
        int count1 = util.packCoors(xBuffer1, yBuffer1, 0, count - 1);

        // Reduce the number of points in the line
        util.reduceLine(xBuffer2, yBuffer2, 0, count - 1, 0.3);
        int count2 = util.packCoors(xBuffer2, yBuffer2, 0, count - 1);

        double[] xCoor = new double[count1 + count2];
        double[] yCoor = new double[xCoor.length];
        System.arraycopy(xBuffer1, 0, xCoor, 0, count1);
        System.arraycopy(yBuffer1, 0, yCoor, 0, count1);
        // Boundary 2 is appended in reverse, so the outline runs along line 1 and back along line
        // 2 as one closed polygon.
        for (int i = 0, j = xCoor.length - 1; i < count2; ++i, --j)
        {
            xCoor[j] = xBuffer2[i];
            yCoor[j] = yBuffer2[i];
        }

        // Shift the region by 0.5 pixel along the x axis
        for (int i = 0; i < xCoor.length; ++i)
            xCoor[i] -= 0.5;

        // The -0.5 on x cancels the +0.5 that SVGShape.lineEdge adds, leaving column edges on
        // whole numbers. swapXY covers the horizontal case by exchanging the axes.
        if (swapXY)
            polygon(yCoor, xCoor, 0xff000000, color);
        else
            polygon(xCoor, yCoor, 0xff000000, color);
    }


    //
    // Polygon and gouraud shading
    //


    //
    // A polygon shape
    //
    long polygon(double[] x, double[] y, int edgeColor, int fillColor)
    {
        SVGShape s = new SVGShape();
        // Starting from the last vertex makes the first edge close the polygon.
        double xPos = x[x.length - 1];
        double yPos = y[x.length - 1];
        for (int i = 0; i < x.length; ++i)
        {
            s.lineEdge(xPos, yPos, x[i], y[i], edgeColor, false);
            xPos = x[i];
            yPos = y[i];
        }

        // Returns the shape id for further shading.
        return s.fill(this, fillColor, false, false);
    }


    //
    // Gets a gradient for exposing the reference brightness of a color
    //
    int getReferenceBrightnessGradient()
    {
        // Created once per object, then reused under the fixed id.
        if (getBrush(ReferenceBrightnessColor) == null)
        {
            putBrush(ReferenceBrightnessColor, new SVGGradientBrush(this, 0, 0, 2048, 0, new int[]{0, 0, 32,
                0xff000000, 64, 0x80ffffff, 96, 0x55ffffff, 128, 0x40ffffff, 160, 0x33ffffff, 192, 0x2affffff, 224,
                0x24ffffff, 256, 0x20ffffff}, false));
        }

        return ReferenceBrightnessColor;
    }


    //
    // Draw a Gouraud shading triangle
    //
    void gouraudShading(double x0, double y0, double b0, double x1, double y1, double b1, double x2, double y2,
        double b2, int fillColor)
    {
        // Solves brightness = a*x + b*y + c through the three vertices. det is twice the signed
        // area, so nearly degenerate triangles are skipped.
        double x11 = x1 - x0;
        double y11 = y1 - y0;
        double x22 = x2 - x0;
        double y22 = y2 - y0;
        double det = (x11 * y22) - (x22 * y11);
        if (Math.abs(det) < 0.001)
            return;

        b1 -= b0;
        b2 -= b0;
        double a = (b1 * y22 - b2 * y11) / det;
        double b = (b2 * x11 - b1 * x22) / det;
        double c = b0 - a * x0 - b * y0;
        // Flat brightness needs no gradient; brightness 1 keeps the color unchanged.
        if ((Math.abs(a) < 1e-9) && (Math.abs(b) < 1e-9))
        {
            if (b0 != 1)
                fillColor = adjustBrightness(LocalColor, fillColor, b0);
            polygon(new double[]{x0, x1, x2}, new double[]{y0, y1, y2}, 0xff000000, fillColor);
            return;
        }

        // This matrix transforms a coordinate in the triangle into the brightness.
        double d = -b;
        double e = a;
        double f = 0;

        // Draw triangle filled with the fill color and outlined with transparent color
        long shapeId = polygon(new double[]{x0, x1, x2}, new double[]{y0, y1, y2}, 0xff000000, fillColor);
        // The reference gradient runs along x, and this maps each point to brightness * 256 on it;
        // e.g. brightness 1 lands at 256, the last stop. The 4096 factor is removed again in
        // transformedColor.
        transformedColor(LocalColor, getReferenceBrightnessGradient(), a * 256 * 4096, b * 256 * 4096, c * 256 * 4096, d *
            256 * 4096, e * 256 * 4096, f * 256 * 4096);

        // Shade the shape with the transformed brightness gradient
        addElement(shade(shapeId, 0xff000000, LocalColor));
    }


    //
    // Color filters
    //


    //
    // Alter the brighness of a color. Factor > 1 will brighten the color, while factor < 1 will darken
    // the color.
    //
    int adjustBrightness(int id, int c, double brightness)
    {
        return putBrush(id, new SVGBrightnessAdjustmentBrush(c, brightness));
    }


    //
    // Add a pattern to a color's edge
    //
    int dashLineColor(int id, int color, int dashPattern)
    {
        return putBrush(id, new SVGDashLineBrush(color, dashPattern));
    }


    //
    // Create a liner gradient fill color
    //
    int gradientColor(int id, int[] c, double angle, double scale, double cx, double cy, boolean periodic)
    {
        // The gradient runs from (cx, cy) for a distance of scale * 255 along the angle; angle 0
        // points down (+y).
        return linearGradientColor(id, cx, cy, cx + scale * 255 * Math.sin(-Math.toRadians(angle)), cy + scale *
            255 * Math.cos(-Math.toRadians(angle)), c, periodic);
    }


    //
    // Create a liner gradient fill color
    //
    int gradientColor(int id, double x1, double y1, double x2, double y2, int c1, int c2)
    {
        // Stop positions range from 0 to 256.
        return linearGradientColor(id, x1, y1, x2, y2, new int[]{0, c1, 256, c2}, false);
    }
    int gradientColorR(int id, int[] c, double angle, double scale, double offset)
    {
        return putBrush(id, new SVGRGradientBrush(c, angle, scale, offset));
    }


    //
    // Create a liner gradient fill color
    //
    int linearGradientColor(int id, double x1, double y1, double x2, double y2, int[] c, boolean periodic)
    {
        return putBrush(id, new SVGGradientBrush(this, x1, y1, x2, y2, c, periodic));
    }
    int linearGradientColor(int id, double x1, double y1, double x2, double y2, int c1, int c2, boolean periodic)
    {
        return linearGradientColor(id, x1, y1, x2, y2, new int[]{0, c1, 256, c2}, periodic);
    }


    //
    // Create a radial gradient fill color
    //
    int radialGradientColor(int id, int cx, int cy, int rx, int ry, int[] c, boolean periodic)
    {
        return putBrush(id, new SVGRadialGradientBrush(this, c, cx, cy, rx, ry, periodic));
    }
    int radialGradientColor(int id, int cx, int cy, int rx, int ry, int c1, int c2, boolean periodic)
    {
        return radialGradientColor(id, cx, cy, rx, ry, new int[]{0, c1, 256, c2}, periodic);
    }


    //
    // Apply a transform matrix to a color
    //
    int transformedColor(int id, int color, double a, double b, double c, double d, double e, double f)
    {
        // The inputs are fixed point, scaled by 4096.
        a /= 4096;
        b /= 4096;
        c /= 4096;
        d /= 4096;
        e /= 4096;
        f /= 4096;
        return putBrush(id, new SVGTransformedBrush(color, a, b, c, d, e, f));
    }


    //
    // Define a tilable bitmap fill color
    //
    int patternColor(int id, int[] c, int w, int h, int startX, int startY)
    {
        return putBrush(id, new SVGPatternBrush(this, c, w, h, startX, startY));
    }
    int patternColor(int id, String filename, int startX, int startY)
    {
        return putBrush(id, new SVGPatternBrush(this, filename, startX, startY));
    }


    //
    // Phong lighting
    //


    //
    // Linear lighting function
    //
    int lightingColor(int id, int[] diffuseLighting, int c, double angle, double scale, double cx, double cy,
        boolean periodic)
    {
        // Unlike gradientColor, the length is scale * 256 and the angle is not negated.
        return linearLightingColor(id, diffuseLighting, c, cx, cy, cx + scale * 256 * Math.sin(Math.toRadians(angle)),
            cy + scale * 256 * Math.cos(Math.toRadians(angle)), periodic);
    }


    //
    // Linear lighting function
    //
    int linearLightingColor(int id, int[] diffuseLighting, int c, double startX, double startY, double endX, double
        endY, boolean periodic)
    {
        return putBrush(id, new SVGLightingBrush(this, diffuseLighting, c, startX, startY, endX, endY, periodic));
    }


    //
    // Radial lighting effect
    //
    int lightingColorR(int id, int[] diffuseLighting, int c, double angle, double scale, double offset)
    {
        return putBrush(id, new SVGRLightingBrush(diffuseLighting, c, angle, scale, offset));
    }


    //
    // Radial lighting function
    //
    int radialLightingColor(int id, int[] diffuseLighting, int c, int cx, int cy, int rx, int ry)
    {
        return putBrush(id, new SVGRadialLightingBrush(this, diffuseLighting, c, cx, cy, rx, ry));
    }


    //
    // A "brushed metal" texture -- or a texture of concentric circles
    //
    int brushedTextureColor(int id, int c, int strength)
    {
        return putBrush(id, new SVGMetalTextureBrush(c, strength));
    }


    //
    // Chart-specific colors that detemines if a certain location is a positive or negative region
    //
    int zoneColor(int id, XYChart c, Layer layer, Axis axis, double threshold, int belowColor, int aboveColor)
    {
        return putBrush(id, new SVGXYZoneBrush(c, layer, axis, threshold, belowColor, aboveColor));
    }


    //
    // Chart-specific colors that determines the color based on z-values
    //
    int zColor(int id, ColorAxis z)
    {
        return putBrush(id, new SVGZColor(z));
    }


    //
    // Chart-specific colors that determines the color based on z-values, with transparency
    //
    int transformedZColor(int id, ColorAxis z)
    {
        return putBrush(id, new SVGTransformedZColor(z, id));
    }


    //
    // Update the parameters of a transformedZColor
    //
    void transformZColor(int id, double a, double b, double c, double brightness)
    {
        ((SVGTransformedZColor)getBrush(id)).setParam(this, a, b, c, brightness);
    }


    //
    // Helper methods
    //


    //
    // Convert a palette entry to a real 32-bit color
    //
    int getARGBColor(int c) { return parent.getARGBColor(c); }


    //
    // Load a resource
    //
    InputStream loadResource(String filename) { return parent.loadResource(filename); }


    //
    // Round to 3 digits of precision for output
    //
    static String round3(double x) { return ase.ftoa(ase.round(x, 3)); }


    //
    // Brush table
    //


    //
    // Create a new entry in the brushTable
    //
    private int putBrush(int id, SVGBrush b)
    {
        // Reusing an id repoints it to the new brush, while the old brush stays in brushTable and
        // is still written to <defs>. Ids are resolved when a shape is shaded, so reusing
        // LocalColor does not change shapes already shaded.
        brushMap.put(new Integer(id), new Integer(brushTable.size()));
        brushTable.add(b);
        return id;
    }


    //
    // Gets the brush with the given id in the brushTable
    //
    SVGBrush getBrush(int c)
    {
        // Palette entries are resolved first. After that, only values with top 16 bits 0xfffe,
        // e.g. 0xfffefff0, name a brush; every other value is a solid color.
        c = getARGBColor(c);
        if ((c & 0xffff0000) != 0xfffe0000)
            return null;
        Object index = brushMap.get(new Integer(c));
        return (index == null) ? null : (SVGBrush)brushTable.get(((Integer)index).intValue());
    }


    private Hashtable brushMap = new Hashtable();
    private Vector brushTable = new Vector();
    private Vector elements = new Vector();
    private Vector defs = new Vector();
    private Vector symbols = new Vector();


    //
    // Shading state
    //
    SVGShape currentShape = new SVGShape();
    private int strokeStyle = 0;
    private boolean isFilling = false;
    private boolean isStroking = false;


    //
    // Sets the stroke style. The stroke style will not be effective until the next shade or shadeRef.
    //
    int swapStrokeStyle(int pattern)
    {
        int ret = strokeStyle;
        strokeStyle = pattern;
        return ret;
    }


    //
    // Shade the object with the given shape id. Shading means to paint the object based on varying situations,
    // such as with solid color, textures, or gradients.
    //
    String shade(long shapeId, int edgeColor, int fillColor)
    {
        SVGBuilder ret = new SVGBuilder();
        // Both colors solid: one <use> with fill and stroke, keeping the output small.
        if ((getBrush(fillColor) == null) && (getBrush(edgeColor) == null))
        {
            // The colors are both solid colors - use the simpler form for minimal output size
            shadeColor(ret, shapeId, fillColor, edgeColor, 0);
        }
        else
        {
            // At least one of the colors is a brush. Reset the stroke style.
            strokeStyle = 0;

            // Fill the shape with the given color if it is not transparent
            isFilling = fillColor != 0xff000000;

            // If the edge color is the same as the fill color, the edge is painted together with the fill.
            isStroking = edgeColor == fillColor;

            // isFilling and isStroking are read by the brush through shadeRef, so they must be set
            // before each shade call.
            if (isFilling)
                shade(ret, shapeId, fillColor, null, 0);
            if (!isStroking && (edgeColor != 0xff000000))
            {
                // Paint the edge separately when it is not transparent.
                isFilling = false;
                // The edge pass switches the flags so that the brush paints the stroke only.
                isStroking = true;
                shade(ret, shapeId, edgeColor, null, 0);
            }
        }

        return ret.toString();
    }


    //
    // Shade with a color, and maybe a pattern for the edge
    //
    void shade(SVGBuilder ret, long shapeId, int color, String transform, int patternCode)
    {
        // Use the given pattern if no stroke style is set.
        if ((strokeStyle == 0) && (patternCode != 0))
            strokeStyle = patternCode;

        SVGBrush b = getBrush(color);
        if (b != null)
            b.shade(this, ret, shapeId, transform);
        else
        {
            // Solid color for the fill and/or the edge
            int fillColor = isFilling ? color : 0xff000000;
            int edgeColor = isStroking ? color : 0xff000000;
            shadeColor(ret, shapeId, fillColor, edgeColor, strokeStyle);
        }
    }


    //
    // Shade using a reference to another SVG element.
    //
    void shadeRef(SVGBuilder ret, long shapeId, long refId)
    {
        // -1 means no reference, so the flags choose whether refId becomes the fill, the stroke or
        // both.
        shadeRef(ret, shapeId, isFilling ? refId : -1, isStroking ? refId : -1, strokeStyle);
    }


    //
    // Using SVG colors
    //
    private void shadeColor(SVGBuilder ret, long shapeId, int fillColor, int strokeColor, int patternCode)
    {
        ret.tag("use").xlink(shapeId);
        makeSolidColor(ret, "fill", fillColor);
        // A dash is added only when a stroke was actually written.
        if (makeSolidColor(ret, "stroke", strokeColor) && (patternCode != 0))
            makeDashPattern(ret, patternCode);
        ret.close();
    }


    //
    // Using SVG color references
    //
    private void shadeRef(SVGBuilder ret, long shapeId, long fillRef, long strokeRef, int patternCode)
    {
        ret.tag("use").xlink(shapeId);
        if (-1 != fillRef)
            makeRefColor(ret, "fill", fillRef);
        if (-1 != strokeRef)
        {
            makeRefColor(ret, "stroke", strokeRef);
            if (patternCode != 0)
                makeDashPattern(ret, patternCode);
        }

        ret.close();
    }


    //
    // Make ARGB parameter for a solid color
    //
    private boolean makeSolidColor(SVGBuilder ret, String prefix, int color)
    {
        color = getARGBColor(color);
        // The alpha byte is inverted. 255 is transparent, so nothing is written and false is
        // returned; 0 is opaque and needs no opacity attribute. E.g. alpha 64 gives opacity (255 -
        // 64) / 255 ≈ 0.749.
        int a = (color >> 24) & 0xff;
        if (255 == a)
            // Transparent color doesn't need to draw
            return false;

        ret.av(prefix, new StringBuffer("#").append(ase.hex(color & 0xffffff, 6)).toString());

        // Set the alpha
        if (a != 0)
            ret.av(new StringBuffer(String.valueOf(prefix)).append("-opacity").toString(), (double)(255 - a) /
                255, 4);

        return true;
    }


    //
    // Use a SVG object as a fill color
    //
    private static void makeRefColor(SVGBuilder ret, String prefix, long refId)
    {
        ret.url(prefix, refId);
    }


    //
    // Add a dash pattern to the stroke
    //
    private static void makeDashPattern(SVGBuilder ret, int patternCode)
    {
        // The pattern bytes, from high to low, are mark1, space1, mark2, space2; e.g. 0x04020103
        // gives "4,2,1,3".
        int mark1 = (patternCode >> 24) & 0xff;
        int space1 = (patternCode >> 16) & 0xff;
        int mark2 = (patternCode >> 8) & 0xff;
        int space2 = patternCode & 0xff;

        // If any number is zero, the pattern is simplified
        if ((mark1 == 0) || (space1 == 0) || (mark2 == 0) || (space2 == 0))
        {
            // With any zero, the two pairs merge into one; e.g. 0x04020000 gives "4,2".
            mark2 += mark1;
            space2 += space1;
            mark1 = space1 = 0;
        }

        // If spaces are zero, there are no dash pattern
        if ((space2 == 0) || (mark2 == 0))
            return;

        // butt caps, because the inherited square caps would lengthen each dash into the gaps.
        ret.av("stroke-linecap", "butt");
        ret.add(" stroke-dasharray='");
        if ((mark1 != 0) && (space1 != 0))
            ret.add(mark1).add(',').add(space1).add(',');
        ret.add(mark2).add(',').add(space2).add('\'');
    }


    //
    // SVG Shape
    //


    //
    // A Shape used to draw objects in the SVG image
    //
    class SVGShape
    {
        void reset() { SVGEdges.clear(); }
        private Vector SVGEdges = new Vector();


        //
        // Whether all the edges are of the same color
        //
        boolean isSameColor;


        //
        // The color same as the last edge
        //
        int lastColor;


        //
        // Adjust the color information
        //
        private void updateColor(int color)
        {
            // Update isSameColor
            if (SVGEdges.size() == 0)
            {
                // The first edge restarts the tracking.
                lastColor = color;
                isSameColor = true;
            }
            isSameColor &= (lastColor == color);
        }


        //
        // Add a line edge to the SVGShape
        //
        void lineEdge(double x1, double y1, double x2, double y2, int color, boolean noRounding)
        {
            x1 += 0.5;
            y1 += 0.5;
            x2 += 0.5;
            y2 += 0.5;
            updateColor(color);
            SVGEdges.add(new SVGLineEdge(x1, y1, x2, y2, color));
        }


        //
        // Add an arc edge to the SVGShape
        //
        void arcEdge(double cx, double cy, int rx, int ry, double startX, double startY, double endX, double
            endY, int color)
        {
            cx += 0.5;
            cy += 0.5;
            updateColor(color);
            // Offsets are relative to the center with y pointing up, hence cy - startY on the
            // y-down canvas.
            SVGEdges.add(new SVGEllipseEdge(cx + startX, cy - startY, rx, ry, false, false, cx + endX, cy -
                endY, color));
        }


        //
        // Add an arc edge to the SVGShape
        //
        void arcEdge(double cx, double cy, int rx, int ry, double a1, double a2, double startX, double startY,
            double endX, double endY, int color, boolean isReverse)
        {
            cx += 0.5;
            cy += 0.5;
            updateColor(color);
            // The large-arc flag is set when the sweep exceeds 180 degrees. isReverse swaps the
            // endpoints and the sweep direction so that the path runs from end to start.
            SVGEdges.add(new SVGEllipseEdge(cx + (isReverse ? endX : startX), cy - (isReverse ? endY :
                startY), rx, ry, (ase.pmod(a2 - a1, 360) > 180), isReverse, cx + (isReverse ? startX :
                endX), cy - (isReverse ? startY : endY), color));
        }


        //
        // Complete the shape and fill it
        //
        long fill(DrawSVG parent, int color, boolean noFillEdge, boolean noEdge)
        {
            if (SVGEdges.size() <= 0)
                // Empty sequence is illegal
                return -1;

            long id = getUniqueId();
            // A path is needed for a visible fill, or to carry the stroke when every edge has the
            // same color.
            if ((color != 0xff000000) || isSameColor)
            {
                // Draw the path if the fill is not transparent or all edges have the same color.
                SVGBuilder ret = new SVGBuilder();
                ret.tag("path", id).av("stroke-linecap", "butt");
                ret.add(" d='");

                // Need to keep track of the last coordinate since segments may not connect
                double lastX = 1.7E308;
                double lastY = 1.7E308;
                for (int i = 0; i < SVGEdges.size(); ++i)
                {
                    SVGEdge e = (SVGEdge)(SVGEdges.get(i));

                    // Generate the shape content. It will connect as much as possible if the distance between
                    // segments are too short.
                    e.makePath(ret, lastX, lastY);
                    lastX = e.endX;
                    lastY = e.endY;
                }

                // Closed with Z when filled, or when the last end meets the first start to within
                // 0.001.
                if ((color != 0xff000000) || ((ase.round(lastX * 1000) == ase.round(((SVGEdge)(SVGEdges.get(
                    0))).startX * 1000)) && (ase.round(lastY * 1000) == ase.round(((SVGEdge)(SVGEdges.get(0
                    ))).startY * 1000))))
                    // Close the shape if the last edge connects to the first edge, or if the fill color is
                    // not transparent.
                    ret.add(" Z");
                ret.add('\'');
                parent.addElement(ret);
                // The path gets the edge stroke only when all edges share a color; otherwise the
                // edges are stroked one by one below.
                parent.addElement(parent.shade(id, (isSameColor && !noEdge) ? lastColor : 0xff000000, color));
            }

            // noEdge suppresses all edge strokes.
            if (!isSameColor && !noEdge)
            {
                // Stroke only if the edge colors are not all the same.
                for (int i = 0; i < SVGEdges.size(); ++i)
                    (((SVGEdge)(SVGEdges.get(i)))).paintStroke(parent);
                return id;
            }
            else
                return id;
        }
    }


    //
    // A class that represents an edge of a shape
    //
    private abstract class SVGEdge
    {
        double startX;
        double startY;
        double endX;
        double endY;
        private int color;

        SVGEdge(double startX, double startY, double endX, double endY, int color)
        {
            this.startX = startX;
            this.startY = startY;
            this.endX = endX;
            this.endY = endY;
            this.color = color;
        }


        // Get the path of the edge. If the edge connects, or if it is very close to the last edge,
        // we do not generate the pen up.
        void makePath(SVGBuilder ret, double lastX, double lastY)
        {
            // Move to the starting coordinate
            if ((lastX == 1.7E308) || (lastY == 1.7E308) || (Math.abs(startX - lastX) > 0.00001) ||
                (Math.abs(startY - lastY) > 0.00001))
            {
                if ((lastX != 1.7E308) && (lastY != 1.7E308))
                    ret.add(' ');
                // A move is written for the first edge, or when a gap over 0.00001 separates it
                // from the previous end. Edges whose ends are equal to within 0.001 write only the
                // move.
                ret.add('M').coor(startX).add(',').coor(startY);
            }

            // Output the path of the edge unless it has zero length
            if ((ase.round(startX * 1000) != ase.round(endX * 1000)) || (ase.round(startY * 1000) != ase.
                round(endY * 1000)))
                makePath(ret);
        }


        //
        // Paint the stroke
        //
        void paintStroke(DrawSVG d)
        {
            SVGBuilder ret = new SVGBuilder();
            long id = getUniqueId();
            ret.tag("path", id).av("stroke-linecap", "butt");
            ret.add(" d='");
            // The sentinel forces a leading move, so the stroke path stands alone.
            makePath(ret, 1.7E308, 1.7E308);
            ret.add('\'');
            d.addElement(ret);
            d.addElement(d.shade(id, color, 0xff000000));
        }


        //
        // Generate the path data of individual edges.
        //
        abstract void makePath(SVGBuilder ret);
    }


    //
    // A SVGEdge that forms a straight line
    //
    private class SVGLineEdge extends SVGEdge
    {
        SVGLineEdge(double startX, double startY, double endX, double endY, int color)
        {
            super(startX, startY, endX, endY, color);
        }


        void makePath(SVGBuilder ret)
        {
            ret.add(" L").coor(endX).add(',').coor(endY);
        }
    }


    //
    // A SVGEdge that forms an elliptical arc
    //
    private class SVGEllipseEdge extends SVGEdge
    {
        private double rx;
        private double ry;
        private boolean isLargeArc;
        private boolean isAntiClockwise;
        SVGEllipseEdge(double startX, double startY, double rx, double ry, boolean isLargeArc, boolean
            isAntiClockwise, double endX, double endY, int color)
        {
            super(startX, startY, endX, endY, color);
            this.rx = rx;
            this.ry = ry;
            this.isLargeArc = isLargeArc;
            this.isAntiClockwise = isAntiClockwise;
        }


        void makePath(SVGBuilder ret)
        {
            // Rotation 0; sweep flag 1 is clockwise on the y-down canvas.
            ret.add(" A").add(rx).add(',').add(ry).add(" 0 ").add(isLargeArc ? 1 : 0);
            ret.add(isAntiClockwise ? " 0 " : " 1 ").coor(endX).add(',').coor(endY);
        }
    }
};
