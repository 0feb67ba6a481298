package RalriTia;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

//
// A tiled bitmap fill, from an array of pixels or from an image file, embedded as a data URL in
// an SVG pattern whose tiles start at (startX, startY).
//
class SVGPatternBrush extends SVGBrush
{
    private int[] c;
    private int w;
    private int h;
    private int startX;
    private int startY;
    private String filename;

    SVGPatternBrush(DrawSVG parent, int[] c, int w, int h, int startX, int startY)
    {
        this.c = c;
        this.w = w;
        this.h = h;
        this.startX = startX;
        this.startY = startY;
    }

    SVGPatternBrush(DrawSVG parent, String filename, int startX, int startY)
    {
        this.filename = filename;
        this.startX = startX;
        this.startY = startY;
    }

    String makeDef(DrawSVG parent, long defId, String transform)
    {
        String mediaType = "image/png";
        String data = null;
        // For a pixel array the tile is w by h. For a file these are replaced by the image's size.
        int pw = w;
        int ph = h;
        if (filename != null)
        {
            byte[] buffer = load(parent, filename);
            // The size packs the width in the high 32 bits and the height in the low 32 bits.
            // 0x0000004000000020 is 64 by 32. An unreadable file gives 0, so no image is embedded.
            long wh = (buffer == null) ? 0 : DrawSVG.getImageSize(buffer);
            pw = (int)(wh >> 32);
            ph = (int)(wh & 0xffffffffL);
            if ((pw > 0) && (ph > 0))
            {
                mediaType = DrawSVG.getMediaType(buffer);
                data = ase.base64Encode(buffer);
            }
        }
        else if ((w > 0) && (ase.getLength(c) >= w))
        {
            // Palette colors in the pixels are resolved to real colors first.
            int[] p = new int[c.length];
            for (int i = 0; i < p.length; ++i)
                p[i] = parent.getARGBColor(c[i]);
            // Without a height, the height is the number of whole rows. 100 pixels at width 10
            // make 10 rows, and a partial last row is dropped.
            if (ph <= 0)
                ph = p.length / pw;
            data = DrawSVG.makePNG(p, pw);
        }

        SVGBuilder ret = new SVGBuilder();
        ret.tag("pattern", defId).av("patternUnits", "userSpaceOnUse");
        // Sizes are kept at 1 or more so that the pattern stays valid even when there is no image.
        ret.av("x", startX).av("y", startY).av("width", Math.max(1, pw)).av("height", Math.max(1, ph));
        if (transform != null)
            ret.av("patternTransform", transform);
        // Without data the pattern is written empty.
        if (data != null)
        {
            DrawSVG.makeImageTag(ret, 0, 0, pw, ph, mediaType, data);
            ret.close();
        }
        return ret.toString();
    }

    //
    // Read an image file through the parent's resource loader. Returns null if it cannot be read.
    //
    private static byte[] load(DrawSVG parent, String filename)
    {
        InputStream in = parent.loadResource(filename);
        if (in == null)
            return null;
        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0)
                out.write(buffer, 0, n);
            in.close();
            return out.toByteArray();
        }
        catch (IOException e)
        {
            // A read error is treated like a missing file, so the pattern is written with no
            // image.
            return null;
        }
    }
}
