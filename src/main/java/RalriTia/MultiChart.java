package RalriTia;

import java.util.Vector;

/**
 * <i>A MultiChart allows a group of charts to be assembled into a composite chart.</i>
 */
public class MultiChart extends BaseChart
{
    //
    // The various child charts
    //
    private Vector charts = new Vector(); // ChartEntry[ ]

    //
    // The main chart that defines the multi-chart border
    //
    private BaseChart mainChart = null;

    //
    // Used to detect loops
    //
    private boolean loopDetect = false;

    //
    // Constructor
    //
    public MultiChart(int width, int height, int bgColor, int edgeColor, int raisedEffect)
    {
        setSize(width, height);
        setBackground(bgColor, edgeColor, raisedEffect);
    }
    public MultiChart(int width, int height, int bgColor, int edgeColor)
    {
        this(width, height, bgColor, edgeColor, 0);
    }
    public MultiChart(int width, int height, int bgColor)
    {
        this(width, height, bgColor, 0xff000000, 0);
    }
    public MultiChart(int width, int height)
    {
        this(width, height, 0xffff0000, 0xff000000, 0);
    }

    //
    // Add a chart at a specified position within the composite chart.
    //
    public void addChart(int x, int y, BaseChart c)
    {
        if (c != null )
        {
            // Each entry keeps its position relative to this chart. The child also gets this chart
            // as its container, which getAbsOffset relies on to walk upward.
            charts.addElement(new ChartEntry(x, y, c));
            c.setContainer(this);
        }
    }

    //
    // Get a particular chart in the chart. An index of -1 returns the main chart.
    //
    public BaseChart getChart()
    {
        return getChart(0);
    }
    public BaseChart getChart(int i)
    {
        // An index of -1 returns the main chart. This may be null, and it may also be this chart
        // itself.
        if (i == -1)
            return mainChart;

        if (i >= 0 && i < charts.size())
            return ((ChartEntry)charts.get(i)).c;

        return null;
    }

    //
    // Get the number of charts added to this composite chart.
    //
    public int getChartCount()
    {
        return charts.size();
    }

    //
    // Set the main chart that defines the multi-chart border 
    //
    public void setMainChart(BaseChart c)
    {
        mainChart = c;
    }

    //
    // Find the index of a child chart. Returns -1 for this chart itself and -2 if
    // the chart is not found.
    //
    private int findChart(BaseChart c)
    {
        // This chart counts as index -1, so getProperty can tell when it is its own main chart.
        if (c == this) return -1;
        for(int i = 0; i < charts.size(); ++i)
        {        
            ChartEntry e = (ChartEntry)charts.elementAt(i);
            if (e.c == c) return i;
        }
        return -2;
    }

    //
    // Get the offset of a chart within a multi-chart.
    //
    private ChartEntry getAbsOffset(BaseChart c)
    {
        ChartEntry ret = new ChartEntry(0, 0, c);
        // The flag stops cycles in the container chain. If it is re-entered, the call returns a
        // zero offset instead of recursing forever.
        if (!loopDetect)
        {
            loopDetect = true;
            int i = findChart(c);
            // A chart that is not a direct child, including this chart itself, gets offset (0, 0)
            // and its container is not consulted.
            if (i >= 0)
            {
                ChartEntry temp = (ChartEntry)charts.get(i);
                ret.x += temp.x;
                ret.y += temp.y;
                // Offsets add up through each enclosing MultiChart. A chart at (10, 20) inside a
                // chart at (100, 0) ends up at (110, 20).
                if (container != null)
                {
                    temp = container.getAbsOffset(this);
                    ret.x += temp.x;
                    ret.y += temp.y;
                }
            }
            loopDetect = false;
        }
        return ret;
    }

    int getAbsOffsetX(BaseChart c)
    {
        return getAbsOffset(c).x;
    }
    int getAbsOffsetY(BaseChart c)
    {
        return getAbsOffset(c).y;
    }

    //
    // Get the coordinates of a particular alignment point on the chart
    //
    double getProperty(int propertyId)
    {
        // This applies if the property id is border related and we have a main chart to
        // define the border.
        if (((propertyId & ~0xff) == 512) && (mainChart != null))
        {
            //
            // Offset the property of the main chart by its position in the multi-chart.
            //

            int index = findChart(mainChart);
            if (index >= 0)
            {
                ChartEntry e = (ChartEntry)charts.elementAt(index);
                int align = propertyId & 0xff;
                // Alignment codes 8 and 2 are vertical, so they are offset by the child's y. All
                // other codes are offset by its x.
                return mainChart.getProperty(propertyId) + ((align == 8 || align == 2) ? e.y :
                    e.x);
            }

            // If the main chart is the MultiChart itself, it is necessary to find the minimum
            // or maximum over every chart.
            if (this == mainChart)
            {
                // With no children, there is nothing to combine, so the base chart's own border is
                // used.
                if (charts.size() == 0)
                    return super.getProperty(propertyId);

                int align = propertyId & 0xff;
                // Codes 8 and 4 take the smallest edge across the children. The other codes take
                // the largest, so the result covers every child chart.
                boolean isTopLeft = ((align == 8) || (align == 4));
                boolean isHorizontal = ((align == 4) || (align == 6));
                double ret = isTopLeft ? 1E308 : -1E308;
                for (int i = 0; i < charts.size(); ++i)
                {
                    ChartEntry e = (ChartEntry)charts.get(i);
                    double property = e.c.getProperty(propertyId) + (isHorizontal ? e.x : e.y);
                    ret = isTopLeft ? Math.min(ret, property) : Math.max(ret, property);
                }
                return ret;
            }

            // This is reached when the main chart is neither a child nor this chart. Its property
            // is returned without any offset.
            return mainChart.getProperty(propertyId);
        }
        return super.getProperty(propertyId);
    }

    //
    // HTML image map of the composite chart.
    //
    String onGetHTMLImageMap(String url, String queryFormat, String extraAttr, int offsetX,
        int offsetY)
    {
        // append the entries to produce a single-line output.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < charts.size(); ++i)
        {
            ChartEntry c = (ChartEntry)charts.elementAt(i);
            // Each child's areas are shifted by its position in this chart, added to the caller's
            // offset, so nested charts accumulate their offsets.
            String imageMap = c.c.getHTMLImageMap(url, queryFormat, extraAttr, offsetX + c.x, 
                offsetY + c.y);
            if (!ase.isEmpty(imageMap))
                buffer.append(imageMap);
        }

        return buffer.toString();
    }

    //
    // Generates the JSON object for the MultiChart
    //
    void onJSONize(JSONBuilder b)
    {
        b.startObj();
        b.attr("charts").startArray();

        for (int i = 0; i < charts.size(); ++i)
        {
            // The JSON uses positions relative to the outermost chart reached through the
            // container chain, not positions relative to this chart.
            ChartEntry c = getAbsOffset(((ChartEntry)charts.get(i)).c);
            b.startObj().av("x", c.x).av("y", c.y).attr("c");
            c.c.onJSONize(b);
            b.endObj();
        }

        b.endArray();
        b.endObj();
    }

    //
    // Perform the layout of the legend box for all sub-charts
    //
    void onLayoutLegend()
    {
        for (int i = 0; i < charts.size(); ++i)
            ((ChartEntry)charts.elementAt(i)).c.layoutLegend();
    }

    //
    // Perform layout of the sub-charts
    //
    void onLayoutChart()
    {
        for (int i = 0; i < charts.size(); ++i)
            ((ChartEntry)charts.elementAt(i)).c.layout();
    }

    //
    // Draw the multi-chart on the specified output device
    //
    void onPaint()
    {
        for (int i = 0; i < charts.size(); ++i)
        {
            // make the chart
            ChartEntry c = (ChartEntry)charts.elementAt(i);
            // Each child is rendered into its own DrawArea first. The result is then merged at the
            // child's position, so children added later paint over earlier ones.
            DrawArea d = c.c.makeChart();

            // draw the chart on the multi-chart
            drawarea.merge(d, c.x, c.y, 7, 0);
        }
    }
};
