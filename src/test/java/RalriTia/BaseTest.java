package RalriTia;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.junit.Test;

public class BaseTest
{
    // Writes the chart as PNG to java.io.tmpdir/RalriTia-png, to be looked at, and reads it back
    static BufferedImage render(BaseChart c, String name) throws Exception
    {
        byte[] png = c.makeChart(Chart.PNG);
        File dir = new File(System.getProperty("java.io.tmpdir"), "RalriTia-png");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
        out.write(png);
        out.close();
        return ImageIO.read(new ByteArrayInputStream(png));
    }

    static XYChart lineChart(double[] data)
    {
        XYChart c = new XYChart(400, 300);
        c.setPlotArea(50, 20, 300, 250);
        c.addLineLayer(data);
        return c;
    }

    @Test
    public void formatsNumbersAndDatesInLabels()
    {
        XYChart c = new XYChart(100, 100);
        assertEquals("1234.57", c.formatValue(1234.5678, "{value|2}"));
        assertEquals("1,234,567.57", c.formatValue(1234567.5678, "{value|2,.}"));
        assertEquals("Total: 12", c.formatValue(12, "Total: {value}"));
        double t = Chart.chartTime(2012, 3, 5, 14, 7, 9);
        assertEquals("2012-03-05 14:07:09", c.formatValue(t, "{value|yyyy-mm-dd hh:nn:ss}"));
        assertEquals("Mon Mar 5, 2012", c.formatValue(t, "{value|w mmm d, yyyy}"));
        assertEquals("05/03/12 2:07pm", c.formatValue(t, "{value|dd/mm/yy h:nna}"));
    }

    @Test
    public void extraFieldsInLabels() throws Exception
    {
        XYChart c = new XYChart(400, 300);
        c.setPlotArea(50, 20, 300, 250);
        BarLayer b = c.addBarLayer(new double[] {3, 5});
        b.addExtraField(new String[] {"apple", "pear"});
        b.addExtraField(new double[] {1.5, 2.25});
        b.addExtraField(new String[] {"a<b & c", ""});
        c.makeChart(Chart.PNG);
        // fieldN follows the bar (data item), dsFieldN the data set
        String map = c.getHTMLImageMap("x.html", "", "title='{field0} {field1|1} {dsField0}'");
        assertTrue(map, map.indexOf("title='apple 1.5 apple'") >= 0);
        assertTrue(map, map.indexOf("title='pear 2.3 apple'") >= 0);
        // text from the data is escaped for HTML
        map = c.getHTMLImageMap("x.html", "", "title='{field2}'");
        assertTrue(map, map.indexOf("title='a&#60;b &#38; c'") >= 0);
    }

    @Test
    public void chartTimeRoundTrips()
    {
        double t = Chart.chartTime(2012, 3, 5, 14, 7, 9);
        assertEquals(20120305, Chart.getChartYMD(t));
        assertEquals(1, Chart.getChartWeekDay(t));      // Monday
        assertEquals(t, Chart.CTime(new GregorianCalendar(2012, 2, 5, 14, 7, 9)), 0);
        assertEquals(t, Chart.CTime(Chart.NTime(t)), 0);
        // the epoch is 0001-01-01, and the chart time of 1800-01-01 is the one Axis tests for
        assertEquals(0, Chart.chartTime(1, 1, 1), 0);
        assertEquals(5.67709344E10, Chart.chartTime(1800, 1, 1), 0);
        // leap years: 1900 has no Feb 29, 2000 has one
        assertEquals(86400, Chart.chartTime(1900, 3, 1) - Chart.chartTime(1900, 2, 28), 0);
        assertEquals(2 * 86400, Chart.chartTime(2000, 3, 1) - Chart.chartTime(2000, 2, 28), 0);
        assertEquals(20000229, Chart.getChartYMD(Chart.chartTime(2000, 2, 29, 23, 59, 59)));
        // out of range fields carry over
        assertEquals(20130101, Chart.getChartYMD(Chart.chartTime(2012, 12, 32)));
        assertEquals(0, Chart.getChartWeekDay(Chart.chartTime(2024, 6, 2)));   // Sunday
    }

    @Test
    public void sameSeedGivesSameRandomData()
    {
        double[] a = new RanSeries(7).getSeries(50, 10, 20);
        assertArrayEquals(a, new RanSeries(7).getSeries(50, 10, 20), 0);
        assertFalse(Arrays.equals(a, new RanSeries(8).getSeries(50, 10, 20)));
        for (int i = 0; i < a.length; ++i)
            assertTrue(a[i] >= 10 && a[i] < 20);

        RanTable t1 = new RanTable(3, 2, 30);
        RanTable t2 = new RanTable(3, 2, 30);
        t1.setCol(0, 100, -5, 5);
        t2.setCol(0, 100, -5, 5);
        assertArrayEquals(t1.getCol(0), t2.getCol(0), 0);
        assertEquals(100, t1.getCol(0)[0], 0);
        // an OHLC walk without limits is not held above maxDelta: the first low is below the open
        RanTable hloc = new RanTable(3, 4, 5);
        hloc.setHLOCCols(0, 0, -1, 1);
        assertTrue(hloc.getCol(1)[0] <= 0);

        // weekday only dates skip Saturday and Sunday
        t1.setDateCol(1, Chart.chartTime(2024, 1, 5), 86400, true);
        double[] dates = t1.getCol(1);
        assertEquals(20240105, Chart.getChartYMD(dates[0]));
        assertEquals(20240108, Chart.getChartYMD(dates[1]));
        for (int i = 0; i < dates.length; ++i)
            assertTrue(Chart.getChartWeekDay(dates[i]) % 6 != 0);
        // a date range keeps its rows; a range before every date keeps none
        assertEquals(4, t1.selectDate(1, Chart.chartTime(2024, 1, 5), Chart.chartTime(2024, 1, 10)));
        assertEquals(0, t1.selectDate(1, 0, Chart.chartTime(2024, 1, 1)));
        // monthly steps follow the calendar
        double[] months = new RanSeries(1).getDateSeries(3, Chart.chartTime(2024, 1, 31), 30 * 86400);
        assertEquals(20240229, Chart.getChartYMD(months[1]));
    }

    @Test
    public void financeSimulatorData()
    {
        double start = Chart.chartTime(2024, 1, 1);
        double end = Chart.chartTime(2024, 1, 31);
        CFFinanceSimulator f = new CFFinanceSimulator(Integer.valueOf(5), Double.valueOf(start),
            Double.valueOf(end), Integer.valueOf(86400));
        Vector times = f.getTimeStamps();
        assertEquals(23, times.size());     // the weekdays of January 2024
        Vector open = f.getOpenData(), high = f.getHighData(), low = f.getLowData(),
            close = f.getCloseData(), vol = f.getVolData();
        for (int i = 0; i < times.size(); ++i)
        {
            double o = ((Number)open.get(i)).doubleValue(), c = ((Number)close.get(i)).doubleValue();
            assertTrue(((Number)high.get(i)).doubleValue() >= Math.max(o, c));
            assertTrue(((Number)low.get(i)).doubleValue() <= Math.min(o, c));
            assertTrue(((Number)vol.get(i)).doubleValue() > 0);
            assertTrue(Chart.getChartWeekDay(((Number)times.get(i)).doubleValue()) % 6 != 0);
        }
        // a text seed gives the same data each time
        FinanceSimulator s1 = new FinanceSimulator("ABC", start, end, 86400);
        FinanceSimulator s2 = new FinanceSimulator("ABC", start, end, 86400);
        assertArrayEquals(s1.getCloseData(), s2.getCloseData(), 0);
    }

    @Test
    public void autoScalerChoosesLinearLogAndDateTicks() throws Exception
    {
        // 250 pixels with a tick every 50 pixels or more: 5 segments of a 1, 2 or 5 step
        XYChart c = lineChart(new double[] {3, 45, 90, 12});
        c.yAxis().setTickDensity(50);
        c.layoutAxes();
        assertArrayEquals(new double[] {0, 20, 40, 60, 80, 100}, c.yAxis().getTicks(), 1e-9);

        XYChart lc = lineChart(new double[] {3, 45, 970, 12});
        lc.yAxis().setLogScale();
        // an axis synced without rounding fits its own ticks, log ticks on a log range
        lc.yAxis2().syncAxis(lc.yAxis(), 2);
        lc.yAxis2().setRounding(false, false);
        lc.layoutAxes();
        assertEquals(10, lc.yAxis2().getTicks()[2], 1e-9);
        double[] ticks = lc.yAxis().getTicks();
        assertEquals(1, ticks[0], 1e-9);
        assertEquals(2, ticks[1], 1e-9);
        assertEquals(5, ticks[2], 1e-9);
        assertEquals(10, ticks[3], 1e-9);
        assertEquals(1000, ticks[9], 1e-6);
        render(lc, "log_axis");

        XYChart dc = lineChart(new double[] {3, 45, 97, 12});
        ((LineLayer)dc.getLayerByZ(0)).setXData(new double[] {Chart.chartTime(2024, 1, 10),
            Chart.chartTime(2024, 2, 1), Chart.chartTime(2024, 3, 15), Chart.chartTime(2024, 6, 20)});
        dc.layoutAxes();
        ticks = dc.xAxis().getTicks();
        int[] ymd = new int[ticks.length];
        for (int i = 0; i < ticks.length; ++i)
            ymd[i] = Chart.getChartYMD(ticks[i]);
        assertArrayEquals(new int[] {20240201, 20240301, 20240401, 20240501, 20240601}, ymd);
        assertEquals("03/2024", dc.xAxis().getLabel(ticks[1]));
        BufferedImage img = render(dc, "date_axis");
        // the line peaks (97) on 15 Mar; it is drawn (red) at that point
        int x = dc.getXCoor(Chart.chartTime(2024, 3, 15));
        int y = dc.getYCoor(97);
        assertTrue(x > 150 && x < 200);
        boolean found = false;
        for (int dy = -1; dy <= 2; ++dy)
        {
            int rgb = img.getRGB(x, y + dy);
            found = found || ((((rgb >> 16) & 0xff) == 0xff) && (((rgb >> 8) & 0xff) < 0x80));
        }
        assertTrue(found);

        // ticks within the first hour of a day still show the time of day
        XYChart mc = lineChart(new double[] {3, 45});
        double t0 = Chart.chartTime(2024, 1, 1);
        ((LineLayer)mc.getLayerByZ(0)).setXData(new double[] {t0, t0 + 1800});
        mc.layoutAxes();
        assertEquals("01/01/24 00:10:00", mc.xAxis().getLabel(t0 + 600).replace('\n', ' '));
    }

    @Test
    public void expressionsInTemplates()
    {
        XYChart c = new XYChart(100, 100);
        assertEquals("11", c.formatValue(0, "{=3+4*2}"));
        assertEquals("2.25", c.formatValue(0, "{=(1+2)*3/4|2}"));
        assertEquals("x=-1.5", c.formatValue(0, "x={=-3/2}"));
    }

    @Test
    public void parsingBadText()
    {
        // wcstol: leading spaces and a sign are taken, parsing stops at the first non digit
        assertEquals(42, ase.wcstol("  42px", 10));
        assertEquals(-7, ase.wcstol("-7", 10));
        assertEquals(0, ase.wcstol("px", 10));
        assertEquals(0, ase.wcstol(null, 10));
        assertEquals(0, ase.wcstol("", 16));
        assertEquals(0xff0000, ase.wcstol("ff0000", 16));
        assertEquals(0xff0000, ase.wcstol("0xFF0000", 16));
        assertEquals(-1, ase.wcstol("ffffffff", 16));   // colours wrap to 32 bits
        assertEquals(16, ase.wcstol("0x10", 0));
        assertEquals(8, ase.wcstol("010", 0));
        assertEquals(10, ase.wcstol("10", 0));
        // atof: the number at the start, or 0
        assertEquals(1.5, ase.atof(" 1.5abc"), 0);
        assertEquals(-2500, ase.atof("-2.5e3"), 0);
        assertEquals(3, ase.atof("3e"), 0);
        assertEquals(0.5, ase.atof(".5"), 0);
        assertEquals(0, ase.atof("abc"), 0);
        assertEquals(0, ase.atof("-"), 0);
        assertEquals(0, ase.atof(null), 0);
    }

    @Test
    public void roundingAndModulus()
    {
        assertEquals(330, ase.pmod(-30.0, 360), 0);
        assertEquals(2, ase.pmod(-7, 3));
        assertEquals(0, ase.pmod(-360.0, 360), 0);
        assertEquals(10, ase.pmod(370.0, 360), 0);
        assertEquals(3, ase.round(2.5), 0);
        assertEquals(-3, ase.round(-2.5), 0);
        assertEquals(1.23, ase.round(1.2345, 2), 0);
    }

    @Test
    public void noValueAndMissingData()
    {
        double nv = Chart.NoValue;
        assertEquals(5, ArrayMath.max(new double[] {nv, 5, 2}), 0);
        assertEquals(2, ArrayMath.min(new double[] {nv, 5, 2}), 0);
        // with no value, max < min, the test ContourLayer uses for an empty map
        assertTrue(ArrayMath.max(new double[] {nv}) < ArrayMath.min(null));
        // NoValue formats as nothing
        assertEquals("", new XYChart(100, 100).formatValue(nv, "{value|2}"));
        // NoValue timestamps are not selected as labels
        double[] labels = Chart.applyFilter(Chart.StartOfMonthFilter(), new double[] {
            Chart.chartTime(2024, 1, 1), nv, Chart.chartTime(2024, 1, 15), Chart.chartTime(2024, 2, 1)});
        assertArrayEquals(new double[] {Chart.chartTime(2024, 1, 1), nv, nv,
            Chart.chartTime(2024, 2, 1)}, labels, 0);
        // an item filter on no labels selects nothing
        assertEquals(0, Chart.applyFilter(Chart.SelectItemFilter(0), new double[0]).length);
    }
}
