/*
 * Builds XY charts with a fixed plot area, renders each to PNG, decodes the image and samples
 * pixels at positions computed by the chart's own getXCoor and getYCoor. The checks therefore
 * follow whatever axis scaling the chart chose. chart supplies a 400 x 300 chart with a white plot
 * area and no grid lines. png renders and decodes, rgb drops alpha, meanY finds a line's vertical
 * centre in a pixel column, and count counts image map areas. Each drawing test renders before it
 * reads coordinates. The last test checks ColorMapper on its own, without drawing.
 */
package RalriTia;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Calendar;
import java.util.Date;

import javax.imageio.ImageIO;

import org.junit.Test;

/// Tests of XYChart and its layers: each chart is drawn to PNG, read back, and checked at the
/// pixels where the data puts its bars, lines and arrows.
public class XYChartTest
{
    /**
     * Four category labels, which the multi-colour bar layer also uses as its per-bar names.
     */
    private static final String[] LABELS = {"A", "B", "C", "D"};

    // A chart with a white plot area and no grid lines
    private static XYChart chart()
    {
        XYChart c = new XYChart(400, 300);
        // The plot area spans x 50..350 and y 30..250. With no grid lines, any plot pixel not
        // covered by data reads as plain white.
        c.setPlotArea(50, 30, 300, 220, 0xffffff, -1, -1, Chart.Transparent, Chart.Transparent);
        return c;
    }

    private static BufferedImage png(BaseChart c) throws Exception
    {
        // Renders to PNG bytes and decodes them, so the test sees the pixels the chart produced.
        return ImageIO.read(new ByteArrayInputStream(c.makeChart(Chart.PNG)));
    }

    private static int rgb(BufferedImage im, int x, int y)
    {
        // getRGB returns ARGB. Masking keeps the 24-bit RGB so the value compares directly with
        // constants such as 0xff0000.
        return im.getRGB(x, y) & 0xffffff;
    }

    private static int count(String s, String part)
    {
        int n = 0;
        // The search restarts one character past each match, so overlapping matches also count;
        // count("aaa", "aa") is 2.
        for (int i = s.indexOf(part); i >= 0; i = s.indexOf(part, i + 1))
            ++n;
        return n;
    }

    // The mean y of the pixels of the given colour in a column, or -1 if there are none
    private static double meanY(BufferedImage im, int x, int color)
    {
        double sum = 0;
        int n = 0;
        for (int y = 0; y < im.getHeight(); ++y)
            if (rgb(im, x, y) == color)
            {
                sum += y;
                ++n;
            }
        // Averaging over the column gives the centre of a thick line; a 3-pixel line on rows 99,
        // 100 and 101 gives 100. -1 marks a column without that colour.
        return (n == 0) ? -1 : sum / n;
    }

    @Test
    public void barChartPutsBarsAtTheirValuesWithOneAreaPerBar() throws Exception
    {
        XYChart c = chart();
        c.xAxis().setLabels(LABELS);
        double[] data = {10, 20, 30, 25};
        c.addBarLayer(data, 0xff0000, "Sales");
        BufferedImage im = png(c);
        for (int i = 0; i < data.length; ++i)
        {
            // The middle of each bar, at half its value, must be in the bar colour, and the check
            // below must find background, so each bar's height matches its value.
            assertEquals(0xff0000, rgb(im, c.getXCoor(i), c.getYCoor(data[i] / 2)));
            // Above the bar top is the plot area background
            assertEquals(0xffffff, rgb(im, c.getXCoor(i), c.getYCoor(data[i]) - 5));
        }
        // One hot spot area per bar.
        assertEquals(4, count(c.getHTMLImageMap("x.html"), "<area"));
    }

    @Test
    public void stackedBarsPutEachSegmentOnTheOneBelow() throws Exception
    {
        XYChart c = chart();
        c.xAxis().setLabels(LABELS);
        double[] d1 = {10, 20, 30, 25};
        double[] d2 = {5, 10, 8, 12};
        // Stack puts the second data set on the first, so segment two of bar i spans d1[i] to
        // d1[i] + d2[i]. Its middle for bar A is 10 + 5 / 2 = 12.5.
        BarLayer layer = c.addBarLayer2(Chart.Stack);
        layer.addDataSet(d1, 0xff0000, "one");
        layer.addDataSet(d2, 0x0000ff, "two");
        BufferedImage im = png(c);
        for (int i = 0; i < d1.length; ++i)
        {
            assertEquals(0xff0000, rgb(im, c.getXCoor(i), c.getYCoor(d1[i] / 2)));
            assertEquals(0x0000ff, rgb(im, c.getXCoor(i), c.getYCoor(d1[i] + d2[i] / 2)));
        }
        // The axis must reach the tallest stack, 30 + 8 = 38, not just the tallest single value of
        // 30.
        assertTrue(c.yAxis().getMaxValue() >= 38);
    }

    @Test
    public void multiColorBarsGiveEachBarItsColor() throws Exception
    {
        XYChart c = chart();
        c.xAxis().setLabels(LABELS);
        int[] colors = {0xff0000, 0x00ff00, 0x0000ff, 0xffff00};
        double[] data = {10, 20, 30, 25};
        // The colour array is indexed by bar, not by data set.
        c.addBarLayer3(data, colors, LABELS);
        BufferedImage im = png(c);
        for (int i = 0; i < data.length; ++i)
            assertEquals(colors[i], rgb(im, c.getXCoor(i), c.getYCoor(data[i] / 2)));
        assertEquals(4, count(c.getHTMLImageMap("x.html"), "<area"));
    }

    @Test
    public void lineChartDrawsSymbolsAtTheDataPoints() throws Exception
    {
        XYChart c = chart();
        c.xAxis().setLabels(LABELS);
        double[] data = {10, 30, 20, 25};
        LineLayer layer = c.addLineLayer(data, 0xff0000, "line");
        layer.setLineWidth(3);
        // Square symbols in a colour other than the line's let each point's symbol pixel be told
        // apart from the line.
        layer.getDataSet(0).setDataSymbol(Chart.SquareSymbol, 11, 0x00ff00, 0x00ff00);
        BufferedImage im = png(c);
        // The first and last points lie on the plot area edges, where the axes are drawn on top
        for (int i = 1; i < data.length - 1; ++i)
            assertEquals(0x00ff00, rgb(im, c.getXCoor(i), c.getYCoor(data[i])));
        // The line passes halfway between the first two points
        int x = (c.getXCoor(0) + c.getXCoor(1)) / 2;
        // Halfway between 10 and 30 a straight segment sits at 20. The 1.5-pixel tolerance allows
        // for line width and anti-aliasing.
        assertEquals(c.getYCoor(20), meanY(im, x, 0xff0000), 1.5);
    }

    @Test
    public void stepLineHoldsEachValueUntilTheNextPoint() throws Exception
    {
        XYChart c = chart();
        c.xAxis().setLabels(LABELS);
        double[] data = {10, 30, 20, 25};
        c.addStepLineLayer(data, 0x0000ff, "step").setLineWidth(3);
        BufferedImage im = png(c);
        // A step line holds each value until the next x. Midway between A and B it is still at 10,
        // not the average 20, and between B and C it is at 30.
        int x = (c.getXCoor(0) + c.getXCoor(1)) / 2;
        assertEquals(c.getYCoor(10), meanY(im, x, 0x0000ff), 1.5);
        x = (c.getXCoor(1) + c.getXCoor(2)) / 2;
        assertEquals(c.getYCoor(30), meanY(im, x, 0x0000ff), 1.5);
    }

    @Test
    public void splinePassesThroughThePointsAsACurve() throws Exception
    {
        XYChart c = chart();
        c.xAxis().setLabels(new String[] {"A", "B", "C"});
        // A fixed scale keeps the pixel positions of 30 and 22.5 independent of auto-scaling.
        c.yAxis().setLinearScale(0, 40, 10);
        c.addSplineLayer(new double[] {10, 30, 10}, 0x008000, "spline").setLineWidth(3);
        BufferedImage im = png(c);
        assertEquals(c.getYCoor(30), meanY(im, c.getXCoor(1), 0x008000), 2);
        // Halfway to the peak the curve is above the straight line (value 22.5, not 20)
        int x = (c.getXCoor(0) + c.getXCoor(1)) / 2;
        assertEquals(c.getYCoor(22.5), meanY(im, x, 0x008000), 2);
    }

    @Test
    public void trendLineGivesSlopeAndInterceptOfKnownData() throws Exception
    {
        XYChart c = chart();
        double[] x = {1, 2, 3, 4, 5};
        double[] y = {3, 5, 7, 9, 11};
        TrendLayer t = c.addTrendLayer(x, y, 0x0000ff, "trend");
        t.setLineWidth(3);
        // The data lie exactly on y = 2x + 1, so least squares gives slope 2, intercept 1,
        // correlation 1 and zero standard error.
        assertEquals(2, t.getSlope(), 1e-9);
        assertEquals(1, t.getIntercept(), 1e-9);
        assertEquals(1, t.getCorrelation(), 1e-9);
        assertEquals(0, t.getStdError(), 1e-9);
        BufferedImage im = png(c);
        // At x = 2.5 the fitted line is at 2 x 2.5 + 1 = 6.
        assertEquals(c.getYCoor(6), meanY(im, c.getXCoor(2.5), 0x0000ff), 1.5);
    }

    @Test
    public void trendBandsAreDrawnWidestFirst() throws Exception
    {
        XYChart c = chart();
        double[] x = {1, 2, 3, 4, 5, 6, 7, 8};
        double[] y = {3, 6, 6, 9, 10, 14, 13, 17};
        TrendLayer t = c.addTrendLayer(x, y, 0x0000ff, "trend");
        // The prediction band is given first but must not cover the narrower confidence band
        t.addPredictionBand(0.95, 0xe0e0ff);
        t.addConfidenceBand(0.95, 0xa0a0ff);
        BufferedImage im = png(c);
        // v is the fitted value at x = 4.5, the mean of the x data, where both bands are
        // narrowest. Samples 0.5, 2 and 4 above v should hit the confidence band, then only the
        // prediction band, then background.
        double v = t.getIntercept() + t.getSlope() * 4.5;
        assertEquals(0xa0a0ff, rgb(im, c.getXCoor(4.5), c.getYCoor(v + 0.5)));
        assertEquals(0xe0e0ff, rgb(im, c.getXCoor(4.5), c.getYCoor(v + 2)));
        assertEquals(0xffffff, rgb(im, c.getXCoor(4.5), c.getYCoor(v + 4)));
    }

    @Test
    public void polynomialTrendFitsLargeXValuesSuchAsDates() throws Exception
    {
        XYChart c = chart();
        double[] x = new double[20];
        double[] y = new double[20];
        for (int i = 0; i < x.length; ++i)
        {
            // One point per day: each step adds 86400 seconds to a chartTime base. These x values
            // are very large, and their squares even larger, for a quadratic fit.
            x[i] = Chart.chartTime(2024, 1, 1) + i * 86400.0;
            // y is an exact parabola with its minimum of 5 at i = 10. A degree-2 fit should leave
            // zero error and pass through 5 at x[10].
            y[i] = (i - 10) * (i - 10) * 0.1 + 5;
        }
        TrendLayer t = c.addTrendLayer(x, y, 0x0000ff, "trend");
        t.setRegressionType(Chart.PolynomialRegression(2));
        t.setLineWidth(3);
        assertEquals(0, t.getStdError(), 1e-6);
        BufferedImage im = png(c);
        assertEquals(c.getYCoor(5), meanY(im, c.getXCoor(x[10]), 0x0000ff), 1.5);
    }

    @Test
    public void vectorLayerDrawsArrowsInTheirDirection() throws Exception
    {
        XYChart c = chart();
        c.xAxis().setLinearScale(0, 4, 1);
        c.yAxis().setLinearScale(0, 4, 1);
        // Pointing right (90 degrees), 60 pixels long
        c.addVectorLayer(new double[] {2}, new double[] {2}, new double[] {60}, new double[] {90}, 0, 0x008000, "v")
            .setLineWidth(3);
        BufferedImage im = png(c);
        int x0 = c.getXCoor(2);
        int y0 = c.getYCoor(2);
        // Pixels 20 and 57 to the right of the point are on the arrow, while 20 to the left and 20
        // above are background. The vector therefore starts at the point and runs only rightwards.
        assertEquals(0x008000, rgb(im, x0 + 20, y0));
        assertEquals(0x008000, rgb(im, x0 + 57, y0));
        assertEquals(0xffffff, rgb(im, x0 - 20, y0));
        assertEquals(0xffffff, rgb(im, x0, y0 - 20));
    }

    @Test
    public void contourLayerColorsThePlotAreaByItsColorAxis() throws Exception
    {
        XYChart c = chart();
        int n = 10;
        double[] xs = new double[n * n];
        double[] ys = new double[n * n];
        double[] zs = new double[n * n];
        // A 10 x 10 grid with z equal to x, so the colour changes only from left to right.
        for (int i = 0; i < n; ++i)
            for (int j = 0; j < n; ++j)
            {
                xs[i * n + j] = j;
                ys[i * n + j] = i;
                zs[i * n + j] = j;
            }
        ContourLayer layer = c.addContourLayer(xs, ys, zs);
        // The colour bar is placed at x 360, y 30 with a length of 220 pixels, beside the plot
        // area that ends at x 350.
        ColorAxis axis = layer.setColorAxis(360, 30, Chart.TopLeft, 220, Chart.Right);
        BufferedImage im = png(c);
        int y = c.getYCoor(4.5);
        int left = rgb(im, c.getXCoor(0.5), y);
        int right = rgb(im, c.getXCoor(8.5), y);
        // The plot pixels at z = 0.5 and z = 8.5 must match the axis colour for that z, with alpha
        // dropped.
        assertEquals(axis.getColor(0.5) & 0xffffff, left);
        assertEquals(axis.getColor(8.5) & 0xffffff, right);
        assertNotEquals(left, right);
        // The colour bar shows the same scale beside the plot area
        assertEquals(left, rgb(im, 365, axis.getY() - (int)Math.round(220 * 0.5 / 9)));
    }

    @Test
    public void colorAxisTitleKeepsTheTextColorAfterTheContours() throws Exception
    {
        XYChart c = new XYChart(500, 300);
        c.setPlotArea(50, 30, 300, 220);
        double[] xs = {0, 1, 0, 1};
        double[] ys = {0, 0, 1, 1};
        double[] zs = {0, 5, 5, 10};
        ContourLayer layer = c.addContourLayer(xs, ys, zs);
        // The colour bar at x 440 is right of the plot area, and its title is drawn next to the
        // contour colours it must not pick up.
        layer.setColorAxis(440, 30, Chart.TopLeft, 220, Chart.Right).setTitle("ZZZ", "Arial Bold", 16);
        BufferedImage im = png(c);
        // The title is left of the colour bar, in grey shades only
        int dark = 0;
        for (int x = 420; x < 466; ++x)
            for (int y = 30; y < 250; ++y)
            {
                int p = rgb(im, x, y);
                // A pixel is grey when its red, green and blue bytes are equal. Any tinted pixel
                // in this strip would mean a contour colour reached the title text.
                assertTrue(((p >> 16) == (p & 0xff)) && (((p >> 8) & 0xff) == (p & 0xff)));
                dark += (p == 0) ? 1 : 0;
            }
        // More than 20 pixels of value 0 show that the title text was actually drawn.
        assertTrue(dark > 20);
    }

    @Test
    public void dateXAxisAndLogYAxisPlaceTheLine() throws Exception
    {
        XYChart c = chart();
        Calendar cal = Calendar.getInstance();
        cal.set(2020, 0, 1, 0, 0, 0);
        Date[] dates = new Date[5];
        for (int i = 0; i < dates.length; ++i)
        {
            dates[i] = cal.getTime();
            cal.add(Calendar.MONTH, 1);
        }
        // Values grow tenfold per point, so on a log axis they step up evenly in height.
        LineLayer layer = c.addLineLayer(new double[] {1, 10, 100, 1000, 10000}, 0xff0000, "growth");
        layer.setXData(dates);
        layer.setLineWidth(3);
        c.yAxis().setLogScale();
        BufferedImage im = png(c);
        // Each decade takes the same height
        assertEquals(c.getYCoor(10) - c.getYCoor(100), c.getYCoor(100) - c.getYCoor(1000), 1);
        // CTime converts a Date into the chart's time value, so the axis range can be compared
        // with the first and last points.
        assertTrue(c.xAxis().getMinValue() <= Chart.CTime(dates[0]));
        assertTrue(c.xAxis().getMaxValue() >= Chart.CTime(dates[4]));
        // A line of growing values on a log scale is straight
        int x = (c.getXCoor(Chart.CTime(dates[1])) + c.getXCoor(Chart.CTime(dates[2]))) / 2;
        // The straight log line passes midway between the pixel heights of 10 and 100 at the x
        // midpoint of the second and third points. That midpoint is taken from the points' own
        // coordinates because months differ in length.
        assertEquals((c.getYCoor(10) + c.getYCoor(100)) / 2.0, meanY(im, x, 0xff0000), 2);
    }

    @Test
    public void swappedBarChartDrawsHorizontalBars() throws Exception
    {
        XYChart c = chart();
        // swapXY makes the x axis vertical and the value axis horizontal, so getYCoor gives a
        // pixel column and getXCoor a pixel row.
        c.swapXY();
        c.xAxis().setLabels(LABELS);
        double[] data = {10, 20, 30, 25};
        c.addBarLayer(data, 0xff8000, "bars");
        BufferedImage im = png(c);
        for (int i = 0; i < data.length; ++i)
        {
            // With swapped axes the x axis runs down and the value axis across
            assertEquals(0xff8000, rgb(im, c.getYCoor(data[i] / 2), c.getXCoor(i)));
            // Five pixels past the bar end, to the right, is background.
            assertEquals(0xffffff, rgb(im, c.getYCoor(data[i]) + 5, c.getXCoor(i)));
        }
        // Category 0 has a larger pixel row than category 3, so it is drawn below it.
        assertTrue(c.getXCoor(0) > c.getXCoor(3));
    }

    @Test
    public void secondYAxisAndMarkUseTheirOwnScale() throws Exception
    {
        XYChart c = chart();
        c.xAxis().setLabels(LABELS);
        c.addLineLayer(new double[] {10, 20, 30, 25}, 0xff0000, "left").setLineWidth(3);
        LineLayer right = c.addLineLayer(new double[] {100, 500, 300, 400}, 0x0000ff, "right");
        // The right-hand data set is scaled on the second y axis rather than the first.
        right.setUseYAxis2();
        right.setLineWidth(3);
        Mark m = c.yAxis().addMark(5, 0x008000, "low");
        m.setLineWidth(3);
        BufferedImage im = png(c);
        // Each axis fits only its own layers: the second reaches 500 while the first stays under
        // 100.
        assertTrue(c.yAxis2().getMaxValue() >= 500);
        assertTrue(c.yAxis().getMaxValue() < 100);
        int x = (c.getXCoor(0) + c.getXCoor(1)) / 2;
        // Midway between A and B each line sits at the average of its two values: 300 on the
        // second axis and 15 on the first. The mark is a horizontal line at 5 on the first axis.
        assertEquals(c.getYCoor(300, c.yAxis2()), meanY(im, x, 0x0000ff), 1.5);
        assertEquals(c.getYCoor(15), meanY(im, x, 0xff0000), 1.5);
        assertEquals(c.getYCoor(5), meanY(im, x, 0x008000), 1.5);
    }

    @Test
    public void oneBarFillsItsSlot() throws Exception
    {
        XYChart c = chart();
        c.xAxis().setLabels(new String[] {"only"});
        c.addBarLayer(new double[] {3}, 0xff0000, "one");
        BufferedImage im = png(c);
        // The plot area runs from x = 50 to 350; the one slot is all of it
        assertEquals(0xff0000, rgb(im, 120, c.getYCoor(1)));
        // x = 120 and x = 280 lie near both ends of the 300-pixel slot, so the single bar must
        // span most of it. Value 1 sits inside the bar, whose height is 3.
        assertEquals(0xff0000, rgb(im, 280, c.getYCoor(1)));
    }

    @Test
    public void noValueLeavesAGapInTheLine() throws Exception
    {
        XYChart c = chart();
        c.xAxis().setLinearScale(0, 4, 1);
        // NoValue at index 2 removes both segments that touch x = 2, while the segments over 0..1
        // and 3..4 remain.
        c.addLineLayer(new double[] {1, 2, Chart.NoValue, 4, 5}, 0xff0000, "gap").setLineWidth(3);
        BufferedImage im = png(c);
        assertTrue(meanY(im, c.getXCoor(0.5), 0xff0000) > 0);
        // Exactly -1 means the column at x = 2 has no red pixel.
        assertEquals(-1, meanY(im, c.getXCoor(2), 0xff0000), 0);
        assertTrue(meanY(im, c.getXCoor(3.5), 0xff0000) > 0);
        // The missing point has no image map area
        assertEquals(4, count(c.getHTMLImageMap("x.html"), "<area"));
    }

    @Test
    public void emptyDataSetsDrawAnEmptyPlotArea() throws Exception
    {
        XYChart c = chart();
        // An empty data set, a layer with no data set and a set holding only NoValue must all draw
        // nothing. The plot centre at (200, 140) stays white and the image map is empty.
        c.addBarLayer(new double[0], 0xff0000, "none");
        c.addLineLayer();
        c.addSplineLayer(new double[] {Chart.NoValue, Chart.NoValue}, 0x00ff00);
        BufferedImage im = png(c);
        assertEquals(0xffffff, rgb(im, 200, 140));
        assertEquals("", c.getHTMLImageMap("x.html"));
        // All three layers are still counted, even though none of them drew anything.
        assertEquals(3, c.getLayerCount());
    }

    @Test
    public void fixedScaleIsKeptAndFillsThePlotArea() throws Exception
    {
        XYChart c = chart();
        c.xAxis().setLabels(LABELS);
        // The fixed scale of 0..100 in steps of 20 must be kept even though the data only reach
        // 30.
        c.yAxis().setLinearScale(0, 100, 20);
        c.addBarLayer(new double[] {10, 20, 30, 25}, 0xff0000);
        png(c);
        assertEquals(0, c.yAxis().getMinValue(), 0);
        assertEquals(100, c.yAxis().getMaxValue(), 0);
        // 0 maps to the plot bottom, 30 + 220 = 250, and 100 to the top, 30. getYValue inverts
        // getYCoor to within half a unit.
        assertEquals(30 + 220, c.getYCoor(0));
        assertEquals(30, c.getYCoor(100));
        assertEquals(50, c.getYValue(c.getYCoor(50)), 0.5);
        // One tick for each step of 20 from 0 to 100 inclusive.
        assertArrayEquals(new double[] {0, 20, 40, 60, 80, 100}, c.yAxis().getTicks(), 1e-9);
    }

    @Test
    public void colorScaleBandsBlendsAndOutOfRangeColors()
    {
        int[] colors = {0xff0000, 0x0000ff};
        // In band mode, boundaries 0, 1 and 2 make two bands, each with one colour. Values below 0
        // and above 2 take the two extra colours, and NoValue is transparent.
        ColorMapper bands = new ColorMapper(new double[] {0, 1, 2}, colors, false, 0x111111, 0x222222);
        assertEquals(0xff0000, bands.getColor(0.5));
        assertEquals(0x0000ff, bands.getColor(1.5));
        assertEquals(0x111111, bands.getColor(-1));
        assertEquals(0x222222, bands.getColor(3));
        assertEquals(Chart.Transparent, bands.getColor(Chart.NoValue));
        // In smooth mode the colours blend between boundaries, so at 1, halfway, red and blue
        // average to 0x800080. The 0xfefefe mask clears each byte's low bit, so 0x80 and 0x81 in a
        // channel both match. Values out of range take the end colours here.
        ColorMapper smooth = new ColorMapper(new double[] {0, 1, 2}, colors, true, -1, -1);
        assertEquals(0x800080, smooth.getColor(1) & 0xfefefe);
        assertEquals(0xff0000, smooth.getColor(-5));
        assertEquals(0x0000ff, smooth.getColor(5));
    }
}
