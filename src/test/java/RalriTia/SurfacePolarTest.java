package RalriTia;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * Surface, polar, meter and finance charts, and the 3D scatter and multi charts that share their
 * parts: each drawn to a PNG and read back.
 */
public class SurfacePolarTest
{
    /**
     * All PNGs go to one folder under the temp directory; each test overwrites its own file by
     * name on every run.
     */
    private static final File outDir = new File(System.getProperty("java.io.tmpdir"), "png_surface-polar");

    private static BufferedImage draw(BaseChart c, String name) throws Exception
    {
        // This is called on every draw, and its result is ignored because the folder usually
        // exists already.
        outDir.mkdirs();
        File f = new File(outDir, name + ".png");
        // Assert the write first, so a failed chart stops here and not at the null that
        // ImageIO.read would return for a missing file.
        assertTrue(c.makeChart(f.getPath()));
        return ImageIO.read(f);
    }

    private static int rgb(BufferedImage img, int x, int y)
    {
        // Drop the alpha byte so pixels compare directly with 0xRRGGBB literals.
        return img.getRGB(x, y) & 0xffffff;
    }

    // Counts pixels in the box whose colour passes the test.
    private interface ColorTest { boolean is(int r, int g, int b); }

    private static int count(BufferedImage img, int x0, int y0, int x1, int y1, ColorTest t)
    {
        int n = 0;
        // The box is inclusive and clamped to the image, so callers may pass edges past it: x
        // 0..400 on a 400-wide image stops at 399.
        for (int y = Math.max(0, y0); y <= Math.min(img.getHeight() - 1, y1); ++y)
            for (int x = Math.max(0, x0); x <= Math.min(img.getWidth() - 1, x1); ++x)
            {
                int c = rgb(img, x, y);
                // Split the pixel into red, green and blue channels.
                if (t.is(c >> 16, (c >> 8) & 0xff, c & 0xff))
                    n++;
            }
        return n;
    }

    private static int countAll(BufferedImage img, ColorTest t)
    {
        return count(img, 0, 0, img.getWidth() - 1, img.getHeight() - 1, t);
    }

    private static final ColorTest RED = new ColorTest() {
        public boolean is(int r, int g, int b) { return r > 180 && g < 100 && b < 100; } };
    private static final ColorTest BLUE = new ColorTest() {
        public boolean is(int r, int g, int b) { return b > 150 && r < 80 && g < 150; } };
    private static final ColorTest GREEN = new ColorTest() {
        public boolean is(int r, int g, int b) { return g > 120 && r < 80 && b < 80; } };
    private static final ColorTest MAGENTA = new ColorTest() {
        public boolean is(int r, int g, int b) { return r > 120 && b > 120 && g < 80; } };
    private static final ColorTest YELLOW = new ColorTest() {
        public boolean is(int r, int g, int b) { return r > 180 && g > 150 && b < 80; } };
    // Dark grey or black, as text
    private static final ColorTest DARK = new ColorTest() {
        public boolean is(int r, int g, int b)
        {
            // Pixels must be both dim and nearly grey. Pure red sums to 255, under 300, but its
            // channel spread of 255 keeps it out.
            return (r + g + b < 300) && (Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b)) < 60);
        } };

    // A 10 x 10 grid over x, y in 0..9: a wave with z from about 10 to 90
    private static SurfaceChart gridSurface(int x, int y, int w, int h)
    {
        double[] xs = new double[10];
        double[] ys = new double[10];
        double[] zs = new double[100];
        for (int i = 0; i < 10; ++i)
            xs[i] = ys[i] = i;
        for (int j = 0; j < 10; ++j)
            for (int i = 0; i < 10; ++i)
                zs[j * 10 + i] = 50 + 40 * Math.sin(i / 2.0) * Math.cos(j / 3.0);
        SurfaceChart c = new SurfaceChart(w, h, 0xffffff);
        // x and y place the plot region; w and h size only the chart image.
        c.setPlotRegion(x, y, 200, 200, 150);
        c.setData(xs, ys, zs);
        return c;
    }

    @Test
    public void surfaceChartFromGridWithColorAxisAndLighting() throws Exception
    {
        SurfaceChart c = gridSurface(220, 200, 460, 400);
        c.setColorAxis(420, 200, Chart.Left, 200, Chart.Right);
        c.setLighting(1, 1, 0.5, 10);
        c.setSurfaceAxisGrid(0x888888);
        c.setContourColor(0x000000);
        BufferedImage img = draw(c, "surface");

        // The surface is coloured through the colour axis: its bands run from blue (0 to 20) to
        // red (80 to 100), and z spans about 10 to 90, so both show on the surface.
        assertTrue(count(img, 0, 0, 400, 399, BLUE) > 200);
        assertTrue(count(img, 0, 0, 400, 399, RED) > 50);
        // Lighting shades each band: the surface shows many more colours than the 5 bands.
        java.util.HashSet colors = new java.util.HashSet();
        // Only the surface area is scanned, 400 by 400 of the 460-wide image, so the colour axis
        // bar is left out.
        for (int y = 0; y < 400; ++y)
            for (int x = 0; x < 400; ++x)
                colors.add(new Integer(rgb(img, x, y)));
        assertTrue(colors.size() > 100);
        // The colour axis bar at x 420..435 shows the gradient too.
        assertTrue(count(img, 420, 100, 436, 300, RED) > 0);
        assertTrue(count(img, 420, 100, 436, 300, BLUE) > 0);
    }

    @Test
    public void surfaceBackSideShowsFromBelowOnly() throws Exception
    {
        // A gently tilted plane: seen from above only its top side shows, seen from below only
        // its back side, in the back side colour.
        double[] zs = new double[100];
        for (int k = 0; k < 100; ++k)
            zs[k] = k % 10 + k / 10;
        for (int k = 0; k < 2; ++k)
        {
            SurfaceChart c = gridSurface(200, 200, 400, 400);
            // This replaces the data set by gridSurface.
            c.setData(null, new double[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 }, zs);
            c.setBackSideColor(0xff00ff);
            c.setShadingMode(Chart.RectangularShading);
            if (k == 1)
                c.setViewAngle(-30);
            int n = countAll(draw(c, "surface_side" + k), MAGENTA);
            assertTrue("view " + k + ": " + n, (k == 0) ? (n == 0) : (n > 2000));
        }
    }

    @Test
    public void surfaceFromScatteredAndInterpolatedData() throws Exception
    {
        // Scattered points are triangulated onto a grid; a sparse grid is interpolated.
        double[] xs = { 0, 10, 0, 10, 5, 2, 8 };
        double[] ys = { 0, 0, 10, 10, 5, 7, 3 };
        double[] zs = { 0, 0, 0, 0, 100, 30, 40 };
        SurfaceChart scatter = new SurfaceChart(400, 400, 0xffffff);
        scatter.setPlotRegion(200, 200, 200, 200, 150);
        scatter.setData(xs, ys, zs);
        scatter.setShadingMode(Chart.TriangularShading);
        BufferedImage a = draw(scatter, "surface_scatter");
        // A hill: blue at the rim, yellow near the top
        assertTrue(countAll(a, BLUE) > 200);
        assertTrue(countAll(a, YELLOW) > 200);

        SurfaceChart grid = new SurfaceChart(400, 400, 0xffffff);
        grid.setPlotRegion(200, 200, 200, 200, 150);
        // On a 3 by 3 grid, only the centre point is raised, so one peak.
        grid.setData(new double[] { 0, 1, 2 }, new double[] { 0, 1, 2 }, new double[] { 0, 0, 0, 0, 9, 0, 0, 0, 0 });
        grid.setInterpolation(30, 30, true);
        grid.setSurfaceDataGrid(0x000000);
        BufferedImage b = draw(grid, "surface_interpolated");
        assertTrue(countAll(b, RED) > 20);
        assertTrue(countAll(b, BLUE) > 200);

        // A missing x value drops its column; the x axis keeps the range of the others
        SurfaceChart gap = new SurfaceChart(400, 400, 0xffffff);
        gap.setData(new double[] { 0, 1, Double.NaN }, new double[] { 0, 1, 2 }, new double[] { 0, 1, 5, 2, 9, 5, 0, 0, 5 });
        draw(gap, "surface_missing_x");
        double[] ticks = gap.xAxis().getTicks();
        // The last tick is 1, the largest x left after the NaN column is dropped.
        assertEquals(1, ticks[ticks.length - 1], 1e-9);
    }

    @Test
    public void surfaceCellsAreSplitAtColorBands() throws Exception
    {
        // One cell rising from z 0 to 9: with discrete colour bands and flat light (brightness 1), each band
        // the cell crosses shows in its own colour, not the cell's mean colour alone.
        SurfaceChart c = new SurfaceChart(400, 400, 0xffffff);
        c.setPlotRegion(200, 200, 200, 200, 150);
        c.setData(new double[] { 0, 1 }, new double[] { 0, 1 }, new double[] { 0, 9, 0, 9 });
        c.setShadingMode(Chart.RectangularShading);
        c.setLighting(2, 0, 0, 1);
        c.setViewAngle(60);
        BufferedImage img = draw(c, "surface_bands");
        double[] t = c.colorAxis().getThresholds();
        int bands = 0;
        for (int k = 0; k + 1 < t.length; ++k)
        {
            // Skip bands wholly outside the cell's z range of 0 to 9.
            if (t[k + 1] <= 0 || t[k] >= 9)
                continue;
            final int color = c.colorAxis().getColor((t[k] + t[k + 1]) / 2) & 0xffffff;
            int n = countAll(img, new ColorTest() {
                // An exact colour match only works because the flat lighting leaves band colours
                // unshaded.
                public boolean is(int r, int g, int b) { return ((r << 16) | (g << 8) | b) == color; } });
            assertTrue("band " + k + ": " + n, n > 100);
            ++bands;
        }
        assertTrue(bands >= 3);
    }

    @Test
    public void surfaceIsCutToTheAxisRanges() throws Exception
    {
        // Data over x 0..10 with the x axis set to 0..5: the surface stops at the end of the
        // axis (x 300 seen from above) as the walls do, nothing coloured beyond it.
        SurfaceChart c = new SurfaceChart(400, 400, 0xffffff);
        c.setPlotRegion(200, 200, 200, 200, 150);
        // With a view angle of 90 the region 100..300 maps x 0..5. So x 5 lands at 300, and the
        // check starts at 310 to leave some slack.
        c.setViewAngle(90);
        c.setData(new double[] { 0, 4, 10 }, new double[] { 0, 10 }, new double[] { 0, 4, 10, 0, 4, 10 });
        c.xAxis().setLinearScale(0, 5, 1);
        BufferedImage img = draw(c, "surface_cut");
        ColorTest colored = new ColorTest() {
            // Channel spread over 100 counts as coloured, leaving out white, greys and black.
            public boolean is(int r, int g, int b) { return Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b)) > 100; } };
        assertEquals(0, count(img, 310, 0, 399, 399, colored));
        assertTrue(count(img, 110, 110, 290, 290, colored) > 10000);
    }

    private static PolarChart vectorChart()
    {
        PolarChart c = new PolarChart(400, 400, 0xffffff);
        c.setPlotArea(200, 200, 150);
        // A radius of 150 over 0..10 gives 15 pixels per unit. Radius 5 is at 75 pixels and radius
        // 8 at 120 pixels.
        c.radialAxis().setLinearScale(0, 10, 2);
        // Four vectors at radius 5 pointing outward by 3 radial units (unit 1), red
        c.addVectorLayer(new double[] { 5, 5, 5, 5 }, new double[] { 0, 90, 180, 270 },
            new double[] { 3, 3, 3, 3 }, new double[] { 0, 90, 180, 270 }, 1, 0xff0000, "Wind");
        return c;
    }

    @Test
    public void polarChartWithVectorLayerAndRadialLabels() throws Exception
    {
        PolarChart c = vectorChart();
        BufferedImage img = draw(c, "polar");

        // The vector at 90 degrees runs right from radius 5 (x 275) to radius 8 (x 320).
        assertEquals(275, c.getXCoor(5, 90));
        assertEquals(200, c.getYCoor(5, 90));
        assertTrue(count(img, 280, 196, 300, 204, RED) > 5);
        // ... and the one at 180 degrees runs down from y 275 to y 320.
        assertTrue(count(img, 196, 280, 204, 300, RED) > 5);
        // Nothing red between the center and radius 4.
        assertEquals(0, count(img, 140, 140, 260, 260, RED));

        // Radial axis labels (2, 4, ...) sit on the axis above the center, at y 170, 140, ...
        for (int r = 2; r <= 8; r += 2)
        {
            // The radial axis runs up from the centre: r 2 is at y 200 - 30 = 170.
            int y = 200 - r * 15;
            assertTrue("label " + r, count(img, 190, y - 6, 210, y + 6, DARK) > 3);
        }
    }

    @Test
    public void polarTextLabelsSpreadEvenlyAroundTheCircle() throws Exception
    {
        // Four angular labels take a quarter of the circle each: label 1 (E) is at 90 degrees,
        // and the last label (W) at 270 degrees, not on top of the first.
        PolarChart c = vectorChart();
        c.angularAxis().setLabels(new String[] { "N", "E", "S", "W" });
        BufferedImage img = draw(c, "polar_text_labels");
        // With text labels the angle is a label index: 4 labels give 90 degrees each, so index 1
        // is 90 degrees and index 3 is 270 degrees (x 125).
        assertEquals(275, c.getXCoor(5, 1));
        assertEquals(200, c.getYCoor(5, 1));
        assertEquals(125, c.getXCoor(5, 3));
        // The W label is drawn left of the plot area
        assertTrue(count(img, 20, 190, 48, 210, DARK) > 5);
    }

    @Test
    public void polarLayerLabelsLegendAndImageMap() throws Exception
    {
        PolarChart c = vectorChart();
        c.addLegend(10, 10);
        // The anchor is at r 7 and 45 degrees: 105 pixels times 0.707 gives (274, 126).
        PolarVectorLayer layer = c.addVectorLayer(new double[] { 7 }, new double[] { 45 },
            new double[] { 1 }, new double[] { 45 }, 1, 0x00cc00, "Gust");
        layer.setDataLabelFormat("R{value}");
        BufferedImage img = draw(c, "polar_labels");

        // The legend at the top left shows both layers: text and the arrow icons in their colours.
        assertTrue(count(img, 10, 10, 110, 60, DARK) > 20);
        assertTrue(count(img, 10, 10, 110, 60, RED) > 0);
        assertTrue(count(img, 10, 10, 110, 60, GREEN) > 0);
        // The data label of the green vector sits below its anchor (274, 126), away from the
        // arrow that points up and right.
        assertTrue(count(img, 255, 127, 295, 145, DARK) > 10);

        // The image map has an area for each vector, with its fields in the query.
        String map = c.getHTMLImageMap("v.html");
        // The split yields one piece more than there are areas: the 4 red vectors plus the green
        // one make 5.
        assertEquals(5, map.split("<area").length - 1);
        assertTrue(map.indexOf("name=Gust") >= 0);
        assertTrue(map.indexOf("x=90&") >= 0);
        assertTrue(map.indexOf("dir=270") >= 0);
    }

    @Test
    public void polarGridIsCircleOrPolygon() throws Exception
    {
        // The plot area fill follows the grid: a circle, or with a polygon grid a diamond through
        // the angular ticks at 0, 90, 180 and 270 degrees.
        for (int k = 0; k < 2; ++k)
        {
            PolarChart c = vectorChart();
            c.setPlotArea(200, 200, 150, 0x0000ff, 0x000000);
            c.angularAxis().setLinearScale(0, 360, 90);
            c.setGridStyle(k == 1);
            BufferedImage img = draw(c, "polar_grid" + k);
            // At 45 degrees, radius 140: inside the circle, outside the diamond.
            int x = 200 + (int)(140 * Math.sqrt(0.5));
            int y = 200 - (int)(140 * Math.sqrt(0.5));
            assertEquals(k == 0 ? 0x0000ff : 0xffffff, rgb(img, x, y));
            // The point (250, 180) is inside both the circle and the diamond.
            assertEquals(0x0000ff, rgb(img, 200 + 50, 200 - 20));
        }
    }

    @Test
    public void metersAndFinanceChartThroughCFChart() throws Exception
    {
        // Sizes are passed as Double or as String, and both are taken as numbers, as the width and
        // height checks show.
        Object[] charts = {
            CFChart.AngularMeter(new Double(300), "200", new Double(0xccddff)),
            CFChart.LinearMeter("300", new Double(200), new Double(0xccddff)),
            CFChart.FinanceChart(new Double(300)) };
        for (int i = 0; i < charts.length; ++i)
        {
            CFBaseChart cf = (CFBaseChart)charts[i];
            // The finance chart takes no background argument, so it is set here.
            if (i == 2)
                cf.setBackground(new Double(0xccddff));
            cf.addTitle("Meter Title");
            File f = new File(outDir, "cf_chart" + i + ".png");
            outDir.mkdirs();
            assertTrue(cf.makeChart(f.getPath()));
            BufferedImage img = ImageIO.read(f);
            assertEquals(300, img.getWidth());
            // The finance chart comes out 225 high, not the 200 of the meters.
            assertEquals(i == 2 ? 225 : 200, img.getHeight());
            // Background in the middle, title text near the top
            assertEquals(0xccddff, rgb(img, 150, 150));
            assertTrue(count(img, 0, 0, 299, 25, DARK) > 10);
        }
    }

    @Test
    public void threeDScatterChartWithTwoGroups() throws Exception
    {
        ThreeDScatterChart c = new ThreeDScatterChart(400, 400, 0xffffff);
        c.setPlotRegion(200, 200, 200, 200, 150);
        c.addScatterGroup(new double[] { 1, 2, 3 }, new double[] { 1, 2, 3 }, new double[] { 1, 2, 3 },
            "A", Chart.CircleSymbol, 15, 0xff0000);
        c.addScatterGroup(new double[] { 3, 2, 1 }, new double[] { 1, 2, 3 }, new double[] { 3, 1, 2 },
            "B", Chart.SquareSymbol, 15, 0x0000ff);
        BufferedImage img = draw(c, "scatter3d");
        // The symbols of each group (15 pixels wide) in their colours
        assertTrue(countAll(img, RED) > 2 * 100);
        assertTrue(countAll(img, BLUE) > 2 * 100);
        // The image map has an area per point, its query naming the group by number and name
        String map = c.getHTMLImageMap("p.html");
        assertEquals(6, map.split("<area").length - 1);
        // dataSet is the zero-based group index, so group B is 1.
        assertTrue(map.contains("x=3&y=1&z=3&dataSet=1&dataSetName=B"));
    }

    @Test
    public void threeDScatterSymbolsInTheMainColorFollowZ() throws Exception
    {
        ThreeDScatterChart c = new ThreeDScatterChart(400, 400, 0xffffff);
        c.setPlotRegion(180, 200, 200, 200, 150);
        c.setColorAxis(370, 50, Chart.Left, 200, Chart.Right);
        c.addScatterGroup(new double[] { 1, 3 }, new double[] { 1, 3 }, new double[] { 0, 100 },
            "Z", Chart.CircleSymbol, 15, Chart.SameAsMainColor);
        BufferedImage img = draw(c, "scatter3d_z");
        // Left of the colour axis: the low point in the blue end of the axis, the high in the red
        assertTrue(count(img, 0, 0, 340, 399, BLUE) > 100);
        assertTrue(count(img, 0, 0, 340, 399, RED) > 100);
    }

    @Test
    public void multiChartHoldingTwoCharts() throws Exception
    {
        MultiChart m = new MultiChart(400, 200, 0xffffff);
        AngularMeter left = new AngularMeter(200, 200, 0xff0000);
        PolarChart right = new PolarChart(200, 200, 0x0000ff);
        m.addChart(0, 0, left);
        m.addChart(200, 0, right);
        BufferedImage img = draw(m, "multichart");
        // Each sub-chart's background appears at its offset: the left one at (100, 100), the right
        // one at (300, 5).
        assertEquals(0xff0000, rgb(img, 100, 100));
        assertEquals(0x0000ff, rgb(img, 300, 5));
    }
}
