package RalriTia;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * Checks pyramid, cone and funnel layers by sampling pixels on the expected layer outlines.
 */
public class PyramidTest
{
    /**
     * Sums to 100, so the layers take 0.4, 0.3, 0.2 and 0.1 of the height, as in BOUNDS.
     */
    static final double[] DATA = {40, 30, 20, 10};
    // the layer bounds as fractions of the height from the wide end
    static final double[] BOUNDS = {0, 0.4, 0.7, 0.9, 1.0};

    // Whether the pixel is the color, allowing for the shading of inclined faces
    static boolean near(int pixel, int color)
    {
        // Compares blue, green and red only, allowing 0x40 per channel for face shading.
        for (int shift = 0; shift <= 16; shift += 8)
            if (Math.abs(((pixel >> shift) & 0xff) - ((color >> shift) & 0xff)) > 0x40)
                return false;
        return true;
    }

    // Checks a pixel in each layer, a quarter into the layer, halfway between the axis and the
    // edge. A funnel has its wide end at the top.
    static void checkLayers(BufferedImage img, PyramidChart c, boolean funnel)
    {
        for (int i = 0; i < 4; ++i)
        {
            double s = BOUNDS[i] + 0.25 * (BOUNDS[i + 1] - BOUNDS[i]);
            // The chart is centred at y = 200 with height 300, so it runs from y = 50 to y = 350.
            // The pyramid's wide end is at 350; the funnel's is at 50.
            double y = funnel ? (50 + 300 * s) : (350 - 300 * s);
            // Half of the 240 width is 120. The pyramid narrows linearly to 0. The funnel narrows
            // to 24 (0.2 of it) at s = 0.7, then stays a tube. For layer 0 of the pyramid, s =
            // 0.1, y = 320 and half = 108.
            double half = funnel ? ((s < 0.7) ? 120 * (1 - 0.8 * s / 0.7) : 24) : (120 * (1 - s));
            int pixel = PieTest.rgb(img, 200 - half / 2, y);
            assertTrue("layer " + i + ": " + Integer.toHexString(pixel), near(pixel, PieTest.COLORS[i]));
        }
        String map = c.getHTMLImageMap("x.html");
        assertEquals(4, PieTest.count(map, "shape=\"poly\""));
        for (int i = 0; i < 4; ++i)
            assertTrue(map.contains("layer=" + i + "&label="));
    }

    @Test
    public void pyramidWithCenterLabels() throws Exception
    {
        PyramidChart c = new PyramidChart(400, 400);
        c.setPyramidSize(200, 200, 240, 300);
        c.setData(DATA, new String[] {"Base", "Lower", "Upper", "Top"});
        c.setCenterLabel("{label}");
        c.setLayerBorder(0x000000);
        BufferedImage img = PieTest.render(c, "pyramid");
        checkLayers(img, c, false);

        // the center labels are text in the middle of the layers
        assertTrue(PieTest.hasDark(img, 185, 285, 215, 295));
        assertTrue(PieTest.hasDark(img, 185, 180, 215, 190));
        // the base is at the bottom, the apex at the top
        assertTrue(near(PieTest.rgb(img, 200, 345), PieTest.COLORS[0]));
        assertEquals(0xffffff, PieTest.rgb(img, 200, 45));
        // The base spans 80 to 320 at y = 350. At s = 0.4 (y = 230), the half-width is 72, giving
        // 128 to 272.
        assertTrue(c.getHTMLImageMap("x.html").contains("coords=\"80,350,128,230,272,230,320,350\""));
    }

    @Test
    public void cone() throws Exception
    {
        PyramidChart c = new PyramidChart(400, 400);
        c.setConeSize(200, 200, 240, 300);
        c.setData(DATA, new String[] {"Base", "Lower", "Upper", "Top"});
        BufferedImage img = PieTest.render(c, "cone");
        checkLayers(img, c, false);

        // a round cone is shaded darker towards its sides
        int center = PieTest.rgb(img, 200, 300);
        // At y = 300, s = 1/6 and the half-width is 100. The sample is at 95% of that, near the
        // left edge.
        int side = PieTest.rgb(img, 200 - 0.95 * 120 * (1 - 50 / 300.0), 300);
        assertTrue(((side >> 16) & 0xff) < ((center >> 16) & 0xff));
    }

    @Test
    public void funnel() throws Exception
    {
        PyramidChart c = new PyramidChart(400, 400);
        c.setFunnelSize(200, 200, 240, 300);
        c.setData(DATA, new String[] {"Visits", "Leads", "Offers", "Sales"});
        BufferedImage img = PieTest.render(c, "funnel");
        checkLayers(img, c, true);
        // the tube below the kink is 0.2 of the width
        assertEquals(0xffffff, PieTest.rgb(img, 200 - 30, 350 - 10));
    }

    @Test
    public void zeroLayerGapsAndSideLabels() throws Exception
    {
        // A zero layer has no area; gaps separate the layers; side labels are joined by lines
        PyramidChart c = new PyramidChart(400, 400);
        c.setPyramidSize(200, 200, 240, 300);
        c.setData(new double[] {50, 0, 50}, new String[] {"A", "Zero", "B"});
        c.setLayerGap(0.1);
        c.setLeftLabel("{label}");
        c.setRightLabel("{percent}%");
        c.setJoinLine(0x000000);
        c.getLayer(2).setColor(0x000080);
        BufferedImage img = PieTest.render(c, "pyramid-rules");

        // layers of 0.4 of the height, with two gaps of 0.1
        assertTrue(near(PieTest.rgb(img, 200, 350 - 0.2 * 300), PieTest.COLORS[0]));
        assertEquals(0xffffff, PieTest.rgb(img, 200, 350 - 0.45 * 300));
        assertTrue(near(PieTest.rgb(img, 180, 350 - 0.8 * 300), 0x000080));
        String map = c.getHTMLImageMap("x.html");
        assertEquals(2, PieTest.count(map, "shape=\"poly\""));
        assertFalse(map.contains("layer=1"));

        // the join line of layer 0 runs left from its edge at its middle height (y = 290)
        assertTrue(PieTest.hasDark(img, 60, 289, 70, 291));
        assertTrue(PieTest.hasDark(img, 330, 289, 340, 291));
        assertEquals(0xffffff, PieTest.rgb(img, 65, 270));
    }
}
