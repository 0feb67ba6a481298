/*
 * Holds one chart data symbol, set by one of the setSymbol overloads as an image file, a
 * caller-supplied DrawArea, or a numbered shape type with size, colours and line width.
 * layoutLegend must run before layoutChart. layoutLegend creates internalSymbol, sized for type
 * shapes or loaded from the file for images. layoutChart resolves any -1 colours and prerenders
 * type shapes into internalSymbol. paint then copies the external or prerendered area when it can,
 * or redraws the shape at the requested size through draw and draw2, which share the colour table
 * entry -65529 of the drawing area.
 */
package RalriTia;

class DataSymbol
{
    private DrawArea externalSymbol = null;             // User provided symbol as a DrawArea
    private DrawArea internalSymbol = null;             // Internal symbol drawn from the symbol type or loaded from file
    private String symbolFile;                          // Symbol image file name
    private int symbolType = 0;
    /**
     * Custom polygon used instead of the one from Chart.makePolygon; the type overloads reset it
     * and draw2 fills it lazily.
     */
    private int[] symbolPolygon = null;
    private int symbolWidth;
    private int symbolHeight;
    private int symbolFillColor;
    private int symbolEdgeColor;
    private int symbolLineWidth;

    /**
     * Resets the source fields so only the most recently set source is used; symbolPolygon and the
     * sizes are left for the type overloads to set.
     */
    private void cleanUp()
    {
        externalSymbol = null;
        internalSymbol = null;
        symbolFile = null;
        symbolType = 0;
    }

    void setSymbol(String img)
    {
        cleanUp();
        symbolFile = img;
    }

    void setSymbol(DrawArea d)
    {
        cleanUp();
        externalSymbol = d;
    }

    void setSymbol(int type, int width, int height, int fillColor, int edgeColor, int lineWidth)
    {
        cleanUp();
        symbolType = type;
        symbolPolygon = null;
        symbolWidth = width;
        symbolHeight = height;
        symbolFillColor = fillColor;
        symbolEdgeColor = edgeColor;
        // Negative line widths are clamped to zero, so -3 becomes 0.
        symbolLineWidth = Math.max(0, lineWidth);
    }

    void setSymbol(int type, int size, int fillColor, int edgeColor, int lineWidth)
    {
        setSymbol(type, size, size, fillColor, edgeColor, lineWidth);
    }

    void setSymbol(int[] polygon, int size, int fillColor, int edgeColor)
    {
        // Fixes the type to 14 with a line width of 1; the polygon is stored after the call
        // because the delegated overload clears symbolPolygon.
        setSymbol(14, size, fillColor, edgeColor, 1);
        symbolPolygon = polygon;
    }

    void layoutLegend(DrawArea g)
    {
        if (null == externalSymbol)
        {
            if (0 != symbolType)
            {
                // These symbols are drawn around a centre pixel, so they need odd dimensions
                if ((7 == symbolType) || (8 == symbolType) ||
                    (17 == symbolType) || (15 == symbolType) ||
                    (16 == symbolType))
                {
                    // A width of 10 becomes 11, so the centre pixel at 5 has 5 pixels on each
                    // side.
                    if (0 == (symbolWidth % 2)) ++symbolWidth;
                    if (0 == (symbolHeight % 2)) ++symbolHeight;
                }

                internalSymbol = g.subDrawArea(symbolWidth, symbolHeight);
            }
            else if ((null != symbolFile) && (symbolFile.length() > 0))
            {
                // Image symbols start as a 1 by 1 area that load then fills from the file; a null
                // or empty file name leaves internalSymbol null.
                internalSymbol = g.subDrawArea(1, 1);
                internalSymbol.load(symbolFile);
            }
        }
    }

    void layoutChart(DrawArea g, int fillColor, int edgeColor)
    {
        // A colour of -1 means the chart's colour: it is replaced once by the ARGB value of the
        // given fill or edge colour, and later calls keep that first resolved value.
        if (-1 == symbolFillColor)
            symbolFillColor = g.getARGBColor(fillColor);
        if (-1 == symbolEdgeColor)
            symbolEdgeColor = g.getARGBColor(edgeColor);

        // Prerenders the shape at its own size at the origin of internalSymbol, which layoutLegend
        // must already have created.
        if ((null == externalSymbol) && (0 != symbolType))
            draw(internalSymbol, 0, 0, symbolWidth, symbolHeight);
    }

    DrawArea getSymbol()
    {
        return (null != externalSymbol) ? externalSymbol : internalSymbol;
    }

    void paint(DrawArea g, int x, int y, int width, int height)
    {
        // Non-positive sizes draw nothing.
        if ((width <= 0) || (height <= 0))
            return;

        if (null != externalSymbol)
            externalSymbol.clone(g, x, y, 5, width, height);
        else if ((0 == symbolType) && (null != internalSymbol))
            internalSymbol.clone(g, x, y, 5, width, height);
        else if (0 != symbolType)
        {
            // The prerendered copy is reused only when the requested size matches and neither
            // colour is dynamic in g; an edge of -65529 is allowed because draw maps it to the
            // fill colour. Otherwise the shape is redrawn with (x, y) as the centre, so a 9 by 9
            // request at (50, 50) draws into the box at (46, 46).
            if ((width == symbolWidth) && (height == symbolHeight) &&
                !g.isDynamic(symbolFillColor) && ((-65529 == symbolEdgeColor) || !g.isDynamic(symbolEdgeColor)))
                internalSymbol.clone(g, x, y, 5);
            else
                draw(g, x - width / 2, y - height / 2, width, height);
        }
    }

    // Draw a symbol using current settings and a given size at location (x, y)
    private void draw(DrawArea g, int x, int y, int width, int height)
    {
        // When drawing standard symbols, -65529 needs to be redirected to the symbol fill colour. So
        // we have to temporarily override the color table with an entry for -65529.
        int mainColorSave = g.getARGBColor(-65529);
        // The saved entry is put back after draw2, which also undoes the rim colour that the
        // sphere types write into the same entry.
        g.setColorTable(g.getARGBColor(symbolFillColor), -65529);

        // Draw the symbol
        draw2(g, x, y, width, height);

        // restore the -65529 color entry
        g.setColorTable(mainColorSave, -65529);
    }

    /**
     * Draws the shape for symbolType into the box at (x, y) of the given size. Crosses are lines
     * in the fill colour and types 15 to 17 are lit ellipses. Every other type is a polygon from
     * symbolPolygon or Chart.makePolygon, falling back to an ellipse.
     */
    private void draw2(DrawArea g, int x, int y, int width, int height)
    {
        int fColor = symbolFillColor;
        int eColor = symbolEdgeColor;

        if (8 == symbolType)
        {
            // Cross
            int halfWidth = width / 2;
            int halfHeight = height / 2;
            // With width 7, halfWidth is 3 and the vertical line sits at x + 3 from y to y + 6, so
            // odd sizes centre exactly.
            g.line(x + halfWidth, y, x + halfWidth, y + halfHeight * 2, fColor, symbolLineWidth);
            g.line(x, y + halfHeight, x + halfWidth * 2, y + halfHeight, fColor, symbolLineWidth);
        }
        else if (9 == symbolType)
        {
            // Diagonal Cross
            g.line(x, y, x + width - 1, y + height - 1, fColor, symbolLineWidth);
            g.line(x, y + height - 1, x + width - 1, y, fColor, symbolLineWidth);
        }
        else if (15 == symbolType)
        {
            // Lit sphere with a glare highlight
            int rx = width / 2;
            int ry = height / 2;
            int baseColor = g.radialLightingColor(
                new int[]{0, 1024, 208, 1024, 256, 640}, null, fColor, x + rx, y + ry, rx, ry);

            int rimColor = g.radialLightingColor(
                new int[]{0, 1024, 256, 512}, null, baseColor,
                x + rx, y + ry + ry / 2, rx * 4 / 5, ry * 3 / 4);
            // The rim colour, built on the base colour, is put into entry -65529 before the
            // ellipse is filled with it.
            g.setColorTable(rimColor, -65529);
            g.circle(x + rx, y + ry, rx, ry, rimColor, rimColor);

            int glareCX = x + rx;
            int glareCY = y + ry * 6 / 10;
            int glareRX = rx * 13 / 20;
            int glareRY = ry * 5 / 10;
            // If the glare ellipse would touch the top row of the box, it moves down one pixel;
            // with ry of 1, glareCY is y and glareRY is 0, so it shifts to y + 1.
            if ((glareCY - glareRY) == y)
                ++glareCY;

            int glareT = 64;
            int symbolT = (symbolFillColor >> 24) & 255;
            // The glare alpha follows the fill alpha. A fill alpha of 128 gives 255 - 191 * 127 /
            // 255 = 160, an opaque fill keeps 64, and exactly 0xff000000 gives 255.
            if ((symbolT != 255) || (symbolFillColor == 0xff000000))
                glareT = 255 - (255 - glareT) * (255 - symbolT) / 255;
            // The glare is a gradient from white at alpha glareT at its top to 0xff000000 half way
            // below its centre.
            int glareColor = g.linearGradientColor(0, glareCY - glareRY, 0, glareCY + glareRY / 2, (glareT << 24) | 0xffffff, 0xff000000);
            g.ringEx(glareCX, glareCY, glareRX, glareRY, 0, 0, glareColor, glareColor, 1, glareColor, true);
        }
        else if (17 == symbolType)
        {
            // Lit sphere without glare
            int rx = width / 2;
            int ry = height / 2;
            // Like type 15 without the glare, with the rim lighting centred at y + ry / 2 over the
            // full radii.
            int baseColor = g.radialLightingColor(
                new int[]{0, 1024, 208, 1024, 256, 640}, null, fColor, x + rx, y + ry, rx, ry);

            int rimColor = g.radialLightingColor(
                new int[]{0, 4096, 256, 512}, null, baseColor, x + rx, y + ry / 2, rx, ry);
            g.setColorTable(rimColor, -65529);
            g.circle(x + rx, y + ry, rx, ry, rimColor, rimColor);
        }
        else if (16 == symbolType)
        {
            // Sphere with radial and vertical lighting and a glare highlight
            int rx = width / 2;
            int ry = height / 2;
            // Same layout as type 15, but the base colour uses more radial stops and the rim
            // colour is a vertical gradient over the full height, from y to y + 2 * ry.
            int baseColor = g.radialLightingColor(
                new int[]{0, 1024, 180, 1024, 200, 980, 220, 930, 240, 800, 256, 384}, null, fColor, x + rx, y + ry, rx, ry);

            int rimColor = g.linearLightingColor(
                new int[]{0, 384, 176, 1000, 256, 1280}, null, baseColor, 0, y, 0, y + 2 * ry);
            g.setColorTable(rimColor, -65529);
            g.circle(x + rx, y + ry, rx, ry, rimColor, rimColor);

            int glareCX = x + rx;
            int glareCY = y + ry * 6 / 10;
            int glareRX = rx * 13 / 20;
            int glareRY = ry * 5 / 10;
            if ((glareCY - glareRY) == y)
                ++glareCY;

            int glareT = 64;
            int symbolT = (symbolFillColor >> 24) & 255;
            if ((symbolT != 255) || (symbolFillColor == 0xff000000))
                glareT = 255 - (255 - glareT) * (255 - symbolT) / 255;
            int glareColor = g.linearGradientColor(0, glareCY - glareRY, 0, glareCY + glareRY / 2, (glareT << 24) | 0xffffff, 0xff000000);
            g.ringEx(glareCX, glareCY, glareRX, glareRY, 0, 0, glareColor, glareColor, 1, glareColor, true);
        }
        else
        {
            // The polygon from Chart.makePolygon is kept in symbolPolygon, so it is built once
            // until a type overload clears it.
            if (null == symbolPolygon)
                symbolPolygon = Chart.makePolygon(symbolType);

            // Polygon coordinates are scaled so 1000 units span width - 1 and height - 1 pixels,
            // anchored at the bottom centre of the box; fewer than six values fall back to an
            // ellipse.
            if ((null != symbolPolygon) && (symbolPolygon.length >= 6))
                g.polygonEx(symbolPolygon, x + (width - 1) / 2.0, y + height - 1,
                    0, (width - 1) / 1000.0, (height - 1) / 1000.0, eColor, fColor);
            else
            {
                //
                // By default we draw a circle
                //
                int halfWidth = width / 2;
                int halfHeight = height / 2;
                g.circle(x + halfWidth, y + halfHeight, halfWidth, halfHeight, eColor, fColor);
            }
        }
    }
}
