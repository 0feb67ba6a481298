package RalriTia;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import javax.imageio.ImageIO;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

//
// Charts written as SVG and SVGZ through the vector log and its brushes, read back with the JDK's
// XML parser.
//
public class SVGTest
{
    /**
     * Written charts are kept here so they can be viewed after a run.
     */
    private static final File OUT = new File(System.getProperty("java.io.tmpdir"), "RalriTia-png");

    private static String svg(BaseChart c, String name) throws Exception
    {
        byte[] data = c.makeChart(Chart.SVG);
        OUT.mkdirs();
        FileOutputStream f = new FileOutputStream(new File(OUT, name + ".svg"));
        f.write(data);
        f.close();
        return new String(data, "UTF-8");
    }

    // Parse without fetching the DTD named in the header
    private static Document parse(String text) throws Exception
    {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Keeps parsing offline: the DTD named in the header is neither fetched nor needed.
        f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        DocumentBuilder b = f.newDocumentBuilder();
        return b.parse(new ByteArrayInputStream(text.getBytes("UTF-8")));
    }

    private static int count(String s, String part)
    {
        int n = 0;
        for (int i = s.indexOf(part); i >= 0; i = s.indexOf(part, i + 1))
            ++n;
        return n;
    }

    // A chart with a title, a gradient background and a filled area
    private static XYChart gradientChart()
    {
        XYChart c = new XYChart(320, 240);
        // A vertical gradient from y = 0 to y = 240. It is the only linearGradient the chart
        // should write.
        c.setBackground(c.linearGradientColor(0, 0, 0, 240, 0xffffff, 0x8080ff));
        c.addTitle("Quarterly Sales");
        // A transparent plot area adds no fill of its own, so only the background gradient and the
        // area's red remain.
        c.setPlotArea(50, 30, 240, 170, Chart.Transparent, -1, Chart.Transparent, Chart.Transparent,
            Chart.Transparent);
        c.yAxis().setLinearScale(0, 40);
        c.addAreaLayer(new double[]{10, 30, 20, 40}, 0xff0000);
        return c;
    }

    @Test
    public void chartAsSVG() throws Exception
    {
        XYChart c = gradientChart();
        c.enableVectorOutput();
        String text = svg(c, "chart");
        Document doc = parse(text);
        Element root = doc.getDocumentElement();
        assertEquals("svg", root.getTagName());
        assertTrue(root.getTextContent(), root.getTextContent().contains("Quarterly Sales"));
        NodeList grads = doc.getElementsByTagName("linearGradient");
        assertEquals(1, grads.getLength());
        assertEquals(2, ((Element)grads.item(0)).getElementsByTagName("stop").getLength());
        assertTrue(text, text.contains("fill='#ff0000'"));

        // A JPEG background keeps its width and height
        OUT.mkdirs();
        File jpg = new File(OUT, "wide.jpg");
        ImageIO.write(new BufferedImage(30, 10, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        XYChart b = new XYChart(100, 80);
        b.enableVectorOutput();
        b.setBgImage(jpg.getPath(), Chart.TopLeft);
        assertTrue(svg(b, "jpeg_background").contains("<image x='0' y='0' width='30' height='10'"));
    }

    @Test
    public void chartAsSVGZ() throws Exception
    {
        XYChart c = gradientChart();
        c.enableVectorOutput();
        byte[] z = c.makeChart(Chart.SVGZ);
        String text = svg(c, "chart2");
        InputStream in = new GZIPInputStream(new ByteArrayInputStream(z));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // GZIPInputStream returns -1 at the end of data, which ends the loop.
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        // Element ids come from a running counter, so they differ between the two outputs.
        String unzipped = new String(out.toByteArray(), "UTF-8");
        // Masks every "b" followed by digits, so only the ids differ between the two texts.
        assertEquals(text.replaceAll("b[0-9]+", "b#"), unzipped.replaceAll("b[0-9]+", "b#"));
    }

    @Test
    public void dashedLineAndPatternFill() throws Exception
    {
        XYChart c = new XYChart(200, 150);
        c.enableVectorOutput();
        c.setPlotArea(20, 10, 160, 120, 0xffffff, -1, Chart.Transparent, Chart.Transparent, Chart.Transparent);
        c.yAxis().setLinearScale(0, 10);
        // A 2 x 2 tile, red and white on the diagonal. Row 0 reads red then white.
        c.addAreaLayer(new double[]{4, 6, 5}, c.patternColor(new int[]{0xff0000, 0xffffff, 0xffffff, 0xff0000}, 2));
        c.addLineLayer(new double[]{8, 8, 8}, c.dashLineColor(0x000000, Chart.DashLine));
        String text = svg(c, "dash_pattern");
        Document doc = parse(text);
        assertTrue(text, text.contains("stroke-dasharray='5,5'"));
        NodeList patterns = doc.getElementsByTagName("pattern");
        assertEquals(1, patterns.getLength());
        Element image = (Element)((Element)patterns.item(0)).getElementsByTagName("image").item(0);
        String href = image.getAttribute("xlink:href");
        assertTrue(href, href.startsWith("data:image/png;base64,"));
        java.awt.image.BufferedImage tile = javax.imageio.ImageIO.read(new ByteArrayInputStream(
            java.util.Base64.getDecoder().decode(href.substring(href.indexOf(',') + 1))));
        assertEquals(2, tile.getWidth());
        assertEquals(0xff0000, tile.getRGB(0, 0) & 0xffffff);
        assertEquals(0xffffff, tile.getRGB(1, 0) & 0xffffff);
    }

    @Test
    public void colorRules() throws Exception
    {
        // A color with transparency is written with an opacity; a brush used by two layers is
        // defined once and referred to twice.
        XYChart c = new XYChart(200, 150);
        c.enableVectorOutput();
        c.setPlotArea(20, 10, 160, 120, 0xffffff, -1, Chart.Transparent, Chart.Transparent, Chart.Transparent);
        c.yAxis().setLinearScale(0, 10);
        int g = c.linearGradientColor(0, 10, 0, 130, 0x00ff00, 0x0000ff);
        c.addAreaLayer(new double[]{4, 6, 5}, g);
        c.addAreaLayer(new double[]{2, 3, 2}, g);
        // Top byte 0x80 is transparency. Opacity is (255 − 128) / 255 = 0.498.
        c.addAreaLayer(new double[]{7, 9, 8}, 0x80ff0000);
        String text = svg(c, "rules");
        parse(text);
        assertTrue(text, text.contains("fill='#ff0000' fill-opacity='0.498'"));
        assertEquals(1, count(text, "<linearGradient"));
        // 20 is the length of "<linearGradient id='", so this starts at the id.
        String id = text.substring(text.indexOf("<linearGradient id='") + 20);
        id = id.substring(0, id.indexOf('\''));
        // Both layers using g refer to the single definition.
        assertEquals(2, count(text, "fill='url(#" + id + ")'"));
    }

    @Test
    public void radialAndMetalPaints() throws Exception
    {
        // A radial gradient is scaled to its ellipse; a brushed metal background gets a noise
        // texture over its base color, lit from corner to corner of the box at 45 degrees.
        XYChart c = new XYChart(200, 150, Chart.brushedSilverColor(2, 45));
        c.enableVectorOutput();
        c.setPlotArea(20, 10, 160, 120, Chart.Transparent, -1, Chart.Transparent, Chart.Transparent,
            Chart.Transparent);
        c.yAxis().setLinearScale(0, 10);
        c.addAreaLayer(new double[]{4, 6, 5}, c.radialGradientColor(100, 70, 80, 40, 0xffffff, 0x0000ff));
        String text = svg(c, "radial_metal");
        Document doc = parse(text);
        Element radial = (Element)doc.getElementsByTagName("radialGradient").item(0);
        // radialGradientColor(100, 70, 80, 40) maps the unit circle onto the ellipse centred at
        // (100, 70) with radii 80 and 40.
        assertTrue(radial.getAttribute("gradientTransform"), radial.getAttribute("gradientTransform").endsWith(
            "translate(100,70) scale(80,40)"));
        assertTrue(doc.getElementsByTagName("feTurbulence").getLength() > 0);
        Element lit = (Element)doc.getElementsByTagName("linearGradient").item(0);
        // With no gradientUnits, SVG uses the bounding box, so (0, 0) to (1, 1) runs corner to
        // corner at 45 degrees.
        assertEquals("", lit.getAttribute("gradientUnits"));
        assertEquals(0, Double.parseDouble(lit.getAttribute("x1")), 1e-3);
        assertEquals(0, Double.parseDouble(lit.getAttribute("y1")), 1e-3);
        assertEquals(1, Double.parseDouble(lit.getAttribute("x2")), 1e-3);
        assertEquals(1, Double.parseDouble(lit.getAttribute("y2")), 1e-3);
    }

    @Test
    public void lightingOverBrushInMergedSymbol() throws Exception
    {
        // A glass sphere symbol is drawn in its own vector log and merged; its rim lights the
        // sphere's base brush, so the rim is written as a dark overlay, not as the base's id.
        XYChart c = new XYChart(200, 150);
        c.enableVectorOutput();
        c.setPlotArea(20, 10, 160, 120, 0xffffff, -1, Chart.Transparent, Chart.Transparent, Chart.Transparent);
        c.addScatterLayer(new double[]{1, 2}, new double[]{3, 5}, "", Chart.GlassSphere2Shape, 30, 0x3366ff);
        String text = svg(c, "glass");
        parse(text);
        assertTrue(text, text.contains("<stop offset='0' stop-color='#000000' stop-opacity='0.6235'/>"));
    }

    @Test
    public void colorAxisAsGradient() throws Exception
    {
        // The bar of a color axis is painted with a gradient of its color bands, two stops at each
        // band edge.
        XYChart c = new XYChart(300, 220);
        c.enableVectorOutput();
        c.setPlotArea(30, 10, 200, 190, 0xffffff, -1, Chart.Transparent, Chart.Transparent, Chart.Transparent);
        double[] x = new double[36];
        double[] y = new double[36];
        double[] z = new double[36];
        for (int i = 0; i < 36; ++i)
        {
            // Integer division gives a 6 x 6 grid with x and y from 0 to 5, and z = x + y ranges
            // from 0 to 10.
            x[i] = i / 6;
            y[i] = i % 6;
            z[i] = x[i] + y[i];
        }
        c.addContourLayer(x, y, z).setColorAxis(250, 10, Chart.TopLeft, 190, Chart.Right);
        String text = svg(c, "coloraxis");
        NodeList grads = parse(text).getElementsByTagName("linearGradient");
        assertEquals(1, grads.getLength());
        Element g = (Element)grads.item(0);
        // Equal x1 and x2 make the gradient run vertically along the bar.
        assertEquals(g.getAttribute("x1"), g.getAttribute("x2"));
        assertTrue(g.getElementsByTagName("stop").getLength() > 4);
    }

    @Test
    public void roundedFrameBackgroundIsPainted() throws Exception
    {
        // The colour outside a rounded frame with a drop shadow is painted by a <use> whose shape
        // has no fill of its own to hide it.
        XYChart c = new XYChart(200, 150, 0xffffff);
        c.enableVectorOutput();
        c.setRoundedFrame(0x00ff00, 20);
        c.setDropShadow();
        NodeList uses = parse(svg(c, "roundedframe")).getElementsByTagName("use");
        String id = null;
        for (int i = 0; i < uses.getLength(); ++i)
            if (((Element)uses.item(i)).getAttribute("fill").equals("#00ff00"))
                id = ((Element)uses.item(i)).getAttribute("xlink:href").substring(1);
        assertNotNull(id);
        NodeList all = uses.item(0).getOwnerDocument().getElementsByTagName("*");
        for (int i = 0; i < all.getLength(); ++i)
            if (((Element)all.item(i)).getAttribute("id").equals(id))
                assertEquals("", ((Element)all.item(i)).getAttribute("fill"));
    }

    @Test
    public void farPointsAreCut() throws Exception
    {
        // A value of 0 on a log axis lies far off the image; its line is cut near the image, as
        // renderers wrap or drop coordinates that large
        XYChart c = new XYChart(200, 150);
        c.enableVectorOutput();
        c.setPlotArea(20, 10, 160, 120);
        // On a log scale, 0 maps infinitely far below the plot.
        c.yAxis().setLogScale();
        c.addLineLayer(new double[]{0, 10, 100}, 0xff0000);
        String text = svg(c, "farpoints");
        assertTrue(text, text.contains("<polyline"));
        // No coordinate is large enough to need an exponent.
        assertFalse(text, text.contains("e+"));
    }
}
