package RalriTia;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

//
// A font face represents one font at a particular size
//
class JavaFontFace extends FontFace
{
    //
    // The paths used to search for font files
    //
    private static Vector fontsSearchPath = new Vector();
    
    //
    // The opened font faces - static variable to make use of cache across charts
    //
    private static Hashtable faceCache;

    //
    // The cached font files. This points to either java.awt.Font or to a Long defining
    // the time the last loading failed.
    //
    private static Hashtable fileCache;

    //
    // The cached font glyphs
    //
    private Hashtable glyphCache = new Hashtable();

    //
    // The Java font object and its font metrics
    //
    private Font font;
    private FontMetrics metrics;

    //
    // Whether to use anti-alias by default for this face
    //
    private boolean antiAlias;

    //
    // The max ascent and max height. These may be greater than the ascender 
    // and height specified in the font metrics.
    //
    private int maxAscent;
    private int maxHeight;

    //
    // Static initialization
    //
    static
    {
        //
        // A null entry means the font file name is used as given
        //
	fontsSearchPath.add(null);

        //
        // Also search the "fonts" folders under the paths in the "java.library.path" property.
        //
        String searchPath = null;
        try
        {
            // Reading a system property can throw SecurityException under a security manager; the
            // search path then keeps only the null entry.
            searchPath = System.getProperty("java.library.path");
        }
        catch (Exception e)
        {
        }

        if (searchPath != null)
        {
            // The path.separator property splits the list, e.g. ':' on Unix and ';' on Windows, so
            // each library directory gets its own "fonts" check.
            StringTokenizer tokenizer = new StringTokenizer(searchPath, System.getProperty("path.separator"));
            while (tokenizer.hasMoreTokens())
            {
                try
                {
                    // Only folders that exist at class load are added, so a "fonts" folder created
                    // later is never searched.
                    File f = new File(tokenizer.nextToken(), "fonts");
                    if (f.isDirectory())
                        fontsSearchPath.add(f);
                }
                catch (Exception e)
                {
                }
            }
        }
        
        //
        // Create hash table for the opened font faces
        //
        faceCache = new Hashtable();
	fileCache = new Hashtable();
    }   
    
    //    
    // Get the total memory used by the glyph cache
    //
    static synchronized int getCacheSize()
    {
        int ret = 0;
        // Only faces still held in faceCache count; a face dropped after a rendering error no
        // longer adds to the total.
        Enumeration e = faceCache.elements();
        while (e.hasMoreElements())
        {
            JavaFontFace f = (JavaFontFace)e.nextElement();
            Enumeration e2 = f.glyphCache.elements();
            while (e2.hasMoreElements())
            {
                FontGlyph g = (FontGlyph)e2.nextElement();
                // Glyphs with no visible pixels keep a null bitmap and add nothing.
                if (g.pixels != null)
                    ret += g.pixels.length;
            }
        }
        
        return ret;
    }
    
    //    
    // Get the number of fonts in the font cache
    //
    static synchronized int getCachedFonts()
    {
        // A file entry counts even when it only holds a failure time-stamp.
        return faceCache.size() + fileCache.size();
    }

    //
    // Map Windows font file names to font family names and styles
    //
    private static FontParser mapFont(String filename, int fontStyle, StringBuffer verbose)
    {
        //
        // Parse the font name to get the font style or to modify it
        //
        FontParser parser = new FontParser(filename, 0, fontStyle);
        // Matching is case-insensitive, so "ARIALBD.TTF" maps the same as "arialbd.ttf".
        String fontname = parser.fontname.toLowerCase();
        if (fontname.equals("arial.ttf"))
            parser.modifyFont("Arial", Font.PLAIN);
        else if (fontname.equals("arialbd.ttf"))
            parser.modifyFont("Arial", Font.BOLD);
        else if (fontname.equals("ariali.ttf"))
            parser.modifyFont("Arial", Font.ITALIC);
        else if (fontname.equals("arialbi.ttf"))
            parser.modifyFont("Arial", Font.BOLD + Font.ITALIC);
        else if (fontname.equals("timesbi.ttf"))
            parser.modifyFont("Times New Roman", Font.BOLD + Font.ITALIC);
        else if (fontname.equals("timesbd.ttf"))
            parser.modifyFont("Times New Roman", Font.BOLD);
        else if (fontname.equals("timesi.ttf"))
            parser.modifyFont("Times New Roman", Font.ITALIC);
        else if (fontname.equals("times.ttf"))
            parser.modifyFont("Times New Roman", Font.PLAIN);
        else if (fontname.equals("courbi.ttf"))
            parser.modifyFont("Courier New", Font.BOLD + Font.ITALIC);
        else if (fontname.equals("courbd.ttf"))
            parser.modifyFont("Courier New", Font.BOLD);
        else if (fontname.equals("couri.ttf"))
            parser.modifyFont("Courier New", Font.ITALIC);
        else if (fontname.equals("cour.ttf"))
            parser.modifyFont("Courier New", Font.PLAIN);
        
        if (verbose != null)
        {
            // Reference comparison: FontParser keeps the same String only when the name is
            // unchanged, so nothing is logged for an unmapped name.
            if (filename == parser.fontname)
                ;
            else
                verbose.append("\nFont " + filename + " is mapped to " + parser.toString() + ".");
        }
        
        return parser;
    }
        
    //
    // Find font and create the font object
    //
    static synchronized FontFace create(String filename, double dsize, StringBuffer verbose)
    {
        //
        // Parse the font name to get the font style. On the Windows platform, Windows font 
        // file names are mapped right away. On other platforms, the mapping is done only if
        // the font file cannot be loaded.
        //
        FontParser parser;
        if (FontDriver.isWindows)
            parser = mapFont(filename, Font.PLAIN, verbose);
        else
            parser = new FontParser(filename, Font.PLAIN, Font.PLAIN);
        
        //
        // The cache key is made of the font name, style and pixel size.
        //
        int size = (int)Math.round(dsize * 96.0 / 72.0);
        String cacheKey = parser.fontname + ":" + parser.fontStyle + ":" + size;
	// A verbose request always bypasses the caches so the whole search is traced; its result is
	// never stored.
	if (verbose == null)
	{
	    FontFace ret = (FontFace)faceCache.get(cacheKey);        
	    if (ret != null)
		return ret;        
	}    
        
        //
        // We find the font file in one of the following locations (in this order):
        //
        // 1. As a resource of this class.
        //
        // 2. As a resource of this class but under the "fonts" folder.
        //
        // 3. Using the file name as given.
        //
        // 4. In one of the "fonts" folder in the "java.library.path".
        //
        // If the file cannot be loaded, the font is opened by name with java.awt.Font.
        //
        
        //
        // If the font name looks like a TTF or TTC file name, attempt to load it directly.
	// A file that could not be loaded is not tried again too soon.
        //
        boolean tryLoadFile = !FontDriver.veryOldFontEngine && (
            parser.fontname.regionMatches(true, parser.fontname.length() - 4, ".ttf", 0 , 4) ||
            parser.fontname.regionMatches(true, parser.fontname.length() - 4, ".ttc", 0 , 4));
        Object f;
	if (tryLoadFile && verbose == null)
	{
	    // check if the file has been opened. if yes, return the cached java.awt.Font object.
	    f = fileCache.get(parser.fontname);
	    if (f != null)
	    {
		if (f instanceof Font)
		{
		    // The cached base font is derived to the requested style and size, so one loaded file
		    // serves every size.
		    JavaFontFace ret = new JavaFontFace(((Font)f).deriveFont(parser.fontStyle, size));
		    faceCache.put(cacheKey, ret);           
		    return ret;
		}
			
		// The font file cannot be loaded previously. However, if some time has
		// elapsed since then, we will try to load it again.
		tryLoadFile = (Math.abs(System.currentTimeMillis() - ((Long)f).longValue()) > 30);
	    }
	}
	
	// try loading the file
        if (tryLoadFile)
        {
            if (verbose != null)
                verbose.append("\nFont " + parser.fontname + " looks like a TTF file name - search and open it.");
            
            FileInputStream fileStream = null;
            InputStream stream = null;
            
            // try class loader
            stream = DrawArea.class.getClassLoader().getResourceAsStream(parser.fontname);
            if (stream != null)
            {
                if (verbose != null)
                    verbose.append("\nClass loader successfully located " + parser.fontname + ".");
            }
            
            // try class loader under the fonts sub-folder
            if (stream == null)
            {
                stream = DrawArea.class.getClassLoader().getResourceAsStream("fonts/" + parser.fontname);
                if (stream != null)
                {
                    if (verbose != null)
                        verbose.append("\nClass loader successfully located fonts/" + parser.fontname + ".");
                }
            }
            if (stream == null)
            {
                if (verbose != null)
                    verbose.append("\nClass loader cannot locate ").append(parser.fontname).append(" or fonts/").
                        append(parser.fontname).append(".");
            }
            
            // try the file name as given and the "java.library.path" font folders
            if (stream == null)
            {
                for (int i = 0; i < fontsSearchPath.size(); ++i)
                {
                    try
                    {
                        // A null entry stands for the file name as given, relative to the working
                        // directory.
                        File f2 = (File)fontsSearchPath.elementAt(i);
                        if (f2 == null)
                            f2 = new File(parser.fontname);
                        else
                            f2 = new File(f2, parser.fontname);
                        
                        fileStream = new FileInputStream(f2);
                        stream = new BufferedInputStream(fileStream);
                        
                        if (verbose != null)
                            verbose.append("\nFont located in ").append(f2.getAbsolutePath()).append(".");
                        // The first location that opens stops the search; later folders are not
                        // tried.
                        break;
                    }
                    catch (Exception e)
                    {
                        if (verbose != null)
                            verbose.append("\n").append(e.toString());
                    }
                }
            }
            
            // could not open the file
            if (stream == null)
            {
                if (verbose != null)
                    verbose.append("\nCannot open ").append(parser.fontname).
                        append(" using all paths - try java.awt.Font directly.");
		
		// Store a time-stamp to indicate this font should not be tried again too soon
		fileCache.put(parser.fontname, new Long(System.currentTimeMillis()));
            }
            else
            {                
                //
                // Create the java.awt.Font object from the stream
                //
                try
                {                
                    // The font is read as TrueType even for a .ttc name.
                    Font baseFont = Font.createFont(Font.TRUETYPE_FONT, stream);                    
                    JavaFontFace ret = new JavaFontFace(baseFont.deriveFont(parser.fontStyle, size));                    
                    
                    if (verbose != null)
                        verbose.append("\nFont ").append(parser.fontname).append(" successfully opened as ").
                            append(ret.font.toString()).append(".");
                    else
                    {
			// Store the opened font object
			fileCache.put(parser.fontname, baseFont);
                        faceCache.put(cacheKey, ret);
                    }
                    
                    // The streams are closed only after createFont has consumed them.
                    try 
                    {
                        stream.close();
                        if (fileStream != null)
                            fileStream.close();
                    } 
                    catch (IOException ignored) {}
                    return ret;    
                }
                catch (Exception e)
                {
                    if (verbose != null)
                        verbose.append("\nError loading font file (").append(e.toString()).append(").");
                    
		    // Store a time-stamp to indicate this font should not be tried again too soon
		    fileCache.put(parser.fontname, new Long(System.currentTimeMillis()));
                }
                
                try 
                {
                    stream.close();
                    if (fileStream != null)
                        fileStream.close();
                } 
                catch (IOException ignored) {}
            }
        } 
        
        //
        // At this point, not possible to load the TTF file. We can only open the font by
        // name, and to rely on the engine to do some re-mapping.
        //
        // If it is the non-Windows platform, map the Windows font file names to font names.
        //
        if (!FontDriver.isWindows)
            parser = mapFont(parser.fontname, parser.fontStyle, verbose);
        
	//
	// The cache key is the mapped font name. This allows RalriTia to reuse
	// the font cache when the same physical font in different names (eg. timesbi.ttf 
	// and Times New Roman with bold italic style).
	// 
	cacheKey = parser.fontname + ":" + parser.fontStyle + ":" + size;
	if (verbose == null)
	{
	    FontFace ret = (FontFace)faceCache.get(cacheKey);
	    if (ret != null)
		return ret;
	}
	
	// java.awt.Font does not fail on an unknown name; the engine substitutes a font, so a face is
	// always returned.
	JavaFontFace ret = new JavaFontFace(new Font(parser.fontname, parser.fontStyle, size));
        if (verbose != null)
            verbose.append("\nFont ").append(parser.fontname).append(" successfully opened as ").
                append(ret.font.toString()).append(".");
	else
            faceCache.put(cacheKey, ret);
        return ret;
    }
    
    //
    // Constructor - creating a font object
    //
    private JavaFontFace(Font font)
    {
        //
        // Save the font object
        //
        this.font = font;
        
        // 
        // Get the font metrics from a small image
        //
        metrics = new BufferedImage(1, 1, BufferedImage.TYPE_BYTE_GRAY).createGraphics().getFontMetrics(font);
        ascender = metrics.getAscent();
        descender = metrics.getDescent();
        height = metrics.getHeight();
        
        maxAscent = metrics.getMaxAscent();
        // maxHeight covers both the tallest glyph extent and the ascent difference plus line
        // height, so glyph bitmaps of this height never clip. For ascent 12, maxAscent 14, height
        // 16, maxDescent 4, it is max(18, 18) = 18.
        maxHeight = Math.max(metrics.getMaxDescent() + maxAscent, 
            Math.abs(maxAscent - ascender) + height);

        //
        // Will use antialias if this is :
        //
        // 1. It is 15pt or over;
        // 2. It is a bold font of 10pt or over and running on the old engine; 
        // 3. It is a bold font of 8pt or over and running on other engines;
        //
        // Otherwise no antialias.
        //
        int fontHeight = (int)Math.round(font.getSize() * 72.0 / 96.0);
        antiAlias = (fontHeight >= 15) || 
            (font.isBold() && fontHeight >= (FontDriver.oldFontEngine ? 10 : 8));
        
        //
        // Check the font name for bold fonts, with the same size limits as above.
        //
        if (!antiAlias && fontHeight >= (FontDriver.oldFontEngine ? 10 : 8))
        {        
            // A trailing space lets " bold " also match a name ending in "bold".
            String fontname = font.getFontName().toLowerCase() + " ";            
            antiAlias = (fontname.indexOf(" bold ") != -1) || (fontname.indexOf(".bold ") != -1) || 
                (fontname.indexOf(".bolditalic ") != -1) || (fontname.indexOf(" bold-") != -1) ||
                (fontname.indexOf(" demibold ") != -1);               
        }              
    }
    
    //
    // Get the font family
    //
    String getFamilyName()
    {
        return font.getFamily();
    }
    
    //
    // Get the italic and bold flags
    //
    boolean isItalic()
    {
        return font.isItalic();
    }    
    boolean isBold()
    {
        return font.isBold();
    }
    int getSizeInPixels()
    {
        return font.getSize();
    }    
    
    //
    // Get and cache the glyphs
    //
    synchronized FontGlyph getGlyph(char c, int antiAliasMode)
    {
        //
        // We support various anti-alias modes.
        //
        switch(antiAliasMode)
        {
        // Modes 0 and 1 are kept as given; any mode other than 0, 1, 4 and 5 falls to the per-face
        // default.
        case 0:
        case 1:
            // No anti-alias and anti-alias are used as is
            break;
        
        case 4:
        case 5:
            // ClearType modes fall back to anti-alias without ClearType support
            if (!FontDriver.hasClearTypeSupport)
                antiAliasMode = 1;
            break;
        
        default:
            // Apply auto anti-alias based on font and size
            antiAliasMode = (antiAlias ? 1 : 0);
            break;
        }
        
        //
        // Search in up the glyphCache for caching the glyph.
        //
        Integer cacheKey = new Integer((antiAliasMode << 24) | (int)(c & 0xffff));
        FontGlyph ret = (FontGlyph)glyphCache.get(cacheKey);
        if (ret != null)
            return ret;

        //
        // Get the glyph, skipping characters the font cannot display.
        //
        try
        {
            // The null character is always rendered so callers get a glyph for it even when
            // canDisplay rejects it.
            if (font.canDisplay(c) || (c == '\0'))
            {
                //
                // The JavaFontGlyph constructor creates the bitmap of the glyph.
                //
                ret = new JavaFontGlyph(this, font, c, metrics.charWidth(c), height, maxAscent, maxHeight,
                    antiAliasMode);
                glyphCache.put(cacheKey, ret);
                return ret;
            }                
        } 
        catch (Error e)
        {
            //
            // Drop this font face from the face cache.
            //
            Collection v = faceCache.values();
	    // Collection.remove drops one entry at a time; looping removes all keys sharing this face.
	    while (v.remove(this))
                ;
        }
        
        // null means the character has no glyph in this font or rendering failed; such results are
        // not cached and are retried each call.
        return null;
    }
}
