/*
 * Opens font faces for text rendering, choosing between the internal ASEFontFile system and
 * java.awt.Font through JavaFontFace, with a last-resort internal face when both fail. getFace
 * turns semicolon-separated lists into a MultiFontFace that opens faces lazily and sends single
 * names to getFace2. getFace2 picks the order of engines from name prefixes, platform flags, and
 * shared static state recording Java font failures and known Java fonts. test runs the same
 * selection with a buffer that collects a description of each attempt. getFace and
 * detectClearTypeGamma are synchronized on the class.
 */
package RalriTia;

import java.awt.GraphicsEnvironment;
import java.util.Date;
import java.util.Vector;

class FontDriver
{
    /**
     * Combines faces from a semicolon-separated list. Faces are opened one by one from the unread
     * rest of fontList and appended to fonts, so a glyph missing from every opened face causes
     * further faces to be opened.
     */
    private static class MultiFontFace extends FontFace
    {
        MultiFontFace(String fontList, int fontIndex, double fontHeight, double fontWidth, double angle)
        {
            // An empty list falls back to "Arial".
            if (ase.isEmpty(fontList))
                fontList = "Arial";

            this.fontList = fontList;
            this.fontIndex = fontIndex;
            this.fontHeight = fontHeight;
            this.fontWidth = fontWidth;
            this.angle = angle;

            // Metrics come from the first face that opens. If none opens, the metrics stay unset
            // and isValid reports false.
            FontFace face = getNextFace();
            if (null != face)
            {
                ascender = face.ascender;
                descender = face.descender;
                height = face.height;
            }
        }

        boolean isValid()
        {
            if (fonts.size() > 0)
                return true;

            return false;
        }

        /**
         * These accessors read the first opened face, so they need isValid to be true; getFace
         * returns this object only then.
         */
        String getFamilyName()
        {
            return ((FontFace)fonts.firstElement()).getFamilyName();
        }

        boolean isItalic()
        {
            return ((FontFace)fonts.firstElement()).isItalic();
        }

        boolean isBold()
        {
            return ((FontFace)fonts.firstElement()).isBold();
        }

        int getSizeInPixels()
        {
            return ((FontFace)fonts.firstElement()).getSizeInPixels();
        }

        FontGlyph getGlyph(char c, int antiAliasMode)
        {
            // Opened faces are searched in list order before any new face is opened; null means no
            // face in the list has the character.
            for (int i = 0; i < fonts.size(); ++i)
            {
                FontGlyph ret = ((FontFace)fonts.elementAt(i)).getGlyph(c, antiAliasMode);
                if (null != ret)
                    return ret;
            }

            FontFace face;
            while (null != (face = getNextFace()))
            {
                FontGlyph ret = face.getGlyph(c, antiAliasMode);
                if (null != ret)
                    return ret;
            }

            return null;
        }

        private FontFace getNextFace()
        {
            while (true)
            {
                // Consumes one name from fontList per pass: "A;B" leaves "B", then null. Names
                // that fail to open are dropped, and the loop continues until one opens or the
                // list is empty.
                if (ase.isEmpty(fontList))
                    return null;

                int pos = fontList.indexOf(";");
                String font = (pos < 0) ? fontList : fontList.substring(0, pos);
                fontList = (pos < 0) ? null : fontList.substring(pos + 1);
                FontFace face = getFace2(font, fontIndex, fontHeight, fontWidth, angle, null);
                if (null != face)
                {
                    fonts.addElement(face);
                    return face;
                }
            }
        }

        private String fontList;
        int fontIndex;
        double fontHeight;
        double fontWidth;
        double angle;
        private Vector fonts = new Vector();
    }


    static String test(String font, int fontIndex, double height, double width, double angle)
    {
        StringBuffer buffer = new StringBuffer();
        // The returned text comes only from the verbose buffer; the face itself is discarded.
        getFace2(font, fontIndex, height, width, angle, buffer);
        return buffer.toString();
    }

    //
    // Runs a test of the font system and returns the detected ClearType gamma value.
    //
    static synchronized int detectClearTypeGamma()
    {
        if (isWindows)
        {
            FontFace face = getFace2("Arial", 1, 8, 8, 0, null);
            if ((null != face) && (face instanceof JavaFontFace))
            {
                // Renders 'l' from 8 point Arial with anti-alias mode 5 and turns its pixel
                // values, summed and divided by the row count, into a gamma.
                FontGlyph glyph = face.getGlyph('l', 5);
                if ((null != glyph) && (0 != glyph.height) && (5 == glyph.aaType))
                {
                    int intensity = 0;
                    byte[] pixels = glyph.pixels;
                    if (null != pixels)
                    {
                        for (int i = pixels.length - 1; i >= 0; --i)
                            intensity += (pixels[i] & 0xFF);
                        intensity /= glyph.height;
                        // For an average row sum of 900, (900 - 765) / 50 is 2 and the result is
                        // 160; every other path returns the default of 140.
                        return 140 + ase.bound(0, (intensity - 255 * 3) / 50, 6) * 10;
                    }
                }
            }
        }

        return 140;
    }

    static synchronized FontFace getFace(String font, int fontIndex, double height, double width, double angle)
    {
        // A semicolon marks a font list; a list where no face opens yields null.
        if (font.indexOf(";") >= 0)
        {
            MultiFontFace ret = new MultiFontFace(font, fontIndex, height, width, angle);
            if (ret.isValid())
                return ret;
            return null;
        }

        return getFace2(font, fontIndex, height, width, angle, null);
    }

    private static FontFace getFace2(String font, int fontIndex, double height, double width, double angle, StringBuffer verbose)
    {
        // After a Java font failure, the Java system is skipped for 30 seconds from the last
        // attempt and then tried again.
        if (javaFontFailed &&
            ((null == lastTryJavaFont) || (Math.abs(new Date().getTime() - lastTryJavaFont.getTime()) > 30000)))
            javaFontFailed = false;

        // In verbose mode with no font name, both systems are tried so that the report covers
        // each.
        boolean tryBoth = (null != verbose) && ase.isEmpty(font);

        if (ase.isEmpty(font))
            font = "Arial";
        else
            font = font.trim();
        // Size is height when positive, else width, else 8, so height 0 and width 10 gives 10.
        double size = (height <= 0) ? width : height;
        if (size <= 0)
            size = 8;

        if (null != verbose)
            verbose.append("Trying to open font " + font + " at " + size + " pts.");
        if ((null != verbose) && (fontIndex < 0))
        {
            verbose.append("\nCurrent font cache = " + (ASEFontFile.getCacheSize() + JavaFontFace.getCacheSize()) +
                " bytes, number of cached java.awt.Fonts = " + JavaFontFace.getCachedFonts() + ".");
            verbose.append("\nDetectedClearTypeGamma = " + detectClearTypeGamma());
        }

        FontFace ret;
        boolean forceASEFont = false;
        boolean forceJavaFont = false;
        // A "cd:" prefix forces the internal system first and "java:" forces the Java system
        // first. Both prefixes match regardless of case and are stripped before opening.
        if (font.regionMatches(true, 0, "cd:", 0, 3))
        {
            font = font.substring(3).trim();
            forceASEFont = true;
        }
        else if (font.regionMatches(true, 0, "java:", 0, 5))
        {
            font = font.substring(5).trim();
            forceJavaFont = true;
        }
        // Verbose calls do not take this branch on a recorded Java failure alone.
        if ((forceASEFont) || (javaFontFailed && (null == verbose)))
        {
            ret = getASEFontFace(font, size, verbose);
            if (null == ret)
                ret = getASELastResort(font, size, verbose);
            if (null == ret)
                ret = getJavaFontFace(font, size, verbose);
            else if (tryBoth)
                getJavaFontFace(font, size, verbose);
        }
        else if ((oldFontEngine || !isWindows || isOldIBMVM) && !forceJavaFont &&
            !isJavaFont.containsKey(font.toLowerCase() + ":" + size))
        {
            // Old JVMs, non-Windows systems and old IBM JVMs try the internal system first, unless
            // this name and size opened through Java before; names with the java: prefix go to the
            // branch below.
            ret = getASEFontFace(font, size, verbose);
            if (null == ret)
                ret = getJavaFontFace(font, size, verbose);
            else if (tryBoth)
                getJavaFontFace(font, size, verbose);

            if (null == ret)
                ret = getASELastResort(font, size, verbose);
        }
        else
        {
            // Otherwise Java is tried first, and the internal systems follow.
            ret = getJavaFontFace(font, size, verbose);
            if (null == ret)
                ret = getASEFontFace(font, size, verbose);

            if (null == ret)
                ret = getASELastResort(font, size, verbose);
        }

        return ret;
    }

    private static FontFace getASEFontFace(String font, double size, StringBuffer verbose)
    {
        try
        {
            if (null != verbose)
                verbose.append("\nUsing RalriTia internal font system.");

            // IOException and Error from the internal system are reported only to verbose and turn
            // into null.
            return ASEFontFile.create(font, size, verbose);
        }
        catch (java.io.IOException e)
        {
            if (null != verbose)
                verbose.append("\n" + e.toString());
        }
        catch (Error e)
        {
            if (null != verbose)
                verbose.append("\n" + e.toString());
        }

        return null;
    }

    private static FontFace getJavaFontFace(String font, double size, StringBuffer verbose)
    {
        String errMsg = null;

        try
        {
            if (null != verbose)
                verbose.append("\nUsing Java font system (java.awt.Font).");

            //
            // On the first attempt, query the font list to check that the Java font system works
            //
            if (null == lastTryJavaFont)
                GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();

            FontFace ret = JavaFontFace.create(font, size, verbose);

            // lastTryJavaFont is null only before the first attempt, so each boot log message is
            // written at most once.
            if (null == lastTryJavaFont)
                DrawArea.putBootLog("The Java font system (java.awt.Font) is working.");

            javaFontFailed = false;
            lastTryJavaFont = new Date();
            // Successful non-verbose opens record "name:size" in lower case, which lets getFace2
            // start with Java for that font on platforms that otherwise start with the internal
            // system.
            if (null == verbose)
                isJavaFont.put(font.toLowerCase() + ":" + size, "");

            return ret;
        }
        catch (Exception e)
        {
            errMsg = e.toString();
        }
        catch (Error e)
        {
            errMsg = e.toString();
        }

        if (null != verbose)
            verbose.append("\n" + errMsg);

        if (null == lastTryJavaFont)
            DrawArea.putBootLog("The Java font system (java.awt.Font) is not working (" + errMsg +
                ") - using RalriTia internal font system");

        // Any failure marks the Java system as failed, restarts the 30 second wait and forgets
        // every recorded Java font.
        javaFontFailed = true;
        lastTryJavaFont = new Date();
        isJavaFont.clear();

        return null;
    }

    private static FontFace getASELastResort(String font, double size, StringBuffer verbose)
    {
        try
        {
            if (null != verbose)
                verbose.append("\nUsing RalriTia internal font system as last resort.");

            // Last-resort faces are tried after both systems, or before Java when the internal
            // system is forced or Java has failed.
            return ASEFontFile.createLastResort(font, size, verbose);
        }
        catch (java.io.IOException e)
        {
            if (null != verbose)
                verbose.append("\n" + e.toString());
        }
        catch (Error e)
        {
            if (null != verbose)
                verbose.append("\n" + e.toString());
        }

        return null;
    }

    //
    // JVM older than 1.4.0
    //
    static boolean oldFontEngine =
        System.getProperty("java.version").compareTo("1.4.0") < 0;

    //
    // JVM older than 1.3.0
    //
    static boolean veryOldFontEngine =
        System.getProperty("java.version").compareTo("1.3.0") < 0;

    //
    // One of the following conditions will cause us to prefer ASEFontFace
    //   - old JVM
    //   - not running on Windows
    //   - old IBM JVM
    //
    static boolean isWindows = System.getProperty("os.name").regionMatches(true, 0, "Windows", 0, 7);
    /**
     * The vendor is checked for null before startsWith is called on it.
     */
    static boolean isOldIBMVM = (System.getProperty("java.version").compareTo("1.4.2") < 0) &&
        System.getProperty("java.vm.vendor") != null && System.getProperty("java.vm.vendor").startsWith("IBM");

    //
    // JVM 1.6.0 or above
    //
    static boolean hasClearTypeSupport = (System.getProperty("java.version").compareTo("1.6.0") >= 0);

    /**
     * Shared by all callers; getJavaFontFace sets it on failure and clears it on success, and
     * getFace2 clears it once the wait has passed.
     */
    private static boolean javaFontFailed = false;
    private static java.util.Date lastTryJavaFont = null;
    /**
     * Keys are the lower-case font name, ":" and the size; values are empty strings, so only the
     * key set is used.
     */
    private static java.util.Hashtable isJavaFont = new java.util.Hashtable();
}
