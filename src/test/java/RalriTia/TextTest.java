package RalriTia;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import javax.imageio.ImageIO;
import org.junit.Test;

/**
 * Text boxes, fonts, legends, tables, axis titles and marks, drawn through charts and read back
 * from the PNG output.
 */
public class TextTest
{
    // ---- helpers -------------------------------------------------------------------------------

    // Renders the chart to PNG and reads it back; keeps a copy in $PNG_DIR when set.
    private static BufferedImage render(BaseChart c, String name) throws IOException
    {
        // The chart is rendered in memory. A file is written only when PNG_DIR is set.
        byte[] png = c.makeChart(Chart.PNG);
        String dir = System.getenv("PNG_DIR");
        if (dir != null)
        {
            FileOutputStream out = new FileOutputStream(new File(dir, "text_" + name + ".png"));
            out.write(png);
            out.close();
        }
        return ImageIO.read(new ByteArrayInputStream(png));
    }

    // Whether the pixel is close to the color (each channel within tol).
    private static boolean near(BufferedImage img, int x, int y, int rgb, int tol)
    {
        int p = img.getRGB(x, y);
        // Shifts 0, 8 and 16 test blue, green and red; alpha is ignored.
        for (int shift = 0; shift <= 16; shift += 8)
            if (Math.abs(((p >> shift) & 255) - ((rgb >> shift) & 255)) > tol)
                return false;
        return true;
    }

    // Bounding box {minX, minY, maxX, maxY} of the pixels in the rectangle near the color, or for
    // rgb -1 darker than a threshold (text ink); null if none.
    private static int[] find(BufferedImage img, int x0, int y0, int x1, int y1, int rgb, int tol)
    {
        int[] b = null;
        for (int y = Math.max(0, y0); y <= Math.min(img.getHeight() - 1, y1); ++y)
            for (int x = Math.max(0, x0); x <= Math.min(img.getWidth() - 1, x1); ++x)
            {
                int p = img.getRGB(x, y);
                // With rgb below 0, any pixel whose channel sum is under 300 counts as ink, and
                // tol is unused. Pure red or blue (sum 255) therefore count as ink too.
                if ((rgb < 0) ? ((p >> 16) & 255) + ((p >> 8) & 255) + (p & 255) < 300 : near(img, x, y, rgb, tol))
                    b = (b == null) ? new int[] { x, y, x, y } : new int[] { Math.min(b[0], x), b[1],
                        Math.max(b[2], x), y };
            }
        return b;
    }

    private static int[] bounds(BufferedImage img, int rgb, int tol)
    {
        // Width and height are one past the last pixel; find clamps them.
        return find(img, 0, 0, img.getWidth(), img.getHeight(), rgb, tol);
    }

    private static int[] ink(BufferedImage img, int x0, int y0, int x1, int y1)
    {
        return find(img, x0, y0, x1, y1, -1, 0);
    }

    // Number of rows in [y0, y1] with ink between x0 and x1, grouped into runs of rows.
    private static int inkBands(BufferedImage img, int x0, int y0, int x1, int y1)
    {
        int bands = 0;
        boolean inBand = false;
        for (int y = y0; y <= y1; ++y)
        {
            // Each row is tested as a one-row box; find clamps y outside the image.
            boolean hasInk = ink(img, x0, y, x1, y) != null;
            if (hasInk && !inBand)
                ++bands;
            inBand = hasInk;
        }
        return bands;
    }

    private static void assertInside(int[] inner, int[] outer)
    {
        assertNotNull(inner);
        assertTrue("left " + inner[0] + " < " + outer[0], inner[0] >= outer[0]);
        assertTrue("top " + inner[1] + " < " + outer[1], inner[1] >= outer[1]);
        assertTrue("right " + inner[2] + " > " + outer[2], inner[2] <= outer[2]);
        assertTrue("bottom " + inner[3] + " > " + outer[3], inner[3] <= outer[3]);
    }

    // A font file in the internal format with the glyphs '.', 'H' and 'I' at 10 points and 2 bits
    // per pixel; 'I' is run length encoded.
    static File writeTinyFont() throws IOException
    {
        // Each digit is a 2-bit pixel, with 3 the highest value. 'H' is 6 by 10 with a crossbar on
        // rows 4 and 5.
        String[] h = { "330033", "330033", "330033", "330033", "333333",
                       "333333", "330033", "330033", "330033", "330033" };
        byte[] dot = glyph(0, 4, 1, 2, new String[] { "33", "33" });
        byte[] hh = glyph(0, 8, 1, 10, h);
        // 'I', 2 x 10 pixels of 3 in one run: code 3 (long run), 1 (ones), 5-bit count 20 - 2 = 18
        byte[] ii = { 1, 4, 1, 10, 2, 10, (byte)0xF2, (byte)0x00 };

        ByteArrayOutputStream table = new ByteArrayOutputStream();
        byte[][] glyphs = { dot, hh, ii };
        // The table starts with two zero bytes. Then each glyph gets a 16-bit big-endian offset
        // counted from the first glyph's data.
        table.write(0);
        table.write(0);
        int offset = 0;
        for (int i = 0; i < glyphs.length; ++i)
        {
            table.write(offset >> 8);
            table.write(offset & 255);
            offset += glyphs[i].length;
        }
        for (int i = 0; i < glyphs.length; ++i)
            table.write(glyphs[i]);

        // Bytes before the table: 6 magic and version, 12 for six 16-bit header fields, 4 for this
        // offset, and 2 per character code, so 28 in all.
        int tableOffset = 6 + 16 + 3 * 2;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] { 'A', 'S', 'E', 'F', 0, 1 });
        int[] header = { 10, 10, 3, 14, 2, 3 };
        for (int i = 0; i < header.length; ++i)
        {
            out.write(header[i] >> 8);
            out.write(header[i] & 255);
        }
        // The offset is 32-bit big-endian, but only its low byte is filled, so the table must
        // start below 256. The character codes follow in the same order as the glyphs.
        out.write(new byte[] { 0, 0, 0, (byte)tableOffset, 0, '.', 0, 'H', 0, 'I' });
        table.writeTo(out);

        File dir = new File(System.getProperty("java.io.tmpdir"), "texttest_fonts");
        dir.mkdirs();
        // One fixed file name, overwritten by each call.
        File f = new File(dir, "tiny.asef");
        FileOutputStream fo = new FileOutputStream(f);
        out.writeTo(fo);
        fo.close();
        return f;
    }

    // An uncompressed glyph with a one byte header; rows of base-4 digits, most significant first.
    private static byte[] glyph(int flags, int advance, int left, int top, String[] rows)
    {
        // Every row must be as long as the first.
        int w = rows[0].length();
        int bits = w * rows.length * 2;
        // 6 header bytes plus the packed pixels, rounded up: 'H' is 6 x 10 x 2 = 120 bits, 15
        // bytes, so 21 in all.
        byte[] ret = new byte[6 + (bits + 7) / 8];
        ret[0] = (byte)flags;
        ret[1] = (byte)advance;
        ret[2] = (byte)left;
        ret[3] = (byte)top;
        ret[4] = (byte)w;
        ret[5] = (byte)rows.length;
        int bit = 0;
        for (int r = 0; r < rows.length; ++r)
            for (int c = 0; c < w; ++c, bit += 2)
                ret[6 + bit / 8] |= (rows[r].charAt(c) - '0') << (6 - bit % 8);
        return ret;
    }

    // ---- jobs ----------------------------------------------------------------------------------

    @Test
    public void titleAndCdmlTextBox() throws IOException
    {
        MultiChart c = new MultiChart(320, 200, 0xffffff);
        c.addTitle("Sales Report", "bold", 12, 0x000080, 0xccccff, -1);
        TextBoxImpl2 t = (TextBoxImpl2)c.addText(40, 70,
            "Plain <*font=bold*>Bold<*/font*> <*color=FF0000*>Red <*size=16*>Big<*br*>Second line", "normal", 10, 0x000000);
        t.setBackground(0xffffcc, 0x000000);
        BufferedImage img = render(c, "title");

        // The title bar spans the chart width at the top, with its dark blue text inside.
        int[] bar = bounds(img, 0xccccff, 4);
        assertEquals(0, bar[0]);
        assertEquals(0, bar[1]);
        assertEquals(319, bar[2]);
        // The bar covers the whole width (0..319) and ends between y 12 and y 40.
        assertTrue(bar[3] > 12 && bar[3] < 40);
        assertInside(bounds(img, 0x000080, 40), bar);

        // The text box holds all the text: the red part, and two lines of ink.
        int[] box = { t.getLeftX(), t.getTopY(), t.getLeftX() + t.getWidth() - 1, t.getTopY() + t.getHeight() - 1 };
        assertEquals(40, box[0]);
        assertEquals(70, box[1]);
        // The black border sits at the left edge.
        assertTrue(near(img, box[0], box[1] + 5, 0x000000, 40));
        assertInside(bounds(img, 0xff0000, 60), box);
        // Starting at y 45 skips the title bar. All ink below it, border included, lies in the
        // box.
        assertInside(ink(img, 0, 45, 319, 199), box);
        // Insetting 2 pixels leaves the border out of the row count.
        assertEquals(2, inkBands(img, box[0] + 2, box[1] + 2, box[2] - 2, box[3] - 2));

        // "Big" at 16 points is taller than the 10 point text before it.
        int[] red = bounds(img, 0xff0000, 60);
        // The first 25 pixels of the box hold only the plain 10-point text.
        int[] plain = ink(img, box[0] + 2, box[1] + 2, box[0] + 25, box[1] + 30);
        assertTrue(red[3] - red[1] > plain[3] - plain[1]);
    }

    @Test
    public void rotatedText() throws IOException
    {
        MultiChart c = new MultiChart(300, 300, 0xffffff);
        TextBoxImpl2 flat = (TextBoxImpl2)c.addText(150, 40, "Rotated text", "normal", 12, 0x000000, 5);
        c.addText(60, 180, "Rotated text", "normal", 12, 0x000000, 5, 90);
        TextBoxImpl2 odd = (TextBoxImpl2)c.addText(200, 200, "Rotated text", "normal", 12, 0x000000, 5, 30);
        BufferedImage img = render(c, "rotated");

        int[] f = ink(img, 0, 0, 299, 80);
        int fw = f[2] - f[0];
        int fh = f[3] - f[1];
        assertTrue(fw > 3 * fh);

        // 90 degrees: the ink is as tall as the flat text is wide, and reads bottom to top.
        int[] v = ink(img, 0, 90, 120, 299);
        // When turned 90 degrees, width and height swap, within 3 pixels.
        assertEquals(fw, v[3] - v[1], 3);
        assertEquals(fh, v[2] - v[0], 3);

        // 30 degrees: the ink spans the rotated extent, within the polygon getPreciseCoor gives.
        int[] o = ink(img, 121, 90, 299, 299);
        double rad = Math.toRadians(30);
        // A w by h box turned by a has width w cos a + h sin a and height w sin a + h cos a.
        assertEquals(fw * Math.cos(rad) + fh * Math.sin(rad), o[2] - o[0], 6);
        assertEquals(fw * Math.sin(rad) + fh * Math.cos(rad), o[3] - o[1], 6);
        int[] p = odd.getPreciseCoor();
        // Rotated text gives four corners, 8 values; unrotated text gives 4, as checked below.
        assertEquals(8, p.length);
        int minX = Math.min(Math.min(p[0], p[2]), Math.min(p[4], p[6]));
        int maxY = Math.max(Math.max(p[1], p[3]), Math.max(p[5], p[7]));
        assertEquals(o[0], minX, 4);
        assertEquals(o[3], maxY, 4);
        assertTrue(flat.getPreciseCoor().length == 4);
    }

    @Test
    public void cdmlTable() throws IOException
    {
        MultiChart c = new MultiChart(300, 200, 0xffffff);
        CDMLTable table = c.addTable(20, 30, 7, 2, 2);
        // setText takes the column and then the row: row 0 holds "Name" and "Value".
        table.setText(0, 0, "Name");
        table.setText(1, 0, "Value");
        table.setText(0, 1, "Apples");
        table.setText(1, 1, "<*color=FF0000*>12");
        table.getRowStyle(0).setBackground(0xccffcc, 0x000000);
        BufferedImage img = render(c, "table");

        int w0 = table.getColWidth(0);
        int h0 = table.getRowHeight(0);
        int h1 = table.getRowHeight(1);
        assertEquals(table.getWidth(), w0 + table.getColWidth(1));
        assertTrue(h0 > 8 && h1 > 8 && w0 > table.getColWidth(1));

        // Grid lines at the cell edges, and the first row's background only in that row.
        assertTrue(near(img, 20, 30 + h0 / 2, 0x000000, 40));
        assertTrue(near(img, 20 + w0, 30 + h0 / 2, 0x000000, 40));
        assertTrue(near(img, 20 + w0 / 2, 30 + h0, 0x000000, 40));
        int[] header = bounds(img, 0xccffcc, 4);
        // The fill starts one row below y 30, where the grid line lies, and ends just above the
        // next line.
        assertEquals(31, header[1]);
        assertEquals(30 + h0 - 1, header[3]);

        // Each cell holds its text; the second row is below the first.
        assertNotNull(ink(img, 22, 32, 20 + w0 - 2, 30 + h0 - 2));
        assertNotNull(ink(img, 22, 32 + h0, 20 + w0 - 2, 30 + h0 + h1 - 2));
        assertInside(bounds(img, 0xff0000, 60), new int[] { 20 + w0, 30 + h0, 20 + table.getWidth(), 30 + h0 + h1 });
    }

    // Parses the rectangle of an image map area: shape="rect" coords="l,t,r,b".
    private static int[] coords(String area)
    {
        // The text is read up to the last quote, so coords must be the area's final attribute.
        String[] v = area.substring(area.indexOf("coords=\"") + 8, area.lastIndexOf('"')).split(",");
        int[] ret = new int[v.length];
        for (int i = 0; i < v.length; ++i)
            ret[i] = Integer.parseInt(v[i].trim());
        return ret;
    }

    @Test
    public void legendWithTwoKeys() throws IOException
    {
        XYChart c = new XYChart(400, 300, 0xffffff);
        c.setPlotArea(60, 40, 300, 220, 0xffffff, -1, 0xc0c0c0);
        LegendBox legend = c.addLegend(70, 45, true, "normal", 9);
        legend.setBackground(0xf0f0f0, 0x000000);
        LineLayer layer = c.addLineLayer();
        layer.addDataSet(new double[] { 10, 40, 30, 80 }, 0xff0000, "Alpha").setDataSymbol(Chart.SquareSymbol, 9);
        layer.addDataSet(new double[] { 60, 20, 70, 50 }, 0x0000ff, "Beta").setDataSymbol(Chart.CircleSymbol, 9);
        BufferedImage img = render(c, "legend");

        // Two keys, one below the other, inside the legend box background.
        int[] k0 = coords(legend.getImageCoor(0));
        int[] k1 = coords(legend.getImageCoor(1));
        // Indexes past the last key give null.
        assertNull(legend.getImageCoor(2));
        assertTrue(k1[1] > k0[3] && k0[0] == k1[0]);
        int[] box = bounds(img, 0xf0f0f0, 2);
        assertInside(new int[] { k0[0], k0[1], Math.max(k0[2], k1[2]), k1[3] }, box);

        // Each key shows its symbol (9 pixels with an edge, on a line through it) left of its text.
        int[][] keys = { k0, k1 };
        int[] colors = { 0xff0000, 0x0000ff };
        for (int i = 0; i < 2; ++i)
        {
            int[] k = keys[i];
            int[] sym = find(img, k[0], k[1], k[2], k[3], colors[i], 60);
            assertNotNull(sym);
            assertTrue(sym[3] - sym[1] >= 5);
            // The line through the symbol makes the key wider than the 9-pixel symbol.
            assertTrue(sym[2] - sym[0] >= 15);
            int[] text = ink(img, sym[2] + 2, k[1], k[2], k[3]);
            assertNotNull(text);
            assertTrue(text[2] - text[0] > 15);
        }
    }

    @Test
    public void axisTitleAndMark() throws IOException
    {
        XYChart c = new XYChart(400, 300, 0xffffff);
        c.setPlotArea(80, 40, 280, 200, 0xffffff, -1, -1, 0xffffff, 0xffffff);
        c.addLineLayer(new double[] { 10, 90 }, 0xcccccc);
        c.yAxis().setLinearScale(0, 100, 20);
        c.yAxis().setTitle("Revenue", "bold", 10, 0x800080);
        c.yAxis().addMark(50, 0x00aa00, "Target");
        Mark m2 = c.yAxis().addMark(70, 0xff8000, "Upper");
        m2.setAlignment(Chart.TopRight);
        BufferedImage img = render(c, "axis");

        // The title stands vertically left of the axis and its labels, centred on the axis.
        int[] title = bounds(img, 0x800080, 60);
        assertNotNull(title);
        assertTrue(title[3] - title[1] > 2 * (title[2] - title[0]));
        assertTrue(title[2] < 60);
        // The plot area spans y 40..240, so its centre is at 140.
        assertEquals(140, (title[1] + title[3]) / 2.0, 4);

        // The mark line crosses the plot area at 50, with its label at the axis in place of "50".
        assertTrue(near(img, 81, 140, 0x00aa00, 60) && near(img, 359, 140, 0x00aa00, 60));
        int[] label = find(img, 0, 125, 75, 155, 0x00aa00, 60);
        assertNotNull(label);
        assertTrue(label[2] - label[0] > 20);
        assertEquals(140, (label[1] + label[3]) / 2.0, 3);

        // A mark with an alignment puts its label along the line: top right, above the line at 70.
        int[] upper = bounds(img, 0xff8000, 60);
        // The value 70 is at y 100. The label sits above it, with its right edge near the plot's
        // right edge at 360.
        assertTrue(upper[1] < 99 && upper[2] <= 360 && upper[2] > 320);
        assertNotNull(find(img, 300, 80, 359, 98, 0xff8000, 60));
    }

    @Test
    public void fontSystemReport() throws IOException
    {
        // The internal engine finds no file for the name, and java.awt.Font opens it with the
        // style its words give.
        String java = Chart.testFont("Times New Roman Bold Italic", -1, 10, 10, 0);
        assertTrue(java, java.indexOf("Cannot open internal font file timesbi.asef.") >= 0);
        assertTrue(java, java.indexOf("Using Java font system (java.awt.Font).") >= 0);
        assertTrue(java, java.indexOf("name=Times New Roman,style=bolditalic") >= 0);

        File f = writeTinyFont();
        String ase = Chart.libgTTFTest("cd:" + f.getPath(), 0, 10);
        assertTrue(ase, ase.indexOf("Using RalriTia internal font system.") >= 0);
        assertTrue(ase, ase.indexOf("Internal font file " + f.getPath() + " successfully opened at 13 pixels.") >= 0);
    }

    @Test
    public void internalFontEngine() throws IOException
    {
        File f = writeTinyFont();
        MultiChart c = new MultiChart(100, 60, 0xffffff);
        c.addText(10, 10, "HI.", "cd:" + f.getPath(), 10, 0x0000ff);
        BufferedImage img = render(c, "asefont");

        // 'H' is 6 pixels wide from x = 11, 'I' follows at the advance of 8, then the period.
        int[] b = bounds(img, 0x0000ff, 30);
        assertNotNull(b);
        // 'H' has left 1, so from x 10 it starts at 11. Glyph tops count up from a baseline at y
        // 20: 'H' (top 10) fills y 10..19.
        assertEquals(11, b[0]);
        assertEquals(10, b[1]);
        assertEquals(9, b[3] - b[1]);
        // The stems are at x 11..12 and 15..16. x 13 is blank except on the crossbar rows, y
        // 14..15.
        assertTrue(near(img, 11, 12, 0x0000ff, 30) && near(img, 16, 12, 0x0000ff, 30));
        assertTrue(near(img, 13, 12, 0xffffff, 30) && near(img, 13, 15, 0x0000ff, 30));
        // 'I' begins at the advance 8: from origin 18 with left 1 it fills x 19..20, y 10..19.
        assertTrue(near(img, 19, 12, 0x0000ff, 30) && near(img, 20, 19, 0x0000ff, 30));
        // The period sits after the advance of 4 of 'I', at x 23..24. With top 2 it covers only y
        // 18..19.
        assertTrue(near(img, 23, 19, 0x0000ff, 30) && near(img, 23, 12, 0xffffff, 30));
    }

    // ---- rules ---------------------------------------------------------------------------------

    @Test
    public void truncationAndWrapping() throws IOException
    {
        MultiChart c = new MultiChart(300, 200, 0xffffff);
        String s = "A fairly long sentence of text";
        TextBoxImpl2 full = (TextBoxImpl2)c.addText(10, 10, s, "normal", 10, 0x000000);
        TextBoxImpl2 cut = (TextBoxImpl2)c.addText(10, 50, s, "normal", 10, 0x000000);
        cut.setTruncate(80);
        TextBoxImpl2 wrap = (TextBoxImpl2)c.addText(10, 90, s, "normal", 10, 0x000000);
        wrap.setMaxWidth(80);
        BufferedImage img = render(c, "truncate");

        assertTrue(full.getWidth() > 80);
        assertTrue(cut.getWidth() <= 80);
        assertEquals(full.getHeight(), cut.getHeight());
        assertTrue(wrap.getWidth() <= 80);
        assertTrue(wrap.getHeight() >= 2 * full.getHeight());
        assertTrue(inkBands(img, 10, 90, 100, 90 + wrap.getHeight()) >= 2);

        // The truncated line ends in an ellipsis: its last 8 pixels have ink only in two rows low
        // in the line, while the letters before it are tall.
        int[] line = ink(img, 10, 50, 120, 49 + cut.getHeight());
        // The truncated line must end within 80 pixels of x 10, at x 89 or before.
        assertTrue(line[2] <= 89);
        int[] tail = ink(img, line[2] - 7, line[1], line[2], line[3]);
        assertTrue(tail[3] - tail[1] <= 2);
        assertTrue(tail[1] > line[1] + 6);
        int[] before = ink(img, line[2] - 20, line[1], line[2] - 12, line[3]);
        assertTrue(before[3] - before[1] >= 5);
    }

    @Test
    public void alignment() throws IOException
    {
        MultiChart c = new MultiChart(300, 200, 0xffffff);
        c.addText(150, 100, "Mid", "normal", 10, 0x000000, 5);
        // A box with a given width aligns the text within it; its left edge is at x.
        TextBox right = c.addText(10, 10, "Right", "normal", 10, 0x0000ff, 9);
        right.setWidth(200);
        BufferedImage img = render(c, "align");

        int[] mid = ink(img, 100, 60, 200, 140);
        assertEquals(150, (mid[0] + mid[2]) / 2.0, 3);
        assertEquals(100, (mid[1] + mid[3]) / 2.0, 4);
        int[] r = bounds(img, 0x0000ff, 60);
        // The box runs from 10 with width 200, so its right edge is 209. Right-aligned text ends
        // there.
        assertTrue(r[2] <= 209 && r[2] >= 200);
        assertTrue(r[0] > 150);
    }

    @Test
    public void emptyText() throws IOException
    {
        MultiChart c = new MultiChart(200, 100, 0xffffff);
        TextBoxImpl2 empty = (TextBoxImpl2)c.addText(20, 20, "", "normal", 10, 0x000000);
        empty.setBackground(0xccffcc, -1);
        empty.setMargin(5);
        BufferedImage img = render(c, "empty");

        // No text: the box is its margins, and nothing else is drawn.
        assertEquals(10, empty.getWidth());
        assertEquals(10, empty.getHeight());
        assertArrayEquals(new int[] { 20, 20, 29, 29 }, bounds(img, 0xccffcc, 4));
        // The light green fill sums well over 300, so it does not count as ink.
        assertNull(ink(img, 0, 0, 199, 99));
    }
}
