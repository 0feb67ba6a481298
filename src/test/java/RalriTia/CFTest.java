/*
 * Drives the CF wrapper classes with the mixed arguments a scripting page sends: numeric text,
 * Doubles, Integers and Vectors. Most tests build a chart through the CFChart factory methods,
 * write it as a PNG through make, and check pixel colours at the coordinates the wrapped layers
 * report, reading those coordinates only after make has drawn the chart. The later tests check
 * CFUtil.translateNoThrow, which converts a parameter array in place against a string of type
 * codes, and the error messages that name the tried signatures when no conversion fits.
 */
package RalriTia;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;
import javax.imageio.ImageIO;
import org.junit.Test;

/// <summary>
/// The CF classes called as a scripting page calls them: numbers as Doubles or numeric text,
/// arrays as Vectors, wrappers handed back in.
/// </summary>
public class CFTest
{
    // Charts go to java.io.tmpdir/png_cf, so they can be looked at after a run.
    private static BufferedImage make(CFBaseChart c, String name) throws Exception
    {
        // The directory is created if absent; an existing one is reused, so files from earlier
        // runs are overwritten.
        File dir = new File(System.getProperty("java.io.tmpdir"), "png_cf");
        dir.mkdirs();
        File f = new File(dir, name);
        // makeChart with a path returns whether it wrote the file; the image is read back from
        // disk, so the pixel checks see exactly what was written.
        assertTrue(c.makeChart(f.getPath()));
        return ImageIO.read(f);
    }

    private static int rgb(BufferedImage img, int x, int y)
    {
        // Masking off the alpha byte lets results compare directly with 0xRRGGBB constants.
        return img.getRGB(x, y) & 0xffffff;
    }

    private static Vector vec(Object... a)
    {
        // Elements keep their mixed types, so the wrappers must convert each one themselves.
        return new Vector(Arrays.asList(a));
    }

    @Test
    public void xyBarChartToPng() throws Exception
    {
        // Width as text and height as a Double both have to convert to the int, int signature.
        CFXYChart c = CFChart.XYChart("200", 160.0);
        c.setPlotArea(30, "10", 150.0, 130);
        CFBarLayer layer = c.addBarLayer(vec("10", 20.0, new Integer(30)), new Double(0xff0000));
        BufferedImage img = make(c, "bar.png");
        assertEquals(200, img.getWidth());
        for (int i = 0; i < 3; ++i)
        {
            int x = layer.getXCoor(new Integer(i));
            // Bar i holds (i + 1) * 10, so (i + 1) * 5 is halfway up it; for i = 2 the bar reaches
            // 30, the probe sits at 15 and the check above it at 35.
            assertEquals(0xff0000, rgb(img, x, layer.getYCoor((i + 1) * 5.0)));
            // above the bar's top the plot area is not red
            assertTrue(rgb(img, x, layer.getYCoor((i + 1) * 10.0 + 5)) != 0xff0000);
        }
    }

    @Test
    public void pieChartToPng() throws Exception
    {
        CFPieChart c = CFChart.PieChart(200, "200");
        // 65280 equals 0x00ff00, so the first data colour is green, given here as text.
        c.setColor(new Integer(CFChart.DataColor), "65280");
        c.setColor(new Integer(CFChart.DataColor + 1), new Double(0x0000ff));
        c.setPieSize("100", 100.0, 80);
        // 25 of a total of 100 makes the first sector a quarter of the pie.
        c.setData(vec("25", 75.0), vec("A", "B"));
        BufferedImage img = make(c, "pie.png");
        // the first sector (a quarter) starts at the top and runs clockwise
        assertEquals(0x00ff00, rgb(img, 130, 70));
        assertEquals(0x0000ff, rgb(img, 70, 130));
        assertEquals(0x0000ff, rgb(img, 130, 130));
    }

    @Test
    public void lineLayersGetLineToInterLineLayer() throws Exception
    {
        CFXYChart c = CFChart.XYChart(200, 160);
        c.setPlotArea(30, 10, 150, 130);
        CFLineLayer low = c.addLineLayer(vec(10, 10, 10), "0");
        CFLineLayer high = c.addLineLayer(vec("30", "30", "30"), "0");
        CFLineObj lowLine = low.getLine();
        // The wrapper from getLine is handed straight back to addInterLineLayer, which takes the
        // LineObj it wraps.
        assertTrue(lowLine.getJavaObj() instanceof LineObj);
        CFInterLineLayer fill = c.addInterLineLayer(lowLine, high.getLine(), new Double(0xff00ff));
        assertTrue(fill.getJavaObj() instanceof InterLineLayer);
        BufferedImage img = make(c, "interline.png");
        int x = low.getXCoor(1);
        // 20 lies between the lines at 10 and 30, so it is filled; 35 lies above both.
        assertEquals(0xff00ff, rgb(img, x, low.getYCoor(20)));
        assertTrue(rgb(img, x, low.getYCoor(35)) != 0xff00ff);
    }

    @Test
    public void cTimeOfDateAndOfDates()
    {
        Date d1 = new GregorianCalendar(2024, 0, 15).getTime();
        Date d2 = new GregorianCalendar(2025, 5, 1, 12, 0).getTime();
        // A single Date converts to a Double, and a Vector of Dates to a Vector of Doubles.
        assertEquals(new Double(Chart.CTime(d1)), CFChart.CTime(d1));
        Vector v = (Vector)CFChart.CTime(vec(d1, d2));
        assertEquals(vec(new Double(Chart.CTime(d1)), new Double(Chart.CTime(d2))), v);
    }

    @Test
    public void ranTableAndFinanceSimulatorGiveVectors()
    {
        CFRanTable t = CFChart.RanTable("9", 2, 10.0);
        // Seed "9", two columns, ten rows; this call fills column 0 with 1 through 10, as the
        // checks below show.
        t.setCol(0, "1", 1, "1");
        // The three-argument form keeps every value between 50 and 60.
        t.setCol(1, 50.0, "60");
        Vector col0 = t.getCol("0");
        assertEquals(10, col0.size());
        assertEquals(new Double(1), col0.get(0));
        assertEquals(new Double(10), col0.get(9));
        for (Object o : t.getCol(1))
            assertTrue(((Double)o).doubleValue() >= 50 && ((Double)o).doubleValue() <= 60);

        double start = Chart.chartTime(2024, 1, 1);
        // The end time is passed as text and the interval as a Double; both must convert to
        // numbers.
        CFFinanceSimulator sim = CFChart.FinanceSimulator("7", new Double(start),
            String.valueOf(start + 30 * 86400), 86400.0);
        Vector close = sim.getCloseData();
        Vector times = sim.getTimeStamps();
        assertTrue(close.size() > 0);
        assertEquals(close.size(), times.size());
        assertTrue(close.get(0) instanceof Double);
    }

    @Test
    public void axisMarkThroughCFAxis() throws Exception
    {
        CFXYChart c = CFChart.XYChart(200, 160);
        c.setPlotArea(30, 10, 150, 130);
        CFLineLayer layer = c.addLineLayer(vec(0, 100), new Integer(0x808080));
        CFMark mark = c.yAxis().addMark("50", new Double(0xff0000), "Target");
        assertTrue(mark.getJavaObj() instanceof Mark);
        BufferedImage img = make(c, "mark.png");
        // x = 100 lies inside the plot (30 to 180), and the mark line crosses the plot at the
        // height of 50.
        assertEquals(0xff0000, rgb(img, 100, layer.getYCoor(50)));
    }

    //
    // The conversion rules the jobs rest on
    //

    @Test
    public void wrongArgumentsNameTheFunctionAndSignatures()
    {
        try
        {
            // "wide" cannot become an int, so the message must name the function, the signature
            // tried and the offending value.
            CFChart.XYChart("wide", 200);
            fail();
        }
        catch (IllegalArgumentException e)
        {
            assertTrue(e.getMessage(), e.getMessage().contains("RalriTia.XYChart"));
            assertTrue(e.getMessage(), e.getMessage().contains("(int, int)"));
            assertTrue(e.getMessage(), e.getMessage().contains("wide"));
        }
        CFXYChart c = CFChart.XYChart(200, 160);
        try
        {
            // a missing array: neither an option, a color array nor a color fits
            c.addBarLayer(null, 5);
            fail();
        }
        catch (IllegalArgumentException e)
        {
            // The message lists the signatures in the order they were tried.
            String m = e.getMessage();
            assertTrue(m, m.contains("addBarLayer"));
            assertTrue(m, m.indexOf("(int, int)") < m.indexOf("(double[], int[])"));
            assertTrue(m, m.indexOf("(double[], int[])") < m.indexOf("(double[], int)"));
        }
    }

    @Test
    public void translateNoThrowConvertsOrLeavesParams()
    {
        Object[] p = {vec("1.5", 2), "x"};
        // Codes map to slots: D a double array, i an int. "x" fails the int, so the message names
        // the signature and argument 2, and p is left unconverted.
        String why = CFUtil.translateNoThrow(p, "Di");
        assertNotNull(why);
        assertTrue(why, why.contains("(double[], int)") && why.contains("argument 2"));
        assertTrue(p[0] instanceof Vector);

        // An s slot accepts "x"; success returns null and replaces p[0] in place with a double[].
        assertNull(CFUtil.translateNoThrow(p, "Ds"));
        assertArrayEquals(new double[]{1.5, 2}, (double[])p[0], 0);

        Date d = new Date(0);
        Object[] q = {vec(2001.0, "x"), new int[]{1, 2}, vec(d), "yes", "c", "1e3"};
        // By slot: S string array, D double array (from an int[]), T Date array, z boolean from
        // "yes", c char, d double from "1e3".
        assertNull(CFUtil.translateNoThrow(q, "SDTzcd"));
        assertArrayEquals(new String[]{"2001", "x"}, (String[])q[0]);
        assertArrayEquals(new double[]{1, 2}, (double[])q[1], 0);
        assertArrayEquals(new Date[]{d}, (Date[])q[2]);
        assertEquals(Boolean.TRUE, q[3]);
        assertEquals(new Character('c'), q[4]);
        assertEquals(1000.0, ((Number)q[5]).doubleValue(), 0);

        // an 'o' slot takes the wrapped object of a CF wrapper, a 'j' slot a plain Java object
        CFXYChart c = CFChart.XYChart(100, 100);
        Object[] r = {c, c.getJavaObj()};
        // A class name after o or j ends at its semicolon.
        assertNull(CFUtil.translateNoThrow(r, "oRalriTia.BaseChart;jRalriTia.XYChart;"));
        assertSame(c.getJavaObj(), r[0]);
        // A CF wrapper fails a j slot, and an o slot fails when the wrapped object is not of the
        // named class.
        assertNotNull(CFUtil.translateNoThrow(new Object[]{c}, "jRalriTia.XYChart;"));
        assertNotNull(CFUtil.translateNoThrow(new Object[]{c}, "oRalriTia.Axis;"));
    }

    @Test
    public void overloadChosenInTryOrder()
    {
        CFXYChart c = CFChart.XYChart(200, 160);
        // addBarLayer tries an option "i" before data "D": numeric text is an option
        CFBarLayer option = c.addBarLayer("3");
        // The option form creates no data set; passing a Vector creates one.
        assertEquals(0, ((Layer)option.getJavaObj()).getDataSetCount());
        CFBarLayer data = c.addBarLayer(vec("3"));
        assertEquals(1, ((Layer)data.getJavaObj()).getDataSetCount());
    }
}
