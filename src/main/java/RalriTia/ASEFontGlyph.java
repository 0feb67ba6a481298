/*
 * Decodes one glyph from a font data byte array into a bitmap stored one byte per pixel, row by
 * row. The constructor reads a header, unpacks the pixels either raw or run-length coded
 * (optionally stored column-major and transposed back), then scales or thresholds the pixel
 * levels. It may XOR an overlay glyph from the same face onto the result, and finally trims empty
 * right-hand columns. Overlay glyphs come from the parent face's getGlyph, so building one glyph
 * can build and cache another.
 */
package RalriTia;

/**
 * A glyph in a ASE font face.
 */
class ASEFontGlyph extends FontGlyph
{
    ///<summary>
    /// Constructor.
    ///</summary>
    ASEFontGlyph(ASEFontFace parent, char c, byte []fontData, int glyphOffset, int lineHeight, int bitDepth,
        boolean needAntiAlias) {
        font = parent;

        // Read compression flags
        int compressionMethod = fontData[glyphOffset] & 0x3;
        // The upper six bits of the first byte select an overlay glyph; zero means none, otherwise
        // the overlay character is mask + 64.
        int mask = ((fontData[glyphOffset] >> 2) & 0x3f);

        // Read glyph size and bearings
        int pixelOffset;
        // A second byte of 128 marks the wide header, whose 16-bit fields start after it; any
        // other value is itself the signed advance in the compact six-byte header.
        boolean oneByteHeader = ((fontData[glyphOffset + 1] & 0xff) != 128);
        if (oneByteHeader) {
            advanceX = fontData[glyphOffset + 1];
            advanceY = lineHeight;
            left = fontData[glyphOffset + 2];
            top = fontData[glyphOffset + 3];
            width = fontData[glyphOffset + 4] & 0xff;
            height = fontData[glyphOffset + 5] & 0xff;
            pixelOffset = 6;
        } else {
            advanceX = ASEFontFile.parseInt16s(fontData, glyphOffset + 2);
            advanceY = lineHeight;
            left = ASEFontFile.parseInt16s(fontData, glyphOffset + 4);
            top = ASEFontFile.parseInt16s(fontData, glyphOffset + 6);
            width = ASEFontFile.parseInt16(fontData, glyphOffset + 8);
            height = ASEFontFile.parseInt16(fontData, glyphOffset + 10);
            pixelOffset = 12;
        }

        // Decompress the glyph bitmap.
        pixels = new byte [width * height];
        aaType = needAntiAlias ? 1 : 0;
        if (compressionMethod == 0) {
            // No compression
            BitArrayInputStream s = new BitArrayInputStream(fontData, glyphOffset + pixelOffset);
            for (int i = 0; i < pixels.length; ++i)
                pixels[i] = (byte)s.readBits(bitDepth);
        } else {
            // Use run length encoding
            BitArrayInputStream s = new BitArrayInputStream(fontData, glyphOffset + pixelOffset);
            for(int i = 0; i < pixels.length; ) {
                // Read code
                int repeatCode = s.readBits(2);
                // Code 2 is one literal pixel of bitDepth bits; codes 0, 1 and 3 start a run.
                if (repeatCode == 2) {
                    // A single literal pixel value
                    pixels[i++] = (byte)s.readBits(bitDepth);
                    continue;
                }

                // Read repeat length
                int repeatCount;
                // For code 3, one bit picks the run value and five bits the length, giving runs of
                // 2 to 33; codes 0 and 1 use two length bits for runs of 2 to 5. For example, code
                // 3, bit 1 and length field 3 give five pixels at the top level, which is 3 at
                // bitDepth 2.
                if (repeatCode == 3) {
                    repeatCode = s.readBits(1);
                    repeatCount = s.readBits(5) + 2;
                } else
                    repeatCount = s.readBits(2) + 2;

                // Read data
                byte repeatValue = (byte)((repeatCode == 0) ? 0 : ((1 << bitDepth) - 1));
                while(--repeatCount >= 0)
                    pixels[i++] = repeatValue;
            }

            // Method 2 stores the bitmap column by column, so the value at col * height + row
            // moves to row * width + col.
            if (compressionMethod == 2) {
                // Transpose pixels
                byte []newPixels = new byte [pixels.length];
                for(int row = 0; row < height; ++row) {
                    int rowOffset = row * width;
                    for(int col = 0; col < width; ++col)
                        newPixels[rowOffset + col] = pixels[col * height + row];
                }
                pixels = newPixels;
            }
        }

        // Generate the desired number of anti-aliasing levels
        if (needAntiAlias && (bitDepth > 1)) {
            // The factors stretch the top level to 255: 3 * 85 at depth 2 and 15 * 17 at depth 4.
            if (bitDepth == 2) {
                for (int i = 0; i < pixels.length; ++i)
                    pixels[i] *= 85;
            } else if (bitDepth == 4) {
                for (int i = 0; i < pixels.length; ++i)
                    pixels[i] *= 17;
            }
        } else {
            // AA off - anti-aliasing pixels become solid now
            int threshold = 1 << ((int)bitDepth - 1);
            // The threshold is half the level range, so at depth 4 levels 8 to 15 become solid,
            // and at depth 1 any set pixel does.
            for (int i = 0; i < pixels.length; ++i)
                pixels[i] = (pixels[i] >= threshold) ? (byte)0xff : (byte)0;
        }

        // Overlay the mask glyph
        if ((mask != 0) && (c >= 0x80)) {
            // Get the overlay data
            FontGlyph maskGlyph = parent.getGlyph((char)(mask + 64), needAntiAlias ? 1 : 0);

            // Determine the merged glyph size
            int minX = Math.min(maskGlyph.left, left);
            // Top counts upward from the baseline and the bottom edge is top - height, so the
            // merged box spans the highest top and the lowest bottom of both glyphs.
            int maxX = Math.max(maskGlyph.left + maskGlyph.width, left + width);
            int maxY = Math.max(maskGlyph.top, top);
            int minY = Math.min(maskGlyph.top - maskGlyph.height, top - height);

            // Do the merge
            int mergedWidth = maxX - minX;
            int mergedHeight = maxY - minY;
            byte []mergedPixels = new byte [mergedWidth * mergedHeight];
            int row;
            int col;
            for (row = 0; row < height; ++row) {
                int srcOffset = row * width;
                // Each source row is shifted down by how far its top lies below the merged top,
                // and right by how far its left lies past the merged left.
                int destOffset = ((row + maxY - top) * mergedWidth + (left - minX));
                for (col = 0; col < width; ++col)
                    mergedPixels[destOffset + col] = pixels[srcOffset + col];
            }
            // The overlay is XORed in, so it inverts any glyph pixels it covers.
            for (row = 0; row < maskGlyph.height; ++row) {
                int srcOffset = row * maskGlyph.width;
                int destOffset = ((row + maxY - maskGlyph.top) * mergedWidth + (maskGlyph.left - minX));
                for (col = 0; col < maskGlyph.width; ++col)
                    mergedPixels[destOffset + col] ^= maskGlyph.pixels[srcOffset + col];
            }
            left = minX;
            top = maxY;
            width = mergedWidth;
            height = mergedHeight;
            pixels = mergedPixels;
        }

        // If the pixel ends with empty columns, remove them
        int endCol;
        // Checks columns from the right; each scan walks one column from the bottom row upward,
        // and the first column holding a nonzero pixel stops the loop.
        for(endCol = width - 1; endCol >= 0; --endCol) {
            int p = endCol + pixels.length - width;
            for (; (p >= 0) && (pixels[p] == 0); p -= width) {
            }
            if (p >= 0)
                break;
        }
        // endCol becomes the trimmed width; a fully blank bitmap trims to width 0 and an empty
        // pixel array.
        ++endCol;
        if (endCol != width) {
            byte []newPixels = new byte [endCol * height];
            for(int row = 0; row < height; ++row)
                System.arraycopy(pixels, row * width, newPixels, row * endCol, endCol);
            pixels = newPixels;
            width = endCol;
        }
    }
}
