package RalriTia;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/// <summary>
/// Writes a PNG image to a stream chunk by chunk: the signature and header, the image data and
/// the end chunk.
/// </summary>
class PNGWriter
{
    private OutputStream out;
    private int width;
    private int height;
    private int colorType;

    PNGWriter(OutputStream out)
    {
        this.out = out;
    }

    /// Writes the PNG signature and the IHDR chunk. Colour type 6 is RGBA and 2 is RGB, both with
    /// 8 bits a channel.
    void write_Start(int width, int height, int bitDepth, int colorType, boolean interlace) throws IOException
    {
        // write_IDAT reads these, so write_Start must be called first.
        this.width = width;
        this.height = height;
        this.colorType = colorType;
        out.write(new byte[] {(byte)0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream h = new ByteArrayOutputStream();
        writeInt(h, width);
        writeInt(h, height);
        h.write(bitDepth);
        h.write(colorType);
        // Compression method 0 and filter method 0 are the only values PNG defines.
        h.write(0);
        h.write(0);
        h.write(interlace ? 1 : 0);
        writeChunk("IHDR", h.toByteArray());
    }

    /// Writes the pixels (0xTTRRGGBB, top byte transparency) as the IDAT chunk, row by row.
    void write_IDAT(int[] pixels) throws IOException
    {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        DeflaterOutputStream z = new DeflaterOutputStream(data);
        boolean alpha = colorType == 6;
        // Each row has one filter-type byte plus 3 or 4 bytes a pixel. Width 10 in RGBA gives 41
        // bytes.
        byte[] row = new byte[1 + width * (alpha ? 4 : 3)];
        for (int y = 0; y < height; ++y)
        {
            // Filter type 0 (none)
            row[0] = 0;
            int p = 1;
            for (int x = 0; x < width; ++x)
            {
                int i = y * width + x;
                // Pixels beyond the end of the array are written as 0xff000000. That is black in
                // RGB and fully transparent in RGBA.
                int c = (i < pixels.length) ? pixels[i] : 0xff000000;
                row[p++] = (byte)(c >> 16);
                row[p++] = (byte)(c >> 8);
                row[p++] = (byte)c;
                if (alpha)
                    row[p++] = (byte)(255 - (c >>> 24));
            }
            z.write(row);
        }
        // Closing finishes the deflate stream. Without it, the bytes read next would be
        // incomplete.
        z.close();
        writeChunk("IDAT", data.toByteArray());
    }

    /// Writes the IEND chunk.
    void write_IEND() throws IOException
    {
        writeChunk("IEND", new byte[0]);
        // The stream is flushed but not closed; it stays with the caller.
        out.flush();
    }

    // Writes a chunk: length, type, data and the CRC of type and data
    private void writeChunk(String type, byte[] data) throws IOException
    {
        byte[] t = type.getBytes("US-ASCII");
        // The length counts only the data, not the type or the CRC.
        writeInt(out, data.length);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        // The CRC covers the type and the data, not the length.
        writeInt(out, (int)crc.getValue());
    }

    private static void writeInt(OutputStream s, int v) throws IOException
    {
        // PNG integers are big-endian. Each write keeps only the low 8 bits of its argument.
        s.write(v >>> 24);
        s.write((v >>> 16) & 0xff);
        s.write((v >>> 8) & 0xff);
        s.write(v & 0xff);
    }
}
