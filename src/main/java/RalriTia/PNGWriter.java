package RalriTia;

import java.io.IOException;
import java.io.OutputStream;

/// <summary>
/// Writes a PNG image to a stream chunk by chunk: the signature and header, the image data and
/// the end chunk.
/// </summary>
class PNGWriter
{
    private OutputStream out;

    PNGWriter(OutputStream out)
    {
        this.out = out;
    }

    /// Writes the PNG signature and the IHDR chunk.
    void write_Start(int width, int height, int bitDepth, int colorType, boolean interlace) throws IOException
    {
        throw new UnsupportedOperationException("[output]");
    }

    /// Writes the pixels (0xTTRRGGBB, top byte transparency) as the IDAT chunk.
    void write_IDAT(int[] pixels) throws IOException
    {
        throw new UnsupportedOperationException("[output]");
    }

    /// Writes the IEND chunk.
    void write_IEND() throws IOException
    {
        throw new UnsupportedOperationException("[output]");
    }
}
