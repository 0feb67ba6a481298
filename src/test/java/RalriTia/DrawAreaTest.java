package RalriTia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DrawAreaTest
{
    // The colour of a pixel without its transparency byte
    private static int rgb(DrawArea d, int x, int y)
    {
        // Pixels are stored row by row, so (x, y) is at index y * width + x.
        return d.pixels[y * d.getWidth() + x] & 0xffffff;
    }

    private static int red(int c)
    {
        return (c >> 16) & 0xff;
    }

    private static int green(int c)
    {
        return (c >> 8) & 0xff;
    }

    private static int blue(int c)
    {
        return c & 0xff;
    }

    private static DrawArea white(int w, int h)
    {
        DrawArea d = new DrawArea();
        d.setSize(w, h, 0xffffff);
        return d;
    }

    @Test
    public void chartColorFunctionsGiveTheDescribedColors()
    {
        DrawArea d = white(100, 100);

        // A metal colour is the colour lit across the shape: plain red at the left edge, a
        // highlight towards white in the middle
        int metal = Chart.metalColor(0xff0000);
        d.rect(0, 0, 99, 49, metal, metal);
        int edge = rgb(d, 0, 25);
        int middle = rgb(d, 50, 25);
        assertEquals(255, red(edge));
        assertTrue(green(edge) < 40);
        assertEquals(255, red(middle));
        assertTrue(green(middle) > 150);
        // metalColor returns a dynamic colour id, not a plain RGB value.
        assertTrue(d.isDynamic(metal));

        // A glass effect puts the glare on top: the top of a blue box is lighter than its bottom
        d.rect(0, 50, 99, 99, 0x0000ff, 0x0000ff, Chart.glassEffect());
        int top = rgb(d, 50, 53);
        int bottom = rgb(d, 50, 96);
        assertEquals(255, blue(top));
        assertTrue(green(top) > green(bottom) + 40);

        // A gradient colour runs from its start colour to its end colour
        DrawArea g = white(101, 10);
        int gradient = g.linearGradientColor(0, 0, 100, 0, 0xff0000, 0x0000ff);
        g.rect(0, 0, 100, 9, gradient, gradient);
        assertEquals(0xff0000, rgb(g, 0, 5));
        assertEquals(0x0000ff, rgb(g, 100, 5));
        assertEquals(0x800080, rgb(g, 50, 5));

        // A brushed metal lit from the top streaks along the rows without steps between
        // neighbouring pixels
        DrawArea b = white(200, 10);
        int brushed = Chart.brushedMetalColor(0x808080, 3, 0);
        b.rect(0, 0, 199, 9, brushed, brushed);
        int low = 255;
        int high = 0;
        for (int x = 0; x < 200; ++x)
        {
            low = Math.min(low, green(rgb(b, x, 5)));
            high = Math.max(high, green(rgb(b, x, 5)));
            if (x > 0)
                assertTrue(Math.abs(green(rgb(b, x, 5)) - green(rgb(b, x - 1, 5))) <= 3);
        }
        // Neighbouring pixels differ by at most 3, yet the whole row still varies.
        assertTrue(high - low > 5);
    }

    @Test
    public void drawnShapesHoldTheExpectedPixels()
    {
        DrawArea d = white(100, 100);
        d.line(10, 10, 90, 10, 0x000000, 1);
        d.polygon(new int[] {20, 80, 50}, new int[] {80, 80, 20}, 0x00ff00, 0x00ff00);
        int gradient = d.gradientColor(0, 0, 99, 0, 0xff0000, 0x0000ff);
        d.rect(0, 90, 99, 99, gradient, gradient);
        // The clip applies only to what is drawn after it. The line and the triangle are already
        // drawn.
        d.setClipRect(60, 0, 99, 40);
        d.rect(40, 20, 90, 30, 0xff00ff, 0xff00ff);

        assertEquals(0x000000, rgb(d, 50, 10));
        // The line is one pixel thick.
        assertEquals(0xffffff, rgb(d, 50, 11));
        assertEquals(0xffffff, rgb(d, 95, 10));
        assertEquals(0x00ff00, rgb(d, 50, 60));
        assertEquals(0xffffff, rgb(d, 25, 30));
        assertEquals(0xff0000, rgb(d, 0, 95));
        assertEquals(0x0000ff, rgb(d, 99, 95));
        // The rect spans x 40 to 90 and is clipped at x 60, so x 70 is filled and x 45 is not.
        assertEquals(0xff00ff, rgb(d, 70, 25));
        assertEquals(0xffffff, rgb(d, 45, 25));
    }

    @Test
    public void subDrawAreaRotated90MergesIntoParent()
    {
        DrawArea d = white(50, 50);
        // 20 x 10 with a red block at its left end; rotated anticlockwise the left end goes down
        DrawArea s = d.subDrawArea(20, 10);
        s.rect(0, 0, 4, 9, 0xff0000, 0xff0000);
        s.mergeParent(10, 5, 90);

        // The red columns 0 to 4 of the sub area land on rows 21 to 25 of the parent, across x 10
        // to 19.
        assertEquals(0xff0000, rgb(d, 10, 25));
        assertEquals(0xff0000, rgb(d, 19, 21));
        assertEquals(0xffffff, rgb(d, 15, 20));
        assertEquals(0xffffff, rgb(d, 20, 24));
        assertEquals(0xffffff, rgb(d, 15, 26));
    }

    @Test
    public void dataSymbolDrawsItsShape()
    {
        DrawArea d = white(60, 40);
        DataSymbol s = new DataSymbol();
        s.setSymbol(Chart.DiamondSymbol, 21, 0x0000ff, 0x0000ff, 1);
        s.layoutLegend(d);
        s.layoutChart(d, 0x0000ff, 0x0000ff);
        s.paint(d, 20, 20, 21, 21);

        assertEquals(0x0000ff, rgb(d, 20, 20));
        assertEquals(0x0000ff, rgb(d, 20, 12));
        // (12, 12) is 8 + 8 = 16 from the centre, which is past the diamond's half size of 10.
        assertEquals(0xffffff, rgb(d, 12, 12));
        assertEquals(0xffffff, rgb(d, 28, 28));

        // A circle symbol drawn at another size than laid out
        DataSymbol c = new DataSymbol();
        c.setSymbol(Chart.CircleSymbol, 11, 0xff0000, 0xff0000, 1);
        c.layoutLegend(d);
        c.layoutChart(d, 0xff0000, 0xff0000);
        c.paint(d, 45, 20, 21, 21);
        assertEquals(0xff0000, rgb(d, 45, 20));
        // (45, 11) is 9 above the centre, so the circle is drawn at size 21, not at the laid out
        // 11. (37, 12) is about 11.3 away, which is outside.
        assertEquals(0xff0000, rgb(d, 45, 11));
        assertEquals(0xffffff, rgb(d, 37, 12));

        // A lit sphere in the main colour: its lighting keeps the colour the palette held when it
        // was made, though the symbol then points the main colour at the lit colour itself
        d.setColorTable(0x00ff00, Chart.SameAsMainColor);
        DataSymbol g = new DataSymbol();
        g.setSymbol(Chart.SolidSphereShape, 15, Chart.SameAsMainColor, -1, 1);
        g.layoutLegend(d);
        g.layoutChart(d, Chart.SameAsMainColor, Chart.SameAsMainColor);
        g.paint(d, 30, 30, 15, 15);
        assertEquals(0x00cc00, rgb(d, 25, 30));
        assertEquals(0x008000, rgb(d, 30, 35));
    }

    @Test
    public void transparencyBlends()
    {
        DrawArea d = white(10, 10);
        // Half transparent red over white gives pink
        d.rect(0, 0, 9, 9, 0x80ff0000, 0x80ff0000);
        int c = rgb(d, 5, 5);
        assertEquals(255, red(c));
        // Transparency 0x80 is about half, so green lands near 128.
        assertTrue(Math.abs(green(c) - 128) <= 2);
        // Index 55 is (5, 5). A top byte of 0 means opaque.
        assertEquals(0, d.pixels[55] >>> 24);

        // Over a transparent sub area the pixel keeps the transparency
        DrawArea s = d.subDrawArea(4, 4);
        // A sub area starts fully transparent.
        assertEquals(0xff000000, s.pixels[0]);
        s.pixel(1, 1, 0x800000ff);
        // Index 5 is (1, 1) in a row of 4. Over a transparent pixel the colour is stored as given.
        assertEquals(0x800000ff, s.pixels[5]);
        // A fully transparent colour draws nothing
        d.rect(0, 0, 9, 9, Chart.Transparent, Chart.Transparent);
        assertEquals(c, rgb(d, 5, 5));
    }

    @Test
    public void clippingKeepsItsEdges()
    {
        DrawArea d = white(30, 30);
        d.setClipRect(10, 10, 19, 19);
        int[] clip = d.getClipRect();
        // The clip is left, top, right, bottom, with both edges inclusive.
        assertEquals(10, clip[0]);
        assertEquals(19, clip[3]);
        d.rect(0, 0, 29, 29, 0x000000, 0x000000);
        assertEquals(0x000000, rgb(d, 10, 10));
        assertEquals(0x000000, rgb(d, 19, 19));
        assertEquals(0xffffff, rgb(d, 9, 10));
        assertEquals(0xffffff, rgb(d, 20, 19));
        assertEquals(0xffffff, rgb(d, 15, 20));

        // A clip beyond the image is cut to the image
        d.setClipRect(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE);
        // 29 is the image width minus 1.
        assertEquals(29, d.getClipRect()[2]);

        // A polyline or polygon through a point far off (a value off a log scale) keeps its part
        // in the image
        d = white(30, 30);
        d.initLineTo();
        d.lineTo(2, 2, 10, 1e15, 0xff0000, 1);
        d.lineTo(10, 1e15, 20, 10, 0xff0000, 1);
        d.lineTo(20, 10, 27, 10, 0xff0000, 1);
        d.initLineTo();
        // This point lies on the last segment, so the far point must not stop the rest of the
        // polyline.
        assertEquals(0xff0000, rgb(d, 24, 10));
        d.polygon(new double[] {2, 10, 10}, new double[] {20, -1e302, 28}, 0x0000ff, 0x0000ff);
        assertEquals(0x0000ff, rgb(d, 8, 22));
    }

    @Test
    public void paletteColorsAreLookedUp()
    {
        DrawArea d = white(10, 10);
        d.setColorTable(Chart.defaultPalette, 0);
        assertEquals(0x33ff33, d.getARGBColor(Chart.DataColor + 1));
        // Data colours beyond the palette start again from the first data colour
        assertEquals(0xff3333, d.getARGBColor(Chart.DataColor + Chart.defaultPalette.length - 8));
        // An entry can be set alone, and can point to another palette colour
        d.setColorTable(Chart.DataColor + 2, Chart.SameAsMainColor);
        assertEquals(0x6666ff, d.getARGBColor(Chart.SameAsMainColor));
        d.rect(0, 0, 9, 9, Chart.SameAsMainColor, Chart.SameAsMainColor);
        assertEquals(0x6666ff, rgb(d, 5, 5));
        // The last palette index is transparent
        assertEquals(Chart.Transparent, d.getARGBColor(0xffffffff));
        // A dynamic colour is returned as its id, and resolves at a pixel
        int g = d.linearGradientColor(0, 0, 9, 0, 0x000000, 0xffffff);
        assertEquals(g, d.getARGBColor(g));
        // At x 9 the gradient has reached its end colour.
        assertEquals(0xffffff, d.getARGBColor(g, 9, 0));
        // Brightness
        assertEquals(0x404040, d.adjustBrightness(0x808080, 0.5));
        assertTrue(d.adjustBrightness(0x808080, 2) > 0x808080);
    }

    @Test
    public void dashLineColorLeavesGaps()
    {
        DrawArea d = white(40, 5);
        d.line(0, 2, 39, 2, d.dashLineColor(0x000000, Chart.DashLine), 1);
        int black = 0;
        for (int x = 0; x < 40; ++x)
            if (rgb(d, x, 2) == 0)
                ++black;
        // About half of the 40 pixels are dashes.
        assertTrue(black >= 15);
        assertTrue(black <= 25);
        assertFalse(d.isDynamic(0x000000));
    }

    // A line at a fixed height
    private static LineObj flat(final double y)
    {
        return new LineObj()
        {
            // getY is package private, so this subclass only works inside the same package.
            double getY(double x)
            {
                return y;
            }
        };
    }

    @Test
    public void areasFillBetweenLinesAndAlongBrightness()
    {
        DrawArea d = white(60, 60);
        // Line 2 below line 1 takes color12, above it color21
        d.vFill(false, flat(5), flat(15), 0xff0000, 0x0000ff, 0xff0000, 0x0000ff, 10, 10, 20, 30);
        d.vFill(false, flat(15), flat(5), 0xff0000, 0x0000ff, 0xff0000, 0x0000ff, 35, 10, 20, 30);
        assertEquals(0xff0000, rgb(d, 20, 20));
        assertEquals(0xffffff, rgb(d, 20, 30));
        assertEquals(0xffffff, rgb(d, 20, 10));
        assertEquals(0x0000ff, rgb(d, 45, 20));
        // With swapXY the columns are rows
        d.vFill(true, flat(5), flat(15), 0x00ff00, 0x00ff00, 0x00ff00, 0x00ff00, 35, 0, 20, 20);
        assertEquals(0x00ff00, rgb(d, 10, 45));
        assertEquals(0xffffff, rgb(d, 20, 45));

        // Gouraud shading: dark at the corner of brightness 0, the colour at brightness 1
        DrawArea g = white(40, 40);
        g.gouraudShading(0, 0, 0, 39, 0, 1, 0, 39, 1, 0xff0000);
        assertTrue(red(rgb(g, 2, 2)) < 40);
        assertTrue(red(rgb(g, 30, 3)) > 200);
        // 35 + 35 = 70 is past the triangle's long side, where x + y = 39, so this pixel stays
        // white.
        assertEquals(0xffffff, rgb(g, 35, 35));
    }
}
