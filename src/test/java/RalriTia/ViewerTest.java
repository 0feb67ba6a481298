/*
 * Drives a ChartViewer by dispatching synthetic mouse events to it and checks what its hot spot,
 * view port and track cursor listeners receive. It then runs PageServlet and GetSessionImage in an
 * embedded Jetty server and fetches the page, its chart image and a partial update over HTTP.
 * barViewer builds the same bar chart for each Swing test, and send turns an event id and a
 * position into a MouseEvent. The web test must carry the session cookie from the first page
 * request into the image and update requests, because the chart image is kept in that session. The
 * last test checks WebChartViewer's view port arithmetic without any request.
 */
package RalriTia;

import static org.junit.Assert.*;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.Test;

/// <summary>
/// ChartViewer's events (mouse events dispatched to it as the window system would), and the web
/// viewer served by an embedded servlet container.
/// </summary>
public class ViewerTest
{
    private static final double[] DATA = {40, 80, 60};

    // A 300 x 200 bar chart with its plot area at (40, 20) - (280, 180), shown in a viewer of the
    // image's size, with an image map whose hot spots have titles.
    private static ChartViewer barViewer()
    {
        XYChart c = new XYChart(300, 200);
        c.setPlotArea(40, 20, 240, 160);
        c.addBarLayer(DATA, 0xff0000);
        c.xAxis().setLabels(new String[]{"A", "B", "C"});
        ChartViewer v = new ChartViewer();
        v.setChart(c);
        // The title template is filled in for each bar from its label and value, which gives the
        // tooltip "B: 80" for the second bar. The first argument becomes the hot spot's path
        // attribute, which the entered event reports as "clickable".
        v.setImageMap(c.getHTMLImageMap("clickable", "", "title='{xLabel}: {value}'"));
        // Sizing the viewer to the image keeps the positions passed to send aligned with chart
        // pixels.
        v.setSize(300, 200);
        return v;
    }

    private static void send(ChartViewer v, int id, int x, int y)
    {
        // Moves and exits carry no button. Presses, releases and clicks carry the left button,
        // each with a click count of 1.
        int mods = ((id == MouseEvent.MOUSE_MOVED) || (id == MouseEvent.MOUSE_EXITED)) ? 0 : InputEvent.BUTTON1_MASK;
        v.dispatchEvent(new MouseEvent(v, id, System.currentTimeMillis(), mods, x, y, 1, false,
            MouseEvent.BUTTON1));
    }

    @Test
    public void hotSpotAttributesAndTooltip()
    {
        ChartViewer v = barViewer();
        final List events = new ArrayList();
        v.addHotSpotListener(new HotSpotListener()
        {
            public void hotSpotClicked(HotSpotEvent e)
            {
                events.add("clicked " + e.get("xLabel") + "=" + e.get("value"));
            }
            public void hotSpotPressed(HotSpotEvent e) { }
            public void hotSpotReleased(HotSpotEvent e) { }
            public void hotSpotEntered(HotSpotEvent e) { events.add("entered " + e.get("path")); }
            public void hotSpotExited(HotSpotEvent e) { events.add("exited " + e.getAttrValues().get("title")); }
        });
        // Aims at the middle of bar B: the x of data index 1 and the y of value 40, half of its
        // 80. That point lies inside the bar's hot spot.
        Layer layer = ((XYChart)v.getChart()).getLayer(0);
        int x = layer.getXCoor(1);
        int y = layer.getYCoor(40);

        // Moving onto the bar enters its hot spot and sets the tooltip from the title attribute.
        send(v, MouseEvent.MOUSE_MOVED, x, y);
        assertEquals("B: 80", v.getToolTipText());
        send(v, MouseEvent.MOUSE_CLICKED, x, y);
        // (5, 5) lies outside the plot area, which starts at (40, 20). Moving there leaves the hot
        // spot, fires exited with the title of the bar just left, and clears that tooltip.
        send(v, MouseEvent.MOUSE_MOVED, 5, 5);
        // No pressed or released entries appear because those listener methods record nothing. The
        // clicked entry shows the hot spot's xLabel and value attributes.
        assertEquals("[entered clickable, clicked B=80, exited B: 80]", events.toString());
        assertFalse("B: 80".equals(v.getToolTipText()));
    }

    @Test
    public void zoomInByClickChangesViewPort()
    {
        ChartViewer v = barViewer();
        v.setMouseUsage(Chart.MouseUsageZoomIn);
        final List events = new ArrayList();
        v.addViewPortListener(new ViewPortListener()
        {
            public void viewPortChanged(ViewPortChangedEvent e) { events.add(e); }
            public void selectionChanged(SelectionEvent e) { }
        });
        // In zoom-in mode a press and release at the same point count as a click, and the test
        // expects exactly one view port change that asks for a redraw.
        send(v, MouseEvent.MOUSE_PRESSED, 100, 60);
        send(v, MouseEvent.MOUSE_RELEASED, 100, 60);
        assertEquals(1, events.size());
        ViewPortChangedEvent e = (ViewPortChangedEvent)events.get(0);
        assertSame(v, e.getSource());
        assertTrue(e.needUpdateChart());
        // Zooming in halves the width from 1.0 to 0.5. x = 100 lies (100 - 40) / 240 = 0.25 across
        // the plot, so a 0.5-wide window centred there starts at 0.
        assertEquals(0.5, v.getViewPortWidth(), 1e-9);
        // centred on the click, a quarter of the plot area in
        assertEquals(0.0, v.getViewPortLeft(), 1e-9);
    }

    @Test
    public void trackCursorHearsMovesOverPlotArea()
    {
        ChartViewer v = barViewer();
        final List events = new ArrayList();
        v.addTrackCursorListener(new TrackCursorAdapter()
        {
            public void mouseMovedChart(MouseEvent e) { events.add("chart " + e.getX()); }
            public void mouseMovedPlotArea(MouseEvent e) { events.add("plot " + e.getX()); }
            public void mouseExitedPlotArea(MouseEvent e) { events.add("left plot"); }
            public void mouseExitedChart(MouseEvent e) { events.add("left chart"); }
        });
        // x = 150 is inside the plot area (40 to 280), so both the chart and plot area callbacks
        // fire. x = 10 is on the chart but left of the plot area, so the plot area reports an
        // exit. MOUSE_EXITED then leaves the chart.
        send(v, MouseEvent.MOUSE_MOVED, 150, 100);
        send(v, MouseEvent.MOUSE_MOVED, 10, 100);
        send(v, MouseEvent.MOUSE_EXITED, 0, 100);
        assertEquals("[chart 150, plot 150, chart 10, left plot, left chart]", events.toString());
    }

    //
    // The web viewer in a servlet container
    //

    /// <summary>
    /// A page that makes a pie chart, keeps its image in the session and answers with the HTML
    /// of a WebChartViewer, or with a partial update when asked for one.
    /// </summary>
    public static class PageServlet extends HttpServlet
    {
        protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException
        {
            // The id chart1 names the img and its map (map_chart1) in the HTML. It is also the
            // name under which makeSession stores the image.
            WebChartViewer viewer = new WebChartViewer(req, "chart1");
            PieChart c = new PieChart(200, 200);
            c.setPieSize(100, 100, 80);
            c.setData(new double[]{25, 75}, new String[]{"A", "B"});
            // makeSession stores the chart image in the session and returns the query string the
            // image servlet reads. The img src therefore points at getchart.png with that query.
            viewer.setImageUrl("getchart.png?" + c.makeSession(req, "chart1"));
            viewer.setImageMap(c.getHTMLImageMap("", "", "title='{label}'"));
            // Both answers carry the image URL and map, so they are set before this branch. A
            // partial update sends the update payload with its message instead of a full page.
            if (WebChartViewer.isPartialUpdateRequest(req))
            {
                viewer.partialUpdateChart(resp, "updated");
                return;
            }
            resp.setContentType("text/html; charset=utf-8");
            resp.getWriter().write("<html><body>" + viewer.renderHTML(resp) + "</body></html>");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Copies chunks until read reports the end of the stream, then closes the stream.
        for (int n; (n = in.read(buf)) > 0; )
            out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    private static HttpURLConnection get(URL url, String cookie) throws IOException
    {
        HttpURLConnection con = (HttpURLConnection)url.openConnection();
        if (null != cookie)
            con.setRequestProperty("Cookie", cookie);
        // The test expects status 200 for every request, including the image request made without
        // a session, whose error comes back as page content.
        assertEquals(200, con.getResponseCode());
        return con;
    }

    @Test
    public void webViewerServesChartThroughSession() throws Exception
    {
        // Port 0 lets the server choose a free port, which is read back from the first connector
        // after start.
        Server server = new Server(0);
        // SESSIONS turns on HTTP sessions, which the page and image servlets share through the
        // cookie.
        ServletContextHandler ctx = new ServletContextHandler(ServletContextHandler.SESSIONS);
        ctx.setContextPath("/app");
        ctx.addServlet(new ServletHolder(new PageServlet()), "/page");
        ctx.addServlet(new ServletHolder(new GetSessionImage()), "/getchart.png");
        server.setHandler(ctx);
        server.start();
        try
        {
            URL page = new URL("http://localhost:" + ((ServerConnector)server.getConnectors()[0]).getLocalPort()
                + "/app/page");
            HttpURLConnection con = get(page, null);
            // Keeps only the name=value part of the session cookie, dropping its attributes, so it
            // can be sent back on later requests.
            String cookie = con.getHeaderField("Set-Cookie").split(";")[0];
            String html = new String(readAll(con.getInputStream()), "UTF-8");
            assertTrue(html, html.contains("<map id='map_chart1'"));
            assertTrue(html, html.contains("title='B'"));
            Matcher m = Pattern.compile("<img id='chart1' src='([^']*)'").matcher(html);
            assertTrue(html, m.find());

            // The src is resolved against the page URL, so a relative getchart.png?... lands under
            // /app.
            HttpURLConnection img = get(new URL(page, m.group(1)), cookie);
            assertEquals("image/png", img.getContentType());
            java.awt.image.BufferedImage png = javax.imageio.ImageIO.read(img.getInputStream());
            assertEquals(200, png.getWidth());

            // without the session the servlet answers with its error page
            String noSession = new String(readAll(get(new URL(page, "getchart.png?img=chart1"), null).getInputStream()));
            assertTrue(noSession, noSession.contains("No existing HTTP session"));

            // cdPartialUpdate=chart1 together with the chart1 state parameter makes
            // isPartialUpdateRequest true. The servlet therefore answers through
            // partialUpdateChart in the same session.
            HttpURLConnection upd = get(new URL(page + "?cdPartialUpdate=chart1&chart1_JsChartViewerState="),
                cookie);
            String answer = new String(readAll(upd.getInputStream()), "UTF-8");
            // The answer is a script block that loads a new image URL carrying a fresh id, shows
            // the message passed to partialUpdateChart, and carries the new image map.
            assertTrue(answer, answer.startsWith("<body><!--CD_SCRIPT"));
            assertTrue(answer, answer.contains("imgBuffer.src=\"getchart.png?img=chart1&id="));
            assertTrue(answer, answer.contains("msgBox(\"updated\""));
            assertTrue(answer, answer.contains("<!--CD_MAP <area"));
        }
        finally
        {
            // Stopping in finally releases the port even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void webViewerDeducesFullRangeFromZoomedViewPort()
    {
        // Only the view port fields and axis sync are used here, so no request is passed.
        WebChartViewer viewer = new WebChartViewer((HttpServletRequest)null, "chart1");
        viewer.setViewPortTop(0.25);
        viewer.setViewPortHeight(0.5);
        XYChart c = new XYChart(300, 200);
        c.setPlotArea(40, 20, 240, 160);
        c.addLineLayer(DATA, 0xff0000);
        c.yAxis().setLinearScale(0, 20);
        // The axis is fixed to 0..20 and the view port to 0.25..0.75, so syncing treats 0..20 as
        // the visible part and derives the full range from it. layoutAxes settles the scale before
        // renderHTML.
        viewer.syncLinearAxisWithViewPort("y", c.yAxis());
        c.layoutAxes();
        viewer.renderHTML((HttpServletResponse)null);
        // the full range maps the view port (0.25 to 0.75 from the bottom) back to 0..20
        assertEquals(-10, viewer.getValueAtViewPort("y", 0), 1e-9);
        // Twenty units fill half the view port, so the full range spans 40 units. The bottom is
        // 0.25 x 40 = 10 below 0, giving -10, and the top is 30.
        assertEquals(30, viewer.getValueAtViewPort("y", 1), 1e-9);
    }
}
