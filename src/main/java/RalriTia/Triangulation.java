package RalriTia;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

//
// Interpolation of 2D data points using triangulation and planar or curved surface interpolation
//
class Triangulation
{
    /**
     * Vertices sort by x, then y; this order is what the divide-and-conquer split relies on.
     * firstEdge is the entry point into the ring of edges around the point.
     */
    private class Point implements Comparable
    {
	final int x;
	final int y;
	final double z;
	double dzdx;
	double dzdy;
	Edge firstEdge;
	Point(int x, int y, double z)
	{
	    this.x = x;
	    this.y = y;
	    this.z = z;
	    dzdx = 0;
	    dzdy = 0;
	    firstEdge = null;
	}
	public int compareTo(Object o)
	{
	    Point rhs = (Point)o;
	    if (x > rhs.x)
		return 1;
	    if (x < rhs.x)
		return -1;
	    if (y > rhs.y)
		return 1;
	    if (y < rhs.y)
		return -1;
	    return 0;
	}
	public boolean equals(Object o)
	{
	    Point rhs = (Point)o;
	    if ((x == rhs.x) && (y == rhs.y))
		return true;
	    else
		return false;
	}

	public String toString()
	{
	    return new StringBuffer("(").append(x).append(",").append(y).append(")").toString();
	}
    }

    /**
     * Marker value returned by TVAL for grid positions outside the current triangle.
     */
    static final double NotInTriangle = -1E100;

    /**
     * Each edge holds, for each endpoint, its clockwise and counter-clockwise neighbours in that
     * endpoint's circular edge ring.
     */
    private class Edge
    {
	final Point pointA;
	final Point pointB;
	Edge cwEdgeA;
	Edge cwEdgeB;
	Edge ccwEdgeA;
	Edge ccwEdgeB;

	/**
	 * With Ea or Eb null, the edge starts a new ring by itself. Otherwise it is inserted clockwise
	 * of Ea around A and counter-clockwise of Eb around B.
	 */
	Edge(Point A, Point B, Edge Ea, Edge Eb)
	{
	    pointA = A;
	    pointB = B;
	    if (Ea == null)
	    {
		A.firstEdge = this;
		ccwEdgeA = this;
		cwEdgeA = this;
	    }
	    else
	    {
		ccwEdgeA = Ea;
		cwEdgeA = Ea.CWRotate(A);
		cwEdgeA.setCCWEdge(A, this);
		ccwEdgeA.setCWEdge(A, this);
	    }

	    if (Eb == null)
	    {
		B.firstEdge = this;
		ccwEdgeB = this;
		cwEdgeB = this;
	    }
	    else
	    {
		cwEdgeB = Eb;
		ccwEdgeB = Eb.CCWRotate(B);
		cwEdgeB.setCCWEdge(B, this);
		ccwEdgeB.setCWEdge(B, this);
	    }
	}

	private void setCWEdge(Point p, Edge e)
	{
	    if (p == pointA)
		cwEdgeA = e;
	    else 
		cwEdgeB = e;
	}

	private void setCCWEdge(Point p, Edge e)
	{
	    if (p == pointA)
		ccwEdgeA = e;
	    else 
		ccwEdgeB = e;
	}

	Edge CWRotate(Point p)
	{
	    return (p == pointA) ? cwEdgeA : cwEdgeB;
	}

	Edge CCWRotate(Point p)
	{
	    return (p == pointA) ? ccwEdgeA : ccwEdgeB;
	}

	Point opposite(Point p)
	{
	    return (p == pointA) ? pointB : pointA;
	}

	/**
	 * Unlinks this edge from both endpoint rings; firstEdge is moved off it first so it never
	 * points to a removed edge.
	 */
	void destroy()
	{
	    //
	    // We need to update firstEdge if this edge becomes the first edge of either end point
	    //
	    if (pointA.firstEdge == this)
		pointA.firstEdge = cwEdgeA;
	    if (pointB.firstEdge == this)
		pointB.firstEdge = cwEdgeB;

	    //
	    // We update all the circular pointers that refer to this edge other than the pointers in
	    // cwEdgeA, ccwEdgeA, cwEdgeB, ccwEdgeB themselves.
	    //
	    cwEdgeA.setCCWEdge(pointA, ccwEdgeA);
	    ccwEdgeA.setCWEdge(pointA, cwEdgeA);

	    cwEdgeB.setCCWEdge(pointB, ccwEdgeB);
	    ccwEdgeB.setCWEdge(pointB, cwEdgeB);
	}

	public String toString()
	{
            return new StringBuffer(pointA.toString())
	    	    .append("---")
	    	    .append(pointB.toString())
	    	    .toString();
	}
    }

    //
    // Create a new edge and add it to the edge set
    //
    private Edge createEdge(Point A, Point B, Edge Ea, Edge Eb)
    {
	Edge ret = new Edge(A, B, Ea, Eb);
	edges.add(ret);
	return ret;
    }

    //
    // Remove an edge from the edge set and destroy it
    //
    private void removeEdge(Edge e)
    {
	edges.remove(e);
	e.destroy();
    }

    //
    // Check whether point D lies inside the circle through A, B and C.
    //
    private boolean inCircle(Point A, Point B, Point C, Point D)
    {
	// Coordinates are widened to long so the squared terms do not overflow int.
	long Ax = A.x;
	long Ay = A.y;
	long Bx = B.x;
	long By = B.y;
	long Cx = C.x;
	long Cy = C.y;
	long Dx = D.x;
	long Dy = D.y;

	long Na = Ax * Ax + Ay * Ay;
	long Nb = Bx * Bx + By * By;
	long Nc = Cx * Cx + Cy * Cy;
	long Nd = Dx * Dx + Dy * Dy;

	// The 2x2 determinants are held as doubles, so the six products of the final sum are computed
	// in floating point.
	double Dab = Ax * By - Ay * Bx;
	double Dac = Ax * Cy - Ay * Cx;
	double Dad = Ax * Dy - Ay * Dx;
	double Dbc = Bx * Cy - By * Cx;
	double Dbd = Bx * Dy - By * Dx;
	double Dcd = Cx * Dy - Cy * Dx;

	if ((Dab * (Nc - Nd) + Dac * (Nd - Nb) + Dad * (Nb - Nc) + 
    	     Dbc * (Na - Nd) + Dbd * (Nc - Na) + Dcd * (Na - Nb)) > 0)
	    return true;

	return false;
    }


    //
    // Returns 1 if they are counter-clockwise, 0 if they fall on a line, -1 if they are clockwise
    //
    private int isCCW(Point A, Point B, Point C)
    {
	// Twice the signed area of triangle ABC, computed in long.
	long y1 = A.y;
	long y2 = B.y;
	long y3 = C.y;
	long ret = A.x * (y2 - y3) + B.x * (y3 - y1) + C.x * (y1 - y2);
	if (ret > 0)
	    return 1;
	else if (ret < 0)
	    return -1;
	else
	    return 0;
    }

    private Point[] points;
    private HashSet edges;

    /**
     * Delaunay triangulation of points[l..r] by divide and conquer. It requires the points to be
     * sorted and distinct, with r > l.
     */
    private void triangulationRecurse(int l, int r)
    {
	//
	// Check for trivial cases
	//
	if (l == r - 1)
	{
	    //
	    // Straight line joining two points
	    //
	    createEdge(points[l], points[r], null, null);
	    return;
	}
    
	if (l == r - 2)    
	{
	    //
	    // A two-edge linked list, closed into a triangle if the points are not on a line
	    //
	    Point p1 = points[l];
	    Point p2 = points[l + 1];
	    Point p3 = points[r];
	    Edge e2 = createEdge(p2, p3, null, null);
	    Edge e1 = createEdge(p1, p2, null, e2);

	    // Collinear triples are left as an open chain, with no degenerate triangle.
	    if (isCCW(p1, p2, p3) != 0)
	    	createEdge(p3, p1, e2, e1);

	    return;
	}

	int i = (l + r) / 2;
	int j = i + 1;

	// Both halves are triangulated first; each left vertex is below every right vertex in x/y
	// order, so the halves can be merged along a common lower tangent.
	triangulationRecurse(l, i);
	triangulationRecurse(j, r);

	//
	// Find the highest and lowest edges on the left and right halves
	//
	Point leftPt = points[i];
	Edge leftUpperEdge = leftPt.firstEdge;
	Edge leftLowerEdge;
	while (true)
	{
	    leftLowerEdge = leftUpperEdge.CWRotate(leftPt);
	    int ccw = isCCW(leftLowerEdge.opposite(leftPt), leftPt, leftUpperEdge.opposite(leftPt));
	    // Rotate around the split point until the two ring edges bracket the outer hull side.
	    // Collinear ties are decided by y.
	    if ((ccw > 0) || ((ccw == 0) && (leftUpperEdge.opposite(leftPt).y >= 	
		leftLowerEdge.opposite(leftPt).y)))
		break;
	    leftUpperEdge = leftLowerEdge;
	}

	Point rightPt = points[j];
	Edge rightUpperEdge = rightPt.firstEdge;
	Edge rightLowerEdge;
	while (true)
	{
	    rightLowerEdge = rightUpperEdge.CCWRotate(rightPt);
	    long ccw = isCCW(rightUpperEdge.opposite(rightPt), rightPt, 
		rightLowerEdge.opposite(rightPt));
	    if ((ccw > 0) || ((ccw == 0) && (rightUpperEdge.opposite(rightPt).y >=
		rightLowerEdge.opposite(rightPt).y)))
		break;
	    rightUpperEdge = rightLowerEdge;
	}

	//
	// Walk down both halves until the line joining leftPt and rightPt is the lower tangent
	//
	boolean progress = true;
	// Repeat until neither side can move down, meaning the base edge lies below both hulls.
	while (progress)
	{
	    progress = false;
	    while (isCCW(leftLowerEdge.opposite(leftPt), leftPt, rightPt) < 0)
	    {
		progress = true;
		leftPt = leftLowerEdge.opposite(leftPt);
		leftUpperEdge = leftLowerEdge;
		leftLowerEdge = leftUpperEdge.CWRotate(leftPt);
	    }
	    while (isCCW(leftPt, rightPt, rightLowerEdge.opposite(rightPt)) < 0)
	    {
		progress = true;
		rightPt = rightLowerEdge.opposite(rightPt);
		rightUpperEdge = rightLowerEdge;
		rightLowerEdge = rightUpperEdge.CCWRotate(rightPt);
	    }
	}

	//
	// Generate the base edge joining the two sides
	//
	Edge baseEdge = createEdge(leftPt, rightPt, leftUpperEdge, rightUpperEdge);

	//
	// Climb up to merge the left and right portion
	//
	while (true)
	{
	    Point leftCandidate = leftUpperEdge.opposite(leftPt);
	    // A candidate is valid only if it is above the base edge. Left edges whose next neighbour
	    // lies within the circle through the base and the candidate are removed, which keeps the
	    // result Delaunay.
	    if (isCCW(rightPt, leftPt, leftCandidate) < 0)
	    {
		while (true)
		{
		    Edge nextLeftEdge = leftUpperEdge.CCWRotate(leftPt);
		    Point nextLeftCandidate = nextLeftEdge.opposite(leftPt);
		    if ((isCCW(rightPt, leftPt, nextLeftCandidate) < 0) && 
			inCircle(leftPt, rightPt, leftCandidate, nextLeftCandidate))
		    {
			removeEdge(leftUpperEdge);
			leftUpperEdge = nextLeftEdge;
			leftCandidate = nextLeftCandidate;
		    }
		    else
			break;
		}
	    }
	    else
	    	leftCandidate = null;

	    Point rightCandidate = rightUpperEdge.opposite(rightPt);
	    if (isCCW(rightCandidate, rightPt, leftPt) < 0)
	    {
		while (true)
		{
		    Edge nextRightEdge = rightUpperEdge.CWRotate(rightPt);
		    Point nextRightCandidate = nextRightEdge.opposite(rightPt);
		    if ((isCCW(nextRightCandidate, rightPt, leftPt) < 0) && 
			inCircle(leftPt, rightPt, rightCandidate, nextRightCandidate))
		    {
			removeEdge(rightUpperEdge);
			rightUpperEdge = nextRightEdge;
			rightCandidate = nextRightCandidate;
		    }
		    else
			break;
		}
	    }
	    else
	    	rightCandidate = null;

	    //
	    // If both left and right are blocked, climbing has completed
	    //
	    if ((leftCandidate == null) && (rightCandidate == null))
		break;

	    //
	    // Compute the next base edge
	    //
	    if ((leftCandidate != null) && ((rightCandidate == null) ||
		!inCircle(rightPt, leftCandidate, leftPt, rightCandidate)))
	    {
		leftUpperEdge = leftUpperEdge.CCWRotate(leftCandidate);
		leftPt = leftCandidate;
	    }
	    else
	    {
		rightUpperEdge = rightUpperEdge.CWRotate(rightCandidate);
		rightPt = rightCandidate;
	    }
	    baseEdge = createEdge(leftPt, rightPt, leftUpperEdge, rightUpperEdge);
	}
    }


    //
    // Estimate the partial gradients (dzdx, dzdy) at the points of the triangular network. The
    // current estimates at each point are used to determine the new estimates. The iteration
    // terminates when the maximum change in the gradients is no longer larger than EPS, or after
    // NIT iterations, whichever comes first. Returns the maximum change of the last iteration.
    //
    private double GRADG(Point[] points, double EPS, int NIT)
    {
	// Starting above EPS guarantees that at least one pass runs, if NIT is positive.
	double DGMAX = EPS+1.0;
	while ((DGMAX > EPS) && (NIT-- > 0))
	{
	    DGMAX = 0.0;
	    for (int K = 0; K < points.length; ++K)
	    {
		Point p = points[K];

		double XK = p.x;
		double YK = p.y;
		double ZK = p.z;
		double ZXK = p.dzdx;
		double ZYK = p.dzdy;
		double A11 = 0;
		double A12 = 0;
		double A22 = 0;
		double R1 = 0;
		double R2 = 0;

		Edge e = p.firstEdge;
		do
		{
		    //
		    // Accumulate the contribution of each neighbour of p
		    //

		    Point p2 = e.opposite(p);
		    double DELX = p2.x - XK;
		    double DELY = p2.y - YK;
		    double DELXS = DELX*DELX;
		    double DELYS = DELY*DELY;
		    double DSQ = DELXS + DELYS;
		    double DCUB = DSQ * Math.sqrt(DSQ);

		    A11 += DELXS / DCUB;
		    A12 += DELX*DELY / DCUB;
		    A22 += DELYS/ DCUB;

		    // Each neighbour adds a term weighted by 1/d^3, so near neighbours dominate. This
		    // assumes no neighbour shares the point's coordinates, which the duplicate removal
		    // ensures.
		    double T = (1.5*(p2.z - ZK) - 	((p2.dzdx/2+ZXK)*DELX +(p2.dzdy/2+ZYK)*DELY)) / 
			DCUB;
		    R1 += T*DELX;
		    R2 += T*DELY;
		}
		while ((e = e.CWRotate(p)) != p.firstEdge);

		// Solves the 2x2 system for the gradient corrections. The points are updated in place, so
		// later points in the same pass already see the new values.
		double DZY = (A11*R2 - A12*R1) / (A11*A22 - A12*A12);
		double DZX = (R1 - A12*DZY) / A11;

		double DGTHIS = Math.max(Math.abs(DZX), Math.abs(DZY));
		DGMAX = Math.max(DGMAX,DGTHIS);
		p.dzdx = ZXK + DZX;
		p.dzdy = ZYK + DZY;
	    }
	}

	return DGMAX;
    }


    //
    // Interpolator
    //
    private class TriangulationInterpolator
    {
	private HashSet centriodList;
	private double[] zValues;
	private int width;
	private int height;
	private int sampleStep;
	private boolean linear;
	private Point vertex0;
	private Point vertex1;
	private Point vertex2;

	/**
	 * zValues is a row-major grid width cells wide. Grid cell (x, y) corresponds to the point
	 * (x*sampleStep, y*sampleStep).
	 */
	TriangulationInterpolator(HashSet edges, double[] zValues, int width, 
	    int sampleStep, boolean CT)
	{
	    //
	    // Ensure we do not scan the same centriod more than once
	    //
	    centriodList = new HashSet(edges.size());

	    this.zValues = zValues;
	    this.width = width;
	    this.height = this.zValues.length / this.width;
	    this.sampleStep = sampleStep;
	    this.linear = !CT;

	    //
	    // Process each edge
	    //
	    Iterator i = edges.iterator();
	    while (i.hasNext())
		processEdge((Edge)i.next());
	}


	private void processEdge(Edge e)
	{
	    vertex0 = e.pointA;
	    vertex1 = e.pointB;

	    //
	    // Explore on the left side
	    //
	    Edge e2 = e.CWRotate(vertex0);
	    vertex2 = e2.opposite(vertex0);
	    // A triangle is accepted only if the third vertex closes the loop back to vertex1, which
	    // rules out open chains.
	    if ((vertex2 != vertex0) && (vertex2 != vertex1) && 
		(e2.CWRotate(vertex2).opposite(vertex2) == vertex1))
	    {

		//
		// This triangle is useful if the centriod is not already scanned
		//
		long centriodKey = (((long)(vertex0.x + vertex1.x + vertex2.x)) << 16) +
		    (vertex0.y + vertex1.y + vertex2.y);
		if (centriodList.add(new Long(centriodKey)))
		    interpolate();
	    }

	    //
	    // Explore on the right side
	    //
	    e2 = e.CCWRotate(vertex0);
	    vertex2 = e2.opposite(vertex0);
	    if ((vertex2 != vertex0) && (vertex2 != vertex1) && 
		(e2.CCWRotate(vertex2).opposite(vertex2) == vertex1))
	    {


		//
		// This triangle is useful if the centriod is not already scanned
		//
		long centriodKey = (((long)(vertex0.x + vertex1.x + vertex2.x)) << 16) +
		    (vertex0.y + vertex1.y + vertex2.y);
		if (centriodList.add(new Long(centriodKey)))
		    interpolate();
	    }
	}


	private void interpolate()
	{
	    if (!preCompute())
	    	return;

	    // The bounding box is converted to grid cells, rounding inward to whole sample positions
	    // and clamping to the grid.
	    int maxX = Math.min(width - 1, Math.max(Math.max(vertex0.x, vertex1.x), vertex2.x) /
		sampleStep);
	    int minX = Math.max(0, (Math.min(Math.min(vertex0.x, vertex1.x), vertex2.x) + 
		sampleStep - 1) / sampleStep);
	    int maxY = Math.min(height - 1, Math.max(Math.max(vertex0.y, vertex1.y), vertex2.y) / 
		sampleStep);
	    int minY = Math.max(0, (Math.min(Math.min(vertex0.y, vertex1.y), vertex2.y) + 
		sampleStep - 1) / sampleStep);

	    for (int y = minY; y <= maxY; y++)
	    {
		int rowOffset = y * width;
		int yCoor = y * sampleStep;
		for (int x = minX; x <= maxX; x++)
		{
		    double z = TVAL(x * sampleStep, yCoor);
		    if (z != NotInTriangle)
		    {
			zValues[rowOffset + x] = z;

			//
			// Found the first point in the row that is in the triangle. The points of
			// the row inside the triangle are consecutive, so we continue from the next
			// point until the first one that is outside the triangle.
			//
			for (int x2 = x + 1; x2 <= maxX; x2++)
			{
			    double z2 = TVAL(x2 * sampleStep, yCoor);
			    if (z2 == NotInTriangle)
				break;
			    zValues[rowOffset + x2] = z2;
			}
			break;
		    }
		}
	    }
	}

	private double[] U = new double[3];
	private double[] V = new double[3];
	private double[] F = new double[3];
	private double U1A;
	private double U2A;
	private double V1A;
	private double V2A;


	/**
	 * Returns false for a zero-area triangle so that TVAL never divides by zero.
	 */
	private boolean preCompute()
	{
	    //C
	    //C      U(I) IS FILLED WITH X(K) - X(L), L = K + 2, WHERE I = 1,2,3
	    //C        AND K = I + 2. (MOD 3)
	    //C      V(I) IS FILLED WITH Y(K) - Y(L), L = K + 2, WHERE I = 1,2,3
	    //C        AND K = I + 2. (MOD 3)
	    //C    
	    U[0] = vertex2.x - vertex1.x;
	    U[1] = vertex0.x - vertex2.x;
	    U[2] = vertex1.x - vertex0.x;

	    V[0] = vertex2.y - vertex1.y;
	    V[1] = vertex0.y - vertex2.y;
	    V[2] = vertex1.y - vertex0.y;
	    //C
	    double AREA = U[0] * V[1] - U[1] * V[0];
	    if (AREA == 0)
	    	return false;

	    U1A = U[1] / AREA;
	    U2A = U[2] / AREA;
	    V1A = V[1] / AREA;
	    V2A = V[2] / AREA;
	    //C
	    double SL0 = U[0] * U[0] + V[0] * V[0];
	    double SL1 = U[1] * U[1] + V[1] * V[1];
	    double SL2 = U[2] * U[2] + V[2] * V[2];
	    F[0] = 3.0 * (SL1 - SL2) / SL0;
	    F[1] = 3.0 * (SL2 - SL0) / SL1;
	    F[2] = 3.0 * (SL0 - SL1) / SL2;
	    return true;
	}


	//
	// Perform exact round to 1/1125899906842624 precision
	//
	private double exactRound(double value)
	{
	    double factor = 1125899906842624.0;
	    // Rounding removes tiny errors so that points on a shared edge get the same in-triangle
	    // test result from both triangles.
	    return Math.round(value * factor) / factor;
	}

	private double TVAL(int X, int Y)
	{
	    double XP = X - vertex0.x;
	    double YP = Y - vertex0.y;

	    double R1 = exactRound(U1A * YP - V1A * XP);
	    // R1, R2 and R0 are barycentric coordinates; a small negative tolerance keeps points on
	    // the edges inside.
	    if (R1 < -1e-6)
	    	return NotInTriangle;
	    double R2 = exactRound(U2A * YP - V2A * XP);
	    if (R2 < -1e-6)
	    	return NotInTriangle;
	    double R0 = 1 - R1 - R2;
	    if (R0 < -1e-6)
	    	return NotInTriangle;

	    if (linear)
	    {
		//C
		//C      COMPUTE VALUE USING PLANAR INTERPOLATION
		//C

		if ((vertex0.z == vertex1.z) && ( vertex1.z == vertex2.z))
		    return vertex0.z;
		else
		    return R0 * vertex0.z + R1 * vertex1.z + R2 * vertex2.z;
	    }
	    else
	    {
		//C
		//C      COMPUTE PHIS
		//C

		double PHI0 = R1 * R2;
		double PHI1 = R2 * R0;
		double PHI2 = R0 * R1;

		//C
		//C      DETERMINE THE SMALLEST BARYCENTRIC COORDINATE TO
		//C       ASSURE A LIGHT CONTRIBUTION FROM EACH PHI
		//C

		double RMIN;
		if (R0 <= R1)
		{
		    if (R0 <= R2)
			RMIN = R0;
		    else
			RMIN = R2;
		}
		else
		{
		    if (R1 <= R2)
			RMIN = R1;
		    else
			RMIN = R2;
		}

		//C
		//C      SET THE D COEFFICIENTS
		//C
		double D1 = RMIN*RMIN/2.0;
		double D2 = RMIN/3.0;
		//C
		//C      DETERMINE RO0, RO1, AND RO2
		//C

		double RO0, RO1, RO2;
		if (RMIN == R0)
		{
		    RO0 = (PHI0 + 5.0*D1/3.0)*R0 - D1;
		    RO1 = D1*(R2 - D2);
		    RO2 = D1*(R1 - D2);
		}
		else if (RMIN == R1)
		{
		    RO1 = (PHI1 + 5.0*D1/3.0)*R1 - D1;
		    RO2 = D1*(R0 - D2);
		    RO0 = D1*(R2 - D2);
		}
		else
		{
		    RO2 = (PHI2 + 5.0*D1/3.0)*R2 - D1;
		    RO0 = D1*(R1 - D2);
		    RO1 = D1*(R0 - D2);
		}

		//C
		//C      COMPUTE THE G COEFFICIENTS
		//C
		double G0 = exactRound((R1 - R2)*PHI0+ 	F[0]*RO0 - RO1 + RO2);
		double G1 = exactRound((R2 - R0)*PHI1+ 	F[1]*RO1 - RO2 + RO0);
		double G2 = exactRound((R0 - R1)*PHI2+ 	F[2]*RO2 - RO0 + RO1);
		//C
		//C      COMPUTE P AND Q
		//C

		double P0 = G0 + PHI0;
		double Q0 = G0 - PHI0;
		double P1 = G1 + PHI1;
		double Q1 = G1 - PHI1;
		double P2 = G2 + PHI2;
		double Q2 = G2 - PHI2;

		//C
		//C      DETERMINE THE A'S
		//C

		double A0 = R0 + G2 - G1;
		double A1 = R1 + G0 - G2;
		double A2 = R2 + G1 - G0;

		//C
		//C      COMPUTE THE B'S
		//C

		double B0 = U[2]*P2 + U[1]*Q1;
		double B1 = U[0]*P0 + U[2]*Q2;
		double B2 = U[1]*P1 + U[0]*Q0;

		//C
		//C      COMPUTE THE C'S
		//C

		double C0 = V[2]*P2 + V[1]*Q1;
		double C1 = V[0]*P0 + V[2]*Q2;
		double C2 = V[1]*P1 + V[0]*Q0;

		//C
		//C      FORM THE FINAL APPROXIMATION
		//C

		double deltaComponent = (B0*vertex0.dzdx + B1*vertex1.dzdx + B2*vertex2.dzdx + 
		    C0*vertex0.dzdy + C1*vertex1.dzdy + C2*vertex2.dzdy) / 2;

		// A flat triangle with zero gradient contribution returns the exact z, avoiding rounding
		// drift.
		if ((0.0 == deltaComponent) && (vertex0.z == vertex1.z) && (vertex1.z == vertex2.z))
		    return vertex0.z;
		else
		    return A0*vertex0.z + A1*vertex1.z + A2*vertex2.z + deltaComponent;
	    }
	}
    }


    //
    // Constructor
    //
    Triangulation(int[] x, int[] y, double[] z)
    {
	// With fewer than two points, points stays null and interpolate does nothing.
	edges = new HashSet();

	//
	// Check for provision of at least two points
	//
	if (x.length < 2)
	    return;
	points = new Point[x.length];
    
	for (int i = 0; i < x.length; ++i)
	    points[i] = new Point(x[i], y[i], z[i]);

	//
	// Sort points in increasing x and y order
	//
	Arrays.sort(points);

	//
	// Remove duplicated points at the same coordinates
	//
	for (int i = 1; i < points.length; ++i)
	{
	    // Duplicates are adjacent after sorting, so the first one triggers a single compaction
	    // pass that keeps one point of each run, namely the first one in the sorted order.
	    if (points[i - 1].equals(points[i]))
	    {
		int n = i;
		for (int j = i + 1; j < points.length; ++j)
		{
		    if (!points[j - 1].equals(points[j]))
			points[n++] = points[j];
		}

		// With fewer than two distinct points no triangulation is possible.
		if (n < 2)
		{
		    points = null;
		    return;
		}

		Point[] newPoints = new Point[n];
		System.arraycopy(points, 0, newPoints, 0, n);
		points = newPoints;

		break;
	    }
	}

	triangulationRecurse(0, points.length - 1);    
    }



    //
    // Interpolate the surface onto the grid in ret. Planar interpolation is used, or curved
    // interpolation with estimated gradients if CT is true. Does nothing if there are no points.
    //
    void interpolate(double[] ret, int width, int sampleStep, boolean CT)
    {
	if ((null == points) || (points.length <= 0))
	    return;

	// Gradients are estimated with 4 passes and EPS 0, so exactly four passes always run.
	if (CT)
	    GRADG(points, 0, 4);
	new TriangulationInterpolator(edges, ret, width, sampleStep, CT);
    }
}
