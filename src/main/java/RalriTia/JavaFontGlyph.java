package RalriTia;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphMetrics;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;

//
// Each font glyph represents one char in the font face
//
class JavaFontGlyph extends FontGlyph
{    
    //
    // Convert Java font into bitmaps
    //
    JavaFontGlyph(FontFace parent, Font f, char c, int advanceX, int advanceY, int maxAscent, 
        int maxHeight, int antiAlias)
    {
        //
        // Create font render context. Modes 4 and 5 are ClearType.
        //
        boolean isClearType = (antiAlias == 5) || (antiAlias == 4);
        FontRenderContext frc = null;

        //
        // In the following, we use reflection to access the LCD text APIs. If they are 
        // not available, we fall back to anti-alias.
        //
        RenderingHints.Key keyLcdContrast = null;
        if (isClearType)
        {
            try
            {
                keyLcdContrast = (RenderingHints.Key)RenderingHints.class.
                    getField("KEY_TEXT_LCD_CONTRAST").get(null);

                //
                // Create a new FontRenderContext with the VALUE_TEXT_ANTIALIAS_LCD_HRGB option.
                //
                frc = (FontRenderContext)FontRenderContext.class.
                    getConstructor(new Class[] {
                        AffineTransform.class,
                        Object.class,
                        Object.class
                    }).newInstance(new Object[] { null,
                            RenderingHints.class.getField("VALUE_TEXT_ANTIALIAS_LCD_HRGB").get(null),
                            RenderingHints.VALUE_FRACTIONALMETRICS_OFF });
            }
            catch (Exception e)
            {
                // Without LCD support the glyph is drawn in plain anti-alias and aaType records
                // mode 1.
                antiAlias = 1;
                isClearType = false;
            }
        }
        if (frc == null)
            frc = new FontRenderContext(null, antiAlias != 0, false);

        //
        // Create the glyph vector
        //
        GlyphVector glyph = f.createGlyphVector(frc, new char[] {c});
        GlyphMetrics metrics = glyph.getGlyphMetrics(0); 

        //
        // Set up the basic metrics
        //
        font = parent;
        this.advanceX = metrics.getAdvanceX();
        // advanceY receives the face's line height, not a value from the glyph metrics.
        this.advanceY = advanceY;
        
        
        //
        // The glyph bounds can be fractional or negative, so a margin of one pixel is
        // added on both sides.
        //
        Rectangle2D r = metrics.getBounds2D();  
        top = maxAscent;
        // One pixel of margin on each side covers fractional and negative bounds, e.g. bounds from
        // -0.3 to 5.2 give left -2 and width 6 + 2 + 1 = 9.
        left = (int)Math.floor(r.getMinX()) - 1;
        width = (int)Math.ceil(r.getWidth() + r.getMinX()) - left + 1;
        // Every glyph starts with the face's full maxHeight, with the baseline at maxAscent;
        // compressPixels then trims empty rows.
        height = maxHeight;
        pixels = null;
        aaType = antiAlias;

        if ((width > 0) && (height > 0))
        {
            //
            // Draw the glyph onto a back buffer in a BufferedImage. For ClearType, we will 
            // render anti-aliased text with white over black.
            //
            BufferedImage b = new BufferedImage(width, height, isClearType ?
                BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = b.createGraphics();
            if (isClearType)
            {
                g.setBackground(Color.black);      
                g.setColor(Color.white);   
                g.clearRect(0, 0, b.getWidth(), b.getHeight());    
                // An LCD contrast of 100 is set before drawing so it applies to the rendered
                // glyph.
                g.setRenderingHint(keyLcdContrast, new Integer(100));    
            }

	    if (FontDriver.oldFontEngine)
		g.drawGlyphVector(glyph, Math.min(1, -left), top);
	    else
		g.drawGlyphVector(glyph, -left, top);

            int bytesPerPixel = aaType == 5 ? 3 : 1;
            if (!isClearType)
	    {
		//                    
		// Use the alpha band as the glyph coverage.
		//
		int[] temp = b.getRaster().getSamples(0, 0, width, height, 3, (int[])null);
		compressPixels(temp, false);
	    }
            else
            {
                //
                // For mono ClearType (mode 4), we convert to gray by adding all three 
                // components (and multiply by 2 for green). The + 2 is to round the value. 
                //
                int[] temp = (int[])((DataBufferInt)b.getRaster().getDataBuffer()).getData().clone();
                boolean isClearTypeColor = (aaType == 5);
                if (!isClearTypeColor)
		{
		    for (int i = temp.length - 1; i >= 0; --i)
		    {
			int pc = temp[i];
			// Weights 1:2:1 over 4 keep the result in 0..255; a white pixel gives (255 + 255 + 510
			// + 2) / 4 = 255.
			temp[i] = ((pc & 0xff) + ((pc >> 16) & 0xff) + ((pc >> 8) & 0xff) * 2 + 2) / 4; 
		    }
		}
		else
		{
		    // Keep only the RGB components
		    for (int i = temp.length - 1; i >= 0; --i)
			temp[i] &= 0xffffff;
		}

                //
                // Compress the pixel array
                //
                compressPixels(temp, isClearTypeColor);
            }

            //
            // No longer needs the graphics object
            //
            g.dispose();
        }
        
        //
        // For empty bitmaps, set all metrics to 0
        //
        if (pixels == null)
        {
            height = 0;
            width = 0;
            left = 0;
            top = 0;
        }            
    }

    //
    // Compress pixel array to save memory. If the bitmap is entirely invisible, the
    // bitmap will be discarded.
    //
    private void compressPixels(int[] src, boolean isClearTypeColor)
    {
        int endPixel = src.length;
        // After this loop endPixel is the index of the last non-zero value, or 0 if none.
        while (endPixel > 0)
        {
            --endPixel;
            if (src[endPixel] != 0)
                break;
        }
        // A bitmap whose only non-zero value is at index 0 is also treated as blank here.
        if (endPixel == 0)
        {
            pixels = null;
            return;
        }
        
        //
        // Find non-zero pixels on the top and bottom edges of the bitmap
        //
        int startPixel = -1;
        // Cannot run off the array: the last non-zero value at endPixel stops the scan.
        do 
        {
            ++startPixel;
        }
        while (src[startPixel] == 0);
        
        int startRow = startPixel / width;
        // endRow is exclusive, one past the last row holding ink.
        int endRow = endPixel / width + 1;
        
        //
        // Find the non-zero pixels on the left and right size of the bitmap
        //
        int startCol;
 	for (startCol = 0; startCol < width; ++startCol)
        {
            // Each column is scanned upward from the bottom row; a negative pos means the column
            // is empty.
            int pos = startCol + src.length - width;
            while ((pos >= 0) && (src[pos] == 0))
                pos -= width;
            if (pos >= 0)
                break;
        }
	int endCol;
 	for (endCol = width - 1; endCol >= 0; --endCol)
        {
            int pos = endCol + src.length - width;
            while ((pos >= 0) && (src[pos] == 0))
                pos -= width;
            if (pos >= 0)
                break;
        }
        // endCol becomes exclusive, so width is endCol - startCol.
        ++endCol;
        
        //
        // Update the metrics
        //
        top -= startRow;
        height = endRow - startRow;
        left += startCol;
        int oldWidth = width;
        width = endCol - startCol;         
            
        //
        // Extract the bitmap part which is not entirely black
        //
        if (isClearTypeColor)
        {
            pixels = new byte[width * height * 3];
            for (int i = 0; i < height; ++i)
            {
                // The source row uses the untrimmed width, saved in oldWidth before width changes.
                int pSrc = (i + startRow) * oldWidth + startCol;
                int pDest = i * width * 3;
                for (int j = 0; j < width; ++j)
                {
                    int pc = src[pSrc++];
                    // Color ClearType stores three bytes per pixel in red, green, blue order.
                    pixels[pDest++] = (byte)((pc >> 16) & 0xff);
                    pixels[pDest++] = (byte)((pc >> 8) & 0xff);
                    pixels[pDest++] = (byte)(pc & 0xff);
                }
            }
        }
        else
        {
            pixels = new byte[width * height];
            for (int i = 0; i < height; ++i)
            {
                int pSrc = (i + startRow) * oldWidth + startCol;
                int pDest = i * width;
                for (int j = 0; j < width; ++j)
                    pixels[pDest++] = (byte)src[pSrc++];
            }
        }
    }

    /**
     * This byte overload works on rows of bytesPerPixel bytes and leaves pixels untouched when all
     * are blank.
     */
    private void compressPixels(byte[] src, int bytesPerPixel)
    {
        int rowStride = width * bytesPerPixel;
        
        int endPixel = src.length;
        while (endPixel > 0)
        {
            --endPixel;
            if (src[endPixel] != 0)
                break;
        }
        if (endPixel == 0)
        {
            return;
        }
        
        //
        // Find non-zero pixels on the top and bottom edges of the bitmap
        //
        int startPixel = -1;
        do 
        {
            ++startPixel;
        }
        while (src[startPixel] == 0);
        
        int startRow = startPixel / rowStride;
        int endRow = endPixel / rowStride + 1;
        
        //
        // Find the non-zero pixels on the left and right size of the bitmap
        //
        int startCol;
 	for (startCol = 0; startCol < rowStride; ++startCol)
        {
            int pos = startCol + src.length - rowStride;
            while ((pos >= 0) && (src[pos] == 0))
                pos -= rowStride;
            if (pos >= 0)
                break;
        }
        // Byte columns are turned back into pixel columns, e.g. byte 7 with 3 bytes per pixel is
        // pixel 2.
        startCol /= bytesPerPixel;
	int endCol;
 	for (endCol = rowStride - 1; endCol >= 0; --endCol)
        {
            int pos = endCol + src.length - rowStride;
            while ((pos >= 0) && (src[pos] == 0))
                pos -= rowStride;
            if (pos >= 0)
                break;
        }
        endCol /= bytesPerPixel;
        ++endCol;
        
        //
        // Update the metrics
        //
        top -= startRow;
        height = endRow - startRow;
        left += startCol;
        int oldWidth = width;
        width = endCol - startCol;         
            
        //
        // Extract the bitmap part which is not entirely black
        //
        rowStride = width * bytesPerPixel;
        pixels = new byte[rowStride * height];
        for (int i = 0; i < height; ++i)
        {
            // Source offsets are in pixels times bytesPerPixel, using the untrimmed width.
            int pSrc = ((i + startRow) * oldWidth + startCol) * bytesPerPixel;
            int pDest = i * rowStride;
            for (int j = 0; j < rowStride; ++j)
                pixels[pDest++] = src[pSrc++];
        }
    }
}
