/*
 * Tests build charts with the area, scatter, box-whisker, HLOC, candlestick and inter-line layers,
 * render each to PNG, and check the colour at pixels mapped from data values. Each test follows
 * one path: newChart gives a blank plot area, a layer is added with known data, render writes and
 * decodes the PNG, and rgb reads pixels at getXCoor and getYCoor positions. countAreas then checks
 * the hot-spot count in the HTML image map. The image map is requested only after render, once
 * makeChart has been called.
 */
package RalriTia;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;

//
// Charts built with the area, scatter, box-whisker, HLOC, candlestick and inter-line layers,
// drawn to PNG and checked at the pixels the data give.
//
public class XYLayersTest
{
    /**
     * Each rendered chart is also saved here under its test name, so a failing pixel check can be
     * inspected by eye.
     */
    private static final File OUT = new File(System.getProperty("java.io.tmpdir"), "RalriTia-png");

    // A chart with a white plot area and no grid or edge lines
    private static XYChart newChart()
    {
        XYChart c = new XYChart(320, 240, 0xffffff);
        // With no grid or edge lines, any pixel away from the data stays white, so a 0xffffff
        // assertion shows that nothing was drawn there.
        c.setPlotArea(50, 20, 240, 180, 0xffffff, -1, Chart.Transparent, Chart.Transparent, Chart.Transparent);
        return c;
    }

    private static BufferedImage render(XYChart c, String name) throws Exception
    {
        // The same PNG bytes are written to disk and decoded, so the saved file matches the image
        // being checked.
        byte[] png = c.makeChart(Chart.PNG);
        OUT.mkdirs();
        FileOutputStream f = new FileOutputStream(new File(OUT, name + ".png"));
        f.write(png);
        f.close();
        return ImageIO.read(new ByteArrayInputStream(png));
    }

    private static int rgb(BufferedImage img, int x, int y)
    {
        // getRGB returns ARGB, so the alpha byte is masked off before comparing with plain
        // 0xRRGGBB constants.
        return img.getRGB(x, y) & 0xffffff;
    }

    private static int countAreas(String map)
    {
        int n = 0;
        // The search restarts at i + 1, so each "<area" is counted once and the loop ends. A map
        // with no hot spots gives 0.
        for (int i = map.indexOf("<area"); i >= 0; i = map.indexOf("<area", i + 1))
            ++n;
        return n;
    }

    @Test
    public void areaChart() throws Exception
    {
        XYChart c = newChart();
        c.yAxis().setLinearScale(0, 40);
        c.addAreaLayer(new double[]{10, 30, 20, 40}, 0xff0000);
        BufferedImage img = render(c, "area");
        // Item 1 has value 30, so value 15 lies inside the red fill and value 35 lies above it.
        assertEquals(0xff0000, rgb(img, c.getXCoor(1), c.getYCoor(15)));
        assertEquals(0xffffff, rgb(img, c.getXCoor(1), c.getYCoor(35)));
        // One hot spot per data item, four in all.
        assertEquals(4, countAreas(c.getHTMLImageMap("x")));
    }

    @Test
    public void stackedAreaChart() throws Exception
    {
        XYChart c = newChart();
        c.yAxis().setLinearScale(0, 60);
        AreaLayer layer = c.addAreaLayer();
        layer.addDataSet(new double[]{10, 20, 10, 20}, 0xff0000);
        layer.addDataSet(new double[]{20, 10, 30, 20}, 0x0000ff);
        BufferedImage img = render(c, "area_stacked");
        // Item 1: red from 0 to 20, blue stacked from 20 to 30
        assertEquals(0xff0000, rgb(img, c.getXCoor(1), c.getYCoor(10)));
        assertEquals(0x0000ff, rgb(img, c.getXCoor(1), c.getYCoor(25)));
        assertEquals(0xffffff, rgb(img, c.getXCoor(1), c.getYCoor(35)));
        // Item 2: red to 10, blue to 40
        assertEquals(0x0000ff, rgb(img, c.getXCoor(2), c.getYCoor(35)));
        // Two data sets of four items give eight hot spots.
        assertEquals(8, countAreas(c.getHTMLImageMap("x", "ds={dataSet}")));
    }

    @Test
    public void scatterChart() throws Exception
    {
        XYChart c = newChart();
        c.xAxis().setLinearScale(0, 10);
        c.yAxis().setLinearScale(0, 10);
        c.addScatterLayer(new double[]{2, 5, 8}, new double[]{3, 8, 5}, "s", Chart.SquareSymbol, 11, 0x00aa00,
            0x00aa00);
        BufferedImage img = render(c, "scatter");
        assertEquals(0x00aa00, rgb(img, c.getXCoor(5), c.getYCoor(8)));
        // The 11-pixel square reaches 5 pixels each way from its centre, so an offset of 3 still
        // lands on the symbol.
        assertEquals(0x00aa00, rgb(img, c.getXCoor(2) + 3, c.getYCoor(3) - 3));
        // No line joins the symbols
        assertEquals(0xffffff, rgb(img, (c.getXCoor(2) + c.getXCoor(5)) / 2, (c.getYCoor(3) + c.getYCoor(8)) / 2));
        String map = c.getHTMLImageMap("x");
        assertEquals(3, countAreas(map));
        assertTrue(map, map.contains("shape=\"rect\""));
    }

    @Test
    public void boxWhiskerChart() throws Exception
    {
        XYChart c = newChart();
        c.yAxis().setLinearScale(0, 100);
        // The range -0.5 to 2.5 leaves half a unit on each side of items 0 to 2.
        c.xAxis().setLinearScale(-0.5, 2.5, 1);
        c.addBoxWhiskerLayer(new double[]{70, 60, 80}, new double[]{30, 40, 50}, new double[]{90, 80, 95},
            new double[]{10, 20, 30}, new double[]{50, 45, 60}, 0x99ccff, 0xcc0000, 0x000000);
        BufferedImage img = render(c, "boxwhisker");
        int x = c.getXCoor(0);
        // Box fill between Q1 and Q3 with its edge, median line and whisker in the whisker color,
        // nothing beyond max
        assertEquals(0x99ccff, rgb(img, x + 5, c.getYCoor(60)));
        assertEquals(0x000000, rgb(img, x + 5, c.getYCoor(70)));
        assertEquals(0xcc0000, rgb(img, x + 5, c.getYCoor(50)));
        assertEquals(0xcc0000, rgb(img, x, c.getYCoor(80)));
        assertEquals(0xffffff, rgb(img, x + 10, c.getYCoor(80)));
        assertEquals(0xffffff, rgb(img, x, c.getYCoor(95)));
        assertEquals(3, countAreas(c.getHTMLImageMap("x", "med={med}")));
        // Item 2's median is 60.
        assertTrue(c.getHTMLImageMap("x", "med={med}").contains("med=60"));
    }

    @Test
    public void hlocChart() throws Exception
    {
        XYChart c = newChart();
        c.yAxis().setLinearScale(0, 100);
        c.xAxis().setLinearScale(-0.5, 2.5, 1);
        c.addHLOCLayer(new double[]{90, 80, 70}, new double[]{10, 20, 30}, new double[]{30, 60, 40},
            new double[]{70, 30, 60}, 0x008000, 0xcc0000);
        BufferedImage img = render(c, "hloc");
        int x0 = c.getXCoor(0);
        int x1 = c.getXCoor(1);
        // High-low line, open tick on the left, close tick on the right; item 1 falls
        assertEquals(0x008000, rgb(img, x0, c.getYCoor(50)));
        // Item 0 opens at 30 and closes at 70, so the tick at 30 is on the left and the right side
        // is white at 30.
        assertEquals(0x008000, rgb(img, x0 - 10, c.getYCoor(30)));
        assertEquals(0x008000, rgb(img, x0 + 10, c.getYCoor(70)));
        assertEquals(0xffffff, rgb(img, x0 + 10, c.getYCoor(30)));
        // Item 1 opens at 60 and closes at 30, so it is drawn in the second colour.
        assertEquals(0xcc0000, rgb(img, x1, c.getYCoor(50)));
        assertEquals(3, countAreas(c.getHTMLImageMap("x")));
    }

    @Test
    public void candleStickChart() throws Exception
    {
        XYChart c = newChart();
        c.yAxis().setLinearScale(0, 100);
        c.xAxis().setLinearScale(-0.5, 2.5, 1);
        c.addCandleStickLayer(new double[]{90, 80, 70}, new double[]{10, 20, 30}, new double[]{30, 60, 40},
            new double[]{70, 30, 60}, 0x00cc00, 0xcc0000, 0x000000);
        BufferedImage img = render(c, "candlestick");
        // Rising day filled with the rise color, falling day with the fall color, wick above
        assertEquals(0x00cc00, rgb(img, c.getXCoor(0) + 5, c.getYCoor(50)));
        // Item 1's body spans close 30 to open 60, which holds 45. Its high of 80 puts the wick at
        // 75, on the centre line only.
        assertEquals(0xcc0000, rgb(img, c.getXCoor(1) + 5, c.getYCoor(45)));
        assertEquals(0x000000, rgb(img, c.getXCoor(1), c.getYCoor(75)));
        assertEquals(0xffffff, rgb(img, c.getXCoor(1) + 5, c.getYCoor(75)));
        String map = c.getHTMLImageMap("x", "o={open}&c={close}");
        assertEquals(3, countAreas(map));
        // Either form passes, whether or not the ampersand is HTML-escaped in the map.
        assertTrue(map, map.contains("o=60&amp;c=30") || map.contains("o=60&c=30"));
    }

    @Test
    public void interLineBand() throws Exception
    {
        XYChart c = newChart();
        c.yAxis().setLinearScale(0, 100);
        LineLayer upper = c.addLineLayer(new double[]{80, 40, 80}, 0x000000);
        LineLayer lower = c.addLineLayer(new double[]{20, 60, 20}, 0x000000);
        c.addInterLineLayer(upper.getLine(), lower.getLine(), 0x80c0ff, 0xffc080);
        BufferedImage img = render(c, "interline");
        // Line 1 above line 2 at the ends, below it in the middle
        assertEquals(0x80c0ff, rgb(img, c.getXCoor(0.25), c.getYCoor(50)));
        // At item 1 the first line is at 40 and the second at 60, so the band takes the second
        // colour.
        assertEquals(0xffc080, rgb(img, c.getXCoor(1), c.getYCoor(50)));
        // A value of 90 is above both lines.
        assertEquals(0xffffff, rgb(img, c.getXCoor(0.25), c.getYCoor(90)));
    }

    @Test
    public void noValueItemsAreSkipped() throws Exception
    {
        // An area breaks at a NoValue item, and neither the area nor an HLOC item there gets a
        // hot spot.
        XYChart c = newChart();
        c.yAxis().setLinearScale(0, 40);
        c.addAreaLayer(new double[]{20, 30, Chart.NoValue, 30, 20}, 0xff0000);
        BufferedImage img = render(c, "area_gap");
        // At x 0.5 both neighbours have values, 20 and 30, so the fill reaches down to 5.
        assertEquals(0xff0000, rgb(img, c.getXCoor(0.5), c.getYCoor(5)));
        assertEquals(0xffffff, rgb(img, c.getXCoor(2), c.getYCoor(5)));
        // Five items minus the NoValue item give four hot spots.
        assertEquals(4, countAreas(c.getHTMLImageMap("x")));

        XYChart h = newChart();
        h.yAxis().setLinearScale(0, 100);
        h.addHLOCLayer(new double[]{90, Chart.NoValue, 70}, new double[]{10, Chart.NoValue, 30});
        render(h, "hloc_gap");
        // Only items 0 and 2 have data.
        assertEquals(2, countAreas(h.getHTMLImageMap("x")));
    }

    @Test
    public void colorRules() throws Exception
    {
        // HLOCUpDown compares each close with the previous close (the lead value for the first);
        // a box layer draws boxes without whiskers; per item box colors fill their boxes.
        XYChart c = newChart();
        c.yAxis().setLinearScale(0, 100);
        c.xAxis().setLinearScale(-0.5, 2.5, 1);
        c.addHLOCLayer3(new double[]{90, 80, 70}, new double[]{10, 20, 30}, new double[]{30, 20, 60},
            new double[]{50, 40, 45}, 0x008000, 0xcc0000, Chart.HLOCUpDown, 60);
        BufferedImage img = render(c, "hloc_updown");
        // With lead value 60, close 50 is down, close 40 (below 50) is down, and close 45 (above
        // 40) is up.
        assertEquals(0xcc0000, rgb(img, c.getXCoor(0), c.getYCoor(60)));
        assertEquals(0xcc0000, rgb(img, c.getXCoor(1), c.getYCoor(60)));
        assertEquals(0x008000, rgb(img, c.getXCoor(2), c.getYCoor(60)));

        XYChart b = newChart();
        b.yAxis().setLinearScale(0, 100);
        b.xAxis().setLinearScale(-0.5, 1.5, 1);
        b.addBoxLayer(new double[]{70, 60}, new double[]{30, 40}, 0x99ccff);
        img = render(b, "box_layer");
        // Item 0's box spans 30 to 70, so 40 is filled. At 20 there is no whisker, so the pixel is
        // white.
        assertEquals(0x99ccff, rgb(img, b.getXCoor(0) + 3, b.getYCoor(40)));
        assertEquals(0xffffff, rgb(img, b.getXCoor(0), b.getYCoor(20)));

        XYChart w = newChart();
        w.yAxis().setLinearScale(0, 100);
        w.xAxis().setLinearScale(-0.5, 1.5, 1);
        // Each item's box takes its own colour from the last array.
        w.addBoxWhiskerLayer2(new double[]{70, 60}, new double[]{50, 50}, new double[]{90, 90}, new double[]{10, 10},
            null, new int[]{0xff8080, 0x80ff80});
        img = render(w, "box_colors");
        // Both boxes span 50 to 70 or 60, so 55 samples the fill of each item.
        assertEquals(0xff8080, rgb(img, w.getXCoor(0) + 3, w.getYCoor(55)));
        assertEquals(0x80ff80, rgb(img, w.getXCoor(1) + 3, w.getYCoor(55)));
    }
}
