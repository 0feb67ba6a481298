package RalriTia;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * Draws pies in 2D, 3D, donut and shadow styles, then checks pixels at computed angles, label
 * boxes and image map areas.
 */
public class PieTest
{
    // The first four data colors of the default palette
    static final int[] COLORS = {0xff3333, 0x33ff33, 0x6666ff, 0xffff00};

    static BufferedImage render(BaseChart c, String name) throws Exception
    {
        return BaseTest.render(c, name);
    }

    static int rgb(BufferedImage img, double x, double y)
    {
        // Rounds to the nearest pixel and drops alpha, so results compare with plain 0xRRGGBB
        // colours.
        return img.getRGB((int)Math.round(x), (int)Math.round(y)) & 0xffffff;
    }

    static int count(String s, String sub)
    {
        int n = 0;
        // Restarts one character on, so overlapping matches are counted too.
        for (int i = s.indexOf(sub); i >= 0; i = s.indexOf(sub, i + 1))
            ++n;
        return n;
    }

    // Whether some pixel in the rectangle has the color
    static boolean hasColor(BufferedImage img, int x0, int y0, int x1, int y1, int color)
    {
        for (int y = y0; y <= y1; ++y)
            for (int x = x0; x <= x1; ++x)
                if (rgb(img, x, y) == color)
                    return true;
        return false;
    }

    // Whether some pixel in the rectangle is dark (text or a black line, anti-aliased)
    static boolean hasDark(BufferedImage img, int x0, int y0, int x1, int y1)
    {
        for (int y = y0; y <= y1; ++y)
            for (int x = x0; x <= x1; ++x)
            {
                int c = rgb(img, x, y);
                // Dark means every channel is below 0x60. This catches anti-aliased text edges as
                // well as solid black.
                if (((c >> 16) & 0xff) < 0x60 && ((c >> 8) & 0xff) < 0x60 && (c & 0xff) < 0x60)
                    return true;
            }
        return false;
    }

    // A point on the top of a pie at angle a (degrees clockwise from 12 o'clock) and radius r
    static double px(double cx, double r, double a)
    {
        return cx + r * Math.sin(Math.toRadians(a));
    }

    static double py(double cy, double r, double a)
    {
        // Screen y grows downwards, hence the minus. For example, a = 90 gives (cx + r, cy), the 3
        // o'clock point.
        return cy - r * Math.cos(Math.toRadians(a));
    }

    @Test
    public void pie2DWithLabelsAndExplodedSlice() throws Exception
    {
        PieChart c = new PieChart(400, 300);
        c.setPieSize(200, 150, 100);
        c.setData(new double[] {25, 25, 50}, new String[] {"A", "B", "C"});
        c.setExplode(2, 20);
        BufferedImage img = render(c, "pie2d");

        // slices 0 and 1 fill the right half, slice 2 the left half moved 20 pixels left
        assertEquals(COLORS[0], rgb(img, px(200, 60, 45), py(150, 60, 45)));
        assertEquals(COLORS[1], rgb(img, px(200, 60, 135), py(150, 60, 135)));
        assertEquals(COLORS[2], rgb(img, px(180, 60, 270), py(150, 60, 270)));
        // This point lies between x = 180, the exploded slice's edge, and x = 200, the rest of the
        // pie. The gap shows background.
        assertEquals(0xffffff, rgb(img, 190, 150));

        // the labels are drawn (dark text) outside the pie
        Sector s = c.getSector(0);
        TextBoxImpl t = s.labelStyle;
        // Slice 0's mid angle is 45 degrees, so its label sits above and right of the centre.
        assertTrue(t.x > 200 && t.y + t.height < 150);
        assertTrue(hasDark(img, t.x, t.y, t.x + t.width, t.y + t.height));

        // one area per slice, plus one per label
        String map = c.getHTMLImageMap("x.html");
        assertEquals(3, count(map, "shape=\"poly\""));
        assertEquals(3, count(map, "shape=\"rect\""));
        // Percent is written with two decimals.
        assertTrue(map.contains("sector=2&label=C&value=50&percent=50.00"));
        assertTrue(map.contains("coords=\"180,253,"));
    }

    @Test
    public void pie3DWithSideLabelsAndLegend() throws Exception
    {
        PieChart c = new PieChart(500, 300);
        c.setPieSize(250, 140, 90);
        c.set3D(20);
        c.setLabelLayout(Chart.SideLayout);
        c.addLegend(5, 5);
        c.setData(new double[] {10, 20, 30, 40}, new String[] {"North", "East", "South", "West"});
        BufferedImage img = render(c, "pie3d");

        // the top is foreshortened to ry = 63: a point in each slice at its mid angle
        double[] mid = {18, 72, 162, 288};
        for (int i = 0; i < 4; ++i)
        {
            double a = Math.toRadians(mid[i]);
            assertEquals(COLORS[i], rgb(img, 250 + 50 * Math.sin(a), 140 - 35 * Math.cos(a)));
        }

        // the front side of slice 2 is below its top, darker but of the same hue
        int side = rgb(img, 250, 140 + 63 + 10);
        assertNotEquals(COLORS[2], side);
        // Darker than 0x6666ff but still blue: blue stays above 0x80 and above red.
        assertTrue((side & 0xff) > 0x80 && ((side >> 16) & 0xff) < (side & 0xff));
        assertEquals(0xffffff, rgb(img, 250, 140 + 63 + 25));

        // side labels sit beyond the pie, right of it for slices 0 to 2, left for slice 3
        for (int i = 0; i < 4; ++i)
        {
            TextBoxImpl t = c.getSector(i).labelStyle;
            if (i < 3)
                assertEquals(250 + 90 + c.getSector(i).labelGap, t.x);
            else
                assertEquals(250 - 90 - c.getSector(i).labelGap, t.x + t.width);
            // the label background is the slice color
            assertEquals(COLORS[i], rgb(img, t.x + 2, t.y + 2));
        }

        // a legend key in each slice color
        for (int i = 0; i < 4; ++i)
            assertTrue(hasColor(img, 5, 5, 30, 100, COLORS[i]));
        assertEquals(4, count(c.getHTMLImageMap("x.html"), "shape=\"poly\""));
    }

    @Test
    public void donut() throws Exception
    {
        PieChart c = new PieChart(400, 300);
        c.setDonutSize(200, 150, 100, 50);
        c.setData(new double[] {30, 30, 40}, new String[] {"A", "B", "C"});
        BufferedImage img = render(c, "donut");

        // the hole is background, the ring has the slice colors
        assertEquals(0xffffff, rgb(img, 200, 150));
        assertEquals(0xffffff, rgb(img, px(200, 40, 60), py(150, 40, 60)));
        assertEquals(COLORS[0], rgb(img, px(200, 75, 54), py(150, 75, 54)));
        assertEquals(COLORS[1], rgb(img, px(200, 75, 162), py(150, 75, 162)));
        assertEquals(COLORS[2], rgb(img, px(200, 75, 288), py(150, 75, 288)));

        // the image map areas are rings: out along the outer arc, back along the inner one
        String map = c.getHTMLImageMap("x.html");
        assertEquals(3, count(map, "shape=\"poly\""));
        assertFalse(map.contains("200,150\""));
    }

    @Test
    public void zeroValueAndSingleSlice() throws Exception
    {
        // A zero slice has no area and takes no room
        PieChart c = new PieChart(300, 300);
        c.setPieSize(150, 150, 100);
        c.setData(new double[] {50, 0, 50}, new String[] {"A", "Zero", "C"});
        BufferedImage img = render(c, "zero");
        // Slice 0 spans 0–180 degrees, the right half. Slice 2 spans 180–360, the left half. The
        // zero slice takes no angle.
        assertEquals(COLORS[0], rgb(img, 200, 150 - 5));
        assertEquals(COLORS[2], rgb(img, 100, 150));
        String map = c.getHTMLImageMap("x.html");
        assertEquals(2, count(map, "shape=\"poly\""));
        assertFalse(map.contains("sector=1"));

        // With only one slice with a value, it is drawn as a full pie, in 3D too
        c = new PieChart(300, 300);
        c.setPieSize(150, 150, 100);
        c.set3D(10);
        // NoValue counts as zero, which leaves a single 100% slice.
        c.setData(new double[] {Chart.NoValue, 42}, new String[] {"None", "All"});
        img = render(c, "single");
        for (int a = 0; a < 360; a += 45)
            assertEquals(COLORS[1], rgb(img, px(150, 50, a), py(150, 35, a)));
        map = c.getHTMLImageMap("x.html");
        assertEquals(1, count(map, "shape=\"poly\""));
        assertTrue(map.contains("percent=100.00"));
    }

    @Test
    public void sideLabelsWithJoinLinesDoNotOverlap() throws Exception
    {
        // Many small slices on the right side: their side labels are moved apart
        PieChart c = new PieChart(500, 300);
        c.setPieSize(200, 150, 80);
        // A gap of 30 puts each right-side label at x = 200 + 80 + 30.
        c.setLabelLayout(Chart.SideLayout, 30);
        c.setJoinLine(0x000000, 1);
        // Six 3% slices fill 0 to 64.8 degrees, all on the right. The 82% slice runs from there to
        // 360, with its mid angle on the left.
        c.setData(new double[] {3, 3, 3, 3, 3, 3, 82},
            new String[] {"a", "b", "c", "d", "e", "f", "big"});
        BufferedImage img = render(c, "sidelabels");

        for (int i = 0; i < 6; ++i)
        {
            TextBoxImpl t = c.getSector(i).labelStyle;
            TextBoxImpl u = c.getSector(i + 1).labelStyle;
            if (i < 5)
                assertTrue("label " + i + " overlaps the next", t.y + t.height <= u.y);

            // the join line reaches the label at its vertical center
            assertEquals(200 + 80 + 30, t.x);
            // Samples a 3 x 3 patch just left of the label at its mid-height, where the join line
            // ends.
            assertTrue(hasDark(img, t.x - 3, t.y + t.height / 2 - 1, t.x - 1, t.y + t.height / 2 + 1));
        }
        // the label of the big slice is on the left
        TextBoxImpl t = c.getSector(6).labelStyle;
        assertEquals(200 - 80 - 30, t.x + t.width);
    }

    @Test
    public void shadowOfRaisedSectorStaysUnderLowerTops() throws Exception
    {
        // Shadow mode with per-sector depths: the light comes from the left, so each top moves
        // left by its depth and its shadow stays in place. The left half is raised 60 pixels, the
        // right half 20: the right top moved over the left shadow still shows on top of it.
        PieChart c = new PieChart(400, 300);
        c.setPieSize(200, 150, 80);
        c.set3D(new double[] {20, 60}, 90, true);
        c.setData(new double[] {50, 50});
        BufferedImage img = render(c, "shadowdepths");
        // x = 190 is inside the left half's shadow. The right top, moved 20 left so it starts at x
        // = 180, covers that point.
        assertEquals(COLORS[0], rgb(img, 190, 170));
        // The left top is moved 60 left to centre x = 140. (100, 170) is about 45 pixels from that
        // centre, inside its radius of 80.
        assertEquals(COLORS[1], rgb(img, 100, 170));
    }

    @Test
    public void circleLabelsOfFrontSectorsClearThe3DSide() throws Exception
    {
        // The bottom slice's label sits below the side of the 3D pie (its top at cy + ry + depth
        // = 120 + 56 + 30), and the join line reaches it.
        PieChart c = new PieChart(300, 300);
        c.setPieSize(150, 120, 80);
        c.set3D(30);
        c.setJoinLine(0x000000);
        // Slice 1 spans 90 to 270 degrees, so its mid angle points straight down.
        c.setData(new double[] {25, 50, 25}, new String[] {"A", "B", "C"});
        BufferedImage img = render(c, "circle3d");
        TextBoxImpl t = c.getSector(1).labelStyle;
        assertTrue("label top " + t.y, t.y >= 206);
        assertTrue(hasDark(img, t.x, t.y, t.x + t.width, t.y + t.height));
        // The join line runs down the axis, x = 149 to 151, from just below the side to the label.
        assertTrue(hasDark(img, 149, 207, 151, t.y));
    }
}
