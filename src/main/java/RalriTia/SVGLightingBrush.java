package RalriTia;

//
// A lighting effect on a color along the line from (startX, startY) to (endX, endY). The lighting
// scale holds (position, brightness * 1024) pairs, positions running from 0 to 256.
//
class SVGLightingBrush extends SVGBrush
{
    private int[] diffuseLighting;
    private int c;
    private double startX;
    private double startY;
    private double endX;
    private double endY;
    private boolean periodic;

    SVGLightingBrush(DrawSVG parent, int[] diffuseLighting, int c, double startX, double startY, double endX,
        double endY, boolean periodic)
    {
        this.diffuseLighting = diffuseLighting;
        this.c = c;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.periodic = periodic;
    }

    String makeDef(DrawSVG parent, long defId, String transform)
    {
        SVGBuilder ret = linear(defId, startX, startY, endX, endY, transform, periodic);
        // These stops are the lit colors over a solid color, or overlay colors over a brush,
        // depending on what c resolved to.
        addLightingStops(parent, ret, diffuseLighting, c);
        return ret.toString();
    }

    void shade(DrawSVG parent, SVGBuilder ret, long shapeId, String transform)
    {
        // This goes through shadeLighting, so a brush base gets painted beneath the lighting
        // overlay.
        shadeLighting(parent, ret, shapeId, transform, c);
    }
}
