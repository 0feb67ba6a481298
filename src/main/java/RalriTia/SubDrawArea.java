package RalriTia;

import java.io.InputStream;

/// <summary>
/// A SubDrawArea is a DrawArea that is drawn separately and then merged into
/// a parent DrawArea, optionally with a rotation. Colors, shapes and resources
/// are shared with the parent DrawArea.
/// </summary>
class SubDrawArea extends DrawArea
{
    private DrawArea parent;

    /// <summary>
    /// Creates a SubDrawArea from a parent DrawArea, with the width and
    /// height specified. The content of the SubDrawArea will be initially
    /// transparent.
    /// 
    /// </summary>
    /// <param name="parent">The parent DrawArea.</param>
    /// <param name="width">The width of the SubDrawArea.</param>
    /// <param name="height">The height of the SubDrawArea.</param>
    SubDrawArea(DrawArea parent, int width, int height)
    {
        this.parent = parent;
        if (parent.svgLog != null)
            svgLog = new DrawSVG(this);
        // 0xff000000 is the fill used here for the initial transparent content.
        setSize(width, height, 0xff000000);
    }

    public int getARGBColor(int c)
    {
        return parent.getARGBColor(c);
    }

    public int getARGBColor(int c, int x, int y)
    {
        return parent.getARGBColor(c, x, y);
    }

    public int adjustBrightness(int color, double brightness)
    {
        return parent.adjustBrightness(color, brightness);
    }

    Shape getRegisteredShape(int shapeNo)
    {
        return parent.getRegisteredShape(shapeNo);
    }

    int dynamicColor(ColorBrush brush)
    {
        return parent.dynamicColor(brush);
    }

    void freeColor(int c)
    {
        parent.freeColor(c);
    }

    /// <summary>
    /// Merge this SubDrawArea to the parent DrawArea at a specified position,
    /// and with a rotation specified by the angle parameter (measured
    /// anti-clockwise). The parent DrawArea will be updated with the merged
    /// result.
    /// </summary>
    /// <param name="x">The left x coordinate of the merged area in the parent
    /// DrawArea. </param>
    /// <param name="y">The top y coordinate of the merged area in the parent
    /// DrawArea.</param>
    /// <param name="angle">The angle of counterclockwise rotation.</param>
    public void mergeParent(int x, int y, double angle)
    {
        // Normalize the angle to [0, 360)
        angle = ase.pmod(angle, 360);

        // Angles within 0.1 of a right angle use exact integer pixel copies instead of resampling.
        if (Math.abs(angle - 0) < 0.1)
        {
            //
            //No rotation
            //
            int x1 = x;
            int y1 = y;
            // The copy is clipped to the parent's right and bottom edges; left/top clipping is not
            // applied here.
            int x2 = Math.min(width, parent.getWidth() - x1);
            int y2 = Math.min(height, parent.getHeight() - y1);

            for (int y0 = 0; y0 < y2; ++y0)
            {
                for (int x0 = 0; x0 < x2; ++x0)
                    parent.pixel(x1 + x0, y1 + y0, pixels[y0 * width + x0]);
            }

            if (parent.svgLog != null)
                parent.svgLog.merge(svgLog, x1, y1, angle);

            return;
        }
        else if (Math.abs(angle - 180.0) < 0.1)
        {
            //
            //Rotate 180 degree
            //        
            int x1 = x + width;
            int y1 = y + height;
            // The source is written mirrored from (x+width, y+height) back toward the origin;
            // x2/y2 limit the loop so destination coordinates stay at or above -1.
            int x2 = Math.min(width, x1 + 1);
            int y2 = Math.min(height, y1 + 1);

            for (int y0 = 0; y0 < y2; ++y0)
            {
                for (int x0 = 0; x0 < x2; ++x0)
                    parent.pixel(x1 - x0, y1 - y0, pixels[y0 * width + x0]);
            }

            if (parent.svgLog != null) 
                parent.svgLog.merge(svgLog, x1, y1, angle);

            return; 
        }
        else if (Math.abs(angle - 90) < 0.1)
        {
            //
            //Rotate 90 degree
            //
            int x1 = x;
            // At 90 degrees source columns become destination rows going upward from y+width.
            int y1 = y + width;
            int x2 = Math.min(width, y1 + 1);
            int y2 = Math.min(height, parent.getWidth() - x1);

            for (int y0 = 0; y0 < y2; ++y0)
            {
                for (int x0 = 0; x0 < x2; ++x0)
                    parent.pixel(x1 + y0, y1 - x0, pixels[y0 * width + x0]);
            }

            if (parent.svgLog != null) 
                parent.svgLog.merge(svgLog, x1, y1, angle);

            return; 
        }
        else if (Math.abs(angle - 270) < 0.1)
        {
            //
            //Rotate 270 degree
            //
            int x1 = x + height;
            int y1 = y;
            int x2 = Math.min(width, parent.getHeight() - y1);
            int y2 = Math.min(height, x1 + 1);

            for (int y0 = 0; y0 < y2; ++y0)
            {
                for (int x0 = 0; x0 < x2; ++x0)
                    parent.pixel(x1 - y0, y1 + x0, pixels[y0 * width + x0]);
            }

            if (parent.svgLog != null) 
                parent.svgLog.merge(svgLog, x1, y1, angle);

            return; 
        }

        // Rotate the image with an arbitrary angle
        double rad = Math.toRadians(angle);
        double cosRad = Math.cos(rad);
        double sinRad = Math.sin(rad);

        //
        // Calculate the position of the top-left coordinate
        //
        double x1 = 0;
        double y1 = 0;

        // x1,y1 is where the source's top-left corner lands after rotation; the quadrant decides
        // which corner of the bounding box touches (x, y).
        if (angle <= 90)
        {
            x1 = x;
            y1 = y + width * sinRad;
        }
        else if (angle <= 180)
        {
            x1 = x - width * cosRad;
            y1 = y + width * sinRad - height * cosRad;
        }
        else if (angle <= 270)
        {
            x1 = x - width * cosRad - height * sinRad;
            y1 = y - height * cosRad;
        }
        else
        {
            x1 = x - height * sinRad;
            y1 = y;
        }

        //
        // Transform the real source image coordinates (x0, y0) based on the destination coordinates as follow:
        //    x0 = ax + by + c
        //    y0 = dx + ey + f
        // Below are the values of a, b, c, d, e and f.
        //
        double a = cosRad;
        double b = -sinRad;
        // These coefficients are the inverse rotation, mapping each destination pixel back into
        // source space so every destination pixel is sampled once.
        double c = -x1 * cosRad + y1 * sinRad;
        double d = sinRad;
        double e = cosRad;
        double f = -x1 * sinRad - y1 * cosRad;

        //
        // Find the bounding box of the rotated image
        //
        int maxX = x + (int)Math.ceil(Math.abs(width * cosRad) + Math.abs(height * sinRad));
        // The bounding box width is |w cos|+|h sin|, e.g. w=100, h=20 at 30 degrees gives
        // ceil(86.6+10)=97 pixels.
        maxX = Math.min(maxX, parent.getWidth() - 1); // Crop the footprint to fit the destination image size

        int maxY = y + (int)Math.ceil(Math.abs(height * cosRad) + Math.abs(width * sinRad));
        maxY = Math.min(maxY, parent.getHeight() - 1); // Crop the footprint to fit the destination image size

        // Scanning starts at (x, y) without clipping at 0; negative destination coordinates are
        // passed to parent.pixel as is.
        for (int y0 = y; y0 <= maxY; ++y0)
        {
            for (int x0 = x; x0 <= maxX; ++x0)
            {
                //
                // Sample the source pixel that maps to the destination pixel (x0, y0)
                //
                parent.pixel(x0, y0, getSubPixel(a * x0 + b * y0 + c, d * x0 + e * y0 + f, 1, 1, 1));
            }
        }

        // The vector log is merged with the unrounded top-left so it matches the raster placement.
        if (parent.svgLog != null) 
            parent.svgLog.merge(svgLog, x1, y1, angle);
    }

    InputStream loadResource(String filename)
    {
        return parent.loadResource(filename);
    }
}
