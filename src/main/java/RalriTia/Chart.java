package RalriTia;

import java.awt.Color;
import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;

/// <summary>
/// The Chart class is a collection of static methods and constants of general usage. 
/// </summary>
public class Chart
{
    //
    // Constants
    //

    public static final double LogTick = 1.6E308;
    public static final double LinearTick = 1.5E308;
    public static final double MinorTickOnly = -1.7E308;
    public static final double MicroTickOnly = -1.6E308;
    public static final double TickInc = 1E200;
    public static final double TouchBar = -1.7E-100;
    public static final double DataBound = -1.7E-100;
    public static final int AutoGrid = -2;

    /// <summary>
    /// A value in dataSet should be treated as having no data point. 
    /// </summary>
    public static final double NoValue = 1.7E308;

    static final int AxisNoScale = 0;
    static final int AxisAutoScale = 1;
    static final int AxisEnumeratedScale = 2;
    static final int AxisLinearScale = 3;
    static final int AxisLogScale = 4;
    static final int AxisDateScale = 5;
    static final int AxisSyncScale = 6;
    static final int AxisCopyScale = 7;

    //
    // Palettes
    //

    public static final int[] oldDefaultPalette = {0xffffff, 0x000000,
        0x000000, 0x808080, 0x808080, 0x808080, 0x808080, 0x808080,
        0xff0000, 0x00ff00, 0x0000ff, 0xffff00, 0xff00ff, 0x66ffff,
        0xffcc33, 0xcccccc, 0x9966ff, 0x339966, 0x999900, 0xcc3300,
        0x99cccc, 0x006600, 0x660066, 0xcc9999};

    public static final int[] defaultPalette = {0xffffff, 0x000000,
        0x000000, 0x808080, 0x808080, 0x808080, 0x808080, 0x808080,
        0xff3333, 0x33ff33, 0x6666ff, 0xffff00, 0xff66ff, 0x99ffff,
        0xffcc33, 0xcccccc, 0xcc9999, 0x339966, 0x999900, 0xcc3300,
        0x669999, 0x993333, 0x006600, 0x990099, 0xff9966, 0x99ff99,
        0x9999ff, 0xcc6600, 0x33cc33, 0xcc99ff, 0xff6666, 0x99cc66,
        0x009999, 0xcc3333, 0x9933ff, 0xff0000, 0x0000ff, 0x00ff00,
        0xffcc99, 0x999999};

    public static final int[] whiteOnBlackPalette = {0x000000, 0xffffff,
        0xffffff, 0x808080, 0x808080, 0x808080, 0x808080, 0x808080,
        0xff0000, 0x00ff00, 0x0000ff, 0xffff00, 0xff00ff, 0x66ffff,
        0xffcc33, 0xcccccc, 0x9966ff, 0x339966, 0x999900, 0xcc3300,
        0x99cccc, 0x006600, 0x660066, 0xcc9999, 0xff9966, 0x99ff99,
        0x9999ff, 0xcc6600, 0x33cc33, 0xcc99ff, 0xff6666, 0x99cc66,
        0x009999, 0xcc3333, 0x9933ff, 0xff0000, 0x0000ff, 0x00ff00,
        0xffcc99, 0x999999};

    public static final int[] transparentPalette = {0xffffff, 0x000000,
        0x000000, 0x808080, 0x808080, 0x808080, 0x808080, 0x808080,
        0x80ff0000, 0x8000ff00, 0x800000ff, 0x80ffff00, 0x80ff00ff, 0x8066ffff,
        0x80ffcc33, 0x80cccccc, 0x809966ff, 0x80339966, 0x80999900, 0x80cc3300,
        0x8099cccc, 0x80006600, 0x80660066, 0x80cc9999, 0x80ff9966, 0x8099ff99,
        0x809999ff, 0x80cc6600, 0x8033cc33, 0x80cc99ff, 0x80ff6666, 0x8099cc66,
        0x80009999, 0x80cc3333, 0x809933ff, 0x80ff0000, 0x800000ff, 0x8000ff00,
        0x80ffcc99, 0x80999999};

    /// <summary>
    /// Transparent color
    /// </summary>
    public static final int Transparent = 0xff000000;

    /// <summary>
    /// Specifies a color from the palette.
    /// </summary>
    public static final int Palette = 0xffff0000;

    public static final int BackgroundColor = 0xffff0000;
    public static final int LineColor = 0xffff0001;
    public static final int TextColor = 0xffff0002;
    public static final int DataColor = 0xffff0008;
    public static final int SameAsMainColor = 0xffff0007;

    /// <summary>
    /// Dash line pattern.
    /// </summary>
    public static final int DashLine = 0x0505;
    /// <summary>
    /// Dot line pattern.
    /// </summary>
    public static final int DotLine = 0x0202;
    /// <summary>
    /// Dot-dash line pattern.
    /// </summary>
    public static final int DotDashLine = 0x05050205;
    /// <summary>
    /// Alternative dash line pattern.
    /// </summary>
    public static final int AltDashLine = 0x0a050505;

    /// <summary>
    /// Gold gradient as a color scale.
    /// </summary>
    public static final int[] goldGradient = {0, 0xffe743, 96, 0xffffe0, 176,
        0xfff0b0, 256, 0xffe743};

    /// <summary>
    /// Silver gradient as a color scale.
    /// </summary>
    public static final int[] silverGradient = {0, 0xc8c8c8, 96, 0xf8f8f8, 176,
        0xe0e0e0, 256, 0xc8c8c8};

    /// <summary>
    /// Red metal gradient as a color scale.
    /// </summary>
    public static final int[] redMetalGradient = {0, 0xe09898, 96, 0xfff0f0,
        176, 0xf0d8d8, 256, 0xe09898};

    /// <summary>
    /// Blue metal gradient as a color scale.
    /// </summary>
    public static final int[] blueMetalGradient = {0, 0x9898e0, 96, 0xf0f0ff,
        176, 0xd8d8f0, 256, 0x9898e0};

    /// <summary>
    /// Green metal gradient as a color scale.
    /// </summary>
    public static final int[] greenMetalGradient = {0, 0x98e098, 96, 0xf0fff0,
        176, 0xd8f0d8, 256, 0x98e098};

    /// <summary>
    /// Default texture strength
    /// </summary>
    private static final int defaultTextureStrength = 2;

    /// <summary>
    /// Default gradient angle.
    /// </summary>
    private static final int defaultGradientAngle = 90;

    private static final int defaultSilverBase = 0xdddddd;
    private static final int defaultGoldBase = 0xffee44;

    /// <summary>
    /// No symbol.
    /// </summary>
    public static final int NoSymbol = 0;
    /// <summary>
    /// Square symbol.
    /// </summary>
    public static final int SquareSymbol = 1;
    /// <summary>
    /// Diamond symbol.
    /// </summary>
    public static final int DiamondSymbol = 2;
    /// <summary>
    /// Up triangle symbol.
    /// </summary>
    public static final int TriangleSymbol = 3;
    /// <summary>
    /// Right triangle symbol.
    /// </summary>
    public static final int RightTriangleSymbol = 4;
    /// <summary>
    /// Left triangle symbol.
    /// </summary>
    public static final int LeftTriangleSymbol = 5;
    /// <summary>
    /// Down triangle symbol.
    /// </summary>
    public static final int InvertedTriangleSymbol = 6;
    /// <summary>
    /// Circle symbol.
    /// </summary>
    public static final int CircleSymbol = 7;
    /// <summary>
    /// Cross symbol.
    /// </summary>
    public static final int CrossSymbol = 8;
    /// <summary>
    /// Cross2 symbol.
    /// </summary>
    public static final int Cross2Symbol = 9;
    static final int PolygonSymbol = 11;
    static final int Polygon2Symbol = 12;
    static final int StarSymbol = 13;
    static final int CustomSymbol = 14;

    /// <summary>
    /// No shape.
    /// </summary>
    public static final int NoShape = 0;

    /// <summary>
    /// Represents a square shape.
    /// </summary>
    public static final int SquareShape = 1;

    /// <summary>
    /// Represents a diamond shape.
    /// </summary>
    public static final int DiamondShape = 2;

    /// <summary>
    /// Represents a triangle shape.
    /// </summary>
    public static final int TriangleShape = 3;

    /// <summary>
    /// Represents a right triangle shape.
    /// </summary>
    public static final int RightTriangleShape = 4;

    /// <summary>
    /// Represents a left triangle shape.
    /// </summary>
    public static final int LeftTriangleShape = 5;

    /// <summary>
    /// Represents an inverted triangle shape.
    /// </summary>
    public static final int InvertedTriangleShape = 6;

    /// <summary>
    /// Represents a circle shape.
    /// </summary>
    public static final int CircleShape = 7;

    /// <summary>
    /// Represents a circle shape without shading.
    /// </summary>
    public static final int CircleShapeNoShading = 10;

    /// <summary>
    /// Represents a glass sphere.
    /// </summary>
    public static final int GlassSphereShape = 15;

    /// <summary>
    /// Represents a second style of glass sphere.
    /// </summary>
    public static final int GlassSphere2Shape = 16;

    /// <summary>
    /// Represents a solid sphere.
    /// </summary>
    public static final int SolidSphereShape = 17;

    //
    // Symbols shape for plotting markers, bullets, etc.
    //

    private static final int[] circleShape = {0, 0, 0, 1000};
    private static final int[] circleShapeNoShading = {-500, 500, 500, 500};
    private static final int[] triangleShape = {-500, 0, 500, 0, 0, 1000};
    private static final int[] rightTriangleShape = {-500, 0, 500, 500, -500, 1000};
    private static final int[] leftTriangleShape = {-500, 500, 500, 0, 500, 1000};
    private static final int[] invertedTriangleShape = {0, 0, 500, 1000, -500, 1000};
    private static final int[] squareShape = {-500, 0, 500, 0, 500, 1000, -500, 1000};
    private static final int[] diamondShape = {0, 0, 500, 500, 0, 1000, -500, 500};
    private static final int[] star3Shape = {0, 1000, 125, 440, 500, 0, 0, 200,
        -500, 0, -125, 440};
    private static final int[] star4Shape = {0, 1000, 125, 625, 500, 500, 125, 375,
        0, 0, -125, 375, -500, 500, -125, 625};
    private static final int[] star5Shape = {0, 1000, 118, 637, 500, 637, 191, 412,
        309, 50, 0, 274, -309, 50, -191, 412, -500, 637, -118, 637};
    private static final int[] star6Shape = {0, 1000, 133, 750, 500, 750, 367, 500,
        500, 250, 133, 250, 0, 0, -133, 250, -500, 250, -367, 500, -500, 750,
        -133, 750};
    private static final int[] star8Shape = {0, 1000, 104, 750, 354, 854, 250, 604,
        500, 500, 250, 396, 354, 146, 104, 250, 0, 0, -104, 250, -354, 146,
        -250, 396, -500, 500, -250, 604, -354, 854, -104, 750};

    static final int StartOfHourFilterTag = 1;
    static final int StartOfDayFilterTag = 2;
    static final int StartOfWeekFilterTag = 3;
    static final int StartOfMonthFilterTag = 4;
    static final int StartOfYearFilterTag = 5;
    static final int RegularSpacingFilterTag = 6;
    static final int AllPassFilterTag = 7;
    static final int NonePassFilterTag = 8;
    static final int SelectItemFilterTag = 9;

    public static final int Overlay = 0;
    public static final int Stack = 1;
    public static final int Depth = 2;
    public static final int Side = 3;
    public static final int Percentage = 4;

    public static final int NormalLegend = 0;
    public static final int ReverseLegend = 1;
    public static final int NoLegend = 2;

    public static final int TopLeft = 7;
    public static final int TopCenter = 8;
    public static final int TopRight = 9;
    public static final int Left = 4;
    public static final int Center = 5;
    public static final int Right = 6;
    public static final int BottomLeft = 1;
    public static final int BottomCenter = 2;
    public static final int BottomRight = 3;
    public static final int Top = 8;
    public static final int Bottom = 2;
    public static final int TopLeft2 = 10;
    public static final int TopRight2 = 11;
    public static final int BottomLeft2 = 12;
    public static final int BottomRight2 = 13;

    /// <summary>
    /// No anti-alias during drawing.
    /// </summary>
    public static final int NoAntiAlias = 0;
    /// <summary>
    /// Enables anti-alias.
    /// </summary>
    public static final int AntiAlias = 1;
    public static final int AutoAntiAlias = 2;
    /// <summary>
    /// Enables ClearType anti-alias.
    /// </summary>
    public static final int ClearType = 3;
    static final int ClearTypeMonoTag = 4;
    static final int ClearTypeColorTag = 5;

    public static final int CompatAntiAlias = 6;

    public static final int TryPalette = 0;
    public static final int ForcePalette = 1;
    public static final int NoPalette = 2;

    public static final int Quantize = 0;
    public static final int OrderedDither = 1;
    public static final int ErrorDiffusion = 2;

    /// <summary>
    /// The PNG image format.
    /// </summary>
    public static final int PNG = 0;
    /// <summary>
    /// The GIF image format.
    /// </summary>
    public static final int GIF = 1;
    /// <summary>
    /// The JPEG image format.
    /// </summary>
    public static final int JPG = 2;
    /// <summary>
    /// The WMP image format.
    /// </summary>
    public static final int WMP = 3;
    /// <summary>
    /// The BMP image format.
    /// </summary>
    public static final int BMP = 4;
    /// <summary>
    /// The SVG image format.
    /// </summary>
    public static final int SVG = 5;
    /// <summary>
    /// The compressed SVG image format.
    /// </summary>
    public static final int SVGZ = 6;

    public static final int BoxFilter = 0;
    public static final int LinearFilter = 1;
    public static final int QuadraticFilter = 2;
    public static final int BSplineFilter = 3;
    public static final int HermiteFilter = 4;
    public static final int CatromFilter = 5;
    public static final int MitchellFilter = 6;
    public static final int SincFilter = 7;
    public static final int LanczosFilter = 8;
    public static final int GaussianFilter = 9;
    public static final int HanningFilter = 10;
    public static final int HammingFilter = 11;
    public static final int BlackmanFilter = 12;
    public static final int BesselFilter = 13;

    public static final int PixelScale = 0;
    public static final int XAxisScale = 1;
    public static final int YAxisScale = 2;
    public static final int AngularAxisScale = 1;
    public static final int RadialAxisScale = 2;
    public static final int EndPoints = 3;

    public static final int SideLayout = 0;
    public static final int CircleLayout = 1;

    public static final int HLOCDefault = 0;
    public static final int HLOCOpenClose = 1;
    public static final int HLOCUpDown = 2;

    public static final int DiamondPointer = 0;
    public static final int TriangularPointer = 1;
    public static final int ArrowPointer = 2;
    public static final int ArrowPointer2 = 3;
    public static final int LinePointer = 4;
    public static final int PencilPointer = 5;

    public static final int ChartBackZ = 0x100;
    public static final int ChartFrontZ = 0xffff;
    public static final int PlotAreaZ = 0x1000;
    public static final int GridLinesZ = 0x2000;

    public static final int XAxisSymmetric = 1;
    public static final int XAxisSymmetricIfNeeded = 2;
    public static final int YAxisSymmetric = 4;
    public static final int YAxisSymmetricIfNeeded = 8;
    public static final int XYAxisSymmetric = 16;
    public static final int XYAxisSymmetricIfNeeded = 32;

    public static final int XAxisAtOrigin = 1;
    public static final int YAxisAtOrigin = 2;
    public static final int XYAxisAtOrigin = 3;

    public static final int MonotonicNone = 0;
    public static final int MonotonicX = 1;
    public static final int MonotonicY = 2;
    public static final int MonotonicXY = 3;
    public static final int MonotonicAuto = 4;

    /// <summary>
    /// Constrained linear regression line.
    /// </summary>
    public static final int ConstrainedLinearRegression = 0;

    /// <summary>
    /// Linear regression line.
    /// </summary>
    public static final int LinearRegression = 1;

    /// <summary>
    /// Exponential regression line.
    /// </summary>
    public static final int ExponentialRegression = -1;

    /// <summary>
    /// Logarithmic regression line.
    /// </summary>
    public static final int LogarithmicRegression = -2;

    /// <summary>
    /// Sum aggregation method.
    /// </summary>
    public static final int AggregateSum = 0;

    /// <summary>
    /// Average aggregation method.
    /// </summary>
    public static final int AggregateAvg = 1;

    /// <summary>
    /// Standard deviation aggregation method.
    /// </summary>
    public static final int AggregateStdDev = 2;

    /// <summary>
    /// Minimum aggregation method.
    /// </summary>
    public static final int AggregateMin = 3;

    /// <summary>
    /// Median aggregation method.
    /// </summary>
    public static final int AggregateMed = 4;

    /// <summary>
    /// Maximum aggregation method.
    /// </summary>
    public static final int AggregateMax = 5;

    /// <summary>
    /// Percentile aggregation method.
    /// </summary>
    public static final int AggregatePercentile = 6;

    /// <summary>
    /// First value aggregation method.
    /// </summary>
    public static final int AggregateFirst = 7;

    /// <summary>
    /// Last value aggregation method.
    /// </summary>
    public static final int AggregateLast = 8;

    /// <summary>
    /// Count aggregation method.
    /// </summary>
    public static final int AggregateCount = 9;

    static final int CornerRadius = 256;
    static final int PlotAreaBound = 512;

    private static final int major_ver = 5;
    private static final int minor_ver = 1;
    private static final int build_no = 1;
    private static final String copyright = "Copyright (c) 2012 Example " +
        "Charting Co.";
    private static final String description = "RalriTia";

    // lighting scale used for metallic colors
    private static final int[] metalLighting = {0, 1024, 48, 2048, 128, 4096,
        208, 2048, 256, 1024};

    public static final int NormalGlare = 3;
    public static final int ReducedGlare = 2;
    public static final int NoGlare = 1;

    private static final int BarLightingMask = 0xf0000000;
    private static final int BarLightingFlag = 0x10000000;
    private static final int CylinderLightingMask = 0xe0000000;
    private static final int CylinderLightingH = 0x20000000;
    private static final int CylinderLightingV = 0x40000000;

    public static final int DefaultShading = 0;
    public static final int FlatShading = 1;
    public static final int LocalGradientShading = 2;
    public static final int GlobalGradientShading = 3;
    public static final int ConcaveShading = 4;
    public static final int RoundedEdgeNoGlareShading = 5;
    public static final int RoundedEdgeShading = 6;
    public static final int RadialShading = 7;
    public static final int RingShading = 8;

    public static final int SmoothShading = 0;
    public static final int TriangularShading = 1;
    public static final int RectangularShading = 2;
    public static final int TriangularFrame = 3;
    public static final int RectangularFrame = 4;

    public static final int MouseUsageDefault = 0;
    public static final int MouseUsageScrollOnDrag = 1;
    public static final int MouseUsageScrollOnDrop = 2;
    public static final int MouseUsageScroll = 2;
    public static final int MouseUsageZoomIn = 3;
    public static final int MouseUsageZoomOut = 4;

    public static final int DirectionHorizontal = 0;
    public static final int DirectionVertical = 1;
    public static final int DirectionHorizontalVertical = 2;

    //
    // Shapes
    //

    /// <summary>
    /// The built-in cross shape, its size is controlled by <i>width</i> (0 to 1).
    /// </summary>
    public static final int CrossShape(double width)
    {
      // The width is clamped to 0..1 and scaled to 12 bits (0..4095), then placed in bits 12-23
      // above the symbol id. makePolygon reads it back from there.
      return CrossSymbol | ((int)Math.round(ase.bound(0.0, width, 1.0) * 4095)
          << 12);
    }
    
    /// <summary>
    /// The built-in cross shape.
    /// </summary>
    public static final int CrossShape()
    { return CrossShape(0.5); }

    /// <summary>
    /// The built-in cross2 shape, its size is controlled by <i>width</i> (0 to 1).
    /// </summary>
    public static final int Cross2Shape(double width)
    {
      // This uses the same 12-bit width field as CrossShape, which makeCross2 decodes.
      return Cross2Symbol | ((int)Math.round(ase.bound(0.0, width, 1.0) * 4095) 
          << 12);
    }
    
    /// <summary>
    /// The built-in cross2 shape.
    /// </summary>
    public static final int Cross2Shape()
    { return Cross2Shape(0.5); }

    /// <summary>
    /// Creates a regular n-sided polygon shape (n=3, triangle; 4, diamond; etc).
    /// </summary>
    public static final int PolygonShape(int side)
    { return PolygonSymbol | (ase.bound(0, side, 100) << 12); }

    /// <summary>
    /// Creates a regular n-sided polygon shape rotated by half a side
    /// (n=3, inverted triangle; 4, square; etc)
    /// </summary>
    public static final int Polygon2Shape(int side)
    { return Polygon2Symbol | (ase.bound(0, side, 100) << 12); }

    /// <summary>
    /// Creates an n-pointed star shape.
    /// </summary>
    public static final int StarShape(int side)
    { return StarSymbol | (ase.bound(0, side, 100) << 12); }

    /**
     * Shape coordinates are in units where the symbol is 1000 high: x runs from -500 to 500 about
     * the center, and y runs from 0 to 1000. Fewer than 3 sides falls back to the circle.
     */
    private static final int[] makeRegularPolygon(int side, double startAngle,
        double radius)
    {
      if (side >= 3)
      {
        radius *= 500;
        int[] ret = new int[side * 2];
        for (int i = 0; i < ret.length; i += 2)
        {
          // i goes up by 2 per vertex, so PI*i/side steps by 2*PI/side. The first vertex, at
          // startAngle 0, sits at the top (x=0, y=1000).
          double angle = Math.PI * i / side + startAngle;
          ret[i] = (int)Math.round(radius * Math.sin(angle));
          ret[i + 1] = 500 + (int)Math.round(radius * Math.cos(angle));
        }

        return ret;
      }
      else
        return circleShape;
    }
    /**
     * Triangles and 4-gons use the fixed tables. Every other side count is computed.
     */
    private static final int[] makeRegularPolygon(int side)
    {
      switch (side)
      {
        case 3:
          return triangleShape;
        case 4:
          return diamondShape;
        default:
          return makeRegularPolygon(side, 0, 1);
      }
    }

    private static final int[] makeRegularPolygon2(int side)
    {
      switch (side)
      {
        case 3:
          return invertedTriangleShape;
        case 4:
          return squareShape;
        default:
          // Rotating by half a side turns the polygon so that a flat edge, not a vertex, is at the
          // top.
          double angle = Math.PI / side;
          return makeRegularPolygon(side, angle, 1);
      }
    }

    /**
     * Outer points lie on radius 500 and inner points on innerRadius*500. The two kinds alternate,
     * so the array has 2*side vertices.
     */
    private static final int[] makeStar(int side, double innerRadius)
    {
      if (side >= 3)
      {
        innerRadius *= 500;
        int[] ret = new int[side * 4];
        for (int i = 0; i < ret.length; i += 4)
        {
          // i goes up by 4 per point, so PI*i/side/2 steps by 2*PI/side. Each inner vertex sits
          // half a step further along.
          double angle = Math.PI * i / side / 2;
          ret[i] = (int)Math.round(500 * Math.sin(angle));
          ret[i + 1] = 500 + (int)Math.round(500 * Math.cos(angle));

          angle += Math.PI / side;
          ret[i + 2] = (int)Math.round(innerRadius * Math.sin(angle));
          ret[i + 3] = 500 + (int)Math.round(innerRadius * Math.cos(angle));
        }
        return ret;
      }
      else
        return circleShape;
    }
    /**
     * Common point counts use hand-tuned tables. Other counts are generated with inner radius
     * 0.75.
     */
    private static final int[] makeStar(int side)
    {
      switch (side)
      {
        case 3:
          return star3Shape;
        case 4:
          return star4Shape;
        case 5:
          return star5Shape;
        case 6:
          return star6Shape;
        case 8:
          return star8Shape;
        default:
          return makeStar(side, 0.75);
      }
    }

    private static final int[] makeCross(int width)
    {
      // This maps the 12-bit width (0..4095) to a half-arm width of 0..500. For example, the
      // default 0.5 gives 2048, which becomes p = 250.
      int p = width * 500 / 4095;
      int p1 = 500 - p;
      int p2 = 500 + p;

      int[] points = {-p, 0, p, 0, p, p1, 500, p1, 500, p2, p, p2, p,
          1000, -p, 1000, -p, p2, -500, p2, -500, p1, -p, p1};
      return points;
    }

    private static final int[] makeCross2(int width)
    {
      int p = width * 500 / 4095;
      int p1 = 500 - p;

      int[] points = {-p1, 0, 0, p1, p1, 0, 500, p, p, 500, 500, 500 + p1,
         p1, 1000, 0, 1000 - p1, -p1, 1000, -500, 500 + p1, -p, 500,
         -500, p};
      return points;
    }

    /**
     * Shape spec layout: the low 7 bits are the symbol id and bits 12-23 are a parameter (cross
     * width, or side/point count). It returns null for NoSymbol, CustomSymbol and unknown ids.
     */
    static int[] makePolygon(int shape)
    {
      int shapeId = shape & 0x7f;
      int param = (shape >> 12) & 0xfff;

      switch (shapeId)
      {
        case SquareSymbol:
          return squareShape;
        case DiamondSymbol:
          return diamondShape;
        case TriangleSymbol:
          return triangleShape;
        case RightTriangleSymbol:
          return rightTriangleShape;
        case LeftTriangleSymbol:
          return leftTriangleShape;
        case InvertedTriangleSymbol:
          return invertedTriangleShape;
        case CircleSymbol:
          return circleShape;
        case CrossSymbol:
          return makeCross(param);
        case Cross2Symbol:
          return makeCross2(param);
        case CircleShapeNoShading:
          return circleShapeNoShading;
        case PolygonSymbol:
          return makeRegularPolygon(param);
        case Polygon2Symbol:
          return makeRegularPolygon2(param);
        case StarSymbol:
          return makeStar(param);
        default:
          return null;
      }
    }

    /**
     * Filter spec layout: bits 28-31 are the type, bits 16-27 are the margin as 0..4095, and bits
     * 0-15 are the step. A step above 65535 is truncated.
     */
    static final int encodeFilter(int filterType, int filterStep, 
        double initialMargin)
    {
      int m = (int)Math.round(ase.bound(0.0, initialMargin, 1.0) * 0xfff);
      return (filterType << 28) | (m << 16) | (filterStep & 0xffff);
    }

    /// <summary>
    /// Creates a filter that selects the start of each hour for filtering labels on
    /// an axis.
    /// </summary>
    public static final int StartOfHourFilter(int filterStep, 
        double initialMargin)
    { return encodeFilter(StartOfHourFilterTag, filterStep, initialMargin); }

    public static final int StartOfHourFilter(int filterStep)
    { return StartOfHourFilter(filterStep, 0.05); }

    public static final int StartOfHourFilter()
    { return StartOfHourFilter(1, 0.05); }

    /// <summary>
    /// Creates a filter that selects the start of each day for filtering labels on
    /// an axis.
    /// </summary>
    public static final int StartOfDayFilter(int filterStep, 
        double initialMargin)
    { return encodeFilter(StartOfDayFilterTag, filterStep, initialMargin); }

    public static final int StartOfDayFilter(int filterStep)
    { return StartOfDayFilter(filterStep, 0.05); }

    public static final int StartOfDayFilter()
    { return StartOfDayFilter(1, 0.05); }

    /// <summary>
    /// Creates a filter that selects the start of each week for filtering labels on
    /// an axis.
    /// </summary>
    public static final int StartOfWeekFilter(int filterStep, 
        double initialMargin)
    { return encodeFilter(StartOfWeekFilterTag, filterStep, initialMargin); }

    public static final int StartOfWeekFilter(int filterStep)
    { return StartOfWeekFilter(filterStep, 0.05); }

    public static final int StartOfWeekFilter()
    { return StartOfWeekFilter(1, 0.05); }

    /// <summary>
    /// Creates a filter that selects the start of each month for filtering labels on
    /// an axis.
    /// </summary>
    public static final int StartOfMonthFilter(int filterStep, 
        double initialMargin)
    { return encodeFilter(StartOfMonthFilterTag, filterStep, initialMargin); }

    public static final int StartOfMonthFilter(int filterStep)
    { return StartOfMonthFilter(filterStep, 0.05); }

    public static final int StartOfMonthFilter()
    { return StartOfMonthFilter(1, 0.05); }

    /// <summary>
    /// Creates a filter that selects the start of each year for filtering labels on
    /// an axis.
    /// </summary>
    public static final int StartOfYearFilter(int filterStep, 
        double initialMargin)
    { return encodeFilter(StartOfYearFilterTag, filterStep, initialMargin); }

    public static final int StartOfYearFilter(int filterStep)
    { return StartOfYearFilter(filterStep, 0.05); }

    public static final int StartOfYearFilter()
    { return StartOfYearFilter(1, 0.05); }

    /// <summary>
    /// Creates a regular spacing filter for filtering labels on an axis.
    /// </summary>
    public static final int RegularSpacingFilter(int filterStep, 
        int initialMargin)
    { return encodeFilter(RegularSpacingFilterTag, filterStep,
        initialMargin / 4095.0); }

    /// <summary>
    /// Creates a regular spacing filter for filtering labels on an axis.
    /// </summary>
    public static final int RegularSpacingFilter(int filterStep)
    { return RegularSpacingFilter(filterStep, 0); }

    /// <summary>
    /// Creates a regular spacing filter for filtering labels on an axis.
    /// </summary>
    public static final int RegularSpacingFilter()
    { return RegularSpacingFilter(1, 0); }

    /// <summary>
    /// Creates an all pass filter to allow all labels to be displayed.
    /// </summary>
    public static final int AllPassFilter()
    { return encodeFilter(AllPassFilterTag, 0, 0); }

    /// <summary>
    /// Creates an none pass filter to prevent all labels from being displayed.
    /// </summary>
    public static final int NonePassFilter()
    { return encodeFilter(NonePassFilterTag, 0, 0); }

    /// <summary>
    /// Creates a select item filter to include a data item and prevent all other data items
    /// from being displayed.
    /// </summary>
    public static final int SelectItemFilter(int item)
    { return encodeFilter(SelectItemFilterTag, item, 0); }

    /**
     * This reverses encodeFilter. The result has the same length as data, with NoValue marking the
     * labels that are hidden. An unknown type gives null.
     */
    static double[] applyFilter(int filterSpec, double[] data)
    {
      int filterType = (filterSpec >> 28) & 0xf;
      double initialMargin = ((filterSpec >> 16) & 0xfff) / 4095.0;
      int filterStep = filterSpec & 0xffff;

      switch (filterType)
      {
        case StartOfHourFilterTag:
          {
            // Hours are always selected one by one with a margin in seconds. A step above 1 is
            // then applied by clearing hours whose hour-of-day is not a multiple of the step.
            double[] ret = new ArrayMath(data).selectStartOfHour(1, 
                (int)Math.round(initialMargin * 3600)).
                replace(-1.7E308, NoValue).result();
            if (filterStep > 1)
            {
              for (int i = 0; i < ret.length; ++i)
              {
                if ((ret[i] != NoValue) && (new DateTime((long)ret[i]).
                    getHour() % filterStep != 0))
                  ret[i] = NoValue;
              }
            }
            return ret;
          }
        case StartOfDayFilterTag:
          return new ArrayMath(data).selectStartOfDay(filterStep, 
              (int)Math.round(initialMargin * 86400)).
              replace(-1.7E308, NoValue).result();
        case StartOfWeekFilterTag:
          return new ArrayMath(data).selectStartOfWeek(filterStep, 
              (int)Math.round(initialMargin * 7 * 86400)).
              replace(-1.7E308, NoValue).result();
        case StartOfMonthFilterTag:
          {
              // Months work the same way as hours. Months with (month-1) % step != 0 are cleared,
              // so a step of 3 keeps Jan, Apr, Jul and Oct.
              double[] ret = new ArrayMath(data).selectStartOfMonth(1, 
                  (int)Math.round(initialMargin * 31 * 86400)).
                  replace(-1.7E308, NoValue).result();
              if (filterStep > 1)
              {
                for (int i = 0; i < ret.length; ++i)
                {
                  if ((ret[i] != NoValue) && ((new DateTime((long)ret[i]).
                      getMonth() - 1) % filterStep != 0))
                    ret[i] = NoValue;
                }
              }
              return ret;
          }
        case StartOfYearFilterTag:
          return new ArrayMath(data).selectStartOfYear(filterStep, 
              (int)Math.round(initialMargin * 366 * 86400)).
              replace(-1.7E308, NoValue).result();
        case RegularSpacingFilterTag:
          {
            double[] ret = new double[data.length];
            Arrays.fill(ret, NoValue);
            // The margin field holds the raw starting index here, because RegularSpacingFilter
            // divided it by 4095. A step of 0 would never end this loop.
            for (int i = (int)Math.round(initialMargin * 4095); i < data.length; 
                i += filterStep)
              ret[i] = data[i];
            return ret;
          }
        case AllPassFilterTag:
          // This returns the caller's own array, not a copy.
          return data;
        case NonePassFilterTag:
          {
            double[] ret = new double[data.length];
            Arrays.fill(ret, NoValue);
            return ret;
          }
        case SelectItemFilterTag:
          {
            double[] ret = new double[data.length];
            Arrays.fill(ret, NoValue);
            // The step field holds the item index. An index out of range leaves every item hidden.
            if (ase.isBound(0, filterStep, ret.length - 1))
              ret[filterStep] = data[filterStep];
            return ret;
          }
      }
      return null;
    }

    static int compare(String a, String b)
    {
        if (a == null)
            return (b == null) ? 0 : -1;
        if (b == null)
            return 1;
        return a.compareTo(b);
    }

    /**
     * Gamma*100 is clamped to 0..1023 and stored in bits 6-15, above the 6-bit anti-alias mode. A
     * gamma of 0 means it should be detected automatically.
     */
    private static int encodeGamma(double gamma)
    { return (int)ase.bound(0.0, ase.round(gamma * 100), 1023.0) << 6; }

    /// <summary>
    /// Enables ClearType anti-alias for monochromatic display with gamma correction.   
    /// </summary>
    public static int ClearTypeMono(double gamma)
    { return encodeGamma(gamma) | ClearTypeMonoTag; }

    /// <summary>
    /// Enables ClearType anti-alias for monochromatic display with automatic gamma correction.   
    /// </summary>
    public static int ClearTypeMono()
    { return ClearTypeMono(0); }

    /// <summary>
    /// Enables ClearType anti-alias for color display with gamma correction.   
    /// </summary>
    public static int ClearTypeColor(double gamma)
    { return encodeGamma(gamma) | ClearTypeColorTag; }

    /// <summary>
    /// Enables ClearType anti-alias for color display with automatic gamma correction.   
    /// </summary>
    public static int ClearTypeColor()
    { return ClearTypeColor(0); }

    /// <summary>
    /// Gets ClearType mode from the anti-alias mode.
    /// </summary>
    static final int getTextAAType(int aa)
    {
      // Only the low 6 bits hold the mode. Plain ClearType is treated as the monochrome variant.
      aa &= 0x3f;
      return (aa == ClearType) ? ClearTypeMonoTag : aa;
    }

    /// <summary>
    /// Gets gamma from the anti-alias mode, detecting the default gamma if none is given.
    /// </summary>
    static final int getTextAAGamma(int aa)
    {
      // If no gamma is encoded, a cached value is used. Detection happens on the first need and
      // the result is cached; if detection returns 0, it is tried again next time.
      aa = (aa >> 6) & 0x3ff;
      if (aa == 0)
        aa = defaultGamma;
      if (aa == 0)
        aa = defaultGamma = TTFText.detectClearTypeGamma();
      return aa;
    }
    private static int defaultGamma = 0;

    //
    // Regression
    //

    /// <summary>
    /// Polynomial regression line of the given degree. 
    /// </summary>
    public static int PolynomialRegression(int n)
    {
        return n;
    }
    
    //
    // Others
    //

    /// <summary>
    /// Retrieves the version of RalriTia.
    /// </summary>
    ///
    /// <return>
    /// The version as a number with the major version in the highest byte, the minor
    /// version in the next byte and the build number in the lowest byte.
    /// </return>
    public static int getVersion()
    { return (major_ver << 24) | (minor_ver << 16) | build_no; }

    /// <summary>
    /// Returns the RalriTia description.
    /// </summary>
    public static String getDescription()
    { return description; }

    /// <summary>
    /// Returns the RalriTia copyright. 
    /// </summary>
    public static String getCopyright()
    { return copyright; }

    /// <summary>
    /// Tests a font with the given size and angle.
    /// </summary>
    ///
    /// <param name = "font">
    /// The font name or file name of a TrueType font.
    /// </param>
    ///
    /// <param name = "fontIndex">
    /// The font index if "font" is a TrueType collection.
    /// </param>
    ///
    /// <param name = "fontHeight">
    /// The font height.
    /// </param>
    ///
    /// <param name = "fontWidth">
    /// The font width.
    /// </param>
    ///
    /// <param name = "angle">
    /// The text angle.
    /// </param>
    ///
    /// <return>
    /// The result of the font test.
    /// </return>
    public static String testFont(String font, int fontIndex, double fontHeight,
        double fontWidth, double angle)
    { return TTFText.test(font, fontIndex, fontHeight, fontWidth, angle) ; }

    public static String testFont(String font, int fontIndex, double fontHeight,
        double fontWidth)
    { return testFont(font, fontIndex, fontHeight, fontWidth, 0); }

    public static String testFont(String font, int fontIndex, double fontHeight)
    { return testFont(font, fontIndex, fontHeight, 8, 0); }

    public static String testFont(String font, int fontIndex)
    { return testFont(font, fontIndex, 8, 8, 0); }

    public static String testFont(String font)
    { return testFont(font, 0, 8, 8, 0); }

    public static String testFont()
    { return testFont(null, 0, 8, 8, 0); }

    public static String libgTTFTest(String font, int fontIndex,
        double fontHeight, double fontWidth, double angle)
    { return testFont(font, fontIndex, fontHeight, fontWidth, angle); }
    public static String libgTTFTest(String font, int fontIndex,
        double fontHeight, double fontWidth)
    { return testFont(font, fontIndex, fontHeight, fontWidth); }
    public static String libgTTFTest(String font, int fontIndex, 
        double fontHeight)
    { return testFont(font, fontIndex, fontHeight); }
    public static String libgTTFTest(String font, int fontIndex)
    { return testFont(font, fontIndex); }
    public static String libgTTFTest(String font)
    { return testFont(font); }
    public static String libgTTFTest()
    { return testFont(); }

    public static String setLicenseCode(String licCode)
    {
        StringBuffer buffer = new StringBuffer();
        DrawArea.setLicenseCode(licCode, buffer);
        return buffer.toString();
    }

    public static boolean isLicensed()
    {
        return DrawArea.isLicensed();
    }

    /// <summary>
    /// Reads the boot log.
    /// </summary>
    ///
    /// <return>
    /// A string containing the boot log.
    /// </return>
    public static String getBootLog()
    { return DrawArea.getBootLog(); }

    /// <summary>
    /// Computes the chart time of a date and time.
    /// </summary>
    ///
    /// <param name = "y">
    /// Year
    /// </param>
    ///
    /// <param name = "m">
    /// Month (1 - 12)
    /// </param>
    ///
    /// <param name = "d">
    /// Day (1 - 31)
    /// </param>
    ///
    /// <param name = "h">
    /// Hour (0 - 23)
    /// </param>
    ///
    /// <param name = "n">
    /// Minute (0 - 59)
    /// </param>
    ///
    /// <param name = "s">
    /// Second (0 - 59)
    /// </param>
    ///
    /// <return>
    /// The chart time.
    /// </return>
    public static double chartTime(int y, int m, int d, int h, int n, int s)
    { return (new DateTime(y, m, d, h, n, s)).getTime(); }

    /// <summary>
    /// Computes the chart time of a date.
    /// </summary>
    ///
    /// <param name = "y">
    /// Year
    /// </param>
    ///
    /// <param name = "m">
    /// Month (1 - 12)
    /// </param>
    ///
    /// <param name = "d">
    /// Day (1 - 31)
    /// </param>
    ///
    /// <return>
    /// The chart time.
    /// </return>
    public static double chartTime(int y, int m, int d)
    { return chartTime(y, m, d, 0, 0, 0); }

    /// <summary>
    /// Converts a time in seconds since 1970-01-01 into chart time.
    /// </summary>
    public static double chartTime2(int t)
    { return CTime(new Date((long)t * 1000)); }

    /// <summary>
    /// Converts a chart time to a YYYYMMDD number.
    /// </summary>
    public static int getChartYMD(double t)
    {
        DateTime d = new DateTime((long)t);
        // This packs the date as a decimal number. For example, 2012-03-05 gives 20120305.
        return d.getYear() * 10000 + d.getMonth() * 100 + d.getDay();
    }

    /// <summary>
    /// Gets the day of week of a chart time.
    /// </summary>
    public static int getChartWeekDay(double t)
    { return (int)(((long)t / 86400 + 1) % 7); }

    /// <summary>
    /// Converts a Java Date into chart time.
    /// </summary>
    public static double CTime(Date d)
    {
      if (d == null)
        return NoValue;
      GregorianCalendar g = new GregorianCalendar();
      g.setTime(d);
      return CTime(g);
    }

    /// <summary>
    /// Converts an array of Java Date into chart times.
    /// </summary>
    public static double[] CTime(Date[] d)
    {
      if (d == null)
        return null;
      double[] ret = new double[d.length];
      for (int i = 0; i < d.length; ++i)
        ret[i] = CTime(d[i]);
      return ret;
    }

    /// <summary>
    /// Converts a Java Calendar into chart time.
    /// </summary>
    public static double CTime(Calendar d)
    {
      if (d == null)
        return NoValue;
      // Calendar.MONTH is zero-based, so 1 is added to match chartTime's 1-12 month. Milliseconds
      // go in as a fraction of a second.
      return chartTime(d.get(Calendar.YEAR), d.get(Calendar.MONTH) + 1, 
             d.get(Calendar.DAY_OF_MONTH), d.get(Calendar.HOUR_OF_DAY),
             d.get(Calendar.MINUTE), d.get(Calendar.SECOND)) + 
             d.get(Calendar.MILLISECOND) / 1000.0;
    }

    /// <summary>
    /// Converts an array of Java Calendar into chart times.
    /// </summary>
    public static double[] CTime(Calendar[] d)
    {
      if (d == null)
        return null;
      double[] ret = new double[d.length];
      for (int i = 0; i < d.length; ++i)
        ret[i] = CTime(d[i]);
      return ret;
    }

    public static double[] CTime2(Date[] d)
    { return CTime(d); }

    public static double[] CTime2(Calendar[] d)
    { return CTime(d); }

    /* Computes the number of days elapsed since 1 A.D. until a specific year. 
       Only valid for positive years. */
    private static int daysElapsedBeforeYear(int y)
    {
        y--;
        // This counts whole years before y, plus the Gregorian leap days in them. For y = 2001 it
        // gives 2000*365 + 500 - 20 + 5 = 730485.
        return y * 365 + y / 4 - y / 100 + y / 400;
    }

    /* Returns true if a particular year is a leap year. Only valid for 
       positive years. */
    private static boolean isLeapYear(
        long y)         /* The year to check, >= 1 */
    {
        return ((y % 400 == 0) || (y % 4 == 0) && (y % 100 != 0));
    }

    /* Computes the number of days elapsed before the beginning of a certain
       month since the beginning of a certain year. Only valid for positive
       year and 1 <= month <= 12. */
    private static int daysElapsedBeforeMonth(
        int y,          /* The year, >= 1 */
        int m)          /* The month, 1 - 12 */
    {
       int[] daysBefore = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
       int ret = daysBefore[m - 1];

       // The leap day only counts for months after February. For m = 3 in a leap year this gives
       // 59 + 1 = 60.
       if ((m > 2) && isLeapYear(y))
           ++ret;
       return ret;
    }

    /// <summary>
    /// Converts a chart time into a Java Date object.
    /// </summary>
    /// 
    /// <param name = "time">
    /// A chart time.
    /// </param>
    /// 
    /// <return>
    /// The same date/time as a Java Date object.
    /// </return>
    public static Date NTime(double time)
    {
        // Chart time counts seconds from 0001-01-01 00:00:00, so seconds, minutes and hours are
        // peeled off first and the rest is whole days. Negative times are not handled.
        long t = (long)time;
        int s = (int)(t % 60); t /= 60;
        int n = (int)(t % 60); t /= 60;
        int h = (int)(t % 24); t /= 24;
        // Dividing by the mean Gregorian year length can land one year too early near year
        // boundaries. The leap-year check below moves the date forward by one year when the
        // leftover days fill that year.
        int y = (int)(t / 365.2425) + 1;
        // After this, t is the zero-based day within year y. For example, day 365 of a leap year
        // is still December 31.
        t -= daysElapsedBeforeYear(y);
        
        if (isLeapYear(y))
        {
            if (t >= 366)
            {
                t -= 366;
                ++y;
            }
        }
        else if (t >= 365)
        {
            t -= 365;
            ++y;
        }
        
        int m = 1;
        // This is a linear scan over the month start offsets. When it ends, m is the last month
        // whose first day is on or before t.
        while ((m < 12) && (t >= daysElapsedBeforeMonth(y, m + 1)))
            ++m;

        int d = (int)(t - daysElapsedBeforeMonth(y, m)) + 1;
        
        // GregorianCalendar takes a zero-based month, and it builds the date in the default time
        // zone.
        return (new GregorianCalendar(y, m - 1, d, h, n, s)).getTime();
    }

    /// <summary>
    /// Converts an array of chart times to an array of Java Date objects.
    /// </summary>
    public static Date[] NTime(double[] dt)
    {
        Date[] ret = new Date[dt.length];
        for (int i = 0; i < dt.length; ++i)
            ret[i] = NTime(dt[i]);
        return ret;
    }

    public static Date[] NTime2(double[] dt)
    { return NTime(dt); }

    /// <summary>
    /// Converts a Java Color to a RalriTia color.
    /// </summary>
    ///
    /// <param name = "c">
    /// The color in Java Color format.
    /// </param>
    ///
    /// <return>
    /// The color in RalriTia format (AARRGGBB).
    /// </return>
    public static int CColor(Color c)
    {
      // Java alpha is opacity, but this format stores transparency in the top byte, so 255 -
      // alpha. Null or fully transparent input becomes 0xff000000, the Transparent value.
      return ((c == null) || (c.getAlpha() == 0)) ? 0xff000000 : 
          ((255 - c.getAlpha()) << 24) | (c.getRed() << 16) |
          (c.getGreen() << 8) | c.getBlue();
    }

    /// <summary>
    /// Converts an array of Java Colors to RalriTia colors.
    /// </summary>
    public static int[] CColor(Color[] c)
    {
      if (c == null)
          return null;
      int[] ret = new int[c.length];
      for (int i = 0; i < c.length; ++i)
          ret[i] = CColor(c[i]);
      return ret;
    }

    public static int[] CColor2(Color[] c)
    {
        return CColor(c);
    }

    /// <summary>
    /// Converts a RalriTia color to a Java Color.
    /// </summary>
    ///
    /// <param name = "c">
    /// The color in RalriTia format (AARRGGBB).
    /// </param>
    ///
    /// <return>
    /// The color in Java Color format.
    /// </return>
    public static Color NColor(int c)
    {
      // This reverses CColor: the top byte is transparency, so opacity = 255 - it.
      return new Color((c >> 16) & 0xff, (c >> 8) & 0xff, c & 0xff, 
          255 - ((c >> 24) & 0xff));
    }

    /// <summary>
    /// Converts an array of RalriTia colors to Java Colors.
    /// </summary>
    public static Color[] NColor(int[] c)
    {
      if (c == null)
          return null;
      Color[] ret = new Color[c.length];
      for (int i = 0; i < c.length; ++i)
          ret[i] = NColor(c[i]);
      return ret;
    }

    public static Color[] NColor2(int[] c)
    {
        return NColor(c);
    }

    //
    // Metallic colors
    //
    public static int metalColor(int c, int angle)
    {
        //convert the angle to a lighting direction from 0 to 3
        angle = (ase.pmod(angle, 180) + 22) / 45;
        
        // Result layout: 0xff8 prefix, lighting direction in bits 16-17, texture in bits 18-19,
        // and a 16-bit colour in the low bits. Low bits 0xf000 and above mean an index or palette
        // entry, otherwise 4-bit ARGB.
        switch (c & 0xffff0000)
        {
            case 0xfffe0000:
                //color index
                return 0xff800000 | (angle << 16) | 0xf000 | (c & 0x7ff);
            case 0xffff0000:
                // Palette references (0xffff0000 | n) with n below 0x8000 are kept as palette
                // entries with flag 0x800. Higher n drop through to the true-colour path.
                c &= 0xffff;
                if (c == 0xffff)
                    //reject transparent color
                    return Transparent;
                if ((c & 0x8000) == 0)
                    return 0xff800000 | (angle << 16) | 0xf800 | (c & 0x7ff);
                break;
        }
        
        //4 bit ARGB true color
        int a = (((c >> 24) & 0xff) + 8) / 17;
        //reject transparent colors
        if (a == 15)
            return Transparent;
            
        int r = (((c >> 16) & 0xff) + 8) / 17;
        int g = (((c >> 8) & 0xff) + 8) / 17;
        int b = ((c & 0xff) + 8) / 17;
            
        return 0xff800000 | 
            (angle << 16) | (a << 12) | (r << 8) | (g << 4) | b;
    }
    
    public static int metalColor(Color c, int angle)
    {
        return metalColor(CColor(c), angle);
    }
    
    public static int metalColor(int c)
    {
        return metalColor(c, defaultGradientAngle);
    }
    
    public static int metalColor(Color c)
    {
        return metalColor(c, defaultGradientAngle);
    }
    
    public static int goldColor(int angle)
    {
        return metalColor(defaultGoldBase, angle);
    }
    
    public static int goldColor()
    {
        return goldColor(defaultGradientAngle);
    }
    
    public static int silverColor(int angle)
    {
        return metalColor(defaultSilverBase, angle);
    }
    
    public static int silverColor()
    {
        return silverColor(defaultGradientAngle);
    }
    
    public static int brushedMetalColor(int c, int texture, int angle)
    {
        // Texture strength 0-3 goes in bits 18-19. Higher values are masked to 2 bits.
        return metalColor(c, angle) | ((texture & 3) << 18);
    }
    
    public static int brushedMetalColor(Color c, int texture, int angle)
    {
        return brushedMetalColor(CColor(c), texture, angle);
    }
    
    public static int brushedMetalColor(int c, int texture)
    {
        return brushedMetalColor(c, texture, defaultGradientAngle);
    }
    
    public static int brushedMetalColor(Color c, int texture)
    {
        return brushedMetalColor(CColor(c), texture);
    }
    
    public static int brushedMetalColor(int c)
    {
        return brushedMetalColor(c, defaultTextureStrength, defaultGradientAngle);
    }
    
    public static int brushedMetalColor(Color c)
    {
        return brushedMetalColor(CColor(c));
    }
    
    public static int brushedGoldColor(int texture, int angle)
    {
        return brushedMetalColor(defaultGoldBase, texture, angle);
    }
    
    public static int brushedGoldColor(int texture)
    {
        return brushedGoldColor(texture, defaultGradientAngle);
    }
    
    public static int brushedGoldColor()
    {
        return brushedGoldColor(defaultTextureStrength, defaultGradientAngle);
    }
    
    public static int brushedSilverColor(int texture, int angle)
    {
        return brushedMetalColor(defaultSilverBase, texture, angle);
    }
    
    public static int brushedSilverColor(int texture)
    {
        return brushedSilverColor(texture, defaultGradientAngle);
    }
    
    public static int brushedSilverColor()
    {
        return brushedSilverColor(defaultTextureStrength, defaultGradientAngle);
    }
    
    /**
     * This expands a metalColor value. The texture code 1-3 maps to strength 24/36/48, and the
     * 2-bit direction maps to 0/45/90/135 degrees for the lighting.
     */
    static int makeMetalColor(DrawArea d, int c)
    {
        // bit 16 - 17: gradient
        // bit 18 - 19: texture strength (0 to 3)
        int textureStrength = (c >> 18) & 3;
        switch (textureStrength)
        {
            case 1: textureStrength = 24; break;
            case 2: textureStrength = 36; break;
            case 3: textureStrength = 48; break;
            default: textureStrength = 0; break;
        }
              
        return d.brushedTextureColor(d.lightingColorR(metalLighting, null,
            parseColor16(d, c & 0xffff), 45 * ((c >> 16) & 3), 1, 0), 
            textureStrength);
    }

    private static int parseColor16(DrawArea d, int c)
    {
        // Alpha 15 is reserved: bit 0x800 picks a palette entry and otherwise the value is a
        // colour index. Any other alpha is a 4-bit ARGB colour.
        int a = (c & 0xf000) >> 12;
        if (a == 15)
        {
            if ((c & 0x800) != 0)
                //palette color
                return d.getARGBColor(0xffff0000 | (c & 0x7ff));
            else
                //color index
                return 0xfffe0000 | (c & 0x7ff);
        }
        
        //expand 4 bit components to 8 bit
        int r = (c & 0xf00) >> 8;
        int g = (c & 0xf0) >> 4;
        int b = c & 0xf;
        
        // Each nibble is copied into both halves of the byte, so 0xe becomes 0xee and 0xf becomes
        // 0xff.
        a = (a << 4) | a;
        r = (r << 4) | r;
        g = (g << 4) | g;
        b = (b << 4) | b;
        
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /// <summary>
    /// Creates a glass lighting effect.
    /// </summary>
    ///
    /// <param name = "glareSize">
    /// The size of the glare (0 to 3).
    /// </param>
    ///
    /// <param name = "glareDirection">
    /// The glare direction. Can be Left, Right, Top or Bottom.
    /// </param>
    ///
    /// <param name = "raisedEffect">
    /// The degree to which the object is raised. Use a negative number for depressed
    /// effect.
    /// </param>
    ///
    /// <return>
    /// A glass lighting raisedEffect value which can be used as the <i>raisedEffect</i> parameter
    /// in various methods.
    /// </return>
    public static int glassEffect(int glareSize, int glareDirection,
        int raisedEffect)
    {
        // tlbr codes the direction as 0=top (and anything else), 1=left, 2=bottom, 3=right.
        int tlbr = 0;
        if (glareDirection == Left)
            tlbr = 1;
        else if (glareDirection == Bottom)
            tlbr = 2;
        else if (glareDirection == Right)
            tlbr = 3;

        // Values at or below 0 map to a depth of 0..50, and positive values map to 51..4095. 50 is
        // the boundary between depressed and raised.
        if (raisedEffect <= 0)
            raisedEffect = ase.bound(0, -raisedEffect, 50);
        else
            raisedEffect = ase.bound(50, 50 + raisedEffect, 4095);

        // + binds tighter than <<, so bits 16-19 hold glare size (0-3) plus direction*4. The fixed
        // bits mark the value as a glass effect.
        return (ase.bound(0, glareSize, 3) + (tlbr << 2) << 16) | 0x2000 | 
            0x1000 | 0x100000 | 0x800000 | raisedEffect;
    }

    public static int glassEffect(int glareSize, int glareDirection)
    {
        return glassEffect(glareSize, glareDirection, 5);
    }

    public static int glassEffect(int glareSize)
    {
        return glassEffect(glareSize, Top, 5);
    }

    public static int glassEffect()
    {
        return glassEffect(3, Top, 5);
    }

    /// <summary>
    /// Creates a soft lighting effect.
    /// </summary>
    ///
    /// <param name = "direction">
    /// The light source direction. Can be Left, Right, Top or Bottom.
    /// </param>
    ///
    /// <param name = "raisedEffect">
    /// The degree to which the object is raised. Use a negative number for depressed
    /// effect.
    /// </param>
    ///
    /// <return>
    /// A "soft lighting" raisedEffect value which can be used as the <i>raisedEffect</i> parameter
    /// in various methods.
    /// </return>
    public static int softLighting(int direction, int raisedEffect)
    {
        //the glare is on the side opposite to the light source
        if (direction == Left)
            direction = Right;
        else if (direction == Bottom)
            direction = Top;
        else if (direction == Right)
            direction = Left;
        else
            direction = Bottom;
        
        // This is a glass effect with the smallest non-zero glare, placed opposite the light.
        return glassEffect(1, direction, raisedEffect);
    }

    public static int softLighting(int direction)
    {
        return softLighting(direction, 4);
    }

    public static int softLighting()
    {
        return softLighting(Top, 4);
    }

    /**
     * Intensities 0..1 map linearly to 0..100. Values above 1 are squeezed into 101..227, where 2
     * gives 100+64 = 164. The result always fits in one byte.
     */
    private static int encodeIntensity(double i)
    {
        if (i <= 1)
            return (int)Math.round(Math.max(0, i) * 100);
        else
            return 100 + (int)Math.round(128 - 128 / i);
    }
    
    /**
     * This reverses encodeIntensity. For example, 164 gives 128/64 = 2. The max guards against
     * dividing by zero on byte values of 228 and above.
     */
    private static double decodeIntensity(int i)
    {
        if (i <= 100)
            return i / 100.0;
        else
        {
            return 128 / Math.max(0.1, 228 - i);
        }
    }

    /// <summary>
    /// Creates a bar lighting effect.
    /// </summary>
    ///
    /// <param name = "startBrightness">
    /// The brightness at the start edge.
    /// </param>
    ///
    /// <param name = "endBrightness">
    /// The brightness at the end edge.
    /// </param>
    ///
    /// <return>
    /// A bar lighting raisedEffect value which can be used as the <i>raisedEffect</i> parameter
    /// in various methods.
    /// </return>
    public static int barLighting(double startBrightness, 
        double endBrightness)
    {
        // The start brightness goes in bits 0-7 and the end brightness in bits 8-15, under a
        // top-nibble flag of 1.
        return BarLightingFlag | (encodeIntensity(endBrightness) << 8) |
            encodeIntensity(startBrightness);
    }

    public static int barLighting()
    { return barLighting(0.75, 1.5); }

    static boolean isBarLighting(int raisedEffect)
    { return (raisedEffect & BarLightingMask) == BarLightingFlag; }

    static int[] getBarLighting(int raisedEffect, double intensity)
    {
        // Brightness is scaled by 1024, so 1.0 gives 1024 in the returned lighting table. A
        // negative intensity means a depressed look: the ends are pulled toward each other and the
        // sign is dropped.
        intensity *= 1024;
        
        double startIntensity = decodeIntensity(raisedEffect & 0xff);
        double endIntensity = decodeIntensity((raisedEffect >> 8) & 0xff);
        
        if (intensity < 0)
        {
            intensity = -intensity;
            
            startIntensity = (startIntensity * 2 + endIntensity) / 3;
            // This uses the startIntensity already changed on the line above, not the original
            // value.
            endIntensity = (startIntensity + endIntensity) / 2;
        }
        
        int[] bar = {0, (int)Math.round(endIntensity * intensity), 256,
            (int)Math.round(startIntensity * intensity)};
        return bar;
    }

    /// <summary>
    /// Creates a cylinder lighting effect.
    /// </summary>
    ///
    /// <param name = "orientation">
    /// The orientation of the cylinder. Top or Bottom for vertical, Left or Right for
    /// horizontal; other values apply both.
    /// </param>
    ///
    /// <param name = "ambientIntensity">
    /// The ambient intensity.
    /// </param>
    ///
    /// <param name = "diffuseIntensity">
    /// The diffuse intensity.
    /// </param>
    ///
    /// <param name = "specularIntensity">
    /// The specular intensity.
    /// </param>
    ///
    /// <param name = "shininess">
    /// The shininess coefficient (1 to 32)
    /// </param>
    ///
    /// <return>
    /// A cylinder lighting raisedEffect value which can be used as the <i>raisedEffect</i> 
    /// parameter in various methods
    /// </return>
    public static int cylinderEffect(int orientation,
        double ambientIntensity, double diffuseIntensity, 
        double specularIntensity, int shininess)
    {
        int cylinderLightingFlag;
        switch (orientation)
        {
            case Top:
            case Bottom:
                cylinderLightingFlag = CylinderLightingV;
                break;
                
            case Left:
            case Right:
                cylinderLightingFlag = CylinderLightingH;
                break;
                
            default:
                cylinderLightingFlag = CylinderLightingH | CylinderLightingV;
                break;
        }
        
        // The three intensities take bytes 0-2 and shininess-1 (0..31) takes bits 24-28. The
        // orientation flags share the top three bits.
        return cylinderLightingFlag | encodeIntensity(ambientIntensity) |
            (encodeIntensity(diffuseIntensity) << 8) |
            (encodeIntensity(specularIntensity) << 16) |
            (ase.bound(0, shininess - 1, 31) << 24);
    }

    public static int cylinderEffect(int orientation)
    {
        return cylinderEffect(orientation, 0.5, 0.5, 0.75, 8);
    }

    public static int cylinderEffect()
    {
        return cylinderEffect(Center, 0.5, 0.5, 0.75, 8);
    }

    static boolean isCylinderEffect(int raisedEffect)
    {
        // Bar lighting (0x1...) also sets a mask bit, so callers have to test isBarLighting before
        // this.
        return (raisedEffect > 0) && ((raisedEffect & CylinderLightingMask) != 0);
    }

    static int getCylinderOrientation(int raisedEffect)
    {
        switch (raisedEffect & CylinderLightingMask)
        {
            case CylinderLightingH:
                return Left;
            case CylinderLightingV:
                return Top;
            default:
                return Center;
        }
    }

    static int[] getShearedCylinderLighting(int raisedEffect, int rx, int ry)
    {
        int norm2 = rx * rx + ry * ry;
        if (norm2 == 0)
            return null;

        double norm = Math.sqrt(norm2);
        // There are at least 16 samples, about two per pixel of radius. Longer runs are thinned so
        // the count stays around 128 or fewer.
        int noOfPoints = Math.max(16, 2 * (int)Math.ceil(norm));
        int stepFactor = noOfPoints / 128 + 1;
        noOfPoints /= stepFactor;

        double a = ry / norm;
        double b = rx / norm;
        double c = 2.0 / noOfPoints;

        double ambient = decodeIntensity(raisedEffect & 0xff);
        double diffuse = decodeIntensity((raisedEffect >> 8) & 0xff);
        double specular = decodeIntensity((raisedEffect >> 16) & 0xff);
        int shininess = ((raisedEffect >> 24) & 0x1f) + 1;

        int[] ret = new int[(noOfPoints + 1) * 2];
        for (int i = 0; i <= noOfPoints; ++i)
        {
            // xx sweeps the cylinder cross-section from 1 to -1. sinA is the cosine between the
            // surface normal and the (rx, ry) light direction.
            double xx = 1 - c * i;
            double sinA = a * xx + b * ase.psqrt(1 - xx * xx);

            double brightness = ambient;
            if (sinA > 0)
            {
                brightness += diffuse * sinA;
                // The specular term only adds light within about 45 degrees of the light.
                // 2*sin^2-1 works as the reflection cosine.
                if (sinA > 0.707)
                    brightness += specular * Math.pow(2 * sinA * sinA - 1, shininess);
            }

            // Positions run 0..256 and brightness is scaled by 1024, matching the other lighting
            // tables.
            ret[i * 2] = i * 256 / noOfPoints;
            ret[i * 2 + 1] = (int)Math.round(brightness * 1024);
        }
        return ret;
    }
   
    /// <summary>
    /// Creates a lighting effect according to the Phong lighting model.
    /// </summary>
    ///
    /// <param name = "ambientIntensity">
    /// The ambient intensity.
    /// </param>
    ///
    /// <param name = "diffuseIntensity">
    /// The diffuse intensity.
    /// </param>
    ///
    /// <param name = "specularIntensity">
    /// The specular intensity.
    /// </param>
    ///
    /// <param name = "shininess">
    /// The shininess coefficient (1 to 32)
    /// </param>
    ///
    /// <return>
    /// A Phong lighting raisedEffect value which can be used as the <i>raisedEffect</i> parameter
    /// in various methods.
    /// </return>
    public static int phongLighting(double ambientIntensity, 
        double diffuseIntensity, double specularIntensity, int shininess)
    {
        return cylinderEffect(Center, ambientIntensity, diffuseIntensity,
            specularIntensity, shininess);
    }

    public static int phongLighting()
    { return phongLighting(0.5, 0.5, 0.75, 8); }

    static double[] getPhongLighting(int raisedEffect)
    {
        double[] ret = new double[4];
        ret[0] = decodeIntensity(raisedEffect & 0xff);
        ret[1] = decodeIntensity((raisedEffect >> 8) & 0xff);
        ret[2] = decodeIntensity((raisedEffect >> 16) & 0xff);
        ret[3] = ((raisedEffect >> 24) & 0x1f) + 1;
        return ret;
    }

    private static int id = 0;
    
    /// <summary>
    /// Returns a unique ID. Every call to this method returns a different ID.
    /// </summary>
    public static synchronized int getUniqueId()
    { return ++id; }

    public static double bSearch(Date[] a, Date v)
    {
        if ((a == null) || (a.length == 0))
            return -1;

        // binarySearch needs the array sorted in ascending order. A miss returns -(insertion
        // point)-1, which ^ -1 turns back into the insertion point.
        int ret = Arrays.binarySearch(a, v);

        if (ret >= 0)
            return ret;
        else
            ret ^= -1;

        // Values outside the range clamp to the first or last index. Values inside interpolate
        // linearly, so halfway between items 2 and 3 gives 2.5.
        if (ret >= a.length)
            return a.length - 1;
        else if (ret == 0)
            return ret;
        else
            return ret - (double)(a[ret].getTime() - v.getTime()) /
                (a[ret].getTime() - a[ret - 1].getTime());
    }

    public static double bSearch(double[] a, double v)
    {
        if ((a == null) || (a.length == 0))
            return -1;

        int ret = Arrays.binarySearch(a, v);

        if (ret >= 0)
            return ret;
        else
            ret ^= -1;

        if (ret >= a.length)
            return a.length - 1;
        else if (ret == 0)
            return ret;
        else
            return ret - (a[ret] - v) / (a[ret] - a[ret - 1]);
    }

    public static double bSearch(String[] a, String v)
    {
        if ((a == null) || (a.length == 0))
            return -1;

        int ret = Arrays.binarySearch(a, v);

        if (ret >= 0)
            return ret;
        else
            ret ^= -1;

        // Strings cannot be interpolated, so a miss between two items is placed at the midpoint.
        if (ret >= a.length)
            return a.length - 1;
        else if (ret == 0)
            return ret;
        else
            return ret - 0.5;
    }

    /**
     * The range is clamped to the array, so out-of-range arguments give a shorter or empty array
     * instead of throwing. The argument has to be an array.
     */
    public static Object arraySlice(Object a, int startIndex, int len)
    {
        startIndex = Math.max(0, startIndex);
        len = Math.max(0, Math.min(len, Array.getLength(a) - startIndex));

        Object ret = Array.newInstance(a.getClass().getComponentType(), len);
        if (len > 0)
            System.arraycopy(a, startIndex, ret, 0, len);

        return ret;
    }    

    public static String stringJoin(Iterator i, String delimiter)
    {
       if ((i == null) || !i.hasNext())
           return "";

       if (delimiter == null)
          delimiter = "";
       StringBuffer ret = new StringBuffer();

       while (true)
       {
           // Each element is converted with toString, so a null element throws.
           ret.append(i.next().toString());
           if (i.hasNext())
               ret.append(delimiter);
           else
               break;
       }

       return ret.toString();
    }

    public static String stringJoin(Collection c, String delimiter)
    {
        return (c == null) ? "" : stringJoin(c.iterator(), delimiter);
    }

    public static String stringJoin(String[] array, String delimiter)
    {
        return (array == null) ? "" : stringJoin(Arrays.asList(array),
            delimiter);
    }
}
