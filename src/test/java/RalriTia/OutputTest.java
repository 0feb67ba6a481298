/*
 * Tests the image output of DrawArea and BaseChart. Each raster format, whether returned as bytes
 * or written to a file chosen by its extension, is decoded again with ImageIO and checked for its
 * size and for the colour at chosen pixels. Shared helpers build a 40 x 30 half-red sample and a
 * chart that paints a blue square. They also decode bytes with null checks, compare colours per
 * channel within a tolerance, and make temporary folders. Other tests cover temporary chart files,
 * background images, loading through the search path, refusal of a licence code, font lookup
 * through the search path, and the boot log of the font system.
 */
package RalriTia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import javax.imageio.ImageIO;
import org.junit.Test;

public class OutputTest
{
    // A 40 x 30 image: red on the left half, white on the right
    private static DrawArea sample()
    {
        DrawArea d = new DrawArea();
        d.setSize(40, 30, 0xffffff);
        // The fill spans x 0 to 19 over the full height, so the tests sample x = 5 as red and x =
        // 30 as the white background.
        d.rect(0, 0, 19, 29, 0xff0000, 0xff0000);
        return d;
    }

    // A chart that draws a blue square in its plot
    private static class SquareChart extends BaseChart
    {
        SquareChart(int w, int h)
        {
            // The size set here is the one makeTmpFile and makeChart render at; the tests expect
            // 100 x 80 back.
            setSize(w, h);
        }

        String onGetHTMLImageMap(String url, String queryFormat, String extraAttr, int offsetX, int offsetY)
        {
            return "";
        }

        void onLayoutLegend()
        {
        }

        void onLayoutChart()
        {
        }

        void onPaint()
        {
            // The square covers 40 to 59 on both axes, so pixel (50, 50) is blue and (10, 10)
            // stays the white background.
            drawarea.rect(40, 40, 59, 59, 0x0000ff, 0x0000ff);
        }
    }

    private static BufferedImage read(byte[] data) throws IOException
    {
        assertNotNull(data);
        // ImageIO.read gives null when no reader recognises the bytes, so this assert catches
        // output in an unreadable format.
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
        assertNotNull(img);
        return img;
    }

    private static void assertColor(int expected, int argb, int tolerance)
    {
        // Shifts 0, 8 and 16 compare blue, green and red separately, and alpha is ignored. With
        // expected 0xff0000, actual 0xf01008 and tolerance 24, the differences are 8, 16 and 15,
        // so all three pass.
        for (int shift = 0; shift < 24; shift += 8)
            assertTrue(Integer.toHexString(argb), Math.abs(((expected >> shift) & 0xff) - ((argb >> shift) & 0xff)) <=
                tolerance);
    }

    private static File tempDir() throws IOException
    {
        File dir = Files.createTempDirectory("ralritia").toFile();
        dir.deleteOnExit();
        return dir;
    }

    @Test
    public void imageFormatsReadBack() throws IOException
    {
        DrawArea d = sample();
        byte[][] outputs = {d.outPNG(), d.outGIF(), d.outJPG(), d.outBMP()};
        // Tolerances follow the order of outputs: JPEG is lossy, so its channels may drift by up
        // to 24, while the others must match exactly.
        int[] tolerance = {0, 0, 24, 0};
        for (int i = 0; i < outputs.length; ++i)
        {
            BufferedImage img = read(outputs[i]);
            assertEquals(40, img.getWidth());
            assertEquals(30, img.getHeight());
            assertColor(0xff0000, img.getRGB(5, 5), tolerance[i]);
            assertColor(0xffffff, img.getRGB(30, 5), tolerance[i]);
        }

        // WBMP is black and white: red is dark
        BufferedImage img = read(d.outWMP());
        assertEquals(40, img.getWidth());
        assertColor(0x000000, img.getRGB(5, 5), 0);
        assertColor(0xffffff, img.getRGB(30, 5), 0);

        // The PNG that SVG output embeds (PNGWriter) holds the pixels with their transparency
        BufferedImage p = read(java.util.Base64.getDecoder().decode(DrawSVG.makePNG(
            new int[] {0xff0000, 0x00ff00, 0x800000ff, 0xff000000}, 2)));
        // The colours here keep transparency in the top byte inverted: 0 is opaque and 0xff is
        // fully transparent. Thus red reads back as 0xffff0000, 0x80 becomes alpha 0x7f, and index
        // 3, which is pixel (1, 1) in a row of width 2, gets alpha 0.
        assertEquals(0xffff0000, p.getRGB(0, 0));
        assertEquals(0x7f0000ff, p.getRGB(0, 1));
        assertEquals(0, p.getRGB(1, 1) >>> 24);

        // PNG keeps transparency; GIF makes it its transparent colour
        DrawArea t = new DrawArea();
        t.setSize(4, 4, Chart.Transparent);
        t.pixel(0, 0, 0x000000);
        // Pixel (1, 1) was never drawn, so it keeps the Transparent background and reads back with
        // alpha 0, while the black pixel at (0, 0) is opaque.
        assertEquals(0, read(t.outPNG()).getRGB(1, 1) >>> 24);
        assertEquals(0, read(t.outGIF()).getRGB(1, 1) >>> 24);
        assertEquals(0xff000000, read(t.outGIF()).getRGB(0, 0));

        // The transparent colour is transparent where the format has transparency
        d.setTransparentColor(0xff0000);
        // BMP has no transparency, so its red pixels stay red while PNG makes them fully
        // transparent.
        assertEquals(0, read(d.outPNG()).getRGB(5, 5) >>> 24);
        assertColor(0xff0000, read(d.outBMP()).getRGB(5, 5), 0);
    }

    @Test
    public void outWritesTheFormatOfTheExtension() throws IOException
    {
        File dir = tempDir();
        DrawArea d = sample();
        String[] names = {"a.png", "a.gif", "a.jpeg", "a.bmp", "a.wbmp"};
        for (int i = 0; i < names.length; ++i)
        {
            File f = new File(dir, names[i]);
            // ImageIO picks its decoder from the file content, so the width check also shows each
            // file is in a readable format.
            assertTrue(names[i], d.out(f.getPath()));
            assertEquals(40, ImageIO.read(f).getWidth());
            // Files are deleted so the folder is empty when deleteOnExit tries to remove it.
            f.delete();
        }
        File svg = new File(dir, "a.svg");
        assertTrue(d.out(svg.getPath()));
        assertTrue(new String(Files.readAllBytes(svg.toPath()), "UTF-8").indexOf("<svg") >= 0);
        svg.delete();

        // An unknown extension or a missing folder writes nothing
        assertFalse(d.out(new File(dir, "a.xyz").getPath()));
        assertFalse(new File(dir, "a.xyz").exists());
        assertFalse(d.out(new File(new File(dir, "missing"), "a.png").getPath()));
    }

    @Test
    public void makeTmpFileWritesIntoFolder() throws IOException
    {
        File dir = tempDir();
        SquareChart c = new SquareChart(100, 80);
        // The returned name has no folder, so it is joined with dir to read the file.
        String name = c.makeTmpFile(dir.getPath());
        assertTrue(name.startsWith("chart") && name.endsWith(".png"));
        File f = new File(dir, name);
        BufferedImage img = ImageIO.read(f);
        assertEquals(100, img.getWidth());
        assertEquals(80, img.getHeight());
        assertColor(0x0000ff, img.getRGB(50, 50), 0);
        assertColor(0xffffff, img.getRGB(10, 10), 0);
        f.delete();
    }

    @Test
    public void imageFileLoadsAsChartBackground() throws IOException
    {
        File dir = tempDir();
        DrawArea logo = new DrawArea();
        logo.setSize(10, 10, 0x00ff00);
        File f = new File(dir, "logo.png");
        assertTrue(logo.out(f.getPath()));

        SquareChart c = new SquareChart(100, 80);
        c.setBgImage(f.getPath(), Chart.TopLeft);
        BufferedImage img = read(c.makeChart(Chart.PNG));
        assertColor(0x00ff00, img.getRGB(5, 5), 0);
        // The 10 x 10 logo sits at the top left, so x = 15 lies outside it on the white
        // background.
        assertColor(0xffffff, img.getRGB(15, 5), 0);
        assertColor(0x0000ff, img.getRGB(50, 50), 0);

        // Found through the search path by its bare name
        DrawArea d = new DrawArea();
        d.setSearchPath(dir.getPath());
        assertTrue(d.load("logo.png"));
        assertEquals(10, d.getWidth());
        // pixels holds packed RGB values; the top-left one is the logo's fill colour.
        assertEquals(0x00ff00, d.pixels[0]);

        // A missing file does not load, and the chart draws without it
        assertFalse(d.load("missing.png"));
        SquareChart c2 = new SquareChart(100, 80);
        c2.setBgImage(new File(dir, "missing.png").getPath(), Chart.TopLeft);
        // With the background image missing, the pixel under where it would be stays white.
        assertColor(0xffffff, read(c2.makeChart(Chart.PNG)).getRGB(5, 5), 0);
        f.delete();
    }

    @Test
    public void licenceCodeIsRefused()
    {
        String why = Chart.setLicenseCode("ANY-LICENCE-CODE");
        assertTrue(why.length() > 0);
        assertFalse(Chart.isLicensed());
    }

    @Test
    public void fontFileFoundThroughSearchPath() throws IOException
    {
        // A font file named without its folder is found in a folder of the search path, and
        // draws as the same file named by its full path
        File font = new File("/usr/share/fonts/truetype/dejavu/DejaVuSerif-Bold.ttf");
        // Assume skips the test rather than failing it when the system font is absent.
        org.junit.Assume.assumeTrue(font.isFile());
        File dir = tempDir();
        File copy = new File(dir, "myfont.ttf");
        Files.copy(font.toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        MultiChart byName = new MultiChart(200, 40, 0xffffff);
        byName.setSearchPath(dir.getPath());
        byName.addText(5, 5, "Serif", "myfont.ttf", 14);
        MultiChart byPath = new MultiChart(200, 40, 0xffffff);
        byPath.addText(5, 5, "Serif", copy.getPath(), 14);
        // Equal PNG bytes show that the bare name and the full path led to the same font.
        assertTrue(java.util.Arrays.equals(byPath.makeChart(Chart.PNG), byName.makeChart(Chart.PNG)));
        copy.delete();
    }

    @Test
    public void bootLogHoldsWhatTheFontSystemLogged()
    {
        try
        {
            // Any RuntimeException is ignored, since only the log written before a face is made is
            // checked.
            FontDriver.getFace("java:Arial", 0, 10, 0, 0);
        }
        catch (RuntimeException e)
        {
            // The log is written before a face is made
        }
        assertTrue(Chart.getBootLog().indexOf("Java font system") >= 0);
    }
}
