package RalriTia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/// <summary>
/// Opens the internal font files (".asef") that ASEFontFace and ASEFontGlyph read. All numbers
/// are big-endian. A file holds one font style in one or more point sizes:
///
///     "ASEF", int16 faceCount, then per face:
///         int16 pointSize, int16 ascender, int16 descender, int16 height, int16 bitDepth,
///         int16 charCount, int32 tableOffset, charCount x uint16 characters (ascending)
///
/// and at tableOffset the glyph table ASEFontFace reads: int16 offsetType (bit 0 set = 32-bit
/// offsets), one offset per character (relative to the end of the offsets), then the glyphs.
///
/// A font name such as "arialbd.ttf" or "Arial Bold" is looked up as "arialbd.asef"; a name
/// ending in ".asef" is used as is. Files are searched as class loader resources (also under
/// "fonts/"), as the name given, and in the "fonts" folders of the java.library.path. The file
/// name keeps the style letters in the places ASEFontFace reads them ("arialbi.asef").
/// </summary>
class ASEFontFile
{
    // The folders searched after the class loader and the name as given
    private static Vector searchPath = new Vector();

    // Loaded files: name -> byte[], or Long for the time the last attempt failed
    private static Hashtable fileCache = new Hashtable();

    // Opened faces: file name + ":" + point size -> ASEFontFace
    private static Hashtable faceCache = new Hashtable();

    static
    {
        String path = null;
        // Reading the property can throw a SecurityException; the search path then stays empty,
        // and only the class loader and the name as given are tried.
        try
        {
            path = System.getProperty("java.library.path");
        }
        catch (Exception e)
        {
        }

        if (path != null)
        {
            StringTokenizer tokenizer = new StringTokenizer(path, File.pathSeparator);
            while (tokenizer.hasMoreTokens())
            {
                // Only the "fonts" subfolder of each entry is searched, and entries without one
                // are skipped.
                File f = new File(tokenizer.nextToken(), "fonts");
                if (f.isDirectory())
                    searchPath.addElement(f);
            }
        }
    }

    //
    // Read an unsigned 16-bit number.
    //
    static int parseInt16(byte[] b, int pos)
    {
        // The masks stop sign extension of the bytes, so 0xFF 0x38 gives 65336 rather than a
        // negative number.
        return ((b[pos] & 0xff) << 8) | (b[pos + 1] & 0xff);
    }

    //
    // Read a signed 16-bit number.
    //
    static int parseInt16s(byte[] b, int pos)
    {
        // The cast to short restores the sign, so 0xFF 0x38 gives -200.
        return (short)parseInt16(b, pos);
    }

    //
    // Read a 32-bit number.
    //
    static int parseInt32(byte[] b, int pos)
    {
        // The high half is shifted into the sign bit, so values of 0x80000000 and above come out
        // negative.
        return (parseInt16(b, pos) << 16) | parseInt16(b, pos + 2);
    }

    //
    // The bytes used by the glyphs cached in the opened faces.
    //
    static synchronized int getCacheSize()
    {
        int ret = 0;
        Enumeration e = faceCache.elements();
        while (e.hasMoreElements())
            ret += ((ASEFontFace)e.nextElement()).getCacheSize();
        return ret;
    }

    //
    // Open the font at the nearest size in its font file. Returns null if there is no file.
    //
    static synchronized FontFace create(String font, double size, StringBuffer verbose) throws IOException
    {
        String filename = getFileName(font);
        if (verbose != null)
            verbose.append("\nFont " + font + " is looked up as internal font file " + filename + ".");

        byte[] data = loadFile(filename, verbose);
        if (data == null)
        {
            if (verbose != null)
                verbose.append("\nCannot open internal font file " + filename + ".");
            return null;
        }

        // The file loaded, but openFace still returns null when it holds no faces.
        FontFace ret = openFace(filename, data, size);
        if (verbose != null)
            verbose.append("\nInternal font file " + filename + " successfully opened" +
                ((ret == null) ? " but it has no font faces." : " at " + ((ASEFontFace)ret).getSizeInPixels() +
                " pixels."));
        return ret;
    }

    //
    // Open any internal font file that can stand in for the font: the same style of the default
    // family, then its regular style.
    //
    static synchronized FontFace createLastResort(String font, double size, StringBuffer verbose) throws IOException
    {
        // The style comes from the style words and from the file name letters, so "arialbd.ttf"
        // tries "arialbd.asef" first, then "arial.asef".
        String style = getStyleSuffix(new FontParser(font, 0, 0).fontStyle | getStyleOfName(font));
        String[] candidates = { "arial" + style + ".asef", "arial.asef" };

        for (int i = 0; i < candidates.length; ++i)
        {
            byte[] data = loadFile(candidates[i], verbose);
            if (data != null)
            {
                FontFace ret = openFace(candidates[i], data, size);
                if (ret != null)
                {
                    if (verbose != null)
                        verbose.append("\nInternal font file " + candidates[i] + " used in place of " + font + ".");
                    return ret;
                }
            }
        }

        if (verbose != null)
            verbose.append("\nNo internal font file can stand in for " + font + ".");
        return null;
    }

    //
    // The file name for a font name.
    //
    private static String getFileName(String font)
    {
        // A null name is handled as an empty one.
        font = (font == null) ? "" : font.trim();
        String lower = font.toLowerCase();
        // A ".asef" name keeps its case, and is only trimmed.
        if (lower.endsWith(".asef"))
            return font;

        // A TrueType file name keeps its base name
        if (lower.endsWith(".ttf") || lower.endsWith(".ttc"))
        {
            // For example, "C:\Fonts\ArialBD.TTF" gives "arialbd.asef": the folders are dropped
            // and the name is lower-cased.
            String base = font.substring(0, font.length() - 4);
            int pos = Math.max(base.lastIndexOf('/'), base.lastIndexOf('\\'));
            return base.substring(pos + 1).toLowerCase() + ".asef";
        }

        // A family name with style words, such as "Times New Roman Bold"
        FontParser parser = new FontParser(font, 0, 0);
        String family = parser.fontname.toLowerCase();
        if (family.startsWith("times"))
            family = "times";
        else if (family.startsWith("courier"))
            family = "cour";
        else if (family.startsWith("arial") || (family.length() == 0))
            family = "arial";
        else
        {
            // Spaces and punctuation are dropped, so "Lucida Console Bold" gives
            // "lucidaconsolebd.asef".
            StringBuffer b = new StringBuffer();
            for (int i = 0; i < family.length(); ++i)
                if (Character.isLetterOrDigit(family.charAt(i)))
                    b.append(family.charAt(i));
            family = b.toString();
        }
        return family + getStyleSuffix(parser.fontStyle) + ".asef";
    }

    //
    // The style letters of TrueType file names: "", "bd", "i" or "bi".
    //
    private static String getStyleSuffix(int style)
    {
        // Only the two low bits count: bit 0 is bold and bit 1 is italic.
        switch (style & 3)
        {
            case 1: return "bd";
            case 2: return "i";
            case 3: return "bi";
            default: return "";
        }
    }

    //
    // The style that a TrueType file name carries in its style letters ("arialbd.ttf" is bold).
    //
    private static int getStyleOfName(String font)
    {
        String lower = (font == null) ? "" : font.toLowerCase();
        int pos = lower.lastIndexOf('.');
        String base = (pos < 0) ? lower : lower.substring(0, pos);
        // "bi" must be tested before "i", because every name ending in "bi" also ends in "i".
        if (base.endsWith("bi") || base.endsWith("z"))
            return 3;
        if (base.endsWith("bd") || base.endsWith("b"))
            return 1;
        if (base.endsWith("i"))
            return 2;
        return 0;
    }

    //
    // Load a file from the class loader, the name as given or the search path folders. A file
    // that cannot be found is not searched again for 30 seconds.
    //
    private static byte[] loadFile(String filename, StringBuffer verbose) throws IOException
    {
        Object cached = fileCache.get(filename);
        if (cached instanceof byte[])
            return (byte[])cached;
        // A failure is retried after 30 seconds, or at once when verbose is given, so a verbose
        // call always reports a fresh search. Math.abs also ends the wait if the clock is set
        // back.
        if ((cached instanceof Long) && (verbose == null) &&
            (Math.abs(System.currentTimeMillis() - ((Long)cached).longValue()) < 30000))
            return null;

        InputStream stream = null;
        ClassLoader loader = ASEFontFile.class.getClassLoader();
        if (loader != null)
        {
            stream = loader.getResourceAsStream(filename);
            if (stream == null)
                stream = loader.getResourceAsStream("fonts/" + filename);
            if ((stream != null) && (verbose != null))
                verbose.append("\nClass loader located " + filename + ".");
        }

        // Index -1 tries the name as given before the search folders.
        for (int i = -1; (stream == null) && (i < searchPath.size()); ++i)
        {
            File f = (i < 0) ? new File(filename) : new File((File)searchPath.elementAt(i), filename);
            if (f.isFile())
            {
                stream = new FileInputStream(f);
                if (verbose != null)
                    verbose.append("\nInternal font file located in " + f.getAbsolutePath() + ".");
            }
        }

        if (stream == null)
        {
            fileCache.put(filename, new Long(System.currentTimeMillis()));
            return null;
        }

        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // The loop stops at end of stream, where read returns -1.
            while ((n = stream.read(buffer)) > 0)
                out.write(buffer, 0, n);
            byte[] data = out.toByteArray();

            // openFace reads the face count at offset 4, so at least 6 bytes are needed. A
            // rejected file is not cached, so it is read again on every call.
            if ((data.length < 6) || (data[0] != 'A') || (data[1] != 'S') || (data[2] != 'E') || (data[3] != 'F'))
                throw new IOException(filename + " is not an internal font file");

            fileCache.put(filename, data);
            return data;
        }
        finally
        {
            stream.close();
        }
    }

    //
    // Open the face with the point size nearest to the given size.
    //
    private static FontFace openFace(String filename, byte[] data, double size) throws IOException
    {
        try
        {
            int faceCount = parseInt16(data, 4);
            int bestPos = -1;
            double bestDiff = Double.MAX_VALUE;
            int pos = 6;
            for (int i = 0; i < faceCount; ++i)
            {
                // Faces are compared by their distance from the requested size; on a tie, the
                // first face wins.
                double diff = Math.abs(parseInt16(data, pos) - size);
                if (diff < bestDiff)
                {
                    bestDiff = diff;
                    bestPos = pos;
                }
                // A face header is 16 bytes, followed by 2 bytes per character. With 95
                // characters, the next face starts 206 bytes later.
                pos += 16 + parseInt16(data, pos + 10) * 2;
            }

            if (bestPos < 0)
                return null;

            int pointSize = parseInt16(data, bestPos);
            // The key uses the face's own point size, so requests for 11.6 and 12.4 share the same
            // ":12" face.
            String key = filename + ":" + pointSize;
            FontFace ret = (FontFace)faceCache.get(key);
            if (ret != null)
                return ret;

            int charCount = parseInt16(data, bestPos + 10);
            char[] allChars = new char[charCount];
            for (int i = 0; i < charCount; ++i)
                allChars[i] = (char)parseInt16(data, bestPos + 16 + i * 2);

            // The face is named by the file name alone, which carries the family and style letters;
            // ASEFontFace reads the style letters 6 and 7 characters from the end.
            int slash = Math.max(filename.lastIndexOf('/'), filename.lastIndexOf('\\'));
            String name = filename.substring(slash + 1).toLowerCase();
            // Short names are padded to 7 characters, so "a.asef" becomes "_a.asef" and the style
            // letter positions stay inside the string.
            while (name.length() < 7)
                name = "_" + name;

            ret = new ASEFontFace(name, pointSize, parseInt16s(data, bestPos + 2), parseInt16s(data, bestPos + 4),
                parseInt16s(data, bestPos + 6), parseInt16(data, bestPos + 8), allChars, data,
                parseInt32(data, bestPos + 12));
            faceCache.put(key, ret);
            return ret;
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            // Counts or offsets that point past the end of the data are reported as an
            // IOException.
            throw new IOException(filename + " is damaged");
        }
    }
}
