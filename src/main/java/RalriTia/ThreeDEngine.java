package RalriTia;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Vector;

//
// 3D library
//
class ThreeDEngine {
    //
    // The matrix type for affine transformations
    //
    static class Matrix3D {
        private double a00;
        private double a01;
        private double a02;
        private double a10;
        private double a11;
        private double a12;
        private double a20;
        private double a21;
        private double a22;

        Matrix3D(double a00, double a01, double a02, double a10, double a11,
            double a12, double a20, double a21, double a22) {
            init(a00, a01, a02, a10, a11, a12, a20, a21, a22);
        }

        Matrix3D(Matrix3D rhs) {
            init(rhs.a00, rhs.a01, rhs.a02, rhs.a10, rhs.a11, rhs.a12, rhs.a20,
                rhs.a21, rhs.a22);
        }

        Matrix3D() {
            init(1, 0, 0, 0, 1, 0, 0, 0, 1);
        }

        private void init(double a00, double a01, double a02, double a10,
            double a11, double a12, double a20, double a21, double a22) {
            this.a00 = a00;
            this.a01 = a01;
            this.a02 = a02;
            this.a10 = a10;
            this.a11 = a11;
            this.a12 = a12;
            this.a20 = a20;
            this.a21 = a21;
            this.a22 = a22;
        }

        // Multiply with a constant matrix
        Matrix3D mul(double b00, double b01, double b02, double b10, double b11,
            double b12, double b20, double b21, double b22) {
            // Products go into temporaries first, because every result entry needs the old row
            // values. This computes this × b, in place.
            double c00 = a00 * b00 + a01 * b10 + a02 * b20;
            double c01 = a00 * b01 + a01 * b11 + a02 * b21;
            double c02 = a00 * b02 + a01 * b12 + a02 * b22;
            double c10 = a10 * b00 + a11 * b10 + a12 * b20;
            double c11 = a10 * b01 + a11 * b11 + a12 * b21;
            double c12 = a10 * b02 + a11 * b12 + a12 * b22;
            double c20 = a20 * b00 + a21 * b10 + a22 * b20;
            double c21 = a20 * b01 + a21 * b11 + a22 * b21;
            double c22 = a20 * b02 + a21 * b12 + a22 * b22;

            a00 = c00;
            a01 = c01;
            a02 = c02;
            a10 = c10;
            a11 = c11;
            a12 = c12;
            a20 = c20;
            a21 = c21;
            a22 = c22;

            return this;
        }

        // Multiply with another matrix
        Matrix3D mul(Matrix3D m) {
            return mul(m.a00, m.a01, m.a02, m.a10, m.a11, m.a12, m.a20, m.a21,
                m.a22);
        }

        // Rotate about the X axis
        Matrix3D rotX(double angle) {
            double c = Math.cos(angle);
            double s = Math.sin(angle);
            return mul(1, 0, 0, 0, c, s, 0, -s, c);
        }

        // Rotate about the Y axis
        Matrix3D rotY(double angle) {
            double c = Math.cos(angle);
            double s = Math.sin(angle);
            return mul(c, 0, -s, 0, 1, 0, s, 0, c);
        }

        // Rotate about the Z axis
        Matrix3D rotZ(double angle) {
            double c = Math.cos(angle);
            double s = Math.sin(angle);
            return mul(c, s, 0, -s, c, 0, 0, 0, 1);
        }

        // Scale transform
        Matrix3D scale(double xScale, double yScale, double zScale) {
            return mul(xScale, 0, 0, 0, yScale, 0, 0, 0, zScale);
        }

        // Performs an in-place inversion. A singular matrix is left
        // unchanged.
        Matrix3D inverse() {
            // The adjugate is computed before any field is overwritten. A zero determinant is
            // tested exactly, so nearly singular matrices still get inverted.
            double c00 = a11 * a22 - a12 * a21;
            double c01 = a02 * a21 - a01 * a22;
            double c02 = a01 * a12 - a02 * a11;
            double c10 = a12 * a20 - a10 * a22;
            double c11 = a00 * a22 - a02 * a20;
            double c12 = a02 * a10 - a00 * a12;
            double c20 = a10 * a21 - a11 * a20;
            double c21 = a01 * a20 - a00 * a21;
            double c22 = a00 * a11 - a01 * a10;

            double d = determinant();
            if (0 != d) {
                a00 = c00 / d;
                a01 = c01 / d;
                a02 = c02 / d;
                a10 = c10 / d;
                a11 = c11 / d;
                a12 = c12 / d;
                a20 = c20 / d;
                a21 = c21 / d;
                a22 = c22 / d;
            }

            return this;
        }

        // Transposes the matrix
        Matrix3D transpose() {
            double temp = a10;
            a10 = a01;
            a01 = temp;

            temp = a20;
            a20 = a02;
            a02 = temp;

            temp = a12;
            a12 = a21;
            a21 = temp;

            return this;
        }

        // Returns the determinant
        double determinant() {
            return a00 * a11 * a22 + a01 * a12 * a20 + a02 * a10 * a21 -
                a00 * a12 * a21 - a01 * a10 * a22 - a02 * a11 * a20;
        }

        // In-place transform a point
        Point3D transform(Point3D p) {
            // x and y are computed into temporaries first because p.x and p.y are still needed to
            // compute z.
            double x = a00 * p.x + a01 * p.y + a02 * p.z;
            double y = a10 * p.x + a11 * p.y + a12 * p.z;
            p.z = a20 * p.x + a21 * p.y + a22 * p.z;
            p.x = x;
            p.y = y;
            return p;
        }
    }

    //
    // A 3D point or vector
    //
    static class Point3D {
        // coordinates
        double x,y,z;

        Point3D(double x, double y, double z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }

        // Translate this point
        Point3D translate(double dx, double dy, double dz) {
            x += dx;
            y += dy;
            z += dz;
            return this;
        }

        // Get the vector norm
        double norm() {
            return Math.sqrt(dot(this));
        }

        // Normalize this vector
        Point3D normalize() {
            double mag = norm();
            // A zero vector is returned unchanged and is not turned into NaN.
            return mag != 0 ? mul(1 / mag) : this;
        }

        // Scale a vector
        Point3D mul(double factor) {
            x *= factor;
            y *= factor;
            z *= factor;
            return this;
        }

        // Add a vector
        Point3D add(Point3D v, double factor) {
            return add(v.x, v.y, v.z, factor);
        }

        Point3D add(Point3D v) {
            return add(v, 1.0);
        }

        Point3D add(double vx, double vy, double vz, double factor) {
            x += vx * factor;
            y += vy * factor;
            z += vz * factor;
            return this;
        }

        Point3D add(double vx, double vy, double vz) {
            return add(vx, vy, vz, 1.0);
        }

        // Dot product of vectors
        double dot(Point3D v) {
            return dot(v.x, v.y, v.z);
        }

        double dot(double vx, double vy, double vz) {
            return x * vx + y * vy + z * vz;
        }

        // Cross product of vectors
        Point3D cross(Point3D v) {
            return cross(v.x, v.y, v.z);
        }

        Point3D cross(double vx, double vy, double vz) {
            // Temporaries keep the old x and y until z is computed. The result replaces this
            // vector.
            double x1 = y * vz - z * vy;
            double y1 = z * vx - x * vz;
            z = x * vy - y * vx;
            x = x1;
            y = y1;
            return this;
        }

        // Creates a copy of this point
        Point3D dup() {
            return new Point3D(x, y, z);
        }

        public String ToString() {
            return new StringBuffer("(").append(ase.gtoa(x, 4)).append(",").
                append(ase.gtoa(y, 4)).append(",").append(ase.gtoa(z, 4)).
                append(")").toString();
        }
    }

    // Define the accuracy for point comparisons
    static final double tolerance = 0.001;

    // An edge between two points
    static class Edge3D {
        // [In] two ends of edge
        Point3D p1;
        Point3D p2;

        // [In] the two adjacent surfaces
        Surface3D s1;
        Surface3D s2;

        // [In] color
        int /* RGB */ color;

        // [In] has been drawn
        boolean hasDrawn;

        // internal flags
        int flags;

        Edge3D(Point3D p1, Point3D p2, int color) {
            this.p1 = p1;
            this.p2 = p2;
            s1 = null;
            s2 = null;
            this.color = color;
            flags = 0;
        }

        /**
         * Only two surfaces are tracked. A third surface attached to the same edge overwrites s2.
         */
        void addSurface(Surface3D s) {
            if (s1 == null) {
                s1 = s;
            } else {
                s2 = s;
            }
        }

        /**
         * Compares points by object identity, not by coordinates, so adjacent edges have to share
         * the same Point3D instances.
         */
        Point3D getIntersection(Edge3D e) {
            if ((p1 == e.p1) || (p1 == e.p2)) {
                return p1;
            }

            if ((p2 == e.p1) || (p2 == e.p2)) {
                return p2;
            }

            return null;
        }
    }

    //
    // Color brush used to fill a surface
    //
    private interface ColorBrush3D {
        int /* RGB */ getColor(ThreeDEngine engine3D, DrawArea drawarea, Surface3D surface);

        void freeColor(DrawArea drawarea, int color);
    }

    //
    // Linear lighting
    //
    static class Lighting3D implements ColorBrush3D {
        // A point in the lighting vector
        private Point3D p1;

        // A second point in the lighting vector
        private Point3D p2;

        // The lighting array
        private int[/* 0-255 */] lighting;

        Lighting3D(Point3D p1, Point3D p2, int[] lighting) {
            this.p1 = p1;
            this.p2 = p2;
            this.lighting = lighting;
        }

        public int /* RGB */ getColor(ThreeDEngine engine3D, DrawArea drawarea, Surface3D surface) {
            double dirX = p2.x - p1.x;
            double dirY = p2.y - p1.y;
            double dirZ = p2.z - p1.z;
            Point3D n = surface.getNormal();
            double waveFrontX = dirY * n.z - dirZ * n.y;
            double waveFrontY = dirZ * n.x - dirX * n.z;
            double cosA = dirX * waveFrontX + dirY * waveFrontY;
            double sinA = dirX * waveFrontY - dirY * waveFrontX;
            // Direction and wavefront are projected onto the display plane by dropping z. This
            // factor rescales the rotated direction so that the gradient end point lies where
            // linearLightingColor expects it. The result is infinite or NaN when the light
            // direction or the wavefront has no x/y component.
            double normalizationFactor = sinA / ((dirX * dirX + dirY * dirY) * (waveFrontX * waveFrontX +
                waveFrontY * waveFrontY));
            double adjustedDirX = (dirX * sinA + dirY * cosA) * normalizationFactor;
            double adjustedDirY = (-dirX * cosA + dirY * sinA) * normalizationFactor;

            // The gradient is given in display coordinates: p1 is the start and p1 plus the
            // adjusted direction is the end. The color returned is released again by freeColor
            // after the polygon is filled.
            return drawarea.linearLightingColor(lighting, null, surface.color,
                (int)engine3D.toDisplayX(p1.x), (int)engine3D.toDisplayY(p1.y), (int)engine3D.toDisplayX(p1.x + adjustedDirX),
                (int)engine3D.toDisplayY(p1.y + adjustedDirY));
        }

        public void freeColor(DrawArea drawarea, int color) {
            drawarea.freeColor(color);
        }
    }

    // Define a surface. The surface can have gradient. Surfaces and/or edges
    // may be hidden.
    static class Surface3D {
        // [In] array of edges defining this surface
        Edge3D[] edges;

        // [In] array of normals surrounding this surface
        Point3D[] normals;

        // [In] surfacegroup identifies groups of surfaces sharing smooth gradients
        int surfaceGroup;

        // [In] color
        int /* RGB */ color;

        // [In] ambient. 0 - 1
        double ambientReflection;

        // [In] diffuse. 0 - 1
        double diffuseReflection;

        // [In] specular intensity. 0 - 1
        double specularReflection;

        // [In] the specular exponent. The higher the exponent, the smaller the
        // specular spot.
        double specularExponent;

        // [In] color brush
        ColorBrush3D colorBrush;

        // [In] internal flags
        int flags;

        // the normal of this surface
        private Point3D normalCache;

        // [Out] has been drawn
        boolean hasDrawn;

        // construct the surface
        Surface3D(Edge3D[] edges, Point3D[] normals, int color) {
            // shallow copy of the arrays
            this.edges = edges.clone();
            // An empty normals array is stored as null, which means flat shading is used.
            this.normals = ((normals == null) || (normals.length == 0)) ?
                null : normals.clone();
            surfaceGroup = -1;
            this.color = color;
            this.colorBrush = null;
            ambientReflection = 1.0;
            diffuseReflection = 1.0;
            specularReflection = 0.0;
            specularExponent = 0.0;
            flags = 0;
        }

        void setReflection(double ambientReflection, double diffuseReflection, double
            specularReflection, double specularExponent) {
            // Negative arguments mean "keep the current value", so each factor can be set on its
            // own.
            if (ambientReflection >= 0) {
                this.ambientReflection = ambientReflection;
            }

            if (diffuseReflection >= 0) {
                this.diffuseReflection = diffuseReflection;
            }

            if (specularReflection >= 0) {
                this.specularReflection = specularReflection;
            }

            if (specularExponent >= 0) {
                this.specularExponent = specularExponent;
            }
        }

        void setColorBrush(ColorBrush3D colorBrush) {
            this.colorBrush = colorBrush;
        }

        // get the normal of this surface
        Point3D getNormal() {
            if (normalCache == null) {
                // compute normal based on Newell's method
                Point3D prev = edges[0].getIntersection(edges[edges.length - 1]);
                double nx = 0, ny = 0, nz = 0;
                for (int i = 0; i < edges.length; ++i) {
                    Point3D cur = edges[i].getIntersection(edges[(i + 1) % edges.length]);
                    nx += (prev.y - cur.y) * (prev.z + cur.z);
                    ny += (prev.z - cur.z) * (prev.x + cur.x);
                    nz += (prev.x - cur.x) * (prev.y + cur.y);
                    prev = cur;
                }

                // The normal is computed once and cached. It is not recomputed after
                // commitTransform moves the points, so it must not be requested before the
                // transform is committed.
                normalCache = new Point3D(nx, ny, nz).normalize();
            }

            return normalCache;
        }

        // this determines if the surface can be seen from the view point.
        // i.e. the surface is oriented toward the viewer
        boolean isFrontFacing() {
            return (getNormal().z > tolerance);
        }

        // this determines if the surface cannot be seen from the view point.
        // i.e. the surface is oriented away from the viewer
        boolean isBackFacing() {
            // Surfaces whose normal.z lies between -tolerance and +tolerance count as back-facing,
            // so isBackFacing is not just the negation of isFrontFacing.
            return (getNormal().z < tolerance);
        }

        // draw the surface
        void paint(ThreeDEngine engine3D, DrawArea drawarea) {
            hasDrawn = true;

            // get the projected position of the points
            double[] x = new double[edges.length];
            double[] y = new double[x.length];
            for (int i = 0; i < edges.length; ++i) {
                Edge3D currentEdge = edges[i];
                // Vertex i is the point shared by edge i and edge i-1. This is the same vertex
                // order used by getNormal, shifted by one.
                Edge3D lastEdge = edges[(i == 0) ? edges.length - 1 : i - 1];
                Point3D currentPoint = currentEdge.getIntersection(lastEdge);
                x[i] = engine3D.toDisplayX(currentPoint.x);
                y[i] = engine3D.toDisplayY(currentPoint.y);
            }

            // Gouraud shading is used only when there is exactly one normal per vertex. The
            // polygon is split into a fan of triangles (0, i-1, i) starting at vertex 0.
            if (((normals == null) ? 0 : normals.length) ==
                edges.length) {
                // compute the brightness
                double brightness0 = 0;
                double brightness1 = 0;
                for (int i = 0; i < edges.length; ++i) {
                    double brightness2 = engine3D.computeBrightness(normals[i],
                        ambientReflection, diffuseReflection, specularReflection,
                        specularExponent);
                    if (i >= 2) {
                        drawarea.gouraudShading(x[0], y[0], brightness0, x[i - 1], y[i -
                            1], brightness1, x[i], y[i], brightness2, color);
                    }

                    brightness1 = brightness2;
                    if (i == 0) {
                        brightness0 = brightness2;
                    }
                }
            } else {
                // compute the brightness or linear lighting color, and use solid
                // fill
                int /* RGB */ cc = 0;
                if (colorBrush != null) {
                    cc = colorBrush.getColor(engine3D, drawarea, this);
                } else {
                    double brightness = engine3D.computeBrightness(getNormal(),
                        ambientReflection, diffuseReflection, specularReflection,
                        specularExponent);
                    cc = drawarea.adjustBrightness(color, brightness);
                }

                drawarea.exactPolygon(x, y, cc);

                if (colorBrush != null) {
                    colorBrush.freeColor(drawarea, cc);
                }
            }
        }

        // collect the outline edges of this surface into the tracer
        void collectEdge(CurveTracer t, ThreeDEngine e3d) {
            // is Gouraud shading between this surface and an adjacent surface
            //
            boolean gouraudMode = (((normals == null) ? 0 : normals.length) ==
                edges.length) && (surfaceGroup > 0);

            // whether this surface faces the viewer
            boolean frontFacing = isFrontFacing();

            // go through all the edges of this surface
            for (int j = 0; j < edges.length; ++j) {
                Edge3D e = edges[j];
                if ((e.color == -0x1000000 /* Chart.Transparent */) ||
                    e.hasDrawn) {
                    // skip the edges that has been drawn, or are transparent
                    continue;
                }

                Surface3D n = (e.s1 == this) ? e.s2 : e.s1;
                // An edge is outlined when it has no neighbour, when the neighbour has already
                // been drawn, or when it is a front/back silhouette. The exception is an edge
                // inside a smoothly shaded group whose surfaces all face the same way.
                if (((n == null) || n.hasDrawn ||
                    (frontFacing && !n.isFrontFacing())) && !(gouraudMode &&
                    (n != null) && (surfaceGroup ==
                    n.surfaceGroup) && (frontFacing == n.isFrontFacing()))) {
                    // this is where we need to outline the surface
                    Point3D p2 = e.getIntersection(edges[(j + 1) % edges.length]);
                    // The edge is oriented so that p2 is the vertex shared with the next edge,
                    // which keeps the segments running in surface order for the tracer.
                    Point3D p1 = (e.p2 == p2) ? e.p1 : e.p2;
                    t.addSegment(e3d.toDisplayX(p1.x), e3d.toDisplayY(p1.y),
                        e3d.toDisplayX(p2.x), e3d.toDisplayY(p2.y));

                    // need to make sure this edge has been drawn already, so it
                    // won't be drawn again.
                    e.hasDrawn = true;
                }
            }
        }
    }

    // attributes
    private Vector allPoints = new Vector();
    private Vector allVectors = new Vector();
    private Vector allNormals = new Vector();
    private Vector allSurfaces = new Vector();
    private double ambientIntensity = 0.5;
    private double directIntensity = 0.5;
    private Point3D lightDirection = new Point3D(0, 0, 1).normalize();
    private Point3D viewDirection = new Point3D(0, 0, 1).normalize();
    private double preTranslateX = 0;
    private double preTranslateY = 0;
    private double preTranslateZ = 0;
    private ThreeDEngine.Matrix3D transformMatrix = null;
    private ThreeDEngine.Matrix3D nTransformMatrix = null;
    private double perspectiveDepth = 1e100;
    private double scaleFactorX = 1.0;
    private double scaleFactorY = 1.0;
    private double translateX = 0;
    private double translateY = 0;

    //
    // Set the display scale factors
    //
    void setDisplayScale(double scaleFactorX, double scaleFactorY,
        double translateX, double translateY) {
        this.scaleFactorX = scaleFactorX;
        this.scaleFactorY = scaleFactorY;
        this.translateX = translateX;
        this.translateY = translateY;
    }

    //
    // Set the light direction
    //
    void setLightDirection(double x, double y, double z) {
        lightDirection = new Point3D(x, y, z).normalize();
    }

    //
    // Set the view direction
    //
    void setViewDirection(double x, double y, double z) {
        viewDirection = new Point3D(x, y, z).normalize();
    }

    //
    // Create a 3D point
    //
    Point3D createPoint(double x, double y, double z) {
        Point3D ret = new Point3D(x, y, z);
        allPoints.add(ret);
        return ret;
    }

    //
    // Create a vector in 3D space
    //
    Point3D createVector(double x, double y, double z) {
        Point3D ret = new Point3D(x, y, z);
        allVectors.add(ret);
        return ret;
    }

    //
    // Create a normal vector
    //
    Point3D createNormal(double x, double y, double z) {
        Point3D ret = new Point3D(x, y, z);
        allNormals.add(ret);
        return ret;
    }

    //
    // Create an edge
    //
    Edge3D createEdge(Point3D p1, Point3D p2, int /* RGB */ color) {
        return new Edge3D(p1, p2, color);
    }

    //
    // Create a surface
    //
    Surface3D createSurface(Edge3D[] edges, Point3D[] normals, int color) {
        Surface3D ret = new Surface3D(edges, normals, color);
        for (int i = 0; i < edges.length; ++i) {
            edges[i].addSurface(ret);
        }

        allSurfaces.add(ret);
        return ret;
    }

    Surface3D createSurface(Edge3D[] edges, int color) {
        return createSurface(edges, null, color);
    }

    //
    // Set the translate that will be applied before transformation
    //
    void setTranslate(double dx, double dy, double dz) {
        preTranslateX = dx;
        preTranslateY = dy;
        preTranslateZ = dz;
    }

    //
    // Set the transformation matrix
    //
    void setTransform(Matrix3D matrix) {
        // Both matrices are copies, so changes the caller later makes to the matrix passed in do
        // not affect this engine.
        transformMatrix = new Matrix3D(matrix);
        nTransformMatrix = new Matrix3D(matrix);
        // Normals are transformed by the inverse transpose, so they stay perpendicular to surfaces
        // when the transform scales unevenly. For a singular matrix, inverse() leaves the copy as
        // it was, so only its transpose is used.
        nTransformMatrix = nTransformMatrix.inverse().transpose();
    }

    //
    // Get the transform matrix
    //
    Matrix3D getTransform() {
        return transformMatrix;
    }

    //
    // Sets the perspective range
    //
    void setPerspective(double d) {
        perspectiveDepth = d;
    }

    //
    // Gets the perspective range
    //
    double getPerspective() {
        return perspectiveDepth;
    }

    //
    // Make the transform permanent
    //
    void commitTransform() {
        // transform all the points and vectors
        for (int i = 0; i < allPoints.size(); ++i) {
            transformPoint((Point3D)allPoints.get(i));
        }

        for (int i = 0; i < allVectors.size(); ++i) {
            transformVector((Point3D)allVectors.get(i));
        }

        for (int i = 0; i < allNormals.size(); ++i) {
            transformNormal((Point3D)allNormals.get(i));
        }
    }

    //
    // Given a point, find its 3D projected point
    //
    Point3D transformPoint(Point3D p) {
        p.translate(preTranslateX, preTranslateY, preTranslateZ);
        if (transformMatrix != null) {
            transformMatrix.transform(p);
        }

        if (perspectiveDepth < 1e6) {
            // apply perspective scaling only for a finite perspective depth
            double f = (perspectiveDepth == p.z) ? 100 : perspectiveDepth /
                (perspectiveDepth - p.z);
            p.x *= f;
            p.y *= f;
        }

        return p;
    }

    //
    // Transform a vector
    //
    Point3D transformVector(Point3D p) {
        if (transformMatrix != null) {
            transformMatrix.transform(p);
        }

        return p;
    }

    //
    // Transform a normal vector (which must be inversely transformed)
    //
    Point3D transformNormal(Point3D p) {
        if (nTransformMatrix != null) {
            nTransformMatrix.transform(p).normalize();
        }

        return p;
    }

    //
    // Map a 3D x coord to display x coord
    //
    double toDisplayX(double x) {
        return x * scaleFactorX + translateX;
    }

    //
    // Map a 3D y coord to display y coord
    //
    double toDisplayY(double y) {
        return y * scaleFactorY + translateY;
    }

    //
    // Draw a line
    //
    void line(DrawArea d, Point3D p1, Point3D p2, int /* RGB */ color,
        int lineWidth) {
        d.line(toDisplayX(p1.x), toDisplayY(p1.y), toDisplayX(p2.x),
            toDisplayY(p2.y), color, lineWidth);
    }

    //
    // Calculating brightness for a surface given the standard Phong illumination
    // model.
    //
    double computeBrightness(Point3D normal, double ambientFactor,
        double diffuseFactor, double specularFactor, double specularExponent) {
        // ambient illumination
        double ret = ambientIntensity * ambientFactor;

        // diffuse illumination
        double diffuseReflection = normal.dot(lightDirection);
        // If the normal points away from the light, only ambient light is returned. A negative
        // diffuseFactor flips this test, so the lit side becomes the back side.
        if (((diffuseReflection < 0) && (diffuseFactor >= 0)) ||
            ((diffuseReflection > 0) && (diffuseFactor < 0))) {
            // other side
            return ret;
        }

        ret += diffuseReflection * diffuseFactor * directIntensity;

        // specular illumination
        double dr2 = 2 * diffuseReflection;
        double specularReflection = viewDirection.dot(
            dr2 * normal.x - lightDirection.x, dr2 * normal.y -
            lightDirection.y, dr2 * normal.z - lightDirection.z);
        if (specularReflection > 0) {
            ret += Math.pow(specularReflection, specularExponent) *
                specularFactor * directIntensity;
        }

        return ret;
    }

    Vector getSilhouette(Vector surfaces) {
        // compute front facing surface set
        HashSet h = new java.util.HashSet();
        for (int i = 0; i < surfaces.size(); ++i) {
            Surface3D surface = (Surface3D)surfaces.get(i);
            if (surface.isFrontFacing()) {
                h.add(surface);
            }
        }

        if (h.size() == 0) {
            return null;
        }

        Vector e = null;

        // find any front facing surface
        for (int i = 0; i < surfaces.size(); ++i) {
            Surface3D surface = (Surface3D)surfaces.get(i);
            if (h.contains(surface)) {
                // There is always a match here, because h was filled only from surfaces in this
                // list and is not empty at this point. This is why e cannot be null in the loop
                // below.
                e = new Vector(Arrays.asList(surface.edges));
                h.remove(surface);
                break;
            }
        }

        // starting from this surface, merge all its adjacent front facing surfaces
        for (int i = 0; (i < e.size()) && (h.size() > 0); ++i) {
            Edge3D edge = (Edge3D)e.get(i);
            if ((edge.s1 == null) || (edge.s2 == null)) {
                continue;
            }

            Surface3D surfaceToAdd = null;
            if (h.contains(edge.s1)) {
                // adjacent surface to add is s1
                surfaceToAdd = edge.s1;
            } else if (h.contains(edge.s2)) {
                // adjacent surface to add is s2
                surfaceToAdd = edge.s2;
            } else {
                continue;
            }

            h.remove(surfaceToAdd);

            // find the edge in the surfaceToAdd that matches the edge that
            // surfaceToAdd is being merged into.
            Edge3D[] edgesToInsert = surfaceToAdd.edges;
            int startIndex = -1;
            for (int j = 0; j < edgesToInsert.length; ++j) {
                if (edgesToInsert[j] == edge) {
                    startIndex = j;
                    break;
                }
            }

            if (startIndex < 0) {
                // this should not happen
                continue;
            }

            // discard the common edge
            e.remove(i);
            --i;

            // insert the edges of surfaceToAdd into the merged surface
            for (int j = 1; j < edgesToInsert.length; ++j) {
                // Inserted edges follow the neighbour's own order, starting just after the shared
                // edge and stopping before it wraps back to it. For a 4-edge neighbour whose
                // shared edge is at index 2, the edges inserted are 3, 0 and 1.
                e.add(i + j, edgesToInsert[(startIndex + j) % edgesToInsert.length]);
            }
        }

        // remove sharp edges from the merged outline
        if (e.size() < 3) {
            return null;
        }

        int previousIndex = e.size() - 1;
        int edgesRemain = e.size();
        // Walks the merged outline once, treating it as a cycle: the entry before index 0 is the
        // last one. The loop also stops at the first null slot, which can only be one cleared by
        // an earlier match.
        for (int i = 0; (i < e.size()) && (e.get(i) != null); ++i) {
            // The same edge object appearing twice in a row means the outline went out along an
            // edge and came straight back. Both copies are cleared and edgesRemain drops by 2.
            if (e.get(i) == e.get(previousIndex)) {
                // two adjacent identical edges form a sharp edge, so both are
                // removed
                e.set(i, null);
                e.set(previousIndex, null);
                edgesRemain -= 2;
                // With fewer than 2 edges left, the backward search could find no non-null entry
                // and would never end, so the loop has to stop here.
                if (edgesRemain < 2) {
                    break;
                }

                // step back to the previous remaining edge, wrapping around
                for (; e.get(previousIndex) == null; previousIndex = (previousIndex > 0) ?
                    previousIndex - 1 : e.size() - 1) {
                }
            } else {
                previousIndex = i;
            }
        }

        if (edgesRemain < 3) {
            // not enough edges remain to form an outline
            return null;
        }

        if (edgesRemain != e.size()) {
            // get rid of the null entries
            int j = 0;
            for (int i = 0; i < e.size(); ++i) {
                if (e.get(i) != null) {
                    e.set(j++, e.get(i));
                }
            }

            while (e.size() > edgesRemain) {
                e.remove(e.size() - 1);
            }
        }

        return e;
    }
}
